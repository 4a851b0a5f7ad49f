/*
 * Registers an account with one password, logs in with another, then waits for the error dialog.
 * It then checks that login went no further: no next screen was requested, the login activity is
 * not finishing, and no BoneIsLogin flag is saved in the app's preferences.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A wrong password shows the cloud's error on the login screen, which stays. */
@RunWith(RobolectricTestRunner.class)
public class WrongPasswordTest {

    @Test
    public void wrongPasswordShowsTheCloudsErrorAndStays() throws Exception {
        AppRun.cloud().registerUserWithHub("bob@example.org", "right-pass", "BONE00000002", "Flat");

        Activity login = LoginTest.logIn("bob@example.org", "wrong-pass");
        // Requiring more than one text in the dialog means the wait ends only once its message is
        // filled in, not while it holds one text or none.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).size() > 1, 15000));
        Dialog alert = ShadowDialog.getLatestDialog();
        // The first argument prints every text found, so a failure shows what the dialog said
        // instead.
        assertTrue(AppRun.texts(alert.getWindow().getDecorView()).toString(),
                AppRun.texts(alert.getWindow().getDecorView()).contains("Invalid email id or password"));
        assertFalse(LoginTest.nextScreenAsked());
        assertFalse(login.isFinishing());
        assertFalse(LoginTest.boneData().getBoolean("BoneIsLogin", false));
    }
}
