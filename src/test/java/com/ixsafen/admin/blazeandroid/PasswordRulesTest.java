/*
 * Starts the password screen with "kim-pass" as the stored password and tries three changes. Each
 * attempt returns the screen's two error labels joined by "|".
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.navigationmenu.PasswordChange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The password screen refuses, without asking the cloud, a wrong current password, a new one that isn't confirmed, and the same one again. */
@RunWith(RobolectricTestRunner.class)
public class PasswordRulesTest {

    /**
     * Fills the three fields, presses Done and returns the current-password error and the
     * new-password error joined with "|". A label adds text only while it is shown. For example, a
     * wrong current password alone gives "Wrong password|", and a mismatch alone gives "|Passwords
     * Not match".
     */
    static String tryChange(Activity change, String current, String next, String confirm) {
        ((EditText) change.findViewById(R.id.txtPassword)).setText(current);
        ((EditText) change.findViewById(R.id.txtNewPassword)).setText(next);
        ((EditText) change.findViewById(R.id.txtConfirmPassword)).setText(confirm);
        AppRun.idle();
        change.findViewById(R.id.btnDone).performClick();
        TextView currentError = change.findViewById(R.id.txtPasswordError);
        TextView newError = change.findViewById(R.id.txtNewPasswordError);
        return (currentError.isShown() ? currentError.getText() : "") + "|" + (newError.isShown() ? newError.getText() : "");
    }

    @Test
    public void wrongUnconfirmedOrUnchangedPasswordIsRefused() throws Exception {
        AppRun.cloud();
        // The screen's current-password check is measured against this stored value, so "kim-pazz"
        // fails and "kim-pass" passes.
        LoginTest.boneData().edit().putString("Password", "kim-pass").apply();
        Activity change = AppRun.start(new Intent(AppRun.application(), PasswordChange.class));

        assertEquals("Wrong password|", tryChange(change, "kim-pazz", "kim-pass-2", "kim-pass-2"));
        assertEquals("|Passwords Not match", tryChange(change, "kim-pass", "kim-pass-2", "kim-pass-3"));
        assertEquals("|Password must be different from current password", tryChange(change, "kim-pass", "kim-pass", "kim-pass"));
        // The stored password is unchanged and the screen is not finishing, so none of the three
        // attempts went through.
        assertEquals("kim-pass", LoginTest.boneData().getString("Password", ""));
        assertFalse(change.isFinishing());
    }
}
