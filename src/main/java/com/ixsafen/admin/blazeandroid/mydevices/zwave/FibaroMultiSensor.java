/*
 * Shows a multi-sensor's motion state, temperature, light level, battery and last event time.
 * Readings gather in statusObj from two feeds: merged JSON updates in updateLatestStatus, and raw
 * hub messages in onResponse, which this activity receives after registering itself with
 * bOneTCPClient in onCreate. Each feed then calls updateUI for the motion image and text and
 * updateData for the readings, while onResume draws from the cached statusObj. Temperature is
 * stored in Fahrenheit and converted to Celsius only for display when tempType is C.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Sensor;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.mydevices.BaseStatusActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements {@link GetLatestStatusListener} interface to listen the events from hub.
 * {@link #onResponse(String[])}<br>
 * {@link #updateLatestStatus(JSONObject, String)}<br>
 */

public class FibaroMultiSensor extends BaseStatusActivity implements GetLatestStatusListener {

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
    @BindView(R.id.txtSensorLocation)
    TextView txtSensorLocation;
    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;
    @BindView(R.id.txtBatteryInfo)
    TextView txtBatterInfo;

    @BindView(R.id.txtLightInfo)
    TextView txtLightInfo;
    @BindView(R.id.txtTempInfo)
    TextView txtTempInfo;

    /**
     * Formats to one decimal place with a dot separator, whatever the device locale. The pattern
     * drops a leading zero, so 0.5 becomes .5 and 77 becomes 77.0. It is created in onCreate,
     * before onResume or any message can use it.
     */
    private DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fibaro_multi_sensor);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(devicename);
        Typeface typeface = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(typeface, Typeface.BOLD);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        txtSensorLocation.setText(roomName);
        df = new DecimalFormat("###.0", new DecimalFormatSymbols(Locale.US));


        // Registers this activity for hub messages, which arrive in onResponse.
        bOneTCPClient.setConnectionListener(FibaroMultiSensor.this);

        txtSensorStatus.setTypeface(typeface, Typeface.BOLD);
        txtEventTime.setTypeface(typeface);
        txtBatteryStatus.setTypeface(typeface, Typeface.BOLD);
        txtLightStatus.setTypeface(typeface, Typeface.BOLD);
        txtTempStatus.setTypeface(typeface, Typeface.BOLD);
        txtSensorLocation.setTypeface(typeface);
        txtSubTitle.setTypeface(typeface);
        txtBatterInfo.setTypeface(typeface);
        txtLightInfo.setTypeface(typeface);
        txtTempInfo.setTypeface(typeface);
    }
    @OnClick(R.id.imgSettings)
    public void onSettingsClick()
    {
        onSettingButtonClicked();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, closes the screen without consulting the
        // superclass handler.
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        String sensorStatus = statusObj.optString(Sensor.FibaroMotionSensorKeys.STATUS);
        int status=0;
        // Only MOTION DETECTED maps to 1; a missing status, or any other value, shows the
        // no-motion view.
        if (sensorStatus.equals("MOTION DETECTED"))
        {
            status = 1;

        }
        updateData(statusObj, statusObj.optString(Sensor.FibaroMotionSensorKeys.TIME_STAMP));
        updateUI(status);
    }

    public void updateData(JSONObject jsonObject, String timeStamp)
    {
        // An empty object leaves every label as it was, including the time.
        if(jsonObject.length()==0)
            return;

        String txtTime = timeStamp ;
        txtEventTime.setText(getResources().getString(R.string.str_last_event_occured) + txtTime);

        String batteryStatus = jsonObject.optString(Sensor.FibaroMotionSensorKeys.BATTERY_STATUS);
        if (batteryStatus.isEmpty())
            txtBatteryStatus.setText("- -");
        else if (jsonObject.has("battery_status"))
        {
            int batterStatus = BOneCore.intRound(Float.valueOf(batteryStatus));
            // After rounding, 250 or more shows the low-battery text, 101 to 249 are capped at
            // 100, and lower values are shown as they are.
            if (batterStatus >= 250)
                txtBatteryStatus.setText(getResources().getString(R.string.battery_low));

            else if (batterStatus > 100)
                txtBatteryStatus.setText(100 + getResources().getString(R.string.percent_sign));
            else
                txtBatteryStatus.setText(batterStatus + getResources().getString(R.string.percent_sign));
        }
        else
            txtBatteryStatus.setText("- -");

        // The stored temperature must parse as a number, because Float.valueOf throws otherwise.
        if (jsonObject.optString(Sensor.FibaroMotionSensorKeys.TEMPERATURE_F).isEmpty())
            txtTempStatus.setText("- -");
        else
        {
            String temp = jsonObject.optString(Sensor.FibaroMotionSensorKeys.TEMPERATURE_F);
            String value;
            // Only a tempType of exactly C converts the value; any other value shows Fahrenheit.
            // For example, a stored 77 is shown as 77.0 with the degree sign and F.
            if(tempType.equals("C"))
            {
                temp = df.format(BOneCore.convertFahrenheitToCelsius(Float.valueOf(temp))) + getResources().getString(R.string.degree_sign) + " C";
                txtTempStatus.setText(temp);
            }

            else {

                value = df.format(Float.valueOf(temp)) + getResources().getString(R.string.degree_sign) + " F";
                txtTempStatus.setText(value);
            }

        }

        if (jsonObject.optString(Sensor.FibaroMotionSensorKeys.LIGHT_INTENSITY).isEmpty())
            txtLightStatus.setText("- -");
        else
        {
            // The lux value is rounded to a whole number by BOneCore.intRound, and the lux label
            // is appended after a space.
            String temp = BOneCore.intRound(Float.valueOf(jsonObject.optString(Sensor.FibaroMotionSensorKeys.LIGHT_INTENSITY))) + " " + getResources().getString(R.string.lux);
            txtLightStatus.setText(temp);
        }

    }

    private void updateUI(int status) {
        if (status == 1) {
            imgDevice.setImageResource(R.drawable.bg_motion_detect);
            txtSensorStatus.setText(getResources().getString(R.string.motion_detected));
        } else {
            imgDevice.setImageResource(R.drawable.bg_no_motion);
            txtSensorStatus.setText(getResources().getString(R.string.everything_is_ok));
        }
    }

    @Override
    public void updateLatestStatus(JSONObject jsonObject, String triggeredTime) {
        // A null or empty update changes nothing.
        if(jsonObject==null)
            return;
        if (jsonObject.length() == 0)
            return;
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object o = jsonObject.opt(key);

            // Copies each key into statusObj, overwriting older values. Values of any other type,
            // such as Long, nested objects or JSON null, are skipped.
            if (o instanceof Boolean)
                statusObj.put(key, jsonObject.optBoolean(key));
            else if (o instanceof String)
                statusObj.put(key, jsonObject.optString(key));
            else if (o instanceof Integer)
                statusObj.put(key, jsonObject.optInt(key));
            else if (o instanceof Double)
                statusObj.put(key, jsonObject.optDouble(key));
        }
        // Only the motion image and text go through runOnUiThread. They read the incoming object
        // rather than the merged one, so an update without a status leaves them unchanged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String status = jsonObject.optString(Sensor.FibaroMotionSensorKeys.STATUS);
                if (!status.isEmpty())
                    updateUI(status.equals("MOTION DETECTED") ? 1 : 0);
            }
        });

        // Does not wait for the posted status change, so the readings may be redrawn before the
        // motion image.
        updateData(statusObj, triggeredTime);

    }
    @Override
    public void onResponse(String[] response) {

        if(response==null)
            return;

        String valuesInString = response[0];

        if (valuesInString.contains("#"))
            valuesInString = valuesInString.split("#")[0];

        if (valuesInString.length() < Hub.getSelectedHubId().length() + 5) return;
        // Messages are read as 20, then the hub id, a three-letter type and a four-character
        // device id. For example, with hub id H1, the type sits at index 4 to 7 and the device id
        // at 7 to 11.
        String boneType = valuesInString.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);

        String deviceID = "";
        if (boneType == null)
            return;


        // Five types are handled; a message too short to hold a device id after the type text is
        // ignored.
        if (boneType.equalsIgnoreCase("ZST") || boneType.equalsIgnoreCase("ZTR") || boneType.equalsIgnoreCase("ZLR") || boneType.equalsIgnoreCase("ZBR") || boneType.equalsIgnoreCase("ZGI")) {
            int index = 0;
            index = valuesInString.indexOf(boneType);
            if (valuesInString.length() < index + 7) return;

            String deviceIDArr = valuesInString.substring(index + 3, index + 7);

            deviceID = deviceIDArr;

            // Acts only on messages that start with 20 and name this screen's device, boneid.
            if (valuesInString.substring(0, 2).equals("20") && deviceID.equals(boneid))
            {
                if (boneType.equals("ZST"))
                {
                    // The last character must be a digit, or parseInt throws. 0 means no motion
                    // and any other digit means motion, and the event time is set to now.
                    int status = Integer.parseInt(valuesInString.substring(valuesInString.length() - 1));

                    statusObj.put(Sensor.FibaroMotionSensorKeys.STATUS, status == 0 ? "EVERYTHING IS OK" : "MOTION DETECTED");
                    statusObj.put(Sensor.FibaroMotionSensorKeys.TIME_STAMP, Utils.getTimeStamp());
                    final int finalStatus = status;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            updateUI(finalStatus);

                        }
                    });


                } else if (boneType.equals("ZTR")) {

                    Loggers.error(boneType + "=" + valuesInString.substring(valuesInString.indexOf(boneType) + 7 + deviceid.length()));
                    // The reading is everything from 7 + deviceid.length() past the type's start
                    // to the end, stored as text. With the type at index 4 and a four-character
                    // deviceid, it starts at index 15, and updateData later parses it as
                    // Fahrenheit.
                    statusObj.put(Sensor.FibaroMotionSensorKeys.TEMPERATURE_F, valuesInString.substring(valuesInString.indexOf(boneType) + 7 + deviceid.length()));


                } else if (boneType.equals("ZLR")) {

                    Loggers.error(boneType + "=" + valuesInString.substring(valuesInString.indexOf(boneType) + 7 + deviceid.length()));
                    // Light is cut out the same way and stored as text, which updateData later
                    // rounds to whole lux.
                    statusObj.put(Sensor.FibaroMotionSensorKeys.LIGHT_INTENSITY, valuesInString.substring(valuesInString.indexOf(boneType) + 7 + deviceid.length()));


                } else if (boneType.equals("ZBR")) {

                    // The battery text runs from fixed index 23 up to, but not including, the last
                    // character, whatever the hub id length.
                    String batteryStatus = valuesInString.substring(23, valuesInString.length() - 1);

                    statusObj.put(Sensor.FibaroMotionSensorKeys.BATTERY_STATUS, batteryStatus);

                }
                else if(boneType.equals("ZGI"))
                {
                    int status = 0;
                    // The two hex characters at hub id length + 19 decide the state: FF (255)
                    // means motion and any other value means no motion. The battery comes from hex
                    // characters 45 and 46 and is stored as an int.
                    if (Utils.hex2decimal(valuesInString.substring(Hub.getSelectedHubId().length() + 19, Hub.getSelectedHubId().length() + 21)) == 255)
                        status = 1;

                    statusObj.put(Sensor.FibaroMotionSensorKeys.STATUS, status == 0 ? "EVERYTHING IS OK" : "MOTION DETECTED");
                    int battVal = Utils.hex2decimal(valuesInString.substring(45, 47));

                    statusObj.put(Sensor.FibaroMotionSensorKeys.BATTERY_STATUS, battVal);

                    // Temperature in Fahrenheit
                    String temperatureinFerr = df.format((Utils.hex2decimal(valuesInString.substring(
                            Hub.getSelectedHubId().length() + 35,
                            Hub.getSelectedHubId().length() + 39
                    )) * 18 + 3200) / 100.0F);
                    // The four hex characters become raw*18+3200 in integer arithmetic, then are
                    // divided by 100 as a float, which equals raw × 0.18 + 32. Raw 00FA (250)
                    // gives 7700 / 100 = 77.0, stored as the text 77.0.
                    statusObj.put(Sensor.FibaroMotionSensorKeys.TEMPERATURE_F,temperatureinFerr);

                    // Light is the four hex characters right after the temperature field, stored
                    // as an int.
                    int lightSensor= Utils.hex2decimal(valuesInString.substring(Hub.getSelectedHubId().length() + 39, Hub.getSelectedHubId().length() + 43));
                    statusObj.put(Sensor.FibaroMotionSensorKeys.LIGHT_INTENSITY,lightSensor);

                    final int finalStatus = status;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            updateUI(finalStatus);

                        }
                    });

                }                   statusObj.put(Sensor.FibaroMotionSensorKeys.DEVICE_NAME, devicename);

                // Redraws the readings for every handled type from statusObj. A ZGI message does
                // not renew the time stamp; only ZST does.
                updateData(statusObj, statusObj.optString("time_stamp"));

            }


        }


    }


    @Override
    public void failed(JSONObject jsonObject) {
        // Defers to the interface's default failure handling.
        GetLatestStatusListener.super.failed(jsonObject);
    }
}
