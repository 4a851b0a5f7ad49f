/*
 * Walks the user through trying candidate infrared code sets for an air conditioner until one
 * works, then hands the chosen set on for saving. A first cloud request returns code numbers with
 * ranks, which are sorted by rank into code_numbers_final_list. For the code set at index count,
 * IR strings for power, temperature up and temperature down are fetched one key at a time into
 * irDataList, and each is sent to the hub over TCP when the user presses the test button. Yes
 * moves to the next key, and after the third Yes the full remote is downloaded, stored and passed
 * to an add-remote screen. No moves to the next code set. The static choice, together with
 * buttonSelected, count, codeValue and functionId, carries the progress between these callbacks.
 */
package com.ixsafen.admin.blazeandroid.remotes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.UpdateResponseRemotecAPI;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.remotes.util.Encode;
import com.ixsafen.admin.blazeandroid.remotes.util.Encode2;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneRemoteCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClientAdditional;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import java.nio.ByteBuffer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives cloud results through updatedresponseRemote and failedresponseRemote, and answers from
 * both the direct hub client and the extender client through the TCP listener callbacks. Progress
 * dialogs, hub ids, the byte buffer and the request time come from BaseRemote.
 */
public class ACRemoteTesting extends BaseRemote implements UpdateResponseRemotecAPI, BOneTCPClient.ConnectionListener, BOneTCPClientAdditional.ConnectionListener {

    /**
     * Name of the preferences file that onCreate opens in private mode.
     */
    public static final String MY_PREFS_NAME = "MyPrefs";
    ImageButton tv_power;
    TextView check_codeNum;
    private MessageAlertDialog messageAlertDialog;
    TextView imagebutton_text, question_turn_on;
    Button btnYes, btnNo;
    TextView hub_insight_instruction;
    /**
     * Index into code_numbers_final_list of the code set under test, shown as count + 1 over the
     * list size; with count 0 and four code sets the label reads "1/4". It only ever grows,
     * through countIncrementAndSendRequest.
     */
    int count = 0;
    /**
     * Current step of the test. It is static, so it is shared by every instance of this screen,
     * which is why onCreate resets it to FIRST_CLICK.
     */
    static Answer choice;

    /**
     * Key ids to fetch, copied from AC_KEY_ARRAY; the IR string for keyIdsList.get(i) ends up at
     * index i of irDataList.
     */
    private ArrayList<String> keyIdsList;
    /**
     * IR strings for the current code set, in the order power, temperature up, temperature down.
     * callIRData replaces it with an empty list, and each 501 reply appends one entry.
     */
    private ArrayList<String> irDataList;
    /**
     * Default state sent with every single-key request; the temperature actually sent is chosen
     * per key in getParams.
     */
    String stMode = "COOL";
    String stTemp = "25";
    String stPower = "ON";
    /**
     * IR strings saved when the user answered No or Yes at a step, compared by
     * compareWithPreviousIRData against the strings of the next code set.
     */
    String first_no_irdata;
    String second_no_ir_data;
    String third_no_irdata;
    String first_yes_irdata;
    String second_yes_ir_data;


    /**
     * The three arrays are parallel: index 0 is power, 1 is temperature up and 2 is temperature
     * down, giving the label, the key id sent to the cloud and the button image.
     */
    private final static String[] AC_ARRAY = {"POWER", "TEMP INCREASE", "TEMP DECREASE"};
    private final static String[] AC_KEY_ARRAY = {"1", "13", "14"};
    public final static Integer[] AC_BUTTON_DRAWABLES
            = {R.drawable.tv_power, R.drawable.volume_plus, R.drawable.volume_down_grey};


    /**
     * Label of the step the Yes and No buttons refer to. It stays null until the first power press
     * or comparison, and both handlers ignore taps while it is null.
     */
    String buttonSelected;
    /**
     * Code-number key to rank, parsed from the "rank" object of the function 5 reply.
     */
    HashMap<String, Integer> ranks_value_list;
    ArrayList<String> keyirdata_value_list;
    ArrayList<String> keyid_value_list;
    ArrayList<String> stPower_value_list;
    ArrayList<String> stMode_value_list;
    ArrayList<String> stTemp_value_list;
    ArrayList<String> stFan_value_list;
    ArrayList<String> stSwing_value_list;
    /**
     * Code-number key to code number, from the "codeNum" object; the sorted map holds the same
     * entries in rising rank order, and code_numbers_final_list holds its values in that order.
     */
    LinkedHashMap<String, String> codenumbers_value_list;
    LinkedHashMap<String, String> codenumbers_value_list_sorted;
    List<String> code_numbers_final_list;
    /**
     * Static counter of callIRData calls, shared by every instance of this screen.
     */
    static int countGetIR;
    private BOneTCPClient bOneTCPClient;
    String type;
    String category;
    String subcat;
    String subcat_name;
    String model_id;
    String model_name;
    String codeValue;
    JSONObject jsonObject;
    /**
     * Function id of the last cloud request. gettingResult picks its branch from it, and
     * failedresponseRemote uses it to decide whether to resend.
     */
    private String functionId;
    private String key_ir_data;
    private String response;
    private Room room;
    private String deviceType;
    private BOneRemoteCommands bOneRemoteCommands;
    private BOneTCPClientAdditional bOneTCPClientAdditional;
    private String calledActivity = "";
    private String json = null;
    /**
     * Created lazily by getRequestQueue and stopped in onDestroy, both under the activity's lock.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_testing_layout);

        check_codeNum = (TextView) findViewById(R.id.txtcodeNum);
        tv_power = (ImageButton) findViewById(R.id.remote_button_check);
        imagebutton_text = (TextView) findViewById(R.id.imagebutton_text);
        question_turn_on = (TextView) findViewById(R.id.question_turn_on);


        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        final TextView txtTitle = (TextView) mToolbar.findViewById(R.id.txtTitle);
        Typeface tf_helveticaNeue = BOneCore.getAppDefaultFont(getApplicationContext());
        ImageView imgSettings = (ImageView) mToolbar.findViewById(R.id.imgSettings);
        txtTitle.setTypeface(tf_helveticaNeue, Typeface.BOLD);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Extras describe the model under test and where to send IR: the room, the hub extender
        // flag, and the extender and device ids used by sendCommand and forwarded to the next
        // screen.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            category = getIntent().getExtras().getString("category");
            subcat = getIntent().getExtras().getString("subcat");
            subcat_name = getIntent().getExtras().getString("subcat_name");
            model_id = getIntent().getExtras().getString("model_id");
            model_name = getIntent().getExtras().getString("model_name");
            type = getIntent().getExtras().getString("type");
            extBoneId = getIntent().getExtras().getString("ext_bone_id");
            room = (Room) getIntent().getExtras().getSerializable("room");
            isBoneExt = getIntent().getExtras().getBoolean("is_bone_ext");
            extId = getIntent().getExtras().getString("ext_id");
            Loggers.error("type remote Testing=" + type);
            // The toolbar title is only set when both names were supplied; otherwise it stays
            // empty.
            if (subcat_name != null && model_name != null) {

                txtTitle.setText(model_name);

            }
        }
        // The two TCP clients are shared instances, so this screen registers itself as their
        // listener here and removes itself in onPause when finishing.
        bOneRemoteCommands = new BOneRemoteCommands();
        bOneTCPClient = BOneTCPClient.getInstance();
        bOneTCPClientAdditional = BOneTCPClientAdditional.getInstance();
        codenumbers_value_list_sorted = new LinkedHashMap<String, String>();
        messageAlertDialog = new MessageAlertDialog(this);
        btnYes = (Button) findViewById(R.id.btnYes);
        btnNo = (Button) findViewById(R.id.btnNo);
        btnYes.setVisibility(View.INVISIBLE);
        btnNo.setVisibility(View.INVISIBLE);
        hub_insight_instruction = (TextView) findViewById(R.id.hub_insight_instruction);
        getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        bOneTCPClient.setConnectionListener(this);
        bOneTCPClientAdditional.setConnectionListener(this);
        Loggers.error("inside oncreateinside oncreate");
        // Reset because choice is static and may still hold the step reached by an earlier
        // instance.
        choice = Answer.FIRST_CLICK;
        // Empties the temporary AC table so rows stored by an earlier test do not mix with this
        // one.
        bOneDBHelper.deleteACTempTable();
        int rowsCount = bOneDBHelper.getRowsCount();
        Loggers.error("rows_count===" + rowsCount);
        codenumbers_value_list = new LinkedHashMap<String, String>();
        keyirdata_value_list = new ArrayList<>();
        keyid_value_list = new ArrayList<>();
        stPower_value_list = new ArrayList<>();
        stMode_value_list = new ArrayList<>();
        stTemp_value_list = new ArrayList<>();
        stFan_value_list = new ArrayList<>();
        stSwing_value_list = new ArrayList<>();

        ranks_value_list = new HashMap<>();
        hub_insight_instruction.setTextSize(16);
        hub_insight_instruction.setText(MessageFormat.format("{0} {1} {2}.", getString(R.string.make_sure_that_the_hub), getString(R.string.power), getString(R.string.button)));
        // Registers this activity with BaseRemote for success, failure and finish callbacks, so
        // cloud replies reach updatedresponseRemote and failedresponseRemote.
        setAPISuccessResponse(this);
        setAPIfailureResponse(this);
        setFinishMethod(this);
        // Function 5 asks for the ranked list of code numbers; functionId is only set when both
        // the device type and the model id are present.
        if (subcat != null && model_id != null) {
            functionId = "5";
        }
        if (!emptyProgressDialog.isShowing()) {
            emptyProgressDialog.showProgressDialog(60000);
        }
        // First request of the flow. Its reply fills code_numbers_final_list and starts the IR
        // fetch for the first code set; codeNum is "0" because no code set is chosen yet.
        RemoteAPICall(this, functionId, "GLOBAL", subcat, model_id, "0", "");
        // The test button sends the IR string of the current step to the hub and shows the Yes and
        // No buttons. getIR first picks that string from irDataList according to choice, and the
        // branches below then send it and set the question text for the step.
        tv_power.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIClick(v);
                if (!Utils.isNetworkAvailable(ACRemoteTesting.this)) {
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    return;

                }
                hub_insight_instruction.setTextColor(getResources().getColor(R.color.hub_instruction_for_remote));
                btnYes.setVisibility(View.VISIBLE);
                btnNo.setVisibility(View.VISIBLE);
                question_turn_on.setVisibility(View.VISIBLE);
                getIR();

                // On the first press buttonSelected is set to power, which unlocks the Yes and No
                // handlers.
                if (choice.equals(Answer.FIRST_CLICK)) {

                    buttonSelected = AC_ARRAY[0];
                    countIncrement(subcat_name, key_ir_data);
                } else if (choice.equals(Answer.FIRST_BUTTON_YES)) {

                    buttonSelected = AC_ARRAY[1];
                    showUIbuttonClick(AC_ARRAY[1]);

                } else if (choice.equals(Answer.SECOND_BUTTON_YES)) {
                    buttonSelected = AC_ARRAY[2];
                    showUIbuttonClick(AC_ARRAY[2]);
                } else if (choice.equals(Answer.FIRST_BUTTON_NO)) {
                    showUIbuttonClick(AC_ARRAY[0]);


                } else if (choice.equals(Answer.SECOND_BUTTON_NO)) {

                    showUIbuttonClick(AC_ARRAY[1]);

                } else if (choice.equals(Answer.THIRD_BUTTON_NO)) {
                    showUIbuttonClick(AC_ARRAY[2]);
                } else {
                    // The packet is built for the hub, then rebuilt for the extender id when the
                    // device sits behind an extender, so only one of the two is sent.
                    byteBuffer = bOneRemoteCommands.testRemote(hubId, key_ir_data);
                    if (isBoneExt) {
                        byteBuffer = bOneRemoteCommands.testRemote(extId, key_ir_data);
                    }
                    sendCommand(byteBuffer);
                }

            }

            // Sends the given IR string, colours the question red and refreshes the code-set
            // counter, or shows the end-of-list alert when count has run past the list.
            private void countIncrement(final String value, String keyirdata) {
                byteBuffer = bOneRemoteCommands.testRemote(hubId, keyirdata);
                if (isBoneExt) {
                    byteBuffer = bOneRemoteCommands.testRemote(extId, keyirdata);
                }
                sendCommand(byteBuffer);
                question_turn_on.setTextColor(getResources().getColor(R.color.red));
                showCount();
            }

        });
        // Yes confirms the key just sent. checkHubConnectedValidation returning true stops the
        // handler. loadDataNext then requests the IR string of the next key while the step below
        // records the confirmed string and moves the button on. The request answers
        // asynchronously, so choice is already updated when loadData runs.
        btnYes.setOnClickListener(v -> {
            if (checkHubConnectedValidation()) {
                return;
            }
            if (buttonSelected == null) {
                return;
            }
            loadDataNext();
            hub_insight_instruction.setTextColor(getResources().getColor(R.color.hub_instruction_for_remote));
             // Power confirmed: its string is kept as first_yes_irdata and the temperature-up
             // button is shown. Temperature up confirmed: the temperature-down button is shown.
             // Temperature down confirmed: all three keys worked, so the full remote for codeValue
             // is downloaded.
             if (buttonSelected.equals(AC_ARRAY[0])) {


                first_yes_irdata = key_ir_data;
                choice = Answer.FIRST_BUTTON_YES;

                showUIchanges(AC_ARRAY[1], AC_BUTTON_DRAWABLES[1]);


            } else if (buttonSelected.equals(AC_ARRAY[1])) {

                second_yes_ir_data = key_ir_data;
                choice = Answer.SECOND_BUTTON_YES;
                showUIchanges(AC_ARRAY[2], AC_BUTTON_DRAWABLES[2]);
            } else if (buttonSelected.equals(AC_ARRAY[2])) {

                choice = Answer.THIRD_BUTTON_YES;
                showUIchanges(AC_ARRAY[2], AC_BUTTON_DRAWABLES[2]);
                downloadFullIRRemote();

            }
        });

        // No rejects the current code set. After a network check, skipRemote runs after
        // Constants.REMOTEC_TEST_NO_MODEL_DELAY, with the progress dialog covering the wait.
        btnNo.setOnClickListener(v -> {
            if (!Utils.isNetworkAvailable(ACRemoteTesting.this)) {
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                return;
            }
            emptyProgressDialog.showProgressDialog(60000);
            new Handler().postDelayed(() -> skipRemote(), Constants.REMOTEC_TEST_NO_MODEL_DELAY);

        });
    }

    /**
     * Resends key_ir_data to the selected hub, or to the extender when isBoneExt is set, and sets
     * the question that matches the step named by key. A key outside AC_ARRAY leaves the question
     * unchanged.
     */
    private void showUIbuttonClick(String key) {
        hub_insight_instruction.setText(MessageFormat.format("{0} {1} {2}.", getString(R.string.make_sure_that_the_hub), getString(R.string.power), getString(R.string.button)));
        hub_insight_instruction.setTextColor(getResources().getColor(R.color.hub_instruction_for_remote));
        byteBuffer = bOneRemoteCommands.testRemote(Hub.getSelectedHubId(), key_ir_data);
        if (isBoneExt) {
            byteBuffer = bOneRemoteCommands.testRemote(extId, key_ir_data);
        }
        sendCommand(byteBuffer);

        if (key.equals(AC_ARRAY[0])) {
            question_turn_on.setText(getString(R.string.turn_on_at_25C_and_cool_mode));
        } else if (key.equals(AC_ARRAY[1])) {
            question_turn_on.setText(getString(R.string.did_your_temp_increase));
        } else if (key.equals(AC_ARRAY[2])) {
            question_turn_on.setText(getString(R.string.did_your_temp_decrease));
        }

        Loggers.error("channel ir data for power button okay" + key_ir_data);

    }

    /**
     * Hides the answer controls before moving to the next code set, so the user cannot answer for
     * a set whose IR strings are still loading.
     */
    private void showUIforNoButton(String button) {
        btnYes.setVisibility(View.INVISIBLE);
        btnNo.setVisibility(View.INVISIBLE);
        question_turn_on.setVisibility(View.INVISIBLE);
        HubInstruction(button);
        countIncrementAndSendRequest();
    }


    /**
     * Updates the "n/total" label while count is inside the list. Once count reaches the size, for
     * example count 3 with three code sets, it shows the no-remote alert, and OK closes the
     * screen. A list with exactly one entry leaves the label as it is.
     */
    private void showCount() {
        if (code_numbers_final_list != null) {
            if (code_numbers_final_list.size() != 1) {
                if (count < code_numbers_final_list.size()) {

                    check_codeNum.setText((count + 1) + "/" + code_numbers_final_list.size());
                    check_codeNum.setVisibility(View.VISIBLE);
                } else {

                    messageAlertDialog.showAlertMessage("", getString(R.string.NO_REMOTE));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> {
                        messageAlertDialog.dismissAlert();
                        finish();
                    });

                }
            }
        }
    }


    /**
     * Switches the test button to the next key: it hides the answer controls and sets the image,
     * label and instruction for that key. The work is posted to the UI thread because callers such
     * as skipRemote run from a Handler callback.
     */
    private void showUIchanges(String button, int resource) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                btnYes.setVisibility(View.INVISIBLE);
                btnNo.setVisibility(View.INVISIBLE);
                question_turn_on.setVisibility(View.INVISIBLE);
                hub_insight_instruction.setTextColor(getResources().getColor(R.color.hub_instruction_for_remote));
                tv_power.setBackgroundResource(resource);
                imagebutton_text.setText(button);
                hub_insight_instruction.setText(MessageFormat.format("{0} {1} {2}.", getString(R.string.make_sure_that_the_hub), button, getString(R.string.button)));
            }
        });
    }

    /**
     * Replaces the instruction with a red-ink hint, only when the device type equals the
     * Television string and the button matches an entry of Constants.TV_ARRAY. Otherwise the text
     * is left unchanged.
     */
    private void HubInstruction(String button) {
        if (subcat_name.equals(getString(R.string.Television))) {
            if (button.equals(Constants.TV_ARRAY[0])) {
                hub_insight_instruction.setText(getString(R.string.redink_ac_power_on));
            } else if (button.equals(Constants.TV_ARRAY[1])) {
                hub_insight_instruction.setText(getString(R.string.redink_ac_temp_increase));
            } else if (button.equals(Constants.TV_ARRAY[2])) {
                hub_insight_instruction.setText(getString(R.string.redink_ac_temp_decrease));
            }
        }
    }

    /**
     * Turns the parallel lists from the full-remote download into a JSON array with one object per
     * key, then opens the add-remote screen with it. Index i of every list describes the same key,
     * so the lists must all be at least as long as keyid_value_list, or get throws out of this
     * method.
     */
    private void framingRemoteKeysformat() {
        emptyProgressDialog.showProgressDialog(60000);

        bOneDBHelper.deleteACTempTable();
        JSONArray js_array = new JSONArray();
        ArrayList<String> irdata_array_list = new ArrayList<>();
        for (int i = 0; i < keyid_value_list.size(); i++) {
            JSONObject js_obj = null;
            // If a put fails, the partly filled object is still added, so the array keeps one
            // entry per key index.
            try {
                js_obj = new JSONObject();
                js_obj.put("key_number", keyid_value_list.get(i));
                js_obj.put("key_irdata", keyirdata_value_list.get(i));
                js_obj.put("power", stPower_value_list.get(i));
                js_obj.put("mode", stMode_value_list.get(i));
                js_obj.put("temp", stTemp_value_list.get(i));
                js_obj.put("fan", stFan_value_list.get(i));
                js_obj.put("swing", stSwing_value_list.get(i));
                Loggers.error("js======" + js_obj);
            } catch (Exception e) {
                e.printStackTrace();
            }

            js_array.put(js_obj);
        }

        Loggers.error("" + js_array.length());
        // Pauses for one second on the calling thread before the dialogs are closed and the next
        // screen is started.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        // Every dialog is closed before leaving, so none stays attached to this activity while the
        // next one is shown.
        if (emptyProgressDialog != null)
            emptyProgressDialog.cancelProgressDialog();
        if (dialog != null)
            dialog.dismiss();
        if (messageAlertDialog != null)
            messageAlertDialog.dismissAlert();
        if (messageProgressDialog != null) {
            messageProgressDialog.dismissProgress();
        }
        Intent in;
        // The hub version check chooses between the two add-remote screens. Both receive the same
        // extras, including the JSON array and the hub IP address.
        if (Utils.compare(Hub.getHubVersion(), "1")) {
            in = new Intent(ACRemoteTesting.this, AddRemoteLatestActivity.class);
            in.putExtra("jsonObject", js_array.toString());
            in.putExtra("category", category);
            in.putExtra("subcat", subcat);
            in.putExtra("subcat_name", subcat_name);
            in.putExtra("model_id", model_id);
            in.putExtra("model_name", model_name);
            in.putExtra("type", type);
            in.putExtra("room", room);
            in.putExtra("is_bone_ext", isBoneExt);
            in.putExtra("ext_bone_id", extBoneId);
            in.putExtra("ip_address", bOneIP);
            in.putExtra("ext_id", extId);

            Loggers.error("type remote Testing Intent object=" + type);
            startActivity(in);
        } else {
            in = new Intent(ACRemoteTesting.this, AddRemoteActivity.class);
            in.putExtra("jsonObject", js_array.toString());
            in.putExtra("category", category);
            in.putExtra("subcat", subcat);
            in.putExtra("subcat_name", subcat_name);
            in.putExtra("model_id", model_id);
            in.putExtra("model_name", model_name);
            in.putExtra("type", type);
            in.putExtra("room", room);
            in.putExtra("is_bone_ext", isBoneExt);
            in.putExtra("ext_bone_id", extBoneId);
            in.putExtra("ip_address", bOneIP);
            in.putExtra("ext_id", extId);

            Loggers.error("type remote Testing Intent object=" + type);
            startActivity(in);
        }
    }

    /**
     * Sends an IR packet only when the phone's current Wi-Fi SSID equals the SSID stored for the
     * selected hub; otherwise it shows an alert and returns. The connect callbacks send the
     * byteBuffer field, which every caller here sets to the buffer it passes in just before the
     * call.
     */
    public void sendCommand(ByteBuffer buffer) {
        String[] ssidPassword = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
        String userssid = Utils.getWifiSSID(getApplicationContext());
        if (ssidPassword[0] == null || !ssidPassword[0].equals(userssid)) {
            messageAlertDialog.showAlertMessage(getString(R.string.netWork_notification), getString(R.string.cant_add_device_outside));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            return;
        }
        if (Utils.isNetworkAvailable(ACRemoteTesting.this)) {
            if (!isBoneExt) {
                // Direct hub: connects on port 5001 and sends on status 1. Any other status closes
                // the progress dialog and reports that the hub is not connected.
                bOneTCPClient.connect(bOneIP, 5001, status -> {
                    if (status == 1) {
                        try {
                            bOneTCPClient.send(byteBuffer);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.showAlertMessage("", getString(R.string.not_connected_to_hub));
                    }
                });
            } else {
                // Extender: connects through the extender client with extId on AppConfig.TCP_PORT.
                // A failed connection shows nothing.
                bOneTCPClientAdditional.connect(bOneIP, AppConfig.TCP_PORT, extId, status -> {
                    if (status == 1) {
                        try {
                            bOneTCPClientAdditional.send(byteBuffer);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            messageAlertDialog.showAlertMessage("", getString(R.string.NO_INTERNET_ALERT));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }

    }

    /**
     * Success callback from BaseRemote's cloud call. A null reply is ignored, and any exception
     * thrown while reading the reply is caught here.
     */
    @Override
    public void updatedresponseRemote(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            gettingResult(jsonObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a cloud reply according to functionId, which must still hold the id of the request
     * this reply answers.
     */
    private void gettingResult(JSONObject jsonObject) {

        try {
            switch (functionId) {
                // Sorts the code numbers by rank. For example, ranks {"a":2,"b":1} with codeNum
                // {"a":"X","b":"Y"} give the sorted map {b=Y, a=X} and the final list [Y, X]. Keys
                // are matched case-insensitively.
                case "5":
                    try {
                        JSONObject codeNum_jsonObject = jsonObject.getJSONObject("codeNum");
                        JSONObject rank_jsonObject = jsonObject.getJSONObject("rank");
                        codenumbers_value_list.clear();
                        ranks_value_list.clear();
                        ranks_value_list.putAll(jsonString2MapRanks(rank_jsonObject.toString()));
                        codenumbers_value_list.putAll(jsonString2Map(codeNum_jsonObject.toString()));
                        Map<String, Integer> result = sortByComparator(ranks_value_list);
                        Iterator it = result.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry pair = (Map.Entry) it.next();
                            Loggers.error("key and values" + pair.getKey() + " = " + pair.getValue());
                            Set set2 = codenumbers_value_list.entrySet();
                            Iterator iterator2 = set2.iterator();
                            while (iterator2.hasNext()) {
                                Map.Entry mentry2 = (Map.Entry) iterator2.next();
                                if ((pair.getKey().toString()).equalsIgnoreCase(mentry2.getKey().toString())) {
                                    codenumbers_value_list_sorted.put(mentry2.getKey().toString(), mentry2.getValue().toString());
                                }

                            }

                            it.remove(); // avoids a ConcurrentModificationException

                        }
                        Loggers.error("" + codenumbers_value_list_sorted.size());
                        code_numbers_final_list = new ArrayList<>(codenumbers_value_list_sorted.values());
                        keyIdsList = new ArrayList<>();
                        keyIdsList.addAll(Arrays.asList(AC_KEY_ARRAY));
                        // A non-empty list starts testing at index count, usually 0, by fetching
                        // the power IR string. An empty list shows an alert whose OK closes the
                        // screen.
                        if (code_numbers_final_list.size() > 0) {
                            check_codeNum.setText((count + 1) + "/" + code_numbers_final_list.size());
                            check_codeNum.setVisibility(View.VISIBLE);
                            codeValue = code_numbers_final_list.get(count);
                            callIRData();
                        } else {
                            messageAlertDialog.showAlertMessage("", getString(R.string.no_remote_data));
                            messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> {
                                finish();
                            });
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "501":
                    // Single-key IR replies from remotecServerCall2 go to loadData through that
                    // request's own listener rather than through this branch.
                    try {
                        JSONObject ir_data = jsonObject.getJSONObject("AC");
                        JSONObject irData_jsonObject = ir_data.getJSONObject("irData");
                        JSONObject keyID_alt_jsonObject = ir_data.getJSONObject("keyId_alt");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "502":
                    // Full-remote download: seven objects from the "AC" reply become parallel
                    // lists. They are stored in the temporary AC table and framed into the JSON
                    // array for the next screen.
                    try {
                        JSONObject ir_data = jsonObject.getJSONObject("AC");
                        JSONObject keyID_jsonObject = ir_data.getJSONObject("keyId");
                        JSONObject irData_jsonObject = ir_data.getJSONObject("irData");
                        JSONObject stPower_jsonObject = ir_data.getJSONObject("stPower");
                        JSONObject stMode_jsonObject = ir_data.getJSONObject("stMode");
                        JSONObject stTemp_jsonObject = ir_data.getJSONObject("stTemp");
                        JSONObject stFan_jsonObject = ir_data.getJSONObject("stFan");
                        JSONObject stSwing_jsonObject = ir_data.getJSONObject("stSwing");
                        keyid_value_list.clear();
                        keyid_value_list = jsonObjectToList(keyID_jsonObject);
                        keyirdata_value_list = jsonObjectToList(irData_jsonObject);
                        stPower_value_list = jsonObjectToList(stPower_jsonObject);
                        stMode_value_list = jsonObjectToList(stMode_jsonObject);
                        stTemp_value_list = jsonObjectToList(stTemp_jsonObject);
                        stFan_value_list = jsonObjectToList(stFan_jsonObject);
                        stSwing_value_list = jsonObjectToList(stSwing_jsonObject);
                        bOneDBHelper.insertACResponse(keyid_value_list, keyirdata_value_list, stPower_value_list, stMode_value_list, stTemp_value_list, stFan_value_list, stSwing_value_list);
                        framingRemoteKeysformat();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the object's values in the order its keys iterate. If getString fails, the value
     * from the previous key is added again, or null for the first key, so the list always has one
     * entry per key.
     */
    public static ArrayList<String> jsonObjectToList(JSONObject jsonObject) {
        String value = null;
        ArrayList<String> list = new ArrayList<String>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                value = jsonObject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Requests every key of the confirmed code set, codeValue, with function 502; the reply is
     * handled by gettingResult.
     */
    private void downloadFullIRRemote() {
        emptyProgressDialog.showProgressDialog(60000);
        functionId = "502";
        RemoteAPICall(this, functionId, "GLOBAL", subcat, model_id, "" + codeValue, "");

    }

    /**
     * Starts the IR fetch for codeValue: it empties irDataList and requests only the power key
     * with function 501. The other two keys are requested one at a time by loadDataNext as the
     * user answers Yes.
     */
    private void callIRData() {
        try {
            emptyProgressDialog.showProgressDialog(60000);
            irDataList = new ArrayList<>();
            countGetIR++;
            functionId = "501";
            String keyId = keyIdsList.get(0);
            remotecServerCall(this, functionId, "GLOBAL", subcat, model_id, codeValue, keyId, stMode, stTemp, stPower);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets time to the first nine digits of the local clock, which drops the last four digits of a
     * 13-digit millisecond value, so it changes about every ten seconds. A background thread then
     * tries to replace it with the cloud's server time, and for function 501 starts the actual
     * request. In debug builds StrictMode is opened up for the calling thread.
     */
    public void remotecServerCall(Activity activity, String functionId, String region, String deviceId, String brandId,
                                  String codeNum, String keyId, String stMode, String stTemp, String stPower) {
        emptyProgressDialog.showProgressDialog(60000);
        time = String.valueOf(System.currentTimeMillis()).substring(0, 9);
        Loggers.error(time);
        if (Loggers.isEnableDebug() && Build.VERSION.SDK_INT > 8) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        }
        // fetch the server time first, the request parameters are encoded with it
        new Thread(() -> {
            try {
                String url = Constants.REMOTEC_CLOUD_URL;
                JSONObject timeRequest = new JSONObject();
                timeRequest.put("function_id", "907");
                String timeResponse = new BOneHttpConnection(activity).okHttpPost(url, timeRequest.toString());
                JSONObject timeResponseObject = new JSONObject(timeResponse);
                Loggers.error(timeResponse);
                // Only a successful result code replaces the local time with the server time, cut
                // to nine characters in the same way.
                if (timeResponseObject.getInt("result_code") == REMOTEC_SUCCESS) {
                    time = timeResponseObject.getJSONObject("result_data").getString("server_time").substring(0, 9);
                    Loggers.error(time);
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageProgressDialog.dismissProgress();
                emptyProgressDialog.cancelProgressDialog();
            }
            if (time == null) {
                time = String.valueOf(System.currentTimeMillis()).substring(0, 9);
            }
            // The request is only sent for function 501, on a further thread; any other function
            // id stops after the time lookup.
            if (functionId.equals("501")) {
                Loggers.error("fucnctionid_called" + count);
                new Thread(() -> remotecServerCall2(activity, functionId, region, deviceId, brandId, codeNum, keyId, stMode, stTemp, stPower)).start();
            }
        }).start();
    }

    /**
     * Posts the single-key IR request with Volley and hands a successful result_data to loadData.
     * Result -701 goes to failedresponseRemote, which resends only functions 5 and 502, so for 501
     * its OK only closes the alert. Results -801 and -706 close the screen on OK, and -703 only
     * shows a message.
     */
    public void remotecServerCall2(Activity activity, String function_id, String region, String deviceId,
                                   String brandId, String codeNum, String keyId, String stMode, String stTemp, String stPower) {
        messageProgressDialog.dismissProgress();
        Loggers.error("URL : " + Constants.REMOTEC_CLOUD_URL);
        StringRequest request = new StringRequest(Request.Method.POST, Constants.REMOTEC_CLOUD_URL, responseString -> {
            try {
                JSONObject responseObject = new JSONObject(responseString);
                Loggers.error("response in remotecServerCall2 " + responseString);
                int resultCode = responseObject.getInt("result_code");
                if (resultCode == REMOTEC_SUCCESS) {
                    loadData(responseObject.getJSONObject("result_data"));
                } else if (resultCode == -701) {
                    failedresponseRemote();
                } else if (resultCode == -801) {
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.unable_to_connect_reach_call_limit));
                    messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> finish());
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    emptyProgressDialog.cancelProgressDialog();
                } else if (resultCode == -703) {
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.unable_to_connect_remote_server));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    emptyProgressDialog.cancelProgressDialog();
                } else if (resultCode == -706) {
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.unable_to_connect_remote_server));
                    messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> finish());
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    emptyProgressDialog.cancelProgressDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, (VolleyError error) -> {
            Loggers.error("error in remotes getting" + String.valueOf(error));
            emptyProgressDialog.cancelProgressDialog();
            messageProgressDialog.dismissProgress();
            if (!Utils.internetConnectionAvailable(500)) {
                messageAlertDialog.showAlertMessage("", getString(R.string.no_internet_alert));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            } else if (error instanceof NetworkError) {
                messageAlertDialog.showAlertMessage("", getString(R.string.no_internet_alert));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            } else if (error instanceof ServerError) {
                messageAlertDialog.showAlertMessage("", getString(R.string.TIME_OUT_ERROR));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            } else if (error instanceof AuthFailureError) {
                messageAlertDialog.showAlertMessage("", getString(R.string.TIME_OUT_ERROR));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            } else if (error instanceof ParseError) {
                messageAlertDialog.showAlertMessage("", getString(R.string.TIME_OUT_ERROR));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            } else if (error instanceof NoConnectionError) {
                messageAlertDialog.showAlertMessage("", getString(R.string.no_internet_alert));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            } else if (error instanceof TimeoutError) {
                messageAlertDialog.showAlertMessage("", getString(R.string.TIME_OUT_ERROR));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            } else {
                messageAlertDialog.showAlertMessage("", getString(R.string.TIME_OUT_ERROR));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // the temperature sent depends on the key being tested
                String temperature = "25";
                switch (keyId) {
                    case "1":
                        temperature = "25";
                        break;
                    case "13":
                        temperature = "26";
                        break;
                    case "14":
                        temperature = "25";
                        break;
                    default:
                        break;
                }
                // Credentials are added only when remoteServer has a value other than "null".
                // "prod" without the forced test flag uses the user's encoded credentials and key;
                // any other server uses the built-in credentials. Both are encoded with the shared
                // time.
                Loggers.error("time value " + BaseRemote.time);
                Map<String, String> params = new HashMap<>();
                params.put("function_id", function_id);
                params.put("region", region);
                params.put("customer_code", Constants.REMOTEC_CUSTOMER_CODE);
                params.put("deviceId", deviceId);
                params.put("brandId", brandId);
                params.put("codeNum", codeNum);
                params.put("project_code", Constants.REMOTEC_PROJECT_CODE);
                params.put("keyId", keyId);
                params.put("stMode", stMode);
                params.put("stTemp", temperature);
                params.put("stPower", stPower);
                // When either server setting is still empty, both are reloaded from shared
                // preferences before choosing the credentials.
                if (TextUtils.isEmpty(remoteBaseURL) || TextUtils.isEmpty(remoteServer)) {
                    remoteServer = sharedPreferences.getString("remote_server", "");
                    remoteBaseURL = sharedPreferences.getString("remote_base_url", "");
                }
                if (remoteServer != null && !remoteServer.isEmpty() && !remoteServer.equals("null")) {
                    if (!isForceToEnableTestServer && remoteServer.equals("prod")) {
                        params.put("user_email", Encode.getEncode(getUserEmailRemotec(), BaseRemote.time));
                        params.put("user_pwd", Encode.getEncode(getUserPasswordRemotec(), BaseRemote.time));
                        params.put("pa_key", getPAKeyRemotec());
                    } else {
                        params.put("user_email", Encode2.getEncode(Constants.REMOTEC_USERNAME, BaseRemote.time));
                        params.put("user_pwd", Encode2.getEncode(Constants.REMOTEC_PASSWORD, BaseRemote.time));
                        params.put("pa_key", Constants.REMOTEC_PA_KEY);
                    }
                }
                Loggers.error("remoteServer : " + remoteServer);
                Loggers.error("remoteBaseURL : " + remoteBaseURL);
                return params;
            }
        };
        // Volley retry policy: 10000 ms timeout, one retry, backoff multiplier 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        getRequestQueue().add(request);
    }

    /**
     * Lazily creates one queue for this activity. The lock is the same one onDestroy takes before
     * stopping the queue.
     */
    private synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    /**
     * Takes the IR string stored under "0" in the reply's AC.irData, makes it the current
     * key_ir_data and appends it to irDataList. The comparison with earlier answers only runs once
     * the list holds all three keys.
     */
    private void loadData(JSONObject resultData) {
        try {
            if (emptyProgressDialog != null) {
                emptyProgressDialog.cancelProgressDialog();
            }
            JSONObject acObject = resultData.getJSONObject("AC");
            JSONObject irDataObject = acObject.getJSONObject("irData");
            irdata = irDataObject.getString("0");
            key_ir_data = irDataObject.getString("0");
            irDataList.add(irdata);
            if (irDataList.size() == 3) {
                compareWithPreviousIRData();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the next missing key: the list size is used as the index, so with one string stored
     * it asks for keyIdsList.get(1), key "13". With three strings nothing is requested and the
     * comparison runs instead.
     */
    private void loadDataNext() {
        try {

            if (irDataList.size() < 3) {
                String keyId = keyIdsList.get(irDataList.size());

                remotecServerCall(this, functionId, "GLOBAL", subcat, model_id, codeValue, keyId, stMode, stTemp, stPower);

            }
            if (irDataList.size() == 3) {
                compareWithPreviousIRData();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like loadData, but it also chains the request for the next key straight away and leaves the
     * progress dialog open.
     */
    private void loadDataNext2(JSONObject resultData) {
        try {
            JSONObject acObject = resultData.getJSONObject("AC");
            JSONObject irDataObject = acObject.getJSONObject("irData");
            irdata = irDataObject.getString("0");
            key_ir_data = irDataObject.getString("0");
            irDataList.add(irdata);
            if (irDataList.size() < 3) {
                String keyId = keyIdsList.get(irDataList.size());
                remotecServerCall(this, functionId, "GLOBAL", subcat, model_id, codeValue, keyId, stMode, stTemp, stPower);

            }
            if (irDataList.size() == 3) {
                compareWithPreviousIRData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks the new code set's IR strings against the answers saved for earlier sets. A set whose
     * string equals one the user already rejected would give the same result, so
     * countIncrementAndSendRequest skips to the next set. Otherwise the matching step becomes
     * current and the progress dialog is closed. Choices not listed here only close the dialog.
     */
    private void compareWithPreviousIRData() {

        if (choice.equals(Answer.FIRST_CLICK)) {
            buttonSelected = AC_ARRAY[0];

            emptyProgressDialog.cancelProgressDialog();


        } else if (choice.equals(Answer.FIRST_BUTTON_NO)) {

            buttonSelected = AC_ARRAY[0];
            // Power was rejected: an identical power string means the same signal, so this set is
            // skipped.
            if (first_no_irdata.equals(irDataList.get(0))) {

                countIncrementAndSendRequest();
            } else {
                buttonSelected = AC_ARRAY[0];
                emptyProgressDialog.cancelProgressDialog();
            }

        } else if (choice.equals(Answer.SECOND_BUTTON_NO)) {


            // When both the confirmed power string and the rejected temperature-up string exist, a
            // set matching either of them is skipped. When only the rejected string exists, a
            // different temperature-up string makes that step current and an equal one skips the
            // set.
            if ((!TextUtils.isEmpty(first_yes_irdata)) && (!TextUtils.isEmpty(second_no_ir_data))) {
                if (!first_yes_irdata.equals(irDataList.get(0)) && !second_no_ir_data.equals(irDataList.get(1))) {
                    if ((first_yes_irdata.equals(irDataList.get(0)) && (!second_no_ir_data.equals(irDataList.get(1))))) {
                        buttonSelected = AC_ARRAY[1];
                        emptyProgressDialog.cancelProgressDialog();
                    }
                } else {
                    countIncrementAndSendRequest();
                }
            } else if (!TextUtils.isEmpty(second_no_ir_data)) {
                if (!second_no_ir_data.equals(irDataList.get(1))) {
                    buttonSelected = AC_ARRAY[1];
                    emptyProgressDialog.cancelProgressDialog();

                } else if (second_no_ir_data.equals(irDataList.get(1))) {
                    countIncrementAndSendRequest();
                }
            }

        } else if (choice.equals(Answer.THIRD_BUTTON_NO)) {

            // If any of the three saved strings is missing, an alert reports that no IR data is
            // available. If the first two keys match what was confirmed and the third differs from
            // the rejected one, the temperature-down step becomes current; any other set is
            // skipped.
            if ((TextUtils.isEmpty(first_yes_irdata)) || TextUtils.isEmpty(second_yes_ir_data) || TextUtils.isEmpty(third_no_irdata)) {
                emptyProgressDialog.cancelProgressDialog();
                messageAlertDialog.showAlertMessage("", getString(R.string.NO_IR_DATA));
            } else if (first_yes_irdata.equals(irDataList.get(0)) && second_yes_ir_data.equals(irDataList.get(1)) && (!third_no_irdata.equals(irDataList.get(2)))) {
                if ((first_yes_irdata.equals(irDataList.get(0)) && (second_yes_ir_data.equals(irDataList.get(1))) && !third_no_irdata.equals(irDataList.get(2)))) {
                    buttonSelected = AC_ARRAY[2];
                    emptyProgressDialog.cancelProgressDialog();

                }
            } else {
                countIncrementAndSendRequest();

            }
        } else {
            emptyProgressDialog.cancelProgressDialog();
        }
    }

    /**
     * Looks up a stored IR string in the temporary AC table for state ON, COOL and 25, or 26 for
     * temperature up. An empty power string moves straight to the temperature-up step, and an
     * empty temperature-up string marks that step as confirmed.
     */
    private String getIrdata(String key) {
        if (key.equals(AC_ARRAY[0])) {
            key_ir_data = bOneDBHelper.getACPowerIRdata("ON", "COOL", "25");
            if (TextUtils.isEmpty(key_ir_data)) {
                choice = Answer.FIRST_BUTTON_YES;
                showUIchanges(AC_ARRAY[1], AC_BUTTON_DRAWABLES[1]);
            }
        } else if (key.equals(AC_ARRAY[1])) {
            key_ir_data = bOneDBHelper.getACPowerIRdata("ON", "COOL", "26");
            if (TextUtils.isEmpty(key_ir_data)) {
                choice = Answer.SECOND_BUTTON_YES;
            }

        } else if (key.equals(AC_ARRAY[2])) {
            key_ir_data = bOneDBHelper.getACPowerIRdata("ON", "COOL", "25");
        }
        return key_ir_data;
    }

    /**
     * Moves to the next code set and fetches its power IR string. With three sets and count 2,
     * count becomes 3, which is past the end, so the no-remote alert appears and OK closes the
     * screen. Throwables are caught, so a null list only prints a trace.
     */
    private void countIncrementAndSendRequest() {
        try {

            count++;
            if (count < code_numbers_final_list.size()) {
                codeValue = code_numbers_final_list.get(count);
                check_codeNum.setText((count + 1) + "/" + code_numbers_final_list.size());
                check_codeNum.setVisibility(View.VISIBLE);
                callIRData();
            } else {
                emptyProgressDialog.cancelProgressDialog();
                messageAlertDialog.showAlertMessage(" ", getString(R.string.No_remote_for_this_device));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);

                messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> {
                    messageAlertDialog.dismissAlert();
                    finish();
                });
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void failedresponseRemote() {
        // A failed list request or full-remote download shows a message, and is sent again
        // unchanged only when the user taps OK. Other function ids are not repeated.
        emptyProgressDialog.cancelProgressDialog();
        messageAlertDialog.showAlertMessage("", getString(R.string.TIME_OUT_ERROR));
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> {
            messageAlertDialog.dismissAlert();
            if (functionId.equals("5")) {
                emptyProgressDialog.showProgressDialog(60000);
                functionId = "5";
                RemoteAPICall(this, functionId, "GLOBAL", subcat, model_id, "0", "");

            } else if (functionId.equals("502")) {
                //getfullremote
                emptyProgressDialog.showProgressDialog(60000);
                functionId = "502";
                RemoteAPICall(this, functionId, "GLOBAL", subcat, model_id, codeValue, "");

            }
        });

    }

    @Override
    public void finishMethod() {
        finish();
    }

    /**
     * Orders the entries by rising rank, for example {a=3, b=1, c=2} becomes b, c, a.
     * Collections.sort is stable, so equal ranks keep the HashMap's iteration order.
     */
    private Map<String, Integer> sortByComparator(Map<String, Integer> unsortMap) {

        // Convert Map to List
        Set<Map.Entry<String, Integer>> set = unsortMap.entrySet();
        List<Map.Entry<String, Integer>> list = new ArrayList<Map.Entry<String, Integer>>(set);

        // Sort list with comparator, to compare the Map values
        Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
            public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                return (o1.getValue()).compareTo(o2.getValue());
            }
        });

        // Convert sorted map back to a Map
        Map<String, Integer> sortedMap = new LinkedHashMap<String, Integer>();
        for (Map.Entry<String, Integer> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        return sortedMap;
    }

    @Override
    public void onResume() {
        super.onResume();
        Loggers.error("onResume");
    }


    /**
     * Every value is stored through toString, so numeric code numbers become strings. The keys and
     * values are also printed to standard output.
     */
    public Map<String, String> jsonString2Map(String jst) throws JSONException {

        Map<String, String> map = new HashMap<String, String>();
        JSONObject jObject = new JSONObject(jst);
        Iterator<?> keys = jObject.keys();

        while (keys.hasNext()) {
            String key = (String) keys.next();
            String value = jObject.get(key).toString();
            map.put(key, value);

        }

        Loggers.error("keys" + map);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            System.out.println("[Key] : " + entry.getKey() + " [Value] : " + entry.getValue());
        }

        return map;
    }


    /**
     * Each rank is parsed from its string form, so "3" gives 3, while a non-integer value throws
     * NumberFormatException to the caller.
     */
    public Map<String, Integer> jsonString2MapRanks(String jst) throws JSONException {

        Map<String, Integer> map = new HashMap<String, Integer>();
        JSONObject jObject = new JSONObject(jst);
        Iterator<?> keys = jObject.keys();

        while (keys.hasNext()) {
            String key = (String) keys.next();

            int value = Integer.parseInt("" + jObject.get(key));
            map.put(key, value);

        }

        Loggers.error("keys" + map);

        return map;
    }

    @Override
    public void onCommandSent(ByteBuffer bufferSent, String sentCommand) {
        Loggers.error("onCommandSent");

    }

    /**
     * Latest TCP reply from either client; onResponse keeps only the first element of the array.
     */
    String result;

    @Override
    public void onTcpCommandSent(ByteBuffer byteBuffer, String s) {

    }

    @Override
    public void onResponse(String[] response) {
        if (response == null) {
            return;
        }
        // An empty array throws ArrayIndexOutOfBoundsException here, which is caught and logged.
        try {
            result = response[0];
            Loggers.error("result" + result);
        } catch (Exception e) {
            Loggers.error("exception in getting response" + e);
        }
    }

    @Override
    public void onTcpResponse(String response) {
        if (response == null) {
            return;
        }
        try {
            result = response;
            Loggers.error("result" + result);
        } catch (Exception e) {
            Loggers.error("exception in getting response" + e);
        }
    }

    @Override
    public void onConnectionFailed(Exception error) {
        Loggers.error("connection failed");

    }

    /**
     * Every menu item, including the toolbar's up arrow, closes the progress dialog and then the
     * screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (emptyProgressDialog.isShowing()) {
            emptyProgressDialog.cancelProgressDialog();
        }
        finish();
        return true;

    }

    @Override
    public void onBackPressed() {
        if (emptyProgressDialog.isShowing()) {
            emptyProgressDialog.cancelProgressDialog();
        }
        finish();
    }

    @Override
    public void updateCustomRemoteUI(String responseString) {

    }

    /**
     * Picks the IR string for the current step: index 0 for power, 1 for temperature up, 2 for
     * temperature down. THIRD_BUTTON_YES leaves key_ir_data unchanged. If the list is shorter than
     * needed, or still null, the exception restarts the fetch for the current code set through
     * callIRData.
     */
    private void getIR() {
        try {
            if (choice.equals(Answer.FIRST_CLICK)) {
                key_ir_data = irDataList.get(0);
            } else if (choice.equals(Answer.FIRST_BUTTON_YES)) {
                key_ir_data = irDataList.get(1);
            } else if (choice.equals(Answer.SECOND_BUTTON_YES)) {
                key_ir_data = irDataList.get(2);
            } else if (choice.equals(Answer.FIRST_BUTTON_NO)) {
                key_ir_data = irDataList.get(0);
            } else if (choice.equals(Answer.SECOND_BUTTON_NO)) {
                key_ir_data = irDataList.get(1);
            } else if (choice.equals(Answer.THIRD_BUTTON_NO)) {
                key_ir_data = irDataList.get(2);
            }

        } catch (Exception e) {
            e.printStackTrace();
            callIRData();
        }
    }

    /**
     * Handles No. buttonSelected is set to power just before the branch, so the power branch
     * handles every call: the current string is kept as first_no_irdata, the temporary table is
     * cleared and the next code set is loaded.
     */
    private void skipRemote() {
        if (buttonSelected == null) {
            return;
        }
        buttonSelected = AC_ARRAY[0];
        showUIchanges(AC_ARRAY[0], AC_BUTTON_DRAWABLES[0]);
        first_no_irdata = "";
        if (buttonSelected.equals(AC_ARRAY[0])) {
            first_no_irdata = key_ir_data;
            choice = Answer.FIRST_BUTTON_NO;
            bOneDBHelper.deleteACTempTable();
            showUIforNoButton(AC_ARRAY[0]);

        } else if (buttonSelected.equals(AC_ARRAY[1])) {

            second_no_ir_data = key_ir_data;
            choice = Answer.SECOND_BUTTON_NO;
            bOneDBHelper.deleteACTempTable();
            showUIforNoButton(AC_ARRAY[1]);


        } else if (buttonSelected.equals(AC_ARRAY[2])) {

            third_no_irdata = key_ir_data;
            choice = Answer.THIRD_BUTTON_NO;
            bOneDBHelper.deleteACTempTable();
            showUIforNoButton(AC_ARRAY[2]);

        }
    }

    /**
     * Used when returning from a child screen: it moves to the next code set and resets the test
     * to the power step, unless the first press has not happened yet.
     */
    private void goNextRemote() {

        if (!choice.equals(Answer.FIRST_CLICK)) {
            countIncrementAndSendRequest();
            if (code_numbers_final_list != null) {
                buttonSelected = AC_ARRAY[0];
            }

            getIrdata(AC_ARRAY[0]);
            getIR();
            showUIchanges(AC_ARRAY[0], AC_BUTTON_DRAWABLES[0]);

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 6 with extras moves on to the next code set.
        if (requestCode == 6) {
            if ((data != null && data.getExtras() != null)) {
                goNextRemote();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The TCP clients are shared instances that outlive this activity, so its listeners are
        // removed when it finishes and stop receiving their callbacks.
        if (isFinishing()) {
            bOneTCPClient.setConnectionListener(null);
            bOneTCPClientAdditional.setConnectionListener(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (emptyProgressDialog != null)
                emptyProgressDialog.cancelProgressDialog();
            if (dialog != null)
                dialog.dismiss();
            if (messageAlertDialog != null)
                messageAlertDialog.dismissAlert();
            if (messageProgressDialog != null) {
                messageProgressDialog.dismissProgress();
            }
            // Taken under the same lock as getRequestQueue, so a queue created at the same moment
            // is not missed.
            synchronized (this) {
                if (requestQueue != null) {
                    requestQueue.stop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Test steps: FIRST_CLICK before any answer, the YES values after a key was confirmed, and the
     * NO values after a key was rejected at power, temperature up or temperature down.
     */
    enum Answer {
        FIRST_CLICK,
        FIRST_BUTTON_YES,
        SECOND_BUTTON_YES,
        THIRD_BUTTON_YES,
        FIRST_BUTTON_NO,
        SECOND_BUTTON_NO,
        THIRD_BUTTON_NO
    }
}
