/*
 * Shows the Wi-Fi network the phone is on and, when Next is tapped, registers a hub for the
 * signed-in user with the server, mirrors it into the local database and moves to the main screen.
 * onCreate starts GetDummyHubId, which fetches a hub id in the background into the hubId field,
 * and Next does nothing until that field is set. Next then chains three asynchronous steps: the
 * add-hub call in addHub, the status call in updateHubStatus, then GetAllContacts, whose callback
 * addDefaultContact ends the flow. One progress dialog spans the whole chain and is dismissed by
 * whichever step fails, or by addDefaultContact. The network field holds the current SSID and is
 * read again each time the Wi-Fi settings screen returns.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.account.MyAccount;
import com.ixsafen.admin.blazeandroid.api.AddNewHub.AddNewHubRequest;
import com.ixsafen.admin.blazeandroid.api.AddNewHub.DefinitionDetails;
import com.ixsafen.admin.blazeandroid.api.AddNewHub.EmergencyDetail;
import com.ixsafen.admin.blazeandroid.api.AddNewHub.HubDetails;
import com.ixsafen.admin.blazeandroid.api.AddNewHub.ReqObject;
import com.ixsafen.admin.blazeandroid.api.hub.ApiResponseForHub;
import com.ixsafen.admin.blazeandroid.asynctask.GetAllContacts;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.HubTempData;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.BOneHubMaster;
import com.ixsafen.admin.blazeandroid.model.DeviceDfn;
import com.ixsafen.admin.blazeandroid.model.EmergencyContact;
import com.ixsafen.admin.blazeandroid.model.HubStatus;
import com.ixsafen.admin.blazeandroid.model.SetStatusRequest1;
import com.ixsafen.admin.blazeandroid.model.WifiNetworkModel;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class is used to display network details to connect hub to WiFi
 */
public class HomeScreen extends FontActivity implements GetAllContacts.OnGetAllContactsListener {
    /**
     * Current Wi-Fi SSID from Utils.getWifiSSID, read in onCreate and again in onActivityResult;
     * it is sent in the status request and stored with the hub's network details.
     */
    private String network;
    private SharedPreferences sharedPreferences;
    /**
     * Set only by GetDummyHubId when the server answers with status "1"; while it is null,
     * btnNextCLick returns without doing anything.
     */
    private String hubId;
    @BindView(R.id.txtInfo)
    TextView txtInfo;
    @BindView(R.id.tvHomeWifiInfo)
    TextView tvHomeWifiInfo;
    @BindView(R.id.etSsidName)
    EditText etSsidName;
    @BindView(R.id.btnChange)
    Button btnChange;
    @BindView(R.id.btnNext)
    Button btnNext;
    private MessageAlertDialog messageAlertDialog;
    /**
     * Shown in onCreate and in btnNextCLick; every path that ends a request (task finished, a
     * failure, or addDefaultContact) dismisses it.
     */
    private MessageProgressDialog messageProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        tvTitle.setText(getResources().getString(R.string.activity_home_network_title));
        tvTitle.setTypeface(BOneCore.getAppDefaultFont(getApplicationContext()), Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Must run before any bound view is used, because onPostExecute writes to etSsidName.
        ButterKnife.bind(this);
        // Every preference key read on this screen comes from this "BoneData" file.
        sharedPreferences = getSharedPreferences("BoneData", MODE_PRIVATE);
        messageAlertDialog = new MessageAlertDialog(this);
        messageProgressDialog = new MessageProgressDialog(this);
        // Read before the task starts so that onPostExecute can choose between the alert and
        // filling the SSID field.
        network = Utils.getWifiSSID(this);
        Loggers.error("network ssid====" + network);
        // Without a connection here the hub id is never fetched on this screen, so hubId stays
        // null and Next stays inactive even after the device goes online.
        if (BOneConnectivityManager.isInternetConnectionAvailable(HomeScreen.this)) {
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
            new GetDummyHubId(this).execute();
        } else {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
        }

    }

    /**
     * Btn to change network
     */
    @OnClick(R.id.btnChange)
    public void btnChangeCLick() {
        // Request code 0 is also used by the Settings button in showAlert; onActivityResult reads
        // the SSID again for both.
        startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
    }

    /**
     * Btn Next click
     */
    @OnClick(R.id.btnNext)
    public void btnNextCLick() {
        // Two separate connectivity checks run, BOneConnectivityManager first and then
        // Utils.isNetworkAvailable; if either one fails, the no-internet alert is shown and the
        // method stops.
        if (!BOneConnectivityManager.isInternetConnectionAvailable(HomeScreen.this)) {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            return;
        }

        // With no hub id yet, the tap is ignored and no message is shown.
        if (hubId != null) {
            if (!Utils.isNetworkAvailable(HomeScreen.this)) {
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                return;
            }
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
            addHub(hubId);
        }

    }

    /**
     * Add hub service call for saving hub details on servers
     *
     * @param hubId hub id
     */
    private void addHub(String hubId) {
        // Builds the add-hub request from values saved earlier in preferences; a missing key
        // becomes an empty string, or 0.0 for a coordinate.
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(this);
        BOneServiceApi bOneServiceApi = retrofitBuilder.getBuilder().create(BOneServiceApi.class);

        AddNewHubRequest addNewHubRequest = new AddNewHubRequest();

        ReqObject reqObject = new ReqObject();

        // A single emergency entry is sent, made from the user's own email, name and phone.
        EmergencyDetail emergencyDetail = new EmergencyDetail();
        emergencyDetail.setEmergencyEmail(sharedPreferences.getString("EmailID", ""));
        emergencyDetail.setEmergencyName(sharedPreferences.getString("userName", ""));
        emergencyDetail.setEmergencyPhone(sharedPreferences.getString("PhoneNum", ""));

        DefinitionDetails definitionDetails = new DefinitionDetails();
        definitionDetails.setDeviceDesc(sharedPreferences.getString("LocationName", ""));
        // Coordinates are stored as strings and parsed here; an absent key gives 0.0, and a
        // non-numeric value throws NumberFormatException before the request is sent.
        definitionDetails.setHubLatitude(Double.valueOf(sharedPreferences.getString("Latitude", "0.0")));
        definitionDetails.setHubLongitude(Double.valueOf(sharedPreferences.getString("Longitude", "0.0")));
        definitionDetails.setDeviceName(sharedPreferences.getString("HubName", ""));

        // The hub's hardware fields are sent as empty strings.
        HubDetails hubDetails = new HubDetails();
        hubDetails.setDateOfMfg("");
        hubDetails.setModelNo("");
        hubDetails.setSoftwareInstallDate("");
        hubDetails.setSoftwareVersion("");

        reqObject.setDefinitionDetails(definitionDetails);
        List<EmergencyDetail> emergencyDetailList = new ArrayList<>();
        emergencyDetailList.add(emergencyDetail);
        reqObject.setEmergencyDetails(emergencyDetailList);
        reqObject.setHubDetails(hubDetails);

        addNewHubRequest.setReqObject(reqObject);
        addNewHubRequest.setHubId(hubId);
        addNewHubRequest.setOriginId(1);
        addNewHubRequest.setUserId(sharedPreferences.getString("UserID", ""));
        addNewHubRequest.setSessionId(sharedPreferences.getString("SessionID", ""));
        addNewHubRequest.setAppDeviceTokenId(sharedPreferences.getString("AppDeviceToken", ""));

        Call<ApiResponseForHub> call = bOneServiceApi.addNewHub(addNewHubRequest);
        // enqueue runs the call off the main thread; Retrofit on Android delivers these callbacks
        // back on the main thread, so dialogs can be shown from them.
        call.enqueue(new Callback<ApiResponseForHub>() {
            @Override
            public void onResponse(Call<ApiResponseForHub> call, Response<ApiResponseForHub> response) {
                ApiResponseForHub responseForHub = response.body();
                // Counts as success only with a parsed body whose status equals 1; a non-2xx HTTP
                // response has a null body and goes to the else branch.
                if (responseForHub != null && responseForHub.getStatus().equals(1)) {
                    sharedPreferences.edit().putBoolean("IsHubAdded", true).apply();
                    // Starts the asynchronous status call before the local inserts below, so those
                    // inserts run while it is in flight and the progress dialog stays up.
                    updateHubStatus(hubId);
                    //adding hub master to Db
                    BOneHubMaster bOneHubMaster = new BOneHubMaster();
                    bOneHubMaster.setHubId(hubId);
                    bOneHubMaster.setModel_no(sharedPreferences.getString("hubModelNo", ""));
                    bOneHubMaster.setDate_of_mfg(sharedPreferences.getString("hubManfDate", ""));
                    bOneHubMaster.setSoftware_version(sharedPreferences.getString("hubVersion", ""));
                    bOneHubMaster.setSoftware_install_date(sharedPreferences.getString("hubInstalationDate", ""));
                    // Starts as false and is set to true further down, after the device, status
                    // and user-hub rows have been written.
                    bOneHubMaster.setAddHubStatus(false);
                    bOneHubMaster.setHub_serve_type("master");
                    bOneDBHelper.insertBoneHubMaster(bOneHubMaster);

                    //adding hub devices to Db
                    DeviceDfn hubDeviceDef = new DeviceDfn();
                    // Fixed category value stored for the hub's own device record.
                    hubDeviceDef.setDeviceCategory("70a2bbe3-505c-4828-8311-2c2fc3bbc755");
                    hubDeviceDef.setId(hubId);
                    hubDeviceDef.setDevice_name(sharedPreferences.getString("HubName", ""));
                    hubDeviceDef.setDevice_desc(sharedPreferences.getString("LocationName", ""));
                    // The default "00.0" parses to 0.0, the same as the default used in addHub.
                    hubDeviceDef.setHub_latitude(Double.parseDouble(sharedPreferences.getString("Latitude", "00.0")));
                    hubDeviceDef.setHub_longitude(Double.parseDouble(sharedPreferences.getString("Longitude", "00.0")));
                    bOneDBHelper.insertHubDeviceDefDetails(hubDeviceDef);

                    // Fixed initial status readings and the current SSID are stored together with
                    // the hub.
                    HubStatus hubStatus = new HubStatus();
                    hubStatus.setMainPowerStatus("OFF");
                    hubStatus.setMainPowerVoltage("20V");
                    hubStatus.setTotalDeviceCurrent("250amp");
                    hubStatus.setDeviceTemperature("35");
                    hubStatus.setDeviceAmbientLight("true");
                    WifiNetworkModel wifiNetworkModel = new WifiNetworkModel();
                    wifiNetworkModel.setWifiName(network);
                    wifiNetworkModel.setWifiSecurityType("WPS");
                    //added hubstatus to Db
                    bOneDBHelper.insertBOneInfo(hubId, hubStatus, wifiNetworkModel, "", HubTempData.getInstace());

                    ArrayList<String> hubIds = new ArrayList<String>();
                    hubIds.add(hubId);
                    //added hub id to Db for login user
                    bOneDBHelper.updateHubIds(MyAccount.getUserId(), hubIds);
                    //Storing addHub_status=true after successfully added hub to DB
                    bOneDBHelper.updateAddHubStatusBoneHubMaster(hubId, true);
                    // Saves the current SSID against the hub; the second value is left empty.
                    bOneDBHelper.updateSSIDDetails(hubId, network, "");

                } else {
                    // Failure branch: dismiss progress, record IsHubAdded as false, and show the
                    // server's message, or the no-internet text when there is no body.
                    messageProgressDialog.dismissProgress();
                    sharedPreferences.edit().putBoolean("IsHubAdded", false).apply();
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), responseForHub != null ? responseForHub.getMessage() : getResources().getString(R.string.no_internet_alert));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ApiResponseForHub> call, Throwable throwable) {
                // Transport failures (no connection, timeout) are handled the same way as a
                // rejected response, and the cause is also logged.
                messageProgressDialog.dismissProgress();
                sharedPreferences.edit().putBoolean("IsHubAdded", false).apply();
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                Loggers.error("Error while adding hub " + throwable.getMessage());
            }
        });
    }

    /**
     * To update hub status
     *
     * @param hubId hub id
     */
    private void updateHubStatus(String hubId) {
        // Starts from the default request that PostDefaults supplies, turned into a
        // SetStatusRequest1 through Gson, then adds the hub id and a reqObject holding the
        // coordinates and the SSID.
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(this);
        BOneServiceApi bOneServiceApi = retrofitBuilder.getBuilder().create(BOneServiceApi.class);
        Gson gson = new Gson();
        SetStatusRequest1 setStatusRequest = gson.fromJson(PostDefaults.getDefaults()
                .toString(), SetStatusRequest1.class);
        setStatusRequest.setHubId(hubId);
        JSONObject jsonObject = new JSONObject();
        // Catching any Exception also catches a NumberFormatException from a bad stored
        // coordinate; keys after the failing put are skipped, but the request is still sent.
        try {
            jsonObject.put("hub_longitude", Double.valueOf(sharedPreferences
                    .getString("Longitude", "0.0")));
            jsonObject.put("hub_latitude", Double.valueOf(sharedPreferences
                    .getString("Latitude", "0.0")));
            jsonObject.put("networkSsid", network);
        } catch (Exception jsonException) {
            jsonException.printStackTrace();
        }
        setStatusRequest.setReqObject(jsonObject);
        Call<ResponseBody> call = bOneServiceApi.setHubStatus(setStatusRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Runs on any HTTP response, including error codes, because only transport
                // failures reach onFailure; GetAllContacts reports back through addDefaultContact,
                // with this activity as the listener.
                GetAllContacts getAllContacts = new GetAllContacts(HomeScreen.this,
                        hubId, sharedPreferences.getString("PhoneNum", ""), HomeScreen.this);
                getAllContacts.execute();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On failure the progress dialog is closed and the user stays on this screen
                // without an alert.
                messageProgressDialog.dismissProgress();
                Loggers.error("onResponse==fail");
            }
        });
    }

    @Override
    public void addDefaultContact(String contactId) {
        // Final step of the Next chain, called back by GetAllContacts with the id of the created
        // contact.
        messageProgressDialog.dismissProgress();
        EmergencyContact emergencyContact = new EmergencyContact();
        // Splitting with limit -1 keeps empty trailing parts: "Ann,Lee" gives "Ann" and "Lee", and
        // "Ann," gives "Ann" and "". The stored name must contain a comma for index 1 to exist.
        String[] names = sharedPreferences.getString("userName", "").split(",", -1);
        emergencyContact.setFirstname(names[0]);
        emergencyContact.setLastname(names[1]);
        emergencyContact.setContactId(contactId);
        emergencyContact.setHubid(hubId);
        emergencyContact.setEmailId(sharedPreferences.getString("EmailID", ""));
        emergencyContact.setMobile(sharedPreferences.getString("PhoneNum", ""));
        //added to local Db
        bOneDBHelper.insertEmergencyContacts(emergencyContact);
        // finish removes this screen from the back stack, so Back from MainActivity does not
        // return here.
        startActivity(new Intent(this, MainActivity.class).putExtra("from", "signup"));
        finish();
    }

    /**
     * Alert or dialog used to display when there is no data network
     */
    private void showAlert() {
        // get a layout inflater
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent because the dialog supplies the window it is placed in.
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.dialog_alert_layout, null);

        // get a reference to the dialog
        final AlertDialog networkDialog = new AlertDialog.Builder(this).create();
        // A transparent window background lets the layout's own background shape show.
        networkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, and btnNo is hidden below, so the Settings button is the only way to
        // close the dialog.
        networkDialog.setCancelable(false);
        networkDialog.setView(layout);
        TextView txtTitle = (TextView) layout.findViewById(R.id.txtAlertTitle);
        TextView txtMessage = (TextView) layout.findViewById(R.id.txtAlertMessage);
        Button btnYes = (Button) layout.findViewById(R.id.btnOk);
        Button btnNo = (Button) layout.findViewById(R.id.btnCancel);
        btnNo.setText(getResources().getString(R.string.dont_allow));
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (networkDialog.isShowing())
                    networkDialog.dismiss();

                // Uses request code 0, so returning from settings checks the SSID again and shows
                // this dialog again if it is still "mobileData".
                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
            }
        });
        txtTitle.setText(getResources().getString(R.string.network_info));
        txtMessage.setText(getResources().getString(R.string.please_connect_your_devices) + " " + "Home" + " " + getResources().getString(R.string.wifi_network));
        btnYes.setText(getResources().getString(R.string.action_settings));
        btnNo.setVisibility(View.GONE);
        networkDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0: // returned from the WiFi settings screen
                network = Utils.getWifiSSID(this);
                Loggers.error("network ssid onActResult====" + network);
                // The same choice as in onPostExecute: the "mobileData" value from the SSID
                // helper, matched without case, brings back the connect-to-Wi-Fi dialog; any other
                // value fills the SSID field.
                if (network.equalsIgnoreCase("mobileData")) {
                    showAlert();
                } else {
                    etSsidName.setText(network);
                }
                break;
        }
    }

    /**
     * Fetches a demo hub id off the main thread; as an inner class it writes HomeScreen's hubId
     * and preferences directly.
     */
    public class GetDummyHubId extends AsyncTask<Void, Void, Void> {
        private String response = "";
        private Context mContext;

        public GetDummyHubId(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            getDummyHubId();
            return null;
        }

        private void getDummyHubId() {
            BOneHttpConnection bOneHttpConnection = new BOneHttpConnection(mContext);
            String bOneURL = Constants.BASE_URL + "hub/addDemoHUbId";
            try {
                // POSTs with no body to the demo-hub endpoint and keeps the raw response text.
                response = bOneHttpConnection.httpPost(bOneURL, (String) null);
                // An empty response is skipped, which leaves hubId null.
                if (!response.isEmpty()) {
                    JSONObject jsonObject = new JSONObject(response);
                    Loggers.error("GetDummyhub response=" + jsonObject);
                    if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                        hubId = jsonObject.getString("hub_id");
                        // Also saved under "bOneHubId" so that it lasts beyond this activity.
                        sharedPreferences.edit().putString("bOneHubId", hubId).apply();
                    }
                }
            } catch (JSONException e) {
                // A missing "status" or "hub_id" key also throws JSONException, so any malformed
                // reply leaves hubId null.
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // onPostExecute runs on the main thread, so the progress dialog and etSsidName can be
            // changed here.
            messageProgressDialog.dismissProgress();
            if (network.equalsIgnoreCase("mobileData")) {
                showAlert();
            } else {
                etSsidName.setText(network);
            }

        }
    }

}
