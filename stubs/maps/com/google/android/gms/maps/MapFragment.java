/*
 * Stand-in for Play services Maps' MapFragment (the framework-fragment one). The served
 * play-services-maps (17.0.0) creates its map through Google Play services' dynamic module, which
 * this host does not have, so inflating it throws. A plain fragment that shows an empty area: no
 * map renderer runs here, so getMapAsync delivers no map. The rest of Maps is the served one.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
    }
}
