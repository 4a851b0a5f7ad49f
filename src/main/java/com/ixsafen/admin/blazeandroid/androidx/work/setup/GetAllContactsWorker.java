/*
 * Fetches the hub's contact list from the server once the hub has been added, and stores each
 * entry whose phone matches the account phone as the owner's emergency contact. doWork returns
 * RETRY without connectivity. It passes its input through unchanged with SUCCESS when hub_added is
 * false, and that key defaults to true when absent. Matched entries are written by
 * addDefaultContact, which reads the hubId field that doWork sets first.
 */
package com.ixsafen.admin.blazeandroid.androidx.work.setup;

import android.support.annotation.NonNull;

import androidx.work.Worker;

import com.ixsafen.admin.blazeandroid.account.MyAccount;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.EmergencyContact;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetAllContactsWorker extends Worker {

    private String hubId;

    @NonNull
    @Override
    public WorkerResult doWork( ) {
        try {
            if (! Utils.isNetworkAvailable() || ! Utils.internetConnectionAvailable(500)) {
                return WorkerResult.RETRY;
            }

            if (! getInputData().getBoolean("hub_added", true)) {
                setOutputData(getInputData());
                return WorkerResult.SUCCESS;
            }

            hubId = getInputData().getString("hub_id", null);

            JsonObject reqJson = PostDefaults.getGsonDefaults();
            reqJson.addProperty("hub_id", hubId);
            BOneHttpConnection httpConnection = new BOneHttpConnection(getApplicationContext());
            String url = Constants.BASE_URL + "hub/getHubContactDetails";

            Loggers.error("SetupHub getallcontacts req:", reqJson);
            String response = httpConnection.httpPost(url, reqJson.toString());
            Loggers.error("SetupHub getallcontacts res:", response);

            // Only a non-empty body whose status is "1" is processed. Any other valid response
            // still ends in SUCCESS with nothing stored.
            if (response != null && ! response.isEmpty()) {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("1")) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("resObject");
                    JSONArray jsonArray = jsonObject1.getJSONArray("hubDetails");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        try {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(j);
                            // Phones are compared ignoring case. Every matching entry is inserted,
                            // so several entries with the account phone produce several inserts.
                            if (jsonObject2.getString("emergency_phone").equalsIgnoreCase(MyAccount.getPhone())) {
                                addDefaultContact(jsonObject2.getString("hub_contact_id"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            Thread.sleep(2000);

            return WorkerResult.SUCCESS;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached when anything in the try throws, such as a body that is not valid JSON or an
        // interrupted sleep.
        return WorkerResult.FAILURE;
    }

    /**
     * Builds the contact from the account data and takes only the contact id from the server
     * entry.
     */
    private void addDefaultContact(String contactId) {
        try {
            EmergencyContact con = new EmergencyContact();
            // A name without a comma gives one part and leaves first and last name unset. "A,B,C"
            // keeps A as first name and B as last name, and drops C.
            String firstLastname[] = MyAccount.getUserName().split(",");
            if (firstLastname.length >= 2) {
                con.setFirstname(firstLastname[0]);
                con.setLastname(firstLastname[1]);
            }
            con.setContactId(contactId);
            con.setHubid(hubId);
            con.setEmailId(MyAccount.getMail());
            con.setMobile(MyAccount.getPhone());
            BOneDBHelper.getInstance().insertEmergencyContacts(con);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
