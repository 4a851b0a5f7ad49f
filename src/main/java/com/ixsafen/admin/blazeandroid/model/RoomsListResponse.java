/*
 * Adds the rooms list to status and message; Gson leaves rooms null when the reply has no rooms
 * key.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reply of room/getRoomList: the hub's rooms.
 */
public class RoomsListResponse extends SetStatusResponse {
    @SerializedName("rooms")
    @Expose
    private List<Room> rooms;

    public List<Room> getRooms() {
        return rooms;
    }
}
