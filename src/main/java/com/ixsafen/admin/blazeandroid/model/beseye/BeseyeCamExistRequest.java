/*
 * Gson data object for the camera-existence request. Each private field carries @SerializedName,
 * which fixes its JSON key to the given string, and @Expose, which keeps it in the output even
 * when Gson is built to skip fields without that annotation. Callers fill it through the setters
 * and hand it to Gson to serialize.
 */
package com.ixsafen.admin.blazeandroid.model.beseye;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeseyeCamExistRequest {

    @SerializedName("user_id")
    @Expose
    private String user_id;

    @SerializedName("sessionId")
    @Expose
    private String sessionId;

    @SerializedName("app_device_token_id")
    @Expose
    private String app_device_token_id;

    /**
     * Boxed Integer rather than int, so it stays null until set, and Gson leaves null fields out
     * of its output unless serializeNulls is enabled.
     */
    @SerializedName("origin_id")
    @Expose
    private Integer origin_id;

    @SerializedName("hub_id")
    @Expose
    private String hub_id;

    @SerializedName("unique_cam_id")
    @Expose
    private String unique_cam_id;


    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getApp_device_token_id() {
        return app_device_token_id;
    }

    public void setApp_device_token_id(String app_device_token_id) {
        this.app_device_token_id = app_device_token_id;
    }

    public Integer getOrigin_id() {
        return origin_id;
    }

    public void setOrigin_id(Integer origin_id) {
        this.origin_id = origin_id;
    }

    public String getHub_id() {
        return hub_id;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }

    public String getUnique_cam_id() {
        return unique_cam_id;
    }

    public void setUnique_cam_id(String unique_cam_id) {
        this.unique_cam_id = unique_cam_id;
    }
}
