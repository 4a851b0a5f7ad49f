package com.ixsafen.admin.blazeandroid.utility;

import android.support.v4.app.NotificationManagerCompat;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;

/**
 * Tells whether the user allows the app's notifications.
 */
public class NotificationsUtils {

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(BOneApplication.getAppContext()).areNotificationsEnabled();
    }
}
