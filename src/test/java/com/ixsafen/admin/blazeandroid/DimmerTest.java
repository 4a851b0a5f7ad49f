/*
 * Opens the screen of an off dimmer at node 06, sets the slider to 42 and calls the stop-tracking
 * callback by hand, since setProgress does not call it. The hub must then hold level 042 under
 * marker 02, the screen must read on, and the hub's switch state for 0001 must be 1. A meter
 * report pushed afterwards must reach the screen's status object without turning the screen off.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.mydevices.zwave.DimmerSwitchStatusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** At home, sliding a dimmer sets its level on the hub (ZDC ... 02 level) and the hub's report turns the screen on. */
@RunWith(RobolectricTestRunner.class)
public class DimmerTest {

    static final String DIMMER = "80db49e9-08da-450e-bd70-725e9ddeeee7";

    @Test
    public void slidingSetsLevelOnHub() throws Exception {
        Activity dashboard = MyDevicesRun.linkedHomeWith("dim@example.org", DIMMER, "Hall light",
                MyDevicesRun.state("status", "SWITCH TURNED OFF", "zwave_node_id", "06"));
        Activity screen = MyDevicesRun.open(dashboard, "0001");
        TextView state = screen.findViewById(R.id.txtSocketStatus);
        assertTrue(AppRun.waitFor(() -> screen.getString(R.string.turned_off).equals(state.getText().toString()), 15000));

        SeekBar slider = screen.findViewById(R.id.seekBarDimmingLevel);
        slider.setProgress(42);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);

        // The level goes to the hub as three zero-padded digits, so a slider value of 42 becomes
        // 042.
        assertTrue(AppRun.waitFor(() -> "042".equals(AppRun.hub().level("0001", "02")), 10000));
        assertTrue(AppRun.waitFor(() -> screen.getString(R.string.turned_on).equals(state.getText().toString()), 10000));
        assertEquals("1", AppRun.hub().switchState("0001"));

        // A meter report (ZGI) without the "02" level marker leaves the screen on.
        AppRun.hub().push("$20" + AppRun.HUB_ID + "ZGI0001" + String.format("%060d", 0) + "#");
        // Once power_now is in statusObj, the ZGI frame (the device id followed by sixty zero
        // digits) has been handled, so the on check after it reads the screen after the report and
        // not before.
        assertTrue(AppRun.waitFor(() -> ((DimmerSwitchStatusActivity) screen).statusObj.has("power_now"), 10000));
        assertEquals(screen.getString(R.string.turned_on), state.getText().toString());
    }
}
