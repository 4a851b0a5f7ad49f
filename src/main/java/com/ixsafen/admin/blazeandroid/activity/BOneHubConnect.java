package com.ixsafen.admin.blazeandroid.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.HubTempData;
import com.ixsafen.admin.blazeandroid.hubsetup.WiFiNetworkList2;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneRegistrationCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

import java.nio.ByteBuffer;

public class BOneHubConnect extends FontActivity implements BOneTCPClient.ConnectionListener {

    @BindView(R.id.txtHubError)
    TextView txtHubError;

    @BindView(R.id.imgWifi)
    ImageView imgWiFi;

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.txtInfo)
    TextView txtInfo;

    @BindView(R.id.txtInfoOne)
    TextView txtInfoOne;

    @BindView(R.id.txtInfoTwo)
    TextView txtInfoTwo;

    @BindView(R.id.txtTitleLabel)
    TextView txtTitleLabel;

    private String hubIdAfterSplit;

    private NetworkChangeReceiver networkChangeReceiver;
    private Context context;
    private BOneTCPClient bOneTCPClient;

    private String emailId, phoneNo , userId;

    private BOneRegistrationCommands bOneRegistrationCommands;

    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = PAGES.NO_LOGIN;
        setContentView(R.layout.activity_bone_hub_connect);
        ButterKnife.bind(this);

        // Add custom toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // custom font text for toolbar
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        Typeface typeface = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setText(getResources().getString(R.string.activity_bone_hub_connect_title));
        txtTitle.setTypeface(typeface, Typeface.BOLD);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            //setting empty supportActionBar
            getSupportActionBar().setTitle("");

            //remove action bar shadow
            getSupportActionBar().setElevation(0);

            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        }


        // get bundle for passing values while divert between pages
        bundle = getIntent().getExtras();
        networkChangeReceiver = new NetworkChangeReceiver();
        //used method is to set custom font for label text views
        txtHubError.setTypeface(typeface);
        txtInfo.setTypeface(typeface, Typeface.BOLD);
        txtInfoOne.setTypeface(typeface);
        txtInfoTwo.setTypeface(typeface);
        txtTitleLabel.setTypeface(typeface);

        //Used method is to set custom font for button
        btnNext.setTypeface(typeface);

        context = getApplicationContext();
        txtHubErrorState(isBlazeHub());
        imgBackground(isBlazeHub());

        // TCP connection setup
        bOneTCPClient = new BOneTCPClient();
        bOneTCPClient.setConnectionListener(this);


        // set TCP send commands protocol object
        bOneRegistrationCommands = new BOneRegistrationCommands();

        /*
        Shared Preferences Block
         */
        SharedPreferences bone = getSharedPreferences("BoneData", Context.MODE_PRIVATE);

        emailId = bone.getString("EmailID", "");

        phoneNo = bone.getString("PhoneNum", "");
        userId = bone.getString("UserID", "");

        HubTempData.getInstace().put("EmailID", emailId);
        HubTempData.getInstace().put("UserID", userId);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        bOneTCPClient.setConnectionListener(this);

        // When the activity start, register the network change receiver to get the states of the network specfied in the intent
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On Restart of the page, network status will get Updated
        txtHubErrorState(isBlazeHub());
        imgBackground(isBlazeHub());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // unregister the Network Change Receiver when the activity is stopped
        try {
            unregisterReceiver(networkChangeReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(networkChangeReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        //close TCP server socket
        bOneTCPClient.disconnect(this);
    }

    /**
     * Checks whether the connected wifi is a B.One hub and stores the hub id found between the brackets of its ssid
     * @return true if the wifi-ssid contains AppConfig.BONE_HUB_SSID_WITH_BRACKET
     */
    private boolean isBlazeHub() {
        String ssid = Utils.getWifiSSID(context);

        if (ssid != null && ssid.contains(AppConfig.BONE_HUB_SSID_WITH_BRACKET)) {
            String wifiId = ssid.split("\\(")[1];
            if (wifiId != null) {
                hubIdAfterSplit = wifiId.split("\\)")[0];
            }
            return true;
        }

        return false;
    }

    /**
     * Changes the state of the textview error for whether or not the hub has been verified
     * @param verified is true if the connected wifi is a B.One hub
     */
    private void txtHubErrorState(boolean verified) {
        if (verified) {
            txtHubError.setVisibility(View.VISIBLE);
            txtHubError.setTextColor(getResources().getColor(R.color.success_color));
            txtHubError.setText(getResources().getString(R.string.blaze_bone_hub_verified));
            btnNext.setBackgroundResource(R.drawable.button_border_bg_gray);
            btnNext.setClickable(true);
        } else {
            txtHubError.setVisibility(View.VISIBLE);
            txtHubError.setTextColor(getResources().getColor(R.color.red));
            txtHubError.setText(getResources().getString(R.string.b_one_not_verified));
            btnNext.setBackgroundResource(R.drawable.button_border_bg_gray_light);
            btnNext.setClickable(false);
        }
    }

    /**
     * Changes the background image according to the wifi verification
     * @param verified is true if the connected wifi is a B.One hub
     */
    private void imgBackground(boolean verified){
        if(verified){
            Bitmap myBitmap = BitmapFactory.decodeResource(
                    getResources(),
                    R.drawable.bg_blaze_wifi_verified
            );
            imgWiFi.setImageBitmap(myBitmap);
        }else{
            Bitmap myBitmap = BitmapFactory.decodeResource(
                    getResources(),
                    R.drawable.bg_blaze_wifi
            );
            imgWiFi.setImageBitmap(myBitmap);
        }
    }


    /**
     * btnNext Click Event Handler
     */
    @OnClick(R.id.btnNext)
    public void btnNextOnClick() {
        boolean blazeHub = isBlazeHub();
        txtHubErrorState(blazeHub);
        if (blazeHub) {

            // Adding wifi name as hub ID into Temporary hub data class
            HubTempData.getInstace().put("bOneHubId", hubIdAfterSplit);

            // TCP connection setup
            bOneTCPClient.connect(AppConfig.BONE_HUB_DEFAULT_IP, AppConfig.TCP_PORT, s -> {
                Loggers.error("onNextClick" + s);
                setRegistrationId();
            });
        }
    }

    /**
     * TextView Event Handler
     * opens the support e-mail intent when the txtInfoTwo text view is clicked
     */
    @OnClick(R.id.txtInfoTwo)
    public void txtInfoTwoClick() {
        startActivity(BOneCore.getEmailIntentInstance(this));
    }

    /**
     * Sends the identification command with the b-one hub id
     */
    private void setRegistrationId() {
        // set command for setting user registration id
        ByteBuffer buffer = bOneRegistrationCommands.identificationCode(hubIdAfterSplit);
        try {
            //send command to hub
            bOneTCPClient.send(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * TCP Response Handler
     *
     * @param response fields of the hub response
     */
    @Override
    public void onResponse(String[] response) {
        if (response == null) return;
        try {
            String cmd = response[0].substring(0, 2);

            // response for id activation
            if (cmd.equals("01")) {
                // set hub data parameters
                if (response.length >= 5) {
                    HubTempData.getInstace().put("HubType", "B.One");
                    HubTempData.getInstace().put("hubModelNo", response[1]);
                    HubTempData.getInstace().put("hubManfDate", response[2]);
                    HubTempData.getInstace().put("hubVersion", response[3]);
                    HubTempData.getInstace().put("hubInstalationDate", response[4]);
                }
                SharedPreferences preferences = getSharedPreferences("BoneData", Context.MODE_PRIVATE);
                String password = preferences.getString("Password","");


                String locationName = HubTempData.getInstace().get("LocationName", "");


                String latitude = HubTempData.getInstace().get("Latitude","");
                String longitude = HubTempData.getInstace().get("Longitude","");

                if (phoneNo.contains("-")) {
                    String[] number = phoneNo.split("-");
                    try {
                        phoneNo = number[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ByteBuffer buffer = BOneRegistrationCommands.sendUserDetails(hubIdAfterSplit,emailId,password,phoneNo,userId,locationName,longitude,latitude);

                // send user details to hub
                try {
                    bOneTCPClient.send(buffer);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // response for user details
            if (cmd.equals("02")) {

                if (response[0].contains("#") && response[0].substring(response[0].indexOf("#") - 1, response[0].indexOf("#")).equals("1")) {
                    // goto WiFi network selection list page
                    gotoList();
                } else {
                    // user details successfully updated
                    String result = response[0].substring(response[0].length() - 1);

                    if (result.equals("1")) {
                        // goto WiFi network selection list page
                        gotoList();
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Move on to next page
     */
    private void gotoList() {
        //close TCP server socket
        bOneTCPClient.disconnect(this);

        Intent actWifiList = new Intent(this, WiFiNetworkList2.class);

        String from = null;
        if (bundle != null)
            from = bundle.getString("from", null);

        if (bundle == null) {
            bundle = new Bundle();
        }

        if (from != null)
            bundle.putBoolean("clear",true);
        else
            bundle.putString("from","signup");

        bundle.putString("hub", hubIdAfterSplit);

        boolean defaultIp = Utils.compare(from, "signup") || isBlazeHub();

        bundle.putBoolean("defaultip", defaultIp);
        bundle.putBoolean("first",true);

        actWifiList.putExtras(bundle);
        startActivity(actWifiList);
    }

    /**
     * Refreshes the hub verification state when the network changes
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            txtHubErrorState(isBlazeHub());
            imgBackground(isBlazeHub());
        }

    }

    /**
     * TCP Control Event Handler
     *
     * @param error connection failure
     */
    @Override
    public void onConnectionFailed(Exception error) {

    }

    /**
     * TCP Successful command send Event Handler
     *
     * @param response command that was sent
     * @param error status text
     */
    @Override
    public void onCommandSent(ByteBuffer response, String error) {
        Loggers.error("OnCommandSent");
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * No options menu items are shown
     *
     * @param menu options menu
     * @return true
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

}
