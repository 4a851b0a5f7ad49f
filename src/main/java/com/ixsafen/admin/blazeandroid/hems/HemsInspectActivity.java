/*
 * Shows and edits one device's state for the selected hub: three usage-period toggles with limit
 * fields and three remote switches. onCreate finds the device id in the local database and loads
 * its cached status. Each onResume paints that cache, asks for the latest status, and fetches a
 * token whose arrival starts a GET of the live switch states. Usage edits go out through
 * SendWattWatcherEventAsyncTask and are saved only on a "1" reply. Switch changes are PUT after a
 * confirmation dialog; a 200 reply schedules a token refresh 15 seconds later, and that read sends
 * the fresh states back as an event.
 */
package com.ixsafen.admin.blazeandroid.hems;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatus;
import com.ixsafen.admin.blazeandroid.asynctask.GetWattWatchersToken;
import com.ixsafen.admin.blazeandroid.asynctask.SendWattWatcherEventAsyncTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.model.BOneJson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HemsInspectActivity extends FontActivity implements SendWattWatcherEventAsyncTask.WattWatcherTaskListener, GetLatestStatusListener, CompoundButton.OnCheckedChangeListener, TextView.OnEditorActionListener {
    private static final String TAG = HemsInspectActivity.class.getSimpleName();
    /**
     * JSON keys for the switches on the remote device endpoint, used both when reading its GET
     * reply and when building the PUT body; the local status uses switchN and switchN_status
     * instead.
     */
    private static final String SWITCH_1 = "switch_1";
    private static final String SWITCH_2 = "switch_2";
    private static final String SWITCH_3 = "switch_3";
    Unbinder unbinder;

    /**
     * Period toggles; each one shows or hides its usage field and matching kw label through
     * shouldViewVisible.
     */
    @BindView(R.id.dailySwitch)
    SwitchCompat dailySwitch;
    @BindView(R.id.weeklySwitch)
    SwitchCompat weeklySwitch;
    @BindView(R.id.monthlySwitch)
    SwitchCompat monthlySwitch;
    @BindView(R.id.dailyUsageEt)
    AppCompatEditText dailyUsageEt;
    @BindView(R.id.weeklyUsageEt)
    AppCompatEditText weeklyUsageEt;
    @BindView(R.id.monthlyUsageEt)
    AppCompatEditText monthlyUsageEt;
    /**
     * Remote switches, clickable only when the status names them; see updateUI.
     */
    @BindView(R.id.switch1)
    SwitchCompat switch1;
    @BindView(R.id.switch2)
    SwitchCompat switch2;
    @BindView(R.id.switch3)
    SwitchCompat switch3;
    @BindView(R.id.kw1)
    AppCompatTextView kw1;
    @BindView(R.id.kw2)
    AppCompatTextView kw2;
    @BindView(R.id.kw3)
    AppCompatTextView kw3;


    /**
     * Stays empty unless onCreate finds a device of the fixed category for the selected hub; each
     * database write in this class first checks that it is non-empty.
     */
    private String devBoneId = "";

    /**
     * Set by onTokenCame and sent as a Bearer header by both the switch GET and the switch PUT.
     */
    private String token = "";
    /**
     * Rebuilt on each switch read, so it holds only the switch statuses applied by that one reply.
     */
    private JSONObject switchReqObj;
    /**
     * Type codes that pick the field in shouldViewVisible and formUsageReqObj, and that
     * SendWattWatcherEventAsyncTask hands back to onSendEventSuccess as reqObjType.
     */
    private static final int TYPE_DAILY = 1;
    private static final int TYPE_WEEkLY = 2;
    private static final int TYPE_MONTH = 3;
    /**
     * Holds the most recent usage request; onSendEventSuccess saves whatever it holds when a reply
     * arrives.
     */
    private JSONObject reqUsageObj;
    private EmptyProgressDialog progressDialog;
    private MessageAlertDialog messageAlertDialog;
    /**
     * Set only after a PUT returns 200, and cleared by onResume and by the next switch read; while
     * set, that read sends its results as an event.
     */
    private boolean isFromDevControll;
    /**
     * Cached device status; null when the database has no row. updateLatestStatus replaces it and
     * GetSwitchValues patches its switch statuses.
     */
    private BOneJson statusObj;
    private RequestQueue requestQueue;
    /**
     * Created on the main thread with the activity; it holds the delayed token refresh posted
     * after a switch PUT.
     */
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hems_inspect);
        // Binding must come before the listener calls below, which use the bound views.
        unbinder = ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        mTitle.setText(R.string.inspect);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        progressDialog = new EmptyProgressDialog(this);
        messageAlertDialog = new MessageAlertDialog(this);
        // The dialog starts with only an OK button; formSwitchReqobj makes the cancel button
        // visible for its confirmation.
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        // Takes the first device of the fixed category on the selected hub; if there is none,
        // devBoneId stays empty and every later database write is skipped.
        if (bOneDBHelper.isDeviceExists("78ef41eb-dea8-4210-b6b0-dd2e81a42831", Hub.getSelectedHubId())) {
            devBoneId = bOneDBHelper.getDevicesByCategoryId(Hub.getSelectedHubId(), "78ef41eb-dea8-4210-b6b0-dd2e81a42831").get(0).getmBOneId();
            Loggers.error("yes exists" + devBoneId);
        }

        // This read runs even with an empty id; statusObj can then be null, which onResume and
        // GetSwitchValues check.
        statusObj = bOneDBHelper.getDeviceStatus(DBTableNames.getTableName("78ef41eb-dea8-4210-b6b0-dd2e81a42831"), devBoneId);

        // switch1 to switch3 get their listener only in updateUI, and only when the status names
        // them.
        dailySwitch.setOnCheckedChangeListener(this);
        weeklySwitch.setOnCheckedChangeListener(this);
        monthlySwitch.setOnCheckedChangeListener(this);
        dailyUsageEt.setOnEditorActionListener(this);
        weeklyUsageEt.setOnEditorActionListener(this);
        monthlyUsageEt.setOnEditorActionListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A switch read started by this resume's token is a plain refresh and sends no event.
        isFromDevControll = false;
        // The cached status is painted before any network reply, so offline the screen still shows
        // the last saved values.
        if (statusObj != null) {
            updateUI();
        }
        if (Utils.isNetworkAvailable(this)) {
            // The switch GET cancels this dialog in both its success and its error paths.
            progressDialog.showProgressDialog();
            // Passes this activity as the listener, so the reply arrives in updateLatestStatus.
            new GetLatestStatus(this, devBoneId, "78ef41eb-dea8-4210-b6b0-dd2e81a42831", this);

            // Fetches an auth token for the switch requests.
            new GetWattWatchersToken(this, "https://switch.vizigrid.com/v1/auth").execute();
        }
    }

    private void updateUI() {
        // A status of "1" in any letter case checks a toggle; any other value, and a missing key
        // (optString returns ""), leaves it unchecked.
        dailySwitch.setChecked(statusObj.optString("daily_usage_status").equalsIgnoreCase("1"));
        weeklySwitch.setChecked(statusObj.optString("weekly_usage_status").equalsIgnoreCase("1"));
        monthlySwitch.setChecked(statusObj.optString("monthly_usage_status").equalsIgnoreCase("1"));

        String dailyUsage = statusObj.optString("daily_usage");
        // An empty value leaves any text already in the field and only sets the placeholder hint.
        if (BOneCore.isStringNotEmpty(dailyUsage)) {
            dailyUsageEt.setText(dailyUsage);
        } else {
            dailyUsageEt.setHint(getString(R.string.nbya));
        }
        String weeklyUsage = statusObj.optString("weekly_usage");
        if (BOneCore.isStringNotEmpty(weeklyUsage)) {
            weeklyUsageEt.setText(weeklyUsage);
        } else {
            weeklyUsageEt.setHint(getString(R.string.nbya));
        }
        String monthlyUsage = statusObj.optString("monthly_usage");
        if (BOneCore.isStringNotEmpty(monthlyUsage)) {
            monthlyUsageEt.setText(monthlyUsage);
        } else {
            monthlyUsageEt.setHint(getString(R.string.nbya));
        }

        // setChecked fires onCheckedChanged only when the state actually changes, so these calls
        // set visibility for toggles whose state stayed the same.
        shouldViewVisible(dailySwitch.isChecked(), TYPE_DAILY);
        shouldViewVisible(weeklySwitch.isChecked(), TYPE_WEEkLY);
        shouldViewVisible(monthlySwitch.isChecked(), TYPE_MONTH);

        String sw1 = statusObj.optString("switch1");
        // A switch counts as present when its name is non-empty and is not the placeholder string.
        // It then shows the name and is checked from switchN_status. Otherwise it shows the
        // placeholder, is unchecked and cannot be clicked. onCheckedChanged has no case for these
        // ids, so their changes act only through onSwitchsClicked.
        if (BOneCore.isStringNotEmpty(sw1) && !sw1.equals(getString(R.string.nbya))) {
            switch1.setOnCheckedChangeListener(this);
            switch1.setClickable(true);
            switch1.setText(sw1);
            String sw_one = statusObj.optString("switch1_status");
            switch1.setChecked(sw_one.equalsIgnoreCase("1"));
        } else {
            switch1.setText(R.string.nbya);
            switch1.setChecked(false);
            switch1.setClickable(false);
        }
        String sw2 = statusObj.optString("switch2");
        if (BOneCore.isStringNotEmpty(sw2) && !sw2.equals(getString(R.string.nbya))) {
            switch2.setOnCheckedChangeListener(this);
            switch2.setClickable(true);
            switch2.setText(sw2);
            String sw_two = statusObj.optString("switch2_status");
            switch2.setChecked(sw_two.equalsIgnoreCase("1"));
        } else {
            switch2.setText(R.string.nbya);
            switch2.setChecked(false);
            switch2.setClickable(false);
        }
        String sw3 = statusObj.optString("switch3");
        if (BOneCore.isStringNotEmpty(sw3) && !sw3.equals(getString(R.string.nbya))) {
            switch3.setOnCheckedChangeListener(this);
            switch3.setClickable(true);
            switch3.setText(sw3);
            String sw_three = statusObj.optString("switch3_status");
            switch3.setChecked(sw_three.equalsIgnoreCase("1"));
        } else {
            switch3.setText(R.string.nbya);
            switch3.setChecked(false);
            switch3.setClickable(false);
        }
    }

    /**
     * Stores the token and starts the switch read only while a network is available; the log line
     * is written either way.
     */
    public void onTokenCame(String resp) {
        if (Utils.isNetworkAvailable(this)) {
            token = resp;
            GetSwitchValues();
        }
        Loggers.error("Tokenresponse received");
    }

    public void GetSwitchValues() {
        // A null token or a missing status stops the request here; the token is otherwise used
        // as-is in the Authorization header.
        if (token == null || statusObj == null) {
            return;
        }

        // GETs the device resource named by the status serial_number, with the headers built in
        // getHeaders below.
        StringRequest stringRequest = new StringRequest("https://switch.vizigrid.com/v1/devices/" + statusObj.optString("serial_number"),
                response -> {
                    Loggers.error("response of UI" + response);
                    try {
                        // A body that is not a JSON object ends up in the catch block, which only
                        // cancels the progress dialog.
                        JSONObject jsonObject = new JSONObject(response);
                        switchReqObj = new JSONObject();
                        // A remote value is applied only when the local status names that switch
                        // and the value is non-empty. For example, {"switch_1":1} gives "1" from
                        // optString; with switch1 named, this writes switch1_status "1" into
                        // statusObj and switchReqObj and checks switch1. With switch1 unnamed, the
                        // value is ignored.
                        if (jsonObject.has(SWITCH_1)) {
                            String s1_value = jsonObject.optString(SWITCH_1);
                            String sw1 = statusObj.optString("switch1");
                            if (BOneCore.isStringNotEmpty(sw1) && !sw1.equals(getString(R.string.nbya)) && BOneCore.isStringNotEmpty(s1_value)) {
                                statusObj.put("switch1_status", s1_value);
                                switchReqObj.put("switch1_status", s1_value);
                                switch1.setChecked(s1_value.equalsIgnoreCase("1"));
                            }
                        }
                        if (jsonObject.has(SWITCH_2)) {
                            String s1_value = jsonObject.optString(SWITCH_2);
                            String sw1 = statusObj.optString("switch2");
                            if (BOneCore.isStringNotEmpty(sw1) && !sw1.equals(getString(R.string.nbya)) && BOneCore.isStringNotEmpty(s1_value)) {
                                statusObj.put("switch2_status", s1_value);
                                switchReqObj.put("switch2_status", s1_value);
                                switch2.setChecked(s1_value.equalsIgnoreCase("1"));
                            }
                        }
                        if (jsonObject.has(SWITCH_3)) {
                            String s1_value = jsonObject.optString(SWITCH_3);
                            String sw1 = statusObj.optString("switch3");
                            if (BOneCore.isStringNotEmpty(sw1) && !sw1.equals(getString(R.string.nbya)) && BOneCore.isStringNotEmpty(s1_value)) {
                                statusObj.put("switch3_status", s1_value);
                                switchReqObj.put("switch3_status", s1_value);
                                switch3.setChecked(s1_value.equalsIgnoreCase("1"));
                            }
                        }
                        // The flag is cleared before sending, so later reads in this screen send
                        // no event until another PUT returns 200.
                        if (isFromDevControll) {
                            isFromDevControll = false;
                            if (Utils.isNetworkAvailable(HemsInspectActivity.this)) {
                                new SendWattWatcherEventAsyncTask(HemsInspectActivity.this, HemsInspectActivity.this, switchReqObj, devBoneId).execute();
                            }
                        }
                        // Cancelled for every reply that parses, whether or not any switch values
                        // were applied.
                        progressDialog.cancelProgressDialog();
                        if (BOneCore.isStringNotEmpty(devBoneId)) {
                            // A reply with no applicable switch values writes nothing, so the
                            // stored status keeps its earlier switch statuses.
                            if (switchReqObj.length() > 0) {
                                bOneDBHelper.insertDeviceStatus(DBTableNames.getTableName("78ef41eb-dea8-4210-b6b0-dd2e81a42831"), devBoneId, switchReqObj);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.cancelProgressDialog();
                    }
                },
                error -> {
                    // On a network or HTTP error, statusObj and the switches keep their current
                    // values.
                    progressDialog.cancelProgressDialog();
                    Loggers.error("onErrorResponse" + error.getMessage());
                }) {

            @Override
            public Map<String, String> getHeaders() {
                String auth = "Bearer " + token;
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json");
                params.put("Authorization", auth);
                return params;
            }
        };

        // Waits 10 seconds for the first try, then uses Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }


    @Override
    public void onSendEventSuccess(String responseObj, int reqObjType) {
        Loggers.error(TAG + " SetStatus response:-:" + responseObj);
        // Only the exact reply "1", in any letter case, counts as success. Any other reply saves
        // nothing and leaves the progress dialog to its own timeout.
        if (responseObj.equalsIgnoreCase("1")) {
            // The three branches do the same work: cancel progress and save reqUsageObj if the
            // device id is known. A type outside 1 to 3 does nothing.
            switch (reqObjType) {
                case TYPE_DAILY:
                    progressDialog.cancelProgressDialog();
                    if (BOneCore.isStringNotEmpty(devBoneId)) {
                        if (reqUsageObj != null && reqUsageObj.length() > 0) {
                            bOneDBHelper.insertDeviceStatus(DBTableNames.getTableName("78ef41eb-dea8-4210-b6b0-dd2e81a42831"), devBoneId, reqUsageObj);
                        }
                    }
                    break;
                case TYPE_WEEkLY:
                    progressDialog.cancelProgressDialog();
                    if (BOneCore.isStringNotEmpty(devBoneId)) {
                        if (reqUsageObj != null && reqUsageObj.length() > 0) {
                            bOneDBHelper.insertDeviceStatus(DBTableNames.getTableName("78ef41eb-dea8-4210-b6b0-dd2e81a42831"), devBoneId, reqUsageObj);
                        }
                    }
                    break;
                case TYPE_MONTH:
                    progressDialog.cancelProgressDialog();
                    if (BOneCore.isStringNotEmpty(devBoneId)) {
                        if (reqUsageObj != null && reqUsageObj.length() > 0) {
                            bOneDBHelper.insertDeviceStatus(DBTableNames.getTableName("78ef41eb-dea8-4210-b6b0-dd2e81a42831"), devBoneId, reqUsageObj);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void updateLatestStatus(JSONObject resp, String boneId) {
        // A null reply is ignored, so the cached status and screen stay as they were.
        if (resp != null) {
            // A token that came before any status skipped the switch read; it runs once the status is here.
            boolean switchReadSkipped = statusObj == null && BOneCore.isStringNotEmpty(token);
            // The listener hands over a JSONObject, which is cast to BOneJson here.
            statusObj = (BOneJson) resp;
            // Saves the whole status only when the device id is known and the reply has at least
            // one key.
            if (BOneCore.isStringNotEmpty(devBoneId) && statusObj.length() > 0)
                bOneDBHelper.insertDeviceStatus(DBTableNames.getTableName("78ef41eb-dea8-4210-b6b0-dd2e81a42831"), devBoneId, statusObj);
            if (statusObj != null) {
                updateUI();
            }
            if (switchReadSkipped) {
                GetSwitchValues();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home arrow, closes the screen.
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (requestQueue != null) {
            // Stops the queue's dispatchers when the screen is destroyed.
            requestQueue.stop();
        }
        // Removes the delayed token refresh if it has not yet run.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Visibility follows every state change, including those from updateUI. Requests go out
        // only when isPressed shows a user touch, so setChecked from code never sends anything.
        switch (buttonView.getId()) {
            case R.id.dailySwitch:
                shouldViewVisible(isChecked, TYPE_DAILY);
                if (buttonView.isPressed()) {
                    // Turning a toggle off sends the cleared usage at once. Turning it on only
                    // opens the field for typing; the value is sent later by onEditorAction.
                    if (!dailySwitch.isChecked()) {
                        formUsageReqObj(false, dailyUsageEt.getText().toString().trim(), "daily_usage", "daily_usage_status", TYPE_DAILY);
                        shouldShowSoftKeyboard(false);
                    } else {
                        // Puts the cursor after the existing text before focusing.
                        dailyUsageEt.setSelection(dailyUsageEt.getText().length());
                        dailyUsageEt.requestFocus();
                        shouldShowSoftKeyboard(true);
                    }
                }
                break;
            case R.id.weeklySwitch:
                shouldViewVisible(isChecked, TYPE_WEEkLY);
                if (buttonView.isPressed()) {
                    if (!weeklySwitch.isChecked()) {
                        formUsageReqObj(false, weeklyUsageEt.getText().toString().trim(), "weekly_usage", "weekly_usage_status", TYPE_WEEkLY);
                        shouldShowSoftKeyboard(false);
                    } else {
                        weeklyUsageEt.setSelection(weeklyUsageEt.getText().length());
                        weeklyUsageEt.requestFocus();
                        shouldShowSoftKeyboard(true);
                    }
                }
                break;
            case R.id.monthlySwitch:
                shouldViewVisible(isChecked, TYPE_MONTH);
                if (buttonView.isPressed()) {
                    if (!monthlySwitch.isChecked()) {
                        formUsageReqObj(false, monthlyUsageEt.getText().toString().trim(), "monthly_usage", "monthly_usage_status", TYPE_MONTH);
                        shouldShowSoftKeyboard(false);
                    } else {
                        monthlyUsageEt.setSelection(monthlyUsageEt.getText().length());
                        monthlyUsageEt.requestFocus();
                        shouldShowSoftKeyboard(true);
                    }
                }
                break;
        }
    }

    @OnClick({R.id.switch1, R.id.switch2, R.id.switch3})
    void onSwitchsClicked(View view) {
        switch (view.getId()) {
            case R.id.switch1:
                formSwitchReqobj(switch1);
                break;
            case R.id.switch2:
                formSwitchReqobj(switch2);
                break;
            case R.id.switch3:
                formSwitchReqobj(switch3);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME send action submits a value. For example, with the daily toggle on and text
        // " 12 ", this sends {"daily_usage":"12","daily_usage_status":"1"}.
        switch (v.getId()) {
            case R.id.dailyUsageEt:
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    formUsageReqObj(dailySwitch.isChecked(), dailyUsageEt.getText().toString().trim(), "daily_usage", "daily_usage_status", TYPE_DAILY);
                    dailyUsageEt.clearFocus();
                    shouldShowSoftKeyboard(false);
                }
                break;
            case R.id.weeklyUsageEt:
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    formUsageReqObj(weeklySwitch.isChecked(), weeklyUsageEt.getText().toString().trim(), "weekly_usage", "weekly_usage_status", TYPE_WEEkLY);
                    weeklyUsageEt.clearFocus();
                    shouldShowSoftKeyboard(false);
                }
                break;
            case R.id.monthlyUsageEt:
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    formUsageReqObj(monthlySwitch.isChecked(), monthlyUsageEt.getText().toString().trim(), "monthly_usage", "monthly_usage_status", TYPE_MONTH);
                    monthlyUsageEt.clearFocus();
                    shouldShowSoftKeyboard(false);
                }
                break;
        }
        // Returning false lets the editor go on with its default handling of the action.
        return false;
    }

    /**
     * There are three outcomes. A checked toggle with text sends the value with status "1". A
     * checked toggle with no text sets a hint and shows an alert, and sends nothing. An unchecked
     * toggle sends an empty value with status "0".
     */
    void formUsageReqObj(boolean isChecked, String usageDate, String usageKey, String usageKeyStatus, int type) {
        // A fresh object each call means a failed check leaves it empty, which the length test
        // below uses to skip sending.
        reqUsageObj = new JSONObject();
        if (isChecked) {
            if (BOneCore.isStringNotEmpty(usageDate)) {
                try {
                    reqUsageObj.put(usageKey, usageDate);
                    reqUsageObj.put(usageKeyStatus, "1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                switch (type) {
                    case TYPE_DAILY:
                        dailyUsageEt.setHint(getString(R.string.nbya));
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.daily_usage_date_req));
                        break;
                    case TYPE_WEEkLY:
                        weeklyUsageEt.setHint(getString(R.string.nbya));
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.weekly_usage_date_req));
                        break;
                    case TYPE_MONTH:
                        monthlyUsageEt.setHint(getString(R.string.nbya));
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.monthly_usage_date_req));
                        break;
                }
            }
        } else {
            try {
                reqUsageObj.put(usageKey, "");
                reqUsageObj.put(usageKeyStatus, "0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Length zero happens only when the toggle is checked but the field is empty.
        if (reqUsageObj.length() > 0) {
            if (Utils.isNetworkAvailable(this)) {
                // The progress dialog is given a 5 second limit; onSendEventSuccess cancels it
                // sooner on a "1" reply.
                progressDialog.showProgressDialog(5 * 1000);
                // The type goes with the request so the reply reaches the right branch of
                // onSendEventSuccess.
                new SendWattWatcherEventAsyncTask(this, this, reqUsageObj, devBoneId, type).execute();
            }
        }
    }

    /**
     * Asks the user to confirm before any change. OK sends a full snapshot of all three switches,
     * and Cancel sets the tapped switch to off.
     */
    void formSwitchReqobj(SwitchCompat switchCompat) {
        if (Utils.isNetworkAvailable(this)) {
            messageAlertDialog.setCancelButtonVisibility(View.VISIBLE);
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.show_takes_time));
            messageAlertDialog.setOkButtonListener(getString(R.string.ok), v -> {
                JSONObject jsonObject = new JSONObject();
                // The progress dialog is given a 30 second limit.
                progressDialog.showProgressDialog(30 * 1000);
                int s1 = 0;
                int s2 = 0;
                int s3 = 0;
                // All three switches are read, not just the tapped one. Unnamed switches are
                // always unchecked and so send 0. For example, switch1 on and the others off gives
                // {"switch_1":1,"switch_2":0,"switch_3":0}.
                if (switch1.isChecked()) {
                    s1 = 1;
                }
                if (switch2.isChecked()) {
                    s2 = 1;
                }
                if (switch3.isChecked()) {
                    s3 = 1;
                }
                try {
                    jsonObject.put(SWITCH_1, s1);
                    jsonObject.put(SWITCH_2, s2);
                    jsonObject.put(SWITCH_3, s3);
                    putSwitchValue(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            messageAlertDialog.setCancelButtonListener(getString(R.string.cancel), view -> {
                switchCompat.setChecked(false);
            });
        } else {
            // Offline, the tapped switch is set to off and a network alert is shown instead of the
            // confirmation.
            switchCompat.setChecked(false);
            messageAlertDialog.showAlertMessage(getString(R.string.netWork_notification),
                    getString(R.string.no_internet_alert));
        }
    }

    /**
     * Sends the PUT only while a network is available. The reply listeners just log; the follow-up
     * work is done in parseNetworkResponse.
     */
    public void putSwitchValue(JSONObject jsonObject) {
        if (Utils.isNetworkAvailable(this)) {
            requestQueue
                    .add(new JsonObjectRequest(Request.Method.PUT,
                            "https://switch.vizigrid.com/v1/devices/" + statusObj.optString("serial_number"),
                            jsonObject,
                            response -> Loggers.error(TAG + " response" + String.valueOf(response)),
                            volleyError -> Loggers.error(TAG + " volleyError" + String.valueOf(volleyError))
                    ) {
                        @Override
                        public Map<String, String> getHeaders() {
                            String auth = "Bearer " + token;
                            Map<String, String> params = new HashMap<>();
                            params.put("Content-Type", "application/json");
                            params.put("Authorization", auth);
                            return params;
                        }

                        @Override
                        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                            Loggers.error(TAG + " NetworkResponse:-:" + response);
                            // JsonObjectRequest parses on a Volley worker thread. That is why the
                            // delayed fetch below is posted from runOnUiThread; onDestroy removes it
                            // if still pending. Only HTTP 200 starts the re-read; any other status
                            // leaves isFromDevControll unchanged.
                            if (response != null && response.statusCode == 200) {
                                if (Utils.isNetworkAvailable(HemsInspectActivity.this)) {
                                    isFromDevControll = true;
                                    // Refresh the token after a delay so the switch state is re-read once the device has applied it
                                    HemsInspectActivity.this.runOnUiThread(() ->
                                            handler.postDelayed(() ->
                                                            new GetWattWatchersToken(HemsInspectActivity.this, "https://switch.vizigrid.com/v1/auth")
                                                                    .execute()
                                                    , 15 * 1000));
                                }
                            }
                            // The normal parse still runs, so Volley delivers the result to the
                            // logging listeners.
                            return super.parseNetworkResponse(response);
                        }
                    });
        }
    }

    void shouldViewVisible(boolean isChecked, int type) {
        // A type outside 1 to 3 changes nothing. GONE also removes the field and label from the
        // layout, not just from view.
        switch (type) {
            case TYPE_DAILY:
                if (isChecked) {
                    dailyUsageEt.setVisibility(View.VISIBLE);
                    kw1.setVisibility(View.VISIBLE);
                } else {
                    dailyUsageEt.setVisibility(View.GONE);
                    kw1.setVisibility(View.GONE);
                }
                break;
            case TYPE_WEEkLY:
                if (isChecked) {
                    weeklyUsageEt.setVisibility(View.VISIBLE);
                    kw2.setVisibility(View.VISIBLE);
                } else {
                    weeklyUsageEt.setVisibility(View.GONE);
                    kw2.setVisibility(View.GONE);
                }
                break;
            case TYPE_MONTH:
                if (isChecked) {
                    monthlyUsageEt.setVisibility(View.VISIBLE);
                    kw3.setVisibility(View.VISIBLE);
                } else {
                    monthlyUsageEt.setVisibility(View.GONE);
                    kw3.setVisibility(View.GONE);
                }
                break;
        }
    }

    void shouldShowSoftKeyboard(boolean isVisible) {
        try {
            // Showing uses SHOW_FORCED. Hiding needs the focused view's window token, so with
            // nothing focused the keyboard is left alone.
            if (isVisible) {
                InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imgr.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                        0);
            } else {
                InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = this.getCurrentFocus();
                if (view != null) {
                    imgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            // Failures here are printed and ignored, so keyboard handling never stops the caller.
            e.printStackTrace();
        }
    }
}
