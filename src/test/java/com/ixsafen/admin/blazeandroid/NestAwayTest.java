/*
 * Opens a seeded Nest thermostat's screen, waits until it shows the reading from Nest, then goes
 * to its settings screen and taps Away. The check is made at the Nest service: the structure S1
 * that openThermostat creates must now be marked away.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.mydevices.ThermostatSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.nest.NestService;

/** A Nest thermostat's settings: Away sets the thermostat's home (structure) to away at Nest. */
@RunWith(RobolectricTestRunner.class)
public class NestAwayTest {

    @Test
    public void awayTapSetsHomeAwayAtNest() throws Exception {
        NestService nest = NestService.serve(AppRun.cloud());
        Activity thermostat = NestThermostatTest.openThermostat(nest, "away@example.org", "T1", "Hallway");
        TextView humidity = thermostat.findViewById(R.id.tvHumidity);
        // None of the values passed to addThermostat is 40, so this humidity can only come from
        // Nest's own reply, which proves the screen has read the thermostat.
        assertTrue(AppRun.waitFor(() -> "40%".equals(humidity.getText().toString()), 15000));
        thermostat.findViewById(R.id.imgSettings).performClick();
        Activity settings = AppRun.follow(thermostat, 1);
        assertEquals(ThermostatSettingsActivity.class, settings.getClass());

        settings.findViewById(R.id.tvAway).performClick();
        // Away changes the structure S1, not the thermostat T1.
        assertTrue(AppRun.waitFor(() -> "away".equals(nest.field("S1", "away")), 10000));
    }
}
