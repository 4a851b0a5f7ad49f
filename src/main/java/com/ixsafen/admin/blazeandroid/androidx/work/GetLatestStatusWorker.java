/*
 * Fetches the latest status of one device from the server in the background and writes it to the
 * local database and, for some categories, to shared preferences. send packs the hub id, device id
 * and category into WorkManager input data and enqueues a one-time request. doWork later reads
 * them back, posts them with the account's session fields to the getLatestStatus endpoint and
 * hands the reply to storeDev. doWork stores hubId and categoryId in fields before calling
 * storeDev, which reads them, so storeDev only works after doWork has set them.
 * ParseLatestStatusJson reshapes the reply's data object, which is then saved either as an action
 * record or as device status rows.
 */
package com.ixsafen.admin.blazeandroid.androidx.work;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;

import com.ixsafen.admin.blazeandroid.account.MyAccount;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.androidx.ConstraintUtils;
import com.ixsafen.admin.blazeandroid.asynctask.ParseLatestStatusJson;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.ActionRequestObject;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.nest.Settings;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.Gson;

import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLatestStatusWorker extends Worker {
    private static final String TAG = "GetLatestStatusVolley";
    /**
     * Filled from the input data at the start of doWork and read later by storeDev, so storeDev
     * depends on doWork having run first.
     */
    private String hubId, categoryId;

    @NonNull
    @Override
    public WorkerResult doWork() {
        // Starts as FAILURE and is raised to SUCCESS only after storeDev returns normally; the
        // return inside finally hands back whatever value result holds when the try block or a
        // catch block ends.
        WorkerResult result = WorkerResult.FAILURE;
        try {
            // Each key must match one written by send; a missing key yields null.
            hubId = getInputData().getString("hub_id", null);
            String device_b_one_id = getInputData().getString("device_b_one_id", null);
            categoryId = getInputData().getString("deviceType", null);

            // Creating a hashmap for parametes.
            Map<String, String> params = new HashMap<>();
            params.put("user_id", MyAccount.getUserId());
            params.put("sessionId", MyAccount.getSessionId());
            params.put("app_device_token_id", MyAccount.getAppDeviceTokenId());
            params.put("origin_id", "1");
            params.put("hub_id", hubId);
            params.put("device_b_one_id", device_b_one_id);
            BOneHttpConnection bOneHttpConnection = new BOneHttpConnection(getApplicationContext());
            JSONObject jsonObject = new JSONObject(params);
            // Blocking POST of the JSON body; doWork runs on WorkManager's background thread, so a
            // synchronous call is acceptable here.
            String response = bOneHttpConnection.httpPost1(Constants.BASE_URL + "event/getLatestStatus", jsonObject.toString());
            // A null or empty body is only logged and leaves result at FAILURE, so WorkManager
            // does not retry it.
            if (response != null && !response.isEmpty()) {
                storeDev(new JSONObject(response));
                result = WorkerResult.SUCCESS;

            } else
                Loggers.error(TAG, "response came null");
        } catch (UnknownHostException e) {
            e.printStackTrace();
            // Only an unknown host, as when DNS is unreachable offline, asks WorkManager to retry;
            // any other Throwable, including a body that is not valid JSON, keeps FAILURE.
            result = WorkerResult.RETRY;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            return result;
        }
    }

    /**
     * The input keys here are the ones doWork reads. The request waits for the constraints from
     * ConstraintUtils before running, and nothing is returned that a caller could use to track it.
     */
    public static void send(String devBOneId, String dev_type, String hub_id) {
        Data inputData = new Data.Builder()
                .putString("hub_id", hub_id)
                .putString("device_b_one_id", devBOneId)
                .putString("deviceType", dev_type)
                .build();

        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(GetLatestStatusWorker.class)
                .setConstraints(ConstraintUtils.getNetworkConstraints())
                .setInputData(inputData)
                .build();

        WorkManager.getInstance().enqueue(oneTimeWorkRequest);
    }

    /**
     * Saves one getLatestStatus reply. Only JSONException is caught here; other exceptions, such
     * as a NumberFormatException from Long.parseLong below, propagate to doWork and leave its
     * result at FAILURE.
     */
    private void storeDev(JSONObject mainObject) {
        Loggers.error("onResponse");

        try {
            BOneDBHelper dbHelper = BOneApplication.get().getDbHelper();
            JSONObject mObject = mainObject.getJSONObject("data");
            ParseLatestStatusJson parseLatestStatusJson = new ParseLatestStatusJson();
            // The data object and its timestamp must be present, otherwise getString throws and
            // nothing is stored.
            String timestamp = mObject.getString("timestamp");

            // Reads the server time as UTC and rewrites it in the device's zone. The first parse
            // turns "03/05/21 14:30:00" into "03/05/2021 (14:30:00)". That text is parsed again as
            // UTC and formatted in the default zone, giving "03/05/2021 (16:30:00)" on a UTC+2
            // device. If the first parse fails, the original string is passed on unchanged.
            try {
                SimpleDateFormat spf = new SimpleDateFormat("MM/dd/yy HH:mm:ss", Locale.ENGLISH);
                SimpleDateFormat spf2 = new SimpleDateFormat("MM/dd/yyyy (HH:mm:ss)", Locale.ENGLISH);
                Date newDate = spf.parse(timestamp);
                timestamp = spf2.format(newDate);
                // The zone must be switched to UTC before this parse and back to the default
                // before the final format; without that order the conversion would not shift the
                // time.
                spf2.setTimeZone(TimeZone.getTimeZone("UTC"));
                newDate = spf2.parse(timestamp);
                spf2.setTimeZone(TimeZone.getDefault());
                String strDate = spf2.format(newDate);
                timestamp = strDate;
            } catch (Exception e) {
                Loggers.error("exception in andorid" + e);
            }
            // ParseLatestStatusJson reshapes the data object for the given category; a null result
            // means nothing is stored.
            JSONObject json = parseLatestStatusJson.parse(mObject, categoryId, timestamp);
            Loggers.error("mobject" + categoryId);

            if (json != null) {

                // One category id is stored as an action rather than as device status. Gson maps
                // the parsed JSON onto ActionRequestObject, and its parts go into separate action
                // tables.
                if (categoryId.equalsIgnoreCase("91f98abb-7e90-40fa-ae46-8c54c1bbd563")) {

                    ActionRequestObject actionRequestObject = new Gson().fromJson(json.toString(), ActionRequestObject.class);

                    dbHelper.insertActionInfo(actionRequestObject.getHub_id(), actionRequestObject.getAction_name(),
                            actionRequestObject.getAction_id(), actionRequestObject.getAction_status(),
                            actionRequestObject.getNotify_me(), actionRequestObject.getFinalCommand());

                    dbHelper.insertActionInputDeviceInfo(actionRequestObject.getActionInputDevice());

                    // The input device's cmdType picks an extra table: "01" adds day selections,
                    // "06" or "07" add a region, and any other code adds nothing.
                    if (actionRequestObject.getActionInputDevice().getCmdType().equalsIgnoreCase("01"))
                        dbHelper.insertActionDaySelectionInfo(actionRequestObject.getActionInputDevice().getActionDaySelection());
                    else if (actionRequestObject.getActionInputDevice().getCmdType().equalsIgnoreCase("06") ||
                            actionRequestObject.getActionInputDevice().getCmdType().equalsIgnoreCase("07"))
                        dbHelper.insertActionRegionInfo(actionRequestObject.getActionInputDevice().getActionRegion());

                    // Each output device gets its own row; a cmdType of "02" also stores its
                    // before-delay and after-delay light lists, tagged "input" and "output"
                    // respectively.
                    for (int i = 0; i < actionRequestObject.getActionOutputDevices().size(); i++) {
                        dbHelper.insertActionOutputDeviceInfo(actionRequestObject.getActionOutputDevices().get(i));

                        if (actionRequestObject.getActionOutputDevices().get(i).getCmdType().equalsIgnoreCase("02")) {
                            dbHelper.insertActionLightInfo(actionRequestObject.getActionOutputDevices().get(i).getActionsBeforeDelayLights(), "input");
                            dbHelper.insertActionLightInfo(actionRequestObject.getActionOutputDevices().get(i).getActionsAfterDelayLights(), "output");
                        }
                    }
                    Loggers.error("Action status updated");

                } else {
                    BOneJson bOneJson = new BOneJson();

                    // Copies only Boolean, String, Integer and Double values into BOneJson; nested
                    // objects, arrays, Long values and JSON nulls are skipped.
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object val = json.opt(key);
                        if (val instanceof Boolean)
                            bOneJson.put(key, json.optBoolean(key));
                        else if (val instanceof String)
                            bOneJson.put(key, json.optString(key));
                        else if (val instanceof Integer)
                            bOneJson.put(key, json.optInt(key));
                        else if (val instanceof Double)
                            bOneJson.put(key, json.optDouble(key));


                        // security_mode is written directly to the device row through
                        // updateDeviceSecurityMode and then removed from bOneJson, so it is not
                        // stored again with the rest of the status.
                        if (key.equalsIgnoreCase("security_mode")) {
                            dbHelper.updateDeviceSecurityMode(hubId, json.optString("device_b_one_id"), json.optString(key));
                            bOneJson.remove(key);
                        }
                    }


                    // For these two category ids, the credential fields are copied into a private
                    // preferences file, and the token time entry is reset to "0".
                    if (categoryId.equalsIgnoreCase("8b6c0530-e1ff-4cc0-bf6b-1e16961138b8") || categoryId.equalsIgnoreCase("4b9f7f36-6376-4546-a73f-ff2a5d706b2d")) {
                        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("QqYZFycWvt9dNldRHuZg8xhWhhbndspr", bOneJson.getString("api_key")); // Storing string
                        editor.putString("ecobeeprefcode", bOneJson.getString("ecobeecode")); // Storing string
                        editor.putString("ecobeeprefpin", bOneJson.getString("ecobeePin")); // Storing string
                        editor.putString("ecobeeprefacctoken", bOneJson.getString("access_token")); // Storing string
                        editor.putString("ecobeeprefreftoken", bOneJson.getString("refresh_token")); // Storing string
                        editor.putString("ecobeeprefacctokentime", "0");
                        editor.apply();

                    }

                    if (categoryId.equalsIgnoreCase("5e7deee6-91f9-418c-a98a-877d336c5762")) {
                        // When getString returns null for expiration_date, the fallback "00"
                        // parses to 0; a non-numeric value throws and ends the run as FAILURE.
                        Settings.saveAuthToken(getApplicationContext(), bOneJson.getString("access_Token"), Long.parseLong(bOneJson.getString("expiration_date")==null?"00":bOneJson.getString("expiration_date")));
                    }

                    // For this category, the credential fields and the expiry value go into a
                    // separate private preferences file.
                    if (categoryId.equalsIgnoreCase("bbead365-a312-46c2-bf3f-8a4f2e213c13")) {
                        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("honeywellpref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("uACEqLYXyDD8fUv80OwarHBpKYNowtrw", bOneJson.getString("api_key")); // Storing string
                        editor.putString("honeywellrefacctoken", bOneJson.getString("access_token")); // Storing string
                        editor.putString("honeywellrefreftoken", bOneJson.getString("refresh_token")); // Storing string
                        editor.putString("honeywellexpirestime", bOneJson.getString("expiresin"));
                        editor.apply();
                    }


                    if (categoryId.equalsIgnoreCase("31371104-46ee-4b0c-b2a6-fcbf9ff25672")) {
                        Settings.saveAuthToken(getApplicationContext(), bOneJson.getString("accessToken"), Long.parseLong(bOneJson.getString("expiration_date")==null?"00":bOneJson.getString("expiration_date")));
                    }

                    if (categoryId.equalsIgnoreCase("85c0b392-266f-48d2-85a6-f2921ab6d1c4")) {
                        Settings.saveAuthToken(getApplicationContext(), bOneJson.getString("accessToken"), Long.parseLong(bOneJson.getString("expiration_date")==null?"00":bOneJson.getString("expiration_date")));
                    }


                    BOneJson beseyeConnectJson = new BOneJson();

                    // When type_remote is present, a second record holding only
                    // device_sub_category is also written to the ConnectedDevices table under the
                    // same device id.
                    if (bOneJson.has("type_remote")) {
                        beseyeConnectJson.put("device_sub_category", bOneJson.getString("type_remote"));
                        dbHelper.insertDeviceStatus(hubId, "ConnectedDevices", bOneJson.getString("device_b_one_id"), beseyeConnectJson);
                    }


                    Loggers.error("Devices status updated");
                    // Each non-action category ends here: the filtered status is written to the
                    // table that DBTableNames maps the category to.
                    dbHelper.insertDeviceStatus(hubId, DBTableNames.getTableName(categoryId), json.optString("device_b_one_id"), bOneJson);

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
