/*
 * Plain data holder for one key: seven String fields, each read and written only through its own
 * getter and setter. There is no validation, default or conversion, so every field stays null
 * until its setter runs, and a value that looks numeric, such as st_temp, is kept exactly as the
 * caller passes it.
 */
package com.ixsafen.admin.blazeandroid.model;

public class ACRemoteKey
{
    private String st_fan;
    private String st_temp;
    private String st_irdata;
    private String key_id;
    private String st_mode;
    private String key_label;

    private String st_power;

    public String getSt_fan() {
        return st_fan;
    }

    public void setSt_fan(String st_fan) {
        this.st_fan = st_fan;
    }

    public String getSt_mode() {
        return st_mode;
    }

    public void setSt_mode(String st_mode) {
        this.st_mode = st_mode;
    }

    public String getSt_temp() {
        return st_temp;
    }

    public void setSt_temp(String st_temp) {
        this.st_temp = st_temp;
    }

    public String getSt_irdata() {
        return st_irdata;
    }

    public void setSt_irdata(String st_irdata) {
        this.st_irdata = st_irdata;
    }

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getKey_label() {
        return key_label;
    }

    public void setKey_label(String key_label) {
        this.key_label = key_label;
    }

    public String getSt_power() {
        return st_power;
    }

    public void setSt_power(String st_power) {
        this.st_power = st_power;
    }
}
