/*
 * Callback contract with one method for a device selection and one for a long-press selection,
 * each given the chosen device model.
 */
package com.ixsafen.admin.blazeandroid.mydevices;

import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;

public interface DeviceSelectionListener {
    void onDeviceSelected(ConnectedDeviceModel connectedDeviceModel);

    void onLongPressDeviceSelected(ConnectedDeviceModel connectedDeviceModel);
}
