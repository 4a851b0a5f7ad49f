package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

/**
 * The Bluetooth lock operations a BleSession can hold.
 */
public enum Operation {
    UNLOCK, CLICK_UNLOCK, LOCKCAR_UP, ADD_ADMIN, AUTO_LOCK, GET_OPERATE_LOG, GET_LOCK_TIME, SET_LOCK_TIME,
    RESET_LOCK, RESET_EKEY, RESET_KEYBOARD_PASSWORD, SET_ADMIN_KEYBOARD_PASSWORD, SET_DELETE_PASSWORD
}
