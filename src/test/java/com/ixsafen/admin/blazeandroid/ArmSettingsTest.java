/*
 * Opens the arm-settings screen directly, checks which exit delay is checked before any pick,
 * picks another and saves, then reads the saved value both from the app's stored data and from the
 * result the screen hands back.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

import com.ixsafen.admin.blazeandroid.mysecurity.ArmSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The exit delay picked in arm settings is kept as the hub's three-digit time and handed back to the security screen. */
@RunWith(RobolectricTestRunner.class)
public class ArmSettingsTest {

    @Test
    public void pickedDelayIsStoredAndReturned() throws Exception {
        ControlRun.home("val@example.org");
        Activity settings = AppRun.start(new Intent(AppRun.application(), ArmSettingsActivity.class));
        RadioGroup delays = settings.findViewById(R.id.rgArmTime);
        // The radio buttons carry their delay as their id, so 10 is the delay checked before the
        // user picks anything.
        assertEquals(10, delays.getCheckedRadioButtonId());

        delays.findViewById(30).performClick();
        settings.findViewById(R.id.btnSave).performClick();

        // The picked 30 is kept zero-padded to three digits, so 30 becomes "030".
        assertEquals("030", LoginTest.boneData().getString("armTime", ""));
        assertEquals("030", shadowOf(settings).getResultIntent().getStringExtra("time"));
    }
}
