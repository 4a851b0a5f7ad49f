/*
 * Opens a custom-type AC remote whose stored data has only key 1 and checks that tapping the first
 * key fires that code. It then enters learning through the info button and its OK, lets the hub
 * see a new IR code, taps the empty second key twice and names it. Success is the code and the
 * name in device 0004's cloud remoteData and the new label on screen.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.remotes.CustomACRemoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An 8-key learned AC remote: a stored key fires its code; an empty key is learned through the hub, named and kept in the cloud. */
@RunWith(RobolectricTestRunner.class)
public class CustomAcRemoteTest {

    @Test
    public void storedKeyFiresAndNewKeyIsLearned() throws Exception {
        Activity ac = RemotesRun.open("ali@example.org", RemotesRun.AC, "Office AC", RemotesRun.remote(RemotesRun.CUSTOM,
                "[{\"key_number\":\"1\",\"key_name\":\"Power\",\"key_irdata\":\"0000 00E1 0001\"}]"));
        assertEquals(CustomACRemoteActivity.class, ac.getClass());

        ac.findViewById(R.id.first_layout).performClick();
        assertTrue(RemotesRun.fired("0000 00E1 0001"));

        ac.findViewById(R.id.info_custom_remote).performClick();
        RemotesRun.inDialog(R.id.btnOk);
        // The new code is on the hub before key 2 is tapped.
        AppRun.hub().irSeen("0000 00E1 0002");
        ac.findViewById(R.id.second_layout).performClick();
        ac.findViewById(R.id.second_layout).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.delete_device_userpass)).setText("Swing");
        RemotesRun.inDialog(R.id.delete_device_del_btn);
        // Only the code is waited for, so the name check right after it expects both to come in
        // the same remoteData update.
        assertTrue(AppRun.waitFor(() -> String.valueOf(MyDevicesRun.cloudStatus("0004", "remoteData")).contains("0000 00E1 0002"), 15000));
        assertTrue(MyDevicesRun.cloudStatus("0004", "remoteData").contains("Swing"));
        assertEquals("Swing", ((TextView) ac.findViewById(R.id.second_name)).getText().toString());
    }
}
