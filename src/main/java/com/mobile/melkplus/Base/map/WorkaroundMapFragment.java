/*
 * Puts a transparent full-size FrameLayout over the Google Maps view so that every finger-down and
 * finger-up on the map reaches a registered callback. The touch event still continues on to the
 * map. onCreateView gets the map view from the superclass and appends the overlay to it. The inner
 * overlay reads the touchListener field that setListener stores. A listener must be set before the
 * first touch reaches the overlay, because dispatchTouchEvent calls it directly.
 */
package com.mobile.melkplus.Base.map;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class WorkaroundMapFragment extends SupportMapFragment {
    /**
     * Shared with the inner overlay class, which reads it on every down and up event.
     */
    private OnTouchListener touchListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The superclass builds the map view, and the cast below treats it as a ViewGroup so the
        // overlay can be added as a child.
        View view = super.onCreateView(inflater, parent, savedInstanceState);

        TouchableWrapper mTouchView = new TouchableWrapper(getActivity());
        mTouchView.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // Transparent overlay that reports touches on the map to the listener
        ((ViewGroup) view).addView(mTouchView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        return view;
    }

    public void setListener(OnTouchListener listener) {
        touchListener = listener;
    }

    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {

            // Only ACTION_DOWN and ACTION_UP match, so moves, cancels and second-finger events
            // pass through without a callback.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchListener.onTouch();
                    break;
                case MotionEvent.ACTION_UP:
                    touchListener.onTouch();
                    break;
            }
            // The superclass result is returned after the callback, so the map underneath still
            // receives and handles the gesture.
            return super.dispatchTouchEvent(event);
        }
    }

    /**
     * The callback takes no arguments, so a receiver learns only that the map was pressed or
     * released.
     */
    public interface OnTouchListener {
        void onTouch();
    }

}
