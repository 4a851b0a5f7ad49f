package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** At home a tracker's screen shows how far the hub hears it, Find makes it ring through the hub and Stop silences it. */
@RunWith(RobolectricTestRunner.class)
public class TrackerFindTest {

    static final String MAC = "C4A1B2C3D4E5";

    static void touch(View button) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppRun.idle();
    }

    @Test
    public void findRingsAndStopSilencesTracker() throws Exception {
        Activity dashboard = MyDevicesRun.linkedHomeWith("trk@example.org", BleTrackerAddTest.TRACKER, "Keys",
                MyDevicesRun.state("status", "NEAR", "rssi", "40", "mac_id", MAC));
        AppRun.hub().ble().place("0001", MAC, 85, 60);
        Activity screen = BleLockTest.openStored(dashboard, BleTrackerAddTest.TRACKER, MAC);
        assertTrue(AppRun.waitFor(() -> MyDevicesRun.says(screen).contains(screen.getString(R.string.far)), 10000));
        assertTrue(MyDevicesRun.says(screen).contains("60" + screen.getString(R.string.percent_sign)));

        touch(screen.findViewById(R.id.btnFind));
        assertTrue(AppRun.waitFor(() -> "2".equals(AppRun.hub().ble().get(MAC, "ring")), 10000));
        touch(screen.findViewById(R.id.btnStop));
        assertTrue(AppRun.waitFor(() -> "0".equals(AppRun.hub().ble().get(MAC, "ring")), 10000));
    }
}
