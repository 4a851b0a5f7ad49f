/*
 * Groups the connected device models of one room with two ints that record a scroll position and
 * offset. Identity is the room name alone, compared case-sensitively, and hashCode uses the same
 * name, so lookups in hash collections agree with equals.
 */
package com.ixsafen.admin.blazeandroid.model;

import java.util.Vector;

public class DevicePerRoom {
    private String roomName;
    /**
     * The getter returns this same Vector instance, so changes made through it show here as well.
     */
    private Vector<ConnectedDeviceModel> connectedDeviceModels;
    private int scrollPosition;
    private int scrollOffset;

    public Vector<ConnectedDeviceModel> getConnectedDeviceModels() {
        return connectedDeviceModels;
    }

    public void setConnectedDeviceModels(Vector<ConnectedDeviceModel> connectedDeviceModels) {
        this.connectedDeviceModels = connectedDeviceModels;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    /**
     * Two rooms are equal only when both room names are non-null and exactly equal. Devices and
     * scroll state are ignored, so Kitchen and kitchen count as different rooms.
     */
    @Override
    public boolean equals(Object obj1) {
        boolean result = false;
        if (obj1 instanceof DevicePerRoom) {
            DevicePerRoom rooms = (DevicePerRoom) obj1;
            if (null != rooms && null != rooms.getRoomName() && null != this.getRoomName()) {
                if (rooms.getRoomName().equals(this.getRoomName())) {
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0; otherwise String.hashCode is used, which matches the exact
        // comparison in equals.
        return roomName != null ? roomName.hashCode() : 0;
    }
}
