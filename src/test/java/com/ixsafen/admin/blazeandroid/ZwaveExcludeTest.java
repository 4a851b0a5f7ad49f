package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixsafen.admin.blazeandroid.settings.DeleteZwaveDevicesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * At home, the master puts the hub in Z-Wave exclusion from the settings (after the account
 * password) and presses a device's button; the hub removes that device.
 */
@RunWith(RobolectricTestRunner.class)
public class ZwaveExcludeTest {

    @Test
    public void hubExcludesTheDeviceWhoseButtonIsPressed() throws Exception {
        Activity settings = SettingsRun.settingsAtHome("exclude@example.org", AppRun.HUB_ID, "Home");

        settings.findViewById(R.id.tvDeleteZwave).performClick();
        SettingsRun.confirmPassword();
        Activity exclusion = AppRun.follow(settings, 1);
        assertEquals(DeleteZwaveDevicesActivity.class, exclusion.getClass());
        AppRun.hub().maintenance().pressExclusionButton("0C");
        exclusion.findViewById(R.id.btnDelete).performClick();

        assertTrue(SettingsRun.dialogSays(exclusion.getString(R.string.device_delete_successfully), 15000));
        assertEquals("[0C]", AppRun.hub().maintenance().excluded().toString());
    }
}
