package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.ixsafen.admin.blazeandroid.activity.Login;
import com.ixsafen.admin.blazeandroid.activity.Splash;
import com.ixsafen.admin.blazeandroid.activity.Welcome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): the application is created, then the manifest's launcher, with the
 * stand-ins running; a new user is taken the way to the login screen. Prints each screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void newUserReachesLogin() throws Exception {
        AppRun.cloud();
        Intent launcher = AppRun.application().getPackageManager()
                .getLaunchIntentForPackage(AppRun.application().getPackageName());
        assertEquals(Splash.class.getName(), launcher.getComponent().getClassName());

        Activity screen = AppRun.follow(AppRun.start(launcher), 1);
        AppRun.report(screen);
        if (!(screen instanceof Welcome)) {
            screen.findViewById(R.id.btnSkip).performClick();
            screen = AppRun.follow(screen, 1);
            AppRun.report(screen);
        }
        assertEquals(Welcome.class, screen.getClass());

        screen.findViewById(R.id.btnLogin).performClick();
        screen = AppRun.follow(screen, 1);
        AppRun.report(screen);
        assertEquals(Login.class, screen.getClass());
    }
}
