/*
 * Seeds a two-load meter's last report in the hub's cloud, opens it from the dashboard and checks
 * per-load and total values as text, power to two decimals and energy to three. It then starts the
 * same screen with another category id and feeds a status update straight to updateLatestStatus.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.mydevices.zwave.TwoPhaseMeterStatusActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An energy meter on the hub opens on its status screen: power and energy per load from its last report, and their totals. */
@RunWith(RobolectricTestRunner.class)
public class MeterStatusTest {

    static final String TWO_LOAD_METER = "f773185f-ee3f-4b6e-9e21-5d59a7f98907";

    @Test
    public void meterShowsLoadsAndTotals() throws Exception {
        Activity dashboard = MyDevicesRun.homeWith("mona@example.org", TWO_LOAD_METER, "Mains",
                MyDevicesRun.state("switch_one_power_now", "120.5", "switch_two_power_now", "80", "switch_one_energy_so_far", "3.25",
                        "switch_two_energy_so_far", "0.5", "zwave_node_id", "0B"));
        Activity meter = MyDevicesRun.open(dashboard, "0001");
        assertEquals(TwoPhaseMeterStatusActivity.class, meter.getClass());

        assertEquals("120.50", text(meter, R.id.txtPowerOne));
        assertEquals("80.00", text(meter, R.id.txtPowerTwo));
        // 120.5 + 80 gives 200.50, and the energy total below is 3.25 + 0.5 = 3.750.
        assertEquals("200.50", text(meter, R.id.txtTotalPower));
        assertEquals("0.500", text(meter, R.id.txtEnergyTwo));
        assertEquals("3.750", text(meter, R.id.txtTotalEnergy));

        // Opened for a three-phase meter, the screen shows that meter's reported loads too.
        TwoPhaseMeterStatusActivity three = (TwoPhaseMeterStatusActivity) AppRun.start(new Intent(meter.getIntent()).putExtra("categoryid", "a0975b2b-cbc5-47ff-81df-2c2b01bc8fe5"));
        // Only load one's power is given, so only that field is checked.
        three.updateLatestStatus(new JSONObject("{\"switch_one_power_now\":\"10.5\"}"), "now");
        assertEquals("10.50", text(three, R.id.txtPowerOne));
    }

    /**
     * Reads the text of the TextView with the given id.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
