/*
 * Walks the checks before pairing and the setup steps that follow. With neither airplane mode nor
 * the hub's Wi-Fi set, Next stays on the screen and shows the airplane error. Once both are set,
 * the labels read success and Next opens the steps screen. There, an empty hub name is refused,
 * while a typed name opens the hub connect screen and is kept under "HubName" in the "temp_hub"
 * preferences.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.activity.AirplaneModeAndWifiSetup;
import com.ixsafen.admin.blazeandroid.activity.BOneHubConnect;
import com.ixsafen.admin.blazeandroid.activity.BOneHubSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Before pairing, the phone must be in airplane mode with Wi-Fi on; then the setup steps are
 * shown one by one and the last asks for the hub's name, which the hub setup keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class PairingChecksTest {

    @Test
    public void airplaneModeAndWifiGateTheStepsWhichEndWithTheHubName() throws Exception {
        // Called first with its value dropped, so that its setup is in place before the first
        // screen starts.
        AppRun.cloud();
        Activity checks = AppRun.start(new Intent(AppRun.application(), AirplaneModeAndWifiSetup.class));
        assertTrue(text(checks, R.id.txtTitleLabel).contains("turn airplane mode on"));
        checks.findViewById(R.id.btnNext).performClick();
        assertFalse(LoginTest.nextScreenAsked());
        assertEquals(checks.getString(R.string.airplane_mode_error), text(checks, R.id.txtAirplaneModeError));

        OnboardRun.onWifi(OnboardRun.HUB_AP);
        OnboardRun.airplaneMode(true);
        // Both labels change without a click, so the screen reacts to the Wi-Fi state and the
        // airplane-mode broadcast that OnboardRun has just set.
        assertEquals(checks.getString(R.string.success), text(checks, R.id.txtAirplaneModeError));
        assertEquals(checks.getString(R.string.success), text(checks, R.id.txtWifiError));
        checks.findViewById(R.id.btnNext).performClick();
        Activity steps = AppRun.follow(checks, 1);
        assertEquals(BOneHubSetup.class, steps.getClass());

        // The first three clicks move through the steps and the fourth lands on the name step with
        // its field still empty. That click must show the name error rather than start the next
        // screen.
        for (int i = 0; i < 4; i++) {
            steps.findViewById(R.id.btnNext).performClick();
            AppRun.idle();
        }
        assertFalse(LoginTest.nextScreenAsked());
        assertEquals(View.VISIBLE, steps.findViewById(R.id.txtHubNameError).getVisibility());
        ((EditText) steps.findViewById(R.id.txtHubName)).setText("Living room hub");
        steps.findViewById(R.id.btnNext).performClick();
        assertEquals(BOneHubConnect.class, AppRun.follow(steps, 1).getClass());
        // An empty default means a missing key fails the comparison, so the name must really have
        // been written.
        assertEquals("Living room hub", OnboardRun.hubTemp().getString("HubName", ""));
    }

    /**
     * Reads a label's current text as a String for the assertions.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
