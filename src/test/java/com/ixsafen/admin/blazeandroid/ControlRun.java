package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.AdapterView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import standin.cloud.Cloud;
import standin.cloud.ControlPaths;

/** A home seeded in the stand-in cloud (rooms, devices, their states), then the app's own login to its dashboard. */
final class ControlRun {

    static final String SWITCH = "48b3b167-bac9-4f22-8a8d-87777b3ef7af";
    static final String DOOR = "328f9632-d0b8-4bce-a572-6d9348ddec89";
    static final String SIREN = "4f4e97d2-df37-4fc3-99b0-c94144301051";

    private ControlRun() {
    }

    static Cloud cloud() throws Exception {
        return AppRun.cloud().cloud();
    }

    /** Seeds "Kitchen" (a switch 0001 and a door sensor 0002, closed) and an empty "Hall", logs in and returns the dashboard. */
    static Activity home(String email) throws Exception {
        return home(email, () -> { });
    }

    interface Seed {
        void seed() throws Exception;
    }

    /** As above, with more seeded before the login. */
    static Activity home(String email, Seed more) throws Exception {
        AppRun.cloud().registerUserWithHub(email, "secret-9", AppRun.HUB_ID, "Home");
        String kitchen = ControlPaths.seedRoom(cloud(), AppRun.HUB_ID, "Kitchen");
        ControlPaths.seedRoom(cloud(), AppRun.HUB_ID, "Hall");
        ControlPaths.seedDevice(cloud(), AppRun.HUB_ID, kitchen, "0001", SWITCH, "Lamp", state("switch_status", "OFF"));
        ControlPaths.seedDevice(cloud(), AppRun.HUB_ID, kitchen, "0002", DOOR, "Back door", state("status", "DOOR CLOSED"));
        ControlPaths.hubReports(cloud(), AppRun.HUB_ID);
        more.seed();
        return login(email);
    }

    static Activity login(String email) {
        Activity login = LoginTest.logIn(email, "secret-9");
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 15000));
        Activity screen = AppRun.follow(login, 3);
        assertEquals(MainActivity.class, screen.getClass());
        // The login's hub check refreshes the shown tab when it ends (closing its progress dialog):
        // a tab opened before that is refreshed before it is attached.
        AppRun.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()), 15000);
        return screen;
    }

    static final String ACTION = "91f98abb-7e90-40fa-ae46-8c54c1bbd563";

    /** A routine of the hub (an "action" device, radio "WIFI" as the app's rule save stores it): when the back door opens. */
    static void seedRoutine(String id, String name) throws Exception {
        JsonObject routine = new JsonParser().parse("{\"action_id\":\"" + id + "\",\"action_name\":\"" + name + "\",\"action_status\":\"false\","
                + "\"hubId\":\"" + AppRun.HUB_ID + "\",\"actionInputDevice\":{\"hubId\":\"" + AppRun.HUB_ID + "\",\"action_id\":\"" + id + "\","
                + "\"device_b_one_id\":\"0002\",\"deviceName\":\"Back door\",\"room_name\":\"Kitchen\",\"cmdType\":\"03\",\"deviceStatus\":\"DOOR OPEN\"},"
                + "\"actionOutputDevices\":[]}").getAsJsonObject();
        JsonArray rooms = ControlPaths.rooms(cloud(), AppRun.HUB_ID);
        ControlPaths.seedDevice(cloud(), AppRun.HUB_ID, rooms.get(0).getAsJsonObject().get("room_id").getAsString(), id, ACTION, name, "WIFI", routine);
    }

    /** Whether the app has stored the selected hub as online (hub/getHubState). */
    static boolean hubOnline() {
        String online = BOneApplication.get().getDbHelper().getHubOnlineStatus(AppRun.HUB_ID)[0];
        return !online.isEmpty() && !online.equals("0");
    }

    /** A field of the latest status the cloud holds for a device of the hub, or "". */
    static String cloudState(String bOneId, String key) {
        try {
            JsonObject status = ControlPaths.status(cloud(), AppRun.HUB_ID, bOneId);
            return status == null || !status.has(key) ? "" : status.get(key).getAsString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A status of key/value pairs. */
    static JsonObject state(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.addProperty(pairs[i], pairs[i + 1]);
        return o;
    }

    /** The row an adapter view's own adapter makes for the item that shows the text. */
    static View item(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (AppRun.texts(row).contains(text)) return row;
        }
        throw new AssertionError("No item " + text);
    }

    /** A device's tile in the devices tab: its category row, then the device in that row's grid. */
    static View device(ListView categories, String name) {
        for (int i = 0; i < categories.getAdapter().getCount(); i++) {
            AdapterView<?> grid = categories.getAdapter().getView(i, null, categories).findViewById(R.id.gvDevices);
            for (int j = 0; j < grid.getAdapter().getCount(); j++) {
                View tile = grid.getAdapter().getView(j, null, grid);
                if (AppRun.texts(tile).contains(name)) return tile;
            }
        }
        throw new AssertionError("No device " + name);
    }

    /** The password dialog on show (PasswordDialog or a screen's own), waited for, or null when none comes. */
    static Dialog passwordDialog() {
        Dialog[] found = new Dialog[1];
        AppRun.waitFor(() -> {
            java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.delete_device_userpass) != null) found[0] = shown.get(i);
            }
            return found[0] != null;
        }, 3000);
        return found[0];
    }

    /** Types the password into the password dialog on show and confirms. */
    static void confirmPassword(String password) {
        Dialog dialog = passwordDialog();
        ((EditText) dialog.findViewById(R.id.delete_device_userpass)).setText(password);
        dialog.findViewById(R.id.delete_device_del_btn).performClick();
    }

    static String roomNames() {
        try {
            return ControlPaths.rooms(cloud(), AppRun.HUB_ID).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String says(Activity activity) {
        return AppRun.texts(activity.getWindow().getDecorView()).toString();
    }
}
