/*
 * Gson maps the emergency contact's JSON keys to four text fields, each with a getter and a
 * setter. HubContacts extends it to read contacts from replies, and the setters let the same shape
 * be filled for outgoing bodies.
 */
package com.ixsafen.admin.blazeandroid.api.AddNewHub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Emergency contact of a hub as the cloud sends and takes it.
 */
public class EmergencyDetail {
    @SerializedName("emergency_name")
    @Expose
    private String emergencyName;
    @SerializedName("emergency_phone")
    @Expose
    private String emergencyPhone;
    @SerializedName("emergency_email")
    @Expose
    private String emergencyEmail;
    /**
     * The contact id keeps its snake_case Java name; HubContacts also exposes it through the
     * camelCase getHubContactId.
     */
    @SerializedName("hub_contact_id")
    @Expose
    private String hub_contact_id;

    public String getEmergencyName() {
        return emergencyName;
    }

    public void setEmergencyName(String emergencyName) {
        this.emergencyName = emergencyName;
    }

    public String getEmergencyPhone() {
        return emergencyPhone;
    }

    public void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
    }

    public String getEmergencyEmail() {
        return emergencyEmail;
    }

    public void setEmergencyEmail(String emergencyEmail) {
        this.emergencyEmail = emergencyEmail;
    }

    public String getHub_contact_id() {
        return hub_contact_id;
    }

    public void setHub_contact_id(String hub_contact_id) {
        this.hub_contact_id = hub_contact_id;
    }
}
