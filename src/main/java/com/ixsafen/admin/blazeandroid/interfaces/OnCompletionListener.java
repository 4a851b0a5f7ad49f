package com.ixsafen.admin.blazeandroid.interfaces;

/**
 * Told whether a job succeeded; both callbacks do nothing unless overridden.
 */
public abstract class OnCompletionListener {
    public void onSuccess() {
    }

    public void onFailure() {
    }
}
