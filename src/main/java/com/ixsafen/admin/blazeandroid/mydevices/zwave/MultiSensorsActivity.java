/*
 * Shows a multi-reading Z-Wave sensor screen (motion or vibration state, battery, temperature,
 * light, humidity, UV) and keeps it current from two feeds. Snapshot updates arrive through
 * updateLatestStatus, which merges typed values into the inherited statusObj. Raw hub frames
 * arrive through onResponse, which reads a three-letter flag and writes the parsed reading into
 * statusObj. Both feeds end by calling updateData, which redraws every reading from statusObj,
 * while updateUI only sets the status image and caption. onResume redraws from the cached
 * statusObj, so values stored while the screen was paused appear again.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.mydevices.BaseStatusActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class MultiSensorsActivity extends BaseStatusActivity implements GetLatestStatusListener {

    private static final String TAG = "MultiSensorsActivity";
    @BindView(R.id.imgDeviceStatus)
    ImageView imgDevice;
    @BindView(R.id.txtSensorStatus)
    TextView txtSensorStatus;
    @BindView(R.id.txtEventTime)
    TextView txtEventTime;
    @BindView(R.id.txtBattery)
    TextView txtBatteryStatus;
    @BindView(R.id.txtLight)
    TextView txtLightStatus;
    @BindView(R.id.txtTemp)
    TextView txtTempStatus;
    @BindView(R.id.txtHumidity)
    TextView txtHumidityStatus;
    @BindView(R.id.txtSensorLocation)
    TextView txtSensorLocation;
    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;
    @BindView(R.id.txtBatteryInfo)
    TextView txtBatterInfo;
    @BindView(R.id.txtHumidityInfo)
    TextView txtHumidityInfo;
    @BindView(R.id.txtTempInfo)
    TextView txtTempInfo;
    @BindView(R.id.txtLightInfo)
    TextView txtLightInfo;
    @BindView(R.id.txtUVLevel)
    TextView txtUVLevel;
    @BindView(R.id.txtUVLevelInfo)
    TextView txtUVLevelInfo;
    @BindView(R.id.viewUV)
    View viewUV;
    @BindView(R.id.layoutUV)
    LinearLayout layoutUV;
    /**
     * Pattern "###.0" with US symbols always gives exactly one decimal digit and a dot separator,
     * whatever the device locale: 72.46 becomes "72.5" and 0.5 becomes ".5".
     */
    private DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the inherited onCreate
        // runs.
        shouldRepeatOnce = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_sensors);

        // Must follow setContentView, because the generated binding looks views up in the window's
        // decor view and throws if a required view is absent.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);

        txtTitle.setText(devicename);

        Typeface appDefaultFont = BOneCore.getAppDefaultFont(getApplicationContext());

        txtTitle.setTypeface(appDefaultFont, Typeface.BOLD);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            // The stock title is blanked because the toolbar's own txtTitle already shows the
            // device name.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        txtSensorLocation.setText(roomName);

        df = new DecimalFormat("###.0", new DecimalFormatSymbols(Locale.US));

        // Registers this activity with the inherited TCP client as its connection listener.
        bOneTCPClient.setConnectionListener(this);

        txtSensorStatus.setTypeface(appDefaultFont, Typeface.BOLD);
        txtEventTime.setTypeface(appDefaultFont);
        txtBatteryStatus.setTypeface(appDefaultFont, Typeface.BOLD);
        txtLightStatus.setTypeface(appDefaultFont, Typeface.BOLD);
        txtTempStatus.setTypeface(appDefaultFont, Typeface.BOLD);
        txtHumidityStatus.setTypeface(appDefaultFont, Typeface.BOLD);
        txtSensorLocation.setTypeface(appDefaultFont);
        txtSubTitle.setTypeface(appDefaultFont);
        txtBatterInfo.setTypeface(appDefaultFont);
        txtHumidityInfo.setTypeface(appDefaultFont);
        txtLightInfo.setTypeface(appDefaultFont);
        txtTempInfo.setTypeface(appDefaultFont);
        txtUVLevel.setTypeface(appDefaultFont, Typeface.BOLD);
        txtUVLevelInfo.setTypeface(appDefaultFont);

        // For these two category ids the UV row and its divider are hidden; every other category
        // keeps them. categoryid must be non-null here.
        if (categoryid.equals("dfe2a838-7a06-4318-873e-11d8608eeebc")||categoryid.equals("01592953-5fd4-4836-af6a-6c615f1dff9f"))
        {
            viewUV.setVisibility(View.GONE);
            layoutUV.setVisibility(View.GONE);

        }

    }

    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
        onSettingButtonClicked();
    }

    /**
     * Any menu item, including the up arrow, closes the screen once the base handling has run.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-renders from the cached statusObj. The vibration call runs second, only for a
        // vibration status, so its result is what stays on screen.
        updateUI(0, statusObj.optString("status").equals("MOTION DETECTED") ? 1 : 0);
        if (statusObj.optString("status").equals("VIBRATION DETECTED")) updateUI(1, 1);
        updateData(statusObj, statusObj.optString("time_stamp"));
    }

    @Override
    public void updateLatestStatus(JSONObject object, final String time) {
        if (object == null) {
            return;
        }
        if (object.length() == 0) {
            return;
        }

        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = object.opt(key);

            if (value instanceof Boolean) {
                statusObj.put(key, object.optBoolean(key));
            } else if (value instanceof String) {
                statusObj.put(key, object.optString(key));
            } else if (value instanceof Integer) {
                statusObj.put(key, object.optInt(key));
            } else if (value instanceof Double) {
                statusObj.put(key, object.optDouble(key));
            }
        }

        // Reads status from the incoming object rather than statusObj, so the image changes only
        // when this update carries one of the two detected strings; any other status leaves it as
        // it was.
        runOnUiThread(() -> {
            final String str = object.optString("status");

            if (!str.isEmpty()) {
                switch (str) {
                    case "MOTION DETECTED":

                        updateUI(0, 1);
                        break;

                    case "VIBRATION DETECTED":

                        updateUI(1, 1);
                        break;
                }
            }

        });

        updateData(statusObj, time);
    }

    @SuppressLint("SetTextI18n")
    public void updateData(JSONObject obj, final String time) {

        final String text = getString(R.string.str_last_event_occured) + time;

        txtEventTime.setText(text);

        int status = -1;

        // optString returns "" for a missing key, so this branch handles absent and empty values
        // alike.
        if (obj.optString("battery_status").isEmpty()) {
            txtBatteryStatus.setText("- -");
        } else if (obj.has("battery_status")) {
            status = BOneCore.intRound(Float.valueOf(obj.optString("battery_status")));

            // Worked ranges: 255 shows the low-battery string, 120 is clamped to "100" plus the
            // percent sign, and 42 is shown as "42" plus the percent sign.
            if (status >= 250) {
                txtBatteryStatus.setText(getResources().getString(R.string.battery_low));

            } else if (status > 100) {
                txtBatteryStatus.setText("100" + getResources().getString(R.string.percent_sign ));
            } else {
                txtBatteryStatus.setText(status + getResources().getString(R.string.percent_sign));
            }
        } else {
            txtBatteryStatus.setText("- -");
        }

        // The stored value is in Fahrenheit; getTempValue converts it when the user's tempType is
        // "C".
        getTempValue(obj.optString("temperature_F"), "DB");

        if (obj.optString("light_intensity").isEmpty()) {
            txtLightStatus.setText("- -");
        } else {
            final String lightIntensity = BOneCore.intRound(Float.valueOf(obj.optString("light_intensity"))) + " " + getResources().getString(R.string.lux);
            txtLightStatus.setText(lightIntensity);
        }


        if (obj.optString("uv_level").isEmpty()) {
            txtUVLevel.setText("- -");
        } else {

            String uvLevel = obj.optString("uv_level");
            // "7.8" becomes "7". The fraction is cut off, not rounded, because Integer.parseInt
            // would reject it.
            if(uvLevel.contains(".")) {
                uvLevel = uvLevel.split("\\.")[0];
            }

            if(uvLevel!=null){
              int val= Integer.parseInt(uvLevel);
              // Bands: 0–3 low, 4–6 moderate, 7–8 high, 9–11 very high, 12 and above extreme. For
              // example, 9 shows the very-high string followed by " (9)". Negative values fall
              // into low.
              if (val <= 3) {
                  uvLevel=getResources().getString(R.string.low)+" (" + val + ")";
              } else if (val <= 6) {
                  uvLevel=getResources().getString(R.string.moderate)+" (" + val + ")";
              } else if (val <= 8) {
                  uvLevel=getResources().getString(R.string.high)+" (" + val + ")";
              } else if (val <= 11) {
                  uvLevel=getResources().getString(R.string.very_high)+" (" + val + ")";
              } else {
                  uvLevel=getResources().getString(R.string.extreme)+" (" + val + ")";
              }
            }
            else {
                uvLevel = "Low";
            }

            txtUVLevel.setText(uvLevel);
        }
        getHumidityValue(obj.optString("humidity"));
    }

    /**
     * where 0 is motion, 1 is vibration and 2 is light. For 0 and 1, what == 1 means detected; for
     * 2, what is the lux value. Any other pair, such as (0,0) or (1,0), resets to the no-motion
     * image. The tag is true only in that reset state.
     */
    private void updateUI(int where, int what) {
        imgDevice.setEnabled(true);
        imgDevice.setAlpha(1f);

        if (where == 0 && what == 1) {
            imgDevice.setImageResource(R.drawable.bg_motion_detect);
            imgDevice.setTag(false);
            txtSensorStatus.setText(getString(R.string.motion_detected));
        } else if (where == 1 && what == 1) {
            imgDevice.setImageResource(R.drawable.shockdetected);
            imgDevice.setTag(false);
            txtSensorStatus.setText(getString(R.string.vibration_detected));
        } else if (where == 2) {
            final String str = what + " Lux";
            txtLightStatus.setText(str);
        } else {
            imgDevice.setImageResource(R.drawable.bg_no_motion);
            imgDevice.setTag(true);
            txtSensorStatus.setText(getString(R.string.everything_is_ok));
        }

    }

    @Override
    public void onResponse(String[] res) {
        if (res == null) {
            return;
        }

        try {
            String result = res[0];
            // The flag is the three characters that start two places after the hub id. With an
            // 8-character hub id it is characters 10–12. It is read before the "#" suffix is
            // dropped.
            String flag = result.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);
            if (result.contains("#"))
                result = result.split("#")[0];

            if (!(flag.equalsIgnoreCase("ZST") || flag.equalsIgnoreCase("ZLR") || flag.equalsIgnoreCase("ZBR") || flag.equalsIgnoreCase("ZGI") || flag.equalsIgnoreCase("ZTR") || flag.equalsIgnoreCase("ZHR") || flag.equalsIgnoreCase("ZUR")|| flag.equalsIgnoreCase("ZVR"))) {
                return;
            }

            // The four characters after the first occurrence of the flag must equal boneid, so
            // frames for other devices are ignored.
            boolean xx = result.substring(result.indexOf(flag) + 3, result.indexOf(flag) + 7).equals(boneid);

            // Only frames that begin with "20" and match this device are processed.
            if (result.substring(0, 2).equals("20") && xx) {

                switch (flag) {
                    case "ZST":
                        // The last character holds the state: 0 means everything is ok, and any
                        // other digit means motion. Only this flag refreshes time_stamp; the
                        // others keep the old one.
                        int val = Integer.parseInt(result.substring(result.length() - 1));
                        statusObj.put("status", val == 0 ? "EVERYTHING IS OK" : "MOTION DETECTED");
                        statusObj.put("time_stamp", Utils.getTimeStamp());

                        runOnUiThread(() -> updateUI(0, val == 0 ? 0 : 1));

                        break;

                    case "ZTR":
                        // The reading is the rest of the frame after the flag, four more
                        // characters and deviceid.
                        String tmp = result.substring(result.indexOf(flag) + 7 + deviceid.length());
                        Loggers.error(TAG, "Temp Val:-:tmp " + tmp);
                        statusObj.put("temperature_F", tmp);
                        getTempValue(tmp, "ZTR");

                        break;

                    case "ZLR":
                        tmp = result.substring(result.indexOf(flag) + 7 + deviceid.length());
                        statusObj.put("light_intensity", tmp);

                        // The value is parsed a second time as a double for updateUI. The cast
                        // drops the fraction, so 123.9 shows as 123.
                        final double lux = Double.parseDouble(result.substring(result.indexOf(flag) + 7 + deviceid.length()));
                        Loggers.error(TAG, "LUX:-:" +lux);
                        runOnUiThread(() -> updateUI(2, (int)lux));
                        break;
                    case "ZHR":
                        tmp = result.substring(result.indexOf(flag) + 7 + deviceid.length());
                        statusObj.put("humidity", tmp);
                        getHumidityValue(statusObj.getString("humidity"));
                        break;

                    case "ZBR":
                        // The battery value is a fixed slice from index 23 up to, but not
                        // including, the last character.
                        result = result.substring(23, result.length() - 1);
                        statusObj.put("battery_status", result);
                        break;

                        case "ZUR":

                        // The UV value starts nine characters after the flag, and its fraction is
                        // cut off before it is stored.
                        tmp = result.substring(result.indexOf(flag) + 9);
                        if(tmp.contains(".")) {
                            tmp = tmp.split("\\.")[0];
                        }

                        statusObj.put("uv_level", tmp);
                            break;

                    case "ZVR":

                        // The last character is the vibration state: "1" shows vibration, and "0"
                        // resets the image to everything ok.
                        tmp = result.substring(result.length() - 1);
                        final String finalTmp = tmp;
                        runOnUiThread(() -> updateUI(1, Integer.parseInt(finalTmp)));
                        statusObj.put("status", tmp.equals("1") ? "VIBRATION DETECTED" : "EVERYTHING IS OK");

                        break;
                    case "ZGI":
                        // Combined report: every reading sits at a fixed hex offset in the frame

                        Loggers.error(TAG, "res result:-:" + result + "substring :-:" + result.substring(23, 25));

                        // Two hex digits 19 places after the hub id. A value of 255 (FF) selects
                        // the motion image and status; any other value selects ok.
                        int isEvent = Utils.hex2decimal(result.substring(Hub.getSelectedHubId().length() + 19, Hub.getSelectedHubId().length() + 21));
                        boolean isTamper = isEvent == 255;

                        runOnUiThread(() -> updateUI(0, isTamper ? 1 : 0));
                        statusObj.put("status", isTamper ? "MOTION DETECTED" : "EVERYTHING IS OK");

                        // The battery byte is at the fixed offset 45–46. Unlike the other fields,
                        // it does not depend on the hub id length.
                        int battery = Utils.hex2decimal(result.substring(23 + 22, 23 + 24));
                        statusObj.put("battery_status", battery);

                        // Four hex digits. How they are read depends on the two characters at
                        // 23–24, stored in res1 below.
                        int temp = Utils.hex2decimal(result.substring(Hub.getSelectedHubId().length() + 35, Hub.getSelectedHubId().length() + 39));

                        Loggers.error(TAG, "Temp Val:-:tempInF " + temp);
                        String res1 = result.substring(23, 25);

                        // Two layouts. "08" carries Fahrenheit tenths: 725 gives "72.5". "0A"
                        // carries Celsius hundredths: 2150 gives (38700 + 32000) / 1000 = 70.7.
                        if (Utils.compare(res1, "08")) {
                            // In the "08" layout, these two categories skip temperature, so
                            // statusObj keeps its previous value.
                            if (!categoryid.equals("dfe2a838-7a06-4318-873e-11d8608eeebc") && !categoryid.equals("c3d989f4-0080-4ecc-a9be-ae90ba4c0363")) {

                                final String str = df.format(((float) temp / 10));
                                Loggers.error(TAG, "tempInF:-:" + temp + " temp:-:" + str);
                                statusObj.put("temperature_F", str);
                                getTempValue(str, "ZGI");
                            }
                        } else if (Utils.compare(res1, "0A")) {
                            final float tempFibaro = (temp * 18 + 32000) / 1000.0F;
                            final String str = df.format(tempFibaro);
                            Loggers.error(TAG, "tempInFibaro:-:" + temp + " tempFibaro:-:" + str);
                            statusObj.put("temperature_F", str);
                            getTempValue(str, "ZGI");
                        }

                        // Humidity is one hex byte at offset 43, and illumination is the four hex
                        // digits just before it, at 39. Both are stored as ints, which updateData
                        // reads back through optString.
                        int humidity = Utils.hex2decimal(result.substring(Hub.getSelectedHubId().length() + 43, Hub.getSelectedHubId().length() + 45));
                        statusObj.put("humidity", humidity);

                        int illumination = Utils.hex2decimal(result.substring(Hub.getSelectedHubId().length() + 39, Hub.getSelectedHubId().length() + 43));
                        statusObj.put("light_intensity", illumination);

                        // UV is at hub id length + 65, and the vibration byte follows it at + 67.
                        int uvLevel=Utils.hex2decimal(result.substring(Hub.getSelectedHubId().length() + 65, Hub.getSelectedHubId().length() + 67));
                        statusObj.put("uv_level", uvLevel);

                        int isVibration = Utils.hex2decimal(result.substring(Hub.getSelectedHubId().length() + 67, Hub.getSelectedHubId().length() + 69));
                        // Any non-zero value sets the vibration status, but the image changes only
                        // for exactly 1. For example, a value of 2 updates statusObj while the
                        // image keeps whatever the motion check set.
                        if (isVibration != 0) statusObj.put("status", "VIBRATION DETECTED");

                        if (isVibration == 1) {
                            runOnUiThread(() -> updateUI(1, isVibration));
                        }
                        break;

                    default:
                        break;

                }

                // Runs for every accepted frame, including unknown flags. The time shown is
                // statusObj's time_stamp, which only ZST refreshes.
                updateData(statusObj, statusObj.optString("time_stamp"));
            }


        } catch (Exception e) {
            Loggers.error(TAG, "Exception:-:" + e.getMessage());
        }
    }

    /**
     * value is a Fahrenheit string. "72.5" with tempType "F" shows 72.5, the degree sign and " F".
     * The text is posted to the UI thread, so callers on any thread may use this. isFrom is only
     * logged.
     */
    private void getTempValue(final String value, final String isFrom) {

        Loggers.error(TAG, "Temp Val:-:" + value + " isFrom:-:" + isFrom);

        if (!BOneCore.isStringNotEmpty(value)) {
            runOnUiThread(() -> txtTempStatus.setText("- -"));
            return;
        }

        final String temp = tempType.equals("C") ? df.format(BOneCore.convertFahrenheitToCelsius(Float.valueOf(value))) + getResources().getString(R.string.degree_sign) + " C" : df.format(Float.valueOf(value)) + getResources().getString(R.string.degree_sign) + " F";

        runOnUiThread(() -> txtTempStatus.setText(temp));
    }

    private void getHumidityValue(final String value) {
        // An empty value shows "- -"; anything else is rounded through BOneCore.intRound and
        // followed by the percent sign. Like getTempValue, the text is posted to the UI thread.
        final String temp = !BOneCore.isStringNotEmpty(value) ? "- -" : BOneCore.intRound(Float.valueOf(value)) + " " + getResources().getString(R.string.percent_sign);
        runOnUiThread(() -> txtHumidityStatus.setText(temp));
    }

    @Override
    public void failed(JSONObject object) {
        GetLatestStatusListener.super.failed(object);
    }

}
