/*
 * Mutable, Serializable routine record whose values, state and flags included, are all Strings, so
 * it can be passed in an Intent extra. enabled can be set but has no getter here.
 */
package com.ixsafen.admin.blazeandroid.model;

import java.io.Serializable;

/**
 * A routine: id, name, state and notify flag.
 */
public class Action implements Serializable {
    /**
     * LocationUpdatesService uses this id as the key of its stored inside/outside state and sends
     * it as device_b_one_id.
     */
    private String actionId;
    private String hubId;
    private String name;
    private String actionStatus;
    private String enabled;
    private String notify_me;

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getHubId() {
        return hubId;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getNotify_me() {
        return notify_me;
    }

    public void setNotify_me(String notify_me) {
        this.notify_me = notify_me;
    }
}
