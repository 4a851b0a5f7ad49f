/*
 * Holds the state record of one remote-controlled device. It covers identifiers for the device,
 * room, bone, hub and extender, colour and brightness ranges with their current values, the
 * current and previous mode, a temperature for each mode, the last AC remote status and raw remote
 * data. Every value is a String, so any number it contains is parsed and formatted by callers;
 * this class only stores and returns what it is given. It has no constructor of its own and
 * implements neither Parcelable nor Serializable, so every field starts as null.
 */
package com.ixsafen.admin.blazeandroid.model;

public class Remote_data {
  
  private String device_id;
  
  private String room_id;
  
  private String device_name;
  
  /**
   * The colour scale and the min/max pairs below are independent Strings. Nothing here keeps a min
   * at or below its max, or a current value inside its range, so a caller that needs that has to
   * check it.
   */
  private String colour_scale;
  
  private String colour_max;
  
  private String colour_min;
  
  private String bright_min;
  
  private String bright_max;
  
  private String current_colour;
  
  private String current_bright;
  
  /**
   * setCurrent_mode does not touch previous_mode, so keeping the old mode in previous_mode is the
   * caller's job, done through setPrevious_mode.
   */
  private String current_mode;
  
  private String previous_mode;
  
  /**
   * One temperature is kept per mode (cool, heat, auto, dry, fan), so setting the temperature for
   * one mode never overwrites another mode's value.
   */
  private String temp_cool;
  
  private String temp_heat;
  
  private String temp_auto;
  
  private String temp_dry;
  
  private String temp_fan;
  
  private String last_status_ac_remote;
  
  /**
   * remoteData is stored as a single String; this class neither splits nor decodes it.
   */
  private String remoteData;
  
  private String type_remote;
  
  /**
   * These three ids sit side by side with no rule tying them together, and any of them is null
   * until it is set.
   */
  private String bone_id;
  private String hub_id;
  private String extender_id;

  public String getDevice_id() {
    return device_id;
  }
  
  public void setDevice_id(String device_id) {
    this.device_id = device_id;
  }

  public String getRoom_id() {
    return room_id;
  }
  
  public void setRoom_id(String room_id) {
    this.room_id = room_id;
  }
  
  public String getDevice_name() {
    return device_name;
  }
  
  public void setDevice_name(String device_name) {
    this.device_name = device_name;
  }
  
  public String getColour_scale() {
    return colour_scale;
  }
  
  public void setColour_scale(String colour_scale) {
    this.colour_scale = colour_scale;
  }

  public String getColour_max() {
    return colour_max;
  }
  
  public void setColour_max(String colour_max) {
    this.colour_max = colour_max;
  }
  
  public String getColour_min() {
    return colour_min;
  }
  
  public void setColour_min(String colour_min) {
    this.colour_min = colour_min;
  }
  
  public String getBright_min() {
    return bright_min;
  }
  
  public void setBright_min(String bright_min) {
    this.bright_min = bright_min;
  }
  
  public String getBright_max() {
    return bright_max;
  }
  
  public void setBright_max(String bright_max) {
    this.bright_max = bright_max;
  }
  
  public String getCurrent_colour() {
    return current_colour;
  }
  
  public void setCurrent_colour(String current_colour) {
    this.current_colour = current_colour;
  }
  
  public String getCurrent_bright() {
    return current_bright;
  }
  
  public void setCurrent_bright(String current_bright) {
    this.current_bright = current_bright;
  }
  
  public String getCurrent_mode() {
    return current_mode;
  }
  
  public void setCurrent_mode(String current_mode) {
    this.current_mode = current_mode;
  }
  
  public String getPrevious_mode() {
    return previous_mode;
  }
  
  public void setPrevious_mode(String previous_mode) {
    this.previous_mode = previous_mode;
  }

  public String getTemp_cool() {
    return temp_cool;
  }
  
  public void setTemp_cool(String temp_cool) {
    this.temp_cool = temp_cool;
  }
  
  public String getTemp_heat() {
    return temp_heat;
  }
  
  public void setTemp_heat(String temp_heat) {
    this.temp_heat = temp_heat;
  }

  public String getTemp_auto() {
    return temp_auto;
  }
  
  public void setTemp_auto(String temp_auto) {
    this.temp_auto = temp_auto;
  }

  public String getTemp_dry() {
    return temp_dry;
  }
  
  public void setTemp_dry(String temp_dry) {
    this.temp_dry = temp_dry;
  }


  public String getTemp_fan() {
    return temp_fan;
  }
  
  public void setTemp_fan(String temp_fan) {
    this.temp_fan = temp_fan;
  }

  public String getLast_status_ac_remote() {
    return last_status_ac_remote;
  }
  
  public void setLast_status_ac_remote(String last_status_ac_remote) {
    this.last_status_ac_remote = last_status_ac_remote;
  }
  
  public String getRemoteData() {
    return remoteData;
  }
  
  public void setRemoteData(String remoteData) {
    this.remoteData = remoteData;
  }
  
  public String getType_remote() {
    return type_remote;
  }
  
  public void setType_remote(String type_remote) {
    this.type_remote = type_remote;
  }

  public String getBone_id() {
    return bone_id;
  }
  
  public void setBone_id(String bone_id) {
    this.bone_id = bone_id;
  }
  
  public String getHub_id() {
    return hub_id;
  }
  
  public void setHub_id(String hub_id) {
    this.hub_id = hub_id;
  }
  
  public String getExtender_id() {
    return extender_id;
  }
  
  public void setExtender_id(String extender_id) {
    this.extender_id = extender_id;
  }

}
