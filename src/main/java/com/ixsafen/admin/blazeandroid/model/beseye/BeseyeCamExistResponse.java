/*
 * Gson data object for the reply to the camera-existence request, filled from JSON by the keys in
 * @SerializedName and read through the getters.
 */
package com.ixsafen.admin.blazeandroid.model.beseye;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeseyeCamExistResponse {

    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Primitive int: if the reply lacks this key it stays 0, which looks the same as an explicit
     * 0.
     */
    @SerializedName("isCameraExists")
    @Expose
    private int isCameraExists;
    @SerializedName("message")
    @Expose
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsCameraExists() {
        return isCameraExists;
    }

    public void setIsCameraExists(int isCameraExists) {
        this.isCameraExists = isCameraExists;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
