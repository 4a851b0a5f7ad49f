/*
 * Shows one thermostat from the ecobee web API and lets the user change its mode and setpoints. On
 * creation it reads the thermostat id and cached state from the local database, then either
 * queries the API at once or first refreshes the access token, and a Handler polls again every 10
 * seconds. Each successful reply is parsed into ecoThermostat, and updateData redraws the screen
 * and sets isOnline and mode. The arrow, mode and range-bar handlers read isOnline and mode before
 * they send setHold or hvacMode requests, whose replies reach onChange. Temperatures travel as
 * tenths of a degree Fahrenheit and are converted for display into the unit kept in shared
 * preferences. On stop the latest state is saved locally and posted to the app's own service, and
 * polling pauses until onResume.
 */
package com.ixsafen.admin.blazeandroid.ecobee;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.asynctask.ChangeEcobeeParamsTask;
import com.ixsafen.admin.blazeandroid.asynctask.GetEcobeeDevices;
import com.ixsafen.admin.blazeandroid.asynctask.GetEcobeeTokenTask;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBThermostats;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.EcobeeThermostat;
import com.ixsafen.admin.blazeandroid.model.SetStatusEcoThermostatRequest;
import com.ixsafen.admin.blazeandroid.mydevices.ThermostatSettingsActivity;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.google.gson.Gson;

import java.util.Calendar;

import okhttp3.ResponseBody;

import org.florescu.android.rangeseekbar.RangeSeekBar;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EcobeeThermostatActivity extends FontActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCurTemp)
    TextView tvCurTemp;
    @BindView(R.id.ivTempState)
    ImageView ivTempState;
    @BindView(R.id.tvMainTemp)
    TextView tvMainTemp;
    @BindView(R.id.tvHeat)
    TextView tvHeat;
    @BindView(R.id.tvEco)
    TextView tvEco;
    @BindView(R.id.tvOff)
    TextView tvOff;
    @BindView(R.id.tvAuto)
    TextView tvAuto;
    @BindView(R.id.tvCool)
    TextView tvCool;
    @BindView(R.id.tvHumidity)
    TextView tvHumidity;
    @BindView(R.id.tvlastmodifiedtitle)
    TextView tvlastmodifiedtitle;
    @BindView(R.id.tvlastmodified)
    TextView tvlastmodified;
    @BindView(R.id.ivstatus)
    ImageView ivstatus;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.ivLeftArrow)
    ImageView ivLeftArrow;
    @BindView(R.id.ivRightArrow)
    ImageView ivRightArrow;
    @BindView(R.id.llFan)
    LinearLayout llFan;
    @BindView(R.id.rlAuto)
    RelativeLayout rlAuto;
    @BindView(R.id.llTempState)
    LinearLayout llTempState;
    @BindView(R.id.rlSchedule)
    RelativeLayout rlSchedule;
    /**
     * Ids and names come from the launching intent's extras. A missing key gives an empty string,
     * but with no extras at all the fields stay null.
     */
    private String deviceId;
    private String categoryid;
    private String bOneId;
    private String devicename;
    private String roomName;
    /**
     * Two-thumb bar shown only in auto mode. The lower thumb is the heat setpoint and the upper
     * thumb the cool setpoint, both in whole degrees of the display unit.
     */
    private RangeSeekBar seekBarInteger;
    private RangeSeekBar seekBarDouble;
    /**
     * The left arrow plays lefttoright on the target text and the right arrow plays righttoleft.
     */
    Animation lefttoright;
    Animation righttoleft;
    private String degreeSymbol;
    private MessageAlertDialog messageAlertDialog;

    private MessageProgressDialog messageProgressDialog;
    /**
     * Set only by updateData from the reply's connected flag. Until the first successful reply it
     * stays false, so every control shows the switch-on alert instead of sending.
     */
    private boolean isOnline = false;
    /**
     * Last known thermostat state. It is loaded from the database at start, replaced by a new
     * object on each successful reply, and saved and posted in onStop.
     */
    private EcobeeThermostat ecoThermostat;
    /**
     * Thermostat identifier sent as selectionMatch in every request built here.
     */
    private String ecoId;
    /**
     * The single setpoint shown in cool or heat mode, in whole degrees of the display unit. The
     * arrows step it by one and updateData overwrites it from each reply.
     */
    private int targetTemp = 0;
    /**
     * Display unit. "F" in any case means Fahrenheit; any other value, including null after the
     * settings screen returns, means Celsius.
     */
    private String thermtemp;
    /**
     * sp holds the ecobee tokens, token time, code and pin. sharedPreferences holds the unit.
     */
    SharedPreferences sp;
    SharedPreferences sharedPreferences;
    /**
     * updateData copies cool, heat or auto into this field from a reply, and each mode button sets
     * it before sending. onChange and the arrow handlers branch on it.
     */
    private String mode;
    private int afterChangeTemp;
    /**
     * Created with the activity on the main thread, so backgroungTask runs there and only starts a
     * network task before rescheduling itself.
     */
    Handler handler = new Handler();
    private DBThermostats dbThermostats;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecobee_thermostat);

        // Each extra is read separately, so one missing key does not affect the others.
        if (getIntent().getExtras() != null) {
            deviceId = getIntent().getExtras().getString("deviceId", "");
            categoryid = getIntent().getExtras().getString("categoryid", "");
            bOneId = getIntent().getExtras().getString("bOneId", "");
            devicename = getIntent().getExtras().getString("devicename", "");
            roomName = getIntent().getExtras().getString("roomName", "");

        }

        seekBarInteger = findViewById(R.id.seekbar);
        seekBarDouble = findViewById(R.id.seekbarDouble);
        // The second bar is hidden at creation and never shown again in this class.
        seekBarDouble.setVisibility(View.GONE);
        lefttoright = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_slide_in_from_left);
        righttoleft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_slide_in_from_right);
        degreeSymbol = (char) 0x00B0 + "";
        messageAlertDialog = new MessageAlertDialog(this);
        messageProgressDialog = new MessageProgressDialog(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        ImageView imgSettings = toolbar.findViewById(R.id.imgSettings);
        txtTitle.setText(devicename);
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        txtTitle.setTypeface(type);
        // Opens the settings screen with request code 0. onActivityResult matches that code to
        // re-read the unit and restart polling.
        imgSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intDeviceSettings = new Intent(EcobeeThermostatActivity.this, ThermostatSettingsActivity.class);
                intDeviceSettings.putExtra("bOneId", bOneId);
                intDeviceSettings.putExtra("devicename", devicename);
                intDeviceSettings.putExtra("NotifyMe", false);
                intDeviceSettings.putExtra("DeviceId", deviceId);
                intDeviceSettings.putExtra("CategoryId", categoryid);
               startActivityForResult(intDeviceSettings,0);
            }
        });
        // The action bar title is blanked so that only txtTitle shows the device name. The home
        // arrow reaches onOptionsItemSelected, which closes the screen.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Must come after setContentView and before any bound field is used; the typeface calls
        // below rely on it.
        ButterKnife.bind(this);
        tvTitle.setTypeface(type);
        tvStatus.setTypeface(type);
        tvCurTemp.setTypeface(type);
        tvMainTemp.setTypeface(type);
        tvOff.setTypeface(type);
        tvCool.setTypeface(type);
        tvAuto.setTypeface(type);
        tvHeat.setTypeface(type);
        tvEco.setTypeface(type);
        tvHumidity.setTypeface(type);
        tvlastmodified.setTypeface(type);
        tvlastmodifiedtitle.setTypeface(type);

        // The fan row and the eco button are hidden here and never made visible elsewhere in this
        // class.
        llFan.setVisibility(View.GONE);
        tvEco.setVisibility(View.GONE);
        sharedPreferences = getSharedPreferences("BoneData", MODE_PRIVATE);
        sp = getSharedPreferences("ecobeepref", MODE_PRIVATE);
        // With no stored choice the unit defaults to Celsius.
        thermtemp = sharedPreferences.getString("thermostattemp", "C");
        dbThermostats = new DBThermostats();
        // The loop keeps the first column of the last row, so with several rows the last one wins,
        // and with none ecoId stays null.
        Cursor deviceIdData = dbThermostats.getEcoDeviceId(bOneId);
        if(deviceIdData.moveToFirst()){
            do{
                ecoId = deviceIdData.getString(0);
            }while(deviceIdData.moveToNext());
        }
        deviceIdData.close();
        // The token time is stored as a millisecond string. The default "0" makes diffMillis equal
        // the whole current time, far over an hour, so a first launch takes the refresh branch.
        String ecolastTokenRecevied = sp.getString("ecobeeprefacctokentime", "0");
        long currentMillis = Calendar.getInstance().getTimeInMillis();
        long lastmillis = Long.parseLong(ecolastTokenRecevied);
        // For example, a token saved 30 minutes ago gives 1,800,000 ms and the query runs
        // directly. At 61 minutes it gives 3,660,000 ms and the token is refreshed first.
        long diffMillis = currentMillis - lastmillis;
        // The dialog is dismissed in onResponseCame or onChange, once a response arrives.
        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        // The access token is reused for an hour, after that it is refreshed first
        if (diffMillis != 0 && diffMillis < 3600000) {
            // The settings and runtime blocks requested here carry every field onResponseCame
            // reads: hvacMode, temperatures, humidity and the connected flag.
            JSONObject indValue = new JSONObject();
            try {
                JSONObject object = new JSONObject();
                object.put("includeAlerts", "true");
                object.put("selectionType", "thermostats");
                object.put("selectionMatch", ecoId);
                object.put("includeEvents", "true");
                object.put("includeSettings", "true");
                object.put("includeRuntime", "true");
                indValue.put("selection", object);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (BOneConnectivityManager.isInternetConnectionAvailable(EcobeeThermostatActivity.this)) {
                new GetEcobeeDevices(EcobeeThermostatActivity.this, indValue).execute();
            } else {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            }
        } else {
            if (BOneConnectivityManager.isInternetConnectionAvailable(EcobeeThermostatActivity.this)) {
                // Sends the stored refresh token to the token endpoint. onTokenCame builds the
                // same query as the branch above.
                new GetEcobeeTokenTask(EcobeeThermostatActivity.this, "https://api.ecobee.com/token?grant_type=refresh_token&code=", sp.getString("ecobeeprefreftoken", ""), "YOUR_ECOBEE_API_KEY").execute();
            } else {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            }
        }
        // Cached state from the last onStop. If there is none, an empty object is used; its null
        // hvacMode makes the arrow handlers do nothing until a reply arrives.
        dbThermostats = new DBThermostats();
        ecoThermostat = dbThermostats.getEcoThermoInfo(bOneId);
        if (ecoThermostat == null)
            ecoThermostat = new EcobeeThermostat();
        // Each change sends one setHold carrying both setpoints in tenths of a degree Fahrenheit:
        // the lower thumb as heatHoldTemp and the upper thumb as coolHoldTemp.
        seekBarInteger.setOnRangeSeekBarChangeListener((bar, minValue, maxValue) -> {
            ecoThermostat.getDeviceId();
            if (thermtemp != null && thermtemp.equalsIgnoreCase("F")) {
                JSONObject indValue = new JSONObject();
                // In Fahrenheit the thumb values are already degrees F. For example, 68 and 77 are
                // sent as 680 and 770.
                int maxtemp = (int) maxValue;
                int mintemp = (int) minValue;
                try {
                    JSONObject object = new JSONObject();
                    object.put("selectionType", "thermostats");
                    object.put("selectionMatch", ecoId);
                    JSONObject function = new JSONObject();
                    function.put("type", "setHold");
                    JSONObject params = new JSONObject();
                    params.put("holdType", "nextTransition");
                    params.put("heatHoldTemp", mintemp * 10);
                    params.put("coolHoldTemp", maxtemp * 10);
                    function.put("params", params);
                    JSONArray functions = new JSONArray();
                    functions.put(0, function);
                    indValue.put("selection", object);
                    indValue.put("functions", functions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (BOneConnectivityManager.isInternetConnectionAvailable(EcobeeThermostatActivity.this)) {
                    // The progress dialog opens only when a request is actually sent.
                    messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                    new ChangeEcobeeParamsTask(EcobeeThermostatActivity.this, indValue, "tempChange").execute();
                } else {
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                }
            } else {
                JSONObject indValue = new JSONObject();
                // In Celsius each thumb is converted to Fahrenheit and then truncated, not
                // rounded. For example, 20 gives 68.0 and 680, while 21 gives 69.8, then 69, then
                // 690.
                int maxtemp = (int) convertCelsiusToFahrenheit(((Number) maxValue).floatValue());
                int mintemp = (int) convertCelsiusToFahrenheit(((Number) minValue).floatValue());
                try {
                    JSONObject object = new JSONObject();
                    object.put("selectionType", "thermostats");
                    object.put("selectionMatch", ecoId);
                    JSONObject function = new JSONObject();
                    function.put("type", "setHold");
                    JSONObject params = new JSONObject();
                    params.put("holdType", "nextTransition");
                    params.put("heatHoldTemp", mintemp * 10);
                    params.put("coolHoldTemp", maxtemp * 10);
                    function.put("params", params);
                    JSONArray functions = new JSONArray();
                    functions.put(0, function);
                    indValue.put("selection", object);
                    indValue.put("functions", functions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (BOneConnectivityManager.isInternetConnectionAvailable(EcobeeThermostatActivity.this)) {
                    messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                    new ChangeEcobeeParamsTask(EcobeeThermostatActivity.this, indValue, "tempChange").execute();
                } else {
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                }
            }

        });

        // Posts the first poll 10 s from now. onResume, which follows onCreate, removes it and
        // posts it again, so only one poll is pending.
        runBackgroundtask();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 is the settings screen. The result code is not checked, so any return re-reads
        // the unit and restarts polling.
        if(requestCode == 0) {
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
            // A null default here means a missing unit now counts as Celsius rather than "C".
            thermtemp = sharedPreferences.getString("thermostattemp", null);
            // This builds a new Runnable. Because onActivityResult runs before onResume, the
            // Runnable that onResume removes and posts again is this new one. No query starts at
            // once, so the progress dialog stays until the reply to the first poll.
            runBackgroundtask();
        }
    }

    @OnClick(R.id.ivRightArrow)
    public void ivRightArrowClick() {
        if (ecoThermostat != null) {
            if (ecoThermostat.getHvacMode() != null && !ecoThermostat.getHvacMode().equals("off")) {
                if (isOnline) {
                    float foreachTemp;
                    // targetTemp is updated before the request so the new value shows at once. The
                    // next poll's updateData replaces it with the value from the reply.
                    afterChangeTemp = targetTemp;
                    afterChangeTemp = afterChangeTemp + 1;
                    targetTemp = afterChangeTemp;
                    if (thermtemp != null && thermtemp.equalsIgnoreCase("F")) {
                        // Fahrenheit example: 72 steps to 73, which is sent as 730.
                        foreachTemp = afterChangeTemp * 10;
                        tvMainTemp.startAnimation(righttoleft);
                        tvMainTemp.setText(afterChangeTemp + degreeSymbol + "F");
                    } else {
                        // Celsius example: 22 steps to 23, which is 73.4 °F and about 734 tenths.
                        // The value stays a float, so the fraction is sent as well.
                        foreachTemp = convertCelsiusToFahrenheit(afterChangeTemp) * 10;
                        tvMainTemp.startAnimation(righttoleft);
                        tvMainTemp.setText(afterChangeTemp + degreeSymbol + "C");
                    }
                    Loggers.error(foreachTemp + "");
                    JSONObject indValue = new JSONObject();
                    try {
                        JSONObject object = new JSONObject();
                        object.put("selectionType", "thermostats");
                        object.put("selectionMatch", ecoId);
                        JSONObject function = new JSONObject();
                        function.put("type", "setHold");
                        JSONObject params = new JSONObject();
                        params.put("holdType", "nextTransition");
                        // Only cool and heat add setpoints, and updateData and onChange show the
                        // arrows only in those two modes. The setpoint that is not being changed
                        // is sent back unchanged, as the tenths string from the last reply.
                        if (mode.equals("cool")) {
                            params.put("heatHoldTemp", ecoThermostat.getDesiredHeat());
                            params.put("coolHoldTemp", foreachTemp);
                        } else if (mode.equals("heat")) {
                            params.put("heatHoldTemp", foreachTemp);
                            params.put("coolHoldTemp", ecoThermostat.getDesiredCool());
                        }
                        function.put("params", params);
                        JSONArray functions = new JSONArray();
                        functions.put(0, function);
                        indValue.put("selection", object);
                        indValue.put("functions", functions);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (BOneConnectivityManager.isInternetConnectionAvailable(EcobeeThermostatActivity.this)) {
                        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                        new ChangeEcobeeParamsTask(EcobeeThermostatActivity.this, indValue, "tempChange").execute();
                    } else {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                    }
                } else {
                    // Shown when the last reply said the thermostat is not connected, or before
                    // any reply has arrived.
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.switch_on_device));
                }
            }

        }
    }

    @OnClick(R.id.ivLeftArrow)
    public void ivLeftArrowClick() {
        if (ecoThermostat != null) {
            if (ecoThermostat.getHvacMode() != null && !ecoThermostat.getHvacMode().equals("off")) {
                if (isOnline) {
                    float foreachTemp;
                    afterChangeTemp = targetTemp;
                    afterChangeTemp = afterChangeTemp - 1;
                    targetTemp = afterChangeTemp;
                    if (thermtemp != null && thermtemp.equalsIgnoreCase("F")) {
                        // Fahrenheit example: 72 steps to 71, which is sent as 710.
                        foreachTemp = afterChangeTemp * 10;
                        tvMainTemp.startAnimation(lefttoright);
                        tvMainTemp.setText(afterChangeTemp + degreeSymbol + "F");
                    } else {
                        tvMainTemp.startAnimation(lefttoright);
                        tvMainTemp.setText(afterChangeTemp + degreeSymbol + "C");
                        // Celsius example: 22 steps to 21, which is 69.8 °F and about 698 tenths.
                        foreachTemp = convertCelsiusToFahrenheit(afterChangeTemp) * 10;
                    }
                    Loggers.error(foreachTemp + "");
                    JSONObject indValue = new JSONObject();
                    try {
                        JSONObject object = new JSONObject();
                        object.put("selectionType", "thermostats");
                        object.put("selectionMatch", ecoId);
                        JSONObject function = new JSONObject();
                        function.put("type", "setHold");
                        JSONObject params = new JSONObject();
                        params.put("holdType", "nextTransition");
                        // As in the right-arrow handler, the other setpoint goes back as the last
                        // reply's string.
                        if (mode.equals("cool")) {
                            params.put("heatHoldTemp", ecoThermostat.getDesiredHeat());
                            params.put("coolHoldTemp", foreachTemp);
                        } else if (mode.equals("heat")) {
                            params.put("heatHoldTemp", foreachTemp);
                            params.put("coolHoldTemp", ecoThermostat.getDesiredCool());
                        }
                        function.put("params", params);
                        JSONArray functions = new JSONArray();
                        functions.put(0, function);
                        indValue.put("selection", object);
                        indValue.put("functions", functions);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (BOneConnectivityManager.isInternetConnectionAvailable(EcobeeThermostatActivity.this)) {
                        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                        new ChangeEcobeeParamsTask(EcobeeThermostatActivity.this, indValue, "tempChange").execute();
                    } else {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                    }
                } else {
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.switch_on_device));
                }
            }

        }
    }


    @OnClick(R.id.tvOff)
    public void tvOffClick() {
        if (isOnline) {
            mode = "off";
            JSONObject indValue = new JSONObject();
            try {
                JSONObject object = new JSONObject();
                object.put("selectionType", "thermostats");
                object.put("selectionMatch", ecoId);
                JSONObject function = new JSONObject();
                function.put("hvacMode", mode);
                JSONObject thermostat = new JSONObject();
                thermostat.put("settings", function);
                indValue.put("selection", object);
                indValue.put("thermostat", thermostat);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (BOneConnectivityManager.isInternetConnectionAvailable(EcobeeThermostatActivity.this)) {
                messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                // The "modeChange" tag makes onChange redraw the mode buttons and controls on
                // success.
                new ChangeEcobeeParamsTask(EcobeeThermostatActivity.this, indValue, "modeChange").execute();
            } else {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            }
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.switch_on_device));
        }
    }

    @OnClick(R.id.tvAuto)
    public void tvAutoClick() {
        if (isOnline) {
            mode = "auto";
            JSONObject indValue = new JSONObject();
            try {
                JSONObject object = new JSONObject();
                object.put("selectionType", "thermostats");
                object.put("selectionMatch", ecoId);
                JSONObject function = new JSONObject();
                function.put("hvacMode", mode);
                JSONObject thermostat = new JSONObject();
                thermostat.put("settings", function);
                indValue.put("selection", object);
                indValue.put("thermostat", thermostat);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (BOneConnectivityManager.isInternetConnectionAvailable(EcobeeThermostatActivity.this)) {
                messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                new ChangeEcobeeParamsTask(EcobeeThermostatActivity.this, indValue, "modeChange").execute();
            } else {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            }
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.switch_on_device));
        }
    }

    @OnClick(R.id.tvCool)
    public void tvCoolClick() {
        if (isOnline) {
            mode = "cool";
            JSONObject indValue = new JSONObject();
            try {
                JSONObject object = new JSONObject();
                object.put("selectionType", "thermostats");
                object.put("selectionMatch", ecoId);
                JSONObject function = new JSONObject();
                function.put("hvacMode", mode);
                JSONObject thermostat = new JSONObject();
                thermostat.put("settings", function);
                indValue.put("selection", object);
                indValue.put("thermostat", thermostat);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (BOneConnectivityManager.isInternetConnectionAvailable(EcobeeThermostatActivity.this)) {
                messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                new ChangeEcobeeParamsTask(EcobeeThermostatActivity.this, indValue, "modeChange").execute();
            } else {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            }
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.switch_on_device));
        }
    }

    @OnClick(R.id.tvHeat)
    public void tvHeatClick() {
        if (isOnline) {
            mode = "heat";
            JSONObject indValue = new JSONObject();
            try {
                JSONObject object = new JSONObject();
                object.put("selectionType", "thermostats");
                object.put("selectionMatch", ecoId);
                JSONObject function = new JSONObject();
                function.put("hvacMode", mode);
                JSONObject thermostat = new JSONObject();
                thermostat.put("settings", function);
                indValue.put("selection", object);
                indValue.put("thermostat", thermostat);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (BOneConnectivityManager.isInternetConnectionAvailable(EcobeeThermostatActivity.this)) {
                messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                new ChangeEcobeeParamsTask(EcobeeThermostatActivity.this, indValue, "modeChange").execute();
            } else {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            }
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.switch_on_device));
        }
    }


    /**
     * Redraws the screen from ecoThermostat, so each field it reads must already be set. The first
     * block picks the layout from hvacMode; the second fills the current temperature and the range
     * bar. The local mode shadows the field of the same name.
     */
    public void updateData() {
        messageProgressDialog.dismissProgress();
        // lastModified from the reply is converted to local time by Utils.
        tvlastmodified.setText(Utils.convertToLocalGMT(this,ecoThermostat.getLastModified(),"ecobee"));
        String mode = ecoThermostat.getHvacMode();
        tvHumidity.setText(ecoThermostat.getActualHumidity() + "%");
        // This is the only place isOnline changes, so every control's enabled check depends on the
        // latest reply.
        if (ecoThermostat.isConnected()) {
            tvStatus.setText(getResources().getString(R.string.Online_text));
            ivstatus.setBackgroundResource(R.drawable.online_dot);
            isOnline = true;
        } else {
            isOnline = false;
            tvStatus.setText(getResources().getString(R.string.Offline_text));
            ivstatus.setBackgroundResource(R.drawable.offlinedot);
        }
        // The header shows the room name looked up by bOneId, not the roomName extra.
        tvTitle.setText(bOneDBHelper.getDeviceRoomName(bOneId));
        Loggers.error(mode);
        if (mode.equals("cool")) {
            this.mode = "cool";
            if (thermtemp != null && thermtemp.equalsIgnoreCase("F")) {
                // Fahrenheit example: a desiredCool of "744" shows as 74 and becomes the arrow
                // baseline.
                targetTemp = gettingTemp(ecoThermostat.getDesiredCool());
                tvMainTemp.setText(targetTemp + degreeSymbol + "F");
            } else {
                // In Celsius the target is rounded. For example, "740" gives 74 F, then 23.33 C,
                // then 23.
                targetTemp = celsiusRound(convertFahrenheitToCelsius((Float.parseFloat(ecoThermostat.getDesiredCool()) / 10)));
                tvMainTemp.setText(targetTemp + degreeSymbol + "C");

            }
            ivLeftArrow.setVisibility(View.VISIBLE);
            ivRightArrow.setVisibility(View.VISIBLE);
            ivTempState.setVisibility(View.VISIBLE);
            llTempState.setVisibility(View.GONE);
            tvMainTemp.setVisibility(View.VISIBLE);
            seekBarInteger.setVisibility(View.GONE);
            ivLeftArrow.setBackgroundResource(R.drawable.arrowleft);
            ivRightArrow.setBackgroundResource(R.drawable.arrowright);
            tvHeat.setBackgroundResource(R.drawable.thermtempstatselbg);
            ivTempState.setImageResource(0);
            ivTempState.setImageResource(R.drawable.coolicon);
            tvCool.setBackgroundResource(R.drawable.thermtempstatselbg);
            tvOff.setBackgroundColor(Color.parseColor("#f6f7f9"));
            tvAuto.setBackgroundColor(Color.parseColor("#f6f7f9"));
            tvHeat.setBackgroundColor(Color.parseColor("#f6f7f9"));
        } else if (mode.equals("heat")) {
            this.mode = "heat";
            if (thermtemp != null && thermtemp.equalsIgnoreCase("F")) {
                // Same as the cool branch but based on desiredHeat. For example, "685" shows as
                // 69.
                targetTemp = gettingTemp(ecoThermostat.getDesiredHeat());
                tvMainTemp.setText(targetTemp + degreeSymbol + "F");
            } else {
                targetTemp = celsiusRound(convertFahrenheitToCelsius((Float.parseFloat(ecoThermostat.getDesiredHeat()) / 10)));
                tvMainTemp.setText(targetTemp + degreeSymbol + "C");

            }
            ivLeftArrow.setVisibility(View.VISIBLE);
            ivRightArrow.setVisibility(View.VISIBLE);
            ivTempState.setVisibility(View.VISIBLE);
            llTempState.setVisibility(View.GONE);
            tvMainTemp.setVisibility(View.VISIBLE);
            seekBarInteger.setVisibility(View.GONE);
            ivLeftArrow.setBackgroundResource(R.drawable.arrowleftcolor);
            ivRightArrow.setBackgroundResource(R.drawable.arrowrightcolor);
            tvHeat.setBackgroundResource(R.drawable.thermtempstatselbgred);
            ivTempState.setImageResource(0);
            ivTempState.setImageResource(R.drawable.heaticon);
            tvOff.setBackgroundColor(Color.parseColor("#f6f7f9"));
            tvAuto.setBackgroundColor(Color.parseColor("#f6f7f9"));
            tvCool.setBackgroundColor(Color.parseColor("#f6f7f9"));
        } else if (mode.equals("auto")) {
            this.mode = "auto";
            ivLeftArrow.setVisibility(View.GONE);
            ivRightArrow.setVisibility(View.GONE);
            ivTempState.setVisibility(View.GONE);
            llTempState.setVisibility(View.VISIBLE);
            tvMainTemp.setVisibility(View.GONE);
            seekBarInteger.setVisibility(View.VISIBLE);
            ivLeftArrow.setBackgroundResource(R.drawable.arrowleft);
            ivRightArrow.setBackgroundResource(R.drawable.arrowrightcolor);
            tvHeat.setBackgroundResource(R.drawable.thermtempstatselbg);
            tvAuto.setBackgroundResource(R.drawable.thermtempstatselbg);
            tvOff.setBackgroundColor(Color.parseColor("#f6f7f9"));
            tvCool.setBackgroundColor(Color.parseColor("#f6f7f9"));
            tvHeat.setBackgroundColor(Color.parseColor("#f6f7f9"));
        } else {
            if (thermtemp != null && thermtemp.equalsIgnoreCase("F")) {
                tvCurTemp.setText(gettingTemp(ecoThermostat.getActualTemperature()) + degreeSymbol + "F");
            } else {
                tvCurTemp.setText(celsiusRound(convertFahrenheitToCelsius((Float.parseFloat(ecoThermostat.getActualTemperature()) / 10))) + degreeSymbol + "C");
            }
            ivTempState.setVisibility(View.INVISIBLE);
            llTempState.setVisibility(View.INVISIBLE);
            tvMainTemp.setVisibility(View.VISIBLE);
            tvMainTemp.setText("Off");
            seekBarInteger.setVisibility(View.GONE);
            ivLeftArrow.setVisibility(View.GONE);
            ivRightArrow.setVisibility(View.GONE);
            tvOff.setBackgroundResource(R.drawable.thermtempstatselbg);
            tvAuto.setBackgroundColor(Color.parseColor("#f6f7f9"));
            tvCool.setBackgroundColor(Color.parseColor("#f6f7f9"));
            tvHeat.setBackgroundColor(Color.parseColor("#f6f7f9"));
        }


        // For every mode other than off, the current temperature and both range-bar setpoints are
        // filled, even while the bar is hidden. That way, switching to auto in onChange shows the
        // current values.
        if (mode.equals("off")) {
            ivLeftArrow.setVisibility(View.GONE);
            ivRightArrow.setVisibility(View.GONE);
            tvMainTemp.setText(getResources().getString(R.string.OFF_text));
        } else {
            if (thermtemp != null && thermtemp.equalsIgnoreCase("F")) {
                tvCurTemp.setText(gettingTemp(ecoThermostat.getActualTemperature()) + degreeSymbol + "F");
                // Fahrenheit range is 45 to 95. Both setpoints are rounded by gettingTemp; for
                // example, "685" and "745" give 69 and 75.
                seekBarInteger.setRangeValues(45, 95);
                seekBarInteger.setSelectedMinValue(gettingTemp(ecoThermostat.getDesiredHeat()));
                seekBarInteger.setSelectedMaxValue(gettingTemp(ecoThermostat.getDesiredCool()));
            } else {
                // The current temperature is rounded half up, as the targets are. For example,
                // "725" gives 22.5 C, which shows as 23.
                tvCurTemp.setText(celsiusRound(convertFahrenheitToCelsius((Float.parseFloat(ecoThermostat.getActualTemperature()) / 10))) + degreeSymbol + "C");

                // Celsius range is 8 to 35. For example, "680" gives 68 °F and 20 °C, and "770"
                // gives 77 °F and 25 °C.
                seekBarInteger.setRangeValues(8, 35);
                seekBarInteger.setSelectedMinValue(celsiusRound(convertFahrenheitToCelsius(Float.parseFloat(ecoThermostat.getDesiredHeat()) / 10)));
                seekBarInteger.setSelectedMaxValue(celsiusRound(convertFahrenheitToCelsius(Float.parseFloat(ecoThermostat.getDesiredCool()) / 10)));
            }
        }
    }

    // Converts a value in tenths of a degree to whole degrees, rounding half up
    public int gettingTemp(String temp) {
        // The value is truncated to an int before the tenths digit is tested. For example, "725"
        // has digit 5 and gives 72 + 1 = 73; "724" gives 72; and "724.9" is first cut to 724,
        // giving 72.
        double dobStatus = Double.parseDouble(temp);
        int temperature;
        if (((int) dobStatus) % 10 >= 5) {
            temperature = ((int) dobStatus / 10) + 1;
        } else {
            temperature = (int) dobStatus / 10;
        }
        return temperature;
    }

    /**
     * Sends the same thermostat query as onCreate's direct branch. It opens no new progress
     * dialog, so the one opened in onCreate stays until the reply.
     */
    public void onTokenCame(String responsejson) {
        JSONObject indValue = new JSONObject();
        try {
            JSONObject object = new JSONObject();
            object.put("includeAlerts", "true");
            object.put("selectionType", "thermostats");
            object.put("selectionMatch", ecoId);
            object.put("includeEvents", "true");
            object.put("includeSettings", "true");
            object.put("includeRuntime", "true");
            indValue.put("selection", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (BOneConnectivityManager.isInternetConnectionAvailable(EcobeeThermostatActivity.this)) {
            new GetEcobeeDevices(EcobeeThermostatActivity.this, indValue).execute();
        } else {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
        }
    }

    /**
     * Holds the current polling Runnable. runBackgroundtask replaces it, and onStop and onResume
     * remove whichever one is stored here.
     */
    public Runnable backgroungTask;

    // Polls the thermostat state every 10 seconds
    public void runBackgroundtask() {
        // A new Runnable is created on each call, so any earlier one must already be removed;
        // onStop and onResume remove only the one in the field.
        backgroungTask = new Runnable() {
            @Override
            public void run() {
                JSONObject indValue = new JSONObject();
                try {
                    JSONObject object = new JSONObject();
                    object.put("includeAlerts", "true");
                    object.put("selectionType", "thermostats");
                    object.put("selectionMatch", ecoId);
                    object.put("includeEvents", "true");
                    object.put("includeSettings", "true");
                    object.put("includeRuntime", "true");
                    indValue.put("selection", object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The poll checks no connectivity and shows no progress dialog, so a failed poll
                // is silent.
                new GetEcobeeDevices(EcobeeThermostatActivity.this, indValue).execute();
                // Reschedules itself right after starting the query, so polls keep a fixed
                // 10-second rhythm however long a reply takes.
                handler.postDelayed(this, 10000);
            }
        };
        handler.postDelayed(backgroungTask, 10000);
    }

    public void onResponseCame(String thermoData) {
        // The dialog is dismissed first so that it closes even when the status is an error or
        // parsing fails.
        messageProgressDialog.dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(thermoData);
            JSONObject status = jsonObject.getJSONObject("status");
            // Status code "0" is success. Any other code, for example an expired access token,
            // shows the server's message. That, or a missing key, leaves ecoThermostat and the
            // screen's values unchanged.
            if (status.getString("code").equalsIgnoreCase("0")) {
                // The new state merges the reply with stored tokens, code, pin and the names from
                // the intent; setStatus later posts the whole object.
                ecoThermostat = new EcobeeThermostat();
                ecoThermostat.setAccess_token(sp.getString("ecobeeprefacctoken", ""));
                ecoThermostat.setApi_key("YOUR_ECOBEE_API_KEY");
                ecoThermostat.setRefresh_token(sp.getString("ecobeeprefreftoken", ""));
                ecoThermostat.setEcobeecode(sp.getString("ecobeeprefcode", ""));
                ecoThermostat.setEcobeePin(sp.getString("ecobeeprefpin", ""));
                ecoThermostat.setRoom_name(roomName);
                ecoThermostat.setUser_def_name(devicename);
                ecoThermostat.setIdentifier(ecoId);
                ecoThermostat.setType(categoryid);
                JSONArray array = jsonObject.getJSONArray("thermostatList");
                // Only the first list entry is read, since the query selects a single thermostat
                // identifier.
                JSONObject newEJsonObject = (JSONObject) array.get(0);
                ecoThermostat.setDeviceId(newEJsonObject.getString("identifier"));
                ecoThermostat.setLastModified(newEJsonObject.getString("lastModified"));
                ecoThermostat.setDevice_name(newEJsonObject.getString("name"));
                // The runtime block gives the connected flag, humidity, and the current and
                // desired temperatures as tenths-of-Fahrenheit strings, which updateData converts.
                ecoThermostat.setConnected(newEJsonObject.getJSONObject("runtime").getBoolean("connected"));
                ecoThermostat.setActualHumidity(newEJsonObject.getJSONObject("runtime").getString("actualHumidity"));
                ecoThermostat.setActualTemperature(newEJsonObject.getJSONObject("runtime").getString("actualTemperature"));
                ecoThermostat.setHvacMode(newEJsonObject.getJSONObject("settings").getString("hvacMode"));
                ecoThermostat.setDesiredCool(newEJsonObject.getJSONObject("runtime").getString("desiredCool"));
                ecoThermostat.setDesiredHeat(newEJsonObject.getJSONObject("runtime").getString("desiredHeat"));
                // Called only after every field above is set, because updateData parses the
                // temperatures and hvacMode.
                updateData();
            } else {
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), status.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a reply to a setHold or hvacMode request. A successful "tempChange" leaves the
     * screen as it is, since the arrows or range bar already show the new value. A successful
     * "modeChange" redraws the controls from the field mode without touching temperatures, which
     * the next poll fills in.
     */
    public void onChange(String poststatus, String calltype) {
        messageProgressDialog.dismissProgress();

        try {
            JSONObject jsonObject = new JSONObject(poststatus);
            JSONObject status = jsonObject.getJSONObject("status");
            if (status.getString("code").equalsIgnoreCase("0")) {
                if (calltype.equals("tempChange")) {

                } else {
                    // Each branch matches the layout updateData gives that mode, so a poll reply
                    // and a mode change draw the same screen.
                    if (mode.equalsIgnoreCase("off")) {
                        seekBarInteger.setVisibility(View.GONE);
                        ivTempState.setVisibility(View.INVISIBLE);
                        llTempState.setVisibility(View.INVISIBLE);
                        tvMainTemp.setVisibility(View.VISIBLE);
                        tvMainTemp.setText("Off");
                        ivLeftArrow.setVisibility(View.GONE);
                        ivRightArrow.setVisibility(View.GONE);
                        tvOff.setBackgroundResource(R.drawable.thermtempstatselbg);
                        tvAuto.setBackgroundColor(Color.parseColor("#f6f7f9"));
                        tvCool.setBackgroundColor(Color.parseColor("#f6f7f9"));
                        tvHeat.setBackgroundColor(Color.parseColor("#f6f7f9"));
                    } else if (mode.equalsIgnoreCase("heat")) {
                        seekBarInteger.setVisibility(View.GONE);
                        ivTempState.setVisibility(View.VISIBLE);
                        llTempState.setVisibility(View.GONE);
                        ivTempState.setImageResource(R.drawable.heaticon);
                        ivLeftArrow.setVisibility(View.VISIBLE);
                        ivRightArrow.setVisibility(View.VISIBLE);
                        tvMainTemp.setVisibility(View.VISIBLE);
                        tvHeat.setBackgroundResource(R.drawable.thermtempstatselbgred);
                        ivLeftArrow.setBackgroundResource(R.drawable.arrowleftcolor);
                        ivRightArrow.setBackgroundResource(R.drawable.arrowrightcolor);
                        tvOff.setBackgroundColor(Color.parseColor("#f6f7f9"));
                        tvAuto.setBackgroundColor(Color.parseColor("#f6f7f9"));
                        tvCool.setBackgroundColor(Color.parseColor("#f6f7f9"));
                    } else if (mode.equalsIgnoreCase("cool")) {
                        seekBarInteger.setVisibility(View.GONE);
                        ivTempState.setVisibility(View.VISIBLE);
                        llTempState.setVisibility(View.GONE);
                        ivTempState.setImageResource(R.drawable.coolicon);
                        ivLeftArrow.setVisibility(View.VISIBLE);
                        ivRightArrow.setVisibility(View.VISIBLE);
                        tvMainTemp.setVisibility(View.VISIBLE);
                        tvCool.setBackgroundResource(R.drawable.thermtempstatselbg);
                        ivLeftArrow.setBackgroundResource(R.drawable.arrowleft);
                        ivRightArrow.setBackgroundResource(R.drawable.arrowright);
                        tvOff.setBackgroundColor(Color.parseColor("#f6f7f9"));
                        tvAuto.setBackgroundColor(Color.parseColor("#f6f7f9"));
                        tvHeat.setBackgroundColor(Color.parseColor("#f6f7f9"));
                    } else if (mode.equalsIgnoreCase("auto")) {
                        seekBarInteger.setVisibility(View.VISIBLE);
                        ivTempState.setVisibility(View.GONE);
                        llTempState.setVisibility(View.VISIBLE);
                        ivLeftArrow.setVisibility(View.GONE);
                        ivRightArrow.setVisibility(View.GONE);
                        tvMainTemp.setVisibility(View.GONE);
                        tvAuto.setBackgroundResource(R.drawable.thermtempstatselbg);
                        tvOff.setBackgroundColor(Color.parseColor("#f6f7f9"));
                        tvCool.setBackgroundColor(Color.parseColor("#f6f7f9"));
                        tvHeat.setBackgroundColor(Color.parseColor("#f6f7f9"));
                    }
                }

            } else {
                // A non-zero code shows the server's message, and the screen keeps the optimistic
                // value until the next poll replaces it.
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), (status.getString("message")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        dbThermostats.insertEcoThemoInfo(bOneId, ecoThermostat);
        setStatus(bOneId);
        handler.removeCallbacks(backgroungTask);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling stopped in onStop starts again; a poll already posted is replaced, not doubled.
        handler.removeCallbacks(backgroungTask);
        handler.postDelayed(backgroungTask, 10000);
    }

    /**
     * Builds the request from the PostDefaults JSON through Gson, adds the device id, and attaches
     * ecoThermostat with the current stored tokens. The call is queued asynchronously and its
     * result is only logged, so onStop does not wait for it.
     */
    private void setStatus(String bOneId) {
        Gson gson = new Gson();
        BOneServiceApi bOneServiceApi;
        RetrofitBuilder retrofitBuilder;
        Call<ResponseBody> call;
        SetStatusEcoThermostatRequest setStatusEcoThermostatRequest;
        retrofitBuilder = new RetrofitBuilder(this);
        bOneServiceApi = retrofitBuilder.getBuilder().create(BOneServiceApi.class);
        setStatusEcoThermostatRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusEcoThermostatRequest.class);
        setStatusEcoThermostatRequest.setDeviceBOneId(bOneId);
        // The tokens are re-read here because a refresh may have stored new ones after the last
        // reply built ecoThermostat.
        ecoThermostat.setAccess_token(sp.getString("ecobeeprefacctoken", ""));
        ecoThermostat.setRefresh_token(sp.getString("ecobeeprefreftoken", ""));
        setStatusEcoThermostatRequest.setReqObject(ecoThermostat);
        call = bOneServiceApi.setEcoThemoStatus(setStatusEcoThermostatRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Loggers.error("onResponse==ok==" + new JsonPosts().inputStreamToJson(response).toString());

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("onResponse==fail");
            }
        });
    }

    /**
     * For example, 20 gives 20 × 9 / 5 + 32 = 68.0.
     */
    private float convertCelsiusToFahrenheit(float value) {
        return (value * 9) / 5 + 32.0f;
    }

    /**
     * For example, 74 gives 5 × 42 / 9 ≈ 23.33.
     */
    private float convertFahrenheitToCelsius(float value) {
        return 5 * (value - 32) / 9;
    }

    // Rounds to the nearest whole degree, half up
    public int celsiusRound(float value) {
        int status;
        // Only the first decimal digit decides. For example, 22.5 gives 225 and digit 5, so the
        // result is 23; 22.46 gives 224, so the result is 22; and 22.49 also rounds down to 22.
        int dob = (int) (value * 10);
        if (dob % 10 >= 5) {
            status = ((int) value) + 1;
        } else {
            status = (int) value;
        }

        return status;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
