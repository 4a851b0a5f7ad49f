package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixsafen.admin.blazeandroid.database.DBThermostats;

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
        nest.addStructure("S1", "Home", "home");
        nest.addThermostat("T2", "Upstairs", "S1", "heat", 21.5, 20);
        Activity dashboard = MyDevicesRun.homeWith("gone@example.org", NestThermostatTest.NEST_THERMOSTAT, "Hall nest",
                MyDevicesRun.state("thermostatId", "T1", "access_Token", nest.issueToken(), "expiration_date", "315360000"));
        assertTrue(AppRun.waitFor(() -> new DBThermostats().getNetsThermoInfo("0001") != null, 15000));
        Activity screen = MyDevicesRun.open(dashboard, "0001");
        String gone = screen.getString(R.string.nest_delete_device);
        assertTrue(SettingsRun.dialogSays(gone, 15000));

        SettingsRun.shown(R.id.txtAlertMessage).findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.waitFor(() -> !MyDevicesRun.cloudDevices().toString().contains("Hall nest"), 10000));
    }
}
