/*
 * Creates a light group on a bridge by POSTing {"name": groupName, "lights": [...]} to
 * /api/<username>/groups. A progress dialog that cannot be cancelled is shown from construction
 * until onPostExecute. doInBackground returns the body on status 200, the status code as text on
 * any other status, or null on an exception, and onPostExecute handles each of these cases
 * differently. Each returned success id is passed to AddGroupDetails.groupResult; otherwise error
 * descriptions, or a generic message, go to showAlert.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.mydevices.lights.AddGroupDetails;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateGroupTask extends AsyncTask<Void, Void, String> {
    private String groupName;
    private String[] newGroupLights;
    private AddGroupDetails myDevicesAddGroupActivity;
    private String ip;
    private String username;
    private final ProgressDialog progressDialog;
    private static final String TAG = "CREATE GROUP";
    /**
     * Static and empty until a constructor assigns it from the ip and username it is given.
     */
    private static String GET_URL = "";

    public CreateGroupTask(AddGroupDetails myDevicesAddGroupActivity, String groupName, String[] newGroupLights, String ip, String username) {
        this.myDevicesAddGroupActivity = myDevicesAddGroupActivity;
        this.groupName = groupName;
        this.newGroupLights = newGroupLights;
        this.ip = ip;
        this.username = username;

        // The dialog is created and shown here, so the task must be constructed on the UI thread
        // with a live activity.
        GET_URL = "http://" + ip + "/api/" + username + "/groups";
        progressDialog = new ProgressDialog(myDevicesAddGroupActivity);
        progressDialog.setMessage("Creating group......");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(0);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            URL url = new URL(GET_URL);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", groupName);
            JSONArray jsonArray = new JSONArray();
            // Light ids are copied in order, e.g. {"1","3"} becomes ["1","3"] in the request body.
            for (int i = 0; i < newGroupLights.length; i++) {
                jsonArray.put(newGroupLights[i]);
            }
            jsonObject.put("lights", jsonArray);
            DataOutputStream outputStream = new DataOutputStream(httpURLConnection.getOutputStream());
            outputStream.write(jsonObject.toString().getBytes());
            outputStream.flush();
            outputStream.close();
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode == 200) {
                InputStream inputStream = httpURLConnection.getInputStream();
                return Utils.getString(inputStream);


            } else {
                // A non-200 status becomes the result text, e.g. 301 becomes "301", which
                // onPostExecute checks before trying to parse JSON.
                return responseCode + "";
            }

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
        // The dialog is dismissed before any branch runs, so it closes whatever the outcome.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        Log.d(TAG, "onPostExecute: Result " + s);
        if (s != null) {
            // "301" maps to the full-group-table message. Other status strings fall through to the
            // JSON parse below, fail it, and end in the inner catch.
            if(s.equals("301"))
            {
                myDevicesAddGroupActivity.showAlert("Group could not be created. Group table is full.Bridge can store a maximum of 64 groups",1);
                return;
            }
            try {
                // groupResult is called once for each success entry. If an entry has no "success"
                // object, the loop stops at the JSONException, and entries reported before it stay
                // reported.
                JSONArray jsonArray = new JSONArray(s);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i).getJSONObject("success");
                    String groupId = jsonObject.getString("id");
                    myDevicesAddGroupActivity.groupResult(groupId, newGroupLights, ip, username);
                }
            } catch (JSONException e) {
                Log.d(TAG, "onPostExecute: " + e.getMessage());
                // Re-parses the same array and alerts with each "error" description; entries
                // without an "error" object are skipped.
                try {
                    JSONArray jsonArray=new JSONArray(s);
                    for(int i=0;i<jsonArray.length();i++)
                    {
                        JSONObject jsonObject=jsonArray.getJSONObject(i).optJSONObject("error");
                        if(jsonObject!=null)
                            myDevicesAddGroupActivity.showAlert(jsonObject.getString("description"),1);
                    }

                } catch (JSONException e1) {
                    Log.d(TAG, "onPostExecute: "+e1.getMessage());
                    // Reached when s is not a JSON array at all, such as a status string other
                    // than "301", so the user sees the parser's message.
                    myDevicesAddGroupActivity.showAlert(e1.getMessage().toString(),1);
                }

            }
        } else {
            // Only reached when doInBackground caught an exception and returned null.
            myDevicesAddGroupActivity.showAlert("Group not added .Please try again ",1);
        }
    }
}
