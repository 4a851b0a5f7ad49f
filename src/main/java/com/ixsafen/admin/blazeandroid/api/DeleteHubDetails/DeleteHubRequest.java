/*
 * Request body for deleting a hub: user, device token, session, origin and hub ids plus an otp
 * value, all strings. There are no annotations, so Gson writes each field under its own name,
 * snake_case or camelCase as declared.
 */
package com.ixsafen.admin.blazeandroid.api.DeleteHubDetails;

public class DeleteHubRequest {
    private String user_id;

    private String app_device_token_id;

    private String sessionId;

    /**
     * A String here, so origin_id goes out as a quoted JSON string. AddNewHubRequest and
     * GetDevicesRequest hold origin_id as an Integer and send a number.
     */
    private String origin_id;

    private String otp;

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

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getHub_id() {
        return hub_id;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }


}
