package com.ixsafen.admin.blazeandroid.myactions;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

public class ActionDevicesActivity extends FontActivity implements BOneTCPClient.ConnectionListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.rlsocketswitch)
    RelativeLayout rlsocketswitch;

    ActionOutputDevice actionOutputDevice;
    @BindView(R.id.rlDeviceOptions)
    RelativeLayout rlDeviceOptions;

    //SocketSwitch
    @BindView(R.id.tvDeviceinitStatus)
    TextView tvDeviceinitStatus;
    @BindView(R.id.tvDeviceendStatus)
    TextView tvDeviceendStatus;

    //Lights
    @BindView(R.id.rlLights)
    RelativeLayout rlLights;

    //IR Key
    @BindView(R.id.rlIRKey)
    RelativeLayout rlIRKey;

    //Inwall Dimmer
    @BindView(R.id.rlInwallDimmerSwitch)
    RelativeLayout rlInwallDimmerSwitch;

    //Dual Load
    @BindView(R.id.rlDualLoadSwitch)
    RelativeLayout rlDualLoadSwitch;

    //Thermostats
    @BindView(R.id.rlThermostats)
    RelativeLayout rlThermostats;

    //"Not applicable" check boxes
    @BindView(R.id.cbRemoteNotApp)
    CheckBox cbRemoteNotApp;
    @BindView(R.id.cbNotApp)
    CheckBox cbNotApp;
    @BindView(R.id.cbLightNotApp)
    CheckBox cbLightNotApp;
    @BindView(R.id.cbThermoNotApp)
    CheckBox cbThermoNotApp;
    @BindView(R.id.cbSwitchNotApp)
    CheckBox cbSwitchNotApp;
    @BindView(R.id.cbDimmingNotApp)
    CheckBox cbDimmingNotApp;

    //Microbot
    @BindView(R.id.rlMicroBot)
    ConstraintLayout rlMicroBot;
    @BindView(R.id.tv_microbot)
    TextView tv_microbot;
    // base line push pull
    @BindView(R.id.init_push)
    SwitchCompat init_push;
    @BindView(R.id.init_pull)
    SwitchCompat init_pull;
    @BindView(R.id.init_press)
    SwitchCompat init_press;
    @BindView(R.id.init_press_time)
    AppCompatSpinner initPressTime;
    // end line push pull
    @BindView(R.id.end_push)
    SwitchCompat end_push;
    @BindView(R.id.end_pull)
    SwitchCompat end_pull;
    @BindView(R.id.end_press)
    SwitchCompat end_press;
    @BindView(R.id.end_press_time)
    AppCompatSpinner endPressTime;
    @BindView(R.id.cbMicroNotApp)
    CheckBox cbMicroNotApp;

    private ALL_OUTPUT selectedCat;
    private ActionDevicesActivity context;
    private String devicetype;
    Typeface font;

    public enum ALL_OUTPUT {
        NONE("Select Category"),
        Socket_Switch("Socket/Switch"),
        Lights("Lights"),
        IR_Key("IR Key"),
        Curtain_Controller("Curtain Controller"),
        Inwall_Dimmer_Switch("Inwall Dimmer Switch"),
        Dual_Load_Switch("Dual Load Switch"),
        Sirens("Sirens"),
        Thermostats("Thermostats"),
        Cameras("Cameras"),
        DoorLocks("Door Locks"),
        Microbot("Microbot");

        private String name;

        ALL_OUTPUT(String name) {
            this.name = name;
        }
    }

    ////Pick Time

    public void selectTime(final TextView selected) {
        // Opens an hour/minute picker and writes the result back into selected as "HH:MM". The
        // counters hhCount and mmCount are fields, so they carry over between dialogs unless the
        // text below resets them.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView titleTextV = new TextView(context);
        titleTextV.setText(getResources().getString(R.string.Select_time));

        LayoutInflater inflaterr = getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflaterr.inflate(R.layout.action_time_picket, null);

        final TextView tvhh = dialogView.findViewById(R.id.tvHours);
        final TextView tvmm = dialogView.findViewById(R.id.tvMinutes);
        TextView txthour = dialogView.findViewById(R.id.textView24);
        TextView txtmin = dialogView.findViewById(R.id.textView25);
        tvhh.setTypeface(font);
        tvmm.setTypeface(font);
        txthour.setTypeface(font);
        txtmin.setTypeface(font);
        titleTextV.setTypeface(font);
        builder.setCustomTitle(titleTextV);

        ImageView ivhhup = dialogView.findViewById(R.id.ivhhup);
        ImageView ivhhdown = dialogView.findViewById(R.id.ivhhdown);
        ImageView ivmmup = dialogView.findViewById(R.id.ivmmup);
        ImageView ivmmdown = dialogView.findViewById(R.id.ivmmdown);

        Button bttime = dialogView.findViewById(R.id.ok_btn);
        Button btnCancel = dialogView.findViewById(R.id.cancel_btn);
        bttime.setTypeface(font);
        btnCancel.setTypeface(font);

        // Only text shaped like "07:30" seeds the picker (hhCount 7, mmCount 30). Any other text
        // leaves the counters as the last dialog or cancel left them.
        if (selected.getText().toString().contains(":") && selected.getText().toString().length() == 5) {
            String[] t = selected.getText().toString().trim().split(":");
            tvhh.setText(t[0]);
            tvmm.setText(t[1]);
            hhCount = Integer.parseInt(t[0]);
            mmCount = Integer.parseInt(t[1]);

        }


        builder.setView(dialogView);

        final AlertDialog alertDialog1 = builder.create();
        alertDialog1.show();


        bttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listeners are detached before unchecking so that clearing these boxes does
                // not fire onCheckedChanged. They are re-attached right after, so later user taps
                // still reach this activity.
                cbThermoNotApp.setOnCheckedChangeListener(null);
                cbNotApp.setOnCheckedChangeListener(null);
                cbLightNotApp.setOnCheckedChangeListener(null);
                cbRemoteNotApp.setOnCheckedChangeListener(null);
                cbSwitchNotApp.setOnCheckedChangeListener(null);
                cbDimmingNotApp.setOnCheckedChangeListener(null);

                // The "not applicable" boxes are cleared as soon as OK is pressed, even when the
                // time is then rejected and the dialog stays open.
                cbMicroNotApp.setChecked(false);

                cbRemoteNotApp.setChecked(false);
                cbThermoNotApp.setChecked(false);
                cbLightNotApp.setChecked(false);
                cbSwitchNotApp.setChecked(false);
                cbNotApp.setChecked(false);
                cbDimmingNotApp.setChecked(false);

                cbThermoNotApp.setOnCheckedChangeListener(context);
                cbNotApp.setOnCheckedChangeListener(context);
                cbLightNotApp.setOnCheckedChangeListener(context);
                cbRemoteNotApp.setOnCheckedChangeListener(context);
                cbSwitchNotApp.setOnCheckedChangeListener(context);
                cbDimmingNotApp.setOnCheckedChangeListener(context);

                // A time of "00:00" is refused. The dialog stays open and selected keeps its old
                // text.
                if (tvhh.getText().toString().equalsIgnoreCase("00") && tvmm.getText().toString().equalsIgnoreCase("00")) {
                    Snackbar.make(bttime, "Please Choose Some Time", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else {
                    selected.setText(tvhh.getText().toString() + ":" + tvmm.getText().toString());
                    alertDialog1.dismiss();
                }


            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel resets the counters to 0 h 1 min, which is where the next dialog starts
                // unless selected already holds an "HH:MM" value.
                hhCount = 0;
                mmCount = 1;
                alertDialog1.dismiss();
            }
        });

        ivhhup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hours wrap from 23 to 0 and are zero-padded to two digits, so 7 shows as "07".
                if (hhCount >= 23) {
                    hhCount = 0;
                    tvhh.setText((hhCount < 10) ? "0" + hhCount : hhCount + "");
                } else {
                    hhCount++;
                    tvhh.setText((hhCount < 10) ? "0" + hhCount : hhCount + "");
                }
            }
        });

        ivhhdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping down from 0 wraps to 23.
                if (hhCount <= 0) {
                    hhCount = 23;
                    tvhh.setText((hhCount < 10) ? "0" + hhCount : hhCount + "");

                } else {
                    hhCount--;
                    tvhh.setText((hhCount < 10) ? "0" + hhCount : hhCount + "");

                }
            }
        });

        ivmmup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minutes wrap from 59 to 0, and stepping down from 0 wraps to 59.
                if (mmCount >= 59) {
                    mmCount = 0;
                    tvmm.setText((mmCount < 10) ? "0" + mmCount : mmCount + "");

                } else {
                    mmCount++;
                    tvmm.setText((mmCount < 10) ? "0" + mmCount : mmCount + "");

                }
            }
        });

        ivmmdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mmCount <= 0) {
                    mmCount = 59;
                    tvmm.setText((mmCount < 10) ? "0" + mmCount : mmCount + "");

                } else {
                    mmCount--;
                    tvmm.setText((mmCount < 10) ? "0" + mmCount : mmCount + "");

                }
            }
        });


    }

    /**
     * These are shared by every picker this activity opens, not by one dialog.
     */
    int hhCount = 0, mmCount = 0;

    /**
     * Stores the category, then loads its devices by sub-category id, either a numeric code or a
     * UUID. NONE and Microbot only set selectedCat here.
     */
    public void showCategory(ALL_OUTPUT cat) {
        selectedCat = cat;
        switch (cat) {
            case Socket_Switch:
                getDevicebySubCat("20200");
                makeDevices();
                break;
            case Curtain_Controller:
                getDevicebySubCat("20230");
                makeDevices();
                break;
            case Lights:
                getDevicebySubCat("20190");
                makeDevices();
                break;
            case Inwall_Dimmer_Switch:
                getDevicebySubCat("20210");
                makeDevices();
                break;
            case Dual_Load_Switch:
                getDevicebySubCat("20220");
                makeDevices();
                break;
            case Sirens:
                getDevicebySubCat("3453f4fb-7f6b-42e2-9272-20e9c81eae48");
                makeDevices();
                break;
            case DoorLocks:
                getDevicebySubCat("ef5a5f04-afb9-47bd-bfa7-45c91039e7a6");
                makeDevices();
                break;
            case IR_Key:
                getDevicebySubCat("4d71e5dd-2e87-4e13-8640-0be9cdefbbfd");
                makeDevices();
                break;
            case Cameras:
                getDevicebySubCat("0aa815a0-6670-42d2-96ee-328a91601962");
                makeDevices();
                break;
            case Thermostats:
                getDevicebySubCat("20260");
                makeDevices();
                break;
        }
    }


    public void showTypes(ALL_OUTPUT output) {

        // Each case sets devicetype and swaps in one option panel. NONE matches no case, so
        // devicetype and the panel stay as they were.
        switch (output) {
            case Socket_Switch:
                devicetype = "01";
                // Clearing first keeps a single panel in the container. It also detaches the
                // previous panel, so adding the same view again does not fail because it already
                // has a parent.
                rlDeviceOptions.removeAllViews();
                // Socket/Switch, Curtain Controller, Sirens and Cameras share the on/off panel.
                // Door Locks reuses that same panel with lock/unlock labels instead.
                tvDeviceinitStatus.setText(getResources().getString(R.string.turn_on));
                tvDeviceendStatus.setText(getResources().getString(R.string.turn_off));
                rlDeviceOptions.addView(rlsocketswitch);
                break;
            case Curtain_Controller:
                devicetype = "01";
                rlDeviceOptions.removeAllViews();
                tvDeviceinitStatus.setText(getResources().getString(R.string.turn_on));
                tvDeviceendStatus.setText(getResources().getString(R.string.turn_off));
                rlDeviceOptions.addView(rlsocketswitch);
                break;
            case Lights:
                devicetype = "02";
                rlDeviceOptions.removeAllViews();
                rlDeviceOptions.addView(rlLights);
                break;
            case Inwall_Dimmer_Switch:
                devicetype = "05";
                rlDeviceOptions.removeAllViews();
                rlDeviceOptions.addView(rlInwallDimmerSwitch);
                break;
            case Dual_Load_Switch:
                devicetype = "06";
                rlDeviceOptions.removeAllViews();
                rlDeviceOptions.addView(rlDualLoadSwitch);
                break;
            case Sirens:
                devicetype = "01";
                rlDeviceOptions.removeAllViews();
                tvDeviceinitStatus.setText(getResources().getString(R.string.turn_on));
                tvDeviceendStatus.setText(getResources().getString(R.string.turn_off));
                rlDeviceOptions.addView(rlsocketswitch);
                break;
            case DoorLocks:
                devicetype = "0B";
                rlDeviceOptions.removeAllViews();
                tvDeviceinitStatus.setText(getResources().getString(R.string.str_lock));
                tvDeviceendStatus.setText(getResources().getString(R.string.unlock));
                rlDeviceOptions.addView(rlsocketswitch);
                break;
            case IR_Key:
                devicetype = "04";
                rlDeviceOptions.removeAllViews();
                rlDeviceOptions.addView(rlIRKey);
                break;
            case Cameras:
                devicetype = "0D";
                rlDeviceOptions.removeAllViews();
                tvDeviceinitStatus.setText(getResources().getString(R.string.turn_on));
                tvDeviceendStatus.setText(getResources().getString(R.string.turn_off));
                rlDeviceOptions.addView(rlsocketswitch);
                break;
            case Thermostats:
                devicetype = "09";
                rlDeviceOptions.removeAllViews();
                rlDeviceOptions.addView(rlThermostats);
                break;
            case Microbot: {
                devicetype = "0F";
                rlDeviceOptions.removeAllViews();
                rlDeviceOptions.addView(rlMicroBot);

                // The view is reset before microbot() fills it from actionOutputDevice.
                resetMicrobotView();
                microbot();
                break;
            }
        }

    }

    /**
     * Fills the Microbot panel from the saved action. A state is either a word (PULL, PUSH, PRESS)
     * or a code ("1", "0", "3"). Any error is caught and printed, leaving the panel partly filled.
     */
    private void microbot() {

        //set data on microbot view

        try {

            String initBase = actionOutputDevice.getBeforeDelaySecurityStatus(), endBase = actionOutputDevice.getAfterDelaySecurityStatus();
            // A null start state leaves the start switches untouched.
            if (initBase != null) {
                // The contains() tests run in order, so text holding both "PULL" and "PUSH" counts
                // as PULL.
                if (initBase.contains("PULL") || initBase.equalsIgnoreCase("1")) {
                    onInitState(init_pull);
                } else if (initBase.contains("PUSH") || initBase.equalsIgnoreCase("0")) {
                    onInitState(init_push);
                } else if (initBase.contains("PRESS") || initBase.equalsIgnoreCase("3")) {
                    onInitState(init_press);
                    initPressTime.setVisibility(View.VISIBLE);
                    try {
                        // The press time is the first space-separated token after the first ':'.
                        // For "PRESS:5 sec", spinner position 5 is selected, so positions must
                        // equal seconds. A space right after ':' gives an empty token, and then
                        // parsing fails.
                        String timeTxt = initBase.split(":")[1];
                        String[] sendingbase = timeTxt.split(" ");
                        initPressTime.setSelection(Integer.parseInt(sendingbase[0]));
                    } catch (Exception e) {
                        // A malformed press time keeps the PRESS state and the spinner's current
                        // position.
                        e.printStackTrace();
                    }
                }
            }

            // "NA" as delay means there is no end step. The end switches and the checkbox are then
            // left as the reset set them.
            if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                cbMicroNotApp.setChecked(false);
                tv_microbot.setText(actionOutputDevice.getDelay());

                // The end state uses the same matching order and press-time format as the start
                // state.
                if (endBase.contains("PULL") || endBase.equalsIgnoreCase("1")) {
                    onEndState(end_pull);
                } else if (endBase.contains("PUSH") || endBase.equalsIgnoreCase("0")) {
                    onEndState(end_push);
                } else if (endBase.contains("PRESS") || endBase.equalsIgnoreCase("3")) {
                    onEndState(end_press);
                    endPressTime.setVisibility(View.VISIBLE);
                    try {
                        String timeTxt2 = endBase.split(":")[1];
                        String[] sendingbase2 = timeTxt2.split(" ");
                        endPressTime.setSelection(Integer.parseInt(sendingbase2[0]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
