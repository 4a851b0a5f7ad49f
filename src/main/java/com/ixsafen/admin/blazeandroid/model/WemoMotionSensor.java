/*
 * Maps one motion sensor device record to and from JSON through @Expose fields and @SerializedName
 * keys. The record holds identity and location, status and battery, a notify flag, a security
 * mode, and humidity, light and Fahrenheit temperature readings. Gson works on the fields and
 * their keys, not on the accessor names. That matters here because getSensorstatus and
 * getIpaddress read fields named status and ipAddress. Every value but notifyMe is a string.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WemoMotionSensor {
    @Expose
    @SerializedName("device_b_one_id")
    private String b1UniqId;
    /**
     * The key is "udn_id", while WemoLoadSwitch reads its udn from "ud_id". One payload shape does
     * not fill both classes.
     */
    @Expose
    @SerializedName("udn_id")
    private String udn;
    @Expose
    @SerializedName("device_name")
    private String name;
    @Expose
    @SerializedName("room_name")
    private String roomname;
    @Expose
    @SerializedName("mac_address")
    private String macAddress;
    @Expose
    @SerializedName("ip_address")
    private String ipAddress;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * The key is "batter_status" exactly as written; renaming batteryStatus is harmless, but
     * changing the key stops the value from being read.
     */
    @Expose
    @SerializedName("batter_status")
    private String batteryStatus;
    @Expose
    @SerializedName("time_stamp")
    private String lastStatusTimestamp;
    /**
     * Boxed Boolean, so it is null when "notify_me" is absent.
     */
    @Expose
    @SerializedName("notify_me")
    private Boolean notifyMe;
    @Expose
    @SerializedName("security_mode")
    private String securityMode;
    @Expose
    @SerializedName("humidity")
    private String humidity;
    @Expose
    @SerializedName("light_intensity")
    private String lightIntensity;
    /**
     * Read from "temperature_F", with the upper-case F; no unit conversion is done.
     */
    @Expose
    @SerializedName("temperature_F")
    private String temperatureF;

    public String getB1UniqId() {
        return b1UniqId;
    }

    public void setB1UniqId(String b1UniqId) {
        this.b1UniqId = b1UniqId;
    }

    public String getUdn() {
        return udn;
    }

    public void setUdn(String udn) {
        this.udn = udn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setTemperatureF(String temperatureF) {
        this.temperatureF = temperatureF;
    }

    public String getTemperatureF() {
        return temperatureF;
    }

    /**
     * Accessor name differs in case from the field ipAddress; the JSON key "ip_address" follows
     * the field.
     */
    public String getIpaddress() {
        return ipAddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipAddress = ipaddress;
    }

    /**
     * Reads the field status, filled from the "status" key, under a different accessor name.
     */
    public String getSensorstatus() {
        return status;
    }

    public void setSensorstatus(String sensorstatus) {
        this.status = sensorstatus;
    }

    public void setBatteryStatus(String batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public String getBatteryStatus() {
        return batteryStatus;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setLightIntensity(String lightIntensity) {
        this.lightIntensity = lightIntensity;
    }

    public String getLightIntensity() {
        return lightIntensity;
    }

    public Boolean getNotifyMe() {
        return notifyMe;
    }

    public void setNotifyMe(Boolean notifyMe) {
        this.notifyMe = notifyMe;
    }

    public String getSecurityMode() {
        return securityMode;
    }

    public void setSecurityMode(String securityMode) {
        this.securityMode = securityMode;
    }

    public String getLastStatusTimestamp() {
        return lastStatusTimestamp;
    }

    public void setLastStatusTimestamp(String lastStatusTimestamp) {
        this.lastStatusTimestamp = lastStatusTimestamp;
    }
}
