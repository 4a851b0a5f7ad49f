package com.ixsafen.admin.blazeandroid.interfaces;

import com.ixsafen.admin.blazeandroid.model.DeviceHistory;

import java.util.ArrayList;

/**
 * Receives a device's last states from the cloud.
 */
public interface GetLastNStatesListener {
    void updateLastNStates(ArrayList<DeviceHistory> lastNStates);
}
