/*
 * Represents one room by name, count and id, along with a created date and a hub id, and is
 * Parcelable so it can pass between Android components. writeToParcel and the parcel constructor
 * must stay in step, writing and reading room_name, room_count and room_id in that order.
 */
package com.ixsafen.admin.blazeandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Rooms  implements Parcelable{

    private String created_date;
    private String hub_id;

    public String getCreated_date() {

        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getHub_id() {
        return hub_id;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }

    @Override
    public String toString() {
        // Prints only the three room fields, each in single quotes, for example
        // Rooms{room_name='Kitchen', room_count='2', room_id='7'}.
        return "Rooms{" +
                "room_name='" + room_name + '\'' +
                ", room_count='" + room_count + '\'' +
                ", room_id='" + room_id + '\'' +
                '}';
    }

    private String room_name;
    private String room_count;
    private String room_id;

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getRoom_count() {
        return room_count;
    }

    public void setRoom_count(String room_count) {
        this.room_count = room_count;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public Rooms() {
    }

    /**
     * Reads the values back in the order writeToParcel wrote them. Since a Parcel stores no names,
     * any mismatch in order would swap values between fields.
     */
    protected Rooms(Parcel in) {
        room_name = in.readString();
        room_count = in.readString();
        room_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(room_name);
        dest.writeString(room_count);
        dest.writeString(room_id);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android uses this to rebuild a Rooms object from a parcel; newArray returns an array of the
     * given size filled with nulls.
     */
    public static final Creator<Rooms> CREATOR = new Creator<Rooms>() {
        @Override
        public Rooms createFromParcel(Parcel in) {
            return new Rooms(in);
        }

        @Override
        public Rooms[] newArray(int size) {
            return new Rooms[size];
        }
    };
}
