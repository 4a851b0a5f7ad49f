/*
 * Serializable holder for one scheduled action's id, time, repeat setting, day status and hub id,
 * so the whole object can pass through Java serialization.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * renaming a field stops older serialized copies from loading.
 */
public class ActionDaySelection implements Serializable {

    public String action_id;
    public String time;
    public String repeat;
    public String dayStatus;
    public String hubId;

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    /**
     * getRoutinId and setRoutinId read and write action_id; the fields are public too, so direct
     * writes bypass these methods.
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

    public String getDayStatus() {
        return dayStatus;
    }

    public void setDayStatus(String dayStatus) {
        this.dayStatus = dayStatus;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


}
