/*
 * Holds one Insteon device's details as parsed by Gson, with plain getters and setters for each
 * JSON field. Each @SerializedName gives the exact JSON key a field maps to, so a field is filled
 * only when the incoming key has that spelling. @Expose marks the field for Gson configurations
 * that skip unannotated fields. Most values are kept as strings even where they look numeric;
 * ambient is a nullable Integer, while iconid and dimlevel are primitives.
 */
package com.ixsafen.admin.blazeandroid.mydevices.insteon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsteonDeviceInfo {

    @SerializedName("houseid")
    @Expose
    private String houseId;

    public String getInsteonId() {
        return insteonId;
    }

    public void setInsteonId(String insteonId) {
        this.insteonId = insteonId;
    }

    @SerializedName("insteonid")
    @Expose
    private String insteonId;

    @SerializedName("deviceid")
    @Expose
    private String deviceid;

    @SerializedName("temparature")
    @Expose
    private String temparature;

    public int getIconid() {
        return iconid;
    }

    public void setIconid(int iconid) {
        this.iconid = iconid;
    }

    /**
     * Primitive int, so it reads 0 when the key is absent from the JSON.
     */
    @SerializedName("iconid")
    @Expose
    private int iconid;
    @SerializedName("cool_point")
    @Expose
    private String coolPoint;
    @SerializedName("heat_point")
    @Expose
    private String heatPoint;

    /**
     * Integer rather than int, so a missing or null ambient value stays null; callers that unbox
     * it must check first.
     */
    @SerializedName("ambient")
    @Expose
    private Integer ambient;

    @SerializedName("humidity")
    @Expose
    private String humidity;

    public String getHeatPoint() {
        return heatPoint;
    }

    public void setHeatPoint(String heatPoint) {
        this.heatPoint = heatPoint;
    }

    public Integer getAmbient() {
        return ambient;
    }

    public void setAmbient(Integer ambient) {
        this.ambient = ambient;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    @SerializedName("devicename")
    @Expose
    private String devicename;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    /**
     * Defaults to 0 when absent, which cannot be told apart from a reported level of 0.
     */
    @SerializedName("dimlevel")
    @Expose
    private int dimlevel;
    @SerializedName("mode")
    @Expose
    private String mode;
    @SerializedName("fan")
    @Expose
    private String fan;
    @SerializedName("unit")
    @Expose
    private String unit;

    public String getCoolPoint() {
        return coolPoint;
    }

    public void setCoolPoint(String coolPoint) {
        this.coolPoint = coolPoint;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getTemparature() {
        return temparature;
    }

    public void setTemparature(String temparature) {
        this.temparature = temparature;
    }

    /**
     * Reader for the status field; it is the only getter for it.
     */
    public String getststus() {
        return status;
    }

    /**
     * InsteonSensoreStatusActivity writes localized display text here, so after that the field
     * holds UI wording rather than the raw JSON value.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getDimlevel() {
        return dimlevel;
    }

    public void setDimlevel(int dimlevel) {
        this.dimlevel = dimlevel;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getFan() {
        return fan;
    }

    public void setFan(String fan) {
        this.fan = fan;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
