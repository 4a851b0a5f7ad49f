/*
 * Describes one connected device: its name, category, subcategory, type, ids, room, radio type,
 * security mode, hub id and an int image id. It can be Java-serialized. Identity is the device id
 * alone, compared without regard to case. hashCode is built to agree with that rule, so instances
 * work as keys in hash sets and maps. devicecat and mImageResourceId are public fields and also
 * have accessors.
 */
package com.ixsafen.admin.blazeandroid.model;

import java.io.Serializable;

public class ConnectedDeviceModel implements Serializable {
    private String mDeviceName;
    public String devicecat;

    private String mDeviceConnectedDate;
    /**
     * Holds 0 until setImageResourceId is called.
     */
    public int mImageResourceId;
    private String mDeviceSubCat;
    public String getDeviceSubCat() {
        return mDeviceSubCat;
    }

    private String securityMode;

    private String mDeviceType;
    private String mDeviceId;


    private String mRoomName;

    private String mBOneId;

    private String mNodeId;

    private String mRadioType;


    public String getHub_id() {
        return hub_id;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }

    private String hub_id;

    public void setSecurityMode(String securityMode) {
        this.securityMode = securityMode;
    }

    public String getSecurityMode() {
        return securityMode;
    }

    public void setDeviceSubCat(String mDeviceSubCat) {
        this.mDeviceSubCat = mDeviceSubCat;
    }

    public String getDevicecat() {
        return devicecat;
    }

    public void setDevicecat(String devicecat) {
        this.devicecat = devicecat;
    }

    public String getmBOneId() {
        return mBOneId;
    }

    public void setmBOneId(String mBOneId) {
        this.mBOneId = mBOneId;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(String mDeviceType) {
        this.mDeviceType = mDeviceType;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

    public String getmRoomName() {
        return mRoomName;
    }

    public void setmRoomName(String roomName){
        mRoomName = roomName;
    }

    public void setDeviceName(String deviceName){
        mDeviceName = deviceName;
    }
    public void setDeviceConnectedDate(String date){
        mDeviceConnectedDate = date;
    }

    public String getDeviceName(){
        return mDeviceName;
    }

    public String getDeviceConnectedDate(){
        return mDeviceConnectedDate;
    }

    public int getmImageResourceId() {
        return mImageResourceId;
    }

    public void setImageResourceId(int mImageResourceId) {
        this.mImageResourceId = mImageResourceId;
    }

    public String getNodeId() {
        return mNodeId;
    }

    public void setNodeId(String mNodeId) {
        this.mNodeId = mNodeId;
    }

    public String getRadioType() {
        return mRadioType;
    }

    public void setRadioType(String mRadioType) {
        this.mRadioType = mRadioType;
    }

    /**
     * Two models are equal only when both device ids are non-null and match ignoring case. Every
     * other field, name and room included, is ignored, so models with ids DEV1 and dev1 are equal
     * even if their names differ.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof ConnectedDeviceModel) {
            ConnectedDeviceModel connDevModel = (ConnectedDeviceModel) o;
            if (null!=connDevModel && null!=connDevModel.getDeviceId() && null != getDeviceId() ) {
                if(connDevModel.getDeviceId().equalsIgnoreCase(getDeviceId())) {
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals: ids that match ignoring case need the same hash.
        String id = getDeviceId();
        // A null id hashes to 0; such objects never compare equal to any other model, so this
        // causes no conflict.
        if (id == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < id.length(); i++) {
            // Each char is folded to upper case and then to lower case, the same folding
            // equalsIgnoreCase uses, and then mixed in as String.hashCode does. For example, Ab
            // gives a=97, then 31*97 + 98 = 3105, and aB gives the same 3105.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(id.charAt(i)));
        }
        return h;
    }
}
