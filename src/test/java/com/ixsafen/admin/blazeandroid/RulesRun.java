package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.services.MyTCPService;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import standin.cloud.Cloud;
import standin.cloud.ControlPaths;
import standin.cloud.SettingsPaths;

/** A home seeded in the stand-in cloud for rules and remotes: room "Hall" with a socket 0001 and a TV remote 0002; logged in at home, linked to the hub. */
final class RulesRun {

    static final String SOCKET = "fd516c42-9f4d-411d-aafe-19233dd60c84";
    static final String RULE = "91f98abb-7e90-40fa-ae46-8c54c1bbd563";
    static final String TV = "d5c6ec14-881a-4d1a-b38d-7139bebeeaa7";
    static final String THERMOSTAT = "91ca8478-05eb-4a64-9f01-820968c0bd53";
    static final String DIMMER = "2acbecd9-e628-4a55-a18a-dfb09de10248";
    static final String HUE_AMBIENCE_LAMP = "2a276e95-0003-434b-ac68-142b8ee0100c";
    private static final String NIGHT = "{action_id:'0003',action_name:'Night',action_status:'true',notify_me:'0',"
            + "actionInputDevice:{action_id:'0003',hub_id:'HUB',cmdType:'01',actionDaySelection:{action_id:'0003',time:'22:00',repeat:'1',dayStatus:'1,1,1,1,1,1,1',hubId:'HUB'}},"
            + "actionOutputDevices:[{action_id:'0003',serialNumber:'1',cmdType:'01',delay:'NA',beforeDelaySecurityStatus:'1',afterDelaySecurityStatus:'NA',"
            + "hub_id:'HUB',hubId:'HUB',devicecategory:'" + SOCKET + "',deviceName:'Heater',device_b_one_id:'0001',room_name:'Hall'}]}";

    private RulesRun() {
    }

    /** The TV's key list as stored from the IR-code catalogue: POWER (1) and VOL UP (5). */
    static JsonObject tvKeys() {
        JsonObject status = new JsonObject();
        status.addProperty("type_remote", "4d71e5dd-2e87-4e13-8640-0be9cdefbbfd");
        status.addProperty("extender_id", "");
        status.addProperty("remoteData", "[{\"key_number\":\"1\",\"key_name\":\"POWER\",\"key_irdata\":\"0000 006D 0022 0002 0157 00AC\"},"
                + "{\"key_number\":\"5\",\"key_name\":\"VOL UP\",\"key_irdata\":\"0000 006D 0022 0002 0157 00AD\"}]");
        return status;
    }

    /** The home with no rules yet. */
    static Activity home(String email) throws Exception {
        return home(email, false);
    }

    /** The home; withRule adds rule 0003 "Night" (every day at 22:00, turn the heater on), enabled, in cloud and hub. */
    static Activity home(String email, boolean withRule) throws Exception {
        return home(email, withRule, false);
    }

    /** The home; withThermostat adds a Z-Wave thermostat 0003 (node 0C) in Hall before any rule. */
    static Activity home(String email, boolean withRule, boolean withThermostat) throws Exception {
        return home(email, withRule, withThermostat, false, false);
    }

    /** As above; withDimmer adds a Z-Wave in-wall dimmer 0004 (node 0D) and a white-ambience Hue lamp 0005 (light 3 on the bridge at 10.0.0.40) in Hall after the thermostat, withTwoLoadSwitch a two-load switch 0003 (node 09). */
    static Activity home(String email, boolean withRule, boolean withThermostat, boolean withDimmer, boolean withTwoLoadSwitch) throws Exception {
        AppRun.cloud().registerUserWithHub(email, "secret-9", AppRun.HUB_ID, "Home");
        Cloud cloud = ControlRun.cloud();
        String hall = ControlPaths.seedRoom(cloud, AppRun.HUB_ID, "Hall");
        ControlPaths.seedDevice(cloud, AppRun.HUB_ID, hall, "0001", SOCKET, "Heater", ControlRun.state("switch_status", "OFF"));
        ControlPaths.seedDevice(cloud, AppRun.HUB_ID, hall, "0002", TV, "Television", tvKeys());
        if (withThermostat) {
            ControlPaths.seedDevice(cloud, AppRun.HUB_ID, hall, "0003", THERMOSTAT, "Thermostat", ControlRun.state("set_mode", "HEAT", "zwave_node_id", "0C"));
        }
        if (withDimmer) {
            ControlPaths.seedDevice(cloud, AppRun.HUB_ID, hall, "0004", DIMMER, "Hall dimmer", ControlRun.state("status", "SWITCH TURNED OFF", "zwave_node_id", "0D"));
            ControlPaths.seedDevice(cloud, AppRun.HUB_ID, hall, "0005", HUE_AMBIENCE_LAMP, "Desk lamp", new JsonParser().parse("{ip_address:'10.0.0.40',username:'hue',luminaireuniqueid:'3',bri:'77',xy:[0.3,0.3]}").getAsJsonObject());
        }
        if (withTwoLoadSwitch) {
            ControlPaths.seedDevice(cloud, AppRun.HUB_ID, hall, "0003", TwoLoadSwitchTest.DOUBLE_SWITCH, "Hall switch", ControlRun.state("switch_one_status", "SWITCH TURNED OFF", "zwave_node_id", "09"));
        }
        if (withRule) {
            ControlPaths.seedDevice(cloud, AppRun.HUB_ID, hall, "0003", RULE, "Night", new JsonParser().parse(NIGHT.replace("HUB", AppRun.HUB_ID)).getAsJsonObject());
            AppRun.hub().addRule("0003", "010160B2200010000000001");
        }
        ControlPaths.hubReports(cloud, AppRun.HUB_ID);
        SettingsPaths.seedHubReport(cloud, AppRun.HUB_ID, "networkSsid", "HomeNet");
        SettingsRun.onWifi("HomeNet");
        Activity main = ControlRun.login(email);
        Robolectric.buildService(MyTCPService.class).create();
        assertTrue(AppRun.waitFor(() -> BOneTCPClient.getInstance().isConnected()
                && BOneApplication.get().getDbHelper().getDeviceIP(AppRun.HUB_ID) != null, 30000));
        AppRun.leaveAndReturn(main);
        return main;
    }

    /** Starts a new quick-action rule named name in Hall from a fresh home and returns its output-device screen. */
    static Activity newQuickActionRule(String email, String name) throws Exception {
        return newQuickActionRule(email, name, false, false);
    }

    /** As above; withThermostat adds the Z-Wave thermostat 0003, and withDimmer the in-wall dimmer 0004, to the home first. */
    static Activity newQuickActionRule(String email, String name, boolean withThermostat, boolean withDimmer) throws Exception {
        return newQuickActionRule(email, name, withThermostat, withDimmer, false);
    }

    /** As above; withTwoLoadSwitch adds the two-load switch 0003 to the home first. */
    static Activity newQuickActionRule(String email, String name, boolean withThermostat, boolean withDimmer, boolean withTwoLoadSwitch) throws Exception {
        Activity type = newRule(email, name, withThermostat, withDimmer, withTwoLoadSwitch);
        ((Spinner) type.findViewById(R.id.tvSelectAction)).setSelection(4);
        AppRun.idle();
        type.findViewById(R.id.btnNext).performClick();
        return AppRun.follow(type, 1);
    }

    /** Waits until the output screen holds the new rule's id: only the reply to its device-count request sets it, and Next frames the rule with it. */
    static void ruleIdCounted(Activity devices) {
        assertTrue(AppRun.waitFor(() -> ReflectionHelpers.getField(devices, "generatedboneid") != null, 15000));
    }

    /** On the output screen: the first device of the first category, no delay, and Next. */
    static void firstDeviceOutput(Activity devices) {
        firstDeviceOutput(devices, R.id.btnNext);
    }

    /** As above, then the given button (Next, or Add Another for a further output). */
    static void firstDeviceOutput(Activity devices, int button) {
        ruleIdCounted(devices);
        firstDeviceOf(devices, 1);
        ((CheckBox) devices.findViewById(R.id.cbNotApp)).setChecked(true);
        devices.findViewById(button).performClick();
    }

    /** On the output screen: the category at the given place in its list, then its first device. */
    static void firstDeviceOf(Activity devices, int category) {
        ((Spinner) devices.findViewById(R.id.tvSelectCat)).setSelection(category);
        AppRun.idle();
        ((Spinner) devices.findViewById(R.id.tvSelectDevice)).setSelection(1);
        AppRun.idle();
    }

    /** Starts a new rule named name in Hall from a fresh home and returns its trigger screen. */
    static Activity newRule(String email, String name) throws Exception {
        return newRule(email, name, false, false, false);
    }

    /** As above; withThermostat adds the Z-Wave thermostat 0003, and withDimmer the in-wall dimmer 0004, withTwoLoadSwitch the two-load switch 0003, to the home first. */
    static Activity newRule(String email, String name, boolean withThermostat, boolean withDimmer, boolean withTwoLoadSwitch) throws Exception {
        Activity main = home(email, false, withThermostat, withDimmer, withTwoLoadSwitch);
        main.findViewById(R.id.mainAssignbtn).performClick();
        AppRun.idle();
        main.findViewById(R.id.btnAddFab).performClick();
        Activity naming = AppRun.follow(main, 1);
        ((EditText) naming.findViewById(R.id.etActionName)).setText(name);
        ((Spinner) naming.findViewById(R.id.spSelectRoom)).setSelection(1);
        naming.findViewById(R.id.btnNext).performClick();
        return AppRun.follow(naming, 1);
    }

    /** Opens rule 0003's own screen from its tile's settings in a home that holds it. */
    static Activity openRule(String email) throws Exception {
        Activity main = home(email, true);
        assertTrue(AppRun.waitFor(() -> BOneApplication.get().getDbHelper().getAllRoutines(AppRun.HUB_ID).size() == 1, 15000));
        return openRule(main);
    }

    /** Opens the home's one rule's own screen from its tile's settings. */
    static Activity openRule(Activity main) {
        main.findViewById(R.id.mainAssignbtn).performClick();
        AppRun.idle();
        AdapterView<?> rules = main.findViewById(R.id.lvActions);
        assertTrue(AppRun.waitFor(() -> rules.getAdapter().getCount() == 1, 10000));
        View tile = rules.getAdapter().getView(0, null, rules);
        tile.findViewById(R.id.ivSettings).performClick();
        return AppRun.follow(main, 1);
    }
}
