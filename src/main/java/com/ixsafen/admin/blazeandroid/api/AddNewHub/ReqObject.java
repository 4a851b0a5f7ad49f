/*
 * Gson model nested under "reqObject" in AddNewHubRequest, grouping the hub's hardware details,
 * its definition details and a list of emergency entries into one JSON object.
 */
package com.ixsafen.admin.blazeandroid.api.AddNewHub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReqObject {

    @SerializedName("hubDetails")
    @Expose
    private HubDetails hubDetails;
    @SerializedName("definitionDetails")
    @Expose
    private DefinitionDetails definitionDetails;
    /**
     * Starts as an empty list, so a new ReqObject serializes "emergencyDetails" as [] rather than
     * omitting it. getEmergencyDetails returns this same list, so callers can add to it without a
     * null check. setEmergencyDetails replaces the list and also accepts null.
     */
    @SerializedName("emergencyDetails")
    @Expose
    private List<EmergencyDetail> emergencyDetails = new ArrayList<EmergencyDetail>();

    public HubDetails getHubDetails() {
        return hubDetails;
    }

    public void setHubDetails(HubDetails hubDetails) {
        this.hubDetails = hubDetails;
    }

    public DefinitionDetails getDefinitionDetails() {
        return definitionDetails;
    }

    public void setDefinitionDetails(DefinitionDetails definitionDetails) {
        this.definitionDetails = definitionDetails;
    }

    public List<EmergencyDetail> getEmergencyDetails() {
        return emergencyDetails;
    }

    public void setEmergencyDetails(List<EmergencyDetail> emergencyDetails) {
        this.emergencyDetails = emergencyDetails;
    }
}
