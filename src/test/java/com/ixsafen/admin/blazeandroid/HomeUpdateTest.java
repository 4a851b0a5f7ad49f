/*
 * Seeds a hub with two door sensors in one room and opens settings so the app loads them. It then
 * changes the cloud without the app knowing and presses Update home. The checks cover the device
 * models, the stored status rows, and the name of the device that was not changed. The last part
 * stops the cloud server and runs the update again, to check that a failed update leaves the hub's
 * rooms in the database.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.Cloud;
import standin.cloud.ControlPaths;
import standin.cloud.IntegrationsPaths;

/**
 * "Update home" in the settings syncs the phone with the cloud: a device removed from another phone
 * goes, with its status row, and one added there comes in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeUpdateTest {

    @Test
    public void updateHomeDropsRemovedAndAddsNewDevices() throws Exception {
        Cloud cloud = AppRun.cloud().cloud();
        cloud.registerUserWithHub("fay@example.org", SettingsRun.PASSWORD, AppRun.HUB_ID, "Home");
        String hall = ControlPaths.seedRoom(cloud, AppRun.HUB_ID, "Hall");
        ControlPaths.seedDevice(cloud, AppRun.HUB_ID, hall, "0001", HubStatusPushTest.DOOR_SENSOR, "Front door", MyDevicesRun.state("status", "DOOR CLOSED"));
        ControlPaths.seedDevice(cloud, AppRun.HUB_ID, hall, "0002", HubStatusPushTest.DOOR_SENSOR, "Back door", MyDevicesRun.state("status", "DOOR OPEN"));
        Activity settings = SettingsRun.settingsOf("fay@example.org");
        // Waits until the second sensor's status row is stored on the phone, so that removing it
        // later is a real change to something the app already loaded.
        assertTrue(AppRun.waitFor(() -> "DOOR OPEN".equals(HubStatusPushTest.stored("DoorSensors", "0002", "status")), 15000));

        // Both changes are made only in the cloud, after the app has synced, so only Update home
        // can bring them into the app.
        IntegrationsPaths.removeDevice(cloud, AppRun.HUB_ID, "0002");
        ControlPaths.seedDevice(cloud, AppRun.HUB_ID, hall, "0003", HubStatusPushTest.DOOR_SENSOR, "Garage", MyDevicesRun.state("status", "DOOR CLOSED"));
        settings.findViewById(R.id.tvUpdateHome).performClick();
        // Update home asks for the account password before it runs.
        SettingsRun.confirmPassword();

        // Success is judged by the dialog text; the model checks run only after that dialog has
        // shown.
        assertTrue(SettingsRun.dialogSays(settings.getString(R.string.updated_successfully), 15000));
        assertNotNull(MyDevicesRun.model("0003"));
        assertNull(MyDevicesRun.model("0002"));
        assertNull(HubStatusPushTest.stored("DoorSensors", "0002", "status"));
        // Device 0001 survives the update and keeps its name.
        assertEquals("Front door", MyDevicesRun.model("0001").getDeviceName());

        // An update that cannot reach the cloud keeps the stored rooms.
        AppRun.cloud().stop();
        settings.findViewById(R.id.tvUpdateHome).performClick();
        SettingsRun.confirmPassword();
        // assertFalse on waitFor: the rooms must stay non-null for the whole 8000 wait, not just
        // at one moment.
        assertFalse(AppRun.waitFor(() -> BOneApplication.get().getDbHelper().getRooms(AppRun.HUB_ID) == null, 8000));
    }
}
