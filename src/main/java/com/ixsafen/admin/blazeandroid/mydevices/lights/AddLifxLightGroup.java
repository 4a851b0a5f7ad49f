/*
 * Lets the user pick one LIFX light group fetched with a stored access token, keep the group's
 * name as the device name, choose an existing or new room, and register the group as a device.
 * onCreate reads the token and the hub's rooms and starts GetLifxLightsTask. UploadLight turns the
 * returned JSON into a de-duplicated list of groups not yet stored, which backs the group picker.
 * Picking a group records its index in position and collects its member light ids; saving builds
 * requestObj and calls addDevice or addRoom. addDeviceStatus, the AddDeviceListener callback
 * registered in onCreate, stores the device locally on success, after which the user may continue,
 * which resets the form and fetches groups again.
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

public class AddLifxLightGroup extends BaseAddDeviceActivity implements AddDeviceListener {
    @BindView(R.id.imageView)
    ImageView imgDevice;
    @BindView(R.id.spSelDevice)
    EditText spinLight;
    @BindView(R.id.etDeviceName)
    EditText lightName;
    @BindView(R.id.spExistingLoc)
    EditText spinExtLocation;
    @BindView(R.id.etAddLoation)
    EditText etNewLocation;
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
    /**
     * Room name sent in the request and saved locally; it comes from the new-location field when
     * the existing-room field is empty.
     */
    String SelectedRoomName;
    /**
     * LIFX token read from shared preferences; an empty value means no fetch is started and the
     * problem is only logged.
     */
    String AcessToken;
    public MessageProgressDialog progressDlog;
    /**
     * One representative light per group not yet stored, in the same order as lights, so a picker
     * index is valid for both.
     */
    ArrayList<LifxModelClass> LightsList = new ArrayList<>();
   public String []lights;
    LifxModelClass LightsData[];
    /**
     * Number of selectable groups at the last fetch; saveToDB reads a value of 1 or less as "the
     * group just saved was the last one".
     */
    private int lightCount;
    String UserLightName;
    /**
     * Every light from the last fetch, unfiltered, used to gather member ids by group name.
     */
    ArrayList<LifxModelClass> FinalLightsList=new ArrayList<>();
    /**
     * Index of the chosen group in lights and LightsList; storeDetialsofLifx reads every request
     * value from LightsList at this index.
     */
    int position;
    SharedPreferences sp;
    /**
     * "X" marks "no ids collected yet"; getLightIdsofgroup strips it before building a
     * comma-separated id list.
     */
    String lightIds="X";
    /**
     * Counts how many times Continue was chosen after a save; once above zero, back and the
     * toolbar call close() instead of a plain back.
     */
    int noofdevives=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window so the focused field stays visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activitity_addlifxlight);
        ButterKnife.bind(this);

        progressDlog = new MessageProgressDialog(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        Typeface type = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(type);
        txtTitle.setText(getResources().getString(R.string.add_lifx_group));
        spinLight.setTypeface(type);
        lightName.setTypeface(type);
        spinExtLocation.setTypeface(type);
        etNewLocation.setTypeface(type);
        errLightName.setTypeface(type);
        errNewLocation.setTypeface(type);
        Done.setTypeface(type);
        errLightName.setTypeface(type);
        errsleectlight.setTypeface(type);
        errlocationselect.setTypeface(type);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // A room passed in the extras preselects the location and sets roomName and roomId, which
        // addDevice later receives.
        if (getIntent().getExtras() != null) {
            room = (Room) getIntent().getExtras().getSerializable("room");
        }
        if(room!=null) {
            spinExtLocation.setText(room.getRoomName());
            roomName = room.getRoomName();
            roomId = room.getRoomId();
        }
        imgDevice.setImageDrawable(getResources().getDrawable(R.drawable.lifxgroup));
        sp=getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);
        // The empty default stands for a missing token and is checked before any fetch.
        AcessToken=sp.getString("lifxprefaccesstoken","");

        mRoomsArrayList = new ArrayList<>();
        // The rooms array feeds the location picker; if getRooms returns null it stays unset and
        // txtExistingLocationClick shows the no-rooms alert.
        mRoomsArrayList = bOneDBHelper.getRooms(Hub.getSelectedHubId());

        if (mRoomsArrayList != null) {
            rooms = new String[mRoomsArrayList.size()];
            for (int i = 0; i < mRoomsArrayList.size(); i++) {
                rooms[i] = mRoomsArrayList.get(i).getRoomName();
            }
        }
        // Two checks run in order: with no network a toast is shown, and with a network but no
        // internet connection an alert is shown.
        if (Utils.isNetworkAvailable(AddLifxLightGroup.this)) {
            if (AcessToken != null && !(AcessToken.equals(""))) {
                    if (BOneConnectivityManager.isInternetConnectionAvailable(AddLifxLightGroup.this)) {
                        new GetLifxLightsTask(AddLifxLightGroup.this,AcessToken,true).execute();
                    } else {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                                getResources().getString(R.string.no_internet_alert));
                    }
            }
            else{
                Loggers.error("Something error occure in AcessToken");
            }
        }
        else{
            Toast.makeText(AddLifxLightGroup.this,getResources().getString(R.string.no_netWork),Toast.LENGTH_LONG).show();
        }

            // Registers this activity to receive addDeviceStatus after addDevice or addRoom.
            setAddDeviceListener(this);
    }

    @OnClick(R.id.spSelDevice)
    public void selectingLight()
    {
        errsleectlight.setVisibility(View.GONE);
        // lights stays null until UploadLight has run, for example while the fetch is pending or
        // after it failed, so the user gets the turn-on-lights message and the screen finishes on
        // OK.
        if (lights!=null&&lights.length>0){
            showDialogalert(spinLight, lights, "Groups");

        }else{
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                    getResources().getString(R.string.please_turn_on_all_lifexLights_to_add_them_to_bone));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View v) {
                    finish();
                }
            });
        }
    }

    @OnClick(R.id.spExistingLoc)
    public void txtExistingLocationClick() {
        // Clearing the new-location field keeps the two location fields exclusive; the field's
        // text watcher also clears spinExtLocation before the picker fills it.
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

    @OnTextChanged(R.id.etAddLoation)
    public void ontxtLocationNameTextChange() {
        etNewLocation.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
        spinExtLocation.setText("");
        errlocationselect.setVisibility(View.GONE);
        errNewLocation.setVisibility(View.GONE);
    }

    @OnClick(R.id.btSaveDevice)
    public void saveDetails() {
        // Checks run in order and the first failing one shows its error and returns; the name
        // check uses the untrimmed text, while UserLightName is trimmed.
        UserLightName=lightName.getText().toString().trim();
        if (spinLight.getText().toString().isEmpty()) {
            errsleectlight.setVisibility(View.VISIBLE);
            return;
        }

        if (lightName.getText().toString().isEmpty()) {
            errLightName.setVisibility(View.VISIBLE);
            return;
        }
        else{
            errLightName.setVisibility(View.GONE);
        }
        // Fails only when both location fields are empty; filling either one is enough.
        if(spinExtLocation.getText().toString().isEmpty()&&etNewLocation.getText().toString().isEmpty())
        {
            errlocationselect.setVisibility(View.VISIBLE);
            errNewLocation.setVisibility(View.VISIBLE);
            return;
        }
        storeDetialsofLifx();
    }

    /**
     * Builds requestObj from the chosen group's representative light plus the user's name, room,
     * member ids and token, shows progress, and sends the device through the base class.
     */
    public void storeDetialsofLifx() {
        categoryId = "64e1465b-2509-4a39-9a53-bbbd14869aaa";
        // An empty existing-room field means the user typed a new room, so the typed name is used.
        if(spinExtLocation.getText().toString().isEmpty()) {
            SelectedRoomName = etNewLocation.getText().toString().trim();
        }
        else{
            SelectedRoomName = spinExtLocation.getText().toString().trim();
        }

        requestObj=null;
        requestObj = new BOneJson();
        requestObj.put("device_b_one_id", generateBOneId);
        // Every device value comes from the representative light at position; group_id is the
        // group's gid.
        requestObj.put("group_id", LightsList.get(position).getGroup().getGid());
        requestObj.put("connected",LightsList.get(position).getConnected());
        requestObj.put("company",LightsList.get(position).getProduct().getCompany());
        requestObj.put("power",LightsList.get(position).getPower());
        requestObj.put("brightness",LightsList.get(position).getBrightness());
        requestObj.put("hue",LightsList.get(position).getColor().getHue());
        requestObj.put("saturation",LightsList.get(position).getColor().getSaturation());
        requestObj.put("kelvin",LightsList.get(position).getColor().getKelvin());
        requestObj.put("has_color",LightsList.get(position).getProduct().getCapablities().getHas_color());
        requestObj.put("has_variable_color_temp",LightsList.get(position).getProduct().getCapablities().getHas_variable_color_temp());
        requestObj.put("room_name", SelectedRoomName);
        requestObj.put("device_name", UserLightName);
        requestObj.put("lable",LightsList.get(position).getLabel());
        // light_ids carries the comma-separated ids of every member light collected when the group
        // was picked.
        requestObj.put("light_ids", lightIds);
        requestObj.put("accesstoken", AcessToken);
        // This reassigned categoryId is the one passed to addDevice or addRoom, and matches the
        // literal saveToDB uses to pick its table.
        categoryId = "e857fda2-3d8b-4d01-a158-150b30fa0ecb";
        progressDlog.showProgress(getResources().getString(R.string.please_wait_while_we_adding_the_lights_to_bone));
        // With no typed room the device is added to the existing room by roomId; otherwise addRoom
        // receives the new room name.
        if (etNewLocation.getText().toString().trim().isEmpty()) {
            Loggers.error("my device type in adddevice" + categoryId);
            addDevice(generateBOneId, categoryId, lightName.getText().toString(), roomId);
        } else {
            Loggers.error("my device type in add room" + categoryId);
            addRoom(generateBOneId, categoryId, lightName.getText().toString(), SelectedRoomName, "");
        }
    }

    /**
     * Lists items in a dialog; the choice fills textView, tags it with its index, stores that
     * index in position, copies the name into lightName and collects the group's light ids.
     */
    public void showDialogalert(final EditText textView, final String[] items, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                // lightName is enabled only to set the text and then disabled, so the device name
                // always equals the chosen group name.
                lightName.setEnabled(true);
                String str = items[position];
                textView.setText(str);
                textView.setTag(position);
                // The same index works for LightsList because lights is built from LightsList in
                // order.
                AddLifxLightGroup.this.position=position;
                lightName.setText(str);
                lightName.setEnabled(false);
                // lightIds is reset to "X" so only the ids of the chosen group are collected.
                lightIds="X";
                getLightIdsofgroup(str);


            }
        });
        builder.create().show();

    }

    /**
     * Example: FinalLightsList holds lights a and b in group "Kitchen" and c in "Hall"; choosing
     * "kitchen" yields "a,b", since names are compared ignoring case. With no match lightIds ends
     * up empty.
     */
    public void getLightIdsofgroup(String groupName)
    {

        // The sentinel is stripped first so the first matching id is appended without a leading
        // comma.
        lightIds=lightIds.replace("X","").trim();
        for(int i=0;i<FinalLightsList.size();i++)
        {
            if(FinalLightsList.get(i).getGroup().getGname().equalsIgnoreCase(groupName))
            {
                    if(lightIds.length()==0)
                        lightIds=lightIds+""+FinalLightsList.get(i).getId();
                    else
                        lightIds=lightIds+","+FinalLightsList.get(i).getId();

            }
        }
        Loggers.error("my lights before Ids are:"+lightIds);
        lightIds=lightIds.replace("X","").trim();
        Loggers.error("my lights Ids are:"+lightIds);
    }

    /**
     * Parses result as a JSON array of lights, keeps one light per group whose gid is not already
     * stored, and fills lights with their group names; if none remain it alerts and finishes on
     * OK.
     */
    public void UploadLight(String result) {
        Gson gson = new Gson();
        LightsData = gson.fromJson(result, LifxModelClass[].class);
        LightsList.clear();
        // Both lists are cleared so a refetch after Continue replaces the old lights instead of
        // adding to them.
        FinalLightsList.clear();
        for (LifxModelClass light:LightsData)
        {
            LightsList.add(light);
            FinalLightsList.add(light);
        }

        // Drop groups already stored; repeated because a removal skips the entry that follows it
        int size = LightsList.size();
        for (int k=0;k<size;k++)
        {
            // Example: with stored groups A and B, the first pass removes A at j=0, B shifts to
            // index 0 and j=1 ends the pass; the second pass removes B. Each pass queries the
            // database once per remaining entry.
            for(int j=0;j<LightsList.size();j++)
            {
                boolean status=bOneDBHelper.getLifxGroupData(LightsList.get(j).getGroup().getGid());
                if(status)
                {
                    LightsList.remove(j);
                }
            }
        }

        if(LightsList.size()>0)
        {
            for (int j=0;j<LightsList.size();j++)
            {
                // Keeps the first light of each gid; i-- rechecks the index a removal shifted the
                // next light into, e.g. [g1,g1,g1] becomes [g1].
                for(int i=j+1;i<LightsList.size();i++)
                {
                    if(LightsList.get(j).getGroup().getGid().equals(LightsList.get(i).getGroup().getGid()))
                    {
                        LightsList.remove(i);
                        i--;
                    }
                }
            }
            lights = new String[LightsList.size()];
            // Recorded here so saveToDB can tell whether more groups remain to be added.
            lightCount=lights.length;
            for(int i=0;i<LightsList.size();i++)
            {
               lights[i]=LightsList.get(i).getGroup().getGname();


            }
        }
        else{
            // Status 1 makes the OK button finish the activity.
            showAlert(getResources().getString(R.string.please_turn_on_all_lifexLights_to_add_them_to_bone), 1);
        }
    }
    /**
     * Shows alertMsg with only an OK button; status 1 finishes the activity on OK, and any other
     * value leaves the screen open.
     */
    public void showAlert(String alertMsg, final int status)
    {
        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), alertMsg);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
            @Override
            public void onOkClicked(View v) {
                if(status==1)
                {
                    finish();
                }
            }
        });
    }
    @Override
    public void addDeviceStatus(boolean status) {

        // The progress dialog is dismissed on both outcomes, but only success stores the device;
        // failure shows nothing here.
        if (status) {

            if (progressDlog.isShowing()) {
                progressDlog.dismissProgress();
            }
            saveToDB();

        } else if (progressDlog.isShowing()) {
            progressDlog.dismissProgress();
        }

    }

    private void saveToDB() {
        // The local device key is the device name followed by the access token.
        String deviceKey = UserLightName + AcessToken;
        TempPref tempPref = new TempPref();

        String categoryTable = DBTableNames.getTableName("e857fda2-3d8b-4d01-a158-150b30fa0ecb");

        // With && the my-devices row is written only if the status row was; if either insert
        // returns false nothing further happens.
        if(bOneDBHelper.insertDeviceStatus(categoryTable, generateBOneId, requestObj)
                && bOneDBHelper.insertMyDevicesInfo(generateBOneId,UserLightName,SelectedRoomName,deviceKey,tempPref.getStringPref(TempPref.CATEGORTY),"e857fda2-3d8b-4d01-a158-150b30fa0ecb",addedDeviceId,"WIFI","1","1",Hub.getSelectedHubId()))
        {
            if (progressDlog.isShowing()) {
                progressDlog.dismissProgress();
            }
            // lightCount was taken before this save, so 1 means the saved group was the only one
            // left and the app goes straight to the device list; with 3 groups the user is asked
            // to continue.
            if(lightCount<=1)
            {
                MainActivity.gotoDevices(AddLifxLightGroup.this);
            }
            else {
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.do_you_want_more_lights));
                messageAlertDialog.setOkButtonListener(getResources().getString(R.string.str_continue),
                        new MessageAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onOkClicked(View v) {
                        // Continue resets the form to its starting state, restoring the room
                        // passed in the extras, then reloads rooms and fetches groups again, and
                        // UploadLight then drops the group just stored.
                        getDeviceCount();
                        lightName.setText("");
                        etNewLocation.setText("");
                        if (room != null) {
                            spinExtLocation.setText(room.getRoomName());
                            roomName = room.getRoomName();
                            roomId = room.getRoomId();
                        } else {
                            spinExtLocation.setText("");
                        }
                        spinLight.setText("");
                        // rooms is emptied first so that, if getRooms returns null, the picker
                        // shows the no-rooms alert rather than the old list.
                        rooms = new String[0];
                        mRoomsArrayList = new ArrayList<>();
                        mRoomsArrayList.clear();
                        lightIds="X";
                        // From here on back and the toolbar call close().
                        noofdevives++;
                        mRoomsArrayList = bOneDBHelper.getRooms(Hub.getSelectedHubId());
                        if (mRoomsArrayList != null) {
                            rooms = new String[mRoomsArrayList.size()];
                            for (int i = 0; i < mRoomsArrayList.size(); i++) {
                                rooms[i] = mRoomsArrayList.get(i).getRoomName();
                            }
                        }
                        performLightsTask();
                        etNewLocation.setText("");

                    }
                });
                messageAlertDialog.setCancelButtonListener(getResources().getString(R.string.cancel),
                        new MessageAlertDialog.NegativeButtonListener() {
                    @Override
                    public void onCancelClicked(View v) {
                        // Cancel ends the flow through close() instead of adding more groups.
                        close();

                    }
                });
            }
        }
    }

    /**
     * Repeats onCreate's fetch with the same network, token and internet checks and the same
     * messages.
     */
    private void performLightsTask(){
        if (Utils.isNetworkAvailable(AddLifxLightGroup.this))
        {
            if (AcessToken != null && !(AcessToken.equals("")))
            {
                if (BOneConnectivityManager.isInternetConnectionAvailable(AddLifxLightGroup.this))
                {
                    new GetLifxLightsTask(AddLifxLightGroup.this, AcessToken, true).execute();
                } else
                {
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                            getResources().getString(R.string.no_internet_alert));
                }
            }else
            {
                Loggers.error("Some this error in acess token");
            }
        }
        else
        {
            Toast.makeText(AddLifxLightGroup.this, getResources().getString(R.string.no_netWork), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(noofdevives>0){
            close();
        }
        else{
            super.onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if(noofdevives>0){
            close();
        }
        else{
            super.onBackPressed();
        }
    }
}
