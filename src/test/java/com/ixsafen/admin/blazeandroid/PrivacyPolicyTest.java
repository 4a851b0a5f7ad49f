/*
 * Opens the sign-up form, follows its privacy policy link to the PrivacyPolicy screen, and clicks
 * the support line. That click must start a send intent addressed to one support address.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixsafen.admin.blazeandroid.activity.PrivacyPolicy;
import com.ixsafen.admin.blazeandroid.activity.SignUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sign-up form's privacy policy link opens the policy, whose support line writes to support. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    @Test
    public void policyOpensFromSignUpAndLeadsToSupport() throws Exception {
        AppRun.cloud();
        Activity form = AppRun.start(new Intent(AppRun.application(), SignUp.class));
        form.findViewById(R.id.txtPrivacyPolicy).performClick();
        Activity policy = AppRun.follow(form, 1);
        AppRun.report(policy);
        assertEquals(PrivacyPolicy.class, policy.getClass());

        AppRun.idle();
        policy.findViewById(R.id.txtSupport).performClick();
        // The mail intent is read from the application's list of started activities, so no mail
        // app is needed.
        Intent mail = shadowOf(AppRun.application()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // Comparing the whole EXTRA_EMAIL array means an extra or missing recipient would also
        // fail.
        assertArrayEquals(new String[]{"support@hub-service.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
