/*
 * Carries one pending lock operation with its target MAC address, password, a start and end time
 * and an int time, all as mutable fields behind getters and setters. getInstance fills only the
 * operation, MAC and time. Password therefore stays null, and startTime and endTime stay 0, until
 * their setters are called.
 */
package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

/**
 * The pending Bluetooth lock operation and its arguments, run once the lock connects.
 */
public class BleSession {
    private Operation operation;
    private String lockmac;
    private String password;
    /**
     * startTime and endTime are plain longs; nothing here checks their unit or that start comes
     * before end.
     */
    private long startTime;
    private long endTime;
    /**
     * A separate int from the two long times, set either through getInstance or settime.
     */
    private int time;

    public Operation getOperation() {
        return operation;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public String getLockmac() {
        return lockmac;
    }

    public void setLockmac(String lockmac) {
        this.lockmac = lockmac;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int gettime() {
        return time;
    }

    public void settime(int time) {
        this.time = time;
    }

    public static BleSession getInstance(Operation operation, String lockmac, int time) {
        BleSession session = new BleSession();
        session.operation = operation;
        session.lockmac = lockmac;
        session.time = time;
        return session;
    }
}
