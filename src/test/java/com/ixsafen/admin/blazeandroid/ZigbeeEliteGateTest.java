/*
 * Logs into a home on the default test hub and opens the model list for category 2, subcategory
 * 20200. It taps the ZigBee model's row and expects a refusal dialog, with no next screen
 * requested.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.ixsafen.admin.blazeandroid.mydevices.AddDeviceModelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** ZigBee models need a B.One Elite hub: on another hub the model list refuses with a message and opens no pairing screen. */
@RunWith(RobolectricTestRunner.class)
public class ZigbeeEliteGateTest {

    @Test
    public void zigbeeModelOnPlainHubIsRefused() throws Exception {
        Activity dashboard = LoginTest.dashboardOf("gate@example.org", "secret-1", AppRun.HUB_ID, "Home");
        Intent models = new Intent(dashboard, AddDeviceModelActivity.class);
        models.putExtra("cat", "2");
        models.putExtra("subcat", "20200");
        Activity model = AppRun.start(models);

        MyDevicesRun.tapRow(model, R.id.lvThermoListCat, "GE In-Wall Smart Switch(ZIGBEE)");

        // There is no wait before the dialog is read, so the refusal must already be showing when
        // the tap returns.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertTrue(AppRun.texts(shown.getWindow().getDecorView()).contains(model.getString(R.string.cant_support_ble_zigbee)));
        // Confirms the tap started no pairing activity, which is what keeps the user from reaching
        // the pairing screen.
        assertFalse(LoginTest.nextScreenAsked());
    }
}
