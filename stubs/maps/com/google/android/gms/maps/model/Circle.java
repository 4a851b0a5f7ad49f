/*
 * Stand-in for Play services Maps' Circle (the served one wraps the renderer's circle): a circle
 * the stand-in GoogleMap keeps among its circles, with the options it was added with, until removed.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {

    private final List<Circle> onMap;
    private final CircleOptions options;

    public Circle(List<Circle> onMap, CircleOptions options) {
        this.onMap = onMap;
        this.options = options;
    }

    public void remove() {
        onMap.remove(this);
    }
}
