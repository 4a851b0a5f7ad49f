/*
 * Gson fills the inherited status fields and a list of status records; there are no setters.
 */
package com.ixsafen.admin.blazeandroid.api.GetHubStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixsafen.admin.blazeandroid.model.SetStatusResponse;
import java.util.List;

/**
 * Reply of event/getHubStatus: the hub's status records.
 */
public class GetHubStatusResponse extends SetStatusResponse {
    /**
     * Null, not empty, when the reply has no data key, so check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }
}
