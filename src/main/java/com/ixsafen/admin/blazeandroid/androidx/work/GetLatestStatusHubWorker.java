/*
 * Fetches one hub's current status from the server as background work and stores it locally. send
 * packs the hub id into input data, enqueues a one-time request and returns a LiveData for its
 * status. doWork later posts the default request fields plus that id. It reads power, current,
 * temperature, light, SSID, firmware version, model and coordinates from the first element of the
 * reply's data array and writes them to the database. When the hub is the one currently selected,
 * it also updates the Hub settings and shared preferences. The server's status and message strings
 * come back as output data.
 */
package com.ixsafen.admin.blazeandroid.androidx.work;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkStatus;
import androidx.work.Worker;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.androidx.WorkUtils;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.HubStatus;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetLatestStatusHubWorker extends Worker {
    /**
     * The endpoint is built from Constants.BASE_URL, and every doWork call posts to it.
     */
    private final String url = Constants.BASE_URL + "event/getHubStatus";

    private static final String TAG_STATUS = "status";
    private static final String TAG_MESSAGE = "message";
    private static final String TAG_DATA = "data";
    /**
     * The shared-preference writes below use literal copies of these five strings, so renaming a
     * constant here leaves the stored preference keys unchanged.
     */
    private static final String TAG_POWER_STATUS = "MainPowerStatus";
    private static final String TAG_VOLTAGE = "MainPowerVoltage";
    private static final String TAG_CURRENT = "Total Device Current";
    private static final String TAG_TEMP = "Device Temperature";
    private static final String TAG_AMBIENT_LIGHT = "Device Ambient Light";


    /**
     * Each call enqueues a new, non-unique request, so two calls for the same hub run two fetches.
     * The returned LiveData tracks this request's WorkStatus, whose output holds "status" and
     * "message".
     */
    public static LiveData<WorkStatus> send(String hubId) {
        Data.Builder data = new Data.Builder();
        data.putString("hub_id", hubId);

        OneTimeWorkRequest myWork = WorkUtils.create(GetLatestStatusHubWorker.class).setInputData(data.build()).build();

        WorkManager.getInstance().enqueue(myWork);

        return WorkManager.getInstance().getStatusById(myWork.getId());
    }

    @NonNull
    @Override
    public WorkerResult doWork() {
        // These are the values reported when the server gives no usable status. A null response
        // skips parsing entirely, and the worker still succeeds with these values.
        String status = "0";
        String message = "";
        try {
            String hubId = getInputData().getString("hub_id", null);

            // Any exception while building the body or during the HTTP call reaches the outer
            // catch and fails the work.
            JSONObject defaultObjectToPost = PostDefaults.getDefaults();
            defaultObjectToPost.put("hub_id", hubId);

            String response = new BOneHttpConnection(getClass().getSimpleName()).httpPost(url, defaultObjectToPost);
            if (response != null) {
                // This parse sits outside the inner try, so a body that is not a JSON object fails
                // the whole work instead of returning the defaults.
                JSONObject jsonResponse = new JSONObject(response);
                // Errors while reading fields are only printed. Status and message keep whatever
                // was read before the error, and the work still succeeds.
                try {
                    if (jsonResponse.has(TAG_STATUS)) {
                        status = jsonResponse.getString(TAG_STATUS);
                        // Hub details are read and stored only when the server status is exactly
                        // the string "1" and a data array is present.
                        if (status.equals("1") && jsonResponse.has(TAG_DATA)) {
                            JSONArray jsonArray = jsonResponse.getJSONArray(TAG_DATA);

                            String ssidName = "";
                            String mainPowerStatus = "";
                            String mainPowerVoltage = "";
                            String totalDeviceCurrent = "";
                            String deviceTemperature = "";
                            String deviceAmbientLight = "";
                            String version = "";
                            String longitude = "";
                            String latitude = "";
                            String hubModel = "";

                            // Only index 0 of the data array is read, and any further elements are
                            // ignored. An empty array makes getJSONObject throw, and the inner
                            // catch absorbs it, so the message field is not read either.
                            for(int j=0; j<1; j++){
                                JSONObject jsonObject = jsonArray.getJSONObject(j);
                                if (jsonObject.has(TAG_POWER_STATUS)) {
                                    mainPowerStatus = jsonObject.getString(TAG_POWER_STATUS);
                                }
                                if (jsonObject.has(TAG_VOLTAGE)) {
                                    mainPowerVoltage = jsonObject.getString(TAG_VOLTAGE);
                                }
                                if (jsonObject.has(TAG_CURRENT)) {
                                    totalDeviceCurrent = jsonObject.getString(TAG_CURRENT);
                                }

                                if (jsonObject.has(TAG_TEMP)) {
                                    deviceTemperature = jsonObject.getString(TAG_TEMP);
                                }
                                if (jsonObject.has(TAG_AMBIENT_LIGHT)) {
                                    deviceAmbientLight = jsonObject.getString(TAG_AMBIENT_LIGHT);
                                }

                                // SSID comes from the first source that yields a non-empty value,
                                // in this order: top-level networkSsid, then nameValuePairs'
                                // bone_connected_network_ssid, then nameValuePairs' networkSsid.
                                // For example, if the top-level key is missing and both nested
                                // keys exist, bone_connected_network_ssid wins.
                                if (jsonObject.has("networkSsid")) {
                                    if (ssidName==null || ssidName.isEmpty()) {
                                        ssidName = jsonObject.getString("networkSsid");
                                    }
                                }
                                if (jsonObject.has("nameValuePairs")) {
                                    JSONObject jsonObjectNameValuePair = jsonObject.getJSONObject("nameValuePairs");
                                    if (jsonObjectNameValuePair.has("bone_connected_network_ssid")) {
                                        if (ssidName.isEmpty()) {
                                            ssidName = jsonObjectNameValuePair.getString("bone_connected_network_ssid");
                                        }
                                    }
                                    if (jsonObjectNameValuePair.has("networkSsid")) {
                                        if (ssidName.isEmpty()) {
                                            ssidName = jsonObjectNameValuePair.getString("networkSsid");
                                        }
                                    }

                                    // Coordinates come only from the nested nameValuePairs object,
                                    // and absent keys leave them empty.
                                    if (jsonObjectNameValuePair.has("hub_longitude")) {
                                        longitude = jsonObjectNameValuePair.getString("hub_longitude");
                                    }
                                    if (jsonObjectNameValuePair.has("hub_latitude")) {
                                        latitude = jsonObjectNameValuePair.getString("hub_latitude");
                                    }
                                }
                                if (jsonObject.has("version")) {
                                    version = jsonObject.getString("version");
                                }

                                // model code "0001" is shown as "B.One"
                                if (jsonObject.has("hubModelNumber")) {
                                    hubModel = jsonObject.getString("hubModelNumber");

                                    // Any other model code is kept as the raw string from the
                                    // server.
                                    if (Utils.compare(hubModel, "0001")) {
                                        hubModel = "B.One";
                                    }
                                }

                                // Hub settings and shared preferences change only when this hub id
                                // matches the currently selected hub. Other hubs are written to
                                // the database alone.
                                if (Utils.compare(Hub.getSelectedHubId(null), hubId)) {
                                    // Because ssidName begins as an empty string, this branch runs
                                    // every time. It stores an empty SSID when none of the three
                                    // keys supplied one.
                                    if (ssidName != null) {
                                        Hub.setSSID(ssidName);
                                    }
                                    // Model and firmware replace the stored values only when
                                    // non-empty, so a reply that lacks them keeps the previous
                                    // values.
                                    if (hubModel != null && hubModel.length() > 0) {
                                        Hub.setType(hubModel);
                                    }
                                    if (version != null && version.length() > 0) {
                                        Hub.setFirmWareVersion(version);
                                    }

                                    // apply writes asynchronously. Readings missing from the reply
                                    // are stored as empty strings, replacing earlier values.
                                    BOneApplication.get().getmSharedPrefsHelper().edit()
                                            .putString("MainPowerStatus", mainPowerStatus)
                                            .putString("MainPowerVoltage", mainPowerVoltage)
                                            .putString("Total Device Current", totalDeviceCurrent)
                                            .putString("Device Temperature", deviceTemperature)
                                            .putString("Device Ambient Light", deviceAmbientLight)
                                            .putString("Latitude", latitude)
                                            .putString("Longitude", longitude)
                                            .apply();
                                }

                                // HubStatus carries only the five sensor and power readings. SSID,
                                // version and model go to insertBOneInfo separately, and
                                // coordinates are not written to the database.
                                HubStatus hubStatus = new HubStatus();
                                hubStatus.setDeviceAmbientLight(deviceAmbientLight);
                                hubStatus.setDeviceTemperature(deviceTemperature);
                                hubStatus.setMainPowerStatus(mainPowerStatus);
                                hubStatus.setMainPowerVoltage(mainPowerVoltage);
                                hubStatus.setTotalDeviceCurrent(totalDeviceCurrent);

                                Loggers.error("ssidName in GetHubStatusVolley");
                                // This runs for every hub id, whether or not it is the selected
                                // hub.
                                BOneApplication.get().getDbHelper().insertBOneInfo(hubId, hubStatus, ssidName, version, hubModel);
                            }
                        }
                    }
                    // The message is read whatever the status, so a reply with status "0" still
                    // passes its message on.
                    if (jsonResponse.has(TAG_MESSAGE)) {
                        message = jsonResponse.getString(TAG_MESSAGE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return WorkerResult.FAILURE;
        }

        // Observers of the LiveData from send read the keys "status" and "message" set here.
        try {
            Data.Builder builder = new Data.Builder();
            builder.putString("status", status);
            builder.putString("message", message);
            setOutputData(builder.build());

            return WorkerResult.SUCCESS;
        } catch (Throwable e) {
            e.printStackTrace();
            return WorkerResult.FAILURE;
        }
    }
}
