/*
 * Loads the account portal in an embedded web page, where the user signs in and approves the PIN;
 * Done then starts a token request with the saved authorization code. The task reports back
 * through onTokenCame, which ends the progress dialog. It then either alerts that the PIN is not
 * approved yet or moves on to EcobeeAddDevice with the launch extras forwarded.
 */
package com.ixsafen.admin.blazeandroid.ecobee;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.asynctask.GetEcobeeTokenTask;

/**
 * Last step of linking an ecobee account: the user signs in at ecobee and enters the PIN, then
 * Done trades the stored authorization code for tokens (GetEcobeeTokenTask) and opens EcobeeAddDevice.
 */
public class EcobeeLoginActivity extends FontActivity {

    private static final String ECOBEE_PORTAL_URL = "https://www.ecobee.com/consumerportal/index.html";

    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog messageAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecobee_login);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.txtTitle)).setText(R.string.ecobee_learn_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        messageAlertDialog = new MessageAlertDialog(this);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageProgressDialog = new MessageProgressDialog(this);

        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links opening inside this WebView instead of handing them to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ECOBEE_PORTAL_URL);

        findViewById(R.id.btnDone).setOnClickListener(v -> {
            messageProgressDialog.showProgress(getString(R.string.please_wait));
            // The authorization code is read from ecobeepref at click time, defaulting to empty;
            // the task gets the token URL, that code and the API key as separate arguments.
            new GetEcobeeTokenTask(this, "https://api.ecobee.com/token?grant_type=ecobeePin&code=",
                    getSharedPreferences("ecobeepref", MODE_PRIVATE).getString("ecobeeprefcode", ""), "YOUR_ECOBEE_API_KEY").execute();
        });
    }

    /** Called by GetEcobeeTokenTask; token is null while the PIN is not yet authorized. */
    public void onTokenCame(String token) {
        messageProgressDialog.dismissProgress();
        if (token == null) {
            // The OK listener does nothing and Done stays enabled, so the user can approve the PIN
            // in the page and tap Done again.
            messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> { });
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.ecobee_not_authorized));
        } else {
            Intent intent = new Intent(this, EcobeeAddDevice.class);
            if (getIntent().getExtras() != null) {
                // Forwarding the extras carries add_device_type and room on; the token itself is
                // not passed, and finish keeps Back from returning to the login page.
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
