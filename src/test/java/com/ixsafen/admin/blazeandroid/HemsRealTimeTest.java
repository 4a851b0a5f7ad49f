package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import standin.wattwatchers.WattwatchersApi;

/** HEMS live view: today's consumption and solar totals from the meter's readings, kept in the cloud; the master switch turns HEMS on. */
@RunWith(RobolectricTestRunner.class)
public class HemsRealTimeTest {

    @Test
    public void todaysTotalsShownAndHemsSwitchedOn() throws Exception {
        WattwatchersApi meter = EnergyRun.meter();
        Activity hems = EnergyRun.hems(EnergyRun.home("rita@example.org", EnergyRun.auditor("hems_status", "0")));
        TextView today = hems.findViewById(R.id.todays_body);
        // The screen's first fetch, of no readings yet, is handled before the meter reports, so its reply can't follow the later one.
        assertTrue(AppRun.waitFor(() -> "0.00".equals(today.getText().toString()), 15000));
        long midnight = EnergyRun.midnight();
        meter.report(EnergyRun.SERIAL, midnight + 300, 3600000, 0, 0, -1800000, 0, 0);
        meter.report(EnergyRun.SERIAL, midnight + 600, 3600000, 0, 0, 0, 0, 0);
        AppRun.leaveAndReturn(hems);

        assertTrue(AppRun.waitFor(() -> "2.00".equals(today.getText().toString()), 15000));
        assertEquals("0.50", ((TextView) hems.findViewById(R.id.todays_prod_body)).getText().toString());
        assertTrue(AppRun.waitFor(() -> "2.00".equals(EnergyRun.cloudState("today_total_data")), 10000));

        TextView hemsSwitch = hems.findViewById(R.id.hems);
        hemsSwitch.setPressed(true);
        hemsSwitch.performClick();
        hemsSwitch.setPressed(false);
        assertTrue(AppRun.waitFor(() -> "1".equals(EnergyRun.cloudState("hems_status")), 10000));
    }
}
