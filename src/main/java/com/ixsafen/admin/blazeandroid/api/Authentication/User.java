/*
 * Gson model of a user account as exchanged in JSON. It holds identity and contact fields, the
 * current password, two old passwords, two security question-and-answer pairs, and account
 * creation and deletion dates. It also holds authentication and enabled flags, an authentication
 * code and a master flag. Each field maps to the JSON key in its SerializedName. Fields typed
 * Object take whatever JSON value arrives, so callers must check the runtime type before casting.
 */
package com.ixsafen.admin.blazeandroid.api.Authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("email_id")
    @Expose
    private String emailId;
    @SerializedName("phone_no")
    @Expose
    private String phoneNo;
    @SerializedName("alt_phone_no")
    @Expose
    private String altPhoneNo;
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * Typed Object, so Gson fills this and the other Object fields by JSON kind: a string becomes
     * a String, a number a Double, and a nested object a map. JSON null or a missing key leaves
     * null. For example, 1234 arrives as Double 1234.0, not Integer.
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
     * The creation date is kept as the String received, while act_delete_date is Object and may
     * hold null or any JSON kind.
     */
    @SerializedName("act_create_date")
    @Expose
    private String actCreateDate;
    @SerializedName("act_delete_date")
    @Expose
    private Object actDeleteDate;
    /**
     * Boolean wrappers: a key missing from the JSON leaves these null. Using
     * getActAuthenticated(), getActEnabled() or getIsMaster() directly in an if, or assigning one
     * to a boolean, then throws NullPointerException. To treat null as false, compare with
     * Boolean.TRUE.equals(...).
     */
    @SerializedName("act_authenticated")
    @Expose
    private Boolean actAuthenticated;
    @SerializedName("act_enabled")
    @Expose
    private Boolean actEnabled;
    /**
     * Object like the security fields, while UserAuthenticationBody carries its
     * authentication_code as a String.
     */
    @SerializedName("authentication_code")
    @Expose
    private Object authenticationCode;
    /**
     * The JSON key is "isMaster" itself. Gson reads the field, not the getIsMaster accessor, so
     * renaming the accessor does not change the key.
     */
    @SerializedName("isMaster")
    @Expose
    private Boolean isMaster;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getAltPhoneNo() {
        return altPhoneNo;
    }

    public void setAltPhoneNo(String altPhoneNo) {
        this.altPhoneNo = altPhoneNo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public Boolean getActEnabled() {
        return actEnabled;
    }

    public void setActEnabled(Boolean actEnabled) {
        this.actEnabled = actEnabled;
    }

    public Object getAuthenticationCode() {
        return authenticationCode;
    }

    public void setAuthenticationCode(Object authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    public Boolean getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(Boolean isMaster) {
        this.isMaster = isMaster;
    }
}
