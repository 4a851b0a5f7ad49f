package com.ixsafen.admin.blazeandroid.api.ChangePassword;

import com.ixsafen.admin.blazeandroid.model.SetStatusResponse;

/**
 * Reply of user/changePassword.
 */
public class ChangePasswordResponse extends SetStatusResponse {
}
