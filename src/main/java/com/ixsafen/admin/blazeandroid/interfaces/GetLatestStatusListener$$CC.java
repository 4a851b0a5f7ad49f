package com.ixsafen.admin.blazeandroid.interfaces;

import com.ixsafen.admin.blazeandroid.core.Loggers;

import org.json.JSONObject;

/**
 * Holds the default failure handling of GetLatestStatusListener for the callers that name it.
 */
public final class GetLatestStatusListener$$CC {

    private GetLatestStatusListener$$CC() {
    }

    /** Logs the failed reply; the screen keeps its state. */
    public static void failed(GetLatestStatusListener listener, JSONObject reply) {
        Loggers.error("GetLatestStatus", listener.getClass().getSimpleName() + " failed: " + reply);
    }
}
