package com.ixsafen.admin.blazeandroid.interfaces;

import com.ixsafen.admin.blazeandroid.core.Loggers;

import org.json.JSONObject;

/**
 * Receives a device's latest status from the cloud, or the reply when the cloud reports failure.
 */
public interface GetLatestStatusListener {
    void updateLatestStatus(JSONObject status, String timeStamp);

    /** Logs the failed reply; the screen keeps its state. */
    default void failed(JSONObject reply) {
        Loggers.error("GetLatestStatus", getClass().getSimpleName() + " failed: " + reply);
    }
}
