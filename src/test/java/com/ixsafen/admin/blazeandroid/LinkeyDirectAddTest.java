/*
 * Builds a Kitchen Room from the hub cloud's room list and opens the Z-Wave add screen with the
 * Linkey model and that room; Done leads on to the direct-add screen. The test feeds that screen's
 * BLE scan callback two fake devices, and only the lock-named one reaches the pick list. Picking
 * it, naming it and saving registers it on the hub cloud as device 0002 in Kitchen, and the local
 * model keeps the lock's MAC as its node id.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.AddLinkeyLockDirect;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.AddZwaveDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;

import standin.cloud.ControlPaths;

/** A Linkey lock added straight from the phone: the phone's BLE scan finds it by name, and it is registered in the chosen room under its MAC. */
@RunWith(RobolectricTestRunner.class)
public class LinkeyDirectAddTest {

    /**
     * Sent as the "model" extra and expected back as the device's category_id.
     */
    static final String LINKEY_DIRECT = "0b6f37a5-4d71-4501-b9cf-6dfd7ce9f4b4";

    @Test
    public void scannedLockIsRegisteredInRoom() throws Exception {
        // The seeded switch is listed first, so the lock is expected at index 1 with id 0002.
        Activity dashboard = MyDevicesRun.homeWith("lnk@example.org", MyDevicesRun.GE_SWITCH, "Lamp",
                MyDevicesRun.state("status", "SWITCH TURNED OFF", "zwave_node_id", "05"));
        Room kitchen = new Room();
        // Looks up Kitchen's room id on the hub cloud; if no Kitchen were found the Room would
        // stay empty and the room check after saving would fail.
        for (JsonElement e : ControlPaths.rooms(MyDevicesRun.cloud(), AppRun.HUB_ID)) {
            if ("Kitchen".equals(e.getAsJsonObject().get("room_name").getAsString())) {
                kitchen.setRoomId(e.getAsJsonObject().get("room_id").getAsString());
                kitchen.setRoomName("Kitchen");
            }
        }
        // Bluetooth is switched on before the screens start.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Intent add = new Intent(dashboard, AddZwaveDevice.class);
        add.putExtra("category", "5");
        add.putExtra("subcat", "5");
        add.putExtra("model", LINKEY_DIRECT);
        add.putExtra("room", kitchen);
        Activity pairing = AppRun.start(add);
        pairing.findViewById(R.id.btnDone).performClick();
        Activity direct = AppRun.follow(pairing, 1);
        assertEquals(AddLinkeyLockDirect.class, direct.getClass());

        BluetoothDevice lock = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:01");
        shadowOf(lock).setName("LinkeyV1");
        BluetoothDevice other = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:02");
        shadowOf(other).setName("Headphones");
        // The headphones result arrives first, so a single item in the list shows that the screen
        // drops the non-lock name rather than merely keeping the first result.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(other, -60, new byte[0]);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(lock, -50, new byte[0]);
        direct.findViewById(R.id.spSelDevice).performClick();
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        ((EditText) direct.findViewById(R.id.etDeviceName)).setText("Back door");
        // generateBOneId is filled in asynchronously; Save is clicked only once it is set.
        assertTrue(AppRun.waitFor(() -> ((AddLinkeyLockDirect) direct).generateBOneId != null, 10000));
        direct.findViewById(R.id.btSaveDevice).performClick();

        assertTrue(AppRun.waitFor(() -> MyDevicesRun.cloudDevices().toString().contains("Back door"), 15000));
        JsonObject device = MyDevicesRun.cloudDevices().get(1).getAsJsonObject();
        assertEquals("0002", device.get("device_b_one_id").getAsString());
        assertEquals("Kitchen", device.get("room_name").getAsString());
        assertEquals(LINKEY_DIRECT, device.get("category_id").getAsString());
        // The local model is written after the cloud add, so it is polled; its node id holds the
        // MAC rather than a Z-Wave node number.
        assertTrue(AppRun.waitFor(() -> MyDevicesRun.model("0002") != null, 10000));
        assertEquals("AA:BB:CC:DD:EE:01", MyDevicesRun.model("0002").getNodeId());
    }
}
