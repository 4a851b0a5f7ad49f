package com.ixsafen.admin.blazeandroid.interfaces;

/**
 * Told when the phone's network changes: 1 when connected, 0 when not, with the Wi-Fi name.
 */
public interface NetworkStateListener {
    void onNetworkChange(int code, String ssid);
}
