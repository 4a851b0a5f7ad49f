/*
 * Asks the Insteon cloud API for the result of an earlier command, identified by statusId, using a
 * GET request with a bearer token. onPostExecute parses the reply on the main thread. It passes
 * thermostat readings to thermoStateStatus for one category id and a numeric level to statusLevel
 * for three others. Failure, pending, network errors and parse errors are reported as statusLevel
 * with code 101 and a distinguishing text.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.mydevices.insteon.InsteonDeviceInfo;
import com.ixsafen.admin.blazeandroid.mydevices.insteon.InsteonListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GetInsteonLatestResponce extends AsyncTask<String, String, String> {

    private InsteonListener insteonListner;
    /**
     * catagoryId selects which response fields are parsed, while deviceId is only copied into the
     * thermostat info.
     */
    String catagoryId, deviceId,statusId;
    String access_token;
    public GetInsteonLatestResponce(InsteonListener insteonListner, String statusId, String catagoryId, String deviceId, String access_token) {
        this.statusId=statusId;
        this.catagoryId = catagoryId;
        this.deviceId = deviceId;
        this.insteonListner = insteonListner;
        this.access_token = access_token;
    }

    @Override
    protected String doInBackground(String... params) {
        // A fresh client per run is shut down in finally, which also runs after the return inside
        // try, so the connection is released on every path.
        HttpClient httpclient = new DefaultHttpClient();
        final String url = "https://connect.insteon.com/api/v2/commands/" + statusId;

        Loggers.error("InsteonUrl  :" + url);
        HttpGet hGet = new HttpGet(url);
        JSONObject jsonObject = new JSONObject();
        try {
            hGet.setHeader("Content-Type", "application/json");
            hGet.setHeader("Authentication", "APIKey YOUR_INSTEON_API_KEY");
            hGet.setHeader("Authorization", "Bearer " + access_token);
            // The body is returned unparsed whatever the HTTP status code; any caught exception
            // falls through to the null return below.
            return EntityUtils.toString(httpclient.execute(hGet).getEntity());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // The failure is reported to the listener from onPostExecute, which receives a null
            // result.
            Loggers.error("InsteonUnsupportedEncodingException");
        } catch (ClientProtocolException e) {
            Loggers.error("InsteonClientProtocolException");
            e.printStackTrace();
        } catch (IOException e) {
            Loggers.error("InsteonIOException");
            e.printStackTrace();
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String strResult) {
        super.onPostExecute(strResult);

        Loggers.error("InsteonLatestResponcesuccess  :" + strResult);

        // Every outcome without a level uses code 101; only the text argument tells these cases
        // apart.
        if (strResult == null) {
            insteonListner.statusLevel(101, "0k");
            return;
        }

        try {
            JSONObject jo = new JSONObject(strResult);
            // A missing status key throws JSONException and is reported below; a status other than
            // the three handled, or an unlisted category, produces no callback.
            String status = jo.getString("status");
            if (status.equals("succeeded")) {
                JSONObject statusLevel;

                // Insteon device category ids
                switch (catagoryId) {
                    // For this category the response must hold all seven string fields; a missing
                    // one throws JSONException, ending as statusLevel(101, "ok").
                    case "37050231-6c40-432f-af96-239f2abd9499":
                        InsteonDeviceInfo info = new InsteonDeviceInfo();
                        statusLevel = jo.getJSONObject("response");
                        info.setMode(statusLevel.getString("mode"));
                        info.setFan(statusLevel.getString("fan"));
                        info.setUnit(statusLevel.getString("unit"));
                        info.setCoolPoint(statusLevel.getString("cool_point"));
                        info.setHeatPoint(statusLevel.getString("heat_point"));
                        info.setTemparature(statusLevel.getString("ambient"));
                        info.setHumidity(statusLevel.getString("humidity"));
                        info.setDeviceid(deviceId);
                        insteonListner.thermoStateStatus(info, "ok");
                        Loggers.error("InsteonResponceThermo :" + statusLevel.getString("mode"));
                        break;
                    case "c456296e-68ea-480c-85f6-7a4272afcb54":
                    case "5c6cef29-af31-4dc2-be38-5c16849fac25":
                    case "025575f0-aafd-413c-87a6-f50bf5fc2634":
                        // For these three categories the level text is parsed as an integer, so
                        // "50" becomes statusLevel(50, "ok").
                        statusLevel = jo.getJSONObject("response");
                        String level = statusLevel.getString("level");
                        insteonListner.statusLevel(Integer.parseInt(level), "ok");
                        break;
                }

            } else if (status.equals("failed")) {
                Loggers.error("InsteonResponceFailed ::");
                insteonListner.statusLevel(101, "failed");

            }else if(status.equals("pending"))
            {
                // A pending result is only reported; no further poll is started from here.
                insteonListner.statusLevel(101, "pending");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            insteonListner.statusLevel(101, "ok");
        }
            catch (NullPointerException e)
            {
                // Null pointer errors during parsing end the same way as JSON errors, with 101 and
                // "ok".
                insteonListner.statusLevel(101, "ok");
            }
    }
}
