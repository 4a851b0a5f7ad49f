/*
 * Wraps one network SSID string, which Gson reads and writes under the key "networkSsid".
 */
package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class setHubStatusReqObject {
    @Expose
    @SerializedName("networkSsid")
    private String networkSsid;

    public String getNetworkSsid() {
        return networkSsid;
    }

    public void setNetworkSsid(String networkSsid) {
        this.networkSsid = networkSsid;
    }
}
