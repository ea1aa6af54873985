package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the SupportMapFragment of Google Play services maps: only AndroidX builds are
 * served, and this code uses android.support fragments. Written from its callers in this project
 * (WorkaroundMapFragment, FragmentMyAroundProperties, the layouts' map fragments): a support
 * Fragment whose view is the plain map surface (a FrameLayout) and whose GoogleMap lives as long
 * as the fragment. getMapAsync hands that map over on the main thread, after the call returns.
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapSurfaceView view = new MapSurfaceView(inflater.getContext(), map);
        map.attach(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        map.attach(null);
        super.onDestroyView();
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
