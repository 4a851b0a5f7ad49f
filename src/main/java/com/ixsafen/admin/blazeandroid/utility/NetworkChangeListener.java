/*
 * Registers itself for connectivity broadcasts on one context at a time. On each broadcast, a
 * FontActivity context has its isConnectedToHome flag set from Hub.isConnected. A
 * NetworkStateListener context is then told 1 or 0 for network availability, together with the
 * Wi-Fi SSID.
 */
package com.ixsafen.admin.blazeandroid.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.interfaces.NetworkStateListener;

/**
 * Watches connectivity changes for a screen: refreshes its home-network flag and tells it
 * through NetworkStateListener (1 connected, 0 not, with the Wi-Fi name).
 */
public class NetworkChangeListener extends BroadcastReceiver {

    private Context context;

    /** The context must implement NetworkStateListener to be told of changes. */
    public void register(Context context) {
        // Drops any earlier registration first, so registering again with a new context leaves no
        // stale receiver on the old one.
        unRegister();
        this.context = context;
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unRegister() {
        if (context == null) return;
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; it
            // is caught so teardown continues and context is still cleared.
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        context = null;
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        // Runs before the listener call, so the flag is already current when onNetworkChange
        // fires.
        if (context instanceof FontActivity)
            ((FontActivity) context).isConnectedToHome = Hub.isConnected();
        if (context instanceof NetworkStateListener) {
            // The check uses the broadcast's own context, not the stored one.
            boolean connected = Utils.isNetworkAvailable(receiverContext);
            ((NetworkStateListener) context).onNetworkChange(connected ? 1 : 0, Utils.getWifiSSID(receiverContext));
        }
    }
}
