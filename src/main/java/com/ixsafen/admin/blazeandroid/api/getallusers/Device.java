/*
 * Maps one device entry from a JSON response through Gson, covering its room, category, protocol,
 * name, state, radio type, notification and security settings, and lifecycle dates. The field
 * declarations are spread between the accessors, but each annotated field binds only by its
 * serialized key, and the accessors simply read and write the fields.
 */
package com.ixsafen.admin.blazeandroid.api.getallusers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Device {


    @SerializedName("room_id")
    @Expose
    private String roomId;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("category_name")
    @Expose
    private String categoryName;

    /**
     * This is an Integer wrapper, so a missing "key_count" gives null; unboxing it for arithmetic
     * or a loop bound would throw.
     */
    @SerializedName("key_count")
    @Expose
    private Integer keyCount;


    @SerializedName("protocol")
    @Expose
    private String protocol;


    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    @SerializedName("category_type")
    @Expose
    private String categoryType;
    private String hubId;

    public String getHubId() {
        return hubId;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceBOneId() {
        return deviceBOneId;
    }

    public void setDeviceBOneId(String deviceBOneId) {
        this.deviceBOneId = deviceBOneId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * The state is the raw string from the response; no values are checked or converted here.
     */
    public String getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    public String getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public void setDeviceCreateDate(String deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    /**
     * The delete date and deleted-by fields are Object-typed, so Gson gives null, a String, a
     * Double or a map depending on the JSON; check the type before casting.
     */
    public Object getDeviceDeleteDate() {
        return deviceDeleteDate;
    }

    public void setDeviceDeleteDate(Object deviceDeleteDate) {
        this.deviceDeleteDate = deviceDeleteDate;
    }

    public Object getDeviceDeletedBy() {
        return deviceDeletedBy;
    }

    public void setDeviceDeletedBy(Object deviceDeletedBy) {
        this.deviceDeletedBy = deviceDeletedBy;
    }

    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("device_b_one_id")
    @Expose
    private String deviceBOneId;


    @SerializedName("device_name")
    @Expose
    private String deviceName;
    @SerializedName("device_state")
    @Expose
    private String deviceState;
    @SerializedName("device_create_date")
    @Expose
    private String deviceCreateDate;
    @SerializedName("device_delete_date")
    @Expose
    private Object deviceDeleteDate;
    @SerializedName("device_deleted_by")
    @Expose
    private Object deviceDeletedBy;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Returns null rather than false when "notify_me" is absent.
     */
    public Boolean getNotifyMe() {
        return notifyMe;
    }

    public void setNotifyMe(Boolean notifyMe) {
        this.notifyMe = notifyMe;
    }

    public String getSecurityMode() {
        return securityMode;
    }

    public void setSecurityMode(String securityMode) {
        this.securityMode = securityMode;
    }

    @SerializedName("notify_me")
    @Expose
    private Boolean notifyMe;
    @SerializedName("security_mode")
    @Expose
    private String securityMode;

    public Integer getKeyCount() {
        return keyCount;
    }

    public void setKeyCount(Integer keyCount) {
        this.keyCount = keyCount;
    }


    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * The radio type, like the protocol and category type, is kept as an unchecked string.
     */
    @SerializedName("device_radio_type")
    @Expose
    private String deviceRadioType;

    public String getDeviceRadioType() {
        return deviceRadioType;
    }

    public void setDeviceRadioType(String deviceRadioType) {
        this.deviceRadioType = deviceRadioType;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * The room name comes with room_id in the same entry; nothing here checks that the two agree.
     */
    @SerializedName("room_name")
    @Expose
    private String roomName;



}
