/*
 * Shows a list of device models for one device subcategory and opens the setup screen that matches
 * the model the user taps. onCreate reads the room, category and subcategory from the launching
 * intent, picks a string array from CategoryList by subcategory, parses each comma-separated entry
 * into a Category, and binds the result to one of two adapters. onItemClick then maps the tapped
 * entry's type string to a target activity and forwards category, subcat, model and, in most
 * branches, room as extras. The categories list built in onCreate is the state both methods share:
 * onItemClick indexes into it by the clicked position, so it must stay the same list the adapter
 * was given.
 */
package com.ixsafen.admin.blazeandroid.mydevices;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.adapters.AddDeviceAdapter;
import com.ixsafen.admin.blazeandroid.adapters.CategoryAdapter;
import com.ixsafen.admin.blazeandroid.belkin.AddWemoDevicesActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.dashboard.SuperFragment;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeLearn;
import com.ixsafen.admin.blazeandroid.honeywell.Lyric_SetupInstallation;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.Category;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.mydevices.cameras.BeseyeLearn;
import com.ixsafen.admin.blazeandroid.mydevices.doorlocks.TTlockregistration;
import com.ixsafen.admin.blazeandroid.mydevices.lights.LifxAuthorization;
import com.ixsafen.admin.blazeandroid.mydevices.zigbee.AddZigbeeDevice;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.AddZwaveDevice;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.AdditionalZwaveDevices;
import com.ixsafen.admin.blazeandroid.nest.NestLearning;
import com.ixsafen.admin.blazeandroid.statics.CategoryList;

import java.util.ArrayList;

/**
 * Uses messageAlertDialog and bOneDBHelper without declaring them, so both come from
 * BaseAddDeviceActivity; list taps are handled here through the OnItemClickListener interface.
 */
public class AddDeviceModelActivity extends BaseAddDeviceActivity implements  AdapterView.OnItemClickListener {

    /**
     * Room the new device will be placed in; stays null unless the launching intent carries a
     * "room" extra, and is passed unchanged to most setup screens.
     */
    private Room room = null;
    /**
     * Raw ids read from the "cat" and "subcat" extras; subcat selects the model list in onCreate,
     * and both are forwarded to the next screen, category under the key "category" rather than
     * "cat".
     */
    String category, subcat;
    /**
     * Handle to the "BoneData" preferences, read for the OwnHub flag both when choosing lists and
     * when choosing alert text.
     */
    private SharedPreferences pref_obj;

    /**
     * Parsed model entries in display order; onItemClick looks up the tapped row by position here,
     * so this must be the same list handed to the adapter.
     */
    ArrayList<Category> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydevices_brand);
        ButterKnife.bind(this);
        Loggers.verbose("AddDevicesModelActivity");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarText = ((TextView) toolbar.findViewById(R.id.txtTitle));
        // Only the custom title view gets the app font, which is why the action bar's own title is
        // blanked below.
        toolbarText.setTypeface(BOneCore.getAppDefaultFont(getApplicationContext()));
        setSupportActionBar(toolbar);
        // The custom txtTitle view is the visible title, so the built-in one is cleared and only
        // the back arrow is configured.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Without extras, room, category and subcat keep their defaults; subcat is the switch key
        // below, so a launch must always supply it.
        if (getIntent().getExtras() != null) {
            room = (Room) getIntent().getExtras().getSerializable("room");
            category = getIntent().getExtras().getString("cat");
            subcat = getIntent().getExtras().getString("subcat");
        }

        // Stays null for any subcategory that has no model list, which makes the activity close
        // itself right after the switch.
        String[] showList = null;
        pref_obj = getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        // Each case sets the toolbar title and picks a CategoryList array; some cases set the
        // title from a resource id and others from a resolved string, with the same visible
        // effect.
        switch (subcat) {
            case "123456878": // Ecobee thermostats
                toolbarText.setText("Ecobee");
                showList = CategoryList.model_ecobee_thermostats;
                break;
            // Sets a title but no list, so this subcategory ends in finish() just like the default
            // case.
            case "20160": // Bulb lights
                toolbarText.setText("BULB LIGHTS");
                break;
            case "20170":
                toolbarText.setText("Color Control");
                showList = CategoryList.colorControlList;
                break;
            case "61b90350-4eed-4120-8d60-c5e2e92a8756": // Motion sensors
                toolbarText.setText(getResources().getString(R.string.activity_motion_sensor_list_title));
                // A missing OwnHub key counts as true, so the full motion list is shown unless the
                // flag was stored as false, in which case the _noHub variant is used.
                if (pref_obj.getBoolean("OwnHub", true))
                    showList = CategoryList.motionSensor;
                else
                    showList = CategoryList.motionSensor_noHub;
                break;
            case "758c4cf8-15a7-4c21-af0d-ef8fbff34858": // Universal sensors
                toolbarText.setText(getResources().getString(R.string.universal_sensors));
                showList = CategoryList.universalSensor;
                break;
            case "f97ccb93-9b9a-4a8a-9f58-52cd13019cb7": // Multi sensors
                toolbarText.setText(getResources().getString(R.string.activity_multi_sensor_list_title));
                showList = CategoryList.multiSensor;
                break;
            case "e79428eb-8f73-415d-a817-df598850a31b": // Open/close sensors
                toolbarText.setText(getResources().getString(R.string.activity_open_close_list_title));
                showList = CategoryList.door_sensor;
                break;
            case "3453f4fb-7f6b-42e2-9272-20e9c81eae48": // Sirens
                toolbarText.setText(getResources().getString(R.string.activity_sirens_list_title));
                showList = CategoryList.sirens;
                break;
            case "fac756e5-b4b0-4839-8d5a-37a00d71e090": // Shock sensors
                toolbarText.setText(R.string.activity_shock_sensor_title);
                showList = CategoryList.shockSensors;
                break;
            case "20230":
                toolbarText.setText(R.string.activity_curtain_controllers_title);
                showList = CategoryList.curtainControllers;
                break;
            case "20250": // RGBW Controller
                toolbarText.setText(R.string.activity_rgbw_controllers_title);
                showList = CategoryList.rgbwControllers;
                break;
            case "3006": // Garage Controllers
                toolbarText.setText(R.string.activity_garage_door_controllers_title);
                showList = CategoryList.garageControllers;
                break;
            case "a32000f1-a653-4e0d-a5ac-60733c841e8a": // Water sensors
                toolbarText.setText(R.string.activity_water_sensor_title);
                showList = CategoryList.floodSensors;
                break;
            // Both ids share the same camera model list and title.
            case "6":
            case "2002":
                toolbarText.setText("Cameras");
                showList = CategoryList.model_nest_dropcam;
                break;
            case "d348d29c-6668-4e29-a03f-e3b80c1e88c4": // Smoke / CO detectors
                toolbarText.setText(R.string.smoke_co_detectors);
                showList = CategoryList.smoke_sensors;
                break;
            case "ef5a5f04-afb9-47bd-bfa7-45c91039e7a6": // Door locks
                toolbarText.setText(R.string.door_locks);
                showList = CategoryList.door_locks;
                break;
            case "20200":  // Switches
                toolbarText.setText(getResources().getString(R.string.activity_switches_title));
                // Same OwnHub rule as the motion sensors: absent or true gives the full switch
                // list, false gives the _noHub list.
                if (pref_obj.getBoolean("OwnHub", true))
                    showList = CategoryList.switches;
                else
                    showList = CategoryList.switches_noHub;
                break;
            case "20220": // Dual-load switches
                toolbarText.setText(getResources().getString(R.string.activity_dual_loads_switches_title));
                showList = CategoryList.dualLoadSwitches;
                break;
            case "20210": // Dimmers
                toolbarText.setText(getResources().getString(R.string.activity_inwall_dimmers));
                showList = CategoryList.dimmers;
                break;
            case "811ecc5d-8b05-48c9-9576-30fc663ff7cb": // Range extenders
                toolbarText.setText(R.string.activity_range_extender_title);
                showList = CategoryList.extender;
                break;
            case "7": // Energy management
                toolbarText.setText(R.string.energy_management);
                showList = CategoryList.smartMeter;
                break;
            case "3004": // OutLet
                toolbarText.setText(R.string.activity_outlet_title);
                // Same OwnHub rule again, choosing between the full outlet list and its _noHub
                // variant.
                if (pref_obj.getBoolean("OwnHub", true))
                    showList = CategoryList.outLets;
                else
                    showList = CategoryList.outLets_noHub;
                break;
            // These ids, like any id not listed above, leave showList null.
            case "5":
            case "10":
            default:
                break;
        }
        // The return matters because finish() only asks the system to close the activity; without
        // it the parsing loop below would iterate a null array.
        if(showList == null) { // doesn't show any list
            finish();
            return;
        }
        // A fresh list is built on each onCreate, so a recreated activity rebuilds it from the
        // same CategoryList array.
        categories = new ArrayList<>();
        for(String s : showList) {
            // Each entry must hold at least three comma-separated fields: title, type id and an
            // int value; for example "Door, abc, 0" yields title "Door", type "abc" and res 0. The
            // title keeps its spacing while type and res are trimmed, and a third field that is
            // not an integer makes parseInt throw.
            String[] categ = s.split(",");
            Category category = new Category();
            category.setTitle(categ[0]);
            category.setType(categ[1].trim());
            // The entry whose type is 74401bbf-8a60-4dff-9362-394fd2e67c16 is dropped only when
            // Utils.compare(Hub.getHubVersion(), "0") is true; every other entry, and that one in
            // every other case, is kept.
            if(!Utils.compare(Hub.getHubVersion(), "0") || !category.getType().equalsIgnoreCase("74401bbf-8a60-4dff-9362-394fd2e67c16") ){
                // res is parsed only for kept entries, so a dropped entry's third field is never
                // read.
                category.setRes(Integer.parseInt( categ[2].trim()));
                categories.add(category);
            }
        }
        // Logs how many entries survived the filter.
        Loggers.verbose("" + categories.size());
        ListView listAddDevice = (ListView) findViewById(R.id.lvThermoListCat);
        // The adapter choice rests only on the first kept entry: a res of 0 selects
        // CategoryAdapter and any other value selects AddDeviceAdapter, so each list is expected
        // to use res the same way throughout, and the list needs at least one kept entry to reach
        // this check.
        if(categories.get(0).getRes() == 0 ){
            CategoryAdapter categoryAdapter = new CategoryAdapter(this);
            categoryAdapter.setData(categories);
            listAddDevice.setAdapter(categoryAdapter);
        }
        else {
            AddDeviceAdapter categoryAdapter = new AddDeviceAdapter(this);
            categoryAdapter.setData(categories);
            listAddDevice.setAdapter(categoryAdapter);
        }
        // Registered after the adapter, so taps are routed to onItemClick with a position that
        // indexes categories.
        listAddDevice.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatch is on the tapped entry's type string; a type that matches no case falls to
        // default and the tap does nothing.
        switch (categories.get(position).getType()) {
            // The Intent variable declared in this first case is in scope for every later case of
            // the same switch, which is why later cases assign i without declaring it.
            case "5e7deee6-91f9-418c-a98a-877d336c5762":
                // Nest Models
                Intent i = new Intent(AddDeviceModelActivity.this, NestLearning.class);
                i.putExtra("category", category);
                i.putExtra("subcat", subcat);
                // The model extra is always the tapped entry's type id, the same string that chose
                // this case.
                i.putExtra("model", categories.get(position).getType());
                i.putExtra("room", room);
                startActivity(i);
                break;
            // This id and the next open the same learning screen with identical extras.
            case "8b6c0530-e1ff-4cc0-bf6b-1e16961138b8":
                // Ecobee
                i = new Intent(AddDeviceModelActivity.this, EcobeeLearn.class);
                i.putExtra("category", category);
                i.putExtra("subcat", subcat);
                i.putExtra("model", categories.get(position).getType());
                i.putExtra("room", room);
                startActivity(i);
                break;
            case "4b9f7f36-6376-4546-a73f-ff2a5d706b2d":
                // Ecobee
                i = new Intent(AddDeviceModelActivity.this, EcobeeLearn.class);
                i.putExtra("category", category);
                i.putExtra("subcat", subcat);
                i.putExtra("model", categories.get(position).getType());
                i.putExtra("room", room);
                startActivity(i);
                break;
            // This id and the next open the same screen as the first case, with the same four
            // extras.
            case "31371104-46ee-4b0c-b2a6-fcbf9ff25672": // NEST MODEL
                i = new Intent(AddDeviceModelActivity.this, NestLearning.class);
                i.putExtra("category", category);
                i.putExtra("subcat", subcat);
                i.putExtra("model", categories.get(position).getType());
                i.putExtra("room", room);
                startActivity(i);
                break;
            case "85c0b392-266f-48d2-85a6-f2921ab6d1c4": // NEST MODEL
                i = new Intent(AddDeviceModelActivity.this, NestLearning.class);
                i.putExtra("category", category);
                i.putExtra("subcat", subcat);
                i.putExtra("model", categories.get(position).getType());
                i.putExtra("room", room);
                startActivity(i);
                break;
            // Single model id routed to the BeseyeLearn screen.
            case "251b4980-02ca-44f4-8331-219896bf72cf":
                // Beseye learning page
                i = new Intent(AddDeviceModelActivity.this, BeseyeLearn.class);
                i.putExtra("category", category);
                i.putExtra("subcat", subcat);
                i.putExtra("model", categories.get(position).getType());
                i.putExtra("room", room);
                startActivity(i);
                break;
            // Single model id routed to Lyric_SetupInstallation, again with all four extras.
            case "bbead365-a312-46c2-bf3f-8a4f2e213c13":
                // Honeywell Lyric setup page
                i = new Intent(AddDeviceModelActivity.this, Lyric_SetupInstallation.class);
                i.putExtra("category", category);
                i.putExtra("subcat", subcat);
                i.putExtra("model", categories.get(position).getType());
                i.putExtra("room", room);
                startActivity(i);
                break;
            // These four model ids share one setup screen and the same extras.
            case "873c23ab-1b6f-4386-9403-1e9fac35fdfa":
            case "d9a7323b-1a32-40af-8404-c4c5f5a57f5c":
            case "4daaab6c-6d7a-4cce-b85a-7516b28e83c4":
            case "486aee67-5808-4077-b2d6-7604515c3859":
                i = new Intent(AddDeviceModelActivity.this, AddWemoDevicesActivity.class);
                i.putExtra("category", category);
                i.putExtra("subcat", subcat);
                i.putExtra("model", categories.get(position).getType());
                i.putExtra("room", room);
                startActivity(i);
                break;
            //  Zwave Devices
            case "23bda1bc-31db-4b96-9300-932a2bd8b758":
            // Start of the largest group; every id from here down to the intent below falls
            // through to the same case.
            case "5c2657b1-7999-45ae-8d96-72f9e31efa62":
            case "0cb18591-10cd-410e-aee8-4b56a2b1dc6e":
            case "94d3ec27-c6cc-40b4-843a-cdce9a1c189b":
            case "636878eb-f5e3-4937-8888-8601a5e8b550":
            case "e04b27e6-c6d3-415d-8e3c-91c6d7e7e109":
            case "dfe2a838-7a06-4318-873e-11d8608eeebc":
            case "c3d989f4-0080-4ecc-a9be-ae90ba4c0363":
            case "01592953-5fd4-4836-af6a-6c615f1dff9f":
            case "7643a31c-e4f9-4b34-a646-c9a9125487c9":
            case "31d39871-cbae-44a2-863e-08007075213b":
            case "3cb071ca-abd4-4c5c-9289-be23a350539c":
            case "328f9632-d0b8-4bce-a572-6d9348ddec89":
            case "aa69aa63-d45e-464c-a553-0f989a8637a5":
            case "e26d1ae2-bcd4-4c91-b5b9-503d0ce58be5":
            case "8fe33d7c-bdb7-413f-af1a-add6a28cc218":
            case "627d64f0-2464-491d-8162-48093f1ea47d":
            case "64723746-c075-400b-a946-110d8342ce24":
            case "3f695ece-9b66-40ee-a80f-c9785468428f":
            case "30c062e8-11b6-443b-bdb0-5f22ef8603e2":
            case "fcfaec1b-c013-41c3-82ff-a4d403210278":
            case "b716a488-76b7-4b92-99f5-771699ddd6ef":
            case "fd516c42-9f4d-411d-aafe-19233dd60c84":
            case "44da5b21-ec96-4669-98a6-2c1e26a8f503":
            case "7e264497-6f68-4444-8615-d6957b0d0528":
            case "fa215b76-402c-4241-a030-84c5a1cd3d9e":
            case "a36675f4-6d61-4766-9d6b-b84927994319":
            case "d2c0af4b-d370-493a-8b70-bf68864c7f19":
            case "da9038a2-10e1-4ac6-8da0-820e7896419c":
            case "5d612eb9-015e-4df3-9a1a-ab274bf6ec39":
            case "4f4e97d2-df37-4fc3-99b0-c94144301051":
            case "911e426d-5d3f-43ac-a9e7-4d8383bdaf45":
            case "ac76c6e9-621d-4d4f-b575-f0964f9c1b1f":
            case "9c6decb3-9a11-4b17-bc7a-b448a4ad70c1":
            case "c9351ed7-2f1b-4ddb-ad91-1dbb3c61b57f":
            // This id is also a subcategory key in onCreate; as a model type it follows the same
            // path as the rest of this group.
            case "811ecc5d-8b05-48c9-9576-30fc663ff7cb":
            case "ce4f6196-afc0-4117-addd-ef5621c10035":
            case "e2d1eb68-0307-409d-b43e-0db11e92c774":
            case "99696901-b87d-4f13-9d22-ee29704ff752":
            case "161aa826-9e0d-4a98-9e77-0a4369000982":
            case "9e545ebd-692e-4588-af09-1fe760d5d3f2":
            case "b832c487-cdca-4804-a504-faced9dd97dd":
            case "ee635ec0-d2b1-4896-8d1b-0eb9910b10c5":
            case "2e517197-d388-4544-abb3-51bee372fd3a":
            case "f97ff12f-d584-451a-9966-6cd5e7f6d2fd":
            case "4c15b32c-59fb-4be0-91fa-6f06a981d9d0":
            case "c1dca0f8-d865-4e8a-b2fc-4bd53171b7a8":
            case "29fa4e5f-cc49-4ef2-8b73-3613dc7cc190":
            case "009f84e9-d051-4341-b461-0f94080391ed":
            case "ce60073d-51a9-4ba4-9fe1-a1e50ae53eac":
            case "f0609d16-e3cc-46ab-87a5-4427563fe47b":
            case "44758949-cf68-43dd-98db-c51584780933":
            case "9d0a60e2-891b-4339-a8dd-af724315e1db":
            case "ca6cdf0a-6d50-4f39-b10b-03be226dc505":
            case "b3c9dc51-376b-4efb-9802-4425c610d497":
            case "2acbecd9-e628-4a55-a18a-dfb09de10248":
            case "ca4185fa-f94d-4a0b-b270-6632cb5f12c8":
            case "8af4286a-7ab2-4944-b663-59b82b9612e5":
            case "2ed9cf20-ac17-466e-9644-8a327e238149":
            case "c9104a1f-9459-41e1-a4c3-67a1f7dc6c0d":
            case "eef605c0-c346-4444-8268-905ba849604b":
            case "a8adb6aa-0051-454b-8c43-06a240f16110":
            case "9e620bee-1785-43ac-bd63-a81c4ce64e91":
            case "4d6cb562-1f6b-4cfb-8f46-5e3b878f3126":
            case "a0975b2b-cbc5-47ff-81df-2c2b01bc8fe5":
            case "f773185f-ee3f-4b6e-9e21-5d59a7f98907":
            case "062f4571-e0e0-4584-8a87-fdaa81ad930d":
            case "d6065cf9-8161-4501-a400-434a3d8331d2":
            case "bda8a44b-2586-47b4-9a73-0e60b5c2a8ca":
            case "24a4d165-f524-4943-ab99-9a5e9a9bf3f4":
            case "7c076a49-43d7-4e26-a66f-a4b73142d06e":
            // This is the type the hub-version filter in onCreate can drop; when it is shown, it
            // opens the same screen as its neighbours.
            case "74401bbf-8a60-4dff-9362-394fd2e67c16":
            case "0b6f37a5-4d71-4501-b9cf-6dfd7ce9f4b4":
            case "210a50a9-602e-48c8-883f-7b2c4f7f89b9":
            case "2d24fb6c-293e-48a6-a8c0-68fe8f96f188":
            case "316e8509-0131-4165-98ad-032d19bd3879":
            case "b1a1d4b9-3037-4b84-a7db-a409e9771d54":
            case "d8e0d183-2cbe-4b4d-9dbf-b5c34d104ea8":
                // Every id in this group opens AddZwaveDevice with category, subcat, model and
                // room.
                i = new Intent(AddDeviceModelActivity.this, AddZwaveDevice.class);
                i.putExtra("category", category);
                i.putExtra("subcat", subcat);
                i.putExtra("model", categories.get(position).getType());
                i.putExtra("room", room);
                startActivity(i);
                break;
            // Single model id routed to TTlockregistration with the usual four extras.
            case "bbf07cc9-c4bb-432d-a1a6-0b585f2d60de":
                // Door Lock
                i = new Intent(AddDeviceModelActivity.this, TTlockregistration.class);
                i.putExtra("category", category);
                i.putExtra("subcat", subcat);
                i.putExtra("model", categories.get(position).getType());
                i.putExtra("room", room);
                startActivity(i);
                break;
            // Add Zigbee devices
            case "3ffcf00a-a76e-4446-85a9-250eb806efec":
            // Nine ids share the check below, which can block the setup screen from opening.
            case "5a364249-675b-4a8f-b3be-5e8d94112f56":
            case "07eb09b1-d94c-4585-b91a-f9ee9a05381e":
            case "ec8ca42f-d640-4e9b-b01d-82b64907ea18":
            case "ff55ea79-f07c-4e02-b0f6-730f8014f818":
            case "ebea4217-f821-4da7-80e9-c467bafa8bb5":
            case "2b3f2f4f-0365-4066-9d20-403011d39a1d":
            case "d0d3d4a6-17e3-4970-abe2-74dfba36d191":
            case "d26ccadd-2b4c-472b-b315-b1e42cfe5a59":
                // Zigbee devices are only supported by the Elite hub
                String hubName = bOneDBHelper.getHubFirmDetails(Hub.getSelectedHubId())[1];
                // The second element of the selected hub's firmware details is compared
                // case-insensitively with a fixed hub name; any other value shows an alert and
                // leaves the user on this list.
                if (!hubName.equalsIgnoreCase("B.One Elite")) {
                    // The alert is shown with its cancel button hidden, leaving only the confirm
                    // action.
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.cant_support_ble_zigbee));
                } else {
                    // Only a matching hub name reaches AddZigbeeDevice, with the same extras as
                    // the other setup screens.
                    i = new Intent(AddDeviceModelActivity.this, AddZigbeeDevice.class);
                    i.putExtra("category", category);
                    i.putExtra("subcat", subcat);
                    i.putExtra("model", categories.get(position).getType());
                    i.putExtra("room", room);
                    startActivity(i);
                }
                break;
            // Sixteen more ids that share one setup screen, separate from the AddZwaveDevice group
            // above.
            case "c4f39b04-0032-4632-ae1e-9eb2d95eed3d":
            case "40c94d2f-9881-41de-b366-bf532c9f324e":
            case "11cd3c08-e75a-4a12-b2c2-8f83af285547":
            case "2af2fde7-96f0-4414-9625-403341eb3d08":
            case "a7a89629-dc8c-4386-9a28-b4d59244e82b":
            case "5a55d8e2-2062-40d7-8b62-2f98f11a5107":
            case "8a4b09c3-1978-468d-a441-763fe8019d83":
            case "c15415d8-dea1-45c5-a7f4-1812836c6dea":
            case "4c9e82ed-f3eb-4152-a5db-51d02d112663":
            case "6521905b-a7fc-47c4-a968-3951f62319a0":
            case "0e7b771b-51d5-4008-a327-a98a650eb763":
            case "8bf6b3b5-4c31-4cb6-b91d-91c823a99978":
            case "3fd0c0c5-b0e5-4a9f-ab9a-016bf83b7eb0":
            case "7e7bee24-7c3f-4d40-ae57-a29958ad5738":
            case "48b3b167-bac9-4f22-8a8d-87777b3ef7af":
            case "80db49e9-08da-450e-bd70-725e9ddeeee7":
                // Opens AdditionalZwaveDevices with category, subcat, model and room.
                i = new Intent(AddDeviceModelActivity.this, AdditionalZwaveDevices.class);
                i.putExtra("category", category);
                i.putExtra("subcat", subcat);
                i.putExtra("model", categories.get(position).getType());
                i.putExtra("room", room);
                startActivity(i);
                break;
            case "20190":
                // Adding this kind of device needs a connection to home; without it an alert is
                // shown instead.
                if (SuperFragment.isConnectedToHome()) {
                    i = new Intent(AddDeviceModelActivity.this, AddDevicesSubModelActivity.class);
                    i.putExtra("category", category);
                    i.putExtra("subcat", subcat);
                    i.putExtra("model", categories.get(position).getType());
                    i.putExtra("room", room);
                    // LightOption carries the tapped row index rather than the type, so the
                    // sub-model screen depends on this list's order.
                    i.putExtra("LightOption", position);
                    startActivity(i);
                } else {
                        // The alert text depends on the OwnHub flag, again treating a missing key
                        // as true; either way the cancel button is hidden.
                        if(pref_obj.getBoolean("OwnHub",true)) {
                            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.cant_add_device_outside));
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        }
                    else {
                             messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.cant_add_device_outside_nohub));
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        }
                    }
                    break;
            case "20180":
                // The access token is read from the "ecobeepref" preferences file under
                // "lifxprefaccesstoken", with "" as the default when the key is absent.
                SharedPreferences preferences = getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);
                String token = preferences.getString("lifxprefaccesstoken", "");
                // An absent token reads as the empty default, so isEmpty() decides the branch: no
                // token opens LifxAuthorization, a stored token goes straight to the sub-model
                // screen.
                if (token.equals(null) || token.isEmpty()) {
                    // Neither branch of this case adds the room extra, unlike the other setup
                    // routes.
                    i = new Intent(AddDeviceModelActivity.this, LifxAuthorization.class);
                    i.putExtra("category", category);
                    i.putExtra("subcat", subcat);
                    i.putExtra("model", categories.get(position).getType());
                    startActivity(i);
                } else {
                    // With a stored token the authorization step is skipped; the sub-model screen
                    // gets the same three extras.
                    i = new Intent(AddDeviceModelActivity.this, AddDevicesSubModelActivity.class);
                    i.putExtra("category", category);
                    i.putExtra("subcat", subcat);
                    i.putExtra("model", categories.get(position).getType());
                    startActivity(i);
                }
                break;
            // Unlisted types are ignored, so a model shown in the list but not named in any case
            // gives no response when tapped.
            default:
                break;
        }
    }


    /**
     * Handles every menu item the same way, including the up arrow set in onCreate: it closes the
     * activity and reports the event as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
