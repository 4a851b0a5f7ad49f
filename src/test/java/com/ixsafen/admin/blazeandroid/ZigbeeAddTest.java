/*
 * Drives ZigBee pairing end to end. It seeds a home holding one Z-Wave switch and arms the hub
 * with a joining device before Done. The details screen then names the device and picks a room
 * from a list, and the result is checked on the cloud, on the hub and in the node id the device
 * reports. The new device is expected second in the cloud's list and numbered 0002, after the
 * seeded Lamp at 0001.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.mydevices.zigbee.AddZigbeeDevice;
import com.ixsafen.admin.blazeandroid.model.AddDeviceRequest;
import com.ixsafen.admin.blazeandroid.mydevices.zigbee.AddZigbeeDeviceDetails;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Pairing a ZigBee load controller at home: the hub lets it join, the app names it, places it in an existing room and registers it. */
@RunWith(RobolectricTestRunner.class)
public class ZigbeeAddTest {

    static final String SINGLE_LOAD = "d26ccadd-2b4c-472b-b315-b1e42cfe5a59";

    @Test
    public void joinedControllerIsPlacedInExistingRoom() throws Exception {
        Activity dashboard = MyDevicesRun.linkedHomeWith("zig@example.org", MyDevicesRun.GE_SWITCH, "Lamp",
                MyDevicesRun.state("status", "SWITCH TURNED OFF", "zwave_node_id", "05"));
        Intent add = new Intent(dashboard, AddZigbeeDevice.class);
        add.putExtra("category", "7");
        add.putExtra("subcat", "20200");
        add.putExtra("model", SINGLE_LOAD);
        Activity pairing = AppRun.start(add);

        // The hub is armed before the Done tap, so the join that tap starts has a device to find.
        AppRun.hub().pairingZigbee("75A424D4C433135");
        pairing.findViewById(R.id.btnDone).performClick();
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 10000));
        // follow(pairing, 1) picks up the screen the pairing activity asked for; the class check
        // fails if it landed anywhere else.
        Activity details = AppRun.follow(pairing, 1);
        assertEquals(AddZigbeeDeviceDetails.class, details.getClass());
        ((EditText) details.findViewById(R.id.txtDeviceName)).setText("Heater");
        details.findViewById(R.id.txtExistingLocation).performClick();
        AlertDialog rooms = ShadowAlertDialog.getLatestAlertDialog();
        // Row 0 is the first room offered; the assertion below expects it to be Kitchen, the
        // seeded home's room.
        rooms.getListView().performItemClick(null, 0, 0);
        AppRun.idle();
        MyDevicesRun.idCounted(details);
        details.findViewById(R.id.btnDone).performClick();

        assertTrue(AppRun.waitFor(() -> MyDevicesRun.cloudDevices().toString().contains("Heater"), 20000));
        // Index 1, because the seeded Lamp holds index 0.
        JsonObject device = MyDevicesRun.cloudDevices().get(1).getAsJsonObject();
        assertEquals("Kitchen", device.get("room_name").getAsString());
        // The hub keeps the include as the id, a colon, then the room and name joined by a hyphen:
        // 0002, Kitchen, Heater.
        assertEquals("0002:Kitchen-Heater", AppRun.hub().includedDevice("0002"));
        assertTrue(AppRun.waitFor(() -> "0002".equals(MyDevicesRun.cloudStatus("0002", "zigbee_node_id")), 10000));
        // Only checks that the service interface returns an object for an empty request.
        assertNotNull(RetrofitBuilder.getBoneServiceApiInstance().addNewDevice(new AddDeviceRequest()));
    }
}
