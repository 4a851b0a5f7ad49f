/*
 * Posts the stored session details and the selected hub id to the guest-user endpoint, then routes
 * the reply by mode. With an email given, it searches the users array for that address and passes
 * each match's user id to AddNewUser. With a blank email, it passes the whole reply object to
 * ManageUsersList. Preferences are loaded in onPreExecute on the UI thread before doInBackground
 * reads them. Any parse error in onPostExecute is printed and swallowed.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.navigationmenu.AddNewUser;
import com.ixsafen.admin.blazeandroid.navigationmenu.ManageUsersList;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the guest users of the selected hub.
 */
public class GettAllGueststask extends AsyncTask<Void, Void, Void> {
    private String response;
    Context ct;
    /**
     * emailId selects the mode; userid holds the most recently matched id.
     */
    String emailId,userid;
    private SharedPreferences pref_obj;

    public GettAllGueststask(Context context, String emailId) {
        this.ct = context;
        this.emailId = emailId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Loaded here so the values are ready before the background request reads them.
        pref_obj = ct.getSharedPreferences("BoneData", Context.MODE_PRIVATE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        getGuests();
        return null;
    }

    private void getGuests() {
        BOneHttpConnection bOneHttpConnection = new BOneHttpConnection(ct);
        String url = Constants.BASE_URL + "user/getGuestUsers";
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("user_id", pref_obj.getString("UserID", ""));
            jsonObject.put("sessionId", pref_obj.getString("SessionID", ""));
            jsonObject.put("app_device_token_id", pref_obj.getString("AppDeviceToken", ""));
            jsonObject.put("origin_id", "1");
            jsonObject.put("hub_id", Hub.getSelectedHubId());
            // The raw reply is kept in the response field for onPostExecute. If building the body
            // throws first, the field stays null.
            response = bOneHttpConnection.httpPost(url, jsonObject);
            Loggers.error("getGuests=====" + response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        try {
            // A null response throws here and is caught at the end, so nothing is delivered.
            if (!response.isEmpty()) {
                if (!emailId.equalsIgnoreCase("")) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("status")) {
                        // Only a status of 1 is searched. getString returns the string form, so a
                        // numeric 1 matches as well as the string.
                        if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                            JSONArray jsonArray =jsonObject.getJSONArray("users");
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject object =jsonArray.getJSONObject(i);
                                // Matching ignores case. Every matching entry fires a callback, so
                                // duplicate emails give one call per entry.
                                if(object.getString("email_id").equalsIgnoreCase(emailId)){
                                    userid = object.getString("user_id");
                                    if (ct instanceof AddNewUser) {
                                        ((AddNewUser) ct).getAllGuests(userid);
                                    }

                                }

            }

                        }
                    }
                }
                 else {
                    JSONObject jsonObject = new JSONObject(response);
                    // In list mode only the presence of status is checked, not its value, and
                    // ManageUsersList receives the whole object.
                    if (jsonObject.has("status")) {
                        if (ct instanceof ManageUsersList) {
                            ((ManageUsersList) ct).getAllGuests(jsonObject);
                        }
                    }
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }}
