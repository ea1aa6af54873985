package com.google.android.gms.maps.model;

/**
 * Stand-in for the CameraPosition of Google Play services maps (only AndroidX builds are served,
 * and this code uses android.support). Written from its callers in this project: where the camera
 * looks and how close, made through its Builder.
 */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    private CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static class Builder {
        private LatLng target = new LatLng(0, 0);
        private float zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom);
        }
    }
}
