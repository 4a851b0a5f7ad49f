package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of room/addRoom: the session fields and the new room.
 */
public class AddRoomRequest extends RoomsListRequest {
    @SerializedName("room_name")
    @Expose
    private String roomName;
    @SerializedName("room_description")
    @Expose
    private String roomDescription;
}
