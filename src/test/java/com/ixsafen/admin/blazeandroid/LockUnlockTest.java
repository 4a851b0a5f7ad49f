package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.mydevices.doorlocks.BoneLockHistoryActivity;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.DevicePaths;

/** The B.One lock's screen: battery from the lock cloud, its last event from the hub's cloud, unlock over Bluetooth, and the lock's keypad log synced to the cloud before history opens. */
@RunWith(RobolectricTestRunner.class)
public class LockUnlockTest {

    @Test
    public void unlocksOverBluetoothAndSyncsKeypadLog() throws Exception {
        long seeded = System.currentTimeMillis() / 1000 * 1000;
        Activity screen = LockRun.openLock("unlock@example.org");
        TextView battery = screen.findViewById(R.id.txtbattery);
        assertTrue(AppRun.waitFor(() -> "80%".equals(battery.getText().toString()), 10000));
        // The last event is the time the cloud holds with the lock's status, shown in GMT.
        TextView lastEvent = screen.findViewById(R.id.timestamp);
        String eventAt = screen.getString(R.string.str_last_event_occured);
        assertTrue(MyDevicesRun.await(() -> lastEvent.getText().toString().startsWith(eventAt), 10000));
        SimpleDateFormat shown = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        shown.setTimeZone(TimeZone.getTimeZone("GMT"));
        long at = shown.parse(lastEvent.getText().toString().substring(eventAt.length())).getTime();
        assertTrue(lastEvent.getText() + " is not the seeding's time", at >= seeded && at <= System.currentTimeMillis());

        // The hub's cloud says locked, as the lock is, so that the wait below sees the unlock's own report.
        DevicePaths.seedStatus(MyDevicesRun.cloud(), AppRun.HUB_ID, "0001", MyDevicesRun.state("status", "1"));
        screen.findViewById(R.id.txtUnlock).performClick();
        assertTrue(LockRun.alertSays("Unlocked Successfully"));
        assertFalse(LockRun.lock.locked);
        assertTrue(AppRun.waitFor(() -> "0".equals(MyDevicesRun.cloudStatus("0001", "status")), 10000));

        LockRun.lock.passcodes.put("246810", new long[]{0, 0});
        assertTrue(LockRun.lock.enterPasscode("246810"));
        screen.findViewById(R.id.imgSettings).performClick();
        assertTrue(MyDevicesRun.await(LoginTest::nextScreenAsked, 15000));
        assertEquals(BoneLockHistoryActivity.class.getName(), shadowOf(AppRun.application()).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(AppRun.waitFor(() -> "246810".equals(MyDevicesRun.cloudStatus("0001", "enterPassword")), 10000));
    }
}
