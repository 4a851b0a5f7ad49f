/*
 * Holds one open/close sensor's state, including door status, temperature, tamper, movement, light
 * level, battery and security mode, as strings plus a notification flag. It implements Parcelable
 * so it can be passed between Android components. writeToParcel and the protected Parcel
 * constructor handle the same fourteen fields in the same fixed sequence. CREATOR is the entry
 * point Android uses to reach that constructor, so reordering a field in only one of the two
 * methods corrupts every value read after it.
 */
package com.ixsafen.admin.blazeandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FibaroOpenCloseSensor implements Parcelable {
    private String b1_uniq_id;
    private String name;
    private String roomname;
    private String zwnid;
    /**
     * Kept as raw text; this class does not check or restrict which status values are stored.
     */
    private String door_snsr_status;
    private String temp_c;
    private String temp_f;
    private String tamperalert;
    /**
     * Carried through toString and the parcel exactly like the other readings, at the ninth
     * position in both read and write order.
     */
    private String movement_det;
    private String lightintensity;
    private String v_batt;
    private String batt_status;
    /**
     * The single boolean field; it starts as false and is parcelled as a byte.
     */
    private boolean notify_me;
    private String security_mode;

    @Override
    public String toString() {
        // Produces a debug string listing every field. Strings are shown in single quotes, nulls
        // as null, and notify_me without quotes.
        return "FibaroOpenCloseSensor{" +
                "b1_uniq_id='" + b1_uniq_id + '\'' +
                ", name='" + name + '\'' +
                ", roomname='" + roomname + '\'' +
                ", zwnid='" + zwnid + '\'' +
                ", door_snsr_status='" + door_snsr_status + '\'' +
                ", temp_c='" + temp_c + '\'' +
                ", temp_f='" + temp_f + '\'' +
                ", tamperalert='" + tamperalert + '\'' +
                ", movement_det='" + movement_det + '\'' +
                ", lightintensity='" + lightintensity + '\'' +
                ", v_batt='" + v_batt + '\'' +
                ", batt_status='" + batt_status + '\'' +
                ", notify_me=" + notify_me +
                ", security_mode='" + security_mode + '\'' +
                '}';
    }

    public String getB1_uniq_id() {
        return b1_uniq_id;
    }

    public void setB1_uniq_id(String b1_uniq_id) {
        this.b1_uniq_id = b1_uniq_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public String getZwnid() {
        return zwnid;
    }

    public void setZwnid(String zwnid) {
        this.zwnid = zwnid;
    }

    public String getDoor_snsr_status() {
        return door_snsr_status;
    }

    public void setDoor_snsr_status(String door_snsr_status) {
        this.door_snsr_status = door_snsr_status;
    }

    public String getTemp_c() {
        return temp_c;
    }

    public void setTemp_c(String temp_c) {
        this.temp_c = temp_c;
    }

    public String getTemp_f() {
        return temp_f;
    }

    public void setTemp_f(String temp_f) {
        this.temp_f = temp_f;
    }

    public String getTamperalert() {
        return tamperalert;
    }

    public void setTamperalert(String tamperalert) {
        this.tamperalert = tamperalert;
    }

    public String getMovement_det() {
        return movement_det;
    }

    public void setMovement_det(String movement_det) {
        this.movement_det = movement_det;
    }

    public String getLightintensity() {
        return lightintensity;
    }

    public void setLightintensity(String lightintensity) {
        this.lightintensity = lightintensity;
    }

    public String getV_batt() {
        return v_batt;
    }

    public void setV_batt(String v_batt) {
        this.v_batt = v_batt;
    }

    public String getBatt_status() {
        return batt_status;
    }

    public void setBatt_status(String batt_status) {
        this.batt_status = batt_status;
    }

    public boolean isNotify_me() {
        return notify_me;
    }

    public void setNotify_me(boolean notify_me) {
        this.notify_me = notify_me;
    }

    public String getSecurity_mode() {
        return security_mode;
    }

    public void setSecurity_mode(String security_mode) {
        this.security_mode = security_mode;
    }

    /**
     * The Parcelable contract requires this public static field named CREATOR. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * with all slots null.
     */
    public static final Creator<FibaroOpenCloseSensor> CREATOR = new Creator<FibaroOpenCloseSensor>() {
        @Override
        public FibaroOpenCloseSensor createFromParcel(Parcel in) {
            return new FibaroOpenCloseSensor(in);
        }

        @Override
        public FibaroOpenCloseSensor[] newArray(int size) {
            return new FibaroOpenCloseSensor[size];
        }
    };

    /**
     * Creates an instance with all strings null and notify_me false, to be filled through the
     * setters.
     */
    public FibaroOpenCloseSensor() {
    }

    /**
     * Must consume values in the order writeToParcel produced them. If door_snsr_status were read
     * after temp_c, for example, the temperature text would land in the status field and the
     * status text in temp_c.
     */
    protected FibaroOpenCloseSensor(Parcel in) {
        b1_uniq_id = in.readString();
        name = in.readString();
        roomname = in.readString();
        zwnid = in.readString();
        door_snsr_status = in.readString();
        temp_c = in.readString();
        temp_f = in.readString();
        tamperalert = in.readString();
        movement_det = in.readString();
        lightintensity = in.readString();
        v_batt = in.readString();
        batt_status = in.readString();
        // Turns the stored byte back into a boolean: 1 becomes true, 0 becomes false, and any
        // other nonzero value also becomes true.
        notify_me = in.readByte() != 0;
        security_mode = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(b1_uniq_id);
        dest.writeString(name);
        dest.writeString(roomname);
        dest.writeString(zwnid);
        dest.writeString(door_snsr_status);
        dest.writeString(temp_c);
        dest.writeString(temp_f);
        dest.writeString(tamperalert);
        dest.writeString(movement_det);
        dest.writeString(lightintensity);
        dest.writeString(v_batt);
        dest.writeString(batt_status);
        // Writes the flag as byte 1 or 0, in the twelve-field-deep slot that the constructor reads
        // with readByte.
        dest.writeByte((byte) (notify_me ? 1 : 0));
        dest.writeString(security_mode);
    }
}
