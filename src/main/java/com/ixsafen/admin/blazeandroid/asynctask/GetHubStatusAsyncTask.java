/*
 * Fetches one hub's status from the server on a worker thread and parses the JSON reply. When the
 * reply's status is "1", it reads power, voltage, current, temperature, ambient light, SSID,
 * location, firmware version and model from the first element of data. It writes a HubStatus row
 * through the application's database helper. When this hub is the selected one, it also updates
 * Hub and the shared preferences helper. Results live in instance fields that doInBackground fills
 * and onPostExecute reads on the main thread, reporting to the listener if one was given, else to
 * a MainSettingsActivity context.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.HubStatus;
import com.ixsafen.admin.blazeandroid.settings.MainSettingsActivity;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetHubStatusAsyncTask extends AsyncTask<Void, Void, Void>
{


    /**
     * Receives the parsed status text and message; both stay empty strings when the reply is empty
     * or lacks those keys.
     */
    public interface OnHubStatusReceiveListner
    {
         void onHubStatusReceived(String status,String message);
    }



    private String hubid;
    private OnHubStatusReceiveListner listener = null;
    private Context mContext;
    private String response = "";

    /**
     * Start as empty strings so onPostExecute can call status.equals even when the request or
     * parsing fails.
     */
    private String status = "";
    private String message = "";

    /**
     * Each reading keeps "" when its key is absent, and that empty value is what gets stored.
     */
    private String device_voltage = "";
    private String device_temp = "";
    private String device_current = "";
    private String power_status = "";
    private String ambient_light = "";
    private String ssidName = "";
    /**
     * These tags serve both as keys in the reply and as the preference keys written for the
     * selected hub.
     */
    private static final String TAG_STATUS = "status";
    private static final String TAG_MESSAGE = "message";
    private static final String TAG_DATA = "data";
    private static final String TAG_VOLTAGE = "MainPowerVoltage";
    private static final String TAG_CURRENT = "Total Device Current";
    private static final String TAG_POWER_STATUS = "MainPowerStatus";
    private static final String TAG_TEMP = "Device Temperature";
    private static final String TAG_AMBIENT_LIGHT = "Device Ambient Light";
    /**
     * Unlike the readings, version and hubtype start null and stay null unless the reply holds
     * them, hence the null checks before Hub is updated.
     */
    private String version;
    private String hubtype;
    private SharedPreferences pref_obj;

    /**
     * Without a listener, the result reaches the caller only if the context is a
     * MainSettingsActivity.
     */
    public GetHubStatusAsyncTask(Context mContext, String hubID)
    {
        this.mContext = mContext;
        this.hubid = hubID;
    }

    public GetHubStatusAsyncTask(Context mContext, String mygatewayId, OnHubStatusReceiveListner listner)
    {
        this(mContext,mygatewayId);
        this.listener = listner;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        pref_obj = mContext.getSharedPreferences("BoneData", Context.MODE_PRIVATE);
    }

    @Override
    protected Void doInBackground(Void... voids)
    {
        // Runs off the main thread; every field it fills is read later in onPostExecute.
        getHubStatus();
        return null;
    }

    private void getHubStatus()
    {
        BOneHttpConnection mConnectionhelper = new BOneHttpConnection(mContext);
        String URI = Constants.BASE_URL + "event/getHubStatus";

        Loggers.error("url" + URI);
        // The request body starts from PostDefaults' default fields, and hub_id is added to it.
        JsonObject postHubStatus = PostDefaults.getGsonDefaults();

        try
        {
            postHubStatus.addProperty("hub_id", hubid);

            Loggers.error("GetHubStatusAsyncTask==req" +postHubStatus);
            response = mConnectionhelper.httpPost(URI, postHubStatus.toString());

            Loggers.error("GetHubStatusAsyncTask==res" + response);

            // An empty reply skips all parsing, leaving status and message empty.
            if (!response.isEmpty())
            {
                JSONObject obj_hubStatus = new JSONObject(response);
                if (obj_hubStatus.has(TAG_STATUS))
                {
                    // getString also converts a numeric status, so both 1 and "1" match the check
                    // below.
                    status = obj_hubStatus.getString(TAG_STATUS);
                    // Latitude and longitude are local to this call and only go into preferences,
                    // as "" when absent.
                    String latitude="";
                    String longitude="";
                    if (status.equals("1"))
                    {
                        if (obj_hubStatus.has(TAG_DATA))
                        {
                            JSONArray deviceStatusArray = obj_hubStatus.getJSONArray(TAG_DATA);
                            // Only index 0 is read; an empty data array makes getJSONObject throw,
                            // which the catch at the bottom absorbs before anything is stored.
                            for (int i = 0; i < 1; i++)
                            {
                                JSONObject object = deviceStatusArray.getJSONObject(i);
                                if (object.has(TAG_POWER_STATUS))
                                    power_status = object.getString(TAG_POWER_STATUS);

                                if (object.has(TAG_VOLTAGE))
                                    device_voltage = object.getString(TAG_VOLTAGE);

                                if (object.has(TAG_CURRENT))
                                    device_current = object.getString(TAG_CURRENT);

                                if (object.has(TAG_TEMP))
                                    device_temp = object.getString(TAG_TEMP);

                                if (object.has(TAG_AMBIENT_LIGHT))
                                    ambient_light = object.getString(TAG_AMBIENT_LIGHT);

                                // SSID precedence is top-level networkSsid, then nameValuePairs'
                                // bone_connected_network_ssid, then its networkSsid; the isEmpty
                                // checks keep the first non-empty value found.
                                if (object.has("networkSsid") && ssidName.isEmpty())
                                    ssidName = object.getString("networkSsid");

                                if (object.has("nameValuePairs"))
                                {
                                    JSONObject obNameValuePare = object.getJSONObject("nameValuePairs");

                                    if (obNameValuePare.has("bone_connected_network_ssid") && ssidName.isEmpty())
                                        ssidName = obNameValuePare.getString("bone_connected_network_ssid");
                                    if (obNameValuePare.has("networkSsid") && ssidName.isEmpty())
                                        ssidName = obNameValuePare.getString("networkSsid");
                                    if (obNameValuePare.has("hub_longitude"))
                                        longitude = obNameValuePare.getString("hub_longitude");
                                    if (obNameValuePare.has("hub_latitude"))
                                        latitude = obNameValuePare.getString("hub_latitude");
                                }

                                if (object.has("version"))
                                    version = object.getString("version");
                                if (object.has("hubModelNumber"))
                                {
                                    hubtype = object.getString("hubModelNumber");
                                    // Model number "0001" is replaced with the display name
                                    // "B.One"; any other model number passes through unchanged.
                                    if (Utils.compare(hubtype, "0001"))
                                    {
                                        hubtype = "B.One";
                                    }
                                }
                            }

                            // Hub state and preferences change only for the selected hub, while
                            // the database row below is written for any hub.
                            if (Utils.compare(Hub.getSelectedHubId(null), hubid))
                            {
                                if (ssidName != null)
                                    Hub.setSSID(ssidName);

                                if (hubtype != null && hubtype.length() > 0) {
                                    Hub.setType(hubtype);
                                }

                                if (version != null && version.length() > 0) {
                                    Hub.setFirmWareVersion(version);
                                }

                                // apply() saves asynchronously, so the values may not be on disk
                                // yet when onPostExecute runs.
                                BOneApplication.get().getmSharedPrefsHelper().edit()
                                        .putString(TAG_POWER_STATUS, power_status)
                                        .putString(TAG_VOLTAGE, device_voltage)
                                        .putString(TAG_CURRENT, device_current)
                                        .putString(TAG_TEMP, device_temp)
                                        .putString(TAG_AMBIENT_LIGHT, ambient_light)
                                        .putString("Latitude",latitude)
                                        .putString("Longitude",longitude)
                                        .apply();
                            }

                            // Readings whose keys were missing are stored as "".
                            HubStatus mHubstatus = new HubStatus();
                            mHubstatus.setDeviceAmbientLight(ambient_light);
                            mHubstatus.setDeviceTemperature(device_temp);
                            mHubstatus.setMainPowerStatus(power_status);
                            mHubstatus.setMainPowerVoltage(device_voltage);
                            mHubstatus.setTotalDeviceCurrent(device_current);

                            Loggers.error("ssidName in GetHubStatusVolley");
                            // Version and hubtype may still be null here when the reply lacked
                            // them.
                            BOneApplication.get().getDbHelper().insertBOneInfo(hubid, mHubstatus, ssidName,version,hubtype);
                        }
                    }
                }
                // The message is read whatever the status, even when the status key is absent.
                if (obj_hubStatus.has(TAG_MESSAGE))
                    message = obj_hubStatus.getString(TAG_MESSAGE);
            }



        } catch (JSONException e)
        {
            // Fields keep whatever was parsed before the failure, so the listener can still
            // receive "1" when parsing the data array failed.
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Void aVoid)
    {
        // A listener takes priority; otherwise only a MainSettingsActivity context is told, as a
        // boolean for status "1".
        if(listener!=null)
        {
            listener.onHubStatusReceived(status,message);
        }
        else
        {
            if(mContext instanceof MainSettingsActivity)
            {
                ((MainSettingsActivity) mContext).onHubStatusReceived(status.equals("1"));
            }
        }
        Loggers.error("GetHubStatusAsyncTask=="+status.equals("1"));
    }

}
