package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.mydevices.OpenDeviceActivity;

import org.robolectric.shadows.ShadowDialog;

import standin.cloud.ControlPaths;

/** Homes with one more IR remote (b.one id 0004, room "Den") beside RulesRun's, opened as its dashboard tile does. */
final class RemotesRun {

    static final String CUSTOM = "fa4c465b-b694-4eb1-8b98-d47d4a3145cf";
    static final String CATALOGUE = "4d71e5dd-2e87-4e13-8640-0be9cdefbbfd";
    static final String AC = "a6f4d4c9-e326-4105-bb7c-152d368cdc5d";

    private RemotesRun() {
    }

    /** The remote's stored status: its kind (CUSTOM or CATALOGUE) and key list. */
    static JsonObject remote(String kind, String keys) {
        JsonObject status = new JsonObject();
        status.addProperty("type_remote", kind);
        status.addProperty("extender_id", "");
        status.addProperty("remoteData", keys);
        return status;
    }

    /** Logs in at home, linked to the hub, with remote 0004 of the category, and opens its screen. */
    static Activity open(String email, String category, String name, JsonObject status) throws Exception {
        String den = ControlPaths.seedRoom(ControlRun.cloud(), AppRun.HUB_ID, "Den");
        ControlPaths.seedDevice(ControlRun.cloud(), AppRun.HUB_ID, den, "0004", category, name, "IR", status);
        Activity main = RulesRun.home(email);
        assertTrue(AppRun.waitFor(() -> BOneApplication.get().getDbHelper().getRemoteData("0004", AppRun.HUB_ID) != null, 15000));
        new OpenDeviceActivity().openActivity(main, BOneApplication.get().getDbHelper().getConnectedDeviceInfo("0004", AppRun.HUB_ID), true, null);
        return AppRun.follow(main, 1);
    }

    /** The b.one id of the hub's device of that name in the cloud, or null. */
    static String bOneIdOf(String name) {
        for (JsonElement device : MyDevicesRun.cloudDevices()) {
            if (device.getAsJsonObject().get("device_name").getAsString().equals(name)) {
                return device.getAsJsonObject().get("device_b_one_id").getAsString();
            }
        }
        return null;
    }

    /** Taps a tile of a grid or list by position, as a finger on it does. */
    static void tap(AdapterView<?> grid, int position) {
        View tile = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(tile, position, position);
    }

    /** The hub fired this IR code; the app sends queued keys one every Constants.REMOTE_IR_KEY_DELAY ms, so looper time moves on while waiting. */
    static boolean fired(String code) {
        return MyDevicesRun.await(() -> AppRun.hub().irFired().contains(code), 10000);
    }

    /** Clicks a view of the dialog shown last. */
    static void inDialog(int viewId) {
        AppRun.idle();
        ShadowDialog.getLatestDialog().findViewById(viewId).performClick();
        AppRun.idle();
    }
}
