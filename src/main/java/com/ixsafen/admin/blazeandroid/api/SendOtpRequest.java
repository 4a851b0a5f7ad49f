/*
 * Holds the body for BOneService.sendOtp: user, device token, session, origin and hub identifiers.
 * There are no naming annotations, so a field-name-based serializer such as Gson writes the keys
 * exactly as spelled, mixing user_id with sessionId.
 */
package com.ixsafen.admin.blazeandroid.api;

public class SendOtpRequest {

    private String user_id;

    private String app_device_token_id;

    /**
     * Every field stays null until its setter is called. The class has no checks or defaults.
     */
    private String sessionId;
    private String origin_id;
    private String hub_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getApp_device_token_id() {
        return app_device_token_id;
    }

    public void setApp_device_token_id(String app_device_token_id) {
        this.app_device_token_id = app_device_token_id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getOrigin_id() {
        return origin_id;
    }

    public void setOrigin_id(String origin_id) {
        this.origin_id = origin_id;
    }

    public String getHub_id() {
        return hub_id;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }
}
