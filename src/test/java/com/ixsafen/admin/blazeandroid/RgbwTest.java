package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.SwitchCompat;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** At home the red slider of an RGBW controller sets the red channel on the hub (ZDC ... 06 02 level); the master slider at 0 turns it off. */
@RunWith(RobolectricTestRunner.class)
public class RgbwTest {

    static final String RGBW = "d6065cf9-8161-4501-a400-434a3d8331d2";

    static void slide(Activity screen, int id, int level) {
        SeekBar slider = screen.findViewById(id);
        slider.setProgress(level);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
    }

    @Test
    public void redChannelAndMasterLevelReachHub() throws Exception {
        Activity dashboard = MyDevicesRun.linkedHomeWith("rgb@example.org", RGBW, "Strip",
                MyDevicesRun.state("status", "SWITCH TURNED ON", "brightness_level", "80", "red_value", "10", "zwave_node_id", "0A"));
        Activity screen = MyDevicesRun.open(dashboard, "0001");
        SwitchCompat power = screen.findViewById(R.id.switchOnOFF);
        assertTrue(AppRun.waitFor(power::isChecked, 5000));

        slide(screen, R.id.seekBarRedLevel, 42);
        assertTrue(AppRun.waitFor(() -> "02042".equals(AppRun.hub().level("0001", "06")), 10000));
        // A touch on the blue slider that does not move it sends the blue slider's own level.
        slide(screen, R.id.seekBarBlueLevel, 0);
        assertTrue(AppRun.waitFor(() -> "04000".equals(AppRun.hub().level("0001", "06")), 10000));

        slide(screen, R.id.seekBarDimmingLevel, 0);
        assertTrue(AppRun.waitFor(() -> "0".equals(AppRun.hub().switchState("0001")), 10000));
        assertTrue(AppRun.waitFor(() -> !power.isChecked(), 10000));
        assertEquals(0, ((SeekBar) screen.findViewById(R.id.seekBarRedLevel)).getProgress());
    }
}
