/*
 * Checks that a phone on the hub's home network repairs a hub the cloud has flagged as lacking its
 * master's details. The cloud is seeded with the user, the hub, the status flag at "0" and a
 * hub-reported SSID equal to the phone's Wi-Fi. The TCP service is then started and the link
 * awaited before the dashboard is left and resumed. The test expects three results: the flag turns
 * "1", the hub fake holds the master's email and password, and the cloud holds the hub password.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixsafen.admin.blazeandroid.services.MyTCPService;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.AccountPaths;
import standin.cloud.Cloud;
import standin.cloud.SettingsPaths;

/**
 * When the cloud flags that the hub lacks its master's details, the master's phone at home
 * sends them to the hub over the link, then clears the flag and gives the cloud the hub password.
 */
@RunWith(RobolectricTestRunner.class)
public class HubOfflineFixTest {

    @Test
    public void flaggedHubGetsTheMastersDetailsAgain() throws Exception {
        Cloud cloud = AppRun.cloud().cloud();
        AppRun.cloud().registerUserWithHub("fix@example.org", SettingsRun.PASSWORD, AppRun.HUB_ID, "Home");
        SettingsPaths.seedStatus(cloud, AppRun.HUB_ID, "0000", "master_details_to_hub", "0");
        // The hub's reported SSID matches the network set on the next line, which is how the phone
        // counts as being at home with the hub.
        SettingsPaths.seedHubReport(cloud, AppRun.HUB_ID, "networkSsid", "HomeNet");
        SettingsRun.onWifi("HomeNet");

        Activity dashboard = SettingsRun.dashboardOf("fix@example.org");
        Robolectric.buildService(MyTCPService.class).create();
        // The details travel over this link, so it has to be connected before the dashboard is
        // resumed.
        assertTrue(AppRun.waitFor(() -> BOneTCPClient.getInstance().isConnected(), 30000));
        AppRun.leaveAndReturn(dashboard);

        // The flag is the first sign of the repair; the hub's stored credentials are only read
        // once it has flipped.
        assertTrue(MyDevicesRun.await(() -> "1".equals(SettingsPaths.status(cloud, AppRun.HUB_ID, "0000", "master_details_to_hub")), 40000));
        assertEquals("fix@example.org", AppRun.hub().masterEmail());
        assertEquals(SettingsRun.PASSWORD, AppRun.hub().masterPassword());
        // The hub password reaches the cloud on its own path and may land after the flag, so it
        // gets a separate wait.
        assertTrue(AppRun.waitFor(() -> SettingsRun.PASSWORD.equals(AccountPaths.hubPassword(cloud, AppRun.HUB_ID)), 10000));
    }
}
