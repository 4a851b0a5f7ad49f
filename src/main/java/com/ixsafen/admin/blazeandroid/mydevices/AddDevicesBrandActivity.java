/*
 * Shows a list of device kinds for one category code taken from the launching intent, and on a tap
 * starts the setup screen that fits the tapped entry. onCreate reads the "cat" code and "room"
 * extras and sets the toolbar title. It then picks a string array from CategoryList by that code,
 * parses each entry into a Category and binds the list. Some codes pick a different array when the
 * "OwnHub" preference is false. onItemClick switches on the tapped Category's type, checks the hub
 * type, the home connection or the Wi-Fi SSID where a case needs it, and forwards the category
 * code, room and type as intent extras. The categories list built in onCreate is the state both
 * methods share, and a tap's position indexes straight into it.
 */
package com.ixsafen.admin.blazeandroid.mydevices;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.adapters.AddDeviceAdapter;
import com.ixsafen.admin.blazeandroid.adapters.CategoryAdapter;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.dashboard.SuperFragment;
import com.ixsafen.admin.blazeandroid.database.DBInsteon;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.honeywell.Lyric_SetupInstallation;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.Category;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.mydevices.insteon.AddInsteonDeviceDeatilsActivity;
import com.ixsafen.admin.blazeandroid.mydevices.insteon.InsteonLoginActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zigbee.AddZigbeeDevice;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.AddZwaveDevice;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.AdditionalZwaveDevices;
import com.ixsafen.admin.blazeandroid.mymusic.AddMusicDeviceActivity;
import com.ixsafen.admin.blazeandroid.nest.NestLearning;
import com.ixsafen.admin.blazeandroid.remotes.BOneWifiIRExtenderConnect;
import com.ixsafen.admin.blazeandroid.remotes.BaseRemote;
import com.ixsafen.admin.blazeandroid.remotes.Custom_remotes_list;
import com.ixsafen.admin.blazeandroid.remotes.DifferentRemoteList;
import com.ixsafen.admin.blazeandroid.remotes.RemoteAddActivity;
import com.ixsafen.admin.blazeandroid.statics.CategoryList;
import com.ixsafen.admin.blazeandroid.wattwatchers.GuidePage;

import java.util.ArrayList;

/**
 * Lists the entries of one device category and routes each tap to a setup activity; pref_obj,
 * bOneDBHelper and messageDialogTitle are used here without being declared in this class.
 */
public class AddDevicesBrandActivity extends BaseAddDeviceActivity implements  AdapterView.OnItemClickListener {

    /**
     * Category code string from the "cat" extra, for example "6"; it selects the title and the
     * list in onCreate, and onItemClick forwards it unchanged as "category", "subcat" or "cat".
     */
    String category;
    /**
     * Room read from the "room" extra and passed on to every screen launched from a tap.
     */
    private Room room;
    /**
     * Opened on the "BoneData" file and read only for the "OwnHub" flag in the music case of
     * onItemClick.
     */
    private SharedPreferences sharedPreferences;
    /**
     * hubType is element 1 of the firmware details of the selected hub; onItemClick compares it
     * with one fixed name to allow or refuse some device types. hubId is never assigned in this
     * class.
     */
    private String hubId, hubType;
    /**
     * Parsed entries in array order; onItemClick uses the tapped position as an index here, so
     * this list must match what the adapter shows.
     */
    ArrayList<Category> categories;
    /**
     * One alert shared by every refusal in onItemClick, created once in onCreate.
     */
    private MessageAlertDialog messageAlertDialog;

    /**
     * super runs first so that the fields used below are set. The toolbar's title view is looked
     * up before the category is known, so that the switch below can fill it in.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Loggers.verbose("AddDevicesBrandActivity");
        setContentView(R.layout.activity_mydevices_brand);

        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        TextView  txtTitle =(TextView) toolbar.findViewById(R.id.txtTitle);
        // The title view gets the app's default font in bold; the action bar's own title is
        // blanked below, so only this view shows a name.
        txtTitle.setTypeface(BOneCore.getAppDefaultFont(getApplicationContext()), Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Without extras the method returns right after the toolbar setup, so category, hubType,
        // the dialog and the list stay unset and the list gets no click listener.
        if (getIntent().getExtras() != null) {
            category = getIntent().getExtras().getString("cat");
            room = (Room) getIntent().getExtras().getSerializable("room");
        } else {
            return;
        }
             sharedPreferences = getSharedPreferences("BoneData", Context.MODE_PRIVATE);

             // Element 1 of the array returned for the currently selected hub; it is read here
             // once, so every tap can rely on hubType already being set.
             hubType = bOneDBHelper.getHubFirmDetails(Hub.getSelectedHubId())[1];
            messageDialogTitle = this.getResources().getString(R.string.app_name);
            messageAlertDialog = new MessageAlertDialog(AddDevicesBrandActivity.this);
            // This switch only sets the title. Codes "0" and "2" share the switch-control title,
            // and an unknown code leaves whatever title the layout holds.
            switch (category) {
                case "0":
                    txtTitle.setText(getResources().getString(R.string.switch_control));
                    break;
                case "2":
                    txtTitle.setText(getResources().getString(R.string.switch_control));
                    break;
                case "1":
                    txtTitle.setText(getResources().getString(R.string.lighting));
                    break;
                case "7":
                    txtTitle.setText(getResources().getString(R.string.energy_management));
                    break;
                case "5":
                    txtTitle.setText(getResources().getString(R.string.audio_devices));
                    break;
                case "4":
                    txtTitle.setText(getResources().getString(R.string.security_safety));
                    break;
                case "8":
                    txtTitle.setText(R.string.trackers);
                    break;
                case "9":
                    txtTitle.setText(getResources().getString(R.string.insteon));
                    break;
                case "6":
                    txtTitle.setText(getResources().getString(R.string.thermostates));
                    break;
                case "10":
                    txtTitle.setText(getResources().getString(R.string.others));
                    break;
                case "3":
                    txtTitle.setText(getResources().getString(R.string.remotes));
                    break;
            }
            // Picks the entry array. Codes "2", "4" and "6" take their _noHub arrays when
            // pref_obj's "OwnHub" is false, and it defaults to true. Codes "0" and "10" get a
            // title above but have no case here, so they end at the null check below.
            String[] SwitchType = null;
            switch (category) {
                case "2":
                    if (pref_obj.getBoolean("OwnHub", true))
                        SwitchType = CategoryList.socketsAndControls;
                    else
                        SwitchType = CategoryList.socketsAndControls_noHub;
                    break;
                case "1":
                    SwitchType = CategoryList.lighttypes;
                    break;
                case "4":
                    if (pref_obj.getBoolean("OwnHub", true))
                        SwitchType = CategoryList.mySecurity;
                    else
                        SwitchType = CategoryList.mySecurity_noHub;
                    break;
                case "7":
                    SwitchType = CategoryList.smartMeter;
                    break;
                case "5":
                    SwitchType = CategoryList.sonos;
                    break;
                case "8":
                    SwitchType = CategoryList.trackers;
                    break;
                case "6":
                    if (pref_obj.getBoolean("OwnHub", true))
                        SwitchType = CategoryList.brands_thermostats;
                    else
                        SwitchType = CategoryList.brands_thermostats_noHub;
                    break;
                case "3":
                    SwitchType = CategoryList.remotes;
                    break;
                case "9":
                    SwitchType = CategoryList.insteon;
                    break;

            }

            // A code with no array closes the screen before any list is built.
            if (SwitchType == null) {
                finish();
                return;
            }
            categories = new ArrayList<>();
            new CategoryConstants();
            // each entry is "title,type,resource"
            for (String aSwitchType : SwitchType) {
                // Example: the entry "Door Sensor, t1, 0" splits into "Door Sensor", " t1" and "
                // 0"; type and resource are trimmed to "t1" and 0, while the title is kept as
                // written. An entry with fewer than three parts throws
                // ArrayIndexOutOfBoundsException, and a non-numeric third part throws
                // NumberFormatException.
                String[] split = aSwitchType.split(",");
                Category category = new Category();
                category.setTitle(split[0]);
                category.setType(split[1].trim());
                category.setRes(Integer.parseInt(split[2].trim()));
                categories.add(category);
            }
            Loggers.verbose(categories.size() + "");
            ListView listView = (ListView) findViewById(R.id.lvThermoListCat);
            // The adapter for the whole list is chosen from the first entry only: res 0 means
            // CategoryAdapter, and any other value means AddDeviceAdapter. An empty array makes
            // get(0) throw IndexOutOfBoundsException.
            if (categories.get(0).getRes() == 0) {
                CategoryAdapter adapter = new CategoryAdapter(this);
                adapter.setData(categories);
                listView.setAdapter(adapter);
            } else {
                AddDeviceAdapter adapter = new AddDeviceAdapter(this);
                adapter.setData(categories);
                listView.setAdapter(adapter);
            }
            // The activity handles the taps itself, so onItemClick receives the position into
            // categories.
            listView.setOnItemClickListener(this);
    }

    /**
     * Every menu item, including the home-up arrow set up in onCreate, just closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    /**
     * Launches a setup screen according to the tapped entry's type. Every case returns early,
     * so only types with no case reach the block after the switch.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The current Wi-Fi SSID and the stored SSID details of the selected hub are fetched on
        // every tap, but only the three remote-related cases compare them, and only ssid[0] is
        // compared.
        String  connectedSSID =  Utils.getWifiSSID(AddDevicesBrandActivity.this);
        String ssid[] = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
        Loggers.error("wifiSSID"+connectedSSID);
        Loggers.error("ssidDetails[0]"+ssid[0]);



        // A string switch compares exactly and is case-sensitive, so a type that differs only in
        // letter case falls through to the block after the switch.
        switch (categories.get(position).getType()) {
            case "f773185f-ee3f-4b6e-9e21-5d59a7f98907":
            case "062f4571-e0e0-4584-8a87-fdaa81ad930d":
            case "a0975b2b-cbc5-47ff-81df-2c2b01bc8fe5":
                // Extras shared by most cases: "category" and "subcat" both carry the category
                // code, "model" carries the tapped type and "room" carries the room.
                Intent intent = new Intent(this, AddZwaveDevice.class);
                intent.putExtra("category", category);
                intent.putExtra("subcat", category);
                intent.putExtra("room", room);
                intent.putExtra("model", categories.get(position).getType());
                startActivity(intent);
                return;
            case "f9097b0b-4fc9-44dd-b808-fe1a555bda22":
            case "7e7bee24-7c3f-4d40-ae57-a29958ad5738":
                // Same four extras as the group above, sent to AdditionalZwaveDevices instead.
                Intent intentAeotec = new Intent(this, AdditionalZwaveDevices.class);
                intentAeotec.putExtra("category", category);
                intentAeotec.putExtra("subcat", category);
                intentAeotec.putExtra("model", categories.get(position).getType());
                intentAeotec.putExtra("room", room);
                startActivity(intentAeotec);
                return;
            case "bbead365-a312-46c2-bf3f-8a4f2e213c13":
                Intent intent_lyric = new Intent( this, Lyric_SetupInstallation.class);
                intent_lyric.putExtra("category", category);
                intent_lyric.putExtra("subcat", category);
                intent_lyric.putExtra("room", room);
                intent_lyric.putExtra("model", categories.get(position).getType());
                startActivity(intent_lyric);
                return;
            case "5e7deee6-91f9-418c-a98a-877d336c5762":
                Intent intent_nest = new Intent(this, NestLearning.class);
                intent_nest.putExtra("category", category);
                intent_nest.putExtra("subcat", category);
                intent_nest.putExtra("room", room);
                intent_nest.putExtra("model", categories.get(position).getType());
                startActivity(intent_nest);

                return;
            case "a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9":
            case "594655b5-16a7-428c-9855-64532a4d9975":
            case "7c076a49-43d7-4e26-a66f-a4b73142d06e":
            case "74401bbf-8a60-4dff-9362-394fd2e67c16":
            case "0b6f37a5-4d71-4501-b9cf-6dfd7ce9f4b4":
            case "24a4d165-f524-4943-ab99-9a5e9a9bf3f4":

                // hubType is compared with one fixed name, ignoring case; any other hub type gets
                // an alert with the cancel button hidden, and no screen is started.
                if (!hubType.equalsIgnoreCase("B.One Elite"))
                {
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.cant_support_ble_zigbee));
                    return;
                }else {

                    // A matching hub opens AddZwaveDevice with the same extras as the first group.
                    Intent intentdoor = new Intent(this, AddZwaveDevice.class);
                    intentdoor.putExtra("category", category);
                    intentdoor.putExtra("subcat", category);
                    intentdoor.putExtra("room", room);
                    intentdoor.putExtra("model", categories.get(position).getType());
                    startActivity(intentdoor);
                }
                return;
            case "0c66ae21-f630-4373-ae95-223cd955a6a0":
            case "f45afd43-bd3e-4cda-831a-e6b988460254":
            case "e77961fa-0dbc-477f-835a-182bfa379520":

                // Same hub check as the group above, but a match opens AddZigbeeDevice.
                if (!hubType.equalsIgnoreCase("B.One Elite"))
                {
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.cant_support_ble_zigbee));
                    return;
                }else {

                    Intent zigbeeintent = new Intent(this, AddZigbeeDevice.class);
                    zigbeeintent.putExtra("category", category);
                    zigbeeintent.putExtra("subcat", category);
                    zigbeeintent.putExtra("room", room);
                    zigbeeintent.putExtra("model", categories.get(position).getType());
                    startActivity(zigbeeintent);
                }
                return;
            case "bda8a44b-2586-47b4-9a73-0e60b5c2a8ca":
                // The music setup starts only when SuperFragment reports a home connection;
                // otherwise the alert text depends on "OwnHub" in BoneData, and the hub wording is
                // used when the key is absent.
                if (!SuperFragment.isConnectedToHome()) {
                    if (sharedPreferences.getBoolean("OwnHub", true)) {
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.netWork_notification), getResources().getString(R.string.cant_add_device_outside));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);

                    } else {
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.netWork_notification), getResources().getString(R.string.cant_add_device_outside_nohub));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    }
                    return;
                }else {
                    // Standard four extras, sent to AddMusicDeviceActivity.
                    Intent music_intent = new Intent( this, AddMusicDeviceActivity.class);
                    music_intent.putExtra("category", category);
                    music_intent.putExtra("subcat", category);
                    music_intent.putExtra("room", room);
                    music_intent.putExtra("model", categories.get(position).getType());
                    startActivity(music_intent);
                }


                return;
            case "247e38e0-d15a-48ba-9b19-919c86c27f33":
            case "91ca8478-05eb-4a64-9f01-820968c0bd53":
            case "af9a26be-7e7a-4053-af74-6af57f611fe6":
                // These types go straight to AddZwaveDevice with no hub or network check, like the
                // first group.
                Intent zwaveintent = new Intent(this, AddZwaveDevice.class);
                zwaveintent.putExtra("category", category);
                zwaveintent.putExtra("subcat", category);
                zwaveintent.putExtra("room", room);
                zwaveintent.putExtra("model", categories.get(position).getType());
                startActivity(zwaveintent);

                return;
            case "CREATE_MY_OWN":
                // connectedSSID is null-checked first because equals is called on it; a null
                // ssid[0] only makes equals false, so the tap is refused with the outside-home
                // alert.
                if (connectedSSID!=null&&connectedSSID.equals(ssid[0])) {
                    Intent remote_intent = new Intent(this, Custom_remotes_list.class);
                    // When BaseRemote.fragmentEnable is true, RemoteAddActivity replaces the list
                    // screen, and the "type" extra carries the label of the chosen flow.
                    if (BaseRemote.fragmentEnable) {
                        remote_intent = new Intent(this, RemoteAddActivity.class);
                    }
                    // The remote launches use the "cat" key for the category code instead of
                    // "category", and they send no "model" or "subcat".
                    remote_intent.putExtra("type", "Create My Own Remote");
                    remote_intent.putExtra("cat", category);
                    remote_intent.putExtra("room", room);
                    startActivity(remote_intent);
                }else {
                    messageAlertDialog.showAlertMessage("", getResources().getString(R.string.cant_add_device_outside));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    return;
                }
                return;
            case "SEARCH_FROM_CLOUD":
                // Same SSID gate and fragmentEnable swap as CREATE_MY_OWN, but the default screen
                // is DifferentRemoteList and the "type" label differs.
                if (connectedSSID!=null&&connectedSSID.equals(ssid[0])) {
                    Intent remote_oneintent = new Intent(this, DifferentRemoteList.class);
                    if (BaseRemote.fragmentEnable) {
                        remote_oneintent = new Intent(this, RemoteAddActivity.class);
                    }
                    remote_oneintent.putExtra("type", "Search From Bone Cloud");
                    remote_oneintent.putExtra("cat", category);
                    remote_oneintent.putExtra("room", room);
                    startActivity(remote_oneintent);
                }else {
                    messageAlertDialog.showAlertMessage("", getResources().getString(R.string.cant_add_device_outside));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    return;
                }
                return;
            case "16608d9b-418e-43c0-9e9b-4cc9766a567f":
                // Same SSID gate; a match starts BOneWifiIRExtenderConnect with the standard four
                // extras instead of a "type" label.
                if (connectedSSID!=null&&connectedSSID.equals(ssid[0])) {
                    Intent remote_two = new Intent(this, BOneWifiIRExtenderConnect.class);
                    remote_two.putExtra("category", category);
                    remote_two.putExtra("subcat", category);
                    remote_two.putExtra("model", categories.get(position).getType());
                    remote_two.putExtra("room", room);
                    startActivity(remote_two);
                }else {
                    messageAlertDialog.showAlertMessage("", getResources().getString(R.string.cant_add_device_outside));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    return;
                }
                return;

            case "c456296e-68ea-480c-85f6-7a4272afcb54":
            case "cd7c14f3-a496-4d8c-80f3-88732fca350d":
            case "37050231-6c40-432f-af96-239f2abd9499":
            case "1ffa5c27-8f92-4326-865b-57ee32fefe50":
            case "5c6cef29-af31-4dc2-be38-5c16849fac25":
            case "025575f0-aafd-413c-87a6-f50bf5fc2634":
            case "5a2de310-5489-4d12-ba79-8b4d2e782664":
            case "2b25c9f6-bcf5-42f5-8bf6-90d57f5c0aa3":
                Intent addInsteonIntent;
                 // DBInsteon.isLogined picks the target: the details screen when it returns true
                 // and the login screen otherwise. Both get the same extras.
                 if (DBInsteon.isLogined()){
                     addInsteonIntent= new Intent(  this, AddInsteonDeviceDeatilsActivity.class);
                }else {
                     addInsteonIntent= new Intent(  this, InsteonLoginActivity.class);
                 }

                addInsteonIntent.putExtra("category", category);
                // Unlike the other groups, "subcat" here carries the tapped type rather than the
                // category code.
                addInsteonIntent.putExtra("subcat", categories.get(position).getType());
                addInsteonIntent.putExtra("room", room);
                addInsteonIntent.putExtra("model", categories.get(position).getType());
                startActivity(addInsteonIntent);
                return;

        }
        // This block runs only for taps whose type has no case in the switch. The titles are
        // compared case-insensitively against the
        // localized auditor strings. Those two entries go to GuidePage with their title as
        // "auditType"; all others go to AddDeviceModelActivity with their type as "subcat".
        if(!(categories.get(position).getTitle().equalsIgnoreCase(getString(R.string.auditor3m))||categories.get(position).getTitle().equalsIgnoreCase(getString(R.string.auditor6m)))) {
            // This launch uses the "cat" key instead of "category" and sends no "model" extra.
            Intent smartintent = new Intent(this, AddDeviceModelActivity.class);
            smartintent.putExtra("room", room);
            smartintent.putExtra("cat", category);
            smartintent.putExtra("subcat", categories.get(position).getType());
            startActivity(smartintent);
        }else {
            // GuidePage receives the tapped type twice, as "model" and as "type", along with the
            // category code and the title as "auditType".
            Intent smartintent = new Intent(this, GuidePage.class);
            smartintent.putExtra("category", category);
            smartintent.putExtra("room", room);
            smartintent.putExtra("model",  categories.get(position).getType());
            smartintent.putExtra("type", categories.get(position).getType());
            smartintent.putExtra("auditType", categories.get(position).getTitle());
            startActivity(smartintent);
        }
    }

}
