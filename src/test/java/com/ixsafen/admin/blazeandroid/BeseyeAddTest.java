/*
 * Drives the Beseye add screen in three passes. First the user walks the learn screens to the
 * sign-in web view, the redirect with an authorization code is fed to that view's client, and the
 * resulting tokens show up in status 0000; the first camera is then picked, given a room and
 * saved, and its trigger ids, device id and hub row are checked. Second, a second camera is saved
 * once under each of six faults, each round ending in a retry dialog with nothing stored. Third,
 * the room list fails and a typed room still takes the camera.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.EditText;

import com.ixsafen.admin.blazeandroid.mydevices.cameras.BeseyeAddDevice;
import com.ixsafen.admin.blazeandroid.mydevices.cameras.BeseyeLearn;
import com.ixsafen.admin.blazeandroid.mydevices.cameras.BeseyeLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import standin.beseye.BeseyeCloud;

/**
 * Connecting the Beseye account (its sign-in page's redirect handed to the screen's web view) stores the
 * tokens with the hub; a camera of the account is then added with its motion and human triggers.
 */
@RunWith(RobolectricTestRunner.class)
public class BeseyeAddTest {

    @Test
    public void accountIsConnectedAndCameraAddedWithTriggers() throws Exception {
        BeseyeCloud beseye = BeseyeCloud.serve(AppRun.cloud());
        // This account's only camera, vc-9 named "Porch cam", is what the picker later lists as
        // item 0.
        beseye.camera("mia@example.org", "vc-9", "Porch cam", "1");
        LoginTest.dashboardOf("mia@example.org", "secret-4", AppRun.HUB_ID, "Home");

        Intent intent = new Intent(AppRun.application(), BeseyeLearn.class).putExtra("model", BeseyeCameraTest.BESEYE);
        Activity learn = AppRun.start(intent);
        learn.findViewById(R.id.btnNext).performClick();
        Activity learn1 = AppRun.follow(learn, 1);
        learn1.findViewById(R.id.btnHvAcc).performClick();
        Activity login = AppRun.follow(learn1, 1);
        assertEquals(BeseyeLogin.class, login.getClass());
        WebView web = login.findViewById(R.id.wvEcobee);
        // No page is loaded; the redirect URL carrying a fresh code from beseye.authorize is
        // handed straight to the web view's client.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://www.smarthome.example/beseye/authorize?code=" + beseye.authorize("mia@example.org"));

        // waitFor turns the main looper every 50 ms, so the app's background exchange and its
        // callbacks both run before the 15-second limit.
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 15000));
        String token = MyDevicesRun.cloudStatus("0000", "beseye_access_token");
        assertTrue(token != null && !token.isEmpty());
        Activity add = AppRun.follow(login, 1);
        assertEquals(BeseyeAddDevice.class, add.getClass());
        assertTrue(AppRun.waitFor(InsteonRun::idle, 15000));
        MyDevicesRun.idCounted(add);
        add.findViewById(R.id.spSelDevice).performClick();
        AppRun.idle();
        // The spinner shows its choices as an AlertDialog list; reading item 0 checks the camera
        // name the service returned.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Porch cam", picker.getListView().getAdapter().getItem(0).toString());
        shadowOf(picker).clickOnItem(0);
        ((EditText) add.findViewById(R.id.etAddLoation)).setText("Porch");
        add.findViewById(R.id.btSaveDevice).performClick();

        // Status 0001 is this camera, while 0000 holds the account tokens checked above; waiting
        // on vcam_id means the save has reached the cloud before the triggers are checked.
        assertTrue(AppRun.waitFor(() -> "vc-9".equals(MyDevicesRun.cloudStatus("0001", "vcam_id")), 20000));
        // beseye.trigger maps a trigger id back to the camera it watches, so both ids posted in
        // the status must point at vc-9.
        assertEquals("vc-9", beseye.trigger("motion", MyDevicesRun.cloudStatus("0001", "motion_event_trigger_id")));
        assertEquals("vc-9", beseye.trigger("human", MyDevicesRun.cloudStatus("0001", "human_event_trigger_id")));
        assertEquals("Porch cam", MyDevicesRun.cloudDevices().get(0).getAsJsonObject().get("device_name").getAsString());
        // The hub-side row gets its own wait, since it need not arrive together with the cloud
        // status.
        assertTrue(AppRun.waitFor(() -> "vc-9".equals(HubStatusPushTest.stored("BeseyeCam", "0001", "vcam_id")), 10000));
        // The camera carries the device id the cloud gave it, in its status and its stored row.
        String deviceId = MyDevicesRun.cloudDevices().get(0).getAsJsonObject().get("device_id").getAsString();
        assertEquals(deviceId, MyDevicesRun.cloudStatus("0001", "device_id"));
        assertEquals(deviceId, HubStatusPushTest.stored("BeseyeCam", "0001", "device_id"));

        // A second camera for that room. The phone's network is down from the start, or drops at the add or at the status; the cloud
        // fails the add (an error without a body) or refuses the status; the service refuses the tokens: each time the wait ends with an
        // error and nothing is stored; while the service is still reached, the add goes at most once and no trigger is left.
        beseye.camera("mia@example.org", "vc-4", "Yard cam", "1");
        // The flag makes the Beseye route close connections without a reply; the hub-service
        // handler below shares it and can switch it on mid-round.
        AtomicBoolean offline = new AtomicBoolean();
        AppRun.cloud().serve("api.beseye.com", exchange -> { if (offline.get()) exchange.close(); else beseye.handle(exchange); });
        Intent again = new Intent(AppRun.application(), BeseyeAddDevice.class).putExtra("add_device_type", BeseyeCameraTest.BESEYE).putExtra("from", "login");
        Activity second = AppRun.start(again);
        MyDevicesRun.idCounted(second);
        // The room list loads in the background; the private roomsList field turning non-null
        // tells when it has arrived.
        assertTrue(AppRun.waitFor(() -> ReflectionHelpers.getField(second, "roomsList") != null && InsteonRun.idle(), 15000));
        second.findViewById(R.id.spSelDevice).performClick();
        LifxLightAddTest.pick("Yard cam");
        second.findViewById(R.id.spExistingLoc).performClick();
        LifxLightAddTest.pick("Porch");
        // The trigger ids are read before any save, so each fault round can check that neither was
        // left registered on the service.
        String motion = ReflectionHelpers.getField(second, "motionTriggerId"), human = ReflectionHelpers.getField(second, "humanTriggerId");
        SharedPreferences tokens = AppRun.application().getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);
        // The working tokens are saved here because the revoked round overwrites them; they are
        // put back after the loop.
        String access = tokens.getString("beseyeaccesstoken", ""), refresh = tokens.getString("beseyerefreshtoken", "");
        // Revoked comes last because its broken tokens stay in place until restored after the
        // loop.
        for (String fault : new String[]{"offline", "add offline", "status offline", "error", "refused", "revoked"}) {
            AtomicInteger adds = new AtomicInteger();
            // Reset each round: only the offline case starts with the network down, while the add
            // and status cases switch it on from inside the handler.
            offline.set(fault.equals("offline"));
            if (fault.equals("revoked")) tokens.edit().putString("beseyeaccesstoken", "expired").putString("beseyerefreshtoken", "revoked").commit();
            AppRun.cloud().serve("prod.hub-service.example", exchange -> {
                boolean adding = exchange.getRequestURI().getPath().endsWith("addDevice");
                // Only calls whose path ends in addDevice are counted, so adds tracks add attempts
                // and not status posts.
                adds.addAndGet(adding ? 1 : 0);
                byte[] reply = (adding ? "{\"status\":1,\"message\":\"Device added successfully\",\"device_id\":\"D-4\"}" : "{\"status\":0,\"message\":\"Refused\"}").getBytes();
                // compareAndSet only turns the flag on, at the first add for "add offline" or the
                // first other call for "status offline", and it then stays on for the rest of that
                // round.
                offline.compareAndSet(false, fault.equals(adding ? "add offline" : "status offline"));
                if (!offline.get()) {
                    // With the flag on nothing is sent and the connection is closed bare; the
                    // error round answers the add with 500, and every other call gets a refusal
                    // with status 0.
                    exchange.sendResponseHeaders(adding && fault.equals("error") ? 500 : 200, reply.length);
                    exchange.getResponseBody().write(reply);
                }
                exchange.close();
            });
            second.findViewById(R.id.btSaveDevice).performClick();
            // Each round must end with the dialog showing the retry text, and while the service is
            // still reachable neither trigger id may resolve to a camera.
            assertTrue(fault, AppRun.waitFor(() -> InsteonRun.idle() && ShadowDialog.getLatestDialog().isShowing()
                    && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(second.getString(R.string.please_try_again))
                    && (offline.get() || beseye.trigger("motion", motion) == null && beseye.trigger("human", human) == null), 20000));
            // This wait failing for two seconds shows that no second add was seen while online, so
            // the add was not retried.
            assertFalse(fault, AppRun.waitFor(() -> !offline.get() && adds.get() > 1, 2000));
            // Device 0002 would be the second camera; its hub row must stay empty after every
            // fault.
            assertNull(fault, HubStatusPushTest.stored("BeseyeCam", "0002", "vcam_id"));
            // Dismissing the dialog leaves the screen ready for the next round's tap.
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        }
        // Restored with commit so the third screen starts with working tokens.
        tokens.edit().putString("beseyeaccesstoken", access).putString("beseyerefreshtoken", refresh).commit();

        // The room list fails (an error without a body) as the screen opens again, and once more on a tap of the room picker: a typed
        // new room then takes the camera all the same.
        AppRun.cloud().serve("prod.hub-service.example", exchange -> {
            byte[] reply = "{\"status\":1,\"message\":\"Device count found\",\"count\":1}".getBytes();
            // Only getDevicesCount succeeds, with count 1; every other call, the room list among
            // them, gets 500.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().endsWith("getDevicesCount") ? 200 : 500, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        Activity third = AppRun.start(again);
        MyDevicesRun.idCounted(third);
        assertTrue(AppRun.waitFor(InsteonRun::idle, 15000));
        third.findViewById(R.id.spExistingLoc).performClick();
        // The room picker tap asks for the list again, and roomsList must stay null for the whole
        // 1.5 seconds.
        assertFalse(AppRun.waitFor(() -> ReflectionHelpers.getField(third, "roomsList") != null, 1500));
        // The hub-service route is reset with null after the failed list, so the save below goes
        // through.
        AppRun.cloud().serve("prod.hub-service.example", null);
        third.findViewById(R.id.spSelDevice).performClick();
        LifxLightAddTest.pick("Yard cam");
        ((EditText) third.findViewById(R.id.etAddLoation)).setText("Shed");
        third.findViewById(R.id.btSaveDevice).performClick();
        // Typing "Shed" instead of picking a room still stores the camera as device 0002 on the
        // hub side.
        assertTrue(AppRun.waitFor(() -> "vc-4".equals(HubStatusPushTest.stored("BeseyeCam", "0002", "vcam_id")), 20000));
    }
}
