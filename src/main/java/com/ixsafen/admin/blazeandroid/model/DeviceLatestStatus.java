/*
 * Holds a device's latest status, last connection time and battery health as three text values,
 * read and set through plain accessors. The getters drop the m prefix of the field names.
 */
package com.ixsafen.admin.blazeandroid.model;

public class DeviceLatestStatus {
    private String mStatus;
    private String mLast_connection;
    private String mBattery_health;

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public String getLast_connection() {
        return mLast_connection;
    }

    public void setLast_connection(String mLast_connection) {
        this.mLast_connection = mLast_connection;
    }

    public String getBattery_health() {
        return mBattery_health;
    }

    public void setBattery_health(String mBattery_health) {
        this.mBattery_health = mBattery_health;
    }
}
