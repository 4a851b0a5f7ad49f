/*
 * Collects a lock's name and room, makes sure the lock account has tokens, and then opens
 * TTLockAddActivity. onCreate reads the device and room extras. When a network is available, it
 * shows progress and starts GetLatestStatusTask. updateLatestStatus takes a status response and
 * does one of two things: it saves the server's tokens to the "BoneData" preferences and refreshes
 * them if they are old, or it runs doRegisterforTTLock, which chains to getAccessToken. Both token
 * paths fill the shared requestObj, pass it to setStatusaccesToken and write the same preference
 * keys. On save, onSaveBtnclick checks the form and either creates a new room through addRoom or
 * opens TTLockAddActivity directly; onStatusSuccess opens it for a "newRoom" response.
 */
package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatusTask;
import com.ixsafen.admin.blazeandroid.asynctask.TTlockResponceServices;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.Key;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.sharedpreferences.TempPref;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneAddDeviceCommands;

import ee.ioc.phon.android.speechutils.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that registers itself through setLockListner in onCreate. It uses deviceName, roomId,
 * roomName, deviceType, categoryMain, deviceSubCat, bluetooth, roomItems, mRoomsArrayList,
 * lockOpenId, mContext and messageProgressDialog, which are not declared here and so are inherited
 * from TTLockBaseActivity.
 */
public class TTlockregistration extends TTLockBaseActivity implements LockListner {
    private final static String TAG = TTlockregistration.class.getSimpleName();
    /**
     * The bound views are filled by ButterKnife.bind in onCreate. They must not be private,
     * because TTlockregistration_ViewBinding assigns and clears them directly.
     */
    @BindView(R.id.imageView)
    ImageView deviceImg;
    @BindView(R.id.etDeviceName)
    EditText etDeviceName;
    @BindView(R.id.etAddLoation)
    EditText etAddLoation;
    @BindView(R.id.spExistingLoc)
    EditText spExistingLoc;
    @BindView(R.id.btSaveDevice)
    Button btSaveDevice;
    private MessageAlertDialog messageAlertDialog;
    private BOneAddDeviceCommands bOneAddDeviceCommands;
    private Typeface font;
    /**
     * The "BoneData" preferences, opened in onCreate. The lock openid, tokens, expiry and
     * registration time are written to them through editor, and the stored access token is read
     * from them for TTLockAddActivity.
     */
    public SharedPreferences pref_obj;
    /**
     * One editor is shared by every save path. Puts staged before an exception are not discarded,
     * and whichever commit runs next writes them.
     */
    private SharedPreferences.Editor editor;
    /**
     * Read from the "Password" preference in onCreate only when the network check passes.
     * Otherwise it stays null, and null is then what doRegisterforTTLock sends.
     */
    private String password;
    private TempPref tempPref;
    /**
     * Reset to null on each save and set only from a typed new location.
     */
    private String location;
    /**
     * Optional Serializable extra. When present, its name and id replace the roomName and roomId
     * extras.
     */
    public Room room;
    @BindView(R.id.txtDeviceNameError)
    TextView txtDeviceNameError;
    @BindView(R.id.txtLocationNameError)
    TextView txtLocationNameError;
    @BindView(R.id.txtSpinnerLocationError)
    TextView txtSpinnerError;
    /**
     * One object reused by getAccessToken and getAccessTokenwithrefreshtoken. Each success
     * overwrites the same six keys before the object goes to setStatusaccesToken.
     */
    JSONObject requestObj;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ttlock);
        ButterKnife.bind(this);
        mContext=this;
        setLockListner(this);
        // Create Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textToolbarTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        textToolbarTitle.setAllCaps(false);
        requestObj = new JSONObject();
        // mContext ends up as the application context. This is the context the Intents in
        // onSaveBtnclick and onStatusSuccess are built with.
        mContext=getApplicationContext();
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        textToolbarTitle.setTypeface(font, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // A missing extra falls back to an empty string. With no extras bundle at all, the
        // inherited fields keep whatever values they already had.
        if (getIntent().getExtras() != null) {
            deviceName = getIntent().getExtras().getString("deviceName", "");
            roomId = getIntent().getExtras().getString("roomId", "");
            roomName = getIntent().getExtras().getString("roomName", "");
            deviceType = getIntent().getExtras().getString("model", "");
            categoryMain = getIntent().getExtras().getString("category", "");
            deviceSubCat = getIntent().getExtras().getString("subcat", "");
            room = (Room) getIntent().getExtras().getSerializable("room");
        }

        tempPref = new TempPref();
        messageAlertDialog=new MessageAlertDialog(this);
        messageProgressDialog=new MessageProgressDialog(this);
        btSaveDevice.setTypeface(font);
        etDeviceName.setTypeface(font);
        etAddLoation.setTypeface(font);
        spExistingLoc.setTypeface(font);
        txtDeviceNameError.setTypeface(font);
        txtLocationNameError.setTypeface(font);
        txtSpinnerError.setTypeface(font);
        pref_obj = getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        editor = pref_obj.edit();
        // Runs after the extras are read, so a passed Room takes priority. Prefilling the
        // existing-location field lets a save go ahead without opening the room picker.
        if (room != null) {
            spExistingLoc.setText(room.getRoomName());
            roomName = room.getRoomName();
            roomId = room.getRoomId();
        }
        textToolbarTitle.setText(R.string.tt_lock_title);
       // With no network, no status request starts and no progress is shown; the user only gets an
       // alert. In that case no tokens are loaded or created on this screen.
       if(Utils.isNetworkAvailable(TTlockregistration.this)) {
           messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
           password = pref_obj.getString("Password",null);
           if(Utils.isNetworkAvailable(mContext)) {
               // Starts the status request while the progress dialog is up. updateLatestStatus
               // dismisses that dialog when it handles a status response.
               new GetLatestStatusTask(TTlockregistration.this, "0000", "").execute();
           }
       }else{
           messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),getResources().getString(R.string.no_internet_alert));
           messageAlertDialog.setCancelButtonVisibility(View.GONE);
           messageAlertDialog.setOkButtonListener("ok", new MessageAlertDialog.PositiveButtonListener() {
               @Override
               public void onOkClicked(View v) {
                   messageAlertDialog.dismissAlert();
               }
           });
       }

        if(messageProgressDialog.isShowing()){
            messageAlertDialog.dismissAlert();
        }
    }

    /**
     * Clearing etAddLoation fires its text watcher, so onetAddLoationTextChange also empties
     * spExistingLoc and hides the location errors before the picker opens. The two location fields
     * are therefore never both filled. With no rooms, an alert is shown and the field is left
     * empty.
     */
    @OnClick(R.id.spExistingLoc)
    public void onExistingLocClick() {
        etAddLoation.setText("");
        if (roomItems != null && roomItems.length > 0) {
            showRoomsDialog(spExistingLoc, roomItems);
            etAddLoation.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
            spExistingLoc.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),getResources().getString(R.string.no_room_added_to_hub));
        }
}
    @OnTextChanged(R.id.etAddLoation)
    public void onetAddLoationTextChange() {
        txtLocationNameError.setVisibility(View.GONE);
        txtSpinnerError.setVisibility(View.GONE);
        spExistingLoc.setText("");
        etAddLoation.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
        spExistingLoc.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.etDeviceName)
    public void onetDeviceNameTextChange() {
        txtDeviceNameError.setVisibility(View.GONE);
        etDeviceName.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * The tapped index is used for both items and mRoomsArrayList, so items must list the rooms in
     * the same order and must not be longer than mRoomsArrayList. For example, tapping index 2
     * shows items[2] and takes the id of mRoomsArrayList.get(2).
     */
    public void showRoomsDialog(final EditText textView, final String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(TTlockregistration.this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                textView.setText(items[item]);
                roomId = mRoomsArrayList.get(item).getRoomId();
                roomName = items[item];
                Loggers.error("ttroom id is==" + roomId);
            }
        });
        builder.create().show();
    }

    @OnClick(R.id.btSaveDevice)
    public void onSaveBtnclick() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // All three inputs are trimmed, so text made only of whitespace counts as empty.
        deviceName = etDeviceName.getText().toString().trim();
        String deviceLoc = spExistingLoc.getText().toString().trim();
        String newLocation = etAddLoation.getText().toString().trim();
        location = null;
        // When Bluetooth is off, nothing else is checked and no field error is shown.
        if (!bluetooth.isEnabled()) {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),  "Please turn on bluetooth of your mobile device.");
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), v -> messageAlertDialog.dismissAlert());
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            return;
        }

        if (deviceName.equals("")) {
           txtDeviceNameError.setVisibility(View.VISIBLE);
            etDeviceName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            return;
        } else {
            // Both location fields are marked in red, because either one would satisfy the check.
            if (newLocation.equals("") && deviceLoc.equals("")) {
              txtSpinnerError.setVisibility(View.VISIBLE);
                txtLocationNameError.setVisibility(View.VISIBLE);
                etAddLoation.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                spExistingLoc.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                return;
            } else {
                if (!newLocation.equals("")) {
                    location = newLocation;
                    // Progress stays up while addRoom works. onStatusSuccess dismisses it whatever
                    // the response is.
                    messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                    addRoom(location, "");
                    return;
                }
            }
        }
        if(messageProgressDialog.isShowing()) {
            messageProgressDialog.dismissProgress();
        }
        Intent intent = new Intent(mContext, TTLockAddActivity.class);
        // accessToken is null when no token has been saved yet, for example if the status or
        // registration requests have not finished.
        intent.putExtra("accessToken",pref_obj.getString("boneLockAccessToken",null) );
        intent.putExtra("deviceName",deviceName);
        intent.putExtra("roomId",roomId);
        intent.putExtra("roomName",roomName);
        intent.putExtra("category",categoryMain);
        intent.putExtra("subcat",deviceSubCat);
        intent.putExtra("model",deviceType);

        startActivity(intent);

    }

    /**
     * Registers the selected hub with the stored password, then chains getAccessToken with the
     * returned username. Auth needs that username, so it must come second. A response without
     * "username" throws JSONException; the user is told and no token request follows.
     */
    private void doRegisterforTTLock() {
        new AsyncTask<Void, Integer, String>() {

            protected String doInBackground(Void... params) {
                String response = TTlockResponceServices.register(Hub.getSelectedHubId(), password);
                return response;
            }

            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Loggers.error("tt lock responce"+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String userName = jsonObject.getString("username");
                    getAccessToken(userName, password);
                } catch (JSONException e) {
                    e.printStackTrace();
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Unable to register the lock account. Please try again.");
                    messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), v -> messageAlertDialog.dismissAlert());
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * Exchanges the username and password for tokens. It records them in requestObj, hands them to
     * setStatusaccesToken, and writes them to lockOpenId and the preferences. A missing response
     * field throws before anything is stored, and the broad catch shows the same alert as a failed
     * registration.
     */
    private void getAccessToken(final String userName, final String password) {
        new AsyncTask<Void, Integer, String>() {

            protected String doInBackground(Void... params) {
                String response = TTlockResponceServices.auth(userName, password);
                return response;
            }

            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // the response carries the access and refresh tokens, so it is not logged
                Loggers.error(TAG + " register response received");
                try {
                    // Progress is dismissed before parsing, so on a failure it is already cleared
                    // when the alert appears.
                    if (messageProgressDialog.isShowing())
                        messageProgressDialog.dismissProgress();
                    JSONObject jsonObject = new JSONObject(s);
                    String AccessToken = jsonObject.getString("access_token");
                    String RefreshToken = jsonObject.getString("refresh_token");
                    String openid = jsonObject.getString("openid");
                    String Scope = jsonObject.getString("scope");
                    String ExpiresIn = jsonObject.getString("expires_in");
                    requestObj.put("boneLockAccessToken", AccessToken);
                    requestObj.put("boneLockRefreshToken", RefreshToken);
                    requestObj.put("boneLockExpireIn", ExpiresIn);
                    requestObj.put("boneLockopenid", openid);
                    requestObj.put("boneLockScope", Scope);
                    // Registration time is the device clock in epoch milliseconds. It is stored as
                    // a long here, and getString below turns it into decimal text for the
                    // preference.
                    requestObj.put("boneLockRegTime", System.currentTimeMillis());
                    // setStatusaccesToken receives the whole requestObj, including scope, which is
                    // not saved to the preferences.
                    setStatusaccesToken(requestObj,TTlockregistration.this);
                    if (messageProgressDialog.isShowing())
                        messageProgressDialog.dismissProgress();
                    // A non-numeric openid throws NumberFormatException, caught by the general
                    // catch below, which tells the user. By then setStatusaccesToken has already
                    // run, but no prefs are written.
                    lockOpenId = Integer.parseInt(requestObj.getString("boneLockopenid"));
                    // Two preference keys differ from the JSON side: expiry is saved as
                    // "bonelockExpiry" rather than "boneLockExpireIn", and openid is saved as an
                    // int. Anything reading these preferences must use the same names and types.
                    editor.putInt("boneLockopenid", Integer.parseInt(requestObj.getString("boneLockopenid")));
                    editor.putString("boneLockAccessToken", requestObj.getString("boneLockAccessToken"));
                    editor.putString("boneLockRefreshToken", requestObj.getString("boneLockRefreshToken"));
                    editor.putString("bonelockExpiry", requestObj.getString("boneLockExpireIn"));
                    editor.putString("boneLockRegTime", requestObj.getString("boneLockRegTime"));
                    editor.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Unable to register the lock account. Please try again.");
                    messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), v -> messageAlertDialog.dismissAlert());
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                }
            }
        }.execute();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @Override
    public void onStatusSuccess(String response) {
        Loggers.error("LockOnstatusResponce" + response);
        if(messageProgressDialog.isShowing()) {
            messageProgressDialog.dismissProgress();
        }
        if (response.equalsIgnoreCase("newRoom")) {

            Intent intent = new Intent(mContext, TTLockAddActivity.class);
            intent.putExtra("accessToken",pref_obj.getString("boneLockAccessToken",null) );
            intent.putExtra("deviceName",deviceName);
            intent.putExtra("roomId",roomId);
            intent.putExtra("roomName",roomName);
            intent.putExtra("category",categoryMain);
            intent.putExtra("subcat",deviceSubCat);
            intent.putExtra("model",deviceType);
            startActivity(intent);
        }
    }

    /**
     * Chooses between reusing, refreshing or creating the lock account. Status 1 with a
     * "boneLockopenid" and a non-empty access token saves those tokens and refreshes them when
     * old. Status 1 missing either of these runs doRegisterforTTLock. Any other status does
     * nothing. Malformed JSON or missing fields are only printed, and by then progress has already
     * been dismissed.
     */
    public void updateLatestStatus(String responce) {
        // the status response carries the stored lock tokens, so it is not logged
        Loggers.error("ttLatestresponce received");
        if(messageProgressDialog.isShowing()) {
            messageProgressDialog.dismissProgress();
        }
        try {
            JSONObject jsonObject = new JSONObject(responce);
            if (jsonObject.getInt("status") == 1) {
                if (jsonObject.getJSONObject("data").has("boneLockopenid")) {
                    // optString gives an empty string for a missing token, so a missing token and
                    // an empty one both lead to registration.
                    if (!jsonObject.getJSONObject("data").optString("boneLockAccessToken").equalsIgnoreCase("")) {
                        lockOpenId = Integer.parseInt(jsonObject.getJSONObject("data").getString("boneLockopenid"));
                        editor.putInt("boneLockopenid", Integer.parseInt(jsonObject.getJSONObject("data").getString("boneLockopenid")));
                        editor.putString("boneLockAccessToken", jsonObject.getJSONObject("data").getString("boneLockAccessToken"));
                        editor.putString("boneLockRefreshToken", jsonObject.getJSONObject("data").getString("boneLockRefreshToken"));
                        editor.putString("bonelockExpiry", jsonObject.getJSONObject("data").getString("boneLockExpireIn"));
                        editor.putString("boneLockRegTime", jsonObject.getJSONObject("data").getString("boneLockRegTime"));
                        editor.commit();
                        // The preferences are committed before this read, so a non-numeric time
                        // still leaves them written. As a worked case, regtime 1000 gives step1
                        // 889033704, so a refresh starts once System.currentTimeMillis() passes
                        // that value.
                        long regtime=jsonObject.getJSONObject("data").getLong("boneLockRegTime");
                        // refresh the token once the stored registration time is older than this span
                        long step1=regtime+889032704L;
                        if(step1 < System.currentTimeMillis()){
                            Loggers.error("tt lock Tojen EXpiry::");
                            // The refresh runs in the background. The tokens just written stay in
                            // the preferences until its reply overwrites them.
                            getAccessTokenwithrefreshtoken(jsonObject.getJSONObject("data").getString("boneLockRefreshToken"));
                        }

                    } else {
                        doRegisterforTTLock();
                    }
                }else {
                    doRegisterforTTLock();
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

    }
    /**
     * Trades the stored refresh token for new tokens and saves them in the same way as
     * getAccessToken. boneLockRegTime is reset to now, so the next age check in updateLatestStatus
     * counts from this refresh. A JSONException is only printed: no alert appears, and the earlier
     * tokens remain in the preferences.
     */
    private void getAccessTokenwithrefreshtoken(final String refreshToken) {
        new AsyncTask<Void, Integer, String>() {

            protected String doInBackground(Void... params) {
                String response = TTlockResponceServices.getAccessToken(refreshToken);
                return response;
            }

            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                try {
                    if (messageProgressDialog.isShowing())
                        messageProgressDialog.dismissProgress();

                        Log.e("tt lock Tojen EXpiry:", "");
                        JSONObject jsonObject = new JSONObject(s);
                        String AccessToken = jsonObject.getString("access_token");
                        String RefreshToken = jsonObject.getString("refresh_token");
                        String openid = jsonObject.getString("openid");
                        String Scope = jsonObject.getString("scope");
                        String ExpiresIn = jsonObject.getString("expires_in");
                        requestObj.put("boneLockAccessToken", AccessToken);
                        requestObj.put("boneLockRefreshToken", RefreshToken);
                        requestObj.put("boneLockExpireIn", ExpiresIn);
                        requestObj.put("boneLockopenid", openid);
                        requestObj.put("boneLockScope", Scope);
                        requestObj.put("boneLockRegTime", System.currentTimeMillis());
                        setStatusaccesToken(requestObj,TTlockregistration.this);
                        if (messageProgressDialog.isShowing())
                            messageProgressDialog.dismissProgress();
                        lockOpenId = Integer.parseInt(requestObj.getString("boneLockopenid"));
                        editor.putInt("boneLockopenid", Integer.parseInt(requestObj.getString("boneLockopenid")));
                        editor.putString("boneLockAccessToken", requestObj.getString("boneLockAccessToken"));
                        editor.putString("boneLockRefreshToken", requestObj.getString("boneLockRefreshToken"));
                        editor.putString("bonelockExpiry", requestObj.getString("boneLockExpireIn"));
                        editor.putString("boneLockRegTime", requestObj.getString("boneLockRegTime"));
                        editor.commit();


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    @Override
    public void onKeySuccess(Key key) {

    }

}
