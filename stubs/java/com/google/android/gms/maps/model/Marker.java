package com.google.android.gms.maps.model;

/**
 * Stand-in for the Marker of Google Play services maps (only AndroidX builds are served, and this
 * code uses android.support). A marker the stand-in GoogleMap keeps, made from its options.
 */
public class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    /**
     * Read by the stand-in map to draw the marker.
     */
    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }
}
