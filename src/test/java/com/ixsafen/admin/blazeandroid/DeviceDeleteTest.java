/*
 * Seeds the cloud with a user, a Hall room and one Wi-Fi device at id 0003, logs in, opens the
 * devices tab and waits until its category list has rows. A long press on the Fan row, then the
 * account password, must leave the hub with no devices in the cloud and remove the device from the
 * app's database.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.ControlPaths;

/** A Wi-Fi device is deleted from the devices tab after the account password: the cloud and the phone drop it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDeleteTest {

    static final String WEMO_SWITCH = "caec0c08-89cd-4882-9e84-1a7537e34e1f";

    @Test
    public void wifiDeviceIsDeletedInTheCloud() throws Exception {
        AppRun.cloud().registerUserWithHub("ned@example.org", "secret-9", AppRun.HUB_ID, "Home");
        String hall = ControlPaths.seedRoom(ControlRun.cloud(), AppRun.HUB_ID, "Hall");
        ControlPaths.seedDevice(ControlRun.cloud(), AppRun.HUB_ID, hall, "0003", WEMO_SWITCH, "Fan", "WIFI", ControlRun.state("status", "OFF"));
        Activity main = ControlRun.login("ned@example.org");
        main.findViewById(R.id.mainDevicesbtn).performClick();
        AppRun.idle();
        ListView categories = main.findViewById(R.id.lvDevices);
        // The row lookup needs a filled adapter, so the test waits for a non-empty one first.
        assertTrue(AppRun.waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() > 0, 10000));

        ControlRun.device(categories, "Fan").performLongClick();
        AppRun.idle();
        ControlRun.confirmPassword("secret-9");

        assertTrue(AppRun.waitFor(() -> ControlPaths.devices(cloudState(), AppRun.HUB_ID).size() == 0, 10000));
        assertFalse(BOneApplication.get().getDbHelper().isDeviceExists(WEMO_SWITCH, AppRun.HUB_ID));
    }

    /**
     * Turns any exception from ControlRun.cloud into an IllegalStateException, so the waitFor
     * condition can call it without a throws clause.
     */
    private static standin.cloud.Cloud cloudState() {
        try {
            return ControlRun.cloud();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
