/*
 * Holds one after-delay light setting for a device in an action, as plain strings matching the
 * after-delay light columns in Actions. It is Serializable, so it can be written with Java
 * serialization.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import java.io.Serializable;

/**
 * Fields are public, so the getters and setters are optional; code may read or write the fields
 * directly.
 */
public class ActionsAfterDelayLights implements Serializable {

    public String device_b_one_id;
    public String action_id;
    /**
     * The matching column in the Actions key lists is named "hub_id", not "hubId".
     */
    public String hubId;
    public String userName;
    public String groupId;
    public String ipAddress;
    public String lightId;
    public String lightOrGroup;
    public String brightness;
    public String xy;

    public String getDevice_b_one_id() {
        return device_b_one_id;
    }

    public void setDevice_b_one_id(String device_b_one_id) {
        this.device_b_one_id = device_b_one_id;
    }

    /**
     * There is no routine field; this getter and setRoutinId read and write action_id.
     */
    public String getRoutinId() {
        return action_id;
    }

    public void setRoutinId(String routinId) {
        this.action_id = routinId;
    }

    public String getHubId() {
        return hubId;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getLightId() {
        return lightId;
    }

    public void setLightId(String lightId) {
        this.lightId = lightId;
    }

    public String getLightOrGroup() {
        return lightOrGroup;
    }

    public void setLightOrGroup(String lightOrGroup) {
        this.lightOrGroup = lightOrGroup;
    }

    public String getBrightness() {
        return brightness;
    }

    public void setBrightness(String brightness) {
        this.brightness = brightness;
    }

    public String getXy() {
        return xy;
    }

    public void setXy(String xy) {
        this.xy = xy;
    }
}
