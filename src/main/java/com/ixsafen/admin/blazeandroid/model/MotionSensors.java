/*
 * Pairs a sensor key with a display name. Both are set in the constructor and there are no
 * setters, so an instance keeps those values once built.
 */
package com.ixsafen.admin.blazeandroid.model;

public class MotionSensors {

    private String sensorKey;
    private String sensorName;

    public MotionSensors(String sensorKey, String sensorName) {

        this.sensorKey = sensorKey;
        this.sensorName = sensorName;
    }

    public String getSensorKey() {
        return sensorKey;
    }

    public String getSensorName() {
        return sensorName;
    }
}
