/*
 * Seeds the meter API with one reading about 40 days ago and one just after today's midnight,
 * opens HEMS, and checks that the six-month chart has a label per month plus an empty trailing
 * label. It also checks the consumption and solar value for each month and the consumption series
 * kept in the cloud. month builds a label like the chart's, and vals lists a data set's y values.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import standin.wattwatchers.WattwatchersApi;

/** HEMS history: the six-month chart gets one point per month of the meter's readings (consumption and solar), and the series are kept in the cloud. */
@RunWith(RobolectricTestRunner.class)
public class HemsHistoryTest {

    @Test
    public void sixMonthChartSumsMonths() throws Exception {
        WattwatchersApi meter = EnergyRun.meter();
        // Forty days is longer than any month, so this reading always falls in an earlier calendar
        // month than today's.
        long earlier = System.currentTimeMillis() / 1000 - 40 * 86400L;
        long today = EnergyRun.midnight() + 300;
        // 3600000 on channel 1 is charted as 1.0, so one unit on the chart is 3,600,000 of the
        // meter's readings.
        meter.report(EnergyRun.SERIAL, earlier, 3600000, 0, 0, 0, 0, 0);
        // Today's channels 1 and 2 are consumption, together 2.0; channel 4 is the auditor's
        // production channel, and -3600000 is charted as 1.0 of solar.
        meter.report(EnergyRun.SERIAL, today, 3600000, 3600000, 0, -3600000, 0, 0);
        Activity hems = EnergyRun.hems(EnergyRun.home("hugo@example.org", EnergyRun.auditor()));

        LineChart chart = hems.findViewById(R.id.consumptionChart);
        assertTrue(AppRun.waitFor(() -> chart.getData() != null, 15000));
        assertEquals(Arrays.asList(month(earlier), month(today), ""), chart.getData().getXVals());
        assertEquals("[1.0, 2.0]", vals(chart, 0));
        assertEquals("[0.0, 1.0]", vals(chart, 1));
        // The cloud stores the consumption series with two decimals, joined by commas.
        assertTrue(AppRun.waitFor(() -> "1.00,2.00".equals(EnergyRun.cloudState("six_months_graph_data")), 15000));
    }

    private static String month(long seconds) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(seconds * 1000));
        cal.set(Calendar.DATE, 1);
        return new SimpleDateFormat("MMM-yy").format(cal.getTime());
    }

    private static String vals(LineChart chart, int set) {
        StringBuilder out = new StringBuilder("[");
        // The separator is added only after the builder holds more than "[", which gives "[1.0,
        // 2.0]".
        for (Entry e : chart.getData().getDataSets().get(set).getYVals()) out.append(out.length() > 1 ? ", " : "").append(e.getVal());
        return out.append("]").toString();
    }
}
