/*
 * Holds one tracker's details as eleven Strings and a boolean, and lets Android pass it between
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and the protected
 * Parcel constructor reads them back in that same order. CREATOR is the entry point Android uses
 * to rebuild instances and arrays, and toString renders every field on one line.
 */
package com.ixsafen.admin.blazeandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BLETrackers implements Parcelable {
    private String b1_uniq_id;
    private String name;
    private String roomname;
    private String device_uuid;
    private String ssid;
    private String mac_id;
    private String rssi;
    private String tracking_dis_in_metre;
    private String tracking_transmit_fre;
    private String batt_status;
    /**
     * The only non-String field; it is parcelled as a single byte.
     */
    private boolean notify_me;
    private String security_mode;

    @Override
    public String toString() {
        return "BLETrackers{" +
                "b1_uniq_id='" + b1_uniq_id + '\'' +
                ", name='" + name + '\'' +
                ", roomname='" + roomname + '\'' +
                ", device_uuid='" + device_uuid + '\'' +
                ", ssid='" + ssid + '\'' +
                ", mac_id='" + mac_id + '\'' +
                ", rssi='" + rssi + '\'' +
                ", tracking_dis_in_metre='" + tracking_dis_in_metre + '\'' +
                ", tracking_transmit_fre='" + tracking_transmit_fre + '\'' +
                ", batt_status='" + batt_status + '\'' +
                ", notify_me=" + notify_me +
                ", security_mode='" + security_mode + '\'' +
                '}';
    }

    public String getB1_uniq_id() {
        return b1_uniq_id;
    }

    public void setB1_uniq_id(String b1_uniq_id) {
        this.b1_uniq_id = b1_uniq_id;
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

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getMac_id() {
        return mac_id;
    }

    public void setMac_id(String mac_id) {
        this.mac_id = mac_id;
    }


    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public String getTracking_dis_in_metre() {
        return tracking_dis_in_metre;
    }

    public void setTracking_dis_in_metre(String tracking_dis_in_metre) {
        this.tracking_dis_in_metre = tracking_dis_in_metre;
    }

    public String getTracking_transmit_fre() {
        return tracking_transmit_fre;
    }

    public void setTracking_transmit_fre(String tracking_transmit_fre) {
        this.tracking_transmit_fre = tracking_transmit_fre;
    }

    public String getBatt_status() {
        return batt_status;
    }

    public void setBatt_status(String batt_status) {
        this.batt_status = batt_status;
    }

    public boolean isNotify_me() {
        return notify_me;
    }

    public void setNotify_me(boolean notify_me) {
        this.notify_me = notify_me;
    }

    public String getSecurity_mode() {
        return security_mode;
    }

    public void setSecurity_mode(String security_mode) {
        this.security_mode = security_mode;
    }

    /**
     * No-arg constructor for building an instance by hand and filling it through setters; every
     * String starts null and notify_me starts false.
     */
    public BLETrackers() {
    }

    /**
     * Each write must have a matching read at the same position in the Parcel constructor. Adding,
     * removing or reordering a field on one side only shifts every later value; for example,
     * moving ssid before device_uuid here alone would swap those two on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(b1_uniq_id);
        dest.writeString(name);
        dest.writeString(roomname);
        dest.writeString(device_uuid);
        dest.writeString(ssid);
        dest.writeString(mac_id);
        dest.writeString(rssi);
        dest.writeString(tracking_dis_in_metre);
        dest.writeString(tracking_transmit_fre);
        dest.writeString(batt_status);
        // true is written as byte 1 and false as byte 0, which the constructor turns back into a
        // boolean.
        dest.writeByte((byte) (notify_me ? 1 : 0));
        dest.writeString(security_mode);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the exact order writeToParcel wrote. Parcel.readString returns null for a null that
     * was written, so unset fields survive the round trip as null.
     */
    protected BLETrackers(Parcel in) {
        b1_uniq_id = in.readString();
        name = in.readString();
        roomname = in.readString();
        device_uuid = in.readString();
        ssid = in.readString();
        mac_id = in.readString();
        rssi = in.readString();
        tracking_dis_in_metre = in.readString();
        tracking_transmit_fre = in.readString();
        batt_status = in.readString();
        // Any nonzero byte reads back as true, matching the 1/0 written above.
        notify_me = in.readByte() != 0;
        security_mode = in.readString();
    }

    /**
     * Android looks up this public static field by name to unparcel the class; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<BLETrackers> CREATOR = new Creator<BLETrackers>() {
        @Override
        public BLETrackers createFromParcel(Parcel in) {
            return new BLETrackers(in);
        }

        @Override
        public BLETrackers[] newArray(int size) {
            return new BLETrackers[size];
        }
    };
}
