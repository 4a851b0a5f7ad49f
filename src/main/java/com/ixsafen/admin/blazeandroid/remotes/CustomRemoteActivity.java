/*
 * Shows a grid of named keys for one custom remote and either returns a chosen key to the calling
 * screen or sends that key's command to the hub, directly or through an extender. The key list is
 * stored in the local database as a JSON array of objects with key_number, key_name and
 * key_irdata. onResume loads the remote record, decides between hub and extender routing and
 * rebuilds the grid. A grid tap goes through sendIRdata to onClick, which sends the key, or, in
 * pairing mode, to onKeyClick, which tells a single tap from a double tap. The pairing dialog
 * sends a pair command through sendCommand; the hub's reply comes back through onResponse or
 * onTcpResponse into hubResponse, which saves the learned data, redraws the grid and uploads the
 * list. Most methods share keyNumber, key_ir_data, key_name, isBoneExt, extId and bOneIP as
 * fields, so the order in which these steps run decides which values they see.
 */
package com.ixsafen.admin.blazeandroid.remotes;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.asynctask.SendEventAsyncTask;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.SendEventTaskListener;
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
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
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

/**
 * Listens to both TCP clients and to SendEventAsyncTask, so hub replies from either connection end
 * up in hubResponse.
 */
public class CustomRemoteActivity extends BaseRemote implements View.OnClickListener,
        BOneTCPClient.ConnectionListener, SendEventTaskListener, BOneTCPClientAdditional.ConnectionListener {
    Typeface font;

    GridView gridView;
    ByteBuffer byteBuffer;
    String bOneIP;
    /**
     * Static and shared with GridButtonAdapter; it holds one label per stored key and then a
     * trailing "+" cell, in grid order.
     */
    public static ArrayList<String> items;
    public BOneRemoteCommands bOneRemoteCommands;
    private BOneTCPClient bOneTCPClient;

    String boneid;
    private String devicename;

    private String fromWhere;

    GridButtonAdapter gridButtonAdapter;
    private MessageAlertDialog messageAlertDialog;
    BaseRemote baseRemote;
    String type;
    RelativeLayout rLayout;

    String keyNumber;
    BOneDBHelper bOneDBHelper;

    ImageView imageView;
    ImageView info_image;
    /**
     * Holds 1 while pairing mode is off and 2 once the user has confirmed the pairing alert; the
     * edit icon's click handler flips between the two.
     */
    int btn_clk_count = 1;
    public BOneJson remoteJson;
    /**
     * Empty unless onResume found an extender_id; when set, commands are addressed to this id
     * instead of the selected hub.
     */
    public String extId = "";
    EmptyProgressDialog mEmptyPDialog;
    JSONArray jsonArray;
    /**
     * Counts grid taps in pairing mode so that onKeyClick can tell a single tap from a double tap;
     * it is reset to 0 once either kind of tap has been handled.
     */
    int i;
    /**
     * Filled by the lookups below or by a KLS reply; sendCommand and keyRepeat read whatever value
     * was stored last.
     */
    String key_ir_data;
    private String key_name;
    /**
     * Set in onResume from the remote's extender_id; it chooses BOneTCPClientAdditional and extId
     * over BOneTCPClient and the hub id.
     */
    boolean isBoneExt;
    boolean statusofHub;
    private BOneTCPClientAdditional bOneTCPClientAdditional;
    /**
     * True while pairing mode is on; sendIRdata then routes taps to onKeyClick, and dimmed grid
     * cells stay tappable.
     */
    boolean pairingDialog;
    MessageProgressDialog messageProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both TCP singletons get this activity as their listener, so replies to commands sent
        // from here reach onResponse and onTcpResponse.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_button_generator);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);

        imageView = (ImageView) findViewById(R.id.info_custom_remote);
        info_image = (ImageView) findViewById(R.id.info_white);
        // Resets the shared static list before the adapter is built, so the grid starts empty
        // until onResume fills it.
        items = new ArrayList<>();
        baseRemote = new BaseRemote();

        bOneTCPClientAdditional = BOneTCPClientAdditional.getInstance();
        bOneTCPClientAdditional.setConnectionListener(this);

        gridView = findViewById(R.id.gridView);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        messageAlertDialog = new MessageAlertDialog(this);
        bOneRemoteCommands = new BOneRemoteCommands();
        getSharedPreferences(getString(R.string.PREFERENCES_FILE_NAME), MODE_PRIVATE);
        bOneTCPClient = BOneTCPClient.getInstance();
        bOneTCPClient.setConnectionListener(this);
        bOneDBHelper = BOneDBHelper.getInstance();
        bOneIP = bOneDBHelper.getDeviceIP(Hub.getSelectedHubId());
        messageProgressDialog = new MessageProgressDialog(this);
        mEmptyPDialog = new EmptyProgressDialog(this);

        /*initialization of butter knife library*/
        ButterKnife.bind(this);
        mEmptyPDialog = new EmptyProgressDialog(this);

        // The caller passes the remote's bOneId and display name; when fromWhere is present, the
        // edit and info icons are hidden so a screen that is choosing a key cannot switch on
        // pairing mode.
        if (getIntent().getExtras() != null) {
            boneid = getIntent().getExtras().getString("bOneId", "");
            Loggers.error("bOneId===========" + boneid);
            devicename = getIntent().getExtras().getString("devicename", "");
            if (getIntent().getExtras().containsKey("fromWhere")) {
                fromWhere = getIntent().getExtras().getString("fromWhere");
                imageView.setVisibility(View.GONE);
                info_image.setVisibility(View.GONE);
            }
            txtTitle.setText(devicename);
        }
        // Holds the stored type of this remote; onClick and sendingValues use it to read the key
        // list until a pairing sets it to the fixed remote-type string.
        type = bOneDBHelper.getTypeOfRemote(boneid, Hub.getSelectedHubId());

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The first tap only shows an alert; pairing mode turns on only when its OK button is
        // pressed. A later tap turns pairing mode off again and restores the edit icon.
        imageView.setOnClickListener(v -> {

            if (btn_clk_count == 1) {
                messageAlertDialog.showAlertMessage("", getString(R.string.DOUBLE_TAP_TO_PAIR));
                messageAlertDialog.setOkButtonListener("OK", view -> {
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
        });

        info_image.setOnClickListener(view -> baseRemote.showDialogForCustomRemote(this));

        // At this point items has just been cleared, so the adapter starts with a count of 0;
        // updateCustomACRemoteUI in onResume supplies the real entries.
        gridButtonAdapter = new GridButtonAdapter(this, gridView, CustomRemoteActivity.items.size());
        gridView.setAdapter(gridButtonAdapter);


        gridView.setOnItemClickListener((parent, view, position, id) -> {

            // A cell that the adapter drew at half alpha ignores taps unless pairing mode is on,
            // which lets the user pair a key that has no stored entry yet.
            rLayout = (RelativeLayout) view.findViewById(R.id.first_layout);
            if (rLayout.getAlpha() == 0.5f && !pairingDialog) {
                return;
            }
            // Key numbers are 1-based strings taken from the grid position, so the third cell
            // (position 2) becomes "3".
            keyNumber = String.valueOf(position + 1);
            // When a caller opened this screen to pick a key ("Actions"), the tap returns the key
            // instead of sending it. A key with no stored entry is ignored, and for any other
            // fromWhere value the tap sends the key as usual.
            if (fromWhere!=null) {
                if (fromWhere.equalsIgnoreCase("Actions")){
                    // When the hub version compares to "1", the result also carries the stored IR
                    // data and key name, which loadKeyData reads first; otherwise only the key
                    // number is returned.
                    if (Utils.compare(Hub.getHubVersion(), "1")) {
                        if (checkingKeyPairedorNot(keyNumber)) {
                            loadKeyData(keyNumber);
                            Intent intent = new Intent();
                            intent.putExtra("keyNumber", keyNumber);
                            intent.putExtra("keydata", key_ir_data);
                            intent.putExtra("response", key_name);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        if (checkingKeyPairedorNot(keyNumber)) {
                            Intent intent = new Intent();
                            intent.putExtra("keyNumber", keyNumber);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }else {
                    sendIRdata(view);
                }
            }else {
                sendIRdata(view);
            }

        });
    }

    @Override
    public void sendIRdata(View view) {
        if (Utils.isNetworkAvailable(this)) {
            if (keyNumber != null) {
                if (pairingDialog) {
                    onKeyClick(view);
                } else {
                    onClick(view);

                }
            }
        } else {
            messageAlertDialog.showAlertMessage("", getString(R.string.NO_INTERNET_ALERT));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }
    }

    @Override
    void onKeyClick(View view) {
        Handler handler = new Handler();
        i = i + 1;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (i == 1) {
                    i = 0;
                    Loggers.error("onKeyClick=onSingleClick");
                    // The stored key_number is parsed as an integer before the comparison, so "03"
                    // matches key 3. A non-numeric value throws NumberFormatException, which this
                    // catch does not handle.
                    String remoteData = bOneDBHelper.getRemoteData(boneid, Hub.getSelectedHubId(), "fa4c465b-b694-4eb1-8b98-d47d4a3145cf");
                    if (remoteData != null) {
                        try {
                            JSONArray jsonArray = new JSONArray(remoteData);
                            // This loop index is local, so the tap counter field is not changed
                            // here.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                if (Integer.parseInt(jsonObject.getString("key_number")) == Integer.parseInt(keyNumber)) {
                                    key_ir_data = jsonObject.optString("key_irdata");
                                    if (Utils.isNetworkAvailable(getApplicationContext())) {
                                        // A single tap in pairing mode resends the key's stored
                                        // command instead of pairing it again.
                                        keyRepeat(view);
                                    } else {
                                        messageAlertDialog.showAlertMessage("", getString(R.string.NO_INTERNET_ALERT));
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

        if (i == 1) {
            //Single click
            handler.postDelayed(r, 300);
        } else if (i == 2) {
            //Double click
            handler.removeCallbacks(r);
            i = 0;
            Loggers.error("onKeyClick=onDoubleClick");


            deleteDeviceAlertDialog();

        }
    }

    /**
     * Reuses the delete-device dialog layout as a naming prompt for the key that is about to be
     * paired; the password-visibility checkbox is hidden because the field holds plain text.
     */
    private void deleteDeviceAlertDialog() {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete_device);

        EditText editText = (EditText) dialog.findViewById(R.id.delete_device_userpass);
        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txtDialogTitle);
        CheckBox hub_connect_pws_show = (CheckBox) dialog.findViewById(R.id.dialog_connect_hub_checkbox);
        Button delete_device_del_btn = (Button) dialog.findViewById(R.id.delete_device_del_btn);
        Button delete_device_cancel_btn = (Button) dialog.findViewById(R.id.delete_device_cancel_btn);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        editText.setTypeface(font);
        delete_device_del_btn.setTypeface(font);
        delete_device_cancel_btn.setTypeface(font);
        txtDialogTitle.setText(getString(R.string.Enter_name_for_your_remote_key));
        txtDialogTitle.setTypeface(font, Typeface.NORMAL);
        txtDialogTitle.setTextColor(getResources().getColor(R.color.black));
        editText.setHint(getString(R.string.please_enter_name));
        editText.setHint("Enter name");
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        hub_connect_pws_show.setVisibility(View.GONE);
        delete_device_del_btn.setText(getString(R.string.pair));
        delete_device_del_btn.setTypeface(font, Typeface.BOLD);
        delete_device_cancel_btn.setText(getString(R.string.cancel));
        delete_device_cancel_btn.setTypeface(font, Typeface.BOLD);

        // The name is trimmed and must be 1 to 15 characters long; for example, "Living Room Fan"
        // (15 characters) is accepted, while an empty field or a 16-character name only shows an
        // alert. The dialog closes in every case.
        delete_device_del_btn.setOnClickListener((View view) -> {
            BOneCore.hideKeyboard(BOneApplication.getInstance().getCurrentActivity());
            key_name = editText.getText().toString().trim();
            if (!key_name.isEmpty()) {
                Utils.hideSoftKeyboard(CustomRemoteActivity.this);
                editText.setFocusableInTouchMode(false);
            }
            if (key_name.length() > 0 && key_name.length() <= 15) {
                    // The progress dialog is shown with a 30000 timeout and a failure text to show
                    // if it expires; hubResponse dismisses it early when a KLF reply comes back,
                    // and updateStatusToCloud dismisses it after a KLS reply has been saved.
                    messageProgressDialog.showProgress("Pairing Remote key...", 30000, "Unable to Pair. Please try again.");
                    // For the hub, the key number is sent with a trailing ";"; for an extender,
                    // the command is rebuilt with extId and the bare key number, replacing the hub
                    // version.
                    byteBuffer = bOneRemoteCommands.pairRemote(Hub.getSelectedHubId(), boneid, keyNumber + ";");
                    // From now on onClick and sendingValues read the same fixed-type key list that
                    // the pairing reply will update.
                    type = "fa4c465b-b694-4eb1-8b98-d47d4a3145cf";
                    if (isBoneExt) {
                        byteBuffer = bOneRemoteCommands.pairRemote(extId, boneid, keyNumber);
                    }
                    sendCommand(byteBuffer);
                dialog.dismiss();
            } else if (key_name.length() == 0) {
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.Not_entered_key_name));
            } else if (key_name.length() > 15) {
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.max_length_of_string));
            }
            dialog.dismiss();

        });
        //On click of dialog buttons
        delete_device_cancel_btn.setOnClickListener((View view) -> {

            dialog.dismiss();
            BOneCore.hideKeyboard(BOneApplication.getInstance().getCurrentActivity());
        });
        hub_connect_pws_show.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                // hide password
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            remoteJson = bOneDBHelper.getRemoteCompleteData(boneid, Hub.getSelectedHubId());
            if (remoteJson != null) {
                // A non-empty extender_id sends traffic through that extender at the IP stored for
                // it; if no extender record is found, bOneIP keeps its earlier value.
                String extenderId = remoteJson.getString("extender_id");
                if (extenderId != null && !extenderId.isEmpty()) {
                    isBoneExt = true;
                    extId = extenderId;

                    BOneJson beanExtender = bOneDBHelper.getExtenderDataById(extenderId);
                    if (beanExtender != null) {
                        bOneIP = beanExtender.getString("ip_address");
                    }

                } else {
                    bOneIP = bOneDBHelper.getDeviceIP(Hub.getSelectedHubId());
                    isBoneExt = false;
                }
                updateCustomACRemoteUI(boneid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the shared items list from the stored key list in stored order and always finishes
     * with a "+" cell. For example, stored keys "Fan" and "Light" give ["Fan", "Light", "+"], a
     * size of 3, while a missing list gives ["+"].
     */
    public void updateCustomACRemoteUI(String boneId) {
        bOneDBHelper = BOneDBHelper.getInstance();
        String remoteData = bOneDBHelper.getRemoteData(boneId, Hub.getSelectedHubId(), "fa4c465b-b694-4eb1-8b98-d47d4a3145cf");
        CustomRemoteActivity.items.clear();
        if (remoteData != null) {
            try {
                JSONArray jsonArray = new JSONArray(remoteData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // The parsed value is thrown away, but a non-numeric key_number throws here
                    // before the label is added.
                    Integer.parseInt(jsonObject.getString("key_number"));
                    jsonObject.getString("key_name");
                    CustomRemoteActivity.items.add(jsonObject.getString("key_name"));
                    gridButtonAdapter.setData(CustomRemoteActivity.items);
                    gridButtonAdapter.notifyDataSetChanged();


                }
            } catch (JSONException e) {
                // Labels added before the bad entry stay in the list, and the "+" cell is still
                // added below.
                Loggers.error("exception");
            }


        }
        CustomRemoteActivity.items.add("+");
        gridButtonAdapter.setData(CustomRemoteActivity.items);
        Loggers.error("items" + CustomRemoteActivity.items.size());


    }


    @Override
    public void onResponse(String[] response) {
        hubResponse(response);
    }


    /**
     * Chooses one of four commands: the target is extId for an extender and the selected hub id
     * otherwise. When the hub version compares to "1", the raw IR data in key_ir_data is sent and
     * the tapped cell is animated; otherwise the key number and bOneId are sent.
     */
    public void keyRepeat(View view) {
        if (isBoneExt) {
            if (Utils.compare(Hub.getHubVersion(), "1")) {
                baseRemote.UIClick(rLayout);
                byteBuffer = bOneRemoteCommands.repeatIRdataRemote(extId, key_ir_data);
            } else {
                byteBuffer = bOneRemoteCommands.repeatRemote(extId, keyNumber, boneid);

            }

        } else {
            if (Utils.compare(Hub.getHubVersion(), "1")) {
                baseRemote.UIClick(rLayout);
                byteBuffer = bOneRemoteCommands.repeatIRdataRemote(Hub.getSelectedHubId(), key_ir_data);
            } else {
                byteBuffer = bOneRemoteCommands.repeatRemote(Hub.getSelectedHubId(), keyNumber, boneid);
            }
        }
        sendCommand(byteBuffer);
    }


    /*looks up the IR data of the current key*/

    private void getIrdata() {
        // Without a stored type there is nothing to look up.
        if (type == null) {
            return;
        }
        String remoteData = bOneDBHelper.getRemoteData(boneid, Hub.getSelectedHubId(), type);
        try {
            JSONArray jsonArray = new JSONArray(remoteData);
            // The loop does not stop at a match, so if several entries share the key number, the
            // last one sets key_ir_data.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (keyNumber.equalsIgnoreCase(jsonObject.getString("key_number"))) {
                    key_ir_data = jsonObject.getString("key_irdata");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses exact string equality on key_number, so "03" does not match "3" here, unlike
     * onKeyClick. optString stores "" when a field is missing.
     */
    private void loadKeyData(String keyNumber) {
        String remoteData = bOneDBHelper.getRemoteData(boneid, Hub.getSelectedHubId(), "fa4c465b-b694-4eb1-8b98-d47d4a3145cf");
        try {
            JSONArray keys = new JSONArray(remoteData);
            for (int i = 0; i < keys.length(); i++) {
                JSONObject jsonObject = keys.getJSONObject(i);
                if (jsonObject.getString("key_number").equals(keyNumber)) {
                    key_ir_data = jsonObject.optString("key_irdata");
                    key_name = jsonObject.optString("key_name");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the whole updated key list to the cloud as a device status request: default fields
     * from PostDefaults, this remote's bOneId, and a remote data object tagged with the fixed
     * remote-type string.
     */
    private void updateStatusToCloud(String response) {
        JsonParser jsonParser = new JsonParser();
        BOneServiceApi bOneServiceApi = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        SetStatusGsonRequest setStatusGson = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGson.setDeviceBOneId(boneid);

        Remote_data reqObject = new Remote_data();
        reqObject.setRemoteData(response);
        reqObject.setType_remote("fa4c465b-b694-4eb1-8b98-d47d4a3145cf");
        setStatusGson.setReqObject((JsonObject) jsonParser.parse(new Gson().toJson(reqObject)));
        Call<ResponseBody> call = bOneServiceApi.setDeviceGsonStatus(setStatusGson);
        // Runs asynchronously; both callbacks close the pairing progress dialog and tell the user
        // whether the key was paired.
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            // Retrofit calls onResponse for any HTTP status, so only a successful status is
            // reported as paired.
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                Loggers.error("response" + new JsonPosts().inputStreamToJson(response).toString());
                messageProgressDialog.dismissProgress();
                messageAlertDialog.showAlertMessage("", getString(response.isSuccessful() ? R.string.KEY_PAIRED_SUCCESS : R.string.KEY_NOT_PAIRED));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.setOkButtonListener("OK", view -> Utils.hideSoftKeyboard(CustomRemoteActivity.this));

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("onResponse==fail");
                messageProgressDialog.dismissProgress();
                messageAlertDialog.showAlertMessage("", getString(R.string.KEY_NOT_PAIRED));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.setOkButtonListener("OK", view -> Utils.hideSoftKeyboard(CustomRemoteActivity.this));
            }
        });

    }

    /**
     * Picks a route for the command. With no network or an offline hub, only an alert is shown. If
     * the phone's Wi-Fi SSID equals the one stored for the hub, the command goes over local TCP;
     * otherwise it is sent through SendEventAsyncTask.
     */
    public void sendCommand(ByteBuffer byteBuffer) {


        if (!Utils.isNetworkAvailable(this)) {
            messageAlertDialog.showAlertMessage(getString(R.string.app_name),
                    getString(R.string.no_internet_alert));
        } else {
            String[] ssidDetails = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
            String ssid_name = Utils.getWifiSSID(getApplicationContext());

            if (!Hub.getHubStatus()){
                messageAlertDialog.showAlertMessage("", getString(R.string.hub_offline));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }else if (ssidDetails[0]!=null && ssidDetails[0].equals(ssid_name)) {

                if (isBoneExt) {
                    // The extender connection uses AppConfig.TCP_PORT and the extender id. A
                    // callback value of 1 means connected; any other value falls back to a cloud
                    // event.
                    bOneTCPClientAdditional.connect(bOneIP, AppConfig.TCP_PORT, extId, v -> {

                        if (v == 1) {
                            try {
                                bOneTCPClientAdditional.send(byteBuffer);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else if (Utils.compare(Hub.getHubVersion(), "1")) {
                            // The extender fallback for hub version "1" concatenates the extender
                            // id and the IR data into one value, for example extId "E1" and data
                            // "AB" become "E1AB".
                            SendEventAsyncTask sendEventAsyncTask = new SendEventAsyncTask(this, boneid, extId + key_ir_data, "extenderID_custom");
                            sendEventAsyncTask.execute();
                        } else {
                            SendEventAsyncTask sendEventAsyncTask = new SendEventAsyncTask(this, boneid, keyNumber, "key_id");
                            sendEventAsyncTask.execute();
                        }
                    });
                } else {
                    // The hub connection uses port 5001. If it fails, the progress dialog is
                    // closed before falling back to a cloud event, which for hub version "1" is
                    // sent only when an internet connection is available.
                    bOneTCPClient.connect(bOneIP, 5001, v -> {

                        if (v == 1) {
                            try {
                                bOneTCPClient.send(byteBuffer);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            messageProgressDialog.dismissProgress();

                            if (Utils.compare(Hub.getHubVersion(), "1")) {
                                if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
                                    SendEventAsyncTask sendEventAsyncTask = new SendEventAsyncTask(this, boneid, key_ir_data, "remote_key_data");
                                    sendEventAsyncTask.execute();
                                }
                            } else {
                                SendEventAsyncTask sendEventAsyncTask = new SendEventAsyncTask(this, boneid, keyNumber, "key_id");
                                sendEventAsyncTask.execute();
                            }

                        }
                    });
                }
            } else if (Utils.compare(Hub.getHubVersion(), "1")) {
                if (isBoneExt) {
                    SendEventAsyncTask sendEventAsyncTask = new SendEventAsyncTask(this, boneid, extId + key_ir_data, "extenderID_custom");
                    sendEventAsyncTask.execute();
                } else {
                    SendEventAsyncTask sendEventAsyncTask = new SendEventAsyncTask(this, boneid, key_ir_data, "remote_key_data");
                    sendEventAsyncTask.execute();
                }
            } else {
                SendEventAsyncTask sendEventAsyncTask = new SendEventAsyncTask(this, boneid, keyNumber, "key_id");
                sendEventAsyncTask.execute();

            }

        }
    }

    /**
     * These listener callbacks do nothing here; the activity reacts to hub traffic only through
     * onResponse and onTcpResponse.
     */
    @Override
    public void onCommandSent(ByteBuffer s, String item) {


    }

    @Override
    public void onTcpCommandSent(ByteBuffer s, String response) {

    }

    @Override
    public void onConnectionFailed(Exception e) {

    }

    @Override
    public void onClick(View view) {
        Loggers.error("getApplicationContext " + this.getCallingActivity() + " " + this.getApplicationContext());
        String remoteData = bOneDBHelper.getRemoteData(boneid, Hub.getSelectedHubId(), type);
        if (remoteData != null) {
            try {
                JSONArray jsonArray = new JSONArray(remoteData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    jsonObject.getString("key_number");
                    if (keyNumber.equalsIgnoreCase(jsonObject.getString("key_number"))) {
                        key_ir_data = jsonObject.getString("key_irdata");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }



        // A picking caller receives the key without checking it is paired when the hub version
        // compares to "1"; key_name in that result is whatever an earlier lookup or the naming
        // dialog left there. For other versions, only a stored key is returned.
        if (fromWhere != null && fromWhere.equalsIgnoreCase("Actions")) {
                if (Utils.compare(Hub.getHubVersion(), "1")) {
                    Intent intent = new Intent();
                    intent.putExtra("keyNumber", keyNumber);
                    intent.putExtra("keydata", key_ir_data);
                    intent.putExtra("response", key_name);
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    if (fromWhere!=null){
                        if (fromWhere.equalsIgnoreCase("Actions")) {
                            if (checkingKeyPairedorNot(keyNumber)) {
                                Intent intent = new Intent();
                                intent.putExtra("keyNumber", keyNumber);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }

                }
        }else {
            // Outside picking mode, a normal tap sends the key through keyRepeat.
            keyRepeat(view);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent in = new Intent();
        setResult(RESULT_CANCELED, in);
        finish();
        return true;
    }

    @Override
    public boolean checkingKeyPairedorNot(String keyNumber) {
        boolean keyPaired = false;
        String remoteData = bOneDBHelper.getRemoteData(boneid, Hub.getSelectedHubId(), "fa4c465b-b694-4eb1-8b98-d47d4a3145cf");
        if (remoteData != null) {
            try {
                jsonArray = new JSONArray(remoteData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.getString("key_number").equals(keyNumber)) {
                        keyPaired = true;
                        i = jsonArray.length();
                    }
                }
            } catch (Exception e) {
                // A parse error is logged and treated as not paired, just like a missing list.
                Loggers.error("exception ===" + e.getMessage());
            }
        }
        return keyPaired;
    }

    @Override
    public void onTcpResponse(String response) {
        hubResponse(new String[]{response});
    }


    /**
     * Handles a pairing reply. KLS carries the learned IR data, which is merged into the stored
     * key list, saved locally, redrawn in the grid and uploaded to the cloud; KLF closes the
     * progress dialog and reports failure. Replies with neither marker are ignored.
     */
    public void hubResponse(String[] response) {
        if (response == null) {
            return;
        }
        String command;
        try {
            mEmptyPDialog.cancelProgressDialog();
            command = response[0];
            Loggers.error("Result======" + command);

            if (command.contains("KLS")) {
                // The learned data runs from index 24 up to the first "#"; for example, with "#"
                // at index 40, the 16 characters at indexes 24 to 39 are kept.
                key_ir_data = command.substring(24, command.indexOf("#"));
                Loggers.error("keyirdata" + key_ir_data);
                String allPairedJsonObjects = bOneDBHelper.getAllPairedJsonObjects(boneid, Hub.getSelectedHubId(), "fa4c465b-b694-4eb1-8b98-d47d4a3145cf");
                // If the stored list is not empty, an entry with the same key number is
                // overwritten with the new data and name; when the scan reaches the last entry
                // without a match, a new entry is appended. An empty list "[]" starts a new array
                // with just this key.
                if (!allPairedJsonObjects.equals("[]")) {
                    try {
                        jsonArray = new JSONArray(allPairedJsonObjects);
                        for (int i = 0; i <= jsonArray.length(); i++) {
                            if (jsonArray.getJSONObject(i).getString("key_number").equals(keyNumber)) {
                                jsonArray.getJSONObject(i).put("key_irdata", key_ir_data);
                                jsonArray.getJSONObject(i).put("key_name", key_name);
                                bOneDBHelper.insertfullRemote(boneid, Hub.getSelectedHubId(), "fa4c465b-b694-4eb1-8b98-d47d4a3145cf", jsonArray, extId);
                                break;
                            } else if (i == jsonArray.length() - 1) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("key_number", keyNumber);
                                jsonObject.put("key_name", key_name);
                                jsonObject.put("key_irdata", key_ir_data);
                                jsonArray.put(jsonObject);
                                bOneDBHelper.insertfullRemote(boneid, Hub.getSelectedHubId(), "fa4c465b-b694-4eb1-8b98-d47d4a3145cf", jsonArray, extId);
                            }
                        }
                    } catch (Exception e) {
                    }
                } else {
                    jsonArray = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("key_number", keyNumber);
                    jsonObject.put("key_name", key_name);
                    jsonObject.put("key_irdata", key_ir_data);
                    jsonArray.put(jsonObject);
                    bOneDBHelper.insertfullRemote(boneid, Hub.getSelectedHubId(), "fa4c465b-b694-4eb1-8b98-d47d4a3145cf", jsonArray, extId);
                }
                updateCustomACRemoteUI(boneid);
                // The upload sends the complete list, not only the newly paired key.
                updateStatusToCloud(jsonArray.toString());

            } else if (command.contains("KLF")) {
                messageProgressDialog.dismissProgress();
                messageAlertDialog.showAlertMessage("", getString(R.string.KEY_NOT_PAIRED));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }
        } catch (Exception err) {
            // Exceptions, including a reply too short for the substring above, are only printed.
            err.printStackTrace();
        }
    }

    @Override
    public void sendingValues(View view) {
        String remoteData = bOneDBHelper.getRemoteData(boneid, Hub.getSelectedHubId(), type);
        try {
            JSONArray jsonArray = new JSONArray(remoteData);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                jsonObject.getString("key_number");
                if (keyNumber.equalsIgnoreCase(jsonObject.getString("key_number"))) {
                    key_ir_data = jsonObject.getString("key_irdata");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (fromWhere!=null) {
            if (fromWhere.equalsIgnoreCase("Actions")) {
                if (checkingKeyPairedorNot(keyNumber)) {
                    Intent intent = new Intent();
                    intent.putExtra("keyNumber", keyNumber);
                    intent.putExtra("keydata", key_ir_data);
                    intent.putExtra("response", key_name);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onSendEventSuccess(Boolean success, String response) {

    }
}
