/*
 * Blocks the signup flow until airplane mode is off, redrawing an image, a status label, an error
 * line and the Next button to match the setting. validate reads the setting and updates the
 * screen. It runs at creation, on restart, on each airplane-mode broadcast while the screen is
 * resumed, and again when Next is pressed. Only when airplane mode is off does Next clear the back
 * stack and open MainActivity with "from" set to "signup".
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.utils.Utils;

public class AirplaneMode extends FontActivity {

    @BindView(R.id.imgAirplaneMode) ImageView imgAirplaneMode;
    @BindView(R.id.txtAirplaneModeStatus) TextView txtAirplaneModeStatus;
    @BindView(R.id.btnNext) Button btnNext;
    @BindView(R.id.txtAirplaneModeStatusInfo) TextView txtAirplaneModeStatusInfo;
    @BindView(R.id.txtAirplaneModeError) TextView txtAirplaneModeError;
    /**
     * Registered in onResume and unregistered in onPause, so broadcasts only update the screen
     * while it is in the foreground.
     */
    public WifiReceiver wifiReceiver;
    @BindView(R.id.txtTitleLabel) TextView txtTitleLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current=PAGES.NO_LOGIN;
        setContentView(R.layout.activity_airplane_mode);
        ButterKnife.bind(this);
        Toolbar toolbar= findViewById(R.id.toolbar);
        TextView txtTitle= toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(R.string.activity_bone_hub_connect_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setElevation(0);
        }
        wifiReceiver = new WifiReceiver();
        validate();
    }

    /**
     * Returns true and enables Next when airplane mode is off. When it is on, it shows the error,
     * greys the button and returns false.
     */
    private boolean validate(){
        if(!isAirplaneModeOn(getApplicationContext())){
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.bg_blaze_airplane);
            imgAirplaneMode.setImageBitmap(bmp);
            txtAirplaneModeError.setVisibility(View.GONE);
            txtAirplaneModeStatus.setText(getResources().getString(R.string.off));
            btnNext.setBackgroundResource(R.drawable.button_border_bg_gray);
            btnNext.setClickable(true);
            return true;
        }else{
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.bg_blaze_airplane_verified);
            imgAirplaneMode.setImageBitmap(bmp);
            txtAirplaneModeError.setVisibility(View.VISIBLE);
            txtAirplaneModeStatus.setText(getResources().getString(R.string.on));
            btnNext.setBackgroundResource(R.drawable.button_border_bg_gray_light);
            // A non-clickable button receives no clicks, so btnNExtClick cannot run while airplane
            // mode is on.
            btnNext.setClickable(false);
            return false;
        }
    }

    @OnClick(R.id.btnNext)
    public void btnNExtClick(){
        // The setting is read again on click, since it may have changed after the last redraw.
        if(validate()){
            Intent intent=new Intent(this, MainActivity.class);
            // Clearing history plus finishAffinity means the user cannot navigate back into the
            // signup screens from MainActivity.
            Utils.setIntentClearHistory(intent);
            intent.putExtra("from","signup");
            startActivity(intent);
            finishAffinity();
        }
    }

    /**
     * Left empty so the system back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        // The action string matches the system broadcast sent when airplane mode changes.
        filter.addAction("android.intent.action.AIRPLANE_MODE");
        registerReceiver(wifiReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try{
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; it is caught and printed.
            unregisterReceiver(wifiReceiver);
        }catch(IllegalArgumentException e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            // onPause has normally already unregistered the receiver, so this call usually lands
            // in the catch.
            unregisterReceiver(wifiReceiver);
        }catch(IllegalArgumentException e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rechecks after the user returns, for example from system settings, since the receiver
        // was unregistered while the screen was stopped.
        validate();
    }

    private class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            validate();
        }
    }

    /**
     * Reads the airplane-mode setting as an int; 0 means off and any other value means on. Any
     * exception is printed and reported as off.
     */
    private boolean isAirplaneModeOn(Context context) {
        try{
            return Settings.System.getInt(context.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }

    }
}
