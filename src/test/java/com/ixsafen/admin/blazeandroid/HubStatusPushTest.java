package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.ControlPaths;

/** A device report the hub pushes over the LAN link lands in the device's status row (tagged with the hub) and in the cloud; a smoke detector's alarm is stored as smoke. */
@RunWith(RobolectricTestRunner.class)
public class HubStatusPushTest {

    static final String DOOR_SENSOR = "e26d1ae2-bcd4-4c91-b5b9-503d0ce58be5";
    static final String SMOKE_DETECTOR = "6c30d9ee-0120-422b-9219-5a0c9a7c8160";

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
        ControlPaths.seedDevice(ControlRun.cloud(), AppRun.HUB_ID, ControlPaths.seedRoom(ControlRun.cloud(), AppRun.HUB_ID, "Hall"), "0002",
                SMOKE_DETECTOR, "Hall smoke", MyDevicesRun.state("smoke_sensor_status", "EVERYTHING IS OK", "zwave_node_id", "0C"));
        MyDevicesRun.linkedHomeWith("dan@example.org", DOOR_SENSOR, "Front door", MyDevicesRun.state("status", "DOOR CLOSED"));
        assertTrue(AppRun.waitFor(() -> "DOOR CLOSED".equals(stored("DoorSensors", "0001", "status")), 15000));

        AppRun.hub().push("$20" + AppRun.HUB_ID + "ZST0001011#");

        assertTrue(AppRun.waitFor(() -> "DOOR OPEN".equals(stored("DoorSensors", "0001", "status")), 10000));
        assertEquals(AppRun.HUB_ID, stored("DoorSensors", "0001", "hub_id"));
        assertTrue(AppRun.waitFor(() -> "DOOR OPEN".equals(MyDevicesRun.cloudStatus("0001", "status")), 10000));

        // A smoke detector's alarm report is stored as smoke.
        String smokeTable = DBTableNames.getTableName(SMOKE_DETECTOR);
        assertTrue(AppRun.waitFor(() -> "EVERYTHING IS OK".equals(stored(smokeTable, "0002", "smoke_sensor_status")), 15000));
        AppRun.hub().push("$20" + AppRun.HUB_ID + "ZST00020C1#");
        assertTrue(AppRun.waitFor(() -> "SMOKE DETECTED".equals(stored(smokeTable, "0002", "smoke_sensor_status")), 10000));
    }
}
