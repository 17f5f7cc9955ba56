// Stand-in for Google Maps' SupportMapFragment (play-services-maps is not served by Maven Central), written from its
// callers in this project (GBUnitListMapFragment, LocationListenerImpl, and GBMapFragment as the
// screens part asks for it, the twin of GBHmsMapFragment).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import android.support.v4.app.Fragment;

/**
 * A fragment that holds one map. Its view is an empty frame: the map tiles are Google's.
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /**
     * Hands the map to the callback on the main thread.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
