package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of room/addRoom: the id of the new room.
 */
public class AddRoomResponse extends SetStatusResponse {
    @SerializedName("room_id")
    @Expose
    private String roomId;

    public String getRoomId() {
        return roomId;
    }
}
