/*
 * Starts location tracking after a short delay and hands each update to the caller's Callback,
 * reverse geocoding it first. requestLocation posts trackingTask, which after 200 ms sets the
 * shared LocationTracker to network-then-GPS and registers this object. The tracker then calls
 * onLocationChanged, which runs getAddress and then Callback.updateMyAround. getRound is a
 * separate helper that rounds a distance to the nearest 0.05.
 */
package com.mobile.melkplus.MyAroundProperties.LocationTracking;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

public class AddressFinder implements LocationTrackListener {

    public interface Callback {
        void updateMyAround(Location location);
    }

    private Context context;

    // A handler used to postpone the execution of tracking task
    private Handler handler = new Handler();

    private Callback callback;

    /**
     * Runs 200 ms after requestLocation. It overwrites the provider on the shared LocationTracker
     * singleton, so any later startTracking call also uses network-then-GPS unless that code sets
     * the provider again.
     */
    private Runnable trackingTask = new Runnable() {
        // This executes after 0.2 seconds
        @Override
        public void run() {
            // Start requesting location update
            LocationTracker.getInstance().setProvider(LocationTracker.PROVIDER_NETWORK_THEN_GPS); // <--- This changes provider
            LocationTracker.getInstance().startTracking(context, AddressFinder.this);
        }
    };

    public static void checkForLocationSent(Context context, Callback callback) {
        if (context != null && callback != null) {
            new AddressFinder(context, callback).requestLocation();
        }
    }

    /**
     * The handler field binds to the Looper of the thread that runs this constructor, so the
     * object must be built on a thread that has one, such as the main thread.
     */
    public AddressFinder(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    // This starts the whole process
    public void requestLocation() {
        // Post the task to a handler with a short delay
        handler.postDelayed(trackingTask, 200);
    }

    @Override
    public void onProviderIsDisabled() {
        // Here we couldn't get the location: no usable provider is enabled
    }

    // Called by the tracker on every location update
    @Override
    public void onLocationChanged(Location location) {
        // Use location here
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        getAddress(context, latLng.latitude, latLng.longitude);
        if (callback != null) {
            callback.updateMyAround(location);
        }
    }

    /**
     * Adds half a step, scales by 20 and truncates. For 1.23 that gives 25.1, truncated to 25,
     * then 1.25; for 1.22 it gives 24.9, truncated to 24, then 1.2.
     */
    public static float getRound(double dDistance) {
        return (float) ((int) ((dDistance + 0.025) * 20)) / 20;
    }

    // Reverse geocoding to get more info about current location
    public String getAddress(Context ctx, double lat, double lng) {
        String fullAdd = null;
        Geocoder geocoder = new Geocoder(ctx, Locale.getDefault());
        try {
            // An empty result makes get(0) throw, and getMaxAddressLineIndex is -1 when there are
            // no lines; the catch turns such failures into a null return, and the length check
            // stops delete from getting a negative start.
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            StringBuilder resultStringBuilder = new StringBuilder();
            int nAddressLines = addresses.get(0).getMaxAddressLineIndex();

            for (int i = 0; i <= nAddressLines; i++) {
                String addressLine = addresses.get(0).getAddressLine(i);
                resultStringBuilder.append(addressLine);
                resultStringBuilder.append(", ");
            }

            if (resultStringBuilder.length() >= 2) {
                resultStringBuilder.delete(resultStringBuilder.length() - 2, resultStringBuilder.length());
            }

            inspectAddress(addresses.get(0), lat, lng);

            fullAdd = addresses.get(0).toString();
        } catch (Throwable e) {
        }

        return fullAdd;
    }

    private void inspectAddress(Address address, double lat, double lng) {
        String street1 = address.getFeatureName();
        String street2 = address.getThoroughfare();

        String street = null;

        if (!TextUtils.isEmpty(street1))
            street = street1;
        else
            street = street2;

        if (!TextUtils.isEmpty(street)) {

        }
    }
}
