package com.ixsafen.admin.blazeandroid.myrooms;

import com.ixsafen.admin.blazeandroid.model.Room;

/**
 * Told which room of the grid was tapped or long-pressed.
 */
public interface RoomsSelectionListener {
    void onRoomSelected(Room room);

    void onLongPressRoomSelected(Room room);
}
