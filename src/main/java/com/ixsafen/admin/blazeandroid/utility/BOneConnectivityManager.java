package com.ixsafen.admin.blazeandroid.utility;

import android.content.Context;

import com.ixsafen.admin.blazeandroid.database.Utils;

/**
 * Tells whether the phone has a network connection.
 */
public class BOneConnectivityManager {

    public static boolean isInternetConnectionAvailable(Context context) {
        return Utils.isNetworkAvailable(context);
    }
}
