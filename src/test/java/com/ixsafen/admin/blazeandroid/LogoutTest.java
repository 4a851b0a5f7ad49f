/*
 * Logs in, records the session id from "BoneData", then taps My Account and Logout. Once the app
 * asks for the next screen, the test follows it and checks that it is Welcome. It also checks that
 * the login flag and session id are cleared in preferences and that the cloud no longer accepts
 * the old session.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixsafen.admin.blazeandroid.activity.Welcome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudServer;

/** Logging out from the account screen returns to Welcome and ends the session. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutReturnsToWelcomeAndClearsTheSession() throws Exception {
        Activity dashboard = LoginTest.dashboardOf("cy@example.org", "secret-3", "BONE00000003", "Cabin");
        // Read before logout, because logout clears the preference; the next check confirms that
        // the session was live.
        String session = LoginTest.boneData().getString("SessionID", "");
        CloudServer cloud = AppRun.cloud();
        assertTrue(cloud.cloud().isSession(session));

        dashboard.findViewById(R.id.menullMyAccount).performClick();
        Activity account = AppRun.follow(dashboard, 1);
        account.findViewById(R.id.btnLogout).performClick();
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 15000));
        Activity screen = AppRun.follow(account, 1);
        AppRun.report(screen);

        assertEquals(Welcome.class, screen.getClass());
        assertFalse(LoginTest.boneData().getBoolean("BoneIsLogin", false));
        assertEquals("", LoginTest.boneData().getString("SessionID", ""));
        assertFalse(cloud.cloud().isSession(session));
    }
}
