/*
 * Holds one light group's state and command values as mutable fields and lets Android pass it
 * between components as a Parcel. writeToParcel writes all 27 fields in a fixed order, and the
 * Parcel constructor, called from CREATOR, reads them back in the same order, so both lists must
 * change together. Unlike the bridge class, username here is an ordinary field and is written to
 * the Parcel. Brightness, hue, saturation, colour temperature and xy each have a plain value and a
 * separate *_inc value, and nothing in this class combines the two.
 */
package com.ixsafen.admin.blazeandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PhilipsHueGroups implements Parcelable {
    private String b1Uniq_ID;
    private String ipaddress;
    private String username;
    private String name;
    private String roomName;
    private String type;
    private String modelid;
    private String uniqueid;
    /**
     * on is a String, not a boolean. isOn returns it unchanged, and it is parcelled with
     * writeString, so any text, including null, round-trips as is.
     */
    private String on;
    private int bri;
    private int hue;
    private int sat;
    /**
     * xy is a single float, while xyAsString holds a separate string. Each setter leaves the other
     * field untouched, so the two can disagree unless both are set.
     */
    private float xy;
    private int ct;
    private String alert;
    private String effect;
    private String scene;
    private String lights;
    /**
     * transitiontime is a String here, parcelled with writeString and readString.
     */
    private String transitiontime;

    private String action;

    /**
     * The increment fields have no range checks. They are written right after action in the order
     * bri, sat, hue, ct, xy, which differs from the order of the base values; only the match
     * between the read and write lists matters.
     */
    private int bri_inc;
    private int sat_inc;
    private int hue_inc;
    private int ct_inc;
    private float xy_inc;
    /**
     * groupId and xyAsString are the last two entries in both Parcel lists.
     */
    private String groupId;
    private String xyAsString;

    public String getB1Uniq_ID() {
        return b1Uniq_ID;
    }

    public void setB1Uniq_ID(String b1Uniq_ID) {
        this.b1Uniq_ID = b1Uniq_ID;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public String isOn() {
        return on;
    }

    public void setOn(String on) {
        this.on = on;
    }

    public int getBri() {
        return bri;
    }

    public void setBri(int bri) {
        this.bri = bri;
    }

    public int getHue() {
        return hue;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    public int getSat() {
        return sat;
    }

    public void setSat(int sat) {
        this.sat = sat;
    }

    public float getXy() {
        return xy;
    }

    public void setXy(float xy) {
        this.xy = xy;
    }

    public int getCt() {
        return ct;
    }

    public void setCt(int ct) {
        this.ct = ct;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getLights() {
        return lights;
    }

    public void setLights(String lights) {
        this.lights = lights;
    }

    public String getTransitiontime() {
        return transitiontime;
    }

    public void setTransitiontime(String transitiontime) {
        this.transitiontime = transitiontime;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getBri_inc() {
        return bri_inc;
    }

    public void setBri_inc(int bri_inc) {
        this.bri_inc = bri_inc;
    }

    public int getSat_inc() {
        return sat_inc;
    }

    public void setSat_inc(int sat_inc) {
        this.sat_inc = sat_inc;
    }

    public int getHue_inc() {
        return hue_inc;
    }

    public void setHue_inc(int hue_inc) {
        this.hue_inc = hue_inc;
    }

    public int getCt_inc() {
        return ct_inc;
    }

    public void setCt_inc(int ct_inc) {
        this.ct_inc = ct_inc;
    }

    public float getXy_inc() {
        return xy_inc;
    }

    public void setXy_inc(float xy_inc) {
        this.xy_inc = xy_inc;
    }

    @Override
    public String toString() {
        // Prints all 27 fields, username included, so anything logged with it carries that value.
        return "PhilipsHueGroups{" +
                "b1Uniq_ID='" + b1Uniq_ID + '\'' +
                ", ipaddress='" + ipaddress + '\'' +
                ", username='" + username + '\'' +
                ", name='" + name + '\'' +
                ", roomName='" + roomName + '\'' +
                ", type='" + type + '\'' +
                ", modelid='" + modelid + '\'' +
                ", uniqueid='" + uniqueid + '\'' +
                ", on=" + on +
                ", bri=" + bri +
                ", hue=" + hue +
                ", sat=" + sat +
                ", xy=" + xy +
                ", ct=" + ct +
                ", alert='" + alert + '\'' +
                ", effect='" + effect + '\'' +
                ", scene='" + scene + '\'' +
                ", lights='" + lights + '\'' +
                ", transitiontime='" + transitiontime + '\'' +
                ", action='" + action + '\'' +
                ", bri_inc=" + bri_inc +
                ", sat_inc=" + sat_inc +
                ", hue_inc=" + hue_inc +
                ", ct_inc=" + ct_inc +
                ", xy_inc=" + xy_inc +
                ", groupId=" + groupId +
                ", xyasstring=" + xyAsString +
                '}';
    }

    /**
     * Leaves strings null, ints 0 and floats 0.0 until the setters are called.
     */
    public PhilipsHueGroups() {
    }

    /**
     * Reads fields back in the exact order writeToParcel wrote them, because a Parcel holds values
     * by position only. For example, if bri=200 and hue=10000 were written, reading hue before bri
     * would give hue=200 and bri=10000 with no error.
     */
    protected PhilipsHueGroups(Parcel in) {
        b1Uniq_ID = in.readString();
        ipaddress = in.readString();
        username = in.readString();
        name = in.readString();
        roomName = in.readString();
        type = in.readString();
        modelid = in.readString();
        uniqueid = in.readString();
        on = in.readString();
        bri = in.readInt();
        hue = in.readInt();
        sat = in.readInt();
        // Floats are read with readFloat where writeFloat was used. A readInt in that slot would
        // return the raw bits instead of the number.
        xy = in.readFloat();
        ct = in.readInt();
        alert = in.readString();
        effect = in.readString();
        scene = in.readString();
        lights = in.readString();
        transitiontime = in.readString();
        action = in.readString();
        bri_inc = in.readInt();
        sat_inc = in.readInt();
        hue_inc = in.readInt();
        ct_inc = in.readInt();
        xy_inc = in.readFloat();
        groupId = in.readString();
        xyAsString = in.readString();
    }

    /**
     * CREATOR rebuilds a group through the protected Parcel constructor. newArray returns an array
     * of nulls of the requested size.
     */
    public static final Creator<PhilipsHueGroups> CREATOR = new Creator<PhilipsHueGroups>() {
        @Override
        public PhilipsHueGroups createFromParcel(Parcel in) {
            return new PhilipsHueGroups(in);
        }

        @Override
        public PhilipsHueGroups[] newArray(int size) {
            return new PhilipsHueGroups[size];
        }
    };

    @Override
    public int describeContents() {
        // A return of 0 means that the flattened content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(b1Uniq_ID);
        dest.writeString(ipaddress);
        dest.writeString(username);
        dest.writeString(name);
        dest.writeString(roomName);
        dest.writeString(type);
        dest.writeString(modelid);
        dest.writeString(uniqueid);
        dest.writeString(on);
        dest.writeInt(bri);
        dest.writeInt(hue);
        dest.writeInt(sat);
        // xy and xy_inc go through writeFloat, so the reader must use readFloat at the same
        // positions.
        dest.writeFloat(xy);
        dest.writeInt(ct);
        dest.writeString(alert);
        dest.writeString(effect);
        dest.writeString(scene);
        dest.writeString(lights);
        dest.writeString(transitiontime);
        dest.writeString(action);
        dest.writeInt(bri_inc);
        dest.writeInt(sat_inc);
        dest.writeInt(hue_inc);
        dest.writeInt(ct_inc);
        dest.writeFloat(xy_inc);
        // These two fields close the list, matching the last two reads in the Parcel constructor.
        dest.writeString(groupId);
        dest.writeString(xyAsString);
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getXyAsString() {
        return xyAsString;
    }

    /**
     * Changing xyAsString does not update xy, and setXy does not update this string.
     */
    public void setXyAsString(String xyAsString) {
        this.xyAsString = xyAsString;
    }
}
