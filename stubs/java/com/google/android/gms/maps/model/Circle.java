package com.google.android.gms.maps.model;

/**
 * Stand-in for the Circle of Google Play services maps (only AndroidX builds are served, and this
 * code uses android.support). A circle the stand-in GoogleMap keeps until remove() is called.
 */
public class Circle {
    private final CircleOptions options;
    private final Runnable onRemove;

    /**
     * onRemove takes the circle off the map that made it.
     */
    public Circle(CircleOptions options, Runnable onRemove) {
        this.options = options;
        this.onRemove = onRemove;
    }

    public void remove() {
        onRemove.run();
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public double getRadius() {
        return options.getRadius();
    }

    public float getStrokeWidth() {
        return options.getStrokeWidth();
    }

    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    public int getFillColor() {
        return options.getFillColor();
    }
}
