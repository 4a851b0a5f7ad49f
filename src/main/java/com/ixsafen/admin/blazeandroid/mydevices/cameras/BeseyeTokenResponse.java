/*
 * Holds the two token strings of an OAuth token reply, filled by Gson from the JSON keys
 * access_token and refresh_token. A key missing from the reply leaves its field null.
 */
package com.ixsafen.admin.blazeandroid.mydevices.cameras;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OAuth token reply of the camera service.
 */
public class BeseyeTokenResponse {
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("refresh_token")
    @Expose
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
