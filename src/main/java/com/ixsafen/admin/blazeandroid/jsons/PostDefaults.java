/*
 * Builds the fields shared by cloud requests from the signed-in account and the selected hub, in
 * two forms: an org.json JSONObject and a Gson JsonObject. Both carry the same five keys, with
 * origin_id fixed at "1". Each call reads the current values and returns a new object.
 */
package com.ixsafen.admin.blazeandroid.jsons;

import com.ixsafen.admin.blazeandroid.account.MyAccount;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields every cloud request carries: the signed-in user, session, device token, origin and
 * the selected hub.
 */
public class PostDefaults {

    public static JSONObject getDefaults() {
        JSONObject defaults = new JSONObject();
        try {
            defaults.put("user_id", MyAccount.getUserId());
            defaults.put("sessionId", MyAccount.getSessionId());
            defaults.put("app_device_token_id", MyAccount.getAppDeviceTokenId());
            defaults.put("origin_id", "1");
            defaults.put("hub_id", Hub.getSelectedHubId());
        } catch (JSONException e) {
            // The keys put before a JSONException stay, and the partly filled object is still
            // returned.
            e.printStackTrace();
        }
        return defaults;
    }

    public static JsonObject getGsonDefaults() {
        JsonObject defaults = new JsonObject();
        // Gson writes a null String value as JSON null, while org.json drops a key put with null,
        // so the two forms can differ when a value is missing.
        defaults.addProperty("user_id", MyAccount.getUserId());
        defaults.addProperty("sessionId", MyAccount.getSessionId());
        defaults.addProperty("app_device_token_id", MyAccount.getAppDeviceTokenId());
        defaults.addProperty("origin_id", "1");
        defaults.addProperty("hub_id", Hub.getSelectedHubId());
        return defaults;
    }
}
