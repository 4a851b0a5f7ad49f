/*
 * Carries a device's category, id, name, description, hub longitude and hub latitude between
 * Android components as a Parcelable. The Parcel constructor reads the four strings and then the
 * two doubles, in the same order that writeToParcel writes them. That order must match, or values
 * land in the wrong fields. Both doubles start at 0.0 when unset, so an unset location cannot be
 * told apart from the point 0,0.
 */
package com.ixsafen.admin.blazeandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceDfn implements Parcelable {

    private String deviceCategory;
    private String id;
    private String device_name;
    private String device_desc;
    /**
     * Both Parcel methods handle longitude before latitude; swapping the order in only one of them
     * would exchange the two coordinates.
     */
    private double hub_longitude;
    private double hub_latitude;

    @Override
    public String toString() {
        return "DeviceDfn{" +
                "deviceCategory='" + deviceCategory + '\'' +
                ", id='" + id + '\'' +
                ", device_name='" + device_name + '\'' +
                ", device_desc='" + device_desc + '\'' +
                ", hub_longitude=" + hub_longitude +
                ", hub_latitude=" + hub_latitude +
                '}';
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_desc() {
        return device_desc;
    }

    public void setDevice_desc(String device_desc) {
        this.device_desc = device_desc;
    }

    public double getHub_longitude() {
        return hub_longitude;
    }

    public void setHub_longitude(double hub_longitude) {
        this.hub_longitude = hub_longitude;
    }

    public double getHub_latitude() {
        return hub_latitude;
    }

    public void setHub_latitude(double hub_latitude) {
        this.hub_latitude = hub_latitude;
    }

    public DeviceDfn() {

    }

    protected DeviceDfn(Parcel in) {
        deviceCategory = in.readString();
        id = in.readString();
        device_name = in.readString();
        device_desc = in.readString();
        // All strings must be read before the doubles, matching the write side.
        hub_longitude = in.readDouble();
        hub_latitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceCategory);
        dest.writeString(id);
        dest.writeString(device_name);
        dest.writeString(device_desc);
        dest.writeDouble(hub_longitude);
        dest.writeDouble(hub_latitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This public static CREATOR is required for the framework to rebuild instances from a Parcel.
     */
    public static final Creator<DeviceDfn> CREATOR = new Creator<DeviceDfn>() {
        @Override
        public DeviceDfn createFromParcel(Parcel in) {
            return new DeviceDfn(in);
        }

        @Override
        public DeviceDfn[] newArray(int size) {
            return new DeviceDfn[size];
        }
    };
}
