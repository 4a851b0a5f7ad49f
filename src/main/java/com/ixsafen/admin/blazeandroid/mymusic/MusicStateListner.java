/*
 * Receives a refreshed list of SonosDeviceInfo objects, or one device whose state changed.
 */
package com.ixsafen.admin.blazeandroid.mymusic;

import com.ixsafen.admin.blazeandroid.sonos.SonosDeviceInfo;

import java.util.ArrayList;

public interface MusicStateListner {
    void refreshListener(ArrayList<SonosDeviceInfo> mSonosDeviceInfo);

    void onStateChanged(SonosDeviceInfo deviceInfo);
}
