package com.ixsafen.admin.blazeandroid.api.ForgotPassword;

import com.ixsafen.admin.blazeandroid.model.SetStatusResponse;

/**
 * Reply of user/forgotPassword.
 */
public class ForgotPasswordResponse extends SetStatusResponse {
}
