/*
 * Sends a location (region) routine event to the server and warns the user with a notification
 * when it cannot be delivered. `doWork` reads the device id, hub id, action name and routine
 * status from the input data. It merges them into the default request body, with the status nested
 * under `reqObject`, and posts to event/sendEvent only when the network is available. A missing
 * response, or a status that is absent, empty or "0", triggers `sendFailNotification`. That method
 * reads the fields `doWork` set, so it must run after them.
 */
package com.ixsafen.admin.blazeandroid.androidx.work;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import androidx.work.Worker;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.JsonObject;

import org.json.JSONObject;

public class LocationEventWorker extends Worker {

    /**
     * Set in `doWork` and read again by `sendFailNotification` for the message and intent extras.
     */
    private String hubId;
    private String actionName;
    private String boneId;

    @NonNull
    @Override
    public WorkerResult doWork() {

        try
        {
            boneId =getInputData().getString("device_b_one_id", null);
            hubId  =getInputData().getString("hub_id", null);
            actionName  =getInputData().getString("action_name", null);
            String status =getInputData().getString("routine_status", null);

            // A missing or empty hub id falls back to the currently selected hub.
            if(hubId == null || hubId.length() == 0)
            {
                hubId= Hub.getSelectedHubId();
            }
            JsonObject reqJSON= PostDefaults.getGsonDefaults();

            reqJSON.addProperty("hub_id",hubId);
            reqJSON.addProperty("device_b_one_id",boneId);
            reqJSON.addProperty("action_name",actionName);

            JsonObject reqObject =new JsonObject();
            reqObject.addProperty("routine_status",status);
            reqObject.addProperty("routine_type","region");

            reqJSON.add("reqObject",reqObject);

            // Counts as failed unless the server answers with a status other than "0"
            boolean failed=true;
            String res=null;
            String url = Constants.BASE_URL + "event/sendEvent";
            Loggers.error("LocationTriggerHelper", "req:" + reqJSON.toString());

            // Without a network, no request is attempted; `res` stays null, so the run counts as
            // failed and the notification is shown.
            boolean isInternetPresent = Utils.isNetworkAvailable();

            if (isInternetPresent) {

                BOneHttpConnection httpClient = new BOneHttpConnection();
                res = httpClient.httpPost(url, reqJSON.toString());
            }

            Loggers.error("LocationTriggerHelper", "response:" + res);


            if(res != null && res.length() !=0)
            {
                // A non-empty response that is not a JSON object throws here and reaches the outer
                // catch: FAILURE, with no notification.
                JSONObject resJson=new JSONObject(res);

                if(resJson.has("status"))
                {
                    String resStatus=resJson.getString("status");
                    if(resStatus!=null && resStatus.length() != 0)
                    {
                        // Any non-empty status other than "0" counts as delivered.
                        if(!Utils.compare(resStatus,"0"))
                        {
                            failed=false;
                        }
                    }
                }
            }

            if(failed)
            {
                // Notification errors are swallowed so they do not change the worker result.
                try
                {
                    sendFailNotification();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            // SUCCESS is returned even after a delivery failure, so WorkManager does not retry the
            // event; the notification is the only signal.
            return  WorkerResult.SUCCESS;
        }
        catch (Throwable e){
            e.printStackTrace();
        }

        return WorkerResult.FAILURE;
    }

    private void sendFailNotification() {

        // The id is the millisecond clock modulo 1000, so it ranges from 0 to 999; for example
        // ...123456 gives 456. Failures whose times share the last three digits replace each
        // other's notification.
        int notificationId=(int) (System.currentTimeMillis()%1000);
        // A null action name shows up as "null" in the text.
        String msg=String.format("Unable to perform '%s' rule,due to Internet problem",actionName);

        Intent intent=new Intent(BOneApplication.getInstance(),MainActivity.class);
        intent.putExtra("message",msg);
        intent.putExtra("from","notification");
        intent.putExtra("bone_id",boneId);
        intent.putExtra("hub_id",hubId);
        // NEW_TASK is needed to start an activity from the application context; CLEAR_TOP reuses
        // an existing `MainActivity` in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The notification id doubles as the request code; with FLAG_UPDATE_CURRENT, a matching
        // pending intent has its extras replaced by these.
        PendingIntent pendingIntent=PendingIntent.getActivity(BOneApplication.getInstance(),notificationId,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(),"app_notifications");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.mipmap.bonenotificationicon);
        }
        else {
            mBuilder.setSmallIcon(R.mipmap.bonenotificationicon);
        }

        mBuilder.setColor(getApplicationContext().getResources().getColor (R.color.notification_icon_color));

        Bitmap bm = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher);

        mBuilder.setLargeIcon(bm);
        // With auto-cancel off, tapping the notification does not dismiss it.
        mBuilder.setContentTitle(getApplicationContext().getResources().getString(R.string.app_name))
                .setContentText(msg)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(false)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setSound(null);

        mBuilder.setContentIntent(pendingIntent);

        // On Android O and later the notification must name a channel to be shown.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mBuilder.setChannelId("app_notifications");
        }

        NotificationManager mNotificationManager =
                (NotificationManager)getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(notificationId, mBuilder.build());
    }
}
