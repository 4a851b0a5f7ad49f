/*
 * Shows the terms and conditions page in a WebView under the app's toolbar, with a bold title in
 * the app font and a back arrow. A progress dialog appears before the page load starts and is
 * dismissed from the WebViewClient's onPageFinished. Links tapped in the page open in the same
 * WebView.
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

public class TandCActivity extends FontActivity {

    @BindView(R.id.wvtandc)
    WebView wvtandc;
    /**
     * Created in onCreate before the load starts, so onPageFinished can dismiss it.
     */
    private MessageProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tand_c);

        Toolbar toolbar =(Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle =(TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.terms_and_conditions));
        Typeface nTypeface = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(nTypeface,Typeface.BOLD);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Must come before wvtandc is used, because the field is null until binding fills it.
        ButterKnife.bind(this);
        pDialog = new MessageProgressDialog(this);
        pDialog.showProgress(getResources().getString(R.string.please_wait));
        // JavaScript, zoom, wide viewport and DOM storage are enabled before loadUrl so the first
        // load already uses them.
        final WebSettings settings = wvtandc.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        wvtandc.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        wvtandc.setWebViewClient(new WebViewClient() {
            // Loading the URL here and returning true keeps followed links in this WebView.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Loggers.error("Processing webview url click...");
                view.loadUrl(url);
                return true;
            }

            // Runs for every finished page, including those reached through links, so
            // dismissProgress can be called more than once.
            public void onPageFinished(WebView view, String url) {

                pDialog.dismissProgress();
                Loggers.error("Finished loading URL: " +url);

            }

            // Errors are only logged here; the dialog is dismissed only in onPageFinished.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Loggers.error("Error: " + description);
            }
        });
        wvtandc.loadUrl("https://vendor.example/terms.html");
    }
    /**
     * Any menu item, including the back arrow, closes this screen and is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

                finish();
        return true;
    }
}
