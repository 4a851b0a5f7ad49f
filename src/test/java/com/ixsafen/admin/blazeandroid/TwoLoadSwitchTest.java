package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** At home, a tap on the second load of a two-load switch goes to the hub for that load only (ZDC ... 01 02 1) and the screen shows it on. */
@RunWith(RobolectricTestRunner.class)
public class TwoLoadSwitchTest {

    static final String DOUBLE_SWITCH = "eef605c0-c346-4444-8268-905ba849604b";

    @Test
    public void secondLoadTurnsOnAlone() throws Exception {
        Activity dashboard = MyDevicesRun.linkedHomeWith("two@example.org", DOUBLE_SWITCH, "Porch",
                MyDevicesRun.state("switch_one_status", "SWITCH TURNED OFF", "switch_two_status", "SWITCH TURNED OFF", "zwave_node_id", "09"));
        Activity screen = MyDevicesRun.open(dashboard, "0001");
        TextView two = screen.findViewById(R.id.txtSwitchTwoStatus);
        TextView one = screen.findViewById(R.id.txtSwitchOneStatus);

        screen.findViewById(R.id.imgSwitchTwoStatus).performClick();

        assertTrue(AppRun.waitFor(() -> "1".equals(AppRun.hub().level("0001", "0102")), 10000));
        assertTrue(AppRun.waitFor(() -> screen.getString(R.string.switch_two_on).equals(two.getText().toString()), 10000));
        assertTrue(screen.getString(R.string.switch_one_off).equals(one.getText().toString()));
    }
}
