/*
 * Describes one in-house device for display and selection: ids, name, room, radio type, connection
 * date, image resource and a checked flag. Equality and hashing use only the device id. Two
 * instances with the same id therefore count as one device in sets, maps and list lookups,
 * whatever their other fields hold.
 */
package com.ixsafen.admin.blazeandroid.model;

public class InHouseDeviceModel {

    /**
     * Public, so callers can assign it directly as well as through setImageResourceId.
     */
    public int mImageResourceId;
    private String mDeviceType;
    private String mDeviceId;
    private String mDeviceName;
    private String mDeviceConnectedDate;
    /**
     * A boxed Boolean that starts null, so isChecked returns null until setChecked is called.
     * Unboxing it in a condition before then throws NullPointerException.
     */
    private Boolean mCheckBox;
    private String mRoomName;
    private String mNodeId;
    private String mRadioType;
    private String mBOneId;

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

    public void setDeviceName(String mDeviceName) {
        this.mDeviceName = mDeviceName;
    }

    public void setDeviceConnectedDate(String mDeviceConnectedDate) {
        this.mDeviceConnectedDate = mDeviceConnectedDate;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getDeviceConnectedDate() {
        return mDeviceConnectedDate;
    }

    public int getmImageResourceId() {
        return mImageResourceId;
    }

    public void setImageResourceId(int mImageResourceId) {
        this.mImageResourceId = mImageResourceId;
    }

    public void setChecked(Boolean mCheckBox) {
        this.mCheckBox = mCheckBox;
    }

    public Boolean isChecked() {
        return mCheckBox;
    }

    public void setRoomName(String mRoomName) {
        this.mRoomName = mRoomName;
    }

    public String getRoomName() {
        return mRoomName;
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
     * Matches only when both objects are InHouseDeviceModel with non-null, equal device ids. If
     * either id is null the result is false.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof InHouseDeviceModel) {
            InHouseDeviceModel m = (InHouseDeviceModel) o;
            if (m != null && m.getDeviceId() != null && this.getDeviceId() != null)
                return m.getDeviceId().equals(this.getDeviceId());
        }
        return false;
    }

    /**
     * Hashes the same id that equals compares, so equal objects land in the same bucket. A null id
     * hashes to 0.
     */
    @Override
    public int hashCode() {
        return mDeviceId != null ? mDeviceId.hashCode() : 0;
    }
}
