package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.services.MyTCPService;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.cloud.SettingsPaths;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the hub settings tests: reaching the settings screen, answering its dialogs. */
final class SettingsRun {

    static final String PASSWORD = "secret-s";

    private SettingsRun() {
    }

    /** Logs in with a fresh account and hub and opens the settings from the dashboard's toolbar. */
    static Activity settingsOf(String email, String hubId, String hubName) throws Exception {
        AppRun.cloud().registerUserWithHub(email, PASSWORD, hubId, hubName);
        return settingsOf(email);
    }

    /** Logs a registered user in through the login screen and opens the settings from the dashboard. */
    static Activity settingsOf(String email) throws Exception {
        return openSettings(dashboardOf(email));
    }

    static Activity dashboardOf(String email) throws Exception {
        Activity login = LoginTest.logIn(email, PASSWORD);
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 15000));
        Activity dashboard = AppRun.follow(login, 3);
        AppRun.report(dashboard);
        return dashboard;
    }

    static Activity openSettings(Activity dashboard) {
        dashboard.findViewById(R.id.imgSettings).performClick();
        Activity settings = AppRun.follow(dashboard, 1);
        AppRun.report(settings);
        return settings;
    }

    /**
     * Logs in on the home Wi-Fi that the hub reports to the cloud, starts the hub link service
     * (MyTCPService, which the app binds at its start) afresh after login, and waits on the
     * dashboard, as a user waits out its "searching for hub" progress, until the service has found
     * the hub stand-in over UDP and opened the TCP link. Run with LOCK=1.
     */
    static Activity settingsAtHome(String email, String hubId, String hubName) throws Exception {
        AppRun.cloud().registerUserWithHub(email, PASSWORD, hubId, hubName);
        SettingsPaths.seedHubReport(AppRun.cloud().cloud(), hubId, "networkSsid", "HomeNet");
        onWifi("HomeNet");
        Activity dashboard = dashboardOf(email);
        Robolectric.buildService(MyTCPService.class).create();
        assertTrue(AppRun.waitFor(() -> BOneTCPClient.getInstance().isConnected()
                && BOneApplication.get().getDbHelper().getDeviceIP(hubId) != null, 30000));
        AppRun.waitFor(() -> false, 2000); // the dashboard's own search ends
        return openSettings(dashboard);
    }

    /** The phone joins this Wi-Fi network. */
    static void onWifi(String ssid) {
        Context app = AppRun.application();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        shadowOf(cm).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** Types the account password into the password dialog that is showing and confirms it. */
    static void confirmPassword() {
        AppRun.waitFor(() -> shown(R.id.delete_device_userpass) != null, 5000);
        Dialog dialog = shown(R.id.delete_device_userpass);
        ((EditText) dialog.findViewById(R.id.delete_device_userpass)).setText(PASSWORD);
        dialog.findViewById(R.id.delete_device_del_btn).performClick();
        AppRun.idle();
    }

    /** The newest showing dialog that holds a view with this id, or null. */
    static Dialog shown(int viewId) {
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && d.findViewById(viewId) != null) return d;
        }
        return null;
    }

    /** The texts of all showing dialogs, newest last. */
    static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) out.addAll(AppRun.texts(d.getWindow().getDecorView()));
        }
        return out;
    }

    /** Waits until a showing dialog says this text. */
    static boolean dialogSays(String text, long timeoutMs) {
        return AppRun.waitFor(() -> dialogTexts().contains(text), timeoutMs);
    }
}
