/*
 * Plain mutable holder: each setter stores its argument as given, null included, and each getter
 * returns it unchanged, with nothing validated or derived.
 */
package com.ixsafen.admin.blazeandroid.model;

/**
 * A Wi-Fi network the hub sees: name and security type.
 */
public class WifiNetworkModel {
    private String wifiName;
    private String wifiSecurityType;

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getWifiSecurityType() {
        return wifiSecurityType;
    }

    public void setWifiSecurityType(String wifiSecurityType) {
        this.wifiSecurityType = wifiSecurityType;
    }
}
