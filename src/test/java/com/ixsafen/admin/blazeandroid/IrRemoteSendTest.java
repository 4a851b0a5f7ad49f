package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.mydevices.OpenDeviceActivity;
import com.ixsafen.admin.blazeandroid.remotes.BaseRemote;
import com.ixsafen.admin.blazeandroid.remotes.CustomTVRemoteActivity;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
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

        // A new key learned beside the catalogue's keys is the one marked as learned; the key before it stays as it was.
        assertTrue(AppRun.waitFor(() -> ((BaseRemote) remote).messageAlertDialog.isShowing(), 15000));
        BOneApplication.get().getDbHelper().insertfullRemote("0002", AppRun.HUB_ID, RemotesRun.CATALOGUE, new JSONArray(RulesRun.tvKeys().get("remoteData").getAsString()), "");
        AppRun.hub().irSeen("0000 006D 0001 0067");
        remote.findViewById(R.id.tv_menu).performClick();
        remote.findViewById(R.id.tv_menu).performClick();
        RemotesRun.inDialog(R.id.btnOk);
        assertTrue(MyDevicesRun.await(() -> BOneApplication.get().getDbHelper().getRemoteData("0002", AppRun.HUB_ID).contains("0000 006D 0001 0067"), 15000));
        JSONArray keys = new JSONArray(BOneApplication.get().getDbHelper().getRemoteData("0002", AppRun.HUB_ID));
        assertFalse(keys.getJSONObject(1).has("type_remote"));
        assertTrue(keys.getJSONObject(2).has("type_remote"));

        // Out of pairing mode with the hub's link down, a catalogue key goes to the cloud as a catalogue key's code.
        remote.findViewById(R.id.info_custom_remote).performClick();
        BOneTCPClient.getInstance().disconnect(null);
        remote.findViewById(R.id.tv_power).performClick();
        assertTrue(AppRun.waitFor(() -> "0000 006D 0022 0002 0157 00AC".equals(ControlRun.cloudState("0002", "ac_remote_key_data")), 15000));
    }
}
