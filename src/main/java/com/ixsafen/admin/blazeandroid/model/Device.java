/*
 * Two Strings, address and name, filled through setters; the class has no getters.
 */
package com.ixsafen.admin.blazeandroid.model;

/**
 * A BLE device found by a scan.
 */
public class Device {
    private String device_address;
    private String device_name;

    public void setDevice_address(String device_address) {
        this.device_address = device_address;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }
}
