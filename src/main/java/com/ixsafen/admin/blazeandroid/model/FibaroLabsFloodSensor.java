/*
 * Holds one flood sensor's readings and settings as text fields plus a notification flag, so that
 * Android can pass it between components by flattening it into a Parcel. writeToParcel writes the
 * twelve fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. The two lists must change together whenever a field is added, removed
 * or moved.
 */
package com.ixsafen.admin.blazeandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FibaroLabsFloodSensor implements Parcelable {

    private String b1_uniq_id;
    private String name;
    private String roomname;
    private String zwnid;
    private String fld_snsr_status;
    /**
     * temp_c and temp_f are separate strings, and nothing in this class converts one into the
     * other, so setting one leaves the other unchanged.
     */
    private String temp_c;
    private String temp_f;
    private String tamperalert;
    private String v_batt;
    private String batt_status;
    /**
     * The only field that is not a String. It is false on a new instance and travels through a
     * parcel as a single byte.
     */
    private boolean notify_me;
    private String security_mode;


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

    public String getFld_snsr_status() {
        return fld_snsr_status;
    }

    public void setFld_snsr_status(String fld_snsr_status) {
        this.fld_snsr_status = fld_snsr_status;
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

    @Override
    public String toString() {
        // Every String value is wrapped in single quotes but notify_me is not, and a null field
        // prints as the word null.
        return "FibaroLabsFloodSensor{" +
                "b1_uniq_id='" + b1_uniq_id + '\'' +
                ", name='" + name + '\'' +
                ", roomname='" + roomname + '\'' +
                ", zwnid='" + zwnid + '\'' +
                ", fld_snsr_status='" + fld_snsr_status + '\'' +
                ", temp_c='" + temp_c + '\'' +
                ", temp_f='" + temp_f + '\'' +
                ", tamperalert='" + tamperalert + '\'' +
                ", v_batt='" + v_batt + '\'' +
                ", batt_status='" + batt_status + '\'' +
                ", notify_me=" + notify_me +
                ", security_mode='" + security_mode + '\'' +
                '}';
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to allocate arrays of
     * this type; the Parcelable contract requires this public static field to be named CREATOR.
     */
    public static final Creator<FibaroLabsFloodSensor> CREATOR = new Creator<FibaroLabsFloodSensor>() {
        @Override
        public FibaroLabsFloodSensor createFromParcel(Parcel in) {
            return new FibaroLabsFloodSensor(in);
        }

        @Override
        public FibaroLabsFloodSensor[] newArray(int size) {
            return new FibaroLabsFloodSensor[size];
        }
    };

    /**
     * Leaves every String null and notify_me false until the setters run.
     */
    public FibaroLabsFloodSensor() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. If name and roomname were
     * swapped here alone, each would receive the other's value, and a skipped read would shift
     * every later field by one.
     */
    protected FibaroLabsFloodSensor(Parcel in) {
        b1_uniq_id = in.readString();
        name = in.readString();
        roomname = in.readString();
        zwnid = in.readString();
        fld_snsr_status = in.readString();
        temp_c = in.readString();
        temp_f = in.readString();
        tamperalert = in.readString();
        v_batt = in.readString();
        batt_status = in.readString();
        // Any nonzero byte counts as true, which matches the 1 or 0 written by writeToParcel.
        notify_me = in.readByte() != 0;
        security_mode = in.readString();
    }



    @Override
    public int describeContents() {
        // Zero marks the parcel as holding no file descriptors, since every field is written as a
        // String or a byte.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(b1_uniq_id);
        dest.writeString(name);
        dest.writeString(roomname);
        dest.writeString(zwnid);
        dest.writeString(fld_snsr_status);
        dest.writeString(temp_c);
        dest.writeString(temp_f);
        dest.writeString(tamperalert);
        dest.writeString(v_batt);
        dest.writeString(batt_status);
        // Writes true as byte 1 and false as byte 0, in the same slot the constructor reads with
        // readByte.
        dest.writeByte((byte) (notify_me ? 1 : 0));
        dest.writeString(security_mode);
    }
}
