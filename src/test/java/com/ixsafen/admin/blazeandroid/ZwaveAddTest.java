/*
 * Pairs twice from the same add-screen intent. The first run arms the hub with a Z-Wave device,
 * types a device name and a new room, and checks the cloud entry (id 0002, room Porch), the hub's
 * include record and the model lookup. The second run arms the hub again and reaches the details
 * screen by intent. It then answers every request to the hub service host with status 500 and no
 * body, counting the addRoom calls.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.AddZwaveDevice;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.AddZwaveDeviceDetails;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pairing a Z-Wave switch at home: the hub includes it, the app names it, puts it in a new room and registers it in the cloud; a new room the cloud answers with an error ends the wait. */
@RunWith(RobolectricTestRunner.class)
public class ZwaveAddTest {

    @Test
    public void pairedSwitchIsNamedPlacedAndRegistered() throws Exception {
        Activity dashboard = MyDevicesRun.linkedHomeWith("zed@example.org", MyDevicesRun.GE_SWITCH, "Lamp",
                MyDevicesRun.state("status", "SWITCH TURNED OFF", "zwave_node_id", "05"));
        Intent add = new Intent(dashboard, AddZwaveDevice.class);
        add.putExtra("category", "2");
        add.putExtra("subcat", "20200");
        add.putExtra("model", MyDevicesRun.GE_SWITCH);
        Activity pairing = AppRun.start(add);

        // Arms the hub before Done; the timeout test leaves out exactly this step.
        AppRun.hub().pairingZwave("00634952303306");
        pairing.findViewById(R.id.btnDone).performClick();
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 10000));
        Activity details = AppRun.follow(pairing, 1);
        assertEquals(AddZwaveDeviceDetails.class, details.getClass());
        ((EditText) details.findViewById(R.id.txtDeviceName)).setText("Porch light");
        ((EditText) details.findViewById(R.id.txtLocationName)).setText("Porch");
        MyDevicesRun.idCounted(details);
        details.findViewById(R.id.btnDone).performClick();

        assertTrue(AppRun.waitFor(() -> MyDevicesRun.cloudDevices().toString().contains("Porch light"), 20000));
        JsonObject device = MyDevicesRun.cloudDevices().get(1).getAsJsonObject();
        assertEquals("0002", device.get("device_b_one_id").getAsString());
        assertEquals("Porch", device.get("room_name").getAsString());
        // The Z-Wave include record is looked up by the two-character key 02, while its text
        // starts with the four-character id 0002.
        assertEquals("0002:Porch-Porch light", AppRun.hub().includedDevice("02"));
        assertTrue(AppRun.waitFor(() -> MyDevicesRun.model("0002") != null, 10000));

        // A second switch, for a new room the cloud answers with an error status and no body: the wait ends on the same screen.
        Activity second = AppRun.start(add);
        AppRun.hub().pairingZwave("00634952303306");
        second.findViewById(R.id.btnDone).performClick();
        // A one-slot array lets the lambda keep the intent it last read.
        Intent[] next = new Intent[1];
        // Each poll takes the next started intent off the queue, so intents for other screens are
        // passed over until one for AddZwaveDeviceDetails comes up.
        assertTrue(AppRun.waitFor(() -> (next[0] = shadowOf(AppRun.application()).getNextStartedActivity()) != null
                && AddZwaveDeviceDetails.class.getName().equals(next[0].getComponent().getClassName()), 10000));
        Activity garage = AppRun.start(next[0]);
        ((EditText) garage.findViewById(R.id.txtDeviceName)).setText("Garage light");
        ((EditText) garage.findViewById(R.id.txtLocationName)).setText("Garage");
        MyDevicesRun.idCounted(garage);
        AtomicInteger asked = new AtomicInteger();
        // A length of -1 in sendResponseHeaders sends no body. The counter is atomic because the
        // handler runs on the server's threads while the check runs on the test thread.
        AppRun.cloud().serve("prod.hub-service.example", exchange -> { if (exchange.getRequestURI().getPath().endsWith("addRoom")) asked.incrementAndGet(); exchange.sendResponseHeaders(500, -1); exchange.close(); });
        garage.findViewById(R.id.btnDone).performClick();
        // The wait needs both at least one addRoom request and InsteonRun.idle() to be true;
        // nothing more about the screen is asserted.
        assertTrue(AppRun.waitFor(() -> asked.get() > 0 && InsteonRun.idle(), 15000));
        AppRun.cloud().serve("prod.hub-service.example", null);
    }
}
