/*
 * Builds the vacation routine through the security tab of RulesRun's home. On the type screen it
 * ticks the weekday box and picks 07:30. RulesRun.firstDeviceOutput then chooses the first device
 * and presses Next on the output screen. The test waits for the success dialog and then checks the
 * phone's vacation flag, the cloud's action name for 0003 and the hub's stored rule.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * At home, the master sets up the vacation routine from the security tab (weekdays
 * at 07:30, turn the heater on); it reaches the hub, the cloud and the phone under its fixed name.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityRuleTest {

    @Test
    public void vacationRoutineIsCreatedFromTheSecurityTab() throws Exception {
        Activity main = RulesRun.home("vac@example.org");
        main.findViewById(R.id.mainsecuritybtn).performClick();
        AppRun.idle();
        main.findViewById(R.id.imgVocationSettings).performClick();
        Activity type = AppRun.follow(main, 1);

        type.findViewById(R.id.cbWeekDays).performClick();
        AppRun.idle();
        type.findViewById(R.id.etTime).performClick();
        AppRun.idle();
        // The time picker is picked out of every shown dialog by its type; get() fails the test if
        // none was opened.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof TimePickerDialog).findFirst().get();
        // The time is set in the picker and then confirmed with its positive button, as a user
        // would.
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        type.findViewById(R.id.btnNext).performClick();
        Activity devices = AppRun.follow(type, 1);
        RulesRun.firstDeviceOutput(devices);

        // On failure the message joins the dialog texts, the output screen's texts and the hub's
        // rule 0003; the success text is awaited for up to 20 s.
        assertTrue(SettingsRun.dialogTexts() + " " + AppRun.texts(devices.getWindow().getDecorView()) + " " + AppRun.hub().rule("0003"),
                SettingsRun.dialogSays(devices.getString(R.string.vacation_configured_successfully), 20000));
        assertTrue(BOneApplication.get().getDbHelper().vacationIsThereOrNot(AppRun.HUB_ID));
        assertEquals("VACATION--FIXED", ControlRun.cloudState("0003", "action_name"));
        // The hub's rule holds the chosen time as 0730, hours then minutes with no colon.
        assertTrue(AppRun.hub().rule("0003").contains("0730"));
    }
}
