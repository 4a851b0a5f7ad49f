package com.ixsafen.admin.blazeandroid.interfaces;

/**
 * Told whether an event sent to the cloud succeeded.
 */
public interface SendEventTaskListener {
    void onSendEventSuccess(Boolean success, String message);
}
