package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** At home, Unlock on a hub-relayed BLE lock's keypad goes to the hub by the lock's MAC (BDC) and the hub's answer shows it unlocked. */
@RunWith(RobolectricTestRunner.class)
public class BleLockTest {

    static final String MAC = "A1B2C3D4E5F0";

    /** Opens the device 0001 once the app has stored its status (holding the given text) in its table, as the screen reads it from there. */
    static Activity openStored(Activity dashboard, String categoryId, String text) {
        stored(categoryId, "0001", text);
        return MyDevicesRun.open(dashboard, "0001");
    }

    /** Waits until the app has stored the device's status, holding the given text, in its category's table. */
    static void stored(String categoryId, String bOneId, String text) {
        String table = DBTableNames.getTableName(categoryId);
        assertTrue(AppRun.waitFor(() -> String.valueOf(BOneApplication.get().getDbHelper().getDeviceStatus(table, bOneId)).contains(text), 15000));
    }

    @Test
    public void unlockGoesThroughHubByMac() throws Exception {
        Activity dashboard = MyDevicesRun.linkedHomeWith("bll@example.org", NinjaLockAddTest.NINJA_LOCK, "Front lock",
                MyDevicesRun.state("status", "CLOSE", "mac_id", MAC));
        AppRun.hub().ble().place("0001", MAC, 40, 90);
        Activity screen = openStored(dashboard, NinjaLockAddTest.NINJA_LOCK, MAC);
        TextView state = screen.findViewById(R.id.txtSensorStatus);
        assertEquals(screen.getString(R.string.locked), state.getText().toString());

        screen.findViewById(R.id.btnKeypad).performClick();
        AppRun.idle();
        assertTrue(screen.findViewById(R.id.txtLock).isShown());
        assertTrue(screen.findViewById(R.id.txtUnlock).isShown());
        assertFalse(state.isShown());
        screen.findViewById(R.id.txtUnlock).performClick();

        assertTrue(AppRun.waitFor(() -> "1".equals(AppRun.hub().ble().get(MAC, "lock")), 10000));
        screen.findViewById(R.id.btnKeypad).performClick();
        assertTrue(state.isShown());
        assertFalse(screen.findViewById(R.id.txtUnlock).isShown());
        assertTrue(AppRun.waitFor(() -> screen.getString(R.string.unlocked).equals(state.getText().toString()), 10000));
    }
}
