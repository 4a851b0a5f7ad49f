/*
 * Shows a setup screen that lets the user continue only when two device conditions hold: airplane
 * mode is on and a Wi-Fi network is connected. validate() reads both conditions, paints each row's
 * icon and status text as success or error, and enables the Next button only when both pass. It
 * runs at creation, on restart, on each connectivity or airplane-mode broadcast that arrives while
 * the activity is resumed, and again on each Next click, so the screen follows the device settings
 * as they change. Passing validation on Next opens BOneHubSetup.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;

public class AirplaneModeAndWifiSetup extends FontActivity {
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.txtAirplaneModeError)
    TextView txtAirplaneModeError;
    @BindView(R.id.txtWifiError)
    TextView txtWiFiOnError;
    /**
     * Created once in onCreate and reused for every register/unregister pair, so each unregister
     * targets the same instance that was registered.
     */
    private WifiReceiver wifiReceiver;
    /**
     * Set from the launching intent's "from" extra and left empty when there are no extras, so the
     * equals check below never sees null.
     */
    String fromWhere = "";
    @BindView(R.id.imgFlightMode)
    ImageView imgAirplaneMode;
    @BindView(R.id.imgWifi)
    ImageView imgWiFi;
    @BindView(R.id.txtTitleLabel)
    TextView txtTitleLabel;
    @BindView(R.id.txtAirplaneModeInfo)
    TextView txtAirplaneModeInfo;
    @BindView(R.id.txtWifiInfo)
    TextView txtWifiInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = PAGES.NO_LOGIN;
        setContentView(R.layout.activity_airplane_mode_and_wifi_setup);
        ButterKnife.bind(this);

        // set toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        tvTitle.setText(getResources().getString(R.string.activity_flight_mode_title));
        Typeface boldFont = BOneCore.getAppDefaultFont(getApplicationContext());
        tvTitle.setTypeface(boldFont, Typeface.BOLD);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null)

        {

            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        this.wifiReceiver = new WifiReceiver();

        txtAirplaneModeError.setTypeface(boldFont);
        txtWiFiOnError.setTypeface(boldFont);
        txtTitleLabel.setTypeface(boldFont);
        txtAirplaneModeInfo.setTypeface(boldFont);
        txtWifiInfo.setTypeface(boldFont);
        btnNext.setTypeface(boldFont);
        // Paints the initial state before any broadcast arrives; the returned flag is not needed
        // here.
        validate();


        if (getIntent().getExtras() != null) {
            fromWhere = this.getIntent().getExtras().getString("from", "");
        }
        // Opened with from = "Home", the screen hides its up arrow, but onOptionsItemSelected
        // still finishes on any menu item.
        if (fromWhere.equals("Home")) {
            getSupportActionBar().setHomeAsUpIndicator(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @OnClick(R.id.btnNext)
    public void btnNextOnClick() {
        // Checks the settings again at click time instead of trusting the button state, so a
        // change made since the last broadcast still blocks navigation.
        if (validate()) {
            Intent intent = new Intent(AirplaneModeAndWifiSetup.this, BOneHubSetup.class);
            intent.putExtra("from", "0");
            startActivity(intent);
        }
    }

    /**
     * Returns true only when both conditions hold; otherwise each row is painted on its own.
     * Example: airplane mode on and Wi-Fi disconnected gives an airplane success row, a Wi-Fi
     * error row, a non-clickable light-grey button and false.
     */
    private boolean validate() {
        boolean valid = true;
        boolean airplaneMode = isAirplaneModeOn(getApplicationContext());
        Boolean isWifiEnabled = isWifiAvailable();
        if (airplaneMode && isWifiEnabled) {
            airplaneBgSuccess();
            wifiBgSuccess();
            btnNext.setClickable(true);
            btnNext.setBackgroundResource(R.drawable.button_border_bg_gray);
        } else {
            btnNext.setClickable(false);
            btnNext.setBackgroundResource(R.drawable.button_border_bg_gray_light);
            valid = false;
            if (!airplaneMode) {
                airplaneBgError();
            } else {
                airplaneBgSuccess();
            }
            if (!isWifiEnabled) {
                wifiBgError();
            } else {
                wifiBgSuccess();
            }
        }
        return valid;
    }

    private boolean isAirplaneModeOn(Context context) {
        // AIRPLANE_MODE_ON is stored as an int and any non-zero value counts as on; a missing
        // setting defaults to 0, which reads as off.
        boolean result = Settings.System.getInt(context.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0) != 0;
        return result;
    }

    /**
     * Reports whether the Wi-Fi network is connected, not merely whether the radio is on. Any
     * exception, including one from a null NetworkInfo, is logged and yields false.
     */
    public Boolean isWifiAvailable() {
        try {

            final ConnectivityManager connManager = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo mWifi = connManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (mWifi.isConnected()) {

                return true;
            } else {

                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Settings may have changed while another screen was in front and the receiver was
        // unregistered, so the rows are refreshed on return.
        validate();

    }

    /**
     * Error look: plain Wi-Fi icon and red text at size 10. wifiBgSuccess sets the same four
     * properties, so the two must stay paired for the row to switch cleanly.
     */
    private void wifiBgError() {
        final Bitmap wifiBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_wifi);
        imgWiFi.setImageBitmap(wifiBitmap);
        txtWiFiOnError.setTextColor(getResources().getColor(R.color.red));
        txtWiFiOnError.setText(getResources().getString(R.string.wifi_error));
        txtWiFiOnError.setTextSize(10);
    }


    private void airplaneBgError() {
        final Bitmap airplaneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_airplane);
        imgAirplaneMode.setImageBitmap(airplaneBitmap);
        txtAirplaneModeError.setTextColor(getResources().getColor(R.color.red));
        txtAirplaneModeError.setText(getResources().getString(R.string.airplane_mode_error));
        txtAirplaneModeError.setTextSize(10);
    }

    private void wifiBgSuccess() {
        final Bitmap wifiBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_wifi_activated);
        imgWiFi.setImageBitmap(wifiBitmap);
        txtWiFiOnError.setTextColor(getResources().getColor(R.color.success_color));
        txtWiFiOnError.setText(getResources().getString(R.string.success));
        txtWiFiOnError.setTextSize(14);
    }

    private void airplaneBgSuccess() {
        final Bitmap airplaneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_airplane_activated);
        imgAirplaneMode.setImageBitmap(airplaneBitmap);
        txtAirplaneModeError.setTextColor(getResources().getColor(R.color.success_color));
        txtAirplaneModeError.setText(getResources().getString(R.string.success));
        txtAirplaneModeError.setTextSize(14);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both actions are needed: connectivity changes track Wi-Fi connecting or dropping, and
        // the airplane-mode action tracks the toggle itself.
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);

        // Registered here and unregistered in onPause, so broadcasts trigger validate only while
        // the screen is in the foreground.
        registerReceiver(this.wifiReceiver, filter);

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(this.wifiReceiver);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // onPause has already unregistered the receiver, and unregistering a receiver that is
            // not registered throws IllegalArgumentException; the catch absorbs that.
            unregisterReceiver(this.wifiReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Any item, not only the home arrow, closes the screen.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        finish();
        return true;
    }


    /**
     * An inner class, so each broadcast can call the activity's validate directly on the main
     * thread.
     */
    private class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            validate();

        }
    }


}
