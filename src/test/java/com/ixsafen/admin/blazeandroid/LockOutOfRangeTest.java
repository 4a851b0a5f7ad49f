package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A lock out of Bluetooth range: the unlock attempt times out with the out-of-range alert and the lock stays locked. */
@RunWith(RobolectricTestRunner.class)
public class LockOutOfRangeTest {

    @Test
    public void unlockOutOfRangeTimesOut() throws Exception {
        Activity screen = LockRun.openLock("range@example.org");
        LockRun.lock.leaveRange();

        screen.findViewById(R.id.txtUnlock).performClick();

        assertTrue(LockRun.alertSays("seems to be out of range"));
        assertTrue(LockRun.lock.locked);
    }
}
