package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the BitmapDescriptor of Google Play services maps (only AndroidX builds are
 * served, and this code uses android.support). Holds a marker's picture for the stand-in map.
 */
public class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Read by the stand-in map to draw the marker; null draws a dot.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
