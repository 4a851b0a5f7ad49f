/*
 * Screen for adding LIFX lights: it fetches the account's lights with a stored access token, lets
 * the user pick one not yet saved, name it and place it in an existing or new room, then sends it
 * and records it locally. onCreate loads room names and starts GetLifxLightsTask, and UploadLight
 * turns the returned JSON into the picker lists. saveDetails validates the form, and
 * storeDetialsofLifx builds requestObj and calls addDevice or addRoom. The outcome arrives in
 * addDeviceStatus, which on success runs saveToDB and then returns to the devices screen or offers
 * to add another light.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.ixsafen.admin.blazeandroid.asynctask.GetLifxLightsTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.AddDeviceListener;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.LightsModel.LifxModelClass;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.mydevices.BaseAddDeviceActivity;
import com.ixsafen.admin.blazeandroid.sharedpreferences.TempPref;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.google.gson.Gson;

import java.util.ArrayList;

public class AddLifxLight extends BaseAddDeviceActivity implements AddDeviceListener {

    /**
     * Filled by ButterKnife.bind in onCreate; each err* view is a message that the form checks
     * show or hide.
     */
    @BindView(R.id.btSaveDevice)
    Button Done;
    @BindView(R.id.txtDeviceNameError)
    TextView errLightName;
    @BindView(R.id.txtnewlocationError)
    TextView errNewLocation;
    @BindView(R.id.txtLocationSelectError)
    TextView errlocationselect;
    @BindView(R.id.txtDeviceSelectError)
    TextView errsleectlight;
    @BindView(R.id.etDeviceName)
    EditText lightName;
    @BindView(R.id.etAddLoation)
    EditText etNewLocation;
    @BindView(R.id.spExistingLoc)
    EditText spinExtLocation;
    @BindView(R.id.spSelDevice)
    EditText spinLight;
    @BindView(R.id.imageView)
    ImageView imgDevice;

    SharedPreferences sp;
    /**
     * UserLightName is the trimmed name captured at save time; SelectedRoomName is the room sent
     * in the request and stored by saveToDB.
     */
    String UserLightName, AcessToken, SelectedRoomName;
    /**
     * lightsArray has one slot per unsaved light, holding its label or the marker "notreachable";
     * lights keeps only the labels and feeds the picker.
     */
    public String[] lights, lightsArray;
    public MessageProgressDialog progressDlog;
    /**
     * LightsList holds every parsed light, NonRepeatedList those not yet stored, and
     * FinalLightsList the reachable subset in the same order as lights.
     */
    ArrayList<LifxModelClass> LightsList = new ArrayList<LifxModelClass>();
    ArrayList<LifxModelClass> NonRepeatedList = new ArrayList<LifxModelClass>();
    ArrayList<LifxModelClass> FinalLightsList = new ArrayList<LifxModelClass>();
    /**
     * Index of the light chosen in the picker, set by showDialogalert and used to index
     * FinalLightsList.
     */
    int position;
    LifxModelClass[] LightsData;
    /**
     * Counts lights added after choosing to continue; once it is above zero, back and up call
     * close() instead of the default back.
     */
    int noofdevives = 0;
    /**
     * Number of entries in lights after the last parse; saveToDB uses it to decide whether to
     * offer adding more lights.
     */
    private int lightCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resize mode keeps the form and its save button above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activitity_addlifxlight);
        ButterKnife.bind(this);
        progressDlog = new MessageProgressDialog(this);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        Typeface font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font);
        txtTitle.setText(getResources().getString(R.string.add_lifx_lights));
        spinExtLocation.setTypeface(font, Typeface.NORMAL);
        etNewLocation.setTypeface(font, Typeface.NORMAL);
        errLightName.setTypeface(font);
        spinLight.setTypeface(font);
        errNewLocation.setTypeface(font);
        errlocationselect.setTypeface(font);
        errsleectlight.setTypeface(font);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // A room passed in the extras preselects the existing location and sets roomId, which
        // storeDetialsofLifx passes to addDevice.
        if (getIntent().getExtras() != null) {
            room = (Room) getIntent().getExtras().getSerializable("room");
        }
        if (room != null) {
            spinExtLocation.setText(room.getRoomName());
            roomName = room.getRoomName();
            roomId = room.getRoomId();
        }
        // The access token is read from a private preferences file; the empty-string default is
        // treated below as having no token and skips the fetch.
        sp = getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);
        AcessToken = sp.getString("lifxprefaccesstoken", "");
        imgDevice.setImageDrawable(getResources().getDrawable(R.drawable.lifxsingleblub));

        // Room names for the selected hub fill the rooms array shown by the existing-location
        // picker; if getRooms returns null, rooms is not reassigned here.
        mRoomsArrayList = new ArrayList<Room>();
        mRoomsArrayList = bOneDBHelper.getRooms(Hub.getSelectedHubId());

        if (mRoomsArrayList != null) {
            rooms = new String[mRoomsArrayList.size()];
            for (int i = 0; i < mRoomsArrayList.size(); i++) {
                rooms[i] = mRoomsArrayList.get(i).getRoomName();
            }
        }
        // Registers this activity for addDeviceStatus callbacks before any add can start.
        setAddDeviceListener(this);
        // The fetch needs three checks in turn: network, a non-empty token, then a working
        // internet connection. Each failure reports differently and leaves lights unset, so the
        // light picker later shows its turn-on alert.
        if (Utils.isNetworkAvailable(AddLifxLight.this)) {
            if (AcessToken != null && !AcessToken.equals("")) {
                if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
                    GetLifxLightsTask getLifxLightsTask = new GetLifxLightsTask(AddLifxLight.this, AcessToken);
                    getLifxLightsTask.execute();
                } else {
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                }
            } else {
                Loggers.error("Something error occure in AcessToken");
            }
        } else {
            Toast.makeText(AddLifxLight.this, getResources().getString(R.string.no_netWork), Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Choosing an existing room clears any typed new room, so only one location source is filled;
     * with no rooms an alert is shown instead of the picker.
     */
    @OnClick(R.id.spExistingLoc)
    public void txtExistingLocationClick() {
        etNewLocation.setText("");
        errlocationselect.setVisibility(View.GONE);
        errNewLocation.setVisibility(View.GONE);
        if (rooms != null && rooms.length > 0) {
            showDialog(spinExtLocation, rooms);
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.room_not_added_yet));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }
    }



    /**
     * With no selectable lights, OK on the alert closes this screen, since there is nothing to
     * add.
     */
    @OnClick(R.id.spSelDevice)
    public void selectingLight() {
        errsleectlight.setVisibility(View.GONE);
        if (lights != null && lights.length > 0) {
            showDialogalert(spinLight, lights, "Lights");
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_turn_on_all_your_Lifex_lights_light));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Typing a new room clears the existing-room selection, the counterpart of
     * txtExistingLocationClick, and resets the field's underline tint.
     */
    @OnTextChanged(R.id.etAddLoation)
    public void ontxtLocationNameTextChange() {
        etNewLocation.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
        spinExtLocation.setText("");
        errlocationselect.setVisibility(View.GONE);
        errNewLocation.setVisibility(View.GONE);

    }

    /**
     * Checks run in the order light, name, location, and only the first failing one shows its
     * error; location passes when either the existing or the new field is filled.
     */
    @OnClick(R.id.btSaveDevice)
    public void saveDetails() {
        // When the picker holds the no-lights text, the devices screen is opened.
        if (spinLight.getText().toString().equalsIgnoreCase("No Ligths Found")) {
            MainActivity.gotoDevices(this);
        }
        UserLightName = lightName.getText().toString().trim();

        if (spinLight.getText().toString().isEmpty()) {
            errsleectlight.setVisibility(View.VISIBLE);
        } else {
            if (lightName.getText().toString().isEmpty()) {
                errLightName.setVisibility(View.VISIBLE);
            } else {
                errLightName.setVisibility(View.GONE);
                if (spinExtLocation.getText().toString().isEmpty() && etNewLocation.getText().toString().isEmpty()) {
                    errlocationselect.setVisibility(View.VISIBLE);
                    errNewLocation.setVisibility(View.VISIBLE);
                } else {
                    storeDetialsofLifx();
                }
            }
        }
    }


    /**
     * Parses a JSON array of lights, drops those already stored, and keeps for the picker only
     * lights whose connected value is "true" or "false". Example: three unsaved lights A, B and C
     * with connected values "true", some other value, and "false" give lightsArray [A,
     * "notreachable", C] and count 2. lights becomes [A, C], and FinalLightsList takes the entries
     * at 0 and 2, so lights[j] and FinalLightsList.get(j) name the same light.
     */
    public void UploadLight(String json) {
        Gson gson = new Gson();
        LightsData = gson.fromJson(json, LifxModelClass[].class);
        // Both lists are cleared so that a refetch after saving a light rebuilds them from
        // scratch.
        LightsList.clear();
        NonRepeatedList.clear();
        for (LifxModelClass light : LightsData) {
            LightsList.add(light);
            NonRepeatedList.add(light);
        }
        // drop lights that are already stored; repeated passes cover entries skipped after a removal
        int size = NonRepeatedList.size();
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < NonRepeatedList.size(); j++) {
                boolean result = bOneDBHelper.getLifxData(NonRepeatedList.get(j).getId());
                if (result) {
                    NonRepeatedList.remove(j);
                }
            }
        }
        if (NonRepeatedList.size() > 0) {
            lightsArray = new String[NonRepeatedList.size()];
            String connection;
            int count = 0;
            for (int i = 0; i < NonRepeatedList.size(); i++) {
                connection = NonRepeatedList.get(i).getConnected();
                // A light counts as reachable when connected is either boolean string, whatever
                // its state; any other value marks its slot as not reachable.
                if (connection.equalsIgnoreCase("true") || connection.equalsIgnoreCase("false")) {
                    lightsArray[i] = NonRepeatedList.get(i).getLabel();
                    count++;
                } else {
                    lightsArray[i] = "notreachable";
                }


            }
            // lights is sized by count so it has no gaps; j advances only on kept entries, which
            // keeps lights and FinalLightsList aligned.
            lights = new String[count];
            int j = 0;
            lightCount = lights.length;
            FinalLightsList.clear();
            for (int i = 0; i < lightsArray.length; i++) {
                if (!lightsArray[i].equals("notreachable")) {
                    lights[j] = lightsArray[i];
                    FinalLightsList.add(NonRepeatedList.get(i));
                    Loggers.error("" + lights[j]);
                    j++;
                }
            }
        } else {
            // Status 1 makes OK finish the screen, because no unsaved light was returned.
            showAlert(getResources().getString(R.string.please_turn_on_all_your_Lifex_lights_light), 1);
        }
    }

    /**
     * Builds requestObj from the chosen light and the form, shows progress, then adds the device
     * to an existing room by roomId or creates the typed room with it. It requires position to
     * index FinalLightsList, which holds once a light has been picked through showDialogalert.
     */
    public void storeDetialsofLifx() {
        // The same category id is passed to addDevice or addRoom and is used by saveToDB for its
        // table lookup.
        categoryId = "64e1465b-2509-4a39-9a53-bbbd14869aaa";
        // The existing room wins when it is filled; otherwise the typed new room name is used.
        if (spinExtLocation.getText().toString().isEmpty()) {
            SelectedRoomName = etNewLocation.getText().toString().trim();
        } else {
            SelectedRoomName = spinExtLocation.getText().toString().trim();
        }
        // requestObj is rebuilt for each save and kept in the field because saveToDB stores it
        // once addDeviceStatus reports success.
        requestObj = null;
        requestObj = new BOneJson();
        requestObj.put("device_b_one_id", generateBOneId);
        requestObj.put("label", FinalLightsList.get(position).getLabel());
        requestObj.put("light_id", FinalLightsList.get(position).getId());
        requestObj.put("uuid", FinalLightsList.get(position).getUuid());
        requestObj.put("group_id", FinalLightsList.get(position).getGroup().getGid());
        requestObj.put("connected", FinalLightsList.get(position).getConnected());
        requestObj.put("company", FinalLightsList.get(position).getProduct().getCompany());
        requestObj.put("power", FinalLightsList.get(position).getPower());
        requestObj.put("brightness", FinalLightsList.get(position).getBrightness());
        requestObj.put("hue", FinalLightsList.get(position).getColor().getHue());
        requestObj.put("saturation", FinalLightsList.get(position).getColor().getSaturation());
        requestObj.put("kelvin", FinalLightsList.get(position).getColor().getKelvin());
        requestObj.put("has_color", FinalLightsList.get(position).getProduct().getCapablities().getHas_color());
        requestObj.put("has_variable_color_temp", FinalLightsList.get(position).getProduct().getCapablities().getHas_variable_color_temp());
        requestObj.put("room_name", SelectedRoomName);
        requestObj.put("device_name", UserLightName);
        requestObj.put("accesstoken", AcessToken);
        Loggers.error("my req obj" + requestObj.toString());
        progressDlog.showProgress(getResources().getString(R.string.please_wait_while_we_adding_the_lights_to_bone));
        // This branch tests the new-room field, which the two location listeners keep exclusive of
        // the existing one, so it agrees with the choice of SelectedRoomName above.
        if (etNewLocation.getText().toString().trim().isEmpty()) {
            addDevice(generateBOneId, categoryId, lightName.getText().toString(), roomId);
        } else {
            addRoom(generateBOneId, categoryId, lightName.getText().toString(), SelectedRoomName, "");
        }
    }

    /**
     * Shows the items in a list dialog. A pick writes the label to the given field, stores the
     * index in its tag and in position, and copies the label into the name field. That field is
     * then disabled, so the name follows the chosen light.
     */
    public void showDialogalert(final EditText view, final String[] items, String Header) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogI, int position) {
                lightName.setEnabled(true);
                String strName = items[position];
                view.setText(strName);
                view.setTag(position);
                AddLifxLight.this.position = position;
                lightName.setText(strName);
                lightName.setEnabled(false);
            }
        });
        AlertDialog alert = dialog.create();
        alert.show();
    }

    /**
     * Repeats the fetch checks from onCreate and is used to refill the picker after a light is
     * saved and the user continues.
     */
    private void performLightsTask() {
        if (Utils.isNetworkAvailable(AddLifxLight.this)) {
            if (AcessToken != null && !AcessToken.equals("")) {
                if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
                    GetLifxLightsTask getLifxLightsTask = new GetLifxLightsTask(AddLifxLight.this, AcessToken);
                    getLifxLightsTask.execute();
                } else {
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                }
            } else {
                Loggers.error("Something error occure in AcessToken");
            }
        } else {
            Toast.makeText(AddLifxLight.this, getResources().getString(R.string.no_netWork), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stores requestObj in the category's status table under generateBOneId, then adds the device
     * row; navigation or the add-more prompt follows only when both inserts succeed. Example: with
     * lightCount 1 the only reachable light is now saved, so it goes to the devices screen; with 3
     * it asks whether to add more.
     */
    private void saveToDB() {
        // The device id stored in the row is the user's name for the light followed by the access
        // token.
        String devieids = UserLightName + AcessToken;
        String connection = "WIFI";
        String status = "1";
        String reachable = "1";

        TempPref tempPref = new TempPref();
        Loggers.error("My temp pref id is :: " + tempPref.getStringPref(TempPref.CATEGORTY));
        String tablename = DBTableNames.getTableName("64e1465b-2509-4a39-9a53-bbbd14869aaa");
        boolean result = bOneDBHelper.insertDeviceStatus(tablename, generateBOneId, requestObj);
        if (result) {
            boolean addDevice = bOneDBHelper.insertMyDevicesInfo(generateBOneId, UserLightName, SelectedRoomName, devieids, tempPref.getStringPref(TempPref.CATEGORTY), categoryId + "", addedDeviceId, connection, status, reachable, Hub.getSelectedHubId());

            if (addDevice) {
                if (lightCount <= 1) {
                    MainActivity.gotoDevices(AddLifxLight.this);
                } else {
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.do_you_want_more_lights));
                    // Continue resets the form, restores any preselected room, reloads room names
                    // from the database, and refetches lights so UploadLight rebuilds the picker
                    // lists. The counter increment makes later back presses go through close().
                    messageAlertDialog.setOkButtonListener(getResources().getString(R.string.str_continue), new MessageAlertDialog.PositiveButtonListener() {
                        @Override
                        public void onOkClicked(View v) {
                            getDeviceCount();
                            lightName.setText("");
                            noofdevives++;
                            if (room != null) {
                                spinExtLocation.setText(room.getRoomName());
                                roomName = room.getRoomName();
                                roomId = room.getRoomId();
                            } else {
                                spinExtLocation.setText("");
                            }
                            spinLight.setText("");
                            rooms = new String[]{};
                            mRoomsArrayList = new ArrayList<Room>();
                            mRoomsArrayList.clear();
                            mRoomsArrayList = bOneDBHelper.getRooms(Hub.getSelectedHubId());
                            if (mRoomsArrayList != null) {
                                rooms = new String[mRoomsArrayList.size()];
                                for (int i = 0; i < mRoomsArrayList.size(); i++) {
                                    rooms[i] = mRoomsArrayList.get(i).getRoomName();
                                }
                            }
                            performLightsTask();

                        }
                    });
                    messageAlertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), new MessageAlertDialog.NegativeButtonListener() {
                        @Override
                        public void onCancelClicked(View v) {
                            close();
                        }
                    });
                }
            }
        }
    }

    /**
     * Status 1 makes OK finish the activity; any other value keeps the screen open, as after a
     * failed add.
     */
    public void showAlert(String Alert, final int status) {
        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), Alert);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
            @Override
            public void onOkClicked(View v) {
                if (status == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    public void addDeviceStatus(boolean status) {
        // The progress dialog is dismissed on any status; the save runs only on success, and a
        // failure shows the error.
        if (status) {
            if (progressDlog.isShowing()) {
                progressDlog.dismissProgress();
            }
            // saveToDB reads requestObj, generateBOneId and SelectedRoomName set by
            // storeDetialsofLifx, so it must follow that call.
            saveToDB();
        } else {
            if (progressDlog.isShowing()) {
                progressDlog.dismissProgress();
            }
            // Status 0 keeps the filled form on screen so the save can be tried again.
            showAlert(getResources().getString(R.string.could_not_add_device_error), 0);
        }
    }

    /**
     * Every menu item, not only home, is handled as back: after at least one light has been added
     * through continue it calls close(), otherwise it does the default back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (noofdevives > 0) {
            close();
        } else {
            super.onBackPressed();
        }
        return true;
    }

    /**
     * Matches onOptionsItemSelected, so hardware back and the toolbar arrow behave the same.
     */
    @Override
    public void onBackPressed() {
        if (noofdevives > 0) {
            close();
        } else {
            super.onBackPressed();
        }
    }
}
