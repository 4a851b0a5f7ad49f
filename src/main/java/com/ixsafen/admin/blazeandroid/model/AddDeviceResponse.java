package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of device/addDevice: the cloud id of the new device.
 */
public class AddDeviceResponse extends SetStatusResponse {
    @SerializedName("device_id")
    @Expose
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
}
