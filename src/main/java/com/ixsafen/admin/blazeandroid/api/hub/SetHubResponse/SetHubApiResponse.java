/*
 * Gson fills the inherited status fields and one Data record; there are no setters.
 */
package com.ixsafen.admin.blazeandroid.api.hub.SetHubResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixsafen.admin.blazeandroid.model.SetStatusResponse;

/**
 * Reply of event/SetHubStatus: the stored hub record.
 */
public class SetHubApiResponse extends SetStatusResponse {
    /**
     * Null when the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
