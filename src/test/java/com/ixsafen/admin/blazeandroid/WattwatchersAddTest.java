/*
 * Walks the add-device flow for an auditor from the category list to the switch screen, filling
 * each screen's fields and following the activity each step starts. The cloud is then read back
 * through status(), which finds the hub's auditor by category and fetches its status, so the test
 * can check the serial, the channel names and types, and the switch label. pick() taps a list
 * dialog's item by its text, and type() sets a field's text directly. The room is seeded at login
 * because the flow files the auditor under it.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.mydevices.AddDevicesMainActivity;
import com.ixsafen.admin.blazeandroid.wattwatchers.AssignChannel;
import com.ixsafen.admin.blazeandroid.wattwatchers.AssignSwitches;
import com.ixsafen.admin.blazeandroid.wattwatchers.GuidePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.ControlPaths;

/** Add an auditor: its serial checked with the meter maker and the cloud, channels named and typed, a switch labelled, then registered with that status. */
@RunWith(RobolectricTestRunner.class)
public class WattwatchersAddTest {

    @Test
    public void auditorAddedWithChannelsAndSwitch() throws Exception {
        EnergyRun.meter();
        // The room the app files an auditor under, which each home has.
        Activity dashboard = ControlRun.home("wade@example.org", () -> ControlPaths.seedRoom(ControlRun.cloud(), AppRun.HUB_ID, "MyHome"));
        Activity main = AppRun.start(new Intent(dashboard, AddDevicesMainActivity.class));
        MyDevicesRun.tapRow(main, R.id.lvAddDevices, "Energy Management");
        // Follows the activity the tapped row started, one step on.
        Activity brand = AppRun.follow(main, 1);
        MyDevicesRun.tapRow(brand, R.id.lvThermoListCat, "Auditor6M");
        Activity guide = AppRun.follow(brand, 1);
        assertEquals(GuidePage.class, guide.getClass());

        type(guide, R.id.device_name, "Meter");
        type(guide, R.id.serial_number, EnergyRun.SERIAL);
        type(guide, R.id.re_enter_serial_number, EnergyRun.SERIAL);
        // Done is tapped only after any dialog raised while the serial fields were filled has
        // closed, so the tap does not land under it.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing(), 10000));
        guide.findViewById(R.id.btnDone).performClick();
        // Done's checks finish later, so the test waits until the channel screen is queued before
        // following it.
        assertTrue(AppRun.waitFor(() -> AssignChannel.class.getName().equals(next()), 10000));
        Activity channels = AppRun.follow(guide, 1);

        int[] names = {R.id.edt_channel_one, R.id.edt_channel_two, R.id.edt_channel_three, R.id.edt_channel_four, R.id.edt_channel_five, R.id.edt_channel_six};
        // Names the six channels Ch1 to Ch6, in the order of the ids above.
        for (int i = 0; i < names.length; i++) type(channels, names[i], "Ch" + (i + 1));
        // Only channel four is given the Production type; the others keep their default, which the
        // cloud stores as 0 against 1 for Production.
        channels.findViewById(R.id.spinner4).performClick();
        pick("Production");
        channels.findViewById(R.id.btnNext).performClick();
        Activity switches = AppRun.follow(channels, 1);
        assertEquals(AssignSwitches.class, switches.getClass());

        switches.findViewById(R.id.edt_switch_one).performClick();
        pick("Switch 1");
        type(switches, R.id.switchValue1, "Pump");
        switches.findViewById(R.id.edt_switch_two).performClick();
        // Switches two and three are marked N/A, so switch 1 is the only one with a label.
        pick("N/A");
        switches.findViewById(R.id.edt_switch_three).performClick();
        pick("N/A");
        MyDevicesRun.idCounted(switches);
        switches.findViewById(R.id.btnNext).performClick();

        // The cloud's status appears only after registration, so status() may return null at
        // first; the wait ends once switch1 reads Pump.
        assertTrue(AppRun.waitFor(() -> status() != null && "Pump".equals(str(status(), "switch1")), 15000));
        JsonObject status = status();
        assertEquals(EnergyRun.SERIAL, str(status, "serial_number"));
        assertEquals("Ch4", str(status, "channel4"));
        assertEquals("1", str(status, "channel4_type"));
        assertEquals("0", str(status, "channel1_type"));
    }

    /**
     * Peeks at the next started activity without consuming it, so AppRun.follow can still take it;
     * returns null when none has started.
     */
    private static String next() {
        Intent next = org.robolectric.Shadows.shadowOf(AppRun.application()).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The cloud's status of the hub's auditor, or null while it has none. */
    private static JsonObject status() {
        // Takes the first of the hub's devices with the auditor category and returns the status
        // under its device_b_one_id; returns null when no such device exists yet.
        try {
            for (JsonElement d : ControlPaths.devices(ControlRun.cloud(), AppRun.HUB_ID)) {
                if (EnergyRun.AUDITOR.equals(str(d.getAsJsonObject(), "category_id"))) {
                    return ControlPaths.status(ControlRun.cloud(), AppRun.HUB_ID, str(d.getAsJsonObject(), "device_b_one_id"));
                }
            }
            return null;
        } catch (Exception e) {
            // Wraps checked exceptions so status() can be called inside the wait lambdas.
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String key) {
        // Returns null for a null object, a missing key, or a JSON null; any other value is read
        // as a string.
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the item of the list dialog on show. */
    static void pick(String item) {
        // Lets the tap's dialog be shown before it is looked up.
        AppRun.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog may be a framework or a support AlertDialog; any other kind fails with a
        // ClassCastException.
        ListView list = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getListView()
                : ((android.support.v7.app.AlertDialog) dialog).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // Builds a fresh row view from the adapter and passes i as both position and id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                AppRun.idle();
                return;
            }
        }
        // Fails the test when the dialog lists no item with that text.
        throw new AssertionError("No item " + item);
    }
}
