/*
 * Starts the home with LIFX group device 0001, whose stored state lists the Desk and Shelf lights,
 * their group id and the access token, then opens its screen. Switching it off must reach only
 * those two lights, leave the Hall light on, and be saved in the phone's status table. After it is
 * switched back on, lights turned off in the cloud must show the group as off on the next read,
 * with the brightness control disabled.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.CompoundButton;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.lifx.LifxCloud;

/** A LIFX group's screen switches every light of the group in the LIFX cloud; the phone keeps the new state. */
@RunWith(RobolectricTestRunner.class)
public class LifxGroupControlTest {

    /**
     * The category id is used both to post the home's device and to find the phone's status table
     * for it.
     */
    static final String LIFX_GROUP = "e857fda2-3d8b-4d01-a158-150b30fa0ecb";

    @Test
    public void tapSwitchesAllLightsOfGroupOff() throws Exception {
        LifxCloud lifx = LifxCloud.serve(AppRun.cloud());
        String desk = lifx.light("Desk", "Study", "on", 0.6, true);
        String shelf = lifx.light("Shelf", "Study", "on", 0.6, true);
        String hall = lifx.light("Hall", "Hall", "on", 0.6, true);
        Activity dashboard = MyDevicesRun.homeWith("lifxg@example.org", LIFX_GROUP, "Study",
                MyDevicesRun.state("light_ids", desk + "," + shelf, "group_id", lifx.light(desk).getAsJsonObject("group").get("id").getAsString(),
                        "accesstoken", lifx.token(), "power", "on", "brightness", "0.6", "hue", "0", "saturation", "1", "device_name", "Study", "room_name", "Kitchen"));
        Activity screen = MyDevicesRun.open(dashboard, "0001");
        HueLightControlTest.networkSeen();
        CompoundButton onOff = screen.findViewById(R.id.onoff);
        // The switch starts checked, matching the stored power value on.
        assertTrue(onOff.isChecked());

        // The screen asks the LIFX cloud for the group's state first.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()), 10000));
        onOff.performClick();

        // The test polls on Shelf, then checks Desk directly. Hall staying on shows that only the
        // group's lights were switched.
        assertTrue(AppRun.waitFor(() -> "off".equals(lifx.light(shelf).get("power").getAsString()), 10000));
        assertEquals("off", lifx.light(desk).get("power").getAsString());
        assertEquals("on", lifx.light(hall).get("power").getAsString());
        // The phone keeps the status in the table named for the LIFX group category.
        assertTrue(AppRun.waitFor(() -> "off".equals(BOneApplication.get().getDbHelper().getDeviceStatus(DBTableNames.getTableName(LIFX_GROUP), "0001").optString("power")), 10000));

        // Back on from the screen, then switched off elsewhere: the next read shows the group off.
        assertTrue(AppRun.waitFor(onOff::isEnabled, 10000));
        // The test taps only once the switch is enabled again after the previous command.
        onOff.performClick();
        assertTrue(AppRun.waitFor(() -> "on".equals(lifx.light(desk).get("power").getAsString()) && onOff.isEnabled(), 10000));
        lifx.switchLight(desk, "off");
        lifx.switchLight(shelf, "off");
        HueLightControlTest.networkSeen();
        assertTrue(AppRun.waitFor(() -> !onOff.isChecked(), 10000));
        // The brightness control is disabled while the group reads as off.
        assertFalse(screen.findViewById(R.id.sblightcontrol).isEnabled());
    }
}
