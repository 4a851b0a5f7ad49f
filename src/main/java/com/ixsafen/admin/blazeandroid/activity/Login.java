/*
 * Runs the sign-in screen: it checks the email and password fields, confirms a connection, shows a
 * progress dialog and asks for device registration. The login request is sent only when GCMToken
 * delivers a non-null token. A successful login is saved in the "BoneData" preferences. A master
 * account that is not yet authenticated goes to EnterOTP; any other account is written to the
 * local database, its hubs are fetched and the user is sent to the dashboard or the hub chooser.
 * The fields deviceToken, sessionId, userId and hubs carry state between the asynchronous
 * callbacks, so the steps must run in this order: sendingLoginRequest, getHubs, showAvailableHubs,
 * then onGetAllUserDetailsCompleted.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.api.GetHubs.GetHubsRequest;
import com.ixsafen.admin.blazeandroid.api.GetHubs.GetHubsResponse.GetHubsResponse;
import com.ixsafen.admin.blazeandroid.api.GetHubs.GetHubsResponse.Hub;
import com.ixsafen.admin.blazeandroid.api.GetHubs.GetHubsResponse.ResObject;
import com.ixsafen.admin.blazeandroid.api.Login.LoginRequestBody;
import com.ixsafen.admin.blazeandroid.api.Login.LoginResponse;
import com.ixsafen.admin.blazeandroid.api.Login.User;
import com.ixsafen.admin.blazeandroid.asynctask.GetAllUserDetailsTaskRahulNew;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.gcm.GCMActivity;
import com.ixsafen.admin.blazeandroid.interfaces.OnGetAllUserDetailsCompleteListener;
import com.ixsafen.admin.blazeandroid.model.MasterUser;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;

import java.util.ArrayList;

import retrofit2.Call;

public class Login extends GCMActivity implements GCMActivity.GCMRegisterListner, OnGetAllUserDetailsCompleteListener {

    /**
     * The "BoneData" preferences, opened in onCreate and used by every callback to store login
     * state.
     */
    SharedPreferences sharedPreferences;

    @BindView(R.id.btnFacebookLogin)
    Button btnFacebookLogin;

    @BindView(R.id.btnLogin)
    Button btnLogin;

    @BindView(R.id.txtCreateAccount)
    TextView txtCreateAccount;

    @BindView(R.id.txtEmailIDError)
    TextView txtEmailIdError;

    @BindView(R.id.txtPasswordError)
    TextView txtPasswordError;

    @BindView(R.id.txtEmailID)
    EditText txtEmailId;

    @BindView(R.id.txtForgotPassword)
    TextView txtForgotPassword;

    @BindView(R.id.txtPassword)
    EditText txtPassword;

    /**
     * Set by validate; sendingLoginRequest reads the views again into its own locals instead of
     * using these.
     */
    String emailId, password;

    private MessageAlertDialog alertDialog;
    /**
     * Read from preferences in sendingLoginRequest and used again in getHubs.
     */
    private String deviceToken;
    /**
     * Taken from a successful login response; getHubs depends on both, so it is only valid after
     * that response.
     */
    private String sessionId, userId;
    /**
     * Never null; it is refilled by getHubs and read by showAvailableHubs.
     */
    private ArrayList<Hub> hubs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = FontActivity.PAGES.NO_LOGIN;
        setContentView(R.layout.activity_login);
        BOneApplication.logout = false;
        // Binding must follow setContentView so the annotated views exist before the typeface
        // calls below use them.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tbText = (TextView) toolbar.findViewById(R.id.txtTitle);
        tbText.setText(getResources().getString(R.string.activity_login_title));
        Typeface typeface = BOneCore.getAppDefaultFont(getApplicationContext());
        tbText.setTypeface(typeface, Typeface.BOLD);
        setSupportActionBar(toolbar);

        // The support action bar may be absent, so the title and back arrow are set only when one
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // This inherited dialog is shown in btnLoginClick and dismissed by whichever callback ends
        // the flow.
        messageProgressDialog = new MessageProgressDialog(this);
        alertDialog = new MessageAlertDialog(Login.this);
        alertDialog.setCancelButtonVisibility(View.GONE);
        sharedPreferences = getSharedPreferences("BoneData", MODE_PRIVATE);
        // Set back to "SignUp" by txtCreateAccountClick.
        sharedPreferences.edit().putString("SelectedOption", "Login").apply();
        txtEmailId.setTypeface(typeface);
        txtPassword.setTypeface(typeface);
        txtForgotPassword.setTypeface(typeface);
        txtCreateAccount.setTypeface(typeface);
        txtPasswordError.setTypeface(typeface);
        txtEmailIdError.setTypeface(typeface);
        btnFacebookLogin.setTypeface(typeface);
        btnLogin.setTypeface(typeface);
        // Registers this activity as the listener whose GCMToken callback starts the login
        // request.
        setGCMRegister(this);
        btnFacebookLogin.setVisibility(View.GONE);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the back arrow included, just closes the screen.
        this.finish();
        return true;
    }

    /**
     * Returns false if either field fails, and both fields are always checked, so both errors can
     * show at once. An empty email only reveals the error view, while a non-empty invalid email
     * also sets the error text to email_not_valid. Values are trimmed, so "  " counts as empty.
     */
    private boolean validate() {
        boolean isValid = true;
        emailId = txtEmailId.getText().toString().trim();
        password = txtPassword.getText().toString().trim();
        // Example: an empty email with the password "x" sets isValid to false here; the password
        // check keeps it false, and the result is false.
        if (emailId.isEmpty()) {
            isValid = false;
            txtEmailIdError.setVisibility(View.VISIBLE);
            txtEmailId.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        } else if (BOneCore.isValidEmail(emailId))
            isValid = true;
        else {
            isValid = false;
            txtEmailIdError.setVisibility(View.VISIBLE);
            txtEmailIdError.setText(getResources().getString(R.string.email_not_valid));
            txtEmailId.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        }
        if (password.isEmpty()) {
            isValid = false;
            txtPasswordError.setVisibility(View.VISIBLE);
            txtPassword.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        }
        return isValid;
    }

    @OnClick(R.id.btnLogin)
    public void btnLoginClick() {
        // The login request is not sent here; after registerDevice, it starts from GCMToken once a
        // token arrives.
        if (validate()) {
            if (BOneConnectivityManager.isInternetConnectionAvailable(Login.this)) {
                // The progress dialog stays up until a login, hub or user-details callback, or
                // onResume, dismisses it.
                messageProgressDialog.showProgress(getResources().getString(R.string.logging_in));
                registerDevice();
            } else {
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clears a dialog left open, for example after the OTP branch of the login response, which
        // starts EnterOTP without dismissing it.
        if (messageProgressDialog != null) {
            if (messageProgressDialog.isShowing()) {
                messageProgressDialog.dismissProgress();
            }
        }
    }

    private void sendingLoginRequest() {
        // A second connectivity check, because this runs later from the token callback and the
        // connection may have dropped.
        if (Utils.isNetworkAvailable(Login.this)) {
            // Falls back to "" when no token has been stored.
            deviceToken = getSharedPreferences("BoneData", MODE_PRIVATE).getString("AppDeviceToken", "");
            final String emailId = txtEmailId.getText().toString().trim();
            final String password = txtPassword.getText().toString().trim();

            LoginRequestBody loginRequestBody = new LoginRequestBody(emailId, password, deviceToken, "ANDROID");
            // The callback runs after the request completes; every branch either dismisses the
            // dialog and alerts, or moves to the next step.
            mDataManager.getBoneApi().getLogin(loginRequestBody).enqueue(new retrofit2.Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, retrofit2.Response<LoginResponse> response) {
                    LoginResponse loginResponse = response.body();
                    if (loginResponse != null) {
                        // A status of 1 means success; any other status shows the server's own
                        // message.
                        if (loginResponse.getStatus().equals(1)) {
                            User user = loginResponse.getUser();
                            // The display name is saved as "first,last", which matches the name
                            // given to MasterUser below.
                            sharedPreferences.edit().putString("UserID", user.getUserId()).putString("EmailID", emailId).putString("SessionID", loginResponse.getSessionId())
                                    .putString("PhoneNum", user.getPhoneNo()).putString("Password", password).putString("userName", user.getFirst_name() + "," + user.getLast_name()).apply();
                            userId = user.getUserId();
                            sessionId = loginResponse.getSessionId();

                            Loggers.error("userid " + userId);

                            // Only a master account that is not yet authenticated is sent to enter
                            // the code. The code is saved under "OTP" and the progress dialog is
                            // left showing.
                            if (user.getIsMaster() && !(user.getActAuthenticated())) {
                                Intent phoneOtp = new Intent(Login.this, EnterOTP.class);
                                sharedPreferences.edit().putString("OTP", user.getAuthenticationCode()).apply();
                                phoneOtp.putExtra("where", "login");
                                startActivity(phoneOtp);
                            } else {
                                // Every other account is copied field by field into a MasterUser.
                                // Boolean values become strings through + "".
                                sharedPreferences.edit().putBoolean("Authenticated", user.getActAuthenticated()).apply();
                                MasterUser masterUser = new MasterUser();
                                masterUser.setUser_id(user.getUserId());
                                masterUser.setUser_name(user.getFirst_name() + "," + user.getLast_name());
                                masterUser.setAlt_phone_no(user.getAltPhoneNo());
                                masterUser.setOld_password1(user.getOldPassword1());
                                masterUser.setOld_password2(user.getOldPassword2());
                                masterUser.setSecurity_question1(user.getSecurityQuestion1());
                                masterUser.setSecurity_answer1(user.getSecurityAnswer1());
                                masterUser.setSecurity_question2(user.getSecurityQuestion2());
                                masterUser.setSecurity_answer2(user.getSecurityAnswer2());

                                masterUser.setAct_create_date(user.getActCreateDate());
                                masterUser.setAct_delete_date(user.getActDeleteDate());
                                masterUser.setAct_authenticated(user.getActAuthenticated() + "");
                                masterUser.setMaster(user.getIsMaster());
                                masterUser.setEmail_id(user.getEmailId());
                                masterUser.setPassword(user.getPassword());
                                masterUser.setPhone_no(user.getPhoneNo());
                                masterUser.setAct_enabled(user.getActEnabled() + "");
                                masterUser.setCustomer_pin(user.getCustomerPin());

                                // The user is saved and BoneIsLogin is set before the hubs are
                                // requested.
                                bOneDBHelper.insertMasterUser(masterUser);

                                sharedPreferences.edit().putBoolean("BoneIsLogin", true).apply();

                                getHubs();
                            }
                        } else {
                            messageProgressDialog.dismissProgress();
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), loginResponse.getMessage());
                        }

                    } else {
                        // A null body, as Retrofit returns for a response that did not succeed, is
                        // treated as the server being unavailable.
                        messageProgressDialog.dismissProgress();
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.server_not_available));
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    Loggers.error(" :-:" + t.getMessage());
                    messageProgressDialog.dismissProgress();
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.server_not_available));
                }
            });
        } else {
            messageProgressDialog.dismissProgress();
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }
    }

    /**
     * Asks for the user's hubs with the session data from the login response. The request uses the
     * RetrofitBuilder client rather than mDataManager.
     */
    private void getHubs() {

        Loggers.error("Get hubs");

        GetHubsRequest getHubsRequest = new GetHubsRequest();
        getHubsRequest.setOriginId(1);
        getHubsRequest.setAppDeviceTokenId(deviceToken);
        getHubsRequest.setSessionId(sessionId);
        getHubsRequest.setUserId(userId);
        RetrofitBuilder.getBoneServiceApiInstance().getHubs(getHubsRequest).enqueue(new retrofit2.Callback<GetHubsResponse>() {
            @Override
            public void onResponse(Call<GetHubsResponse> call, retrofit2.Response<GetHubsResponse> response) {
                GetHubsResponse hubsResponse = response.body();
                if (hubsResponse != null) {
                    ResObject resObject = hubsResponse.getResObject();
                    if (resObject != null) {
                        // The list is cleared only when resObject is present. If resObject is
                        // null, the hubs from before stay and are still passed to
                        // showAvailableHubs.
                        hubs.clear();
                        if (resObject.getHubs() != null) {
                            hubs.addAll(resObject.getHubs());
                        }
                    }
                    showAvailableHubs();

                } else {
                    messageProgressDialog.dismissProgress();
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.server_not_available));
                }
            }

            @Override
            public void onFailure(Call<GetHubsResponse> call, Throwable t) {
                Loggers.error("error while getHubs api call == " + t.getMessage());
                messageProgressDialog.dismissProgress();
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.server_not_available));
            }
        });
    }

    /**
     * With at least one hub, the first hub's id becomes the current hub and the user-details task
     * reports back through onGetAllUserDetailsCompleted. With no hubs, IsHubAdded is set to false
     * and the dashboard opens at once. Example: for three hubs, hubs.get(0) is chosen.
     */
    private void showAvailableHubs() {
        messageProgressDialog.dismissProgress();
        Loggers.error("show available hubs " + (hubs != null ? hubs.size() : " null"));
        if (hubs != null && hubs.size() > 0) {
            com.ixsafen.admin.blazeandroid.hub.Hub.setHubId(hubs.get(0).getHubId());
            new GetAllUserDetailsTaskRahulNew(Login.this, Login.this, null, 1).execute();
        } else {
            sharedPreferences.edit().putBoolean("IsHubAdded", false).apply();
            gotoDashBoard();
        }
    }

    /**
     * Opens MainActivity with a cleared history and "from" set to "login". finishAffinity also
     * closes any activities below this one in the task.
     */
    private void gotoDashBoard() {
        messageProgressDialog.dismissProgress();
        Intent intent = new Intent(this, MainActivity.class);
        com.ixsafen.admin.blazeandroid.utils.Utils.setIntentClearHistory(intent);
        intent.putExtra("from", "login");
        startActivity(intent);
        finishAffinity();
        finish();
    }

    @OnClick(R.id.txtForgotPassword)
    public void txtForgotPasswordClick() {
        startActivity(new Intent(Login.this, ForgotPassword.class));
        // The forgot-password screen replaces this one, so pressing back there does not return
        // here.
        finish();
    }

    @OnTextChanged(R.id.txtEmailID)
    public void txtEmailTextChange() {
        // Each edit hides the email error and restores the normal underline tint that validate had
        // turned red.
        txtEmailIdError.setVisibility(View.GONE);
        txtEmailId.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.txtPassword)
    public void txtPasswordTextChange() {
        txtPasswordError.setVisibility(View.GONE);
        txtPassword.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnClick(R.id.txtCreateAccount)
    public void txtCreateAccountClick() {
        // Unlike the forgot-password link, this keeps Login in the back stack.
        sharedPreferences.edit().putString("SelectedOption", "SignUp").apply();
        Intent intent = new Intent(Login.this, HubActivity.class);
        intent.putExtra("isSingIn", false);
        startActivity(intent);
    }

    @Override
    public void GCMToken(String token) {
        // A null token stops the flow here, so no login request is sent.
        if(token!=null){
            sendingLoginRequest();
        }
    }

    @Override
    public void onGetAllUserDetailsCompleted(boolean success, String msg) {
        // The success flag and message are ignored; the next screen depends only on how many hubs
        // the local database holds. Example: two stored hubs open ChooseHubActivity, while zero or
        // one opens the dashboard.
        messageProgressDialog.dismissProgress();
        if (bOneDBHelper.getAllHubs1(null).size() > 1) {
            Intent intent = new Intent(this, ChooseHubActivity.class);
            com.ixsafen.admin.blazeandroid.utils.Utils.setIntentClearHistory(intent);
            intent.putExtra("from", "login");
            startActivity(intent);
            finishAffinity();
            finish();
        } else {
            gotoDashBoard();
        }
    }
}
