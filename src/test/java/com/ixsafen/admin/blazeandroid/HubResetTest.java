/*
 * Seeds one Z-Wave device, one BLE tracker and one action both in the cloud and in the hub fake,
 * on a hub whose model is B.One Elite. It waits until the phone's link, local actions and hub type
 * are ready, then runs three resets in a row from one settings screen. After each reset it checks
 * three places: the hub forgot the item, the phone lost its model or row, and the cloud's device
 * list no longer holds its id. The resets share the activity and the open dialogs, so their order
 * matters.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.services.MyTCPService;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.Cloud;
import standin.cloud.ControlPaths;
import standin.cloud.MaintenancePaths;
import standin.cloud.SettingsPaths;

/**
 * At home on a B.One Elite hub, the master resets the hub's Z-Wave devices, then its BLE devices,
 * then its actions from the settings: each time the hub forgets them and the app removes them from
 * the cloud and from the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class HubResetTest {

    /**
     * The same MAC ties the tracker's cloud state, its place in the hub's BLE table and the checks
     * after the BLE reset.
     */
    private static final String MAC = "C4A1B2C3D4E5";

    @Test
    public void resetsEmptyTheHubAndTheHome() throws Exception {
        Cloud cloud = AppRun.cloud().cloud();
        AppRun.cloud().registerUserWithHub("rst@example.org", SettingsRun.PASSWORD, AppRun.HUB_ID, "Home");
        // This model is what Hub.getType must report before the settings screen is opened.
        MaintenancePaths.seedHubModel(cloud, AppRun.HUB_ID, "B.One Elite");
        String hall = ControlPaths.seedRoom(cloud, AppRun.HUB_ID, "Hall");
        ControlPaths.seedDevice(cloud, AppRun.HUB_ID, hall, "0001", MyDevicesRun.GE_SWITCH, "Lamp",
                MyDevicesRun.state("status", "SWITCH TURNED OFF", "zwave_node_id", "05"));
        ControlPaths.seedDevice(cloud, AppRun.HUB_ID, hall, "0002", BleTrackerAddTest.TRACKER, "Keys", "BLE",
                MyDevicesRun.state("status", "NEAR", "mac_id", MAC));
        ControlRun.seedRoutine("0003", "Night");
        // Node 05 matches the zwave_node_id seeded for device 0001, so the hub and the cloud
        // describe the same lamp.
        AppRun.hub().included("05", "0001", "Hall-Lamp");
        AppRun.hub().ble().place("0002", MAC, 85, 60);
        AppRun.hub().addRule("0003", "01030002");
        SettingsPaths.seedHubReport(cloud, AppRun.HUB_ID, "networkSsid", "HomeNet");
        SettingsRun.onWifi("HomeNet");
        Activity dashboard = SettingsRun.dashboardOf("rst@example.org");
        Robolectric.buildService(MyTCPService.class).create();
        BOneDBHelper db = BOneApplication.get().getDbHelper();
        // All three conditions must hold before settings open, because every later check looks for
        // something seeded here to disappear.
        assertTrue(AppRun.waitFor(() -> BOneTCPClient.getInstance().isConnected() && !db.getAllActions(AppRun.HUB_ID).isEmpty()
                && "B.One Elite".equals(Hub.getType()), 30000));
        Activity settings = SettingsRun.openSettings(dashboard);

        settings.findViewById(R.id.tvResetZwave).performClick();
        // The Z-Wave reset runs through a confirm dialog, then the password, then a second OK, and
        // only then is the hub told.
        SettingsRun.shown(R.id.btnOk).findViewById(R.id.btnOk).performClick();
        SettingsRun.confirmPassword();
        SettingsRun.shown(R.id.btnOk).findViewById(R.id.btnOk).performClick();
        assertTrue(MyDevicesRun.await(() -> SettingsRun.dialogTexts().contains(settings.getString(R.string.Zwave_reset)), 20000));
        SettingsRun.shown(R.id.btnOk).findViewById(R.id.btnOk).performClick();
        AppRun.idle(); // OK on the message asks for no password again
        // A shown password dialog here would mean the OK had restarted the reset flow.
        assertNull(SettingsRun.shown(R.id.delete_device_userpass));
        assertNull(AppRun.hub().includedDevice("05"));
        assertTrue(AppRun.waitFor(() -> MyDevicesRun.model("0001") == null, 15000));
        // The id is matched with its quotes, as a whole JSON string, so a longer id containing the
        // same digits would not count.
        assertFalse(MyDevicesRun.cloudDevices().toString().contains("\"0001\""));

        settings.findViewById(R.id.tvResetBLE).performClick();
        SettingsRun.shown(R.id.btnOk).findViewById(R.id.btnOk).performClick();
        SettingsRun.confirmPassword();
        SettingsRun.shown(R.id.btnOk).findViewById(R.id.btnOk).performClick();
        assertTrue(MyDevicesRun.await(() -> SettingsRun.dialogTexts().contains(settings.getString(R.string.ble_reset)), 20000));
        assertNull(AppRun.hub().includedDevice(MAC));
        // With the reset done, the hub's BLE table no longer reports a signal for the tracker.
        assertNull(AppRun.hub().ble().get(MAC, "rssi"));
        assertTrue(AppRun.waitFor(() -> MyDevicesRun.model("0002") == null, 15000));
        assertFalse(MyDevicesRun.cloudDevices().toString().contains("\"0002\""));

        // Resetting actions skips the confirm dialogs and asks only for the password.
        settings.findViewById(R.id.tvResetActions).performClick();
        SettingsRun.confirmPassword();
        assertTrue(SettingsRun.dialogSays(settings.getString(R.string.Actions_reset_success), 15000));
        assertNull(AppRun.hub().rule("0003"));
        // Each rule's row goes when the cloud answers its delete, after the message.
        assertTrue(AppRun.waitFor(() -> db.getAllActions(AppRun.HUB_ID).isEmpty(), 15000));
        // The cloud list is polled separately from the local table, since each side is updated by
        // its own response.
        assertTrue(AppRun.waitFor(() -> !MyDevicesRun.cloudDevices().toString().contains("\"0003\""), 15000));
    }
}
