/*
 * Groups DeviceHistory entries under one date string; setActFeeds stores the caller's Vector
 * itself, not a copy, so later changes to it show here.
 */
package com.ixsafen.admin.blazeandroid.model;

import java.util.Vector;

public class ActsPerDate
{
    private String date;
    private Vector<DeviceHistory> actFeeds;

    public Vector<DeviceHistory> getActFeeds() {
        return actFeeds;
    }

    public void setActFeeds(Vector<DeviceHistory> actFeeds) {
        this.actFeeds = actFeeds;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
