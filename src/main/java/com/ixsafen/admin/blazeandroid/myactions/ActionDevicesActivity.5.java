package com.ixsafen.admin.blazeandroid.myactions;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

public class ActionDevicesActivity extends FontActivity implements BOneTCPClient.ConnectionListener, CompoundButton.OnCheckedChangeListener {
    Typeface font;

    @BindView(R.id.txtMainTitle)
    TextView txtMainTitle;
    @BindView(R.id.textView15)
    TextView textView15;
    @BindView(R.id.tvHeadSelectdevice)
    TextView tvHeadSelectdevice;
    @BindView(R.id.tvHeadDeviceOptions)
    TextView tvHeadDeviceOptions;
    @BindView(R.id.btnAddAnother)
    Button btnAddAnother;
    @BindView(R.id.btnNext)
    Button btnNext;

    //Device
    @BindView(R.id.tvinitFanAuto)
    TextView tvinitFanAuto;
    @BindView(R.id.tvinitFanOn)
    TextView tvinitFanOn;
    @BindView(R.id.textview18)
    TextView textview18;
    @BindView(R.id.tvDeviceinitStatus)
    TextView tvDeviceinitStatus;
    @BindView(R.id.tvEditTime)
    TextView tvEditTime;
    @BindView(R.id.cbNotApp)
    CheckBox cbNotApp;
    @BindView(R.id.tvDeviceendStatus)
    TextView tvDeviceendStatus;
    @BindView(R.id.tvDeviceendStatusHead)
    TextView tvDeviceendStatusHead;
    //Dimmer
    @BindView(R.id.textview35)
    TextView textview35;
    @BindView(R.id.tvDimmerinitStatus)
    TextView tvDimmerinitStatus;
    @BindView(R.id.sbinitHeadDimminglevel)
    TextView sbinitHeadDimminglevel;
    @BindView(R.id.tvDimmingEditTime)
    TextView tvDimmingEditTime;
    @BindView(R.id.cbDimmingNotApp)
    CheckBox cbDimmingNotApp;
    @BindView(R.id.tvDimmingendStatus)
    TextView tvDimmingendStatus;
    @BindView(R.id.tvDimmingendStatusHead)
    TextView tvDimmingendStatusHead;
    @BindView(R.id.sbEndHeadDimminglevel)
    TextView sbEndHeadDimminglevel;
    //Switch
    @BindView(R.id.textview28)
    TextView textview28;
    @BindView(R.id.tvSwitch1initStatus)
    TextView tvSwitch1initStatus;
    @BindView(R.id.tvSwitchEditTime)
    TextView tvSwitchEditTime;
    @BindView(R.id.cbSwitchNotApp)
    CheckBox cbSwitchNotApp;
    @BindView(R.id.tvSwitch1endStatus)
    TextView tvSwitch1endStatus;
    @BindView(R.id.tvSwitchendStatusHead)
    TextView tvSwitchendStatusHead;
    //Remote
    @BindView(R.id.spInitKey)
    TextView spInitKey;
    @BindView(R.id.tvRemoteEditTime)
    TextView tvRemoteEditTime;
    @BindView(R.id.cbRemoteNotApp)
    CheckBox cbRemoteNotApp;
    @BindView(R.id.spEndKey)
    TextView spEndKey;
    @BindView(R.id.tvDeviceOptions)
    TextView tvDeviceOptions;
    //Light
    @BindView(R.id.textview40)
    TextView textview40;
    @BindView(R.id.tvLightinitStatus)
    TextView tvLightinitStatus;
    @BindView(R.id.tvinitHeadLightColor)
    TextView tvinitHeadLightColor;
    @BindView(R.id.sbinitHeadLightlevel)
    TextView sbinitHeadLightlevel;
    @BindView(R.id.tvLightEditTime)
    TextView tvLightEditTime;
    @BindView(R.id.cbLightNotApp)
    CheckBox cbLightNotApp;
    @BindView(R.id.tvLightendStatus)
    TextView tvLightendStatus;
    @BindView(R.id.tvendHeadLightColor)
    TextView tvendHeadLightColor;
    @BindView(R.id.tvLightendStatusHead)
    TextView tvLightendStatusHead;
    @BindView(R.id.scLightendStatus)
    SwitchCompat scLightendStatus;
    @BindView(R.id.sbEndHeadLightlevel)
    TextView sbEndHeadLightlevel;
    //thermostat
    @BindView(R.id.tvThermoEditTime)
    TextView tvThermoEditTime;
    @BindView(R.id.tv_microbot)
    TextView tv_microbot;

    private MessageAlertDialog alertDialog;
    private ActionDevicesActivity context;
    /**
     * The color value and color array are sent to the color picker when editing.
     */
    private int argb;
    private float[] colors;
    /**
     * Fan mode code for the initial state. It stays null until a fan option is tapped.
     */
    private String selectedinitFan;

    // Fan mode codes used by the ZigBee device type
    private String fanAutoZigBee = "05";
    private String fanOnZigBee = "04";

    /**
     * This must run after the views are bound and font is assigned. Every listed view is
     * dereferenced.
     */
    private void setFont() {
        txtMainTitle.setTypeface(font);
        textView15.setTypeface(font);
        tvHeadSelectdevice.setTypeface(font);
        tvDeviceOptions.setTypeface(font);
        tvHeadDeviceOptions.setTypeface(font);
        btnAddAnother.setTypeface(font);
        btnNext.setTypeface(font);

        textview18.setTypeface(font);
        tvDeviceinitStatus.setTypeface(font);
        tvEditTime.setTypeface(font);
        cbNotApp.setTypeface(font);
        tvDeviceendStatus.setTypeface(font);
        tvDeviceendStatusHead.setTypeface(font);

        textview35.setTypeface(font);
        tvDimmerinitStatus.setTypeface(font);
        sbinitHeadDimminglevel.setTypeface(font);
        tvDimmingEditTime.setTypeface(font);
        cbDimmingNotApp.setTypeface(font);
        tvDimmingendStatus.setTypeface(font);
        tvDimmingendStatusHead.setTypeface(font);
        sbEndHeadDimminglevel.setTypeface(font);

        textview28.setTypeface(font);
        tvSwitch1initStatus.setTypeface(font);
        tvSwitchEditTime.setTypeface(font);
        cbSwitchNotApp.setTypeface(font);
        tvSwitch1endStatus.setTypeface(font);
        tvSwitchendStatusHead.setTypeface(font);

        spInitKey.setTypeface(font);
        tvRemoteEditTime.setTypeface(font);
        cbRemoteNotApp.setTypeface(font);
        spEndKey.setTypeface(font);

        textview40.setTypeface(font);
        tvLightinitStatus.setTypeface(font);
        tvinitHeadLightColor.setTypeface(font);
        sbinitHeadLightlevel.setTypeface(font);
        tvLightEditTime.setTypeface(font);
        cbLightNotApp.setTypeface(font);
        tvLightendStatus.setTypeface(font);
        tvendHeadLightColor.setTypeface(font);
        tvLightendStatusHead.setTypeface(font);
        scLightendStatus.setTypeface(font);
        sbEndHeadLightlevel.setTypeface(font);
    }

    /**
     * The highlight color for the chosen option and the idle color for the other option, in the
     * "#RRGGBB" form that Color.parseColor accepts.
     */
    private String selectedColor = "#1BBED4";
    private String normalColor = "#9b9fab";

    @OnClick(R.id.tv_microbot)
    public void tv_microbotTimeClick() {
        selectTime(tv_microbot);
    }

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

    @OnClick(R.id.spEndKey)
    public void spEndKeyClick() {
        navigateToRemote("end");
    }

    @OnClick(R.id.spInitKey)
    public void spInitKeyClick() {
        navigateToRemote("init");
    }

    @OnClick(R.id.tvRemoteEditTime)
    public void tvRemoteEditTimeClick() {
        selectTime(tvRemoteEditTime);
    }

    @OnClick(R.id.ivinitSelectColor)
    public void ivinitSelectColorClick() {
        // This device type cannot pick a color, so an alert is shown instead of opening the
        // picker.
        if (!outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
            Intent intent = new Intent(context, ActionLightSelectColor.class);
            intent.putExtra("type", outputdevice.getDeviceType());
            // When editing, the current color and color array are passed so the picker can start
            // from them. A null fromWhere means this is not an edit.
            if (fromWhere != null && fromWhere.equalsIgnoreCase("edit")) {
                intent.putExtra("color", argb);
                intent.putExtra("array", colors);
            }
            // Request code 54321 marks a result for the initial color. 12345 marks a result for
            // the end color.
            startActivityForResult(intent, 54321);
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), "This Light doesn't support this feature");
        }
    }

    @OnClick(R.id.ivendSelectColor)
    public void ivendSelectColorClick() {
        if (!outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
            Intent intent = new Intent(context, ActionLightSelectColor.class);
            intent.putExtra("type", outputdevice.getDeviceType());
            if (fromWhere != null && fromWhere.equalsIgnoreCase("edit")) {
                intent.putExtra("color", argb);
                intent.putExtra("array", colors);
            }
            // Must differ from the initial-color request code so the two results can be told
            // apart.
            startActivityForResult(intent, 12345);
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), "This Light doesn't support this feature");
        }
    }

    @OnClick(R.id.tvLightEditTime)
    public void tvLightEditTimeClick() {
        selectTime(tvLightEditTime);
    }

    @OnClick(R.id.tvThermoEditTime)
    public void tvThermoEditTimeClick() {
        selectTime(tvThermoEditTime);
    }

    /**
     * Fan options store a two-character mode code: "00" for auto and "01" for on. For the device
     * type matched below, the fan code fields are used instead ("05" and "04").
     */
    @OnClick(R.id.tvinitFanAuto)
    public void tvinitFanAutoClick() {
        selectedinitFan = "00";
        // outputdevice and its device type must be set before any fan, color or microbot choice is
        // clicked. They are dereferenced here without a null check.
        if (outputdevice.getDeviceType().equalsIgnoreCase("e77961fa-0dbc-477f-835a-182bfa379520")) {
            selectedinitFan = fanAutoZigBee;
        }
        tvinitFanAuto.setTextColor(Color.parseColor(selectedColor));
        tvinitFanOn.setTextColor(Color.parseColor(normalColor));
    }

    /**
     * The currently selected start and end microbot switches. Both are null until the user taps
     * one.
     */
    SwitchCompat initMicro, endMicro;

    @BindView(R.id.init_press)
    SwitchCompat init_press;
    @BindView(R.id.init_pull)
    SwitchCompat init_pull;
    @BindView(R.id.init_push)
    SwitchCompat init_push;
    @BindView(R.id.init_press_time)
    AppCompatSpinner initPressTime;
    @BindView(R.id.end_press_time)
    AppCompatSpinner endPressTime;

    /**
     * Makes the three start switches act as a single choice. A SwitchCompat toggles itself when
     * clicked, so the code sets the checked state explicitly afterwards.
     */
    @OnClick({R.id.init_press, R.id.init_pull, R.id.init_push})
    public void onInitState(View view) {
        // initMicro stays null until the first pick. After that it holds the switch that is
        // currently on.
        if (initMicro != null) {
            // Tapping the switch that is already on would toggle it off. Checking it again means
            // one option always stays selected.
            if (initMicro.getId() == view.getId()) {
                initMicro.setChecked(true);
                return;
            } else {
                initMicro.setChecked(false);
            }
        }
        // Only the press option shows its duration spinner. Pull and push hide it.
        switch (view.getId()) {
            case R.id.init_press:
                initMicro = init_press;
                initPressTime.setVisibility(View.VISIBLE);
                break;
            case R.id.init_pull:
                initMicro = init_pull;
                initPressTime.setVisibility(View.GONE);
                break;
            case R.id.init_push:
                initMicro = init_push;
                initPressTime.setVisibility(View.GONE);
                break;
        }
        if (initMicro != null) {
            initMicro.setChecked(true);
        }

    }

    /**
     * The text label forwards its click to its spinner, which opens the spinner's dropdown.
     */
    @OnClick({R.id.init_press_time_txt, R.id.end_press_time_txt})
    public void onSetPressTimeCLick(View view) {
        if (view.getId() == R.id.init_press_time_txt) {
            initPressTime.performClick();
        } else if (view.getId() == R.id.end_press_time_txt) {
            endPressTime.performClick();
        }
    }

    /**
     * The spinner position is shown as seconds, so position 3 gives "Press Time:3 Sec".
     */
    @OnItemSelected({R.id.init_press_time, R.id.end_press_time})
    public void onItemSel(AdapterView<?> adapterView, int position) {
        // Position 0 is ignored, so the label keeps its previous text.
        if (position == 0) return;
        if (adapterView.getId() == R.id.init_press_time) {
            init_press_time_txt.setText("Press Time:" + position + " Sec");
        } else {
            end_press_time_txt.setText("Press Time:" + position + " Sec");
        }
    }

    /**
     * Same single-choice rule as onInitState, applied to the end-state switches.
     */
    @OnClick({R.id.end_press, R.id.end_pull, R.id.end_push})
    public void onEndState(View view) {
        if (endMicro != null) {
            if (endMicro.getId() == view.getId()) {
                endMicro.setChecked(true);
                return;
            } else {
                endMicro.setChecked(false);
            }
        }
        // The cast holds only because this handler is bound just to the three end switch ids.
        endMicro = (SwitchCompat) view;

        endMicro.setChecked(true);
        if (endMicro.getId() == R.id.end_press) {
            endPressTime.setVisibility(View.VISIBLE);
        } else {
            endPressTime.setVisibility(View.GONE);
        }
    }

    /**
     * Same as the auto option: the chosen option is highlighted and the other one is dimmed.
     */
    @OnClick(R.id.tvinitFanOn)
    public void tvinitFanOnClick() {
        selectedinitFan = "01";
        if (outputdevice.getDeviceType().equalsIgnoreCase("e77961fa-0dbc-477f-835a-182bfa379520")) {
            selectedinitFan = fanOnZigBee;
        }
        tvinitFanOn.setTextColor(Color.parseColor(selectedColor));
        tvinitFanAuto.setTextColor(Color.parseColor(normalColor));
    }

    @OnClick(R.id.tvendFanAuto)
    public void tvendFanAutoClick() {
        selectedendFan = "00";
        if (outputdevice.getDeviceType().equalsIgnoreCase("e77961fa-0dbc-477f-835a-182bfa379520")) {
            selectedendFan = fanAutoZigBee;
        }
        tvendFanAuto.setTextColor(Color.parseColor(selectedColor));
        tvendFanOn.setTextColor(Color.parseColor(normalColor));
    }

    @OnClick(R.id.tvendFanOn)
    public void tvendFanOnClick() {
        selectedendFan = "01";
        if (outputdevice.getDeviceType().equalsIgnoreCase("e77961fa-0dbc-477f-835a-182bfa379520")) {
            selectedendFan = fanOnZigBee;
        }
        tvendFanOn.setTextColor(Color.parseColor(selectedColor));
        tvendFanAuto.setTextColor(Color.parseColor(normalColor));
    }

    /**
     * Compared with "edit", ignoring case. Any other value, or null, opens the color picker with
     * no preset color.
     */
    private String fromWhere = null;

    ConnectedDeviceModel outputdevice;
}
