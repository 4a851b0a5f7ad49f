/*
 * Serializable, so a region can travel as an Intent extra. All seven fields are public strings,
 * read and written directly or through the accessors below, which store and return values as given
 * with nothing parsed or checked.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import java.io.Serializable;

/**
 * The place of a location routine: centre, radius, address and arrive/leave.
 */
public class ActionRegion implements Serializable {
    public String action_id;
    public String hub_id;
    public String latitude;
    public String longitude;
    public String address;
    public String isComing;
    public String radius;

    /**
     * The routine accessors read and write action_id.
     */
    public String getRoutinId() {
        return action_id;
    }

    public void setRoutinId(String action_id) {
        this.action_id = action_id;
    }

    public String getHubId() {
        return hub_id;
    }

    public void setHubId(String hub_id) {
        this.hub_id = hub_id;
    }

    /**
     * The latitude accessors, spelled as shown, read and write latitude.
     */
    public String getLattitude() {
        return latitude;
    }

    public void setLattitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * isComing is kept as a string; no value is checked here.
     */
    public String getIsComing() {
        return isComing;
    }

    public void setIsComing(String isComing) {
        this.isComing = isComing;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }
}
