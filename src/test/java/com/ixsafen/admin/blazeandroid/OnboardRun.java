package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.activity.BOneHubConnect;
import com.ixsafen.admin.blazeandroid.activity.BOneHubSetup;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.model.WifiNetworkModel;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import standin.cloud.Cloud;

/** Shared steps of the hub onboarding tests: the account, the phone's radios, the setup screens. */
final class OnboardRun {

    static final String HUB_AP = "BOne Hub(" + AppRun.HUB_ID + ")";

    private OnboardRun() {
    }

    /** A confirmed account with no hub, made through the stand-in cloud's register and authenticate paths. */
    static void account(String email, String password) throws Exception {
        Cloud cloud = AppRun.cloud().cloud();
        JsonObject body = new JsonObject();
        body.addProperty("email_id", email);
        body.addProperty("password", password);
        body.addProperty("number", "+1-5550142");
        body.addProperty("first_name", "Lee");
        body.addProperty("last_name", "Park");
        JsonObject registered = cloud.register(body);
        body.addProperty("authentication_code", registered.getAsJsonObject("user").get("authentication_code").getAsString());
        assertEquals(1, cloud.authenticate(body).get("status").getAsInt());
    }

    /** Logs a new hub-less account in on the login screen; the app then asks for its dashboard. */
    static void loggedIn(String email, String password) throws Exception {
        account(email, password);
        LoginTest.logIn(email, password);
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 15000));
        assertEquals(MainActivity.class.getName(),
                shadowOf(AppRun.application()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The phone's Wi-Fi is connected to this network (and is the active network). */
    static void onWifi(String ssid) {
        SettingsRun.onWifi(ssid);
        ConnectivityManager connectivity = (ConnectivityManager) AppRun.application().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** The user switches airplane mode; the phone tells the apps. */
    static void airplaneMode(boolean on) {
        Context app = AppRun.application();
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, on ? 1 : 0);
        Settings.System.putInt(app.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, on ? 1 : 0);
        app.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", on));
        AppRun.idle();
    }

    /** Lets the main looper's clock run on, for screens that post their work with a delay. */
    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** What the setup screens keep for the hub being added (HubTempData). */
    static SharedPreferences hubTemp() {
        return AppRun.application().getSharedPreferences("temp_hub", Context.MODE_PRIVATE);
    }

    /** The hub-setup steps as the pairing checks start them, through to naming the hub; returns the hub connect screen. */
    static Activity nameHub(String hubName) {
        Activity steps = AppRun.start(new Intent(AppRun.application(), BOneHubSetup.class).putExtra("from", "0"));
        for (int i = 0; i < 4; i++) {
            if (i == 3) ((EditText) steps.findViewById(R.id.txtHubName)).setText(hubName);
            steps.findViewById(R.id.btnNext).performClick();
            AppRun.idle();
        }
        Activity connect = AppRun.follow(steps, 1);
        assertEquals(BOneHubConnect.class, connect.getClass());
        return connect;
    }

    /**
     * A hub-less user on the hub's access point names the hub, connects to it, picks the home
     * network from the hub's scan and types its password; once the hub has joined it, the phone
     * goes back to the home network and the Wi-Fi list hands on to the setup chain.
     */
    static void giveHubHomeWifi(String email, String hubName) throws Exception {
        loggedIn(email, "pass-" + email);
        AppRun.hub().wifi().addNetwork("Home-5G", 3, "home-pass-9");
        AppRun.hub().wifi().addNetwork("Cafe", 0, "");
        onWifi(HUB_AP);
        Activity connect = nameHub(hubName);
        connect.findViewById(R.id.btnNext).performClick();
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 15000));
        Activity list = AppRun.follow(connect, 1);

        ListView networks = list.findViewById(R.id.listWifiNetworkList);
        assertTrue(AppRun.waitFor(() -> networks.getAdapter().getCount() == 2, 15000));
        int home = ((WifiNetworkModel) networks.getAdapter().getItem(0)).getWifiName().equals("Home-5G") ? 0 : 1;
        networks.performItemClick(null, home, 0);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.dialog_hub_home_password_id)).setText("home-pass-9");
        password.findViewById(R.id.dialog_hub_home_connect_btn_id).performClick();
        assertTrue(AppRun.waitFor(() -> SettingsRun.shown(R.id.txtAlertMessage) != null, 15000));
        assertEquals("Home-5G", AppRun.hub().wifi().joined());

        SettingsRun.shown(R.id.txtAlertMessage).findViewById(R.id.btnOk).performClick();
        Intent wifiSettings = shadowOf(AppRun.application()).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, wifiSettings.getAction());
        onWifi("Home-5G");
        shadowOf(list).receiveResult(wifiSettings, Activity.RESULT_CANCELED, null);
    }
}
