/*
 * Holds one emergency contact's name, mobile number, email and ids, and supports standard Java
 * serialization so it can be passed or stored as a Serializable. Setters store values exactly as
 * given. Every getter returns an empty string in place of any stored value that
 * BOneCore.isStringNotEmpty rejects.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.ixsafen.admin.blazeandroid.core.BOneCore;

import java.io.Serializable;

public class EmergencyContact implements Serializable {

    private String firstname;
    private String lastname;
    private String mobile;
    private String parentId;
    private String emailId;
    private String hubid;
    private String contactId;

    public String getFirstname() {
        // Only the returned value is replaced; the field itself is left untouched, so Java
        // serialization still writes whatever the setter stored.
        return BOneCore.isStringNotEmpty(firstname) ? firstname : "";
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return BOneCore.isStringNotEmpty(lastname) ? lastname : "";
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getMobile() {
        return BOneCore.isStringNotEmpty(mobile) ? mobile : "";
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getParentId() {
        return BOneCore.isStringNotEmpty(parentId) ? parentId : "";
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getEmailId() {
        return BOneCore.isStringNotEmpty(emailId) ? emailId : "";
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getHubid() {
        return BOneCore.isStringNotEmpty(hubid) ? hubid : "";
    }

    public void setHubid(String hubid) {
        this.hubid = hubid;
    }

    public String getContactId() {
        return BOneCore.isStringNotEmpty(contactId) ? contactId : "";
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }
}
