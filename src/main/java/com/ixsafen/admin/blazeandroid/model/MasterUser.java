/*
 * Holds a user account and passes it between Android components as a Parcelable. It covers ids and
 * contact details, the current and two previous passwords, two security question and answer pairs,
 * account dates and flags, a master flag, a customer pin and four access entries. Every value
 * except isMaster is a string, so flags such as act_enabled and the access entries are text whose
 * meaning is set by whoever fills them. Objects come back from a Parcel only through CREATOR,
 * which calls the private Parcel constructor.
 */
package com.ixsafen.admin.blazeandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MasterUser implements Parcelable{

	private String user_id;
	private String user_name;
	private String email_id;
	private String phone_no;
	private String alt_phone_no;
	
	private String old_password1;
	private String old_password2;
	private String password;
	private String security_question1;
	private String security_answer1;
	private String security_question2;
	private String security_answer2;
	private String act_create_date;
	private String act_delete_date;
	private String act_authenticated;
	private String authentication_code;
	/**
	 * A primitive, so a new user is non-master until setMaster(true). Its accessors are isMaster
	 * and setMaster rather than get and set.
	 */
	private boolean isMaster;
	private String act_enabled;
	private String customer_pin;
	
	
	// access to music, devices, security and remote
	
	private String music;
	private String devices;
	private String security;
	private String remote;
	
	
	
	/**
	 * user_name is declared second but travels last in the parcel, after customer_pin, in both the
	 * writer and the reader.
	 */
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	/**
	 * String concatenation prints a null field as the text null rather than failing, so a partly
	 * filled user can still be logged.
	 */
	@Override
	public String toString() {
		return "MasterUser{" +
				"user_id='" + user_id + '\'' +
				", alt_phone_no='" + alt_phone_no + '\'' +
				", old_password1='" + old_password1 + '\'' +
				", old_password2='" + old_password2 + '\'' +
				", security_question1='" + security_question1 + '\'' +
				", security_answer1='" + security_answer1 + '\'' +
				", security_question2='" + security_question2 + '\'' +
				", security_answer2='" + security_answer2 + '\'' +
				", act_create_date='" + act_create_date + '\'' +
				", act_delete_date='" + act_delete_date + '\'' +
				", act_authenticated='" + act_authenticated + '\'' +
				", authentication_code='" + authentication_code + '\'' +
				", isMaster=" + isMaster +
				", email_id='" + email_id + '\'' +
				", password='" + password + '\'' +
				", phone_no='" + phone_no + '\'' +
				", act_enabled='" + act_enabled + '\'' +
				", music=" + music +
				", devices=" + devices +
				", security=" + security +
				", remote=" + remote +
				", customer_pin=" + customer_pin +
				'}';
	}
	/**
	 * Stored as a String, so a pin with leading zeros such as 0042 keeps them, where an int would
	 * give 42.
	 */
	public String getCustomer_pin() {
		return customer_pin;
	}
	public void setCustomer_pin(String customer_pin) {
		this.customer_pin = customer_pin;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getAlt_phone_no() {
		return alt_phone_no;
	}
	public void setAlt_phone_no(String alt_phone_no) {
		this.alt_phone_no = alt_phone_no;
	}
	public String getOld_password1() {
		return old_password1;
	}
	public void setOld_password1(String old_password1) {
		this.old_password1 = old_password1;
	}
	public String getOld_password2() {
		return old_password2;
	}
	public void setOld_password2(String old_password2) {
		this.old_password2 = old_password2;
	}
	public String getSecurity_question1() {
		return security_question1;
	}
	public void setSecurity_question1(String security_question1) {
		this.security_question1 = security_question1;
	}
	public String getSecurity_answer1() {
		return security_answer1;
	}
	public void setSecurity_answer1(String security_answer1) {
		this.security_answer1 = security_answer1;
	}
	public String getSecurity_question2() {
		return security_question2;
	}
	public void setSecurity_question2(String security_question2) {
		this.security_question2 = security_question2;
	}
	public String getSecurity_answer2() {
		return security_answer2;
	}
	public void setSecurity_answer2(String security_answer2) {
		this.security_answer2 = security_answer2;
	}
	public String getAct_create_date() {
		return act_create_date;
	}
	public void setAct_create_date(String act_create_date) {
		this.act_create_date = act_create_date;
	}
	public String getAct_delete_date() {
		return act_delete_date;
	}
	public void setAct_delete_date(String act_delete_date) {
		this.act_delete_date = act_delete_date;
	}
	public String getAct_authenticated() {
		return act_authenticated;
	}
	public void setAct_authenticated(String act_authenticated) {
		this.act_authenticated = act_authenticated;
	}
	public String getAuthentication_code() {
		return authentication_code;
	}
	public void setAuthentication_code(String authentication_code) {
		this.authentication_code = authentication_code;
	}
	public boolean isMaster() {
		return isMaster;
	}
	public void setMaster(boolean isMaster) {
		this.isMaster = isMaster;
	}
	public String getEmail_id() {
		return email_id;
	}
	public void setEmail_id(String email_id) {
		this.email_id = email_id;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getPhone_no() {
		return phone_no;
	}
	public void setPhone_no(String phone_no) {
		this.phone_no = phone_no;
	}
	public String getAct_enabled() {
		return act_enabled;
	}
	public void setAct_enabled(String act_enabled) {
		this.act_enabled = act_enabled;
	}
	/**
	 * Private, so only CREATOR rebuilds a user from a Parcel. Reads 23 values in the exact order
	 * writeToParcel writes them: 22 strings plus the isMaster byte at position 13. Adding a field
	 * means placing the matching read and write at the same position in both methods.
	 */
	private MasterUser(Parcel in) {
		user_id = in.readString();
		alt_phone_no = in.readString();
		old_password1 = in.readString();
		old_password2 = in.readString();
		security_question1 = in.readString();
		security_answer1 = in.readString();
		security_question2 = in.readString();
		security_answer2 = in.readString();
		act_create_date = in.readString();
		act_delete_date = in.readString();
		act_authenticated = in.readString();
		authentication_code = in.readString();
		// Only 1 or 0 is ever written, and any nonzero byte reads back as true.
		isMaster = in.readByte() != 0;
		email_id = in.readString();
		password = in.readString();
		phone_no = in.readString();
		act_enabled = in.readString();
		// The four access entries come next in a fixed order: music, devices, security, remote.
		// customer_pin and then user_name close the parcel.
		music = in.readString();
		devices = in.readString();
		security = in.readString();
		remote = in.readString();
		customer_pin = in.readString();
		user_name = in.readString();
	}

	/**
	 * newArray supplies typed arrays when a parcel carries several users. createFromParcel is the
	 * one route to the private constructor.
	 */
	public static final Creator<MasterUser> CREATOR = new Creator<MasterUser>() {
		@Override
		public MasterUser createFromParcel(Parcel in) {
			return new MasterUser(in);
		}

		@Override
		public MasterUser[] newArray(int size) {
			return new MasterUser[size];
		}
	};

	/**
	 * Despite the is prefix, this returns the stored string, which is null until setMusic is
	 * called.
	 */
	public String isMusic() {
		return music;
	}
	public void setMusic(String music) {
		this.music = music;
	}
	/**
	 * Also returns a string, not a boolean. Its setter, setDevices, sits further down next to the
	 * no-argument constructor.
	 */
	public String isDevices() {
		return devices;
	}
	public String isSecurity() {
		return security;
	}
	public void setSecurity(String security) {
		this.security = security;
	}
	public String isRemote() {
		return remote;
	}
	public void setRemote(String remote) {
		this.remote = remote;
	}
	/**
	 * Leaves every string null and isMaster false, for callers that fill the user through setters.
	 */
	public MasterUser() {
	}
	
	public void setDevices(String devices) {
		this.devices = devices;
	}

	/**
	 * Returns 0 because no field is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Must write the same 23 values in the same order the Parcel constructor reads them, with
	 * isMaster as byte 1 or 0 at position 13.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(user_id);
		dest.writeString(alt_phone_no);
		dest.writeString(old_password1);
		dest.writeString(old_password2);
		dest.writeString(security_question1);
		dest.writeString(security_answer1);
		dest.writeString(security_question2);
		dest.writeString(security_answer2);
		dest.writeString(act_create_date);
		dest.writeString(act_delete_date);
		dest.writeString(act_authenticated);
		dest.writeString(authentication_code);
		dest.writeByte((byte) (isMaster ? 1 : 0));
		dest.writeString(email_id);
		dest.writeString(password);
		dest.writeString(phone_no);
		dest.writeString(act_enabled);
		dest.writeString(music);
		dest.writeString(devices);
		dest.writeString(security);
		dest.writeString(remote);
		dest.writeString(customer_pin);
		// user_name is the last write and matches the constructor's last read. A value added here
		// must be read back at the same place.
		dest.writeString(user_name);
	}
}
