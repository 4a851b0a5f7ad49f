/*
 * Request body for adding a device, mapped by Gson: each camelCase field is written under the
 * snake_case key in its @SerializedName, for example deviceBOneId as device_b_one_id. Every field
 * carries @Expose, so none is dropped when Gson is built to require that annotation. The class
 * does no checking of its own; the caller fills the fields through the setters before
 * serialization.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddDeviceRequest {
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Unlike the other keys, this one stays camelCase as sessionId, so the JSON key and the field
     * name match.
     */
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("app_device_token_id")
    @Expose
    private String appDeviceTokenId;
    @SerializedName("hub_id")
    @Expose
    private String hubId;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    /**
     * originId and keyCount are Integer rather than int, so an unset value stays null and default
     * Gson leaves the key out of the JSON instead of writing 0.
     */
    @SerializedName("origin_id")
    @Expose
    private Integer originId;
    @SerializedName("device_b_one_id")
    @Expose
    private String deviceBOneId;
    @SerializedName("device_name")
    @Expose
    private String deviceName;
    @SerializedName("room_id")
    @Expose
    private String roomId;
    @SerializedName("key_count")
    @Expose
    private Integer keyCount;
    /**
     * protocol is a free String; no set of accepted values is enforced here.
     */
    @SerializedName("protocol")
    @Expose
    private String protocol;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppDeviceTokenId() {
        return appDeviceTokenId;
    }

    public void setAppDeviceTokenId(String appDeviceTokenId) {
        this.appDeviceTokenId = appDeviceTokenId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getHubId() {
        return hubId;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getOriginId() {
        return originId;
    }

    public void setOriginId(Integer originId) {
        this.originId = originId;
    }

    public String getDeviceBOneId() {
        return deviceBOneId;
    }

    public void setDeviceBOneId(String deviceBOneId) {
        this.deviceBOneId = deviceBOneId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public Integer getKeyCount() {
        return keyCount;
    }

    public void setKeyCount(Integer keyCount) {
        this.keyCount = keyCount;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
}
