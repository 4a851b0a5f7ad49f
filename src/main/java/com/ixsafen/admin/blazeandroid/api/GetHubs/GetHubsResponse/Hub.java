/*
 * Gson-mapped hub entry that pairs a hub with a user. It nests DefinitionDetails under
 * "definitionDetails", HubDetails under "hubDetails" and a list of Contact under "contacts", and
 * Gson fills the nested objects while reading this class. The accessors pass the stored references
 * in and out with no copying, so any change a caller makes to a returned object or list changes
 * this Hub.
 */
package com.ixsafen.admin.blazeandroid.api.GetHubs.GetHubsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Hub {

    /**
     * The "device", "music", "remote" and "security" values are kept as raw Strings. This class
     * gives them no meaning beyond storing them.
     */
    @SerializedName("device")
    @Expose
    private String device;

    @SerializedName("hub_id")
    @Expose
    private String hubId;

    @SerializedName("music")
    @Expose
    private String music;

    @SerializedName("remote")
    @Expose
    private String remote;

    @SerializedName("security")
    @Expose
    private String security;

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("user_type")
    @Expose
    private String userType;

    @SerializedName("user_hub_id")
    @Expose
    private String userHubId;

    /**
     * Declared as Object, so Gson picks the runtime type from the JSON: a number becomes a Double,
     * a string a String, and an object a map. Callers need to check the type before casting it.
     */
    @SerializedName("parent_id")
    @Expose
    private Object parentId;

    /**
     * A Boolean wrapper, so a missing "act_enabled" is null rather than false.
     */
    @SerializedName("act_enabled")
    @Expose
    private Boolean actEnabled;

    @SerializedName("definitionDetails")
    @Expose
    private DefinitionDetails definitionDetails;

    @SerializedName("hubDetails")
    @Expose
    private HubDetails hubDetails;

    /**
     * The field starts as an empty list. Gson builds Hub with its no-arg constructor, so a missing
     * "contacts" key leaves that empty list in place, while an explicit JSON null replaces it with
     * null.
     */
    @SerializedName("contacts")
    @Expose
    private List<Contact> contacts = new ArrayList<Contact>();

    public String getUserHubId() {
        return userHubId;
    }

    public void setUserHubId(String userHubId) {
        this.userHubId = userHubId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHubId() {
        return hubId;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public String getRemote() {
        return remote;
    }

    public void setRemote(String remote) {
        this.remote = remote;
    }

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public Object getParentId() {
        return parentId;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public Boolean getActEnabled() {
        return actEnabled;
    }

    public void setActEnabled(Boolean actEnabled) {
        this.actEnabled = actEnabled;
    }

    public DefinitionDetails getDefinitionDetails() {
        return definitionDetails;
    }

    public void setDefinitionDetails(DefinitionDetails definitionDetails) {
        this.definitionDetails = definitionDetails;
    }

    public HubDetails getHubDetails() {
        return hubDetails;
    }

    public void setHubDetails(HubDetails hubDetails) {
        this.hubDetails = hubDetails;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it edits this hub's contacts
     * directly.
     */
    public List<Contact> getContacts() {
        return contacts;
    }

    /**
     * Stores the caller's list reference as it is, and null is accepted.
     */
    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

}
