package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.InflateException;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.activity.AddLocationName;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.BaseMenuActivity;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.activity.BOneVerified;
import com.ixsafen.admin.blazeandroid.activity.ForgotPassword;
import com.ixsafen.admin.blazeandroid.activity.HomeScreen;
import com.ixsafen.admin.blazeandroid.activity.Login;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.activity.Success;
import com.ixsafen.admin.blazeandroid.activity.WPSRouter;
import com.ixsafen.admin.blazeandroid.activity.WiFiNetworkList;
import com.ixsafen.admin.blazeandroid.belkin.AddWemoDeviceDetailsActivity;
import com.ixsafen.admin.blazeandroid.belkin.WemoAppLoginActivity;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeLearn;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeLearn2;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeLoginActivity;
import com.ixsafen.admin.blazeandroid.honeywell.Lyric_SetupInstallation;
import com.ixsafen.admin.blazeandroid.location.DummyActivity;
import com.ixsafen.admin.blazeandroid.myactions.SensorRestarterBroadcastReceiver;
import com.ixsafen.admin.blazeandroid.mydevices.AddDeviceModelActivity;
import com.ixsafen.admin.blazeandroid.mydevices.AddDevicesBrandActivity;
import com.ixsafen.admin.blazeandroid.mydevices.insteon.InsteonLoginActivity;
import com.ixsafen.admin.blazeandroid.mydevices.lights.LifxAuthorization;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.BLELinkeyLockDirect;
import com.ixsafen.admin.blazeandroid.myrooms.AddNewRoomActivity;
import com.ixsafen.admin.blazeandroid.myrooms.CropActivity;
import com.ixsafen.admin.blazeandroid.mysecurity.ArmSettingsActivity;
import com.ixsafen.admin.blazeandroid.navigationmenu.AddNewUser;
import com.ixsafen.admin.blazeandroid.navigationmenu.ManageUsersList;
import com.ixsafen.admin.blazeandroid.nest.NestCameraActivity;
import com.ixsafen.admin.blazeandroid.statics.CategoryList;
import com.ixsafen.admin.blazeandroid.wattwatchers.SettingsChannelSwitchesActivity;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.Action;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.GuestUser;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.model.StatusWattwatchersObject;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;
import com.ixsafen.admin.blazeandroid.mydevices.OpenDeviceActivity;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;


/**
 * Every activity of the manifest opens under Robolectric and shows its layout, each with
 * the extras its starter hands over; some screens also open from the screens that start them.
 */
// The served Apache HTTP client, as the Insteon, Honeywell and Wattwatchers job tests run: with android-all's,
// those tasks die on their worker threads and the screens never get (nor are judged on) their answers.
@RunWith(ApacheHttpRunner.class)
public class AllScreensTest {

    private static final String PKG = "com.ixsafen.admin.blazeandroid.";

    @Test
    public void everyActivityOpensItsLayout() throws Exception {
        Room room = signedInHubWithRoom();
        PackageManager pm = AppRun.application().getPackageManager();
        ActivityInfo[] activities = pm.getPackageInfo(PKG.substring(0, PKG.length() - 1),
                PackageManager.GET_ACTIVITIES).activities;
        Map<String, Intent> deviceScreens = deviceScreens();
        Set<Class<?>> bases = new HashSet<>();
        List<String> failures = new ArrayList<>();
        List<Class<? extends Activity>> screens = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                screens.add(Class.forName(info.name).asSubclass(Activity.class));
            } catch (ClassNotFoundException e) {
                failures.add(info.name + ": not built");
            }
        }
        for (Class<?> screen : screens) {
            for (Class<?> c = screen.getSuperclass(); c != null; c = c.getSuperclass()) bases.add(c);
        }
        bases.add(BaseMenuActivity.class); // a menu base that sets no layout; nothing extends or starts it
        for (Class<? extends Activity> cls : screens) {
            if (bases.contains(cls)) continue; // a base of other screens, started by none
            if (OPENED_BY_JOB_TESTS.containsKey(cls.getSimpleName())) continue;
            String name = cls.getName().substring(PKG.length());
            Intent intent = deviceScreens.getOrDefault(cls.getName(), new Intent(AppRun.application(), cls));
            leaveState(cls.getSimpleName());
            Bundle extras = extras(cls.getSimpleName(), room);
            if (extras != null) intent.putExtras(extras);
            String fault = null;
            try {
                Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
                ViewGroup content = screen.findViewById(android.R.id.content);
                if (content.getChildCount() == 0 && !screen.isFinishing()) fault = "shows no layout";
            } catch (Throwable e) {
                fault = judge(name, e);
            }
            // The replies to the calls it made come in now.
            for (Throwable late : settle()) {
                if (fault == null) fault = judge(name, late);
            }
            if (fault != null) failures.add(name + ": " + fault);
        }
        assertTrue(failures.size() + " screens do not open:\n" + String.join("\n", failures), failures.isEmpty());
        // Catches the channel settings crashing on open while no meter object is stored yet.
        AppRun.application().getSharedPreferences("BoneData", 0).edit().remove("jsonObject").apply();
        Robolectric.buildActivity(SettingsChannelSwitchesActivity.class, new Intent(AppRun.application(),
                SettingsChannelSwitchesActivity.class).putExtras(extras("SettingsChannelSwitchesActivity", room))).setup();
    }

    /** Screens open from the screens that start them, with what those hand over. */
    @Test
    public void newScreensOpenFromTheirStarters() throws Exception {
        Room room = signedInHubWithRoom();
        AppRun.application().getSharedPreferences("ecobeepref", 0).edit().clear().apply(); // not linked yet
        opens(Login.class, null, s -> click(s, R.id.txtForgotPassword), ForgotPassword.class);
        opens(BOneVerified.class, null, s -> click(s, R.id.btnYes), WPSRouter.class);
        opens(BOneVerified.class, null, s -> click(s, R.id.btnNo), WiFiNetworkList.class);
        opens(ManageUsersList.class, null, s -> click(s, R.id.btnAddUser), AddNewUser.class);
        opens(MainActivity.class, null, s -> {
            click(s, R.id.mainsecuritybtn);
            Hub.setConnected(true); // the link to the hub is up, as the TCP service reports it
            click(s, R.id.imgArmSettings);
        }, ArmSettingsActivity.class);
        opens(AddNewRoomActivity.class, null, s -> {
            click(s, R.id.imgCamera);
            ShadowDialog.getLatestDialog().findViewById(R.id.lblTakeImage).performClick();
        }, CropActivity.class);
        Bundle ecobee = add("8b6c0530-e1ff-4cc0-bf6b-1e16961138b8", room);
        ecobee.putString("subcat", "123456878");
        Intent learn = opens(AddDeviceModelActivity.class, ecobee,
                s -> pick(s, CategoryList.model_ecobee_thermostats, "8b6c0530-e1ff-4cc0-bf6b-1e16961138b8"), EcobeeLearn.class);
        Intent learn2 = opens(EcobeeLearn.class, learn.getExtras(), s -> click(s, R.id.btnNext), EcobeeLearn2.class);
        opens(EcobeeLearn2.class, learn2.getExtras(), s -> click(s, R.id.btnNext), EcobeeLoginActivity.class);
        Bundle lights = add("20170", room);
        opens(AddDeviceModelActivity.class, lights, s -> pick(s, CategoryList.colorControlList, "20180"), LifxAuthorization.class);
        opens(AddDevicesBrandActivity.class, bundle("cat", "6", "room", room),
                s -> pick(s, CategoryList.brands_thermostats, "bbead365-a312-46c2-bf3f-8a4f2e213c13"), Lyric_SetupInstallation.class);
        opens(AddDevicesBrandActivity.class, bundle("cat", "9", "room", room),
                s -> pick(s, CategoryList.insteon, "025575f0-aafd-413c-87a6-f50bf5fc2634"), InsteonLoginActivity.class);
        ComponentName wemoApp = new ComponentName("com.belkin.wemoandroid", "com.belkin.wemoandroid.Main");
        shadowOf(AppRun.application().getPackageManager()).addActivityIfNotPresent(wemoApp); // the WeMo app is installed
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(AppRun.application().getPackageManager()).addIntentFilterForActivity(wemoApp, launcher);
        opens(WemoAppLoginActivity.class, add("873c23ab-1b6f-4386-9403-1e9fac35fdfa", room),
                s -> click(s, R.id.btnHvAcc), AddWemoDeviceDetailsActivity.class);
        opens(HomeScreen.class, null, s -> new OpenDeviceActivity().openActivity(s,
                device("85c0b392-266f-48d2-85a6-f2921ab6d1c4"), true, new ArrayList<>()), NestCameraActivity.class);
        opens(HomeScreen.class, null, s -> new OpenDeviceActivity().openActivity(s,
                device("0b6f37a5-4d71-4501-b9cf-6dfd7ce9f4b4"), true, new ArrayList<>()), BLELinkeyLockDirect.class);
        // A new user: signed up (SignUp keeps the e-mail and the code the cloud sent) and names the place.
        JsonObject signUp = new JsonObject();
        signUp.addProperty("email_id", "new@example.com");
        signUp.addProperty("password", "Secret123");
        JsonObject user = AppRun.cloud().cloud().register(signUp).getAsJsonObject("user");
        AppRun.application().getSharedPreferences("BoneData", 0).edit().putString("EmailID", "new@example.com")
                .putString("OTP", user.get("authentication_code").getAsString()).apply();
        opens(AddLocationName.class, null, s -> {
            ((TextView) s.findViewById(R.id.txtLocationName)).setText("Home");
            click(s, R.id.btnNext);
            AppRun.waitFor(() -> shadowOf(AppRun.application()).peekNextStartedActivity() != null, 10000);
        }, Success.class);
        new SensorRestarterBroadcastReceiver().onReceive(AppRun.application(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertOpens(DummyActivity.class);
    }

    /** Opens the starter with its extras, does what the user does, and checks the screen it starts opens. */
    private static Intent opens(Class<? extends Activity> starter, Bundle extras, Consumer<Activity> user,
                                Class<? extends Activity> screen) {
        Intent intent = new Intent(AppRun.application(), starter);
        if (extras != null) intent.putExtras(extras);
        Activity from = Robolectric.buildActivity(starter, intent).setup().get();
        settle();
        while (shadowOf(AppRun.application()).getNextStartedActivity() != null) {
            // only what the user's step starts counts
        }
        user.accept(from);
        AppRun.idle();
        return assertOpens(screen);
    }

    /** Of the screens started since the last check, the given one is there and opens. */
    private static Intent assertOpens(Class<? extends Activity> screen) {
        Intent found = null;
        for (Intent next; (next = shadowOf(AppRun.application()).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(screen.getName())) found = next;
        }
        assertTrue(screen.getSimpleName() + " was not started", found != null);
        Robolectric.buildActivity(screen, found).setup();
        for (Throwable late : settle()) {
            assertNull(judge(screen.getSimpleName(), late));
        }
        while (shadowOf(AppRun.application()).getNextStartedActivity() != null) {
            // what the screen itself starts is not this check's
        }
        return found;
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppRun.idle();
    }

    /** Clicks the row of a list screen that shows the given type, in the order of its CategoryList. */
    private static void pick(Activity screen, String[] rows, String type) {
        for (int i = 0; i < rows.length; i++) {
            if (rows[i].split(",")[1].trim().equals(type)) {
                ListView list = screen.findViewById(R.id.lvThermoListCat);
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(type + " is not listed");
    }

    /** Turns the main looper for 100 ms, collecting what its tasks throw. */
    private static List<Throwable> settle() {
        List<Throwable> thrown = new ArrayList<>();
        long end = System.currentTimeMillis() + 100;
        while (System.currentTimeMillis() < end) {
            try {
                AppRun.waitFor(() -> false, end - System.currentTimeMillis());
            } catch (Throwable e) {
                thrown.add(e);
            }
        }
        return thrown;
    }

    /**
     * Screens not opened here: a job's own test opens each from its caller, with the state that
     * caller leaves; or the screen can't open whatever it is given (the reason).
     */
    private static final Map<String, String> OPENED_BY_JOB_TESTS = new HashMap<>();
    static {
        OPENED_BY_JOB_TESTS.put("BeseyeCamerActivity", "BeseyeCameraTest");
        OPENED_BY_JOB_TESTS.put("BoneAutolockActivity", "LockAutoLockTest");
        OPENED_BY_JOB_TESTS.put("LifXLightControl", "LifxLightControlTest");
        OPENED_BY_JOB_TESTS.put("LifxGroupControl", "LifxGroupControlTest");
        OPENED_BY_JOB_TESTS.put("ActionOldViewActivity", "EditRuleTest");
        OPENED_BY_JOB_TESTS.put("AddInsteonDeviceDeatilsActivity", "InsteonAddTest");
        OPENED_BY_JOB_TESTS.put("InsteonSwitchStatusActivity", "InsteonSwitchTest");
        OPENED_BY_JOB_TESTS.put("InsteonThermoStateActivity", "InsteonThermostatTest");
        OPENED_BY_JOB_TESTS.put("InsteonSensoreStatusActivity", "InsteonSensorTest");
        OPENED_BY_JOB_TESTS.put("KlickH_Smart_Switch_Status_Activity", "SwitchBoardTest");
    }

    /**
     * The state a signed-in user leaves: the hub selected, with its room and place in the
     * database, and the Honeywell and ecobee sign-ins' token times.
     */
    private static Room signedInHubWithRoom() throws Exception {
        AppRun.cloud();
        // Android creates a bound service on bindService; Robolectric hands back no binder unless told.
        shadowOf(AppRun.application()).setComponentNameAndServiceForBindService(
                new ComponentName(AppRun.application(), AndroidUpnpServiceImpl.class),
                Robolectric.setupService(AndroidUpnpServiceImpl.class).onBind(null));
        Hub.setHubId(AppRun.HUB_ID);
        Room room = new Room();
        room.setRoomId("room-1");
        room.setRoomName("Living room");
        room.setHub_id(AppRun.HUB_ID);
        BOneApplication.get().getDbHelper().insertRoomData(room);
        BOneApplication.get().getDbHelper().updateLatLangDetails(AppRun.HUB_ID, "52.52", "13.40");
        String now = String.valueOf(System.currentTimeMillis());
        AppRun.application().getSharedPreferences("honeywellpref", 0).edit().putString("honeywellexpirestime", now).apply();
        AppRun.application().getSharedPreferences("ecobeepref", 0).edit().putString("ecobeeprefacctokentime", now).apply();
        return room;
    }

    /** The device screens, started the way My Devices opens a device: one device of each type. */
    private static Map<String, Intent> deviceScreens() {
        Activity host = Robolectric.buildActivity(HomeScreen.class).setup().get();
        Map<String, Intent> started = new HashMap<>();
        for (String type : CategoryConstants.categoryNum.keySet()) {
            try {
                new OpenDeviceActivity().openActivity(host, device(type), true, new ArrayList<>());
            } catch (RuntimeException e) {
                continue; // types that read the database before opening a screen
            }
            Intent next = shadowOf(AppRun.application()).getNextStartedActivity();
            if (next != null) started.putIfAbsent(next.getComponent().getClassName(), next);
        }
        return started;
    }

    private static ConnectedDeviceModel device(String type) {
        ConnectedDeviceModel device = new ConnectedDeviceModel();
        device.setDeviceType(type);
        device.setmBOneId("0001");
        device.setNodeId("5");
        device.setDeviceName("Test device");
        device.setmRoomName("Living room");
        device.setHub_id(AppRun.HUB_ID);
        device.setRadioType("Z-WAVE");
        return device;
    }

    /**
     * Extras per screen, as its starter hands them over (read from the starters); null for a
     * screen whose starter passes none or that My Devices opens (deviceScreens).
     */
    private static Bundle extras(String screen, Room room) {
        String actionName = "Morning lights";
        switch (screen) {
            // Add Device: the brand and model lists start the add screens with the picked type.
            case "AddWemoDevicesActivity": case "AddWemoDeviceDetailsActivity": case "WemoAppLoginActivity":
                return add("873c23ab-1b6f-4386-9403-1e9fac35fdfa", room);
            case "TTLockAddActivity": case "TTlockregistration": case "AddLinkeyLockDirect":
                return add("0b6f37a5-4d71-4501-b9cf-6dfd7ce9f4b4", room);
            case "AddInsteonDeviceDeatilsActivity":
                return add("025575f0-aafd-413c-87a6-f50bf5fc2634", room);
            case "AddZwaveDevice": case "AddZwaveDeviceDetails": case "AdditionalZwaveDevices":
                return add("8bf6b3b5-4c31-4cb6-b91d-91c823a99978", room);
            case "AddZigbeeDevice": case "AddZigbeeDeviceDetails":
                return add("0c66ae21-f630-4373-ae95-223cd955a6a0", room);
            case "AddMusicDeviceActivity": case "AddMusicDeviceDetails": case "SonosAppLoginActivity":
                return add("bda8a44b-2586-47b4-9a73-0e60b5c2a8ca", room);
            case "AddWiFiIrDetails": case "AddRemoteActivity": case "AddRemoteLatestActivity":
                return add("16608d9b-418e-43c0-9e9b-4cc9766a567f", room);
            case "AddLifxLight": case "AddLifxLightGroup":
                return add("64e1465b-2509-4a39-9a53-bbbd14869aaa", room);
            case "AddBridgeLightsDetails": case "AddBridgeScheduleDetails": case "AddGroupDetails":
            case "AddNewLighttoBridge": case "BridgeSwitchOn": case "SelectPhilpsBridge":
                return add("36bcaaa5-342e-4209-ad49-542bec9e3f38", room);
            case "AssignSwitches": case "AssignChannel": case "GuidePage":
                return add("78ef41eb-dea8-4210-b6b0-dd2e81a42831", room);
            case "BeseyeLearn": case "BeseyeLearn1": case "BeseyeAddDevice": case "BeseyeLogin":
                return add("251b4980-02ca-44f4-8331-219896bf72cf", room);
            case "NestLearning": case "NestLearning1": case "NestAddDevice":
                return add("5e7deee6-91f9-418c-a98a-877d336c5762", room);
            case "EcobeeLearn": case "EcobeeAddDevice":
                return add("8b6c0530-e1ff-4cc0-bf6b-1e16961138b8", room);
            case "Lyric_SetupInstallation":
                return add("bbead365-a312-46c2-bf3f-8a4f2e213c13", room);
            case "AddDevicesBrandActivity": case "AddDeviceModelActivity": case "AddDevicesSubModelActivity":
                return add("1", room);
            case "RemoteAddActivity":
                return bundle("type", "Create My Own Remote", "cat", "3", "room", room);
            // A device's status screen hands these to its history, settings and lock screens;
            // the status screens that nothing starts get them as My Devices would give them.
            case "MyDevicesDeviceHistoryActivity": case "BoneLockHistoryActivity": case "MyDeviceMetersHistory":
            case "EnergyPriceBarChartActivity": case "ThermostatSettingsActivity": case "BoneAutolockActivity":
            case "SettingsChannelSwitchesActivity": case "WattwatchersStatusActivity": case "WattWatchersThreeView":
            case "MicroBotDeviceSettingsActivity": case "ZigBeeDimmersStatusActivity": case "ZigBeeDoorSensorActivity":
            case "ZigBeeMotionSensorStatusActivity":
                ConnectedDeviceModel device = device(METER);
                return bundle("bOneId", device.getmBOneId(), "deviceId", device.getNodeId(), "DeviceId", device.getNodeId(),
                        "devicename", device.getDeviceName(), "roomName", device.getmRoomName(),
                        "categoryid", device.getDeviceType(), "categoryId", device.getDeviceType(),
                        "CategoryId", device.getDeviceType(), "connectedDeviceModel", device);
            case "BoneShowPasswordActivity":
                return bundle("pass", "123456", "name", "Guest", "type", "Permanent", "time", "");
            // Actions: the action list, the action builder's steps and Security's vacation button.
            case "ActionTypeActivity":
                return bundle("from", "security", "roomname", "MyHome");
            case "ActionDevicesActivity":
                return bundle("actiontype", "01", "time", "07:00", "actionname", actionName, "roomname", room.getRoomName(),
                        "days", new HashMap<String, String>(), "repeat", "0");
            case "ActionInputTypesActivity":
                return bundle("actionname", actionName, "actionOutputDevices", new ArrayList<>());
            case "ActionInputDevicesActivity":
                return bundle("inputtype", "05", "inputsubtype", "e79428eb-8f73-415d-a817-df598850a31b",
                        "actionname", actionName, "roomname", room.getRoomName(), "actionOutputDevices", new ArrayList<>());
            case "ActionInputDetailsActivity":
                return bundle("inputtype", "01", "actionname", actionName, "roomname", room.getRoomName());
            case "ActionOutputTypesActivity":
                return bundle("actionname", actionName, "roomname", room.getRoomName(), "actionOutputDevices", new ArrayList<>());
            case "ActionOutputDevicesActivity":
                return bundle("outputType", "01", "outputSubType", "20200", "actionname", actionName, "roomname", room.getRoomName(),
                        "actionOutputDevices", new ArrayList<>());
            case "ActionOutputDetailsActivity":
                return bundle("outputType", "01", "position", "0", "connectedDeviceModel", device("fd516c42-9f4d-411d-aafe-19233dd60c84"));
            case "ActionOldViewActivity":
                Action action = new Action();
                action.setActionId("1");
                action.setHubId(AppRun.HUB_ID);
                action.setName(actionName);
                return bundle("fromWhere", "edit", "action", action);
            case "RoomDevicesActivity":
                return bundle("room", room);
            case "GuestUserViewActivity":
                GuestUser guest = new GuestUser();
                guest.setFirstName("Guest");
                guest.setEmail_id("guest@example.com");
                guest.setAccount_deleted("0,0,0");
                guest.setDevices("");
                return bundle("user", guest);
            default:
                return null;
        }
    }

    private static final String METER = "78ef41eb-dea8-4210-b6b0-dd2e81a42831";

    /** The stored state a screen's caller leaves for it, beyond the signed-in hub. */
    private static void leaveState(String screen) throws Exception {
        BOneDBHelper db = BOneApplication.get().getDbHelper();
        if (screen.equals("Lyric_Thermostat")) {
            // The thermostat's status as the sync stores it after the Honeywell add (as LyricThermostatTest's cloud holds it).
            BOneJson status = new BOneJson();
            for (String[] kv : new String[][]{{"device_b_one_id", "0001"}, {"deviceId", "LCC-00D02DB6C1A2"}, {"locationID", "4711"}, {"connected", "true"},
                    {"api_key", "key"}, {"access_token", "old"}, {"refresh_token", "refresh"}, {"expiresin", "0"}}) {
                status.put(kv[0], kv[1]);
            }
            db.insertDeviceStatus(DBTableNames.getTableName("bbead365-a312-46c2-bf3f-8a4f2e213c13"), "0001", status);
        }
        if (screen.startsWith("Hems") && !db.isDeviceExists(METER, AppRun.HUB_ID)) {
            // HEMS opens only with a meter: the device and status rows its add flow (AssignSwitches) stores.
            db.insertMyDevicesInfo("0009", "Meter", "Living room", "", "7", METER, "DD000001", "WIFI", "7", METER, AppRun.HUB_ID);
            BOneJson meter = new BOneJson();
            for (String[] kv : new String[][]{{"device_b_one_id", "0009"}, {"serial_number", "DD000001"},
                    {"auditor_type", AppRun.application().getString(R.string.auditor6m)}, {"switch1", "Pump"}}) {
                meter.put(kv[0], kv[1]);
            }
            db.insertDeviceStatus(DBTableNames.getTableName(METER), "0009", meter);
        }
        if (screen.equals("SettingsChannelSwitchesActivity")) {
            // The meter as the Wattwatchers add flow (GuidePage, AssignChannel, AssignSwitches) leaves it.
            StatusWattwatchersObject meter = new StatusWattwatchersObject();
            meter.setAuditor_type(AppRun.application().getString(R.string.auditor3m));
            meter.setSerial_number("DD000001");
            meter.setDevice_name("Meter");
            meter.setChannel1("Lights");
            meter.setChannel2("Oven");
            meter.setChannel3("Heater");
            meter.setSwitch1("1");
            meter.setSwitch2("2");
            meter.setSwitch3("3");
            AppRun.application().getSharedPreferences("BoneData", 0).edit().putString("jsonObject", new Gson().toJson(meter)).apply();
        }
    }

    /** What the brand and model lists hand an add screen for the picked device type. */
    private static Bundle add(String type, Room room) {
        String category = CategoryConstants.categoryNum.getOrDefault(type, "1");
        return bundle("category", category, "cat", category,
                "subcat", type, "model", type, "add_device_type", type, "room", room, "auditType", "",
                "BridgeListKey", bundle("BridgeListdata", new ArrayList<>()));
    }

    private static Bundle bundle(Object... keyValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            if (value instanceof Bundle) bundle.putBundle((String) keyValues[i], (Bundle) value);
            else bundle.putSerializable((String) keyValues[i], (Serializable) value);
        }
        return bundle;
    }

    /**
     * The fault that keeps a screen from opening, or null (printed) for one the test lets pass:
     * one outside every screen's own code. A late one from an earlier screen's task is that
     * screen's fault, shown with the screen under test.
     */
    private static String judge(String name, Throwable e) {
        if (layoutFault(e) || own(e)) return describe(e);
        System.out.println("noted with " + name + ": " + describe(e));
        return null;
    }

    /** Whether the fault went through a screen's own code (its class, inner classes or bases below FontActivity). */
    private static boolean own(Throwable e) {
        for (StackTraceElement el : root(e).getStackTrace()) {
            if (!el.getClassName().startsWith(PKG)) continue;
            try {
                Class<?> c = Class.forName(el.getClassName().split("\\$")[0], false, AllScreensTest.class.getClassLoader());
                if (Activity.class.isAssignableFrom(c) && c != FontActivity.class) return true;
            } catch (ClassNotFoundException notLoaded) {
                // not a class of the app
            }
        }
        return false;
    }

    /** A fault in a layout, a resource or a view binding. */
    private static boolean layoutFault(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof InflateException || t instanceof Resources.NotFoundException
                    || t instanceof ClassCastException
                    || String.valueOf(t.getMessage()).matches("(Required view|No view found for id) .*")) return true;
        }
        return false;
    }

    private static Throwable root(Throwable e) {
        while (e.getCause() != null) e = e.getCause();
        return e;
    }

    private static String describe(Throwable e) {
        Throwable root = root(e);
        StringBuilder where = new StringBuilder();
        for (StackTraceElement el : root.getStackTrace()) {
            if (el.getClassName().startsWith(PKG) && !el.getClassName().endsWith("Test")) {
                where.append(' ').append(el.getClassName().substring(PKG.length())).append(':').append(el.getLineNumber());
                if (where.length() > 120) break;
            }
        }
        return root + " at" + where;
    }
}
