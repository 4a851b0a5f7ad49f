package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sonos device state sent as the reqObject of SetStatusSonoSpeakerRequest. Every value is a
 * String, so numbers travel as quoted text: a volume of 35 goes out as "volume":"35". When
 * reading, Gson also accepts an unquoted number or boolean into these fields.
 */
public class SonosSpeakers {

	/**
	 * Same key as the envelope's deviceBOneId, so a Sonos request carries device_b_one_id at both
	 * levels.
	 */
	@SerializedName("device_b_one_id")
	@Expose
	private String b1UniqId;

	/**
	 * camelCase on the wire, unlike the snake_case keys around it.
	 */
	@SerializedName("deviceModelNumber")
	@Expose
	private String deviceModelNumber;
	@SerializedName("connection_status")
	@Expose
	private String connectionStatus;

	@SerializedName("control_navigation")
	@Expose
	private String controlNavigation;
	@SerializedName("ipaddress")
	@Expose
	private String ipaddress;

	/**
	 * Three fields are named unlike their keys: roomName is location_name, deviceName is name, and
	 * volumeLevel is volume. The accessors follow the keys, so renaming a field leaves the JSON
	 * unchanged, but editing an annotation changes it.
	 */
	@SerializedName("location_name")
	@Expose
	private String roomName;

	@SerializedName("name")
	@Expose
	private String deviceName;

	@SerializedName("device_status")
	@Expose
	private String deviceStatus;

	@SerializedName("volume")
	@Expose
	private String volumeLevel;

	@SerializedName("notify_me")
	@Expose
	private String notifyMe;

	@SerializedName("security_mode")
	@Expose
	private String securityMode;

	@SerializedName("status")
	@Expose
	private String status;

	/**
	 * 
	 * @return The b1UniqId
	 */
	public String getB1UniqId() {
		return b1UniqId;
	}

	/**
	 * 
	 * @param b1UniqId
	 *            The b1UniqId
	 */
	public void setB1UniqId(String b1UniqId) {
		this.b1UniqId = b1UniqId;
	}

	/**
	 * 
	 * @return The name
	 */
	public String getName() {
		return deviceName;
	}

	/**
	 * 
	 * @param name
	 *            The Name
	 */
	public void setName(String name) {
		this.deviceName = name;
	}

	/**
	 * 
	 * @return The location_name
	 */
	public String getLocationName() {
		return roomName;
	}

	/**
	 * 
	 * @param locationName
	 *            The location_name
	 */
	public void setLocationName(String locationName) {
		this.roomName = locationName;
	}

	/**
	 * 
	 * @return The ipaddress
	 */
	public String getIpaddress() {
		return ipaddress;
	}

	/**
	 * 
	 * @param ipaddress
	 *            The ipaddress
	 */
	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	/**
	 * 
	 * @return The connectionStatus
	 */
	public String getConnectionStatus() {
		return connectionStatus;
	}

	/**
	 * 
	 * @param connectionStatus
	 *            The connection_status
	 */
	public void setConnectionStatus(String connectionStatus) {
		this.connectionStatus = connectionStatus;
	}

	/**
	 * 
	 * @return The device_status
	 */
	public String getDeviceStatus() {
		return deviceStatus;
	}

	/**
	 * 
	 * @param deviceStatus
	 *            The device_status
	 */
	public void setDeviceStatus(String deviceStatus) {
		this.deviceStatus = deviceStatus;
	}

	/**
	 * 
	 * @return The control_navigation
	 */
	public String getControlNavigation() {
		return controlNavigation;
	}

	/**
	 * 
	 * @param controlNavigation
	 *            The control_navigation
	 */
	public void setControlNavigation(String controlNavigation) {
		this.controlNavigation = controlNavigation;
	}

	/**
	 * 
	 * @return The volume
	 */
	public String getVolume() {
		return volumeLevel;
	}

	/**
	 * 
	 * @param volume
	 *            The Volume
	 */
	public void setVolume(String volume) {
		this.volumeLevel = volume;
	}

	/**
	 * 
	 * @return The NotifyMe
	 */
	public String getNotifyMe() {
		return notifyMe;
	}

	/**
	 * 
	 * @param notifyMe
	 *            The NotifyMe
	 */
	public void setNotifyMe(String notifyMe) {
		this.notifyMe = notifyMe;
	}

	/**
	 * 
	 * @return The SecurityMode
	 */
	public String getSecurityMode() {
		return securityMode;
	}

	/**
	 * 
	 * @param securityMode
	 *            The SecurityMode
	 */
	public void setSecurityMode(String securityMode) {
		this.securityMode = securityMode;
	}

	/**
	 * 
	 * @return The status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * 
	 * @param status
	 *            The status
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getDeviceModelNumber() {
		return deviceModelNumber;
	}

	public void setDeviceModelNumber(String deviceModelNumber) {
		this.deviceModelNumber = deviceModelNumber;
	}

}
