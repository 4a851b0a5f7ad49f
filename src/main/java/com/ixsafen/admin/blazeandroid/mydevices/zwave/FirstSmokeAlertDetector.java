/*
 * Shows the state of a smoke detector: an alarm image and text, the last event time and the
 * battery level. All status lives in the shared statusObj, which three paths update. onResume
 * reads it as it stands, updateLatestStatus merges a JSON status report into it, and onResponse
 * parses a raw hub reply string into it. Each path then calls updateUI for the alarm image and
 * text and updateData for the time and battery. onCreate must run first, because it binds the
 * views that the other methods write to.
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
import com.ixsafen.admin.blazeandroid.database.Sensor;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.mydevices.BaseStatusActivity;

import java.util.Iterator;

import org.json.JSONObject;

public class FirstSmokeAlertDetector extends BaseStatusActivity implements GetLatestStatusListener {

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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_smoke_detector);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(devicename);
        Typeface custom_font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(custom_font, Typeface.BOLD);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        txtSensorLocation.setText(roomName);
        // Registers this activity as bOneTCPClient's connection listener; this comes after binding
        // because the callbacks write to the bound views.
        bOneTCPClient.setConnectionListener(this);

        txtSensorStatus.setTypeface(custom_font, Typeface.BOLD);
        txtEventTime.setTypeface(custom_font);
        txtBatteryStatus.setTypeface(custom_font, Typeface.BOLD);
        txtLightStatus.setTypeface(custom_font, Typeface.BOLD);
        txtTempStatus.setTypeface(custom_font, Typeface.BOLD);
        txtSensorLocation.setTypeface(custom_font);
        txtSubTitle.setTypeface(custom_font);
        txtBatterInfo.setTypeface(custom_font);
        txtLightInfo.setTypeface(custom_font);

    }

    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
        onSettingButtonClicked();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home-as-up arrow, closes the screen; the result of the
        // super call is ignored and true is always returned.
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the exact texts "SMOKE DETECTED" and "SMOKE ALARM" count as an alarm. Any other value,
        // including a missing one, shows the all-clear state.
        String smokeStatus = statusObj.optString(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.SMOKE_SENSOR_STATUS);
        int alarmFlag = (smokeStatus.equals("SMOKE DETECTED") || smokeStatus.equals("SMOKE ALARM")) ? 1 : 0;
        updateData(statusObj, statusObj.optString(Sensor.FirstAlertSmokeDetectorZSmokekeys.TIME_STAMP));
        updateUI(alarmFlag);
    }

    public void updateData(JSONObject deviceData, String timeStamp) {
        // An empty object leaves the event time and battery text as they were.
        if (deviceData.length() == 0) return;
        String event_time=getResources().getString(R.string.str_last_event_occured) + timeStamp;
        txtEventTime.setText(event_time);
        if (deviceData.optString(Sensor.FirstAlertSmokeDetectorZSmokekeys.BATTERY_STATUS).isEmpty()) {
            txtBatteryStatus.setText("- -");
        } else {
            // The text is parsed as a float and turned into an int by BOneCore.intRound; with the
            // checks below, a reading of 255 shows the low battery text, 120 is capped to "100"
            // plus the percent sign, and 87 shows as 87 followed by the percent sign.
            int battery = BOneCore.intRound(Float.valueOf(deviceData.optString("battery_status")));
            // values of 250 and above are reported as low battery
            if (battery >= 250) {
                txtBatteryStatus.setText(getResources().getString(R.string.battery_low));
            } else if (battery > 100) {
                txtBatteryStatus.setText("100" + getResources().getString(R.string.percent_sign));
            } else {
                txtBatteryStatus.setText(battery + getResources().getString(R.string.percent_sign));
            }

        }

    }

    /**
     * Only a flag of exactly 1 shows the alarm; any other value shows the all-clear image and
     * text.
     */
    private void updateUI(int alarmFlag) {
        if (alarmFlag == 1) {
            imgDevice.setImageResource(R.drawable.smokedetected);
            txtSensorStatus.setText(getResources().getString(R.string.smoke_alarm));
        } else {
            imgDevice.setImageResource(R.drawable.nosmoke);
            txtSensorStatus.setText(getResources().getString(R.string.everything_is_ok));
        }
    }

    @Override
    public void updateLatestStatus(JSONObject deviceData, String reportedTime) {
        if (deviceData == null) return;
        if (deviceData.length() == 0) return;
        // Copies each key into statusObj, overwriting any existing value, but only when the value
        // is a Boolean, String, Integer or Double; other types, such as Long, nested objects and
        // arrays, are not copied.
        Iterator<String> keys = deviceData.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = deviceData.opt(key);
            if (value instanceof Boolean)
                statusObj.put(key, deviceData.optBoolean(key));
            else if (value instanceof String)
                statusObj.put(key, deviceData.optString(key));
            else if (value instanceof Integer)
                statusObj.put(key, deviceData.optInt(key));
            else if (value instanceof Double)
                statusObj.put(key, deviceData.optDouble(key));
        }
        String smokeStatus = deviceData.optString(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.SMOKE_SENSOR_STATUS);
        // Here only the text "SMOKE DETECTED" sets the alarm, and a report without a smoke status
        // leaves the current image and text untouched.
        if (!smokeStatus.isEmpty()) {
            int alarmFlag = smokeStatus.equals("SMOKE DETECTED") ? 1 : 0;
            updateUI(alarmFlag);
        }
        // The event time shown is the caller's reportedTime, not the time stamp held in statusObj.
        updateData(statusObj, reportedTime);
    }

    @Override
    public void onResponse(String[] response) {
        if (response == null) return;
        // Only the first string of the response array is read, and of that string only the part
        // before the first '#'.
        String deviceRes = response[0];
        int alarmFlag = 0;
        if (deviceRes.contains("#")) {
            String arry[] = deviceRes.split("#");
            deviceRes = arry[0];
        }
        // With a hub id of H characters, the device type is the three characters at offsets H+2 to
        // H+4, and the device id is the four characters after the first occurrence of that type;
        // with H = 8 the type sits at 10 to 12 and, if first found there, the id at 13 to 16.
        // These checks return early on replies too short to hold them.
        if (deviceRes.length() < Hub.getSelectedHubId().length() + 5) return;
        String deviceType = deviceRes.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);
        if (deviceRes.length() < deviceRes.indexOf(deviceType) + 7) return;
        String deviceId = deviceRes.substring(deviceRes.indexOf(deviceType) + 3, deviceRes.indexOf(deviceType) + 7);
        if (deviceType == null) return;
        // Only replies that begin with "20" and carry this screen's boneid are applied; all others
        // are ignored.
        if (deviceRes.substring(0, 2).equals("20")) {
            if (deviceId.equals(boneid)) {
                if (deviceType.equals("ZST")) {
                    // For ZST the last character is the alarm digit: 0 stores "EVERYTHING IS OK",
                    // any other digit stores "SMOKE ALARM", and the stored time stamp becomes the
                    // current one; a last character that is not a digit makes parseInt throw
                    // NumberFormatException.
                    alarmFlag = Integer.parseInt(deviceRes.substring(deviceRes.length() - 1));
                    statusObj.put(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.SMOKE_SENSOR_STATUS, alarmFlag == 0 ? "EVERYTHING IS OK" : "SMOKE ALARM");
                    statusObj.put(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.TIME_STAMP, Utils.getTimeStamp());
                    updateUI(alarmFlag);
                } else if (deviceType.equals("ZBR")) {
                    // ZBR carries the battery value as the text from offset 23 up to, but not
                    // including, the last character, and it is stored as a string.
                    String bStatus = deviceRes.substring(23, deviceRes.length() - 1);
                    statusObj.put(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.BATTERY_STATUS, bStatus);
                } else if (deviceType.equals("ZGI")) {
                    // ZGI carries the status as two hex digits at offsets H+19 and H+20, where 255
                    // means alarm; the battery is two hex digits at offsets 45 and 46, so "64"
                    // gives 100, and it is stored as an int.
                    String reportedStatus = deviceRes.substring(Hub.getSelectedHubId().length() + 19, Hub.getSelectedHubId().length() + 21);
                    int deviceStatus = Utils.hex2decimal(reportedStatus);
                    alarmFlag = deviceStatus == 255 ? 1 : 0;
                    statusObj.put(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.SMOKE_SENSOR_STATUS, alarmFlag == 0 ? "EVERYTHING IS OK" : "SMOKE ALARM");
                    int bstatus = Utils.hex2decimal(deviceRes.substring(45, 47));
                    statusObj.put(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.BATTERY_STATUS, bstatus);
                    updateUI(alarmFlag);
                }
                // Every accepted reply, including device types other than the three above,
                // restamps the device name and then refreshes the time and battery text from
                // statusObj.
                statusObj.put(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.DEVICE_NAME, devicename);
                updateData(statusObj, statusObj.optString("time_stamp"));
            }
        }
    }

}
