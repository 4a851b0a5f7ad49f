/*
 * Asks the backend to remove a guest user from the currently selected hub. It sends the stored
 * user id, session id and device token with the request, then passes the raw response text to
 * GuestUserViewActivity.onResponseCame. Nothing is parsed here; interpreting the reply is left to
 * the activity.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.navigationmenu.GuestUserViewActivity;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteGuestTask extends AsyncTask<Void, Void, Void> {

    private Activity mContext;
    /**
     * Starts empty, so if building the request throws, the activity still receives "".
     */
    private String response = "";
    SharedPreferences pref_obj;
    String userid;

    public DeleteGuestTask(Activity context,String userid) {
        this.userid = userid;
        this.mContext = context;
        pref_obj = mContext.getSharedPreferences("BoneData", Context.MODE_PRIVATE);
    }

    @Override
    protected Void doInBackground(Void... params) {

        deleteGuest();
        return null;
    }

    private void deleteGuest() {
        BOneHttpConnection mgr = new BOneHttpConnection(mContext);

        String url = Constants.BASE_URL + "user/deleteChild";

        JSONObject jsonRequest = new JSONObject();

        try {
            jsonRequest.put("user_id", pref_obj.getString("UserID", ""));
            jsonRequest.put("sessionId", pref_obj.getString("SessionID", ""));
            jsonRequest.put("app_device_token_id", pref_obj.getString("AppDeviceToken", ""));
            jsonRequest.put("origin_id", "1");
            // The hub id is read when the background work runs, not when the task is constructed.
            jsonRequest.put("hub_id", Hub.getSelectedHubId());
            jsonRequest.put("guestId", userid);
            response = mgr.httpPost(url, jsonRequest);


        } catch (JSONException jsonex) {


            jsonex.printStackTrace();


        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // When the context is any other activity type, the response is dropped.
        if (mContext instanceof GuestUserViewActivity)

        {

            ((GuestUserViewActivity) mContext).onResponseCame(response);


        }


    }

}
