/*
 * Seeds the hub's status for device 0000 with notify on and a radius of 300, opens the screen the
 * energy menu starts, and waits for the switch and the radius text to match. It then checks the
 * "BoneData" preferences. One click on the switch writes isNotiOn false. The edit button stores
 * radiusValue only for an accepted radius: 150 and a blank both leave 300, while 250 replaces it.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.DevicePaths;

/** "Lights left on" notify-me: the home's setting and radius are shown; turning it off is kept, and a radius under 200 m is refused. */
@RunWith(RobolectricTestRunner.class)
public class LightsLeftOnNotifyTest {

    @Test
    public void settingShownAndRadiusChecked() throws Exception {
        Activity main = ControlRun.home("noel@example.org", () -> DevicePaths.seedStatus(ControlRun.cloud(), AppRun.HUB_ID, "0000",
                ControlRun.state("all_devices_notify_me", "ON", "all_devices_notify_me_radius", "300")));
        main.findViewById(R.id.menullEnergyMgmt).performClick();
        // follow(main, 1) returns the screen started by the energy menu click.
        Activity list = AppRun.follow(main, 1);
        SharedPreferences prefs = list.getSharedPreferences("BoneData", 0);
        CompoundButton notify = list.findViewById(R.id.switchNotifyMe);
        TextView radius = list.findViewById(R.id.txtRadiusValue);
        assertTrue(AppRun.waitFor(() -> notify.isChecked() && "300".equals(radius.getText().toString()), 10000));

        notify.performClick();
        // The default is true, so a missing key would fail; the click must have written false.
        assertFalse(prefs.getBoolean("isNotiOn", true));

        radius.setText("150");
        list.findViewById(R.id.imgEdit).performClick();
        // 150 is below the 200 m floor, so the error dialog appears and the stored value stays
        // 300.
        assertTrue(SettingsRun.dialogSays(list.getString(R.string.radius_error), 3000));
        assertEquals("300", prefs.getString("radiusValue", ""));
        // A cleared radius is refused the same way.
        radius.setText("");
        AppRun.idle();
        list.findViewById(R.id.imgEdit).performClick();
        assertEquals("300", prefs.getString("radiusValue", ""));
        AppRun.idle();
        radius.setText("250");
        list.findViewById(R.id.imgEdit).performClick();
        // 250 is not under 200, so this time the value is stored.
        assertEquals("250", prefs.getString("radiusValue", ""));
    }
}
