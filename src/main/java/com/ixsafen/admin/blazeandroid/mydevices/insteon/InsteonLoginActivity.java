/*
 * Checks an email and password form, stores them as the hub table's account row, signs in in the
 * background and, on success, asks the server for the account's houses. Control moves through
 * callbacks: btnLoginClick starts InsteonLoginAsync, which calls status, and a "true" status
 * starts InsteonExecutionTask, whose reply arrives in onResponse. onResponse stores the first
 * house's ID in the same table, then opens AddInsteonDeviceDeatilsActivity with this screen's
 * extras and closes. Each failure after the account row is written clears the hub table and shows
 * the login failure alert, so no half-finished account is left behind.
 */
package com.ixsafen.admin.blazeandroid.mydevices.insteon;

import android.content.Intent;
import android.graphics.PorterDuff;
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

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.asynctask.InsteonExecutionTask;
import com.ixsafen.admin.blazeandroid.asynctask.InsteonLoginAsync;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.DBInsteon;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Insteon account login: stores the account (InsteonHub table), signs in (InsteonLoginAsync),
 * reads the account's house (InsteonExecutionTask "/houses") and goes on to add the device.
 */
public class InsteonLoginActivity extends FontActivity implements InsteonListener {

    @BindView(R.id.txtEmailID)
    EditText txtEmailId;
    @BindView(R.id.txtPassword)
    EditText txtPassword;
    @BindView(R.id.txtEmailIDError)
    TextView txtEmailIdError;
    @BindView(R.id.txtPasswordError)
    TextView txtPasswordError;
    @BindView(R.id.btnLogin)
    Button btnLogin;

    private MessageAlertDialog alertDialog;
    private MessageProgressDialog messageProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insteon_login);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.txtTitle)).setText(R.string.insteon_login_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set; the text-change and click handlers depend on these bound fields.
        ButterKnife.bind(this);
        alertDialog = new MessageAlertDialog(this);
        // Alerts on this screen show only the confirm button.
        alertDialog.setCancelButtonVisibility(View.GONE);
        messageProgressDialog = new MessageProgressDialog(this);
    }

    @OnTextChanged(R.id.txtEmailID)
    public void txtEmailTextChange() {
        // Typing in a field hides its error and resets the underline tint that btnLoginClick
        // turned red.
        txtEmailIdError.setVisibility(View.GONE);
        txtEmailId.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.txtPassword)
    public void txtPasswordTextChange() {
        txtPasswordError.setVisibility(View.GONE);
        txtPassword.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnClick(R.id.btnLogin)
    public void btnLoginClick() {
        // Both inputs are trimmed, so a password made only of spaces counts as empty.
        String emailId = txtEmailId.getText().toString().trim();
        String password = txtPassword.getText().toString().trim();
        // Both checks run before returning, so the email and password errors can appear together.
        boolean valid = true;
        if (!BOneCore.isValidEmail(emailId)) {
            txtEmailIdError.setVisibility(View.VISIBLE);
            txtEmailId.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;
        }
        if (password.isEmpty()) {
            txtPasswordError.setVisibility(View.VISIBLE);
            txtPassword.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;
        }
        if (!valid) {
            return;
        }
        // Connectivity is checked only after validation, so form errors still show when offline.
        if (!BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
            return;
        }
        // One Insteon account: the row holds the account that InsteonLoginAsync signs in with.
        bOneDBHelper.deleteAllRowsFromTable(BOneDBHelper.TABLE_INSTEON_HUB);
        BOneJson account = new BOneJson();
        try {
            account.put(DBInsteon.InsteonHubKeys.B1_UNIQ_ID, "");
            account.put(DBInsteon.InsteonHubKeys.USER_NAME, emailId);
            account.put(DBInsteon.InsteonHubKeys.PASSWORD, password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bOneDBHelper.insertDeviceStatus(BOneDBHelper.TABLE_INSTEON_HUB, "", account, "");
        // The progress dialog stays up until status reports a failure or onResponse dismisses it.
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        new InsteonLoginAsync(this, emailId, password).execute();
    }

    /** Called by InsteonLoginAsync: "true" once the access token is stored. */
    @Override
    public void status(String status) {
        // Any status other than exactly "true", including null, is treated as failure; calling
        // equals on the literal avoids a null dereference.
        if ("true".equals(status)) {
            // The access token is read back from the stored account row; onResponse does not check
            // the "getHouses" type tag.
            new InsteonExecutionTask(this, "/houses", DBInsteon.getUserDeatils().getAccess_token(), "getHouses").execute();
        } else {
            bOneDBHelper.deleteAllRowsFromTable(BOneDBHelper.TABLE_INSTEON_HUB);
            messageProgressDialog.dismissProgress();
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.login_failure_message));
        }
    }

    /** Called by InsteonExecutionTask with the account's houses: the first one is used. */
    public void onResponse(String type, String response) {
        // Dismissed first, so the dialog closes on both the success and the failure path.
        messageProgressDialog.dismissProgress();
        try {
            // Expects a body like {"HouseList":[{"HouseID":"123"}]}; an empty list makes
            // getJSONObject(0) throw, which leads to the catch below.
            JSONArray houses = new JSONObject(response).getJSONArray("HouseList");
            BOneJson house = new BOneJson();
            house.put(DBInsteon.InsteonHubKeys.B1_UNIQ_ID, "");
            house.put(DBInsteon.InsteonHubKeys.INSTEON_HOUSE_ID, houses.getJSONObject(0).getString("HouseID"));
            bOneDBHelper.insertDeviceStatus(BOneDBHelper.TABLE_INSTEON_HUB, "", house, "");
        } catch (Exception e) {
            bOneDBHelper.deleteAllRowsFromTable(BOneDBHelper.TABLE_INSTEON_HUB);
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.login_failure_message));
            return;
        }
        Intent intent = new Intent(this, AddInsteonDeviceDeatilsActivity.class);
        // The incoming extras are forwarded so the next screen receives the same arguments.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void statusLevel(int status, String Id) {
    }

    @Override
    public void thermoStateStatus(InsteonDeviceInfo insteonDeviceInfo, String Id) {
    }

    /**
     * Any menu item, including the home-up arrow, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
