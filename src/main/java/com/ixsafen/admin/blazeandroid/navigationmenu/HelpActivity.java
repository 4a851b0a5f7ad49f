/*
 * Shows a fixed help web page in a WebView under a toolbar titled with the help string. A progress
 * dialog opened in onCreate stays up until the WebViewClient reports a finished page. Links tapped
 * in the page load in the same view, and load errors are only logged.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;

/**
 * Activity class to show help information.
 */

public class HelpActivity extends FontActivity {

    /**
     * Opened before loading starts and dismissed in onPageFinished.
     */
    private MessageProgressDialog pDialog;

    @BindView(R.id.wvhelp)
    WebView wvhelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.help));
        Typeface font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ButterKnife.bind(this);
        pDialog = new MessageProgressDialog(this);
        pDialog.showProgress(getResources().getString(R.string.please_wait));
        WebSettings webSettings = wvhelp.getSettings();
        // JavaScript, DOM storage and the database API are enabled for the page; the wide viewport
        // with overview mode starts the page zoomed out to fit the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        wvhelp.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_INSET);

        wvhelp.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Loggers.error("Processing webview url click...");
                // Loading the link here and returning true keeps every tapped link inside this
                // WebView rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for each finished page, including pages reached through links.
                pDialog.dismissProgress();
                Loggers.error("Finished loading URL: " + url);
            }

            // Only logs the error; it does not dismiss the progress dialog.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Loggers.error("Error: " + description);
            }
        });

        wvhelp.loadUrl("https://shop.example/");
    }

    /**
     * Any menu item, including the up arrow, just finishes the screen without setting a result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

}
