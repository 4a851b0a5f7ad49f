/*
 * Drives an air-conditioner remote screen that sends stored infrared codes for power, mode, fan,
 * temperature and swing presses. State is loaded first from the local database record and then
 * from GetLatestStatus, and both pass through updateLatestStatus. That method parses the code
 * table into jArray_ac_response and renders mode, temperature, fan and swing. A button press goes
 * from onClick to getIrData, which scans the table for a row matching the wanted state. It sends
 * that row's code through ac_sendCommand, over the home TCP connection or as a cloud event, then
 * saves the new state to the server and the local database. When opened with fromWhere "Actions",
 * presses only change the display, and the check icon returns the matching key to the caller.
 */
package com.ixsafen.admin.blazeandroid.remotes;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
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
import com.ixsafen.admin.blazeandroid.model.Remote_data;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.remotes.model.SendCommand;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneRemoteCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClientAdditional;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Activity that is both the click handler for the remote's buttons and the listener for
 * latest-status results. Many fields below are written by one method and read by another, so the
 * order in which onCreate, updateLatestStatus, onClick and getIrData run decides what each field
 * holds.
 */
public class AC_remoteLatest extends BaseRemote implements View.OnClickListener, GetLatestStatusListener {

    /**
     * Power button. onClick recomputes its tag before acting, and the tag then decides whether the
     * press sends power on or power off.
     */
    @BindView(R.id.tv_power)
    ImageButton ac_power;
    /**
     * Mode button. Each press advances current_mode through indices 0 to 4.
     */
    @BindView(R.id.tv_mute_button)
    ImageButton ac_mode;
    /**
     * Fan button. Each press advances fanspeedKeyIndex through 0 to 3.
     */
    @BindView(R.id.tv_menu)
    ImageButton ac_fan;
    @BindView(R.id.swing_on)
    ImageButton ac_swing_on;
    @BindView(R.id.swing_off)
    ImageButton ac_swing_off;
    @BindView(R.id.temp_minus)
    ImageButton ac_temp_minus;
    @BindView(R.id.temp_plus)
    ImageButton ac_temp_plus;
    @BindView(R.id.text_fan)
    TextView text_fan;
    /**
     * Not bound by ButterKnife. onCreate looks it up by id instead; it shows the degree label next
     * to the temperature, or nothing when the unit is off.
     */
    TextView degrees_text;
    @BindView(R.id.temp_value)
    TextView temp_value;
    @BindView(R.id.swing_text)
    TextView text_swing;
    @BindView(R.id.third_layout)
    LinearLayout third_layout;
    @BindView(R.id.text_mode)
    TextView text_mode;
    @BindView(R.id.temperature_text)
    TextView temperature_text;

    /**
     * Tags of the two swing buttons. onClick compares them with TagName, and getIrData compares
     * them with each row's "swing" value.
     */
    public static final String SWING_ON = "ON";
    public static final String SWING_OFF = "OFF";

    public static final String ACTION_MODE1 = "MODE";
    public static final String ACTION_MODE2 = "MODE";
    /**
     * Content descriptions that setAllbuttonsMode puts on the buttons. onClick switches on these
     * to pick the action, and getIrData switches on them again to pick the matching rule.
     */
    static final String ACTION_POWER = "POWER";
    static final String ACTION_MODE = "MODE";
    static final String ACTION_FAN = "FAN";
    static final String ACTION_TEMP_INCREASE = "TEMP_UP";
    static final String ACTION_TEMP_DECREASE = "TEMP_DOWN";
    static final String ACTION_SWING_ON = "SWING_ON";
    static final String ACTION_SWING_OFF = "SWING_OFF";
    /**
     * Compared with each row's "power" value. getSwingMode also uses these as its swing on/off
     * cases.
     */
    public static final String KEYID_POWER_ON = "ON";
    public static final String KEYID_POWER_OFF = "OFF";
    /**
     * Pipe-separated tags for the mode and fan buttons. The fan tag is split into four entries in
     * onClick and indexed by fanspeedKeyIndex.
     */
    public static final String KEYID_MODE = "3|4|5|6|7";
    public static final String KEYID_FAN = "8|9|10|11";
    /**
     * Compared with a row's "key_number" when looking for the temperature-up and temperature-down
     * codes.
     */
    public static final String KEYID_INCRE_TEMP = "13";
    public static final String KEYID_DECRE_TEMP = "14";
    /**
     * setAllbuttonsMode takes the tags for the mode, fan, temp-plus and temp-minus buttons from
     * indices 1 to 4 of this array.
     */
    public static final String[] AC_KEYID = {"2", KEYID_MODE, KEYID_FAN,
            KEYID_INCRE_TEMP, KEYID_DECRE_TEMP};
    /**
     * Written as field 4 of the status string built in updateACStatustoCloud.
     */
    public int powerKeyIndex = 2;
    /**
     * 0 before any power press in this session, 1 after a press that turned the unit on, 2 after
     * one that turned it off. The next power press reads it to set the tag.
     */
    public int powerInside;
    private int modeKeyIndex = -1;
    public int curTemp;
    /**
     * Index into fanspeedLabels. It stays -1 until a saved status is read or the fan button is
     * pressed, then holds 0 to 3.
     */
    private int fanspeedKeyIndex = -1;
    /**
     * Counts consecutive fan presses that found no matching row, so getIrData can stop retrying
     * after the fourth.
     */
    private int fanSkipCount;
    /**
     * Inclusive range of temperatures that can be shown or stepped to. setSTTemp and setTemp
     * ignore values outside it.
     */
    public static final int MIN_TEMP = 16;
    public static final int MAX_TEMP = 31;
    /**
     * Filled from the ac_fanspeed resource in updateLatestStatus. setACFanspeed and the status
     * readers index it directly.
     */
    String[] fanspeedLabels;
    String[] modeLabels;
    /**
     * Swing value, "ON" or "OFF", written as field 5 of the saved status.
     */
    private String swingkeyvalue;
    /**
     * Null until updateLatestStatus sets "firstTime". The first power press uses tempcurrentMode
     * to decide its direction, then changes this to "else" so powerInside decides from then on.
     */
    private String powerOn = null;

    String TagName;
    ImageView imageView;
    /**
     * Local database record converted to JSON, so it can go through the same checkJSONobjects and
     * updateLatestStatus path as a server response.
     */
    private JSONObject jsonObjectLocalDB;
    private BOneRemoteCommands bOneRemoteCommands;
    private BOneTCPClient bOneTCPClient;
    /**
     * Set when any row of the code table carries swing "OFF". It shows the swing row of buttons
     * and adds the swing part to the returned description.
     */
    boolean swing_off_available;
    private boolean hasCOOLMode;
    private boolean hasHeatMode;
    private boolean hasAUTOMode;
    private boolean hasDRYMode;
    private boolean hasFANmode;
    private MessageAlertDialog messageAlertDialog;
    /**
     * Code table parsed from "remoteData". Each object has mode, key_number, key_irdata, temp,
     * fan, power and, where present, swing.
     */
    JSONArray jArray_ac_response;
    /**
     * Last JSON object passed to updateLatestStatus.
     */
    JSONObject actions_Object;
    /**
     * Comma-separated saved status read from "last_status_ac_remote". The status readers split it
     * into fields.
     */
    String response_latest_status;

    /**
     * Icons in mode-index order 0 to 4, the same order getModeFromPreviousMode uses for AUTO,
     * COOL, DRY, FAN and HEAT.
     */
    private int[] modeIcons = {R.drawable.ac_automatic, R.drawable.ac_cold, R.drawable.humidity, R.drawable.ac_airsupply, R.drawable.heat};
    BOneDBHelper bOneDBHelper;
    private BOneTCPClientAdditional bOneTCPClientAdditional;
    /**
     * Mode index as a string: "0" to "4" for AUTO, COOL, DRY, FAN and HEAT, and "5" for off. While
     * off, previous_mode holds the last running mode.
     */
    String current_mode;
    /**
     * Last temperature chosen for each mode, as strings. getModeFromPreviousMode shows the value
     * belonging to the current mode.
     */
    String temp_cool;
    String temp_auto;
    String temp_heat;
    String temp_dry;
    String previous_mode;
    String temp_fan;
    String temp_mode;
    private String hubId;
    /**
     * Value of the "fromWhere" extra. "Actions" switches the screen from sending codes to only
     * choosing a state to return.
     */
    private String fromWhere;
    /**
     * Overwritten by getIrData with each scanned row. ac_sendCommand reads key_number from here.
     */
    String key_irdata;
    String key_number;
    boolean prevMode;
    Typeface font;
    /**
     * Mode index saved before rendering. Rendering index "5" swaps current_mode, so this copy
     * keeps whether the unit was off when the status was read.
     */
    String tempcurrentMode;
    /**
     * Fields of the last row scanned by getIrData. onClick declares locals with the same names for
     * the displayed mode and temperature, so these fields are not what onClick passes on.
     */
    String st_key_mode;
    String st_temp;
    String st_fan;
    String st_power;
    String st_swing;
    /**
     * Swing value a row must carry to match in getIrData's power, mode, fan and temperature scans.
     * It changes only when a swing press succeeds.
     */
    String swing_status;
    /**
     * Text description built by the check icon and returned to the caller under "response".
     */
    String response;

    /**
     * Sets up the toolbar, fonts, dialogs and connection objects, then renders the cached record
     * before asking the server for the latest status.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_remote);
        bOneDBHelper = BOneDBHelper.getInstance();

        Toolbar tool_Bar = (Toolbar) findViewById(R.id.toolbar);
        TextView textView = (TextView) tool_Bar.findViewById(R.id.txtTitle);

        font = BOneCore.getAppDefaultFont(getApplicationContext());
        textView.setTypeface(font, Typeface.BOLD);

        // Must run after setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setSupportActionBar(tool_Bar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //show progress freezes the screen till getting response
        messageProgressDialog.showProgress(getString(R.string.please_wait), 60000,getResources().getString(R.string.NO_INTERNET_ALERT));

        imageView = (ImageView) findViewById(R.id.imgEdit);
        degrees_text = (TextView) findViewById(R.id.centigrade);
        text_fan.setTypeface(font, Typeface.NORMAL);
        temp_value.setTypeface(font, Typeface.NORMAL);
        degrees_text.setTypeface(font, Typeface.NORMAL);
        text_swing.setTypeface(font, Typeface.NORMAL);
        temperature_text.setTypeface(font);
        // Until a swing press succeeds, only rows with swing "ON" match in getIrData.
        swing_status = "ON";

        bOneRemoteCommands = new BOneRemoteCommands();
        // Shared TCP client instance. ac_sendCommand connects through it when the phone is on the
        // hub's home network.
        bOneTCPClient = BOneTCPClient.getInstance();
        bOneTCPClient.setConnectionListener(this);
        messageAlertDialog = new MessageAlertDialog(this);
        // Hub id saved in preferences, or empty when none is stored. It keys the local record and
        // the IR command buffers.
        hubId = sharedPreferences.getString("bOneHubId", "");
        // Check icon, visible only in "Actions" mode. It turns the displayed state into a
        // description and looks up the matching code to return to the caller.
        imageView.setOnClickListener(v -> {

            String modeName = "", fanName = "", temperature = "", power = "";
            // The temperature view shows the OFF string when the unit is off; the mode and fan
            // labels are not read then.
            if (temp_value.getText().toString().equals(getString(R.string.OFF_text))) {
                power = "OFF";
            } else {
                power = "ON";
                temperature = temp_value.getText().toString();

                if (text_mode.getText().toString().equalsIgnoreCase("COOL"))
                    modeName = "COOL";
                else if (text_mode.getText().toString().equalsIgnoreCase("AUTO"))
                    modeName = "AUTO";
                else if (text_mode.getText().toString().equalsIgnoreCase("DRY"))
                    modeName = "DRY";
                else if (text_mode.getText().toString().equalsIgnoreCase("FAN"))
                    modeName = "FAN";
                else if (text_mode.getText().toString().equalsIgnoreCase("HEAT"))
                    modeName = "HEAT";

                // Maps the fan label text to the fan names used in the description. "FAN HIGH"
                // becomes "FAN HI".
                if (text_fan.getText().toString().equalsIgnoreCase("AUTOMATIC"))
                    fanName = "FAN AUTO";
                else if (text_fan.getText().toString().equalsIgnoreCase("FAN LOW"))
                    fanName = "FAN LOW";
                else if (text_fan.getText().toString().equalsIgnoreCase("FAN MID"))
                    fanName = "FAN MID";
                else if (text_fan.getText().toString().equalsIgnoreCase("FAN HIGH"))
                    fanName = "FAN HI";
                else if (text_fan.getText().toString().equalsIgnoreCase("Swing ON"))
                    swingkeyvalue = "Swing ON";
                else if (text_fan.getText().toString().equalsIgnoreCase("Swing OFF"))
                    swingkeyvalue = "Swing OFF";
            }
            // The swing part is added only when the code table has swing-off rows.
            if (swing_off_available)
                response = "Power: " + power + "," + "Temp: " + temperature + "," + "hvac: " + modeName + "," + "fan: " + fanName + "," + "Swing:" + swingkeyvalue;
            else
                response = "Power: " + power + "," + "Temp: " + temperature + "," + "hvac: " + modeName + "," + "fan: " + fanName;
            Loggers.error(response);
            String key_number = null, key_irdata = null;
            // Matching uses power, mode and temperature when on, and only power when off; the fan
            // name is not compared. The loop has no break, so the last matching row wins.
            if (jArray_ac_response != null) {
                for (int i = 0; i < jArray_ac_response.length(); i++) {
                    try {
                        JSONObject jsonObject = (JSONObject) jArray_ac_response.get(i);
                        if (power.equals(KEYID_POWER_ON)) {
                            if (jsonObject.getString("power").equalsIgnoreCase(power)) {
                                if (jsonObject.getString("mode").equalsIgnoreCase(modeName)) {
                                    if (jsonObject.getString("temp").equalsIgnoreCase(temperature)) {
                                        key_number = jsonObject.getString("key_number");
                                        key_irdata = jsonObject.getString("key_irdata");
                                        Loggers.error("keynumber" + key_number);
                                    }
                                }
                            }
                        } else if (power.equalsIgnoreCase(KEYID_POWER_OFF)) {
                            if (jsonObject.getString("power").equalsIgnoreCase(KEYID_POWER_OFF)) {
                                key_number = jsonObject.getString("key_number");
                                key_irdata = jsonObject.getString("key_irdata");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A code is returned only when a row matched. The caller gets key number, description
            // and IR data with RESULT_OK, and the screen closes.
            if (key_number != null && key_irdata != null) {
                Intent intent = new Intent();
                intent.putExtra("keyNumber", key_number);
                intent.putExtra("response", response);
                intent.putExtra("keydata", key_irdata);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_IR_DATA));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }
        });

        // Reads the device id, title and optional fromWhere from the launching intent. Without
        // extras, boneid keeps its inherited value.
        if (getIntent().getExtras() != null) {
            boneid = getIntent().getExtras().getString("bOneId", "");
            Loggers.error("bOneId===========" + boneid);
            String name = getIntent().getExtras().getString("devicename", "");
            if (getIntent().getExtras().containsKey("fromWhere")) {
                fromWhere = getIntent().getExtras().getString("fromWhere");
            }
            textView.setText(name);
        }
        // Outside "Actions" mode the check icon is hidden, and button presses send codes directly.
        if (fromWhere != null && fromWhere.equalsIgnoreCase("Actions")) {
            imageView.setImageResource(R.drawable.check_icon_white);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // Renders the state saved locally first, so the screen shows something while the server
        // request runs or when offline. Any failure here is caught, and the server fetch below
        // still runs.
        Remote_data remote_data = bOneDBHelper.getRemoteDataObj(boneid, hubId, type);
        try {
            Gson g = new Gson();
            jsonObjectLocalDB = new JSONObject(g.toJson(remote_data));
            checkJSONobjects(jsonObjectLocalDB);
            // Equal mode indices give no mode to fall back on, so the record is reset to off with
            // COOL as the last mode.
            if (previous_mode.equals(current_mode)) {
                Loggers.error("Error");
                current_mode = "5";
                previous_mode = "1";
                Loggers.error("UI current_mode " + current_mode);
                Loggers.error("UI previous_mode " + previous_mode);
            }
            // Runs the cached record through the same path a server response takes.
            updateLatestStatus(jsonObjectLocalDB, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With a network, the progress dialog stays up until GetLatestStatus calls
        // updateLatestStatus or failed on this activity. Without one, the dialog is dismissed and
        // an alert is shown.
        if (Utils.isNetworkAvailable(this)) {
            messageProgressDialog.showProgress(getString(R.string.please_wait), 60000,getResources().getString(R.string.NO_INTERNET_ALERT));
            new GetLatestStatus(this, boneid, "4d71e5dd-2e87-4e13-8640-0be9cdefbbfd");
        } else {
            messageProgressDialog.dismissProgress();
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.no_internet_alert));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }
    }

    /**
     * Click handler for every button wired in setAllbuttonsMode. Those calls set each button's
     * content description and tag, which are read here without null checks.
     */
    @Override
    public void onClick(View view) {
        String tag = view.getContentDescription().toString();
        // Renders the current mode before anything else and returns its name and stored
        // temperature. If current_mode is "5", this also swaps it back to the last running mode.
        String[] modeAndTemp = getModeFromPreviousMode(current_mode);
        String st_key_mode = modeAndTemp[0];
        String st_temp = modeAndTemp[1];
        TagName = view.getTag().toString();
        // An offline hub or no network stops the press before any code is looked up.
        if (!Hub.getHubStatus()) {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.hub_offline));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            return;
        }
        if (!Utils.isNetworkAvailable(this)) {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            return;
        }
        switch (tag) {
            case ACTION_POWER:
                // After a power press in this session, powerInside sets the tag: 1 sets ON so this
                // press sends off, and 2 sets OFF so it sends on.
                if (powerInside == 1)
                    ac_power.setTag(KEYID_POWER_ON);
                else if (powerInside == 2)
                    ac_power.setTag(KEYID_POWER_OFF);

                // On the first press, the mode read at load decides: a unit that was off ("5")
                // gets tag OFF and is turned on, and any other mode gets tag ON and is turned off.
                if (powerOn.equals("firstTime") && tempcurrentMode.equals("5")) {
                    ac_power.setTag(KEYID_POWER_OFF);
                } else if (powerOn.equals("firstTime") && !tempcurrentMode.equals("5")) {
                    ac_power.setTag(KEYID_POWER_ON);
                }

                // Tag OFF turns the unit on. Buttons are enabled, and the temperature controls
                // stay dimmed for FAN, DRY and AUTO, which the rows treat as having no settable
                // temperature.
                if (view.getTag().toString().equals(KEYID_POWER_OFF)) {
                    setAllbuttonsMode(1, true);
                    powerInside = 1;
                    powerOn = "else";
                    if (st_key_mode.equals(ACTION_FAN) || st_key_mode.equals("DRY") || st_key_mode.equals("AUTO")) {
                        showingTempForHeatAndCool(0.2f, false);

                    } else
                        showingTempForHeatAndCool(1, true);

                    // Looks up the power-on row for the displayed mode and temperature, then shows
                    // that temperature.
                    getIrData(ACTION_POWER, st_key_mode, "ON", Integer.parseInt(st_temp));
                    setSTTemp(Integer.parseInt(st_temp));
                    ac_power.setTag(KEYID_POWER_ON);
                } else if (view.getTag().toString().equals(KEYID_POWER_ON)) {
                    powerInside = 2;
                    powerOn = "else";
                    setAllbuttonsMode(0.2f, false);
                    // Tag ON turns the unit off and dims every control except power.
                    getIrData(ACTION_POWER, st_key_mode, "OFF", Integer.parseInt(st_temp));
                    ac_power.setTag(KEYID_POWER_OFF);
                }
                break;
            case ACTION_MODE:
                setAllbuttonsMode(1, true);
                // Remembers the mode being left, so a later power-off state can show it.
                previous_mode = current_mode;
                //Advancing to the next mode
                int temp_index = Integer.parseInt(current_mode);
                String key_name = getModeKeyIndex(temp_index);
                current_mode = key_name;
                //Gets the new mode and its temperature
                modeAndTemp = getModeFromPreviousMode(current_mode);
                // getIrData receives the new mode name as the key. If no row carries that mode, it
                // clicks the mode button again and moves on to the next mode.
                getIrData(ACTION_MODE, st_key_mode, modeAndTemp[0], Integer.parseInt(st_temp));
                break;
            case ACTION_FAN:

                // The tag must be the full fan list. getFanKeyIndex advances the speed, and
                // setACFan turns the new index into the row's fan name, for example index 1 gives
                // "FAN LOW".
                if (TagName.equals(KEYID_FAN)) {
                    String[] keyValues = TagName.split("\\|");
                    getFanKeyIndex();
                    TagName = keyValues[fanspeedKeyIndex];
                    getIrData(ACTION_FAN, st_key_mode, setACFan(fanspeedKeyIndex), Integer.parseInt(st_temp));
                }
                break;
            case ACTION_TEMP_INCREASE:
                // Stepping up is allowed from 16 to 30. At 31 the maximum alert is shown; for
                // example 24 asks for the row with key_number 13 at 25.
                if (Integer.parseInt(st_temp) >= MIN_TEMP && Integer.parseInt(st_temp) < MAX_TEMP) {
                    getIrData(ACTION_TEMP_INCREASE, st_key_mode, KEYID_INCRE_TEMP, Integer.parseInt(st_temp) + 1);
                } else {
                    messageAlertDialog.showAlertMessage("", getResources().getString(R.string.maximum_temp));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                }
                break;
            case ACTION_TEMP_DECREASE:
                // Stepping down is allowed from 17 to 31. At 16 the minimum alert is shown.
                if (Integer.parseInt(st_temp) > MIN_TEMP && Integer.parseInt(st_temp) <= MAX_TEMP) {
                    getIrData(ACTION_TEMP_DECREASE, st_key_mode, KEYID_DECRE_TEMP, Integer.parseInt(st_temp) - 1);
                } else {
                    messageAlertDialog.showAlertMessage("", getResources().getString(R.string.minimum_temp));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                }
                break;
            // A swing press sends only when the button tag matches its own swing value.
            case ACTION_SWING_ON:
                if (TagName.equals(SWING_ON))
                    getIrData(ACTION_SWING_ON, st_key_mode, TagName, Integer.parseInt(st_temp));
                break;
            case ACTION_SWING_OFF:
                if (TagName.equals(SWING_OFF))
                    getIrData(ACTION_SWING_OFF, st_key_mode, TagName, Integer.parseInt(st_temp));
                break;
        }
    }

    /**
     * Shows a temperature with its degree label. Values outside 16 to 31 leave the display
     * unchanged.
     */
    public void setSTTemp(int temp) {
        if (temp >= MIN_TEMP && temp <= MAX_TEMP) {
            temp_value.setText(String.valueOf(temp));
            degrees_text.setText(getResources().getString(R.string.temp_label));
        }
    }

    //Storing the temperature for the given mode
    private void setTempBasedOnMode(String mode, String temp) {
        if (mode.equals("AUTO")) {
            temp_auto = temp;
        } else if (mode.equals("DRY")) {
            temp_dry = temp;
        } else if (mode.equals("FAN")) {
            temp_fan = temp;
        } else if (mode.equals("COOL")) {
            temp_cool = temp;
        } else if (mode.equals("HEAT")) {
            temp_heat = temp;
        }
    }

    /**
     * Scans the code table for the row matching a press and applies it. Each row's fields are
     * first copied into the st_ and key_ fields, and a row without "swing" keeps the previous
     * row's swing. Outside "Actions" mode the first match is sent and the scan stops; in "Actions"
     * mode matches only update the display. Any exception, such as a missing key or unparsable
     * temperature, is logged and ends the scan.
     */
    public void getIrData(String tag_name, String mode, String keyId, int temp) {

        try {
            switch (tag_name) {
                case ACTION_POWER:
                    // Power on needs a row whose power, mode, temperature and swing all equal the
                    // requested state.
                    for (int i = 0; i < jArray_ac_response.length(); i++) {
                        key_irdata = jArray_ac_response.getJSONObject(i).getString("key_irdata");
                        key_number = jArray_ac_response.getJSONObject(i).getString("key_number");
                        st_key_mode = jArray_ac_response.getJSONObject(i).getString("mode");
                        st_temp = jArray_ac_response.getJSONObject(i).getString("temp");
                        st_fan = jArray_ac_response.getJSONObject(i).getString("fan");
                        st_power = jArray_ac_response.getJSONObject(i).getString("power");
                        if (jArray_ac_response.getJSONObject(i).has("swing")) {
                            st_swing = jArray_ac_response.getJSONObject(i).getString("swing");
                        }
                        if (keyId.equals(KEYID_POWER_ON)) {
                            if (fromWhere != null && fromWhere.equalsIgnoreCase("Actions")) {
                                if (st_power.equals(keyId) && st_key_mode.equals(mode) && Integer.parseInt(st_temp) == temp && st_swing.equals(swing_status)) {
                                    setACFanspeed(fanspeedKeyIndex);
                                    setSTTemp(temp);
                                }
                            } else {
                                if (st_power.equals(keyId) && st_key_mode.equals(mode) && Integer.parseInt(st_temp) == temp && st_swing.equals(swing_status)) {
                                    setACFanspeed(fanspeedKeyIndex);
                                    setSTTemp(temp);
                                    ac_sendCommand(key_irdata);
                                    break;
                                }
                            }
                        } else {
                            // Power off needs only a row with power OFF and the current swing
                            // value. Matching shows OFF and stores the running mode as
                            // previous_mode, with current_mode set to "5".
                            if (keyId.equals(KEYID_POWER_OFF)) {
                                if (fromWhere != null && fromWhere.equalsIgnoreCase("Actions")) {
                                    if (st_power.equals(keyId) && st_swing.equals(swing_status)) {
                                        temp_value.setText(getResources().getString(R.string.OFF_text));
                                        degrees_text.setText("");
                                        setACFanspeed(fanspeedKeyIndex);
                                        previous_mode = current_mode;
                                        current_mode = "5";
                                    }
                                } else {
                                    if (st_power.equals(keyId) && st_swing.equals(swing_status)) {
                                        temp_value.setText(getResources().getString(R.string.OFF_text));
                                        degrees_text.setText("");
                                        setACFanspeed(fanspeedKeyIndex);
                                        previous_mode = current_mode;
                                        current_mode = "5";
                                        ac_sendCommand(key_irdata);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Power presses push the status to the cloud whether or not a row matched.
                    updateACStatustoCloud();
                    break;

                case ACTION_MODE:
                    // Mode matching compares only the mode name and swing; temperature and fan are
                    // ignored.
                    boolean value = false;
                    for (int i = 0; i < jArray_ac_response.length(); i++) {
                        key_irdata = jArray_ac_response.getJSONObject(i).getString("key_irdata");
                        key_number = jArray_ac_response.getJSONObject(i).getString("key_number");
                        st_key_mode = jArray_ac_response.getJSONObject(i).getString("mode");
                        st_temp = jArray_ac_response.getJSONObject(i).getString("temp");
                        st_power = jArray_ac_response.getJSONObject(i).getString("power");
                        st_fan = jArray_ac_response.getJSONObject(i).getString("fan");
                        if (jArray_ac_response.getJSONObject(i).has("swing")) {
                            st_swing = jArray_ac_response.getJSONObject(i).getString("swing");
                        }
                        if (fromWhere != null && fromWhere.equalsIgnoreCase("Actions")) {
                            if (st_key_mode.equals(keyId) && st_swing.equals(swing_status)) {
                                if (keyId.equals("AUTO") || keyId.equals("DRY") || keyId.equals("FAN")) {
                                    showingTempForHeatAndCool(0.2f, false);
                                } else {
                                    showingTempForHeatAndCool(1, true);
                                }
                                value = true;
                            }
                        } else {
                            if (st_key_mode.equals(keyId) && st_swing.equals(swing_status)) {
                                if (keyId.equals("AUTO") || keyId.equals("DRY") || keyId.equals("FAN")) {
                                    showingTempForHeatAndCool(0.2f, false);
                                } else {
                                    showingTempForHeatAndCool(1, true);
                                }
                                ac_sendCommand(key_irdata);
                                value = true;
                                break;
                            }
                        }
                    }
                    if (value) {
                        updateACStatustoCloud();
                    } else {
                        // No row for this mode, so the mode button is clicked again to try the
                        // next mode in the cycle.
                        ac_mode.performClick();
                    }
                    break;

                case ACTION_FAN:
                    // Fan matching needs the fan name, the mode shown before the press, the
                    // temperature and the swing value.
                    boolean fan_value = false;

                    for (int i = 0; i < jArray_ac_response.length(); i++) {
                        key_irdata = jArray_ac_response.getJSONObject(i).getString("key_irdata");
                        key_number = jArray_ac_response.getJSONObject(i).getString("key_number");
                        st_key_mode = jArray_ac_response.getJSONObject(i).getString("mode");
                        st_temp = jArray_ac_response.getJSONObject(i).getString("temp");
                        st_fan = jArray_ac_response.getJSONObject(i).getString("fan");
                        st_power = jArray_ac_response.getJSONObject(i).getString("power");
                        if (jArray_ac_response.getJSONObject(i).has("swing")) {
                            st_swing = jArray_ac_response.getJSONObject(i).getString("swing");
                        }
                        if (fromWhere != null && fromWhere.equalsIgnoreCase("Actions")) {
                            if (st_fan.equals(keyId) && st_key_mode.equals(mode) && Integer.parseInt(st_temp) == temp && st_swing.equals(swing_status)) {
                                setACFanspeed(fanspeedKeyIndex);
                                fan_value = true;
                            }
                        } else {
                            if (st_fan.equals(keyId) && st_key_mode.equals(mode) && Integer.parseInt(st_temp) == temp && st_swing.equals(swing_status)) {
                                Loggers.error("fan values" + key_number + " " + keyId + " " + mode + " " + temp);
                                setACFanspeed(fanspeedKeyIndex);
                                ac_sendCommand(key_irdata);
                                fan_value = true;
                                break;
                            }
                        }
                    }
                    // A match resets the retry count. A miss clicks the fan button again to try
                    // the next speed, up to three retries; for example the counts go 1, 2, 3, and
                    // the fourth miss shows the no-IR-data alert and resets to 0.
                    if (fan_value) {
                        fanSkipCount = 0;
                        updateACStatustoCloud();
                    } else if (++fanSkipCount < 4) {
                        ac_fan.performClick();
                    } else {
                        fanSkipCount = 0;
                        messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_IR_DATA));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    }
                    break;

                // Temperature-up rows are found by key_number "13" at the new temperature. A match
                // also stores that temperature as the mode's own, so switching modes and back
                // restores it.
                case ACTION_TEMP_INCREASE:
                    boolean value1 = false;
                    for (int i = 0; i < jArray_ac_response.length(); i++) {
                        key_irdata = jArray_ac_response.getJSONObject(i).getString("key_irdata");
                        key_number = jArray_ac_response.getJSONObject(i).getString("key_number");
                        st_key_mode = jArray_ac_response.getJSONObject(i).getString("mode");
                        st_temp = jArray_ac_response.getJSONObject(i).getString("temp");
                        st_fan = jArray_ac_response.getJSONObject(i).getString("fan");
                        st_power = jArray_ac_response.getJSONObject(i).getString("power");
                        if (jArray_ac_response.getJSONObject(i).has("swing")) {
                            st_swing = jArray_ac_response.getJSONObject(i).getString("swing");
                        }
                        if (fromWhere != null && fromWhere.equalsIgnoreCase("Actions")) {
                            if (key_number.equals(keyId) && st_key_mode.equals(mode) && Integer.parseInt(st_temp) == temp && st_swing.equals(swing_status)) {
                                setSTTemp(temp);
                                setTempBasedOnMode(mode, String.valueOf(temp));
                                setACFanspeed(fanspeedKeyIndex);
                                value1 = true;
                            }
                        } else {
                            if (key_number.equals(keyId) && st_key_mode.equals(mode) && Integer.parseInt(st_temp) == temp && st_swing.equals(swing_status)) {
                                setSTTemp(temp);
                                setTempBasedOnMode(mode, String.valueOf(temp));
                                setACFanspeed(fanspeedKeyIndex);
                                ac_sendCommand(key_irdata);
                                value1 = true;
                                break;
                            }
                        }
                    }
                    if (value1) {
                        updateACStatustoCloud();
                    } else {
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.maximum_temp));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    }
                    break;

                // Temperature-down rows are found by key_number "14" at the new temperature. This
                // loop does not read a row's power value.
                case ACTION_TEMP_DECREASE:
                    boolean value2=false;
                    for(int i = 0; i < jArray_ac_response.length(); i++) {
                        key_irdata = jArray_ac_response.getJSONObject(i).getString("key_irdata");
                        key_number = jArray_ac_response.getJSONObject(i).getString("key_number");
                        st_key_mode = jArray_ac_response.getJSONObject(i).getString("mode");
                        st_temp = jArray_ac_response.getJSONObject(i).getString("temp");
                        st_fan = jArray_ac_response.getJSONObject(i).getString("fan");
                        if (jArray_ac_response.getJSONObject(i).has("swing")) {
                            st_swing = jArray_ac_response.getJSONObject(i).getString("swing");
                        }
                        if (fromWhere != null && fromWhere.equalsIgnoreCase("Actions")) {
                            if (key_number.equals(keyId) && st_key_mode.equals(mode) && Integer.parseInt(st_temp) == temp && st_swing.equals(swing_status)) {
                                setSTTemp(temp);
                                setTempBasedOnMode(mode, String.valueOf(temp));
                                setACFanspeed(fanspeedKeyIndex);
                                value2=true;
                            }
                        } else {
                            if (key_number.equals(keyId) && st_key_mode.equals(mode) && Integer.parseInt(st_temp) == temp && st_swing.equals(swing_status)) {
                                setSTTemp(temp);
                                setTempBasedOnMode(mode, String.valueOf(temp));
                                setACFanspeed(fanspeedKeyIndex);
                                ac_sendCommand(key_irdata);
                                value2=true;
                                break;
                            }
                        }
                    }
                    if (value2) {
                        updateACStatustoCloud();
                    } else {
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.minimum_temp));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    }
                    break;
                // Swing rows must have the requested swing value, power ON, and the current mode
                // and temperature. A match changes swing_status, so later scans look for rows with
                // the new swing.
                case ACTION_SWING_ON:
                    boolean value3 = false;
                    for (int i = 0; i < jArray_ac_response.length(); i++) {
                        key_irdata = jArray_ac_response.getJSONObject(i).getString("key_irdata");
                        key_number = jArray_ac_response.getJSONObject(i).getString("key_number");
                        st_key_mode = jArray_ac_response.getJSONObject(i).getString("mode");
                        st_temp = jArray_ac_response.getJSONObject(i).getString("temp");
                        st_fan = jArray_ac_response.getJSONObject(i).getString("fan");
                        st_power = jArray_ac_response.getJSONObject(i).getString("power");
                        if (jArray_ac_response.getJSONObject(i).has("swing"))
                            st_swing = jArray_ac_response.getJSONObject(i).getString("swing");
                        if (fromWhere != null && fromWhere.equalsIgnoreCase("Actions")) {
                            if (st_swing.equals(keyId) && st_power.equals(KEYID_POWER_ON) && st_key_mode.equals(mode) && Integer.parseInt(st_temp) == temp) {
                                swingkeyvalue = "ON";
                                swing_status = "ON";
                                getSwingMode(swingkeyvalue);
                                ac_sendCommand(key_irdata);
                                value3 = true;
                            }
                        } else {
                            if (st_swing.equals(keyId) && st_power.equals(KEYID_POWER_ON) && st_key_mode.equals(mode) && Integer.parseInt(st_temp) == temp) {
                                swing_status = "ON";
                                swingkeyvalue = "ON";
                                getSwingMode(swingkeyvalue);
                                ac_sendCommand(key_irdata);
                                value3 = true;
                                break;
                            }
                        }
                    }
                    // Swing presses update the cloud only on a match; a miss does nothing visible.
                    if (value3) {
                        updateACStatustoCloud();
                    }
                    break;
                case ACTION_SWING_OFF:
                    boolean value4 = false;
                    for (int i = 0; i < jArray_ac_response.length(); i++) {
                        key_irdata = jArray_ac_response.getJSONObject(i).getString("key_irdata");
                        key_number = jArray_ac_response.getJSONObject(i).getString("key_number");
                        st_key_mode = jArray_ac_response.getJSONObject(i).getString("mode");
                        st_temp = jArray_ac_response.getJSONObject(i).getString("temp");
                        st_fan = jArray_ac_response.getJSONObject(i).getString("fan");
                        st_power = jArray_ac_response.getJSONObject(i).getString("power");
                        if (jArray_ac_response.getJSONObject(i).has("swing")) {
                            st_swing = jArray_ac_response.getJSONObject(i).getString("swing");
                        }
                        if (fromWhere != null && fromWhere.equalsIgnoreCase("Actions")) {
                            if (st_swing.equals(keyId) && st_power.equals(KEYID_POWER_ON) && st_key_mode.equals(mode) && Integer.parseInt(st_temp) == temp) {
                                swingkeyvalue = "OFF";
                                swing_status = "OFF";
                                getSwingMode(swingkeyvalue);
                                ac_sendCommand(key_irdata);
                                value4 = true;
                            }
                        } else {
                            if (st_swing.equals(keyId) && st_power.equals(KEYID_POWER_ON) && st_key_mode.equals(mode) && Integer.parseInt(st_temp) == temp) {
                                swingkeyvalue = "OFF";
                                swing_status = "OFF";
                                getSwingMode(swingkeyvalue);
                                ac_sendCommand(key_irdata);
                                value4 = true;
                                break;
                            }
                        }
                    }
                    if (value4) {
                        updateACStatustoCloud();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Loggers.error("Exception" + e);
        }
    }



        /*Json format
        * [{"mode":"AUTO","key_number":"0","key_irdata":"","temp":"18","fan":"AUTOMATIC","power":"ON","swing":"ON"},
        * {"mode":"AUTO","key_number":"0","key_irdata":"","temp":"18","fan":"AUTOMATIC","power":"ON","swing":"OFF"},
        * {"mode":"AUTO","key_number":"0","key_irdata":"","temp":"18","fan":"FANLOW","power":"ON","swing":"ON"}]
        * */

    @Override
    public void updateLatestStatus(JSONObject response, String key_irdata) {
        // Entry point for both the cached record and the server result. It needs both the saved
        // status and the code table, and otherwise asks the user to re-add the device.
        try {
            actions_Object = response;
            messageProgressDialog.dismissProgress();
            if (response.has("last_status_ac_remote") && response.has("remoteData")) {
                // Loads modes, per-mode temperatures and the status string into fields before the
                // table is parsed.
                checkJSONobjects(response);
                try {
                    String str_ir_data = response.getString("remoteData");
                    // The table arrives as a JSON string inside the object, so it is parsed a
                    // second time.
                    jArray_ac_response = new JSONArray(str_ir_data);
                    for (int i = 0; i < jArray_ac_response.length(); i++) {
                        try {
                            JSONObject jsonObject = (JSONObject) jArray_ac_response.get(i);

                            // The condition holds only for swing "OFF". Rows without a "swing" key
                            // throw inside the loop and are skipped.
                            if (!jsonObject.getString("swing").equalsIgnoreCase("ON")
                                    && jsonObject.getString("swing").equalsIgnoreCase("OFF")) {
                                swing_off_available = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (swing_off_available) {
                    third_layout.setVisibility(View.VISIBLE);
                } else {
                    third_layout.setVisibility(View.GONE);
                }

                // Labels must be loaded before the status readers below index them with
                // fanspeedKeyIndex.
                fanspeedLabels = getResources().getStringArray(R.array.ac_fanspeed);
                // Marks the next power press as the first of this session.
                powerOn = "firstTime";
                // Records that carry current_mode use the new reader; older records hold only the
                // status string and go through the old reader.
                if (response.has("current_mode")) {
                    getStatusForEveryAction();
                } else {
                    getStatusForEveryOLDAction();
                }
            } else {
                messageAlertDialog.showAlertMessage("", "This device is not added properly. Please delete and add once again.");
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one IR code. Away from the home network it goes as a cloud event if the hub is online
     * and the internet is reachable. At home it connects over TCP and queues the command, falling
     * back to the cloud event if the connection result is not 1.
     */
    private void ac_sendCommand(String key_irdata) {
        String key_data = key_irdata;
        // Builds the hub command buffer from the hub id and the code before the null check below.
        ByteBuffer command = bOneRemoteCommands.testRemote(hubId, key_irdata);
        SendCommand sendCommand = new SendCommand();
        sendCommand.setCommand(command);
        sendCommand.setKeyName(key_name);
        sendCommand.setKeyNumber(key_number);
        sendCommand.setIrdata(key_irdata);
        sendCommand.setEnable(true);
        if (key_irdata != null) {
            Loggers.error("keyIrdata===" + key_irdata);
            // Off the home network the TCP path is skipped entirely, and the method returns after
            // the cloud attempt or alert.
            if (!BOneCore.isConnectedToHome(hubId)) {
                if (Hub.getHubStatus()) {
                    if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
                        new SendEventAsyncTask(this, boneid, key_data, "ac_remote_key_data").execute();
                    } else {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                    }
                } else {
                    messageAlertDialog.showAlertMessage("", getResources().getString(R.string.hub_offline));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                }
                return;
            }
            bOneTCPClient.connect(result -> {
                if (result == 1) {
                    try {
                        // Queues the command on the application-wide send list, where it is picked
                        // up for sending over the connection.
                        BOneApplication.sendCommandList.add(sendCommand);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A failed TCP connection falls back to the cloud event, or shows the
                    // no-internet alert.
                    messageProgressDialog.dismissProgress();
                    if (BOneConnectivityManager.isInternetConnectionAvailable(AC_remoteLatest.this)) {
                        new SendEventAsyncTask(AC_remoteLatest.this, boneid, key_data, "ac_remote_key_data").execute();
                    } else {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                    }
                }
            });
        } else {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_IR_DATA));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }
    }

    /**
     * Reads fan speed and swing from the saved status and renders the mode from current_mode.
     * Example: status "0,<icon id>,1,25,2,ON" gives fan index 1 and swing ON.
     */
    private void getStatusForEveryAction() {

        Loggers.error("response_latest_status" + response_latest_status);
        String[] status = null;
        if (response_latest_status != null) {
            status = response_latest_status.split(",");
            try {
                // A missing or unparsable fan field falls back to index 0.
                fanspeedKeyIndex = Integer.parseInt(status[2]);
            } catch (Exception e) {
                fanspeedKeyIndex = 0;
            }
            text_fan.setText(fanspeedLabels[fanspeedKeyIndex]);
            // The swing field exists only in statuses with six or more fields.
            if (status.length > 5) {
                swingkeyvalue = status[5];
                getSwingMode(swingkeyvalue);
            }
        }
        // Saved before rendering, because rendering mode "5" swaps current_mode and previous_mode.
        tempcurrentMode = current_mode;
        getModeFromPreviousMode(current_mode);
    }

    /**
     * Reads older statuses that have no separate mode and temperature fields. Field 0 is the mode
     * index, field 3 the temperature and field 4 the power key, and temperatures not carried are
     * defaulted to 25, or 20 for heat.
     */
    private void getStatusForEveryOLDAction() {
        Loggers.error("response_latest_status" + response_latest_status);
        String[] status = null;
        if (response_latest_status != null) {
            status = response_latest_status.split(",");
            // Unlike the newer reader, this has no fallback, so an unparsable fan field throws to
            // the caller's catch.
            fanspeedKeyIndex = Integer.parseInt(status[2]);
            text_fan.setText(fanspeedLabels[fanspeedKeyIndex]);
            if (status.length > 5) {
                swingkeyvalue = status[5];
                getSwingMode(swingkeyvalue);
            }
            String mode = status[0];
            String key_number_pre_mode = status[4];
            temp_auto = "25";
            temp_dry = "25";
            temp_fan = "25";
            // Power field "2" is shown as off, with COOL as the mode to restore.
            if (key_number_pre_mode.equals("2")) {
                current_mode = "5";
                temp_heat = "20";
                temp_cool = "25";
                previous_mode = "1";
            } else {
                // Example: "1,<icon id>,2,22,0,OFF" gives COOL as current mode, 22 as its
                // temperature, heat at 20 and previous_mode "5".
                current_mode = mode;
                previous_mode = "5";
                if (current_mode.equals("0") || current_mode.equals("2") || current_mode.equals("3")) {
                    temp_heat = "20";
                    temp_cool = "25";
                } else if (current_mode.equals("1")) {
                    temp_cool = status[3];
                    temp_heat = "20";
                } else if (current_mode.equals("4")) {
                    temp_heat = status[3];
                    temp_cool = "25";
                }
            }
            tempcurrentMode = current_mode;
            getModeFromPreviousMode(current_mode);
        }
    }

    /**
     * Maps a mode index to its name, icon and stored temperature, renders them, and returns {name,
     * temperature}. For index "5" the values of previous_mode are used, so an off unit still shows
     * the mode it will resume in.
     */
    public String[] getModeFromPreviousMode(String keyNumber) {
        text_mode.setTypeface(font, Typeface.NORMAL);
        Drawable currentModeDrawable = null;
        String tempValueObtained = null, modeFromKeyNumber = null;
        switch (keyNumber) {
            case "0":
                modeFromKeyNumber = "AUTO";
                currentModeDrawable = getResources().getDrawable(R.drawable.ac_automatic);
                tempValueObtained = temp_auto;
                break;
            case "1":
                modeFromKeyNumber = "COOL";
                currentModeDrawable = getResources().getDrawable(R.drawable.ac_cold);
                tempValueObtained = temp_cool;
                break;
            case "2":
                modeFromKeyNumber = "DRY";
                currentModeDrawable = getResources().getDrawable(R.drawable.humidity);
                tempValueObtained = temp_dry;
                break;
            case "3":
                modeFromKeyNumber = "FAN";
                currentModeDrawable = getResources().getDrawable(R.drawable.ac_airsupply);
                tempValueObtained = temp_fan;
                break;
            case "4":
                modeFromKeyNumber = "HEAT";
                currentModeDrawable = getResources().getDrawable(R.drawable.heat);
                tempValueObtained = temp_heat;
                break;
            case "5":
                modeFromKeyNumber = "OFF";

                if (previous_mode.equals("0")) {
                    modeFromKeyNumber = "AUTO";
                    currentModeDrawable = getResources().getDrawable(R.drawable.ac_automatic);
                    tempValueObtained = temp_auto;
                } else if (previous_mode.equals("1")) {
                    modeFromKeyNumber = "COOL";
                    currentModeDrawable = getResources().getDrawable(R.drawable.ac_cold);
                    tempValueObtained = temp_cool;
                } else if (previous_mode.equals("2")) {
                    modeFromKeyNumber = "DRY";
                    currentModeDrawable = getResources().getDrawable(R.drawable.humidity);
                    tempValueObtained = temp_dry;
                } else if (previous_mode.equals("3")) {
                    modeFromKeyNumber = "FAN";
                    currentModeDrawable = getResources().getDrawable(R.drawable.ac_airsupply);
                    tempValueObtained = temp_fan;
                } else if (previous_mode.equals("4")) {
                    modeFromKeyNumber = "HEAT";
                    currentModeDrawable = getResources().getDrawable(R.drawable.heat);
                    tempValueObtained = temp_heat;
                }
                break;
        }
        text_mode.setText(modeFromKeyNumber);
        text_mode.setCompoundDrawablesWithIntrinsicBounds(currentModeDrawable, null, null, null);
        // setTemp parses the temperature, so the selected per-mode temperature must be a number.
        setTemp(keyNumber, tempValueObtained);
        return new String[]{modeFromKeyNumber, tempValueObtained};
    }

    /**
     * Renders on or off from a mode index. Off shows OFF and dims the controls; on shows the
     * temperature and enables them.
     */
    private void setTemp(String mode_index, String temp) {
        int temp_value_int = Integer.parseInt(temp);
        if (mode_index.equals("5")) {
            temp_value.setText("OFF");
            ac_power.setTag(KEYID_POWER_ON);
            degrees_text.setText("");
            // Swaps the indices so current_mode holds the mode to resume and previous_mode holds
            // "5". The next onClick then renders that mode instead of off.
            current_mode = previous_mode;
            previous_mode = "5";
            setAllbuttonsMode(0.2f, false);
        } else {
            // The power tag becomes OFF only when the temperature is within range; an out-of-range
            // value leaves the display and buttons unchanged.
            if (temp_value_int >= MIN_TEMP && temp_value_int <= MAX_TEMP) {
                ac_power.setTag(KEYID_POWER_OFF);
                temp_value.setText(String.valueOf(temp_value_int));
                degrees_text.setText(getResources().getString(R.string.temp_label));
                setAllbuttonsMode(1, true);
                // AUTO, DRY and FAN have their temperature controls dimmed and disabled.
                if (mode_index.equals("0") || mode_index.equals("2") || mode_index.equals("3")) {
                    showingTempForHeatAndCool(0.2f, false);
                } else {
                    showingTempForHeatAndCool(1, true);
                }
            }
        }
    }

    /**
     * Shows the swing label for "ON" or "OFF" and returns the same value. Any other value leaves
     * the label and returns null.
     */
    public String getSwingMode(String keyNumber) {
        String modkeyname = null;
        switch (keyNumber) {
            case KEYID_POWER_ON:
                modkeyname = "ON";
                text_swing.setText(getResources().getString(R.string.swing) + "ON");
                break;
            case KEYID_POWER_OFF:
                modkeyname = "OFF";
                text_swing.setText(getResources().getString(R.string.swing) + "OFF");
                break;
        }
        return modkeyname;
    }

    /**
     * Dims and disables, or restores, only the temperature controls.
     */
    private void showingTempForHeatAndCool(float alpha, boolean isEnable) {
        ac_temp_minus.setAlpha(alpha);
        ac_temp_minus.setEnabled(isEnable);
        ac_temp_plus.setAlpha(alpha);
        ac_temp_plus.setEnabled(isEnable);
        temperature_text.setAlpha(alpha);
        temperature_text.setEnabled(isEnable);
    }

    /**
     * The index must be within the ac_fanspeed array. It is -1 until a status is read or the fan
     * button is pressed.
     */
    public void setACFanspeed(int fanspeedIndex) {
        text_fan.setText(fanspeedLabels[fanspeedIndex]);
    }

    /**
     * Sets alpha and enabled state on every control except power, then wires each button's click
     * listener, tag and content description. onClick depends on those tags and descriptions, and
     * listeners are first attached by this method.
     */
    private void setAllbuttonsMode(float alpha, boolean isEnable) {
        ac_fan.setAlpha(alpha);
        ac_fan.setEnabled(isEnable);
        ac_mode.setAlpha(alpha);
        ac_mode.setEnabled(isEnable);
        ac_temp_minus.setAlpha(alpha);
        ac_temp_minus.setEnabled(isEnable);
        ac_temp_plus.setAlpha(alpha);
        ac_temp_plus.setEnabled(isEnable);
        temperature_text.setAlpha(alpha);
        temperature_text.setEnabled(isEnable);
        ac_fan.setAlpha(alpha);
        ac_fan.setEnabled(isEnable);
        ac_swing_on.setAlpha(alpha);
        ac_swing_on.setEnabled(isEnable);
        ac_swing_off.setAlpha(alpha);
        ac_swing_off.setEnabled(isEnable);
        text_swing.setAlpha(alpha);
        text_swing.setEnabled(isEnable);

        ac_power.setContentDescription(ACTION_POWER);
        ac_power.setOnClickListener(AC_remoteLatest.this);

        ac_mode.setTag(AC_KEYID[1]);
        ac_mode.setOnClickListener(AC_remoteLatest.this);
        ac_mode.setContentDescription(ACTION_MODE);

        ac_fan.setTag(AC_KEYID[2]);
        ac_fan.setOnClickListener(AC_remoteLatest.this);
        ac_fan.setContentDescription(ACTION_FAN);

        ac_temp_plus.setTag(AC_KEYID[3]);
        ac_temp_plus.setOnClickListener(AC_remoteLatest.this);
        ac_temp_plus.setContentDescription(ACTION_TEMP_INCREASE);

        ac_temp_minus.setTag(AC_KEYID[4]);
        ac_temp_minus.setOnClickListener(AC_remoteLatest.this);
        ac_temp_minus.setContentDescription(ACTION_TEMP_DECREASE);

        ac_swing_on.setTag(SWING_ON);
        ac_swing_on.setOnClickListener(AC_remoteLatest.this);
        ac_swing_on.setContentDescription(ACTION_SWING_ON);

        ac_swing_off.setTag(SWING_OFF);
        ac_swing_off.setOnClickListener(AC_remoteLatest.this);
        ac_swing_off.setContentDescription(ACTION_SWING_OFF);

    }

    /**
     * Builds the status string and sends it to the cloud only once a fan speed index exists.
     */
    private void updateACStatustoCloud() {
        modeKeyIndex = 0;
        curTemp = 25;
        if (modeKeyIndex != -1 && fanspeedKeyIndex != -1) {
            // Six fields, which getStatusForEveryAction later splits: field 2 is read back as the
            // fan index and field 5 as swing. For example fan index 1 with swing ON gives "0,<icon
            // id>,1,25,2,ON".
            String acStatus = modeKeyIndex + "," + modeIcons[modeKeyIndex] + "," + fanspeedKeyIndex + "," + String.valueOf(curTemp) + "," + powerKeyIndex + "," + swingkeyvalue;
            updateACStatus(acStatus);
        }
    }

    /**
     * Sends the full remote state to the server and, when a reply arrives, rewrites the local
     * database record so the next onCreate renders the same state offline.
     */
    private void updateACStatus(String latestStatus) {
        JsonParser jsParser = new JsonParser();
        final Remote_data remote_data = new Remote_data();
        BOneServiceApi bOneServiceApi = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        // Starts from the default request fields, then sets the device id and attaches the state
        // object.
        SetStatusGsonRequest setStatusGsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId(boneid);
        String response_final = "{\"last_status_ac_remote\": \"" + latestStatus + "\"}";
        // Copies the status, both mode indices and every per-mode temperature, so the saved record
        // can restore the screen completely.
        remote_data.setLast_status_ac_remote(latestStatus);
        remote_data.setCurrent_mode(current_mode);
        remote_data.setPrevious_mode(previous_mode);
        remote_data.setTemp_cool(temp_cool);
        remote_data.setTemp_heat(temp_heat);
        remote_data.setTemp_auto(temp_auto);
        remote_data.setTemp_dry(temp_dry);
        remote_data.setTemp_fan(temp_fan);
        remote_data.setType_remote(type);
        Loggers.error("SetStatus to cloud  " + latestStatus + " " + current_mode + " " + previous_mode + " " + temp_cool + " " + temp_dry + " " + temp_heat + " " + temp_auto + " " + temp_fan);
        try {
            Gson g = new Gson();
            setStatusGsonRequest.setReqObject(new JSONObject(g.toJson(remote_data)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The call runs asynchronously, so the callback reads the fields as they are when the
        // reply arrives.
        Call<ResponseBody> setDeviceStatus = bOneServiceApi.setDeviceGsonStatus(setStatusGsonRequest);
        setDeviceStatus.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonPost = new JsonPosts();
                Loggers.error("response1" + jsonPost.inputStreamToJson(response).toString());
                // Retrofit calls onResponse for any HTTP reply, so the local record is rewritten
                // whenever the server answers. The code table is saved along with the state.
                bOneDBHelper.insertfullACRemote(boneid, hubId, "4d71e5dd-2e87-4e13-8640-0be9cdefbbfd", jArray_ac_response.toString(), latestStatus, current_mode, previous_mode, temp_auto, temp_cool, temp_dry, temp_fan, temp_heat);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only logs, and the local record keeps its previous state.
                Loggers.error("onResponse==fail");
            }

        });
    }

    /**
     * Returns the next mode index in the cycle 0 to 4; for example 4 gives 5, which wraps to "0".
     */
    public String getModeKeyIndex(int exisIndex) {
        int nextIndex = exisIndex + 1;
        if (nextIndex > 4) {
            nextIndex = 0;
        }
        return String.valueOf(nextIndex);
    }

    /**
     * Advances the shared fan index and wraps after 3; for example 3 gives 0, and the initial -1
     * gives 0.
     */
    public int getFanKeyIndex() {
        fanspeedKeyIndex++;
        if (fanspeedKeyIndex > 3) {
            fanspeedKeyIndex = 0;
        }
        return fanspeedKeyIndex;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the toolbar back arrow, closes the screen with RESULT_CANCELED.
        Intent upIntent = new Intent();
        setResult(RESULT_CANCELED, upIntent);
        finish();
        return true;
    }

    @Override
    public void failed(JSONObject object) {
        // Called when the status request fails. Status "0" means the device record is unusable,
        // and confirming the alert closes the screen; other failures only dismiss the progress
        // dialog.
        messageProgressDialog.dismissProgress();
        if (object.has("status")) {
            try {
                if (object.getString("status") != null) {
                    if (object.getString("status").equals("0")) {
                        messageAlertDialog.showAlertMessage("", getString(R.string.AddDeviceAgain));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.setOkButtonListener("OK", new MessageAlertDialog.PositiveButtonListener() {
                            @Override
                            public void onOkClicked(View v) {
                                AC_remoteLatest.this.finish();
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void checkJSONobjects(JSONObject response) {
        try {

            // The saved status is read first; a response without it throws, and the mode and
            // temperature fields are then left unchanged.
            response_latest_status = response.getString("last_status_ac_remote");
            // Each mode and temperature key is optional, and a missing key keeps the field's
            // current value.
            if (response.has("current_mode")) {
                current_mode = response.getString("current_mode");
            }
            if (response.has("previous_mode")) {
                previous_mode = response.getString("previous_mode");
            }
            if (response.has("temp_cool")) {
                temp_cool = response.getString("temp_cool");
            }
            if (response.has("temp_heat")) {
                temp_heat = response.getString("temp_heat");
            }
            if (response.has("temp_auto")) {
                temp_auto = response.getString("temp_auto");
            }
            if (response.has("temp_dry")) {
                temp_dry = response.getString("temp_dry");
            }
            if (response.has("temp_fan")) {
                temp_fan = response.getString("temp_fan");
            }
            Loggers.error("response Values" + previous_mode + " " + current_mode + " " + temp_cool + " " + temp_heat + " " + temp_auto + " " + temp_dry);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still showing when the screen is destroyed; errors while closing
        // them are logged.
        try {
            if (emptyProgressDialog != null) {
                emptyProgressDialog.cancelProgressDialog();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            if (messageAlertDialog != null) {
                messageAlertDialog.dismissAlert();
            }
            if (messageProgressDialog != null) {
                messageProgressDialog.dismissProgress();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Maps a fan index to the fan name stored in the code table's rows: 0 "FAN AUTO", 1 "FAN LOW",
     * 2 "FAN MID", 3 "FAN HI". Any other index returns null.
     */
    private String setACFan(int status) {
        String fanSpeed = null;
        if (status == 0) {
            fanSpeed = "FAN AUTO";
        } else if (status == 1) {
            fanSpeed = "FAN LOW";
        } else if (status == 2) {
            fanSpeed = "FAN MID";
        } else if (status == 3) {
            fanSpeed = "FAN HI";
        }
        return fanSpeed;
    }
}
