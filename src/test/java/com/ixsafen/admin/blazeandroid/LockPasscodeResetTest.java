package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reset all passcodes: the lock drops its codes over Bluetooth, the lock cloud takes its new codes info, and the hub's cloud forgets the shared codes. */
@RunWith(RobolectricTestRunner.class)
public class LockPasscodeResetTest {

    @Test
    public void resetClearsLockAndClouds() throws Exception {
        Activity screen = LockRun.openLock("reset@example.org");
        LockRun.lock.passcodes.put("8642", new long[]{0, 0});
        screen.findViewById(R.id.pin_share).performClick();
        Activity sharing = AppRun.follow(screen, 1);

        sharing.findViewById(R.id.btnResetAllPassword).performClick();

        assertTrue(LockRun.alertSays("All passwords are reset successfully"));
        assertTrue(LockRun.lock.passcodes.isEmpty());
        assertEquals(64, LockRun.lockCloud.lock(LockRun.MAC).get("pwdInfo").getAsString().length());
        // Each key is cleared by its own request, sent side by side: wait for both asserted keys.
        assertTrue(AppRun.waitFor(() -> "".equals(MyDevicesRun.cloudStatus("0001", "Erase"))
                && "".equals(MyDevicesRun.cloudStatus("0001", "Permanent")), 10000));
        assertEquals("", MyDevicesRun.cloudStatus("0001", "Permanent"));
    }
}
