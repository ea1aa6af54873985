package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GoogleMap of Google Play services maps (only AndroidX builds are served, and
 * this code uses android.support). Written from its callers in this project (FragmentPropertyLocation,
 * FragmentMyAroundProperties, PropertyDetailsActivity): it keeps its markers, circles, camera, map
 * type and padding, and draws them on a plain surface (MapSurfaceView), no tiles. Camera moves
 * take effect at once, animated or not. On the surface a drag pans the camera while scroll
 * gestures are on, a tap on a marker opens its info window, a tap on that window calls the
 * OnInfoWindowClickListener, and the my-location button calls the OnMyLocationButtonClickListener.
 */
public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;

    final List<Marker> markers = new ArrayList<>();
    final List<Circle> circles = new ArrayList<>();
    CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(2).build();
    int mapType = MAP_TYPE_NORMAL;
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;
    boolean myLocationEnabled;
    Marker infoWindowMarker;
    InfoWindowAdapter infoWindowAdapter;
    OnInfoWindowClickListener onInfoWindowClickListener;
    OnMyLocationButtonClickListener onMyLocationButtonClickListener;
    private final UiSettings uiSettings = new UiSettings(this);
    private MapSurfaceView view;

    GoogleMap() {
    }

    void attach(MapSurfaceView view) {
        this.view = view;
        refresh();
    }

    /**
     * Redraws the surface after any change; nothing to do while the fragment has no view.
     */
    void refresh() {
        if (view != null)
            view.update();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
        refresh();
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        refresh();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        refresh();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        refresh();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        refresh();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        final Circle[] circle = new Circle[1];
        circle[0] = new Circle(options, new Runnable() {
            @Override
            public void run() {
                circles.remove(circle[0]);
                refresh();
            }
        });
        circles.add(circle[0]);
        refresh();
        return circle[0];
    }

    /**
     * Takes off every marker and circle, and closes the info window.
     */
    public void clear() {
        markers.clear();
        circles.clear();
        infoWindowMarker = null;
        refresh();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }

    void markerTapped(Marker marker) {
        infoWindowMarker = marker;
        refresh();
    }

    void infoWindowTapped() {
        if (infoWindowMarker != null && onInfoWindowClickListener != null)
            onInfoWindowClickListener.onInfoWindowClick(infoWindowMarker);
    }

    /**
     * Unless the listener takes the click (returns true), centres on the device's last known
     * location, from GPS or else the network, when there is one.
     */
    void myLocationButtonTapped(Context context) {
        if (onMyLocationButtonClickListener != null && onMyLocationButtonClickListener.onMyLocationButtonClick())
            return;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null)
            location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null)
            moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    /**
     * getInfoWindow gives the whole window; when it gives null, getInfoContents gives what goes
     * inside the default frame; when both give null, the frame shows the title and snippet.
     */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
