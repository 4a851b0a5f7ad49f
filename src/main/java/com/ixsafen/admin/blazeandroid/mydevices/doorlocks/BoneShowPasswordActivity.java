/*
 * Shows one lock passcode passed in the intent extras, deletes it from the lock over Bluetooth,
 * then writes the reduced passcode group back to the cloud. onCreate maps the type code to a group
 * name in parametr, fills the labels and, when online, starts GetLatestStatusTask. That task's
 * reply reaches updateLatestStatus, which fills four index-aligned lists of names, passcodes,
 * times and types. The delete button queues a SET_DELETE_PASSWORD operation on bleSession and
 * connects. A SUCCESS reply removes the passcode's row from all four lists and UpdateLatestStatus
 * uploads the rest, while OnCancelProgress warns only if no success was recorded.
 */
package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatusTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.DeviceHistory;
import com.ixsafen.admin.blazeandroid.model.Key;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoneShowPasswordActivity extends BoneLockBaseStatusActivity  {

    /**
     * Prefix for the log lines written by OnCancelProgress.
     */
    private static final String TAG = "BoneShowPassword";
    @BindView(R.id.btnDeletepasscode)
    Button btnDeletepasscode;

    @BindView(R.id.tv_nameInfo)
    TextView tv_nameInfo;

    @BindView(R.id.tv_npassinfo)
    TextView tv_npassinfo;

    @BindView(R.id.tv_validityInfo)
    TextView tv_validityInfo;

    private SharedPreferences sharedPreferences;
    private MessageAlertDialog messageAlertDialog;
    private MessageProgressDialog messageProgressDialog;

    /**
     * Created during field initialisation on the main thread, so work posted to it runs on the UI
     * thread; OnResponceSuccess uses it to touch dialogs and lists from whatever thread calls it.
     */
    private Handler handler = new Handler();
    /**
     * Set when a SUCCESS reply arrives; OnCancelProgress checks it so that a cancel coming after a
     * successful delete does not show the proximity warning.
     */
    private boolean isgettingresponce;

    private String strpassword, strname, strtype, strTime;
    /**
     * Parallel lists: index i in each describes the same passcode, so every add and remove must
     * touch all four together.
     */
    private ArrayList<String> nameList, passwordList, timeList, typeList;
    private BOneDBHelper bOneDBHelper;

    private Typeface font;
    private EmptyProgressDialog pDialog;
    /**
     * Group name for strtype ("0" Customized, "1" One-time, "2" Permanent, "3" Timed, "4" Erase),
     * used as the key that locates the passcode group in status data; stays null for any other
     * code.
     */
    private String parametr;
    private Key lockKeys;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_lock_paasword_info );
        ButterKnife.bind( this );

        mContext=this;
        nameList = new ArrayList<>();
        passwordList = new ArrayList<>();
        timeList = new ArrayList<>();
        typeList = new ArrayList<>();

        Toolbar mToolbar = (Toolbar) findViewById( R.id.toolbar );
        TextView toolBarTextView = (TextView) mToolbar.findViewById( R.id.txtTitle );
        final ImageView imgSettings = (ImageView) mToolbar.findViewById( R.id.imgSettings );
        toolBarTextView.setTypeface( Typeface.createFromAsset( getAssets(), "fonts/OpenSans-Regular.ttf" ) );
        toolBarTextView.setText( "password info" );
        mContext = this;
        // Progress dialog for the getLastNStates request, kept apart from messageProgressDialog,
        // which covers the Bluetooth delete.
        pDialog = new EmptyProgressDialog(mContext);

        BOneCore.getAppDefaultFont( getApplicationContext() );

        messageAlertDialog = new MessageAlertDialog( this );
        messageProgressDialog = new MessageProgressDialog( this );
        // These preferences supply the user id, session id and device token that getLastNStat puts
        // into its request body.
        sharedPreferences = getSharedPreferences( "BoneData", Context.MODE_PRIVATE );

        setSupportActionBar( mToolbar );
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle( "" );
            getSupportActionBar().setHomeAsUpIndicator( R.drawable.back );
            getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        }

        // Each extra falls back to an empty string when absent, so the checks below see "" rather
        // than null.
        if (getIntent().getExtras() != null) {
            strpassword = getIntent().getExtras().getString( "pass", "" );
            strname = getIntent().getExtras().getString( "name", "" );
            strtype = getIntent().getExtras().getString( "type", "" );
            strTime = getIntent().getExtras().getString( "time", "" );
        }

         // Must stay in step with the switch in UpdateLatestStatus, which uses the same names as
         // upload keys.
         switch (strtype){
            case "0": parametr= "Customized"; break;
            case "1": parametr= "One-time"; break;
            case "2": parametr= "Permanent"; break;
            case "3": parametr= "Timed"; break;
            case "4": parametr= "Erase"; break;
        }

        // A blank name is shown as "--".
        if (strname.equals( "" )){
            tv_nameInfo.setText("--");
        } else {
            tv_nameInfo.setText( strname);
        }
        tv_npassinfo.setText( strpassword );

        // "A~B" splits into start "A" and end "B"; the -1 limit keeps a trailing empty part, so
        // "A~" still yields two elements with an empty end rather than one.
        if (strTime.contains("~")) {
            String time[] = strTime.split("~", -1);
            String start = time[0];
            String end = time[1];
            tv_validityInfo.setText("Start time-" + start + " \n EndTime -" + end);
        }else {
            tv_validityInfo.setText("Start time-" + strTime);
        }

        // The passcode lists are loaded only when online; offline, only the alert is shown and the
        // four lists stay empty.
        if (BOneConnectivityManager.isInternetConnectionAvailable( BoneShowPasswordActivity.this )) {
            new GetLatestStatusTask( BoneShowPasswordActivity.this, boneid ,"").execute();
        } else {
            messageAlertDialog.setCancelButtonVisibility( View.GONE );
            messageAlertDialog.showAlertMessage( getResources().getString( R.string.app_name ), getResources().getString( R.string.no_internet_alert ) );
            messageAlertDialog.setOkButtonListener( "Ok", new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View view) {
                    messageAlertDialog.dismissAlert();
                }
            } );
        }
    }

    /**
     * Every menu item, including the toolbar's up arrow, just closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    /**
     * Runs from the delete button through the view binding. With Bluetooth on, it shows a progress
     * dialog, stores the operation, passcode and lock MAC on bleSession, and starts a connection
     * to that MAC. The result is handled by OnResponceSuccess and OnCancelProgress, not here. With
     * Bluetooth off, only an alert is shown and nothing is sent.
     */
    @OnClick(R.id.btnDeletepasscode)
    public void deletepassword() {
        if (bluetooth.isEnabled()) {
            messageProgressDialog.showProgress( getResources().getString( R.string.please_wait ) );
            bleSession.setOperation( Operation.SET_DELETE_PASSWORD );
            bleSession.setPassword(strpassword);
            bleSession.setLockmac( localKey.getLockMac() );
            mTTLockAPI.connect( localKey.getLockMac() );

        } else {
            messageAlertDialog.showAlertMessage( getResources().getString( R.string.app_name ), "Please turn on bluetooth of your mobile device." );
            messageAlertDialog.setOkButtonListener( getResources().getString( R.string.ok ), view -> messageAlertDialog.dismissAlert() );
            messageAlertDialog.setCancelButtonVisibility( View.GONE );
        }

    }
    /**
     * Only the exact string SUCCESS counts as success; the list edits and dialogs then run on the
     * UI thread through handler.
     */
    public void OnResponceSuccess(String responce) {
        if (responce.equals("SUCCESS")) {
            // Set before the post, so OnCancelProgress ignores a cancel that arrives while the
            // posted work is still pending.
            isgettingresponce = true;
            handler.post(() -> {
                if (messageProgressDialog.isShowing()) {
                    messageProgressDialog.dismissProgress();
                }
                // Example: with passwordList ["1111","2222"] and strpassword "2222", index is 1,
                // so row 1 leaves all four lists and only "1111" is uploaded. If the passcode is
                // absent, index is -1, the first remove throws, and the lists are uploaded
                // unchanged.
                int index = passwordList.indexOf( strpassword );
                try {
                    nameList.remove( index );
                    passwordList.remove( index );
                    typeList.remove( index );
                    timeList.remove( index );
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UpdateLatestStatus();
                messageAlertDialog.showAlertMessage( getResources().getString( R.string.app_name ), "Deleted successfully" );
                messageAlertDialog.setOkButtonListener( getResources().getString( R.string.ok ), new MessageAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onOkClicked(View view) {
                        messageAlertDialog.dismissAlert();
                        finish();
                    }
                } );
                messageAlertDialog.setCancelButtonVisibility( View.GONE );
            } );

        } else {

            // Any other reply shows the failure alert right away on the calling thread, without
            // the handler; closing that alert also closes the screen.
            messageAlertDialog.showAlertMessage( getResources().getString( R.string.app_name ), "Failed to delete password. Please try again." );
            messageAlertDialog.setOkButtonListener( getResources().getString( R.string.ok ), view -> {
                messageAlertDialog.dismissAlert();
                finish();
            } );
            messageAlertDialog.setCancelButtonVisibility( View.GONE );
        }
    }

    /**
     * Wraps the four lists as JSON arrays under password, name, times and types, then nests them
     * under the group name for strtype, e.g. {"Timed":{...}} for type "3". It hands that object
     * and boneid to BoneLockStatusActivity.updateStatusToCloud. A code outside 0–4 leaves
     * updateJson empty, and it is still passed on.
     */
    private void UpdateLatestStatus() {
        try {
            JSONObject updateJson = new JSONObject();
            JSONObject jsonValues = new JSONObject();

            jsonValues.put( "password", new JSONArray( passwordList ) );
            jsonValues.put( "name", new JSONArray( nameList ) );
            jsonValues.put( "times", new JSONArray( timeList ) );
            jsonValues.put( "types", new JSONArray( typeList ) );
            switch (strtype){
                case "0": updateJson.put("Customized",jsonValues); break;
                case "1": updateJson.put("One-time",jsonValues); break;
                case "2": updateJson.put("Permanent",jsonValues); break;
                case "3": updateJson.put("Timed",jsonValues); break;
                case "4": updateJson.put("Erase",jsonValues); break;
            }

            Loggers.error( "tt updateJson"+updateJson.toString() );
            BoneLockStatusActivity.updateStatusToCloud(this,updateJson,boneid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Queues the getLastNStates request on the app's shared Volley queue with a 10 s timeout and
     * Volley's default retry count and backoff.
     */
    private void getLatestStatus() {
        JsonObjectRequest jsonObjectRequest = getLastNStat();
        jsonObjectRequest.setRetryPolicy( new DefaultRetryPolicy( 10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT ) );
        BOneApplication.getmRequestQueue().add( jsonObjectRequest );
    }

    /**
     * Builds the POST body from the stored session values (empty strings when missing), the
     * selected hub and boneid, asking for up to 100 modified states. The progress dialog is shown
     * here, while the request is being built, with 30000 and a callback that shows "Unable to
     * retrieve status". A successful reply closes the dialog and goes to updateData; the error
     * listener does nothing.
     */
    private JsonObjectRequest getLastNStat() {

        String requesturl = Constants.BASE_URL + "event/getLastNStates";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put( "user_id", sharedPreferences.getString( "UserID", "" ) );
            jsonObject.put( "sessionId", sharedPreferences.getString( "SessionID", "" ) );
            jsonObject.put( "app_device_token_id", sharedPreferences.getString( "AppDeviceToken", "" ) );
            jsonObject.put( "origin_id", "1" );
            jsonObject.put( "hub_id", Hub.getSelectedHubId() );
            jsonObject.put( "device_b_one_id", boneid );
            jsonObject.put( "count", "100" );
            jsonObject.put( "onlyModified", true );
            pDialog.showProgressDialog(  30000 ,()-> {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage(getString(R.string.app_name) , "Unable to retrieve status");
            });
        } catch (Exception e) {
            Loggers.error( "Exception" + e);
        }

        Loggers.error( "HISTORY REQ==" + jsonObject.toString() );
        return new JsonObjectRequest( Request.Method.POST, requesturl, jsonObject, response -> {
            pDialog.cancelProgressDialog();
            updateData( response.toString() );
        }, error -> {
        } );
    }


    /**
     * Always closes the Bluetooth progress dialog first. If an alert is already up, such as the
     * success or failure alert, it stops there so that alert is not replaced. Otherwise, only for
     * SET_DELETE_PASSWORD and only when no SUCCESS was received, it asks the user to check that
     * the lock is near. Other operations show nothing.
     */
    public void OnCancelProgress(Operation op) {
        Loggers.error( TAG + " operation OnCancelProgress:-:" + op );

        if (messageProgressDialog.isShowing()) {
            messageProgressDialog.dismissProgress();
        }

        if (messageAlertDialog.isShowing()) {
            return;
        }

        if (!isgettingresponce) {
            switch (op) {
                case SET_DELETE_PASSWORD:
                    messageAlertDialog.setOkButtonListener( getResources().getString( R.string.ok ), view -> messageAlertDialog.dismissAlert() );
                    messageAlertDialog.setCancelButtonVisibility( View.GONE );
                    messageAlertDialog.showAlertMessage( getResources().getString( R.string.app_name ), "Please check wether lock is near or not" );
                    break;
            }
        }
    }

    /**
     * Runs each time the screen becomes visible, so Bluetooth and permissions are re-requested on
     * every return to it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        init();
    }

    /**
     * Asks the user to turn Bluetooth on, starts the BLE service through mTTLockAPI and requests
     * coarse location, which Android requires before BLE scan results are delivered.
     */
    private void init() {
        mTTLockAPI.requestBleEnable(BoneShowPasswordActivity.this);
        mTTLockAPI.startBleService(BoneShowPasswordActivity.this);
        requestPermission("android.permission.ACCESS_COARSE_LOCATION");
    }
    /**
     * Parses a getLastNStates reply, walking each state object's keys only when status is "1" and
     * data is present. The keys listed below are lock or record metadata and are skipped; every
     * other key is treated as a status field. Any parse error, such as an entry without timestamp,
     * ends the whole walk but keeps the rows already appended.
     */
    @SuppressLint("SimpleDateFormat")
    private void updateData(String response) {
        SimpleDateFormat destDateFormat = new SimpleDateFormat( "MM-dd-yyyy" );
        // Server timestamps are ISO-8601 with a literal 'T' and 'Z'; the GMT zone set below makes
        // parsing read them as UTC.
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" );
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat( getApplicationContext() );
        SimpleDateFormat destTimeFormat = new SimpleDateFormat( "HH:mm:ss" );
        sdf.setTimeZone( TimeZone.getTimeZone( "GMT" ) );

        SimpleDateFormat formatterDate = new SimpleDateFormat( "MM/dd/yyyy (HH:mm:ss)" );
        dateFormat.setTimeZone( TimeZone.getTimeZone( TimeZone.getDefault().getID() ) );
        // Output uses the device zone: a stamp ending T10:00:00.000Z prints as 15:30:00 on a
        // device at UTC+5:30.
        destTimeFormat.setTimeZone( TimeZone.getTimeZone( TimeZone.getDefault().getID() ) );
        try {

            Loggers.error( "ttBoneLockLatestHistory" + response );
            JSONObject jsonObject = new JSONObject( response );
            if (jsonObject.has( "status" ) && jsonObject.getString( "status" ).equals( "1" )) {
                if (jsonObject.has( "data" )) {
                    JSONArray jsonArray = jsonObject.getJSONArray( "data" );
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject( i );
                        Iterator<String> keyList = object.keys();
                        while (keyList.hasNext()) {
                            String key = keyList.next();
                            // skip lock and record metadata keys
                            if (!key.equals( "timestamp" ) && !key.equals( "device_name" ) && !key.equals( "room_name" ) && !key.equals( "keyId" )
                                    && !key.equals( "_id" ) && !key.equals( "device_b_one_id" ) && !key.equals( "device_id" ) && !key.equals( "user_id" )
                                    && !key.equals( "modified_by" ) && !key.equals( "hub_id" ) && !key.equals( "sensorstatus" ) && !key.equals( "userType" )
                                    && !key.equals( "deviceName" ) && !key.equals( "lockName" ) && !key.equals( "lockKey" ) && !key.equals( "lockMac" ) &&
                                    !key.equals( "lockAlias" ) && !key.equals( "lockFlagPos" ) && !key.equals( "electricQuantity" ) && !key.equals( "aesKeyStr" ) &&
                                    !key.equals( "lockVersion" ) && !key.equals( "autoLockStatus" ) && !key.equals( "autoTime" ) && !key.equals( "peripheralUUIDStr" ) &&
                                    !key.equals( "adminPwd" ) && !key.equals( "noKeyPwd" ) && !key.equals( "deletePwd" ) &&
                                    !key.equals( "username" ) && !key.equals( "timezoneRawOffset" ) && !key.equals( "specialValue" ) && !key.equals( "pwdInfo" ) && !key.equals( "enterPasswordSuccess" )
                                    && !key.equals( "status" ) && !key.equals( "time_stamp" ) && !key.equals( "enterPassword" ) && !key.equals( "notify_me" )
                                    && !key.equals( "keyStatus" ) && !key.equals( "lockId" )) {

                                DeviceHistory history = new DeviceHistory();

                                // Each status key gets a DeviceHistory holding the converted date
                                // and time, the key as title and its raw value as status.
                                Date date = sdf.parse( object.getString( "timestamp" ) );
                                history.setDate( destDateFormat.format( date ) );
                                history.setTime( destTimeFormat.format( date ) );
                                history.setTitle( key );
                                history.setStatus( object.getString( key ) );
                                // The match ignores case, so a key "timed" still selects the Timed
                                // group.
                                if (key.equalsIgnoreCase( parametr)) {
                                    // The group's value arrives as a string and is parsed again.
                                    // The name, times and types arrays must be at least as long as
                                    // password, or getString throws and the walk stops.
                                    JSONObject jsonObjectTemp = new JSONObject( object.getString( parametr) );
                                    JSONArray passwordArray = jsonObjectTemp.getJSONArray( "password" );
                                    for (int j = 0; j < passwordArray.length(); j++) {
                                        nameList.add( jsonObjectTemp.getJSONArray( "name" ).getString( j ) );
                                        passwordList.add( jsonObjectTemp.getJSONArray( "password" ).getString( j ) );
                                        timeList.add( jsonObjectTemp.getJSONArray( "times" ).getString( j ) );
                                        typeList.add( jsonObjectTemp.getJSONArray( "types" ).getString( j ) );
                                    }
                                }

                            }

                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the GetLatestStatusTask reply. If data holds the group named by parametr, each
     * index j of its password, name, times and types arrays is appended to the matching list,
     * keeping the lists aligned by index. Nothing clears the lists first. A reply without data
     * throws here and is caught, leaving the lists untouched.
     */
    @Override
    public void updateLatestStatus(String response) {
        Loggers.error( "tt lock getLatestStatus" + response );
       try {

            JSONObject jsonObject = new JSONObject( response);
            if (jsonObject.getJSONObject("data").has(parametr)){
                JSONObject jsonObjectTemp = new JSONObject( jsonObject.getJSONObject("data").getString( parametr) );
                JSONArray passwordArray = jsonObjectTemp.getJSONArray( "password" );
                for (int j = 0; j < passwordArray.length(); j++) {
                    nameList.add( jsonObjectTemp.getJSONArray( "name" ).getString( j ) );
                    passwordList.add( jsonObjectTemp.getJSONArray( "password" ).getString( j ) );
                    timeList.add( jsonObjectTemp.getJSONArray( "times" ).getString( j ) );
                    typeList.add( jsonObjectTemp.getJSONArray( "types" ).getString( j ) );
                }

           }else {
                // no password group in the data: store the lock service credentials instead
                try {
                    // With status 1, boneLockopenid is parsed as an int into lockOpenId and stored
                    // along with the access and refresh tokens. The expiry is read from
                    // boneLockExpireIn but saved as bonelockExpiry, so readers must use that name.
                    // commit writes synchronously.
                    JSONObject jsonObject2 = new JSONObject(response);
                    if (jsonObject2.getInt("status") == 1) {
                        lockOpenId=Integer.parseInt(jsonObject2.getJSONObject("data").getString("boneLockopenid"));
                        editor.putInt("boneLockopenid",Integer.parseInt(jsonObject2.getJSONObject("data").getString("boneLockopenid")));
                        editor.putString("boneLockAccessToken",jsonObject2.getJSONObject("data").getString("boneLockAccessToken"));
                        editor.putString("boneLockRefreshToken",jsonObject2.getJSONObject("data").getString("boneLockRefreshToken"));
                        editor.putString("bonelockExpiry",jsonObject2.getJSONObject("data").getString("boneLockExpireIn"));
                        editor.commit();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
           }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Stops the BLE service started in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTTLockAPI.stopBleService(BoneShowPasswordActivity.this);
    }
}
