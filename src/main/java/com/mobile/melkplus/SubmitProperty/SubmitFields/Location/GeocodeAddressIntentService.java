package com.mobile.melkplus.SubmitProperty.SubmitFields.Location;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.mobile.melkplus.Management.Constants;

import java.util.List;
import java.util.Locale;

/**
 * Looks up the place name given under LOCATION_NAME_DATA_EXTRA and sends the first Address found
 * to the RECEIVER under RESULT_ADDRESS with SUCCESS_RESULT, or FAILURE_RESULT when none is found.
 */
public class GeocodeAddressIntentService extends IntentService {

    public GeocodeAddressIntentService() {
        super("GeocodeAddressIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra(Constants.RECEIVER);
        String name = intent.getStringExtra(Constants.LOCATION_NAME_DATA_EXTRA);

        List<Address> addresses = null;
        try {
            addresses = new Geocoder(this, Locale.getDefault()).getFromLocationName(name, 1);
        } catch (Exception e) {
            // No service or no network: reported as not found below.
        }

        if (addresses != null && addresses.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(Constants.RESULT_ADDRESS, addresses.get(0));
            receiver.send(Constants.SUCCESS_RESULT, bundle);
        } else {
            receiver.send(Constants.FAILURE_RESULT, null);
        }
    }
}
