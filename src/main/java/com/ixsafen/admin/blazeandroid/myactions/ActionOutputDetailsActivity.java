package com.ixsafen.admin.blazeandroid.myactions;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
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
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;

import java.util.Locale;

/**
 * New rule builder: the settings of one output device (state before the delay, the delay, state
 * after it), returned to ActionOutputDevicesActivity as "outputDevice" in the shape that
 * ActionDevicesActivity builds for the same kind, so that Command frames it alike. Only the on/off
 * kinds (command type "01": sockets/switches, curtain controllers, sirens) are written; the other
 * panels of the binding stay hidden.
 */
public class ActionOutputDetailsActivity extends FontActivity {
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

    private String outputType;
    private String position;
    private ConnectedDeviceModel outputdevice;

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
        for (int i = 0; i < rlDeviceOptions.getChildCount(); i++) {
            rlDeviceOptions.getChildAt(i).setVisibility(View.GONE);
        }
        if ("01".equalsIgnoreCase(outputType)) {
            rlsocketswitch.setVisibility(View.VISIBLE);
        }
        btnRemoveDevice.setVisibility(View.GONE);
        // The two states are opposite, as on the old builder's screen.
        scDeviceinitStatus.setOnCheckedChangeListener((b, on) -> scDeviceendStatus.setChecked(!on));
        scDeviceendStatus.setOnCheckedChangeListener((b, on) -> scDeviceinitStatus.setChecked(!on));
        cbNotApp.setOnCheckedChangeListener((b, na) -> scDeviceendStatus.setEnabled(!na));
        scDeviceinitStatus.setChecked(true);
    }

    /**
     * Builds the output like ActionDevicesActivity's "01" branch: inverted states for the three
     * device types that report a switched-on control as "0", "NA" for an unused delay.
     */
    @OnClick(R.id.btnDone)
    public void btnDoneClick() {
        if (!"01".equalsIgnoreCase(outputType)) {
            return;
        }
        if (tvEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbNotApp.isChecked()) {
            new MessageAlertDialog(this).showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
            return;
        }
        String type = outputdevice.getDeviceType();
        boolean inverted = type.equalsIgnoreCase("99696901-b87d-4f13-9d22-ee29704ff752") || type.equalsIgnoreCase("9e545ebd-692e-4588-af09-1fe760d5d3f2") || type.equalsIgnoreCase("e2d1eb68-0307-409d-b43e-0db11e92c774");
        String initstatus = scDeviceinitStatus.isChecked() != inverted ? "1" : "0";
        String endstatus = scDeviceendStatus.isChecked() != inverted ? "1" : "0";
        ActionOutputDevice actionDevice = ActionDevicesActivity.onOffOutputDevice(outputdevice, outputType, initstatus, endstatus, cbNotApp, tvEditTime);
        actionDevice.setSerialNumber(position);
        Intent intent = new Intent();
        intent.putExtra("outputDevice", actionDevice);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * RESULT_OK with a null "outputDevice", as ActionInputDetailsActivity removes an input.
     */
    @OnClick(R.id.btnRemoveDevice)
    public void btnRemoveDeviceClick() {
        Intent intent = new Intent();
        intent.putExtra("outputDevice", (ActionOutputDevice) null);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The delay, written as "HH:MM" like the old builder's picker.
     */
    private void selectTime(final TextView selected) {
        new TimePickerDialog(this, (view, hh, mm) -> selected.setText(String.format(Locale.US, "%02d:%02d", hh, mm)), 0, 0, true).show();
    }

    @OnClick(R.id.tvEditTime)
    public void tvEditTimeClick() {
        selectTime(tvEditTime);
    }

    // The panels below belong to kinds not written here yet (see the class comment); they stay
    // hidden, so their handlers only pick the delay.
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
    }

    @OnClick(R.id.spEndKey)
    public void spEndKeyClick() {
    }

    @OnClick(R.id.ivinitSelectColor)
    public void ivinitSelectColorClick() {
    }

    @OnClick(R.id.ivendSelectColor)
    public void ivendSelectColorClick() {
    }

    @OnClick(R.id.tvinitFanAuto)
    public void tvinitFanAutoClick() {
    }

    @OnClick(R.id.tvinitFanOn)
    public void tvinitFanOnClick() {
    }

    @OnClick(R.id.tvendFanAuto)
    public void tvendFanAutoClick() {
    }

    @OnClick(R.id.tvendFanOn)
    public void tvendFanOnClick() {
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
