/*
 * Shows nearby properties on a Google map and in a horizontal pager beneath it, keeping the two in
 * step. A location fix arrives through updateMyAround, which stores currentLatLng, centres the
 * camera on the first fix only, asks the presenter to load and draws a 2 km circle. setData takes
 * the resulting list, rebuilds the pager and markers, and picks a middle page. Selecting a page
 * swaps that property's marker icon and moves the camera. Each marker's snippet holds its property
 * as JSON, so an info-window tap can rebuild the property. GNSS or GPS status listeners are
 * registered with each new view and removed in onDestroyView.
 */
package com.mobile.melkplus.MyAroundProperties;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.viewanimator.ViewAnimator;
import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mobile.melkplus.Base.activites.ActivityHelper;
import com.mobile.melkplus.Base.callback.DoneCallback;
import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.PropertyType;
import com.mobile.melkplus.Base.items.SpecialProperty.OnItemListClickListener;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Dashboard.FragmentDashboard;
import com.mobile.melkplus.Management.GsonSettings;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.MyAroundProperties.LocationTracking.AddressFinder;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

import java.util.ArrayList;
import java.util.List;

public class FragmentMyAroundProperties extends Fragment implements GoogleMap.OnInfoWindowClickListener, OnMapReadyCallback, FilterMyAroundPropertyCallback, AddressFinder.Callback, ViewMyAroundProperties<Property> {

    /**
     * Child map fragment found by id in setupMap; map stays null until onMapReady delivers it
     * asynchronously.
     */
    private com.google.android.gms.maps.SupportMapFragment mapFragment;
    /**
     * Set only in onMapReady; methods that draw on it (redrawMarkers, drawRadiusCircle,
     * moveCamera) assume it is already set.
     */
    private GoogleMap map;
    /**
     * Last known device position; null until the first non-null location reaches updateMyAround,
     * and the circle is drawn only once it is set.
     */
    private LatLng currentLatLng;

    /**
     * Makes refreshAround centre the camera on the user only once, so later refreshes and filter
     * changes don't pull the view away from a selected property.
     */
    private boolean firstLocation = true;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.filter_btn)
    FloatingActionButton filterBtn;
    @BindView(R.id.fab_progress_circle)
    FABProgressCircle fabProgressCircle;

    /**
     * Pager items and markers are both built from this list, so page index and list index match;
     * setData replaces the reference rather than copying.
     */
    private List<Property> properties = new ArrayList<>();
    private HorizontalAdapterMyAroundProperties adapter;
    private PresenterMyAroundProperties presenter;

    /**
     * Set by animateToolbar only when there are properties. The full-screen button passes its
     * negation.
     */
    boolean isToolbarVisible = false;
    @BindView(R.id.collapse_btn)
    ImageButton fullScreen;

    /**
     * Kept so the previous 2 km circle can be removed before a new one is added.
     */
    private Circle radiusCircle;
    /**
     * Notified through finish when this fragment is destroyed; null with the no-argument
     * constructor.
     */
    private FragmentDashboard.Callback callback;
    /**
     * Kept so onDestroyView can unregister it; only set on API 24 and up.
     */
    private GnssStatus.Callback gnssCallback;
    /**
     * Legacy counterpart of gnssCallback, set only below API 24.
     */
    private GpsStatus.Listener gpsListener;


    public FragmentMyAroundProperties() {

    }

    public FragmentMyAroundProperties(FragmentDashboard.Callback callback) {
        this.callback = callback;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_my_around_properties, container, false);
        // Binding must happen before the setup calls, which use the bound views.
        ButterKnife.bind(this, view);
        setupMap();
        setupViewPager();
        setupFilterButton();
        checkLocationSettings();
        return view;
    }

    @Override
    public void onDestroy() {
        if (callback != null)
            callback.finish();
        if (presenter != null)
            presenter.finish();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made by checkLocationSettings in onCreateView, so recreating the
        // view does not leave extra status listeners calling refreshLocation.
        LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        if (gnssCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            lm.unregisterGnssStatusCallback(gnssCallback);
        if (gpsListener != null)
            lm.removeGpsStatusListener(gpsListener);
        gnssCallback = null;
        gpsListener = null;
        super.onDestroyView();
    }

    private void setupFilterButton() {
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilter();
            }
        });
    }

    private void showFilter() {
        // Dismisses the filter dialog already registered under the "fragment_filter" tag before
        // showing the new dialog with that tag.
        removeFilterFragment();
        // Uses the activity's manager, not the child manager, so removeFilterFragment can find the
        // dialog by the same tag.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // This fragment is the filter's callback; its done ignores the chosen types and just
        // reloads around the current position.
        FilterMyAroundPropertiesView.getInstance(FragmentMyAroundProperties.this).show(fragmentManager, "fragment_filter");
    }

    private void removeFilterFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FilterMyAroundPropertiesView fragments = (FilterMyAroundPropertiesView) fragmentManager.findFragmentByTag("fragment_filter");
        if (fragments != null)
            fragments.dismiss();
    }


    private void setupViewPager() {
        // Builds a new adapter on each call; setData calls this again so the pager shows the new
        // list from position 0.
        adapter = new HorizontalAdapterMyAroundProperties(getContext(), new OnItemListClickListener() {
            @Override
            public void OnItemClickListener(Object model, int position) {
                Property property = (Property) model;
                // A tap on a page opens the same details screen as tapping a marker's info window.
                ActivityHelper.openDetails(getActivity(), property);
            }

            @Override
            public void OnItemLongClickListener(Object model, int position) {
            }
        });
        // Gives the adapter the current list; it is empty on the first call from onCreateView.
        adapter.addItemAll(properties);

        // Also re-created on each setData call, because both go through setupViewPager.
        presenter = new PresenterMyAroundProperties(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // Side padding that centres one item and lets its neighbours peek in; e.g. width 1080 px,
        // item width 600 and item padding 20 give (1080 - (600 + 40)) / 2 = 220 px on each side.
        int padding = (width - (getResources().getDimensionPixelSize(R.dimen.cover_special_image_width) + (getResources().getDimensionPixelSize(R.dimen.padding_map_item) * 2))) / 2;
        mViewPager.setPadding(padding, 0, padding, 0);
        mViewPager.setPageMargin(16);
        // Keeps up to 10 pages on each side alive, so swiping back and forth doesn't rebuild
        // nearby items.
        mViewPager.setOffscreenPageLimit(10);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only called when the page actually changes, which is why setData selects
                // directly for a one-item list.
                selectMarker(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(adapter);
    }

    /**
     * Redraws all markers with normal icons and swaps in the selected icon on the marker of the
     * property at position (found by its snippet). A property without a known icon has no marker,
     * and then none is selected. The camera always moves.
     */
    private void selectMarker(int position) {
        // position is a pager index, valid because pages and properties come from the same list.
        Property property = properties.get(position);
        // Starts from fresh normal icons, so the previously selected marker loses its highlight.
        List<MarkerOptions> markerOptionsList = buildMarkerOptions();
        //change selected item icon
        int assetPlace = -1;
        // Mirrors the icon choice in buildMarkerOptions, with the selected variants; a Free
        // property with another assignment type keeps -1.
        switch (property.getCurrentPackage()) {
            case Free:
                switch (property.getAssignmentType()) {
                    case Rent:
                        assetPlace = R.drawable.ic_place_rent_selected;
                        break;
                    case Sell:
                        assetPlace = R.drawable.ic_place_sale_selected;
                        break;
                }
                break;
            case Special:
                assetPlace = R.drawable.ic_place_special_selected;
                break;
            case QuickSell:
                assetPlace = R.drawable.ic_place_urgent_selected;
                break;
        }
        if (assetPlace != -1) {
            Bitmap bitmap = Utils.getBitmap(getContext(), assetPlace);
            // Serialised the same way as in buildMarkerOptions, so equal JSON identifies this
            // property's marker; two identical properties would both be highlighted.
            String snippet = GsonSettings.getGson().toJson(property);
            for (MarkerOptions markerOptions : markerOptionsList)
                if (bitmap != null && snippet.equals(markerOptions.getSnippet()))
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
        // map.clear inside this also removes the radius circle, hence the redraw below.
        redrawMarkers(markerOptionsList);
        //move to another place
        moveCamera(new LatLng(property.getLatitude(), property.getLongitude()));
        //redraw radius circle
        if (currentLatLng != null)
            drawRadiusCircle();
    }

    private void redrawMarkers(List<MarkerOptions> markerOptionsList) {
        try {
            // Clears every marker and shape before re-adding; any exception, e.g. map still null
            // before onMapReady, is swallowed and nothing is drawn.
            map.clear();
            for (MarkerOptions markerOptions : markerOptionsList)
                map.addMarker(markerOptions);
        } catch (Exception ignored) {
        }
    }

    /**
     * One marker per property that maps to an icon; others are skipped, so marker order need not
     * match page order.
     */
    private List<MarkerOptions> buildMarkerOptions() {
        List<MarkerOptions> markerOptionsList = new ArrayList<>();
        for (Property property : properties) {
            int assetPlace = -1;
            switch (property.getCurrentPackage()) {
                case Free:
                    switch (property.getAssignmentType()) {
                        case Rent:
                            assetPlace = R.drawable.ic_place_rent;
                            break;
                        case Sell:
                            assetPlace = R.drawable.ic_place_sale;
                            break;
                    }
                    break;
                case Special:
                    assetPlace = R.drawable.ic_place_special;
                    break;
                case QuickSell:
                    assetPlace = R.drawable.ic_place_urgent;
                    break;
            }
            if (assetPlace != -1) {
                Bitmap bitmap = Utils.getBitmap(getContext(), assetPlace);
                markerOptionsList.add(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                        .position(new LatLng(property.getLatitude(), property.getLongitude()))
                        .snippet(GsonSettings.getGson().toJson(property))
                        .title(property.getPropertyTitle()));
            }

        }
        return markerOptionsList;
    }

    private void setupFullScreenButton() {
        fullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the last state animateToolbar accepted; with an empty list nothing
                // changes.
                animateToolbar(!isToolbarVisible);
            }
        });
    }


    /**
     * With visible true the toolbar slides from -180 dp to 0 and the button turns to 180 degrees;
     * false reverses this. Does nothing when the list is empty. Otherwise isToolbarVisible is set to
     * visible.
     */
    private void animateToolbar(boolean visible) {
        if (properties.size() > 0) {
            int TopYTo = (visible) ? 0 : -180;
            int rotation = visible ? 180 : 0;
            int TopYFrom = visible ? -180 : 0;
            // Values are treated as dp; the button's rotation runs in parallel with the toolbar
            // slide over 300 ms.
            ViewAnimator.animate(toolbar)
                    .dp()
                    .translationY(TopYFrom, TopYTo)
                    .andAnimate(fullScreen)
                    .rotation(rotation)
                    .duration(300)
                    .start();
            isToolbarVisible = visible;
        }
    }

    private void setupMap() {
        mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);

        // onMapReady runs later, so location or data arriving first would find map null.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void setData(List<Property> property) {
        // Empties the old list object before switching to the new one, so anything still holding
        // the old reference sees it empty.
        this.properties.clear();
        this.properties = property;
        setupViewPager();
        if (property.size() > 0) {
            // Opens on the middle item; e.g. 5 properties start at index 2, 1 property at index 0.
            int firstMarker = property.size() / 2;
            mViewPager.setCurrentItem(firstMarker);
            // With one item, index 0 is already the current page of the new adapter, so no
            // page-change event would draw the selection.
            if (property.size() < 3)//select the marker directly for short lists
                selectMarker(firstMarker);
        } else {
            // No properties: only clears old markers, then restores the circle that clear removed.
            redrawMarkers(buildMarkerOptions());
            if (currentLatLng != null)
                drawRadiusCircle();
        }
        setupFullScreenButton();
        // Shows the toolbar after each load; it has no effect when the list is empty.
        animateToolbar(true);
        if (property.size() == 0)
            SmartToast.warning(getContext(), getString(R.string.nothings_result)).show();
    }

    @Override
    public void showLoading(boolean visible) {
        if (visible)
            fabProgressCircle.show();
        else
            fabProgressCircle.hide();
    }

    @Override
    public void showError(String message) {
        // Shows the presenter's error message as a toast; the list and markers are left as they
        // were.
        SmartToast.error(getContext(), message).show();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Top padding of 200 px shifts the map's own controls and camera centre down.
        map.setPadding(0, 200, 0, 0);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        map.getUiSettings().setMyLocationButtonEnabled(true);
        // Turns on the blue dot and button; the button's handler returns false so the default move
        // to the user still happens.
        map.setMyLocationEnabled(true);
        map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                return false;
            }
        });
        // Requests a location only once the map exists, because the resulting fix will draw on it.
        refreshLocation();
        map.setOnInfoWindowClickListener(this);
        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null here makes the map call getInfoContents and place that view
                // inside the default window frame.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                View view = getActivity().getLayoutInflater().inflate(R.layout.custom_marker_view, null);
                TextView title = (TextView) view.findViewById(R.id.txt);
                title.setText(marker.getTitle());
                return view;
            }
        });
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Rebuilds the property from the JSON snippet written in buildMarkerOptions; markers
        // without that snippet would not decode.
        Property property = GsonSettings.getGson().fromJson(marker.getSnippet(), Property.class);
        ActivityHelper.openDetails(getContext(), property);
    }

    @Override
    public void updateMyAround(Location location) {
        // A null location is ignored and the previous position, if any, is kept.
        if (location != null) {
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            refreshAround();
        }
    }

    private void refreshAround() {
        if (currentLatLng != null) {
            if (firstLocation) {
                moveCamera(currentLatLng);
                firstLocation = false;
            }
            // Reloads on each fix and each filter change; getLatLng exposes the position for the
            // request.
            presenter.loadData();
            // Redraws the circle at once, before the results arrive and clear the map again.
            drawRadiusCircle();
        }
    }

    private void drawRadiusCircle() {
        if (radiusCircle != null)
            radiusCircle.remove();
        // The radius is in metres (2 km), and the fill uses the stroke colour with a 30 alpha
        // prefix, making it translucent.
        radiusCircle = map.addCircle(new CircleOptions()
                .center(currentLatLng)
                .radius(2000.0)
                .strokeWidth(2)
                .strokeColor(Color.parseColor("#90CAF9"))
                .fillColor(Color.parseColor("#3090CAF9")));
    }


    private void moveCamera(LatLng latLng) {
        LatLng position = new LatLng(latLng.latitude, latLng.longitude);
        // Always zooms to level 15, whether centring on the user or on a selected property.
        CameraPosition build = new CameraPosition.Builder().target(position).zoom(15).build();
        map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(build));
    }

    @Override
    public void done(AssignmentType assignmentType, PropertyType propertyType) {
        // The filter's chosen types are not used here; it repeats the location-based load.
        refreshAround();
    }

    @Override
    public LatLng getLatLng() {
        // May be null before the first fix.
        return currentLatLng;
    }


    private void checkLocationSettings() {
        LocationManager lm;
        // Registers a status listener first, so a provider started later, e.g. from the settings
        // screen, still triggers refreshLocation.
        lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // From API 24 the GNSS callback reports the start; later versions refuse GpsStatus listeners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            lm.registerGnssStatusCallback(gnssCallback = new GnssStatus.Callback() {
                @Override
                public void onStarted() {
                    refreshLocation();
                }
            });
        else
            lm.addGpsStatusListener(gpsListener = new GpsStatus.Listener() {
                @Override
                public void onGpsStatusChanged(int gpsStatus) {
                    switch (gpsStatus) {
                        case GpsStatus.GPS_EVENT_STARTED:
                            refreshLocation();
                            break;
                        case GpsStatus.GPS_EVENT_STOPPED:
                            break;
                        default:
                            break;
                    }

                }
            });
        boolean gpsEnable = false;
        boolean isNetEnable = false;
        // Provider checks that throw count as disabled.
        try {
            gpsEnable = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }

        try {
            isNetEnable = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignored) {
        }

        // Alerts only when both GPS and network providers are off; the alert's action opens
        // location settings.
        if (!gpsEnable && !isNetEnable) {
            UIUtils.showAlarm(getActivity(), getContext().getString(R.string.error), getContext().getString(R.string.gps_network_not_enabled),
                    R.drawable.ic_off_location, new DoneCallback() {
                        @Override
                        public void done() {
                            Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Request code 132 is matched in onActivityResult to retry getting the
                            // location after the user returns.
                            startActivityForResult(gpsOptionsIntent, 132);
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 132)
            refreshLocation();
    }

    private void refreshLocation() {
        // The finder reports back through updateMyAround on this fragment.
        AddressFinder.checkForLocationSent(getContext(), this);
    }

}
