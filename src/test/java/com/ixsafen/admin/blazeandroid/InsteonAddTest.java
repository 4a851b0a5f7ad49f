/*
 * Covers adding switches from an account served by a test account service, under a runner for the
 * Apache HTTP client. The first add signs in, expects the picker to offer one of the account's two
 * devices, names it into a new room, and checks cloud status and the local table. The second
 * reopens the add screen, types the room that already exists, and meets a device id that another
 * phone takes in between. The third expires the stored token in the local database before the
 * screen opens, and still expects the newest switch to be listed.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.database.DatabaseManager;
import com.ixsafen.admin.blazeandroid.mydevices.insteon.AddInsteonDeviceDeatilsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.cloud.ControlPaths;
import standin.insteon.InsteonCloud;

/** Signing in to the Insteon account lists its switches not yet added; one is named, placed in a new room and registered. */
@RunWith(ApacheHttpRunner.class)
public class InsteonAddTest {

    @Test
    public void switchFromAccountIsAddedToNewRoom() throws Exception {
        InsteonCloud insteon = InsteonRun.insteon();
        insteon.account("ivy@example.org", "lamp-pass");
        insteon.device("ivy@example.org", "Garage outlet", 83, 0);
        String porch = insteon.device("ivy@example.org", "Porch", 33, 0);
        LoginTest.dashboardOf("ivy@example.org", "secret-4", AppRun.HUB_ID, "Home");

        Activity add = InsteonRun.signIn(InsteonRun.SWITCH, "ivy@example.org", "lamp-pass");
        assertEquals(AddInsteonDeviceDeatilsActivity.class, add.getClass());
        // Waits for the app's account requests to finish before the picker opens, since the list
        // is filled from their replies.
        assertTrue(AppRun.waitFor(InsteonRun::idle, 15000));
        add.findViewById(R.id.spSelDevice).performClick();
        AppRun.idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, picker.getListView().getAdapter().getCount());
        // Each entry reads the device name, then the account's device id in parentheses.
        assertEquals("Porch(" + porch + ")", picker.getListView().getAdapter().getItem(0).toString());
        shadowOf(picker).clickOnItem(0);
        ((EditText) add.findViewById(R.id.etAddLoation)).setText("Yard");
        add.findViewById(R.id.btSaveDevice).performClick();

        // Device 0001 is the first device of the hub; its account_device_id reaches status after
        // the save, so it is polled.
        assertTrue(AppRun.waitFor(() -> porch.equals(MyDevicesRun.cloudStatus("0001", "account_device_id")), 20000));
        JsonElement device = MyDevicesRun.cloudDevices().get(0);
        assertEquals("Porch", device.getAsJsonObject().get("device_name").getAsString());
        assertEquals("Yard", MyDevicesRun.cloudStatus("0001", "room_name"));
        // The local InsteonSwitchDevices table keeps the same account id for device 0001.
        assertEquals(porch, HubStatusPushTest.stored("InsteonSwitchDevices", "0001", "account_device_id"));

        // A second switch, placed by typing the room that the first add made: the room is reused and the switch's Insteon ids still stored.
        String shed = insteon.device("ivy@example.org", "Shed", 33, 0);
        // Opened straight by intent with the switch subcat and model, not through sign-in, so the
        // account session stored by the first add is used.
        Activity again = AppRun.start(new Intent(AppRun.application(), AddInsteonDeviceDeatilsActivity.class).putExtra("subcat", InsteonRun.SWITCH).putExtra("model", InsteonRun.SWITCH));
        assertTrue(AppRun.waitFor(InsteonRun::idle, 15000));
        again.findViewById(R.id.spSelDevice).performClick();
        AppRun.idle();
        // Item 0 has to be Shed, the only switch still not added, because the check on 0003 below
        // looks for Shed's id.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) again.findViewById(R.id.etAddLoation)).setText("Yard");
        AppRun.idle();
        // Another phone adds a device (0002) after this screen counted one: the switch is added under the next id.
        ControlPaths.seedDevice(MyDevicesRun.cloud(), AppRun.HUB_ID, ControlPaths.seedRoom(MyDevicesRun.cloud(), AppRun.HUB_ID, "Porch"), "0002", "3", "Porch light", new JsonObject());
        again.findViewById(R.id.btSaveDevice).performClick();
        assertTrue(AppRun.waitFor(() -> shed.equals(MyDevicesRun.cloudStatus("0003", "account_device_id")), 20000));
        // The account's own id for the switch is stored as well, apart from the account device id.
        assertEquals(insteon.state(shed, "InsteonID"), MyDevicesRun.cloudStatus("0003", "insteon_device_id"));

        // The stored token has expired when the screen opens: the account's switches are still listed, fetched after the new sign-in.
        String barn = insteon.device("ivy@example.org", "Barn", 33, 0);
        // A past expiry marks the stored token as stale, so the screen has to sign in again before
        // it can list devices.
        DatabaseManager.getInstance().openDatabase().execSQL("UPDATE InsteonHub SET access_token = ?, expiresIn = ?", new Object[]{"expired-token", "2020-01-01 00:00:00+0000"});
        DatabaseManager.getInstance().closeDatabase();
        Activity late = AppRun.start(new Intent(AppRun.application(), AddInsteonDeviceDeatilsActivity.class).putExtra("subcat", InsteonRun.SWITCH).putExtra("model", InsteonRun.SWITCH));
        assertTrue(AppRun.waitFor(InsteonRun::idle, 15000));
        late.findViewById(R.id.spSelDevice).performClick();
        AppRun.idle();
        // Barn was created after the first two adds, so it can appear only if the list is fetched
        // after the new sign-in.
        assertEquals("Barn(" + barn + ")", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0).toString());
    }
}
