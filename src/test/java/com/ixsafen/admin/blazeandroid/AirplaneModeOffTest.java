/*
 * Robolectric test of the last setup screen. With airplane mode on, Next starts nothing and the
 * status reads the "on" string. After the mode is switched off, the status changes to "off" with
 * no further click, and Next then starts MainActivity with from set to "signup".
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.activity.AirplaneMode;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The last setup step holds the user until airplane mode is off, then opens the dashboard as after sign-up. */
@RunWith(RobolectricTestRunner.class)
public class AirplaneModeOffTest {

    @Test
    public void dashboardOpensOnlyOnceAirplaneModeIsOff() throws Exception {
        AppRun.cloud();
        OnboardRun.airplaneMode(true);
        Activity last = AppRun.start(new Intent(AppRun.application(), AirplaneMode.class));
        last.findViewById(R.id.btnNext).performClick();
        AppRun.idle();
        // No next screen may be asked for while airplane mode is on; this is what holds the user
        // on this step.
        assertFalse(LoginTest.nextScreenAsked());
        assertEquals(last.getString(R.string.on), ((TextView) last.findViewById(R.id.txtAirplaneModeStatus)).getText().toString());

        OnboardRun.airplaneMode(false);
        // Read without clicking, so the screen must update its status by itself when the mode
        // changes.
        assertEquals(last.getString(R.string.off), ((TextView) last.findViewById(R.id.txtAirplaneModeStatus)).getText().toString());
        last.findViewById(R.id.btnNext).performClick();
        Intent next = shadowOf(AppRun.application()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The "from" extra tells the dashboard it was reached as after sign-up.
        assertEquals("signup", next.getStringExtra("from"));
    }
}
