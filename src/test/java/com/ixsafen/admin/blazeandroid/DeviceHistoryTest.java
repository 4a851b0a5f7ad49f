/*
 * Sets up a home with one switch that is off and adds two status entries for device 0001 in the
 * cloud, on and then off. It then opens the device screen, taps settings, and expects the history
 * screen to show the on state.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixsafen.admin.blazeandroid.mydevices.MyDevicesDeviceHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.DevicePaths;

/** The settings button of a device screen opens its history: the states the cloud kept for it (event/getLastNStates). */
@RunWith(RobolectricTestRunner.class)
public class DeviceHistoryTest {

    @Test
    public void historyListsTheStatesTheSwitchWentThrough() throws Exception {
        Activity dashboard = MyDevicesRun.homeWith("hal@example.org", MyDevicesRun.GE_SWITCH, "Lamp",
                MyDevicesRun.state("status", "SWITCH TURNED OFF", "zwave_node_id", "05"));
        // The on entry is the only state that differs from the current off status, so seeing it
        // proves the list shows past entries.
        DevicePaths.seedStatus(MyDevicesRun.cloud(), AppRun.HUB_ID, "0001", MyDevicesRun.state("status", "SWITCH TURNED ON"));
        DevicePaths.seedStatus(MyDevicesRun.cloud(), AppRun.HUB_ID, "0001", MyDevicesRun.state("status", "SWITCH TURNED OFF"));
        Activity screen = MyDevicesRun.open(dashboard, "0001");

        screen.findViewById(R.id.imgSettings).performClick();
        Activity history = AppRun.follow(screen, 1);

        assertTrue(history instanceof MyDevicesDeviceHistoryActivity);
        assertTrue(AppRun.waitFor(() -> MyDevicesRun.says(history).contains("SWITCH TURNED ON"), 15000));
        AppRun.report(history);
    }
}
