/*
 * Describes a hub with two sets of fields: nine annotated with @SerializedName and @Expose, which
 * Gson maps to snake_case JSON keys, and six plain hub_* and add_hub_status strings plus a
 * transient boolean. It is also Parcelable, but writeToParcel and the Parcel constructor carry
 * only five fields: hubId, model_no, date_of_mfg, software_version and software_install_date.
 * After a parcel round trip every other String is null, originId is null and addHubStatus is
 * false. CREATOR rebuilds instances from that five-field form.
 */
package com.ixsafen.admin.blazeandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BOneHubMaster implements Parcelable {
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("app_device_token_id")
    @Expose
    private String appDeviceTokenId;
    @SerializedName("hub_id")
    @Expose
    private String hubId;
    @SerializedName("origin_id")
    @Expose
    private Integer originId;
    @SerializedName("model_no")
    @Expose
    private String model_no;
    @SerializedName("date_of_mfg")
    @Expose
    private String date_of_mfg;
    @SerializedName("software_version")
    @Expose
    private String software_version;
    @SerializedName("software_install_date")
    @Expose
    private String software_install_date;

    /**
     * These fields have no annotations, so Gson maps them by their own names, for example hub_name
     * as hub_name. A Gson built with excludeFieldsWithoutExposeAnnotation skips them entirely.
     */
    private String hub_name;
    private String hub_description;
    private String hub_parent_id;
    private String hub_serve_type;
    private String add_hub_status;
    private String hub_install_date;
    /**
     * transient keeps Gson from reading or writing it, so it exists only in memory. It is separate
     * from the add_hub_status String above, and no method in this class keeps the two in step.
     */
    private transient boolean addHubStatus;

    public String getHub_install_date() {
        return hub_install_date;
    }

    public void setHub_install_date(String hub_install_date) {
        this.hub_install_date = hub_install_date;
    }

    public String getAdd_hub_status() {
        return add_hub_status;
    }

    public void setAdd_hub_status(String add_hub_status) {
        this.add_hub_status = add_hub_status;
    }

    public String getHub_parent_id() {
        return hub_parent_id;
    }

    public void setHub_parent_id(String hub_parent_id) {
        this.hub_parent_id = hub_parent_id;
    }

    public String getHub_serve_type() {
        return hub_serve_type;
    }

    public void setHub_serve_type(String hub_serve_type) {
        this.hub_serve_type = hub_serve_type;
    }

    public String getHub_description() {
        return hub_description;
    }

    public void setHub_description(String hub_description) {
        this.hub_description = hub_description;
    }

    public String getHub_name() {
        return hub_name;
    }

    public void setHub_name(String hub_name) {
        this.hub_name = hub_name;
    }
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

    public String getHubId() {
        return hubId;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public Integer getOriginId() {
        return originId;
    }

    public void setOriginId(Integer originId) {
        this.originId = originId;
    }

    public String getModel_no() {
        return model_no;
    }

    public void setModel_no(String model_no) {
        this.model_no = model_no;
    }

    public String getDate_of_mfg() {
        return date_of_mfg;
    }

    public void setDate_of_mfg(String date_of_mfg) {
        this.date_of_mfg = date_of_mfg;
    }

    public String getSoftware_version() {
        return software_version;
    }

    public void setSoftware_version(String software_version) {
        this.software_version = software_version;
    }

    public String getSoftware_install_date() {
        return software_install_date;
    }

    public void setSoftware_install_date(String software_install_date) {
        this.software_install_date = software_install_date;
    }

    public boolean getAddHubStatus() {
        return addHubStatus;
    }

    public void setAddHubStatus(boolean s) {
        addHubStatus = s;
    }

    /**
     * Fields start null and addHubStatus starts false until set.
     */
    public BOneHubMaster() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes five strings in a fixed order that the Parcel constructor must read back identically.
     * Adding a field here without adding the matching read at the same position shifts every later
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(hubId);
        dest.writeString(model_no);
        dest.writeString(date_of_mfg);
        dest.writeString(software_version);
        dest.writeString(software_install_date);
    }

    /**
     * Reads the five strings in the order writeToParcel wrote them, so the second string goes to
     * model_no; every field not read here keeps its default.
     */
    protected BOneHubMaster(Parcel in) {

        hubId = in.readString();
        model_no = in.readString();
        date_of_mfg = in.readString();
        software_version = in.readString();
        software_install_date = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<BOneHubMaster> CREATOR = new Parcelable.Creator<BOneHubMaster>() {
        @Override
        public BOneHubMaster createFromParcel(Parcel in) {
            return new BOneHubMaster(in);
        }

        @Override
        public BOneHubMaster[] newArray(int size) {
            return new BOneHubMaster[size];
        }
    };
}
