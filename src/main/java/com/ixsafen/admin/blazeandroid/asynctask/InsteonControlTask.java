/*
 * Sends one device command to the Insteon cloud commands endpoint and reports failures to an
 * InsteonListener. The constructor fixes the command, device, category and bearer token, plus an
 * optional temperature or speed value. doInBackground builds a JSON body whose extra fields depend
 * on the category and command, posts it, and returns the reply text, which onPostExecute only
 * logs. A successful send gives the listener no callback. Each caught error calls status with
 * failed from the background thread.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.mydevices.insteon.InsteonListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class InsteonControlTask extends AsyncTask<String, String, String> {

    /**
     * The command name, sent as command and also used to choose the extra field in the thermostat
     * case.
     */
    String status;
    String deviceId;
    String access_token;
    String catagoryId;
    /**
     * Sent as a temperature or a fan speed. It stays 0 when the first constructor is used.
     */
    int temprature;
    private InsteonListener insteonListner;

    public InsteonControlTask(InsteonListener status, String status1, String deviceId, String catagoryId, String access_token) {

        this.status = status1;
        this.deviceId = deviceId;
        this.insteonListner = status;
        this.catagoryId = catagoryId;
        this.access_token = access_token;

    }

    public InsteonControlTask(InsteonListener status, String status1, String deviceId, String catagoryId, int temprature, String access_token) {

        this.status = status1;
        this.deviceId = deviceId;
        this.insteonListner = status;
        this.catagoryId = catagoryId;
        this.temprature = temprature;
        this.access_token = access_token;

    }

    @Override
    protected String doInBackground(String... params) {

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("https://connect.insteon.com/api/v2/commands");
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("command", status);

            switch (catagoryId) {
                // These three categories always get level 70, whatever command is sent.
                case "c456296e-68ea-480c-85f6-7a4272afcb54":
                case "5c6cef29-af31-4dc2-be38-5c16849fac25":
                case "025575f0-aafd-413c-87a6-f50bf5fc2634":
                    jsonObject.put("level", 70);
                    break;
                case "37050231-6c40-432f-af96-239f2abd9499": // thermostat

                    // set_heat_to and set_cool_to send the value as a string temp, so 72 becomes
                    // "72". fan_on and fan_auto send it as a numeric speed. Any other command adds
                    // no extra field.
                    if (status.equals("set_heat_to") || status.equals("set_cool_to")) {
                        jsonObject.put("temp", "" + temprature);
                    } else if (status.equals("fan_on") || status.equals("fan_auto")) {
                        jsonObject.put("speed", temprature);
                    }

                    break;
                default:
                    break;

            }


            // device_id is added after the switch, so every body carries the command and device
            // whatever the category.
            jsonObject.put("device_id", deviceId);

            StringEntity jsonStrEntity = new StringEntity(jsonObject.toString());

            httpPost.setEntity(jsonStrEntity);
            httpPost.setHeader("Content-Type", "application/json");
            // Authentication carries the app's API key, while Authorization carries the user's
            // bearer token from the constructor.
            httpPost.setHeader("Authentication", "APIKey YOUR_INSTEON_API_KEY");
            httpPost.setHeader("Authorization", "Bearer " + access_token);


            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpentity = httpResponse.getEntity();
            // The body is returned whatever the HTTP status, so an error reply reaches
            // onPostExecute the same way a success does.
            return EntityUtils.toString(httpentity);

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            Loggers.error("InsteonErrorUnsupportedEncoding");
            // Listener calls in these catch blocks run on the background thread, not the UI
            // thread.
            insteonListner.status("failed");
        } catch (ClientProtocolException e) {
            Loggers.error("InsteonErrorClientprotocal");
            insteonListner.status("failed");
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();

            Loggers.error("InsteonErrorexecption");
            insteonListner.status("failed");
        } catch (JSONException e) {
            e.printStackTrace();
            Loggers.error("InsteonJSONException");
            insteonListner.status("failed");
        } finally {
            // Runs after the body has been read into a string, so closing the connections does not
            // cut the reply short.
            httpClient.getConnectionManager().shutdown();
        }
        // Reached only after an exception, so onPostExecute logs null.
        return null;
    }

    @Override
    protected void onPostExecute(String responce) {
        super.onPostExecute(responce);
        Loggers.error("InsteonControl responce" + responce);

    }
}
