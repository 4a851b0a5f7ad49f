/*
 * Displays a door or garage contact sensor's open or closed state, its last event time, its room
 * and its battery level, and keeps that display current from two feeds. JSON pushes arrive in
 * updateLatestStatus, and raw hub strings arrive in onResponse. Both feeds merge their values into
 * the inherited statusObj. They then call updateUI or updateUI2 for the image and status text, and
 * updateData for the time and battery text. onCreate must bind the views before onResume redraws
 * everything from statusObj.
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

import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONObject;

public class BoneDoorSensorActivity extends BaseStatusActivity implements GetLatestStatusListener {

    /**
     * Prefixed to every Loggers message from this screen.
     */
    private static final String TAG = "BoneDoorSensorActivity";

    @BindView(R.id.txtSensorStatus)
    TextView txtSensorStatus;

    @BindView(R.id.txtEventTime)
    TextView txtEventTime;

    /**
     * The field name differs from the layout id txtSensorLocation; the binding class maps one to
     * the other.
     */
    @BindView(R.id.txtSensorLocation)
    TextView txtDeviceLocation;

    @BindView(R.id.txtBattery)
    TextView txtBatterStatus;

    @BindView(R.id.imgDeviceStatus)
    ImageView deviceImg;

    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;

    String status = "";
    /**
     * A field rather than a local because the lambdas passed to runOnUiThread read it, and they
     * see whatever value it holds when they run.
     */
    int sensorStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bone_door_sensor);
        // Must follow setContentView, since the @BindView fields stay null until the layout
        // exists.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(devicename);
        Typeface myfont =BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(myfont, Typeface.BOLD);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            // The title is blanked so that only the custom txtTitle inside the toolbar shows the
            // device name.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        txtSensorStatus.setTypeface(myfont, Typeface.BOLD);
        txtEventTime.setTypeface(myfont);
        txtDeviceLocation.setTypeface(myfont);
        txtBatterStatus.setTypeface(myfont, Typeface.BOLD);
        txtDeviceLocation.setText(roomName);
        txtSubTitle.setTypeface(myfont);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only the exact string "DOOR OPEN" maps to 1; an empty, missing or tamper status draws
        // the closed image.
        final int sensorStatus = statusObj.optString("status").equals("DOOR OPEN") ? 1 : 0;
        updateData(statusObj,statusObj.optString("time_stamp"));
        updateUI(sensorStatus);
    }

    public void updateData(final JSONObject statusObj,final String lastReported) {

        if (statusObj == null)
            return;

        // The event text is the resource prefix followed by lastReported exactly as passed.
        String strEvent = getResources().getString(R.string.str_last_event_occured)+lastReported;
        txtEventTime.setText(strEvent);

        // optString returns "" for a missing key as well as for an empty one, so both cases show
        // "- -".
        if (statusObj.optString("battery_status").isEmpty()) {
            txtBatterStatus.setText("- -");
        } else if (statusObj.has("battery_status")) {
            // A non-numeric value makes Float.valueOf throw a NumberFormatException, which this
            // method does not catch. A level of 255 shows battery_low, 150 is capped to "100" plus
            // the percent sign, and 87 shows "87" plus the percent sign.
            int battOrBatLevel = BOneCore.intRound(Float.valueOf(statusObj.optString("battery_status")));
            if (battOrBatLevel >= 250)
                txtBatterStatus.setText(getResources().getString(R.string.battery_low));
            else if (battOrBatLevel > 100)
                txtBatterStatus.setText("100"+getResources().getString(R.string.percent_sign));
            else txtBatterStatus.setText(battOrBatLevel + getResources().getString(R.string.percent_sign));
        } else {
            txtBatterStatus.setText("- -");
        }
    }

    /**
     * UI Interaction being handled here if the sensor value is updated
     *
     * @param isSensorActive 1 if the door is open, otherwise 0
     */
    private void updateUI(int isSensorActive) {

            if (isSensorActive == 1) {
                // When categoryid equals this fixed id, the garage drawables are used; any other
                // id gets the door drawables.
                if (categoryid.equals("64723746-c075-400b-a946-110d8342ce24"))
                    deviceImg.setImageResource(R.drawable.bg_garage_open);
                else
                    deviceImg.setImageResource(R.drawable.bg_door_open);
                txtSensorStatus.setText(getResources().getString(R.string.door_open));
            } else {
                if (categoryid.equals("64723746-c075-400b-a946-110d8342ce24"))
                    deviceImg.setImageResource(R.drawable.bg_garage_close);
                else
                    deviceImg.setImageResource(R.drawable.bg_door_close);
                txtSensorStatus.setText(getResources().getString(R.string.door_close));
            }
    }

    /**
     * Draws the tamper state: 1 shows the motion image with the tampered text, and anything else
     * shows the closed door with the fixed text.
     */
    private void updateUI2(int isSensorActive) {

        if (isSensorActive == 1) {
            deviceImg.setImageResource(R.drawable.bg_motion_detect);
            txtSensorStatus.setText(getResources().getString(R.string.device_tampered));
        } else {
            deviceImg.setImageResource(R.drawable.bg_door_close);
            txtSensorStatus.setText(getResources().getString(R.string.device_fixed));
        }
    }

    @OnClick({R.id.imgSettings})
    public void onSettingsClick() {
        // Delegates to BaseStatusActivity.
        onSettingButtonClicked();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the home/up arrow included, closes the screen after the superclass has
        // handled it.
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @Override
    public void updateLatestStatus(JSONObject obj, String lastReported) {

        if (obj == null) {
            return;
        }

        if (obj.length() == 0) {
            return;
        }

        // Only Boolean, String, Integer and Double values are copied into statusObj; values of
        // other types, such as Long, nested objects or arrays, are skipped.
        Iterator<String> iterator = obj.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object type = obj.opt(key);
            if (type instanceof Boolean) {
                statusObj.put(key, obj.optBoolean(key));
            } else if (type instanceof String) {
                statusObj.put(key, obj.optString(key));
            } else if (type instanceof Integer) {
                statusObj.put(key, obj.optInt(key));
            } else if (type instanceof Double) {
                statusObj.put(key, obj.optDouble(key));
            }
        }

        status = obj.optString("status");
        if (!status.isEmpty()) {
            // Tamper strings first pass through updateUI as 0 and then get overwritten. For
            // example, "DEVICE TAMPERED" first draws the closed door, then updateUI2(1) replaces
            // it with the tampered image and text.
            int sensorValue = status.equals("DOOR OPEN") ? 1 : 0;
            updateUI(sensorValue);
            if(status.equalsIgnoreCase("DEVICE TAMPERED") || status.equalsIgnoreCase("DEVICE FIXED"))
            {
                sensorValue = status.equals("DEVICE TAMPERED") ? 1 : 0;
                updateUI2(sensorValue);
            }
        }

        // Runs even when status is empty, so the time and battery text refresh from the merged
        // statusObj.
        updateData(statusObj,lastReported);

    }

    @Override
    public void failed(JSONObject statusObj) {
        GetLatestStatusListener.super.failed(statusObj);
    }

    @Override
    public void onResponse(String[] strArr) {
        try {
            // Logged before the null check; Arrays.toString(null) yields "null".
            Loggers.error(TAG + Arrays.toString(strArr));
            if (strArr == null) {
                return;
            }
            String response = strArr[0];
            // Only the text before the first '#' is parsed.
            if (response.contains("#"))
                response = response.split("#")[0];
            // the three-letter device type follows the hub id in the response
            String deviceType = response.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);

            // The type code sits at offsets h+2 to h+5, where h is the hub id's length. With a
            // 4-character hub id, "20ABCDZST0001…" gives "ZST" at offsets 6 to 9 and device id
            // "0001" at offsets 9 to 13.
            if (deviceType.equalsIgnoreCase("ZST") ||
                    deviceType.equalsIgnoreCase("ZBR") ||
                    deviceType.equalsIgnoreCase("ZGI") ||
                    deviceType.equalsIgnoreCase("ZAL")) {
                final String currentDevId = response.substring(response.indexOf(deviceType) + 3, response.indexOf(deviceType) + 7);
                // Messages that don't start with "20", or that belong to another device, are
                // ignored.
                if (response.substring(0, 2).equals("20") && currentDevId.equals(boneid)) {
                    switch (deviceType) {
                        case "ZST":
                            // The last character is the state: 0 means closed, and any other value
                            // means open.
                            sensorStatus = BOneCore.stringToInt(response.substring(response.length() - 1));
                            statusObj.put("status", sensorStatus == 0 ? "DOOR CLOSED" : "DOOR OPEN");
                            statusObj.put("time_stamp", Utils.getTimeStamp());
                            // View changes are posted to the main thread because onResponse may be
                            // called from another thread.
                            runOnUiThread(() -> updateUI(sensorStatus));
                            break;
                        case "ZBR":
                            // The battery text runs from index 23 up to, but not including, the
                            // final character and is stored as a string; updateData parses it
                            // later.
                            final String batttemp = response.substring(23, response.length() - 1);
                            statusObj.put("battery_status", batttemp);
                            break;
                        case "ZAL":
                            // Same layout as ZST, but the last character reports tamper: 0 means
                            // fixed, and anything else means tampered.
                            final int tamperStatus = BOneCore.stringToInt(response.substring(response.length() - 1));
                            statusObj.put("status", tamperStatus == 0 ? "DEVICE FIXED" : "DEVICE TAMPERED");
                            statusObj.put("time_stamp", Utils.getTimeStamp());
                            Loggers.error(TAG + "DeviceFIXTAMP:-:" + tamperStatus);
                            runOnUiThread(() -> updateUI2(tamperStatus));
                            break;
                        case "ZGI":
                            // The two characters at offsets h+19 to h+21 give the state, where 255
                            // means open. The battery value comes from fixed offsets 45 to 47 and
                            // is stored as an int, which updateData reads back as text; for
                            // example, 255 becomes "255" and shows battery_low.
                            sensorStatus = Utils.hex2decimal(response.substring(Hub.getSelectedHubId().length() + 19, Hub.getSelectedHubId().length() + 21)) == 255 ? 1 : 0;
                            statusObj.put("status", sensorStatus == 0 ? "DOOR CLOSED" : "DOOR OPEN");
                            int batOrBatLevel = Utils.hex2decimal(response.substring(45, 47));
                            statusObj.put("battery_status", batOrBatLevel);
                            runOnUiThread(() -> updateUI(sensorStatus));
                            break;
                        default:
                            break;
                    }
                    // Runs for every matching type. ZBR and ZGI set no time_stamp, so the
                    // previously stored time is shown again.
                    runOnUiThread(() -> updateData(statusObj,statusObj.optString("time_stamp")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
