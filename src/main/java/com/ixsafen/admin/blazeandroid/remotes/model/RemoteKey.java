/*
 * Serializable description of one remote key: its name, number and IR data, plus a type string and
 * five state strings (power, temp, mode, fan, swing). getModes packs those five state strings into
 * an array in a fixed order.
 */
package com.ixsafen.admin.blazeandroid.remotes.model;

import java.io.Serializable;

public class RemoteKey implements Serializable {


    /**
     * Public and also reachable through getters and setters; both ways read and write the same
     * field.
     */
    public String key_name;
    public String key_number;
    public String key_irdata;
    private String type_remote;
    private String power;
    private String temp;
    private String fan;
    private String mode;
    private String swing;

    public RemoteKey() {
    }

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
     * Builds a fresh five-slot array in the order power, temp, mode, fan, swing, so index 2 is
     * always mode. Unset values stay null: with only power "1" and temp "24" set, the result is
     * ["1", "24", null, null, null]. Changing the returned array does not alter this key.
     */
    public String[] getModes() {
        String[] modes = new String[5];
        try {
            modes[0] = power;
            modes[1] = temp;
            modes[2] = mode;
            modes[3] = fan;
            modes[4] = swing;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modes;
    }


}
