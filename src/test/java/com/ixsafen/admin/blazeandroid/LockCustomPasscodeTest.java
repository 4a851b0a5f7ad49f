/*
 * Opens the Customized passcode page, enters a guest name and a chosen code, and waits for the
 * code to be shown. The lock must hold it for a one-hour window and open with it. The hub cloud
 * must store both the code and the guest's name. Generating the same code again must bring up the
 * already-used alert and leave the lock with one code.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.mydevices.doorlocks.BoneLockTimedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.ControlPaths;

/** A customized passcode is written into the lock over Bluetooth for the next hour and opens it; the same code again is refused by the lock. */
@RunWith(RobolectricTestRunner.class)
public class LockCustomPasscodeTest {

    /**
     * A missing status gives "" and a missing Customized field gives "null", so the contains
     * checks below simply fail until the data arrives.
     */
    private static String customized() {
        JsonObject status = ControlPaths.status(MyDevicesRun.cloud(), AppRun.HUB_ID, "0001");
        return status == null ? "" : String.valueOf(status.get("Customized"));
    }

    @Test
    public void customCodeWrittenToLockAndDuplicateRefused() throws Exception {
        Activity custom = LockRun.passcodePage(LockRun.openLock("custom@example.org"), "Customized");
        assertEquals(BoneLockTimedActivity.class, custom.getClass());

        ((EditText) custom.findViewById(R.id.ed_lock_person_name)).setText("Guest");
        custom.findViewById(R.id.btnGenerate).performClick();
        // confirmPassword types the code the user picks in the dialog.
        ControlRun.confirmPassword("135790");
        TextView shown = custom.findViewById(R.id.edt_permenent_pass);
        assertTrue(MyDevicesRun.await(() -> "135790".equals(shown.getText().toString()), 10000));
        long[] window = LockRun.lock.passcodes.get("135790");
        // 3600000 ms is one hour between the window's start and end.
        assertEquals(3600000, window[1] - window[0]);
        assertTrue(LockRun.lock.enterPasscode("135790"));
        assertTrue(AppRun.waitFor(() -> customized().contains("135790") && customized().contains("Guest"), 10000));

        custom.findViewById(R.id.btnGenerate).performClick();
        ControlRun.confirmPassword("135790");
        assertTrue(LockRun.alertSays(custom.getString(R.string.lock_password_already_used)));
        // The lock still holds one code, so the duplicate never reached it.
        assertEquals(1, LockRun.lock.passcodes.size());
    }
}
