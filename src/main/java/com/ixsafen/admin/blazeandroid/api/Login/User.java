/*
 * A read-only model that Gson fills from the user object of a login reply, with one getter per
 * field and no setters. Identity, contact, account-state, password-history and security-question
 * fields all arrive as they are sent, with no parsing or checks. Dates stay as text, and the three
 * flags are boxed Booleans.
 */
package com.ixsafen.admin.blazeandroid.api.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user in a login reply; every field is text except the flags.
 */
public class User {
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * first_name and last_name keep snake_case Java names, so their getters are getFirst_name and
     * getLast_name.
     */
    @SerializedName("first_name")
    @Expose
    private String first_name;
    @SerializedName("last_name")
    @Expose
    private String last_name;
    @SerializedName("email_id")
    @Expose
    private String emailId;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("phone_no")
    @Expose
    private String phoneNo;
    @SerializedName("alt_phone_no")
    @Expose
    private String altPhoneNo;
    @SerializedName("customer_pin")
    @Expose
    private String customerPin;
    @SerializedName("authentication_code")
    @Expose
    private String authenticationCode;
    /**
     * The flags are Boolean objects, so an absent or null key leaves null rather than false.
     * Unboxing one directly in an if would throw NullPointerException; Boolean.TRUE.equals(...)
     * treats null as false.
     */
    @SerializedName("isMaster")
    @Expose
    private Boolean isMaster;
    @SerializedName("act_authenticated")
    @Expose
    private Boolean actAuthenticated;
    @SerializedName("act_enabled")
    @Expose
    private Boolean actEnabled;
    /**
     * Create and delete dates are kept as the raw strings the cloud sends; no format is checked or
     * parsed here.
     */
    @SerializedName("act_create_date")
    @Expose
    private String actCreateDate;
    @SerializedName("act_delete_date")
    @Expose
    private String actDeleteDate;
    /**
     * The two old-password fields and the question and answer pairs are mapped straight from the
     * reply, like every other field.
     */
    @SerializedName("old_password1")
    @Expose
    private String oldPassword1;
    @SerializedName("old_password2")
    @Expose
    private String oldPassword2;
    @SerializedName("security_question1")
    @Expose
    private String securityQuestion1;
    @SerializedName("security_answer1")
    @Expose
    private String securityAnswer1;
    @SerializedName("security_question2")
    @Expose
    private String securityQuestion2;
    @SerializedName("security_answer2")
    @Expose
    private String securityAnswer2;

    public String getUserId() {
        return userId;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getAltPhoneNo() {
        return altPhoneNo;
    }

    public String getCustomerPin() {
        return customerPin;
    }

    public String getAuthenticationCode() {
        return authenticationCode;
    }

    /**
     * Returns the boxed flag unchanged, which may be null.
     */
    public Boolean getIsMaster() {
        return isMaster;
    }

    public Boolean getActAuthenticated() {
        return actAuthenticated;
    }

    public Boolean getActEnabled() {
        return actEnabled;
    }

    public String getActCreateDate() {
        return actCreateDate;
    }

    public String getActDeleteDate() {
        return actDeleteDate;
    }

    public String getOldPassword1() {
        return oldPassword1;
    }

    public String getOldPassword2() {
        return oldPassword2;
    }

    public String getSecurityQuestion1() {
        return securityQuestion1;
    }

    public String getSecurityAnswer1() {
        return securityAnswer1;
    }

    public String getSecurityQuestion2() {
        return securityQuestion2;
    }

    public String getSecurityAnswer2() {
        return securityAnswer2;
    }
}
