package com.ixsafen.admin.blazeandroid.interfaces;

/**
 * Told whether adding a device to the cloud succeeded.
 */
public interface AddDeviceListener {
    void addDeviceStatus(boolean status);
}
