package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.hubsetup.WiFiNetworkList2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Only with the phone on the hub's own access point does the app open TCP to the hub; it identifies
 * the hub by the id in the access point's name, hands it the account, and goes on to the home Wi-Fi list, where an open network needs no password.
 */
@RunWith(RobolectricTestRunner.class)
public class HubConnectTest {

    @Test
    public void phoneOnHubAccessPointIdentifiesHubAndHandsItTheAccount() throws Exception {
        OnboardRun.loggedIn("kim@example.org", "kim-pass-1");
        OnboardRun.onWifi("Home-5G");
        Activity connect = OnboardRun.nameHub("Garage hub");
        TextView state = connect.findViewById(R.id.txtHubError);
        assertEquals(connect.getString(R.string.b_one_not_verified), state.getText().toString());
        connect.findViewById(R.id.btnNext).performClick();
        assertFalse(AppRun.waitFor(() -> AppRun.hub().linked(), 2000));

        OnboardRun.onWifi(OnboardRun.HUB_AP);
        connect.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idle();
        assertEquals(connect.getString(R.string.blaze_bone_hub_verified), state.getText().toString());

        connect.findViewById(R.id.btnNext).performClick();
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 15000));
        Intent list = shadowOf(AppRun.application()).getNextStartedActivity();
        assertEquals(WiFiNetworkList2.class.getName(), list.getComponent().getClassName());
        assertEquals(AppRun.HUB_ID, list.getStringExtra("hub"));
        assertEquals("signup", list.getStringExtra("from"));
        assertEquals("kim@example.org", AppRun.hub().masterEmail());
        assertEquals(AppRun.HUB_ID, OnboardRun.hubTemp().getString("bOneHubId", ""));
        assertEquals("0001", OnboardRun.hubTemp().getString("hubModelNo", ""));

        // An open network in the list, picked and connected with no password: the hub joins it.
        AppRun.hub().wifi().addNetwork("Cafe", 0, "");
        ListView networks = AppRun.start(list).findViewById(R.id.listWifiNetworkList);
        assertTrue(AppRun.waitFor(() -> networks.getAdapter().getCount() == 1, 15000));
        networks.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hub_home_connect_btn_id).performClick();
        assertTrue(AppRun.waitFor(() -> "Cafe".equals(AppRun.hub().wifi().joined()), 15000));
    }
}
