/*
 * Pairs the app with a bridge on the local network and then records that bridge as a device. On
 * start it POSTs a device type to the bridge's /api endpoint. It repeats that every two seconds,
 * through the handler and runnable, while the reply holds an error entry; a success entry supplies
 * the username and enables the Next button. Next picks the room named MyHome and runs ConfigTask
 * with the bridge address, username and id, while addBridge turns a bridge config object into the
 * request passed to addDevice. Success arrives through addDeviceStatus, and saveToDB then stores
 * the device and opens the light details screen.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.asynctask.ConfigTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.AddDeviceListener;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.mydevices.BaseAddDeviceActivity;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;
import com.ixsafen.admin.blazeandroid.sharedpreferences.TempPref;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the AddDeviceListener in onCreate, so the base class's add-device result
 * comes back through addDeviceStatus.
 */
public class BridgeSwitchOn extends BaseAddDeviceActivity implements AddDeviceListener {

    /**
     * Starts disabled and is enabled only once a username is known, either from a successful poll
     * or from onActivityResult.
     */
    Button NxtBridgeOn;
    TextView textBridgeOn;
    Handler handler = new Handler();
    /**
     * Username is filled by the polling reply or by onActivityResult and is then reused by
     * ConfigTask, the saved request and the next screen; bridgeIp and bridgeId come from the
     * launching intent.
     */
    String category, subcategory, lightmodel, Username, SelectedIp, bridgeId, bridgeIp;
    public String locationName;
    private MessageProgressDialog messageProgressDialog, progressDialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bridgeswitchon);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        Typeface appDefaultFont = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(appDefaultFont, Typeface.BOLD);
        txtTitle.setText(getResources().getString(R.string.connect_to_bridge));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Without extras every one of these stays null, and polling is then never rescheduled
        // because the runnable skips a null bridgeIp.
        if (getIntent().getExtras() != null) {
            category = getIntent().getExtras().getString("cat");
            subcategory = getIntent().getExtras().getString("subcat");
            lightmodel = getIntent().getExtras().getString("model");
            bridgeId = getIntent().getExtras().getString("bridgeid");
            bridgeIp = getIntent().getExtras().getString("bridgeip");
            room = (Room) getIntent().getExtras().getSerializable("room");
        }
        sharedPreferences = getSharedPreferences("BoneData", MODE_PRIVATE);
        textBridgeOn = (TextView) findViewById(R.id.bridgeon);
        textBridgeOn.setTypeface(appDefaultFont);
        textBridgeOn.setText(Html.fromHtml(" Press The <b>  <font color='black'>Power Button</font></b> On Your <b>  <font color='black'>Bridge</font></b> "));
        NxtBridgeOn = (Button) findViewById(R.id.nextbridgeon);
        NxtBridgeOn.setEnabled(false);
        NxtBridgeOn.setTypeface(appDefaultFont);
        setAddDeviceListener(BridgeSwitchOn.this);
        this.messageProgressDialog = new MessageProgressDialog(this);
        this.progressDialog = new MessageProgressDialog(this);
        // With no username yet, pairing starts by polling the bridge; a known username makes Next
        // usable straight away.
        if (Username != null) {
            NxtBridgeOn.setEnabled(true);
        } else {
            callApi(bridgeIp);
        }
        // roomId is set to the id of the last room whose name matches MyHome ignoring case; if
        // none matches, roomId keeps whatever value it already held.
        NxtBridgeOn.setOnClickListener(v -> {
            ArrayList<Room> rooms = bOneDBHelper.getRooms(Hub.getSelectedHubId());
            if (rooms != null) {
                for (int i = 0; i < rooms.size(); i++) {

                    String roomName = rooms.get(i).getRoomName();

                    if (roomName.equalsIgnoreCase("MyHome")) {
                        roomId = rooms.get(i).getRoomId();
                    }
                }
            }
            // The progress dialog shown here is dismissed in addDeviceStatus, whatever the
            // outcome.
            if (BOneConnectivityManager.isInternetConnectionAvailable(BridgeSwitchOn.this)) {
                messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                new ConfigTask(this, bridgeIp, Username, bridgeId).execute();
            } else {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            }
        });
    }

    /**
     * Copies the bridge's config fields into requestObj under this app's key names, for example
     * mac becomes mac_address and ipaddress becomes ip_address. Any missing field makes getString
     * throw JSONException, which is caught below, so addDevice is not called.
     */
    public void addBridge(JSONObject jsonObjectObj) {
        requestObj = new BOneJson();
        requestObj.put("device_b_one_id", generateBOneId);
        try {
            requestObj.put("replacesbridgeid", bridgeId);
            requestObj.put("device_name", jsonObjectObj.getString("name"));
            requestObj.put("apiversion", jsonObjectObj.getString("apiversion"));
            requestObj.put("dhcp", jsonObjectObj.getString("dhcp"));
            requestObj.put("zigbeechannel", jsonObjectObj.getString("zigbeechannel"));
            requestObj.put("mac_address", jsonObjectObj.getString("mac"));
            requestObj.put("netmask", jsonObjectObj.getString("netmask"));
            requestObj.put("gateway", jsonObjectObj.getString("gateway"));
            requestObj.put("UTC", jsonObjectObj.getString("UTC"));
            requestObj.put("localtime", jsonObjectObj.getString("localtime"));
            requestObj.put("timezone", jsonObjectObj.getString("timezone"));
            requestObj.put("swversion", jsonObjectObj.getString("swversion"));
            requestObj.put("linkbutton", jsonObjectObj.getString("linkbutton"));
            requestObj.put("proxyaddress", jsonObjectObj.getString("proxyaddress"));
            requestObj.put("proxyport", jsonObjectObj.getString("proxyport"));
            requestObj.put("portalservices", jsonObjectObj.getString("portalservices"));
            requestObj.put("ip_address", jsonObjectObj.getString("ipaddress"));
            requestObj.put("username", Username);
            JSONObject jsonObjectwhite = jsonObjectObj.getJSONObject("whitelist");

            // Collects every whitelist key, but only the last one the iterator yields is stored in
            // the request.
            Iterator<String> keys = jsonObjectwhite.keys();
            ArrayList<String> keyname = new ArrayList<>();
            while (keys.hasNext()) {
                String key = keys.next();
                keyname.add(key);
            }
            // deviceName is kept in the field because saveToDB passes it to insertMyDevicesInfo
            // after the add-device round trip.
            deviceName = "PhilipsHueBridge";
            requestObj.put("whitelist", keyname.get(keyname.size() - 1));
            addDevice(generateBOneId, "4d914314-b212-4ab8-bb0a-cef307754321", deviceName, roomId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any menu item, including the up arrow, closes the screen.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Request code 0 supplies a username and IP on success and makes Next usable; any other result
     * for that code hides Next, and other request codes are ignored.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    this.Username = data.getStringExtra("username");
                    this.SelectedIp = data.getStringExtra("selectedip");
                    this.NxtBridgeOn.setEnabled(true);
                    this.NxtBridgeOn.setVisibility(View.VISIBLE);
                    return;
                }
                this.NxtBridgeOn.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Only a true status leads to saving; on false the dialog is dismissed and the screen stays as
     * it is.
     */
    public void addDeviceStatus(boolean status) {
        messageProgressDialog.dismissProgress();
        if (status) {
            saveToDB();
        }
    }

    /**
     * Writes the device status row first and the device info row second, using the same generated
     * id for both. Navigation happens only when both inserts succeed.
     */
    private void saveToDB() {
        progressDialog.showProgress(getResources().getString(R.string.please_wait));
        TempPref tempPref = new TempPref();
        Loggers.error("My temp pref id is :: " + tempPref.getStringPref(TempPref.CATEGORTY));
        String userPreferencesTableName = DBTableNames.getTableName("4d914314-b212-4ab8-bb0a-cef307754321");
        if (bOneDBHelper.insertDeviceStatus(userPreferencesTableName, generateBOneId, requestObj)) {
            // The replacesbridgeid value read back here is the bridgeId that addBridge stored, so
            // the info row links this device to that bridge.
            if (bOneDBHelper.insertMyDevicesInfo(generateBOneId, deviceName, "", requestObj.getString("replacesbridgeid"), tempPref.getStringPref(TempPref.CATEGORTY), "4d914314-b212-4ab8-bb0a-cef307754321", addedDeviceId, "WIFI", CategoryConstants.getCategoryNumber().get("4d914314-b212-4ab8-bb0a-cef307754321"), "", Hub.getSelectedHubId())) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismissProgress();
                }
                // Passes the bridge IP as selectedBridgeIp and the bridge id as Mac, together with
                // the username the bridge returned. finish() removes this screen from the back
                // stack.
                Intent intent = new Intent(this, AddBridgeLightsDetails.class);
                intent.putExtra("room", room);
                intent.putExtra("cat", category);
                intent.putExtra("subcat", subcategory);
                intent.putExtra("model", lightmodel);
                intent.putExtra("selectedBridgeIp", bridgeIp);
                intent.putExtra("Mac", bridgeId);
                intent.putExtra("selectedUserName", this.Username);
                startActivity(intent);
                finish();
            }

        } else {
            // When the status insert fails, the device info row is not written and no navigation
            // happens.
            if (progressDialog.isShowing()) {
                progressDialog.dismissProgress();
            }
            Loggers.error("error occured in insertion");
        }

    }

    /**
     * Checks the network before each request, so a missing network shows a toast and ends the
     * polling chain, because no reply arrives to schedule the next attempt.
     */
    public void callApi(String bridgeIp) {
        if (Utils.isNetworkAvailable(this)) {
            checkApiCall(bridgeIp);
        } else {
            Toast.makeText(getApplicationContext(), "No Network",
                    Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Runs one pairing request on a background thread; onPostExecute on the UI thread decides
     * whether to poll again.
     */
    @SuppressLint("StaticFieldLeak")
    private void checkApiCall(String selectedIp) {
        System.out.println("CHECK API CALLED");
        new AsyncTask<Void, Void, JSONArray>() {

            @Override
            protected JSONArray doInBackground(Void... params) {

                Log.d("BACKGROUND", "doInBackground: ");
                HttpURLConnection urlConnection = null;
                URL url;
                DataOutputStream printout = null;
                try {
                    // Uses plain HTTP to the bridge's local address, with the JSON body
                    // {"devicetype":"mybridge"}.
                    url = new URL("http://" + selectedIp + "/api");
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setDoOutput(true);
                    JSONObject obj1 = new JSONObject();
                    obj1.put("devicetype", "mybridge");
                    String params1 = obj1.toString();
                    printout = new DataOutputStream(urlConnection.getOutputStream());
                    printout.write((params1).getBytes());
                    // Only a 200 reply has its body read and parsed; any other code falls through
                    // and returns null.
                    if (urlConnection.getResponseCode() == 200) {

                        try {
                            String stringFromBridge = Utils.getString(urlConnection.getInputStream());
                            JSONArray jsonArray = new JSONArray(stringFromBridge);

                            // The response may carry the bridge username, so only its size is logged
                            System.out.println("JSON ARRAY " + jsonArray.length());
                            return jsonArray;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                    if (printout != null) {
                        try {
                            printout.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(final JSONArray jsonArray) {
                super.onPostExecute(jsonArray);
                // A null result stops here with no retry scheduled.
                if (jsonArray == null) {
                    return;
                }
                Loggers.error("ONPOST " + jsonArray.length());

                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Each element is either an "error" or a "success" entry. An error
                        // schedules another poll in 2000 ms, so polling repeats until a success
                        // arrives or the screen is destroyed. A null result (no network, non-200
                        // reply or parse failure) ends polling with no retry.
                        if (jsonObject.has("error")) {
                            // Link button not pressed yet, retry shortly
                            if (!isDestroyed()) {
                                handler.postDelayed(runnable, 2000);
                            }
                        } else {
                            // Throws JSONException if an element has neither key; that is caught
                            // per element, so the other elements are still read.
                            JSONObject jsonObjectSuccess = jsonObject.getJSONObject("success");
                            // Once stored, this username is what ConfigTask and the saved request
                            // use.
                            Username = jsonObjectSuccess.getString("username");
                            NxtBridgeOn.setVisibility(View.VISIBLE);
                            NxtBridgeOn.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        }.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the polling for the link button.
        handler.removeCallbacks(runnable);
    }

    /**
     * Each run sends one more pairing request through callApi, which checks the network again
     * before calling checkApiCall.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (Utils.isNetworkAvailable()) {
                if (bridgeIp != null) {
                    callApi(bridgeIp);
                }

            } else {
                // Polling stops after this toast, because nothing reschedules the runnable.
                Toast.makeText(getApplicationContext(), "No Network", Toast.LENGTH_LONG).show();
            }


        }
    };
}
