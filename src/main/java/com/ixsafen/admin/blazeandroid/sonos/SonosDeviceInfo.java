/*
 * Holds what discovery learned about one speaker (its IP address, room name, UDN and the cling
 * Device) on top of DeviceInfo's fields. The Device constructor fills only the UUID, taken from
 * the device's UDN. SonosIPScanner sets the address, room and name afterward.
 */
package com.ixsafen.admin.blazeandroid.sonos;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.model.DeviceInfo;

import org.fourthline.cling.model.meta.Device;

/**
 * contain
 * the information about the scanned devices from the multicast
 */
public class SonosDeviceInfo extends DeviceInfo{
    String deviceIP;
    String roomName;
    String deviceUUID;
    Device device;

    public void setDevice(Device device) {
        this.device = device;
    }

    public String getDeviceIP() {
        return deviceIP;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setDeviceIP(String deviceIP) {
        this.deviceIP = deviceIP;
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public  SonosDeviceInfo(){

    }
    public  SonosDeviceInfo(Device device){
        setDeviceUUID(device.getIdentity().getUdn().toString());
        Loggers.error("" + device.getDetails().toString());
    }
    public Device getDevice() {
        return device;
    }

    @Override
    public int hashCode() {
        // Hashes the wrapped Device, so setDevice must have been called before the object goes
        // into a hash-based collection.
        return device.hashCode();
    }
}
