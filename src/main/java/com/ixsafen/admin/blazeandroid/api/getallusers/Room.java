package com.ixsafen.admin.blazeandroid.api.getallusers;

/**
 * A room as hub/getAllUserDetailsNew sends it.
 */
public class Room extends com.ixsafen.admin.blazeandroid.model.Room {

    public String getRoomDescription() {
        return getRoomDesc();
    }
}
