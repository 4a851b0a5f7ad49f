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

/**
 * This one instance receives both the callbacks from BOneTCPClient and the checked-state changes
 * of compound buttons.
 */
public class ActionDevicesActivity extends FontActivity implements BOneTCPClient.ConnectionListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * The label passed to each constant lives in the private field name. The enum's own name()
     * still returns the identifier, e.g. "Socket_Switch" rather than "Socket/Switch".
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

    private int argb, position;
    private float colors[];
    float endcolors[], initcolors[];
    /**
     * selectedSwitch starts at "1" and isBoneorExt at "0". The other strings here stay null until
     * set, so code that reads them must handle null.
     */
    private String devicetype, initacData, endacData, initacResponse, endacResponse, selectedInput, initKey, endKey, selectedSwitch = "1", selectedinitMode, selectedendMode, isBoneorExt = "0", selectedinitFan, selectedendFan;
    private String address, roomId;
    ArrayList<ActionOutputDevice> actionOutputDevices;

    int hhCount = 0, mmCount = 0;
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
    StringBuffer coomad;

    String repeat, time;

    String tablename, nodeid, generatedboneid;
    private String lessorgreater;

    private Gson gson;
    private JsonPosts jsonPosts;
    private ActionDevicesActivity context;
    private BOneTCPClient bOneTCPClient;

    private String controlType = "02", loadNumber = "01", threshold, radius;

    Typeface font;


    @BindView(R.id.btnAddAnother)
    Button btnAddAnother;
    @BindView(R.id.btnNext)
    Button btnNext;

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
     */
    private String heatModeZigBee = "04", coolModeZigBee = "03", heatModeZwave = "01",
            coolModeZwave = "02", autoModeZwave = "03", offMode = "00",
            fanAutoZigBee = "05", fanOnZigBee = "04";

    String finalCommand;

    HashMap<String, String> daysvalues;
    private ArrayList<ConnectedDeviceModel> myConnectedDeviceModels;

    String[] hvaceModes;

    /**
     * Starts as an empty list rather than null.
     */
    private ArrayList<RemoteKey> remoteKeys = new ArrayList<>();
    private BOneServiceApi bOneServiceApi;
    private boolean isCommandSent = false;
    private String fromWhere = null;
    private String actionroom, actionname, actiontype;
    private ActionRequestObject actionRequestObject;
    private String addedDeviceId;
    private boolean fromAndroid = false;
    private String[] inputDevices;
    private int count = 0;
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

}
