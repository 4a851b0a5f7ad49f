/*
 * Lets the user set, for each of three device switches, an auto-off flag and a daily on/off timer,
 * and sends the changes to one device. onCreate wires three copies of the same row layout, tags
 * every field, and loads a stored status JSON for the first device found under a fixed category
 * id. onResume hands that status to updateUI to fill the rows. Taps record "1"/"0" flags in string
 * fields and open a time picker that writes hour and minute text. The save button builds mReqObj,
 * checks each enabled timer and runs SendWattWatcherEventAsyncTask, whose success callback stores
 * the request, minus its UTC time keys, as the device's new status.
 */
package com.ixsafen.admin.blazeandroid.hems;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.asynctask.SendWattWatcherEventAsyncTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * The activity is its own click, check-change and task listener, so every tagged view and the
 * async task call back into this one object and share its fields.
 */
public class HemsAutoOnOfActivity extends FontActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SendWattWatcherEventAsyncTask.WattWatcherTaskListener {


    /**
     * Formats only the hour and minute of the instant in UTC, dropping the date. For example, with
     * the device zone at UTC+05:30, an instant at 07:15 local time gives "01:45". A new formatter
     * is made on each call, so no formatter state is shared between calls.
     */
    @SuppressLint("SimpleDateFormat")
    public static String localToGMT(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        return sdf.format(date);
    }

    private static final String TAG = "HemsAutoOnOfActivity";

    /**
     * These stay null until the user taps the matching auto-off switch while daily usage is on;
     * then they hold "1" or "0" for the state after the tap. Save puts only non-empty ones, so
     * switches left untouched are left out of the request.
     */
    String autoOffOnStr1, autoOffOnStr2, autoOffOnStr3;
    /**
     * Set to "1" or "0" on every tap of the matching timer switch; save sends only the non-null
     * ones under the daily control status keys.
     */
    String timerStr1, timerStr2, timerStr3;
    /**
     * The stored status read once in onCreate. If it is null, updateUI is skipped in onResume, and
     * onClick treats daily usage as off.
     */
    private BOneJson statusObj;
    private EmptyProgressDialog progressDialog;
    private MessageAlertDialog alertDialog;
    Unbinder unbinder;
    /**
     * The three row views are copies of one layout, so their children share ids; onCreate must
     * look each child up through its own parent view to get the right copy.
     */
    @BindView(R.id.switchLayout1)
    View switchLayout1;
    @BindView(R.id.switchLayout2)
    View switchLayout2;
    @BindView(R.id.switchLayout3)
    View switchLayout3;

    /**
     * The three auto-off switches carry no tag, so onClick tells them apart by view id instead.
     */
    @BindView(R.id.switch1)
    SwitchCompat autoOffOnSwitch1;
    @BindView(R.id.switch2)
    SwitchCompat autoOffOnSwitch2;
    @BindView(R.id.switch3)
    SwitchCompat autoOffOnSwitch3;
    /**
     * The hour and minute halves of each row's off time and on time. Each holds two-digit text
     * from the picker, "N/A" from the N/A button, or the split stored value written by updateUI.
     */
    AppCompatEditText etOffHH1, etOffMM1, etOnHH1, etOnMM1;
    AppCompatEditText etOffHH2, etOffMM2, etOnHH2, etOnMM2;
    AppCompatEditText etOffHH3, etOffMM3, etOnHH3, etOnMM3;
    /**
     * Checking one of these shows its row's time fields through shouldShowLayout; on save, only
     * checked rows have their times checked and sent.
     */
    SwitchCompat timerSB1, timerSB2, timerSB3;
    ConstraintLayout conLayout1, conLayout2, conLayout3;


    /**
     * Keys for the UTC times sent to the device. The same key with "_local" appended carries the
     * local "HH:mm" text, and removeServerKeys strips only these plain keys before the request is
     * stored.
     */
    private static final String SWITCH1_DAILY_CONTROL_ON_TIME = "switch1_daily_control_on_time";
    private static final String SWITCH1_DAILY_CONTROL_OFF_TIME = "switch1_daily_control_off_time";
    private static final String SWITCH2_DAILY_CONTROL_ON_TIME = "switch2_daily_control_on_time";
    private static final String SWITCH2_DAILY_CONTROL_OFF_TIME = "switch2_daily_control_off_time";
    private static final String SWITCH3_DAILY_CONTROL_ON_TIME = "switch3_daily_control_on_time";
    private static final String SWITCH3_DAILY_CONTROL_OFF_TIME = "switch3_daily_control_off_time";


    /**
     * The shared child ids cannot tell the three rows apart, so each field gets a unique tag. The
     * hour tag of each off or on pair also names the whole pair in getTimePicker,
     * setHrMinToTimePicker and setTextToEditText.
     */
    private static final String TAG_OFF_HH1 = "etOffHH1";
    private static final String TAG_OFF_MM1 = "etOffMM1";
    private static final String TAG_ON_HH1 = "etOnHH1";
    private static final String TAG_ON_MM1 = "etOnMM1";
    private static final String TAG_OFF_HH2 = "etOffHH2";
    private static final String TAG_OFF_MM2 = "etOffMM2";
    private static final String TAG_ON_HH2 = "etOnHH2";
    private static final String TAG_ON_MM2 = "etOnMM2";
    private static final String TAG_OFF_HH3 = "etOffHH3";
    private static final String TAG_OFF_MM3 = "etOffMM3";
    private static final String TAG_ON_HH3 = "etOnHH3";
    private static final String TAG_ON_MM3 = "etOnMM3";
    private static final String TAG_TIMER_SB1 = "timerSB1";
    private static final String TAG_TIMER_SB2 = "timerSB2";
    private static final String TAG_TIMER_SB3 = "timerSB3";

    /**
     * Shown in both fields of a pair when the user picks N/A. On save it means "no time" for that
     * pair, and it is skipped when the picker is seeded.
     */
    private static final String NA = "N/A";


    /**
     * Created once with the activity. Each save attempt only adds or overwrites keys, and only
     * removeServerKeys takes any out, so keys put during an attempt that stopped at an alert are
     * still there on the next attempt.
     */
    JSONObject mReqObj = new JSONObject();
    /**
     * Id of the first device found under the fixed category. It stays null when no such device
     * exists, and save then sends nothing.
     */
    private String devBoneId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, because binding looks up the
        // @BindView ids in that layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hems_auto_on_of);

        unbinder = ButterKnife.bind(this);

        // The title goes into the toolbar's own TextView, and the action bar title is blanked so
        // the text does not show twice.
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(R.string.auto_on_off_switches_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // One alert with its cancel button hidden serves every message on this screen, from
        // network errors to validation failures.
        alertDialog = new MessageAlertDialog(HemsAutoOnOfActivity.this);
        alertDialog.setCancelButtonVisibility(View.GONE);
        progressDialog = new EmptyProgressDialog(HemsAutoOnOfActivity.this);

        // Each row's children are found through that row's parent view. A plain findViewById on
        // the activity would return the first copy's views for all three rows.
        conLayout1 = switchLayout1.findViewById(R.id.conLayout);
        etOffHH1 = switchLayout1.findViewById(R.id.etOffHH);
        etOffMM1 = switchLayout1.findViewById(R.id.etOffMM);
        etOnHH1 = switchLayout1.findViewById(R.id.etOnHH);
        etOnMM1 = switchLayout1.findViewById(R.id.etOnMM);
        timerSB1 = switchLayout1.findViewById(R.id.timerOffOnSwitch);

        conLayout2 = switchLayout2.findViewById(R.id.conLayout);
        etOffHH2 = switchLayout2.findViewById(R.id.etOffHH);
        etOffMM2 = switchLayout2.findViewById(R.id.etOffMM);
        etOnHH2 = switchLayout2.findViewById(R.id.etOnHH);
        etOnMM2 = switchLayout2.findViewById(R.id.etOnMM);
        timerSB2 = switchLayout2.findViewById(R.id.timerOffOnSwitch);

        conLayout3 = switchLayout3.findViewById(R.id.conLayout);
        etOffHH3 = switchLayout3.findViewById(R.id.etOffHH);
        etOffMM3 = switchLayout3.findViewById(R.id.etOffMM);
        etOnHH3 = switchLayout3.findViewById(R.id.etOnHH);
        etOnMM3 = switchLayout3.findViewById(R.id.etOnMM);
        timerSB3 = switchLayout3.findViewById(R.id.timerOffOnSwitch);

        // Both fields of an off or on pair open the same picker through onClick, so hour and
        // minute are always edited together.
        etOffHH1.setOnClickListener(this);
        etOffMM1.setOnClickListener(this);
        etOnHH1.setOnClickListener(this);
        etOnMM1.setOnClickListener(this);

        etOffHH2.setOnClickListener(this);
        etOffMM2.setOnClickListener(this);
        etOnHH2.setOnClickListener(this);
        etOnMM2.setOnClickListener(this);

        etOffHH3.setOnClickListener(this);
        etOffMM3.setOnClickListener(this);
        etOnHH3.setOnClickListener(this);
        etOnMM3.setOnClickListener(this);

        // For a switch, Android toggles the checked state before calling the click listener, so
        // onClick reads the state the user has just chosen.
        autoOffOnSwitch1.setOnClickListener(this);
        autoOffOnSwitch2.setOnClickListener(this);
        autoOffOnSwitch3.setOnClickListener(this);
        timerSB1.setOnClickListener(this);
        timerSB2.setOnClickListener(this);
        timerSB3.setOnClickListener(this);

        // The check listener goes only on the timer switches. It also fires on programmatic
        // setChecked calls, which is how updateUI's changes reach the time layouts.
        timerSB1.setOnCheckedChangeListener(this);
        timerSB2.setOnCheckedChangeListener(this);
        timerSB3.setOnCheckedChangeListener(this);


        // Tags are the only key onClick uses for these fields, so each tag string must match
        // exactly one case there.
        etOffHH1.setTag(TAG_OFF_HH1);
        etOffMM1.setTag(TAG_OFF_MM1);
        etOnHH1.setTag(TAG_ON_HH1);
        etOnMM1.setTag(TAG_ON_MM1);

        etOffHH2.setTag(TAG_OFF_HH2);
        etOffMM2.setTag(TAG_OFF_MM2);
        etOnHH2.setTag(TAG_ON_HH2);
        etOnMM2.setTag(TAG_ON_MM2);

        etOffHH3.setTag(TAG_OFF_HH3);
        etOffMM3.setTag(TAG_OFF_MM3);
        etOnHH3.setTag(TAG_ON_HH3);
        etOnMM3.setTag(TAG_ON_MM3);

        timerSB1.setTag(TAG_TIMER_SB1);
        timerSB2.setTag(TAG_TIMER_SB2);
        timerSB3.setTag(TAG_TIMER_SB3);


        // Looks for a device with this fixed category id under the selected hub and takes the
        // first one in the returned list as the target device.
        if (bOneDBHelper.isDeviceExists("78ef41eb-dea8-4210-b6b0-dd2e81a42831", Hub.getSelectedHubId())) {
            List<ConnectedDeviceModel> connectedDeviceModelList = bOneDBHelper.getDevicesByCategoryId(Hub.getSelectedHubId(), "78ef41eb-dea8-4210-b6b0-dd2e81a42831");
            devBoneId = connectedDeviceModelList.get(0).getmBOneId();
            Loggers.error("yes exists" + devBoneId);
        }
        // The status table name comes from the same category id. The status is then read with
        // devBoneId, which is still null here if no device was found.
        String deviceName = DBTableNames.getTableName("78ef41eb-dea8-4210-b6b0-dd2e81a42831");
        statusObj = bOneDBHelper.getDeviceStatus(deviceName, devBoneId);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // statusObj is read only in onCreate, so each resume redraws the rows from that same
        // snapshot.
        if (statusObj != null) {
            updateUI();
        }
    }

    /**
     * The touch listeners set below only filter drag moves and never call performClick, which is
     * what the lint warning is about.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void updateUI() {

        // optString returns "" for a missing key, so any absent field counts as empty in the
        // checks below.
        String autoOffStatus1 = statusObj.optString("switch1_auto_off_status");
        String autoOffStatus2 = statusObj.optString("switch2_auto_off_status");
        String autoOffStatus3 = statusObj.optString("switch3_auto_off_status");
        String timerSwitch1 = statusObj.optString("switch1_daily_control_status");
        String timerSwitch2 = statusObj.optString("switch2_daily_control_status");
        String timerSwitch3 = statusObj.optString("switch3_daily_control_status");

        String switch1Name = statusObj.optString("switch1");
        String switch2Name = statusObj.optString("switch2");
        String switch3Name = statusObj.optString("switch3");
        String dailyUsageStatus = statusObj.optString("daily_usage_status");

        // Daily usage counts as on only when the stored value is "1", ignoring case; empty,
        // missing or any other value leaves it off.
        boolean dailyUsageStatusB = false;
        if (BOneCore.isStringNotEmpty(dailyUsageStatus)) {
            dailyUsageStatusB = dailyUsageStatus.equalsIgnoreCase("1");
        }


        // A row whose name is empty or equals the nbya string is disabled as a whole: both of its
        // switches are unchecked, made unclickable and labelled with that string.
        if (!BOneCore.isStringNotEmpty(switch1Name) || switch1Name.equalsIgnoreCase(getString(R.string.nbya))) {
            autoOffOnSwitch1.setText(getString(R.string.nbya));
            autoOffOnSwitch1.setClickable(false);
            autoOffOnSwitch1.setChecked(false);
            timerSB1.setChecked(false);
            timerSB1.setClickable(false);
            timerSB1.setText(getString(R.string.nbya));
        } else {
            autoOffOnSwitch1.setText(switch1Name);
            autoOffOnSwitch1.setClickable(true);

            // The auto-off switch shows its stored state only while daily usage is on; otherwise
            // it is forced off, whatever was stored.
            if (BOneCore.isStringNotEmpty(autoOffStatus1) && dailyUsageStatusB) {
                boolean autoOffStatus = autoOffStatus1.equalsIgnoreCase("1");
                autoOffOnSwitch1.setChecked(autoOffStatus);
            } else {
                autoOffOnSwitch1.setChecked(false);
                // consume drag gestures so the switch can't be slid on
                autoOffOnSwitch1.setOnTouchListener((v, event) -> event.getActionMasked() == MotionEvent.ACTION_MOVE);

            }
            // The timer switch is changed only when a stored value exists, so an empty value
            // leaves its current checked state as it is.
            timerSB1.setClickable(true);
            timerSB1.setText(switch1Name);
            if (BOneCore.isStringNotEmpty(timerSwitch1)) {
                boolean isTimerSw = timerSwitch1.equalsIgnoreCase("1");
                timerSB1.setChecked(isTimerSw);
            }
        }

        // Row two follows the same rules as row one, using its own stored keys.
        if (!BOneCore.isStringNotEmpty(switch2Name) || switch2Name.equalsIgnoreCase(getString(R.string.nbya))) {
            autoOffOnSwitch2.setText(getString(R.string.nbya));
            autoOffOnSwitch2.setClickable(false);
            autoOffOnSwitch2.setChecked(false);
            timerSB2.setChecked(false);
            timerSB2.setClickable(false);
            timerSB2.setText(getString(R.string.nbya));
        } else {
            autoOffOnSwitch2.setText(switch2Name);
            autoOffOnSwitch2.setClickable(true);
            if (BOneCore.isStringNotEmpty(autoOffStatus2) && dailyUsageStatusB) {
                boolean autoOffStatus = autoOffStatus2.equalsIgnoreCase("1");
                autoOffOnSwitch2.setChecked(autoOffStatus);
            } else {
                autoOffOnSwitch2.setChecked(false);
                autoOffOnSwitch2.setOnTouchListener((v, event) -> event.getActionMasked() == MotionEvent.ACTION_MOVE);

            }
            timerSB2.setClickable(true);
            timerSB2.setText(switch2Name);
            if (BOneCore.isStringNotEmpty(timerSwitch2)) {
                boolean isTimerSw = timerSwitch2.equalsIgnoreCase("1");
                timerSB2.setChecked(isTimerSw);
            }
        }

        // Row three follows the same rules, using its own stored keys.
        if (!BOneCore.isStringNotEmpty(switch3Name) || switch3Name.equalsIgnoreCase(getString(R.string.nbya))) {
            autoOffOnSwitch3.setText(getString(R.string.nbya));
            autoOffOnSwitch3.setClickable(false);
            autoOffOnSwitch3.setChecked(false);
            timerSB3.setChecked(false);
            timerSB3.setClickable(false);
            timerSB3.setText(getString(R.string.nbya));
        } else {
            autoOffOnSwitch3.setText(switch3Name);
            autoOffOnSwitch3.setClickable(true);
            if (BOneCore.isStringNotEmpty(autoOffStatus3) && dailyUsageStatusB) {
                boolean autoOffStatus = autoOffStatus3.equalsIgnoreCase("1");
                autoOffOnSwitch3.setChecked(autoOffStatus);
            } else {
                autoOffOnSwitch3.setChecked(false);
                autoOffOnSwitch3.setOnTouchListener((v, event) -> event.getActionMasked() == MotionEvent.ACTION_MOVE);
            }
            timerSB3.setClickable(true);
            timerSB3.setText(switch3Name);
            if (BOneCore.isStringNotEmpty(timerSwitch3)) {
                boolean isTimerSw = timerSwitch3.equalsIgnoreCase("1");
                timerSB3.setChecked(isTimerSw);
            }
        }

        // setChecked notifies the listener only when the state actually changes. If a timer
        // already matched its stored value, nothing fired, so visibility is set here explicitly
        // for all three rows.
        shouldShowLayout(timerSB1);
        shouldShowLayout(timerSB2);
        shouldShowLayout(timerSB3);

        // The "_local" value is "HH:mm" text: "07:30" splits into "07" and "30", and "N/A:N/A"
        // puts N/A in both fields. A value like "07:" splits to one element, because trailing
        // empty strings are dropped, and is skipped.
        String switch1_daily_control_on_time = statusObj.optString("switch1_daily_control_on_time_local");
        if (BOneCore.isStringNotEmpty(switch1_daily_control_on_time) && switch1_daily_control_on_time.contains(":")) {
            String[] timeArray = switch1_daily_control_on_time.split(":");
            if (timeArray.length > 1) {
                etOnHH1.setText(timeArray[0]);
                etOnMM1.setText(timeArray[1]);
            }
        }

        // The off time is parsed the same way. A stored value that fails the checks leaves the
        // fields holding whatever text they already had.
        String switch1_daily_control_off_time = statusObj.optString("switch1_daily_control_off_time_local");
        if (BOneCore.isStringNotEmpty(switch1_daily_control_off_time) && switch1_daily_control_off_time.contains(":")) {
            String[] timeArray = switch1_daily_control_off_time.split(":");
            if (timeArray.length > 1) {
                etOffHH1.setText(timeArray[0]);
                etOffMM1.setText(timeArray[1]);
            }
        }

        // Row two's on and off times are parsed the same way into that row's fields.
        String switch2_daily_control_on_time = statusObj.optString("switch2_daily_control_on_time_local");
        if (BOneCore.isStringNotEmpty(switch2_daily_control_on_time) && switch2_daily_control_on_time.contains(":")) {
            String[] timeArray = switch2_daily_control_on_time.split(":");
            if (timeArray.length > 1) {
                etOnHH2.setText(timeArray[0]);
                etOnMM2.setText(timeArray[1]);
            }
        }

        String switch2_daily_control_off_time = statusObj.optString("switch2_daily_control_off_time_local");
        if (BOneCore.isStringNotEmpty(switch2_daily_control_off_time) && switch2_daily_control_off_time.contains(":")) {
            String[] timeArray = switch2_daily_control_off_time.split(":");
            if (timeArray.length > 1) {
                etOffHH2.setText(timeArray[0]);
                etOffMM2.setText(timeArray[1]);
            }
        }

        // Row three's on and off times are parsed the same way into that row's fields.
        String switch3_daily_control_on_time = statusObj.optString("switch3_daily_control_on_time_local");
        if (BOneCore.isStringNotEmpty(switch3_daily_control_on_time) && switch3_daily_control_on_time.contains(":")) {
            String[] timeArray = switch3_daily_control_on_time.split(":");
            if (timeArray.length > 1) {
                etOnHH3.setText(timeArray[0]);
                etOnMM3.setText(timeArray[1]);
            }
        }

        String switch3_daily_control_off_time = statusObj.optString("switch3_daily_control_off_time_local");
        if (BOneCore.isStringNotEmpty(switch3_daily_control_off_time) && switch3_daily_control_off_time.contains(":")) {
            String[] timeArray = switch3_daily_control_off_time.split(":");
            if (timeArray.length > 1) {
                etOffHH3.setText(timeArray[0]);
                etOffMM3.setText(timeArray[1]);
            }
        }


    }

    /**
     * Chooses the layout from the tag of the switch passed in, but reads the checked state from
     * the matching field. A null or unknown tag changes nothing.
     */
    private void shouldShowLayout(SwitchCompat timerSwitch) {
        if (timerSwitch.getTag() != null) {
            String tag = timerSwitch.getTag().toString();
            switch (tag) {
                case TAG_TIMER_SB1:
                    if (timerSB1.isChecked()) {
                        conLayout1.setVisibility(View.VISIBLE);
                    } else {
                        conLayout1.setVisibility(View.GONE);
                    }
                    break;
                case TAG_TIMER_SB2:
                    if (timerSB2.isChecked()) {
                        conLayout2.setVisibility(View.VISIBLE);
                    } else {
                        conLayout2.setVisibility(View.GONE);
                    }
                    break;
                case TAG_TIMER_SB3:
                    if (timerSB3.isChecked()) {
                        conLayout3.setVisibility(View.VISIBLE);
                    } else {
                        conLayout3.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {

        String dailyUsageStatus = statusObj != null ? statusObj.optString("daily_usage_status") : null;
        boolean dailyUsageStatusB = false;
        if (BOneCore.isStringNotEmpty(dailyUsageStatus)) {
            dailyUsageStatusB = dailyUsageStatus.equalsIgnoreCase("1");
        }


        // With daily usage off, a tap does not record a flag; showNoFeatureDialog undoes the
        // toggle instead, so autoOffOnStr stays as it was.
        switch (v.getId()) {
            case R.id.switch1:
                if (dailyUsageStatusB) {
                    autoOffOnStr1 = autoOffOnSwitch1.isChecked() ? "1" : "0";
                } else {
                    showNoFeatureDialog(autoOffOnSwitch1);
                }
                break;

            case R.id.switch2:
                if (dailyUsageStatusB) {
                    autoOffOnStr2 = autoOffOnSwitch2.isChecked() ? "1" : "0";
                } else {
                    showNoFeatureDialog(autoOffOnSwitch2);
                }
                break;

            case R.id.switch3:
                if (dailyUsageStatusB) {
                    autoOffOnStr3 = autoOffOnSwitch3.isChecked() ? "1" : "0";
                } else {
                    showNoFeatureDialog(autoOffOnSwitch3);
                }
                break;
        }

        // A minute field's tag maps to its pair's hour tag, because the picker and
        // setTextToEditText key a pair by its hour tag.
        if (v.getTag() != null) {
            String tag = v.getTag().toString();

            switch (tag) {
                case TAG_OFF_HH1:
                case TAG_OFF_MM1:
                    getTimePicker(TAG_OFF_HH1);

                    break;
                case TAG_ON_HH1:
                case TAG_ON_MM1:
                    getTimePicker(TAG_ON_HH1);
                    break;
                // Only the flag is recorded here; showing or hiding the time layout is left to
                // onCheckedChanged.
                case TAG_TIMER_SB1:
                    timerStr1 = timerSB1.isChecked() ? "1" : "0";
                    break;

                case TAG_OFF_HH2:
                case TAG_OFF_MM2:
                    getTimePicker(TAG_OFF_HH2);

                    break;
                case TAG_ON_HH2:
                case TAG_ON_MM2:
                    getTimePicker(TAG_ON_HH2);
                    break;
                case TAG_TIMER_SB2:
                    timerStr2 = timerSB2.isChecked() ? "1" : "0";
                    break;

                case TAG_OFF_HH3:
                case TAG_OFF_MM3:
                    getTimePicker(TAG_OFF_HH3);

                    break;
                case TAG_ON_HH3:
                case TAG_ON_MM3:
                    getTimePicker(TAG_ON_HH3);
                    break;
                case TAG_TIMER_SB3:
                    timerStr3 = timerSB3.isChecked() ? "1" : "0";
                    break;
            }
        }
    }

    /**
     * Unchecks the tapped switch and then all three auto-off switches, and shows the alert saying
     * daily usage must be on. No flag field is set, so the save button will not send these
     * switches.
     */
    private void showNoFeatureDialog(SwitchCompat autoOffOnSwitch) {
        autoOffOnSwitch.setChecked(false);
        alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.daily_usage_alert_should_be_on));
        autoOffOnSwitch1.setChecked(false);
        autoOffOnSwitch2.setChecked(false);
        autoOffOnSwitch3.setChecked(false);
    }

    /**
     * Builds a new dialog on every call, seeded from the pair's current text. Cancel leaves the
     * fields unchanged, N/A writes N/A into both, and OK writes the picked time zero-padded.
     */
    public void getTimePicker(String etOff) {

        Dialog timeDialog = new Dialog(this);
        timeDialog.setContentView(R.layout.time_picker_dialog);
        timeDialog.show();

        TimePicker time_picker = timeDialog.findViewById(R.id.time_picker);
        // In 24-hour mode, getCurrentHour returns 0 to 23, which is the range convertStrToUTC and
        // calculateDiff expect.
        time_picker.setIs24HourView(true);
        setHrMinToTimePicker(etOff, time_picker);

        // The dialog layout has two sections; this screen shows the switch section and hides the
        // other one.
        ConstraintLayout layoutForSwitch = timeDialog.findViewById(R.id.layoutSwitch);
        ConstraintLayout productionLayout = timeDialog.findViewById(R.id.layOutProd);
        productionLayout.setVisibility(View.GONE);
        layoutForSwitch.setVisibility(View.VISIBLE);
        AppCompatButton buttonOk = timeDialog.findViewById(R.id.buttonOk);
        AppCompatButton buttonCancel = timeDialog.findViewById(R.id.buttonCancel);
        AppCompatButton buttonNa = timeDialog.findViewById(R.id.buttonNa);

        buttonCancel.setOnClickListener(view -> timeDialog.dismiss());

        // N/A blanks the chosen pair. On save, a pair holding N/A sends an empty UTC time, and N/A
        // in both pairs of a row stops the save with an alert.
        buttonNa.setOnClickListener(view -> {
            try {
                switch (etOff) {
                    case TAG_OFF_HH1:
                        setTextToEditText(NA, NA, TAG_OFF_HH1);
                        break;
                    case TAG_ON_HH1:
                        setTextToEditText(NA, NA, TAG_ON_HH1);
                        break;
                    case TAG_OFF_HH2:
                        setTextToEditText(NA, NA, TAG_OFF_HH2);
                        break;
                    case TAG_ON_HH2:
                        setTextToEditText(NA, NA, TAG_ON_HH2);
                        break;
                    case TAG_OFF_HH3:
                        setTextToEditText(NA, NA, TAG_OFF_HH3);
                        break;
                    case TAG_ON_HH3:
                        setTextToEditText(NA, NA, TAG_ON_HH3);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            timeDialog.dismiss();
        });
        // An hour of 7 and a minute of 5 become "07" and "05", so the fields always hold two
        // digits, matching the stored "HH:mm" form. The dialog is dismissed only when no exception
        // is thrown.
        buttonOk.setOnClickListener(view -> {
            try {
                String hh;
                int hour = time_picker.getCurrentHour();
                hh = String.valueOf(hour);
                if (BOneCore.isStringNotEmpty(hh) && hh.length() == 1) {
                    hh = "0" + hh;
                }
                String mm;
                int min = time_picker.getCurrentMinute();
                mm = String.valueOf(min);
                if (BOneCore.isStringNotEmpty(mm) && mm.length() == 1) {
                    mm = "0" + mm;
                }

                switch (etOff) {
                    case TAG_OFF_HH1:
                        setTextToEditText(hh, mm, TAG_OFF_HH1);
                        break;
                    case TAG_ON_HH1:
                        setTextToEditText(hh, mm, TAG_ON_HH1);
                        break;
                    case TAG_OFF_HH2:
                        setTextToEditText(hh, mm, TAG_OFF_HH2);
                        break;
                    case TAG_ON_HH2:
                        setTextToEditText(hh, mm, TAG_ON_HH2);
                        break;
                    case TAG_OFF_HH3:
                        setTextToEditText(hh, mm, TAG_OFF_HH3);
                        break;
                    case TAG_ON_HH3:
                        setTextToEditText(hh, mm, TAG_ON_HH3);
                        break;
                }
                timeDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Reads the pair named by the hour tag and moves the picker there only when both texts are
     * non-empty and not N/A. If parsing fails, the error is printed and the picker keeps its
     * starting time.
     */
    private void setHrMinToTimePicker(String etOff, TimePicker time_picker) {
        String currentHr = null, currentMin = null;
        switch (etOff) {
            case TAG_OFF_HH1:
                currentHr = Objects.requireNonNull(etOffHH1.getText()).toString();
                currentMin = Objects.requireNonNull(etOffMM1.getText()).toString();
                break;
            case TAG_ON_HH1:
                currentHr = Objects.requireNonNull(etOnHH1.getText()).toString();
                currentMin = Objects.requireNonNull(etOnMM1.getText()).toString();
                break;
            case TAG_OFF_HH2:
                currentHr = Objects.requireNonNull(etOffHH2.getText()).toString();
                currentMin = Objects.requireNonNull(etOffMM2.getText()).toString();
                break;
            case TAG_ON_HH2:
                currentHr = Objects.requireNonNull(etOnHH2.getText()).toString();
                currentMin = Objects.requireNonNull(etOnMM2.getText()).toString();
                break;
            case TAG_OFF_HH3:
                currentHr = Objects.requireNonNull(etOffHH3.getText()).toString();
                currentMin = Objects.requireNonNull(etOffMM3.getText()).toString();
                break;
            case TAG_ON_HH3:
                currentHr = Objects.requireNonNull(etOnHH3.getText()).toString();
                currentMin = Objects.requireNonNull(etOnMM3.getText()).toString();
                break;

        }

        if (BOneCore.isStringNotEmpty(currentHr) && BOneCore.isStringNotEmpty(currentMin) && !currentHr.equalsIgnoreCase(NA) && !currentMin.equalsIgnoreCase(NA)) {
            try {
                // setHour and setMinute exist from API 23; older devices use the deprecated
                // setters, which do the same.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    time_picker.setHour(Integer.parseInt(currentHr));
                    time_picker.setMinute(Integer.parseInt(currentMin));
                } else {
                    time_picker.setCurrentHour(Integer.parseInt(currentHr));
                    time_picker.setCurrentMinute(Integer.parseInt(currentMin));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Writes both fields of the pair named by the hour tag. Any other tag, including a minute tag,
     * changes nothing.
     */
    public void setTextToEditText(String hh, String mm, String etOff) {
        switch (etOff) {
            case TAG_OFF_HH1:
                etOffHH1.setText(hh);
                etOffMM1.setText(mm);
                break;
            case TAG_ON_HH1:
                etOnHH1.setText(hh);
                etOnMM1.setText(mm);
                break;

            case TAG_OFF_HH2:
                etOffHH2.setText(hh);
                etOffMM2.setText(mm);
                break;
            case TAG_ON_HH2:
                etOnHH2.setText(hh);
                etOnMM2.setText(mm);
                break;

            case TAG_OFF_HH3:
                etOffHH3.setText(hh);
                etOffMM3.setText(mm);
                break;
            case TAG_ON_HH3:
                etOnHH3.setText(hh);
                etOnMM3.setText(mm);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String tag = buttonView.getTag().toString();
        switch (tag) {
            case TAG_TIMER_SB1:
                shouldShowLayout(timerSB1);
                break;
            case TAG_TIMER_SB2:
                shouldShowLayout(timerSB2);
                break;
            case TAG_TIMER_SB3:
                shouldShowLayout(timerSB3);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @OnClick(R.id.saveBtn)
    public void onSaveBtnClicked() {

        if (Utils.isNetworkAvailable(this)) {
            // Flags are put only for switches the user tapped on this screen; switches left
            // untouched are not in the request.
            if (BOneCore.isStringNotEmpty(autoOffOnStr1)) {
                try {
                    mReqObj.put("switch1_auto_off_status", autoOffOnStr1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            if (BOneCore.isStringNotEmpty(autoOffOnStr2)) {
                try {
                    mReqObj.put("switch2_auto_off_status", autoOffOnStr2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (BOneCore.isStringNotEmpty(autoOffOnStr3)) {
                try {
                    mReqObj.put("switch3_auto_off_status", autoOffOnStr3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (BOneCore.isStringNotEmpty(timerStr1)) {
                try {
                    mReqObj.put("switch1_daily_control_status", timerStr1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            if (BOneCore.isStringNotEmpty(timerStr2)) {
                try {
                    mReqObj.put("switch2_daily_control_status", timerStr2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (BOneCore.isStringNotEmpty(timerStr3)) {
                try {
                    mReqObj.put("switch3_daily_control_status", timerStr3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // A row's times are read and checked only while its timer is on. A row whose timer is
            // off sends no times.
            if (timerSB1.isChecked()) {

                String offHour = "";
                String offMin = "";
                String onHour = "";
                String onMin = "";

                String offHourVal = Objects.requireNonNull(etOffHH1.getText()).toString();
                String offMinVal = Objects.requireNonNull(etOffMM1.getText()).toString();
                String onHourVal = Objects.requireNonNull(etOnHH1.getText()).toString();
                String onMinVal = Objects.requireNonNull(etOnMM1.getText()).toString();

                // If either field of the off pair is empty, neither offHour nor offMin is set, and
                // the row's gap check below is skipped. An N/A pair sends an empty UTC value and
                // "N/A:N/A" as the local value.
                if (BOneCore.isStringNotEmpty(offHourVal) && BOneCore.isStringNotEmpty(offMinVal)) {

                    if (offHourVal.equals(NA)) {
                        try {
                            offHour = NA;
                            mReqObj.put(SWITCH1_DAILY_CONTROL_OFF_TIME, "");
                            mReqObj.put(SWITCH1_DAILY_CONTROL_OFF_TIME + "_local", offHour + ":" + NA);

                        } catch (Exception e) {
                            offHour = NA;
                            e.printStackTrace();
                        }

                    } else {
                        // The device gets the UTC "HH:mm" and the stored status keeps the local
                        // text. For example, "08","30" in a UTC+01:00 zone sends "07:30".
                        String utcTime = convertStrToUTC(offHourVal, offMinVal);

                        if (BOneCore.isStringNotEmpty(utcTime)) {
                            try {
                                offHour = offHourVal;
                                offMin = offMinVal;

                                mReqObj.put(SWITCH1_DAILY_CONTROL_OFF_TIME, utcTime);
                                mReqObj.put(SWITCH1_DAILY_CONTROL_OFF_TIME + "_local", offHourVal + ":" + offMin);

                            } catch (Exception e) {
                                offHour = "";
                                e.printStackTrace();
                            }
                        }
                    }
                }


                // The on pair is handled exactly like the off pair. In the N/A branch only onHour
                // is set and onMin stays empty, which later skips the gap check.
                if (BOneCore.isStringNotEmpty(onHourVal) && BOneCore.isStringNotEmpty(onMinVal)) {

                    if (onHourVal.equals(NA)) {
                        try {
                            onHour = NA;
                            mReqObj.put(SWITCH1_DAILY_CONTROL_ON_TIME, "");
                            mReqObj.put(SWITCH1_DAILY_CONTROL_ON_TIME + "_local", onHour + ":" + NA);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {

                        String utcTime = convertStrToUTC(onHourVal, onMinVal);

                        if (BOneCore.isStringNotEmpty(utcTime)) {
                            try {
                                onHour = onHourVal;
                                onMin = onMinVal;

                                mReqObj.put(SWITCH1_DAILY_CONTROL_ON_TIME, utcTime);
                                mReqObj.put(SWITCH1_DAILY_CONTROL_ON_TIME + "_local", onHourVal + ":" + onMin);
                            } catch (Exception e) {
                                onHour = "";
                                e.printStackTrace();
                            }
                        }
                    }
                }


                // Both times N/A stops the save with an alert naming the switch. If only one pair
                // is N/A, its minute field stays empty, the gap check is skipped and the other
                // time is still sent.
                if (offHour.equalsIgnoreCase(NA) && onHour.equalsIgnoreCase(NA)) {
                    alertDialog.showAlertMessage(getString(R.string.on_or_off_time_req, timerSB1.getText().toString()));
                    return;
                } else {

                    if (BOneCore.isStringNotEmpty(offHour) && BOneCore.isStringNotEmpty(offMin) &&
                            BOneCore.isStringNotEmpty(onHour) && BOneCore.isStringNotEmpty(onMin)) {


                        // Both times are real here, so they must be at least ten minutes apart.
                        // Off at 22:00 and on at 22:05 gives 1320 and 1325 minutes, a gap of 5, so
                        // the save stops.
                        boolean updateStatus = calculateDiff(offHour, offMin, onHour, onMin);

                        if (!updateStatus) {
                            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.min_ten_req, timerSB1.getText().toString()));
                            return;
                        }
                    }
                }
            }


            // Row two goes through the same read, convert and check steps, using its own keys and
            // fields.
            if (timerSB2.isChecked()) {

                String offHour = "";
                String offMin = "";
                String onHour = "";
                String onMin = "";

                String offHourVal = Objects.requireNonNull(etOffHH2.getText()).toString();
                String offMinVal = Objects.requireNonNull(etOffMM2.getText()).toString();
                String onHourVal = Objects.requireNonNull(etOnHH2.getText()).toString();
                String onMinVal = Objects.requireNonNull(etOnMM2.getText()).toString();


                if (BOneCore.isStringNotEmpty(offHourVal) && BOneCore.isStringNotEmpty(offMinVal)) {
                    if (offHourVal.equals(NA)) {
                        try {
                            offHour = NA;
                            mReqObj.put(SWITCH2_DAILY_CONTROL_OFF_TIME, "");
                            mReqObj.put(SWITCH2_DAILY_CONTROL_OFF_TIME + "_local", offHour + ":" + NA);

                        } catch (Exception e) {
                            offHour = NA;
                            e.printStackTrace();
                        }

                    } else {


                        String utcTime = convertStrToUTC(offHourVal, offMinVal);

                        if (BOneCore.isStringNotEmpty(utcTime)) {
                            try {
                                offHour = offHourVal;
                                offMin = offMinVal;

                                mReqObj.put(SWITCH2_DAILY_CONTROL_OFF_TIME, utcTime);
                                mReqObj.put(SWITCH2_DAILY_CONTROL_OFF_TIME + "_local", offHourVal + ":" + offMin);

                            } catch (Exception e) {
                                offHour = "";
                                e.printStackTrace();
                            }
                        }
                    }
                }


                if (BOneCore.isStringNotEmpty(onHourVal) && BOneCore.isStringNotEmpty(onMinVal)) {
                    if (onHourVal.equals(NA)) {
                        try {
                            onHour = NA;
                            mReqObj.put(SWITCH2_DAILY_CONTROL_ON_TIME, "");
                            mReqObj.put(SWITCH2_DAILY_CONTROL_ON_TIME + "_local", onHour + ":" + NA);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {

                        String utcTime = convertStrToUTC(onHourVal, onMinVal);

                        if (BOneCore.isStringNotEmpty(utcTime)) {

                            try {
                                onHour = onHourVal;
                                onMin = onMinVal;

                                mReqObj.put(SWITCH2_DAILY_CONTROL_ON_TIME, utcTime);
                                mReqObj.put(SWITCH2_DAILY_CONTROL_ON_TIME + "_local", onHourVal + ":" + onMin);

                            } catch (Exception e) {
                                onHour = "";
                                e.printStackTrace();
                            }
                        }
                    }
                }


                if (offHour.equalsIgnoreCase(NA) && onHour.equalsIgnoreCase(NA)) {
                    alertDialog.showAlertMessage(getString(R.string.on_or_off_time_req, timerSB2.getText().toString()));
                    return;
                } else {
                    if (BOneCore.isStringNotEmpty(offHour) && BOneCore.isStringNotEmpty(offMin) &&
                            BOneCore.isStringNotEmpty(onHour) && BOneCore.isStringNotEmpty(onMin)) {

                        boolean updateStatus = calculateDiff(offHour, offMin, onHour, onMin);

                        if (!updateStatus) {
                            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.min_ten_req, timerSB2.getText().toString()));
                            return;
                        }
                    }
                }
            }


            // Row three goes through the same read, convert and check steps, using its own keys
            // and fields.
            if (timerSB3.isChecked()) {

                String offHour = "";
                String offMin = "";
                String onHour = "";
                String onMin = "";

                String offHourVal = Objects.requireNonNull(etOffHH3.getText()).toString();
                String offMinVal = Objects.requireNonNull(etOffMM3.getText()).toString();
                String onHourVal = Objects.requireNonNull(etOnHH3.getText()).toString();
                String onMinVal = Objects.requireNonNull(etOnMM3.getText()).toString();

                if (BOneCore.isStringNotEmpty(offHourVal) && BOneCore.isStringNotEmpty(offMinVal)) {
                    if (offHourVal.equals(NA)) {
                        try {
                            offHour = NA;
                            mReqObj.put(SWITCH3_DAILY_CONTROL_OFF_TIME, "");
                            mReqObj.put(SWITCH3_DAILY_CONTROL_OFF_TIME + "_local", offHour + ":" + NA);

                        } catch (Exception e) {
                            offHour = NA;
                            e.printStackTrace();
                        }


                    } else {


                        String utcTime = convertStrToUTC(offHourVal, offMinVal);

                        if (BOneCore.isStringNotEmpty(utcTime)) {
                            try {
                                offHour = offHourVal;
                                offMin = offMinVal;

                                mReqObj.put(SWITCH3_DAILY_CONTROL_OFF_TIME, utcTime);
                                mReqObj.put(SWITCH3_DAILY_CONTROL_OFF_TIME + "_local", offHourVal + ":" + offMin);

                            } catch (Exception e) {
                                offHour = "";
                                e.printStackTrace();
                            }
                        }
                    }
                }


                if (BOneCore.isStringNotEmpty(onHourVal) && BOneCore.isStringNotEmpty(onMinVal)) {
                    if (onHourVal.equals(NA)) {
                        try {
                            onHour = NA;
                            mReqObj.put(SWITCH3_DAILY_CONTROL_ON_TIME, "");
                            mReqObj.put(SWITCH3_DAILY_CONTROL_ON_TIME + "_local", onHour + ":" + NA);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {


                        String utcTime = convertStrToUTC(onHourVal, onMinVal);

                        if (BOneCore.isStringNotEmpty(utcTime)) {

                            try {
                                onHour = onHourVal;
                                onMin = onMinVal;

                                mReqObj.put(SWITCH3_DAILY_CONTROL_ON_TIME, utcTime);
                                mReqObj.put(SWITCH3_DAILY_CONTROL_ON_TIME + "_local", onHourVal + ":" + onMin);


                            } catch (Exception e) {
                                onHour = "";
                                e.printStackTrace();
                            }
                        }
                    }
                }


                if (offHour.equalsIgnoreCase(NA) && onHour.equalsIgnoreCase(NA)) {
                    alertDialog.showAlertMessage(getString(R.string.on_or_off_time_req, timerSB3.getText().toString()));
                    return;
                } else {

                    if (BOneCore.isStringNotEmpty(offHour) && BOneCore.isStringNotEmpty(offMin) &&
                            BOneCore.isStringNotEmpty(onHour) && BOneCore.isStringNotEmpty(onMin)) {

                        boolean updateStatus = calculateDiff(offHour, offMin, onHour, onMin);
                        if (!updateStatus) {
                            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.min_ten_req, timerSB3.getText().toString()));
                            return;
                        }
                    }
                }
            }

            Loggers.error(TAG + " mReqObj:-:" + mReqObj);

            // Sends only when a target device exists and at least one key was put. Otherwise the
            // method ends quietly, with no message shown.
            if (BOneCore.isStringNotEmpty(devBoneId) && mReqObj != null && mReqObj.length() > 0) {
                progressDialog.showProgressDialog(20000);
                // The activity is passed twice, once as context and once as listener, so the
                // result comes back to onSendEventSuccess.
                new SendWattWatcherEventAsyncTask(HemsAutoOnOfActivity.this, HemsAutoOnOfActivity.this, mReqObj, devBoneId).execute();
            }
        } else {
            alertDialog.showAlertMessage(getString(R.string.netWork_notification), getString(R.string.no_internet_alert));
        }
    }

    /**
     * Compares both times as minutes since midnight and returns true when they are at least ten
     * minutes apart. The gap does not wrap around midnight: 23:55 and 00:02 give 1435 and 2, a gap
     * of 1433. A parse failure leaves the gap at 0, which returns false.
     */
    private boolean calculateDiff(String offHHStr, String offMMStr, String onHHStr, String onMMStr) {
        int diffTime = 0;
        boolean status = false;
        try {
            int offHHInt = Integer.parseInt(offHHStr);
            int offMMInt = Integer.parseInt(offMMStr);

            int onHHInt = Integer.parseInt(onHHStr);
            int onMMInt = Integer.parseInt(onMMStr);


            int onTotalMin = onHHInt * 60 + onMMInt;
            int offTotalMin = offHHInt * 60 + offMMInt;

            diffTime = Math.abs(offTotalMin - onTotalMin);

            Loggers.error(TAG + " diff time:-:" + diffTime);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (diffTime >= 10) {
            status = true;
        }
        return status;
    }//end of calculate the difference


    /**
     * Uses today's date in the device's default zone with the given hour and minute, so the UTC
     * result follows that zone's offset on the current date. For example, "08","30" at UTC+02:00
     * gives "06:30".
     */
    private String convertStrToUTC(String hh, String mm) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hh));
        calendar.set(Calendar.MINUTE, Integer.parseInt(mm));
        calendar.set(Calendar.SECOND, 0);

        return localToGMT(calendar.getTime());
    }


    @Override
    public void onSendEventSuccess(String response, int requestCode) {
        Loggers.error(TAG + " response:-:" + response);
        progressDialog.cancelProgressDialog();
        if (response.equalsIgnoreCase("1")) {
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.updated_successfully));
            // The OK listener is replaced with one that does nothing extra, so acknowledging the
            // message keeps the user on this screen.
            alertDialog.setOkButtonListener(getString(R.string.ok), view -> {

            });
            if (devBoneId != null && mReqObj != null) {

                // The UTC keys are removed before the request is written, so the local table gets
                // only the flags and the "_local" times that updateUI reads.
                removeServerKeys();

                String tableName = DBTableNames.getTableName("78ef41eb-dea8-4210-b6b0-dd2e81a42831");
                bOneDBHelper.insertDeviceStatus(tableName, devBoneId, mReqObj);
            }
        }
    }

    // the UTC times are only sent to the server; the local copies are kept in the DB
    private void removeServerKeys() {
        // Only the six plain time keys are removed. The status flags and the "_local" keys stay in
        // the request for the database write.
        if (mReqObj != null && mReqObj.length() > 0) {
            if (mReqObj.has(SWITCH1_DAILY_CONTROL_ON_TIME)) {
                mReqObj.remove(SWITCH1_DAILY_CONTROL_ON_TIME);
            }
            if (mReqObj.has(SWITCH1_DAILY_CONTROL_OFF_TIME)) {
                mReqObj.remove(SWITCH1_DAILY_CONTROL_OFF_TIME);
            }
            if (mReqObj.has(SWITCH2_DAILY_CONTROL_ON_TIME)) {
                mReqObj.remove(SWITCH2_DAILY_CONTROL_ON_TIME);
            }
            if (mReqObj.has(SWITCH2_DAILY_CONTROL_OFF_TIME)) {
                mReqObj.remove(SWITCH2_DAILY_CONTROL_OFF_TIME);
            }
            if (mReqObj.has(SWITCH3_DAILY_CONTROL_ON_TIME)) {
                mReqObj.remove(SWITCH3_DAILY_CONTROL_ON_TIME);
            }
            if (mReqObj.has(SWITCH3_DAILY_CONTROL_OFF_TIME)) {
                mReqObj.remove(SWITCH3_DAILY_CONTROL_OFF_TIME);
            }

        }
    }

}
