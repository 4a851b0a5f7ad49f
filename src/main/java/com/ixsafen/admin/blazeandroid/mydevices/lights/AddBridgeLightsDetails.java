/*
 * Lets the user add a network bridge's lights as devices, one light at a time, from a single
 * screen. onCreate loads the selected hub's rooms and starts a background fetch of the bridge's
 * lights. updateLights then keeps the bridge JSON and builds the picker arrays from reachable
 * lights not yet stored for this bridge IP. Picking a light sets lightNo; AddLight validates the
 * form, and saveInDB builds the request from the stored JSON and asks the base class to add the
 * device, or a new room with it. The addDeviceStatus callback saves the device locally, then
 * either opens the device list or offers another light, which resets the form and fetches again.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.asynctask.GetLightsTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.AddDeviceListener;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.mydevices.AddDevicesSubModelActivity;
import com.ixsafen.admin.blazeandroid.mydevices.BaseAddDeviceActivity;
import com.ixsafen.admin.blazeandroid.sharedpreferences.TempPref;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.ixsafen.admin.blazeandroid.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the add-device listener in onCreate, so addDeviceStatus is where a request
 * started in saveInDB continues.
 */
public class AddBridgeLightsDetails extends BaseAddDeviceActivity implements AddDeviceListener {

    @BindView(R.id.newRoomError)
    TextView newroomerror;

    @BindView(R.id.extRoomError)
    TextView extroomerror;

    @BindView(R.id.txtLightError)
    TextView errorLight;

    @BindView(R.id.SpinBridgeLights)
    EditText SpinExtLight;

    @BindView(R.id.BridgeDeviceName)
    EditText EdLightName;

    String category, subcategory, deviceidfordisplay;
    @BindView(R.id.bridgeLocationName)
    EditText addNewLocationET;

    Typeface font;
    @BindView(R.id.txtSelectLightError)
    TextView seletlighterror;

    @BindView(R.id.spinBridgeRoom)
    EditText SpinExtLocation;

    /**
     * Key of the chosen light inside jsonObject. The picker sets it, and it is cleared after each
     * added light.
     */
    private String lightNo;
    /**
     * Number of reachable lights offered by the latest fetch; saveToDB uses it to decide whether
     * another light is left to add.
     */
    private int lightCount;
    /**
     * lights and lightName are index-aligned: lights[i] is a type-prefixed key such as "Strip-4",
     * and lightName[i] is the name shown in the picker.
     */
    public String[] lightName;
    public String[] lights;

    String selectedBridgeIp;
    private String ip;
    /**
     * Whole lights object from the last fetch, keyed by light number; saveInDB reads the chosen
     * light from it, so a fetch must finish before saving.
     */
    private JSONObject jsonObject;
    private String userName;
    String selectedBridgeName;

    /**
     * Counts lights added before the user chose to continue; above zero, back and toolbar
     * navigation leave through close() instead of a plain finish.
     */
    public int noDeviceAdded = 0;
    String selectedMac;

    @BindView(R.id.btnAddBridgeLight)
    Button Done;

    /**
     * SelectedRoomName is set in saveInDB and UserLightName in AddLight; saveToDB writes both into
     * the local record.
     */
    String SelectedRoomName = null;
    String SelectedLightName = null;
    String UserLightName = null;


    public MessageProgressDialog progressDlog;

    /**
     * Every menu item, including the home arrow, leaves the screen; the added count decides how it
     * leaves.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (noDeviceAdded > 0){
            close();
        }else{
            finish();
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bridgelights_details);
        // Pans the window when the keyboard opens so the focused field stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this);
        progressDlog = new MessageProgressDialog(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        toolbarTitle.setTypeface(font);
        toolbarTitle.setText(getResources().getString(R.string.philips_hue_light));


        SpinExtLocation.setTypeface(font);
        addNewLocationET.setTypeface(font);
        errorLight.setTypeface(font);
        Done.setTypeface(font);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (getIntent().getExtras() != null) {
            category = getIntent().getExtras().getString("cat");
            subcategory = getIntent().getExtras().getString("subcat");
            selectedBridgeIp = getIntent().getExtras().getString("selectedBridgeIp");
            selectedBridgeName = getIntent().getExtras().getString("selectedUserName");
            selectedMac = getIntent().getExtras().getString("Mac");
            room = (Room) getIntent().getExtras().getSerializable("room");
        }
        // A room passed in fills the room field and the inherited roomName and roomId, so
        // addDevice can use it without the user picking one.
        if (room != null) {
            SpinExtLocation.setText(room.getRoomName());
            roomName = room.getRoomName();
            roomId = room.getRoomId();
        }
        setAddDeviceListener(this);
        mRoomsArrayList = new ArrayList<Room>();
        // The fresh list is replaced by the database result; rooms is only built when that result
        // is non-null.
        mRoomsArrayList = bOneDBHelper.getRooms(Hub.getSelectedHubId());
        if (mRoomsArrayList != null) {
            rooms = new String[mRoomsArrayList.size()];

            for (int i = 0; i < mRoomsArrayList.size(); i++) {
                rooms[i] = mRoomsArrayList.get(i).getRoomName();
            }
        }

        // Without connectivity no fetch starts and lights stays null, so tapping the light field
        // later shows the turn-on message.
        if (BOneConnectivityManager.isInternetConnectionAvailable(AddBridgeLightsDetails.this)) {
            // Perfoming the background task to fetch the Lights.
            new GetLightsTask(AddBridgeLightsDetails.this, selectedBridgeName, selectedBridgeIp).execute();
        } else {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
        }
    }

    @OnClick(R.id.SpinBridgeLights)
    public void SelLights() {
        seletlighterror.setVisibility(View.GONE);
        // lights is null before a fetch result and empty when every new light is unreachable. Both
        // cases show a message whose OK returns to the sub-model screen with history cleared.
        if (lights != null && lights.length > 0) {
            showDialogalert(SpinExtLight, lights, lightName, "Lights");
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_turn_on_all_your_philips_hue_light));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View view) {
                    Intent intent = new Intent(AddBridgeLightsDetails.this, AddDevicesSubModelActivity.class);
                    intent.putExtra("category", category);
                    intent.putExtra("subcat", subcategory);
                    intent.putExtra("model", "20190");
                    Utils.setIntentClearHistory(intent);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    @OnClick(R.id.spinBridgeRoom)
    public void selectextRoom() {
        // Clearing the typed new room first keeps the two room inputs exclusive, so choosing an
        // existing room replaces a typed one.
        if (rooms != null && rooms.length > 0) {
            addNewLocationET.setText("");
            showDialog(SpinExtLocation, rooms);
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.room_not_added_yet));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btnAddBridgeLight)
    public void AddLight() {

        // Navigation starts here, but the checks below still run.
        if (SpinExtLight.getText().toString().equalsIgnoreCase("No Ligths Found")) {
            MainActivity.gotoDevices(AddBridgeLightsDetails.this);
        }
        UserLightName = EdLightName.getText().toString().trim();

        // Checks run in order: light, then name, then room; the first failing one shows its error
        // and stops. The room check passes when either the existing or the new room field is
        // filled.
        if (SpinExtLight.getText().toString().isEmpty()) {
            seletlighterror.setVisibility(View.VISIBLE);
        } else {
            if (EdLightName.getText().toString().isEmpty()) {
                errorLight.setVisibility(View.VISIBLE);
            } else {
                errorLight.setVisibility(View.INVISIBLE);
                if (SpinExtLocation.getText().toString().isEmpty() && addNewLocationET.getText().toString().isEmpty()) {
                    extroomerror.setVisibility(View.VISIBLE);
                    newroomerror.setVisibility(View.VISIBLE);
                } else {
                    setLightName();
                }
            }
        }
    }

    @OnTextChanged(R.id.bridgeLocationName)
    public void chnageintext() {
        extroomerror.setVisibility(View.GONE);
        newroomerror.setVisibility(View.GONE);
        SpinExtLocation.setText("");
    }

    @OnTextChanged(R.id.txtSelectLightError)
    public void onerrorLocchange() {
        seletlighterror.setVisibility(View.GONE);
    }

    /**
     * The picker lists display names, but a tap fills the field with the name, stores the index as
     * its tag, prefills the editable device name and takes lightNo from the matching items entry.
     * For example, "Light-3" splits into ["Light", "3"].
     */
    public void showDialogalert(final EditText textView, final String[] items, final String[] itemName, String tag) {
        new AlertDialog.Builder(this).
                setItems(itemName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String item = items[which];
                        textView.setText(itemName[which]);
                        textView.setTag(which);
                        EdLightName.setText(itemName[which] + "");
                        String[] parts = item.split("-");
                        lightNo = parts[1];
                        // the part after the type prefix is the bridge's light number
                        Loggers.error("Philips LightNumber ::" + lightNo);
                    }
                })
                .create()
                .show();
    }

    /**
     * Receives the fetched lights object and an iterator over its keys. It stores the object and
     * the bridge user name for saveInDB, then rebuilds lights, lightName and lightCount.
     */
    public void updateLights(HashMap<String, String> map, Iterator<String> iterator, String userName, JSONObject jsonObject) {

        this.userName = userName;
        this.jsonObject = jsonObject;

        ArrayList<String> lightList = new ArrayList<String>();
        while (iterator.hasNext()) {
            String key = iterator.next();
            lightList.add(key);
        }

        // Lights already stored for this bridge IP are dropped so they are not offered twice. For
        // example, keys 1, 2 and 3 with 2 stored leave 1 and 3.
        ArrayList<String> lightssLists = bOneDBHelper.getLightsForIp(selectedBridgeIp);

        for (int j = 0; j < lightssLists.size(); j++) {
            String unwantedLight = lightssLists.get(j);

            if (lightList.contains(unwantedLight)) {
                lightList.remove(unwantedLight);
            }

        }
        lightCount = lightList.size();
        String[] lightss = new String[lightList.size()];
        String[] lightsssName = new String[lightList.size()];


        // First pass: each remaining light is labelled by the first three characters of its
        // modelid, and unreachable ones are marked "notreachable".
        if (lightss.length > 0) {

            int reachableCount = 0;
            for (int i = 0; i < lightList.size(); i++) {
                try {
                    lightss[i] = lightList.get(i);
                    JSONObject newJsonObject = jsonObject.getJSONObject(lightss[i]);
                    JSONObject light = newJsonObject.getJSONObject("state");
                    boolean reachable = light.getBoolean("reachable");
                    if (reachable) {
                        String modelid = newJsonObject.getString("modelid").substring(0, 3);
                        String luminreuniqueid = newJsonObject.getString("name");


                        // LCT and LTW become "Light-", LST becomes "Strip-", and anything else
                        // (LWB included) becomes "Bloom-". The prefix only matters for the list;
                        // saveInDB picks the category on its own.
                        if (modelid.equalsIgnoreCase("LCT")) {
                            lightss[i] = "Light-" + lightss[i];
                            lightsssName[i] = luminreuniqueid;
                        } else if (modelid.equalsIgnoreCase("LST")) {
                            lightss[i] = "Strip-" + lightss[i];
                            lightsssName[i] = luminreuniqueid;
                        } else if (modelid.equalsIgnoreCase("LTW")) {
                            Loggers.error("Philips White Abhium light");
                            lightss[i] = "Light-" + lightss[i];
                            lightsssName[i] = luminreuniqueid;
                        } else {
                            lightss[i] = "Bloom-" + lightss[i];
                            lightsssName[i] = luminreuniqueid;
                        }

                        reachableCount++;
                    } else {
                        lightss[i] = "notreachable";
                        lightsssName[i] = "notreachable";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Second pass compacts the reachable entries. For example, with 1 reachable and 3
            // unreachable, lights is {"Light-1"} and lightCount is 1.
            lights = new String[reachableCount];
            lightName = new String[reachableCount];
            lightCount = lights.length;
            int count = 0;
            for (int j = 0; j < lightss.length; j++) {
                String pLight = lightss[j];
                if (!pLight.equals("notreachable")) {
                    lights[count] = lightss[j];
                    lightName[count] = lightsssName[j];
                    Loggers.error("" + lights[count]);
                    count++;
                }
            }
        } else {
            // Only when no unstored light exists at all does this alert finish the screen on OK.
            // If every light is merely unreachable, lights ends up empty and no alert appears
            // here.
            showAlert(getResources().getString(R.string.please_turn_on_all_your_philips_hue_light), 1);
        }
    }

    /**
     * Status 1 finishes the activity on OK; any other value leaves the screen open.
     */
    private void showAlert(String message, final int status) {
        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), message);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
            @Override
            public void onOkClicked(View view) {
                if (status == 1) {
                    finish();
                }
            }
        });
    }

    private void setLightName() {

        // Checks the network before sending, passing the picked lightNo and the trimmed device
        // name.
        if (com.ixsafen.admin.blazeandroid.database.Utils.isNetworkAvailable(AddBridgeLightsDetails.this)) {
            saveInDB(selectedBridgeIp, lightNo, EdLightName.getText().toString().trim(), selectedBridgeName);
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }
    }

    /**
     * Builds requestObj from the fetched JSON of the chosen light plus the form values, picks the
     * category, shows progress and starts the add request.
     */
    public void saveInDB(String ip, String lightNo, String devName, String userName) {
        this.userName = userName;
        this.ip = ip;
        this.lightNo = lightNo;
        SelectedLightName = devName;
        this.deviceName = devName;

        // The existing-room field wins; only when it is empty is the typed new room used.
        if (SpinExtLocation.getText().toString().isEmpty()) {
            SelectedRoomName = addNewLocationET.getText().toString().trim();

        } else {
            SelectedRoomName = SpinExtLocation.getText().toString().trim();
        }

        Loggers.error("save to db" + ip + lightNo + devName);

        try {
            // lightNo must be a key of jsonObject. If any lookup below throws, the exception is
            // logged, and neither progress nor a request is started.
            JSONObject newJsonObject = jsonObject.getJSONObject(lightNo);
            Loggers.error("light Obj=" + newJsonObject);
            JSONObject light = newJsonObject.getJSONObject("state");
            JSONArray xyArray = new JSONArray();
            requestObj = new BOneJson();
            requestObj.put("device_b_one_id", generateBOneId);
            requestObj.put("ip_address", ip);
            requestObj.put("swversion", newJsonObject.getString("swversion"));
            requestObj.put("model_id", newJsonObject.getString("modelid"));
            requestObj.put("manufacturername", newJsonObject.getString("manufacturername"));
            requestObj.put("uniqueid", newJsonObject.getString("uniqueid"));
            // Lights with no xy get [0.0,0.0] in both array and string form, so both fields are
            // always present.
            if (light.has("xy")) {
                requestObj.put("xy", light.getJSONArray("xy"));
                requestObj.put("xy_as_str", light.getJSONArray("xy").toString());
            } else {
                requestObj.put("xy", new JSONArray("[0.0,0.0]"));
                requestObj.put("xy_as_str", "[0.0,0.0]");
            }
            requestObj.put("bri", light.getInt("bri"));
            requestObj.put("reachable", light.getBoolean("reachable"));
            // Power state is sent as the string "1" or "0", not as a boolean.
            requestObj.put("powerOn", light.getBoolean("on") ? "1" : "0");
            requestObj.put("room_name", SelectedRoomName);
            requestObj.put("device_name", SelectedLightName);
            requestObj.put("username", this.userName);
            requestObj.put("luminaireuniqueid", lightNo);
            requestObj.put("mac_address", this.selectedMac);


            // The category comes from the first three characters of modelid, and LCT is split
            // again on the full "LCT002". deviceidfordisplay always mirrors categoryId. For
            // example, a modelid of "LCT010" gives "LCT" and is not "LCT002", so it takes the
            // second id.
            String modelid = newJsonObject.getString("modelid").substring(0, 3);

            if (modelid.equalsIgnoreCase("LCT")) {
                if (newJsonObject.getString("modelid").equalsIgnoreCase("LCT002")) {
                    categoryId = "388ffdd5-a043-4041-9155-957a19bc2e77";
                    deviceidfordisplay = "388ffdd5-a043-4041-9155-957a19bc2e77";
                } else {
                    categoryId = "36bcaaa5-342e-4209-ad49-542bec9e3f38";
                    deviceidfordisplay = "36bcaaa5-342e-4209-ad49-542bec9e3f38";
                }
            } else if (modelid.equalsIgnoreCase("LST")) {
                categoryId = "78eec792-fe66-41c7-be0f-ff1e958d4b46";
                deviceidfordisplay = "78eec792-fe66-41c7-be0f-ff1e958d4b46";

            } else if (modelid.equalsIgnoreCase("LTW")) {
                Loggers.error("Philips New Light Abhience downlight");
                categoryId = "2a276e95-0003-434b-ac68-142b8ee0100c";
                deviceidfordisplay = "2a276e95-0003-434b-ac68-142b8ee0100c";
            } else if(modelid.equalsIgnoreCase("LWB")){
                Loggers.error("Philips New Light hue white light");
                categoryId = "e1ce15b4-e580-4388-8bf9-6f6504f1c43a";
                deviceidfordisplay = "e1ce15b4-e580-4388-8bf9-6f6504f1c43a";
            }else {
                categoryId = "31e1b8db-1a2e-4a00-aece-d932f0bbe151";
                deviceidfordisplay = "31e1b8db-1a2e-4a00-aece-d932f0bbe151";
            }
            deviceName = EdLightName.getText().toString().trim();
            // Progress appears before the request; addDeviceStatus dismisses it on both success
            // and failure.
            progressDlog.showProgress(getResources().getString(R.string.please_wait_while_we_adding_the_lights_to_bone));
            // An empty new-room field sends addDevice with the inherited roomId; otherwise addRoom
            // creates the typed room along with the device.
            if(addNewLocationET.getText().toString().trim().isEmpty()) {
                Loggers.error("my device tipe in adddevice" + categoryId);
                addDevice(generateBOneId, categoryId, EdLightName.getText().toString().trim(), roomId);
            }else{
                Loggers.error("my device type in add room" + categoryId);
                addRoom(generateBOneId, categoryId, EdLightName.getText().toString().trim(), SelectedRoomName, "");
            }

        } catch (JSONException e) {
            Loggers.error("jsonException" + categoryId);
            e.printStackTrace();

        }

    }

    @Override
    public void addDeviceStatus(boolean isSucess) {

        // Only success continues to the local save. On failure the progress is dismissed and the
        // error shown.
        if (isSucess) {

            // Dismissed before saveToDB so its follow-up dialog does not sit under the progress
            // indicator.
            if(progressDlog.isShowing())
                progressDlog.dismissProgress();
            saveToDB();
        } else {
            if (progressDlog.isShowing())
                progressDlog.dismissProgress();
            showAlert(getResources().getString(R.string.could_not_add_device_error), 0);
        }
       }

    // Fetches the bridge's lights again so another one can be added
    private void performLightsTask(String ip, String name) {
        // Same connectivity rule as onCreate; without it the lights arrays keep their previous
        // contents.
        if (BOneConnectivityManager.isInternetConnectionAvailable(AddBridgeLightsDetails.this)) {
            // Performing the background task to fetch the Lights.
            new GetLightsTask(AddBridgeLightsDetails.this, name, ip).execute();
        } else {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
        }
    }
    /**
     * Both inserts must succeed, and the second runs only if the first returns true. On failure
     * nothing further happens and no message is shown.
     */
    private void saveToDB() {

        // Joins IP, bridge user name, light number and the user's name with "-" into the record's
        // extra text.
        String extraText = this.ip + "-" + this.userName + "-" + this.lightNo + "-" + UserLightName;
        TempPref tempPref = new TempPref();
        Loggers.error("My temp pref id is :: " + tempPref.getStringPref(TempPref.CATEGORTY));

        // The table name always comes from one fixed id, whatever category the light got in
        // saveInDB.
        String tableName = DBTableNames.getTableName("36bcaaa5-342e-4209-ad49-542bec9e3f38");
        if ((bOneDBHelper.insertDeviceStatus(tableName, generateBOneId, requestObj)) && (bOneDBHelper.insertMyDevicesInfo(generateBOneId, UserLightName, SelectedRoomName, extraText, tempPref.getStringPref(TempPref.CATEGORTY), "" + deviceidfordisplay, addedDeviceId, "WIFI", "1", "20190", Hub.getSelectedHubId()))) {

            // A lightCount of 1 or less means the light just added was the last one offered. For
            // example, with 2 offered the user is prompted; continuing re-fetches, the added light
            // is now filtered out, 1 remains, and adding it opens the device list.
            if (lightCount <= 1) {
                MainActivity.gotoDevices(AddBridgeLightsDetails.this);
            } else {

                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.do_you_want_more_lights));
                messageAlertDialog.setOkButtonListener(getResources().getString(R.string.str_continue), new MessageAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onOkClicked(View view) {


                        // Resets the form for the next light. The new-room field is cleared before
                        // the room is restored, because clearing it fires chnageintext, which
                        // empties the room field.
                        noDeviceAdded = noDeviceAdded + 1;
                        getDeviceCount();
                        addNewLocationET.setText("");
                        EdLightName.setText("");
                        SpinExtLight.setText("");
                        if (room != null) {
                            SpinExtLocation.setText(room.getRoomName());
                            roomName = room.getRoomName();
                            roomId = room.getRoomId();
                        }else{
                            SpinExtLocation.setText("");
                        }
                        // The key is cleared along with the light field so the next pick must set
                        // it again.
                        lightNo  = null;
                        // Rooms are reloaded so a room just created through addRoom appears in the
                        // picker.
                        rooms = new String[0];
                       mRoomsArrayList = new ArrayList<>();
                        mRoomsArrayList.clear();
                        mRoomsArrayList = bOneDBHelper.getRooms(Hub.getSelectedHubId());
                        if (mRoomsArrayList != null) {
                            rooms = new String[mRoomsArrayList.size()];

                            for (int i = 0; i < mRoomsArrayList.size(); i++) {
                                rooms[i] = mRoomsArrayList.get(i).getRoomName();
                            }
                        }
                        // Re-fetching rebuilds lights from the bridge, minus the light just
                        // stored.
                        performLightsTask(selectedBridgeIp, selectedBridgeName);
                    }
                });
                // Declining another light leaves through close(), as back does once something was
                // added.
                messageAlertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), new MessageAlertDialog.NegativeButtonListener() {
                    @Override
                    public void onCancelClicked(View view) {
                        close();
                    }
                });
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Same rule as the toolbar: after any continued add, leave through close(); otherwise use
        // default back handling.
        if (noDeviceAdded > 0) {
            close();
        } else {
            super.onBackPressed();
        }
    }
}
