// Stand-in for the Nest SDK (not served here): the sign-in page. It shows the Nest authorisation
// page in a WebView, catches the redirect with the code, trades the code for a token at the Nest
// token endpoint and returns it; any failure returns RESULT_CANCELED with no token.
package com.caltanix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.UUID;

/** Nest sign-in screen: web page, then code-for-token exchange. */
public class NestAuthActivity extends Activity {
    static final String KEY_CLIENT_ID = "client_id";
    static final String KEY_CLIENT_SECRET = "client_secret";
    static final String KEY_REDIRECT_URL = "redirect_url";
    static final String KEY_ACCESS_TOKEN = "access_token";
    static final String KEY_EXPIRES_IN = "expires_in";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nest_auth_webview_layout);
        final View progress = findViewById(R.id.webview_progress);
        WebView webView = (WebView) findViewById(R.id.auth_webview);
        final String clientId = getIntent().getStringExtra(KEY_CLIENT_ID);
        final String clientSecret = getIntent().getStringExtra(KEY_CLIENT_SECRET);
        final String redirectUrl = getIntent().getStringExtra(KEY_REDIRECT_URL);
        if (clientId == null || clientSecret == null || redirectUrl == null) {
            finishWith(null, 0);
            return;
        }
        final String state = UUID.randomUUID().toString();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith(redirectUrl)) {
                    return false;
                }
                Uri uri = Uri.parse(url);
                String code = uri.getQueryParameter("code");
                if (code == null || !state.equals(uri.getQueryParameter("state"))) {
                    finishWith(null, 0);
                    return true;
                }
                progress.setVisibility(View.VISIBLE);
                new Thread(() -> exchange(clientId, clientSecret, code)).start();
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(String.format(NestAPI.AUTH_URL, clientId, state));
    }

    private void exchange(String clientId, String clientSecret, String code) {
        String token = null;
        long expiresIn = 0;
        try {
            String form = "client_id=" + URLEncoder.encode(clientId, "UTF-8") + "&code=" + URLEncoder.encode(code, "UTF-8")
                    + "&client_secret=" + URLEncoder.encode(clientSecret, "UTF-8") + "&grant_type=authorization_code";
            JSONObject reply = new JSONObject(NestAPI.http("POST", NestAPI.TOKEN_URL, null, "application/x-www-form-urlencoded", form));
            token = reply.optString("access_token", null);
            expiresIn = reply.optLong("expires_in");
        } catch (Exception e) {
            android.util.Log.w("NestAuthActivity", "token exchange failed: " + e.getMessage());
        }
        final String result = token;
        final long expires = expiresIn;
        runOnUiThread(() -> finishWith(result, expires));
    }

    private void finishWith(String token, long expiresIn) {
        if (token == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(KEY_ACCESS_TOKEN, token).putExtra(KEY_EXPIRES_IN, expiresIn));
        }
        finish();
    }
}
