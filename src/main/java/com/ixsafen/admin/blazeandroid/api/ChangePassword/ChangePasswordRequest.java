/*
 * A write-only body that callers fill through setters before Gson serializes it. It carries the
 * session identity (user, session, device token, origin) and both the current and the new
 * password.
 */
package com.ixsafen.admin.blazeandroid.api.ChangePassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of user/changePassword.
 */
public class ChangePasswordRequest {
    /**
     * With Gson's default settings, a field left null is omitted from the JSON rather than sent as
     * null.
     */
    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("app_device_token_id")
    @Expose
    private String app_device_token_id;
    @SerializedName("origin_id")
    @Expose
    private String origin_id;
    /**
     * currentPassword is the old password being checked; password below is the new one to store.
     */
    @SerializedName("currentPassword")
    @Expose
    private String currentPassword;
    @SerializedName("password")
    @Expose
    private String password;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setApp_device_token_id(String app_device_token_id) {
        this.app_device_token_id = app_device_token_id;
    }

    public void setOrigin_id(String origin_id) {
        this.origin_id = origin_id;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
