package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.SettingsPaths;

/**
 * After login the app pulls the hub's latest record from the cloud (energy price and bill
 * date set from another phone) into its preferences, and the settings screen shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class HubLatestStatusTest {

    @Test
    public void hubRecordFromTheCloudReachesTheApp() throws Exception {
        AppRun.cloud().registerUserWithHub("late@example.org", SettingsRun.PASSWORD, "BONE00000103", "Barn");
        SettingsPaths.seedStatus(AppRun.cloud().cloud(), "BONE00000103", "0000", "energy_price", "0.31");
        SettingsPaths.seedStatus(AppRun.cloud().cloud(), "BONE00000103", "0000", "billDate", "12");

        SettingsRun.settingsOf("late@example.org");

        // The reply's readers (GetResponseFroHubWorker on its own thread among them) store the price before the bill date.
        assertTrue(AppRun.waitFor(() -> "12".equals(LoginTest.boneData().getString("energyBillingDate", "")), 15000));
        assertEquals("0.31", LoginTest.boneData().getString("price", ""));
    }
}
