/*
 * Shows and creates lock passcodes of one kind, chosen by the "keyType" extra (1 one-time, 2
 * permanent, 4 erase, going by the titles set in onCreate). Each time the screen starts, onStart
 * clears four parallel lists of name, passcode, time and type, then starts GetLatestStatusTask for
 * the device. updateLatestStatus or updateData fill those lists from a status or history response,
 * and UpdateListUI redraws one row per passcode. Pressing Generate asks TTlockResponceServices for
 * a new passcode in the background, appends it to the lists, uploads the whole lists to the cloud
 * under the kind's label and redraws.
 */
package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatusTask;
import com.ixsafen.admin.blazeandroid.asynctask.TTlockResponceServices;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.DeviceHistory;
import com.ixsafen.admin.blazeandroid.model.Key;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one passcode kind of one lock; its list state is rebuilt in onStart rather than in
 * onCreate.
 */
public class BoneLockPerminentPasswordActivity extends FontActivity {

    @BindView(R.id.tv_paascodeInfo)
    TextView tv_paascodeInfo ;
    @BindView(R.id.edt_permenent_pass)
    TextView edt_permenent_pass;
    @BindView(R.id.ed_lock_person_name)
    EditText ed_lock_person_name;
    @BindView(R.id.btnGenerate)
    Button btnGenerate;
    @BindView(R.id.layoutHistoryItems)
    LinearLayout layoutHistoryItems;

    /**
     * Device id from the "boneId" extra; used for the key lookup, the cloud upload, the history
     * request body and the detail screen's extras.
     */
    private String boneId;
    private SharedPreferences sharedPreferences;
    /**
     * Lock key record looked up by boneId in onCreate; only its lock id is read, when a passcode
     * is generated.
     */
    private Key lockKeys;
    private SharedPreferences.Editor editor;
    private Typeface font;
    private EmptyProgressDialog pDialog;
    private MessageAlertDialog messageAlertDialog;
    private MessageProgressDialog messageProgressDialog; //show progress message with text and image
    /**
     * nameList, passwordList, typeList and timeList are parallel: index i of each describes the
     * same passcode, and every fill path appends to all four in the same step. UpdateListUI sizes
     * its loop by passwordList and reads the others at the same index, so they must stay equal in
     * length.
     */
    private ArrayList<String> nameList;
    private ArrayList<String> passwordList;
    private ArrayList<String> typeList;
    private ArrayList<String> timeList;
    private JSONObject Parmanentjson;
    /**
     * Passcode kind from the "keyType" extra, default 0; it picks the title, which entries are
     * read from responses, the label used for uploads and the share text. Only 1, 2 and 4 are
     * handled by the switches and by getPasscodeType.
     */
    private int keyPwdType;
    private int roomName;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_perment_password);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        final TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        ImageView imgDelete =  (ImageView)toolbar.findViewById(R.id.imgSettings);
        Typeface OpenSansRegularTypeface = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        txtTitle.setTypeface(OpenSansRegularTypeface);
        Parmanentjson = new JSONObject() ;
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        messageAlertDialog = new MessageAlertDialog(this);
        messageProgressDialog = new MessageProgressDialog(this) ;//initilized message dialog with progress image
        pDialog = new EmptyProgressDialog(this); //initilized empty dialog


        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Without extras, boneId stays null and keyPwdType stays 0, so no title case below
        // matches.
        if(getIntent().getExtras() != null ){
            boneId = getIntent().getExtras().getString("boneId","");
            keyPwdType = getIntent().getExtras().getInt("keyType",0);
            roomName = getIntent().getExtras().getInt("roomName",0);
        }
        // Only the one-time kind changes the info text; the other kinds keep whatever the layout
        // sets.
        switch (keyPwdType) {
            case 1:
                txtTitle.setText("One-time");
                tv_paascodeInfo.setText("Please use this passcode with in 6 hours");
                break;
            case 2:
                txtTitle.setText("Permanent");
                break;
            case 4:
                txtTitle.setText("Erase");
                break;
        }

        // The "BoneData" preferences supply the lock access token, the session fields and the user
        // name read later.
        sharedPreferences = getSharedPreferences("BoneData",MODE_PRIVATE);
        lockKeys = bOneDBHelper.getBoneLockKeyDeatils(boneId);
        editor = sharedPreferences.edit();
        ed_lock_person_name.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    @OnClick(R.id.btnGenerate)
    public void btnGenerateClick(){
        // Hides the soft keyboard from whichever view has focus before the request starts; with no
        // focused view there is nothing to hide.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Without a network the request is never started and only an alert is shown; with one, the
        // progress message stays up until onPostExecute dismisses it.
        if(Utils.isNetworkAvailable(this)){
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
            generatepermentPassword();
        }else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),getResources().getString(R.string.no_internet_alert));
        }

    }

    /**
     * Runs the passcode request off the main thread and handles its result on the main thread in
     * onPostExecute, where the views and lists can be touched.
     */
    private void generatepermentPassword() {
        AsyncTask<Void,Integer,String> response = new AsyncTask<Void,Integer,String>(){

            @Override
            protected String doInBackground(Void... params) {
                // The access token comes from preferences and is null if it was never stored; the
                // same current time is passed in two argument positions, followed by the current
                // millisecond clock.
                return TTlockResponceServices.getPemenentPassword(sharedPreferences.getString("boneLockAccessToken",null),
                        lockKeys.getLockId(),
                        4,
                        keyPwdType,
                        new Date().getTime(),
                        new Date().getTime(),
                        System.currentTimeMillis());
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Loggers.error("ttpermentpassword" + s);
                // The dialog is dismissed before parsing, so it also goes away when the response
                // cannot be parsed.
                if(messageProgressDialog.isShowing()){
                    messageProgressDialog.dismissProgress();
                }
                try {
                    // A response with no keyboardPwd skips the text update here. getString below
                    // then throws, so the upload and the list refresh are skipped and the user is
                    // told.
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.has("keyboardPwd")){
                        edt_permenent_pass.setText(jsonObject.optString("keyboardPwd"));
                    }

                    BOneJson bOneJson = new BOneJson();
                    JSONArray jsonArrayName = new JSONArray();
                    String keyboardPwd = jsonObject.getString("keyboardPwd");
                    // The typed name, possibly empty, becomes this passcode's name entry.
                    if (ed_lock_person_name.getText().toString() != null){
                        nameList.add(ed_lock_person_name.getText().toString());}
                    else {
                        nameList.add("");
                    }
                    jsonArrayName.put(nameList);
                    JSONArray jsonArrayPass = new JSONArray();
                    // Password and time entries are appended together so the lists stay aligned;
                    // the time comes from Utils.getTimeStampforlock, not from the response.
                    passwordList.add(keyboardPwd);
                    JSONArray jsonArrayTime = new JSONArray();
                    timeList.add(Utils.getTimeStampforlock());
                    JSONArray jsonArrayType = new JSONArray();
                    // Only kinds 1, 2 and 4 add a type entry; any other kind would leave typeList
                    // one shorter than the other three lists.
                    switch (keyPwdType) {
                        case 1:
                            typeList.add("1");
                            jsonArrayType.put(typeList);
                            break;
                        case 2:
                            typeList.add("2");
                            jsonArrayType.put(typeList);
                            break;
                        case 4:
                            typeList.add("4");
                            jsonArrayType.put(typeList);
                            break;
                    }
                    // The full lists are serialized, not just the new entry, so the upload carries
                    // every passcode loaded in onStart plus this one. For example, with two
                    // permanent passcodes already listed, the upload under "Permanent" holds three
                    // names, three passwords, three times and three types.
                    bOneJson.putOpt("name",new JSONArray(nameList));
                    bOneJson.putOpt("password",new JSONArray(passwordList));
                    bOneJson.putOpt("times",new JSONArray(timeList));
                    bOneJson.putOpt("types",new JSONArray(typeList));
                    JSONObject jsonObject1 =  new JSONObject();
                    // The wrapper key is the same label that updateLatestStatus and updateData
                    // look for, so an uploaded set can be read back on the next start.
                    switch (keyPwdType) {
                        case 1:
                            jsonObject1.put("One-time",bOneJson);
                            break;
                        case 2:
                            jsonObject1.put("Permanent",bOneJson);
                            break;
                        case 4:
                            jsonObject1.put("Erase",bOneJson);
                            break;
                    }
                    BoneLockStatusActivity.updateStatusToCloud(BoneLockPerminentPasswordActivity.this,jsonObject1,boneId);
                    UpdateListUI();
                    // The name field is cleared only after the upload call and redraw; on a JSON
                    // error the user sees an alert and the field keeps its text.
                    ed_lock_person_name.setText("");
                } catch (JSONException e) {
                    e.printStackTrace();
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Unable to generate passcode");
                }

            }
        };
        response.execute();
    }

    /**
     * Maps a kind to the label used in the shared text: 1 gives "ONETIME", 2 "PERMENANT" and 4
     * "ERASE"; any other value gives null, which string concatenation prints as "null".
     */
    public  String getPasscodeType( int keyPwdType){
        HashMap<Integer, String> passcodeType = new HashMap<>();
        passcodeType.put(1, "ONETIME");
        passcodeType.put(2, "PERMENANT");
        passcodeType.put(4, "ERASE");

        return passcodeType.get(keyPwdType);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu item, not just Up, finishes the screen, and the method always reports the
        // item as handled.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
            default:
                BoneLockPerminentPasswordActivity.this.finish();
                break;
        }
        return true;
    }

    //request the latest status
    private void getLatestStatus() {
        // Queues the history request on the shared Volley queue with a 10-second timeout and one
        // retry.
        JsonObjectRequest stringRequest = getLastNStat();
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        BOneApplication.getmRequestQueue().add(stringRequest);
    }

    //http request
    private JsonObjectRequest getLastNStat() {
        // Builds a POST to event/getLastNStates asking for up to 100 modified states of this
        // device on the selected hub, identified by the stored user, session and device token.
        String url = Constants.BASE_URL + "event/getLastNStates";
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("user_id", sharedPreferences.getString("UserID", ""));
            jsonBody.put("sessionId", sharedPreferences.getString("SessionID", ""));
            jsonBody.put("app_device_token_id", sharedPreferences.getString("AppDeviceToken", ""));
            jsonBody.put("origin_id", "1");
            jsonBody.put("hub_id", Hub.getSelectedHubId());
            jsonBody.put("device_b_one_id", boneId);
            jsonBody.put("count", "100");
            jsonBody.put("onlyModified", true);
            // The progress dialog is shown while the body is built; the callback passed with 30000
            // shows the "Unable to retrieve status" alert with no cancel button.
            pDialog.showProgressDialog(30000, () -> {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), "Unable to retrieve status");
            });
        } catch (Exception e) {
            // A failure while filling the body is only logged, and the request is still returned
            // with whatever fields were already put.
            Loggers.error("Exception" + e);
        }

        Loggers.error("HISTORY REQ==" + jsonBody.toString());
        return new JsonObjectRequest(Request.Method.POST, url, jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A response cancels the progress dialog before parsing, so updateData runs with
                // the dialog gone.
                pDialog.cancelProgressDialog();
                 updateData(response.toString());
            }
        }, new Response.ErrorListener() {
            // Errors are not handled in this listener, so the progress dialog is not cancelled
            // here.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }


    /**
     * Parses a getLastNStates response, appends the entries stored under this kind's label to the
     * four lists, then redraws. It reads the items only when "status" is the string "1"; each item
     * in "data" is scanned key by key, and keys in the exclusion list below are skipped.
     */
    private void updateData(String history) {
        SimpleDateFormat dateFormatForApp = new SimpleDateFormat("MM-dd-yyyy");
        SimpleDateFormat dateFormatForServer = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        DateFormat dateF = android.text.format.DateFormat.getDateFormat(getApplicationContext());
        SimpleDateFormat dateFormateTimeService= new SimpleDateFormat("HH:mm:ss");
        // Server timestamps are read as GMT in ISO form with milliseconds and a literal Z, then
        // formatted in the default zone.
        dateFormatForServer.setTimeZone(TimeZone.getTimeZone("GMT"));
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM/dd/yyyy (HH:mm:ss)");
        dateF.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault()
                .getID()));
        dateFormateTimeService.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault()
                .getID()));


        try {
            Loggers.error("ttBoneLockLatestHistory" + history.toString());
            JSONObject jobject = new JSONObject(history);
            if(jobject.has("status")) {
                String status = jobject.getString("status");
                if(status.equals("1")) {
                    JSONArray data = jobject.getJSONArray("data");
                    ArrayList<DeviceHistory> arrayList = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = data.getJSONObject(i);
                        Iterator<String> keys = object.keys();
                        while (keys.hasNext()) {

                            String key = keys.next();
                            if (!key.equals("timestamp") &&
                                    !key.equals("device_name") &&
                                    !key.equals("room_name") &&
                                    !key.equals("keyId") &&
                                    !key.equals("_id") &&
                                    !key.equals("device_b_one_id") &&
                                    !key.equals("device_id") &&
                                    !key.equals("user_id") &&
                                    !key.equals("modified_by") &&
                                    !key.equals("hub_id") &&
                                    !key.equals("sensorstatus") &&
                                    !key.equals("userType") &&
                                    !key.equals("deviceName") &&
                                    !key.equals("lockName") &&
                                    !key.equals("lockKey") &&
                                    !key.equals("lockMac") &&
                                    !key.equals("lockAlias") &&
                                    !key.equals("lockFlagPos") && !key.equals("electricQuantity") &&
                                    !key.equals("aesKeyStr") &&
                                    !key.equals("lockVersion") &&
                                    !key.equals("autoLockStatus") && !key.equals("autoTime") &&
                                    !key.equals("peripheralUUIDStr") &&
                                    !key.equals("adminPwd") &&
                                    !key.equals("noKeyPwd") &&
                                    !key.equals("deletePwd") && !key.equals("username") && !key.equals("timezoneRawOffset") && !key.equals("specialValue")  &&
                                    !key.equals("pwdInfo")  &&
                                    !key.equals("enterPasswordSuccess") &&
                                    !key.equals("status") &&
                                    !key.equals("time_stamp") &&
                                    !key.equals("enterPassword") &&
                                    !key.equals("notify_me") &&
                                    !key.equals("keyStatus") &&
                                    !key.equals("lockId")) {
                                // A DeviceHistory is filled for every key that is not excluded,
                                // and "timestamp" is parsed first, so an item without a parseable
                                // timestamp throws and ends the whole parse at that point.
                                DeviceHistory dHistory = new DeviceHistory();
                                Date dateServer = dateFormatForServer.parse(object.getString("timestamp"));
                                dHistory.setDate(dateFormatForApp.format(dateServer));
                                dHistory.setTime(dateFormateTimeService.format(dateServer));
                                dHistory.setTitle(key);
                                dHistory.setStatus(object.getString(key));
                                // The key match ignores case, but the value is then fetched with
                                // the exact label and parsed as a JSON object holding the four
                                // arrays. For example, a "Permanent" value whose password array is
                                // ["1234","5678"], with matching name, times and types arrays,
                                // appends two entries to each list.
                                switch (keyPwdType) {
                                    case 1:
                                        if (key.equalsIgnoreCase("One-time")) {
                                            JSONObject jsonObject = new JSONObject(object.getString("One-time"));
                                            JSONArray jArrayPassword = jsonObject.getJSONArray("password");
                                            // The loop is sized by the password array; a shorter
                                            // name, times or types array throws and stops the
                                            // parse part-way.
                                            for (int j = 0; j < jArrayPassword.length(); j++) {
                                                nameList.add(jsonObject.getJSONArray("name").getString(j));
                                                passwordList.add(jsonObject.getJSONArray("password").getString(j));
                                                timeList.add(jsonObject.getJSONArray("times").getString(j));
                                                typeList.add(jsonObject.getJSONArray("types").getString(j));
                                            }
                                        }
                                        break;
                                    case 2:
                                        if (key.equalsIgnoreCase("Permanent")) {
                                            JSONObject jsonObject = new JSONObject(object.getString("Permanent"));
                                            JSONArray jArrayPassword = jsonObject.getJSONArray("password");
                                            for (int j = 0; j < jArrayPassword.length(); j++) {
                                                nameList.add(jsonObject.getJSONArray("name").getString(j));
                                                passwordList.add(jsonObject.getJSONArray("password").getString(j));
                                                timeList.add(jsonObject.getJSONArray("times").getString(j));
                                                typeList.add(jsonObject.getJSONArray("types").getString(j));
                                            }
                                        }
                                        break;
                                    case 4:
                                        if (key.equalsIgnoreCase("Erase")) {
                                            JSONObject jsonObject = new JSONObject(object.getString("Erase"));
                                            JSONArray jArrayPassword = jsonObject.getJSONArray("password");
                                            for (int j = 0; j < jArrayPassword.length(); j++) {
                                                nameList.add(jsonObject.getJSONArray("name").getString(j));
                                                passwordList.add(jsonObject.getJSONArray("password").getString(j));
                                                timeList.add(jsonObject.getJSONArray("times").getString(j));
                                                typeList.add(jsonObject.getJSONArray("types").getString(j));
                                            }
                                        }
                                        break;
                                }
                            }
                    }
                }
            }
            }

        } catch (Exception e) {
        }
        // Runs even after a failed parse, so whatever entries were appended before the failure are
        // still drawn.
        UpdateListUI();
    }

    /**
     * Rebuilds the passcode rows from the lists, one row per passwordList entry; with empty lists
     * it only clears the container.
     */
    public void UpdateListUI() {
        layoutHistoryItems.removeAllViews();
        if(passwordList.size() > 0) {
            final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layoutHistoryItems.removeAllViews();
            for (int i = 0; i < passwordList.size(); i++) {
                View holder = inflater.inflate(R.layout.list_items_lock_history, null, false);
                TextView lockPassword = (TextView) holder.findViewById(R.id.history_item_password);
                TextView lockName = (TextView) holder.findViewById(R.id.history_item_name);
                ImageView btnSend = (ImageView) holder.findViewById(R.id.btn_send);
                RelativeLayout rl_showInfo =(RelativeLayout) holder.findViewById(R.id.rl_showInfo);
                lockPassword.setTypeface(font);
                lockName.setTypeface(font);
                lockName.setText(nameList.get(i));
                lockPassword.setText(passwordList.get(i));
                // The index is copied into a final local so each row's listeners read their own
                // entry when clicked, long after the loop has moved on.
                final  int index = i;
                // Tapping the row opens BoneShowPasswordActivity with this entry's name, password,
                // type and time plus the device id.
                rl_showInfo.setOnClickListener(v -> {
                    Intent intent = new Intent(this,BoneShowPasswordActivity.class);
                    intent.putExtra("name",nameList.get(index));
                    intent.putExtra("pass",passwordList.get(index));
                    intent.putExtra("type",typeList.get(index));
                    intent.putExtra("time",timeList.get(index));
                    intent.putExtra("bOneId",boneId);
                    this.startActivity(intent);

                });
                // The share text is built at click time from the current lists, not when the row
                // was drawn.
                btnSend.setOnClickListener(v -> {
                    String str = "";
                    // Erase passcodes get a reset message: name "Door" with password "1234" gives
                    // "Hi,", a blank line, then "Please reset  Door using #1234". Other kinds
                    // include the label from getPasscodeType, the stored time and the stored user
                    // name; a type entry that is not an integer string makes parseInt throw at
                    // click time.
                    if(keyPwdType ==  4) {
                        str = "Hi,"
                                + "\n\nPlease reset " + " " + nameList.get(index) + " using #"
                                + passwordList.get(index);
                    }else {
                        str = "Hi," + "\n" + "\n" +
                                "Your passcode to unlock the "
                                + nameList.get(index) + "is " + ": " +
                                passwordList.get(index) +
                                "Validity of this Password: " + getPasscodeType(Integer.parseInt(typeList.get(index)))
                                + " " +
                                "valid from Date" + " " + "-" + " " + timeList.get(index) + "\n" +
                                sharedPreferences.getString("userName", null);

                    }
                    // The text goes to any app that accepts plain text through ACTION_SEND.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, str);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                });
                layoutHistoryItems.addView(holder);
            }
        }
    }

    /**
     * Fills the lists from a status response whose "data" object may hold an entry under this
     * kind's label. That entry's value is read as a string and parsed as a JSON object with name,
     * password, times and types arrays. A missing "data" object throws JSONException, which is
     * only printed; the list is redrawn either way.
     */
    public void updateLatestStatus(String jsonResponse) {
        Loggers.error("tt lock getLatestStatus" + jsonResponse);
        try {
            JSONObject jsonObject;
            jsonObject = new JSONObject(jsonResponse);
            if(jsonObject.getJSONObject("data") != null){
                switch (keyPwdType) {
                    case 1:
                        if (jsonObject.getJSONObject("data").has("One-time")) {
                            JSONObject jObject = new JSONObject(jsonObject.getJSONObject("data").getString("One-time"));
                            JSONArray jArrayPassword = jObject.getJSONArray("password");
                            // Each index i adds one entry to all four lists, keeping them aligned;
                            // an array shorter than the password array stops the loop with an
                            // exception.
                            for (int i = 0; i < jArrayPassword.length(); i++) {
                                nameList.add(jObject.getJSONArray("name").getString(i));
                                passwordList.add(jObject.getJSONArray("password").getString(i));
                                timeList.add(jObject.getJSONArray("times").getString(i));
                                typeList.add(jObject.getJSONArray("types").getString(i));
                            }
                        }
                        break;
                    case 2:
                        if (jsonObject.getJSONObject("data").has("Permanent")) {
                            JSONObject jObject = new JSONObject(jsonObject.getJSONObject("data").getString("Permanent"));
                            JSONArray jArrayPassword = jObject.getJSONArray("password");
                            for (int i = 0; i < jArrayPassword.length(); i++) {
                                nameList.add(jObject.getJSONArray("name").getString(i));
                                passwordList.add(jObject.getJSONArray("password").getString(i));
                                timeList.add(jObject.getJSONArray("times").getString(i));
                                typeList.add(jObject.getJSONArray("types").getString(i));
                            }
                        }
                        break;
                    case 4:
                        if (jsonObject.getJSONObject("data").has("Erase")) {
                            JSONObject jObject = new JSONObject(jsonObject.getJSONObject("data").getString("Erase"));
                            JSONArray jArrayPassword = jObject.getJSONArray("password");
                            for (int i = 0; i < jArrayPassword.length(); i++) {
                                nameList.add(jObject.getJSONArray("name").getString(i));
                                passwordList.add(jObject.getJSONArray("password").getString(i));
                                timeList.add(jObject.getJSONArray("times").getString(i));
                                typeList.add(jObject.getJSONArray("types").getString(i));
                            }
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UpdateListUI();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ed_lock_person_name.setText(""); edt_permenent_pass.setText("");
        layoutHistoryItems.removeAllViews();
        // The lists are created here, not in onCreate, so every path that appends to them relies
        // on onStart having run first.
        nameList = new ArrayList<>();
        passwordList = new ArrayList<>();
        timeList = new ArrayList<>();
        typeList = new ArrayList<>();
        // Offline, the lists stay empty and an alert with only an OK button is shown; its OK
        // listener just dismisses it.
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            new GetLatestStatusTask(this, boneId,"").execute();
        } else {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),getResources().getString(R.string.no_internet_alert));
            messageAlertDialog.setOkButtonListener("Ok", new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View v) {
                    messageAlertDialog.dismissAlert();
                }
            });
        }
    }
}
