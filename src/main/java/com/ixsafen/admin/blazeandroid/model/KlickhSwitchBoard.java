/*
 * Holds the state of a three-switch board, with a dimming level for the third switch, energy
 * readings, a notify flag and a security mode, and passes it between Android components as a
 * Parcelable. Twelve values go through the Parcel: eight strings and four booleans as single
 * bytes. The Parcel constructor and writeToParcel share one order, which differs from declaration
 * order. toString lists the fields in that parcel order for logging.
 */
package com.ixsafen.admin.blazeandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

public class KlickhSwitchBoard implements Parcelable {

	private String b1_uniq_id;
	private String name;
	private String roomname;
	private boolean switch1_status;
	private boolean switch2_status;
	private boolean switch3_status;
	/**
	 * The dimming level is kept as text. Nothing here checks its format or range, so parsing and
	 * bounds are left to the caller.
	 */
	private String switch3_dimming_level;
	private String kwh;
	private String watt;
	private boolean notify_me;
	/**
	 * Declared last but sent fourth in the parcel, right after roomname. Its place in
	 * writeToParcel and in the Parcel constructor must stay the same.
	 */
	private String zwnid;

	@Override
	public String toString() {
		return "KlickhSwitchBoard{" +
				"b1_uniq_id='" + b1_uniq_id + '\'' +
				", name='" + name + '\'' +
				", roomname='" + roomname + '\'' +
				", zwnid='" + zwnid + '\'' +
				", switch1_status=" + switch1_status +
				", switch2_status=" + switch2_status +
				", switch3_status=" + switch3_status +
				", switch3_dimming_level='" + switch3_dimming_level + '\'' +
				", kwh='" + kwh + '\'' +
				", watt='" + watt + '\'' +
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
	public boolean isSwitch3_status() {
		return switch3_status;
	}
	public void setSwitch3_status(boolean switch3_status) {
		this.switch3_status = switch3_status;
	}
	public String getSwitch3_dimming_level() {
		return switch3_dimming_level;
	}
	public void setSwitch3_dimming_level(String switch3_dimming_level) {
		this.switch3_dimming_level = switch3_dimming_level;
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
	 * Declared below the accessors, yet it is the final value written and read in the parcel.
	 */
	private String security_mode;




	public KlickhSwitchBoard() {
	}
	
	/**
	 * Mirrors writeToParcel value for value. Each switch byte is true when nonzero, so switch3
	 * written as 1 reads back as on.
	 */
	protected KlickhSwitchBoard(Parcel in) {
		b1_uniq_id = in.readString();
		name = in.readString();
		roomname = in.readString();
		zwnid = in.readString();
		switch1_status = in.readByte() != 0;
		switch2_status = in.readByte() != 0;
		switch3_status = in.readByte() != 0;
		switch3_dimming_level = in.readString();
		kwh = in.readString();
		watt = in.readString();
		notify_me = in.readByte() != 0;
		security_mode = in.readString();
	}

	/**
	 * Parcelable readers find this public static field by name to rebuild a switch board. newArray
	 * supplies typed arrays when a parcel holds several.
	 */
	public static final Creator<KlickhSwitchBoard> CREATOR = new Creator<KlickhSwitchBoard>() {
		@Override
		public KlickhSwitchBoard createFromParcel(Parcel in) {
			return new KlickhSwitchBoard(in);
		}

		@Override
		public KlickhSwitchBoard[] newArray(int size) {
			return new KlickhSwitchBoard[size];
		}
	};

	public String getZwnid() {
		return zwnid;
	}

	public void setZwnid(String zwnid) {
		this.zwnid = zwnid;
	}

	/**
	 * Returns 0 because no field is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Order here is b1_uniq_id, name, roomname, zwnid, three switch bytes, dimming level, kwh,
	 * watt, the notify byte and security_mode. A new field needs its write and its read at
	 * matching positions.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(b1_uniq_id);
		dest.writeString(name);
		dest.writeString(roomname);
		dest.writeString(zwnid);
		dest.writeByte((byte) (switch1_status ? 1 : 0));
		dest.writeByte((byte) (switch2_status ? 1 : 0));
		dest.writeByte((byte) (switch3_status ? 1 : 0));
		dest.writeString(switch3_dimming_level);
		dest.writeString(kwh);
		dest.writeString(watt);
		dest.writeByte((byte) (notify_me ? 1 : 0));
		dest.writeString(security_mode);
	}
}
