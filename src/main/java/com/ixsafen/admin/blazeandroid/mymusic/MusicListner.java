/*
 * Gets the new device id after an add, then reset after status success.
 */
package com.ixsafen.admin.blazeandroid.mymusic;

public interface MusicListner {
    void saveToDB (String deviceId);

    void reset();
}
