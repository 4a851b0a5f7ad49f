/*
 * Shows and controls a thermostat for three device categories chosen by the inherited categoryid.
 * Two categories, 91ca8478 and 247e38e0, share whole-degree set points with off, heat, cool, auto
 * and fan controls; af9a26be instead takes half-degree Celsius set points from 4 to 28. Commands
 * go over the hub's TCP link through BOneControlCommands.ZwaveThermostatControl, and fall back to
 * cloud events when the hub link is down. The inherited statusObj is the shared state: click
 * handlers, TCP replies (onResponse) and cloud results (updateLatestStatus) write into it, and the
 * refresh methods repaint the screen from it. Most mode and fan commands are followed two seconds
 * later by a TCP poll, so the device's reply updates the screen.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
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
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatus;
import com.ixsafen.admin.blazeandroid.asynctask.GetOutSideTemp;
import com.ixsafen.admin.blazeandroid.asynctask.SendEventAsyncTask;
import com.ixsafen.admin.blazeandroid.asynctask.SendTemperatureEventAsyncTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.interfaces.GetOutsideTempListener;
import com.ixsafen.admin.blazeandroid.interfaces.SendEventTaskListener;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.mydevices.BaseStatusActivity;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneControlCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.utility.OnCompleteListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes part in three callback flows: TCP replies arrive in onResponse, fetched cloud status in
 * updateLatestStatus, and the outside temperature in getOutsideCurrentTemp.
 */
public class ZwaveThermostatActivity extends BaseStatusActivity implements BOneTCPClient.ConnectionListener,
        SendEventTaskListener,GetLatestStatusListener,GetOutsideTempListener {

    private static final String TAG = ZwaveThermostatActivity.class.getSimpleName();
    /**
     * layoutMain holds the whole-degree controls and layoutMain2 holds the half-degree controls of
     * category af9a26be; onCreate makes exactly one of them visible.
     */
    @BindView(R.id.layoutMain)
    RelativeLayout layoutMain;
    @BindView(R.id.layoutMain2)
    RelativeLayout layoutMain2;
    @BindView(R.id.txtCurTemp)
    TextView txtCurTemp;
    @BindView(R.id.txtOutTemp)
    TextView txtOutTemp;
    @BindView(R.id.btnPower)
    ImageView btnPower;
    @BindView(R.id.btnAuto)
    ImageView btnAuto;
    @BindView(R.id.btnHeat)
    ImageView btnHeat;
    @BindView(R.id.btnCool)
    ImageView btnCool;
    @BindView(R.id.btnFanOn)
    ImageView btnFanOn;
    @BindView(R.id.btnFanAuto)
    ImageView btnFanAuto;
    @BindView(R.id.ivTempState)
    ImageView ivTempState;
    @BindView(R.id.ivLeftArrow)
    ImageView ivLeftArrow;
    @BindView(R.id.ivRightArrow)
    ImageView ivRightArrow;
    @BindView(R.id.ivTempState2)
    ImageView ivTempState2;
    @BindView(R.id.ivLeftArrow2)
    ImageView ivLeftArrow2;
    @BindView(R.id.ivRightArrow2)
    ImageView ivRightArrow2;

    @BindView(R.id.txtSetTemp)
    TextView txtSetTemp;
    @BindView(R.id.txtSetTemp2)
    TextView txtSetTemp2;
    @BindView(R.id.tvMainTemp)
    TextView tvMainTemp;
    @BindView(R.id.tvMainTemp2)
    TextView tvMainTemp2;
    @BindView(R.id.llTempState)
    LinearLayout llTempState;
    /**
     * Shows userModifiedTemp, the half-degree set point the user last chose, which can differ from
     * the set point the device reports.
     */
    @BindView(R.id.modifiedTxt)
    TextView txtModifiedTemp;
    /**
     * Filled only for category af9a26be, by updateBatteryStatus.
     */
    @BindView(R.id.txtBattery)
    TextView txtBatterStatus;
    /**
     * Whole-degree set point that the arrow handlers compute by parsing set_temperature and
     * stepping it by one before they send it.
     */
    private int targetTemp;
    /**
     * df ("###.00") always prints two decimals and drops a zero integer part, so 0.5 prints as
     * ".50" and 0 as ".00"; df2 ("###.0") prints one decimal, so 22.25 prints as "22.2" with the
     * default HALF_EVEN rounding.
     */
    private DecimalFormat df,df2;
    private BOneControlCommands bOneControlCommands;
    private MessageProgressDialog loading;
    private MessageAlertDialog messageAlertDialog;
    @BindView(R.id.txtEventTime)
    TextView txtEventTime;
    @BindView(R.id.txtSensorLocation)
    TextView txtSensorLocation;
    @BindView(R.id.txtCurTempInfo)
    TextView txtCurTempInfo;
    @BindView(R.id.txtOutTempInfo)
    TextView txtOutTempInfo;
    /**
     * Persisted under "userModifiedTemp" in the "BoneData" preferences by the half-degree arrows
     * and read back in onCreate, so the chosen value survives restarts.
     */
    private float userModifiedTemp = 0.0f;
    /**
     * targetTemp2 is the working half-degree value that the arrows step; targetTemp1 keeps the
     * last device set point accepted by setTempValue, and the arrows write it back as
     * set_temperature.
     */
    private float targetTemp2,targetTemp1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ct100_thermostat);

        ButterKnife.bind(this);
        df = new DecimalFormat("###.00");
        df2 = new DecimalFormat("###.0");

        // Category af9a26be swaps in the half-degree layout and paints placeholder text until a
        // status refresh replaces it.
        if (categoryid.equalsIgnoreCase("af9a26be-7e7a-4053-af74-6af57f611fe6")) {
            layoutMain.setVisibility(View.GONE);
            layoutMain2.setVisibility(View.VISIBLE);

            SharedPreferences familyDatapref = getSharedPreferences("BoneData", MODE_PRIVATE);
            // Falls back to 21.0 when no value has been saved yet.
            userModifiedTemp = familyDatapref.getFloat("userModifiedTemp",21.0f);

            String tempText = "";
            String tempText2 = "";
            try {
                //set_temperature,modified_set_temperature
                if (tempType.equalsIgnoreCase("F")) {
                    double temp2 = BOneCore.celsiusToFahrenheit(21.0);
                    tempText = String.valueOf(df.format(temp2));
                    tempText = tempText + getResources().getString(R.string.degree_sign) + "F";

                    tempText2 =  String.valueOf(BOneCore.celsiusToFahrenheit(userModifiedTemp));
                    tempText2 = tempText2 + getResources().getString(R.string.degree_sign) + "F";

                } else {
                    tempText = "21.0" + getResources().getString(R.string.degree_sign) + "C";
                    tempText2 = userModifiedTemp + getResources().getString(R.string.degree_sign) + "C";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvMainTemp2.setText(tempText);
            txtModifiedTemp.setText(tempText2);
        } else {
            layoutMain2.setVisibility(View.GONE);
            layoutMain.setVisibility(View.VISIBLE);
        }


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        TextView mTitle = (TextView)toolbar.findViewById(R.id.txtTitle);
        mTitle.setText(devicename);
        Typeface typeface = BOneCore.getAppDefaultFont(getApplicationContext());
        mTitle.setTypeface(typeface);
        mTitle.setText(devicename);
        loading = new MessageProgressDialog(this);
        messageAlertDialog = new MessageAlertDialog(this);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        bOneControlCommands = new BOneControlCommands();
        // Registers this activity with the inherited TCP client so that hub replies reach
        // onResponse.
        bOneTCPClient.setConnectionListener(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tvMainTemp.setTypeface(typeface, Typeface.BOLD);
        if (categoryid.equalsIgnoreCase("af9a26be-7e7a-4053-af74-6af57f611fe6")) {
            tvMainTemp2.setTypeface(typeface, Typeface.BOLD);
            txtModifiedTemp.setTypeface(typeface, Typeface.BOLD);
            txtBatterStatus.setTypeface(typeface, Typeface.BOLD);
        }

        // Starts in the OFF look, with the arrows hidden; onResume repaints it from statusObj.
        ivTempState.setVisibility(View.INVISIBLE);
        llTempState.setVisibility(View.INVISIBLE);
        tvMainTemp.setVisibility(View.VISIBLE);
        tvMainTemp.setText(R.string.off);
        ivLeftArrow.setVisibility(View.GONE);
        ivRightArrow.setVisibility(View.GONE);

        txtCurTempInfo.setTypeface(typeface);
        txtOutTemp.setTypeface(typeface, Typeface.BOLD);
        txtOutTempInfo.setTypeface(typeface);

        txtCurTemp.setTypeface(typeface, Typeface.BOLD);
        txtSensorLocation.setTypeface(typeface);
        txtSensorLocation.setText(roomName);
        // Starts the outside-temperature fetch with this activity as listener; the value comes
        // back through getOutsideCurrentTemp.
        new GetOutSideTemp(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Defaults that hold when categoryid matches no case: temp "00" triggers the "031" request
        // below, and fanMode "AUTO" gives the fan-auto look.
        String temp = "00";
        String mode = null;
        String fanMode ="AUTO";
        switch (categoryid) {
            case "91ca8478-05eb-4a64-9f01-820968c0bd53":
                temp = statusObj.optString("current_temperature");
                fanMode = statusObj.optString("fan_mode");
                updateData(statusObj, statusObj.optString("time_stamp"));
                mode = statusObj.optString("set_mode");
                break;

            case "af9a26be-7e7a-4053-af74-6af57f611fe6":
                Loggers.error(TAG+" statusObjDanfosson Resume"+statusObj.toString());
                // The half-degree category always heats; mode is only used on the whole-degree
                // path below.
                mode = "HEAT";
                if (Utils.isNetworkAvailable(this)){
                    loading.showProgress(getString(R.string.please_wait),5000);
                    // With a network, fresh status is fetched first. onSuccess only dismisses the
                    // dialog, and the fresh data is applied through updateLatestStatus.
                    new GetLatestStatus(this, boneid, categoryid, new OnCompleteListener() {
                        @Override
                        public void onSuccess() {
                            loading.dismissProgress();
                        }
                        @Override
                        public void onFailure() {
                            loading.dismissProgress();
                            // On failure, the cached statusObj is painted instead, and
                            // setTempValue seeds targetTemp2 so the arrows have a starting value.
                            updateDanfossData(statusObj,statusObj.optString("time_stamp"));
                            setTempValue(statusObj.optString("set_temperature"));
                        }
                    });
                }else{
                    // Offline, the half-degree screen is painted straight from the cached
                    // statusObj.
                    updateDanfossData(statusObj,statusObj.optString("time_stamp"));
                    setTempValue(statusObj.optString("set_temperature"));
                }
                break;

            case "247e38e0-d15a-48ba-9b19-919c86c27f33":
                temp = statusObj.optString("current_temperature");
                fanMode = statusObj.optString("fan_mode");
                updateData(statusObj, statusObj.optString("time_stamp"));
                mode = statusObj.optString("set_mode");
                break;
        }

        if (!categoryid.equalsIgnoreCase("af9a26be-7e7a-4053-af74-6af57f611fe6")) {
            // An unknown or OFF mode triggers a "001" poll so the device's reply can correct the
            // screen.
            if (mode == null || mode.equalsIgnoreCase("OFF")) {
                getThermostatValues("001");
            }

            // A zero-looking reading, such as "00", ".00" (df's output for 0) or "0", sends "031"
            // over TCP only, because the null key makes outsideNetwork drop any cloud fallback.
            if (temp.equalsIgnoreCase("00") || temp.equalsIgnoreCase(".00") || temp.equalsIgnoreCase(".0") || temp.equalsIgnoreCase("0"))
                onTemperatureControl("031", null, null, null, null);

            // Maps the mode name to the codes that updateUI accepts; a mode outside the four
            // leaves "OFF", which matches no updateUI case, so the mode buttons keep their current
            // look.
            String updateMode = "OFF";
            if (mode != null) {
                switch (mode) {
                    case "OFF":
                        updateMode = "0";
                        break;
                    case "HEAT":
                        updateMode = "1";
                        break;
                    case "COOL":
                        updateMode = "2";
                        break;
                    case "AUTO":
                        updateMode = "3";
                        break;
                }
            }
            updateUI(updateMode);
            // Any fan_mode other than AUTO, empty included, is shown as fan on.
            updateFanMode(fanMode.equalsIgnoreCase("AUTO") ? "00" : "01");
        }
    }

    @OnClick(R.id.btnPower)
    public void onSettingsClick() {
        // Forwards to the inherited onSettingButtonClicked.
        onSettingButtonClicked();
    }

    @OnClick(R.id.tvOff)
    public void tvOffClick() {
        // Each mode and fan button sends a five-character code over TCP, or the key and value to
        // the cloud; OFF pairs with "00000", HEAT with "00001", COOL with "00002" and AUTO with
        // "00003".
        onClickListener("00000", "set_mode", "OFF");
        // Polls with "001" two seconds later so the device's reply repaints the mode buttons.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getThermostatValues("001");
            }
        }, 2000);
    }

    @OnClick(R.id.tvCool)
    public void tvCoolClick() {
        onClickListener("00002", "set_mode", "COOL");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getThermostatValues("001");
            }
        }, 2000);
    }

    @OnClick(R.id.tvAuto)
    public void tvAutoClick() {

        // The AUTO button does nothing for category 247e38e0.
        if (categoryid.equalsIgnoreCase("247e38e0-d15a-48ba-9b19-919c86c27f33"))
        return;

        onClickListener("00003", "set_mode", "AUTO");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getThermostatValues("001");
            }
        }, 2000);
    }


    @OnClick(R.id.tvHeat)
    public void tvHeatClick() {
        onClickListener("00001", "set_mode", "HEAT");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getThermostatValues("001");
            }
        }, 2000);
    }

    @OnClick(R.id.tvFanOn)
    public void tvFanOnClick() {
        // Fan codes are "01001" for ON and "01000" for AUTO; the follow-up poll uses "011".
        onClickListener("01001", "fan_mode", "ON");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getThermostatValues("011");
            }
        }, 2000);
    }

    @OnClick(R.id.tvFanOff)
    public void tvFanOffClick() {
        onClickListener("01000", "fan_mode", "AUTO");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getThermostatValues("011");
            }
        }, 2000);
    }

    @OnClick(R.id.ivRightArrow)
    public void ivRightArrowClick() {

        // set_temperature must hold whole-number text for parseInt; updateData and ZGI replies
        // store it that way by cutting off decimals.
        String temp = statusObj.optString("set_temperature");
        String mode = statusObj.optString("set_mode");
        targetTemp = Integer.parseInt(temp);
        targetTemp += 1;

        // Upper limits: 95 for 91ca8478; for 247e38e0, 99 in COOL and 90 in HEAT; other modes and
        // categories have no limit here.
        switch (categoryid){
            case "91ca8478-05eb-4a64-9f01-820968c0bd53":
                if (targetTemp > 95) {
                    return;
                }
                break;

            case "247e38e0-d15a-48ba-9b19-919c86c27f33":
                if (mode.equals("COOL") && (targetTemp > 99)) {
                    return;
                }

                if (mode.equals("HEAT") && (targetTemp > 90)) {
                    return;
                }
                break;
        }

        String hexTemp = null;
        if (mode.equalsIgnoreCase("COOL")) {
            hexTemp = "02";
        } else if (mode.equalsIgnoreCase("HEAT")) {
            hexTemp = "01";
        }

        String setTemp="";
        if (tempType.equals("F")){
            setTemp = targetTemp + getResources().getString(R.string.degree_sign) + "F";
        }else {
            double temp1 = BOneCore.convertFahrenheitToCelsius(targetTemp);
            String Cels = "" + df2.format(temp1);
            setTemp = Cels + getResources().getString(R.string.degree_sign) + "C";
        }

        // The progress dialog is cancelled when a ZDC reply arrives in onResponse.
        pDialog.showProgressDialog();
        // The frame data is "020", the mode's two-digit code, and the set point; for example, HEAT
        // at "72" steps to 73 and sends "0200173".
        onTemperatureControl("020" + hexTemp + targetTemp,"set_mode",mode,"set_temperature",""+targetTemp);
        // Only 91ca8478 polls again after raising the set point, with "02101" for HEAT or "02102"
        // for COOL; other modes skip the poll.
        switch (categoryid){
            case "91ca8478-05eb-4a64-9f01-820968c0bd53":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String hexTempParam = null;
                        if (mode.equalsIgnoreCase("COOL")) {
                            hexTempParam = "02102";
                        } else if (mode.equalsIgnoreCase("HEAT")) {
                            hexTempParam = "02101";
                        }else{
                            return;
                        }
                        getThermostatValues(hexTempParam);
                    }
                }, 2000);
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @OnClick(R.id.ivRightArrow2)
    public void ivRightArrowClick2() {
        try {
        Loggers.error(TAG+" statusObjDanfosson ivRightArrowClick2"+statusObj.toString());
        // targetTemp2 is seeded by setTempValue, which runs from onResume's offline and failure
        // paths, from updateLatestStatus and from ZDC replies.
        float temp = targetTemp2;
        if (temp >= 28.0f) {
            targetTemp2 = 28.0f;
        } else {
            targetTemp2 = temp + 0.5f;
            Loggers.error(TAG+" statusObjDanfosson setTempValue ivRightArrowClick2"+targetTemp2);
            // Saves the new value before sending, so onCreate shows the same value after a
            // restart.
            SharedPreferences familyDatapref = getSharedPreferences("BoneData", MODE_PRIVATE);
            familyDatapref.edit().putFloat("userModifiedTemp", targetTemp2).apply();
            userModifiedTemp = targetTemp2;

            String setTemp = "";
            if (tempType.equals("F")) {
                // Fahrenheit display converts the Celsius value without formatting; Celsius
                // display uses the float's own text, such as "21.5".
                setTemp = String.valueOf(BOneCore.celsiusToFahrenheit(targetTemp2));
                setTemp = setTemp + getResources().getString(R.string.degree_sign) + "F";
            } else {
                setTemp = targetTemp2 + getResources().getString(R.string.degree_sign) + "C";
            }

            txtModifiedTemp.setText(setTemp);
            tvMainTemp2.setText(setTemp);

            // Both keys are written so that updateStatusToCloud, which reads
            // modified_set_temperature, and the cloud fallback see the new value alongside the
            // device's last set point.
            statusObj.put("modified_set_temperature", String.valueOf(targetTemp2));
            statusObj.put("set_temperature", String.valueOf(targetTemp1));
            // The payload is "02001" followed by the value, padded with a leading zero below 10:
            // 21.5 sends "0200121.5" and 9.5 sends "0200109.5".
            onTemperatureControl("02001" + (targetTemp2 < 10 ? "0" + targetTemp2 : String.valueOf(targetTemp2)),
                    "set_mode", "HEAT", "modified_set_temperature", (targetTemp2 < 10 ? "0" + targetTemp2 : String.valueOf(targetTemp2)));
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ivLeftArrow)
    public void ivLeftArrowClick() {

        String temp = statusObj.optString("set_temperature");
        String mode = statusObj.optString("set_mode");
        // Needs whole-number text, as in ivRightArrowClick.
        targetTemp = Integer.parseInt(temp);
        targetTemp -= 1;

        if (mode.equals("HEAT") && (targetTemp < 50)) {
            return;
        }

        if (mode.equals("COOL") && (targetTemp < 40)) {
            return;
        }

        String hexTemp = null;
        if (mode.equalsIgnoreCase("COOL")) {
            hexTemp = "02";
        } else if (mode.equalsIgnoreCase("HEAT")) {
            hexTemp = "01";
        }

        String setTemp="";
        if (tempType.equals("F")){
            setTemp = targetTemp + getResources().getString(R.string.degree_sign) + "F";
        }else {
            double temp1 = BOneCore.convertFahrenheitToCelsius(targetTemp);
            String Cels = "" + df2.format(temp1);
            setTemp = Cels + getResources().getString(R.string.degree_sign) + "C";
        }

        pDialog.showProgressDialog();
        // Sends the same frame layout as the raise handler; for example, COOL at "70" steps to 69
        // and sends "0200269".
        onTemperatureControl("020" + hexTemp + targetTemp,"set_mode",mode,"set_temperature",""+targetTemp);
        // Unlike the raise handler, this one polls for both 91ca8478 and af9a26be.
        switch (categoryid){
            case "91ca8478-05eb-4a64-9f01-820968c0bd53":
            case "af9a26be-7e7a-4053-af74-6af57f611fe6":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String hexTempParam = null;
                        if (mode.equalsIgnoreCase("COOL")) {
                            hexTempParam = "02102";
                        } else if (mode.equalsIgnoreCase("HEAT")) {
                            hexTempParam = "02101";
                        }else{
                            return;
                        }
                        getThermostatValues(hexTempParam);
                    }
                }, 2000);
                break;
        }
    }

    @OnClick(R.id.ivLeftArrow2)
    public void ivLeftArrowClick2() {
        try {
        Loggers.error(TAG+" statusObjDanfosson ivLeftArrowClick2"+statusObj.toString());
        float temp = targetTemp2;
        if (temp <= 4.0f) {
            targetTemp2 = 4.0f;
        } else {
            targetTemp2 = temp - 0.5f;
            Loggers.error(TAG+" statusObjDanfosson setTempValue ivLeftArrowClick2"+targetTemp2);
            SharedPreferences familyDatapref = getSharedPreferences("BoneData", MODE_PRIVATE);
            familyDatapref.edit().putFloat("userModifiedTemp", targetTemp2).apply();
            userModifiedTemp = targetTemp2;
            String setTemp = "";
            if (tempType.equals("F")) {
                setTemp = String.valueOf(BOneCore.celsiusToFahrenheit(targetTemp2));
                setTemp = setTemp + getResources().getString(R.string.degree_sign) + "F";
            } else {
                setTemp = targetTemp2 + getResources().getString(R.string.degree_sign) + "C";
            }

            txtModifiedTemp.setText(setTemp);
            tvMainTemp2.setText(setTemp);

            statusObj.put("modified_set_temperature", String.valueOf(targetTemp2));
            statusObj.put("set_temperature", String.valueOf(targetTemp1));
            // Values below 10 get a leading zero, so 4.0 sends "0200104.0".
            onTemperatureControl("02001" + (targetTemp2 < 10 ? "0" + targetTemp2 : String.valueOf(targetTemp2)),
                    "set_mode", "HEAT", "modified_set_temperature", (targetTemp2 < 10 ? "0" + targetTemp2 : String.valueOf(targetTemp2)));
        }
        } catch (Exception  e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a read or poll code over TCP only; it has no cloud fallback, and the reply is handled
     * in onResponse.
     */
    private void getThermostatValues(String code) {

        // The frame is sent only when connect reports 1; any other result drops the request
        // silently.
        bOneTCPClient.connect(result -> {
            if (result == 1) {
                ByteBuffer buffer = bOneControlCommands.ZwaveThermostatControl(Hub.getSelectedHubId(),
                        boneid, nodeId, "04", code);
                try {
                    bOneTCPClient.send(buffer);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Routes a set-point command: TCP when the network is up and the hub is connected, the cloud
     * when the hub is disconnected or the TCP connect result isn't 1, and an alert when there is
     * no network.
     */
    private void onTemperatureControl(String data,String key,String value,String modifyKey,String modifyValue) {
        if (Utils.isNetworkAvailable(this)) {
            if (Hub.isConnected()) {
                bOneTCPClient.connect(result -> {
                    if (result == 1) {
                        ByteBuffer buffer = bOneControlCommands.ZwaveThermostatControl(Hub.getSelectedHubId(),
                                boneid, nodeId, "04", data);
                        try {
                            bOneTCPClient.send(buffer);
                            // After a TCP send, category af9a26be also pushes
                            // modified_set_temperature to the cloud, so the cloud keeps the user's
                            // value.
                            if (categoryid.equalsIgnoreCase("af9a26be-7e7a-4053-af74-6af57f611fe6")){
                                Loggers.error(TAG+" statusObjDanfosson TemperatureControl"+statusObj.toString());
                                updateStatusToCloud(Utils.isNetworkAvailable(ZwaveThermostatActivity.this),4);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Loggers.error(TAG+" statusObjDanfosson TemperatureControl1"+statusObj.toString());
                        // Category af9a26be sends its value to the cloud under set_temperature
                        // instead of the given modifyKey.
                        if (categoryid.equalsIgnoreCase("af9a26be-7e7a-4053-af74-6af57f611fe6"))
                            outsideNetwork(key,value,"set_temperature",modifyValue);
                       else
                            outsideNetwork(key,value,modifyKey,modifyValue);
                    }
                });
            } else {
                Loggers.error(TAG+" statusObjDanfosson TemperatureControl2"+statusObj.toString());
                if (categoryid.equalsIgnoreCase("af9a26be-7e7a-4053-af74-6af57f611fe6"))
                    outsideNetwork(key,value,"set_temperature",modifyValue);
                else
                    outsideNetwork(key,value,modifyKey,modifyValue);
            }
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }
    }

    /**
     * Cloud fallback for set-point commands; a null key, as in the "031" calls, means the command
     * is dropped here.
     */
    private void outsideNetwork(String key,String value,String modifyKey,String modifyValue){
        if (key == null) return;
        sendTemperatureEventToCloud(key, value, modifyKey, modifyValue);
        if (categoryid.equalsIgnoreCase("af9a26be-7e7a-4053-af74-6af57f611fe6"))
            updateStatusToCloud(Utils.isNetworkAvailable(ZwaveThermostatActivity.this),4);
    }

    /**
     * Same routing as onTemperatureControl, for mode and fan commands; the cloud path sends just
     * the key and value.
     */
    private void onClickListener(String data,String key,String value) {
        if (Utils.isNetworkAvailable(this)) {
            if (Hub.isConnected()) {
                bOneTCPClient.connect(result -> {
                    if (result == 1) {
                        ByteBuffer buffer = bOneControlCommands.ZwaveThermostatControl(Hub.getSelectedHubId(),
                                boneid, nodeId, "04", data);
                        try {
                            bOneTCPClient.send(buffer);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        sendEventToCloud(key, value);
                    }
                });
            } else {
                sendEventToCloud(key, value);
            }
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateDanfossData(BOneJson jsonObj,String timeStamp){
        if (jsonObj == null) return;
        String setTemp = "",modifiedSetTemp="",batteryStatus="";
        Loggers.error(TAG+" statusObjDanfosson updateDanfossData before"+statusObj.toString());
        txtEventTime.setText(getString(R.string.last_event_occurred) + timeStamp);
        setTemp = jsonObj.optString("set_temperature");
        modifiedSetTemp = jsonObj.optString("modified_set_temperature");
        batteryStatus = jsonObj.optString("battery_status");

        // When jsonObj is statusObj itself, as at every call here, these puts rewrite the same
        // values.
        statusObj.put("set_temperature", String.valueOf(setTemp));
        statusObj.put("modified_set_temperature", String.valueOf(modifiedSetTemp));
        statusObj.put("battery_status", batteryStatus);
        Loggers.error(TAG+" statusObjDanfosson updateDanfossData after"+statusObj.toString());

        try {
            String tempText = "";
            String tempText2 = "";
            //set_temperature,modified_set_temperature
            if (tempType.equals("F")) {
                // Blank or non-numeric set_temperature makes parseDouble throw; the catch then
                // leaves both texts as they were.
                double temp2 = BOneCore.celsiusToFahrenheit(Double.parseDouble(setTemp));
                tempText = String.valueOf(df.format(temp2));
                tempText = tempText + getResources().getString(R.string.degree_sign) + "F";

                // The modified text always comes from userModifiedTemp, not from the JSON's
                // modified_set_temperature.
                tempText2 = String.valueOf(BOneCore.round(BOneCore.celsiusToFahrenheit(userModifiedTemp)));
                tempText2 = tempText2 + getResources().getString(R.string.degree_sign) + "F";

            } else {
                double temp2 = Double.parseDouble(setTemp);
                // A set point of 0 is shown as 21.0, matching setTempValue's default.
                if (temp2 == 0) temp2 = 21;
                tempText = String.valueOf(temp2);
                tempText = tempText + getResources().getString(R.string.degree_sign) + "C";
                tempText2 = userModifiedTemp + getResources().getString(R.string.degree_sign) + "C";
            }
            tvMainTemp2.setText(tempText);
            txtModifiedTemp.setText(tempText2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the try, so the battery text refreshes even when the temperature texts could
        // not.
        updateBatteryStatus(batteryStatus);
    }

    @SuppressLint("SetTextI18n")
    private void updateData(BOneJson jsonObj,String timeStamp) {
        if(jsonObj == null) return;
        txtEventTime.setText(getString(R.string.last_event_occurred) + timeStamp);
        String curTemp = "",setTemp="";
        setTemp = jsonObj.optString("set_temperature");
        curTemp = jsonObj.optString("current_temperature");

        // Cuts decimals and writes them back, so "72.5" becomes "72" in statusObj as well; this
        // keeps the arrows' parseInt working.
        if (setTemp.contains(".")) {
            setTemp = setTemp.split("\\.")[0];
            statusObj.put("set_temperature", setTemp);
        }

        if (curTemp.contains(".")) {
            curTemp = curTemp.split("\\.")[0];
            statusObj.put("current_temperature", curTemp);
        }

        try {
            String Fahren="",CurFahr="",outTemp = "";
            //set_temperature,current_temperature,outside_temperature
            if (tempType.equals("F")){
                Fahren = setTemp + getResources().getString(R.string.degree_sign) + "F";
                CurFahr = curTemp + getResources().getString(R.string.degree_sign) + "F";
                outTemp = jsonObj.optString("outside_temperature") + getResources().getString(R.string.degree_sign) + "F";
            }else {
                // In Celsius each value is converted and formatted by df2 to one decimal; a blank
                // value makes Float.valueOf throw and skips all three texts.
                double temp1 = BOneCore.convertFahrenheitToCelsius(Float.valueOf(setTemp));
                String temp2 = "" + df2.format(temp1);
                double temp3 = BOneCore.convertFahrenheitToCelsius(Float.valueOf(curTemp));
                String temp4 = "" + df2.format(temp3);

                // The outside temperature text is set only when the key exists; otherwise it is
                // cleared to "".
                if (jsonObj.has("outside_temperature")){
                    double temp6 = BOneCore.convertFahrenheitToCelsius(Float.valueOf(jsonObj.getString("outside_temperature")));
                     String temp5 = "" + df2.format(temp6);
                     outTemp = temp5 + getResources().getString(R.string.degree_sign) + "C";
                }

                Fahren = temp2 + getResources().getString(R.string.degree_sign) + "C";
                CurFahr = temp4 + getResources().getString(R.string.degree_sign) + "C";
            }
            Loggers.error(TAG+" txtOutTemp.setText1 :"+outTemp);
            txtOutTemp.setText(outTemp);
            tvMainTemp.setText(Fahren);
            Loggers.error("SetTemp:-:"+Fahren);
            txtCurTemp.setText(CurFahr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // OFF and AUTO hide the number: the main text is replaced with the mode word after the set
        // point was written.
        String mode = jsonObj.optString("set_mode");
        if (mode.equalsIgnoreCase("OFF")) {
            tvMainTemp.setText(R.string.off);
        } else if (mode.equalsIgnoreCase("AUTO")) {
            tvMainTemp.setText("AUTO");
        }

    }

    @SuppressLint("SetTextI18n")
    private void updateBatteryStatus(String batteryStatus) {
        if (categoryid.equalsIgnoreCase("af9a26be-7e7a-4053-af74-6af57f611fe6")) {
            if (batteryStatus.isEmpty()) {
                txtBatterStatus.setText("- -");
            } else {

                int battery = BOneCore.intRound(Float.valueOf(batteryStatus));
                // 250 or more shows the battery-low text, 101 to 249 is capped at "100%", and
                // anything lower is shown as is; for example, 130 shows "100%" and 87 shows "87%".
                if (battery >= 250) {
                    txtBatterStatus.setText(getResources().getString(R.string.battery_low));
                } else if (battery > 100) {
                    txtBatterStatus.setText("100" + getResources().getString(R.string.percent_sign));
                } else {
                    txtBatterStatus.setText("" + battery + "" + getResources().getString(R.string.percent_sign));
                }
            }
        }
    }

    /**
     * Accepts both one- and two-character codes; any other value, such as "02", leaves both fan
     * icons unchanged.
     */
    private void updateFanMode(String status) {
        if (status.equals("1") || status.equalsIgnoreCase("01")) {
            btnFanOn.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_fan_on_selected));
            btnFanAuto.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_fan_auto_disable));
        } else if (status.equalsIgnoreCase("00") ||status.equalsIgnoreCase("0")) {
            btnFanOn.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_fan_on_disable));
            btnFanAuto.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_fan_auto_selected));
        }
    }

    /**
     * Accepts one-character codes, from String.valueOf on a decoded mode, and two-character codes,
     * from the last two characters of a reply; "1" is heat, "2" cool, "3" auto and "0" off.
     */
    private void updateUI(String target) {
        switch (target) {
            case "1":
            case "01":
                ivTempState.setVisibility(View.VISIBLE);
                llTempState.setVisibility(View.GONE);
                ivTempState.setImageResource(R.drawable.heaticon);
                // Heat and cool show the arrows, because only these two modes carry an adjustable
                // set point.
                ivLeftArrow.setVisibility(View.VISIBLE);
                ivRightArrow.setVisibility(View.VISIBLE);
                tvMainTemp.setVisibility(View.VISIBLE);
                txtSetTemp.setVisibility(View.VISIBLE);
                txtSetTemp.setTextColor(ContextCompat.getColor(this, R.color.thermostat_heat_color));
                tvMainTemp.setTextColor(ContextCompat.getColor(this, R.color.thermostat_heat_color));

                btnHeat.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_heat_selected));
                btnCool.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_cool_disable));
                btnAuto.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_auto_disable));

                ivRightArrow.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_temp_plus_heat));
                ivLeftArrow.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_temp_minus_heat));
                break;
            case "2":
            case "02":
                ivTempState.setVisibility(View.VISIBLE);
                llTempState.setVisibility(View.GONE);
                ivTempState.setImageResource(R.drawable.coolicon);
                ivLeftArrow.setVisibility(View.VISIBLE);
                ivRightArrow.setVisibility(View.VISIBLE);
                tvMainTemp.setVisibility(View.VISIBLE);
                txtSetTemp.setVisibility(View.VISIBLE);
                txtSetTemp.setTextColor(ContextCompat.getColor(this, R.color.appPrimaryColor));
                tvMainTemp.setTextColor(ContextCompat.getColor(this, R.color.appPrimaryColor));

                btnHeat.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_heat_disable));
                btnCool.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_cool_selected));
                btnAuto.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_auto_disable));

                ivRightArrow.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_temp_plus));
                ivLeftArrow.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_temp_minus));
                break;
            case "3":
            case "03":
                ivTempState.setVisibility(View.GONE);
                llTempState.setVisibility(View.VISIBLE);
                tvMainTemp.setVisibility(View.VISIBLE);
                // Auto hides the set point and the arrows and shows the auto text.
                tvMainTemp.setText(R.string.auto);
                txtSetTemp.setVisibility(View.GONE);
                ivLeftArrow.setVisibility(View.GONE);
                ivRightArrow.setVisibility(View.GONE);

                tvMainTemp.setTextColor(ContextCompat.getColor(this, R.color.appPrimaryColor));

                btnHeat.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_heat_disable));
                btnCool.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_cool_disable));
                btnAuto.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_auto_selected));
                break;
            case "0":
            case "00":
                ivTempState.setVisibility(View.INVISIBLE);
                llTempState.setVisibility(View.INVISIBLE);
                tvMainTemp.setVisibility(View.VISIBLE);
                // Off hides the set point and the arrows, shows the off text and greys all three
                // mode buttons.
                tvMainTemp.setText(R.string.off);
                ivLeftArrow.setVisibility(View.GONE);
                ivRightArrow.setVisibility(View.GONE);
                txtSetTemp.setVisibility(View.GONE);

                btnHeat.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_heat_disable));
                btnCool.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_cool_disable));
                btnAuto.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_auto_disable));
                tvMainTemp.setTextColor(ContextCompat.getColor(this, R.color.appPrimaryColor));

                break;
        }
    }

    @Override
    public void updateLatestStatus(JSONObject statusJsonObject, String eventTime) {
        Loggers.error("STATUS OF THERM=="+statusJsonObject.toString());
        // An empty object is ignored, so the cached status stays as it is.
        if (statusJsonObject == null) return;
        if (statusJsonObject.length() == 0) return;

        // Only Boolean, String, Integer and Double values are copied; values of any other type,
        // such as nested objects or Long, leave the old entry in place.
        Iterator<String> iter = statusJsonObject.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            Object value = statusJsonObject.opt(key);
            if (value instanceof Boolean)
                statusObj.put(key, statusJsonObject.optBoolean(key));
            else if (value instanceof String)
                statusObj.put(key, statusJsonObject.optString(key));
            else if (value instanceof Integer)
                statusObj.put(key, statusJsonObject.optInt(key));
            else if (value instanceof Double)
                statusObj.put(key, statusJsonObject.optDouble(key));
        }

        if (!categoryid.equalsIgnoreCase("af9a26be-7e7a-4053-af74-6af57f611fe6")) {
            // Maps the mode name straight to updateUI codes; an unknown mode leaves the buttons as
            // they were.
            String mode = statusObj.optString("set_mode");
            String fanMode = statusObj.optString("fan_mode");
            if (mode != null) {
                switch (mode) {
                    case "OFF":
                        updateUI("0");
                        break;

                    case "HEAT":
                        updateUI("1");
                        break;

                    case "COOL":
                        updateUI("2");
                        break;

                    case "AUTO":
                        updateUI("3");
                        break;
                }
            }
            updateFanMode(fanMode.equalsIgnoreCase("AUTO") ? "00" : "01");
            updateData(statusObj, eventTime);
        } else {
            Loggers.error(TAG+" statusObjDanfosson updateLatestStatus"+statusObj.toString());
            // The half-degree path also reseeds targetTemp2 from the merged set_temperature.
            updateDanfossData(statusObj, statusObj.optString("time_stamp"));
            setTempValue(statusObj.optString("set_temperature"));
        }
    }

    /**
     * Cloud path for set-point commands, guarded by the hub status; an offline hub shows an alert
     * and nothing is sent.
     */
    private void sendTemperatureEventToCloud(String key, String value,String modifiedKey,String modifiedValue) {
        if (Hub.getHubStatus()) {
            SendTemperatureEventAsyncTask sendEventTask = new SendTemperatureEventAsyncTask(this, boneid,key, value,modifiedKey,modifiedValue);
            sendEventTask.execute();
            // stopRepeatingTask runs while the event is sent; for every category except af9a26be,
            // startRepeatingTask runs again 4 s later.
            stopRepeatingTask();

            if (!categoryid.equalsIgnoreCase("af9a26be-7e7a-4053-af74-6af57f611fe6")){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRepeatingTask();
                }
            }, 4000);
            }
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));
        }
    }

    private void sendEventToCloud(String key, String value) {
        // Cloud path for mode and fan commands. It shows a progress dialog, sends the event, and
        // runs stopRepeatingTask, then startRepeatingTask 4 s later, for every category.
        if (Hub.getHubStatus()) {
            pDialog.showProgressDialog(5000);
            SendEventAsyncTask sendEventTask = new SendEventAsyncTask(this, boneid, value, key);
            sendEventTask.execute();
            stopRepeatingTask();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRepeatingTask();
                }
            }, 4000);
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));
        }
    }

    @Override
    public void onSendEventSuccess(Boolean status, String eventime) {
    }

    @Override
    public void onResponse(String[] message) {
        Loggers.error("Zwave Thermostat response=="+message[0]);

        String command;
        String zwaveId;

        if (message[0]== null)
            return;

        String response = message[0];
        // Anything from the first '#' on is ignored.
        if (response.contains("#")){
            response = response.split("#")[0];
        }

        try {
            // The command is the three characters that start two places after the hub-id length;
            // with a hub id of 8 characters, that is response[10..12], such as "ZGI".
            command = response.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);
            Loggers.error("Zwave Thermostat response=="+response +"=="+command);
            if (command == null)
                return;
            // The four characters right after the command are the device id, located with
            // indexOf(command), which finds the first occurrence.
            zwaveId = response.substring(response.indexOf(command) + 3, response.indexOf(command) + 7);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
            try {
                String refreshId = response.substring(0, 2);
                // Only replies that start with "20" and whose device id equals boneid are
                // processed; everything else is ignored.
                if (refreshId.equals("20") && zwaveId.equals(boneid)) {
                    switch (categoryid){
                        case "91ca8478-05eb-4a64-9f01-820968c0bd53":
                            switch (command) {
                                case "ZGI":
                                    // The ZGI fields sit at fixed offsets from the hub-id length
                                    // and are hex-decoded: mode, cool set point, heat set point
                                    // and fan mode are two characters each, and the current
                                    // temperature is four.
                                    int mode = Utils.hex2decimal(response.substring(Hub.getSelectedHubId().length() + 107, Hub.getSelectedHubId().length() + 109));
                                    int coolTemp = Utils.hex2decimal(response.substring(Hub.getSelectedHubId().length() + 109, Hub.getSelectedHubId().length() + 111));
                                    int heatTemp = Utils.hex2decimal(response.substring(Hub.getSelectedHubId().length() + 111, Hub.getSelectedHubId().length() + 113));
                                    int fanMode = Utils.hex2decimal(response.substring(Hub.getSelectedHubId().length() + 113, Hub.getSelectedHubId().length() + 115));
                                    int currentTemp = Utils.hex2decimal(response.substring(Hub.getSelectedHubId().length() + 35, Hub.getSelectedHubId().length() + 39));
                                    int temp1 = currentTemp;
                                    // The current temperature is in tenths: 725 becomes "72.50",
                                    // then "72"; 0 becomes ".00", whose split yields "", hence the
                                    // empty-string check below.
                                    String temp = df.format(temp1 / 10f);
                                    if (temp.contains(".")) {
                                        temp = temp.split("\\.")[0];
                                    }

                                    if (temp.equalsIgnoreCase("00") || temp.equalsIgnoreCase(".00") || temp.equals("") || temp.equals(".0"))
                                        onTemperatureControl("031", null, null, null, null);

                                    Loggers.error("Zwave Thermostat response==current==" + temp);
                                    statusObj.put("current_temperature", temp);
                                    // The heat set point is stored for HEAT, and the cool set
                                    // point for COOL and AUTO; OFF keeps the last set_temperature.
                                    switch (mode) {
                                        case 0:
                                            //OFF
                                            Loggers.error("Zwave Thermostat response==MODE==AUTO");
                                            statusObj.put("set_mode", "OFF");
                                            statusObj.put("fan_mode", fanMode == 0 ? "AUTO" : "ON");
                                            statusObj.put("time_stamp", Utils.getTimeStamp());

                                            break;
                                        case 1:
                                            Loggers.error("Zwave Thermostat response==MODE==HEAT");
                                            statusObj.put("set_mode", "HEAT");
                                            statusObj.put("set_temperature", heatTemp);
                                            statusObj.put("fan_mode", fanMode == 0 ? "AUTO" : "ON");
                                            statusObj.put("time_stamp", Utils.getTimeStamp());
                                            break;
                                        case 2:
                                            Loggers.error("Zwave Thermostat response==MODE==COOL");
                                            statusObj.put("set_mode", "COOL");
                                            statusObj.put("set_temperature", coolTemp);
                                            statusObj.put("fan_mode", fanMode == 0 ? "AUTO" : "ON");
                                            statusObj.put("time_stamp", Utils.getTimeStamp());
                                            break;
                                        case 3:
                                            Loggers.error("Zwave Thermostat response==MODE==AUTO");
                                            statusObj.put("set_mode", "AUTO");
                                            statusObj.put("set_temperature", coolTemp);
                                            statusObj.put("fan_mode", fanMode == 0 ? "AUTO" : "ON");
                                            statusObj.put("time_stamp", Utils.getTimeStamp());
                                            break;
                                    }
                                    // Mode values above 3 update no buttons, because updateUI has
                                    // no case for them.
                                    updateUI(String.valueOf(mode));
                                    updateFanMode((fanMode == 0 ? "00" : "01"));

                                    break;

                                case "ZDC":
                                    // Any ZDC reply ends the wait started by the arrow handlers.
                                    pDialog.cancelProgressDialog();
                                    // Only replies with "04" at index 23 are handled; the two
                                    // characters after it select mode ("00"), fan ("01"), set
                                    // point ("02") or current temperature ("03").
                                    if (response.substring(23, 25).equalsIgnoreCase("04")) {
                                        Loggers.error("Zwave Thermostat response==" + response.substring(25, 27));
                                        switch (response.substring(25, 27)) {
                                            case "00":
                                                String mode2 = response.substring(response.length() - 2);
                                                switch (mode2) {
                                                    case "00":
                                                        statusObj.put("set_mode", "OFF");
                                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                                        break;
                                                    case "01":
                                                        statusObj.put("set_mode", "HEAT");
                                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                                        // Once HEAT or COOL is confirmed, the matching set
                                                        // point is read with "02101" or "02102" so the
                                                        // arrows start from the device's value.
                                                        getThermostatValues("02101");
                                                        break;
                                                    case "02":
                                                        statusObj.put("set_mode", "COOL");
                                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                                        getThermostatValues("02102");
                                                        break;
                                                    case "03":
                                                        statusObj.put("set_mode", "AUTO");
                                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                                        break;
                                                }
                                                updateUI(mode2);

                                                break;

                                            case "01":
                                                String fanData = response.substring(response.length() - 2);
                                                // Only "00" is stored as AUTO; any other value is
                                                // stored as ON.
                                                if (fanData.equals("00")) {
                                                    statusObj.put("fan_mode", "AUTO");
                                                } else {
                                                    statusObj.put("fan_mode", "ON");
                                                }
                                                statusObj.put("time_stamp", Utils.getTimeStamp());
                                                updateFanMode(fanData);
                                                break;

                                            case "02":
                                                //cold temp
                                                Loggers.error("Zwave Thermostat response==" + response.substring(30, 32));
                                                // The two characters at index 30 are taken as the
                                                // set point, whole degrees only.
                                                statusObj.put("set_temperature", response.substring(30, 32));
                                                break;

                                            case "03":
                                                Loggers.error("Zwave Thermostat response==" + response.substring(28, 30));
                                                statusObj.put("current_temperature", response.substring(28, 30));
                                                break;
                                        }
                                    }
                                    break;
                            }
                            // Runs after every command in this category, so even unmatched replies
                            // repaint from statusObj.
                            updateData(statusObj, statusObj.optString("time_stamp"));
                            break;

                            case "af9a26be-7e7a-4053-af74-6af57f611fe6":
                                switch (command) {
                                    case "ZBR":
                                        // The battery text runs from index 23 up to but not
                                        // including the last character.
                                        String battery = response.substring(23, response.length() - 1);
                                        statusObj.put("battery_status", battery);
                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                        Loggers.error(TAG+" statusObjDanfosson ZBR"+statusObj.toString());
                                        updateBatteryStatus(battery);
                                        break;

                                    case "ZDC":
                                        pDialog.cancelProgressDialog();
                                        if (response.substring(23, 25).equalsIgnoreCase("04")) {
                                            Loggers.error("statusObjDanfosson Zwave Thermostat response==" + response.substring(25, 27));
                                            // The set point is the four characters at index 30 to
                                            // 33, such as "21.5"; setTempValue clamps it into
                                            // targetTemp2 before the screen is refreshed.
                                            String temp2 = response.substring(30, 34);
                                            setTempValue(temp2);
                                            statusObj.put("set_temperature", temp2);
                                            statusObj.put("time_stamp", Utils.getTimeStamp());
                                            Loggers.error(TAG+" statusObjDanfosson ZDC"+statusObj.toString());
                                            updateDanfossData(statusObj, statusObj.optString("time_stamp"));
                                        }
                                        break;
                                }
                                break;

                            // Same parsing as 91ca8478, except that a ZGI reply here does not call
                            // updateFanMode.
                            case "247e38e0-d15a-48ba-9b19-919c86c27f33":
                                switch (command) {
                                    case "ZGI":
                                        int mode = Utils.hex2decimal(response.substring(Hub.getSelectedHubId().length() + 107, Hub.getSelectedHubId().length() + 109));
                                        int coolTemp = Utils.hex2decimal(response.substring(Hub.getSelectedHubId().length() + 109, Hub.getSelectedHubId().length() + 111));
                                        int heatTemp = Utils.hex2decimal(response.substring(Hub.getSelectedHubId().length() + 111, Hub.getSelectedHubId().length() + 113));
                                        int fanMode = Utils.hex2decimal(response.substring(Hub.getSelectedHubId().length() + 113, Hub.getSelectedHubId().length() + 115));
                                        int currentTemp = Utils.hex2decimal(response.substring(Hub.getSelectedHubId().length() + 35, Hub.getSelectedHubId().length() + 39));
                                        int temp1 = currentTemp;
                                        String temp = df.format(temp1 / 10f);
                                        if (temp.contains(".")) {
                                            temp = temp.split("\\.")[0];
                                        }

                                        if (temp.equalsIgnoreCase("00") || temp.equalsIgnoreCase(".00") || temp.equals("") || temp.equals(".0"))
                                            onTemperatureControl("031", null, null, null, null);

                                        Loggers.error("Zwave Thermostat response==current==" + temp);
                                        statusObj.put("current_temperature", temp);
                                        switch (mode) {
                                            case 0:
                                                //OFF
                                                statusObj.put("set_mode", "OFF");
                                                statusObj.put("fan_mode", fanMode == 0 ? "AUTO" : "ON");
                                                statusObj.put("time_stamp", Utils.getTimeStamp());
                                                break;
                                            case 1:
                                                statusObj.put("set_mode", "HEAT");
                                                statusObj.put("set_temperature", heatTemp);
                                                statusObj.put("fan_mode", fanMode == 0 ? "AUTO" : "ON");
                                                statusObj.put("time_stamp", Utils.getTimeStamp());
                                                break;
                                            case 2:
                                                statusObj.put("set_mode", "COOL");
                                                statusObj.put("set_temperature", coolTemp);
                                                statusObj.put("fan_mode", fanMode == 0 ? "AUTO" : "ON");
                                                statusObj.put("time_stamp", Utils.getTimeStamp());
                                                break;
                                            case 3:
                                                statusObj.put("set_mode", "AUTO");
                                                statusObj.put("set_temperature", coolTemp);
                                                statusObj.put("fan_mode", fanMode == 0 ? "AUTO" : "ON");
                                                statusObj.put("time_stamp", Utils.getTimeStamp());
                                                break;
                                        }
                                        updateUI(String.valueOf(mode));

                                        break;

                                    case "ZDC":
                                        pDialog.cancelProgressDialog();
                                        if (response.substring(23, 25).equalsIgnoreCase("04")) {
                                            String temp3 = response.substring(25, 27);
                                            switch (temp3) {
                                                case "00":
                                                    String mode2 = response.substring(response.length() - 2);
                                                    Loggers.error("Zwave Thermostat response==MODE" + mode2);
                                                    switch (mode2) {
                                                        case "00":
                                                            statusObj.put("set_mode", "OFF");
                                                            statusObj.put("time_stamp", Utils.getTimeStamp());
                                                            break;
                                                        case "01":
                                                            statusObj.put("set_mode", "HEAT");
                                                            statusObj.put("time_stamp", Utils.getTimeStamp());
                                                            getThermostatValues("02101");
                                                            break;
                                                        case "02":
                                                            statusObj.put("set_mode", "COOL");
                                                            statusObj.put("time_stamp", Utils.getTimeStamp());
                                                            getThermostatValues("02102");
                                                            break;
                                                        case "03":
                                                            statusObj.put("set_mode", "AUTO");
                                                            statusObj.put("time_stamp", Utils.getTimeStamp());
                                                            break;
                                                    }
                                                    updateUI(mode2);
                                                    break;

                                                case "01":
                                                    Loggers.error("Zwave Thermostat response==FAN" + response.substring(response.length() - 2));
                                                    String fanData = response.substring(response.length() - 2);
                                                    if (fanData.equals("00")) {
                                                        statusObj.put("fan_mode", "AUTO");
                                                    } else {
                                                        statusObj.put("fan_mode", "ON");
                                                    }
                                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                                    updateFanMode(fanData);
                                                    break;

                                                case "02":
                                                    //cold temp
                                                    Loggers.error("Zwave Thermostat response==TARGET TEMP" + response.substring(30, 32));
                                                    statusObj.put("set_temperature", response.substring(30, 32));
                                                    break;

                                                case "03":
                                                    Loggers.error("Zwave Thermostat response==CURRENT TEMP" + response.substring(28, 30));
                                                    statusObj.put("current_temperature", response.substring(28, 30));
                                                    break;
                                            }
                                        }

                                        break;
                                }
                                updateData(statusObj, statusObj.optString("time_stamp"));
                                break;
                    }
                }

            } catch (Exception e) {
            }


    }

    /**
     * Turns set-point text into targetTemp2: unparseable text or 0 becomes 21.0, and the result is
     * clamped to 4..28; for example, "30" gives 28.0 and "abc" gives 21.0.
     */
    private void setTempValue(String temp) {

        float temp1 = 0;
        try {
            temp1 = Float.parseFloat(temp);
            Loggers.error(TAG + " statusObjDanfosson setTempValue try" + temp);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (temp1 == 0)
            temp1 = 21.0f;

        if (temp1 <= 4) temp1 = 4;
        if (temp1 >= 28) temp1 = 28;

        targetTemp2 = temp1;
        // targetTemp1 follows the clamped value, so the arrows can write back the last device set
        // point.
        if (targetTemp1 != temp1) {
            targetTemp1 = temp1;
            Loggers.error(TAG + " statusObjDanfosson setTempValue if" + temp);
        } else {
            Loggers.error(TAG + " statusObjDanfosson setTempValue else" + temp);
        }
    }

    /**
     * Pushes only modified_set_temperature to the cloud, when the hub status is true and
     * isNetworkAvailable is true.
     */
    public void updateStatusToCloud(boolean isNetworkAvailable, int index) {
        JSONObject reqJsonObject;
        String json="0";
        try {
            if (Hub.getHubStatus()) {
                reqJsonObject = new JSONObject();
                // The value comes from statusObj, so callers write the new value there before
                // calling.
                reqJsonObject.put("modified_set_temperature", statusObj.get("modified_set_temperature"));

                if (isNetworkAvailable) {
                    BOneServiceApi api = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
                    // The request starts from PostDefaults, gets the device's bone id and carries
                    // the JSON re-parsed into a Gson JsonObject.
                    SetStatusGsonRequest setStatusGsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
                    setStatusGsonRequest.setDeviceBOneId(boneid);
                    json = reqJsonObject.toString();
                    Loggers.error("jsonStr:-:"+json);
                    setStatusGsonRequest.setReqObject((JsonObject) new JsonParser().parse(json));
                    // The call is queued asynchronously; both callbacks only log, so the screen
                    // does not wait for the cloud.
                    api.setDeviceGsonStatus(setStatusGsonRequest).enqueue(new Callback<ResponseBody>() {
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getOutsideCurrentTemp(String temp) {
        Loggers.error("TEMP===="+temp);
        try {
        float temp1 = Float.valueOf(temp);
        String temp2 = String.valueOf(df2.format(temp1 - 273.15f));
        if (temp2.contains(".")) {
            String[] temps = temp2.split("\\.");
            // Cuts the fraction to one digit without rounding; df2 already gives one decimal, but
            // the Fahrenheit text may be longer, so "68.36" becomes "68.3".
            temp2 = temps[0] + "." + temps[1].substring(0, 1);
        }

        double temp3 = BOneCore.celsiusToFahrenheit(Double.valueOf(temp2));
        String temp4 = String.valueOf(temp3);
        if (temp4.contains(".")) {
            String[] temps = temp4.split("\\.");
            temp4 = temps[0] + "." + temps[1].substring(0, 1);
        }
            Loggers.error(TAG+" txtOutTemp.setText :C:"+temp2+":F:"+temp4);
        // The Celsius text is set first and replaced by the Fahrenheit text when tempType is "F".
        if (!temp2.isEmpty())
            txtOutTemp.setText(temp2 + getResources().getString(R.string.degree_sign) + "C");

        if (tempType.equals("F")) {
            txtOutTemp.setText(temp4 + getResources().getString(R.string.degree_sign) + "F");
        }

            // Stored in Fahrenheit, matching how updateData reads outside_temperature.
            statusObj.put("outside_temperature",temp4);

            // Only the whole-degree categories pass the value on through the inherited
            // setStatusOutsideTemp.
            if (!categoryid.equalsIgnoreCase("af9a26be-7e7a-4053-af74-6af57f611fe6")) {
                setStatusOutsideTemp(boneid, temp4);
            }else{
                Loggers.error("skipped set outside temperature ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
