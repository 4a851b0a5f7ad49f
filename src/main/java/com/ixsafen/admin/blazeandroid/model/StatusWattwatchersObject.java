/*
 * Carries one device status record entirely as strings. It holds identity, six numbered channels
 * each paired with a type, three switches, a bill date, several status values and production
 * details. It has no constructor and no Gson annotations, so a new instance starts with every
 * field null except production_switch_information. If it is serialized reflectively, the field
 * names themselves, underscores included, become the keys. No value is parsed or checked here;
 * callers read and set the raw text through the getters and setters.
 */
package com.ixsafen.admin.blazeandroid.model;

public class StatusWattwatchersObject {
    /**
     * Raw text as received; no set of allowed values is enforced here.
     */
    private String auditor_type;
    private String serial_number, device_name;
    /**
     * channelN pairs with channelN_type for the same N, from 1 to 6. Adding a channel means adding
     * both fields and both pairs of accessors.
     */
    private String channel1, channel2, channel3, channel4, channel5, channel6;
    private String channel1_type, channel2_type, channel3_type, channel4_type, channel5_type, channel6_type;
    /**
     * Three switch slots, each a plain string, so on and off states are compared as text.
     */
    private String switch1, switch2, switch3;
    /**
     * The bill date stays a string, with no date parsing or format check in this class.
     */
    private String energy_billDate, hems_status;
    /**
     * Daily, weekly and monthly status are separate strings with no link between them enforced
     * here.
     */
    private String daily_usage_status, weekly_usage_status, monthly_usage_status;
    /**
     * Starts as the text of an empty JSON array, so it is non-null by default. A caller that
     * parses it gets an empty list rather than a null.
     */
    private String production_switch_information = "[]";
    /**
     * Stored as given, without conversion to a number or unit.
     */
    private String energy_production_capacity;

    public String getAuditor_type() {
        return auditor_type;
    }

    public void setAuditor_type(String auditor_type) {
        this.auditor_type = auditor_type;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getChannel1() {
        return channel1;
    }

    public void setChannel1(String channel1) {
        this.channel1 = channel1;
    }

    public String getChannel2() {
        return channel2;
    }

    public void setChannel2(String channel2) {
        this.channel2 = channel2;
    }

    public String getChannel3() {
        return channel3;
    }

    public void setChannel3(String channel3) {
        this.channel3 = channel3;
    }

    public String getChannel4() {
        return channel4;
    }

    public void setChannel4(String channel4) {
        this.channel4 = channel4;
    }

    public String getChannel5() {
        return channel5;
    }

    public void setChannel5(String channel5) {
        this.channel5 = channel5;
    }

    public String getChannel6() {
        return channel6;
    }

    public void setChannel6(String channel6) {
        this.channel6 = channel6;
    }

    public String getChannel1_type() {
        return channel1_type;
    }

    public void setChannel1_type(String channel1_type) {
        this.channel1_type = channel1_type;
    }

    public String getChannel2_type() {
        return channel2_type;
    }

    public void setChannel2_type(String channel2_type) {
        this.channel2_type = channel2_type;
    }

    public String getChannel3_type() {
        return channel3_type;
    }

    public void setChannel3_type(String channel3_type) {
        this.channel3_type = channel3_type;
    }

    public String getChannel4_type() {
        return channel4_type;
    }

    public void setChannel4_type(String channel4_type) {
        this.channel4_type = channel4_type;
    }

    public String getChannel5_type() {
        return channel5_type;
    }

    public void setChannel5_type(String channel5_type) {
        this.channel5_type = channel5_type;
    }

    public String getChannel6_type() {
        return channel6_type;
    }

    public void setChannel6_type(String channel6_type) {
        this.channel6_type = channel6_type;
    }

    public String getSwitch1() {
        return switch1;
    }

    public void setSwitch1(String switch1) {
        this.switch1 = switch1;
    }

    public String getSwitch2() {
        return switch2;
    }

    public void setSwitch2(String switch2) {
        this.switch2 = switch2;
    }

    public String getSwitch3() {
        return switch3;
    }

    public void setSwitch3(String switch3) {
        this.switch3 = switch3;
    }

    public String getEnergy_billDate() {
        return energy_billDate;
    }

    public void setEnergy_billDate(String energy_billDate) {
        this.energy_billDate = energy_billDate;
    }

    public String getHems_status() {
        return hems_status;
    }

    public void setHems_status(String hems_status) {
        this.hems_status = hems_status;
    }

    public String getDaily_usage_status() {
        return daily_usage_status;
    }

    public void setDaily_usage_status(String daily_usage_status) {
        this.daily_usage_status = daily_usage_status;
    }

    public String getWeekly_usage_status() {
        return weekly_usage_status;
    }

    public void setWeekly_usage_status(String weekly_usage_status) {
        this.weekly_usage_status = weekly_usage_status;
    }

    public String getMonthly_usage_status() {
        return monthly_usage_status;
    }

    public void setMonthly_usage_status(String monthly_usage_status) {
        this.monthly_usage_status = monthly_usage_status;
    }

    public String getEnergy_production_capacity() {
        return energy_production_capacity;
    }

    public void setEnergy_production_capacity(String energy_production_capacity) {
        this.energy_production_capacity = energy_production_capacity;
    }

    /**
     * Replaces the default "[]". Passing null leaves the field null; it does not restore the
     * empty-array text.
     */
    public void setProduction_switch_information(String production_switch_information) {
        this.production_switch_information = production_switch_information;
    }
}
