package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.database.DBThermostats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.nest.NestService;

/** An added Nest thermostat's screen: the app reads it from Nest with the stored token, and a tap on Cool sets its mode at Nest. */
@RunWith(RobolectricTestRunner.class)
public class NestThermostatTest {

    static final String NEST_THERMOSTAT = "5e7deee6-91f9-418c-a98a-877d336c5762";

    /** Gives Nest a home with the thermostat, logs in to a hub with Nest thermostat T1 ("Hall nest", 0001) and opens its screen. */
    static Activity openThermostat(NestService nest, String email, String thermostatId, String name) throws Exception {
        nest.addStructure("S1", "Home", "home");
        nest.addThermostat(thermostatId, name, "S1", "heat", 21.5, 20);
        // The cloud keeps the Nest token of the added thermostat in its status; the login stores it.
        Activity dashboard = MyDevicesRun.homeWith(email, NEST_THERMOSTAT, "Hall nest",
                MyDevicesRun.state("thermostatId", "T1", "access_Token", nest.issueToken(), "expiration_date", "315360000"));
        assertTrue(AppRun.waitFor(() -> new DBThermostats().getNetsThermoInfo("0001") != null, 15000));
        return MyDevicesRun.open(dashboard, "0001");
    }

    @Test
    public void coolTapSetsModeAtNest() throws Exception {
        NestService nest = NestService.serve(AppRun.cloud());
        Activity screen = openThermostat(nest, "nest@example.org", "T1", "Hallway");
        TextView humidity = screen.findViewById(R.id.tvHumidity);
        assertTrue(AppRun.waitFor(() -> "40%".equals(humidity.getText().toString()), 15000));
        assertEquals("Online", ((TextView) screen.findViewById(R.id.tvStatus)).getText().toString());

        screen.findViewById(R.id.tvCool).performClick();
        assertTrue(AppRun.waitFor(() -> "cool".equals(nest.field("T1", "hvac_mode")), 10000));
    }
}
