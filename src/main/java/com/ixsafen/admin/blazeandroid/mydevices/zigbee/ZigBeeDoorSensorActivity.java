/*
 * Shows a door or garage sensor's open/closed state, last event time and battery level, and keeps
 * them current from two sources. Fields inherited from BaseStatusActivity (statusObj, categoryid,
 * boneid, devicename, roomName) hold the device's state and identity, and statusObj is the one
 * JSON object that every path writes into. onResume draws the stored state; updateLatestStatus
 * merges a status push into statusObj; onResponse parses raw hub messages for this device. All
 * three paths end in updateUI for the image and state text, and in updateData for the time and
 * battery text.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zigbee;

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
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.mydevices.BaseStatusActivity;

import java.util.Iterator;

import org.json.JSONObject;

public class ZigBeeDoorSensorActivity extends BaseStatusActivity implements GetLatestStatusListener {

    @BindView(R.id.imgDeviceStatus)
    ImageView deviceImg;

    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;

    @BindView(R.id.txtSensorStatus)
    TextView txtSensorStatus;

    @BindView(R.id.txtEventTime)
    TextView txtEventTime;

    @BindView(R.id.txtSensorLocation)
    TextView txtDeviceLocation;

    @BindView(R.id.txtBattery)
    TextView txtBatterStatus;

    /**
     * Holds the last non-empty "status" string received in updateLatestStatus.
     */
    String status = "";
    /**
     * Set in onResponse and read by the posted runnables when they run, not when posted; 1 means
     * open, 0 closed.
     */
    int sensorStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView, since it looks up the bound views in
        // this layout.
        setContentView(R.layout.activity_bone_door_sensor);
        ButterKnife.bind(this);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolTitle = (TextView) mToolbar.findViewById(R.id.txtTitle);
        toolTitle.setText(devicename);

        Typeface typeface = BOneCore.getAppDefaultFont(getApplicationContext());
        toolTitle.setTypeface(typeface,
                Typeface.BOLD);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        txtSensorStatus.setTypeface(typeface, Typeface.BOLD);
        txtEventTime.setTypeface(typeface);
        txtDeviceLocation.setTypeface(typeface);
        txtBatterStatus.setTypeface(typeface, Typeface.BOLD);
        txtDeviceLocation.setText(roomName);
        txtSubTitle.setTypeface(typeface);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the exact text "DOOR OPEN" counts as open; any other value, or a missing key, shows
        // closed.
        int status = statusObj.optString("status").equals("DOOR OPEN") ? 1 : 0;
        updateData(statusObj, statusObj.optString("time_stamp"));
        updateUI(status);
    }

    public void updateData(JSONObject statusObj, String timeStamp) {
        if (statusObj == null) {
            return;
        }
        // The event time is written before the battery checks, so it updates even when the battery
        // text falls back to "- -".
        String lastEventText = getResources().getString(R.string.str_last_event_occured) + timeStamp;
        txtEventTime.setText(lastEventText);
        // optString returns an empty string for a missing key, so a missing or empty
        // battery_status ends here.
        if (statusObj.optString("battery_status").isEmpty()) {
            txtBatterStatus.setText("- -");
            return;
        }
        if (statusObj.has("battery_status")) {
            float batteryLevel = Float.valueOf(statusObj.optString("battery_status"));
            int val = BOneCore.intRound(batteryLevel);
            // A rounded value of 300 shows the low-battery text, 180 is capped to "100%", and 87
            // shows "87%".
            if (val >= 250) {
                txtBatterStatus.setText(getResources().getString(R.string.battery_low));
                return;
            }
            if (val > 100) {
                txtBatterStatus.setText("100" + getResources().getString(R.string.percent_sign));
                return;
            } else {
                txtBatterStatus.setText(val + getResources().getString(R.string.percent_sign));
            }
        } else {
            txtBatterStatus.setText("- -");
        }
    }


    private void updateUI(int status) {
        if (status == 1) {
            // A match on this fixed category id selects the garage images; any other category uses
            // the door images.
            if (categoryid.equals("64723746-c075-400b-a946-110d8342ce24")) {
                deviceImg.setImageResource(R.drawable.bg_garage_open);
            } else {
                deviceImg.setImageResource(R.drawable.bg_door_open);
            }
            txtSensorStatus.setText(getResources().getString(R.string.door_open));
        } else {
            if (categoryid.equals("64723746-c075-400b-a946-110d8342ce24")) {
                deviceImg.setImageResource(R.drawable.bg_garage_close);
            } else {
                deviceImg.setImageResource(R.drawable.bg_door_close);
            }
            txtSensorStatus.setText(getResources().getString(R.string.door_close));
        }
    }

    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
        onSettingButtonClicked();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, closes this screen.
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @Override
    public void updateLatestStatus(JSONObject latestStatus, String timeStamp) {
        if (latestStatus == null)
            return;
        if (latestStatus.length() == 0)
            return;
        // Only Boolean, String, Integer and Double values are copied into statusObj; keys holding
        // other types, such as nested objects, Long or null, are skipped.
        Iterator<String> iter = latestStatus.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            Object source = latestStatus.opt(key);
            if (source instanceof Boolean) {
                statusObj.put(key, latestStatus.optBoolean(key));
            } else if (source instanceof String) {
                statusObj.put(key, latestStatus.optString(key));
            } else if (source instanceof Integer) {
                statusObj.put(key, latestStatus.optInt(key));
            } else if (source instanceof Double) {
                statusObj.put(key, latestStatus.optDouble(key));
            }
        }

        // The state image changes only when the push carries a status; battery and time text are
        // refreshed either way from the merged statusObj.
        status = latestStatus.optString("status");
        if (!status.isEmpty())
            updateUI(status.equals("DOOR OPEN") ? 1 : 0);
        updateData(statusObj, timeStamp);
    }

    @Override
    public void onResponse(String[] message) {
        if (message == null)
            return;
        // Only the first message is used, and anything after a '#' is dropped.
        String resp = message[0];
        if (resp.contains("#")) {
            resp = resp.split("#")[0];
        }
        // The device type is the 3 characters starting 2 past the hub id length; with an
        // 8-character hub id that is substring(10, 13).
        String deviceType = resp.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);
        if (deviceType.equalsIgnoreCase("ZST") || deviceType.equalsIgnoreCase("ZBR")
                || deviceType.equalsIgnoreCase("ZGI")) {

            // The device id is the 4 characters right after the first occurrence of the type code.
            String deviceId = resp.substring(resp.indexOf(deviceType) + 3, resp.indexOf(deviceType) + 7);
            // The message is handled only when it starts with "20" and names this screen's device.
            if (resp.substring(0, 2).equals("20")
                    && deviceId.equals(boneid)) {
                switch (deviceType) {
                    case "ZST":
                        // The last character is the state digit: 0 means closed and any other
                        // digit means open. A non-digit throws NumberFormatException.
                        this.sensorStatus = Integer.parseInt(resp.substring(resp.length() - 1));
                        statusObj.put("status", sensorStatus == 0 ? "DOOR CLOSED" : "DOOR OPEN");
                        String timeStamp = Utils.getTimeStamp();
                        statusObj.put("time_stamp", timeStamp);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateUI(sensorStatus);
                            }
                        });

                        break;

                    case "ZGI":
                        // Two hex characters after the hub id give the state; only 255 counts as
                        // open. This case does not update time_stamp.
                        this.sensorStatus = (Utils.hex2decimal(resp.substring(19 + Hub.getSelectedHubId().length(),
                                21 + Hub.getSelectedHubId().length())) == 255) ? 1 : 0;
                        statusObj.put("status", sensorStatus == 0 ? "DOOR CLOSED" : "DOOR OPEN");
                        // The battery offset is fixed and does not shift with the hub id length.
                        int battryStatus = Utils.hex2decimal(resp.substring(45, 47));
                        statusObj.put("battery_status", battryStatus);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateUI(sensorStatus);
                            }
                        });
                        break;

                    case "ZBR":
                        // The battery text runs from offset 23 up to, but not including, the last
                        // character. It is stored as a string, which updateData later parses as a
                        // float.
                        String batteryStatus = resp.substring(23, resp.length() - 1);
                        statusObj.put("battery_status", batteryStatus);
                }
                // Runs for all three device types, so battery and time text refresh after every
                // accepted message. Views are only touched through runOnUiThread here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateData(statusObj, statusObj.optString("time_stamp"));
                    }
                });
            }
        }
    }
}
