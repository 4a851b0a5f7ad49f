package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** At home, a switch board controller's tile opens its two loads; load 1 on and load 2 on then off go to the hub per load (ZDC ... 01 load state), and its replies turn the screen, the stored status and the cloud's. */
@RunWith(RobolectricTestRunner.class)
public class SwitchBoardTest {

    @Test
    public void loadsSwitchThroughHub() throws Exception {
        Activity dashboard = MyDevicesRun.linkedHomeWith("kim@example.org", "4d6cb562-1f6b-4cfb-8f46-5e3b878f3126", "Hall board",
                MyDevicesRun.state("switch_one_status", "SWITCH TURNED OFF", "switch_two_status", "SWITCH TURNED OFF", "zwave_node_id", "09"));
        Activity screen = MyDevicesRun.open(dashboard, "0001");
        ToggleButton one = screen.findViewById(R.id.kclick_switch_One);
        ToggleButton two = screen.findViewById(R.id.kclick_switch_two);

        // A tap flips the toggle at once; its tag holds the state the hub's reply set.
        one.performClick();
        assertTrue(AppRun.waitFor(() -> "1".equals(AppRun.hub().level("0001", "0101")) && (boolean) one.getTag()
                && "SWITCH TURNED ON".equals(MyDevicesRun.cloudStatus("0001", "switch_one_status")), 15000));
        two.performClick();
        assertTrue(AppRun.waitFor(() -> "1".equals(AppRun.hub().level("0001", "0102")) && (boolean) two.getTag()
                && "SWITCH TURNED ON".equals(MyDevicesRun.cloudStatus("0001", "switch_two_status")), 15000));
        two.performClick();
        assertTrue(AppRun.waitFor(() -> "0".equals(AppRun.hub().level("0001", "0102")) && !(boolean) two.getTag()
                && "SWITCH TURNED OFF".equals(MyDevicesRun.cloudStatus("0001", "switch_two_status")), 15000));

        assertTrue(one.isChecked() && !two.isChecked());
        assertEquals("SWITCH TURNED ON", HubStatusPushTest.stored("KlickhSwitchBoardController", "0001", "switch_one_status"));
        assertEquals("SWITCH TURNED OFF", HubStatusPushTest.stored("KlickhSwitchBoardController", "0001", "switch_two_status"));
    }
}
