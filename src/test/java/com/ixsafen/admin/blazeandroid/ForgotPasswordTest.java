/*
 * Drives the forgot-password screen reached from Login against the test cloud. submit fills the
 * address and taps submit, and says polls the latest dialog for a message. An unregistered address
 * must be refused without leaving the screen; a registered one gets a mailed temporary password
 * that then logs in.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.ixsafen.admin.blazeandroid.activity.ForgotPassword;
import com.ixsafen.admin.blazeandroid.activity.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** "Forgot password" on the login screen: an unknown address gets the cloud's refusal; a known one a mailed temporary password, and OK returns to Login. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    static void submit(Activity forgot, String email) {
        ((EditText) forgot.findViewById(R.id.txtEmailID)).setText(email);
        // Runs pending main-looper work after the text change and before the click.
        AppRun.idle();
        forgot.findViewById(R.id.btnSubmit).performClick();
    }

    /**
     * Returns true once the latest dialog is showing and any text in its view tree equals the
     * message, and false if that does not happen within 15 s.
     */
    static boolean says(String message) {
        return AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message), 15000);
    }

    @Test
    public void forgottenPasswordIsReplacedByAMailedOne() throws Exception {
        AppRun.cloud().registerUserWithHub("fay@example.org", "fay-pass", "BONE00000006", "Loft");
        Activity login = AppRun.start(new Intent(AppRun.application(), Login.class));
        login.findViewById(R.id.txtForgotPassword).performClick();
        Activity forgot = AppRun.follow(login, 1);
        assertEquals(ForgotPassword.class, forgot.getClass());

        submit(forgot, "nobody@example.org");
        assertTrue(says("Email id is not registered"));
        // Dismissing the refusal must keep ForgotPassword open and must not start any next screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertFalse(forgot.isFinishing());
        assertFalse(LoginTest.nextScreenAsked());

        submit(forgot, "fay@example.org");
        assertTrue(says(forgot.getString(R.string.forgot_password_sent)));
        List<String> mails = AppRun.cloud().cloud().mailsTo("fay@example.org");
        // The newest mail to the address is used; its text after the fixed prefix is the temporary
        // password given to logIn below.
        String mail = mails.get(mails.size() - 1);
        assertTrue(mail, mail.startsWith("Your temporary password is "));

        Dialog alert = ShadowDialog.getLatestDialog();
        alert.findViewById(R.id.btnOk).performClick();
        // OK on the "sent" dialog leads back to Login.
        Activity back = AppRun.follow(forgot, 1);
        assertEquals(Login.class, back.getClass());
        // Logging in with the mailed password shows that the cloud replaced the old one;
        // nextScreenAsked turns true once login moves on.
        LoginTest.logIn("fay@example.org", mail.substring("Your temporary password is ".length()));
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 15000));
    }
}
