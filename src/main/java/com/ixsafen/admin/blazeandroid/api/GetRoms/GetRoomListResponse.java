package com.ixsafen.admin.blazeandroid.api.GetRoms;

import com.ixsafen.admin.blazeandroid.model.RoomsListResponse;

/**
 * Reply of room/getRoomList for a GetRoomListRequest.
 */
public class GetRoomListResponse extends RoomsListResponse {
}
