/*
 * Holds one motion sensor's state: identity and room, status, temperature in two scales, tamper,
 * movement, light level, battery and security mode as strings, plus a notification flag. The
 * object can be sent between Android components as a Parcel. writeToParcel flattens the fourteen
 * fields in one fixed order. CREATOR hands the Parcel to the protected constructor, which must
 * read them back in that same order.
 */
package com.ixsafen.admin.blazeandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FibaroMotionSensor implements Parcelable {

    private String b1_uniq_id;
    private String name;
    private String roomname;
    private String zwnid;
    private String mtn_snsr_status;
    private String temp_c;
    private String temp_f;
    private String tamperalert;
    /**
     * Held as text like the other readings; a caller that needs a number must parse it, and the
     * value may be null if it was never set.
     */
    private String movement_det;
    /**
     * Stored as a String, so comparing it against a threshold requires parsing it first.
     */
    private String lightintensity;
    private String v_batt;
    private String batt_status;
    /**
     * A primitive, so it defaults to false, unlike the String fields, which default to null.
     */
    private boolean notify_me;
    private String security_mode;

    @Override
    public String toString() {
        // Builds a one-line dump of all fourteen fields for logging. Quoted values are strings,
        // while notify_me appears bare as true or false.
        return "FibaroMotionSensor{" +
                "b1_uniq_id='" + b1_uniq_id + '\'' +
                ", name='" + name + '\'' +
                ", roomname='" + roomname + '\'' +
                ", zwnid='" + zwnid + '\'' +
                ", mtn_snsr_status='" + mtn_snsr_status + '\'' +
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

    /**
     * No-argument constructor that leaves the object empty, for callers that fill it through the
     * setters.
     */
    public FibaroMotionSensor() {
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

    public String getMtn_snsr_status() {
        return mtn_snsr_status;
    }

    public void setMtn_snsr_status(String mtn_snsr_status) {
        this.mtn_snsr_status = mtn_snsr_status;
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
     * Android looks up this static CREATOR field by name to turn a Parcel back into a
     * FibaroMotionSensor, and to allocate typed arrays of a given size.
     */
    public static final Creator<FibaroMotionSensor> CREATOR = new Creator<FibaroMotionSensor>() {
        @Override
        public FibaroMotionSensor createFromParcel(Parcel in) {
            return new FibaroMotionSensor(in);
        }

        @Override
        public FibaroMotionSensor[] newArray(int size) {
            return new FibaroMotionSensor[size];
        }
    };

    /**
     * The read sequence mirrors writeToParcel field for field. For example, movement_det is the
     * ninth string read because it is the ninth string written. Inserting a field in one method
     * but not the other would misassign every field after it.
     */
    protected FibaroMotionSensor(Parcel in) {
        b1_uniq_id = in.readString();
        name = in.readString();
        roomname = in.readString();
        zwnid = in.readString();
        mtn_snsr_status = in.readString();
        temp_c = in.readString();
        temp_f = in.readString();
        tamperalert = in.readString();
        movement_det = in.readString();
        lightintensity = in.readString();
        v_batt = in.readString();
        batt_status = in.readString();
        // Reads the flag byte: 0 gives false and any other value gives true.
        notify_me = in.readByte() != 0;
        security_mode = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(b1_uniq_id);
        dest.writeString(name);
        dest.writeString(roomname);
        dest.writeString(zwnid);
        dest.writeString(mtn_snsr_status);
        dest.writeString(temp_c);
        dest.writeString(temp_f);
        dest.writeString(tamperalert);
        dest.writeString(movement_det);
        dest.writeString(lightintensity);
        dest.writeString(v_batt);
        dest.writeString(batt_status);
        // Encodes the boolean as byte 1 or 0, kept between batt_status and security_mode to match
        // the read order.
        dest.writeByte((byte) (notify_me ? 1 : 0));
        dest.writeString(security_mode);
    }
}
