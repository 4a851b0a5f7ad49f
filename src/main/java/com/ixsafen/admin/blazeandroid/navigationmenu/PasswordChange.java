/*
 * Lets the user change the account password by checking three typed fields against the password
 * kept in the "BoneData" preferences and then sending a change request with the session, user and
 * device token read from the same preferences. btnDoneClick must run first: it fills pwd and
 * newpwd, which changePassword and updateLatestStatus read. On a success status the screen posts
 * an activity-feed entry through a second Retrofit call, writes the new password back to
 * preferences and shows an alert whose OK button closes the activity. The text-change handlers
 * undo the red error state that validation sets. updateLatestStatus and SendEventAsyncTask both
 * end by starting a GetLatestStatusTask for id "0000".
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.api.ChangePassword.ChangePasswordRequest;
import com.ixsafen.admin.blazeandroid.api.ChangePassword.ChangePasswordResponse;
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatusTask;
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
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class PasswordChange extends FontActivity{

    //region View Binder Butterknife
    @BindView(R.id.txtPassword)
    EditText txtPassword;

    @BindView(R.id.txtPasswordError)
    TextView txtPasswordError;

    @BindView(R.id.txtNewPassword)
    EditText txtNewPassword;

    @BindView(R.id.txtNewPasswordError)
    TextView txtNewPasswordError;

    @BindView(R.id.txtConfirmPassword)
    EditText txtConfirmPassword;

    @BindView(R.id.txtConfirmPasswordError)
    TextView txtConfirmPasswordError;


    @BindView(R.id.btnDone)
    TextView btnDone;
    //endregion

    MessageAlertDialog messageAlertDialog;
    MessageProgressDialog messageProgressDialog;
    SharedPreferences sharedPreferences;
    /**
     * Read once in onCreate from "BoneData"; each is an empty string when its key is absent, and
     * changePassword sends them unchanged.
     */
    private String sessionId, userId, deviceToken;
    /**
     * Typed current password, captured by btnDoneClick; it stays null until Done has been pressed
     * once.
     */
    private String pwd;
    /**
     * Typed new password, also set by btnDoneClick; changePassword sends it and updateLatestStatus
     * compares against it.
     */
    String newpwd;
    /**
     * Stored password that the typed current one must equal. With the empty default, no entry can
     * match, because an empty entry is rejected before the comparison.
     */
    String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_change);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txttitleabout = toolbar.findViewById(R.id.txtTitle);
        txttitleabout.setText(getString(R.string.update_password));
        Typeface mFont = BOneCore.getAppDefaultFont(getApplicationContext());
        txttitleabout.setTypeface(mFont,Typeface.BOLD);
        setSupportActionBar(toolbar);

        // getSupportActionBar can return null, so the back arrow is set only when an action bar
        // exists. The visible title comes from txtTitle, which is why the bar's own title is
        // blanked.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Must run before the @BindView fields are used below; until then they are null.
        ButterKnife.bind(this);

        messageAlertDialog = new MessageAlertDialog(PasswordChange.this);
        messageProgressDialog = new MessageProgressDialog(PasswordChange.this);

        sharedPreferences = getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        sessionId = sharedPreferences.getString("SessionID", "");
        userId = sharedPreferences.getString("UserID", "");
        deviceToken = sharedPreferences.getString("AppDeviceToken", "");
        password = sharedPreferences.getString("Password","");


        //setting typeface into all textviews, editviews and buttons
        txtPassword.setTypeface(mFont);
        txtConfirmPassword.setTypeface(mFont);
        txtConfirmPasswordError.setTypeface(mFont);
        txtNewPassword.setTypeface(mFont);
        txtNewPasswordError.setTypeface(mFont);
        btnDone.setTypeface(mFont);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so one tap reports one problem:
     * empty current, empty new, new shorter than six, empty confirmation, wrong current, new
     * differing from confirmation, new equal to stored. Example: a correct current "abc123" with
     * new "abc12" gets the length error before the confirmation is looked at.
     */
    @OnClick(R.id.btnDone)
    @SuppressLint("SetTextI18n")
    public void btnDoneClick()
    {
        pwd = txtPassword.getText().toString();
        newpwd = txtNewPassword.getText().toString();
        String confPassword = txtConfirmPassword.getText().toString();


        if (pwd.isEmpty())
        {
            // Each failure shows its message and tints the field underline red with SRC_ATOP; the
            // matching text-change handler later hides the message and restores the tint.
            txtPasswordError.setVisibility(View.VISIBLE);
            txtPasswordError.setText("Password required");
            txtPassword.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        }
        else if (newpwd.isEmpty())
        {
            txtNewPasswordError.setVisibility(View.VISIBLE);
            txtNewPasswordError.setText("New Password required");
            txtNewPassword.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        }
        else if(newpwd.length()<6)
        {
            txtNewPasswordError.setVisibility(View.VISIBLE);
            txtNewPasswordError.setText(getResources().getString(R.string.password_length_error));
            txtNewPassword.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        }
        else if (confPassword.isEmpty())
        {
            txtConfirmPasswordError.setVisibility(View.VISIBLE);
            txtConfirmPasswordError.setText("Confirm Password required");
            txtConfirmPassword.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        }
        else
        {
            // These comparisons are case-sensitive and only run once all three fields are
            // non-empty.
            if (!password.equals(pwd)) {
                txtPasswordError.setVisibility(View.VISIBLE);
                txtPasswordError.setText("Wrong password");
                txtPassword.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            }
            else if(!newpwd.equals(confPassword))
            {
                // A mismatch marks both fields because neither one alone is known to be wrong.
                txtNewPasswordError.setVisibility(View.VISIBLE);
                txtNewPasswordError.setText("Passwords Not match");
                txtNewPassword.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);

                txtConfirmPasswordError.setVisibility(View.VISIBLE);
                txtConfirmPasswordError.setText("Passwords Not match");
                txtConfirmPassword.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            }
            else if(password.equals(newpwd))
            {
                txtNewPasswordError.setVisibility(View.VISIBLE);
                txtNewPasswordError.setText("Password must be different from current password");
                txtNewPassword.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            }
            else
            {
                // Reached only when every check passes. The request is asynchronous, so this
                // returns before any response arrives.
                changePassword();
            }
        }
    }

    //region ChangePassword
    public void changePassword() {
        // Built from the values set in onCreate and btnDoneClick; origin id is the literal "1".
        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();
        changePasswordRequest.setUser_id(userId);
        changePasswordRequest.setSessionId(sessionId);
        changePasswordRequest.setApp_device_token_id(deviceToken);
        changePasswordRequest.setOrigin_id("1");
        changePasswordRequest.setCurrentPassword(pwd);
        changePasswordRequest.setPassword(newpwd);

        // The dialog stays up until one of the callbacks below dismisses it.
        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        Call<ChangePasswordResponse> loginResponseCall = mDataManager.getBoneApi().changePassword(changePasswordRequest);

        loginResponseCall.enqueue(new retrofit2.Callback<ChangePasswordResponse>() {

            @Override
            public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                // Retrofit gives a null body for a non-2xx reply, which leads to the generic "not
                // updated" alert rather than a server message.
                ChangePasswordResponse changePwdResponse = response.body();
                // Dismissed before branching, so every onResponse path clears it.
                messageProgressDialog.dismissProgress();

                if (changePwdResponse != null)
                {
                    // Only a status equal to Integer 1 counts as success; any other status shows
                    // the server's message.
                    if (changePwdResponse.getStatus().equals(1)) {
                        // The feed post runs on its own call and its outcome does not change what
                        // this screen shows.
                        setActFeed();
                        // The stored password is replaced so the next opening of this screen
                        // checks against the new one; apply writes in the background.
                        SharedPreferences.Editor editor = getSharedPreferences("BoneData", MODE_PRIVATE).edit();
                        editor.putString("Password", newpwd);
                        editor.apply();
                        // Only OK is offered, and it closes the activity.
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name),getString(R.string.password_updated));
                        messageAlertDialog.setOkButtonListener(getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    } else {
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), changePwdResponse.getMessage());
                    }
                }
                else
                {
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),getResources().getString(R.string.password_not_updated));
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                // Network or conversion failure: clear progress and report that the password was
                // not updated.
                messageProgressDialog.dismissProgress();
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),getResources().getString(R.string.password_not_updated));
            }
        });
    }
    //endregion ChangePassword

    //region Send Updated Password Act Feed
    private void setActFeed()
    {
        //region Making and parsing request.
        Gson gson = new Gson();
        // The feed request starts from the PostDefaults JSON, is targeted at device id "ACTY", and
        // carries an ActFeed with title, message and timestamp. The ActFeed is turned into a
        // string by Gson and parsed back so it can be passed as a JsonObject to setReqObject.
        JsonParser parser = new JsonParser();

        // Gson maps the default fields onto SetStatusGsonRequest by name; fields it does not know
        // are left out.
        SetStatusGsonRequest request = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        request.setDeviceBOneId("ACTY");

        ActFeed act_feed = new ActFeed();
        String actyTitle = getResources().getString(R.string.password);
        String actyMessage = getResources().getString(R.string.password_updated);
        act_feed.setTitle(actyTitle);
        act_feed.setMessage(actyMessage);
        act_feed.setTimestamp(Utils.getTimeStamp());

        String actFeedReq = gson.toJson(act_feed);

        JsonObject requestObject = (JsonObject) parser.parse(actFeedReq);

        request.setReqObject(requestObject);
        //endregion

        RetrofitBuilder builder = new RetrofitBuilder(this);
        // This call goes through a client from RetrofitBuilder, with this activity as context.
        BOneServiceApi apiInterface = builder.getBuilder().create(BOneServiceApi.class);
        retrofit2.Call<ResponseBody> call = apiInterface.setDeviceGsonStatus(request);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts post = new JsonPosts();
                // The reply is only logged; nothing on screen depends on it.
                Loggers.error("onResponse==ok=="+post.inputStreamToJson(response).toString());
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                Loggers.error("onResponse==fail");
                // On failure only a log line is written and the progress dialog is dismissed; no
                // alert is shown.
                messageProgressDialog.dismissProgress();
            }
        });
    }
    //endregion

    //region OnTextChange Listeners
    @OnTextChanged(R.id.txtPassword)
    public void ontxtPasswordTextChange() {
        // Runs on every change to the field, including one made in code, and clears the
        // current-password error and tint.
        txtPasswordError.setVisibility(View.GONE);
        txtPassword.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.txtNewPassword)
    public void ontxtNewPasswordChange() {
        // The new and confirmation fields share the mismatch error, so editing either clears both.
        txtNewPasswordError.setVisibility(View.GONE);
        txtNewPassword.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);

        txtConfirmPasswordError.setVisibility(View.GONE);
        txtConfirmPassword.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.txtConfirmPassword)
    public void ontxtConfirmPasswordChange() {
        // Same clearing as for the new-password field, for the same shared mismatch error.
        txtNewPasswordError.setVisibility(View.GONE);
        txtNewPassword.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);

        txtConfirmPasswordError.setVisibility(View.GONE);
        txtConfirmPassword.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }
    //endregion OnTextChange Listeners

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the toolbar back arrow, closes the screen.
        finish();
        return true;
    }

    /*-----------------------------------------------------------------------------------------------------------------------*/
    //region Update Latest Status
    public void updateLatestStatus(String latestStatus)
    {
        // Expects JSON with a "data" object. When data holds a "password" equal to newpwd
        // (ignoring case), changePassword is sent again; otherwise another status task for "0000"
        // starts. Null input does nothing. If newpwd is still null, equalsIgnoreCase returns false
        // and the task branch runs.
        if (latestStatus != null)
        {
            try
            {
                JSONObject jso = new JSONObject(latestStatus);

                // getJSONObject throws when "data" is missing or not an object; the catch below
                // handles it.
                JSONObject jsData = jso.getJSONObject("data");

                if (jsData.has("password"))
                {
                    String pass = jsData.getString("password");

                    if (pass.equalsIgnoreCase(newpwd))
                    {
                        changePassword();
                    }
                    else
                    {
                        new GetLatestStatusTask(PasswordChange.this,"0000","").execute();
                    }

                }
            } catch (Exception e) {
                // Any parse error is only printed, with no retry and no message to the user.
                e.printStackTrace();
            }

        }
    }
    //endregion
    /*-----------------------------------------------------------------------------------------------------------------------*/


    /************ Send event API for new password ********************/
    @SuppressLint("StaticFieldLeak")
    public class SendEventAsyncTask extends AsyncTask<Void, Void, Void> {

        /**
         * Context for the preferences in onPreExecute and for the HTTP connection in the
         * background.
         */
        private Context mContext;
        private SharedPreferences pref_obj;
        /**
         * Raw reply from httpPost; when it is empty, nothing is parsed or logged.
         */
        private String response = "";
        /**
         * Password handed to the constructor and sent as reqObject.password; it shadows the
         * activity's own password field.
         */
        private String password;

        /*--------------------------------------------------------------------------------------*/
        public SendEventAsyncTask(Context context, String password) {
            this.mContext = context;
            this.password = password;

        }


/*--------------------------------------------------------------------------------------*/

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Preferences are fetched here, before doInBackground, so sendEvent can read them off
            // the UI thread.
            pref_obj = mContext.getSharedPreferences("BoneData", MODE_PRIVATE);
        }

        /*--------------------------------------------------------------------------------------*/
        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the UI thread, where the blocking httpPost is allowed.
            sendEvent();
            return null;
        }

        /*--------------------------------------------------------------------------------------*/
        private void sendEvent() {
            BOneHttpConnection jsc = new BOneHttpConnection(mContext);
            // Endpoint is Constants.BASE_URL followed by event/sendEvent.
            final String SEND_EVENT = Constants.BASE_URL + "event/sendEvent";

            String sessionId = pref_obj.getString("SessionID", "");
            String user_id = pref_obj.getString("UserID", "");
            String apn_device_token = pref_obj.getString("AppDeviceToken", "");
            // Same session fields as the other requests, plus origin "1", the selected hub, device
            // id "0000" and the password nested in reqObject.
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("user_id", user_id);
                jsonObject.put("sessionId", sessionId);
                jsonObject.put("app_device_token_id", apn_device_token);
                jsonObject.put("origin_id", "1");
                jsonObject.put("hub_id", Hub.getSelectedHubId());
                jsonObject.put("device_b_one_id", "0000");

                JSONObject reqObject = new JSONObject();
                reqObject.put("password",password);

                jsonObject.put("reqObject", reqObject);

                response = jsc.httpPost(SEND_EVENT, jsonObject);

                // A non-empty reply is parsed only to be logged; a reply that is not JSON throws
                // JSONException, which is printed.
                if (!response.isEmpty()) {
                    JSONObject jsonObject1 = new JSONObject(response);
                    Loggers.error("SendEventAsyncTask response="+jsonObject1);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /*--------------------------------------------------------------------------------------*/
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Starts a GetLatestStatusTask for "0000" on the UI thread after sendEvent, whether or
            // not the send worked.
            new GetLatestStatusTask(PasswordChange.this,"0000","").execute();
        }
    }

    /************ Send event API for new password ********************/
}
