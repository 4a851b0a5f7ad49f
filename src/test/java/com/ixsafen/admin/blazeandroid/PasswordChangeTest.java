/*
 * Logs a user in at home, where the cloud reports the hub on the same network, and waits until the
 * app's TCP client to the hub is connected. It then goes from the dashboard to the account screen,
 * its edit screen and the password change screen, and submits a new password. It checks the
 * success dialog, the password stored on the phone and a cloud login with the new password. After
 * the dashboard is started and resumed again, it checks that the hub's master password and the
 * cloud's hub password both hold the new value.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.navigationmenu.PasswordChange;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.AccountPaths;
import standin.cloud.Cloud;
import standin.cloud.IntegrationsPaths;

/** Changing the password from the profile: the cloud takes it, then the dashboard sends it on to the hub (UDP discovery: run with LOCK=1). */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangeTest {

    @Test
    public void newPasswordReachesCloudAndHub() throws Exception {
        Cloud cloud = AppRun.cloud().cloud();
        cloud.registerUserWithHub("hal@example.org", "hal-pass", AppRun.HUB_ID, "Shed");
        IntegrationsPaths.hubOnNetwork(cloud, AppRun.HUB_ID, "HomeNet"); // at home: the app finds the hub on the LAN
        SettingsRun.onWifi("HomeNet");
        Activity login = LoginTest.logIn("hal@example.org", "hal-pass");
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 15000));
        Activity dashboard = AppRun.follow(login, 3);
        // Each poll advances the main looper by one second, which runs its posted and delayed
        // tasks. The poll stops once the client reports connected, or after 30000 ms.
        assertTrue(AppRun.waitFor(() -> { // time passes at home until the app's link service holds the hub link
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return BOneTCPClient.getInstance().isConnected();
        }, 30000));
        dashboard.findViewById(R.id.menullMyAccount).performClick();
        Activity account = AppRun.follow(dashboard, 1);
        account.findViewById(R.id.imgEdit).performClick();
        Activity edit = AppRun.follow(account, 1);
        AppRun.idle();
        edit.findViewById(R.id.txtPassword).performClick();
        Activity change = AppRun.follow(edit, 1);
        assertEquals(PasswordChange.class, change.getClass());

        ((EditText) change.findViewById(R.id.txtPassword)).setText("hal-pass");
        ((EditText) change.findViewById(R.id.txtNewPassword)).setText("hal-pass-2");
        ((EditText) change.findViewById(R.id.txtConfirmPassword)).setText("hal-pass-2");
        AppRun.idle();
        change.findViewById(R.id.btnDone).performClick();
        // The dialog is polled because the change completes asynchronously. It must be showing and
        // its text must contain the password_updated string.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                        .contains(change.getString(R.string.password_updated)), 15000));
        assertEquals("hal-pass-2", LoginTest.boneData().getString("Password", ""));
        JsonObject body = new JsonObject();
        body.addProperty("email_id", "hal@example.org");
        body.addProperty("password", "hal-pass-2");
        // A cloud login with the new password returning status 1 shows that the cloud holds the
        // new password, not just the phone.
        assertEquals(1, cloud.login(body).get("status").getAsInt());

        // Back on the dashboard, it checks the hub's record in the cloud again.
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(dashboard);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(dashboard);
        // Both the hub's master password and the cloud's record for the hub must read the new
        // value. The 40000 ms limit covers the round trip started by resuming the dashboard.
        assertTrue(AppRun.waitFor(() -> "hal-pass-2".equals(AppRun.hub().masterPassword())
                && "hal-pass-2".equals(AccountPaths.hubPassword(cloud, AppRun.HUB_ID)), 40000));
    }
}
