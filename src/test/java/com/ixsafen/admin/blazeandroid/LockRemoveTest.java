package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixsafen.admin.blazeandroid.mydevices.doorlocks.BoneLockHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.DevicePaths;

/** The lock's history lists its states; removing the lock from there: the lock is reset to factory state over Bluetooth, then the device leaves the hub's cloud and the app. */
@RunWith(RobolectricTestRunner.class)
public class LockRemoveTest {

    @Test
    public void lockIsResetThenDeleted() throws Exception {
        Activity screen = LockRun.openLock("remove@example.org");
        DevicePaths.seedStatus(MyDevicesRun.cloud(), AppRun.HUB_ID, "0001", MyDevicesRun.state("status", "1"));
        screen.findViewById(R.id.imgSettings).performClick();
        assertTrue(MyDevicesRun.await(LoginTest::nextScreenAsked, 15000));
        Activity history = AppRun.follow(screen, 1);
        assertEquals(BoneLockHistoryActivity.class, history.getClass());
        assertTrue(AppRun.waitFor(() -> MyDevicesRun.says(history).contains(history.getString(R.string.locked_by_bone)), 10000));

        history.findViewById(R.id.txtDelete).performClick();
        ControlRun.confirmPassword("secret-7");

        assertTrue(LockRun.alertSays(history.getString(R.string.device_delete_successfully)));
        assertTrue(LockRun.lock.inSettingMode());
        assertEquals(0, MyDevicesRun.cloudDevices().size());
        assertEquals(null, MyDevicesRun.model("0001"));
    }
}
