/*
 * Lists the Wi-Fi networks a hub reports and sends the one the user picks, with its password, back
 * to that hub, as one screen of hub setup. Each command opens a TCP connection through
 * sendCommand, and the hub's replies arrive in onResponse; the first two characters of a reply
 * choose what happens next. A "03" reply rebuilds the list shown in the adapter. A "04" reply
 * closes the socket, blocks Back, saves the choice in HubTempData and asks the user to join that
 * network in system settings. On return from settings, onActivityResult starts the setup worker
 * only if the phone is on the chosen network, and otherwise shows the prompt again.
 */
package com.ixsafen.admin.blazeandroid.hubsetup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.account.MyAccount;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.adapters.ConnectHubListViewAdapter;
import com.ixsafen.admin.blazeandroid.androidx.work.setup.SetupManagerWorker;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.HubTempData;
import com.ixsafen.admin.blazeandroid.model.BOneHubMaster;
import com.ixsafen.admin.blazeandroid.model.DeviceDfn;
import com.ixsafen.admin.blazeandroid.model.HubStatus;
import com.ixsafen.admin.blazeandroid.model.WifiNetworkModel;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneRegistrationCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.google.gson.Gson;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

public class WiFiNetworkList2 extends FontActivity implements BOneTCPClient.ConnectionListener {

    @BindView(R.id.listWifiNetworkList)
    ListView listViewWifiNetworks;
    @BindView(R.id.txtTitleLabel)
    TextView txtTitleLabel;
    @BindView(R.id.imgRefresh)
    ImageView imgRefresh;

    private ConnectHubListViewAdapter adapter;
    /**
     * The adapter holds this same list instance, and onResponse clears and refills it in place, so
     * notifyDataSetChanged is enough to redraw it.
     */
    private ArrayList<WifiNetworkModel> wifiNetworksList;
    private BOneTCPClient bOneTCPClient;
    private BOneRegistrationCommands bOneRegistrationCommands;
    /**
     * Holds the name from the last password dialog, or the "ssid" extra on a retry launch; the
     * "04" reply saves it under "ssidName".
     */
    private String selectedSsid;
    /**
     * Maps the security code in each scan entry to the label stored on the model. A code missing
     * from the map leaves the label unset, so the connect button then asks for a password.
     */
    private HashMap<String, String> wifiSecurityTypes;

    /**
     * Holds the password typed in the dialog, or the one restored from HubTempData on a retry; the
     * "04" reply saves it under "pwd".
     */
    private String ssidPwd;
    private Dialog dialog;
    private EditText dialogPasswordET;
    private MessageProgressDialog progressDialog;
    private WifiNetworkModel selectedWifiModel;
    private boolean defaultip;
    private String from;
    private String hubId;
    private NetworkChangeReceiver networkChangeReceiver;
    /**
     * Cleared by the "04" reply so that Back cannot leave the screen mid-setup, and never set back
     * to true in this class.
     */
    boolean abletoback = true;
    /**
     * Shared by showAlert and doSetup, so an existing settings prompt is dismissed before a new
     * one is shown or setup starts.
     */
    AlertDialog networkDialog;
    /**
     * Set to 1 and not changed in this class, so onActivityResult takes the branch that compares
     * SSIDs.
     */
    int version = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.current = PAGES.NO_LOGIN;
        setContentView(R.layout.activity_wi_fi_network_list);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView mToolbar = toolbar.findViewById(R.id.txtTitle);
        mToolbar.setText(getResources().getString(R.string.activity_wi_fi_network_list_title));
        Typeface mFontCache = BOneCore.getAppDefaultFont(getApplicationContext());
        mToolbar.setTypeface(mFontCache, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        txtTitleLabel.setTypeface(mFontCache);

        bOneTCPClient = new BOneTCPClient();
        bOneRegistrationCommands = new BOneRegistrationCommands();

        networkChangeReceiver = new NetworkChangeReceiver();

        wifiNetworksList = new ArrayList<>();

        progressDialog = new MessageProgressDialog(this);
        // The progress is shown before the first scan is sent; any reply other than "04" dismisses
        // it.
        progressDialog.showProgress(getString(R.string.please_wait_while_we_are_connecting), 10000);

        wifiSecurityTypes = new HashMap<>();
        wifiSecurityTypes.put("0", "OPEN");
        wifiSecurityTypes.put("1", "WEP");
        wifiSecurityTypes.put("2", "WPA");
        wifiSecurityTypes.put("3", "WPA-WPA2");

        adapter = new ConnectHubListViewAdapter(this, wifiNetworksList);
        listViewWifiNetworks.setAdapter(adapter);

        // Tapping a row selects its model and opens the password dialog, titled with its name.
        listViewWifiNetworks.setOnItemClickListener((AdapterView<?> adapterView, View view, int i, long l) -> {
            selectedWifiModel = wifiNetworksList.get(i);
            showPasswordSecurityAlertDialog(selectedWifiModel.getWifiName());
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            from = bundle.getString("from", "signup");
            defaultip = bundle.getBoolean("defaultip", false);
            hubId = bundle.getString("hub", null);
            boolean hubAddedFail = bundle.getBoolean("hubAddedFail", false);
            // A signup launch after a failed hub add restores the chosen network and password from
            // HubTempData. If the "ssid" extra is present and does not contain "LS", it goes
            // straight to setup without waiting for a choice.
            if (Utils.compare(from, "signup") && hubAddedFail && hubId != null) {
                selectedSsid = bundle.getString("ssid", null);
                selectedWifiModel = new WifiNetworkModel();
                selectedWifiModel.setWifiName(HubTempData.getInstace().get("ssidName", ""));
                ssidPwd = HubTempData.getInstace().get("pwd", "");
                if (dialogPasswordET != null) {
                    dialogPasswordET.setText(ssidPwd);
                    dialogPasswordET.setSelection(ssidPwd.length());
                }
                boolean flag = selectedSsid != null && !selectedSsid.contains("LS");
                if (flag) {
                    doSetup();
                }
            }
        }
        // The scan is sent on the retry path as well, so the list still fills behind the setup
        // progress.
        getWiFiNetworks();

    }

    @OnClick(R.id.imgRefresh)
    public void onRefreshClick() {
        progressDialog.showProgress(getResources().getString(R.string.please_wait_while_we_are_connecting), 5000);
        // A new scan replaces the whole list rather than adding to it, because the "03" handler
        // clears it first.
        getWiFiNetworks();
    }

    private void refreshHub() {
        sendCommand(bOneRegistrationCommands.refreshBoneHub(gethubId()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the Up arrow, finishes the screen; unlike onBackPressed, this
        // ignores abletoback.
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set again on each resume because getSelectedWifiNetworkStatus removes it
        // once the phone is on the chosen network.
        bOneTCPClient.setConnectionListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // The receiver is registered in onResume; the catch covers an onStop with no receiver
            // registered.
            unregisterReceiver(networkChangeReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void getWiFiNetworks() {
        ByteBuffer byteBuffer = BOneRegistrationCommands.scanWifi(gethubId());
        sendCommand(byteBuffer);

    }

    private void sendCommand(ByteBuffer byteBuffer) {
        // Every command opens a connection to the hub's default address and port and sends the
        // buffer once the connect callback runs. An interrupted send is only logged.
        bOneTCPClient.connect(AppConfig.BONE_HUB_DEFAULT_IP, AppConfig.TCP_PORT, cc -> {
            try {
                bOneTCPClient.send(byteBuffer);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onConnectionFailed(Exception e) {

    }

    @Override
    public void onCommandSent(ByteBuffer byteBuffer, String command) {
        Loggers.error("command sent");
    }

    @Override
    public void onResponse(String[] result) {
        // A null reply is ignored, and any progress shown stays up.
        if (result == null)
            return;
        try {
            Loggers.error("on response" + result[0]);
            // A first field shorter than two characters throws here. The outer catch then only
            // logs it, leaving the progress shown.
            switch (result[0].substring(0, 2)) {
                case "03": {
                    String wifiString = result[1];
                    // For example, result[1] = "Home:2;Guest:0" yields two models, Home labelled
                    // WPA and Guest labelled OPEN.
                    String[] wifiList = wifiString.split(";");
                    wifiNetworksList.clear();
                    Loggers.error("wifi list:" + new Gson().toJson(wifiList));
                    for (String wifi : wifiList) {
                        try {
                            String[] ssidParamArray = wifi.split(":");
                            WifiNetworkModel wifiNetworkModel = new WifiNetworkModel();
                            // An entry is kept only if it has a non-empty name and a second field,
                            // and if its name contains neither hub SSID constant from AppConfig.
                            // An entry with no colon is dropped, and an exception inside one entry
                            // skips only that entry.
                            if (ssidParamArray.length > 1 && ssidParamArray[0] != null && ssidParamArray[0].length() != 0 && !ssidParamArray[0].contains(AppConfig.BONE_HUB_SSID_WITH_BRACKET) && !ssidParamArray[0].contains(AppConfig.BONE_HUB_MINI_SSID_WITH_BRACKET)) {
                                wifiNetworkModel.setWifiName(ssidParamArray[0]);
                                if (wifiSecurityTypes.get(ssidParamArray[1]) != null) {
                                    wifiNetworkModel.setWifiSecurityType(wifiSecurityTypes.get(ssidParamArray[1]));
                                }
                                wifiNetworksList.add(wifiNetworkModel);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    progressDialog.dismissProgress();
                    break;
                }
                case "04": {
                    bOneTCPClient.disconnect(this);
                    // From here on Back does nothing. The values put into HubTempData below are
                    // the ones onCreate restores on a retry launch.
                    abletoback = false;
                    showAlert();
                    HubTempData.getInstace().put("ssidName", selectedSsid);
                    HubTempData.getInstace().put("pwd", ssidPwd);
                    HubTempData.getInstace().put("ssid_type", "OPEN");
                    HubTempData.getInstace().put("bOneHubId", hubId);
                    HubTempData.getInstace().setIsHubAdded(false);
                    break;
                }
                default: {
                    progressDialog.dismissProgress();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (abletoback)
            super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the Wi-Fi settings screen that showAlert opens.
        if (requestCode == 0) {
            if (version > 1 && !BOneCore.isHuborMini() && Utils.internetConnectionAvailable(500)) {
                doSetup();
            } else if (version == 1 && getSelectedWifiNetworkStatus()) {
                doSetup();
            } else {
                showAlert();
            }

            // This check runs after either branch. When the SSIDs differ, showAlert can run twice,
            // but each call dismisses the previous prompt, so only one stays on screen.
            if (!getSelectedWifiNetworkStatus()) {
                showAlert();
            }
        }

    }

    /**
     * Dismisses the prompt, resets "ping" in the "tcp" preferences to 0, shows a progress with
     * 60000, and hands setup of the current hub id to SetupManagerWorker as "signup".
     */
    private void doSetup() {
        if (networkDialog != null) networkDialog.dismiss();
        SharedPreferences sharedPreferences = getSharedPreferences("tcp", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("ping", 0);
        editor.apply();
        progressDialog.showProgress(getString(R.string.please_wait), 60000);
        SetupManagerWorker.send(this, gethubId(), "signup", true, null);
    }

    private void storeData() {
        // Writes the hub's Wi-Fi details, a hub master row built from HubTempData, a device
        // definition and a fixed status record, then adds the hub id to the current user's hub
        // list.
        bOneDBHelper.updateSSIDDetails(gethubId(), selectedWifiModel.getWifiName(), ssidPwd);
        BOneHubMaster bOneHubMaster = new BOneHubMaster();
        bOneHubMaster.setHubId(gethubId());
        bOneHubMaster.setModel_no(HubTempData.getInstace().get("hubModelNo", ""));
        bOneHubMaster.setDate_of_mfg(HubTempData.getInstace().get("hubManfDate", ""));
        bOneHubMaster.setSoftware_version(HubTempData.getInstace().get("hubVersion", ""));
        bOneHubMaster.setSoftware_install_date(HubTempData.getInstace().get("hubInstalationDate", ""));
        bOneHubMaster.setAddHubStatus(false);
        bOneHubMaster.setHub_serve_type("master");
        bOneDBHelper.insertBoneHubMaster(bOneHubMaster);
        DeviceDfn deviceDfn = new DeviceDfn();
        deviceDfn.setDeviceCategory("70a2bbe3-505c-4828-8311-2c2fc3bbc755");
        deviceDfn.setId(gethubId());
        deviceDfn.setDevice_name(HubTempData.getInstace().get("LocationName", ""));
        deviceDfn.setDevice_desc(HubTempData.getInstace().get("HubName", ""));
        // Double.parseDouble throws NumberFormatException if the stored text is not a number; the
        // default "00.0" parses to 0.0.
        deviceDfn.setHub_latitude(Double.parseDouble(HubTempData.getInstace().get("Longitude", "00.0")));
        deviceDfn.setHub_longitude(Double.parseDouble(HubTempData.getInstace().get("Latitude", "00.0")));
        bOneDBHelper.insertHubDeviceDefDetails(deviceDfn);
        HubStatus bOneHub = new HubStatus();
        bOneHub.setMainPowerStatus("OFF");
        bOneHub.setMainPowerVoltage("20V");
        bOneHub.setTotalDeviceCurrent("250amp");
        bOneHub.setDeviceTemperature("35");
        bOneHub.setDeviceAmbientLight("true");
        bOneDBHelper.insertBOneInfo(gethubId(), bOneHub, selectedWifiModel, ssidPwd, HubTempData.getInstace());
        ArrayList<String> list = new ArrayList<>();
        list.add(gethubId());
        bOneDBHelper.updateHubIds(MyAccount.getUserId(), list);
    }

    private void showAlert() {
        // Any prompt already showing is replaced. The new one cannot be cancelled, its cancel
        // button is hidden, and OK opens Wi-Fi settings with request code 0.
        if (networkDialog != null && networkDialog.isShowing()) networkDialog.dismiss();
        LayoutInflater factory = getLayoutInflater();
        LinearLayout mainView = (LinearLayout) factory.inflate(R.layout.dialog_alert_layout, null);
        TextView alertTitle = mainView.findViewById(R.id.txtAlertTitle);
        TextView alertMessage = mainView.findViewById(R.id.txtAlertMessage);

        Button btnOk = mainView.findViewById(R.id.btnOk);
        Button btnCancel = mainView.findViewById(R.id.btnCancel);
        btnCancel.setText(getResources().getString(R.string.dont_allow));
        btnOk.setOnClickListener(v -> {
            if (networkDialog.isShowing()) {
                networkDialog.dismiss();
            }
            startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
        });

        alertTitle.setText(getResources().getString(R.string.network_info));
        // The message names the chosen network, or leaves a blank between the two strings when
        // none is selected.
        alertMessage.setText(getResources().getString(R.string.please_connect_your_devices) + " " + (selectedWifiModel != null ? selectedWifiModel.getWifiName() : "") + " " + getResources().getString(R.string.wifi_network));
        btnOk.setText(getResources().getString(R.string.action_settings));
        btnCancel.setVisibility(View.GONE);
        networkDialog = new AlertDialog.Builder(this).create();
        if (networkDialog.getWindow() != null)
            networkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        networkDialog.setCancelable(false);
        networkDialog.setView(mainView);
        networkDialog.show();
    }

    private boolean getSelectedWifiNetworkStatus() {
        // Returns true only if a network is selected and its name equals the phone's current SSID.
        // In that case it also detaches the TCP listener, so onResponse gets no replies until
        // onResume sets it again.
        if (selectedWifiModel != null) {
            Loggers.error(selectedWifiModel.getWifiName() + "==wifi===" + Utils.getWifiSSID(this));
            if (selectedWifiModel.getWifiName().equals(Utils.getWifiSSID(this))) {
                if (bOneTCPClient != null) {
                    bOneTCPClient.setConnectionListener(null);
                }
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    private void connectToNetwork(String ssid, String ssidPwd) {
        // Builds the connect command for the current hub id with the chosen name and password. The
        // hub's "04" reply is handled in onResponse.
        ByteBuffer byteBuffer = bOneRegistrationCommands.connectToNetwork(gethubId(), ssid, ssidPwd);
        sendCommand(byteBuffer);
    }

    /**
     * to show the popup from device and to know the selected wifi-network password
     **/

    public void showPasswordSecurityAlertDialog(String name) {
        // A new dialog is built on each tap, and dialogPasswordET is repointed to its field. The
        // connect handler reads that field and selectedWifiModel when the button is pressed.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_connect_hub_to_home_wifi);
        dialog.setCancelable(false);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final TextView hub_name = (TextView) dialog.findViewById(R.id.dialog_hub_home_title_id);
        CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.dialog_connect_hub_checkbox);
        dialogPasswordET = (EditText) dialog.findViewById(R.id.dialog_hub_home_password_id);
        Button connectBtn = (Button) dialog.findViewById(R.id.dialog_hub_home_connect_btn_id);
        Button cancelBtn = (Button) dialog.findViewById(R.id.dialog_hub_home_cancel_btn_id);
        // Stored so the "04" handler can save this name to HubTempData.
        this.selectedSsid = name;
        hub_name.setText(this.selectedSsid);
        connectBtn.setOnClickListener(v -> {
            // An empty password for a network the hub did not report as open shows a toast. The
            // dialog still closes without sending anything, so the user must tap the network again.
            if (dialogPasswordET.getText().toString().isEmpty() && !"OPEN".equals(selectedWifiModel.getWifiSecurityType())) {
                Toast.makeText(WiFiNetworkList2.this, getResources().getString(R.string.password_can_not_empty), Toast.LENGTH_SHORT).show();
            } else {
                ssidPwd = dialogPasswordET.getText().toString();
                connectToNetwork(selectedWifiModel.getWifiName(), ssidPwd);
            }
            dialog.dismiss();
        });
        cancelBtn.setOnClickListener(v -> {
            // Clearing the selection makes getSelectedWifiNetworkStatus return false and removes
            // the name from the settings prompt.
            selectedWifiModel = null;
            dialog.dismiss();
        });

        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checking the box shows the password as plain text; unchecking hides it again.
            if (isChecked) {
                dialogPasswordET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                dialogPasswordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Loggers.error(e.getMessage());
        }


    }

    private String gethubId() {
        // The hub id is read fresh on each call, and is "" when none is stored.
        return HubTempData.getInstace().get("bOneHubId", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Dismisses the progress so it does not outlive the activity; any error is only
            // logged.
            if (progressDialog != null)
                progressDialog.dismissProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs each connectivity broadcast. Setup is started from the return path out of Wi-Fi
     * settings, not from here.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            Loggers.error("NetworkChangeReceiver");
        }
    }

}
