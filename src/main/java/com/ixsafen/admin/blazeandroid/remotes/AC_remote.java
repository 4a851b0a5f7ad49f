/*
 * Drives an infrared air-conditioner remote screen. It loads the device's saved status and its
 * table of learned IR entries, shows power, mode, fan, temperature and swing controls, and on each
 * press finds the table entry that matches the requested state and sends that entry's IR data to
 * the hub. Startup runs in two steps: onCreate requests the status through GetLatestStatus, and
 * the updateLatestStatus callback stores the table, loads the label arrays and restores the screen
 * through getStatusForEveryAction. Each press goes from onClick to getIrData, which updates the
 * shared index fields and labels, transmits through ac_sendCommand over a local TCP link or a
 * cloud event, and saves the new status both locally and in the cloud. When the screen is opened
 * with fromWhere "Actions", presses only change the display, and the check icon returns the chosen
 * entry's key number and IR data to the caller.
 */
package com.ixsafen.admin.blazeandroid.remotes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatus;
import com.ixsafen.admin.blazeandroid.asynctask.SendEventAsyncTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneRemoteCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the click listener for every remote key and as the receiver of the latest-status result.
 * Both roles share the index and scratch fields below. Button listeners are attached in
 * setAllbuttonsMode, which is first reached from updateLatestStatus, so presses only take effect
 * after the status result has arrived.
 */
public class AC_remote extends BaseRemote implements View.OnClickListener, GetLatestStatusListener {
    Typeface font;
    /**
     * Filled from the launching intent's extras in onCreate. devicename also becomes the toolbar
     * title.
     */
    private String devicename, deviceId, categoryid;
    TextView degrees_text;
    TextView test1TextView;
    /**
     * Builds the byte packet for a hub id and an IR data string. getIrData calls it before each
     * send.
     */
    private BOneRemoteCommands bOneRemoteCommands;
    /**
     * Shown while the status request runs. It is dismissed in updateLatestStatus, in the
     * no-network branch of onCreate, or when a local TCP connect fails.
     */
    MessageProgressDialog messageProgressDialog;
    /**
     * When this equals "Actions" (case-insensitive), presses update only the display and the check
     * icon hands a result back. Otherwise presses transmit.
     */
    private String fromWhere;
    private MessageAlertDialog messageAlertDialog;
    View include_layout_view;
    /**
     * Shared TCP client that ac_sendCommand uses when the phone is on the same Wi-Fi network as
     * the hub.
     */
    private BOneTCPClient bOneTCPClient;
    /**
     * The swing value that getIrData requires a table entry's "swing" field to equal. It starts as
     * ON and changes only through the swing buttons, or back to ON when a swing-off lookup finds
     * nothing.
     */
    String swing_status;
    BOneDBHelper bOneDBHelper;
    /**
     * The swing value shown in the swing label and appended as the sixth field of the saved
     * status. If it is still null when the status is saved, the string concatenation writes the
     * text "null" into that field.
     */
    private String swingkeyvalue;
    /**
     * Comma-separated saved status read from the "last_status_ac_remote" key of the status result.
     * It stays null when that key is missing.
     */
    String response_latest_status;
    public static final String KEYID_POWER = "1|2";


    /**
     * Power tags follow one rule: the power button's tag holds the key to send on the next press.
     * It is "2" while the screen shows the AC on and "1" while it shows it off, and powerKeyIndex
     * uses the same 1 = on, 2 = off coding.
     */
    public final static String KEYID_POWER_ON = "1";
    public final static String KEYID_POWER_OFF = "2";


    /**
     * Mode and fan tags hold one key number per position. onClick splits them on "|" and indexes
     * the parts with modeKeyIndex or fanspeedKeyIndex. For example, fan index 2 selects key "10"
     * and mode index 2 selects key "5".
     */
    public final static String KEYID_MODE = "3|4|5|6|7";
    public final static String KEYID_FAN = "8|9|10|11";
    public final static String KEYID_INCRE_TEMP = "13";
    public final static String KEYID_DECRE_TEMP = "14";
    /**
     * These are both the swing buttons' tags and the values that table entries store under
     * "swing".
     */
    public static final String SWING_ON = "ON";
    public static final String SWING_OFF = "OFF";
    /**
     * Inclusive temperature bounds. setSTTemp ignores values outside them, and onClick refuses up
     * or down presses at the edges.
     */
    public static final int MAX_TEMP = 31;
    public static final int MIN_TEMP = 16;
    public static final String[] AC_KEYID = {KEYID_POWER_OFF, KEYID_MODE, KEYID_FAN, KEYID_INCRE_TEMP, KEYID_DECRE_TEMP};
    /**
     * Content descriptions given to the buttons in setAllbuttonsMode. onClick switches on them to
     * choose the action.
     */
    static final String ACTION_POWER = "POWER";
    static final String ACTION_MODE = "MODE";
    static final String ACTION_FAN = "FAN";
    static final String ACTION_TEMP_INCREASE = "TEMP_UP";
    static final String ACTION_TEMP_DECREASE = "TEMP_DOWN";
    static final String ACTION_SWING_ON = "SWING_ON";
    static final String ACTION_SWING_OFF = "SWING_OFF";

    /**
     * Summary text that the check icon builds in Actions mode and returns to the caller as the
     * "response" extra.
     */
    String response;
    @BindView(R.id.tv_menu)
    ImageButton ac_fan;
    @BindView(R.id.tv_mute_button)
    ImageButton ac_mode;
    @BindView(R.id.tv_power)
    ImageButton ac_power;

    @BindView(R.id.swing_on)
    ImageButton ac_swing_on;
    @BindView(R.id.swing_off)
    ImageButton ac_swing_off;
    @BindView(R.id.third_layout)
    LinearLayout third_layout;
    /**
     * Set when any table entry has swing "OFF", and never cleared afterwards. It controls whether
     * third_layout (the swing row) is shown and whether the Actions summary includes a swing part.
     */
    boolean swing_off_available;
    @BindView(R.id.temp_plus)
    ImageButton ac_temp_plus;
    @BindView(R.id.temp_minus)
    ImageButton ac_temp_minus;
    @BindView(R.id.temperature_text)
    TextView temperature_text;
    @BindView(R.id.text_mode)
    TextView text_mode;
    @BindView(R.id.text_fan)
    TextView text_fan;
    @BindView(R.id.swing_text)
    TextView text_swing;
    @BindView(R.id.temp_value)
    TextView temp_value;
    /**
     * Table of learned IR entries. Each object carries key_number, key_irdata, power, mode, temp,
     * fan and optionally swing. It stays null until updateLatestStatus parses "remoteData".
     */
    JSONArray jArray_ac_response;
    /**
     * Packet produced by testRemote. It is assigned just before each ac_sendCommand call, and that
     * method sends this field.
     */
    ByteBuffer byteBuffer;
    /**
     * Scratch fields that getIrData overwrites for every entry it reads. Inside a match branch
     * they hold the matching entry; after a scan they hold the last entry read. key_number also
     * carries the pressed button's tag in onClick until getIrData replaces it.
     */
    String key_irdata, key_number, st_power, st_key_mode, st_temp, st_fan, st_swing;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Current temperature, set from the saved status or by setSTTemp. It is 0 until one of them
     * runs.
     */
    public int curTemp;
    /**
     * 1 means on and 2 means off. It starts at 2, so the screen treats the AC as off until the
     * status says otherwise.
     */
    public int powerKeyIndex = 2;
    /**
     * Icons for mode indices 0 to 4, looked up by the same index as modeLabels. The resource id at
     * the current index is written as the second field of the saved status.
     */
    private int[] modeIcons = {R.drawable.ac_automatic, R.drawable.ac_cold, R.drawable.humidity, R.drawable.ac_airsupply, R.drawable.heat};
    /**
     * Loaded from resources in updateLatestStatus. A table entry's mode must equal
     * modeLabels[modeKeyIndex] exactly to match, and both arrays must be loaded before any setter
     * indexes them.
     */
    String[] modeLabels, fanspeedLabels;
    /**
     * -1 means no mode or fan chosen yet. The first cycle press turns it into 0, and
     * updateACStatustoCloud saves nothing while either index is -1.
     */
    private int modeKeyIndex = -1;
    private int fanspeedKeyIndex = -1;


    /**
     * Builds the screen, reads the extras and starts the status request. Button listeners are not
     * attached here; that happens in setAllbuttonsMode once the status arrives, so until then only
     * the toolbar, the check icon and back respond.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_remote);
        bOneDBHelper = BOneDBHelper.getInstance();
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);
        // Binding must happen before the bound views are styled below, because text_fan and the
        // other @BindView fields stay null until this runs.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // imageView and boneid are inherited from BaseRemote, since this class does not declare
        // them.
        imageView = findViewById(R.id.imgEdit);
        degrees_text = findViewById(R.id.centigrade);
        text_fan.setTypeface(font, Typeface.NORMAL);
        temp_value.setTypeface(font, Typeface.NORMAL);
        degrees_text.setTypeface(font, Typeface.NORMAL);
        text_swing.setTypeface(font, Typeface.NORMAL);
        temperature_text.setTypeface(font);
        // Lookups start by requiring entries with swing ON.
        swing_status = SWING_ON;
        messageProgressDialog = new MessageProgressDialog(this);
        messageAlertDialog = new MessageAlertDialog(this);
        bOneRemoteCommands = new BOneRemoteCommands();
        bOneTCPClient = BOneTCPClient.getInstance();
        // The progress dialog stays up until the status callback runs or the no-network branch
        // below dismisses it.
        messageProgressDialog.showProgress("Please wait..");
        // In Actions mode, the check icon turns the displayed state into a summary string and a
        // matching table entry, then returns both to the caller.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String powerValue = "", hvacValue = "", fan = "";
                // powerKeyIndex 1 means ON. Any other value, including the initial 2, is treated
                // as OFF.
                if (powerKeyIndex == 1) {
                    powerValue = "ON";
                } else {
                    powerValue = "OFF";
                }
                String temp1 = temp_value.getText().toString();
                // While the AC shows off, the temperature label holds the OFF text rather than a
                // number. "25" stands in so the summary and the lookup still have a temperature.
                if (temp1.equalsIgnoreCase("OFF")) {
                    temp1 = "25";
                }
                // Read mode label
                if (text_mode.getText().toString().equalsIgnoreCase("COOL")) {
                    hvacValue = "COOL";
                } else if (text_mode.getText().toString().equalsIgnoreCase("AUTO")) {
                    hvacValue = "AUTO";
                } else if (text_mode.getText().toString().equalsIgnoreCase("DRY")) {
                    hvacValue = "DRY";
                } else if (text_mode.getText().toString().equalsIgnoreCase("FAN")) {
                    hvacValue = "FAN";
                } else if (text_mode.getText().toString().equalsIgnoreCase("HEAT")) {
                    hvacValue = "HEAT";
                }

                // Read fan label
                if (text_fan.getText().toString().equalsIgnoreCase("AUTOMATIC")) {
                    // Display labels are converted to the fan names that table entries use; for
                    // example "FAN HIGH" becomes "FAN HI". If none of the fan labels match, fan
                    // stays empty and no powered-on entry can match it.
                    fan = "FAN AUTO";
                } else if (text_fan.getText().toString().equalsIgnoreCase("FAN LOW")) {
                    fan = "FAN LOW";
                } else if (text_fan.getText().toString().equalsIgnoreCase("FAN MID")) {
                    fan = "FAN MID";
                } else if (text_fan.getText().toString().equalsIgnoreCase("FAN HIGH")) {
                    fan = "FAN HI";
                } else if (text_fan.getText().toString().equalsIgnoreCase("Swing ON")) {
                    swingkeyvalue = "Swing ON";
                } else if (text_fan.getText().toString().equalsIgnoreCase("Swing OFF")) {
                    swingkeyvalue = "Swing OFF";
                }

                // The swing part is added only when the table offers swing OFF entries, for
                // example "Power: ON,Temp: 24,hvac: COOL,fan: FAN LOW,Swing:ON".
                if (swing_off_available) {
                    response = "Power: " + powerValue + ",Temp: " + temp1 + ",hvac: " + hvacValue + ",fan: " + fan + ",Swing:" + swingkeyvalue;
                } else {
                    response = "Power: " + powerValue + ",Temp: " + temp1 + ",hvac: " + hvacValue + ",fan: " + fan;
                }

                Loggers.error(response);
                String currentButtonKey = null, currentButtonKey1 = null;
                // The loop does not stop at a match, so the last matching entry wins. For ON,
                // power, mode, fan and temp must all match case-insensitively. For OFF, any entry
                // whose power is OFF qualifies whatever its mode, fan or temp. A null table skips
                // the loop and leads to the alert.
                for (int i = 0; jArray_ac_response != null && i < jArray_ac_response.length(); i++) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = (JSONObject) jArray_ac_response.get(i);
                        if (powerValue.equals("ON")) {
                            if (jsonObject.getString("power").equalsIgnoreCase(powerValue)
                                    && jsonObject.getString("mode").equalsIgnoreCase(hvacValue)
                                    && jsonObject.getString("fan").equalsIgnoreCase(fan) && jsonObject.getString("temp").equalsIgnoreCase(temp1)) {
                                currentButtonKey = jsonObject.getString("key_number");
                                currentButtonKey1 = jsonObject.getString("key_irdata");
                                Loggers.error("keynumber"+currentButtonKey);

                            }
                        } else {
                            if (jsonObject.getString("power").equalsIgnoreCase("OFF")) {
                                currentButtonKey = jsonObject.getString("key_number");
                                currentButtonKey1 = jsonObject.getString("key_irdata");
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // On success, the key number, summary and IR data go back with RESULT_OK and the
                // screen closes. Without a match, an alert with no cancel button appears and the
                // screen stays open.
                if(currentButtonKey!=null && currentButtonKey1!=null) {
                    Intent intent = new Intent();
                    intent.putExtra("keyNumber", currentButtonKey);
                    intent.putExtra("response", response);
                    intent.putExtra("keydata", currentButtonKey1);
                    setResult(RESULT_OK, intent);
                    finish();
                    }else {
                    messageAlertDialog.showAlertMessage("",getResources().getString(R.string.NO_IR_DATA));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    }
            }
        });
        if (getIntent().getExtras() != null) {
            // Missing deviceId, bOneId or devicename extras become empty strings. fromWhere stays
            // null unless its key is present.
            deviceId = getIntent().getExtras().getString("deviceId", "");
            boneid = getIntent().getExtras().getString("bOneId", "");
            Loggers.error("bOneId===========" + boneid);
            devicename = getIntent().getExtras().getString("devicename", "");
            if (getIntent().getExtras().containsKey("fromWhere")) {

                fromWhere = getIntent().getExtras().getString("fromWhere");
            }

            txtTitle.setText(devicename);
        }

        // Only Actions mode shows the check icon; in any other mode it is hidden.
        if (fromWhere != null && fromWhere.equalsIgnoreCase("Actions")) {
            imageView.setImageResource(R.drawable.check_icon_white);
        } else {
            imageView.setVisibility(View.GONE);
        }
        if (Utils.isNetworkAvailable(this)) {
            // This activity is passed as the listener, so the result comes back through
            // updateLatestStatus together with the fixed id string given as the third argument.
            new GetLatestStatus(this, boneid, "4d71e5dd-2e87-4e13-8640-0be9cdefbbfd");
        } else {
            // Without a network the progress is dismissed and only an alert appears.
            // updateLatestStatus never runs, so the buttons get no listeners.
            messageProgressDialog.dismissProgress();
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }
    }

    /**
     * Restores the display from the saved status "mode,icon,fan,temp,power[,swing]", the layout
     * that updateACStatustoCloud writes, and skips field 1 (the icon id). For example,
     * "1,<icon>,2,24,1,ON" sets mode index 1, fan index 2, temperature 24, power on and swing ON.
     * It needs modeLabels and fanspeedLabels loaded and does nothing when the status is null.
     */
    public void getStatusForEveryAction() {
        Loggers.error("response_latest_status" + response_latest_status);
        if (response_latest_status != null) {
            String[] stringParts = response_latest_status.split(",");
            modeKeyIndex = Integer.parseInt(stringParts[0]);
            text_mode.setTypeface(font, Typeface.NORMAL);
            text_mode.setText(modeLabels[modeKeyIndex]);
            Drawable img = getResources().getDrawable(modeIcons[modeKeyIndex]);
            text_mode.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
            fanspeedKeyIndex = Integer.parseInt(stringParts[2]);
            text_fan.setText(fanspeedLabels[fanspeedKeyIndex]);
            // curTemp takes the saved value directly, but setSTTemp updates the label only when
            // the value is within 16 to 31.
            curTemp = Integer.parseInt(stringParts[3]);
            setSTTemp(curTemp);
            powerKeyIndex = Integer.parseInt(stringParts[4]);
            // The swing field is optional. If it holds the text "null", getSwingMode matches
            // neither case and the swing label is left unchanged.
            if (stringParts.length > 5) {
                swingkeyvalue = stringParts[5];
                getSwingMode(swingkeyvalue);
            }
            // Power values other than 1 or 2 leave the buttons and their listeners untouched.
            if (powerKeyIndex == 1) {
                setAllbuttonsMode(1.0f, true);
                // Mode indices 0, 2 and 3 dim and disable the temperature controls, so the
                // temperature can be adjusted only in modes 1 and 4. The same rule appears
                // wherever a mode is applied below.
                if (modeKeyIndex == 0 || modeKeyIndex == 2 || modeKeyIndex == 3) {
                    showingTempForHeatAndCool(0.2f, false);
                } else {
                    showingTempForHeatAndCool(1.0f, true);
                }
                setSTTemp(curTemp);
                // The AC is on, so the next power press must send the off key.
                ac_power.setTag(KEYID_POWER_OFF);
            } else if (powerKeyIndex == 2) {
                setAllbuttonsMode(0.2f, false);

                // The AC is off: the controls are dimmed, the temperature label shows the OFF
                // text, and the next press sends the on key.
                temp_value.setText(getString(R.string.OFF_text));
                degrees_text.setText(" ");
                ac_power.setTag(KEYID_POWER_ON);
            }
        }
    }

    /**
     * Handles every remote button. The content description chooses the action and the tag gives
     * the key. Hub status is checked before the network, and either failure shows an alert and
     * sends nothing.
     */
    @Override
    public void onClick(View v) {
        String command = v.getContentDescription().toString();

        // getIrData later overwrites this same field with table values. The mode and fan branches
        // therefore read the tag parts into a local array before the lookup runs.
        key_number = v.getTag().toString();
        if (!Hub.getHubStatus()) {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.hub_offline));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            return;
        }
        if (!Utils.isNetworkAvailable(this)) {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            return;
        }

        switch (command) {
            case ACTION_POWER:
                // The tag "2" means the AC is on and this press turns it off. Controls are dimmed
                // and powerKeyIndex is set before the lookup, so the saved status records power 2.
                if (key_number.equals(KEYID_POWER_OFF)) {
                    setAllbuttonsMode(0.2f, false);
                    powerKeyIndex = 2;
                    getIrData("POWER", KEYID_POWER_OFF, curTemp);
                    ac_power.setTag(KEYID_POWER_ON);
                } else if (key_number.equals(KEYID_POWER_ON)) {
                    // Turning on first restores the saved status, which may dim the buttons if the
                    // saved power was 2. setAllbuttonsMode(1.0f, true) must come after it to
                    // override that, and powerKeyIndex is set to 1 before getIrData saves the
                    // state.
                    getStatusForEveryAction();
                    setSTTemp(curTemp);
                    powerKeyIndex = 1;
                    setAllbuttonsMode(1.0f, true);
                    if (modeKeyIndex == 0 || modeKeyIndex == 2 || modeKeyIndex == 3) {
                        showingTempForHeatAndCool(0.2f, false);
                    } else {
                        showingTempForHeatAndCool(1.0f, true);
                    }
                    getIrData("POWER", KEYID_POWER_ON, curTemp);
                    ac_power.setTag(KEYID_POWER_OFF);
                }
                break;


            case ACTION_MODE:
                if (key_number.equals(KEYID_MODE)) {
                    // For example, modeKeyIndex -1 advances to 0 and sends key "3", while index 4
                    // wraps to 0. The label changes before the lookup, even if no entry is then
                    // found.
                    String tags[] = key_number.split("\\|");
                    getModeKeyIndex();
                    if (modeKeyIndex == 0 || modeKeyIndex == 2 || modeKeyIndex == 3) {
                        showingTempForHeatAndCool(0.2f, false);

                    } else {
                        showingTempForHeatAndCool(1.0f, true);
                    }
                    key_number = tags[modeKeyIndex];
                    setACMode(modeKeyIndex);
                    getIrData("MODE", key_number,curTemp);

                }

                break;
            case ACTION_FAN:
                if (key_number.equals(KEYID_FAN)) {
                    // Fan keys cycle in the same way: index 3 wraps to 0 and sends key "8". The
                    // label is updated before the lookup.
                    String tags[] = key_number.split("\\|");
                    getFanKeyIndex();
                    key_number = tags[fanspeedKeyIndex];
                    setACFanspeed(fanspeedKeyIndex);
                    getIrData("FAN", key_number,curTemp);

                }
                break;
            case ACTION_TEMP_INCREASE:
                if (key_number.equals(KEYID_INCRE_TEMP)) {
                    // Only a temperature from 16 to 30 may go up. The target is passed without
                    // changing curTemp, which changes only when getIrData finds an entry; for
                    // example, 24 asks for an entry with temp 25. At 31 the minimum_temp alert is
                    // shown.
                    if (curTemp >= MIN_TEMP && curTemp < MAX_TEMP) {
                        int curTemp1 = getSTTemp();
                        curTemp1 = curTemp1 + 1;
                        getIrData("TEMP_UP", key_number, curTemp1);


                    } else {
                        messageAlertDialog.showAlertMessage("", getResources().getString(R.string.minimum_temp));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    }
                }
                break;


            case ACTION_TEMP_DECREASE:
                if (key_number.equals(KEYID_DECRE_TEMP)) {
                    // Only a temperature from 17 to 31 may go down, so at 16 the alert is shown
                    // and nothing is sent.
                    if (curTemp > MIN_TEMP && curTemp <= MAX_TEMP) {
                        int curTemp1 = getSTTemp();
                        curTemp1 = curTemp1 - 1;
                        getIrData("TEMP_DOWN", key_number,curTemp1);


                    } else {
                        messageAlertDialog.showAlertMessage("", getResources().getString(R.string.minimum_temp));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);

                    }
                }
                break;

            case ACTION_SWING_ON:
                // swing_status is changed before the lookup because getIrData filters entries by
                // it. A failed swing-off lookup sets it back to ON.
                if (key_number.equals(SWING_ON)) {
                    swing_status = SWING_ON;
                    getIrData("SWING_ON", key_number,curTemp);
                }
                break;
            case ACTION_SWING_OFF:
                if (key_number.equals(SWING_OFF)) {
                    swing_status = SWING_OFF;
                    getIrData("SWING_OFF", key_number,curTemp);
                }
                break;

        }
    }

    /**
     * Dims and enables only the temperature row: both buttons and the temperature text.
     */
    private void showingTempForHeatAndCool(float v, boolean enabled) {
        ac_temp_minus.setAlpha(v);
        ac_temp_minus.setEnabled(enabled);
        ac_temp_plus.setAlpha(v);
        ac_temp_plus.setEnabled(enabled);
        temperature_text.setAlpha(v);
        temperature_text.setEnabled(enabled);
    }

    /**
     * Looks up the IR entry for the requested key and state in jArray_ac_response and, outside
     * Actions mode, sends it and saves the new status. Every case scans the whole table without
     * breaking, so each matching entry is sent in turn. Any exception inside the cases falls to
     * the catch, which shows the no-data alert; examples are a missing field, a temp that does not
     * parse, a null table, or modeKeyIndex still -1 when modeLabels is indexed.
     */
    public void getIrData(String key_name, String key_value, int currenttemp) {

        try {
            switch (key_name) {
                case "POWER":
                    boolean powerExist = false;
                    for (int i = 0; i < jArray_ac_response.length(); i++) {
                        key_irdata = jArray_ac_response.getJSONObject(i).getString("key_irdata");
                        key_number = jArray_ac_response.getJSONObject(i).getString("key_number");
                        st_power = jArray_ac_response.getJSONObject(i).getString("power");
                        st_key_mode = jArray_ac_response.getJSONObject(i).getString("mode");
                        st_temp = jArray_ac_response.getJSONObject(i).getString("temp");
                        st_fan = jArray_ac_response.getJSONObject(i).getString("fan");
                        // An entry without a "swing" field keeps st_swing from the previous entry
                        // read, so table order affects how such entries match.
                        if (jArray_ac_response.getJSONObject(i).has("swing")) {
                            st_swing = jArray_ac_response.getJSONObject(i).getString("swing");
                        }

                        if (key_value.equals("1")) {
                            // Power-on needs an entry with key "1", the current mode label, a temp
                            // equal to curTemp (not the currenttemp argument) and the current
                            // swing value.
                            if (key_number.equals(key_value) && st_key_mode.equals(modeLabels[modeKeyIndex]) && Integer.parseInt(st_temp) == curTemp && st_swing.equals(swing_status)) {
                                powerExist = true;
                                // In Actions mode only the display is refreshed and nothing is
                                // transmitted.
                                if (fromWhere != null && fromWhere.equalsIgnoreCase("Actions")) {
                                    setSTTemp(curTemp);
                                    getSTMode(modeKeyIndex);
                                    setACFanspeed(fanspeedKeyIndex);
                                    setACMode(modeKeyIndex);
                                    Loggers.error("actions");
                                } else {
                                    Loggers.error("sending power on" + key_irdata + " " + key_irdata.length());

                                    // Builds the packet for the selected hub from the entry's IR
                                    // data and sends it, then refreshes the labels from the
                                    // current indices.
                                    byteBuffer = bOneRemoteCommands.testRemote(Hub.getSelectedHubId(), key_irdata);
                                    ac_sendCommand(byteBuffer, key_irdata);
                                    setSTTemp(curTemp);
                                    getSTMode(modeKeyIndex);
                                    setACFanspeed(fanspeedKeyIndex);
                                    setACMode(modeKeyIndex);
                                    // The cloud save and the temperature-row handling run only
                                    // after both a mode and a fan index are known.
                                    if (modeKeyIndex != -1 && fanspeedKeyIndex != -1) {
                                        updateACStatustoCloud();
                                        // The temperature row is disabled at once and, 1000 ms
                                        // later, enabled again or left dimmed according to the
                                        // mode rule.
                                        if (modeKeyIndex == 0 || modeKeyIndex == 2 || modeKeyIndex == 3) {
                                            showingTempForHeatAndCool(0.2f, false);
                                        } else {
                                            showingTempForHeatAndCool(1.0f, false);
                                        }
                                        ac_power.postDelayed(() -> {
                                            if (modeKeyIndex == 0 || modeKeyIndex == 2 || modeKeyIndex == 3) {
                                                showingTempForHeatAndCool(0.2f, false);
                                            } else {
                                                showingTempForHeatAndCool(1.0f, true);
                                            }
                                        }, 1000);
                                    }
                                    // All controls except power are locked for 1000 ms after a
                                    // send so repeated taps cannot queue more commands. Power is
                                    // not included because setAllbuttonsMode never disables it.
                                    setAllbuttonsMode(1.0f, false);
                                    ac_power.postDelayed(() -> setAllbuttonsMode(1.0f, true), 1000);
                                }
                            }
                        } else if (key_value.equals("2")) {
                            // For power-off, any entry whose swing matches the current value
                            // counts as found. A transmission happens only for entries whose
                            // key_number is "2".
                            if (st_swing.equals(swing_status)) {
                                powerExist = true;
                                if (fromWhere != null && fromWhere.equalsIgnoreCase("Actions")) {
                                    temp_value.setText(getString(R.string.OFF_text));
                                    degrees_text.setText("");
                                    getSTMode(modeKeyIndex);
                                    setACFanspeed(fanspeedKeyIndex);
                                    setACMode(modeKeyIndex);
                                } else {
                                    if (key_number.equals("2")) {
                                        Loggers.error("sending power off" + key_irdata + " " + key_irdata.length());
                                        byteBuffer = bOneRemoteCommands.testRemote(Hub.getSelectedHubId(), key_irdata);
                                        ac_sendCommand(byteBuffer, key_irdata);

                                        temp_value.setText(getResources().getString(R.string.OFF_text));


                                        degrees_text.setText("");
                                        getSTMode(modeKeyIndex);
                                        setACFanspeed(fanspeedKeyIndex);
                                        setACMode(modeKeyIndex);
                                        Loggers.error("keyIrdata _off" + key_irdata + "  " + key_irdata.length());
                                        updateACStatustoCloud();
                                    }
                                }
                            }
                        }


                    }
                    // If no entry matched, the cloud no-data alert appears. The display changes
                    // made in onClick stay as they are.
                    if (!powerExist) {
                        messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_IR_DATA_Cloud_AC));

                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    }
                    break;


                case "MODE":

                    boolean modeExist = false;
                    for (int i = 0; i < jArray_ac_response.length(); i++) {
                        key_irdata = jArray_ac_response.getJSONObject(i).getString("key_irdata");
                        key_number = jArray_ac_response.getJSONObject(i).getString("key_number");
                        st_power = jArray_ac_response.getJSONObject(i).getString("power");
                        st_key_mode = jArray_ac_response.getJSONObject(i).getString("mode");
                        st_temp = jArray_ac_response.getJSONObject(i).getString("temp");
                        st_fan = jArray_ac_response.getJSONObject(i).getString("fan");
                        if (jArray_ac_response.getJSONObject(i).has("swing")) {
                            st_swing = jArray_ac_response.getJSONObject(i).getString("swing");
                        }

                        // Mode matching checks only the key and swing, and the temperature comes
                        // from the entry. For example, an entry with temp "22" makes the display
                        // show 22 when that value is in range.
                        if (key_number.equals(key_value) && st_swing.equals(swing_status)) {
                            modeExist = true;
                            if (fromWhere != null && fromWhere.equalsIgnoreCase("Actions")) {
                                setSTTemp(Integer.parseInt(st_temp));
                                setACFanspeed(fanspeedKeyIndex);
                            } else {

                                byteBuffer = bOneRemoteCommands.testRemote(Hub.getSelectedHubId(), key_irdata);
                                ac_sendCommand(byteBuffer, key_irdata);
                                setSTTemp(Integer.parseInt(st_temp));
                                setACFanspeed(fanspeedKeyIndex);
                                setAllbuttonsMode(1.0f, false);
                                ac_power.postDelayed(() -> setAllbuttonsMode(1.0f, true), 1000);

                                updateACStatustoCloud();
                                // Same one-second lock as the power-on path: all controls, then
                                // the temperature row according to the new mode.
                                if (modeKeyIndex == 0 || modeKeyIndex == 2 || modeKeyIndex == 3) {
                                    showingTempForHeatAndCool(0.2f, false);
                                } else {
                                    showingTempForHeatAndCool(1.0f, false);
                                }
                                ac_power.postDelayed(() -> {
                                    if (modeKeyIndex == 0 || modeKeyIndex == 2 || modeKeyIndex == 3) {
                                        showingTempForHeatAndCool(0.2f, false);
                                    } else {
                                        showingTempForHeatAndCool(1.0f, true);
                                    }
                                }, 1000);
                            }
                        }

                    }
                    if (!modeExist) {
                        messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_IR_DATA_Cloud_AC));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    }

                    break;

                case "TEMP_UP":
                    boolean tempUpExist = false;
                    for (int i = 0; i < jArray_ac_response.length(); i++) {
                        key_irdata = jArray_ac_response.getJSONObject(i).getString("key_irdata");
                        key_number = jArray_ac_response.getJSONObject(i).getString("key_number");
                        st_power = jArray_ac_response.getJSONObject(i).getString("power");
                        st_key_mode = jArray_ac_response.getJSONObject(i).getString("mode");
                        st_temp = jArray_ac_response.getJSONObject(i).getString("temp");
                        st_fan = jArray_ac_response.getJSONObject(i).getString("fan");
                        if (jArray_ac_response.getJSONObject(i).has("swing")) {
                            st_swing = jArray_ac_response.getJSONObject(i).getString("swing");
                        }
                        // The match uses currenttemp, the requested temperature, and setSTTemp
                        // commits it only on a match. For example, going up from 24 needs key
                        // "13", the current mode label, temp "25" and the current swing value.
                        if (key_number.equals(key_value) && st_key_mode.equals(modeLabels[modeKeyIndex]) && Integer.parseInt(st_temp) == currenttemp && st_swing.equals(swing_status)) {
                            tempUpExist = true;
                            if (fromWhere != null && fromWhere.equalsIgnoreCase("Actions")) {
                                setSTTemp(currenttemp);
                                setACFanspeed(fanspeedKeyIndex);
                            } else {
                                // A match sends the entry, commits the new temperature, saves the
                                // status and locks the controls for one second.
                                byteBuffer = bOneRemoteCommands.testRemote(Hub.getSelectedHubId(), key_irdata);
                                ac_sendCommand(byteBuffer, key_irdata);
                                setSTTemp(currenttemp);
                                setACFanspeed(fanspeedKeyIndex);
                                updateACStatustoCloud();
                                setAllbuttonsMode(1.0f, false);
                                ac_power.postDelayed(() -> setAllbuttonsMode(1.0f, true), 1000);
                            }
                        }

                    }
                    if (!tempUpExist) {
                        messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_IR_DATA_Cloud_AC));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    }

                    break;


                case "TEMP_DOWN":
                    boolean tempDownExist = false;
                    for (int i = 0; i < jArray_ac_response.length(); i++) {
                        key_irdata = jArray_ac_response.getJSONObject(i).getString("key_irdata");
                        key_number = jArray_ac_response.getJSONObject(i).getString("key_number");
                        st_power = jArray_ac_response.getJSONObject(i).getString("power");
                        st_key_mode = jArray_ac_response.getJSONObject(i).getString("mode");
                        st_temp = jArray_ac_response.getJSONObject(i).getString("temp");
                        st_fan = jArray_ac_response.getJSONObject(i).getString("fan");
                        if (jArray_ac_response.getJSONObject(i).has("swing")) {
                            st_swing = jArray_ac_response.getJSONObject(i).getString("swing");
                        }

                        // Same matching as TEMP_UP, with key "14" and the lowered temperature.
                        if (key_number.equals(key_value) && st_key_mode.equals(modeLabels[modeKeyIndex]) && Integer.parseInt(st_temp) == currenttemp && st_swing.equals(swing_status)) {
                            tempDownExist = true;
                            if (fromWhere != null && fromWhere.equalsIgnoreCase("Actions")) {
                                setSTTemp(currenttemp);

                                // In Actions mode the fan index is taken from the matched entry's
                                // fan name, for example "FAN MID" gives 2.
                                fanspeedKeyIndex = getSTFanIndex(st_fan);
                                setACFanspeed(fanspeedKeyIndex);
                            } else {


                                byteBuffer = bOneRemoteCommands.testRemote(Hub.getSelectedHubId(), key_irdata);
                                ac_sendCommand(byteBuffer, key_irdata);
                                setSTTemp(currenttemp);

                                setACFanspeed(fanspeedKeyIndex);
                                updateACStatustoCloud();
                                setAllbuttonsMode(1.0f, false);
                                ac_power.postDelayed(() -> setAllbuttonsMode(1.0f, true), 1000);
                            }
                        }

                    }
                    if (!tempDownExist) {
                        messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_IR_DATA_Cloud_AC));

                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    }

                    break;


                case "FAN":
                    boolean fanExist = false;
                    for (int i = 0; i < jArray_ac_response.length(); i++) {
                        key_irdata = jArray_ac_response.getJSONObject(i).getString("key_irdata");
                        key_number = jArray_ac_response.getJSONObject(i).getString("key_number");
                        st_power = jArray_ac_response.getJSONObject(i).getString("power");
                        st_key_mode = jArray_ac_response.getJSONObject(i).getString("mode");
                        st_temp = jArray_ac_response.getJSONObject(i).getString("temp");
                        st_fan = jArray_ac_response.getJSONObject(i).getString("fan");
                        if (jArray_ac_response.getJSONObject(i).has("swing")) {
                            st_swing = jArray_ac_response.getJSONObject(i).getString("swing");
                        }
                        // onClick passes curTemp here, so a fan entry must match the current mode,
                        // temperature and swing as well as the fan key.
                        if (key_number.equals(key_value) && st_key_mode.equals(modeLabels[modeKeyIndex]) && Integer.parseInt(st_temp) == currenttemp && st_swing.equals(swing_status)) {
                            fanExist = true;
                            // In Actions mode nothing more happens, because onClick has already
                            // shown the new fan label.
                            if (fromWhere == null || !fromWhere.equalsIgnoreCase("Actions")) {
                                byteBuffer = bOneRemoteCommands.testRemote(Hub.getSelectedHubId(), key_irdata);
                                ac_sendCommand(byteBuffer, key_irdata);
                                updateACStatustoCloud();

                                setAllbuttonsMode(1.0f, false);
                                ac_power.postDelayed(() -> setAllbuttonsMode(1.0f, true), 1000);
                            }
                        }

                    }
                    if (!fanExist) {
                        messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_IR_DATA_Cloud_AC));

                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    }
                    break;

                case "SWING_ON":
                    for (int i = 0; i < jArray_ac_response.length(); i++) {
                        key_irdata = jArray_ac_response.getJSONObject(i).getString("key_irdata");
                        key_number = jArray_ac_response.getJSONObject(i).getString("key_number");
                        st_power = jArray_ac_response.getJSONObject(i).getString("power");
                        st_key_mode = jArray_ac_response.getJSONObject(i).getString("mode");
                        st_temp = jArray_ac_response.getJSONObject(i).getString("temp");
                        st_fan = jArray_ac_response.getJSONObject(i).getString("fan");
                        if (jArray_ac_response.getJSONObject(i).has("swing")) {
                            st_swing = jArray_ac_response.getJSONObject(i).getString("swing");
                        }
                        // Swing-on takes the power-on entry (key "1") with swing "ON" for the
                        // current mode and temperature. This case keeps no found flag, so no alert
                        // appears when nothing matches.
                        if (st_swing.equals(key_value)) {
                            if (key_number.equals("1") && st_key_mode.equals(modeLabels[modeKeyIndex]) && Integer.parseInt(st_temp) == currenttemp) {
                                swingkeyvalue = SWING_ON;
                                getSwingMode(swingkeyvalue);
                                if (fromWhere == null || !fromWhere.equalsIgnoreCase("Actions")) {
                                    byteBuffer = bOneRemoteCommands.testRemote(Hub.getSelectedHubId(), key_irdata);
                                    ac_sendCommand(byteBuffer, key_irdata);
                                    updateACStatustoCloud();

                                    setAllbuttonsMode(1.0f, false);
                                    ac_power.postDelayed(() -> setAllbuttonsMode(1.0f, true), 1000);
                                }
                            }
                        }

                    }

                    break;
                case "SWING_OFF":


                    boolean swingOffExist = false;
                    for (int i = 0; i < jArray_ac_response.length(); i++) {
                        key_irdata = jArray_ac_response.getJSONObject(i).getString("key_irdata");
                        key_number = jArray_ac_response.getJSONObject(i).getString("key_number");
                        st_power = jArray_ac_response.getJSONObject(i).getString("power");
                        st_key_mode = jArray_ac_response.getJSONObject(i).getString("mode");
                        st_temp = jArray_ac_response.getJSONObject(i).getString("temp");
                        st_fan = jArray_ac_response.getJSONObject(i).getString("fan");
                        if (jArray_ac_response.getJSONObject(i).has("swing")) {
                            st_swing = jArray_ac_response.getJSONObject(i).getString("swing");
                        }
                        // Swing-off looks for the power-on entry with swing "OFF" for the current
                        // mode and temperature.
                        if (st_swing.equals(key_value)) {
                            if (key_number.equals("1") && st_key_mode.equals(modeLabels[modeKeyIndex]) && Integer.parseInt(st_temp) == currenttemp) {
                                swingOffExist = true;
                                // The label value comes from the OFF text resource. getSwingMode
                                // changes the label only if that text is exactly "ON" or "OFF".
                                swingkeyvalue = getResources().getString(R.string.OFF_text);
                                getSwingMode(swingkeyvalue);
                                if (fromWhere == null || !fromWhere.equalsIgnoreCase("Actions")) {
                                    byteBuffer = bOneRemoteCommands.testRemote(Hub.getSelectedHubId(), key_irdata);
                                    ac_sendCommand(byteBuffer, key_irdata);
                                    updateACStatustoCloud();
                                    setAllbuttonsMode(1.0f, false);
                                    ac_power.postDelayed(() -> setAllbuttonsMode(1.0f, true), 1000);
                                }
                            }
                        } else if (!swingOffExist && !jArray_ac_response.getJSONObject(i).has("swing")) {
                            if (key_number.equals("1") && st_key_mode.equals(modeLabels[modeKeyIndex]) && Integer.parseInt(st_temp) == currenttemp) {
                                swingOffExist = false;
                            }
                        }


                    }
                    // Without a swing-off entry, the state, label and filter all go back to ON and
                    // the no-data alert is shown.
                    if (!swingOffExist) {
                        swing_status = SWING_ON;
                        swingkeyvalue = SWING_ON;
                        getSwingMode(swingkeyvalue);
                        messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_IR_DATA));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Loggers.error("Exception" + e);
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_IR_DATA_Cloud_AC));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }
    }

    /**
     * Returns the stored temperature. Up and down presses compute their target from it.
     */
    public int getSTTemp() {
        return curTemp;
    }

    /**
     * Values outside 16 to 31 are ignored silently: for example, 32 leaves both curTemp and the
     * label unchanged.
     */
    public void setSTTemp(int temp) {
        if (temp >= MIN_TEMP && temp <= MAX_TEMP) {

            this.curTemp = temp;
            temp_value.setText(String.valueOf(curTemp));
            degrees_text.setText(getResources().getString(R.string.temp_label));
        }
    }


    /**
     * Dims or restores all controls except the power button, then reattaches tags, listeners and
     * content descriptions. It is the only place the listeners are attached, so buttons respond
     * only after it first runs. The power button's tag is left to the callers because it depends
     * on the on/off state.
     */
    private void setAllbuttonsMode(float v, boolean enabled) {
        ac_fan.setAlpha(v);
        ac_fan.setEnabled(enabled);
        ac_mode.setAlpha(v);
        ac_mode.setEnabled(enabled);
        ac_temp_minus.setAlpha(v);
        ac_temp_minus.setEnabled(enabled);
        ac_temp_plus.setAlpha(v);
        ac_temp_plus.setEnabled(enabled);
        temperature_text.setAlpha(v);
        temperature_text.setEnabled(enabled);
        ac_fan.setAlpha(v);
        ac_fan.setEnabled(enabled);
        ac_swing_on.setAlpha(v);
        ac_swing_on.setEnabled(enabled);
        ac_swing_off.setAlpha(v);
        ac_swing_off.setEnabled(enabled);
        text_swing.setAlpha(v);
        text_swing.setEnabled(enabled);
        ac_power.setContentDescription(ACTION_POWER);
        ac_power.setOnClickListener(this);
        ac_mode.setTag(KEYID_MODE);
        ac_mode.setOnClickListener(this);
        ac_mode.setContentDescription(ACTION_MODE);
        ac_fan.setTag(KEYID_FAN);
        ac_fan.setOnClickListener(this);
        ac_fan.setContentDescription(ACTION_FAN);
        ac_temp_plus.setTag(KEYID_INCRE_TEMP);
        ac_temp_plus.setOnClickListener(this);
        ac_temp_plus.setContentDescription(ACTION_TEMP_INCREASE);
        ac_temp_minus.setTag(KEYID_DECRE_TEMP);
        ac_temp_minus.setOnClickListener(this);
        ac_temp_minus.setContentDescription(ACTION_TEMP_DECREASE);
        ac_swing_on.setTag(SWING_ON);
        ac_swing_on.setOnClickListener(this);
        ac_swing_on.setContentDescription(ACTION_SWING_ON);
        ac_swing_off.setTag(SWING_OFF);
        ac_swing_off.setOnClickListener(this);
        ac_swing_off.setContentDescription(ACTION_SWING_OFF);

    }

    /**
     * Back returns RESULT_CANCELED with an empty intent, so a caller in Actions mode receives no
     * key data.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Sends a prepared packet to the hub. If the hub's stored SSID matches the phone's current
     * Wi-Fi, the packet goes over TCP; otherwise it is posted as a cloud event. Null IR data shows
     * the no-data alert instead.
     */
    private void ac_sendCommand(ByteBuffer byteBuffer1, String keydata) {
        String ssid_built[] = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
        String ssid_device_wise = Utils.getWifiSSID(getApplicationContext());
        if (keydata != null) {
            // The first element of the stored SSID details is compared with the phone's current
            // Wi-Fi SSID. A null stored SSID sends the command down the cloud path.
            if (ssid_built[0] != null && ssid_built[0].equals(ssid_device_wise)) {
                bOneTCPClient.connect(isConnect -> {
                    // A callback value of 1 means the connection succeeded; any other value falls
                    // back to the cloud event.
                    if (isConnect == 1) {
                        try {
                            // The field is sent, not the parameter. The callers pass the field
                            // they have just assigned, so both hold the same packet at call time.
                            bOneTCPClient.send(byteBuffer);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        messageProgressDialog.dismissProgress();
                        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
                            // The cloud fallback posts the IR data as an "ac_remote_key_data"
                            // event, but only when an internet connection is available.
                            new SendEventAsyncTask(this, boneid, keydata, "ac_remote_key_data").execute();
                        } else {
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                        }
                    }
                });
            } else {
                // On a different network the event is sent only while the hub reports online;
                // otherwise the hub-offline alert appears.
                if (Hub.getHubStatus()) {
                    if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
                        new SendEventAsyncTask(this, boneid, keydata, "ac_remote_key_data").execute();
                    } else {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                    }
                } else {
                    messageAlertDialog.showAlertMessage("", getResources().getString(R.string.hub_offline));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);

                }
            }
        } else {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_IR_DATA));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }


    }

    /**
     * Shows and returns "ON" or "OFF" after the swing prefix string. Any other value returns null
     * and leaves the label unchanged.
     */
    public String getSwingMode(String keyvalue) {
        String swingvalue = null;
        switch (keyvalue) {
            case "ON":
                swingvalue = "ON";
                text_swing.setText(getResources().getString(R.string.swing) + "ON");
                return swingvalue;

            case "OFF":
                swingvalue = "OFF";
                text_swing.setText(getResources().getString(R.string.swing) + "OFF");
                return swingvalue;

        }

        return swingvalue;
    }

    /**
     * Maps table fan names to fan indices: "FAN AUTO" 0, "FAN LOW" 1, "FAN MID" 2, "FAN HI" 3. An
     * unknown name also gives 0.
     */
    public int getSTFanIndex(String index) {
        int value = 0;
        if (index.equals("FAN AUTO")) {
            value = 0;
        } else if (index.equals("FAN LOW")) {
            value = 1;
        } else if (index.equals("FAN MID")) {
            value = 2;
        } else if (index.equals("FAN HI")) {
            value = 3;
        }
        return value;
    }

    /**
     * Maps mode indices 0 to 4 to AUTO, COOL, DRY, FAN and HEAT, and returns null for any other
     * index.
     */
    public String getSTMode(int index) {
        String mode = null;
        switch (index) {
            case 0:
                mode = "AUTO";
                return mode;
            case 1:
                mode = "COOL";
                return mode;
            case 2:
                mode = "DRY";
                return mode;
            case 3:
                mode = "FAN";
                return mode;
            case 4:
                mode = "HEAT";
                return mode;

        }

        return mode;
    }

    /**
     * Advances the mode cyclically through 0 to 4, with -1 moving to 0 and 4 wrapping to 0. The
     * result is stored in the field that the lookups and the saved status read.
     */
    public int getModeKeyIndex() {
        modeKeyIndex++;
        if (modeKeyIndex > 4) {
            modeKeyIndex = 0;
        }
        return modeKeyIndex;
    }

    /**
     * Advances the fan cyclically through 0 to 3, with -1 moving to 0 and 3 wrapping to 0.
     */
    public int getFanKeyIndex() {
        fanspeedKeyIndex++;
        if (fanspeedKeyIndex > 3) {
            fanspeedKeyIndex = 0;
        }
        return fanspeedKeyIndex;
    }

    /**
     * Toggles between 1 and 2. Any other value is returned unchanged.
     */
    public int getPowerKeyIndex() {
        if (powerKeyIndex == 1) {
            powerKeyIndex = 2;
        } else if (powerKeyIndex == 2) {
            powerKeyIndex = 1;
        }
        return powerKeyIndex;
    }

    /**
     * Indexes the loaded fan labels directly, so the labels must be loaded and the index must be 0
     * to 3.
     */
    public void setACFanspeed(int fanspeedKeyIndex) {
        text_fan.setText(fanspeedLabels[fanspeedKeyIndex]);
    }

    /**
     * Updates both the mode label and its icon from the same index. An index of -1 throws.
     */
    public void setACMode(int modeKeyIndex) {
        text_mode.setText(modeLabels[modeKeyIndex]);
        Drawable img = getResources().getDrawable(modeIcons[modeKeyIndex]);
        text_mode.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
    }

    /**
     * Every menu item, including the home-up arrow, closes the screen with RESULT_CANCELED.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        setResult(RESULT_CANCELED, new Intent());
        finish();
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Saves the state only when both indices are known. It writes
     * "mode,icon,fan,temp,power,swing", for example "1,<icon>,2,24,1,ON", to the local database
     * for this device and hub, then posts it to the cloud.
     */
    private void updateACStatustoCloud() {
        if (modeKeyIndex != -1 && fanspeedKeyIndex != -1) {
            String latest_status = modeKeyIndex + "," + modeIcons[modeKeyIndex] + "," + fanspeedKeyIndex + "," + curTemp + "," + powerKeyIndex + "," + swingkeyvalue;
            bOneDBHelper.insert_ac_remote_last_status(boneid, Hub.getSelectedHubId(), latest_status);
            updateACStatus(latest_status);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts the status string under "last_status_ac_remote" for this device. The call runs
     * asynchronously; a response is only logged and a failure only logs a message, so a failed
     * save is not retried or reported.
     */
    private void updateACStatus(String econtrol_status) {

        JsonObject reqObject = null;
        JsonParser jsonParser = new JsonParser();
        Gson gson = null;
        BOneServiceApi bOneServiceApi = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        gson = new Gson();
        // The request starts from the default post fields and then receives the device id.
        SetStatusGsonRequest setStatusGsonRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId(boneid);
        try {
            reqObject = new JsonObject();
            reqObject.addProperty("last_status_ac_remote", econtrol_status);
        } catch (Exception e) {
            e.printStackTrace();
            reqObject = null;
        }

        setStatusGsonRequest.setReqObject(reqObject);
        Call<ResponseBody> call = bOneServiceApi.setDeviceGsonStatus(setStatusGsonRequest);

        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Loggers.error("response1" + new JsonPosts().inputStreamToJson(response).toString());

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("onResponse==fail");


            }
        });
    }


    /**
     * Handles the status result. It stores the saved status and the IR table, shows the swing row
     * if the table has swing-off entries, loads the label arrays, and then restores the display. A
     * missing status or table key is only logged, and the rest still runs.
     */
    @Override
    public void updateLatestStatus(JSONObject jsonObject, String camera_remote_list_key_data) {
        messageProgressDialog.dismissProgress();
        try {
            response_latest_status = jsonObject.getString("last_status_ac_remote");
            Loggers.error("json object" + response_latest_status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String remoteCmds = jsonObject.getString("remoteData");
            jArray_ac_response = new JSONArray(remoteCmds);
            for (int i = 0; i < jArray_ac_response.length(); i++) {
                JSONObject jsonObject1 = null;
                try {
                    jsonObject1 = (JSONObject) jArray_ac_response.get(i);
                    // Reading "swing" throws for an entry without that field. The inner catch
                    // skips that entry so the scan continues with the next one.
                    if (!jsonObject1.getString("swing").equalsIgnoreCase("ON")) {
                        if (jsonObject1.getString("swing").equalsIgnoreCase("OFF")) {
                            swing_off_available = true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Loggers.error("jarray_ac_response" + jArray_ac_response);
        } catch (JSONException e) {
            Loggers.error("Exception" + e);
        }

        // The swing row appears only when at least one swing-off entry exists.
        if (swing_off_available) {
            third_layout.setVisibility(View.VISIBLE);
        } else {
            third_layout.setVisibility(View.GONE);
        }

        // The labels must be loaded here, before getStatusForEveryAction indexes them.
        modeLabels = getResources().getStringArray(R.array.ac_mode);
        fanspeedLabels = getResources().getStringArray(R.array.ac_fanspeed);
        // With no saved status, the controls are dimmed but still get their listeners. Power is
        // tagged "1" so the first press turns the AC on.
        if (response_latest_status == null) {
            setAllbuttonsMode(0.2f, false);
            ac_power.setTag(KEYID_POWER_ON);
        }
        getStatusForEveryAction();

    }
}
