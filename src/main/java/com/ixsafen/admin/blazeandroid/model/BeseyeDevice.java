/*
 * Holds one device record read from or written to JSON through Gson. Each field's @SerializedName
 * fixes its JSON key, so renaming a Java field leaves the wire format alone, while changing an
 * annotation changes it. Every field also carries @Expose, which only matters when the Gson
 * instance is built to skip fields without it. All values, including token expiry, event times,
 * statuses and the thumbnail timestamp, are kept as strings, so a caller that needs numbers or
 * dates must parse them itself. A key missing from the JSON leaves its field null, and each getter
 * and setter passes its value through unchanged.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeseyeDevice {
    /**
     * The token fields sit on the same object as the device details, so anything that serializes
     * this object writes them out as well.
     */
    @SerializedName("access_token")
    @Expose
    private String access_token;

    /**
     * The JSON key is expiresin with no underscore, unlike most keys here; the value is kept as
     * received text and is not turned into a duration.
     */
    @SerializedName("expiresin")
    @Expose
    private String expiresin;

    @SerializedName("refresh_token")
    @Expose
    private String refresh_token;

    @SerializedName("device_id")
    @Expose
    private String device_id;

    @SerializedName("device_name")
    @Expose
    private String device_name;

    /**
     * The Java name differs from the JSON key device_b_one_id; Gson matches on the annotation, so
     * the key must stay spelled exactly as written.
     */
    @SerializedName("device_b_one_id")
    @Expose
    private String deviceBOneId;

    @SerializedName("room_name")
    @Expose
    private String room_name;

    /**
     * Status values are free text; nothing in this class limits them to a fixed set.
     */
    @SerializedName("motion_event_status")
    @Expose
    private String motion_event_status;

    @SerializedName("human_event_status")
    @Expose
    private String human_event_status;

    @SerializedName("motion_event_trigger_id")
    @Expose
    private String motion_event_trigger_id;

    @SerializedName("human_event_trigger_id")
    @Expose
    private String human_event_trigger_id;

    /**
     * The last trigger time and type are separate strings set independently; nothing here keeps
     * them in step, so a caller that updates one should update the other.
     */
    @SerializedName("last_event_trigger_time")
    @Expose
    private String last_event_trigger_time;

    @SerializedName("last_event_trigger_type")
    @Expose
    private String last_event_trigger_type;

    /**
     * name and device_name are distinct JSON keys mapped to distinct fields, so a record may carry
     * either, both or neither.
     */
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * vcam_id and the two thumbnail keys use camelCase Java names, and their getters follow those
     * names rather than the underscore style used above.
     */
    @SerializedName("vcam_id")
    @Expose
    private String vcamId;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("latest_thumbnail_url")
    @Expose
    private String latestThumbnailUrl;

    /**
     * The timestamp is set separately from the thumbnail URL, and nothing here ties the two values
     * together.
     */
    @SerializedName("latest_thumbnail_timestamp")
    @Expose
    private String latestThumbnailTimestamp;

    /**
     * Returns the value mapped from device_b_one_id, or null when that key was absent.
     */
    public String getDeviceBOneId() {
        return deviceBOneId;
    }

    public void setDeviceBOneId(String deviceBOneId) {
        this.deviceBOneId = deviceBOneId;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getExpiresin() {
        return expiresin;
    }

    public void setExpiresin(String expiresin) {
        this.expiresin = expiresin;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getMotion_event_status() {
        return motion_event_status;
    }

    public void setMotion_event_status(String motion_event_status) {
        this.motion_event_status = motion_event_status;
    }

    public String getHuman_event_status() {
        return human_event_status;
    }

    public void setHuman_event_status(String human_event_status) {
        this.human_event_status = human_event_status;
    }

    public String getMotion_event_trigger_id() {
        return motion_event_trigger_id;
    }

    public void setMotion_event_trigger_id(String motion_event_trigger_id) {
        this.motion_event_trigger_id = motion_event_trigger_id;
    }

    public String getHuman_event_trigger_id() {
        return human_event_trigger_id;
    }

    public void setHuman_event_trigger_id(String human_event_trigger_id) {
        this.human_event_trigger_id = human_event_trigger_id;
    }

    public String getLast_event_trigger_time() {
        return last_event_trigger_time;
    }

    public void setLast_event_trigger_time(String last_event_trigger_time) {
        this.last_event_trigger_time = last_event_trigger_time;
    }

    public String getLast_event_trigger_type() {
        return last_event_trigger_type;
    }

    public void setLast_event_trigger_type(String last_event_trigger_type) {
        this.last_event_trigger_type = last_event_trigger_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVcamId() {
        return vcamId;
    }

    public void setVcamId(String vcamId) {
        this.vcamId = vcamId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLatestThumbnailUrl() {
        return latestThumbnailUrl;
    }

    public void setLatestThumbnailUrl(String latestThumbnailUrl) {
        this.latestThumbnailUrl = latestThumbnailUrl;
    }

    public String getLatestThumbnailTimestamp() {
        return latestThumbnailTimestamp;
    }

    public void setLatestThumbnailTimestamp(String latestThumbnailTimestamp) {
        this.latestThumbnailTimestamp = latestThumbnailTimestamp;
    }

}
