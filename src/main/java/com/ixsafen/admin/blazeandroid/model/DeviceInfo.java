/*
 * Holds one device name with a getter and a setter; the field is also visible within its package.
 */
package com.ixsafen.admin.blazeandroid.model;

public class DeviceInfo {

    String deviceName;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

}
