/*
 * Runs the status screen for one Bluetooth door lock, identified by boneid. In onCreate it loads
 * the cached status from bOneDBHelper and, when a network is available, starts two
 * GetLatestStatusTask requests. updateLatestStatus handles the JSON replies in one of two ways: it
 * stores the lock account's open id and tokens in the "BoneData" preferences, refreshing the token
 * through getAccessTokenwithrefreshtoken when needed, or it copies chosen lock fields into a
 * BOneJson saved under "BoneLocks", then shows the battery or falls back to LockDatasync. The
 * lock, unlock and settings handlers record an Operation in bleSession before calling mTTLockAPI.
 * The public callbacks OnResponceSuccess, OnResponceSuccesslog and OnCancelProgress share the
 * isgettingresponce flag, so a timeout alert never follows a reply that has already been handled.
 */
package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatusTask;
import com.ixsafen.admin.blazeandroid.asynctask.TTlockResponceServices;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.model.BOneJson;

import ee.ioc.phon.android.speechutils.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoneLockStatusActivity extends BoneLockBaseStatusActivity {
    /**
     * Spinner shown while a network or Bluetooth request is pending; every path that dismisses it
     * checks isShowing() first, so a second dismissal is skipped.
     */
    MessageProgressDialog messageProgressDialog;
    @BindView(R.id.txtLock)
    TextView txtLock;
    @BindView(R.id.txtUnlock)
    TextView txtUnlock;
    @BindView(R.id.txtbattery)
    TextView txtbattery;
    @BindView(R.id.txtSensorLocation)
    TextView txtSensorLocation;
    @BindView(R.id.imgDeviceStatus)
    ImageView imgDeviceStatus;
    @BindView(R.id.timestamp)
    TextView timestamp;
    @BindView(R.id.ll_autoLock)
    LinearLayout ll_autoLock;
    @BindView(R.id.pin_share)
    LinearLayout pin_share;
    /**
     * Request code used when the history screen is started with startActivityForResult.
     */
    private static final int HISTORY_REQUEST_CODE = 3343;
    /**
     * The private "BoneData" preferences: LockDatasync reads boneLockAccessToken from them, and
     * updateLatestStatus and the token refresh write the open id, tokens and expiry through
     * editor.
     */
    private SharedPreferences pref_obj;
    /**
     * Cached lock status, loaded once in onCreate; updateLatestStatus reads its electricQuantity,
     * and LockDatasync adds keyId, electricQuantity and lockId to it and saves it again.
     */
    private BOneJson statusObject;
    /**
     * Duration handed to showProgress by the lock and unlock handlers; onCreate passes the same
     * value as a literal.
     */
    private  int TIMEDURATION=10000;
    private MessageAlertDialog messageAlertDialog;
    /**
     * Created with the no-argument Handler constructor while the activity is instantiated, so
     * posted work runs on that thread's looper, the one that owns the views.
     */
    private Handler handler = new Handler();
    /**
     * Set to false when a lock, unlock or log operation starts, and to true as soon as a result or
     * the first timeout is handled; OnCancelProgress shows its out-of-range alert only while it is
     * still false.
     */
    private boolean isgettingresponce;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bone_lock_status);
        mContext = this;
        ButterKnife.bind(this);
        bleSession = new BleSession();
        messageAlertDialog = new MessageAlertDialog(this);
        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.txtTitle);
        Typeface ralewayType = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        title.setTypeface(ralewayType);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        messageProgressDialog = new MessageProgressDialog(this);

        txtSensorLocation.setTypeface(ralewayType);
        txtSensorLocation.setText(roomName);
        timestamp.setTypeface(ralewayType);
        pref_obj=getSharedPreferences("BoneData",MODE_PRIVATE);
        editor = pref_obj.edit();

        title.setText(devicename);
        // This snapshot is what updateLatestStatus later checks for the battery level; the fresh
        // response does not replace it.
        statusObject = bOneDBHelper.getBoneLockDeatils(boneid);

        if (Utils.isNetworkAvailable(BoneLockStatusActivity.this)) {
            // Fetch the latest status.
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait),10000);
            // Two requests are sent: one right away with the fixed id "0000", and one for this
            // lock's boneid 2000 ms later through a new Handler on the main looper.
            new GetLatestStatusTask(BoneLockStatusActivity.this, "0000", "").execute();

            new Handler().postDelayed(() -> new GetLatestStatusTask(BoneLockStatusActivity.this, boneid, "").execute(),2000);

        } else {
            // With no network, nothing is fetched; a one-button alert is shown and the cached
            // status is not drawn into the views here.
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            messageAlertDialog.setOkButtonListener("Ok", view -> messageAlertDialog.dismissAlert());
        }
    }

    /**
     * Runs syncData on a background thread with the stored access token. On the UI thread it then
     * looks in "keyList" for entries whose lockMac equals localKey's MAC; for each one it shows
     * electricQuantity as a percentage (85 gives "85%") and merges keyId, electricQuantity and
     * lockId into statusObject before saving it under "BoneLocks". If no entry matches, the
     * battery text and the database stay as they were. A JSONException is only printed.
     */
    private void LockDatasync() {
        new AsyncTask<Void, Integer, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                // getString returns null when no access token has been stored yet in "BoneData".
                String result = TTlockResponceServices.syncData(0L,pref_obj.getString("boneLockAccessToken",null));
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The spinner is dismissed before parsing, so it also goes away when the reply
                // cannot be parsed.
                if (messageProgressDialog.isShowing()) {
                    messageProgressDialog.dismissProgress();
                }

                try {
                    JSONObject object=new JSONObject(result);
                    JSONArray jsonArray=object.getJSONArray("keyList");
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        // Every entry with a matching MAC is applied, so if there are duplicates
                        // each one is saved in turn and the last one's values stay.
                        if(jsonObject.getString("lockMac").equals(localKey.getLockMac())) {
                            txtbattery.setText(jsonObject.getInt("electricQuantity") + "%");

                            statusObject.put("keyId", jsonObject.getInt("keyId"));
                            statusObject.put("electricQuantity", jsonObject.getInt("electricQuantity"));
                            statusObject.put("lockId", jsonObject.getInt("lockId"));
                            bOneDBHelper.insertDeviceStatus("BoneLocks", boneid, statusObject);

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * Unlock handler for the txtUnlock view. With Bluetooth on, it resets isgettingresponce and
     * shows progress. If the lock is already connected it calls unlockByAdministrator; otherwise
     * it stores CLICK_UNLOCK and the lock's MAC in bleSession and starts a connection. The
     * operation is stored in both branches so that the result callbacks can choose the right
     * message. With Bluetooth off, only an alert is shown.
     */
    @OnClick(R.id.txtUnlock)
    public void onLock() {
        if(bluetooth.isEnabled()) {
            isgettingresponce = false;
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait),TIMEDURATION);
            if (mTTLockAPI.isConnected(localKey.getLockMac())) {
                bleSession.setOperation(Operation.CLICK_UNLOCK);
                // The key fields, the lock's open id and the current wall-clock time in
                // milliseconds are passed, along with localKey's timezone offset; all of them come
                // from localKey, which updateLatestStatus reloads after saving a status.
                mTTLockAPI.unlockByAdministrator(null, lockOpenId, localKey.getLockVersion(),
                        localKey.getAdminPs(), localKey.getUnlockKey(), localKey.getLockFlagPos(),
                        System.currentTimeMillis(), localKey.getAesKeystr(), localKey.getTimezoneRawOffset());
            } else {
                bleSession.setOperation(Operation.CLICK_UNLOCK);
                // Only this branch records the MAC, together with the operation, before connect is
                // called.
                bleSession.setLockmac(localKey.getLockMac());
                mTTLockAPI.connect(localKey.getLockMac());
            }
        }else{
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Please turn on bluetooth of your mobile device.");
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View alertView) {
                    messageAlertDialog.dismissAlert();
                }
            });
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }
    }


    /**
     * Lock handler for the txtLock view. It follows the same pattern as the unlock handler, using
     * LOCKCAR_UP and mTTLockAPI.lock, which receives the key's start and end dates where unlock
     * receives the admin password.
     */
    @OnClick(R.id.txtLock)
    public void onLocktt() {
        if(bluetooth.isEnabled()) {
            isgettingresponce = false;
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait),TIMEDURATION);
            if (mTTLockAPI.isConnected(localKey.getLockMac())) {
                bleSession.setOperation(Operation.LOCKCAR_UP);
                mTTLockAPI.lock(null,lockOpenId, localKey.getLockVersion(),
                        localKey.getStartDate(), localKey.getEndDate(), localKey.getUnlockKey(), localKey.getLockFlagPos(),
                        System.currentTimeMillis(), localKey.getAesKeystr(), localKey.getTimezoneRawOffset());
            } else {
                bleSession.setOperation(Operation.LOCKCAR_UP);
                bleSession.setLockmac(localKey.getLockMac());
                mTTLockAPI.connect(localKey.getLockMac());
            }
        }else{
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Please turn on bluetooth of your mobile device.");
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), view -> messageAlertDialog.dismissAlert());
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }
    }

    /**
     * Runs init every time the activity becomes visible, which pairs with stopBleService in
     * onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        init();
    }

    /**
     * Asks for Bluetooth to be enabled and starts the BLE service on every call; the device scan
     * starts only when requestPermission returns true for coarse location.
     */
    private void init() {
        mTTLockAPI.requestBleEnable(this);
        mTTLockAPI.startBleService(this);
        if(requestPermission("android.permission.ACCESS_COARSE_LOCATION"))
            mTTLockAPI.startBTDeviceScan();
    }

   /**
    * With Bluetooth on, it always calls connect (even when already connected), with
    * GET_OPERATE_LOG stored, so the lock's operation log is read first; OnResponceSuccesslog or
    * OnCancelProgress then opens the history screen. With Bluetooth off, the history screen opens
    * at once.
    */
   @OnClick(R.id.imgSettings)
   public void onSettingsClick() {
       if(bluetooth.isEnabled()) {
           isgettingresponce = false;
           // This progress call takes no duration, unlike the lock and unlock handlers.
           messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
           bleSession.setOperation(Operation.GET_OPERATE_LOG);
           bleSession.setLockmac(localKey.getLockMac());
           mTTLockAPI.connect(localKey.getLockMac());
       }else{
           onSettingButtonClicked();
       }
   }



    /**
     * Opens the history screen for this lock with its ids, name and model. The extra keys here are
     * "DeviceId" and "CategoryId", which differ in case from the ones the auto-lock and pin
     * screens receive.
     */
    public void onSettingButtonClicked() {
        Intent intent = new Intent(BoneLockStatusActivity.this, BoneLockHistoryActivity.class);
        intent.putExtra("bOneId", boneid);
        intent.putExtra("devicename", devicename);
        intent.putExtra("DeviceId", deviceid);
        intent.putExtra("CategoryId", categoryid);
        intent.putExtra("connectedDeviceModel", connectedDeviceModel);

        startActivityForResult(intent, HISTORY_REQUEST_CODE);

    }

   /**
    * Opens the auto-lock screen with the lock's ids, name, model and room; the extras use the keys
    * "categoryid" and "deviceId".
    */
   @OnClick(R.id.ll_autoLock)
    public void llautolock(){
        Intent intent=new  Intent(BoneLockStatusActivity.this,BoneAutolockActivity.class);
        intent.putExtra("categoryid",categoryid);
        intent.putExtra("bOneId",boneid);
        intent.putExtra("deviceId",deviceid);
        intent.putExtra("devicename",devicename);
        intent.putExtra("connectedDeviceModel",connectedDeviceModel);
        intent.putExtra("roomName",roomName);
        startActivity(intent);
    }

    /**
     * Opens the pin-sharing screen with the same extras and keys as the auto-lock screen.
     */
    @OnClick(R.id.pin_share)
    public void pinsharingclick(){
        Intent intent=new  Intent(BoneLockStatusActivity.this,BoneLockPinSharingActivity.class);
        intent.putExtra("categoryid",categoryid);
        intent.putExtra("bOneId",boneid);
        intent.putExtra("deviceId",deviceid);
        intent.putExtra("devicename",devicename);
        intent.putExtra("connectedDeviceModel",connectedDeviceModel);
        intent.putExtra("roomName",roomName);
        startActivity(intent);
    }

    /**
     * Every menu item, including the home-as-up arrow set in onCreate, just closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    /**
     * Handles a lock or unlock result. The string must equal "SUCCESS" exactly. On success it
     * shows a confirmation and posts a cloud update with a fresh time_stamp and a status derived
     * from value; on failure it shows a retry alert and leaves the timestamp and the cloud
     * unchanged. For any other Operation the switch shows no message, but the OK listener is still
     * set.
     */
    public void OnResponceSuccess(String success,int value, Operation operation) {
        if(messageProgressDialog.isShowing()) {
            messageProgressDialog.dismissProgress();
        }
        // Setting the flag before branching means a timeout for the same operation, arriving
        // later, shows nothing.
        isgettingresponce = true;
        if (success.equals("SUCCESS")) {
            switch (operation) {
                case CLICK_UNLOCK:
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Unlocked Successfully");
                    break;
                case LOCKCAR_UP:
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Locked Successfully");
                    break;
            }
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View alertView) {
                    messageAlertDialog.dismissAlert();
                }
            });
            messageAlertDialog.setCancelButtonVisibility(View.GONE);

            // Posted to handler so that the timestamp TextView is updated on the activity's own
            // thread; the displayed time and the sent time_stamp come from two separate
            // getTimeStampforlock calls.
            handler.post(() -> {
                JSONObject jsonObject = new JSONObject();
                String str = getResources().getString(R.string.str_last_event_occured) + Utils.getTimeStampforlock();
                timestamp.setText(str);
                try {
                    jsonObject.put("time_stamp", Utils.getTimeStampforlock());
                    // Only value 1 maps to status "1"; every other value, such as 0 or 2, maps to
                    // "0".
                    if(value==1){
                        jsonObject.put("status", "1");
                    }else{
                        jsonObject.put("status", "0");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                updateStatusToCloud(jsonObject);
            });
        } else {
            switch (operation) {
                case CLICK_UNLOCK:
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Failed to unock your "+devicename+". Please try again.");
                    break;
                case LOCKCAR_UP:
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Failed to Lock your "+devicename+". Please try again.");

                    break;
            }
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), view -> messageAlertDialog.dismissAlert());
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }
    }

    /**
     * Handles the operation log read from the lock. When the Error's text is "SUCCESS", each array
     * record that has a "password" is sent to the cloud on its own, as enterPassword,
     * enterPasswordSuccess (taken from recordType) and a UTC time_stamp from convertDate; records
     * without a password are skipped. Whether or not it succeeds, the calling thread then sleeps
     * 3000 ms and opens the history screen.
     */
    public void OnResponceSuccesslog(com.ttlock.bl.sdk.entity.Error success, String json) {
        if(messageProgressDialog.isShowing()) {
            messageProgressDialog.dismissProgress();
        }
        isgettingresponce = true;
        // The comparison uses the Error's toString, so any other value skips the upload but still
        // reaches the history screen.
        if (success.toString().equals("SUCCESS")) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int a = 0; a < jsonArray.length(); a++) {
                    if (jsonArray.getJSONObject(a).has("password")) {
                        JSONObject mobjects = new JSONObject();
                        mobjects.put("enterPassword", jsonArray.getJSONObject(a).getString("password"));
                        mobjects.put("enterPasswordSuccess", jsonArray.getJSONObject(a).getString("recordType"));
                        String date=jsonArray.getJSONObject(a).getString("operateDate");
                        mobjects.put("time_stamp", convertDate(date));
                        Loggers.error("ttsetStatusObject");
                        updateStatusToCloud(mobjects);

                    }
                }

            } catch (JSONException e) {
                // A parse error stops the loop partway through, and records before the bad one
                // have already been sent.
                if (messageProgressDialog.isShowing()) {
                    messageProgressDialog.dismissProgress();
                }
                e.printStackTrace();
            }

        }
        try {
            Thread.sleep(3000);
            onSettingButtonClicked();

        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the string as epoch milliseconds and formats it in UTC with a numeric offset; "0"
     * gives "1970-01-01 00:00:00 +0000". Calendar's default zone has no effect, because only the
     * instant is carried over.
     */
    public static String convertDate(String dateInMilliseconds) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Long.parseLong(dateInMilliseconds));
        Date dates = cal.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Loggers.error("ttlockTime milliseconds2" + simpleDateFormat.format(dates));

        return simpleDateFormat.format(dates);
    }

    /**
     * Runs on handler. It always dismisses progress, then stops if an alert is already on screen.
     * If no result has been handled yet, it sets the flag and shows an out-of-range message for
     * unlock or lock, or opens history for GET_OPERATE_LOG. The OK listener and hidden cancel
     * button are set even in the GET_OPERATE_LOG case, where no alert was shown.
     */
    public void OnCancelProgress(Operation operation) {
        handler.post(() -> {
            if(messageProgressDialog.isShowing()) {
                messageProgressDialog.dismissProgress();
            }

            // A visible alert means a result or an earlier message is already in front of the
            // user, so it is left as it is; isgettingresponce is not changed on this path.
            if(messageAlertDialog.isShowing()){
                return;
            }

            // For example, if OnResponceSuccess ran first the flag is true and nothing is shown;
            // if it is the first timeout, the flag becomes true and a second timeout shows
            // nothing.
            if (!isgettingresponce) {
                isgettingresponce = true;
                switch (operation) {
                    case CLICK_UNLOCK:
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Your "+devicename+" seems to be out of range. Please get closer to your lock and try again.");
                        break;
                    case LOCKCAR_UP:
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Your "+devicename+" seems to be out of range. Please get closer to your lock and try again.");
                        break;
                    case GET_OPERATE_LOG:
                        onSettingButtonClicked();
                        break;
                }
                messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), view -> messageAlertDialog.dismissAlert());
                messageAlertDialog.setCancelButtonVisibility(View.GONE);

            }
        });
    }

    /**
     * Handles a status reply with status 1. It removes the bookkeeping keys listed below from
     * "data", fills in an empty notify_me from lockVersion, saves what is left under "BoneLocks"
     * and reloads localKey from the database. Any other status only dismisses progress.
     */
    public void updateLatestStatus1(String json) {
        if (messageProgressDialog.isShowing()) {
            messageProgressDialog.dismissProgress();
        }
        try {
            JSONObject jsonObject2 = new JSONObject(json);
            if (jsonObject2.getInt("status") == 1) {
                JSONObject jsonObject = jsonObject2.getJSONObject("data");
                if (jsonObject.has("modified")) {
                    jsonObject.remove("modified");
                }
                if (jsonObject.has("device_record_count")) {
                    jsonObject.remove("device_record_count");
                }
                if (jsonObject.has("modified_by")) {
                    jsonObject.remove("modified_by");
                }
                if (jsonObject.has("hub_id")) {
                    jsonObject.remove("hub_id");
                }
                if (jsonObject.has("origin_id")) {
                    jsonObject.remove("origin_id");
                }
                if (jsonObject.has("user_id")) {
                    jsonObject.remove("user_id");
                }
                // Pattern.quote is needed because split takes a regex in which a bare "." matches
                // any character; "5.3.2.1.1" would yield protocolType "5", protocolVersion "3",
                // scene "2", groupId "1" and orgId "1".
                if ((jsonObject.getString("notify_me") == null) || (jsonObject.getString("notify_me").length() == 0)) {
                    // Build notify_me from the dotted lockVersion parts.
                    String s = jsonObject.getString("lockVersion");
                    String[] temp = s.split(Pattern.quote("."));
                    JSONObject mobjects = new JSONObject();
                    mobjects.put("protocolType", temp[0]);
                    mobjects.put("protocolVersion", temp[1]);
                    mobjects.put("scene", temp[2]);
                    mobjects.put("groupId", temp[3]);
                    mobjects.put("orgId", temp[4]);
                    jsonObject.put("notify_me", mobjects);
                }
                // The stripped object is saved, so the stored copy no longer holds the removed
                // keys; localKey is reloaded afterwards so that lock and unlock read the stored
                // values.
                bOneDBHelper.insertDeviceStatus("BoneLocks", boneid, jsonObject);

                String str = getResources().getString(R.string.str_last_event_occured) + Utils.getSecurityTimestampToNormalLock(jsonObject.getString("timestamp"));

                localKey = bOneDBHelper.getBoneLockKeyDeatils(boneid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes one of two reply shapes when status is 1. If "data" has boneLockopenid and a non-empty
     * boneLockRefreshToken, it stores the open id and tokens and may refresh the token. Otherwise
     * it builds a new status from the lock fields that are present. In both cases it then shows
     * the battery from statusObject: a cached 72 gives "72%", while a cached 0 or a missing status
     * runs LockDatasync when online or shows a no-internet alert. A cached status without
     * electricQuantity leaves the battery text as it is.
     */
    @Override
    public void updateLatestStatus(String json) {
        Loggers.error("ttLatestresponce");
        try {
            JSONObject jsonObject2 = new JSONObject(json);
            if (jsonObject2.getInt("status") == 1) {
                if (jsonObject2.getJSONObject("data").has("boneLockopenid")&& !jsonObject2.getJSONObject("data").getString("boneLockRefreshToken").equalsIgnoreCase("")){
                    lockOpenId=Integer.parseInt(jsonObject2.getJSONObject("data").getString("boneLockopenid"));
                    editor.putInt("boneLockopenid",Integer.parseInt(jsonObject2.getJSONObject("data").getString("boneLockopenid")));
                    editor.putString("boneLockAccessToken",jsonObject2.getJSONObject("data").getString("boneLockAccessToken"));
                    editor.putString("boneLockRefreshToken",jsonObject2.getJSONObject("data").getString("boneLockRefreshToken"));
                    editor.putString("bonelockExpiry",jsonObject2.getJSONObject("data").getString("boneLockExpireIn"));
                    // commit writes synchronously, so LockDatasync, which may run later in this
                    // same method, already sees the new access token.
                    editor.commit();
                    long tokenexpiry=jsonObject2.getJSONObject("data").getLong("boneLockRegTime");
                    // Refresh the access token once this interval has passed since registration.
                    long tokenexpiry1=tokenexpiry+889032704L;
                    long currentTime=System.currentTimeMillis();
                    if(tokenexpiry1<currentTime){

                        Loggers.error("tt lock Tojen EXpiry::");
                        String refresToken= jsonObject2.getJSONObject("data").getString("boneLockRefreshToken");
                        getAccessTokenwithrefreshtoken(refresToken);
                    }

                }else {
                    // Only keys present in "data" are copied, under the same names, so absent
                    // fields are left out rather than stored as null. keyId, lockId, lockFlagPos,
                    // electricQuantity and timezoneRawOffset are read with getInt and must be
                    // numeric.
                    BOneJson statusResponceObject = new BOneJson();
                    if (messageProgressDialog.isShowing()) {
                        messageProgressDialog.dismissProgress();
                    }
                    try {
                        JSONObject jsonObject1 = new JSONObject(json);
                        if (jsonObject2.getInt("status") == 1) {
                            JSONObject jsonObject = jsonObject1.getJSONObject("data");

                            if (jsonObject.has("device_b_one_id")) {
                                statusResponceObject.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                            }
                            if (jsonObject.has("device_name")) {
                                statusResponceObject.put("device_name", jsonObject.getString("device_name"));
                            }
                            if (jsonObject.has("room_name")) {
                                statusResponceObject.put("room_name", jsonObject.getString("room_name"));
                            }
                            if (jsonObject.has("keyId")) {
                                statusResponceObject.put("keyId", jsonObject.getInt("keyId"));
                            }
                            if (jsonObject.has("userType")) {
                                statusResponceObject.put("userType", jsonObject.getString("userType"));
                            }
                            if (jsonObject.has("lockId")) {
                                statusResponceObject.put("lockId", jsonObject.getInt("lockId"));
                            }
                            if (jsonObject.has("keyStatus")) {
                                statusResponceObject.put("keyStatus", jsonObject.getString("keyStatus"));
                            }
                            if (jsonObject.has("lockName")) {
                                statusResponceObject.put("lockName", jsonObject.getString("lockName"));
                            }
                            if (jsonObject.has("lockAlias")) {
                                statusResponceObject.put("lockAlias", jsonObject.getString("lockAlias"));
                            }
                            if (jsonObject.has("lockKey")) {
                                statusResponceObject.put("lockKey", jsonObject.getString("lockKey"));
                            }
                            if (jsonObject.has("lockMac")) {
                                statusResponceObject.put("lockMac", jsonObject.getString("lockMac"));
                            }
                            if (jsonObject.has("lockFlagPos")) {
                                statusResponceObject.put("lockFlagPos", jsonObject.getInt("lockFlagPos"));
                            }
                            if (jsonObject.has("electricQuantity")) {
                                statusResponceObject.put("electricQuantity", jsonObject.getInt("electricQuantity"));
                            }
                            if (jsonObject.has("aesKeyStr")) {
                                statusResponceObject.put("aesKeyStr", jsonObject.getString("aesKeyStr"));
                            }
                            if (jsonObject.has("lockVersion")) {
                                statusResponceObject.put("lockVersion", jsonObject.getString("lockVersion"));
                            }
                            if (jsonObject.has("autoLockStatus")) {
                                statusResponceObject.put("autoLockStatus", jsonObject.getString("autoLockStatus"));
                            }
                            if (jsonObject.has("autoTime")) {
                                statusResponceObject.put("autoTime", jsonObject.getString("autoTime"));
                            }
                            if (jsonObject.has("status")) {
                                statusResponceObject.put("status", jsonObject.getString("status"));
                            }
                            if (jsonObject.has("peripheralUUIDStr")) {
                                statusResponceObject.put("peripheralUUIDStr", jsonObject.getString("peripheralUUIDStr"));
                            }
                            if (jsonObject.has("adminPwd")) {
                                statusResponceObject.put("adminPwd", jsonObject.getString("adminPwd"));
                            }
                            if (jsonObject.has("noKeyPwd")) {
                                statusResponceObject.put("noKeyPwd", jsonObject.getString("noKeyPwd"));
                            }
                            if (jsonObject.has("deletePwd")) {
                                statusResponceObject.put("deletePwd", jsonObject.getString("deletePwd"));
                            }
                            if (jsonObject.has("username")) {
                                statusResponceObject.put("username", jsonObject.getString("username"));
                            }
                            if (jsonObject.has("timezoneRawOffset")) {
                                statusResponceObject.put("timezoneRawOffset", jsonObject.getInt("timezoneRawOffset"));
                            }
                            if (jsonObject.has("specialValue")) {
                                statusResponceObject.put("specialValue", jsonObject.getString("specialValue"));
                            }
                            if (jsonObject.has("pwdInfo")) {
                                statusResponceObject.put("pwdInfo", jsonObject.getString("pwdInfo"));
                            }

                            // notify_me is copied only when the key is present; an empty value is
                            // first replaced by the object built from lockVersion and then stored
                            // as that object's JSON text.
                            if (jsonObject.has("notify_me")) {
                                if ((jsonObject.getString("notify_me") == null) || (jsonObject.getString("notify_me").length() == 0)) {
                                    // Build notify_me from the dotted lockVersion parts.
                                    String s = jsonObject.getString("lockVersion");
                                    String[] temp = s.split(Pattern.quote("."));
                                    JSONObject mobjects = new JSONObject();
                                    mobjects.put("protocolType", temp[0]);
                                    mobjects.put("protocolVersion", temp[1]);
                                    mobjects.put("scene", temp[2]);
                                    mobjects.put("groupId", temp[3]);
                                    mobjects.put("orgId", temp[4]);
                                    jsonObject.put("notify_me", mobjects);
                                }
                                statusResponceObject.put("notify_me", jsonObject.getString("notify_me"));
                            }

                            // "data" must hold a timestamp; without one, a JSONException jumps to
                            // the catch before the status is saved.
                            String str = getResources().getString(R.string.str_last_event_occured) + Utils.getSecurityTimestampToNormalLock(jsonObject.getString("timestamp"));
                            timestamp.setText(str);
                            bOneDBHelper.insertDeviceStatus("BoneLocks", boneid, statusResponceObject);

                            localKey = bOneDBHelper.getBoneLockKeyDeatils(boneid);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The battery decision uses the snapshot loaded in onCreate, not the status just
                // saved, so a new electricQuantity in the reply does not appear until the next
                // visit.
                if(statusObject!=null) {
                    if (statusObject.has("electricQuantity")) {
                        if (statusObject.getInt("electricQuantity") == 0) {
                            if(Utils.isNetworkAvailable(BoneLockStatusActivity.this))
                                LockDatasync();
                            else {
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                                messageAlertDialog.setOkButtonListener("Ok", new MessageAlertDialog.PositiveButtonListener() {
                                    @Override
                                    public void onOkClicked(View alertView) {
                                        messageAlertDialog.dismissAlert();
                                    }
                                });
                            }
                        } else {
                            txtbattery.setText(statusObject.getInt("electricQuantity") + "%");
                        }
                    }
                }else{
                    if(Utils.isNetworkAvailable(BoneLockStatusActivity.this))
                        LockDatasync();
                    else {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                        messageAlertDialog.setOkButtonListener("Ok", new MessageAlertDialog.PositiveButtonListener() {
                            @Override
                            public void onOkClicked(View alertView) {
                                messageAlertDialog.dismissAlert();
                            }
                        });
                    }
                }
            }else{
                // A status other than 1 dismisses the spinner and changes nothing else.
                if (messageProgressDialog.isShowing()) {
                    messageProgressDialog.dismissProgress();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the BLE service that init started; onStart starts it again when the screen returns.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mTTLockAPI.stopBleService(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Exchanges the refresh token for new credentials on a background thread. On the UI thread it
     * reads access_token, refresh_token, openid, scope and expires_in; if any is missing, a
     * JSONException ends it and nothing is stored. Otherwise it hands them to
     * TTLockBaseActivity.setStatusaccesToken under boneLock* keys and writes them into "BoneData",
     * updating lockOpenId as well.
     */
    private void getAccessTokenwithrefreshtoken(String refresTokne) {

        new AsyncTask<Void, Integer, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String result = TTlockResponceServices.getAccessToken(refresTokne);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    JSONObject jsonObject=new JSONObject();
                    if(messageProgressDialog.isShowing()) {
                        messageProgressDialog.dismissProgress();
                    }
                    Log.e("tt lock Tojen EXpiry:","");

                    JSONObject jsonObject1=new JSONObject(result);
                    String accessTo=  jsonObject1.getString("access_token");
                    String refreshTo=jsonObject1.getString("refresh_token");
                    String openid=jsonObject1.getString("openid");
                    String scope=jsonObject1.getString("scope");
                    String expires_in=jsonObject1.getString("expires_in");
                    jsonObject.put("boneLockAccessToken", accessTo);
                    jsonObject.put("boneLockRefreshToken", refreshTo);
                    jsonObject.put("boneLockExpireIn", expires_in);
                    jsonObject.put("boneLockopenid", openid);
                    jsonObject.put("boneLockScope", scope);
                    // The registration time is set to the current clock time in milliseconds, not
                    // taken from the reply.
                    jsonObject.put("boneLockRegTime", System.currentTimeMillis());
                    TTLockBaseActivity.setStatusaccesToken(jsonObject,BoneLockStatusActivity.this);
                    if(messageProgressDialog.isShowing()) {
                        messageProgressDialog.dismissProgress();
                    }

                    // openid must parse as an int, because lockOpenId and the stored
                    // boneLockopenid are both ints.
                    lockOpenId=Integer.parseInt(jsonObject.getString("boneLockopenid"));
                    editor.putInt("boneLockopenid",Integer.parseInt(jsonObject.getString("boneLockopenid")));
                    editor.putString("boneLockAccessToken",jsonObject.getString("boneLockAccessToken"));
                    editor.putString("boneLockRefreshToken",jsonObject.getString("boneLockRefreshToken"));
                    editor.putString("bonelockExpiry",jsonObject.getString("boneLockExpireIn"));
                    // Unlike the open id, the registration time is stored in the preferences as a
                    // String, the text form of the long put above.
                    editor.putString("boneLockRegTime",jsonObject.getString("boneLockRegTime"));
                    editor.commit();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }.execute();


    }
}
