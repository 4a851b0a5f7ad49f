/*
 * Creates a bridge schedule by POSTing to /api/<username>/schedules. The schedule, at the given
 * time, sends a PUT with body {"on": isOn} to the given address. A progress dialog is shown in the
 * constructor and dismissed once a result arrives. Each success id in the reply goes to
 * AddBridgeScheduleDetails.scheduleResult along with the values the task was built with; failures
 * are only logged, and the user gets no alert.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.mydevices.lights.AddBridgeScheduleDetails;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateScheduleTask extends AsyncTask<Void, Void, String> {
    private AddBridgeScheduleDetails myDevicesSchedulesActivity;
    private String ip;
    private String username;
    private String scheduleName;
    /**
     * Resource path that the schedule's stored command will PUT to.
     */
    private String address;
    /**
     * Put into the request unchanged; its format is not checked here, only logged.
     */
    private String time;
    private final ProgressDialog progressDialog;
    private boolean isOn;
    private static final String TAG = "CREATE SCHEDULE TASK";

    public CreateScheduleTask(AddBridgeScheduleDetails myDevicesSchedulesActivity, String ip, String username, String scheduleName, String address, String time, boolean isOn) {
        this.myDevicesSchedulesActivity = myDevicesSchedulesActivity;
        this.ip = ip;
        this.username = username;
        this.scheduleName = scheduleName;
        this.address = address;
        this.time = time;
        this.isOn = isOn;
        Loggers.error("time format : " + time);
        progressDialog = new ProgressDialog(myDevicesSchedulesActivity);
        progressDialog.setProgressStyle(0);
        progressDialog.setMessage("Creating schedule.......");
        progressDialog.setCancelable(false);
        // Because the dialog is shown in the constructor, the task must be created on the UI
        // thread.
        progressDialog.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        String GET_URL = "http://" + ip + "/api/" + username + "/schedules";
        try {
            URL url = new URL(GET_URL);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", scheduleName);
            // Every schedule gets this same fixed description.
            jsonObject.put("description", "some des");
            JSONObject command = new JSONObject();
            command.put("address", address);
            command.put("method", "PUT");
            JSONObject body = new JSONObject();
            // With isOn true the stored command body is {"on":true}; with false it is
            // {"on":false}.
            body.put("on", isOn);
            command.put("body", body);
            jsonObject.put("command", command);
            jsonObject.put("time", time);
            String json = jsonObject.toString();
            System.out.println(json);
            DataOutputStream outputStream = new DataOutputStream(httpURLConnection.getOutputStream());
            outputStream.write(json.getBytes());
            outputStream.flush();
            outputStream.close();
            // HttpURLConnection throws IOException here for error statuses of 400 and above, so
            // those cases return null.
            InputStream inputStream = httpURLConnection.getInputStream();
            return Utils.getString(inputStream);
        } catch (MalformedURLException e) {
            Log.d(TAG, "doInBackground: " + e.getMessage());
        } catch (IOException e) {
            Log.d(TAG, "doInBackground: " + e.getMessage());
        } catch (JSONException e) {
            Log.d(TAG, "doInBackground: " + e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Log.d(TAG, "onPostExecute: " + s);
        // A null result only dismisses the dialog; nothing else is reported.
        if (s != null) {
            try {
                JSONArray jsonArray = new JSONArray(s);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // An entry with no "success" object throws, which ends the loop; that error is
                    // only logged, and earlier successes have already been passed on.
                    JSONObject jsonObject = jsonArray.getJSONObject(i).getJSONObject("success");
                    String scheduleId = jsonObject.getString("id");
                    myDevicesSchedulesActivity.scheduleResult(scheduleId, scheduleName, address, time, isOn);
                }
            } catch (JSONException e) {
                Log.d(TAG, "onPostExecute: " + e.getMessage());
            }
        }
    }
}
