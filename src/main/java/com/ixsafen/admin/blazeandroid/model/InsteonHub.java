/*
 * Carries connection and account details for one hub as plain strings: identifiers, display name
 * and room, network address and port, reachability and type, login credentials, access and refresh
 * tokens with their expiry, a time stamp and the owning house. Each field has a plain getter and
 * setter with no checks. Numeric values such as the port arrive as text that callers must parse,
 * and any field never set stays null.
 */
package com.ixsafen.admin.blazeandroid.model;

public class InsteonHub {

    private String hub_id;
    private String device_b_one_id;
    private String device_name;
    private String room_name;
    private String ip_address;
    /**
     * The port is kept as text, so a caller opening a connection must convert it, for example
     * "8080" to 8080, and handle text that is not a number.
     */
    private String port;
    private String hubReachable;
    private String hubType;
    private String user_name;
    private String password;
    /**
     * Held separately from hub_id. Nothing here links the two, so callers decide which id a given
     * request needs.
     */
    private String insteonHubId;
    private String access_token;
    private String refresh_token;
    /**
     * Expiry and time stamp are both strings with no unit fixed here. Working out whether the
     * token has expired means parsing both in the caller.
     */
    private String expiresIn;
    private String time_stamp;
    private String houseId;

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHub_id() {
        return hub_id;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }

    public String getDevice_b_one_id() {
        return device_b_one_id;
    }

    public void setDevice_b_one_id(String device_b_one_id) {
        this.device_b_one_id = device_b_one_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getHubReachable() {
        return hubReachable;
    }

    public void setHubReachable(String hubReachable) {
        this.hubReachable = hubReachable;
    }

    public String getHubType() {
        return hubType;
    }

    public void setHubType(String hubType) {
        this.hubType = hubType;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getInsteonHubId() {
        return insteonHubId;
    }

    public void setInsteonHubId(String insteonHubId) {
        this.insteonHubId = insteonHubId;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    /**
     * The accessors are named in camel case while the field keeps its underscore. Tools that work
     * from fields see time_stamp; tools that work from getters see timeStamp.
     */
    public String getTimeStamp() {
        return time_stamp;
    }

    public void setTimeStamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }
}
