package com.ixsafen.admin.blazeandroid.activity;

import com.ixsafen.admin.blazeandroid.hubsetup.WiFiNetworkList2;

/** The hub's Wi-Fi network list under the name BOneVerified opens; the screen is hubsetup/WiFiNetworkList2. */
public class WiFiNetworkList extends WiFiNetworkList2 {
}
