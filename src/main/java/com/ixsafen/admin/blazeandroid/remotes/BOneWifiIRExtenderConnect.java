/*
 * Checks whether the phone is joined to a Wi-Fi IR extender's access point, shows the result, and
 * on success opens AddWiFiIrDetails. onCreate reads the model, category, subcat and room extras,
 * sets up the toolbar and texts, and runs the check once. The check runs again on restart, on
 * every connectivity broadcast caught by the inner receiver while the screen is started, and when
 * Next is tapped. isBlazeHub both returns the result and stores the extender id cut from the SSID,
 * which btnNextOnClick passes on with the other extras. The TCP listener and focus callbacks are
 * empty.
 */
package com.ixsafen.admin.blazeandroid.remotes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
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
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

import java.nio.ByteBuffer;

public class BOneWifiIRExtenderConnect extends FontActivity implements BOneTCPClient.ConnectionListener, View.OnFocusChangeListener {
    @BindView(R.id.txtHubError)
    TextView txtHubError;
    @BindView(R.id.imgWifi)
    ImageView imgWiFi;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.txtInfoOne)
    TextView txtInfoOne;
    @BindView(R.id.txtInfoTwo)
    TextView txtInfoTwo;
    @BindView(R.id.txtInfo)
    TextView txtInfo;
    @BindView(R.id.txtTitleLabel)
    TextView txtTitleLabel;
    /**
     * Set only by isBlazeHub when the SSID matches; sent on as the "extender_id" extra.
     */
    private String extenderIdAfterSplit;
    private Room room;
    /**
     * Application context used by isBlazeHub to read the current SSID.
     */
    private Context context;
    private NetworkChangeReceiver networkChangeReceiver;
    private String deviceType;
    private String categoryMain;
    private String deviceSubCat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bone_hub_connect);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitleLabel = (TextView) toolbar.findViewById(R.id.txtTitle);
        Typeface openSansSemiBold = BOneCore.getAppDefaultFont(this.getApplicationContext());
        mTitleLabel.setText(getResources().getString(R.string.bone_ir_extender));
        mTitleLabel.setTypeface(openSansSemiBold, Typeface.BOLD);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        }

        // Without extras these four fields stay null and are passed on as null to the next screen.
        if (getIntent().getExtras() != null) {
            // Missing keys give an empty string rather than null.
            deviceType = getIntent().getExtras().getString("model", "");
            categoryMain = getIntent().getExtras().getString("category", "");
            deviceSubCat = getIntent().getExtras().getString("subcat", "");
            room = (Room) getIntent().getExtras().getSerializable("room");

        }

        // Binding must follow setContentView and come before any bound field is used below.
        ButterKnife.bind(this);
        networkChangeReceiver = new NetworkChangeReceiver();
        txtHubError.setTypeface(openSansSemiBold);
        txtTitleLabel.setTextSize(18f);
        // The string resources contain markup, which Html.fromHtml renders as styled text.
        txtTitleLabel.setText(Html.fromHtml(getResources().getString(R.string.select_b_one_wifi_ir_message)));
        txtInfoOne.setText(Html.fromHtml(getResources().getString(R.string.blaze_wifi_ir_detect_info_one)));
        txtInfo.setText((getResources().getString(R.string.bone_wifi_ir_connect_info)));
        txtInfo.setTypeface(openSansSemiBold, Typeface.BOLD);
        txtInfoOne.setTypeface(openSansSemiBold);
        txtInfoTwo.setTypeface(openSansSemiBold);
        txtTitleLabel.setTypeface(openSansSemiBold);

        btnNext.setTypeface(openSansSemiBold);
        // Must be set before isBlazeHub runs on the next line, since the SSID lookup reads it.
        context = getApplicationContext();

        // Shows the initial state at once; the network receiver is not registered until onStart.
        txtHubErrorState(isBlazeHub());
        imgBackground(isBlazeHub());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item closes the screen; with no menu items added, in practice this is the
        // toolbar's up arrow.
        finish();
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter networkIntentFilter = new IntentFilter();
        networkIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered in onStart and removed in onStop, so network changes are only tracked while
        // the screen is visible.
        registerReceiver(networkChangeReceiver, networkIntentFilter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rechecks because the network may have changed while the screen was stopped and the
        // receiver was unregistered.
        txtHubErrorState(isBlazeHub());
        imgBackground(isBlazeHub());
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; that is caught and logged.
            unregisterReceiver(networkChangeReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // After onStop has already removed the receiver, this call ends up in the catch below.
            unregisterReceiver(networkChangeReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is used to check whether the connected WIFI name contains the IR extender SSID,
     * and to take the extender id from between the brackets.
     */

    private boolean isBlazeHub() {
        // A null SSID counts as not connected to an extender.
        String ssid = Utils.getWifiSSID(context);
        if (ssid != null && ssid.contains(AppConfig.BONE_WIFI_IR_SSID)) {
            // Takes the text after the first "(" up to the next ")". For example, "...(A1B2)"
            // gives "A1B2". Without text after a "(" there is no id, and the check fails.
            String[] ssidParts = ssid.split("\\(");
            // An SSID that contains the marker but no "(" at all yields one part and fails the
            // check.
            if (ssidParts.length < 2) {
                return false;
            }
            String extenderIdSplit = ssidParts[1];
            if (extenderIdSplit != null) {
                // If no ")" follows, everything after the "(" is taken; for example "...(A1B2"
                // gives "A1B2".
                extenderIdAfterSplit = extenderIdSplit.split("\\)")[0];
            }
            return true;
        }
        return false;
    }

    /**
     * This method is used to handle error message
     */
    private void txtHubErrorState(boolean status) {
        // Both branches show the message; only its colour and text, plus the button's look and
        // clickability, depend on the status.
        if (status) {
            txtHubError.setVisibility(View.VISIBLE);
            txtHubError.setTextColor(getResources().getColor(R.color.success_color));
            txtHubError.setText(getResources().getString(R.string.blaze_wifi_ir_hub_verified));
            btnNext.setBackgroundResource(R.drawable.button_border_bg_gray);
            // This runs after ButterKnife.bind, whose setOnClickListener makes the button
            // clickable, so setClickable(false) in the other branch is not overridden.
            btnNext.setClickable(true);
        } else {
            txtHubError.setVisibility(View.VISIBLE);
            txtHubError.setTextColor(getResources().getColor(R.color.red));
            txtHubError.setText(getResources().getString(R.string.b_one_wifi_ir_not_verified));
            btnNext.setBackgroundResource(R.drawable.button_border_bg_gray_light);
            btnNext.setClickable(false);
        }
    }

    /**
     * This method is used to handle wifi icon status
     */
    private void imgBackground(boolean status) {
        if (status) {
            // Decodes a new bitmap from the resource on every call.
            Bitmap bmpBackground = BitmapFactory.decodeResource(getResources(), R.drawable.bg_blaze_wifi_verified);
            imgWiFi.setImageBitmap(bmpBackground);
        } else {
            Bitmap bmpBackground = BitmapFactory.decodeResource(getResources(), R.drawable.bg_blaze_wifi);
            imgWiFi.setImageBitmap(bmpBackground);
        }
    }

    /**
     * This method is used to continue to next activity
     */
    @OnClick(R.id.btnNext)
    public void btnNextOnClick() {
        // Rechecks at tap time instead of trusting the shown state, so the extender id sent on
        // matches the current network.
        boolean status = isBlazeHub();
        txtHubErrorState(status);
        if (status) {
            // Forwards the same keys read in onCreate, plus the extender id taken from the SSID.
            Intent addWifiIrDetailsIntent = new Intent(this, AddWiFiIrDetails.class);
            addWifiIrDetailsIntent.putExtra("model", deviceType);
            addWifiIrDetailsIntent.putExtra("category", categoryMain);
            addWifiIrDetailsIntent.putExtra("subcat", deviceSubCat);
            addWifiIrDetailsIntent.putExtra("room", room);
            addWifiIrDetailsIntent.putExtra("extender_id", extenderIdAfterSplit);
            startActivity(addWifiIrDetailsIntent);
        }
    }

    /**
     * This method is used to open an email intent
     */
    @OnClick(R.id.txtInfoTwo)
    public void txtInfoTwoClick() {
        // The email intent is started as returned, with no check that an app can handle it.
        Intent emailData = BOneCore.getEmailIntentInstance(this);
        startActivity(emailData);
    }

    /**
     * ConnectionListener callbacks are empty; nothing on this screen reacts to TCP responses,
     * failures or sent commands.
     */
    @Override
    public void onResponse(String[] response) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the menu is empty; the up arrow is still handled
        // by onOptionsItemSelected.
        return true;
    }

    @Override
    public void onConnectionFailed(final Exception ex) {
    }

    @Override
    public void onCommandSent(ByteBuffer data, String response) {

    }


    /**
     * An inner class, so it can update this activity's views directly; receivers registered this
     * way run on the main thread.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Each network change reruns the SSID check and refreshes both the message and the
            // Wi-Fi image.
            txtHubErrorState(isBlazeHub());
            imgBackground(isBlazeHub());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onFocusChange(View view, boolean b) {

    }
}
