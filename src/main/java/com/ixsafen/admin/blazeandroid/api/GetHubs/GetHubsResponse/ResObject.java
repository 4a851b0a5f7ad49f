/*
 * Holds only the hubs list and has no setters, so Gson alone fills it.
 */
package com.ixsafen.admin.blazeandroid.api.GetHubs.GetHubsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The hubs of a hub/getHubs reply.
 */
public class ResObject {
    /**
     * Null when the key is absent, and empty when the cloud sends an empty array.
     */
    @SerializedName("hubs")
    @Expose
    private List<Hub> hubs;

    public List<Hub> getHubs() {
        return hubs;
    }
}
