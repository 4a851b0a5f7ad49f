/*
 * Starts the Z-Wave delete screen for device 0001, a switch at node 05 in a home linked to the
 * hub, and taps Delete. It then waits for the cloud device list to empty and for the app's model
 * of 0001 to vanish. It also checks that the last dialog shows the success text and that the cloud
 * has no status left for 0001.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixsafen.admin.blazeandroid.mydevices.zwave.DeleteZwaveDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Removing a Z-Wave device at home: the hub excludes it (ZDL), then the cloud and the phone forget it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRemoveTest {

    @Test
    public void excludedSwitchLeavesCloudAndPhone() throws Exception {
        Activity dashboard = MyDevicesRun.linkedHomeWith("rex@example.org", MyDevicesRun.GE_SWITCH, "Lamp",
                MyDevicesRun.state("status", "SWITCH TURNED OFF", "zwave_node_id", "05"));
        // The model must exist before it goes into the intent as deleteDeviceModel, so the test
        // waits for it first.
        assertTrue(AppRun.waitFor(() -> MyDevicesRun.model("0001") != null, 15000));
        Intent remove = new Intent(dashboard, DeleteZwaveDeviceActivity.class);
        remove.putExtra("deleteDeviceModel", MyDevicesRun.model("0001"));
        Activity screen = AppRun.start(remove);

        screen.findViewById(R.id.btnDelete).performClick();

        assertTrue(AppRun.waitFor(() -> MyDevicesRun.cloudDevices().size() == 0, 15000));
        assertTrue(AppRun.waitFor(() -> MyDevicesRun.model("0001") == null, 15000));
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(screen.getString(R.string.device_delete_successfully)));
        assertNull(MyDevicesRun.cloudStatus("0001", "status"));
    }
}
