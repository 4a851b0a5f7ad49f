/*
 * Lets a user who forgot the password request a new one. The e-mail field is trimmed and checked,
 * then the device's internet link is checked, then a request goes to the cloud API with a wait
 * spinner up until the callback arrives. The reply is shown in an alert whose OK returns to Login
 * only on success. Back and the toolbar's up arrow also leave for Login.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.api.ForgotPassword.ForgotPasswordRequest;
import com.ixsafen.admin.blazeandroid.api.ForgotPassword.ForgotPasswordResponse;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Asks the cloud (user/forgotPassword) to send a new password to the account's e-mail, then returns to Login. */
public class ForgotPassword extends FontActivity {

    private EditText txtEmailId;
    private TextView txtEmailIdError;
    private MessageAlertDialog alertDialog;
    private MessageProgressDialog messageProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Static field shared by all activities; the value stays until another screen sets its
        // own.
        current = PAGES.NO_LOGIN;

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.txtTitle)).setText(R.string.forgot_password_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        txtEmailId = findViewById(R.id.txtEmailID);
        txtEmailIdError = findViewById(R.id.txtEmailIDError);
        alertDialog = new MessageAlertDialog(this);
        // Only an OK button is needed on this screen, so Cancel is hidden for every alert it
        // shows.
        alertDialog.setCancelButtonVisibility(View.GONE);
        messageProgressDialog = new MessageProgressDialog(this);
        findViewById(R.id.btnSubmit).setOnClickListener(v -> btnSubmitClick());
    }

    private void btnSubmitClick() {
        String emailId = txtEmailId.getText().toString().trim();
        if (!BOneCore.isValidEmail(emailId)) {
            // The trimmed text picks the message: blank or all-space input gives the required
            // message, while something like "abc" gives the not-valid one.
            txtEmailIdError.setText(emailId.isEmpty() ? R.string.forgot_password_email_required : R.string.email_not_valid);
            txtEmailIdError.setVisibility(View.VISIBLE);
            return;
        }
        txtEmailIdError.setVisibility(View.GONE);
        if (!BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
            return;
        }
        ForgotPasswordRequest request = new ForgotPasswordRequest();
        request.setEmail_id(emailId);
        // Dismissed in both callbacks, so no path leaves the spinner on screen.
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        // Retrofit runs the call off the main thread and delivers both callbacks on it, so the
        // dialogs can be touched directly there.
        mDataManager.getBoneApi().forgotPassword(request).enqueue(new Callback<ForgotPasswordResponse>() {
            @Override
            public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {
                messageProgressDialog.dismissProgress();
                // Retrofit gives a null body for non-success HTTP codes, which then falls to the
                // failure alert.
                ForgotPasswordResponse reply = response.body();
                // Comparing from the constant side lets a null status count as failure instead of
                // throwing.
                if (reply != null && Integer.valueOf(1).equals(reply.getStatus())) {
                    alertDialog.setOkButtonListener(getString(R.string.ok), view -> backToLogin());
                    alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.forgot_password_sent));
                } else {
                    // The alert keeps its listener between shows, so an empty one replaces any
                    // earlier backToLogin handler.
                    alertDialog.setOkButtonListener(getString(R.string.ok), view -> { });
                    alertDialog.showAlertMessage(getString(R.string.app_name), reply != null && reply.getMessage() != null
                            ? reply.getMessage() : getString(R.string.forgot_password_failed));
                }
            }

            @Override
            public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                alertDialog.setOkButtonListener(getString(R.string.ok), view -> { });
                alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.forgot_password_failed));
            }
        });
    }

    /** Login finished itself when it opened this screen, so leaving goes back to a new Login. */
    private void backToLogin() {
        startActivity(new Intent(this, Login.class));
        finish();
    }

    /**
     * Every menu item, including the home-as-up arrow, returns to Login; true marks the event as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        backToLogin();
        return true;
    }

    @Override
    public void onBackPressed() {
        backToLogin();
    }
}
