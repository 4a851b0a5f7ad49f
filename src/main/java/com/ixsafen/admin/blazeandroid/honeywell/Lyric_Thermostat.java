/*
 * Shows the live status of one cloud-connected thermostat and lets the user switch its mode
 * between Off, Cool and Heat or step the active setpoint by one degree. onCreate starts a token
 * refresh and a polling loop that runs every 3 seconds. Each tick reloads the device record from
 * the local database, sends a Volley GET with a bearer token read from preferences, and
 * parseLatestStatus writes the reply into shared fields and views. A click stops polling and sends
 * the change through ChangeSetPoint, and onModechange restarts polling on a 200 reply.
 * onClickMethodname remembers the pending action so onTokenCame can replay it, and onStop saves
 * the last values locally and posts them to the backend.
 */
package com.ixsafen.admin.blazeandroid.honeywell;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.asynctask.ChangeSetPoint;
import com.ixsafen.admin.blazeandroid.asynctask.GetHoneywellRefreshtoken;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBThermostats;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.HW_Lyrics_Model;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.mydevices.ThermostatSettingsActivity;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in plain fields shared by the lifecycle methods, click handlers, network
 * callbacks and the polling runnable, so a change to one field affects every method that reads it.
 */
public class Lyric_Thermostat extends FontActivity {
    private MessageAlertDialog messageAlertDialog;
    private MessageProgressDialog messageProgressDialog;
    /**
     * Created during field initialisation on the thread that builds the activity, so the posted
     * polling ticks run on that thread's looper.
     */
    Handler handler = new Handler();
    private RequestQueue requestQueue;
    /**
     * Holds the current self-reposting poll runnable; it is replaced by runBackgroundtask and
     * removed by clicks and onStop.
     */
    public Runnable backgroungTask;
    private DBThermostats dbThermostats;
    /**
     * Device record loaded from DBThermostats; it supplies the device and location IDs used in
     * every request URL.
     */
    private HW_Lyrics_Model hwmodel;
    /**
     * Last whole-degree Celsius value shown, overwritten on each Celsius redraw.
     */
    private int targetTemp = 0;
    /**
     * Set to "First time" and checked immediately in onCreate, so the initial token refresh there
     * runs once per onCreate.
     */
    String timeIentered;

    SharedPreferences sp;
    /**
     * Temperatures and setpoints are kept as the strings the status reply gives and are treated as
     * Fahrenheit; isOnline stays null until a reply has been parsed, and onClickMethodname names
     * the action that onTokenCame should replay.
     */
    private String indoorHumidity, outdoorTemperature, indoorTemperature, mode, heatsetpoint, coolsetpoint, isOnline, degreeSymbol, onClickMethodname;
    SharedPreferences sharedPreferences;
    /**
     * thermtemp is "F" for Fahrenheit display; any other value, including null, selects Celsius.
     */
    private String thermtemp, bOneId, deviceId, categoryid, devicename, roomName;
    /**
     * Setpoint value produced by the most recent arrow step, used by onTokenCame to undo that step
     * before replaying it.
     */
    private int afterChangeTemp;

    @BindView(R.id.tvHumidity)
    TextView tvHumidity;
    @BindView(R.id.tvlastmodified)
    TextView tvlastmodified;
    @BindView(R.id.tvCurTemp)
    TextView tvCurTemp;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvMainTemp)
    TextView tvMainTemp;
    @BindView(R.id.tvOff)
    TextView tvOff;
    @BindView(R.id.tvAuto)
    TextView tvAuto;
    @BindView(R.id.tvCool)
    TextView tvCool;
    @BindView(R.id.tvHeat)
    TextView tvHeat;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivstatus)
    ImageView ivstatus;
    @BindView(R.id.llTempState)
    LinearLayout llTempState;
    @BindView(R.id.ivTempState)
    ImageView ivTempState;
    @BindView(R.id.tvlastmodifiedtitle)
    TextView tvlastmodifiedtitle;

    @BindView(R.id.rlAuto)
    RelativeLayout rlAuto;
    @BindView(R.id.rlSchedule)
    RelativeLayout rlSchedule;
    @BindView(R.id.ivLeftArrow)
    ImageView ivLeftArrow;

    @BindView(R.id.icon_coolstate)
    ImageView icon_coolstate;
    @BindView(R.id.icon_heatstate)
    ImageView icon_heatstate;
    @BindView(R.id.ivRightArrow)
    ImageView ivRightArrow;


    /**
     * Reads the launch extras, builds the toolbar and fonts, then starts the token refresh and
     * polling if the network is up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_honeywell_lyric_thermostat);

        // Without extras these IDs stay null; with extras each missing key becomes an empty
        // string.
        if (getIntent().getExtras() != null) {
            deviceId = getIntent().getExtras().getString("deviceId", "");
            categoryid = getIntent().getExtras().getString("categoryid", "");
            bOneId = getIntent().getExtras().getString("bOneId", "");
            devicename = getIntent().getExtras().getString("devicename", "");
            roomName = getIntent().getExtras().getString("roomName", "");

        }

        float x = getResources().getDisplayMetrics().density;
        Loggers.error("density" + x);
        Loggers.error("bOneId" + bOneId);
        // Unicode degree sign, appended to every temperature shown.
        degreeSymbol = "\u00B0";

        messageAlertDialog = new MessageAlertDialog(this);
        messageProgressDialog = new MessageProgressDialog(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolBarTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        toolBarTitle.setText(devicename);

        Typeface mFont = Typeface.createFromAsset(getAssets(),
                "fonts/OpenSans-Regular.ttf");
        toolBarTitle.setTypeface(mFont);

        final ImageView settings = (ImageView) toolbar.findViewById(R.id.imgSettings);

        // Opens the settings screen with request code 0, which onActivityResult matches to reload
        // the unit preference and restart polling.
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent in = new Intent(Lyric_Thermostat.this, ThermostatSettingsActivity.class);
                in.putExtra("bOneId", bOneId);
                in.putExtra("devicename", devicename);
                in.putExtra("NotifyMe", false);// if its notify me screen
                in.putExtra("DeviceId", deviceId);
                in.putExtra("CategoryId", categoryid);
                startActivityForResult(in, 0);
            }
        });


        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Binding has to come after setContentView and before the bound views get their fonts
        // below.
        ButterKnife.bind(this);

        tvTitle.setTypeface(mFont);
        tvStatus.setTypeface(mFont);
        tvCurTemp.setTypeface(mFont);
        tvMainTemp.setTypeface(mFont);
        tvOff.setTypeface(mFont);
        tvCool.setTypeface(mFont);
        tvAuto.setTypeface(mFont);
        tvHeat.setTypeface(mFont);
        tvHumidity.setTypeface(mFont);
        tvlastmodified.setTypeface(mFont);

        tvlastmodifiedtitle.setTypeface(mFont);

        // Two preference files: "BoneData" holds the unit choice and "honeywellpref" holds the
        // tokens and the stored expiry time.
        sharedPreferences = getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        sp = this.getSharedPreferences("honeywellpref", Context.MODE_PRIVATE);

        // Defaults to "C", so the temperature shows in Celsius until the user picks Fahrenheit.
        thermtemp = sharedPreferences.getString("thermostattemp", "C");
        tvTitle.setText(roomName);

        dbThermostats = new DBThermostats();

        String expiresin = sp.getString("honeywellexpirestime", "");
        Long curtimeinmillis = Calendar.getInstance().getTimeInMillis();//time in millis
        long originaltime = Long.parseLong(expiresin);

        onClickMethodname = "onCreate";
        timeIentered = "First time";
        // Offline start only shows an alert; no poll is scheduled, so the screen stays empty until
        // a later action starts one.
        if (!Utils.isNetworkAvailable(Lyric_Thermostat.this)) {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        } else {

            // The progress dialog stays up until the first status reply reaches GetThermostat's
            // listener, which is at least 3 seconds later because of the poll delay.
            messageProgressDialog.showProgress("Please wait loading values...");
            if (timeIentered.equalsIgnoreCase("First time")) {
                timeIentered = "Second time";
                String RefreshToken = sp.getString("honeywellrefreftoken", "");
                // The refresh runs alongside the first poll; when a token arrives, onTokenCame
                // sees "onCreate" and falls through to a plain reload and fetch.
                new GetHoneywellRefreshtoken(Lyric_Thermostat.this, "https://api.honeywell.com/oauth2/token?", RefreshToken).execute();
            }
            // Placeholder model; the first poll tick replaces it with the stored record before any
            // request is built.
            if (hwmodel == null)
                hwmodel = new HW_Lyrics_Model();
            runBackgroundtask();
        }
    }

    /**
     * Closes any open dialogs, saves and uploads the last known values, and stops polling while
     * the screen is hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (messageProgressDialog.isShowing()) {
            messageProgressDialog.dismissProgress();
        }
        if (messageAlertDialog.isShowing()) {
            messageAlertDialog.dismissAlert();
        }
        // Reloads the stored record so that setStatus builds on the saved IDs rather than on
        // whatever the last tick left.
        dbThermostats = new DBThermostats();
        hwmodel = dbThermostats.getHWLyricthermoInfo(bOneId);
        // isOnline is set only after a status reply has been parsed as far as its isAlive field,
        // so nothing is uploaded when no status has ever arrived.
        if (isOnline != null) {
            setStatus(bOneId);
        }
        handler.removeCallbacks(backgroungTask);
    }

    /**
     * requestCode 0 is the settings screen opened from the toolbar; its unit choice may have
     * changed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            // Null default, unlike onCreate; the display code treats null the same as Celsius.
            thermtemp = sharedPreferences.getString("thermostattemp", null);
            messageProgressDialog.showProgress("Please wait loading values...");
            runBackgroundtask();
        }

    }

    /**
     * Builds a request from PostDefaults, copies the tokens and latest readings into hwmodel,
     * saves it to the local database, then posts it through Retrofit.
     */
    private void setStatus(String boneid) {

        JsonParser parser = new JsonParser();
        // Starts from the default post fields, then overwrites only the device ID.
        SetStatusGsonRequest gsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        gsonRequest.setDeviceBOneId(boneid);

        DBThermostats dbThermostats = new DBThermostats();

        // Tokens come from preferences at call time, so a refresh finished earlier is the one
        // stored.
        hwmodel.setAccess_token(sp.getString("honeywellrefacctoken", ""));
        hwmodel.setRefresh_token(sp.getString("honeywellrefreftoken", ""));

        hwmodel.setCoolSetpoint(coolsetpoint);
        hwmodel.setHeatSetpoint(heatsetpoint);
        hwmodel.setIndoorHumidity(indoorHumidity);
        hwmodel.setOutdoorTemperature(outdoorTemperature);
        hwmodel.setIndoorTemperature(indoorTemperature);
        hwmodel.setConnected(isOnline);
        // Stamps the record with the current time; parseLatestStatus later shows this stamp as the
        // last-modified text.
        hwmodel.setEndsIn(Utils.GetCurrentDateTime());
        // Saved locally before the network call, so the local copy is updated even if the post
        // fails.
        dbThermostats.insertHoneywellLyric(boneid, hwmodel);

        // The whole model, tokens included, is serialised to JSON and sent as the request object.
        gsonRequest.setReqObject((JsonObject) parser.parse(new Gson().toJson(hwmodel)));
        RetrofitBuilder builder = new RetrofitBuilder(this);
        BOneServiceApi boneService = builder.getBuilder().create(BOneServiceApi.class);

        Call<ResponseBody> call = boneService
                .setDeviceGsonStatus(gsonRequest);

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call,
                                   retrofit2.Response<ResponseBody> response) {

                // Both outcomes only dismiss the progress dialog and log; the response body is not
                // used beyond logging.
                messageProgressDialog.dismissProgress();
                JSONObject status = new JsonPosts()
                        .inputStreamToJson(response);
                Loggers.error("onResponse==ok==" + status.toString());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("onResponse==fail");
            }
        });

    }

    /**
     * Stops the shared Volley queue, if polling ever created it, so that no queued poll reaches
     * the destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Every menu item, including the toolbar up arrow, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    /**
     * Sends one authenticated GET for the thermostat's status; success goes to parseLatestStatus
     * and failure may trigger a token refresh.
     */
    public void GetThermostat() {

        // Instantiate the RequestQueue once and reuse it for later polls.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(Lyric_Thermostat.this);
        }
        RequestQueue queue = requestQueue;
        String url = "";
        // Device and location IDs come from hwmodel, which each poll tick reloads from the
        // database just before calling here.
        url = "https://api.honeywell.com/v2/devices/thermostats/" + hwmodel.getDeviceId() + "?apikey=YOUR_HONEYWELL_API_KEY&locationId=" + hwmodel.getLocationID();
        Loggers.error("URL==" + url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Loggers.error("Response" + response);
                        messageProgressDialog.dismissProgress();
                        // Dismissing before parsing hides the loading dialog even when parsing
                        // throws.
                        parseLatestStatus(response);// get updateStatus
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Loggers.error("onErrorResponse" + error.getMessage());
                // A server error 500 shows an alert whose OK leaves the screen; other errors stay
                // silent apart from the possible refresh below.
                if (error.networkResponse != null && error.networkResponse.statusCode == 500) {
                    messageAlertDialog.showAlertMessage("", "Please try after some time");
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.setOkButtonListener("OK", new MessageAlertDialog.PositiveButtonListener() {
                        @Override
                        public void onOkClicked(View v) {
                            onBackPressed();
                        }
                    });
                }

                String expiresin = sp.getString("honeywellexpirestime", "");
                Long curtimeinmillis = Calendar.getInstance().getTimeInMillis();//time in millis
                long originaltime = Long.parseLong(expiresin);
                // Refreshes once at least 599000 ms have passed since the stored time; for
                // example, a stored value of 1,000,000 and a current time of 1,600,000 give
                // 600,000, so a refresh starts.
                if ((curtimeinmillis - originaltime) >= 599000) {
                    //access_token expired
                    String RefreshToken = sp.getString("honeywellrefreftoken", "");

                    new GetHoneywellRefreshtoken(Lyric_Thermostat.this, "https://api.honeywell.com/oauth2/token?", RefreshToken).execute();
                }
            }
        }) {

            /** Passing some request headers* */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Built when Volley sends the request, so a token refreshed after queuing is still
                // the one used.
                String auth = "Bearer " + sp.getString("honeywellrefacctoken", "");
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", auth);
                Loggers.error("AccessToken set");
                return headers;
            }
        };
        // 10-second timeout, one retry, and a backoff multiplier of 1.0, so the retry also waits
        // 10 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        // Add the request to the RequestQueue.
        queue.add(stringRequest);

    }

    /**
     * Fills the shared fields from the status JSON in order, then redraws status, humidity,
     * current temperature and the mode controls.
     */
    private void parseLatestStatus(String response) {
        try {
            JSONObject joResponse = new JSONObject(response);

            // getString and getBoolean throw on a missing key; the catch below only logs, so the
            // fields assigned before the failing key keep their new values.
            indoorTemperature = joResponse.getString("indoorTemperature");
            outdoorTemperature = joResponse.getString("outdoorTemperature");
            indoorHumidity = joResponse.getString("indoorHumidity");
            mode = joResponse.getJSONObject("changeableValues").getString("mode");
            heatsetpoint = joResponse.getJSONObject("changeableValues").getString("heatSetpoint");
            coolsetpoint = joResponse.getJSONObject("changeableValues").getString("coolSetpoint");
            // Stored as the string "true" or "false" because the other methods compare strings.
            isOnline = joResponse.getBoolean("isAlive") + "";
            String heatcoolMode = joResponse.getJSONObject("changeableValues").getString("heatCoolMode");

            Loggers.error("mode" + mode + " " + heatsetpoint + " " + coolsetpoint);
            tvHumidity.setText(indoorHumidity + "%");

            // Shows the stamp from before this reply; the mode branches below update it only for
            // the next redraw.
            tvlastmodified.setText(hwmodel.getEndsIn());
            if (isOnline.equalsIgnoreCase("true")) {
                tvStatus.setText(getResources().getString(R.string.Online_text));
                ivstatus.setBackgroundResource(R.drawable.online_dot);
            } else {
                // Any value other than "true" becomes "false", so the click guards refuse to send.
                isOnline = "false";
                tvStatus.setText(getResources().getString(R.string.Offline_text));
                ivstatus.setBackgroundResource(R.drawable.offlinedot);
            }

            // Fahrenheit path truncates the reading, for example "72.6" shows as 72°F.
            if (thermtemp != null && thermtemp.equalsIgnoreCase("F")) {
                Loggers.error("gettingTemp(indoorTemperature)"+gettingTemp(indoorTemperature));
                tvCurTemp.setText(gettingTemp(indoorTemperature) + degreeSymbol + "F");

            } else {
                // Celsius path converts and truncates toward zero: 72 gives 22.2 and shows 22°C,
                // and 31 gives -0.56 and shows 0°C.
                targetTemp = (int) convertFahrenheitToCelsius(Float.parseFloat(indoorTemperature));
                tvCurTemp.setText(targetTemp + degreeSymbol + "C");

            }

            // Cool and Heat each show both arrows and the setpoint of that mode, and highlight
            // that mode's button; Off hides the arrows and shows "OFF". Any other mode string
            // leaves these views as they were.
            if (mode.equals("Cool")) {
                hwmodel.setEndsIn(Utils.GetCurrentDateTime());

                ivLeftArrow.setVisibility(View.VISIBLE);
                ivRightArrow.setVisibility(View.VISIBLE);
                ivLeftArrow.setBackgroundResource(R.drawable.arrowleft);
                ivRightArrow.setBackgroundResource(R.drawable.arrowright);
                icon_coolstate.setVisibility(View.VISIBLE);
                tvCool.setBackgroundResource(R.drawable.thermtempstatselbg);
                icon_heatstate.setVisibility(View.GONE);
                setCoolHeatsetPointdegress(coolsetpoint);

                tvOff.setBackgroundColor(Color.parseColor("#f6f7f9"));
                tvHeat.setBackgroundColor(Color.parseColor("#f6f7f9"));
            } else if (mode.equals("Heat")) {
                hwmodel.setEndsIn(Utils.GetCurrentDateTime());

                ivLeftArrow.setVisibility(View.VISIBLE);
                ivRightArrow.setVisibility(View.VISIBLE);
                tvHeat.setBackgroundResource(R.drawable.thermtempstatselbgred);
                ivLeftArrow.setBackgroundResource(R.drawable.arrowleftcolor);
                ivRightArrow.setBackgroundResource(R.drawable.arrowrightcolor);
                icon_heatstate.setVisibility(View.VISIBLE);
                icon_coolstate.setVisibility(View.GONE);
                setCoolHeatsetPointdegress(heatsetpoint);

                tvOff.setBackgroundColor(Color.parseColor("#f6f7f9"));
                tvCool.setBackgroundColor(Color.parseColor("#f6f7f9"));
            } else if (mode.equals("Off")) {
                hwmodel.setEndsIn(Utils.GetCurrentDateTime());
                ivLeftArrow.setVisibility(View.GONE);
                ivRightArrow.setVisibility(View.GONE);
                icon_coolstate.setVisibility(View.GONE);
                icon_heatstate.setVisibility(View.GONE);
                tvMainTemp.setText("OFF");

                tvCool.setBackgroundColor(Color.parseColor("#f6f7f9"));
                tvHeat.setBackgroundColor(Color.parseColor("#f6f7f9"));
            }

        } catch (Exception e) {
            Loggers.error("Exception" + e);
        }
    }

    /**
     * Shows one setpoint in the large temperature view, in the chosen unit, using the same
     * truncation as the current reading.
     */
    private void setCoolHeatsetPointdegress(String coolheatsetpoint) {
        if (thermtemp != null && thermtemp.equalsIgnoreCase("F")) {
            tvMainTemp.setText(gettingTemp(coolheatsetpoint) + degreeSymbol + "F");

        } else {
            targetTemp = (int) convertFahrenheitToCelsius(Float.parseFloat(coolheatsetpoint));
            tvMainTemp.setText(targetTemp + degreeSymbol + "C");

        }
    }

    /**
     * Each mode or arrow click records its name in onClickMethodname before sending, so a token
     * refresh can replay it, and it stops polling until onModechange restarts it.
     */
    @OnClick(R.id.tvOff)
    public void tvOffClick() {
        if (!Utils.isNetworkAvailable(Lyric_Thermostat.this)) {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        } else {
            onClickMethodname = "tvOffClick";
            onOffClick();
            handler.removeCallbacks(backgroungTask);
        }
    }

    /**
     * Same guard and sequence as tvOffClick, but polling is removed before the request instead of
     * after.
     */
    @OnClick(R.id.tvCool)
    public void tvCoolClick() {

        if (!Utils.isNetworkAvailable(Lyric_Thermostat.this)) {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        } else {
            onClickMethodname = "tvCoolClick";
            handler.removeCallbacks(backgroungTask);
            onCoolClick();
        }
    }

    /**
     * Requests Heat mode; the same network check, pending-action record and polling stop as the
     * other mode clicks.
     */
    @OnClick(R.id.tvHeat)
    public void tvHeatClick() {
        if (!Utils.isNetworkAvailable(Lyric_Thermostat.this)) {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        } else {
            onClickMethodname = "tvHeatClick";
            onHeatClick();
            handler.removeCallbacks(backgroungTask);
        }
    }

    /**
     * Raises the active setpoint by one degree; see onRightClick for the limits.
     */
    @OnClick(R.id.ivRightArrow)
    public void ivRightArrowClick() {
        if (!Utils.isNetworkAvailable(Lyric_Thermostat.this)) {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        } else {

            onClickMethodname = "ivRightArrowClick";
            onRightClick();
            handler.removeCallbacks(backgroungTask);
        }
    }

    /**
     * Lowers the active setpoint by one degree; see onLeftClick for the limits.
     */
    @OnClick(R.id.ivLeftArrow)
    public void ivLeftArrowClick() {
        if (!Utils.isNetworkAvailable(Lyric_Thermostat.this)) {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        } else {
            onClickMethodname = "ivLeftArrowClick";
            onLeftClick();
            handler.removeCallbacks(backgroungTask);
        }
    }

    /**
     * Sends mode Off with autoChangeoverActive false and the current setpoints unchanged, and only
     * while the device was last reported online.
     */
    private void onOffClick() {
        if (!isOnline.equalsIgnoreCase("true")) {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.switch_on_device));
        } else {
            if (isOnline.equalsIgnoreCase("true")) {
                messageProgressDialog.showProgress("Please wait...");
                mode = "Off";
                JSONObject jsno = new JSONObject();
                try {
                    jsno.put("mode", mode);
                    jsno.put("autoChangeoverActive", false);
                    jsno.put("heatSetpoint", heatsetpoint);
                    jsno.put("coolSetpoint", coolsetpoint);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                new ChangeSetPoint(Lyric_Thermostat.this, jsno, mode, hwmodel.getDeviceId(), hwmodel.getLocationID()).execute();
            } else {
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.switch_on_device));
            }
        }
    }

    /**
     * Sends mode Cool with the current setpoints; mode is set before the request so later arrow
     * clicks act on the cool setpoint.
     */
    private void onCoolClick() {
        if (!isOnline.equalsIgnoreCase("true")) {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.switch_on_device));
        } else {
            if (isOnline.equalsIgnoreCase("true")) {
                messageProgressDialog.showProgress("Please wait...");
                mode = "Cool";
                JSONObject jsno = new JSONObject();
                try {
                    jsno.put("mode", mode);
                    jsno.put("autoChangeoverActive", false);
                    jsno.put("heatSetpoint", heatsetpoint);
                    jsno.put("coolSetpoint", coolsetpoint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new ChangeSetPoint(Lyric_Thermostat.this, jsno, mode, hwmodel.getDeviceId(), hwmodel.getLocationID()).execute();
            } else {
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.switch_on_device));
            }
        }
    }


    /**
     * Sends mode Heat with the current setpoints; mode is set before the request so later arrow
     * clicks act on the heat setpoint.
     */
    private void onHeatClick() {
        if (!isOnline.equalsIgnoreCase("true")) {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.switch_on_device));
        } else {
            if (isOnline.equalsIgnoreCase("true")) {
                messageProgressDialog.showProgress("Please wait...");
                mode = "Heat";
                JSONObject jsno = new JSONObject();
                try {
                    jsno.put("mode", mode);
                    jsno.put("autoChangeoverActive", false);
                    jsno.put("heatSetpoint", heatsetpoint);
                    jsno.put("coolSetpoint", coolsetpoint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new ChangeSetPoint(Lyric_Thermostat.this, jsno, mode, hwmodel.getDeviceId(), hwmodel.getLocationID()).execute();
            } else {
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.switch_on_device));
            }
        }
    }


    /**
     * Steps the setpoint of the current mode up by one; in any other mode, such as Off, nothing is
     * sent.
     */
    private void onRightClick() {
        if (!isOnline.equalsIgnoreCase("true")) {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.switch_on_device));
        } else {
            if (mode.equals("Cool")) {

                // In Cool, raising the cool setpoint is allowed while heat ≤ cool; for example,
                // heat 68 and cool 75 send cool 76 with autoChangeoverActive true.
                if (Integer.parseInt(heatsetpoint) <= Integer.parseInt(coolsetpoint)) {
                    messageProgressDialog.showProgress("Please wait...");

                    // The stepped value is written back to the shared field before sending, so the
                    // next click steps from it and onTokenCame can undo it.
                    afterChangeTemp = Integer.parseInt(coolsetpoint) + 1;
                    coolsetpoint = String.valueOf(afterChangeTemp);
                    JSONObject jsno = new JSONObject();

                    try {
                        jsno.put("mode", mode);
                        jsno.put("autoChangeoverActive", true);
                        jsno.put("heatSetpoint", heatsetpoint);
                        jsno.put("coolSetpoint", coolsetpoint);
                        Loggers.error("onRightheatcool " + heatsetpoint + " " + coolsetpoint);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new ChangeSetPoint(Lyric_Thermostat.this, jsno, mode, hwmodel.getDeviceId(), hwmodel.getLocationID()).execute();
                } else {
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Cool setpoint can not be lower than heat setpoint.");
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                }
            } else if (mode.equals("Heat")) {
                // In Heat, raising requires heat strictly below cool, so heat can reach cool but
                // not pass it: heat 74 and cool 75 send heat 75, then a further click is refused.
                if (Integer.parseInt(heatsetpoint) < Integer.parseInt(coolsetpoint)) {
                    messageProgressDialog.showProgress("Please wait...");
                    afterChangeTemp = Integer.parseInt(heatsetpoint) + 1;
                    heatsetpoint = String.valueOf(afterChangeTemp);
                    JSONObject jsno = new JSONObject();

                    try {
                        jsno.put("mode", mode);
                        jsno.put("autoChangeoverActive", true);
                        jsno.put("heatSetpoint", heatsetpoint);
                        jsno.put("coolSetpoint", coolsetpoint);
                        Loggers.error("onRightheatcool " + heatsetpoint + " " + coolsetpoint);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new ChangeSetPoint(Lyric_Thermostat.this, jsno, mode, hwmodel.getDeviceId(), hwmodel.getLocationID()).execute();

                } else {
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Cool setpoint can not be lower than heat setpoint.");
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Steps the setpoint of the current mode down by one, keeping the same heat-versus-cool limit
     * as onRightClick.
     */
    private void onLeftClick() {
        if (!isOnline.equalsIgnoreCase("true")) {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.switch_on_device));
        } else {
            if (mode.equals("Cool")) {
                // In Cool, lowering requires heat strictly below cool, so cool can fall to equal
                // heat: heat 68 and cool 69 send cool 68, then a further click is refused.
                if (Integer.parseInt(heatsetpoint) < Integer.parseInt(coolsetpoint)) {
                    messageProgressDialog.showProgress("Please wait...");
                    afterChangeTemp = Integer.parseInt(coolsetpoint) - 1;
                    coolsetpoint = String.valueOf(afterChangeTemp);
                    JSONObject jsno = new JSONObject();
                    try {
                        jsno.put("mode", mode);
                        jsno.put("autoChangeoverActive", true);
                        jsno.put("heatSetpoint", heatsetpoint);
                        jsno.put("coolSetpoint", coolsetpoint);
                        Loggers.error("onLeftheatcool " + heatsetpoint + " " + coolsetpoint);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new ChangeSetPoint(Lyric_Thermostat.this, jsno, mode, hwmodel.getDeviceId(), hwmodel.getLocationID()).execute();
                } else {
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Cool setpoint can not be lower than heat setpoint.");
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                }
            } else if (mode.equals("Heat")) {
                // In Heat, lowering is allowed while heat ≤ cool; heat 70 and cool 75 send heat
                // 69.
                if (Integer.parseInt(heatsetpoint) <= Integer.parseInt(coolsetpoint)) {
                    messageProgressDialog.showProgress("Please wait...");
                    afterChangeTemp = Integer.parseInt(heatsetpoint) - 1;
                    heatsetpoint = String.valueOf(afterChangeTemp);
                    JSONObject jsno = new JSONObject();

                    try {
                        jsno.put("mode", mode);
                        jsno.put("autoChangeoverActive", true);
                        jsno.put("heatSetpoint", heatsetpoint);
                        jsno.put("coolSetpoint", coolsetpoint);
                        Loggers.error("onLeftheatcool " + heatsetpoint + " " + coolsetpoint);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new ChangeSetPoint(Lyric_Thermostat.this, jsno, mode, hwmodel.getDeviceId(), hwmodel.getLocationID()).execute();
                } else {
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Cool setpoint can not be lower than heat setpoint.");
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Handles a mode or setpoint change result: 200 restarts polling and redraws the controls from
     * the local fields, and 400 shows the setpoint-order alert.
     */
    public void onModechange(int respCode, String changedmode) {
        if (respCode == 200) {

            // Resets the pending action so that a later token refresh only refetches and does not
            // resend this change.
            onClickMethodname = "onCreate";
            // Polling restarts before the redraw; its first tick is 3 seconds away, so the redraw
            // below shows the locally stepped values until then.
            runBackgroundtask();
            messageProgressDialog.dismissProgress();

            if (changedmode.equals("Cool")) {
                ivLeftArrow.setVisibility(View.VISIBLE);
                ivRightArrow.setVisibility(View.VISIBLE);
                tvCool.setBackgroundResource(R.drawable.thermtempstatselbg);

                ivLeftArrow.setBackgroundResource(R.drawable.arrowleft);
                ivRightArrow.setBackgroundResource(R.drawable.arrowright);
                icon_coolstate.setVisibility(View.VISIBLE);
                icon_heatstate.setVisibility(View.GONE);
                setCoolHeatsetPointdegress(coolsetpoint);
                hwmodel.setEndsIn(Utils.GetCurrentDateTime());
                tvOff.setBackgroundColor(Color.parseColor("#f6f7f9"));
                tvHeat.setBackgroundColor(Color.parseColor("#f6f7f9"));

            } else if (changedmode.equals("Heat")) {
                ivLeftArrow.setVisibility(View.VISIBLE);
                ivRightArrow.setVisibility(View.VISIBLE);

                ivLeftArrow.setBackgroundResource(R.drawable.arrowleftcolor);
                ivRightArrow.setBackgroundResource(R.drawable.arrowrightcolor);
                icon_heatstate.setVisibility(View.VISIBLE);
                icon_coolstate.setVisibility(View.GONE);
                tvHeat.setBackgroundResource(R.drawable.thermtempstatselbgred);
                setCoolHeatsetPointdegress(heatsetpoint);
                hwmodel.setEndsIn("" + Utils.GetCurrentDateTime());
                tvOff.setBackgroundColor(Color.parseColor("#f6f7f9"));
                tvCool.setBackgroundColor(Color.parseColor("#f6f7f9"));

            } else if (changedmode.equals("Off")) {
                ivLeftArrow.setVisibility(View.GONE);
                ivRightArrow.setVisibility(View.GONE);
                icon_coolstate.setVisibility(View.GONE);
                icon_heatstate.setVisibility(View.GONE);
                tvMainTemp.setText("OFF");
                hwmodel.setEndsIn("" + Utils.GetCurrentDateTime());
                tvCool.setBackgroundColor(Color.parseColor("#f6f7f9"));
                tvHeat.setBackgroundColor(Color.parseColor("#f6f7f9"));
            }
        } else if (respCode == 400) {
            // After a 400 reply polling is not restarted here, and the setpoint fields keep the
            // stepped value that was sent.
            onClickMethodname = "onCreate";
            messageProgressDialog.dismissProgress();
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Cool setpoint can not be lower than Heat setpoint.");
        }

    }


    /**
     * Truncates a numeric string to a whole number, for example "72.9" gives 72; a non-numeric
     * string throws NumberFormatException.
     */
    public int gettingTemp(String target_Temp) {
        return (int) (Double.parseDouble(target_Temp));
    }


    /**
     * Runs after a token refresh; it replays the action named in onClickMethodname, or else
     * reloads the record and fetches status.
     */
    public void onTokenCame(String s) {
        // Repeat the action that was pending when the token was refreshed
        if (onClickMethodname.equals("tvOffClick")) {
            onOffClick();
        } else if (onClickMethodname.equals("tvCoolClick")) {
            onCoolClick();
        } else if (onClickMethodname.equals("tvHeatClick")) {
            onHeatClick();
        } else if (onClickMethodname.equals("ivRightArrowClick")) {
            // The arrow has already stepped the set point: step it back, so the replay sends
            // that same step rather than a second one.
            if (mode.equals("Cool")) coolsetpoint = String.valueOf(afterChangeTemp - 1); else heatsetpoint = String.valueOf(afterChangeTemp - 1);
            // Worked case: cool 75 stepped to 76 and stored afterChangeTemp 76; restoring gives
            // 75, and the replay sends 76 again.
            onRightClick();
        } else if (onClickMethodname.equals("ivLeftArrowClick")) {
            // Mirror of the right-arrow case: cool 75 stepped to 74, restored to 75 here, and the
            // replay sends 74 again.
            if (mode.equals("Cool")) coolsetpoint = String.valueOf(afterChangeTemp + 1); else heatsetpoint = String.valueOf(afterChangeTemp + 1);
            onLeftClick();
        } else {
            // Default path, including the "onCreate" marker, reloads the stored record so the GET
            // uses current IDs.
            dbThermostats = new DBThermostats();
            hwmodel = dbThermostats.getHWLyricthermoInfo(bOneId);
            GetThermostat();
        }
    }

    /**
     * Starts or restarts the 3-second status polling loop, or shows the no-internet alert and
     * dismisses progress when offline.
     */
    public void runBackgroundtask() {

        if (!Utils.isNetworkAvailable(Lyric_Thermostat.this)) {
            messageProgressDialog.dismissProgress();
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        } else {
            // Removing the previous runnable before replacing it keeps a single repost chain;
            // without this, each restart would add another loop.
            handler.removeCallbacks(backgroungTask);
            // Polls the thermostat status every 3 seconds
            backgroungTask = new Runnable() {
                @Override
                public void run() {
                    dbThermostats = new DBThermostats();
                    hwmodel = dbThermostats.getHWLyricthermoInfo(bOneId);
                    Loggers.error("inside runBackgroundtask");
                    GetThermostat();
                    // The tick reposts itself right after queuing the async GET, so ticks run
                    // every 3 seconds whether or not earlier replies have arrived.
                    handler.postDelayed(this, 3000);
                }
            };
            // The first tick runs 3 seconds after the start, not at once.
            handler.postDelayed(backgroungTask, 3000);
        }
    }

    /**
     * Standard conversion, (F − 32) × 5 / 9: 212 gives 100 and 32 gives 0; callers truncate the
     * float to an int.
     */
    private float convertFahrenheitToCelsius(float fahrenheit) {
        return ((fahrenheit - 32) * 5 / 9);
    }
}
