package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.lifx.LifxCloud;

/** A LIFX light's screen shows what the LIFX cloud reports, switches the light there and sets its colour; the phone keeps the new state. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LifxLightControlTest {

    static final String LIFX_LIGHT = "64e1465b-2509-4a39-9a53-bbbd14869aaa";

    @Test
    public void screenFollowsLifxAndSwitchesLightOff() throws Exception {
        LifxCloud lifx = LifxCloud.serve(AppRun.cloud());
        String lightId = lifx.light("Desk", "Study", "on", 0.8, true);
        Activity dashboard = MyDevicesRun.homeWith("lifx@example.org", LIFX_LIGHT, "Desk lamp",
                MyDevicesRun.state("light_id", lightId, "accesstoken", lifx.token(), "power", "off", "brightness", "0.5",
                        "hue", "0", "saturation", "0", "has_color", "true", "device_name", "Desk lamp", "room_name", "Kitchen"));
        Activity screen = MyDevicesRun.open(dashboard, "0001");
        HueLightControlTest.networkSeen();
        CompoundButton onOff = screen.findViewById(R.id.onoff);
        // The stored state says off; the LIFX cloud says on.
        assertTrue(AppRun.waitFor(onOff::isChecked, 10000));

        assertTrue(AppRun.waitFor(onOff::isEnabled, 10000));
        onOff.performClick();

        assertTrue(AppRun.waitFor(() -> "off".equals(lifx.light(lightId).get("power").getAsString()), 10000));
        // Away from the hub's link the status is kept on the phone.
        assertTrue(AppRun.waitFor(() -> "off".equals(stored().optString("power")), 10000));
        assertEquals(0.8, stored().optDouble("brightness"), 0.001);

        // Switched on again from the screen, the light takes the colour touched on the palette (cyan at the wheel's top) and stays on.
        assertTrue(AppRun.waitFor(onOff::isEnabled, 10000));
        onOff.performClick();
        assertTrue(AppRun.waitFor(() -> "on".equals(lifx.light(lightId).get("power").getAsString()) && onOff.isEnabled(), 10000));
        View palette = screen.findViewById(R.id.colorPallete);
        palette.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, palette.getWidth() / 2f, palette.getHeight() / 4f, 0));
        assertTrue(AppRun.waitFor(() -> lifx.light(lightId).getAsJsonObject("color").get("hue").getAsDouble() > 170, 10000));
        assertEquals("on", lifx.light(lightId).get("power").getAsString());

        // Dimmed from the bar, the colour light keeps its colour.
        SeekBar bar = screen.findViewById(R.id.sblightcontrol);
        bar.setProgress(3);
        ((SeekBar.OnSeekBarChangeListener) screen).onStopTrackingTouch(bar);
        assertTrue(AppRun.waitFor(() -> Math.abs(lifx.light(lightId).get("brightness").getAsDouble() - 0.3) < 0.001, 10000));
        assertTrue(lifx.light(lightId).getAsJsonObject("color").get("saturation").getAsDouble() > 0.5);

        // Switched off elsewhere, the light is shown off on the next read.
        lifx.switchLight(lightId, "off");
        HueLightControlTest.networkSeen();
        assertTrue(AppRun.waitFor(() -> !onOff.isChecked() && onOff.isEnabled(), 10000));
        assertFalse(bar.isEnabled());
    }

    static JSONObject stored() {
        return BOneApplication.get().getDbHelper().getDeviceStatus(DBTableNames.getTableName(LIFX_LIGHT), "0001");
    }
}
