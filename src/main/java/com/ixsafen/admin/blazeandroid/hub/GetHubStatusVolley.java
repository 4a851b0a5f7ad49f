/*
 * Requests a hub's status from the server and caches the result locally. The constructor builds
 * the POST body once from `PostDefaults` plus `hub_id`. `post()` sends it through the
 * application's shared Volley queue. The success handler reads the first entry of the response's
 * `data` array into power, sensor, network, version and model values. These are written to the
 * local database via `insertBOneInfo`. Failures of any kind are only logged or printed, so callers
 * get no result or callback.
 */
package com.ixsafen.admin.blazeandroid.hub;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.HubStatus;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetHubStatusVolley {

    private static final String TAG_AMBIENT_LIGHT = "Device Ambient Light";
    private static final String TAG_TEMP = "Device Temperature";
    private static final String TAG_CURRENT = "Total Device Current";
    private static final String TAG_VOLTAGE = "MainPowerVoltage";
    private static final String TAG_POWER_STATUS = "MainPowerStatus";
    private static final String TAG_STATUS = "status";
    private static final String TAG_MESSAGE = "message";
    private static final String TAG_DATA = "data";
    /**
     * The endpoint is fixed per instance from `Constants.BASE_URL`; every request from this class
     * hits the same path.
     */
    private final String url = Constants.BASE_URL + "event/getHubStatus";
    /**
     * Built in the constructor and reused, so calling `post()` several times sends an identical
     * body.
     */
    private final JSONObject post;

    private String hubid;

    public GetHubStatusVolley(String hubid) {

        this.hubid = hubid;
        post = PostDefaults.getDefaults();
        try {
            // A failure to add `hub_id` is only printed, and the request would then go out without
            // it.
            post.put("hub_id", this.hubid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fire-and-forget: returns immediately after queuing, and results surface only through the
     * database write in the response handler.
     */
    public void post() {
        JsonObjectRequest request = getRequest();
        // A 10,000 ms socket timeout per attempt, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        BOneApplication.getmRequestQueue().add(request);
    }

    private JsonObjectRequest getRequest() {
        return new JsonObjectRequest(Request.Method.POST, url, post, response -> {
            try {
                if (response.has(TAG_STATUS)) {
                    // Only a status string equal to "1" is treated as success; `getString` also
                    // turns a numeric 1 into "1". Any other status, or a missing status, is
                    // silently ignored.
                    if (response.getString(TAG_STATUS).equals("1")) {
                        if (response.has(TAG_DATA)) {
                            JSONArray jsonArray = response.getJSONArray(TAG_DATA);
                            // Each value defaults to an empty string, so a key missing from the
                            // response is stored as "" rather than null.
                            String ambientLight = "", deviceTemp = "", mainPowerStatus = "", mainPowerVoltage = "", mainPowerCurrent = "";
                            String version = "", modelNumber = "";
                            String ssidName = "";

                            // Only element 0 of `data` is examined. If the array is empty,
                            // `getJSONObject(0)` throws, the outer catch handles it, and nothing
                            // is stored.
                            for (int i = 0; i < 1; i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                if (jsonObject.has(TAG_POWER_STATUS)) {
                                    mainPowerStatus = jsonObject.getString(TAG_POWER_STATUS);
                                }

                                if (jsonObject.has(TAG_VOLTAGE)) {
                                    mainPowerVoltage = jsonObject.getString(TAG_VOLTAGE);
                                }

                                if (jsonObject.has(TAG_CURRENT)) {
                                    mainPowerCurrent = jsonObject.getString(TAG_CURRENT);
                                }

                                if (jsonObject.has(TAG_TEMP)) {
                                    deviceTemp = jsonObject.getString(TAG_TEMP);
                                }

                                if (jsonObject.has(TAG_AMBIENT_LIGHT)) {
                                    ambientLight = jsonObject.getString(TAG_AMBIENT_LIGHT);
                                }

                                // The SSID is chosen in order: top-level `networkSsid`, then
                                // `bone_connected_network_ssid` inside `nameValuePairs`, then
                                // `networkSsid` inside `nameValuePairs`. A later source is used
                                // only while the result so far is empty.
                                if (jsonObject.has("networkSsid") && ssidName.isEmpty()) {
                                    ssidName = (jsonObject.getString("networkSsid"));
                                }

                                if (jsonObject.has("nameValuePairs")) {

                                    JSONObject nameValuePairs = jsonObject.getJSONObject("nameValuePairs");

                                    if (nameValuePairs.has("bone_connected_network_ssid") && ssidName.isEmpty()) {
                                        ssidName = (nameValuePairs.getString("bone_connected_network_ssid"));
                                    }
                                    if (nameValuePairs.has("networkSsid") && ssidName.isEmpty()) {
                                        ssidName = (nameValuePairs.getString("networkSsid"));
                                    }
                                }

                                if (jsonObject.has("version")) {
                                    version = (jsonObject.getString("version"));
                                }
                                if (jsonObject.has("hubModelNumber")) {
                                    modelNumber = (jsonObject.getString("hubModelNumber"));
                                }
                            }

                            // `HubStatus` carries only the five power and sensor readings; the
                            // SSID, version and model number are passed to the database call as
                            // separate arguments.
                            final HubStatus hubStatus = new HubStatus();
                            hubStatus.setDeviceAmbientLight(ambientLight);
                            hubStatus.setDeviceTemperature(deviceTemp);
                            hubStatus.setMainPowerStatus(mainPowerStatus);
                            hubStatus.setMainPowerVoltage(mainPowerVoltage);
                            hubStatus.setTotalDeviceCurrent(mainPowerCurrent);
                            Loggers.error("ssidName in GetHubStatusVolley");
                            // Keyed by the `hubid` given to the constructor, not by any id taken
                            // from the response.
                            BOneApplication.get().getDbHelper().insertBOneInfo(hubid, hubStatus, ssidName, version, modelNumber);

                        }
                    }
                }
            } catch (Exception e) {
                // A parse error, wrong value type or database exception all end here; the stack
                // trace is printed and nothing is stored.
                e.printStackTrace();
            }
        }, error -> Loggers.error("onResponse" + error.toString()));
    }

}
