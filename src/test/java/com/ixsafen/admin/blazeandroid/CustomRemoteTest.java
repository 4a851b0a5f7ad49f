/*
 * Opens a custom remote with nine stored keys and fires key 1 by tapping grid cell 0. It then
 * enters learning, gives the hub a new code, taps cell 9 twice and names the key. It waits for
 * device 0004's cloud remoteData to hold the code and the name, and checks the label in the
 * adapter's view for position 9. Finally it leaves learning through the info button and taps cell
 * 9 again to fire the learned code.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;

import com.ixsafen.admin.blazeandroid.remotes.CustomRemoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A free-form remote: a stored key fired as the remote opens; a new two-digit key (10) learned from a real remote through the hub, named, kept in the cloud and fired with the code as the remote sent it. */
@RunWith(RobolectricTestRunner.class)
public class CustomRemoteTest {

    @Test
    public void learnedKeyIsNamedStoredAndFired() throws Exception {
        StringBuilder keys = new StringBuilder("[{\"key_number\":\"1\",\"key_name\":\"Fan\",\"key_irdata\":\"0000 006D 0001 00FA\"}");
        // Keys 2 to 9 each get a code ending in 000 and the key number, so key 3 gets 0000 006D
        // 0001 0003. Key k sits at grid position k-1, which puts key 10, the one learned below, at
        // position 9.
        for (int key = 2; key <= 9; key++) {
            keys.append(",{\"key_number\":\"").append(key).append("\",\"key_name\":\"Key ").append(key).append("\",\"key_irdata\":\"0000 006D 0001 000").append(key).append("\"}");
        }
        Activity remote = RemotesRun.open("lena@example.org", RemotesRun.CUSTOM, "Lamp Remote", RemotesRun.remote(RemotesRun.CUSTOM, keys + "]"));
        assertEquals(CustomRemoteActivity.class, remote.getClass());
        GridView grid = remote.findViewById(R.id.gridView);
        RemotesRun.tap(grid, 0);
        assertTrue(RemotesRun.fired("0000 006D 0001 00FA"));

        remote.findViewById(R.id.info_custom_remote).performClick();
        RemotesRun.inDialog(R.id.btnOk);
        AppRun.hub().irSeen("0000 006D 0001 00AA");
        RemotesRun.tap(grid, 9);
        RemotesRun.tap(grid, 9);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.delete_device_userpass)).setText("Lamp On");
        RemotesRun.inDialog(R.id.delete_device_del_btn);
        assertTrue(AppRun.waitFor(() -> String.valueOf(MyDevicesRun.cloudStatus("0004", "remoteData")).contains("\"key_irdata\":\"0000 006D 0001 00AA\""), 15000));
        assertTrue(MyDevicesRun.cloudStatus("0004", "remoteData").contains("Lamp On"));
        assertEquals("Lamp On", AppRun.texts(grid.getAdapter().getView(9, null, grid)).get(0));

        remote.findViewById(R.id.info_custom_remote).performClick();
        RemotesRun.tap(grid, 9);
        assertTrue(RemotesRun.fired("0000 006D 0001 00AA"));
    }
}
