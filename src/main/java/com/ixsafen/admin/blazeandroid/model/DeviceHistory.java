/*
 * Mutable display line whose title, status, date and time are separate Strings. Date and time are
 * not parsed or combined here, so ordering lines needs another value, which LockHistory adds with
 * its timestamp.
 */
package com.ixsafen.admin.blazeandroid.model;

/**
 * One line of a device history, activity feed or notifications.
 */
public class DeviceHistory {
    private String title;
    private String status;
    private String date;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
