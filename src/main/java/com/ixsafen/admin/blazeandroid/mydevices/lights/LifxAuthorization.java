/*
 * Runs an OAuth authorization-code sign-in inside a WebView: it loads the authorize URL, catches
 * the redirect to the registered redirect URI, extracts the code and passes it with the client id
 * and secret to GetLifxTokenTask. That task calls onTokenCame with the reply body. A reply
 * containing access_token is saved in the "ecobeepref" preferences and opens the models screen
 * with this screen's extras. Any other reply resets codeTaken and reloads the sign-in page.
 * codeTaken is the state shared between the WebView callback and onTokenCame.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.asynctask.GetLifxTokenTask;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.mydevices.AddDevicesSubModelActivity;

import org.json.JSONObject;

/**
 * LIFX sign-in in a WebView: the OAuth redirect's code is traded for an access token
 * (GetLifxTokenTask), which is stored as "lifxprefaccesstoken"; then the LIFX models open.
 */
public class LifxAuthorization extends FontActivity {

    private static final String LIFX_CLIENT_ID = "YOUR_LIFX_CLIENT_ID";
    private static final String LIFX_CLIENT_SECRET = "YOUR_LIFX_CLIENT_SECRET";
    private static final String LIFX_REDIRECT_URI = "http://www.smarthome.example/lifx/authorize";
    /**
     * Requests a code with scope remote_control:all and state "bone"; the redirect_uri here must
     * match the prefix checked in shouldOverrideUrlLoading, so changing one means changing the
     * other.
     */
    private static final String LIFX_AUTHORIZE_URL = "https://cloud.lifx.com/oauth/authorize?client_id=" + LIFX_CLIENT_ID
            + "&scope=remote_control:all&state=bone&response_type=code&redirect_uri=" + LIFX_REDIRECT_URI;

    /** Set once the redirect's code is taken, so a reload of the redirect page asks no second token. */
    private boolean codeTaken = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lifx_authorization);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.txtTitle)).setText(R.string.lifx_authorization_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only a redirect-URI URL that carries "code=" is intercepted; every other URL,
                // including a redirect without a code, returns false and loads normally in the
                // WebView.
                if (url.startsWith(LIFX_REDIRECT_URI) && url.contains("code=")) {
                    if (!codeTaken) {
                        codeTaken = true;
                        // For ".../authorize?code=abc123&state=bone", splitting at "code=" gives
                        // "abc123&state=bone", and splitting that at "&" gives "abc123".
                        String code = url.split("code=")[1].split("&")[0];
                        new GetLifxTokenTask(LifxAuthorization.this, code, LIFX_CLIENT_ID, LIFX_CLIENT_SECRET).execute();
                    }
                    // Returning true keeps the redirect page from loading, whether or not this
                    // call used the code.
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl(LIFX_AUTHORIZE_URL);
    }

    /** Called by GetLifxTokenTask on its worker thread with the token reply's body. */
    public void onTokenCame(String response) {
        try {
            // A body that is not JSON or has no access_token throws here and goes to the catch.
            String token = new JSONObject(response).getString("access_token");
            // commit writes before returning, so the token is stored before the next screen opens.
            getSharedPreferences("ecobeepref", MODE_PRIVATE).edit().putString("lifxprefaccesstoken", token).commit();
            // startActivity and finish are posted to the UI thread because this callback runs on
            // the task's thread.
            runOnUiThread(() -> {
                Intent intent = new Intent(this, AddDevicesSubModelActivity.class);
                if (getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                startActivity(intent);
                finish();
            });
        } catch (Exception e) {
            Loggers.error("LIFX token reply without a token: " + response);
            // Resetting the flag lets the next redirect's code be traded again.
            codeTaken = false;
            // Reloading the authorize URL restarts the sign-in from its first page.
            runOnUiThread(() -> {
                Toast.makeText(this, "LIFX sign-in failed, please try again.", Toast.LENGTH_LONG).show();
                ((WebView) findViewById(R.id.webView)).loadUrl(LIFX_AUTHORIZE_URL);
            });
        }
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
