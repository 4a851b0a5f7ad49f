/*
 * Opens the One-time passcode page, enters a guest name and generates a code. It waits for the
 * code to appear on screen. The lock cloud must have handed out exactly one code, of type 1, equal
 * to the one shown. The hub cloud's One-time field must then hold that code together with the
 * guest's name.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.mydevices.doorlocks.BoneLockPerminentPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.cloud.ControlPaths;

/** A one-time passcode (the cloud-made kinds: one-time, permanent, erase): the lock cloud hands it out, the screen shows it, and the hub's cloud keeps it with the guest's name. */
@RunWith(RobolectricTestRunner.class)
public class LockPasscodeTest {

    /**
     * Returns the One-time field as stored, or null when the device has no status yet.
     */
    private static Object oneTime() {
        JsonObject status = ControlPaths.status(MyDevicesRun.cloud(), AppRun.HUB_ID, "0001");
        return status == null ? null : status.get("One-time");
    }

    @Test
    public void oneTimePasscodeFromLockCloudIsShownAndKept() throws Exception {
        Activity codes = LockRun.passcodePage(LockRun.openLock("pin@example.org"), "One-time");
        assertEquals(BoneLockPerminentPasswordActivity.class, codes.getClass());

        ((EditText) codes.findViewById(R.id.ed_lock_person_name)).setText("Cleaner");
        codes.findViewById(R.id.btnGenerate).performClick();

        TextView shown = codes.findViewById(R.id.edt_permenent_pass);
        assertTrue(AppRun.waitFor(() -> shown.getText().length() > 0, 10000));
        // The lockId registered for the lock's MAC selects the codes the lock cloud has handed out
        // for this lock.
        List<JsonObject> handedOut = LockRun.lockCloud.passcodes(LockRun.lockCloud.lock(LockRun.MAC).get("lockId").getAsInt());
        assertEquals(1, handedOut.size());
        // Type 1 is the kind the one-time page asks the lock cloud for.
        assertEquals(1, handedOut.get(0).get("keyboardPwdType").getAsInt());
        String code = handedOut.get(0).get("keyboardPwd").getAsString();
        assertEquals(code, shown.getText().toString());
        // String.valueOf turns a null field into "null", so the poll just keeps waiting until the
        // code is stored.
        assertTrue(AppRun.waitFor(() -> String.valueOf(oneTime()).contains(code), 10000));
        assertTrue(oneTime().toString().contains("Cleaner"));
    }
}
