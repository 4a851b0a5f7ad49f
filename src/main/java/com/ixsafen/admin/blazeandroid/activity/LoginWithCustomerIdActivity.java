/*
 * Logs a user in with a customer ID, then loads that user's hubs, rooms, devices and latest
 * statuses into the local database before opening the next screen. A tap on the login button
 * validates the field, checks connectivity and starts device registration. The token callback
 * sends the Retrofit login request. On success the user is saved to shared preferences and the
 * database, and the flow moves through getHubs, showAvailableHubs and loadData. It ends in
 * showAvailableHubs(boolean), which picks the screen and queues Volley status requests. Two of
 * those requests pass their results through fetchResponse and updateLatestStatus. The field
 * customerId is set in validate and read later by the login request, and userId and sessionId are
 * set only after a successful login.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.api.GetHubs.GetHubsRequest;
import com.ixsafen.admin.blazeandroid.api.GetHubs.GetHubsResponse.GetHubsResponse;
import com.ixsafen.admin.blazeandroid.api.GetHubs.GetHubsResponse.Hub;
import com.ixsafen.admin.blazeandroid.api.GetHubs.GetHubsResponse.ResObject;
import com.ixsafen.admin.blazeandroid.api.Login.LoginResponse;
import com.ixsafen.admin.blazeandroid.api.Login.LoginWithCustomerIdRequest;
import com.ixsafen.admin.blazeandroid.api.Login.User;
import com.ixsafen.admin.blazeandroid.api.getallusers.Device;
import com.ixsafen.admin.blazeandroid.api.getallusers.GetAllUsers;
import com.ixsafen.admin.blazeandroid.api.getallusers.Hub1;
import com.ixsafen.admin.blazeandroid.api.getallusers.HubDef;
import com.ixsafen.admin.blazeandroid.api.getallusers.Room;
import com.ixsafen.admin.blazeandroid.api.getallusers.UserDatum;
import com.ixsafen.admin.blazeandroid.api.getallusers.UserHub;
import com.ixsafen.admin.blazeandroid.asynctask.ParseLatestStatusJson;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.gcm.GCMActivity;
import com.ixsafen.admin.blazeandroid.hub.GetHubStatusVolley;
import com.ixsafen.admin.blazeandroid.model.ActionRequestObject;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.GetAllUserDetailsRequest;
import com.ixsafen.admin.blazeandroid.model.MasterUser;
import com.ixsafen.admin.blazeandroid.nest.Settings;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the registration listener so that GCMToken is called back once this activity is
 * registered through setGCMRegister in onCreate.
 */
public class LoginWithCustomerIdActivity extends GCMActivity implements GCMActivity.GCMRegisterListner {

    /**
     * Customer ID input field; its text is trimmed and copied into customerId by validate.
     */
    @BindView(R.id.txtCustomerID)
    EditText txtCustomerId;
    /**
     * Error label under the input. validate shows it and txtCustomerTextChange hides it again.
     */
    @BindView(R.id.txtCustomerIDError)
    TextView txtCustomerIDError;
    @BindView(R.id.btnLogin)
    Button btnLogin;

    /**
     * Trimmed customer ID taken from the input by validate. It is sent as the customer pin in the
     * login request, so validate must run before sendingLoginRequest.
     */
    private String customerId;

    /**
     * One shared alert dialog reused for every error message on this screen; callers hide its
     * cancel button before some messages.
     */
    private MessageAlertDialog alertDialog;

    /**
     * Handle to the private "BoneData" preferences. Login results and hub selection are written
     * here, and the status requests read their user, session and token values from here.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Token read from the "AppDeviceToken" preference in sendingLoginRequest. getHubs reuses it,
     * so it is empty or null until a login request has been built.
     */
    private String deviceToken;

    /**
     * Set only on a successful login response. getHubs sends it, and updateLatestStatus uses it to
     * look up the user's email and update the user rows.
     */
    private String userId;
    /**
     * Session ID from the login response, sent with the hubs request.
     */
    private String sessionId;


    /**
     * Hubs returned by the last getHubs call. It is cleared and refilled only when the response
     * carries a result object, and showAvailableHubs checks whether it is empty.
     */
    private ArrayList<Hub> hubs = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Marks this as a screen shown without a login; the field and enum come from the parent
        // activity chain.
        current = FontActivity.PAGES.NO_LOGIN;
        setContentView(R.layout.activity_login_with_customer_id);
        // Must follow setContentView so ButterKnife can find the annotated views and wire the
        // click and text-change handlers.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle;
        txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(getResources().getString(R.string.activity_login_title));

        Typeface mTypeface = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(mTypeface, Typeface.BOLD);
        setSupportActionBar(toolbar);

        // The action bar title is blanked because the toolbar's own text view shows the title in
        // the app font, and the back arrow replaces the default up indicator.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Sets the error text only; visibility is switched separately by validate and
        // txtCustomerTextChange.
        txtCustomerIDError.setText("Please enter customer ID");

        txtCustomerId.setTypeface(mTypeface);
        txtCustomerIDError.setTypeface(mTypeface);
        txtCustomerId.setText("");


        btnLogin.setTypeface(mTypeface);

        alertDialog = new MessageAlertDialog(LoginWithCustomerIdActivity.this);
        // messageProgressDialog is inherited; it is created here so the login, hubs and
        // user-details callbacks can show and dismiss it.
        messageProgressDialog = new MessageProgressDialog(LoginWithCustomerIdActivity.this);

        sharedPreferences = getSharedPreferences("BoneData", MODE_PRIVATE);


        // Registers this activity as the token listener, so GCMToken can later trigger the login
        // request.
        setGCMRegister(LoginWithCustomerIdActivity.this);
    }


    /**
     * Returns false only when the trimmed input is empty. In that case it shows the error label
     * and tints the field's background red. It also stores the trimmed text in customerId as a
     * side effect.
     */
    private boolean validate() {
        customerId = txtCustomerId.getText().toString().trim();

        boolean flag = true;

        // Input made only of spaces counts as empty because trim has already run, so "   " fails
        // validation.
        if (customerId.isEmpty()) {
            flag = false;
            txtCustomerIDError.setVisibility(View.VISIBLE);
            txtCustomerId.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        }

        return flag;

    }

    /**
     * The progress dialog opened here stays up through registration, login, hub lookup and
     * user-detail loading; each failure branch along that chain is responsible for dismissing it.
     */
    @OnClick(R.id.btnLogin)
    public void btnLoginClick() {
        if (validate()) {
            // The no-internet path shows an alert and never starts registration, so no progress
            // dialog needs dismissing.
            if (BOneConnectivityManager.isInternetConnectionAvailable(LoginWithCustomerIdActivity.this)) {
                messageProgressDialog.showProgress(getResources().getString(R.string.logging_in));
                // registerDevice comes from the parent activity; the login request itself is sent
                // from the GCMToken callback.
                registerDevice();
            } else {
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            }
        }
    }

    /**
     * Fires on every edit of the customer ID, clearing the red error state as soon as the user
     * types, whatever the new text is.
     */
    @OnTextChanged(R.id.txtCustomerID)
    public void txtCustomerTextChange() {
        txtCustomerIDError.setVisibility(View.GONE);
        txtCustomerId.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Builds the customer-pin login request and sends it asynchronously. On success it either
     * opens OTP entry or continues to getHubs. Every failure branch dismisses the progress dialog
     * that btnLoginClick opened.
     */
    private void sendingLoginRequest() {
        // Checks connectivity again because this runs from the token callback, some time after the
        // click-time check.
        if (Utils.isNetworkAvailable(LoginWithCustomerIdActivity.this)) {
            // The token comes from the stored "AppDeviceToken" preference rather than from the
            // GCMToken argument; a missing value becomes an empty string.
            deviceToken = getSharedPreferences("BoneData", MODE_PRIVATE).getString("AppDeviceToken", "");

            final LoginWithCustomerIdRequest loginRequest = new LoginWithCustomerIdRequest();

            loginRequest.setCustomerPin(customerId);
            loginRequest.setAppDeviceTokenId(deviceToken);
            loginRequest.setDeviceType("ANDROID");

            // Retrofit's enqueue runs the call off the main thread and delivers onResponse or
            // onFailure later, so the rest of this method returns immediately.
            mDataManager.getBoneApi().loginWithCustomerId(loginRequest).enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    LoginResponse loginResponse = response.body();

                    // A null body covers non-success HTTP codes and bodies that could not be
                    // converted; both are shown as the server-not-available alert.
                    if (loginResponse != null) {
                        // Status is compared with equals(1), which boxes 1 to an Integer, so it
                        // matches an Integer status of value 1; any other status shows the
                        // server's own message.
                        if (loginResponse.getStatus().equals(1)) {
                            User user = loginResponse.getUser();

                            // Stores the user's identity and session for later requests;
                            // fetchResponse, getResponseforhub and loadData all read UserID and
                            // SessionID from these preferences. The name is stored as first and
                            // last joined by a comma.
                            sharedPreferences.edit()
                                    .putString("UserID", user.getUserId())
                                    .putString("EmailID", user.getEmailId())
                                    .putString("SessionID", loginResponse.getSessionId())
                                    .putString("PhoneNum", user.getPhoneNo())
                                    .putString("Password", user.getPassword())
                                    .putString("userName", user.getFirst_name() + "," + user.getLast_name()).apply();

                            // Kept in fields as well, because getHubs and updateLatestStatus read
                            // the fields rather than the preferences.
                            userId = user.getUserId();
                            sessionId = loginResponse.getSessionId();

                            Loggers.error("userid " + userId);

                            // A master account that is not yet authenticated goes to OTP entry and
                            // skips hub loading. The expected code is stored under "OTP" and the
                            // extra "where"="login" tells the next screen where it came from. The
                            // progress dialog is left open on this path.
                            if (user.getIsMaster() && !user.getActAuthenticated()) {
                                Intent intent = new Intent(LoginWithCustomerIdActivity.this, EnterOTP.class);
                                sharedPreferences.edit().putString("OTP", user.getAuthenticationCode()).apply();
                                intent.putExtra("where", "login");
                                startActivity(intent);

                            } else {
                                // Every account that reaches this branch is either not a master or
                                // already authenticated.
                                sharedPreferences.edit().putBoolean("Authenticated", user.getActAuthenticated()).apply();

                                // Copies the login user into a MasterUser row. The two
                                // authenticated and enabled values are stored as strings, for
                                // example true becomes "true".
                                MasterUser masterUser = new MasterUser();
                                masterUser.setUser_id(user.getUserId());
                                masterUser.setUser_name(user.getFirst_name() + "," + user.getLast_name());
                                masterUser.setAlt_phone_no(user.getAltPhoneNo());
                                masterUser.setOld_password1(user.getOldPassword1());
                                masterUser.setOld_password2(user.getOldPassword2());
                                masterUser.setSecurity_question1(user.getSecurityQuestion1());
                                masterUser.setSecurity_answer1(user.getSecurityAnswer1());
                                masterUser.setSecurity_question2(user.getSecurityQuestion2());
                                masterUser.setSecurity_answer2(user.getSecurityAnswer2());
                                masterUser.setAct_create_date(user.getActCreateDate());
                                masterUser.setAct_delete_date(user.getActDeleteDate());
                                masterUser.setAct_authenticated(user.getActAuthenticated() + "");
                                masterUser.setMaster(user.getIsMaster());
                                masterUser.setEmail_id(user.getEmailId());
                                masterUser.setPassword(user.getPassword());
                                masterUser.setPhone_no(user.getPhoneNo());
                                masterUser.setAct_enabled(user.getActEnabled()+"");
                                masterUser.setCustomer_pin(user.getCustomerPin());

                                bOneDBHelper.insertMasterUser(masterUser);


                                // The login flag is set before the hubs are fetched, so it is
                                // already true even if getHubs later fails.
                                sharedPreferences.edit().putBoolean("BoneIsLogin", true).apply();

                                // Continues the chain; the progress dialog stays up until getHubs,
                                // loadData or showAvailableHubs dismisses it.
                                getHubs();
                            }
                        } else {
                            messageProgressDialog.dismissProgress();
                            alertDialog.setCancelButtonVisibility(View.GONE);
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), loginResponse.getMessage());
                        }
                    } else {
                        messageProgressDialog.dismissProgress();
                        alertDialog.setCancelButtonVisibility(View.GONE);
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.server_not_available));
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // A transport failure only closes the progress dialog and shows no message.
                    messageProgressDialog.dismissProgress();
                }
            });
        } else {
            messageProgressDialog.dismissProgress();
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }
    }

    /**
     * Every menu item, including the toolbar back arrow, simply closes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        finish();

        return true;
    }

    /**
     * Listener callback from the parent activity. A null token stops the flow here, and the
     * progress dialog from btnLoginClick is left open.
     */
    @Override
    public void GCMToken(String token) {
        if (token != null) {
            sendingLoginRequest();
        }
    }


    /**
     * Builds a POST to the latest-status endpoint for one device of the selected hub. Its callback
     * turns the parsed status into database rows: action records for the action category, or a
     * typed key/value status row for every other category.
     */
    private JsonObjectRequest fetchResponse(final String deviceBOneId, final String deviceCategoryId) {
        String url = Constants.BASE_URL + "event/getLatestStatus";

        Map<String, String> params = new HashMap<>();

        // The local userId shadows the field and is read from preferences, so this request works
        // even if the field has not been set.
        String userId = sharedPreferences.getString("UserID", "");

        params.put("user_id", userId);
        params.put("sessionId", sharedPreferences.getString("SessionID", ""));
        params.put("app_device_token_id", sharedPreferences.getString("AppDeviceToken", ""));
        params.put("origin_id", "1");
        // The hub is taken from Hub.getSelectedHubId rather than from a parameter, unlike the
        // three-argument overload below.
        params.put("hub_id", com.ixsafen.admin.blazeandroid.hub.Hub.getSelectedHubId());
        params.put("device_b_one_id", deviceBOneId);
        JSONObject jsonObj = new JSONObject(params);

        // Volley calls this lambda with the decoded JSON body; network or HTTP errors go to the
        // error lambda, which only logs.
        return new JsonObjectRequest(Request.Method.POST, url, jsonObj, response -> {
            Loggers.error("onResponse");

            try {
                // A missing "data" object or "timestamp" throws JSONException, which the catch
                // below logs, so nothing is stored for that device.
                JSONObject jsonDataObject = response.getJSONObject("data");
                ParseLatestStatusJson json = new ParseLatestStatusJson();
				String timeStamp = jsonDataObject.getString("timestamp");

                // The parser gets the raw server timestamp here; the three-argument overload
                // converts it to local time first.
                JSONObject mObject = json.parse(jsonDataObject, deviceCategoryId, timeStamp);

                // A null parse result means nothing is written for this device.
                if (mObject != null) {
                    // This category id is handled as an action. Every other category is copied
                    // into a status row.
                    if (!deviceCategoryId.equalsIgnoreCase("91f98abb-7e90-40fa-ae46-8c54c1bbd563")) {
                        BOneJson bJson = new BOneJson();

                        // Copies only Boolean, String, Integer and Double values. Any other value
                        // type, such as a Long or a nested object, is dropped from bJson.
                        Iterator<String> itr = mObject.keys();
                        while (itr.hasNext()) {
                            String key = itr.next();

                            Object value = mObject.opt(key);
                            if (value instanceof Boolean) {
                                bJson.put(key, mObject.optBoolean(key));
                            } else if (value instanceof String) {
                                bJson.put(key, mObject.optString(key));
                            } else if (value instanceof Integer) {
                                bJson.put(key, mObject.optInt(key));
                            } else if (value instanceof Double) {
                                bJson.put(key, mObject.optDouble(key));
                            }

                            // security_mode is written to the device table through its own update
                            // call and then removed, so it never reaches the status row stored
                            // below.
                            if (key.equalsIgnoreCase("security_mode")) {
                                bOneDBHelper.updateDeviceSecurityMode(com.ixsafen.admin.blazeandroid.hub.Hub.getSelectedHubId(), mObject.optString("device_b_one_id"), mObject.optString(key));
                                bJson.remove(key);
                            }

                        }

                        // For these two category ids, five credential values from the status are
                        // also saved to a separate preferences file.
                        if (deviceCategoryId.equalsIgnoreCase("8b6c0530-e1ff-4cc0-bf6b-1e16961138b8") || deviceCategoryId.equalsIgnoreCase("4b9f7f36-6376-4546-a73f-ff2a5d706b2d")) {
                            getSharedPreferences("ecobeepref", MODE_PRIVATE).edit()
                                    .putString("QqYZFycWvt9dNldRHuZg8xhWhhbndspr", bJson.getString("api_key"))
                                    .putString("ecobeeprefcode", bJson.getString("ecobeecode"))
                                    .putString("ecobeeprefpin", bJson.getString("ecobeePin"))
                                    .putString("ecobeeprefacctoken", bJson.getString("access_token"))
                                    .putString("ecobeeprefreftoken", bJson.getString("refresh_token")).apply();
                        }


                        Loggers.error("Devices status updated");
                        // The table name is looked up from the category id, and the row is keyed
                        // by the device_b_one_id inside the parsed object.
                        bOneDBHelper.insertDeviceStatus(DBTableNames.getTableName(deviceCategoryId), mObject.optString("device_b_one_id"), bJson);

                    } else {
                        // Gson maps the parsed object onto ActionRequestObject. The action, its
                        // input device and each output device are then inserted in that order.
                        Gson gson = new Gson();
                        ActionRequestObject actionRequestObject = gson.fromJson(mObject.toString(), ActionRequestObject.class);

                        bOneDBHelper.insertActionInfo(com.ixsafen.admin.blazeandroid.hub.Hub.getSelectedHubId(), actionRequestObject.getAction_name(), actionRequestObject.getAction_id(), actionRequestObject.getAction_status(), actionRequestObject.getNotify_me(), actionRequestObject.getFinalCommand());
                        bOneDBHelper.insertActionInputDeviceInfo(actionRequestObject.getActionInputDevice());

                        // Command type "01" also stores the day selection, while "06" and "07"
                        // store a region; other input types store only the input device.
                        if (actionRequestObject.getActionInputDevice().getCmdType().equalsIgnoreCase("01")) {
                            bOneDBHelper.insertActionDaySelectionInfo(actionRequestObject.getActionInputDevice().getActionDaySelection());
                        } else if (actionRequestObject.getActionInputDevice().getCmdType().equalsIgnoreCase("06") || actionRequestObject.getActionInputDevice().getCmdType().equalsIgnoreCase("07")) {
                            bOneDBHelper.insertActionRegionInfo(actionRequestObject.getActionInputDevice().getActionRegion());
                        }

                        // Each output device is inserted; those with command type "02" also get
                        // light rows, once tagged "input" and once tagged "output".
                        for (int i = 0; i < actionRequestObject.getActionOutputDevices().size(); i++) {

                            bOneDBHelper.insertActionOutputDeviceInfo(actionRequestObject.getActionOutputDevices().get(i));

                            if (actionRequestObject.getActionOutputDevices().get(i).getCmdType().equalsIgnoreCase("02")) {
                                bOneDBHelper.insertActionLightInfo(actionRequestObject.getActionOutputDevices().get(i).getActionsBeforeDelayLights(), "input");
                                bOneDBHelper.insertActionLightInfo(actionRequestObject.getActionOutputDevices().get(i).getActionsBeforeDelayLights(), "output");
                            }
                        }

                        Loggers.error("Action status updated");
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Loggers.error("onResponse" + error.toString()));
    }


    /**
     * Requests the user's hubs with origin 1 and the token, session and user values from the login
     * step, then hands off to showAvailableHubs. Server-not-available alerts cover both a null
     * body and a transport failure.
     */
    private void getHubs() {

        Loggers.error("Get hubs");

        GetHubsRequest hubsRequest = new GetHubsRequest();
        hubsRequest.setOriginId(1);
        hubsRequest.setAppDeviceTokenId(deviceToken);
        hubsRequest.setSessionId(sessionId);
        hubsRequest.setUserId(userId);

        // This uses a different Retrofit instance from the login call; the response arrives
        // asynchronously.
        RetrofitBuilder.getBoneServiceApiInstance().getHubs(hubsRequest).enqueue(new Callback<GetHubsResponse>() {
            @Override
            public void onResponse(Call<GetHubsResponse> call, Response<GetHubsResponse> response) {
                GetHubsResponse hubsResponse = response.body();

                if (hubsResponse != null) {
                    ResObject resObject = hubsResponse.getResObject();

                    // When the body has no result object the list is not cleared, so
                    // showAvailableHubs sees whatever the list held before.
                    if (resObject != null) {
                        // Clearing first prevents duplicates if the hubs are fetched more than
                        // once in the same activity instance.
                        hubs.clear();
                        if (resObject.getHubs() != null)
                            hubs.addAll(resObject.getHubs());
                    }
                    // Called even when the result object or its hub list is null; the empty-list
                    // branch then treats the user as having no hub.
                    showAvailableHubs();
                } else {
                    // The cancel button is not hidden on this alert, unlike the login error paths.
                    messageProgressDialog.dismissProgress();
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.server_not_available));
                }
            }

            @Override
            public void onFailure(Call<GetHubsResponse> call, Throwable t) {
                Loggers.error("error while getHubs api call == " + t.getMessage());
                messageProgressDialog.dismissProgress();
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.server_not_available));
            }
        });

    }

    /**
     * With at least one hub, it loads the full user data. With none, it marks IsHubAdded as false
     * and goes to the main screen.
     */
    private void showAvailableHubs() {
        Loggers.error("show available hubs");
        // For example, two fetched hubs log a size of 2 and call loadData, while zero hubs take
        // the else branch.
        if (hubs != null && hubs.size() > 0) {
            Loggers.error("hubs array size was ==" + hubs.size());

            loadData();
        } else {
            // Records that no hub is set up, for the main screen to read.
            sharedPreferences.edit().putBoolean("IsHubAdded", false).apply();
            messageProgressDialog.dismissProgress();

            // Clears the back stack through the intent flags and passes "from"="login". The
            // request code 12345 is only an identifier for startActivityForResult.
            LoginWithCustomerIdActivity.this.finish();
            Intent intent1 = new Intent(LoginWithCustomerIdActivity.this, MainActivity.class);
            com.ixsafen.admin.blazeandroid.utils.Utils.setIntentClearHistory(intent1);
            intent1.putExtra("from", "login");
            startActivityForResult(intent1, 12345);
        }
    }

    /**
     * @param hubId - for getting latest status update
     * @return JsonObjectRequest
     */
    private JsonObjectRequest getResponseforhub(final String hubId) {
        // Builds a hub-wide status request: the same latest-status endpoint, with the given hub
        // and device id "0000". The raw response is forwarded to updateLatestStatus.
        String url = Constants.BASE_URL + "event/getLatestStatus";

        Map<String, String> params = new HashMap<>();

        String userId = sharedPreferences.getString("UserID", "");

        params.put("user_id", userId);
        params.put("sessionId", sharedPreferences.getString("SessionID", ""));
        params.put("app_device_token_id", sharedPreferences.getString("AppDeviceToken", ""));
        params.put("origin_id", "1");
        params.put("hub_id", hubId);
        // "0000" as the device id asks for the hub-level record rather than a single device.
        // loadData skips devices with this id for the same reason.
        params.put("device_b_one_id", "0000");
        JSONObject jsonObj = new JSONObject(params);

        return new JsonObjectRequest(Request.Method.POST, url, jsonObj, response -> {
            Loggers.error("onResponse");

            // The JSON object is turned back into a string because updateLatestStatus parses its
            // input from text.
            updateLatestStatus(response.toString());


        }, error -> Loggers.error("onResponse" + error.toString()));
    }


    /**
     * Parses a hub-wide status response and writes its parts to storage. The user's name and
     * devices go to the user rows, energy, version and billing values go to preferences, and the
     * security mode goes to the database. A failed status shows the server message, and any
     * exception is caught and only logged.
     */
    public void updateLatestStatus(String response) {
        try {
            if (response != null) {
                String userName = bOneDBHelper.getUserMail(userId);
                userName = userName.replace(".", "_");

                JSONObject json = new JSONObject(response);
                // The status is read as a string and compared case-insensitively, so a numeric 1
                // also matches through getString's conversion.
                if (json.getString("status").equalsIgnoreCase("1")) {

                    if (json.getJSONObject("data").has(userName)) {
                        String userNameStatus = json.getJSONObject("data").getString(userName);

                        // The entry is a comma-separated list. For "Ann,Lee,x,d1,d2" the name
                        // saved below becomes "Ann,Lee", and the list from the fourth entry on
                        // becomes "d1,d2".
                        String[] users = userNameStatus.split(",");

                        // The loop only acts when i is 0. A value with no comma keeps the whole
                        // string as the name, and one with a comma keeps the first two parts.
                        String status = userNameStatus;
                        for (int i = 0; i < users.length; i++) {
                            if (i == 0) {
                                String user_fname = users[i];

                                if (users.length > 1) {
                                    String user_lname = users[i + 1];

                                    status = user_fname + "," + user_lname;
                                } else {
                                    status = userNameStatus;
                                }

                            }
                        }
                        // Stores the name in the same "first,last" comma form that the login step
                        // uses.
                        bOneDBHelper.updateUserName(userId, status);

                        // Collects entries from index 3 onward with a trailing comma, for example
                        // "d1,d2,". Fewer than four entries leave it empty.
                        String statusUpdated = "";

                        // the device list starts at the fourth entry
                        for (int i = 3; i < users.length; i++) {
                            String user_name = users[i];

                            statusUpdated = statusUpdated + user_name + ",";

                        }

                        // Drops the trailing comma only when something was collected; an empty
                        // string is stored as is.
                        if (!statusUpdated.equalsIgnoreCase("")) {
                            statusUpdated = statusUpdated.substring(0, statusUpdated.length() - 1);
                        }

                        bOneDBHelper.updateDevices(userId, statusUpdated);
                    }

                    // Each optional key below is copied only when present, so values saved by an
                    // earlier call are kept when the key is missing.
                    if (json.getJSONObject("data").has("energy_price")) {
                        String eprice = json.getJSONObject("data").optString("energy_price");
                        sharedPreferences.edit().putString("price", eprice).apply();
                    }
                    if (json.getJSONObject("data").has("i2c_version")) {
                        String i2cCurrVersion = json.getJSONObject("data").optString("i2c_version");
                        sharedPreferences.edit().putString("i2cCurrVersion", i2cCurrVersion).apply();
                    }
                    if (json.getJSONObject("data").has("uart_version")) {
                        String uartCurrVersion = json.getJSONObject("data").optString("uart_version");
                        sharedPreferences.edit().putString("uartCuurVersion", uartCurrVersion).apply();
                    }
                    if (json.getJSONObject("data").has("billDate")) {
                        String billDate = json.getJSONObject("data").optString("billDate");
                        sharedPreferences.edit().putString("energyBillingDate", billDate).apply();
                    }
                    // The three token and expiry values below go to a separate preferences file,
                    // not to "BoneData".
                    if (json.getJSONObject("data").has("beseye_access_token")) {
                        String beseyeaccesstoken = json.getJSONObject("data").optString("beseye_access_token");
                        getSharedPreferences("ecobeepref", MODE_PRIVATE).edit().putString("beseyeaccesstoken", beseyeaccesstoken).apply();

                    }
                    if (json.getJSONObject("data").has("beseye_refresh_token")) {
                        String beseyerefreshtoken = json.getJSONObject("data").optString("beseye_refresh_token");
                        getSharedPreferences("ecobeepref", MODE_PRIVATE).edit().putString("beseyerefreshtoken", beseyerefreshtoken).apply();

                    }
                    if (json.getJSONObject("data").has("beseye_expire_in")) {
                        String beseyeexpirationtime = json.getJSONObject("data").optString("beseye_expire_in");
                        getSharedPreferences("ecobeepref", MODE_PRIVATE).edit().putString("beseyeexpirationtime", beseyeexpirationtime).apply();

                    }

                    // All four security fields default to empty strings, so a missing hub_id or
                    // timestamp is still passed through to the insert below.
                    String security_mode = "";
                    String setby = "";
                    String hubid = "";
                    String security_timestamp = "";

                    if (json.getJSONObject("data").has("security_mode")) {
                        security_mode = json.getJSONObject("data").getString("security_mode");
                    }

                    if (json.getJSONObject("data").has("security_mode_setby")) {
                        setby = json.getJSONObject("data").getString("security_mode_setby");
                    } else {
                        setby = "";
                    }

                    if (json.getJSONObject("data").has("hub_id")) {
                        hubid = json.getJSONObject("data").getString("hub_id");
                    }

                    if (json.getJSONObject("data").has("security_timestamp")) {
                        security_timestamp = json.getJSONObject("data").getString("security_timestamp");
                    }

                    // A security record is written only when the response carries a non-empty
                    // security_mode.
                    if (!security_mode.equals("")) {
                        int secStatus = -1;
                        // Maps the mode names to codes: ARM is 0, ARMSirenAlert is 1, INHOUSE is
                        // 2, INHOUSESirenAlert is 3 and DISARM is 4. Any other name leaves the
                        // code at -1.
                        switch (security_mode) {
                            case "ARM": {
                                secStatus = 0;
                                break;
                            }
                            case "ARMSirenAlert": {
                                secStatus = 1;
                                break;
                            }
                            case "INHOUSESirenAlert": {
                                secStatus = 3;
                                break;
                            }
                            case "INHOUSE": {
                                secStatus = 2;
                                break;
                            }
                            case "DISARM": {
                                secStatus = 4;
                                break;
                            }
                        }

                        String secActive = "";
                        // Only the two siren-alert modes, codes 1 and 3, give "1"; codes 0, 2 and
                        // 4 give "0"; an unknown mode (-1) leaves the string empty.
                        switch (secStatus) {
                            case 0:
                            case 2: {
                                secActive = "0";
                                break;
                            }
                            case 1:
                            case 3: {
                                secActive = "1";
                                break;
                            }
                            case 4: {
                                secActive = "0";
                                break;
                            }
                        }

                        // Converts the raw security timestamp before storing it; an empty
                        // timestamp is passed through unchanged to the helper.
                        String gmtTimeStamp = Utils.getSecurityTimestampToNormal(security_timestamp);
                        bOneDBHelper.insertSecurityStatus(hubid, security_mode, 10, gmtTimeStamp, secActive, setby);
                    }
                } else {
                    // A non-"1" status shows the message from the response. It throws if that key
                    // is missing, and the exception is only logged.
                    messageProgressDialog.dismissProgress();
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), json.getString("message"));
                }
            } else {
                messageProgressDialog.dismissProgress();
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.server_not_available));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The argument is true when loadData stored at least one user entry. False sends the user to
     * AddLocation. True selects the first stored hub, queues its hub-wide and per-device status
     * requests, and opens the hub chooser or the main screen depending on how many hubs were
     * stored.
     */
    public void showAvailableHubs(boolean oneHub) {
        messageProgressDialog.dismissProgress();
        Intent intent;
        // Without stored hub data the user is sent to AddLocation with "from"="settings" and a
        // cleared back stack.
        if (!oneHub) {
            intent = new Intent(LoginWithCustomerIdActivity.this, AddLocation.class);
            com.ixsafen.admin.blazeandroid.utils.Utils.setIntentClearHistory(intent);
            intent.putExtra("from", "settings");
            startActivity(intent);
        } else {
            ArrayList<HubDef> hubDef = bOneDBHelper.getAllHubDefs();
            // If no hub definitions are stored, no hub is selected and no status requests are
            // sent, but the main screen still opens below.
            if (hubDef.size() > 0) {
                // The first stored hub becomes the selected one. It is saved before the requests
                // below, which read the selected hub id when they are built.
                sharedPreferences.edit()
                        .putString("bOneHubId", hubDef.get(0).getHubId())
                        .putString("HubName", hubDef.get(0).getDeviceName())
                        .putString("hub_app_version", hubDef.get(0).getHubAppVersion())
                        .putBoolean("IsHubAdded", true).apply();

                JsonObjectRequest postRequest = getResponseforhub(com.ixsafen.admin.blazeandroid.hub.Hub.getSelectedHubId());
                // In Volley's DefaultRetryPolicy these arguments mean a 10000 ms timeout, one
                // retry and a backoff multiplier of 1, so the timeout stays the same on the retry.
                postRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1));
                // The request is only queued; its response is handled later by updateLatestStatus,
                // after this screen may already have been left.
                BOneApplication.getmRequestQueue().add(postRequest);

                // One status request is queued for each device stored for the selected hub, each
                // with the same retry policy.
                ArrayList<ConnectedDeviceModel> connectedDevices = bOneDBHelper.getAllDevices(com.ixsafen.admin.blazeandroid.hub.Hub.getSelectedHubId());
                for (int i = 0; i < connectedDevices.size(); i++) {
                    JsonObjectRequest postRequest1 = fetchResponse(connectedDevices.get(i).getmBOneId(),
                            connectedDevices.get(i).getDeviceType(), com.ixsafen.admin.blazeandroid.hub.Hub.getSelectedHubId());
                    postRequest1.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1));
                    BOneApplication.getmRequestQueue().add(postRequest1);
                }
            }
            // More than one stored hub opens the chooser. Otherwise, including when none is
            // stored, the main screen opens; both pass "from"="login" and clear the back stack.
            if (hubDef.size() > 1) {
                intent = new Intent(LoginWithCustomerIdActivity.this, ChooseHubActivity.class);
                com.ixsafen.admin.blazeandroid.utils.Utils.setIntentClearHistory(intent);
                intent.putExtra("from", "login");
                startActivity(intent);
            } else {
                intent = new Intent(LoginWithCustomerIdActivity.this, MainActivity.class);
                com.ixsafen.admin.blazeandroid.utils.Utils.setIntentClearHistory(intent);
                intent.putExtra("from", "login");
                startActivity(intent);
            }
        }
    }

    /**
     * Same device status request as the two-argument version, but the hub id is passed in, and the
     * timestamp is converted to local time before parsing. Extra categories also save tokens
     * through Settings or to preferences, and a remote subtype is recorded in ConnectedDevices.
     */
    private JsonObjectRequest fetchResponse(final String deviceBOneId, final String deviceCategoryId, String hubId) {
        String url = Constants.BASE_URL + "event/getLatestStatus";
        // The request body carries user, session and token from preferences, origin "1", and the
        // given hub and device ids.
        Map<String, String> params = new HashMap<>();
        String userId = sharedPreferences.getString("UserID", "");
        params.put("user_id", userId);
        params.put("sessionId", sharedPreferences.getString("SessionID", ""));
        params.put("app_device_token_id", sharedPreferences.getString("AppDeviceToken", ""));
        params.put("origin_id", "1");
        params.put("hub_id", hubId);
        params.put("device_b_one_id", deviceBOneId);

        JSONObject jsonObj = new JSONObject(params);

        return new JsonObjectRequest(Request.Method.POST, url, jsonObj, response -> {
            Loggers.error("onResponse");

            try {
                // A missing "data" or "timestamp" throws JSONException; the outer catch logs it
                // and nothing is stored.
                JSONObject data = response.getJSONObject("data");
                ParseLatestStatusJson json = new ParseLatestStatusJson();
                String timeStamp = data.getString("timestamp");
                // A failed parse or format here is logged, and the raw timestamp is passed to the
                // parser unchanged.
                try {

                    // The input pattern has a two-digit year; the output pattern uses a four-digit
                    // year with the time in brackets.
                    SimpleDateFormat df = new SimpleDateFormat("MM/dd/yy HH:mm:ss", Locale.ENGLISH);
                    SimpleDateFormat curDate = new SimpleDateFormat("MM/dd/yyyy (HH:mm:ss)", Locale.ENGLISH);

                    // read the timestamp as UTC and convert it to the local time zone
                    String val = curDate.format(df.parse(timeStamp));
                    // For example, a reading of 14:30:00 becomes "(14:30:00)" in the reformatted
                    // string. It is parsed here as UTC, and in a zone two hours ahead it is
                    // formatted as "(16:30:00)".
                    curDate.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date finalDate = curDate.parse(val);
                    curDate.setTimeZone(TimeZone.getDefault());
                    timeStamp = curDate.format(finalDate);
                } catch (Exception e) {
                    Loggers.error("exception in andorid"+e);
                }

                // Receives the locally formatted timestamp, so stored times follow the device's
                // time zone.
                JSONObject mObject = json.parse(data, deviceCategoryId, timeStamp);
                Loggers.error("mobject" + deviceCategoryId);

                // A null parse result means nothing is written for this device.
                if (mObject != null) {

                    // The same action category id as in the other overload. Everything else
                    // becomes a typed status row.
                    if (!deviceCategoryId.equalsIgnoreCase("91f98abb-7e90-40fa-ae46-8c54c1bbd563")) {
                        BOneJson bJson = new BOneJson();

                        // Only Boolean, String, Integer and Double values are copied into bJson;
                        // other value types are dropped.
                        Iterator<String> itr = mObject.keys();
                        while (itr.hasNext()) {
                            String key = itr.next();

                            Object value = mObject.opt(key);
                            if (value instanceof Boolean) {
                                bJson.put(key, mObject.optBoolean(key));
                            } else if (value instanceof String) {
                                bJson.put(key, mObject.optString(key));
                            } else if (value instanceof Integer) {
                                bJson.put(key, mObject.optInt(key));
                            } else if (value instanceof Double) {
                                bJson.put(key, mObject.optDouble(key));
                            }

                            // security_mode is written to the device table and then removed, so it
                            // never reaches the status row.
                            if (key.equalsIgnoreCase("security_mode")) {
                                bOneDBHelper.updateDeviceSecurityMode(com.ixsafen.admin.blazeandroid.hub.Hub.getSelectedHubId(), mObject.optString("device_b_one_id"), mObject.optString(key));
                                bJson.remove(key);
                            }

                        }

                        // For these two category ids, five credential values go to a separate
                        // preferences file. The stored access-token time is set to "0".
                        if (deviceCategoryId.equalsIgnoreCase("8b6c0530-e1ff-4cc0-bf6b-1e16961138b8") || deviceCategoryId.equalsIgnoreCase("4b9f7f36-6376-4546-a73f-ff2a5d706b2d")) {
                            getSharedPreferences("ecobeepref", MODE_PRIVATE).edit()
                                    .putString("QqYZFycWvt9dNldRHuZg8xhWhhbndspr", bJson.getString("api_key"))
                                    .putString("ecobeeprefcode", bJson.getString("ecobeecode"))
                                    .putString("ecobeeprefpin", bJson.getString("ecobeePin"))
                                    .putString("ecobeeprefacctoken", bJson.getString("access_token"))
                                    .putString("ecobeeprefreftoken", bJson.getString("refresh_token"))
                                    .putString("ecobeeprefacctokentime", "0").apply();

                        }

                        // For this category the expiration is parsed as a long. The null branch
                        // parses "00", which is 0, and the token and time go to
                        // Settings.saveAuthToken.
                        if (deviceCategoryId.equalsIgnoreCase("5e7deee6-91f9-418c-a98a-877d336c5762")) {
                            long time;
                            if (bJson.getString("expiration_date") == null) {
                                time = Long.parseLong("00");
                            } else {
                                time = Long.parseLong(bJson.getString("expiration_date"));
                            }
                            Settings.saveAuthToken(this, bJson.getString("access_Token"), time);
                        }

                        // For this category id, the key, tokens and expiry value are saved to
                        // another preferences file.
                        if (deviceCategoryId.equalsIgnoreCase("bbead365-a312-46c2-bf3f-8a4f2e213c13")) {
                            getSharedPreferences("honeywellpref", MODE_PRIVATE).edit()
                                    .putString("uACEqLYXyDD8fUv80OwarHBpKYNowtrw", bJson.getString("api_key"))
                                    .putString("honeywellrefacctoken", bJson.getString("access_token"))
                                    .putString("honeywellrefreftoken", bJson.getString("refresh_token"))
                                    .putString("honeywellexpirestime", bJson.getString("expiresin")).apply();

                        }


                        Loggers.error("Devices status updated");
                        // Writes the status row to the table mapped from the category id, keyed by
                        // the parsed device_b_one_id.
                        bOneDBHelper.insertDeviceStatus(DBTableNames.getTableName(deviceCategoryId), mObject.optString("device_b_one_id"), bJson);


                        // These two categories read the token under the key "accessToken", while
                        // the category above reads "access_Token".
                        if (deviceCategoryId.equalsIgnoreCase("31371104-46ee-4b0c-b2a6-fcbf9ff25672")) {
                            long time;
                            if (bJson.getString("expiration_date") == null) {
                                time = Long.parseLong("00");
                            } else {
                                time = Long.parseLong(bJson.getString("expiration_date"));
                            }
                            Settings.saveAuthToken(this, bJson.getString("accessToken"), time);

                        }
                        if (deviceCategoryId.equalsIgnoreCase("85c0b392-266f-48d2-85a6-f2921ab6d1c4")) {
                            long time;
                            if (bJson.getString("expiration_date") == null) {
                                time = Long.parseLong("00");
                            } else {
                                time = Long.parseLong(bJson.getString("expiration_date"));
                            }
                            Settings.saveAuthToken(this, bJson.getString("accessToken"), time);

                        }


                        Loggers.error("Devices status updated");
                        bOneDBHelper.insertDeviceStatus(DBTableNames.getTableName(deviceCategoryId), mObject.optString("device_b_one_id"), bJson);


                        // A separate object holding only the sub-category, so the update to the
                        // ConnectedDevices row touches that one field.
                        BOneJson bJsonAddDeviceSubCategory = new BOneJson();

                        // Only the two type_remote values on these lines set a sub-category; any
                        // other value leaves the ConnectedDevices row unchanged.
                        if (bJson.has("type_remote")) {
                            if (bJson.getString("type_remote").equalsIgnoreCase("4d71e5dd-2e87-4e13-8640-0be9cdefbbfd")) {
                                bJsonAddDeviceSubCategory.put("device_sub_category", "4d71e5dd-2e87-4e13-8640-0be9cdefbbfd");
                                bOneDBHelper.insertDeviceStatus("ConnectedDevices", bJson.getString("device_b_one_id"), bJsonAddDeviceSubCategory);
                            } else if (bJson.getString("type_remote").equalsIgnoreCase("fa4c465b-b694-4eb1-8b98-d47d4a3145cf")) {
                                bJsonAddDeviceSubCategory.put("device_sub_category", "fa4c465b-b694-4eb1-8b98-d47d4a3145cf");
                                bOneDBHelper.insertDeviceStatus("ConnectedDevices", bJson.getString("device_b_one_id"), bJsonAddDeviceSubCategory);
                            }
                        }


                    } else {
                        // The action is inserted first, then its input device, then the day or
                        // region rows, then each output device.
                        Gson gson = new Gson();
                        ActionRequestObject actionRequestObject = gson.fromJson(mObject.toString(), ActionRequestObject.class);

                        bOneDBHelper.insertActionInfo(com.ixsafen.admin.blazeandroid.hub.Hub.getSelectedHubId(), actionRequestObject.getAction_name(), actionRequestObject.getAction_id(), actionRequestObject.getAction_status(), actionRequestObject.getNotify_me(), actionRequestObject.getFinalCommand());
                        bOneDBHelper.insertActionInputDeviceInfo(actionRequestObject.getActionInputDevice());

                        // Command type "01" also stores the day selection, "06" and "07" store the
                        // region, and other types store only the input device.
                        if (actionRequestObject.getActionInputDevice().getCmdType().equalsIgnoreCase("01")) {
                            bOneDBHelper.insertActionDaySelectionInfo(actionRequestObject.getActionInputDevice().getActionDaySelection());
                        } else if (actionRequestObject.getActionInputDevice().getCmdType().equalsIgnoreCase("06") || actionRequestObject.getActionInputDevice().getCmdType().equalsIgnoreCase("07")) {
                            bOneDBHelper.insertActionRegionInfo(actionRequestObject.getActionInputDevice().getActionRegion());
                        }

                        // Output devices with command type "02" also store their before-delay
                        // lights tagged "input" and their after-delay lights tagged "output".
                        for (int i = 0; i < actionRequestObject.getActionOutputDevices().size(); i++) {

                            bOneDBHelper.insertActionOutputDeviceInfo(actionRequestObject.getActionOutputDevices().get(i));

                            if (actionRequestObject.getActionOutputDevices().get(i).getCmdType().equalsIgnoreCase("02")) {
                                bOneDBHelper.insertActionLightInfo(actionRequestObject.getActionOutputDevices().get(i).getActionsBeforeDelayLights(), "input");
                                bOneDBHelper.insertActionLightInfo(actionRequestObject.getActionOutputDevices().get(i).getActionsAfterDelayLights(), "output");
                            }
                        }

                        Loggers.error("Action status updated");
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Loggers.error("onResponse" + error.toString()));
    }


    /**
     * Fetches all user details and rebuilds the stored rooms and devices from them, then calls
     * showAvailableHubs(boolean) with whether any entry was stored.
     */
    public void loadData() {
        // A new progress message; the response callback dismisses it before it reads the body.
        messageProgressDialog.showProgress(getString(R.string.please_wait));

        String userId = sharedPreferences.getString("UserID", "");

        GetAllUserDetailsRequest boneRequest = new GetAllUserDetailsRequest();
        boneRequest.setUserId(userId);
        boneRequest.setAppDeviceTokenId(sharedPreferences.getString("AppDeviceToken", ""));
        boneRequest.setSessionId(sharedPreferences.getString("SessionID", ""));
        boneRequest.setOriginId("1");

        // Uses a third Retrofit instance; the response arrives asynchronously.
        RetrofitBuilder.getBoneServiceApiInstance1().getAllUserDetailsNew(boneRequest).enqueue(new Callback<GetAllUsers>() {
            @Override
            public void onResponse(Call<GetAllUsers> call, Response<GetAllUsers> response) {
                // Dismissed on every response; a null body then ends with no message and no
                // navigation.
                messageProgressDialog.dismissProgress();

                GetAllUsers mGetAllUser = response.body();
                if (mGetAllUser != null) {
                    // A non-1 status shows the server message with an OK button and stays on this
                    // screen.
                    if (mGetAllUser.getStatus() == 1) {
                        List<UserDatum> userData = mGetAllUser.getUserData();
                        // An empty or missing user list goes straight to AddLocation through
                        // showAvailableHubs(false).
                        if (userData != null && userData.size() > 0) {

                            // Rooms and devices are deleted first, so the loop below rebuilds them
                            // from this response alone and duplicates from earlier loads are not
                            // kept.
                            bOneDBHelper.deleteConnectedRooms();
                            bOneDBHelper.deleteConnectedDevices();

                            // Set after any entry is handled without an exception, even one with
                            // no hub. A single such entry is enough to count the user's data as
                            // stored.
                            boolean isAlreadyAdded = false;

                            // Each entry has its own try block, so an exception stops only the
                            // rest of that entry and leaves the flag unchanged for it.
                            for (UserDatum userDatum : userData) {
                                try {
                                    UserHub userHub = userDatum.getUserHub();
                                    // Entries without a hub store nothing but still set the flag
                                    // below.
                                    if (userHub != null) {
                                        bOneDBHelper.insertBoneHubMaster(userHub);
                                        bOneDBHelper.updateLatLangDetails(userHub.getHub(), userHub.getHubDef());
                                        bOneDBHelper.updateGuestUserPermissions(userHub.getHubData());
                                        bOneDBHelper.insertEmergencyContacts(userHub.getHubContacts());
                                        bOneDBHelper.updateUserMobile(userHub.getHubData(), userHub.getHubContacts());

                                        Hub1 hub = userHub.getHub();

                                        // A hub status request is posted only for a hub with an
                                        // id, status "1" and an id not starting with "XX". An id
                                        // shorter than two characters throws in substring and ends
                                        // this entry.
                                        if (hub != null && hub.getHubId() != null && Utils.compare(hub.getHubStatus(), "1") && !Utils.compare(hub.getHubId().substring(0, 2), "XX")) {
                                            new GetHubStatusVolley(hub.getHubId()).post();
                                        }

                                        // Rooms are stored against the entry's hub.
                                        List<Room> rooms = userDatum.getRooms();
                                        if (rooms != null) {
                                            for (Room room : rooms) {
                                                bOneDBHelper.insertRoomData(room, userHub);
                                            }
                                        }

                                        // Device ids "0000", "ACTY" and "NOTI", and null ids, are
                                        // skipped; only the other ids are stored under the hub's
                                        // id.
                                        List<Device> devices = userDatum.getDevices();
                                        if (devices != null) {
                                            for (Device device : devices) {
                                                String deviceBOneId = device.getDeviceBOneId();
                                                if (deviceBOneId != null && !deviceBOneId.equalsIgnoreCase("0000") && !deviceBOneId.equalsIgnoreCase("ACTY") && !deviceBOneId.equalsIgnoreCase("NOTI")) {
                                                    bOneDBHelper.insertMyDevicesInfo(device, userHub.getHub().getHubId());
                                                }
                                            }
                                        }
                                    }

                                    // Reached only when the whole entry was processed without an
                                    // exception.
                                    isAlreadyAdded = true;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // True selects the first stored hub and queues status requests; false
                            // sends the user to AddLocation.
                            showAvailableHubs(isAlreadyAdded);
                        } else {
                            showAvailableHubs(false);
                        }
                    } else {
                        alertDialog.showAlertMessage(mGetAllUser.getMessage());
                        alertDialog.setOkButtonListener(getString(R.string.ok), null);
                    }
                }
            }

            // A transport failure only closes the progress dialog and logs; the user stays on the
            // login screen.
            @Override
            public void onFailure(Call<GetAllUsers> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                t.printStackTrace();
                Loggers.error("_RA getalluserdetails error:" + t.getMessage());
            }
        });
    }
}
