/*
 * Signs up a new account, then asks for a second code from the code screen. The first code must
 * then be refused, with the error showing and no next screen started. The second code must open
 * AddLocation.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.ixsafen.admin.blazeandroid.activity.AddLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Asking for a new code on the code screen: the cloud mails a new one; the old one no longer passes. */
@RunWith(RobolectricTestRunner.class)
public class OtpResendTest {

    /**
     * Counts the mails the cloud holds for the address. The checked exception is wrapped so that
     * the method can be called inside the waitFor lambda.
     */
    private static int mails() {
        try {
            return AppRun.cloud().cloud().mailsTo("eli@example.org").size();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void resentCodeReplacesTheFirst() throws Exception {
        Activity otp = SignUpTest.signUp("eli@example.org", "eli-pass");
        String first = SignUpTest.lastCode("eli@example.org");

        AppRun.idle();
        otp.findViewById(R.id.txtResendOtp).performClick();
        // Both conditions are needed. Two mails mean a second code was sent, and a stored "OTP"
        // that differs from the first means the app has taken the new one. Using first as the
        // default makes a missing key count as not yet changed.
        assertTrue(AppRun.waitFor(() -> mails() == 2
                && !first.equals(LoginTest.boneData().getString("OTP", first)), 15000));
        String second = SignUpTest.lastCode("eli@example.org");
        assertNotEquals(first, second);

        SignUpTest.type(otp, R.id.txtOtp, first);
        otp.findViewById(R.id.btnNext).performClick();
        assertEquals(View.VISIBLE, otp.findViewById(R.id.txtOtpError).getVisibility());
        // No next screen asked for, together with the visible error, shows that the replaced code
        // no longer passes.
        assertFalse(LoginTest.nextScreenAsked());

        AppRun.idle();
        SignUpTest.type(otp, R.id.txtOtp, second);
        otp.findViewById(R.id.btnNext).performClick();
        assertEquals(AddLocation.class.getName(),
                shadowOf(AppRun.application()).getNextStartedActivity().getComponent().getClassName());
    }
}
