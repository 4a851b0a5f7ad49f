/*
 * Groups one hub entry from the reply: its hub record and lists of rooms, devices and guests. Gson
 * fills all four, and there are no setters.
 */
package com.ixsafen.admin.blazeandroid.api.getallusers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One hub of the user in hub/getAllUserDetailsNew, with its rooms, devices and guests.
 */
public class UserDatum {
    @SerializedName("userHub")
    @Expose
    private UserHub userHub;
    /**
     * Rooms here are the getallusers Room subclass, which adds getRoomDescription.
     */
    @SerializedName("rooms")
    @Expose
    private List<Room> rooms;
    @SerializedName("devices")
    @Expose
    private List<Device> devices;
    /**
     * Each list is null when its key is absent from the entry, so check before iterating.
     */
    @SerializedName("guest")
    @Expose
    private List<Guest> guest;

    public UserHub getUserHub() {
        return userHub;
    }

    public List<Room> getRooms() {
        return rooms;
    }

    public List<Device> getDevices() {
        return devices;
    }

    public List<Guest> getGuest() {
        return guest;
    }
}
