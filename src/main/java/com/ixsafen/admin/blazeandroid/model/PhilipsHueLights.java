/*
 * Holds one light's identity, state and command values as mutable fields and lets Android pass it
 * between components as a Parcel. writeToParcel writes all 29 fields in declaration order. The
 * Parcel constructor, reached through CREATOR or the static getCREATOR accessor, reads them back
 * in the same order, and the two lists must stay matched because values are stored by position
 * only. The one boolean, reachable, travels as a byte. As in the group class, colour is kept both
 * as a single float xy and as a separate string with independent setters.
 */
package com.ixsafen.admin.blazeandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PhilipsHueLights implements Parcelable{
    private String b1Uniqid;
    private String ipaddress;
    private String username;
    private String name;
    private String roomname;
    private String type;
    private String modelid;
    private String uniqueId;
    private String manufacturerName;
    private String luminaireUniqId;
    private String swversion;
    /**
     * on is a String that isOn returns unchanged. It may hold any text or null, and it is
     * parcelled as a string.
     */
    private String on;
    private int bri;
    private int hue;
    private int sat;
    private int ct;
    /**
     * xy_inc sits right after xy, apart from the other increments, and both Parcel lists follow
     * this declaration order.
     */
    private float xy;
    private float xy_inc;
    private String alert;
    private String effect;
    private String colormode;
    /**
     * reachable defaults to false. It is stored as byte 1 or 0, and any nonzero byte reads back as
     * true.
     */
    private boolean reachable;
    /**
     * transitionTime is an int in this class, parcelled with writeInt and readInt.
     */
    private int transitionTime;
    private int bri_inc;
    private int sat_inc;
    private int hue_inc;
    private int ct_inc;
    private String xyAsString;
    private String lightNo;

    /**
     * Leaves strings null, ints and floats 0, and reachable false until the setters are called.
     */
    public PhilipsHueLights() {

    }

    @Override
    public String toString() {
        // Builds a one-line dump of all 29 fields for logging, username included.
        return "PhilipsHueLights{" +
                "b1Uniqid='" + b1Uniqid + '\'' +
                ", ipaddress='" + ipaddress + '\'' +
                ", username='" + username + '\'' +
                ", name='" + name + '\'' +
                ", roomname='" + roomname + '\'' +
                ", type='" + type + '\'' +
                ", modelid='" + modelid + '\'' +
                ", uniqueId='" + uniqueId + '\'' +
                ", manufacturerName='" + manufacturerName + '\'' +
                ", luminaireUniqId='" + luminaireUniqId + '\'' +
                ", swversion='" + swversion + '\'' +
                ", on=" + on +
                ", bri=" + bri +
                ", hue=" + hue +
                ", sat=" + sat +
                ", ct=" + ct +
                ", xy=" + xy +
                ", xy_inc=" + xy_inc +
                ", alert='" + alert + '\'' +
                ", effect='" + effect + '\'' +
                ", colormode='" + colormode + '\'' +
                ", reachable=" + reachable +
                ", transitionTime=" + transitionTime +
                ", bri_inc=" + bri_inc +
                ", sat_inc=" + sat_inc +
                ", hue_inc=" + hue_inc +
                ", ct_inc=" + ct_inc +
                ", xyAsString=" + xyAsString +
                ", lightno=" + lightNo +
                '}';
    }

    public String getB1Uniqid() {
        return b1Uniqid;
    }

    public void setB1Uniqid(String b1Uniqid) {
        this.b1Uniqid = b1Uniqid;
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

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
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

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getLuminaireUniqId() {
        return luminaireUniqId;
    }

    public void setLuminaireUniqId(String luminaireUniqId) {
        this.luminaireUniqId = luminaireUniqId;
    }

    public String getSwversion() {
        return swversion;
    }

    public void setSwversion(String swversion) {
        this.swversion = swversion;
    }

    /**
     * Returns the raw string stored by setOn, not a boolean, so callers compare its text
     * themselves.
     */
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

    public int getCt() {
        return ct;
    }

    public void setCt(int ct) {
        this.ct = ct;
    }

    public float getXy() {
        return xy;
    }

    public void setXy(float xy) {
        this.xy = xy;
    }

    public float getXy_inc() {
        return xy_inc;
    }

    public void setXy_inc(float xy_inc) {
        this.xy_inc = xy_inc;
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

    public String getColormode() {
        return colormode;
    }

    public void setColormode(String colormode) {
        this.colormode = colormode;
    }

    public boolean isReachable() {
        return reachable;
    }

    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    public int getTransitionTime() {
        return transitionTime;
    }

    public void setTransitionTime(int transitionTime) {
        this.transitionTime = transitionTime;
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

    /**
     * Returns the same object as the CREATOR field. Static fields are set when the class
     * initializes, before any static method runs, so this never sees the field unset.
     */
    public static Creator<PhilipsHueLights> getCREATOR() {
        return CREATOR;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. For example, a light written
     * with bri=254 and hue=0 would come back as bri=0 and hue=254 if these two reads were swapped.
     */
    protected PhilipsHueLights(Parcel in) {
        b1Uniqid = in.readString();
        ipaddress = in.readString();
        username = in.readString();
        name = in.readString();
        roomname = in.readString();
        type = in.readString();
        modelid = in.readString();
        uniqueId = in.readString();
        manufacturerName = in.readString();
        luminaireUniqId = in.readString();
        swversion = in.readString();
        on = in.readString();
        bri = in.readInt();
        hue = in.readInt();
        sat = in.readInt();
        ct = in.readInt();
        // The two floats are read with readFloat where writeFloat was used. Reading them as ints
        // would return their raw bits instead.
        xy = in.readFloat();
        xy_inc = in.readFloat();
        alert = in.readString();
        effect = in.readString();
        colormode = in.readString();
        // A stored byte 1 gives 1 != 0, which is true, and a stored 0 gives false.
        reachable = in.readByte() != 0;
        transitionTime = in.readInt();
        bri_inc = in.readInt();
        sat_inc = in.readInt();
        hue_inc = in.readInt();
        ct_inc = in.readInt();
        xyAsString = in.readString();
        lightNo = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild lights from a Parcel.
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<PhilipsHueLights> CREATOR = new Creator<PhilipsHueLights>() {
        @Override
        public PhilipsHueLights createFromParcel(Parcel in) {
            return new PhilipsHueLights(in);
        }

        @Override
        public PhilipsHueLights[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new PhilipsHueLights[size];
        }
    };

    @Override
    public int describeContents() {
        // A return of 0 means no file descriptors are held in the flattened content.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(b1Uniqid);
        dest.writeString(ipaddress);
        dest.writeString(username);
        dest.writeString(name);
        dest.writeString(roomname);
        dest.writeString(type);
        dest.writeString(modelid);
        dest.writeString(uniqueId);
        dest.writeString(manufacturerName);
        dest.writeString(luminaireUniqId);
        dest.writeString(swversion);
        dest.writeString(on);
        dest.writeInt(bri);
        dest.writeInt(hue);
        dest.writeInt(sat);
        dest.writeInt(ct);
        dest.writeFloat(xy);
        dest.writeFloat(xy_inc);
        dest.writeString(alert);
        dest.writeString(effect);
        dest.writeString(colormode);
        // reachable is written as one byte, 1 for true and 0 for false, at the same position the
        // constructor reads it.
        dest.writeByte((byte) (reachable ? 1 : 0));
        dest.writeInt(transitionTime);
        dest.writeInt(bri_inc);
        dest.writeInt(sat_inc);
        dest.writeInt(hue_inc);
        dest.writeInt(ct_inc);
        // xyAsString and lightNo end the list, matching the last two reads in the Parcel
        // constructor.
        dest.writeString(xyAsString);
        dest.writeString(lightNo);
    }

    public String getXyAsString() {
        return xyAsString;
    }

    /**
     * Setting the string leaves the float xy unchanged, so the two values can disagree unless both
     * are set.
     */
    public void setXyAsString(String xyAsString) {
        this.xyAsString = xyAsString;
    }

    public String getLightNo() {
        return lightNo;
    }

    /**
     * lightNo is stored as given, with no format check, and is parcelled as the final string.
     */
    public void setLightNo(String lightNo) {
        this.lightNo = lightNo;
    }
}
