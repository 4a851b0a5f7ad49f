/*
 * Registers the app's two notification channels on Android 8.0 and later, and returns the system
 * NotificationManager. On older releases it returns the manager without doing anything else.
 * Notifications must be posted with one of these channel IDs for the channel's settings to apply.
 * Calling a method again with an existing ID does not reset the importance or sound the channel
 * already has.
 */
package com.ixsafen.admin.blazeandroid.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Helper class for creating notification channels.
 */
public class NotificationHelper {

    /**
     * The unique ID for this type of notification.
     */
    public static final String CHANNEL_ID = "app_notifications";
    /**
     * ID of the high-importance channel used for push notifications.
     */
    public static final String CHANNEL_ID_1 = "push_notifications";


    private static final String KEY_LOCATION_UPDATES_RESULT = "location-update-result";

    /**
     * Creates the app notification channel and returns the notification manager.
     */
    public static NotificationManager createNotificationChannel(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // Channels exist only from API 26, so older devices skip creation but still get the
            // manager.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final int importance = NotificationManager.IMPORTANCE_DEFAULT;

                final NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "App Notifications", importance);

                channel.setDescription("");
                // A null sound makes this channel silent. After the channel exists, only the user
                // can change its sound.
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
        } catch (Exception ex) {
            // Failures are only printed, and the manager is returned either way.
            ex.printStackTrace();
        }

        return notificationManager;
    }

    //Android O - Service & Push Notifications
    public static NotificationManager createFCMNotificationChannel(Context mContext) {
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // High importance allows sound and heads-up display, unlike the default-importance
                // app channel.
                final int importance2 = NotificationManager.IMPORTANCE_HIGH;

                final NotificationChannel channel1 = new NotificationChannel(CHANNEL_ID_1, "Push Notifications", importance2);

                channel1.setDescription("");
                mNotificationManager.createNotificationChannel(channel1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return mNotificationManager;
    }


}
