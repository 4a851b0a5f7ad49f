package com.ixsafen.admin.blazeandroid.interfaces;

import org.json.JSONObject;

/**
 * Receives a device's latest status from the cloud, or the reply when the cloud reports failure.
 */
public interface GetLatestStatusListener {
    void updateLatestStatus(JSONObject status, String timeStamp);

    default void failed(JSONObject reply) {
        GetLatestStatusListener$$CC.failed(this, reply);
    }
}
