/*
 * Fetches the selected hub's state from the server and records whether the hub is online.
 * `sendUnique` and `send` queue this worker behind the network constraints from `ConstraintUtils`.
 * `doWork` posts the default request body to hub/getHubState and reads the first element of the
 * `data` array. It stores a numeric hub app version, then compares the hub's UTC status time with
 * the current time. The resulting online flag and local timestamp go both to shared preferences
 * and to a database row. The instance fields hold values from the current run only and are
 * overwritten each time.
 */
package com.ixsafen.admin.blazeandroid.androidx.work;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.androidx.ConstraintUtils;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class HubStatusWorker extends Worker {
    private static final String TAG_STATUS="status";
    private static final String TAG_DATA="data";
    private static final String TAG="HubStatus";
    /**
     * Age limit in minutes: a status time this old or older counts as offline.
     */
    private static final long HUB_OFFLINE_TIME=2;
    /**
     * Formats the parsed instant in the device's default time zone and default locale; this
     * formatted text is what gets stored.
     */
    private SimpleDateFormat user_dateFormat = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
    /**
     * Parses the server timestamp; `doWork` sets it to UTC before each parse, so the text is read
     * as a UTC instant.
     */
    private  SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss",Locale.ENGLISH);
    /**
     * Parses the same text in the device's default zone; its result is only logged next to the UTC
     * reading.
     */
    private  SimpleDateFormat sdfTwo=new SimpleDateFormat("MM/dd/yy HH:mm:ss",Locale.ENGLISH);
    private String status="";
    private String timeStamp="";
    private String modifiedBy="";
    private String hubStatus="";


    /**
     * REPLACE cancels and removes any pending "hubStatus" work before queueing this one, so
     * repeated calls leave at most one such request waiting. Scheduling errors are printed and not
     * rethrown.
     */
    public static void sendUnique()
    {
        try {
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(HubStatusWorker.class)
                    .setConstraints(ConstraintUtils.getNetworkConstraints())

                    .build();
            WorkManager.getInstance().beginUniqueWork("hubStatus", ExistingWorkPolicy.REPLACE,request).enqueue();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * No unique name here, so each call adds another independent run.
     */
    public static void send()
    {
        OneTimeWorkRequest request=new OneTimeWorkRequest.Builder(HubStatusWorker.class)
                .setConstraints(ConstraintUtils.getNetworkConstraints())
                .build();
        WorkManager.getInstance().enqueue(request);
    }

    /**
     * Returns FAILURE when no hub is selected or the response cannot be read as JSON. Once the
     * JSON is parsed, any later error is swallowed and the result is SUCCESS, so WorkManager does
     * not retry.
     */
    @NonNull
    @Override
    public WorkerResult doWork() {

        Loggers.error(TAG,"hub status worker");
        try
        {

            SharedPreferences preferences=BOneApplication.get().getmSharedPrefsHelper();
            String url = Constants.BASE_URL+ "hub/getHubState";

            String hubId= Hub.getSelectedHubId();

            // An empty selected-hub id stops the run before any request is sent.
            if(hubId.length() == 0)
            {
                return WorkerResult.FAILURE;
            }
            String response =new BOneHttpConnection("HubStatus").httpPost(url, PostDefaults.getDefaults());
            // A response that is not a JSON object throws here and reaches the outer catch, giving
            // FAILURE.
            JSONObject responseJSON=new JSONObject(response);

            // Errors from this point on, such as an empty `data` array or a missing `hub_status`,
            // skip the update but still end in SUCCESS.
            try
            {
                if(responseJSON.has(TAG_STATUS))
                {
                    status = responseJSON.getString(TAG_STATUS);
                    // Any status other than "1" leaves preferences and the database unchanged.
                    if(status.equals("1"))
                    {
                        JSONObject data=null;
                        if(responseJSON.has(TAG_DATA))
                        {
                            JSONArray data1=responseJSON.getJSONArray(TAG_DATA);
                            // Only the first array element is read; an empty array throws and is
                            // caught by the handler around this block.
                            data=data1.getJSONObject(0);
                            if(data.has("hub_app_version"))
                            {
                                String versionCode=data.getString("hub_app_version");
                                try
                                {
                                    // The parse only checks that the version is an integer; a
                                    // non-numeric value is not saved.
                                    Integer.parseInt(versionCode);
                                    preferences.edit().putString("hub_app_version",versionCode).apply();
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            if(data.has("hub_status_date"))
                            {
                                timeStamp=data.getString("hub_status_date");
                                // `getString` throws if `hub_status` is absent, which skips the
                                // whole status update below.
                                hubStatus= data.getString("hub_status");

                                try
                                {
                                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                                    Date hubTime = sdf.parse(timeStamp);

                                    Date hub2Time = sdfTwo.parse(timeStamp);


                                    Date currentTime = new Date();

                                    user_dateFormat.setTimeZone(TimeZone.getDefault());

                                    Loggers.error(TAG,"HUB TIME IS== in GMT:"+hubTime+" in UTC:"+hub2Time+" "+hubTime.getTime());
                                    Loggers.error(TAG,"CURRENT TIME=="+currentTime+" "+currentTime.getTime()+" "+user_dateFormat.format(hubTime));

                                    // Integer division truncates to whole minutes. With a hub time
                                    // of 10:00:00 UTC and a current time of 10:01:50, the gap is
                                    // 110000 ms, which gives 1 (online); at 10:02:00 it gives 2
                                    // (offline). A hub time in the future gives a negative value
                                    // and counts as online.
                                    long diffMinutes = (( currentTime.getTime()-hubTime.getTime()) / (long)(60 * 1000));
                                    // From here `timeStamp` holds the local-time text, not the raw
                                    // server value.
                                    timeStamp=user_dateFormat.format(hubTime);
                                    BOneDBHelper dbHelper=BOneApplication.get().getDbHelper();
                                    if(hubStatus != null && hubStatus.length()>0)
                                    {
                                        Utils.compare(hubStatus,"1");
                                        // The hub counts as online only if its last status is recent enough
                                        if(diffMinutes < HUB_OFFLINE_TIME) {
                                            // Preferences and the database row always get the same
                                            // timestamp, with "1" for online and "0" for offline.
                                            preferences.edit().putBoolean(AppConfig.PREFERENCE_KEY_HUB_STATUS, true).putString("HubStatusTimeStamp",timeStamp).apply();
                                            dbHelper.insertHubOnlineStatus(hubId,"1",timeStamp);
                                        }
                                        else {
                                            preferences.edit().putBoolean(AppConfig.PREFERENCE_KEY_HUB_STATUS, false).putString("HubStatusTimeStamp",timeStamp).apply();
                                            dbHelper.insertHubOnlineStatus(hubId,"0",timeStamp);
                                        }

                                    }
                                    else {
                                        // An empty status string is recorded as offline whatever
                                        // its age.
                                        preferences.edit().putBoolean(AppConfig.PREFERENCE_KEY_HUB_STATUS, false).putString("HubStatusTimeStamp",timeStamp).apply();
                                        dbHelper.insertHubOnlineStatus(hubId,"0",timeStamp);
                                    }


                                    Loggers.error(TAG,"diffMinutes TIME=="+diffMinutes+" "+(diffMinutes < HUB_OFFLINE_TIME)+" time "+timeStamp);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            return WorkerResult.SUCCESS;
        }
        catch (Throwable e)
        {
            Loggers.error(TAG,"error"+e.getMessage());
            e.printStackTrace();
        }
        return WorkerResult.FAILURE;
    }
}
