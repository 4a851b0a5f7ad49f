package com.ixsafen.admin.blazeandroid.interfaces;

/**
 * Told when the user's hubs and details have been fetched, with the reply or error message.
 */
public interface OnGetAllUserDetailsCompleteListener {
    void onGetAllUserDetailsCompleted(boolean success, String message);
}
