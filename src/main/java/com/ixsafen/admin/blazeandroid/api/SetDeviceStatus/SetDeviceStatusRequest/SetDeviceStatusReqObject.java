package com.ixsafen.admin.blazeandroid.api.SetDeviceStatus.SetDeviceStatusRequest;

/**
 * The reqObject of a SetDeviceStatusRequest; no caller fills it.
 */
public class SetDeviceStatusReqObject {
}
