/*
 * Sets up a home, opens the in-house settings, expands the first sensor group and lays the list
 * out so its rows exist. It then turns a sensor's switch on while there is no hub link. The switch
 * must go back off and a dialog must say the hub is not connected.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.widget.ExpandableListView;

import com.ixsafen.admin.blazeandroid.mysecurity.InHouseSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** In-house settings list the security sensors; away from the hub's link a sensor can't be changed and its switch goes back off. */
@RunWith(RobolectricTestRunner.class)
public class InHouseSettingsTest {

    @Test
    public void sensorIsListedAndNotChangedWithoutTheHubLink() throws Exception {
        ControlRun.home("xia@example.org");
        Activity settings = AppRun.start(new Intent(AppRun.application(), InHouseSettingsActivity.class));
        ExpandableListView sensors = settings.findViewById(R.id.lvConnectedDevices);
        sensors.expandGroup(0);
        AppRun.idle();
        // Robolectric does no layout on its own; measuring and laying out at a phone size makes
        // the expanded list build the row that holds the switch.
        sensors.measure(0, 0);
        sensors.layout(0, 0, 1080, 1920);
        AppRun.idle();
        SwitchCompat door = settings.getWindow().getDecorView().findViewById(R.id.switchEnable);
        assertTrue(ControlRun.says(settings).contains("Back door"));

        door.setChecked(true);
        AppRun.idle();
        // The screen itself turns the switch back off, because there is no hub link to send the
        // change over.
        assertFalse(door.isChecked());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(settings.getString(R.string.Not_connected_to_bone_hub)));
    }
}
