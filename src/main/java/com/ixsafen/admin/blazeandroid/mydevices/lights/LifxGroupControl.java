/*
 * Runs a screen that controls a group of lights through an on/off switch, a ten-step brightness
 * bar and a colour image that is sampled where a touch lifts. onResume reads the access token, the
 * ids, the names and the last power, hue, saturation and brightness from statusObj, then restores
 * the widgets with their listeners detached. Each user action starts a LightState task, which
 * sends an HTTP PUT with a JSON body on a background thread; on success it calls updateStatus, and
 * on failure it shows an alert whose OK closes the screen. The handlers and updateLightStatus
 * write into statusObj, and onStop pushes it through updateStatusToCloud. bri holds the brightness
 * level and is shared by the handlers and the request bodies.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.asynctask.GetLifxGroupStatusTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.mydevices.BaseStatusActivity;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LifxGroupControl extends BaseStatusActivity implements
        CompoundButton.OnCheckedChangeListener,
        SeekBar.OnSeekBarChangeListener,
        View.OnTouchListener {
    String lightname;
    @BindView(R.id.lightNameControlText)
    TextView lightNameControlText;
    private boolean isOn;
    /**
     * Brightness as bar steps from 0 to 10, which is the stored 0–1 brightness times ten. It keeps
     * its value while the light is off, so turning the light back on restores the level.
     */
    private int bri;
    TextView roomname, txtTitle;
    String rname;
    String AcessToken;
    private SharedPreferences pref_obj;
    SwitchCompat lightOnOff;
    SeekBar lightIntence;
    ImageView colorCode;
    /**
     * Used as the selector in power requests and as the path segment in colour requests.
     */
    String lightsIdlist;
    /**
     * Raw strings as read from statusObj, kept before they are parsed as floats.
     */
    private String brigetted, huegetted, satgetted;
    Typeface font;
    private static final String TAG = "LIFX LIGHT CONTROL";
    private String PROTOCOL = "https://api.lifx.com/v1/lights/states";
    private String PROTOCOLColor = "https://api.lifx.com/v1/lights/";
    /**
     * Each LightState constructor overwrites this, so every task keeps its own copy in uri.
     */
    private String LIGHT_NAME_URL = "";
    public int action;
    private String lightid;
    SharedPreferences sp;
    MessageAlertDialog messageAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lightcontrol);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        font= BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font);
        lightNameControlText.setTypeface(font);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        roomname = (TextView) findViewById(R.id.lightNameControlText);
        lightOnOff = (SwitchCompat) findViewById(R.id.onoff);
        lightIntence = (SeekBar) findViewById(R.id.sblightcontrol);
        // With a maximum of 10, each step is 0.1 of brightness: progress 7 becomes 0.7 through the
        // divisions by 10F.
        lightIntence.setMax(10);
        colorCode = (ImageView) findViewById(R.id.colorPallete);
        categoryid = "64e1465b-2509-4a39-9a53-bbbd14869aaa";
        pref_obj = getSharedPreferences(getResources().getString(R.string.PREFERENCES_FILE_NAME), MODE_PRIVATE);
        // The access token is read from this separate preferences file in onResume.
        sp = getSharedPreferences("ecobeepref", MODE_PRIVATE);
        messageAlertDialog = new MessageAlertDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        font= BOneCore.getAppDefaultFont(getApplicationContext());
        // The stored preference takes priority, and statusObj's "accesstoken" is only used when
        // the preference is empty.
        AcessToken = sp.getString("lifxprefaccesstoken", "");
        if (AcessToken.isEmpty()) {
            AcessToken = statusObj.getString("accesstoken");
        }
        lightid=statusObj.optString("group_id");
        lightname = statusObj.optString("device_name");
        rname = statusObj.optString("room_name");
        lightsIdlist = statusObj.optString("light_ids");
        txtTitle.setTypeface(font);
        roomname.setTypeface(font);
        txtTitle.setText(lightname);
        roomname.setText(rname);
        loadLastState();
    }

    /**
     * Detaches both listeners first, so that setting the switch from saved state does not run
     * onCheckedChanged and send a request. The hue, saturation and brightness strings must parse
     * as floats, or parseFloat throws.
     */
    private void loadLastState() {
        lightIntence.setOnSeekBarChangeListener(null);
        lightOnOff.setOnCheckedChangeListener(null);
        String strPower = statusObj.optString("power");
        isOn = strPower.equals("on");
        lightOnOff.setChecked(isOn);
        brigetted = statusObj.optString("brightness");
        huegetted = statusObj.optString("hue");
        satgetted = statusObj.optString("saturation");
        Float huevaluegetted = Float.parseFloat(huegetted);
        Float satvaluegetted = Float.parseFloat(satgetted);
        Float brightvaluegetted = Float.parseFloat(brigetted);
        // The cast truncates the result: brightness "0.65" gives 6.5, which becomes 6.
        bri = (int) (brightvaluegetted * 10);
        lightIntence.setProgress(bri);
        // The bar shows 0 while the light is off, but bri still holds the saved level.
        lightIntence.setProgress(isOn ? bri : 0);
        lightIntence.setEnabled(isOn);
        colorCode.setOnTouchListener(isOn ? this : null);
        // HSVToColor expects hue in degrees and saturation and value from 0 to 1. For example, hue
        // 120 with saturation 1 and brightness 1 gives pure green (0, 255, 0), which then tints
        // the bar.
        int first = Color.HSVToColor(new float[]{huevaluegetted, satvaluegetted, brightvaluegetted});
        int redValue = Color.red(first);
        int blueValue = Color.blue(first);
        int greenValue = Color.green(first);

        System.out.println(redValue + ", " + greenValue + ", " + blueValue);
        int color = Color.argb(255, redValue, greenValue, blueValue);
        setProgressBarColor(color);
        lightIntence.setOnSeekBarChangeListener(this);
        lightOnOff.setOnCheckedChangeListener(this);
    }

    /**
     * Tints only the clip layer with id progressshape. The bar's progress drawable must be a
     * LayerDrawable with a ClipDrawable at that id, or the cast or the filter call fails.
     */
    public void setProgressBarColor(int Color) {
        LayerDrawable pb = (LayerDrawable) lightIntence.getProgressDrawable();
        ClipDrawable clip = (ClipDrawable) (pb.findDrawableByLayerId(R.id.progressshape));
        clip.setColorFilter(Color, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onNetworkChange(int networkStatus, String statusMessage) {
        if (BOneConnectivityManager.isInternetConnectionAvailable(LifxGroupControl.this)) {
            new GetLifxGroupStatusTask(LifxGroupControl.this, lightid, AcessToken).execute();
        } else {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),getResources().getString(R.string.no_internet_alert));

        }
    }

    /**
     * Shows the message and sets OK to close the screen. LightState calls this when a request
     * fails.
     */
    public void reloadMessage(String result) {
        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), result);
        messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
            @Override
            public void onOkClicked(View v) {
                finish();
            }
        });
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (BOneConnectivityManager.isInternetConnectionAvailable(LifxGroupControl.this)) {
            // The switch stays disabled until the request's onPostExecute re-enables it. When
            // offline, the switch is put back to its previous position, since nothing is sent.
            lightOnOff.setEnabled(false);
            // Records the new power in statusObj, so that updateStatus pushes it after the request
            // succeeds.
            statusObj.put("power", isChecked ? "on" : "off");
            if (isChecked) {
                new LightState(lightid, "on").execute(null, null, null);
                // Restores the remembered level bri, because the bar was set to 0 when the light
                // was turned off.
                lightIntence.setProgress(bri);
                lightIntence.setEnabled(true);
                colorCode.setOnTouchListener(this);
                lightIntence.setOnSeekBarChangeListener(this);

            } else {
                new LightState(lightid, "off").execute(null, null, null);
                lightIntence.setEnabled(false);
                colorCode.setOnTouchListener(null);
                lightIntence.setOnSeekBarChangeListener(null);
                // Resets the bar only after its listener is detached; bri keeps the last level.
                lightIntence.setProgress(0);
            }
        }else{
            // The listener is detached while the switch is reverted, or setChecked would run this
            // method again.
            lightOnOff.setOnCheckedChangeListener(null);
            lightOnOff.setChecked(!isChecked);
            lightOnOff.setOnCheckedChangeListener(this);
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),getResources().getString(R.string.no_internet_alert));

        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pushes statusObj every time the screen stops, as well as after each successful request.
        updateStatus();
    }

    /**
     * Copies the names back into statusObj before uploading with the inherited connection flag.
     */
    private void updateStatus() {
        statusObj.put("room_name", rname);
        statusObj.put("device_name", lightname);
        updateStatusToCloud(isConnectedToHome);
    }

    /**
     * Left empty so that dragging sends nothing; brightness is sent once, when the touch is
     * released.
     */
    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {


    }

    public void onStopTrackingTouch(SeekBar seekBar) {

        if (BOneConnectivityManager.isInternetConnectionAvailable(LifxGroupControl.this)) {
            // A release at 0 sends nothing and leaves bri unchanged. A release at 4 sets bri to 4,
            // stores "0.4" and sends brightness 0.4.
            if (seekBar.getProgress() != 0) {
                bri = seekBar.getProgress();
                brigetted = bri / 10F + "";
                statusObj.put("brightness",brigetted);
                new LightState(lightid, seekBar.getProgress(), "brightness").execute(null, null, null);
            }
        }
        else{
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),getResources().getString(R.string.no_internet_alert));
       }

    }

    /**
     * Acts only on ACTION_UP, but returns true for every event so that the view consumes the whole
     * gesture.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                System.out.println("ACTION UP");
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                colorCode.setDrawingCacheEnabled(true);
                // Copies the image view's drawing cache, so the colour is read from the view as it
                // is drawn on screen.
                Bitmap bmp = Bitmap.createBitmap(colorCode.getDrawingCache());
                colorCode.setDrawingCacheEnabled(false);
                // Clamps the touch point into the bitmap, because a lift outside the view gives
                // coordinates out of range: x = -3 becomes 0, and x equal to the width becomes
                // width - 1.
                if(y < 0){
                    y = 0;
                }
                if(x < 0){
                    x=0;
                }
                if(x >= bmp.getWidth()){
                    x = bmp.getWidth() - 1;
                }
                if(y >= bmp.getHeight()){
                    y = bmp.getHeight() - 1;
                }
                int pixel = bmp.getPixel(x, y);
                int redValue = Color.red(pixel);
                int blueValue = Color.blue(pixel);
                int greenValue = Color.green(pixel);
                // Builds a string such as "rgb:255,0,0", which becomes the colour field of the
                // request.
                String colorsfloat = "rgb:" + redValue + ',' + greenValue + ',' + blueValue;
                Loggers.error("my colors to apply:"+colorsfloat);
                if (BOneConnectivityManager.isInternetConnectionAvailable(LifxGroupControl.this)) {
                    new LightState(lightid, colorsfloat, "hue").execute(null, null, null);
                }else{
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),getResources().getString(R.string.no_internet_alert));

                }
                // The bar is tinted with the picked colour even when no request was sent for lack
                // of a connection.
                int color = Color.argb(255, redValue, greenValue, blueValue);
                setProgressBarColor(color);
                break;
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * An "on" power checks the switch. With the listener attached, checking a switch that
     * was off runs onCheckedChanged. For "off", the switch and bar are set to off without
     * sending a request, and statusObj records off.
     */
    public void updateLightStatus(String lightid, final String strPower, String hue, String brightness, String saturation) {
        Loggers.error("update lights "+strPower+hue+brightness);
        Float brightvaluegetted = Float.parseFloat(brightness);
        // The same truncation as in loadLastState: "0.35" gives 3.
        bri = (int) (brightvaluegetted * 10);
        if (strPower.equalsIgnoreCase("on")) {
            lightOnOff.setChecked(true);
            lightIntence.setProgress(bri);
        } else {
            lightOnOff.setOnCheckedChangeListener(null);
            lightOnOff.setChecked(false);
            lightOnOff.setOnCheckedChangeListener(this);
            // When the light is off, the bar is reset without changing bri.
            lightIntence.setProgress(0);
            lightIntence.setEnabled(false);
            colorCode.setOnTouchListener(null);
        }
        Float huevaluegetted = Float.parseFloat(hue);
        Float satvaluegetted = Float.parseFloat(saturation);
        int first = Color.HSVToColor(new float[]{huevaluegetted, satvaluegetted, brightvaluegetted});
        int redValue = Color.red(first);
        int blueValue = Color.blue(first);
        int greenValue = Color.green(first);

        System.out.println(redValue + ", " + greenValue + ", " + blueValue);
        int color = Color.argb(255, redValue, greenValue, blueValue);
        setProgressBarColor(color);
        // Saves the incoming values into statusObj, so that the next power request and onStop use
        // them.
        statusObj.put("brightness", brightness);
        statusObj.put("power", strPower.equalsIgnoreCase("on")?"on":"off");
        statusObj.put("hue", hue);
        statusObj.put("saturation", saturation);
        statusObj.put("room_name", rname);
        statusObj.put("device_name", lightname);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        super.onOptionsItemSelected(menuItem);
        finish();
        return true;
    }

    /**
     * Sends one state change. progressState selects the body: null means power, "hue" means
     * colour, and anything else means brightness. Each task keeps the URL set by its own
     * constructor.
     */
    private class LightState extends AsyncTask<Void, Void, String> {
        private String colorsfloat;
        int action;
        private String data;
        JSONObject MainjsonObj = new JSONObject();
        JSONArray mainArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        String Result;
        private int progress;
        private String progressState = null;
        private String state;
        private double[] colors;
        String ip;
        /**
         * This task's own URL, which a later task cannot change by overwriting LIGHT_NAME_URL.
         */
        String uri;

        public LightState(String deviceid, int progress, String progressState) {
            this.progress = progress;
            this.progressState = progressState;
            this.action = 2;
            // Power and brightness requests go to the endpoint for multiple states.
            uri = LIGHT_NAME_URL = PROTOCOL;
            System.out.println("URL " + LIGHT_NAME_URL);
        }

        public LightState(String deviceid, String state) {
            this.state = state;
            this.action = 1;
            uri = LIGHT_NAME_URL = PROTOCOL;
            System.out.println("URL " + LIGHT_NAME_URL);
            Loggers.error("url for on and off  "+LIGHT_NAME_URL);
        }

        public LightState(String deviceid, String colorsfloat, String progressState) {
            this.colorsfloat = colorsfloat;
            this.progressState = progressState;
            this.action = 3;
            // For colour, the light id list is put into the path, so the body carries no selector.
            uri = LIGHT_NAME_URL = PROTOCOLColor +lightsIdlist+"/state";
            System.out.println("URL " + LIGHT_NAME_URL);
        }

        @Override
        protected String doInBackground(Void... voids) {

            HttpURLConnection conn = null;
            try {
                System.out.println("PROGRESS STATE " + progressState);
                // The power body has the form {"states":[{selector, duration 5, hue, saturation,
                // brightness, power}]}. Hue and saturation come from statusObj, and brightness is
                // bri / 10, so bri 6 sends 0.6.
                if (progressState == null) {
                    Loggers.error("my value of ids :"+lightsIdlist);
                    jsonObject.put("selector", lightsIdlist);
                    jsonObject.put("duration", 5);
                    jsonObject.put("hue", statusObj.getString("hue"));
                    jsonObject.put("saturation", statusObj.getString("saturation"));
                    Float bright = bri / 10F;
                    jsonObject.put("brightness", bright);
                    jsonObject.put("power", state);
                    mainArray.put(jsonObject);
                    MainjsonObj.put("states", mainArray);
                    data = MainjsonObj.toString();
                    Loggers.error("my value of json:"+data);
                } else if (progressState.equals("hue")) {
                    System.out.println("PROGRESS STATE " + progressState);
                    Loggers.error("Comming here"+colorsfloat);
                    jsonObject.put("color", colorsfloat);
                    jsonObject.put("duration", 1);
                    Float bright = bri / 10F;
                    jsonObject.put("brightness", bright);
                    jsonObject.put("power", "on");
                    mainArray.put(jsonObject);
                    MainjsonObj.put("states", mainArray);
                    data = jsonObject.toString();
                    Loggers.error("DATA HUE check" + data.toString());
                } else {
                    System.out.println("PROGRESS STATE " + progressState);
                    System.out.println("DATA HUE else " + data);
                    Float bright = progress / 10F;
                    jsonObject.put("selector", lightid);
                    jsonObject.put("brightness", bright);
                    jsonObject.put("duration", 1);
                    mainArray.put(jsonObject);
                    MainjsonObj.put("states", mainArray);
                    data = MainjsonObj.toString();
                }

                URL url = new URL(uri);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("PUT");
                conn.setDoOutput(true);
                // The token is sent as stored, and no prefix is added here.
                conn.setRequestProperty("Authorization",
                        AcessToken);
                conn.setRequestProperty("Content-Type", "application/json");
                OutputStream dos = conn.getOutputStream();
                DataOutputStream wr = new DataOutputStream(dos);
                // getBytes uses the platform's default charset to encode the JSON.
                wr.write(data.getBytes());
                wr.flush();
                wr.close();
                int code = conn.getResponseCode();

                Loggers.error("on off data"+code);
                // Only 200 and 207 count as success and produce the marker that onPostExecute
                // checks.
                if (code == 200 || code == 207) {

                    Result = "Sucess";
                } else {
                    // Falls back to the input stream when there is no error stream. The body must
                    // be JSON with an "error" field, or a JSONException leads to a null result.
                    InputStream errorstream = conn.getErrorStream() != null ? conn.getErrorStream() : conn.getInputStream();
                    String errorString = Utils.getString(errorstream);
                    errorstream.close();

                    JSONObject errorJSON = new JSONObject(errorString);
                    Result = errorJSON.getString("error");
                }

            } catch (IOException e) {
                // Network and parsing failures return null, which onPostExecute turns into the
                // group-not-found message.
                return null;
            } catch (JSONException e1) {
                return null;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return Result;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            // Re-enables the switch whatever the outcome, ending the lock set in onCheckedChanged.
            lightOnOff.setEnabled(true);
            Log.d(TAG, "onPostExecute: Result "+aVoid);
            // Compared case-insensitively to the exact marker set in doInBackground. Any other
            // value, including an error text from the response, is shown to the user.
            if (aVoid != null && aVoid.equalsIgnoreCase("Sucess"))
                updateStatus();
            else
                 reloadMessage(aVoid == null ? getResources().getString(R.string.group_light_not_found) : aVoid);
        }
    }
}
