package com.ixsafen.admin.blazeandroid.model;

/**
 * One line of a lock history, with its time for sorting.
 */
public class LockHistory extends DeviceHistory {
    private long mTimeStamp;

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setmTimeStamp(long mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }
}
