/*
 * Runs the screen where each of three switch rows is set either to not applicable or to its
 * switch, with a channel value entered for the active ones. The device status object is read from
 * the "BoneData" preferences in onCreate. It is filled with the chosen channels in saveToDB,
 * written to the local status table and then posted to the cloud. Control moves in a fixed order:
 * btnSave validates and calls the inherited addDevice, which reports back through addDeviceStatus.
 * On success that runs saveToDB and then updateStatusToCloud, and the screen closes only when the
 * cloud call gets a response. selectedChannels, keyed by switch label, is fed by both the dialog
 * picks and the text watchers.
 */
package com.ixsafen.admin.blazeandroid.wattwatchers;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.AddDeviceListener;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.model.StatusWattwatchersObject;
import com.ixsafen.admin.blazeandroid.mydevices.BaseAddDeviceActivity;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.sharedpreferences.TempPref;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssignSwitches extends BaseAddDeviceActivity implements AddDeviceListener {
    private static final String TAG = AssignSwitches.class.getSimpleName();
    @BindView(R.id.switchValue1)
    EditText switchValue1;
    @BindView(R.id.switchValue2)
    EditText switchValue2;
    @BindView(R.id.switchValue3)
    EditText switchValue3;
    @BindView(R.id.edt_switch_one)
    EditText edt_switch_one;
    @BindView(R.id.edt_switch_two)
    EditText edt_switch_two;
    @BindView(R.id.edt_switch_three)
    EditText edt_switch_three;

    @BindView(R.id.txtChnlOneErr)
    AppCompatTextView txtChnlOneErr;
    @BindView(R.id.txtChnlTwoErr)
    AppCompatTextView txtChnlTwoErr;
    @BindView(R.id.txtChnlThreeErr)
    AppCompatTextView txtChnlThreeErr;
    /**
     * Device model passed in the launching intent's extras. It is written into the device info row
     * by saveToDB.
     */
    private String model;
    String auditType;
    @BindView(R.id.historyTv)
    AppCompatTextView historyTv;
    @BindView(R.id.editSwitchTv)
    AppCompatTextView editSwitchTv;
    @BindView(R.id.btnUpdate)
    AppCompatButton btnUpdate;
    /**
     * Snapshots of the three channel texts, taken by validate each time it runs.
     */
    String strCh1, strCh2, strCh3;

    MessageProgressDialog messageProgressDialog;
    /**
     * Status object shared by btnSave (device name), saveToDB (switch values and flags) and
     * updateStatusToCloud (request body).
     */
    StatusWattwatchersObject jsonobject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_switches);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Views are bound only here, after setContentView, so no bound field may be touched above
        // this line.
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            model = getIntent().getExtras().getString("model");
            auditType = getIntent().getStringExtra("auditType");
        }
        editSwitchTv.setVisibility(View.GONE);
        btnUpdate.setVisibility(View.GONE);
        toolbarTitle.setText(getResources().getString(R.string.text_assign_switches));

        messageProgressDialog = new MessageProgressDialog(this);
        selectedSwitches = new HashMap<>();
        selectedChannels = new HashMap<>();
        existingSwitches = new ArrayList<>();
        historyTv.setVisibility(View.GONE);

        // existingSwitches is still empty at this point, so the loop adds nothing. showDialog
        // rebuilds items each time a dialog opens.
        items = new String[existingSwitches.size() + 1];
        for (String existingSwitch : existingSwitches) {
            items[count] = existingSwitch;
            count++;
        }

        // Registers this activity so that the asynchronous addDevice result comes back through
        // addDeviceStatus.
        setAddDeviceListener(this);

        SharedPreferences sharedPrefs = getSharedPreferences("BoneData", MODE_PRIVATE);
        String json = sharedPrefs.getString("jsonObject", "");
        Gson gson = new Gson();
        jsonobject = gson.fromJson(json, StatusWattwatchersObject.class);

        // Channel fields start disabled and are enabled only once a switch is picked for their row
        // in showDialog.
        switchValue1.setEnabled(false);
        switchValue2.setEnabled(false);
        switchValue3.setEnabled(false);

    }

    @OnClick(R.id.edt_switch_one)
    public void onSpinner1Click() {
        showDialog(edt_switch_one, switchValue1, getResources().getString(R.string.switch1));
    }

    @OnClick(R.id.edt_switch_two)
    public void onSpinner2Click() {
        showDialog(edt_switch_two, switchValue2, getResources().getString(R.string.switch2));
    }

    @OnClick(R.id.edt_switch_three)
    public void onSpinner3Click() {
        showDialog(edt_switch_three, switchValue3, getResources().getString(R.string.switch3));
    }

    private String selectedItem;
    int count;
    HashMap<String, String> selectedSwitches;
    HashMap<String, String> selectedChannels;
    String[] items;
    ArrayList<String> existingSwitches;

    /**
     * Offers two choices, not applicable and the row's own title. Picking not applicable clears
     * and disables the channel field. Clearing it fires that field's text watcher, which stores ""
     * under the switch label, so saveToDB later blanks that switch. Picking the title enables the
     * field. The pick is recorded under the picker's tag in selectedSwitches, and the field's
     * current text is recorded under the picked label in selectedChannels. The second enable check
     * compares against R.string.nbya, so it can override the first.
     */
    public void showDialog(final EditText spinner, EditText textview, final String title) {
        existingSwitches.clear();
        existingSwitches.add(getResources().getString(R.string.not_applicable_auditor));
        existingSwitches.add(title);
        items = new String[existingSwitches.size()];
        items = existingSwitches.toArray(items);
        // items is a field read inside the click lambda; it stays correct because it is reassigned
        // only when a new dialog is built.
        new AlertDialog.Builder(this).setItems(items, (dialog, item) -> {
            selectedItem = items[item];
            if (selectedItem.equals(getResources().getString(R.string.not_applicable_auditor))) {
                textview.setEnabled(false);
                textview.setText("");
            } else
                textview.setEnabled(true);
            spinner.setText(selectedItem);
            selectedSwitches.put(spinner.getTag().toString(), selectedItem);
            selectedChannels.put(selectedItem, textview.getText().toString());
            switch (textview.getId()) {
                case R.id.switchValue1:
                    if (selectedItem.equalsIgnoreCase(getString(R.string.nbya))) {
                        switchValue1.setEnabled(false);
                    } else {
                        switchValue1.setEnabled(true);
                    }
                    break;
                case R.id.switchValue2:
                    if (selectedItem.equalsIgnoreCase(getString(R.string.nbya))) {
                        switchValue2.setEnabled(false);
                    } else {
                        switchValue2.setEnabled(true);
                    }
                    break;
                case R.id.switchValue3:
                    if (selectedItem.equalsIgnoreCase(getString(R.string.nbya))) {
                        switchValue3.setEnabled(false);
                    } else {
                        switchValue3.setEnabled(true);
                    }
                    break;
            }
        }).create().show();

    }

    /**
     * Runs on every change to the first channel field, including the setText calls in showDialog
     * and validate. It keeps selectedChannels in step with the field, and it clears the red error
     * state that validate may have set.
     */
    @OnTextChanged(R.id.switchValue1)
    void onTextChangedOne() {
        txtChnlOneErr.setVisibility(View.GONE);
        selectedChannels.put(getResources().getString(R.string.switch1), switchValue1.getText().toString());
        switchValue1.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.switchValue2)
    void onTextChangedTwo() {
        txtChnlTwoErr.setVisibility(View.GONE);
        selectedChannels.put(getResources().getString(R.string.switch2), switchValue2.getText().toString());
        switchValue2.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.switchValue3)
    void onTextChangedThree() {
        txtChnlThreeErr.setVisibility(View.GONE);
        selectedChannels.put(getResources().getString(R.string.switch3), switchValue3.getText().toString());
        switchValue3.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Does nothing if validate fails, so the error labels stay visible. Otherwise it shows a
     * progress dialog, which is dismissed later on the addDevice failure path or in either cloud
     * callback.
     */
    @OnClick(R.id.btnNext)
    public void btnSave() {
        if (validate()) {
            BOneCore.hideKeyboard(this);
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
            // The device is always placed in the room named "MyHome" of the selected hub. If that
            // room is missing, the inherited roomName and roomId keep their earlier values.
            Room room = bOneDBHelper.getRoomByRoomName(Hub.getSelectedHubId(), "MyHome");
            if (room != null) {
                roomName = room.getRoomName();
                roomId = room.getRoomId();
            }
            deviceName = jsonobject.getDevice_name();
            // The result arrives asynchronously in addDeviceStatus, not as a return value.
            addDevice(generateBOneId, "78ef41eb-dea8-4210-b6b0-dd2e81a42831", deviceName, roomId);
        }

    }


    @Override
    public void addDeviceStatus(boolean isSuccess) {
        if (isSuccess) {
            saveToDB();
        } else {
            messageProgressDialog.dismissProgress();
        }
    }

    /**
     * First stores the device info row, then copies the channel values into the status object.
     * Each map entry is matched against the three switch labels: a non-empty value is copied and
     * an empty value blanks that switch. Entries under any other key, such as the not applicable
     * label, match no branch. Since each label appears at most once in the map, HashMap iteration
     * order does not change the result.
     */
    private void saveToDB() {
        TempPref tempPref = new TempPref();
        bOneDBHelper.insertMyDevicesInfo(generateBOneId, deviceName, roomName, "",
                tempPref.getStringPref(TempPref.CATEGORTY), model, addedDeviceId, "WIFI", "7",
                "78ef41eb-dea8-4210-b6b0-dd2e81a42831", Hub.getSelectedHubId());

        for (Map.Entry<String, String> entry : selectedChannels.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().equals("") && entry.getKey().equals(getResources().getString(R.string.switch1))) {
                jsonobject.setSwitch1(entry.getValue());
            } else if (entry.getValue().equals("") && entry.getKey().equals(getResources().getString(R.string.switch1))) {
                jsonobject.setSwitch1("");
            }
            if (entry.getValue() != null && !entry.getValue().equals("") && entry.getKey().equals(getResources().getString(R.string.switch2))) {
                jsonobject.setSwitch2(entry.getValue());
            } else if (entry.getValue().equals("") && entry.getKey().equals(getResources().getString(R.string.switch2))) {
                jsonobject.setSwitch2("");
            }
            if (entry.getValue() != null && !entry.getValue().equals("") && entry.getKey().equals(getResources().getString(R.string.switch3))) {
                jsonobject.setSwitch3(entry.getValue());
            } else if (entry.getValue().equals("") && entry.getKey().equals(getResources().getString(R.string.switch3))) {
                jsonobject.setSwitch3("");
            }
        }

        String tableName = DBTableNames.getTableName("78ef41eb-dea8-4210-b6b0-dd2e81a42831");
        try {
            // Fixed initial status flags are set before the object is serialised for the local
            // table and the cloud request.
            jsonobject.setEnergy_billDate("1");
            jsonobject.setHems_status("1");
            jsonobject.setDaily_usage_status("0");
            jsonobject.setWeekly_usage_status("0");
            jsonobject.setMonthly_usage_status("0");

            // Gson serialises the object, and org.json re-parses it into the form that
            // insertDeviceStatus takes.
            JSONObject jsonObject = new JSONObject(new Gson().toJson(jsonobject));
            Loggers.error(TAG + " Insert jsonObject:-:" + jsonObject);
            bOneDBHelper.insertDeviceStatus(tableName, generateBOneId, jsonObject);
        } catch (Exception ex) {
            Loggers.error(TAG + " Insert Error:-:" + ex.getMessage());
        }
        updateStatusToCloud();

    }

    /**
     * Builds the request from PostDefaults, targets it at generateBOneId and uses the current
     * status object as the request body. Retrofit calls onResponse for any HTTP reply, error codes
     * included, and that path closes the screen. onFailure, which covers network or conversion
     * errors, leaves the screen open.
     */
    private void updateStatusToCloud() {
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(this);
        JsonParser jsonParser = new JsonParser();
        BOneServiceApi api = retrofitBuilder.getBuilder().create(BOneServiceApi.class);
        SetStatusGsonRequest addDeviceGsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        addDeviceGsonRequest.setDeviceBOneId(generateBOneId);

        JsonObject jsonObject = (JsonObject) jsonParser.parse(new Gson().toJson(jsonobject));
        Loggers.error("onResponse==update request" + new Gson().toJson(jsonobject));
        addDeviceGsonRequest.setReqObject(jsonObject);
        Call<ResponseBody> addUser = api.setDeviceGsonStatus(addDeviceGsonRequest);
        addUser.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject1 = new JsonPosts().inputStreamToJson(response);
                Loggers.error("onResponse==update success" + jsonObject1.toString());
                messageProgressDialog.dismissProgress();
                close();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("onResponse==fail");
            }
        });
    }

    /**
     * Checks all three rows without returning early, so every faulty row shows its error at once.
     * A row whose picker shows not applicable is valid, and its channel text is cleared. Any other
     * row with empty channel text fails. For example, with row 1 not applicable, row 2 "3" and row
     * 3 empty, only row 3 turns red and the result is false.
     */
    public boolean validate() {
        boolean isValid = true;
        strCh1 = switchValue1.getText().toString();
        strCh2 = switchValue2.getText().toString();
        strCh3 = switchValue3.getText().toString();


        // Validating the Spinners
        if (edt_switch_one.getText().toString().equalsIgnoreCase(getResources().getString(R.string.not_applicable_auditor))) {
            // Clearing here fires the text watcher, which writes "" for switch 1 into
            // selectedChannels before saveToDB reads it.
            switchValue1.setText("");
        } else if (!BOneCore.isStringNotEmpty(strCh1)) {
            isValid = false;
            txtChnlOneErr.setVisibility(View.VISIBLE);
            switchValue1.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        }
        if (edt_switch_two.getText().toString().equalsIgnoreCase(getResources().getString(R.string.not_applicable_auditor))) {
            switchValue2.setText("");
        } else if (!BOneCore.isStringNotEmpty(strCh2)) {
            isValid = false;
            txtChnlTwoErr.setVisibility(View.VISIBLE);
            switchValue2.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        }
        if (edt_switch_three.getText().toString().equalsIgnoreCase(getResources().getString(R.string.not_applicable_auditor))) {
            switchValue3.setText("");
        } else if (!BOneCore.isStringNotEmpty(strCh3)) {
            isValid = false;
            txtChnlThreeErr.setVisibility(View.VISIBLE);
            switchValue3.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        }
        return isValid;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }


}
