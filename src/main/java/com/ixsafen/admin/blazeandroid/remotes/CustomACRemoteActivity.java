/*
 * Drives a custom remote screen with eight user-defined keys, whose names and IR data are kept in
 * the local database as a JSON array under one fixed remote type string. onResume works out
 * whether the device sits behind an extender and which IP to use, then lights up the paired slots.
 * A tap does one of three things: it returns the key to the caller in Actions mode, repeats a
 * paired key, or, in pairing mode, detects a double tap that opens a naming dialog and sends a
 * pair command. Commands go over direct TCP when the phone is on the hub's Wi-Fi and through
 * SendEventAsyncTask otherwise. A KLS reply stores the learned IR data locally and then posts the
 * whole key array through the Retrofit service.
 */
package com.ixsafen.admin.blazeandroid.remotes;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.asynctask.SendEventAsyncTask;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.SendEventTaskListener;
import com.ixsafen.admin.blazeandroid.interfaces.UpdateResponseRemotecAPI;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.Remote_data;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneRemoteCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClientAdditional;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Implements listener interfaces for both TCP clients because keys routed through an extender use
 * BOneTCPClientAdditional and the rest use BOneTCPClient. Replies reach onResponse or
 * onTcpResponse, and both apply the same pairing logic.
 */
public class CustomACRemoteActivity extends FontActivity implements View.OnClickListener, BOneTCPClient.ConnectionListener, BOneTCPClientAdditional.ConnectionListener, SendEventTaskListener {
    /**
     * Device id read from the launching intent; every database lookup and command for this remote
     * is keyed by it. It is empty when the extras exist but lack the key, and null when there are
     * no extras at all.
     */
    String boneid;
    /**
     * extId is assigned only when the stored remote names an extender. bOneIP starts as the hub's
     * IP, and onResume switches it to the extender's IP in that case.
     */
    private String devicename,extId,bOneIP;
    RelativeLayout rLayout;
    /**
     * Scratch array shared by checkingKeyPairedorNot and the reply handlers; after a KLS reply it
     * holds the array that is saved and posted.
     */
    JSONArray jsonArray;
    BOneDBHelper bOneDBHelper;
    private BOneTCPClient bOneTCPClient;
    public BOneRemoteCommands bOneRemoteCommands;
    ByteBuffer byteBuffer;
    String key_name;
    ArrayList<String> arraylist_data;
    /**
     * Any value for the fromWhere extra hides the edit and info icons. Only the value Actions
     * turns key taps into a result for the caller instead of a command.
     */
    private String fromWhere;
    public BOneJson remoteJson;
    /**
     * True while pairing mode is on; sendIRdata then routes taps through onKeyClick's double-tap
     * detection instead of plain repeats.
     */
    boolean pairingDialog;
    /**
     * Tap counter for onKeyClick: it is 1 while a single tap is pending, 2 on a second tap, and
     * goes back to 0 once either path runs.
     */
    int i;
    /**
     * Key number of the pending single tap; a second tap is a double tap only when it hits this
     * same key.
     */
    String tapKey;
    /**
     * Runnable of the pending single tap, compared by identity so that a stale delayed post can
     * tell it has been replaced.
     */
    Runnable tapRunnable;
    /**
     * Chooses the target id for every command built here, and whether the extender TCP client or
     * the hub client is used.
     */
    boolean isBoneExt;
    BaseRemote baseRemote;
    @BindView(R.id.first_layout) RelativeLayout fir_lay;
    @BindView(R.id.second_layout) RelativeLayout sec_lay;
    @BindView(R.id.third_layout) RelativeLayout thrd_lay;
    @BindView(R.id.fourth_layout) RelativeLayout for_lay;
    @BindView(R.id.fiv_layout) RelativeLayout fiv_lay;
    @BindView(R.id.six_layout) RelativeLayout six_lay;
    @BindView(R.id.seven_layout) RelativeLayout seven_layout;
    @BindView(R.id.eight_layout) RelativeLayout eight_layout;
    @BindView(R.id.first_name) TextView first_name;
    @BindView(R.id.second_name) TextView second_name;
    @BindView(R.id.third_name) TextView third_name;
    @BindView(R.id.four_name) TextView four_name;
    @BindView(R.id.five_name) TextView five_name;
    @BindView(R.id.six_name) TextView six_name;
    @BindView(R.id.seven_name) TextView seven_name;
    @BindView(R.id.eight_name) TextView eight_name;
    String key_ir_data,keyNumber;
    ImageView imageView,info_image;
    /**
     * Two-state toggle behind the edit icon: 1 means pairing mode is off, 2 means it is on.
     */
    int btn_clk_count=1;
    Typeface font;
    private MessageAlertDialog messageAlertDialog;
    /**
     * Recomputed on each sendCommand from the stored hub online status.
     */
    public boolean hubStatus;
    EmptyProgressDialog mEmptyPDialog;
    MessageProgressDialog messageProgressDialog;
    private BOneTCPClientAdditional bOneTCPClientAdditional;
    private UpdateResponseRemotecAPI updateRemoteUI;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_ac_remote);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        TextView txtTitle = (TextView)toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);
        imageView=(ImageView)findViewById(R.id.info_custom_remote);
        info_image=(ImageView)findViewById(R.id.info_white);
        // ButterKnife.bind has to follow setContentView so that the @BindView slot layouts and
        // name labels resolve against the inflated layout.
        ButterKnife.bind(this);
        baseRemote=new BaseRemote();
        // In Actions mode the icon does nothing. Otherwise the first press shows a hint, and
        // pairing mode turns on only when the alert's OK is pressed, which also swaps the icon and
        // sets the count to 2. The next press turns pairing mode off again.
        imageView.setOnClickListener(view->{
            if(fromWhere!=null && fromWhere.equalsIgnoreCase("Actions")){

            }else {
                if (btn_clk_count == 1) {
                    // messageAlertDialog is assigned later in onCreate; that is enough, because
                    // this listener runs only on a click after onCreate has returned.
                    messageAlertDialog.showAlertMessage("", getResources().getString(R.string.DOUBLE_TAP_TO_PAIR));
                    messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), view1 -> {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.check_icon_white));
                        pairingDialog = true;
                        btn_clk_count = 2;
                    });
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                } else if (btn_clk_count == 2) {
                    pairingDialog = false;
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.latest_edit_icon_white));
                    btn_clk_count = 1;
                }
            }
        });
        info_image.setOnClickListener(view->{
            baseRemote.showDialogForCustomRemote(CustomACRemoteActivity.this);
        });
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        messageAlertDialog = new MessageAlertDialog(this);
        bOneRemoteCommands=new BOneRemoteCommands();
        // Both TCP clients come from getInstance and receive this activity as their listener;
        // onPause removes it again once the activity is finishing.
        bOneTCPClient = BOneTCPClient.getInstance();
        bOneTCPClient.setConnectionListener(this);
        bOneTCPClientAdditional = BOneTCPClientAdditional.getInstance();
        bOneTCPClientAdditional.setConnectionListener(this);
        arraylist_data = new ArrayList<>();
        bOneDBHelper = BOneDBHelper.getInstance();
        // Hub IP as a default; onResume may replace it with an extender's IP before any key can be
        // sent.
        bOneIP = bOneDBHelper.getDeviceIP(Hub.getSelectedHubId());
        messageProgressDialog = new MessageProgressDialog(this);
        mEmptyPDialog = new EmptyProgressDialog(this);
        if (getIntent().getExtras() != null) {
            boneid=getIntent().getExtras().getString("bOneId","");
            Loggers.error("bOneId==========="+boneid);
            devicename=getIntent().getExtras().getString("devicename","");
            // The mere presence of fromWhere hides the icons; its value is checked separately
            // below.
            if(getIntent().getExtras().containsKey("fromWhere")){
                fromWhere=getIntent().getExtras().getString("fromWhere");
                imageView.setVisibility(View.GONE);
                info_image.setVisibility(View.GONE);
            }
            txtTitle.setText(devicename);
        }
        if(fromWhere!=null && fromWhere.equalsIgnoreCase("Actions")) {
            imageView.setImageResource(R.drawable.check_icon_white);
            info_image.setVisibility(View.GONE);
        }
        setSupportActionBar(toolbar);
        if(getSupportActionBar()!=null) {

            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Each slot is tagged with its key number, "1" to "8", and dimmed to 0.2 alpha. onClick
        // reads the tag to know which key was pressed, and updateCustomACRemoteUI raises paired
        // slots to full alpha.
        initializeViews(R.id.first_layout, "1", 0.2f);
        initializeViews(R.id.second_layout, "2", 0.2f);
        initializeViews(R.id.third_layout, "3", 0.2f);
        initializeViews(R.id.fourth_layout, "4", 0.2f);
        initializeViews(R.id.fiv_layout, "5", 0.2f);
        initializeViews(R.id.six_layout, "6", 0.2f);
        initializeViews(R.id.seven_layout, "7", 0.2f);
        initializeViews(R.id.eight_layout, "8", 0.2f);
    }
    private void initializeViews( int layoutId, String fieldValue, float alpha) {
        // rLayout is overwritten on each call, so after onCreate it refers to the eighth slot
        // only.
        rLayout = (RelativeLayout)findViewById(layoutId);
        rLayout.setTag(fieldValue);
        rLayout.setAlpha(alpha);
        rLayout.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Gets the key number from the tapped slot's tag and looks up that key's stored IR data
        // with a case-insensitive string compare. If no entry matches, key_ir_data keeps its
        // earlier value; if several entries match, the last one wins.
        keyNumber=v.getTag().toString();
        Loggers.error("keyNumber====="+keyNumber);
        String key_number_data = bOneDBHelper.getRemoteData(boneid, Hub.getSelectedHubId(), "fa4c465b-b694-4eb1-8b98-d47d4a3145cf");
        if (key_number_data != null) {
            try {
                JSONArray jsonArray = new JSONArray(key_number_data);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject key_number_json = jsonArray.getJSONObject(i);
                    if(keyNumber.equalsIgnoreCase(key_number_json.getString("key_number"))){
                        key_ir_data = key_number_json.getString("key_irdata");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // In Actions mode a tap never sends anything. When Utils.compare(hub version, "1") holds,
        // the key number, IR data and key_name go back to the caller. Otherwise only the key
        // number is returned, and only for a paired key, so tapping an unpaired key does nothing.
        if(fromWhere!=null && fromWhere.equalsIgnoreCase("Actions")){
            if(Utils.compare(Hub.getHubVersion(), "1")){
                Intent intent=new Intent();
                intent.putExtra("keyNumber",keyNumber);
                intent.putExtra("keydata",key_ir_data);
                // key_name is assigned only by the naming dialog, which Actions mode never opens,
                // so this extra carries null here.
                intent.putExtra("response",key_name);
                setResult(RESULT_OK, intent);
                finish();
            }else {
                if(fromWhere!=null && fromWhere.equalsIgnoreCase("Actions")){
                    if (checkingKeyPairedorNot(keyNumber)) {
                        Intent intent = new Intent();
                        intent.putExtra("keyNumber", keyNumber);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        }else {
            Loggers.error("View==="+v);
            // Outside Actions mode the tap goes to sendIRdata together with the slot view, which
            // keyRepeat later passes to baseRemote.UIClick.
            sendIRdata(keyNumber, v);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every resume, so routing follows the current database record. A non-empty
            // extender_id routes commands to that extender's IP; anything else goes back to the
            // hub IP. If the extender record is missing, bOneIP keeps its previous value while
            // isBoneExt is still set to true.
            remoteJson = bOneDBHelper.getRemoteCompleteData(this.boneid, Hub.getSelectedHubId());
            if (remoteJson != null) {
                String id = remoteJson.getString("extender_id");
                if (id != null && !id.isEmpty()) {
                    isBoneExt = true;
                    extId = id;
                    BOneJson BOneJson1 = bOneDBHelper.getExtenderDataById(id);
                    if (BOneJson1 != null) {
                        bOneIP = BOneJson1.getString("ip_address");
                    }
                } else {
                    bOneIP = bOneDBHelper.getDeviceIP(Hub.getSelectedHubId());
                    isBoneExt = false;
                }
            }
            // An exception anywhere above ends this block without a UI refresh.
            updateCustomACRemoteUI(boneid);
        } catch (Exception E) {
            E.getStackTrace();
        }
    }

    /**
     * Only ever switches slots on. Each stored key numbered 1 to 8 gets full alpha, its stored
     * name, no background and bold text. A slot that is already lit is never dimmed again here,
     * and key numbers outside 1 to 8 are skipped.
     */
    public void updateCustomACRemoteUI(String boneid) {
        Loggers.error("updateScreenUI in TV");
        bOneDBHelper = BOneDBHelper.getInstance();
        String key_number_data = bOneDBHelper.getRemoteData(boneid, Hub.getSelectedHubId(), "fa4c465b-b694-4eb1-8b98-d47d4a3145cf");
        if (key_number_data != null) {
            try {
                JSONArray jsonArray = new JSONArray(key_number_data);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject key_number_json = jsonArray.getJSONObject(i);
                    // Example: the entry {"key_number":"3","key_name":"Cool"} lights the third
                    // slot and labels it Cool.
                    int key_number = Integer.parseInt(key_number_json.getString("key_number"));
                    String key_name = key_number_json.getString("key_name");
                    if (key_number == 1) {
                        fir_lay.setAlpha(1);
                        first_name.setText(key_name);
                        first_name.setBackgroundResource(0);
                        first_name.setTypeface(font, Typeface.BOLD);
                    } else if (key_number == 2) {
                        sec_lay.setAlpha(1);
                        second_name.setText(key_name);
                        second_name.setBackgroundResource(0);
                        second_name.setTypeface(font, Typeface.BOLD);
                    } else if (key_number == 3) {
                        thrd_lay.setAlpha(1);
                        third_name.setText(key_name);
                        third_name.setBackgroundResource(0);
                        third_name.setTypeface(font, Typeface.BOLD);
                    } else if (key_number == 4) {
                        for_lay.setAlpha(1);
                        four_name.setText(key_name);
                        four_name.setBackgroundResource(0);
                        four_name.setTypeface(font, Typeface.BOLD);
                    } else if (key_number == 5) {
                        fiv_lay.setAlpha(1);
                        five_name.setText(key_name);
                        five_name.setBackgroundResource(0);
                        five_name.setTypeface(font, Typeface.BOLD);
                    } else if (key_number == 6) {
                        six_lay.setAlpha(1);
                        six_name.setText(key_name);
                        six_name.setBackgroundResource(0);
                        six_name.setTypeface(font, Typeface.BOLD);
                    } else if (key_number == 7) {
                        seven_layout.setAlpha(1);
                        seven_name.setText(key_name);
                        seven_name.setBackgroundResource(0);
                        seven_name.setTypeface(font, Typeface.BOLD);
                    } else if (key_number == 8) {
                        eight_layout.setAlpha(1);
                        eight_name.setText(key_name);
                        eight_name.setBackgroundResource(0);
                        eight_name.setTypeface(font, Typeface.BOLD);
                    }
                }
            } catch (JSONException e) {
                Loggers.error("exception");
            }
        }
    }

    public void sendIRdata(String keyNumber, View view) {
        // Checks the network first, and silently ignores a null key number. In pairing mode the
        // tap goes through onKeyClick's single/double tap logic; otherwise it goes straight to the
        // private onClick overload, which repeats a paired key.
        if (Utils.isNetworkAvailable(this)) {
            if (keyNumber != null) {
                if (pairingDialog) {
                    onKeyClick(keyNumber, view);

                } else {
                    onClick(keyNumber, view);
                }
            }
        }else {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }
    }
    /**
     * Repeats the key only if it has a stored entry, comparing key numbers as integers, so "03"
     * and "3" count as equal. keyRepeat reads key_ir_data from the field that onClick(View) filled
     * in, and it runs once for each matching entry.
     */
    private void onClick(String key_number, View view) {
        String key_number_data = bOneDBHelper.getRemoteData(boneid, Hub.getSelectedHubId(), "fa4c465b-b694-4eb1-8b98-d47d4a3145cf");
        if (key_number_data != null) {
            try {
                JSONArray jsonArray = new JSONArray(key_number_data);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject key_number_json = jsonArray.getJSONObject(i);
                    if (Integer.parseInt(key_number_json.getString("key_number")) == Integer.parseInt(key_number)) {
                        if(Utils.isNetworkAvailable(getApplicationContext())){
                            keyRepeat(view);
                        }else {
                            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        }
                    }
                }
            } catch (JSONException e) {
                Loggers.error("exception");
            }
        }
    }
    /**
     * Returns true when some stored entry's key_number equals the given string exactly; setting i
     * to the length ends the loop at the first match. Missing data or a parse failure gives false.
     */
    public boolean checkingKeyPairedorNot(String view){
        String key_number_data = bOneDBHelper.getRemoteData(boneid, Hub.getSelectedHubId(), "fa4c465b-b694-4eb1-8b98-d47d4a3145cf");
        boolean status = false;
        if (key_number_data != null) {
            try {
                jsonArray =new JSONArray(key_number_data);
                for(int i=0;i<jsonArray.length();i++){
                    String data=jsonArray.getJSONObject(i).getString("key_number");
                    if(data.equals(view)){
                        status = true;
                        i=jsonArray.length();
                    }
                }
            }catch (Exception e) {
                Loggers.error("exception ==="+e.getMessage());
            }
        }
        return status;
    }

    // a single tap repeats the key after a short delay, a second tap within it opens the key naming dialog for pairing
    void onKeyClick(String key_number, View view) {
        Handler handler = new Handler();
        i++;
        final Runnable r = new Runnable() {
            public void run() {
                // The delayed run acts only if i is still 1 and it is still the pending tap. A second
                // tap resets i to 0 before the 300 ms pass, so the single-tap repeat is skipped after a double tap.
                if (i == 1 && tapRunnable == this) {
                    i = 0;
                    Loggers.error("onKeyClick=onSingleClick");
                    String key_number_data = bOneDBHelper.getRemoteData(boneid, Hub.getSelectedHubId(), "fa4c465b-b694-4eb1-8b98-d47d4a3145cf");
                    if (key_number_data != null) {
                        try {
                            JSONArray jsonArray = new JSONArray(key_number_data);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject key_number_json = jsonArray.getJSONObject(i);
                                if (Integer.parseInt(key_number_json.getString("key_number")) == Integer.parseInt(key_number)) {
                                    // keyNumber and key_ir_data are written to the shared fields
                                    // before keyRepeat, because keyRepeat reads those fields
                                    // rather than taking parameters.
                                    keyNumber = key_number;
                                    key_ir_data = key_number_json.getString("key_irdata");
                                    if(Utils.isNetworkAvailable(getApplicationContext())){
                                        keyRepeat(view);
                                    }else {
                                        messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
                                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            Loggers.error("exception");
                        }
                    }
                }
            }
        };
        // The first tap only schedules the single-tap path for 300 ms later. A second tap on the
        // same key takes the double-tap path at once.
        if (i == 2 && !key_number.equals(tapKey)) {
            i = 1;
            tapRunnable.run();
            i = 1;
        }
        if (i == 1) {
            tapKey = key_number;
            tapRunnable = r;
            handler.postDelayed(r, 300);
        } else if (i == 2) {
            handler.removeCallbacks(r);
            i = 0;
            Loggers.error("onKeyClick=onDoubleClick");
            // A double tap opens the naming dialog only when the phone's current Wi-Fi SSID equals
            // the first stored SSID for the selected hub; otherwise an alert says keys cannot be
            // paired from outside.
            String[] connectedSSID = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
            String currentSSID = Utils.getWifiSSID(this);
            if (connectedSSID[0] != null && connectedSSID[0].equals(currentSSID)) {
                deleteDeviceAlertDialog();
            } else {
                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.cant_pair_key_outside));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }
        }
    }
    /**
     * Builds the repeat command from shared state, so keyNumber and key_ir_data must be set before
     * this call. When Utils.compare(hub version, "1") holds, the command carries the stored IR
     * data; otherwise it carries only keyNumber and boneid. The target id is extId for an extender
     * and the selected hub id otherwise.
     */
    public void keyRepeat(View view) {
        String hubVersion = Hub.getHubVersion();
        baseRemote.UIClick(view);
        if (Utils.compare(hubVersion, "1")) {
            if (isBoneExt) {
                byteBuffer = bOneRemoteCommands.repeatIRdataRemote(extId, key_ir_data);
            } else {
                byteBuffer = bOneRemoteCommands.repeatIRdataRemote(Hub.getSelectedHubId(), key_ir_data);
            }
        } else {
            if (isBoneExt) {
                byteBuffer = bOneRemoteCommands.repeatRemote(extId, keyNumber, boneid);
            } else {
                byteBuffer = bOneRemoteCommands.repeatRemote(Hub.getSelectedHubId(), keyNumber, boneid);
            }
        }
        sendCommand(byteBuffer, keyNumber);
    }
    /**
     * Delivery depends on the network. On the hub's Wi-Fi, meaning the current SSID equals the
     * first stored SSID, it connects over TCP and sends the buffer when the connect status is 1. A
     * failed connect, or any call made off that Wi-Fi, falls back to SendEventAsyncTask, with the
     * payload and type chosen by hub version.
     */
    private void sendCommand(ByteBuffer byteBuffer, String key_number) {
        String[] connectedSSID = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
        String currentSSID = Utils.getWifiSSID(getApplicationContext());
        String[] hubOnlineApi = bOneDBHelper.getHubOnlineStatus(Hub.getSelectedHubId());
        // True unless the first online-status field is empty or "0"; for example "1" gives true.
        hubStatus=!hubOnlineApi[0].equals("") && !hubOnlineApi[0].equals("0");
        if (connectedSSID[0] != null && connectedSSID[0].equals(currentSSID)) {
            if (isBoneExt){
                // The extender path uses AppConfig.TCP_PORT and passes extId to the client. On a
                // failed connect with hub version "1", the fallback joins extId and the IR data
                // into one string tagged extenderID_custom.
                bOneTCPClientAdditional.connect(bOneIP, AppConfig.TCP_PORT,extId,new BOneTCPClientAdditional.ConnectedListener() {
                    @Override
                    public void connect(int status) {
                        if (status == 1) {
                            try {
                                bOneTCPClientAdditional.send(byteBuffer);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }else {
                            if (Utils.compare(Hub.getHubVersion(), "1")) {
                                new SendEventAsyncTask(CustomACRemoteActivity.this, boneid,extId+key_ir_data, "extenderID_custom").execute();
                            } else {
                                new SendEventAsyncTask(CustomACRemoteActivity.this, boneid, key_number, "key_id").execute();
                            }
                        }
                    }
                });
            }else {
                // The hub path connects on port 5001. On a failed connect it first dismisses any
                // pairing progress dialog, then falls back to sending the raw IR data as
                // remote_key_data, or the key number as key_id for other hub versions.
                bOneTCPClient.connect(bOneIP, 5001, status -> {
                    if (status == 1) {
                        try {
                            bOneTCPClient.send(byteBuffer);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }else {
                        messageProgressDialog.dismissProgress();
                        if (Utils.compare(Hub.getHubVersion(), "1")) {
                            new SendEventAsyncTask(CustomACRemoteActivity.this, boneid,  key_ir_data, "remote_key_data").execute();
                        } else {
                            new SendEventAsyncTask(CustomACRemoteActivity.this, boneid, key_number, "key_id").execute();
                        }
                    }
                });
            }
        } else {
            // Off the hub's Wi-Fi there is no TCP attempt and the same payload rules apply. For
            // hub versions other than "1", an extender makes no difference to the payload.
            if (Utils.compare(Hub.getHubVersion(), "1")) {
                if (isBoneExt) {
                    new SendEventAsyncTask(this, boneid, extId+key_ir_data, "extenderID_custom").execute();
                } else {
                    new SendEventAsyncTask(this, boneid, key_ir_data, "remote_key_data").execute();
                }
            } else {
                new SendEventAsyncTask(this, boneid, key_number, "key_id").execute();
            }
        }
    }
    /**
     * Reuses the delete-device dialog layout as a key-naming prompt: it retitles the dialog,
     * switches the field to plain text, hides the checkbox and relabels the buttons. The entered
     * name is stored in key_name, and the reply handlers later save it with the learned IR data
     * for the current keyNumber.
     */
    private void deleteDeviceAlertDialog() {
        final Dialog tempDialog = new Dialog(this);
        tempDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tempDialog.setContentView(R.layout.dialog_delete_device);
        final EditText deletePass = (EditText) tempDialog.findViewById(R.id.delete_device_userpass);
        final TextView txtTitle = (TextView) tempDialog.findViewById(R.id.txtDialogTitle);
        CheckBox checkBox = (CheckBox) tempDialog.findViewById(R.id.dialog_connect_hub_checkbox);
        final Button deleteBtn = (Button) tempDialog.findViewById(R.id.delete_device_del_btn);
        Button cancelBtn = (Button) tempDialog.findViewById(R.id.delete_device_cancel_btn);
        tempDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        deletePass.setTypeface(font);
        deleteBtn.setTypeface(font);
        cancelBtn.setTypeface(font);
        txtTitle.setText(getResources().getString(R.string.Enter_name_for_your_remote_key));
        txtTitle.setTypeface(font, Typeface.NORMAL);
        txtTitle.setTextColor(getResources().getColor(R.color.black));
        deletePass.setHint(getResources().getString(R.string.please_enter_name));
        // This second setHint replaces the first, so only the enter_name hint is shown.
        deletePass.setHint(getResources().getString(R.string.enter_name));
        deletePass.setInputType(InputType.TYPE_CLASS_TEXT);
        checkBox.setVisibility(View.GONE);
        deleteBtn.setText(getResources().getString(R.string.ok));
        deleteBtn.setTypeface(font, Typeface.BOLD);
        cancelBtn.setText(getResources().getString(R.string.cancel));
        cancelBtn.setTypeface(font, Typeface.BOLD);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After trimming, a name of 1 to 15 characters sends the pair command and starts a
                // progress dialog with a 30000 ms limit and an unable-to-pair message. The KLF
                // reply or the cloud callback dismisses that dialog. Example: "  Fan High " trims
                // to 8 characters and is accepted, while a 16-character name shows the max-length
                // alert.
                key_name = deletePass.getText().toString().trim();
                if (!key_name.isEmpty()) {
                    Utils.hideSoftKeyboard(CustomACRemoteActivity.this);
                    deletePass.setFocusableInTouchMode(false);
                }
                if (key_name.length() > 0 && key_name.length() <= 15) {
                    if (isBoneExt) {
                        // The pair command targets the extender when there is one, otherwise the
                        // selected hub, and always names boneid and the current keyNumber.
                        byteBuffer = bOneRemoteCommands.pairRemote(extId, boneid,keyNumber);
                    } else {
                        byteBuffer = bOneRemoteCommands.pairRemote(Hub.getSelectedHubId(), boneid,keyNumber);
                    }
                    sendCommand(byteBuffer, keyNumber);
                    tempDialog.dismiss();
                    messageProgressDialog.showProgress(getResources().getString(R.string.pairing_remote_key), 30000, getResources().getString(R.string.unable_to_pair));
                } else if (key_name.length() == 0) {
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.Not_entered_key_name));
                } else if (key_name.length() > 15) {
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.max_length_of_string));
                }
                // The dialog closes on every OK press, valid or not, so after an empty or too-long
                // name a new double tap is needed to try again.
                tempDialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tempDialog.dismiss();
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    deletePass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    deletePass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        tempDialog.show();

    }

    @Override
    public void onResponse(String[] result) {
        // Handles a pairing reply and cancels mEmptyPDialog for every non-null result. A reply
        // containing KLS carries learned IR data, KLF means the key was not learned, and any other
        // reply changes nothing else.
        if (result==null)
            return;
        try{
            mEmptyPDialog.cancelProgressDialog();
            String res=result[0];
            Loggers.error("Result======"+res);
            if(res.contains("KLS")){
                // The IR data is the text from index 24 up to, but not including, the last '#'.
                // Without a '#', lastIndexOf gives -1, substring throws and the outer catch only
                // prints the trace, so nothing is saved.
                key_ir_data = res.substring(24, res.lastIndexOf("#"));
                Loggers.error("Result in KLS===" + res + "key_ir_data====" + key_ir_data);
                String ss=bOneDBHelper.getAllPairedJsonObjects(boneid,Hub.getSelectedHubId(),"fa4c465b-b694-4eb1-8b98-d47d4a3145cf");
                // A stored value of exactly "[]" starts a fresh one-entry array in the else
                // branch; anything else is parsed and merged.
                if (!ss.equals("[]")) {
                    try {
                        jsonArray=new JSONArray(ss);
                        arraylist_data.clear();
                        // Updates the entry whose key_number equals keyNumber, saves and stops. If
                        // no entry matches, the last pass appends a new entry and saves. Because
                        // the array has grown, the next pass reaches that new entry, matches it,
                        // saves again and breaks. Example: with keys "1" and "2" and keyNumber
                        // "4", i=1 appends "4" and i=2 matches it and breaks.
                        for(int i=0;i<=jsonArray.length();i++){
                            String data=jsonArray.getJSONObject(i).getString("key_number");
                            if(data.equals(keyNumber)){
                                jsonArray.getJSONObject(i).put("key_irdata", key_ir_data);
                                jsonArray.getJSONObject(i).put("key_name", key_name);
                                // Saves with an empty last argument, whereas hubResponse passes
                                // extId.
                                bOneDBHelper.insertfullRemote(boneid,Hub.getSelectedHubId(),"fa4c465b-b694-4eb1-8b98-d47d4a3145cf",jsonArray,"");
                                break;
                            }else {
                                if(i==jsonArray.length()-1) {
                                    JSONObject ss1=new JSONObject();
                                    ss1.put("key_number",keyNumber);
                                    ss1.put("key_name", key_name);
                                    ss1.put("key_irdata",key_ir_data);
                                    jsonArray.put(ss1);
                                    bOneDBHelper.insertfullRemote(boneid,Hub.getSelectedHubId(),"fa4c465b-b694-4eb1-8b98-d47d4a3145cf",jsonArray,"");
                                }
                            }
                        }
                    }catch (Exception e){
                    }
                }else {
                    jsonArray =new JSONArray();
                    JSONObject ss1=new JSONObject();
                    ss1.put("key_number",keyNumber);
                    ss1.put("key_name", key_name);
                    ss1.put("key_irdata",key_ir_data);
                    jsonArray.put(ss1);
                    bOneDBHelper.insertfullRemote(boneid,Hub.getSelectedHubId(),"fa4c465b-b694-4eb1-8b98-d47d4a3145cf",jsonArray,"");
                }
                // Refreshes the slots from the saved data first, then posts the whole array rather
                // than only the new key. The cloud callback is what closes the pairing progress
                // dialog on this path.
                updateCustomACRemoteUI(boneid);
                updateStatusToCloud(jsonArray.toString());
            }else if(res.contains("KLF")){
                // A KLF reply closes the progress dialog and shows a not-paired alert; the stored
                // key data is left unchanged.
                messageProgressDialog.dismissProgress();
                messageAlertDialog.showAlertMessage("",getResources().getString(R.string.KEY_NOT_PAIRED));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the full key array as the device's remote data. A SetStatusGsonRequest is built from
     * the PostDefaults defaults through Gson, given boneid, and filled with a Remote_data that
     * holds the array string and the fixed type. The call is asynchronous, so the callbacks, not
     * this method, report the pairing outcome.
     */
    private void updateStatusToCloud(String response) {
        JsonParser jsonparser = new JsonParser();
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(this);
        Retrofit retrofit = retrofitBuilder.getBuilder();
        BOneServiceApi bOneServiceApi = retrofit.create(BOneServiceApi.class);
        SetStatusGsonRequest setStatusGsonRequest;
        setStatusGsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId(boneid);
        Remote_data remote_data = new Remote_data();
        remote_data.setRemoteData(response);
        remote_data.setType_remote("fa4c465b-b694-4eb1-8b98-d47d4a3145cf");
        // Remote_data is serialised with Gson and parsed back into a JsonObject for setReqObject.
        setStatusGsonRequest.setReqObject((JsonObject) jsonparser.parse(new Gson().toJson(remote_data)));
        Call<ResponseBody> loginCall = bOneServiceApi.setDeviceGsonStatus(setStatusGsonRequest);
        loginCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response1) {
                // A reply outside the 2xx range is handled like a network failure: the key stays
                // saved locally, but the user sees the not-paired alert.
                if (!response1.isSuccessful()) {
                    Loggers.error("onResponse==fail");
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage("",getResources().getString(R.string.KEY_NOT_PAIRED));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    return;
                }
                // On success it logs the body as parsed by JsonPosts, then closes the progress
                // dialog, hides the keyboard and confirms the pairing.
                Loggers.error("response" + (new JsonPosts().inputStreamToJson(response1)).toString());
                messageProgressDialog.dismissProgress();
                Utils.hideSoftKeyboard(CustomACRemoteActivity.this);
                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.KEY_PAIRED_SUCCESS));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("onResponse==fail");
                messageProgressDialog.dismissProgress();
                messageAlertDialog.showAlertMessage("",getResources().getString(R.string.KEY_NOT_PAIRED));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        // Every menu item, including the toolbar's up arrow, sets RESULT_CANCELED and closes the
        // screen, so a caller in Actions mode receives no key.
        Intent intentData = new Intent();
        setResult(RESULT_CANCELED, intentData);
        finish();
        return true;
    }
    @Override
    public void onBackPressed() {
        // Back likewise returns RESULT_CANCELED with an empty intent.
        Intent intentData = new Intent();
        setResult(RESULT_CANCELED, intentData);
        finish();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Listeners are cleared only when the activity is finishing, so a temporary pause still
        // receives TCP replies. Clearing them stops the shared clients from calling into a
        // finished activity.
        if (isFinishing()) {
            bOneTCPClient.setConnectionListener(null);
            bOneTCPClientAdditional.setConnectionListener(null);
        }
    }
    @Override
    public void onCommandSent(ByteBuffer byteBuffer, String response) {
    }
    @Override
    public void onTcpResponse(String result) {
        // Wraps a TCP reply in a one-element array so it goes through hubResponse's KLS/KLF
        // handling.
        hubResponse(new String[]{result});
    }
    @Override
    public void onTcpCommandSent(ByteBuffer byteBuffer, String response) {

    }
    @Override
    public void onConnectionFailed(Exception ex) {

    }
    /**
     * Handles pairing replies the same way as onResponse, except that entries are saved with extId
     * as the last argument and arraylist_data is left alone. extId keeps its last assigned value
     * and is null if no extender was ever found.
     */
    public void hubResponse(String[] result) {
        if (result==null)
            return;
        try{
            mEmptyPDialog.cancelProgressDialog();
            String res=result[0];
            Loggers.error("Result======"+res);
            if(res.contains("KLS")){
                key_ir_data = res.substring(24, res.lastIndexOf("#"));
                Loggers.error("Result in KLS===" + res + "key_ir_data====" + key_ir_data);
                String ss=bOneDBHelper.getAllPairedJsonObjects(boneid,Hub.getSelectedHubId(),"fa4c465b-b694-4eb1-8b98-d47d4a3145cf");
                if (!ss.equals("[]")) {
                    try {
                        jsonArray=new JSONArray(ss);
                        for(int i=0;i<=jsonArray.length();i++){
                            String data=jsonArray.getJSONObject(i).getString("key_number");
                            if(data.equals(keyNumber)){
                                jsonArray.getJSONObject(i).put("key_irdata", key_ir_data);
                                jsonArray.getJSONObject(i).put("key_name", key_name);
                                bOneDBHelper.insertfullRemote(boneid,Hub.getSelectedHubId(),"fa4c465b-b694-4eb1-8b98-d47d4a3145cf",jsonArray,extId);
                                break;
                            }else {
                                if(i==jsonArray.length()-1) {
                                    JSONObject ss1=new JSONObject();
                                    ss1.put("key_number",keyNumber);
                                    ss1.put("key_name", key_name);
                                    ss1.put("key_irdata",key_ir_data);
                                    jsonArray.put(ss1);
                                    bOneDBHelper.insertfullRemote(boneid,Hub.getSelectedHubId(),"fa4c465b-b694-4eb1-8b98-d47d4a3145cf",jsonArray,extId);
                                }
                            }
                        }
                    }catch (Exception e){
                    }
                }else {
                    jsonArray =new JSONArray();
                    JSONObject ss1=new JSONObject();
                    ss1.put("key_number",keyNumber);
                    ss1.put("key_name", key_name);
                    ss1.put("key_irdata",key_ir_data);
                    jsonArray.put(ss1);
                    bOneDBHelper.insertfullRemote(boneid,Hub.getSelectedHubId(),"fa4c465b-b694-4eb1-8b98-d47d4a3145cf",jsonArray,extId);
                }
                updateCustomACRemoteUI(boneid);
                updateStatusToCloud(jsonArray.toString());
            }else if(res.contains("KLF")){
                messageProgressDialog.dismissProgress();
                messageAlertDialog.showAlertMessage("",getResources().getString(R.string.KEY_NOT_PAIRED));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * A general form of the merge: result[0] is the remote type passed to insertfullRemote and
     * result[1] is the stored key array as JSON text. It updates or appends the current
     * keyNumber's entry with key_name and key_ir_data, using the same loop steps as the reply
     * handlers. Any exception is logged along with its stack trace.
     */
    private void updateOrFrameRemoteDB(String[] result) {
        try {
            jsonArray = new JSONArray(result[1]);
            for (int i = 0; i <= jsonArray.length(); i++) {
                String data = jsonArray.getJSONObject(i).getString("key_number");
                if (data.equals(keyNumber)) {
                    jsonArray.getJSONObject(i).put("key_irdata", key_ir_data);
                    jsonArray.getJSONObject(i).put("key_name", key_name);
                    bOneDBHelper.insertfullRemote(boneid, Hub.getSelectedHubId(), result[0], jsonArray,extId);
                    break;
                } else {
                    if (i == jsonArray.length() - 1) {
                        JSONObject ss = new JSONObject();
                        ss.put("key_number", keyNumber);
                        ss.put("key_name", key_name);
                        ss.put("key_irdata", key_ir_data);
                        jsonArray.put(ss);
                        bOneDBHelper.insertfullRemote(boneid, Hub.getSelectedHubId(), result[0], jsonArray,extId);
                    }
                }
            }
        }catch (Exception E){
            Loggers.error("EXception E"+E);
            E.printStackTrace();

        }
    }
    @Override
    public void onSendEventSuccess(Boolean status, String command) {

    }
}
