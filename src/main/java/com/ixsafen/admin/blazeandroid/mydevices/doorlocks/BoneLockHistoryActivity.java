/*
 * Shows a door lock's recent event history from the server and lets the user delete the lock,
 * first by resetting it over Bluetooth and then by removing it on the server and in the local
 * database. onCreate reads the lock's identifiers from the intent extras and loads its cached
 * status. When the device is online, it posts a request for up to 100 recent states. The Volley
 * response goes to updateData, which turns each non-metadata key of each record into a LockHistory
 * row, sorts the rows newest first and inflates one view per row. Deleting runs deleteClick, a
 * password dialog and a lock reset through mTTLockAPI; deleteDevice then runs only when
 * OnResponceSuccess receives "SUCCESS", and OnCancelProgress reports an out-of-range lock if no
 * response came first.
 */
package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.PasswordDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLastNStatesListener;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.DeviceHistory;
import com.ixsafen.admin.blazeandroid.model.LockHistory;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Activity for one lock, identified by the bOneId, DeviceId and CategoryId intent extras.
 * Bluetooth work goes through mTTLockAPI, bleSession and localKey, which this class uses but does
 * not declare.
 */
@SuppressWarnings("ALL")
public class BoneLockHistoryActivity extends BoneLockBaseStatusActivity implements GetLastNStatesListener {

    private MessageAlertDialog messageAlertDialog;
    private MessageAlertDialog alertDialog;
    private MessageProgressDialog messageProgressDialog;
    /**
     * Set by OnResponceSuccess for any reply. OnCancelProgress reads it and shows the out-of-range
     * alert only while it is still false.
     */
    private boolean isresponceSuccess;
    /**
     * Serializable extra from the intent. deleteDevice reads the device id, b-one id and device
     * type from it, so a delete needs this extra.
     */
    private ConnectedDeviceModel connectedDeviceModel;
    private EmptyProgressDialog pDialog;
    private Dialog dialog;
    private Typeface font;
    private SharedPreferences sharedPreferences;
    private String messageDialogTitle;
    /**
     * Parsed body of the last delete response. It stays null when that body is not valid JSON.
     */
    JSONObject responseJson = null;
    private String devicename;
    private String bOneId;
    private String nodeId;
    private String categoryId;
    /**
     * Database table chosen from categoryId. It is used to read the cached status in onCreate.
     */
    private String tableName;
    @BindView(R.id.layoutHistoryItems)
    LinearLayout layoutHistoryItems;
    @BindView(R.id.txtDelete)
    TextView txtDelete;
    private ListView mListView;
    private BOneJson resultJson;
    private Handler handler = new Handler();
    private ByteBuffer cmd;
    /**
     * Rows currently on screen. Each successful updateData replaces its whole contents.
     */
    private ArrayList<LockHistory> historyArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up
        // layoutHistoryItems and txtDelete in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_history);
        ButterKnife.bind(this);
        mContext = BoneLockHistoryActivity.this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);
        setSupportActionBar(toolbar);
        mContext = BoneLockHistoryActivity.this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Extras missing from the intent leave these identifiers null rather than empty.
        if (getIntent().getExtras() != null) {
            bOneId = getIntent().getExtras().getString("bOneId", "");
            devicename = getIntent().getExtras().getString("devicename", "");
            nodeId = getIntent().getExtras().getString("DeviceId", "");
            categoryId = getIntent().getExtras().getString("CategoryId", "");
            connectedDeviceModel = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("connectedDeviceModel");

        }
        messageProgressDialog = new MessageProgressDialog(this);
        messageAlertDialog = new MessageAlertDialog(this);
        txtTitle.setText(devicename);
        txtDelete.setTypeface(font);
        alertDialog = new MessageAlertDialog(this);
        alertDialog.setCancelButtonVisibility(View.GONE);
        pDialog = new EmptyProgressDialog(BoneLockHistoryActivity.this);
        tableName = DBTableNames.getTableName(categoryId);
        sharedPreferences = getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        // Cached status for this device from its category table. If there is none, a new BOneJson
        // is made that holds only device_b_one_id.
        resultJson = bOneDBHelper.getDeviceStatus(tableName, bOneId);
        if (resultJson == null) {
            resultJson = new BOneJson();
            resultJson.put("device_b_one_id", bOneId);
        }
        Loggers.error("statusfromdb: " + resultJson.toString());
        historyArrayList = new ArrayList<>();
        messageDialogTitle = getResources().getString(R.string.app_name);
        // The history is fetched only when a connection is available. Offline, the user gets an
        // alert and the list stays empty.
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            getLatestStatus();
        } else {
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(messageDialogTitle, getResources().getString(R.string.no_internet_alert));
            alertDialog.setOkButtonListener("Ok", new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View selectButton) {
                    alertDialog.dismissAlert();
                }
            });
        }
        switch (categoryId) {
            case "bbf07cc9-c4bb-432d-a1a6-0b585f2d60de":
                break;
        }
        sharedPreferences = getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        messageDialogTitle = getResources().getString(R.string.app_name);
    }

    /**
     * Sends the history request on the application-wide Volley queue. Each attempt waits 10
     * seconds, with Volley's default retry count and backoff multiplier. Volley delivers the
     * response listener on the main thread, so updateData can touch views directly.
     */
    private void getLatestStatus() {
        JsonObjectRequest jsonObjReq = getLastNStat();
        int DEFAULT_TIMEOUT_MS = 10000;
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        BOneApplication.getmRequestQueue().add(jsonObjReq);
    }

    /**
     * Builds the POST body for event/getLastNStates. The session values come from the "BoneData"
     * preferences, and a missing one is sent as an empty string. The count is sent as the string
     * "100", and onlyModified asks for changed states only. The 30-second progress dialog starts
     * when the request is built, not when it is sent. Only a successful response cancels it, so
     * otherwise its timer shows the "Unable to retrieve status" alert.
     */
    private JsonObjectRequest getLastNStat() {
        String LIGHT_STATUS_URL = Constants.BASE_URL + "event/getLastNStates";
        JSONObject param = new JSONObject();
        try {
            param.put("user_id", sharedPreferences.getString("UserID", ""));
            param.put("sessionId", sharedPreferences.getString("SessionID", ""));
            param.put("app_device_token_id", sharedPreferences.getString("AppDeviceToken", ""));
            param.put("origin_id", "1");
            param.put("hub_id", Hub.getSelectedHubId());
            param.put("device_b_one_id", bOneId);
            param.put("count", "100");
            param.put("onlyModified", true);
            pDialog.showProgressDialog(30000, new EmptyProgressDialog.TimerListener() {
                @Override
                public void onTimeExpired() {
                    alertDialog.setCancelButtonVisibility(View.GONE);
                    alertDialog.showAlertMessage(getString(R.string.app_name), "Unable to retrieve status");
                }
            });
        } catch (Exception e) {
            Loggers.error("Exception" + e);
        }
        Loggers.error("HISTORY REQ==" + bOneId);
        return new JsonObjectRequest(Request.Method.POST, LIGHT_STATUS_URL, param,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject statusResponse) {
                        pDialog.cancelProgressDialog();
                        updateData(statusResponse.toString());
                    }
                }, new com.android.volley.Response.ErrorListener() {
            // Nothing happens on a network error, so the user learns of it only when the 30-second
            // progress timer runs out.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Parses the getLastNStates JSON into rows and redraws the list. Nothing is redrawn unless
     * status is "1" and data is present.
     */
    private void updateData(String statusResponse) {
        SimpleDateFormat date = new SimpleDateFormat("MM-dd-yyyy");
        // Record timestamps are read as UTC in ISO form, with a literal Z. The date and time are
        // then shown in the device's default zone. For example, T14:30:00.000Z on a device at
        // UTC+2 shows the time as 16:30:00.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        DateFormat dfWithCustomTimezone = android.text.format.DateFormat.getDateFormat(getApplicationContext());
        SimpleDateFormat sdfwitcustom = new SimpleDateFormat("HH:mm:ss");
        time.setTimeZone(TimeZone.getTimeZone("GMT"));
        SimpleDateFormat yfmtDisplayFormat = new SimpleDateFormat("MM/dd/yyyy (HH:mm:ss)");
        SimpleDateFormat yfmtDisplayFormat12 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        dfWithCustomTimezone.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
        sdfwitcustom.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
        // This stays null on a non-"1" status, on missing data or on a parse failure before the
        // list exists. In those cases the screen keeps its current rows.
        ArrayList<LockHistory> lockHistoryArrayList = null;
        // Any exception here, such as a record without "timestamp" or a keypad record without
        // "enterPassword", ends the whole loop. Rows collected before it are still rendered below.
        try {
            Loggers.error("ttBoneLockLatestHistory" + statusResponse.toString());
            JSONObject jsonObject = new JSONObject(statusResponse);
            if (jsonObject.has("status")) {
                if (jsonObject.getString("status").equals("1") && jsonObject.has("data")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    lockHistoryArrayList = new ArrayList<>();
                    // One record can give several rows, one per non-metadata key, and all of them
                    // share that record's timestamp. The order in which keys are read does not
                    // matter, because the list is sorted afterward.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jObjinner = jsonArray.getJSONObject(i);
                        Iterator<String> keyValueIterator = jObjinner.keys();
                        while (keyValueIterator.hasNext()) {
                            String key = keyValueIterator.next();
                            // Metadata keys are skipped; every other key becomes a history entry
                            if (!key.equals("timestamp") && !key.equals("device_name") && !key.equals("room_name") && !key.equals("keyId") && !key.equals("_id") && !key.equals("device_b_one_id") && !key.equals("device_id") && !key.equals("user_id") && !key.equals("modified_by") && !key.equals("hub_id") && !key.equals("sensorstatus") && !key.equals("userType") && !key.equals("name") && !key.equals("deviceName") && !key.equals("lockName") && !key.equals("lockKey") && !key.equals("lockMac") && !key.equals("lockAlias") && !key.equals("lockFlagPos") && !key.equals("electricQuantity") && !key.equals("aesKeyStr") && !key.equals("lockVersion") && !key.equals("autoLockStatus") && !key.equals("autoTime") && !key.equals("peripheralUUIDStr") && !key.equals("adminPwd") && !key.equals("noKeyPwd") && !key.equals("deletePwd") && !key.equals("username") && !key.equals("timezoneRawOffset") && !key.equals("specialValue") && !key.equals("pwdInfo") && !key.equals("origin_id") && !key.equals("security_mode") && !key.equals("security_timestamp") && !key.equals("device_record_count") && !key.equals("startDate") && !key.equals("noKeyPwd") && !key.equals("deletePwd") && !key.equals("Timed") && !key.equals("Customized") && !key.equals("Erase") && !key.equals("One-time") && !key.equals("Permanent") && !key.equals("time_stamp") && !key.equals("enterPassword") && !key.equals("notify_me") && !key.equals("keyStatus") && !key.equals("lockId")) {
                                LockHistory lockHistory = new LockHistory();
                                Date timestamp = time.parse(jObjinner.getString("timestamp"));
                                lockHistory.setDate(date.format(timestamp));
                                lockHistory.setTime(sdfwitcustom.format(timestamp));
                                lockHistory.setmTimeStamp(timestamp.getTime());
                                lockHistory.setTitle(key);
                                // The raw value of the key is kept as the status text unless a
                                // rule below replaces it.
                                lockHistory.setStatus(jObjinner.getString(key));
                                // For this one category, a "status" value of "0" or "1" becomes
                                // the unlocked or locked text. Any other value is shown raw.
                                if (key.equalsIgnoreCase("status") && categoryId.equalsIgnoreCase("bbf07cc9-c4bb-432d-a1a6-0b585f2d60de")) {
                                    if (lockHistory.getStatus().equalsIgnoreCase("0")) {
                                        lockHistory.setStatus(getResources().getString(R.string.unlocked_by_bone));
                                    } else if (lockHistory.getStatus().equalsIgnoreCase("1")) {
                                        lockHistory.setStatus(getResources().getString(R.string.locked_by_bone));
                                    }
                                }
                                // Keypad attempts: only a value of "4" counts as success, and
                                // every other value is shown as FAILED. Both messages append the
                                // code from the record's "enterPassword".
                                if (key.equalsIgnoreCase("enterPasswordSuccess")) {
                                    if (lockHistory.getStatus().equalsIgnoreCase("4")) {
                                        lockHistory.setTitle("SUCCESS");
                                        lockHistory.setStatus("Unloked by using " + jObjinner.getString("enterPassword"));
                                    } else {
                                        lockHistory.setTitle("FAILED");
                                        lockHistory.setStatus("Unlock failed using " + jObjinner.getString("enterPassword"));
                                    }
                                    // For keypad entries, date, time and sort key come from
                                    // "time_stamp" rather than "timestamp". That field is read
                                    // with a numeric offset suffix (yyyy-MM-dd HH:mm:ss Z). If it
                                    // cannot be read, the "timestamp" values are kept.
                                    Date timestampenter = null;
                                    try {
                                        timestampenter = yfmtDisplayFormat12.parse(jObjinner.getString("time_stamp"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (timestampenter != null) {
                                        lockHistory.setTime(sdfwitcustom.format(timestampenter));
                                        lockHistory.setmTimeStamp(timestampenter.getTime());
                                        lockHistory.setDate(date.format(timestampenter));
                                    }
                                }
                                lockHistoryArrayList.add(lockHistory);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Loggers.error("tt History exception" + e);
        }
        // An empty data array gives an empty list, which clears the screen.
        if (lockHistoryArrayList != null) {
            if (historyArrayList.size() == 0) {
                historyArrayList.addAll(lockHistoryArrayList);
            } else {
                historyArrayList.clear();
                historyArrayList.addAll(lockHistoryArrayList);
            }
            // Sorting by millisecond timestamp puts rows from different records in time order. The
            // keypad rows use their time_stamp value for this.
            Collections.sort(historyArrayList, new HistorySortById());
            LayoutInflater inflater = (LayoutInflater) BoneLockHistoryActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Old views are removed first, so a refresh replaces the rows instead of adding to
            // them.
            layoutHistoryItems.removeAllViews();
            for (LockHistory history : historyArrayList) {
                // The row is inflated without a parent. addView then attaches it with the
                // container's default layout params.
                View historyItem = inflater.inflate(R.layout.list_item_device_history, null, false);
                TextView txtDate = (TextView) historyItem.findViewById(R.id.history_item_date);
                TextView txtTime = (TextView) historyItem.findViewById(R.id.history_item_time);
                TextView txtTitle = (TextView) historyItem.findViewById(R.id.history_item_title);
                TextView txtStatus = (TextView) historyItem.findViewById(R.id.history_item_status);

                txtDate.setTypeface(font);
                txtTime.setTypeface(font);
                txtTitle.setTypeface(font);
                txtStatus.setTypeface(font);

                txtDate.setText(history.getDate());
                txtTime.setText(history.getTime());
                txtTitle.setText(history.getTitle());
                txtStatus.setText(history.getStatus());
                layoutHistoryItems.addView(historyItem);
            }
        }
    }

    /**
     * Callback from GetLastNStatesListener. Here it only logs, and its parameter hides the field
     * of the same name.
     */
    @Override
    public void updateLastNStates(ArrayList<DeviceHistory> historyArrayList) {
        Loggers.error(" tt History updtaedd" + historyArrayList);
    }

    /**
     * The reset needs Bluetooth, so the password dialog opens only when the adapter is on.
     * Otherwise the user is asked to turn it on.
     */
    @OnClick(R.id.txtDelete)
    public void deleteClick() {
        if (bluetooth.isEnabled()) {
            deleteDeviceAlertDialog1();
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Please turn on bluetooth of your mobile device.");
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View selectButton) {
                    messageAlertDialog.dismissAlert();
                }
            });
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }
    }

    /**
     * init runs on every start, so the Bluetooth service and the permission request come back each
     * time the activity becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        init();
    }

    /**
     * Asks the user to turn on Bluetooth and starts the lock library's BLE service, which
     * onDestroy stops. It also requests coarse location, which Android needs for Bluetooth LE
     * scanning.
     */
    private void init() {
        BaseActivity.mTTLockAPI.requestBleEnable(BoneLockHistoryActivity.this);
        BaseActivity.mTTLockAPI.startBleService(BoneLockHistoryActivity.this);
        requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Any reply marks the operation as answered, which silences the out-of-range alert in
     * OnCancelProgress. Only a case-insensitive "SUCCESS" goes on to delete the device on the
     * server.
     */
    public void OnResponceSuccess(String data) {
        isresponceSuccess = true;
        if (data.equalsIgnoreCase("SUCCESS")) {
            deleteDevice();
        }
    }

    /**
     * Opens the delete confirmation, passing the stored "Password" preference to the dialog. The
     * lock is reset when Delete is confirmed.
     */
    private void deleteDeviceAlertDialog1() {
        final PasswordDialog messageAlertDialog = new PasswordDialog(BoneLockHistoryActivity.this);
        String password = sharedPreferences.getString("Password", "");
        final PasswordDialog messageDialog = new PasswordDialog(BoneLockHistoryActivity.this);
        String username = sharedPreferences.getString("Password", "");
        messageAlertDialog.showDialog(getResources().getString(R.string.do_you_want_to_delete));
        messageAlertDialog.setDeleteButtonListener(getResources().getString(R.string.delete), password, new PasswordDialog.PositiveButtonListener() {
            @Override
            public void onOkClicked(View selectButton) {
                messageAlertDialog.dismissAlert();
                messageProgressDialog.showProgress(getResources().getString(R.string.deleting_device), 60000, getResources().getString(R.string.unable_to_delete));
                messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                // A connected lock is reset at once. Otherwise RESET_LOCK plus the MAC are stored
                // in bleSession as the pending operation, and a connection is then started.
                if (mTTLockAPI.isConnected(localKey.getLockMac())) {
                    mTTLockAPI.resetLock(null, lockOpenId, localKey.getLockVersion(), localKey.getAdminPs(), localKey.getUnlockKey(), localKey.getLockFlagPos(), localKey.getAesKeystr());
                } else {
                    bleSession.setOperation(Operation.RESET_LOCK);
                    bleSession.setLockmac(localKey.getLockMac());
                    mTTLockAPI.connect(localKey.getLockMac());
                }
            }
        });
    }

    /**
     * Every menu item, including the toolbar's up arrow, closes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    /**
     * The local device row and status are deleted only after the server confirms the delete.
     */
    private void deleteDevice() {

        // Builds the delete call. The device_id goes into a JSON object, which is re-parsed into a
        // Gson JsonObject and attached to the default post fields along with the device's b-one
        // id.
        RetrofitBuilder mRetrofitBuilder = new RetrofitBuilder(BoneLockHistoryActivity.this);
        Retrofit retrofit = mRetrofitBuilder.getBuilder();

        BOneServiceApi apiService = retrofit.create(BOneServiceApi.class);

        JSONObject param = new JSONObject();
        try {
            param.put("device_id", connectedDeviceModel.getDeviceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStr = param.toString();
        JsonObject validateTastCardIdObj = (JsonObject) new JsonParser().parse(jsonStr);

        Gson gson = new Gson();
        // The defaults from PostDefaults are round-tripped through Gson to fill the typed request
        // object that the Retrofit API expects.
        SetStatusGsonRequest mSetStatusGsonRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        mSetStatusGsonRequest.setDeviceBOneId(connectedDeviceModel.getmBOneId());
        mSetStatusGsonRequest.setReqObject(validateTastCardIdObj);
        Loggers.error("deleteDevice Request = " + param);
        Call<ResponseBody> call = apiService.deleteDevice(mSetStatusGsonRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The response body is read into JSON text. The same text is parsed again if the
                // user taps OK.
                String jsonStr = new JsonPosts().inputStreamToJson(response).toString();
                Loggers.error("deleteDevice response: " + jsonStr);
                responseJson = null;
                try {
                    responseJson = new JSONObject(jsonStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Counts as deleted only when the body parses and its status is "1". An
                // unparseable body is treated as a failure.
                final boolean deleted = responseJson != null && responseJson.optString("status").equals("1");

                if (messageProgressDialog.isShowing()) {
                    messageProgressDialog.dismissProgress();
                }
                // The alert text follows the outcome. Tapping OK after a success goes back to the
                // device list, and after a failure it just closes the alert.
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(deleted ? R.string.device_delete_successfully : R.string.unable_to_delete));
                messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onOkClicked(View selectButton) {
                        try {
                            responseJson = new JSONObject(jsonStr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (deleted) {
                            MainActivity.gotoDevices(BoneLockHistoryActivity.this, true);
                        } else {
                            messageAlertDialog.dismissAlert();
                        }
                    }
                });
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                // The local device row and its status are removed right away, before the user taps
                // OK. The table is chosen from the device type in connectedDeviceModel.
                if (responseJson != null) {
                    if (responseJson.optString("status").equals("1")) {
                        String tableName = DBTableNames.getTableName(connectedDeviceModel.getDeviceType());
                        bOneDBHelper.deleteDeviceData(connectedDeviceModel.getmBOneId(), Hub.getSelectedHubId());
                        bOneDBHelper.deleteStatus(tableName, connectedDeviceModel.getmBOneId());
                    } else {
                    }
                }
                messageProgressDialog.dismissProgress();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("deleteDevice onResponse==fail");
                messageProgressDialog.dismissProgress();
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.unable_to_delete));
                messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onOkClicked(View selectButton) {
                        messageAlertDialog.dismissAlert();
                    }
                });
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs when the BLE progress ends without success. The progress dialog is always closed. An
     * alert follows only when no reply came.
     */
    public void OnCancelProgress(Operation operation) {
        if (messageProgressDialog.isShowing()) {
            messageProgressDialog.dismissProgress();
        }
        if (!isresponceSuccess) {
            // Only RESET_LOCK has a message here. For other operations the OK listener is set, but
            // no alert text is shown in this method.
            switch (operation) {
                case RESET_LOCK:
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "" + " Your " + devicename + " seems to be out of range. Please get closer to your lock and try again.");
                    break;
            }
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View selectButton) {
                    messageAlertDialog.dismissAlert();
                }
            });
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }
    }

    /**
     * Stops the BLE service started in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTTLockAPI.stopBleService(this);
    }

    // Newest entries first
    class HistorySortById implements Comparator<LockHistory> {
        @Override
        public int compare(LockHistory h1, LockHistory h2) {
            // Larger timestamps sort first. For example, 2000 against 1000 gives -1, so the 2000
            // row comes before it, and equal timestamps give 0.
            return h1.getTimeStamp() > h2.getTimeStamp() ?
                    -1 : (h1.getTimeStamp() < h2.getTimeStamp()) ? 1 : h1.getTimeStamp() < h2.getTimeStamp() ?
                    -1 : (h1.getTimeStamp() == h2.getTimeStamp() ? 0 : 1);
        }
    }

    /**
     * Sends the request again and shows the 30-second progress dialog. Unlike onCreate, it does
     * not check connectivity first.
     */
    @OnClick(R.id.img_btn_refresh)
    public void onRefreshButtonClick() {
        getLatestStatus();
    }
}
