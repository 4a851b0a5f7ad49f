/*
 * Describes one remote-control key by name, number and IR data, plus the power, temperature, mode,
 * fan and swing settings it carries. It is Serializable, so it can go through Java serialization.
 */
package com.ixsafen.admin.blazeandroid.model;

import java.io.Serializable;

public class RemoteKey implements Serializable {
    /**
     * These three fields are public as well as having accessors, so callers can bypass the
     * setters; both routes change the same field.
     */
    public String key_name;
    public String key_number;
    public String key_irdata;
    private String type_remote;
    private String fan;
    private String mode;
    private String temp;
    private String power;
    private String swing;

    public String getKey_name() {
        return key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public String getKey_number() {
        return key_number;
    }

    public void setKey_number(String key_number) {
        this.key_number = key_number;
    }

    public String getKey_irdata() {
        return key_irdata;
    }

    public void setKey_irdata(String key_irdata) {
        this.key_irdata = key_irdata;
    }

    public String getType_remote() {
        return type_remote;
    }

    public void setType_remote(String type_remote) {
        this.type_remote = type_remote;
    }


    public String getFan() {
        return fan;
    }

    public void setFan(String fan) {
        this.fan = fan;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getSwing() {
        return swing;
    }

    public void setSwing(String swing) {
        this.swing = swing;
    }

    /**
     * Packs the settings into a fixed five-slot array in the order power, temp, mode, fan, swing,
     * so index 0 is always power and index 4 is always swing. A new array is built on every call
     * and unset settings appear as null. For example, with only power "ON" and temp "24" set, the
     * result is {"ON", "24", null, null, null}.
     */
    public String[] getModes() {
        String[] strings = new String[5];
        try {
            strings[0] = power;
            strings[1] = temp;
            strings[2] = mode;
            strings[3] = fan;
            strings[4] = swing;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strings;
    }

}
