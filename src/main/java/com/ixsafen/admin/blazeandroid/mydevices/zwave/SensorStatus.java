/*
 * Shows one sensor's state, battery level and last event time. Every update path writes into the
 * inherited statusObj before redrawing the views. Status arrives two ways: as a JSON object
 * through updateLatestStatus, or as raw hub responses through onResponse, which onCreate registers
 * as the TCP client's listener. onResume redraws from whatever statusObj already holds. updateData
 * renders the battery and time labels, while updateMotion and updateMotion2 set the image and
 * headline text from a "1" or other flag.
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
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.mydevices.BaseStatusActivity;

import java.util.Iterator;

import org.json.JSONObject;

public class SensorStatus extends BaseStatusActivity implements GetLatestStatusListener {
    /**
     * Log prefix made from the simple class name, e.g. "SensorStatus:-:".
     */
    private static final String TAG = SensorStatus.class.getSimpleName() + ":-:";

    /**
     * These fields are assigned by ButterKnife.bind in onCreate and set back to null by the
     * binding's unbind, so they may only be touched in between.
     */
    @BindView(R.id.imgDeviceStatus)
    ImageView imgDevice;
    @BindView(R.id.txtSensorStatus)
    TextView txtSensorStatus;
    @BindView(R.id.txtEventTime)
    TextView txtEventTime;
    @BindView(R.id.txtBattery)
    TextView txtBatteryStatus;
    @BindView(R.id.txtSensorLocation)
    TextView txtSensorLocation;
    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor_status);

        // Binding must come before the text and typeface calls below, which all dereference the
        // bound fields.
        ButterKnife.bind(this);

        Toolbar mtoolbar = findViewById(R.id.toolbar);

        setSupportActionBar(mtoolbar);

        TextView mtitle = mtoolbar.findViewById(R.id.txtTitle);

        mtitle.setText(devicename);

        Typeface mfont = BOneCore.getAppDefaultFont(getApplicationContext());
        mtitle.setTypeface(mfont, Typeface.BOLD);

        setSupportActionBar(mtoolbar);

        if (getSupportActionBar() != null) {

            // The built-in title is blanked so only the custom txtTitle view shows the device
            // name; the back arrow then reaches onOptionsItemSelected.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        txtSensorLocation.setText(roomName);
        // Registers this activity so hub responses are delivered to onResponse.
        bOneTCPClient.setConnectionListener(this);

        txtSensorStatus.setTypeface(mfont, Typeface.BOLD);
        txtEventTime.setTypeface(mfont);
        txtBatteryStatus.setTypeface(mfont, Typeface.BOLD);
        txtSensorLocation.setTypeface(mfont);
        txtSubTitle.setTypeface(mfont);


    }

    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
        onSettingButtonClicked();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home arrow, closes the activity; returning true marks it
        // handled.
        finish();
        return true;
    }

    @Override
    public void updateLatestStatus(JSONObject status, String timeStamp) {

        // Null or empty input leaves statusObj and every view unchanged.
        if (status == null) {
            return;
        }

        if (status.length() == 0) {
            return;
        }
        // Only Boolean, String, Integer and Double values are copied, overwriting keys of the same
        // name; values of other types, such as Long, nested objects or arrays, are skipped.
        Iterator<String> keys = status.keys();

        while (keys.hasNext()) {
            String key = keys.next();
            Object value = status.opt(key);
            if (value instanceof Boolean) {
                statusObj.put(key, status.optBoolean(key));
            } else if (value instanceof String) {
                statusObj.put(key, status.optString(key));
            } else if (value instanceof Integer) {
                statusObj.put(key, status.optInt(key));
            } else if (value instanceof Double) {
                statusObj.put(key, status.optDouble(key));
            }
        }
        // Only the two event strings and the all-clear string change the image. Any other
        // non-empty status keeps the current image and text. Inside each event case the ternary
        // always yields "1".
        String mStatus = status.optString("status");
        if (!mStatus.isEmpty()) {
            Loggers.error("".concat(TAG.concat("stat 2=".concat(mStatus))));
            switch (mStatus) {
                case "MOTION DETECTED":
                    updateMotion(mStatus.equals("MOTION DETECTED") ? "1" : "0");
                    break;
                case "DEVICE TAMPERED":
                    updateMotion2(mStatus.equals("DEVICE TAMPERED") ? "1" : "0");
                    break;
                case "EVERYTHING IS OK":
                    updateMotion("0");
                    break;
            }
        }

        // Battery and time are redrawn even when no status string was present, using the caller's
        // timeStamp rather than the stored time_stamp.
        updateData(statusObj, timeStamp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String imap = "";
        // Only an exact "MOTION DETECTED" restores the motion image; any other stored status,
        // "DEVICE TAMPERED" included, is redrawn with the all-clear image and text.
        if (statusObj.optString("status").equals("MOTION DETECTED")) {
            imap = "1";
        } else {
            imap = "0";
        }
        // If no time_stamp is stored, optString gives an empty string and the label shows only its
        // prefix.
        updateData(statusObj, statusObj.optString("time_stamp"));
        Loggers.error(TAG + "stat 1=" + imap);
        updateMotion(imap);
    }

    /**
     * Updates the battery level and the last event time.
     */
    public void updateData(JSONObject statusObj, String timeStamp) {

        String mStatus = statusObj.optString("status");
        // The localized prefix is joined directly to timeStamp, with no separator added here.
        String infoStatus = getResources().getString(R.string.str_last_event_occured) + timeStamp;

        // optString also turns a stored number into text, so the int written by the ZGI branch
        // parses here too. Float.valueOf throws NumberFormatException on non-numeric text.
        String sensorStatus = statusObj.optString("battery_status");
        if (sensorStatus.isEmpty()) {
            txtBatteryStatus.setText("- -");
        } else {
            if (statusObj.has("battery_status")) {
                // The value is parsed as a float and passed to BOneCore.intRound. Results of 250
                // or more show the low-battery string, 101 to 249 are capped, and lower values are
                // shown as they are. Example: 120 shows "100" plus the percent_sign string; 87
                // shows "87" plus the same.
                int intValue = BOneCore.intRound(Float.valueOf(sensorStatus));
                if (intValue >= 250) {
                    txtBatteryStatus.setText(getResources().getString(R.string.battery_low));
                } else if (intValue > 100) {
                    txtBatteryStatus.setText("100" + getResources().getString(R.string.percent_sign));
                } else {
                    txtBatteryStatus.setText(intValue + getResources().getString(R.string.percent_sign));
                }
            } else {
                txtBatteryStatus.setText("- -");
            }
        }

        txtEventTime.setText(infoStatus);
    }

    private void updateMotion(String value) {

        // Only the exact string "1" selects the motion image; any other non-null value shows the
        // all-clear state.
        if (value.equals("1")) {
            imgDevice.setImageResource(R.drawable.bg_motion_detect);
            txtSensorStatus.setText(getResources().getString(R.string.motion_detected));
        } else {
            imgDevice.setImageResource(R.drawable.bg_no_motion);
            txtSensorStatus.setText(getResources().getString(R.string.everything_is_ok));
        }

    }

    private void updateMotion2(String value) {

        // Same rule as updateMotion, but with the tamper and device-fixed texts.
        if (value.equals("1")) {
            imgDevice.setImageResource(R.drawable.bg_motion_detect);
            txtSensorStatus.setText(getResources().getString(R.string.device_tampered));
        } else {
            imgDevice.setImageResource(R.drawable.bg_no_motion);
            txtSensorStatus.setText(getResources().getString(R.string.device_fixed));
        }

    }

    @Override
    public void onResponse(final String[] response) {

        if (response == null) {
            return;
        }
        // Only the first element is read, so the array must hold at least one entry.
        String resp = response[0];
        if (resp.length() < Hub.getSelectedHubId().length() + 5) return;
        // The message code is the three characters starting two past the hub id's length; with a
        // 10-character hub id that is characters 12 to 14. It is taken before the "#" trim below.
        String messageCode = resp.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);
        if (messageCode == null) {
            return;
        }
        if (resp.contains("#")) {
            // Everything from the first "#" on is dropped before the id and state are read.
            resp = resp.split("#")[0];
        }
        Loggers.error(TAG + "onResponse in sensor status" + resp);
        // ZST and ZAL match ignoring case, ZBR and ZGI only exactly; any other code is ignored.
        if (messageCode.equalsIgnoreCase("ZST") || messageCode.equalsIgnoreCase("ZAL") || messageCode.equals("ZBR") || messageCode.equals("ZGI")) {
            if (resp.length() < resp.indexOf(messageCode) + 7) return;
            // sId is the four characters right after the first occurrence of the code. The message
            // is acted on only if it equals boneid and the response starts with "20".
            String sId = resp.substring(resp.indexOf(messageCode) + 3, resp.indexOf(messageCode) + 7);
            String msgResCode = resp.substring(0, 2);
            if (msgResCode.equals("20") && sId.equals(boneid)) {
                // The last character is the state. "0" is stored and shown as ok and anything
                // else as motion.
                if (resp.contains("ZST")) {
                    Loggers.error("".concat(TAG.concat("222 ").concat(resp.substring(resp.length() - 1))));
                    // Example: a response ending in "0" stores "EVERYTHING IS OK" and posts
                    // updateMotion("0"); one ending in "5" stores "MOTION DETECTED" and posts "1".
                    final String mystat = resp.substring(resp.length() - 1).equals("0") ? "0" : "1";
                    statusObj.put("status", resp.substring(resp.length() - 1).equals("0") ? "EVERYTHING IS OK" : "MOTION DETECTED");
                    statusObj.put("time_stamp", Utils.getTimeStamp());
                    // The image update is posted to the UI thread, while the statusObj writes and
                    // updateData run on the calling thread.
                    runOnUiThread(() -> {
                        Loggers.error("".concat(TAG.concat("stat 3=".concat(mystat))));
                        updateMotion(mystat);
                    });
                    statusObj.put("device_name", devicename);
                    updateData(statusObj, statusObj.optString("time_stamp"));
                } else if (messageCode.equalsIgnoreCase("ZAL")) {
                    final String mystat = resp.substring(resp.length() - 1);
                    statusObj.put("status", resp.substring(resp.length() - 1).equals("0") ? "DEVICE FIXED" : "DEVICE TAMPERED");
                    statusObj.put("time_stamp", Utils.getTimeStamp());
                    // updateMotion2 gets the raw last character, so the tamper text appears only
                    // for "1". This branch leaves the battery and time labels untouched.
                    updateMotion2(mystat);
                } else if (resp.contains("ZBR")) {
                    // The battery text runs from fixed index 23 up to, but not including, the
                    // final character.
                    String mStatus = resp.substring(23, resp.length() - 1);
                    statusObj.put("battery_status", mStatus);
                    statusObj.put("device_name", devicename);
                    updateData(statusObj, statusObj.optString("time_stamp"));
                } else if (messageCode.equals("ZGI")) {

                    Loggers.error("subStringgg : " + resp.substring(Hub.getSelectedHubId().length() + 19, Hub.getSelectedHubId().length() + 21));
                    Loggers.error("subStringgg : " + Utils.hex2decimal(resp.substring(Hub.getSelectedHubId().length() + 19, Hub.getSelectedHubId().length() + 21)));

                    // Two hex characters starting 19 past the hub id's length give the state. A
                    // decoded 255, from "FF", becomes 1 and shows motion; any other value becomes
                    // 0.
                    int sensStat = Utils.hex2decimal(resp.substring(Hub.getSelectedHubId().length() + 19, Hub.getSelectedHubId().length() + 21));
                    sensStat = (sensStat == 255) ? 1 : 0;
                    final int mystat = sensStat;
                    statusObj.put("status", mystat == 0 ? "EVERYTHING IS OK" : "MOTION DETECTED");
                    // The battery is decoded from the hex pair at fixed indexes 45 and 46 and
                    // stored as an int.
                    int battStat = Utils.hex2decimal(resp.substring(45, 47));
                    statusObj.put("battery_status", battStat);
                    runOnUiThread(() -> {
                        Loggers.error("".concat(TAG.concat("stat 4=".concat(String.valueOf(mystat)))));
                        updateMotion(String.valueOf(mystat));
                    });
                    statusObj.put("device_name", devicename);
                    // This branch does not refresh time_stamp, so the label keeps the previously
                    // stored time.
                    updateData(statusObj, statusObj.optString("time_stamp"));
                }
            }

        }
    }
}
