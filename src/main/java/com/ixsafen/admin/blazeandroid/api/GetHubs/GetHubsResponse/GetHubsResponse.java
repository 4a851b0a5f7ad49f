/*
 * Gson fills the inherited status fields and one nested object, and the hub list sits inside that
 * object.
 */
package com.ixsafen.admin.blazeandroid.api.GetHubs.GetHubsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixsafen.admin.blazeandroid.model.SetStatusResponse;

/**
 * Reply of hub/getHubs.
 */
public class GetHubsResponse extends SetStatusResponse {
    /**
     * Null when the reply omits resObject; callers must check it before calling getHubs.
     */
    @SerializedName("resObject")
    @Expose
    private ResObject resObject;

    public ResObject getResObject() {
        return resObject;
    }
}
