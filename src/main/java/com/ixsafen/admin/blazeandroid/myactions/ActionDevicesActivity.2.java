package com.ixsafen.admin.blazeandroid.myactions;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.adapters.SpinnerOldCustomAdapter;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.RemoteKey;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.google.gson.Gson;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import retrofit2.Retrofit;

/**
 * Screen where the user picks output devices for an action and sets each one's start ("init") and
 * end state. The "not applicable" checkboxes route to this class's own onCheckedChanged. It also
 * registers itself as the connection listener of the shared TCP client.
 */
public class ActionDevicesActivity extends FontActivity implements BOneTCPClient.ConnectionListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.end_push)
    SwitchCompat end_push;
    @BindView(R.id.end_pull)
    SwitchCompat end_pull;
    @BindView(R.id.end_press)
    SwitchCompat end_press;

    @BindView(R.id.end_press_time)
    AppCompatSpinner endPressTime;

    ConnectedDeviceModel outputdevice;
    @BindView(R.id.rlDeviceOptions)
    RelativeLayout rlDeviceOptions;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.btnAddAnother)
    Button btnAddAnother;
    private Gson gson;
    private ALL_OUTPUT selectedCat;
    @BindView(R.id.cbMicroNotApp)
    CheckBox cbMicroNotApp;
    @BindView(R.id.cbNotApp)
    CheckBox cbNotApp;
    @BindView(R.id.cbDimmingNotApp)
    CheckBox cbDimmingNotApp;
    @BindView(R.id.cbSwitchNotApp)
    CheckBox cbSwitchNotApp;
    @BindView(R.id.cbRemoteNotApp)
    CheckBox cbRemoteNotApp;
    @BindView(R.id.cbLightNotApp)
    CheckBox cbLightNotApp;
    @BindView(R.id.cbThermoNotApp)
    CheckBox cbThermoNotApp;
    @BindView(R.id.tvDeviceendStatus)
    TextView tvDeviceendStatus;
    @BindView(R.id.ivinitSelectColor)
    ImageView ivinitSelectColor;
    @BindView(R.id.scDeviceinitStatus)
    SwitchCompat scDeviceinitStatus;
    @BindView(R.id.scDeviceendStatus)
    SwitchCompat scDeviceendStatus;
    @BindView(R.id.scDimmerinitStatus)
    SwitchCompat scDimmerinitStatus;
    @BindView(R.id.scDimmerendStatus)
    SwitchCompat scDimmerendStatus;
    @BindView(R.id.scLightinitStatus)
    SwitchCompat scLightinitStatus;
    @BindView(R.id.scLightendStatus)
    SwitchCompat scLightendStatus;
    @BindView(R.id.scSwitch1initStatus)
    SwitchCompat scSwitch1initStatus;
    @BindView(R.id.scSwitch1endStatus)
    SwitchCompat scSwitch1endStatus;
    @BindView(R.id.ivendSelectColor)
    ImageView ivendSelectColor;
    @BindView(R.id.llinitThermParams)
    LinearLayout llinitThermParams;
    @BindView(R.id.llendThermParams)
    LinearLayout llendThermParams;
    @BindView(R.id.textView15)
    TextView textView15;
    @BindView(R.id.layoutFanModeInit)
    LinearLayout layoutFanModeInit;
    @BindView(R.id.layoutFanModeEnd)
    LinearLayout layoutFanModeEnd;
    @BindView(R.id.tv_microbot)
    TextView tv_microbot;
    @BindView(R.id.rlInwallDimmerSwitch)
    RelativeLayout rlInwallDimmerSwitch;

    /**
     * Index of the device being edited, taken from the extras only in "edit" mode.
     */
    private int position;
    private BOneTCPClient bOneTCPClient;
    /**
     * In "add" mode this is replaced by a copy of the "activities" list passed in the extras.
     * Otherwise it starts empty.
     */
    ArrayList<ActionOutputDevice> actionOutputDevices;
    ActionOutputDevice actionOutputDevice;
    private String[] inputDevices;
    private String actionname;
    private String devicetype;
    private String actiontype;
    private String actionroom;
    private MessageAlertDialog alertDialog;
    private BOneServiceApi bOneServiceApi;
    private MessageProgressDialog messageProgressDialog;
    private String selectedinitFan;
    private String selectedendFan;
    private String selectedinitMode;
    private String selectedendMode;
    private ActionDevicesActivity context;
    private Handler handler;
    @BindView(R.id.etinittemp)
    EditText etinittemp;
    @BindView(R.id.etendtemp)
    EditText etendtemp;
    /**
     * Position order is relied on by both mode listeners: 0 is the prompt, 1 Heat, 2 Cool, 3 Auto,
     * 4 Off.
     */
    String hvaceModes[];
    @BindView(R.id.rlLights)
    RelativeLayout rlLights;
    Typeface font;
    @BindView(R.id.tvDeviceOptions)
    TextView tvDeviceOptions;
    @BindView(R.id.sbEndHeadLightlevel)
    TextView sbEndHeadLightlevel;
    @BindView(R.id.sbEndHeadDimminglevel)
    TextView sbEndHeadDimminglevel;
    @BindView(R.id.sbendLightLevel)
    SeekBar sbendLightLevel;
    @BindView(R.id.sbendDimmingLevel)
    SeekBar sbendDimmingLevel;
    @BindView(R.id.sbinitHeadLightlevel)
    TextView sbinitHeadLightlevel;
    @BindView(R.id.sbinitHeadDimminglevel)
    TextView sbinitHeadDimminglevel;
    @BindView(R.id.sbinitLightLevel)
    SeekBar sbinitLightLevel;
    @BindView(R.id.sbinitDimmingLevel)
    SeekBar sbinitDimmingLevel;
    /**
     * Device spinner entries sit one position after this list, because position 0 is the prompt.
     */
    private ArrayList<ConnectedDeviceModel> myConnectedDeviceModels;

    private JsonPosts jsonPosts;

    /**
     * Recreated empty in both "edit" and "add" mode, before any device is handled.
     */
    StringBuffer coomad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_devices);
        // Without extras the screen stays on the raw layout. No views are bound and no listeners
        // are set.
        if (getIntent().getExtras() == null) {
            return;
        }
        actionname = getIntent().getExtras().getString("actionname");
        actiontype = getIntent().getExtras().getString("actiontype");
        actionroom = getIntent().getExtras().getString("roomname");
        // "from" decides the mode at the end of onCreate: "edit", "add", or any other value/absent
        // for a new action.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("from")) {
            fromWhere = getIntent().getExtras().getString("from");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("from2")) {
            fromWhereSecurity = getIntent().getExtras().getString("from2");
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        // Title reads name then room in brackets, e.g. "Evening(Hall)".
        txtTitle.setText(actionname + "(" + actionroom + ")");

        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            // Enable the Up button
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Binding must come after setContentView and before any @BindView field is touched. The
        // listeners below all use bound fields.
        ButterKnife.bind(this);
        setFont();
        handler = new Handler();
        actionOutputDevices = new ArrayList<>();
        bOneTCPClient = BOneTCPClient.getInstance();
        // The TCP client is a shared instance, so this activity replaces whatever listener was set
        // on it before.
        bOneTCPClient.setConnectionListener(this);
        alertDialog = new MessageAlertDialog(ActionDevicesActivity.this);
        alertDialog.setCancelButtonVisibility(View.GONE);
        Retrofit retrofit = new RetrofitBuilder(ActionDevicesActivity.this).getBuilder();
        jsonPosts = new JsonPosts();
        // Both fan values are set to "01" further down in onCreate, before any mode can be picked.
        selectedinitFan = fanOnZigBee;
        selectedendFan = fanOnZigBee;
        gson = new Gson();
        context = this;

        bOneServiceApi = retrofit.create(BOneServiceApi.class);
        messageProgressDialog = new MessageProgressDialog(context);
        txtMainTitle.setText(Html.fromHtml(getResources().getString(R.string.action_step3_title)));
        // A non-null "from2" overrides the name and room from the extras with fixed values and
        // hides the main title.
        if (fromWhereSecurity != null) {
            actionname = "VACATION--FIXED";
            actionroom = "MyHome";
            txtTitle.setText(getString(R.string.vacation) + "(" + actionroom + ")");
            txtMainTitle.setVisibility(View.GONE);
        }


        // Marking the bot as not applicable disables and unchecks push, pull and press and shows
        // "NA". Clearing it re-enables them, still unchecked, so no stale choice survives either
        // way.
        cbMicroNotApp.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                endPressTime.setVisibility(View.GONE);
                end_pull.setEnabled(false);
                end_pull.setClickable(false);
                end_pull.setChecked(false);

                end_push.setEnabled(false);
                end_push.setClickable(false);
                end_push.setChecked(false);

                end_press.setEnabled(false);
                end_press.setClickable(false);
                end_press.setChecked(false);
                tv_microbot.setText("NA");
            } else {
                endPressTime.setVisibility(View.GONE);
                end_pull.setEnabled(true);
                end_pull.setClickable(true);
                end_pull.setChecked(false);

                end_push.setEnabled(true);
                end_push.setClickable(true);
                end_push.setChecked(false);

                end_press.setEnabled(true);
                end_press.setClickable(true);
                end_press.setChecked(false);
                tv_microbot.setText(getResources().getString(R.string.duration_hh_mm));
            }
        });
        // The options container starts empty. A device choice later adds either the in-wall dimmer
        // layout or the lights layout.
        rlDeviceOptions.removeAllViews();
        scDeviceinitStatus.setOnCheckedChangeListener((compoundButton, b) -> {
            // The init and end switches always hold opposite states. setChecked on the other
            // switch fires its listener only when the state actually changes, so the pair settles
            // after one bounce instead of looping.
            scDeviceendStatus.setChecked(!b);
            if (b) {
                tvDeviceinitStatus.setText(getResources().getString(R.string.turn_on));
                tvDeviceendStatus.setText(getResources().getString(R.string.turn_off));
            } else {
                tvDeviceinitStatus.setText(getResources().getString(R.string.turn_off));
                tvDeviceendStatus.setText(getResources().getString(R.string.turn_on));
            }
            // Lock-type devices show lock/unlock instead of on/off
            if (outputdevice != null) {
                // These four device types get lock/unlock labels instead of on/off. The device
                // picked on this screen takes priority over the one passed in for editing.
                switch (outputdevice.getDeviceType()) {
                    case "fa215b76-402c-4241-a030-84c5a1cd3d9e":
                    case "7c076a49-43d7-4e26-a66f-a4b73142d06e":
                    case "b1a1d4b9-3037-4b84-a7db-a409e9771d54":
                    case "d8e0d183-2cbe-4b4d-9dbf-b5c34d104ea8":
                        if (b) {
                            tvDeviceinitStatus.setText(getString(R.string.str_lock));
                            tvDeviceendStatus.setText(getResources().getString(R.string.unlock));
                        } else {
                            tvDeviceinitStatus.setText(getResources().getString(R.string.unlock));
                            tvDeviceendStatus.setText(getString(R.string.str_lock));
                        }
                        break;
                }
            } else if (actionOutputDevice != null) {

                switch (actionOutputDevice.getDevicecategory()) {
                    case "fa215b76-402c-4241-a030-84c5a1cd3d9e":
                    case "7c076a49-43d7-4e26-a66f-a4b73142d06e":
                    case "b1a1d4b9-3037-4b84-a7db-a409e9771d54":
                    case "d8e0d183-2cbe-4b4d-9dbf-b5c34d104ea8":
                        if (b) {
                            tvDeviceinitStatus.setText(getString(R.string.str_lock));
                            tvDeviceendStatus.setText(getResources().getString(R.string.unlock));
                        } else {
                            tvDeviceinitStatus.setText(getResources().getString(R.string.unlock));
                            tvDeviceendStatus.setText(getString(R.string.str_lock));
                        }
                        break;
                }
            }
        });
        scDeviceendStatus.setOnCheckedChangeListener((compoundButton, b) -> {
            // Mirror of the init switch listener. The labels are the same pair, swapped.
            scDeviceinitStatus.setChecked(!b);

            if (b) {
                tvDeviceinitStatus.setText(getResources().getString(R.string.turn_off));
                tvDeviceendStatus.setText(getResources().getString(R.string.turn_on));
            } else {
                tvDeviceinitStatus.setText(getResources().getString(R.string.turn_on));
                tvDeviceendStatus.setText(getResources().getString(R.string.turn_off));
            }

            if (outputdevice != null)

                switch (outputdevice.getDeviceType()) {
                    case "fa215b76-402c-4241-a030-84c5a1cd3d9e":
                    case "7c076a49-43d7-4e26-a66f-a4b73142d06e":
                    case "b1a1d4b9-3037-4b84-a7db-a409e9771d54":
                    case "d8e0d183-2cbe-4b4d-9dbf-b5c34d104ea8":
                        if (b) {
                            tvDeviceinitStatus.setText(getResources().getString(R.string.unlock));
                            tvDeviceendStatus.setText(getString(R.string.str_lock));
                        } else {
                            tvDeviceinitStatus.setText(getString(R.string.str_lock));
                            tvDeviceendStatus.setText(getResources().getString(R.string.unlock));
                        }
                        break;
                }
            else if (actionOutputDevice != null) {
                switch (actionOutputDevice.getDevicecategory()) {
                    case "fa215b76-402c-4241-a030-84c5a1cd3d9e":
                    case "7c076a49-43d7-4e26-a66f-a4b73142d06e":
                    case "b1a1d4b9-3037-4b84-a7db-a409e9771d54":
                    case "d8e0d183-2cbe-4b4d-9dbf-b5c34d104ea8":
                        if (b) {
                            tvDeviceinitStatus.setText(getResources().getString(R.string.unlock));
                            tvDeviceendStatus.setText(getString(R.string.str_lock));
                        } else {
                            tvDeviceinitStatus.setText(getString(R.string.str_lock));
                            tvDeviceendStatus.setText(getResources().getString(R.string.unlock));
                        }
                        break;
                }
            }
        });
        cbNotApp.setOnCheckedChangeListener(this);

        // Dimmer pair: only the side that turns the device on shows its level seek bar. The other
        // side's bar is hidden.
        scDimmerinitStatus.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                tvDimmerinitStatus.setText(getResources().getString(R.string.turn_on));
                scDimmerendStatus.setChecked(false);
                tvDimmingendStatus.setText(getResources().getString(R.string.turn_off));
                sbinitHeadDimminglevel.setVisibility(View.VISIBLE);
                sbinitDimmingLevel.setVisibility(View.VISIBLE);
                sbEndHeadDimminglevel.setVisibility(View.GONE);
                sbendDimmingLevel.setVisibility(View.GONE);
            } else {
                tvDimmerinitStatus.setText(getResources().getString(R.string.turn_off));
                scDimmerendStatus.setChecked(true);
                tvDimmingendStatus.setText(getResources().getString(R.string.turn_on));
                sbinitHeadDimminglevel.setVisibility(View.GONE);
                sbinitDimmingLevel.setVisibility(View.GONE);
                sbEndHeadDimminglevel.setVisibility(View.VISIBLE);
                sbendDimmingLevel.setVisibility(View.VISIBLE);
            }
        });
        scDimmerendStatus.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                tvDimmerinitStatus.setText(getResources().getString(R.string.turn_off));
                scDimmerinitStatus.setChecked(false);
                tvDimmingendStatus.setText(getResources().getString(R.string.turn_on));
                sbinitHeadDimminglevel.setVisibility(View.GONE);
                sbinitDimmingLevel.setVisibility(View.GONE);
                sbEndHeadDimminglevel.setVisibility(View.VISIBLE);
                sbendDimmingLevel.setVisibility(View.VISIBLE);
            } else {
                tvDimmerinitStatus.setText(getResources().getString(R.string.turn_on));
                scDimmerinitStatus.setChecked(true);
                tvDimmingendStatus.setText(getResources().getString(R.string.turn_off));
                sbinitHeadDimminglevel.setVisibility(View.VISIBLE);
                sbinitDimmingLevel.setVisibility(View.VISIBLE);
                sbEndHeadDimminglevel.setVisibility(View.GONE);
                sbendDimmingLevel.setVisibility(View.GONE);
            }
        });

        cbDimmingNotApp.setOnCheckedChangeListener(this);

        // Switch labels are prefixed with the chosen spinner text, e.g. "Switch2 " followed by the
        // turn-on string.
        scSwitch1initStatus.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                tvSwitch1initStatus.setText(tvSelectSwitch.getSelectedItem().toString() + " " + getResources().getString(R.string.turn_on));
                scSwitch1endStatus.setChecked(false);
                tvSwitch1endStatus.setText(tvSelectSwitch.getSelectedItem().toString() + " " + getResources().getString(R.string.turn_off));
            } else {
                tvSwitch1initStatus.setText(tvSelectSwitch.getSelectedItem().toString() + " " + getResources().getString(R.string.turn_off));
                scSwitch1endStatus.setChecked(true);
                tvSwitch1endStatus.setText(tvSelectSwitch.getSelectedItem().toString() + " " + getResources().getString(R.string.turn_on));
            }
        });
        scSwitch1endStatus.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                tvSwitch1initStatus.setText(tvSelectSwitch.getSelectedItem().toString() + " " + getResources().getString(R.string.turn_off));
                scSwitch1initStatus.setChecked(false);
                tvSwitch1endStatus.setText(tvSelectSwitch.getSelectedItem().toString() + " " + getResources().getString(R.string.turn_on));
            } else {
                tvSwitch1initStatus.setText(tvSelectSwitch.getSelectedItem().toString() + " " + getResources().getString(R.string.turn_on));
                scSwitch1initStatus.setChecked(true);
                tvSwitch1endStatus.setText(tvSelectSwitch.getSelectedItem().toString() + " " + getResources().getString(R.string.turn_off));
            }
        });
        cbSwitchNotApp.setOnCheckedChangeListener(this);
        cbRemoteNotApp.setOnCheckedChangeListener(this);
        // Light pair: the level bar and colour picker are shown only on the side that turns the
        // light on.
        scLightinitStatus.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                tvLightinitStatus.setText(getResources().getString(R.string.turn_on));
                scLightendStatus.setChecked(false);
                tvLightendStatus.setText(getResources().getString(R.string.turn_off));
                sbinitHeadLightlevel.setVisibility(View.VISIBLE);
                sbinitLightLevel.setVisibility(View.VISIBLE);
                sbEndHeadLightlevel.setVisibility(View.GONE);
                sbendLightLevel.setVisibility(View.GONE);
                tvinitHeadLightColor.setVisibility(View.VISIBLE);
                ivinitSelectColor.setVisibility(View.VISIBLE);
                tvendHeadLightColor.setVisibility(View.GONE);
                ivendSelectColor.setVisibility(View.GONE);
            } else {
                tvLightinitStatus.setText(getResources().getString(R.string.turn_off));
                scLightendStatus.setChecked(true);
                tvLightendStatus.setText(getResources().getString(R.string.turn_on));
                sbinitHeadLightlevel.setVisibility(View.GONE);
                sbinitLightLevel.setVisibility(View.GONE);
                sbEndHeadLightlevel.setVisibility(View.VISIBLE);
                sbendLightLevel.setVisibility(View.VISIBLE);
                tvinitHeadLightColor.setVisibility(View.GONE);
                ivinitSelectColor.setVisibility(View.GONE);
                tvendHeadLightColor.setVisibility(View.VISIBLE);
                ivendSelectColor.setVisibility(View.VISIBLE);
            }
        });
        scLightendStatus.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                tvLightinitStatus.setText(getResources().getString(R.string.turn_off));
                scLightinitStatus.setChecked(false);
                tvLightendStatus.setText(getResources().getString(R.string.turn_on));
                sbinitHeadLightlevel.setVisibility(View.GONE);
                sbinitLightLevel.setVisibility(View.GONE);
                sbEndHeadLightlevel.setVisibility(View.VISIBLE);
                sbendLightLevel.setVisibility(View.VISIBLE);
                tvinitHeadLightColor.setVisibility(View.GONE);
                ivinitSelectColor.setVisibility(View.GONE);
                tvendHeadLightColor.setVisibility(View.VISIBLE);
                ivendSelectColor.setVisibility(View.VISIBLE);
            } else {
                tvLightinitStatus.setText(getResources().getString(R.string.turn_on));
                scLightinitStatus.setChecked(true);
                tvLightendStatus.setText(getResources().getString(R.string.turn_off));
                sbinitHeadLightlevel.setVisibility(View.VISIBLE);
                sbinitLightLevel.setVisibility(View.VISIBLE);
                sbEndHeadLightlevel.setVisibility(View.GONE);
                sbendLightLevel.setVisibility(View.GONE);
                tvinitHeadLightColor.setVisibility(View.VISIBLE);
                ivinitSelectColor.setVisibility(View.VISIBLE);
                tvendHeadLightColor.setVisibility(View.GONE);
                ivendSelectColor.setVisibility(View.GONE);
            }
        });
        cbLightNotApp.setOnCheckedChangeListener(this);
        cbThermoNotApp.setOnCheckedChangeListener(this);
        // Built in the same order as OUTPUT, so a spinner position indexes OUTPUT directly.
        String categoryArray[] = new String[OUTPUT.length];
        for (int i = 0; i < OUTPUT.length; i++) {
            categoryArray[i] = OUTPUT[i].name;
        }

        SpinnerOldCustomAdapter categoryAdpater = new SpinnerOldCustomAdapter(context, R.layout.spinner_old_item, categoryArray, 0);
        tvSelectCat.setAdapter(categoryAdpater);
        // The device spinner starts with only the prompt entry.
        inputDevices = new String[1];
        inputDevices[0] = getResources().getString(R.string.selectDevice);
        SpinnerOldCustomAdapter deviceAdpater = new SpinnerOldCustomAdapter(context, R.layout.spinner_old_item, inputDevices, 0);
        tvSelectDevice.setAdapter(deviceAdpater);
        tvSelectCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is ignored, so OUTPUT[0] is never passed to showCategory. Choosing a
                // category hides every later step until a device is chosen again.
                if (position != 0) {
                    txtMainTitle.setVisibility(View.GONE);
                    textView15.setVisibility(View.GONE);
                    tvHeadDeviceOptions.setVisibility(View.GONE);
                    btnNext.setVisibility(View.GONE);
                    btnAddAnother.setVisibility(View.GONE);
                    tvDeviceOptions.setVisibility(View.GONE);
                    rlDeviceOptions.setVisibility(View.GONE);
                    showCategory(OUTPUT[position]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        tvDeviceOptions.setVisibility(View.GONE);
        tvHeadDeviceOptions.setVisibility(View.GONE);

        tvSelectDevice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    // Offset by one for the prompt entry: spinner position 1 is the first
                    // connected device.
                    outputdevice = myConnectedDeviceModels.get(i - 1);
                    tvDeviceOptions.setVisibility(View.VISIBLE);
                    rlDeviceOptions.setVisibility(View.VISIBLE);
                    // In the Socket_Switch category, one device type is shown with the Microbot
                    // options instead.
                    if (selectedCat == ALL_OUTPUT.Socket_Switch) {
                        if (outputdevice.getDeviceType().equalsIgnoreCase("74401bbf-8a60-4dff-9362-394fd2e67c16")) {
                            showTypes(ALL_OUTPUT.Microbot);
                        } else {
                            showTypes(ALL_OUTPUT.Socket_Switch);
                        }
                    } else
                        showTypes(selectedCat);
                    // "Add another" is offered only when building a new action, not in "edit" or
                    // "add" mode.
                    if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                        btnAddAnother.setVisibility(View.GONE);
                    } else {
                        btnAddAnother.setVisibility(View.VISIBLE);
                    }
                    btnNext.setVisibility(View.VISIBLE);
                    tvHeadDeviceOptions.setVisibility(View.VISIBLE);
                    Loggers.error("Actions", devicetype + "remotes type");
                    // Devices of this sub category get the "ON=OPEN, OFF=CLOSE" note in their
                    // options heading.
                    if (outputdevice.getDeviceSubCat().equalsIgnoreCase("20230")) {
                        tvDeviceOptions.setText(outputdevice.getDeviceName() + " options (ON=OPEN, OFF=CLOSE)");
                    } else {
                        tvDeviceOptions.setText(outputdevice.getDeviceName() + " options");

                    }
                    if (outputdevice.getDeviceType().equalsIgnoreCase("247e38e0-d15a-48ba-9b19-919c86c27f33")) {
                        SpinnerOldCustomAdapter catModeAdpater = new SpinnerOldCustomAdapter(context, R.layout.spinner_old_item, hvaceModes, 3);
                        tvinitSelectMode.setAdapter(catModeAdpater);
                        SpinnerOldCustomAdapter TypeModeAdpater2 = new SpinnerOldCustomAdapter(context, R.layout.spinner_old_item, hvaceModes, 3);
                        tvendSelectMode.setAdapter(TypeModeAdpater2);
                    }
                    // These two device types set devicetype to "0A". They are the types the mode
                    // listeners treat separately for fan and mode values.
                    if (outputdevice.getDeviceType().equalsIgnoreCase("f45afd43-bd3e-4cda-831a-e6b988460254") ||
                            outputdevice.getDeviceType().equalsIgnoreCase("e77961fa-0dbc-477f-835a-182bfa379520")) {
                        devicetype = "0A";
                        SpinnerOldCustomAdapter catModeAdpater = new SpinnerOldCustomAdapter(context, R.layout.spinner_old_item, hvaceModes, 3);
                        tvinitSelectMode.setAdapter(catModeAdpater);
                        SpinnerOldCustomAdapter TypeModeAdpater2 = new SpinnerOldCustomAdapter(context, R.layout.spinner_old_item, hvaceModes, 3);
                        tvendSelectMode.setAdapter(TypeModeAdpater2);
                    }
                    // For this type both mode spinners are fixed at position 1 (Heat) and
                    // disabled. Every other type re-enables them, so switching devices undoes the
                    // lock.
                    if (outputdevice.getDeviceType().equalsIgnoreCase("af9a26be-7e7a-4053-af74-6af57f611fe6")) {
                        tvinitSelectMode.setClickable(false);
                        tvinitSelectMode.setEnabled(false);
                        tvinitSelectMode.setSelection(1);
                        tvendSelectMode.setClickable(false);
                        tvendSelectMode.setEnabled(false);
                        tvendSelectMode.setSelection(1);
                    } else {
                        tvinitSelectMode.setClickable(true);
                        tvinitSelectMode.setEnabled(true);
                        tvendSelectMode.setClickable(true);
                        tvendSelectMode.setEnabled(true);
                    }
                    // Types "04" and "07" load their remote keys from the database. The list is
                    // cleared first so picking another device does not add to the previous keys.
                    if (devicetype.equalsIgnoreCase("04") || devicetype.equalsIgnoreCase("07")) {
                        try {
                            remoteKeys.clear();
                            String remotedata = bOneDBHelper.getRemoteData(outputdevice.getmBOneId(), Hub.getSelectedHubId());
                            String bock_id = bOneDBHelper.getExtenderId(outputdevice.getmBOneId(), Hub.getSelectedHubId());
                            // isBoneorExt is "1" when an extender id is stored for the device, and
                            // "0" when it is null or empty.
                            if (bock_id != null && !bock_id.isEmpty())
                                isBoneorExt = "1";
                            else
                                isBoneorExt = "0";
                            JSONArray jsonArray = new JSONArray(remotedata);
                            Loggers.error("Actions", jsonArray.toString() + "remotes data");
                            // Each key field is optional. A missing field is left unset on the
                            // RemoteKey rather than failing the whole list.
                            for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i1);
                                RemoteKey remoteKey = new RemoteKey();
                                if (jsonObject.has("key_name"))
                                    remoteKey.setKey_name(jsonObject.getString("key_name"));
                                if (jsonObject.has("key_number"))
                                    remoteKey.setKey_number(jsonObject.getString("key_number"));
                                if (jsonObject.has("key_irdata"))
                                    remoteKey.setKey_irdata(jsonObject.getString("key_irdata"));
                                if (jsonObject.has("type_remote"))
                                    remoteKey.setType_remote(jsonObject.getString("type_remote"));
                                remoteKeys.add(remoteKey);
                            }
                            Loggers.error("Actions", remoteKeys.size() + "remotes size");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (devicetype.equalsIgnoreCase("02") && outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                        rlDeviceOptions.removeAllViews();
                        rlDeviceOptions.addView(rlInwallDimmerSwitch);
                        // This dimmer type uses a 0–244 range and starts at 120, about the
                        // midpoint (120/244 ≈ 49%).
                        sbinitDimmingLevel.setMax(244);
                        sbendDimmingLevel.setMax(244);
                        sbinitDimmingLevel.setProgress(120);
                        sbendDimmingLevel.setProgress(120);

                    } else if (devicetype.equalsIgnoreCase("02") && !outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                        // Type "02" devices other than that dimmer get the lights layout instead.
                        rlDeviceOptions.removeAllViews();
                        rlDeviceOptions.addView(rlLights);
                    } else if (devicetype.equalsIgnoreCase("05")) {
                        // Type "05" uses a 0–99 range starting at 50.
                        sbinitDimmingLevel.setProgress(50);
                        sbendDimmingLevel.setProgress(50);
                        sbinitDimmingLevel.setMax(99);
                        sbendDimmingLevel.setMax(99);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Spinner position maps to selectedSwitch: 0 → "1", 1 → "2".
        String switchArray[] = new String[]{"Switch1", "Switch2"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_old_item, switchArray) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // A null convertView forces a fresh drop-down row each time, so the font is always
                // applied to a newly inflated view.
                convertView = super.getDropDownView(position, null, parent);

                TextView textView = convertView.findViewById(R.id.text1);

                textView.setTypeface(font);
                return convertView;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                TextView textView = v.findViewById(R.id.text1);

                textView.setTypeface(font);
                return v;
            }
        };

        tvSelectSwitch.setAdapter(adapter);

        tvSelectSwitch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Switch 1 uses its own label strings, while switch 2 builds its labels from the
                // spinner text.
                if (i == 0) {
                    selectedSwitch = "1";

                    tvSwitch1initStatus.setText(getResources().getString(R.string.switch_1_turn_on));
                    tvSwitch1endStatus.setText(getResources().getString(R.string.switch_1_turn_off));
                } else if (i == 1) {
                    selectedSwitch = "2";

                    tvSwitch1initStatus.setText(tvSelectSwitch.getSelectedItem().toString() + " " + getResources().getString(R.string.turn_on));
                    tvSwitch1endStatus.setText(tvSelectSwitch.getSelectedItem().toString() + " " + getResources().getString(R.string.turn_off));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The prompt must stay at position 0: both mode listeners ignore position 0 and map 1–4 to
        // modes.
        hvaceModes = new String[]{getResources().getString(R.string.select_mode), "Heat", "Cool", "Auto", "Off"};
        SpinnerOldCustomAdapter catModeAdpater = new SpinnerOldCustomAdapter(context, R.layout.spinner_old_item, hvaceModes, 0);
        tvinitSelectMode.setAdapter(catModeAdpater);
        SpinnerOldCustomAdapter TypeModeAdpater = new SpinnerOldCustomAdapter(context, R.layout.spinner_old_item, hvaceModes, 0);
        tvendSelectMode.setAdapter(TypeModeAdpater);
        // The "On" fan label starts highlighted and "Auto" starts plain, alongside both fan values
        // set to "01".
        tvendFanOn.setTextColor(Color.parseColor(selectedColor));
        tvendFanAuto.setTextColor(Color.parseColor(normalColor));
        tvinitFanOn.setTextColor(Color.parseColor(selectedColor));
        tvinitFanAuto.setTextColor(Color.parseColor(normalColor));
        selectedendFan = "01";
        selectedinitFan = "01";

        tvinitSelectMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    // Only the two "0A" types take this branch. The first always uses fan "00"
                    // with the fan row hidden. The second shows the fan row and uses fanOnZigBee.
                    if (outputdevice.getDeviceType().equalsIgnoreCase("f45afd43-bd3e-4cda-831a-e6b988460254") ||
                            outputdevice.getDeviceType().equalsIgnoreCase("e77961fa-0dbc-477f-835a-182bfa379520")) {
                        if (outputdevice.getDeviceType().equalsIgnoreCase("f45afd43-bd3e-4cda-831a-e6b988460254")) {
                            layoutFanModeInit.setVisibility(View.GONE);

                            selectedinitFan = "00";
                        } else {
                            layoutFanModeInit.setVisibility(View.VISIBLE);

                            selectedinitFan = fanOnZigBee;
                        }

                        // Only a stored "C" gives the Celsius hint. Any other value, or a missing
                        // key, shows Fahrenheit. The ranges match: 18 °C ≈ 64 °F and 30 °C = 86
                        // °F.
                        if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                            etinittemp.setHint("Enter temp (18-30" + getResources().getString(R.string.degree_sign) + "C)");
                        } else {
                            etinittemp.setHint("Enter temp (64-86" + getResources().getString(R.string.degree_sign) + "F)");
                        }
                        llinitThermParams.setVisibility(View.VISIBLE);
                        switch (i) {
                            case 1:
                                llinitThermParams.setVisibility(View.VISIBLE);

                                selectedinitMode = heatModeZigBee;
                                break;
                            case 2:
                                llinitThermParams.setVisibility(View.VISIBLE);

                                selectedinitMode = coolModeZigBee;
                                break;
                            case 4:
                                selectedinitMode = offMode;
                                llinitThermParams.setVisibility(View.GONE);
                                break;
                        }
                    } else {

                        // Off also resets the fan to "01" and hides the temperature inputs.
                        if (i == 4) {
                            selectedinitMode = offMode;
                            selectedinitFan = "01";
                            llinitThermParams.setVisibility(View.GONE);
                        } else if (i == 3) {
                            selectedinitMode = autoModeZwave;
                            llinitThermParams.setVisibility(View.VISIBLE);

                            etinittemp.setVisibility(View.GONE);
                        } else {
                            llinitThermParams.setVisibility(View.VISIBLE);

                            // Heat and Cool are sent as zero-padded positions: Heat → "01", Cool →
                            // "02".
                            selectedinitMode = "0" + i;
                            if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                etinittemp.setHint("Enter temp (18-30" + getResources().getString(R.string.degree_sign) + "C)");
                            } else {
                                etinittemp.setHint("Enter temp (64-86" + getResources().getString(R.string.degree_sign) + "F)");
                            }
                            // For this type the fan row is hidden, the fan value becomes offMode
                            // and the temperature range is 4–28 °C regardless of the stored unit.
                            if (outputdevice.getDeviceType().equalsIgnoreCase("af9a26be-7e7a-4053-af74-6af57f611fe6")) {
                                layoutFanModeInit.setVisibility(View.GONE);
                                selectedinitFan = offMode;
                                etinittemp.setHint("Enter temp (4-28"
                                        + getResources().getString(R.string.degree_sign)
                                        + "C)");
                            }
                        }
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
                if (i != 0) {
                    // Same mapping as the init listener. Here Off in the "0A" branch also sets the
                    // end fan to "00".
                    if (outputdevice.getDeviceType().equalsIgnoreCase("f45afd43-bd3e-4cda-831a-e6b988460254") ||
                            outputdevice.getDeviceType().equalsIgnoreCase("e77961fa-0dbc-477f-835a-182bfa379520")) {
                        if (outputdevice.getDeviceType().equalsIgnoreCase("f45afd43-bd3e-4cda-831a-e6b988460254")) {
                            layoutFanModeEnd.setVisibility(View.GONE);

                            selectedendFan = "00";
                        } else {
                            layoutFanModeEnd.setVisibility(View.VISIBLE);

                            selectedendFan = fanOnZigBee;
                        }
                        if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                            etendtemp.setHint("Enter temp (18-30" + getResources().getString(R.string.degree_sign) + "C)");
                        } else {
                            etendtemp.setHint("Enter temp (64-86" + getResources().getString(R.string.degree_sign) + "F)");
                        }
                        llendThermParams.setVisibility(View.VISIBLE);

                        switch (i) {
                            case 1:
                                selectedendMode = heatModeZigBee;
                                llendThermParams.setVisibility(View.VISIBLE);

                                break;
                            case 2:
                                selectedendMode = coolModeZigBee;
                                llendThermParams.setVisibility(View.VISIBLE);

                                break;
                            case 4:
                                selectedendMode = offMode;
                                llendThermParams.setVisibility(View.GONE);
                                selectedendFan = "00";

                                break;
                        }
                    } else {
                        // Off is stored as "00" and Auto as "03". Heat and Cool are again "0" plus
                        // the position.
                        if (i == 4) {
                            selectedendMode = "00";
                            selectedendFan = "01";
                            llendThermParams.setVisibility(View.GONE);
                        } else if (i == 3) {
                            selectedendMode = "03";
                            llendThermParams.setVisibility(View.VISIBLE);

                            etendtemp.setVisibility(View.GONE);
                        } else {
                            selectedendMode = "0" + i;
                            llendThermParams.setVisibility(View.VISIBLE);

                            if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                etendtemp.setHint("Enter temp (18-30" + getResources().getString(R.string.degree_sign) + "C)");
                            } else {
                                etendtemp.setHint("Enter temp (64-86" + getResources().getString(R.string.degree_sign) + "F)");
                            }
                        }
                        // This override sits outside the mode checks, so it applies after every
                        // end mode choice, including Off and Auto.
                        if (outputdevice.getDeviceType().equalsIgnoreCase("af9a26be-7e7a-4053-af74-6af57f611fe6")) {
                            layoutFanModeEnd.setVisibility(View.GONE);
                            selectedendFan = offMode;
                            etendtemp.setHint("Enter temp (4-28"
                                    + getResources().getString(R.string.degree_sign)
                                    + "C)");
                        }
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Edit mode takes the device and its list position from the extras and fills the screen
        // from it via updateDevice.
        if (fromWhere != null && fromWhere.equalsIgnoreCase("edit")) {
            btnAddAnother.setVisibility(View.GONE);
            txtMainTitle.setVisibility(View.GONE);
            btnNext.setVisibility(View.VISIBLE);
            btnNext.setText(getResources().getString(R.string.save));
            actionOutputDevice = (ActionOutputDevice) getIntent().getExtras().getSerializable("device");
            position = getIntent().getExtras().getInt("position");
            coomad = new StringBuffer();
            updateDevice();
        } else if (fromWhere != null && fromWhere.equalsIgnoreCase("add")) {
            btnAddAnother.setVisibility(View.GONE);
            btnNext.setVisibility(View.VISIBLE);
            btnNext.setText("Add");
            ArrayList<ActionOutputDevice> arrayList = (ArrayList<ActionOutputDevice>) getIntent().getExtras().getSerializable("activities");
            actionOutputDevices = new ArrayList<>();
            actionOutputDevices.clear();
            actionOutputDevices.addAll(arrayList);
            coomad = new StringBuffer();
        } else {
            // New action: both buttons stay hidden until a device is picked.
            frameInputCommand();

            btnNext.setVisibility(View.GONE);
            btnAddAnother.setVisibility(View.GONE);
            // Without network the user can only dismiss the alert, and dismissing it closes the
            // screen.
            if (!Utils.isNetworkAvailable()) {
                if (!Utils.isNetworkAvailable()) {
                    alertDialog.showAlertMessage(getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                    alertDialog.setOkButtonListener(getResources().getString(R.string.ok), (View v) -> finish());
                } else {
                    messageProgressDialog.showProgress(getResources().getString(R.string.please_wait), 30000);
                    getDeviceCount();
                }
            } else {
                // A progress dialog is shown before getDeviceCount is called.
                messageProgressDialog.showProgress(getResources().getString(R.string.please_wait), 30000);
                getDeviceCount();
            }
        }

    }

}
