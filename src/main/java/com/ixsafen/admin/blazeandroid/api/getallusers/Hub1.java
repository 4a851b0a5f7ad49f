/*
 * Maps a hub record from JSON through Gson: its identifiers, model, password, manufacture and
 * install dates, software and app versions, and status with its date. Every field is a String with
 * a plain getter and setter, so dates and versions reach callers exactly as the server wrote them.
 */
package com.ixsafen.admin.blazeandroid.api.getallusers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Hub1 {

    /**
     * Two identifiers are mapped, "id" and "hub_id"; they are separate fields and nothing here
     * keeps them equal.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("hub_id")
    @Expose
    private String hubId;

    @SerializedName("model_no")
    @Expose
    private String modelNo;

    @SerializedName("password")
    @Expose
    private String password;
    /**
     * All date fields are Strings, so Gson never parses them; any date comparison or formatting
     * must parse them first, and a malformed value only fails at that point.
     */
    @SerializedName("date_of_mfg")
    @Expose
    private String dateOfMfg;

    /**
     * Versions are also Strings, so compare them by their parsed numeric parts; plain string
     * comparison puts "10" before "9".
     */
    @SerializedName("software_version")
    @Expose
    private String softwareVersion;
    @SerializedName("software_install_date")
    @Expose
    private String softwareInstallDate;

    @SerializedName("hub_install_date")
    @Expose
    private String hubInstallDate;


    /**
     * The status holds the server's raw text, and hubStatusDate is stored separately, so updating
     * one does not change the other.
     */
    @SerializedName("hub_status")
    @Expose
    private String hubStatus;



    @SerializedName("hub_status_date")
    @Expose
    private String hubStatusDate;


    @SerializedName("hub_app_version")
    @Expose
    private String hubAppVersion;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHubId() {
        return hubId;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDateOfMfg() {
        return dateOfMfg;
    }

    public void setDateOfMfg(String dateOfMfg) {
        this.dateOfMfg = dateOfMfg;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getSoftwareInstallDate() {
        return softwareInstallDate;
    }

    public void setSoftwareInstallDate(String softwareInstallDate) {
        this.softwareInstallDate = softwareInstallDate;
    }

    public String getHubInstallDate() {
        return hubInstallDate;
    }

    public void setHubInstallDate(String hubInstallDate) {
        this.hubInstallDate = hubInstallDate;
    }

    public String getHubStatus() {
        return hubStatus;
    }

    public void setHubStatus(String hubStatus) {
        this.hubStatus = hubStatus;
    }

    public String getHubStatusDate() {
        return hubStatusDate;
    }

    public void setHubStatusDate(String hubStatusDate) {
        this.hubStatusDate = hubStatusDate;
    }

    public String getHubAppVersion() {
        return hubAppVersion;
    }

    public void setHubAppVersion(String hubAppVersion) {
        this.hubAppVersion = hubAppVersion;
    }
}
