/*
 * Stand-in for Play services Maps' BitmapDescriptorFactory (the served one asks the renderer's
 * factory, set up only by Google Play services): a marker image named by its drawable resource.
 * The served BitmapDescriptor carries it.
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(ObjectWrapper.wrap(resourceId));
    }
}
