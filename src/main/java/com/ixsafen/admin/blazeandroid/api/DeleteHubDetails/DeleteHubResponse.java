package com.ixsafen.admin.blazeandroid.api.DeleteHubDetails;

import com.ixsafen.admin.blazeandroid.model.SetStatusResponse;

/**
 * Reply of user/deleteMasterUserHub.
 */
public class DeleteHubResponse extends SetStatusResponse {
}
