package com.ixsafen.admin.blazeandroid.api.GetHubs.GetHubsResponse;

import com.ixsafen.admin.blazeandroid.api.getallusers.HubContacts;

/**
 * Emergency contact of a hub in hub/getHubs.
 */
public class Contact extends HubContacts {
}
