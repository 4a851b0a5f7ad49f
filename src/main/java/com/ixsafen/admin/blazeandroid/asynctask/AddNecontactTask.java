/*
 * Sends one emergency contact to the server, off the UI thread, as either an add or an update on
 * the selected hub. onPreExecute opens the shared preferences. doInBackground builds the JSON from
 * session values, with the contact under reqObject, and posts it. onPostExecute hands the raw
 * response string to the starting screen, chosen by its runtime type. The preferences must be open
 * before the background step, and AsyncTask's call order guarantees this when the task is started
 * with execute.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.EContact;
import com.ixsafen.admin.blazeandroid.navigationmenu.AccountDetailsEdit;
import com.ixsafen.admin.blazeandroid.settings.AddEmergencyContact;
import com.ixsafen.admin.blazeandroid.settings.MainSettingsActivity;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNecontactTask extends AsyncTask<Void, Void, Void> {

    /**
     * Used both to open the preferences and, in onPostExecute, to pick the callback by its runtime
     * type.
     */
    private Context mContext;
    /**
     * When building the JSON fails before the post, the callbacks receive this initial empty
     * string.
     */
    private String response = "";
    private SharedPreferences pref_obj;
    private String url;
    private EContact ec;
    private String type;
    private String contactid;

    public AddNecontactTask(Context mContext, EContact mName, String type, String contactid) {
        this.mContext = mContext;
        this.ec = mName;
        this.type = type;
        this.contactid = contactid;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pref_obj = mContext.getSharedPreferences("BoneData",
                Context.MODE_PRIVATE);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        addContact();
        return null;
    }

    private void addContact() {
        BOneHttpConnection httpCon = new BOneHttpConnection(mContext);

        // Any type other than add, compared without case, selects the update endpoint.
        if (type.equalsIgnoreCase("add")) {
            url = Constants.BASE_URL + "hub/addHubContactDetails";
        } else {
            url = Constants.BASE_URL + "hub/updateHubContactDetails";
        }
        JSONObject js = new JSONObject();

        try {
            // Missing preference values are sent as empty strings rather than leaving the keys
            // out.
            js.put("user_id", pref_obj.getString("UserID", ""));
            js.put("sessionId", pref_obj.getString("SessionID", ""));
            js.put("app_device_token_id", pref_obj.getString("AppDeviceToken", ""));
            js.put("origin_id", "1");
            js.put("hub_id", Hub.getSelectedHubId());
            // The contact id is attached only for update, so add requests carry no hub_contact_id.
            if (type.equalsIgnoreCase("update")) {
                js.put("hub_contact_id", contactid);
            }
            JSONObject reqObj = new JSONObject();
            reqObj.put("emergency_phone", ec.getEmergency_phone());
            reqObj.put("emergency_name", ec.getEmergency_name());
            reqObj.put("emergency_email", ec.getEmergency_email());

            js.put("reqObject", reqObj);
            response = httpCon.httpPost(url, js);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Checks run in order and the first matching screen type wins; for a context of any other
        // type the response is dropped.
        if (mContext instanceof AddEmergencyContact) {
            // Inside AddEmergencyContact, add goes to onContactAdded and every other type goes to
            // onContactUpdated; MainSettingsActivity and AccountDetailsEdit instead receive the
            // response together with contactid, whatever the type.
            if(type.equalsIgnoreCase("add") )
                ((AddEmergencyContact) mContext).onContactAdded(response);
            else
                ((AddEmergencyContact) mContext).onContactUpdated(response);
        }
        else if (mContext instanceof MainSettingsActivity){
            ((MainSettingsActivity) mContext).onContactDeletionSuccess(response,contactid);
        }
        else if(mContext instanceof AccountDetailsEdit){
            ((AccountDetailsEdit) mContext).onContactUpdated(response, contactid);
        }
    }
}
