/*
 * Renames the hub through the edit icon of the settings screen, then checks the new name in the
 * app's shared data and in the cloud.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.SettingsPaths;

/** The master renames the hub on the settings screen; the cloud and the app keep the new name. */
@RunWith(RobolectricTestRunner.class)
public class HubRenameTest {

    @Test
    public void renamedHubIsStoredInTheCloudAndTheApp() throws Exception {
        Activity settings = SettingsRun.settingsOf("rena@example.org", "BONE00000101", "Old name");
        EditText name = settings.findViewById(R.id.etHubName);
        assertEquals("Old name", name.getText().toString());

        // The first tap on the edit icon opens the name for editing; the second tap, after the
        // text is set, submits it.
        settings.findViewById(R.id.ivEdit).performClick();
        AppRun.idle();
        name.setText("Lake house");
        settings.findViewById(R.id.ivEdit).performClick();

        // Saving is asynchronous, so the shared data is polled for up to 15 seconds. The cloud is
        // read only after the app holds the new name.
        assertTrue(AppRun.waitFor(() -> "Lake house".equals(LoginTest.boneData().getString("HubName", "")), 15000));
        assertEquals("Lake house", SettingsPaths.hubName(AppRun.cloud().cloud(), "BONE00000101"));
    }
}
