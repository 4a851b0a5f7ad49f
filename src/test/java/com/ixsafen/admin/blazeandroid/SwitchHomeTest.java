package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * At home a tap on a Z-Wave switch goes to the hub over the LAN link (ZON) and the hub's reply (ZST) turns the screen and the cloud's status on;
 * turned off by hand, the hub pushes its report, and the switch's screen opened afresh asks the hub (ZGS) and shows it off.
 */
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

        AppRun.hub().push("$20" + AppRun.HUB_ID + "ZST0001050#");
        String table = DBTableNames.getTableName(MyDevicesRun.GE_SWITCH);
        assertTrue(AppRun.waitFor(() -> "SWITCH TURNED OFF".equals(HubStatusPushTest.stored(table, "0001", "status")), 10000));
        screen.finish();
        AppRun.idle();
        // The screen opens with the stored report's time; the hub's answer to its ZGS is stamped in a later second.
        String reported = HubStatusPushTest.stored(table, "0001", "time_stamp");
        assertTrue(AppRun.waitFor(() -> !reported.equals(Utils.getTimeStamp()), 2000));
        Activity again = MyDevicesRun.open(dashboard, "0001");
        TextView eventTime = again.findViewById(R.id.txtEventTime);
        assertTrue(AppRun.waitFor(() -> !eventTime.getText().toString().endsWith(reported), 10000));
        assertEquals(again.getString(R.string.turned_off), ((TextView) again.findViewById(R.id.txtSocketStatus)).getText().toString());
    }
}
