/*
 * Serves both Gson and local storage: four fields map to room_id, room_name, room_description and
 * hub_id, with roomDesc holding the description. LocationSpinnerGroup extends it to reuse these
 * fields for a header row.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A room of the hub, as the cloud sends it and the local Rooms table keeps it.
 */
public class Room implements Serializable {
    @SerializedName("room_id")
    @Expose
    private String roomId;
    @SerializedName("room_name")
    @Expose
    private String roomName;
    @SerializedName("room_description")
    @Expose
    private String roomDesc;
    @SerializedName("hub_id")
    @Expose
    private String hub_id;
    private String imagePath;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public String getHub_id() {
        return hub_id;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
