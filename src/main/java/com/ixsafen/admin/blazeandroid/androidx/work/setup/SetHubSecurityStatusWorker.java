/*
 * Sets the newly added hub to DISARM on the server and records that state locally. It first runs
 * the same connectivity and hub_added checks as the other setup workers. It then stages fixed
 * price, version and billing-date values in HubTempData and sends the same values in reqObject,
 * addressed to device_b_one_id 0000. On status "1" it inserts a security-status row and sets
 * isOOOODeviceAdded in the BoneData preferences.
 */
package com.ixsafen.admin.blazeandroid.androidx.work.setup;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import androidx.work.Worker;

import com.ixsafen.admin.blazeandroid.account.MyAccount;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.HubTempData;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class SetHubSecurityStatusWorker extends Worker {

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

            String hubId = getInputData().getString("hub_id", null);
            SharedPreferences pref = getApplicationContext().getSharedPreferences("BoneData", Context.MODE_PRIVATE);

            JsonObject reqJson = new JsonObject();

            String name = MyAccount.getUserName();
            // Commas in the account name become spaces, so "A,B" is sent as "A B". The same string
            // is later stored locally as the setter.
            String curBy = name.contains(",") ? name.replace(",", " ") : name;

            // These staged values match the literals sent in the request below, so local data and
            // server agree on them.
            HubTempData.getInstace().put("price", "0.25");
            HubTempData.getInstace().put("i2cCurrVersion", "001");
            HubTempData.getInstace().put("uartCuurVersion", "001");
            HubTempData.getInstace().put("energyBillingDate", "1");

            reqJson.addProperty("security_mode", "DISARM");
            reqJson.addProperty("billDate", "1");
            reqJson.addProperty("energy_price", "0.25");
            reqJson.addProperty("i2c_version", "001");
            reqJson.addProperty("uart_version", "001");
            reqJson.addProperty("location_name", HubTempData.getInstace().get("LocationName", ""));
            reqJson.addProperty("hub_address", HubTempData.getInstace().get("CompleteLocation", ""));
            reqJson.addProperty("security_timestamp", Utils.getSecurityTimeStamp());
            reqJson.addProperty("security_mode_setby", curBy);

            JsonObject jsonObject1 = PostDefaults.getGsonDefaults();
            jsonObject1.addProperty("hub_id", hubId);
            jsonObject1.addProperty("device_b_one_id", "0000");
            jsonObject1.add("reqObject", reqJson);

            BOneHttpConnection httpConnection = new BOneHttpConnection(getApplicationContext());
            String url = Constants.BASE_URL + "event/SetStatus";

            Loggers.error("SetupHub setHubsecurityStatus req:", jsonObject1);
            String response_security = httpConnection.httpPost1(url, jsonObject1.toString());
            Loggers.error("SetupHubsetHubSecurityDeviceStatus: res: ", response_security);

            // A body that cannot be parsed leaves jsonObject null, and the check below then
            // returns FAILURE.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response_security);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // optString returns an empty string when status is missing, so a missing status counts
            // as failure. A rejected or unparseable call returns FAILURE here, never RETRY, so
            // WorkManager does not run this job again.
            if (jsonObject != null && jsonObject.optString("status").equals("1")) {
                // The local row is keyed by the fixed 0000 device id, not by hubId.
                BOneDBHelper.getInstance().insertSecurityStatus("0000", "DISARM", 10, Utils.getTimeStamp(), "0", curBy);
                pref.edit().putBoolean("isOOOODeviceAdded", true).apply();
                return WorkerResult.SUCCESS;
            } else
                return WorkerResult.FAILURE;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return WorkerResult.FAILURE;
    }
}
