/*
 * Gson-mapped descriptive data for a hub: model number, manufacturing date, software version and
 * install dates, all stored as plain Strings with no parsing. It is reached through
 * Hub.getHubDetails, and each getter or setter just reads or writes its own field.
 */
package com.ixsafen.admin.blazeandroid.api.GetHubs.GetHubsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HubDetails {

    @SerializedName("model_no")
    @Expose
    private String modelNo;

    /**
     * The dates are kept as the text the server sends. No format is checked here, so any
     * comparison or display formatting has to parse the text first.
     */
    @SerializedName("date_of_mfg")
    @Expose
    private String dateOfMfg;

    /**
     * The version is a String, so comparing two values as text does not follow numeric order.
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

    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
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

}
