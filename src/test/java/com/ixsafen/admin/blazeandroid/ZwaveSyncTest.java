/*
 * Builds the home directly in the cloud: account, hub firmware, a room, two switches with nodes 05
 * and 0A, and the hub's reported Wi-Fi name. It puts the phone on that network, starts the TCP
 * service, and waits for both the socket connection and the local database before running the sync
 * from settings. The hub is expected to end with each b.one id mapped to its node.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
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
 * At home, the master syncs the hub's Z-Wave table: after the account password the app
 * downloads the home's devices again and hands the hub each Z-Wave device's b.one id and node.
 */
@RunWith(RobolectricTestRunner.class)
public class ZwaveSyncTest {

    @Test
    public void hubLearnsTheNodesOfTheHomesZwaveDevices() throws Exception {
        Cloud cloud = AppRun.cloud().cloud();
        AppRun.cloud().registerUserWithHub("sync@example.org", SettingsRun.PASSWORD, AppRun.HUB_ID, "Home");
        MaintenancePaths.seedHubFirmware(cloud, AppRun.HUB_ID, "2.1,Rev08");
        String hall = ControlPaths.seedRoom(cloud, AppRun.HUB_ID, "Hall");
        ControlPaths.seedDevice(cloud, AppRun.HUB_ID, hall, "0001", MyDevicesRun.GE_SWITCH, "Lamp",
                MyDevicesRun.state("status", "SWITCH TURNED OFF", "zwave_node_id", "05"));
        ControlPaths.seedDevice(cloud, AppRun.HUB_ID, hall, "0002", MyDevicesRun.GE_SWITCH, "Fan",
                MyDevicesRun.state("status", "SWITCH TURNED OFF", "zwave_node_id", "0A"));
        SettingsPaths.seedHubReport(cloud, AppRun.HUB_ID, "networkSsid", "HomeNet");
        // The phone's Wi-Fi name is set to match the SSID seeded in the hub report.
        SettingsRun.onWifi("HomeNet");
        Activity dashboard = SettingsRun.dashboardOf("sync@example.org");
        // The service is created by hand, so the wait below fails if creating it does not open the
        // client connection.
        Robolectric.buildService(MyTCPService.class).create();
        assertTrue(AppRun.waitFor(() -> BOneTCPClient.getInstance().isConnected(), 30000));
        // Waits until both seeded Z-Wave devices are in the local database with a non-empty node
        // id, so the sync has both to send.
        assertTrue(AppRun.waitFor(() -> BOneApplication.get().getDbHelper().getZWaveDevices(AppRun.HUB_ID).stream()
                .filter(d -> d.getNodeId() != null && !d.getNodeId().isEmpty()).count() == 2, 15000));
        Activity settings = SettingsRun.openSettings(dashboard);

        settings.findViewById(R.id.tvZwaveSync).performClick();
        assertTrue(AppRun.waitFor(() -> SettingsRun.shown(R.id.btnOk) != null, 5000));
        // The OK button is found inside the shown dialog and clicked there; the password prompt
        // follows.
        SettingsRun.shown(R.id.btnOk).findViewById(R.id.btnOk).performClick();
        SettingsRun.confirmPassword();

        assertTrue(SettingsRun.dialogSays(settings.getString(R.string.zwave_sync_success), 20000));
        assertEquals("05", AppRun.hub().maintenance().node("0001"));
        assertEquals("0A", AppRun.hub().maintenance().node("0002"));
    }
}
