package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.insteon.InsteonCloud;

/** An Insteon leak sensor added from the account opens from its tile on its screen, which shows the state the account's event stream gives (dry). */
@RunWith(ApacheHttpRunner.class)
public class InsteonSensorTest {

    @Test
    public void addedLeakSensorOpensWithItsState() throws Exception {
        InsteonCloud insteon = InsteonRun.insteon();
        insteon.account("lee@example.org", "leak-pass");
        insteon.device("lee@example.org", "Basement", 1, 0);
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
        // The screen paints "flood detected" until the stream's event for the sensor comes in.
        assertTrue(AppRun.waitFor(() -> screen.getString(R.string.everything_is_ok).equals(state.getText().toString()), 15000));
    }
}
