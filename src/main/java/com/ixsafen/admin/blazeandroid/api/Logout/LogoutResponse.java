package com.ixsafen.admin.blazeandroid.api.Logout;

import com.ixsafen.admin.blazeandroid.model.SetStatusResponse;

/**
 * Reply of user/logout.
 */
public class LogoutResponse extends SetStatusResponse {
}
