// Stand-in for Google Maps' SupportMapFragment: a support Fragment (usable as <fragment> in a layout)
// whose view is an empty FrameLayout, since no map is drawn here. getMapAsync hands out this
// fragment's GoogleMap once the fragment's view exists (at once if it already does).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private GoogleMap map;
    private final List<OnMapReadyCallback> waiting = new ArrayList<OnMapReadyCallback>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        while (!waiting.isEmpty()) {
            waiting.remove(0).onMapReady(map(view));
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the location updates the my-location layer asked for.
        if (map != null) {
            map.setMyLocationEnabled(false);
        }
        super.onDestroyView();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) {
            callback.onMapReady(map(getView()));
        } else {
            waiting.add(callback);
        }
    }

    private GoogleMap map(View view) {
        if (map == null) {
            map = new GoogleMap(view.getContext().getApplicationContext());
        }
        return map;
    }
}
