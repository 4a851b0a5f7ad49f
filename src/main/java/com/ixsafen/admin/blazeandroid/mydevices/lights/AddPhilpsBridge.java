/*
 * Lets the user start a search for bridges and hands the results to SelectPhilpsBridge. onCreate
 * reads category, subcat, model and room from the launch intent and wires the search button only
 * when extras exist. A tap checks connectivity and the click flag, then runs FindBridgeTask:
 * onPreExecute sets the flag and shows progress, doInBackground performs an HTTP GET off the UI
 * thread, and onPostExecute clears the flag, parses the JSON body into BridgeModel entries and
 * starts the next screen. A failed request dismisses the progress dialog and shows a toast
 * instead.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.model.LightsModel.BridgeModel;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

public class AddPhilpsBridge extends FontActivity {
    @BindView(R.id.bridge_adding_instruction)
    TextView bridge_adding_instruction;
    /**
     * Prefix for the debug log of the response code.
     */
    private static final String TAG = "FIND BRIDGES TASK";
    /**
     * Requested with GET; a 200 body must be a JSON array matching BridgeModel.
     */
    private static final String FIND_BRIDGE_URL = "https://www.meethue.com/api/nupnp";
    @BindView(R.id.serchbridgebtn)
    Button serchBridge;
    /**
     * Created in onCreate; FindBridgeTask shows and dismisses it.
     */
    MessageProgressDialog progressDialog;
    /**
     * Copied from the intent and forwarded unchanged, except that category is sent on under the
     * key "cat".
     */
    String category, subcategory, lightmodel;
    /**
     * Cleared before each refill, so repeated searches never stack duplicate entries.
     */
    ArrayList<BridgeModel> listOfBridge = new ArrayList<>();
    Typeface font;
    /**
     * Holds the array from the latest successful parse.
     */
    BridgeModel[] BridgeData;
    private Room room;
    /**
     * Any menu item, including the home-as-up arrow, finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }
    /**
     * True from onPreExecute until onPostExecute, and taps during that window start no new search.
     */
    private volatile boolean click =false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_philpsbridge);
        ButterKnife.bind(this);
        progressDialog = new MessageProgressDialog(AddPhilpsBridge.this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        font= BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font);
        txtTitle.setText(getResources().getString(R.string.connect_to_bridge));
        bridge_adding_instruction.setTypeface(font);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }if (getIntent().getExtras()!=null) {
            category = getIntent().getExtras().getString("category");
            subcategory = getIntent().getExtras().getString("subcat");
            lightmodel = getIntent().getExtras().getString("model");
            // getSerializable returns null when "room" is absent, and that null is forwarded as
            // is.
            room= (Room) getIntent().getExtras().getSerializable("room");
            serchBridge.setTypeface(font);
            serchBridge.setOnClickListener(view -> {
                // When offline, no task starts and a one-button alert is shown because the cancel
                // button is hidden.
                if (BOneConnectivityManager.isInternetConnectionAvailable(AddPhilpsBridge.this)) {
                    if(click==false) {

                        new FindBridgeTask().execute();
                    }

                } else {
                    MessageAlertDialog messageAlertDialog = new MessageAlertDialog(AddPhilpsBridge.this);
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                }
            });
        }
    }
    /**
     * A non-static inner class, so it can use the activity's fields and resources directly; the
     * StaticFieldLeak lint warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public  class FindBridgeTask extends AsyncTask<Void, Integer, String> {
        @Override
        protected void onPreExecute () {
            super.onPreExecute();
            // Set on the UI thread before the request starts, so a second tap is ignored while
            // this one runs.
            click=true;
            progressDialog.showProgress(getResources().getString(R.string.please_wait_while_we_check_for_the_device));
        }
        @Override
        protected String doInBackground (Void...voids){
            String data = null;
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(FIND_BRIDGE_URL);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                int responseCode = urlConnection.getResponseCode();
                Loggers.debug(TAG + "doInBackground: response code " + responseCode);
                // For example, a 404 or 500 returns null, and onPostExecute then shows the toast.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    data = Utils.getString(urlConnection.getInputStream());
                } else {
                    data = null;

                }
            } catch (Exception ex) {
                ex.printStackTrace();
                data = null;
            } finally {
                // The connection is closed on every path, including after an exception.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return data;
        }
        @Override
        protected void onPostExecute (String data){
            super.onPostExecute(data);
            // Reset first so the button works again whatever the outcome.
            click =false;
            if (data != null) {

                Gson gson = new Gson();
                // An empty JSON array gives an empty list, and SelectPhilpsBridge is still
                // started.
                BridgeData = gson.fromJson(data, BridgeModel[].class);
                listOfBridge.clear();
                listOfBridge.addAll(Arrays.asList(BridgeData));
                if(progressDialog.isShowing()) {
                    progressDialog.dismissProgress();
                }
                Bundle bundle5=new Bundle();
                // The list travels inside a nested Bundle, under "BridgeListdata" within the
                // "BridgeListKey" extra.
                bundle5.putSerializable("BridgeListdata",listOfBridge);
                startActivity(new Intent(AddPhilpsBridge.this, SelectPhilpsBridge.class).putExtra("cat",category)
                        .putExtra("subcat",subcategory).putExtra("model",lightmodel).putExtra("BridgeListKey", bundle5).putExtra("room",room));
            } else {
                // Null covers both non-200 responses and exceptions, and both show the no-internet
                // message.
                Toast.makeText(AddPhilpsBridge.this, getResources().getString(R.string.NO_INTERNET_ALERT), Toast.LENGTH_LONG).show();
                if(progressDialog.isShowing()) {
                    progressDialog.dismissProgress();
                }
            }
        }

    }
}
