package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the CameraUpdate of Google Play services maps (only AndroidX builds are served, and
 * this code uses android.support). A camera move: a new target, and a new zoom when given.
 */
public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        return new CameraPosition.Builder()
                .target(target)
                .zoom(zoom != null ? zoom : current.zoom)
                .build();
    }
}
