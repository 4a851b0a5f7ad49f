/*
 * An activity that collects a device name and a serial number, either typed or scanned, and checks
 * the serial against a list fetched in pages from a remote device endpoint. It then asks the
 * backend whether that serial may be linked to the current account. onCreate first looks in the
 * local database for an already registered device of a fixed category. If one is found, its name
 * triggers an alert that closes the screen; otherwise the device-list download starts and fills
 * devicesArraylist through onResponse. btnDone goes on only when validate passes and the serial is
 * in that list. DeviceExistsBone then either stores a status JSON in shared preferences and opens
 * AssignChannel, or shows an alert.
 */
package com.ixsafen.admin.blazeandroid.wattwatchers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.api.WattWatchersExistRequest;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.StatusWattwatchersObject;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements GetLongEnergyData's listener so each downloaded page of the device list is delivered
 * to onResponse below.
 */
public class GuidePage extends FontActivity implements GetLongEnergyData.DataReceivedListener {

    /**
     * category, model, room and auditType come from the launching intent and are forwarded
     * unchanged to AssignChannel; str_serialNumber holds the last scanned code.
     */
    String category, model, room, jsonObject, str_serialNumber;
    SharedPreferences sharedPreferences;

    private static final String TAG = GuidePage.class.getSimpleName();

    BOneDBHelper bOneDBHelper;

    EmptyProgressDialog progressDialog;
    MessageAlertDialog messageAlertDialog;
    /**
     * Name of a device of the fixed category already stored locally; a non-empty value means the
     * account is already linked and drives the blocking alerts.
     */
    private String devName;
    private String deviceName;
    /**
     * Serials collected across every downloaded page; it stays empty until the first page arrives,
     * so pressing Done earlier always takes the "not associated" branch.
     */
    ArrayList<String> devicesArraylist = new ArrayList<>();
    /**
     * Shown as the toolbar title and later compared with the two auditor string resources.
     */
    private String auditType;

    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.device_name)
    EditText device_name;
    @BindView(R.id.serial_number)
    EditText serial_number;
    @BindView(R.id.re_enter_serial_number)
    EditText re_enter_serial_number;
    @BindView(R.id.barCodeImg)
    AppCompatImageView barCodeImg;
    @BindView(R.id.txtDeviceNameError)
    AppCompatTextView txtDeviceNameError;
    @BindView(R.id.txtSerialNoError)
    AppCompatTextView txtSerialNoError;

    @BindView(R.id.txtReSerialNoError)
    AppCompatTextView txtReSerialNoError;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Binding must follow setContentView so the annotated views exist in the inflated layout;
        // the bound fields are null before this call.
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (getIntent().getExtras() != null) {
            category = getIntent().getExtras().getString("category");
            model = getIntent().getExtras().getString("model");
            room = getIntent().getExtras().getString("room");
            auditType = getIntent().getStringExtra("auditType");

            TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
            txtTitle.setText(auditType);
        }

        messageAlertDialog = new MessageAlertDialog(GuidePage.this);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);

        bOneDBHelper = BOneApplication.get().getDbHelper();


        sharedPreferences = getSharedPreferences("BoneData", MODE_PRIVATE);
        jsonObject = sharedPreferences.getString("jsonObject", "");

        progressDialog = new EmptyProgressDialog(this);
        BOneJson deviceFields = null;
        String mBOneId = null;
        // The same fixed category id is used both for the existence check and to pick the status
        // table name.
        String category_id = "78ef41eb-dea8-4210-b6b0-dd2e81a42831";
        String userId = Hub.getSelectedHubId();
        // When matches exist, only the first device's id is used to look up its stored status.
        Boolean checkDevice = bOneDBHelper.isDeviceExists(category_id, userId);
        if (checkDevice) {
            List<ConnectedDeviceModel> devicesCategoryList2 = bOneDBHelper.getDevicesByCategoryId(userId, category_id);
            mBOneId = devicesCategoryList2.get(0).getmBOneId();
            Loggers.error("yes exists" + mBOneId);
        }
        if (BOneCore.isStringNotEmpty(mBOneId)) {
            String table = DBTableNames.getTableName(category_id);
            deviceFields = bOneDBHelper.getDeviceStatus(table, mBOneId);
        }
        // Three outcomes: a stored status supplies devName; otherwise, if online, a 60-second
        // progress dialog is shown and the first page (empty skip suffix) is requested; if
        // offline, an alert is shown and the serial list stays empty.
        if (deviceFields != null && deviceFields.length() > 0) {
            devName = deviceFields.optString("device_name");
        } else if (Utils.isNetworkAvailable(GuidePage.this)) {
            progressDialog.showProgressDialog(60000);
            DeviceExistsWattWatchersCloud("");
        } else {
            messageAlertDialog.showAlertMessage(getString(R.string.netWork_notification), getString(R.string.no_internet_alert));
        }
        // Passing true makes the OK button close the activity, so a user whose account is already
        // linked cannot continue to enter a serial.
        if (BOneCore.isStringNotEmpty(devName)) {
            showAlertDialog("This B.One account is already associated with another Wattwatchers as '" + devName + "'. Please delete '" + devName + "' to be able to add new Wattwatchers unit.", true);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home-up arrow set in onCreate, simply closes the screen.
        finish();
        return true;

    }

    @OnClick(R.id.btnDone)
    public void btnDone() {
        // The checks run in this order: field validation, then connectivity, then membership in
        // the downloaded serial list, and only then the backend call.
        if (validate()) {
            if (Utils.isNetworkAvailable(GuidePage.this)) {

                // Membership compares the raw, untrimmed field text with exact case, while
                // validate trims before checking length.
                if (devicesArraylist != null && devicesArraylist.contains(serial_number.getText().toString())) {
                    progressDialog.showProgressDialog(10000);
                    DeviceExistsBone();
                } else {
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), "This Wattwatchers unit is not associated with B.One platform. Please contact your Wattwatcher's supplier and request to provide access to B.One platform.");

                }
            } else {
                messageAlertDialog.showAlertMessage(getString(R.string.netWork_notification), getString(R.string.no_internet_alert));
            }
        }

    }

    @OnClick(R.id.barCodeImg)
    void onBarCodeClicked() {
        // Starts the ZXing scanner with every barcode format, camera 0, and no beep or saved
        // image; the scanned value comes back through onActivityResult.
        IntentIntegrator intentIntegrator = new IntentIntegrator(GuidePage.this);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        intentIntegrator.setPrompt("Scan");
        intentIntegrator.setCameraId(0);
        intentIntegrator.setBeepEnabled(false);
        intentIntegrator.setBarcodeImageEnabled(false);
        intentIntegrator.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that are not from the scanner, so those
        // results fall through to the superclass.
        final IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                Log.d("MainActivity", "Cancelled scan");
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
            } else {
                Log.d("MainActivity", "Scanned");
                // The scanned value fills both serial fields, so the re-entry match in validate
                // succeeds without retyping.
                str_serialNumber = result.getContents();
                serial_number.setText(str_serialNumber);
                re_enter_serial_number.setText(str_serialNumber);
                Toast.makeText(this, "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets all three underline tints to the normal text color whenever the screen returns to
        // the foreground.
        device_name.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
        serial_number.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
        re_enter_serial_number.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.device_name)
    void onDeviceNameChanged() {
        // Any edit hides this field's error label and clears the red tint that validate applied.
        txtDeviceNameError.setVisibility(View.GONE);
        device_name.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.serial_number)
    void onSerialNumberChanged() {
        txtSerialNoError.setVisibility(View.GONE);
        serial_number.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.re_enter_serial_number)
    void onReSerialNumberChanged() {
        txtReSerialNoError.setVisibility(View.GONE);
        re_enter_serial_number.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Checks all three fields without stopping at the first failure, so every error label appears
     * at once. It also stores the trimmed name in deviceName for later use.
     */
    private boolean validate() {
        boolean valid = true;

        deviceName = device_name.getText().toString().trim();
        String serial = serial_number.getText().toString().trim();
        String reSerialNumber = re_enter_serial_number.getText().toString().trim();
        if (deviceName != null && deviceName.isEmpty()) {

            txtDeviceNameError.setVisibility(View.VISIBLE);
            device_name.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);

            valid = false;
        }

        // An empty serial also fails the length check below, so the label ends up showing the
        // 13-character message.
        if (serial.isEmpty()) {
            txtSerialNoError.setVisibility(View.VISIBLE);
            serial_number.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;
        }
        // Example: "ABC123" has length 6, which is under 13, so the serial is rejected even when
        // the re-entry matches.
        if (serial.length() < 13) {
            txtSerialNoError.setVisibility(View.VISIBLE);
            txtSerialNoError.setText(R.string.min_13_req);
            serial_number.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;
        }
        if (reSerialNumber.isEmpty()) {
            txtReSerialNoError.setVisibility(View.VISIBLE);
            re_enter_serial_number.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;
        } else if (!serial.isEmpty() && !serial.equalsIgnoreCase(reSerialNumber)) {
            txtReSerialNoError.setText(R.string.did_not_match_serial_numbers);
            txtReSerialNoError.setVisibility(View.VISIBLE);
            re_enter_serial_number.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;
        }
        return valid;
    }


    /**
     * Asks the backend whether the trimmed serial under this category can be linked. The reply is
     * handled asynchronously, and the status code chooses between navigation and one of several
     * alerts.
     */
    private void DeviceExistsBone() {
        BOneServiceApi api = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        Gson gson = new Gson();
        // The default post fields are turned into the request object by serializing PostDefaults
        // to JSON and parsing it back with Gson.
        WattWatchersExistRequest wattWatchersExistRequest = gson.fromJson(PostDefaults.getDefaults().toString(), WattWatchersExistRequest.class);
        wattWatchersExistRequest.setSerial_number(serial_number.getText().toString().trim());
        wattWatchersExistRequest.setCategory_id(category);
        Call<ResponseBody> requestCall = api.deviceWattWatchersExist(wattWatchersExistRequest);
        requestCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonPosts = new JsonPosts();
                String jsonOBJ = jsonPosts.inputStreamToJson(response).toString();
                JSONObject jso = null;
                try {

                    // The dialog is cancelled before parsing, so it is hidden even if the body
                    // fails to parse and the catch runs.
                    progressDialog.cancelProgressDialog();

                    jso = new JSONObject(jsonOBJ);
                    if (jso.has("status")) {
                        String status = jso.optString("status");

                        // Status "0" means the serial can be linked, "1" means this account
                        // already has a unit, "2" means the unit belongs to another account, and
                        // any other value shows the server's message.
                        switch (status) {
                            case "0":
                                Intent intent = new Intent(GuidePage.this, AssignChannel.class);
                                intent.putExtra("category", category);
                                intent.putExtra("model", model);
                                intent.putExtra("room", room);
                                intent.putExtra("auditType", auditType);

                                StatusWattwatchersObject statusWattwatchersObject = new StatusWattwatchersObject();
                                // The auditor type is set only when auditType matches one of the
                                // two resources; otherwise it stays unset in the saved JSON.
                                if (auditType.equalsIgnoreCase(getString(R.string.auditor3m))) {
                                    statusWattwatchersObject.setAuditor_type(getString(R.string.auditor3m));
                                } else if (auditType.equalsIgnoreCase(getString(R.string.auditor6m))) {
                                    statusWattwatchersObject.setAuditor_type(getString(R.string.auditor6m));
                                }
                                statusWattwatchersObject.setSerial_number(serial_number.getText().toString());
                                statusWattwatchersObject.setDevice_name(deviceName);
                                Gson gson = new Gson();
                                String statusJson = gson.toJson(statusWattwatchersObject);
                                // The status JSON is written under the key "jsonObject" before
                                // AssignChannel starts; apply commits it asynchronously.
                                sharedPreferences.edit().putString("jsonObject", statusJson).apply();
                                startActivity(intent);

                                break;
                            case "1":
                                String message = "This B.One account is already associated with Wattwatchers unit. Please do check for home updates.";
                                // If a local device name is known, the message names it instead of
                                // using the generic text.
                                if (BOneCore.isStringNotEmpty(devName)) {
                                    message = "This B.One account is already associated with another Wattwatchers as '" + devName + "'. Please delete '" + devName + "' to be able to add new Wattwatcher unit.";
                                }
                                showAlertDialog(message, true);

                                break;
                            case "2":
                                String msg = "This Wattwatcher unit is already associated with some other B.One user account.";

                                // Passing false keeps the screen open, so another serial can be
                                // entered.
                                showAlertDialog(msg, false);

                                break;
                            default:
                                // Without a "message" field nothing is shown, although the
                                // progress dialog has already been cancelled.
                                if (jso.has("message")) {
                                    String m = jso.optString("message");
                                    showAlertDialog(m, false);
                                }
                                break;
                        }
                    }
                } catch (Exception e) {
                    progressDialog.cancelProgressDialog();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure is only logged and the dialog hidden; no alert is shown.
                Loggers.error(TAG + " Throwable:-:" + t.getMessage());
                progressDialog.cancelProgressDialog();
            }
        });

    }

    /**
     * Always cancels the progress dialog first, even when the text is empty and no alert is shown.
     * The OK button dismisses the alert and finishes the activity only when needToFinish is true.
     */
    private void showAlertDialog(String s, final boolean needToFinish) {
        progressDialog.cancelProgressDialog();
        if (BOneCore.isStringNotEmpty(s)) {
            messageAlertDialog.showAlertMessage(s);
            messageAlertDialog.setOkButtonListener("OK", v -> {
                messageAlertDialog.dismissAlert();
                if (needToFinish) finish();
            });
        }
    }

    private void DeviceExistsWattWatchersCloud(String skip) {
        // skip is appended as a query suffix: empty for the first page and "?skip=N" for later
        // pages.
        String url = "https://api.wattwatchers.com.au/v2/devices" + skip;
        // Request code 0 is passed, but onResponse does not read it.
        new GetLongEnergyData(this, this).requestDataFromServer(0, url);
    }

    @Override
    public void onResponse(String response, int requestCode) {
        try {
            if (response != null) {
                JSONArray jsonArray = new JSONArray(response);
                // Each array element is read as a string and appended, so later pages add to
                // earlier ones.
                for (int i = 0; i < jsonArray.length(); i++) {
                    String hubName = jsonArray.getString(i);
                    devicesArraylist.add(hubName);
                }
                // A full page of 1000 means more devices may follow; request the next page.
                if (jsonArray.length() == 1000) {
                    // The offset is the total collected so far. For example, after two full pages
                    // the list holds 2000 serials and the next request uses "?skip=2000". A page
                    // shorter than 1000 ends the paging and hides the dialog.
                    String skip = "?skip=" + devicesArraylist.size();
                    DeviceExistsWattWatchersCloud(skip);
                } else {
                    progressDialog.cancelProgressDialog();
                }
            }
        } catch (Exception e) {
            // A malformed page stops the paging and hides the dialog, keeping whatever serials
            // were already collected.
            progressDialog.cancelProgressDialog();
            e.printStackTrace();
        }
    }


}
