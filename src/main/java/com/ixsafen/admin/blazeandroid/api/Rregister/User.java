/*
 * Maps a user account JSON object through Gson: each annotated field takes the value under its
 * serialized key, and the getters and setters only read and write those fields, with no checks or
 * conversion. Fields typed Object accept any JSON value, while Boolean and String fields stay null
 * when their key is missing.
 */
package com.ixsafen.admin.blazeandroid.api.Rregister;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {


    /**
     * Because the type is Object, Gson fills this with whatever JSON type arrives: a String, a
     * Double for a number, a map for an object, a list for an array, or null.
     */
    @SerializedName("first_name")
    @Expose
    private Object first_name;


    @SerializedName("last_name")
    @Expose
    private Object last_name;


    /**
     * This is a Boolean wrapper, not a primitive, so a missing or null "isMaster" leaves it null;
     * unboxing that to boolean throws a NullPointerException.
     */
    @SerializedName("isMaster")
    @Expose
    private Boolean isMaster;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("email_id")
    @Expose
    private String emailId;
    @SerializedName("phone_no")
    @Expose
    private String phoneNo;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("act_enabled")
    @Expose
    private Boolean actEnabled;
    @SerializedName("customer_pin")
    @Expose
    private String customerPin;

    @SerializedName("act_authenticated")
    @Expose
    private Boolean actAuthenticated;



    @SerializedName("act_create_date")
    @Expose
    private String actCreateDate;
    /**
     * This is kept as Object, like the name and old-password fields, so its Java type depends on
     * the JSON it receives, for example null or a String.
     */
    @SerializedName("act_delete_date")
    @Expose
    private Object actDeleteDate;


    @SerializedName("alt_phone_no")
    @Expose
    private String altPhoneNo;


    @SerializedName("authentication_code")
    @Expose
    private String authenticationCode;
    /**
     * The old password, security question and security answer fields below are all Object-typed
     * and have only plain getters and setters.
     */
    @SerializedName("old_password1")
    @Expose
    private Object oldPassword1;
    @SerializedName("old_password2")
    @Expose
    private Object oldPassword2;
    @SerializedName("security_question1")
    @Expose
    private Object securityQuestion1;
    @SerializedName("security_answer1")
    @Expose
    private Object securityAnswer1;
    @SerializedName("security_question2")
    @Expose
    private Object securityQuestion2;
    @SerializedName("security_answer2")
    @Expose
    private Object securityAnswer2;

    /**
     * Returns the raw Object, so callers must check its runtime type; a JSON number arrives as a
     * Double, not a String.
     */
    public Object getFirst_name() {

        return first_name;
    }

    public void setFirst_name(Object first_name) {
        this.first_name = first_name;
    }

    public Object getLast_name() {
        return last_name;
    }

    public void setLast_name(Object last_name) {
        this.last_name = last_name;
    }


    /**
     * getMaster and setMaster share the isMaster field with getIsMaster and setIsMaster below, so
     * a value set through either pair is seen by both.
     */
    public Boolean getMaster() {
        return isMaster;
    }

    public void setMaster(Boolean master) {
        isMaster = master;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }



    public String getAltPhoneNo() {
        return altPhoneNo;
    }

    public void setAltPhoneNo(String altPhoneNo) {
        this.altPhoneNo = altPhoneNo;
    }

    public Object getOldPassword1() {
        return oldPassword1;
    }

    public void setOldPassword1(Object oldPassword1) {
        this.oldPassword1 = oldPassword1;
    }

    public Object getOldPassword2() {
        return oldPassword2;
    }

    public void setOldPassword2(Object oldPassword2) {
        this.oldPassword2 = oldPassword2;
    }

    public Object getSecurityQuestion1() {
        return securityQuestion1;
    }

    public void setSecurityQuestion1(Object securityQuestion1) {
        this.securityQuestion1 = securityQuestion1;
    }

    public Object getSecurityAnswer1() {
        return securityAnswer1;
    }

    public void setSecurityAnswer1(Object securityAnswer1) {
        this.securityAnswer1 = securityAnswer1;
    }

    public Object getSecurityQuestion2() {
        return securityQuestion2;
    }

    public void setSecurityQuestion2(Object securityQuestion2) {
        this.securityQuestion2 = securityQuestion2;
    }

    public Object getSecurityAnswer2() {
        return securityAnswer2;
    }

    public void setSecurityAnswer2(Object securityAnswer2) {
        this.securityAnswer2 = securityAnswer2;
    }

    /**
     * The creation date stays a String exactly as received; nothing here parses or checks its
     * format.
     */
    public String getActCreateDate() {
        return actCreateDate;
    }

    public void setActCreateDate(String actCreateDate) {
        this.actCreateDate = actCreateDate;
    }

    public Object getActDeleteDate() {
        return actDeleteDate;
    }

    public void setActDeleteDate(Object actDeleteDate) {
        this.actDeleteDate = actDeleteDate;
    }

    public Boolean getActAuthenticated() {
        return actAuthenticated;
    }

    public void setActAuthenticated(Boolean actAuthenticated) {
        this.actAuthenticated = actAuthenticated;
    }

    public String getAuthenticationCode() {
        return authenticationCode;
    }

    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    /**
     * This is a second accessor pair over isMaster and returns the same Boolean as getMaster.
     */
    public Boolean getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(Boolean isMaster) {
        this.isMaster = isMaster;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    /**
     * May return null when "act_enabled" is absent, as with the other Boolean getters here.
     */
    public Boolean getActEnabled() {
        return actEnabled;
    }

    public void setActEnabled(Boolean actEnabled) {
        this.actEnabled = actEnabled;
    }

    public String getCustomerPin() {
        return customerPin;
    }

    public void setCustomerPin(String customerPin) {
        this.customerPin = customerPin;
    }
}
