/*
 * Extends DefinitionDetails with a hub id and the hub's app version, each with a getter and a
 * setter. It adds camelCase wrappers for the inherited location name accessors, so callers can use
 * either style.
 */
package com.ixsafen.admin.blazeandroid.api.getallusers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixsafen.admin.blazeandroid.api.AddNewHub.DefinitionDetails;

/**
 * Hub definition in hub/getAllUserDetailsNew (and the local hub table): the definition details
 * plus hub id and app version.
 */
public class HubDef extends DefinitionDetails {
    /**
     * Same JSON key as HubContacts.hubId, so both types carry the same hub id from one reply.
     */
    @SerializedName("hub_id")
    @Expose
    private String hubId;
    @SerializedName("hub_app_version")
    @Expose
    private String hubAppVersion;

    public String getHubId() {
        return hubId;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public String getHubAppVersion() {
        return hubAppVersion;
    }

    public void setHubAppVersion(String hubAppVersion) {
        this.hubAppVersion = hubAppVersion;
    }

    /**
     * The camelCase accessors delegate to the inherited snake_case ones, so both read and write
     * one stored value.
     */
    public String getLocationName() {
        return getLocation_name();
    }

    public void setLocationName(String locationName) {
        setLocation_name(locationName);
    }
}
