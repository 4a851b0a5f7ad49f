package com.ixsafen.admin.blazeandroid.interfaces;

import org.json.JSONObject;

/**
 * Receives the IR-code service's replies for a remote screen.
 */
public interface UpdateResponseRemotecAPI {
    void updatedresponseRemote(JSONObject response);

    void failedresponseRemote();

    void updateCustomRemoteUI(String boneId);

    void finishMethod();
}
