package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * After login at home the app learns the hub's Wi-Fi from the cloud, finds the hub on
 * the LAN by UDP discovery and keeps a TCP link to it (MyTCPService).
 */
@RunWith(RobolectricTestRunner.class)
public class HubLinkTest {

    @Test
    public void hubIsFoundOnTheHomeNetworkAndLinked() throws Exception {
        SettingsRun.settingsAtHome("link@example.org", "BONE00000001", "Home");

        assertEquals(AppConfig.BROADCAST_IP, BOneApplication.get().getDbHelper().getDeviceIP("BONE00000001"));
        assertEquals("HomeNet", BOneApplication.get().getDbHelper().getSSIDDetails("BONE00000001")[0]);
        // HubStatusWorker, which the dashboard queues at its start, stores the online state on its own thread.
        assertTrue(AppRun.waitFor(() -> "1".equals(BOneApplication.get().getDbHelper().getHubOnlineStatus("BONE00000001")[0]), 15000));
    }
}
