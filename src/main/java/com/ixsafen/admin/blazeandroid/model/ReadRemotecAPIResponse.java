/*
 * Plain holder for three String values: a boneid and a supported-device name and id, each with a
 * getter and setter. Nothing is validated, and any field that is never set stays null.
 */
package com.ixsafen.admin.blazeandroid.model;

public class ReadRemotecAPIResponse {
    private String boneid;
    private String getSupportedDevice;
    private String getSupportedDeviceId;

    public String getBoneid() {
        return boneid;
    }
    public void setBoneid(String boneid) {
        this.boneid = boneid;
    }
    public String getGetSupportedDevice() {
        return getSupportedDevice;
    }
    public void setGetSupportedDevice(String getSupportedDevice) {
        this.getSupportedDevice = getSupportedDevice;
    }
    public String getGetSupportedDeviceId() {
        return getSupportedDeviceId;
    }
    public void setGetSupportedDeviceId(String getSupportedDeviceId) {
        this.getSupportedDeviceId = getSupportedDeviceId;
    }
    
    

}
