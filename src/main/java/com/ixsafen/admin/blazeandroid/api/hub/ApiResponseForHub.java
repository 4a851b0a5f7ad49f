package com.ixsafen.admin.blazeandroid.api.hub;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixsafen.admin.blazeandroid.model.SetStatusResponse;

/**
 * Reply of hub/addNewHublatest and hub/UpdateHubFullDetails. userData holds the hub's
 * hubContacts, rooms and devices; its toString() is JSON.
 */
public class ApiResponseForHub extends SetStatusResponse {
    @SerializedName("userData")
    @Expose
    private JsonObject userData;

    public JsonObject getUserData() {
        return userData;
    }
}
