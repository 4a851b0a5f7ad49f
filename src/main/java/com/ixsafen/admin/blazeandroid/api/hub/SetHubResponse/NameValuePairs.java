/*
 * Gson model for the object of snake_case hub readings that Data holds under its nameValuePairs
 * key. Each value is kept as the raw JSON string, so a caller wanting numbers, such as a voltage
 * or temperature, must parse them itself, and an absent key leaves its field null.
 */
package com.ixsafen.admin.blazeandroid.api.hub.SetHubResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NameValuePairs {
    @SerializedName("main_power_status")
    @Expose
    private String mainPowerStatus;
    @SerializedName("main_power_voltage")
    @Expose
    private String mainPowerVoltage;
    @SerializedName("total_device_current")
    @Expose
    private String totalDeviceCurrent;
    @SerializedName("device_temperature")
    @Expose
    private String deviceTemperature;
    @SerializedName("device_ambient_light")
    @Expose
    private String deviceAmbientLight;
    /**
     * Only this nested object carries the network SSID; Data has no top-level copy of it.
     */
    @SerializedName("bone_connected_network_ssid")
    @Expose
    private String boneConnectedNetworkSsid;

    public String getMainPowerStatus() {
        return mainPowerStatus;
    }

    public void setMainPowerStatus(String mainPowerStatus) {
        this.mainPowerStatus = mainPowerStatus;
    }

    public String getMainPowerVoltage() {
        return mainPowerVoltage;
    }

    public void setMainPowerVoltage(String mainPowerVoltage) {
        this.mainPowerVoltage = mainPowerVoltage;
    }

    public String getTotalDeviceCurrent() {
        return totalDeviceCurrent;
    }

    public void setTotalDeviceCurrent(String totalDeviceCurrent) {
        this.totalDeviceCurrent = totalDeviceCurrent;
    }

    public String getDeviceTemperature() {
        return deviceTemperature;
    }

    public void setDeviceTemperature(String deviceTemperature) {
        this.deviceTemperature = deviceTemperature;
    }

    public String getDeviceAmbientLight() {
        return deviceAmbientLight;
    }

    public void setDeviceAmbientLight(String deviceAmbientLight) {
        this.deviceAmbientLight = deviceAmbientLight;
    }

    public String getBoneConnectedNetworkSsid() {
        return boneConnectedNetworkSsid;
    }

    public void setBoneConnectedNetworkSsid(String boneConnectedNetworkSsid) {
        this.boneConnectedNetworkSsid = boneConnectedNetworkSsid;
    }
}
