package com.ixsafen.admin.blazeandroid.api.Logout;

import com.ixsafen.admin.blazeandroid.model.RoomsListRequest;

/**
 * Body of user/logout: the session fields.
 */
public class LogoutRequest extends RoomsListRequest {
}
