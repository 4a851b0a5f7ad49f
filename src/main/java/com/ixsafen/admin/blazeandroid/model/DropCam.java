/*
 * Holds the state of one camera device and lets it cross Android component boundaries as a
 * Parcelable, while Gson annotations map several fields from JSON keys. Gson or other code fills
 * the object through the no-arg constructor and the setters. writeToParcel flattens the fields
 * into a Parcel, and CREATOR rebuilds the object through the protected Parcel constructor. That
 * constructor must read exactly the sequence writeToParcel writes, because a Parcel stores values
 * by position and carries no field names.
 */
package com.ixsafen.admin.blazeandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DropCam implements Parcelable {

    private String software_version;
    private String structure_id;
    private String where_id;
    private String name_long;
    /**
     * Booleans start as false, both on a new object and when Gson finds no matching key.
     */
    private boolean is_online;
    private boolean is_streaming;
    private boolean is_audio_output;
    private String last_is_online;
    private boolean is_video_history_enabled;
    private String web_url;
    private String app_url;
    private String last_event;
    private boolean has_sound;
    private boolean has_motion;
    private String start_time;
    private String end_time;
    private String image_url;
    private String animated_image;
    private boolean notify_me;
    private String security_mode;

    @Override
    public String toString() {
        // Builds a debug string in which string values are quoted and a null field prints inside
        // the quotes, for example name='null', while booleans print bare as true or false.
        return "DropCam{" +
                "b1_Uniq_id='" + b1_Uniq_id + '\'' +
                ", software_version='" + software_version + '\'' +
                ", structure_id='" + structure_id + '\'' +
                ", where_id='" + where_id + '\'' +
                ", name='" + name + '\'' +
                ", name_long='" + name_long + '\'' +
                ", is_online=" + is_online +
                ", is_streaming=" + is_streaming +
                ", is_audio_output=" + is_audio_output +
                ", last_is_online='" + last_is_online + '\'' +
                ", is_video_history_enabled=" + is_video_history_enabled +
                ", web_url='" + web_url + '\'' +
                ", app_url='" + app_url + '\'' +
                ", last_event='" + last_event + '\'' +
                ", has_sound=" + has_sound +
                ", has_motion=" + has_motion +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", image_url='" + image_url + '\'' +
                ", animated_image='" + animated_image + '\'' +
                ", notify_me=" + notify_me +
                ", security_mode='" + security_mode + '\'' +
                '}';
    }

    /**
     * Returns the field filled from the device_b_one_id JSON key, which is declared further down
     * with the other annotated fields.
     */
    public String getB1Uniqid() {
        return b1_Uniq_id;
    }

    public void setB1Uniqid(String b1_Uniq_id) {
        this.b1_Uniq_id = b1_Uniq_id;
    }

    public String getSoftwareVersion() {
        return software_version;
    }

    public void setSoftwareVersion(String software_version) {
        this.software_version = software_version;
    }

    public String getStructureId() {
        return structure_id;
    }

    public void setStructureId(String structure_id) {
        this.structure_id = structure_id;
    }

    public String getWhereId() {
        return where_id;
    }

    public void setWhereId(String where_id) {
        this.where_id = where_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameLong() {
        return name_long;
    }

    public void setNameLong(String name_long) {
        this.name_long = name_long;
    }

    public boolean isOnline() {
        return is_online;
    }

    public void setIsOnline(boolean is_online) {
        this.is_online = is_online;
    }

    public boolean isStreaming() {
        return is_streaming;
    }

    public void setIsStreaming(boolean is_streaming) {
        this.is_streaming = is_streaming;
    }

    public boolean isAudioOutput() {
        return is_audio_output;
    }

    public void setIsAudioOutput(boolean is_audio_output) {
        this.is_audio_output = is_audio_output;
    }

    public String getLastIsOnline() {
        return last_is_online;
    }

    public void setLastIsOnline(String last_is_online) {
        this.last_is_online = last_is_online;
    }

    public boolean isVideo_HistoryEnabled() {
        return is_video_history_enabled;
    }

    public void setIsVideoHistoryEnabled(boolean is_video_history_enabled) {
        this.is_video_history_enabled = is_video_history_enabled;
    }

    public String getWebUrl() {
        return web_url;
    }

    public void setWebUrl(String web_url) {
        this.web_url = web_url;
    }

    public String getAppUrl() {
        return app_url;
    }

    public void setAppUrl(String app_url) {
        this.app_url = app_url;
    }

    public String getLastEvent() {
        return last_event;
    }

    public void setLastEvent(String last_event) {
        this.last_event = last_event;
    }

    public boolean hasSound() {
        return has_sound;
    }

    public void setHasSound(boolean has_sound) {
        this.has_sound = has_sound;
    }

    public boolean hasMotion() {
        return has_motion;
    }

    public void setHasMotion(boolean has_motion) {
        this.has_motion = has_motion;
    }

    public String getStartTime() {
        return start_time;
    }

    public void setStartTime(String start_time) {
        this.start_time = start_time;
    }

    public String getEndTime() {
        return end_time;
    }

    public void setEndTime(String end_time) {
        this.end_time = end_time;
    }

    public String getImageUrl() {
        return image_url;
    }

    public void setImageUrl(String image_url) {
        this.image_url = image_url;
    }

    public String getAnimatedImage() {
        return animated_image;
    }

    public void setAnimatedImage(String animated_image) {
        this.animated_image = animated_image;
    }

    public boolean isNotifyMe() {
        return notify_me;
    }

    public void setNotifyMe(boolean notify_me) {
        this.notify_me = notify_me;
    }

    public String getSecurityMode() {
        return security_mode;
    }

    public void setSecurityMode(String security_mode) {
        this.security_mode = security_mode;
    }



    /**
     * The JSON key camera_id lands in deviceId, so the Java name and the wire name differ; JSON
     * built by hand for this class must use camera_id.
     */
    @SerializedName("camera_id")
    @Expose
    private String deviceId;
    @SerializedName("device_b_one_id")
    @Expose
    private String b1_Uniq_id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Unlike the snake_case keys, this key is mixed-case, and Gson matches keys case-sensitively,
     * so a key spelled access_token would not fill this field.
     */
    @SerializedName("accessToken")
    @Expose
    private String token;
    /**
     * Read as a long: a missing key leaves 0, and a value Gson cannot read as a long makes the
     * whole parse fail.
     */
    @SerializedName("expiration_date")
    @Expose
    private long expiration;


    public String getToken() {
        return token;
    }

    public long getExpiration() {
        return expiration;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Android finds this public static field by the exact name CREATOR when it unparcels.
     * createFromParcel hands off to the Parcel constructor, and newArray returns an array of the
     * requested length whose slots are all null.
     */
    public static final Creator<DropCam> CREATOR = new Creator<DropCam>() {
        @Override
        public DropCam createFromParcel(Parcel in) {
            return new DropCam(in);
        }

        @Override
        public DropCam[] newArray(int size) {
            return new DropCam[size];
        }
    };

    /**
     * Leaves every field at its default; Gson and callers that fill the object through setters
     * start from here.
     */
    public DropCam() {
    }

    /**
     * Reads strings with readString and booleans as one byte each, in the same order writeToParcel
     * writes them. Adding, removing or reordering a line here without the mirrored change there
     * shifts every later read onto the wrong value.
     */
    protected DropCam(Parcel in) {
        b1_Uniq_id = in.readString();
        software_version = in.readString();
        structure_id = in.readString();
        where_id = in.readString();
        name = in.readString();
        name_long = in.readString();
        // Any nonzero byte counts as true, so the 1 written for true reads back as true and 0
        // reads back as false.
        is_online = in.readByte() != 0;
        is_streaming = in.readByte() != 0;
        is_audio_output = in.readByte() != 0;
        last_is_online = in.readString();
        is_video_history_enabled = in.readByte() != 0;
        web_url = in.readString();
        app_url = in.readString();
        last_event = in.readString();
        has_sound = in.readByte() != 0;
        has_motion = in.readByte() != 0;
        start_time = in.readString();
        end_time = in.readString();
        image_url = in.readString();
        animated_image = in.readString();
        notify_me = in.readByte() != 0;
        security_mode = in.readString();
    }

    /**
     * Each boolean is written as byte 1 for true or 0 for false. writeString accepts null and
     * readString returns it as null, so null strings survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(b1_Uniq_id);
        dest.writeString(software_version);
        dest.writeString(structure_id);
        dest.writeString(where_id);
        dest.writeString(name);
        dest.writeString(name_long);
        dest.writeByte((byte) (is_online ? 1 : 0));
        dest.writeByte((byte) (is_streaming ? 1 : 0));
        dest.writeByte((byte) (is_audio_output ? 1 : 0));
        dest.writeString(last_is_online);
        dest.writeByte((byte) (is_video_history_enabled ? 1 : 0));
        dest.writeString(web_url);
        dest.writeString(app_url);
        dest.writeString(last_event);
        dest.writeByte((byte) (has_sound ? 1 : 0));
        dest.writeByte((byte) (has_motion ? 1 : 0));
        dest.writeString(start_time);
        dest.writeString(end_time);
        dest.writeString(image_url);
        dest.writeString(animated_image);
        dest.writeByte((byte) (notify_me ? 1 : 0));
        dest.writeString(security_mode);
    }

    /**
     * Returns 0 because the flattened form contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
