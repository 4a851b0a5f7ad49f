/*
 * Gson model for the "hubDetails" part of a ReqObject: the hub's model number, manufacture date,
 * software version and software install date.
 */
package com.ixsafen.admin.blazeandroid.api.AddNewHub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HubDetails {

    @SerializedName("model_no")
    @Expose
    private String modelNo;
    /**
     * Both dates are plain strings sent exactly as set. No parsing or format check happens here,
     * so their format is whatever the caller puts in.
     */
    @SerializedName("date_of_mfg")
    @Expose
    private String dateOfMfg;
    @SerializedName("software_version")
    @Expose
    private String softwareVersion;
    @SerializedName("software_install_date")
    @Expose
    private String softwareInstallDate;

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

}
