package com.ixsafen.admin.blazeandroid.interfaces;

import com.ixsafen.admin.blazeandroid.model.GuestUser;

/**
 * Told which guest user the list picked.
 */
public interface DeleteGuestListener {
    void onGuestClicked(GuestUser guest);
}
