/*
 * Offers two ways to add a remote: search a cloud list, or build a custom one. Each button handler
 * runs the same checks in order: network available, phone Wi-Fi SSID equal to the hub's stored
 * SSID, and hub marked online in the local database. It then connects the shared TCP client and
 * opens the next screen only when the connect callback reports 1. A failed check shows the
 * matching alert with only an OK button. The activity registers itself as the client's connection
 * listener in onCreate and removes itself when finishing.
 */
package com.ixsafen.admin.blazeandroid.remotes;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

import java.nio.ByteBuffer;

public class ChooseRemote extends FontActivity implements BOneTCPClient.ConnectionListener {
    Button search_bone_cloud, create_my_own_remote;
    String category;
    Typeface font;
    private MessageAlertDialog messageAlertDialog;
    /**
     * Shared instance from getInstance. The listener set on it in onCreate is cleared in onPause
     * only when the activity is finishing.
     */
    private BOneTCPClient bOneTCPClient;
    private Room r;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_remote);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        bOneTCPClient = BOneTCPClient.getInstance();
        bOneTCPClient.setConnectionListener(this);
        search_bone_cloud = (Button) findViewById(R.id.search_bone_cloud);
        create_my_own_remote = (Button) findViewById(R.id.create_my_own_remote);
        if (getIntent().getExtras() != null) {
            // The category arrives under "cat" and is forwarded under "cat" to either next screen,
            // together with the room.
            category = getIntent().getExtras().getString("cat");
            r = (Room) getIntent().getExtras().getSerializable("room");
        }
        messageAlertDialog = new MessageAlertDialog(this);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        mTitle.setTypeface(font, Typeface.BOLD);
        search_bone_cloud.setText(getResources().getString(R.string.search_from_bone_cloud));
        create_my_own_remote.setText(getResources().getString(R.string.create_my_own_remote));
        search_bone_cloud.setTypeface(font, Typeface.NORMAL);
        create_my_own_remote.setTypeface(font, Typeface.NORMAL);
        setSupportActionBar(toolbar);
        mTitle.setText(getResources().getString(R.string.remotes));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Takes a View argument, matching a click handler. The network check comes first, then the
     * SSID match, then hub status, so the alert shown is the first check that fails.
     */
    public void searchFromBoneCloud(View view) {
        String storedSSID[] = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
        String getSSID = Utils.getWifiSSID(ChooseRemote.this);
        String hubOnline[] = bOneDBHelper.getHubOnlineStatus(Hub.getSelectedHubId());
        // The hub counts as online when its first status value is neither empty nor "0". For
        // example "1" is online, while "0" or "" shows the hub-offline alert.
        boolean hubonline = !hubOnline[0].equals("") && !hubOnline[0].equals("0");

        if (Utils.isNetworkAvailable(this)) {
            // A null stored SSID fails this check the same way a different network does, giving
            // the cannot-add-outside alert.
            if (storedSSID[0] != null && storedSSID[0].equals(getSSID)) {
                if (hubonline) {
                    bOneTCPClient.connect(new BOneTCPClient.ConnectResponseListener() {
                        @Override
                        public void onConnected(int connected) {
                            // Only the value 1 counts as connected. Any other value shows the
                            // not-connected alert and stays on this screen.
                            if (connected == 1) {
                                try {
                                    Intent intent = new Intent(getApplicationContext(), DifferentRemoteList.class);
                                    intent.putExtra("type", "Search From Bone Cloud");
                                    intent.putExtra("cat", category);
                                    intent.putExtra("room", r);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.not_connected_to_hub));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.netWork_notification), getResources().getString(R.string.hub_offline));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                }
            } else {
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.netWork_notification), getResources().getString(R.string.cant_add_device_outside));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }

        } else {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }


    }


    /**
     * Same checks and alerts as searchFromBoneCloud. Only the target screen and the "type" extra
     * differ.
     */
    public void create_my_own_remote(View view) {
        String storedSSID[] = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
        String getSSID = Utils.getWifiSSID(ChooseRemote.this);
        String hubOnline[] = bOneDBHelper.getHubOnlineStatus(Hub.getSelectedHubId());
        boolean hubonline = !hubOnline[0].equals("") && !hubOnline[0].equals("0");

        if (Utils.isNetworkAvailable(this)) {
            if (storedSSID[0] != null && storedSSID[0].equals(getSSID)) {
                if (hubonline) {
                    bOneTCPClient.connect(new BOneTCPClient.ConnectResponseListener() {
                        @Override
                        public void onConnected(int connected) {
                            if (connected == 1) {
                                try {
                                    Intent intent = new Intent(getApplicationContext(), Custom_remotes_list.class);
                                    intent.putExtra("cat", category);
                                    intent.putExtra("type", "Create My Own Remote");
                                    intent.putExtra("room", r);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.not_connected_to_hub));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.netWork_notification), getResources().getString(R.string.hub_offline));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                }
            } else {
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.netWork_notification), getResources().getString(R.string.cant_add_device_outside));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }

        } else {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item closes the screen. Returning true marks the selection as handled.
        finish();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause that is not finishing, such as another screen opening on top, keeps this
        // activity registered on the shared client.
        if (isFinishing()) {
            bOneTCPClient.setConnectionListener(null);
        }
    }

    /**
     * Responses, failures and sent commands from the shared client are ignored here. The outcome
     * this screen acts on comes through the listener passed to connect.
     */
    @Override
    public void onResponse(String[] response) {

    }

    @Override
    public void onConnectionFailed(Exception e) {

    }

    @Override
    public void onCommandSent(ByteBuffer command, String strCommand) {

    }
}
