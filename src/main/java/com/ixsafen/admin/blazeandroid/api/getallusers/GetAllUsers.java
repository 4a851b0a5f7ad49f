package com.ixsafen.admin.blazeandroid.api.getallusers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixsafen.admin.blazeandroid.model.SetStatusResponse;
import java.util.List;

/**
 * Reply of hub/getAllUserDetailsNew: one entry per hub of the user.
 */
public class GetAllUsers extends SetStatusResponse {
    @SerializedName("userData")
    @Expose
    private List<UserDatum> userData;

    public List<UserDatum> getUserData() {
        return userData;
    }
}
