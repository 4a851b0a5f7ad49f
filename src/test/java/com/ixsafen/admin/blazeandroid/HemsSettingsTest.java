package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HEMS settings: a daily usage limit with its alerts and the production capacity are saved to the cloud and kept as the meter's status, and stay on screen after a return. */
@RunWith(RobolectricTestRunner.class)
public class HemsSettingsTest {

    @Test
    public void dailyLimitAndCapacityAreSaved() throws Exception {
        Activity settings = EnergyRun.settings("hana@example.org");

        ((CompoundButton) settings.findViewById(R.id.dailyUsageSiwtch)).setChecked(true);
        ((EditText) settings.findViewById(R.id.etDailyUsageLmt)).setText("12.5");
        ((EditText) settings.findViewById(R.id.etProductionCapacity)).setText("5");
        settings.findViewById(R.id.btnSave).performClick();

        assertTrue(AppRun.waitFor(() -> "12.5".equals(EnergyRun.cloudState("daily_usage")), 10000));
        assertEquals("1", EnergyRun.cloudState("daily_usage_status"));
        assertEquals("20", EnergyRun.cloudState("daily_usage_first_alert"));
        assertEquals("5", EnergyRun.cloudState("energy_production_capacity"));
        assertTrue(AppRun.waitFor(() -> "12.5".equals(BOneApplication.get().getDbHelper()
                .getDeviceStatus(DBTableNames.getTableName(EnergyRun.AUDITOR), "0009").optString("daily_usage")), 15000));

        // Back on the screen after a save, it still shows the saved values, not those it opened with.
        AppRun.leaveAndReturn(settings);
        assertTrue(((CompoundButton) settings.findViewById(R.id.dailyUsageSiwtch)).isChecked());
        assertEquals("12.5", ((EditText) settings.findViewById(R.id.etDailyUsageLmt)).getText().toString());
    }
}
