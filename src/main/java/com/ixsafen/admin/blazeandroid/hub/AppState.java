/*
 * Source-only annotation whose int constants are string resource ids, one message for each hub or
 * network connection state; the annotation itself is discarded after compilation, while the ids
 * remain usable as plain ints.
 */
package com.ixsafen.admin.blazeandroid.hub;

import com.ixsafen.admin.blazeandroid.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AppState {

    int NOT_CONNTECTED_TO_HUB = R.string.not_connected_to_hub;

    int OUTSIDE_NO_HUB = R.string.outside_network_message_no_hub;

    int NO_INTERNET = R.string.no_internet_alert;

    int UNABLE_TO_CONNECT = R.string.check_Hub_ON;

    int OUTSIDE = R.string.outside_network_message;

    int HOME_NO_HUB = R.string.home_network_message_no_hub;

    int HOME = R.string.home_network_message;

    int OFFLINE = R.string.hub_offline;

    int NO_HUB = R.string.dont_have_hub_message;

}
