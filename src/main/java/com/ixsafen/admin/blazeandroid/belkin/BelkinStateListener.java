/*
 * Reports Wemo changes: one device's new state through onStateChanged, and a whole device list
 * through refreshListener.
 */
package com.ixsafen.admin.blazeandroid.belkin;

import com.belkin.wemo.localsdk.WeMoDevice;

import java.util.ArrayList;

public interface BelkinStateListener {

    public void onStateChanged(com.belkin.wemo.localsdk.WeMoDevice device);

    public void refreshListener(ArrayList<WeMoDevice> arr);
}
