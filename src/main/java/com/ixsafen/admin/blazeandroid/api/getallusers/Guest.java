/*
 * Maps one guest entry from a JSON response through Gson, holding the guest's email, user id and
 * user type plus four fields named device, music, remote and security. Every field is a String
 * kept as received, and the accessors add no checks.
 */
package com.ixsafen.admin.blazeandroid.api.getallusers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Guest {

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    @SerializedName("email_id")
    @Expose
    private String emailId;
    /**
     * These four fields are plain strings with no allowed values enforced here, so any comparison
     * with String.equals must match the server's exact text, including case.
     */
    @SerializedName("device")
    @Expose
    private String device;
    @SerializedName("music")
    @Expose
    private String music;
    @SerializedName("remote")
    @Expose
    private String remote;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("security")
    @Expose
    private String security;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Declared apart from the other fields but bound only by its "user_type" key.
     */
    @SerializedName("user_type")
    @Expose
    private String userType;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }


}
