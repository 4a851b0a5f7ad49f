/*
 * Gson fills the inherited status fields plus the session id and the registered user; there are no
 * setters.
 */
package com.ixsafen.admin.blazeandroid.api.Rregister;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixsafen.admin.blazeandroid.model.SetStatusResponse;

/**
 * Reply of user/register: the session id and the new user.
 */
public class RegisterApiResponse extends SetStatusResponse {
    /**
     * Null when the reply carries no sessionId key.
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
