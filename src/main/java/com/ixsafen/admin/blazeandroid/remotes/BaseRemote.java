/*
 * Looks up IR code data on a cloud endpoint, stores learned keys for each remote in the local
 * database, and sends key commands to the hub or an extender over TCP, falling back to cloud
 * events when no socket is available. onCreate writes the endpoint URL and credentials into the
 * process-wide Constants, and onResume picks the target IP from the remote's record. Cloud lookups
 * enter through the seven-argument RemoteAPICall, which may first register the hub account, then
 * fetches a server timestamp and hands off to RemoteAPICall2, 3 or 4, whose results reach the one
 * updateRemoteUI listener. Key presses run sendingValues, sendIRdata, onClick or onKeyClick,
 * keyRepeat, then sendCommand, and pairing replies arrive in onResponse or onTcpResponse, which
 * update the database and upload the key list. The static time string feeds the credential
 * encoding of every request and is written from several threads.
 */
package com.ixsafen.admin.blazeandroid.remotes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.account.MyAccount;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.asynctask.SendEventAsyncTask;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.interfaces.SendEventTaskListener;
import com.ixsafen.admin.blazeandroid.interfaces.UpdateResponseRemotecAPI;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.Remote_data;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.model.SetStatusResponse;
import com.ixsafen.admin.blazeandroid.remotes.model.Remote;
import com.ixsafen.admin.blazeandroid.remotes.model.SendCommand;
import com.ixsafen.admin.blazeandroid.remotes.util.Encode;
import com.ixsafen.admin.blazeandroid.remotes.util.Encode2;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneControlCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneRemoteCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClientAdditional;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Serves as the connection listener of both TCP clients and as the listener passed to every
 * SendEventAsyncTask, so socket replies and event results come back to this activity's callbacks
 * below.
 */
public class BaseRemote extends FontActivity implements BOneTCPClient.ConnectionListener,
        SendEventTaskListener, BOneTCPClientAdditional.ConnectionListener, GetLatestStatusListener {

    /**
     * Extender id of the current remote. onResume fills it from the record's extender_id, and
     * while isBoneExt is true it replaces the hub id as the command target and is prefixed to the
     * IR data of cloud events.
     */
    public String extId = "";
    public static final String DEVICE_ID = "Device_id";
    /**
     * Shared timestamp string passed to Encode or Encode2 in every getParams. The SNTP thread, the
     * server-timestamp thread and the RemoteAPICall methods all write it, so a request encodes
     * whichever value was written last before Volley built its body.
     */
    public static String time;
    /**
     * Values sent as the function_id parameter of the cloud endpoint. FUNCTION_USER_REGISTER is
     * used by remotecUserRegistration and FUNCTION_GET_SERVER_TIMESTAMP by the timestamp fetch in
     * RemoteAPICall.
     */
    public static final String FUNCTION_GET_CODE_LIST_BRAND_FULL = "5";
    public static final String FUNCTION_GET_CODE_LIST_BRAND_QUICK = "6";
    public static final String FUNCTION_GET_SUPPORTED_KEY = "7";
    public static final String FUNCTION_USER_REGISTER = "900";
    public static final String FUNCTION_GET_SERVER_TIMESTAMP = "907";
    public BOneJson remoteJson;
    public static final String FUNCTION_GET_IR_DATA_CODE = "502";
    public static final String FUNCTION_GET_IR_DATA_KEY = "501";
    /**
     * result_code value that every response handler in this class treats as success. Negative
     * codes are handled differently by each handler, and a code that a handler does not list is
     * ignored there.
     */
    public static final int REMOTEC_SUCCESS = 1;
    /**
     * Key being pressed or paired. It is matched against the key_number of stored entries as a
     * string in some methods and as an integer in others.
     */
    public String keyNumber;
    public String key_name;
    String irdata;
    private String brandId;
    private String codeNum;
    private String keyId;
    protected ConnectedDeviceModel connectedDeviceModel;
    protected BOneTCPClient bOneTCPClient;
    protected BOneTCPClientAdditional bOneTCPClientAdditional;
    protected BOneRemoteCommands bOneRemoteCommands;
    protected Remote remote;
    protected Room room;
    protected Dialog dialog;
    protected BOneControlCommands bOneControlCommands;
    protected String category;
    protected String response;
    protected String devicename;
    /**
     * Read only by RemoteAPICall3: once the -701 retries are used up, it decides whether the
     * KEY_NOT_PAIRED alert is shown.
     */
    protected boolean msg_pairing_key;
    private String deviceId;
    /**
     * True selects the single/double-tap path in sendIRdata. Together with the first remote type
     * id, it also selects the branch of updateOrFrameRemoteDB that tags entries with type_remote.
     */
    protected boolean pairingDialog = false;
    /**
     * When true, sendCommand writes to the hub socket at once instead of queueing, and
     * checkHubValidation stays silent while an alert is already showing.
     */
    protected boolean longPress;
    private String region;
    private boolean isRemotecUserRegister;
    public static final boolean FEATURE_1_5_2 = false;
    /**
     * Static, so it is visible to every screen. onCreate resets it to false, and only
     * checkHubConnectedValidation reads it.
     */
    public static boolean SKIP_HUB_STATUS = false;
    public static boolean fragmentEnable = false;
    private static String functionId;

    /**
     * Set when a cloud call is parked until registration finishes. Together with
     * isRemotecUserRegister it gates the replay in the registration callback.
     */
    private boolean isCallFromApi;
    private Activity context;
    private String function_id;
    private String userId;
    public String hubId;

    BOneDBHelper bOneDBHelper;
    String boneid;
    String bOneIP;
    String wifi_ssid;
    String s0Value;
    String s1Value;
    String s2Value;
    String s3Value;
    ImageView imageView;
    ImageView info_image;
    List<Map.Entry<String, Object>> list;

    /**
     * Handle of the current SNTP worker. SntpClientThreadCall checks it so that only one sync runs
     * at a time.
     */
    private Thread thread;
    /**
     * Set true by the SNTP thread on its first reply. Nothing in this class sets it back to false.
     */
    boolean receivedResponse = false;
    private long now;

    private UpdateResponseRemotecAPI updateRemoteUI;
    /**
     * Remote type id. keyRepeat, sendCommand and updateOrFrameRemoteDB compare it against fixed id
     * strings, and it is passed to getRemoteData. This class never assigns it, so it has to be set
     * before a key press reaches sendCommand, because the switch there dereferences it.
     */
    String type;
    /**
     * Key list last parsed or built. The pairing callbacks upload it through updateStatusToCloud
     * after updateOrFrameRemoteDB or the empty-list branch has filled it.
     */
    JSONArray jsonArray;
    public boolean isBoneExt;
    public String extBoneId;
    String fromWhere;
    /**
     * Tap counter for onKeyClick. The first tap makes it 1, and a second tap inside the 300 ms
     * window makes it 2.
     */
    int i = 0;
    int btn_clk_count = 1;
    /**
     * Number of -701 replies seen by RemoteAPICall3. It is a field that nothing here resets, so
     * the limit of two retries counts across calls.
     */
    int count = 0;
    ByteBuffer byteBuffer;
    public EmptyProgressDialog emptyProgressDialog;
    public MessageAlertDialog messageAlertDialog;
    public MessageProgressDialog messageProgressDialog;

    /**
     * IR payload of the current key. A pairing reply or a lookup in sendingValues fills it, and
     * keyRepeat and sendCommand read it.
     */
    public String key_ir_data;

    private Handler handler;

    /**
     * Server URL and label used by switchingRemoteURLs and by every getParams. A label of "prod"
     * selects hub-derived credentials, and any other non-empty label selects the Constants
     * credentials.
     */
    public String remoteBaseURL;
    public String remoteServer;
    /**
     * Forces the test branch in switchingRemoteURLs and in getParams. onCreate resets it to false.
     */
    public boolean isForceToEnableTestServer = false;


    public Typeface font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // These statics are shared by all screens, so they are reset on each creation to stop
            // a value set by an earlier screen from applying here.
            SKIP_HUB_STATUS = false;
            isForceToEnableTestServer = false;
            fragmentEnable = false;
            // Dialog helpers are created up front because the network callbacks use them without
            // checking for null.
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            messageAlertDialog = new MessageAlertDialog(BaseRemote.this);
            emptyProgressDialog = new EmptyProgressDialog(BaseRemote.this);
            messageProgressDialog = new MessageProgressDialog(BaseRemote.this);


            // The SSID is read once here. The error listener of the six-argument RemoteAPICall
            // treats a null value as having no network.
            wifi_ssid = Utils.getWifiSSID(BaseRemote.this);
            bOneDBHelper = BOneDBHelper.getInstance();
            // getInstance returns shared client objects. Registering this activity as their
            // listener sends socket replies to onResponse, onTcpResponse and the other callbacks
            // below.
            bOneTCPClient = BOneTCPClient.getInstance();
            bOneTCPClientAdditional = BOneTCPClientAdditional.getInstance();
            bOneRemoteCommands = new BOneRemoteCommands();
            bOneTCPClient.setConnectionListener(this);
            bOneTCPClientAdditional.setConnectionListener(this);

            hubId = Hub.getSelectedHubId();
            userId = MyAccount.getUserId();
            // onCreate runs on the main thread, which already has a looper, so this prepare is
            // skipped there and the handler binds to the main looper.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            handler = new Handler();


            if (getIntent().getExtras() != null) {
                // bOneId is the key of the remote record used in every database call. The IP from
                // the intent is only an initial value, and onResume may replace it.
                boneid = getIntent().getExtras().getString("bOneId", "");
                bOneIP = getIntent().getExtras().getString("ip_address", "");
            }

            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("fromWhere")) {
                fromWhere = getIntent().getExtras().getString("fromWhere");
            }


            // Create flags for remotec server changing
            remoteServer = sharedPreferences.getString("remote_server", "");
            remoteBaseURL = sharedPreferences.getString("remote_base_url", "");
            // The stored values are overridden: the remote always points to the production server
            remoteBaseURL = "https://212.remoteble.com/c1/call.php";
            remoteServer = "prod";
            // With the fixed values above, both strings are non-empty and not "null", so the
            // condition holds and switchingRemoteURLs runs on each creation. It takes the
            // production branch because isForceToEnableTestServer has just been reset.
            if (isForceToEnableTestServer || (!(TextUtils.isEmpty(remoteBaseURL)) && !(TextUtils.isEmpty(remoteServer))
                    && !(remoteServer.equals("null")) && !(remoteBaseURL.equals("null")))) {
                switchingRemoteURLs();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Here we decide the url and credentials that the remote uses on the Remotec server.
     * By default the remote points to the production server.
     */
    private void switchingRemoteURLs() {
        try {
            // Writes process-wide statics in Constants, so every later request from any screen
            // uses these values until another call changes them. The test credentials apply when
            // forced or when remoteServer is anything other than "prod".
            Constants.REMOTEC_CLOUD_URL = remoteBaseURL;
            if (!isForceToEnableTestServer && remoteServer != null && remoteServer.equals("prod")) {
                // Production Server Credentials
                Constants.REMOTEC_USERNAME = "prod-user@remote-account.example";
                Constants.REMOTEC_PASSWORD = "<REMOTEC_PROD_PASSWORD>";
                Constants.REMOTEC_CUSTOMER_CODE = "<REMOTEC_PROD_CUSTOMER_CODE>";
                Constants.REMOTEC_PROJECT_CODE = "<REMOTEC_PROD_PROJECT_CODE>";
                Constants.REMOTEC_PREFIX = "<REMOTEC_PROD_PREFIX>";
                Constants.REMOTEC_PA_KEY = "<REMOTEC_PROD_PA_KEY>";
            } else {
                // Testing Server Credentials
                Constants.REMOTEC_USERNAME = "test-user@remote-account.example";
                Constants.REMOTEC_PASSWORD = "<REMOTEC_TEST_PASSWORD>";
                Constants.REMOTEC_CUSTOMER_CODE = "<REMOTEC_TEST_CUSTOMER_CODE>";
                Constants.REMOTEC_PROJECT_CODE = "<REMOTEC_TEST_PROJECT_CODE>";
                Constants.REMOTEC_PREFIX = "<REMOTEC_TEST_PREFIX>";
                Constants.REMOTEC_PA_KEY = "<REMOTEC_TEST_PA_KEY>";
            }

            // Forcing also swaps the URL and relabels remoteServer as "Test". getParams reads that
            // label and then picks the Constants credentials with Encode2.
            if (isForceToEnableTestServer) {
                //  Test Server
                Constants.REMOTEC_CLOUD_URL = "https://166.remoteble.com/c1/call.php";
                remoteServer = "Test";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs on every resume, so a change of extender or hub IP made on another screen is
            // picked up before the next key press.
            remoteJson = bOneDBHelper.getRemoteCompleteData(boneid, Hub.getSelectedHubId());
            if(remoteJson!=null) {
                String remoteExnId = remoteJson.getString("extender_id");
                // A non-empty extender_id means commands go through that extender. Its own record
                // supplies the IP, and if that record is missing, the previous bOneIP is kept.
                if (remoteExnId != null && !remoteExnId.isEmpty()) {
                    isBoneExt = true;
                    extId = remoteExnId;
                    BOneJson extenderObj = bOneDBHelper.getExtenderDataById(remoteExnId);
                    if(extenderObj!=null) {
                        bOneIP = extenderObj.getString("ip_address");
                    }
                } else {
                    //bOne
                    bOneIP = bOneDBHelper.getDeviceIP(Hub.getSelectedHubId());
                    isBoneExt = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Set Success Listener
     *
     * @param listener
     */
    public void setAPISuccessResponse(UpdateResponseRemotecAPI listener) {
        // All four setters write the same updateRemoteUI field, so the listener set last is the
        // only one that receives success, failure and custom-UI callbacks.
        this.updateRemoteUI = listener;
    }

    /**
     * Set Finish Listener
     *
     * @param listener
     */
    public void setFinishMethod(UpdateResponseRemotecAPI listener) {
        this.updateRemoteUI = listener;
    }

    /**
     * Set Failure Listener
     *
     * @param listener
     */
    public void setAPIfailureResponse(UpdateResponseRemotecAPI listener) {
        this.updateRemoteUI = listener;
    }

    public void setCustomResponse(UpdateResponseRemotecAPI listener) {
        this.updateRemoteUI = listener;
    }

    //	SNTP time sync, then a delayed Remotec request
    public void RemoteAPICall(final Activity context,
                              final String function_id, final String region, final String deviceId, final String brandId, final String codeNum) {
        // Shows the progress dialog, then starts an NTP sync. SntpClientThreadCall returns before
        // its thread finishes, so time here is the value left by an earlier sync or request, and
        // null falls back to the device clock.
        emptyProgressDialog.showProgressDialog();
        time = SntpClientThreadCall(context);
        if (time == null) {
            // Keeps the first nine digits of the millisecond clock. For example, 1234567890123
            // becomes "123456789".
            time = String.valueOf(System.currentTimeMillis()).substring(0, 9);
        }
        final Handler handler = new Handler();
        Volley.newRequestQueue(BaseRemote.this);
        // getParams runs only when Volley builds the body, so a time written by the sync thread
        // during these 3000 ms is the one that gets encoded.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.REMOTEC_CLOUD_URL, new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Loggers.error("Response RemoteAPICall" + response);
                            int result_code = jsonObject.getInt("result_code");
                            // Success passes result_data to the listener, -701 calls the failure
                            // callback, -801 and -703 show alerts, and any other code is ignored.
                            if (result_code == REMOTEC_SUCCESS) {
                                // Parse through the json response
                                JSONObject result_data = jsonObject.getJSONObject("result_data");
                                // return the values
                                updateRemoteUI.updatedresponseRemote(result_data);
                            } else if (result_code == -701) {
                                // locking error
                                updateRemoteUI.failedresponseRemote();
                            } else if (result_code == -801) {
                                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.server_busy));
                            } else if (result_code == -703) {
                                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                                        getResources().getString(R.string.unable_to_connect_remote_server));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Loggers.error("Response error RemoteAPICall" + error);
                        emptyProgressDialog.cancelProgressDialog();
                        // A null SSID from onCreate shows the no-internet alert whatever the
                        // error. Otherwise only timeouts and unrecognised errors show
                        // TIME_OUT_ERROR, and every other listed type shows the no-internet text.
                        if (wifi_ssid == null) {
                            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        } else {
                            if (error instanceof NetworkError) {
                                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else if (error instanceof ServerError) {
                                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else if (error instanceof AuthFailureError) {
                                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else if (error instanceof ParseError) {
                                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else if (error instanceof NoConnectionError) {
                                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else if (error instanceof TimeoutError) {
                                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.TIME_OUT_ERROR));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else {
                                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.TIME_OUT_ERROR));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            }
                        }
                    }
                }) {
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        try {
                            params.put("function_id", function_id);
                            params.put("region", region);
                            params.put("customer_code", Constants.REMOTEC_CUSTOMER_CODE);
                            params.put("deviceId", deviceId);
                            params.put("brandId", brandId);
                            // This path encodes the Constants credentials with Encode2 and the
                            // current time whatever the server label, unlike the getParams of
                            // RemoteAPICall2, 3 and 4.
                            params.put("user_email", Encode2.getEncode(Constants.REMOTEC_USERNAME, time));
                            params.put("user_pwd", Encode2.getEncode(Constants.REMOTEC_PASSWORD, time));
                            params.put("codeNum", codeNum);
                            params.put("pa_key", Constants.REMOTEC_PA_KEY);
                            params.put("project_code", Constants.REMOTEC_PROJECT_CODE);
                            params.put("Prefix", Constants.REMOTEC_PREFIX);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return params;
                    }

                };
                // 10000 ms first timeout and one retry with backoff multiplier 1.0. Volley adds
                // timeout times multiplier before retrying, so the second attempt waits up to
                // 20000 ms.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
                Volley.newRequestQueue(BaseRemote.this).add(stringRequest);
            }
        }, 3000);
    }

    public String getPAKeyRemotec(){
        // The production pa_key is "BA" followed by the hub id, so a hubId of H1 gives BAH1.
        final String pa_key = "BA"+hubId;
        return pa_key;
    }

    /**
     * The production password is the hub id itself. Only user_pwd is returned, and the other
     * locals are unused.
     */
    public String getUserPasswordRemotec(){
        final String user_email = hubId+"@hub-account.example";
        final String user_pwd = hubId;
        final String pa_key = "BA"+hubId;
        return user_pwd;
    }

    /**
     * The production login is the hub id followed by the fixed account domain. The same pattern is
     * built in remotecUserRegistration, so the account registered there is the one used here.
     */
    public String getUserEmailRemotec(){
        final String user_email = hubId+"@hub-account.example";
        final String user_pwd = hubId;
        final String pa_key = "BA"+hubId;
        return user_email;
    }

    public void RemoteAPICall(final Activity context, final String function_id, final String region, final String deviceId,
                              final String brandId, final String codeNum,final String keyId) {
        try {
            // The device clock is the starting value. It stays in effect if the server timestamp
            // fetch below fails or returns a non-success code.
            time = String.valueOf(System.currentTimeMillis()).substring(0, 9);

            final String isPaKeyRegistered = sharedPreferences.getString("is_pa_key_registered", "");

            // On production, while the "is_pa_key_registered" preference is absent or empty, the
            // request is parked and the hub account is registered first. The arguments go into
            // fields because the registration callback replays the call from them once the
            // account is registered.
            if(remoteServer != null && remoteServer.equals("prod") && (isPaKeyRegistered == null || isPaKeyRegistered.isEmpty())){
                isCallFromApi = true;
                BaseRemote.this.context = context;
                BaseRemote.this.function_id = function_id;
                BaseRemote.this.region = region;
                BaseRemote.this.deviceId = deviceId;
                BaseRemote.this.brandId = brandId;
                BaseRemote.this.codeNum = codeNum;
                BaseRemote.this.keyId = keyId;
                remotecUserRegistration(hubId);
            }else {

                Loggers.error("Time : " + time);

                Loggers.error(time);
                // Debug builds only: permitAll disables StrictMode's thread checks for the calling
                // thread.
                if (Loggers.isEnableDebug()) {
                    if (Build.VERSION.SDK_INT > 8) {
                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                                .permitAll().build();
                        StrictMode.setThreadPolicy(policy);
                    }
                }

                // Fetch the server timestamp first, then run the actual request on its own thread
                new Thread(() -> {
                    try {
                        // Function 907 asks the server for its clock. The JSON body is sent with
                        // okHttpPost on this background thread, so the blocking call stays off the
                        // main thread.
                        String url = Constants.REMOTEC_CLOUD_URL;
                        final JSONObject root = new JSONObject();
                        root.put("function_id", FUNCTION_GET_SERVER_TIMESTAMP);
                        BOneHttpConnection connect = new BOneHttpConnection(context);

                        String response = connect.okHttpPost(url, root.toString());

                        final JSONObject jsonObject = new JSONObject(response);
                        Loggers.error(response);

                        int result_code = jsonObject.getInt("result_code");
                        if (result_code == REMOTEC_SUCCESS) {
                            JSONObject result_data = jsonObject.getJSONObject("result_data");
                            // return the values
                            time = result_data.getString("server_time").substring(0, 9);
                            Loggers.error(time);
                        }
                    } catch (Exception e) {
                        // A failed fetch only closes the progress dialogs. The dispatch below
                        // still runs, using the device-clock time.
                        e.printStackTrace();
                        messageProgressDialog.dismissProgress();
                        emptyProgressDialog.cancelProgressDialog();
                    }
                    // The follow-up request runs on a new thread only after the timestamp attempt
                    // has finished, so time is final when getParams reads it. Function "10" goes
                    // to RemoteAPICall3 and "501" to RemoteAPICall4. Every other id goes to
                    // RemoteAPICall2.
                    if (function_id.equals("10")) {
                        Loggers.error("fucnctionid_called" + count);
                        new Thread(() -> RemoteAPICall3(context, function_id, region, deviceId, codeNum)).start();
                    }
                    else if (function_id.equals("501")){
                        Loggers.error("fucnctionid_called" + count);
                        new Thread(() ->  RemoteAPICall4(context, function_id, region, deviceId, brandId, codeNum,keyId)).start();
                    }
                    else {
                        // Only this branch checks for an empty time before sending. Functions "10"
                        // and "501" use whatever time holds.
                        if (time.isEmpty()) {
                            time = String.valueOf(System.currentTimeMillis()).substring(0, 9);
                        }
                        new Thread(() -> RemoteAPICall2(context, function_id, region, deviceId, brandId, codeNum)).start();
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void RemoteAPICall2(final Activity context, final String function_id, final String region, final String deviceId,
                               final String brandId, final String codeNum) {
        try {
            // Runs on the dispatch thread started by RemoteAPICall. Volley delivers both listeners
            // below on the main thread, so the dialog and listener calls there run on the UI
            // thread.
            messageProgressDialog.dismissProgress();
            Loggers.error("URL : " + Constants.REMOTEC_CLOUD_URL);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.REMOTEC_CLOUD_URL, response -> {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Loggers.error("response in remoteAPIcall2 " + response);
                            int result_code = jsonObject.getInt("result_code");
                            // Here -101 is handled as a failure, whereas
                            // remoteAPICallUserRegistration treats -101 as success.
                            if (result_code == REMOTEC_SUCCESS) {
                                // Parse through the json response
                                JSONObject result_data = jsonObject.getJSONObject("result_data");
                                // return the values
                                updateRemoteUI.updatedresponseRemote(result_data);
                            } else if (result_code == -701) {
                                // locking error
                                updateRemoteUI.failedresponseRemote();
                            } else if (result_code == -101) {
                                // Invalid Call
                                updateRemoteUI.failedresponseRemote();
                            } else if (result_code == -703) {
                                // Unable to connect to remote server
                                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.unable_to_connect_remote_server));
                            } else if (result_code == -801) {
                                // requests reached today's limit
                                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.unable_to_connect_reach_call_limit));
                                // The daily-limit alert's OK button closes this screen, and the
                                // progress dialog is cancelled because no result will follow.
                                messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> finish());
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                                emptyProgressDialog.cancelProgressDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ,
                    error -> {
                        Loggers.error("error in remotes getting" + String.valueOf(error));
                        emptyProgressDialog.cancelProgressDialog();
                        messageProgressDialog.dismissProgress();
                        // A 500 ms reachability check comes before the error type is examined.
                        // With no connection, the no-internet alert is shown whatever Volley
                        // reported.
                        if (!Utils.internetConnectionAvailable(500)) {
                            messageAlertDialog.showAlertMessage("", getString(R.string.no_internet_alert));
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        } else {
                            if (error instanceof NetworkError) {
                                messageAlertDialog.showAlertMessage("", getString(R.string.no_internet_alert));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else if (error instanceof ServerError) {
                                messageAlertDialog.showAlertMessage("", getString(R.string.TIME_OUT_ERROR));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else if (error instanceof AuthFailureError) {
                                messageAlertDialog.showAlertMessage("", getString(R.string.TIME_OUT_ERROR));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else if (error instanceof ParseError) {
                                messageAlertDialog.showAlertMessage("", getString(R.string.TIME_OUT_ERROR));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else if (error instanceof NoConnectionError) {
                                messageAlertDialog.showAlertMessage("", getString(R.string.no_internet_alert));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else if (error instanceof TimeoutError) {
                                messageAlertDialog.showAlertMessage("", getString(R.string.TIME_OUT_ERROR));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else {
                                messageAlertDialog.showAlertMessage("", getString(R.string.TIME_OUT_ERROR));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            }
                        }
                    }
            ) {
                // Volley calls this while encoding the body on its own thread, so time,
                // remoteServer and the Constants values are read as they are at send time, not
                // when the request was built.
                protected Map<String, String> getParams() {
                    Loggers.error("time value " + time);
                    Map<String, String> params = new HashMap<>();
                    params.put("function_id", function_id);
                    params.put("region", region);
                    params.put("customer_code", Constants.REMOTEC_CUSTOMER_CODE);
                    params.put("project_code", Constants.REMOTEC_PROJECT_CODE);
                    params.put("deviceId", deviceId);
                    // The value "0" means the key is left out. A lookup with brandId "0" and
                    // codeNum "0" sends neither key.
                    if (!brandId.equals("0")) {
                        params.put("brandId", brandId);
                    }
                    if (!codeNum.equals("0")) {
                        params.put("codeNum", codeNum);
                    }

                    // The preferences are read only when a field is empty. The label read here
                    // chooses the credential scheme below.
                    if (TextUtils.isEmpty(remoteBaseURL) || TextUtils.isEmpty(remoteServer)) {
                        remoteServer = sharedPreferences.getString("remote_server", "");
                        remoteBaseURL = sharedPreferences.getString("remote_base_url", "");
                    }

                    // An empty or "null" label adds no credential keys at all. Test style sends
                    // the Constants credentials through Encode2 with the fixed pa_key. Production
                    // derives login, password and pa_key from hubId and encodes the first two with
                    // Encode.
                    if (remoteServer != null && !remoteServer.isEmpty() && !remoteServer.equals("null")) {

                        if (isForceToEnableTestServer || !(remoteServer.equals("prod"))) {
                            // Testing Server Parameters
                            params.put("user_email", Encode2.getEncode(Constants.REMOTEC_USERNAME, time));
                            params.put("user_pwd", Encode2.getEncode(Constants.REMOTEC_PASSWORD, time));
                            params.put("pa_key", Constants.REMOTEC_PA_KEY);
                        } else {
                            // Prod Server Parameters
                            params.put("user_email", Encode.getEncode(getUserEmailRemotec(), time));
                            params.put("user_pwd", Encode.getEncode(getUserPasswordRemotec(), time));
                            params.put("pa_key", getPAKeyRemotec());
                        }
                    }
                    Loggers.error("remoteServer : " + remoteServer);
                    Loggers.error("remoteBaseURL : " + remoteBaseURL);
                    Loggers.error("Remotec Params : " + params.keySet());
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            Volley.newRequestQueue(BaseRemote.this).add(stringRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void RemoteAPICall3(final Activity context,
                               final String function_id, final String region, final String deviceId, final String codeNum) {

        try {
            // Handles function "10". It always sends codeNum and also sends the s0 to s3 fields,
            // which this class never assigns, so they carry whatever a subclass stored.
            messageProgressDialog.dismissProgress();
            Loggers.error("URL : " + Constants.REMOTEC_CLOUD_URL);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.REMOTEC_CLOUD_URL, response -> {
                        try {
                            // The progress dialog is cancelled before parsing, so it closes even
                            // when the body is not valid JSON.
                            emptyProgressDialog.cancelProgressDialog();
                            JSONObject jsonObject = new JSONObject(response);
                            Loggers.error("response in remoteAPIcall3" + response + " " + updateRemoteUI);
                            int result_code = jsonObject.getInt("result_code");
                            if (result_code == REMOTEC_SUCCESS) {
                                // Parse through the json response
                                JSONObject result_data = jsonObject.getJSONObject("result_data");
                                // return the values
                                if (result_data.optString("codeNum") != null) {
                                    updateRemoteUI.updatedresponseRemote(result_data);
                                }
                            } else if (result_code == -701) {
                                // locking error
                                count++;
                                if (count <= 2) {
                                    // Re-enters through RemoteAPICall with fixed arguments, so the
                                    // registration check and the timestamp fetch run again before
                                    // RemoteAPICall3 is reached.
                                    RemoteAPICall(this, "10", "GLOBAL", "0", "0", "0","");
                                } else if (msg_pairing_key) {
                                    Loggers.error("Pairing process KEY_NOT_PAIRED");
                                    messageAlertDialog.showAlertMessage("", getString(R.string.KEY_NOT_PAIRED));
                                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                                }
                                // Runs for every -701, including the retries, and hides the cancel
                                // button of whatever alert is current.
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else if (result_code == -801) {
                                // requests reached today's limit
                                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.unable_to_connect_reach_call_limit));
                                messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> finish());
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                                emptyProgressDialog.cancelProgressDialog();
                            } else if (result_code == -703) {
                                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.unable_to_connect_remote_server));
                            } else if (result_code == -100) {
                                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.unable_to_connect_remote_server));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ,
                    error -> {
                        Loggers.error("error in remotes getting" + String.valueOf(error));
                        emptyProgressDialog.cancelProgressDialog();
                        if (!Utils.internetConnectionAvailable(500)) {
                            messageAlertDialog.showAlertMessage("", getString(R.string.no_internet_alert));
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        } else {
                            if (error instanceof NetworkError) {
                                messageAlertDialog.showAlertMessage("", getString(R.string.no_internet_alert));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else if (error instanceof ServerError) {
                                messageAlertDialog.showAlertMessage("", getString(R.string.TIME_OUT_ERROR));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else if (error instanceof AuthFailureError) {
                                messageAlertDialog.showAlertMessage("", getString(R.string.TIME_OUT_ERROR));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else if (error instanceof ParseError) {
                                messageAlertDialog.showAlertMessage("", getString(R.string.TIME_OUT_ERROR));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else if (error instanceof NoConnectionError) {
                                messageAlertDialog.showAlertMessage("", getString(R.string.no_internet_alert));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else if (error instanceof TimeoutError) {
                                messageAlertDialog.showAlertMessage("", getString(R.string.TIME_OUT_ERROR));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else {
                                messageAlertDialog.showAlertMessage("", getString(R.string.TIME_OUT_ERROR));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            }
                        }
                    }
            ) {
                protected Map<String, String> getParams() {
                    AppConfig appConfig = new AppConfig();
                    Map<String, String> params = new HashMap<>();
                    params.put("function_id", function_id);
                    params.put("region", region);
                    params.put("customer_code", Constants.REMOTEC_CUSTOMER_CODE);
                    params.put("deviceId", deviceId);
                    Loggers.error("time value" + time);
                    params.put("codeNum", codeNum);
                    params.put("project_code", Constants.REMOTEC_PROJECT_CODE);
                    params.put("s0", s0Value);
                    params.put("s1", s1Value);
                    params.put("s2", s2Value);
                    params.put("s3", s3Value);

                    if (TextUtils.isEmpty(remoteBaseURL) || TextUtils.isEmpty(remoteServer)) {
                        remoteServer = sharedPreferences.getString("remote_server", "");
                        remoteBaseURL = sharedPreferences.getString("remote_base_url", "");
                    }

                    if (remoteServer != null && !remoteServer.isEmpty() && !remoteServer.equals("null")) {
                        if (isForceToEnableTestServer || !(remoteServer.equals("prod"))) {
                            // Testing Server Parameters
                            params.put("user_email", Encode2.getEncode(Constants.REMOTEC_USERNAME, time));
                            params.put("user_pwd", Encode2.getEncode(Constants.REMOTEC_PASSWORD, time));
                            params.put("pa_key", Constants.REMOTEC_PA_KEY);
                        } else {
                            // Prod Server Parameters
                            params.put("user_email", Encode.getEncode(getUserEmailRemotec(), time));
                            params.put("user_pwd", Encode.getEncode(getUserPasswordRemotec(), time));
                            params.put("pa_key", getPAKeyRemotec());
                        }
                    }
                    Loggers.error("remoteServer : " + remoteServer);
                    Loggers.error("remoteBaseURL : " + remoteBaseURL);
                    Loggers.error("Remotec Params : " + params.keySet());
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            Volley.newRequestQueue(BaseRemote.this).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void RemoteAPICall4(final Activity context,
                               final String function_id, final String region, final String deviceId,
                               final String brandId, final String codeNum,final String keyId) {
        try {
            // Handles function "501". Unlike RemoteAPICall2, it always sends brandId and codeNum,
            // even "0", and adds keyId. Its result codes match RemoteAPICall2's except that -101
            // is not handled.
            messageProgressDialog.dismissProgress();
            Loggers.error("URL : " + Constants.REMOTEC_CLOUD_URL);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.REMOTEC_CLOUD_URL, response -> {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Loggers.error("response in remoteAPIcall2 " + response);
                            int result_code = jsonObject.getInt("result_code");
                            if (result_code == REMOTEC_SUCCESS) {
                                // Parse through the json response
                                JSONObject result_data = jsonObject.getJSONObject("result_data");
                                // return the values
                                updateRemoteUI.updatedresponseRemote(result_data);
                            } else if (result_code == -701) {
                                // locking error
                                updateRemoteUI.failedresponseRemote();
                            } else if (result_code == -703) {
                                // Unable to connect to remote server
                                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.unable_to_connect_remote_server));
                            } else if (result_code == -801) {
                                // requests reached today's limit
                                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.unable_to_connect_reach_call_limit));
                                messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> finish());
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                                emptyProgressDialog.cancelProgressDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ,
                    error -> {
                        Loggers.error("error in remotes getting" + String.valueOf(error));
                        emptyProgressDialog.cancelProgressDialog();
                        messageProgressDialog.dismissProgress();
                        if (!Utils.internetConnectionAvailable(500)) {
                            messageAlertDialog.showAlertMessage("", getString(R.string.no_internet_alert));
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        } else {
                            if (error instanceof NetworkError) {
                                messageAlertDialog.showAlertMessage("", getString(R.string.no_internet_alert));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else if (error instanceof ServerError) {
                                messageAlertDialog.showAlertMessage("", getString(R.string.TIME_OUT_ERROR));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else if (error instanceof AuthFailureError) {
                                messageAlertDialog.showAlertMessage("", getString(R.string.TIME_OUT_ERROR));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else if (error instanceof ParseError) {
                                messageAlertDialog.showAlertMessage("", getString(R.string.TIME_OUT_ERROR));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else if (error instanceof NoConnectionError) {
                                messageAlertDialog.showAlertMessage("", getString(R.string.no_internet_alert));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else if (error instanceof TimeoutError) {
                                messageAlertDialog.showAlertMessage("", getString(R.string.TIME_OUT_ERROR));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            } else {
                                messageAlertDialog.showAlertMessage("", getString(R.string.TIME_OUT_ERROR));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            }
                        }
                    }
            ) {
                protected Map<String, String> getParams() {
                    Loggers.error("time value " + time);
                    Map<String, String> params = new HashMap<>();
                    params.put("function_id", function_id);
                    params.put("region", region);
                    params.put("customer_code", Constants.REMOTEC_CUSTOMER_CODE);
                    params.put("deviceId", deviceId);
                    params.put("brandId", brandId);
                    params.put("codeNum", codeNum);
                    params.put("keyId", keyId);
                    params.put("project_code", Constants.REMOTEC_PROJECT_CODE);
                    if (TextUtils.isEmpty(remoteBaseURL) || TextUtils.isEmpty(remoteServer)) {
                        remoteServer = sharedPreferences.getString("remote_server", "");
                        remoteBaseURL = sharedPreferences.getString("remote_base_url", "");
                    }
                    if (remoteServer != null && !remoteServer.isEmpty() && !remoteServer.equals("null")) {
                        if (isForceToEnableTestServer || !(remoteServer.equals("prod"))) {
                            // Testing Server Parameters
                            params.put("user_email", Encode2.getEncode(Constants.REMOTEC_USERNAME, time));
                            params.put("user_pwd", Encode2.getEncode(Constants.REMOTEC_PASSWORD, time));
                            params.put("pa_key", Constants.REMOTEC_PA_KEY);
                        } else {
                            // Prod Server Parameters
                            params.put("user_email", Encode.getEncode(getUserEmailRemotec(), time));
                            params.put("user_pwd", Encode.getEncode(getUserPasswordRemotec(), time));
                            params.put("pa_key", getPAKeyRemotec());
                        }
                    }
                    Loggers.error("remoteServer : " + remoteServer);
                    Loggers.error("remoteBaseURL : " + remoteBaseURL);
                    Loggers.error("Remotec Params : " + params.keySet());
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            Volley.newRequestQueue(BaseRemote.this).add(stringRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //	SNTP Time Sync Method
    public String SntpClientThreadCall(final Activity context) {
        // A call made while the previous sync thread is alive shows the no-internet alert and
        // returns null, which RemoteAPICall replaces with the device clock.
        if (thread != null && thread.isAlive()) {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            return null;
        }
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                SntpClient client = null;
                // The worker prepares its own looper so that the failure path can call quit on it.
                Looper.prepare();
                client = new SntpClient();
                int count = 0;
                thread.setPriority(Thread.MAX_PRIORITY);
                // Up to five requests with a 1000 ms timeout each. The loop stops at the first
                // reply or after the fifth attempt.
                do {
                    count++;
                    if (client.requestTime("pool.ntp.org", 1000)) {
                        now = client.getNtpTime();
                        Loggers.error("now in remote response " + now);
                        receivedResponse = true;
                    }
                } while (!receivedResponse && (count < 5));
                if (!receivedResponse) {
                    Looper.myLooper().quit();
                } else {
                    // The NTP time in milliseconds is cut to nine digits, the same width as the
                    // other time sources. For example, 1234567890123 gives "123456789".
                    time = Long.toString(now).substring(0, 9);
                    Loggers.error("time" + time);
                }
            }
        });

        thread.start();
        // Returns the field as it is now. The thread's result is stored in time later and is seen
        // only by code that reads time afterwards.
        return time;
    }

    public boolean checkingKeyPairedorNot(String keyNumber) {
        // Linear search of the stored keys for this remote and type, comparing key_number as
        // strings. It returns false for missing data or unparsable JSON, and it also replaces the
        // jsonArray field.
        String data = bOneDBHelper.getRemoteData(boneid, Hub.getSelectedHubId(), type);
        boolean status = false;
        if (data != null) {
            try {
                jsonArray = new JSONArray(data);
                for (int k = 0; k < jsonArray.length(); k++) {
                    String key_number = jsonArray.getJSONObject(k).getString("key_number");
                    if (key_number.equals(keyNumber)) {
                        status = true;
                        break;
                    }
                }
            } catch (Exception e) {
                Loggers.error("exception ===" + e.getMessage());
            }

        }
        return status;
    }

    @Override
    public void onCommandSent(ByteBuffer command, String response) {
        Loggers.error("onCommandSent");
    }

    /**
     * Hides the view for 100 ms and then shows it again as press feedback. Every branch does the
     * same, so the view's class does not change the result.
     */
    public void UIClick(View v) {
        try {
            if(handler==null){
                handler = new Handler();
            }
            if (v instanceof TextView) {
                v.setVisibility(View.INVISIBLE);
                handler.postDelayed(() -> v.setVisibility(View.VISIBLE), 100);
            } else if (v instanceof ImageButton) {
                v.setVisibility(View.INVISIBLE);
                handler.postDelayed(() -> v.setVisibility(View.VISIBLE), 100);
            } else if (v instanceof RelativeLayout) {
                v.setVisibility(View.INVISIBLE);
                handler.postDelayed(() -> v.setVisibility(View.VISIBLE), 100);
            } else if (v instanceof ConstraintLayout) {
                v.setVisibility(View.INVISIBLE);
                handler.postDelayed(() -> v.setVisibility(View.VISIBLE), 100);
            } else {
                v.setVisibility(View.INVISIBLE);
                handler.postDelayed(() -> v.setVisibility(View.VISIBLE), 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String[] response) {
        // A null reply array is treated as a socket timeout.
        if (response == null) {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.TIME_OUT_ERROR));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        } else {
            try {
                String result = response[0];
                Loggers.error("result" + result);
                // "KLS" marks a learned key. The IR data is the text from index 24 up to the last
                // '#', so 24 header characters followed by "ABCD#" give "ABCD".
                if (result.contains("KLS")) {
                    key_ir_data = result.substring(24, result.lastIndexOf("#"));
                    Loggers.error("keyirdata" + key_ir_data);
                    String remotedata[] = bOneDBHelper.getRemotetypeAndData(boneid, Hub.getSelectedHubId());
                    // remotedata[0] is the stored type id and remotedata[1] the stored key list as
                    // JSON. The first type always goes through updateOrFrameRemoteDB.
                    if (remotedata[0].equals("4d71e5dd-2e87-4e13-8640-0be9cdefbbfd")) {
                        updateOrFrameRemoteDB(remotedata);
                    } else if (remotedata[0].equals("fa4c465b-b694-4eb1-8b98-d47d4a3145cf")) {
                        // "[]" means no keys are stored yet, so a one-entry list is built and
                        // inserted. A non-empty list is merged by updateOrFrameRemoteDB.
                        if (!remotedata[1].equals("[]")) {
                            updateOrFrameRemoteDB(remotedata);
                        } else {
                            jsonArray = new JSONArray();
                            JSONObject object = new JSONObject();
                            object.put("key_number", keyNumber);
                            object.put("key_name", key_name);
                            object.put("key_irdata", key_ir_data);
                            jsonArray.put(object);
                            bOneDBHelper.insertfullRemote(boneid, Hub.getSelectedHubId(), "fa4c465b-b694-4eb1-8b98-d47d4a3145cf", jsonArray, extId);
                        }

                    }
                    // After the database write, the UI is refreshed and then the whole key list in
                    // jsonArray is uploaded. That upload's callback shows the final paired or
                    // not-paired alert.
                    updateRemoteUI.updateCustomRemoteUI(boneid);
                    updateStatusToCloud(jsonArray.toString());

                } else if ((result.contains("KLF"))) {
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage("", getResources().getString(R.string.KEY_NOT_PAIRED));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onTcpResponse(String result) {
        if (result == null) {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.TIME_OUT_ERROR));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        } else {
            try {
                if (result.contains("KLS")) {
                    Loggers.error("result" + result);
                    // Unlike onResponse, this cuts at the first '#'. For example, 24 header
                    // characters followed by "AB#CD#" give "AB".
                    key_ir_data = result.substring(24, result.indexOf("#"));
                    String remotedata[] = bOneDBHelper.getRemotetypeAndData(boneid, Hub.getSelectedHubId());
                    if (remotedata[0].equals("4d71e5dd-2e87-4e13-8640-0be9cdefbbfd")) {
                        updateOrFrameRemoteDB(remotedata);
                    } else if (remotedata[0].equals("fa4c465b-b694-4eb1-8b98-d47d4a3145cf")) {
                        if (!remotedata[1].equals("[]")) {
                            updateOrFrameRemoteDB(remotedata);
                        } else {
                            jsonArray = new JSONArray();
                            JSONObject object = new JSONObject();
                            object.put("key_number", keyNumber);
                            object.put("key_name", key_name);
                            object.put("key_irdata", key_ir_data);
                            jsonArray.put(object);
                            bOneDBHelper.insertfullRemote(boneid, Hub.getSelectedHubId(), "fa4c465b-b694-4eb1-8b98-d47d4a3145cf", jsonArray, extId);
                        }

                    } else if (remotedata[0].equals("16608d9b-418e-43c0-9e9b-4cc9766a567f")) {
                        if (!remotedata[1].equals("[]")) {
                            updateOrFrameRemoteDB(remotedata);
                        } else {
                            jsonArray = new JSONArray();
                            JSONObject object = new JSONObject();
                            object.put("key_number", keyNumber);
                            object.put("key_name", key_name);
                            object.put("key_irdata", key_ir_data);
                            jsonArray.put(object);
                            bOneDBHelper.insertfullRemote(boneid, Hub.getSelectedHubId(), "16608d9b-418e-43c0-9e9b-4cc9766a567f", jsonArray, extId);
                        }

                    }
                    updateRemoteUI.updateCustomRemoteUI(boneid);
                    updateStatusToCloud(jsonArray.toString());

                } else if ((result.contains("KLF"))) {
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage("", getResources().getString(R.string.KEY_NOT_PAIRED));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public void updateLatestStatus(JSONObject jsonObject, String mDeviceBOneId) {

    }

    @Override
    public void onSendEventSuccess(Boolean isSuccess, String event) {
    }

    @Override
    public void onConnectionFailed(Exception exception) {
        Loggers.error("onConnectionFailed");

    }

    @Override
    public void onTcpCommandSent(ByteBuffer command, String response) {

    }



    private void onClick(final View v) {

        // Reads all stored keys for this remote, without a type filter, and repeats each entry
        // whose key number matches.
        String data = bOneDBHelper.getRemoteData(boneid, Hub.getSelectedHubId());
        if (data != null) {
            try {
                JSONArray array = new JSONArray(data);
                for (int k = 0; k < array.length(); k++) {
                    String key_number = array.getJSONObject(k).getString("key_number");
                    // Compared as integers, so a stored "05" matches a keyNumber of "5". Each
                    // matching entry triggers its own keyRepeat.
                    if (Integer.parseInt(key_number) == (Integer.parseInt(keyNumber))) {
                        if (Utils.isNetworkAvailable(getApplicationContext())) {
                            keyRepeat(v,array.getJSONObject(k));
                        } else {
                            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
                        }
                    }
                }
            } catch (JSONException e) {
                Loggers.error("exception");
            }

        }


    }

    public void keyRepeat(final View v, JSONObject keyobject){
        UIClick(v);
        boolean isUpdatedRemote = false;
        // The IR-data commands are built only when Utils.compare on the hub version and "1" holds.
        // Otherwise the command carries just the key number and the remote id.
        if (Utils.compare(Hub.getHubVersion(), "1")) {
            //changed key_number to key_irdata
            if(type.equalsIgnoreCase("4d71e5dd-2e87-4e13-8640-0be9cdefbbfd")){
                // The IR payload comes from the key_ir_data field, which sendingValues or a
                // pairing reply filled, not from keyobject. keyobject only tells whether the entry
                // has type_remote.
                if (isBoneExt) {
                    if (keyobject.has("type_remote")) {
                        // Entries tagged type_remote use the repeat command and set
                        // isUpdatedRemote, which later selects the "custom" or "remote_key_data"
                        // cloud events. Untagged entries use testRemote.
                        byteBuffer = bOneRemoteCommands.repeatIRdataRemote(extId, key_ir_data);
                        isUpdatedRemote = true;
                    } else {
                        byteBuffer = bOneRemoteCommands.testRemote(extId, key_ir_data);
                    }
                } else {
                    if (keyobject.has("type_remote")) {
                        byteBuffer = bOneRemoteCommands.repeatIRdataRemote((Hub.getSelectedHubId()), key_ir_data);
                        isUpdatedRemote = true;
                    } else {
                        byteBuffer = bOneRemoteCommands.testRemote((Hub.getSelectedHubId()), key_ir_data);
                    }
                }
            }else if(type.equalsIgnoreCase("fa4c465b-b694-4eb1-8b98-d47d4a3145cf")){
                // The second type always uses the repeat command, and isUpdatedRemote stays false.
                if (isBoneExt) {
                    byteBuffer = bOneRemoteCommands.repeatIRdataRemote(extId, key_ir_data);
                } else {
                    byteBuffer = bOneRemoteCommands.repeatIRdataRemote(Hub.getSelectedHubId(), key_ir_data);
                }
            }
        } else {
            // The target is the extender id when the remote sits behind an extender, and the hub
            // id otherwise.
            if (isBoneExt) {
                byteBuffer = bOneRemoteCommands.repeatRemote(extId, keyNumber,boneid);
            } else {
                byteBuffer = bOneRemoteCommands.repeatRemote(Hub.getSelectedHubId(), keyNumber,boneid);
            }
        }
        sendCommand(byteBuffer,isUpdatedRemote);

    }

    // Sends over TCP when on the hub's network, otherwise falls back to a cloud event
    public void sendCommand(ByteBuffer buffer, Boolean isUpdatedRemote) {
        // The SendCommand wrapper is built before the checks, but only the queueing path below
        // uses it.
        SendCommand command = new SendCommand();
        command.setCommand(buffer);
        command.setKeyName(key_name);
        command.setKeyNumber(keyNumber);
        command.setIrdata(key_ir_data);
        // Checks run in order: network, then hub status. Each failure shows an alert and sends
        // nothing.
        if (!Utils.isNetworkAvailable(BaseRemote.this)) {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            return;
        }
        // ssidDetails[0] is the Wi-Fi name stored for the hub. Matching it with the phone's SSID
        // decides between local TCP and cloud events.
        String[] ssidDetails = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
        String wifiSSID = Utils.getWifiSSID(getApplicationContext());
        if (!Hub.getHubStatus()) {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.hub_offline));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            return;
        }
        // The type id selects the routing. A type id not listed here sends nothing and shows no
        // alert.
        switch (type) {
            case "4d71e5dd-2e87-4e13-8640-0be9cdefbbfd":
                if (ssidDetails[0] != null && ssidDetails[0].equals(wifiSSID)) {
                    if (isBoneExt) {
                        // The extender is reached through the additional client at the IP chosen
                        // in onResume. A status of 1 means connected and the buffer is written,
                        // and any other status falls back to a cloud event.
                        bOneTCPClientAdditional.connect(bOneIP, AppConfig.TCP_PORT, extId, status -> {
                            if (status == 1) {
                                try {
                                    bOneTCPClientAdditional.send(buffer);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else if (Utils.compare(Hub.getHubVersion(), "1")) {
                                if (isUpdatedRemote) {
                                    // Extender events join the extender id and the IR data. For
                                    // example, extId E1 and data ABCD give E1ABCD.
                                    new SendEventAsyncTask(this, boneid, extId + key_ir_data, "extenderID_custom").execute();
                                } else {
                                    new SendEventAsyncTask(this, boneid, extId + key_ir_data, "extenderID").execute();
                                }
                            } else {
                                new SendEventAsyncTask(this, boneid, keyNumber, "key_id").execute();
                            }
                        });
                    } else {
                        bOneTCPClient.connect(bOneIP, 5001, status -> {
                            if (status == 1) {
                                try {
                                    Loggers.error("IP: " + bOneIP);
                                    // A long press writes the buffer at once. A short press
                                    // appends the wrapper to the application's shared command list
                                    // instead.
                                    if (longPress) {
                                        bOneTCPClient.send(buffer);
                                    } else {
                                        BOneApplication.sendCommandList.add(command);
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // On a failed connection the progress dialog is closed before the
                                // cloud event is sent.
                                messageProgressDialog.dismissProgress();
                                if (Utils.compare(Hub.getHubVersion(), "1")) {
                                    if (isUpdatedRemote) {
                                        new SendEventAsyncTask(this, boneid, key_ir_data, "remote_key_data").execute();
                                    } else {
                                        new SendEventAsyncTask(this, boneid, key_ir_data, "ac_remote_key_data").execute();
                                    }
                                } else {
                                    new SendEventAsyncTask(this, boneid, keyNumber, "key_id").execute();
                                }
                            }
                        });
                    }
                } else if (Utils.compare(Hub.getHubVersion(), "1")) {
                    if (isBoneExt) {
                        if (isUpdatedRemote) {
                            new SendEventAsyncTask(this, boneid, extId + key_ir_data, "extenderID_custom").execute();
                        } else {
                            new SendEventAsyncTask(this, boneid, extId + key_ir_data, "extenderID").execute();
                        }
                    } else if (isUpdatedRemote) {
                        new SendEventAsyncTask(this, boneid, key_ir_data, "remote_key_data").execute();
                    } else {
                        new SendEventAsyncTask(this, boneid, key_ir_data, "ac_remote_key_data").execute();
                    }
                } else {
                    new SendEventAsyncTask(this, boneid, keyNumber, "key_id").execute();
                }
                break;
            case "fa4c465b-b694-4eb1-8b98-d47d4a3145cf":
                if (ssidDetails[0] != null && ssidDetails[0].equals(wifiSSID)) {
                    if (isBoneExt) {
                        bOneTCPClientAdditional.connect(bOneIP, AppConfig.TCP_PORT, extId, status -> {
                            if (status == 1) {
                                try {
                                    bOneTCPClientAdditional.send(buffer);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else if (Utils.compare(Hub.getHubVersion(), "1")) {
                                // Within the extender branch isBoneExt is already true, so this
                                // fallback sends the "extenderID_custom" event.
                                if (isBoneExt) {
                                    new SendEventAsyncTask(this, boneid, extId + key_ir_data, "extenderID_custom").execute();
                                } else {
                                    new SendEventAsyncTask(this, boneid, key_ir_data, "remote_key_data").execute();
                                }
                            } else {
                                new SendEventAsyncTask(this, boneid, keyNumber, "key_id").execute();
                            }
                        });
                    } else {
                        bOneTCPClient.connect(bOneIP, 5001, status -> {
                            if (status == 1) {
                                try {
                                    bOneTCPClient.send(buffer);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                messageProgressDialog.dismissProgress();
                                if (Utils.compare(Hub.getHubVersion(), "1")) {
                                    if (isBoneExt) {
                                        new SendEventAsyncTask(this, boneid, extId + key_ir_data, "extenderID_custom").execute();
                                    } else {
                                        new SendEventAsyncTask(this, boneid, key_ir_data, "remote_key_data").execute();
                                    }
                                } else {
                                    new SendEventAsyncTask(this, boneid, keyNumber, "key_id").execute();
                                }
                            }
                        });
                    }
                } else if (Utils.compare(Hub.getHubVersion(), "1")) {
                    if (isBoneExt) {
                        new SendEventAsyncTask(this, boneid, extId + key_ir_data, "extenderID_custom").execute();
                    } else {
                        new SendEventAsyncTask(this, boneid, key_ir_data, "remote_key_data").execute();
                    }
                } else {
                    new SendEventAsyncTask(this, boneid, keyNumber, "key_id").execute();
                }
                break;
            // The third type skips the SSID comparison and always tries the additional client
            // first. Its cloud fallback for the IR-data case is sent only when
            // BOneConnectivityManager reports internet access.
            case "16608d9b-418e-43c0-9e9b-4cc9766a567f":
                bOneTCPClientAdditional.connect(bOneIP, AppConfig.TCP_PORT, extId, status -> {
                    if (status == 1) {
                        try {
                            bOneTCPClientAdditional.send(buffer);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else if (Utils.compare(Hub.getHubVersion(), "1")) {
                        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
                            new SendEventAsyncTask(this, boneid, key_ir_data, "remote_key_data").execute();
                        }
                    } else {
                        new SendEventAsyncTask(this, boneid, keyNumber, "key_id").execute();
                    }
                });
                break;
            default:
                break;
        }
    }



    public void sendIRdata(View v) {
        // A press does nothing when keyNumber is null. pairingDialog chooses between tap handling
        // with pairing on double tap and a plain repeat.
        if (Utils.isNetworkAvailable(BaseRemote.this)) {
            if (keyNumber != null) {
                if (pairingDialog) {
                    onKeyClick(v);
                } else {
                    onClick(v);
                }
            }
        } else {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }
    }

    public void pairDialog() {
        // Uses its own alert instance, so the shared messageAlertDialog stays free for the reply
        // alerts.
        final MessageAlertDialog messageAlertDialog = new MessageAlertDialog(this);
        messageAlertDialog.showAlertMessage("", getResources().getString(R.string.pair_remote));
        messageAlertDialog.setOkButtonListener("OK", view -> {
            // The progress dialog is given 30000 ms and a failure text. The pairing result arrives
            // in onResponse or onTcpResponse as KLS or KLF.
            messageProgressDialog.showProgress(getResources().getString(R.string.pairing_remote_key), 30000, getResources().getString(R.string.unable_to_pair));
            if (isBoneExt) {
                byteBuffer = bOneRemoteCommands.pairRemote(extId, boneid, keyNumber);
            } else {
                byteBuffer = bOneRemoteCommands.pairRemote(Hub.getSelectedHubId(), boneid, keyNumber);
            }
            // Pair commands are sent with isUpdatedRemote false, so a socket failure here falls
            // back to the non-custom events.
            sendCommand(byteBuffer,false);
            messageAlertDialog.dismissAlert();
        });
        messageAlertDialog.setCancelButtonListener("CANCEL", view -> messageAlertDialog.dismissAlert());
    }

    public void showDialogForCustomRemote(Context context) {
        // A new Dialog is shown each call and closes on OK or on cancel. The font field is applied
        // to the instruction text.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.content_instruction_screen);
        TextView ok_btn = dialog.findViewById(R.id.ok_btn);
        TextView txtInstruction = dialog.findViewById(R.id.txtInstruction);
        txtInstruction.setTypeface(font);

        ok_btn.setOnClickListener(v -> dialog.dismiss());
        dialog.setCancelable(true);
        dialog.show();

    }

    void onKeyClick(View v){
        // Single versus double tap: the first tap schedules r after 300 ms, and a second tap
        // inside that window runs the pairing branch and resets i to 0.
        Handler handler = new Handler();
        i++;

        Runnable r = new Runnable() {
            public void run() {
                // The runnable checks i again when it fires. After a double tap has reset i to 0,
                // the pending single-tap action does nothing.
                if (i == 1) {
                    //Single click
                    i=0;
                    Loggers.error("onKeyClick=onSingleClick");

                    String data = bOneDBHelper.getRemoteData(boneid, Hub.getSelectedHubId());
                    if (data != null) {
                        try {
                            JSONArray array = new JSONArray(data);
                            for (int k = 0; k < array.length(); k++) {
                                JSONObject object = array.getJSONObject(k);
                                String key_number = object.getString("key_number");
                                if (Integer.parseInt(key_number) == (Integer.parseInt(keyNumber))) {
                                    if (Utils.isNetworkAvailable(getApplicationContext())) {
                                        keyRepeat(v,object);
                                    } else {
                                        messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
                                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            Loggers.error("exception");
                        }

                    }

                }
            }
        };
        if (i == 1) {
            handler.postDelayed(r, 300);
        } else if (i == 2) {
            //Double click
            handler.removeCallbacks(r);
            i = 0;
            Loggers.error("onKeyClick=onDoubleClick");

            // Pairing is offered only when the phone is on the hub's stored Wi-Fi network.
            // Elsewhere an alert explains that keys can't be paired outside.
            String[] ssidDetails = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
            String wifi_ssid = Utils.getWifiSSID(BaseRemote.this);
            if (ssidDetails[0] != null && ssidDetails[0].equals(wifi_ssid)) {
                pairDialog();
            } else {
                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.cant_pair_key_outside));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }
        }
    }

    private void updateOrFrameRemoteDB(String[] remotedata) {
        try {
            // Pairing with the first type stores entries tagged with type_remote, which keyRepeat
            // later uses to pick the repeat command.
            if (pairingDialog && type.equalsIgnoreCase("4d71e5dd-2e87-4e13-8640-0be9cdefbbfd")) {
                jsonArray = new JSONArray(remotedata[1]);
                // An empty list gets a placeholder entry with only key_number, so the loop's first
                // entry matches and is filled in place.
                if (jsonArray.length() == 0) {
                    jsonArray.put(new JSONObject().put("key_number", keyNumber));
                }

                for (int k = 0; k <= jsonArray.length(); k++) {
                    String key_number = jsonArray.getJSONObject(k).getString("key_number");
                    // A matching key number is updated in place and the whole list is saved. For
                    // example, keys 1 and 2 stored with keyNumber 2 update the second entry.
                    if (key_number.equals(keyNumber)) {
                        jsonArray.getJSONObject(k).put("key_irdata", key_ir_data);
                        jsonArray.getJSONObject(k).put("key_name", key_name);
                        jsonArray.getJSONObject(k).put("type_remote", type);
                        bOneDBHelper.insertfullRemote(boneid, Hub.getSelectedHubId(), remotedata[0], jsonArray,extId);
                        break;
                    } else if (k == jsonArray.length() - 1) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("key_number", keyNumber);
                        jsonObject.put("key_name", key_name);
                        jsonObject.put("key_irdata", key_ir_data);
                        jsonObject.put("type_remote", type);
                        jsonArray.put(jsonObject);
                        bOneDBHelper.insertfullRemote(boneid, Hub.getSelectedHubId(), remotedata[0], jsonArray,extId);
                    }

                }

            } else {
                // The other branch does the same merge without the type_remote tag. It has no
                // placeholder, so an empty list adds nothing here.
                jsonArray = new JSONArray(remotedata[1]);

                for (int k = 0; k <= jsonArray.length(); k++) {
                    String key_number = jsonArray.getJSONObject(k).getString("key_number");
                    if (key_number.equals(keyNumber)) {
                        jsonArray.getJSONObject(k).put("key_irdata", key_ir_data);
                        jsonArray.getJSONObject(k).put("key_name", key_name);
                        bOneDBHelper.insertfullRemote(boneid, Hub.getSelectedHubId(), remotedata[0], jsonArray,extId);
                        break;
                    } else if (k == jsonArray.length() - 1) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("key_number", keyNumber);
                        jsonObject.put("key_name", key_name);
                        jsonObject.put("key_irdata", key_ir_data);
                        jsonArray.put(jsonObject);
                        bOneDBHelper.insertfullRemote(boneid, Hub.getSelectedHubId(), remotedata[0], jsonArray,extId);
                    }
                }
            }
        } catch (Exception e) {
            Loggers.error("EXception E"+e);
            e.printStackTrace();

        }


    }

    private void updateStatusToCloud(String customData) {

        // The request starts from PostDefaults, and the device id is set to this remote.
        // Remote_data carries the key list string and the type, converted through Gson into the
        // JsonObject body.
        JsonParser parser = new JsonParser();
        BOneServiceApi mService = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        final SetStatusGsonRequest mRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        mRequest.setDeviceBOneId(boneid);
        final Remote_data remote_data = new Remote_data();
        remote_data.setRemoteData(customData);
        remote_data.setType_remote(type);

        mRequest.setReqObject((JsonObject) parser.parse(new Gson().toJson(remote_data)));
        Call<ResponseBody> set_ir_data_request = mService.setDeviceGsonStatus(mRequest);
        set_ir_data_request.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // Retrofit on Android runs these callbacks on the main thread. A non-2xx reply or
                // a failed call shows KEY_NOT_PAIRED, so pairing counts as successful only once
                // this upload succeeds.
                if (response.equals(null) || !response.isSuccessful()) {
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage("", getResources().getString(R.string.KEY_NOT_PAIRED));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                } else {
                    JsonPosts jsonPosts = new JsonPosts();
                    JSONObject response_json = jsonPosts.inputStreamToJson(response);
                    String responseCode = response_json.toString();
                    messageProgressDialog.dismissProgress();
                    // The body is read only to log it, and any 2xx reply counts as success.
                    messageAlertDialog.showAlertMessage("", getResources().getString(R.string.KEY_PAIRED_SUCCESS));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    Loggers.error("response" + responseCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.KEY_NOT_PAIRED));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }
        });

    }

    public void sendingValues(View v) {
        Loggers.error("getApplicationContext "+getCallingActivity()+" "+getApplicationContext());
        // Loads key_ir_data for the pressed key from the stored list of this type, comparing key
        // numbers without case. There is no break, so the last matching entry wins.
        String data = bOneDBHelper.getRemoteData(boneid, Hub.getSelectedHubId(), type);
        if (data != null) {
            try {
                JSONArray array = new JSONArray(data);
                for (int k = 0; k < array.length(); k++) {
                    JSONObject object = array.getJSONObject(k);
                    String key_number = object.getString("key_number");
                    if (keyNumber.equalsIgnoreCase(object.getString("key_number"))) {
                        key_ir_data = object.getString("key_irdata");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Opened from "Actions", the screen returns the chosen key to its caller and finishes
        // instead of sending anything.
        if(fromWhere!=null && fromWhere.equalsIgnoreCase("Actions")){
            if (Utils.compare(Hub.getHubVersion(), "1")) {
                // When Utils.compare on the hub version and "1" holds, it returns key number, IR
                // data and name.
                Intent resultIntent=new Intent();
                resultIntent.putExtra("keyNumber", keyNumber);
                resultIntent.putExtra("keydata",key_ir_data);
                resultIntent.putExtra("response", key_name);
                setResult(Activity.RESULT_OK,resultIntent);
                finish();
            }else {
                // Otherwise it returns only the key number, and only if the key is stored. An
                // unpaired key leaves the screen open with no result.
                if(fromWhere!=null && fromWhere.equalsIgnoreCase("Actions") && checkingKeyPairedorNot(keyNumber)) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("keyNumber", keyNumber);
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                }
            }
        }else {
            // The view's content description becomes the key name that is stored on pairing and
            // sent with commands, so every key view needs one.
            key_name = v.getContentDescription().toString();
            sendIRdata(v);
        }
    }

    public void remotecUserRegistration(final String hubId) {
        try {
            // Credentials come from the hub id with the same pattern as the production getParams,
            // so the account registered here is the one those requests log in with.
            functionId = FUNCTION_USER_REGISTER;
            final String user_email = hubId + "@hub-account.example";
            final String user_pwd = hubId;
            final String pa_key = "BA" + hubId;
            remoteAPICallUserRegistration(functionId, user_email, user_pwd, pa_key);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void remoteAPICallUserRegistration(final String function_id, final String userEmail, final String userPwd,
                                              final String pa_key) {
        try {
            Loggers.error("URL : " + Constants.REMOTEC_CLOUD_URL);
            // Registration sends the plain, unencoded credentials, and its response listener runs
            // on the main thread.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.REMOTEC_CLOUD_URL, response -> {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Loggers.error("response in remoteAPICallUserRegistration " + response);
                            int result_code = jsonObject.getInt("result_code");

                            // 1, -101 and -714 all count as registered. The flag stored next makes
                            // later RemoteAPICall runs skip this step.
                            if (result_code == REMOTEC_SUCCESS || result_code == -101 || result_code == -714) {
                                Loggers.error("UserRegister Success");
                                if (sharedPreferences == null) {
                                    // Falls back to the application's preferences when the
                                    // activity's reference is null, so the flag is still saved.
                                    sharedPreferences = BOneApplication.getAppContext().getSharedPreferences("BoneData", MODE_PRIVATE);
                                }
                                // The stored "1" is what RemoteAPICall checks, so registration
                                // happens once per installation unless the preference is cleared.
                                sharedPreferences.edit().putString("is_pa_key_registered", "1").apply();
                                isRemotecUserRegister = true;
                                setStatus();
                            }

                            // This replays the request parked by RemoteAPICall once the account is
                            // registered, using the stored fields, not the registration arguments.
                            // Another result code, or a network error in registration (which only
                            // reaches the log below), leaves the parked request unsent.
                            if (isCallFromApi && isRemotecUserRegister) {
                                RemoteAPICall(context, BaseRemote.this.function_id, region, deviceId, brandId, codeNum,keyId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ,
                    error -> Loggers.error("error in UserRegister" + String.valueOf(error))
            ) {
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("function_id", function_id);
                    params.put("user_email", userEmail);
                    params.put("user_pwd", userPwd);
                    params.put("project_code", Constants.REMOTEC_PROJECT_CODE);
                    params.put("customer_code", Constants.REMOTEC_CUSTOMER_CODE);
                    params.put("pa_key", pa_key);
                    Loggers.error("Remotec Params : " + params.keySet());
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            // The request is queued on the application context, not on this activity.
            Volley.newRequestQueue(BOneApplication.getAppContext()).add(stringRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setStatus() {
        try {
            // Reports the registration flag to the cloud under device id "0000". The outcome is
            // only logged, so a failure here does not affect the local flag.
            BOneServiceApi mService = new RetrofitBuilder(BOneApplication.getAppContext()).getBuilder().create(BOneServiceApi.class);
            final SetStatusGsonRequest createRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
            createRequest.setDeviceBOneId("0000");
            JSONObject reqObj = new JSONObject();
            reqObj.put("is_pa_key_registered", "1");
            createRequest.setReqObject(reqObj.toString());
            Loggers.error("BaseRemote setStatus req:", createRequest);

            Call<SetStatusResponse> setDefaultsRequest = mService.setDeviceGsonStatus1(createRequest);
            setDefaultsRequest.enqueue(new retrofit2.Callback<SetStatusResponse>() {
                @Override
                public void onResponse(Call<SetStatusResponse> call, retrofit2.Response<SetStatusResponse> response) {
                    SetStatusResponse setStatusResponse = response.body();
                    Loggers.error("BaseRemotesetStatus success:" + (setStatusResponse == null), setStatusResponse);
                }

                @Override
                public void onFailure(Call<SetStatusResponse> call, Throwable t) {
                    Loggers.error("BaseRemote", "setStatus fail:" + t.getMessage());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


     public boolean checkHubValidation() {
        try {
            // Returns true when the action must stop, after an alert has been shown, and false
            // when it may go ahead. A long press while an alert is already up stops without adding
            // another.
            if (longPress && messageAlertDialog.isShowing()) {
                return true;
            }

            if (!Utils.isNetworkAvailable(BaseRemote.this)) {
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                return true;
            }

            // An MQTT-enabled hub that is offline gets its own message, and this check comes
            // before the generic offline alert.
            if (Hub.isMqttEnabled() && !Hub.getHubStatus()) {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.setOkButtonListener(getString(R.string.ok), null);
                messageAlertDialog.showAlertMessage(getString(R.string.looks_like_your_ls_hub_offline));
                return true;
            }

            if (!Hub.getHubStatus()) {
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.hub_offline));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An exception in any check falls through to false, so the action goes ahead.
        return false;
    }

    public boolean checkHubConnectedValidation() {
        try {
            // Skips the checks below, even when the hub is reported offline
            if (SKIP_HUB_STATUS) {
                return false;
            }
            // Same checks and return meaning as checkHubValidation, without the long-press case,
            // and with a final check that the hub connection is open.
            if (!Utils.isNetworkAvailable(BaseRemote.this)) {
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                return true;
            }
            if (Hub.isMqttEnabled() && !Hub.getHubStatus()) {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.setOkButtonListener(getString(R.string.ok), null);
                messageAlertDialog.showAlertMessage(getString(R.string.looks_like_your_ls_hub_offline));
                return true;
            }
            if (!Hub.getHubStatus()) {
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.hub_offline));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                return true;
            }
            // The hub may be online yet not connected to the app. This last check stops the action
            // in that case.
            if (!Hub.isConnected()) {
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.not_connected_to_hub));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fresh dialog helpers are created after returning from another activity, and later alerts
        // and progress calls go through these new instances.
        dialog = new Dialog(BaseRemote.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        messageAlertDialog = new MessageAlertDialog(BaseRemote.this);
        emptyProgressDialog = new EmptyProgressDialog(BaseRemote.this);
        messageProgressDialog = new MessageProgressDialog(BaseRemote.this);
    }

}
