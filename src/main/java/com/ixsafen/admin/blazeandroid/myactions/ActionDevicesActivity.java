package com.ixsafen.admin.blazeandroid.myactions;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.model.ActionInputDevice;
import com.ixsafen.admin.blazeandroid.model.ActionRequestObject;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.RemoteKey;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.adapters.SpinnerOldCustomAdapter;
import com.ixsafen.admin.blazeandroid.api.GetDevices.GetDevicesRequest;
import com.ixsafen.admin.blazeandroid.api.GetDevices.GetDevicesResponse;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.DBCameras;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utility;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.ActFeed;
import com.ixsafen.admin.blazeandroid.model.AddDeviceRequest;
import com.ixsafen.admin.blazeandroid.model.AddDeviceResponse;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.BeseyeDevice;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.remotes.AC_remoteLatest;
import com.ixsafen.admin.blazeandroid.remotes.CustomACRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomAudioRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomDTHRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomDiscPlayerRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomMediaBoxRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomProjectorRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomSoundBarRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomTVRemoteActivity;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * This one instance receives both the callbacks from BOneTCPClient and the checked-state changes
 * of compound buttons.
 */
public class ActionDevicesActivity extends FontActivity implements BOneTCPClient.ConnectionListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * The label passed to each constant lives in the private field name. The enum's own name()
     * still returns the identifier, e.g. "Socket_Switch" rather than "Socket/Switch".
     *
     * Categories offered in the category spinner. The private field holds the display label, for
     * example "Socket/Switch". Enum.name() still returns the constant identifier, such as
     * "Socket_Switch".
     *
     * Each constant carries the label text shown for its category. NONE's label is the placeholder
     * text.
     *
     * These are display labels for the output device categories. NONE comes first and holds the
     * "Select Category" prompt rather than a real category.
     */
    public enum ALL_OUTPUT {

        NONE("Select Category"), Socket_Switch("Socket/Switch"), Lights("Lights"), IR_Key("IR Key"), Curtain_Controller("Curtain Controller"), Inwall_Dimmer_Switch("Inwall Dimmer Switch"), Dual_Load_Switch("Dual Load Switch"), Sirens("Sirens"), Thermostats("Thermostats"), Cameras("Cameras"), DoorLocks("Door Locks"), Microbot("Microbot");
        private String name;

        ALL_OUTPUT(String name) {
            this.name = name;
        }
    }
    private static final int START_KEY = 65412;
    private static final int END_KEY = 63214;
    private static final int START_COLOR = 54321;
    private static final int END_COLOR = 12345;


    private static final String TAG = "Actions";
    private Handler handler;

    // Reads a string of binary digits; any character other than '1' counts as 0.
    public static int integerfrmbinary(String binary) {
        // Each '1' adds 2 raised to its distance from the right end, so "1011" gives 8 + 2 + 1 =
        // 11, and an empty string gives 0. A null argument throws NullPointerException.
        double sum = 0;
        for (int i = 0; i < binary.length(); i++) {
            if (binary.charAt(i) == '1') {
                sum += Math.pow(2, binary.length() - i - 1);
            }
        }
        // Narrowing a double to int clamps instead of wrapping. Inputs with more than 31
        // significant digits therefore return Integer.MAX_VALUE; 32 ones give 2147483647, never a
        // negative value.
        return (int) sum ;

    }

    public static String convert(int i) {
        // Output is lowercase, unpadded and unsigned: 10 gives "a", 255 gives "ff" and -1 gives
        // "ffffffff". Callers that need a fixed width must pad the result themselves.
        return Integer.toHexString( i);

    }

    /**
     * position:
     * Index of the device being edited, taken from the extras only in "edit" mode.
     *
     * argb:
     * The color value and color array are sent to the color picker when editing.
     */
    private int argb, position;
    private float colors[];
    /**
     * x/y colour pairs for the start and end light states. Element 2 is always 0.
     *
     * The x,y colour pairs picked for the light. They stay null until a colour is chosen.
     *
     * Null means no colour has been picked yet. The first two entries are sent as the xy pair.
     */
    float endcolors[], initcolors[];
    /**
     * selectedSwitch starts at "1" and isBoneorExt at "0". The other strings here stay null until
     * set, so code that reads them must handle null.
     *
     * selectedinitFan:
     * Fan mode code for the initial state. It stays null until a fan option is tapped.
     *
     * selectedSwitch:
     * Sent as a single digit in the generic switch frame, and as "0" plus the digit in the "08"
     * form.
     *
     * selectedSwitch:
     * The switch number written right after the type code in "06" commands.
     */
    private String devicetype, initacData, endacData, initacResponse, endacResponse, selectedInput, initKey, endKey, selectedSwitch = "1", selectedinitMode, selectedendMode, isBoneorExt = "0", selectedinitFan, selectedendFan;
    private String address, roomId;
    /**
     * In "add" mode this is replaced by a copy of the "activities" list passed in the extras.
     * Otherwise it starts empty.
     *
     * One entry per added device, in the same order as the commands appended to coomad.
     */
    ArrayList<ActionOutputDevice> actionOutputDevices;

    /**
     * devicesCount is both the next serial number and the limit counter. hhCount and mmCount are
     * reset after each device is added.
     *
     * These are shared by every picker this activity opens, not by one dialog.
     */
    int hhCount = 0, mmCount = 0;
    /**
     * The serial number given to the device being built. Above 1 it also means a device was
     * already added, and above 5 it is refused.
     *
     * Starts at 1. Values above 1 make leaving the screen ask for confirmation.
     */
    int devicesCount = 1;
    boolean skip = false;

    ConnectedDeviceModel inputdevice, outputdevice;
    ActionInputDevice actionInputDevice;
    ActionOutputDevice actionOutputDevice;
    private Location location;
    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog alertDialog;

    @BindView(R.id.cbNotApp)
    CheckBox cbNotApp;
    @BindView(R.id.cbSwitchNotApp)
    CheckBox cbSwitchNotApp;
    @BindView(R.id.cbThermoNotApp)
    CheckBox cbThermoNotApp;
    @BindView(R.id.cbDimmingNotApp)
    CheckBox cbDimmingNotApp;
    @BindView(R.id.cbLightNotApp)
    CheckBox cbLightNotApp;
    @BindView(R.id.cbRemoteNotApp)
    CheckBox cbRemoteNotApp;
    @BindView(R.id.cbMicroNotApp)
    CheckBox cbMicroNotApp;
    /**
     * Recreated empty in both "edit" and "add" mode, before any device is handled.
     *
     * Each device's frame is appended here, and this class never clears it. sendCommand receives
     * everything built so far.
     *
     * Each added device appends its command here in add order. This method never clears it, so it
     * holds the commands of every device added so far.
     */
    StringBuffer coomad;

    String repeat, time;

    String tablename, nodeid, generatedboneid;
    private String lessorgreater;

    private Gson gson;
    private JsonPosts jsonPosts;
    private ActionDevicesActivity context;
    private BOneTCPClient bOneTCPClient;

    /**
     * controlType, loadNumber:
     * These are appended as the last two fields of every "0A" frame.
     *
     * controlType and loadNumber are appended after the node id in every "0A" command.
     */
    private String controlType = "02", loadNumber = "01", threshold, radius;

    Typeface font;


    @BindView(R.id.btnAddAnother)
    Button btnAddAnother;
    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * The currently selected start and end microbot switches. Both are null until the user taps
     * one.
     *
     * These hold whichever before- and after-delay switch was picked. Their tag ("0", "1" or "3")
     * selects push, pull or timed press.
     */
    SwitchCompat initMicro;
    SwitchCompat endMicro;
    @BindView(R.id.init_press_time)
    AppCompatSpinner initPressTime;
    @BindView(R.id.end_press_time)
    AppCompatSpinner endPressTime;
    @BindView(R.id.init_press)
    SwitchCompat init_press;
    @BindView(R.id.init_pull)
    SwitchCompat init_pull;
    @BindView(R.id.init_push)
    SwitchCompat init_push;
    @BindView(R.id.end_press)
    SwitchCompat end_press;
    @BindView(R.id.end_pull)
    SwitchCompat end_pull;
    @BindView(R.id.end_push)
    SwitchCompat end_push;
    @BindView(R.id.init_press_time_txt)
    TextView init_press_time_txt;
    @BindView(R.id.end_press_time_txt)
    TextView end_press_time_txt;

    @BindView(R.id.etinittemp)
    EditText etinittemp;
    @BindView(R.id.etendtemp)
    EditText etendtemp;
    @BindView(R.id.ivinitSelectColor)
    ImageView ivinitSelectColor;
    @BindView(R.id.ivendSelectColor)
    ImageView ivendSelectColor;
    @BindView(R.id.layoutFanModeInit)
    LinearLayout layoutFanModeInit;
    @BindView(R.id.layoutFanModeEnd)
    LinearLayout layoutFanModeEnd;
    @BindView(R.id.llinitThermParams)
    LinearLayout llinitThermParams;
    @BindView(R.id.llendThermParams)
    LinearLayout llendThermParams;

    @BindView(R.id.rlCurtainController)
    RelativeLayout rlCurtainController;
    @BindView(R.id.rlDeviceOptions)
    RelativeLayout rlDeviceOptions;
    @BindView(R.id.rlDoorLocks)
    RelativeLayout rlDoorLocks;
    @BindView(R.id.rlDualLoadSwitch)
    RelativeLayout rlDualLoadSwitch;
    @BindView(R.id.rlIRKey)
    RelativeLayout rlIRKey;
    @BindView(R.id.rlInwallDimmerSwitch)
    RelativeLayout rlInwallDimmerSwitch;
    @BindView(R.id.rlLights)
    RelativeLayout rlLights;
    @BindView(R.id.rlMicroBot)
    ConstraintLayout rlMicroBot;
    @BindView(R.id.rlSirens)
    RelativeLayout rlSirens;
    @BindView(R.id.rlThermostats)
    RelativeLayout rlThermostats;
    @BindView(R.id.rlsocketswitch)
    RelativeLayout rlsocketswitch;

    @BindView(R.id.sbEndHeadDimminglevel)
    TextView sbEndHeadDimminglevel;
    @BindView(R.id.sbEndHeadLightlevel)
    TextView sbEndHeadLightlevel;
    @BindView(R.id.sbendDimmingLevel)
    SeekBar sbendDimmingLevel;
    @BindView(R.id.sbendLightLevel)
    SeekBar sbendLightLevel;
    @BindView(R.id.sbinitDimmingLevel)
    SeekBar sbinitDimmingLevel;
    @BindView(R.id.sbinitHeadDimminglevel)
    TextView sbinitHeadDimminglevel;
    @BindView(R.id.sbinitHeadLightlevel)
    TextView sbinitHeadLightlevel;
    @BindView(R.id.sbinitLightLevel)
    SeekBar sbinitLightLevel;

    @BindView(R.id.scDeviceendStatus)
    SwitchCompat scDeviceendStatus;
    @BindView(R.id.scDeviceinitStatus)
    SwitchCompat scDeviceinitStatus;
    @BindView(R.id.scDimmerendStatus)
    SwitchCompat scDimmerendStatus;
    @BindView(R.id.scDimmerinitStatus)
    SwitchCompat scDimmerinitStatus;
    @BindView(R.id.scLightendStatus)
    SwitchCompat scLightendStatus;
    @BindView(R.id.scLightinitStatus)
    SwitchCompat scLightinitStatus;
    @BindView(R.id.scSwitch1endStatus)
    SwitchCompat scSwitch1endStatus;
    @BindView(R.id.scSwitch1initStatus)
    SwitchCompat scSwitch1initStatus;

    @BindView(R.id.spEndKey)
    TextView spEndKey;
    @BindView(R.id.spInitKey)
    TextView spInitKey;
    @BindView(R.id.textView15)
    TextView textView15;
    @BindView(R.id.textview18)
    TextView textview18;
    @BindView(R.id.textview28)
    TextView textview28;
    @BindView(R.id.textview35)
    TextView textview35;
    @BindView(R.id.textview40)
    TextView textview40;

    @BindView(R.id.tvDeviceOptions)
    TextView tvDeviceOptions;
    @BindView(R.id.tvDeviceendStatus)
    TextView tvDeviceendStatus;
    @BindView(R.id.tvDeviceendStatusHead)
    TextView tvDeviceendStatusHead;
    @BindView(R.id.tvDeviceinitStatus)
    TextView tvDeviceinitStatus;
    @BindView(R.id.tvDimmerinitStatus)
    TextView tvDimmerinitStatus;
    @BindView(R.id.tvDimmingEditTime)
    TextView tvDimmingEditTime;
    @BindView(R.id.tvDimmingendStatus)
    TextView tvDimmingendStatus;
    @BindView(R.id.tvDimmingendStatusHead)
    TextView tvDimmingendStatusHead;
    @BindView(R.id.tvEditTime)
    TextView tvEditTime;
    @BindView(R.id.tvHeadDeviceOptions)
    TextView tvHeadDeviceOptions;
    @BindView(R.id.tvHeadSelectdevice)
    TextView tvHeadSelectdevice;
    @BindView(R.id.tvLightEditTime)
    TextView tvLightEditTime;
    @BindView(R.id.tvLightendStatus)
    TextView tvLightendStatus;
    @BindView(R.id.tvLightendStatusHead)
    TextView tvLightendStatusHead;
    @BindView(R.id.tvLightinitStatus)
    TextView tvLightinitStatus;
    @BindView(R.id.tvRemoteEditTime)
    TextView tvRemoteEditTime;
    @BindView(R.id.tvSelectCat)
    Spinner tvSelectCat;
    @BindView(R.id.tvSelectDevice)
    Spinner tvSelectDevice;
    @BindView(R.id.tvSelectSwitch)
    Spinner tvSelectSwitch;
    @BindView(R.id.tvSwitch1endStatus)
    TextView tvSwitch1endStatus;
    @BindView(R.id.tvSwitch1initStatus)
    TextView tvSwitch1initStatus;
    @BindView(R.id.tvSwitchEditTime)
    TextView tvSwitchEditTime;
    @BindView(R.id.tvSwitchendStatusHead)
    TextView tvSwitchendStatusHead;
    @BindView(R.id.tvThermoEditTime)
    TextView tvThermoEditTime;
    @BindView(R.id.tv_microbot)
    TextView tv_microbot;
    @BindView(R.id.tvendFanAuto)
    TextView tvendFanAuto;
    @BindView(R.id.tvendFanOn)
    TextView tvendFanOn;
    @BindView(R.id.tvendHeadLightColor)
    TextView tvendHeadLightColor;
    @BindView(R.id.tvendSelectMode)
    Spinner tvendSelectMode;
    @BindView(R.id.tvinitFanAuto)
    TextView tvinitFanAuto;
    @BindView(R.id.tvinitFanOn)
    TextView tvinitFanOn;
    @BindView(R.id.tvinitHeadLightColor)
    TextView tvinitHeadLightColor;
    @BindView(R.id.tvinitSelectMode)
    Spinner tvinitSelectMode;
    @BindView(R.id.txtMainTitle)
    TextView txtMainTitle;

    /**
     * The same code string means different modes per protocol. "03" is cool for ZigBee but auto
     * for Z-Wave, and heat is "04" versus "01"; only "00" is shared. The set must be chosen by the
     * device's protocol before a code is used.
     *
     * Thermostat codes for the "0A" command type, compared case-insensitively against the stored
     * mode and fan strings.
     *
     * fanAutoZigBee, fanOnZigBee:
     * Fan mode codes used by the ZigBee device type
     *
     * offMode:
     * "00" doubles as the off mode for "0A" thermostats and as the fan value sent for isBeevo
     * devices.
     *
     * offMode:
     * Compared against the thermostat modes in the "0A" branch. It is the only mode there that
     * needs no temperature.
     */
    private String heatModeZigBee = "04", coolModeZigBee = "03", heatModeZwave = "01",
            coolModeZwave = "02", autoModeZwave = "03", offMode = "00",
            fanAutoZigBee = "05", fanOnZigBee = "04";

    String finalCommand;

    HashMap<String, String> daysvalues;
    /**
     * Device spinner entries sit one position after this list, because position 0 is the prompt.
     */
    private ArrayList<ConnectedDeviceModel> myConnectedDeviceModels;

    /**
     * Position order is relied on by both mode listeners: 0 is the prompt, 1 Heat, 2 Cool, 3 Auto,
     * 4 Off.
     */
    String[] hvaceModes;

    /**
     * Starts as an empty list rather than null.
     */
    private ArrayList<RemoteKey> remoteKeys = new ArrayList<>();
    private BOneServiceApi bOneServiceApi;
    /**
     * Stays false until something sets it. While false, the device-count response only assigns the
     * id and sends nothing.
     */
    private boolean isCommandSent = false;
    /**
     * Set when the whole rule comes from the new builder, so it is sent as soon as its id is known.
     */
    private boolean fromBuilder = false;
    /**
     * Compared with "edit", ignoring case. Any other value, or null, opens the color picker with
     * no preset color.
     *
     * null means the activity sends the command itself. "edit" or "add" mean it returns the built
     * device to the caller instead.
     */
    private String fromWhere = null;
    private String actionroom, actionname, actiontype;
    private ActionRequestObject actionRequestObject;
    private String addedDeviceId;
    private boolean fromAndroid = false;
    private String[] inputDevices;
    private int count = 0;
    /**
     * Text colours that mark the selected fan option versus the unselected one.
     *
     * The highlight color for the chosen option and the idle color for the other option, in the
     * "#RRGGBB" form that Color.parseColor accepts.
     *
     * The highlight and dimmed colours for the fan labels. The form reset highlights On and dims
     * Auto.
     *
     * These are hex colours for the thermostat fan labels. The selected one marks the active
     * choice, and the normal one marks the other.
     */
    private String selectedColor = "#1BBED4";
    private String normalColor = "#9b9fab";
    private String fromWhereSecurity = null;
    private ALL_OUTPUT selectedCat;
    /**
     * Entries follow declaration order, so index i here equals ordinal() for 0 to 10. Microbot is
     * left out, so a lookup by index into this array never yields it, unlike values().
     */
    private ALL_OUTPUT[] OUTPUT = new ALL_OUTPUT[]{
            ALL_OUTPUT.NONE,
            ALL_OUTPUT.Socket_Switch,
            ALL_OUTPUT.Lights,
            ALL_OUTPUT.IR_Key,
            ALL_OUTPUT.Curtain_Controller,
            ALL_OUTPUT.Inwall_Dimmer_Switch,
            ALL_OUTPUT.Dual_Load_Switch,
            ALL_OUTPUT.Sirens,
            ALL_OUTPUT.Thermostats,
            ALL_OUTPUT.Cameras,
            ALL_OUTPUT.DoorLocks
    };

    /*
     * Screen where the user picks output devices for an action and sets each one's start ("init") and
     * end state. The "not applicable" checkboxes route to this class's own onCheckedChanged. It also
     * registers itself as the connection listener of the shared TCP client.
     */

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
        // "NA". Clearing it re-enables them, still unchecked, and endMicro is forgotten, so no
        // stale choice survives either way.
        cbMicroNotApp.setOnCheckedChangeListener((compoundButton, b) -> {
            endMicro = null;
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
                            etinittemp.setVisibility(View.VISIBLE);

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
                            etendtemp.setVisibility(View.VISIBLE);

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
        } else if (getIntent().getExtras().containsKey("actionOutputDevices")) {
            // A rule finished in the new builder (ActionViewActivity): its trigger and outputs are
            // framed as they stand and sent once the rule id has come back.
            fromBuilder = true;
            actionInputDevice = (ActionInputDevice) getIntent().getExtras().getSerializable("actionInputDevice");
            actionOutputDevices = (ArrayList<ActionOutputDevice>) getIntent().getExtras().getSerializable("actionOutputDevices");
            String outputs = Command.frameRuleOutputs(this, actionOutputDevices);
            // An output that can't be framed stops the rule, as in ActionOldViewActivity's save.
            if (outputs == null) {
                Loggers.error("Actions", "please check your actions details");
                return;
            }
            coomad = new StringBuffer("$50" + Hub.getSelectedHubId() + "CNRRIDOPC");
            coomad.append(Command.frameInputCommand(actionInputDevice)).append(outputs);
            btnNext.setVisibility(View.GONE);
            btnAddAnother.setVisibility(View.GONE);
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait), 30000);
            getDeviceCount();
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

    /**
     * Fills the form from actionOutputDevice so an existing action can be edited. cmdType picks
     * the category and the widgets to fill. Device-specific values are applied from Handler
     * callbacks one or two seconds later, so they land after the category and device spinners have
     * been set.
     */
    private void updateDevice() {
        // The category is fixed while editing. A different category would not match the stored
        // command data.
        tvSelectCat.setEnabled(false);
        tvSelectCat.setClickable(false);

        String boneId = actionOutputDevice.getBoneId();
        String cmdType = actionOutputDevice.getCmdType();
        switch (cmdType) {

            // The category is selected only when boneId is present, so a null boneId leaves this
            // form with no category set.
            case "0B":
                if (boneId != null) {
                    tvSelectDevice.setClickable(false);
                    tvSelectDevice.setEnabled(false);
                    ConnectedDeviceModel connectedDeviceInfo = bOneDBHelper.getConnectedDeviceInfo(boneId, Hub.getSelectedHubId());
                    selectDeviceCategory(ALL_OUTPUT.DoorLocks);
                    // Waits one second so that inputDevices holds the entries for the selected
                    // category before it is scanned. If the list is not ready by then, no device
                    // is selected.
                    handler.postDelayed(() -> {
                        for (int i1 = 0; i1 < inputDevices.length; i1++) {
                            // Entries are matched on "name (room) " including the trailing space,
                            // ignoring case. For example, a device "Lock" in room "Hall" must
                            // appear as "Lock (Hall) ". With no match, the spinner keeps its
                            // current selection.
                            if (inputDevices[i1].equalsIgnoreCase(connectedDeviceInfo.getDeviceName() + " (" + connectedDeviceInfo.getmRoomName() + ") ")) {
                                tvSelectDevice.setSelection(i1);
                                break;
                            }
                        }

                        // "1" checks the switch; any other value leaves it unchecked.
                        if (actionOutputDevice.getBeforeDelaySecurityStatus().equalsIgnoreCase("1")) {
                            scDeviceinitStatus.setChecked(true);
                        } else {
                            scDeviceinitStatus.setChecked(false);
                        }

                        // "NA" as the delay means the action has no after-delay step. The Not
                        // Applicable box is checked and the end state is left as is.
                        if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                            if (actionOutputDevice.getAfterDelaySecurityStatus().equalsIgnoreCase("1")) {
                                scDeviceendStatus.setChecked(true);
                            } else {
                                scDeviceendStatus.setChecked(false);
                            }
                            cbNotApp.setChecked(false);
                            tvEditTime.setText(actionOutputDevice.getDelay());
                        } else {
                            cbNotApp.setChecked(true);
                            tvEditTime.setText("NA");
                        }
                    }, 1000);
                }
                break;
            case "02":
            case "0C":
                // Both "02" and "0C" map to Lights. This category, alone among the cases, decides
                // between the dimmer and colour-light widgets from getDevicecategory.
                selectDeviceCategory(ALL_OUTPUT.Lights);
                if (boneId != null) {
                    tvSelectDevice.setClickable(false);
                    tvSelectDevice.setEnabled(false);
                    ConnectedDeviceModel connectedDeviceInfo = bOneDBHelper.getConnectedDeviceInfo(boneId, Hub.getSelectedHubId());
                    handler.postDelayed(() -> {
                        for (int i1 = 0; i1 < inputDevices.length; i1++) {
                            if (inputDevices[i1].equalsIgnoreCase(connectedDeviceInfo.getDeviceName() + " (" + connectedDeviceInfo.getmRoomName() + ") ")) {
                                tvSelectDevice.setSelection(i1);
                                break;
                            }
                        }
                        if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                            // A second one-second delay, two seconds after the call in total, lets
                            // the device selection settle before the dimmer values are applied.
                            handler.postDelayed(() -> {

                                if (actionOutputDevice.getBeforeDelaySecurityStatus().equalsIgnoreCase("1")) {
                                    scDimmerinitStatus.setChecked(true);
                                    // setMax must come before setProgress because SeekBar clamps
                                    // progress to the current max. A stored level of 200 set
                                    // against a max of 99 would show as 99.
                                    sbinitDimmingLevel.setMax(244);
                                    // Integer.parseInt throws NumberFormatException if the stored
                                    // level is not an integer string.
                                    sbinitDimmingLevel.setProgress(Integer.parseInt(actionOutputDevice.getDimmingLevel()));
                                } else {
                                    scDimmerinitStatus.setChecked(false);
                                }
                                if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                                    if (actionOutputDevice.getAfterDelaySecurityStatus().equalsIgnoreCase("1")) {
                                        scDimmerendStatus.setChecked(true);
                                        sbendDimmingLevel.setMax(244);
                                        // Both the start and end seek bars take the same single
                                        // value from getDimmingLevel.
                                        sbendDimmingLevel.setProgress(Integer.parseInt(actionOutputDevice.getDimmingLevel()));
                                    }
                                    cbDimmingNotApp.setChecked(false);
                                    tvDimmingEditTime.setText(actionOutputDevice.getDelay());
                                } else {
                                    cbDimmingNotApp.setChecked(true);
                                    tvDimmingEditTime.setText("NA");
                                }

                            }, 1000);
                        } else {
                            if (actionOutputDevice.getBeforeDelayLightStatus().equalsIgnoreCase("1")) {
                                // A fresh array per light state. Only indices 0 and 1 (x and y)
                                // are filled; index 2 stays 0.
                                colors = new float[3];
                                scLightinitStatus.setChecked(true);
                                ActionsAfterDelayLights actionsBeforeDelayLights = actionOutputDevice.getActionsBeforeDelayLights();
                                String xy = actionsBeforeDelayLights.getXy();
                                JSONArray jsonArray = null;
                                try {
                                    // An unparseable xy string is logged and leaves jsonArray
                                    // null, which falls through to white.
                                    jsonArray = new JSONArray(xy);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (jsonArray == null || jsonArray.length() == 0) {
                                    // Missing or empty xy colours the bar opaque white.
                                    argb = Color.argb(255, 255, 255, 255);
                                } else {
                                    try {
                                        colors[0] = Float.parseFloat(jsonArray.getString(0));
                                        colors[1] = Float.parseFloat(jsonArray.getString(1));

                                        // Colour comes from the x/y pair with the third argument
                                        // fixed at 1. Brightness is shown separately on the seek
                                        // bar below.
                                        int[] rgb = Utils.xyToRGB(Float.parseFloat(jsonArray.getString(0)), Float.parseFloat(jsonArray.getString(1)), 1);

                                        argb = Color.argb(255, rgb[0], rgb[1], rgb[2]);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // initcolors refers to this same array, not a copy.
                                initcolors = colors;

                                setProgressBarColor(argb, sbinitLightLevel);

                                // brightness must be an integer string or parseInt throws.
                                sbinitLightLevel.setProgress(Integer.parseInt(actionsBeforeDelayLights.brightness));
                            } else {
                                scLightinitStatus.setChecked(false);
                            }
                            if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                                if (actionOutputDevice.getAfterDelayLightStatus().equalsIgnoreCase("1")) {
                                    scLightendStatus.setChecked(true);
                                    // A new array is required here. Reusing the previous one would
                                    // make endcolors and initcolors the same object, and writing
                                    // the end colour would overwrite the start colour.
                                    colors = new float[3];
                                    ActionsAfterDelayLights actionsAfterDelayLights = actionOutputDevice.getActionsAfterDelayLights();
                                    String xyVal = actionsAfterDelayLights.getXy();
                                    JSONArray jsonArrayy = null;
                                    try {
                                        jsonArrayy = new JSONArray(xyVal);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    if (jsonArrayy == null || jsonArrayy.length() == 0) {
                                        argb = Color.argb(255, 255, 255, 255);
                                    } else {
                                        try {
                                            colors[0] = Float.parseFloat(jsonArrayy.getString(0));
                                            colors[1] = Float.parseFloat(jsonArrayy.getString(1));

                                            int[] rgb = Utils.xyToRGB(Float.parseFloat(jsonArrayy.getString(0)), Float.parseFloat(jsonArrayy.getString(1)), 1);

                                            argb = Color.argb(255, rgb[0], rgb[1], rgb[2]);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }


                                    // endcolors is set only when the end light state is on;
                                    // otherwise it keeps its previous value.
                                    endcolors = colors;

                                    setProgressBarColor(argb, sbendLightLevel);

                                    sbendLightLevel.setProgress(Integer.parseInt(actionsAfterDelayLights.brightness));
                                } else {
                                    scLightendStatus.setChecked(false);
                                }
                                cbLightNotApp.setChecked(false);
                                tvLightEditTime.setText(actionOutputDevice.getDelay());
                            } else {
                                cbLightNotApp.setChecked(true);
                                tvLightEditTime.setText("NA");
                            }
                        }
                    }, 1000);
                }
                break;
            case "07":
            case "04":
                // "07" and "04" both map to IR_Key. Three layouts follow, chosen by the connected
                // device's type and subcategory.
                selectDeviceCategory(ALL_OUTPUT.IR_Key);
                if (boneId != null) {
                    tvSelectDevice.setClickable(false);
                    tvSelectDevice.setEnabled(false);
                    ConnectedDeviceModel connectedDeviceInfo = bOneDBHelper.getConnectedDeviceInfo(boneId, Hub.getSelectedHubId());
                    handler.postDelayed(() -> {
                        for (int i1 = 0; i1 < inputDevices.length; i1++) {
                            if (inputDevices[i1].equalsIgnoreCase(connectedDeviceInfo.getDeviceName() + " (" + connectedDeviceInfo.getmRoomName() + ") ")) {
                                tvSelectDevice.setSelection(i1);
                                break;
                            }
                        }
                        if (connectedDeviceInfo.getDeviceType().equalsIgnoreCase("a6f4d4c9-e326-4105-bb7c-152d368cdc5d") &&
                                connectedDeviceInfo.getDeviceSubCat().equalsIgnoreCase("fa4c465b-b694-4eb1-8b98-d47d4a3145cf")) {
                            // The stored option text is shown first and replaced by the key's name
                            // when getKeyName finds one for this bone and key number.
                            spInitKey.setText(actionOutputDevice.getBeforeDelayKeyOption());
                            initKey = actionOutputDevice.getBeforDelayKeyNumber();
                            String keyName = getKeyName(actionOutputDevice.getBoneId(), initKey);
                            if (keyName != null) {
                                spInitKey.setText(keyName);
                            }

                            if (actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                                spEndKey.setText("NA");
                                tvRemoteEditTime.setText("NA");
                                // With no after-delay step the end key is recorded as "00".
                                endKey = "00";
                                cbRemoteNotApp.setChecked(true);
                            } else {
                                spEndKey.setText(actionOutputDevice.getAfterDelayKeyOption());
                                tvRemoteEditTime.setText(actionOutputDevice.getDelay());
                                endKey = actionOutputDevice.getAfterDelayKeyNumber();
                                cbRemoteNotApp.setChecked(false);
                                String keyName1 = getKeyName(actionOutputDevice.getBoneId(), endKey);
                                if (keyName1 != null) {
                                    spEndKey.setText(keyName1);
                                }
                            }
                        } else if (!connectedDeviceInfo.getDeviceType().equalsIgnoreCase("a6f4d4c9-e326-4105-bb7c-152d368cdc5d")) {
                            initKey = actionOutputDevice.getBeforDelayKeyNumber();
                            spInitKey.setText(actionOutputDevice.getBeforeDelayKeyOption());
                            String keyName = getKeyName(actionOutputDevice.getBoneId(), initKey);
                            if (keyName != null) {
                                spInitKey.setText(keyName);
                            }

                            if (actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                                spEndKey.setText("NA");
                                tvRemoteEditTime.setText("NA");
                                endKey = "00";
                                cbRemoteNotApp.setChecked(true);
                            } else {
                                endKey = actionOutputDevice.getAfterDelayKeyNumber();
                                spEndKey.setText(actionOutputDevice.getAfterDelayKeyOption());
                                tvRemoteEditTime.setText(actionOutputDevice.getDelay());
                                cbRemoteNotApp.setChecked(false);
                                String keyName1 = getKeyName(actionOutputDevice.getBoneId(), endKey);
                                if (keyName1 != null) {
                                    spEndKey.setText(keyName1);
                                }
                            }

                        } else {

                            // This branch covers the remaining case: the type tested above with
                            // any other subcategory. Here the stored option is a full response
                            // string instead of a key label.
                            initacResponse = actionOutputDevice.getBeforeDelayKeyOption();
                            initKey = actionOutputDevice.getBeforDelayKeyNumber();
                            // Both spellings, with and without the space, are shown as "Power:
                            // OFF".
                            if (initacResponse.contains("Power: OFF") || initacResponse.contains("Power:OFF")) {
                                spInitKey.setText("Power: OFF");
                            } else {
                                spInitKey.setText(initacResponse);
                            }

                            // getIRData returns a pair: index 0 replaces the key number read on
                            // the previous line, and index 1 is the IR data.
                            String[] strings3 = RulesUtil.Remotes.getIRData(initacResponse, actionOutputDevice);
                            initKey = strings3[0];
                            initacData = strings3[1];

                            if (actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                                spEndKey.setText("NA");
                                tvRemoteEditTime.setText("NA");
                                cbRemoteNotApp.setChecked(true);
                                // With no after-delay step the end response is "NA" and its data
                                // "00". endKey is not touched in this branch.
                                endacResponse = "NA";
                                endacData = "00";
                            } else {
                                endacResponse = actionOutputDevice.getAfterDelayKeyOption();
                                endKey = actionOutputDevice.getAfterDelayKeyNumber();

                                if (endacResponse.contains("Power: OFF") || endacResponse.contains("Power:OFF")) {
                                    spEndKey.setText("Power: OFF");
                                } else {
                                    spEndKey.setText(endacResponse);
                                }
                                cbRemoteNotApp.setChecked(false);

                                String[] strings = RulesUtil.Remotes.getIRData(endacResponse, actionOutputDevice);
                                endKey = strings[0];
                                endacData = strings[1];
                            }
                            // Runs for both outcomes, so "NA" is written again when there is no
                            // delay.
                            tvRemoteEditTime.setText(actionOutputDevice.getDelay());
                        }
                    }, 1000);
                }
                break;
            case "08":
            case "0D":
            case "0F":
            // "08", "0D", "0F" and "01" share one layout. The category comes from the device
            // subcategory, not from cmdType.
            case "01":

                if (boneId != null) {
                    tvSelectDevice.setClickable(false);
                    tvSelectDevice.setEnabled(false);
                    ConnectedDeviceModel connectedDeviceInfo = bOneDBHelper.getConnectedDeviceInfo(boneId, Hub.getSelectedHubId());
                    // "20200" and the following id both map to Socket/Switch. A subcategory
                    // matching none of these ids selects no category, and the device lookup below
                    // then scans whatever inputDevices holds.
                    if (connectedDeviceInfo.getDeviceSubCat().equalsIgnoreCase("20200") || connectedDeviceInfo.getDeviceSubCat().equalsIgnoreCase("74401bbf-8a60-4dff-9362-394fd2e67c16")) {
                        selectDeviceCategory(ALL_OUTPUT.Socket_Switch);
                    } else if (connectedDeviceInfo.getDeviceSubCat().equalsIgnoreCase("20230")) {
                        selectDeviceCategory(ALL_OUTPUT.Curtain_Controller);
                    } else if (connectedDeviceInfo.getDeviceSubCat().equalsIgnoreCase("3453f4fb-7f6b-42e2-9272-20e9c81eae48")) {
                        selectDeviceCategory(ALL_OUTPUT.Sirens);
                    } else if (connectedDeviceInfo.getDeviceSubCat().equalsIgnoreCase("0aa815a0-6670-42d2-96ee-328a91601962")) {
                        selectDeviceCategory(ALL_OUTPUT.Cameras);
                    }
                    handler.postDelayed(() -> {

                        for (int i1 = 0; i1 < inputDevices.length; i1++) {
                            if (inputDevices[i1].equalsIgnoreCase(connectedDeviceInfo.getDeviceName() + " (" + connectedDeviceInfo.getmRoomName() + ") ")) {
                                tvSelectDevice.setSelection(i1);
                                break;
                            }
                        }

                        // these categories store an inverted status ("0" means on)
                        if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("99696901-b87d-4f13-9d22-ee29704ff752")
                                || actionOutputDevice.getDevicecategory().equalsIgnoreCase("9e545ebd-692e-4588-af09-1fe760d5d3f2")
                                || actionOutputDevice.getDevicecategory().equalsIgnoreCase("e2d1eb68-0307-409d-b43e-0db11e92c774")) {
                            // Under the inverted status, "0" checks the switch and every other
                            // value unchecks it.
                            if (actionOutputDevice.getBeforeDelaySecurityStatus().equalsIgnoreCase("0")) {
                                scDeviceinitStatus.setChecked(true);
                            } else {
                                scDeviceinitStatus.setChecked(false);
                            }
                        } else {
                            if (actionOutputDevice.getBeforeDelaySecurityStatus().equalsIgnoreCase("1")) {
                                scDeviceinitStatus.setChecked(true);
                            } else {
                                scDeviceinitStatus.setChecked(false);
                            }
                        }

                        if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {

                            if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("99696901-b87d-4f13-9d22-ee29704ff752")
                                    || actionOutputDevice.getDevicecategory().equalsIgnoreCase("9e545ebd-692e-4588-af09-1fe760d5d3f2")
                                    || actionOutputDevice.getDevicecategory().equalsIgnoreCase("e2d1eb68-0307-409d-b43e-0db11e92c774")) {
                                if (actionOutputDevice.getAfterDelaySecurityStatus().equalsIgnoreCase("0")) {
                                    scDeviceendStatus.setChecked(true);
                                } else {
                                    scDeviceendStatus.setChecked(false);
                                }
                            } else {
                                if (actionOutputDevice.getAfterDelaySecurityStatus().equalsIgnoreCase("1")) {
                                    scDeviceendStatus.setChecked(true);
                                } else {
                                    scDeviceendStatus.setChecked(false);
                                }
                            }
                            cbNotApp.setChecked(false);
                            tvEditTime.setText(actionOutputDevice.getDelay());
                        } else {
                            cbNotApp.setChecked(true);
                            tvEditTime.setText("NA");
                        }
                    }, 1000);
                }
                break;
            case "05":
                // In-wall dimmers use a 0–99 range. The light dimmer above uses 0–244.
                selectDeviceCategory(ALL_OUTPUT.Inwall_Dimmer_Switch);
                if (boneId != null) {
                    tvSelectDevice.setClickable(false);
                    tvSelectDevice.setEnabled(false);
                    ConnectedDeviceModel connectedDeviceInfo = bOneDBHelper.getConnectedDeviceInfo(boneId, Hub.getSelectedHubId());
                    handler.postDelayed(() -> {
                        for (int i1 = 0; i1 < inputDevices.length; i1++) {
                            if (inputDevices[i1].equalsIgnoreCase(connectedDeviceInfo.getDeviceName() + " (" + connectedDeviceInfo.getmRoomName() + ") ")) {
                                tvSelectDevice.setSelection(i1);
                                break;
                            }
                        }
                        // Two seconds after the call, the same as the light dimmer path, so the
                        // device selection is applied first.
                        handler.postDelayed(() -> {

                            if (actionOutputDevice.getBeforeDelaySecurityStatus().equalsIgnoreCase("1")) {
                                scDimmerinitStatus.setChecked(true);
                                // setMax must come before setProgress so the stored level is not
                                // clamped to an older max.
                                sbinitDimmingLevel.setMax(99);
                                sbinitDimmingLevel.setProgress(Integer.parseInt(actionOutputDevice.getDimmingLevel()));
                            } else {
                                scDimmerinitStatus.setChecked(false);
                            }
                            if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                                if (actionOutputDevice.getAfterDelaySecurityStatus().equalsIgnoreCase("1")) {
                                    scDimmerendStatus.setChecked(true);
                                    sbendDimmingLevel.setMax(99);
                                    sbendDimmingLevel.setProgress(Integer.parseInt(actionOutputDevice.getDimmingLevel()));
                                }
                                cbDimmingNotApp.setChecked(false);
                                tvDimmingEditTime.setText(actionOutputDevice.getDelay());
                            } else {
                                cbDimmingNotApp.setChecked(true);
                                tvDimmingEditTime.setText("NA");
                            }

                        }, 1000);
                    }, 1000);
                }
                break;
            case "06":
                // The switch spinner index is zero-based: "1" selects the first entry, and any
                // other value selects the second.
                selectDeviceCategory(ALL_OUTPUT.Dual_Load_Switch);
                if (boneId != null) {
                    tvSelectDevice.setClickable(false);
                    tvSelectDevice.setEnabled(false);
                    ConnectedDeviceModel connectedDeviceInfo = bOneDBHelper.getConnectedDeviceInfo(boneId, Hub.getSelectedHubId());
                    handler.postDelayed(() -> {
                        for (int i1 = 0; i1 < inputDevices.length; i1++) {
                            if (inputDevices[i1].equalsIgnoreCase(connectedDeviceInfo.getDeviceName() + " (" + connectedDeviceInfo.getmRoomName() + ") ")) {
                                tvSelectDevice.setSelection(i1);
                                break;
                            }
                        }

                        if (actionOutputDevice.getSelectedSwitch().equalsIgnoreCase("1")) {
                            tvSelectSwitch.setSelection(0);
                        } else {
                            tvSelectSwitch.setSelection(1);
                        }

                        if (actionOutputDevice.getBeforeDelaySecurityStatus().equalsIgnoreCase("1")) {
                            scSwitch1initStatus.setChecked(true);
                        } else {
                            scSwitch1initStatus.setChecked(false);
                        }
                        if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                            if (actionOutputDevice.getAfterDelaySecurityStatus().equalsIgnoreCase("1")) {
                                scSwitch1endStatus.setChecked(true);
                            } else {
                                scSwitch1endStatus.setChecked(false);
                            }
                            cbSwitchNotApp.setChecked(false);
                            tvSwitchEditTime.setText(actionOutputDevice.getDelay());
                        } else {
                            cbSwitchNotApp.setChecked(true);
                            tvSwitchEditTime.setText("NA");
                        }

                    }, 1000);
                }
                break;
            case "0A":
                // "0A" thermostats use the ZigBee codes held in the fields: "00" off, "04" heat,
                // "03" cool, with "05" and "04" for fan auto and fan on.
                selectDeviceCategory(ALL_OUTPUT.Thermostats);
                if (boneId != null) {
                    tvSelectDevice.setClickable(false);
                    tvSelectDevice.setEnabled(false);
                    ConnectedDeviceModel connectedDeviceInfo = bOneDBHelper.getConnectedDeviceInfo(boneId, Hub.getSelectedHubId());
                    handler.postDelayed(() -> {
                        for (int i1 = 0; i1 < inputDevices.length; i1++) {
                            if (inputDevices[i1].equalsIgnoreCase(connectedDeviceInfo.getDeviceName() + " (" + connectedDeviceInfo.getmRoomName() + ") ")) {
                                tvSelectDevice.setSelection(i1);
                                break;
                            }
                        }
                        // Mode, temperature and fan are applied two seconds after the call, after
                        // the device selection.
                        handler.postDelayed(() -> {
                            String beforeDelaySecurityStatus = actionOutputDevice.getBeforeDelaySecurityStatus();
                            String beforeDelayKeyOption = actionOutputDevice.getBeforeDelayKeyOption();
                            String beforDelayKeyNumber = actionOutputDevice.getBeforDelayKeyNumber();

                            selectedinitFan = beforDelayKeyNumber;
                            // The raw codes are kept so they can be reused if the action is saved
                            // without changes.
                            selectedinitMode = beforeDelaySecurityStatus;

                            // Mode spinner positions: off → 4, heat → 1, cool → 2. An unrecognised
                            // start mode leaves the spinner where it was, while an unrecognised
                            // end mode below resets it to 0.
                            if (beforeDelaySecurityStatus.equalsIgnoreCase(offMode)) {
                                tvinitSelectMode.setSelection(4);
                            } else if (beforeDelaySecurityStatus.equalsIgnoreCase(heatModeZigBee)) {
                                tvinitSelectMode.setSelection(1);
                            } else if (beforeDelaySecurityStatus.equalsIgnoreCase(coolModeZigBee)) {
                                tvinitSelectMode.setSelection(2);
                            }

                            // Temperatures are stored in Celsius here. They are shown unchanged
                            // when the "thermostattemp" preference is "C" (the default) and
                            // converted otherwise.
                            if (sharedPreferences.getString("thermostattemp", "C").equalsIgnoreCase("C")) {
                                etinittemp.setText(beforeDelayKeyOption);
                            } else {
                                // Double.valueOf throws NumberFormatException if the stored option
                                // is not numeric.
                                etinittemp.setText("" + BOneCore.celsiusToFahrenheit(Double.valueOf(beforeDelayKeyOption)));
                            }

                            // Devices of this category have no fan-mode choice, so the row is
                            // hidden.
                            if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("f45afd43-bd3e-4cda-831a-e6b988460254")) {
                                layoutFanModeInit.setVisibility(View.GONE);
                            }

                            // The chosen fan option is drawn in selectedColor and the other in
                            // normalColor. An unknown code leaves both colours unchanged.
                            if (beforDelayKeyNumber.equalsIgnoreCase(fanAutoZigBee)) {
                                tvinitFanAuto.setTextColor(Color.parseColor(selectedColor));
                                tvinitFanOn.setTextColor(Color.parseColor(normalColor));
                            } else if (beforDelayKeyNumber.equalsIgnoreCase(fanOnZigBee)) {
                                tvinitFanOn.setTextColor(Color.parseColor(selectedColor));
                                tvinitFanAuto.setTextColor(Color.parseColor(normalColor));
                            }
                            if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                                cbThermoNotApp.setChecked(false);
                                tvThermoEditTime.setText(actionOutputDevice.getDelay());
                                String afterDelaySecurityStatus = actionOutputDevice.getAfterDelaySecurityStatus();
                                String afterDelayKeyOption = actionOutputDevice.getAfterDelayKeyOption();
                                String afterDelayKeyNumber = actionOutputDevice.getAfterDelayKeyNumber();

                                selectedendFan = afterDelayKeyNumber;
                                selectedendMode = afterDelaySecurityStatus;

                                if (afterDelaySecurityStatus.equalsIgnoreCase(offMode)) {
                                    tvendSelectMode.setSelection(4);
                                } else if (afterDelaySecurityStatus.equalsIgnoreCase(heatModeZigBee)) {
                                    tvendSelectMode.setSelection(1);
                                } else if (afterDelaySecurityStatus.equalsIgnoreCase(coolModeZigBee)) {
                                    tvendSelectMode.setSelection(2);
                                } else {
                                    tvendSelectMode.setSelection(0);
                                }

                                // With the end mode off, no end temperature or fan is shown.
                                if (!afterDelaySecurityStatus.equalsIgnoreCase(offMode)) {
                                    if (sharedPreferences.getString("thermostattemp", "C").equalsIgnoreCase("C")) {
                                        etendtemp.setText(afterDelayKeyOption);
                                    } else {
                                        etendtemp.setText("" + BOneCore.celsiusToFahrenheit(Double.valueOf(afterDelayKeyOption)));
                                    }

                                    if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("f45afd43-bd3e-4cda-831a-e6b988460254")) {
                                        layoutFanModeEnd.setVisibility(View.GONE);
                                    }

                                    if (afterDelayKeyNumber.equalsIgnoreCase(fanAutoZigBee)) {
                                        tvendFanAuto.setTextColor(Color.parseColor(selectedColor));
                                        tvendFanOn.setTextColor(Color.parseColor(normalColor));
                                    } else if (afterDelayKeyNumber.equalsIgnoreCase(fanOnZigBee)) {
                                        tvendFanOn.setTextColor(Color.parseColor(selectedColor));
                                        tvendFanAuto.setTextColor(Color.parseColor(normalColor));
                                    }
                                }
                            } else {
                                cbThermoNotApp.setChecked(true);
                                tvThermoEditTime.setText("NA");
                            }
                        }, 1000);
                    }, 1000);
                }
                break;
            case "09":
                // "09" thermostats use a second code set: "00" off → 4, "01" → 1, "02" → 2, "03" →
                // 3. Fan codes are "00" auto and "01" on.
                selectDeviceCategory(ALL_OUTPUT.Thermostats);
                if (boneId != null) {
                    tvSelectDevice.setClickable(false);
                    tvSelectDevice.setEnabled(false);
                    ConnectedDeviceModel connectedDeviceInfo = bOneDBHelper.getConnectedDeviceInfo(boneId, Hub.getSelectedHubId());
                    handler.postDelayed(() -> {
                        for (int i1 = 0; i1 < inputDevices.length; i1++) {
                            if (inputDevices[i1].equalsIgnoreCase(connectedDeviceInfo.getDeviceName() + " (" + connectedDeviceInfo.getmRoomName() + ") ")) {
                                tvSelectDevice.setSelection(i1);
                                break;
                            }
                        }
                        handler.postDelayed(() -> {
                            String beforeDelaySecurityStatus = actionOutputDevice.getBeforeDelaySecurityStatus();
                            String beforeDelayKeyOption = actionOutputDevice.getBeforeDelayKeyOption();

                            selectedinitFan = actionOutputDevice.getBeforDelayKeyNumber();
                            selectedinitMode = beforeDelaySecurityStatus;

                            if (beforeDelaySecurityStatus.equalsIgnoreCase("00")) {
                                tvinitSelectMode.setSelection(4);
                            } else if (beforeDelaySecurityStatus.equalsIgnoreCase("01")) {
                                tvinitSelectMode.setSelection(1);
                            } else if (beforeDelaySecurityStatus.equalsIgnoreCase("02")) {
                                tvinitSelectMode.setSelection(2);
                            } else if (beforeDelaySecurityStatus.equalsIgnoreCase("03")) {
                                tvinitSelectMode.setSelection(3);
                            }


                            // Temperatures are stored in Fahrenheit here, the reverse of "0A", and
                            // are converted when the preference is "C".
                            if (sharedPreferences.getString("thermostattemp", "C").equalsIgnoreCase("C")) {
                                // parseInt throws if the stored temperature has a decimal point or
                                // is not a number.
                                int tempPassed = Integer.parseInt(beforeDelayKeyOption);
                                int finalTemp = tempPassed - 32;
                                finalTemp = finalTemp * 5;
                                // Shown rounded to the nearest degree, which gives back a value
                                // saved in Celsius (rounded up) as it was entered. For example,
                                // 75 gives (75−32)×5 = 215, and 215/9 = 23.9 shows 24; 70 gives
                                // 21.1 and shows 21.
                                float finalCelsius = (finalTemp / 9f);
                                etinittemp.setText(Math.round(finalCelsius) + "");
                            } else {
                                etinittemp.setText(beforeDelayKeyOption);
                            }

                            if (selectedinitFan.equalsIgnoreCase("00")) {
                                tvinitFanAuto.setTextColor(Color.parseColor(selectedColor));
                                tvinitFanOn.setTextColor(Color.parseColor(normalColor));
                            } else if (selectedinitFan.equalsIgnoreCase("01")) {
                                tvinitFanOn.setTextColor(Color.parseColor(selectedColor));
                                tvinitFanAuto.setTextColor(Color.parseColor(normalColor));
                            }

                            if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                                cbThermoNotApp.setChecked(false);
                                tvThermoEditTime.setText(actionOutputDevice.getDelay());
                                String afterDelaySecurityStatus = actionOutputDevice.getAfterDelaySecurityStatus();
                                String afterDelayKeyOption = actionOutputDevice.getAfterDelayKeyOption();

                                selectedendFan = actionOutputDevice.getAfterDelayKeyNumber();
                                selectedendMode = afterDelaySecurityStatus;

                                if (afterDelaySecurityStatus.equalsIgnoreCase("00")) {
                                    tvendSelectMode.setSelection(4);
                                } else if (afterDelaySecurityStatus.equalsIgnoreCase("01")) {
                                    tvendSelectMode.setSelection(1);
                                } else if (afterDelaySecurityStatus.equalsIgnoreCase("02")) {
                                    tvendSelectMode.setSelection(2);
                                } else if (afterDelaySecurityStatus.equalsIgnoreCase("03")) {
                                    tvendSelectMode.setSelection(3);
                                } else {
                                    tvendSelectMode.setSelection(0);
                                }

                                // With the end mode off ("00"), no end temperature or fan is
                                // shown.
                                if (!afterDelaySecurityStatus.equalsIgnoreCase("00")) {
                                    if (sharedPreferences.getString("thermostattemp", "C").equalsIgnoreCase("C")) {
                                        // Same rounding conversion as the start temperature. For
                                        // example, 68 gives 36×5/9 = 20.
                                        int tempPassed = Integer.parseInt(afterDelayKeyOption);

                                        int finalTemp = tempPassed - 32;
                                        finalTemp = finalTemp * 5;
                                        float finalCelsius = (finalTemp / 9f);

                                        etendtemp.setText(Math.round(finalCelsius) + "");

                                    } else {
                                        etendtemp.setText(afterDelayKeyOption);
                                    }

                                    if (selectedendFan.equalsIgnoreCase("00")) {
                                        tvendFanAuto.setTextColor(Color.parseColor(selectedColor));
                                        tvendFanOn.setTextColor(Color.parseColor(normalColor));
                                    } else if (selectedendFan.equalsIgnoreCase("01")) {
                                        tvendFanOn.setTextColor(Color.parseColor(selectedColor));
                                        tvendFanAuto.setTextColor(Color.parseColor(normalColor));
                                    }
                                }
                            } else {
                                cbThermoNotApp.setChecked(true);
                                tvThermoEditTime.setText("NA");
                            }
                        }, 1000);

                    }, 1000);
                }
                break;
            // An unknown cmdType fills nothing, but the category spinner has already been
            // disabled.
            default:

                break;
        }
    }

    /**
     * Returns the Microbot controls to their starting state: all three modes off, press-time
     * spinners hidden, the not-app box cleared and the duration label restored.
     */
    private void resetMicrobotView()
    {
        init_pull.setChecked(false);
        init_push.setChecked(false);
        init_press.setChecked(false);
        onInitState(init_pull);
        cbMicroNotApp.setChecked(false);
        initPressTime.setVisibility(View.GONE);
        endPressTime.setVisibility(View.GONE);
        tv_microbot.setText(getString(R.string.duration_hh_mm));
        // initMicro is assigned before the pull switch is checked. After this, pull is the only
        // switch this method leaves checked, and endMicro holds nothing.
        initMicro = init_pull;
        endMicro = null;
        initMicro.setChecked(true);
        Loggers.error("Actions","microbot view reset");
    }

    /**
     * Selects the spinner row whose index matches the category's position in OUTPUT. If the
     * category is not found, the current selection stays as it is.
     */
    private void selectDeviceCategory(ALL_OUTPUT category)
    {
        for (int i=0;i<OUTPUT.length;i++)
        {
            // Enum constants are singletons, so comparing references is enough.
            if((category == OUTPUT[i]))
            {
                tvSelectCat.setSelection(i);
                break;
            }
        }
    }

    /**
     * Rebuilds the command from scratch on each call. Every command starts with "$", "50", the
     * selected hub id, "CNR", "RID" and "OPC", followed by the action type. Each case then appends
     * its own fields and creates a new actionInputDevice. An unmatched action type leaves only
     * this prefix and keeps the previous actionInputDevice.
     */
    private void frameInputCommand() {
        coomad = new StringBuffer();
        coomad.append("$");
        coomad.append("50");
        coomad.append(Hub.getSelectedHubId());
        coomad.append("CNR");
        coomad.append("RID");//room id
        coomad.append("OPC");
        coomad.append(actiontype);
        // Each case reads its inputs from the launching intent's extras. A missing extras bundle
        // or a missing "selecteddevice" throws before the command is complete.
        switch (actiontype) {
            case "01":
                daysvalues = (HashMap<String, String>) getIntent().getExtras().get("days");
                time = getIntent().getExtras().getString("time");
                repeat = getIntent().getExtras().getString("repeat");
                // The sun, mon and tue flags sit behind a fixed leading 0, so this first group
                // holds only three day flags. Its result goes into the command unchanged.
                String bin = "0" + daysvalues.get("sun") + daysvalues.get("mon") + daysvalues.get("tue");
                int i = integerfrmbinary(bin);
                // The wed to sat flags make a four-flag group. Its results 10 to 15 are rewritten
                // below as the single letters A to F, so this group always adds one character. For
                // example, a result of 13 is appended as "D".
                String bin1 = daysvalues.get("wed") + daysvalues.get("thu") + daysvalues.get("fri") + daysvalues.get("sat");
                int j = integerfrmbinary(bin1);
                String s = "" + j;
                if (s.equalsIgnoreCase("15")) {
                    s = "F";
                } else if (s.equalsIgnoreCase("14")) {
                    s = "E";
                } else if (s.equalsIgnoreCase("13")) {
                    s = "D";
                } else if (s.equalsIgnoreCase("12")) {
                    s = "C";
                } else if (s.equalsIgnoreCase("11")) {
                    s = "B";
                } else if (s.equalsIgnoreCase("10")) {
                    s = "A";
                }
                coomad.append("" + i + s);//repeated days
                // The time must contain a colon, or reading timeString[1] throws. The hour and
                // minute are appended with the colon removed, so "07:30" adds "0730".
                String[] timeString = time.split(":");
                String hrs = timeString[0];
                String min = timeString[1];
                coomad.append(hrs).append(min);//time for performing action
                Loggers.error("Actions", coomad.toString());

                actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setCmdType(actiontype);

                ActionDaySelection actionDaySelection = new ActionDaySelection();
                // The same seven flags are stored comma-joined in sun..sat order. A missing key is
                // concatenated as the text "null".
                String dayStatus = daysvalues.get("sun") + "," + daysvalues.get("mon") + "," + daysvalues.get("tue") + "," + daysvalues.get("wed") + "," + daysvalues.get("thu") + "," + daysvalues.get("fri") + "," + daysvalues.get("sat");
                actionDaySelection.setDayStatus(dayStatus);
                actionDaySelection.setHubId(Hub.getSelectedHubId());
                actionDaySelection.setTime(time);
                actionDaySelection.setRepeat(repeat);
                actionInputDevice.setActionDaySelection(actionDaySelection);
                break;
            case "02":
                Loggers.error("Actions", coomad.toString());
                actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setCmdType(actiontype);
                break;
            case "03":
                String socketState = getIntent().getExtras().getString("socketState");
                inputdevice = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("selecteddevice");
                // The table is chosen by device type, and the node id is looked up by the device
                // id in that table. The command gets the state, then the device id, then the node
                // id.
                tablename = DBTableNames.getTableName(inputdevice.getDeviceType());
                nodeid = bOneDBHelper.getDeviceNodeid(tablename, inputdevice.getmBOneId());
                coomad.append(socketState).append(inputdevice.getmBOneId()).append(nodeid);
                Loggers.error("Actions", coomad.toString());
                actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setBoneId(inputdevice.getmBOneId());
                actionInputDevice.setDeviceName(inputdevice.getDeviceName());
                actionInputDevice.setDeviceCategory(inputdevice.getDeviceType());
                actionInputDevice.setRoomName(inputdevice.getmRoomName());
                actionInputDevice.setCmdType(actiontype);
                actionInputDevice.setDeviceStatus(socketState);
                break;
            case "04":
                String motionStatus = getIntent().getExtras().getString("motiondetected");
                inputdevice = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("selecteddevice");
                tablename = DBTableNames.getTableName(inputdevice.getDeviceType());
                nodeid = bOneDBHelper.getDeviceNodeid(tablename, inputdevice.getmBOneId());
                coomad.append(motionStatus).append(inputdevice.getmBOneId()).append(nodeid);
                Loggers.error("Actions", coomad.toString());
                actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setBoneId(inputdevice.getmBOneId());
                actionInputDevice.setDeviceName(inputdevice.getDeviceName());
                actionInputDevice.setDeviceCategory(inputdevice.getDeviceType());
                actionInputDevice.setRoomName(inputdevice.getmRoomName());
                actionInputDevice.setCmdType(actiontype);
                actionInputDevice.setDeviceStatus(motionStatus);
                break;
            case "05":
                String openclose = getIntent().getExtras().getString("openclose");
                inputdevice = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("selecteddevice");
                tablename = DBTableNames.getTableName(inputdevice.getDeviceType());
                nodeid = bOneDBHelper.getDeviceNodeid(tablename, inputdevice.getmBOneId());
                coomad.append(openclose).append(inputdevice.getmBOneId()).append(nodeid);
                Loggers.error("Actions", coomad.toString());

                actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setBoneId(inputdevice.getmBOneId());
                actionInputDevice.setDeviceName(inputdevice.getDeviceName());
                actionInputDevice.setDeviceCategory(inputdevice.getDeviceType());
                actionInputDevice.setRoomName(inputdevice.getmRoomName());
                actionInputDevice.setCmdType(actiontype);
                actionInputDevice.setDeviceStatus(openclose);
                break;
            case "06":
                address = getIntent().getExtras().getString("locationAddress");
                radius = getIntent().getExtras().getString("radius");
                // For 06 and 07, nothing is added to the command after the action type. The
                // location data goes only into the ActionRegion record.
                location = (Location) getIntent().getExtras().get("location");
                Loggers.error("Actions", coomad.toString());

                actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setCmdType(actiontype);

                ActionRegion actionRegion = new ActionRegion();
                actionRegion.setHubId(Hub.getSelectedHubId());
                actionRegion.setLattitude(location.getLatitude()+"");
                actionRegion.setLongitude(location.getLongitude()+"");
                actionRegion.setAddress(address);
                actionRegion.setRadius(radius);
                // "1" here and "0" in case 07 are the only difference between the two location
                // cases.
                actionRegion.setIsComing("1");
                actionInputDevice.setActionRegion(actionRegion);
                break;
            case "07":
                address = getIntent().getExtras().getString("locationAddress");
                radius = getIntent().getExtras().getString("radius");
                location = (Location) getIntent().getExtras().get("location");
                Loggers.error("Actions", coomad.toString());
                actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setCmdType(actiontype);

                ActionRegion actionRegion1 = new ActionRegion();
                actionRegion1.setHubId(Hub.getSelectedHubId());
                actionRegion1.setLattitude(location.getLatitude()+"");
                actionRegion1.setLongitude(location.getLongitude()+"");
                actionRegion1.setAddress(address);
                actionRegion1.setRadius(radius);
                actionRegion1.setIsComing("0");
                actionInputDevice.setActionRegion(actionRegion1);
                break;
            case "08":
                String sensortype = getIntent().getExtras().getString("sensortype");
                lessorgreater = getIntent().getExtras().getString("lessorgreater");
                threshold = getIntent().getExtras().getString("threshold");
                inputdevice = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("selecteddevice");
                tablename = DBTableNames.getTableName(inputdevice.getDeviceType());
                nodeid = bOneDBHelper.getDeviceNodeid(tablename, inputdevice.getmBOneId());
                // This case always writes "1" before the device id, unlike the other device cases,
                // which write the state taken from the extras. The sensor type and the comparison
                // value follow the node id, ahead of the threshold.
                coomad.append("1").append(inputdevice.getmBOneId()).append(nodeid).append(sensortype).append(lessorgreater);
                // threshold is left-padded with zeros to five characters
                String thres = "00000";
                switch(threshold.length())
                {
                    case 1: thres = "0000"+threshold;
                        break;
                    case 2: thres = "000"+threshold;
                        break;
                    case 3: thres = "00"+threshold;
                        break;
                    case 4: thres = "0"+threshold;
                        break;
                    case 5: thres = threshold;
                        break;
                }
                coomad.append(thres);
                Loggers.error("Actions", coomad.toString());

                actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setBoneId(inputdevice.getmBOneId());
                actionInputDevice.setDeviceName(inputdevice.getDeviceName());
                actionInputDevice.setDeviceCategory(inputdevice.getDeviceType());
                actionInputDevice.setRoomName(inputdevice.getmRoomName());
                actionInputDevice.setCmdType(actiontype);
                actionInputDevice.setSensorType(sensortype);
                actionInputDevice.setCondOperator(lessorgreater);
                actionInputDevice.setThreshold(thres);

                break;
            case "09":
                String motionStatus1 = getIntent().getExtras().getString("motiondetected");
                inputdevice = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("selecteddevice");
                tablename = DBTableNames.getTableName(inputdevice.getDeviceType());
                nodeid = bOneDBHelper.getDeviceNodeid(tablename, inputdevice.getmBOneId());
                coomad.append(motionStatus1).append(inputdevice.getmBOneId()).append(nodeid);
                Loggers.error("Actions", coomad.toString());
                actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setBoneId(inputdevice.getmBOneId());
                actionInputDevice.setDeviceName(inputdevice.getDeviceName());
                actionInputDevice.setDeviceCategory(inputdevice.getDeviceType());
                actionInputDevice.setRoomName(inputdevice.getmRoomName());
                actionInputDevice.setCmdType(actiontype);
                actionInputDevice.setDeviceStatus(motionStatus1);
                break;
            case "0A":
                String openclose1 = getIntent().getExtras().getString("openclose");

                selectedInput = getIntent().getExtras().getString("selectedinput");
                inputdevice = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("selecteddevice");
                tablename = DBTableNames.getTableName(inputdevice.getDeviceType());
                nodeid = bOneDBHelper.getDeviceNodeid(tablename, inputdevice.getmBOneId());
                // The selected input goes after the node id and is also saved as the sensor type.
                coomad.append(openclose1).append(inputdevice.getmBOneId()).append(nodeid).append(selectedInput);
                Loggers.error("Actions", coomad.toString());

                actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setBoneId(inputdevice.getmBOneId());
                actionInputDevice.setDeviceName(inputdevice.getDeviceName());
                actionInputDevice.setDeviceCategory(inputdevice.getDeviceType());
                actionInputDevice.setRoomName(inputdevice.getmRoomName());
                actionInputDevice.setCmdType(actiontype);
                actionInputDevice.setDeviceStatus(openclose1);
                actionInputDevice.setSensorType(selectedInput);
                break;
            case "0B":
                String openclose2 = getIntent().getExtras().getString("motiondetected");
                inputdevice = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("selecteddevice");
                // This case does no table lookup, so no node id is appended after the device id.
                // The state comes from the "motiondetected" extra.
                coomad.append(openclose2).append(inputdevice.getmBOneId());
                Loggers.error("Actions", coomad.toString());

                actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setBoneId(inputdevice.getmBOneId());
                actionInputDevice.setDeviceName(inputdevice.getDeviceName());
                actionInputDevice.setDeviceCategory(inputdevice.getDeviceType());
                actionInputDevice.setRoomName(inputdevice.getmRoomName());
                actionInputDevice.setCmdType(actiontype);
                actionInputDevice.setDeviceStatus(openclose2);
                break;
            case "0C":
                String openclose3 = getIntent().getExtras().getString("openclose");
                inputdevice = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("selecteddevice");
                tablename = DBTableNames.getTableName(inputdevice.getDeviceType());
                tablename = DBTableNames.getTableName(inputdevice.getDeviceType());
                // This case reads a "mac_id" field from the stored device status instead of a node
                // id. If that read throws, macIP stays "" and the command carries only the state
                // and the device id.
                JSONObject object = bOneDBHelper.getDeviceStatus(tablename, inputdevice.getmBOneId());
                String macIP = "";
                try {
                    macIP = object.getString("mac_id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                coomad.append(openclose3).append(macIP).append(inputdevice.getmBOneId());
                Loggers.error("Actions", coomad.toString());

                actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setBoneId(inputdevice.getmBOneId());
                actionInputDevice.setDeviceName(inputdevice.getDeviceName());
                actionInputDevice.setDeviceCategory(inputdevice.getDeviceType());
                actionInputDevice.setRoomName(inputdevice.getmRoomName());
                actionInputDevice.setCmdType(actiontype);
                actionInputDevice.setDeviceStatus(openclose3);
                break;
        }
    }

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
            startActivityForResult(intent, START_COLOR);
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
            startActivityForResult(intent, END_COLOR);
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

    /*
     * Builds one output-device action: a before-delay state, an optional delay and an after-delay
     * state. Each is turned into a hub command frame appended to coomad, and recorded as an
     * ActionOutputDevice for the list or for the calling screen.
     */

    /**
     * Validates the form for the selected device type, appends its frame to coomad, and then
     * either returns the device or sends. Every guard that fails shows an alert and returns before
     * anything is appended.
     */
    @OnClick(R.id.btnNext)
    public void btnNextClick() {
        // The network is only required when fromWhere is null. In the "edit" and "add" flows this
        // activity hands its result back to the caller instead of sending anything itself.
        if (fromWhere == null && !com.ixsafen.admin.blazeandroid.database.Utils.isNetworkAvailable()) {
            alertDialog.showAlertMessage(getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            return;
        }
        // Once isCommandSent is set, each further tap only calls sendCommand again. It skips every
        // validation and adds no new device to coomad or actionOutputDevices.
        if (isCommandSent) {
            sendCommand();
            return;
        }
        // With at least one device already added (devicesCount above 1), leaving the device
        // spinner on its first entry means "finish". The accumulated command is sent and no new
        // device is added. This check has to run before the category and device checks, or they
        // would block that tap with a "select" alert.
        if (tvSelectDevice.getSelectedItemPosition() == 0 && devicesCount > 1) {
            sendCommand();
            return;
        }
        // The category has to be picked before the device; both use position 0 as "nothing
        // chosen".
        if (tvSelectCat.getSelectedItemPosition() == 0) {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_select_category));
            return;
        }

        if (tvSelectDevice.getSelectedItemPosition() == 0) {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_device));
            return;
        }
        // offset added to the dimming level of the colour light
        int dimmingOffset = 0;
        // This is computed before the device-count check, but only the "05" dimming branch reads
        // it. There a slider level of 45 becomes 55 and is sent as "055".
        if (outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
            dimmingOffset = 10;
        }
        // More than five devices are refused before any frame is appended, so coomad is left as it
        // was.
        if (devicesCount > 5) {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.exceeded_max_devices));
            return;
        }
        // This type is forced into the "05" branch whatever devicetype held. That branch then
        // writes "0C" in place of devicetype, both at the front of the frame and as the stored
        // command type.
        if (outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
            devicetype = "05";
        }
        // devicetype selects the frame layout. Each case appends to the same coomad, so frames for
        // successive devices are concatenated.
        switch (devicetype) {
            case "02":
                // A label that still contains the duration placeholder text means no delay was
                // picked. This only matters when the "not applicable" box is clear.
                if (tvLightEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbLightNotApp.isChecked()) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                } else {
                    // This type takes its colour from the stored "xy" in every path below, so it
                    // needs no picked colour.
                    if (scLightinitStatus.isChecked() && !outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a") && initcolors == null) {
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_color_for_light));
                    } else if (scLightendStatus.isChecked() && !cbLightNotApp.isChecked() && !outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a") && endcolors == null) {
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_color_for_light));
                    } else {
                        // Null colour arrays become {0, 0} so the indexing below cannot fail. On
                        // this pass the zeros never reach a payload, because every path that would
                        // read them was stopped by the null checks just above.
                        if (initcolors == null) {
                            initcolors = new float[]{0f, 0f};
                        }
                        if (endcolors == null) {
                            endcolors = new float[]{0f, 0f};
                        }
                        // The delay label is split on ":" and its first two parts are used as two
                        // text fields. For example, "00:15" gives "00" and "15", appended as
                        // "0015". A "not applicable" delay sends "00" and "00".
                        String time[] = new String[2];
                        if (!cbLightNotApp.isChecked()) {
                            time = tvLightEditTime.getText().toString().split(":");
                        } else {
                            time[0] = "00";
                            time[1] = "00";
                        }
                        // The stored status row supplies username, the light or group id,
                        // ip_address, bri and xy for both the URL and the payloads.
                        String table_name = com.ixsafen.admin.blazeandroid.database.DBTableNames.getTableName(outputdevice.getDeviceType());
                        BOneJson bOneJson = bOneDBHelper.getDeviceStatus(table_name, outputdevice.getmBOneId());
                        String url;
                        // These six types are addressed as a single light
                        // (".../lights/<luminaireuniqueid>/state"); all others are addressed as a
                        // group (".../groups/<uniqueid>/action"). The same list appears negated at
                        // the two ActionsAfterDelayLights blocks below, and again in the Add Another
                        // light branch, so all must change together.
                        if (outputdevice.getDeviceType().equalsIgnoreCase("36bcaaa5-342e-4209-ad49-542bec9e3f38") || outputdevice.getDeviceType().equalsIgnoreCase("78eec792-fe66-41c7-be0f-ff1e958d4b46") || outputdevice.getDeviceType().equalsIgnoreCase("31e1b8db-1a2e-4a00-aece-d932f0bbe151") || outputdevice.getDeviceType().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c") || outputdevice.getDeviceType().equalsIgnoreCase("388ffdd5-a043-4041-9155-957a19bc2e77") || outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                            url = "/api/" + bOneJson.getString("username") + "/lights/" + bOneJson.getString("luminaireuniqueid") + "/state";
                        } else {
                            url = "/api/" + bOneJson.getString("username") + "/groups/" + bOneJson.getString("uniqueid") + "/action";
                        }
                        String init_message;
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // "on" is always written. When a state is off, brightness and colour
                            // are copied from the stored status, so the payload keeps the current
                            // values.
                            jsonObject.put("on", scLightinitStatus.isChecked());
                            if (scLightinitStatus.isChecked()) {
                                jsonObject.put("bri", sbinitLightLevel.getProgress());

                                JSONArray xy = new JSONArray();
                                if (!outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                                    xy.put(initcolors[0]);//x
                                    xy.put(initcolors[1]);//y
                                } else {
                                    // This type always uses its stored "xy" and ignores
                                    // initcolors.
                                    xy = new JSONArray(bOneJson.getString("xy"));
                                }
                                // This type receives a "ct" value computed from the xy pair
                                // instead of "xy" itself. The same split repeats in every payload
                                // below.
                                if (!outputdevice.getDeviceType().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c")) {
                                    jsonObject.put("xy", xy);
                                } else {
                                    jsonObject.put("ct", Utility.xyToTemperature(Utility.fillData(xy)));
                                }
                            } else {
                                jsonObject.put("bri", Integer.valueOf(bOneJson.getString("bri")));

                                JSONArray xy = new JSONArray(bOneJson.getString("xy"));
                                if (!outputdevice.getDeviceType().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c")) {
                                    jsonObject.put("xy", xy);
                                } else {
                                    jsonObject.put("ct", Utility.xyToTemperature(Utility.fillData(xy)));
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        init_message = jsonObject.toString();
                        // The light frame is devicetype, ip_address, ":", url, ":", the before
                        // JSON, the two time fields, the after JSON, then mBOneId. The JSON
                        // payloads hold colons of their own, so only the two colons added here
                        // mark fixed field boundaries.
                        coomad.append(devicetype);
                        coomad.append(bOneJson.getString("ip_address")).append(":");
                        coomad.append(url).append(":");
                        coomad.append(init_message);
                        coomad.append(time[0]).append(time[1]);
                        String finalmessage;
                        jsonObject = new JSONObject();
                        try {
                            jsonObject.put("on", scLightendStatus.isChecked());
                            if (scLightendStatus.isChecked()) {
                                jsonObject.put("bri", sbendLightLevel.getProgress());
                                // With the delay marked not applicable, endcolors was never
                                // required. A lit end state therefore reuses the stored "xy"
                                // instead of the zero placeholder.
                                if (cbLightNotApp.isChecked() && scLightendStatus.isChecked()) {

                                    JSONArray xy = new JSONArray(bOneJson.getString("xy"));
                                    if (!outputdevice.getDeviceType().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c")) {
                                        jsonObject.put("xy", xy);
                                    } else {
                                        jsonObject.put("ct", Utility.xyToTemperature(Utility.fillData(xy)));
                                    }
                                } else {
                                    JSONArray xy = new JSONArray();
                                    if (!outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                                        xy.put(endcolors[0]);//x
                                        xy.put(endcolors[1]);//y
                                    } else {
                                        xy = new JSONArray(bOneJson.getString("xy"));
                                    }
                                    if (!outputdevice.getDeviceType().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c")) {
                                        jsonObject.put("xy", xy);
                                    } else {
                                        jsonObject.put("ct", Utility.xyToTemperature(Utility.fillData(xy)));
                                    }
                                }
                            } else {
                                jsonObject.put("bri", Integer.valueOf(bOneJson.getString("bri")));


                                JSONArray xy = new JSONArray(bOneJson.getString("xy"));
                                if (!outputdevice.getDeviceType().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c")) {
                                    jsonObject.put("xy", xy);
                                } else {
                                    jsonObject.put("ct", Utility.xyToTemperature(Utility.fillData(xy)));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        finalmessage = jsonObject.toString();
                        // mBOneId closes the light frame, directly after the after-delay JSON with
                        // no separator.
                        coomad.append(finalmessage).append(outputdevice.getmBOneId());

                        ActionOutputDevice actionDevice = lightOutputDevice(outputdevice, devicetype, bOneJson, initcolors, endcolors, scLightinitStatus, scLightendStatus, sbinitLightLevel, sbendLightLevel, cbLightNotApp, tvLightEditTime);
                        // The serial number is devicesCount at the time of this tap, stored as
                        // text. Every branch does the same.
                        actionDevice.setSerialNumber("" + devicesCount);
                        // In the "edit" and "add" flows, the built device is returned to the
                        // caller under "outputDevice", with "position" added only for "edit", and
                        // the activity finishes without sending. Otherwise the device joins
                        // actionOutputDevices and the command is sent. Every branch below repeats
                        // this rule.
                        if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                            Intent intent = new Intent();
                            intent.putExtra("outputDevice", actionDevice);
                            if (fromWhere.equalsIgnoreCase("edit")) {
                                intent.putExtra("position", position);
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            actionOutputDevices.add(actionDevice);
                            sendCommand();
                        }
                    }
                }
                break;
            case "05":
                if (tvDimmingEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbDimmingNotApp.isChecked()) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                } else {
                    String time[] = new String[2];
                    if (!cbDimmingNotApp.isChecked()) {
                        time = tvDimmingEditTime.getText().toString().split(":");
                    } else {
                        time[0] = "00";
                        time[1] = "00";
                    }
                    // The node id is read from the device's own table, which is chosen by its
                    // device type.
                    String nodeID = bOneDBHelper.getDeviceNodeid(DBTableNames.getTableName(outputdevice.getDeviceType()), outputdevice.getmBOneId());
                    String initstatus = scDimmerinitStatus.isChecked() ? "1" : "0";
                    String endstatus = scDimmerendStatus.isChecked() ? "1" : "0";
                    String data;
                    if (outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                        coomad.append("0C");
                    } else {
                        coomad.append(devicetype);
                    }

                    // Only one level slot carries a value. If the before-delay state is on, the
                    // frame is level, time, "000". Otherwise, when the after-delay state is on, it
                    // is "000", time, level. For example, init on at 45 with a 00:15 delay gives
                    // "0450015000".
                    if (initstatus.equalsIgnoreCase("1")) {
                        data = "" + (sbinitDimmingLevel.getProgress() + dimmingOffset);
                        // The level is zero-padded to three digits so the slots after it keep
                        // their positions. 7 becomes "007", 45 becomes "045", and 100 stays "100".
                        // With the offset of 10, a progress of 95 is sent as "105".
                        if (data.length() == 1) {
                            data = "00" + data;
                        } else if (data.length() == 2) {
                            data = "0" + data;
                        }
                        // This type adds "05" and "0A" after the node id. Other dimmers end at the
                        // node id.
                        if (outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                            coomad.append(data).append(time[0]).append(time[1]).append("000").append(outputdevice.getmBOneId()).append(nodeID).append("05").append("0A");
                        } else {
                            coomad.append(data).append(time[0]).append(time[1]).append("000").append(outputdevice.getmBOneId()).append(nodeID);
                        }
                    } else {
                        if (endstatus.equalsIgnoreCase("1")) {
                            data = "" + (sbendDimmingLevel.getProgress() + dimmingOffset);
                            if (data.length() == 1) {
                                data = "00" + data;
                            } else if (data.length() == 2) {
                                data = "0" + data;
                            }

                            if (outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                                coomad.append("000").append(time[0]).append(time[1]).append(data).append(outputdevice.getmBOneId()).append(nodeID).append("05").append("0A");
                            } else {
                                coomad.append("000").append(time[0]).append(time[1]).append(data).append(outputdevice.getmBOneId()).append(nodeID);
                            }
                        }
                    }

                    ActionOutputDevice actionDevice = dimmerOutputDevice(outputdevice, devicetype, initstatus, endstatus, cbDimmingNotApp, tvDimmingEditTime, sbinitDimmingLevel, sbendDimmingLevel);
                    actionDevice.setSerialNumber("" + devicesCount);
                    if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                        Intent intent = new Intent();
                        intent.putExtra("outputDevice", actionDevice);
                        if (fromWhere.equalsIgnoreCase("edit")) {
                            intent.putExtra("position", position);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        actionOutputDevices.add(actionDevice);
                        sendCommand();
                    }
                }
                break;
            case "06":
                if (tvSwitchEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbSwitchNotApp.isChecked()) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                } else {
                    String time[] = new String[2];
                    if (!cbSwitchNotApp.isChecked()) {
                        time = tvSwitchEditTime.getText().toString().split(":");
                    } else {
                        time[0] = "00";
                        time[1] = "00";
                    }
                    String intistatus = scSwitch1initStatus.isChecked() ? "1" : "0";
                    String endstatus = scSwitch1endStatus.isChecked() ? "1" : "0";
                    String nodeID = bOneDBHelper.getDeviceNodeid(DBTableNames.getTableName(outputdevice.getDeviceType()), outputdevice.getmBOneId());
                    // This type uses the "08" prefix, with no switch digit after it. The selected
                    // switch moves to the end, zero-padded after "01": switch "1" gives "...0101".
                    // Other switches send devicetype and then the single switch digit.
                    if (outputdevice.getDeviceType().equalsIgnoreCase("d0d3d4a6-17e3-4970-abe2-74dfba36d191")) {
                        coomad.append("08").append(intistatus).append(time[0]).append(time[1]).append(endstatus).append(outputdevice.getmBOneId())
                                .append(nodeID).append("01").append("0" + selectedSwitch);
                    } else {
                        coomad.append(devicetype).append(selectedSwitch).append(intistatus).append(time[0]).append(time[1]).append(endstatus).append(outputdevice.getmBOneId()).append(nodeID);

                    }

                    ActionOutputDevice actionDevice = switchOutputDevice(outputdevice, devicetype, intistatus, endstatus, cbSwitchNotApp, tvSwitchEditTime, selectedSwitch);
                    actionDevice.setSerialNumber("" + devicesCount);
                    if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                        Intent intent = new Intent();
                        intent.putExtra("outputDevice", actionDevice);
                        if (fromWhere.equalsIgnoreCase("edit")) {
                            intent.putExtra("position", position);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        actionOutputDevices.add(actionDevice);
                        sendCommand();
                    }
                }
                break;
            case "0F":
                if (tv_microbot.getText().toString().contains(getResources().getString(R.string.duration)) && !cbMicroNotApp.isChecked()) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                } else {


                    String initpull = "PULL";
                    String initpress = "PRESS-";
                    String endpress = "PRESS-";
                    String endpull = "";

                    // If no before-delay switch was picked, init_pull is used, so getTag() below
                    // is not called on null.
                    if (initMicro == null) {
                        initMicro = init_pull;
                    }
                    // The tag on the chosen switch selects the action: "1" gives PULL, "0" gives
                    // PUSH, and "3" gives a timed press. A press needs a press-time spinner
                    // position other than 0. Any other tag leaves the default "PULL".
                    String init_sel = (String) initMicro.getTag();
                    // "0" is only a placeholder. end_sel is read only when the delay applies, and
                    // it is then replaced by endMicro's tag.
                    String end_sel = "0";
                    if (init_sel.equalsIgnoreCase("3") && initPressTime.getSelectedItemPosition() == 0) {
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Please Set Press Time");
                        return;
                    }
                    if (!cbMicroNotApp.isChecked()) {
                        // With a delay, an after-delay switch must be picked; the reset and
                        // "Not applicable" leave endMicro null.
                        if (endMicro == null) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Please Set End State");
                            return;
                        }
                        end_sel = (String) endMicro.getTag();
                        if (end_sel.equalsIgnoreCase("3") && endPressTime.getSelectedItemPosition() == 0) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Please Set Press Time");
                            return;
                        }
                    }
                    ActionOutputDevice actionDevice = new ActionOutputDevice();
                    actionDevice.setHubId(Hub.getSelectedHubId());
                    actionDevice.setBoneId(outputdevice.getmBOneId());
                    actionDevice.setDeviceName(outputdevice.getDeviceName());
                    actionDevice.setRoomName(outputdevice.getmRoomName());
                    actionDevice.setDevicecategory(outputdevice.getDeviceType());
                    actionDevice.setCmdType(devicetype);

                    if (init_sel.equalsIgnoreCase("1")) {
                        initpull = "PULL";
                    } else if (init_sel.equalsIgnoreCase("0")) {
                        initpull = "PUSH";
                    } else if (init_sel.equalsIgnoreCase("3")) {
                        // The spinner position is used directly as the number of seconds. Position
                        // 3 gives "PRESS-Press Time:3 Sec".
                        initpull = initpress + "Press Time:" + initPressTime.getSelectedItemPosition() + " Sec";
                    }

                    actionDevice.setBeforeDelaySecurityStatus(initpull);
                    actionDevice.setCmdType("0F");
                    if (!cbMicroNotApp.isChecked()) {
                        actionDevice.setDelay(tv_microbot.getText().toString());
                        if (end_sel.equalsIgnoreCase("1")) {
                            endpull = "PULL";
                        } else if (end_sel.equalsIgnoreCase("0")) {
                            endpull = "PUSH";
                        } else if (end_sel.equalsIgnoreCase("3")) {
                            endpull = endpress + "Press Time:" + endPressTime.getSelectedItemPosition() + " Sec";
                        }

                        actionDevice.setAfterDelaySecurityStatus(endpull);
                    } else {
                        actionDevice.setDelay("NA");
                        actionDevice.setAfterDelaySecurityStatus("NA");
                    }
                    // Command.doDevice builds the whole frame from actionDevice. A null or empty
                    // result, or any frame containing the text "null", is refused. In that case it
                    // is only logged, nothing is appended or sent, and the screen stays open.
                    String commandFrame = Command.doDevice(this, actionDevice);
                    if (commandFrame != null && commandFrame.length() != 0 && !commandFrame.contains("null")) {

                        coomad.append(commandFrame);
                        if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                            Intent intent = new Intent();
                            intent.putExtra("outputDevice", actionDevice);
                            if (fromWhere.equalsIgnoreCase("edit")) {
                                intent.putExtra("position", position);
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            actionOutputDevices.add(actionDevice);
                            sendCommand();
                        }
                    } else {
                        Loggers.error("Actions", "please check your actions details");
                    }
                }
                break;
            case "01":
                if (tvEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbNotApp.isChecked()) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                } else {
                    String time[] = new String[2];
                    if (!cbNotApp.isChecked()) {
                        time = tvEditTime.getText().toString().split(":");
                    } else {
                        time[0] = "00";
                        time[1] = "00";
                    }
                    String initstatus, endstatus;
                    // these device types use the inverted status
                    if (outputdevice.getDeviceType().equalsIgnoreCase("99696901-b87d-4f13-9d22-ee29704ff752") || outputdevice.getDeviceType().equalsIgnoreCase("9e545ebd-692e-4588-af09-1fe760d5d3f2") || outputdevice.getDeviceType().equalsIgnoreCase("e2d1eb68-0307-409d-b43e-0db11e92c774")) {
                        // On these types a switched-on control is sent as "0", and the stored
                        // before and after statuses use the same inverted values.
                        initstatus = scDeviceinitStatus.isChecked() ? "0" : "1";
                        endstatus = scDeviceendStatus.isChecked() ? "0" : "1";

                    } else {
                        initstatus = scDeviceinitStatus.isChecked() ? "1" : "0";
                        endstatus = scDeviceendStatus.isChecked() ? "1" : "0";


                    }

                    String nodeId = bOneDBHelper.getDeviceNodeid(DBTableNames.getTableName(outputdevice.getDeviceType()), outputdevice.getmBOneId());
                    // These three types use the "08" prefix and two extra trailing fields after
                    // the node id. All other "01" devices end at the node id.
                    if (outputdevice.getDeviceType().equalsIgnoreCase("ebea4217-f821-4da7-80e9-c467bafa8bb5")) {
                        coomad.append("08").append(initstatus).append(time[0]).append(time[1]).append(endstatus).append(outputdevice.getmBOneId()).append(nodeId).append("01").append("01");
                    } else if (outputdevice.getDeviceType().equalsIgnoreCase("2b3f2f4f-0365-4066-9d20-403011d39a1d")) {
                        coomad.append("08").append(initstatus).append(time[0]).append(time[1]).append(endstatus).append(outputdevice.getmBOneId()).append(nodeId).append("08").append("01");
                    } else if (outputdevice.getDeviceType().equalsIgnoreCase("d26ccadd-2b4c-472b-b315-b1e42cfe5a59")) {
                        coomad.append("08").append(initstatus).append(time[0]).append(time[1]).append(endstatus).append(outputdevice.getmBOneId()).append(nodeId).append("01").append("FF");
                    } else {
                        coomad.append(devicetype).append(initstatus).append(time[0]).append(time[1]).append(endstatus).append(outputdevice.getmBOneId()).append(nodeId);
                    }
                    ActionOutputDevice actionDevice = onOffOutputDevice(outputdevice, devicetype, initstatus, endstatus, cbNotApp, tvEditTime);


                    actionDevice.setSerialNumber("" + devicesCount);
                    actionDevice.setActionsBeforeDelayLights(null);
                    actionDevice.setActionsAfterDelayLights(null);
                    if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                        Intent intent = new Intent();
                        intent.putExtra("outputDevice", actionDevice);
                        if (fromWhere.equalsIgnoreCase("edit")) {
                            intent.putExtra("position", position);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        actionOutputDevices.add(actionDevice);
                        // The accumulated frame is written to the log at error level before it is
                        // sent.
                        Loggers.error("Actions", coomad.toString());
                        sendCommand();
                    }
                }
                break;
            case "0B":
                if (tvEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbNotApp.isChecked()) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                } else {
                    String time[] = new String[2];
                    if (!cbNotApp.isChecked()) {
                        time = tvEditTime.getText().toString().split(":");
                    } else {
                        time[0] = "00";
                        time[1] = "00";
                    }
                    String initstatus = scDeviceinitStatus.isChecked() ? "1" : "0";
                    String endstatus = scDeviceendStatus.isChecked() ? "1" : "0";
                    String nodeId = bOneDBHelper.getDeviceNodeid(DBTableNames.getTableName(outputdevice.getDeviceType()), outputdevice.getmBOneId());
                    coomad.append(devicetype).append(initstatus).append(time[0]).append(time[1]).append(endstatus).append(outputdevice.getmBOneId()).append(nodeId);
                    ActionOutputDevice actionDevice = new ActionOutputDevice();
                    actionDevice.setHubId(Hub.getSelectedHubId());
                    actionDevice.setBoneId(outputdevice.getmBOneId());
                    actionDevice.setDeviceName(outputdevice.getDeviceName());
                    actionDevice.setRoomName(outputdevice.getmRoomName());
                    actionDevice.setDevicecategory(outputdevice.getDeviceType());
                    actionDevice.setCmdType(devicetype);
                    if (!cbNotApp.isChecked()) {
                        actionDevice.setDelay(tvEditTime.getText().toString());
                        actionDevice.setAfterDelaySecurityStatus(endstatus);
                    } else {
                        actionDevice.setDelay("NA");
                        actionDevice.setAfterDelaySecurityStatus("NA");
                    }
                    actionDevice.setSerialNumber("" + devicesCount);
                    actionDevice.setBeforeDelaySecurityStatus(initstatus);
                    actionDevice.setActionsBeforeDelayLights(null);
                    actionDevice.setActionsAfterDelayLights(null);
                    if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                        Intent intent = new Intent();
                        intent.putExtra("outputDevice", actionDevice);
                        if (fromWhere.equalsIgnoreCase("edit")) {
                            intent.putExtra("position", position);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        actionOutputDevices.add(actionDevice);
                        Loggers.error("Actions", coomad.toString());
                        sendCommand();
                    }
                }
                break;

            case "09":
                // isBeevo changes four things: the accepted range (4 to 28), two-digit zero
                // padding, offMode in the fan slots, and the "01"/"00" flag in the end-mode slot.
                boolean isBeevo = outputdevice.getDeviceType().equalsIgnoreCase("af9a26be-7e7a-4053-af74-6af57f611fe6");

                if (selectedinitMode == null) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_thermo_init_key));
                } else {


                    // Modes "00" and "03" carry no temperature. Any other mode must have one typed
                    // in.
                    if (!selectedinitMode.equalsIgnoreCase("00") && !selectedinitMode.equalsIgnoreCase("03") && etinittemp.getText().toString().isEmpty()) {
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_temparature));
                    } else {
                        String initTemp = etinittemp.getText().toString();

                        if (!selectedinitMode.equalsIgnoreCase("00") && !selectedinitMode.equalsIgnoreCase("03")) {
                            if (isBeevo) {
                                // The accepted ranges are 4 to 28 for isBeevo, 18 to 30 when the
                                // "thermostattemp" preference is "C", and 64 to 86 otherwise. A
                                // value outside the range shows an alert and nothing is appended.
                                if (Integer.parseInt(initTemp) < 4 || Integer.parseInt(initTemp) > 28) {
                                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                    return;
                                }
                            } else if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                if (Integer.parseInt(initTemp) < 18 || Integer.parseInt(initTemp) > 30) {
                                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                    return;
                                }
                            } else if (Integer.parseInt(initTemp) < 64 || Integer.parseInt(initTemp) > 86) {
                                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                return;
                            }
                        }

                        if (tvThermoEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbThermoNotApp.isChecked()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                        } else {

                            // End-state checks run only when the delay applies. With "not
                            // applicable" checked, a null selectedendMode is allowed through.
                            if (!cbThermoNotApp.isChecked() && selectedendMode == null) {
                                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_thermo_end_key));
                            } else if (!cbThermoNotApp.isChecked() && !selectedendMode.equalsIgnoreCase("00") && !selectedendMode.equalsIgnoreCase("03") && etendtemp.getText().toString().isEmpty()) {
                                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_temparature));
                            } else {
                                String endTemp = etendtemp.getText().toString();
                                if (!cbThermoNotApp.isChecked() && !selectedendMode.equalsIgnoreCase("00") && !selectedendMode.equalsIgnoreCase("03")) {
                                    if (isBeevo) {
                                        if (Integer.parseInt(endTemp) < 4 || Integer.parseInt(endTemp) > 28) {

                                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                            return;

                                        }

                                    } else if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                        if (Integer.parseInt(endTemp) < 18 || Integer.parseInt(endTemp) > 30) {
                                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                            return;
                                        }
                                    } else if (!selectedendMode.equalsIgnoreCase("00") && !selectedendMode.equalsIgnoreCase("03"))
                                        if (Integer.parseInt(endTemp) < 64 || Integer.parseInt(endTemp) > 86) {
                                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                            return;
                                        }

                                }
                                String time[] = new String[2];
                                if (!cbThermoNotApp.isChecked()) {
                                    time = tvThermoEditTime.getText().toString().split(":");
                                } else {
                                    time[0] = "00";
                                    time[1] = "00";
                                }
                                // The "09" frame is devicetype, init mode, init temperature, fan,
                                // time, end mode or flag, end temperature, end fan, mBOneId, node
                                // id.
                                coomad.append(devicetype).append(selectedinitMode);
                                String initTempSent = thermostatTemp(selectedinitMode, isBeevo, sharedPreferences, etinittemp);
                                // For isBeevo devices, the fan slot always carries offMode ("00").
                                // The end-mode slot carries "01" when the after-delay part applies
                                // and "00" when it does not, instead of selectedendMode.
                                coomad.append(initTempSent).append(isBeevo ? offMode : selectedinitFan).append(time[0]).append(time[1]).append(isBeevo ? (!cbThermoNotApp.isChecked() ? "01" : "00") : selectedendMode);

                                String endtemp = "00";
                                if (!cbThermoNotApp.isChecked() && !selectedendMode.equalsIgnoreCase("00") && !selectedendMode.equalsIgnoreCase("03")) {
                                    endtemp = thermostatTemp(selectedendMode, isBeevo, sharedPreferences, etendtemp);
                                    coomad.append(endtemp).append(isBeevo ? offMode : selectedendFan);
                                } else {
                                    // When the delay does not apply, or the end mode is "00" or
                                    // "03", the end-temperature and end-fan slots are filled with
                                    // "00" and "00". This keeps the id and node id that follow in
                                    // the same place.
                                    coomad.append("00").append("00");
                                }
                                String nodeId = bOneDBHelper.getDeviceNodeid(DBTableNames.getTableName(outputdevice.getDeviceType()), outputdevice.getmBOneId());
                                coomad.append(outputdevice.getmBOneId()).append(nodeId);
                                Loggers.error("Actions", "Thermo command:" + coomad.toString());

                                ActionOutputDevice actionDevice = thermostatOutputDevice(outputdevice, devicetype, selectedinitMode, initTempSent, selectedinitFan, cbThermoNotApp, tvThermoEditTime, selectedendMode, endtemp, selectedendFan);
                                actionDevice.setSerialNumber("" + devicesCount);
                                if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                                    Intent intent = new Intent();
                                    intent.putExtra("outputDevice", actionDevice);
                                    if (fromWhere.equalsIgnoreCase("edit")) {
                                        intent.putExtra("position", position);
                                    }
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    actionOutputDevices.add(actionDevice);
                                    sendCommand();
                                }
                            }
                        }
                    }
                }
                break;
            case "0A":
                // Here only offMode ("00") skips the temperature. Unlike "09", mode "03" still
                // needs one.
                if (selectedinitMode == null) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_thermo_init_key));
                } else if (!selectedinitMode.equalsIgnoreCase(offMode) && etinittemp.getText().toString().isEmpty()) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_temparature));
                } else {
                    String initTemp = etinittemp.getText().toString();
                    if (!selectedinitMode.equalsIgnoreCase(offMode)) {
                        if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                            if (Integer.parseInt(initTemp) < 18 || Integer.parseInt(initTemp) > 30) {
                                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                return;
                            }
                        } else if (Integer.parseInt(initTemp) < 64 || Integer.parseInt(initTemp) > 86) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                            return;
                        }
                    }
                    if (tvThermoEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbThermoNotApp.isChecked()) {
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                    } else if (!cbThermoNotApp.isChecked() && selectedendMode == null) {
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_thermo_end_key));
                    } else if (!cbThermoNotApp.isChecked() && !selectedendMode.equalsIgnoreCase(offMode) && etendtemp.getText().toString().isEmpty()) {
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_temparature));
                    } else {
                        String endTemp = etendtemp.getText().toString();
                        if (!cbThermoNotApp.isChecked() && !selectedendMode.equalsIgnoreCase(offMode)) {
                            if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                if (Integer.parseInt(endTemp) < 18 || Integer.parseInt(endTemp) > 30) {
                                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                    return;
                                }
                            } else if (!selectedendMode.equalsIgnoreCase(offMode) && !selectedendMode.equalsIgnoreCase("03") && (Integer.parseInt(endTemp) < 64 || Integer.parseInt(endTemp) > 86)) {
                                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                return;
                            }
                        }
                        String time[] = new String[2];
                        if (!cbThermoNotApp.isChecked()) {
                            time = tvThermoEditTime.getText().toString().split(":");
                        } else {
                            time[0] = "00";
                            time[1] = "00";
                        }
                        // The "0A" frame is devicetype, init mode, init temperature, fan, time,
                        // end mode, optional end slots, mBOneId, node id, controlType, loadNumber.
                        coomad.append(devicetype).append(selectedinitMode);
                        String initTempSent = "00";
                        if (!selectedinitMode.equalsIgnoreCase(offMode)) {
                            if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                initTempSent = etinittemp.getText().toString().trim();
                            } else {
                                initTempSent = "" + (int) Math.ceil(BOneCore.convertFahrenheitToCelsius(Float.valueOf(etinittemp.getText().toString().trim())));
                            }
                        }
                        coomad.append(initTempSent).append(selectedinitFan).append(time[0]).append(time[1]).append(selectedendMode);
                        String endtemp = "00";
                        // Only these two device types carry end-temperature and end-fan slots in
                        // the "0A" frame. When there is no end state, the placeholders are "00"
                        // and "02". Every other type goes straight from the end mode to the id.
                        if (outputdevice.getDeviceType().equalsIgnoreCase("e77961fa-0dbc-477f-835a-182bfa379520") || outputdevice.getDeviceType().equalsIgnoreCase("f45afd43-bd3e-4cda-831a-e6b988460254")) {
                            if (!cbThermoNotApp.isChecked() && !selectedendMode.equalsIgnoreCase(offMode)) {
                                if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                    endtemp = etendtemp.getText().toString().trim();
                                } else {
                                    endtemp = "" + (int) Math.ceil(BOneCore.convertFahrenheitToCelsius(Float.valueOf(etendtemp.getText().toString().trim())));
                                }
                                coomad.append(endtemp).append(selectedendFan);
                            } else {
                                coomad.append("00").append("02");
                            }
                        }
                        String nodeId = bOneDBHelper.getDeviceNodeid(DBTableNames.getTableName(outputdevice.getDeviceType()), outputdevice.getmBOneId());
                        coomad.append(outputdevice.getmBOneId()).append(nodeId);
                        // The "0A" frame always ends with controlType ("02") and then loadNumber
                        // ("01"), after the node id.
                        coomad.append(controlType).append(loadNumber);
                        Loggers.error("Actions", "Thermo command:" + coomad.toString());

                        ActionOutputDevice actionDevice = new ActionOutputDevice();
                        actionDevice.setHubId(Hub.getSelectedHubId());
                        actionDevice.setBoneId(outputdevice.getmBOneId());
                        actionDevice.setDeviceName(outputdevice.getDeviceName());
                        actionDevice.setRoomName(outputdevice.getmRoomName());
                        actionDevice.setDevicecategory(outputdevice.getDeviceType());
                        actionDevice.setCmdType(devicetype);
                        actionDevice.setBeforeDelaySecurityStatus(selectedinitMode);
                        actionDevice.setBeforeDelayKeyOption(initTempSent);
                        actionDevice.setBeforDelayKeyNumber(selectedinitFan);
                        if (!cbThermoNotApp.isChecked()) {
                            actionDevice.setDelay(tvThermoEditTime.getText().toString());
                            actionDevice.setAfterDelaySecurityStatus(selectedendMode);
                        } else {
                            actionDevice.setDelay("NA");
                            actionDevice.setAfterDelaySecurityStatus("NA");
                        }
                        actionDevice.setSerialNumber("" + devicesCount);
                        actionDevice.setAfterDelayKeyOption(endtemp);
                        actionDevice.setAfterDelayKeyNumber(selectedendFan);
                        actionDevice.setActionsBeforeDelayLights(null);
                        actionDevice.setActionsAfterDelayLights(null);
                        if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                            Intent intent = new Intent();
                            intent.putExtra("outputDevice", actionDevice);
                            if (fromWhere.equalsIgnoreCase("edit")) {
                                intent.putExtra("position", position);
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            actionOutputDevices.add(actionDevice);
                            sendCommand();
                        }
                    }
                }
                break;
            case "0D":
                if (tvEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbNotApp.isChecked()) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                } else {
                    String time[] = new String[2];
                    if (!cbNotApp.isChecked()) {
                        time = tvEditTime.getText().toString().split(":");
                    } else {
                        time[0] = "00";
                        time[1] = "00";
                    }
                    String initstatus = scDeviceinitStatus.isChecked() ? "1" : "0";
                    String endstatus = scDeviceendStatus.isChecked() ? "1" : "0";
                    // Cameras take their trailing id from the stored camera record's vcam id
                    // instead of a node id.
                    BeseyeDevice beseyeDevice = new DBCameras().getBeseyeCameraInfo(outputdevice.getmBOneId());
                    // Same field order as the other on/off frames: devicetype, before status,
                    // time, after status, mBOneId, then the camera id.
                    coomad.append(devicetype).append(initstatus).append(time[0]).append(time[1]).append(endstatus).append(outputdevice.getmBOneId()).append(beseyeDevice.getVcamId());
                    ActionOutputDevice actionDevice = new ActionOutputDevice();
                    actionDevice.setHubId(Hub.getSelectedHubId());
                    actionDevice.setBoneId(outputdevice.getmBOneId());
                    actionDevice.setDeviceName(outputdevice.getDeviceName());
                    actionDevice.setRoomName(outputdevice.getmRoomName());
                    actionDevice.setDevicecategory(outputdevice.getDeviceType());
                    actionDevice.setCmdType(devicetype);
                    if (!cbNotApp.isChecked()) {
                        actionDevice.setDelay(tvEditTime.getText().toString());
                        actionDevice.setAfterDelaySecurityStatus(endstatus);
                    } else {
                        actionDevice.setDelay("NA");
                        actionDevice.setAfterDelaySecurityStatus("NA");
                    }
                    actionDevice.setSerialNumber("" + devicesCount);
                    actionDevice.setBeforeDelaySecurityStatus(initstatus);
                    actionDevice.setActionsBeforeDelayLights(null);
                    actionDevice.setActionsAfterDelayLights(null);
                    if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                        Intent intent = new Intent();
                        intent.putExtra("outputDevice", actionDevice);
                        if (fromWhere.equalsIgnoreCase("edit")) {
                            intent.putExtra("position", position);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // The frame is logged before sending, as in the "01" and "0B" branches.
                        actionOutputDevices.add(actionDevice);
                        Loggers.error("Actions", coomad.toString());
                        sendCommand();
                    }
                }
                break;
            case "04":
            case "07":
                // A before-delay key is always required. An after-delay key is required only when
                // the delay applies.
                if (initKey == null) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_remote_key));
                } else if (tvRemoteEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbRemoteNotApp.isChecked()) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                } else {
                    if (!cbRemoteNotApp.isChecked() && endKey == null) {
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_remote_key_after_setting));
                    } else {

                        // Every remote type except this one is framed by frameRemoteCommand. This
                        // type is also framed that way when its sub-category matches the one
                        // below. Otherwise it is built by Command.doDevice as a "07" command.
                        if (!outputdevice.getDeviceType().equalsIgnoreCase("a6f4d4c9-e326-4105-bb7c-152d368cdc5d")) {
                            frameRemoteCommand();
                            // sendCommand runs here only outside the "edit" and "add" flows.
                            if (fromWhere == null || !(fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                                sendCommand();
                            }
                        } else {
                            if (outputdevice.getDeviceSubCat().equalsIgnoreCase("fa4c465b-b694-4eb1-8b98-d47d4a3145cf") && outputdevice.getDeviceType().equalsIgnoreCase("a6f4d4c9-e326-4105-bb7c-152d368cdc5d")) {
                                frameRemoteCommand();
                                if (fromWhere == null || !(fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                                    sendCommand();
                                }
                                // The break leaves the switch, so this sub-category never reaches
                                // the Command.doDevice path below.
                                break;
                            }
                            ActionOutputDevice actionDevice = new ActionOutputDevice();
                            actionDevice.setHubId(Hub.getSelectedHubId());
                            actionDevice.setBoneId(outputdevice.getmBOneId());
                            actionDevice.setDeviceName(outputdevice.getDeviceName());
                            actionDevice.setRoomName(outputdevice.getmRoomName());
                            actionDevice.setDevicecategory(outputdevice.getDeviceType());
                            // The command type is stored as "07" even when devicetype was "04".
                            actionDevice.setCmdType("07");
                            actionDevice.setSerialNumber("" + devicesCount);
                            actionDevice.setBeforeDelayKeyOption(initacResponse);
                            actionDevice.setBeforDelayKeyNumber(initKey);


                            if (!cbRemoteNotApp.isChecked()) {
                                actionDevice.setDelay(tvRemoteEditTime.getText().toString());
                                actionDevice.setAfterDelayKeyOption(endacResponse);
                                actionDevice.setAfterDelayKeyNumber(endKey);
                            } else {
                                actionDevice.setDelay("NA");
                                actionDevice.setAfterDelayKeyOption("NA");
                                actionDevice.setAfterDelayKeyNumber("NA");
                            }
                            actionDevice.setInitKey(initacData);
                            actionDevice.setEndKey(endacData);
                            // The remote frame is built from actionDevice, including the stored
                            // key data and responses. If the delay is not applicable, the
                            // after-delay key fields are "NA".
                            String commamdFrame = Command.doDevice(this, actionDevice);
                            if (commamdFrame != null && commamdFrame.length() != 0 && !commamdFrame.contains("null")) {
                                coomad.append(commamdFrame);
                                if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                                    Intent intent = new Intent();
                                    intent.putExtra("outputDevice", actionDevice);
                                    if (fromWhere.equalsIgnoreCase("edit")) {
                                        intent.putExtra("position", position);
                                    }
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    actionOutputDevices.add(actionDevice);
                                    sendCommand();
                                }

                            } else {
                                Loggers.error("Actions", "please check your actions details");
                            }
                        }
                    }
                }
                break;
            // An unrecognised device type adds nothing and only sends what coomad already holds.
            default:
                sendCommand();
                break;
        }
    }

    /**
     * The output that btnNextClick's "02" (lights) branch stores; ActionOutputDetailsActivity
     * builds its output with it too.
     */
    static ActionOutputDevice lightOutputDevice(ConnectedDeviceModel outputdevice, String devicetype, BOneJson bOneJson, float[] initcolors, float[] endcolors, SwitchCompat scLightinitStatus, SwitchCompat scLightendStatus, SeekBar sbinitLightLevel, SeekBar sbendLightLevel, CheckBox cbLightNotApp, TextView tvLightEditTime) {
        ActionOutputDevice actionDevice = new ActionOutputDevice();
        actionDevice.setHubId(Hub.getSelectedHubId());
        actionDevice.setBoneId(outputdevice.getmBOneId());
        actionDevice.setDeviceName(outputdevice.getDeviceName());
        actionDevice.setRoomName(outputdevice.getmRoomName());
        actionDevice.setDevicecategory(outputdevice.getDeviceType());
        actionDevice.setCmdType(devicetype);
        // "NA" marks both the delay and the after-delay state as unused. Every
        // branch stores this marker when its "not applicable" box is checked.
        if (!cbLightNotApp.isChecked()) {
            actionDevice.setDelay(tvLightEditTime.getText().toString());
            actionDevice.setAfterDelayLightStatus(scLightendStatus.isChecked() ? "1" : "0");
        } else {
            actionDevice.setDelay("NA");
            actionDevice.setAfterDelayLightStatus("NA");
        }
        actionDevice.setBeforeDelayLightStatus(scLightinitStatus.isChecked() ? "1" : "0");


        // This records the before-delay state sent in the JSON above. Brightness
        // is stored as text and a picked colour as "[x,y]".
        ActionsAfterDelayLights actionsLights = new ActionsAfterDelayLights();
        actionsLights.setHubId(Hub.getSelectedHubId());
        actionsLights.setDevice_b_one_id(outputdevice.getmBOneId());
        actionsLights.setIpAddress(bOneJson.getString("ip_address"));
        if (!outputdevice.getDeviceType().equalsIgnoreCase("36bcaaa5-342e-4209-ad49-542bec9e3f38") && !outputdevice.getDeviceType().equalsIgnoreCase("78eec792-fe66-41c7-be0f-ff1e958d4b46") && !outputdevice.getDeviceType().equalsIgnoreCase("31e1b8db-1a2e-4a00-aece-d932f0bbe151") && !outputdevice.getDeviceType().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c") && !outputdevice.getDeviceType().equalsIgnoreCase("388ffdd5-a043-4041-9155-957a19bc2e77") && !outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
            actionsLights.setGroupId(bOneJson.getString("uniqueid"));
            actionsLights.setLightOrGroup("group");
            actionsLights.setUserName(bOneJson.getString("username"));
        } else {
            actionsLights.setLightId(bOneJson.getString("luminaireuniqueid"));
            actionsLights.setLightOrGroup("light");
            actionsLights.setUserName(bOneJson.getString("username"));
        }

        if (scLightinitStatus.isChecked()) {
            actionsLights.setBrightness("" + sbinitLightLevel.getProgress());
            if (!outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                actionsLights.setXy("[" + initcolors[0] + "," + initcolors[1] + "]");
            } else {
                actionsLights.setXy(bOneJson.getString("xy"));
            }
        } else {
            actionsLights.setBrightness(bOneJson.getString("bri"));
            actionsLights.setXy(bOneJson.getString("xy"));
        }

        // This records the after-delay state and follows the same colour rules as
        // the after-delay JSON.
        ActionsAfterDelayLights actionsAfterDelayLights = new ActionsAfterDelayLights();
        actionsAfterDelayLights.setHubId(Hub.getSelectedHubId());
        actionsAfterDelayLights.setDevice_b_one_id(outputdevice.getmBOneId());
        actionsAfterDelayLights.setIpAddress(bOneJson.getString("ip_address"));
        if (!outputdevice.getDeviceType().equalsIgnoreCase("36bcaaa5-342e-4209-ad49-542bec9e3f38") && !outputdevice.getDeviceType().equalsIgnoreCase("78eec792-fe66-41c7-be0f-ff1e958d4b46") && !outputdevice.getDeviceType().equalsIgnoreCase("31e1b8db-1a2e-4a00-aece-d932f0bbe151") && !outputdevice.getDeviceType().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c") && !outputdevice.getDeviceType().equalsIgnoreCase("388ffdd5-a043-4041-9155-957a19bc2e77") && !outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
            actionsAfterDelayLights.setGroupId(bOneJson.getString("uniqueid"));
            actionsAfterDelayLights.setLightOrGroup("group");
            actionsAfterDelayLights.setUserName(bOneJson.getString("username"));
        } else {
            actionsAfterDelayLights.setLightId(bOneJson.getString("luminaireuniqueid"));
            actionsAfterDelayLights.setLightOrGroup("light");
            actionsAfterDelayLights.setUserName(bOneJson.getString("username"));
        }
        if (scLightendStatus.isChecked()) {
            actionsAfterDelayLights.setBrightness("" + sbendLightLevel.getProgress());
            if (cbLightNotApp.isChecked() && scLightendStatus.isChecked()) {
                actionsAfterDelayLights.setXy(bOneJson.getString("xy"));
            } else {
                if (!outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                    actionsAfterDelayLights.setXy("[" + endcolors[0] + "," + endcolors[1] + "]");
                } else {
                    actionsAfterDelayLights.setXy(bOneJson.getString("xy"));
                }

            }
        } else {
            actionsAfterDelayLights.setBrightness(bOneJson.getString("bri"));
            actionsAfterDelayLights.setXy(bOneJson.getString("xy"));
        }
        actionDevice.setActionsBeforeDelayLights(actionsLights);
        actionDevice.setActionsAfterDelayLights(actionsAfterDelayLights);
        return actionDevice;
    }

    /**
     * The output that btnNextClick's "05" (dimmer) branch stores; ActionOutputDetailsActivity
     * builds its output with it too.
     */
    static ActionOutputDevice dimmerOutputDevice(ConnectedDeviceModel outputdevice, String devicetype, String initstatus, String endstatus, CheckBox cbDimmingNotApp, TextView tvDimmingEditTime, SeekBar sbinitDimmingLevel, SeekBar sbendDimmingLevel) {
        ActionOutputDevice actionDevice = new ActionOutputDevice();
        actionDevice.setHubId(Hub.getSelectedHubId());
        actionDevice.setDeviceName(outputdevice.getDeviceName());
        actionDevice.setRoomName(outputdevice.getmRoomName());
        actionDevice.setDevicecategory(outputdevice.getDeviceType());
        if (outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
            actionDevice.setCmdType("0C");
        } else {
            actionDevice.setCmdType(devicetype);
        }


        actionDevice.setBoneId(outputdevice.getmBOneId());
        if (!cbDimmingNotApp.isChecked()) {
            actionDevice.setDelay(tvDimmingEditTime.getText().toString());
            actionDevice.setAfterDelaySecurityStatus(endstatus);
        } else {
            actionDevice.setDelay("NA");
            actionDevice.setAfterDelaySecurityStatus("NA");
        }
        actionDevice.setBeforeDelaySecurityStatus(initstatus);
        actionDevice.setActionsBeforeDelayLights(null);
        actionDevice.setActionsAfterDelayLights(null);
        // The stored dimming level is the raw slider progress, without dimmingOffset,
        // even though the frame carries the offset value.
        if (initstatus.equalsIgnoreCase("1")) {
            actionDevice.setDimmingLevel("" + sbinitDimmingLevel.getProgress());
        } else {
            actionDevice.setDimmingLevel("" + sbendDimmingLevel.getProgress());
        }
        return actionDevice;
    }

    /**
     * The output that btnNextClick's "06" (dual-load switch) branch stores;
     * ActionOutputDetailsActivity builds its output with it too.
     */
    static ActionOutputDevice switchOutputDevice(ConnectedDeviceModel outputdevice, String devicetype, String intistatus, String endstatus, CheckBox cbSwitchNotApp, TextView tvSwitchEditTime, String selectedSwitch) {
        ActionOutputDevice actionDevice = new ActionOutputDevice();
        actionDevice.setHubId(Hub.getSelectedHubId());
        actionDevice.setDeviceName(outputdevice.getDeviceName());
        actionDevice.setRoomName(outputdevice.getmRoomName());
        actionDevice.setDevicecategory(outputdevice.getDeviceType());
        actionDevice.setCmdType(devicetype);
        actionDevice.setBoneId(outputdevice.getmBOneId());
        if (!cbSwitchNotApp.isChecked()) {
            actionDevice.setDelay(tvSwitchEditTime.getText().toString());
            actionDevice.setAfterDelaySecurityStatus(endstatus);

        } else {
            actionDevice.setDelay("NA");
            actionDevice.setAfterDelaySecurityStatus("NA");
        }
        actionDevice.setSelectedSwitch(selectedSwitch);

        actionDevice.setBeforeDelaySecurityStatus(intistatus);
        actionDevice.setActionsBeforeDelayLights(null);
        actionDevice.setActionsAfterDelayLights(null);
        return actionDevice;
    }

    /**
     * The temperature that btnNextClick's "09" (thermostat) branch sends and stores for a mode:
     * "00" for modes "00" and "03"; ActionOutputDetailsActivity builds its output with it too.
     */
    static String thermostatTemp(String selectedinitMode, boolean isBeevo, SharedPreferences sharedPreferences, EditText etinittemp) {
        String initTempSent = "00";
        if (!selectedinitMode.equalsIgnoreCase("00") && !selectedinitMode.equalsIgnoreCase("03")) {
            if (isBeevo) {
                int intTempValue = Integer.parseInt(etinittemp.getText().toString().trim());
                // Values below 10 are padded to two digits. 5 is sent as
                // "05".
                if (intTempValue < 10) {
                    initTempSent = "0" + intTempValue;
                } else {
                    initTempSent = String.valueOf(intTempValue);
                }
            } else if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                // A Celsius entry is converted and then rounded up with
                // Math.ceil, so a converted 69.8 is sent as 70.
                initTempSent = "" + (int) Math.ceil(convertCelsiusToFahrenheit(Float.parseFloat(etinittemp.getText().toString().trim())));
            } else {
                initTempSent = etinittemp.getText().toString().trim();
            }
        }
        return initTempSent;
    }

    /**
     * The output that btnNextClick's "09" (thermostat) branch stores; ActionOutputDetailsActivity
     * builds its output with it too.
     */
    static ActionOutputDevice thermostatOutputDevice(ConnectedDeviceModel outputdevice, String devicetype, String selectedinitMode, String initTempSent, String selectedinitFan, CheckBox cbThermoNotApp, TextView tvThermoEditTime, String selectedendMode, String endtemp, String selectedendFan) {
        ActionOutputDevice actionDevice = new ActionOutputDevice();
        actionDevice.setHubId(Hub.getSelectedHubId());
        actionDevice.setBoneId(outputdevice.getmBOneId());
        actionDevice.setDeviceName(outputdevice.getDeviceName());
        actionDevice.setRoomName(outputdevice.getmRoomName());
        actionDevice.setDevicecategory(outputdevice.getDeviceType());
        actionDevice.setCmdType(devicetype);
        actionDevice.setBeforeDelaySecurityStatus(selectedinitMode);
        // The stored key options hold the temperature as it was sent,
        // after padding or conversion, not as it was typed.
        actionDevice.setBeforeDelayKeyOption(initTempSent);
        actionDevice.setBeforDelayKeyNumber(selectedinitFan);
        if (!cbThermoNotApp.isChecked()) {
            actionDevice.setDelay(tvThermoEditTime.getText().toString());
            actionDevice.setAfterDelaySecurityStatus(selectedendMode);
        } else {
            actionDevice.setDelay("NA");
            actionDevice.setAfterDelaySecurityStatus("NA");
        }
        actionDevice.setAfterDelayKeyOption(endtemp);
        actionDevice.setAfterDelayKeyNumber(selectedendFan);
        actionDevice.setActionsBeforeDelayLights(null);
        actionDevice.setActionsAfterDelayLights(null);
        return actionDevice;
    }

    /**
     * The output that btnNextClick's "01" (on/off) branch stores; ActionOutputDetailsActivity
     * builds its output with it too.
     */
    static ActionOutputDevice onOffOutputDevice(ConnectedDeviceModel outputdevice, String devicetype, String initstatus, String endstatus, CheckBox cbNotApp, TextView tvEditTime) {
        ActionOutputDevice actionDevice = new ActionOutputDevice();
        actionDevice.setHubId(Hub.getSelectedHubId());
        actionDevice.setBoneId(outputdevice.getmBOneId());
        actionDevice.setDeviceName(outputdevice.getDeviceName());
        actionDevice.setRoomName(outputdevice.getmRoomName());
        actionDevice.setDevicecategory(outputdevice.getDeviceType());
        actionDevice.setCmdType(devicetype);
        actionDevice.setBeforeDelaySecurityStatus(initstatus);
        if (!cbNotApp.isChecked()) {
            actionDevice.setDelay(tvEditTime.getText().toString());
            actionDevice.setAfterDelaySecurityStatus(endstatus);
        } else {
            actionDevice.setDelay("NA");
            actionDevice.setAfterDelaySecurityStatus("NA");
        }
        return actionDevice;
    }

    /*
     * Lets the user add up to four output devices to an action. Each device gets a command string
     * appended to coomad and a matching ActionOutputDevice entry.
     */

    /**
     * Validates the form for the selected device type, then builds and appends that device's
     * command and record. On success it resets the form for the next device. A validation failure
     * shows an alert and returns, leaving the form and devicesCount as they were.
     */
    @OnClick(R.id.btnAddAnother)
    public void btnAddAnotherClick() {
        // Position 0 of each spinner is the placeholder entry, so it counts as no selection.
        if (tvSelectCat.getSelectedItemPosition() == 0) {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_select_category));
        } else if (tvSelectDevice.getSelectedItemPosition() == 0) {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_device));
        } else {
            // curtain motor levels are sent shifted by 10
            int dimpre = 0;
            // The shift is added to whichever level goes into the command. The level stored on the
            // ActionOutputDevice further down stays unshifted.
            if (outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                dimpre = 10;
            }
            // devicesCount starts at 1, so serial numbers run 1 to 4 and at most four devices can
            // be added.
            if (devicesCount < 5) {

                // Cleared for every device that is added.
                isCommandSent = false;
                // Forcing "05" routes this type through the dimming branch. That branch then sends
                // and stores "0C" as the type code, not "05".
                if (outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                    devicetype = "05";
                }
                // devicetype holds the two-character command type code
                switch (devicetype) {
                    case "01": {
                        // Text that still contains the duration string means no delay was picked.
                        // That is accepted only when the delay is marked not applicable.
                        if (tvEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbNotApp.isChecked()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                            return;
                        }
                        // The delay text must be in hh:mm form, split into hours and minutes. When
                        // the delay does not apply, "00" "00" stands in so the command keeps its
                        // fixed width.
                        String[] slist = new String[2];
                        if (!cbNotApp.isChecked()) {
                            String str = tvEditTime.getText().toString();
                            slist = str.split(":");
                        } else {
                            slist[0] = "00";
                            slist[1] = "00";
                        }

                        String beforeDelay;
                        String afterDelay;
                        // For all other types a checked switch sends "1". For the three types
                        // listed here the digits are flipped, and the flipped digits are also what
                        // gets stored as the before and after status.
                        if (!outputdevice.getDeviceType().equalsIgnoreCase("99696901-b87d-4f13-9d22-ee29704ff752") && !outputdevice.getDeviceType().equalsIgnoreCase("9e545ebd-692e-4588-af09-1fe760d5d3f2") && !outputdevice.getDeviceType().equalsIgnoreCase("e2d1eb68-0307-409d-b43e-0db11e92c774")) {
                            if (scDeviceinitStatus.isChecked()) {
                                beforeDelay = "1";
                            } else {
                                beforeDelay = "0";
                            }

                            if (scDeviceendStatus.isChecked()) {
                                afterDelay = "1";
                            } else {
                                afterDelay = "0";
                            }
                        } else {
                            // these device types use inverted status values
                            if (scDeviceinitStatus.isChecked()) {
                                beforeDelay = "0";
                            } else {
                                beforeDelay = "1";
                            }

                            if (scDeviceendStatus.isChecked()) {
                                afterDelay = "0";
                            } else {
                                afterDelay = "1";
                            }
                        }
                        String ecFd = bOneDBHelper.getDeviceNodeid(DBTableNames.getTableName(outputdevice.getDeviceType()), outputdevice.getmBOneId());
                        // These three types are sent with "08" as the type code, followed by a
                        // two-part suffix after the node id. The stored cmdType is still
                        // devicetype.
                        if (!outputdevice.getDeviceType().equalsIgnoreCase("ebea4217-f821-4da7-80e9-c467bafa8bb5") && !outputdevice.getDeviceType().equalsIgnoreCase("d26ccadd-2b4c-472b-b315-b1e42cfe5a59") && !outputdevice.getDeviceType().equalsIgnoreCase("2b3f2f4f-0365-4066-9d20-403011d39a1d")) {
                            // Layout is type, before status, hh, mm, after status, bone id, node
                            // id. For example, type "01", on, delay 00:15, off gives "01" "1" "00"
                            // "15" "0", which is "01100150", followed by the ids.
                            coomad.append(devicetype).append(beforeDelay).
                                    append(slist[0]).append(slist[1])
                                    .append(afterDelay)
                                    .append(outputdevice.getmBOneId()).append(ecFd);
                        } else if (outputdevice.getDeviceType().equalsIgnoreCase("ebea4217-f821-4da7-80e9-c467bafa8bb5")) {
                            coomad.append("08").append(beforeDelay).
                                    append(slist[0]).append(slist[1])
                                    .append(afterDelay)
                                    .append(outputdevice.getmBOneId()).append(ecFd)
                                    .append("01").append("01");
                        } else if (outputdevice.getDeviceType().equalsIgnoreCase("2b3f2f4f-0365-4066-9d20-403011d39a1d")) {
                            coomad.append("08").append(beforeDelay).
                                    append(slist[0]).append(slist[1])
                                    .append(afterDelay)
                                    .append(outputdevice.getmBOneId()).append(ecFd)
                                    .append("08").append("01");
                        } else if (outputdevice.getDeviceType().equalsIgnoreCase("d26ccadd-2b4c-472b-b315-b1e42cfe5a59")) {
                            coomad.append("08").append(beforeDelay).
                                    append(slist[0]).append(slist[1])
                                    .append(afterDelay)
                                    .append(outputdevice.getmBOneId()).append(ecFd)
                                    .append("01").append("FF");
                        }

                        ActionOutputDevice aod = new ActionOutputDevice();
                        aod.setHubId(Hub.getSelectedHubId());
                        aod.setBoneId(outputdevice.getmBOneId());
                        aod.setDeviceName(outputdevice.getDeviceName());
                        aod.setRoomName(outputdevice.getmRoomName());
                        aod.setDevicecategory(outputdevice.getDeviceType());
                        aod.setCmdType(devicetype);
                        if (!cbNotApp.isChecked()) {
                            aod.setDelay(tvEditTime.getText().toString());
                            aod.setAfterDelaySecurityStatus(afterDelay);
                        } else {
                            aod.setDelay("NA");
                            aod.setAfterDelaySecurityStatus("NA");
                        }
                        // The serial number is the count before this add is taken, so entries are
                        // numbered in the order they were added.
                        aod.setSerialNumber("" + devicesCount);
                        aod.setBeforeDelaySecurityStatus(beforeDelay);
                        aod.setActionsBeforeDelayLights(null);
                        aod.setActionsAfterDelayLights(null);
                        actionOutputDevices.add(aod);
                        Loggers.error("Actions", coomad.toString());
                        tvEditTime.setText(getResources().getString(R.string.duration_hh_mm));
                        // Restores the defaults for the next device: the delay applies, the before
                        // status is on and the after status is off.
                        cbNotApp.setChecked(false);
                        scDeviceinitStatus.setChecked(true);
                        scDeviceendStatus.setChecked(false);
                        break;
                    }
                    case "02": {
                        if (tvLightEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbLightNotApp.isChecked()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                            return;
                        }
                        boolean validationFlag = true;

                        if (scLightinitStatus.isChecked()) {
                            if (!outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                                // A colour must be picked for a light that is switched on. The
                                // e1ce15b4 type is exempt, because its xy comes from the stored
                                // device status. The end colour is only checked when the delay
                                // applies.
                                if (initcolors == null) {
                                    validationFlag = false;
                                }
                            }
                        }
                        if (scLightendStatus.isChecked()) {
                            if (!cbLightNotApp.isChecked()) {
                                if (!outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                                    if (endcolors == null) {
                                        validationFlag = false;
                                    }
                                }
                            }
                        }
                        if (!validationFlag) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_color_for_light));
                            return;
                        }
                        // Missing colours become {0, 0} so the later indexing of initcolors and
                        // endcolors cannot hit a null array. This covers the case where the light
                        // is off, or where the type takes its xy from the stored status.
                        if (initcolors == null) {
                            initcolors = new float[]{0, 0};
                        }
                        if (endcolors == null) {
                            endcolors = new float[]{0, 0};
                        }
                        String[] slist = new String[2];
                        if (!cbLightNotApp.isChecked()) {
                            String str = tvLightEditTime.getText().toString();
                            slist = str.split(":");
                        } else {
                            slist[0] = "00";
                            slist[1] = "00";
                        }
                        String tableName = DBTableNames.getTableName(outputdevice.getDeviceType());
                        BOneJson associatedDeviceJson = bOneDBHelper.getDeviceStatus(tableName, outputdevice.getmBOneId());
                        String postUrl;
                        // These six types address a single light by luminaireuniqueid through
                        // the /lights/.../state path. Every other light type addresses a group by
                        // uniqueid through /groups/.../action.
                        if (outputdevice.getDeviceType().equalsIgnoreCase("36bcaaa5-342e-4209-ad49-542bec9e3f38") || outputdevice.getDeviceType().equalsIgnoreCase("78eec792-fe66-41c7-be0f-ff1e958d4b46") || outputdevice.getDeviceType().equalsIgnoreCase("31e1b8db-1a2e-4a00-aece-d932f0bbe151") || outputdevice.getDeviceType().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c") || outputdevice.getDeviceType().equalsIgnoreCase("388ffdd5-a043-4041-9155-957a19bc2e77") || outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                            postUrl = "/api/" + associatedDeviceJson.getString("username") + "/lights/" + associatedDeviceJson.getString("luminaireuniqueid") + "/state";
                        } else {
                            postUrl = "/api/" + associatedDeviceJson.getString("username") + "/groups/" + associatedDeviceJson.getString("uniqueid") + "/action";
                        }

                        JSONObject lightsActionBody = new JSONObject();
                        try {
                            lightsActionBody.put("on", scLightinitStatus.isChecked());
                            if (scLightinitStatus.isChecked()) {
                                lightsActionBody.put("bri", sbinitLightLevel.getProgress());
                                JSONArray xyArray = new JSONArray();
                                if (!outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                                    xyArray.put(initcolors[0]);
                                    xyArray.put(initcolors[1]);
                                } else {
                                    xyArray = new JSONArray(associatedDeviceJson.getString("xy"));
                                }
                                // As in the Next branch, this type receives a "ct" value computed
                                // from the xy pair instead of "xy"; the same split repeats below.
                                if (!outputdevice.getDeviceType().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c")) {
                                    lightsActionBody.put("xy", xyArray);
                                } else {
                                    lightsActionBody.put("ct", Utility.xyToTemperature(Utility.fillData(xyArray)));
                                }

                            } else {
                                // When the light is to be off, the body still carries the current
                                // bri and xy (ct for the type above) from the stored status, so
                                // those values are never left out of the body.
                                lightsActionBody.put("bri", Integer.valueOf(associatedDeviceJson.getString("bri")));
                                JSONArray xyArray = new JSONArray(associatedDeviceJson.getString("xy"));
                                if (!outputdevice.getDeviceType().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c")) {
                                    lightsActionBody.put("xy", xyArray);
                                } else {
                                    lightsActionBody.put("ct", Utility.xyToTemperature(Utility.fillData(xyArray)));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Layout is type, ip address, ":", post path, ":", before-delay JSON, hh,
                        // mm. The after-delay JSON and the bone id follow below.
                        coomad.append(devicetype).
                                append(associatedDeviceJson.getString("ip_address")).append(":")
                                .append(postUrl).append(":")
                                .append(lightsActionBody)
                                .append(slist[0]).append(slist[1]);

                        JSONObject lightsAfterDelayActionBody = new JSONObject();
                        try {
                            lightsAfterDelayActionBody.put("on", scLightendStatus.isChecked());

                            if (scLightendStatus.isChecked()) {
                                lightsAfterDelayActionBody.put("bri", sbendLightLevel.getProgress());
                                // When the delay does not apply but the end switch is on, the
                                // stored xy is reused instead of endcolors.
                                if (cbLightNotApp.isChecked() && scLightendStatus.isChecked()) {
                                    JSONArray xyArrayLazyLoading = new JSONArray(associatedDeviceJson.getString("xy"));
                                    if (!outputdevice.getDeviceType().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c")) {
                                        lightsAfterDelayActionBody.put("xy", xyArrayLazyLoading);
                                    } else {
                                        lightsAfterDelayActionBody.put("ct", Utility.xyToTemperature(Utility.fillData(xyArrayLazyLoading)));
                                    }
                                } else {
                                    JSONArray xyArrayLazyLoading = new JSONArray();
                                    if (!outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                                        xyArrayLazyLoading.put(endcolors[0]);
                                        xyArrayLazyLoading.put(endcolors[1]);
                                    } else {
                                        xyArrayLazyLoading = new JSONArray(associatedDeviceJson.getString("xy"));
                                    }
                                    if (!outputdevice.getDeviceType().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c")) {
                                        lightsAfterDelayActionBody.put("xy", xyArrayLazyLoading);
                                    } else {
                                        lightsAfterDelayActionBody.put("ct", Utility.xyToTemperature(Utility.fillData(xyArrayLazyLoading)));
                                    }
                                }
                            } else {
                                lightsAfterDelayActionBody.put("bri", Integer.valueOf(associatedDeviceJson.getString("bri")));
                                JSONArray xyArrayLazyLoading = new JSONArray(associatedDeviceJson.getString("xy"));
                                if (!outputdevice.getDeviceType().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c")) {
                                    lightsAfterDelayActionBody.put("xy", xyArrayLazyLoading);
                                } else {
                                    lightsAfterDelayActionBody.put("ct", Utility.xyToTemperature(Utility.fillData(xyArrayLazyLoading)));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        coomad.append(lightsAfterDelayActionBody)
                                .append(outputdevice.getmBOneId());

                        ActionOutputDevice aod = new ActionOutputDevice();
                        aod.setHubId(Hub.getSelectedHubId());
                        aod.setBoneId(outputdevice.getmBOneId());
                        aod.setDeviceName(outputdevice.getDeviceName());
                        aod.setRoomName(outputdevice.getmRoomName());
                        aod.setDevicecategory(outputdevice.getDeviceType());
                        aod.setCmdType(devicetype);
                        if (!cbLightNotApp.isChecked()) {
                            aod.setDelay(tvLightEditTime.getText().toString());
                            aod.setAfterDelayLightStatus(scLightendStatus.isChecked() ? "1" : "0");
                        } else {
                            aod.setDelay("NA");
                            aod.setAfterDelayLightStatus("NA");
                        }
                        aod.setSerialNumber("" + devicesCount);
                        aod.setBeforeDelayLightStatus(scLightinitStatus.isChecked() ? "1" : "0");

                        ActionsAfterDelayLights actionsBeforeDelayLights = new ActionsAfterDelayLights();
                        actionsBeforeDelayLights.setHubId(Hub.getSelectedHubId());
                        actionsBeforeDelayLights.setDevice_b_one_id(outputdevice.getmBOneId());
                        actionsBeforeDelayLights.setIpAddress(associatedDeviceJson.getString("ip_address"));
                        if (outputdevice.getDeviceType().equalsIgnoreCase("36bcaaa5-342e-4209-ad49-542bec9e3f38") || outputdevice.getDeviceType().equalsIgnoreCase("78eec792-fe66-41c7-be0f-ff1e958d4b46") || outputdevice.getDeviceType().equalsIgnoreCase("31e1b8db-1a2e-4a00-aece-d932f0bbe151") || outputdevice.getDeviceType().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c") || outputdevice.getDeviceType().equalsIgnoreCase("388ffdd5-a043-4041-9155-957a19bc2e77") || outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                            actionsBeforeDelayLights.setLightId(associatedDeviceJson.getString("luminaireuniqueid"));
                            actionsBeforeDelayLights.setLightOrGroup("light");
                            actionsBeforeDelayLights.setUserName(associatedDeviceJson.getString("username"));
                        } else {
                            actionsBeforeDelayLights.setGroupId(associatedDeviceJson.getString("uniqueid"));
                            actionsBeforeDelayLights.setUserName(associatedDeviceJson.getString("username"));
                            actionsBeforeDelayLights.setLightOrGroup("group");
                        }
                        if (scLightinitStatus.isChecked()) {
                            actionsBeforeDelayLights.setBrightness("" + sbinitLightLevel.getProgress());
                            actionsBeforeDelayLights.setXy("[" + initcolors[0] + "," + initcolors[1] + "]");
                        } else {
                            actionsBeforeDelayLights.setBrightness(associatedDeviceJson.getString("bri"));
                            actionsBeforeDelayLights.setXy(associatedDeviceJson.getString("xy"));
                        }
                        ActionsAfterDelayLights actionsAfterDelayLights = new ActionsAfterDelayLights();
                        actionsAfterDelayLights.setHubId(Hub.getSelectedHubId());
                        actionsAfterDelayLights.setDevice_b_one_id(outputdevice.getmBOneId());
                        actionsAfterDelayLights.setIpAddress(associatedDeviceJson.getString("ip_address"));
                        if (outputdevice.getDeviceType().equalsIgnoreCase("36bcaaa5-342e-4209-ad49-542bec9e3f38") || outputdevice.getDeviceType().equalsIgnoreCase("78eec792-fe66-41c7-be0f-ff1e958d4b46") || outputdevice.getDeviceType().equalsIgnoreCase("31e1b8db-1a2e-4a00-aece-d932f0bbe151") || outputdevice.getDeviceType().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c") || outputdevice.getDeviceType().equalsIgnoreCase("388ffdd5-a043-4041-9155-957a19bc2e77") || outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                            actionsAfterDelayLights.setLightId(associatedDeviceJson.getString("luminaireuniqueid"));
                            actionsAfterDelayLights.setLightOrGroup("light");
                            actionsAfterDelayLights.setUserName(associatedDeviceJson.getString("username"));
                        } else {
                            actionsAfterDelayLights.setGroupId(associatedDeviceJson.getString("uniqueid"));
                            actionsAfterDelayLights.setLightOrGroup("group");
                            actionsAfterDelayLights.setUserName(associatedDeviceJson.getString("username"));
                        }

                        if (scLightendStatus.isChecked()) {
                            actionsAfterDelayLights.setBrightness("" + sbendLightLevel.getProgress());
                            if (cbLightNotApp.isChecked() && scLightendStatus.isChecked()) {
                                actionsAfterDelayLights.setXy(associatedDeviceJson.getString("xy"));
                            } else {
                                actionsAfterDelayLights.setXy("[" + endcolors[0] + "," + endcolors[1] + "]");
                            }
                        } else {
                            actionsAfterDelayLights.setBrightness(associatedDeviceJson.getString("bri"));
                            actionsAfterDelayLights.setXy(associatedDeviceJson.getString("xy"));
                        }
                        aod.setActionsBeforeDelayLights(actionsBeforeDelayLights);
                        aod.setActionsAfterDelayLights(actionsAfterDelayLights);
                        actionOutputDevices.add(aod);
                        tvLightEditTime.setText(getResources().getString(R.string.duration_hh_mm));
                        cbLightNotApp.setChecked(false);
                        // Light entries reset to full level. Dimmer entries reset to 50 further
                        // down.
                        sbinitLightLevel.setProgress(100);
                        sbendLightLevel.setProgress(100);
                        scLightinitStatus.setChecked(true);
                        scLightendStatus.setChecked(false);
                        // Clearing the colours makes the next light entry pick its own colours.
                        // Otherwise the validation above would pass on the previous selection.
                        initcolors = null;
                        endcolors = null;
                        break;
                    }
                    case "07":
                    case "04": {
                        // A before-delay key is always required. The after-delay key is only
                        // required when the delay applies.
                        if (initKey == null) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_remote_key));
                            return;
                        }
                        if (tvRemoteEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbRemoteNotApp.isChecked()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                            return;
                        }
                        if (!cbRemoteNotApp.isChecked() && endKey == null) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_remote_key_after_setting));
                            return;
                        }

                        if (!outputdevice.getDeviceType().equalsIgnoreCase("a6f4d4c9-e326-4105-bb7c-152d368cdc5d")) {
                            frameRemoteCommand();
                        } else {
                            // For the a6f4d4c9 type, only the fa4c465b sub-category goes through
                            // frameRemoteCommand. Every other sub-category is built through
                            // Command.doDevice from the ActionOutputDevice below.
                            if (outputdevice.getDeviceSubCat().equalsIgnoreCase("fa4c465b-b694-4eb1-8b98-d47d4a3145cf") && outputdevice.getDeviceType().equalsIgnoreCase("a6f4d4c9-e326-4105-bb7c-152d368cdc5d")) {
                                frameRemoteCommand();
                            } else {
                                ActionOutputDevice aod = new ActionOutputDevice();
                                aod.setHubId(Hub.getSelectedHubId());
                                aod.setBoneId(outputdevice.getmBOneId());
                                aod.setDeviceName(outputdevice.getDeviceName());
                                aod.setRoomName(outputdevice.getmRoomName());
                                aod.setDevicecategory(outputdevice.getDeviceType());
                                // This path always stores "07" as the command type, even when
                                // devicetype is "04".
                                aod.setCmdType("07");
                                aod.setSerialNumber("" + devicesCount);
                                aod.setBeforeDelayKeyOption(initacResponse);
                                aod.setBeforDelayKeyNumber("" + initKey);

                                if (!cbRemoteNotApp.isChecked()) {
                                    aod.setDelay(tvRemoteEditTime.getText().toString());
                                    String afterDelayKeyOption = endacResponse;
                                    aod.setAfterDelayKeyNumber("" + endKey);
                                } else {
                                    aod.setDelay("NA");
                                    aod.setAfterDelayKeyNumber("NA");
                                }
                                actionOutputDevices.add(aod);

                                // The init and end key data are set on aod before it is passed to
                                // Command.doDevice.
                                aod.setInitKey(initacData);
                                aod.setEndKey(endacData);

                                String acCommand = Command.doDevice(this, aod);
                                // Rejects a null or empty result, and also any result containing
                                // the literal text "null" anywhere. In that case nothing is
                                // appended to coomad.
                                if (acCommand == null || acCommand.length() == 0 || acCommand.contains("null")) {
                                    Loggers.error("Actions", "please check your actions details");
                                    return;
                                }
                                coomad.append(acCommand);
                            }
                        }

                        tvRemoteEditTime.setText(getResources().getString(R.string.duration_hh_mm));
                        cbRemoteNotApp.setChecked(false);
                        initKey = null;
                        endKey = null;
                        spInitKey.setText(getResources().getString(R.string.select_key));
                        spEndKey.setText(getResources().getString(R.string.select_key));
                        break;
                    }
                    case "05": {
                        if (tvDimmingEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbDimmingNotApp.isChecked()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                            return;
                        }
                        String[] slist = new String[2];
                        if (!cbDimmingNotApp.isChecked()) {
                            String str = tvDimmingEditTime.getText().toString();
                            slist = str.split(":");
                        } else {
                            slist[0] = "00";
                            slist[1] = "00";
                        }
                        String doorNodeId = bOneDBHelper.getDeviceNodeid(DBTableNames.getTableName(outputdevice.getDeviceType()), outputdevice.getmBOneId());

                        String beforeDelay;
                        if (scDimmerinitStatus.isChecked()) {
                            beforeDelay = "1";
                        } else {
                            beforeDelay = "0";
                        }
                        String afterDelay;
                        if (scDimmerendStatus.isChecked()) {
                            afterDelay = "1";
                        } else {
                            afterDelay = "0";
                        }
                        if (outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                            coomad.append("0C");
                        } else {
                            coomad.append(devicetype);
                        }
                        // Only one level reaches the command. When the before-delay switch is on,
                        // the init level fills the first slot and "000" fills the after slot, so
                        // the end level is dropped. The end level is sent only when the before
                        // switch is off and the after switch is on.
                        if (beforeDelay.equalsIgnoreCase("1")) {
                            // The level is zero-padded to three digits. For example, progress 5
                            // gives "005", and progress 45 with dimpre 10 gives "055". A shifted
                            // level of 110 stays "110".
                            String dimmingLevel = "" + (sbinitDimmingLevel.getProgress() + dimpre);
                            int length = dimmingLevel.length();
                            if (length == 1) {
                                dimmingLevel = "00" + dimmingLevel;
                            } else if (length == 2) {
                                dimmingLevel = "0" + dimmingLevel;
                            }
                            // Commands for this type carry the extra "05" "0A" pair after the node
                            // id. Other dimmers end at the node id.
                            if (outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                                coomad.append(dimmingLevel)
                                        .append(slist[0]).append(slist[1])
                                        .append("000")
                                        .append(outputdevice.getmBOneId()).append(doorNodeId).append("05").append("0A");
                            } else {
                                coomad.append(dimmingLevel)
                                        .append(slist[0]).append(slist[1])
                                        .append("000")
                                        .append(outputdevice.getmBOneId()).append(doorNodeId);
                            }
                        } else if (afterDelay.equalsIgnoreCase("1")) {
                            String dimmingLevel = "" + (sbendDimmingLevel.getProgress() + dimpre);
                            int length = dimmingLevel.length();
                            if (length == 1) {
                                dimmingLevel = "00" + dimmingLevel;
                            } else if (length == 2) {
                                dimmingLevel = "0" + dimmingLevel;
                            }
                            if (outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                                coomad.append("000")
                                        .append(slist[0]).append(slist[1])
                                        .append(dimmingLevel)
                                        .append(outputdevice.getmBOneId()).append(doorNodeId).append("05").append("0A");
                            } else {
                                coomad.append("000")
                                        .append(slist[0]).append(slist[1])
                                        .append(dimmingLevel)
                                        .append(outputdevice.getmBOneId()).append(doorNodeId);
                            }

                        }
                        ActionOutputDevice aod = new ActionOutputDevice();
                        aod.setHubId(Hub.getSelectedHubId());
                        aod.setDeviceName(outputdevice.getDeviceName());
                        aod.setRoomName(outputdevice.getmRoomName());
                        aod.setDevicecategory(outputdevice.getDeviceType());

                        if (outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                            aod.setCmdType("0C");
                        } else {
                            aod.setCmdType(devicetype);
                        }
                        aod.setBoneId(outputdevice.getmBOneId());
                        if (!cbDimmingNotApp.isChecked()) {
                            aod.setDelay(tvDimmingEditTime.getText().toString());
                            aod.setAfterDelaySecurityStatus(afterDelay);
                        } else {
                            aod.setDelay("NA");
                            aod.setAfterDelaySecurityStatus("NA");
                        }
                        aod.setSerialNumber("" + devicesCount);
                        aod.setBeforeDelaySecurityStatus(beforeDelay);
                        aod.setActionsBeforeDelayLights(null);
                        aod.setActionsAfterDelayLights(null);
                        if (beforeDelay.equalsIgnoreCase("1")) {
                            // The stored level is the raw seek bar progress without dimpre, so it
                            // can differ from the digits in the command by 10.
                            aod.setDimmingLevel("" + sbinitDimmingLevel.getProgress());
                        } else {
                            aod.setDimmingLevel("" + sbendDimmingLevel.getProgress());
                        }

                        actionOutputDevices.add(aod);
                        Loggers.error("Actions", coomad.toString());
                        tvDimmingEditTime.setText(getResources().getString(R.string.duration_hh_mm));
                        cbDimmingNotApp.setChecked(false);
                        scDimmerinitStatus.setChecked(true);
                        scDimmerendStatus.setChecked(false);
                        sbinitDimmingLevel.setProgress(50);
                        sbendDimmingLevel.setProgress(50);
                        break;
                    }
                    case "06": {
                        if (tvSwitchEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbSwitchNotApp.isChecked()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                            return;
                        }
                        String[] slist = new String[2];
                        if (!cbSwitchNotApp.isChecked()) {
                            String str = tvSwitchEditTime.getText().toString();
                            slist = str.split(":");
                        } else {
                            slist[0] = "00";
                            slist[1] = "00";
                        }

                        String initstatus, endstatus;
                        if (scSwitch1initStatus.isChecked()) {
                            initstatus = "1";
                        } else {
                            initstatus = "0";
                        }

                        if (scSwitch1endStatus.isChecked()) {
                            endstatus = "1";
                        } else {
                            endstatus = "0";
                        }

                        String ecFd = bOneDBHelper.getDeviceNodeid(DBTableNames.getTableName(outputdevice.getDeviceType()), outputdevice.getmBOneId());
                        // Layout is type, switch number, before status, hh, mm, after status, bone
                        // id, node id. For example, type "06", switch "1", on, delay 01:30, off
                        // gives "061101300", followed by the ids.
                        coomad.append(devicetype).append(selectedSwitch).append(initstatus).
                                append(slist[0]).append(slist[1])
                                .append(endstatus)
                                .append(outputdevice.getmBOneId()).append(ecFd);
                        ActionOutputDevice aod = new ActionOutputDevice();
                        aod.setHubId(Hub.getSelectedHubId());
                        aod.setBoneId(outputdevice.getmBOneId());
                        aod.setDeviceName(outputdevice.getDeviceName());
                        aod.setRoomName(outputdevice.getmRoomName());
                        aod.setDevicecategory(outputdevice.getDeviceType());
                        aod.setCmdType(devicetype);
                        if (!cbSwitchNotApp.isChecked()) {
                            aod.setDelay(tvSwitchEditTime.getText().toString());
                            aod.setAfterDelaySecurityStatus(endstatus);
                        } else {
                            aod.setDelay("NA");
                            aod.setAfterDelaySecurityStatus("NA");
                        }
                        aod.setSerialNumber("" + devicesCount);
                        aod.setSelectedSwitch(selectedSwitch);
                        aod.setBeforeDelaySecurityStatus(initstatus);
                        aod.setActionsBeforeDelayLights(null);
                        aod.setActionsAfterDelayLights(null);
                        actionOutputDevices.add(aod);
                        Loggers.error("Actions", coomad.toString());
                        tvSwitchEditTime.setText(getResources().getString(R.string.duration_hh_mm));
                        cbSwitchNotApp.setChecked(false);
                        scSwitch1initStatus.setChecked(true);
                        scSwitch1endStatus.setChecked(false);
                        tvSelectSwitch.setSelection(0);
                        break;
                    }
                    case "09": {
                        if (selectedinitMode == null) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_thermo_init_key));
                            return;
                        }
                        // Modes "00" and "03" take no temperature. Every other mode needs one
                        // entered.
                        if (!selectedinitMode.equalsIgnoreCase("00") && !selectedinitMode.equalsIgnoreCase("03") && etinittemp.getText().toString().isEmpty()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_temparature));
                            return;
                        }
                        String intialtemp = etinittemp.getText().toString();

                        if (!selectedinitMode.equalsIgnoreCase("00") && !selectedinitMode.equalsIgnoreCase("03")) {
                            if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                // parseInt accepts whole numbers only, so any other text in the
                                // field throws NumberFormatException at this point. The accepted
                                // range is 18 to 30 with the C preference and 64 to 86 otherwise,
                                // both inclusive.
                                if (Integer.parseInt(intialtemp) < 18 || Integer.parseInt(intialtemp) > 30) {
                                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                    return; // temperature range is 18C to 30C
                                }
                            } else if (Integer.parseInt(intialtemp) < 64 || Integer.parseInt(intialtemp) > 86) {
                                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                return; // temperature range is 64F to 86F
                            }
                        }

                        if (tvThermoEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbThermoNotApp.isChecked()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                            return;
                        }
                        if (!cbThermoNotApp.isChecked() && selectedendMode == null) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_thermo_end_key));
                            return;
                        }
                        if (!cbThermoNotApp.isChecked() && (!selectedendMode.equalsIgnoreCase("00") && !selectedendMode.equalsIgnoreCase("03")) && etendtemp.getText().toString().isEmpty()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_temparature));
                            return;
                        }
                        String endTemp = etendtemp.getText().toString();

                        if (!cbThermoNotApp.isChecked() && (!selectedendMode.equalsIgnoreCase("00") && !selectedendMode.equalsIgnoreCase("03"))) {
                            if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                if (Integer.parseInt(endTemp) < 18 || Integer.parseInt(endTemp) > 30) {
                                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                    return; // temperature range is 18C to 30C
                                }
                            } else if (!selectedendMode.equalsIgnoreCase("00") && !selectedendMode.equalsIgnoreCase("03")) {
                                if (Integer.parseInt(endTemp) < 64 || Integer.parseInt(endTemp) > 86) {
                                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                    return; // temperature range is 64F to 86F
                                }
                            }
                        }

                        String[] slist = new String[2];
                        if (!cbThermoNotApp.isChecked()) {
                            String str = tvThermoEditTime.getText().toString();
                            slist = str.split(":");
                        } else {
                            slist[0] = "00";
                            slist[1] = "00";
                        }

                        coomad.append(devicetype).append(selectedinitMode);
                        String initFhrenheint = "00";
                        if ((!selectedinitMode.equalsIgnoreCase("00")) && (!selectedinitMode.equalsIgnoreCase("03"))) {

                            if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                float celsius = Float.parseFloat(etinittemp.getText().toString().trim());
                                float fahrenheit = convertCelsiusToFahrenheit(celsius);
                                // The temperature is sent in Fahrenheit, rounded up to a whole
                                // degree with Math.ceil. For example, a converted 69.8 is sent as
                                // "70". When the preference is not C, the entered text is sent as
                                // it is.
                                initFhrenheint = "" + (int) Math.ceil(fahrenheit);
                            } else {
                                initFhrenheint = etinittemp.getText().toString().trim();
                            }
                        }
                        // Layout is type, init mode, init temperature, init fan, hh, mm, end mode.
                        // The end temperature and fan follow.
                        coomad.append(initFhrenheint).append(selectedinitFan)
                                .append(slist[0]).append(slist[1])
                                .append(selectedendMode);
                        String endFhrenheint = "00";

                        // When the delay does not apply, or the end mode is "00" or "03", the end
                        // temperature and fan go out as "00" "00".
                        if (cbThermoNotApp.isChecked() || selectedendMode.equalsIgnoreCase("00") || selectedendMode.equalsIgnoreCase("03")) {
                            coomad.append(endFhrenheint).append("00");
                        } else {
                            if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                float celsius = Float.parseFloat(etendtemp.getText().toString().trim());
                                float fahrenheit = convertCelsiusToFahrenheit(celsius);
                                endFhrenheint = "" + (int) Math.ceil(fahrenheit);
                            } else {
                                endFhrenheint = etendtemp.getText().toString().trim();
                            }
                            coomad.append(endFhrenheint).append(selectedendFan);
                        }


                        String ecFd = bOneDBHelper.getDeviceNodeid(DBTableNames.getTableName(outputdevice.getDeviceType()), outputdevice.getmBOneId());
                        coomad.append(outputdevice.getmBOneId()).append(ecFd);
                        Loggers.error("Actions", "Thermo command:" + coomad.toString());
                        ActionOutputDevice aod = new ActionOutputDevice();
                        aod.setHubId(Hub.getSelectedHubId());
                        aod.setBoneId(outputdevice.getmBOneId());
                        aod.setDeviceName(outputdevice.getDeviceName());
                        aod.setRoomName(outputdevice.getmRoomName());
                        aod.setDevicecategory(outputdevice.getDeviceType());
                        aod.setCmdType(devicetype);
                        aod.setBeforeDelaySecurityStatus(selectedinitMode);
                        aod.setBeforeDelayKeyOption(initFhrenheint);
                        aod.setBeforDelayKeyNumber(selectedinitFan);

                        if (!cbThermoNotApp.isChecked()) {
                            aod.setDelay(tvThermoEditTime.getText().toString());
                            aod.setAfterDelaySecurityStatus(selectedendMode);
                        } else {
                            aod.setDelay("NA");
                            aod.setAfterDelaySecurityStatus("NA");
                        }
                        aod.setSerialNumber("" + devicesCount);
                        aod.setAfterDelayKeyOption(endFhrenheint);
                        aod.setAfterDelayKeyNumber(selectedendFan);
                        aod.setActionsBeforeDelayLights(null);
                        aod.setActionsAfterDelayLights(null);
                        actionOutputDevices.add(aod);
                        tvinitSelectMode.setSelection(0);
                        llinitThermParams.setVisibility(View.GONE);
                        etinittemp.setText("");
                        tvinitFanOn.setTextColor(Color.parseColor(selectedColor));
                        tvinitFanAuto.setTextColor(Color.parseColor(normalColor));
                        tvThermoEditTime.setText(getResources().getString(R.string.duration_hh_mm));
                        cbThermoNotApp.setChecked(false);
                        tvendSelectMode.setSelection(0);
                        llendThermParams.setVisibility(View.GONE);
                        etendtemp.setText("");
                        tvendFanOn.setTextColor(Color.parseColor(selectedColor));
                        tvendFanAuto.setTextColor(Color.parseColor(normalColor));
                        break;
                    }
                    case "0A": {
                        if (selectedinitMode == null) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_thermo_init_key));
                            return;
                        }
                        // This command type skips the temperature only for offMode ("00"), not for
                        // "03".
                        if (!selectedinitMode.equalsIgnoreCase(offMode) && etinittemp.getText().toString().isEmpty()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_temparature));
                            return;
                        }
                        String intialtemp = etinittemp.getText().toString();

                        if (!selectedinitMode.equalsIgnoreCase(offMode)) {
                            if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                if (Integer.parseInt(intialtemp) < 18 || Integer.parseInt(intialtemp) > 30) {
                                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                    return; // temperature range is 18C to 30C
                                }
                            } else if (Integer.parseInt(intialtemp) < 64 || Integer.parseInt(intialtemp) > 86) {
                                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                return; // temperature range is 64F to 86F
                            }
                        }

                        if (tvThermoEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbThermoNotApp.isChecked()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                            return;
                        }
                        if (!cbThermoNotApp.isChecked() && selectedendMode == null) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_thermo_end_key));
                            return;
                        }
                        if (!cbThermoNotApp.isChecked() && !selectedendMode.equalsIgnoreCase(offMode) && etendtemp.getText().toString().isEmpty()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_temparature));
                            return;
                        }
                        String endTemp = etendtemp.getText().toString();

                        if (!cbThermoNotApp.isChecked() && !selectedendMode.equalsIgnoreCase(offMode)) {
                            if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                if (Integer.parseInt(endTemp) < 18 || Integer.parseInt(endTemp) > 30) {
                                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                    return; // temperature range is 18C to 30C
                                }
                            } else if (!selectedendMode.equalsIgnoreCase(offMode) && !selectedendMode.equalsIgnoreCase("03")) {
                                if (Integer.parseInt(endTemp) < 64 || Integer.parseInt(endTemp) > 86) {
                                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                    return; // temperature range is 64F to 86F
                                }
                            }
                        }

                        String[] slist = new String[2];
                        if (!cbThermoNotApp.isChecked()) {
                            String str = tvThermoEditTime.getText().toString();
                            slist = str.split(":");
                        } else {
                            slist[0] = "00";
                            slist[1] = "00";
                        }

                        coomad.append(devicetype).append(selectedinitMode);
                        String initFhrenheint = "00";
                        if (!selectedinitMode.equalsIgnoreCase(offMode)) {
                            if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                initFhrenheint = etinittemp.getText().toString().trim();
                            } else {
                                initFhrenheint = "" + (int) Math.ceil(BOneCore.convertFahrenheitToCelsius(Float.valueOf(etinittemp.getText().toString().trim())));
                            }
                        }
                        coomad.append(initFhrenheint).append(selectedinitFan)
                                .append(slist[0]).append(slist[1])
                                .append(selectedendMode);
                        String endFhrenheint = "00";
                        // Only these two types carry an end temperature and fan. For all others,
                        // the command goes straight from the end mode to the bone id.
                        if (outputdevice.getDeviceType().equalsIgnoreCase("e77961fa-0dbc-477f-835a-182bfa379520") || outputdevice.getDeviceType().equalsIgnoreCase("f45afd43-bd3e-4cda-831a-e6b988460254")) {
                            if (!cbThermoNotApp.isChecked() && !selectedendMode.equalsIgnoreCase(offMode)) {
                                if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                    endFhrenheint = etendtemp.getText().toString().trim();
                                } else {
                                    endFhrenheint = "" + (int) Math.ceil(BOneCore.convertFahrenheitToCelsius(Float.valueOf(etendtemp.getText().toString().trim())));
                                }
                                coomad.append(endFhrenheint).append(selectedendFan);
                            } else {
                                // With no end temperature to send, these types get "00" for the
                                // temperature and "02" for the fan.
                                coomad.append("00").append("02");
                            }
                        }

                        String ecFd = bOneDBHelper.getDeviceNodeid(DBTableNames.getTableName(outputdevice.getDeviceType()), outputdevice.getmBOneId());
                        coomad.append(outputdevice.getmBOneId()).append(ecFd);
                        // Every "0A" command ends with controlType then loadNumber after the node
                        // id. For example, with the defaults the tail is "0201".
                        coomad.append(controlType).append(loadNumber);
                        Loggers.error("Actions", "Thermo command:" + coomad.toString());
                        ActionOutputDevice aod = new ActionOutputDevice();
                        aod.setHubId(Hub.getSelectedHubId());
                        aod.setBoneId(outputdevice.getmBOneId());
                        aod.setDeviceName(outputdevice.getDeviceName());
                        aod.setRoomName(outputdevice.getmRoomName());
                        aod.setDevicecategory(outputdevice.getDeviceType());
                        aod.setCmdType(devicetype);
                        aod.setBeforeDelaySecurityStatus(selectedinitMode);
                        aod.setBeforeDelayKeyOption(initFhrenheint);
                        aod.setBeforDelayKeyNumber(selectedinitFan);

                        if (!cbThermoNotApp.isChecked()) {
                            aod.setDelay(tvThermoEditTime.getText().toString());
                            aod.setAfterDelaySecurityStatus(selectedendMode);
                        } else {
                            aod.setDelay("NA");
                            aod.setAfterDelaySecurityStatus("NA");
                        }
                        aod.setSerialNumber("" + devicesCount);
                        aod.setAfterDelayKeyOption(endFhrenheint);
                        aod.setAfterDelayKeyNumber(selectedendFan);
                        aod.setActionsBeforeDelayLights(null);
                        aod.setActionsAfterDelayLights(null);
                        actionOutputDevices.add(aod);
                        tvinitSelectMode.setSelection(0);
                        llinitThermParams.setVisibility(View.GONE);
                        etinittemp.setText("");
                        tvinitFanOn.setTextColor(Color.parseColor(selectedColor));
                        tvinitFanAuto.setTextColor(Color.parseColor(normalColor));
                        tvThermoEditTime.setText(getResources().getString(R.string.duration_hh_mm));
                        cbThermoNotApp.setChecked(false);
                        tvendSelectMode.setSelection(0);
                        llendThermParams.setVisibility(View.GONE);
                        etendtemp.setText("");
                        tvendFanOn.setTextColor(Color.parseColor(selectedColor));
                        tvendFanAuto.setTextColor(Color.parseColor(normalColor));
                        break;
                    }
                    case "0D": {
                        if (tvEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbNotApp.isChecked()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                            return;
                        }
                        String initstatus, endstatus;
                        if (scDeviceinitStatus.isChecked()) {
                            initstatus = "1";
                        } else {
                            initstatus = "0";
                        }

                        if (scDeviceendStatus.isChecked()) {
                            endstatus = "1";
                        } else {
                            endstatus = "0";
                        }
                        String[] slist = new String[2];
                        if (!cbNotApp.isChecked()) {
                            String str = tvEditTime.getText().toString();
                            slist = str.split(":");
                        } else {
                            slist[0] = "00";
                            slist[1] = "00";
                        }
                        DBCameras dbCameras = new DBCameras();
                        // Cameras are addressed by the vcam id from DBCameras, not by a node id
                        // from the device tables.
                        BeseyeDevice beseyeCameraInfo = dbCameras.getBeseyeCameraInfo(outputdevice.getmBOneId());

                        // Layout is type, before status, hh, mm, after status, bone id, vcam id.
                        coomad.append(devicetype).append(initstatus).
                                append(slist[0]).append(slist[1])
                                .append(endstatus)
                                .append(outputdevice.getmBOneId()).append(beseyeCameraInfo.getVcamId());
                        ActionOutputDevice aod = new ActionOutputDevice();
                        aod.setHubId(Hub.getSelectedHubId());
                        aod.setBoneId(outputdevice.getmBOneId());
                        aod.setDeviceName(outputdevice.getDeviceName());
                        aod.setRoomName(outputdevice.getmRoomName());
                        aod.setDevicecategory(outputdevice.getDeviceType());
                        aod.setCmdType(devicetype);
                        if (!cbNotApp.isChecked()) {
                            aod.setDelay(tvEditTime.getText().toString());
                            aod.setAfterDelaySecurityStatus(endstatus);
                        } else {
                            aod.setDelay("NA");
                            aod.setAfterDelaySecurityStatus("NA");
                        }
                        aod.setSerialNumber("" + devicesCount);
                        aod.setBeforeDelaySecurityStatus(initstatus);
                        aod.setActionsBeforeDelayLights(null);
                        aod.setActionsAfterDelayLights(null);
                        actionOutputDevices.add(aod);
                        tvEditTime.setText(getResources().getString(R.string.duration_hh_mm));
                        cbNotApp.setChecked(false);
                        scDeviceinitStatus.setChecked(true);
                        scDeviceendStatus.setChecked(false);
                        break;
                    }
                    default:
                        break;
                }

                Loggers.error("Actions", coomad.toString());

                // Clears the category and hides the device options so that only Next is offered
                // until another device is chosen.
                selectDeviceCategory(ALL_OUTPUT.NONE);
                tvSelectDevice.setSelection(0);
                rlDeviceOptions.removeAllViews();
                tvHeadDeviceOptions.setVisibility(View.GONE);
                btnNext.setVisibility(View.VISIBLE);
                btnAddAnother.setVisibility(View.GONE);
                tvDeviceOptions.setVisibility(View.GONE);
                rlDeviceOptions.setVisibility(View.GONE);
                // The device spinner is reduced to its single placeholder entry, so a category has
                // to be chosen again before the next device.
                inputDevices = new String[1];
                inputDevices[0] = getResources().getString(R.string.select_device_action);
                SpinnerOldCustomAdapter spinnerAdapter = new SpinnerOldCustomAdapter(context,
                        R.layout.spinner_old_item, inputDevices, 0);
                tvSelectDevice.setAdapter(spinnerAdapter);
                hhCount = 0;
                mmCount = 0;
                // Reached after every handled devicetype. The early returns above skip both the
                // form reset and this increment.
                devicesCount++;

            } else {
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.exceeded_max_devices));

            }
        }
    }

    /**
     * Runs in two modes keyed on isCommandSent. Before the frame has gone out, it finishes and
     * sends the accumulated create frame. After that, it sends a delete frame for the same routine
     * id. isCommandSent is set only once a connect succeeds, so a failed connect leaves the next
     * call in the create branch.
     */
    public void sendCommand() {

        if (!isCommandSent) {

            messageProgressDialog.dismissProgress();
            btnAddAnother.setVisibility(View.GONE);

            // The frame is terminated with "#" before the OPC and RID placeholders in the
            // accumulated text are filled in.
            coomad.append("#");
            finalCommand = coomad.toString();
            String deviceCount = "";

            // The output count goes into the frame as two characters: 10 stays "10", while 3
            // becomes "03".
            if (actionOutputDevices.size() == 10) {
                deviceCount = "" + actionOutputDevices.size();
            } else {
                deviceCount = "0" + actionOutputDevices.size();
            }

            finalCommand = finalCommand.replace("OPC", deviceCount);
            finalCommand = finalCommand.replace("RID", generatedboneid);
            Loggers.error("Actions", "FINAL FRAME==(ver" + Hub.getHubVersion() + "):" + finalCommand);
            // With skip set, the finished frame is only logged and nothing is sent.
            if (skip)
                return;
            // Only hubs reporting version 1.0, revision 5 get the 1200-character frame limit; on
            // those hubs, a longer frame is refused with an alert instead of being sent.
            if (Hub.getVer()==1.0f&&Hub.getRevNumber()==5&&finalCommand.length()>1200) {
                alertDialog.setOkButtonListener("OK", null);
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                        getString(R.string.unable_to_create_rule));
                return;
            }
            // The progress dialog times out after 30 seconds with a retry message if nothing
            // dismisses it first.
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait), 30000, "" + getResources().getString(R.string.please_try_again));

            bOneTCPClient.connect(state -> {
                // State 1 means connected; any other state drops the progress dialog and reports
                // that the hub is unreachable.
                if (state == 1) {
                    sendCommand(Charset.defaultCharset().encode(finalCommand));
                    isCommandSent = true;
                } else {
                    messageProgressDialog.dismissProgress();
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.Not_connected_to_bone_hub));
                }
            });
        } else {
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait), 45000, "" + getResources().getString(R.string.please_try_again));
            // The delete frame has the form "$50" + hub id + "DLR" + routine id + "#", and it
            // reuses the id that was put in place of RID.
            String deleteCommand = "$50" + Hub.getSelectedHubId() + "DLR" + generatedboneid + "#";
            Loggers.error("Actions", "FINAL FRAME==(ver" + Hub.getHubVersion() + "):" + deleteCommand);
            if (skip)
                return;

            if (deleteCommand.length()>1200) {
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.setOkButtonListener("OK", null);
                alertDialog.showAlertMessage("Command Length exceeded please remove any output device");
                return;
            }

            bOneTCPClient.connect(state -> {
                if (state == 1) {

                    sendCommand(Charset.defaultCharset().encode(deleteCommand));

                } else {
                    messageProgressDialog.dismissProgress();
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.Not_connected_to_bone_hub));
                }
            });
        }
    }

    /**
     * Builds one output device from the chosen remote keys and appends its command text to the
     * frame under construction. When launched for "add" or "edit", it hands the device back to the
     * caller and finishes instead of keeping it here.
     */
    public void frameRemoteCommand() {
        ActionOutputDevice actionOutputDevice = remoteOutputDevice(outputdevice, devicetype, initKey, endKey, initacData, endacData, cbRemoteNotApp, tvRemoteEditTime, spInitKey, spEndKey);
        actionOutputDevice.setSerialNumber("" + devicesCount);

        String cmd = Command.doDevice(this, actionOutputDevice);
        // The command is rejected if it is empty or contains the text "null", which is how an
        // unset field shows up in the built string; nothing is appended and no device is added in
        // that case.
        if (cmd == null || cmd.length() == 0 || cmd.contains("null")) {
            Loggers.error("Actions", "please check your actions details");
            return;
        }
        coomad.append(cmd);
        if(fromWhere!=null&&(fromWhere.equalsIgnoreCase("edit")||fromWhere.equalsIgnoreCase("add"))){
            Intent intent = new Intent();
            intent.putExtra("outputDevice",actionOutputDevice);
            if(fromWhere.equalsIgnoreCase("edit")){
                // Only "edit" returns a position, so the caller can replace the existing entry
                // rather than add a new one.
                intent.putExtra("position",position);
            }
            setResult(RESULT_OK,intent);
            finish();
        }else {
            actionOutputDevices.add(actionOutputDevice);
        }
    }

    /**
     * The output that frameRemoteCommand frames for an IR key; ActionOutputDetailsActivity builds
     * its output with it too.
     */
    static ActionOutputDevice remoteOutputDevice(ConnectedDeviceModel outputdevice, String devicetype, String initKey, String endKey, String initacData, String endacData, CheckBox cbRemoteNotApp, TextView tvRemoteEditTime, TextView spInitKey, TextView spEndKey) {
        ActionOutputDevice actionOutputDevice = new ActionOutputDevice();
        actionOutputDevice.setHubId(Hub.getSelectedHubId());
        actionOutputDevice.setBoneId(outputdevice.getmBOneId());
        actionOutputDevice.setDeviceName(outputdevice.getDeviceName());
        actionOutputDevice.setRoomName(outputdevice.getmRoomName());
        actionOutputDevice.setDevicecategory(outputdevice.getDeviceType());
        actionOutputDevice.setCmdType(devicetype);

        actionOutputDevice.setBeforDelayKeyNumber(initKey);
        String endkeyOption = null;
        // When the not-applicable box is checked, the delay and end-key option become "NA" and the
        // after-delay key number becomes "0", so the command carries no second key press.
        if (!cbRemoteNotApp.isChecked()) {
            actionOutputDevice.setDelay(tvRemoteEditTime.getText().toString());
            endkeyOption = spEndKey.getText().toString();
            actionOutputDevice.setAfterDelayKeyNumber(endKey);
        } else {
            actionOutputDevice.setDelay("NA");
            endkeyOption = "NA";
            actionOutputDevice.setAfterDelayKeyNumber("0");
        }
        actionOutputDevice.setBeforeDelayKeyOption(spInitKey.getText().toString());
        actionOutputDevice.setAfterDelayKeyOption(endkeyOption);

        // The AC init and end data are attached only when the hub version is not "0".
        if (!Utils.compare(Hub.getHubVersion(), "0")) {
            actionOutputDevice.setInitKey(initacData);
            actionOutputDevice.setEndKey(endacData);
        }
        return actionOutputDevice;
    }

    /**
     * Posts the whole action, with its input and output devices, to the service under the given
     * device id. Success triggers the follow-up posts and the local save, in that order; failure
     * only clears the progress dialog.
     */
    private void setStatus(String deviceBoneId) {

        JsonParser parser = new JsonParser();

        String json = PostDefaults.getDefaults().toString();
        SetStatusGsonRequest mJsonRequest = new Gson().fromJson(json, SetStatusGsonRequest.class);
        mJsonRequest.setDeviceBOneId(deviceBoneId);

        actionRequestObject = new ActionRequestObject();
        actionRequestObject.setAction_name(actionname);
        actionRequestObject.setAction_id(generatedboneid);
        actionRequestObject.setNotify_me("0");
        actionRequestObject.setFinalCommand(finalCommand);
        // An input device with command type "02" makes the action start out disabled.
        if (actionInputDevice.getCmdType().equalsIgnoreCase("02"))
            actionRequestObject.setAction_status("false");
        else
            actionRequestObject.setAction_status("true");
        // A rule of the new builder carries the choices of its own switches (ActionViewActivity).
        if (fromBuilder) {
            actionRequestObject.setNotify_me(getIntent().getStringExtra("notify_me"));
            actionRequestObject.setAction_status(getIntent().getStringExtra("action_status"));
        }
        // The routine id is stamped on the input device, its day and region parts, every output
        // device and its light parts before serialising. This way the request and the rows saved
        // later all share one id.
        actionInputDevice.setRoutinId(generatedboneid);
        if (actionInputDevice.getActionDaySelection() != null) {
            actionInputDevice.getActionDaySelection().setRoutinId(generatedboneid);
        }
        if (actionInputDevice.getActionRegion() != null) {
            actionInputDevice.getActionRegion().setRoutinId(generatedboneid);
        }
        actionRequestObject.setActionInputDevice(actionInputDevice);
        for (int i = 0; i < actionOutputDevices.size(); i++) {
            ActionOutputDevice actionOutputDevice = actionOutputDevices.get(i);
            actionOutputDevice.setRoutinId(generatedboneid);
            if (actionOutputDevice.getActionsAfterDelayLights() != null) {
                actionOutputDevice.getActionsAfterDelayLights().setRoutinId(generatedboneid);
            }
            if (actionOutputDevice.getActionsBeforeDelayLights() != null) {
                actionOutputDevice.getActionsBeforeDelayLights().setRoutinId(generatedboneid);
            }
        }
        actionRequestObject.setActionOutputDevices(actionOutputDevices);

        mJsonRequest.setReqObject((JsonObject) parser.parse(new Gson().toJson(actionRequestObject)));

        Retrofit retrofit = new RetrofitBuilder(this).getBuilder();
        BOneServiceApi service = retrofit.create(BOneServiceApi.class);

        Call<ResponseBody> call = service.setDeviceGsonStatus(mJsonRequest);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {


            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                Loggers.error("Actions", "onResponse==ok==" + new JsonPosts().inputStreamToJson(response).toString());


                // Only non-master users also get their device list updated on the server.
                if (!Hub.isMaster()) {
                    setUserStatus();
                }

                setActFeed("action");
                saveToDB();


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("Actions", "onResponse==fail");


            }
        });

    }

    /**
     * Appends the new routine id to the user's device list and posts it under the fixed id "0000".
     * The local list is changed only after the server answers.
     */
    private void setUserStatus() {


        String finalDevices;

        JsonParser parser = new JsonParser();
        Gson gson = new Gson();

        String str = PostDefaults.getDefaults().toString();
        SetStatusGsonRequest mJsonRequest = gson.fromJson(str, SetStatusGsonRequest.class);
        mJsonRequest.setDeviceBOneId("0000");


        JsonObject jsonElement = null;


        String username = bOneDBHelper.getUserMail(sharedPreferences.getString("UserID", ""));

        username = username.replace(".", "_");


        String devices = bOneDBHelper.getDevices(sharedPreferences.getString("UserID", ""));

        finalDevices = devices + "," + generatedboneid;

        String mDetails = bOneDBHelper.getMasterUserName(sharedPreferences.getString("UserID", ""));
        // The master details must split into at least two comma-separated parts. Fewer parts throw
        // inside the try below, which leaves jsonElement null for the request.
        String[] credentials = mDetails.split(",");

        try {
            // The value string has the form "<part0>,<part1>,Guest,<existing devices>,<new routine
            // id>".
            String json = "{\"" + username + "\": \"" + credentials[0] + "," + credentials[1] + ",Guest," + finalDevices + "\"}";
            jsonElement = gson.fromJson(json, JsonElement.class).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mJsonRequest.setReqObject(jsonElement);

        Retrofit retrofit = new RetrofitBuilder(this).getBuilder();
        BOneServiceApi service = retrofit.create(BOneServiceApi.class);

        Call<ResponseBody> call = service.setDeviceGsonStatus(mJsonRequest);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {


            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                Loggers.error("Actions", "onResponse==ok==" + new JsonPosts().inputStreamToJson(response).toString());


                bOneDBHelper.updateDevices(sharedPreferences.getString("UserID", ""), finalDevices);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("Actions", "onResponse==fail");


            }
        });

    }

    /**
     * Opens the remote screen matching the output device's category so a key can be picked. A flag
     * of "init" uses request code 65412 and any other flag uses 63214, which keeps the start-key
     * and end-key picks apart.
     */
    private void navigateToRemote(String flag) {
        // Without paired keys there is nothing to pick, so only an alert is shown.
        if (remoteKeys.size() > 0) {
            Intent myIntent = remoteScreen(context, bOneDBHelper, outputdevice);

            if (flag.equalsIgnoreCase("init")) {
                startActivityForResult(myIntent, START_KEY);
            } else {
                startActivityForResult(myIntent, END_KEY);
            }
        } else {

            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_keys_paired_for_remote));
        }
    }

    /**
     * The remote screen that picks a key of outputdevice for a rule (navigateToRemote);
     * ActionOutputDetailsActivity opens it too.
     */
    static Intent remoteScreen(Context context, BOneDBHelper bOneDBHelper, ConnectedDeviceModel outputdevice) {


        Intent myIntent = null;

        switch (outputdevice.getDeviceType()) {


            case "fa4c465b-b694-4eb1-8b98-d47d4a3145cf":

                myIntent = new Intent(context, CustomRemoteActivity.class);

                break;


            case "d5c6ec14-881a-4d1a-b38d-7139bebeeaa7":

                myIntent = new Intent(context, CustomTVRemoteActivity.class);

                break;


            case "a6f4d4c9-e326-4105-bb7c-152d368cdc5d":

                // For this category, the remote type stored for the device decides between the two
                // AC remote screens.
                if (bOneDBHelper.getTypeOfRemote(outputdevice.getmBOneId(), Hub.getSelectedHubId()).equals("4d71e5dd-2e87-4e13-8640-0be9cdefbbfd")) {
                    myIntent = new Intent(context, AC_remoteLatest.class);
                } else {
                    myIntent = new Intent(context, CustomACRemoteActivity.class);

                }


                break;


            case "aa47925c-ba21-4960-b105-de1b67223293":
                myIntent = new Intent(context, CustomProjectorRemoteActivity.class);
                break;

            case "c9df1ead-e06f-4b02-87a4-decc993ec589":
                myIntent = new Intent(context, CustomDiscPlayerRemoteActivity.class);

                break;

            case "b48b63b9-806b-480e-84d4-32d42996c6e1":

                myIntent = new Intent(context, CustomSoundBarRemoteActivity.class);
                break;


            case "9fe678b2-8463-4ac0-9b40-2381ac9e228c":

                myIntent = new Intent(context, CustomDTHRemoteActivity.class);

                break;

            case "7edb7e80-cf69-40ce-a63b-408cd4380e70":

                myIntent = new Intent(context, CustomAudioRemoteActivity.class);
                break;


            case "5ad6c717-cda6-45db-9216-9707ea258fe2":

                myIntent = new Intent(context, CustomMediaBoxRemoteActivity.class);

                break;


            default:


                break;


        }


        myIntent.putExtra("fromWhere", "Actions");
        myIntent.putExtra("deviceId", outputdevice.getDeviceId());
        myIntent.putExtra("categoryid", outputdevice.getDeviceType());
        myIntent.putExtra("bOneId", outputdevice.getmBOneId());
        myIntent.putExtra("devicename", outputdevice.getDeviceName());
        return myIntent;
    }

    /**
     * Writes the action locally once the server has accepted it: the routine as a device, the
     * action, its input device, the trigger details and each output device. Then it leaves for the
     * security or actions screen.
     */
    private void saveToDB() {

        bOneDBHelper.insertMyDevicesInfo(generatedboneid,
                actionname,
                actionroom,
                "",
                "0",
                "91f98abb-7e90-40fa-ae46-8c54c1bbd563", addedDeviceId, "WIFI", "b76f7561-3e27-46a7-8506-3256bc1b159f", "", Hub.getSelectedHubId());

        bOneDBHelper.insertActionInfo(Hub.getSelectedHubId(), actionRequestObject.getAction_name(), actionRequestObject.getAction_id(), actionRequestObject.getAction_status(), actionRequestObject.getNotify_me(), "");
        bOneDBHelper.insertActionInputDeviceInfo(actionRequestObject.getActionInputDevice());

        // Command type "01" stores the day selection; "06" and "07" store the region. Any other
        // type stores neither.
        if (actionRequestObject.getActionInputDevice().getCmdType().equalsIgnoreCase("01")) {
            bOneDBHelper.insertActionDaySelectionInfo(actionRequestObject.getActionInputDevice().getActionDaySelection());
        } else if (actionRequestObject.getActionInputDevice().getCmdType().equalsIgnoreCase("06") || (actionRequestObject.getActionInputDevice().getCmdType().equalsIgnoreCase("07"))) {
            bOneDBHelper.insertActionRegionInfo(actionRequestObject.getActionInputDevice().getActionRegion());
        }
        for (int i = 0; i < actionRequestObject.getActionOutputDevices().size(); i++) {
            bOneDBHelper.insertActionOutputDeviceInfo(actionRequestObject.getActionOutputDevices().get(i));
            // Output devices of command type "02" also store their before-delay and after-delay
            // light settings.
            if (actionRequestObject.getActionOutputDevices().get(i).getCmdType().equalsIgnoreCase("02")) {
                bOneDBHelper.insertActionLightInfo(actionRequestObject.getActionOutputDevices().get(i).getActionsBeforeDelayLights(), "input");
                bOneDBHelper.insertActionLightInfo(actionRequestObject.getActionOutputDevices().get(i).getActionsAfterDelayLights(), "output");
            }
        }
        messageProgressDialog.dismissProgress();
        // In the security flow, navigation waits for the user to confirm the success alert.
        if (fromWhereSecurity != null) {
            MessageAlertDialog alert = new MessageAlertDialog(context);
            alert.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.vacation_configured_successfully));
            alert.setCancelButtonVisibility(View.GONE);
            alert.setOkButtonListener(getString(R.string.ok), v -> {
                alert.dismissAlert();
                MainActivity.gotoSecurity(this);
                Loggers.error("Actions", "added succesfully");

            });
        } else {
            MainActivity.gotoActions(this);
            Loggers.error("Actions", "added succesfully");
        }
    }

    /**
     * Posts an activity-feed entry under the fixed id "ACTY". The title and message stay empty
     * unless this is a newly added action or the security flow.
     */
    private void setActFeed(String flag) {

        JsonParser parser = new JsonParser();

        String json = PostDefaults.getDefaults().toString();
        SetStatusGsonRequest mJsonRequest = new Gson().fromJson(json, SetStatusGsonRequest.class);
        mJsonRequest.setDeviceBOneId("ACTY");

        ActFeed actFeed = new ActFeed();

        String title = "";
        String msg = "";

        actFeed.setTitle(flag + " " + getResources().getString(R.string.added));
        if (fromWhere == null && flag.equalsIgnoreCase("action")) {
            title = getResources().getString(R.string.action_added);
            msg = "'" + actionname + "' " + getResources().getString(R.string.has_been_added_to) + " '" + actionroom + "'";
        } else if (fromWhereSecurity != null) {
            title = getResources().getString(R.string.vacation_mode);
            msg = getResources().getString(R.string.vacation_configured);
        }
        actFeed.setTitle(title);
        actFeed.setMessage(msg);
        actFeed.setTimestamp(Utils.getTimeStamp());

        mJsonRequest.setReqObject((JsonObject) parser.parse(new Gson().toJson(actFeed)));
        Retrofit retrofit = new RetrofitBuilder(this).getBuilder();
        BOneServiceApi service = retrofit.create(BOneServiceApi.class);

        Call<ResponseBody> call = service.setDeviceGsonStatus(mJsonRequest);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {


            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                Loggers.error("Actions", "onResponse==ok==" + new JsonPosts().inputStreamToJson(response).toString());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("Actions", "onResponse==fail");


            }
        });
    }

    ////Pick Time

    public void selectTime(final TextView selected) {
        // Opens an hour/minute picker and writes the result back into selected as "HH:MM". The
        // counters hhCount and mmCount are fields; they start at 0 h 0 min, as the picker shows,
        // unless the text below seeds them.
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

        // Only text shaped like "07:30" seeds the picker (hhCount 7, mmCount 30).
        hhCount = 0;
        mmCount = 0;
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
                // Cancel resets the counters to 0 h 0 min, which is where the next dialog starts
                // unless selected already holds an "HH:MM" value.
                hhCount = 0;
                mmCount = 0;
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

    /*
     * Screen for choosing an action's output devices; it handles hub TCP replies and switch toggles.
     */

    /**
     * Rebuilds myConnectedDeviceModels from the selected hub's devices of the given sub-category
     * and returns that same list.
     */
    public ArrayList<ConnectedDeviceModel> getDevicebySubCat( String catdevice )
    {
        myConnectedDeviceModels = new ArrayList<>();
        Cursor c = bOneDBHelper.getDevicesBySubcat(Hub.getSelectedHubId(), catdevice );
        if (c == null)
            return myConnectedDeviceModels;
        // An empty cursor skips the loop and returns an empty list.
        c.moveToFirst();
        for (int cc = 0; cc < c.getCount(); cc++) {

            ConnectedDeviceModel ourProductsData = new ConnectedDeviceModel();
            ourProductsData.setmBOneId(c.getString(c.getColumnIndex( "device_b_one_id" )));
            ourProductsData.setDeviceName(c.getString(c.getColumnIndex( "device_name" )));
            ourProductsData.setDeviceType(c.getString(c.getColumnIndex( "device_type" )));
            ourProductsData.setmRoomName(c.getString(c.getColumnIndex( "room_name" )));
            ourProductsData.setNodeId(c.getString(c.getColumnIndex( "device_model" )));
            ourProductsData.setDeviceId(c.getString(c.getColumnIndex( "device_id" )));
            ourProductsData.setRadioType(c.getString(c.getColumnIndex( "device_radio_type" )));
            ourProductsData.setDevicecat(c.getString(c.getColumnIndex( "device_category" )));
            ourProductsData.setDeviceSubCat(c.getString(c.getColumnIndex( "device_sub_category" )));
            ourProductsData.setSecurityMode(c.getString(c.getColumnIndex( "security_mode" )));
            ourProductsData.setHub_id(c.getString(c.getColumnIndex( "hub_id" )));
            Loggers.error("Actions", "dev:" + ourProductsData.getDeviceType());

            // Devices of this type are never offered as outputs.
            if ("bbf07cc9-c4bb-432d-a1a6-0b585f2d60de".equalsIgnoreCase(ourProductsData.getDeviceType())) {
                c.moveToNext();
                continue;
            }

            // Skip devices already added as outputs, except for Dual Load Switch
            if (actionOutputDevices.size() > 0 && !tvSelectCat.getSelectedItem().toString().equalsIgnoreCase("Dual Load Switch")) {

                ArrayList<String> deviceBoneIds = new ArrayList<>();
                for (int i = 0; i < actionOutputDevices.size(); i++) {

                    deviceBoneIds.add(actionOutputDevices.get(i).getBoneId());
                }

                if ( !deviceBoneIds.contains(ourProductsData.getmBOneId())) {
                    if (!actionroom.equalsIgnoreCase("MyHome")) {
                        if (ourProductsData.getmRoomName().equalsIgnoreCase(actionroom)) {
                            myConnectedDeviceModels.add(ourProductsData);
                        }
                    } else {
                        myConnectedDeviceModels.add(ourProductsData);
                    }
                }
            } else {

                if (!actionroom.equalsIgnoreCase("MyHome")) {
                    if (ourProductsData.getmRoomName().equalsIgnoreCase(actionroom)) {
                        myConnectedDeviceModels.add(ourProductsData);
                    }

                } else {
                    myConnectedDeviceModels.add(ourProductsData);
                }
            }

            c.moveToNext();
        }

        ArrayList<ConnectedDeviceModel> temp = new ArrayList<>();

        // On a non-master hub only devices whose ids appear in the current user's comma-separated
        // device list are kept.
        if (!Hub.isMaster()) {

            for (int i = 0; i < myConnectedDeviceModels.size(); i++) {
                String devices = bOneDBHelper.getDevices(sharedPreferences.getString("UserID", ""));
                String DEVICEIDS[] = devices.split(",");
                for (int dd = 0; dd < DEVICEIDS.length; dd++) {
                    // Pad the user's device ids to four digits
                    String objectID = "";
                    if (DEVICEIDS[dd].length() == 1) {
                        objectID = "000" + DEVICEIDS[dd];
                    } else if (DEVICEIDS[dd].length() == 2) {
                        objectID = "00" + DEVICEIDS[dd];
                    } else if (DEVICEIDS[dd].length() == 3) {
                        objectID = "0" + DEVICEIDS[dd];
                    }
                    if (DEVICEIDS[dd].length() == 4) {
                        objectID = DEVICEIDS[dd];
                    }
                    // Ids longer than four characters leave objectID empty, so they never match
                    // here. Example: "7" becomes "0007" and "42" becomes "0042".
                    if (myConnectedDeviceModels.get(i).getmBOneId().equalsIgnoreCase(objectID)) {
                        temp.add(myConnectedDeviceModels.get(i));
                    }
                }

            }

            // Both branches leave the list equal to temp, so a non-master user with no matching
            // ids sees an empty list.
            if (temp.size() > 0) {
                myConnectedDeviceModels.clear();
                myConnectedDeviceModels.addAll(temp);
            } else myConnectedDeviceModels.clear();
        }

        // Drops the action's input device so the same device cannot also be picked as an output.
        if (actionInputDevice!=null && actionInputDevice.getBoneId()!=null){

            for (int j=0;j<myConnectedDeviceModels.size();j++){
                if (actionInputDevice.getBoneId().equalsIgnoreCase(myConnectedDeviceModels.get(j).getmBOneId())){
                    myConnectedDeviceModels.remove(j);
                }
            }
        }
        return myConnectedDeviceModels;
    }

    public void makeDevices( ) {

        if (myConnectedDeviceModels.size() > 0) {
            // Slot 0 holds the prompt, so spinner position i maps to myConnectedDeviceModels.get(i
            // - 1). Example: three devices give an array of four entries.
            inputDevices = new String[ myConnectedDeviceModels.size() + 1 ];
            inputDevices[ 0 ] = getResources().getString(R.string.select_device_action);
            for (int i = 1; i < inputDevices.length; i++) {
                inputDevices[ i ] = myConnectedDeviceModels.get(i - 1).getDeviceName() + " (" + myConnectedDeviceModels.get(i - 1).getmRoomName() + ") ";
            }

        } else {
            inputDevices = new String[ 1 ];
            inputDevices[ 0 ] = getResources().getString(R.string.no_device_found_actions);
            // With nothing left to pick, Next is offered only if at least one output was already
            // added.
            if (actionOutputDevices.size() > 0)
                btnNext.setVisibility(View.VISIBLE);
        }


        SpinnerOldCustomAdapter adapter1 = new SpinnerOldCustomAdapter(context, R.layout.spinner_old_item, inputDevices, 0);
        tvSelectDevice.setAdapter(adapter1);

    }


    private void sendCommand(ByteBuffer buff) {
        try {
            // Set before sending so the hub's reply is recognised in onResponse; an interrupted
            // send is only printed and the flag stays set.
            fromAndroid = true;
            bOneTCPClient.send(buff);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(final String[] response) {
        if (response == null || response.length == 0 || response[ 0 ] == null) {
            return;
        }
        Loggers.error("Actions","on create actions response" + response[ 0 ]);
        if (response[ 0 ].contains("CNR")){

            // A CNR reply is acted on only after this screen has sent a command itself, since
            // sendCommand sets fromAndroid first.
            if ((!fromAndroid)){
                fromAndroid = false ;
                return;
            }
            messageProgressDialog.dismissProgress();
            ArrayList<Room> rooms = bOneDBHelper.getRooms(Hub.getSelectedHubId());
            // Resolves the room id by name; the last match wins, and with no match roomId keeps
            // its earlier value.
            for (int i=0;i<rooms.size();i++){
                if (rooms.get(i).getRoomName().equalsIgnoreCase(actionroom)){
                    roomId = rooms.get(i).getRoomId();
                }
            }

            // The count guard makes addDevice start at most once per rule id, even if the hub
            // repeats its CNR reply.
            if (count < 1){
                count++;
                messageProgressDialog.showProgress(getResources().getString(R.string.adding_action), 10*1000);
                addDevice( "91f98abb-7e90-40fa-ae46-8c54c1bbd563",actionname , roomId);
            }



        }

        // Checked separately from CNR, so a reply containing both markers runs both branches.
        if (response[ 0 ].contains("DLR")) {
            // When the server device was created, it is removed through the API first; otherwise
            // the pending finalCommand goes to the hub.
            if (addedDeviceId!=null){
                deleteDevice();
            }else {
                if (finalCommand == null){
                    messageProgressDialog.dismissProgress();
                    return;
                }
                    sendCommand(Charset.defaultCharset().encode(finalCommand));
                isCommandSent = true;
            }
        }
    }

    private void deleteDevice() {
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(this);
        BOneServiceApi bOneServiceApi = retrofitBuilder.getBuilder().create(BOneServiceApi.class);
        JSONObject addDevice = new JSONObject();
        try {
            addDevice.put("device_id", addedDeviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = addDevice.toString();
        // The org.json object is reparsed into a Gson JsonObject because the request carries Gson
        // types.
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(s);
        // Starts from the default post fields; the deleted device id goes both into the request
        // header and into the request body.
        SetStatusGsonRequest gson = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        gson.setDeviceBOneId(addedDeviceId);
        gson.setReqObject(jsonObject);

        Loggers.error("Actions", "deleteDevice Request = " + addDevice.toString());

        bOneServiceApi.deleteDevice(gson).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse( Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a completed call refreshes the count; a failure just closes the progress
                // dialog.
                Loggers.error("Actions", "deleteDevice response: " + new JsonPosts().inputStreamToJson(response).toString());
                getDeviceCount();
            }

            @Override
            public void onFailure( Call<ResponseBody> call, Throwable t) {
                Loggers.error("Actions", "deleteDevice onResponse==fail");
                messageProgressDialog.dismissProgress();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers as the TCP listener whenever the screen returns, so hub replies reach
        // onResponse.
        if (bOneTCPClient != null) {
            bOneTCPClient.setConnectionListener(this);
        }

    }


    private void addDevice(String deviceType, String actionName, String roomId) {

        String device = jsonPosts.addDevicePost(deviceType, generatedboneid, actionName, roomId);
        AddDeviceRequest gson = this.gson.fromJson(device, AddDeviceRequest.class);

        bOneServiceApi.addDevice(gson).enqueue(new retrofit2.Callback<AddDeviceResponse>() {
            @Override
            public void onResponse( Call<AddDeviceResponse> call, Response<AddDeviceResponse> response) {
                AddDeviceResponse addDeviceResponse = response.body();
                // A null body changes nothing, so the progress dialog stays until its own timeout.
                if (addDeviceResponse != null) {
                    Loggers.error("Actions", "addDevice==" + addDeviceResponse.getMessage());
                    if (addDeviceResponse.getStatus().intValue() == 1) {
                        // The server's device id is kept so a later DLR reply deletes this device.
                        addedDeviceId = addDeviceResponse.getDeviceId();
                        setStatus(generatedboneid);
                    } else {
                        // The duplicate-id failure deletes the rule on the hub and moves it to the
                        // next id: the DLR reply sends it again under that id, and its CNR reply
                        // adds it with the same type, name and room. Any other failure shows the
                        // server message and rolls the action back on the hub; with the frame
                        // cleared, that DLR reply sends nothing again.
                        if (addDeviceResponse.getMessage().contains("The device with the given B.One id already exist.")) {
                            deleteAction();
                            String nextId = String.format(Locale.US, "%04d", Integer.parseInt(generatedboneid) + 1);
                            finalCommand = finalCommand.replace("CNR" + generatedboneid, "CNR" + nextId);
                            generatedboneid = nextId;
                            count = 0;
                        } else {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), addDeviceResponse.getMessage());
                            messageProgressDialog.dismissProgress();
                            finalCommand = null;
                            deleteAction();
                        }
                    }
                }
            }

            @Override
            public void onFailure( Call<AddDeviceResponse> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                finalCommand = null;
                deleteAction();
            }
        });
    }

    private void deleteAction() {

        bOneDBHelper.getDeviceIP(Hub.getSelectedHubId());
        // Hub delete command. Example: hub "H1" and bone id "0012" give "$50H1DLR0012#".
        String command = "$50"
                + Hub.getSelectedHubId()
                + "DLR"
                + generatedboneid
                + "#";

        bOneTCPClient.connect(state -> {

            // State 1 is the only one treated as connected; every other state shows the
            // not-connected alert.
            if (1 == state) {

                fromAndroid = true;
                sendCommand(Charset.defaultCharset().encode(command));
            } else {

                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.Not_connected_to_bone_hub));
            }
        });


    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 54321 is the start colour, 12345 the end colour, 65412 the start key and
        // 63214 the end key. Only RESULT_OK with data is handled.
        if (requestCode == START_COLOR && resultCode == Activity.RESULT_OK && data != null) {
            initcolors = data.getFloatArrayExtra("color");
            // colors always holds the colour picked last, whichever seek bar it belongs to; argb
            // falls back to 0 when the extra is absent.
            colors = data.getFloatArrayExtra("color");
            argb = data.getIntExtra("argb", 0);
            setProgressBarColor(argb, sbinitLightLevel);
        } else if (requestCode == END_COLOR && resultCode == Activity.RESULT_OK && data != null) {
            endcolors = data.getFloatArrayExtra("color");
            colors = data.getFloatArrayExtra("color");
            argb = data.getIntExtra("argb", 0);
            setProgressBarColor(argb, sbendLightLevel);
        } else if (requestCode == START_KEY && resultCode == Activity.RESULT_OK && data != null) {
            initKey = data.getStringExtra("keyNumber");
            String remoteType = bOneDBHelper.getTypeOfRemote(outputdevice.getmBOneId() , Hub.getSelectedHubId());
            // For this device type with any other remote type, the picker's response text is
            // shown, collapsed to "Power: OFF" in either spacing; otherwise the key name is looked
            // up from its number.
            if (outputdevice.getDeviceType().equalsIgnoreCase("a6f4d4c9-e326-4105-bb7c-152d368cdc5d") && !remoteType.equalsIgnoreCase("fa4c465b-b694-4eb1-8b98-d47d4a3145cf")) {
                initacResponse = data.getStringExtra("response");
                initacData = data.getStringExtra("keydata");
                if (initacResponse.contains("Power: OFF") || initacResponse.contains("Power:OFF")) {
                    spInitKey.setText("Power: OFF");
                } else {
                    spInitKey.setText(initacResponse);
                }
            } else {
                String keyNumber = getKeyName(outputdevice.getmBOneId(), initKey);
                spInitKey.setText(keyNumber);
            }
            initacData = data.getStringExtra("keydata");
            Loggers.error("Actions","_RA init ir data " +initacData);
        } else if (requestCode == END_KEY && resultCode == Activity.RESULT_OK && data != null) {

            endKey = data.getStringExtra("keyNumber");
            String remoteType = bOneDBHelper.getTypeOfRemote(outputdevice.getmBOneId() ,Hub.getSelectedHubId());

            if (outputdevice.getDeviceType().equalsIgnoreCase("a6f4d4c9-e326-4105-bb7c-152d368cdc5d") && !remoteType.equalsIgnoreCase("fa4c465b-b694-4eb1-8b98-d47d4a3145cf")) {
                endacResponse = data.getStringExtra("response");
                if (endacResponse.contains("Power: OFF") || endacResponse.contains("Power:OFF")) {
                    spEndKey.setText("Power: OFF");
                } else {
                    spEndKey.setText(endacResponse);
                }
            } else {
                String keyNumber = getKeyName(outputdevice.getmBOneId(), endKey);
                spEndKey.setText(keyNumber);
            }

            endacData = data.getStringExtra("keydata");
            Loggers.error("Actions","_RA end ir data " + endacData);

        }
    }

    private String getKeyName( String mBoneId, String keyNumber) {
        return RulesUtil.Remotes.getNameUsingKey(mBoneId, keyNumber ,Hub.getSelectedHubId());
    }


    public void setProgressBarColor( int color, SeekBar mproSeekbar) {
        // The seek bar's progress drawable must be a LayerDrawable with a ClipDrawable under
        // R.id.progressshape, or the casts throw.
        LayerDrawable layerDrawable = ( LayerDrawable ) mproSeekbar.getProgressDrawable();
        ClipDrawable clipDrawable = ( ClipDrawable ) layerDrawable.findDrawableByLayerId(R.id.progressshape);

        // SRC_IN tints only the filled layer and keeps the shape's own alpha.
        clipDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

    }

    @Override
    public void onBackPressed() {

        // Editing or adding asks to save first; after Save runs btnNextClick, OK is rebound so the
        // next message only dismisses.
        if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit")||fromWhere.equalsIgnoreCase("add"))) {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.save_action_changes));
            alertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), new MessageAlertDialog.NegativeButtonListener() {
                @Override
                public void onCancelClicked( View view) {

                    finish();
                }

            });
            alertDialog.setOkButtonListener("Save", new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked( View view) {

                    btnNextClick();
                    alertDialog.setCancelButtonVisibility(View.GONE);
                    alertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                        @Override
                        public void onOkClicked( View view) {

                            alertDialog.dismissAlert();
                        }
                    });
                }
            });
            return;
        }
        else if (fromWhere != null && fromWhere.equalsIgnoreCase("add")){
            if (tvSelectCat.getSelectedItemPosition() != 0 && tvSelectDevice.getSelectedItemPosition() != 0) {
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.save_action_changes_for_device));
                alertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), new MessageAlertDialog.NegativeButtonListener() {
                    @Override
                    public void onCancelClicked( View view) {

                    }

                });
                alertDialog.setOkButtonListener("Save", new MessageAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onOkClicked( View view) {

                        btnNextClick();
                        alertDialog.setCancelButtonVisibility(View.GONE);
                        alertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                            @Override
                            public void onOkClicked( View view) {

                                alertDialog.dismissAlert();
                            }
                        });
                    }
                });
                return;
            } else finish();
        }

        // Reached only when not editing or adding. With more than one device counted, leaving is
        // confirmed first; a security origin returns to the security screen instead of finishing.
        if (!(devicesCount > 1)) {
            if (fromWhereSecurity != null)
                MainActivity.gotoSecurity(ActionDevicesActivity.this);
            else
                finish();
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.you_have_added) + " " + actionOutputDevices.size() + " " + getResources().getString(R.string.devices_to_action));
            alertDialog.setCancelButtonVisibility(View.VISIBLE);
            alertDialog.setOkButtonListener(getResources().getString(R.string.yes), view -> {
                alertDialog.dismissAlert();
                // Resets the shared dialog to a single OK button so later alerts do not reuse
                // these handlers.
                alertDialog.setCancelButtonVisibility(View.GONE);

                alertDialog.setOkButtonListener(getResources().getString(R.string.ok), view1 -> {
                    alertDialog.dismissAlert();
                });
                if (fromWhereSecurity != null)
                    MainActivity.gotoSecurity(ActionDevicesActivity.this);
                else
                    finish();
            });

            alertDialog.setCancelButtonListener(getResources().getString(R.string.no), view -> {

                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.setOkButtonListener(getResources().getString(R.string.ok), view1 -> {
                    alertDialog.dismissAlert();
                });
                alertDialog.dismissAlert();
            });
        }
    }

    /*
     * This screen picks the output devices of an action and sets each device's end state. It sends the
     * resulting command over the hub TCP connection, after first fetching a device count to build a
     * four-digit id.
     */

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // For "edit" or "add", the back/home action asks whether to save. Cancel finishes the
        // activity, and Save runs btnNextClick. The method returns without finishing, so the
        // activity stays open until the user picks a button.
        if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.save_action_changes_for_device));
            alertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), new MessageAlertDialog.NegativeButtonListener() {
                @Override
                public void onCancelClicked(View view) {
                    finish();
                }
            });
            alertDialog.setOkButtonListener("Save", new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View v) {
                    btnNextClick();
                    // The shared dialog is reused after saving. Hiding Cancel and rebinding OK to
                    // a plain dismiss keeps a later OK from running the save again.
                    alertDialog.setCancelButtonVisibility(View.GONE);
                    alertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                        @Override
                        public void onOkClicked(View view) {
                            alertDialog.dismissAlert();
                        }
                    });
                }
            });
            return super.onOptionsItemSelected(item);
        } else if (fromWhere != null && fromWhere.equalsIgnoreCase("add")) {
            // Position 0 in either spinner counts as nothing chosen. With no category and device
            // picked, the activity finishes without a prompt.
            if (tvSelectCat.getSelectedItemPosition() != 0 && tvSelectDevice.getSelectedItemPosition() != 0) {
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.save_action_changes));
                alertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), new MessageAlertDialog.NegativeButtonListener() {
                    @Override
                    public void onCancelClicked(View view) {
                    }
                });
                alertDialog.setOkButtonListener("Save", new MessageAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onOkClicked(View view) {
                        btnNextClick();
                        alertDialog.setCancelButtonVisibility(View.GONE);
                        alertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                            @Override
                            public void onOkClicked(View view) {
                                alertDialog.dismissAlert();
                            }
                        });
                    }
                });
            } else {
                finish();
            }
            return super.onOptionsItemSelected(item);
        } else {
            // When more than one device has been added, the user must confirm leaving. Yes goes to
            // the security screen or finishes, and No only dismisses the dialog and stays.
            if (devicesCount > 1) {
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.you_have_added) + " " + actionOutputDevices.size() + " " + getResources().getString(R.string.devices_to_action));
                alertDialog.setCancelButtonVisibility(View.VISIBLE);
                alertDialog.setOkButtonListener(getResources().getString(R.string.yes), view -> {
                    alertDialog.dismissAlert();
                    alertDialog.setCancelButtonVisibility(View.GONE);
                    alertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                        @Override
                        public void onOkClicked(View view) {
                            alertDialog.dismissAlert();
                        }
                    });

                    // A non-null fromWhereSecurity sends the user back to the security screen
                    // instead of simply closing.
                    if (fromWhereSecurity != null) {
                        MainActivity.gotoSecurity(ActionDevicesActivity.this);
                    } else {
                        finish();
                    }
                });
                alertDialog.setCancelButtonListener(getResources().getString(R.string.no), new MessageAlertDialog.NegativeButtonListener() {
                    @Override
                    public void onCancelClicked(View view) {
                        alertDialog.dismissAlert();
                        alertDialog.setCancelButtonVisibility(View.GONE);
                        alertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                            @Override
                            public void onOkClicked(View view) {
                                alertDialog.dismissAlert();
                            }
                        });
                    }
                });
                return super.onOptionsItemSelected(item);
            }
        }

        // This is reached when fromWhere is neither "edit" nor "add" and devicesCount is 1 or
        // less, so the activity leaves without asking.
        if (fromWhereSecurity != null) {
            MainActivity.gotoSecurity(ActionDevicesActivity.this);
        } else {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * This asks the server how many devices the selected hub has, using the stored token, session
     * and user ids. It derives the next four-digit id from the count and may resend the pending
     * command with that id.
     */
    private void getDeviceCount(){
        GetDevicesRequest getDevicesRequest = new GetDevicesRequest();
        getDevicesRequest.setOriginId(1);
        getDevicesRequest.setAppDeviceTokenId(sharedPreferences.getString("AppDeviceToken", ""));
        getDevicesRequest.setSessionId(sharedPreferences.getString("SessionID", ""));
        getDevicesRequest.setUserId(sharedPreferences.getString("UserID", ""));
        getDevicesRequest.setHubId(Hub.getSelectedHubId());

        RetrofitBuilder.getBoneServiceApiInstance().getDevices(getDevicesRequest).enqueue(new Callback<GetDevicesResponse>() {
            @Override
            public void onResponse(Call<GetDevicesResponse> call, Response<GetDevicesResponse> response) {
                if (response.body() == null) {
                    Loggers.error("Actions", "Device count api response code" + response.code());
                    return;
                }
                // Only status 1 with a non-null count produces an id. On any other status the
                // message is only logged, and the progress dialog is left showing.
                if (response.body().getStatus().equals(1)) {
                    if (response.body().getCount() != null) {
                        Loggers.error("Actions", "Device count api response status" + response.body().getCount());

                        // The next id is the server's device count plus one. A count of 41 gives
                        // 42, which pads to "0042", and 9 gives 10, which pads to "0010".
                        int count = response.body().getCount() + 1;

                        // zero-pad the next device id to four digits
                        if(count<10){
                            generatedboneid = "000"+count;
                        }else if(count<100){
                            generatedboneid = "00"+count;
                        }else if(count<1000){
                            generatedboneid = "0"+count;
                        }else if(count>999){
                            generatedboneid = ""+count;
                        }

                        // This is the only place the progress dialog is dismissed in this flow.
                        messageProgressDialog.dismissProgress();
                        if (fromBuilder) {
                            sendCommand();
                        }

                        // The command is rebuilt and resent only when a device id has been
                        // recorded and isCommandSent is already true. The flag is set again after
                        // sending, so it stays true.
                        if (addedDeviceId != null && isCommandSent) {
                            // replace the four-digit id following "CNR" with the generated one
                            String[] separatedCommand = finalCommand.split("CNR");
                            String text = separatedCommand[1];
                            String resultString = text.substring(4, text.length());
                            text = generatedboneid + resultString;
                            separatedCommand[1] = text;
                            finalCommand = separatedCommand[0] + "CNR" + separatedCommand[1];
                            Loggers.error("Actions", finalCommand);
                            // The command text is encoded with the platform default charset into
                            // the buffer handed to sendCommand.
                            ByteBuffer bb = Charset.defaultCharset().encode(finalCommand);
                            sendCommand(bb);
                            isCommandSent = true;
                        }
                    }
                } else {
                    Loggers.error("Actions", "Device count api response status" + response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<GetDevicesResponse> call, Throwable t) {
                Loggers.error("Actions", "error while get devices count api call==" + t.getMessage());
                // A failed call is retried a second later, and only while the wait dialog shows, so
                // the retries end when it times out.
                if (messageProgressDialog.isShowing())
                    handler.postDelayed(() -> getDeviceCount(), 1000);
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        switch (compoundButton.getId()) {
            case R.id.cbNotApp:
                if (isChecked) {
                    tvDeviceendStatusHead.setAlpha(0.5f);
                    // The switch is dimmed more (0.1) than its heading (0.5), so the heading stays
                    // readable while the control looks inactive.
                    scDeviceendStatus.setAlpha(0.1f);
                    tvDeviceendStatus.setAlpha(0.1f);
                    scDeviceendStatus.setClickable(false);
                    scDeviceendStatus.setFocusable(false);
                    scDeviceendStatus.setEnabled(false);
                    tvEditTime.setText("NA");

                } else {
                    tvDeviceendStatusHead.setAlpha(1);
                    scDeviceendStatus.setAlpha(1f);
                    tvDeviceendStatus.setAlpha(1f);
                    scDeviceendStatus.setClickable(true);
                    scDeviceendStatus.setFocusable(true);

                    scDeviceendStatus.setEnabled(true);
                    tvEditTime.setText(getResources().getString(R.string.duration_hh_mm));


                }
                break;
            case R.id.cbDimmingNotApp:
                if (isChecked) {
                    tvDimmingendStatusHead.setAlpha(0.5f);
                    scDimmerendStatus.setAlpha(0.1f);
                    tvDimmingendStatus.setAlpha(0.1f);
                    scDimmerendStatus.setClickable(false);
                    scDimmerendStatus.setFocusable(false);
                    sbEndHeadDimminglevel.setAlpha(0.5f);
                    sbendDimmingLevel.setAlpha(0.5f);
                    sbendDimmingLevel.setClickable(false);
                    sbendDimmingLevel.setEnabled(false);
                    sbendDimmingLevel.setFocusable(false);
                    tvDimmingEditTime.setText("NA");


                } else {
                    tvDimmingendStatusHead.setAlpha(1);
                    scDimmerendStatus.setAlpha(1f);
                    tvDimmingendStatus.setAlpha(1f);
                    scDimmerendStatus.setClickable(true);
                    scDimmerendStatus.setFocusable(true);
                    sbEndHeadDimminglevel.setAlpha(1f);
                    sbendDimmingLevel.setAlpha(1f);
                    sbendDimmingLevel.setClickable(true);
                    sbendDimmingLevel.setEnabled(true);
                    sbendDimmingLevel.setFocusable(true);
                    tvDimmingEditTime.setText(getResources().getString(R.string.duration_hh_mm));
                }
                break;
            case R.id.cbLightNotApp:
                if (isChecked) {
                    tvLightendStatusHead.setAlpha(0.5f);
                    tvendHeadLightColor.setAlpha(0.5f);
                    scLightendStatus.setAlpha(0.1f);
                    ivendSelectColor.setAlpha(0.1f);
                    tvLightendStatus.setAlpha(0.1f);
                    scLightendStatus.setClickable(false);
                    scLightendStatus.setFocusable(false);
                    sbEndHeadLightlevel.setAlpha(0.5f);
                    sbendLightLevel.setAlpha(0.5f);
                    sbendLightLevel.setClickable(false);
                    ivendSelectColor.setClickable(false);
                    sbendLightLevel.setEnabled(false);
                    sbendLightLevel.setFocusable(false);
                    ivendSelectColor.setFocusable(false);
                    tvLightEditTime.setText("NA");

                } else {
                    tvLightendStatusHead.setAlpha(1);
                    tvendHeadLightColor.setAlpha(1f);
                    scLightendStatus.setAlpha(1);
                    ivendSelectColor.setAlpha(1f);
                    tvLightendStatus.setAlpha(1f);
                    scLightendStatus.setClickable(true);
                    scLightendStatus.setFocusable(true);
                    sbEndHeadLightlevel.setAlpha(1f);
                    sbendLightLevel.setAlpha(1f);
                    sbendLightLevel.setClickable(true);
                    ivendSelectColor.setClickable(true);
                    sbendLightLevel.setEnabled(true);
                    sbendLightLevel.setFocusable(true);
                    ivendSelectColor.setFocusable(true);
                    tvLightEditTime.setText(getResources().getString(R.string.duration_hh_mm));

                }
                break;
            case R.id.cbRemoteNotApp:
                if (isChecked) {
                    spEndKey.setAlpha(0.5f);
                    spEndKey.setClickable(false);
                    spEndKey.setFocusable(false);
                    spEndKey.setEnabled(false);
                    tvRemoteEditTime.setText("NA");

                } else {
                    spEndKey.setAlpha(1f);
                    spEndKey.setClickable(true);
                    spEndKey.setFocusable(true);
                    spEndKey.setEnabled(true);
                    tvRemoteEditTime.setText(getResources().getString(R.string.duration_hh_mm));

                }
                break;
            case R.id.cbThermoNotApp:
                if (isChecked) {
                    tvendSelectMode.setAlpha(0.5f);
                    etendtemp.setAlpha(0.5f);
                    tvendFanOn.setAlpha(0.5f);
                    tvendFanAuto.setAlpha(0.5f);
                    etendtemp.setEnabled(false);
                    etendtemp.setClickable(false);
                    tvendSelectMode.setClickable(false);
                    tvendSelectMode.setEnabled(false);
                    // When not applicable, mode and fan are fixed to "05" and "02" rather than
                    // left unset.
                    selectedendMode = "05";
                    selectedendFan = "02";
                    tvThermoEditTime.setText("NA");
                } else {
                    // Unchecking resets the thermostat to a default state. Fan On is highlighted,
                    // fan Auto is greyed, the mode spinner returns to position 0, and
                    // selectedendMode is null until a mode is picked.
                    tvendFanOn.setTextColor(Color.parseColor(selectedColor));
                    tvendFanAuto.setTextColor(Color.parseColor(normalColor));
                    tvendSelectMode.setSelection(0);
                    selectedendMode = null;
                    selectedendFan = "01";
                    tvendSelectMode.setAlpha(1f);
                    etendtemp.setAlpha(1);
                    tvendFanOn.setAlpha(1f);
                    tvendFanAuto.setAlpha(1f);
                    etendtemp.setEnabled(true);
                    etendtemp.setClickable(true);
                    tvendSelectMode.setClickable(true);
                    tvendSelectMode.setEnabled(true);
                    tvThermoEditTime.setText(getResources().getString(R.string.duration_hh_mm));
                }
                break;
            case R.id.cbSwitchNotApp:
                if (isChecked) {
                    tvSwitchendStatusHead.setAlpha(0.5f);
                    scSwitch1endStatus.setAlpha(0.1f);
                    tvSwitch1endStatus.setAlpha(0.1f);
                    scSwitch1endStatus.setClickable(false);
                    scSwitch1endStatus.setFocusable(false);
                    scSwitch1endStatus.setEnabled(false);
                    tvSwitchEditTime.setText("NA");

                } else {
                    tvSwitchendStatusHead.setAlpha(1);
                    scSwitch1endStatus.setAlpha(1f);
                    tvSwitch1endStatus.setAlpha(1f);
                    scSwitch1endStatus.setClickable(true);
                    scSwitch1endStatus.setFocusable(true);
                    scSwitch1endStatus.setEnabled(true);
                    tvSwitchEditTime.setText(getResources().getString(R.string.duration_hh_mm));


                }
                break;

        }
    }


    /**
     * This is the linear conversion F = C × 9/5 + 32. For example, 25°C gives 77°F and 0°C gives
     * 32°F.
     */
    private static float convertCelsiusToFahrenheit(float celsius) {
        return celsius * 9.0f / 5.0f + 32.0f;
    }

    /**
     * Connection failures are not acted on in this activity.
     */
    @Override
    public void onConnectionFailed(Exception e) {

    }

    /**
     * Send confirmations are ignored. Progress is tracked through the device-count response
     * instead.
     */
    @Override
    public void onCommandSent(ByteBuffer bb, String message) {

    }
}
