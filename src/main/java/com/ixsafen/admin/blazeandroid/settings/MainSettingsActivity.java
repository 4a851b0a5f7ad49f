/*
 * Settings screen for the selected hub, with an account tab (notification and location switches,
 * emergency contacts, energy price, bill date, temperature unit) and a device tab (hub name,
 * access point, resets, firmware updates, Z-Wave sync, hub removal). Most hub actions store a key
 * in the shared type field and show a password dialog; its button runs a switch on that key, which
 * either sends a command through a TCP hub client or calls the server. Hub replies arrive in
 * onResponse, which picks a branch by the reply's first two characters and by code substrings
 * inside it. Longer flows pass through several callbacks in a fixed order, such as reset-hub (user
 * details refresh, OTP request, hub command, camera trigger cleanup, server deletion, hub list
 * refresh) and firmware upload (1000-character chunks, each sent after the hub acknowledges the
 * one before). The shared TCP client reports to this activity, so it is set back as listener on
 * start, resume and activity results and cleared on destroy.
 */
package com.ixsafen.admin.blazeandroid.settings;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkStatus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.PasswordDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.account.MyAccount;
import com.ixsafen.admin.blazeandroid.activity.AddLocation;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.ChooseHubActivity;
import com.ixsafen.admin.blazeandroid.activity.EnterOTP;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.androidx.work.ActFeedWorker;
import com.ixsafen.admin.blazeandroid.androidx.work.setup.GotoDashBoardWorker;
import com.ixsafen.admin.blazeandroid.androidx.work.setup.SetHubStatusWorker;
import com.ixsafen.admin.blazeandroid.api.AddNewHub.AddNewHubRequest;
import com.ixsafen.admin.blazeandroid.api.AddNewHub.DefinitionDetails;
import com.ixsafen.admin.blazeandroid.api.AddNewHub.EmergencyDetail;
import com.ixsafen.admin.blazeandroid.api.AddNewHub.HubDetails;
import com.ixsafen.admin.blazeandroid.api.AddNewHub.ReqObject;
import com.ixsafen.admin.blazeandroid.api.DeleteHubDetails.DeleteHubRequest;
import com.ixsafen.admin.blazeandroid.api.DeleteHubDetails.DeleteHubResponse;
import com.ixsafen.admin.blazeandroid.api.SendOtp.SendOtpResponse;
import com.ixsafen.admin.blazeandroid.api.SendOtpRequest;
import com.ixsafen.admin.blazeandroid.api.hub.ApiResponseForHub;
import com.ixsafen.admin.blazeandroid.asynctask.AddNecontactTask;
import com.ixsafen.admin.blazeandroid.asynctask.GetAllUserDetailsTaskRahulNew;
import com.ixsafen.admin.blazeandroid.asynctask.GetHubStatusAsyncTask;
import com.ixsafen.admin.blazeandroid.asynctask.TTlockResponceServices;
import com.ixsafen.admin.blazeandroid.config.ApiUrlConfig;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBCameras;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.OnGetAllUserDetailsCompleteListener;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.BeseyeDevice;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.EContact;
import com.ixsafen.admin.blazeandroid.model.EmergencyContact;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.model.database.BoneHubM;
import com.ixsafen.admin.blazeandroid.mydevices.cameras.BeseyeTokenReset;
import com.ixsafen.admin.blazeandroid.mydevices.doorlocks.TTLockBaseActivity;
import com.ixsafen.admin.blazeandroid.nest.NestRemoveActivity;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneAddDeviceCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneRegistrationCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.ixsafen.admin.blazeandroid.utility.NotificationsUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives hub replies through ConnectionListener.onResponse and user detail refresh results
 * through onGetAllUserDetailsCompleted. The fields sharedPreferences, bOneDBHelper and
 * mDataManager are not declared here and come from the superclass; this screen reads and writes
 * them throughout.
 */
public class MainSettingsActivity extends FontActivity implements BOneTCPClient.ConnectionListener, OnGetAllUserDetailsCompleteListener {
    private static final String TAG = "MainSettingsActivity";
    /**
     * JSON key checked on server replies; getResponse and setZwaveNodeIdStatus treat a status of 1
     * as success.
     */
    private static final String TAG_STATUS = "status";
    /**
     * JSON key of the payload object inside a server reply.
     */
    private static final String TAG_DATA = "data";
    /**
     * Shared singleton client. Most hub commands go out through it, and its single listener is set
     * back to this activity at several points.
     */
    private BOneTCPClient bOneTCPClient;
    /**
     * Builds the command buffers for SIM check, BLE, Zigbee and Z-Wave resets, Z-Wave sync and the
     * firmware chunks.
     */
    private BOneAddDeviceCommands bOneAddDeviceCommands;
    /**
     * Builds the connect-to-network command used when the hub's access point is changed.
     */
    private BOneRegistrationCommands bOneRegistrationCommands;
    MessageAlertDialog messageAlertDialog;
    /**
     * Second preference store from the data manager; getLatestStatus writes camera tokens into it,
     * and it is cleared completely when the hub is deleted.
     */
    private SharedPreferences eco;
    /**
     * Main progress dialog, shared by almost every flow; most replies in onResponse dismiss it.
     */
    private MessageProgressDialog messageProgressDialog;
    /**
     * Key of the pending action. The password dialog switch, onTimeOut, requestOtp (passes it on
     * to the OTP screen) and onGetAllUserDetailsCompleted all read it. During a firmware upload it
     * holds "i2c" or another value, and any value other than "uart" selects the non-uart flag in
     * the chunk commands.
     */
    private String type;
    /**
     * New network name typed in the access-point dialog; setHubStatus, request code 987 and the
     * access-point feed text use it.
     */
    private String ssid;
    /**
     * New network password typed with ssid, saved by setHubStatus.
     */
    private String password;
    /**
     * Hub name when the screen opened, or after an updateHome refresh; the rename feed entry uses
     * it as the "from" value.
     */
    private String oldHubName;
    /**
     * Parsed from the firmware text during Z-Wave sync; together with hubRevision it decides
     * whether node ids must be converted and pushed to the server.
     */
    private float hubVersion;
    private int hubRevision;
    /**
     * True once the pref "node_setstatus" equals "1"; it stops the node-id conversion and the
     * server update from running again.
     */
    private boolean isAlreadyNodeIdsSet;
    /**
     * Concatenation of 6-character groups, a 4-character device id followed by a 2-character node
     * id, sent with the sync command and later split again in setZwaveNodeIdStatus.
     */
    private String boneIdNodeIdStr;
    private String userId;
    /**
     * Separate command builder used for the emergency contact list and for resetContactsHubSsid.
     */
    private BOneAddDeviceCommands OneAddDeviceCommands;
    /**
     * Progress dialog shown while the hub applies a firmware image after the last chunk; cleared
     * on the UC1, UC2 or BTL replies.
     */
    private MessageProgressDialog nonclosable;
    /**
     * Last custom dialog built by the reset confirmations or the access-point dialog; each builder
     * overwrites it.
     */
    private Dialog dialog;

    @BindView(R.id.imgEdit)
    ImageView imgDone;

    @BindView(R.id.tvAccSettings)
    TextView tvAccSettings;

    @BindView(R.id.tvDevSettings)
    TextView tvDevSettings;

    @BindView(R.id.svDeviceSettings)
    ScrollView svDeviceSettings;

    @BindView(R.id.svAccountSettings)
    ScrollView svAccountSettings;

    @BindView(R.id.tvFh)
    TextView tvFh;

    @BindView(R.id.tvCel)
    TextView tvCel;

    @BindView(R.id.tvChangeAccPoint)
    TextView tvChangeAccPoint;

    @BindView(R.id.tvResetZwave)
    TextView tvResetZwave;

    @BindView(R.id.tvDeleteZwave)
    TextView tvDeleteZwave;

    @BindView(R.id.tvResetContacts)
    TextView tvResetContacts;

    @BindView(R.id.tvResetHub)
    TextView tvResetHub;

    @BindView(R.id.tvResetBLE)
    TextView tvResetBLE;

    @BindView(R.id.tvResetZigbee)
    TextView tvResetZigbee;

    @BindView(R.id.tvUpdateHub)
    TextView tvUpdateHub;

    @BindView(R.id.tvUpdateIR)
    TextView tvUpdateIR;

    @BindView(R.id.tvUpdateZigbee)
    TextView tvUpdateZigbee;

    @BindView(R.id.tvNestRemove)
    TextView tvNestRemove;

    @BindView(R.id.tvResetActions)
    TextView tvResetActions;

    @BindView(R.id.btnAddNewHub)
    Button btnAddNewHub;

    @BindView(R.id.etHubName)
    EditText etHubName;

    @BindView(R.id.tvRestartCount)
    TextView tvRestartCount;

    @BindView(R.id.etRestartCount)
    EditText etRestartCount;

    @BindView(R.id.ivEdit)
    ImageView ivEdit;

    @BindView(R.id.etHubAccPonitName)
    EditText etHubAccPonitName;

    @BindView(R.id.etHubStatus)
    EditText etHubStatus;

    @BindView(R.id.etHubType)
    EditText etHubType;

    @BindView(R.id.etHubFirmware)
    EditText etHubFirmware;

    @BindView(R.id.imgBillEdit)
    ImageView imgBillEdit;

    @BindView(R.id.etHubId)
    EditText etHubId;

    @BindView(R.id.llNotification)
    LinearLayout llNotification;

    @BindView(R.id.llAddEmergContacts)
    LinearLayout llAddEmergContacts;

    @BindView(R.id.llLocation)
    LinearLayout llLocation;

    @BindView(R.id.llEmergContacts)
    LinearLayout llEmergContacts;

    @BindView(R.id.lvContacts)
    LinearLayout lvContacts;

    /**
     * Divider views named only by number. For a hub that is not owned, onCreate hides several of
     * them together with the rows they separate.
     */
    @BindView(R.id.view)
    View view;

    @BindView(R.id.view3)
    View view3;

    @BindView(R.id.view4)
    View view4;

    @BindView(R.id.view1)
    View view1;

    @BindView(R.id.view2)
    View view2;

    @BindView(R.id.view7)
    View view7;

    @BindView(R.id.view19)
    View view19;

    @BindView(R.id.view15)
    View view15;

    @BindView(R.id.view16)
    View view16;

    @BindView(R.id.view11)
    View view11;

    @BindView(R.id.view12)
    View view12;

    @BindView(R.id.view10)
    View view10;

    @BindView(R.id.view9)
    View view9;

    @BindView(R.id.view6)
    View view6;

    @BindView(R.id.textView10)
    TextView textView10;

    @BindView(R.id.textView12)
    TextView tvLocationService;

    @BindView(R.id.textView11)
    TextView tvNotifications;

    @BindView(R.id.tvHubId)
    TextView tvHubId;

    @BindView(R.id.textView13)
    TextView tvEmergencyContacts;

    @BindView(R.id.textView14)
    TextView tvPlusContacts;

    @BindView(R.id.textView6)
    TextView tvDisplayUnits;

    @BindView(R.id.textView20)
    TextView textView20;

    @BindView(R.id.textView21)
    TextView textView21;

    @BindView(R.id.textView22)
    TextView textView22;

    @BindView(R.id.textView23)
    TextView textView23;

    @BindView(R.id.swNotifications)
    Switch swNotifications;

    @BindView(R.id.swLocation)
    Switch swLocation;

    @BindView(R.id.txtBillDate)
    EditText txtBillDate;

    @BindView(R.id.txtCheck)
    TextView txtCheck;

    @BindView(R.id.txtEnergyBillDate)
    TextView txtEnergyBillDate;

    @BindView(R.id.txtPrice)
    TextView txtPrice;

    @BindView(R.id.txtSimAvailability)
    TextView txtSimAvailability;

    @BindView(R.id.view13)
    View view13;

    @BindView(R.id.view14)
    View view14;

    /**
     * Z-Wave devices loaded during sync. getDeviceTableName looks up device types in it when
     * node-id replies come back, so it stays null until a sync has run.
     */
    private ArrayList<ConnectedDeviceModel> list;

    /**
     * Private client, separate from the singleton. It connects to the hub's default IP and port
     * when the phone is joined to the hub's own access point, and a "04" reply disconnects it.
     */
    private BOneTCPClient bOneTCPClientHub;

    /**
     * Saved network details for the selected hub, read once in onCreate; index 0 is the network
     * name that isConnectedToHomeOrHub compares with the current Wi-Fi.
     */
    String[] ssidDetails;
    /**
     * Request code for returning from the app settings opened by the notification switch.
     */
    private static int PER_NOTI_REQUEST = 12;

    /**
     * Contact chosen for removal, set only after the password matches. The "40"/SEC reply and the
     * contact-delete feed text read it.
     */
    EmergencyContact deletedContact;

    /**
     * Request code for returning from the app settings opened by the location switch.
     */
    private static int PER_LOC_REQUEST = 21;
    /**
     * Firmware version recorded by checkUpdate before the update command; onHubStatusReceived
     * polls until the stored version differs from it.
     */
    private String currver;

    /**
     * Opens this app's system details page so the user can change a permission. A null activity
     * returns without doing anything. The request code chosen here selects the branch in
     * onActivityResult that re-reads the permission.
     */
    public static void startInstalledAppDetailsActivity(final Activity context, String permiss) {
        if (context == null) {
            return;
        }
        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setData(Uri.parse("package:" + context.getPackageName()));
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // The match ignores case; any other string, including "location", uses the location
        // request code.
        if (permiss.equalsIgnoreCase("notifications")) {
            context.startActivityForResult(i, PER_NOTI_REQUEST);
        } else {
            context.startActivityForResult(i, PER_LOC_REQUEST);
        }

    }




    /**
     * Cuts src into pieces of at most len characters. For example, 2500 characters with len 1000
     * gives ceil(2.5) = 3 pieces covering 0-1000, 1000-2000 and 2000-2500. An empty source gives
     * an empty array, which sendingHubUpdate treats as no update.
     */
    private static String[] split(String src, int len) {
        String[] result = new String[(int) Math.ceil((double) src.length() / (double) len)];
        for (int i = 0; i < result.length; i++)
            result[i] = src.substring(i * len, Math.min(src.length(), (i + 1) * len));
        return result;
    }

    /**
     * Edit state of the hub-name field: false means locked; ivEditClick flips it to true when
     * editing starts and updateName sets it back after a successful save.
     */
    boolean focusable = false;
    /**
     * True while the price is in view mode; the next tap on imgDone turns editing on.
     */
    boolean isEdit = true;
    /**
     * Same two-state toggle for the bill date field and imgBillEdit.
     */
    boolean isBillEdit = true;

    /**
     * Firmware file cut into 1000-character chunks; count indexes the chunk being sent.
     */
    String[] splittedString;

    /**
     * Read from the "requestCode" intent extra. 111 and 54321 choose the starting tab and flow in
     * onCreate, and any positive value is sent back as the result code when the screen closes.
     */
    private int SETTINGS_REQUEST_CODE = 0;

    /**
     * Sets up the toolbar, binds views, shares the TCP client and fills both tabs from cached
     * preferences and database rows before any network reply. Depending on the request code extra
     * it can start the reset continuation, and it then asks the server for the latest hub-level
     * values.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = toolbar.findViewById(R.id.txtTitle);
        title.setText(getString(R.string.settings));
        title.setTypeface(BOneCore.getAppDefaultFont(getApplicationContext()), Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The binding must come after setContentView. The toolbar above is found by hand because
        // the bound fields are still null before this line.
        ButterKnife.bind(this);
        // Cleared on each creation. The resethub branch in onGetAllUserDetailsCompleted only
        // deletes lock details and requests an OTP while this is false.
        islockexits = false;
        messageAlertDialog = new MessageAlertDialog(this);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        // Both clients report to this activity, so their replies reach onResponse.
        bOneTCPClient = BOneTCPClient.getInstance();
        bOneTCPClientHub = new BOneTCPClient();
        bOneTCPClient.setConnectionListener(this);
        bOneTCPClientHub.setConnectionListener(this);
        eco = mDataManager.getEcoPref();
        nonclosable = new MessageProgressDialog(this);
        messageProgressDialog = new MessageProgressDialog(MainSettingsActivity.this);
        bOneRegistrationCommands = new BOneRegistrationCommands();
        bOneAddDeviceCommands = new BOneAddDeviceCommands();
        OneAddDeviceCommands = new BOneAddDeviceCommands();
        userId = MyAccount.getUserId();
        // The switch reflects the current system notification state, not a stored preference.
        if (!NotificationsUtils.isNotificationEnabled()) {
            swNotifications.setChecked(false);
        } else {
            swNotifications.setChecked(true);
        }

        // Below Android M permissions are granted at install time, so the location switch keeps
        // its layout default. From M on it is checked only when both fine and coarse location are
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(MainSettingsActivity.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(MainSettingsActivity.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED) {
                    swLocation.setChecked(true);
                } else {
                    swLocation.setChecked(false);
                }
            } else {
                swLocation.setChecked(false);
            }
        }

        // The switches do not change anything themselves. Tapping opens the system page, and
        // onActivityResult sets the switch from the real state afterwards.
        swNotifications.setOnClickListener(v -> startInstalledAppDetailsActivity(this, "notifications"));

        swLocation.setOnClickListener(v -> startInstalledAppDetailsActivity(this, "location"));

        oldHubName = Hub.getHubName();
        etHubName.setText(oldHubName);
        etHubName.setEnabled(false);
        // For a hub the user does not own, the notification, contact, hub detail and reset rows
        // are hidden, the network labels are renamed, and the add-new-hub button is shown instead.
        if (!Hub.isOwn()) {
            llNotification.setVisibility(View.GONE);
            lvContacts.setVisibility(View.GONE);
            llEmergContacts.setVisibility(View.GONE);
            llAddEmergContacts.setVisibility(View.GONE);

            view.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
            textView10.setVisibility(View.GONE);
            textView20.setVisibility(View.GONE);
            textView21.setVisibility(View.GONE);
            textView22.setVisibility(View.GONE);
            textView23.setText(getString(R.string.home_network));
            tvChangeAccPoint.setText(getString(R.string.change_home_network));
            etHubName.setVisibility(View.GONE);
            etHubStatus.setVisibility(View.GONE);
            etHubType.setVisibility(View.GONE);
            etHubId.setVisibility(View.GONE);
            etHubFirmware.setVisibility(View.GONE);
            btnAddNewHub.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.GONE);
            tvDeleteZwave.setVisibility(View.GONE);
            tvResetZwave.setVisibility(View.GONE);
            tvResetBLE.setVisibility(View.GONE);
            tvResetZigbee.setVisibility(View.GONE);
            tvResetContacts.setVisibility(View.GONE);
            tvResetHub.setVisibility(View.GONE);
            tvNestRemove.setVisibility(View.GONE);
            tvHubId.setVisibility(View.GONE);
            tvResetActions.setVisibility(View.GONE);
            tvUpdateHub.setVisibility(View.GONE);
            view7.setVisibility(View.GONE);
            view9.setVisibility(View.GONE);
            view10.setVisibility(View.GONE);
            view11.setVisibility(View.GONE);
            view12.setVisibility(View.GONE);
            view13.setVisibility(View.GONE);
            view14.setVisibility(View.GONE);
            view15.setVisibility(View.GONE);
        }
        // The bill-date edit icon and the restart count rows are hidden for every hub here,
        // whichever branch ran above.
        imgBillEdit.setVisibility(View.GONE);

        etRestartCount.setVisibility(View.GONE);
        tvRestartCount.setVisibility(View.GONE);

        // "C" highlights Celsius; any other stored unit, including none, highlights Fahrenheit.
        if (Utils.compare(Hub.getTempType(), "C")) {
            tvCel.setBackgroundResource(R.drawable.thermostatsettingstextbg2);
            tvFh.setBackgroundResource(R.drawable.thermostatsettingstextbg1);
            tvCel.setTextColor(Color.parseColor("#ffffff"));
            tvFh.setTextColor(ContextCompat.getColor(this, R.color.app_text_color));
        } else {
            tvFh.setBackgroundResource(R.drawable.thermostatsettingstextbg2);
            tvCel.setBackgroundResource(R.drawable.thermostatsettingstextbg1);
            tvFh.setTextColor(Color.parseColor("#ffffff"));
            tvCel.setTextColor(ContextCompat.getColor(this, R.color.app_text_color));
        }
        // Index 0 of the stored online status decides the label: "" or "0" shows Offline, and any
        // other value, such as "1", shows Online.
        String[] statusarr = bOneDBHelper.getHubOnlineStatus(Hub.getSelectedHubId());
        hubstatus = !statusarr[0].equals("") && !statusarr[0].equals("0");
        if (hubstatus) {
            etHubStatus.setText("Online");
        } else {
            etHubStatus.setText("Offline");
        }
        etHubId.setText(Hub.getSelectedHubId());
        etHubFirmware.setText(Hub.getFirmwareVersion(""));
        etHubType.setText(Hub.getType());



        // Applies the unit highlight backgrounds a second time, matching the block above; text
        // colours are left as set there.
        if (Utils.compare(Hub.getTempType(), "C")) {
            tvFh.setBackgroundResource(R.drawable.thermostatsettingstextbg1);
            tvCel.setBackgroundResource(R.drawable.thermostatsettingstextbg2);
        } else {
            tvFh.setBackgroundResource(R.drawable.thermostatsettingstextbg2);
            tvCel.setBackgroundResource(R.drawable.thermostatsettingstextbg1);
        }
        // Index 0 is the hub's saved network name, shown in the access-point field.
        String[] hub_rem_active_details = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
        etHubAccPonitName.setText(hub_rem_active_details[0]);
        viewContacts();

        // With no extras the request code stays 0: the default tab, nothing returned on close.
        if (getIntent().getExtras() != null) {
            SETTINGS_REQUEST_CODE = getIntent().getExtras().getInt("requestCode", 0);
        }

        // 111 opens straight on the device tab. 54321 also opens it and continues a hub reset: an
        // owned hub gets the "SRT" contacts/hub command, and otherwise the camera trigger cleanup
        // and server deletion run directly.
        if (SETTINGS_REQUEST_CODE == 111) {
            svDeviceSettings.setVisibility(View.VISIBLE);
            svAccountSettings.setVisibility(View.GONE);
            tvAccSettings.setBackgroundResource(R.drawable.settingsunselectedbg);
            tvDevSettings.setBackgroundResource(R.drawable.settingsselectedbg);
        } else if (SETTINGS_REQUEST_CODE == 54321) {
            svDeviceSettings.setVisibility(View.VISIBLE);
            svAccountSettings.setVisibility(View.GONE);
            tvAccSettings.setBackgroundResource(R.drawable.settingsunselectedbg);
            tvDevSettings.setBackgroundResource(R.drawable.settingsselectedbg);
            // A 30-second progress dialog with a retry message covers the reset continuation until
            // a reply or the cleanup ends it.
            messageProgressDialog.showProgress(getString(R.string.please_wait), 30000, getString(R.string.please_try_again));
            if (Hub.isOwn()) {
                resetContactsHubSsid("SRT");
            } else {
                removeBeseyeTriggersIfAny();
            }
        }
        ssidDetails = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());

        // Price and bill date come from cached preferences. getResponse only updates the
        // preferences, so a newer server value appears on the next visit.
        String energyPrice = sharedPreferences.getString("price", "0.0");
        String energyBillDate = sharedPreferences.getString("energyBillingDate", "");

        txtPrice.setText(energyPrice);
        txtBillDate.setText(energyBillDate);

        // Fetches restart count, price, versions, bill date and camera tokens from the server in
        // the background.
        getLatestStatus();

        // Label example: with a base URL that does not contain "stage" and no reply yet, the text
        // is "(Production) = 0".
        etRestartCount.setText("(" + (ApiUrlConfig.BASE_URL.contains("stage") ? "Stage" : "Production") + ") = " + restartCount);

        // Loaded once here; setZwaveNodeIdStatus sets both the preference and this flag after a
        // successful server update.
        isAlreadyNodeIdsSet = Utils.compare(sharedPreferences.getString("node_setstatus", ""), "1");
    }

    /**
     * Rebuilds the contact rows from the database each time, so it is called again after any add,
     * edit or delete returns.
     */
    public void viewContacts() {
        lvContacts.removeAllViews();
        for (final EmergencyContact contact : bOneDBHelper.getEmergencyContacts(Hub.getSelectedHubId())) {
            try {
                ViewGroup viewGroup = null;
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View convertView = inflater.inflate(R.layout.list_item_manageusers, viewGroup, false);
                TextView txtLine1 = convertView
                        .findViewById(R.id.tvName);
                TextView txtLine2 = convertView
                        .findViewById(R.id.tvMail);
                ImageView ivDevice11 = convertView
                        .findViewById(R.id.ivDelete);
                ImageView ivEdit = convertView
                        .findViewById(R.id.ivEdit);
                // Contacts whose email has more than one character keep their row but have the
                // delete icon hidden (INVISIBLE keeps the space), so only the others can be
                // deleted.
                if (contact.getEmailId().length() > 1) {
                    ivDevice11.setVisibility(View.INVISIBLE);
                }
                ivEdit.setVisibility(View.VISIBLE);
                txtLine1.setText(contact.getFirstname() + " " + contact.getLastname());
                txtLine2.setText(contact.getMobile());
                txtLine1.setTag(contact);
                // Each row's listeners capture that row's contact object, so delete and edit act
                // on the tapped row.
                ivDevice11.setOnClickListener(view -> onContactDeleted(contact));
                ivEdit.setOnClickListener(view -> onContactEdited(contact));
                lvContacts.addView(convertView);
                // The eight-contact limit hides the add row. This runs inside the loop, so with no
                // contacts the add row keeps whatever visibility it had before.
                if (bOneDBHelper.getEmergencyContacts(Hub.getSelectedHubId()).size() >= 8) {
                    llAddEmergContacts.setVisibility(View.GONE);
                } else {
                    llAddEmergContacts.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Queues the latest-status POST on the app's shared Volley queue, with a 10-second timeout and
     * Volley's default retry count and backoff.
     */
    private void getLatestStatus() {
        JsonObjectRequest jsonObjectRequest = getResponse();
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        BOneApplication.getmRequestQueue().add(jsonObjectRequest);
    }

    private String restartCount = "0";


    /**
     * Builds the POST to event/getLatestStatus using the common default fields plus the hub-level
     * device id "0000". Its success listener copies any fields present into the screen and
     * preferences.
     */
    private JsonObjectRequest getResponse() {
        String url = Constants.BASE_URL + "event/getLatestStatus";
        JSONObject js = new JSONObject();
        try {
            // getDefaults replaces the empty object. If it or put throws, the request still goes
            // out with whatever js holds at that point.
            js = PostDefaults.getDefaults();
            js.put("device_b_one_id", "0000");
        } catch (Exception e) {
            Loggers.error("Exception" + e);
        }
        return new JsonObjectRequest(Request.Method.POST, url, js, response -> {
            try {
                // Only a reply whose status is the string "1" and that has a data object updates
                // anything; other replies are ignored.
                if (response.has(TAG_STATUS) &&
                        response.getString(TAG_STATUS).equals("1")) {
                    if (response.has(TAG_DATA)) {
                        JSONObject jsonObject = response.getJSONObject(TAG_DATA);
                        if (jsonObject.has("Restart_count")) {
                            // The restart count is kept in a field as well, so the label format
                            // matches the one built in onCreate.
                            restartCount = jsonObject.getString("Restart_count");
                            String restartCountText = "(" + (ApiUrlConfig.BASE_URL.contains("stage") ? "Stage" : "Production") + ") = " + restartCount;
                            etRestartCount.setText(restartCountText);
                        }

                        // Each key is copied only when present, so a partial reply leaves the
                        // other cached values unchanged.
                        if (response.getJSONObject(TAG_DATA).has("energy_price")) {
                            String energy_price = response.getJSONObject(TAG_DATA).optString("energy_price");
                            sharedPreferences.edit().putString("price", energy_price).apply();
                        }

                        if (response.getJSONObject(TAG_DATA).has("i2c_version")) {
                            String i2c_version = response.getJSONObject(TAG_DATA).optString("i2c_version");
                            sharedPreferences.edit().putString("i2cCurrVersion", i2c_version).apply();
                        }
                        if (response.getJSONObject(TAG_DATA).has("uart_version")) {
                            String uart_version = response.getJSONObject(TAG_DATA).optString("uart_version");
                            sharedPreferences.edit().putString("uartCuurVersion", uart_version).apply();
                        }

                        if (response.getJSONObject(TAG_DATA).has("billDate")) {
                            sharedPreferences.edit().putString("energyBillingDate", response.getJSONObject(TAG_DATA).optString("billDate")).apply();
                        }
                        // The camera tokens and expiry go into the second preference store, which
                        // is cleared when the hub is deleted.
                        if (response.getJSONObject(TAG_DATA).has("beseye_access_token")) {
                            eco.edit().putString("beseyeaccesstoken", response.getJSONObject(TAG_DATA).optString("beseye_access_token")).apply();
                        }
                        if (response.getJSONObject(TAG_DATA).has("beseye_refresh_token")) {
                            eco.edit().putString("beseyerefreshtoken", response.getJSONObject(TAG_DATA).optString("beseye_refresh_token")).apply();
                        }
                        if (response.getJSONObject(TAG_DATA).has("beseye_expire_in")) {
                            eco.edit().putString("beseyeexpirationtime", response.getJSONObject(TAG_DATA).optString("beseye_expire_in")).apply();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            // Network errors are only printed, and the screen keeps its cached values.
            error.printStackTrace();
        });

    }

    /**
     * Asks the hub whether a SIM card is present. The command goes out only when the connect
     * callback reports 1, and the answer returns as a "40" reply with SIM, handled in onResponse.
     */
    @OnClick(R.id.txtSimAvailability)
    public void onSimCheckClick() {
        if (isConnectedToHomeOrHub()) {
            bOneTCPClient.connect(options -> {
                if (options == 1) {
                    messageProgressDialog.showProgress(getString(R.string.please_wait));
                    ByteBuffer byteBuffer = bOneAddDeviceCommands.checkSimAvailability(Hub.getSelectedHubId());
                    try {
                        bOneTCPClient.send(byteBuffer);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.please_connect_to_home_to_perform_this_actions));
        }
    }

    /**
     * Two-tap edit for the bill date: the first tap unlocks the field and shows the check icon;
     * the second locks it, caches the trimmed text and posts it as the hub's billDate. Without
     * network neither step runs.
     */
    @OnClick(R.id.imgBillEdit)
    public void onBillDateClick() {
        if (!Utils.isNetworkAvailable(this)) {
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
            return;
        }
        final String billDate = txtBillDate.getText().toString().trim();
        if (isBillEdit) {
            imgBillEdit.setImageResource(R.drawable.check_icon_gray);
            isBillEdit = false;
            this.txtBillDate.setEnabled(true);
            this.txtBillDate.setFocusable(true);
        } else {
            isBillEdit = true;
            imgBillEdit.setImageResource(R.drawable.edit_icon_gray);
            this.txtBillDate.setEnabled(false);
            sharedPreferences.edit().putString("energyBillingDate", billDate).apply();
            setStatus("0000", "billDate", billDate);
        }
    }

    /**
     * Opens a picker of days "01" to "30"; the chosen day is saved and posted straight away, with
     * no second tap.
     */
    @OnClick(R.id.txtEnergyBillDate)
    public void onBillDaTeClicl() {
        String[] chars = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30"};
        showDates(chars);
    }

    /**
     * A pick writes the field, the cached preference and the server value in that order; the
     * server post shows its own progress dialog.
     */
    private void showDates(String[] chars) {
        new AlertDialog.Builder(this)
                .setItems(chars, (dialog, which) -> {
                    final String billDate = chars[which];
                    txtBillDate.setText(billDate);
                    sharedPreferences.edit().putString("energyBillingDate", billDate).apply();
                    setStatus("0000", "billDate", billDate);
                }).create().show();
    }

    /**
     * Same two-tap edit pattern as the bill date, for the energy price, posted under the key
     * energy_price.
     */
    @OnClick(R.id.imgEdit)
    public void onDoneClick() {
        if (!Utils.isNetworkAvailable(this)) {
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
            return;
        }

        final String price = txtPrice.getText().toString().trim();
        if (isEdit) {
            imgDone.setImageResource(R.drawable.check_icon_gray);
            isEdit = false;
            this.txtPrice.setEnabled(true);
            this.txtPrice.setFocusable(true);
        } else {
            isEdit = true;
            imgDone.setImageResource(R.drawable.edit_icon_gray);
            this.txtPrice.setEnabled(false);
            sharedPreferences.edit().putString("price", price).apply();
            setStatus("0000", "energy_price", price);
        }
    }

    /**
     * Posts one key/value pair as a status update for deviceBOneId: the pair becomes an org.json
     * object, then a Gson JsonObject, placed in a request prefilled with the default fields. It is
     * used for the hub-level price and bill date, with device id "0000".
     */
    public void setStatus(String deviceBOneId, String key, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException is only printed, and the request then carries an empty object.
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The org.json text is parsed into a Gson tree because SetStatusGsonRequest takes a Gson
        // JsonObject as its request object.
        String responseStr = jsonObject.toString();
        JsonParser parser = new JsonParser();
        JsonObject requestobject = (JsonObject) parser.parse(responseStr);

        BOneServiceApi apiService =
                new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);

        // The common default fields are mapped into the request type through Gson, and the device
        // id and payload are set on top.
        SetStatusGsonRequest request = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        request.setDeviceBOneId(deviceBOneId);
        request.setReqObject(requestobject);
        EmptyProgressDialog progressDialog = new EmptyProgressDialog(this);
        progressDialog.showProgressDialog();
        Call<ResponseBody> responseCall = apiService.setDeviceGsonStatus(request);
        // Retrofit calls onResponse for any HTTP reply, including error status codes, so the
        // success alert is shown whenever the server answered at all.
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.cancelProgressDialog();
                MessageAlertDialog alertDialog = new MessageAlertDialog(MainSettingsActivity.this);
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.updated_successfully));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure only closes the progress dialog, with no message.
                progressDialog.cancelProgressDialog();
            }
        });
    }

    /**
     * Switches to the account tab and rebuilds the contact rows, so changes made elsewhere show
     * up.
     */
    @OnClick(R.id.tvAccSettings)
    public void tvAccSettingsClick() {
        svDeviceSettings.setVisibility(View.GONE);
        svAccountSettings.setVisibility(View.VISIBLE);
        tvAccSettings.setBackgroundResource(R.drawable.settingsselectedbg);
        tvDevSettings.setBackgroundResource(R.drawable.settingsunselectedbg);
        viewContacts();
    }

    @OnClick(R.id.tvDevSettings)
    public void tvDevSettingsClick() {
        svDeviceSettings.setVisibility(View.VISIBLE);
        svAccountSettings.setVisibility(View.GONE);
        tvAccSettings.setBackgroundResource(R.drawable.settingsunselectedbg);
        tvDevSettings.setBackgroundResource(R.drawable.settingsselectedbg);
    }

    /**
     * Stores Fahrenheit in the shared Hub setting and in the "thermostattemp" preference, then
     * swaps the highlight; tvCelClick does the reverse.
     */
    @OnClick(R.id.tvFh)
    public void tvFhClick() {
        Hub.setTempType("F");
        sharedPreferences.edit().putString("thermostattemp", "F").apply();
        tvFh.setBackgroundResource(R.drawable.thermostatsettingstextbg2);
        tvCel.setBackgroundResource(R.drawable.thermostatsettingstextbg1);
        tvFh.setTextColor(Color.parseColor("#ffffff"));
        tvCel.setTextColor(ContextCompat.getColor(this, R.color.app_text_color));
    }

    @OnClick(R.id.llAddEmergContacts)
    public void llAddEmergContactsClick() {
        onContactAdded();
    }


    /**
     * First tap unlocks the hub name. Second tap, with network and a non-empty field, trims the
     * text and sends the rename. The field stays editable until updateName reports success.
     */
    @OnClick(R.id.ivEdit)
    public void ivEditClick() {
        if (!focusable) {
            etHubName.setEnabled(true);
            etHubName.setFocusable(true);
            etHubName.setFocusableInTouchMode(true);
            ivEdit.setImageResource(R.drawable.check_icon_gray);
            focusable = true;
        } else {
            if (Utils.isNetworkAvailable(this)) {
                // The empty check uses the untrimmed text, so a name of only spaces passes and is
                // sent as an empty string.
                if (!etHubName.getText().toString().isEmpty()) {
                    Utils.hideSoftKeyboard(this);
                    newHubName = etHubName.getText().toString().trim();
                    updateName(newHubName);
                } else {
                    Snackbar.make(ivEdit, "Enter Hub Name", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            } else {
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
            }
        }
    }

    /**
     * Trimmed name being saved; the rename feed entry and the HubName preference use it once the
     * server accepts it.
     */
    private String newHubName;

    @OnClick(R.id.tvCel)
    public void tvCelClick() {
        Hub.setTempType("C");
        sharedPreferences.edit().putString("thermostattemp", "C").apply();
        tvFh.setBackgroundResource(R.drawable.thermostatsettingstextbg1);
        tvCel.setBackgroundResource(R.drawable.thermostatsettingstextbg2);
        tvCel.setTextColor(Color.parseColor("#ffffff"));
        tvFh.setTextColor(ContextCompat.getColor(this, R.color.app_text_color));

    }

    /**
     * True when no home network is saved, when the phone is on that saved network, or when the
     * current SSID contains the hub's own access-point marker. Otherwise it shows the
     * connect-to-home alert and returns false.
     */
    private boolean isConnectedToHomeOrHub() {
        Context context = this;
        String ssid = Utils.getWifiSSID(context);
        if (ssidDetails[0] == null || ssidDetails[0].equals(ssid) || ssid.contains(AppConfig.BONE_HUB_SSID_WITH_BRACKET)) {
            return true;
        } else {
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.please_connect_to_home_to_perform_this_actions));
            return false;
        }
    }

    /**
     * For a hub that is not owned, internet access is enough. For an owned hub, valid() must pass
     * first. Both paths end in the password dialog with type "changeaccpoint".
     */
    @OnClick(R.id.tvChangeAccPoint)
    public void tvChangeAccPointClick() {
        if (!Hub.isOwn()) {
            if (Utils.isNetworkAvailable(this)) {
                type = "changeaccpoint";
                deleteDeviceAlertDialog();
            } else {
                messageAlertDialog.showAlertMessage(getString(R.string.no_internet_alert));
            }
            return;
        }
        if (valid()) {
            type = "changeaccpoint";
            deleteDeviceAlertDialog();
        }
    }

    /**
     * Gates an access-point change on an owned hub: a Wi-Fi SSID must exist, and the hub must be
     * online or the phone joined to the hub's access point. The phone must also be home or on the
     * hub, per BOneCore. Each failure shows its own alert and returns false.
     */
    private boolean valid() {
        String ssid = Utils.getWifiSSID(this);
        if (ssid == null) {
            messageAlertDialog.showAlertMessage(getString(R.string.hub_offline));
            return false;
        }
        // Rejects the case where the hub is offline and the phone is not on the hub's own access
        // point.
        if (!Hub.getHubStatus() && !BOneCore.isBlazeHub()) {
            messageAlertDialog.showAlertMessage(getString(R.string.please_select_blaze_bone_in_wifi));
            return false;
        }
        if (BOneCore.isConnectedToHomeORHub()) {
            if (BOneCore.isBlazeHub()) {
                return true;
            } else if (!Hub.getHubStatus()) {
                messageAlertDialog.showAlertMessage(getString(R.string.please_select_blaze_bone_in_wifi));
                return false;
            } else {
                return true;
            }
        } else {
            messageAlertDialog.showAlertMessage(getString(R.string.please_connect_to_home_to_perform_this_actions));
            return false;
        }
    }

    /**
     * Deleting Z-Wave devices needs only home or hub Wi-Fi; after the password,
     * DeleteZwaveDevicesActivity opens with type "1".
     */
    @OnClick(R.id.tvDeleteZwave)
    public void tvDeleteZwaveClick() {
        if (isConnectedToHomeOrHub()) {
            type = "delezwave";
            deleteDeviceAlertDialog();
        } else {
            messageAlertDialog.showAlertMessage(getString(R.string.netWork_notification), getString(R.string.please_connect_to_home_to_perform_this_actions));
        }
    }

    /**
     * Resets need internet and home or hub Wi-Fi. The info alert's OK button is rebound to open
     * the password dialog, so nothing is reset until both dialogs are confirmed.
     */
    @OnClick(R.id.tvResetZwave)
    public void tvResetZwaveClick() {
        if (BOneConnectivityManager.isInternetConnectionAvailable(getApplicationContext())) {
            if (isConnectedToHomeOrHub()) {
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.reset_zwave_string));
                messageAlertDialog.setOkButtonListener(getString(R.string.ok), v -> {
                    type = "resetzwave";
                    deleteDeviceAlertDialog();
                });

                messageAlertDialog.setCancelButtonListener(getString(R.string.cancel), v -> messageAlertDialog.dismissAlert());


            } else {
                messageAlertDialog.showAlertMessage(getString(R.string.netWork_notification), getString(R.string.please_connect_to_home_to_perform_this_actions));
            }
        } else {
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }
    }

    /**
     * Zigbee reset is offered only when the hub type equals the one literal checked here; any
     * other type gets the not-supported alert without a cancel button.
     */
    @OnClick(R.id.tvResetZigbee)
    public void tvResetZigbeeClick() {
        if (Utils.compare(Hub.getType(), "B.One Elite")) {
            if (BOneConnectivityManager.isInternetConnectionAvailable(getApplicationContext())) {
                if (isConnectedToHomeOrHub()) {

                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.reset_zigbee_string));
                    messageAlertDialog.setOkButtonListener(getString(R.string.ok), v -> {
                        type = "resetzigbee";
                        deleteDeviceAlertDialog();
                    });

                    messageAlertDialog.setCancelButtonListener(getString(R.string.cancel), v -> messageAlertDialog.dismissAlert());


                } else {
                    messageAlertDialog.showAlertMessage(getString(R.string.netWork_notification), getString(R.string.please_connect_to_home_to_perform_this_actions));
                }
            } else {
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
            }
        } else {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.cant_support_ble_zigbee));
        }

    }

    /**
     * Contact reset goes straight to the password dialog, which then sends the "SRC" command; the
     * hub's "30" reply containing SRC confirms it.
     */
    @OnClick(R.id.tvResetContacts)
    public void tvResetContactsClick() {
        if (BOneConnectivityManager.isInternetConnectionAvailable(getApplicationContext())) {
            if (isConnectedToHomeOrHub()) {
                type = "resetcontacts";
                deleteDeviceAlertDialog();
            } else {
                messageAlertDialog.showAlertMessage(getString(R.string.netWork_notification), getString(R.string.please_connect_to_home_to_perform_this_actions));
            }
        } else {
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }
    }

    /**
     * Opens the add-location flow as a fresh task: history is cleared and finishAffinity closes
     * every activity of this task.
     */
    @OnClick(R.id.btnAddNewHub)
    public void btnAddNewHubClick() {
        if (BOneConnectivityManager.isInternetConnectionAvailable(getApplicationContext())) {
            Intent i = new Intent(MainSettingsActivity.this, AddLocation.class);
            com.ixsafen.admin.blazeandroid.utils.Utils.setIntentClearHistory(i);
            startActivity(i);
            finishAffinity();
        } else {
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }
    }

    /**
     * Hub reset starts with the password dialog; the rest of the flow continues in
     * onGetAllUserDetailsCompleted under type "resethub".
     */
    @OnClick(R.id.tvResetHub)
    public void tvResetHubClick() {
        if (BOneConnectivityManager.isInternetConnectionAvailable(getApplicationContext())) {
            if (isConnectedToHomeOrHub()) {
                type = "resethub";
                deleteDeviceAlertDialog();
            } else {
                messageAlertDialog.showAlertMessage(getString(R.string.netWork_notification), getString(R.string.please_connect_to_home_to_perform_this_actions));
            }
        } else {
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }
    }

    /**
     * Number of extra cleanup runs already made; it goes back to 0 once deleteHubDetails is
     * called.
     */
    private int beseye_retry = 0;

    /**
     * Reads the hub's cameras and runs the token reset task on them. If any camera still has human
     * or motion event status "1" afterwards, it runs again. Deletion of the hub on the server
     * follows when every status is clear or the retries are used up.
     */
    private void removeBeseyeTriggersIfAny() {
        ArrayList<BeseyeDevice> devices = new DBCameras().getAllBeseyeCameraInfo(Hub.getSelectedHubId(), null);
        Loggers.error("devices :" + devices.size());


        new BeseyeTokenReset(this, devices) {

            @Override
            protected void onPostExecute(String s) {
                boolean retrying = false;
                try {
                    boolean isallCompleted = true;
                    // The superclass step runs first, inside the try, so the finally block still
                    // deletes the hub if it throws.
                    super.onPostExecute(s);
                    for (BeseyeDevice beseyeDevice : devices) {
                        Loggers.error("ra completed " + beseyeDevice.getHuman_event_status() + " " + beseyeDevice.getMotion_event_status());
                        // One camera with an active event is enough to mark the run incomplete.
                        if (beseyeDevice.getHuman_event_status().equals("1") || beseyeDevice.getMotion_event_status().equals("1")) {
                            isallCompleted = false;
                            break;
                        }
                    }
                    if (!isallCompleted) {

                        // Trace: runs 1 to 3 each leave the counter below 4 and retry. After the
                        // fourth incomplete run the counter reaches 4, so no retry is made and the
                        // finally block deletes the hub. At most four runs take place.
                        beseye_retry++;
                        if (beseye_retry < 4) {
                            retrying = true;
                            removeBeseyeTriggersIfAny();
                        }
                    }
                } finally {
                    // When a retry is under way, that nested run owns the final deletion, so this
                    // one skips it and the hub is deleted once.
                    if (!retrying) {
                        beseye_retry = 0;
                        deleteHubDetails();
                    }
                }
            }


        }.execute();
    }

    /**
     * Same gating as the Zigbee reset: hub type check, then internet, then home or hub Wi-Fi, then
     * an info alert whose OK leads to the password dialog.
     */
    @OnClick(R.id.tvResetBLE)
    public void tvResetBleClick() {
        if (Utils.compare(Hub.getType(), "B.One Elite")) {
            if (BOneConnectivityManager.isInternetConnectionAvailable(getApplicationContext())) {
                if (isConnectedToHomeOrHub()) {
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.reset_ble_string));
                    messageAlertDialog.setOkButtonListener(getString(R.string.ok), v -> {
                        type = "resetble";
                        deleteDeviceAlertDialog();
                    });
                    messageAlertDialog.setCancelButtonListener(getString(R.string.cancel), v -> messageAlertDialog.dismissAlert());
                } else {
                    messageAlertDialog.showAlertMessage(getString(R.string.netWork_notification), getString(R.string.please_connect_to_home_to_perform_this_actions));
                }
            } else {
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
            }
        } else {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.cant_support_ble_zigbee));
        }
    }

    /**
     * Actions reset goes through the password dialog to resetActions; the hub's RSR reply triggers
     * the server and local cleanup.
     */
    @OnClick(R.id.tvResetActions)
    public void tvResetActionsClick() {
        if (BOneConnectivityManager.isInternetConnectionAvailable(getApplicationContext())) {
            if (isConnectedToHomeOrHub()) {
                type = "resetactions";
                deleteDeviceAlertDialog();
            } else {
                messageAlertDialog.showAlertMessage(getString(R.string.netWork_notification), getString(R.string.please_connect_to_home_to_perform_this_actions));
            }
        } else {
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }
    }

    /**
     * Firmware update check for the hub itself. After the password, checkUpdate sends the command
     * and starts polling for a changed version.
     */
    @OnClick(R.id.tvUpdateHub)
    public void tvUpdateHubClick() {
        if (BOneConnectivityManager.isInternetConnectionAvailable(getApplicationContext())) {
            if (isConnectedToHomeOrHub()) {
                type = "checkupdate";
                deleteDeviceAlertDialog();
            } else {
                messageAlertDialog.showAlertMessage(getString(R.string.netWork_notification), getString(R.string.please_connect_to_home_to_perform_this_actions));
            }
        } else {
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }
    }

    /**
     * Needs internet only. After the password, the removal activity opens with request code 32451,
     * and RESULT_OK from it logs success.
     */
    @OnClick(R.id.tvNestRemove)
    public void tvNestRemoveClick() {
        if (BOneConnectivityManager.isInternetConnectionAvailable(getApplicationContext())) {
            type = "removenest";
            deleteDeviceAlertDialog();
        } else {
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }
    }

    /**
     * After the password, the update check is handed to the application object; this screen only
     * records the starting feed entry.
     */
    @OnClick(R.id.tvUpdateIR)
    public void onUpdateIRClick() {
        if (BOneConnectivityManager.isInternetConnectionAvailable(getApplicationContext())) {
            if (isConnectedToHomeOrHub()) {
                type = "checkIRUpdate";
                deleteDeviceAlertDialog();
            } else {
                messageAlertDialog.showAlertMessage(getString(R.string.netWork_notification), getString(R.string.please_connect_to_home_to_perform_this_actions));
            }
        } else {
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }
    }

    /**
     * The hub type check comes before the Wi-Fi check here, so an unsupported hub is told so even
     * when off the home network.
     */
    @OnClick(R.id.tvUpdateZigbee)
    public void onUpdateZigBeeClick() {
        if (BOneConnectivityManager.isInternetConnectionAvailable(getApplicationContext())) {
            if (Utils.compare(Hub.getType(), "B.One Elite")) {
                if (isConnectedToHomeOrHub()) {
                    type = "checkZigBeeUpdate";
                    deleteDeviceAlertDialog();
                } else {
                    messageAlertDialog.showAlertMessage(getString(R.string.netWork_notification), getString(R.string.please_connect_to_home_to_perform_this_actions));
                }
            } else {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.cant_support_ble_zigbee));
            }
        } else {
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }
    }

    /**
     * Refreshes the home details. The password dialog here is built directly, not through
     * deleteDeviceAlertDialog, and a confirmed password runs the user details task in mode 2. Its
     * completion under type "updateHome" reloads the hub name.
     */
    @OnClick(R.id.tvUpdateHome)
    public void onUpdateHomeClick() {
        if (!Utils.isNetworkAvailable(this)) {
            showAlert(R.string.no_internet_alert);
            return;
        }
        type = "updateHome";
        PasswordDialog dialog = new PasswordDialog(this);
        String password = sharedPreferences.getString("Password", "");
        dialog.showDialog(getString(R.string.provide_password_to_continue));
        // The dialog is handed the stored password together with the listener; the listener only
        // starts the 60-second progress and the refresh.
        dialog.setDeleteButtonListener(getString(R.string.ok), password, v -> {
            messageProgressDialog.showProgress(getString(R.string.please_wait), 60000);
            GetAllUserDetailsTaskRahulNew getAllUserDetailsTaskRahulNew = new GetAllUserDetailsTaskRahulNew(this, this, Hub.getSelectedHubId(), 2);
            getAllUserDetailsTaskRahulNew.execute();
        });
        dialog.setCancelButtonListener(getString(R.string.cancel), v -> {
            messageProgressDialog.dismissProgress();
            Utils.hideSoftKeyboard(MainSettingsActivity.this);
            dialog.dismissAlert();
        });
    }

    /**
     * Asks for the account password and then starts the Z-Wave device sync with the hub.
     */
    @OnClick(R.id.tvZwaveSync)
    public void onZwaveSyncClicked() {
        // The Wi-Fi check comes first. The network check runs only when OK is pressed on the info
        // alert, and the type is set only after that check passes.
        if (isConnectedToHomeOrHub()) {
            messageAlertDialog.showAlertMessage(getString(R.string.zwave_sync_info));
            messageAlertDialog.setCancelButtonVisibility(View.VISIBLE);
            messageAlertDialog.setOkButtonListener(getString(R.string.ok), v -> {
                if (!Utils.isNetworkAvailable(this)) {
                    showAlert(R.string.no_internet_alert);
                    return;
                }
                type = "Z-WaveSync";
                PasswordDialog dialog = new PasswordDialog(this);
                String password = sharedPreferences.getString("Password", "");
                dialog.showDialog(getString(R.string.provide_password_to_continue));
                dialog.setDeleteButtonListener(getString(R.string.ok), password, v1 -> {
                    messageProgressDialog.showProgress(getString(R.string.please_wait), 60000);
                    GetAllUserDetailsTaskRahulNew getAllUserDetailsTaskRahulNew = new GetAllUserDetailsTaskRahulNew(this, this, Hub.getSelectedHubId(), 2);
                    getAllUserDetailsTaskRahulNew.execute();
                });
                dialog.setCancelButtonListener(getString(R.string.cancel), v1 -> {
                    messageProgressDialog.dismissProgress();
                    Utils.hideSoftKeyboard(MainSettingsActivity.this);
                    dialog.dismissAlert();
                });
            });
        } else {
            messageAlertDialog.showAlertMessage(
                    getString(R.string.app_name), getString(R.string.please_connect_to_home_to_perform_this_actions));
        }
    }

    /**
     * Shows message i under the network-notification title.
     */
    private void showAlert(int i) {
        showAlert(R.string.netWork_notification, i);
    }

    /**
     * Logs the text and shows it under the given title on the shared alert.
     */
    private void showAlert(int title, int i) {
        Loggers.error("_RA alert:" + getString(i));
        messageAlertDialog.showAlertMessage(getString(title), getString(i));
    }

    /**
     * Poll counter for onHubStatusReceived; it stops polling at 5.
     */
    private int hubStatusCount = 0;

    /**
     * Called after each hub status fetch. While fewer than 5 polls have run and the stored
     * firmware still equals currver, it schedules another fetch in 5 seconds. A changed version
     * ends the wait with success and a reconnect check. After 5 unchanged polls it reports that no
     * update was found. With checkUpdate's 60-second delay, the wait lasts up to about 85 seconds.
     */
    public void onHubStatusReceived(boolean result) {
        Loggers.error("GetHubStatusAsyncTask count: " + hubStatusCount + " " + result);
        if (hubStatusCount < 5) {
            String[] hubDetails = bOneDBHelper.getHubFirmDetails(Hub.getSelectedHubId());
            if (currver.equalsIgnoreCase(hubDetails[0])) {
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    // The counter is raised inside the delayed task, so it only counts fetches
                    // that were really started.
                    hubStatusCount++;
                    GetHubStatusAsyncTask task = new GetHubStatusAsyncTask(MainSettingsActivity.this, Hub.getSelectedHubId());
                    task.execute();
                }, 5000);
            } else {
                etHubFirmware.setText(hubDetails[0]);
                messageProgressDialog.dismissProgress();
                setActFeed("updatehubsuccess");
                initialChecksForHubConnection();
            }
        } else {
            messageProgressDialog.dismissProgress();
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_update_found));
        }
    }

    /**
     * Renames the hub by sending the full hub definition again. Emergency details come from the
     * master contact, the position from stored latitude and longitude, the description from the
     * location name, plus fixed hub detail values. If anything fails while building the request, a
     * try-again alert is shown and nothing is sent.
     */
    private void updateName(String newHubName) {
        BOneServiceApi apiService =
                new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        AddNewHubRequest addNewHubRequest = null;

        try {
            addNewHubRequest = new AddNewHubRequest();
            ReqObject reqObject = new ReqObject();
            // The master contact is looked up by the stored email; a missing contact throws on the
            // next lines and ends in the try-again alert.
            EmergencyContact masterContact = bOneDBHelper.getMasterEmergencyContact(Hub.getSelectedHubId(), sharedPreferences.getString("EmailID", ""));
            EmergencyDetail emergencyDetail = new EmergencyDetail();

            emergencyDetail.setEmergencyEmail(masterContact.getEmailId());
            emergencyDetail.setEmergencyName(masterContact.getFirstname() + "," + masterContact.getLastname());
            emergencyDetail.setHub_contact_id(masterContact.getContactId());
            emergencyDetail.setEmergencyPhone(masterContact.getMobile());
            String[] lanlon = bOneDBHelper.getDeviceLatLang(Hub.getSelectedHubId());

            DefinitionDetails definitionDetails = new DefinitionDetails();
            definitionDetails.setDeviceDesc(sharedPreferences.getString("LocationName", ""));
            definitionDetails.setHubLatitude(BOneCore.stringToDouble(lanlon[0]));
            definitionDetails.setHubLongitude(BOneCore.stringToDouble(lanlon[1]));
            definitionDetails.setDeviceName(newHubName);
            HubDetails hubDetails = new HubDetails();
            // Fixed manufacture, model, install and version values are sent with every rename.
            hubDetails.setDateOfMfg("20160311");
            hubDetails.setModelNo("hubmodel");
            hubDetails.setSoftwareInstallDate("20160311");
            hubDetails.setSoftwareVersion("1.0");
            reqObject.setDefinitionDetails(definitionDetails);
            List<EmergencyDetail> lst = new ArrayList<>();
            lst.add(emergencyDetail);
            reqObject.setEmergencyDetails(lst);
            reqObject.setHubDetails(hubDetails);
            addNewHubRequest.setReqObject(reqObject);
            addNewHubRequest.setHubId(Hub.getSelectedHubId());
            addNewHubRequest.setOriginId(1);
            addNewHubRequest.setUserId(sharedPreferences.getString("UserID", ""));
            addNewHubRequest.setSessionId(sharedPreferences.getString("SessionID", ""));
            addNewHubRequest.setAppDeviceTokenId(sharedPreferences.getString("AppDeviceToken", ""));


        } catch (Exception e) {
            e.printStackTrace();
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.please_try_again));
            return;
        }
        {
            messageProgressDialog.showProgress(getString(R.string.please_wait));
        }
        Call<ApiResponseForHub> call1 = apiService.updateHubFullDetails(addNewHubRequest);
        call1.enqueue(new Callback<ApiResponseForHub>() {
            @Override
            public void onResponse(Call<ApiResponseForHub> call, Response<ApiResponseForHub> response) {

                try {
                    // A null body makes requireNonNull throw; that is caught below and only
                    // printed.
                    if (Objects.requireNonNull(response.body()).getStatus().equals(1)) {
                        // The feed entry is written before the preference changes, and it names
                        // oldHubName and newHubName.
                        setActFeed("updateusername");
                        sharedPreferences.edit().putString("HubName", newHubName).apply();
                        messageProgressDialog.dismissProgress();
                        etHubName.setFocusable(false);
                        ivEdit.setImageResource(R.drawable.edit_icon_gray);
                        focusable = false;
                        etHubName.setEnabled(false);
                        etHubName.setFocusable(false);
                        etHubName.setFocusableInTouchMode(false);
                    } else {
                        messageProgressDialog.dismissProgress();
                        // A status other than 1 shows the HTTP status message, not a message from
                        // the body.
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), response.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ApiResponseForHub> call, Throwable t) {
                messageProgressDialog.dismissProgress();
            }
        });
    }

    /**
     * Runs after a firmware change is seen. If the phone is on the hub's saved network and the hub
     * has a stored IP, it saves that IP as HubIP, waits 3 seconds and reconnects the shared
     * client, reporting success or asking the user to check the hub. Off that network it shows the
     * outside-network alert and marks the hub status preference false.
     */
    public void initialChecksForHubConnection() {
        String[] hub_rem_active_details = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
        Loggers.error(" initial " + (hub_rem_active_details.length > 0 ? hub_rem_active_details[0] : "") + " ," + Hub.getSelectedHubId());
        String ssid = Utils.getWifiSSID(MainSettingsActivity.this);
        // "noNetwork" is the value Utils.getWifiSSID is compared against for the no-Wi-Fi case
        // here.
        if (ssid.equalsIgnoreCase("noNetwork")) {
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.NO_INTERNET_ALERT));
        } else {
            if (hub_rem_active_details[0] != null && hub_rem_active_details[0].equals(ssid)) {

                String ipaddress = bOneDBHelper.getDeviceIP(Hub.getSelectedHubId());
                Loggers.debug("my deveice ip is  " + ipaddress);
                // With no stored IP nothing is shown and no connection is tried.
                if (ipaddress != null) {


                    messageProgressDialog.showProgress(getString(R.string.connecting_to_hub_msg));
                    Handler h = new Handler();
                    // The 3-second delay comes before reconnecting, and HubIP is written first
                    // inside it.
                    h.postDelayed(() -> {

                        sharedPreferences.edit().putString("HubIP", ipaddress).apply();
                        bOneTCPClient.connect(options -> {
                            if (options == 1) {
                                messageProgressDialog.dismissProgress();
                                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.firmware_update_succesfully));

                            } else {
                                messageProgressDialog.dismissProgress();
                                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.check_Hub_ON));
                            }
                        });
                    }, 3000);

                }

            } else {

                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.outside_network_message));

                sharedPreferences.edit().putBoolean(AppConfig.PREFERENCE_KEY_HUB_STATUS, false).apply();
            }
        }
    }

    /**
     * Any menu item, including the toolbar back arrow, closes the screen; a positive request code
     * goes back as the result code.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (SETTINGS_REQUEST_CODE > 0) {
            Intent i = new Intent();
            setResult(SETTINGS_REQUEST_CODE, i);
        }
        finish();
        return true;
    }

    /**
     * Same result handling as the toolbar back arrow.
     */
    @Override
    public void onBackPressed() {
        if (SETTINGS_REQUEST_CODE > 0) {
            Intent i = new Intent();
            setResult(SETTINGS_REQUEST_CODE, i);
        }
        finish();
    }

    /**
     * Opens the password dialog for this contact; the contact is remembered only once the password
     * matches.
     */
    public void onContactDeleted(final EmergencyContact contact) {
        deleteDeviceAlertDialog(contact);
    }

    /**
     * Edits go to AddEmergencyContact with request code 12345; returning rebuilds the rows.
     */
    public void onContactEdited(EmergencyContact contact) {
        Intent edit = new Intent(this, AddEmergencyContact.class);
        edit.putExtra("type", "edit");
        edit.putExtra("contact", contact);
        startActivityForResult(edit, 12345);
    }

    /**
     * Only the hub master with internet can add contacts; the add screen returns with 55555, which
     * rebuilds the rows. Non-masters get the no-access alert.
     */
    public void onContactAdded() {
        if (bOneDBHelper.getEmergencyContacts(Hub.getSelectedHubId()).size() <= 8) {
            if (Hub.isMaster()) {
                if (BOneConnectivityManager.isInternetConnectionAvailable(getApplicationContext())) {
                    if (bOneDBHelper.getEmergencyContacts(Hub.getSelectedHubId()).size() > 8) {
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.contacts_exceeded));
                    } else {
                        startActivityForResult(new Intent(this, AddEmergencyContact.class), 55555);
                    }
                } else {
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
                }
            } else {
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_access_feature));
            }
        } else {
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.reached_max_contacts));
        }
    }

    /**
     * Expects a JSON string. Status "1" logs the deletion, removes the contact from the database
     * and rebuilds the rows; anything else, or unparsable text, leaves everything as it was.
     */
    public void onContactDeletionSuccess(String response, String contactId) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                setActFeed("contactdelete");
                bOneDBHelper.deleteEmergencyContacts(contactId);
                viewContacts();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns an event key, matched without regard to case, into a title and description and sends
     * them as an activity feed entry for the selected hub. An unknown key still sends an entry,
     * with empty title and description.
     */
    private void setActFeed(String type) {
        String actTitle = "";
        String actDesc = "";
        if (type.equalsIgnoreCase("contactdelete")) {
            actTitle = getString(R.string.contact_deleted);
            // Uses deletedContact, so it must run only after a contact was chosen for deletion.
            actDesc = "'" + deletedContact.getFirstname() + " " + deletedContact.getLastname() + "' " + getString(R.string.contact_has_been_deleted) + " '" + sharedPreferences.getString("HubName", "") + "'";

        } else if (type.equalsIgnoreCase("zwaveinit")) {

            actTitle = getString(R.string.zwave_reset);
            actDesc = getString(R.string.reset_zwave_initiation);

        } else if (type.equalsIgnoreCase("zwavereset")) {

            actTitle = getString(R.string.zwave_reset);
            actDesc = getString(R.string.zwave_reset_succes);

        } else if (type.equalsIgnoreCase("zwavetimeout")) {

            actTitle = getString(R.string.zwave_reset);
            actDesc = getString(R.string.reset_zwave_timeout);

        } else if (type.equalsIgnoreCase("zigbeeinit")) {

            actTitle = getString(R.string.zigbee_reset_act);
            actDesc = getString(R.string.reset_zigbee_initiation);

        } else if (type.equalsIgnoreCase("zigbeereset")) {

            actTitle = getString(R.string.zigbee_reset_act);
            actDesc = getString(R.string.zigbee_reset_succes);

        } else if (type.equalsIgnoreCase("zigbeetimeout")) {

            actTitle = getString(R.string.zigbee_reset_act);
            actDesc = getString(R.string.reset_zigbee_timeout);

        } else if (type.equalsIgnoreCase("bleinit")) {

            actTitle = getString(R.string.ble_reset_act);
            actDesc = getString(R.string.reset_ble_initiation);

        } else if (type.equalsIgnoreCase("blereset")) {

            actTitle = getString(R.string.ble_reset_act);
            actDesc = getString(R.string.ble_reset_succes);

        } else if (type.equalsIgnoreCase("bletimeout")) {

            actTitle = getString(R.string.ble_reset_act);
            actDesc = getString(R.string.reset_ble_timeout);

        } else if (type.equalsIgnoreCase("contactsreset")) {

            actTitle = getString(R.string.contacts_reset);
            actDesc = getString(R.string.contacts_reset_succes);

        } else if (type.equalsIgnoreCase("actionsreset")) {

            actTitle = getString(R.string.actions_reset);
            actDesc = getString(R.string.actions_reset_succes);

        } else if (type.equalsIgnoreCase("changeaccpoint")) {

            // The description names the network stored in the database as the old one and the ssid
            // field as the new one.
            String[] hub_rem_active_details = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());

            actTitle = getString(R.string.acc_point_changed);
            actDesc = getString(R.string.acees_point_succes) + " '" + hub_rem_active_details[0] + "' " + getString(R.string.to) + " '" + ssid + "'";
        } else if (type.equalsIgnoreCase("removenestinit")) {
            actTitle = getString(R.string.remove_nest_title);
            actDesc = getString(R.string.remove_nest_initiation);
        } else if (type.equalsIgnoreCase("removenestsuccess")) {
            actTitle = getString(R.string.remove_nest_title);
            actDesc = getString(R.string.remove_nest_success);
        } else if (type.equalsIgnoreCase("resethubinit")) {
            actTitle = getString(R.string.reset_hub_title);
            actDesc = getString(R.string.reset_hub_initiation);
        } else if (type.equalsIgnoreCase("updatehubinit")) {
            actTitle = getString(R.string.update_hub_title);
            actDesc = getString(R.string.update_hub_intiation);
        } else if (type.equalsIgnoreCase("updatehubsuccess")) {
            actTitle = getString(R.string.update_hub_title);
            // The success text re-reads the firmware version from the database, so it shows the
            // new version.
            String[] hubDetails1 = bOneDBHelper.getHubFirmDetails(Hub.getSelectedHubId());
            actDesc = getString(R.string.update_hub_success) + " " + hubDetails1[0];
        } else if (type.equalsIgnoreCase("updateirinit")) {
            actTitle = getString(R.string.update_ir_title);
            actDesc = getString(R.string.update_ir_initiation);
        } else if (type.equalsIgnoreCase("updateirsuccess")) {
            actTitle = getString(R.string.update_ir_title);
            actDesc = getString(R.string.update_ir_success);
        } else if (type.equalsIgnoreCase("updatezbinit")) {
            actTitle = getString(R.string.update_zigbee_title);
            actDesc = getString(R.string.update_zigbee_initiation);
        } else if (type.equalsIgnoreCase("updatezbsuccess")) {
            actTitle = getString(R.string.update_zigbee_title);
            actDesc = getString(R.string.update_zigbee_success);
        } else if (type.equalsIgnoreCase("updateusername")) {
            actTitle = getString(R.string.hub_title_change);
            // Uses oldHubName and newHubName as they are at the time of the call.
            actDesc = getString(R.string.hub_title_change_success) + " '" + oldHubName + "' " + getString(R.string.to) + " '" + newHubName + "' ";
        } else if (type.equalsIgnoreCase("resethubsuccess")) {
            actTitle = getString(R.string.reset_hub_title);
            actDesc = getString(R.string.reset_hub_success);
        }
        // Hand-off to the feed worker, with the selected hub id.
        ActFeedWorker.send(Hub.getSelectedHubId(), actTitle, actDesc);

    }

    /**
     * Handles results from the contact screens, the two permission pages, Wi-Fi settings (987) and
     * the removal activity (32451).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The listener is set back first, because the screen just closed may have replaced the
        // shared client's listener with its own.
        bOneTCPClient.setConnectionListener(this);
        if (requestCode == 12345 || requestCode == 55555) {
            viewContacts();
        } else if (requestCode == PER_NOTI_REQUEST) {
            // The switch and the "NotificationAllowed" preference both follow the real system
            // state on return.
            if (!NotificationsUtils.isNotificationEnabled()) {
                swNotifications.setChecked(false);
                sharedPreferences.edit().putBoolean("NotificationAllowed", false).apply();
            } else {
                swNotifications.setChecked(true);
                sharedPreferences.edit().putBoolean("NotificationAllowed", true).apply();
            }
        } else if (requestCode == PER_LOC_REQUEST) {
            // Location counts as allowed only when fine and coarse are both granted; on older
            // Android versions nothing is updated.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(MainSettingsActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(MainSettingsActivity.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) ==
                            PackageManager.PERMISSION_GRANTED) {
                        swLocation.setChecked(true);
                        sharedPreferences.edit().putBoolean(AppConfig.PREFERENCE_KEY_IS_LOCATION_ALLOWED, true).apply();
                    } else {
                        swLocation.setChecked(false);
                        sharedPreferences.edit().putBoolean(AppConfig.PREFERENCE_KEY_IS_LOCATION_ALLOWED, false).apply();
                    }
                } else {
                    swLocation.setChecked(false);
                    sharedPreferences.edit().putBoolean(AppConfig.PREFERENCE_KEY_IS_LOCATION_ALLOWED, false).apply();
                }
            }
        } else if (requestCode == 987) {
            // After Wi-Fi settings, setHubStatus runs only when the phone is now on the new
            // network and has connectivity; otherwise the go-to-settings alert shows again.
            if (Utils.compare(ssid, Utils.getWifiSSID(this)) && Utils.isNetworkAvailable(this)) {
                setHubStatus();
            } else {
                showSettingsAlert();
            }
        } else if (requestCode == 32451 && resultCode == Activity.RESULT_OK) {
            setActFeed("removenestsuccess");
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.remove_works_with_nest_success));
        }
    }

    /**
     * Shows the password dialog for the action in type, labelling its button for that action.
     * Confirming closes the dialog, hides the keyboard and runs the matching branch. Without
     * internet only an alert is shown.
     */
    private void deleteDeviceAlertDialog() {
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            PasswordDialog dialog = new PasswordDialog(this);
            String password = sharedPreferences.getString("Password", "");
            dialog.showDialog(getString(R.string.provide_password_to_continue));
            String title = getString(R.string.delete);

            if (type.equalsIgnoreCase("changeaccpoint")) {
                title = getString(R.string.ok);
            } else if (type.equalsIgnoreCase("delezwave") || type.equalsIgnoreCase("delzigbee")) {
                title = getString(R.string.delete);
            } else if (type.equalsIgnoreCase("resetzwave") || type.equalsIgnoreCase("resetzigbee") || type.equalsIgnoreCase("resetcontacts") || type.equalsIgnoreCase("resethub") || type.equalsIgnoreCase("resetble") || type.equalsIgnoreCase("resetactions") || type.equalsIgnoreCase("addhub")) {
                // The hub reset button reads "reset" only while the OwnHub preference is true (the
                // default when unset); otherwise it reads OK.
                if (type.equalsIgnoreCase("resethub") && sharedPreferences.getBoolean("OwnHub", true)) {
                    title = getString(R.string.reset);
                } else {
                    title = getString(R.string.ok);
                }
            } else if (type.equalsIgnoreCase("checkupdate")
                    || type.equalsIgnoreCase("checkIRUpdate")
                    || type.equalsIgnoreCase("checkZigBeeUpdate")) {
                title = getString(R.string.str_continue);
            } else if (type.equalsIgnoreCase("removenest")) {
                title = getString(R.string.str_remove);
            } else if (type.equalsIgnoreCase("updateHome")) {
                title = "Update";
            }
            // The switch reads type when the button is pressed, not when the dialog is built.
            dialog.setDeleteButtonListener(title, password, v -> {
                dialog.dismissAlert();
                BOneCore.hideKeyboard(this);

                switch (type) {
                    case "changeaccpoint":
                        // For an owned hub opened with a positive request code, the phone must be
                        // on this hub's own access point; otherwise the user is told to select it
                        // from the Wi-Fi list.
                        if (sharedPreferences.getBoolean("OwnHub", true) && SETTINGS_REQUEST_CODE > 0 && !isBlazeHub()) {
                            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.select_bone) + Hub.getSelectedHubId() + getString(R.string.from_wifi_list));
                        } else {
                            showChangeAccessPointDialog();
                        }
                        break;
                    case "delezwave":
                        startActivity(new Intent(this, DeleteZwaveDevicesActivity.class).putExtra("type", "1"));
                        break;
                    case "resetzwave":
                        setActFeed("zwaveinit");
                        showResetConfirmationAlertDialog();
                        break;
                    case "delzigbee":
                        startActivity(new Intent(this, DeleteZwaveDevicesActivity.class).putExtra("type", "2"));
                        break;
                    case "resetzigbee":
                        setActFeed("zigbeeinit");
                        showResetZigbeeConfirmationAlertDialog();
                        break;
                    case "resetcontacts":
                        resetContactsHubSsid("SRC");
                        break;
                    case "resethub":
                        setActFeed("resethubinit");
                        // 20-second progress while the user details task refreshes before the lock
                        // cleanup and OTP request.
                        messageProgressDialog.showProgress(getString(R.string.please_wait), 20000);
                        GetAllUserDetailsTaskRahulNew getAllUserDetailsTask = new GetAllUserDetailsTaskRahulNew(this, this, Hub.getSelectedHubId(), 2);
                        getAllUserDetailsTask.execute();
                        break;
                    case "resetble":
                        setActFeed("bleinit");
                        resetBleDevices();
                        break;
                    case "resetactions":
                        resetActions();
                        break;
                    case "checkupdate":
                        setActFeed("updatehubinit");
                        checkUpdate();
                        break;
                    case "checkIRUpdate":
                        setActFeed("updateirinit");
                        BOneApplication.getInstance().checkUpdateForUART();
                        break;
                    case "checkZigBeeUpdate":
                        setActFeed("updatezbinit");
                        BOneApplication.getInstance().checkUpdateForI2C();
                        break;
                    case "removenest":
                        setActFeed("removenestinit");
                        startActivityForResult(new Intent(MainSettingsActivity.this, NestRemoveActivity.class), 32451);
                        break;
                    case "updateHome":
                        messageProgressDialog.showProgress(getString(R.string.please_wait), 60000);
                        GetAllUserDetailsTaskRahulNew getAllUserDetailsTaskRahulNew = new GetAllUserDetailsTaskRahulNew(this, this, Hub.getSelectedHubId(), 2);
                        getAllUserDetailsTaskRahulNew.execute();
                        break;
                    // Unknown types only log.
                    default:
                        Loggers.error("type is different");
                        break;
                }
            });
        } else {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }
    }

    /**
     * Adds a timeout feed entry for the Z-Wave, Zigbee and BLE resets; other types and a null type
     * do nothing.
     */
    public void onTimeOut() {
        if (type == null) {
            return;
        }
        if (type.equalsIgnoreCase("resetzwave")) {
            setActFeed("zwavetimeout");
        } else if (type.equalsIgnoreCase("resetzigbee")) {
            setActFeed("zigbeetimeout");
        } else if (type.equalsIgnoreCase("resetble")) {
            setActFeed("bletimeout");
        }
    }

    /**
     * Records the current firmware version, sends the "SRB" command, and after 60 seconds starts
     * the hub status polling that onHubStatusReceived repeats.
     */
    private void checkUpdate() {
        String[] hubDetails = bOneDBHelper.getHubFirmDetails(Hub.getSelectedHubId());
        currver = hubDetails[0];
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        resetContactsHubSsid("SRB");
        Handler h = new Handler();
        h.postDelayed(() -> {
            messageProgressDialog.showProgress(getString(R.string.checking_firmware_update));
            GetHubStatusAsyncTask task = new GetHubStatusAsyncTask(MainSettingsActivity.this, Hub.getSelectedHubId());
            task.execute();
        }, 60000);


    }

    /**
     * Requests a deletion OTP for the selected hub. On status 1 it stores the OTP, opens the OTP
     * screen with the current type and closes this screen. Without network nothing is sent and
     * nothing is shown.
     */
    public void requestOtp() {
        if (Utils.isNetworkAvailable(this)) {
            SendOtpRequest sendOtpRequest = new SendOtpRequest();
            sendOtpRequest.setUser_id(userId);
            sendOtpRequest.setSessionId(sharedPreferences.getString("SessionID", ""));
            sendOtpRequest.setApp_device_token_id(sharedPreferences.getString("AppDeviceToken", ""));
            sendOtpRequest.setHub_id(Hub.getSelectedHubId());
            sendOtpRequest.setOrigin_id("1");
            Call<SendOtpResponse> call = mDataManager.getBoneApi().sendOtp(sendOtpRequest);
            call.enqueue(new Callback<SendOtpResponse>() {
                @Override
                public void onResponse(Call<SendOtpResponse> call, Response<SendOtpResponse> response) {

                    messageProgressDialog.dismissProgress();
                    SendOtpResponse sendOtpResponse = response.body();
                    if (sendOtpResponse != null) {
                        if (sendOtpResponse.getStatus().equals(1)) {
                            messageProgressDialog.dismissProgress();
                            Loggers.error("Otp For delete received");
                            sharedPreferences.edit().putString("OTP", sendOtpResponse.getOtp()).apply();
                            Intent intent = new Intent(MainSettingsActivity.this, EnterOTP.class);
                            intent.putExtra("where", "settings");
                            intent.putExtra("type", type);
                            intent.putExtra("otp", sendOtpResponse.getOtp());
                            startActivity(intent);
                            finish();
                        } else {
                            messageAlertDialog.showAlertMessage(getString(R.string.app_name), sendOtpResponse.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<SendOtpResponse> call, Throwable t) {
                    messageProgressDialog.dismissProgress();

                }
            });
        }
    }

    /**
     * Deletes the hub on the server using the stored OTP. On status 1 it clears the hub locally,
     * resets the account preferences to the master user with no hub, clears the second preference
     * store, disconnects, and refreshes the hub list under type "checkHubs".
     */
    public void deleteHubDetails() {
        DeleteHubRequest deleteHubRequest = new DeleteHubRequest();
        deleteHubRequest.setUser_id(userId);
        deleteHubRequest.setSessionId(sharedPreferences.getString("SessionID", ""));
        deleteHubRequest.setApp_device_token_id(sharedPreferences.getString("AppDeviceToken", ""));
        deleteHubRequest.setOtp(sharedPreferences.getString("OTP", ""));
        deleteHubRequest.setHub_id(Hub.getSelectedHubId());
        deleteHubRequest.setOrigin_id("1");
        Loggers.error("_RA delethub " + Hub.getSelectedHubId());

        Call<DeleteHubResponse> call = mDataManager.getBoneApi().deleteHub(deleteHubRequest);
        call.enqueue(new Callback<DeleteHubResponse>() {
            @Override
            public void onResponse(Call<DeleteHubResponse> call, Response<DeleteHubResponse> response) {
                messageProgressDialog.dismissProgress();
                DeleteHubResponse deleteHubResponse = response.body();
                // A missing body shows the HTTP status message and stops.
                if (deleteHubResponse == null) {
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), response.message());
                    return;
                }
                if (deleteHubResponse.getStatus().equals(1)) {
                    bOneDBHelper.clearHubDetails(Hub.getSelectedHubId());
                    // The user name and phone are read back from the master user rows for this
                    // user id, and the hub id is emptied.
                    sharedPreferences.edit().putString("userName", bOneDBHelper.getMasterUserName(userId)).putString("UserID", userId).putString("PhoneNum", bOneDBHelper.getMasterMobile(userId)).putString("bOneHubId", "").putBoolean("OwnHub", true).apply();
                    eco.edit().clear().apply();
                    if (bOneTCPClient != null) {
                        bOneTCPClient.disconnect(MainSettingsActivity.this);
                    }
                    messageProgressDialog.dismissProgress();
                    type = "checkHubs";
                    // Mode 1 with null hub id; its completion under "checkHubs" decides between
                    // the hub chooser and the dashboard.
                    GetAllUserDetailsTaskRahulNew getAllUserDetailsTaskRahulNew = new GetAllUserDetailsTaskRahulNew(MainSettingsActivity.this, MainSettingsActivity.this, null, 1, false, true);
                    getAllUserDetailsTaskRahulNew.execute();
                } else {
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), deleteHubResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<DeleteHubResponse> call, Throwable t) {
                messageProgressDialog.dismissProgress();
            }
        });

    }

    /**
     * Opens the dashboard as if after login, clearing history and every activity of this task.
     */
    private void gotoDashBoard() {
        messageProgressDialog.dismissProgress();
        Intent intent = new Intent(MainSettingsActivity.this, MainActivity.class);
        com.ixsafen.admin.blazeandroid.utils.Utils.setIntentClearHistory(intent);
        intent.putExtra("from", "login");
        MainSettingsActivity.this.startActivity(intent);
        finishAffinity();
        finish();
    }

    /**
     * True only when the current SSID contains the hub access-point marker and the text between
     * the first "(" and the next ")" equals the selected hub id, ignoring case. For example,
     * "Hub(AB12)" gives "AB12)" then "AB12".
     */
    private boolean isBlazeHub() {
        String ssid = Utils.getWifiSSID(this);
        if (ssid != null) {
            if (ssid.contains(AppConfig.BONE_HUB_SSID_WITH_BRACKET)) {
                String tokens = ssid.split("\\(")[1];
                if (tokens != null) {
                    String hubId = tokens.split("\\)")[0];
                    return hubId.equalsIgnoreCase(Hub.getSelectedHubId());
                }
            }
        }
        return false;
    }

    /**
     * Needs the phone at home. After a yes/no confirmation it sends the BLE reset command, with a
     * 60-second progress and a failure message; the "80" reply with BRS or BTO finishes it.
     */
    private void resetBleDevices() {
        if (!com.ixsafen.admin.blazeandroid.dashboard.SuperFragment.isConnectedToHome())
            return;
        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.DELETE_BLE_DEVICE_POPUP));
        messageAlertDialog.setCancelButtonVisibility(View.VISIBLE);
        messageAlertDialog.setOkButtonListener(getString(R.string.yes), v -> {
            messageAlertDialog.dismissAlert();
            // After the first press the OK button gets an empty listener, so a later alert on the
            // same shared dialog does not reset again.
            messageAlertDialog.setOkButtonListener(getString(R.string.ok), v1 -> {

            });
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            bOneTCPClient.connect(options -> {
                if (options == 1) {
                    messageProgressDialog.showProgress(getString(R.string.plz_wait_resetting), 60000, getString(R.string.unable_to_ble_reset));
                    ByteBuffer byteBuffer = bOneAddDeviceCommands.resetBLEDevice(Hub.getSelectedHubId());
                    try {
                        bOneTCPClient.send(byteBuffer);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.Not_connected_to_bone_hub));
                }
            });
        });

        messageAlertDialog.setCancelButtonListener(getString(R.string.no), v -> {
            BOneCore.hideKeyboard(this);
            messageAlertDialog.dismissAlert();
        });
    }

    /**
     * Sends the actions reset as a plain text command built from the hub id, encoded with the
     * platform default charset. The hub's reply containing RSR triggers the cleanup in onResponse.
     */
    private void resetActions() {
        String data = "$50" + Hub.getSelectedHubId() + "RSR#";
        bOneTCPClient.connect(options -> {
            if (options == 1) {
                messageProgressDialog.showProgress(getString(R.string.please_wait), 60000);
                ByteBuffer bytebuffer = Charset.defaultCharset().encode(data);
                try {
                    bOneTCPClient.send(bytebuffer);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                messageProgressDialog.dismissProgress();
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.Not_connected_to_bone_hub));
            }
        });

    }

    /**
     * Non-cancelable yes/no dialog; yes connects and sends the Zigbee reset with a 60-second
     * progress. The "60" reply with 999 or E01 finishes it.
     */
    private void showResetZigbeeConfirmationAlertDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert_layout);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txtAlertMessage = dialog.findViewById(R.id.txtAlertMessage);
        TextView txtAlertTitle = dialog.findViewById(R.id.txtAlertTitle);
        txtAlertTitle.setText(getString(R.string.app_name));
        txtAlertMessage.setText("Do you want to reset all ZIGBEE devices from Hub?");
        Button btnOk = dialog.findViewById(R.id.btnOk);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnOk.setText(getString(R.string.yes));
        btnCancel.setText(getString(R.string.no));

        btnOk.setOnClickListener((View v) -> {
            bOneTCPClient.connect(options -> {
                if (options == 1) {
                    messageProgressDialog.showProgress(getString(R.string.plz_wait_resetting), 60000, getString(R.string.unable_to_zigbee_reset));
                    ByteBuffer byteBuffer = bOneAddDeviceCommands.resetZigbee(Hub.getSelectedHubId());
                    try {
                        bOneTCPClient.send(byteBuffer);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.Not_connected_to_bone_hub));
                }
            });
            // The dialog closes right away; the progress dialog appears only once the connection
            // succeeds.
            dialog.dismiss();
        });

        btnCancel.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Same confirmation pattern for Z-Wave; the "20" reply with ZRD finishes it.
     */
    public void showResetConfirmationAlertDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert_layout);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txtAlertMessage = dialog.findViewById(R.id.txtAlertMessage);
        TextView txtAlertTitle = dialog.findViewById(R.id.txtAlertTitle);
        txtAlertTitle.setText(getString(R.string.app_name));
        txtAlertMessage.setText("Do you want to reset all Z-Wave devices from Hub?");
        Button btnOk = dialog.findViewById(R.id.btnOk);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnOk.setText(getString(R.string.yes));
        btnCancel.setText(getString(R.string.no));
        btnOk.setOnClickListener((View v) -> {
            bOneTCPClient.connect(options -> {
                if (options == 1) {
                    messageProgressDialog.showProgress(getString(R.string.plz_wait_resetting), 60000, getString(R.string.unable_to_zwave_reset));
                    ByteBuffer byteBuffer = bOneAddDeviceCommands.reset(Hub.getSelectedHubId());
                    try {
                        bOneTCPClient.send(byteBuffer);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.Not_connected_to_bone_hub));
                }
            });
            dialog.dismiss();
        });

        btnCancel.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Collects a new network name and password. For an owned hub it sends them to the hub, through
     * the private client at the default address when the phone is on the hub's access point, or
     * else through the shared client. For a hub that is not owned it saves them directly with
     * setHubStatus.
     */
    public void showChangeAccessPointDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_change_access_point);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        EditText ccAcPssid = dialog.findViewById(R.id.change_access_point_ssid);
        EditText ccAcPpass = dialog.findViewById(R.id.change_access_point_pass);
        Button btnSend = dialog.findViewById(R.id.change_access_point_send_btn);
        Button btnCancel = dialog.findViewById(R.id.change_access_point_cancel_btn);
        CheckBox showPassword = dialog.findViewById(R.id.dialog_connect_hub_checkbox);

        btnSend.setOnClickListener(view -> {
            // Both fields must be non-empty after trimming, the SSID checked first.
            if (ccAcPssid.getText().toString().trim().isEmpty()) {
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.please_enter_ssid));
            } else if (ccAcPpass.getText().toString().trim().isEmpty()) {
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.please_enter_network_pwd));
            } else {
                if (Hub.isOwn()) {

                    String wifiSSID = Utils.getWifiSSID(this);
                    String ssidDetails[] = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
                    if (wifiSSID == null) {
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.plz_connect_to_network));
                    } else if (BOneCore.isBlazeHub() || (ssidDetails[0] == null || ssidDetails[0].equals(wifiSSID))) {
                        if (BOneCore.isBlazeHub()) {
                            bOneTCPClientHub.connect(AppConfig.BONE_HUB_DEFAULT_IP, AppConfig.TCP_PORT, options -> {
                                if (options == 1) {
                                    messageProgressDialog.showProgress(getString(R.string.change_acc_point));
                                    // ssid and password are set only inside the connected
                                    // callback, so a failed connection keeps the old values.
                                    ssid = ccAcPssid.getText().toString().trim();
                                    password = ccAcPpass.getText().toString().trim();
                                    ByteBuffer byteBuffer = bOneRegistrationCommands.connectToNetwork(Hub.getSelectedHubId(), ssid, password);
                                    try {
                                        bOneTCPClientHub.send(byteBuffer);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        } else {
                            bOneTCPClient.connect(options -> {
                                if (options == 1) {
                                    messageProgressDialog.showProgress(getString(R.string.change_acc_point));
                                    ssid = ccAcPssid.getText().toString().trim();
                                    password = ccAcPpass.getText().toString().trim();
                                    ByteBuffer byteBuffer = bOneRegistrationCommands.connectToNetwork(Hub.getSelectedHubId(), ssid, password);
                                    try {
                                        bOneTCPClient.send(byteBuffer);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                        // Closes the dialog right after starting the connection; the hub's "04"
                        // reply leads to the Wi-Fi settings alert.
                        dialog.dismiss();
                    } else {
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.go_to_device_settings) + ssidDetails[0] + getString(R.string.or_bone));
                    }
                } else {
                    // A hub that is not owned gets no command; the values go straight to the
                    // database and workers.
                    ssid = ccAcPssid.getText().toString().trim();
                    password = ccAcPpass.getText().toString().trim();
                    setHubStatus();
                    dialog.dismiss();
                }
            }
        });

        btnCancel.setOnClickListener(view -> dialog.dismiss());

        // The checkbox switches the password field between plain and masked text.
        showPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ccAcPpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ccAcPpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
        dialog.show();
    }

    /**
     * Tells the user to join the new network and opens Wi-Fi settings with request code 987;
     * onActivityResult then checks the SSID again.
     */
    private void showSettingsAlert() {
        messageProgressDialog.dismissProgress();
        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.go_to_device_settings) + ssid + getString(R.string._network));
        messageAlertDialog.setOkButtonListener(getString(R.string.settings_cap), v -> {
            messageAlertDialog.dismissAlert();
            startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 987);
        });
    }

    /**
     * Builds a Volley POST deleting one device on the server. On status "1" the device rows and
     * its status row in the type's table are removed locally; errors only log.
     */
    private JsonObjectRequest deleteDevices(ConnectedDeviceModel deviceModel) {
        String URL = Constants.BASE_URL + "device/deleteDevice";
        JSONObject jsonObjectReq = new JSONObject();
        try {
            jsonObjectReq.put("user_id", sharedPreferences.getString("UserID", ""));
            jsonObjectReq.put("sessionId", sharedPreferences.getString("SessionID", ""));
            jsonObjectReq.put("app_device_token_id", sharedPreferences.getString("AppDeviceToken", ""));
            jsonObjectReq.put("origin_id", "1");
            jsonObjectReq.put("hub_id", Hub.getSelectedHubId());
            jsonObjectReq.put("device_b_one_id", deviceModel.getmBOneId());
            JSONObject req = new JSONObject();
            req.put("device_id", deviceModel.getDeviceId());
            jsonObjectReq.put("reqObject", req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Loggers.error("Delete device req obj:" + jsonObjectReq.toString());
        return new JsonObjectRequest(Request.Method.POST, URL,
                jsonObjectReq, response -> {
            Loggers.error("onResponse" + response.toString());

            try {
                if (response.getString("status").equalsIgnoreCase("1")) {

                    String table_name = DBTableNames.getTableName(
                            deviceModel.getDeviceType());

                    bOneDBHelper.deleteDeviceData(deviceModel.getmBOneId(), Hub.getSelectedHubId());
                    bOneDBHelper.deleteStatus(table_name, deviceModel.getmBOneId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        },
                error -> Loggers.error("onResponse" + error.toString()));
    }

    /**
     * Dispatches hub replies. The first two characters select a family, and code substrings choose
     * the action inside it. After that chain, and only while a firmware upload is active, the same
     * reply is checked for upload acknowledgements. Any exception, including a reply shorter than
     * two characters, is caught and printed.
     */
    @Override
    public void onResponse(String data[]) {
        try {
            Loggers.error("changeaccesspoint response:" + data[0]);

            if (data[0].substring(0, 2).equals("20")) {
                // ZDL: device deletion confirmed.
                if (data[0].contains("ZDL")) {

                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.device_delete_successfully));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                } else if (data[0].contains("ZRD")) {
                    setActFeed("zwavereset");
                    for (ConnectedDeviceModel deviceModel : bOneDBHelper.getDevicesByRadioType(Hub.getSelectedHubId(), "Z-WAVE")) {
                        if (deviceModel != null) {
                            JsonObjectRequest jsonObjectRequest = deleteDevices(deviceModel);
                            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                                    10000,
                                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            BOneApplication.getmRequestQueue().add(jsonObjectRequest);
                        }
                    }

                    // Waits a fixed 8 seconds before the success alert, whether or not the delete
                    // requests have finished.
                    new Handler().postDelayed(() -> {
                        messageProgressDialog.dismissProgress();
                        // An empty OK listener replaces any earlier action on the shared alert.
                        messageAlertDialog.setOkButtonListener(getString(R.string.ok), v -> {});
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.Zwave_reset));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    }, 8000);

                } else if (data[0].contains("ZSY")) {
                    if (((hubVersion <= 2.0F) && hubRevision == 7)) {
                        if (!isAlreadyNodeIdsSet) {
                            setZwaveNodeIdStatus();
                        } else {
                            messageProgressDialog.dismissProgress();
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            messageAlertDialog.showAlertMessage(getString(R.string.zwave_sync_success));
                        }
                    } else {
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getString(R.string.zwave_sync_success));
                    }
                }
            } else if (data[0].substring(0, 2).equals("04")) {
                try {
                    if (bOneTCPClientHub != null)
                        bOneTCPClientHub.disconnect(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showSettingsAlert();
            } else if (data[0].substring(0, 2).equals("30")) {
                if (data[0].contains("SRC")) {
                    setActFeed("contactsreset");
                    Loggers.error("changeaccesspoint ==" + data[0]);
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.contacts_reset_successful));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);

                } else if (data[0].contains("SRT")) {
                    setActFeed("resethubsuccess");
                    removeBeseyeTriggersIfAny();

                }
            } else if (data[0].substring(0, 2).equals("80")) {
                if (data[0].contains("BTO")) {
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.reste_timeout));
                } else if (data[0].contains("BRS")) {
                    setActFeed("blereset");
                    for (ConnectedDeviceModel deviceModel : bOneDBHelper.getDevicesByRadioType(Hub.getSelectedHubId(), "BLE")) {
                        if (deviceModel != null) {
                            JsonObjectRequest jsonObjectRequest = deleteDevices(deviceModel);
                            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                                    10000,
                                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            BOneApplication.getmRequestQueue().add(jsonObjectRequest);
                        }
                    }

                    new Handler().postDelayed(() -> {
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.ble_reset));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    }, 8000);

                }
            } else if (data[0].substring(0, 2).equals("40") && data[0].contains("SEC")) {
                messageProgressDialog.dismissProgress();
                EContact eContact = new EContact();
                eContact.setEmergency_name(deletedContact.getFirstname() + "," + deletedContact.getLastname());
                eContact.setEmergency_phone(deletedContact.getMobile());
                eContact.setEmergency_email("0");
                AddNecontactTask addNecontactTask = new AddNecontactTask(this, eContact, "update", deletedContact.getContactId());
                addNecontactTask.execute();
            } else if (data[0].substring(0, 2).equals("60")) {
                String substr = data[0].substring(Hub.getSelectedHubId().length() + 2, (Hub.getSelectedHubId().length() + 5));
                if (substr.equals("999")) {
                    setActFeed("zigbeereset");
                    for (ConnectedDeviceModel deviceModel : bOneDBHelper.getDevicesByRadioType(Hub.getSelectedHubId(), "ZIGBEE")) {
                        if (deviceModel != null) {
                            JsonObjectRequest jsonObjectRequest = deleteDevices(deviceModel);
                            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                                    10000,
                                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            BOneApplication.getmRequestQueue().add(jsonObjectRequest);
                        }
                    }
                    new Handler().postDelayed(() -> {
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.zigbee_reset));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);

                    }, 8000);
                } else if (substr.equals("E01")) {
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(getString(R.string.time_out), getString(R.string.device_deletion_time_out));
                }
            } else if (data[0].contains("RSR")) {
                setActFeed("actionsreset");
                Vector<ConnectedDeviceModel> mActionsListVector = bOneDBHelper.getAllActions(Hub.getSelectedHubId());
                for (int i = 0; i < mActionsListVector.size(); i++) {
                    JsonObjectRequest jsonObjectRequest = deleteDevices(mActionsListVector.get(i).getmBOneId(), mActionsListVector.get(i).getDeviceId());
                    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                            10000,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    BOneApplication.getmRequestQueue().add(jsonObjectRequest);

                }

                // The local action tables are emptied right away, without waiting for the server
                // deletions.
                bOneDBHelper.deleteAllRowsFromTable("Actions");
                bOneDBHelper.deleteAllRowsFromTable("InputDevices");
                bOneDBHelper.deleteAllRowsFromTable("OutputDevices");
                bOneDBHelper.deleteAllRowsFromTable("DaySelection");
                bOneDBHelper.deleteAllRowsFromTable("Region");
                bOneDBHelper.deleteAllRowsFromTable("AfterDelayLights");
                bOneDBHelper.deleteAllRowsFromTable("BeforeDelayLights");
                messageProgressDialog.dismissProgress();
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.Actions_reset_success));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            } else if (data[0].substring(0, 2).equals("40")) {
                messageProgressDialog.dismissProgress();
                if (data[0].contains("SIM")) {
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);

                    if (data[0].substring(data[0].length() - 1).equalsIgnoreCase("1")) {
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.sim_card_detected));
                    } else if (data[0].substring(data[0].length() - 1).equalsIgnoreCase("2")) {
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.sim_does_not_work));
                    } else {
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.sim_card_not_detected));
                    }

                }

            }
            // The upload acknowledgements below are only looked at after sendingHubUpdate has
            // started an upload.
            if (!isUpdateClicked) return;
            if (data[0].contains("BSL")) {
                // BSL acknowledges a chunk. count advances, and the next chunk goes out until all
                // are sent.
                count++;
                messageProgressDialog.setMessage(getString(R.string.please_wait) + "(" + count + "/" + splittedString.length + ")");
                Loggers.error("on Update Response" + count + " " + splittedString.length);
                if (count < splittedString.length) {
                    // Chunk length as four hex digits. For example, 1000 gives "3e8", padded to
                    // "03e8" and sent as "03E8". With 1000-character chunks the value is at most
                    // 3E8, so it always ends up four digits.
                    String hex = Integer.toHexString(splittedString[count].length());
                    if (hex.length() == 1) {
                        hex = "000" + hex;
                    } else if (hex.length() == 2) {
                        hex = "00" + hex;
                    } else if (hex.length() == 3) {
                        hex = "0" + hex;
                    } else if (hex.length() == 4) {


                    } else {
                        hex = "";
                    }
                    // The second argument is "0" for uart and "1" otherwise. The third is "1" for
                    // a middle chunk and "2" for the last one; the first chunk was sent with "0".
                    ByteBuffer byteBuffer = bOneAddDeviceCommands.updateHub(Hub.getSelectedHubId(), type.equalsIgnoreCase("uart") ? "0" : "1", count == splittedString.length - 1 ? "2" : "1", hex.toUpperCase(), splittedString[count].trim());
                    sendCommand(byteBuffer);
                } else {
                    messageProgressDialog.dismissProgress();
                    // After the last chunk a second progress dialog covers the apply stage, and
                    // the closing command is UC2 for i2c or UC1 for uart.
                    nonclosable.showProgress("Updating Firmware, Please wait..");
                    if (type.equalsIgnoreCase("i2c")) {
                        Loggers.error("on Update Response " + type + " completed");
                        Loggers.error("on Update Response Final Command: $25" + Hub.getSelectedHubId() + "UC2#");
                        ByteBuffer byteBuffer = bOneAddDeviceCommands.afterupdateHub(Hub.getSelectedHubId(), "UC2");
                        sendCommand(byteBuffer);
                    } else if (type.equalsIgnoreCase("uart")) {
                        Loggers.error("on Update Response " + type + " completed");
                        ByteBuffer byteBuffer = bOneAddDeviceCommands.afterupdateHub(Hub.getSelectedHubId(), "UC1");
                        sendCommand(byteBuffer);
                    }
                }
            } else if (data[0].contains("UC2")) {
                messageProgressDialog.dismissProgress();
                nonclosable.dismissProgress();
                // The new version is the third underscore-separated part of the file name before
                // its first dot. For example, "fw_i2c_12.bin" gives "fw_i2c_12", then "12".
                String version = i2c_File.split("\\.")[0];
                String[] split = version.split("_");
                sharedPreferences.edit().putString("i2cCurrVersion", split[2]).apply();
                setVersionStatus(type, split[2]);
                setActFeed("updatezbsuccess");
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.firmware_completed));
            } else if (data[0].contains("BTL")) {
                nonclosable.dismissProgress();
                messageProgressDialog.dismissProgress();
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.battery_low_for_hub));
            } else if (data[0].contains("UC1")) {
                nonclosable.dismissProgress();
                messageProgressDialog.dismissProgress();
                String version = uart_File.split("\\.")[0];
                String[] split = version.split("_");
                sharedPreferences.edit().putString("uartCuurVersion", split[2]).apply();
                setVersionStatus(type, split[2]);
                setActFeed("updateirsuccess");
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.firmware_completed_restart));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts the new i2c or uart version as a hub-level status (device id "0000"). Any other radio
     * type sends an empty object. The reply is only logged.
     */
    public void setVersionStatus(String radioType, String version) {
        JSONObject jsonObject = new JSONObject();
        try {

            if (radioType.equalsIgnoreCase("i2c")) {
                jsonObject.put("i2c_version", version);
            } else if (radioType.equalsIgnoreCase("uart")) {
                jsonObject.put("uart_version", version);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String responseStr = jsonObject.toString();
        JsonParser parser = new JsonParser();
        JsonObject requestobject = (JsonObject) parser.parse(responseStr);


        BOneServiceApi apiService =
                new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);

        SetStatusGsonRequest request = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        request.setDeviceBOneId("0000");
        request.setReqObject(requestobject);
        Loggers.error("setVersionStatus req obj= " + jsonObject);
        Call<ResponseBody> responseCall = apiService.setDeviceGsonStatus(request);
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response != null) {
                    Loggers.error("setHubSecurityDeviceStatus: response: " + new JsonPosts().inputStreamToJson(response).toString());

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("setHubSecurityDeviceStatus==fail");
            }
        });
    }

    /**
     * Marks on the server that Z-Wave node ids have been set. On status 1 it saves the flag, then
     * cuts boneIdNodeIdStr into 6-character groups and sends each as "id,node" to
     * setDeviceNodeIds.
     */
    public void setZwaveNodeIdStatus() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("node_setstatus", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String responseStr = jsonObject.toString();
        JsonParser parser = new JsonParser();
        JsonObject requestobject = (JsonObject) parser.parse(responseStr);

        BOneServiceApi apiService =
                new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);

        SetStatusGsonRequest request = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        request.setDeviceBOneId("0000");
        request.setReqObject(requestobject);
        Loggers.error("setVersionStatus req obj= " + jsonObject);
        Loggers.error("setVersionStatus req obj= " + new Gson().toJson(request));
        Call<ResponseBody> responseCall = apiService.setDeviceGsonStatus(request);
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null) {
                    JSONObject obj = new JsonPosts().inputStreamToJson(response);
                    Loggers.error("setZwaveNodeIdStatus: response: " + obj.toString());
                    int status = obj.optInt(TAG_STATUS);
                    if (status == 1) {
                        sharedPreferences.edit().putString("node_setstatus", "1").apply();
                        isAlreadyNodeIdsSet = true;
                        if (BOneCore.isStringNotEmpty(boneIdNodeIdStr)) {
                            for (int index = 0; index < boneIdNodeIdStr.length(); index++) {
                                try {
                                    // Groups start at indexes 0, 6, 12 and so on. A trailing group
                                    // shorter than 6 characters throws in substring, is caught,
                                    // and is skipped.
                                    if (index % 6 == 0) {
                                        StringBuilder stringBuilder = new StringBuilder();
                                        stringBuilder.append(boneIdNodeIdStr.substring(index, index + 6));
                                        Loggers.error(TAG, "send BoneIdNodeId:-:" + boneIdNodeIdStr.substring(index, index + 6));
                                        // separates the 4-char B.One id from the 2-char node id
                                        stringBuilder.insert(4, ",");
                                        setDeviceNodeIds(stringBuilder.toString());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The success alert appears only when the string was non-empty;
                            // otherwise the progress dialog stays as it was.
                            messageProgressDialog.dismissProgress();
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            messageAlertDialog.showAlertMessage(getString(R.string.zwave_sync_success));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("setZwaveNodeIdStatus==fail"+t.getMessage());
            }
        });
    }

    /**
     * Splits "id,node" and posts zwave_node_id for that device id. On status 1 the node id is also
     * written to the device's status table found through list.
     */
    public void setDeviceNodeIds(String nodeId) {
        JSONObject jsonObject = new JSONObject();
        String[] boneNodeId = new String[2];
        try {
            boneNodeId = nodeId.split(",");
            // Without a comma, index 1 does not exist. The exception is caught, and the request
            // goes out with an empty object.
            if (boneNodeId.length > 0)
                jsonObject.put("zwave_node_id", boneNodeId[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String responseStr = jsonObject.toString();
        JsonParser parser = new JsonParser();
        JsonObject requestobject = (JsonObject) parser.parse(responseStr);

        BOneServiceApi apiService =
                new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);

        SetStatusGsonRequest request = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        request.setDeviceBOneId(boneNodeId[0]);
        request.setReqObject(requestobject);
        Loggers.error("setVersionStatus req obj= " + jsonObject);
        // Copied into an effectively final local so the anonymous callback can read it.
        String[] finalBoneNodeId = boneNodeId;
        Call<ResponseBody> responseCall = apiService.setDeviceGsonStatus(request);
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null) {
                    JSONObject obj = new JsonPosts().inputStreamToJson(response);
                    Loggers.error("setZwaveNodeIdStatus: response: " + obj.toString());
                    int status = obj.optInt(TAG_STATUS);
                    if (status == 1) {
                        BOneJson bOneJson = new BOneJson();
                        bOneJson.put("zwave_node_id", finalBoneNodeId[1]);
                        bOneDBHelper.insertDeviceStatus(getDeviceTableName(finalBoneNodeId[0]), finalBoneNodeId[0], bOneJson);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("setZwaveNodeIdStatus==fail"+t.getMessage());
            }
        });
    }

    /**
     * Finds the table for a device id by scanning list; the last match wins. No match, or no list,
     * gives an empty name.
     */
    private String getDeviceTableName(String bOneId) {
        String table_name = "";
        if (list != null) {
            for (ConnectedDeviceModel device : list) {
                if (Utils.compare(device.getmBOneId(), bOneId)) {
                    table_name = DBTableNames.getTableName(device.getDeviceType());
                }
            }
        }
        return table_name;
    }

    /**
     * Variant used for actions: same POST as the model version, but on success it removes only the
     * device rows, not a status row.
     */
    private JsonObjectRequest deleteDevices(String bOneId, String deviceId) {
        String URL = Constants.BASE_URL + "device/deleteDevice";
        JSONObject jsonObjectReq = new JSONObject();
        try {
            jsonObjectReq.put("user_id", sharedPreferences.getString("UserID", ""));
            jsonObjectReq.put("sessionId", sharedPreferences.getString("SessionID", ""));
            jsonObjectReq.put("app_device_token_id", sharedPreferences.getString("AppDeviceToken", ""));
            jsonObjectReq.put("origin_id", "1");
            jsonObjectReq.put("hub_id", Hub.getSelectedHubId());
            jsonObjectReq.put("device_b_one_id", bOneId);
            JSONObject req = new JSONObject();
            req.put("device_id", deviceId);
            jsonObjectReq.put("reqObject", req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Loggers.error("Delete device req obj:" + jsonObjectReq.toString());
        return new JsonObjectRequest(Request.Method.POST, URL,
                jsonObjectReq, response -> {
            Loggers.error("onResponse" + response.toString());

            try {
                if (response.getString("status").equalsIgnoreCase("1")) {

                    bOneDBHelper.deleteDeviceData(bOneId, Hub.getSelectedHubId());

                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        },
                error -> Loggers.error("onResponse"+ error.toString()));
    }

    /**
     * Send notifications need no handling here; replies arrive through onResponse.
     */
    @Override
    public void onCommandSent(ByteBuffer bb, String sentCommand) {

    }

    /**
     * Connection failures are handled where connect reports a value other than 1, not here.
     */
    @Override
    public void onConnectionFailed(Exception e) {

    }

    /**
     * Takes the shared client's listener back whenever the screen becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        bOneTCPClient.setConnectionListener(this);
    }

    /**
     * Clears the listener so the shared client does not call into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bOneTCPClient != null) {
            bOneTCPClient.setConnectionListener(null);
        }
    }

    /**
     * Saves the new network locally and runs two chained workers: hub status update, then
     * dashboard step. The progress dialog stays until the second worker finishes, then the field
     * shows the new network name. Without network it only alerts, leaving the progress dialog
     * shown above open.
     */
    private void setHubStatus() {
        messageProgressDialog.showProgress(getString(R.string.change_acc_point));
        if (Utils.isNetworkAvailable(this)) {

            // The old network name is read before updateSSIDDetails overwrites it, so the workers
            // receive both old and new names.
            String ssidDetails[] = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
            bOneDBHelper.updateSSIDDetails(Hub.getSelectedHubId(), ssid, password);
            Hub.setSSID(ssid);
            Hub.setPassword(password);

            String from = "change";
            String old = "";
            if (ssidDetails != null && ssidDetails.length > 0) {
                old = ssidDetails[0];
            }
            Data d = new Data.Builder()
                    .putString("hub_id", Hub.getSelectedHubId())
                    .putBoolean("clear", false)
                    .putString("from", from)
                    .putString("old", old)
                    .putString("ssid", ssid)
                    .build();

            OneTimeWorkRequest gotoBoard = GotoDashBoardWorker.create(d);
            OneTimeWorkRequest init = SetHubStatusWorker.create(d);


            // The dashboard worker starts only after the status worker, as the chain orders them.
            WorkManager.getInstance().beginWith(init).then(gotoBoard).enqueue();

            LiveData<WorkStatus> status = WorkManager.getInstance().getStatusById(gotoBoard.getId());
            // The observer is tied to this activity's lifecycle and removes itself once the work
            // reaches a finished state, so it fires at most once.
            status.observe(this, new Observer<WorkStatus>() {
                @Override
                public void onChanged(@Nullable WorkStatus workStatus) {
                    if (workStatus != null && workStatus.getState().isFinished()) {
                        messageProgressDialog.dismissProgress();
                        etHubAccPonitName.setText(ssid);
                        status.removeObserver(this);
                    }
                }
            });
        } else {
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }
    }

    /**
     * Password dialog for removing one emergency contact. When the entry matches the stored
     * password, it sends the hub the list of the remaining numbers. The hub's "40" reply with SEC
     * then updates the server record.
     */
    private void deleteDeviceAlertDialog(EmergencyContact contact) {
        Dialog alertDialog = new Dialog(this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_delete_device);
        EditText userPass = alertDialog.findViewById(R.id.delete_device_userpass);
        CheckBox showPassword = alertDialog.findViewById(R.id.dialog_connect_hub_checkbox);
        TextView txtDialogTitle = alertDialog.findViewById(R.id.txtDialogTitle);
        Button delBtn = alertDialog.findViewById(R.id.delete_device_del_btn);
        Button cancelBtn = alertDialog.findViewById(R.id.delete_device_cancel_btn);
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        txtDialogTitle.setText("Provide password to continue");

        delBtn.setOnClickListener(view -> {
            String pass = userPass.getText().toString();
            // An empty entry and a wrong password each show their own alert and keep the dialog
            // open.
            if (pass.equals("")) {
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.enterpassword));
            } else if (pass.equals(sharedPreferences.getString("Password", ""))) {
                deletedContact = contact;
                messageProgressDialog.showProgress(getString(R.string.please_wait));
                ArrayList<EmergencyContact> contacts = bOneDBHelper.getEmergencyContacts(Hub.getSelectedHubId());
                // Eight slots to match the contact limit, filled with "" so unused slots are sent
                // empty.
                numberString = new String[8];
                for (int i = 0; i < numberString.length; i++) {
                    numberString[i] = "";
                }

                // Removes the chosen contact by id; the numbers left fill the slots from index 0.
                for (int i = 0; i < contacts.size(); i++) {
                    if (contact.getContactId().equalsIgnoreCase(contacts.get(i).getContactId()))
                        contacts.remove(i);
                }

                for (int i = 0; i < contacts.size(); i++) {
                    // For numbers containing "-", only the part after the first dash is sent. For
                    // example, "91-12345" becomes "12345".
                    if (contacts.get(i).getMobile().contains("-")) {
                        String[] mobile = contacts.get(i).getMobile().split("-");
                        numberString[i] = mobile[1];
                    } else {
                        numberString[i] = contacts.get(i).getMobile();
                    }
                }

                bOneTCPClient.connect(options -> {
                    if (options == 1) {
                        ByteBuffer byteBuffer = OneAddDeviceCommands.setEmergencyContacts(Hub.getSelectedHubId(), numberString);
                        try {
                            bOneTCPClient.send(byteBuffer);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.Not_connected_to_bone_hub));
                    }
                });
                alertDialog.dismiss();
            } else {
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.incorrent_password));
            }
        });
        cancelBtn.setOnClickListener(view -> alertDialog.dismiss());
        showPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                userPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                userPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
        alertDialog.show();
    }

    /**
     * Slots sent to the hub as the emergency number list; rebuilt on each removal.
     */
    String[] numberString;

    /**
     * Sends a contacts/hub action code to the hub: "SRC" for contact reset, "SRT" for the reset
     * continuation, "SRB" before update polling. The phone must be at home, and the reply arrives
     * in onResponse.
     */
    public void resetContactsHubSsid(String action) {
        if (!com.ixsafen.admin.blazeandroid.dashboard.SuperFragment.isConnectedToHome()) {
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.hub_offline));
            return;
        }
        bOneTCPClient.connect(options -> {
            if (options == 1) {
                ByteBuffer byteBuffer = OneAddDeviceCommands.resetContactsHubSsid(Hub.getSelectedHubId(), action);
                try {
                    bOneTCPClient.send(byteBuffer);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.Not_connected_to_bone_hub));
            }
        });
    }

    /**
     * Takes the listener back. If a firmware upload was in progress, the upload starts again from
     * chunk 0, using the untrimmed chunk text and length.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bOneTCPClient.setConnectionListener(this);
        if (!isUpdateClicked) return;
        count = 0;
        Loggers.error("on Update Response in on Resume" + count + " " + splittedString.length);
        if (count < splittedString.length) {
            String hex = Integer.toHexString(splittedString[count].length());
            if (hex.length() == 1) {
                hex = "000" + hex;
            } else if (hex.length() == 2) {
                hex = "00" + hex;
            } else if (hex.length() == 3) {
                hex = "0" + hex;
            } else if (hex.length() == 4) {


            } else {
                hex = "";
            }
            // Copied into an effectively final local for the connect callback.
            String finalHex = hex;
            bOneTCPClient.connect(options -> {
                if (options == 1) {
                    ByteBuffer byteBuffer = bOneAddDeviceCommands.updateHub(Hub.getSelectedHubId(), type.equalsIgnoreCase("uart") ? "0" : "1", count == splittedString.length - 1 ? "2" : "1", finalHex.toUpperCase(), splittedString[count]);
                    sendCommand(byteBuffer);
                }
            });
        }
    }

    /**
     * Sends on the shared client and only prints an interruption.
     */
    private void sendCommand(ByteBuffer bb) {
        try {
            bOneTCPClient.send(bb);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes any progress dialog and tells the user no update was found.
     */
    public void showNoUpdateAlert() {
        if (messageProgressDialog.isShowing())
            messageProgressDialog.dismissProgress();
        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_update_found));
    }

    /**
     * Entry point for a downloaded firmware file: s sets the upload type and the file name is
     * stored under it. The upload starts only when the isI2cUpdate or isUartUpdate preference is
     * true.
     */
    public void updateFirmware(String file, String s) {
        this.type = s;
        if (type.equalsIgnoreCase("i2c")) {
            this.i2c_File = file;
        } else {
            this.uart_File = file;
        }
        boolean isI2cUpdate = sharedPreferences.getBoolean("isI2cUpdate", false);
        boolean isUartUpdate = sharedPreferences.getBoolean("isUartUpdate", false);
        if (isI2cUpdate) {
            sendingHubUpdate(file);
        } else if (isUartUpdate) {
            sendingHubUpdate(file);
        }
    }

    /**
     * File names read back in the UC1 and UC2 handlers to derive the new version.
     */
    private String uart_File, i2c_File;

    /**
     * Reads the named file from a fixed folder under external storage, creating the folder if
     * missing, and cuts it into 1000-character chunks. It sends the first chunk with sequence flag
     * "0" and progress "(0/n)". An empty or unreadable file gives no chunks and shows the
     * no-update alert.
     */
    private void sendingHubUpdate(String file) {
        String dirPath = Environment.getExternalStorageDirectory().toString() + "/B.One" + File.separator;
        File fileusb = new File(dirPath);
        if (!fileusb.exists()) {
            fileusb.mkdirs();
        }
        File sdf = new File(fileusb + "/" + file);
        count = 0;
        splittedString = split(read_file(sdf.getAbsolutePath()), 1000);
        if (splittedString.length == 0) {
            showNoUpdateAlert();
            return;
        }
        String hex = Integer.toHexString(splittedString[count].trim().length());
        if (hex.length() == 1) {
            hex = "000" + hex;
        } else if (hex.length() == 2) {
            hex = "00" + hex;
        } else if (hex.length() == 3) {
            hex = "0" + hex;
        } else if (hex.length() == 4) {


        } else {
            hex = "";
        }
        // Set before the first send, so the hub's acknowledgements are routed to the upload
        // handling in onResponse.
        isUpdateClicked = true;
        messageProgressDialog.showProgress(getString(R.string.please_wait) + "(" + count + "/" + splittedString.length + ")");
        Loggers.error("splittedString[count]:" + splittedString[count].length());
        ByteBuffer byteBuffer = bOneAddDeviceCommands.updateHub(Hub.getSelectedHubId(), type.equalsIgnoreCase("uart") ? "0" : "1", "0", hex.toUpperCase(), splittedString[count].trim());
        sendCommand(byteBuffer);
    }

    /**
     * Once set it stays true, so onResume and onResponse keep treating the screen as uploading.
     */
    private boolean isUpdateClicked = false;
    private int count = 0;

    /**
     * Reads a UTF-8 text file line by line and joins the lines with "\n", including one after the
     * last line. If reading fails, the result stays "", because it is assigned only after the loop
     * finishes.
     */
    public String read_file(String name) {
        StringBuilder text = new StringBuilder();
        String result = "";
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(new File(name));
            InputStreamReader isr = new InputStreamReader(fin, "UTF-8");

            BufferedReader br = new BufferedReader(isr);
            String line;

            line = br.readLine();

            while (line != null) {
                text.append(line);
                text.append('\n');
                line = br.readLine();
            }
            result = String.valueOf(text);
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Background task that removes the lock service user built from a prefix and the selected hub
     * id; its result is not used.
     */
    @SuppressLint("StaticFieldLeak")
    private void deletelockdetails() {
        new AsyncTask<Void, Integer, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                return TTlockResponceServices.deleteUser("bone_" + Hub.getSelectedHubId());
            }

        }.execute();
    }

    /**
     * Must be false for the reset to go on to the lock cleanup and OTP request.
     */
    private boolean islockexits;
    /**
     * Online flag computed in onCreate from the stored status.
     */
    boolean hubstatus;


    /**
     * Runs when the user details refresh ends, and always closes a showing progress dialog first.
     * "checkHubs" picks the hub chooser or the dashboard, "resethub" clears lock data and requests
     * an OTP, "Z-WaveSync" builds and sends the sync command, and "updateHome" reloads the name
     * when it succeeded.
     */
    @Override
    public void onGetAllUserDetailsCompleted(boolean success, String response) {
        if (messageProgressDialog.isShowing())
            messageProgressDialog.dismissProgress();
        if (type != null) {

            if (type.equalsIgnoreCase("checkHubs")) {

                ArrayList<BoneHubM> hubList = bOneDBHelper.getAllHubs1(null);
                // With more than one hub left the user chooses one; otherwise the dashboard opens.
                if (hubList.size() > 1) {
                    Intent intent = new Intent(MainSettingsActivity.this, ChooseHubActivity.class);
                    com.ixsafen.admin.blazeandroid.utils.Utils.setIntentClearHistory(intent);
                    intent.putExtra("from", "login");
                    MainSettingsActivity.this.startActivity(intent);
                    finishAffinity();
                    finish();
                } else {
                    gotoDashBoard();
                }
            } else if (type.equalsIgnoreCase("resethub")) {
                if (islockexits) {
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.reset_delete_lock_info));
                } else {
                    deletelockdetails();
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Every lock token field is blanked and saved before the OTP request.
                        jsonObject.put("boneLockAccessToken", "");
                        jsonObject.put("boneLockRefreshToken", "");
                        jsonObject.put("boneLockExpireIn", "");
                        jsonObject.put("boneLockopenid", "");
                        jsonObject.put("boneLockScope", "");
                        jsonObject.put("boneLockRegTime", "");
                        TTLockBaseActivity.setStatusaccesToken(jsonObject, MainSettingsActivity.this);
                        requestOtp();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (type.equalsIgnoreCase("Z-WaveSync")) {
                Loggers.error(TAG, "onGetAllUserDetailsCompleted response:-:" + response);
                // No Z-Wave devices shows a nothing-to-sync alert.
                list = bOneDBHelper.getZWaveDevices(Hub.getSelectedHubId());
                if (!list.isEmpty()) {
                    try {
                        String hubfirm = etHubFirmware.getText().toString();
                        if (BOneCore.isStringNotEmpty(hubfirm)) {
                            String[] splits = hubfirm.split(",");
                            if (splits.length > 0) {
                                // 2.0,Rev7
                                hubVersion = BOneCore.stringTofloat(splits[0]);
                                // The second comma part loses "Rev" and becomes an int, so "Rev7"
                                // gives 7. Text without a comma throws here and is caught below,
                                // and no sync is sent.
                                hubRevision = BOneCore.stringToInt(splits[1].replaceAll("Rev", ""));
                                Loggers.error(TAG, "Before boneNodeIds list:-:" + list);
                                if ((hubVersion <= 2.0F) && (hubRevision == 7)) {
                                    if (!isAlreadyNodeIdsSet) {
                                        for (int index = 0; index < list.size(); index++) {
                                            ConnectedDeviceModel connectedDeviceModel = list.get(index);
                                            // Converts each stored node id to hex. A one-character
                                            // result gets a leading zero before upper-casing, so
                                            // "a" becomes "0A".
                                            String hexValue = Utils.intToHex(BOneCore.stringToInt(connectedDeviceModel.getNodeId()));
                                            if (BOneCore.isStringNotEmpty(hexValue) && hexValue.length() == 1)
                                                hexValue = "0".concat(hexValue);
                                            connectedDeviceModel.setNodeId(hexValue.toUpperCase());
                                            list.set(index, connectedDeviceModel);
                                        }
                                    }
                                }

                                Loggers.error(TAG, "After boneNodeIds list:-:" + list);
                                // Joins each device's id and two-character node id, skipping
                                // devices missing either; setZwaveNodeIdStatus relies on these
                                // 6-character groups.
                                StringBuilder boneNodeIdBuilder = new StringBuilder();
                                for (ConnectedDeviceModel device : list) {
                                    String boneId = device.getmBOneId();
                                    String nodeId = device.getNodeId();
                                    if (BOneCore.isStringNotEmpty(boneId) && BOneCore.isStringNotEmpty(nodeId)) {
                                        if (nodeId.length() == 1)
                                            nodeId = "0".concat(nodeId);
                                        boneNodeIdBuilder.append(boneId).append(nodeId);
                                    }
                                }
                                boneIdNodeIdStr = boneNodeIdBuilder.toString();
                                Loggers.error(TAG, "boneNodeIds:-:" + boneIdNodeIdStr);
                                bOneTCPClient.connect(options -> {
                                    if (options == 1) {
                                        // The device count is sent as at least two digits: 5
                                        // becomes "05" and 12 stays "12".
                                        String numOfDevices = String.valueOf(list.size());
                                        if (numOfDevices.length() == 1)
                                            numOfDevices = "0".concat(numOfDevices);
                                        ByteBuffer byteBuffer = bOneAddDeviceCommands.syncZwaveDevices(Hub.getSelectedHubId(), numOfDevices, boneIdNodeIdStr);
                                        try {
                                            bOneTCPClient.send(byteBuffer);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(getString(R.string.no_devices_to_sync));
                }
            } else if (Utils.compare(type, "updateHome") && success) {
                messageAlertDialog.showAlertMessage(getString(R.string.updated_successfully));
                ArrayList<BoneHubM> boneHubMArrayList = bOneDBHelper.getAllHubs1(Hub.getSelectedHubId());
                if (boneHubMArrayList.size() > 0) {
                    oldHubName = boneHubMArrayList.get(0).getHub_name();
                    Hub.setName(oldHubName);
                }
                etHubName.setText(oldHubName);
            }


        }
    }

}
