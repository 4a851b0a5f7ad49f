package com.ixsafen.admin.blazeandroid.api.GetHubs;

import com.ixsafen.admin.blazeandroid.model.RoomsListRequest;

/**
 * Body of hub/getHubs: the session fields, no hub.
 */
public class GetHubsRequest extends RoomsListRequest {
}
