/*
 * Turns the motion event on the camera service on or off. A type of enable POSTs the caller's JSON
 * to the caller's URL, and any other type DELETEs it, both carrying an access token from
 * preferences. The raw reply goes to onMotionEventOccured on the optional listener. Without a
 * listener, it goes to onMotionStatusChange on whichever known screen started the task.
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

public class BeseyeEnableMotionEvent extends AsyncTask<Void, Void, Void> {
    SharedPreferences sp;
    JSONObject js;
    private Context mContext;
    private String response = "";
    private String url;
    private String type;
    /**
     * Set only through the five-argument constructor; when present, it receives every result
     * instead of the screen.
     */
    private OnBeseyeControlListener listener = null;

    public BeseyeEnableMotionEvent(Context mContext, JSONObject js, String url, String type) {
        this.mContext = mContext;
        this.js = js;
        this.url = url;
        this.type = type;
        sp = mContext.getSharedPreferences("ecobeepref",
                Context.MODE_PRIVATE);
    }

    /**
     * Chains to the four-argument constructor, so the preferences are opened before the listener
     * is stored.
     */
    public BeseyeEnableMotionEvent(Context mContext, JSONObject js, String url, String type, OnBeseyeControlListener listner) {
        this(mContext, js, url, type);
        this.listener = listner;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        EnableEvent();
        return null;
    }

    public void EnableEvent() {
        BOneHttpsConnection httpCon = new BOneHttpsConnection("beseye");
        Loggers.error(url);
        try {
            // The token is read from the ecobeepref preferences file; if it is absent, an empty
            // string is sent.
            String accesstoken = sp.getString("beseyeaccesstoken", "");
            // Only enable, compared without case, uses POST; any other value uses DELETE.
            if (type.equalsIgnoreCase("enable")) {
                response = httpCon.executeHttpPost(url, js, true, accesstoken,
                        true);
            } else {
                response = httpCon.executeHttpDelete(url, js, true, accesstoken,
                        true);
            }
            if (response != null) {
                Loggers.error("Beseye Device List Response == " + response);
            }
        } catch (Exception e) {

            // Exceptions are swallowed after printing, so callers see only the response text,
            // which is empty if the request threw before returning.
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // The listener takes priority; otherwise the checks run in order, and a context matching
        // none of the three screens receives nothing.
        if (listener != null) {
            listener.onMotionEventOccured(response);
        } else if (mContext instanceof BeseyeCamerActivity) {
            ((BeseyeCamerActivity) mContext).onMotionStatusChange(response);
        } else if (mContext instanceof RoomDevicesActivity) {
            ((RoomDevicesActivity) mContext).onMotionStatusChange(response);
        } else if (mContext instanceof BeseyeAddDevice) {
            ((BeseyeAddDevice) mContext).onMotionStatusChange(response);
        }
    }
}
