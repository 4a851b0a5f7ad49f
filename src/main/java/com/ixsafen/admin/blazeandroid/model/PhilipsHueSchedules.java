/*
 * Holds one Philips Hue schedule entry as plain mutable fields: bridge address and user, schedule
 * name, room, command, timing, status, an auto-delete flag and ids. It is Parcelable so it can
 * pass between Android components. writeToParcel writes the fields in a fixed order and the
 * protected constructor reads them back in that same order, so the two must always be edited
 * together. CREATOR is the hook Android uses to rebuild an instance from a parcel. toString gives
 * a one-line dump of the fields for logging.
 */
package com.ixsafen.admin.blazeandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PhilipsHueSchedules implements Parcelable {

    /**
     * With the no-argument constructor every String field starts as null and autodelete as false,
     * and no setter checks its input.
     */
    private String b1Uniq_ID;
    private String ipaddress;
    private String username;
    private String  name;
    private String  roomName;
    private String description;
    private String  command;
    private String time;
    private String localtime;
    private String status;
    private boolean autodelete;

    private String address;
    private String scheduleId;
    private String isOn;
    private String selectedLightName;

    @Override
    public String toString() {
        // Each value is wrapped in single quotes except autodelete, so an unset field prints as
        // name='null' and the flag as autodelete=true or autodelete=false.
        return "PhilipsHueSchedules{" +
                "b1Uniq_ID='" + b1Uniq_ID + '\'' +
                ", ipaddress='" + ipaddress + '\'' +
                ", username='" + username + '\'' +
                ", name='" + name + '\'' +
                ", roomName='" + roomName + '\'' +
                ", description='" + description + '\'' +
                ", command='" + command + '\'' +
                ", time='" + time + '\'' +
                ", localtime='" + localtime + '\'' +
                ", status='" + status + '\'' +
                ", autodelete=" + autodelete +
                ", address='" + address + '\'' +
                ", scheduleId='" + scheduleId + '\'' +
                ", isOn='" + isOn + '\'' +
                '}';
    }

    public String getB1Uniq_ID() {
        return b1Uniq_ID;
    }

    public void setB1Uniq_ID(String b1Uniq_ID) {
        this.b1Uniq_ID = b1Uniq_ID;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLocaltime() {
        return localtime;
    }

    public void setLocaltime(String localtime) {
        this.localtime = localtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isAutodelete() {
        return autodelete;
    }

    public void setAutodelete(boolean autodelete) {
        this.autodelete = autodelete;
    }

    /**
     * Leaves every field at its default; callers fill the object through the setters.
     */
    public PhilipsHueSchedules() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A Parcel stores no field
     * names, so reading one value out of place shifts every later value into the wrong field.
     */
    protected PhilipsHueSchedules(Parcel in) {
        b1Uniq_ID = in.readString();
        ipaddress = in.readString();
        username = in.readString();
        name = in.readString();
        roomName = in.readString();
        description = in.readString();
        command = in.readString();
        time = in.readString();
        localtime = in.readString();
        status = in.readString();
        // The flag comes back from a single byte: writeToParcel stores 1 for true and 0 for false,
        // and any non-zero byte reads as true.
        autodelete = in.readByte() != 0;
        address = in.readString();
        scheduleId = in.readString();
        isOn = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format the parcel constructor depends on: ten strings from
        // b1Uniq_ID to status, then the autodelete byte, then three more strings ending with isOn.
        // A new field has to be appended here and read at the same position in the constructor.
        dest.writeString(b1Uniq_ID);
        dest.writeString(ipaddress);
        dest.writeString(username);
        dest.writeString(name);
        dest.writeString(roomName);
        dest.writeString(description);
        dest.writeString(command);
        dest.writeString(time);
        dest.writeString(localtime);
        dest.writeString(status);
        dest.writeByte((byte) (autodelete ? 1 : 0));
        dest.writeString(address);
        dest.writeString(scheduleId);
        dest.writeString(isOn);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android finds this static field by name when unmarshalling. createFromParcel delegates to
     * the parcel constructor, and newArray allocates an array of the requested size filled with
     * nulls.
     */
    public static final Creator<PhilipsHueSchedules> CREATOR = new Creator<PhilipsHueSchedules>() {
        @Override
        public PhilipsHueSchedules createFromParcel(Parcel in) {
            return new PhilipsHueSchedules(in);
        }

        @Override
        public PhilipsHueSchedules[] newArray(int size) {
            return new PhilipsHueSchedules[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    /**
     * Although it is named like a boolean getter, it returns the stored String, which may be null;
     * setOn writes the same field.
     */
    public String isOn() {
        return isOn;
    }

    public void setOn(String on) {
        this.isOn = on;
    }

    public String getSelectedLightName() {
        return selectedLightName;
    }

    public void setSelectedLightName(String selectedLightName) {
        this.selectedLightName = selectedLightName;
    }
}
