package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.Entry;
import com.ixsafen.admin.blazeandroid.energymanagement.EnergyPriceBarChartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import standin.cloud.ControlPaths;
import standin.cloud.DevicePaths;
import standin.cloud.EnergyPaths;

/** Daily energy cost chart: one bar per day since the bill date (the day's use from the meter's readings) and the month's projected cost at the home's price; a load with an empty stored reading counts as zero; a meter that used nothing since its reading projects no cost. */
@RunWith(RobolectricTestRunner.class)
public class EnergyCostChartTest {

    static final String ENERGY_SWITCH = ControlRun.SWITCH;

    @Test
    public void barsPerDayAndProjectedCost() throws Exception {
        long day = 86400000L;
        long start = System.currentTimeMillis() - 2 * day;
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(start);
        Activity dashboard = ControlRun.home("eve@example.org", () -> {
            DevicePaths.seedStatus(ControlRun.cloud(), AppRun.HUB_ID, "0000",
                    ControlRun.state("energy_price", "0.25", "billDate", String.valueOf(first.get(Calendar.DAY_OF_MONTH))));
            String kitchen = ControlPaths.rooms(ControlRun.cloud(), AppRun.HUB_ID).get(0).getAsJsonObject().get("room_id").getAsString();
            ControlPaths.seedDevice(ControlRun.cloud(), AppRun.HUB_ID, kitchen, "0005", ENERGY_SWITCH, "Heater",
                    ControlRun.state("switch_status", "ON", "energy_so_far", "16"));
            String[] readings = {"10", "12", "15"};
            for (int i = 0; i < readings.length; i++) {
                EnergyPaths.seedReading(ControlRun.cloud(), AppRun.HUB_ID, "0005", new Date(start + i * day), ControlRun.state("energy_so_far", readings[i]));
            }
            // A two-load meter whose first load has not reported yet: its stored reading is empty.
            ControlPaths.seedDevice(ControlRun.cloud(), AppRun.HUB_ID, kitchen, "0006", MeterStatusTest.TWO_LOAD_METER, "Mains",
                    ControlRun.state("switch_one_energy_so_far", "", "switch_two_energy_so_far", "4"));
            for (int i = 0; i < 2; i++) {
                EnergyPaths.seedReading(ControlRun.cloud(), AppRun.HUB_ID, "0006", new Date(start + i * day),
                        ControlRun.state("switch_one_energy_so_far", "1", "switch_two_energy_so_far", String.valueOf(1 + i)));
            }
            // A fan that has used nothing since its one reading.
            ControlPaths.seedDevice(ControlRun.cloud(), AppRun.HUB_ID, kitchen, "0007", ENERGY_SWITCH, "Fan",
                    ControlRun.state("switch_status", "OFF", "energy_so_far", "20"));
            EnergyPaths.seedReading(ControlRun.cloud(), AppRun.HUB_ID, "0007", new Date(start), ControlRun.state("energy_so_far", "20"));
        });
        // The hub's price and bill day reach the phone's settings on their own worker (GetResponseFroHubWorker, price first), not with the device list.
        assertTrue(AppRun.waitFor(() -> MyDevicesRun.model("0005") != null
                && !LoginTest.boneData().getString("energyBillingDate", "").isEmpty(), 15000));
        // The chart's last bar ends at the heater's status row, which the login's GetLatestStatusWorker stores.
        BleLockTest.stored(ENERGY_SWITCH, "0005", "energy_so_far");
        Activity chart = AppRun.start(new Intent(dashboard, EnergyPriceBarChartActivity.class)
                .putExtra("bOneId", "0005").putExtra("connectedDeviceModel", MyDevicesRun.model("0005")).putExtra("categoryId", ENERGY_SWITCH));

        HorizontalBarChart bars = chart.findViewById(R.id.chart1);
        assertTrue(AppRun.waitFor(() -> bars.getData() != null, 10000));
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 3; i++) labels.add(new SimpleDateFormat("dd/MM").format(new Date(start + i * day)));
        assertEquals(labels, bars.getData().getXVals());
        List<Float> values = new ArrayList<>();
        for (Entry e : bars.getData().getDataSets().get(0).getYVals()) values.add(e.getVal());
        assertEquals(Arrays.asList(2.0f, 3.0f, 1.0f), values);
        assertEquals("$12.5", ((TextView) chart.findViewById(R.id.txtPrice)).getText().toString());

        // The empty reading counts as zero: the meter's chart opens, its last bar ending at 0 + 4.
        BleLockTest.stored(MeterStatusTest.TWO_LOAD_METER, "0006", "switch_two_energy_so_far");
        Activity meterChart = AppRun.start(new Intent(dashboard, EnergyPriceBarChartActivity.class).putExtra("bOneId", "0006")
                .putExtra("connectedDeviceModel", MyDevicesRun.model("0006")).putExtra("categoryId", MeterStatusTest.TWO_LOAD_METER));
        HorizontalBarChart meterBars = meterChart.findViewById(R.id.chart1);
        assertTrue(AppRun.waitFor(() -> meterBars.getData() != null, 10000));
        values.clear();
        for (Entry e : meterBars.getData().getDataSets().get(0).getYVals()) values.add(e.getVal());
        assertEquals(Arrays.asList(1.0f, 1.0f), values);

        // No use since the one reading projects no cost, not the meter's total.
        BleLockTest.stored(ENERGY_SWITCH, "0007", "energy_so_far");
        Activity idleChart = AppRun.start(new Intent(dashboard, EnergyPriceBarChartActivity.class).putExtra("bOneId", "0007")
                .putExtra("connectedDeviceModel", MyDevicesRun.model("0007")).putExtra("categoryId", ENERGY_SWITCH));
        assertTrue(AppRun.waitFor(() -> ((HorizontalBarChart) idleChart.findViewById(R.id.chart1)).getData() != null, 10000));
        assertEquals("$0.0", ((TextView) idleChart.findViewById(R.id.txtPrice)).getText().toString());
    }
}
