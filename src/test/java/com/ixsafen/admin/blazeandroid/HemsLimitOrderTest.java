/*
 * Turns on daily and weekly limits with the weekly limit (10) below the daily one (20), taps save,
 * and expects the weekly-greater-than-daily dialog. The cloud's daily usage must stay empty.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HEMS settings refuse a weekly limit below the daily one, and nothing is saved. */
@RunWith(RobolectricTestRunner.class)
public class HemsLimitOrderTest {

    @Test
    public void weeklyBelowDailyRefused() throws Exception {
        Activity settings = EnergyRun.settings("lars@example.org");

        ((CompoundButton) settings.findViewById(R.id.dailyUsageSiwtch)).setChecked(true);
        ((EditText) settings.findViewById(R.id.etDailyUsageLmt)).setText("20");
        ((CompoundButton) settings.findViewById(R.id.weeklyUsageSiwtch)).setChecked(true);
        ((EditText) settings.findViewById(R.id.etWeeklyUsageLmt)).setText("10");
        settings.findViewById(R.id.btnSave).performClick();

        assertTrue(SettingsRun.dialogSays(settings.getString(R.string.weekly_graterthan_daily), 3000));
        // A condition that never holds makes waitFor just pass 2 s, giving any save request time
        // to reach the cloud before the check below.
        AppRun.waitFor(() -> false, 2000);
        // An empty value means no daily limit reached the meter's status in the cloud.
        assertEquals("", EnergyRun.cloudState("daily_usage"));
    }
}
