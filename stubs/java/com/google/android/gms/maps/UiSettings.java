package com.google.android.gms.maps;

/**
 * Stand-in for the UiSettings of Google Play services maps (only AndroidX builds are served, and
 * this code uses android.support). Written from its callers: whether the finger may pan the
 * stand-in map (its only gesture) and whether the my-location button shows.
 */
public final class UiSettings {
    private final GoogleMap map;
    private boolean scrollGesturesEnabled = true;
    private boolean myLocationButtonEnabled = true;

    UiSettings(GoogleMap map) {
        this.map = map;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
        map.refresh();
    }

    boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
