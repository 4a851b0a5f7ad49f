/*
 * Bundles one action: its id, name, status and notify flag, an ActionInputDevice, a list of
 * ActionOutputDevice entries, and three Gson-mapped fields. The first six fields are public and
 * also have getters and setters, so code may assign them directly or through the setters and reach
 * the same state. Only finalCommand, order_id and hub_id carry @Expose and @SerializedName. A Gson
 * instance built with excludeFieldsWithoutExposeAnnotation therefore reads and writes just those
 * three and ignores the rest.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.ixsafen.admin.blazeandroid.myactions.ActionOutputDevice;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ActionRequestObject {

    public String action_id;
    public String action_name;
    public String action_status;
    /**
     * The setter keeps the caller's list reference, so later additions to that list show up here;
     * the field is null until set.
     */
    public ArrayList<ActionOutputDevice> actionOutputDevices;
    public ActionInputDevice actionInputDevice;
    public String notify_me;

    public String getNotify_me() {
        return notify_me;
    }

    public void setNotify_me(String notify_me) {
        this.notify_me = notify_me;
    }

    public String getAction_name() {
        return action_name;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    public String getAction_id() {
        return action_id;
    }

    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }

    public String getAction_status() {
        return action_status;
    }

    public void setAction_status(String action_status) {
        this.action_status = action_status;
    }

    public ArrayList<ActionOutputDevice> getActionOutputDevices() {
        return actionOutputDevices;
    }

    public void setActionOutputDevices(ArrayList<ActionOutputDevice> actionOutputDevices) {
        this.actionOutputDevices = actionOutputDevices;
    }

    public ActionInputDevice getActionInputDevice() {
        return actionInputDevice;
    }

    public void setActionInputDevice(ActionInputDevice actionInputDevice) {
        this.actionInputDevice = actionInputDevice;
    }

    /**
     * Appears in JSON under the key Final_Command, not finalCommand, so renaming the Java field
     * leaves the JSON unchanged while editing the annotation changes it.
     */
    @SerializedName("Final_Command")
    @Expose
    private String finalCommand;
    @SerializedName("order_id")
    @Expose
    private String order_id;
    @SerializedName("hub_id")
    @Expose
    private String hub_id;

    public String getFinalCommand() {
        return finalCommand;
    }

    public void setFinalCommand(String finalCommand) {
        this.finalCommand = finalCommand;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getHub_id() {
        return hub_id;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }
}
