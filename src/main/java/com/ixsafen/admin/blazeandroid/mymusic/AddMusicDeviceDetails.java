/*
 * Lets the user pick a music device found on the local network, name it, place it in an existing
 * or new room, and save it. onCreate reads the intent extras, styles the form and starts a scan.
 * Each onDeviceDiscovered call for a device not yet stored appends it to updatedDevices and a
 * "name (uuid)" label to itmes, so both lists stay index-aligned. Choosing an entry in
 * showDeviceDialog sets sonosDeviceInfo, deviceType and tableName, which saveToDB later writes.
 * Saving validates the form and continues through addDeviceToCloud or addRoom; reset rescans and,
 * after three seconds, offers to add another device.
 */
package com.ixsafen.admin.blazeandroid.mymusic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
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
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.LightsModel.BridgeModel;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;
import com.ixsafen.admin.blazeandroid.sharedpreferences.TempPref;
import com.ixsafen.admin.blazeandroid.sonos.SonosDeviceDiscoveryInterface;
import com.ixsafen.admin.blazeandroid.sonos.SonosDeviceInfo;
import com.ixsafen.admin.blazeandroid.sonos.SonosIPScanner;

import java.util.ArrayList;

public class AddMusicDeviceDetails extends MusicBaseActivity implements MusicListner,MusicStateListner,
        SonosDeviceDiscoveryInterface{

    private TextView txtTitle;
    private SonosIPScanner sonosIPScanner;
    /**
     * Discovered devices not yet in the database, in discovery order; index i matches the label at
     * index i of itmes, which showDeviceDialog relies on.
     */
    private ArrayList<SonosDeviceInfo> updatedDevices;

    private TempPref tempPref;

    /**
     * Device name parsed from the chosen label, without the bracketed uuid.
     */
    public String selectedDevice;

   /**
    * Dialog labels of the form "name (uuid)", appended in onDeviceDiscovered together with
    * updatedDevices.
    */
   ArrayList<String> itmes;
    @BindView(R.id.btSaveDevice) Button btSaveDevice;
    @BindView(R.id.txtDeviceNameError) TextView txtDeviceNameError;
    @BindView(R.id.txtLocationNameError) TextView txtLocationNameError;
    @BindView(R.id.txtSpinnerLocationError) TextView txtSpinnerError;
    @BindView(R.id.txtDeviceSelectError) TextView txtDeviceSelectError;
    @BindView(R.id.txtDeviceInfo) TextView txtDeviceInfo;
    @BindView(R.id.etAddLoation) EditText etAddLoation;
    @BindView(R.id.etDeviceName) EditText etDeviceName;
    @BindView(R.id.imageView) ImageView deviceImg;
    @BindView(R.id.spExistingLoc)EditText spExistingLoc;
    @BindView(R.id.spSelDevice)EditText spSelDevice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_sonos_paly);
        // Both lists must exist before musicDevicerefresh runs below, because it clears them.
        updatedDevices = new ArrayList<>();
        itmes = new ArrayList<>();


        messageAlertDialog = new MessageAlertDialog(this);
        messageProgressDialog = new MessageProgressDialog(this);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitle.setAllCaps(false);
        Typeface font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);
        setSupportActionBar(toolbar);
        // Bound views are used from here on, so binding must precede the typeface and image calls
        // below.
        ButterKnife.bind(this);
        if (getSupportActionBar() != null){
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if(getIntent().getExtras()!=null) {
            deviceType = getIntent().getExtras().getString("model", "");
            categoryMain =  getIntent().getExtras().getString("category", "");
            deviceSubCat =  getIntent().getExtras().getString("subcat", "");
        }
        // tableName is only looked up for a non-empty model; showDeviceDialog recomputes it once a
        // device is chosen.
        if(!deviceType.isEmpty())
        tableName = DBTableNames.getTableName(deviceType);

        tempPref = new TempPref();
        btSaveDevice.setTypeface(font);
        etDeviceName.setTypeface(font);
        etAddLoation.setTypeface(font);
        txtDeviceNameError.setTypeface(font);
        txtDeviceSelectError.setTypeface(font);
        txtLocationNameError.setTypeface(font);
        txtDeviceInfo.setTypeface(font);
        // Needs txtTitle assigned above, since the matching case sets the title.
        deviceImageChange(deviceType);

        // Starts the first network scan; its results arrive through onDeviceDiscovered.
        musicDevicerefresh();
        setMusicListner(this);
    }
    /**
     * Only the one recognised model id changes the image and title; any other value leaves both as
     * they are.
     */
    private void deviceImageChange(String deviceType) {

        switch (deviceType) {
            case "bda8a44b-2586-47b4-9a73-0e60b5c2a8ca":
                BOneCore.setImage("bda8a44b-2586-47b4-9a73-0e60b5c2a8ca_", deviceImg);
                txtTitle.setText(R.string.sonos_play_one);
                break;

            default:
                break;
        }
    }

    /**
     * Every menu item, including the up arrow, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    /**
     * Opens the room picker, or explains that no rooms exist. In both branches the new-location
     * field is cleared so only one location source is filled; the dialog reports its choice later,
     * after this clear.
     */
    @OnClick(R.id.spExistingLoc)
    public void ontxtExistingLocationClick(){

        if (roomItems != null && roomItems.length > 0) {
            showRoomsDialog(spExistingLoc,roomItems);
            etAddLoation.setText("");
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                    getResources().getString(R.string.room_not_added_yet));
            etAddLoation.setText("");
        }
    }
    /**
     * Any change to the new-room text, including a clear made in code, blanks the chosen existing
     * room so the two location inputs stay mutually exclusive, and resets both location error
     * states.
     */
    @OnTextChanged(R.id.etAddLoation)
    public void onetAddLoationTextChange(){
        txtLocationNameError.setVisibility(View.GONE);
        txtSpinnerError.setVisibility(View.GONE);
        spExistingLoc.setText("");
        etAddLoation.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color),PorterDuff.Mode.SRC_ATOP);
        spExistingLoc.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color),PorterDuff.Mode.SRC_ATOP);
    }
    @OnTextChanged(R.id.etDeviceName)
    public void onetDeviceNameTextChange(){
        txtDeviceNameError.setVisibility(View.GONE);
        etDeviceName.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color),PorterDuff.Mode.SRC_ATOP);
    }
    @OnTextChanged(R.id.spSelDevice)
    public void onspSelDeviceChange(){
        txtDeviceSelectError.setVisibility(View.GONE);
        spSelDevice.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color),PorterDuff.Mode.SRC_ATOP);
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens the list of discovered devices, or shows an alert when none have been found yet.
     */
    @OnClick(R.id.spSelDevice)
    public void onbtnDoneclick(){
        if(itmes.size()==0){
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                    getResources().getString(R.string.no_connected_device_found));
        }else {
            showDeviceDialog(spSelDevice,itmes);
        }
    }

    public void showDeviceDialog(TextView textView,ArrayList<String> list ) {
       // Initializing a String-Array
        Loggers.error("musicdbgsize"+list.size());
        // Snapshot of the labels when the dialog opens; the index chosen later is also used
        // against updatedDevices.
        final CharSequence[] udevices =list.toArray(new String[list.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(udevices, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The 'which' argument contains the index position of the selected item
                String selectedAnswer = udevices[which].toString();    // Getting the Answer
                // Works because itmes and updatedDevices grow together in onDeviceDiscovered, so
                // the label index is also the device index.
                sonosDeviceInfo = updatedDevices.get(which);;
                // Strips the bracketed uuid from the label: "Kitchen (ABC123)" splits into
                // "Kitchen " and "ABC123)", and trimming the first part gives "Kitchen".
                String[] separated = selectedAnswer.split("\\(");
                selectedDevice = separated[0].trim();
                textView.setText(selectedDevice);
                Loggers.error("musicdbg categoryId"+selectedDevice);
                // The chosen device's name decides the model id, which then drives the image, the
                // title and the table name.
                deviceType = CategoryConstants.getSonosCategeryId(selectedDevice);
                Loggers.error("musicdbg categoryId"+deviceType);
                deviceImageChange(deviceType);
                // Prefills the name field with the room name the device reports.
                etDeviceName.setText(sonosDeviceInfo.getRoomName());
                tableName = DBTableNames.getTableName(deviceType);
            }
        });
        builder.create().show();
    }
    /**
     * items must line up with mRoomsArrayList, because the chosen index picks the room id from
     * that list; the index is also kept as the view's tag.
     */
    public void showRoomsDialog(final TextView textView, String[] items) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                String selected = items[item];
                textView.setText(selected);
                textView.setTag(item);
                roomId = mRoomsArrayList.get(item).getRoomId();
                roomName = selected;

            }
        });
        builder.create().show();
    }
    /**
     * Writes the chosen device using the ip passed in, the uuid of the device picked in
     * showDeviceDialog, the current deviceName and roomName, and the selected hub id. It relies on
     * sonosDeviceInfo having been set by a device choice.
     */
    @Override
    public void saveToDB(String ip) {
        CategoryConstants categoryConstants = new CategoryConstants();
        // categoryMain from the intent is replaced by the number mapped from the current
        // deviceType.
        categoryMain = categoryConstants.getCategoryNumber().get(deviceType);
        Loggers.error("musicdbg databaseuuis"+sonosDeviceInfo.getDeviceUUID());
        bOneDBHelper.insertMyDevicesInfo(generateBOneId, deviceName, roomName, sonosDeviceInfo.getDeviceUUID() ,tempPref.getStringPref(TempPref.CATEGORTY),deviceType,ip,
                        "WIFI",categoryMain,deviceSubCat, Hub.getSelectedHubId());

    }

    /**
     * Starts a fresh search behind a progress dialog, then three seconds later on the UI thread
     * passes the outcome to resultDelaymethod; the isFinishing check skips that step if the screen
     * is closing.
     */
    @Override
    public void reset() {
        messageProgressDialog.showProgress(getResources().getString(R.string.searching_for_devices));
        itmes.clear();
        updatedDevices.clear();
        musicDevicerefresh();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(!isFinishing()){
                            messageProgressDialog.dismissProgress();
                            resultDelaymethod();
                        }
                    }
                });
            }
        }, 3000);
    }

    /**
     * If the new scan found nothing unsaved, goes to the device list; otherwise asks whether to
     * add more. Continue clears the form, rescans and reloads the rooms, while No goes to the
     * device list.
     */
    public void resultDelaymethod(){
        if(updatedDevices.size()==0){
            MainActivity.gotoDevices(this);
        }else{
            messageAlertDialog = new MessageAlertDialog(this);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                    getResources().getString(R.string.do_you_want_add_more_devices));
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.CONTINUE), new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View view) {
                    etDeviceName.setText("");
                    etAddLoation.setText("");
                    spSelDevice.setText("");
                    spExistingLoc.setText("");
                    musicDevicerefresh();
                    mRoomsArrayList.clear();

                    // Reloads the rooms stored for the selected hub and rebuilds roomItems in the
                    // same order, so showRoomsDialog indices still map back to room ids.
                    mRoomsArrayList = bOneDBHelper.getRooms(Hub.getSelectedHubId());
                    roomItems = new String[mRoomsArrayList.size()];
                    for (int i = 0; i < mRoomsArrayList.size(); i++) {
                        roomItems[i] = mRoomsArrayList.get(i).getRoomName();
                    }
                    messageAlertDialog.dismissAlert();
                }
            });

            messageAlertDialog.setCancelButtonListener(getResources().getString(R.string.no), (view) -> {
                MainActivity.gotoDevices(AddMusicDeviceDetails.this);
                messageAlertDialog.dismissAlert();
            });
        }
    }
    /**
     * Looks the device up in its model's table by its uuid with the first five characters removed,
     * and lists it only when no match is found, so devices already saved are left out of the
     * picker.
     */
    @Override
    public void onDeviceDiscovered(SonosDeviceInfo sonosDeviceInfo) {
           String cateoryId = CategoryConstants.getSonosCategeryId(sonosDeviceInfo.getDeviceName());
           String musictableName = DBTableNames.getTableName(cateoryId);
           Boolean responce = bOneDBHelper.getUUId(musictableName,sonosDeviceInfo.getDeviceUUID().substring(5));
           Loggers.error("musicdbgremaing"+sonosDeviceInfo.getDeviceName()+","+sonosDeviceInfo.getDeviceIP()+","+sonosDeviceInfo.getDeviceUUID());
           if(!responce){
               Loggers.error("musicdbgSizeUpdated"+sonosDeviceInfo.getDevice());
               // A copy is kept with the shortened uuid, the same form used for the lookup above
               // and later written by saveToDB.
               SonosDeviceInfo sonosDeviceInfo1 = new SonosDeviceInfo();
               sonosDeviceInfo1.setDeviceIP(sonosDeviceInfo.getDeviceIP());
               sonosDeviceInfo1.setDeviceUUID(sonosDeviceInfo.getDeviceUUID().substring(5));
               sonosDeviceInfo1.setDeviceName(sonosDeviceInfo.getDeviceName());
               sonosDeviceInfo1.setRoomName(sonosDeviceInfo.getRoomName());
               updatedDevices.add(sonosDeviceInfo1);
               itmes.add(sonosDeviceInfo.getDeviceName()+" ("+sonosDeviceInfo.getDeviceUUID().substring(5)+")");
               Loggers.error("musicdbg remaing"+sonosDeviceInfo.getDeviceName());
           }
    }

    @Override
    public void onPhilipsDeviceDescovey(BridgeModel bridgeModel) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // stopScanner can throw IllegalArgumentException; it is caught and printed so clear still
        // runs.
        try {
            sonosIPScanner.stopScanner();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        sonosIPScanner.clear();

    }

    /**
     * Reads and trims the three inputs into the fields that the validation and save path read.
     */
    @OnClick(R.id.btSaveDevice)
    public void onbtsaveDevice(){
         deviceName = etDeviceName.getText().toString().trim();
        strnewLocation = etAddLoation.getText().toString().trim();
        strExisitingLocaton = spExistingLoc.getText().toString().trim();
        addsonosdeviceDeatils();
    }
    /**
     * Checks in order that a device is selected, the name is non-empty, and at least one location
     * input is filled; the first failure shows its error, marks the field red and stops. With no
     * new location the device is saved to the existing room directly; otherwise the room is added
     * first.
     */
    private void addsonosdeviceDeatils() {
        if(spSelDevice.getText().length()==0){
            txtDeviceSelectError.setVisibility(View.VISIBLE);
            spSelDevice.getBackground().setColorFilter(getResources().getColor(R.color.red),PorterDuff.Mode.SRC_ATOP);
            return;
        }
         if(deviceName.equals("")){
             txtDeviceNameError.setVisibility(View.VISIBLE);
             etDeviceName.getBackground().setColorFilter(getResources().getColor(R.color.red),PorterDuff.Mode.SRC_ATOP);
             return;
        }
       if(strnewLocation.equals("") && strExisitingLocaton.equals("")){
           txtSpinnerError.setVisibility(View.VISIBLE);
           txtLocationNameError.setVisibility(View.VISIBLE);
           etAddLoation.getBackground().setColorFilter(getResources().getColor(R.color.red),PorterDuff.Mode.SRC_ATOP);
           spExistingLoc.getBackground().setColorFilter(getResources().getColor(R.color.red),PorterDuff.Mode.SRC_ATOP);
          return;
        }

        if (etAddLoation.getText().toString().trim().length()==0){
            messageProgressDialog.showProgress(getResources().getString(R.string.saving_the_device));
            addDeviceToCloud();
        } else {
            messageProgressDialog.showProgress(getResources().getString(R.string.saving_the_device));
            addRoom(etAddLoation.getText().toString().trim(),"sonos");
        }
    }


    //sonos
    public void musicDevicerefresh(){
        // Clear the found devices and restart the Sonos network scan.
        updatedDevices.clear();
        // Both lists are emptied together, so a rescan rebuilds itmes and updatedDevices in step
        // and their indices stay aligned.
        itmes.clear();
        getDeviceCount();
        // Any previous scanner has its listener removed and is stopped before a new one is created
        // and started.
        if (sonosIPScanner != null)
        {
            sonosIPScanner.removeListener();
            sonosIPScanner.stopScanner();

        }
        sonosIPScanner = new SonosIPScanner(this);
            sonosIPScanner.initScan();
            sonosIPScanner.startScanner(null);
    }

    @Override
    public void onStateChanged(SonosDeviceInfo sonosDeviceInfo) {

    }

    /**
     * Set by the first back press and cleared three seconds later; a second press while it is set
     * closes the screen.
     */
    private Boolean exit = false;
    /**
     * Example: a press at 0 s shows a toast, a press at 2 s finishes the screen, while a second
     * press at 4 s would only show the toast again.
     */
    @Override
    public void onBackPressed() {
        if (exit) {
            finish();
        } else {
            Toast.makeText(AddMusicDeviceDetails.this, getResources().getString(R.string.press_back_to_exits),
                    Toast.LENGTH_SHORT).show();
            exit = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exit = false;
                }
            }, 3 * 1000);

        }
    }

    @Override
    public void refreshListener(ArrayList<SonosDeviceInfo> sonosDeviceInfos) {

    }
}
