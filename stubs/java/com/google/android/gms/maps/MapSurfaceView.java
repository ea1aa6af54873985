/*
 * Draws the state held by GoogleMap and turns finger input back into camera moves and marker or
 * info-window taps. update() rebuilds the info window only when the marker to show has changed,
 * then asks for a new layout and a redraw. onLayout places the my-location button and pins the
 * info window above its marker through the same projection that onDraw uses.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Part of the Google Play services maps stand-in: the plain surface SupportMapFragment shows for
 * its GoogleMap. Web Mercator around the camera (256 dp world at zoom 0), the camera target at
 * the centre of the padded area; a flat colour per map type, circles, and markers as their
 * bitmaps (or red dots) anchored at the bottom centre. No tiles.
 */
class MapSurfaceView extends FrameLayout {
    private static final double EARTH_CIRCUMFERENCE = 40075016.686;

    private final GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int touchSlop;
    private final Button myLocationButton;
    private View infoWindow;
    private Marker shownMarker;

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean moved;

    MapSurfaceView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        myLocationButton = new Button(context);
        // A text button stands in for the library's round my-location icon button.
        myLocationButton.setText("My location");
        myLocationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MapSurfaceView.this.map.myLocationButtonTapped(getContext());
            }
        });
        addView(myLocationButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        update();
    }

    void update() {
        myLocationButton.setVisibility(map.myLocationEnabled && map.getUiSettings().isMyLocationButtonEnabled() ? VISIBLE : GONE);
        if (shownMarker != map.infoWindowMarker) {
            if (infoWindow != null)
                removeView(infoWindow);
            infoWindow = null;
            shownMarker = map.infoWindowMarker;
            if (shownMarker != null)
                infoWindow = buildInfoWindow(shownMarker);
            if (infoWindow != null)
                addView(infoWindow, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
        invalidate();
    }

    private View buildInfoWindow(Marker marker) {
        View window = map.infoWindowAdapter != null ? map.infoWindowAdapter.getInfoWindow(marker) : null;
        if (window == null) {
            View contents = map.infoWindowAdapter != null ? map.infoWindowAdapter.getInfoContents(marker) : null;
            if (contents == null) {
                if (marker.getTitle() == null)
                    return null;
                contents = defaultContents(marker);
            }
            FrameLayout frame = new FrameLayout(getContext());
            frame.setBackgroundColor(Color.WHITE);
            int pad = Math.round(8 * density);
            frame.setPadding(pad, pad, pad, pad);
            frame.addView(contents, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            window = frame;
        }
        InfoWindowFrame clickable = new InfoWindowFrame(getContext());
        clickable.addView(window, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        clickable.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.infoWindowTapped();
            }
        });
        return clickable;
    }

    private View defaultContents(Marker marker) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setTextColor(Color.BLACK);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setText(marker.getTitle());
        layout.addView(title);
        if (marker.getSnippet() != null) {
            TextView snippet = new TextView(getContext());
            snippet.setTextColor(Color.DKGRAY);
            snippet.setText(marker.getSnippet());
            layout.addView(snippet);
        }
        return layout;
    }

    private double worldSize() {
        return 256 * density * Math.pow(2, map.camera.zoom);
    }

    private static double worldX(double longitude, double size) {
        return (longitude + 180) / 360 * size;
    }

    private static double worldY(double latitude, double size) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }

    private float centerX() {
        return map.paddingLeft + (getWidth() - map.paddingLeft - map.paddingRight) / 2f;
    }

    private float centerY() {
        return map.paddingTop + (getHeight() - map.paddingTop - map.paddingBottom) / 2f;
    }

    private float screenX(LatLng point) {
        double size = worldSize();
        return (float) (centerX() + worldX(point.longitude, size) - worldX(map.camera.target.longitude, size));
    }

    private float screenY(LatLng point) {
        double size = worldSize();
        return (float) (centerY() + worldY(point.latitude, size) - worldY(map.camera.target.latitude, size));
    }

    /**
     * Moves the camera so the ground under the finger follows it.
     */
    private void pan(float dx, float dy) {
        double size = worldSize();
        CameraPosition camera = map.camera;
        double x = worldX(camera.target.longitude, size) - dx;
        double y = worldY(camera.target.latitude, size) - dy;
        double longitude = x / size * 360 - 180;
        longitude = ((longitude + 180) % 360 + 360) % 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int margin = Math.round(8 * density);
        int w = myLocationButton.getMeasuredWidth();
        int x = getWidth() - map.paddingRight - margin - w;
        int y = map.paddingTop + margin;
        myLocationButton.layout(x, y, x + w, y + myLocationButton.getMeasuredHeight());
        if (infoWindow != null && shownMarker != null && shownMarker.getPosition() != null) {
            int iw = infoWindow.getMeasuredWidth();
            int ih = infoWindow.getMeasuredHeight();
            int ix = Math.round(screenX(shownMarker.getPosition()) - iw / 2f);
            int iy = Math.round(screenY(shownMarker.getPosition()) - markerHeight(shownMarker) - ih);
            infoWindow.layout(ix, iy, ix + iw, iy + ih);
        }
    }

    private float markerHeight(Marker marker) {
        Bitmap bitmap = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
        return bitmap != null ? bitmap.getHeight() : 12 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every map type but normal gets the same dark green, so satellite, terrain, hybrid and
        // none all look alike here, while the library shows tiles or, for none, an empty map.
        canvas.drawColor(map.mapType == GoogleMap.MAP_TYPE_NORMAL ? Color.rgb(0xEC, 0xE8, 0xDC) : Color.rgb(0x2E, 0x4A, 0x2E));
        double size = worldSize();
        for (Circle circle : map.circles) {
            if (circle.getCenter() == null)
                continue;
            double metresPerPixel = EARTH_CIRCUMFERENCE * Math.cos(Math.toRadians(circle.getCenter().latitude)) / size;
            float radius = (float) (circle.getRadius() / metresPerPixel);
            float cx = screenX(circle.getCenter());
            float cy = screenY(circle.getCenter());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(circle.getStrokeWidth());
            paint.setColor(circle.getStrokeColor());
            canvas.drawCircle(cx, cy, radius, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            if (marker.getPosition() == null)
                continue;
            float x = screenX(marker.getPosition());
            float y = screenY(marker.getPosition());
            Bitmap bitmap = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight(), null);
            } else {
                paint.setColor(Color.RED);
                // A marker without an icon is a red dot in this stub, where the library draws its
                // default pin.
                canvas.drawCircle(x, y - 6 * density, 6 * density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Only one-finger panning and taps are handled; the library's pinch zoom, double-tap zoom,
        // rotation and tilt gestures do nothing here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(x - downX, y - downY) > touchSlop)
                    moved = true;
                if (moved && map.getUiSettings().isScrollGesturesEnabled())
                    pan(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved)
                    tap(x, y);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The topmost marker under the finger opens its info window; a tap elsewhere closes it.
     */
    private void tap(float x, float y) {
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            if (marker.getPosition() == null)
                continue;
            Bitmap bitmap = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
            float halfWidth = bitmap != null ? bitmap.getWidth() / 2f : 6 * density;
            float height = markerHeight(marker);
            float mx = screenX(marker.getPosition());
            float my = screenY(marker.getPosition());
            if (x >= mx - halfWidth && x <= mx + halfWidth && y >= my - height && y <= my) {
                map.markerTapped(marker);
                return;
            }
        }
        if (map.infoWindowMarker != null)
            map.markerTapped(null);
    }

    /**
     * Takes every touch inside the info window as one click on the whole window.
     */
    private static class InfoWindowFrame extends FrameLayout {
        InfoWindowFrame(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return true;
        }
    }
}
