/*
 * Holds one device's id, name, room, address, last connection, on/off state, battery text, notify
 * flag and security mode, and carries it between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the same ten fields in the same order. A Parcel is
 * read back by position, so adding or moving a field in one method but not the other shifts every
 * later value. The two booleans travel as single bytes. toString prints every field for logging.
 */
package com.ixsafen.admin.blazeandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Chamberlain implements Parcelable {

    private String b1_uniq_id;
    private String name;
    private String roomname;
    private String ipaddress;
    private String last_connection;
    /**
     * This is a primitive, so a new object starts as false, and the empty constructor leaves it
     * that way until setState is called.
     */
    private boolean state;
    private String time_of_device_action;
    /**
     * Battery status is stored as text, not as a number.
     */
    private String batt_status;
    private boolean notify_me;
    private String security_mode;

    @Override
    public String toString() {
        return "Chamberlain{" +
                "b1_uniq_id='" + b1_uniq_id + '\'' +
                ", name='" + name + '\'' +
                ", roomname='" + roomname + '\'' +
                ", ipaddress='" + ipaddress + '\'' +
                ", last_connection='" + last_connection + '\'' +
                ", state=" + state +
                ", time_of_device_action='" + time_of_device_action + '\'' +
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

    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public String getLast_connection() {
        return last_connection;
    }

    public void setLast_connection(String last_connection) {
        this.last_connection = last_connection;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getTime_of_device_action() {
        return time_of_device_action;
    }

    public void setTime_of_device_action(String time_of_device_action) {
        this.time_of_device_action = time_of_device_action;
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
     * Lets code build an instance and fill it through setters: every String field starts null and
     * both booleans start false.
     */
    public Chamberlain() {

    }

    protected Chamberlain(Parcel in) {
        b1_uniq_id = in.readString();
        name = in.readString();
        roomname = in.readString();
        ipaddress = in.readString();
        last_connection = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes for state.
        state = in.readByte() != 0;
        time_of_device_action = in.readString();
        batt_status = in.readString();
        notify_me = in.readByte() != 0;
        security_mode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the constructor's read order, field for field; writeString
        // accepts null, and the reader gets null back.
        dest.writeString(b1_uniq_id);
        dest.writeString(name);
        dest.writeString(roomname);
        dest.writeString(ipaddress);
        dest.writeString(last_connection);
        // true is written as byte 1 and false as byte 0.
        dest.writeByte((byte) (state ? 1 : 0));
        dest.writeString(time_of_device_action);
        dest.writeString(batt_status);
        dest.writeByte((byte) (notify_me ? 1 : 0));
        dest.writeString(security_mode);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android finds this public static CREATOR field by name when unparcelling, so its name and
     * modifiers must stay as they are.
     */
    public static final Creator<Chamberlain> CREATOR = new Creator<Chamberlain>() {
        @Override
        public Chamberlain createFromParcel(Parcel in) {
            return new Chamberlain(in);
        }

        @Override
        public Chamberlain[] newArray(int size) {
            // Returns an array of the given size filled with nulls, as Parcelable array creation
            // expects.
            return new Chamberlain[size];
        }
    };
}
