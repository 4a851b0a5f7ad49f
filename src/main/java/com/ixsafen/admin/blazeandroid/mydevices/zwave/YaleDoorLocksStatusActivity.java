/*
 * Shows and controls the lock state and battery level of one door lock, with behaviour chosen by
 * the inherited categoryid among six category ids and three key sets. State lives in the inherited
 * statusObj. onResume reads it on each resume, updateLatestStatus merges polled JSON into it, and
 * onResponse parses hub socket replies into it. Each path sets the image and text through
 * updateUI, and the polling and socket paths also call updateData for battery and event time.
 * Tapping the image sends the opposite of the state stored in the image tag, over the home TCP
 * link when connected and otherwise as a cloud event.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.asynctask.SendEventAsyncTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.dashboard.SuperFragment;
import com.ixsafen.admin.blazeandroid.database.Locks.YaleKeyFreeTouchScreenDeadboltKeys;
import com.ixsafen.admin.blazeandroid.database.Locks.YalePushButtonDeadboltKeys;
import com.ixsafen.admin.blazeandroid.database.Locks.YaleTouchScreenDeadboltKeys;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.interfaces.SendEventTaskListener;
import com.ixsafen.admin.blazeandroid.mydevices.BaseStatusActivity;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneControlCommands;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;

import java.nio.ByteBuffer;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Receives polled status through updateLatestStatus, is passed as the listener to
 * SendEventAsyncTask, and parses raw hub replies in onResponse.
 */
public class YaleDoorLocksStatusActivity extends BaseStatusActivity implements GetLatestStatusListener,SendEventTaskListener {

    @BindView(R.id.imgDeviceStatus)
    ImageView deviceImg;
    @BindView(R.id.txtSensorLocation)
    TextView txtDeviceLocation;
    @BindView(R.id.txtSensorStatus)
    TextView txtSensorStatus;
    @BindView(R.id.txtEventTime)
    TextView txtEventTime;
    /**
     * Battery text, written only by updateData.
     */
    @BindView(R.id.txtBattery)
    TextView txtBatterStatus;
    /**
     * Builds the ByteBuffer commands sent over the inherited TCP client when the phone is on the
     * home link.
     */
    private BOneControlCommands bOneControlCommands;
    /**
     * Shared dialog for the no-network and hub-offline alerts, created in onCreate.
     */
    MessageAlertDialog alertDialog;
    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yale_door_locks_status);
        // Binding must follow setContentView so the @BindView fields find their views; every later
        // view access depends on it.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.txtTitle);
        toolbar_title.setAllCaps(false);
        toolbar_title.setText(devicename);
        Typeface mTypeFace = BOneCore.getAppDefaultFont(getApplicationContext());
        toolbar_title.setTypeface(mTypeFace, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The built-in title is blanked so that only the custom bold txtTitle view shows the
            // device name.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        txtSensorStatus.setTypeface(mTypeFace, Typeface.BOLD);
        txtEventTime.setTypeface(mTypeFace);
        txtDeviceLocation.setTypeface(mTypeFace);
        txtBatterStatus.setTypeface(mTypeFace);
        txtSubTitle.setTypeface(mTypeFace);

        bOneControlCommands = new BOneControlCommands();

        alertDialog = new MessageAlertDialog(YaleDoorLocksStatusActivity.this);
        // Starts the inherited polling loop. sendEventToCloud starts it again five seconds after a
        // cloud command.
        startRepeatingTask();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Every menu item, including the home-as-up arrow, closes the screen.
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unknown categories and missing keys leave 0, so the screen shows unlocked.
        int lockState = 0;
        switch (categoryid) {
            case "b1a1d4b9-3037-4b84-a7db-a409e9771d54":
            case "d8e0d183-2cbe-4b4d-9dbf-b5c34d104ea8":
                // For the first two ids the state is read from the PASSWORD key, which onResponse
                // fills with LOCKED or UNLOCKED.
                String type = statusObj.optString(YaleKeyFreeTouchScreenDeadboltKeys.PASSWORD);
                // Only the exact text LOCKED counts as locked. optString gives an empty string for
                // a missing key, which maps to 0.
                lockState = type.equals("LOCKED") ? 1 : 0;


                break;
            case "4c9e82ed-f3eb-4152-a5db-51d02d112663":
            case "210a50a9-602e-48c8-883f-7b2c4f7f89b9":
                type = statusObj.optString(YaleKeyFreeTouchScreenDeadboltKeys.STATUS);
                lockState = type.equals("LOCKED") ? 1 : 0;

                break;
            case "2d24fb6c-293e-48a6-a8c0-68fe8f96f188":

                type = statusObj.optString(YalePushButtonDeadboltKeys.STATUS);
                lockState = type.equals("LOCKED") ? 1 : 0;
                break;

            case "316e8509-0131-4165-98ad-032d19bd3879":

                type = statusObj.optString(YaleTouchScreenDeadboltKeys.STATUS);
                lockState = type.equals("LOCKED") ? 1 : 0;
                break;


        }
        // This runs on every resume, so the image tag read by onImgDeviceClicked is set before any
        // tap can happen.
        updateUI(lockState);


    }


    @SuppressLint("SetTextI18n")
    public void updateData(JSONObject jsonObject, String eventTime) {
        // eventTime is appended as given; an empty string leaves just the label.
        String str = getResources().getString(R.string.str_last_event_occured) + eventTime;
        txtEventTime.setText(str);
        switch (categoryid) {
            case "b1a1d4b9-3037-4b84-a7db-a409e9771d54":
            case "d8e0d183-2cbe-4b4d-9dbf-b5c34d104ea8":
            case "4c9e82ed-f3eb-4152-a5db-51d02d112663":
            case "210a50a9-602e-48c8-883f-7b2c4f7f89b9":
                // The first four ids use the raw battery_status key, and an empty or missing value
                // shows two dashes.
                if (jsonObject.optString("battery_status").isEmpty()) {
                    txtBatterStatus.setText("- -");
                } else {
                    if (jsonObject.has("battery_status")) {
                        // Float.valueOf throws NumberFormatException if the stored text is not
                        // numeric.
                        int roundOffValue = BOneCore.intRound(Float.valueOf(jsonObject.optString("battery_status")));
                        // Readings of 250 and above show the low-battery text, 101 to 249 are
                        // capped at 100, and the rest are shown as they are. For example, 255
                        // shows low, 180 shows 100% and 60 shows 60%.
                        if (roundOffValue >= 250) {
                            txtBatterStatus.setText(getResources().getString(R.string.battery_low));
                        } else if (roundOffValue > 100) {
                            txtBatterStatus.setText("100" + getResources().getString(R.string.percent_sign));
                        } else {
                            txtBatterStatus.setText(roundOffValue + getResources().getString(R.string.percent_sign));
                        }

                    } else {
                        txtBatterStatus.setText("- -");
                    }
                }
                break;
            case "2d24fb6c-293e-48a6-a8c0-68fe8f96f188":
                if (jsonObject.optString(YalePushButtonDeadboltKeys.BATTERY_STATUS).isEmpty()) {
                    txtBatterStatus.setText("- -");
                } else {
                    // These categories show the stored text unparsed, with a space before the
                    // percent sign, so 80 becomes "80 %".
                    String batteryText = jsonObject.optString(YalePushButtonDeadboltKeys.BATTERY_STATUS) + " " + getResources().getString(R.string.percent_sign);
                    txtBatterStatus.setText(batteryText);
                }
                break;

            case "316e8509-0131-4165-98ad-032d19bd3879":
                if (jsonObject.optString(YaleTouchScreenDeadboltKeys.BATTERY_STATUS).isEmpty()) {
                    txtBatterStatus.setText("- -");
                } else {
                    String battryText = jsonObject.optString(YaleTouchScreenDeadboltKeys.BATTERY_STATUS) + " " + getResources().getString(R.string.percent_sign);
                    txtBatterStatus.setText(battryText);
                }
                break;

        }
    }

    /**
     * Any value other than 1 is drawn as unlocked. The Boolean tag records the shown state, and
     * onImgDeviceClicked reads it to choose the opposite command.
     */
    private void updateUI(int lockState) {
        if (lockState == 1) {
            deviceImg.setImageResource(R.drawable.bg_door_lock);
            txtSensorStatus.setText(getResources().getString(R.string.locked));
            deviceImg.setTag(true);

        } else {
            deviceImg.setImageResource(R.drawable.bg_door_unlock);
            txtSensorStatus.setText(getResources().getString(R.string.unlocked));
            deviceImg.setTag(false);
        }
    }

    @Override
    public void updateLatestStatus(JSONObject jsonObject, String lastEventTime) {
        // An empty update changes nothing, not even the event time.
        if (jsonObject.length() == 0)
            return;

        // Merges each key into statusObj, overwriting older values. Only Boolean, String, Integer
        // and Double values are copied, so other types such as Long or nested objects are skipped.
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = jsonObject.opt(key);
            if (value instanceof Boolean) {
                statusObj.put(key, jsonObject.optBoolean(key));
            } else if (value instanceof String) {
                statusObj.put(key, jsonObject.optString(key));
            } else if (value instanceof Integer) {
                statusObj.put(key, jsonObject.optInt(key));
            } else if (value instanceof Double) {
                statusObj.put(key, jsonObject.optDouble(key));
            }
        }
        int lockState = 0;
        String type;
        switch (categoryid) {
            case "b1a1d4b9-3037-4b84-a7db-a409e9771d54":
            case "d8e0d183-2cbe-4b4d-9dbf-b5c34d104ea8":
            case "4c9e82ed-f3eb-4152-a5db-51d02d112663":
            case "210a50a9-602e-48c8-883f-7b2c4f7f89b9":
                type = statusObj.optString("alarm_type");

                // alarm_type needs at least four characters, and its first two are an alarm code.
                // For example, "1501" gives "15", which is "Locked Manually"; that text contains
                // "Lock", so the lock shows locked.
                if (type.length() >= 4) {
                    String returnString = returnAlaramText(type.substring(0, 2));
                    // Unlock is tested first. Codes whose text holds neither word, such as the
                    // jammed or tamper codes, leave the shown state unchanged.
                    if (returnString.contains("Unlock") || returnString.contains("Unlocked")) {
                        lockState = 0;
                        updateUI(lockState);
                    } else if (returnString.contains("Lock") || returnString.contains("Locked")) {

                        lockState = 1;
                        updateUI(lockState);
                    }

                }

                // The alarm text is copied to the password key before alarm_type is removed below,
                // so it stays in statusObj.
                if (statusObj.has("alarm_type"))
                    statusObj.put("password", statusObj.getString("alarm_type"));

                break;
            case "2d24fb6c-293e-48a6-a8c0-68fe8f96f188":

                type = statusObj.optString(YalePushButtonDeadboltKeys.STATUS);
                lockState = type.equals("LOCKED") ? 1 : 0;
                updateUI(lockState);
                break;

            case "316e8509-0131-4165-98ad-032d19bd3879":

                type = statusObj.optString(YaleTouchScreenDeadboltKeys.STATUS);
                lockState = type.equals("LOCKED") ? 1 : 0;
                updateUI(lockState);
                break;

        }


        // This runs for every category, so battery and event time refresh even when the lock state
        // did not change.
        updateData(statusObj, lastEventTime);

        // Removing alarm_type means a later poll without that key won't reapply an old alarm code.
        if (statusObj.has("alarm_type"))
            statusObj.remove("alarm_type");


    }

    @OnClick(R.id.imgDeviceStatus)
    public void onImgDeviceClicked() {
        if (Utils.isNetworkAvailable(this)) {

            // The tag is the Boolean stored by updateUI. True means the lock is shown locked, so
            // the tap asks for the opposite.
            boolean isLock = (boolean) deviceImg.getTag();

            if (SuperFragment.isConnectedToHome()) {

                // A connection result of 1 sends the command locally; any other result falls back
                // to the cloud path.
                bOneTCPClient.connect(isConnected -> {
                    if (isConnected == 1) {
                        // A locked lock gets ZOF and an unlocked one ZON, addressed by the
                        // selected hub id, boneid and nodeId.
                        ByteBuffer dataToSend = bOneControlCommands.switchControl(Hub.getSelectedHubId(), isLock ? "ZOF" : "ZON", boneid, nodeId);
                        try {
                            bOneTCPClient.send(dataToSend);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    } else {
                        sendEventToCloud(isLock);

                    }


                });

            } else {
                // Away from home the cloud path is the only one used.
                sendEventToCloud(isLock);

            }


        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }
    }

    /**
     * Checks for internet and then the hub's online flag before sending. Each failure shows its
     * own alert with the cancel button hidden.
     */
    private void sendEventToCloud(Boolean isLock) {
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            if (Hub.getHubStatus()) {
                // The progress dialog gets 4000 (40 × 100) as its argument.
                pDialog.showProgressDialog(40 * 100);
                // The event name is the opposite of the shown state, so a locked lock sends
                // UNLOCK.
                new SendEventAsyncTask(YaleDoorLocksStatusActivity.this, boneid, isLock ? "UNLOCK" : "LOCK", "status")
                        .execute();
                // Five seconds (5 × 1000 ms) after sending, polling restarts so the new state is
                // fetched.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startRepeatingTask();
                    }
                }, 5 * 1000);
            } else {
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));

            }
        } else {
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }

    }

    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
        onSettingButtonClicked();
    }

    @Override
    public void onResponse(String[] response) {
        // A null array is ignored, and only the first element is parsed.
        if (response == null)
            return;

        String res = response[0];
        // Everything from the first # onward is dropped.
        if (res.contains("#")) {
            res = res.split("#")[0];
        }
        // The sub-command follows the hub id; the device id follows the sub-command.
        if (res.length() < Hub.getSelectedHubId().length() + 5) return;
        // With a 4-character hub id, the sub-command is taken from indexes 6 to 8, after the 2
        // leading characters checked below for 20.
        String subCommand = res.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);
        // Responses too short to hold the sub-command or the device id are ignored. The device
        // id is the four characters after the first place the sub-command text occurs.
        if (res.length() < res.indexOf(subCommand) + 7) return;
        // If the sub-command starts at index 6, the device id is indexes 9 to 12.
        String deviceID = res.substring(res.indexOf(subCommand) + 3, res.indexOf(subCommand) + 7);

        // Only replies that start with 20 and carry this screen's boneid are applied; all others
        // are ignored without notice.
        if (res.substring(0, 2).equals("20") && deviceID.equals(boneid)) {
            Loggers.error("door lock result is==" + res);
            switch (categoryid) {
                case "b1a1d4b9-3037-4b84-a7db-a409e9771d54":
                case "d8e0d183-2cbe-4b4d-9dbf-b5c34d104ea8":
                    switch (subCommand) {
                        case "ZST":
                            // The last character is parsed as a digit and stored with a fresh
                            // timestamp: 0 becomes UNLOCKED and any other digit LOCKED. A
                            // non-digit throws NumberFormatException.
                            int state = Integer.parseInt(res.substring(res.length() - 1));

                            statusObj.put(YaleKeyFreeTouchScreenDeadboltKeys.PASSWORD, state == 0 ? "UNLOCKED" : "LOCKED");
                            statusObj.put(YaleKeyFreeTouchScreenDeadboltKeys.TIME_STAMP, Utils.getTimeStamp());
                            updateUI(state);
                            break;
                        case "ZBR":
                            // The battery text is everything past the device id plus another
                            // deviceid.length() characters, stored unparsed for updateData to
                            // format.
                            statusObj.put(YaleKeyFreeTouchScreenDeadboltKeys.BATTERY_STATUS, res.substring(res.indexOf(subCommand) + 7 + deviceid.length()));
                            break;
                        case "ZAT":
                            // The alarm code is the first two of the last four characters. A reply
                            // ending in 1601 gives 16, "Unlocked Manually", which is stored as
                            // UNLOCKED.
                            String alaramString = res.substring(res.length() - 4).substring(0, 2);
                            String returnString = returnAlaramText(alaramString);
                            if (returnString.contains("Unlock") || returnString.contains("Unlocked")) {
                                statusObj.put(YaleKeyFreeTouchScreenDeadboltKeys.PASSWORD, "UNLOCKED");
                                updateUI(0);
                            } else if (returnString.contains("Lock") || returnString.contains("Locked")) {
                                statusObj.put(YaleKeyFreeTouchScreenDeadboltKeys.PASSWORD, "LOCKED");
                                updateUI(1);
                            }
                            // The status text is then replaced by the alarm text itself, which is
                            // empty for codes that returnAlaramText doesn't know.
                            txtSensorStatus.setText(returnString);
                            Loggers.error("returnString:-:" + returnString);
                            statusObj.put(YaleKeyFreeTouchScreenDeadboltKeys.TIME_STAMP, Utils.getTimeStamp());
                            break;
                        case "ZGI":
                            // The state is the two hex characters at hub id length + 19 and + 20.
                            // Only FF (255) counts as locked, so 00 gives unlocked.
                            int code = Utils.hex2decimal(res.substring(Hub.getSelectedHubId().length() + 19, Hub.getSelectedHubId().length() + 21));
                            int lockState = code == 255 ? 1 : 0;
                            statusObj.put(YaleKeyFreeTouchScreenDeadboltKeys.PASSWORD, lockState == 0 ? "UNLOCKED" : "LOCKED");
                            updateUI(lockState);

                            break;
                    }
                    // This runs after every sub-command, unmatched ones included, and uses the
                    // stored timestamp. ZBR doesn't change that timestamp, so the old event time
                    // stays.
                    updateData(statusObj, statusObj.optString(YaleKeyFreeTouchScreenDeadboltKeys.TIME_STAMP));


                    break;
                case "4c9e82ed-f3eb-4152-a5db-51d02d112663":
                case "210a50a9-602e-48c8-883f-7b2c4f7f89b9":
                    // These two ids keep their state under STATUS instead of PASSWORD and have no
                    // ZAT branch.
                    switch (subCommand) {
                        case "ZST":
                            int status = Integer.parseInt(res.substring(res.length() - 1));

                            statusObj.put(YaleKeyFreeTouchScreenDeadboltKeys.STATUS, status == 0 ? "UNLOCKED" : "LOCKED");
                            statusObj.put(YaleKeyFreeTouchScreenDeadboltKeys.TIME_STAMP, Utils.getTimeStamp());
                            updateUI(status);
                            break;
                        case "ZBR":
                            statusObj.put(YaleKeyFreeTouchScreenDeadboltKeys.BATTERY_STATUS, res.substring(res.indexOf(subCommand) + 7 + deviceid.length()));
                            break;

                        case "ZGI":
                            int code = Utils.hex2decimal(res.substring(Hub.getSelectedHubId().length() + 19, Hub.getSelectedHubId().length() + 21));
                            int lockState = code == 255 ? 1 : 0;
                            statusObj.put(YaleKeyFreeTouchScreenDeadboltKeys.STATUS, lockState == 0 ? "UNLOCKED" : "LOCKED");
                            updateUI(lockState);

                            break;
                    }
                    updateData(statusObj, statusObj.optString(YaleKeyFreeTouchScreenDeadboltKeys.TIME_STAMP));


                    break;
                case "2d24fb6c-293e-48a6-a8c0-68fe8f96f188":
                    // Same parsing as the first group, stored under the YalePushButtonDeadboltKeys
                    // names.
                    switch (subCommand) {
                        case "ZST":
                            int state = Integer.parseInt(res.substring(res.length() - 1));

                            statusObj.put(YalePushButtonDeadboltKeys.STATUS, state == 0 ? "UNLOCKED" : "LOCKED");
                            statusObj.put(YalePushButtonDeadboltKeys.TIME_STAMP, Utils.getTimeStamp());
                            updateUI(state);
                            break;
                        case "ZBR":
                            statusObj.put(YalePushButtonDeadboltKeys.BATTERY_STATUS, res.substring(res.indexOf(subCommand) + 7 + deviceid.length()));
                            break;

                        case "ZGI":
                            int code = Utils.hex2decimal(res.substring(Hub.getSelectedHubId().length() + 19, Hub.getSelectedHubId().length() + 21));
                            int lockState = code == 255 ? 1 : 0;
                            statusObj.put(YalePushButtonDeadboltKeys.STATUS, lockState == 0 ? "UNLOCKED" : "LOCKED");
                            updateUI(lockState);

                            break;
                    }
                    updateData(statusObj, statusObj.optString(YalePushButtonDeadboltKeys.TIME_STAMP));

                    break;
                case "316e8509-0131-4165-98ad-032d19bd3879":
                    // Same parsing again, stored under the YaleTouchScreenDeadboltKeys names.
                    switch (subCommand) {
                        case "ZST":
                            int state = Integer.parseInt(res.substring(res.length() - 1));

                            statusObj.put(YaleTouchScreenDeadboltKeys.STATUS, state == 0 ? "UNLOCKED" : "LOCKED");
                            statusObj.put(YaleTouchScreenDeadboltKeys.TIME_STAMP, Utils.getTimeStamp());
                            updateUI(state);
                            break;
                        case "ZBR":
                            statusObj.put(YaleTouchScreenDeadboltKeys.BATTERY_STATUS, res.substring(res.indexOf(subCommand) + 7 + deviceid.length()));
                            break;

                        case "ZGI":
                            int code = Utils.hex2decimal(res.substring(Hub.getSelectedHubId().length() + 19, Hub.getSelectedHubId().length() + 21));
                            int lockState = code == 255 ? 1 : 0;
                            statusObj.put(YaleTouchScreenDeadboltKeys.STATUS, lockState == 0 ? "UNLOCKED" : "LOCKED");
                            updateUI(lockState);

                            break;
                    }
                    updateData(statusObj, statusObj.optString(YaleTouchScreenDeadboltKeys.TIME_STAMP));

                    break;

            }

        }

    }

    /**
     * Maps a two-character alarm code to display text. The switch matches case-sensitively, so
     * lowercase a1 or 1b fall to the default branch, where only A7, A8 and A9 are matched in any
     * case. Unknown codes return an empty string, which callers treat as neither locked nor
     * unlocked.
     */
    public static String returnAlaramText(String code) {
        String returnString = "";


        switch (code) {
            case ("70"):
                returnString = "Master Code Changed or User Added";
                break;
            case ("A1"):
                returnString = "Tamper Alarm";
                break;
            case ("16"):
                returnString = "Unlocked Manually";
                break;
            case ("19"):
                returnString = "Unlocked by B.One";
                break;
            case ("15"):
                returnString = "Locked Manually";
                break;
            case ("18"):
                returnString = "Locked by B.One";
                break;
            case ("12"):
                returnString = "Keypad Lock";
                break;
            case ("13"):
                returnString = "Keypad Unlock";
                break;
            case ("09"):
                returnString = "Deadbolt Jammed";
                break;
            case ("1B"):
                returnString = "Auto Locked";
                break;
            case ("71"):
                returnString = "Duplicate Pin-code error";
                break;
            case ("82"):
                returnString = "RF Module Power Cycled";
                break;
            case ("21"):
                returnString = "User Deleted";
                break;
            default:
                if (code.equalsIgnoreCase("A9") || code.equalsIgnoreCase("A8") || code.equalsIgnoreCase("A7")) {
                    returnString = "Low Battery Alarm";
                }
                break;
        }
        return returnString;
    }

    @Override
    public void onSendEventSuccess(Boolean isSuccess, String desc) {

    }

    @Override
    public void failed(JSONObject jsonObject) {
        // Defers to the interface's default failure handling, and nothing on this screen changes.
        GetLatestStatusListener.super.failed(jsonObject);
    }
}
