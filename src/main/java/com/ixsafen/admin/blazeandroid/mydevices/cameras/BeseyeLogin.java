/*
 * Runs an OAuth sign-in for a camera account inside a WebView and captures the authorization code
 * from the redirect URL. It then exchanges that code for access and refresh tokens, stores them in
 * the "ecobeepref" preferences and posts them to the backend. Control passes from onCreate to the
 * WebViewClient callbacks, then to getToken, then to setStaus. From there the activity either
 * returns a result to its caller or opens BeseyeAddDevice with the same extras. The preferences
 * carry the code and tokens between these steps, and the count field limits the code exchange to
 * one per activity instance.
 */
package com.ixsafen.admin.blazeandroid.mydevices.cameras;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeConstants;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BeseyeLogin extends FontActivity {
    @BindView(R.id.wvEcobee)
    WebView wvEcobee;
    SharedPreferences sp;
    private MessageProgressDialog pDialog;
    /**
     * cat holds the "add_device_type" extra, which is only forwarded to BeseyeAddDevice.
     * fromWhere, when it equals "existeduser", makes setStaus return a result instead of opening
     * that screen.
     */
    private String cat, fromWhere = null;
    private Room room;
    /**
     * Stays 0 until a redirect carrying a code is handled. It goes back to 0 only when nothing
     * follows "code=" in the URL, so a later redirect can try again.
     */
    private int count = 0;
    /**
     * Counts token-exchange retries. The shown code never resets it, so the three-retry limit
     * covers the whole life of the activity.
     */
    private int retryCount = 0;
    private MessageAlertDialog messageAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beseye_login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Reads the extras before the null check below, so the launching intent must carry extras.
        // cat is null when the key is absent.
        cat = getIntent().getExtras().getString("add_device_type");
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        txtTitle.setTypeface(myTypeface);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Assigns wvEcobee through BeseyeLogin_ViewBinding. It must run before the WebView
        // settings are touched below.
        ButterKnife.bind(this);
        txtTitle.setText("Connects with Beseye");
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("room")) {
                room = (Room) getIntent().getExtras().getSerializable("room");
            }
            if (getIntent().getExtras().containsKey("from")) {
                fromWhere = getIntent().getExtras().getString("from");
            }


        }
        pDialog = new MessageProgressDialog(BeseyeLogin.this);
        // This spinner stays up until the first page finishes loading, because onPageFinished
        // dismisses it.
        pDialog.showProgress(getResources().getString(R.string.please_wait));
        WebSettings webSettings = wvEcobee.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        wvEcobee.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // BeseyeTokenReset opens the same preferences file and reads the same token keys written
        // here.
        sp = getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);
        messageAlertDialog = new MessageAlertDialog(this);
        wvEcobee.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Loggers.error("Processing webview url click...");
                // The OAuth redirect is not loaded, so its code is read here and never sent to the
                // redirect host.
                if (url.contains("authorize?code=")) {
                    // Calls onPageFinished directly so the code is extracted without a load. The
                    // count guard there stops a second exchange if the same URL also finishes
                    // loading.
                    onPageFinished(view, url);
                    return true;
                }
                // Every other link is loaded inside this WebView rather than handed to an outside
                // browser.
                view.loadUrl(url);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pDialog.dismissProgress();
                Loggers.error("Finished loading URL: " + url);
                // The OAuth redirect carries the authorization code; exchange it once
                if (count == 0 && url.contains("authorize?code=")) {


                    count = count + 1;
                    // Example: a URL ending "authorize?code=abc&state=x" splits into "…authorize?"
                    // and "abc&state=x", and params2[0] is then "abc". A URL ending in "code="
                    // yields one element, because split drops trailing empty strings, so the
                    // length check catches it.
                    String[] params = url.split("code=");
                    if (params.length < 2) {
                        Loggers.error("alex code is not available");
                        count = 0;
                        return;
                    }

                    String[] params2 = params[1].split("&");
                    Loggers.error("code 1 received, params 2: " + params2.length);
                    String tempCode = params2[0];


                    Loggers.error("final code received");

                    SharedPreferences.Editor editor = sp.edit();
                    // The code goes through preferences rather than a parameter, so each retry of
                    // getToken reads it back from there.
                    editor.putString("beseyecode", tempCode);
                    editor.apply();

                    getToken();

                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                Loggers.error("Error: " + description);
                Toast.makeText(BeseyeLogin.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();


            }
        });
        // Starts the flow. Every later step is driven by the WebViewClient callbacks above.
        wvEcobee.loadUrl(EcobeeConstants.BESEYE_LOGIN_URL);

    }

    /**
     * Sends the stored code to the token endpoint with grant type "authorization_code", the client
     * id and secret, and the redirect URI used for the login. The call is asynchronous, and the
     * spinner shown here is dismissed by setStaus or by the retry paths.
     */
    private void getToken() {
        pDialog.showProgress(getResources().getString(R.string.please_wait));
        String beseyecode = sp.getString("beseyecode", "");
        Call<BeseyeTokenResponse> authentication_code = BeseyeApi.getBeseyeApiInstace().getAccessToken("authorization_code",
                beseyecode, EcobeeConstants.BESEYE_CLIENT_ID, EcobeeConstants.BESEYE_CLIENT_SECRET, "http://www.smarthome.example/beseye/authorize");
        authentication_code.enqueue(new Callback<BeseyeTokenResponse>() {
            @Override
            public void onResponse(Call<BeseyeTokenResponse> call, Response<BeseyeTokenResponse> response) {
                // Retrofit gives a null body for non-2xx replies, so an HTTP error status takes
                // the delayed retry path below.
                if (response != null && response.body() != null) {
                    Loggers.error("BESEYE RES==token received");
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("beseyeaccesstoken", response.body().getAccessToken());
                    editor.putString("beseyerefreshtoken", response.body().getRefreshToken());
                    // Stores the time the token was obtained, in epoch milliseconds, not the time
                    // it expires.
                    editor.putString("beseyeexpirationtime", "" + Calendar.getInstance().getTimeInMillis());
                    editor.apply();
                    setStaus();
                } else {
                    // Retry up to three times, one second apart
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismissProgress();
                            // Trace: retryCount goes 0→1→2→3, allowing three extra requests after
                            // the first. The fourth failed attempt shows the alert. onFailure uses
                            // the same counter, so null bodies and transport failures count
                            // together.
                            if (retryCount < 3) {
                                retryCount = retryCount + 1;
                                getToken();
                                Loggers.error("BESEYE RES==NULL");
                                Loggers.error("ra retryCount " + retryCount);
                            } else {
                                messageAlertDialog.showAlertMessage(getResources().getString(
                                        R.string.app_name), getResources().getString(R.string.please_try_again));
                                Loggers.error("ra failed to get token ");
                            }

                        }
                    }, 1000);

                }

            }

            @Override
            public void onFailure(Call<BeseyeTokenResponse> call, Throwable t) {
                pDialog.dismissProgress();
                // Unlike the null-body path, a transport failure retries at once with no delay.
                if (retryCount < 3) {
                    retryCount = retryCount + 1;
                    getToken();
                    Loggers.error("BESEYE RES==NULL==" + t.getMessage());
                } else {
                    messageAlertDialog.showAlertMessage(getResources().getString(
                            R.string.app_name), getResources().getString(R.string.please_try_again));
                }

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();

        return true;
    }

    /**
     * Puts the three stored token values into an org.json object and reparses its text into a Gson
     * JsonObject. It then wraps that object in the default request with device id "0000" and posts
     * it asynchronously. Missing preferences become empty strings.
     */
    public void setStaus() {
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("beseye_access_token", sp.getString("beseyeaccesstoken", ""));
            reqObj.put("beseye_refresh_token", sp.getString("beseyerefreshtoken", ""));
            reqObj.put("beseye_expire_in", sp.getString("beseyeexpirationtime", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String strReq = reqObj.toString();
        JsonObject reqObject = (JsonObject) new JsonParser().parse(strReq);
        Retrofit retrofit = new RetrofitBuilder(this).getBuilder();
        BOneServiceApi baseService = retrofit.create(BOneServiceApi.class);

        SetStatusGsonRequest setStatusJsonRequest_s = new Gson()
                .fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusJsonRequest_s.setDeviceBOneId("0000");
        setStatusJsonRequest_s.setReqObject(reqObject);

        Loggers.error("sendSecurityStateEvent req obj= " + reqObj.names());
        Call<ResponseBody> setDeviceStatus = baseService.setDeviceGsonStatus(setStatusJsonRequest_s);
        setDeviceStatus.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any HTTP reply, including error statuses, reaches this branch and counts as
                // success. Only transport failures go to onFailure.
                pDialog.dismissProgress();
                JsonPosts jPost = new JsonPosts();
                String res = jPost.inputStreamToJson(response).toString();
                Loggers.error("sendSecurityStateEvent response: " + res);
                // Callers that passed "existeduser" get RESULT_OK with an action-tagged intent.
                // All others continue to BeseyeAddDevice with cat, room and "from" set to "login".
                if (fromWhere != null && fromWhere.equalsIgnoreCase("existeduser")) {
                    Intent intent = new Intent();
                    intent.setAction("12345");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    startActivity(new Intent(BeseyeLogin.this, BeseyeAddDevice.class).putExtra("add_device_type", cat).
                            putExtra("room", room).putExtra("from", "login"));
                    finish();
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("sendSecurityStateEvent==fail");
                pDialog.dismissProgress();
                messageAlertDialog.showAlertMessage(getResources().getString(
                        R.string.app_name), getResources().getString(R.string.please_try_again));

            }
        });
    }

}
