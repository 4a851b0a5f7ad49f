/*
 * Holds the state of a device with two on/off switches, energy readings, a notify flag and a
 * security mode, and passes it between Android components as a Parcelable. A Parcel carries no
 * field names. So the Parcel constructor and writeToParcel must handle the same ten values in the
 * same order, each boolean as one byte. The platform reaches that constructor through CREATOR.
 */
package com.ixsafen.admin.blazeandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

public class KlickhAcCurtain implements Parcelable {
	
	private String b1_uniq_id;
	private String name;
	private String roomname;
	private String zwnid;
	private boolean switch1_status;
	private boolean switch2_status;
	/**
	 * Energy readings are stored as text, so any arithmetic on them needs the caller to parse them
	 * first.
	 */
	private String kwh;
	private String watt;
	private boolean notify_me;
	
	
	
	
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
	public boolean isSwitch1_status() {
		return switch1_status;
	}
	public void setSwitch1_status(boolean switch1_status) {
		this.switch1_status = switch1_status;
	}
	public boolean isSwitch2_status() {
		return switch2_status;
	}
	public void setSwitch2_status(boolean switch2_status) {
		this.switch2_status = switch2_status;
	}
	public String getKwh() {
		return kwh;
	}
	public void setKwh(String kwh) {
		this.kwh = kwh;
	}
	public String getWatt() {
		return watt;
	}
	public void setWatt(String watt) {
		this.watt = watt;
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
	 * Declared after the accessors but still part of the parcel: it is the last value written and
	 * read.
	 */
	private String security_mode;




	public KlickhAcCurtain() {
	}

	@Override
	public String toString() {
		return "KlickhAcCurtain{" +
				"b1_uniq_id='" + b1_uniq_id + '\'' +
				", name='" + name + '\'' +
				", roomname='" + roomname + '\'' +
				", zwnid='" + zwnid + '\'' +
				", switch1_status=" + switch1_status +
				", switch2_status=" + switch2_status +
				", kwh='" + kwh + '\'' +
				", watt='" + watt + '\'' +
				", notify_me=" + notify_me +
				", security_mode='" + security_mode + '\'' +
				'}';
	}

	/**
	 * Reads in exactly the order writeToParcel writes: four strings, two switch bytes, kwh, watt,
	 * the notify byte, then security_mode. Moving one read without the matching write shifts every
	 * later value.
	 */
	protected KlickhAcCurtain(Parcel in) {
		b1_uniq_id = in.readString();
		name = in.readString();
		roomname = in.readString();
		zwnid = in.readString();
		// writeToParcel stores 1 or 0, so testing for nonzero restores the boolean. A switch
		// written as on, byte 1, reads back as true.
		switch1_status = in.readByte() != 0;
		switch2_status = in.readByte() != 0;
		kwh = in.readString();
		watt = in.readString();
		notify_me = in.readByte() != 0;
		security_mode = in.readString();
	}

	/**
	 * Parcelable readers such as Intent extras look up this public static field by name to rebuild
	 * objects. newArray lets them allocate a typed array of the right size.
	 */
	public static final Creator<KlickhAcCurtain> CREATOR = new Creator<KlickhAcCurtain>() {
		@Override
		public KlickhAcCurtain createFromParcel(Parcel in) {
			return new KlickhAcCurtain(in);
		}

		@Override
		public KlickhAcCurtain[] newArray(int size) {
			return new KlickhAcCurtain[size];
		}
	};

	/**
	 * Returns 0 because no field is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Booleans go out as byte 1 or 0 so the constructor's nonzero test gets them back. A new field
	 * needs its write here and its read in the constructor at the same position.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(b1_uniq_id);
		dest.writeString(name);
		dest.writeString(roomname);
		dest.writeString(zwnid);
		dest.writeByte((byte) (switch1_status ? 1 : 0));
		dest.writeByte((byte) (switch2_status ? 1 : 0));
		dest.writeString(kwh);
		dest.writeString(watt);
		dest.writeByte((byte) (notify_me ? 1 : 0));
		dest.writeString(security_mode);
	}
}
