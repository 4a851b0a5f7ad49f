/*
 * Drives the daily-timer screen reached from the energy settings. The test turns on the first
 * switch's timer, sets an off time and an on time through two picker dialogs, saves, and then
 * reads the stored state back from the cloud. pick opens the picker for one field and confirms it.
 * utc works out the expected UTC strings from the test machine's own zone, so the assertions hold
 * in any zone.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TimePicker;

import com.ixsafen.admin.blazeandroid.hems.HemsAutoOnOfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/** HEMS daily timer: a meter switch's daily off and on times are picked and saved to the cloud, in local time and in UTC. */
@RunWith(RobolectricTestRunner.class)
public class HemsTimerTest {

    @Test
    public void dailyOffAndOnTimesSaved() throws Exception {
        Activity settings = EnergyRun.settings("tess@example.org");
        // This click on view5 is what starts the timer screen; the next lines check that screen by
        // its class.
        settings.findViewById(R.id.view5).performClick();
        Activity timers = AppRun.follow(settings, 1);
        assertEquals(HemsAutoOnOfActivity.class, timers.getClass());

        View pump = timers.findViewById(R.id.switchLayout1);
        pump.findViewById(R.id.timerOffOnSwitch).performClick();
        pick(pump.findViewById(R.id.etOffHH), 22, 0);
        pick(pump.findViewById(R.id.etOnHH), 6, 30);
        timers.findViewById(R.id.btnSave).performClick();

        // The times are read only once the daily control status reads "1", because the save
        // reaches the cloud asynchronously.
        assertTrue(AppRun.waitFor(() -> "1".equals(EnergyRun.cloudState("switch1_daily_control_status")), 10000));
        assertEquals("22:00", EnergyRun.cloudState("switch1_daily_control_off_time_local"));
        assertEquals("06:30", EnergyRun.cloudState("switch1_daily_control_on_time_local"));
        // The expected strings depend on the machine's zone: in a UTC-5 zone, 22:00 local gives
        // "03:00".
        assertEquals(utc(22, 0), EnergyRun.cloudState("switch1_daily_control_off_time"));
        // In a UTC+2 zone, 06:30 local gives "04:30".
        assertEquals(utc(6, 30), EnergyRun.cloudState("switch1_daily_control_on_time"));
    }

    /** Taps the time field and sets the picker that opens. */
    private static void pick(View field, int hour, int minute) {
        field.performClick();
        Dialog dialog = SettingsRun.shown(R.id.time_picker);
        TimePicker picker = dialog.findViewById(R.id.time_picker);
        // setCurrentHour takes the 24-hour value, so 22 means 10 PM even if the picker shows a
        // 12-hour clock.
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        // The screen gets the picked time through the dialog's OK button.
        dialog.findViewById(R.id.buttonOk).performClick();
    }

    private static String utc(int hour, int minute) {
        // Puts today's date at the given time in the system zone and shifts it to the same instant
        // in UTC, so a daylight-saving offset counts. For example, 22:00 in a UTC+1 zone gives
        // "21:00". HH pads with zeros, so 6:30 in UTC gives "06:30".
        return LocalDate.now().atTime(hour, minute).atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
                .format(DateTimeFormatter.ofPattern("HH:mm"));
    }
}
