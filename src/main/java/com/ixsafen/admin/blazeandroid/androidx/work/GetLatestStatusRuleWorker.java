/*
 * Fetches the latest state of one or more actions from the server and writes it into the local
 * database. The static send methods build one request per action and hub pair and enqueue it as
 * unique work. doWork posts the account's user, session and device token plus the hub and action
 * ids. storeDev then converts the reply's timestamp to local time, parses the data with
 * ParseLatestStatusJson and stores the action. Input and output device details are added only when
 * the request was flagged as check-for-home. Output data repeats the input and, for a parsed
 * reply, adds the parsed JSON and the action status.
 */
package com.ixsafen.admin.blazeandroid.androidx.work;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkManager;
import androidx.work.WorkStatus;
import androidx.work.Worker;

import com.ixsafen.admin.blazeandroid.account.MyAccount;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.androidx.WorkUtils;
import com.ixsafen.admin.blazeandroid.asynctask.ParseLatestStatusJson;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.model.Action;
import com.ixsafen.admin.blazeandroid.model.ActionInputDevice;
import com.ixsafen.admin.blazeandroid.model.ActionRequestObject;
import com.ixsafen.admin.blazeandroid.myactions.ActionOutputDevice;
import com.ixsafen.admin.blazeandroid.myactions.ActionsAfterDelayLights;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class GetLatestStatusRuleWorker extends Worker {
    private static final String TAG = "GetLatestStatusVolley";

    /**
     * Assigned in storeDev just before its first use, so it stays unset for work whose reply never
     * parses.
     */
    private BOneDBHelper bOneDBHelper;
    /**
     * Filled in doWork and sent as the JSON request body.
     */
    private Map<String, String> postParam = new HashMap<>();
    /**
     * Copied from input in doWork and read by storeDev to decide whether device details are saved.
     */
    private boolean isFromCheckForHome;
    /**
     * Set in doWork before storeDev runs. storeDev passes it to insertActionInfo, so it must be
     * read from input first.
     */
    protected String hubId;

    public static LiveData<List<WorkStatus>> send(String id, String hubId) {
        return send(id, hubId, false);
    }

    public static LiveData<List<WorkStatus>> send(String id, String hubId, boolean bIsFromCheckForHome) {
        OneTimeWorkRequest myWork = create(id, hubId, bIsFromCheckForHome);

        // The unique name joins action id and hub id, so id "A1" and hub "H9" give "A1_H9". Under
        // KEEP, if work with that name is still unfinished, this request is discarded and the
        // returned statuses follow the existing work.
        WorkContinuation cont = WorkManager.getInstance().beginUniqueWork(id + "_" + hubId, ExistingWorkPolicy.KEEP, myWork);
        cont.enqueue();

        return cont.getStatuses();
    }

    /**
     * Behaves like the three-argument send with the check-for-home flag forced to true, but
     * returns no status.
     */
    public static void send1(String id, String hubId) {
        OneTimeWorkRequest myWork = create(id, hubId, true);
        WorkContinuation cont = WorkManager.getInstance().beginUniqueWork(id + "_" + hubId, ExistingWorkPolicy.KEEP, myWork);
        cont.enqueue();
    }

    public static LiveData<List<WorkStatus>> send(ArrayList<Action> list) {
        return send(list, false);
    }

    public static LiveData<List<WorkStatus>> send(ArrayList<Action> list, boolean bIsFromCheckForHome) {
        // An empty list enqueues nothing and returns a LiveData that never receives a value.
        if (list.size() > 0) {
            ArrayList<OneTimeWorkRequest> listWork = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                Action action = list.get(i);
                OneTimeWorkRequest myWork = create(action.getActionId(), action.getHubId(), bIsFromCheckForHome);
                listWork.add(myWork);
            }

            // Every batch shares the single unique name "latest". Under KEEP, while an earlier
            // batch is unfinished, the whole new batch is dropped, whichever actions it holds.
            WorkContinuation cont = WorkManager.getInstance().beginUniqueWork("latest", ExistingWorkPolicy.KEEP, listWork);
            cont.enqueue();

            return cont.getStatuses();
        }else {
            return new MutableLiveData<>();
        }
    }



    /**
     * doWork reads back the input keys written here, and the boolean falls back to false if
     * missing.
     */
    private static OneTimeWorkRequest create(String id, String hubId, boolean bIsFromCheckForHome) {
        Data.Builder data = new Data.Builder();
        data.putString("hub_id", hubId);
        data.putString("device_b_one_id", id);
        data.putBoolean("isFromCheckForHome", bIsFromCheckForHome);

        return WorkUtils.create(GetLatestStatusRuleWorker.class).setInputData(data.build()).build();
    }

    @NonNull
    @Override
    public WorkerResult doWork() {
        try {
            hubId = getInputData().getString("hub_id", null);
            String deviceId = getInputData().getString("device_b_one_id", null);
            isFromCheckForHome = getInputData().getBoolean("isFromCheckForHome", false);

            // The body combines the account's session values, a fixed origin_id of "1" and the two
            // ids from input.
            postParam.put("user_id", MyAccount.getUserId());
            postParam.put("sessionId", MyAccount.getSessionId());
            postParam.put("app_device_token_id", MyAccount.getAppDeviceTokenId());
            postParam.put("origin_id", "1");
            postParam.put("hub_id", hubId);
            postParam.put("device_b_one_id", deviceId);

            String response = new BOneHttpConnection(getClass().getSimpleName()).httpPost(Constants.BASE_URL + "event/getLatestStatus", new JSONObject(postParam));
            Data.Builder dataBuilder = new Data.Builder();
            // Output starts as a full copy of the input, so observers can tell which action and
            // hub a result belongs to even when nothing was parsed.
            dataBuilder.putAll(getInputData());

            // A null or empty reply is logged, and the work succeeds with only the input keys in
            // its output. A non-empty reply that is not a JSON object throws here and fails the
            // work.
            if (response != null && !response.isEmpty()) {
                storeDev(new JSONObject(response), dataBuilder);
            } else {
                Loggers.error(TAG, "response came null");
            }

            setOutputData(dataBuilder.build());

            return WorkerResult.SUCCESS;
        } catch (Throwable e) {
            e.printStackTrace();
            return WorkerResult.FAILURE;
        }
    }

    /**
     * storeDev catches everything itself, so parsing or database errors never fail the work. An
     * error raised before the output keys are put leaves them out of the output.
     */
    private void storeDev(final JSONObject object, Data.Builder dataBuilder) {
        JSONObject jsonObject;
        try {
            // optJSONObject returns null when data is missing. The next optString call then
            // throws, and the outer catch absorbs it with nothing stored.
            jsonObject = object.optJSONObject("data");
            ParseLatestStatusJson parser = new ParseLatestStatusJson();

            String timeStamp = jsonObject.optString("timestamp");
            try {
                SimpleDateFormat tempDefaultFormat = new SimpleDateFormat("MM/dd/yy HH:mm:ss", Locale.getDefault());
                SimpleDateFormat utcForJamesPost = new SimpleDateFormat("MM/dd/yyyy (HH:mm:ss)", Locale.getDefault());

                // Reformatting keeps the same wall-clock time, so a value like MM/dd/yy 10:00:00
                // becomes MM/dd/yyyy (10:00:00).
                String dateConvertedString = utcForJamesPost.format(tempDefaultFormat.parse(timeStamp));

                // That wall-clock time is then read as UTC and written back in the device's zone,
                // so in a zone two hours ahead 10:00:00 becomes 12:00:00. If any step throws,
                // timeStamp keeps the raw server string.
                utcForJamesPost.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = utcForJamesPost.parse(dateConvertedString);

                utcForJamesPost.setTimeZone(TimeZone.getDefault());
                timeStamp = utcForJamesPost.format(date);
            } catch (Exception e) {
                Loggers.error(TAG, "exception in andorid" + e);
            }

            // A fixed key id is handed to the parser along with the data and the converted
            // timestamp.
            String objJsonKeyId = "91f98abb-7e90-40fa-ae46-8c54c1bbd563";
            JSONObject jsonObj = parser.parse(jsonObject, objJsonKeyId, timeStamp);
            // A null parse result skips all storage and output additions.
            if (jsonObj != null) {
                dataBuilder.putString("object", jsonObj.toString());
                dataBuilder.putString("action_status", jsonObject.optString("action_status"));

                //store action here
                ActionRequestObject request = new Gson().fromJson(jsonObj.toString(), ActionRequestObject.class);
                Loggers.error(TAG+"_action info ", request);
                Loggers.error(TAG, "_action json:" + jsonObj.toString());

                bOneDBHelper = BOneApplication.get().getDbHelper();
                // The action row is stored for every parsed reply, keyed by the hub id from input
                // rather than the one inside the reply.
                bOneDBHelper.insertActionInfo(hubId, request);

                // input and output device details are stored only for check-for-home requests
                if (!isFromCheckForHome) {
                    Loggers.error(TAG, "not from check for home updates");
                    return;
                }

                ActionInputDevice actionInputDevice = request.getActionInputDevice();
                if (actionInputDevice != null) {
                    bOneDBHelper.insertActionInputDeviceInfo(request);
                    // Command type "01" stores the day selection, and "06" or "07" store the
                    // region. Other types store only the input device row.
                    if (Utils.compare(actionInputDevice.getCmdType(), "01")) {
                        bOneDBHelper.insertActionDaySelectionInfo(request.getActionInputDevice().getActionDaySelection());
                    } else if (Utils.compare(actionInputDevice.getCmdType(), "06") || Utils.compare(actionInputDevice.getCmdType(), "07")) {
                        bOneDBHelper.insertActionRegionInfo(actionInputDevice.getActionRegion());
                    }
                }

                ArrayList<ActionOutputDevice> actionOutputDevice = request.getActionOutputDevices();
                if (actionOutputDevice != null) {
                    for (ActionOutputDevice device : actionOutputDevice) {
                        // Output devices without a routine id take the action id, and each one
                        // gets the reply's hub id before insertion.
                        if (device.getRoutinId() == null) {
                            device.setRoutinId(request.getAction_id());
                        }

                        device.setActionHubId(request.getHub_id());
                        bOneDBHelper.insertActionOutputDeviceInfo(device);

                        // For command type "02", the before and after light settings are stored
                        // tagged "input" and "output" respectively, each with the action id as
                        // routine id.
                        if (Utils.compare(device.getCmdType(), "02")) {
                            ActionsAfterDelayLights beforeDelayLight = device.getActionsBeforeDelayLights();
                            ActionsAfterDelayLights afterDelayLight = device.getActionsAfterDelayLights();
                            if (beforeDelayLight != null) {
                                beforeDelayLight.setRoutinId(request.getAction_id());
                                bOneDBHelper.insertActionLightInfo(beforeDelayLight, "input");
                            }

                            if (afterDelayLight != null) {
                                afterDelayLight.setRoutinId(request.getAction_id());
                                bOneDBHelper.insertActionLightInfo(afterDelayLight, "output");
                            }
                        }
                    }
                    Loggers.error(TAG, "Action status updated");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
