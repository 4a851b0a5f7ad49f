/*
 * Displays a ZigBee motion sensor's state, last event time, battery level and room, keeping the
 * latest values in the inherited statusObj. Two paths fill it: updateLatestStatus copies a JSON
 * status object, and onResponse parses raw hub replies for this device's boneid. Both end in
 * updateData, which writes the battery and time text and passes a "1" or "0" flag to updateMotion
 * to choose the image and caption. onResume redraws from statusObj alone. All display methods rely
 * on onCreate having bound the views first.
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

public class ZigBeeMotionSensorStatusActivity extends BaseStatusActivity implements GetLatestStatusListener {

    /**
     * ButterKnife.bind in onCreate fills these fields. Before it runs they are null, so updateData
     * and updateMotion must not be reached earlier.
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
        // Binding must follow setContentView, because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(devicename);

        Typeface typeface = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(typeface,Typeface.BOLD);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            // Setting back button
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        txtSensorLocation.setText(roomName);
        bOneTCPClient.setConnectionListener(this);

        txtSensorStatus.setTypeface(typeface,Typeface.BOLD);
        txtEventTime.setTypeface(typeface);
        txtBatteryStatus.setTypeface(typeface,Typeface.BOLD);
        txtSensorLocation.setTypeface(typeface);
        txtSubTitle.setTypeface(typeface);

    }


    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
        super.onSettingButtonClicked();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    public void updateLatestStatus(JSONObject jsonObject, String time) {
        if (jsonObject == null) {
            return;
        }

        if (jsonObject.length() == 0) {
            return;
        }

        Iterator<String> keys = jsonObject.keys();


        // Only Boolean, String, Integer and Double values are copied into statusObj, each
        // replacing any stored value under the same key. Nested objects, arrays, longs and JSON
        // nulls are skipped.
        while (keys.hasNext()) {

            String key = keys.next();
            Object type = jsonObject.opt(key);
            if (type instanceof Boolean) {
                statusObj.put(key, jsonObject.optBoolean(key));
            } else if (type instanceof String) {
                statusObj.put(key, jsonObject.optString(key));
            } else if (type instanceof Integer) {
                statusObj.put(key, jsonObject.optInt(key));
            } else if (type instanceof Double) {
                statusObj.put(key, jsonObject.optDouble(key));
            }
        }

        // Only the exact text "MOTION DETECTED" counts as motion; any other non-empty status, for
        // example "EVERYTHING IS OK", shows the no-motion image.
        String motion = jsonObject.optString("status");
        if (!motion.isEmpty()) {
            String status;
            status = motion.equals("MOTION DETECTED") ? "1" : "0";
            updateMotion(status);
        }
        updateData(statusObj, time);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from stored state only. If time_stamp was never stored, optString gives an empty
        // string and the event label shows just its prefix.
        updateData(statusObj, statusObj.optString("time_stamp"));
    }

    public void updateData(JSONObject jsonObject, String time) {
        String status = jsonObject.optString("status");
        String timeStamp = getResources().getString(R.string.str_last_event_occured) + time;

        String data = jsonObject.optString("battery_status");
        if (data.isEmpty()) {
            txtBatteryStatus.setText("- -");
        } else if (jsonObject.has("battery_status")) {
            int value = BOneCore.intRound(Float.valueOf(data));

            // Values of 250 and above show the low-battery text, 101 to 249 are capped at 100, and
            // the rest print as they are, so 87 shows as 87 followed by the percent sign.
            if (value >= 250) {
                txtBatteryStatus.setText(getResources().getString(R.string.battery_low));
            } else if (value > 100) {
                txtBatteryStatus.setText("100" + getResources().getString(R.string.percent_sign));
            } else {
                txtBatteryStatus.setText(value + getResources().getString(R.string.percent_sign));
            }
        } else {
            txtBatteryStatus.setText("- -");
        }


        txtEventTime.setText(timeStamp);
        String state;
        state = status.equals("MOTION DETECTED") ? "1" : "0";
        updateMotion(state);
    }

    private void updateMotion(String state) {
        if (state.equals("1")) {
            imgDevice.setImageResource(R.drawable.bg_motion_detect);
            txtSensorStatus.setText(getResources().getString(R.string.motion_detected));
        } else {
            imgDevice.setImageResource(R.drawable.bg_no_motion);
            txtSensorStatus.setText(getResources().getString(R.string.everything_is_ok));
        }
    }


    @Override
    public void onResponse(final String[] s) {
        if (s == null) {
            return;
        }

        String res = s[0];

        // The three-letter protocol code sits two characters after the hub id, so with an
        // eight-character hub id it is read from indexes 10 to 12. A reply shorter than that makes
        // substring throw.
        String protocal = res.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);

        if (protocal == null) {
            return;
        }

        if (res.contains("#")) {
            res = res.split("#")[0];
        }


        if (protocal.equalsIgnoreCase("ZST") || protocal.equals("ZBR") || protocal.equals("ZGI")) {

            String id = res.substring(res.indexOf(protocal) + 3, res.indexOf(protocal) + 7);

            // Only replies that start with "20" and whose four-character id after the protocol
            // code equals boneid change state; all others are ignored.
            if (res.substring(0, 2).equals("20") && id.equals(boneid)) {
                if (res.contains("ZST")) {
                    // For ZST the last character is the state: "0" means no motion and any other
                    // character means motion. The time stamp is taken at this moment.
                    res = res.substring(res.length() - 1);
                    statusObj.put("status", res.equals("0") ? "EVERYTHING IS OK" : "MOTION DETECTED");
                    statusObj.put("time_stamp", Utils.getTimeStamp());
                } else if (res.contains("ZBR")) {
                    // The battery text runs from index 23 up to, but not including, the final
                    // character, and is stored as a string.
                    int n = 23;
                    int m = res.length() - 1;
                    String ver = res.substring(n, m);
                    statusObj.put("battery_status", ver);
                } else if (protocal.equals("ZGI")) {
                    // Two hex characters starting at the hub-id length plus 19 give the motion
                    // byte, and only FF (255) means motion. The battery is the hex pair at indexes
                    // 45 and 46, so 5A becomes 90.
                    int motion = (Utils.hex2decimal(res.substring(Hub.getSelectedHubId().length() + 19, Hub.getSelectedHubId().length() + 21))) == 255 ? 1 : 0;

                    statusObj.put("status", (motion == 0) ? "EVERYTHING IS OK" : "MOTION DETECTED");
                    int battery = (Utils.hex2decimal(res.substring(45, 47)));
                    statusObj.put("battery_status", battery);
                }
                statusObj.put("device_name", devicename);

                // ZBR and ZGI replies leave time_stamp unchanged, so the event time shown is
                // whatever time_stamp was stored before.
                updateData(statusObj, statusObj.optString("time_stamp"));
            }
        }
    }

    @Override
    public void failed(JSONObject jsonObject) {
        GetLatestStatusListener.super.failed(jsonObject);
    }
}
