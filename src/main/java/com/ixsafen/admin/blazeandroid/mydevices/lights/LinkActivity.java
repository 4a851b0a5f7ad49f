/*
 * Shows a prompt to press the bridge's button and repeatedly asks the bridge at the IP passed in
 * the "selectedIp" extra for a username. onCreate starts the first request, and checkApiCall runs
 * it on an AsyncTask that POSTs to the bridge's /api path. An "error" element in the reply
 * re-posts a retry runnable after 2000 ms, which calls callApi again, so polling goes on until a
 * "success" element arrives or the screen is destroyed. On success the username and IP are
 * returned to the caller with RESULT_OK and the activity finishes.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LinkActivity extends FontActivity {

    /**
     * Read from the launching intent and rewritten by every callApi call; the retry runnable reads
     * it, so each retry targets the last IP passed in.
     */
    private String selectedIp;
    /**
     * Set just before finish() on success; onBackPressed checks it.
     */
    private boolean isFinished;
    /**
     * Set in onDestroy so a reply that arrives after destruction does not schedule another retry.
     */
    private boolean isDestroyedScreen;
    TextView bridgontxt;

    /**
     * Created when the activity is built, so the retry runnable runs on that thread's looper, the
     * main thread for an activity.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link);
        ButterKnife.bind(this);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView myTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        Typeface font = BOneCore.getAppDefaultFont(getApplicationContext());
        myTitle.setTypeface(font, Typeface.BOLD);
        myTitle.setText(getResources().getString(R.string.connect_to_bridge));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Intent i = getIntent();
        if (i != null) {
            selectedIp = i.getStringExtra("selectedIp");
        }

        bridgontxt = (TextView) findViewById(R.id.bridgeon);
        bridgontxt.setText(getResources().getString(R.string.press_the_power_button_on_your_bridge));

        // Without the extra no request is made, and the screen only shows the instruction text.
        if (selectedIp != null) {
            callApi(selectedIp);
        }
    }

    /**
     * Each error reply posts this once; it calls callApi again when the network check passes, and
     * otherwise only shows a toast and schedules nothing, which ends the polling.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (Utils.isNetworkAvailable()) {
                callApi(selectedIp);
            } else {
                Toast.makeText(getApplicationContext(), "No Network", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * After a success reply has set isFinished, back presses are ignored; before that, normal back
     * handling applies.
     */
    public void onBackPressed() {
        if(!isFinished)
        {
            super.onBackPressed();
        }
    }



    /**
     * Stores the IP first so later retries reuse it, then starts a request only when the network
     * is available.
     */
    public void callApi(String ip)
    {
        this.selectedIp = ip;
        if (Utils.isNetworkAvailable(LinkActivity.this)) {
            checkApiCall(ip);
        } else {
            Toast.makeText(getApplicationContext(), "No Network", Toast.LENGTH_LONG).show();
        }
    }
    @SuppressLint("StaticFieldLeak")
    private void checkApiCall(String ip) {
        System.out.println("CHECK API CALLED");

        // The result is the parsed reply array, or null on any failure; onPostExecute runs on the
        // main thread, where it may set the activity result and finish.
        AsyncTask<Void, Void, JSONArray> bridgetask = new AsyncTask<Void, Void, JSONArray>() {
            @Override
            protected JSONArray doInBackground(Void... voids) {
                Log.d("BACKGROUND", "doInBackground: ");
                HttpURLConnection con = null;
                DataOutputStream dost = null;
                JSONArray jsonArray = null;
                String url = "http://" + ip + "/api";
                try {
                    con = (HttpURLConnection) new URL(url).openConnection();
                    con.setRequestMethod("POST");
                    JSONObject postBody = new JSONObject();
                    postBody.put("devicetype", "mybridge");
                    String postbody = postBody.toString();

                    OutputStream out = con.getOutputStream();
                    dost = new DataOutputStream(out);
                    dost.write(postbody.getBytes());
                    // Reading the response code sends the request; any code other than 200 leaves
                    // jsonArray null.
                    int resCode = con.getResponseCode();
                    if (resCode == HttpURLConnection.HTTP_OK) {
                        String jsonAsStr = Utils.getString(con.getInputStream());
                        try {
                            jsonArray = new JSONArray(jsonAsStr);
                            System.out.println("JSON ARRAY " + jsonArray);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception x) {
                    x.printStackTrace();
                } finally {
                    if (con != null) {
                        con.disconnect();
                    }
                    if (dost != null) {
                        try {
                            dost.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Null when the connection, the write or the parse failed, or the status was not
                // 200.
                return jsonArray;
            }

            @Override
            protected void onPostExecute(JSONArray jsonArray) {
                super.onPostExecute(jsonArray);
                // A null result schedules no retry, so polling stops until callApi is called
                // again.
                if (jsonArray == null) {
                    return;
                }

                Loggers.error("ONPOST " + jsonArray);

                // Every element is handled in order: one with "error" schedules a retry, and any
                // other must hold success.username, which ends the screen.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject elem = jsonArray.getJSONObject(i);
                        if (elem.has("error")) {
                            if (!isDestroyedScreen) {
                                // Retries wait 2000 ms between requests.
                                handler.postDelayed(runnable, 2000);
                            }
                        } else {
                            JSONObject jsonobj = elem.getJSONObject("success");
                            String uname = jsonobj.getString("username");
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("username", uname);
                            // The result key is lowercase "selectedip", unlike the "selectedIp"
                            // extra read in onCreate.
                            returnIntent.putExtra("selectedip", ip);
                            setResult(Activity.RESULT_OK, returnIntent);
                            isFinished = true;
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        bridgetask.execute();

    }

    @Override
    protected void onDestroy() {
        isDestroyedScreen = true;
        // Drops any retry still waiting in the handler queue.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home-up arrow, finishes the screen without setting a
        // result, so the caller receives Activity's default RESULT_CANCELED.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
