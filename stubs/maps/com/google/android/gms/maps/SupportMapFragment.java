/*
 * Stand-in for Play services Maps' SupportMapFragment. The served play-services-maps (17.0.0) builds
 * it on an AndroidX Fragment, while this app hands it to the support library's FragmentManager, and
 * no served version fits the support library. A plain support-library fragment that shows an empty
 * area: no map renderer runs here, and getMapAsync hands the callback this fragment's stand-in
 * GoogleMap on the main thread. The model classes (LatLng, the option builders) are the served ones.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
