package com.ixsafen.admin.blazeandroid.api.SendOtp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixsafen.admin.blazeandroid.model.SetStatusResponse;

/**
 * Reply of user/sendOTPToMasterUser: the one-time code sent to the master user.
 */
public class SendOtpResponse extends SetStatusResponse {
    @SerializedName("otp")
    @Expose
    private String otp;

    public String getOtp() {
        return otp;
    }
}
