/*
 * Holds one output step of an action as a serializable bean: the target device and hub
 * identifiers, a command type, a delay, and paired before-delay and after-delay settings such as
 * security status, light status, key option and key number. Every field except initKey, endKey and
 * a_hub_id is public and also wrapped by a getter and setter, so callers may use either form.
 * Implementing Serializable lets the object travel as an Intent extra, as the activities here do
 * under the key "outputDevice". setHubId writes two fields at once, and a_hub_id is transient, so
 * it is not kept when the object is serialized.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import java.io.Serializable;

public class ActionOutputDevice implements Serializable {

    /**
     * Settings applied after the delay. It is null until it is set, so readers must handle null.
     */
    public ActionsAfterDelayLights actionsAfterDelayLights = null;
    public String dimmingLevel, action_id, serialNumber, cmdType,
            delay, beforeDelaySecurityStatus, afterDelaySecurityStatus, beforeDelayLightStatus, afterDelayLightStatus, beforeDelayKeyOption, afterDelayKeyOption;
    public String beforDelayKeyNumber, afterDelayKeyNumber, hubId, devicecategory, hub_id, selectedSwitch, deviceName, device_b_one_id, room_name;
    /**
     * Settings applied before the delay. It reuses the after-delay type and is null until it is
     * set.
     */
    public ActionsAfterDelayLights actionsBeforeDelayLights= null;
    /**
     * These two fields are private, unlike the rest, so they can only be reached through
     * setInitKey/getInitKey and setEndKey/getEndKey.
     */
    private  String initKey, endKey;
    /**
     * Because this field is transient, it is skipped when the object is serialized, so a
     * deserialized copy has it null and it must be set again.
     */
    transient public String a_hub_id;

    public String getDimmingLevel() {
        return dimmingLevel;
    }

    public void setDimmingLevel(String dimmingLevel) {
        this.dimmingLevel = dimmingLevel;
    }

    /**
     * Despite the accessor's name, this reads the action_id field, and setRoutinId below writes
     * the same field.
     */
    public String getRoutinId() {
        return action_id;
    }

    public void setRoutinId(String actionId) {
        this.action_id = actionId;
    }

    public ActionsAfterDelayLights getActionsAfterDelayLights() {
        return actionsAfterDelayLights;
    }

    public void setActionsAfterDelayLights(ActionsAfterDelayLights actionsAfterDelayLights) {
        this.actionsAfterDelayLights = actionsAfterDelayLights;
    }

    public String getSelectedSwitch() {
        return selectedSwitch;
    }

    public void setSelectedSwitch(String selectedSwitch) {
        this.selectedSwitch = selectedSwitch;
    }

    public ActionsAfterDelayLights getActionsBeforeDelayLights() {
        return actionsBeforeDelayLights;
    }

    public void setActionsBeforeDelayLights(ActionsAfterDelayLights actionsBeforeDelayLights) {
        this.actionsBeforeDelayLights = actionsBeforeDelayLights;
    }



    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Reads device_b_one_id. ActionOutputDevicesActivity compares this value with each listed
     * device's id so that devices already chosen as outputs are left out.
     */
    public String getBoneId() {
        return device_b_one_id;
    }

    public void setBoneId(String b_one_id) {
        this.device_b_one_id = b_one_id;
    }

    public String getHubId() {
        return hubId;
    }

    /**
     * Both hubId and hub_id are set to the same value. Writing either public field directly breaks
     * that match, and getHubId reads only hubId.
     */
    public void setHubId(String hubId) {
        this.hubId = hubId;
        hub_id = hubId;
    }

    public String getRoomName() {
        return room_name;
    }

    public void setRoomName(String roomName) {
        this.room_name = roomName;
    }

    public String getDevicecategory() {
        return devicecategory;
    }

    public void setDevicecategory(String devicecategory) {
        this.devicecategory = devicecategory;
    }

    public String getCmdType() {
        return cmdType;
    }

    public void setCmdType(String cmdType) {
        this.cmdType = cmdType;
    }

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getAfterDelaySecurityStatus() {
        return afterDelaySecurityStatus;
    }

    public void setAfterDelaySecurityStatus(String afterDelaySecurityStatus) {
        this.afterDelaySecurityStatus = afterDelaySecurityStatus;
    }


    public String getBeforeDelaySecurityStatus() {
        return beforeDelaySecurityStatus;
    }

    public void setBeforeDelaySecurityStatus(String beforeDelaySecurityStatus) {
        this.beforeDelaySecurityStatus = beforeDelaySecurityStatus;
    }

    public String getAfterDelayLightStatus() {
        return afterDelayLightStatus;
    }

    public void setAfterDelayLightStatus(String afterDelayLightStatus) {
        this.afterDelayLightStatus = afterDelayLightStatus;
    }

    public String getBeforeDelayLightStatus() {
        return beforeDelayLightStatus;
    }

    public void setBeforeDelayLightStatus(String beforeDelayLightStatus) {
        this.beforeDelayLightStatus = beforeDelayLightStatus;
    }


    public String getAfterDelayKeyNumber() {
        return afterDelayKeyNumber;
    }

    public void setAfterDelayKeyNumber(String afterDelayKeyNumber) {
        this.afterDelayKeyNumber = afterDelayKeyNumber;
    }

    public String getBeforDelayKeyNumber() {
        return beforDelayKeyNumber;
    }

    public void setBeforDelayKeyNumber(String beforDelayKeyNumber) {
        this.beforDelayKeyNumber = beforDelayKeyNumber;
    }

    public String getAfterDelayKeyOption() {
        return afterDelayKeyOption;
    }

    public void setAfterDelayKeyOption(String afterDelayKeyOption) {
        this.afterDelayKeyOption = afterDelayKeyOption;
    }

    public String getBeforeDelayKeyOption() {
        return beforeDelayKeyOption;
    }

    public void setBeforeDelayKeyOption(String beforeDelayKeyOption) {
        this.beforeDelayKeyOption = beforeDelayKeyOption;
    }

    public void setInitKey(String initKey) {
        this.initKey = initKey;
    }

    public String getInitKey() {
        return initKey;
    }

    public void setEndKey(String endKey) {
        this.endKey = endKey;
    }

    public String getEndKey() {
        return endKey;
    }

    /**
     * The setter and getter names differ from each other, but both use the transient a_hub_id
     * field.
     */
    public void setActionHubId(String a_hd_id) {
        this.a_hub_id = a_hd_id;
    }

    public String getA_hub_id() {
        return a_hub_id;
    }
}
