/*
 * Renders statusObj's status, battery_status and time_stamp, and sends lock and unlock requests as
 * a status event that carries the lock's MAC. devicename, roomName, boneid, nodeId, statusObj,
 * mHandler and startRepeatingTask come from BaseStatusActivity. Fresh data arrives in
 * updateLatestStatus, which merges simple-valued keys into statusObj and redraws. A lock or unlock
 * request shows the in-progress text, sends the event through SendTemperatureEventAsyncTask and
 * restarts the repeating task after 3 seconds. A failed send redraws from statusObj and shows an
 * alert.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.asynctask.SendTemperatureEventAsyncTask;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.interfaces.SendEventTaskListener;
import com.ixsafen.admin.blazeandroid.mydevices.BaseStatusActivity;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Status screen of a Linkey Bluetooth lock that was added from the phone (AddLinkeyLockDirect):
 * shows locked/unlocked, battery and last event, and locks or unlocks it with the lock's
 * status event ("0" lock, "1" unlock, with its MAC), as the hub-relayed Linkey screen does.
 */
public class BLELinkeyLockDirect extends BaseStatusActivity implements GetLatestStatusListener, SendEventTaskListener {

    @BindView(R.id.txtSensorLocation)
    TextView txtSensorLocation;
    @BindView(R.id.txtEventTime)
    TextView txtEventTime;
    @BindView(R.id.txtSensorStatus)
    TextView txtSensorStatus;
    @BindView(R.id.txtBattery)
    TextView txtBattery;
    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;
    @BindView(R.id.txtBatteryInfo)
    TextView txtBatteryInfo;
    @BindView(R.id.imgDeviceStatus)
    ImageView imgDeviceStatus;
    @BindView(R.id.btnKeypad)
    Button btnKeypad;
    @BindView(R.id.layoutKeypad)
    RelativeLayout layoutKeypad;
    @BindView(R.id.layoutBattery)
    RelativeLayout layoutBattery;
    @BindView(R.id.layoutStatus)
    RelativeLayout layoutStatus;

    private MessageAlertDialog messageAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_linkey_lock_direct);
        // Binding must follow setContentView, because every bound view below is looked up in this
        // layout.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.txtTitle)).setText(devicename);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        messageAlertDialog = new MessageAlertDialog(this);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);

        txtSensorLocation.setText(roomName);
        txtSubTitle.setText(R.string.linky_ble_lock_direct);
        // This lock is driven from the status area, so the keypad button and layout are hidden.
        btnKeypad.setVisibility(View.GONE);
        layoutKeypad.setVisibility(View.GONE);
        layoutStatus.setVisibility(View.VISIBLE);
        startRepeatingTask();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Until statusObj exists, the screen keeps its layout defaults.
        if (statusObj != null) {
            if (!statusObj.optString("mac_id").isEmpty()) {
                // A non-empty "mac_id" replaces nodeId, so change() sends the lock's MAC as the
                // event target; an empty one keeps the nodeId already set.
                nodeId = statusObj.optString("mac_id");
            }
            showStatus();
        }
    }

    private void showStatus() {
        // Any status other than exactly "OPEN", including a missing key (optString gives ""), is
        // shown as locked.
        boolean locked = !"OPEN".equals(statusObj.optString("status"));
        txtSensorStatus.setText(locked ? R.string.locked : R.string.unlocked);
        imgDeviceStatus.setImageResource(locked ? R.drawable.bg_door_lock : R.drawable.bg_door_unlock);
        // The tag records the shown state for onStatusImgClick to reverse.
        imgDeviceStatus.setTag(!locked);
        String battery = statusObj.optString("battery_status");
        layoutBattery.setVisibility(battery.isEmpty() ? View.GONE : View.VISIBLE);
        // A battery_status of "85" shows "85%"; an empty one hides the battery row and leaves "-
        // -".
        txtBattery.setText(battery.isEmpty() ? "- -" : battery + "%");
        String time = statusObj.optString("time_stamp");
        // Without a time_stamp, the last-event line keeps its previous text.
        if (!time.isEmpty()) {
            txtEventTime.setText(getString(R.string.str_last_event_occured) + " " + time);
        }
    }

    @OnClick(R.id.imgDeviceStatus)
    public void onStatusImgClick() {
        // The tag is true while shown unlocked, so a tap asks for the other state.
        change(Boolean.TRUE.equals(imgDeviceStatus.getTag()));
    }

    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
        onSettingButtonClicked();
    }

    @OnClick(R.id.txtLock)
    public void ontxtLock() {
        change(true);
    }

    @OnClick(R.id.txtUnlock)
    public void ontxtUnlock() {
        change(false);
    }

    /** lock true locks. */
    private void change(boolean lock) {
        if (!BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
            return;
        }
        // The in-progress text stays until a failed send or the next status update redraws it.
        txtSensorStatus.setText(lock ? R.string.locking : R.string.unlocking);
        new SendTemperatureEventAsyncTask(this, boneid, "status", lock ? "0" : "1", "mac_id", nodeId).execute();
        // 3000 ms after the request, the repeating task is started again so the new state is
        // fetched.
        mHandler.postDelayed(this::startRepeatingTask, 3000);
    }

    @Override
    public void onSendEventSuccess(Boolean success, String message) {
        // A null success counts as failure; on success nothing is redrawn until the next status
        // update arrives.
        if (!Boolean.TRUE.equals(success)) {
            showStatus();
            // A null message falls back to the no-internet text.
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), message != null ? message : getString(R.string.no_internet_alert));
        }
    }

    @Override
    public void updateLatestStatus(JSONObject latest, String timeStamp) {
        // A null or empty update is ignored, keeping the current display.
        if (latest == null || latest.length() == 0) {
            return;
        }
        for (Iterator<String> keys = latest.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = latest.opt(key);
            // Only String, Boolean, Integer and Double values are copied. For
            // {"status":"OPEN","battery_status":"80","info":{}}, only status and battery_status
            // are merged, and keys missing from the update keep their old values.
            if (value instanceof String || value instanceof Boolean || value instanceof Integer || value instanceof Double) {
                statusObj.put(key, value);
            }
        }
        showStatus();
    }

    /**
     * Any menu item, including the home-up arrow, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
