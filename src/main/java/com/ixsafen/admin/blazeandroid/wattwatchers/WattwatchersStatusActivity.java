/*
 * Shows status for one energy meter with up to six channels and three remote switches, drawn from
 * cached database records and network data. GetLatestStatus hands the record to
 * updateLatestStatus, which draws names and states, starts the token request and fetches
 * short-interval energy. parseKwPFResponse then caches power factor, voltage and current, and
 * chains into getChannelDetails for today's kWh. Every energy response reaches onResponse, which
 * picks a parser from the refresh flags or from imgKwPf's content description. That shared tag
 * also tracks whether the kWh or the power-factor view is shown. Switch taps send a PUT, and a
 * 30-second timer reads the switches back.
 */
package com.ixsafen.admin.blazeandroid.wattwatchers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatus;
import com.ixsafen.admin.blazeandroid.asynctask.GetWattWatchersToken;
import com.ixsafen.admin.blazeandroid.asynctask.SendWattWatcherEventAsyncTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.utils.DisplayUtils;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives callbacks from three helpers: onResponse for GetLongEnergyData, updateLatestStatus for
 * GetLatestStatus and onSendEventSuccess for SendWattWatcherEventAsyncTask. onTokenCame is public
 * and takes the bearer token that both switch requests send.
 */
public class WattwatchersStatusActivity extends FontActivity implements GetLongEnergyData.DataReceivedListener, GetLatestStatusListener, SendWattWatcherEventAsyncTask.WattWatcherTaskListener {

    private static final String TAG = WattwatchersStatusActivity.class.getSimpleName();
    /**
     * sw1 to sw3 hold the configured switch names, where empty means not applicable. switchStatus
     * ("s1" to "s3") records which switch the last toggle changed. getRefreshValues is "kwdata",
     * "pfdata" or "empty" and tells onResponse which parser a refresh response needs. SerialNumber
     * forms the path of every energy and switch URL.
     */
    String token, bOneId, categoryid, devicename, mAuditType, switchStatus, sw1, sw2, sw3, SerialNumber, getRefreshValues;
    /**
     * Channel names taken from the device record in updateLatestUI. They are shown in the channel
     * rows in kWh mode and in the kWh text views in power-factor mode.
     */
    String channel1, channel2, channel3, channel4, channel5, channel6;
    @BindView(R.id.tvSerialNo)
    AppCompatTextView tvSerialNo;
    @BindView(R.id.txtSensorLocation)
    TextView roomName;
    MessageProgressDialog messageProgressDialog;
    @BindView(R.id.switchThree)
    TextView switchThree;
    @BindView(R.id.switchTwo)
    TextView switchTwo;
    @BindView(R.id.switch1Name)
    TextView switch1Name;
    @BindView(R.id.switch2Name)
    TextView switch2Name;
    @BindView(R.id.switch3Name)
    TextView switch3Name;
    /**
     * Show each channel's kWh, or the channel name while power factors are displayed.
     */
    @BindView(R.id.txtKWOne)
    TextView txtKWOne;
    @BindView(R.id.switchOne)
    TextView switchOne;
    @BindView(R.id.txtKWTwo)
    TextView txtKWTwo;
    @BindView(R.id.txtKWThree)
    TextView txtKWThree;
    @BindView(R.id.txtKWFour)
    TextView txtKWFour;
    @BindView(R.id.txtKWFive)
    TextView txtKWFive;
    @BindView(R.id.txtKWsix)
    TextView txtKWsix;
    @BindView(R.id.textConProd)
    TextView textConProd;
    /**
     * Its content description holds either the KW or the PF tag string. That tag routes
     * non-refresh responses in onResponse and decides which view updateUIFromDB draws next.
     */
    @BindView(R.id.imgKwPf)
    ImageView imgKwPf;
    /**
     * onRefreshClicked makes onResponse route by getRefreshValues instead of the tag.
     * putswitchValue is set by putSwitchValue so that the next successful switch read reports the
     * toggled switch once and then clears the flag.
     */
    boolean onRefreshClicked, putswitchValue;
    MessageAlertDialog messageAlertDialog;
    /**
     * Each row shows the channel name in kWh mode and "PF : x" in power-factor mode.
     */
    @BindView(R.id.channel_one)
    TextView channel_one;
    @BindView(R.id.channel_two)
    TextView channel_two;
    @BindView(R.id.channel_three)
    TextView channel_three;
    @BindView(R.id.channel_four)
    TextView channel_four;
    @BindView(R.id.channel_five)
    TextView channel_five;
    @BindView(R.id.channel_six)
    TextView channel_six;
    /**
     * Show the consumption/production type normally and "A : current , V : voltage" in
     * power-factor mode. They are also looked up by id name "chType1" to "chType6".
     */
    @BindView(R.id.chType1)
    AppCompatTextView chType1;
    @BindView(R.id.chType2)
    AppCompatTextView chType2;
    @BindView(R.id.chType3)
    AppCompatTextView chType3;
    @BindView(R.id.chType4)
    AppCompatTextView chType4;
    @BindView(R.id.chType5)
    AppCompatTextView chType5;
    @BindView(R.id.chType6)
    AppCompatTextView chType6;
    @BindView(R.id.imgRefresh)
    AppCompatImageView imgRefresh;
    BOneJson localDBJson;
    /**
     * Two decimals with grouping, so 1234.5 formats as "1,234.50" and 0.5 as "0.50" in a locale
     * using '.' for decimals and ',' for grouping.
     */
    DecimalFormat df2 = new DecimalFormat("#,###,###,##0.00");
    /**
     * True only during the startup chain, when parseKwPFResponse caches values without drawing
     * them and then starts the kWh fetch.
     */
    private boolean isCallingPowerFactor;
    SharedPreferences sharedPreferences;
    /**
     * Resolved once from the fixed category id in onCreate. Power factor, voltage, current and
     * switch states are written here, while kWh values and most reads use the table for categoryid
     * from the intent.
     */
    String tableName;
    SharedPreferences pref_obj;
    /**
     * One Volley queue for the activity's whole lifetime; onDestroy cancels every request in it
     * and stops it.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_energy_meter_status);
        // Binding must run before any of the annotated view fields below are touched.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        switch1Name.setTypeface(switch1Name.getTypeface(), Typeface.BOLD);
        switch2Name.setTypeface(switch2Name.getTypeface(), Typeface.BOLD);
        switch3Name.setTypeface(switch3Name.getTypeface(), Typeface.BOLD);

        tableName = DBTableNames.getTableName("78ef41eb-dea8-4210-b6b0-dd2e81a42831");
        // The switch circle and the three name labels get about a quarter of the screen width, and
        // the circle is made square. For example, 1080 px gives (int)(1080 / 3.95) = 273 px.
        switchOne.setWidth((int) (DisplayUtils.getScreenWidth(this) / 3.95));
        switchOne.setHeight((int) (DisplayUtils.getScreenWidth(this) / 3.95));
        switch1Name.setWidth((int) (DisplayUtils.getScreenWidth(this) / 3.95));
        switch2Name.setWidth((int) (DisplayUtils.getScreenWidth(this) / 3.95));
        switch3Name.setWidth((int) (DisplayUtils.getScreenWidth(this) / 3.95));
        messageProgressDialog = new MessageProgressDialog(this);
        messageAlertDialog = new MessageAlertDialog(this);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        sharedPreferences = getSharedPreferences("BoneData", MODE_PRIVATE);
        pref_obj = getSharedPreferences("BoneData", MODE_PRIVATE);


        // Missing keys default to empty strings, but with no extras at all, bOneId, categoryid and
        // devicename stay null.
        if (getIntent().getExtras() != null) {
            bOneId = getIntent().getExtras().getString("bOneId", "");
            categoryid = getIntent().getExtras().getString("categoryid", "");
            devicename = getIntent().getExtras().getString("devicename", "");
            String localName = getIntent().getExtras().getString("roomName", "");
            roomName.setText(BOneCore.isStringNotEmpty(localName) ? localName : "");
        }

        try {
            // Audit type and serial number come from the cached record. mAuditType decides whether
            // channels four to six are filled, and SerialNumber is needed by every request built
            // later.
            BOneJson localJson = bOneDBHelper.getDeviceStatus(DBTableNames.getTableName("78ef41eb-dea8-4210-b6b0-dd2e81a42831"), bOneId);
            if (localJson != null && localJson.length() > 0) {
                mAuditType = localJson.optString("auditor_type");
                SerialNumber = localJson.optString("serial_number");
            }


            txtKWOne.setTypeface(null, Typeface.BOLD);
            txtKWTwo.setTypeface(null, Typeface.BOLD);
            txtKWThree.setTypeface(null, Typeface.BOLD);
            txtKWFour.setTypeface(null, Typeface.BOLD);
            txtKWFive.setTypeface(null, Typeface.BOLD);
            txtKWsix.setTypeface(null, Typeface.BOLD);

            Loggers.error("boneId====="+bOneId);
            txtTitle.setText(BOneCore.isStringNotEmpty(devicename) ? devicename : getString(R.string.app_name));
            ImageView imgSettings = toolbar.findViewById(R.id.imgSettings);
            // Opening the history screen clears onRefreshClicked, so responses arriving afterwards
            // are routed by the content description.
            imgSettings.setOnClickListener(v -> {
                Intent temp = new Intent(WattwatchersStatusActivity.this, HistoryWattWatchers.class);
                onRefreshClicked = false;
                temp.putExtra("auditType", mAuditType);
                temp.putExtra("devicename", devicename);
                temp.putExtra("boneId", bOneId);
                startActivityForResult(temp, 2);
            });
        } catch (Exception ex) {
            Loggers.error(TAG + "Error:-:" + ex.getMessage());
        }
        // Start in the idle routing state; only OnRefreshClick sets a fetch kind.
        getRefreshValues = "empty";
        // Online, the fresh record arrives later through updateLatestStatus. Offline,
        // getStatusFromLocalDB renders the cached record instead.
        if (Utils.isNetworkAvailable(WattwatchersStatusActivity.this)) {
            messageProgressDialog.showProgress("please wait...", 20000);
            new GetLatestStatus(this, bOneId, "78ef41eb-dea8-4210-b6b0-dd2e81a42831");
        } else {
            getStatusFromLocalDB();
        }

    }

    /**
     * Labels channels 1 to 6 by looking up the view id "chType" + n by name. A channelN_type of
     * "0" means consumption, and any other value means production, including a missing key, for
     * which optString gives "". Example: {"channel2_type":"0"} labels chType2 as consumption and
     * the other five as production. Because power-factor mode writes current and voltage into the
     * same views, this call also restores the type text.
     */
    private void updatingProductionOrConsumption(BOneJson conProdJson) {
        for (int i = 0; i <= 5; i++) {
            String channelCheckType = (conProdJson.optString("channel" + (i + 1) + "_type").equals("0"))
                    ? getString(R.string.consumption)
                    : getString(R.string.production);
            ((TextView) findViewById(getResources().getIdentifier("chType" + (i + 1), "id", getPackageName()))).setText(channelCheckType);
        }
    }

    /**
     * Requests the short-interval energy sample for the meter. Its body reaches onResponse, where
     * power factor, voltage and current are derived.
     */
    private void getPowerFactorValues() {
        String URL = "https://api.wattwatchers.com.au/v2/short-energy/" + SerialNumber;
        GetLongEnergyData getLongEnergyData = new GetLongEnergyData(getApplicationContext(), WattwatchersStatusActivity.this);
        getLongEnergyData.requestDataFromServer(Request.Method.GET, URL);
    }

    /**
     * Toggling asks for confirmation first. The OK handler needs the tags of the other two
     * switches, which only updateUI sets after a successful switch read, so before that first read
     * OK does nothing. The new state is the opposite of the shown text: ON sends 0 and anything
     * else sends 1, while the other two switches resend their current tag values.
     */
    @OnClick(R.id.switchOne)
    public void ontxtSwtOne() {
        if (!switchOne.getText().toString().equals(getString(R.string.not_applicable_auditor))) {
            messageAlertDialog.showAlertMessage("", getString(R.string.show_takes_time));
            messageAlertDialog.setCancelButtonListener("Cancel", v -> {
                messageAlertDialog.dismissAlert();
                messageProgressDialog.dismissProgress();
            });


            messageAlertDialog.setOkButtonListener("OK", v -> {
                // Tags are Integer 0/1 or the raw state string set by updateUI; parsing their
                // string form works for both.
                if (switchTwo.getTag() == null || switchThree.getTag() == null)
                    return;
                switchStatus = "s1";
                int switch2 = Integer.parseInt(switchTwo.getTag().toString());
                int switch3 = Integer.parseInt(switchThree.getTag().toString());
                if (switchOne.getText().toString().equals(getString(R.string.ON_text))) {
                    putSwitchValue(0, switch2, switch3);
                } else {
                    putSwitchValue(1, switch2, switch3);
                }
            });

        }
    }

    /**
     * Same confirmation flow as switch one, toggling switch two and resending the tags of switches
     * one and three.
     */
    @OnClick(R.id.switchTwo)
    public void ontxtSwtTwo() {
        if (!switchTwo.getText().toString().equals(getString(R.string.not_applicable_auditor))) {
            messageAlertDialog.showAlertMessage("", getString(R.string.show_takes_time));
            messageAlertDialog.setCancelButtonListener("Cancel", v -> {
                messageAlertDialog.dismissAlert();
                messageProgressDialog.dismissProgress();
            });

            messageAlertDialog.setOkButtonListener("OK", v -> {
                if (switchOne.getTag() == null || switchThree.getTag() == null)
                    return;
                switchStatus = "s2";
                int switch1 = Integer.parseInt(switchOne.getTag().toString());
                int switch3 = Integer.parseInt(switchThree.getTag().toString());
                if (switchTwo.getText().toString().equals(getString(R.string.ON_text))) {
                    putSwitchValue(switch1, 0, switch3);

                } else {
                    putSwitchValue(switch1, 1, switch3);
                }
            });
        }
    }

    /**
     * Same confirmation flow as switch one, toggling switch three and resending the tags of
     * switches one and two.
     */
    @OnClick(R.id.switchThree)
    public void ontxtSwtThree() {

        if (!switchThree.getText().toString().equals(getString(R.string.not_applicable_auditor))) {
            messageAlertDialog.showAlertMessage("", getString(R.string.show_takes_time));
            messageAlertDialog.setCancelButtonListener("Cancel", v -> {
                messageAlertDialog.dismissAlert();
                messageProgressDialog.dismissProgress();
            });


            messageAlertDialog.setOkButtonListener("OK", v -> {
                if (switchOne.getTag() == null || switchTwo.getTag() == null)
                    return;
                switchStatus = "s3";
                int switch1 = Integer.parseInt(switchOne.getTag().toString());
                int switch2 = Integer.parseInt(switchTwo.getTag().toString());
                if (switchThree.getText().toString().equals(getString(R.string.ON_text))) {
                    putSwitchValue(switch1, switch2, 0);
                } else {
                    putSwitchValue(switch1, switch2, 1);
                }
            });
        }
    }

    /**
     * At most one pending read-back timer exists, because startCountDownTimer cancels the previous
     * one first.
     */
    CountDownTimer countDownTimer;

    /**
     * Schedules a switch read 30 s after a successful PUT, ignoring ticks. Restarting cancels the
     * earlier timer, so two quick toggles give a single read-back 30 s after the last success.
     */
    private void startCountDownTimer() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        countDownTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (countDownTimer != null)
                    countDownTimer.cancel();
                GetSwitchValues();
            }

        }.start();
    }

    /**
     * Sends all three switch states in one PUT body, e.g.
     * {"switch_1":0,"switch_2":1,"switch_3":1}, so the untouched switches must carry their current
     * values. putswitchValue is set before sending so that the later read-back reports the change.
     * The 35 s progress can be closed by GetSwitchValues or onSendEventSuccess.
     */
    public void putSwitchValue(int switch1, int switch2, int switch3) {
        if (!Utils.isNetworkAvailable()) {
            messageAlertDialog.showAlertMessage("", getString(R.string.no_internet_alert));
        }
        messageProgressDialog.showProgress("Please wait...", 35000, getString(R.string.unable_get_response));
        putswitchValue = true;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject()
                    .put("switch_1", switch1)
                    .put("switch_2", switch2)
                    .put("switch_3", switch3);
            Loggers.error("jsonobject==" + jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestQueue queue = requestQueue;
        String url = "https://switch.vizigrid.com/v1/devices/" + SerialNumber;
        Loggers.error(TAG + " URL:-:" + url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.PUT, url, jsonObject, response -> {
                    Loggers.error(TAG + " response :-:" + String.valueOf(response));
                }, error -> Loggers.error("volleyError" + String.valueOf(error))) {
                    @Override
                    public Map<String, String> getHeaders() {
                        // The header is built when Volley prepares the request, so it uses the
                        // latest token stored by onTokenCame.
                        String auth = "Bearer " + WattwatchersStatusActivity.this.token;
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        headers.put("Authorization", auth);
                        return headers;
                    }

                    @Override
                    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                        if (response != null) {
                            // can get more details such as response.headers
                            String responseString = String.valueOf(response.statusCode);
                            Loggers.error("responseString" + responseString);
                            // The status code is compared as text, so only exactly 200 schedules
                            // the read-back; a 204 reply would not.
                            if (responseString.equals("200")) {
                                // parseNetworkResponse runs on a Volley worker thread, so the
                                // CountDownTimer is created and started on the UI thread instead.
                                runOnUiThread(() -> startCountDownTimer());
                            }
                        }
                        // Delegating keeps Volley's normal JSON parsing, so the success listener
                        // above still runs and only logs.
                        return super.parseNetworkResponse(response);
                    }
                };
        queue.add(jsonObjectRequest);
    }

    /**
     * Requests today's five-minute energy history starting at local midnight. Only hour, minute
     * and second are cleared. The leftover milliseconds vanish in the integer division by 1000:
     * N*1000 + 789 ms becomes N seconds.
     */
    public void getChannelDetails() {
        Date date = new Date();   // given date
        Calendar calendar = Calendar.getInstance();  // creates calendar
        calendar.setTime(date);   // sets calendar time/date
        calendar.set(Calendar.HOUR_OF_DAY, 0);      // sets hour to 0
        calendar.set(Calendar.MINUTE, 0);            // sets minutes to 0
        calendar.set(Calendar.SECOND, 0);            // sets seconds to 0
        Loggers.error("Start day of the month:-:" + calendar.getTime());
        Loggers.error("Start day of the month seconds:-:" + calendar.getTimeInMillis() / 1000);

        long startSeconds = calendar.getTimeInMillis() / 1000;
        String url = "https://api.wattwatchers.com.au/v2/long-energy/" + SerialNumber + "?fromTs=" + startSeconds + "&granularity=5m";
        GetLongEnergyData getLongEnergyData = new GetLongEnergyData(getApplicationContext(), WattwatchersStatusActivity.this);

        getLongEnergyData.requestDataFromServer(Request.Method.GET, url);
    }

    /**
     * Every GetLongEnergyData response lands here, whether short- or long-energy. During a
     * refresh, getRefreshValues picks the parser. Otherwise the content description does: the KW
     * tag sends the body to parseTodaysResponse and the PF tag to parseKwPFResponse, and the tag
     * is flipped afterwards. Both paths reset getRefreshValues to "empty", so a later stray
     * response during refresh mode is parsed by neither branch.
     */
    @Override
    public void onResponse(String res, int statusCode) {
        if (onRefreshClicked) {
            Loggers.error("OnRefreshClick S onResponse" + getRefreshValues);

            if (getRefreshValues.equalsIgnoreCase("kwdata") && !getRefreshValues.equalsIgnoreCase("empty")) {
                parseTodaysResponse(res);
            } else if (getRefreshValues.equalsIgnoreCase("pfdata") && !getRefreshValues.equalsIgnoreCase("empty")) {
                parseKwPFResponse(res);
            }
            getRefreshValues = "empty";

        } else {
            Loggers.error("OnRefreshClick N onResponse" + imgKwPf.getContentDescription().toString());

            // After parsing kWh the tag becomes PF, matching the state updateUIFromDB leaves after
            // drawing the kWh view.
            if (imgKwPf.getContentDescription().toString().equals(getString(R.string.TagKWvalues))) {
                parseTodaysResponse(res);
                if (!onRefreshClicked)
                    imgKwPf.setContentDescription(getString(R.string.TagPFvalues));
            } else if (imgKwPf.getContentDescription().toString().equals(getString(R.string.TagPFvalues))) {
                parseKwPFResponse(res);
                if (!onRefreshClicked)
                    imgKwPf.setContentDescription(getString(R.string.TagKWvalues));
            }

            getRefreshValues = "empty";
        }
    }

    /**
     * Switches between the kWh and power-factor views. The heading and icon are chosen from the
     * current tag, then updateUIFromDB draws the cached values for that tag and flips it. Example:
     * with the KW tag, the kWh branch is drawn and the tag becomes PF, so the next tap draws power
     * factors. onRefreshClicked is cleared so later responses are routed by the tag again.
     */
    @OnClick(R.id.imgKwPf)
    public void OnImgkwpfClick() {
        Loggers.error("OnRefreshClick OnImgClick" + imgKwPf.getContentDescription().toString());
        if (imgKwPf.getContentDescription().toString().equals(getString(R.string.TagKWvalues))) {
            textConProd.setText(getString(R.string.txtHeadingKwPF));
            imgKwPf.setImageResource(R.drawable.icon_pf);
        } else {
            imgKwPf.setImageResource(R.drawable.icon_kw);
            textConProd.setText(getString(R.string.parameters));
        }
        updateUIFromDB();
        onRefreshClicked = false;
    }

    /**
     * Re-reads the switches and refetches data for the view on screen. The KW tag means the
     * power-factor view is up (see updateUIFromDB), so short-energy is fetched as "pfdata";
     * otherwise long-energy kWh is fetched as "kwdata". The switch read also closes the 6 s
     * progress when it answers.
     */
    @OnClick(R.id.imgRefresh)
    public void OnRefreshClick() {

        onRefreshClicked = true;
        if (Utils.isNetworkAvailable(this)) {
            messageProgressDialog.showProgress(getString(R.string.please_wait), 6000);
            GetSwitchValues();
            Loggers.error("OnRefreshClick imgRefresh" + imgKwPf.getContentDescription().toString());
            if (imgKwPf.getContentDescription().toString().equals(getString(R.string.TagKWvalues))) {
                getRefreshValues = "pfdata";
                getPowerFactorValues();
            } else {
                getRefreshValues = "kwdata";
                getChannelDetails();
            }
        } else {
            messageAlertDialog.showAlertMessage(getString(R.string.no_internet_alert));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }
    }

    /**
     * Redraws from cached strings only, with no network. The PF tag draws "PF : x" per channel,
     * channel names in the kWh slots and current and voltage in the type views, then sets the KW
     * tag. Otherwise it draws kWh values and type labels and sets the PF tag. An empty cached
     * string returns early and leaves the tag unchanged, so the next tap retries the same view.
     */
    @SuppressLint("SetTextI18n")
    private void updateUIFromDB() {
        Loggers.error("OnRefreshClick updateUIFromDB" + imgKwPf.getContentDescription().toString());

        String dbTableName = DBTableNames.getTableName(categoryid);
        BOneJson localStatusJson = bOneDBHelper.getDeviceStatus(dbTableName, bOneId);

        if (imgKwPf.getContentDescription().toString().equals(getString(R.string.TagPFvalues))) {

            txtKWOne.setText(channel1);
            txtKWTwo.setText(channel2);
            txtKWThree.setText(channel3);
            txtKWFour.setText(channel4);
            txtKWFive.setText(channel5);
            txtKWsix.setText(channel6);

            String powerFactorValues = localStatusJson.optString("power_factor_values");
            if (powerFactorValues.isEmpty())
                return;
            // Cached by parseKwPFResponse as comma-joined values, e.g. "0.98,0.60,1.00", so index
            // i is channel i + 1.
            String[] valuesArray = powerFactorValues.split(",");
            channel_one.setText("PF : " + valuesArray[0]);
            channel_two.setText("PF : " + valuesArray[1]);
            channel_three.setText("PF : " + valuesArray[2]);
            // Channels four to six are only filled for the six-channel audit type; otherwise their
            // views keep earlier text.
            if (Utils.compare(mAuditType, getString(R.string.auditor6m))) {
                channel_four.setText("PF : " + valuesArray[3]);
                channel_five.setText("PF : " + valuesArray[4]);
                channel_six.setText("PF : " + valuesArray[5]);
            }
            // Voltage and current strings are cached by parseKwPFResponse with one entry per
            // channel in the same order, e.g. "230.10,231.00,229.80".
            String voltageValues = localStatusJson.optString("voltage_values");
            String[] voltageArray = voltageValues.split(",");

            String currentValues = localStatusJson.optString("current_values");
            String[] currentArray = currentValues.split(",");

            // The loop always covers six channels, independent of the audit type.
            for (int i = 0; i <= 5; i++) {
                ((TextView) findViewById(getResources().getIdentifier("chType" + (i + 1), "id", getPackageName()))).setText("A : " + (currentArray[i]) + " , V : " + voltageArray[i]);
            }
            imgKwPf.setContentDescription(getString(R.string.TagKWvalues));
        } else {
            // Written by parseTodaysResponse as three or six comma-joined kWh values.
            String getKwHValues = localStatusJson.optString("real_time_graph_data");
            if (getKwHValues.isEmpty())
                return;
            String[] kwArray = getKwHValues.split(",");
            txtKWOne.setText(kwArray[0] + getString(R.string.kwh));
            txtKWTwo.setText(kwArray[1] + getString(R.string.kwh));
            txtKWThree.setText(kwArray[2] + getString(R.string.kwh));
            if (Utils.compare(mAuditType, getString(R.string.auditor6m))) {
                txtKWFour.setText(kwArray[3] + getString(R.string.kwh));
                txtKWFive.setText(kwArray[4] + getString(R.string.kwh));
                txtKWsix.setText(kwArray[5] + getString(R.string.kwh));
            }
            updatingProductionOrConsumption(localStatusJson);
            channel_one.setText(channel1);
            channel_two.setText(channel2);
            channel_three.setText(channel3);
            if (Utils.compare(mAuditType, getString(R.string.auditor6m))) {
                channel_four.setText(channel4);
                channel_five.setText(channel5);
                channel_six.setText(channel6);
            }
            imgKwPf.setContentDescription(getString(R.string.TagPFvalues));
        }
    }

    /**
     * Parses a long-energy response by taking the last array element and its eReal array, which
     * holds one value per channel. Each value is made positive, converted by
     * BOneCore.convertJoulesTokWh and formatted to two decimals, with channels four to six only
     * for the six-channel audit type. The joined string, e.g. "1.25,0.40,3.10", is cached as
     * real_time_graph_data for updateUIFromDB.
     */
    @SuppressLint("SetTextI18n")
    private void parseTodaysResponse(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            // On an empty array, index length() - 1 is -1 and getJSONObject throws; the catch
            // below absorbs it.
            JSONArray finalArray = jsonArray.getJSONObject(jsonArray.length() - 1).getJSONArray("eReal");
            Loggers.error("finalArray1" + finalArray);
            // Math.abs makes a reading of -3600000 the same as 3600000 before conversion, so every
            // channel shows a non-negative kWh.
            String chval1 = df2.format(BOneCore.convertJoulesTokWh(Math.abs(Long.valueOf(finalArray.get(0).toString()))));
            String chval2 = df2.format(BOneCore.convertJoulesTokWh(Math.abs(Long.valueOf(finalArray.get(1).toString()))));
            String chval3 =df2.format(BOneCore.convertJoulesTokWh(Math.abs(Long.valueOf(finalArray.get(2).toString()))));
            String completeArray = chval1 + "," + chval2 + "," + chval3;
            String newLine[];
            newLine = new String[]{completeArray};
            txtKWOne.setText(chval1 + " " + getString(R.string.kwh));
            txtKWTwo.setText(chval2 + " " + getString(R.string.kwh));
            txtKWThree.setText(chval3 + " " + getString(R.string.kwh));
            if (mAuditType.equalsIgnoreCase(getString(R.string.auditor6m))) {
                String chval4 =df2.format(BOneCore.convertJoulesTokWh(Math.abs(Long.valueOf(finalArray.get(3).toString()))));
                String chval5 =df2.format(BOneCore.convertJoulesTokWh(Math.abs(Long.valueOf(finalArray.get(4).toString()))));
                String chval6 =df2.format(BOneCore.convertJoulesTokWh(Math.abs(Long.valueOf(finalArray.get(5).toString()))));
                completeArray = chval1 + "," + chval2 + "," + chval3 + "," + chval4 + "," + chval5 + "," + chval6;
                newLine = new String[]{completeArray};
                txtKWFour.setText(chval4 + " " + getString(R.string.kwh));
                txtKWFive.setText(chval5 + " " + getString(R.string.kwh));
                txtKWsix.setText(chval6 + " " + getString(R.string.kwh));
            }
            // newLine always holds a single element, so sb ends up equal to completeArray.
            StringBuilder sb = new StringBuilder();
            for (String s : newLine) {
                sb.append(s);
            }
            JSONObject jsonObject = new JSONObject()
                    .put("real_time_graph_data", sb.toString());
            bOneDBHelper.insertDeviceStatus(DBTableNames.getTableName(categoryid), bOneId, jsonObject);
            BOneJson jsonObject1 = bOneDBHelper.getDeviceStatus(DBTableNames.getTableName(categoryid), bOneId);
            Loggers.error("getvalues" + jsonObject1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try, so type labels and channel names are redrawn even when parsing
        // failed. localDBJson is the record loaded in onResume or updateLatestStatus.
        updatingProductionOrConsumption(localDBJson);
        channel_one.setText(channel1);
        channel_two.setText(channel2);
        channel_three.setText(channel3);
        channel_four.setText(channel4);
        channel_five.setText(channel5);
        channel_six.setText(channel6);
    }

    /**
     * Derives per-channel power factor, voltage and current from the last element of a
     * short-energy response. The eReal, eReactive, vRMS and iRMS arrays are indexed by channel,
     * and the length of eReal sets how many channels are read. Results go into three comma-joined
     * strings cached in tableName for updateUIFromDB. The views are updated only when
     * isCallingPowerFactor is false.
     */
    @SuppressLint("SetTextI18n")
    public void parseKwPFResponse(String res) {
        StringBuilder powerFactorValues = new StringBuilder();
        StringBuilder currentValues = new StringBuilder();
        StringBuilder voltageValues = new StringBuilder();
        try {
            JSONArray jsonArray = new JSONArray(res);
            JSONObject jsonObjectValues = jsonArray.getJSONObject(jsonArray.length() - 1);
            JSONArray eRealArray, eReactiveArray, vRMSArray, iRMSArray;
            eRealArray = jsonObjectValues.getJSONArray("eReal");
            eReactiveArray = jsonObjectValues.getJSONArray("eReactive");
            vRMSArray = jsonObjectValues.getJSONArray("vRMS");
            iRMSArray = jsonObjectValues.getJSONArray("iRMS");
            Loggers.error("Json Object" + jsonObjectValues);
            String finalPF;
            // eReal and eReactive values are read as int, while voltage and current are read as
            // double.
            for (int i = 0; i < eRealArray.length(); i++) {
                int eRealValue = Integer.parseInt(eRealArray.get(i).toString());
                int eReactiveValue = Integer.parseInt(eReactiveArray.get(i).toString());

                // power factor = real / sqrt(real^2 + reactive^2)
                double pfValue = (double) eRealValue / Math.sqrt(Math.pow(eRealValue, 2) + Math.pow(eReactiveValue, 2));
                // Example: real 3 and reactive 4 give 3 / sqrt(9 + 16) = 0.60. A negative real
                // value gives a negative factor, and both zero give 0/0, which is NaN. Only
                // indices 0 to 5 are drawn and stored.
                if (i == 0) {
                    if (!isCallingPowerFactor) {
                        channel_one.setText(getString(R.string.text_pf) + df2.format(pfValue));
                        txtKWOne.setText(channel1);
                    }
                    finalPF = df2.format(pfValue);
                    powerFactorValues.append("").append(finalPF).append(",");
                }
                if (i == 1) {
                    if (!isCallingPowerFactor) {
                        channel_two.setText(getString(R.string.text_pf) + df2.format(pfValue));
                        txtKWTwo.setText(channel2);
                    }
                    finalPF = df2.format(pfValue);
                    powerFactorValues.append("").append(finalPF).append(",");
                }
                if (i == 2) {
                    if (!isCallingPowerFactor) {
                        channel_three.setText(getString(R.string.text_pf) + df2.format(pfValue));
                        txtKWThree.setText(channel3);
                    }
                    finalPF = df2.format(pfValue);
                    powerFactorValues.append("").append(finalPF).append(",");
                }
                if (i == 3) {
                    if (!isCallingPowerFactor) {
                        channel_four.setText(getString(R.string.text_pf) + df2.format(pfValue));
                        txtKWFour.setText(channel4);
                    }
                    finalPF = df2.format(pfValue);
                    powerFactorValues.append("").append(finalPF).append(",");
                }
                if (i == 4) {
                    if (!isCallingPowerFactor) {
                        channel_five.setText(getString(R.string.text_pf) + df2.format(pfValue));
                        txtKWFive.setText(channel5);
                    }
                    finalPF = df2.format(pfValue);
                    powerFactorValues.append("").append(finalPF).append(",");
                }
                if (i == 5) {
                    if (!isCallingPowerFactor) {
                        channel_six.setText(getString(R.string.text_pf) + df2.format(pfValue));
                        txtKWsix.setText(channel6);
                    }
                    finalPF = df2.format(pfValue);
                    // No comma after the sixth value, so six channels store e.g.
                    // "0.98,0.60,1.00,0.95,0.99,0.87".
                    powerFactorValues.append("").append(finalPF);
                }

                // Absolute values, so -230.1 V is shown and stored as 230.10.
                double voltage = Math.abs(Double.parseDouble(vRMSArray.get(i).toString()));
                double current = Math.abs(Double.parseDouble(iRMSArray.get(i).toString()));
                Loggers.error("finalArray2" + voltage + " " + current);

                // The type view for channel i + 1 is found by id name, as in
                // updatingProductionOrConsumption.
                TextView textView = (TextView) findViewById(getResources().getIdentifier("chType" + (i + 1), "id", getPackageName()));
                if (!isCallingPowerFactor)
                    textView.setText("A : " + df2.format(current) + " , V : " + df2.format(voltage));
                /*The format is sort of "5.427,87.161,80.161,60.626,70.274,68.909" from the received JSONArray*/
                currentValues.append(df2.format(current));
                voltageValues.append(df2.format(voltage));
                // The separator goes only between entries, so three channels give
                // "5.43,87.16,80.16".
                if (i != eRealArray.length() - 1) {
                    currentValues.append(",");
                    voltageValues.append(",");
                }
            }
            // Each string is written with its own insert, and updateUIFromDB reads all three keys
            // back.
            bOneDBHelper.insertDeviceStatus(tableName, bOneId, new JSONObject()
                    .put("power_factor_values", String.valueOf(powerFactorValues)));
            bOneDBHelper.insertDeviceStatus(tableName, bOneId, new JSONObject()
                    .put("voltage_values", String.valueOf(voltageValues)));
            bOneDBHelper.insertDeviceStatus(tableName, bOneId, new JSONObject()
                    .put("current_values", String.valueOf(currentValues)));
            BOneJson jsonObject1 = bOneDBHelper.getDeviceStatus(tableName, bOneId);
            Loggers.error("getvalues" + jsonObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // In the startup chain, the kWh fetch follows once the power-factor data is cached.
        // Clearing the flag first means later power-factor responses draw to the views again.
        if (isCallingPowerFactor) {
            isCallingPowerFactor = false;
            getChannelDetails();
        }
    }

    /**
     * Reloads the cached record each time the screen returns to the foreground and redraws only
     * switch names and states. localDBJson is also what parseTodaysResponse uses for type labels.
     */
    @Override
    protected void onResume() {
        super.onResume();
        localDBJson = bOneDBHelper.getDeviceStatus(DBTableNames.getTableName(categoryid), bOneId);
        if (localDBJson != null) {
            updatingSwitchValues(localDBJson);
        }
    }

    /**
     * Cancels the timer and every pending request before teardown, so no callback runs against
     * this destroyed activity's views. The per-activity queue is then stopped.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        requestQueue.cancelAll((RequestQueue.RequestFilter) request -> true);
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Offline path: renders the cached record through updateLatestUI, whose offline branch shows
     * the no-internet alert instead of fetching.
     */
    public void getStatusFromLocalDB() {
        localDBJson = bOneDBHelper.getDeviceStatus(DBTableNames.getTableName(categoryid), bOneId);
        if (localDBJson != null)
            updateLatestUI(localDBJson);
    }

    /**
     * Stores the bearer token used by both switch requests, then reads the switch states straight
     * away.
     */
    public void onTokenCame(String token) {
        this.token = token;
        GetSwitchValues();
    }

    /**
     * Reads the three switch states; nothing is sent until a token exists. Each key in the reply
     * is drawn by updateUI: on/off if that switch has a configured name, greyed out otherwise. The
     * raw states are cached as switchN_status. If a PUT preceded this read, only the toggled
     * switch's state is passed on through SendWattWatcherEventAsyncTask.
     */
    public void GetSwitchValues() {
        if (token == null)
            return;
        RequestQueue queue = requestQueue;
        final String getSwitchUrl = "https://switch.vizigrid.com/v1/devices/" + SerialNumber;
        StringRequest getRequest = new StringRequest(Request.Method.GET, getSwitchUrl, response -> {
            try {
                messageProgressDialog.dismissProgress();
                JSONObject jsonObject = new JSONObject(response);

                if (jsonObject.has("switch_1")) {
                    // sw1 to sw3 come from updatingSwitchValues; an empty name passes "" so
                    // updateUI shows the switch as not applicable.
                    if (!sw1.equals("")) {
                        updateUI(jsonObject.getString("switch_1"), switchOne, "has");
                    } else {
                        updateUI(jsonObject.getString("switch_1"), switchOne, "");
                    }
                }
                if (jsonObject.has("switch_2")) {
                    if (!sw2.equals("")) {
                        updateUI(jsonObject.getString("switch_2"), switchTwo, "has");
                    } else {
                        updateUI(jsonObject.getString("switch_2"), switchTwo, "");
                    }
                }
                if (jsonObject.has("switch_3")) {
                    if (!sw3.equals("")) {
                        updateUI(jsonObject.getString("switch_3"), switchThree, "has");
                    } else {
                        updateUI(jsonObject.getString("switch_3"), switchThree, "");
                    }
                }
                // States are cached even when a key is missing; optString then stores "".
                JSONObject mJsonObject = new JSONObject();
                mJsonObject.put("switch1_status", jsonObject.optString("switch_1"));
                mJsonObject.put("switch2_status", jsonObject.optString("switch_2"));
                mJsonObject.put("switch3_status", jsonObject.optString("switch_3"));
                Loggers.error(TAG + " jsonObject:-:" + localDBJson);
                bOneDBHelper.insertDeviceStatus(tableName, bOneId, mJsonObject);
                // Any successful read after a PUT clears the flag, whether it came from the timer
                // or from a refresh, so only the first such read reports the change.
                if (putswitchValue) {
                    putswitchValue = false;
                    JSONObject statusJson = new JSONObject();
                    // "s1" and "s2" pick their own switch; any other value reports switch three.
                    switch (switchStatus) {
                        case "s1":
                            statusJson.put("switch1_status", jsonObject.optString("switch_1"));
                            break;
                        case "s2":
                            statusJson.put("switch2_status", jsonObject.optString("switch_2"));
                            break;
                        default:
                            statusJson.put("switch3_status", jsonObject.optString("switch_3"));
                            break;
                    }
                    Loggers.error("Set status to cloud set status for status to cloud");
                    SendWattWatcherEventAsyncTask updateStatusToCloudAsyncTask = new SendWattWatcherEventAsyncTask(this, this, statusJson, bOneId);
                    updateStatusToCloudAsyncTask.execute();
                }


            } catch (Exception e) {
                Loggers.error(TAG + " SwitchStatus Ex:-:" + e.getMessage());
            }
        }, error -> {
            messageProgressDialog.dismissProgress();
            Loggers.error("onErrorResponse" + error.getMessage());
        }) {

            @Override
            public Map<String, String> getHeaders() {
                String auth = "Bearer " + WattwatchersStatusActivity.this.token;
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", auth);
                return headers;
            }

        };
        // 10000 ms per attempt, with Volley's stock retry count and backoff multiplier.
        int socketTimeout = 10000;//10 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        getRequest.setRetryPolicy(policy);
        queue.add(getRequest);
    }

    /**
     * has is "" when the switch has no configured name: the view is greyed, labelled not
     * applicable and tagged with the raw state string. Otherwise "1" gives a green ON with tag 1,
     * and any other value, e.g. "0" or "2", gives a red OFF with tag 0. The toggle handlers parse
     * these tags.
     */
    private void updateUI(String tag, TextView switchTextView, String has) {
        if (has.equals("")) {
            switchTextView.setTag(tag);
            switchTextView.setBackgroundResource(R.drawable.circle_fill_gray);
            switchTextView.setText(getResources().getString(R.string.not_applicable_auditor));
        } else if (tag.equals("1")) {
            switchTextView.setTag(1);
            switchTextView.setBackgroundResource(R.drawable.circle_fill_green);
            switchTextView.setText(getResources().getString(R.string.ON_text));
        } else {
            switchTextView.setTag(0);
            switchTextView.setBackgroundResource(R.drawable.circle_fill_red);
            switchTextView.setText(getResources().getString(R.string.OFF_text));
        }
    }

    /**
     * Applies a full device record: channel names, switch names and states, serial number and
     * channel types. Online, it then shows a 10 s progress, starts the token request and begins
     * the power-factor-then-kWh chain. Offline, it shows the no-internet alert. Exceptions are
     * caught and only printed.
     */
    @SuppressLint("SetTextI18n")
    private void updateLatestUI(JSONObject jsonObject) {
        try {
            if (jsonObject == null)
                return;
            channel1 = jsonObject.optString("channel1");
            channel2 = jsonObject.optString("channel2");
            channel3 = jsonObject.optString("channel3");
            channel4 = jsonObject.optString("channel4");
            channel5 = jsonObject.optString("channel5");
            channel6 = jsonObject.optString("channel6");

            updatingSwitchValues(jsonObject);

            channel_one.setText(channel1);
            channel_two.setText(channel2);
            channel_three.setText(channel3);
            channel_four.setText(channel4);
            channel_five.setText(channel5);
            channel_six.setText(channel6);
            // The serial line is only updated when the record carries the key; otherwise the
            // earlier text stays.
            if (jsonObject.has("serial_number"))
                tvSerialNo.setText("Serial No: " + jsonObject.optString("serial_number"));
            updatingProductionOrConsumption((BOneJson) jsonObject);

            if (Utils.isNetworkAvailable(WattwatchersStatusActivity.this)) {
                messageProgressDialog.showProgress("Please wait...", 10000);
                // The energy fetch below is started right after the token request and does not use
                // the token.
                GetWattWatchersToken objGetWattWatchersToken = new GetWattWatchersToken(this, "https://switch.vizigrid.com/v1/auth");
                objGetWattWatchersToken.execute();
                // Set before the fetch so parseKwPFResponse caches without drawing and then chains
                // into getChannelDetails.
                isCallingPowerFactor = true;
                getPowerFactorValues();
            } else {
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the configured names switch1 to switch3 and the states switch1_status to
     * switch3_status. A name that is empty or equals the not-applicable text greys that switch
     * out. Otherwise the name is shown, and a state of "1" (any case) draws ON while anything
     * else, including a missing key, draws OFF. Example: {"switch2":"Pump","switch2_status":"0"}
     * shows Pump as OFF.
     */
    private void updatingSwitchValues(JSONObject jsonObject1) {
        sw1 = jsonObject1.optString("switch1");
        sw2 = jsonObject1.optString("switch2");
        sw3 = jsonObject1.optString("switch3");
        String s1 = jsonObject1.optString("switch1_status");
        String s2 = jsonObject1.optString("switch2_status");
        String s3 = jsonObject1.optString("switch3_status");
        if (sw1 != null && !sw1.equals(getString(R.string.not_applicable_auditor)) && !sw1.isEmpty()) {
            switch1Name.setText(sw1);

            if (BOneCore.isStringNotEmpty(s1) && s1.equalsIgnoreCase("1")) {
                switchOne.setText(R.string.on);
                switchOne.setBackgroundResource(R.drawable.circle_fill_green);
            } else {
                switchOne.setText(R.string.off);
                switchOne.setBackgroundResource(R.drawable.circle_fill_red);
            }
        } else if (sw1.equals(getString(R.string.not_applicable_auditor)) || sw1.equals("")) {
            switch1Name.setText(getString(R.string.not_applicable_auditor));
            switchOne.setText(getString(R.string.not_applicable_auditor));
            switchOne.setBackgroundResource(R.drawable.circle_fill_gray);
        }

        if (sw2 != null && !sw2.isEmpty() && !sw2.equals(getString(R.string.not_applicable_auditor))) {
            switch2Name.setText(sw2);
            if (BOneCore.isStringNotEmpty(s2) && s2.equalsIgnoreCase("1")) {
                switchTwo.setText(R.string.on);
                switchTwo.setBackgroundResource(R.drawable.circle_fill_green);
            } else {
                switchTwo.setText(R.string.off);
                switchTwo.setBackgroundResource(R.drawable.circle_fill_red);
            }
        } else if (sw2.equals(getString(R.string.not_applicable_auditor)) || sw2.equals("")) {
            switchTwo.setText(getString(R.string.not_applicable_auditor));
            switch2Name.setText(getString(R.string.not_applicable_auditor));
            switchTwo.setBackgroundResource(R.drawable.circle_fill_gray);
        }

        if (sw3 != null && !sw3.isEmpty() && !sw3.equals(getString(R.string.not_applicable_auditor))) {
            switch3Name.setText(sw3);
            if (BOneCore.isStringNotEmpty(s3) && s3.equalsIgnoreCase("1")) {
                switchThree.setText(R.string.on);
                switchThree.setBackgroundResource(R.drawable.circle_fill_green);
            } else {
                switchThree.setText(R.string.off);
                switchThree.setBackgroundResource(R.drawable.circle_fill_red);
            }
        } else if (sw3.equals(getString(R.string.not_applicable_auditor)) || sw3.equals("")) {
            switchThree.setText(getString(R.string.not_applicable_auditor));
            switch3Name.setText(getString(R.string.not_applicable_auditor));
            switchThree.setBackgroundResource(R.drawable.circle_fill_gray);
        }
    }

    /**
     * Any menu item, including the home arrow set up in onCreate, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }


    /**
     * GetLatestStatus callback. It keeps the fresh record as localDBJson and renders it; the
     * record is cast to BOneJson before use.
     */
    @Override
    public void updateLatestStatus(JSONObject statusJson, String message) {
        Loggers.error("json object" + statusJson);
        localDBJson = (BOneJson) statusJson;
        if (localDBJson != null)
            updateLatestUI(localDBJson);
    }

    /**
     * Closes the progress shown by putSwitchValue once the toggled state has been sent on.
     */
    @Override
    public void onSendEventSuccess(String response, int postSensorId) {
        Loggers.error(TAG + " onSendEventSuccess:-:" + response);
        messageProgressDialog.dismissProgress();
    }

    /**
     * History is opened with request code 2, but the result is only passed to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
