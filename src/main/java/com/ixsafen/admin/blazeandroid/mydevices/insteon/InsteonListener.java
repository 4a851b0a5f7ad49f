/*
 * Callback for reporting a device status, a numeric level for a device id, or thermostat details.
 */
package com.ixsafen.admin.blazeandroid.mydevices.insteon;

public interface InsteonListener {
    public void status(String status);

    public void statusLevel(int status, String Id);

    public void thermoStateStatus(InsteonDeviceInfo insteonDeviceInfo, String Id);
}
