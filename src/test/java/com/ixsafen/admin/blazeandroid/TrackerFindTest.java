package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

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

        // Out of reach, then heard at 100 and at 70, the edges of far: the screen and the status that the hub's reply posts both say far.
        for (int rssi : new int[]{120, 100, 70}) {
            AppRun.hub().ble().place("0001", MAC, rssi, 60);
            screen.findViewById(R.id.imgRefresh).performClick();
            assertTrue(AppRun.waitFor(() -> String.valueOf(rssi).equals(((TextView) screen.findViewById(R.id.txtRssiStatus)).getText().toString()), 10000));
            assertTrue(AppRun.waitFor(() -> (rssi > 100 ? "OUT OF REACH" : "FAR").equals(MyDevicesRun.cloudStatus("0001", "status")), 10000));
            assertEquals(screen.getString(rssi > 100 ? R.string.out_of_reach : R.string.far), ((TextView) screen.findViewById(R.id.txtSensorStatus)).getText().toString());
        }
    }
}
