/*
 * Maps one load switch device record to and from JSON. Each field carries @Expose and a
 * @SerializedName key that often differs from its Java name, so the wire format depends only on
 * the annotations. Renaming a Java field is harmless, while editing a key changes what is read and
 * written. All values are strings except notifyMe.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WemoLoadSwitch {
    @Expose
    @SerializedName("device_b_one_id")
    private String b1UniqId;
    /**
     * Read from the key "ud_id", not "udn"; WemoMotionSensor uses "udn_id" for its field of the
     * same name.
     */
    @Expose
    @SerializedName("ud_id")
    private String udn;
    @Expose
    @SerializedName("device_name")
    private String name;
    @Expose
    @SerializedName("ip_address")
    private String ipaddress;
    @Expose
    @SerializedName("room_name")
    private String roomname;
    @Expose
    @SerializedName("status")
    private String switchstatus;
    /**
     * Boxed Boolean, so it stays null when "notify_me" is missing. Unboxing it directly would
     * throw a NullPointerException.
     */
    @Expose
    @SerializedName("notify_me")
    private Boolean notifyMe;
    /**
     * Taken from "timestamp" as raw text; no time parsing happens here.
     */
    @Expose
    @SerializedName("timestamp")
    private String lastStatusTimestamp;
    @Expose
    @SerializedName("mac_address")
    private String macAddress;
    /**
     * Power and energy values stay strings, so any arithmetic needs the caller to parse them
     * first.
     */
    @Expose
    @SerializedName("power_now")
    private String powerNow;
    @Expose
    @SerializedName("energy_so_far")
    private String energySoFar;

    public String getEnergySoFar() {
        return energySoFar;
    }

    public void setEnergySoFar(String energySoFar) {
        this.energySoFar = energySoFar;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getPowerNow() {
        return powerNow;
    }

    public void setPowerNow(String powerNow) {
        this.powerNow = powerNow;
    }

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

    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public String getSwitchstatus() {
        return switchstatus;
    }

    public void setSwitchstatus(String switchstatus) {
        this.switchstatus = switchstatus;
    }

    public Boolean getNotifyMe() {
        return notifyMe;
    }

    public void setNotifyMe(Boolean notifyMe) {
        this.notifyMe = notifyMe;
    }

    public String getLastStatusTimestamp() {
        return lastStatusTimestamp;
    }

    public void setLastStatusTimestamp(String lastStatusTimestamp) {
        this.lastStatusTimestamp = lastStatusTimestamp;
    }
}
