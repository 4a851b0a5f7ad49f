/*
 * Drives the LIFX add screen through three runs against a local LIFX cloud and the hub cloud. The
 * first run uses a revoked token, which must show the cloud's error and blank the token in the
 * "ecobeepref" preferences. The second run uses a valid token: a listed light is picked and saved
 * into a room, and its LIFX id ends up in the device's status. The third run picks a second light
 * and switches the hub cloud to refusing replies just before saving. pick() taps the list dialogs,
 * and refuseStatus and refusalShown set up and detect the last case.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.app.ProgressDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.mydevices.lights.AddLifxLight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.lifx.LifxCloud;

/** Adding a LIFX light: the account's lights are listed from the LIFX cloud; the picked one is registered in a room with its LIFX id. */
@RunWith(RobolectricTestRunner.class)
public class LifxLightAddTest {

    @Test
    public void accountLightIsRegisteredInRoom() throws Exception {
        // The light exists before any screen opens, so the first listing already contains Desk;
        // its id is kept to compare with the light_id the hub stores at the end.
        LifxCloud lifx = LifxCloud.serve(AppRun.cloud());
        String lightId = lifx.light("Desk", "Study", "on", 0.8, true);
        // The valid token is kept aside so it can be written back after the revoked-token run.
        String token = lifx.token();
        Activity dashboard = ControlRun.home("lifxadd@example.org");
        // A token the LIFX cloud no longer takes: the screen shows its answer and forgets the token.
        AppRun.application().getSharedPreferences("ecobeepref", Context.MODE_PRIVATE).edit().putString("lifxprefaccesstoken", "revoked").commit();
        AppRun.start(new Intent(dashboard, AddLifxLight.class).putExtra("model", LifxLightControlTest.LIFX_LIGHT));
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Invalid token"), 10000));
        // The null default would come back only if the key were removed, so this checks that an
        // empty string was written in its place.
        assertEquals("", AppRun.application().getSharedPreferences("ecobeepref", Context.MODE_PRIVATE).getString("lifxprefaccesstoken", null));
        // The error dialog is dismissed and the looper idled so the first screen has finished
        // before a second one is started.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        AppRun.idle();

        // The valid token goes back into preferences before the next start so that the light
        // listing succeeds.
        AppRun.application().getSharedPreferences("ecobeepref", Context.MODE_PRIVATE).edit().putString("lifxprefaccesstoken", token).commit();
        Activity add = AppRun.start(new Intent(dashboard, AddLifxLight.class).putExtra("model", LifxLightControlTest.LIFX_LIGHT));

        // No showing progress dialog is taken as the sign that the light list has loaded; opening
        // the spinner earlier could show an empty list.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()), 10000));
        add.findViewById(R.id.spSelDevice).performClick();
        pick("Desk");
        // Picking a light also fills the name field with that light's label.
        assertEquals("Desk", ((TextView) add.findViewById(R.id.etDeviceName)).getText().toString());
        add.findViewById(R.id.spExistingLoc).performClick();
        pick("Hall");
        // Called before saving so the screen holds its new device id when the save runs.
        MyDevicesRun.idCounted(add);
        add.findViewById(R.id.btSaveDevice).performClick();

        assertTrue(AppRun.waitFor(() -> MyDevicesRun.cloudDevices().toString().contains("Desk"), 15000));
        // The new light is expected as the third entry, index 2, of the hub cloud's device list.
        JsonObject device = MyDevicesRun.cloudDevices().get(2).getAsJsonObject();
        assertEquals(LifxLightControlTest.LIFX_LIGHT, device.get("category_id").getAsString());
        assertEquals("Hall", device.get("room_name").getAsString());
        String bOneId = device.get("device_b_one_id").getAsString();
        // light_id reaches the device's status after the add itself, so it is polled; it must
        // equal the LIFX id, not the light's label.
        assertTrue(AppRun.waitFor(() -> lightId.equals(MyDevicesRun.cloudStatus(bOneId, "light_id")), 10000));

        // A second light whose status the cloud refuses: the wait ends with the error, on the same screen.
        lifx.light("Lamp", "Study", "on", 0.5, true);
        Activity again = AppRun.start(new Intent(dashboard, AddLifxLight.class).putExtra("model", LifxLightControlTest.LIFX_LIGHT));
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()), 10000));
        again.findViewById(R.id.spSelDevice).performClick();
        pick("Lamp");
        again.findViewById(R.id.spExistingLoc).performClick();
        pick("Hall");
        MyDevicesRun.idCounted(again);
        // The refusing handler is installed only after both lists are filled, so loading lights,
        // rooms and the id still get normal replies and only the save meets it.
        refuseStatus();
        again.findViewById(R.id.btSaveDevice).performClick();
        // Passes once no progress dialog is showing and the latest dialog carries the add-error
        // text.
        assertTrue(AppRun.waitFor(() -> refusalShown(again), 10000));
    }

    /** From now on the cloud adds a device but refuses every other request, the device's status among them. */
    static void refuseStatus() throws Exception {
        // Each reply is sent with HTTP 200, so the refusal is carried only by the JSON status
        // field (1 for addDevice, 0 for anything else). The body length must go to
        // sendResponseHeaders before the body is written, and close ends the exchange.
        AppRun.cloud().serve("prod.hub-service.example", exchange -> {
            byte[] reply = (exchange.getRequestURI().getPath().endsWith("addDevice") ? "{\"status\":1,\"message\":\"Device added successfully\",\"device_id\":\"D-refused\"}"
                    : "{\"status\":0,\"message\":\"Refused\"}").getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
    }

    /** No progress is left on the screen and the add error is shown. */
    static boolean refusalShown(Activity screen) {
        return ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing())
                && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(screen.getString(R.string.could_not_add_device_error));
    }

    /** Taps the item of the list dialog on show that reads the text. */
    static void pick(String text) {
        // Reads the most recent alert dialog, so it must be called right after the click that
        // opens the list.
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared through String.valueOf, so adapters holding objects match on
            // their toString; for example, pick("Hall") taps the item that prints as Hall.
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // The item click passes a null view and uses the position as the id too; idling
                // then lets the dialog's listener run before returning.
                list.performItemClick(null, i, i);
                AppRun.idle();
                return;
            }
        }
        // Fails the test with the missing text rather than leaving the dialog untouched.
        throw new AssertionError("no item " + text);
    }
}
