/*
 * Holds one hub status reading as five strings that Gson fills from JSON. Several of the JSON keys
 * contain spaces, so the SerializedName values decide which key maps to which field, not the field
 * names. The getters and setters only read and write those fields.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HubStatus {

	    /**
	     * Each field carries Expose, so Gson instances built to skip fields without Expose still
	     * read and write these. A key missing from the JSON leaves its field null.
	     */
	    @SerializedName("MainPowerStatus")
	    @Expose
		private String MainPowerStatus;
	    @SerializedName("MainPowerVoltage")
	    @Expose
	    private String MainPowerVoltage;
	    /**
	     * This key contains spaces, so the field can be renamed freely, but editing this string
	     * stops the value from being parsed.
	     */
	    @SerializedName("Total Device Current")
	    @Expose
	    private String TotalDeviceCurrent;
	    @SerializedName("Device Temperature")
	    @Expose
	    private String DeviceTemperature;
	    @SerializedName("Device Ambient Light")
	    @Expose
	    private String DeviceAmbientLight;
		
		

	    public String getMainPowerStatus() {
	        return MainPowerStatus;
	    }

	    public void setMainPowerStatus(String mainPowerStatus) {
	        this.MainPowerStatus = mainPowerStatus;
	    }

	    public String getMainPowerVoltage() {
	        return MainPowerVoltage;
	    }

	    public void setMainPowerVoltage(String mainPowerVoltage) {
	        MainPowerVoltage = mainPowerVoltage;
	    }

	    public String getTotalDeviceCurrent() {
	        return TotalDeviceCurrent;
	    }

	    public void setTotalDeviceCurrent(String totalDeviceCurrent) {
	        this.TotalDeviceCurrent = totalDeviceCurrent;
	    }

	    public String getDeviceTemperature() {
	        return DeviceTemperature;
	    }

	    public void setDeviceTemperature(String deviceTemperature) {
	        DeviceTemperature = deviceTemperature;
	    }

	    public String getDeviceAmbientLight() {
	        return DeviceAmbientLight;
	    }

	    public void setDeviceAmbientLight(String deviceAmbientLight) {
	        DeviceAmbientLight = deviceAmbientLight;
	    }
	}
