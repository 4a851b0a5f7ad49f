/*
 * Requests the latest status of one device from the server through the app's Volley queue and
 * passes the parsed result to a listener. All work starts in the constructor: it picks a listener,
 * builds the POST request with getStatus and enqueues it, so creating an instance is what sends
 * the request. The response handler converts the server timestamp to local time. When the data has
 * a serial number, it also stores production switch rules in the local database. It then parses
 * the data for the given category with ParseLatestStatusJson and calls updateLatestStatus. The
 * OnCompleteListener only learns whether the call succeeded or failed.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.annotation.SuppressLint;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.ixsafen.admin.blazeandroid.utility.OnCompleteListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class GetLatestStatus {

    private static final String TAG_STATUS = "status";
    private static final String TAG_DATA = "data";
    private Context context;
    /**
     * Set only by the OnCompleteListener constructor, after the request is already enqueued. It
     * gets onSuccess for every response and onFailure on Volley errors.
     */
    private OnCompleteListener listener = null;
    private GetLatestStatusListener latestStatusListener;

    private String categoryId;
    private String timeStamp = "";
    private JSONObject mObject;

    private static final String TAG_TIME_STAMP = "timestamp";
    /**
     * Both formats start in the device's default zone. The response handler changes and restores
     * user_dateFormat's zone while converting each timestamp.
     */
    private SimpleDateFormat server_dateFormat = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
    private SimpleDateFormat user_dateFormat = new SimpleDateFormat("MM/dd/yyyy (HH:mm:ss)");
    private String bOneId;

    public GetLatestStatus(Context context, String bOneId, String categoryId) {
        this.categoryId = categoryId;
        this.context = context;
        this.bOneId = bOneId;
        // categoryId must not be null, since equalsIgnoreCase is called on it. With an empty id,
        // no listener is taken from the context, and updateLatestStatus is never called even when
        // a listener is passed in.
        if (!categoryId.equalsIgnoreCase("")) {
            if (this.context instanceof GetLatestStatusListener) {
                latestStatusListener = (GetLatestStatusListener) this.context;
            }
        }
        JsonObjectRequest request = getStatus();
        request.setShouldCache(false);
        // Each attempt waits up to 10 seconds, with Volley's default retry count and backoff.
        // setShouldCache(false) makes every instance go to the network.
        int socketTimeout = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        // Adding request to request que
        BOneApplication.getmRequestQueue().add(request);
    }

    public GetLatestStatus(Context context, String bOneId, String categoryId, GetLatestStatusListener listener) {
        // The delegated constructor has already enqueued the request. The given listener then
        // replaces any listener taken from the context.
        this(context, bOneId, categoryId);
        this.latestStatusListener = listener;
    }

    public GetLatestStatus(Context context, String bOneId, String categoryId, OnCompleteListener listener) {
        this(context, bOneId, categoryId);
        this.listener = listener;
    }

    private JsonObjectRequest getStatus() {

        String service_url = Constants.BASE_URL + "event/getLatestStatus";
        JSONObject postObject = new JSONObject();
        try {
            // Starts from the shared default fields and adds the device id. If getDefaults throws,
            // the request goes out with an empty body; if the put throws, it goes out without the
            // device id.
            postObject = PostDefaults.getDefaults();
            postObject.put("device_b_one_id", bOneId );
        } catch (Exception e) {
            Loggers.error("Exception" + e);
        }

        return new JsonObjectRequest(Request.Method.POST, service_url, postObject,
                response -> {
                    // onSuccess fires before the body is checked, so it only signals that the
                    // server answered, not that status was "1".
                    if(listener != null) {
                        listener.onSuccess();
                    }
                    try {
                        if (response.has(TAG_STATUS) && (response.getString(TAG_STATUS)).equals("1")) {
                            if (response.has(TAG_DATA)) {
                                JSONObject data_object = response.getJSONObject(TAG_DATA);
                                Loggers.error("getLatestStatus=" + data_object.toString());

                                if (data_object.has(TAG_TIME_STAMP)) {
                                    timeStamp = data_object.getString(TAG_TIME_STAMP);
                                    try {
                                        // The server time is first only reformatted in the default
                                        // zone, then re-read as UTC and written again in the
                                        // default zone. The net effect treats the server clock
                                        // time as UTC: "13:05:00" on a device two hours ahead of
                                        // UTC shows as "(15:05:00)". If the first parse fails,
                                        // timeStamp keeps the raw server string.
                                        Date date_obj = server_dateFormat.parse(timeStamp);
                                        timeStamp = user_dateFormat.format(date_obj);
                                        user_dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                        date_obj = user_dateFormat.parse(timeStamp);
                                        user_dateFormat.setTimeZone(TimeZone.getDefault());
                                        timeStamp = user_dateFormat.format(date_obj);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Production rules are saved before parsing, so the database is
                                // updated even when no listener is called afterwards.
                                if (data_object.has("serial_number")) {
                                    insertWattWatcherProdKeys(data_object);
                                }
                                ParseLatestStatusJson mJson = new ParseLatestStatusJson();
                                mObject = mJson.parse(data_object, categoryId, timeStamp);
                                Loggers.error("mobj" + mObject.toString());

                                // The parsed object and converted time reach the listener only for
                                // a non-empty category.
                                if (!categoryId.equalsIgnoreCase("")) {
                                    if (latestStatusListener != null) {
                                        latestStatusListener.updateLatestStatus(mObject, timeStamp);
                                    }
                                }


                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }, error -> {

            // Covers timeouts after all retries, no connection and error status codes. It only
            // logs and calls onFailure; no latest-status update is sent.
            Loggers.error("GetLatestStatus: Error:-:" + error.getMessage());
            if(listener != null) {
                listener.onFailure();
            }
        });
    }


    /**
     * Replaces the stored production switch rules with the rules in the data. Each non-empty
     * object in the array becomes one row holding only the rule fields it has, copied as strings;
     * missing fields are left out rather than stored empty. Null or empty entries are skipped.
     */
    private void insertWattWatcherProdKeys(JSONObject data) {

        try {
            if (data.has("production_switch_information")) {
                // The table is cleared as soon as the key exists, so an empty array or a non-array
                // value leaves it with no rules.
                BOneApplication.get().getDbHelper().deleteWattWatcherProdTable();
                JSONArray array = data.optJSONArray("production_switch_information");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        if (object != null && object.length() > 0) {
                            JSONObject prod_object = new JSONObject();
                            if (object.has("rule_name")) {
                                prod_object.put("rule_name", object.optString("rule_name"));
                            }
                            if (object.has("production_percentage")) {
                                prod_object.put("production_percentage", object.optString("production_percentage"));
                            }
                            if (object.has("time_condition")) {
                                prod_object.put("time_condition", object.optString("time_condition"));
                            }
                            if (object.has("time")) {
                                prod_object.put("time", object.optString("time"));
                            }
                            if (object.has("local_time")) {
                                prod_object.put("local_time", object.optString("local_time"));
                            }
                            if (object.has("control_type")) {
                                prod_object.put("control_type", object.optString("control_type"));
                            }
                            if (object.has("comand_type")) {
                                prod_object.put("comand_type", object.optString("comand_type"));
                            }
                            if (object.has("timer_upto")) {
                                prod_object.put("timer_upto", object.optString("timer_upto"));
                            }
                            if (object.has("is_active")) {
                                prod_object.put("is_active", object.optString("is_active"));
                            }
                            if (object.has("unique_id")) {
                                prod_object.put("unique_id", object.optString("unique_id"));
                            }
                            // Device id, hub id and serial number come from the outer data object,
                            // so every row from one response carries the same three values.
                            if (data.has("device_b_one_id")) {
                                String device_b_one_id = data.optString("device_b_one_id");
                                prod_object.put("device_b_one_id", data.optString("device_b_one_id"));
                            }
                            if (data.has("hub_id")) {
                                String hub_id = data.optString("hub_id");
                                prod_object.put("hub_id", data.optString("hub_id"));
                            }
                            if (data.has("serial_number")) {
                                String serial_number = data.optString("serial_number");
                                prod_object.put("serial_number", data.optString("serial_number"));
                            }


                            BOneApplication.get().getDbHelper().insertWattWatchersProdKeys(prod_object);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops the loop; rows inserted before it stay in the table, and the
            // earlier delete is not undone.
            e.printStackTrace();
        }
    }

}
