package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.ixsafen.admin.blazeandroid.gcm.MyFCMListenerService;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.BoneDoorSensorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A push alert that arrives while the app is open is shown on the current screen; one that arrives while it is away goes to the tray and, tapped, opens its device. */
@RunWith(RobolectricTestRunner.class)
public class PushAlertTest {

    @Test
    public void pushAlertIsShownInTheAppOrInTheTray() throws Exception {
        ControlRun.home("sam@example.org");
        MyFCMListenerService service = Robolectric.buildService(MyFCMListenerService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("hub@push").addData("title", "Home:Kitchen:Back door:DOOR OPEN")
                .addData("message", "Back door is open").build());
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && AppRun.texts(d.getWindow().getDecorView()).contains("Home:Kitchen:Back door:DOOR OPEN")), 5000));
        // Two alerts in a row: each is shown, the newer one stays up.
        service.onMessageReceived(new RemoteMessage.Builder("hub@push").addData("title", "Home:Hall:Front door:DOOR OPEN").build());
        service.onMessageReceived(new RemoteMessage.Builder("hub@push").addData("title", "Home:Hall:Window:WINDOW OPEN").build());
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && AppRun.texts(d.getWindow().getDecorView()).contains("Home:Hall:Window:WINDOW OPEN")), 5000));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d
                -> AppRun.texts(d.getWindow().getDecorView()).contains("Home:Hall:Front door:DOOR OPEN")));

        // Away from the app, the alert goes to the tray; tapped, it opens the device it tells of.
        assertTrue(AppRun.waitFor(() -> MyDevicesRun.model("0002") != null, 15000));
        AppRun.leave();
        service.onMessageReceived(new RemoteMessage.Builder("hub@push").addData("title", "Home:Kitchen:Back door:DOOR CLOSED")
                .addData("message", "Back door is closed").addData("bone_id", "0002").addData("hub_id", AppRun.HUB_ID).build());
        NotificationManager tray = (NotificationManager) AppRun.application().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(tray).getAllNotifications().size());
        Notification alert = shadowOf(tray).getAllNotifications().get(0);
        AppRun.start(shadowOf(alert.contentIntent).getSavedIntent());
        Intent device = shadowOf(AppRun.application()).getNextStartedActivity();
        assertEquals(BoneDoorSensorActivity.class.getName(), device.getComponent().getClassName());
        assertEquals("0002", device.getStringExtra("bOneId"));
    }
}
