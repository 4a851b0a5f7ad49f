/*
 * Turns an event on the camera service on or off at a URL given by the caller, using an access
 * token from preferences. A type of enable sends the JSON body as a POST, and any other type sends
 * it as a DELETE. The raw reply goes to an optional OnBeseyeControlListener. Only when no listener
 * was supplied does the reply go to the starting screen, chosen by its runtime type.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.interfaces.OnBeseyeControlListener;
import com.ixsafen.admin.blazeandroid.mydevices.cameras.BeseyeAddDevice;
import com.ixsafen.admin.blazeandroid.mydevices.cameras.BeseyeCamerActivity;
import com.ixsafen.admin.blazeandroid.myrooms.RoomDevicesActivity;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpsConnection;

import org.json.JSONObject;

public class BeseyeEnableHumanEvent extends AsyncTask<Void, Void, Void> {
    SharedPreferences sp;
    JSONObject js;
    private Context mContext;
    private String response = "";
    private String url;
    private String type;
    /**
     * Stays null unless the five-argument constructor is used.
     */
    private OnBeseyeControlListener listener = null;

    /**
     * Delegates to the four-argument constructor and then stores the listener, which takes
     * precedence over the screen-based dispatch.
     */
    public BeseyeEnableHumanEvent(Context mContext, JSONObject js, String url, String type, OnBeseyeControlListener listener) {
        this(mContext, js, url, type);
        this.listener = listener;
    }

    public BeseyeEnableHumanEvent(Context mContext, JSONObject js, String url, String eventType) {
        this.mContext = mContext;
        this.js = js;
        this.url = url;
        this.type = eventType;
        sp = mContext.getSharedPreferences("ecobeepref",
                Context.MODE_PRIVATE);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        EnableEvent();
        return null;
    }

    public void EnableEvent() {
        Loggers.error("human " + url);
        BOneHttpsConnection httpCon = new BOneHttpsConnection("beseye");

        try {
            String accesstoken = sp.getString("beseyeaccesstoken", "");
            // Only enable, compared without case, uses POST; every other value sends a DELETE to
            // the same URL with the same body.
            if (type.equalsIgnoreCase("enable")) {
                response = httpCon.executeHttpPost(url, js, true, accesstoken,
                        true);
            } else {
                response = httpCon.executeHttpDelete(url, js, true, accesstoken,
                        true);
            }
            // A null reply is not logged, but it is still passed on in onPostExecute.
            if (response != null) {
                Loggers.error("Beseye Device List Response == " + response);

            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {

        // The listener wins over the context; without one, the first matching screen type gets
        // onHumanStatusChange, and any other context gets nothing.
        if (listener != null) {
            listener.onHumanEventOccured(response);
        } else if (mContext instanceof BeseyeCamerActivity) {
            ((BeseyeCamerActivity) mContext).onHumanStatusChange(response);
        } else if (mContext instanceof RoomDevicesActivity) {
            ((RoomDevicesActivity) mContext).onHumanStatusChange(response);
        } else if (mContext instanceof BeseyeAddDevice) {
            ((BeseyeAddDevice) mContext).onHumanStatusChange(response);
        }
    }
}
