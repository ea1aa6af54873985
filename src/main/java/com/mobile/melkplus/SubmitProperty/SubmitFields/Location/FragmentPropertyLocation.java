/*
 * Collects a property's location for a submission: province, city and neighborhood from two linked
 * location buttons, a free-text address, and an optional point pinned on a map, all written into
 * the LocationModel taken from the callback's SubmitFieldsModel. onCreateView binds the views,
 * reads the arguments, wires the map, address counter, Enter button and city-to-region link, then
 * restores any saved values. Once the map is ready, search and pinning are enabled; a search query
 * goes to GeocodeAddressIntentService, whose reply arrives in AddressResultReceiver and moves the
 * camera. Pinning freezes the map and records its centre in targetLatLng. Enter validates the
 * buttons, saves into the model, reports a summary and the list position to the callback, then
 * goes back.
 */
package com.mobile.melkplus.SubmitProperty.SubmitFields.Location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.lapism.searchview.SearchView;
import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.map.WorkaroundMapFragment;
import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Base.widgets.LocationButtons.LocationButton;
import com.mobile.melkplus.Management.Constants;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;
import com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyFieldsCallback;
import com.mobile.melkplus.SubmitProperty.SubmitFields.SubmitFieldsModel;
import com.mobile.ruhallah.commons.widgets.SmartCircularProgressBar;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

import java.util.ArrayList;

public class FragmentPropertyLocation extends Fragment implements OnMapReadyCallback {
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.enter)
    Button enter;
    @BindView(R.id.show_length)
    TextView showLength;
    @BindView(R.id.pin_on_map)
    FloatingActionButton pinOnMap;
    @BindView(R.id.searchBar)
    SearchView searchBar;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.card)
    CardView mapCard;
    @BindView(R.id.location_frame)
    FrameLayout locationFrame;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.circleProgressBar)
    SmartCircularProgressBar progressBar;
    @BindView(R.id.center_icon)
    ImageView centerIcon;
    @BindView(R.id.frame_search_view)
    FrameLayout searchBarFrame;
    @BindView(R.id.location_button_city)
    LocationButton locationButtonCity;
    @BindView(R.id.location_button_regions)
    LocationButton locationButtonRegions;

    /**
     * The running geocode request, kept so it can be stopped when a result arrives or the view is
     * destroyed.
     */
    private Intent serviceIntent;
    /**
     * The model owned by the callback's SubmitFieldsModel; saveLocation writes into it in place
     * rather than returning a copy.
     */
    private LocationModel locationModel;
    /**
     * Null until onMapReady runs; setPinning, zoomToLocation and animateToLatLng all dereference
     * it.
     */
    private GoogleMap googleMap;
    private WorkaroundMapFragment mapFragment;
    private AddressResultReceiver addressReceiver;
    /**
     * Saved coordinates read at view creation; onMapReady zooms here in preference to the device's
     * last known location.
     */
    private LatLng initialLatLng;
    /**
     * The pinned point: set to the camera centre when pinning, null when unpinned, and saved as
     * latitude and longitude (or both null) by saveLocation.
     */
    private LatLng targetLatLng;
    private PropertyFieldsCallback callback;
    /**
     * Index taken from the "position" argument and handed back to the callback in setComplete.
     */
    private int position;
    private AssignmentType assignmentType;

    public FragmentPropertyLocation() {
    }

    /**
     * The callback is held only in a field, so an instance built through the public no-argument
     * constructor has a null callback, which is why every use of callback is null-checked.
     */
    public static FragmentPropertyLocation getInstance(PropertyFieldsCallback callback) {
        return new FragmentPropertyLocation(callback);
    }

    private FragmentPropertyLocation(PropertyFieldsCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_property_location, container, false);
        ButterKnife.bind(this, v);

        // Requires an argument Bundle; getArguments() returning null would throw here.
        position = getArguments().getInt("position");
        assignmentType = (AssignmentType) getArguments().getSerializable("AssignmentType");

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);

        // With no callback, locationModel stays null, so there is no initial point and
        // populateFields is skipped.
        if (callback != null) {
            locationModel = callback.getSubmitFieldsModel().getLocationModel();
        }
        // A point is used only when both coordinates are present.
        if (locationModel != null && locationModel.getLatitude() != null && locationModel.getLongitude() != null) {
            initialLatLng = new LatLng(locationModel.getLatitude(), locationModel.getLongitude());
        }

        // setupCityCallback locks the region button, so populateFields must run after it for its
        // unlock (when a city is known) to stick.
        setupMap();
        setupAddressWatcher();
        setupEnterButton();
        setupCityCallback();

        if (callback != null)
            toolbar.setTitle(getString(R.string.location_property) + " / " + callback.getSubmitFieldsModel().getPropertyType().toString());


        // With a null Handler, results are delivered on whatever thread sends them, which is why
        // onReceiveResult hops to the UI thread.
        addressReceiver = new AddressResultReceiver(null);

        if (locationModel != null)
            populateFields();

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's home arrow behaves like the back button; the superclass result is still
        // returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Restores saved values into the views; the region button unlocks only when a city is known,
     * the city button is locked in UPDATE mode, and targetLatLng is restored so onMapReady re-pins
     * the map.
     */
    private void populateFields() {
        if (locationModel.getPropertyAddress() != null)
            address.setText(locationModel.getPropertyAddress());
        if (locationModel.getProvince() != null)
            locationButtonCity.setProvince(locationModel.getProvince());
        if (locationModel.getCity() != null) {
            locationButtonCity.setCity(locationModel.getCity());
            locationButtonRegions.setCity(locationModel.getCity());
            locationButtonRegions.setLock(false);
        }
        if (callback != null && callback.getSubmitFieldsModel().getSubmitMod() == SubmitFieldsModel.SubmitMod.UPDATE)
            locationButtonCity.setLock(true);
        if (locationModel.getRegion() != null) {
            locationButtonRegions.setNeighborhood(locationModel.getRegion());
        }
        if (locationModel.getLatitude() != null && locationModel.getLongitude() != null) {
            targetLatLng = new LatLng(locationModel.getLatitude(), locationModel.getLongitude());
        }
    }

    /**
     * Keeps the region button tied to the city button: after a city choice the region button takes
     * that city and unlocks; with no city chosen it stays locked.
     */
    private void setupCityCallback() {
        locationButtonRegions.setLock(true);
        locationButtonCity.setCallback(new LocationButton.Callback() {
            @Override
            public void finish() {
                if (locationButtonCity.getCitiesList().size() > 0) {
                    // If the region button holds another city, its neighborhood selection is
                    // emptied before the new city is set.
                    if (locationButtonRegions.getCitiesList().size() > 0 && locationButtonRegions.getCitiesList().get(0).getId() != locationButtonCity.getCitiesList().get(0).getId()) {
                        locationButtonRegions.setNeighborhoodsList(new ArrayList<Location>());
                    }
                    locationButtonRegions.setCity(locationButtonCity.getCitiesList().get(0));
                    locationButtonRegions.setLock(false);
                } else
                    locationButtonRegions.setLock(true);
            }
        });
    }

    private void setupMap() {
        // While scroll gestures are on (not pinned), touching the map stops the enclosing
        // ScrollView from taking the drag, so the map pans instead of the page scrolling.
        mapFragment = (WorkaroundMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.setListener(new WorkaroundMapFragment.OnTouchListener() {
            @Override
            public void onTouch() {
                if (googleMap != null && googleMap.getUiSettings().isScrollGesturesEnabled())
                    scrollView.requestDisallowInterceptTouchEvent(true);
            }
        });
        // Triggers onMapReady, which finishes the rest of the map setup.
        mapFragment.getMapAsync(this);

        pinOnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the pin: if gestures are on the map is unpinned, so this pins it; if
                // they are off, this unpins.
                setPinning(googleMap.getUiSettings().isScrollGesturesEnabled());
            }
        });

        setupSearchBar();
    }

    private void setupSearchBar() {
        // Stays disabled until onMapReady, because a result moves the camera.
        searchBar.setEnabled(false);

        searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                searchBar.showProgress();
                searchBar.hideKeyboard();

                // The service gets the receiver and the query text; its reply comes back through
                // AddressResultReceiver. Any pin is dropped so the searched place can be pinned
                // afresh.
                serviceIntent = new Intent(getActivity(), GeocodeAddressIntentService.class);
                serviceIntent.putExtra(Constants.RECEIVER, addressReceiver);
                serviceIntent.putExtra(Constants.LOCATION_NAME_DATA_EXTRA, query);
                getActivity().startService(serviceIntent);
                setPinning(false);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        searchBar.setOnOpenCloseListener(new SearchView.OnOpenCloseListener() {
            @Override
            public boolean onClose() {
                Log.e("searchBar", "onClose");
                searchBar.hideProgress();
                return false;
            }

            @Override
            public boolean onOpen() {
                Log.e("searchBar", "onOpen");
                return false;
            }
        });
    }


    /**
     * Ends with the camera centred on the point at zoom 12 and the search bar closed.
     */
    private void animateToLatLng(LatLng latLng) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                latLng, 12));
        searchBar.close(true);
    }

    private void setupAddressWatcher() {
        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the limit first and the current length second; typing "abc" shows "140/3".
                showLength.setText("140" + "/" + s.toString().length());
            }
        });
    }

    /**
     * Both checks always run, so both buttons' right-hand icons (index 2 of getCompoundDrawables)
     * are updated: red when failing, filter cleared when passing. The city button needs non-empty
     * province and city lists, the region button a non-empty neighborhood list. Example: province
     * and city chosen but no neighborhood gives a cleared city icon, a red region icon, a toast
     * and false.
     */
    private boolean validateFields() {
        boolean valid = false;

        int provinceSize = locationButtonCity.getProvincesList().size();
        int citySize = locationButtonCity.getCitiesList().size();
        int neighborhoodSize = locationButtonRegions.getNeighborhoodsList().size();

        if (provinceSize == 0 || citySize == 0) {
            valid = false;
            locationButtonCity.getCompoundDrawables()[2].setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        } else {
            valid = true;
            locationButtonCity.getCompoundDrawables()[2].setColorFilter(null);
        }

        if (neighborhoodSize == 0) {
            locationButtonRegions.getCompoundDrawables()[2].setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
            valid = false;
        } else {
            valid = valid && true;
            locationButtonRegions.getCompoundDrawables()[2].setColorFilter(null);
        }

        if (!valid)
            SmartToast.error(getContext(), getResources().getString(R.string.error_complete_fields)).show();

        return valid;
    }

    private void setupEnterButton() {
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateFields())
                    saveLocation();
            }
        });
    }

    /**
     * Takes the first entry of each list, which validateFields has checked is non-empty.
     * Coordinates are stored only when a point is pinned; otherwise both are cleared to null.
     * calculateScore runs after every field is set, and the callback receives a summary such as
     * "province، city، neighborhood" before navigating back.
     */
    private void saveLocation() {

        Location province = locationButtonCity.getProvincesList().get(0);
        Location city = locationButtonCity.getCitiesList().get(0);
        Location neighborhood = locationButtonRegions.getNeighborhoodsList().get(0);

        locationModel.setProvince(province);
        locationModel.setCity(city);
        locationModel.setRegion(neighborhood);
        if (targetLatLng != null) {
            locationModel.setLatitude(targetLatLng.latitude);
            locationModel.setLongitude(targetLatLng.longitude);
        } else {
            locationModel.setLatitude(null);
            locationModel.setLongitude(null);
        }
        locationModel.setPropertyAddress(address.getText().toString());
        locationModel.calculateScore();

        if (callback != null) {
            callback.setComplete(true, position, province.getTitle() + "، " + city.getTitle() + "، " + neighborhood.getTitle());
        }
        getActivity().onBackPressed();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        if (this.targetLatLng != null) {
            // The camera must move before setPinning(true), because pinning records the current
            // camera centre as targetLatLng.
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(targetLatLng));
            setPinning(true);
        }
        // Requires location permission to have been granted already.
        this.googleMap.setMyLocationEnabled(true);
        this.googleMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                // Unpins only if a location provider is on; returning false keeps the map's
                // default move to the user's position.
                if (!isLocationDisabled())
                    setPinning(false);
                return false;
            }
        });
        // Top padding of 200 pixels shifts the map's controls and camera centre down.
        this.googleMap.setPadding(0, 200, 0, 0);

        // The map's controls and the search bar become visible and usable only once the map
        // exists.
        progressBar.setVisibility(View.GONE);
        centerIcon.setVisibility(View.VISIBLE);
        searchBarFrame.setVisibility(View.VISIBLE);
        pinOnMap.setVisibility(View.VISIBLE);
        searchBar.setEnabled(true);
        pinOnMap.setVisibility(View.VISIBLE);

        // Zoom target: the saved point if any, otherwise the last network-provider fix; if neither
        // exists the camera is left where it is.
        if (initialLatLng != null)
            zoomToLocation(initialLatLng);
        else {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            android.location.Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                LatLng userLocation = new LatLng(location.getLatitude(), location.getLongitude());
                zoomToLocation(userLocation);
            }
        }
    }

    /**
     * Returns true only when both the GPS and network providers are off, showing a warning toast
     * in that case; an exception from either check counts as that provider being off.
     */
    private boolean isLocationDisabled() {
        LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        if (!gps_enabled && !network_enabled)
            SmartToast.warning(getContext(), getString(R.string.pls_turn_on_gps)).show();

        if (!gps_enabled && !network_enabled)
            return true;
        else
            return false;
    }


    private void zoomToLocation(LatLng latLng) {

        LatLng dest = new LatLng(latLng.latitude, latLng.longitude);

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(dest.latitude, dest.longitude))
                .zoom(15)
                .build();

        // Animates to the point at zoom 15.
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Pinning disables every map gesture, tints the button, and captures the camera centre;
     * unpinning re-enables gestures, greys the button and clears the point. With gestures off, the
     * map touch listener no longer blocks the ScrollView.
     */
    private void setPinning(boolean isPinning) {
        if (isPinning) {
            googleMap.getUiSettings().setAllGesturesEnabled(false);
            pinOnMap.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_filter)));
            targetLatLng = googleMap.getCameraPosition().target;
        } else {
            googleMap.getUiSettings().setAllGesturesEnabled(true);
            pinOnMap.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey_500)));
            targetLatLng = null;
        }
    }

    @Override
    public void onDestroyView() {
        if (serviceIntent != null)
            getActivity().stopService(serviceIntent);

        if (Utils.hasValue(getActivity().getCurrentFocus())) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        super.onDestroyView();
    }

    /**
     * A non-static inner class so it can reach the fragment's searchBar, serviceIntent and camera
     * helpers.
     */
    class AddressResultReceiver extends ResultReceiver {
        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // SUCCESS_RESULT means an Address arrived under RESULT_ADDRESS; any other code shows "not
            // found". A result that arrives after the fragment is detached is dropped.
            if (resultCode == Constants.SUCCESS_RESULT) {
                final Activity activity = getActivity();
                if (activity == null)
                    return;
                final Address resultAddress = resultData.getParcelable(Constants.RESULT_ADDRESS);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing serviceIntent after stopping it keeps onDestroyView from
                        // stopping it again.
                        if (serviceIntent != null)
                            activity.stopService(serviceIntent);
                        serviceIntent = null;
                        searchBar.hideProgress();
                        LatLng latLng = new LatLng(resultAddress.getLatitude(), resultAddress.getLongitude());
                        animateToLatLng(latLng);
                    }
                });
            } else {
                // The failure path only ends the progress indicator and shows a short "not found"
                // toast; the camera and any pin are left as they are.
                final Activity activity = getActivity();
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        searchBar.hideProgress();
                        Toast.makeText(activity, activity.getString(R.string.not_found), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }
}
