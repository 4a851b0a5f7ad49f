/*
 * Gson fills the status fields inherited from SetStatusResponse plus the session id and user;
 * there are no setters, so only deserialization fills it.
 */
package com.ixsafen.admin.blazeandroid.api.Authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixsafen.admin.blazeandroid.model.SetStatusResponse;

/**
 * Reply of user/authenticate: the new session id and the user.
 */
public class AuthenticationResponse extends SetStatusResponse {
    /**
     * Null when the reply has no sessionId key, as Gson leaves absent fields unset.
     */
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("user")
    @Expose
    private User user;

    public String getSessionId() {
        return sessionId;
    }

    public User getUser() {
        return user;
    }
}
