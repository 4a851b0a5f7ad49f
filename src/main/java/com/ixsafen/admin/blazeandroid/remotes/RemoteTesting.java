/*
 * Guides the user through finding which IR code set from a cloud catalogue operates their device.
 * It fetches the code numbers ranked for the chosen subcategory and model, then for each code
 * fetches the IR data of up to three test buttons and asks whether the device reacted. functionId
 * records which request step is pending, so updatedresponseRemote and failedresponseRemote know
 * how to read or retry the answer: "5" lists codes, "7" maps key labels to key ids, "501" fetches
 * one key's IR data and "502" fetches the whole remote. Test presses reach the hub as byte buffers
 * over TCP through sendCommand. The click handlers and the response handlers share the Answer
 * state in choice, the index count and the per-code map keysIRData, and keysIRData.size() doubles
 * as the index of the next button whose IR data is needed. Confirming the buttons downloads the
 * full remote and opens an add-remote screen with its keys, while rejecting one moves on to the
 * next code in rank order.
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
import com.ixsafen.admin.blazeandroid.model.RemoteKey;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;
import com.ixsafen.admin.blazeandroid.remotes.util.Encode;
import com.ixsafen.admin.blazeandroid.remotes.util.Encode2;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneRemoteCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClientAdditional;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.Gson;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the response target for cloud calls through updatedresponseRemote and
 * failedresponseRemote. In onCreate it registers as connection listener on both TCP client
 * singletons, so their replies land in result.
 */
public class RemoteTesting extends BaseRemote implements UpdateResponseRemotecAPI, BOneTCPClient.ConnectionListener, BOneTCPClientAdditional.ConnectionListener {

    Button btn_no;
    Button btn_yes;
    Typeface font;

    public static final String MY_PREFS_NAME = "MyPrefs";
    /**
     * Static, so one value is shared by every instance of this screen; onCreate resets it to
     * FIRST_CLICK. It holds the last answer the user gave, and getIR, checkChoices and checkButton
     * read from it which button index is under test.
     */
    static Answer choice;

    /**
     * Index into code_numbers_final_list of the code now under test. The counter text shows count
     * + 1 over the list size, so index 0 of five codes reads 1/5.
     */
    int count = 0;
    /**
     * Tag of the pending request step, read by the switch in updatedresponseRemote and by
     * failedresponseRemote to pick the retry; it must be set before each request is made.
     */
    String functionId;
    /**
     * Name of the button whose test answer is pending. The Yes handler does nothing while it is
     * null, and skipRemote returns early in that case.
     */
    String buttonSelected;
    /**
     * Drawables and names are looked up per subcategory and indexed 0 to 2 throughout, so each
     * subcategory must supply at least three entries in the same order.
     */
    Integer[] button_drawables;
    String[] button_names;
    String model_id;
    String subcat;
    String subcat_name;
    String category;
    String type;

    String result;
    String codeValue;
    String key_irdata;
    String model_name;

    ImageButton tv_power;
    TextView questionTurnOn;
    TextView hub_insight_instruction;
    TextView imagebuttonText;
    TextView txtcodeNum;
    private MessageAlertDialog messageAlertDialog;
    String key_id;
    String key_label;
    /**
     * IR data the user confirmed (yes) or rejected (no) for buttons 0, 1 and 2 of a code;
     * compareWithPreviousIRData compares the next code's data against them so that a code sending
     * the same signal as a rejected one is skipped automatically.
     */
    String first_yes_irdata;
    String second_yes_ir_data;
    String third_yes_irdata;
    String first_no_irdata;
    String second_no_ir_data;
    String third_no_irdata;
    private BOneRemoteCommands bOneRemoteCommands;
    private BOneTCPClient bOneTCPClient;
    /**
     * One key id per entry of button_names, in the same order, or null where the code set has no
     * key with that label; built by the step "7" reply.
     */
    private ArrayList<String> keyIdsList;
    private BOneTCPClientAdditional bOneTCPClientAdditional;
    /**
     * Single Volley queue shared by every instance and created on first use in remotecServerCall2.
     */
    private static RequestQueue remotecRequestQueue;

    /**
     * Code numbers ordered by rank; count indexes it and countIncrementAndSendRequest walks it.
     */
    List<String> code_numbers_final_list;
    /**
     * Keys collected by framingRemoteKeysformat and passed to the add-remote screen.
     */
    ArrayList<RemoteKey> keyslist;
    /**
     * Filled from the step "502" reply's keyId object, and replaced by the irData object in
     * loadData.
     */
    LinkedHashMap<String, String> keyid_value_list;
    /**
     * Unordered code numbers from the step "5" reply, keyed by the same ids as the rank object;
     * the sorted copy holds them in rank order.
     */
    LinkedHashMap<String, String> codenumbers_value_list;
    LinkedHashMap<String, String> codenumbers_value_list_sorted;
    /**
     * Key id to label, from KeyLabel12 in the step "7" reply; getKeyFromValue searches it by
     * label.
     */
    LinkedHashMap<String, String> keylables_value_list;
    LinkedHashMap<String, String> keyirdata_value_list;
    /**
     * Rank per code id from the step "5" reply, re-filled in numeric key order before sorting by
     * rank.
     */
    LinkedHashMap<String, Integer> ranks_value_list;
    /**
     * Key id to IR data for the code under test, including placeholder entries for buttons without
     * a key id, so that its size equals the index of the next button to fetch.
     */
    LinkedHashMap<String, String> keysIRData = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is only printed, so the screen stays in whatever state it
        // reached.
        try {

            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_remote_testing_layout);

            txtcodeNum = (TextView) findViewById(R.id.txtcodeNum);
            tv_power = (ImageButton) findViewById(R.id.remote_button_check);
            imagebuttonText = (TextView) findViewById(R.id.imagebutton_text);
            questionTurnOn = (TextView) findViewById(R.id.question_turn_on);

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
            font = BOneCore.getAppDefaultFont(getApplicationContext());
            ImageView imageView = (ImageView) toolbar.findViewById(R.id.imgSettings);

            toolbarTitle.setTypeface(font, Typeface.BOLD);

            // The extras come from the screen that opened this one; room, isBoneExt, extBoneId and
            // extId are passed on unchanged to the add-remote screen, and isBoneExt also decides
            // which TCP client sendCommand uses.
            if (getIntent().getExtras() != null) {
                category = getIntent().getExtras().getString("category");
                subcat = getIntent().getExtras().getString("subcat");
                subcat_name = getIntent().getExtras().getString("subcat_name");
                model_id = getIntent().getExtras().getString("model_id");
                model_name = getIntent().getExtras().getString("model_name");
                type = getIntent().getExtras().getString("type");
                room = (Room) getIntent().getExtras().getSerializable("room");
                isBoneExt = getIntent().getExtras().getBoolean("is_bone_ext");
                extBoneId = getIntent().getExtras().getString("ext_bone_id");
                extId = getIntent().getExtras().getString("ext_id");

                // The model name becomes the toolbar title only when both subcat_name and
                // model_name were supplied.
                if (null != subcat_name && null != model_name) {
                    toolbarTitle.setText(model_name);
                }
            }

            // Only with both a subcategory and a model is the first request tagged as the
            // code-list step "5".
            if (null != subcat && null != model_id)
                functionId = "5";

            setSupportActionBar(toolbar);

            if (null != getSupportActionBar()) {
                getSupportActionBar().setTitle("");
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            //Getting buttons Array based of subcat wise selection
            button_names = Constants.getButtonArray(subcat);
            button_drawables = Constants.getButtonDrawableArray(subcat);
            tv_power.setBackgroundResource(button_drawables[0]);
            bOneRemoteCommands = new BOneRemoteCommands();
            // Both TCP clients are singletons; the listeners set on them below replace any
            // listener set by another screen.
            bOneTCPClient = BOneTCPClient.getInstance();
            bOneTCPClientAdditional = BOneTCPClientAdditional.getInstance();
            codenumbers_value_list_sorted = new LinkedHashMap<>();
            messageAlertDialog = new MessageAlertDialog(RemoteTesting.this);

            btn_yes = (Button) findViewById(R.id.btnYes);
            btn_no = (Button) findViewById(R.id.btnNo);
            btn_yes.setVisibility(View.INVISIBLE);
            btn_no.setVisibility(View.INVISIBLE);
            btn_yes.setTypeface(font, Typeface.BOLD);
            btn_no.setTypeface(font, Typeface.BOLD);

            hub_insight_instruction = (TextView) findViewById(R.id.hub_insight_instruction);
            getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
            hub_insight_instruction.setTypeface(font, Typeface.NORMAL);
            questionTurnOn.setTypeface(font, Typeface.NORMAL);
            imagebuttonText.setTypeface(font, Typeface.BOLD);
            txtcodeNum.setTypeface(font, Typeface.NORMAL);
            bOneTCPClient.setConnectionListener(this);
            bOneTCPClientAdditional.setConnectionListener(this);
            // choice is static and could still hold the answer of a previous visit, so it is reset
            // here before the first click can read it.
            choice = Answer.FIRST_CLICK;
            codenumbers_value_list = new LinkedHashMap();
            keylables_value_list = new LinkedHashMap();
            keyirdata_value_list = new LinkedHashMap();
            keyid_value_list = new LinkedHashMap();
            ranks_value_list = new LinkedHashMap();

            hub_insight_instruction.setTextSize(16);

            // Passes this activity to the base class for its response, failure and finish hooks.
            setAPISuccessResponse(this);
            setAPIfailureResponse(this);
            setFinishMethod(this);

            Instruction(button_names[0]);

            // The dialog is shown with a 60000 ms argument and is cancelled by the response or
            // error paths.
            if (!emptyProgressDialog.isShowing())
                emptyProgressDialog.showProgressDialog(60000);

            // Starts the chain with step "5"; "0" is sent as the code number because no code has
            // been chosen yet.
            RemoteAPICall(this, functionId, "US", subcat, model_id, "0", "");
            // Guarded because code_numbers_final_list stays null until the step "5" reply has been
            // parsed.
            if (code_numbers_final_list != null && count < code_numbers_final_list.size()) {
                txtcodeNum.setText((count + 1) + "/" + code_numbers_final_list.size());
            }
            tv_power.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Proceeds only when checkHubConnectedValidation returns false.
                    if (!checkHubConnectedValidation()) {
                        UIClick(view);
                        btn_yes.setVisibility(View.VISIBLE);
                        btn_no.setVisibility(View.VISIBLE);
                        questionTurnOn.setVisibility(View.VISIBLE);
                        // getIR resolves the IR data using choice as it stands, and only then does
                        // checkChoices move choice past buttons without a key id, so the branch
                        // below can show a later button than the one getIR looked up.
                        getIR();
                        checkChoices();

                        // FIRST_CLICK and the YES states set buttonSelected for the button being
                        // tested; the NO states keep the buttonSelected that
                        // compareWithPreviousIRData chose.
                        if (choice.equals(Answer.FIRST_CLICK)) {
                            buttonSelected = button_names[0];
                            showUIchanges2(button_names[0], button_drawables[0]);

                            // The first press sends key_irdata addressed to
                            // Hub.getSelectedHubId(); the later presses go through
                            // showUIbuttonClick, which sends key_ir_data addressed to hubId.
                            countIncrement(subcat_name, key_irdata);
                        } else if (choice.equals(Answer.FIRST_BUTTON_YES)) {
                            buttonSelected = button_names[1];
                            showUIchanges2(button_names[1], button_drawables[1]);

                            showUIbuttonClick(button_names[1]);
                        } else if (choice.equals(Answer.SECOND_BUTTON_YES)) {
                            buttonSelected = button_names[2];
                            showUIchanges2(button_names[2], button_drawables[2]);

                            showUIbuttonClick(button_names[2]);
                        } else if (choice.equals(Answer.FIRST_BUTTON_NO)) {
                            showUIchanges2(button_names[0], button_drawables[0]);
                            showUIbuttonClick(button_names[0]);
                        } else if (choice.equals(Answer.SECOND_BUTTON_NO)) {
                            showUIchanges2(button_names[1], button_drawables[1]);
                            showUIbuttonClick(button_names[1]);
                        } else if (choice.equals(Answer.THIRD_BUTTON_NO)) {
                            showUIchanges2(button_names[2], button_drawables[2]);
                            showUIbuttonClick(button_names[2]);
                        }
                    }
                }

                // Sends the current key_ir_data as a test command and updates the instruction
                // text; nothing is sent while key_ir_data is empty. For an extension the buffer
                // built for hubId is replaced by one addressed to extId, so exactly one command
                // goes out.
                private void showUIbuttonClick(String button_name) {
                    try {
                        if (code_numbers_final_list != null && count < code_numbers_final_list.size()) {
                            txtcodeNum.setText((count + 1) + "/" + code_numbers_final_list.size());
                        }
                        if (!TextUtils.isEmpty(key_ir_data)) {
                            hub_insight_instruction.setTextColor(getResources().getColor(R.color.hub_instruction_for_remote));
                            byteBuffer = bOneRemoteCommands.testRemote(hubId, key_ir_data);

                            if (isBoneExt) {
                                byteBuffer = bOneRemoteCommands.testRemote(extId, key_ir_data);
                            }
                            sendCommand(byteBuffer);
                            Instruction(button_name);
                        }
                    } catch (Exception e) {
                    }
                }

                // Sends ir_button_test as a test command and refreshes the counter text, leaving
                // count unchanged; nothing is sent while key_irdata is empty.
                private void countIncrement(String subcat_name, String ir_button_test) {
                    try {
                        if (code_numbers_final_list != null && count < code_numbers_final_list.size()) {
                            txtcodeNum.setText((count + 1) + "/" + code_numbers_final_list.size());
                        }
                        if (!TextUtils.isEmpty(key_irdata)) {
                            byteBuffer = bOneRemoteCommands.testRemote(Hub.getSelectedHubId(), ir_button_test);

                            if (isBoneExt) {
                                byteBuffer = bOneRemoteCommands.testRemote(extId, ir_button_test);
                            }
                            sendCommand(byteBuffer);
                            Instruction(subcat_name);
                        }
                    } catch (Exception e) {
                    }
                }
            });

            // Ignored until a button has been pressed. loadDataNext starts the fetch of the next
            // button's IR data, then the branch records the IR data just confirmed and advances
            // choice, e.g. a Yes on button_names[0] stores first_yes_irdata, sets FIRST_BUTTON_YES
            // and shows button 1 with Yes and No hidden until it is pressed.
            btn_yes.setOnClickListener(view -> {
                if (!checkHubConnectedValidation()) {
                    if (null != buttonSelected) {
                        checkChoices();
                        loadDataNext();

                        if (null != buttonSelected && buttonSelected.equals(button_names[0])) {
                            first_yes_irdata = key_irdata;
                            choice = Answer.FIRST_BUTTON_YES;
                            showUIchanges(button_names[1], button_drawables[1]);
                        } else if (null != buttonSelected && buttonSelected.equals(button_names[1])) {
                            second_yes_ir_data = key_irdata;
                            choice = Answer.SECOND_BUTTON_YES;
                            showUIchanges(button_names[2], button_drawables[2]);
                        } else if (null != buttonSelected && buttonSelected.equals(button_names[2])) {
                            third_yes_irdata = key_irdata;
                            choice = Answer.THIRD_BUTTON_YES;
                            showUIchanges(button_names[2], button_drawables[2]);
                            // A Yes on the third button ends testing, and downloadFullIRRemote
                            // fetches every key of the confirmed code.
                            downloadFullIRRemote();
                        }
                        // Runs after choice has moved on, so a next button without a key id is
                        // skipped at once.
                        checkButton();
                    }
                }
            });

            // A No rejects the whole current code; the network is checked first because skipping
            // leads to a new cloud request.
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!Utils.isNetworkAvailable(RemoteTesting.this)) {
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    } else {
                        //Time out for skip button click
                        emptyProgressDialog.showProgressDialog(60000);
                        // The Handler is created on the main thread inside onClick, so skipRemote
                        // runs there after Constants.REMOTEC_TEST_NO_MODEL_DELAY while the
                        // progress dialog blocks further taps.
                        new Handler().postDelayed(() -> skipRemote(), Constants.REMOTEC_TEST_NO_MODEL_DELAY);
                    }
                }

                private void showUIforNoButton(String button_name) {
                    btn_yes.setVisibility(View.INVISIBLE);
                    btn_no.setVisibility(View.INVISIBLE);
                    questionTurnOn.setVisibility(View.INVISIBLE);
                    hub_insight_instruction.setTextColor(getResources().getColor(R.color.red));
                    HubInsightInstruction(button_name);
                    countIncrementAndSendRequest();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as showUIchanges except that the Yes and No buttons keep their visibility, because the
     * press handler has just made them visible.
     */
    private void showUIchanges2(String button_name, Integer drawable) {
        runOnUiThread(() -> {
            questionTurnOn.setVisibility(View.INVISIBLE);
            hub_insight_instruction.setTextColor(getResources().getColor(R.color.hub_instruction_for_remote));
            tv_power.setBackgroundResource(drawable);
            Instruction(button_name);
        });
    }

    /**
     * Moves choice past a button whose key id is null, so the press tests the next available
     * button. Each state looks at the index that state tests next, e.g. FIRST_BUTTON_YES checks
     * index 1 and becomes SECOND_BUTTON_YES when that key is missing. For THIRD_BUTTON_NO with no
     * third key the whole code is skipped and choice is left as it is.
     */
    private void checkChoices() {
        try {
            if (choice.equals(Answer.FIRST_CLICK)) {
                if (keyIdsList.get(0) == null) {
                    choice = Answer.FIRST_BUTTON_YES;
                }
            } else if (choice.equals(Answer.FIRST_BUTTON_NO)) {
                if (keyIdsList.get(0) == null) {
                    choice = Answer.FIRST_BUTTON_YES;
                }
            } else if (choice.equals(Answer.SECOND_BUTTON_NO)) {
                if (keyIdsList.get(1) == null) {
                    choice = Answer.SECOND_BUTTON_YES;
                }
            } else if (choice.equals(Answer.THIRD_BUTTON_NO)) {
                if (keyIdsList.get(2) == null) {
                    countIncrementAndSendRequest();
                }
            } else if (choice.equals(Answer.FIRST_BUTTON_YES)) {
                if (keyIdsList.get(1) == null) {
                    choice = Answer.SECOND_BUTTON_YES;
                }
            } else if (choice.equals(Answer.SECOND_BUTTON_YES)) {
                if (keyIdsList.get(2) == null) {
                    choice = Answer.THIRD_BUTTON_YES;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            emptyProgressDialog.showProgressDialog(60000);
            functionId = "7";
            RemoteAPICall(this, functionId, "US", subcat, model_id, "" + codeValue, "");
        }
    }

    /**
     * Sets the red instruction shown after a No, chosen by subcategory and button. subcat_name is
     * compared to string resources, so it must equal one of them exactly; an unmatched subcategory
     * or button leaves the text unchanged.
     */
    private void HubInsightInstruction(String button_name) {
        if (subcat_name.equals(getResources().getString(R.string.Television))) {
            if (button_name.equals(Constants.TV_ARRAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_tv_power_HubInstruction));
            } else if (button_name.equals(Constants.TV_ARRAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_tv_volume_up_HubInstruction));
            } else if (button_name.equals(Constants.TV_ARRAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_tv_channel_up_HubInstruction));
            }
        } else if (subcat_name.equals(getResources().getString(R.string.Disc_Player))) {
            if (button_name.equals(Constants.DVD_ARRAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_dvd_power_HubInstruction));
            } else if (button_name.equals(Constants.DVD_ARRAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_dvd_play_HubInstruction));
            } else if (button_name.equals(Constants.DVD_ARRAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_dvd_eject_HubInstruction));
            }
        } else if (subcat_name.equals(getResources().getString(R.string.Projector))) {
            if (button_name.equals(Constants.PROJECTOR_ARRAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_projector_power_HubInstruction));
            } else if (button_name.equals(Constants.PROJECTOR_ARRAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_projector_input_HubInstruction));
            } else if (button_name.equals(Constants.PROJECTOR_ARRAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_projector_aspect_HubInstruction));
            }
        } else if (subcat_name.equals(getResources().getString(R.string.DTH_Satellite_Receiver_Cable))) {
            if (button_name.equals(Constants.DTH_ARRAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_dth_power__HubInstruction));
            } else if (button_name.equals(Constants.DTH_ARRAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_dth_input_HubInstruction));
            } else if (button_name.equals(Constants.DTH_ARRAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_dth_info_HubInstruction));
            }
        } else if (subcat_name.equals(getResources().getString(R.string.Sound_Bar))) {
            if (button_name.equals(Constants.SOUNDBAR_ARRAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_soundbar_power_HubInstruction));
            } else if (button_name.equals(Constants.SOUNDBAR_ARRAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_soundbar_mute_HubInstruction));
            } else if (button_name.equals(Constants.SOUNDBAR_ARRAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_soundbar_input_HubInstruction));
            }
        } else if (subcat_name.equals(getResources().getString(R.string.Media_Box))) {
            if (button_name.equals(Constants.MEDIA_BOX_ARRAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_mediabox_power_HubInstruction));
            } else if (button_name.equals(Constants.MEDIA_BOX_ARRAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_mediabox_menu_HubInstruction));
            } else if (button_name.equals(Constants.MEDIA_BOX_ARRAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_mediabox_info_HubInstruction));
            }
        } else if (subcat_name.equals(getResources().getString(R.string.Audio_Amplifier))) {
            if (button_name.equals(Constants.AUD_ARRAAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_aud_amp_power_HubInstruction));
            } else if (button_name.equals(Constants.AUD_ARRAAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_aud_amp_volume_up_HubInstruction));
            } else if (button_name.equals(Constants.AUD_ARRAAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_aud_amp_volume_down_HubInstruction));
            }
        }
    }

    /**
     * Builds the key list of the confirmed code from the step "502" maps and opens the add-remote
     * screen with it.
     */
    private void framingRemoteKeysformat() {

        emptyProgressDialog.showProgressDialog(60000);
        CategoryConstants categoryConstants = new CategoryConstants();
        HashMap<String, String> remotekeyNames = categoryConstants.getRemotekeysNameList();

        keyslist = new ArrayList<RemoteKey>();
        // For each key number 1 to 224, the key name from CategoryConstants is matched to a label
        // in keylables_value_list, that label's key is looked up among the values of
        // keyid_value_list, and the key found there indexes keyirdata_value_list. A key whose
        // chain breaks yields a null remotekey_id and is left out, so keyslist holds only keys
        // this code set has.
        for (int k = 1; k <= 224; k++) {
            RemoteKey remoteKey = new RemoteKey();
            remoteKey.setKey_name(remotekeyNames.get("" + k));

            String value_val = remotekeyNames.get("" + k);
            String remotekey_label = getKeyFromValue(value_val, keylables_value_list);
            String remotekey_id = getKeyFromValue(remotekey_label, keyid_value_list);
            String remotekey_irdata = keyirdata_value_list.get(remotekey_id);
            remoteKey.setKey_number("" + k);
            remoteKey.setKey_irdata(remotekey_irdata);

            if (remotekey_id != null) {
                keyslist.add(remoteKey);
            }
        }

        // The same three fields are also written as a JSON array and passed as text next to the
        // serialized list.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < keyslist.size(); i++) {
            JSONObject jsonObject = null;
            try {
                if (!keyslist.get(i).getKey_number().equals(null)) {
                    jsonObject = new JSONObject();
                    jsonObject.put("key_number", keyslist.get(i).getKey_number());
                    jsonObject.put("key_name", keyslist.get(i).getKey_name());
                    jsonObject.put("key_irdata", keyslist.get(i).getKey_irdata());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }

        // Every dialog is dismissed before leaving so none stays attached to this screen.
        String mHubVersion = Hub.getHubVersion();
        if (null != emptyProgressDialog) {
            emptyProgressDialog.cancelProgressDialog();
        }
        if (null != dialog) {
            dialog.dismiss();
        }
        if (null != messageAlertDialog) {
            messageAlertDialog.dismissAlert();
        }
        if (null != messageProgressDialog) {
            messageProgressDialog.dismissProgress();
        }

        // Utils.compare on the hub version selects which add-remote screen opens; both intents
        // carry the same extras.
        if (Utils.compare(mHubVersion, "1")) {
            Intent intent = new Intent(RemoteTesting.this, AddRemoteLatestActivity.class);
            intent.putExtra("KEY_ITEMS", keyslist);
            intent.putExtra("jsonObject", jsonArray.toString());
            intent.putExtra("category", category);
            intent.putExtra("subcat", subcat);
            intent.putExtra("subcat_name", subcat_name);
            intent.putExtra("model_id", model_id);
            intent.putExtra("model_name", model_name);
            intent.putExtra("type", type);
            intent.putExtra("room", room);
            intent.putExtra("is_bone_ext", isBoneExt);
            intent.putExtra("ext_bone_id", extBoneId);
            intent.putExtra("ip_address", bOneIP);
            intent.putExtra("ext_id", extId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(RemoteTesting.this, AddRemoteActivity.class);
            intent.putExtra("KEY_ITEMS", keyslist);
            intent.putExtra("jsonObject", jsonArray.toString());
            intent.putExtra("category", category);
            intent.putExtra("subcat", subcat);
            intent.putExtra("subcat_name", subcat_name);
            intent.putExtra("model_id", model_id);
            intent.putExtra("model_name", model_name);
            intent.putExtra("type", type);
            intent.putExtra("room", room);
            intent.putExtra("is_bone_ext", isBoneExt);
            intent.putExtra("ext_bone_id", extBoneId);
            intent.putExtra("ip_address", bOneIP);
            intent.putExtra("ext_id", extId);
            startActivity(intent);
        }
    }

    /**
     * Sends a test command to the hub or extension over TCP, connecting first through the callback
     * API. The hub counts as online when the stored status is neither empty nor "0", e.g. "1"; if
     * the network is up but the hub is neither online by that status nor connected, nothing is
     * sent and no message appears.
     */
    public void sendCommand(final ByteBuffer byteBuffer) {
        String online_items_false_hubs[] = bOneDBHelper.getHubOnlineStatus(Hub.getSelectedHubId());
        boolean isHubStateOnline = false;
        if (!online_items_false_hubs[0].equals("") && !online_items_false_hubs[0].equals("0")) {
            isHubStateOnline = true;
        }
        if (Utils.isNetworkAvailable(RemoteTesting.this)) {
            if (isHubStateOnline || Hub.isConnected()) {
                if (!isBoneExt) {
                    // Status 1 from the connect callback means the connection is ready; the main
                    // hub is reached on port 5001, and a failed connect shows the hub-offline
                    // message.
                    bOneTCPClient.connect(bOneIP, 5001, status -> {
                        if (status == 1) {
                            try {
                                bOneTCPClient.send(byteBuffer);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            //dismiss loader
                            messageProgressDialog.dismissProgress();
                            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.hub_offline));
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        }
                    });
                } else {
                    // An extension is reached on AppConfig.TCP_PORT with its extId, and a failed
                    // connect here shows no message.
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
            }
        } else {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }
    }

    @Override
    public void updatedresponseRemote(JSONObject response) {
        if (null == response)
            return;

        try {
            switch (functionId) {
                case "5":

                    // codeNum and rank are objects keyed by the same ids; codeNum holds the code
                    // numbers and rank their order.
                    JSONObject result_data = response.getJSONObject("codeNum");
                    JSONObject rank = response.getJSONObject("rank");

                    codenumbers_value_list.clear();
                    ranks_value_list.clear();

                    ranks_value_list.putAll(jsonString2MapRanks(rank.toString()));
                    codenumbers_value_list.putAll(jsonString2Map(result_data.toString()));

                    // The TreeSet puts the ranks in numeric id order, and the stable sort in
                    // sortByComparator then orders them by rank, so equal ranks keep numeric id
                    // order. Example: ranks {"12":2,"7":1,"30":2} become 7,12,30 and stay 7,12,30
                    // after sorting by rank 1,2,2.
                    SortedSet<RemoteTesting.KeyValuePair> sorted = new TreeSet<RemoteTesting.KeyValuePair>();
                    for (String s : ranks_value_list.keySet()) {
                        int key = Integer.parseInt("" + s);
                        int value = ranks_value_list.get("" + key);
                        sorted.add(new RemoteTesting.KeyValuePair(key, value));
                    }
                    ranks_value_list.clear();
                    for (RemoteTesting.KeyValuePair pair : sorted) {
                        Loggers.error("Order by" + pair.key + "," + pair.value);
                        ranks_value_list.put("" + pair.key, pair.value);
                    }
                    Map<String, Integer> sortedRank = sortByComparator(ranks_value_list);

                    // This loop only logs the final id order.
                    Iterator it = sortedRank.keySet().iterator();

                    while (it.hasNext()) {
                        int key = Integer.parseInt("" + it.next());
                        Loggers.error("Order by Key from final array: " + key);
                    }
                    // Copies each code number in rank order; ranks without a code number and code
                    // numbers without a rank are dropped. Removing from sortedRank only empties
                    // that local copy.
                    Iterator it2 = sortedRank.entrySet().iterator();
                    while (it2.hasNext()) {
                        Map.Entry pair_rank = (Map.Entry) it2.next();
                        for (Map.Entry<String, String> entry_codenum : codenumbers_value_list.entrySet()) {
                            if (pair_rank.getKey().toString().equalsIgnoreCase(entry_codenum.getKey().toString())) {
                                codenumbers_value_list_sorted.put(entry_codenum.getKey().toString(), entry_codenum.getValue().toString());
                            }
                        }
                        it2.remove();
                    }

                    // The values keep rank order because the target map is a LinkedHashMap.
                    code_numbers_final_list = new ArrayList<>(codenumbers_value_list_sorted.values());

                    if (code_numbers_final_list.size() > 0) {
                        codeValue = code_numbers_final_list.get(count);
                        if (count < code_numbers_final_list.size())
                            txtcodeNum.setText((count + 1) + "/" + code_numbers_final_list.size());
                        // Moves on to step "7" for the code at index count to learn which key ids
                        // carry the test buttons' labels.
                        functionId = "7";
                        RemoteAPICall(RemoteTesting.this, functionId, "US", subcat, model_id, "" + codeValue, "");
                        Loggers.error("CodeValue" + codeValue);
                    } else {
                        // An empty list means no code can be tested; OK closes the screen.
                        messageAlertDialog.showAlertMessage("", getResources().getString(R.string.TIME_OUT_ERROR));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), view -> {
                            messageAlertDialog.dismissAlert();
                            finish();
                        });
                    }

                    break;

                case "7":

                    // The result is unused, but getJSONObject throws when "AC" is absent, so such
                    // a reply ends in the catch.
                    response.getJSONObject("AC");
                    JSONObject av = response.getJSONObject("AV");
                    JSONObject keylables_data = av.getJSONObject("KeyLabel12");

                    keylables_value_list.clear();
                    keylables_value_list.putAll(jsonString2Map(keylables_data.toString()));
                    // Key ids are looked up by label for each button name, so keyIdsList stays
                    // index-aligned with button_names and holds null for labels this code lacks.
                    keyIdsList = new ArrayList<>();
                    for (String keys : button_names) {
                        keyIdsList.add(getKeyFromValue(keys, keylables_value_list));
                    }
                    Loggers.error("keyIdsList : "+keyIdsList.toString());
                    callKeyIRData();

                    break;

                case "502":

                    // The full-remote reply carries the key id map and the IR data map used by
                    // framingRemoteKeysformat; keyirdata_value_list is not cleared, so new entries
                    // are added to or overwrite earlier ones.
                    JSONObject av3 = response.getJSONObject("AV");
                    JSONObject keyid_data3 = av3.getJSONObject("keyId");
                    keyid_value_list.clear();
                    keyid_value_list.putAll(jsonString2Map(keyid_data3.toString()));

                    JSONObject key_irdata_list = av3.getJSONObject("irData");
                    keyirdata_value_list.putAll(jsonString2Map(key_irdata_list.toString()));

                    framingRemoteKeysformat();

                    break;
            }
        } catch (Exception e) {
            if (emptyProgressDialog.isShowing())
                emptyProgressDialog.cancelProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Starts fetching IR data for the current code with the first button that has a key id.
     * Skipped buttons get placeholder entries so keysIRData.size() becomes that button's index:
     * keyIdsList [null, B, C] stores one null entry and fetches B, so the reply makes the size 2.
     * If all three are null, the null key is reused and the alert closes the screen.
     */
    private void callKeyIRData() {
        try {
            emptyProgressDialog.showProgressDialog(60000);
            //Checking internet
            if (!Utils.isNetworkAvailable(RemoteTesting.this)) {
                emptyProgressDialog.cancelProgressDialog();
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                return;
            } else if (keyIdsList == null || keyIdsList.size() == 0) {
                //No keys available/keysIds
                emptyProgressDialog.cancelProgressDialog();
                messageAlertDialog.showAlertMessage(" ", getString(R.string.No_remote_for_this_device));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> {
                    messageAlertDialog.dismissAlert();
                    finish();
                });
                return;
            }
            functionId = "501";
            keysIRData.clear();
            String keyId = keyIdsList.get(0);

            if (keyId == null) {
                keysIRData.put(null, null);
            }

            if (keyId == null) {
                keyId = keyIdsList.get(1);
            }

            if (keyId == null) {
                keysIRData.put("", null);
            }

            if (keyId == null) {
                keyId = keyIdsList.get(2);
            }

            if (keyId == null) {
                keysIRData.put(null, null);
            }

            if (keyId == null) {
                emptyProgressDialog.cancelProgressDialog();
                messageAlertDialog.showAlertMessage(" ", getString(R.string.No_remote_for_this_device));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> {
                    messageAlertDialog.dismissAlert();
                    finish();
                });
                return;
            } else {
                // Step "501" goes through remotecServerCall, whose reply reaches loadData rather
                // than updatedresponseRemote.
                remotecServerCall(RemoteTesting.this, functionId, "US", subcat, model_id, codeValue, keyId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            functionId = "7";
            RemoteAPICall(RemoteTesting.this, functionId, "US", subcat, model_id, "" + codeValue, "");
            Loggers.error("CodeValue" + codeValue);
        }
    }

    /**
     * Takes the same steps as callKeyIRData; it runs when a new code is chosen by
     * countIncrementAndSendRequest or when getIR fails.
     */
    private void callIRData() {
        try {
            emptyProgressDialog.showProgressDialog(60000);
            //Checking internet
            if (!Utils.isNetworkAvailable(RemoteTesting.this)) {
                emptyProgressDialog.cancelProgressDialog();
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                return;
            } else if (keyIdsList == null || keyIdsList.size() == 0) {
                //No keys available/keysIds
                emptyProgressDialog.cancelProgressDialog();
                messageAlertDialog.showAlertMessage(" ", getString(R.string.No_remote_for_this_device));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> {
                    messageAlertDialog.dismissAlert();
                    finish();
                });
                return;
            }
            functionId = "501";
            keysIRData.clear();
            String keyId = keyIdsList.get(0);

            if (keyId == null) {
                keysIRData.put(null, null);
            }

            if (keyId == null) {
                keyId = keyIdsList.get(1);
            }

            if (keyId == null) {
                keysIRData.put("", null);
            }

            if (keyId == null) {
                keyId = keyIdsList.get(2);
            }

            if (keyId == null) {
                keysIRData.put(null, null);
            }

            if (keyId == null) {
                emptyProgressDialog.cancelProgressDialog();
                messageAlertDialog.showAlertMessage(" ", getString(R.string.No_remote_for_this_device));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> {
                    messageAlertDialog.dismissAlert();
                    finish();
                });
                return;
            } else {
                remotecServerCall(RemoteTesting.this, functionId, "US", subcat, model_id, codeValue, keyId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            functionId = "7";
            RemoteAPICall(RemoteTesting.this, functionId, "US", subcat, model_id, "" + codeValue, "");
            Loggers.error("CodeValue" + codeValue);
        }
    }

    /**
     * First synchronises the time value used to encode credentials, then, for step "501" only,
     * sends the real request through remotecServerCall2. Both parts run on new threads, so the
     * method returns before any request is made.
     */
    public void remotecServerCall(final Activity activity, final String function_id, final String region, final String device_id, final String brand_id, final String codeNum, final String keyId) {

        emptyProgressDialog.showProgressDialog(60000);

        // The local time is the fallback: the first nine digits of the millisecond clock, so
        // 1234567890123 gives "123456789".
        String time2 = String.valueOf(System.currentTimeMillis());
        time = time2.substring(0, 9);
        Loggers.error(time);
        // In debug builds StrictMode permitAll is installed, allowing disk and network work on the
        // thread that calls this.
        if (Loggers.isEnableDebug()) {
            if (Build.VERSION.SDK_INT > 8) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                        .permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
        }
        // Step "907" asks the server for its time; on success its first nine characters replace
        // the local value, and on failure the local value stays.
        Thread time_thread = new Thread(() -> {
            try {
                String url = Constants.REMOTEC_CLOUD_URL;
                String reponse1;
                JSONObject jsonObject_time = new JSONObject();
                jsonObject_time.put("function_id", "907");
                BOneHttpConnection bOneHttpConnection = new BOneHttpConnection(activity);
                reponse1 = bOneHttpConnection.okHttpPost(url, jsonObject_time.toString());

                JSONObject jsonObject = new JSONObject(reponse1);
                Loggers.error(reponse1);
                int result_code = jsonObject.getInt("result_code");
                if (result_code == REMOTEC_SUCCESS) {
                    JSONObject json_test = jsonObject.getJSONObject("result_data");
                    String serverTime = json_test.getString("server_time");
                    time = serverTime.substring(0, 9);
                    Loggers.error(time);
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageProgressDialog.dismissProgress();
                emptyProgressDialog.cancelProgressDialog();
            }

            // Only step "501" goes on to the keyed request; for any other function id the thread
            // ends after the time sync.
            if (function_id.equals("501")) {
                Loggers.error("fucnctionid_called" + count);

                new Thread(() -> remotecServerCall2(activity, function_id, region, device_id, brand_id, codeNum, keyId)).start();
            }

        });
        time_thread.start();
    }

    /**
     * Posts one keyed request with Volley. Volley delivers the listeners on the main thread, so
     * loadData and the dialogs run there.
     */
    public void remotecServerCall2(Activity activity, final String function_id, final String region, final String device_id, final String brand_id, final String codeNum, final String keyId) {

        messageProgressDialog.dismissProgress();
        Loggers.error("URL : " + Constants.REMOTEC_CLOUD_URL);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.REMOTEC_CLOUD_URL, response -> {
            try {
                JSONObject jsonObject1 = new JSONObject(response);
                Loggers.error("response in remoteAPIcall2 " + response);
                int result_code = jsonObject1.getInt("result_code");
                // Success passes result_data to loadData. -701 goes to failedresponseRemote, which
                // has no "501" case, so its OK only dismisses. -801 and -706 close the screen on
                // OK while -703 keeps it open, and any other code shows nothing.
                if (result_code == REMOTEC_SUCCESS) {
                    JSONObject jsonObject = jsonObject1.getJSONObject("result_data");
                    loadData(jsonObject);
                } else if (result_code == -701) {
                    failedresponseRemote();
                } else if(result_code == -801){
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.unable_to_connect_reach_call_limit));
                    messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> finish());
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    emptyProgressDialog.cancelProgressDialog();
                } else if (result_code == -703) {
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.unable_to_connect_remote_server));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    emptyProgressDialog.cancelProgressDialog();
                } else if (result_code == -706) {
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.unable_to_connect_remote_server));
                    messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> finish());
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    emptyProgressDialog.cancelProgressDialog();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            Loggers.error("error in remotes getting" + error);
            emptyProgressDialog.cancelProgressDialog();
            messageProgressDialog.dismissProgress();

            // The connectivity probe with a 500 argument runs first, so a lost connection is
            // reported as such whatever the Volley error type.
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
                Loggers.error("time value " + time);
                Map<String, String> map = new HashMap<>();
                map.put("function_id", function_id);
                map.put("region", region);
                map.put("customer_code", Constants.REMOTEC_CUSTOMER_CODE);
                map.put("deviceId", device_id);

                // "0" means none, so brandId or codeNum is omitted from the form rather than sent
                // as "0".
                if (!brand_id.equals("0"))
                    map.put("brandId", brand_id);
                if (!codeNum.equals("0"))
                    map.put("codeNum", codeNum);
                map.put("project_code", Constants.REMOTEC_PROJECT_CODE);
                map.put("keyId", keyId);

                // The server choice and base URL fall back to the saved preferences when either is
                // empty.
                if (TextUtils.isEmpty(remoteBaseURL) || TextUtils.isEmpty(remoteServer)) {
                    remoteServer = sharedPreferences.getString("remote_server", "");
                    remoteBaseURL = sharedPreferences.getString("remote_base_url", "");
                }

                // Credentials are added only when a server choice is stored: "prod" without the
                // forced test flag uses the user's values encoded with Encode, any other choice
                // uses the constants encoded with Encode2, and both are encoded with time.
                if (remoteServer != null && !remoteServer.isEmpty() && !remoteServer.equals("null")) {
                    if (!isForceToEnableTestServer && remoteServer.equals("prod")) {
                        map.put("user_email", Encode.getEncode(getUserEmailRemotec(), time));
                        map.put("user_pwd", Encode.getEncode(getUserPasswordRemotec(), time));
                        map.put("pa_key", getPAKeyRemotec());
                    } else {
                        map.put("user_email", Encode2.getEncode(Constants.REMOTEC_USERNAME, time));
                        map.put("user_pwd", Encode2.getEncode(Constants.REMOTEC_PASSWORD, time));
                        map.put("pa_key", Constants.REMOTEC_PA_KEY);
                    }
                }
                Loggers.error("remoteServer : " + remoteServer);
                Loggers.error("remoteBaseURL : " + remoteBaseURL);
                // Only parameter names are logged; values include credentials
                Loggers.error("Remotec Params : " + new Gson().toJson(map.keySet()));
                return map;
            }
        };
        // 10000 ms timeout and one retry; Volley grows the timeout by the 1.0 multiplier, so the
        // retry waits 20000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        // A single request queue is shared by every call.
        synchronized (RemoteTesting.class) {
            // Built from the application context so the shared queue holds no reference to this
            // activity, and created inside the class lock so concurrent callers get the same
            // queue.
            if (remotecRequestQueue == null)
                remotecRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        RequestQueue requestQueue = remotecRequestQueue;
        requestQueue.add(stringRequest);
    }

    /**
     * Stores the IR data of the key just fetched for the current code. The entry is keyed by
     * keyId_alt["0"], and getIR later matches it against keyIdsList, so these ids must be the same
     * strings. Once every button has an entry, the result is compared with earlier answers.
     */
    private void loadData(final JSONObject jsonObject) {

        try {

            if (null != emptyProgressDialog) {
                emptyProgressDialog.cancelProgressDialog();
            }

            JSONObject jsonObject1 = jsonObject.getJSONObject("AV");
            JSONObject key_ir_data_object1 = jsonObject1.getJSONObject("irData");
            JSONObject keyIdjson = jsonObject1.getJSONObject("keyId_alt");

            // keyid_value_list is replaced here with the irData entries of this reply.
            keyid_value_list.clear();
            keyid_value_list.putAll(jsonString2Map(key_ir_data_object1.toString()));

            // The same value fills three fields: irdata for compareWithPreviousIRData, key_irdata
            // for recording answers and the first press, and key_ir_data for later presses.
            irdata = key_ir_data_object1.getString("0");
            key_irdata = key_ir_data_object1.getString("0");
            key_ir_data = key_ir_data_object1.getString("0");
            String key_id_value = keyIdjson.getString("0");

            keysIRData.put(key_id_value,key_irdata);
            checkButton();
            // With three buttons, a third entry (real or placeholder) triggers the comparison;
            // until then checkButton alone adjusts the screen.
            if (button_names.length == keysIRData.size()) {
                compareWithPreviousIRData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != emptyProgressDialog) {
                emptyProgressDialog.cancelProgressDialog();
            }
        }
    }

    /**
     * Does what loadData does and also requests the next button's IR data, using the same
     * placeholder rule as loadDataNext; it neither calls checkButton nor cancels the progress
     * dialog on success.
     */
    private void loadDataNext2(final JSONObject jsonObject) {

        try {

            JSONObject jsonObject1 = jsonObject.getJSONObject("AV");
            JSONObject key_ir_data_object1 = jsonObject1.getJSONObject("irData");
            JSONObject keyIdjson = jsonObject1.getJSONObject("keyId_alt");

            keyid_value_list.clear();
            keyid_value_list.putAll(jsonString2Map(key_ir_data_object1.toString()));

            irdata = key_ir_data_object1.getString("0");
            key_irdata = key_ir_data_object1.getString("0");
            key_ir_data = key_ir_data_object1.getString("0");
            String key_id_value = keyIdjson.getString("0");

            keysIRData.put(key_id_value,key_irdata);

            if (keysIRData.size() < 3) {
                String keyId = keyIdsList.get(keysIRData.size());
                if (keyId == null) {
                    keysIRData.put("", null);
                }
                if(keysIRData.size() != 3){
                    keyId = keyIdsList.get(keysIRData.size());
                    if (keyId == null) {
                        keysIRData.put(null, null);
                    }
                }
                if(keyId != null) {
                    remotecServerCall(RemoteTesting.this, functionId, "US", subcat, model_id, codeValue, keyId);
                }
            }
            if (button_names.length == keysIRData.size()) {
                compareWithPreviousIRData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            emptyProgressDialog.cancelProgressDialog();
        }
    }

    /**
     * Requests IR data for the next button of the current code, using keysIRData.size() as its
     * index. Example: keyIdsList [A, null, C] with only A stored gives size 1; index 1 is null, so
     * the "" placeholder makes the size 2 and C is fetched. A placeholder key already present does
     * not grow the map, so the second read can see the same index again.
     */
    private void loadDataNext() {

        try {

            if (keysIRData.size() < 3) {
                String keyId = keyIdsList.get(keysIRData.size());
                if (keyId == null) {
                    keysIRData.put("", null);
                }
                if(keysIRData.size() != 3){
                    keyId = keyIdsList.get(keysIRData.size());
                    if (keyId == null) {
                        keysIRData.put(null, null);
                    }
                }
                if(keyId != null){
                    remotecServerCall(RemoteTesting.this, functionId, "US", subcat, model_id, codeValue, keyId);
                }
            }
            // When all slots are already filled, no request is made and the comparison runs at
            // once.
            if (button_names.length == keysIRData.size()) {
                compareWithPreviousIRData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            emptyProgressDialog.cancelProgressDialog();
        }
    }

    /**
     * Appends key ids to keyIdsList without clearing it and issues one step "501" call per key id,
     * sleeping 100 ms between calls on the calling thread.
     */
    private void loadKeyIRData() {
        functionId = "501";
        for (String keys : button_names) {
            keyIdsList.add(getKeyFromValue(keys, keylables_value_list));
        }
        try {
            for (String key : keyIdsList) {
                RemoteAPICall(RemoteTesting.this, functionId, "US", subcat, model_id, codeValue, key);
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads into the three IR fields the data stored for the button that choice points at:
     * FIRST_CLICK and FIRST_BUTTON_NO read index 0, FIRST_BUTTON_YES and SECOND_BUTTON_NO index 1,
     * SECOND_BUTTON_YES and THIRD_BUTTON_NO index 2. When no entry matches, such as for
     * THIRD_BUTTON_YES or a null key id, the fields keep their earlier values.
     */
    private void getIR() {
        try {
            String key = "";
            if (choice.equals(Answer.FIRST_CLICK)) {
                key = keyIdsList.get(0);
            } else if (choice.equals(Answer.FIRST_BUTTON_YES)) {
                key = keyIdsList.get(1);
            } else if (choice.equals(Answer.SECOND_BUTTON_YES)) {
                key = keyIdsList.get(2);
            } else if (choice.equals(Answer.FIRST_BUTTON_NO)) {
                key = keyIdsList.get(0);
            } else if (choice.equals(Answer.SECOND_BUTTON_NO)) {
                key = keyIdsList.get(1);
            } else if (choice.equals(Answer.THIRD_BUTTON_NO)) {
                key = keyIdsList.get(2);
            }

            Iterator<Map.Entry<String, String>> it = keysIRData.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> pair2 = it.next();
                if (pair2.getKey() != null && pair2.getKey().equals(key)) {
                    key_irdata = pair2.getValue();
                    irdata = pair2.getValue();
                    key_ir_data = pair2.getValue();
                    break;
                }
            }
        } catch (Exception e) {
            // Reached when keyIdsList is null or too short; IR data for the current code is
            // fetched again.
            e.printStackTrace();
            callIRData();
        }
    }

    /**
     * Answer states: FIRST_CLICK before any answer, then a YES or NO value naming which of the
     * three buttons was last confirmed or rejected.
     */
    enum Answer {
        FIRST_CLICK, FIRST_BUTTON_YES, SECOND_BUTTON_YES, THIRD_BUTTON_YES, FIRST_BUTTON_NO, SECOND_BUTTON_NO, THIRD_BUTTON_NO
    }

    /**
     * Returns the stored IR data of the button at index, or "" when there is no entry or the index
     * is out of range; placeholder entries never match because their keys are null or "" while the
     * lookup key comes from keyIdsList.
     */
    private String getIR(int index) {
        String ir_data = "";
        try {
            String key = keyIdsList.get(index);
            Iterator<Map.Entry<String, String>> it = keysIRData.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> pair = it.next();
                if (pair.getKey() != null && pair.getKey().equals(key)) {
                    ir_data = pair.getValue();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ir_data;
    }

    /**
     * Runs once the current code has IR data for every button and decides whether the user must
     * test it or it can be skipped. Under FIRST_BUTTON_NO a new code whose first button sends
     * exactly first_no_irdata is rejected at once through countIncrementAndSendRequest; otherwise
     * button 0 is selected for testing and the progress dialog closes.
     */
    private void compareWithPreviousIRData() {
        if (choice.equals(Answer.FIRST_CLICK)) {
            buttonSelected = button_names[0];
            emptyProgressDialog.cancelProgressDialog();
        } else if (choice.equals(Answer.FIRST_BUTTON_NO)) {
            buttonSelected = button_names[0];

            if (!TextUtils.isEmpty(first_no_irdata)) {

                if (first_no_irdata.equals(getIR(0))) {
                    countIncrementAndSendRequest();
                } else {
                    buttonSelected = button_names[0];
                    emptyProgressDialog.cancelProgressDialog();
                }
            } else {
                emptyProgressDialog.cancelProgressDialog();
            }
        } else if (choice.equals(Answer.SECOND_BUTTON_NO)) {

            // With both a confirmed first button and a rejected second one, a code repeating the
            // rejected signal is skipped; otherwise the second button is selected for testing only
            // if the first button also matches what was confirmed.
            if (!TextUtils.isEmpty(first_yes_irdata) && !TextUtils.isEmpty(second_no_ir_data)) {

                if (second_no_ir_data.equals(getIR(1))) {
                    countIncrementAndSendRequest();
                } else if (first_yes_irdata.equals(getIR(0)) && !second_no_ir_data.equals(getIR(1))) {
                    buttonSelected = button_names[1];
                    emptyProgressDialog.cancelProgressDialog();
                }
            } else if (!TextUtils.isEmpty(second_no_ir_data)) {

                if (!second_no_ir_data.equals(irdata)) {
                    buttonSelected = button_names[1];
                    emptyProgressDialog.cancelProgressDialog();
                } else {
                    countIncrementAndSendRequest();
                }
            } else {
                emptyProgressDialog.cancelProgressDialog();
            }
        } else if (choice.equals(Answer.THIRD_BUTTON_NO)) {
            // All three stored answers are needed here; without them the NO_IR_DATA message is
            // shown instead of a comparison.
            if (!TextUtils.isEmpty(first_yes_irdata) && !TextUtils.isEmpty(second_yes_ir_data) && !TextUtils.isEmpty(third_no_irdata)) {
                if (first_yes_irdata.equals(getIR(0)) && second_yes_ir_data.equals(getIR(1)) && !third_no_irdata.equals(getIR(2))) {
                    if (first_yes_irdata.equals(getIR(0)) && second_yes_ir_data.equals(getIR(1)) && !third_no_irdata.equals(getIR(2))) {
                        buttonSelected = button_names[2];
                        emptyProgressDialog.cancelProgressDialog();
                    }
                } else {
                    countIncrementAndSendRequest();
                }
            } else {
                messageAlertDialog.showAlertMessage("", getString(R.string.NO_IR_DATA));
                emptyProgressDialog.cancelProgressDialog();
            }
        } else {
            emptyProgressDialog.cancelProgressDialog();
        }

        // Runs last so that a selected button without a key id is still skipped.
        checkButton();
    }

    /**
     * Moves past buttons whose key id is null and updates the screen to match. A missing first key
     * selects button 1 and sets FIRST_BUTTON_YES; a missing second key under FIRST_BUTTON_YES sets
     * SECOND_BUTTON_YES and checks again. Under SECOND_BUTTON_YES a missing third key downloads
     * the full remote, since nothing remains to test.
     */
    private void checkButton() {
        if (keyIdsList != null) {
            if (choice == Answer.FIRST_CLICK) {
                if (keyIdsList.get(0) == null) {
                    buttonSelected = button_names[1];
                    showUIchanges(buttonSelected, button_drawables[1]);
                    choice = Answer.FIRST_BUTTON_YES;
                }
            } else if (choice.equals(Answer.FIRST_BUTTON_NO)) {
                if (keyIdsList.get(0) == null) {
                    buttonSelected = button_names[1];
                    showUIchanges(buttonSelected, button_drawables[1]);

                }
            } else if (choice.equals(Answer.SECOND_BUTTON_NO)) {
                if (keyIdsList.get(1) == null) {
                    buttonSelected = button_names[2];
                    showUIchanges(buttonSelected, button_drawables[2]);
                }
            } else if (choice.equals(Answer.THIRD_BUTTON_NO)) {
                if (keyIdsList.get(2) == null) {
                    countIncrementAndSendRequest();
                }
            } else if (choice.equals(Answer.FIRST_BUTTON_YES)) {
                if (keyIdsList.get(1) == null) {
                    showUIchanges(button_names[0], button_drawables[0]);
                    choice = Answer.SECOND_BUTTON_YES;
                    // The recursion ends because the SECOND_BUTTON_YES branch never calls
                    // checkButton.
                    checkButton();
                }
            } else if (choice.equals(Answer.SECOND_BUTTON_YES)) {
                if (keyIdsList.get(2) == null) {
                    if (keyIdsList.get(1) == null) {
                        showUIchanges(button_names[0], button_drawables[0]);
                    } else {
                        showUIchanges(button_names[1], button_drawables[1]);
                    }
                    downloadFullIRRemote();
                } else {
                    showUIchanges(button_names[2], button_drawables[2]);
                }
            }
        }
    }

    /**
     * Sets step "502" before the call so updatedresponseRemote reads the reply as the full remote
     * of codeValue.
     */
    private void downloadFullIRRemote() {
        emptyProgressDialog.showProgressDialog(60000);
        functionId = "502";
        RemoteAPICall(RemoteTesting.this, functionId, "US", subcat, model_id, codeValue, "");
    }

    /**
     * Moves to the next code in rank order and fetches its button IR data; with five codes, count
     * 4 becomes 5, and since that is not below 5 the screen reports no remote and closes on OK.
     */
    private void countIncrementAndSendRequest() {
        count++;
        if (count < code_numbers_final_list.size()) {
            codeValue = code_numbers_final_list.get(count);
            txtcodeNum.setText((count + 1) + "/" + code_numbers_final_list.size());
            callIRData();
        } else {
            messageAlertDialog.showAlertMessage(" ", getString(R.string.No_remote_for_this_device));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> {
                messageAlertDialog.dismissAlert();
                finish();
            });
        }
    }

    /**
     * Looks up a button's IR data through the label, key id and IR data maps, storing key_label,
     * key_id and key_irdata as it goes. When the data is empty it moves to the next button, or
     * after the third button builds the key list through framingRemoteKeysformat.
     */
    private String getKeyIrData(String key_name) {

        key_label = getKeyFromValue(key_name, keylables_value_list);
        key_id = getKeyFromValue(key_label, keyid_value_list);
        key_irdata = keyirdata_value_list.get(key_id);
        Loggers.error("key_ir_dataa " + codeValue + "  " + key_irdata);
        if (TextUtils.isEmpty(key_irdata)) {

            if (key_name.equals(button_names[0])) {
                choice = Answer.FIRST_BUTTON_YES;
                showUIchanges(button_names[1], button_drawables[1]);
            } else if (key_name.equals(button_names[1])) {
                choice = Answer.SECOND_BUTTON_YES;
                showUIchanges(button_names[2], button_drawables[2]);
            } else if (key_name.equals(button_names[2])) {

                framingRemoteKeysformat();

            }
        }
        return key_irdata;
    }

    /**
     * Shows the next button to test with Yes and No hidden until it is pressed; posted with
     * runOnUiThread so callers off the main thread can use it.
     */
    private void showUIchanges(final String button_name, final Integer buttonDrawable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btn_yes.setVisibility(View.INVISIBLE);
                btn_no.setVisibility(View.INVISIBLE);
                questionTurnOn.setVisibility(View.INVISIBLE);
                hub_insight_instruction.setTextColor(getResources().getColor(R.color.hub_instruction_for_remote));
                tv_power.setBackgroundResource(buttonDrawable);
                Instruction(button_name);
            }
        });
    }

    /**
     * Shows a message, and retries the request for the step that failed only when the user taps
     * OK. Function ids without a case here are not retried.
     */
    @Override
    public void failedresponseRemote() {

        emptyProgressDialog.cancelProgressDialog();
        messageAlertDialog.showAlertMessage("", getResources().getString(R.string.TIME_OUT_ERROR));
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), view -> {
            messageAlertDialog.dismissAlert();
            switch (functionId) {
                case "5":
                    emptyProgressDialog.showProgressDialog(60000);
                    functionId = "5";
                    RemoteAPICall(RemoteTesting.this, functionId, "US", subcat, model_id, "0", "");
                    break;
                case "7":
                    emptyProgressDialog.showProgressDialog(60000);
                    functionId = "7";
                    // The retry re-reads the code at index count, so count must still point at the
                    // code whose labels were requested.
                    codeValue = code_numbers_final_list.get(count);
                    RemoteAPICall(RemoteTesting.this, functionId, "US", subcat, model_id, "" + codeValue, "");
                    break;
                case "502":
                    emptyProgressDialog.showProgressDialog(60000);
                    functionId = "502";
                    // This retry sends empty strings in place of subcat and model_id, while
                    // downloadFullIRRemote sends both.
                    RemoteAPICall(RemoteTesting.this, functionId, "US", "", "", "" + codeValue, "");
                    break;
            }
        });

    }

    @Override
    public void onResponse(String[] result) {
        if (null == result)
            return;
        try {
            this.result = result[0];
            Loggers.error("result" + this.result);
        } catch (Exception e) {
        }
    }

    /**
     * Returns a LinkedHashMap ordered by ascending value. Collections.sort is stable, so entries
     * with equal values keep the order they had in unsortMap.
     */
    private Map<String, Integer> sortByComparator(Map<String, Integer> unsortMap) {

        // Convert Map to List
        List<Map.Entry<String, Integer>> list = new ArrayList<Map.Entry<String, Integer>>(unsortMap.entrySet());

        // Sort list with comparator, to compare the Map values
        Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
            public int compare(Map.Entry<String, Integer> o1,
                               Map.Entry<String, Integer> o2) {
                return (o1.getValue()).compareTo(o2.getValue());
            }
        });

        // Convert sorted map back to a Map
        Map<String, Integer> sortedMap = new LinkedHashMap<String, Integer>();
        for (Iterator<Map.Entry<String, Integer>> it = list.iterator(); it.hasNext(); ) {
            Map.Entry<String, Integer> entry = it.next();
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        return sortedMap;
    }

    /**
     * Reverse lookup: returns the key whose value equals value, or null when none does. If several
     * keys share the value, the last one met in iteration order wins. A null value returns null
     * because no stored value equals it.
     */
    public String getKeyFromValue(String value, HashMap<String, String> keyslist) {
        String valueset = null;
        for (String s : keyslist.keySet()) {
            if (keyslist.get(s).equals(value)) {
                valueset = s;
            }
        }
        return valueset;
    }

    /**
     * Converts a flat JSON object to a map of strings; nested objects become their JSON text and a
     * JSON null becomes "null". Each entry is also printed to standard output. The returned
     * HashMap keeps no order, so callers that need one sort afterwards.
     */
    public Map<String, String> jsonString2Map(String jsonString) throws JSONException {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject(jsonString);

        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = jsonObject.get(key).toString();
            map.put(key, value);
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            System.out.println("[Key] : " + entry.getKey() + " " + "[Value] : " + entry.getValue());
        }
        return map;
    }

    /**
     * Like jsonString2Map but parses every value as an int; a value that is not an integer throws
     * NumberFormatException to the caller.
     */
    public Map<String, Integer> jsonString2MapRanks(String jsonString) throws JSONException {
        Map<String, Integer> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject(jsonString);

        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            int value = Integer.parseInt("" + jsonObject.get(key));
            map.put(key, value);
        }
        return map;
    }

    @Override
    public void updateCustomRemoteUI(String result) {
    }

    @Override
    public void onCommandSent(ByteBuffer byteBuffer, String deviceId) {

    }

    @Override
    public void onTcpResponse(String result) {
        if (null == result)
            return;
        try {
            this.result = result;
            Loggers.error("result" + this.result);
        } catch (Exception e) {
        }
    }

    @Override
    public void onTcpCommandSent(ByteBuffer byteBuffer, String deviceId) {

    }

    @Override
    public void onConnectionFailed(Exception e) {

    }

    /**
     * Sets the instruction, the question and the button caption for one button of the current
     * subcategory. Both subcat_name and button_name must equal a resource string or an array entry
     * exactly; if none matches, all three texts stay unchanged.
     */
    public void Instruction(String button_name) {

        if (subcat_name.equals(getResources().getString(R.string.Television))) {
            if (button_name.equals(Constants.TV_ARRAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.TV_POWER_HubInstruction));
                questionTurnOn.setText(getResources().getString(R.string.question_tv_power));
                imagebuttonText.setText(getResources().getString(R.string.power));

            } else if (button_name.equals(Constants.TV_ARRAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.TV_volUp_HubInstruction));
                questionTurnOn.setText(getResources().getString(R.string.question_tv_volume_up));
                imagebuttonText.setText(getResources().getString(R.string.vol_plus));

            } else if (button_name.equals(Constants.TV_ARRAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.TV_chup_HubInstruction));
                questionTurnOn.setText(getResources().getString(R.string.question_tv_channel_up));
                imagebuttonText.setText(getResources().getString(R.string.ch_up));


            }
        } else if (subcat_name.equals(getResources().getString(R.string.Disc_Player))) {
            if (button_name.equals(Constants.DVD_ARRAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.DVD_POWER_HubInstruction));
                questionTurnOn.setText(getResources().getString(R.string.question_dvd_power_on));
                imagebuttonText.setText(getResources().getString(R.string.dvd));

            } else if (button_name.equals(Constants.DVD_ARRAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.DVD_PLay_HubInstruction));
                questionTurnOn.setText(getResources().getString(R.string.question_dvd_play));
                imagebuttonText.setText(getResources().getString(R.string.play));

            } else if (button_name.equals(Constants.DVD_ARRAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.DVD_Eject_HubInstruction));
                questionTurnOn.setText(getResources().getString(R.string.question_dvd_eject));
                imagebuttonText.setText(getResources().getString(R.string.eject));

            }
        } else if (subcat_name.equals(getResources().getString(R.string.Projector))) {
            if (button_name.equals(Constants.PROJECTOR_ARRAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.Projector_POWER_HubInstruction));
                questionTurnOn.setText(getResources().getString(R.string.question_projector_power));
                imagebuttonText.setText(getResources().getString(R.string.power));


            } else if (button_name.equals(Constants.PROJECTOR_ARRAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.Projector_input_HubInstruction));
                questionTurnOn.setText(getResources().getString(R.string.question_projector_input));
                imagebuttonText.setText(getResources().getString(R.string.input));

            } else if (button_name.equals(Constants.PROJECTOR_ARRAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.Projector_aspect_HubInstruction));
                questionTurnOn.setText(getResources().getString(R.string.question_projector_aspect));
                imagebuttonText.setText(getResources().getString(R.string.aspect));


            }
        } else if (subcat_name.equals(getResources().getString(R.string.DTH_Satellite_Receiver_Cable))) {
            if (button_name.equals(Constants.DTH_ARRAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.DTH_Power_HubInstruction));
                questionTurnOn.setText(getResources().getString(R.string.question_dth_power));
                imagebuttonText.setText(getResources().getString(R.string.dth));

            } else if (button_name.equals(Constants.DTH_ARRAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.DTH_Input_HubInstruction));
                questionTurnOn.setText(getResources().getString(R.string.question_dth_input));
                imagebuttonText.setText(getResources().getString(R.string.input));

            } else if (button_name.equals(Constants.DTH_ARRAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.DTH_Info_HubInstruction));
                questionTurnOn.setText(getResources().getString(R.string.question_dth_info));
                imagebuttonText.setText(getResources().getString(R.string.info));

            }
        } else if (subcat_name.equals(getResources().getString(R.string.Sound_Bar))) {
            if (button_name.equals(Constants.SOUNDBAR_ARRAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.Soundbar_POWER_HubInstruction));
                questionTurnOn.setText(getResources().getString(R.string.question_soundbar_power));
                imagebuttonText.setText(getResources().getString(R.string.power));
            } else if (button_name.equals(Constants.SOUNDBAR_ARRAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.Soundbar_MUTE_HubInstruction));
                questionTurnOn.setText(getResources().getString(R.string.question_soundbar_mute));
                imagebuttonText.setText(getResources().getString(R.string.mute));

            } else if (button_name.equals(Constants.SOUNDBAR_ARRAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.Soundbar_INPUT_HubInstruction));
                questionTurnOn.setText(getResources().getString(R.string.question_soundbar_input));
                imagebuttonText.setText(getResources().getString(R.string.input));


            }
        } else if (subcat_name.equals(getResources().getString(R.string.Media_Box))) {
            if (button_name.equals(Constants.MEDIA_BOX_ARRAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.MediaBox_POWER_HubInstruction));
                questionTurnOn.setText(getResources().getString(R.string.question_mediabox_power));
                imagebuttonText.setText(getResources().getString(R.string.power));

            } else if (button_name.equals(Constants.MEDIA_BOX_ARRAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.Media_box_Menu_HubInstruction));
                questionTurnOn.setText(getResources().getString(R.string.question_mediabox_menu));
                imagebuttonText.setText(getResources().getString(R.string.menu));


            } else if (button_name.equals(Constants.MEDIA_BOX_ARRAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.Media_box_INFO_HubInstruction));
                questionTurnOn.setText(getResources().getString(R.string.question_mediabox_info));
                imagebuttonText.setText(getResources().getString(R.string.info));
            }
        } else if (subcat_name.equals(getResources().getString(R.string.Audio_Amplifier))) {
            if (button_name.equals(Constants.AUD_ARRAAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.Audio_amp_POWER_HubInstruction));
                questionTurnOn.setText(getResources().getString(R.string.question_aud_power));
                imagebuttonText.setText(getResources().getString(R.string.power));

            } else if (button_name.equals(Constants.AUD_ARRAAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.Audio_amp_volUp_HubInstruction));
                questionTurnOn.setText(getResources().getString(R.string.question_aud_volume_up));
                imagebuttonText.setText(getResources().getString(R.string.vol_plus));

            } else if (button_name.equals(Constants.AUD_ARRAAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.Audio_amp_voldown_HubInstruction));
                questionTurnOn.setText(getResources().getString(R.string.question_aud_volume_down));
                imagebuttonText.setText(getResources().getString(R.string.vol_minus));

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Orders rank pairs by code id first and rank second; the TreeSet in updatedresponseRemote
     * relies on it to sort ids numerically, and because the ids come from map keys no two pairs
     * compare equal.
     */
    class KeyValuePair implements Comparable<RemoteTesting.KeyValuePair> {
        int key;
        int value;

        public KeyValuePair(int key, int value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public int compareTo(RemoteTesting.KeyValuePair o) {
            return key == o.key ? value - o.value : key - o.key;
        }
    }

    /**
     * Shows the red message for a rejected button with Yes and No hidden, then moves straight on
     * to the next code.
     */
    private void showUIforNoButton(String button_name) {
        btn_yes.setVisibility(View.INVISIBLE);
        btn_no.setVisibility(View.INVISIBLE);
        questionTurnOn.setVisibility(View.INVISIBLE);
        hub_insight_instruction.setTextColor(getResources().getColor(R.color.red));
        HubInsightInstruction(button_name);
        countIncrementAndSendRequest();
    }

    /**
     * Returns when nothing has been tested yet. buttonSelected is then set to the first button, so
     * the FIRST_BUTTON_NO branch is the one taken and first_no_irdata keeps the rejected code.
     */
    private void skipRemote() {

        if (null == buttonSelected)
            return;

        buttonSelected = button_names[0];
        showUIchanges(button_names[0], button_drawables[0]);
        // Since buttonSelected was just set to button_names[0], the first branch always runs.
        first_no_irdata = "";
        if (null != buttonSelected && buttonSelected.equals(button_names[0])) {
            first_no_irdata = key_irdata;
            choice = Answer.FIRST_BUTTON_NO;
            showUIforNoButton(button_names[0]);
        } else if (null != buttonSelected && buttonSelected.equals(button_names[1])) {
            second_no_ir_data = key_irdata;
            choice = Answer.SECOND_BUTTON_NO;
            showUIforNoButton(button_names[1]);
        } else if (null != buttonSelected && buttonSelected.equals(button_names[2])) {
            third_no_irdata = key_irdata;
            choice = Answer.THIRD_BUTTON_NO;
            showUIforNoButton(button_names[2]);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 14) {
            if (resultCode == Activity.RESULT_OK) {
                skipModelRemote();
            }
        }
    }

    /**
     * Records the current IR data as rejected and moves to the next code, then resets the screen
     * to the first button with Yes and No hidden.
     */
    private void skipModelRemote() {
        first_no_irdata = key_irdata;
        choice = Answer.FIRST_BUTTON_NO;
        showUIforNoButton(button_names[0]);
        showUIchanges(button_names[0], button_drawables[0]);
    }

    @Override
    public void finishMethod() {

    }
}
