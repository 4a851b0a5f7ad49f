/*
 * Callback that receives a toggle button and its new checked state.
 */
package com.ixsafen.admin.blazeandroid.energymanagement;

import android.widget.CompoundButton;

public interface DeviceStateChangeListener{
    void onDeviceStateChanged(CompoundButton buttonView, boolean isChecked);
}
