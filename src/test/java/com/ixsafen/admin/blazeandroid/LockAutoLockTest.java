/*
 * Opens the lock screen, goes to the auto-lock screen, switches auto-lock on, picks a delay from
 * the time list and saves. The test then checks the alert text and the simulated lock's
 * autoLockSeconds. It also checks that the hub cloud holds autoLockStatus and autoTime for device
 * 0001.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.ixsafen.admin.blazeandroid.mydevices.doorlocks.BoneAutolockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Auto-lock on with a 30 s delay: the lock takes it over Bluetooth, then the cloud and the app store it. */
@RunWith(RobolectricTestRunner.class)
public class LockAutoLockTest {

    @Test
    public void delaySetOnLockThenStored() throws Exception {
        Activity screen = LockRun.openLock("auto@example.org");
        screen.findViewById(R.id.ll_autoLock).performClick();
        Activity autolock = AppRun.follow(screen, 1);
        assertEquals(BoneAutolockActivity.class, autolock.getClass());

        autolock.findViewById(R.id.Switch_auto_onoroff).performClick();
        autolock.findViewById(R.id.set_time).performClick();
        AppRun.idle();
        ListView delays = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        // The assertions below expect position 25 to be the 30-second entry; getView builds that
        // row so the click carries a real view.
        delays.performItemClick(delays.getAdapter().getView(25, null, delays), 25, 25);
        autolock.findViewById(R.id.btSaveAutoTime).performClick();

        // The alert and the lock's own value are checked first, and the cloud fields are then
        // polled because they are written afterwards.
        assertTrue(LockRun.alertSays("enabled to autolock in 30 Seconds"));
        assertEquals(30, LockRun.lock.autoLockSeconds);
        // autoLockStatus "1" marks auto-lock as on.
        assertTrue(AppRun.waitFor(() -> "1".equals(MyDevicesRun.cloudStatus("0001", "autoLockStatus")), 10000));
        assertEquals("30", MyDevicesRun.cloudStatus("0001", "autoTime"));
    }
}
