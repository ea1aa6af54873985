package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the BitmapDescriptorFactory of Google Play services maps (only AndroidX builds are
 * served, and this code uses android.support). Written from its callers: marker icons from bitmaps.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
