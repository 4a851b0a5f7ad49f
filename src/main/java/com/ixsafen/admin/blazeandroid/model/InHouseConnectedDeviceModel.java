/*
 * Groups the connected devices of one sub-category under that sub-category's name. The list is
 * created empty in the constructor and handed out as is, so callers fill it in place.
 */
package com.ixsafen.admin.blazeandroid.model;

import java.io.Serializable;
import java.util.ArrayList;

public class InHouseConnectedDeviceModel implements Serializable {

    private String deviceSubCategory;
    private ArrayList<ConnectedDeviceModel> connectedDeviceModels;

    public InHouseConnectedDeviceModel() {
        connectedDeviceModels = new ArrayList<>();
    }

    public String getDeviceSubCategory() {
        return deviceSubCategory;
    }

    public void setDeviceSubCategory(String deviceSubCategory) {
        this.deviceSubCategory = deviceSubCategory;
    }

    /**
     * Returns the live list, not a copy. With no setter, this reference is the only way to change
     * the contents.
     */
    public ArrayList<ConnectedDeviceModel> getConnectedDeviceModels() {
        return connectedDeviceModels;
    }
}
