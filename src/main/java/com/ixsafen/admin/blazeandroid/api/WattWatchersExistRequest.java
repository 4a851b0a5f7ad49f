/*
 * Holds request fields for checking a device by user, session, device token, origin, hub, category
 * and serial number. @SerializedName fixes each JSON key, so userId is written as user_id and
 * appDeviceTokenId as app_device_token_id. @Expose only matters when Gson is built to exclude
 * fields without it. In that mode all seven fields are still included.
 */
package com.ixsafen.admin.blazeandroid.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WattWatchersExistRequest {
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("app_device_token_id")
    @Expose
    private String appDeviceTokenId;
    @SerializedName("origin_id")
    @Expose
    private Integer originId;
    @SerializedName("hub_id")
    @Expose
    private String hubId;
    /**
     * These two fields keep snake_case Java names, so their accessors read getCategory_id and
     * getSerial_number.
     */
    @SerializedName("category_id")
    @Expose
    private String category_id;
    @SerializedName("serial_number")
    @Expose
    private String serial_number;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAppDeviceTokenId() {
        return appDeviceTokenId;
    }

    public void setAppDeviceTokenId(String appDeviceTokenId) {
        this.appDeviceTokenId = appDeviceTokenId;
    }

    public Integer getOriginId() {
        return originId;
    }

    public void setOriginId(Integer originId) {
        this.originId = originId;
    }

    public String getHubId() {
        return hubId;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }
}
