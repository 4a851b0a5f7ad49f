/*
 * Creates time-limited door-lock passcodes and lists the ones already stored. It has two modes,
 * set by the integer intent extra "keyType": mode 3 asks a cloud service for a generated code, and
 * mode 101 writes a code the user types to the lock over Bluetooth. Both paths end in
 * UpadateListData, which appends the code, the holder's name, the validity window and a type code
 * to four parallel lists, uploads the full lists through updateStatusToCloud and redraws the rows.
 * onStart empties the lists, and the status fetch started in onResume refills them through
 * updateLatestStatus. The two date pickers set the activeTime and expiryTime fields, and both
 * generation paths read them.
 */
package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatusTask;
import com.ixsafen.admin.blazeandroid.asynctask.TTlockResponceServices;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.DeviceHistory;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Members such as mTTLockAPI, localKey, bleSession, boneid, lockOpenId and bluetooth are used here
 * without being declared, so they come from BoneLockBaseStatusActivity; updateLatestStatus
 * overrides one of its methods.
 */
public class BoneLockTimedActivity extends BoneLockBaseStatusActivity {

    /**
     * UpdateListUI empties this container and refills it with one inflated row per stored
     * passcode.
     */
    @BindView(R.id.layoutHistoryItems)
    LinearLayout layoutHistoryItems;

    @BindView(R.id.btnGenerate)
    Button btnGenerate;
    @BindView(R.id.tv_activeTime)
    TextView tv_activeTime;
    @BindView(R.id.tv_expireTime)
    TextView tv_expireTime;
    /**
     * Shows the passcode most recently generated or written; it is cleared in onStart and when the
     * lock reports a failure.
     */
    @BindView(R.id.edt_permenent_pass)
    TextView edt_permenent_pass;
    @BindView(R.id.tv_paascodeInfo)
    TextView tv_paascodeInfo;
    /**
     * Name of the passcode holder; UpadateListData reads it when it records a new code, and it is
     * cleared right after.
     */
    @BindView(R.id.ed_lock_person_name)
    EditText ed_lock_person_name;

    Typeface font;
    private EmptyProgressDialog pDialog;


    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    /**
     * Code typed in the PIN dialog for the Bluetooth path; kept in a field because the outcome
     * arrives later in OnResponceSuccess, which records this value.
     */
    private String strPassword;

    /**
     * Validity window in epoch milliseconds; zero means the matching picker was never used, and
     * btnGenerateClick then fills in defaults before validating.
     */
    private long activeTime, expiryTime;

    /**
     * Mode from the "keyType" extra: 3 for the cloud-generated Timed code, 101 for the Bluetooth
     * Customized code, and 0 when no extras arrive, in which case none of the mode-specific switch
     * branches run.
     */
    private int keyPwdType;
    private int roomName;
    private String time;
    /**
     * Parallel lists: index i of each describes the same passcode, so every append touches all
     * four, and UpdateListUI and the share text read them at the same position.
     */
    private ArrayList<String> nameList, passwordList, timeList, typeList;
    private boolean hourOnly;


    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog messageAlertDialog;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * runnables posted by OnResponceSuccess run on that thread and may touch views.
     */
    private android.os.Handler handler = new android.os.Handler();
    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bone_lock_timed);
        // Binding must follow setContentView so the @BindView fields resolve against this layout.
        ButterKnife.bind(this);
        mContext = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.txtTitle);
        ImageView settings = (ImageView) toolbar.findViewById(R.id.imgSettings);
        title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf"));


        BOneCore.hideKeyboard(BOneApplication.getInstance().getCurrentActivity());

        BOneCore.getAppDefaultFont(getApplicationContext());
        messageAlertDialog = new MessageAlertDialog(BoneLockTimedActivity.this);
        messageProgressDialog = new MessageProgressDialog(BoneLockTimedActivity.this);

        pDialog = new EmptyProgressDialog(BoneLockTimedActivity.this);


        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Both extras fall back to 0 when absent.
        if (getIntent().getExtras() != null) {
            keyPwdType = getIntent().getExtras().getInt("keyType", 0);
            roomName = getIntent().getExtras().getInt("roomName", 0);

        }
        pDialog = new EmptyProgressDialog(BoneLockTimedActivity.this);
        nameList = new ArrayList<>();
        passwordList = new ArrayList<>();
        timeList = new ArrayList<>();
        typeList = new ArrayList<>();
        // Only the title and info text differ here; the behavior split happens in
        // btnGenerateClick, onStart, UpadateListData and the status parsers.
        switch (keyPwdType) {
            case 3:
                title.setText("Timed");
                break;
            case 101:
                title.setText("Customized");
                tv_paascodeInfo.setText(getResources().getString(R.string.lock_custom_info));
               break;
        }
        // This file supplies "boneLockAccessToken" to the cloud password request.
        sharedPreferences = getSharedPreferences("BoneData", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // The labels only show starting values; activeTime and expiryTime stay 0 until a picker is
        // used.
        tv_activeTime.setText(Utils.GetCurrentDateTimeforLock(0));
        tv_expireTime.setText(Utils.GetCurrentDateTimeforLock(1));

        // With no connection, an alert with a single OK button appears and the lists stay empty.
        if (BOneConnectivityManager.isInternetConnectionAvailable(BoneLockTimedActivity.this)) {
            GetLatestStatusTask getLatestStatusTask = new GetLatestStatusTask(BoneLockTimedActivity.this, boneid, "");
            getLatestStatusTask.execute();
        } else {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            messageAlertDialog.setOkButtonListener("Ok", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    messageAlertDialog.dismissAlert();

                }
            });
        }



    }

    /**
     * Checks the window, then starts the generation path for the mode. Example with no picker used
     * and the clock at T ms: activeTime becomes T and expiryTime becomes T + 3,600,000, a one-hour
     * window.
     */
    @OnClick(R.id.btnGenerate)
    public void btnGenerateClick(){
        // Hides the soft keyboard, which may still be open from the name field, when some view has
        // focus.
        View view = BoneLockTimedActivity.this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }


        if (activeTime == 0)
            activeTime = System.currentTimeMillis();
        if (expiryTime == 0)
            expiryTime = activeTime + 3600000;
        // Equal times are rejected too, so the window must span at least one millisecond; an
        // expiry picked before the chosen start ends here and nothing is sent.
        if (activeTime > expiryTime || activeTime == expiryTime) {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Active time must be lower than expire time");
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    messageAlertDialog.dismissAlert();
                }
            });
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        } else {
            // The Customized path needs Bluetooth on because the code goes straight to the lock;
            // the Timed path needs a network because the code comes from the cloud.
            if (keyPwdType == 101) {
                if (bluetooth.isEnabled()) {
                    generatePinDialog();
                } else {
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Please turn on bluetooth of your mobile device.");
                    messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            messageAlertDialog.dismissAlert();
                        }
                    });
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                }
            } else {
                if (Utils.isNetworkAvailable(BoneLockTimedActivity.this)) {
                    // onPostExecute in generatepermentPassword dismisses this progress dialog.
                    messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                    generatepermentPassword(activeTime, expiryTime);
                } else {
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                }

            }
        }
    }
    /**
     * Resets the shown code, the name field, the rows and the four lists each time the screen
     * becomes visible; in the lifecycle this comes before onResume, whose status fetch refills the
     * lists.
     */
    @Override
    protected void onStart() {
        super.onStart();
        edt_permenent_pass.setText("");
        ed_lock_person_name.setText("");
        layoutHistoryItems.removeAllViews();
        nameList = new ArrayList<>();
        passwordList = new ArrayList<>();
        timeList = new ArrayList<>();
        typeList = new ArrayList<>();
        // Only the Customized mode writes to the lock over Bluetooth, so only it starts the
        // Bluetooth service here.
        if (keyPwdType == 101)
            init();
    }

    /**
     * Asks the user to enable Bluetooth and starts the lock's Bluetooth service, which onDestroy
     * stops.
     */
    private void init() {
        mTTLockAPI.requestBleEnable(this);
        mTTLockAPI.startBleService(this);
        requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION);//设置搜索蓝牙需要的权限
    }

    @SuppressLint("StaticFieldLeak")
    private void generatepermentPassword(long activeTime, long expiryTime) {
        new AsyncTask<Void, Integer, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // The token is read again on each request; if the key is missing, null is passed
                // on.
                String sessionId = sharedPreferences.getString("boneLockAccessToken", null);
                // Arguments are the token, the lock id, the constant 4, the mode, the window and
                // the current time in milliseconds; the reply is a JSON string parsed below.
                return TTlockResponceServices.getPemenentPassword(sessionId, localKey.getLockId(), 4, keyPwdType, activeTime, expiryTime, System.currentTimeMillis());
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                Loggers.error("ttpermentpassword");
                if (messageProgressDialog.isShowing())
                    messageProgressDialog.dismissProgress();
                try {
                    // A reply that is not JSON or has no "keyboardPwd" throws JSONException, which
                    // shows the failure alert and records nothing.
                    JSONObject jsonObject = new JSONObject(result);
                    edt_permenent_pass.setText(jsonObject.getString("keyboardPwd"));
                    // The code is recorded before the name field is cleared because
                    // UpadateListData reads the name from that field.
                    UpadateListData(jsonObject.getString("keyboardPwd"));

                    ed_lock_person_name.setText("");
                } catch (JSONException e) {
                    e.printStackTrace();
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Unable to generate passcode");
                    messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), view -> messageAlertDialog.dismissAlert());
                }

            }
        }.execute();

    }

    /**
     * Appends one entry to each parallel list, uploads the complete lists under the mode's key,
     * and redraws. The recorded type code is "3" for Timed and "0" for Customized; for any other
     * mode no type and no wrapper key are added.
     */
    public void UpadateListData(String verificationCode) {
        try {
            JSONObject updateJson = new JSONObject();
            JSONArray name = new JSONArray();
            nameList.add(ed_lock_person_name.getText().toString());
            name.put(nameList);

            JSONArray password = new JSONArray();
            passwordList.add(verificationCode);
            password.put(passwordList);

            JSONArray time = new JSONArray();
            // convertDate keeps only the hour and ":00" is appended, giving text like "yyyy-MM-dd
            // HH:00~yyyy-MM-dd HH:00" in local time; the lock and the cloud still receive the full
            // millisecond values.
            timeList.add(convertDate(activeTime + "") + ":00" + "~" + convertDate(expiryTime + "") + ":00");
            time.put(timeList);

            JSONArray type = new JSONArray();
            switch (keyPwdType) {
                case 3:
                    typeList.add("3");
                    type.put(typeList);
                    break;
                case 101:
                    typeList.add("0");
                    type.put(typeList);
                    break;
            }


            // Each array is built from a whole list, so every upload carries all the passcodes the
            // lists hold, in the name/password/times/types shape that updateLatestStatus reads
            // back.
            updateJson.put("name", new JSONArray(nameList));
            updateJson.put("password", new JSONArray(passwordList));
            updateJson.put("times", new JSONArray(timeList));
            updateJson.put("types", new JSONArray(typeList));

            JSONObject lockStatusJson = new JSONObject();
            // The wrapper key matches the mode title, and it is the key that updateLatestStatus
            // and updateData look up.
            switch (keyPwdType) {
                case 3:
                    lockStatusJson.put("Timed", updateJson);

                    break;
                case 101:
                    lockStatusJson.put("Customized", updateJson);
                    break;
            }
            Loggers.error("tt updateJson");
            updateStatusToCloud(lockStatusJson);


            // Redraws from the lists, including the entry just added.
            UpdateListUI();


        } catch (JSONException e) {
            Loggers.error("tt updateJsonException" + e);
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the stored passcodes from the server each time the screen comes to the front;
     * onStart has already emptied the lists by then.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (BOneConnectivityManager.isInternetConnectionAvailable(BoneLockTimedActivity.this)) {
            GetLatestStatusTask getLatestStatusTask = new GetLatestStatusTask(BoneLockTimedActivity.this, boneid, "");
            getLatestStatusTask.execute();
        } else {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            messageAlertDialog.setOkButtonListener("Ok", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    messageAlertDialog.dismissAlert();

                }
            });
        }


    }



    /**
     * Builds a PIN-entry dialog from the delete-device layout by relabeling its title, hint and
     * buttons. OK writes the typed code and the current window to the lock; the outcome comes back
     * through OnResponceSuccess.
     */
    private void generatePinDialog() {
        final Dialog connectingDialog = new Dialog(BoneLockTimedActivity.this);
        connectingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        connectingDialog.setContentView(R.layout.dialog_delete_device);

        final EditText edittextUserPass = connectingDialog.findViewById(R.id.delete_device_userpass);
        TextView txtDialogTitle = connectingDialog.findViewById(R.id.txtDialogTitle);
        final CheckBox chkPawwordHide = connectingDialog.findViewById(R.id.dialog_connect_hub_checkbox);
        Button btnDelete = connectingDialog.findViewById(R.id.delete_device_del_btn);
        Button btnCancel = connectingDialog.findViewById(R.id.delete_device_cancel_btn);
        Objects.requireNonNull(connectingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        edittextUserPass.setTypeface(font);
        btnDelete.setTypeface(font);
        btnCancel.setTypeface(font);
        txtDialogTitle.setText(getResources().getString(R.string.Enter_4_9_digits));
        txtDialogTitle.setTypeface(font, Typeface.NORMAL);
        txtDialogTitle.setTextColor(getResources().getColor(R.color.black));
        edittextUserPass.setHint(getResources().getString(R.string.please_enter_customized_Pasword));
        edittextUserPass.setInputType(InputType.TYPE_CLASS_TEXT);
        // The reused layout's show/hide checkbox has no use for a PIN, so it is hidden.
        chkPawwordHide.setVisibility(View.GONE);
        // This call replaces the text input type set two lines above, so the field opens a numeric
        // keypad.
        edittextUserPass.setInputType(InputType.TYPE_CLASS_NUMBER);
        btnDelete.setText(getResources().getString(R.string.ok));
        btnDelete.setTypeface(font, Typeface.BOLD);

        btnCancel.setText(getResources().getString(R.string.cancel));
        btnCancel.setTypeface(font, Typeface.BOLD);
        btnDelete.setOnClickListener(v -> {


            strPassword = edittextUserPass.getText().toString();
            // The progress dialog stays up until OnResponceSuccess dismisses it.
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));

            // If the lock is already connected, the period password is sent at once. Otherwise the
            // operation, code and window are recorded in bleSession instead of being sent, and a
            // connection is then started, so its connect callback sees them.
            if (mTTLockAPI.isConnected(localKey.getLockMac())) {
                // Sends the code and the millisecond window to mTTLockAPI together with the lock's
                // stored version, admin and unlock keys, flag position, AES key and timezone
                // offset.
                mTTLockAPI.addPeriodKeyboardPassword(null,
                        lockOpenId, localKey.getLockVersion(), localKey.getAdminPs(),
                        localKey.getUnlockKey(), localKey.getLockFlagPos(),
                        strPassword, activeTime, expiryTime, localKey.getAesKeystr(), localKey.getTimezoneRawOffset());
            } else {
                bleSession.setOperation(Operation.SET_ADMIN_KEYBOARD_PASSWORD);
                bleSession.setPassword(strPassword);
                bleSession.setStartTime(activeTime);
                bleSession.setEndTime(expiryTime);
                bleSession.setLockmac(localKey.getLockMac());
                mTTLockAPI.connect(localKey.getLockMac());
            }
            // The dialog closes at once in both branches, and the result is reported later.
            connectingDialog.dismiss();
        });

        btnCancel.setOnClickListener(view -> connectingDialog.dismiss());
        connectingDialog.show();
    }

    /**
     * Maps a numeric type code to a label for the share text: 1 ONETIME, 2 PERMENANT, 3 TIMED, 4
     * ERASE. Any other code, such as the "0" recorded for Customized entries, gets null from the
     * map.
     */
    public String getPasscodeType(int type) {
        Map<Integer, String> dayMap = new HashMap<>();
        dayMap.put(1, "ONETIME");
        dayMap.put(2, "PERMENANT");
        dayMap.put(4, "ERASE");
        dayMap.put(3, "TIMED");


        return dayMap.get(type);
    }

    /**
     * Every menu item, including the toolbar back arrow set up in onCreate, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;

    }


    /**
     * Handles the result of the Bluetooth write started in generatePinDialog. "SUCCESS" in any
     * letter case records strPassword as a new entry; any other status shows the already-used
     * alert, and its OK button clears the shown code. View work is posted to handler so it runs on
     * the activity's thread.
     */
    public void OnResponceSuccess(String status) {
        if (messageProgressDialog.isShowing())
            messageProgressDialog.dismissProgress();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (status.equalsIgnoreCase("SUCCESS")) {

                    edt_permenent_pass.setText(strPassword);


                    // The entry is recorded before the name field is cleared for the same reason
                    // as in the cloud path: UpadateListData reads the name from the field.
                    UpadateListData(strPassword);
                    ed_lock_person_name.setText("");
                } else {
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.lock_password_already_used));
                    messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            messageAlertDialog.dismissAlert();
                            edt_permenent_pass.setText("");
                        }
                    });
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                }
            }
        });

    }
    /**
     * Parses the decimal string back to a long and formats it to the hour in the device time zone;
     * a non-numeric string throws NumberFormatException.
     */
    public static String convertDate(String changeStr) {
        long millisecond = Long.parseLong(changeStr);
        String date = android.text.format.DateFormat.format("yyyy-MM-dd HH", millisecond).toString();
        return date;
    }
    /**
     * Opens a bottom-sheet date-and-hour picker; the chosen date updates the label and sets
     * activeTime, the value that generation actually uses. Unlike the expiry picker, it sets no
     * minimum date.
     */
    @OnClick(R.id.tv_activeTime)
    public void tvActiveClick(){
        new SingleDateAndTimePickerDialog.Builder(this)
                .bottomSheet()
                .curved()
                .displayMinutes(false)
                .displayListener(picker -> {
                })
                .listener(date -> {
                    tv_activeTime.setText(convertDate1(date.getTime()));
                    activeTime = date.getTime();

                })
                .display();
    }
    /**
     * Same picker for expiryTime, but the earliest date it lets the user pick is the moment the
     * picker opens.
     */
    @OnClick(R.id.tv_expireTime)
    public void tvExpairyClick(){

        new SingleDateAndTimePickerDialog.Builder(this)
                .bottomSheet()
                .curved()
                .displayMinutes(false)
                .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {

                    @Override
                    public void onDisplayed(SingleDateAndTimePicker picker) {
                    }
                })
                .minDateRange(Calendar.getInstance().getTime())
                .listener(new SingleDateAndTimePickerDialog.Listener() {
                    @Override
                    public void onDateSelected(Date date) {
                        tv_expireTime.setText(convertDate1(date.getTime()));
                        expiryTime = date.getTime();


                    }
                })
                .display();
    }
    /**
     * Puts the milliseconds into a Calendar and formats its Date through Utils.convertdatetotime
     * for the time labels.
     */
    public static String convertDate1(long changeStr) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(changeStr);
        return Utils.convertdatetotime(cal.getTime());
    }

    /**
     * Queues the last-states request with a 10,000 ms timeout and Volley's default retry count and
     * backoff.
     */
    private void getLatestStatus() {
        JsonObjectRequest jr = getLastNStat();
        jr.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        BOneApplication.getmRequestQueue().add(jr);

    }
    /**
     * Builds a POST to event/getLastNStates for up to 100 states of this device on the selected
     * hub, with onlyModified set. User id, session id and device token come from the "BoneData"
     * preferences and default to empty strings.
     */
    private JsonObjectRequest getLastNStat() {
        final String URL = Constants.BASE_URL +"event/getLastNStates";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", sharedPreferences.getString("UserID", ""));
            jsonObject.put("sessionId",  sharedPreferences.getString("SessionID", ""));
            jsonObject.put("app_device_token_id", sharedPreferences.getString("AppDeviceToken", ""));
            jsonObject.put("origin_id", "1");
            jsonObject.put("hub_id", Hub.getSelectedHubId());
            jsonObject.put("device_b_one_id", boneid);
            jsonObject.put("count", "100");
            jsonObject.put("onlyModified", true);

            // Unless it is cancelled within 30,000 ms, the progress dialog shows the failure
            // alert; only a successful response cancels it, and the error listener below does
            // nothing, so a failed request shows up only through this timeout.
            pDialog.showProgressDialog(30000, () -> {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), "Unable to retrieve status");
            });
        } catch (Exception e) {
            Loggers.error("Exception" + e);
        }
        Loggers.error("HISTORY REQ==" + URL);
        return new JsonObjectRequest(Request.Method.POST, URL, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.cancelProgressDialog();
                        updateData(response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }
    /**
     * Parses a last-states reply and appends each record's entries stored under the current mode's
     * key to the parallel lists, then redraws. The lists are not cleared here, so new entries add
     * to what they already hold.
     */
    @SuppressLint("SimpleDateFormat")
    private void updateData(String response) {
        SimpleDateFormat timeStamp = new SimpleDateFormat("MM-dd-yyyy");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(getApplicationContext());
        SimpleDateFormat format2 = new SimpleDateFormat("HH:mm:ss");

        // The record timestamp is read as UTC (literal Z with the GMT zone), and the date and time
        // formats render it in the local zone.
        format1.setTimeZone(TimeZone.getTimeZone("GMT"));
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy (HH:mm:ss)");

        dateFormat.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
        format2.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));

        try {
            Loggers.error("ttBoneLockLatestHistory");
            JSONObject jsonObject = new JSONObject(response);
            // Only a "status" of "1" with a "data" array is processed; any other reply goes
            // straight to the redraw.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1")) {
                if (jsonObject.has("data")) {
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    List<DeviceHistory> listHistory = new ArrayList<DeviceHistory>();
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject jsonObject1 = dataArray.getJSONObject(i);
                        Iterator<String> iter = jsonObject1.keys();
                        while (iter.hasNext()) {
                            String key = iter.next();
                            // Known metadata and lock-configuration keys are skipped; any other
                            // key, such as "Timed" or "Customized", is treated as a status entry.
                            if (key.equals("timestamp") || key.equals("device_name") || key.equals("room_name") || key.equals("keyId") ||
                                    key.equals("_id") || key.equals("device_b_one_id") || key.equals("device_id") ||
                                    key.equals("user_id") || key.equals("modified_by") || key.equals("hub_id") ||
                                    key.equals("sensorstatus") || key.equals("userType") ||
                                    key.equals("deviceName") || key.equals("lockName") || key.equals("lockKey") ||
                                    key.equals("lockMac") || key.equals("lockAlias") || key.equals("lockFlagPos") || key.equals("electricQuantity") || key.equals("aesKeyStr") ||
                                    key.equals("lockVersion") || key.equals("autoLockStatus") || key.equals("autoTime") || key.equals("peripheralUUIDStr")
                                    || key.equals("adminPwd") || key.equals("noKeyPwd") || key.equals("deletePwd") || key.equals("username") || key.equals("timezoneRawOffset") ||
                                    key.equals("specialValue") || key.equals("pwdInfo") || key.equals("enterPasswordSuccess") || key.equals("status") ||
                                    key.equals("time_stamp") || key.equals("enterPassword") || key.equals("notify_me") || key.equals("keyStatus") || key.equals("lockId")) {
                                continue;
                            } else {
                                DeviceHistory deviceHistory = new DeviceHistory();
                                // A record whose "timestamp" is missing or not in the UTC pattern
                                // throws here, and the outer catch drops all the remaining
                                // records.
                                Date date1 = format1.parse(jsonObject1.getString("timestamp"));
                                deviceHistory.setDate(timeStamp.format(date1));
                                deviceHistory.setTime(format2.format(date1));
                                deviceHistory.setTitle(key);
                                deviceHistory.setStatus(jsonObject1.getString(key));

                                // Only the key that matches the current mode is expanded into the
                                // lists; all four arrays are read up to the length of the password
                                // array.
                                switch (keyPwdType) {
                                    case 101:
                                        if (key.equalsIgnoreCase("Customized")) {
                                            JSONObject lockStatusJson = new JSONObject(jsonObject1.getString("Customized"));

                                            JSONArray jsonArray = lockStatusJson.getJSONArray("password");
                                            for (int j = 0; j < jsonArray.length(); j++) {

                                                nameList.add(lockStatusJson.getJSONArray("name").getString(j));
                                                passwordList.add(lockStatusJson.getJSONArray("password").getString(j));
                                                timeList.add(lockStatusJson.getJSONArray("times").getString(j));
                                                typeList.add(lockStatusJson.getJSONArray("types").getString(j));

                                            }
                                        }
                                        break;
                                    case 3:
                                        if (key.equalsIgnoreCase("Timed")) {
                                            JSONObject lockStatusJson = new JSONObject(jsonObject1.getString("Timed"));

                                            JSONArray jsonArray = lockStatusJson.getJSONArray("password");
                                            for (int j = 0; j < jsonArray.length(); j++) {

                                                nameList.add(lockStatusJson.getJSONArray("name").getString(j));
                                                passwordList.add(lockStatusJson.getJSONArray("password").getString(j));
                                                timeList.add(lockStatusJson.getJSONArray("times").getString(j));
                                                typeList.add(lockStatusJson.getJSONArray("types").getString(j));
                                            }
                                        }
                                        break;
                                }

                            }
                        }
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        UpdateListUI();
    }
    /**
     * Rebuilds the rows from passwordList, one per index, and reads the other three lists at the
     * same index; if passwordList is empty, the container stays empty.
     */
    public void UpdateListUI() {
        layoutHistoryItems.removeAllViews();

        ImageView btnShareInfo;
        TextView tv_passocde, tv_passcodeName;
        if (passwordList.size() > 0) {

            final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layoutHistoryItems.removeAllViews();
            for (int i = 0; i < passwordList.size(); i++) {
                final int position = i;
                // Inflated without a parent, so addView below attaches the row with the
                // container's default layout parameters.
                final View vw = Objects.requireNonNull(inflater).inflate(R.layout.list_items_lock_history, null, false);
                tv_passocde = vw.findViewById(R.id.history_item_password);
                tv_passcodeName = vw.findViewById(R.id.history_item_name);
                btnShareInfo = vw.findViewById(R.id.btn_send);
                RelativeLayout rl_showInfo = vw.findViewById(R.id.rl_showInfo);
                tv_passocde.setTypeface(font);
                tv_passcodeName.setTypeface(font);
                tv_passcodeName.setText(nameList.get(position));
                tv_passocde.setText(passwordList.get(position));
                // Tapping a row opens BoneShowPasswordActivity with that entry's four values and
                // the device id.
                rl_showInfo.setOnClickListener(v -> {

                    Intent i1 = new Intent(BoneLockTimedActivity.this, BoneShowPasswordActivity.class);

                    i1.putExtra("name", nameList.get(position));
                    i1.putExtra("pass", passwordList.get(position));
                    i1.putExtra("type", typeList.get(position));
                    i1.putExtra("time", timeList.get(position));
                    i1.putExtra("bOneId", boneid);

                    startActivity(i1);

                });
                // Builds a plain-text message from the entry and offers it to any app that handles
                // ACTION_SEND. The type string goes through Integer.parseInt, so a non-numeric
                // value throws NumberFormatException on tap.
                btnShareInfo.setOnClickListener(v -> {

                    // Example: an entry with type "3" gets the validity label TIMED followed by
                    // its stored window text.
                    String smsBody = "Hi,\n\n" +
                            "Your passcode to unlock the "
                            + nameList.get(position) + "is : "
                            + passwordList.get(position) +
                            "Validity of this Password: " + getPasscodeType(Integer.parseInt(typeList.get(position))) + " valid from Date - " + timeList.get(position);

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, smsBody);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);


                });
                layoutHistoryItems.addView(vw);
                layoutHistoryItems.invalidate();
            }

        }

    }

    /**
     * Receives the result of GetLatestStatusTask. The data holds "Customized" or "Timed" as a JSON
     * string, in the same shape that UpadateListData uploads. The lists are cleared before the
     * entries are added.
     */
    @Override
    public void updateLatestStatus(String response) {
        Loggers.error("tt lock getLatestStatus");
        try {
            // A response with no "data" object throws JSONException, and the lists stay as they
            // were before the redraw.
            JSONObject jsonObject = new JSONObject(response);

            switch (keyPwdType) {
                case 101:
                    if (jsonObject.getJSONObject("data").has("Customized")) {
                        JSONObject lockStatusJson = new JSONObject(jsonObject.getJSONObject("data").getString("Customized"));
                        // The lists are cleared only after the mode's key has been found and its
                        // JSON parsed, so a reply without that key keeps the current entries.
                        JSONArray jsonArray = lockStatusJson.getJSONArray("password");
                        nameList.clear();
                        passwordList.clear();
                        timeList.clear();
                        typeList.clear();
                        // If name, times or types is shorter than password, getString throws
                        // partway through, and the lists keep the entries added up to that point.
                        for (int j = 0; j < jsonArray.length(); j++) {
                            nameList.add(lockStatusJson.getJSONArray("name").getString(j));
                            passwordList.add(lockStatusJson.getJSONArray("password").getString(j));
                            timeList.add(lockStatusJson.getJSONArray("times").getString(j));
                            typeList.add(lockStatusJson.getJSONArray("types").getString(j));
                        }
                    }
                    break;
                case 3:
                    if (jsonObject.getJSONObject("data").has("Timed")) {
                        JSONObject lockStatusJson = new JSONObject(jsonObject.getJSONObject("data").getString("Timed"));
                        JSONArray jsonArray = lockStatusJson.getJSONArray("password");
                        nameList.clear();
                        passwordList.clear();
                        timeList.clear();
                        typeList.clear();
                        for (int j = 0; j < jsonArray.length(); j++) {
                            nameList.add(lockStatusJson.getJSONArray("name").getString(j));
                            passwordList.add(lockStatusJson.getJSONArray("password").getString(j));
                            timeList.add(lockStatusJson.getJSONArray("times").getString(j));
                            typeList.add(lockStatusJson.getJSONArray("types").getString(j));
                        }
                    }
                    break;
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The redraw runs even after a parse failure, so the rows always match the lists.
        UpdateListUI();

    }

    /**
     * Stops the Bluetooth service started in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTTLockAPI.stopBleService(this);
    }
}
