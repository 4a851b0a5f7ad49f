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

/** A free-form remote: a stored key fired as the remote opens; a new key learned from a real remote through the hub, named, kept in the cloud, then fired. */
@RunWith(RobolectricTestRunner.class)
public class CustomRemoteTest {

    @Test
    public void learnedKeyIsNamedStoredAndFired() throws Exception {
        Activity remote = RemotesRun.open("lena@example.org", RemotesRun.CUSTOM, "Lamp Remote", RemotesRun.remote(RemotesRun.CUSTOM,
                "[{\"key_number\":\"1\",\"key_name\":\"Fan\",\"key_irdata\":\"0000 006D 0001 00FA\"}]"));
        assertEquals(CustomRemoteActivity.class, remote.getClass());
        GridView grid = remote.findViewById(R.id.gridView);
        RemotesRun.tap(grid, 0);
        assertTrue(RemotesRun.fired("0000 006D 0001 00FA"));

        remote.findViewById(R.id.info_custom_remote).performClick();
        RemotesRun.inDialog(R.id.btnOk);
        AppRun.hub().irSeen("0000 006D 0001 00AA");
        RemotesRun.tap(grid, 1);
        RemotesRun.tap(grid, 1);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.delete_device_userpass)).setText("Lamp On");
        RemotesRun.inDialog(R.id.delete_device_del_btn);
        assertTrue(AppRun.waitFor(() -> String.valueOf(MyDevicesRun.cloudStatus("0004", "remoteData")).contains("0000 006D 0001 00AA"), 15000));
        assertTrue(MyDevicesRun.cloudStatus("0004", "remoteData").contains("Lamp On"));
        assertEquals("Lamp On", AppRun.texts(grid.getAdapter().getView(1, null, grid)).get(0));

        remote.findViewById(R.id.info_custom_remote).performClick();
        RemotesRun.tap(grid, 1);
        assertTrue(RemotesRun.fired("0000 006D 0001 00AA"));
    }
}
