/*
 * Lets the user pick at least two lights from one bridge, name the group, and choose an existing
 * room or type a new one; it then creates the group and registers it as a device. onCreate reads
 * the bridge details from the intent, loads rooms and the bridge's lights from the local database,
 * and fills a list whose switches update lightsSelected. SaveGroupBtn validates the form,
 * saveGroupDetails starts CreateGroupTask, and groupResult builds the request and adds the device
 * or room. addDeviceStatus reacts to the outcome, and saveToDB stores the group and offers to add
 * another. noDevicesAdded changes how back and up leave the screen.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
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
import com.ixsafen.admin.blazeandroid.asynctask.CreateGroupTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.AddDeviceListener;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.Category;
import com.ixsafen.admin.blazeandroid.model.PhilipsHueGroups;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.mydevices.BaseAddDeviceActivity;
import com.ixsafen.admin.blazeandroid.sharedpreferences.TempPref;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;

import java.util.ArrayList;

import org.json.JSONArray;

public class AddGroupDetails extends BaseAddDeviceActivity implements AddDeviceListener {
    @BindView(R.id.txtGroupName)
    EditText enterGroupName;
    @BindView(R.id.spinExtLoc)
    EditText SpinExtLocation;
    @BindView(R.id.txLocationName)
    EditText addNewLocationET;
    @BindView(R.id.groupdone)
    Button save_button;
    @BindView(R.id.txtGroupError)
    TextView grperr;
    @BindView(R.id.newLocError)
    TextView newroomerror;
    @BindView(R.id.extLocError)
    TextView extroomerror;

    /**
     * Bridge IP, the "selectedUserName" extra and the MAC, all read from the launching intent in
     * onCreate; each stays null if no extras were passed.
     */
    String selectedBridgeIp,Macaddress,selectedBridgeName;
    private String locationName, groupName;
    private String[] newGroupLights;
    /**
     * Light numbers, taken from between the parentheses of a row title, that are currently
     * switched on; kept in selection order with no number twice.
     */
    public ArrayList<String> lightsSelected = new ArrayList<>();
    private ListView lightsListView;
        LightsDisplay groupLightsAdapter;
    ArrayList<Category>listData;


    private String deviceId;

    /**
     * Entries of the form "<id>(<light number>)", one per list row, in the same order as the room
     * names passed to populateList.
     */
    private ArrayList<String> lightNoWithLightNames;
    public MessageProgressDialog progressDlog;
    /**
     * Counts groups saved in this session; above zero, back and up call close() instead of the
     * default exit.
     */
    public int noDevicesAdded = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addgroupdetails);

        // Pans the window to keep the focused field visible instead of resizing the layout when
        // the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Must follow setContentView, since the annotated fields are looked up in that layout and
        // the setTypeface calls below need them.
        ButterKnife.bind(this);
                progressDlog =  new MessageProgressDialog(this);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        TextView txtTitle = mToolbar.findViewById(R.id.txtTitle);
       Typeface blazeFont = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(blazeFont);
        txtTitle.setText(getResources().getString(R.string.phillips_hue_group));
        enterGroupName.setTypeface(blazeFont);
        SpinExtLocation.setTypeface(blazeFont);
        addNewLocationET.setTypeface(blazeFont);
        save_button.setTypeface(blazeFont);
        grperr.setTypeface(blazeFont);
        newroomerror.setTypeface(blazeFont);
        extroomerror.setTypeface(blazeFont);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {

            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        if(getIntent().getExtras() != null) {
            selectedBridgeIp = getIntent().getExtras().getString("selectedBridgeIp");
            selectedBridgeName = getIntent().getExtras().getString("selectedUserName");
            Macaddress = getIntent().getExtras().getString("Mac");
            // A room passed in preselects the existing location; without it the user must choose
            // one or type one.
            room = (Room) getIntent().getExtras().getSerializable("room");
        }
        if(room != null) {
            SpinExtLocation.setText(room.getRoomName());
            roomName = room.getRoomName();
            roomId =room.getRoomId();
        }
        lightsListView = findViewById(R.id.lightlist);

        setAddDeviceListener(this);

        // Fixed category id; saveToDB uses it to pick the status table and repeats the same value
        // in the my-devices row.
        categoryId = "ca9c0678-708e-4961-8a95-98b81d4fa580";

        mRoomsArrayList = new ArrayList<>();
        mRoomsArrayList.clear();
        // Rooms for the selected hub; the rooms name array stays null if this returns null, which
        // makes selextLocation show the no-room alert.
        mRoomsArrayList = bOneDBHelper.getRooms(Hub.getSelectedHubId());

        if(mRoomsArrayList!=null) {
            rooms = new String[mRoomsArrayList.size()];
            for (int i = 0; i < mRoomsArrayList.size(); i++) {
                rooms[i] = mRoomsArrayList.get(i).getRoomName();
            }
        }

        // The three queries are used as parallel lists: index i in each describes the same light,
        // so the removal loop and populateList rely on equal order and length.
        ArrayList<String> boneIds = bOneDBHelper.getAllLightsForIp(selectedBridgeIp);
        ArrayList<String> roomNames = bOneDBHelper.getAllLightsRooms(selectedBridgeIp);
        ArrayList<String> lights_Ids = bOneDBHelper.getAllLightsBoneids(selectedBridgeIp);

        for (int i=0;i<lights_Ids.size();i++){
            Loggers.error("Philips group Lights");

            // Entries whose id matches either fixed id are dropped from all three lists, and i is
            // decremented so the element that shifts into slot i is checked too. Example: in [A,
            // X, B] with X matching, X is removed at i=1, i drops to 0, then rises to 1 again and
            // now points at B.
            if (lights_Ids.get(i).equalsIgnoreCase("af28faf1-ca9f-4c56-b4d3-d197a80d427b")
                    || lights_Ids.get(i).equalsIgnoreCase("0fedfb8b-b410-4278-9dd3-057a4834b768")){
                boneIds.remove(i);
                roomNames.remove(i);
                lights_Ids.remove(i);
                i--;
            }
        }
        Loggers.error("Philips group Lights out side");

        lightNoWithLightNames = concatLightNoAndLightName(boneIds);
        populateList(lightNoWithLightNames,roomNames);
    }

    @OnClick(R.id.groupdone)
    public void SaveGroupBtn(){
        groupName = enterGroupName.getText().toString().trim();

        grperr.setVisibility(View.GONE);


        // Checks run in this order and only the first failure is shown: with one light picked and
        // no name, only the two-lights alert appears.
        if(lightsSelected.size() < 2){
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),getResources().getString(R.string.please_select_at_least_two_lights));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);


        }
        else if(groupName.length()==0){
            grperr.setVisibility(View.VISIBLE);

        }
        else if(SpinExtLocation.getText().toString().isEmpty() && addNewLocationET.getText().toString().isEmpty()){
            // Both location errors show only when neither an existing room nor a new name is
            // given; either one alone passes.
            extroomerror.setVisibility(View.VISIBLE);
            newroomerror.setVisibility(View.VISIBLE);
        }
        else
        {

            saveGroupDetails();

        }

    }

    @OnClick(R.id.spinExtLoc)
    public void selextLocation(){

        grperr.setVisibility(View.GONE);
        extroomerror.setVisibility(View.GONE);
        newroomerror.setVisibility(View.GONE);
            // Clearing the new-location text triggers onTxLocationNameTextChange, which also
            // blanks SpinExtLocation before the dialog lets the user pick, so only one location
            // source ends up filled.
            if (rooms != null && rooms.length > 0) {
                addNewLocationET.setText("");
                showDialog(SpinExtLocation,rooms);
            } else {
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),getResources().getString(R.string.room_not_added_yet));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);

            }



    }
    @OnTextChanged(R.id.txLocationName)
    public void onTxLocationNameTextChange(){
        // Typing a new location discards any chosen existing room, keeping the two fields
        // exclusive; saveGroupDetails and groupResult decide by which field is non-empty.
        SpinExtLocation.setText("");
        extroomerror.setVisibility(View.GONE);
        newroomerror.setVisibility(View.GONE);
    }
    @OnTextChanged(R.id.txtGroupName)
    public void onerrorLocchange(){
        grperr.setVisibility(View.GONE);

    }


    /**
     * Appends each entry's light number from the database in parentheses: id "abc" with light
     * number "3" gives "abc(3)". onCheckedChanged later reads the number back out of these
     * parentheses.
     */
    private ArrayList<String> concatLightNoAndLightName(ArrayList<String> boneIds) {
        ArrayList<String> lightNoWithLight = new ArrayList<>();
        for (int i = 0; i < boneIds.size(); i++) {
            String lightBoneId = boneIds.get(i);
            String lightNo = bOneDBHelper.getLightNo(lightBoneId);
            String concatLightNoAndLightName =  lightBoneId + "(" + lightNo + ")";
            lightNoWithLight.add(concatLightNoAndLightName);
        }

        return lightNoWithLight;
    }


    /**
     * Pairs each title with the room name at the same index, so roomnames must be at least as long
     * as the titles. With fewer than two rows the list gets no adapter, and an alert whose OK goes
     * to the devices screen is shown instead.
     */
    private void populateList(ArrayList<String> lightNamesinRoom, ArrayList<String> roomnames) {

        listData = new ArrayList<>();
        listData.clear();
        for (int i = 0; i < lightNamesinRoom.size(); i++) {
            Category items = new Category(lightNamesinRoom.get(i),roomnames.get(i));
            listData.add(items);
        }

        if(listData.size()>1) {
            groupLightsAdapter = new LightsDisplay(AddGroupDetails.this, listData);
            lightsListView.setAdapter(groupLightsAdapter);
        }
        else{
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),getResources().getString(R.string.not_enough_light));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), view -> MainActivity.gotoDevices(AddGroupDetails.this));

        }
    }




    private void saveGroupDetails() {


        groupName = enterGroupName.getText().toString().trim();

        // The new location text wins when present; otherwise the picked existing room name is
        // used.
        if(addNewLocationET.getText().toString().trim().isEmpty()){
            locationName = SpinExtLocation.getText().toString().trim();

        }
        else{
            locationName = addNewLocationET.getText().toString().trim();


        }
        // Two connectivity checks with different outcomes: failing the first shows a toast,
        // failing the second an alert dialog. The task starts only when both pass.
        if(!Utils.isNetworkAvailable(this)){
            Toast.makeText(this, getResources().getString(R.string.no_netWork), Toast.LENGTH_LONG).show();
        }
        else
        {

            // Copies the selection into an array in selection order; this array is what
            // CreateGroupTask receives.
            newGroupLights = new String[lightsSelected.size()];
            System.out.println(newGroupLights+" lights calling async Selected");

            for (int i = 0; i < newGroupLights.length; i++) {
                newGroupLights[i] = lightsSelected.get(i);
            }
          if(BOneConnectivityManager.isInternetConnectionAvailable(this)) {

                // Spaces become underscores only in the name sent to the task, e.g. "Living Room"
                // goes as "Living_Room"; groupName keeps the space for the local records.
                new CreateGroupTask(this, groupName.replace(" ", "_"), newGroupLights, selectedBridgeIp, selectedBridgeName).execute();

            }
        else{
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),getResources().getString(R.string.no_internet_alert));

        }

        }

    }



    /**
     * Builds the device request from the group id, light numbers, bridge address and user name,
     * with the lights stored as one comma-joined string. The local device id joins the address,
     * selectedBridgeName, group id and group name with hyphens, e.g. "a-b-7-Desk".
     */
    public void groupResult(String groupId, String[] lights,String ipAddress,String selectedUserName){
        PhilipsHueGroups philipsHueGroups = new PhilipsHueGroups();
        philipsHueGroups.setUsername(selectedUserName);
        philipsHueGroups.setLights(getLights(lights));
        philipsHueGroups.setRoomName(locationName);
        philipsHueGroups.setIpaddress(ipAddress);
        philipsHueGroups.setName(groupName);
        philipsHueGroups.setGroupId(groupId);


        // Colour starts at xy [0,0], stored both as an array and as its string form "[0,0]", with
        // brightness 126 and the light switched on.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(0);
        jsonArray.put(0);
        deviceId = ipAddress + "-" +selectedBridgeName+"-" + groupId+"-" +groupName ;

        requestObj = new BOneJson();
        requestObj.put("device_b_one_id",generateBOneId);
        requestObj.put("username",selectedUserName);
        requestObj.put("lights",getLights(lights));
        requestObj.put("room_name",locationName);
        requestObj.put("ip_address",ipAddress);
        requestObj.put("device_name",groupName);
        requestObj.put("uniqueid",groupId);
        requestObj.put("mac_address",Macaddress);
        requestObj.put("bri",126);
        requestObj.put("on","1");


        requestObj.put("xy",jsonArray);
        requestObj.put("xy_string",jsonArray.toString());

        Loggers.error("Macaddress is ::"+requestObj.toString());

        // The progress shown here stays up until addDeviceStatus dismisses it.
        progressDlog.showProgress(getResources().getString(R.string.please_wait_while_we_add_group_to_bone));


        // Empty new-location text means an existing room, so the device is added under roomId;
        // otherwise addRoom is called with the typed name.
        if(addNewLocationET.getText().toString().trim().isEmpty()){
            addDevice(generateBOneId,categoryId,groupName,roomId);


        }
        else
            addRoom(generateBOneId, categoryId,groupName, locationName,"");



    }

    /**
     * Joins the items with commas and cuts the trailing one: ["1","4","7"] gives "1,4,7". It needs
     * at least one element, since an empty array makes substring(0, -1) throw; the two-light check
     * in SaveGroupBtn rules that out.
     */
    private String getLights(String[] lights) {
        String allLithts = "",lightsString = "";
        for(int i=0;i<lights.length;i++){
            allLithts += lights[i]+",";
        }
        lightsString = allLithts.substring(0, allLithts.length() - 1);
        return lightsString;
    }

    private void saveToDB() {

        TempPref tempPref =  new TempPref();
            String tableName = DBTableNames.getTableName(categoryId);

        // The my-devices row is written only after the status row succeeds. The follow-up dialog
        // appears only if both inserts succeed; a failed insert shows nothing.
        if(bOneDBHelper.insertDeviceStatus(tableName,generateBOneId,requestObj)) {
            if (bOneDBHelper.insertMyDevicesInfo(generateBOneId,groupName,locationName,deviceId, tempPref.getStringPref(TempPref.CATEGORTY), "ca9c0678-708e-4961-8a95-98b81d4fa580",addedDeviceId,"WIFI","1","20190",Hub.getSelectedHubId())) {

                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.do_you_want_to_add_more_group));
                messageAlertDialog.setOkButtonListener(getResources().getString(R.string.str_continue), new MessageAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onOkClicked(View view) {

                        // Continue resets the form for another group but keeps the list rows and
                        // the preselected room.
                        getDeviceCount();

                        enterGroupName.setText("");
                        addNewLocationET.setText("");
                        groupName = null;
                        locationName = null;
                        lightsSelected.clear();
                        if(room != null) {
                            SpinExtLocation.setText(room.getRoomName());
                            roomName = room.getRoomName();
                            roomId =room.getRoomId();
                        }

                        else {
                            SpinExtLocation.setText("");

                        }
                        // Counting the saved group here makes later back or up presses call
                        // close().
                        noDevicesAdded++;

                        // Clears each row's status and rebuilds the adapter so every switch shows
                        // off again, matching the emptied lightsSelected.
                        for (int i=0;i<listData.size();i++) {
                            listData.get(i).setStatus(false);
                        }

                        groupLightsAdapter = new LightsDisplay(AddGroupDetails.this, listData);
                        lightsListView.setAdapter(groupLightsAdapter);
                        groupLightsAdapter.notifyDataSetChanged();
                    }
                });
                messageAlertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), new MessageAlertDialog.NegativeButtonListener() {
                    @Override
                    public void onCancelClicked(View view) {
                        close();
                    }
                });

            }
        }
    }

    public void showAlert(String responseMsg, int resultCode) {
        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),responseMsg);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
            @Override
            public void onOkClicked(View view) {
                // Only result code 1 finishes the screen on OK; other codes, such as the 0 used by
                // addDeviceStatus, leave the user on the form to retry.
                if (resultCode == 1) {
                    finish();
                }
            }
        });

    }

    /**
     * Registered in onCreate as the add-device listener. In both branches the progress from
     * groupResult is dismissed first, and only success goes on to the database save.
     */
    @Override
    public void addDeviceStatus(boolean status) {
        if(status){
            if(progressDlog.isShowing())
                progressDlog.dismissProgress();
            saveToDB();

        } else {
            if (progressDlog.isShowing())
                progressDlog.dismissProgress();
            showAlert(getResources().getString(R.string.could_not_add_device_error), 0);
        }
    }
    @Override
    public void onBackPressed() {
        // After at least one group has been saved, close() is used instead of the default back
        // handling.
        if(noDevicesAdded > 0)
            close();
        else
            super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only home, leaves the screen here, and the event is always reported
        // as handled.
        super.onOptionsItemSelected(item);
       if(noDevicesAdded > 0)
            close();
        else
            finish();
        return true;
    }

    /*data holder class to store items of listView*/
    private class ViewHolder {
        /**
         * Title and switch of one row, cached in the row's tag so recycled rows skip findViewById.
         */
        private TextView title;
        private SwitchCompat imgRadio;
    }
    /**
     * Adapter over the shared Category list; switching a row updates both that Category's status
     * and the activity's lightsSelected.
     */
    class LightsDisplay extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {


        private final LayoutInflater inflater;
        Context context;
        ArrayList<Category> categories;

        String lightNo;

        public LightsDisplay(Context context ,ArrayList<Category> list) {

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            categories = list;
        }

        @Override
        public int getCount() {
            if (categories == null) {
                return 0;
            }
            return categories.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the Category, so callers of getItem get an Integer.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.lights_group_item, null, false);
                holder.title = convertView.findViewById(R.id.cat_title);
                holder.imgRadio = convertView.findViewById(R.id.imgRadio);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Shows the part of the title before the first "(", then the row's type (the room name
            // from populateList) in parentheses: "abc(3)" in room "Hall" shows "abc(Hall)".
            String[] split = categories.get(position).getTitle().split("\\(");
            holder.title.setText(split[0] + "(" + categories.get(position).getType() + ")");
            holder.imgRadio.setTag(categories.get(position));
            // setChecked runs before this row's listener is set again, but a recycled view still
            // carries the adapter as its listener, so binding can reach onCheckedChanged.
            holder.imgRadio.setChecked(categories.get(position).isStatus());
            holder.imgRadio.setOnCheckedChangeListener(this);

            return convertView;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            Category cat = (Category) button.getTag();
            String lightnowithName = cat.getTitle();
            System.out.println("light with naame" +lightnowithName);
            // Extracts the text between the first "(" and the first ")", so "abc(3)" gives "3"; a
            // title without both brackets makes substring throw.
            lightNo = lightnowithName.substring(lightnowithName.indexOf("(")+1,lightnowithName.indexOf(")"));
            System.out.println("light number" +lightNo);

            // Only react while the switch is on screen, not while list rows are being bound
            if (button.isShown()) {
                cat.setStatus(isChecked);
            if (isChecked) {
                // The contains check keeps each number once if the same light fires on twice.
                if(!lightsSelected.contains(lightNo))
                    lightsSelected.add(lightNo);

                // Setting the same state again does not re-enter this listener, since
                // CompoundButton notifies only on an actual change.
                button.setChecked(true);
                System.out.println(lightsSelected+" lights Selected");
            } else {
                if (lightsSelected.contains(lightNo)) {
                    lightsSelected.remove(lightNo);
                }
                button.setChecked(false);
                System.out.println(lightsSelected+" lights not Selected");
            }
        }
        }
    }
}
