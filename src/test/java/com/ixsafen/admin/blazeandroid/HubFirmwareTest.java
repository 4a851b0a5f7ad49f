package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.cloud.Cloud;
import standin.cloud.MaintenancePaths;

/**
 * At home, the master starts the hub's firmware update; the hub is told to update, and once
 * it reports a new version to the cloud the settings screen shows that version.
 */
@RunWith(RobolectricTestRunner.class)
public class HubFirmwareTest {

    @Test
    public void hubUpdatesAndTheNewVersionIsShown() throws Exception {
        Cloud cloud = AppRun.cloud().cloud();
        Activity settings = SettingsRun.settingsAtHome("hubfw@example.org", AppRun.HUB_ID, "Home");
        assertTrue(AppRun.waitFor(() -> "1.0".equals(BOneDBHelper.getInstance().getHubFirmDetails(AppRun.HUB_ID)[0]), 10000));

        settings.findViewById(R.id.tvUpdateHub).performClick();
        SettingsRun.confirmPassword();

        assertTrue(AppRun.waitFor(() -> AppRun.hub().maintenance().firmwareUpdates() == 1, 10000));
        MaintenancePaths.seedHubFirmware(cloud, AppRun.HUB_ID, "1.1"); // the updated hub reports to the cloud
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(MyDevicesRun.await(() -> "1.1".equals(((TextView) settings.findViewById(R.id.etHubFirmware)).getText().toString()), 20000));
        assertEquals("1.1", BOneDBHelper.getInstance().getHubFirmDetails(AppRun.HUB_ID)[0]);
    }
}
