/*
 * Shows a device's three switch channel assignments with its recent state history, and lets the
 * user edit and send those assignments. onResume loads the stored device status from the local
 * database. parseJsonObject fills the three selector and value pairs from the switch1, switch2 and
 * switch3 keys, then starts GetLastNStatesWattwatchers, whose result arrives in updateLastNStates
 * and is drawn as rows. Selector dialogs and text-change handlers keep selectedChannels current,
 * keyed by each selector's tag. On update, validate gates copying selectedChannels into
 * localDBJson, which is saved locally and sent through SendWattWatcherEventAsyncTask;
 * onSendEventSuccess then closes the screen.
 */
package com.ixsafen.admin.blazeandroid.wattwatchers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.adapters.DeviceHistoryListViewAdapter;
import com.ixsafen.admin.blazeandroid.asynctask.GetLastNStatesWattwatchers;
import com.ixsafen.admin.blazeandroid.asynctask.SendWattWatcherEventAsyncTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.interfaces.GetLastNStatesListener;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.DeviceHistory;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Passes itself to both the history task and the send task, so their results come back to
 * updateLastNStates and onSendEventSuccess on this instance.
 */
public class HistoryWattWatchers extends FontActivity implements GetLastNStatesListener, SendWattWatcherEventAsyncTask.WattWatcherTaskListener {
    private static final String TAG = HistoryWattWatchers.class.getSimpleName();
    /**
     * Read from the "devicename" extra and shown as the toolbar title.
     */
    String devicename;
    /**
     * Holds a copy of the last non-null history list received; it is replaced on every update.
     */
    ArrayList<DeviceHistory> filteredArraylist;
    DeviceHistoryListViewAdapter devicehistoryAdapter;
    String getAuditType;
    @BindView(R.id.last3Lay)
    ConstraintLayout last3Lay;
    @BindView(R.id.switchValue1)
    EditText switchValue1;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.history_listView)
    LinearLayout history_listView;
    /**
     * Replaced in onResume by the stored status, or by a new empty object when none is stored;
     * onbtnUpdateClick writes the switch keys into it before saving and sending it.
     */
    private BOneJson localDBJson = new BOneJson();
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.editSwitchTv)
    AppCompatTextView editSwitchTv;
    @BindView(R.id.historyTv)
    AppCompatTextView historyTv;
    SharedPreferences sharedPreferences;
    MessageProgressDialog messageProgressDialog;
    /**
     * Labels of the most recently opened selector dialog; the dialog's click lambda reads the
     * chosen label from it by index.
     */
    String[] items;
    private EmptyProgressDialog emptyProgressDialog;
    @BindView(R.id.imgRefresh)
    AppCompatImageButton imgRefresh;
    @BindView(R.id.edt_switch_one)
    EditText edt_switch_one;
    @BindView(R.id.edt_switch_two)
    EditText edt_switch_two;
    @BindView(R.id.edt_switch_three)
    EditText edt_switch_three;
    @BindView(R.id.switchValue2)
    EditText switchValue2;
    @BindView(R.id.switchValue3)
    EditText switchValue3;
    @BindView(R.id.txtChnlOneErr)
    AppCompatTextView txtChnlOneErr;
    @BindView(R.id.txtChnlTwoErr)
    AppCompatTextView txtChnlTwoErr;
    @BindView(R.id.txtChnlThreeErr)
    AppCompatTextView txtChnlThreeErr;
    /**
     * Stored channel values passed to the history task; each is assigned only when its stored
     * value is non-empty, so otherwise it keeps any earlier value or stays null.
     */
    String sw1, sw2, sw3;
    /**
     * Maps a selector's tag to the current text of its channel field; the update loop reads only
     * the keys "1", "2" and "3".
     */
    HashMap<String, String> selectedChannels;
    /**
     * Created in onResume and refilled by showDialog with exactly two entries each time.
     */
    private ArrayList<String> existingSwitches;
    private String selectedItem;
    MessageAlertDialog messageAlertDialog;
    /**
     * Snapshots of the three channel texts taken at the start of validate.
     */
    String strCh1, strCh2, strCh3;


    /**
     * Tints the first selector's background, then opens its selector dialog tied to the first
     * channel field.
     */
    @OnClick(R.id.edt_switch_one)
    public void onswitch1Click() {
        edt_switch_one.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color),
                PorterDuff.Mode.SRC_ATOP);
        showDialog(edt_switch_one, getResources().getString(R.string.switch1),
                switchValue1);
    }


    /**
     * Manual refresh: reuses the progress dialog if one exists and reruns the same history request
     * as parseJsonObject, using the current sw1 to sw3 values.
     */
    @OnClick(R.id.imgRefresh)
    public void imgRefresh() {
        if (Utils.isNetworkAvailable(this)) {
            if (emptyProgressDialog == null) {
                emptyProgressDialog = new EmptyProgressDialog(this);
            }
            emptyProgressDialog.showProgressDialog(20000);
            new GetLastNStatesWattwatchers(HistoryWattWatchers.this, bOneId, "",
                    sw1, sw2, sw3).execute();
        } else {
            // Offline path: an alert with its cancel button hidden, so only the confirming button
            // is offered.
            MessageAlertDialog messageAlertDialog = new MessageAlertDialog(HistoryWattWatchers.this);
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
        }

    }

    /**
     * Read from the "boneId" extra; it identifies the device in the local database reads and
     * writes, the history task and the send task.
     */
    String bOneId;


    @OnClick(R.id.edt_switch_two)
    public void onswitch2Click() {
        showDialog(edt_switch_two, getResources().getString(R.string.switch2),
                switchValue2);
    }

    @OnClick(R.id.edt_switch_three)
    public void onswitch3Click() {
        showDialog(edt_switch_three, getResources().getString(R.string.switch3),
                switchValue3);
    }


    /**
     * Offers two choices: the switch name or the not-applicable label. Picking index 0 enables the
     * channel field and records its current text; picking index 1 clears and disables the field
     * and records "". Either way selectedChannels is keyed by the selector's tag.
     */
    public void showDialog(EditText edtSwitch, String switchName, EditText channelValue) {
        existingSwitches.clear();
        existingSwitches.add(switchName);
        existingSwitches.add(getResources().getString(R.string.not_applicable_auditor));
        items = existingSwitches.toArray(new String[existingSwitches.size()]);
        new AlertDialog.Builder(HistoryWattWatchers.this).setItems(items, (dialogInterface, which) -> {
            selectedItem = (items[which]);
            edtSwitch.setText(selectedItem);
            if (selectedItem.equals(getResources().getString(R.string.not_applicable_auditor))) {
                // Clearing the text also fires that field's text-changed handler, which records ""
                // in selectedChannels as well.
                channelValue.setText("");
                channelValue.setEnabled(false);
                selectedChannels.put(edtSwitch.getTag().toString(), channelValue.getText().toString());
            } else {
                channelValue.setEnabled(true);
                selectedChannels.put(edtSwitch.getTag().toString(), channelValue.getText().toString());

            }
        }).create().show();

    }

    /**
     * Order: hide the keyboard, validate, check the network, show progress, copy the channels,
     * save locally, then send. Validation runs first, so field errors appear even when offline.
     */
    @OnClick(R.id.btnUpdate)
    public void onbtnUpdateClick() {
        BOneCore.hideKeyboard(HistoryWattWatchers.this);
        if (validate()) {
            if (!Utils.isNetworkAvailable()) {
                messageAlertDialog.showAlertMessage("", getString(R.string.no_internet_alert));
                return;
            }
            // This progress is dismissed in onSendEventSuccess; the call passes 10000 along with
            // the unable_get_response message.
            messageProgressDialog.showProgress("Please wait...", 10000, getString(R.string.unable_get_response));
            // Maps each tag key to its JSON key. Example: {"1":"5","2":""} sets switch1 to "5" and
            // switch2 to "", and leaves switch3 as it was loaded in onResume.
            for (Map.Entry<String, String> entry : selectedChannels.entrySet()) {
                if (entry.getValue() != null && !entry.getValue().equals("") && entry.getKey().equals("1")) {
                    localDBJson.put("switch1", entry.getValue());
                } else if (entry.getValue().equals("") && entry.getKey().equals("1")) {
                    localDBJson.put("switch1", "");
                }
                if (entry.getValue() != null && !entry.getValue().equals("") && entry.getKey().equals("2")) {
                    localDBJson.put("switch2", entry.getValue());
                } else if (entry.getKey().equals("2") && entry.getValue().equals("")) {
                    localDBJson.put("switch2", "");
                }
                if (entry.getValue() != null && !entry.getValue().equals("") && entry.getKey().equals("3")) {
                    localDBJson.put("switch3", entry.getValue());
                } else if (entry.getKey().equals("3") && entry.getValue().equals("")) {
                    localDBJson.put("switch3", "");
                }
            }
            // Saved under "WattwatchersKeys" before sending, so the local copy is updated whatever
            // the send outcome.
            bOneDBHelper.insertDeviceStatus("WattwatchersKeys", bOneId, localDBJson);

            try {
                new SendWattWatcherEventAsyncTask(this, this, localDBJson, bOneId).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a status payload through Retrofit. It builds a SetStatusGsonRequest from PostDefaults,
     * sets the device id and the payload, and enqueues the call asynchronously.
     */
    private void updateStatusToCloud(JSONObject jsonObject) {
        Loggers.error(TAG + " updateStatusToCloud jsonobject:-:" + jsonObject);
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(HistoryWattWatchers.this);
        JsonParser jsonParser = new JsonParser();
        BOneServiceApi bOneServiceApi = retrofitBuilder.getBuilder().create(BOneServiceApi.class);
        // The defaults are serialized to a string and read back by Gson into the request type,
        // then the device id and payload are filled in.
        SetStatusGsonRequest setStatusGsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId(bOneId);
        setStatusGsonRequest.setReqObject((JsonObject) jsonParser.parse(new Gson().toJson(jsonObject)));
        Call<ResponseBody> responseBodyCall = bOneServiceApi.setDeviceGsonStatus(setStatusGsonRequest);
        responseBodyCall.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // The body is converted and the result is discarded. This path dismisses progress
                // and closes the screen without checking the HTTP status.
                new JsonPosts().inputStreamToJson(response).toString();
                messageProgressDialog.dismissProgress();
                finish();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure is only logged. Progress is not dismissed here and the screen stays
                // open.
                Loggers.error("onResponse==fail");
            }
        });
    }

    /**
     * ButterKnife.bind must follow setContentView, because every bound view used below is null
     * until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_switches);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.txtTitle);
        title.setTypeface(BOneCore.getAppDefaultFont(getApplicationContext()), Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ButterKnife.bind(this);
        // Makes the history and editing sections of the layout visible, and hides btnNext further
        // down.
        this.view.setVisibility(View.VISIBLE);
        last3Lay.setVisibility(View.VISIBLE);
        btnUpdate.setVisibility(View.VISIBLE);
        editSwitchTv.setVisibility(View.VISIBLE);
        historyTv.setVisibility(View.VISIBLE);
        sharedPreferences = getSharedPreferences("BoneData", MODE_PRIVATE);
        // With no extras, devicename and bOneId stay null.
        if (getIntent().getExtras() != null) {
            devicename = getIntent().getExtras().getString("devicename", "");
            bOneId = getIntent().getExtras().getString("boneId", "");
        }
        title.setText(devicename);
        messageProgressDialog = new MessageProgressDialog(this);
        btnNext.setVisibility(View.GONE);
        filteredArraylist = new ArrayList<>();
        // Created here, before onResume runs parseJsonObject, because the text set there fires
        // handlers that write into this map.
        selectedChannels = new HashMap<>();
        switchValue1.getBackground().setTint(getResources().getColor(R.color.appPrimaryColor));
        // Shared alert used by onbtnUpdateClick when offline; only its confirming button is shown.
        messageAlertDialog = new MessageAlertDialog(HistoryWattWatchers.this);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
    }

    /**
     * Every menu item, including the back arrow, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    /**
     * A null list is ignored, so any rows already shown stay. Otherwise the list is copied and the
     * row views are rebuilt from it.
     */
    @Override
    public void updateLastNStates(ArrayList<DeviceHistory> deviceHistoryArrayList) {
        if (deviceHistoryArrayList == null) {
            return;
        }
        // Both branches leave filteredArraylist holding exactly the new list.
        if (filteredArraylist.size() == 0) {
            filteredArraylist.addAll(deviceHistoryArrayList);
        } else {
            filteredArraylist.clear();
            filteredArraylist.addAll(deviceHistoryArrayList);
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Removes the old rows first, so a refresh replaces them instead of appending to them.
        history_listView.removeAllViews();
        for (DeviceHistory history : deviceHistoryArrayList) {
            // Inflated without a parent and not attached; each row is added explicitly below.
            View view = inflater.inflate(R.layout.list_item_device_history, null, false);
            TextView txtHistoryDate = view.findViewById(R.id.history_item_date);
            TextView txtHistorytime = view.findViewById(R.id.history_item_time);
            TextView txtHistoryTitle = view.findViewById(R.id.history_item_title);
            TextView txtHistoryStatus = view.findViewById(R.id.history_item_status);
            txtHistoryDate.setText(history.getDate());
            txtHistorytime.setText(history.getTime());
            txtHistoryTitle.setText(history.getTitle());
            txtHistoryStatus.setText(history.getStatus());
            history_listView.addView(view);
        }
        // Closes the progress dialog opened by parseJsonObject or imgRefresh.
        emptyProgressDialog.cancelProgressDialog();
    }

    /**
     * Reloads the stored status on every resume, so the fields reflect the database whenever the
     * screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        existingSwitches = new ArrayList<>();
        // Reads with the table name DBTableNames returns for a fixed identifier. When nothing is
        // stored, an empty object is used and no history request is started.
        localDBJson = bOneDBHelper.getDeviceStatus(DBTableNames.getTableName("78ef41eb-dea8-4210-b6b0-dd2e81a42831"), bOneId);
        if (localDBJson != null) {
            parseJsonObject(localDBJson);
        } else {
            localDBJson = new BOneJson();
        }
    }

    /**
     * For each switch key, a non-empty value goes into its channel field and the selector shows
     * the switch name; otherwise the selector shows not applicable and the field is disabled. The
     * setText calls fire the text-changed handlers, which fill selectedChannels.
     */
    public void parseJsonObject(BOneJson json) {
        try {
            JSONObject jsonObject = new JSONObject(json.toString());
            // An absent switch key reads as empty, so that channel is shown as not applicable.
            if (jsonObject.optString("switch1") != null && !jsonObject.optString("switch1").isEmpty()) {
                // optString has already shown the key holds a non-empty value, so getString here
                // does not throw for a missing key.
                sw1 = jsonObject.getString("switch1");
                switchValue1.setText(sw1);
                edt_switch_one.setText(getResources().getString(R.string.switch1));
            } else {
                edt_switch_one.setText(getResources().getString(R.string.not_applicable_auditor));
                switchValue1.setEnabled(false);
            }
            if (jsonObject.optString("switch2") != null && !jsonObject.optString("switch2").isEmpty()) {
                sw2 = jsonObject.getString("switch2");
                switchValue2.setText(sw2);
                edt_switch_two.setText(getResources().getString(R.string.switch2));
            } else {
                edt_switch_two.setText(getResources().getString(R.string.not_applicable_auditor));
                switchValue2.setEnabled(false);
            }
            if (jsonObject.optString("switch3") != null && !jsonObject.optString("switch3").isEmpty()) {
                sw3 = jsonObject.getString("switch3");
                switchValue3.setText(sw3);
                edt_switch_three.setText(getResources().getString(R.string.switch3));
            } else {
                edt_switch_three.setText(getResources().getString(R.string.not_applicable_auditor));
                switchValue3.setEnabled(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even if parsing threw. It creates a new progress dialog each time and requests
        // history with whatever sw1 to sw3 hold.
        if (Utils.isNetworkAvailable(this)) {
            emptyProgressDialog = new EmptyProgressDialog(this);
            emptyProgressDialog.showProgressDialog(20000);
            new GetLastNStatesWattwatchers(HistoryWattWatchers.this, bOneId, "",
                    sw1, sw2, sw3).execute();
        } else {
            MessageAlertDialog messageAlertDialog = new MessageAlertDialog(HistoryWattWatchers.this);
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
        }
    }


    /**
     * Every text change, including a programmatic setText, hides the error, records the text under
     * the selector's tag and resets the tint.
     */
    @OnTextChanged(value = R.id.switchValue1, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedOne() {
        txtChnlOneErr.setVisibility(View.GONE);
        selectedChannels.put(edt_switch_one.getTag().toString(), switchValue1.getText().toString());
        switchValue1.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color),
                PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(value = R.id.switchValue2, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedTwo() {
        txtChnlTwoErr.setVisibility(View.GONE);
        selectedChannels.put(edt_switch_two.getTag().toString(), switchValue2.getText().toString());
        switchValue2.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color),
                PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(value = R.id.switchValue3, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedThree() {
        selectedChannels.put(edt_switch_three.getTag().toString(), switchValue3.getText().toString());
        txtChnlThreeErr.setVisibility(View.GONE);
        switchValue3.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color),
                PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Checks all three channels without stopping early, so every error shows at once. A channel
     * whose selector reads not applicable (compared ignoring case) is cleared, which records ""
     * through its handler. Example: selector one shows the switch name and value one is empty, so
     * the result is false, the error text shows and the field turns red.
     */
    public boolean validate() {
        boolean validate = true;
        strCh1 = switchValue1.getText().toString();
        strCh2 = switchValue2.getText().toString();
        strCh3 = switchValue3.getText().toString();
        if (edt_switch_one.getText().toString().equalsIgnoreCase(getResources().getString(R.string.not_applicable_auditor))) {
            switchValue1.setText("");
        } else {
            if (strCh1 == null || strCh1.equalsIgnoreCase("")) {
                validate = false;
                txtChnlOneErr.setVisibility(View.VISIBLE);
                switchValue1.getBackground().setColorFilter(getResources().getColor(R.color.red),
                        PorterDuff.Mode.SRC_ATOP);
            }
        }
        if (edt_switch_two.getText().toString().equalsIgnoreCase(getResources().getString(R.string.not_applicable_auditor))) {
            switchValue2.setText("");
        } else {
            if (strCh2 == null || strCh2.equalsIgnoreCase("")) {
                validate = false;
                txtChnlTwoErr.setVisibility(View.VISIBLE);
                switchValue2.getBackground().setColorFilter(getResources().getColor(R.color.red),
                        PorterDuff.Mode.SRC_ATOP);
            }
        }
        if (edt_switch_three.getText().toString().equalsIgnoreCase(getResources().getString(R.string.not_applicable_auditor))) {
            switchValue3.setText("");
        } else {
            if (strCh3 == null || strCh3.equalsIgnoreCase("")) {
                validate = false;
                txtChnlThreeErr.setVisibility(View.VISIBLE);
                switchValue3.getBackground().setColorFilter(getResources().getColor(R.color.red),
                        PorterDuff.Mode.SRC_ATOP);
            }
        }

        return validate;
    }

    /**
     * Returns true for a non-null value that does not exactly match the not-applicable label; for
     * example, null returns false and the label itself returns false.
     */
    public boolean UtilsStringCheck(String channelVal) {
        if (channelVal != null && !channelVal.equals(getResources().getString(R.string.not_applicable_auditor))) {
            return true;
        }
        return false;
    }

    /**
     * The response is logged and statusCode is not checked. Progress is dismissed and the screen
     * closed.
     */
    @Override
    public void onSendEventSuccess(String response, int statusCode) {
        Loggers.error(TAG + " onSendEventSuccess response:-:" + response);
        messageProgressDialog.dismissProgress();
        finish();
    }
}
