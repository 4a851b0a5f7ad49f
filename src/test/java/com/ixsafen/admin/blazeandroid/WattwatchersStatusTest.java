package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.wattwatchers.WattwatchersStatusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A six-channel auditor opens on its live status: each channel's energy of the meter's latest reading, and its consumption or production type. */
@RunWith(RobolectricTestRunner.class)
public class WattwatchersStatusTest {

    @Test
    public void channelsShowLatestEnergy() throws Exception {
        double[] volts = {240, 240, 240, 240, 240, 240};
        double[] amps = {2.5, 5, 0, 1, 0, 0};
        EnergyRun.meter().report(EnergyRun.SERIAL, EnergyRun.midnight() + 300, new long[]{3600000, 7200000, 0, -1800000, 0, 0}, volts, amps);
        Activity dashboard = MyDevicesRun.homeWith("olga@example.org", EnergyRun.AUDITOR, "Meter", EnergyRun.auditor());
        Activity status = MyDevicesRun.open(dashboard, "0001");
        assertEquals(WattwatchersStatusActivity.class, status.getClass());
        // The kW/PF toggle tapped before the first load has stored any values must not crash the screen.
        status.findViewById(R.id.imgKwPf).performClick();

        TextView one = status.findViewById(R.id.txtKWOne);
        assertTrue(AppRun.waitFor(() -> one.getText().toString().equals("1.00 kWh"), 10000));
        assertEquals("2.00 kWh", ((TextView) status.findViewById(R.id.txtKWTwo)).getText().toString());
        assertEquals("0.50 kWh", ((TextView) status.findViewById(R.id.txtKWFour)).getText().toString());
        assertEquals("Production", ((TextView) status.findViewById(R.id.chType4)).getText().toString());
        assertEquals("Consumption", ((TextView) status.findViewById(R.id.chType1)).getText().toString());
    }
}
