package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.database.DBThermostats;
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
        nest.addStructure("S1", "Home", "home");
        nest.addThermostat("T1", "Hallway", "S1", "heat", 21.5, 20);
        Activity dashboard = MyDevicesRun.homeWith("away@example.org", NestThermostatTest.NEST_THERMOSTAT, "Hall nest",
                MyDevicesRun.state("thermostatId", "T1", "access_Token", nest.issueToken(), "expiration_date", "315360000"));
        assertTrue(AppRun.waitFor(() -> new DBThermostats().getNetsThermoInfo("0001") != null, 15000));
        Activity thermostat = MyDevicesRun.open(dashboard, "0001");
        TextView humidity = thermostat.findViewById(R.id.tvHumidity);
        assertTrue(AppRun.waitFor(() -> "40%".equals(humidity.getText().toString()), 15000));
        thermostat.findViewById(R.id.imgSettings).performClick();
        Activity settings = AppRun.follow(thermostat, 1);
        assertEquals(ThermostatSettingsActivity.class, settings.getClass());

        settings.findViewById(R.id.tvAway).performClick();
        assertTrue(AppRun.waitFor(() -> "away".equals(nest.field("S1", "away")), 10000));
    }
}
