package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.database.DBThermostats;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeAddDevice;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeLearn;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeLearn2;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.ecobee.EcobeeService;

/** Adding an ecobee thermostat: the app links the ecobee account by PIN, lists its thermostats, and registers the picked one in a room. */
@RunWith(RobolectricTestRunner.class)
public class EcobeeAddTest {

    static final String ECOBEE3 = "8b6c0530-e1ff-4cc0-bf6b-1e16961138b8";

    @Test
    public void pinLinkedThermostatIsAddedToRoom() throws Exception {
        Activity dashboard = MyDevicesRun.homeWith("eco@example.org", MyDevicesRun.GE_SWITCH, "Lamp", MyDevicesRun.state("status", "SWITCH TURNED OFF"));
        EcobeeService ecobee = EcobeeService.serve(AppRun.cloud());
        ecobee.addThermostat("311019854321", "Hallway", "athenaSmart", "heat", 700, 690, 760);
        Intent learn = new Intent(dashboard, EcobeeLearn.class);
        learn.putExtra("model", ECOBEE3);
        Activity screen = AppRun.start(learn);
        screen.findViewById(R.id.btnNext).performClick();
        Activity pinScreen = AppRun.follow(screen, 1);
        assertEquals(EcobeeLearn2.class, pinScreen.getClass());
        TextView pin = pinScreen.findViewById(R.id.tvPin);
        assertTrue(AppRun.waitFor(() -> pin.getText().length() == 4, 10000));

        // The user signs in at ecobee's portal and enters the PIN shown.
        assertTrue(ecobee.enterPin(pin.getText().toString()));
        pinScreen.findViewById(R.id.btnNext).performClick();
        Activity login = AppRun.follow(pinScreen, 1);
        assertEquals(EcobeeLoginActivity.class, login.getClass());
        login.findViewById(R.id.btnDone).performClick();
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 10000));
        Activity add = AppRun.follow(login, 1);
        assertEquals(EcobeeAddDevice.class, add.getClass());

        // The thermostat list has come when the screen's progress dialog is gone.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing), 15000));
        // The rooms and the new id come by their own requests, which show nothing.
        MyDevicesRun.idCounted(add);
        assertTrue(AppRun.waitFor(() -> ReflectionHelpers.getField(add, "roomsList") != null, 10000));
        add.findViewById(R.id.spSelDevice).performClick();
        AlertDialog thermostats = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, thermostats.getListView().getCount());
        thermostats.getListView().performItemClick(null, 0, 0);
        AppRun.idle();
        ((EditText) add.findViewById(R.id.etDeviceName)).setText("Hall heat");
        add.findViewById(R.id.spExistingLoc).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        AppRun.idle();
        add.findViewById(R.id.btSaveDevice).performClick();

        assertTrue(AppRun.waitFor(() -> MyDevicesRun.cloudDevices().toString().contains("Hall heat"), 15000));
        assertTrue(AppRun.waitFor(() -> "311019854321".equals(MyDevicesRun.cloudStatus("0002", "identifier")), 10000));
        assertEquals("311019854321", new DBThermostats().getEcoThermoInfo("0002").getIdentifier());
    }
}
