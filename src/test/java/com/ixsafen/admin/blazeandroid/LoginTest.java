/*
 * Holds login helpers that other tests share, plus one test of its own. logIn fills the login
 * screen and taps Login; dashboardOf registers the user and hub in the app's cloud, logs in, waits
 * until an activity start is queued and follows it to MainActivity. nextScreenAsked polls for that
 * queued start, and boneData reads the "BoneData" preferences the app writes. The test opens the
 * drawer to check the hub name, the login flag, and that the API accepts the same credentials.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.Login;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.api.Login.LoginRequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Logging in against the stand-in cloud, as a user does it on the login screen. (One test per
 * class: each class runs in its own JVM, a new app process, since the app keeps singletons in
 * statics; see the pom's surefire settings.)
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Returns the login activity itself; the next screen is only requested, so callers wait with
     * nextScreenAsked before following it.
     */
    static Activity logIn(String email, String password) {
        Activity login = AppRun.start(new Intent(AppRun.application(), Login.class));
        ((EditText) login.findViewById(R.id.txtEmailID)).setText(email);
        ((EditText) login.findViewById(R.id.txtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /**
     * Peeking leaves the queued start in place, so a later follow can still take it.
     */
    static boolean nextScreenAsked() {
        return shadowOf(AppRun.application()).peekNextStartedActivity() != null;
    }

    static SharedPreferences boneData() {
        return AppRun.application().getSharedPreferences("BoneData", Context.MODE_PRIVATE);
    }

    static Activity dashboardOf(String email, String password, String hubId, String hubName) throws Exception {
        AppRun.cloud().registerUserWithHub(email, password, hubId, hubName);
        Activity login = logIn(email, password);
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 15000));
        Activity screen = AppRun.follow(login, 3);
        AppRun.report(screen);
        // Fails unless the followed chain ends on MainActivity.
        assertEquals(MainActivity.class, screen.getClass());
        return screen;
    }

    @Test
    public void registeredUserReachesDashboardShowingHisHub() throws Exception {
        Activity dashboard = dashboardOf("ann@example.org", "secret-1", AppRun.HUB_ID, "Beach house");

        ((DrawerLayout) dashboard.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer opens without animation, and idling runs posted work so the header text is
        // set before it is read.
        AppRun.idle();
        assertEquals("Beach house", ((TextView) dashboard.findViewById(R.id.tvHubName)).getText().toString());
        assertTrue(boneData().getBoolean("BoneIsLogin", false));
        assertNotNull(BOneApplication.get().getBoneApi().login(new LoginRequestBody("ann@example.org", "secret-1", "", "ANDROID")));
    }
}
