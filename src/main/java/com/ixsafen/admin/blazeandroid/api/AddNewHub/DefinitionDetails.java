/*
 * Gson model for the "definitionDetails" part of a ReqObject: the hub's display name, description,
 * map position and location name, each sent under the key in its SerializedName.
 */
package com.ixsafen.admin.blazeandroid.api.AddNewHub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefinitionDetails {

    @SerializedName("device_name")
    @Expose
    private String deviceName;
    @SerializedName("device_desc")
    @Expose
    private String deviceDesc;
    /**
     * Double wrappers rather than double, so an unset coordinate stays null. Under Gson's default
     * settings it is then left out of the JSON instead of being sent as 0.0.
     */
    @SerializedName("hub_longitude")
    @Expose
    private Double hubLongitude;
    @SerializedName("hub_latitude")
    @Expose
    private Double hubLatitude;
    /**
     * The field and its accessors keep the snake_case name, but Gson still takes the key
     * "location_name" from the annotation.
     */
    @SerializedName("location_name")
    @Expose
    private String location_name;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceDesc() {
        return deviceDesc;
    }

    public void setDeviceDesc(String deviceDesc) {
        this.deviceDesc = deviceDesc;
    }

    public Double getHubLongitude() {
        return hubLongitude;
    }

    public void setHubLongitude(Double hubLongitude) {
        this.hubLongitude = hubLongitude;
    }

    public Double getHubLatitude() {
        return hubLatitude;
    }

    public void setHubLatitude(Double hubLatitude) {
        this.hubLatitude = hubLatitude;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }
}
