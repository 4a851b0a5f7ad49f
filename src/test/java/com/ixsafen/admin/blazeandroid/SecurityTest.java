package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.EditText;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import com.android.volley.RequestQueue;

/** Away from home, arming goes to the hub through the cloud; disarming asks the account password first. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    @Test
    public void armFromAwayThenDisarmOnlyWithThePassword() throws Exception {
        AtomicInteger polls = new AtomicInteger();
        BOneApplication.getmRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) polls.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) polls.decrementAndGet();
        });
        Activity main = ControlRun.home("eve@example.org");
        assertTrue(AppRun.waitFor(ControlRun::hubOnline, 15000));
        // The login's hub check ends with its "please wait" gone; it refreshes the tab then shown.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()), 15000));
        main.findViewById(R.id.mainsecuritybtn).performClick();
        AppRun.idle();
        // The tab's first cloud poll is back: a poll still out when arming could store the old DISARM.
        assertTrue(AppRun.waitFor(() -> polls.get() == 0, 10000));

        main.findViewById(R.id.layoutArm).performClick();
        assertTrue(AppRun.waitFor(() -> "ARM".equals(ControlRun.cloudState("0000", "security_mode")), 10000));
        AppRun.report(main);
        // The disarm below starts from the armed state the screen holds.
        assertTrue(AppRun.waitFor(() -> "ARM".equals(BOneApplication.get().getDbHelper().getSecurityStatus(AppRun.HUB_ID).getSecurityCategory()), 25000));

        main.findViewById(R.id.layoutDisarm).performClick();
        AppRun.idle();
        Dialog password = ControlRun.passwordDialog();
        ((EditText) password.findViewById(R.id.delete_device_userpass)).setText("wrong-1");
        password.findViewById(R.id.delete_device_del_btn).performClick();
        AppRun.waitFor(() -> false, 1500);
        assertEquals("ARM", ControlRun.cloudState("0000", "security_mode"));

        ((EditText) password.findViewById(R.id.delete_device_userpass)).setText("secret-9");
        password.findViewById(R.id.delete_device_del_btn).performClick();
        assertTrue(AppRun.waitFor(() -> "DISARM".equals(ControlRun.cloudState("0000", "security_mode")), 10000));

        // Left before the disarm's delayed poll restart is due: the tab asks the cloud no more.
        AtomicInteger asked = new AtomicInteger();
        BOneApplication.getmRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().endsWith("event/getLatestStatus")) asked.incrementAndGet();
        });
        AppRun.leave();
        OnboardRun.later(15000);
        assertEquals(0, asked.get());
    }
}
