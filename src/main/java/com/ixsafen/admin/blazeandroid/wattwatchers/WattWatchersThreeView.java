/*
 * Shows one three-channel metering device: either today's energy per channel or its power factor,
 * current and voltage, plus three remote switches the user can toggle. Startup loads the device
 * status, from the server through GetLatestStatus or from the local table when offline, into
 * updateLatestUI. That method requests a switch token and a power-factor request that is chained
 * into today's energy request. The imgKwPf content description is the mode flag that onResponse
 * and updateUIFromDB read. A switch tap sends a PUT, and a 200 reply starts a 30-second timer that
 * re-reads, caches and reports the switch states.
 */
package com.ixsafen.admin.blazeandroid.wattwatchers;

import android.annotation.SuppressLint;
import android.content.Context;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WattWatchersThreeView extends FontActivity implements GetLongEnergyData.DataReceivedListener ,
        GetLatestStatusListener, SendWattWatcherEventAsyncTask.WattWatcherTaskListener {
    private static final String TAG = WattWatchersThreeView.class.getSimpleName();
    /**
     * Two fixed decimals with grouping, so 1234.5 formats as "1,234.50" and 0.6 as "0.60"; every
     * energy, power factor, current and voltage string on screen and in the cache goes through it.
     */
    DecimalFormat df2 = new DecimalFormat("#,###,###,##0.00");
    @BindView(R.id.switch1Name)
    TextView switch1Name;
    @BindView(R.id.switch2Name)
    TextView switch2Name;
    @BindView(R.id.switch3Name)
    TextView switch3Name;
    @BindView(R.id.LchType1)
    AppCompatTextView LchType1;
    @BindView(R.id.LchType2)
    AppCompatTextView LchType2;
    @BindView(R.id.LchType3)
    AppCompatTextView LchType3;
    /**
     * Last device status record, set by getStatusFromLocalDB or updateLatestStatus;
     * parseTodaysResponse reads the channel types from it after it caches fresh energy values.
     */
    BOneJson localDBJson;
    @BindView(R.id.imgKwPf)
    ImageView imgKwPf;
    @BindView(R.id.imgRefresh)
    AppCompatImageView imgRefresh;
    /**
     * True only between updateLatestUI's first power-factor request and its response. While it is
     * set, parseKwPFResponse caches values without touching the views, then clears it and asks for
     * today's energy.
     */
    private boolean isCallingPowerFactor;
    @BindView(R.id.LtxtKWOne)
    TextView LtxtKWOne;
    @BindView(R.id.LtxtKWTwo)
    TextView LtxtKWTwo;
    @BindView(R.id.LtxtKWThree)
    TextView LtxtKWThree;
    @BindView(R.id.Lchannel_one)
    TextView Lchannel_one;
    @BindView(R.id.Lchannel_two)
    TextView Lchannel_two;
    @BindView(R.id.Lchannel_three)
    TextView Lchannel_three;
    /**
     * Bearer token for the switch service, filled by onTokenCame; GetSwitchValues returns at once
     * while it is null.
     */
    String token;
    /**
     * Set by putSwitchValue so that the next successful switch read also sends an event for the
     * switch named in switchStatus, then is cleared there.
     */
    boolean putswitchValue;
    CountDownTimer countDownTimer;
    private RequestQueue requestQueue;
    /**
     * switchStatus holds "s1", "s2" or "s3" for the switch last toggled; channel1..channel3 are
     * channel labels and sw1..sw3 switch names from the status record, where an empty name means
     * the switch is not configured.
     */
    String switchStatus, channel1, channel2, channel3, channel4, channel5, channel6, sw1, sw2, sw3;
    /**
     * getRefreshValues is "kwdata", "pfdata" or "empty" and tells onResponse which parser a
     * refresh-triggered reply needs.
     */
    String tableName, categoryid, devicename, bOneId, json, getRefreshValues,mAuditType,SerialNumber;
    /**
     * Set by the refresh button, cleared by the KW/PF icon and the settings icon; while true,
     * onResponse routes by getRefreshValues instead of by the content description.
     */
    boolean onRefreshClicked;
    MessageProgressDialog messageProgressDialog;
    MessageAlertDialog messageAlertDialog;
    /**
     * Both handles open the same private "BoneData" preferences file.
     */
    SharedPreferences sharedPreferences,pref_obj;
    @BindView(R.id.switchOne)
    TextView switchOne;
    @BindView(R.id.switchTwo)
    TextView switchTwo;
    @BindView(R.id.switchThree)
    TextView switchThree;
    @BindView(R.id.txtSensorLocation)
    TextView roomName;
    @BindView(R.id.textConProd)
    TextView textConProd;
    @BindView(R.id.tvSerialNo)
    AppCompatTextView tvSerialNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views would not be found.
        setContentView(R.layout.activity_watt_watchers_three_view);

        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mToolbarTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        switch1Name.setTypeface(switch1Name.getTypeface(), Typeface.BOLD);
        switch2Name.setTypeface(switch2Name.getTypeface(), Typeface.BOLD);
        switch3Name.setTypeface(switch3Name.getTypeface(), Typeface.BOLD);

        // Table used for the cache writes in parseKwPFResponse and GetSwitchValues; the other
        // reads and writes derive their table from categoryid.
        tableName = DBTableNames.getTableName("78ef41eb-dea8-4210-b6b0-dd2e81a42831");

        // Switch circles and name labels scale to the screen: a 1080-pixel-wide screen gives
        // (int)(1080 / 3.95) = 273 pixels.
        switchOne.setWidth((int) (DisplayUtils.getScreenWidth(this) / 3.95));
        switchOne.setHeight((int) (DisplayUtils.getScreenWidth(this) / 3.95));
        switch1Name.setWidth((int) (DisplayUtils.getScreenWidth(this) / 3.95));
        switch2Name.setWidth((int) (DisplayUtils.getScreenWidth(this) / 3.95));
        switch3Name.setWidth((int) (DisplayUtils.getScreenWidth(this) / 3.95));

        messageProgressDialog = new MessageProgressDialog(this);
        messageAlertDialog = new MessageAlertDialog(this);
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        sharedPreferences = getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        pref_obj = getSharedPreferences("BoneData", MODE_PRIVATE);

        // "empty" means no refresh reply is pending.
        getRefreshValues = "empty";
        // Without extras, bOneId, categoryid and devicename stay null and the title falls back to
        // the app name.
        if (getIntent().getExtras() != null) {
            bOneId = getIntent().getExtras().getString("bOneId", "");
            categoryid = getIntent().getExtras().getString("categoryid", "");
            devicename = getIntent().getExtras().getString("devicename", "");

            String roomNameString = getIntent().getExtras().getString("roomName", "");
            roomName.setText(BOneCore.isStringNotEmpty(roomNameString) ? roomNameString : "");
        }

        try {
            // Audit type and serial number come from the cached status; SerialNumber is appended
            // to every request URL below.
            BOneJson deviceStatusJson = bOneDBHelper.getDeviceStatus(DBTableNames.getTableName("78ef41eb-dea8-4210-b6b0-dd2e81a42831"), bOneId);
            if (deviceStatusJson != null && deviceStatusJson.length() > 0) {
                mAuditType=deviceStatusJson.optString("auditor_type");
                SerialNumber=deviceStatusJson.optString("serial_number");
            }

            LtxtKWOne.setTypeface(null, Typeface.BOLD);
            LtxtKWTwo.setTypeface(null, Typeface.BOLD);
            LtxtKWThree.setTypeface(null, Typeface.BOLD);

            Loggers.error("boneId=====" + bOneId);

            mToolbarTitle.setText(BOneCore.isStringNotEmpty(devicename) ? devicename : getString(R.string.app_name));

            // The settings icon opens the history screen for this device and ends refresh mode, so
            // later replies route by the content description.
            toolbar.findViewById(R.id.imgSettings).setOnClickListener(v -> {
                Intent intent = new Intent(WattWatchersThreeView.this, HistoryWattWatchers.class);
                onRefreshClicked = false;

                intent.putExtra("auditType", mAuditType);
                intent.putExtra("devicename", devicename);
                intent.putExtra("boneId", bOneId);
                startActivity(intent);
            });

        } catch (Exception ex) {
            Loggers.error(TAG + "Error:-:" + ex.getMessage());
        }


        // Online, a progress dialog of up to 20 seconds covers the latest-status fetch, whose
        // result arrives in updateLatestStatus; offline, the cached record is shown directly.
        if (Utils.isNetworkAvailable(WattWatchersThreeView.this)) {
            messageProgressDialog.showProgress("please wait...",20000);
            new GetLatestStatus(this,bOneId,"78ef41eb-dea8-4210-b6b0-dd2e81a42831");
        } else {
            getStatusFromLocalDB();
        }
    }

    /**
     * Re-reads the switches and re-fetches whichever dataset is on screen. A TagKWvalues
     * description means the power-factor view is showing, so power factor is requested; otherwise
     * today's energy is. getRefreshValues records the choice for onResponse.
     */
    @OnClick(R.id.imgRefresh)
    public void OnRefreshClick() {
        onRefreshClicked=true;
        if (Utils.isNetworkAvailable(WattWatchersThreeView.this)) {
            messageProgressDialog.showProgress(getString(R.string.please_wait),6000);
            GetSwitchValues();
            Loggers.error("OnRefreshClick imgRefresh"+imgKwPf.getContentDescription().toString());
            if(imgKwPf.getContentDescription().toString().equals(getString(R.string.TagKWvalues)))
            {
                getRefreshValues="pfdata";
                getPowerFactorValues();
            }
            else
            {
                getRefreshValues="kwdata";
                getChannelDetails();
            }


        }else{
            // No request is made offline; the alert has only its OK button.
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.no_internet_alert));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);

        }
    }
    /**
     * Switches between the energy and power-factor views using cached values only, with no network
     * call. The heading and icon change first, the description is flipped, and updateUIFromDB then
     * draws the view the new description selects.
     */
    @OnClick(R.id.imgKwPf)
    public void OnImgkwpfClick()
    {
        Loggers.error("OnRefreshClick OnImgClick"+imgKwPf.getContentDescription().toString());


        if(imgKwPf.getContentDescription().toString().equals(getString(R.string.TagKWvalues)))
        {


            textConProd.setText(getResources().getString(R.string.txtHeadingKwPF));
            imgKwPf.setImageResource(R.drawable.icon_pf);
        }
        else
        {
            imgKwPf.setImageResource(R.drawable.icon_kw);
            textConProd.setText(getResources().getString(R.string.parameters));
        }

        imgKwPf.setContentDescription(imgKwPf.getContentDescription().toString().equals(getString(R.string.TagKWvalues))
                ? getString(R.string.TagPFvalues) : getString(R.string.TagKWvalues));
        updateUIFromDB();
        onRefreshClicked=false;
    }


    /**
     * Redraws one of two views from the cached status. A TagKWvalues description draws the
     * power-factor view: channel labels in the big text, "PF" per channel and "A : … V : …" in the
     * type rows. Any other description draws kWh values with channel types. Each branch sets the
     * description to match the view it drew.
     */
    @SuppressLint("SetTextI18n")
    private void updateUIFromDB()
    {
        BOneJson resultJson=  bOneDBHelper.getDeviceStatus(DBTableNames.getTableName(categoryid), bOneId);
        if( imgKwPf.getContentDescription().toString().equals(getString(R.string.TagKWvalues)))
        {
            LtxtKWOne.setText(channel1);
            LtxtKWTwo.setText(channel2);
            LtxtKWThree.setText(channel3);

            String powerFactorJson = resultJson.optString("power_factor_values");
            // With no cached power factor the method stops, leaving the labels already set and the
            // description as the caller left it.
            if (powerFactorJson.isEmpty()) {
                return;
            }
            // Stored as "0.98,0.95,1.00," with a trailing comma; String.split drops the trailing
            // empty entry, giving three values.
            String[] pfValues = powerFactorJson.split(",");

            Lchannel_one.setText("PF : " + pfValues[0]);
            Lchannel_two.setText("PF : " + pfValues[1]);
            Lchannel_three.setText("PF : " + pfValues[2]);

            String voltageJson = resultJson.optString("voltage_values");
            String[] voltageValue = voltageJson.split(",");

            String currentJson = resultJson.optString("current_values");
            String[] currentValue = currentJson.split(",");

            for (int i = 0; i <= 2; i++) {
                // Looks up LchType1..LchType3 by name, the same views as the bound LchType fields.
                int resID = getResources().getIdentifier("LchType" + (i + 1), "id", getPackageName());
                final TextView textView = findViewById(resID);
                textView.setText("A : " + currentValue[i] + " V : " + voltageValue[i]);
            }


            imgKwPf.setContentDescription(getString(R.string.TagKWvalues));


        }
        else
        {
            String kwhJson = resultJson.optString("real_time_graph_data");
            // With no cached energy string nothing is redrawn and the description is not updated.
            if (kwhJson.isEmpty()) {
                return;
            }
            // Cached by parseTodaysResponse as "a,b,c", one value per channel in channel order.
            String[] kwValue = kwhJson.split(",");

            LtxtKWOne.setText(kwValue[0]+getResources().getString(R.string.kwh));
            LtxtKWTwo.setText(kwValue[1]+getResources().getString(R.string.kwh));
            LtxtKWThree.setText(kwValue[2]+getResources().getString(R.string.kwh));
            updatingProductionOrConsumption(resultJson);
            Lchannel_one.setText(channel1);
            Lchannel_two.setText(channel2);
            Lchannel_three.setText(channel3);

            imgKwPf.setContentDescription(getString(R.string.TagPFvalues));
        }
    }

    /**
     * Labels each channel's type row from channelN_type in the given record: "0" shows consumption
     * and any other value shows production.
     */
    private void updatingProductionOrConsumption(BOneJson resultJson) {
        for (int i = 0; i <= 2; i++) {
            int resID = getResources().getIdentifier("LchType" + (i + 1), "id", getPackageName());
            final TextView textView = findViewById(resID);
            String dcType = resultJson.optString("channel" + (i + 1) + "_type");
            String typeText = dcType.equals("0") ? getString(R.string.consumption) : getString(R.string.production);
            textView.setText(typeText);
        }
    }

    /**
     * Requests the short-energy data for the device; the reply reaches onResponse through
     * DataReceivedListener.
     */
    private void getPowerFactorValues(){
        String url = "https://api.wattwatchers.com.au/v2/short-energy/" + SerialNumber;
        int fromTs = 0;
        new GetLongEnergyData(getApplicationContext(),WattWatchersThreeView.this).requestDataFromServer(fromTs, url);
    }

    /**
     * Asks for confirmation before toggling switch one; labels showing not-applicable ignore taps.
     * Cancel also closes any progress dialog still showing.
     */
    @OnClick(R.id.switchOne)
    public void ontxtSwtOne() {
        if (!switchOne.getText().toString().equals(getResources().getString(R.string.not_applicable_auditor))) {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.show_takes_time));
            messageAlertDialog.setCancelButtonListener("Cancel", v -> {
                messageAlertDialog.dismissAlert();
                messageProgressDialog.dismissProgress();
            });
            // OK only closes the alert until a GetSwitchValues response has set the other switches'
            // tags, which are parsed as ints. An ON label sends 0 and any other label sends 1.
            messageAlertDialog.setOkButtonListener("OK", v -> {
                if (switchTwo.getTag() == null || switchThree.getTag() == null) {
                    messageAlertDialog.dismissAlert();
                    return;
                }
                switchStatus = "s1";
                int switchStatus2 = Integer.parseInt(switchTwo.getTag().toString());
                int switchStatus3 = Integer.parseInt(switchThree.getTag().toString());
                if (switchOne.getText().toString().equals(getResources().getString(R.string.ON_text))) {
                    putSwitchValue(0, switchStatus2, switchStatus3);
                } else {
                    putSwitchValue(1, switchStatus2, switchStatus3);
                }
            });
        }
    }

    /**
     * Same confirmation flow for switch two: it needs the tags of switches one and three, and
     * sends 0 for switch two if it reads ON, else 1. With tags 1 and 0 and an OFF label, the call
     * is putSwitchValue(1, 1, 0).
     */
    @OnClick(R.id.switchTwo)
    public void ontxtSwtTwo() {
        if (!switchTwo.getText().toString().equals(getResources().getString(R.string.not_applicable_auditor))) {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.show_takes_time));
            messageAlertDialog.setCancelButtonListener("Cancel", v -> {
                messageAlertDialog.dismissAlert();
                messageProgressDialog.dismissProgress();
            });
            messageAlertDialog.setOkButtonListener("OK", v -> {
                if (switchOne.getTag() == null || switchThree.getTag() == null) {
                    messageAlertDialog.dismissAlert();
                    return;
                }
                switchStatus = "s2";
                int switchStatus1 = Integer.parseInt(switchOne.getTag().toString());
                int tag3 = Integer.parseInt(switchThree.getTag().toString());
                if (switchTwo.getText().toString().equals(getResources().getString(R.string.ON_text))) {
                    putSwitchValue(switchStatus1, 0, tag3);
                } else {
                    putSwitchValue(switchStatus1, 1, tag3);
                }
            });
        }
    }

    /**
     * Same confirmation flow for switch three, keeping the tags of switches one and two and
     * sending 0 if the label reads ON, else 1.
     */
    @OnClick(R.id.switchThree)
    public void ontxtSwtThree() {
        if (!switchThree.getText().toString().equals(getResources().getString(R.string.not_applicable_auditor))) {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.show_takes_time));
            messageAlertDialog.setCancelButtonListener("Cancel", v -> {
                messageAlertDialog.dismissAlert();
                messageProgressDialog.dismissProgress();
            });
            messageAlertDialog.setOkButtonListener("OK", v -> {
                if (switchOne.getTag() == null || switchTwo.getTag() == null) {
                    messageAlertDialog.dismissAlert();
                    return;
                }
                switchStatus = "s3";
                int switchStatus1 = Integer.parseInt(switchOne.getTag().toString());
                int switchStatus2 = Integer.parseInt(switchTwo.getTag().toString());
                if (switchThree.getText().toString().equals(getResources().getString(R.string.ON_text))) {
                    putSwitchValue(switchStatus1, switchStatus2, 0);
                } else {
                    putSwitchValue(switchStatus1, switchStatus2, 1);
                }
            });
        }
    }

    /**
     * Only one timer runs at a time, because any earlier one is cancelled first. After 30 seconds
     * with no tick work, onFinish re-reads the switches so the screen shows the state the device
     * has settled on.
     */
    private void startCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                GetSwitchValues();
            }
        }.start();
    }

    /**
     * Sends all three switch states in one PUT, such as {"switch_1":1,"switch_2":0,"switch_3":0}.
     * The progress dialog has no timeout; the error listener, the next switch read or
     * onSendEventSuccess closes it.
     */
    public void putSwitchValue(int swtStatus1, int swtStatus2, int swtStatus3) {

        messageProgressDialog.showProgress("Please wait...");
        putswitchValue = true;
        JSONObject jsonobject = null;
        try {
            jsonobject = new JSONObject().put("switch_1", swtStatus1).put("switch_2", swtStatus2).put("switch_3", swtStatus3);
            Loggers.error("jsonobject==" + jsonobject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        RequestQueue queue = requestQueue;
        String URL = "https://switch.vizigrid.com/v1/devices/" + SerialNumber;
        Loggers.error(TAG + " URL:-:" + URL);
        // The success listener only logs; the follow-up read is driven by the timer started in
        // parseNetworkResponse.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.PUT, URL, jsonobject ,
                response -> Loggers.error(TAG + " response :-:" + String.valueOf(response)),
                volleyError -> {
                    Loggers.error("volleyError" + String.valueOf(volleyError));
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Unable to change the switch state. Please try again.");
                    messageAlertDialog.setOkButtonListener("OK", v -> messageAlertDialog.dismissAlert());
                }) {
            @Override
            public Map<String, String> getHeaders() {
                String creds = "Bearer " + token;
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", creds);
                return headers;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                if (response != null) {
                    String responseString = String.valueOf(response.statusCode);
                    Loggers.error("responseString" + responseString);
                    if (responseString.equals("200")) {
                        runOnUiThread(WattWatchersThreeView.this::startCountDownTimer);
                    }
                }
                return super.parseNetworkResponse(response);
            }
        };
        queue.add(jsonObjReq);
    }

    /**
     * Requests today's energy at 5-minute granularity from local midnight. Milliseconds are not
     * cleared, but the integer division by 1000 drops them, so the start is a whole-second epoch
     * value.
     */
    public void getChannelDetails() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Loggers.error("Start day of the month:-:" + calendar.getTime());
        Loggers.error("Start day of the month seconds:-:" + calendar.getTimeInMillis()/1000);

        long seconds = calendar.getTimeInMillis()/1000;
        String url = "https://api.wattwatchers.com.au/v2/long-energy/" + SerialNumber + "?fromTs=" + seconds +"&granularity=5m";
        new GetLongEnergyData(getApplicationContext(),WattWatchersThreeView.this).requestDataFromServer(0, url);
    }

    @Override
    public void onResponse(String json, int pos) {

        if (onRefreshClicked)
        {
            Loggers.error("OnRefreshClick S onResponse" + getRefreshValues);
            if(getRefreshValues.equalsIgnoreCase("kwdata"))
            {
                parseTodaysResponse(json);
            }
            else if(getRefreshValues.equalsIgnoreCase("pfdata"))
            {
                parseKwPFResponse(json);
            }
            // Once reset to "empty", a further reply in refresh mode matches neither case and is
            // not parsed.
            getRefreshValues="empty";
        }
        else
        {
            Loggers.error("OnRefreshClick N onResponse" + imgKwPf.getContentDescription().toString());
            if (imgKwPf.getContentDescription().toString().equals(getString(R.string.TagKWvalues)))
            {
                parseTodaysResponse(json);
                if (!onRefreshClicked)
                {
                    imgKwPf.setContentDescription(getString(R.string.TagPFvalues));
                }
            }
            else if (imgKwPf.getContentDescription().toString().equals(getString(R.string.TagPFvalues)))
            {
                parseKwPFResponse(json);
                if (!onRefreshClicked)
                {
                    imgKwPf.setContentDescription(getString(R.string.TagKWvalues));
                }
            }
            getRefreshValues="empty";
        }
    }

    @SuppressLint("SetTextI18n")
    private void parseTodaysResponse(String json) {
        String step1 = null;
        String step2 = null;
        String step3 = null;
        StringBuilder kwValue = new StringBuilder();

        try {
            JSONObject objDCReadings;
            String kwValue1, kwValue2, kwValue3;
            com.ixsafen.admin.blazeandroid.model.BOneJson boneJson;

            ArrayList<JSONObject> listdata = new ArrayList<>();
            JSONArray jArray = new JSONArray(json);
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jsonObject = jArray.getJSONObject(i);
                listdata.add(jsonObject);
            }
            // An empty array makes this index -1; the JSONException is caught and the energy views
            // keep their old text.
            JSONObject lastItem = jArray.getJSONObject(jArray.length() - 1);
            JSONArray newJsonArray = lastItem.getJSONArray("eReal");

            kwValue1 = df2.format(BOneCore.convertJoulesTokWh(Math.abs(Long.valueOf(newJsonArray.get(0).toString()))));
            kwValue2 = df2.format(BOneCore.convertJoulesTokWh(Math.abs(Long.valueOf(newJsonArray.get(1).toString()))));
            kwValue3 = df2.format(BOneCore.convertJoulesTokWh(Math.abs(Long.valueOf(newJsonArray.get(2).toString()))));

            step1 = kwValue1;
            step2 = kwValue2;
            step3 = kwValue3;

            String kwHValue = step1 + "," + step2 + "," + step3;
            String[] eachRealData = {kwHValue};
            LtxtKWOne.setText(step1 + " " + getResources().getString(R.string.kwh));
            LtxtKWTwo.setText(step2 + " "+ getResources().getString(R.string.kwh));
            LtxtKWThree.setText(step3 + " "+ getResources().getString(R.string.kwh));

            for (String data : eachRealData) {
                kwValue.append(data);
            }
            objDCReadings = new JSONObject().put("real_time_graph_data", kwValue.toString());
            bOneDBHelper.insertDeviceStatus(DBTableNames.getTableName(categoryid), bOneId, objDCReadings);
            boneJson = bOneDBHelper.getDeviceStatus(DBTableNames.getTableName(categoryid), bOneId);
            Loggers.error("getvalues" + boneJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when parsing failed, so the channel types and labels are always redrawn.
        updatingProductionOrConsumption(localDBJson);
        Lchannel_one.setText(channel1);
        Lchannel_two.setText(channel2);
        Lchannel_three.setText(channel3);
    }

    @SuppressLint("SetTextI18n")
    public void parseKwPFResponse(String json) {
        int realData;
        int reactiveData;
        double pf = 0;
        com.ixsafen.admin.blazeandroid.model.BOneJson boneJson;
        JSONObject objDCReadings;

        StringBuilder powerFactorValue = new StringBuilder();
        StringBuilder currentValue = new StringBuilder();
        StringBuilder voltageValue = new StringBuilder();

        try{
            JSONArray jArray = new JSONArray(json);
            JSONObject lastItem = jArray.getJSONObject(jArray.length() - 1);
            JSONArray eRealArray = lastItem.getJSONArray("eReal");
            JSONArray eReactiveArray = lastItem.getJSONArray("eReactive");
            JSONArray voltageValueArray = lastItem.getJSONArray("vRMS");
            JSONArray currentValueArray = lastItem.getJSONArray("iRMS");

            for (int i = 0; i < eRealArray.length(); i++){
                realData = Integer.parseInt(eRealArray.get(i).toString());
                reactiveData = Integer.parseInt(eReactiveArray.get(i).toString());
                // power factor = real / sqrt(real^2 + reactive^2)
                pf = realData / Math.sqrt((Math.pow(realData,2)) + Math.pow(reactiveData,2));
                if (i == 0){
                    if (!isCallingPowerFactor) {
                        Lchannel_one.setText(getResources().getString(R.string.text_pf) + df2.format(pf));
                        LtxtKWOne.setText(channel1);
                    }
                    // Only the first three channels add to the power-factor list, each followed by
                    // a comma, giving "0.60,0.98,1.00,".
                    powerFactorValue.append("").append(df2.format(pf)).append(",");
                }

                if (i == 1){
                    if (!isCallingPowerFactor) {
                        Lchannel_two.setText(getResources().getString(R.string.text_pf) + df2.format(pf));
                        LtxtKWTwo.setText(channel2);
                    }
                    powerFactorValue.append("").append(df2.format(pf)).append(",");
                }

                if (i == 2){
                    if (!isCallingPowerFactor) {
                        Lchannel_three.setText(getResources().getString(R.string.text_pf) + df2.format(pf));
                        LtxtKWThree.setText(channel3);
                    }
                    powerFactorValue.append("").append(df2.format(pf)).append(",");
                }

                double vValue = Math.abs(Double.parseDouble(voltageValueArray.get(i).toString()));
                double cValue = Math.abs(Double.parseDouble(currentValueArray.get(i).toString()));

                int resID = getResources().getIdentifier("LchType" + (i + 1), "id", getPackageName());
                final TextView textView = findViewById(resID);
                if (!isCallingPowerFactor) {
                    textView.setText("A : " + df2.format(cValue) + " V : " + df2.format(vValue));
                }
                currentValue.append(df2.format(cValue));
                voltageValue.append(df2.format(vValue));

                // Current and voltage lists cover every channel in eRealArray and have a comma
                // between entries only, with none at the end.
                if (i != eRealArray.length() - 1){
                    currentValue.append(",");
                    voltageValue.append(",");
                }
            }

            // Each list is written with its own insert call into tableName, under the keys
            // updateUIFromDB reads back.
            objDCReadings = new JSONObject().put("power_factor_values", String.valueOf(powerFactorValue));
            bOneDBHelper.insertDeviceStatus(tableName,bOneId,objDCReadings);

            objDCReadings = new JSONObject().put("voltage_values", String.valueOf(voltageValue));
            bOneDBHelper.insertDeviceStatus(tableName,bOneId,objDCReadings);

            objDCReadings = new JSONObject().put("current_values", String.valueOf(currentValue));
            bOneDBHelper.insertDeviceStatus(tableName,bOneId,objDCReadings);
            boneJson = bOneDBHelper.getDeviceStatus(tableName, bOneId);
            Loggers.error("getvalues" + boneJson);

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        // On the initial load this chains into today's energy request after the power-factor
        // values are cached, so the two requests never overlap.
        if (isCallingPowerFactor) {
            isCallingPowerFactor = false;
            getChannelDetails();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Stops the pending switch re-read and cancels every queued request, then stops the queue, so
     * no reply arrives after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        requestQueue.cancelAll((RequestQueue.RequestFilter) request -> true);
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Offline path: caches the stored record in localDBJson and draws it; a missing record leaves
     * the screen unfilled.
     */
    public void getStatusFromLocalDB() {
        localDBJson = bOneDBHelper.getDeviceStatus(DBTableNames.getTableName(categoryid), bOneId);
        if (localDBJson != null) {
            updateLatestUI(localDBJson);
        }
    }

    /**
     * Stores the token for both switch requests, then reads the switch states at once.
     */
    public void onTokenCame(String str) {
        token = str;
        GetSwitchValues();
    }

    /**
     * Reads the three switch states. A switch with a configured name shows ON or OFF with an
     * integer tag; an unnamed one shows not-applicable with the raw value as its tag. It relies on
     * sw1..sw3 set by updateLatestUI, which also starts the token fetch, so the token never exists
     * before they do.
     */
    public void GetSwitchValues() {
        if (token == null) return;

        RequestQueue rq = requestQueue;
        String url = "https://switch.vizigrid.com/v1/devices/"+ SerialNumber;
        StringRequest strRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        messageProgressDialog.dismissProgress();
                        JSONObject swObj = new JSONObject(response);

                        if (swObj.has("switch_1")) {
                            if (!sw1.equals("")) {
                                updateUI(swObj.getString("switch_1"), switchOne, "has");
                            } else {
                                updateUI(swObj.getString("switch_1"), switchOne, "");
                            }
                        }

                        if (swObj.has("switch_2")) {
                            if (!sw2.equals("")) {
                                updateUI(swObj.getString("switch_2"), switchTwo, "has");
                            } else {
                                updateUI(swObj.getString("switch_2"), switchTwo, "");
                            }
                        }

                        if (swObj.has("switch_3")) {
                            if (!sw3.equals("")) {
                                updateUI(swObj.getString("switch_3"), switchThree, "has");
                            } else {
                                updateUI(swObj.getString("switch_3"), switchThree, "");
                            }
                        }

                        // The states are cached under switchN_status, the keys updateLatestUI
                        // reads on the next start.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("switch1_status", swObj.optString("switch_1"));
                        jsonObject.put("switch2_status", swObj.optString("switch_2"));
                        jsonObject.put("switch3_status", swObj.optString("switch_3"));

                        Loggers.error(TAG + " jsonObject:-:" + localDBJson);
                        bOneDBHelper.insertDeviceStatus(tableName, bOneId, jsonObject);
                        // After a PUT, only the toggled switch's new state is sent as an event;
                        // any switchStatus other than "s1" or "s2" is treated as switch three.
                        if (putswitchValue) {
                            putswitchValue = false;

                            JSONObject switchObject = new JSONObject();
                            if (switchStatus.equals("s1")) {
                                switchObject.put("switch1_status", swObj.optString("switch_1"));
                            } else if(switchStatus.equals("s2")){
                                switchObject.put("switch2_status", swObj.optString("switch_2"));
                            }else{
                                switchObject.put("switch3_status", swObj.optString("switch_3"));
                            }
                            Loggers.error("Set status to cloud set status for status to cloud");
                            new SendWattWatcherEventAsyncTask(WattWatchersThreeView.this, this,switchObject,bOneId).execute();
                        }
                    } catch (Exception e) {
                        Loggers.error(TAG+" SwitchStatus Ex:-:"+e.getMessage());
                    }
                }, error -> {
            messageProgressDialog.dismissProgress();
            Loggers.error("onErrorResponse" + error.getMessage());
        }) {
            @Override
            public Map<String, String> getHeaders() {
                String creds = "Bearer " + token;
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", creds);
                return headers;
            }
        };
        // Each attempt waits 10 seconds, with Volley's default retry count and backoff.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        rq.add(strRequest);
    }

    /**
     * An empty sensor argument marks an unconfigured switch. Otherwise "1" shows a green ON and
     * any other value a red OFF, and the tag holds 1 or 0 for the tap handlers to parse.
     */
    private void updateUI(String ss, TextView switchEveMin, String sensor) {
        if (sensor.equals("")) {
            switchEveMin.setTag(ss);
            switchEveMin.setBackgroundResource(R.drawable.circle_fill_gray);
            switchEveMin.setText(getResources().getString(R.string.not_applicable_auditor));
        } else {
            if (ss.equals("1")) {
                switchEveMin.setTag(1);
                switchEveMin.setBackgroundResource(R.drawable.circle_fill_green);
                switchEveMin.setText(getResources().getString(R.string.ON_text));
            } else {
                switchEveMin.setTag(0);
                switchEveMin.setBackgroundResource(R.drawable.circle_fill_red);
                switchEveMin.setText(getResources().getString(R.string.OFF_text));
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateLatestUI(JSONObject json) {
        if (json == null)
        {
            return;
        }
        try {
            imgKwPf.setImageResource(R.drawable.icon_pf);
            channel1 = json.optString("channel1");
            channel2 = json.optString("channel2");
            channel3 = json.optString("channel3");

            // optString returns an empty string for missing keys, so an absent name leads to the
            // not-applicable branch.
            sw1 = json.optString("switch1");
            sw2 = json.optString("switch2");
            sw3 = json.optString("switch3");
            String SwitchOneStatus = json.optString("switch1_status");
            String SwitchTwoStatus = json.optString("switch2_status");
            String SwitchThreeStatus = json.optString("switch3_status");

            if(sw1 != null && !sw1.equals(getResources().getString(R.string.not_applicable_auditor)) && !sw1.isEmpty()) {
                switch1Name.setText(sw1);
                // A switch shows on only when its cached status is exactly "1", ignoring case;
                // missing or other values show off.
                if (BOneCore.isStringNotEmpty(SwitchOneStatus) && SwitchOneStatus.equalsIgnoreCase("1")) {
                    switchOne.setText(R.string.on);
                    switchOne.setBackgroundResource(R.drawable.circle_fill_green);
                } else {
                    switchOne.setText(R.string.off);
                    switchOne.setBackgroundResource(R.drawable.circle_fill_red);
                }
            } else if (sw1.equals(getResources().getString(R.string.not_applicable_auditor)) || sw1.equals("")) {
                switch1Name.setText(getResources().getString(R.string.not_applicable_auditor));
                switchOne.setText(getResources().getString(R.string.not_applicable_auditor));
                switchOne.setBackgroundResource(R.drawable.circle_fill_gray);
            }

            if(sw2 != null && !sw2.isEmpty() && !sw2.equals(getResources().getString(R.string.not_applicable_auditor))) {
                switch2Name.setText(sw2);
                if (BOneCore.isStringNotEmpty(SwitchTwoStatus) && SwitchTwoStatus.equalsIgnoreCase("1")) {
                    switchTwo.setText(R.string.on);
                    switchTwo.setBackgroundResource(R.drawable.circle_fill_green);
                } else {
                    switchTwo.setText(R.string.off);
                    switchTwo.setBackgroundResource(R.drawable.circle_fill_red);
                }
            } else  if (sw2.equals(getResources().getString(R.string.not_applicable_auditor)) || sw2.equals("")) {
                switchTwo.setText(getResources().getString(R.string.not_applicable_auditor));
                switch2Name.setText(getResources().getString(R.string.not_applicable_auditor));
                switchTwo.setBackgroundResource(R.drawable.circle_fill_gray);
            }

            if(sw3 != null && !sw3.isEmpty() && !sw3.equals(getResources().getString(R.string.not_applicable_auditor))) {
                switch3Name.setText(sw3);
                if (BOneCore.isStringNotEmpty(SwitchThreeStatus) && SwitchThreeStatus.equalsIgnoreCase("1")) {
                    switchThree.setText(R.string.on);
                    switchThree.setBackgroundResource(R.drawable.circle_fill_green);
                } else {
                    switchThree.setText(R.string.off);
                    switchThree.setBackgroundResource(R.drawable.circle_fill_red);
                }
            } else  if (sw3.equals(getResources().getString(R.string.not_applicable_auditor)) || sw3.equals("")) {
                switchThree.setText(getResources().getString(R.string.not_applicable_auditor));
                switch3Name.setText(getResources().getString(R.string.not_applicable_auditor));
                switchThree.setBackgroundResource(R.drawable.circle_fill_gray);
            }

            Lchannel_one.setText(channel1);
            Lchannel_two.setText(channel2);
            Lchannel_three.setText(channel3);

            if (json.has("serial_number"))
            {
                tvSerialNo.setText("Serial No: " + json.optString("serial_number"));
            }
            // Both callers pass a BOneJson, so the cast holds; a ClassCastException would fall
            // into the catch below.
            updatingProductionOrConsumption((BOneJson) json);
            if(Utils.isNetworkAvailable(WattWatchersThreeView.this))
            {
                messageProgressDialog.showProgress("Please wait...", 10000);
                GetWattWatchersToken getWatchersToken = new GetWattWatchersToken(WattWatchersThreeView.this,"https://switch.vizigrid.com/v1/auth");
                getWatchersToken.execute();
                isCallingPowerFactor = true;
                getPowerFactorValues();
            }
            else
            {
                // Offline, the cached values stay on screen and only an OK button is offered.
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        finish();
        return  true;

    }

    @Override
    public void updateLatestStatus(JSONObject result, String pairkey) {
        Loggers.error("json object" + result);
        localDBJson = (BOneJson) result;

        if (localDBJson != null) {
            updateLatestUI(localDBJson);
        }
    }

    @Override
    public void onSendEventSuccess(String txnId, int statusCode) {
        Loggers.error(TAG+" onSendEventSuccess:-:"+txnId);
        messageProgressDialog.dismissProgress();
    }

    @Override
    public void failed(JSONObject result) {
        GetLatestStatusListener.super.failed(result);
    }
}
