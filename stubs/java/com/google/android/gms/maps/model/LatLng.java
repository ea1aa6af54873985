package com.google.android.gms.maps.model;

/**
 * Stand-in for the LatLng of Google Play services maps (only AndroidX builds are served, and this
 * code uses android.support). Written from its callers in this project: a point in degrees.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
