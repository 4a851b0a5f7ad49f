/*
 * Collects a name for a location on the hub setup flow, then either moves straight to the next
 * setup screen or first authenticates the user against the server. onCreate copies the signed-up
 * user's details from the "BoneData" preferences into the HubTempData singleton. A Next click
 * validates the name and stores it there too. If the local database does not mark the user as
 * authenticated and a network is available, it makes an asynchronous authentication call. On
 * success that call saves the session and a MasterUser row, then opens the Success screen.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.api.Authentication.AuthenticationResponse;
import com.ixsafen.admin.blazeandroid.api.Authentication.UserAuthenticationBody;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.HubTempData;
import com.ixsafen.admin.blazeandroid.model.MasterUser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddLocationName extends FontActivity {

    @BindView(R.id.txtLocationName) TextView txtLocationName;
    @BindView(R.id.btnNext) Button btnNext;
    @BindView(R.id.txtLocationError) TextView txtLocationNameError;
    @BindView(R.id.txtTitleLabel) TextView txtTitleLabel;
    private MessageAlertDialog messageAlertDialog;
    /**
     * Whether the hub is the user's own, read once in onCreate; it decides which HubTempData keys
     * the entered name is stored under.
     */
    private boolean own;
    private SharedPreferences pref;
    private String username;
    private String phone;
    private String pin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current=PAGES.NO_LOGIN;
        setContentView(R.layout.activity_add_location_name);
        ButterKnife.bind(this);
        Toolbar toolbar= findViewById(R.id.toolbar);
        TextView txtTitle= toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(R.string.title_activity_add_location_name);
        Typeface tf= BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(tf, Typeface.BOLD);
        setSupportActionBar(toolbar);
        // getSupportActionBar() can return null when the theme provides no action bar, so the
        // toolbar tweaks are skipped rather than throwing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        txtLocationName.setTypeface(tf);
        txtLocationNameError.setTypeface(tf);
        txtTitleLabel.setTypeface(tf);
        btnNext.setTypeface(tf);
        messageAlertDialog=new MessageAlertDialog(this);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        // Missing keys fall back to "" for strings, and to true for "OwnHub", so a fresh install
        // is treated as owning the hub.
        pref=getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        own=pref.getBoolean("OwnHub", true);
        username=pref.getString("userName","");
        phone=pref.getString("PhoneNum","");
        pin=pref.getString("customer_pin","");
        String otp=pref.getString("OTP","");
        // The copies put these values where authenticateUser reads them: it takes the OTP back out
        // of HubTempData instead of the preferences.
        HubTempData.getInstace().setOwn(own);
        HubTempData.getInstace().put("userName",username);
        HubTempData.getInstace().put("PhoneNum",phone);
        HubTempData.getInstace().put("customer_pin",pin);
        HubTempData.getInstace().put("OTP",otp);
    }

    /**
     * Fires on every text change, including setText and paste, so the first edit after a failed
     * Next hides the error and undoes the red underline tint.
     */
    @OnTextChanged(R.id.txtLocationName)
    public void txtLocationNameTextChange(){
        txtLocationNameError.setVisibility(View.GONE);
        txtLocationName.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnClick(R.id.btnNext)
    public void btnNextCLick(){
        // Trimming makes a whitespace-only entry such as "   " become "" and fail the empty check,
        // the same as no input.
        String name=txtLocationName.getText().toString().trim();
        if(name.isEmpty()){
            txtLocationNameError.setVisibility(View.VISIBLE);
            txtLocationName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        }else{
            // An own hub stores the name only as LocationName; otherwise the same string is stored
            // under both HubName and LocationName.
            if(own) {
                HubTempData.getInstace().put("LocationName", name);
            }else{
                HubTempData.getInstace().put("HubName", name);
                HubTempData.getInstace().put("LocationName", name);
            }
            // The database value is compared case-insensitively, so "true" or "TRUE" skips the
            // server call, while null, "false" or any other text falls through to the network
            // check.
            String status=bOneDBHelper.getUserAuthenticated(pref.getString("UserID",""));
            if(status != null && status.equalsIgnoreCase("true")){
                startActivity(new Intent(AddLocationName.this, AirplaneModeAndWifiSetup.class));
            }else if(Utils.isNetworkAvailable(this))
                authenticateUser();
            else
                messageAlertDialog.showAlertMessage(getString(R.string.netWork_notification), getString(R.string.no_internet_alert));
        }
    }

    /**
     * Sends the user's email, the OTP and the device token to the authentication endpoint. A
     * blocking progress dialog stays up until either Retrofit callback runs, and both callbacks
     * dismiss it first.
     */
    private void authenticateUser() {
        String device_token = BOneCore.AppSharedPreferenceData.getAppDeviceToken(AddLocationName.this);
        UserAuthenticationBody userAuthenticationBody=new UserAuthenticationBody(BOneCore.AppSharedPreferenceData.getUserEmailId(AddLocationName.this), HubTempData.getInstace().get("OTP",""), device_token);
        final ProgressDialog dialog=new ProgressDialog(AddLocationName.this);
        dialog.setMessage(getResources().getString(R.string.please_wait));
        // Not cancelable, so the user cannot leave the dialog while the call is still in flight.
        dialog.setCancelable(false);
        dialog.show();
        Call<AuthenticationResponse> call=mDataManager.getBoneApi().userAuthentication(userAuthenticationBody);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure back on the main thread, so the UI calls below are allowed
        // there.
        call.enqueue(new Callback<AuthenticationResponse>() {
            @Override
            public void onResponse(Call<AuthenticationResponse> call, Response<AuthenticationResponse> response) {
                dialog.dismiss();
                final AuthenticationResponse authenticationResponse = response.body();
                // A null body, such as an HTTP error reply, or any status other than 1 shows
                // an error message.
                if(authenticationResponse != null && authenticationResponse.getStatus().equals(1)){
                    // The session id is persisted in the preferences and also placed in
                    // HubTempData, so both hold the same value after a successful reply.
                    pref.edit().putString("SessionID",authenticationResponse.getSessionId()).apply();
                    HubTempData.getInstace().put("SessionID", authenticationResponse.getSessionId());
                    HubTempData.getInstace().setActAuthenticated(authenticationResponse.getUser().getActAuthenticated());
                    // The row mixes server fields with the local username, phone and pin read from
                    // the preferences in onCreate, not values from the reply.
                    MasterUser masterUser=new MasterUser();
                    masterUser.setUser_id(authenticationResponse.getUser().getUserId());
                    masterUser.setUser_name(username);
                    masterUser.setAlt_phone_no(authenticationResponse.getUser().getAltPhoneNo());
                    // String concatenation turns each value into text, so a null from the reply is
                    // stored as the four-character string "null".
                    masterUser.setOld_password1(""+authenticationResponse.getUser().getOldPassword1());
                    masterUser.setOld_password2(""+authenticationResponse.getUser().getOldPassword2());
                    masterUser.setSecurity_question1(""+authenticationResponse.getUser().getSecurityQuestion1());
                    masterUser.setSecurity_answer1(""+authenticationResponse.getUser().getSecurityAnswer1());
                    masterUser.setSecurity_question2(""+authenticationResponse.getUser().getSecurityQuestion2());
                    masterUser.setSecurity_answer2(""+authenticationResponse.getUser().getSecurityAnswer2());
                    masterUser.setAct_create_date(authenticationResponse.getUser().getActCreateDate());
                    masterUser.setAct_delete_date(""+authenticationResponse.getUser().getActDeleteDate());
                    masterUser.setAct_authenticated(""+authenticationResponse.getUser().getActAuthenticated());
                    masterUser.setMaster(authenticationResponse.getUser().getIsMaster());
                    masterUser.setEmail_id(authenticationResponse.getUser().getEmailId());
                    masterUser.setPassword(authenticationResponse.getUser().getPassword());
                    masterUser.setPhone_no(phone);
                    masterUser.setAct_enabled(""+authenticationResponse.getUser().getActEnabled());
                    masterUser.setCustomer_pin(pin);
                    // The row is inserted before navigation, so it is already written when the
                    // Success screen starts.
                    bOneDBHelper.insertMasterUser(masterUser);

                    startActivity(new Intent(AddLocationName.this, Success.class));
                }else{
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.error_processing_alexa));
                }
            }

            @Override
            public void onFailure(Call<AuthenticationResponse> call, Throwable t) {
                dialog.dismiss();
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.error_processing_alexa));
                Loggers.error(t.getMessage());
            }
        });
    }

    /**
     * Every menu item, including the toolbar's home-as-up arrow, just finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }


}
