/*
 * Opens the auditor's history from its status screen's settings button and checks that a switch
 * event seeded in the cloud is listed under the switch's stored name. It then renames switch 1 and
 * waits for the cloud to hold the new name. Last, it deletes the meter's stored status row,
 * reopens the history screen directly, and checks that the filled-in names are still saved.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.wattwatchers.HistoryWattWatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.DevicePaths;

/** Auditor history: the meter's switch events are listed under the switch's name, and renaming the switch is saved to the cloud, also when no status row is stored for the meter. */
@RunWith(RobolectricTestRunner.class)
public class WattwatchersHistoryTest {

    @Test
    public void switchEventsListedAndSwitchRenamed() throws Exception {
        EnergyRun.meter();
        Activity dashboard = MyDevicesRun.homeWith("finn@example.org", EnergyRun.AUDITOR, "Meter", EnergyRun.auditor());
        // Seeds switch 1 as on, which the history lists as Pump, the name under which switch 1 is
        // stored.
        DevicePaths.seedStatus(ControlRun.cloud(), AppRun.HUB_ID, "0001", ControlRun.state("switch1_status", "1"));
        Activity status = MyDevicesRun.open(dashboard, "0001");
        status.findViewById(R.id.imgSettings).performClick();
        Activity history = AppRun.follow(status, 1);
        assertEquals(HistoryWattWatchers.class, history.getClass());
        String on = "Pump is " + history.getString(R.string.turned_on_audior);
        assertTrue(AppRun.waitFor(() -> MyDevicesRun.says(history).contains(on), 10000));

        ((EditText) history.findViewById(R.id.switchValue1)).setText("Pool pump");
        history.findViewById(R.id.btnUpdate).performClick();

        assertTrue(AppRun.waitFor(() -> "Pool pump".equals(MyDevicesRun.cloudStatus("0001", "switch1")), 10000));
        // Switch 2 was not edited, so it must still read Heater after the update.
        assertEquals("Heater", MyDevicesRun.cloudStatus("0001", "switch2"));

        // With no status row stored for the meter, the switches filled in are still saved.
        BOneApplication.get().getDbHelper().deleteStatus("WattwatchersKeys", "0001");
        // Started directly with the name and bone id extras, since the status screen's row is
        // gone.
        Activity fresh = AppRun.start(new Intent(status, HistoryWattWatchers.class).putExtra("devicename", "Meter").putExtra("boneId", "0001"));
        ((EditText) fresh.findViewById(R.id.switchValue1)).setText("Garden pump");
        ((EditText) fresh.findViewById(R.id.switchValue2)).setText("Heater");
        ((EditText) fresh.findViewById(R.id.switchValue3)).setText("Lights");
        fresh.findViewById(R.id.btnUpdate).performClick();
        assertTrue(AppRun.waitFor(() -> "Garden pump".equals(MyDevicesRun.cloudStatus("0001", "switch1")), 10000));
    }
}
