/*
 * Reads the output kind, the list position and the device from the starting intent, hides every
 * child of the options panel and shows the one panel that fits the kind. The user's choices build
 * up in fields: remote keys and light colours come back through onActivityResult, fan codes come
 * from the fan taps, thermostat modes come from the spinner listeners, and each delay sits as
 * "HH:MM" text in its time label. Done checks the choices for the shown kind, passes them to the
 * matching static builder on ActionDevicesActivity, stamps the position as the serial number and
 * finishes with RESULT_OK. For a kind the Done switch does not list, Done returns and the screen
 * stays open.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.adapters.SpinnerOldCustomAdapter;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;

import org.json.JSONArray;

import java.util.Locale;

/**
 * New rule builder: the settings of one output device (state before the delay, the delay, state
 * after it), returned to ActionOutputDevicesActivity as "outputDevice" in the shape that
 * ActionDevicesActivity builds for the same kind, so that Command frames it alike. Each kind
 * ActionOutputTypesActivity offers shows its panel; the on/off ("01", "0D"), lights ("02"), IR key
 * ("04"), dimmer ("05"), dual-load switch ("06") and thermostat ("09") outputs are written.
 */
public class ActionOutputDetailsActivity extends FontActivity {
    /**
     * Bound by ButterKnife.bind in onCreate, which must run before any of them is touched. Apart
     * from the options panel and the two buttons, each view belongs to the panel of one kind and
     * is read only when that kind is shown.
     */
    @BindView(R.id.rlDeviceOptions) RelativeLayout rlDeviceOptions;
    @BindView(R.id.btnDone) Button btnDone;
    @BindView(R.id.btnRemoveDevice) Button btnRemoveDevice;
    @BindView(R.id.rlsocketswitch) RelativeLayout rlsocketswitch;
    @BindView(R.id.rlLights) RelativeLayout rlLights;
    @BindView(R.id.rlIRKey) RelativeLayout rlIRKey;
    @BindView(R.id.rlCurtainController) RelativeLayout rlCurtainController;
    @BindView(R.id.rlInwallDimmerSwitch) RelativeLayout rlInwallDimmerSwitch;
    @BindView(R.id.rlDualLoadSwitch) RelativeLayout rlDualLoadSwitch;
    @BindView(R.id.rlDoorLocks) RelativeLayout rlDoorLocks;
    @BindView(R.id.rlSirens) RelativeLayout rlSirens;
    @BindView(R.id.rlThermostats) RelativeLayout rlThermostats;
    @BindView(R.id.textview18) TextView textview18;
    @BindView(R.id.tvDeviceinitStatus) TextView tvDeviceinitStatus;
    @BindView(R.id.scDeviceinitStatus) SwitchCompat scDeviceinitStatus;
    @BindView(R.id.tvEditTime) TextView tvEditTime;
    @BindView(R.id.cbNotApp) CheckBox cbNotApp;
    @BindView(R.id.tvDeviceendStatus) TextView tvDeviceendStatus;
    @BindView(R.id.tvDeviceendStatusHead) TextView tvDeviceendStatusHead;
    @BindView(R.id.scDeviceendStatus) SwitchCompat scDeviceendStatus;
    @BindView(R.id.textview35) TextView textview35;
    @BindView(R.id.tvDimmerinitStatus) TextView tvDimmerinitStatus;
    @BindView(R.id.scDimmerinitStatus) SwitchCompat scDimmerinitStatus;
    @BindView(R.id.sbinitHeadDimminglevel) TextView sbinitHeadDimminglevel;
    @BindView(R.id.sbinitDimmingLevel) SeekBar sbinitDimmingLevel;
    @BindView(R.id.tvDimmingEditTime) TextView tvDimmingEditTime;
    @BindView(R.id.cbDimmingNotApp) CheckBox cbDimmingNotApp;
    @BindView(R.id.tvDimmingendStatus) TextView tvDimmingendStatus;
    @BindView(R.id.tvDimmingendStatusHead) TextView tvDimmingendStatusHead;
    @BindView(R.id.scDimmerendStatus) SwitchCompat scDimmerendStatus;
    @BindView(R.id.sbEndHeadDimminglevel) TextView sbEndHeadDimminglevel;
    @BindView(R.id.sbendDimmingLevel) SeekBar sbendDimmingLevel;
    @BindView(R.id.tvSelectSwitch) Spinner tvSelectSwitch;
    @BindView(R.id.textview28) TextView textview28;
    @BindView(R.id.tvSwitch1initStatus) TextView tvSwitch1initStatus;
    @BindView(R.id.scSwitch1initStatus) SwitchCompat scSwitch1initStatus;
    @BindView(R.id.tvSwitchEditTime) TextView tvSwitchEditTime;
    @BindView(R.id.cbSwitchNotApp) CheckBox cbSwitchNotApp;
    @BindView(R.id.tvSwitch1endStatus) TextView tvSwitch1endStatus;
    @BindView(R.id.tvSwitchendStatusHead) TextView tvSwitchendStatusHead;
    @BindView(R.id.scSwitch1endStatus) SwitchCompat scSwitch1endStatus;
    @BindView(R.id.spInitKey) TextView spInitKey;
    @BindView(R.id.tvRemoteEditTime) TextView tvRemoteEditTime;
    @BindView(R.id.cbRemoteNotApp) CheckBox cbRemoteNotApp;
    @BindView(R.id.spEndKey) TextView spEndKey;
    @BindView(R.id.textview40) TextView textview40;
    @BindView(R.id.tvLightinitStatus) TextView tvLightinitStatus;
    @BindView(R.id.scLightinitStatus) SwitchCompat scLightinitStatus;
    @BindView(R.id.tvinitHeadLightColor) TextView tvinitHeadLightColor;
    @BindView(R.id.ivinitSelectColor) ImageView ivinitSelectColor;
    @BindView(R.id.sbinitHeadLightlevel) TextView sbinitHeadLightlevel;
    @BindView(R.id.sbinitLightLevel) SeekBar sbinitLightLevel;
    @BindView(R.id.tvLightEditTime) TextView tvLightEditTime;
    @BindView(R.id.cbLightNotApp) CheckBox cbLightNotApp;
    @BindView(R.id.tvLightendStatus) TextView tvLightendStatus;
    @BindView(R.id.tvendHeadLightColor) TextView tvendHeadLightColor;
    @BindView(R.id.ivendSelectColor) ImageView ivendSelectColor;
    @BindView(R.id.tvLightendStatusHead) TextView tvLightendStatusHead;
    @BindView(R.id.scLightendStatus) SwitchCompat scLightendStatus;
    @BindView(R.id.sbEndHeadLightlevel) TextView sbEndHeadLightlevel;
    @BindView(R.id.sbendLightLevel) SeekBar sbendLightLevel;
    @BindView(R.id.tvinitSelectMode) Spinner tvinitSelectMode;
    @BindView(R.id.llinitThermParams) LinearLayout llinitThermParams;
    @BindView(R.id.layoutFanModeInit) LinearLayout layoutFanModeInit;
    @BindView(R.id.layoutFanModeEnd) LinearLayout layoutFanModeEnd;
    @BindView(R.id.etinittemp) EditText etinittemp;
    @BindView(R.id.tvinitFanAuto) TextView tvinitFanAuto;
    @BindView(R.id.tvinitFanOn) TextView tvinitFanOn;
    @BindView(R.id.tvThermoEditTime) TextView tvThermoEditTime;
    @BindView(R.id.cbThermoNotApp) CheckBox cbThermoNotApp;
    @BindView(R.id.tvendSelectMode) Spinner tvendSelectMode;
    @BindView(R.id.llendThermParams) LinearLayout llendThermParams;
    @BindView(R.id.etendtemp) EditText etendtemp;
    @BindView(R.id.tvendFanAuto) TextView tvendFanAuto;
    @BindView(R.id.tvendFanOn) TextView tvendFanOn;

    /**
     * Request codes for startActivityForResult. onActivityResult uses them to tell which picker
     * answered, so each must stay distinct.
     */
    private static final int INIT_KEY = 1, END_KEY = 2, INIT_COLOR = 3, END_COLOR = 4;
    /**
     * Text colours of the chosen fan option and the other one, parsed by Color.parseColor each
     * time fan runs.
     */
    private static final String SELECTED_COLOR = "#1BBED4", NORMAL_COLOR = "#9b9fab";
    /**
     * Device type compared case-insensitively to pick the Beevo thermostat's fixed heat mode, its
     * fan code "00" and its 4-28 range.
     */
    private static final String BEEVO = "af9a26be-7e7a-4053-af74-6af57f611fe6";

    /**
     * Kind code from the intent. onCreate overwrites it with "05" for the ZigBee dimmer, so both
     * the panel and Done's builder follow the dimmer path.
     */
    private String outputType;
    /**
     * Passed through untouched and set as the output's serial number on Done; nothing else here
     * reads it.
     */
    private String position;
    /**
     * Required extra: onCreate dereferences it for the title and for the type checks, so a missing
     * "connectedDeviceModel" fails at once.
     */
    private ConnectedDeviceModel outputdevice;
    /**
     * All are null until picked. Keys and AC data come from the remote screen. A mode stays null
     * while its spinner sits on the prompt, and Done reports that. The fan codes are first set by
     * thermostatModes and later by the fan taps.
     */
    private String initKey, endKey, initacData, endacData, selectedinitFan, selectedendFan, selectedinitMode, selectedendMode;
    /**
     * Colour values returned by ActionLightSelectColor under "color". They stay null until chosen,
     * and Done then sends {0, 0} for them.
     */
    private float[] initcolors, endcolors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_output_details);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitle.setTypeface(BOneCore.getAppDefaultFont(getApplicationContext()), Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        outputType = getIntent().getStringExtra("outputType");
        position = getIntent().getStringExtra("position");
        outputdevice = (ConnectedDeviceModel) getIntent().getSerializableExtra("connectedDeviceModel");
        txtTitle.setText(outputdevice.getDeviceName());
        // Every child is hidden first so that only one panel shows; a kind with no case in the
        // switch below leaves the panel empty.
        for (int i = 0; i < rlDeviceOptions.getChildCount(); i++) {
            rlDeviceOptions.getChildAt(i).setVisibility(View.GONE);
        }
        // This ZigBee dimmer is set as a dimmer wherever it is offered, as in ActionDevicesActivity.
        boolean zigBeeDimmer = outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0");
        if (zigBeeDimmer) {
            outputType = "05";
        }
        // The panel of each kind, as ActionDevicesActivity.showCategory picks it.
        switch (outputType) {
            case "01":
            case "0D":
                rlsocketswitch.setVisibility(View.VISIBLE);
                break;
            case "02":
                rlLights.setVisibility(View.VISIBLE);
                break;
            case "04":
                rlIRKey.setVisibility(View.VISIBLE);
                break;
            case "05":
                rlInwallDimmerSwitch.setVisibility(View.VISIBLE);
                // A 0-99 range starting at 50 (0-244 from 120 for the ZigBee dimmer), as
                // ActionDevicesActivity sets it.
                sbinitDimmingLevel.setMax(zigBeeDimmer ? 244 : 99);
                sbendDimmingLevel.setMax(zigBeeDimmer ? 244 : 99);
                // Example: for the ZigBee dimmer both bars span 0-244 and start at 120; for any
                // other "05" device they span 0-99 and start at 50.
                sbinitDimmingLevel.setProgress(zigBeeDimmer ? 120 : 50);
                sbendDimmingLevel.setProgress(zigBeeDimmer ? 120 : 50);
                break;
            case "06":
                rlDualLoadSwitch.setVisibility(View.VISIBLE);
                // Spinner positions 0 and 1 become switch numbers "1" and "2" on Done.
                tvSelectSwitch.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_old_item, R.id.text1, new String[]{"Switch1", "Switch2"}));
                break;
            case "09":
                rlThermostats.setVisibility(View.VISIBLE);
                thermostatModes();
                break;
        }
        // Hidden on every path, so its click handler cannot be reached while this screen is shown.
        btnRemoveDevice.setVisibility(View.GONE);
        // The two states are opposite, as on the old builder's screen.
        scDeviceinitStatus.setOnCheckedChangeListener((b, on) -> scDeviceendStatus.setChecked(!on));
        scDeviceendStatus.setOnCheckedChangeListener((b, on) -> scDeviceinitStatus.setChecked(!on));
        // With the delay marked not applicable there is no after-state, so the end switch is
        // locked.
        cbNotApp.setOnCheckedChangeListener((b, na) -> scDeviceendStatus.setEnabled(!na));
        // Set after the listeners are attached so that, if the switch was unchecked, the change
        // also turns the end switch off.
        scDeviceinitStatus.setChecked(true);
    }

    /**
     * Builds the output like ActionDevicesActivity's branch for the kind: for "01" inverted states
     * for the three device types that report a switched-on control as "0"; "NA" for an unused
     * delay.
     */
    @OnClick(R.id.btnDone)
    public void btnDoneClick() {
        // Every listed kind assigns it and the default case returns, so it is always set by the
        // time it is used after the switch.
        ActionOutputDevice actionDevice;
        switch (outputType) {
            case "01":
            case "0D": {
                if (!timePicked(tvEditTime, cbNotApp)) {
                    return;
                }
                String type = outputdevice.getDeviceType();
                // Only kind "01" is inverted; "0D" devices of these types send their switch states
                // as they are.
                boolean inverted = "01".equals(outputType) && (type.equalsIgnoreCase("99696901-b87d-4f13-9d22-ee29704ff752") || type.equalsIgnoreCase("9e545ebd-692e-4588-af09-1fe760d5d3f2") || type.equalsIgnoreCase("e2d1eb68-0307-409d-b43e-0db11e92c774"));
                // XOR of switch and inversion: checked and not inverted gives "1", checked and
                // inverted gives "0", and unchecked and inverted gives "1".
                String initstatus = scDeviceinitStatus.isChecked() != inverted ? "1" : "0";
                String endstatus = scDeviceendStatus.isChecked() != inverted ? "1" : "0";
                // Besides the two states, the builder gets the delay label and its not-applicable
                // box.
                actionDevice = ActionDevicesActivity.onOffOutputDevice(outputdevice, outputType, initstatus, endstatus, cbNotApp, tvEditTime);
                break;
            }
            case "04":
                // The start key is checked first, then the delay, then the end key, so the user
                // sees one alert at a time in that order.
                if (initKey == null) {
                    alert(R.string.select_remote_key);
                    return;
                }
                if (!timePicked(tvRemoteEditTime, cbRemoteNotApp)) {
                    return;
                }
                // An end key is needed only when the delay applies; when the delay is marked not
                // applicable, endKey may stay null.
                if (!cbRemoteNotApp.isChecked() && endKey == null) {
                    alert(R.string.select_remote_key_after_setting);
                    return;
                }
                // Along with the key ids, the builder gets the raw key data from the remote screen
                // and both key labels.
                actionDevice = ActionDevicesActivity.remoteOutputDevice(outputdevice, outputType, initKey, endKey, initacData, endacData, cbRemoteNotApp, tvRemoteEditTime, spInitKey, spEndKey);
                break;
            case "02": {
                if (!timePicked(tvLightEditTime, cbLightNotApp)) {
                    return;
                }
                // This type takes its colour from its stored "xy", so it needs no picked colour.
                boolean storedColour = outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a");
                // && binds before ||, so a colour counts as missing in two cases: the start light
                // is on without initcolors, or the end light is on, the delay applies and
                // endcolors is absent. Example: start on with a colour, end on without one, and
                // not-applicable checked passes.
                if (!storedColour && (scLightinitStatus.isChecked() && initcolors == null || scLightendStatus.isChecked() && !cbLightNotApp.isChecked() && endcolors == null)) {
                    alert(R.string.select_color_for_light);
                    return;
                }
                // The device's stored status, looked up in the table for its type by its id, goes
                // to the builder with the colours.
                BOneJson bOneJson = bOneDBHelper.getDeviceStatus(DBTableNames.getTableName(outputdevice.getDeviceType()), outputdevice.getmBOneId());
                // {0, 0} is sent for a colour that was never picked. After the check above, that
                // happens only when that light is off, when the delay is skipped, or when the type
                // uses its stored colour.
                actionDevice = ActionDevicesActivity.lightOutputDevice(outputdevice, outputType, bOneJson, initcolors == null ? new float[]{0f, 0f} : initcolors,
                        endcolors == null ? new float[]{0f, 0f} : endcolors, scLightinitStatus, scLightendStatus, sbinitLightLevel, sbendLightLevel, cbLightNotApp, tvLightEditTime);
                break;
            }
            case "05":
                if (!timePicked(tvDimmingEditTime, cbDimmingNotApp)) {
                    return;
                }
                // The builder reads both dimmer levels straight from the seek bars.
                actionDevice = ActionDevicesActivity.dimmerOutputDevice(outputdevice, outputType, scDimmerinitStatus.isChecked() ? "1" : "0", scDimmerendStatus.isChecked() ? "1" : "0", cbDimmingNotApp, tvDimmingEditTime, sbinitDimmingLevel, sbendDimmingLevel);
                break;
            case "06":
                if (!timePicked(tvSwitchEditTime, cbSwitchNotApp)) {
                    return;
                }
                // The selected switch goes as its 1-based number: position 0 gives "1" and
                // position 1 gives "2".
                actionDevice = ActionDevicesActivity.switchOutputDevice(outputdevice, outputType, scSwitch1initStatus.isChecked() ? "1" : "0", scSwitch1endStatus.isChecked() ? "1" : "0", cbSwitchNotApp, tvSwitchEditTime, String.valueOf(tvSelectSwitch.getSelectedItemPosition() + 1));
                break;
            case "09": {
                boolean isBeevo = outputdevice.getDeviceType().equalsIgnoreCase(BEEVO);
                if (selectedinitMode == null) {
                    alert(R.string.select_thermo_init_key);
                    return;
                }
                // || short-circuits, so the delay is checked only once the start temperature
                // passes; each helper shows its own alert.
                if (!temperatureGiven(selectedinitMode, etinittemp, isBeevo) || !timePicked(tvThermoEditTime, cbThermoNotApp)) {
                    return;
                }
                // An end mode is required only when the delay applies, and so is an end
                // temperature for a mode that needs one.
                if (!cbThermoNotApp.isChecked() && selectedendMode == null) {
                    alert(R.string.select_thermo_end_key);
                    return;
                }
                if (!cbThermoNotApp.isChecked() && !temperatureGiven(selectedendMode, etendtemp, isBeevo)) {
                    return;
                }
                // ActionDevicesActivity.thermostatTemp converts the start temperature from the
                // mode, the Beevo flag, the unit preference and the field.
                String initTempSent = ActionDevicesActivity.thermostatTemp(selectedinitMode, isBeevo, sharedPreferences, etinittemp);
                // Without a delay the end temperature is sent as "00".
                String endtemp = cbThermoNotApp.isChecked() ? "00" : ActionDevicesActivity.thermostatTemp(selectedendMode, isBeevo, sharedPreferences, etendtemp);
                actionDevice = ActionDevicesActivity.thermostatOutputDevice(outputdevice, outputType, selectedinitMode, initTempSent, selectedinitFan, cbThermoNotApp, tvThermoEditTime, selectedendMode, endtemp, selectedendFan);
                break;
            }
            default:
                return;
        }
        // After the kind-specific build, the position from the intent becomes the serial number.
        actionDevice.setSerialNumber(position);
        Intent intent = new Intent();
        // "outputDevice" is the extra that ActionViewActivity reads for its OUTPUT request.
        intent.putExtra("outputDevice", actionDevice);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /** False, after telling the user, while a delay that applies is not picked yet. */
    private boolean timePicked(TextView time, CheckBox notApplicable) {
        // selectTime replaces the label's text with "HH:MM", so text that still contains the
        // duration string means no delay was picked. A checked not-applicable box accepts that.
        if (time.getText().toString().contains(getResources().getString(R.string.duration)) && !notApplicable.isChecked()) {
            alert(R.string.select_time);
            return false;
        }
        return true;
    }

    /**
     * False, after telling the user, while a mode other than off ("00") and auto ("03") has no
     * temperature or one out of ActionDevicesActivity's ranges: 4-28 for the Beevo thermostat,
     * 18-30 for "C" and 64-86 otherwise.
     */
    private boolean temperatureGiven(String mode, EditText temp, boolean isBeevo) {
        // Off and auto carry no temperature, so their field is ignored even if it holds text.
        if (mode.equalsIgnoreCase("00") || mode.equalsIgnoreCase("03")) {
            return true;
        }
        // An empty field is reported before any parsing.
        if (temp.getText().toString().isEmpty()) {
            alert(R.string.select_temparature);
            return false;
        }
        int degrees = Integer.parseInt(temp.getText().toString());
        // Only a "thermostattemp" preference equal to "C", in any case, means Celsius. An unset
        // preference reads as "" and so counts as Fahrenheit.
        boolean celsius = sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C");
        // Bounds are inclusive, and the Beevo range takes precedence over the unit. Example: Beevo
        // with 30 fails, Celsius with 18 passes, Fahrenheit with 63 fails and Fahrenheit with 86
        // passes.
        if (isBeevo ? degrees < 4 || degrees > 28 : celsius ? degrees < 18 || degrees > 30 : degrees < 64 || degrees > 86) {
            alert(R.string.please_enter_value_within_range);
            return false;
        }
        return true;
    }

    private void alert(int message) {
        // The title is always the app name; the message comes from the given string resource.
        new MessageAlertDialog(this).showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(message));
    }

    /**
     * RESULT_OK with a null "outputDevice", as ActionInputDetailsActivity removes an input.
     */
    @OnClick(R.id.btnRemoveDevice)
    public void btnRemoveDeviceClick() {
        Intent intent = new Intent();
        // The cast selects the Serializable overload of putExtra, so the key is present with a
        // null value. ActionViewActivity's OUTPUT branch returns on a null output without adding a
        // row.
        intent.putExtra("outputDevice", (ActionOutputDevice) null);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The delay, written as "HH:MM" like the old builder's picker.
     */
    private void selectTime(final TextView selected) {
        // The picker opens at 00:00 in 24-hour mode, and Locale.US keeps the digits ASCII. Picking
        // 1 hour 5 minutes writes "01:05"; cancelling leaves the label as it was.
        new TimePickerDialog(this, (view, hh, mm) -> selected.setText(String.format(Locale.US, "%02d:%02d", hh, mm)), 0, 0, true).show();
    }

    /**
     * Each time label opens the picker for itself, so a pick changes only the delay of its own
     * panel.
     */
    @OnClick(R.id.tvEditTime)
    public void tvEditTimeClick() {
        selectTime(tvEditTime);
    }

    @OnClick(R.id.tvDimmingEditTime)
    public void tvDimmingEditTimeClick() {
        selectTime(tvDimmingEditTime);
    }

    @OnClick(R.id.tvSwitchEditTime)
    public void tvSwitchEditTimeClick() {
        selectTime(tvSwitchEditTime);
    }

    @OnClick(R.id.tvRemoteEditTime)
    public void tvRemoteEditTimeClick() {
        selectTime(tvRemoteEditTime);
    }

    @OnClick(R.id.tvLightEditTime)
    public void tvLightEditTimeClick() {
        selectTime(tvLightEditTime);
    }

    @OnClick(R.id.tvThermoEditTime)
    public void tvThermoEditTimeClick() {
        selectTime(tvThermoEditTime);
    }

    @OnClick(R.id.spInitKey)
    public void spInitKeyClick() {
        // INIT_KEY and END_KEY travel as request codes and decide which key field onActivityResult
        // fills.
        pickKey(INIT_KEY);
    }

    @OnClick(R.id.spEndKey)
    public void spEndKeyClick() {
        pickKey(END_KEY);
    }

    /** Opens the device's remote to pick a key, as ActionDevicesActivity does; without paired keys only an alert. */
    private void pickKey(int request) {
        // Any exception while reading or parsing the stored remote data leaves the count at 0.
        // That leads to the no-keys alert instead of opening the remote.
        int keys = 0;
        try {
            // Keys are counted as the length of the JSON array stored for this device under the
            // selected hub.
            keys = new JSONArray(bOneDBHelper.getRemoteData(outputdevice.getmBOneId(), Hub.getSelectedHubId())).length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (keys > 0) {
            startActivityForResult(ActionDevicesActivity.remoteScreen(this, bOneDBHelper, outputdevice), request);
        } else {
            alert(R.string.no_keys_paired_for_remote);
        }
    }

    @OnClick(R.id.ivinitSelectColor)
    public void ivinitSelectColorClick() {
        // The device type goes to the colour screen; INIT_COLOR and END_COLOR route its answer to
        // initcolors or endcolors.
        startActivityForResult(new Intent(this, ActionLightSelectColor.class).putExtra("type", outputdevice.getDeviceType()), INIT_COLOR);
    }

    @OnClick(R.id.ivendSelectColor)
    public void ivendSelectColorClick() {
        startActivityForResult(new Intent(this, ActionLightSelectColor.class).putExtra("type", outputdevice.getDeviceType()), END_COLOR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty answer keeps whatever was picked before.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case INIT_KEY:
                // "keyNumber" is the key id and "keydata" its raw data; the label shows the key's
                // name, looked up from the device id and the key.
                initKey = data.getStringExtra("keyNumber");
                initacData = data.getStringExtra("keydata");
                spInitKey.setText(RulesUtil.Remotes.getNameUsingKey(outputdevice.getmBOneId(), initKey));
                break;
            case END_KEY:
                endKey = data.getStringExtra("keyNumber");
                endacData = data.getStringExtra("keydata");
                spEndKey.setText(RulesUtil.Remotes.getNameUsingKey(outputdevice.getmBOneId(), endKey));
                break;
            case INIT_COLOR:
                // A later pick replaces the earlier one. A result without "color" sets null, which
                // Done treats as no colour.
                initcolors = data.getFloatArrayExtra("color");
                break;
            case END_COLOR:
                endcolors = data.getFloatArrayExtra("color");
                break;
        }
    }

    /**
     * Fan modes as ActionDevicesActivity codes them: "00" auto and "01" on, "05" and "04" for the
     * ZigBee thermostat; the chosen one is highlighted.
     */
    private String fan(boolean on, TextView chosen, TextView other) {
        // Both labels are recoloured before the code is chosen, so every tap updates the
        // highlight.
        chosen.setTextColor(Color.parseColor(SELECTED_COLOR));
        other.setTextColor(Color.parseColor(NORMAL_COLOR));
        // Example: tapping auto on this ZigBee thermostat gives "05"; on any other device it gives
        // "00".
        if (outputdevice.getDeviceType().equalsIgnoreCase("e77961fa-0dbc-477f-835a-182bfa379520")) {
            return on ? "04" : "05";
        }
        return on ? "01" : "00";
    }

    /**
     * The mode spinners as ActionDevicesActivity wires them for "09": position 1 heat "01", 2 cool
     * "02", 3 auto "03" (no temperature), 4 off "00" (fan back to "01", no temperature); the fan
     * starts on "01". The Beevo thermostat is held on heat, without a fan ("00"), at 4-28 °C.
     */
    private void thermostatModes() {
        // Position 0 is a prompt; the listeners below map positions 1-4 to mode codes.
        String[] modes = {getResources().getString(R.string.select_mode), "Heat", "Cool", "Auto", "Off"};
        int hidden = outputdevice.getDeviceType().equalsIgnoreCase("247e38e0-d15a-48ba-9b19-919c86c27f33") ? 3 : 0;
        tvinitSelectMode.setAdapter(new SpinnerOldCustomAdapter(this, R.layout.spinner_old_item, modes, hidden));
        tvendSelectMode.setAdapter(new SpinnerOldCustomAdapter(this, R.layout.spinner_old_item, modes, hidden));
        // The codes fan returns are not kept here; the two fields below are set to "01" directly.
        fan(true, tvinitFanOn, tvinitFanAuto);
        fan(true, tvendFanOn, tvendFanAuto);
        selectedinitFan = "01";
        selectedendFan = "01";
        final boolean isBeevo = outputdevice.getDeviceType().equalsIgnoreCase(BEEVO);
        // The hint follows the same unit preference as temperatureGiven: "C" gives the 18-30 text,
        // and anything else gives the 64-86 text.
        final String hint = sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C") ? "Enter temp (18-30" + getResources().getString(R.string.degree_sign) + "C)"
                : "Enter temp (64-86" + getResources().getString(R.string.degree_sign) + "F)";
        final String beevoHint = "Enter temp (4-28" + getResources().getString(R.string.degree_sign) + "C)";
        tvinitSelectMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The prompt picks nothing, so the mode keeps its last value, or null if none was
                // ever chosen.
                if (i == 0) {
                    return;
                }
                // Example: position 2 gives "02" (cool) and position 4 gives "00" (off).
                selectedinitMode = i == 4 ? "00" : "0" + i;
                // Off hides the whole parameter block, temperature and fan together.
                llinitThermParams.setVisibility(i == 4 ? View.GONE : View.VISIBLE);
                if (i == 4) {
                    // Off resets the fan code to "01".
                    selectedinitFan = "01";
                } else if (i == 3) {
                    // Auto hides only the temperature field; the fan stays selectable.
                    etinittemp.setVisibility(View.GONE);
                } else {
                    etinittemp.setVisibility(View.VISIBLE);
                    etinittemp.setHint(hint);
                    // On the start side the Beevo fan is hidden and fixed at "00" only for heat or
                    // cool; the end listener does the same after every mode.
                    if (isBeevo) {
                        layoutFanModeInit.setVisibility(View.GONE);
                        selectedinitFan = "00";
                        etinittemp.setHint(beevoHint);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        tvendSelectMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    return;
                }
                // Same position-to-code mapping as the start spinner.
                selectedendMode = i == 4 ? "00" : "0" + i;
                llendThermParams.setVisibility(i == 4 ? View.GONE : View.VISIBLE);
                if (i == 4) {
                    selectedendFan = "01";
                } else if (i == 3) {
                    etendtemp.setVisibility(View.GONE);
                } else {
                    etendtemp.setVisibility(View.VISIBLE);
                    etendtemp.setHint(hint);
                }
                // Applied after every end mode, as in ActionDevicesActivity.
                if (isBeevo) {
                    layoutFanModeEnd.setVisibility(View.GONE);
                    selectedendFan = "00";
                    etendtemp.setHint(beevoHint);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The Beevo spinners are locked on heat. Calling setSelection(1) after the listeners are
        // attached lets them set mode "01" and fan "00".
        if (isBeevo) {
            tvinitSelectMode.setEnabled(false);
            tvinitSelectMode.setSelection(1);
            tvendSelectMode.setEnabled(false);
            tvendSelectMode.setSelection(1);
        }
    }

    @OnClick(R.id.tvinitFanAuto)
    public void tvinitFanAutoClick() {
        // Each fan tap stores the code that fan returns for its side.
        selectedinitFan = fan(false, tvinitFanAuto, tvinitFanOn);
    }

    @OnClick(R.id.tvinitFanOn)
    public void tvinitFanOnClick() {
        selectedinitFan = fan(true, tvinitFanOn, tvinitFanAuto);
    }

    @OnClick(R.id.tvendFanAuto)
    public void tvendFanAutoClick() {
        selectedendFan = fan(false, tvendFanAuto, tvendFanOn);
    }

    @OnClick(R.id.tvendFanOn)
    public void tvendFanOnClick() {
        selectedendFan = fan(true, tvendFanOn, tvendFanAuto);
    }

    /**
     * Every menu item, home included, closes the screen without a result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
