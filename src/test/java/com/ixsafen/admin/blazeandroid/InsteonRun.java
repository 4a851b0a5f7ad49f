package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import com.ixsafen.admin.blazeandroid.mydevices.insteon.InsteonLoginActivity;

import org.robolectric.shadows.ShadowDialog;

import standin.insteon.InsteonCloud;

/** The Insteon account sign-in as the add-device list starts it (AddDevicesBrandActivity, no account stored yet). */
final class InsteonRun {

    static final String SWITCH = "025575f0-aafd-413c-87a6-f50bf5fc2634";

    private InsteonRun() {
    }

    /** No progress dialog on show: the screen's calls have come back. */
    static boolean idle() {
        return ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    static InsteonCloud insteon() throws Exception {
        return InsteonCloud.serve(AppRun.cloud());
    }

    /** Signs in on InsteonLoginActivity for a model and returns the screen it goes on to. */
    static Activity signIn(String model, String user, String password) {
        Intent intent = new Intent(AppRun.application(), InsteonLoginActivity.class);
        intent.putExtra("subcat", model);
        intent.putExtra("model", model);
        Activity login = AppRun.start(intent);
        ((EditText) login.findViewById(R.id.txtEmailID)).setText(user);
        ((EditText) login.findViewById(R.id.txtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 15000));
        return AppRun.follow(login, 1);
    }
}
