package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixsafen.admin.blazeandroid.database.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A device report the hub pushes over the LAN link lands in the device's status row (tagged with the hub) and in the cloud. */
@RunWith(RobolectricTestRunner.class)
public class HubStatusPushTest {

    static final String DOOR_SENSOR = "e26d1ae2-bcd4-4c91-b5b9-503d0ce58be5";

    /** One column of the device's row in a status table, as the app stored it. */
    static String stored(String table, String bOneId, String column) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try (Cursor row = db.query(table, new String[]{column}, "device_b_one_id = ?", new String[]{bOneId}, null, null, null)) {
            return row.moveToFirst() ? row.getString(0) : null;
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    @Test
    public void doorOpenedReportIsStoredAndPosted() throws Exception {
        MyDevicesRun.linkedHomeWith("dan@example.org", DOOR_SENSOR, "Front door", MyDevicesRun.state("status", "DOOR CLOSED"));
        assertTrue(AppRun.waitFor(() -> "DOOR CLOSED".equals(stored("DoorSensors", "0001", "status")), 15000));

        AppRun.hub().push("$20" + AppRun.HUB_ID + "ZST0001011#");

        assertTrue(AppRun.waitFor(() -> "DOOR OPEN".equals(stored("DoorSensors", "0001", "status")), 10000));
        assertEquals(AppRun.HUB_ID, stored("DoorSensors", "0001", "hub_id"));
        assertTrue(AppRun.waitFor(() -> "DOOR OPEN".equals(MyDevicesRun.cloudStatus("0001", "status")), 10000));
    }
}
