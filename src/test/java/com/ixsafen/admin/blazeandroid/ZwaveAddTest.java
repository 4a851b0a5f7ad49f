package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.AddZwaveDevice;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.AddZwaveDeviceDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pairing a Z-Wave switch at home: the hub includes it, the app names it, puts it in a new room and registers it in the cloud. */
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
        assertEquals("0002:Porch-Porch light", AppRun.hub().includedDevice("02"));
        assertTrue(AppRun.waitFor(() -> MyDevicesRun.model("0002") != null, 10000));
    }
}
