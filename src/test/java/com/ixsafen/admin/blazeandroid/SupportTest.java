/*
 * Opens Support from the drawer and then uses its three actions in order. The mail button must ask
 * for ACTION_SEND to the support address, the call button must ask for ACTION_DIAL with the
 * support number, and the FAQ button must open a screen whose WebView loads the support page.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.ixsafen.admin.blazeandroid.navigationmenu.SupportActivity;
import com.ixsafen.admin.blazeandroid.navigationmenu.SyncsWithActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Support from the drawer: the FAQ page, an e-mail to support, a call to the support line. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @Test
    public void supportOffersFaqMailAndCall() throws Exception {
        // Logs in with a fresh account and hub and returns the dashboard, where the drawer's
        // Support entry is clicked.
        Activity dashboard = LoginTest.dashboardOf("jon@example.org", "jon-pass", "BONE00000010", "Porch");
        dashboard.findViewById(R.id.menullSupport).performClick();
        Activity support = AppRun.follow(dashboard, 1);
        assertEquals(SupportActivity.class, support.getClass());

        support.findViewById(R.id.btEmailSupport).performClick();
        // Starting the mail screen is only recorded, never run, so the intent is read back from
        // the application's queue.
        Intent mail = shadowOf(AppRun.application()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@hub-service.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // The idle between clicks lets the screen settle before the next button is pressed, and
        // each getNextStartedActivity reads only the start that just happened.
        AppRun.idle();
        support.findViewById(R.id.btCallUs).performClick();
        Intent call = shadowOf(AppRun.application()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:1-555-010-0199", call.getDataString());

        AppRun.idle();
        support.findViewById(R.id.btFAQ).performClick();
        Activity faq = AppRun.follow(support, 1);
        assertEquals(SyncsWithActivity.class, faq.getClass());
        // The FAQ is shown in the WebView, and its last loaded URL must be the support page.
        assertEquals("https://support.vendor.example/", shadowOf((WebView) faq.findViewById(R.id.wvSyncswith)).getLastLoadedUrl());
    }
}
