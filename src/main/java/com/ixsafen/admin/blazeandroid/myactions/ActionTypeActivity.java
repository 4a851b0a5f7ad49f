/*
 * Lets the user choose and configure the trigger for an action. Picking a trigger kind in a
 * spinner sets actiontype and swaps the matching option panel into rlDeviceOptions; device
 * triggers fill a second spinner from the local device tables, and location triggers draw a radius
 * circle on a map centred on the hub's stored coordinates. Listeners keep the chosen options in
 * shared string fields such as doorState, sensortype and radius, and btnNextClick reads them. It
 * then either starts ActionDevicesActivity with those values as extras or, in edit mode, returns
 * an ActionInputDevice and a command string as the activity result, after updateDevice has
 * restored the stored trigger.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.Manifest;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.AddLocation;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.adapters.SpinnerOldCustomAdapter;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.ActionInputDevice;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The activity is its own connection and failure listener for the location client and its own
 * fused location listener, so client callbacks and position updates arrive in onConnected,
 * onConnectionFailed and onLocationChanged below.
 */
public class ActionTypeActivity extends FontActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * actionname and actionroom come from the launching intent and are passed on to the next
     * screen. actiontype holds the two-character trigger code that showDialog sets, from "01" to
     * "0C", and it picks the branch taken in btnNextClick and in the device spinner listener.
     */
    String actionname, actionroom, actiontype;
    /**
     * Default app typeface, loaded once in onCreate. setFont applies it to the bound views, and
     * the input spinner adapter applies it to each row it draws.
     */
    Typeface font;
    /**
     * Selected weekdays keyed "mon" to "sun", each "1" when chosen and "0" when not. onCreate puts
     * all seven keys in, and every handler writes only these two strings, so btnNextClick can
     * compare them with equals and get never returns null for these keys.
     */
    HashMap<String, String> daysvalues;
    /**
     * Value of the "from" extra. "edit" makes btnNextClick return a result instead of opening the
     * next screen, and "security" fixes the trigger to date and time.
     */
    private String fromWhere = null;
    /**
     * Value of the "from2" extra. Any non-null value also fixes the trigger to date and time, the
     * same as a "from" of "security".
     */
    private String fromWhereSecurity;
    /**
     * One message dialog is shared by every validation alert and by the save prompt on back or up,
     * so its button listeners are bound again each time it is used.
     */
    private MessageAlertDialog alertDialog;
    @BindView(R.id.txtMainTitle)
    TextView txtMainTitle;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.llHumidity)
    LinearLayout llHumidity;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.llUv)
    LinearLayout llUv;
    @BindView(R.id.tvSelectAction)
    Spinner tvSelectAction;
    @BindView(R.id.tvHeadSelectdevice)
    TextView tvHeadSelectdevice;
    @BindView(R.id.tvSelectDevice)
    Spinner tvSelectDevice;
    @BindView(R.id.tvDeviceOptions)
    TextView tvDeviceOptions;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.rlDayTime)
    RelativeLayout rlDayTime;
    @BindView(R.id.tvMonday)
    TextView tvMonday;
    @BindView(R.id.tvTuesday)
    TextView tvTuesday;
    @BindView(R.id.tvWednesday)
    TextView tvWednesday;
    @BindView(R.id.tvFriday)
    TextView tvFriday;
    @BindView(R.id.tvSaturday)
    TextView tvSaturday;
    @BindView(R.id.tvSunday)
    TextView tvSunday;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.etTime)
    EditText etTime;
    @BindView(R.id.cbWeekDays)
    TextView cbWeekDays;
    @BindView(R.id.cbWeekends)
    TextView cbWeekends;
    @BindView(R.id.imgRepeat)
    SwitchCompat imgRepeat;
    @BindView(R.id.tvThursday)
    TextView tvThursday;
    @BindView(R.id.tvselectdays)
    TextView tvselectdays;
    @BindView(R.id.tvRepeat)
    TextView tvRepeat;
    @BindView(R.id.rlQuick)
    RelativeLayout rlQuick;
    @BindView(R.id.tvQuickDesc)
    TextView tvQuickDesc;
    @BindView(R.id.rlOpenClose)
    RelativeLayout rlOpenClose;
    @BindView(R.id.textView15)
    TextView textView15;
    @BindView(R.id.textView16)
    TextView textView16;
    @BindView(R.id.imgRadioDooropen)
    SwitchCompat imgRadioDooropen;
    @BindView(R.id.imgRadioDoorclose)
    SwitchCompat imgRadioDoorclose;
    @BindView(R.id.tvDooropen)
    TextView tvDooropen;
    @BindView(R.id.tvDoorclose)
    TextView tvDoorclose;
    @BindView(R.id.rlMotionMulti)
    RelativeLayout rlMotionMulti;
    @BindView(R.id.rlsocketswitch)
    RelativeLayout rlsocketswitch;
    @BindView(R.id.imgTurnOn)
    SwitchCompat imgTurnOn;
    @BindView(R.id.imgTurnOff)
    SwitchCompat imgTurnOff;
    @BindView(R.id.tvTurnOn)
    TextView tvTurnOn;
    @BindView(R.id.tvTurnOff)
    TextView tvTurnOff;
    @BindView(R.id.tvMotionDetected)
    TextView tvMotionDetected;
    @BindView(R.id.imgMotionDetected)
    SwitchCompat imgMotionDetected;
    @BindView(R.id.rlMulti)
    RelativeLayout rlMulti;
    @BindView(R.id.imgTemparature)
    ImageView imgTemparature;
    @BindView(R.id.tvTemparature)
    TextView tvTemparature;
    @BindView(R.id.imgIntensity)
    ImageView imgIntensity;
    @BindView(R.id.tvIntensity)
    TextView tvIntensity;
    @BindView(R.id.imgHumidity)
    ImageView imgHumidity;
    @BindView(R.id.tvHumidity)
    TextView tvHumidity;
    @BindView(R.id.imgUv)
    ImageView imgUv;
    @BindView(R.id.tvUv)
    TextView tvUv;
    @BindView(R.id.multiheadoptions)
    TextView multiheadoptions;
    @BindView(R.id.etValue)
    EditText etValue;
    @BindView(R.id.tvLessThan)
    TextView tvLessThan;
    @BindView(R.id.tvGreaterThan)
    TextView tvGreaterThan;
    @BindView(R.id.rlBle)
    RelativeLayout rlBle;
    @BindView(R.id.imgTrackerOut)
    ImageView imgTrackerOut;
    @BindView(R.id.tvTrackerOut)
    TextView tvTrackerOut;
    @BindView(R.id.imgTrackerInRange)
    ImageView imgTrackerInRange;
    @BindView(R.id.tvTrackerInRange)
    TextView tvTrackerInRange;
    @BindView(R.id.imgButtonPressed)
    ImageView imgButtonPressed;
    @BindView(R.id.tvButtonPressed)
    TextView tvButtonPressed;
    /**
     * Shown while updateDevice restores an edited trigger. It is cancelled at the end of
     * updateDevice, or early when the stored device row cannot be found.
     */
    private EmptyProgressDialog emptyProgressDialog;
    @BindView(R.id.tvUvInfo)
    TextView tvUvInfo;
    @BindView(R.id.rlDeparting)
    RelativeLayout rlDeparting;
    @BindView(R.id.rlArriving)
    RelativeLayout rlArriving;
    @BindView(R.id.etMiles)
    EditText etMiles;
    @BindView(R.id.etKms)
    EditText etKms;
    @BindView(R.id.tvRadius)
    TextView tvRadius;
    @BindView(R.id.tvMiles)
    TextView tvMiles;
    @BindView(R.id.tvKms)
    TextView tvKms;
    @BindView(R.id.tvSelectInputload)
    Spinner tvSelectInputload;
    @BindView(R.id.rlDeviceOptions)
    RelativeLayout rlDeviceOptions;
    /**
     * Devices offered by the device spinner, rebuilt by each getDevicebySubCat call. Spinner
     * position i maps to index i - 1 here, because makeDevices puts a prompt row at position 0.
     */
    ArrayList<ConnectedDeviceModel> myConnectedDeviceModels = null;
    /**
     * Chosen state for open/close, camera, universal sensor, door lock and BLE tracker triggers.
     * The paired switches write "1" or "0", and the tracker options write "1", "2" or "0". All
     * these trigger kinds read and write this one field.
     */
    String doorState = "1";
    /**
     * Multi sensor measurement set by the radio image handlers: "00" temperature, "01" intensity,
     * "02" humidity, "03" UV. It starts at temperature.
     */
    String sensortype = "00";
    /**
     * Comparison for the multi sensor threshold. tvGreaterThanClick writes "1" and tvLessThanClick
     * writes "0".
     */
    String lessorgreater = "1";
    /**
     * Follows imgMotionDetected: "1" while the switch is checked, "0" while it is unchecked. It is
     * shared by the motion, water leak and vibration triggers.
     */
    String motionDetected = "1";
    /**
     * Follows imgRepeat ("1" on, "0" off) and is sent along with a date and time trigger.
     */
    String repeat = "0";
    /**
     * Socket trigger state kept by the on/off switch pair: "1" for turn on, "0" for turn off.
     */
    String socketState = "1";
    /**
     * Universal sensor input, "1" or "2", matching position 0 or 1 of the input spinner.
     */
    String selectedInput = "1";
    /**
     * Set whenever the user picks a real row in the device spinner. Every device branch of
     * btnNextClick reads it.
     */
    private ConnectedDeviceModel selectedConnectedDevice;
    /**
     * The one radius circle currently on the map. Every caller removes it before drawing a new
     * one, so only one circle shows at a time.
     */
    Circle mapCircle;
    /**
     * In edit mode this is the trigger read from the "device" extra, which updateDevice restores.
     * btnNextClick replaces it with a newly built object before returning it as the result.
     */
    private ActionInputDevice actionInputDevice;
    /**
     * true means the next press of the matching shortcut selects its days, and false means the
     * press clears them. Each flag flips on every press and does not follow the single-day
     * toggles.
     */
    private boolean weekened = true, weekdays = true;
    private String locationAddress;
    /**
     * Centre used for the radius circle. onConnected and onLocationChanged write the device
     * position here, and mapSetUp overwrites it with the hub's stored coordinates, so whichever
     * runs last decides the centre.
     */
    private double lat, lang;
    /**
     * radius is the circle radius in whole metres, kept as text, and it is null while the radius
     * fields are cleared. time is the picked time as zero-padded 24-hour "HH:mm", or null until a
     * time is picked or restored.
     */
    String radius, time;
    /**
     * Built only by mapSetUp from the hub's stored coordinates. The radius watchers do nothing
     * while it is null, and a saved location region takes its latitude and longitude from it.
     */
    private Location location;
    /**
     * Null until the map fragment reports ready through getMapAsync. drawMarkerWithCircle and
     * mapSetUp need it set.
     */
    private GoogleMap googleMap;
    /**
     * actiontypes holds the trigger spinner labels. inputDevices holds the device spinner labels,
     * and its row 0 is a prompt or a "no device" text.
     */
    String[] actiontypes, inputDevices;
    /**
     * Spinner positions map one to one onto this array. An enum value not listed here cannot be
     * picked from the spinner, and setActionType finds no position for it.
     */
    private ALL_INPUT[] INPUT = {ALL_INPUT.NONE, ALL_INPUT.Date_Time, ALL_INPUT.Arriving_Location,
            ALL_INPUT.Departing_Location, ALL_INPUT.Quick_Action, ALL_INPUT.Open_Close_Sensor,
            ALL_INPUT.Motion_Multi_Sensor, ALL_INPUT.Water_Leak_Detector, ALL_INPUT.Vibration_Sensor,
            ALL_INPUT.Socket_Switch, ALL_INPUT.Multi_Sensor, ALL_INPUT.BLE_Tracker, ALL_INPUT.Camera,
            ALL_INPUT.Universal_Sensor, ALL_INPUT.Door_Locks};

    /**
     * Trigger kinds offered by the trigger spinner. Each constant carries the label the spinner
     * shows.
     */
    public enum ALL_INPUT {
        NONE("Select your trigger type"),
        Date_Time("Date & Time Selection"),
        Arriving_Location("Arriving Location"),
        Departing_Location("Departing Location"),
        Quick_Action("Quick Action"),
        Open_Close_Sensor("Open/Close Sensor"),
        Motion_Multi_Sensor("Motion/Multi Sensor"),
        Water_Leak_Detector("Water Leak Detector"),
        Vibration_Sensor("Vibration Sensor"),
        Socket_Switch("Socket/Switch"),
        Multi_Sensor("Multi Sensor"),
        BLE_Tracker("BLE Tracker"),
        Camera("Camera"),
        Universal_Sensor("Universal Sensor"),
        Door_Locks("Door Locks");
        /**
         * Display label for the spinner. It is separate from the built-in name(), which returns
         * the constant identifier, such as "Date_Time".
         */
        private String name;

        ALL_INPUT(String name)
        {
            this.name = name;
        }
    }


    /**
     * locationDialog asks for the location permission and locationServiceDialog asks to turn
     * location on. Each dialog is rebuilt every time its alert is shown.
     */
    AlertDialog locationServiceDialog, locationDialog;

    /**
     * Uses the library defaults from LocationRequest.create(). onConnected requests updates with
     * it only when there is no last known location.
     */
    private LocationRequest mLocationRequest;
    /**
     * Built in onCreate, connected in onResume and disconnected in onPause. It is also handed to
     * AddLocation.locationChecker in initMap.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Builds the location client, reads the launch extras, binds views and wires every listener.
     * The trigger spinner listener is attached after updateDevice has already called setSelection.
     * A Spinner reports its selection to the listener on a later layout pass, so the restored
     * trigger still reaches that listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client is only built here. onResume connects it, and its callbacks go to this
        // activity.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        setContentView(R.layout.activity_action_type);
        // The action and room names are read with no null check on the extras, so the launching
        // intent must always carry them. The optional keys below are checked with containsKey.
        actionname = getIntent().getExtras().getString("actionname");
        actionroom = getIntent().getExtras().getString("roomname");
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("from")) {
            fromWhere = getIntent().getExtras().getString("from");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("from2")) {
            fromWhereSecurity = getIntent().getExtras().getString("from2");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("device")) {
            actionInputDevice = (ActionInputDevice) getIntent().getExtras().getSerializable("device");
        }
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) mToolbar.findViewById(R.id.txtTitle);
        // The toolbar title is the action name followed by the room in brackets. The security path
        // below replaces the name part.
        txtTitle.setText(actionname + "(" + actionroom + ")");
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Binding has to come after setContentView and before any bound view is touched below.
        // Fields such as tvSelectAction are null until this call.
        ButterKnife.bind(this);
        alertDialog = new MessageAlertDialog(this);
        emptyProgressDialog = new EmptyProgressDialog(this);
        txtMainTitle.setText(Html.fromHtml(getResources().getString(R.string.action_step2_title)));
        // Labels are copied from INPUT in order, so spinner position i always stands for INPUT[i].
        // The listeners and setActionType depend on that.
        actiontypes = new String[INPUT.length];
        for (int i = 0; i < INPUT.length; i++) {
            actiontypes[i] = INPUT[i].name;

        }
        SpinnerOldCustomAdapter aa1 = new SpinnerOldCustomAdapter(ActionTypeActivity.this, R.layout.spinner_old_item, actiontypes,0);
        tvSelectAction.setAdapter(aa1);
        // The device spinner and its heading start hidden. The trigger spinner listener shows them
        // only for device triggers.
        tvHeadSelectdevice.setVisibility(View.GONE);
        tvSelectDevice.setVisibility(View.GONE);
        // All days start unselected. updateDevice may overwrite them with the stored day pattern.
        daysvalues = new HashMap<String, String>();
        daysvalues.put("mon", "0");
        daysvalues.put("tue", "0");
        daysvalues.put("wed", "0");
        daysvalues.put("thu", "0");
        daysvalues.put("fri", "0");
        daysvalues.put("sat", "0");
        daysvalues.put("sun", "0");
        // The option panel and the Next button stay hidden until a trigger kind is chosen.
        rlDeviceOptions.setVisibility(View.GONE);
        btnNext.setVisibility(View.GONE);
        setFont();
        // && binds tighter than ||, so this holds for any non-null "from2" value, or for a "from"
        // of "security". In both cases the trigger is fixed to date and time, the trigger spinner
        // is locked, and actionname becomes a fixed value that is passed on later.
        if (fromWhereSecurity != null || fromWhere != null && fromWhere.equalsIgnoreCase("security")) {
            actionname = "VACATION--FIXED";
            txtTitle.setText(getString(R.string.vacation) + "(" + actionroom + ")");
            setActionType(ALL_INPUT.Date_Time);
            tvSelectAction.setClickable(false);
            tvSelectAction.setEnabled(false);
            tvSelectAction.setFocusable(false);
            txtMainTitle.setVisibility(View.GONE);
        }
        // Edit mode needs the stored trigger. The progress dialog stays up until updateDevice
        // cancels it. Next is relabelled Save because btnNextClick then returns a result instead
        // of opening the next screen.
        if (fromWhere != null && fromWhere.equalsIgnoreCase("edit") && actionInputDevice != null) {
            emptyProgressDialog.showProgressDialog();
            Loggers.error("input type: " + actionInputDevice.getCmdType());
            updateDevice();
            btnNext.setText(getResources().getString(R.string.save));
        }
        // Position i indexes INPUT directly. Time, location and quick triggers hide the device
        // spinner and show their options at once. Device triggers show the device spinner and keep
        // their options hidden until a device is picked in it.
        tvSelectAction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // name() gives the constant identifier, while the name field gives the spinner
                // label.
                Loggers.error("selected " + INPUT[i] + ":"+ INPUT[i].name() + " pos:" + INPUT[i].name);
                switch (INPUT[i]) {
                    // The prompt row returns before showDialog runs and before the titles are
                    // hidden, so the panel that was shown last stays as it is.
                    case NONE:
                        return;
                    case Date_Time:
                    case Arriving_Location:
                    case Departing_Location:
                    case Quick_Action:
                        tvSelectDevice.setVisibility(View.GONE);
                        tvHeadSelectdevice.setVisibility(View.GONE);
                        btnNext.setVisibility(View.VISIBLE);
                        tvDeviceOptions.setVisibility(View.VISIBLE);
                        rlDeviceOptions.setVisibility(View.VISIBLE);
                        break;
                    case Open_Close_Sensor:
                    case Motion_Multi_Sensor:
                    case Water_Leak_Detector:
                    case Vibration_Sensor:
                    case Socket_Switch:
                    case Multi_Sensor:
                    case BLE_Tracker:
                    case Camera:
                    case Universal_Sensor:
                    case Door_Locks:
                        tvSelectDevice.setVisibility(View.VISIBLE);
                        tvHeadSelectdevice.setVisibility(View.VISIBLE);
                        btnNext.setVisibility(View.GONE);
                        tvDeviceOptions.setVisibility(View.GONE);
                        rlDeviceOptions.setVisibility(View.GONE);
                        // Only the universal sensor shows the input spinner, which chooses between
                        // its two inputs.
                        if (INPUT[i] == ALL_INPUT.Universal_Sensor) {
                            tvSelectInputload.setVisibility(View.VISIBLE);
                            tvDooropen.setText(getResources().getString(R.string.when_door_opens));
                            tvDoorclose.setText(getResources().getString(R.string.when_door_closes));
                        } else {
                            tvSelectInputload.setVisibility(View.GONE);
                        }
                }
                txtMainTitle.setVisibility(View.GONE);
                textView15.setVisibility(View.GONE);
                // showDialog sets actiontype and swaps in the option panel. For device triggers it
                // also reloads the device list and resets the device spinner.
                showDialog(INPUT[i]);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Position 0 is the prompt or the "no device" text, so nothing is chosen there. Any other
        // position picks myConnectedDeviceModels[i - 1], because makeDevices put the prompt first.
        // For example, position 2 picks the second device in the list.
        tvSelectDevice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    selectedConnectedDevice = myConnectedDeviceModels.get(i - 1);
                    // Every device trigger code that showDialog sets is listed here, so picking a
                    // real device always reveals its options and the Next button.
                    if (actiontype.equalsIgnoreCase("04") || actiontype.equalsIgnoreCase("05") || actiontype.equalsIgnoreCase("03")
                            || actiontype.equalsIgnoreCase("08") || actiontype.equalsIgnoreCase("09") || actiontype.equalsIgnoreCase("0A")
                            || actiontype.equalsIgnoreCase("0B") || actiontype.equalsIgnoreCase("0C")) {
                        btnNext.setVisibility(View.VISIBLE);
                        rlDeviceOptions.setVisibility(View.VISIBLE);
                        tvDeviceOptions.setVisibility(View.VISIBLE);

                        // A multi sensor whose device type equals this one fixed id hides the
                        // humidity and UV rows and their dividers. Any other device shows all four
                        // measurement rows.
                        if (actiontype.equalsIgnoreCase("08") &&
                                selectedConnectedDevice.getDeviceType().equalsIgnoreCase("e04b27e6-c6d3-415d-8e3c-91c6d7e7e109")) {
                            llHumidity.setVisibility(View.GONE);
                            llUv.setVisibility(View.GONE);
                            view3.setVisibility(View.GONE);
                            view4.setVisibility(View.GONE);
                        } else {
                            llHumidity.setVisibility(View.VISIBLE);
                            llUv.setVisibility(View.VISIBLE);
                            view3.setVisibility(View.VISIBLE);
                            view4.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Adapter for the universal sensor's input spinner. It has exactly two rows, and the
        // listener maps them to "1" and "2".
        String[] paths = {"Input1", "Input2"};
        ArrayAdapter<String> input = new ArrayAdapter<String>(this,
                R.layout.spinner_old_item, paths) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Passing null instead of convertView makes the base adapter inflate a fresh
                // dropdown row each time, and the app typeface is then set on that row.
                View v = super.getDropDownView(position, null, parent);
                ((TextView) v.findViewById(R.id.text1)).setTypeface(font);
                return v;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // The closed spinner view reuses convertView as usual. Only the typeface is added.
                View v = super.getView(position, convertView, parent);
                ((TextView) v.findViewById(R.id.text1)).setTypeface(font);
                return v;
            }
        };
        tvSelectInputload.setAdapter(input);
        tvSelectInputload.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only two rows exist, so any other position leaves selectedInput as it was.
                if (i == 0) {
                    selectedInput = "1";
                } else if (i == 1) {
                    selectedInput = "2";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Converts miles to kilometres and to the radius in metres. It acts only while etMiles has
        // focus, so its own setText on etKms does not come back through the kilometre watcher, and
        // only once location exists. Until mapSetUp has run, typing changes neither radius nor the
        // circle.
        etMiles.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                LatLng latLng = null;
                if (location != null && etMiles.hasFocus()) {
                    latLng = new LatLng(lat, lang);
                    if (editable.length() > 0) {
                        String milesval = editable.toString();
                        // A lone "." would make parseDouble throw. It is parsed as 0.0 instead,
                        // the field shows "0.", and the cursor goes to index 2, the end of "0.".
                        if (milesval.equals(".")) {
                            milesval = "0.0";
                            etMiles.setText("0.");
                            etMiles.setSelection("0.0".length() - 1);
                        }
                        double miles = Double.parseDouble(milesval);
                        // One mile is 1.60934 km, and the int cast truncates the radius to whole
                        // metres. For example, 0.2 miles gives 0.321868 km, a radius of 321 m, and
                        // etKms shows "0.32".
                        double kms = miles * 1.60934;
                        int radius1 = (int) (kms * 1000);
                        // Locale.ENGLISH keeps the dot as the decimal separator whatever the
                        // device language, so the text stays readable by parseDouble.
                        etKms.setText(String.format(Locale.ENGLISH, "%.2f", kms));
                        // A positive value replaces the circle. Zero removes the circle and
                        // records radius "0", which btnNextClick rejects as below 200 m.
                        if (miles > 0) {
                            if (mapCircle != null) {
                                mapCircle.remove();
                            }
                            drawMarkerWithCircle(latLng, radius1 + "");
                            radius = radius1 + "";
                        } else {
                            radius = 0 + "";
                            if (mapCircle != null) {
                                mapCircle.remove();
                            }
                        }
                    } else {
                        // Clearing the field sets radius to null and clears the other field, so
                        // btnNextClick asks for a radius.
                        radius = null;
                        if (mapCircle != null) {
                            mapCircle.remove();
                        }
                        etKms.setText("");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Turns a lone "." into "0." as it is typed. The setText runs this watcher again
                // with "0.", and parseDouble reads that as zero.
                if ((charSequence + "").equals(".")) {
                    etMiles.setText("0.");
                }
            }
        });

        // Mirror of the miles watcher, with the same focus and location guards. One km is 0.621371
        // miles, and the radius is kms * 1000 truncated. For example, 1.5 km shows "0.93" miles
        // and gives a radius of 1500 m.
        etKms.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                LatLng latLng = null;
                if (location != null && etKms.hasFocus()) {
                    latLng = new LatLng(lat, lang);
                    if (editable.length() > 0) {
                        String kmsval = editable.toString();
                        // Same lone "." handling as the miles field: it is parsed as zero and
                        // shown as "0." with the cursor at its end.
                        if (kmsval.equals(".")) {
                            kmsval = "0.0";
                            etKms.setText("0.");
                            etKms.setSelection("0.0".length() - 1);
                        }
                        double kms = Double.parseDouble(kmsval);
                        double miles = kms * 0.621371;
                        int radius1 = (int) (kms * 1000);
                        etMiles.setText(String.format(Locale.ENGLISH, "%.2f", miles));
                        // Zero removes the circle and records radius "0", which fails the 200 m
                        // minimum in btnNextClick.
                        if (kms > 0) {
                            if (mapCircle != null) {
                                mapCircle.remove();
                            }
                            drawMarkerWithCircle(latLng, radius1 + "");
                            radius = radius1 + "";
                        } else {
                            radius = 0 + "";
                            if (mapCircle != null) {
                                mapCircle.remove();
                            }
                        }
                    } else {
                        // An empty kilometre field clears radius to null and empties the miles
                        // field as well.
                        radius = null;
                        etMiles.setText("");
                        if (mapCircle != null) {
                            mapCircle.remove();
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });
        // Only the date and time trigger sends repeat, and there it goes out as "1" or "0".
        imgRepeat.setOnCheckedChangeListener((compoundButton, b) -> {
             if (b) {
                 repeat = "1";
             } else {
                 repeat = "0";
             }
        });
        tvDeviceOptions.setVisibility(View.GONE);
        btnNext.setVisibility(View.GONE);

        // The open and close switches act as a radio pair. Checking one unchecks the other, and
        // unchecking one checks the other, so one of them always stays on. For example, checking
        // close makes the open listener see false, set close on again (already on, so no further
        // event) and write "0", and the close listener then writes "0" too.
        imgRadioDooropen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    imgRadioDoorclose.setChecked(false);
                    doorState = "1";
                } else {
                    imgRadioDoorclose.setChecked(true);
                    doorState = "0";
                }
            }
        });
        imgRadioDoorclose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    imgRadioDooropen.setChecked(false);
                    doorState = "0";
                } else {
                    imgRadioDooropen.setChecked(true);
                    doorState = "1";
                }
            }
        });
        // Same radio pair logic for turn on and turn off. socketState ends as "1" when on is
        // checked and "0" when off is checked.
        imgTurnOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    imgTurnOff.setChecked(false);
                    socketState = "1";
                } else {
                    imgTurnOff.setChecked(true);
                    socketState = "0";
                }
            }
        });
        imgTurnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    imgTurnOn.setChecked(false);
                    socketState = "0";
                } else {
                    imgTurnOn.setChecked(true);
                    socketState = "1";
                }
            }
        });
        // One switch covers motion, water and vibration triggers, and showDialog checks it
        // whenever one of those kinds is chosen.
        imgMotionDetected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    motionDetected = "1";
                } else {
                    motionDetected = "0";
                }
            }
        });
        // Default request. onConnected uses it only when the fused API has no last known location.
        mLocationRequest = LocationRequest.create();
    }

    /**
     * Selects the spinner position whose INPUT entry equals input. The spinner's selection
     * listener then does the panel work through showDialog.
     */
    private void setActionType(ALL_INPUT input) {
        for (int j = 0; j < INPUT.length; j++) {
            if (input == INPUT[j]) {
                tvSelectAction.setSelection(j);
                break;
            }
        }
    }

    /**
     * Restores an edited trigger from actionInputDevice according to its command type. Selecting
     * the trigger kind makes the listener run showDialog, and the options are filled afterwards.
     * Device triggers wait 1000 ms and location triggers 3000 ms, so the listener has time to
     * build inputDevices and the map has time to become ready. The progress dialog is cancelled at
     * the end, before those delayed steps run.
     */
    private void updateDevice() {
        switch (actionInputDevice.getCmdType()) {
            case "01":
                setActionType(ALL_INPUT.Date_Time);
                ActionDaySelection actionDaySelection= actionInputDevice.getActionDaySelection();
                // The stored day pattern is seven comma-separated flags starting with Sunday, the
                // same order btnNextClick writes. For example, "0,1,1,1,1,1,0" selects Monday to
                // Friday. Entries after the seventh are ignored, and a shorter list leaves the
                // missing days at "0".
                String[] daysarray = actionDaySelection.getDayStatus().split(",");
                for (int i = 0; i < daysarray.length; i++) {
                    switch (i) {
                        case 0:
                            if (daysarray[i].equalsIgnoreCase("1")) {
                                tvSunday.setBackgroundResource(R.drawable.daysselectionselected);
                            } else {
                                tvSunday.setBackgroundResource(R.drawable.dayselectionunselected);
                            }
                            daysvalues.put("sun", daysarray[i]);
                            break;
                        case 1:
                            if (daysarray[i].equalsIgnoreCase("1")) {
                                tvMonday.setBackgroundResource(R.drawable.daysselectionselected);
                            } else {
                                tvMonday.setBackgroundResource(R.drawable.dayselectionunselected);
                            }
                            daysvalues.put("mon", daysarray[i]);
                            break;
                        case 2:
                            if (daysarray[i].equalsIgnoreCase("1")) {
                                tvTuesday.setBackgroundResource(R.drawable.daysselectionselected);
                            } else {
                                tvTuesday.setBackgroundResource(R.drawable.dayselectionunselected);
                            }
                            daysvalues.put("tue", daysarray[i]);
                            break;
                        case 3:
                            if (daysarray[i].equalsIgnoreCase("1")) {
                                tvWednesday.setBackgroundResource(R.drawable.daysselectionselected);
                            } else {
                                tvWednesday.setBackgroundResource(R.drawable.dayselectionunselected);
                            }
                            daysvalues.put("wed", daysarray[i]);
                            break;
                        case 4:
                            if (daysarray[i].equalsIgnoreCase("1")) {
                                tvThursday.setBackgroundResource(R.drawable.daysselectionselected);
                            } else {
                                tvThursday.setBackgroundResource(R.drawable.dayselectionunselected);
                            }
                            daysvalues.put("thu", daysarray[i]);
                            break;
                        case 5:
                            if (daysarray[i].equalsIgnoreCase("1")) {
                                tvFriday.setBackgroundResource(R.drawable.daysselectionselected);
                            } else {
                                tvFriday.setBackgroundResource(R.drawable.dayselectionunselected);
                            }
                            daysvalues.put("fri", daysarray[i]);
                            break;
                        case 6:
                            if (daysarray[i].equalsIgnoreCase("1")) {
                                tvSaturday.setBackgroundResource(R.drawable.daysselectionselected);
                            } else {
                                tvSaturday.setBackgroundResource(R.drawable.dayselectionunselected);
                            }
                            daysvalues.put("sat", daysarray[i]);
                            break;

                    }
                }
                // time keeps the stored text unchanged, and btnNextClick later splits it on ':'
                // into hour and minute.
                etTime.setText(actionDaySelection.getTime());
                time = actionDaySelection.getTime();
                break;
            case "06":
                setActionType(ALL_INPUT.Arriving_Location);

                // Runs after 3 s, giving the map requested by showDialog's initMap time to be
                // ready for drawMarkerWithCircle. The stored radius is in metres, so "1500" fills
                // 1.5 km and 0.9320565 miles and draws a 1500 m circle.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LatLng latLng = null;
                        double radius = Double.parseDouble(actionInputDevice.getActionRegion().getRadius());
                        double kms = radius / 1000;
                        etKms.setText(kms + "");
                        etMiles.setText((kms * 0.621371) + "");
                        latLng = new LatLng(lat, lang);
                        if (mapCircle != null) {
                            mapCircle.remove();
                        }
                        drawMarkerWithCircle(latLng, radius + "");
                    }
                }, 3000);
                break;
            case "07":
                // Same restore as for arriving, with the departing trigger kind selected.
                setActionType(ALL_INPUT.Departing_Location);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LatLng latLng = null;
                        double radius = Double.parseDouble(actionInputDevice.getActionRegion().getRadius());
                        double kms = radius / 1000;
                        etKms.setText(kms + "");
                        etMiles.setText((kms * 0.621371) + "");
                        latLng = new LatLng(lat, lang);
                        if (mapCircle != null) {
                            mapCircle.remove();
                        }
                        drawMarkerWithCircle(latLng, radius + "");
                    }
                }, 3000);
                break;
            case "02":
                setActionType(ALL_INPUT.Quick_Action);
                break;
            // Open/close, camera and door lock triggers share this branch, and the device's sub
            // category decides which of the three kinds is selected. If the device row or its sub
            // category is missing, the progress dialog closes and nothing else is restored.
            case "05":
            case "0B":
            case "0C":
                final ConnectedDeviceModel connectedInputDeviceModel = bOneDBHelper.getConnectedDeviceInfo(actionInputDevice.getBoneId(), Hub.getSelectedHubId());
                if (connectedInputDeviceModel == null || connectedInputDeviceModel.getDeviceSubCat() == null) {
                    emptyProgressDialog.cancelProgressDialog();
                    return;
                }
                // These are the same sub category ids that showDialog uses to list cameras and
                // door locks. Any other sub category is treated as an open/close sensor.
                if (connectedInputDeviceModel.getDeviceSubCat().equalsIgnoreCase("0aa815a0-6670-42d2-96ee-328a91601962")) {
                    setActionType(ALL_INPUT.Camera);
                } else if (connectedInputDeviceModel.getDeviceSubCat().equalsIgnoreCase("ef5a5f04-afb9-47bd-bfa7-45c91039e7a6")) {
                    setActionType(ALL_INPUT.Door_Locks);
                } else {
                    setActionType(ALL_INPUT.Open_Close_Sensor);
                }
                if (actionInputDevice.getBoneId() != null) {
                    // After 1 s, the stored device is matched against the labels makeDevices
                    // built, so the label here must be built the same way, trailing space
                    // included. Setting i to the length ends the loop at the first match.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < inputDevices.length; i++) {
                                if (inputDevices[i].equalsIgnoreCase(connectedInputDeviceModel.getDeviceName() + " (" + connectedInputDeviceModel.getmRoomName() + ") ")) {
                                    tvSelectDevice.setSelection(i);
                                    i = inputDevices.length;
                                }
                            }
                            // Status "1" restores the open side and any other value the closed
                            // side. Checking a switch also runs its pair listener, which sets
                            // doorState to the same value.
                            if (actionInputDevice.getDeviceStatus().equalsIgnoreCase("1")) {
                                imgRadioDooropen.setChecked(true);
                                doorState = "1";
                            } else {
                                imgRadioDoorclose.setChecked(true);
                                doorState = "0";
                            }
                        }
                    }, 1000);
                }
                break;
            case "04":
                if (actionInputDevice.getBoneId() != null) {
                    // Either of the first two ids selects the motion trigger; the second is the id
                    // that showDialog lists under Multi_Sensor. Water leak and vibration are
                    // chosen by their own ids. A sub category matching none of these selects no
                    // trigger kind.
                    final ConnectedDeviceModel connectedInputDeviceModel1 = bOneDBHelper.getConnectedDeviceInfo(actionInputDevice.getBoneId(), Hub.getSelectedHubId());
                    if (connectedInputDeviceModel1.getDeviceSubCat().equalsIgnoreCase("61b90350-4eed-4120-8d60-c5e2e92a8756") || connectedInputDeviceModel1.getDeviceSubCat().equalsIgnoreCase("f97ccb93-9b9a-4a8a-9f58-52cd13019cb7")) {
                        setActionType(ALL_INPUT.Motion_Multi_Sensor);
                    } else if (connectedInputDeviceModel1.getDeviceSubCat().equalsIgnoreCase("a32000f1-a653-4e0d-a5ac-60733c841e8a")) {
                        setActionType(ALL_INPUT.Water_Leak_Detector);
                    } else if (connectedInputDeviceModel1.getDeviceSubCat().equalsIgnoreCase("fac756e5-b4b0-4839-8d5a-37a00d71e090")) {
                        setActionType(ALL_INPUT.Vibration_Sensor);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < inputDevices.length; i++) {
                                if (inputDevices[i].equalsIgnoreCase(connectedInputDeviceModel1.getDeviceName() + " (" + connectedInputDeviceModel1.getmRoomName() + ") ")) {
                                    tvSelectDevice.setSelection(i);
                                    i = inputDevices.length;
                                }
                            }
                            // Only status "1" sets the switch here. Checking it through setChecked
                            // updates motionDetected by way of its listener.
                            if (actionInputDevice.getDeviceStatus().equalsIgnoreCase("1")) {
                                imgMotionDetected.setChecked(true);
                            }
                        }
                    }, 1000);
                }
                break;
            case "03":
                // The socket trigger maps status "1" to turn on and anything else to turn off. The
                // switch pair listeners then keep socketState in step.
                setActionType(ALL_INPUT.Socket_Switch);
                if (actionInputDevice.getBoneId() != null) {
                    final ConnectedDeviceModel connectedInputDeviceModel4 = bOneDBHelper.getConnectedDeviceInfo(actionInputDevice.getBoneId(), Hub.getSelectedHubId());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < inputDevices.length; i++) {
                                if (inputDevices[i].equalsIgnoreCase(connectedInputDeviceModel4.getDeviceName() + " (" + connectedInputDeviceModel4.getmRoomName() + ") ")) {
                                    tvSelectDevice.setSelection(i);
                                    i = inputDevices.length;
                                }
                            }
                            if (actionInputDevice.getDeviceStatus().equalsIgnoreCase("1")) {
                                imgTurnOn.setChecked(true);
                            } else {
                                imgTurnOff.setChecked(true);
                            }
                        }
                    }, 1000);
                }
                break;
            case "08":
                setActionType(ALL_INPUT.Multi_Sensor);
                if (actionInputDevice.getBoneId() != null) {
                    final ConnectedDeviceModel connectedInputDeviceModel2 = bOneDBHelper.getConnectedDeviceInfo(actionInputDevice.getBoneId(), Hub.getSelectedHubId());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < inputDevices.length; i++) {
                                if (inputDevices[i].equalsIgnoreCase(connectedInputDeviceModel2.getDeviceName() + " (" + connectedInputDeviceModel2.getmRoomName() + ") ")) {
                                    tvSelectDevice.setSelection(i);
                                    i = inputDevices.length;
                                }
                            }
                            // Each stored sensor type marks its own radio image, clears the other
                            // three and sets the same hint its click handler sets, so the screen
                            // matches what a fresh pick would show.
                            if (actionInputDevice.getSensorType().equalsIgnoreCase("00")) {
                                imgTemparature.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
                                imgIntensity.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
                                imgHumidity.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
                                imgUv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
                                sensortype = "00";
                                // The "thermostattemp" preference chooses the unit. "C" gives the
                                // Celsius range hint, and any other value gives the Fahrenheit
                                // one.
                                if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                    etValue.setHint("Value between 18-32");
                                }else{
                                    etValue.setHint("Value between 64-90");
                                }
                            } else if (actionInputDevice.getSensorType().equalsIgnoreCase("01")) {
                                imgIntensity.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
                                imgTemparature.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
                                imgHumidity.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
                                imgUv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
                                sensortype = "01";
                                etValue.setHint("Value between 2-10000");
                            } else if (actionInputDevice.getSensorType().equalsIgnoreCase("02")) {
                                imgHumidity.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
                                imgTemparature.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
                                imgIntensity.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
                                imgUv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
                                sensortype = "02";
                                etValue.setHint("Value between 1-99");
                            } else if (actionInputDevice.getSensorType().equalsIgnoreCase("03")) {
                                imgUv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
                                imgTemparature.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
                                imgIntensity.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
                                imgHumidity.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
                                sensortype = "03";
                                etValue.setHint("Enter value as below");
                                tvUvInfo.setVisibility(View.VISIBLE);
                            }
                            // "0" highlights less-than and "1" highlights greater-than. The
                            // highlighted item gets selected_app_bg and the other gets
                            // settingsselectedbg, as in the click handlers.
                            if (actionInputDevice.getCondOperator().equalsIgnoreCase("0")) {
                                tvLessThan.setBackgroundResource(R.drawable.selected_app_bg);
                                tvGreaterThan.setBackgroundResource(R.drawable.settingsselectedbg);
                                lessorgreater = "0";
                            } else if (actionInputDevice.getCondOperator().equalsIgnoreCase("1")) {
                                tvGreaterThan.setBackgroundResource(R.drawable.selected_app_bg);
                                tvLessThan.setBackgroundResource(R.drawable.settingsselectedbg);
                                lessorgreater = "1";
                            }
                            if(actionInputDevice.getSensorType().equalsIgnoreCase("00")){
                                // The threshold is kept in Fahrenheit. In Celsius mode it is
                                // shown rounded to the nearest degree, which gives back a value
                                // saved in Celsius (rounded up) as it was entered. A stored 75
                                // gives (75 - 32) * 5 / 9 = 23.9 and shows 24.
                                if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                    // stored threshold is in Fahrenheit, show it in Celsius
                                    int finalCel=Math.round((Integer.parseInt(actionInputDevice.getThreshold()) - 32) * 5 / 9f);
                                    etValue.setText(""+finalCel);
                                } else{
                                    etValue.setText("" + Integer.parseInt(actionInputDevice.getThreshold()));
                                }
                            }else {
                                etValue.setText("" + Integer.parseInt(actionInputDevice.getThreshold()));
                            }
                        }
                    }, 1000);
                }
                break;
            case "09":
                // Tracker status "1" marks the out-of-range option, "2" the in-range option and
                // "0" the button-pressed option. These are the same values the three click
                // handlers write into doorState.
                setActionType(ALL_INPUT.BLE_Tracker);
                if (actionInputDevice.getBoneId() != null) {
                    final ConnectedDeviceModel connectedInputDeviceModel4 = bOneDBHelper.getConnectedDeviceInfo(actionInputDevice.getBoneId(), Hub.getSelectedHubId());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < inputDevices.length; i++) {
                                if (inputDevices[i].equalsIgnoreCase(connectedInputDeviceModel4.getDeviceName() + " (" + connectedInputDeviceModel4.getmRoomName() + ") ")) {
                                    tvSelectDevice.setSelection(i);
                                    i = inputDevices.length;
                                }
                            }
                            if (actionInputDevice.getDeviceStatus().equalsIgnoreCase("1")) {
                                imgTrackerOut.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
                                imgTrackerInRange.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
                                imgButtonPressed.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
                                doorState = "1";
                            } else if (actionInputDevice.getDeviceStatus().equalsIgnoreCase("2")) {
                                imgTrackerInRange.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
                                imgTrackerOut.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
                                imgButtonPressed.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
                                doorState = "2";
                            } else if (actionInputDevice.getDeviceStatus().equalsIgnoreCase("0")) {
                                imgButtonPressed.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
                                imgTrackerOut.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
                                imgTrackerInRange.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
                                doorState = "0";
                            }
                        }
                    }, 1000);
                }
                break;
            // For the universal sensor, the sensor type field holds the input number. "1" selects
            // the first input row and any other value selects the second.
            case "0A":
                final ConnectedDeviceModel connectedInputDeviceModel5 = bOneDBHelper.getConnectedDeviceInfo(actionInputDevice.getBoneId(), Hub.getSelectedHubId());
                setActionType(ALL_INPUT.Universal_Sensor);
                if (actionInputDevice.getBoneId() != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < inputDevices.length; i++) {
                                if (inputDevices[i].equalsIgnoreCase(connectedInputDeviceModel5.getDeviceName() + " (" + connectedInputDeviceModel5.getmRoomName() + ") ")) {
                                    tvSelectDevice.setSelection(i);
                                    i = inputDevices.length;
                                }
                            }
                            if (actionInputDevice.getSensorType().equalsIgnoreCase("1")) {
                                tvSelectInputload.setSelection(0);
                                selectedInput = "1";
                            } else {
                                tvSelectInputload.setSelection(1);
                                selectedInput = "2";
                            }
                            if (actionInputDevice.getDeviceStatus().equalsIgnoreCase("1")) {
                                imgRadioDooropen.setChecked(true);
                                doorState = "1";
                            } else {
                                imgRadioDoorclose.setChecked(true);
                                doorState = "0";
                            }
                        }
                    }, 1000);
                }
                break;
        }
        emptyProgressDialog.cancelProgressDialog();
    }

    /**
     * Reads a string of '0' and '1' characters as an unsigned binary number, most significant bit
     * first. Any character other than '1' counts as a zero bit. For example, "1011" gives 8 + 2 +
     * 1 = 11, and the empty string gives 0.
     */
    public static int integerfrmbinary(String binaryan) {
        double count = 0;
        for (int i = 0; i < binaryan.length(); i++) {
            if (binaryan.charAt(i) == '1') {
                count = count + Math.pow(2, (binaryan.length() - 1) - i);
            }
        }
        return (int) count;
    }

    /**
     * Applies the app typeface to the labels and inputs of every option panel. It needs the bound
     * views, so it runs after ButterKnife.bind.
     */
    private void setFont() {
        txtMainTitle.setTypeface(font);
        textView15.setTypeface(font);
        textView16.setTypeface(font);
        tvHeadSelectdevice.setTypeface(font);
        tvDeviceOptions.setTypeface(font);
        btnNext.setTypeface(font);
        tvDooropen.setTypeface(font);
        tvDoorclose.setTypeface(font);
        etMiles.setTypeface(font);
        etKms.setTypeface(font);
        tvRadius.setTypeface(font);
        tvMiles.setTypeface(font);
        tvKms.setTypeface(font);
        multiheadoptions.setTypeface(font);
        tvGreaterThan.setTypeface(font);
        tvLessThan.setTypeface(font);
        tvTemparature.setTypeface(font);
        tvIntensity.setTypeface(font);
        tvHumidity.setTypeface(font);
        etValue.setTypeface(font);
        tvMotionDetected.setTypeface(font);
        tvMonday.setTypeface(font);
        tvTuesday.setTypeface(font);
        tvWednesday.setTypeface(font);
        tvThursday.setTypeface(font);
        tvFriday.setTypeface(font);
        tvSaturday.setTypeface(font);
        tvSunday.setTypeface(font);
        etTime.setTypeface(font);
        cbWeekDays.setTypeface(font);
        cbWeekends.setTypeface(font);
        tvselectdays.setTypeface(font);
        tvRepeat.setTypeface(font);
        tvTime.setTypeface(font);
        tvTurnOn.setTypeface(font);
        tvTurnOff.setTypeface(font);
        tvQuickDesc.setTypeface(font);
        tvUvInfo.setTypeface(font);
        tvUv.setTypeface(font);
        tvTrackerInRange.setTypeface(font);
        tvTrackerOut.setTypeface(font);
        tvButtonPressed.setTypeface(font);
    }

    /**
     * Connecting here leads to onConnected, which reads the last location or requests updates.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mGoogleApiClient.connect();
    }

    /**
     * Updates are removed before disconnecting, and only while connected, because the fused API
     * calls need a connected client.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Selects or clears Monday to Friday as a group. The flag flips on every press whatever the
     * single days show. For example, press once to select all five, deselect Monday by hand, press
     * again and all five are cleared.
     */
    @OnClick(R.id.cbWeekDays)
    public void cbWeekDaysClick() {
        if (weekdays) {
            weekdays = false;
            tvMonday.setBackgroundResource(R.drawable.daysselectionselected);
            daysvalues.put("mon", "1");
            tvTuesday.setBackgroundResource(R.drawable.daysselectionselected);
            daysvalues.put("tue", "1");
            tvWednesday.setBackgroundResource(R.drawable.daysselectionselected);
            daysvalues.put("wed", "1");
            tvThursday.setBackgroundResource(R.drawable.daysselectionselected);
            daysvalues.put("thu", "1");
            tvFriday.setBackgroundResource(R.drawable.daysselectionselected);
            daysvalues.put("fri", "1");
        } else {
            weekdays = true;
            tvMonday.setBackgroundResource(R.drawable.dayselectionunselected);
            daysvalues.put("mon", "0");
            tvTuesday.setBackgroundResource(R.drawable.dayselectionunselected);
            daysvalues.put("tue", "0");
            tvWednesday.setBackgroundResource(R.drawable.dayselectionunselected);
            daysvalues.put("wed", "0");
            tvThursday.setBackgroundResource(R.drawable.dayselectionunselected);
            daysvalues.put("thu", "0");
            tvFriday.setBackgroundResource(R.drawable.dayselectionunselected);
            daysvalues.put("fri", "0");
        }
    }

    /**
     * Selects or clears Saturday and Sunday as a group. Like the weekday shortcut, it does not
     * look at the current single-day state.
     */
    @OnClick(R.id.cbWeekends)
    public void cbWeekendsClick() {
        if (weekened) {
            weekened = false;
            tvSaturday.setBackgroundResource(R.drawable.daysselectionselected);
            daysvalues.put("sat", "1");
            tvSunday.setBackgroundResource(R.drawable.daysselectionselected);
            daysvalues.put("sun", "1");
        } else {
            weekened = true;
            tvSaturday.setBackgroundResource(R.drawable.dayselectionunselected);
            daysvalues.put("sat", "0");
            tvSunday.setBackgroundResource(R.drawable.dayselectionunselected);
            daysvalues.put("sun", "0");
        }
    }

    /**
     * Each measurement handler marks its own radio image, clears the other three, stores its
     * sensortype code, retitles the option header and sets the input hint. The temperature hint
     * depends on the unit preference, and only the UV handler shows the extra info text.
     */
    @OnClick(R.id.imgTemparature)
    public void imgTemparatureClick() {
        imgTemparature.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
        imgIntensity.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
        imgHumidity.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
        imgUv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
        sensortype = "00";
        multiheadoptions.setText(getResources().getString(R.string.Temperature_options));
        if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
            etValue.setHint("Value between 18-32");
        }else{
            etValue.setHint("Value between 64-90");
        }
        tvUvInfo.setVisibility(View.GONE);
    }

    /**
     * Intensity is stored as sensortype "01", with a 2 to 10000 hint.
     */
    @OnClick(R.id.imgIntensity)
    public void imgIntensityClick() {
        imgIntensity.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
        imgTemparature.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
        imgHumidity.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
        imgUv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
        sensortype = "01";
        multiheadoptions.setText(getResources().getString(R.string.Intensity_options));
        etValue.setHint("Value between 2-10000");
        tvUvInfo.setVisibility(View.GONE);
    }

    /**
     * Humidity is stored as sensortype "02", with a 1 to 99 hint.
     */
    @OnClick(R.id.imgHumidity)
    public void imgHumidityClick() {
        imgHumidity.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
        imgTemparature.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
        imgIntensity.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
        imgUv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
        sensortype = "02";
        multiheadoptions.setText(getResources().getString(R.string.Humidity_options));
        etValue.setHint("Value between 1-99");
        tvUvInfo.setVisibility(View.GONE);
    }

    /**
     * UV is stored as sensortype "03". Its hint points to the info text, which is made visible
     * here.
     */
    @OnClick(R.id.imgUv)
    public void imgUvClick() {
        imgUv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
        imgTemparature.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
        imgIntensity.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
        imgHumidity.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
        sensortype = "03";
        multiheadoptions.setText(getResources().getString(R.string.uv_options));
        etValue.setHint("Enter value as below");
        tvUvInfo.setVisibility(View.VISIBLE);
    }

    /**
     * The three tracker handlers form a radio group over doorState: out of range "1", in range
     * "2", button pressed "0".
     */
    @OnClick(R.id.imgTrackerOut)
    public void imgTrackerOutClick() {
        imgTrackerOut.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
        imgTrackerInRange.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
        imgButtonPressed.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
        doorState = "1";
    }

    @OnClick(R.id.imgTrackerInRange)
    public void imgTrackerInRangeClick() {
        imgTrackerInRange.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
        imgTrackerOut.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
        imgButtonPressed.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
        doorState = "2";
    }

    @OnClick(R.id.imgButtonPressed)
    public void imgButtonPressedClick() {
        imgButtonPressed.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
        imgTrackerOut.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
        imgTrackerInRange.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
        doorState = "0";
    }

    /**
     * Greater-than writes "1" and gets the highlighted background, while less-than gets the plain
     * one.
     */
    @OnClick(R.id.tvGreaterThan)
    public void tvGreaterThanClick() {
        tvGreaterThan.setBackgroundResource(R.drawable.selected_app_bg);
        tvLessThan.setBackgroundResource(R.drawable.settingsselectedbg);
        lessorgreater = "1";
    }

    /**
     * Less-than writes "0". Its background swap is the reverse of greater-than.
     */
    @OnClick(R.id.tvLessThan)
    public void tvLessThanClick() {
        tvLessThan.setBackgroundResource(R.drawable.selected_app_bg);
        tvGreaterThan.setBackgroundResource(R.drawable.settingsselectedbg);
        lessorgreater = "0";
    }

    /**
     * Each day handler flips its own "0" or "1" entry and its background. Because only these two
     * strings are ever stored, anything other than "0" counts as selected.
     */
    @OnClick(R.id.tvMonday)
    public void tvMondayClick() {

        if (daysvalues.get("mon").equals("0")) {
            daysvalues.put("mon", "1");
            tvMonday.setBackgroundResource(R.drawable.daysselectionselected);
        } else {
            daysvalues.put("mon", "0");
            tvMonday.setBackgroundResource(R.drawable.dayselectionunselected);
        }
    }

    @OnClick(R.id.tvTuesday)
    public void tvTuesdayClick() {

        if (daysvalues.get("tue").equals("0")) {
            daysvalues.put("tue", "1");
            tvTuesday.setBackgroundResource(R.drawable.daysselectionselected);
        } else {
            daysvalues.put("tue", "0");
            tvTuesday.setBackgroundResource(R.drawable.dayselectionunselected);
        }
    }

    @OnClick(R.id.tvWednesday)
    public void tvWednesdayClick() {

        if (daysvalues.get("wed").equals("0")) {
            daysvalues.put("wed", "1");
            tvWednesday.setBackgroundResource(R.drawable.daysselectionselected);
        } else {
            daysvalues.put("wed", "0");
            tvWednesday.setBackgroundResource(R.drawable.dayselectionunselected);
        }
    }

    @OnClick(R.id.tvThursday)
    public void tvThursdayClick() {

        if (daysvalues.get("thu").equals("0")) {
            daysvalues.put("thu", "1");
            tvThursday.setBackgroundResource(R.drawable.daysselectionselected);
        } else {
            daysvalues.put("thu", "0");
            tvThursday.setBackgroundResource(R.drawable.dayselectionunselected);
        }
    }

    @OnClick(R.id.tvFriday)
    public void tvFridayClick() {

        if (daysvalues.get("fri").equals("0")) {
            daysvalues.put("fri", "1");
            tvFriday.setBackgroundResource(R.drawable.daysselectionselected);
        } else {
            daysvalues.put("fri", "0");
            tvFriday.setBackgroundResource(R.drawable.dayselectionunselected);
        }
    }

    @OnClick(R.id.tvSaturday)
    public void tvSaturdayClick() {

        if (daysvalues.get("sat").equals("0")) {
            daysvalues.put("sat", "1");
            tvSaturday.setBackgroundResource(R.drawable.daysselectionselected);
        } else {
            daysvalues.put("sat", "0");
            tvSaturday.setBackgroundResource(R.drawable.dayselectionunselected);
        }
    }

    @OnClick(R.id.tvSunday)
    public void tvSundayClick() {

        if (daysvalues.get("sun").equals("0")) {
            daysvalues.put("sun", "1");
            tvSunday.setBackgroundResource(R.drawable.daysselectionselected);
        } else {
            daysvalues.put("sun", "0");
            tvSunday.setBackgroundResource(R.drawable.dayselectionunselected);
        }
    }

    /**
     * Opens a time picker that starts at the current time, in 12-hour or 24-hour mode to match the
     * device setting.
     */
    @OnClick(R.id.etTime)
    public void etTimeClick() {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        boolean is24HourFormat = DateFormat.is24HourFormat(ActionTypeActivity.this);

        mTimePicker = new TimePickerDialog(ActionTypeActivity.this, android.R.style.Theme_Holo_Light_Dialog, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // The stored time is always zero-padded 24-hour. For example, 7:05 in the evening
                // gives "19:05", which btnNextClick later turns into "1905".
                time = (selectedHour < 10 ? "0" + selectedHour : selectedHour) + ":" + (selectedMinute < 10 ? "0" + selectedMinute : selectedMinute);
                Date date = null;
                SimpleDateFormat _24HourSDF = new SimpleDateFormat("H:mm");
                try {
                    date = _24HourSDF.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Only the shown text follows the device format. 24-hour mode shows "19:05", and
                // 12-hour mode shows "07:05" followed by the default locale's am/pm marker in
                // lower case.
                if (DateFormat.is24HourFormat(ActionTypeActivity.this)) {
                    SimpleDateFormat pickerTime = new SimpleDateFormat("hh:mm");
                    etTime.setText(time);
                } else {
                    SimpleDateFormat pickerTime = new SimpleDateFormat("hh:mm a");
                    etTime.setText(pickerTime.format(date).toLowerCase());
                }

            }
        }, hour, minute, is24HourFormat);

        // A transparent window background leaves only the picker's own layout visible.
        mTimePicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }


    /**
     * Checks the chosen trigger and hands it on. Each actiontype branch checks its inputs. In edit
     * mode it then builds a new ActionInputDevice and a command string that starts with the type
     * code, and returns both with RESULT_OK; otherwise it starts ActionDevicesActivity with the
     * raw values as extras. A failed check shows an alert and returns without leaving the screen.
     */
    @OnClick(R.id.btnNext)
    public void btnNextClick() {
        // Position 0 is the NONE prompt. actiontype can still hold a code from an earlier pick, so
        // this guard runs first.
        if (tvSelectAction.getSelectedItemPosition() == 0) {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.pick_trigger_for_action));
            return;
        }
        // Codes come from showDialog: "01" time, "02" quick, "03" socket, "04" motion, water or
        // vibration, "05" open/close, "06" arriving, "07" departing, "08" multi sensor, "09" BLE,
        // "0A" universal, "0B" camera, "0C" door lock.
        switch (actiontype) {
            case "01":
                // A date and time trigger needs at least one day and a picked time.
                if (daysvalues.get("mon").equals("0") && daysvalues.get("tue").equals("0") && daysvalues.get("wed").equals("0") && daysvalues.get("thu").equals("0") && daysvalues.get("fri").equals("0") && daysvalues.get("sat").equals("0") && daysvalues.get("sun").equals("0")) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_select_a_day));
                    return;
                }
                if (time == null) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_select_time));
                    return;
                }
                // Edit and security launches both build the command here, then split apart at the
                // next test.
                if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("security"))) {
                    StringBuilder stringBuilder = new StringBuilder();
                    actionInputDevice = new ActionInputDevice();
                    actionInputDevice.setHubId(Hub.getSelectedHubId());
                    actionInputDevice.setCmdType("01");
                    ActionDaySelection actionDaySelection = new ActionDaySelection();
                    // Days are saved Sunday first, the same order updateDevice reads them back in.
                    String days = daysvalues.get("sun") + "," + daysvalues.get("mon") + "," + daysvalues.get("tue") + ","
                            + daysvalues.get("wed") + "," + daysvalues.get("thu") + "," + daysvalues.get("fri") + "," + daysvalues.get("sat");
                    actionDaySelection.setDayStatus(days);
                    actionDaySelection.setHubId(Hub.getSelectedHubId());
                    actionDaySelection.setTime(time);
                    actionDaySelection.setRepeat(repeat);
                    actionInputDevice.setActionDaySelection(actionDaySelection);
                    // first hex digit: sun/mon/tue bits, second hex digit: wed/thu/fri/sat bits
                    String daysIntAll = "0";
                    // The leading "0" pads the three flags to four bits, so this part is 0 to 7
                    // and always one digit.
                    daysIntAll += daysvalues.get("sun");
                    daysIntAll += daysvalues.get("mon");
                    daysIntAll += daysvalues.get("tue");
                    String str = "" + integerfrmbinary(daysvalues.get("wed") + daysvalues.get("thu") + daysvalues.get("fri") + daysvalues.get("sat"));
                    // Values 10 to 15 become the hex letters A to F so this part stays one
                    // character. Values 0 to 9 are already single digits.
                    if (str.equalsIgnoreCase("15")) {
                        str = "F";
                    } else if (str.equalsIgnoreCase("14")) {
                        str = "E";
                    } else if (str.equalsIgnoreCase("13")) {
                        str = "D";
                    } else if (str.equalsIgnoreCase("12")) {
                        str = "C";
                    } else if (str.equalsIgnoreCase("11")) {
                        str = "B";
                    } else if (str.equalsIgnoreCase("10")) {
                        str = "A";
                    }
                    stringBuilder.append("01");
                    // Worked example: Sunday and Monday on and Tuesday off gives "0110", which is
                    // 6. Wednesday, Friday and Saturday on gives "1011", which is 11 and becomes
                    // "B". With time "07:30" the full command is "016B0730".
                    stringBuilder.append("" + integerfrmbinary(daysIntAll));
                    stringBuilder.append(str);
                    // Appends hour and minute without the colon, so "07:30" adds "0730".
                    String[] split = time.split(":");
                    stringBuilder.append(split[0]).append(split[1]);
                    // A "security" launch without "from2" goes on to ActionDevicesActivity marked
                    // as security. Every other case in this branch returns the trigger to the
                    // caller and closes.
                    if (fromWhereSecurity == null && fromWhere.equalsIgnoreCase("security")) {
                        Intent intent = new Intent(ActionTypeActivity.this, ActionDevicesActivity.class);
                        intent.putExtra("actiontype", "01");
                        intent.putExtra("time", time);
                        intent.putExtra("from", "security");
                        if (fromWhere != null && fromWhere.equalsIgnoreCase("security")) {
                            intent.putExtra("from2", "security");
                        }
                        intent.putExtra("actionname", actionname);
                        intent.putExtra("roomname", actionroom);
                        intent.putExtra("days", daysvalues);
                        intent.putExtra("repeat", repeat);
                        startActivity(intent);
                    } else {
                        Intent data = new Intent();
                        data.putExtra("inputDevice", actionInputDevice);
                        data.putExtra("inputCommand", stringBuilder.toString());
                        setResult(RESULT_OK, data);
                        finish();
                    }
                    break;
                }
                // A normal launch passes the day map, time and repeat flag to the next screen,
                // which builds the trigger itself.
                Intent intent = new Intent(ActionTypeActivity.this, ActionDevicesActivity.class);
                intent.putExtra("actiontype", actiontype);
                intent.putExtra("time", time);
                intent.putExtra("actionname", actionname);
                intent.putExtra("roomname", actionroom);
                intent.putExtra("days", daysvalues);
                intent.putExtra("repeat", repeat);
                startActivity(intent);

                break;
            case "02":
                // A quick action has no options, so its edit command is just the type code "02".
                if (fromWhere != null && fromWhere.equalsIgnoreCase("edit")) {
                    StringBuilder stringBuilder = new StringBuilder();
                    actionInputDevice = new ActionInputDevice();
                    actionInputDevice.setHubId(Hub.getSelectedHubId());
                    actionInputDevice.setCmdType("02");
                    stringBuilder.append("02");
                    Intent data = new Intent();
                    data.putExtra("inputDevice", actionInputDevice);
                    data.putExtra("inputCommand", stringBuilder.toString());
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                }
                Intent quickIntent = new Intent(ActionTypeActivity.this, ActionDevicesActivity.class);
                quickIntent.putExtra("actiontype", actiontype);
                quickIntent.putExtra("actionname", actionname);
                quickIntent.putExtra("roomname", actionroom);
                startActivity(quickIntent);
                break;
            case "05":
                // Device triggers need a real device picked. Position 0 is the prompt or the "no
                // device" row.
                if (tvSelectDevice.getSelectedItemPosition() == 0) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_select_device));
                    return;
                }
                if (fromWhere != null && fromWhere.equalsIgnoreCase("edit")) {
                    actionInputDevice = new ActionInputDevice();
                    actionInputDevice.setHubId(Hub.getSelectedHubId());
                    actionInputDevice.setCmdType("05");
                    actionInputDevice.setBoneId(selectedConnectedDevice.getmBOneId());
                    actionInputDevice.setDeviceName(selectedConnectedDevice.getDeviceName());
                    actionInputDevice.setDeviceCategory(selectedConnectedDevice.getDeviceType());
                    actionInputDevice.setRoomName(selectedConnectedDevice.getmRoomName());
                    actionInputDevice.setDeviceStatus(doorState);
                    String status = doorState;
                    String bone_id = selectedConnectedDevice.getmBOneId();
                    // The node id is looked up in the table DBTableNames gives for the device
                    // type. The command is the type code, state, the getmBOneId value and that
                    // node id joined with no separators, for example "05" + "1" + id + node.
                    String tablename = DBTableNames.getTableName(selectedConnectedDevice.getDeviceType());
                    String nodeid = bOneDBHelper.getDeviceNodeid(tablename, selectedConnectedDevice.getmBOneId());
                    Intent data = new Intent();
                    data.putExtra("inputDevice", actionInputDevice);
                    data.putExtra("inputCommand", "05" + status + bone_id + nodeid);
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                }
                Intent intent8 = new Intent(ActionTypeActivity.this, ActionDevicesActivity.class);
                intent8.putExtra("actiontype", actiontype);
                intent8.putExtra("openclose", doorState);
                intent8.putExtra("actionname", actionname);
                intent8.putExtra("roomname", actionroom);
                intent8.putExtra("selecteddevice", selectedConnectedDevice);
                startActivity(intent8);
                break;
            case "04":
                // Same checks as open/close. The state sent here is motionDetected, shared by
                // motion, water leak and vibration.
                if (tvSelectDevice.getSelectedItemPosition() == 0) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_select_device));
                    return;
                }
                if (fromWhere != null && fromWhere.equalsIgnoreCase("edit")) {
                    actionInputDevice = new ActionInputDevice();
                    actionInputDevice.setHubId(Hub.getSelectedHubId());
                    actionInputDevice.setCmdType("04");
                    actionInputDevice.setBoneId(selectedConnectedDevice.getmBOneId());
                    actionInputDevice.setDeviceName(selectedConnectedDevice.getDeviceName());
                    actionInputDevice.setDeviceCategory(selectedConnectedDevice.getDeviceType());
                    actionInputDevice.setRoomName(selectedConnectedDevice.getmRoomName());
                    actionInputDevice.setDeviceStatus(motionDetected);
                    String status = motionDetected;
                    String bone_id = selectedConnectedDevice.getmBOneId();
                    String tablename = DBTableNames.getTableName(selectedConnectedDevice.getDeviceType());
                    String nodeid = bOneDBHelper.getDeviceNodeid(tablename, selectedConnectedDevice.getmBOneId());
                    Intent data = new Intent();
                    data.putExtra("inputDevice", actionInputDevice);
                    data.putExtra("inputCommand", "04" + status + bone_id + nodeid);
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                }
                Intent intent1 = new Intent(ActionTypeActivity.this, ActionDevicesActivity.class);
                intent1.putExtra("actiontype", actiontype);
                intent1.putExtra("actionname", actionname);
                intent1.putExtra("motiondetected", motionDetected);
                intent1.putExtra("roomname", actionroom);
                intent1.putExtra("selecteddevice", selectedConnectedDevice);
                startActivity(intent1);
                break;
            case "06":
            // A location trigger needs a radius of at least 200 m. For example, 0.1 miles gives
            // 160 m and is rejected, while 0.2 km gives exactly 200 m and passes.
            if (etMiles.getText().toString().isEmpty() && etKms.getText().toString().isEmpty()) {
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_radius));
                return;
            }
            if (radius == null) {
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_radius));
                return;
            }
            if (Double.parseDouble(radius) < 200) {
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.pls_input_radius) + "200" + getResources().getString(R.string.meters));
                return;
            }
                // radius is assigned only by the radius watchers, and they run only once location
                // is set, so location is non-null here. isComing "1" marks arrival. The command
                // holds only the type code, and the region carries the details.
                if (fromWhere != null && fromWhere.equalsIgnoreCase("edit")) {
                    StringBuilder stringBuilder = new StringBuilder();
                    actionInputDevice = new ActionInputDevice();
                    actionInputDevice.setHubId(Hub.getSelectedHubId());
                    actionInputDevice.setCmdType("06");
                    ActionRegion region = new ActionRegion();
                    region.setHubId(Hub.getSelectedHubId());
                    region.setLattitude(location.getLatitude() + "");
                    region.setLongitude(location.getLongitude() + "");
                    region.setAddress(locationAddress);
                    region.setRadius(radius);
                    region.setIsComing("1");
                    actionInputDevice.setActionRegion(region);
                    stringBuilder.append("06");
                    Intent data = new Intent();
                    data.putExtra("inputDevice", actionInputDevice);
                    data.putExtra("inputCommand", stringBuilder.toString());
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                }
                Intent intent6 = new Intent(ActionTypeActivity.this, ActionDevicesActivity.class);
                intent6.putExtra("actiontype", actiontype);
                intent6.putExtra("location", location);
                intent6.putExtra("actionname", actionname);
                intent6.putExtra("roomname", actionroom);
                intent6.putExtra("locationAddress", locationAddress);
                intent6.putExtra("radius", radius);
                startActivity(intent6);
                break;
            case "07":
                // Same radius rules as arriving. Here the region is saved with isComing "0" for
                // departing.
                if (etMiles.getText().toString().isEmpty() && etKms.getText().toString().isEmpty()) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_radius));
                    return;
                }
                if (radius == null) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_radius));
                    return;
                }
                if (Double.parseDouble(radius) < 200) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.pls_input_radius) + "200" + getResources().getString(R.string.meters));
                    return;
                }
                if (fromWhere != null && fromWhere.equalsIgnoreCase("edit")) {
                    StringBuilder stringBuilder = new StringBuilder();
                    actionInputDevice = new ActionInputDevice();
                    actionInputDevice.setHubId(Hub.getSelectedHubId());
                    actionInputDevice.setCmdType("07");
                    ActionRegion region = new ActionRegion();
                    region.setHubId(Hub.getSelectedHubId());
                    region.setLattitude(location.getLatitude() + "");
                    region.setLongitude(location.getLongitude() + "");
                    region.setAddress(locationAddress);
                    region.setRadius(radius);
                    region.setIsComing("0");
                    actionInputDevice.setActionRegion(region);
                    stringBuilder.append("07");
                    Intent data = new Intent();
                    data.putExtra("inputDevice", actionInputDevice);
                    data.putExtra("inputCommand", stringBuilder.toString());
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                }
                Intent intent7 = new Intent(ActionTypeActivity.this, ActionDevicesActivity.class);
                intent7.putExtra("actiontype", actiontype);
                intent7.putExtra("location", location);
                intent7.putExtra("actionname", actionname);
                intent7.putExtra("roomname", actionroom);
                intent7.putExtra("locationAddress", locationAddress);
                intent7.putExtra("radius", radius);
                startActivity(intent7);
                break;
            case "08":
                if (tvSelectDevice.getSelectedItemPosition() == 0) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_select_device));
                    return;
                }
                // The multi sensor needs a value. Its range is only shown as a hint and is not
                // checked here.
                if (etValue.getText().toString().isEmpty()) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                    return;
                }
                String temp="";
                // A temperature typed in Celsius is converted to Fahrenheit and rounded up before
                // saving, so the stored threshold is always in Fahrenheit. Other measurements are
                // passed exactly as typed.
                if(sensortype.equalsIgnoreCase("00")){
                    if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                        // For example, 24 typed in Celsius gives 24 * 9 / 5 + 32 = 75.2, which is
                        // saved as 76.
                        int fahrenheit=(int) Math.ceil(convertCelsiusToFahrenheit(Float.parseFloat(etValue.getText().toString().trim()))); //convert c to f first
                        temp=""+fahrenheit;
                    }else{
                        temp=etValue.getText().toString().trim();
                    }
                }else{
                    temp=etValue.getText().toString().trim();
                }
                if (fromWhere != null && fromWhere.equalsIgnoreCase("edit")) {
                    actionInputDevice = new ActionInputDevice();
                    actionInputDevice.setHubId(Hub.getSelectedHubId());
                    actionInputDevice.setCmdType("08");
                    actionInputDevice.setHubId(Hub.getSelectedHubId());
                    actionInputDevice.setBoneId(selectedConnectedDevice.getmBOneId());
                    actionInputDevice.setDeviceName(selectedConnectedDevice.getDeviceName());
                    actionInputDevice.setDeviceCategory(selectedConnectedDevice.getDeviceType());
                    actionInputDevice.setRoomName(selectedConnectedDevice.getmRoomName());
                    actionInputDevice.setSensorType(sensortype);
                    actionInputDevice.setCondOperator(lessorgreater);
                    actionInputDevice.setThreshold(temp);
                    String bone_id = selectedConnectedDevice.getmBOneId();
                    String tablename = DBTableNames.getTableName(selectedConnectedDevice.getDeviceType());
                    String nodeid = bOneDBHelper.getDeviceNodeid(tablename, selectedConnectedDevice.getmBOneId());
                    String sensor = sensortype;
                    String less = lessorgreater;
                    Intent data = new Intent();
                    data.putExtra("inputDevice", actionInputDevice);
                    // The command is "081", then the id, node id, sensor code, comparison flag and
                    // threshold. For example, a humidity trigger for greater than 60 ends with
                    // "02", "1", "60".
                    data.putExtra("inputCommand", "081" + bone_id + nodeid + sensor + less + temp);
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                }
                Intent intent2 = new Intent(ActionTypeActivity.this, ActionDevicesActivity.class);
                intent2.putExtra("actiontype", actiontype);
                intent2.putExtra("sensortype", sensortype);
                intent2.putExtra("actionname", actionname);
                intent2.putExtra("roomname", actionroom);
                intent2.putExtra("lessorgreater", lessorgreater);
                intent2.putExtra("threshold", temp);
                intent2.putExtra("selecteddevice", selectedConnectedDevice);
                startActivity(intent2);
                break;
            case "09":
                // The BLE tracker state comes from doorState. The next screen receives it under
                // the "motiondetected" extra key.
                if (tvSelectDevice.getSelectedItemPosition() == 0) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_select_device));
                    return;
                }
                if (fromWhere != null && fromWhere.equalsIgnoreCase("edit")) {
                    actionInputDevice = new ActionInputDevice();
                    actionInputDevice.setHubId(Hub.getSelectedHubId());
                    actionInputDevice.setCmdType("09");
                    actionInputDevice.setBoneId(selectedConnectedDevice.getmBOneId());
                    actionInputDevice.setDeviceName(selectedConnectedDevice.getDeviceName());
                    actionInputDevice.setDeviceCategory(selectedConnectedDevice.getDeviceType());
                    actionInputDevice.setRoomName(selectedConnectedDevice.getmRoomName());
                    actionInputDevice.setDeviceStatus(doorState);
                    String status = doorState;
                    String bone_id = selectedConnectedDevice.getmBOneId();
                    String tablename = DBTableNames.getTableName(selectedConnectedDevice.getDeviceType());
                    String nodeid = bOneDBHelper.getDeviceNodeid(tablename, selectedConnectedDevice.getmBOneId());
                    Intent data = new Intent();
                    data.putExtra("inputDevice", actionInputDevice);
                    data.putExtra("inputCommand", "09" + status + bone_id + nodeid);
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                }
                Intent intent3 = new Intent(ActionTypeActivity.this, ActionDevicesActivity.class);
                intent3.putExtra("actiontype", actiontype);
                intent3.putExtra("actionname", actionname);
                intent3.putExtra("motiondetected", doorState);
                intent3.putExtra("roomname", actionroom);
                intent3.putExtra("selecteddevice", selectedConnectedDevice);
                startActivity(intent3);
                break;
            case "0A":
                // The universal sensor command appends the chosen input number after the node id.
                if (tvSelectDevice.getSelectedItemPosition() == 0) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_select_device));
                    return;
                }
                if (fromWhere != null && fromWhere.equalsIgnoreCase("edit")) {
                    actionInputDevice = new ActionInputDevice();
                    actionInputDevice.setHubId(Hub.getSelectedHubId());
                    actionInputDevice.setCmdType("0A");
                    actionInputDevice.setBoneId(selectedConnectedDevice.getmBOneId());
                    actionInputDevice.setDeviceName(selectedConnectedDevice.getDeviceName());
                    actionInputDevice.setDeviceCategory(selectedConnectedDevice.getDeviceType());
                    actionInputDevice.setRoomName(selectedConnectedDevice.getmRoomName());
                    actionInputDevice.setDeviceStatus(doorState);
                    actionInputDevice.setSensorType(selectedInput);
                    String status = doorState;
                    String bone_id = selectedConnectedDevice.getmBOneId();
                    String tablename = DBTableNames.getTableName(selectedConnectedDevice.getDeviceType());
                    String nodeid = bOneDBHelper.getDeviceNodeid(tablename, selectedConnectedDevice.getmBOneId());
                    String input = selectedInput;
                    Intent data = new Intent();
                    data.putExtra("inputDevice", actionInputDevice);
                    data.putExtra("inputCommand", "0A" + status + bone_id + nodeid + input);
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                }
                Intent intent4 = new Intent(ActionTypeActivity.this, ActionDevicesActivity.class);
                intent4.putExtra("actiontype", actiontype);
                intent4.putExtra("selectedinput", selectedInput);
                intent4.putExtra("openclose", doorState);
                intent4.putExtra("actionname", actionname);
                intent4.putExtra("roomname", actionroom);
                intent4.putExtra("selecteddevice", selectedConnectedDevice);
                startActivity(intent4);
                break;
            case "03":
                // The socket command carries socketState as its state character.
                if (tvSelectDevice.getSelectedItemPosition() == 0) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_select_device));
                    return;
                }
                if (fromWhere != null && fromWhere.equalsIgnoreCase("edit")) {
                    actionInputDevice = new ActionInputDevice();
                    actionInputDevice.setHubId(Hub.getSelectedHubId());
                    actionInputDevice.setCmdType("03");
                    actionInputDevice.setHubId(Hub.getSelectedHubId());
                    actionInputDevice.setBoneId(selectedConnectedDevice.getmBOneId());
                    actionInputDevice.setDeviceName(selectedConnectedDevice.getDeviceName());
                    actionInputDevice.setDeviceCategory(selectedConnectedDevice.getDeviceType());
                    actionInputDevice.setRoomName(selectedConnectedDevice.getmRoomName());
                    actionInputDevice.setDeviceStatus(socketState);
                    String status = socketState;
                    String bone_id = selectedConnectedDevice.getmBOneId();
                    String tablename = DBTableNames.getTableName(selectedConnectedDevice.getDeviceType());
                    String nodeid = bOneDBHelper.getDeviceNodeid(tablename, selectedConnectedDevice.getmBOneId());
                    Intent data = new Intent();
                    data.putExtra("inputDevice", actionInputDevice);
                    data.putExtra("inputCommand", "03" + status + bone_id + nodeid);
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                }
                Intent intent5 = new Intent(ActionTypeActivity.this, ActionDevicesActivity.class);
                intent5.putExtra("actiontype", actiontype);
                intent5.putExtra("socketState", socketState);
                intent5.putExtra("actionname", actionname);
                intent5.putExtra("roomname", actionroom);
                intent5.putExtra("selecteddevice", selectedConnectedDevice);
                startActivity(intent5);
                break;
            case "0B":
                // The camera command has no node id, only the type code, state and id.
                if (tvSelectDevice.getSelectedItemPosition() == 0) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_select_device));
                    return;
                }
                if (fromWhere != null && fromWhere.equalsIgnoreCase("edit")) {
                    actionInputDevice = new ActionInputDevice();
                    actionInputDevice.setHubId(Hub.getSelectedHubId());
                    actionInputDevice.setCmdType("0B");
                    actionInputDevice.setBoneId(selectedConnectedDevice.getmBOneId());
                    actionInputDevice.setDeviceName(selectedConnectedDevice.getDeviceName());
                    actionInputDevice.setDeviceCategory(selectedConnectedDevice.getDeviceType());
                    actionInputDevice.setRoomName(selectedConnectedDevice.getmRoomName());
                    actionInputDevice.setDeviceStatus(doorState);
                    String status = doorState;
                    String bone_id = selectedConnectedDevice.getmBOneId();
                    Intent data = new Intent();
                    data.putExtra("inputDevice", actionInputDevice);
                    data.putExtra("inputCommand", "0B" + status + bone_id);
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                }
                Intent intent51 = new Intent(ActionTypeActivity.this, ActionDevicesActivity.class);
                intent51.putExtra("actiontype", actiontype);
                intent51.putExtra("actionname", actionname);
                intent51.putExtra("motiondetected", doorState);
                intent51.putExtra("roomname", actionroom);
                intent51.putExtra("selecteddevice", selectedConnectedDevice);
                startActivity(intent51);
                break;
            case "0C":
                // The door lock command is the type code, state, the "mac_id" from the device's
                // stored status JSON, then its id. Any exception while reading the JSON, including
                // a missing key or a null status, leaves the MAC part empty.
                if (tvSelectDevice.getSelectedItemPosition() == 0) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_select_device));
                    return;
                }
                if (fromWhere != null && fromWhere.equalsIgnoreCase("edit")) {
                    StringBuilder stringBuilder = new StringBuilder();
                    actionInputDevice = new ActionInputDevice();
                    actionInputDevice.setHubId(Hub.getSelectedHubId());
                    actionInputDevice.setCmdType("0C");
                    actionInputDevice.setBoneId(selectedConnectedDevice.getmBOneId());
                    actionInputDevice.setDeviceName(selectedConnectedDevice.getDeviceName());
                    actionInputDevice.setDeviceCategory(selectedConnectedDevice.getDeviceType());
                    actionInputDevice.setRoomName(selectedConnectedDevice.getmRoomName());
                    actionInputDevice.setDeviceStatus(doorState);
                    stringBuilder.append("0C");
                    stringBuilder.append(doorState);
                    String tablename = DBTableNames.getTableName(selectedConnectedDevice.getDeviceType());
                    JSONObject deviceStatus = bOneDBHelper.getDeviceStatus(tablename, selectedConnectedDevice.getmBOneId());
                    String macId = "";
                    try {
                        macId = deviceStatus.getString("mac_id");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    stringBuilder.append(macId);
                    stringBuilder.append(selectedConnectedDevice.getmBOneId());
                    Intent data = new Intent();
                    data.putExtra("inputDevice", actionInputDevice);
                    data.putExtra("inputCommand", stringBuilder.toString());
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                }
                Intent intent511 = new Intent(ActionTypeActivity.this, ActionDevicesActivity.class);
                intent511.putExtra("actiontype", actiontype);
                intent511.putExtra("openclose", doorState);
                intent511.putExtra("actionname", actionname);
                intent511.putExtra("roomname", actionroom);
                intent511.putExtra("selecteddevice", selectedConnectedDevice);
                startActivity(intent511);
        }
    }

    /**
     * Sets actiontype for the chosen kind and swaps its option panel into rlDeviceOptions. Device
     * kinds also reset their option controls to a default, load the devices of one sub category
     * into myConnectedDeviceModels, and rebuild the device spinner, which goes back to its first
     * row.
     */
    public void showDialog(ALL_INPUT inputType) {
        switch (inputType) {
            case Date_Time:
                actiontype = "01";
                // removeAllViews detaches the panel shown before. A view that still has a parent
                // cannot be added again, so without this a later pick could not show its panel.
                rlDeviceOptions.removeAllViews();
                tvDeviceOptions.setText(getResources().getString(R.string.Date_and_Time_Options));
                // Date and time has no device step, so Next is shown at once.
                btnNext.setVisibility(View.VISIBLE);
                rlDeviceOptions.addView(rlDayTime);
                break;
            case Quick_Action:
                actiontype = "02";
                rlDeviceOptions.removeAllViews();
                tvDeviceOptions.setText(getResources().getString(R.string.Quick_action_options));
                rlDeviceOptions.addView(rlQuick);
                break;

            case Arriving_Location:
                actiontype = "06";
                rlDeviceOptions.removeAllViews();
                tvDeviceOptions.setText(getResources().getString(R.string.Arriving_location_options));
                rlDeviceOptions.addView(rlArriving);
                // Any earlier circle and radius text are cleared. The map is requested only the
                // first time, while googleMap is still null.
                if (mapCircle != null) {
                    mapCircle.remove();
                }
                etMiles.setText("");
                etKms.setText("");
                if (googleMap == null) {
                    initMap();
                }
                break;
            case Departing_Location:
                actiontype = "07";
                rlDeviceOptions.removeAllViews();
                tvDeviceOptions.setText(getResources().getString(R.string.Departing_location_options));
                rlDeviceOptions.addView(rlArriving);
                if (mapCircle != null) {
                    mapCircle.remove();
                }
                etMiles.setText("");
                etKms.setText("");
                if (googleMap == null) {
                    initMap();
                }
                break;

            case Open_Close_Sensor:
                actiontype = "05";
                rlDeviceOptions.removeAllViews();
                tvDeviceOptions.setText(getResources().getString(R.string.open_close_options));

                rlDeviceOptions.addView(rlOpenClose);
                // This panel defaults to "open", and through the pair listeners doorState becomes
                // "1".
                imgRadioDooropen.setChecked(true);
                imgRadioDoorclose.setChecked(false);
                tvDooropen.setText(getResources().getString(R.string.when_door_opens));
                tvDoorclose.setText(getResources().getString(R.string.when_door_closes));
                // The id selects which device sub category is listed. It is passed to the database
                // lookup unchanged.
                getDevicebySubCat("e79428eb-8f73-415d-a817-df598850a31b");
                makeDevices();
                break;
            case Motion_Multi_Sensor:

                actiontype = "04";
                rlDeviceOptions.removeAllViews();
                tvDeviceOptions.setText(getResources().getString(R.string.Motion_multi_sensor));
                rlDeviceOptions.addView(rlMotionMulti);
                // Checking the switch sets motionDetected to "1" through its listener when the
                // state changes.
                imgMotionDetected.setChecked(true);
                getDevicebySubCat("61b90350-4eed-4120-8d60-c5e2e92a8756");
                makeDevices();
                break;
            case Water_Leak_Detector:

                actiontype = "04";
                rlDeviceOptions.removeAllViews();
                tvDeviceOptions.setText(getResources().getString(R.string.Wate_leak_detector_options));
                rlDeviceOptions.addView(rlMotionMulti);
                imgMotionDetected.setChecked(true);
                // Water leak and vibration reuse the motion panel with a different switch label.
                tvMotionDetected.setText(getResources().getString(R.string.when_water_detected));
                getDevicebySubCat("a32000f1-a653-4e0d-a5ac-60733c841e8a");
                makeDevices();
                break;
            case Vibration_Sensor:
                actiontype = "04";
                rlDeviceOptions.removeAllViews();
                tvDeviceOptions.setText(getResources().getString(R.string.Vibration_sensor_options));
                rlDeviceOptions.addView(rlMotionMulti);
                imgMotionDetected.setChecked(true);
                tvMotionDetected.setText(getResources().getString(R.string.When_vibratrion_detected));
                getDevicebySubCat("fac756e5-b4b0-4839-8d5a-37a00d71e090");
                makeDevices();
                break;

            case Socket_Switch:
                actiontype = "03";
                tvDeviceOptions.setText(getResources().getString(R.string.Socket_Switch_options));
                rlDeviceOptions.removeAllViews();
                rlDeviceOptions.addView(rlsocketswitch);
                imgTurnOn.setChecked(true);
                imgTurnOff.setChecked(false);
                getDevicebySubCat("20200");
                makeDevices();
                break;


            case Multi_Sensor:
                actiontype = "08";
                rlDeviceOptions.removeAllViews();
                tvDeviceOptions.setText(getResources().getString(R.string.Multi_sensor_options));
                rlDeviceOptions.addView(rlMulti);
                getDevicebySubCat("f97ccb93-9b9a-4a8a-9f58-52cd13019cb7");
                // The header goes back to temperature options, and the hint follows the unit
                // preference the same way imgTemparatureClick sets it.
                multiheadoptions.setText(getResources().getString(R.string.Temperature_options));
                makeDevices();
                if (sharedPreferences.getString("thermostattemp","").equalsIgnoreCase("C")) {
                    etValue.setHint(getResources().getString(R.string.value_between_18_to_32));
                }else{
                    etValue.setHint(getResources().getString(R.string.value_between_64_to_90));
                }

                break;
            case BLE_Tracker:

                actiontype = "09";
                rlDeviceOptions.removeAllViews();
                tvDeviceOptions.setText(getResources().getString(R.string.ble_tracker_options));
                rlDeviceOptions.addView(rlBle);
                getDevicebySubCat("20270");
                makeDevices();
                break;
            case Camera:

                actiontype = "0B";
                rlDeviceOptions.removeAllViews();
                tvDeviceOptions.setText(getResources().getString(R.string.camera_options));
                // The camera reuses the open/close panel with relabelled switches, so doorState
                // "1" or "0" stands for the two events the labels name.
                rlDeviceOptions.addView(rlOpenClose);
                imgRadioDooropen.setChecked(true);
                imgRadioDoorclose.setChecked(false);
                tvDooropen.setText(getResources().getString(R.string.When_motion_event_occured));
                tvDoorclose.setText(getResources().getString(R.string.When_human_event_occured));
                getDevicebySubCat("0aa815a0-6670-42d2-96ee-328a91601962");
                makeDevices();
                break;
            case Universal_Sensor:

                actiontype = "0A";
                rlDeviceOptions.removeAllViews();
                tvDeviceOptions.setText(getResources().getString(R.string.uvsensor_tracker_options));
                // The universal sensor also reuses the open/close panel. Its input number comes
                // from the separate input spinner.
                rlDeviceOptions.addView(rlOpenClose);
                imgRadioDooropen.setChecked(true);
                imgRadioDoorclose.setChecked(false);
                tvDooropen.setText(getResources().getString(R.string.when_open_is_detected));
                tvDoorclose.setText(getResources().getString(R.string.when_close_is_detected));
                getDevicebySubCat("20290");
                makeDevices();
                break;
            case Door_Locks:

                actiontype = "0C";
                rlDeviceOptions.removeAllViews();
                tvDeviceOptions.setText(getResources().getString(R.string.door_lock_options));
                // The door lock reuses the same panel. The first switch is labelled unlocked and
                // the second locked.
                rlDeviceOptions.addView(rlOpenClose);
                imgRadioDooropen.setChecked(true);
                imgRadioDoorclose.setChecked(false);
                tvDoorclose.setText(getResources().getString(R.string.when_door_locked));
                tvDooropen.setText(getResources().getString(R.string.when_door_unlocked));

                getDevicebySubCat("ef5a5f04-afb9-47bd-bfa7-45c91039e7a6");
                makeDevices();
                break;
            case NONE:
                return;
        }
    }

    /**
     * Loads this hub's devices of one sub category into a new myConnectedDeviceModels and returns
     * it. Unless actionroom is "MyHome", only devices in that room are kept, compared without
     * case. When Hub.isMaster() is false, the list is cut further to the ids the database lists
     * for the stored "UserID".
     */
    public ArrayList<ConnectedDeviceModel> getDevicebySubCat(String categoryId) {
        myConnectedDeviceModels = new ArrayList<>();
        Cursor getConnecteddeviceByNodetypeCursor = bOneDBHelper.getDevicesBySubcat(Hub.getSelectedHubId(), categoryId);
        // moveToFirst, then one moveToNext per pass, walks all getCount() rows. An empty cursor
        // skips the loop and yields an empty list.
        getConnecteddeviceByNodetypeCursor.moveToFirst();
        for (int i = 0; i < getConnecteddeviceByNodetypeCursor.getCount(); i++) {
            ConnectedDeviceModel deviceModel = new ConnectedDeviceModel();
            deviceModel.setmBOneId(getConnecteddeviceByNodetypeCursor.getString(getConnecteddeviceByNodetypeCursor.getColumnIndex("device_b_one_id")));

            deviceModel.setDeviceName(getConnecteddeviceByNodetypeCursor.getString(getConnecteddeviceByNodetypeCursor.getColumnIndex("device_name")));

            deviceModel.setDeviceType(getConnecteddeviceByNodetypeCursor.getString(getConnecteddeviceByNodetypeCursor.getColumnIndex("device_type")));

            deviceModel.setmRoomName(getConnecteddeviceByNodetypeCursor.getString(getConnecteddeviceByNodetypeCursor.getColumnIndex("room_name")));

            deviceModel.setNodeId(getConnecteddeviceByNodetypeCursor.getString(getConnecteddeviceByNodetypeCursor.getColumnIndex("device_model")));

            deviceModel.setDeviceId(getConnecteddeviceByNodetypeCursor.getString(getConnecteddeviceByNodetypeCursor.getColumnIndex("device_id")));

            deviceModel.setRadioType(getConnecteddeviceByNodetypeCursor.getString(getConnecteddeviceByNodetypeCursor.getColumnIndex("device_radio_type")));
            deviceModel.setDevicecat(getConnecteddeviceByNodetypeCursor.getString(getConnecteddeviceByNodetypeCursor.getColumnIndex("device_category")));
            deviceModel.setDeviceSubCat(getConnecteddeviceByNodetypeCursor.getString(getConnecteddeviceByNodetypeCursor.getColumnIndex("device_sub_category")));
            deviceModel.setSecurityMode(getConnecteddeviceByNodetypeCursor.getString(getConnecteddeviceByNodetypeCursor.getColumnIndex("security_mode")));
            deviceModel.setHub_id(getConnecteddeviceByNodetypeCursor.getString(getConnecteddeviceByNodetypeCursor.getColumnIndex("hub_id")));

            // "MyHome" stands for the whole home, so every device is kept. Any other room name
            // keeps only devices whose room matches it.
            if (!actionroom.equalsIgnoreCase("MyHome")) {
                if (deviceModel.getmRoomName().equalsIgnoreCase(actionroom)) {
                    myConnectedDeviceModels.add(deviceModel);
                }
            } else {
                myConnectedDeviceModels.add(deviceModel);
            }
            getConnecteddeviceByNodetypeCursor.moveToNext();
        }
        getConnecteddeviceByNodetypeCursor.close();
        ArrayList<ConnectedDeviceModel> tempDeviceModels = new ArrayList<>();
        if (!Hub.isMaster()) {
            // non-master users only see the devices assigned to them (ids zero-padded to 4 chars)
            for (int i = 0; i < myConnectedDeviceModels.size(); i++) {
                // The user's assigned ids come back as one comma-separated string.
                String deviceHistoryModels = bOneDBHelper.getDevices(sharedPreferences.getString("UserID", ""));
                String[] strings = deviceHistoryModels.split(",");
                for (int j = 0; j < strings.length; j++) {
                    String id = "";
                    // For example, "7" becomes "0007" and "42" becomes "0042". An entry longer
                    // than four characters leaves id empty.
                    if (strings[j].length() == 1) {
                        id = "000" + strings[j];
                    } else if (strings[j].length() == 2) {
                        id = "00" + strings[j];

                    } else if (strings[j].length() == 3) {
                        id = "0" + strings[j];

                    }
                    if (strings[j].length() == 4) {
                        id = strings[j];
                    }
                    // A device whose id appears twice in the string is added twice.
                    if (myConnectedDeviceModels.get(i).getmBOneId().equalsIgnoreCase(id)) {
                        tempDeviceModels.add(myConnectedDeviceModels.get(i));
                    }
                }
            }
            // Either way the list ends up holding exactly the matched devices, and it is empty
            // when none matched.
            if (tempDeviceModels.size() > 0) {
                myConnectedDeviceModels.clear();
                myConnectedDeviceModels.addAll(tempDeviceModels);
            } else {
                myConnectedDeviceModels.clear();
            }
        }
        return myConnectedDeviceModels;
    }

    /**
     * Builds the device spinner labels from myConnectedDeviceModels: a prompt first, then "Name
     * (Room) " for each device, trailing space included, which updateDevice's lookups must match.
     * For example, two devices give three rows. With no devices the only row says none was found,
     * so no real device can be picked.
     */
    public void makeDevices() {
        if (myConnectedDeviceModels.size() > 0) {
            inputDevices = new String[myConnectedDeviceModels.size() + 1];
            inputDevices[0] = getResources().getString(R.string.select_device_action);
            for (int i = 1; i < inputDevices.length; i++) {
                inputDevices[i] = myConnectedDeviceModels.get(i - 1).getDeviceName() + " (" + myConnectedDeviceModels.get(i - 1).getmRoomName() + ") ";
            }
        } else {
            inputDevices = new String[1];
            inputDevices[0] = getResources().getString(R.string.no_device_found_actions);
        }
        SpinnerOldCustomAdapter spinnerAdapter = new SpinnerOldCustomAdapter(ActionTypeActivity.this, R.layout.spinner_old_item, inputDevices,0);
        tvSelectDevice.setAdapter(spinnerAdapter);
    }

    /**
     * Requests the map without waiting for it and asks for the location permission when neither
     * fine nor coarse is granted on Android 6.0 or later. After 1.5 s it tries to set up the map.
     * If the map is not ready by then, getMapLocation does nothing, and it runs again only from
     * onActivityResult.
     */
    public void initMap() {
        try {
            if (googleMap == null) {
                ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap map) {
                        googleMap = map;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Before Android 6.0 permissions are granted at install, so the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(ActionTypeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ActionTypeActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                showLocationAlert();
            }
        }
        AddLocation.locationChecker(mGoogleApiClient, ActionTypeActivity.this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getMapLocation();
            }
        }, 1500);
    }

    /**
     * Non-cancelable alert whose only visible button opens the app settings with request code 0,
     * which onActivityResult handles. The cancel button is given a label but then hidden.
     */
    private void showLocationAlert() {

        final LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_alert_layout, null);

        TextView txtAlertTitle = (TextView) layout.findViewById(R.id.txtAlertTitle);

        TextView txtAlertMessage = (TextView) layout.findViewById(R.id.txtAlertMessage);

        Button btnOkButton = (Button) layout.findViewById(R.id.btnOk);

        Button btnCancelButton = (Button) layout.findViewById(R.id.btnCancel);
        btnCancelButton.setText(getResources().getString(R.string.dont_allow));

        btnOkButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (locationDialog.isShowing()) {
                    locationDialog.dismiss();
                }
                Intent myIntent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                startActivityForResult(myIntent, 0);
            }
        });

        txtAlertTitle.setText(getResources().getString(R.string.location_notification_title));

        txtAlertMessage.setText(getResources().getString(R.string.location_notification_message));
        btnOkButton.setText(getResources().getString(R.string.allow));
        btnCancelButton.setVisibility(View.GONE);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        locationDialog = alertDialog.create();
        locationDialog.setView(layout);
        locationDialog.setCancelable(false);
        locationDialog.show();

    }

    /**
     * Non-cancelable alert whose only button opens the location settings with request code 1.
     * onActivityResult shows it again while GPS stays off.
     */
    private void showLocationServiceAlert() {

        final LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_alert_layout, null);

        TextView txtAlertTitle = (TextView) layout.findViewById(R.id.txtAlertTitle);

        TextView txtAlertMessage = (TextView) layout.findViewById(R.id.txtAlertMessage);

        Button btnOkButton = (Button) layout.findViewById(R.id.btnOk);

        Button btnCancelButton = (Button) layout.findViewById(R.id.btnCancel);
        btnCancelButton.setText(getResources().getString(R.string.dont_allow));

        btnOkButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (locationServiceDialog.isShowing()) {
                    locationServiceDialog.dismiss();
                }
                Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(myIntent, 1);
            }
        });

        txtAlertTitle.setText(getResources().getString(R.string.location_notification_title));

        txtAlertMessage.setText(getResources().getString(R.string.location_enable_message));
        btnOkButton.setText(getResources().getString(R.string.ok));
        btnCancelButton.setVisibility(View.GONE);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        locationServiceDialog = alertDialog.create();
        locationServiceDialog.setCancelable(false);
        locationServiceDialog.setView(layout);
        locationServiceDialog.show();

    }

    /**
     * Without fine or coarse permission, or with the GPS provider off, it returns and leaves lat
     * and lang as they were. Otherwise it takes the last known fused location, or asks for updates
     * that arrive in onLocationChanged when there is none.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Location mLocation;
        if (ActivityCompat.checkSelfPermission(ActionTypeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ActionTypeActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager service = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!enabled) {
            return;
        } else {
            mLocation = LocationServices.FusedLocationApi
                    .getLastLocation(mGoogleApiClient);
        }

        if (mLocation == null) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        } else {
            lat = mLocation.getLatitude();
            lang = mLocation.getLongitude();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * A resolvable failure starts its resolution with request code 12, and onActivityResult has no
     * branch for that code. An unresolvable one is only logged.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, 12);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            Loggers.error("Error Location services connection failed with code " );
        }
    }

    /**
     * The parameter shadows the location field, so only lat and lang change here, not the Location
     * that mapSetUp built.
     */
    @Override
    public void onLocationChanged(Location location) {
        lat = location.getLatitude();
        lang = location.getLongitude();
    }

    /**
     * Runs mapSetUp only once the map is ready. Exceptions from setup, such as a stored coordinate
     * that does not parse, are logged instead of thrown.
     */
    private void getMapLocation() {
        try {
            if (googleMap != null) {
                mapSetUp();
            }
        } catch (Exception e) {
            Loggers.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Centres the map on the hub's stored coordinates at zoom 13 with a fixed marker, and builds
     * location from them. latlang[0] is latitude and latlang[1] longitude. A null result leaves
     * the map, lat, lang and location untouched.
     */
    private void mapSetUp() {
        String[] latlang = bOneDBHelper.getDeviceLatLang(Hub.getSelectedHubId());
        if (latlang != null) {
            lat = Double.parseDouble(latlang[0]);
            lang = Double.parseDouble(latlang[1]);
            location = new Location("");
            location.setLatitude(lat);
            location.setLongitude(lang);
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(new LatLng(latitude, longitude)).draggable(false);
            googleMap.addMarker(markerOptions);

            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(latitude, longitude), 13));
        }
    }

    /**
     * Draws a circle of radius1 metres around position and keeps it in mapCircle. Callers remove
     * the old circle first, and googleMap must already be set.
     */
    private void drawMarkerWithCircle(LatLng position, String radius1) {
        double radiusInMeters = Double.parseDouble(radius1);
        int strokeColor = Color.parseColor("#EEC6C7");
        int shadeColor = Color.parseColor("#EEC6C7");
        CircleOptions circleOptions = new CircleOptions().center(position).radius(radiusInMeters).fillColor(shadeColor).strokeColor(strokeColor).strokeWidth(1);
        mapCircle = googleMap.addCircle(circleOptions);
    }

    /**
     * Handles returns from the settings screens opened by the two alerts, rechecking the condition
     * each alert was about before setting up the map.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LocationManager service = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

        // Code 1 returns from the location settings. If GPS is still off the alert is shown again;
        // otherwise the map is set up after 1 s.
        if (requestCode == 1) {
            boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!enabled) {
                if (locationServiceDialog != null) {
                    locationServiceDialog.dismiss();
                }
                showLocationServiceAlert();
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMapLocation();
                    }
                }, 1000);
            }
        } else if (requestCode == 0) {
            // Code 0 returns from the app settings. After 1.5 s both dialogs are dismissed and
            // permission and GPS are checked in that order. Only when both pass is the allowed
            // flag stored and the map set up.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (locationServiceDialog != null) {
                        locationServiceDialog.dismiss();
                    }
                    if (locationDialog != null) {
                        locationDialog.dismiss();
                    }
                    if (ContextCompat.checkSelfPermission(ActionTypeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ActionTypeActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        showLocationAlert();
                    } else if (!service.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        showLocationServiceAlert();
                    } else {
                        sharedPreferences.edit().putBoolean(AppConfig.PREFERENCE_KEY_IS_LOCATION_ALLOWED, true).apply();
                        getMapLocation();
                    }
                }
            }, 1500);
        } else if (requestCode == 1000) {
            // Code 1000 rechecks GPS at once, without a delay. Any other code does nothing here.
            if (!service.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showLocationServiceAlert();
            } else {
                getMapLocation();
            }
        }

    }
    /**
     * In edit mode any menu item, the up arrow included, asks whether to save. Cancel finishes,
     * and Save runs btnNextClick and then sets OK to only dismiss. A validation alert from
     * btnNextClick reuses the same dialog, so OK then just closes it. Outside edit mode the screen
     * closes at once.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (fromWhere != null && fromWhere.equalsIgnoreCase("edit")) {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name),getResources().getString(R.string.save_action_changes));
            alertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), new MessageAlertDialog.NegativeButtonListener() {
                @Override
                public void onCancelClicked(View v) {
                    finish();
                }
            });
            alertDialog.setOkButtonListener("Save", new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View v) {
                    btnNextClick();
                    alertDialog.setCancelButtonVisibility(View.GONE);
                    alertDialog.setOkButtonListener(getResources().getString(R.string.ok),new MessageAlertDialog.PositiveButtonListener(){
                        @Override
                        public void onOkClicked(View v) {
                            alertDialog.dismissAlert();
                        }
                    });
                }
            });
            return super.onOptionsItemSelected(item);
        }
        else{
            finish();
            return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Same save prompt as the up arrow. super is never called, so in edit mode back closes the
     * screen only through Cancel or a successful save.
     */
    @Override
    public void onBackPressed() {
        if (fromWhere != null && fromWhere.equalsIgnoreCase("edit")) {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name),getResources().getString(R.string.save_action_changes));
            alertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), new MessageAlertDialog.NegativeButtonListener() {
                @Override
                public void onCancelClicked(View v) {
                    finish();
                }
            });
            alertDialog.setOkButtonListener("Save", new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View v) {
                    btnNextClick();
                    alertDialog.setCancelButtonVisibility(View.GONE);
                    alertDialog.setOkButtonListener(getResources().getString(R.string.ok),new MessageAlertDialog.PositiveButtonListener(){
                        @Override
                        public void onOkClicked(View v) {
                            alertDialog.dismissAlert();
                        }
                    });
                }
            });
        }
        else{
            finish();
        }
    }

    /**
     * Standard Celsius to Fahrenheit conversion. For example, 18 gives 64.4 and 32 gives 89.6,
     * which matches the two range hints.
     */
    private float convertCelsiusToFahrenheit(float c) {
        return c * 9 / 5 + 32;
    }
}
