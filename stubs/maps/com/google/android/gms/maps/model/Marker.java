/*
 * Stand-in for Play services Maps' Marker (the served one wraps the renderer's marker): a marker
 * the stand-in GoogleMap keeps, with the options it was added with and whether it can be dragged.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions options;
    private boolean draggable;

    public Marker(MarkerOptions options) {
        this.options = options;
        this.draggable = options.isDraggable();
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }
}
