/*
 * Shows whether one Insteon light switch is on or off, lets the user toggle it by tapping the
 * image, and reloads its level from the hub on demand. The device, hub credentials, room and table
 * fields it uses all come from the base class. onCreate first draws the cached state, then either
 * starts a fresh login (when the stored expiry check fails) or fetches the latest status right
 * away. After a login, status() reloads the hub record and runs the status fetch. statusLevel()
 * receives the level, updates the model and views, and stores the device status. The progress
 * dialog's visibility also serves as the signal that a login is pending.
 */
package com.ixsafen.admin.blazeandroid.mydevices.insteon;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.asynctask.GetInsteonLatestStatus;
import com.ixsafen.admin.blazeandroid.asynctask.InsteonLoginAsync;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBInsteon;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <h1>Insteon Light Status class</h1>
 * It will Display Insteon Linght Switch Status and On/off status
 * <p>
 */
public class InsteonSwitchStatusActivity extends InsteonSwitchBaseStatusActivity implements InsteonListener {

    /**
     * The view fields below are assigned by the generated binding class when ButterKnife.bind runs
     * in onCreate.
     */
    @BindView(R.id.txtSensorLocation)
    TextView txtSensorLocation;
    @BindView(R.id.imgDeviceStatus)
    ImageView imgDeviceStatus;
    @BindView(R.id.txtSensorStatus)
    TextView txtSensorStatus;
    @BindView(R.id.txtEventTime)
    TextView txtEventTime;
    @BindView(R.id.imgRefresh)
    ImageView imgRefresh;
    /**
     * Built anew each time statusLevel reports a failed or pending switch.
     */
    private MessageAlertDialog messageAlertDialog;

    /**
     * Besides showing a spinner, its isShowing() state tells onCreate that a login is under way,
     * so the status fetch must wait for the status() callback.
     */
    private MessageProgressDialog getStatusProgressDialog;

    /*This method Is to initialize do all the ui intialization*/
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insteon_switch_status);
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = toolbar.findViewById(R.id.txtTitle);
        title.setAllCaps(false);
        title.setText(devicename);
        Typeface tf = BOneCore.getAppDefaultFont(getApplicationContext());
        title.setTypeface(tf, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        title.setTypeface(tf);
        txtSensorLocation.setText(roomName);
        getStatusProgressDialog = new MessageProgressDialog(this);
        getStatusProgressDialog = new MessageProgressDialog(this);
        // Draws the cached level before any network reply, so the screen is not blank while the
        // fetch runs.
        updateUI();
        // When DBInsteon.timeDiff returns false for the hub's expiry value, the stored access
        // token is treated as expired and a new login is started with the saved user name and
        // password.
        boolean timeDeff = DBInsteon.timeDiff(insteonHub.getExpiresIn());
        if (!timeDeff) {
            new InsteonLoginAsync(InsteonSwitchStatusActivity.this, insteonHub.getUser_name(), insteonHub.getPassword()).execute();
            Loggers.error("Insteon Exparies Acces Token regenerate :");
            // Showing the dialog here makes the check below skip the fetch, since an expired token
            // would be sent; status() runs the fetch after the login instead.
            getStatusProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        }
        if (!getStatusProgressDialog.isShowing()) {
            new GetInsteonLatestStatus(InsteonSwitchStatusActivity.this, catogoryId, insteonDeviceInfo.getDeviceid(), insteonHub.getAccess_token()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    /*Update the light status ,Turne-on/off for light*/
    private void updateUI() {
        // Only the levels 100 and 0 are drawn; any other dim level, such as 50, leaves the views
        // as the layout set them.
        if (insteonDeviceInfo.getDimlevel() == 100) {
            txtEventTime.setText(getResources().getString(R.string.str_last_event_occured) + insteonDeviceInfo.getTimestamp());
            txtSensorStatus.setText(getResources().getString(R.string.turned_on));
            imgDeviceStatus.setImageResource(R.drawable.bg_image_on);
        } else if (insteonDeviceInfo.getDimlevel() == 0) {
            txtEventTime.setText(getResources().getString(R.string.str_last_event_occured) + insteonDeviceInfo.getTimestamp());
            txtSensorStatus.setText(getResources().getString(R.string.turned_off));
            imgDeviceStatus.setImageResource(R.drawable.bg_image_off);
        }
    }

    /*This method is to handle onclick Event*/
    @OnClick(R.id.imgDeviceStatus)
    public void imgClick() {

        // Toggles optimistically: the model, text and image switch before any reply arrives, and
        // statusLevel later redraws them from the real level. The shown time is the stored
        // timestamp, which is not changed here. A dim level other than 0 or 100 makes a tap do
        // nothing.
        if (insteonDeviceInfo.getDimlevel() == 0) {
            InsteonGetStatus("on");
            insteonDeviceInfo.setDimlevel(100);

            txtEventTime.setText(getResources().getString(R.string.str_last_event_occured) + insteonDeviceInfo.getTimestamp());
            txtSensorStatus.setText(getResources().getString(R.string.turned_on));
            imgDeviceStatus.setImageResource(R.drawable.bg_image_on);
            insteonDeviceInfo.setStatus(getResources().getString(R.string.turned_on));
            setDeviceStatus(boneId,catogoryId);
        } else if (insteonDeviceInfo.getDimlevel() == 100) {
            InsteonGetStatus("off");
            insteonDeviceInfo.setDimlevel(0);
            txtSensorStatus.setText(getResources().getString(R.string.turned_off));
            imgDeviceStatus.setImageResource(R.drawable.bg_image_off);
            txtEventTime.setText(getResources().getString(R.string.str_last_event_occured) + insteonDeviceInfo.getTimestamp());
            insteonDeviceInfo.setStatus(getResources().getString(R.string.turned_off));
            setDeviceStatus(boneId,catogoryId);
        }
    }

    /*Insteon status*/
    @Override
    public void status(String status) {
        // Called after the login; closes the spinner opened in onCreate.
        if (getStatusProgressDialog.isShowing()) {
            getStatusProgressDialog.dismissProgress();
        }
        // Re-reads the hub record so the fetch below uses the access token the login just saved,
        // not the expired one held in insteonHub.
        insteonHub = DBInsteon.getUserDeatils();
        new GetInsteonLatestStatus(InsteonSwitchStatusActivity.this, catogoryId, insteonDeviceInfo.getDeviceid(), insteonHub.getAccess_token()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /*Insteon Light switch status*/
    @Override
    public void statusLevel(int status, String value) {
        if (getStatusProgressDialog.isShowing()) {
            getStatusProgressDialog.dismissProgress();
        }
        // A "failed" or "pending" result means the switch did not answer; the alert's only button
        // closes the screen, because the cancel button is hidden.
        if (value.equals("failed") || value.equals("pending")) {
            messageAlertDialog = new MessageAlertDialog(this);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.Switch_seems_to_off));
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View view) {
                   finish();
                }
            });
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }else {
            // On success the model's timestamp becomes the current local time, written as
            // month/day/year, a semicolon, then 24-hour time.
            Date date = new Date();
            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy;HH:mm:ss", Locale.getDefault());
            String curDateTime = dateFormat.format(date);
            insteonDeviceInfo.setTimestamp(curDateTime);
            // As in updateUI, only 100 and 0 change the views and the stored status; any other
            // level only refreshes the model's timestamp.
            if (status == 100) {
                insteonDeviceInfo.setDimlevel(status);
                txtEventTime.setText(getResources().getString(R.string.str_last_event_occured) + insteonDeviceInfo.getTimestamp());
                txtSensorStatus.setText(getResources().getString(R.string.turned_on));
                imgDeviceStatus.setImageResource(R.drawable.bg_image_on);
                insteonDeviceInfo.setStatus(getResources().getString(R.string.turned_on));
                insteonDeviceInfo.setDimlevel(100);
                setDeviceStatus(boneId,catogoryId);
            } else if (status == 0) {
                insteonDeviceInfo.setDimlevel(status);
                txtSensorStatus.setText(getResources().getString(R.string.turned_off));
                imgDeviceStatus.setImageResource(R.drawable.bg_image_off);
                txtEventTime.setText(getResources().getString(R.string.str_last_event_occured) + insteonDeviceInfo.getTimestamp());
                insteonDeviceInfo.setStatus(getResources().getString(R.string.turned_off));
                insteonDeviceInfo.setDimlevel(0);
                setDeviceStatus(boneId,catogoryId);
            }
        }
    }

    /*This is save Light Switch Status*/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and writes requestObj to tableName under boneId through the
        // database helper, so the last state is kept when the screen closes.
        bOneDBHelper.insertDeviceStatus(tableName, boneId, requestObj);
    }

    /**
     * Required by InsteonListener for thermostat replies; this switch screen takes no action on
     * them.
     */
    @Override
    public void thermoStateStatus(InsteonDeviceInfo thermoStatus, String status) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home-as-up arrow set in onCreate, simply closes the
        // screen.
        finish();
        return true;
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /* This method is to diplay light settings Button*/
    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
        // The settings screen is handled entirely by the base class.
        onSettingButtonClicked();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick(R.id.imgRefresh)
    public void ImRefresh(){
        // The spinner stays up until statusLevel dismisses it. Unlike onCreate, this fetch uses
        // the current token without checking its expiry.
        getStatusProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        new GetInsteonLatestStatus(InsteonSwitchStatusActivity.this, catogoryId, insteonDeviceInfo.getDeviceid(), insteonHub.getAccess_token()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }
}
