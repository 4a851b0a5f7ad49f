package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.nest.NestService;

/** A Nest thermostat that Nest no longer has (removed in Nest's own app): its screen offers to delete it, and Delete removes it from the hub. */
@RunWith(RobolectricTestRunner.class)
public class NestDeviceGoneTest {

    @Test
    public void thermostatGoneAtNestIsDeletedFromHub() throws Exception {
        NestService nest = NestService.serve(AppRun.cloud());
        Activity screen = NestThermostatTest.openThermostat(nest, "gone@example.org", "T2", "Upstairs");
        String gone = screen.getString(R.string.nest_delete_device);
        assertTrue(SettingsRun.dialogSays(gone, 15000));

        SettingsRun.shown(R.id.txtAlertMessage).findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.waitFor(() -> !MyDevicesRun.cloudDevices().toString().contains("Hall nest"), 10000));
    }
}
