/*
 * Pulls hub-wide status from the getLatestStatus endpoint and spreads it over the local database
 * and shared preferences. When the reply lacks the is_pa_key_registered flag, it registers the hub
 * with a remote cloud service. send enqueues a one-time request carrying only the hub id and
 * returns LiveData for its status. doWork posts the account fields with the fixed device id
 * "0000", passes the reply to updateLatestStatus and puts the raw reply into the output data.
 * Registration goes through a shared Volley queue; on an accepted result code the flag is saved
 * locally and reported back through a Retrofit setStatus call. Both of these later network steps
 * are asynchronous, so their outcome never affects the worker's result.
 */
package com.ixsafen.admin.blazeandroid.androidx.work;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkStatus;
import androidx.work.Worker;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixsafen.admin.blazeandroid.account.MyAccount;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.androidx.ConstraintUtils;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.model.SetStatusResponse;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.Gson;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetResponseFroHubWorker extends Worker {
    /**
     * Assigned by updateLatestStatus from the application's preferences helper; storeSPValues uses
     * it, so it must be assigned first. The registration callback falls back to the "BoneData"
     * file if it is still null.
     */
    private SharedPreferences sharedPreferences;
    private static final String TAG = "hub_response";
    /**
     * One Volley queue for the whole process, created lazily on first use with the application
     * context; the synchronized getter keeps concurrent workers from creating two queues.
     */
    private static RequestQueue sRequestQueue;

    private static synchronized RequestQueue getRequestQueue() {
        if (sRequestQueue == null)
            sRequestQueue = Volley.newRequestQueue(BOneApplication.getAppContext());
        return sRequestQueue;
    }

    public static LiveData<WorkStatus> send(String hubId) {
        Data inputData = new Data.Builder()
                .putString("hub_id", hubId)
                .build();

        // A null or empty hub id enqueues nothing and returns a LiveData that never receives a
        // value, so observers see no status at all.
        if (hubId == null || hubId.isEmpty())
            return new MutableLiveData<>();

        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(GetResponseFroHubWorker.class)
                .setConstraints(ConstraintUtils.getNetworkConstraints())
                .setInputData(inputData)
                .build();

        WorkManager.getInstance().enqueue(oneTimeWorkRequest);
        // Callers observe this LiveData to see when the work finishes and to read the "output"
        // string set by doWork.
        return  WorkManager.getInstance().getStatusById(oneTimeWorkRequest.getId());
    }

    @NonNull
    @Override
    public WorkerResult doWork() {
        WorkerResult result = WorkerResult.FAILURE;
        try {

            String hubId = getInputData().getString("hub_id", null);


            // Creating a hashmap for parametes.
            Map<String, String> params = new HashMap<>();
            params.put("user_id", MyAccount.getUserId());
            params.put("sessionId", MyAccount.getSessionId());
            params.put("app_device_token_id", MyAccount.getAppDeviceTokenId());
            params.put("origin_id", "1");
            params.put("hub_id", hubId);
            // Uses the fixed device id "0000", the same value setStatus sends below.
            params.put("device_b_one_id", "0000");
            BOneHttpConnection bOneHttpConnection = new BOneHttpConnection(getClass().getSimpleName());
            JSONObject jsonObject = new JSONObject(params);
            String response = bOneHttpConnection.httpPost1(Constants.BASE_URL + "event/getLatestStatus", jsonObject.toString());
            if (response != null && !response.isEmpty()) {
                updateLatestStatus(new JSONObject(response));
            } else
                Loggers.error(TAG, "response came null");
            // Reached whether or not the body was empty, and updateLatestStatus catches its own
            // exceptions, so an unusable reply still yields SUCCESS. The raw response, possibly
            // null, is exposed under "output".
            setOutputData(new Data.Builder().putString("output",response).build());
            result = WorkerResult.SUCCESS;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            // Only an unknown host leads to RETRY; any other Throwable thrown before result is set
            // leaves FAILURE.
            result = WorkerResult.RETRY;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            return result;
        }
    }


    /**
     * Applies only a reply whose status is "1". Each known key under data is copied to the
     * database or preferences, and absent keys leave stored values untouched, except the two lux
     * thresholds below.
     */
    public void updateLatestStatus(JSONObject jsonObjectResponse) {
        try {
            BOneDBHelper bOneDB = BOneApplication.get().getDbHelper();
            sharedPreferences = BOneApplication.get().getmSharedPrefsHelper();
            SharedPreferences ecoPref = BOneApplication.get().getEcoPref();
            String userId = MyAccount.getUserId();
            String mail = MyAccount.getMail();
            // Dots are replaced by underscores because that form is looked up as a key under data,
            // e.g. "first.last" becomes "first_last".
            if (BOneCore.isStringNotEmpty(mail) )
                mail = mail.replace(".", "_");

            String status = jsonObjectResponse.getString("status");
            if (status.equalsIgnoreCase("1")) {
                JSONObject jsonObject = jsonObjectResponse.getJSONObject("data");
                if (mail != null && jsonObject.has(mail)) {
                    // The value is a comma list: parts 0 and 1 are joined again as start and end
                    // for updateUserName, part 2 is skipped, and parts from 3 onward form the
                    // device list. For "08:00,17:00,x,d1,d2" this stores "08:00,17:00" and
                    // "d1,d2"; with three or fewer parts, the device list is stored as an empty
                    // string.
                    String beSmartStartTimeAndEndTime = jsonObject.getString(mail);
                    String[] timeArray = beSmartStartTimeAndEndTime.split(",");
                    if (timeArray.length > 1) {
                        String start = timeArray[0];
                        String end = timeArray[1];
                        bOneDB.updateUserName(userId, start + "," + end);
                    }
                    StringBuilder allDev = new StringBuilder();

                    for (int i = 3; i < timeArray.length; i++) {
                        allDev.append(timeArray[i]);
                        allDev.append(",");
                    }
                    // The loop leaves a trailing comma, which is cut off here by dropping the last
                    // character when the builder is not empty.
                    bOneDB.updateDevices(userId, !allDev.toString().equalsIgnoreCase("") ? allDev.substring(0, allDev.length() - 1) : "");
                }

                if (jsonObject.has("energy_price")) {
                    String price = jsonObject.optString("energy_price");
                    sharedPreferences.edit().putString("price", price).apply();
                }
                if (jsonObject.has("i2c_version")) {
                    String i2cCurVersion = jsonObject.optString("i2c_version");
                    sharedPreferences.edit().putString("i2cCurrVersion", i2cCurVersion).apply();
                }
                if (jsonObject.has("uart_version")) {
                    String uartCuurVersion = jsonObject.optString("uart_version");
                    sharedPreferences.edit().putString("uartCuurVersion", uartCuurVersion).apply();
                }
                if (jsonObject.has("billDate")) {
                    String billDate = jsonObject.optString("billDate");
                    sharedPreferences.edit().putString("energyBillingDate", billDate).apply();
                }

                String nodeAutoControlStatus = "";
                if (jsonObject.has("node_setstatus")) {
                    nodeAutoControlStatus = jsonObject.optString("node_setstatus");
                    storeSPValues("node_setstatus", nodeAutoControlStatus, 2);
                }
                // ls_mini must be a JSON object when present; otherwise optJSONObject returns
                // null, optString throws, and the outer catch skips all remaining keys.
                if (jsonObject.has("ls_mini")) {
                    JSONObject object = jsonObject.optJSONObject("ls_mini");
                    String temp_min_value = object.optString("temp_value");
                    String lux_min = object.optString("lux_value");
                    sharedPreferences.edit().putString("temp_value", temp_min_value).putString("lux_value", lux_min).apply();
                }

                // The lux limits are stored as ints through BOneCore.stringToInt, unlike the
                // string values above.
                if (jsonObject.has("minimum_lux")) {
                    String luxMin = jsonObject.optString("minimum_lux");
                    storeSPValues("minimum_lux", luxMin, 1);
                }
                if (jsonObject.has("maximum_lux")) {
                    String luxMax = jsonObject.optString("maximum_lux");
                    storeSPValues("maximum_lux", luxMax, 1);
                }
                if (jsonObject.has("report_frequency_value")) {
                    String reportFrequency = jsonObject.optString("report_frequency_value");
                    // The unit is appended before storing, so "15" is saved as "15 min".
                    storeSPValues("report_frequency_value", reportFrequency + " min", 2);
                }
                // The dark and bright thresholds fall back to 3000 when the reply omits them, so
                // both are overwritten on every applied reply.
                if (jsonObject.has("lux_dark_value")) {
                    String luxDark = jsonObject.optString("lux_dark_value");
                    storeSPValues("lux_dark_value", luxDark, 1);
                } else
                    storeSPValues("lux_dark_value", String.valueOf(3000), 1);

                if (jsonObject.has("lux_bright_value")) {
                    String luxBright = jsonObject.optString("lux_bright_value");
                    storeSPValues("lux_bright_value", luxBright, 1);
                } else
                    storeSPValues("lux_bright_value", String.valueOf(3000), 1);

                if (jsonObject.has("differential")) {
                    String differential = jsonObject.optString("differential");
                    storeSPValues("differential", differential, 2);

                }

                // These three token fields go to the preferences object from getEcoPref rather
                // than to sharedPreferences.
                if (jsonObject.has("beseye_access_token")) {
                    String beseyeAccessToken = jsonObject.optString("beseye_access_token");
                    ecoPref.edit().putString("beseyeaccesstoken", beseyeAccessToken).apply();
                }
                if (jsonObject.has("beseye_refresh_token")) {
                    String beseyeRefreshToken = jsonObject.optString("beseye_refresh_token");
                    ecoPref.edit().putString("beseyerefreshtoken", beseyeRefreshToken).apply();
                }
                if (jsonObject.has("beseye_expire_in")) {
                    String beseyeExpiresIn = jsonObject.optString("beseye_expire_in");
                    ecoPref.edit().putString("beseyeexpirationtime", beseyeExpiresIn).apply();
                }

                // A hub_id in data, when present, also selects the hub for registration below;
                // otherwise the input hub id is used.
                String security_mode = "", system_timestamp = "", security_set_by = "", hub_id = "";
                // Stays empty for an unknown security mode
                String alertState = "";
                int delayTime = 10;
                if (jsonObject.has("security_mode"))
                    security_mode = jsonObject.getString("security_mode");
                if (jsonObject.has("security_mode_setby"))
                    security_set_by = jsonObject.getString("security_mode_setby");
                if (jsonObject.has("hub_id"))
                    hub_id = jsonObject.getString("hub_id");
                if (jsonObject.has("security_timestamp"))
                    system_timestamp = jsonObject.getString("security_timestamp");

                // A security row is written only when security_mode is present. The two SirenAlert
                // modes set alertState to "1", the other three known modes set "0", and an unknown
                // mode keeps the empty string; delayTime is 10 in every case.
                if (!security_mode.equals("")) {
                    switch (security_mode) {
                        case "DISARM":
                            alertState = "0";
                            delayTime = 10;
                            break;
                        case "ARM":
                            alertState = "0";
                            delayTime = 10;
                            break;
                        case "INHOUSE":
                            alertState = "0";
                            delayTime = 10;
                            break;
                        case "INHOUSESirenAlert":
                            alertState = "1";
                            delayTime = 10;
                            break;
                        case "ARMSirenAlert":
                            alertState = "1";
                            delayTime = 10;
                            break;
                    }
                    // security_timestamp is converted by Utils before storing; if it was absent,
                    // the empty string is passed in.
                    system_timestamp = Utils.getSecurityTimestampToNormal(system_timestamp);
                    bOneDB.insertSecurityStatus(hub_id, security_mode, delayTime, system_timestamp, alertState, security_set_by);
                }

                // A present flag is only saved. Its absence triggers the remote registration,
                // using the reply's hub_id or, if that is empty, the hub id from the input data.
                if (jsonObject.has("is_pa_key_registered")) {
                    storeSPValues("is_pa_key_registered", jsonObject.optString("is_pa_key_registered"), 2);
                } else {
                    remotecUserRegistration(BOneCore.isStringNotEmpty(hub_id) ? hub_id : getInputData().getString("hub_id", null));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // what: 1 = int, 2 = string, 4 = float
    private void storeSPValues(String key, String value, int what) {
        // A what code other than 1, 2 or 4 writes nothing, but the empty edit is still applied.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        switch (what) {
            case 1:
                editor.putInt(key, BOneCore.stringToInt(value));
                break;
            case 2:
                editor.putString(key, value);
                break;
            case 4:
                editor.putFloat(key, BOneCore.stringTofloat(value));
                break;
        }
        editor.apply();
    }

    private void remotecUserRegistration(String hubId) {
        try {
            // Registration uses function "900", an account email and a password both derived from
            // the hub id, and a key of "BA" followed by the hub id; for hub "H1" the password is
            // "H1" and the key "BAH1".
            remoteAPICallUserRegistration("900", hubId + "@hub-account.example", hubId, "BA" + hubId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void remoteAPICallUserRegistration(String function_id, String user_email, String user_pwd, String pa_key) {
        try {
            Loggers.error("URL : " + Constants.REMOTEC_CLOUD_URL);
            // The request is only queued here; the lambdas run later on Volley's delivery thread,
            // the main thread by default, possibly after doWork has already returned.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.REMOTEC_CLOUD_URL,
                    response -> {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Loggers.error("response in remoteAPICallUserRegistration " + response);
                            int result_code = jsonObject.getInt("result_code");
                            // Result codes 1, -101 and -714 all count as a registered hub: the
                            // flag is saved locally as "1" and then sent to the server by
                            // setStatus. Any other code, or a network error, is only logged, so
                            // the next reply without the flag triggers registration again.
                            if (result_code == 1 || result_code == -101 || result_code == -714) {
                                Loggers.error("UserRegister Success");
                                if (sharedPreferences == null)
                                    sharedPreferences = BOneApplication.getAppContext().getSharedPreferences("BoneData", Context.MODE_PRIVATE);

                                sharedPreferences.edit().putString("is_pa_key_registered", "1").apply();
                                setStatus();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    },
                    error -> Loggers.error("error in UserRegister" + error)) {
                @Override
                protected Map<String, String> getParams() {
                    // Volley sends these as form-encoded POST parameters; only the key names are
                    // written to the log.
                    Map<String, String> params = new HashMap<>();
                    params.put("function_id", function_id);
                    params.put("user_email", user_email);
                    params.put("user_pwd", user_pwd);
                    params.put("project_code", Constants.REMOTEC_PROJECT_CODE);
                    params.put("customer_code", Constants.REMOTEC_CUSTOMER_CODE);
                    params.put("pa_key", pa_key);

                    Loggers.error("Remotec Params : " + new Gson().toJson(params.keySet()));
                    return params;
                }
            };
            // Uses a 10 s initial timeout and one retry; with a backoff multiplier of 1, the
            // retry's timeout grows to 20 s.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1));
            RequestQueue requestQueue = getRequestQueue();
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the registered flag to the server. PostDefaults supplies the base request fields,
     * which Gson maps onto SetStatusGsonRequest, and the device id "0000" and a req object of
     * {"is_pa_key_registered":"1"} are set on top. The Retrofit call runs asynchronously, and both
     * outcomes are only logged.
     */
    private void setStatus() {
        try {
            BOneServiceApi api = new RetrofitBuilder(BOneApplication.getAppContext()).getBuilder().create(BOneServiceApi.class);
            JSONObject requestJsonObject = PostDefaults.getDefaults();
            SetStatusGsonRequest request = new Gson().fromJson(requestJsonObject.toString(), SetStatusGsonRequest.class);
            request.setDeviceBOneId("0000");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("is_pa_key_registered", "1");
            request.setReqObject(jsonObject.toString());
            Loggers.error("BaseRemote setStatus req:", request);
            api.setDeviceGsonStatus1(request).enqueue(new Callback<SetStatusResponse>() {
                @Override
                public void onResponse(Call<SetStatusResponse> call, Response<SetStatusResponse> response) {
                    SetStatusResponse setStatusResponse = response.body();
                    Loggers.error("BaseRemote" + "setStatus success:" + (setStatusResponse == null), setStatusResponse);
                }

                @Override
                public void onFailure(Call<SetStatusResponse> call, Throwable t) {
                    Loggers.error("BaseRemote", "setStatus fail:" + t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
