/*
 * Shows a vibration sensor's state, battery level and last event time, using the same flow as the
 * motion sensor screen. Each update path writes to the inherited statusObj and then redraws.
 * updateLatestStatus merges JSON status, onResponse parses hub responses once onCreate registers
 * it with the TCP client, and onResume redraws from stored values. updateUI maps the flag 1 to the
 * shock image and anything else to the all-clear. updateData draws the time and battery text, and
 * returns early while statusObj is empty.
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
import com.ixsafen.admin.blazeandroid.database.ShockGlassBreak;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.mydevices.BaseStatusActivity;

import java.util.Iterator;

import org.json.JSONObject;

public class ShockSensoreStatusActivity extends BaseStatusActivity implements GetLatestStatusListener {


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
    /**
     * This view is bound and given the app font in onCreate; no code here sets its text.
     */
    @BindView(R.id.txtBatteryInfo)
    TextView txtBatterInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shock_senso_status);
        ButterKnife.bind(this);

        Toolbar mtoolbar = findViewById(R.id.toolbar);
        TextView mtitle = mtoolbar.findViewById(R.id.txtTitle);
        mtitle.setText(devicename);
        Typeface mfont = BOneCore.getAppDefaultFont(getApplicationContext());
        mtitle.setTypeface(mfont, Typeface.BOLD);
        setSupportActionBar(mtoolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        txtSensorLocation.setText(roomName);
        // Registers this activity so hub responses reach onResponse.
        bOneTCPClient.setConnectionListener(this);
        txtSensorStatus.setTypeface(mfont, Typeface.BOLD);
        txtEventTime.setTypeface(mfont);
        txtBatteryStatus.setTypeface(mfont, Typeface.BOLD);
        txtSensorLocation.setTypeface(mfont);
        txtSubTitle.setTypeface(mfont);
        txtBatterInfo.setTypeface(mfont);

    }


    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
        onSettingButtonClicked();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is ignored; every item closes the activity and is reported as
        // handled.
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        String status = statusObj.optString("status");

        // Only an exact "VIBRATION DETECTED" shows the shock image again; every other stored
        // status shows the all-clear.
        boolean is = (status.equals("VIBRATION DETECTED"));

        updateData(statusObj, statusObj.optString("time_stamp"));
        updateUI(is ? 1 : 0);
    }

    /**
     * Updates the battery level and the last event time.
     */
    public void updateData(JSONObject statusObj, String timeStamp) {

        // While nothing is stored, both labels keep their layout text.
        if (statusObj.length() == 0) {
            return;
        }

        String infoStatus = getResources().getString(R.string.str_last_event_occured) + timeStamp;
        // The time is set before the battery is parsed, so a NumberFormatException below still
        // leaves the new time shown.
        txtEventTime.setText(infoStatus);

        // onResponse writes the literal key "battery_status", so its values show here only if this
        // constant has the same value.
        String sensorStatus = statusObj.optString(Sensor.FibaroMotionSensorKeys.BATTERY_STATUS);
        if (sensorStatus.isEmpty()) {
            txtBatteryStatus.setText("- -");
        } else {
            // Example: a rounded 300 shows the low-battery string, 150 shows "100" plus the
            // percent sign, and 42 shows "42" plus the percent sign.
            int intValue = BOneCore.intRound(Float.valueOf(sensorStatus));
            if (intValue >= 250) {
                txtBatteryStatus.setText(getResources().getString(R.string.battery_low));
            } else if (intValue > 100) {
                txtBatteryStatus.setText("100" + getResources().getString(R.string.percent_sign));
            } else {
                txtBatteryStatus.setText(intValue + getResources().getString(R.string.percent_sign));
            }
        }

    }

    private void updateUI(int value) {

        // Only 1 selects the shock image; 0, 2 or any other int shows the all-clear state.
        if (value == 1) {
            imgDevice.setImageResource(R.drawable.shockdetected);
            txtSensorStatus.setText(getString(R.string.vibration_detected));
        } else {
            imgDevice.setImageResource(R.drawable.shock);
            txtSensorStatus.setText(getString( R.string.everything_is_ok));
        }

    }

    @Override
    public void updateLatestStatus(JSONObject status, String timeStamp) {
        if (status == null) {
            return;
        }

        if (status.length() == 0) {
            return;
        }

        // Only Boolean, String, Integer and Double values are copied, overwriting existing keys;
        // other types are skipped.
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

        String mStatus = status.optString("status");

        // With no status string the image stays as it is; any status other than "VIBRATION
        // DETECTED" shows the all-clear.
        if (!mStatus.isEmpty()) {

            boolean is = (mStatus.equals("VIBRATION DETECTED"));
            updateUI(is ? 1 : 0);
        }
        updateData(statusObj, timeStamp);

    }


    @Override
    public void onResponse(String[] response) {
        if (response == null) {
            return;
        }
        // Only the first element is read. Here the "#" trim happens before the code is extracted,
        // so the code is taken from the trimmed text.
        String resp = response[0];

        if (resp.contains("#")) {
            resp = resp.split("#")[0];
        }

        if (resp == null) {
            return;
        }

        if (resp.length() < Hub.getSelectedHubId().length() + 5) return;
        // The code is the three characters starting two past the hub id's length; shorter
        // responses are dropped.
        String messageCode = resp.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);
        if (messageCode == null) {
            return;
        }

        // All four codes match ignoring case, but the branches below compare exactly. A lowercase
        // or ZLR code passing here only refreshes the labels at the end.
        if (messageCode.equalsIgnoreCase("ZST") || messageCode.equalsIgnoreCase("ZLR") || messageCode.equalsIgnoreCase("ZBR") || messageCode.equalsIgnoreCase("ZGI")) {

            if (resp.length() < resp.indexOf(messageCode) + 7) return;
            // The four characters after the code must equal boneid, and the response must start
            // with "20", or nothing changes.
            String sId = resp.substring(resp.indexOf(messageCode) + 3, resp.indexOf(messageCode) + 7);
            String msgResCode = resp.substring(0, 2);

            if (msgResCode.equals("20") && sId.equals(boneid)) {
                if (messageCode.equals("ZST")) {
                    // The last character must be a digit, or Integer.parseInt throws. Example: "0"
                    // stores the all-clear and "1" stores "VIBRATION DETECTED" and shows the shock
                    // image.
                    int mystat = Integer.parseInt(resp.substring(resp.length() - 1) );
                    statusObj.put("status", mystat == 0 ? "EVERYTHING IS OK" : "VIBRATION DETECTED");
                    statusObj.put(ShockGlassBreak.VisionShockSensorKeys.TIME_STAMP, Utils.getTimeStamp());
                    updateUI(mystat);
                } else if (messageCode.equals("ZBR")) {
                    // The battery text runs from fixed index 23 up to the final character; the
                    // time stamp is not changed.
                    String mStatus = resp.substring(23, resp.length() - 1);
                    statusObj.put("battery_status", mStatus);


                } else if (messageCode.equals("ZGI")) {



                    // A hex pair 19 past the hub id's length decoding to 255 means vibration; any
                    // other value means all-clear. The battery comes from the hex pair at indexes
                    // 45 and 46.
                    int sensStat = Utils.hex2decimal(resp.substring(Hub.getSelectedHubId().length() + 19, Hub.getSelectedHubId().length() + 21));
                    sensStat = (sensStat == 255) ? 1 : 0;

                    statusObj.put("status", sensStat == 0 ? "EVERYTHING IS OK" : "VIBRATION DETECTED");

                    int battStat = Utils.hex2decimal(resp.substring(45, 47));
                    statusObj.put("battery_status", battStat);

                    updateUI(sensStat);
                }
                // Every accepted response ends here, and the stored time_stamp is read back under
                // the literal key.
                updateData(statusObj, statusObj.optString("time_stamp"));
            }
        }
    }
}
