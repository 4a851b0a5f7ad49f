/*
 * Shows a screen where three or six channel names are edited and each of three switches can be
 * tied to one channel, then stores the result locally and posts it to a server. Settings come from
 * the JSON string kept under "jsonObject" in the "BoneData" preferences. onResume parses it, fills
 * the channel fields, marks each switch on the spinner of the channel whose name it matches, and
 * takes marked switches out of the pick list. The auditor type read from that JSON decides whether
 * channels four to six are read, checked and written. Spinner clicks open a list dialog that moves
 * switches between the pick list and selectedChannels, and Done validates, merges, saves and
 * uploads.
 */
package com.ixsafen.admin.blazeandroid.wattwatchers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.adapters.ActFeedAdapater;
import com.ixsafen.admin.blazeandroid.asynctask.GetLastNStatesTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.interfaces.GetLastNStatesListener;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.DeviceHistory;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.model.StatusWattwatchersObject;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements GetLastNStatesListener, whose one method here is updateLastNStates; this activity is
 * passed as the first argument to GetLastNStatesTask in onCreate.
 */
public class SettingsChannelSwitchesActivity extends FontActivity implements GetLastNStatesListener {

    @BindView(R.id.last3Lay)
    ConstraintLayout last3Lay;
    @BindView(R.id.lvFeed)
    ListView lvFeed;
    @BindView(R.id.spinner1)
    EditText etSpinner1;

    @BindView(R.id.spinner2)
    EditText etSpinner2;
    @BindView(R.id.spinner3)
    EditText etSpinner3;
    @BindView(R.id.spinner4)
    EditText etSpinner4;
    @BindView(R.id.spinner5)
    EditText etSpinner5;
    @BindView(R.id.spinner6)
    EditText etSpinner6;

    @BindView(R.id.edt_channel_one)
    EditText etChnlOne;
    @BindView(R.id.edt_channel_two)
    EditText etChnlTwo;
    @BindView(R.id.edt_channel_three)
    EditText etChnlThree;
    @BindView(R.id.edt_channel_four)
    EditText etChnlFour;
    @BindView(R.id.edt_channel_five)
    EditText etChnlFive;
    @BindView(R.id.edt_channel_six)
    EditText etChnlSix;
    @BindView(R.id.txtChnlOneErr)
    AppCompatTextView txtChnlOneErr;
    @BindView(R.id.txtChnlTwoErr)
    AppCompatTextView txtChnlTwoErr;
    @BindView(R.id.txtChnlThreeErr)
    AppCompatTextView txtChnlThreeErr;
    @BindView(R.id.txtChnlFourErr)
    AppCompatTextView txtChnlFourErr;
    @BindView(R.id.txtChnlFiveErr)
    AppCompatTextView txtChnlFiveErr;
    @BindView(R.id.txtChnlSixErr)
    AppCompatTextView txtChnlSixErr;
    /**
     * Copies of the six channel fields, taken by validate each time it runs.
     */
    String strCh1, strCh2, strCh3, strCh4, strCh5, strCh6;
    /**
     * Channel names read from the stored JSON; ch4 to ch6 are filled only for the six-channel
     * auditor type.
     */
    String ch1;
    String ch2;
    String ch3;
    String ch4;
    String ch5;
    String ch6;
    ActFeedAdapater actFeedAdapater;
    HashMap<String, String> channelsValues;
    String json;
    /**
     * Channel name each switch is bound to in the stored JSON, compared against ch1 to ch6 by
     * updateUI.
     */
    String sw1, sw2, sw3;
    String strCh1Type = "0", strCh2Type = "0", strCh3Type = "0", strCh4Type = "0", strCh5Type = "0", strCh6Type = "0";
    /**
     * Labels the switch dialog offers: the not-applicable entry plus the switches no spinner
     * currently shows.
     */
    ArrayList<String> existingSwitches;
    ArrayList<String> selectedSwitchesList;
    ImageView img;
    /**
     * Device id from the intent extras, used for the history task, the database row and the
     * upload.
     */
    String bOneId;
    /**
     * Last saved settings object, set in onNextClick and serialised again by updateStatusToCloud.
     */
    StatusWattwatchersObject jsonobject;
    private String channel_typevalue;

    /**
     * getAuditType holds the auditor type from the stored JSON and selects whether three or six
     * channels are used.
     */
    String getAuditType, category, devicename, model, room, jsonObject;

    /**
     * Choices of the dialog that is open; its click listener indexes into this array.
     */
    String[] items;
    private String selectedItem;
    /**
     * selectedChannels maps a switch label to the channel text recorded when it was picked;
     * onNextClick applies it.
     */
    HashMap<String, String> selectedSwitches, selectedChannels;

    ArrayList<String> values;
    /**
     * Holds the settings JSON under the key "jsonObject".
     */
    SharedPreferences sharedPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_channel);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.txtTitle)).setText(getString(R.string.settings));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        // The same file and key are read in onResume and rewritten in onNextClick.
        sharedPreferences = getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        channelsValues = new HashMap<>();
        selectedSwitches = new HashMap<>();
        selectedChannels = new HashMap<>();
        values = new ArrayList<>();
        img = findViewById(R.id.info_custom_remote);
        // Without extras, devicename and bOneId stay null.
        if (getIntent().getExtras() != null) {
            devicename = getIntent().getExtras().getString("devicename", "");
            bOneId = getIntent().getExtras().getString("bOneId", "");
        }
        // Every spinner starts at the not-applicable label; updateUI, reached from onResume after
        // onCreate, overwrites those bound to a switch.
        etSpinner1.setText(getResources().getString(R.string.not_applicable_auditor));
        etSpinner2.setText(getResources().getString(R.string.not_applicable_auditor));
        etSpinner3.setText(getResources().getString(R.string.not_applicable_auditor));
        etSpinner4.setText(getResources().getString(R.string.not_applicable_auditor));
        etSpinner5.setText(getResources().getString(R.string.not_applicable_auditor));
        etSpinner6.setText(getResources().getString(R.string.not_applicable_auditor));
        // With no network the history is not fetched and an alert with only an OK button closes
        // the screen; the rest of onCreate still runs.
        if (Utils.isNetworkAvailable(SettingsChannelSwitchesActivity.this)) {

            new GetLastNStatesTask(SettingsChannelSwitchesActivity.this, bOneId, "").execute();

        } else {
            MessageAlertDialog dialog = new MessageAlertDialog(this);
            dialog.setCancelButtonVisibility(View.GONE);
            dialog.showAlertMessage(getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            dialog.setOkButtonListener(getResources().getString(R.string.ok), (View view) -> {
                finish();
            });

        }
        lvFeed.setDivider(null);
        actFeedAdapater = new ActFeedAdapater(lvFeed, SettingsChannelSwitchesActivity.this);
        lvFeed.setAdapter(actFeedAdapater);


    }

    public void parseJsonObject(String json) {
        try {
            // getString throws when a key is missing, so one absent channel key abandons the whole
            // parse and updateUI is not called.
            JSONObject jsonObject = new JSONObject(json);
            ch1 = jsonObject.getString("channel1");
            ch2 = jsonObject.getString("channel2");
            ch3 = jsonObject.getString("channel3");

            // getAuditType is set in onResume before this call; for other auditor types ch4 to ch6
            // keep whatever an earlier parse left.
            if (getAuditType.equalsIgnoreCase(getResources().getString(R.string.auditor6m))) {
                ch4 = jsonObject.getString("channel4");
                ch5 = jsonObject.getString("channel5");
                ch6 = jsonObject.getString("channel6");
            }

            // optString returns an empty string, not null, for a missing key, so each switch field
            // is always assigned and an absent switch becomes "".
            if (jsonObject.optString("switch1") != null) {
                sw1 = jsonObject.optString("switch1");
            }
            if (jsonObject.optString("switch2") != null) {
                sw2 = jsonObject.optString("switch2");
            }
            if (jsonObject.optString("switch3") != null) {
                sw3 = jsonObject.optString("switch3");
            }
            updateUI();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Rebuilt on every resume with the not-applicable entry and the switches no spinner shows.
        // The dialog adds and removes switches from this list.
        existingSwitches = new ArrayList<>();
        existingSwitches.add(getResources().getString(R.string.not_applicable_auditor));
        existingSwitches.add(getResources().getString(R.string.switch1));
        existingSwitches.add(getResources().getString(R.string.switch2));
        existingSwitches.add(getResources().getString(R.string.switch3));
        // The default is "" when nothing is stored; Gson then yields null so getAuditType keeps
        // its old value, and parsing "" throws inside parseJsonObject and is caught, leaving the
        // fields untouched.
        json = sharedPreferences.getString("jsonObject", "");

        StatusWattwatchersObject statusWattwatchersObject = new Gson().fromJson(json, StatusWattwatchersObject.class);
        if (statusWattwatchersObject != null) {
            getAuditType = statusWattwatchersObject.getAuditor_type();
        }
        if (json != null) {
            parseJsonObject(json);
        }
        // Runs after parseJsonObject has set spinner labels, so every switch loaded from storage
        // and shown on a spinner is taken out of the pick list.
        for (EditText spinner : new EditText[]{etSpinner1, etSpinner2, etSpinner3, etSpinner4, etSpinner5, etSpinner6}) {
            if (!getResources().getString(R.string.not_applicable_auditor).equals(spinner.getText().toString())) {
                existingSwitches.remove(spinner.getText().toString());
            }
        }


    }

    /**
     * Copies the parsed channel names into their fields and labels spinners from the switch
     * bindings.
     */
    private void updateUI() {

        etChnlOne.setText(ch1);
        etChnlTwo.setText(ch2);
        etChnlThree.setText(ch3);
        // Only channel four is guarded by the auditor type; five and six are set from ch5 and ch6
        // either way.
        if (getAuditType.equalsIgnoreCase(getResources().getString(R.string.auditor6m))) {
            etChnlFour.setText(ch4);
        }

        etChnlFive.setText(ch5);
        etChnlSix.setText(ch6);

        // Each switch labels only the first channel, in order one to six, whose name equals its
        // value. Example: sw1 = "Pump" with ch2 and ch5 both "Pump" marks only spinner two. An
        // empty switch value matches only a channel whose name is also empty. The blocks run
        // switch one, two, three, so if two switches name the same channel the later label is what
        // that spinner shows.
        if (sw1.equals(ch1)) {
            etSpinner1.setText(getResources().getString(R.string.switch1));
        } else if (sw1.equals(ch2)) {
            etSpinner2.setText(getResources().getString(R.string.switch1));
        } else if (sw1.equals(ch3)) {
            etSpinner3.setText(getResources().getString(R.string.switch1));
        } else if (sw1.equals(ch4)) {
            etSpinner4.setText(getResources().getString(R.string.switch1));
        } else if (sw1.equals(ch5)) {
            etSpinner5.setText(getResources().getString(R.string.switch1));
        } else if (sw1.equals(ch6)) {
            etSpinner6.setText(getResources().getString(R.string.switch1));
        }

        if (sw2.equals(ch1)) {
            etSpinner1.setText(getResources().getString(R.string.switch2));
        } else if (sw2.equals(ch2)) {
            etSpinner2.setText(getResources().getString(R.string.switch2));
        } else if (sw2.equals(ch3)) {
            etSpinner3.setText(getResources().getString(R.string.switch2));
        } else if (sw2.equals(ch4)) {
            etSpinner4.setText(getResources().getString(R.string.switch2));
        } else if (sw2.equals(ch5)) {
            etSpinner5.setText(getResources().getString(R.string.switch2));
        } else if (sw2.equals(ch6)) {
            etSpinner6.setText(getResources().getString(R.string.switch2));
        }

        if (sw3.equals(ch1)) {
            etSpinner1.setText(getResources().getString(R.string.switch3));
        } else if (sw3.equals(ch2)) {
            etSpinner2.setText(getResources().getString(R.string.switch3));
        } else if (sw3.equals(ch3)) {
            etSpinner3.setText(getResources().getString(R.string.switch3));
        } else if (sw3.equals(ch4)) {
            etSpinner4.setText(getResources().getString(R.string.switch3));
        } else if (sw3.equals(ch5)) {
            etSpinner5.setText(getResources().getString(R.string.switch3));
        } else if (sw3.equals(ch6)) {
            etSpinner6.setText(getResources().getString(R.string.switch3));
        }
    }

    /**
     * Runs only after validate passes; builds the saved object from the stored JSON plus the
     * current field text, then saves and uploads it.
     */
    @OnClick(R.id.btnDone)
    public void onNextClick() {
        if (!validate()) {
            return;
        }

        Gson gson = new Gson();
        // Reloads the stored JSON rather than editing a cached object, so every value not set
        // below keeps its stored value.
        String jsonObject = sharedPreferences.getString("jsonObject", "");
        StatusWattwatchersObject statusWattwatchersObject = gson.fromJson(jsonObject, StatusWattwatchersObject.class);
        statusWattwatchersObject.setChannel1(etChnlOne.getText().toString());
        statusWattwatchersObject.setChannel2(etChnlTwo.getText().toString());
        statusWattwatchersObject.setChannel3(etChnlThree.getText().toString());
        // For other auditor types channels four to six keep their stored values.
        if (getAuditType.equalsIgnoreCase(getString(R.string.auditor6m))) {
            statusWattwatchersObject.setChannel4(etChnlFour.getText().toString());
            statusWattwatchersObject.setChannel5(etChnlFive.getText().toString());
            statusWattwatchersObject.setChannel6(etChnlSix.getText().toString());
        }
        // Keys are switch labels, so each switch is written at most once and the last pick for it
        // wins. The value is the channel text as it was when the switch was picked, not the
        // current field text, or "" once the switch was given up. Picks of the not-applicable
        // entry are stored too but match no switch
        // here.
        for (Map.Entry<String, String> entry : selectedChannels.entrySet()) {
            if (entry.getKey().equals(getResources().getString(R.string.switch1))) {
                statusWattwatchersObject.setSwitch1(entry.getValue());
            }
            if (entry.getKey().equals(getResources().getString(R.string.switch2))) {
                statusWattwatchersObject.setSwitch2(entry.getValue());
            }
            if (entry.getKey().equals(getResources().getString(R.string.switch3))) {
                statusWattwatchersObject.setSwitch3(entry.getValue());
            }
        }
        // devicename comes from the intent extras; without extras the stored name is kept.
        if (devicename != null) {

            statusWattwatchersObject.setDevice_name(devicename);

        }
        // Serialised, saved, then parsed back into jsonobject, the field updateStatusToCloud
        // reads, so this must happen before that call.
        String updatedJson = gson.toJson(statusWattwatchersObject);
        sharedPreferences.edit().putString("jsonObject", updatedJson).apply();
        jsonobject = gson.fromJson(updatedJson, StatusWattwatchersObject.class);
        // The database row is built from jsonobject.toString(); if that text is not valid JSON the
        // exception is printed and the upload still happens.
        try {
            bOneDBHelper.insertDeviceStatus("WattwatchersKeys", bOneId, new JSONObject(jsonobject.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The screen closes only from the upload's response callback.
        updateStatusToCloud();


    }

    /**
     * This method is called every time text of channel one is entered.
     */
    @OnTextChanged(R.id.edt_channel_one)
    void onTextChangedOne() {
        // Undoes what validate sets for this field: hides its error text and returns the underline
        // tint to the normal text colour. The other five handlers do the same for their own
        // fields.
        txtChnlOneErr.setVisibility(View.GONE);
        etChnlOne.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * This method is called every time text of channel two is entered.
     */
    @OnTextChanged(R.id.edt_channel_two)
    void onTextChangedTwo() {
        txtChnlTwoErr.setVisibility(View.GONE);
        etChnlTwo.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * This method is called every time text of channel three is entered.
     */
    @OnTextChanged(R.id.edt_channel_three)
    void onTextChangedThree() {
        txtChnlThreeErr.setVisibility(View.GONE);
        etChnlThree.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * This method is called every time text of channel four is entered.
     */
    @OnTextChanged(R.id.edt_channel_four)
    void onTextChangedFour() {
        txtChnlFourErr.setVisibility(View.GONE);
        etChnlFour.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * This method is called every time text of channel five is entered.
     */
    @OnTextChanged(R.id.edt_channel_five)
    void onTextChangedFive() {
        txtChnlFiveErr.setVisibility(View.GONE);
        etChnlFive.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * This method is called every time text of channel six is entered.
     */
    @OnTextChanged(R.id.edt_channel_six)
    void onTextChangedSix() {
        txtChnlSixErr.setVisibility(View.GONE);
        etChnlSix.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Validates data entered by user
     *
     * @return boolean variable
     */
    public boolean validate() {
        // Every rule is checked rather than stopping at the first failure, so all failing fields
        // are marked at once.
        boolean valid = true;

        // All six texts are copied even when only three are checked.
        strCh1 = etChnlOne.getText().toString();
        strCh2 = etChnlTwo.getText().toString();
        strCh3 = etChnlThree.getText().toString();
        strCh4 = etChnlFour.getText().toString();
        strCh5 = etChnlFive.getText().toString();
        strCh6 = etChnlSix.getText().toString();

        if (!BOneCore.isStringNotEmpty(strCh1)) {
            txtChnlOneErr.setVisibility(View.VISIBLE);
            etChnlOne.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;
        }
        if (!BOneCore.isStringNotEmpty(strCh2)) {
            txtChnlTwoErr.setVisibility(View.VISIBLE);
            etChnlTwo.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;
        }
        if (!BOneCore.isStringNotEmpty(strCh3)) {
            txtChnlThreeErr.setVisibility(View.VISIBLE);
            etChnlThree.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;
        }
        // Example: with a type other than the six-channel one, empty channels two and five flag
        // only channel two, and the result is false.
        if (getAuditType.equalsIgnoreCase(getString(R.string.auditor6m))) {
            if (!BOneCore.isStringNotEmpty(strCh4)) {
                txtChnlFourErr.setVisibility(View.VISIBLE);
                etChnlFour.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                valid = false;
            }
            if (!BOneCore.isStringNotEmpty(strCh5)) {
                txtChnlFiveErr.setVisibility(View.VISIBLE);
                etChnlFive.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                valid = false;
            }
            if (!BOneCore.isStringNotEmpty(strCh6)) {
                txtChnlSixErr.setVisibility(View.VISIBLE);
                etChnlSix.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                valid = false;
            }

        }

        return valid;
    }


    /**
     * Each spinner passes its current label, the channel field whose text a pick records, and
     * itself to be relabelled.
     */
    @OnClick(R.id.spinner1)
    public void onSpinner1Click() {
        showDialog(etSpinner1.getText().toString(), etChnlOne, etSpinner1);
    }

    @OnClick(R.id.spinner2)
    public void onSpinner2Click() {
        showDialog(etSpinner2.getText().toString(), etChnlTwo, etSpinner2);
    }

    @OnClick(R.id.spinner3)
    public void onSpinner3Click() {
        showDialog(etSpinner3.getText().toString(), etChnlThree, etSpinner3);
    }

    @OnClick(R.id.spinner4)
    public void onSpinner4Click() {
        showDialog(etSpinner4.getText().toString(), etChnlFour, etSpinner4);
    }

    @OnClick(R.id.spinner5)
    public void onSpinner5Click() {
        showDialog(etSpinner5.getText().toString(), etChnlFive, etSpinner5);
    }

    @OnClick(R.id.spinner6)
    public void onSpinner6Click() {
        showDialog(etSpinner6.getText().toString(), etChnlSix, etSpinner6);
    }

    public void showDialog(String item, final EditText editText, final EditText spinnerEditText) {


        // A channel's own current switch is put back into the pick list so it can be kept or
        // swapped; the not-applicable entry is never added twice.
        if (!getResources().getString(R.string.not_applicable_auditor).equals(item)) {
            if (!existingSwitches.contains(item)) {
                existingSwitches.add(item);
            }
        }


        // Snapshot taken as the dialog opens; the listener indexes into it, so later changes to
        // existingSwitches do not shift the choices shown.
        items = existingSwitches.toArray(new String[existingSwitches.size()]);

        if (items == null) {
            return;
        }


        new AlertDialog.Builder(SettingsChannelSwitchesActivity.this)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        selectedItem = items[which].toString();
                        // When the pick replaces a different switch, the old one is mapped to ""
                        // so onNextClick clears it. Example: spinner three shows switch two,
                        // channel three reads "Fan", the user picks switch one; selectedChannels
                        // gets switch two to "" and switch one to "Fan", and switch two stays in
                        // the pick list.
                        if (!item.equals(selectedItem) && !getResources().getString(R.string.not_applicable_auditor).equals(item)) {
                            selectedChannels.put(item, "");
                        }
                        // Records the channel text as of this moment; later edits to the field do
                        // not change this entry.
                        selectedChannels.put(selectedItem, editText.getText().toString());
                        spinnerEditText.setText(selectedItem);

                        // a chosen switch is no longer offered to other channels
                        if (!getResources().getString(R.string.not_applicable_auditor).equals(selectedItem)) {
                            existingSwitches.remove(selectedItem);
                        }

                    }
                })
                .create().show();
    }


    /**
     * Sends jsonobject, set by onNextClick, as the request object of a copy of PostDefaults with
     * bOneId added. The call is asynchronous, so the screen stays open until a callback runs.
     */
    private void updateStatusToCloud() {
        RetrofitBuilder builder = new RetrofitBuilder(SettingsChannelSwitchesActivity.this);
        JsonParser jsonParser = new JsonParser();
        BOneServiceApi api = builder.getBuilder().create(BOneServiceApi.class);
        SetStatusGsonRequest defaults = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        defaults.setDeviceBOneId(bOneId);
        defaults.setReqObject((JsonObject) jsonParser.parse(new Gson().toJson(jsonobject)));
        // Retrofit calls onResponse for any HTTP reply, error codes included, so every answered
        // request reads the body through JsonPosts and closes the screen; when no reply arrives,
        // onFailure only logs and the screen stays open, so Done can be pressed again.
        api.setDeviceGsonStatus(defaults).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                new JsonPosts().inputStreamToJson(response).toString();
                finish();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("onResponse==fail");
            }

        });
    }


    /**
     * Every menu item, the toolbar's up arrow included, closes the screen and is reported as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        finish();


        return true;
    }

    /**
     * Receives the device history list; a null list is ignored.
     */
    @Override
    public void updateLastNStates(final ArrayList<DeviceHistory> histories) {
        ArrayList<DeviceHistory> filterArrList = new ArrayList<>();
        if (histories == null) {
            return;
        }
        // Reverses the caller's list in place before filtering.
        Collections.reverse(histories);
        Loggers.error("historyArralist" + histories);

        Vector v = new Vector();
        // Keeps entries titled switch1, switch2 or switch3, ignoring case, in the reversed order.
        for (DeviceHistory history : histories) {

            if (history.getTitle().equalsIgnoreCase("switch1") || history.getTitle().equalsIgnoreCase("switch2") || history.getTitle().equalsIgnoreCase("switch3")) {
                filterArrList.add(history);
            }
        }
    }


}
