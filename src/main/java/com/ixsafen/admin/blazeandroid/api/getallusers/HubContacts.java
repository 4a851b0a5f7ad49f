/*
 * Adds the hub id to the inherited contact fields. It also offers a camelCase alias for the
 * inherited contact id getter.
 */
package com.ixsafen.admin.blazeandroid.api.getallusers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixsafen.admin.blazeandroid.api.AddNewHub.EmergencyDetail;

/**
 * Emergency contact of a hub in hub/getAllUserDetailsNew.
 */
public class HubContacts extends EmergencyDetail {
    @SerializedName("hub_id")
    @Expose
    private String hubId;

    public String getHubId() {
        return hubId;
    }

    /**
     * Delegates to the inherited getHub_contact_id, so both names return the same value.
     */
    public String getHubContactId() {
        return getHub_contact_id();
    }
}
