package com.ixsafen.admin.blazeandroid.model;

import com.ixsafen.admin.blazeandroid.api.GetDevices.GetDevicesRequest;

/**
 * Body of hub/getDevicesCount.
 */
public class DeviceCountRequest extends GetDevicesRequest {
}
