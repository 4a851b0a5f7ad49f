/*
 * Runs the full sign-up path. signUp walks Welcome, then the hub question, then the form, and
 * returns the code screen. The test then checks what registration stored in the app's preferences,
 * sends the newest mailed code, and names the location. The code screen only asks for AddLocation,
 * so the test starts the naming screen itself. The last step checks that the final session differs
 * from the one issued at registration and that the cloud accepts it.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.activity.AddLocation;
import com.ixsafen.admin.blazeandroid.activity.AddLocationName;
import com.ixsafen.admin.blazeandroid.activity.EnterOTP;
import com.ixsafen.admin.blazeandroid.activity.HubActivity;
import com.ixsafen.admin.blazeandroid.activity.SignUp;
import com.ixsafen.admin.blazeandroid.activity.Success;
import com.ixsafen.admin.blazeandroid.activity.Welcome;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashSet;
import java.util.List;

import standin.cloud.Cloud;

/**
 * A new user signs up from Welcome: owns a hub, fills in the form with a country code the cloud
 * offers, gets the phone's push token, registers, types the mailed code and names the location,
 * which confirms the account in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Sets the text of an EditText on the given screen; a cast failure results if the id belongs
     * to some other kind of view.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Welcome → "I own a hub" → SignUp form sent; returns the code screen. */
    static Activity signUp(String email, String password) throws Exception {
        AppRun.cloud();
        Activity welcome = AppRun.start(new Intent(AppRun.application(), Welcome.class));
        welcome.findViewById(R.id.btnSignUp).performClick();
        Activity hub = AppRun.follow(welcome, 1);
        assertEquals(HubActivity.class, hub.getClass());
        hub.findViewById(R.id.btnYes).performClick();
        Activity form = AppRun.follow(hub, 1);
        assertEquals(SignUp.class, form.getClass());

        // The country list comes from the cloud, so the field is clicked on every poll until a
        // dialog shows; clicks made before the list arrives open nothing.
        assertTrue(AppRun.waitFor(() -> {
            form.findViewById(R.id.txtCountryCode).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing();
        }, 15000));
        AlertDialog countries = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 is the +1 entry, which is why the stored phone number later reads "+1-5550123".
        assertEquals("United States - (+1)", countries.getListView().getAdapter().getItem(2));
        shadowOf(countries).clickOnItem(2);
        AppRun.idle();
        type(form, R.id.txtFirstName, "Dana");
        type(form, R.id.txtLastName, "Reyes");
        type(form, R.id.txtEmailID, email);
        type(form, R.id.txtConfirmEmail, email);
        type(form, R.id.txtPassword, password);
        type(form, R.id.txtConfirmPassword, password);
        type(form, R.id.txtPhoneNumber, "5550123");
        form.findViewById(R.id.btnSignUp).performClick();
        // Success here means the form asked to start its next screen, which follow then returns as
        // the code screen.
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 15000));
        Activity otp = AppRun.follow(form, 1);
        assertEquals(EnterOTP.class, otp.getClass());
        return otp;
    }

    /**
     * Takes the newest mail sent to the address and returns its last six characters as the code;
     * it fails with an index error if no mail was sent.
     */
    static String lastCode(String email) throws Exception {
        List<String> mails = AppRun.cloud().cloud().mailsTo(email);
        String mail = mails.get(mails.size() - 1);
        return mail.substring(mail.length() - 6);
    }

    @Test
    public void newOwnerSignsUpAndConfirmsTheMailedCode() throws Exception {
        Activity otp = signUp("dana@example.org", "dana-pass");
        // Kept so the session that exists after the location step can be shown to be a different
        // one.
        String registerSession = LoginTest.boneData().getString("SessionID", "");
        assertTrue(LoginTest.boneData().getBoolean("OwnHub", false));
        assertEquals("+1-5550123", LoginTest.boneData().getString("PhoneNum", ""));
        assertTrue(LoginTest.boneData().getString("AppDeviceToken", "").startsWith("fcm-"));
        assertTrue(LoginTest.boneData().getBoolean("sentTokenToServer", false));
        assertTrue(AppRun.application().getSharedPreferences("standin.fcm", 0)
                .getStringSet("topics", new HashSet<>()).contains("global"));

        // Contact support opens one mail screen.
        otp.findViewById(R.id.txtContactBone).performClick();
        // The loop drains every queued start and counts only ACTION_SEND, so exactly one mail
        // screen must have been asked for; draining also leaves the next check seeing only the
        // code screen's next start.
        int mails = 0;
        for (Intent started; (started = shadowOf(AppRun.application()).getNextStartedActivity()) != null; ) if (Intent.ACTION_SEND.equals(started.getAction())) mails++;
        assertEquals(1, mails);
        AppRun.idle();

        type(otp, R.id.txtOtp, lastCode("dana@example.org"));
        otp.findViewById(R.id.btnNext).performClick();
        // Only the intent is checked; AddLocation itself is never started.
        Intent next = shadowOf(AppRun.application()).getNextStartedActivity();
        assertEquals(AddLocation.class.getName(), next.getComponent().getClassName());

        // The naming screen is started directly, skipping the AddLocation screen in between.
        Activity name = AppRun.start(new Intent(AppRun.application(), AddLocationName.class));
        ((TextView) name.findViewById(R.id.txtLocationName)).setText("Home");
        name.findViewById(R.id.btnNext).performClick();
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 15000));
        Activity done = AppRun.follow(name, 1);
        AppRun.report(done);
        assertEquals(Success.class, done.getClass());

        String session = LoginTest.boneData().getString("SessionID", "");
        // Naming the location issues a fresh session, so it must differ from the one issued at
        // registration.
        assertNotEquals(registerSession, session);
        Cloud cloud = AppRun.cloud().cloud();
        assertTrue(cloud.isSession(session));
        String userId = LoginTest.boneData().getString("UserID", "");
        // The stored flag is the string "true", not a boolean.
        assertEquals("true", BOneDBHelper.getInstance().getUserAuthenticated(userId));
    }
}
