/*
 * Lets the user pick a new light or sensor found on a bridge at a known IP address, name it,
 * choose a room for it, and register it through the base class's add flow before storing it
 * locally. onCreate reads the bridge IP, bridge user name, category id and optional room from the
 * intent, loads the room names and starts GetNewLightsTask. The in-class SearchNewLightsTask
 * fetches the bridge's lights or sensors list, and displayLights filters it into the picker arrays
 * lights and lightNameDisplay. Picking an entry sets lightNo; AddLight validates the form and
 * calls saveLightDetails, which fills requestObj and calls addDevice or addRoom. The result comes
 * back in addDeviceStatus, which calls saveToDB, so jsonObject, lightNo and requestObj must stay
 * unchanged between the pick and that callback.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.asynctask.GetNewLightsTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.AddDeviceListener;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.LocationSpinnerGroup;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.mydevices.BaseAddDeviceActivity;
import com.ixsafen.admin.blazeandroid.sharedpreferences.TempPref;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNewLighttoBridge extends BaseAddDeviceActivity implements AddDeviceListener {

    /**
     * Bridge key of the picked entry, taken from the text after "-" in the chosen lights entry; it
     * is the key into jsonObject and is sent as luminaireuniqueid.
     */
    private String lightNo;
    /**
     * Whole parsed bridge response keyed by light or sensor id; set in displayLights and read
     * again by saveLightDetails and saveToDB.
     */
    private JSONObject jsonObject;
    String selectedBridgeName;
    /**
     * Bridge-given names shown in the picker, index-aligned with lights.
     */
    public String[] lightNameDisplay;
    ArrayList<LocationSpinnerGroup> spinnerRooms;
    /**
     * Working array for displayLights, with one slot per candidate id; slots set to "notreachable"
     * are dropped when lights is built.
     */
    private String[] newLightsArray;
    private String[] newLightNameArray;
    private MessageProgressDialog progressDialog;
    /**
     * Trimmed name typed by the user; sent as device_name and used as the last part of the view id
     * in saveToDB.
     */
    String UserLightName;
    /**
     * Number of entries offered by the last displayLights run; a value above 1 makes saveToDB
     * offer to add another device.
     */
    private int lightCount;
    String selectedBridgeIp;
    String SelectedLightName;
    String SelectedRoomName;
    String SelectedRoomId;
    ArrayAdapter spinLocAdapter;
    private String locationName;
    /**
     * Category id from the intent extra "model"; when it equals one of the two ids in
     * displayLights' sensorModels, the search uses the sensors endpoint and entries are filtered
     * by type instead of reachability.
     */
    String lightmodel;
    ArrayAdapter<String> spinLigAdapter;
    /**
     * Picker entries in the form "Prefix-id", for example "Light-3"; showDialogalert splits them
     * on "-" to get lightNo.
     */
    public String[] lights;
    /**
     * Counts how many times the user chose to continue after a save; while it is above zero, back
     * and the toolbar buttons call close() instead of the default back.
     */
    public int noDevicesAdded = 0;
    /**
     * Progress shown while the add request runs, kept apart from progressDialog, which is used for
     * the search, so that each can be dismissed on its own.
     */
    public MessageProgressDialog progressDlog;
    String deviceidfordisplay, Macaddess;
    /**
     * Tap-to-pick field for an existing room; it is cleared whenever a new room name is typed, so
     * only one room source is filled at a time.
     */
    @BindView(R.id.spinBridgeRoom)
    EditText SpinExtLocation;
    @BindView(R.id.extRoomError)
    TextView extroomerror;
    @BindView(R.id.newRoomError)
    TextView newroomerror;
    @BindView(R.id.btnAddBridgeLight)
    Button Done;
    @BindView(R.id.SpinBridgeLights)
    EditText SpinExtLight;
    @BindView(R.id.txtSelectLightError)
    TextView seletlighterror;
    @BindView(R.id.txtLightError)
    TextView errorLight;
    @BindView(R.id.BridgeDeviceName)
    EditText EdLightName;
    /**
     * Name for a new room; when it is non-empty it takes priority over SpinExtLocation, and the
     * save goes through addRoom.
     */
    @BindView(R.id.bridgeLocationName)
    EditText addNewLocationET;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bridgelights_details);
        ButterKnife.bind(this);
        progressDialog = new MessageProgressDialog(this);
        progressDlog = new MessageProgressDialog(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        Typeface typeface = BOneCore.getAppDefaultFont(getApplicationContext());
        toolbarTitle.setTypeface(typeface);
        toolbarTitle.setText(getResources().getString(R.string.philips_hue_new_light));
        seletlighterror.setTypeface(typeface);
        SpinExtLocation.setTypeface(typeface);

        setSupportActionBar(toolbar);
        SpinExtLight.setTypeface(typeface);
        EdLightName.setTypeface(typeface);
        addNewLocationET.setTypeface(typeface);
        Done.setTypeface(typeface);
        seletlighterror.setTypeface(typeface);
        errorLight.setTypeface(typeface);
        extroomerror.setTypeface(typeface);
        newroomerror.setTypeface(typeface);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The extra "selectedUserName" is the bridge user name used in the API path, stored as
        // selectedBridgeName.
        if (getIntent().getExtras() != null) {
            lightmodel = this.getIntent().getExtras().getString("model");
            selectedBridgeIp = this.getIntent().getExtras().getString("selectedBridgeIp");
            selectedBridgeName = this.getIntent().getExtras().getString("selectedUserName");
            this.Macaddess = this.getIntent().getExtras().getString("Mac");
            room = (Room) getIntent().getExtras().getSerializable("room");
        }

        // A passed room fills the field and sets roomName and roomId, so the existing-room path of
        // saveLightDetails has a roomId without the user picking one.
        if (room != null) {
            SpinExtLocation.setText(room.getRoomName());
            roomName = room.getRoomName();
            roomId = room.getRoomId();
        }

        // Registers this activity so the base class reports the add result to addDeviceStatus.
        setAddDeviceListener(this);

        mRoomsArrayList = new ArrayList<>();
        mRoomsArrayList = bOneDBHelper.getRooms(Hub.getSelectedHubId());



        // rooms drives the room picker; if getRooms returns null, rooms keeps its earlier value,
        // and selectextRoom shows the "no rooms" alert when it is null or empty.
        if (mRoomsArrayList != null) {
            rooms = new String[mRoomsArrayList.size()];
            for (int i = 0; i < mRoomsArrayList.size(); i++)
                rooms[i] = mRoomsArrayList.get(i).getRoomName();
        }

        // Without a connection, only an OK alert is shown and no search runs, so lights stays null
        // and tapping the light field shows the turn-on alert.
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            new GetNewLightsTask(AddNewLighttoBridge.this, selectedBridgeName,
                    selectedBridgeIp).execute();
        } else {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                    getResources().getString(R.string.no_internet_alert));
        }

    }


    /**
     * Shows the names as a list; the chosen index is used in both arrays, so Lights and lightsName
     * must have the same length and order, as displayLights builds them.
     */
    public void showDialogalert(final EditText tv, final String[] Lights, final String[] lightsName, String title) {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

        builder.setItems(lightsName, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String ambilight = Lights[which];

                tv.setText(lightsName[which]);
                // The chosen index is kept as the view tag, and the bridge name pre-fills the
                // device name so that the user only edits it.
                tv.setTag(which);
                EdLightName.setText( "" + lightsName[which]);
                // Splitting "Light-3" gives {"Light", "3"}, so lightNo becomes "3", the key used
                // later to read this entry from jsonObject.
                String[] lightNoo = ambilight.split("-");
                lightNo = lightNoo[1];
                Loggers.error("philips  Light names" + lightNo);

            }
        });
        builder.create().show();
    }

    //add new device  to DB
    private void saveLightDetails() {
        // Reads the picked entry from jsonObject, derives the category ids from its model id,
        // builds requestObj and starts the add request; the result arrives in addDeviceStatus.
        JSONObject lightObj = null;
        JSONObject stateobj = null;
        JSONObject config = null;

        try {
            lightObj = jsonObject.getJSONObject(lightNo);
            Loggers.error("light Obj=" + lightObj);
            stateobj = lightObj.getJSONObject("state");
            config = lightObj.getJSONObject("config");
            stateobj.optJSONArray("xy");
            // The first three characters of modelid choose the ids: "LCT002" takes its own branch,
            // any other "LCT…" takes the else branch, and an unmatched prefix falls to the last
            // default pair.
            String splitModelName = lightObj.getString("modelid");
            String subStr = splitModelName.substring(0, 3);
            if (subStr.equalsIgnoreCase("LCT")) {
                if (splitModelName.equalsIgnoreCase("LCT002")) {
                   categoryId = "388ffdd5-a043-4041-9155-957a19bc2e77";
                    deviceidfordisplay = "36bcaaa5-342e-4209-ad49-542bec9e3f38";
                } else {
                    categoryId = "36bcaaa5-342e-4209-ad49-542bec9e3f38";
                    deviceidfordisplay = "36bcaaa5-342e-4209-ad49-542bec9e3f38";
                }
            } else if (subStr.equalsIgnoreCase("SML")) {
                categoryId = "0fedfb8b-b410-4278-9dd3-057a4834b768";
                deviceidfordisplay = "0fedfb8b-b410-4278-9dd3-057a4834b768";
            } else if (subStr.equalsIgnoreCase("LST")) {
                categoryId = "78eec792-fe66-41c7-be0f-ff1e958d4b46";
                deviceidfordisplay = "78eec792-fe66-41c7-be0f-ff1e958d4b46";
            } else if (subStr.equalsIgnoreCase("LTW")) {
                Loggers.error("Philips New Light Abhience downlight");
                categoryId = "2a276e95-0003-434b-ac68-142b8ee0100c";
                deviceidfordisplay = "36bcaaa5-342e-4209-ad49-542bec9e3f38";
            } else if (subStr.equalsIgnoreCase("LWB")) {
                categoryId = "e1ce15b4-e580-4388-8bf9-6f6504f1c43a";
                deviceidfordisplay = "36bcaaa5-342e-4209-ad49-542bec9e3f38";
            } else if (subStr.equalsIgnoreCase("RWL")) {
                categoryId = "af28faf1-ca9f-4c56-b4d3-d197a80d427b";
                deviceidfordisplay = "af28faf1-ca9f-4c56-b4d3-d197a80d427b";
            } else {
                categoryId = "31e1b8db-1a2e-4a00-aece-d932f0bbe151";
                deviceidfordisplay = "31e1b8db-1a2e-4a00-aece-d932f0bbe151";
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        UserLightName = EdLightName.getText().toString().trim();
        // deviceName is the base class field, set to the same trimmed text as UserLightName.
        deviceName = EdLightName.getText().toString().trim();

        // A typed new room name wins over the picked existing room; the same test chooses between
        // addRoom and addDevice below.
        if (addNewLocationET.getText().toString().trim().isEmpty()) {
            locationName = SpinExtLocation.getText().toString().trim();
        } else {

            locationName = addNewLocationET.getText().toString().trim();

        }
        try {
            // requestObj is kept on the base class because saveToDB writes this same object to the
            // local table after the add succeeds.
            requestObj = new BOneJson();
            requestObj.put("device_b_one_id", generateBOneId);
            requestObj.put("ip_address", selectedBridgeIp);
            requestObj.put("swversion", lightObj.getString("swversion"));
            requestObj.put("model_id", lightObj.getString("modelid"));
            requestObj.put("manufacturername", lightObj.getString("manufacturername"));
            requestObj.put("uniqueid", lightObj.getString("uniqueid"));

            // Entries without an "xy" array are sent with 0 and "0" in place of the array and its
            // string form.
            if (stateobj.has("xy")) {
                requestObj.put("xy", stateobj.getJSONArray("xy"));
                requestObj.put("xy_as_str", stateobj.getJSONArray("xy").toString());
            } else {
                requestObj.put("xy", 0);
                requestObj.put("xy_as_str", "0");
            }

            // For the two sensor category ids, reachable and on are read from config and bri is
            // fixed at 0; for all other categories they come from state, and bri defaults to 0
            // when missing.
            if (categoryId.equalsIgnoreCase("0fedfb8b-b410-4278-9dd3-057a4834b768") || categoryId.equalsIgnoreCase("af28faf1-ca9f-4c56-b4d3-d197a80d427b")) {
                requestObj.put("bri", 0);
                requestObj.put("reachable", config.getBoolean("reachable"));
                requestObj.put("powerOn", config.getBoolean("on") ? "1" : "0");

            } else {
                requestObj.put("bri", stateobj.optInt("bri", 0));
                requestObj.put("reachable", stateobj.getBoolean("reachable"));
                requestObj.put("powerOn", stateobj.getBoolean("on") ? "1" : "0");
            }

            requestObj.put("room_name", locationName);
            requestObj.put("device_name", UserLightName);
            requestObj.put("username", selectedBridgeName);
            requestObj.put("luminaireuniqueid", lightNo);
            requestObj.put("mac_address", Macaddess);
        } catch (JSONException e) {
            e.printStackTrace();
            Loggers.error(" philips DeviceAdding execpetion appherts");
        }

        // This progress is dismissed in addDeviceStatus.
        progressDlog.showProgress(getResources().getString(R.string.adding_light_to_bone));

        // With no new room name, the device goes to roomId, taken from the picker or from the
        // passed room; otherwise addRoom creates the room named locationName along with the
        // device.
        if (addNewLocationET.getText().toString().trim().isEmpty()) {
            addDevice(generateBOneId, categoryId,
                    UserLightName, roomId);
        } else {
            addRoom(generateBOneId, categoryId,
                    UserLightName, locationName, "");
        }

    }

    /**
     * Shows a wait message, then after 60000 ms (one minute) dismisses it and starts
     * SearchNewLightsTask if the network is up, or shows a toast if not; the Handler posts back to
     * the thread that called this method.
     */
    public void checkWithDelay(final String userName, final String selectedIp) {


        messageProgressDialog.showProgress(getResources().getString(R.string.may_take_few_seconds));
        handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageProgressDialog.dismissProgress();
                if (Utils.isNetworkAvailable(AddNewLighttoBridge.this)) {
                    new SearchNewLightsTask(AddNewLighttoBridge.this, userName, selectedIp).execute();
                } else
                    Toast.makeText(AddNewLighttoBridge.this, getResources().getString(R.string.no_netWork), Toast.LENGTH_LONG).show();
            }
        }, 60000);
    }

    //select room on click listener
    @OnClick(R.id.spinBridgeRoom)
    public void selectextRoom() {
        // Clearing the new-room field first means a picked existing room is the one used by
        // saveLightDetails.
        if(rooms!= null && rooms.length > 0) {
            addNewLocationET.setText("");
            showDialog(SpinExtLocation, rooms);
        }else{
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                    getResources().getString(R.string.room_not_added_yet));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);

        }
    }

    //select light  on click listener
    @OnClick(R.id.SpinBridgeLights)
    public void SelLights() {
        // With no entries from the search, the alert's OK closes the activity, because there is
        // nothing to add.
        seletlighterror.setVisibility(View.GONE);

        if (lights != null && lights.length > 0) {
            showDialogalert(SpinExtLight, lights, lightNameDisplay, "Lights");
        }else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                    getResources().getString(R.string.please_turn_on_all_your_philips_hue_light));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);

            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View view) {
                    finish();
                }
            });

        }
    }


    //on text change location
    @OnTextChanged(R.id.bridgeLocationName)
    public void chnageintext() {
        // Typing a new room name hides both room errors and clears the picked room, so the two
        // room fields are never both filled.
        extroomerror.setVisibility(View.GONE);
        newroomerror.setVisibility(View.GONE);
        SpinExtLocation.setText("");
    }

    //change light text
    @OnTextChanged(R.id.txtSelectLightError)
    public void onerrorLocchange() {
        seletlighterror.setVisibility(View.GONE);
    }


    //add light on click listener
    @OnClick(R.id.btnAddBridgeLight)
    public void AddLight() {
        // When the light field shows that text, the user is sent to the devices screen; the checks
        // below still run.
        if (SpinExtLight.getText().toString().equalsIgnoreCase("No Ligths Found"))
            MainActivity.gotoDevices(AddNewLighttoBridge.this);
        UserLightName = EdLightName.getText().toString().trim();

        // Checks run in order: light picked, then name entered, then at least one room field
        // filled; both room errors are shown together when both room fields are empty.
        if (SpinExtLight.getText().toString().isEmpty()) {
            seletlighterror.setVisibility(View.VISIBLE);
        } else if (EdLightName.getText().toString().isEmpty()) {
            errorLight.setVisibility(View.VISIBLE);
        } else {
            errorLight.setVisibility(View.INVISIBLE);

            if(SpinExtLocation.getText().toString().isEmpty() && addNewLocationET.getText().toString().isEmpty()){
                extroomerror.setVisibility(View.VISIBLE);
                newroomerror.setVisibility(View.VISIBLE);
            }else {
                saveLightDetails();
            }
        }
    }

    /**
     * Starts a new SearchNewLightsTask for the current bridge when the network is available,
     * otherwise shows a toast; it reads the bridge name and IP from the fields.
     */
    private void performLightsTask(String selectedBridgeIp, String selectedUserName) {

        if (Utils.isNetworkAvailable(AddNewLighttoBridge.this)) {

            new SearchNewLightsTask(AddNewLighttoBridge.this, selectedBridgeName, this.selectedBridgeIp).execute();

        } else
            Toast.makeText(AddNewLighttoBridge.this, getResources().getString(R.string.no_netWork), Toast.LENGTH_LONG).show();
    }

    //addded light list to view
    private void displayLights(ArrayList<String> lightNames, JSONObject lights1) {
        // Kept so that saveLightDetails and saveToDB can look the picked id up later.
        this.jsonObject = lights1;
        // An empty result shows an alert whose OK finishes the activity; with an empty list, the
        // code below builds no arrays.
        if (lightNames != null && lightNames.size() == 0) {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                    getResources().getString(R.string.new_lights_not_found));
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View view) {
                    finish();
                }
            });
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }

        // Ids already stored for this bridge IP are dropped so that only new entries are offered.
        // A bridge numbers its lights and its sensors apart, so only stored entries of the kind
        // searched (sensors or lights, by their stored device type) count. remove(Object) removes
        // the first equal entry.
        ArrayList<String> hueBridge = bOneDBHelper.getLightsForIp(selectedBridgeIp);
        ArrayList<String> storedTypes = bOneDBHelper.getAllLightsBoneids(selectedBridgeIp);
        List<String> sensorModels = Arrays.asList("0fedfb8b-b410-4278-9dd3-057a4834b768", "af28faf1-ca9f-4c56-b4d3-d197a80d427b");
        // hueBridge and storedTypes are read by the same index; for example, a stored id "3" of a
        // light type while searching lights gives false == false and is removed, but a stored
        // sensor "3" gives true != false and is kept.
        for (int pos = 0; pos < hueBridge.size(); pos++) {
            String lightName = hueBridge.get(pos);
            if (lightNames.contains(lightName) && sensorModels.contains(storedTypes.get(pos)) == sensorModels.contains(lightmodel)) {
                lightNames.remove(lightName);
            }
        }
        // The first pass labels each id or marks it "notreachable" and counts the kept ones in
        // arraycount; the second pass copies only the kept ones.
        if (lightNames != null && lightNames.size() > 0) {
            newLightsArray = new String[lightNames.size()];
            newLightNameArray = new String[lightNames.size()];
            int arraycount = 0;
            for (int pos = 0; pos < lightNames.size(); pos++) {
                try {


                    newLightsArray[pos] = lightNames.get(pos);
                    JSONObject light = this.jsonObject.getJSONObject(newLightsArray[pos]);
                    JSONObject state = light.getJSONObject("state");

                    String lightName = light.getString("name");
                    String Type = light.getString("type");
                    String modelid = light.getString("modelid");
                    String subStr = modelid.substring(0, 3);
                    // A search for this sensor id keeps only entries of type ZLLPresence, so
                    // bridge key "5" becomes "Motion-5"; every other type is dropped.
                    if(lightmodel.equalsIgnoreCase("0fedfb8b-b410-4278-9dd3-057a4834b768")){
                        if (Type.equalsIgnoreCase("ZLLPresence")) {
                            newLightsArray[pos] = "Motion" + "-" + newLightsArray[pos];
                            newLightNameArray[pos] = lightName;
                            arraycount = arraycount + 1;

                        } else {
                            newLightsArray[pos]="notreachable";
                            newLightNameArray[pos]="notreachable";
                        }
                    }else if(lightmodel.equalsIgnoreCase("af28faf1-ca9f-4c56-b4d3-d197a80d427b")){
                        if (Type.equalsIgnoreCase("ZLLSwitch")) {
                            newLightsArray[pos] = "Switch" + "-" + newLightsArray[pos];
                            newLightNameArray[pos] = lightName;
                            arraycount = arraycount + 1;

                        } else {
                            newLightsArray[pos]="notreachable";
                            newLightNameArray[pos]="notreachable";
                        }
                    }else {

                        // Light searches keep only reachable entries and label them by model
                        // prefix: "LCT" gives Light, "LST" gives Strip, and any other prefix gives
                        // Bloom.
                        if (state.getBoolean("reachable")) {
                        if (subStr.equalsIgnoreCase("LCT")) {
                            newLightsArray[pos] = "Light" + "-" + newLightsArray[pos];
                            newLightNameArray[pos] = lightName;
                        } else if (subStr.equalsIgnoreCase("LST")) {
                            newLightsArray[pos] = "Strip" + "-" + newLightsArray[pos];
                            newLightNameArray[pos] = lightName;
                        } else {
                            newLightsArray[pos] = "Bloom" + "-" + newLightsArray[pos];
                            newLightNameArray[pos] = lightName;
                        }
                        arraycount = arraycount + 1;
                    } else {
                        newLightsArray[pos]="notreachable";
                        newLightNameArray[pos]="notreachable";
                    }

                }
                } catch (JSONException e) {
                    e.printStackTrace();
                    newLightsArray[pos]="notreachable";
                    newLightNameArray[pos]="notreachable";
                }
            }

            // Both arrays are sized to arraycount, so the copy loop fills each slot exactly once;
            // lightCount records how many are offered.
            lights = new String[arraycount];
            lightNameDisplay = new String[arraycount];
            Loggers.error("Philips Ligt name" + lightNameDisplay);
            lightCount = lights.length;
            int pos1 = 0;
            for (int m = 0; m < newLightsArray.length; m++) {
                if(!(newLightsArray[m].equals("notreachable"))) {
                    lights[pos1] = newLightsArray[m];
                    lightNameDisplay[pos1] = newLightNameArray[m];
                    Loggers.error("lights" + lights[pos1]);
                    pos1++;
                }
            }
        }

    }

    /**
     * Fetches the bridge's lights or sensors map over HTTP on a background thread and hands its
     * keys and the parsed object to displayLights on the main thread.
     */
    private class SearchNewLightsTask extends AsyncTask<Void, Void, String> {
        private String PROTOCOL = "http:";
        private String API = "api";
        private String GET_LIGHTS_URL = "";
        private AddNewLighttoBridge myDevicesSelectLightsActivity;

        private SearchNewLightsTask(AddNewLighttoBridge myDevicesSelectLightsActivity,
                                    String userName, String ip) {
            if (lightmodel.equalsIgnoreCase("0fedfb8b-b410-4278-9dd3-057a4834b768") || lightmodel.equalsIgnoreCase("af28faf1-ca9f-4c56-b4d3-d197a80d427b")) {
                GET_LIGHTS_URL = PROTOCOL + "//" + ip + "/" + API + "/" + userName + "/" + "sensors";
            } else {
                GET_LIGHTS_URL = PROTOCOL + "//" + ip + "/" + API + "/" + userName + "/" + "lights";
            }
            this.myDevicesSelectLightsActivity = myDevicesSelectLightsActivity;
            progressDialog.showProgress(getResources().getString(R.string.searching_new_lights));
            Loggers.error("Philips Url::" + GET_LIGHTS_URL);
        }

        @Override
        protected String doInBackground(Void... voids) {

            String result = null;
            java.net.URL url;
            HttpURLConnection urlConnection = null;

            try {
                url = new URL(GET_LIGHTS_URL);
                Loggers.error(GET_LIGHTS_URL);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                int statusCode = urlConnection.getResponseCode();

                if (statusCode == 200) {
                    result = Utils.getString(urlConnection.getInputStream());
                    System.out.println("RESULT STRING " + result);

                    return result;

                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            Loggers.error("res string s  ;" + res);
            if (progressDialog.isShowing()) {
                progressDialog.dismissProgress();
            }
            JSONObject lights1 = null;


            if (res != null) {

                try {

                    lights1 = new JSONObject(res);

                    // Every top-level key except "lastscan" is taken as a device id, for example
                    // {"1":…, "2":…, "lastscan":…} gives ["1", "2"].
                    Iterator<String> keys = lights1.keys();
                    ArrayList<String> devicesList = new ArrayList<String>();
                    while (keys.hasNext()) {
                        devicesList.add(keys.next());
                    }
                    String[] newLightsArray = new String[devicesList.size()];
                    ArrayList<String> lightNames = new ArrayList<String>();
                    for (int pos = 0; pos < devicesList.size(); pos++) {
                        if (!devicesList.get(pos).equalsIgnoreCase("lastscan")) {
                            lightNames.add(devicesList.get(pos));
                            Loggers.error("Philips total" + " " + "Devices"+devicesList.get(pos));
                        }
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismissProgress();
                    }
                    myDevicesSelectLightsActivity.displayLights(lightNames, lights1);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Listener callback registered in onCreate, reporting the result of the addDevice or addRoom
     * call made in saveLightDetails.
     */
    @Override
    public void addDeviceStatus(boolean isDeleted) {
        // Any status dismisses the add progress; only a true status saves the device locally.
        if (progressDlog.isShowing()) {
            progressDlog.dismissProgress();
        }
        if (isDeleted) {
            saveToDB(); // Save devices in to DB.
        }
    }

    /**
     * Rereads the bridge user name for this IP, builds the view id, recomputes the category ids,
     * and stores requestObj and the device info locally, then offers to add another device or goes
     * to the devices screen.
     */
    private void saveToDB() {
        selectedBridgeName = bOneDBHelper.getUserName(selectedBridgeIp);
        // View id joins IP, bridge user, light key and name, for example "<ip>-<user>-3-Kitchen".
        String viewId = selectedBridgeIp + "-" + selectedBridgeName + "-" + lightNo + "-" + UserLightName;
        try {
            JSONObject lightObj = jsonObject.getJSONObject(lightNo);
            Loggers.error("light Obj=" + lightObj);
            String splitModelName = lightObj.getString("modelid");
            String subStr = splitModelName.substring(0, 3);
            // This mapping differs from saveLightDetails: "LCT002" gets the same ids as any other
            // "LCT" model, and "LTW" and "LWB" models get their own display id.
            if (subStr.equalsIgnoreCase("LCT")) {
                categoryId = "36bcaaa5-342e-4209-ad49-542bec9e3f38";
                deviceidfordisplay = "36bcaaa5-342e-4209-ad49-542bec9e3f38";
            } else if (subStr.equalsIgnoreCase("LST")) {
                categoryId = "78eec792-fe66-41c7-be0f-ff1e958d4b46";
                deviceidfordisplay = "78eec792-fe66-41c7-be0f-ff1e958d4b46";
            } else if (subStr.equalsIgnoreCase("LTW")) {
                Loggers.error("Philips New Light Abhience downlight");
                categoryId = "2a276e95-0003-434b-ac68-142b8ee0100c";
                deviceidfordisplay = "2a276e95-0003-434b-ac68-142b8ee0100c";
            } else if (subStr.equalsIgnoreCase("LWB")) {
                Loggers.error("Philips New Light hue white light");
                categoryId = "e1ce15b4-e580-4388-8bf9-6f6504f1c43a";
                deviceidfordisplay = "e1ce15b4-e580-4388-8bf9-6f6504f1c43a";
            } else if (subStr.equalsIgnoreCase("SML")) {
                categoryId = "0fedfb8b-b410-4278-9dd3-057a4834b768";
                deviceidfordisplay = "0fedfb8b-b410-4278-9dd3-057a4834b768";
            } else if (subStr.equalsIgnoreCase("RWL")) {
                categoryId = "af28faf1-ca9f-4c56-b4d3-d197a80d427b";
                deviceidfordisplay = "af28faf1-ca9f-4c56-b4d3-d197a80d427b";
            } else {
                categoryId = "31e1b8db-1a2e-4a00-aece-d932f0bbe151";
                deviceidfordisplay = "31e1b8db-1a2e-4a00-aece-d932f0bbe151";
            }
            TempPref tempPref = new TempPref();
            // The status row always goes to the table for this fixed id, whatever categoryId was
            // chosen above.
            String tableName = DBTableNames.getTableName("36bcaaa5-342e-4209-ad49-542bec9e3f38");

            // Both inserts must return true; because of the && short-circuit, a failed status
            // insert skips the device info insert and anything shown after it.
            if (bOneDBHelper.insertDeviceStatus(tableName, generateBOneId, requestObj) &&
                    bOneDBHelper.insertMyDevicesInfo(generateBOneId, UserLightName, locationName, viewId,
                            tempPref.getStringPref(TempPref.CATEGORTY), "" + deviceidfordisplay, addedDeviceId,
                            "WIFI", "1", "20190", Hub.getSelectedHubId())) {
                // Check is there more than one light to configure, if not go to devices screen

                if (progressDialog.isShowing())
                    progressDialog.dismissProgress();

                // When more than one entry was offered, the user is asked whether to continue;
                // with one, the devices screen opens directly.
                if (lightCount > 1) {
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                                    getResources().getString(R.string.do_you_want_more_lights));
                            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.str_continue), new MessageAlertDialog.PositiveButtonListener() {
                                @Override
                                public void onOkClicked(View view) {
                                    // Continuing resets the form, restores the passed room if
                                    // there is one, reloads the room names and runs a new search
                                    // for the same bridge.
                                    noDevicesAdded = noDevicesAdded + 1;
                                    getDeviceCount();
                                    addNewLocationET.setText("");
                                    EdLightName.setText("");
                                    SpinExtLight.setText("");
                                    if(room != null){
                                        SpinExtLocation.setText(room.getRoomName());
                                        roomName = room.getRoomName();
                                        roomId = room.getRoomId();
                                    }else{
                                        SpinExtLocation.setText("");
                                    }
                                    // Cleared so that the next save cannot use the previous key;
                                    // the next pick sets it again.
                                    lightNo = null;

                                    // reload the room list before searching for the next light
                                    rooms = new String[0];

                                    mRoomsArrayList = new ArrayList<>();
                                    mRoomsArrayList.clear();
                                    mRoomsArrayList = bOneDBHelper.getRooms(Hub.getSelectedHubId());

                                    if (mRoomsArrayList != null) {
                                        mRoomsArrayList = new ArrayList<>();
                                        mRoomsArrayList.clear();
                                        mRoomsArrayList = bOneDBHelper.getRooms(Hub.getSelectedHubId());

                                        if (mRoomsArrayList != null) {
                                            rooms = new String[mRoomsArrayList.size()];
                                            for (int i = 0; i < mRoomsArrayList.size(); i++) {
                                                rooms[i] = mRoomsArrayList.get(i).getRoomName();
                                            }
                                        }
                                        // The new search replaces jsonObject and the picker
                                        // arrays, and displayLights filters them against the
                                        // stored entries for this IP.
                                        performLightsTask(selectedBridgeIp, selectedBridgeName);
                                    }
                                }
                            });

                            messageAlertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), new MessageAlertDialog.NegativeButtonListener() {
                                @Override
                                public void onCancelClicked(View view) {
                                    // Cancel ends the flow through close(), the same path that
                                    // back uses once a device has been added.
                                    close();

                                }
                            });

                        } else // Go to devices screen
                            MainActivity.gotoDevices(AddNewLighttoBridge.this);


                    }
                }


            catch(JSONException e){
                // A JSON failure here stores nothing and shows no message.
                e.printStackTrace();

            }

        }

    @Override
    public void onBackPressed(){
        // Once the user has continued at least once, back goes through close() rather than the
        // default back handling.
        if (noDevicesAdded > 0) {
            close();

        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        // Every menu item, including the home-as-up arrow set in onCreate, is handled like back,
        // and the method always reports the item as consumed.
        super.onOptionsItemSelected(item);
        if (noDevicesAdded > 0) {
            close();

        } else {
            super.onBackPressed();
        }

        return true;
    }
}
