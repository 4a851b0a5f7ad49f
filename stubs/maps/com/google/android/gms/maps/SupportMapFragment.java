/*
 * Stand-in for Play services Maps' SupportMapFragment. The served play-services-maps (17.0.0) builds
 * it on an AndroidX Fragment, while this app hands it to the support library's FragmentManager, and
 * no served version fits the support library. A plain support-library fragment that shows an empty
 * area: no map renderer runs here, so getMapAsync delivers no map. The rest of Maps is the served one.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
    }
}
