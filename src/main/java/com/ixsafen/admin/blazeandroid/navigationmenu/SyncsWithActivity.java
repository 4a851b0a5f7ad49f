/*
 * Shows a web page in a WebView under the app's toolbar and picks one of two pages from the
 * boolean isFAQ intent extra. When the extra is true, the title changes to the FAQ string and the
 * support page loads; otherwise the default title and page stay. A progress dialog is shown before
 * loading and dismissed from the WebViewClient when a page finishes or fails. Links followed
 * inside the page load in the same WebView rather than opening another app.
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

public class SyncsWithActivity extends FontActivity {

    @BindView(R.id.wvSyncswith)
    WebView wvSyncswith;

    /**
     * Created in onCreate before any load starts, so the client callbacks below can dismiss it.
     */
    private MessageProgressDialog pDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syncs_with);

        Toolbar toolbar =(Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle =(TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(getResources().getString(R.string.syncs_with));
        Typeface nTypeface = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(nTypeface,Typeface.BOLD);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Must come before any use of wvSyncswith, which is null until binding fills it.
        ButterKnife.bind(this);

        pDialog = new MessageProgressDialog(this);
        // Shown before loadUrl so it covers the whole first load.
        pDialog.showProgress(getResources().getString(R.string.please_wait));

        WebSettings webSettings = wvSyncswith.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // DOM storage and the database API are turned on so pages that keep data in the browser
        // can work.
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        wvSyncswith.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        wvSyncswith.setWebViewClient(new WebViewClient() {
            // Loading the URL here and returning true keeps navigation inside this WebView.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Loggers.error("Processing webview url click...");
                view.loadUrl(url);
                return true;
            }

            // Runs for every finished page, including pages reached through links, so
            // dismissProgress can be called again after the dialog is already gone.
            public void onPageFinished(WebView view, String url) {

                pDialog.dismissProgress();
                Loggers.error("Finished loading URL: " +url);

            }

            // This older callback reports load errors; dismissing here keeps the dialog from
            // staying up when a load fails.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Loggers.error("Error: " + description);
                pDialog.dismissProgress();
            }
        });

        Bundle extras=getIntent().getExtras();
        boolean isFAQ=false;

        // If the extras are missing or lack the key, isFAQ stays false and the default page loads.
        if(extras!=null)
          isFAQ=extras.getBoolean("isFAQ",false);

        if(isFAQ) {
            txtTitle.setText(getResources().getString(R.string.faq));
            wvSyncswith.loadUrl("https://support.vendor.example/");
        }
        else
            wvSyncswith.loadUrl("https://vendor.example/syncswith.html");
    }

    /**
     * Any menu item, including the back arrow, finishes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

                finish();

        return true;
    }
}
