package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.mydevices.OpenDeviceActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomTVRemoteActivity;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** At home, a key of a stored TV remote makes the hub fire that key's IR code. */
@RunWith(RobolectricTestRunner.class)
public class IrRemoteSendTest {

    @Test
    public void powerKeyFiresItsCodeThroughTheHub() throws Exception {
        Activity main = RulesRun.home("ivan@example.org");
        assertTrue(AppRun.waitFor(() -> BOneApplication.get().getDbHelper().getRemoteData("0002", AppRun.HUB_ID) != null, 15000));
        new OpenDeviceActivity().openActivity(main, BOneApplication.get().getDbHelper().getConnectedDeviceInfo("0002", AppRun.HUB_ID), true, null);
        Activity remote = AppRun.follow(main, 1);
        assertEquals(CustomTVRemoteActivity.class, remote.getClass());

        remote.findViewById(R.id.tv_power).performClick();
        // The app queues the key and sends one queued key every REMOTE_IR_KEY_DELAY ms: let that time pass.
        assertTrue(AppRun.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.REMOTE_IR_KEY_DELAY));
            return !AppRun.hub().irFired().isEmpty();
        }, 10000));
        assertEquals("0000 006D 0022 0002 0157 00AC", AppRun.hub().irFired().get(0));

        // With no keys stored yet, a key learned in pairing mode is the first one kept.
        BOneApplication.get().getDbHelper().insertfullRemote("0002", AppRun.HUB_ID, RemotesRun.CATALOGUE, new JSONArray(), "");
        remote.findViewById(R.id.info_custom_remote).performClick();
        RemotesRun.inDialog(R.id.btnOk);
        AppRun.hub().irSeen("0000 006D 0001 0066");
        remote.findViewById(R.id.tv_mute_button).performClick();
        remote.findViewById(R.id.tv_mute_button).performClick();
        RemotesRun.inDialog(R.id.btnOk);
        assertTrue(MyDevicesRun.await(() -> BOneApplication.get().getDbHelper().getRemoteData("0002", AppRun.HUB_ID).contains("0000 006D 0001 0066"), 15000));
    }
}
