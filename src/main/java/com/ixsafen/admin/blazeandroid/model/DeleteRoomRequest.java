/*
 * Adds a nested reqObject to the session fields inherited from RoomsListRequest. Gson writes it
 * under the key reqObject and, with default settings, leaves the key out while it is null.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of room/updateRoom and room/deleteRoom: the session fields and the room.
 */
public class DeleteRoomRequest extends RoomsListRequest {
    @SerializedName("reqObject")
    @Expose
    private ReqObject reqObject;

    public void setReqObject(ReqObject reqObject) {
        this.reqObject = reqObject;
    }

    /** The room being changed or removed. */
    public class ReqObject {
        @SerializedName("room_id")
        @Expose
        private String roomId;
        @SerializedName("room_name")
        @Expose
        private String roomName;
        @SerializedName("room_description")
        @Expose
        private String roomDescription;

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setRoomDescription(String roomDescription) {
            this.roomDescription = roomDescription;
        }
    }
}
