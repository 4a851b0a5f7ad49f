/*
 * Callers fill a single e-mail field through its setter, and Gson serializes it as the whole
 * request body.
 */
package com.ixsafen.admin.blazeandroid.api.ForgotPassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of user/forgotPassword: the account e-mail.
 */
public class ForgotPasswordRequest {
    @SerializedName("email_id")
    @Expose
    private String email_id;

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }
}
