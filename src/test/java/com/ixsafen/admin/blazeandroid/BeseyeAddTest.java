package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.ixsafen.admin.blazeandroid.mydevices.cameras.BeseyeAddDevice;
import com.ixsafen.admin.blazeandroid.mydevices.cameras.BeseyeLearn;
import com.ixsafen.admin.blazeandroid.mydevices.cameras.BeseyeLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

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
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://www.smarthome.example/beseye/authorize?code=" + beseye.authorize("mia@example.org"));

        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 15000));
        String token = MyDevicesRun.cloudStatus("0000", "beseye_access_token");
        assertTrue(token != null && !token.isEmpty());
        Activity add = AppRun.follow(login, 1);
        assertEquals(BeseyeAddDevice.class, add.getClass());
        assertTrue(AppRun.waitFor(InsteonRun::idle, 15000));
        MyDevicesRun.idCounted(add);
        add.findViewById(R.id.spSelDevice).performClick();
        AppRun.idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Porch cam", picker.getListView().getAdapter().getItem(0).toString());
        shadowOf(picker).clickOnItem(0);
        ((EditText) add.findViewById(R.id.etAddLoation)).setText("Porch");
        add.findViewById(R.id.btSaveDevice).performClick();

        assertTrue(AppRun.waitFor(() -> "vc-9".equals(MyDevicesRun.cloudStatus("0001", "vcam_id")), 20000));
        assertEquals("vc-9", beseye.trigger("motion", MyDevicesRun.cloudStatus("0001", "motion_event_trigger_id")));
        assertEquals("vc-9", beseye.trigger("human", MyDevicesRun.cloudStatus("0001", "human_event_trigger_id")));
        assertEquals("Porch cam", MyDevicesRun.cloudDevices().get(0).getAsJsonObject().get("device_name").getAsString());
        assertTrue(AppRun.waitFor(() -> "vc-9".equals(HubStatusPushTest.stored("BeseyeCam", "0001", "vcam_id")), 10000));
        // The camera carries the device id the cloud gave it, in its status and its stored row.
        String deviceId = MyDevicesRun.cloudDevices().get(0).getAsJsonObject().get("device_id").getAsString();
        assertEquals(deviceId, MyDevicesRun.cloudStatus("0001", "device_id"));
        assertEquals(deviceId, HubStatusPushTest.stored("BeseyeCam", "0001", "device_id"));
    }
}
