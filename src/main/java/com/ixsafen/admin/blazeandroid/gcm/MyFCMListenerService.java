/*
 * Handles incoming Firebase push messages for a logged-in user. onMessageReceived reads the data
 * payload into instance fields, splitting the title on colons, then picks where to show it. With
 * the app in the background or on the no-login page, sendNotification posts a system notification
 * that opens MainActivity with the message and ids. Otherwise the in-app notice is shown on the
 * main thread through the handler. sendNotification reads the fields set just before it, so the
 * two calls depend on that order.
 */
package com.ixsafen.admin.blazeandroid.gcm;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.account.MyAccount;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.utility.NotificationsUtils;
import com.ixsafen.admin.blazeandroid.utils.NotificationHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFCMListenerService extends FirebaseMessagingService {

    private static final String TAG = "Notification";

    /**
     * Last message title; read by sendNotification and copied for the in-app notice.
     */
    String actionMessage;
    /**
     * Bound to the main looper in onCreate, so posted tasks run on the UI thread.
     */
    private Handler handler;

    /**
     * Filled only from titles that contain a colon; a shorter title leaves the later fields
     * holding values from an earlier message.
     */
    String hubName;
    String roomName;
    String deviceName;
    String status;
    String bone_id;
    String hub_id;
    String device_type;
    String category_type;

    public MyFCMListenerService() {
    }

    @Override public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The refreshed token is only logged here.
        Log.e("Notification", "token" + s);
    }

    @Override public void onMessageReceived(RemoteMessage message) {
        String from = message.getFrom();
        Map<String, String> data = message.getData();

        Loggers.error(TAG, "onMessageReceived From: " + from);
        // Messages for a logged-out user are dropped before the payload is read.
        if (!MyAccount.isLoggedIn()) {
            return;
        }
        if (data != null && data.size() != 0) {
            Loggers.error(TAG, data);
            String title = data.get("title");
            String msg = data.get("message");
            bone_id = data.get("bone_id");
            hub_id = data.get("hub_id");

            // Example: "Home:Kitchen:Lamp:On" gives hubName "Home", roomName "Kitchen", deviceName
            // "Lamp" and status "On".
            if (title.contains(":")) {
                String strsplitedArr[] = title.split(":");
                if (strsplitedArr.length > 0) {
                    hubName = strsplitedArr[0];
                }
                if (strsplitedArr.length > 1) {
                    roomName = strsplitedArr[1];
                }
                if (strsplitedArr.length > 2) {
                    deviceName = strsplitedArr[2];
                }
                if (strsplitedArr.length > 3) {
                    status = strsplitedArr[3];
                }
            }

            actionMessage = title;
            Loggers.error("onMessageReceived title: " + title);
            Loggers.error("onMessageReceived Message: " + msg);

            // With no known current activity, treat it like the no-login page
            Boolean isCurrentPageIsNoLogin = true;
            // If the current activity is not a FontActivity, the cast throws and the catch leaves
            // the flag true.
            try {
                Activity currentActivity = BOneApplication.getInstance().getCurrentActivity();
                if (currentActivity != null) {
                    FontActivity baseActivity = ( (FontActivity) currentActivity );
                    isCurrentPageIsNoLogin = baseActivity.current == FontActivity.PAGES.NO_LOGIN;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Background app or no-login page gets a system notification; a foreground app on any
            // other page gets the in-app notice.
            if (BOneApplication.isAppIsInBackground() || isCurrentPageIsNoLogin) {
                Loggers.error(TAG, "forground");

                try {
                    // Errors while building or posting the notification are printed and swallowed,
                    // so the service keeps running.
                    sendNotification();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Loggers.error(TAG, "background");

                // actionMessage is copied before posting, so the posted task shows this message
                // even if a newer one has arrived by then.
                final String noticeMessage = actionMessage;
                handler.post(() -> {
                    // The setting is checked when the task runs, not when the message arrived.
                    if (NotificationsUtils.isNotificationEnabled()) {
                        BOneApplication.getInstance().showNotification(noticeMessage);
                    }
                });
            }
        } else {
            Loggers.error("Notificationdata came null in notification ", data);
        }
    }


    private void  sendNotification() {

        // The channel is created before building, so on Android O and later the notification has a
        // channel to post to.
        NotificationHelper.createFCMNotificationChannel(getApplicationContext());

        Loggers.error("Message From notification: " + actionMessage);
        // Takes the last three digits of the clock, 0 to 999; for example 1700000123456 gives 456.
        // The same value is the request code and the notification id, so two messages with the
        // same remainder share both, and the later one replaces the earlier.
        int m = (int) ( System.currentTimeMillis() % 1000);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("message", actionMessage);
        intent.putExtra("from", "notification");
        intent.putExtra("bone_id", bone_id);
        intent.putExtra("hub_id", hub_id);

        // Opens MainActivity in a new task if needed and clears activities above an existing
        // instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent with this message's
        // values.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, m, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,
                "push_notifications");
        // The accent colour is applied only from Lollipop on; both branches use the same small
        // icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.mipmap.bonenotificationicon);
            notificationBuilder.setColor(getResources().getColor(R.color.notification_icon_color));
        } else {
            notificationBuilder.setSmallIcon(R.mipmap.bonenotificationicon);
        }
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(BOneApplication.getAppContext().getResources(),R.drawable.app_icon));
        notificationBuilder.setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(actionMessage)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(actionMessage))
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        // The channel id is set again on O and later, matching the id passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId("push_notifications");
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        notificationManager.notify(m /* ID of notification */, notificationBuilder.build());
    }

}
