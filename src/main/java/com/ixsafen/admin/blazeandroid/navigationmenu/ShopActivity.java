/*
 * Shows the shop site in a WebView. onCreate sets up the toolbar, shows a progress dialog, and
 * enables JavaScript, zoom, wide viewport, DOM storage and database storage. It then installs a
 * client and loads the fixed shop page. The client keeps tapped links in the same view and
 * dismisses the dialog whenever a page finishes. Load errors are only logged.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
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

public class ShopActivity extends FontActivity {

    private MessageProgressDialog pDialog;

    @BindView(R.id.wvshop)
    WebView wvshop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txttitleabout = toolbar.findViewById(R.id.txtTitle);
        txttitleabout.setText(getString(R.string.shop));
        Typeface typeface = BOneCore.getAppDefaultFont(getApplicationContext());
        txttitleabout.setTypeface(typeface,Typeface.BOLD);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Must run before wvshop is used below.
        ButterKnife.bind(this);

        pDialog = new MessageProgressDialog(this);
        // Stays up until onPageFinished dismisses it; an error alone does not.
        pDialog.showProgress(getResources().getString(R.string.please_wait));

        WebSettings wwSettings = wvshop.getSettings();
        wwSettings.setJavaScriptEnabled(true);
        wwSettings.setBuiltInZoomControls(true);
        // Overview mode together with a wide viewport fits pages to the screen width.
        wwSettings.setLoadWithOverviewMode(true);
        wwSettings.setUseWideViewPort(true);
        wwSettings.setDatabaseEnabled(true);
        wwSettings.setDomStorageEnabled(true);
        wvshop.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        wvshop.setWebViewClient(new WebViewClient()
        {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Keep every link inside this WebView.
                Loggers.error("Processing webview url click...");
                // Loading here and returning true keeps navigation in this view instead of handing
                // the link to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                // Runs for every finished page, including later link loads, so dismissProgress is
                // called more than once.
                pDialog.dismissProgress();
                Loggers.error("Finished loading URL: " +url);
            }

            @Override
            public void onReceivedError(WebView view,int errorCode,String description,String failingUrl)
            {
                // Errors are logged only; the progress dialog stays until some page finishes.
                Loggers.error("Error: " + description);
            }
        });
        wvshop.loadUrl("https://shop.example/");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the back arrow, closes the screen.
        finish();
        return true;
    }
}
