package com.ixsafen.admin.blazeandroid.api.SetDeviceStatus.SetDeviceStatusResponse;

import com.ixsafen.admin.blazeandroid.model.SetStatusResponse;

/**
 * Reply of event/SetStatus for a SetDeviceStatusRequest.
 */
public class SetDeviceStatusResponse extends SetStatusResponse {
}
