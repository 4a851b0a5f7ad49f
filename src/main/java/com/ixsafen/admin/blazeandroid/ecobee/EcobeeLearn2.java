/*
 * Shows a progress dialog and starts the PIN request as soon as the screen is created. The task
 * calls onPinCame back, which ends the progress and either shows the PIN or disables Next and
 * offers only a closing alert. Next forwards every launch extra unchanged and closes this screen.
 */
package com.ixsafen.admin.blazeandroid.ecobee;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.asynctask.GetEcobeePinTask;

/**
 * Second step of linking an ecobee account: fetches a PIN (GetEcobeePinTask) for the user to enter
 * at ecobee, then Next opens EcobeeLoginActivity to authorize it.
 */
public class EcobeeLearn2 extends FontActivity {

    private TextView tvPin;
    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog messageAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecobee_learn2);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.txtTitle)).setText(R.string.ecobee_learn_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        tvPin = findViewById(R.id.tvPin);
        messageAlertDialog = new MessageAlertDialog(this);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageProgressDialog = new MessageProgressDialog(this);
        // Passing the extras on keeps add_device_type and room flowing to the login and add-device
        // screens; finish takes this step off the back stack, so Back from the login screen does
        // not return here.
        findViewById(R.id.btnNext).setOnClickListener(v -> {
            Intent intent = new Intent(this, EcobeeLoginActivity.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
            finish();
        });

        // The progress has to be shown before the task starts, since onPinCame is what dismisses
        // it.
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        new GetEcobeePinTask(this).execute();
    }

    /** Called by GetEcobeePinTask; pin is null when ecobee gave none. */
    public void onPinCame(String pin) {
        messageProgressDialog.dismissProgress();
        if (pin == null) {
            // With no PIN, Next stays off so the login step cannot start, and the alert's only
            // button closes the screen.
            findViewById(R.id.btnNext).setEnabled(false);
            messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> finish());
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.ecobee_pin_failed));
        } else {
            tvPin.setText(pin);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, the home arrow included, closes the screen.
        finish();
        return true;
    }
}
