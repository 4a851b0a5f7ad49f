/*
 * Fills in the sign-up form twice against an address that is already registered. The first attempt
 * has mismatched passwords and stops on the form with its error shown. The second attempt has
 * matching passwords, reaches the cloud and is refused. At the end, no next screen has been asked
 * for and no session has been stored.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixsafen.admin.blazeandroid.activity.SignUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Sign-up stops at a confirmation that doesn't match, and shows the cloud's refusal of an address that already has an account. */
@RunWith(RobolectricTestRunner.class)
public class SignUpRefusedTest {

    @Test
    public void mismatchAndTakenAddressAreRefused() throws Exception {
        // Registering the address first is what makes the sign-up below a duplicate.
        AppRun.cloud().registerUserWithHub("lou@example.org", "lou-pass", "BONE00000012", "Garage");
        Activity form = AppRun.start(new Intent(AppRun.application(), SignUp.class));
        SignUpTest.type(form, R.id.txtFirstName, "Lou");
        SignUpTest.type(form, R.id.txtLastName, "Park");
        SignUpTest.type(form, R.id.txtEmailID, "lou@example.org");
        SignUpTest.type(form, R.id.txtConfirmEmail, "lou@example.org");
        SignUpTest.type(form, R.id.txtPassword, "lou-pass-2");
        // This confirmation differs from the password on purpose, so the first click fails the
        // form's own check.
        SignUpTest.type(form, R.id.txtConfirmPassword, "lou-pass-3");
        SignUpTest.type(form, R.id.txtPhoneNumber, "5550188");
        AppRun.idle();
        form.findViewById(R.id.btnSignUp).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.txtConfirmPasswordError).getVisibility());

        // Once the confirmation matches, the form passes its checks and the request goes out; the
        // cloud's refusal text then shows.
        SignUpTest.type(form, R.id.txtConfirmPassword, "lou-pass-2");
        AppRun.idle();
        form.findViewById(R.id.btnSignUp).performClick();
        assertTrue(ForgotPasswordTest.says("Email id is already registered"));
        assertFalse(LoginTest.nextScreenAsked());
        // An empty default means the refused sign-up left no session behind.
        assertEquals("", LoginTest.boneData().getString("SessionID", ""));
    }
}
