/*
 * Loads a hub's contact list from the backend and, for each entry whose emergency_phone matches
 * the given mobile number, passes its hub_contact_id to
 * OnGetAllContactsListener.addDefaultContact. The preferences holding the session values are
 * opened in onPreExecute. onPreExecute runs on the UI thread before doInBackground, so pref_obj is
 * set by the time the request is built.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAllContacts extends AsyncTask<Void, Void, Void> {
    private final OnGetAllContactsListener listener;
    private final String hub_id;
    private Context ct;
    private SharedPreferences pref_obj;
    private String response;
    private String mobile;

    public GetAllContacts(Context ct, String hubId, String mobile, OnGetAllContactsListener onGetAllContactsListener) {
        this.ct = ct;
        this.listener = onGetAllContactsListener;
        this.mobile = mobile;
        this.hub_id = hubId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // This must stay here or in the constructor, because doInBackground reads pref_obj
        // straight away.
        pref_obj = ct.getSharedPreferences("BoneData", Context.MODE_PRIVATE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        BOneHttpConnection mgr = new BOneHttpConnection(ct);

        String url = Constants.BASE_URL + "hub/getHubContactDetails";

        JSONObject jsonRequest = new JSONObject();

        try {
            jsonRequest.put("user_id", pref_obj.getString("UserID", ""));
            jsonRequest.put("sessionId", pref_obj.getString("SessionID", ""));
            jsonRequest.put("app_device_token_id", pref_obj.getString("AppDeviceToken", ""));
            jsonRequest.put("origin_id", "1");
            jsonRequest.put("hub_id", hub_id);

            // The request carries the session id and device token, so only the hub is logged
            Loggers.error("getcontacts==REQ===" + hub_id);
            response = mgr.httpPost(url, jsonRequest);
            Loggers.error("getcontacts=====" + response);

        } catch (JSONException jsonex) {
            jsonex.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        try {

            // An empty response is skipped. Any exception thrown in this block, including one
            // caused by a response that was never set, ends up in the catch below.
            if (!response.isEmpty()) {

                JSONObject resJson = new JSONObject(response);

                if (resJson.has("status")) {

                    // The status is compared as text, so only "1" (or 1) counts as success; any
                    // other status is ignored without a callback.
                    if (resJson.getString("status").equalsIgnoreCase("1")) {
                        JSONArray resArray = resJson.getJSONObject("resObject").getJSONArray("hubDetails");
                        for (int i = 0; i < resArray.length(); i++) {
                            JSONObject jsonObject = resArray.getJSONObject(i);
                            String emergencyPhone = jsonObject.getString("emergency_phone");
                            // The match is exact apart from letter case, so formatting differences
                            // such as spaces or a leading "+" prevent a match. Several matching
                            // entries produce several callbacks.
                            if (emergencyPhone.equalsIgnoreCase(mobile)) {
                                String contactId = jsonObject.getString("hub_contact_id");
                                listener.addDefaultContact(contactId);
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            // Missing keys or malformed JSON are only printed, and entries after the failing one
            // are not checked.
            e.printStackTrace();
        }
    }

    /**
     * Callback invoked on the UI thread once for each contact whose emergency phone matches the
     * given number.
     */
    public interface OnGetAllContactsListener {
        void addDefaultContact(String id);
    }
}
