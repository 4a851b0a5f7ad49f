package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.mydevices.OpenDeviceActivity;
import com.ixsafen.admin.blazeandroid.services.MyTCPService;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.cloud.Cloud;
import standin.cloud.ControlPaths;
import standin.cloud.SettingsPaths;

/** A hub with devices seeded in the stand-in cloud, the app's own login, and device screens opened as the dashboard opens them. */
final class MyDevicesRun {

    static final String GE_SWITCH = "b832c487-cdca-4804-a504-faced9dd97dd";

    private MyDevicesRun() {
    }

    static Cloud cloud() {
        try {
            return AppRun.cloud().cloud();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Seeds room "Kitchen" with one device (b.one id 0001) in the given state, logs in and returns the dashboard. */
    static Activity homeWith(String email, String categoryId, String name, JsonObject state) throws Exception {
        if (SettingsPaths.hubName(cloud(), AppRun.HUB_ID) == null) {
            AppRun.cloud().registerUserWithHub(email, "secret-7", AppRun.HUB_ID, "Home");
        }
        String kitchen = ControlPaths.seedRoom(cloud(), AppRun.HUB_ID, "Kitchen");
        ControlPaths.seedDevice(cloud(), AppRun.HUB_ID, kitchen, "0001", categoryId, name, state);
        // Android keeps the last connectivity broadcast sticky and hands it to each receiver that registers (the device screens' network listener).
        AppRun.application().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Activity login = LoginTest.logIn(email, "secret-7");
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 15000));
        Activity dashboard = AppRun.follow(login, 3);
        assertEquals(MainActivity.class, dashboard.getClass());
        return dashboard;
    }

    /** Like homeWith, on the home Wi-Fi the hub reports, then waits until the app's link service holds the hub's TCP link. Run with LOCK=1. */
    static Activity linkedHomeWith(String email, String categoryId, String name, JsonObject state) throws Exception {
        AppRun.cloud().registerUserWithHub(email, "secret-7", AppRun.HUB_ID, "Home");
        SettingsPaths.seedHubReport(cloud(), AppRun.HUB_ID, "networkSsid", "HomeNet");
        SettingsRun.onWifi("HomeNet");
        Activity dashboard = homeWith(email, categoryId, name, state);
        Robolectric.buildService(MyTCPService.class).create();
        assertTrue(AppRun.waitFor(() -> BOneTCPClient.getInstance().isConnected(), 30000));
        return dashboard;
    }

    /** Opens a device's screen as a tap on its dashboard tile does (DevicesFragment.onDeviceSelected), once the login's GetLatestStatusWorker has stored the status the cloud holds for it in its category's table, where the screen reads it. */
    static Activity open(Activity dashboard, String bOneId) {
        assertTrue(AppRun.waitFor(() -> model(bOneId) != null, 15000));
        String table = DBTableNames.getTableName(model(bOneId).getDeviceType());
        if (table != null && ControlPaths.status(cloud(), AppRun.HUB_ID, bOneId) != null) {
            assertTrue(AppRun.waitFor(() -> BOneApplication.get().getDbHelper().getDeviceStatus(table, bOneId) != null, 15000));
        }
        new OpenDeviceActivity().openActivity(dashboard, model(bOneId), BOneCore.isConnectedToHome(), null);
        Activity screen = AppRun.follow(dashboard, 1);
        AppRun.report(screen);
        return screen;
    }

    /** Waits until an add screen holds the new device's b.one id: only the reply to its device-count request sets it, and nothing on screen shows it. */
    static void idCounted(Activity add) {
        assertTrue(AppRun.waitFor(() -> ReflectionHelpers.getField(add, "generateBOneId") != null, 15000));
    }

    static ConnectedDeviceModel model(String bOneId) {
        return BOneApplication.get().getDbHelper().getConnectedDeviceInfo(bOneId, AppRun.HUB_ID);
    }

    static JsonObject state(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    /** A key of the device's latest status in the cloud, or null. */
    static String cloudStatus(String bOneId, String key) {
        JsonObject status = ControlPaths.status(cloud(), AppRun.HUB_ID, bOneId);
        return status != null && status.has(key) ? status.get(key).getAsString() : null;
    }

    /** The hub's devices as the cloud holds them. */
    static JsonArray cloudDevices() {
        return ControlPaths.devices(cloud(), AppRun.HUB_ID);
    }

    /** Like AppRun.waitFor, but the main looper's clock moves on with the time waited, so delayed posts (polls, timers) run. */
    /** From now on watches the app's cloud queue: true once a latest-status fetch has been asked and none is still out. */
    static BooleanSupplier statusFetchesDone() {
        AtomicInteger asked = new AtomicInteger();
        Set<Object> open = ConcurrentHashMap.newKeySet();
        BOneApplication.getmRequestQueue().addRequestEventListener((request, event) -> {
            if (!request.getUrl().endsWith("event/getLatestStatus")) return;
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) { asked.incrementAndGet(); open.add(request); }
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) open.remove(request);
        });
        return () -> asked.get() > 0 && open.isEmpty();
    }

    static boolean await(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            AppRun.waitFor(() -> false, 50);
        }
        return condition.getAsBoolean();
    }

    /** Taps the row of a list that shows the given text, as a finger on it does. */
    static void tapRow(Activity activity, int listId, String text) {
        ListView list = activity.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (AppRun.texts(row).contains(text)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                AppRun.idle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + AppRun.texts(list));
    }

    static String says(Activity activity) {
        return AppRun.texts(activity.getWindow().getDecorView()).toString();
    }
}
