/*
 * Holds one connected device's category, id, type, name, make, model, radio type, create and
 * delete dates, room, hub id, state and protocol, all as strings. It passes this data between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel each handle the
 * thirteen fields in one fixed order. A Parcel is read back by position, so the two lists must
 * change together, or every later field gets the wrong value. Getters and setters pass values
 * through unchanged.
 */
package com.ixsafen.admin.blazeandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectedDevices implements Parcelable {

    private String category_type;
    private String b1_uniq_id;
    private String device_type;
    private String device_name;
    private String device_make;
    private String device_model;
    private String device_radio_type;
    /**
     * The create and delete dates are stored as given text with no format enforced, and a null
     * delete date is carried through the Parcel as null.
     */
    private String device_create_date;
    private String room_name;
    private String device_delete_date;
    private String hub_id;
    /**
     * State is kept as a string rather than a boolean, so its values are whatever the source
     * supplied.
     */
    private String device_state;
    private String protocol;

    /**
     * Prints every field with its value and quotes the strings, so a null field shows as 'null'.
     */
    @Override
    public String toString() {
        return "ConnectedDevices{" +
                "category_type='" + category_type + '\'' +
                ", b1_uniq_id='" + b1_uniq_id + '\'' +
                ", device_type='" + device_type + '\'' +
                ", device_name='" + device_name + '\'' +
                ", device_make='" + device_make + '\'' +
                ", device_model='" + device_model + '\'' +
                ", device_radio_type='" + device_radio_type + '\'' +
                ", device_create_date='" + device_create_date + '\'' +
                ", room_name='" + room_name + '\'' +
                ", device_delete_date='" + device_delete_date + '\'' +
                ", user_name='" + hub_id + '\'' +
                ", device_state='" + device_state + '\'' +
                ", protocol='" + protocol + '\'' +
                '}';
    }

    public String getB1_uniq_id() {
        return b1_uniq_id;
    }

    public void setB1_uniq_id(String b1_uniq_id) {
        this.b1_uniq_id = b1_uniq_id;
    }

    public String getCategory_type() {
        return category_type;
    }

    public void setCategory_type(String category_type) {
        this.category_type = category_type;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_make() {
        return device_make;
    }

    public void setDevice_make(String device_make) {
        this.device_make = device_make;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getDevice_radio_type() {
        return device_radio_type;
    }

    public void setDevice_radio_type(String device_radio_type) {
        this.device_radio_type = device_radio_type;
    }

    public String getDevice_create_date() {
        return device_create_date;
    }

    public void setDevice_create_date(String device_create_date) {
        this.device_create_date = device_create_date;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getDevice_delete_date() {
        return device_delete_date;
    }

    public void setDevice_delete_date(String device_delete_date) {
        this.device_delete_date = device_delete_date;
    }

    public String getHub_id() {
        return hub_id;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }

    public String getDevice_state() {
        return device_state;
    }

    public void setDevice_state(String device_state) {
        this.device_state = device_state;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * A blank instance for code that fills the fields through setters; every field starts null.
     */
    public ConnectedDevices() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a field added at the end
     * of one method must also be added at the end of the other.
     */
    protected ConnectedDevices(Parcel in) {
        category_type = in.readString();
        b1_uniq_id = in.readString();
        device_type = in.readString();
        device_name = in.readString();
        device_make = in.readString();
        device_model = in.readString();
        device_radio_type = in.readString();
        device_create_date = in.readString();
        room_name = in.readString();
        device_delete_date = in.readString();
        // hub_id comes eleventh both here and in writeToParcel; moving it in only one place would
        // swap its value with a neighbour's.
        hub_id = in.readString();
        device_state = in.readString();
        protocol = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is written with writeString, which also carries null values.
        dest.writeString(category_type);
        dest.writeString(b1_uniq_id);
        dest.writeString(device_type);
        dest.writeString(device_name);
        dest.writeString(device_make);
        dest.writeString(device_model);
        dest.writeString(device_radio_type);
        dest.writeString(device_create_date);
        dest.writeString(room_name);
        dest.writeString(device_delete_date);
        dest.writeString(hub_id);
        dest.writeString(device_state);
        dest.writeString(protocol);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are included.
        return 0;
    }

    /**
     * The framework finds this CREATOR by its name when unparcelling, so it must remain public
     * static final.
     */
    public static final Creator<ConnectedDevices> CREATOR = new Creator<ConnectedDevices>() {
        @Override
        public ConnectedDevices createFromParcel(Parcel in) {
            return new ConnectedDevices(in);
        }

        @Override
        public ConnectedDevices[] newArray(int size) {
            // Supplies an array filled with nulls for Parcel array reads.
            return new ConnectedDevices[size];
        }
    };
}
