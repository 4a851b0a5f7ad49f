/*
 * A Gson-mapped holder for one hub status record. Each private field is bound by @SerializedName
 * to a JSON key, and the getters and setters read and write those fields as they are, with no
 * conversion or checks. @Expose marks every field, so all of them still take part when a Gson
 * instance is built to skip fields that lack @Expose.
 */
package com.ixsafen.admin.blazeandroid.api.GetHubStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * The key has to match the JSON exactly, including its spaces and capital letters. If the key
     * is absent from the payload, the field is left null.
     */
    @SerializedName("Device Temperature")
    @Expose
    private String deviceTemperature;
    /**
     * Every reading is held as a String. A caller that needs a number must parse it and deal with
     * null or non-numeric text itself.
     */
    @SerializedName("MainPowerVoltage")
    @Expose
    private String mainPowerVoltage;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    /**
     * The JSON key "_id" is read into id, which getId and setId expose under the plain name.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("MainPowerStatus")
    @Expose
    private String mainPowerStatus;
    @SerializedName("Total Device Current")
    @Expose
    private String totalDeviceCurrent;
    @SerializedName("ssid")
    @Expose
    private String ssid;
    @SerializedName("ssidPwd")
    @Expose
    private String ssidPwd;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("Device Ambient Light")
    @Expose
    private String deviceAmbientLight;
    @SerializedName("hub_id")
    @Expose
    private String hubId;

    public String getDeviceTemperature() {
        return deviceTemperature;
    }

    public void setDeviceTemperature(String deviceTemperature) {
        this.deviceTemperature = deviceTemperature;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getMainPowerVoltage() {
        return mainPowerVoltage;
    }

    public void setMainPowerVoltage(String mainPowerVoltage) {
        this.mainPowerVoltage = mainPowerVoltage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainPowerStatus() {
        return mainPowerStatus;
    }

    public void setMainPowerStatus(String mainPowerStatus) {
        this.mainPowerStatus = mainPowerStatus;
    }

    public String getTotalDeviceCurrent() {
        return totalDeviceCurrent;
    }

    public void setTotalDeviceCurrent(String totalDeviceCurrent) {
        this.totalDeviceCurrent = totalDeviceCurrent;
    }

    public String getDeviceAmbientLight() {
        return deviceAmbientLight;
    }

    public void setDeviceAmbientLight(String deviceAmbientLight) {
        this.deviceAmbientLight = deviceAmbientLight;
    }

    public String getHubId() {
        return hubId;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
