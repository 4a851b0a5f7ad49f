/*
 * Screen where the user types a temporary password, which is checked against a code held on the
 * device before moving on. The "where" extra picks the mode. On signup or login the entry is
 * compared with the "OTP" value in the "BoneData" preferences and leads to AddLocation. On
 * settings it is compared with the "otp" extra, or with a code from requestOtp, and leads to
 * MainSettingsActivity with request code 54321. The resend links either repeat registration or ask
 * the server for a new code; both save the returned code and lock the links for ten seconds.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.api.Rregister.RegisterApiResponse;
import com.ixsafen.admin.blazeandroid.api.Rregister.RegisterRequestBody;
import com.ixsafen.admin.blazeandroid.api.SendOtp.SendOtpResponse;
import com.ixsafen.admin.blazeandroid.api.SendOtpRequest;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.ActFeed;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.settings.MainSettingsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterOTP extends FontActivity {

    @BindView(R.id.txtOtp)
    EditText txtOtp;

    @BindView(R.id.txtOtpError)
    TextView txtOtpError;

    @BindView(R.id.txtOtpInfo)
    TextView txtOtpInfo;

    @BindView(R.id.txtResendOtp)
    TextView txtResendOtp;

    @BindView(R.id.tvInfo)
    TextView tvInfo;

    @BindView(R.id.txtContactBone)
    TextView txtContactBoneSupport;

    @BindView(R.id.btnNext)
    Button btnNext;
    /**
     * Sub-mode from the "type" extra. On the settings path, "resethub" and "addhub" each choose an
     * info text; any other value leaves tvInfo with its layout text.
     */
    private String type;

    /**
     * Last entered code as an int, set again by each Next click that passes the length check.
     */
    private int OTP = 0;
    /**
     * Expected code on the settings path. It starts as the "otp" extra and is replaced when
     * requestOtp succeeds. Both sides are compared as ints, so "0123" and "123" both give 123.
     */
    private String OTP_FROM_API = "";
    /**
     * The "BoneData" store, opened in onCreate. It holds the signup/login code under "OTP" and the
     * user details read when resending.
     */
    SharedPreferences sharedPreferences;
    /**
     * Each userRegister call builds a new dialog here. The OK button dismisses whichever dialog
     * this field holds when it is clicked.
     */
    AlertDialog dialog;
    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog messageAlertDialog;
    /**
     * Holds the "where" extra: "signup", "login" or "settings". It stays null when the Intent has
     * no extras.
     */
    String fromWhere;
    Typeface font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = PAGES.NO_LOGIN;
        setContentView(R.layout.activity_enter_otp);
        // Must run before any bound field is used, because it fills txtOtp and the other fields
        // and attaches the click and text listeners.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(getResources().getString(R.string.activity_enter_opt_title));
        txtTitle.setTextSize(18.0f);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The action-bar title is left empty so only the custom txtTitle text shows.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        txtOtp.setTypeface(font);
        txtOtpError.setTypeface(font);
        txtOtpInfo.setTypeface(font);
        txtResendOtp.setTypeface(font);
        txtContactBoneSupport.setTypeface(font);
        btnNext.setTypeface(font);
        sharedPreferences = getSharedPreferences("BoneData", MODE_PRIVATE);

        // Extras are optional. Without them, fromWhere, type and OTP_FROM_API keep their defaults
        // and the else branch below hides tvInfo.
        if (getIntent().getExtras() != null) {
            fromWhere = getIntent().getExtras().getString("where");

            if (getIntent().getExtras().containsKey("otp")) {
                OTP_FROM_API = getIntent().getExtras().getString("otp");
            }
            if (getIntent().getExtras().containsKey("type")) {
                type = getIntent().getExtras().getString("type");
            }

        }

        // Only the settings path shows the explanatory text about the hub action.
        if (fromWhere != null && fromWhere.equalsIgnoreCase("settings")) {
            tvInfo.setVisibility(View.VISIBLE);
            if (type.equalsIgnoreCase("resethub")) {
                tvInfo.setText(getResources().getString(R.string.reset_hub_info));
            } else if (type.equalsIgnoreCase("addhub")) {
                tvInfo.setText(getResources().getString(R.string.adding_new_hub_info));

            }
        } else {
            tvInfo.setVisibility(View.GONE);
        }


        messageProgressDialog = new MessageProgressDialog(this);
        messageAlertDialog = new MessageAlertDialog(this);
    }

    /**
     * Every menu item, including the home-as-up arrow, closes the screen.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        finish();
        return true;
    }

    /**
     * Checks the entry in three steps. Empty text gives the enter-password error, and a length
     * other than AppConfig.OTP_LENGTH gives the invalid-password error. Otherwise the digits are
     * compared with the expected code for the current mode. Each failure shows txtOtpError and
     * tints the field red; txtOtpTextChange clears both on the next edit.
     */
    @OnClick(R.id.btnNext)
    public void onClick() {
        if (txtOtp.getText().toString().trim().isEmpty()) {
            txtOtpError.setVisibility(View.VISIBLE);
            txtOtpError.setText(getResources().getString(R.string.please_enter_temporary_password));
            txtOtp.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_ATOP);
        } else if (!(txtOtp.getText().toString().trim().length() == AppConfig.OTP_LENGTH)) {
            txtOtpError.setVisibility(View.VISIBLE);
            txtOtpError.setText(getResources().getString(R.string.please_enter_valid_password));
            txtOtp.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_ATOP);

        } else {
            txtOtpError.setVisibility(View.GONE);
            // Parses the trimmed text as a decimal int, so an entry such as 001234 becomes 1234.
            OTP = Integer.valueOf(txtOtp.getText().toString().trim()).intValue();
            if (fromWhere.equalsIgnoreCase("signup") || fromWhere.equalsIgnoreCase("login")) {
                // Signup and login compare against the code stored under "OTP", which userRegister
                // and requestOtp also overwrite when they succeed.
                String otp = sharedPreferences.getString("OTP", "");
                if (OTP == Integer.valueOf(otp).intValue()) {
                    // The screen is not finished here, so pressing back in AddLocation returns to
                    // it.
                    startActivity(new Intent(EnterOTP.this, AddLocation.class));
                } else {
                    // No new text is set, so the error shows whatever text txtOtpError last held.
                    txtOtpError.setVisibility(View.VISIBLE);
                    txtOtp.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_ATOP);

                }
            } else if (fromWhere.equalsIgnoreCase("settings")) {
                // Settings compares against OTP_FROM_API rather than the stored preference.
                if (OTP == Integer.valueOf(OTP_FROM_API).intValue()) {

                    messageProgressDialog.dismissProgress();

                    // Request code 54321 goes to MainSettingsActivity as an extra. Unlike the
                    // signup path, this screen then finishes.
                    Intent intent = new Intent(this, MainSettingsActivity.class).putExtra("requestCode", 54321);
                    startActivity(intent);
                    finish();


                } else {
                    txtOtpError.setVisibility(View.VISIBLE);
                    txtOtp.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_ATOP);

                }
            }
        }
    }


    /**
     * Posts an activity-feed entry announcing a hub reset. On a response it opens
     * MainSettingsActivity with the same 54321 extra and finishes. On failure it only closes the
     * progress dialog and stays on this screen.
     */
    private void setActFeed() {
        JsonParser jsonParser = new JsonParser();
        // Starts from the shared request defaults, read into the request type so single fields can
        // be overridden.
        SetStatusGsonRequest setStatusGsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId("ACTY");
        ActFeed actFeed = new ActFeed();

        String title = getResources().getString(R.string.reset_hub_title);
        String message = getResources().getString(R.string.reset_hub_success);

        actFeed.setTitle(title);
        actFeed.setMessage(message);
        actFeed.setTimestamp(Utils.getTimeStamp());

        // ActFeed is turned into JSON by Gson and parsed back into a JsonObject, because the
        // request carries its payload as a JSON tree.
        JsonObject actObj = (JsonObject) jsonParser.parse(new Gson().toJson(actFeed));
        setStatusGsonRequest.setReqObject(actObj);
        new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class)
                .setDeviceGsonStatus(setStatusGsonRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit calls onResponse for any HTTP reply, error statuses included, so the
                // navigation below follows every reply. Only transport failures reach onFailure.
                Loggers.error("onResponse==ok==" + new JsonPosts().inputStreamToJson(response).toString());
                messageProgressDialog.dismissProgress();
                Intent intent = new Intent(EnterOTP.this, MainSettingsActivity.class).putExtra("requestCode", 54321);
                startActivity(intent);
                finish();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("onResponse==fail");
                messageProgressDialog.dismissProgress();
            }
        });


    }

    /**
     * The resend link and the info text both trigger this. Settings asks for a fresh code; any
     * other mode, including a null fromWhere, repeats registration.
     */
    @OnClick({R.id.txtResendOtp, R.id.txtOtpInfo})
    public void resendOtpClick() {
        if (fromWhere != null && fromWhere.equalsIgnoreCase("settings")) {
            requestOtp();
        } else {
            userRegister();
        }
    }

    /**
     * Re-sends the registration built from the stored user details. The server's message is shown
     * in a one-button dialog. On status 1 the new authentication code is saved under "OTP" for the
     * signup/login check, and the resend links are locked for ten seconds.
     */
    public void userRegister() {

        LayoutInflater inflater = getLayoutInflater();
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_alert_layout, null);

        TextView txtAlertTitle = layout.findViewById(R.id.txtAlertTitle);
        final TextView txtAlertMessage = layout.findViewById(R.id.txtAlertMessage);
        Button btnOk = layout.findViewById(R.id.btnOk);
        Button btnCancel = layout.findViewById(R.id.btnCancel);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Only the OK button is offered.
        btnCancel.setVisibility(View.GONE);
        txtAlertTitle.setText(getResources().getString(R.string.app_name));
        dialog = new AlertDialog.Builder(this).create();
        dialog.setView(layout);
        SharedPreferences sharedPreferences = getSharedPreferences("BoneData", MODE_PRIVATE);
        String EMAIL_ID = sharedPreferences.getString("EmailID", "");
        String USER_NAME = sharedPreferences.getString("userName", "");
        String PASSWORD = sharedPreferences.getString("Password", "");
        String TOKEN_ID = sharedPreferences.getString("AppDeviceToken", "");
        String PHONE_NUM = sharedPreferences.getString("PhoneNum", "");

        // userName is split on commas, and its first and second parts are passed as the last two
        // constructor arguments. The -1 limit keeps empty parts, so "Ann," gives "Ann" and "".
        RegisterRequestBody registerRequestBody = new RegisterRequestBody(EMAIL_ID, TOKEN_ID, PASSWORD, PHONE_NUM, "ANDROID", USER_NAME.split(",", -1)[0], USER_NAME.split(",", -1)[1]);

        // The progress dialog opens before the call is queued and is closed in both callbacks.
        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        mDataManager.getBoneApi().getRegister(registerRequestBody).enqueue(new Callback<RegisterApiResponse>() {
            @Override
            public void onResponse(Call<RegisterApiResponse> call, Response<RegisterApiResponse> response) {
                messageProgressDialog.dismissProgress();
                RegisterApiResponse registerResponse = response.body();
                if (registerResponse != null) {
                    // The dialog appears for any parsed body, whether or not the status means
                    // success.
                    txtAlertMessage.setText(registerResponse.getMessage());
                    dialog.show();
                    if (registerResponse.getStatus().equals(1)) {

                        // Overwrites the code that onClick checks on the signup/login path, so the
                        // previous code no longer matches.
                        sharedPreferences.edit().putString("OTP", registerResponse.getUser().getAuthenticationCode()).apply();
                        Loggers.error("OTP is in enter otp activity");


                        // Block resending for a while
                        txtOtpInfo.setClickable(false);
                        txtResendOtp.setClickable(false);
                        txtResendOtp.setTypeface(font, Typeface.NORMAL);
                        // After 10000 ms the links become clickable again and the resend text goes
                        // back to bold. The Handler is bound to the thread running this callback,
                        // which Retrofit on Android runs on the main thread.
                        new Handler().postDelayed(() -> {
                            txtOtpInfo.setClickable(true);
                            txtResendOtp.setClickable(true);
                            txtResendOtp.setTypeface(font, Typeface.BOLD);
                        }, 10000);
                    }
                }
            }

            @Override
            public void onFailure(Call<RegisterApiResponse> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("Error while resend otp " + t.getMessage());
            }
        });

    }

    /**
     * Resend for the settings path. It asks the server for a new code for the selected hub, using
     * the stored user id, session id and device token. It does nothing when no network is
     * available. On status 1 the returned code replaces OTP_FROM_API, which onClick compares
     * against, and is also saved under "OTP". Other statuses show the server message in an alert.
     */
    public void requestOtp() {
        if (Utils.isNetworkAvailable(this)) {
            SendOtpRequest sendOtpRequest = new SendOtpRequest();
            sendOtpRequest.setUser_id(sharedPreferences.getString("UserID", ""));
            sendOtpRequest.setSessionId(sharedPreferences.getString("SessionID", ""));
            sendOtpRequest.setApp_device_token_id(sharedPreferences.getString("AppDeviceToken", ""));
            sendOtpRequest.setHub_id(Hub.getSelectedHubId());
            sendOtpRequest.setOrigin_id("1");
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
            mDataManager.getBoneApi().sendOtp(sendOtpRequest).enqueue(new Callback<SendOtpResponse>() {
                @Override
                public void onResponse(Call<SendOtpResponse> call, Response<SendOtpResponse> response) {
                    messageProgressDialog.dismissProgress();
                    SendOtpResponse sendOtpResponse = response.body();

                    if (sendOtpResponse != null) {

                        // Only status 1 updates the expected code and locks the links.
                        if (sendOtpResponse.getStatus().equals(1)) {

                            messageProgressDialog.dismissProgress();
                            Loggers.error("Otp For delete received");
                            OTP_FROM_API = sendOtpResponse.getOtp();
                            sharedPreferences.edit().putString("OTP", sendOtpResponse.getOtp()).apply();

                            // Block resending for a while
                            txtOtpInfo.setClickable(false);
                            txtResendOtp.setClickable(false);
                            txtResendOtp.setTypeface(font, Typeface.NORMAL);
                            // Same ten-second lock as in userRegister.
                            new Handler().postDelayed(() -> {
                                txtOtpInfo.setClickable(true);
                                txtResendOtp.setClickable(true);
                                txtResendOtp.setTypeface(font, Typeface.BOLD);
                            }, 10000);

                        } else {
                            messageAlertDialog.showAlertMessage(getResources()
                                    .getString(R.string.app_name), sendOtpResponse.getMessage());
                        }

                    }
                }

                @Override
                public void onFailure(Call<SendOtpResponse> call, Throwable t) {
                    // A failed call closes the progress dialog without any message.
                    messageProgressDialog.dismissProgress();
                }
            });


        }
    }

    @OnClick(R.id.txtContactBone)
    public void txtContactSupportOnClick() {
        // Opens the email intent that BOneCore builds for contacting support.
        startActivity(BOneCore.getEmailIntentInstance(this));
    }

    /**
     * Runs on every edit of txtOtp and undoes the error state set by onClick, hiding the message
     * and restoring the normal text colour on the field.
     */
    @OnTextChanged(R.id.txtOtp)
    public void txtOtpTextChange() {
        txtOtpError.setVisibility(View.GONE);
        txtOtp.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen, the same as the up arrow.
        finish();
    }
}
