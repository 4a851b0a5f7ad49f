package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.insteon.InsteonCloud;

/** An Insteon leak sensor added from the account opens from its tile on its screen, which shows the state the account's event stream gives (dry), also from a stream that stays open. */
@RunWith(ApacheHttpRunner.class)
public class InsteonSensorTest {

    @Test
    public void addedLeakSensorOpensWithItsState() throws Exception {
        InsteonCloud insteon = InsteonRun.insteon();
        insteon.account("lee@example.org", "leak-pass");
        String basement = insteon.device("lee@example.org", "Basement", 1, 0);
        LoginTest.dashboardOf("lee@example.org", "secret-5", AppRun.HUB_ID, "Home");
        Activity add = InsteonRun.signIn("1ffa5c27-8f92-4326-865b-57ee32fefe50", "lee@example.org", "leak-pass");
        assertTrue(AppRun.waitFor(InsteonRun::idle, 15000));
        add.findViewById(R.id.spSelDevice).performClick();
        AppRun.idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) add.findViewById(R.id.etAddLoation)).setText("Cellar");
        MyDevicesRun.idCounted(add);
        add.findViewById(R.id.btSaveDevice).performClick();
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 20000));
        Activity dashboard = AppRun.follow(add, 1);

        Activity screen = MyDevicesRun.open(dashboard, "0001");
        TextView state = screen.findViewById(R.id.txtSensorStatus);
        assertTrue(AppRun.waitFor(() -> screen.getString(R.string.everything_is_ok).equals(state.getText().toString()), 15000));
        // Nothing reported a flood before the stream's event came: no such state went to the cloud.
        assertTrue(AppRun.waitFor(() -> state.getText().toString().equals(MyDevicesRun.cloudStatus("0001", "status")), 15000));
        assertFalse(ReflectionHelpers.getField(MyDevicesRun.cloud(), "history").toString().contains(screen.getString(R.string.flood_detected)));

        // A refresh tap while the house's event stream stays open after its events, as a live stream does: the event that came (water) is shown.
        String insteonId = insteon.state(basement, "InsteonID");
        AppRun.cloud().serve("connect.insteon.com", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(("data: {\"device_insteon_id\":\"" + insteonId + "\",\"status\":\"on\"}\n\n").getBytes());
            exchange.getResponseBody().flush();
            try {
                Thread.sleep(30000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        screen.findViewById(R.id.imgRefresh).performClick();
        assertTrue(AppRun.waitFor(() -> screen.getString(R.string.flood_detected).equals(state.getText().toString()), 15000));

        // A tap on the settings row, beside its icon, opens the sensor's history.
        screen.findViewById(R.id.layoutSensoreButton).performClick();
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 5000));
    }
}
