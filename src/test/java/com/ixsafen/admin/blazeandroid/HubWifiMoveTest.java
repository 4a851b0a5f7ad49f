/*
 * Moves the hub to another Wi-Fi network from the settings screen, after the password, through the
 * change-access-point dialog. The hub fake joins the network. The app then sends the user to the
 * system Wi-Fi settings, and once the phone comes back on the new network, the SSID is reported to
 * the cloud and stored on the phone.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.MaintenancePaths;

/**
 * At home, the master gives the hub another Wi-Fi network; the hub joins it, and once the
 * phone is on that network too the new network is kept on the phone and reported to the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class HubWifiMoveTest {

    @Test
    public void hubMovesToTheNewNetwork() throws Exception {
        Activity settings = SettingsRun.settingsAtHome("move@example.org", AppRun.HUB_ID, "Home");
        // Makes Loft-AP available to the hub fake with the same password the dialog sends below,
        // so the join succeeds.
        AppRun.hub().wifi().addNetwork("Loft-AP", 3, "loft-pass-1");

        settings.findViewById(R.id.tvChangeAccPoint).performClick();
        SettingsRun.confirmPassword();
        Dialog change = SettingsRun.shown(R.id.change_access_point_ssid);
        ((EditText) change.findViewById(R.id.change_access_point_ssid)).setText("Loft-AP");
        ((EditText) change.findViewById(R.id.change_access_point_pass)).setText("loft-pass-1");
        change.findViewById(R.id.change_access_point_send_btn).performClick();

        // The hub's answer arrives asynchronously, shown as an OK dialog whose text names the new
        // network.
        assertTrue(AppRun.waitFor(() -> SettingsRun.shown(R.id.btnOk) != null
                && SettingsRun.dialogTexts().stream().anyMatch(t -> t.contains("Loft-AP")), 15000));
        assertEquals("Loft-AP", AppRun.hub().wifi().joined());
        SettingsRun.shown(R.id.btnOk).findViewById(R.id.btnOk).performClick();
        // OK sends the user to the system Wi-Fi page. The phone is switched to Loft-AP while away,
        // and the page is left with a cancelled result, as a back press gives.
        Intent wifiSettings = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, wifiSettings.getAction());
        SettingsRun.onWifi("Loft-AP");
        shadowOf(settings).receiveResult(wifiSettings, Activity.RESULT_CANCELED, null);

        standin.cloud.Cloud cloud = AppRun.cloud().cloud();
        // The cloud report is awaited first; the phone's stored SSID is checked once the cloud has
        // it.
        assertTrue(AppRun.waitFor(() -> "Loft-AP".equals(MaintenancePaths.hubReport(cloud, AppRun.HUB_ID, "networkSsid")), 20000));
        assertEquals("Loft-AP", BOneDBHelper.getInstance().getSSIDDetails(AppRun.HUB_ID)[0]);
    }
}
