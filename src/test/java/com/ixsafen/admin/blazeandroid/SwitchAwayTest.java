package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Away from home a tap on a Z-Wave switch goes through the cloud (event/sendEvent) and the screen follows the new state. */
@RunWith(RobolectricTestRunner.class)
public class SwitchAwayTest {

    @Test
    public void tapTurnsSwitchOnThroughCloud() throws Exception {
        Activity dashboard = MyDevicesRun.homeWith("sam@example.org", MyDevicesRun.GE_SWITCH, "Lamp",
                MyDevicesRun.state("status", "SWITCH TURNED OFF", "zwave_node_id", "05"));
        Activity screen = MyDevicesRun.open(dashboard, "0001");
        TextView state = screen.findViewById(R.id.txtSocketStatus);
        assertEquals(screen.getString(R.string.turned_off), state.getText().toString());
        // Away, the tap goes to the cloud only once HubStatusWorker has found the hub online.
        assertTrue(AppRun.waitFor(ControlRun::hubOnline, 15000));

        screen.findViewById(R.id.imgDeviceStatus).performClick();
        // A plain switch keeps showing its state while the event is on its way (no unlock text).
        assertEquals(screen.getString(R.string.turned_off), state.getText().toString());

        assertTrue(AppRun.waitFor(() -> "SWITCH TURNED ON".equals(MyDevicesRun.cloudStatus("0001", "status")), 15000));
        assertTrue(MyDevicesRun.await(() -> screen.getString(R.string.turned_on).equals(state.getText().toString()), 20000));
    }
}
