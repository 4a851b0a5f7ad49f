/*
 * Runs an interactive IR code test that finds which code set from a remote-code cloud works a
 * user's device. The code numbers for the device type and model are fetched (function 5) and
 * sorted by rank. For the code under test, key labels are loaded (7), then IR data one key at a
 * time (501) through this class's own Volley request. The user sends each test key through the hub
 * over TCP and answers Yes or No. Three Yes answers, or slots with no key, lead to the full key
 * set (502) and an add-remote screen, while No moves on to the next code. Replies arrive through
 * the shared functionId, which says what each reply holds; the static choice tracks progress;
 * count indexes the code list; keysIRData holds the current code's IR per key.
 */
package com.ixsafen.admin.blazeandroid.remotes.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.UpdateResponseRemotecAPI;
import com.ixsafen.admin.blazeandroid.model.RemoteKey;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;
import com.ixsafen.admin.blazeandroid.remotes.AddRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.AddRemoteLatestActivity;
import com.ixsafen.admin.blazeandroid.remotes.BaseRemote;
import com.ixsafen.admin.blazeandroid.remotes.util.Encode;
import com.ixsafen.admin.blazeandroid.remotes.util.Encode2;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneRemoteCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClientAdditional;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields used here but not declared in this class, such as subcat, model_id, hubId, extId,
 * isBoneExt, byteBuffer and the dialog helpers, come from BaseRemoteFragment. The class listens to
 * both TCP clients and receives cloud API replies through the UpdateResponseRemotecAPI callbacks,
 * which baseRemoteActivity is told to deliver here in onViewCreated.
 */
public class RemoteTestingFragment extends BaseRemoteFragment implements BOneTCPClient.ConnectionListener, BOneTCPClientAdditional.ConnectionListener, UpdateResponseRemotecAPI {
    public static final String MY_PREFS_NAME = "MyPrefs";
    /**
     * Maps a key id, taken from keyId_alt in a 501 reply, to that key's IR data for the code under
     * test. Button slots with no key id get placeholder entries under null or "", so the map's
     * size counts how many of the three test slots are settled; a size equal to
     * button_names.length triggers compareWithPreviousIRData.
     */
    LinkedHashMap<String, String> keysIRData = new LinkedHashMap<>();
    @BindView(R.id.remote_button_check)
    AppCompatImageButton tv_power;
    @BindView(R.id.button_layout)
    RelativeLayout buttonLayout;
    @BindView(R.id.btnYes)
    Button btn_yes;
    @BindView(R.id.btnNo)
    Button btn_no;
    @BindView(R.id.txtcodeNum)
    TextView txtcodeNum;
    @BindView(R.id.imagebutton_text)
    TextView imagebuttonText;
    @BindView(R.id.question_turn_on)
    TextView questionTurnOn;
    @BindView(R.id.hub_insight_instruction)
    TextView hub_insight_instruction;
    @BindView(R.id.relativeLayout_yes_no_button)
    RelativeLayout relativeLayoutYesNoButton;
    TextView question_turn_on;
    TextView imagebutton_text;
    TextView check_codeNum;
    String buttonSelected;
    /**
     * functionId names the request last issued, so updatedresponseRemote and failedresponseRemote
     * can tell what a reply or failure belongs to: "5" code list, "7" key labels, "501" one key's
     * IR data, "502" full key set. codeValue is the code number under test.
     */
    String functionId, key_id, key_label, key_irdata, codeValue;
    /**
     * Each map is filled from a JSON object through jsonString2Map, so every value is a string.
     * keylables_value_list maps key id to label, keyid_value_list maps an index to a key id (or IR
     * data after loadData), and codenumbers_value_list_sorted holds code numbers in rank order.
     */
    LinkedHashMap<String, String> codenumbers_value_list, keylables_value_list, keyirdata_value_list, keyid_value_list, codenumbers_value_list_sorted;
    /**
     * Code key to rank from the function 5 reply; it is rebuilt in ascending code-key order before
     * being sorted by rank.
     */
    LinkedHashMap<String, Integer> ranks_value_list;
    /**
     * Code numbers in the order they are tested; count indexes into it, and it stays null until
     * the function 5 reply arrives.
     */
    List<String> code_numbers_final_list;
    Integer[] button_drawables;
    /**
     * Zero-based position of codeValue in code_numbers_final_list; the on-screen counter shows
     * count + 1, so count 0 of 12 codes reads "1/12".
     */
    int count = 0;
    String button_names[];
    /**
     * IR data the user confirmed (yes) or rejected (no) for each of the three test buttons.
     * compareWithPreviousIRData checks the next code's IR against these, so a code that would send
     * an already rejected signal is skipped without asking the user.
     */
    String first_yes_irdata, second_yes_ir_data, third_yes_irdata, first_no_irdata, second_no_ir_data, third_no_irdata;
    /**
     * Key id for each entry of button_names, in the same order, found by looking the button name
     * up among the label values; an entry is null when the code has no key with that label.
     */
    private ArrayList<String> keyIdsList;
    private UpdateResponseRemotecAPI updateRemoteUI;
    String result;
    /**
     * Static, so it is shared across instances and kept across recreation; onViewCreated resets it
     * to FIRST_CLICK so a new test does not start from an earlier one's step.
     */
    static Answer choice;
    /**
     * Keys of the chosen code with their numbers, names and IR data, built by
     * framingRemoteKeysformat and passed to the add-remote screen.
     */
    ArrayList<RemoteKey> keyslist;
    /**
     * Created lazily in remotecServerCall2 on first use and reused for later key requests.
     */
    private RequestQueue requestQueue;

    /**
     * Stopping the queue halts its dispatchers so queued key requests are not processed after the
     * fragment is gone; nulling it makes a later remotecServerCall2 build a fresh queue rather
     * than add to a stopped one.
     */
    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_remote_check_layout, container, false);
        return view;
    }

    /**
     * Binds the views, prepares the per-device button set, registers this fragment for TCP and API
     * callbacks, and starts the chain by asking for the model's code list. Any exception during
     * setup is only printed, which leaves the screen partly set up.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            unbinder = ButterKnife.bind(this, view);
            // functionId stays null unless both subcat and model_id are set; it must be "5" here
            // so the first reply is parsed as the code list.
            if (subcat != null && model_id != null) {
                functionId = "5";
            }
            // Both arrays are indexed 0 to 2 throughout the class, one entry per test button, and
            // the first drawable is shown before any code is loaded.
            button_names = Constants.getButtonArray(subcat);
            button_drawables = Constants.getButtonDrawableArray(subcat);
            tv_power.setBackgroundResource(button_drawables[0]);
            bOneRemoteCommands = new BOneRemoteCommands();
            bOneTCPClient = BOneTCPClient.getInstance();
            bOneTCPClientAdditional = BOneTCPClientAdditional.getInstance();
            codenumbers_value_list_sorted = new LinkedHashMap<>();
            btn_yes.setVisibility(View.INVISIBLE);
            btn_no.setVisibility(View.INVISIBLE);
            btn_yes.setTypeface(font, Typeface.BOLD);
            btn_no.setTypeface(font, Typeface.BOLD);
            hub_insight_instruction.setTypeface(font, Typeface.NORMAL);
            questionTurnOn.setTypeface(font, Typeface.NORMAL);
            imagebuttonText.setTypeface(font, Typeface.BOLD);
            txtcodeNum.setTypeface(font, Typeface.NORMAL);
            // The TCP clients are singletons from getInstance, so registering here points their
            // callbacks at this fragment.
            bOneTCPClient.setConnectionListener(this);
            bOneTCPClientAdditional.setConnectionListener(this);
            choice = Answer.FIRST_CLICK;
            codenumbers_value_list = new LinkedHashMap<>();
            keylables_value_list = new LinkedHashMap<>();
            keyirdata_value_list = new LinkedHashMap<>();
            keyid_value_list = new LinkedHashMap<>();
            ranks_value_list = new LinkedHashMap<>();
            hub_insight_instruction.setTextSize(16);
            // Replies and failures of RemoteAPICall come back through updatedresponseRemote and
            // failedresponseRemote; this registration must come before the first call below.
            baseRemoteActivity.setAPISuccessResponse(this);
            baseRemoteActivity.setAPIfailureResponse(this);
            baseRemoteActivity.setFinishMethod(this);
            Instruction(button_names[0]);
            if (!emptyProgressDialog.isShowing()) {
                emptyProgressDialog.showProgressDialog(60000);
            }
            // Function 5 with code number "0" asks for all codes of the model; the reply is
            // handled in the "5" case of updatedresponseRemote, which then issues function 7.
            baseRemoteActivity.RemoteAPICall(getActivity(), functionId, "US", subcat, model_id, "0", "");
            // On first creation the list is usually still null because the reply has not arrived;
            // the "5" handler sets the counter then.
            if (code_numbers_final_list != null) {
                if (count < code_numbers_final_list.size()) {
                    txtcodeNum.setText((count + 1) + "/" + code_numbers_final_list.size());
                }
            }

            // Each press of the test button sends the IR signal of the current step's key to the
            // device; choice decides which of the three buttons is being tested.
            tv_power.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A true result from checkHubConnectedValidation ends the click before
                    // anything is sent.
                    if (baseRemoteActivity.checkHubConnectedValidation()) {
                        return;
                    }
                    baseRemoteActivity.UIClick(v);
                    btn_yes.setVisibility(View.VISIBLE);
                    btn_no.setVisibility(View.VISIBLE);
                    questionTurnOn.setVisibility(View.VISIBLE);
                    // getIR copies the IR data for the current step into key_irdata and
                    // key_ir_data first; checkChoices then moves choice past slots whose key id is
                    // null, so the branch below tests a key that exists.
                    getIR();
                    checkChoices();
                    // THIRD_BUTTON_YES has no branch, so after the third Yes a press changes
                    // nothing; the No branches resend the same slot for the newly loaded code.
                    if (choice.equals(Answer.FIRST_CLICK)) {
                        buttonSelected = button_names[0];
                        showUIchanges2(button_names[0], button_drawables[0]);
                        // The first press passes subcat_name as the instruction name and sends
                        // key_irdata through the selected hub id.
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

                // Sends key_ir_data through hubId, or through extId when the hub extension is
                // used, then shows the instructions for button str. Nothing is sent when
                // key_ir_data is empty, and any exception is swallowed.
                private void showUIbuttonClick(String str) {
                    try {
                        if (code_numbers_final_list != null) {
                            if (count < code_numbers_final_list.size()) {
                                txtcodeNum.setText((count + 1) + "/" + code_numbers_final_list.size());
                            }
                        }

                        if (!TextUtils.isEmpty(key_ir_data)) {
                            hub_insight_instruction.setTextColor(getResources().getColor(R.color.hub_instruction_for_remote));
                            // The extension command replaces the hub command, so only one buffer
                            // is sent.
                            byteBuffer = bOneRemoteCommands.testRemote(hubId, key_ir_data);

                            if (isBoneExt) {
                                byteBuffer = bOneRemoteCommands.testRemote(extId, key_ir_data);
                            }
                            sendCommand(byteBuffer);
                            Instruction(str);

                        }
                    } catch (Exception e) {

                    }
                }

                // The emptiness check is on the key_irdata field while the sent data is the irData
                // argument; the only caller passes key_irdata, so both match.
                private void countIncrement(String str, String irData) {
                    try {
                        if (code_numbers_final_list != null) {
                            if (count < code_numbers_final_list.size()) {
                                txtcodeNum.setText((count + 1) + "/" + code_numbers_final_list.size());
                            }
                        }
                        if (!TextUtils.isEmpty(key_irdata)) {
                            byteBuffer = bOneRemoteCommands.testRemote(Hub.getSelectedHubId(), irData);
                            if (isBoneExt) {
                                byteBuffer = bOneRemoteCommands.testRemote(extId, irData);
                            }
                            sendCommand(byteBuffer);
                            Instruction(str);
                        }
                    } catch (Exception e) {

                    }
                }
            });
            // Yes stores the IR data the user saw working for the current button, moves choice to
            // the next step and updates the screen to show the next button.
            btn_yes.setOnClickListener(view1 -> {
                if (baseRemoteActivity.checkHubConnectedValidation()) {
                    return;
                }
                // buttonSelected is null until a test press or a finished IR load picks a button,
                // so Yes does nothing before a test.
                if (buttonSelected == null) {
                    return;
                }
                checkChoices();
                // loadDataNext starts the request for the next slot's IR data before choice
                // changes; the reply is handled asynchronously in loadData, which by then sees the
                // new choice.
                loadDataNext();
                if (buttonSelected != null && buttonSelected.equals(button_names[0])) {
                    first_yes_irdata = key_irdata;
                    choice = Answer.FIRST_BUTTON_YES;
                    showUIchanges(button_names[1], button_drawables[1]);
                } else if (buttonSelected != null && buttonSelected.equals(button_names[1])) {
                    second_yes_ir_data = key_irdata;
                    choice = Answer.SECOND_BUTTON_YES;
                    showUIchanges(button_names[2], button_drawables[2]);
                } else if (buttonSelected != null && buttonSelected.equals(button_names[2])) {
                    third_yes_irdata = key_irdata;
                    choice = Answer.THIRD_BUTTON_YES;
                    showUIchanges(button_names[2], button_drawables[2]);
                    // All three buttons worked, so the full key set of this code is requested
                    // (function 502).
                    downloadFullIRRemote();
                }
                // checkButton moves past a following slot whose key id is null, possibly straight
                // to the download.
                checkButton();
            });
            // No rejects the current code after a delay, during which a progress dialog is shown;
            // with no network only an alert appears and the code is kept.
            btn_no.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!Utils.isNetworkAvailable(getActivity())) {
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    } else {
                        emptyProgressDialog.showProgressDialog(60000);
                        new Handler().postDelayed(() -> {
                            skipRemote();

                        }, Constants.REMOTEC_TEST_NO_MODEL_DELAY);
                    }

                }

                private void showUIforNoButton(String str) {
                    btn_yes.setVisibility(View.INVISIBLE);
                    btn_no.setVisibility(View.INVISIBLE);
                    questionTurnOn.setVisibility(View.INVISIBLE);
                    hub_insight_instruction.setTextColor(getResources().getColor(R.color.red));
                    HubInsightInstruction(str);
                    countIncrementAndSendRequest();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Unlike showUIchanges, leaves the Yes and No buttons as they are, since the test press that
     * calls it has just shown them.
     */
    private void showUIchanges2(final String buttonname, final Integer image) {
        getActivity().runOnUiThread(() -> {
            questionTurnOn.setVisibility(View.INVISIBLE);
            hub_insight_instruction.setTextColor(getResources().getColor(R.color.hub_instruction_for_remote));
            tv_power.setBackgroundResource(image);
            Instruction(buttonname);

        });
    }


    /**
     * Moves choice forward past any button whose key id is null, so a press never tests a missing
     * key. Example: at FIRST_CLICK with keyIdsList [null, k2, k3], choice becomes FIRST_BUTTON_YES
     * and the press tests button 1.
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
                // With no third key after a rejected third button there is nothing to test, so the
                // next code is loaded.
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
            // Reached when keyIdsList is still null or short, for example when the key labels have
            // not loaded; the key labels for the current code are requested again (function 7).
            e.printStackTrace();
            emptyProgressDialog.showProgressDialog(60000);
            functionId = "7";
            baseRemoteActivity.RemoteAPICall(getActivity(), functionId, "US", subcat, model_id, "" + codeValue, "");

        }
    }

    /**
     * Sets only the instruction text, using the red-ink variant shown after a No. A subcat_name or
     * button name that matches no case leaves the text unchanged.
     */
    private void HubInsightInstruction(String name) {

        if (subcat_name.equals(getResources().getString(R.string.Television))) {
            if (name.equals(Constants.TV_ARRAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_tv_power_HubInstruction));
            } else if (name.equals(Constants.TV_ARRAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_tv_volume_up_HubInstruction));
            } else if (name.equals(Constants.TV_ARRAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_tv_channel_up_HubInstruction));
            }
        } else if (subcat_name.equals(getResources().getString(R.string.Disc_Player))) {
            if (name.equals(Constants.DVD_ARRAY[0])) {
                hub_insight_instruction.setText(getResources().getString((R.string.redink_dvd_power_HubInstruction)));
            } else if (name.equals(Constants.DVD_ARRAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_dvd_play_HubInstruction));
            } else if (name.equals(Constants.DVD_ARRAY[2])) {
                hub_insight_instruction.setText(getResources().getString((R.string.redink_dvd_eject_HubInstruction)));
            }
        } else if (subcat_name.equals(getResources().getString(R.string.Projector))) {
            if (name.equals(Constants.PROJECTOR_ARRAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_projector_power_HubInstruction));
            } else if (name.equals(Constants.PROJECTOR_ARRAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_projector_input_HubInstruction));
            } else if (name.equals(Constants.PROJECTOR_ARRAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_projector_aspect_HubInstruction));
            }
        } else if (subcat_name.equals(getResources().getString(R.string.DTH_Satellite_Receiver_Cable))) {
            if (name.equals(Constants.DTH_ARRAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_dth_power__HubInstruction));
            } else if (name.equals(Constants.DTH_ARRAY[1])) {

                hub_insight_instruction.setText(getResources().getString(R.string.redink_dth_input_HubInstruction));
            } else if (name.equals(Constants.DTH_ARRAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_dth_info_HubInstruction));
            }
        } else if (subcat_name.equals(getResources().getString(R.string.Sound_Bar))) {
            if (name.equals(Constants.SOUNDBAR_ARRAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_soundbar_power_HubInstruction));
            } else if (name.equals(Constants.SOUNDBAR_ARRAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_soundbar_mute_HubInstruction));
            } else if (name.equals(Constants.SOUNDBAR_ARRAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_soundbar_input_HubInstruction));
            }
        } else if (subcat_name.equals(getResources().getString(R.string.Media_Box))) {
            if (name.equals(Constants.MEDIA_BOX_ARRAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_mediabox_power_HubInstruction));
            } else if (name.equals(Constants.MEDIA_BOX_ARRAY[1])) {
                hub_insight_instruction.setText(getResources().getString((R.string.redink_mediabox_menu_HubInstruction)));
            } else if (name.equals(Constants.MEDIA_BOX_ARRAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_mediabox_info_HubInstruction));

            }
        } else if (subcat_name.equals(getResources().getString(R.string.Audio_Amplifier))) {
            if (name.equals(Constants.AUD_ARRAAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_aud_amp_power_HubInstruction));
            } else if (name.equals(Constants.AUD_ARRAAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_aud_amp_volume_up_HubInstruction));
            } else if (name.equals(Constants.AUD_ARRAAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.redink_aud_amp_volume_down_HubInstruction));
            }

        }
    }

    /**
     * Turns the function 502 reply into the key list the add-remote screen takes, then opens that
     * screen with the device details. Each key number 1 to 224 is named from CategoryConstants and
     * resolved through two reverse lookups to its IR data.
     */
    private void framingRemoteKeysformat() {
        emptyProgressDialog.showProgressDialog(60000);
        new CategoryConstants();
        HashMap<String, String> mapremote_keys_name_List = CategoryConstants.getRemotekeysNameList();
        keyslist = new ArrayList<RemoteKey>();
        // Example of one key: name "POWER", label map {"A":"POWER"} gives key id "A", key id map
        // {"3":"A"} gives index "3", and irData["3"] is the key's IR data. Only keys whose lookups
        // succeed are added.
        for (int j = 1; j <= 224; j++) {
            RemoteKey remoteKey = new RemoteKey();
            remoteKey.setKey_name(mapremote_keys_name_List.get(j + ""));
            String keyletter_name = mapremote_keys_name_List.get(j + "");
            // getKeyFromValue returns null when a name is not among the labels, and the second
            // lookup then also returns null, so the key is left out.
            String key_id_value_from_key_label_value = getKeyFromValue(keyletter_name, keylables_value_list);
            String named_keyid_value_from_key_id_value = getKeyFromValue(key_id_value_from_key_label_value, keyid_value_list);
            remoteKey.setKey_number(j + "");
            remoteKey.setKey_irdata(keyirdata_value_list.get(named_keyid_value_from_key_id_value));
            if (named_keyid_value_from_key_id_value != null)
                keyslist.add(remoteKey);
        }
        JSONArray jsonArray = new JSONArray();
        // Each kept key becomes one JSON object with key_number, key_name and key_irdata; the
        // array is sent as a string alongside the key list.
        for (int i = 0; i < keyslist.size(); i++) {
            JSONObject jsonObject = null;
            try {
                if (!keyslist.get(i).getKey_number().equals(null)) {
                    jsonObject = new JSONObject();
                    jsonObject.put("key_number", keyslist.get(i)
                            .getKey_number());
                    jsonObject.put("key_name", keyslist.get(i)
                            .getKey_name());
                    jsonObject.put("key_irdata", keyslist.get(i)
                            .getKey_irdata());
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        // All dialogs are closed before the next screen starts, so none stays over it.
        String hubversion = Hub.getHubVersion();
        if (emptyProgressDialog != null)
            emptyProgressDialog.cancelProgressDialog();

        if (dialog != null)
            dialog.dismiss();

        if (messageAlertDialog != null) {
            messageAlertDialog.dismissAlert();
        }

        if (messageProgressDialog != null) {
            messageProgressDialog.dismissProgress();
        }
        // When Utils.compare(hubversion, "1") is true AddRemoteLatestActivity opens, otherwise
        // AddRemoteActivity; both get the same extras.
        if (Utils.compare(hubversion, "1")) {
            Intent intent = new Intent(getActivity(), AddRemoteLatestActivity.class);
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
            Intent intent = new Intent(getActivity(), AddRemoteActivity.class);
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
     * Sends the current byteBuffer to the hub or its extension over TCP. The hub counts as online
     * when its stored status is neither empty nor "0", or when Hub reports a connection; when it
     * is neither and the network is up, nothing is sent and no message shows.
     */
    public void sendCommand(final ByteBuffer buffer) {
        String isOnlineStatus;
        int onlineValue;
        // The hub's first status field from the local database decides the online check.
        String[] hubDetailBox = bOneDBHelper.getHubOnlineStatus(Hub.getSelectedHubId());
        isOnlineStatus = hubDetailBox[0];
        if (isOnlineStatus.isEmpty() || isOnlineStatus.equals("0")) {
            onlineValue = 0;
        } else {
            onlineValue = 1;
        }
        if (Utils.isNetworkAvailable(getActivity())) {
            if (onlineValue != 0 || Hub.isConnected()) {
                if (!isBoneExt) {
                    // the command sent is the fragment's current byteBuffer
                    bOneTCPClient.connect(bOneIP, 5001, result -> {
                        if (result == 1) {
                            try {
                                bOneTCPClient.send(byteBuffer);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        } else {
                            messageProgressDialog.dismissProgress();
                            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.hub_offline));
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        }

                    });
                } else {
                    // The extension path uses AppConfig.TCP_PORT and the extension id instead of
                    // port 5001.
                    bOneTCPClientAdditional.connect(bOneIP, AppConfig.TCP_PORT, extId, result -> {
                        if (result == 1) {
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


    /**
     * Handles a cloud reply according to functionId, and each case issues the next request. Any
     * exception, such as a missing JSON field, closes the progress dialog and ends the chain
     * without a message.
     */
    @Override
    public void updatedresponseRemote(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            switch (functionId) {
                // Example: ranks {"12":2,"5":1,"9":2} become (5,1),(9,2),(12,2) in the TreeSet,
                // then by rank 5, 9, 12; the code numbers are then laid out in that order. A code
                // key with no rank is left out.
                case "5":
                    JSONObject code_number_json = jsonObject.getJSONObject("codeNum");
                    JSONObject rank_json = jsonObject.getJSONObject("rank");
                    codenumbers_value_list.clear();
                    ranks_value_list.clear();
                    Map<String, Integer> rankmap = jsonString2MapRanks(rank_json.toString());
                    ranks_value_list.putAll(rankmap);
                    Map<String, String> code_number_list = jsonString2Map(code_number_json.toString());
                    codenumbers_value_list.putAll(code_number_list);
                    // The TreeSet orders the pairs by code key, so ranks_value_list is rebuilt in
                    // ascending key order before sortByComparator's stable sort; equal ranks then
                    // keep ascending code order.
                    SortedSet<KeyValuePair> mysorted_list = new TreeSet<KeyValuePair>();
                    for (Object key : ranks_value_list.keySet()) {
                        int code_key = Integer.parseInt(key + "");
                        int ranks_value = ranks_value_list.get(code_key + "");
                        mysorted_list.add(new KeyValuePair(code_key, ranks_value));
                    }
                    ranks_value_list.clear();
                    for (KeyValuePair keyvalue : mysorted_list) {
                        Loggers.error("Order by" + keyvalue.key + "," + keyvalue.value);
                        ranks_value_list.put(keyvalue.key + "", keyvalue.value);
                    }
                    Map<String, Integer> ordered_by_rank_list = sortByComparator(ranks_value_list);
                    for (Object key2 : ordered_by_rank_list.keySet()) {
                        Loggers.error("Order by Key from final array: " + Integer.parseInt(key2 + ""));
                    }
                    // For each ranked key in order, the matching code number is copied into the
                    // sorted map; removing the entry only empties this local ordered map.
                    for (Iterator<Map.Entry<String, Integer>> itr = ordered_by_rank_list.entrySet().iterator(); itr
                            .hasNext(); ) {
                        Map.Entry<String, Integer> name_mapping = itr.next();
                        for (Iterator<Map.Entry<String, String>> itr1 = codenumbers_value_list.entrySet().iterator(); itr1.hasNext(); ) {
                            Map.Entry<String, String> entry = itr1.next();
                            if ((name_mapping.getKey().toString()).equalsIgnoreCase(entry.getKey().toString())) {
                                codenumbers_value_list_sorted.put(entry.getKey().toString(), entry.getValue().toString());
                            }
                        }
                        itr.remove();
                    }
                    code_numbers_final_list = new ArrayList<String>(codenumbers_value_list_sorted.values());
                    int code_number_list_size = code_numbers_final_list.size();
                    // An empty list means no code to test; OK on the alert closes the activity.
                    if (code_number_list_size > 0) {
                        // count is still 0 here, so testing starts with the top-ranked code.
                        codeValue = code_numbers_final_list.get(count);
                        if (count < code_numbers_final_list.size()) {
                            txtcodeNum.setText((count + 1) + "/" + code_numbers_final_list.size());
                        }
                        // Function 7 for this code returns its key labels, handled in the case
                        // below.
                        functionId = "7";
                        baseRemoteActivity.RemoteAPICall(getActivity(), functionId, "US", subcat, model_id, "" + codeValue, "");

                        Loggers.error("CodeValue" + codeValue);
                    } else {
                        messageAlertDialog.showAlertMessage("", getResources().getString(R.string.TIME_OUT_ERROR));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);

                        messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), view -> {
                            messageAlertDialog.dismissAlert();
                            getActivity().finish();
                        });

                    }

                    break;
                case "7":
                    // The result is not used, but a reply without "AC" throws here and ends the
                    // handler.
                    jsonObject.getJSONObject("AC");
                    JSONObject AV = jsonObject.getJSONObject("AV");
                    JSONObject KeyLabel12 = AV.getJSONObject("KeyLabel12");
                    keylables_value_list.clear();
                    Map<String, String> keyLabel12_jsonmap = jsonString2Map(KeyLabel12.toString());
                    keylables_value_list.putAll(keyLabel12_jsonmap);
                    // keyIdsList is rebuilt in button order, so index i matches button_names[i]; a
                    // button whose name is not among the labels gets null.
                    keyIdsList = new ArrayList<String>();
                    for (String key : button_names) {

                        keyIdsList.add(getKeyFromValue(key, keylables_value_list));
                    }

                    Loggers.error("keyIdsList : " + keyIdsList.toString());
                    // Starts the IR data request for the first button that has a key id.
                    callKeyIRData();
                    break;
                // Function 502 returns the full key id and IR maps of the chosen code, which
                // framingRemoteKeysformat turns into the key list.
                case "502":
                    JSONObject AVNew = jsonObject.getJSONObject("AV");
                    JSONObject keyId = AVNew.getJSONObject("keyId");
                    keyid_value_list.clear();
                    Map<String, String> keyid_jsonmap = jsonString2Map(keyId.toString());
                    keyid_value_list.putAll(keyid_jsonmap);
                    JSONObject irData = AVNew.getJSONObject("irData");
                    Map<String, String> irData_jsonmap = jsonString2Map(irData.toString());
                    keyirdata_value_list.putAll(irData_jsonmap);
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
     * Starts loading the first test key's IR data for codeValue through remotecServerCall; the
     * reply arrives in loadData. With no network, or no key ids at all, an alert is shown instead,
     * and OK on the no-remote alert closes the activity.
     */
    private void callKeyIRData() {
        try {
            emptyProgressDialog.showProgressDialog(60000);
            if (!Utils.isNetworkAvailable(getActivity())) {
                emptyProgressDialog.cancelProgressDialog();
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            } else {
                if (keyIdsList == null || keyIdsList.size() == 0) {
                    emptyProgressDialog.cancelProgressDialog();
                    messageAlertDialog.showAlertMessage(" ", getString(R.string.No_remote_for_this_device));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> {
                        messageAlertDialog.dismissAlert();
                        getActivity().finish();
                    });
                } else {
                    functionId = "501";
                    // keysIRData is cleared so its size counts the slots of this code only.
                    keysIRData.clear();
                    // The first non-null key id among the three slots is requested, and each null
                    // slot passed adds a placeholder. Example: [null, "k2", "k3"] adds one
                    // placeholder and asks for "k2"; once loadData stores "k2", the size is 2.
                    String key1 = keyIdsList.get(0);
                    if (key1 == null) {
                        keysIRData.put(null, null);
                    }

                    if (key1 == null) {
                        key1 = keyIdsList.get(1);
                    }
                    if (key1 == null) {
                        keysIRData.put("", null);
                    }

                    if (key1 == null) {
                        key1 = keyIdsList.get(2);
                    }

                    if (key1 == null) {
                        keysIRData.put(null, null);
                    }

                    // All three key ids are null, so this code cannot be tested and the activity
                    // closes after OK.
                    if (key1 == null) {
                        emptyProgressDialog.cancelProgressDialog();
                        messageAlertDialog.showAlertMessage(" ", getString(R.string.No_remote_for_this_device));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> {
                            messageAlertDialog.dismissAlert();
                            getActivity().finish();
                        });
                    } else {
                        remotecServerCall(getActivity(), functionId, "US", subcat, model_id, codeValue, key1);
                    }
                }
            }
        } catch (Exception e) {
            // An exception here, such as a keyIdsList shorter than three, falls back to reloading
            // the key labels (function 7) for the same code.
            e.printStackTrace();
            functionId = "7";
            baseRemoteActivity.RemoteAPICall(getActivity(), functionId, "US", subcat, model_id, "" + codeValue, "");

            Loggers.error("CodeValue" + codeValue);
        }
    }

    /**
     * Same steps as callKeyIRData; countIncrementAndSendRequest calls it after codeValue moves to
     * the next code.
     */
    private void callIRData() {
        try {
            emptyProgressDialog.showProgressDialog(60000);
            if (!Utils.isNetworkAvailable(getActivity())) {
                emptyProgressDialog.cancelProgressDialog();
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            } else {
                if (keyIdsList == null || keyIdsList.size() == 0) {
                    emptyProgressDialog.cancelProgressDialog();
                    messageAlertDialog.showAlertMessage(" ", getString(R.string.No_remote_for_this_device));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> {
                        messageAlertDialog.dismissAlert();
                        getActivity().finish();
                    });
                } else {
                    functionId = "501";
                    keysIRData.clear();
                    String key = keyIdsList.get(0);
                    if (key == null) {
                        keysIRData.put(null, null);
                    }
                    if (key == null) {
                        key = keyIdsList.get(1);
                    }
                    if (key == null) {
                        keysIRData.put("", null);
                    }
                    if (key == null) {
                        key = keyIdsList.get(2);
                    }
                    if (key == null) {
                        keysIRData.put(null, null);
                    }
                    if (key == null) {
                        emptyProgressDialog.cancelProgressDialog();
                        messageAlertDialog.showAlertMessage(" ", getString(R.string.No_remote_for_this_device));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> {
                            messageAlertDialog.dismissAlert();
                            getActivity().finish();
                        });
                    } else {
                        remotecServerCall(getActivity(), functionId, "US", subcat, model_id, codeValue, key);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            functionId = "7";
            baseRemoteActivity.RemoteAPICall(getActivity(), functionId, "US", subcat, model_id, "" + codeValue, "");

            Loggers.error("CodeValue" + codeValue);
        }
    }

    /**
     * Sets time, then on a background thread asks the cloud for its server time (function 907) and
     * uses it in place of the local time. Only when function_id is "501" does it then start the
     * key request in remotecServerCall2, so other ids stop after the time fetch.
     */
    public void remotecServerCall(final Activity context, final String function_id, final String region, final String deviceId, final String brandId, final String codeNum, final String keyId) {
        emptyProgressDialog.showProgressDialog(60000);
        // Keeps the first 9 of the 13 digits of the millisecond clock, a resolution of 10 seconds;
        // this stays in time when the server time fetch fails.
        time = String.valueOf(System.currentTimeMillis()).substring(0, 9);
        Loggers.error(time);

        // Only in debug builds does this lift the thread policy, allowing network calls on the
        // calling thread.
        if (Loggers.isEnableDebug()) {
            if (Build.VERSION.SDK_INT > 8) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
        }
        Thread thread1 = new Thread(() -> {
            String urlRemotec = Constants.REMOTEC_CLOUD_URL;
            String allServerTime = "0";

            // fetch the server time first; it is used to encode the credentials
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("function_id", "907");

                BOneHttpConnection bOneHttpConnection = new BOneHttpConnection(context);
                String responseServerTime = bOneHttpConnection.okHttpPost(urlRemotec, jsonObject.toString());
                JSONObject jsonObjectResponseTime = new JSONObject(responseServerTime);
                Loggers.error(responseServerTime);
                if (jsonObjectResponseTime.getInt("result_code") == BaseRemote.REMOTEC_SUCCESS) {
                    JSONObject jsonObjectResultData = jsonObjectResponseTime.getJSONObject("result_data");
                    // On success the server time, cut to its first 9 characters, replaces the
                    // local value, and getParams encodes the credentials with it.
                    allServerTime = jsonObjectResultData.getString("server_time");
                    allServerTime = allServerTime.substring(0, 9);
                    time = allServerTime;
                    Loggers.error(time);
                }
            } catch (Exception e) {
                // A failed time fetch only closes the dialogs; the key request below still goes
                // out with the local time.
                e.printStackTrace();
                messageProgressDialog.dismissProgress();
                emptyProgressDialog.cancelProgressDialog();
            }

            if (function_id.equals("501")) {

                Loggers.error("fucnctionid_called" + count);
                // The key request is built on yet another thread, after the time has been set, so
                // getParams reads the final time.
                Thread thread = new Thread(() -> remotecServerCall2(context, function_id, region, deviceId, brandId, codeNum, keyId));

                thread.start();
            }
        });

        thread1.start();
    }

    /**
     * Posts one key request (function 501) to the cloud with Volley and routes the reply by
     * result_code. Success passes result_data to loadData; -701 goes to failedresponseRemote;
     * -801, -703 and -706 show alerts, and for -801 and -706 OK closes the activity.
     */
    public void remotecServerCall2(final Activity context, final String function_id, final String region, final String deviceId, final String brandId, final String codeNum, final String keyId) {

        messageProgressDialog.dismissProgress();
        String url = Constants.REMOTEC_CLOUD_URL;
        Loggers.error("URL : " + url);
        // Volley delivers the reply and error callbacks on the main thread, so they can update the
        // views.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Loggers.error("response in remoteAPIcall2 " + response);
                        int resultCode = jsonObject.getInt("result_code");

                        // Other codes not listed below are ignored, which leaves the progress
                        // dialog as it was.
                        if (resultCode == BaseRemote.REMOTEC_SUCCESS) {
                            JSONObject resultData = jsonObject.getJSONObject("result_data");
                            loadData(resultData);
                        } else if (resultCode == -701) {
                            failedresponseRemote();
                        } else if (resultCode == -801) {
                            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.unable_to_connect_reach_call_limit));
                            messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> {
                                getActivity().finish();
                            });
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            emptyProgressDialog.cancelProgressDialog();
                        } else if (resultCode == -703) {
                            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.unable_to_connect_remote_server));
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            emptyProgressDialog.cancelProgressDialog();
                        } else if (resultCode == -706) {
                            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.unable_to_connect_remote_server));
                            messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> {
                                getActivity().finish();
                            });
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            emptyProgressDialog.cancelProgressDialog();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
            // Every failure closes both progress dialogs and shows either the no-internet or the
            // timeout message, chosen by the connectivity check and the Volley error type.
            Loggers.error("error in remotes getting" + error);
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
            // Builds the form fields of the POST. brandId and codeNum are left out when they equal
            // "0", and the credentials chosen depend on the stored remote server setting.
            @Override
            protected Map<String, String> getParams() {
                Loggers.error("time value " + time);
                Map<String, String> params = new HashMap<String, String>();
                params.put("function_id", function_id);
                params.put("region", region);
                params.put("customer_code", Constants.REMOTEC_CUSTOMER_CODE);
                params.put("deviceId", deviceId);
                if (!brandId.equals("0")) {
                    params.put("brandId", brandId);
                }
                if (!codeNum.equals("0")) {
                    params.put("codeNum", codeNum);
                }
                params.put("project_code", Constants.REMOTEC_PROJECT_CODE);
                params.put("keyId", keyId);


                // When either setting is empty in memory, both are read again from
                // sharedPreferences.
                if (TextUtils.isEmpty(remoteBaseURL) || TextUtils.isEmpty(remoteServer)) {
                    remoteServer = sharedPreferences.getString("remote_server", "");
                    remoteBaseURL = sharedPreferences.getString("remote_base_url", "");
                }

                // With no server setting, or the text "null", no credentials are added at all.
                if (remoteServer != null && !remoteServer.isEmpty() && !remoteServer.equals("null")) {
                    // The forced test flag or any server value other than "prod" selects the
                    // constant credentials encoded with Encode2; "prod" uses the account values
                    // from baseRemoteActivity encoded with Encode.
                    if (baseRemoteActivity.isForceToEnableTestServer || !remoteServer.equals("prod")) {
                        params.put("user_email", Encode2.getEncode(Constants.REMOTEC_USERNAME, time));
                        params.put("user_pwd", Encode2.getEncode(Constants.REMOTEC_PASSWORD, time));
                        params.put("pa_key", Constants.REMOTEC_PA_KEY);
                    } else {
                        params.put("user_email", Encode.getEncode(baseRemoteActivity.getUserEmailRemotec(), time));
                        params.put("user_pwd", Encode.getEncode(baseRemoteActivity.getUserPasswordRemotec(), time));
                        params.put("pa_key", baseRemoteActivity.getPAKeyRemotec());
                    }
                }
                Loggers.error("remoteServer : " + remoteServer);
                Loggers.error("remoteBaseURL : " + remoteBaseURL);
                // only the parameter names are logged, the values include credentials
                Loggers.error("Remotec Params : " + params.keySet());
                return params;
            }
        };
        // Each attempt waits 10000 ms, with one retry and a backoff multiplier of 1.0, so the
        // retry also gets 10000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);

    }

    /**
     * Stores the IR data of the one key returned by a 501 reply. The data and key id are taken
     * from entry "0" of irData and keyId_alt, and the IR data is copied into irdata, key_irdata
     * and key_ir_data for the next test press. When all three slots are settled, the code is
     * compared with earlier answers.
     */
    private void loadData(JSONObject response) {
        try {
            if (emptyProgressDialog != null) {
                emptyProgressDialog.cancelProgressDialog();

            }
            JSONObject AV = response.getJSONObject("AV");
            JSONObject irData = AV.getJSONObject("irData");
            JSONObject alt = AV.getJSONObject("keyId_alt");
            // keyid_value_list is cleared and refilled with this reply's irData map.
            keyid_value_list.clear();
            Map<String, String> irData_jsonmap = jsonString2Map(irData.toString());
            keyid_value_list.putAll(irData_jsonmap);
            irdata = irData.getString("0");
            key_irdata = (irData.getString("0"));
            key_ir_data = (irData.getString("0"));
            String key_letter = alt.getString("0");
            // The key id from keyId_alt is the key getIR and getIR(int) look up, so it must match
            // the ids in keyIdsList.
            keysIRData.put(key_letter, key_irdata);
            // Moves past a slot with no key id before the comparison decides the button to show.
            checkButton();
            if (button_names.length == keysIRData.size()) {
                compareWithPreviousIRData();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (emptyProgressDialog != null)
                emptyProgressDialog.cancelProgressDialog();
        }
    }

    /**
     * Same parsing as loadData, but it then requests the next unsettled slot itself, as
     * loadDataNext does, and does not close the progress dialog or call checkButton.
     */
    private void loadDataNext2(JSONObject response) {
        try {
            JSONObject AV = response.getJSONObject("AV");
            JSONObject irData = AV.getJSONObject("irData");
            JSONObject alt = AV.getJSONObject("keyId_alt");
            keyid_value_list.clear();
            Map<String, String> irData_jsonmap = jsonString2Map(irData.toString());
            keyid_value_list.putAll(irData_jsonmap);
            irdata = irData.getString("0");
            key_irdata = (irData.getString("0"));
            key_ir_data = (irData.getString("0"));
            String key_letter = alt.getString("0");
            keysIRData.put(key_letter, key_irdata);
            // Below three settled slots, the key id at index keysIRData.size() is the next one to
            // load; see loadDataNext for the stepping.
            if (keysIRData.size() < 3) {

                String key1 = keyIdsList.get(keysIRData.size());
                if (key1 == null) {
                    keysIRData.put("", null);
                }
                if (keysIRData.size() != 3) {
                    key1 = keyIdsList.get(keysIRData.size());
                    if (key1 == null) {
                        keysIRData.put(null, null);
                    }
                }
                if (key1 != null) {
                    remotecServerCall(getActivity(), functionId, "US", subcat, model_id, codeValue, key1);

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
     * Requests IR data for the next slot of the current code, called when Yes is pressed.
     * keysIRData's size is used as the next index into keyIdsList. Example: with ["k1","k2","k3"]
     * and only "k1" stored, "k2" is requested; with ["k1",null,"k3"], a "" placeholder is added
     * and "k3" is requested.
     */
    private void loadDataNext() {
        try {
            if (keysIRData.size() < 3) {
                String key1 = keyIdsList.get(keysIRData.size());
                if (key1 == null) {
                    keysIRData.put("", null);
                }
                // A second step covers a null key at the first index: after its placeholder the
                // size has grown, so the next index is tried.
                if (keysIRData.size() != 3) {
                    key1 = keyIdsList.get(keysIRData.size());
                    if (key1 == null) {
                        keysIRData.put(null, null);
                    }
                }
                // key1 is null only when both indexes checked were null, and then no request goes
                // out.
                if (key1 != null) {
                    remotecServerCall(getActivity(), functionId, "US", subcat, model_id, codeValue, key1);

                }

            }


            // Once placeholders fill the third slot, nothing is requested and the comparison runs
            // at once.
            if (button_names.length == keysIRData.size()) {
                compareWithPreviousIRData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            emptyProgressDialog.cancelProgressDialog();

        }
    }

    /**
     * Appends the key id of each button name to keyIdsList and issues a 501 request for every id
     * in the list through baseRemoteActivity, sleeping 100 ms on the calling thread between
     * requests.
     */
    private void loadKeyIRData() {
        functionId = "501";
        for (String key : button_names) {
            keyIdsList.add(getKeyFromValue(key, keylables_value_list));
        }
        try {
            for (String key : keyIdsList) {
                baseRemoteActivity.RemoteAPICall(getActivity(), functionId, "US", subcat, model_id, codeValue, key);
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the stored IR data of the current step's key into irdata, key_irdata and key_ir_data
     * for sending. The slot follows choice: 0 for FIRST_CLICK and FIRST_BUTTON_NO, 1 for
     * FIRST_BUTTON_YES and SECOND_BUTTON_NO, 2 for SECOND_BUTTON_YES and THIRD_BUTTON_NO.
     */
    private void getIR() {
        try {
            String key1 = "";
            if (choice.equals(Answer.FIRST_CLICK)) {
                key1 = keyIdsList.get(0);
            } else if (choice.equals(Answer.FIRST_BUTTON_YES)) {
                key1 = keyIdsList.get(1);
            } else if (choice.equals(Answer.SECOND_BUTTON_YES)) {
                key1 = keyIdsList.get(2);
            } else if (choice.equals(Answer.FIRST_BUTTON_NO)) {
                key1 = keyIdsList.get(0);
            } else if (choice.equals(Answer.SECOND_BUTTON_NO)) {
                key1 = keyIdsList.get(1);
            } else if (choice.equals(Answer.THIRD_BUTTON_NO)) {
                key1 = keyIdsList.get(2);
            }

            // When no entry matches, the three fields keep their previous values, so the earlier
            // IR data is sent again.
            for (Iterator<Map.Entry<String, String>> itr = keysIRData.entrySet().iterator(); itr.hasNext(); ) {
                Map.Entry<String, String> entry = itr.next();
                if (entry.getKey() != null && entry.getKey().equals(key1)) {
                    key_irdata = (entry.getValue());
                    irdata = (entry.getValue());
                    key_ir_data = (entry.getValue());
                    break;
                }
            }
        } catch (Exception e) {
            // A missing keyIdsList or a short list lands here, and the first key's IR data of the
            // current code is requested.
            e.printStackTrace();
            callIRData();
        }
    }

    /**
     * Returns the stored IR data of the key at slot pos, or "" when the slot or its entry is
     * missing, so comparisons with it fail instead of throwing.
     */
    private String getIR(int pos) {
        String irData = "";
        try {
            String key1 = keyIdsList.get(pos);
            for (Iterator<Map.Entry<String, String>> itr = keysIRData.entrySet().iterator(); itr.hasNext(); ) {
                Map.Entry<String, String> entry = itr.next();
                if (entry.getKey() != null && entry.getKey().equals(key1)) {
                    irData = (entry.getValue());
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return irData;
    }


    /**
     * Runs once all three slots of a newly loaded code are settled and decides, from choice and
     * the earlier answers, whether the user tests this code or it is skipped at once. It always
     * ends with checkButton.
     */
    private void compareWithPreviousIRData() {
        // On a first load there is nothing to compare, so the first button is offered.
        if (choice.equals(Answer.FIRST_CLICK)) {
            buttonSelected = button_names[0];
            emptyProgressDialog.cancelProgressDialog();

        } else if (choice.equals(Answer.FIRST_BUTTON_NO)) {
            buttonSelected = button_names[0];
            if (!TextUtils.isEmpty(first_no_irdata)) {
                // Same IR as the rejected code at the first button means the device would react
                // the same, so the next code is loaded without asking. Example: rejected "X" and
                // new "X" skip; new "Y" is offered.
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
            // The new code is skipped when its second key equals the rejected one; it is offered
            // at the second button only when its first key also matches the confirmed first key.
            if (!TextUtils.isEmpty(first_yes_irdata) && !TextUtils.isEmpty(second_no_ir_data)) {
                if (second_no_ir_data.equals(getIR(1))) {
                    countIncrementAndSendRequest();
                } else if (first_yes_irdata.equals(getIR(0))) {
                    if (!second_no_ir_data.equals(getIR(1))) {
                        buttonSelected = button_names[1];
                        emptyProgressDialog.cancelProgressDialog();

                    }

                }
            } else {
                // Without a confirmed first key, the rejected second key is compared with irdata,
                // the IR data last loaded.
                if (!TextUtils.isEmpty(second_no_ir_data)) {
                    if (!second_no_ir_data.equals(irdata)) {
                        buttonSelected = button_names[1];

                        emptyProgressDialog.cancelProgressDialog();

                    } else {
                        countIncrementAndSendRequest();

                    }
                } else {
                    emptyProgressDialog.cancelProgressDialog();

                }


            }

        } else if (choice.equals(Answer.THIRD_BUTTON_NO)) {
            // The new code is offered at the third button only when both earlier confirmed keys
            // match and the third differs from the rejected one; any other result loads the next
            // code.
            if (!TextUtils.isEmpty(first_yes_irdata) && !TextUtils.isEmpty(second_yes_ir_data) && !TextUtils.isEmpty(third_no_irdata)) {
                if (first_yes_irdata.equals(getIR(0)) && second_yes_ir_data.equals(getIR(1)) && !third_no_irdata.equals(getIR(2))) {
                    if (first_yes_irdata.equals(getIR(0)) && second_yes_ir_data.equals(getIR(1))) {
                        if (!third_no_irdata.equals(getIR(2))) {


                            buttonSelected = button_names[2];
                            emptyProgressDialog.cancelProgressDialog();

                        }
                    }
                } else {
                    countIncrementAndSendRequest();
                }
            } else {
                // With any stored answer missing, the no-IR-data alert is shown and the code
                // stays.
                messageAlertDialog.showAlertMessage("", getString(R.string.NO_IR_DATA));
                emptyProgressDialog.cancelProgressDialog();

            }

        } else {
            emptyProgressDialog.cancelProgressDialog();
        }
        checkButton();
    }

    /**
     * Moves the test past buttons whose key id is null and updates the screen to match. For
     * FIRST_BUTTON_YES it advances choice and calls itself again, which can reach the download
     * when the third key is also missing.
     */
    private void checkButton() {
        if (keyIdsList != null) {
            // Example: keyIdsList [null,"k2","k3"] at FIRST_CLICK shows button 1 and sets
            // FIRST_BUTTON_YES.
            if (choice.equals(Answer.FIRST_CLICK)) {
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
                    // The recursion ends after one more step, since the SECOND_BUTTON_YES branch
                    // does not call checkButton.
                    checkButton();
                }
            } else if (choice.equals(Answer.SECOND_BUTTON_YES)) {
                // With no third key, two answers are enough and the full key set is downloaded;
                // the shown button is the last one that has a key.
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
     * The reply comes back in the "502" case of updatedresponseRemote for the current codeValue.
     */
    private void downloadFullIRRemote() {
        emptyProgressDialog.showProgressDialog(60000);
        functionId = "502";
        baseRemoteActivity.RemoteAPICall(getActivity(), functionId, "US", subcat, model_id, codeValue, "");

    }

    /**
     * Advances count and loads the next ranked code; past the last code the no-remote alert is
     * shown and OK closes the activity. Example: with 3 codes, count 2 becomes 3, which is not
     * below 3, so the alert shows.
     */
    private void countIncrementAndSendRequest() {
        count++;
        if (count < code_numbers_final_list.size()) {
            codeValue = code_numbers_final_list.get(count);

            txtcodeNum.setText((count + 1) + "/" + code_numbers_final_list.size());
            // keyIdsList from the earlier function 7 reply is reused, and only IR data for the new
            // code is fetched.
            callIRData();
        } else {
            messageAlertDialog.showAlertMessage(" ", getString(R.string.No_remote_for_this_device));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> {
                messageAlertDialog.dismissAlert();
                getActivity().finish();
            });
        }
    }

    /**
     * Looks up a button's IR data from the full key maps through two reverse lookups, as in
     * framingRemoteKeysformat. Empty data moves the test to the next button, or builds the key
     * list after the third.
     */
    private String getKeyIrData(String pos) {
        key_label = getKeyFromValue(pos, keylables_value_list);
        key_id = getKeyFromValue(key_label, keyid_value_list);
        key_irdata = keyirdata_value_list.get(key_id);
        Loggers.error("key_ir_dataa " + codeValue + "  " + key_irdata);

        if (TextUtils.isEmpty(key_irdata)) {
            if (pos.equals(button_names[0])) {
                choice = Answer.FIRST_BUTTON_YES;
                showUIchanges(button_names[1], button_drawables[1]);
            } else if (pos.equals(button_names[1])) {
                choice = Answer.SECOND_BUTTON_YES;
                showUIchanges(button_names[2], button_drawables[2]);
            } else if (pos.equals(button_names[2])) {
                framingRemoteKeysformat();

            }
        }
        return key_irdata;
    }


    /**
     * Shows the next button to test: hides Yes, No and the question, restores the instruction
     * colour and sets the button image and texts. Runs on the UI thread, since callers include the
     * network callbacks.
     */
    private void showUIchanges(final String buttonname, final Integer image) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                btn_yes.setVisibility(View.INVISIBLE);
                btn_no.setVisibility(View.INVISIBLE);
                questionTurnOn.setVisibility(View.INVISIBLE);
                hub_insight_instruction.setTextColor(getResources().getColor(R.color.hub_instruction_for_remote));
                tv_power.setBackgroundResource(image);

                Instruction(buttonname);
            }
        });

    }


    /**
     * Shows a message, and retries the failed request chosen by functionId only when the user taps
     * OK. For 502 the subcat and model_id arguments are sent empty.
     */
    @Override
    public void failedresponseRemote() {
        emptyProgressDialog.cancelProgressDialog();
        messageAlertDialog.showAlertMessage("", getResources().getString(R.string.TIME_OUT_ERROR));
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageAlertDialog.setOkButtonListener("OK", view -> {
            messageAlertDialog.dismissAlert();
            // Only "502", "7" and "5" are retried; any other functionId, such as "501", just
            // closes the alert.
            switch (functionId) {
                case "502":
                    emptyProgressDialog.showProgressDialog(60000);
                    functionId = "502";
                    baseRemoteActivity.RemoteAPICall(getActivity(), functionId, "US", "",
                            "", "" + codeValue, "");
                    break;
                case "7":
                    emptyProgressDialog.showProgressDialog(60000);
                    functionId = "7";
                    // The code is read again at count, so the retry asks for the same code that
                    // failed.
                    codeValue = code_numbers_final_list.get(count);
                    baseRemoteActivity.RemoteAPICall(getActivity(), functionId, "US", subcat, model_id, "" + codeValue, "");
                    break;
                case "5":
                    emptyProgressDialog.showProgressDialog(60000);
                    functionId = "5";
                    baseRemoteActivity.RemoteAPICall(getActivity(), functionId, "US", subcat, model_id, "0", "");
                    break;
            }
        });
    }

    /**
     * Keeps the first element of a command response in result; a null or empty array leaves result
     * as it was.
     */
    @Override
    public void onResponse(String[] response) {
        if (response == null) {
            return;
        }
        try {
            result = response[0];
            Loggers.error("result" + result);
        } catch (Exception e) {
        }
    }

    /**
     * Returns a new LinkedHashMap with the entries in ascending value order.
     */
    private Map<String, Integer> sortByComparator(Map<String, Integer> unsortMap) {

        // Convert Map to List
        List<Map.Entry<String, Integer>> list =
                new LinkedList<>(unsortMap.entrySet());

        // Sort list with comparator, to compare the Map values
        Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
            // Collections.sort is stable, so entries with equal rank keep the input order, which
            // updatedresponseRemote makes ascending by code key.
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
     * A code key with its rank, ordered in the TreeSet of the "5" case before ranks are sorted.
     */
    class KeyValuePair implements Comparable<KeyValuePair> {
        public KeyValuePair(int k, int v) {
            key = k;
            value = v;
        }

        int key;
        int value;

        // Orders by key, then by value
        public int compareTo(KeyValuePair o) {
            // Keys come from distinct map keys, so the value tie-break applies only when two keys
            // parse to the same int; (5,1) sorts before (9,2) because 5 - 9 is negative.
            return this.key == o.key ? this.value - o.value : this.key - o.key;
        }
    }

    /**
     * Reverse lookup by a full scan; with several matches the last in the map's iteration order
     * wins, and no match gives null. Values come from jsonString2Map, which turns every JSON value
     * into a string.
     */
    public String getKeyFromValue(String value, HashMap<String, String> map) {
        String keys_from_value = null;
        for (String key : map.keySet()) {
            if (map.get(key).equals(value)) {
                keys_from_value = key;
            }
        }

        return keys_from_value;
    }

    /**
     * Flattens one level of a JSON object into string pairs and prints each pair to standard
     * output.
     */
    public Map<String, String> jsonString2Map(String jsonString)
            throws JSONException {
        Map<String, String> map = new HashMap<String, String>();
        JSONObject jsonObject = new JSONObject(jsonString);

        for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Concatenation with "" turns numbers into their text and nested objects or arrays
            // into their JSON text.
            String value = jsonObject.get(key) + "";
            map.put(key, value);
        }

        for (Map.Entry m : map.entrySet()) {
            System.out.println("[Key] : " + ((String) m.getKey()) + " [Value] : " + ((String) m.getValue()));

        }


        return map;
    }

    /**
     * Like jsonString2Map, but each value must parse as an int; otherwise a NumberFormatException
     * escapes to the caller's catch.
     */
    public Map<String, Integer> jsonString2MapRanks(String jsonString)
            throws JSONException {
        Map<String, Integer> map = new HashMap<String, Integer>();
        JSONObject jsonObject = new JSONObject(jsonString);

        for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
            String key = keys.next();
            String value = jsonObject.get(key) + "";
            map.put(key, Integer.parseInt(value + ""));
        }

        return map;
    }


    @Override
    public void onCommandSent(ByteBuffer packet, String errorMessage) {

    }

    @Override
    public void onTcpCommandSent(ByteBuffer packet, String response) {

    }

    /**
     * Stores the raw TCP reply in result; a null reply is ignored.
     */
    @Override
    public void onTcpResponse(String tcpResponse) {
        if (tcpResponse == null) {
            return;
        }

        try {
            result = tcpResponse;
            Loggers.error("result" + result);
        } catch (Exception e) {
        }
    }

    @Override
    public void onConnectionFailed(Exception ce) {

    }

    /**
     * Sets the instruction, the question and the button label for button name, chosen by
     * subcat_name. A subcat_name or button name that matches no case leaves all three texts
     * unchanged.
     */
    public void Instruction(String name) {

        if (subcat_name.equals(getResources().getString(R.string.Television))) {

            if (name.equals(Constants.TV_ARRAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.TV_POWER_HubInstruction));
                questionTurnOn.setText(R.string.question_tv_power);
                imagebuttonText.setText(R.string.power);

            } else if (name.equals(Constants.TV_ARRAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.TV_volUp_HubInstruction));
                questionTurnOn.setText(R.string.question_tv_volume_up);
                imagebuttonText.setText(R.string.vol_plus);

            } else if (name.equals(Constants.TV_ARRAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.TV_chup_HubInstruction));
                questionTurnOn.setText(R.string.question_tv_channel_up);
                imagebuttonText.setText(R.string.ch_up);


            }
        } else if (subcat_name.equals(getResources().getString(R.string.Disc_Player))) {

            if (name.equals(Constants.DVD_ARRAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.DVD_POWER_HubInstruction));
                questionTurnOn.setText(R.string.question_dvd_power_on);
                imagebuttonText.setText(R.string.dvd);

            } else if (name.equals(Constants.DVD_ARRAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.DVD_PLay_HubInstruction));
                questionTurnOn.setText(R.string.question_dvd_play);
                imagebuttonText.setText(R.string.play);

            } else if (name.equals(Constants.DVD_ARRAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.DVD_Eject_HubInstruction));
                questionTurnOn.setText(R.string.question_dvd_eject);
                imagebuttonText.setText(R.string.eject);


            }
        } else if (subcat_name.equals(getResources().getString(R.string.Projector))) {

            if (name.equals(Constants.PROJECTOR_ARRAY[0])) {

                hub_insight_instruction.setText(getResources().getString(R.string.Projector_POWER_HubInstruction));
                questionTurnOn.setText(R.string.question_projector_power);
                imagebuttonText.setText(R.string.power);


            } else if (name.equals(Constants.PROJECTOR_ARRAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.Projector_input_HubInstruction));
                questionTurnOn.setText(R.string.question_projector_input);
                imagebuttonText.setText(R.string.input);


            } else if (name.equals(Constants.PROJECTOR_ARRAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.Projector_aspect_HubInstruction));
                questionTurnOn.setText(R.string.question_projector_aspect);
                imagebuttonText.setText(R.string.aspect);


            }
        } else if (subcat_name.equals(getResources().getString(R.string.DTH_Satellite_Receiver_Cable))) {
            if (name.equals(Constants.DTH_ARRAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.DTH_Power_HubInstruction));
                questionTurnOn.setText(R.string.question_dth_power);
                imagebuttonText.setText(R.string.dth);

            } else if (name.equals(Constants.DTH_ARRAY[1])) {

                hub_insight_instruction.setText(getResources().getString(R.string.DTH_Input_HubInstruction));
                questionTurnOn.setText(R.string.question_dth_input);
                imagebuttonText.setText(R.string.input);


            } else if (name.equals(Constants.DTH_ARRAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.DTH_Info_HubInstruction));
                questionTurnOn.setText(R.string.question_dth_info);
                imagebuttonText.setText(R.string.info);


            }
        } else if (subcat_name.equals(getResources().getString(R.string.Sound_Bar))) {
            if (name.equals(Constants.SOUNDBAR_ARRAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.Soundbar_POWER_HubInstruction));
                questionTurnOn.setText(R.string.question_soundbar_power);
                imagebuttonText.setText(R.string.power);

            } else if (name.equals(Constants.SOUNDBAR_ARRAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.Soundbar_MUTE_HubInstruction));
                questionTurnOn.setText(R.string.question_soundbar_mute);
                imagebuttonText.setText(R.string.mute);


            } else if (name.equals(Constants.SOUNDBAR_ARRAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.Soundbar_INPUT_HubInstruction));
                questionTurnOn.setText(R.string.question_soundbar_input);
                imagebuttonText.setText(R.string.input);


            }
        } else if (subcat_name.equals(getResources().getString(R.string.Media_Box))) {

            if (name.equals(Constants.MEDIA_BOX_ARRAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.MediaBox_POWER_HubInstruction));
                questionTurnOn.setText(R.string.question_mediabox_power);
                imagebuttonText.setText(R.string.power);



            } else if (name.equals(Constants.MEDIA_BOX_ARRAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.Media_box_Menu_HubInstruction));
                questionTurnOn.setText(R.string.question_mediabox_menu);
                imagebuttonText.setText(R.string.menu);


            } else if (name.equals(Constants.MEDIA_BOX_ARRAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.Media_box_INFO_HubInstruction));
                questionTurnOn.setText(R.string.question_mediabox_info);
                imagebuttonText.setText(R.string.info);

            }
        } else if (subcat_name.equals(getResources().getString(R.string.Audio_Amplifier))) {

            if (name.equals(Constants.AUD_ARRAAY[0])) {
                hub_insight_instruction.setText(getResources().getString(R.string.Audio_amp_POWER_HubInstruction));
                questionTurnOn.setText(R.string.question_aud_power);
                imagebuttonText.setText(R.string.power);


            } else if (name.equals(Constants.AUD_ARRAAY[1])) {
                hub_insight_instruction.setText(getResources().getString(R.string.Audio_amp_volUp_HubInstruction));
                questionTurnOn.setText(R.string.question_aud_volume_up);
                imagebuttonText.setText(R.string.vol_plus);


            } else if (name.equals(Constants.AUD_ARRAAY[2])) {
                hub_insight_instruction.setText(getResources().getString(R.string.Audio_amp_voldown_HubInstruction));
                questionTurnOn.setText(R.string.question_aud_volume_down);
                imagebuttonText.setText(R.string.vol_minus);

            }
        }
    }

    /**
     * Shows the red-ink hint for the rejected button, hides the answer controls and loads the next
     * code.
     */
    private void showUIforNoButton(String name) {
        btn_yes.setVisibility(View.INVISIBLE);
        btn_no.setVisibility(View.INVISIBLE);
        questionTurnOn.setVisibility(View.INVISIBLE);
        hub_insight_instruction.setTextColor(getResources().getColor(R.color.red));
        HubInsightInstruction(name);
        countIncrementAndSendRequest();
    }

    /**
     * Handles a No after the delay set up in the No listener. Nothing happens when no button has
     * been tested yet.
     */
    private void skipRemote() {
        if (buttonSelected == null) {
            return;
        }
        // buttonSelected is reset to the first button here, so only the first branch below runs. A
        // No always rejects the current code at the first button, keeps its code in
        // first_no_irdata and loads the next code.
        buttonSelected = button_names[0];
        showUIchanges(button_names[0], button_drawables[0]);
        // first_no_irdata is cleared before it is set below, so an earlier rejection is not kept
        // if key_irdata is null.
        first_no_irdata = "";
        if (buttonSelected != null && buttonSelected.equals(button_names[0])) {
            first_no_irdata = (key_irdata);
            choice = Answer.FIRST_BUTTON_NO;
            showUIforNoButton(button_names[0]);
        } else if (buttonSelected != null && buttonSelected.equals(button_names[1])) {
            second_no_ir_data = key_irdata;
            choice = Answer.SECOND_BUTTON_NO;
            showUIforNoButton(button_names[1]);
        } else if (buttonSelected != null && buttonSelected.equals(button_names[2])) {
            third_no_irdata = key_irdata;
            choice = Answer.THIRD_BUTTON_NO;
            showUIforNoButton(button_names[2]);
        }
    }

    /**
     * Request code 14 with RESULT_OK rejects the current model's code; other codes are only passed
     * to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 14:
                if (resultCode == Activity.RESULT_OK) {
                    skipModelRemote();
                }
            default:
        }
    }

    /**
     * Rejects the current code as a No at the first button, without the delay. onActivityResult
     * runs on the main thread, where runOnUiThread runs at once, so showUIchanges after
     * showUIforNoButton replaces the red hint with the normal instructions.
     */
    private void skipModelRemote() {
        first_no_irdata = (key_irdata);
        choice = Answer.FIRST_BUTTON_NO;
        showUIforNoButton(button_names[0]);
        showUIchanges(button_names[0], button_drawables[0]);
    }

    @Override
    public void finishMethod() {

    }

    @Override
    public void updateCustomRemoteUI(String updatecustomparams) {

    }

    /**
     * Test progress: FIRST_CLICK before any answer, X_BUTTON_YES after that button was confirmed,
     * X_BUTTON_NO after it was rejected and the next code loaded.
     */
    enum Answer {
        FIRST_CLICK, FIRST_BUTTON_YES, SECOND_BUTTON_YES, THIRD_BUTTON_YES, FIRST_BUTTON_NO, SECOND_BUTTON_NO, THIRD_BUTTON_NO
    }

}
