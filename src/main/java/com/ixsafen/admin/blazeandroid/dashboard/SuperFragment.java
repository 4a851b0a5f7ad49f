/*
 * Base fragment for the dashboard screens. In onCreate it connects each screen to the app's shared
 * database helper, the TCP client singleton and the shared preferences. In onCreateView it reloads
 * the selected hub, user, customer PIN and SSID details, so subclasses can read them after calling
 * super. It implements GetLatestStatusListener with logging or empty hooks for subclasses to
 * override. When the fragment resumes, or becomes visible while tcpNeeded is true, it reports
 * itself and its context to MainActivity.onFragmentVisible.
 */
package com.ixsafen.admin.blazeandroid.dashboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

import java.nio.ByteBuffer;

import org.json.JSONObject;

public class SuperFragment extends Fragment implements GetLatestStatusListener {

    protected MessageProgressDialog messageProgressDialog;

    /**
     * The host activity must implement this, because onAttach casts the context to it; attaching
     * to any other context throws ClassCastException.
     */
    public interface OnEditControlChangeListener {
        public void onEditControlStateChange(int visibility); }

    public interface OnFragmentVisibleForTcpListener {
        public void onFragmentVisible(SuperFragment fragment); }

    protected SharedPreferences sharedPreferences;
    protected boolean isOwnHub;
    protected String hubId;
    protected String userId;
    protected String hubName;
    protected MessageAlertDialog alertDialog;
    protected BOneDBHelper bOneDBHelper;
    protected Context context;
    protected String customerID;
    protected BOneTCPClient bOneTCPClient;
    protected OnEditControlChangeListener guestListener;
    protected String[] ssidDetails;


    protected boolean dbNeeded = true;
    /**
     * Checked only on the visibility-hint path; onResume reports the fragment to MainActivity
     * whatever this flag holds.
     */
    protected boolean tcpNeeded = true;

    @Override
    public void updateLatestStatus(JSONObject jsonObject, String deviceUniqId) {
        Loggers.error("get Json object in superfragment" + jsonObject);
    }

    public void onConnectionFailed(Exception e) {

    }

    public void onResponse(String[] response) {
    }

    /**
     * This overload asks Hub for the current connection, while the one below asks BOneCore about
     * one specific hub id.
     */
    public static boolean isConnectedToHome() {
        return Hub.isConnected();
    }

    public static boolean isConnectedToHome(String hubId) {
        return BOneCore.isConnectedToHome(hubId);
    }

    public void onCommandSent(ByteBuffer buffer, String message) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Keeps the host as the listener for edit-control visibility changes; the cast fails
        // unless the activity implements OnEditControlChangeListener.
        guestListener = (OnEditControlChangeListener) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //This function gives call-back for fragment visible
        Loggers.error("_RA setUserVisibleHint " + isVisibleToUser);
        // Only a change to visible triggers the report; hiding the fragment just logs.
        if (isVisibleToUser && tcpNeeded) {
            MainActivity.onFragmentVisible(this, context);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bOneDBHelper = BOneApplication.get().getDbHelper();
        bOneTCPClient = BOneTCPClient.getInstance();
        sharedPreferences = BOneApplication.get().getmSharedPrefsHelper();
        alertDialog = new MessageAlertDialog(getActivity());
        alertDialog.setCancelButtonVisibility(View.GONE);
        messageProgressDialog = new MessageProgressDialog(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These fields are read again each time the view is created, so a newly selected hub is
        // picked up. Missing preferences fall back to true for the own-hub flag and to empty
        // strings for the user id and hub name.
        isOwnHub = sharedPreferences.getBoolean("OwnHub", true);
        hubId = Hub.getSelectedHubId();
        userId = sharedPreferences.getString("UserID", "");
        hubName = sharedPreferences.getString("HubName", "");
        // Depends on userId from the line above, and the SSID lookup depends on hubId, so these
        // reads must stay in this order.
        customerID = bOneDBHelper.getMasterCustomerPin(userId);
        ssidDetails = bOneDBHelper.getSSIDDetails(hubId);
        System.gc();
        // The support Fragment returns null here; subclasses call this for the field loading and
        // supply their own view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void failed(JSONObject message) {
        // Forwards to the interface's default behaviour and adds nothing.
        GetLatestStatusListener.super.failed(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports on every resume without checking tcpNeeded.
        MainActivity.onFragmentVisible(this, context);
    }

    public void refresh() {
        Loggers.error("super fragment refresh");
    }

    public int getFragmentType() {
        // The base type code is 0; a subclass can override this to return its own.
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        System.gc();
    }
}
