/*
 * Runs the ecobee add flow four times against an ecobee service served beside the test cloud.
 * First comes the PIN path through learn, PIN, sign-in and add screens, saving the only
 * thermostat. Then the add screen opens for Kitchen, and Study is picked instead. Next, while the
 * cloud fails every request except the device count, a typed room is used. Last, the screen opens
 * with an expired token.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.database.DBThermostats;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeAddDevice;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeLearn;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeLearn2;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeLoginActivity;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.cloud.ControlPaths;
import standin.ecobee.EcobeeService;

/** Adding an ecobee thermostat: the app links the ecobee account by PIN, lists its thermostats, and registers the picked one in a room. */
@RunWith(RobolectricTestRunner.class)
public class EcobeeAddTest {

    /**
     * The same type id goes to the learn screen as model and to the add screen as add_device_type.
     */
    static final String ECOBEE3 = "8b6c0530-e1ff-4cc0-bf6b-1e16961138b8";

    @Test
    public void pinLinkedThermostatIsAddedToRoom() throws Exception {
        Activity dashboard = MyDevicesRun.homeWith("eco@example.org", MyDevicesRun.GE_SWITCH, "Lamp", MyDevicesRun.state("status", "SWITCH TURNED OFF"));
        EcobeeService ecobee = EcobeeService.serve(AppRun.cloud());
        // Only one thermostat is known to ecobee at this point, which is why the picker below must
        // list exactly one row.
        ecobee.addThermostat("311019854321", "Hallway", "athenaSmart", "heat", 700, 690, 760);
        Intent learn = new Intent(dashboard, EcobeeLearn.class);
        learn.putExtra("model", ECOBEE3);
        Activity screen = AppRun.start(learn);
        screen.findViewById(R.id.btnNext).performClick();
        Activity pinScreen = AppRun.follow(screen, 1);
        assertEquals(EcobeeLearn2.class, pinScreen.getClass());
        TextView pin = pinScreen.findViewById(R.id.tvPin);
        // A four-character PIN text means the PIN has arrived on screen.
        assertTrue(AppRun.waitFor(() -> pin.getText().length() == 4, 10000));

        // The user signs in at ecobee's portal and enters the PIN shown.
        assertTrue(ecobee.enterPin(pin.getText().toString()));
        // Next is pressed only after enterPin has returned true for the shown PIN.
        pinScreen.findViewById(R.id.btnNext).performClick();
        Activity login = AppRun.follow(pinScreen, 1);
        assertEquals(EcobeeLoginActivity.class, login.getClass());
        login.findViewById(R.id.btnDone).performClick();
        // The add screen starts after work begun by Done, so it is followed only once
        // nextScreenAsked reports a pending start.
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 10000));
        Activity add = AppRun.follow(login, 1);
        assertEquals(EcobeeAddDevice.class, add.getClass());

        // The thermostat list has come when the screen's progress dialog is gone.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing), 15000));
        // The rooms and the new id come by their own requests, which show nothing.
        MyDevicesRun.idCounted(add);
        // roomsList is a private field of the add screen, read by reflection; the room picker is
        // used only after it is non-null.
        assertTrue(AppRun.waitFor(() -> ReflectionHelpers.getField(add, "roomsList") != null, 10000));
        add.findViewById(R.id.spSelDevice).performClick();
        AlertDialog thermostats = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, thermostats.getListView().getCount());
        // Clicking row 0 with a null view is enough to pick the single listed thermostat.
        thermostats.getListView().performItemClick(null, 0, 0);
        AppRun.idle();
        ((EditText) add.findViewById(R.id.etDeviceName)).setText("Hall heat");
        add.findViewById(R.id.spExistingLoc).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        AppRun.idle();
        add.findViewById(R.id.btSaveDevice).performClick();

        assertTrue(AppRun.waitFor(() -> MyDevicesRun.cloudDevices().toString().contains("Hall heat"), 15000));
        // The switch from the home holds 0001, so the thermostat is looked up as 0002, and its
        // identifier gets its own wait after the name appears.
        assertTrue(AppRun.waitFor(() -> "311019854321".equals(MyDevicesRun.cloudStatus("0002", "identifier")), 10000));
        // The phone's thermostat table, read back by device id, must hold the same identifier.
        assertEquals("311019854321", new DBThermostats().getEcoThermoInfo("0002").getIdentifier());

        // Opened for the Kitchen, with the Study picked in the dialog: the next thermostat goes to the Study.
        ecobee.addThermostat("311019850000", "Study", "athenaSmart", "heat", 700, 690, 760);
        String study = ControlPaths.seedRoom(MyDevicesRun.cloud(), AppRun.HUB_ID, "Study");
        Room kitchen = new Room();
        // Kitchen's id is copied from the cloud's room list into the Room passed as the room
        // extra; if no room is named Kitchen, the id stays unset.
        for (JsonElement r : ControlPaths.rooms(MyDevicesRun.cloud(), AppRun.HUB_ID)) if ("Kitchen".equals(r.getAsJsonObject().get("room_name").getAsString())) kitchen.setRoomId(r.getAsJsonObject().get("room_id").getAsString());
        kitchen.setRoomName("Kitchen");
        Intent forKitchen = new Intent(dashboard, EcobeeAddDevice.class);
        forKitchen.putExtra("add_device_type", ECOBEE3);
        forKitchen.putExtra("room", kitchen);
        Activity next = AppRun.start(forKitchen);
        // The private connectedDeviceModels list must be non-empty before the device picker is
        // tapped.
        assertTrue(AppRun.waitFor(() -> !((java.util.List<?>) ReflectionHelpers.getField(next, "connectedDeviceModels")).isEmpty(), 15000));
        MyDevicesRun.idCounted(next);
        assertTrue(AppRun.waitFor(() -> ReflectionHelpers.getField(next, "roomsList") != null, 10000));
        next.findViewById(R.id.spSelDevice).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        AppRun.idle();
        ((EditText) next.findViewById(R.id.etDeviceName)).setText("Study heat");
        next.findViewById(R.id.spExistingLoc).performClick();
        AlertDialog roomPicker = ShadowAlertDialog.getLatestAlertDialog();
        // Row 0 is taken if it reads Study; otherwise row 1 is clicked.
        int picked = "Study".equals(roomPicker.getListView().getItemAtPosition(0)) ? 0 : 1;
        roomPicker.getListView().performItemClick(null, picked, picked);
        AppRun.idle();
        next.findViewById(R.id.btSaveDevice).performClick();
        assertTrue(AppRun.waitFor(() -> MyDevicesRun.cloudDevices().toString().contains("Study heat"), 15000));
        // Every cloud device named Study heat must carry the seeded Study room's id, not the
        // Kitchen id the screen was opened with.
        for (JsonElement d : MyDevicesRun.cloudDevices()) if ("Study heat".equals(d.getAsJsonObject().get("device_name").getAsString())) assertEquals(study, d.getAsJsonObject().get("room_id").getAsString());

        // Opened while the cloud fails the room list (an error without a body), also on a tap of the room picker: a typed new room then
        // takes the thermostat all the same.
        ecobee.addThermostat("311019851111", "Attic", "athenaSmart", "heat", 700, 690, 760);
        // Each request to the hub service gets the same count body, with status 200 only for paths
        // ending in getDevicesCount and 500 for all others. The room list request therefore fails,
        // while the device count still answers 3.
        AppRun.cloud().serve("prod.hub-service.example", exchange -> {
            byte[] reply = "{\"status\":1,\"message\":\"Device count found\",\"count\":3}".getBytes();
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().endsWith("getDevicesCount") ? 200 : 500, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        // Started with no room extra, unlike the Kitchen case.
        Activity attic = AppRun.start(new Intent(dashboard, EcobeeAddDevice.class).putExtra("add_device_type", ECOBEE3));
        assertTrue(AppRun.waitFor(() -> !((java.util.List<?>) ReflectionHelpers.getField(attic, "connectedDeviceModels")).isEmpty(), 15000));
        MyDevicesRun.idCounted(attic);
        attic.findViewById(R.id.spExistingLoc).performClick();
        // roomsList must still be null 1.5 seconds after the room picker tap, which shows the
        // failed request left no list.
        assertFalse(AppRun.waitFor(() -> ReflectionHelpers.getField(attic, "roomsList") != null, 1500));
        // The failing handler covers only the room picker tap; null is served for the host before
        // the thermostat is picked and saved.
        AppRun.cloud().serve("prod.hub-service.example", null);
        attic.findViewById(R.id.spSelDevice).performClick();
        // With three thermostats now known to ecobee, the Attic one is picked by its name rather
        // than by position.
        LifxLightAddTest.pick("Attic");
        ((EditText) attic.findViewById(R.id.etDeviceName)).setText("Attic heat");
        ((EditText) attic.findViewById(R.id.etAddLoation)).setText("Attic");
        attic.findViewById(R.id.btSaveDevice).performClick();
        // Since no room list loaded, the typed room etAddLoation is used. After the switch 0001,
        // Hall heat 0002 and Study heat 0003, this thermostat is looked for under 0004.
        assertTrue(AppRun.waitFor(() -> "311019851111".equals(MyDevicesRun.cloudStatus("0004", "identifier")), 15000));

        // Opened again with an access token that ecobee no longer takes: ecobee's answer shows.
        AppRun.application().getSharedPreferences("ecobeepref", Context.MODE_PRIVATE).edit().putString("ecobeeprefacctoken", "expired").commit();
        // forKitchen is started again after the stored ecobeeprefacctoken was set to expired, and
        // the dialog must show ecobee's refusal text.
        AppRun.start(forKitchen);
        assertTrue(SettingsRun.dialogSays("Authentication token has expired. Refresh your tokens.", 15000));
    }
}
