/*
 * Fetches the latest recorded status of one device from the app's server in the background and
 * hands it back to the screen that asked. onPreExecute loads the saved session values, and
 * getLatestStatus then posts them with the hub and device ids. It converts the server timestamp to
 * local time and, when a category is given, parses the data block into a JSON object.
 * onPostExecute then passes either that parsed object to a listener or the raw response text to
 * the calling activity, picked by its type.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.mydevices.cameras.BeseyeAddDevice;
import com.ixsafen.admin.blazeandroid.mydevices.cameras.BeseyeCamerActivity;
import com.ixsafen.admin.blazeandroid.mydevices.doorlocks.BoneLockBaseStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.doorlocks.BoneLockPerminentPasswordActivity;
import com.ixsafen.admin.blazeandroid.mydevices.doorlocks.BoneLockStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.doorlocks.BoneLockTimedActivity;
import com.ixsafen.admin.blazeandroid.mydevices.doorlocks.BoneShowPasswordActivity;
import com.ixsafen.admin.blazeandroid.mydevices.doorlocks.TTlockregistration;
import com.ixsafen.admin.blazeandroid.myrooms.RoomDevicesActivity;
import com.ixsafen.admin.blazeandroid.navigationmenu.ManageUsersList;
import com.ixsafen.admin.blazeandroid.navigationmenu.PasswordChange;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLatestStatusTask extends AsyncTask<Void, Void, Void> {

    private Context mContext;
    private String response = "";
    private SharedPreferences pref_obj;
    private String mDeviceB1Id;
    private String mCategoryId;
    private JSONObject mObject;
    /**
     * status and timeStamp start empty and keep that value when the response lacks the field, so
     * the listener can receive an empty timeStamp.
     */
    private String status = "", timeStamp = "";
    GetLatestStatusListener latestStatusListener;

    /**
     * The server sends two-digit years in GMT, and users see four-digit years in the device's
     * default zone. For example, a server time of 14:30:00 shows as 16:30:00 when the default zone
     * is two hours ahead of GMT.
     */
    SimpleDateFormat server_dateFormat = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
    SimpleDateFormat user_dateFormat = new SimpleDateFormat("MM/dd/yyyy (HH:mm:ss)");

    private static final String TAG_STATUS = "status";
    private static final String TAG_DATA = "data";
    private static final String TAG_MESSAGE = "message";
    private static final String TAG_TIME_STAMP = "timestamp";

    /**
     * A listener is taken from the context only when categoryId is non-empty, because an empty
     * category always uses the activity-dispatch path in getonPostExecuteMethod.
     */
    public GetLatestStatusTask(Context con, String b1Id, String categoryId) {
        this.mContext = con;
        if (!categoryId.equalsIgnoreCase("")) {
            if (con instanceof GetLatestStatusListener) {
                latestStatusListener = (GetLatestStatusListener) con;
            }
        }
        this.mDeviceB1Id = b1Id;
        this.mCategoryId = categoryId;
        server_dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        user_dateFormat.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
    }

    /**
     * The explicit listener replaces any one found on the context. It is still ignored when
     * categoryId is empty.
     */
    public GetLatestStatusTask(Context con, String b1Id, String categoryId, GetLatestStatusListener list) {
        this(con, b1Id, categoryId);
        this.latestStatusListener = list;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, so pref_obj is ready when getLatestStatus
        // reads the user, session and token values from it.
        pref_obj = mContext.getSharedPreferences("BoneData", Context.MODE_PRIVATE);

    }

    @Override
    protected Void doInBackground(Void... params) {
        getLatestStatus();
        return null;
    }

    /**
     * Runs on the worker thread. Any JSONException ends parsing early, leaving mObject null and
     * timeStamp at whatever it had reached, and onPostExecute still runs with those values.
     */
    private void getLatestStatus() {
        BOneHttpConnection http = new BOneHttpConnection(mContext);
        String url = Constants.BASE_URL + "event/getLatestStatus";
        JSONObject mainObj = new JSONObject();
        try {
            mainObj.put("user_id", pref_obj.getString("UserID", ""));
            mainObj.put("sessionId", pref_obj.getString("SessionID", ""));
            mainObj.put("app_device_token_id", pref_obj.getString("AppDeviceToken", ""));
            mainObj.put("origin_id", "1");
            mainObj.put("hub_id", Hub.getSelectedHubId());
            mainObj.put("device_b_one_id", mDeviceB1Id);
            // the request carries session and device tokens, so only the device id is logged
            Loggers.error("my json object device_b_one_id=" + mDeviceB1Id);
            response = http.httpPost(url, mainObj);
            Loggers.error("GetLatestStatusTask json: " + response);
            if (!response.isEmpty()) {
                JSONObject json = new JSONObject(response);
                if (json.has(TAG_STATUS)) {
                    status = json.getString(TAG_STATUS);
                    // Only a status of "1" is handled. Any other status leaves mObject null and
                    // calls no failure callback.
                    if (status.equals("1")) {
                        if (json.has(TAG_DATA)) {
                            JSONObject obj = json.getJSONObject(TAG_DATA);
                            Loggers.error("getLatestStatus=" + obj.toString());
                            if (obj.has(TAG_TIME_STAMP)) {
                                timeStamp = obj.getString(TAG_TIME_STAMP);
                                try {
                                    // If parsing fails, timeStamp keeps the raw server string
                                    // rather than the local-time form.
                                    Date date = server_dateFormat.parse(timeStamp);
                                    timeStamp = user_dateFormat.format(date);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The category id tells the parser how to read the data block, and the
                            // converted timestamp is passed along with it.
                            mObject = new ParseLatestStatusJson().parse(obj, mCategoryId, timeStamp);
                            Loggers.error("mobj" + mObject.toString());
                        } else if (latestStatusListener != null) {
                            latestStatusListener.failed(json);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        getonPostExecuteMethod();
    }

    /**
     * With an empty category or no listener, the raw response string goes to the first activity
     * type that matches the context. The checks run in order and the first match wins, and a
     * context of any other type gets nothing. Otherwise the listener receives the parsed object,
     * which may be null, and the local timestamp.
     */
    private void getonPostExecuteMethod() {
        if (mCategoryId.equalsIgnoreCase("") || latestStatusListener == null) {
            if (mContext instanceof ManageUsersList)
                ((ManageUsersList) mContext).updateLatestStatus(response);
            else if (mContext instanceof PasswordChange)
                ((PasswordChange) mContext).updateLatestStatus(response);
            else if (mContext instanceof BeseyeAddDevice)
                ((BeseyeAddDevice) mContext).updateLatestStatus(response);
            else if (mContext instanceof BeseyeCamerActivity)
                ((BeseyeCamerActivity) mContext).updateLatestStatus(response);
            else if (mContext instanceof RoomDevicesActivity)
                ((RoomDevicesActivity) mContext).updateLatestStatus(response);
            else if (mContext instanceof TTlockregistration)
                ((TTlockregistration) mContext).updateLatestStatus(response);
            else if (mContext instanceof BoneLockPerminentPasswordActivity)
                ((BoneLockPerminentPasswordActivity) mContext).updateLatestStatus(response);
            else if (mContext instanceof BoneShowPasswordActivity)
                ((BoneShowPasswordActivity) mContext).updateLatestStatus(response);
            else if (mContext instanceof BoneLockTimedActivity)
                ((BoneLockTimedActivity) mContext).updateLatestStatus(response);
            else if (mContext instanceof BoneLockStatusActivity)
                ((BoneLockStatusActivity) mContext).updateLatestStatus(response);
            else if (mContext instanceof BoneLockBaseStatusActivity)
                ((BoneLockBaseStatusActivity) mContext).updateLatestStatus(response);

        }
        else {
            latestStatusListener.updateLatestStatus(mObject, timeStamp);
        }
    }
}
