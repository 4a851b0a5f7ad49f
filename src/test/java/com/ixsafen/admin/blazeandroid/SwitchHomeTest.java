package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** At home a tap on a Z-Wave switch goes to the hub over the LAN link (ZON) and the hub's reply (ZST) turns the screen and the cloud's status on. */
@RunWith(RobolectricTestRunner.class)
public class SwitchHomeTest {

    @Test
    public void tapTurnsSwitchOnThroughHub() throws Exception {
        Activity dashboard = MyDevicesRun.linkedHomeWith("sue@example.org", MyDevicesRun.GE_SWITCH, "Lamp",
                MyDevicesRun.state("status", "SWITCH TURNED OFF", "zwave_node_id", "05"));
        // The screen reads the switch's node id from the status row the login's GetLatestStatusWorker stores.
        Activity screen = BleLockTest.openStored(dashboard, MyDevicesRun.GE_SWITCH, "zwave_node_id");
        TextView state = screen.findViewById(R.id.txtSocketStatus);
        assertTrue(AppRun.waitFor(() -> screen.getString(R.string.turned_off).equals(state.getText().toString()), 5000));

        screen.findViewById(R.id.imgDeviceStatus).performClick();

        assertTrue(AppRun.waitFor(() -> "1".equals(AppRun.hub().switchState("0001")), 10000));
        assertTrue(AppRun.waitFor(() -> screen.getString(R.string.turned_on).equals(state.getText().toString()), 10000));
        // The hub's report is stored and sent to the cloud as the switch's status.
        assertTrue(AppRun.waitFor(() -> "SWITCH TURNED ON".equals(MyDevicesRun.cloudStatus("0001", "status")), 15000));
    }
}
