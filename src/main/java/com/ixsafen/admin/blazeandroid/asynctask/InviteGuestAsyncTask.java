/*
 * Invites a guest by email to the selected hub with a set of permissions, then passes the server's
 * raw reply to AddNewUser. Preferences are loaded in onPreExecute on the UI thread. The request is
 * posted in doInBackground, and onPostExecute delivers the response field.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.navigationmenu.AddNewUser;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteGuestAsyncTask extends AsyncTask<Void, Void, Void> {
    String securityStatus = "0";
    String actionsStatus = "0";
    String actionsCreationStatus = "0";
    /**
     * Keeps its initial value if building the body throws; otherwise it holds whatever httpPost
     * returned.
     */
    private String response = "";
    private Context mContext;
    private String invitedUserEmail;
    private SharedPreferences pref_obj;

    public InviteGuestAsyncTask(Context context, String email, String securityStatus,
                                String actionsStatus, String actionsCreationStatus) {
        this.mContext = context;
        this.invitedUserEmail = email;
        this.securityStatus = securityStatus;
        this.actionsStatus = actionsStatus;
        this.actionsCreationStatus = actionsCreationStatus;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pref_obj = mContext.getSharedPreferences("BoneData", Context.MODE_PRIVATE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        inviteGuest();
        return null;
    }

    private void inviteGuest() {
        BOneHttpConnection bOneHttpConnection = new BOneHttpConnection(mContext);
        String RegisterData = Constants.BASE_URL + "user/inviteGuest";
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("user_id", pref_obj.getString("UserID", ""));
            jsonObject.put("sessionId", pref_obj.getString("SessionID", ""));
            jsonObject.put("app_device_token_id", pref_obj.getString("AppDeviceToken", ""));
            jsonObject.put("origin_id", "1");
            jsonObject.put("hub_id", Hub.getSelectedHubId());
            // The device entry is always the number 1, while the other three come from the caller
            // under different keys. actionsCreationStatus goes to music, actionsStatus to remote,
            // and securityStatus to security.
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("device", 1);
            jsonObject2.put("music", actionsCreationStatus);
            jsonObject2.put("remote", actionsStatus);
            jsonObject2.put("security", securityStatus);
            jsonObject.put("permissions", jsonObject2);
            // The invitee is identified by email under guestId.
            jsonObject.put("guestId", invitedUserEmail);
            response = bOneHttpConnection.httpPost(RegisterData, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Any other context type gets no callback.
        if (mContext instanceof AddNewUser) {
            ((AddNewUser) mContext).onInvitedResponse(response);
        }
    }


}
