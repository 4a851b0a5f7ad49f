package com.ixsafen.admin.blazeandroid.api.GetDevices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixsafen.admin.blazeandroid.model.SetStatusResponse;

/**
 * Reply of hub/getDevicesCount: how many devices the hub has.
 */
public class GetDevicesResponse extends SetStatusResponse {
    @SerializedName("count")
    @Expose
    private Integer count;

    public Integer getCount() {
        return count;
    }
}
