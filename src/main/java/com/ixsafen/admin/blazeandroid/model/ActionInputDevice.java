/*
 * Serializable holder for one routine trigger. Every field is public and also has a getter and
 * setter, so direct access and the accessors reach the same state. Serializing it also serializes
 * actionDaySelection and actionRegion, so when those are non-null their types must be Serializable
 * for it to succeed.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.ixsafen.admin.blazeandroid.myactions.ActionDaySelection;
import com.ixsafen.admin.blazeandroid.myactions.ActionRegion;
import java.io.Serializable;

/**
 * The trigger of a routine: device, condition, time window, days or region.
 */
public class ActionInputDevice implements Serializable {
    /**
     * The routine this trigger belongs to; its accessors are named getRoutinId and setRoutinId.
     */
    public String action_id;
    /**
     * Read and written through getBoneId and setBoneId.
     */
    public String device_b_one_id;
    public String hub_id;
    public String deviceName;
    public String deviceCategory;
    /**
     * Exposed as getRoomName and setRoomName.
     */
    public String room_name;
    /**
     * The operator and threshold stay as text: nothing here parses the threshold or checks the
     * operator, so any comparison is done by the caller.
     */
    public String condOperator;
    public String cmdType;
    public String sensorType;
    public String threshold;
    public String deviceStatus;
    /**
     * Start and end times are text, with no check that start comes before end.
     */
    public String startTime;
    public String endTime;
    /**
     * daysValue is a String and actionDaySelection an object, and the class does not keep the two
     * in step, so setting one leaves the other as it was.
     */
    public String daysValue;
    /**
     * The nested objects start null and are serialized together with this one.
     */
    public ActionDaySelection actionDaySelection;
    public ActionRegion actionRegion;

    public String getRoutinId() {
        return action_id;
    }

    public void setRoutinId(String action_id) {
        this.action_id = action_id;
    }

    public String getBoneId() {
        return device_b_one_id;
    }

    public void setBoneId(String device_b_one_id) {
        this.device_b_one_id = device_b_one_id;
    }

    public String getHubId() {
        return hub_id;
    }

    public void setHubId(String hub_id) {
        this.hub_id = hub_id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public String getRoomName() {
        return room_name;
    }

    public void setRoomName(String room_name) {
        this.room_name = room_name;
    }

    public String getCondOperator() {
        return condOperator;
    }

    public void setCondOperator(String condOperator) {
        this.condOperator = condOperator;
    }

    public String getCmdType() {
        return cmdType;
    }

    public void setCmdType(String cmdType) {
        this.cmdType = cmdType;
    }

    public String getSensorType() {
        return sensorType;
    }

    public void setSensorType(String sensorType) {
        this.sensorType = sensorType;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDaysValue() {
        return daysValue;
    }

    public void setDaysValue(String daysValue) {
        this.daysValue = daysValue;
    }

    public ActionDaySelection getActionDaySelection() {
        return actionDaySelection;
    }

    public void setActionDaySelection(ActionDaySelection actionDaySelection) {
        this.actionDaySelection = actionDaySelection;
    }

    public ActionRegion getActionRegion() {
        return actionRegion;
    }

    public void setActionRegion(ActionRegion actionRegion) {
        this.actionRegion = actionRegion;
    }
}
