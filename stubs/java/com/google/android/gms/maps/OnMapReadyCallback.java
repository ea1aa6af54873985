package com.google.android.gms.maps;

/**
 * Stand-in for the OnMapReadyCallback of Google Play services maps (only AndroidX builds are
 * served, and this code uses android.support). SupportMapFragment.getMapAsync calls it.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
