/*
 * Gson model for one JSON object holding hub and user ids, a timestamp, a modified list and an
 * _id. It also carries a nested NameValuePairs object with snake_case readings, and the same five
 * readings again as top-level fields under capitalised keys, some of which contain spaces. Gson
 * fills the fields by reflection through the @SerializedName keys. The accessors only read or
 * replace fields, with no conversion or checks.
 */
package com.ixsafen.admin.blazeandroid.api.hub.SetHubResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {
    /**
     * Nested object with snake_case keys; its readings and the top-level copies below are separate
     * fields, so code reading one set does not see values stored in the other.
     */
    @SerializedName("nameValuePairs")
    @Expose
    private NameValuePairs nameValuePairs;
    @SerializedName("hub_id")
    @Expose
    private String hubId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    @SerializedName("modified")
    @Expose
    private List<String> modified = new ArrayList<String>();
    @SerializedName("MainPowerStatus")
    @Expose
    private String mainPowerStatus;
    @SerializedName("MainPowerVoltage")
    @Expose
    private String mainPowerVoltage;
    @SerializedName("Total Device Current")
    @Expose
    private String totalDeviceCurrent;
    @SerializedName("Device Temperature")
    @Expose
    private String deviceTemperature;
    @SerializedName("Device Ambient Light")
    @Expose
    private String deviceAmbientLight;
    /**
     * Maps the object's own _id key, which is a separate value from hubId and userId.
     */
    @SerializedName("_id")
    @Expose
    private String id;

    public NameValuePairs getNameValuePairs() {
        return nameValuePairs;
    }

    public void setNameValuePairs(NameValuePairs nameValuePairs) {
        this.nameValuePairs = nameValuePairs;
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

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public List<String> getModified() {
        return modified;
    }

    /**
     * Replaces the list reference itself, so passing null makes getModified return null from then
     * on.
     */
    public void setModified(List<String> modified) {
        this.modified = modified;
    }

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
