package com.ixsafen.admin.blazeandroid.interfaces;

/**
 * Receives the camera service's replies to turning human and motion events on or off.
 */
public interface OnBeseyeControlListener {
    void onHumanEventOccured(String response);

    void onMotionEventOccured(String response);
}
