/*
 * Runs the whole Nest add flow through the app's screens against a Nest service served through the
 * test cloud. A home with one switch is seeded, the learning screens lead to the add screen, and
 * the Nest sign-in page is completed by handing its web view the redirect Nest would send. After
 * the device search ends, the thermostat and a room are picked from list dialogs and saved, and
 * the cloud is checked for the new device. The add screen is then started again while the hub
 * service fails, to check that a later tap of the room picker asks for the room list again.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import com.caltanix.sdk.NestAuthActivity;
import com.ixsafen.admin.blazeandroid.nest.NestAddDevice;
import com.ixsafen.admin.blazeandroid.nest.NestLearning;
import com.ixsafen.admin.blazeandroid.nest.NestLearning1;
import com.ixsafen.admin.blazeandroid.nest.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.nest.NestService;

/** Adding a Nest thermostat: the user signs in to Nest, the app lists the account's thermostats and registers the picked one in a room. */
@RunWith(RobolectricTestRunner.class)
public class NestAddTest {

    @Test
    public void signedInThermostatIsAddedToRoom() throws Exception {
        // The seeded switch holds b.one id 0001, so the thermostat added here is looked up under
        // 0002 below.
        Activity dashboard = MyDevicesRun.homeWith("nestadd@example.org", MyDevicesRun.GE_SWITCH, "Lamp", MyDevicesRun.state("status", "SWITCH TURNED OFF"));
        NestService nest = NestService.serve(AppRun.cloud());
        // One structure with one thermostat in it, so the device picker later holds exactly one
        // entry.
        nest.addStructure("S1", "Home", "home");
        nest.addThermostat("T1", "Hallway", "S1", "heat", 21.5, 20);
        Intent learn = new Intent(dashboard, NestLearning.class);
        // The model extra carries the Nest thermostat category id on through the learning screens.
        learn.putExtra("model", NestThermostatTest.NEST_THERMOSTAT);
        Activity screen = AppRun.start(learn);
        screen.findViewById(R.id.btnNext).performClick();
        Activity haveAccount = AppRun.follow(screen, 1);
        assertEquals(NestLearning1.class, haveAccount.getClass());
        // The "have account" button leads to the add screen rather than to account creation.
        haveAccount.findViewById(R.id.btnHvAcc).performClick();
        Activity add = AppRun.follow(haveAccount, 1);
        assertEquals(NestAddDevice.class, add.getClass());

        // No Nest token yet: the Nest sign-in page opens; the user allows access and Nest redirects with a code.
        Intent signIn = shadowOf(add).getNextStartedActivityForResult().intent;
        // Also takes the next start recorded on the application, so it is not left over for later
        // checks of started screens.
        shadowOf(AppRun.application()).getNextStartedActivity();
        Activity auth = AppRun.start(signIn);
        assertEquals(NestAuthActivity.class, auth.getClass());
        WebView web = auth.findViewById(com.caltanix.sdk.R.id.auth_webview);
        // The sign-in only accepts a redirect that echoes the state parameter of the page it
        // loaded.
        String state = Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("state");
        // nest.allow() gives the code Nest hands out once access is allowed; the redirect is fed
        // to the web view client as a page navigation would be.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.smarthome.example/nest/authorize?code=" + nest.allow() + "&state=" + state);
        assertTrue(AppRun.waitFor(auth::isFinishing, 10000));
        // The test started the sign-in screen itself, so its result has to be delivered to the add
        // screen by hand.
        shadowOf(add).receiveResult(signIn, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        assertTrue(nest.tokenValid(Settings.loadAuthToken(add).getToken()));

        // The search for devices ends when its progress dialog is gone.
        String searching = add.getString(R.string.searching_for_devices);
        // ShadowDialog keeps every dialog that was shown, so the searching dialog is still found
        // after dismissal; not showing means the search is over.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog
                && searching.equals(String.valueOf(shadowOf((ProgressDialog) d).getMessage())) && !d.isShowing()), 20000));
        add.findViewById(R.id.spSelDevice).performClick();
        AlertDialog thermostats = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, thermostats.getListView().getCount());
        thermostats.getListView().performItemClick(null, 0, 0);
        AppRun.idle();
        ((EditText) add.findViewById(R.id.etDeviceName)).setText("Hall nest");
        add.findViewById(R.id.spExistingLoc).performClick();
        // Picks the first existing room in the room list.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        AppRun.idle();
        add.findViewById(R.id.btSaveDevice).performClick();

        assertTrue(AppRun.waitFor(() -> MyDevicesRun.cloudDevices().toString().contains("Hall nest"), 15000));
        // The new device's cloud status carries the Nest thermostat id that was picked.
        assertTrue(AppRun.waitFor(() -> "T1".equals(MyDevicesRun.cloudStatus("0002", "thermostatId")), 10000));

        // Opened again while the cloud fails the room list (an error without a body): once the cloud answers, a tap of the room picker
        // asks for it again.
        AppRun.cloud().serve("prod.hub-service.example", exchange -> { exchange.sendResponseHeaders(500, -1); exchange.close(); });
        Activity again = AppRun.start(new Intent(dashboard, NestAddDevice.class).putExtra("add_device_type", NestThermostatTest.NEST_THERMOSTAT));
        // With every hub-service call answered 500, the room list stays unset for the whole three
        // seconds.
        assertFalse(AppRun.waitFor(() -> ReflectionHelpers.getField(again, "roomsList") != null, 3000));
        // Passing null drops the failing handler, so the hub service answers normally again.
        AppRun.cloud().serve("prod.hub-service.example", null);
        again.findViewById(R.id.spExistingLoc).performClick();
        assertTrue(AppRun.waitFor(() -> ReflectionHelpers.getField(again, "roomsList") != null, 10000));
    }
}
