package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;

import com.google.firebase.messaging.RemoteMessage;
import com.ixsafen.admin.blazeandroid.gcm.MyFCMListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A push alert that arrives while the app is open is shown on the current screen. */
@RunWith(RobolectricTestRunner.class)
public class PushAlertTest {

    @Test
    public void pushAlertIsShownInTheApp() throws Exception {
        ControlRun.home("sam@example.org");
        MyFCMListenerService service = Robolectric.buildService(MyFCMListenerService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("hub@push").addData("title", "Home:Kitchen:Back door:DOOR OPEN")
                .addData("message", "Back door is open").build());
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && AppRun.texts(d.getWindow().getDecorView()).contains("Home:Kitchen:Back door:DOOR OPEN")), 5000));
    }
}
