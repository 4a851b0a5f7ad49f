/*
 * Maps one event record from JSON through Gson, tying each field to a JSON key with
 * @SerializedName. The event body is nested as an EventObj, which Gson fills by the same rules.
 * Times are kept as strings and origin_id as a boxed Integer, so an absent key leaves null rather
 * than 0. Each getter and setter passes its value through unchanged.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("hub_id")
    @Expose
    private String hubId;

    @SerializedName("device_b_one_id")
    @Expose
    private String deviceBOneId;

    /**
     * This is an Integer rather than an int, so a missing origin_id stays distinguishable from
     * zero; unboxing a null value throws NullPointerException.
     */
    @SerializedName("origin_id")
    @Expose
    private Integer originId;

    @SerializedName("device_id")
    @Expose
    private String deviceId;

    @SerializedName("eventObj")
    @Expose
    private EventObj eventObj;

    @SerializedName("timestamp")
    @Expose
    private String timestamp;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("modified_at")
    @Expose
    private String modifiedAt;

    @SerializedName("event_status")
    @Expose
    private String eventStatus;

    /**
     * The _id key maps to a field named Id with a capital letter, and getId and setId are its
     * accessors. Gson uses the annotation, not the field name, to find the key.
     */
    @SerializedName("_id")
    @Expose
    private String Id;

    public String getHubId() {
        return hubId;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }


    public String getDeviceBOneId() {
        return deviceBOneId;
    }

    public void setDeviceBOneId(String deviceBOneId) {
        this.deviceBOneId = deviceBOneId;
    }

    public Integer getOriginId() {
        return originId;
    }

    public void setOriginId(Integer originId) {
        this.originId = originId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public EventObj getEventObj() {
        return eventObj;
    }

    public void setEventObj(EventObj eventObj) {
        this.eventObj = eventObj;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

}
