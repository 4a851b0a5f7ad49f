/*
 * Receives discovery results: speakers as SonosDeviceInfo and bridges as BridgeModel.
 */
package com.ixsafen.admin.blazeandroid.sonos;

import com.ixsafen.admin.blazeandroid.model.LightsModel.BridgeModel;

public interface  SonosDeviceDiscoveryInterface{
    void onDeviceDiscovered(SonosDeviceInfo localDevice);
    void onPhilipsDeviceDescovey(BridgeModel bridgeModel);
}
