/*
 * Drives the settings screen of a freshly signed-in master through three preferences and checks
 * where each one is stored. The Fahrenheit choice goes to the app's shared data. The location
 * switch round-trips through the system's app-details page and follows the granted permissions.
 * The bill date goes to both the cloud and the shared data. The three steps run in order on the
 * same activity.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.cloud.SettingsPaths;

/**
 * The temperature unit, the location switch (through the phone's app settings) and the
 * energy bill date, as the master sets them on the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HubPreferencesTest {

    @Test
    public void unitLocationAndBillDateAreKept() throws Exception {
        Activity settings = SettingsRun.settingsOf("pref@example.org", "BONE00000102", "Flat");

        // The account section has to be opened first, and the looper has to settle, before the
        // Fahrenheit option can be tapped.
        settings.findViewById(R.id.tvAccSettings).performClick();
        AppRun.idle();
        settings.findViewById(R.id.tvFh).performClick();
        AppRun.idle();
        assertEquals("F", LoginTest.boneData().getString("thermostattemp", ""));

        settings.findViewById(R.id.swLocation).performClick();
        // Turning the switch on does not grant anything itself; it only sends the user to this
        // app's details page in the system settings.
        Intent appSettings = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettings.getAction());
        // The permissions are granted while the user is away on that page, and the page is then
        // left with a cancelled result, as a back press gives. So the switch's state has to come
        // from the permissions, not from the result code.
        shadowOf(AppRun.application()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(settings).receiveResult(appSettings, Activity.RESULT_CANCELED, null);
        assertTrue(((Switch) settings.findViewById(R.id.swLocation)).isChecked());
        assertTrue(LoginTest.boneData().getBoolean("isLocationAllowed", false));

        settings.findViewById(R.id.txtBillDate).performClick();
        AppRun.idle();
        AlertDialog dates = ShadowAlertDialog.getLatestAlertDialog();
        // The list is zero-based, so item 14 is the fifteenth day, shown as "15".
        shadowOf(dates).clickOnItem(14);
        assertEquals("15", ((TextView) settings.findViewById(R.id.txtBillDate)).getText().toString());
        // The cloud write is asynchronous and is waited for; the shared data is checked only once
        // the cloud holds "15".
        assertTrue(AppRun.waitFor(() -> "15".equals(SettingsPaths.status(cloudOf(), "BONE00000102", "0000", "billDate")), 10000));
        assertEquals("15", LoginTest.boneData().getString("energyBillingDate", ""));
    }

    /**
     * Wraps the checked exception of the cloud lookup so the lookup can be used inside the waitFor
     * lambda, which cannot throw it.
     */
    private static standin.cloud.Cloud cloudOf() {
        try {
            return AppRun.cloud().cloud();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
