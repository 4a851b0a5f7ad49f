/*
 * Shows and controls one LIFX bulb through the public LIFX HTTP API, using the device record in
 * the inherited statusObj for its name, id, power, brightness, hue and saturation. onResume reads
 * that record and loadLastState copies it into the switch, the 0–10 brightness bar and the bar's
 * tint, with listeners disarmed so that loading sends no requests. The switch, the brightness bar
 * and a touch on the colour image each start a LightState task, which PUTs a JSON state to the
 * light's /state URL. Each task reads the shared fields bri, isOn, xyValues and iscolor when it
 * runs. On success the task pushes statusObj to the cloud, and onStop does the same.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

import android.content.Context;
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
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.asynctask.GetLifxLightStatusTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utility;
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

public class LifXLightControl extends BaseStatusActivity implements CompoundButton.OnCheckedChangeListener,
        SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    /**
     * Toggling this sends an on/off request. It is disabled while a request runs and re-enabled in
     * LightState.onPostExecute.
     */
    SwitchCompat lightOnOff;
    /**
     * Brightness on a 0–10 scale (max set in onCreate), so each step is a tenth of the API's 0–1
     * brightness.
     */
    SeekBar lightIntence;
    ImageView colorCode;
    String iscolor;
    /**
     * Value sent as the Authorization header. It is read from the "ecobeepref" preferences, or
     * from statusObj when that is empty.
     */
    String AcessToken;
    /**
     * Last brightness in seek-bar units (0–10). LightState reads it in the background and sends
     * bri / 10.0, so 7 becomes 0.7.
     */
    private int bri;
    SharedPreferences sp;
    private static final String TAG = "LIFX LIGHT CONTROL";
    private String brigetted;
    private String huegetted;
    private String satgetted;
    private String lightid;
    String lightname, rname;
    TextView roomname;
    TextView txtTitle;
    private SharedPreferences pref_obj;
    /**
     * Two-element [x, y] array built from an RGB colour in loadLastState and onTouch. The kelvin
     * branch of LightState turns it into a colour temperature.
     */
    JSONArray xyValues;
    Typeface font;
    /**
     * Power state mirrored from statusObj or the switch. It decides the "power" field that every
     * colour or brightness request resends.
     */
    private boolean isOn;

    /**
     * LIGHT_NAME_URL is rewritten by every LightState constructor and read in doInBackground, so a
     * task uses whatever URL was stored last.
     */
    private String LIGHT_NAME_URL = "", PROTOCOL = "https://api.lifx.com/v1/lights/";
    MessageAlertDialog messageAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lightcontrol);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        roomname = (TextView) findViewById(R.id.lightNameControlText);
        lightOnOff = (SwitchCompat) findViewById(R.id.onoff);
        lightIntence = (SeekBar) findViewById(R.id.sblightcontrol);
        // With max 10, a brightness of 0.55 from the API becomes progress 5 through the cast in
        // loadLastState.
        lightIntence.setMax(10);
        colorCode = (ImageView) findViewById(R.id.colorPallete);
        categoryid = "64e1465b-2509-4a39-9a53-bbbd14869aaa";
        pref_obj = getSharedPreferences(getResources().getString(R.string.PREFERENCES_FILE_NAME),
                Context.MODE_PRIVATE);
        // The access token is kept in a separate preference file from the app's main preferences
        // opened just above.
        sp = getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);
        AcessToken = sp.getString("lifxprefaccesstoken", "");
        messageAlertDialog = new MessageAlertDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        font = BOneCore.getAppDefaultFont(getApplicationContext());

        // statusObj is filled by the base activity. These keys must be present before the views
        // are populated and loadLastState parses them.
        lightid = statusObj.optString("light_id");
        lightname = statusObj.optString("device_name");
        rname = statusObj.optString("room_name");
        iscolor = statusObj.optString("has_color");
        txtTitle.setTypeface(font);
        roomname.setTypeface(font);
        txtTitle.setText(lightname);
        roomname.setText(rname);

        // The stored preference wins; statusObj's token is only a fallback when the preference is
        // absent or empty.
        if (AcessToken == null || AcessToken.isEmpty()) {
            AcessToken = statusObj.getString("accesstoken");
        }
        Loggers.error("acess token:" + AcessToken);
        loadLastState();
    }

    /**
     * Rebuilds the UI from statusObj. The hue, saturation and brightness strings must parse as
     * floats, or parseFloat throws NumberFormatException before the listeners are re-armed.
     */
    private void loadLastState() {
        //Disarm the listeners, because we load the current state here
        lightIntence.setOnSeekBarChangeListener(null);
        // Without disarming, setChecked and setProgress below would fire onCheckedChanged or
        // listener callbacks and send requests back to the light.
        lightOnOff.setOnCheckedChangeListener(null);

        String power = statusObj.optString("power");
        isOn = power.equals("on");
        lightOnOff.setChecked(isOn);
        brigetted = statusObj.optString("brightness");
        huegetted = statusObj.optString("hue");
        satgetted = statusObj.optString("saturation");
        Float hue = Float.parseFloat(huegetted);
        Float saturation = Float.parseFloat(satgetted);
        Float brightness = Float.parseFloat(brigetted);
        // Example: brightness "0.83" gives 8.3, truncated to 8 on the 0–10 bar.
        bri = (int) (brightness * 10);
        lightIntence.setProgress(bri);
        // When the light is off the bar shows 0, while bri keeps the real level so that switching
        // on restores it.
        lightIntence.setProgress(isOn ? bri : 0);

        lightIntence.setEnabled(isOn ? true : false);
        // The colour image is armed even when the light is off. It is only disarmed by turning the
        // switch off or by updateLightStatus reporting off.
        colorCode.setOnTouchListener(this);

        // Lights without colour support get a different picture, whose pixels are read by onTouch
        // and mapped to a temperature in LightState.
        if (!iscolor.equalsIgnoreCase("true")) {
            colorCode.setImageResource(R.drawable.phillipswheel);
        }

        // HSVToColor expects hue in degrees and saturation and value in 0–1. The stored brightness
        // serves as the value, so a dim light gives a dark tint.
        int color = Color.HSVToColor(new float[]{hue, saturation, brightness});
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        System.out.println(red + ", " + green + ", " + blue);
        // Tints the seek bar with the light's current colour, so the control matches the bulb.
        setProgressBarColor(Color.argb(255, red, green, blue));

        float[] colors = new float[3];
        // A fixed 3×3 weighting of red, green and blue. The three sums are then normalised into x
        // and y ratios. Example: white (255,255,255) gives about 242.4, 255.0 and 277.7, so cx ≈
        // 0.3127 and cy ≈ 0.3290.
        colors[0] = (0.649926f * red) + (0.103455f * green) + (0.197109f * blue);
        colors[1] = (0.234327f * red) + (0.743075f * green) + (0.022598f * blue);
        colors[2] = (0.000000f * red) + (0.053077f * green) + (1.035763f * blue);

        // If red, green and blue are all 0, every sum is 0 and cx and cy become NaN. JSONArray.put
        // then throws JSONException, so xyValues keeps its previous value.
        float cx = colors[0] / (colors[0] + colors[1] + colors[2]);
        float cy = colors[1] / (colors[0] + colors[1] + colors[2]);

        try {
            colors = new float[2];
            colors[0] = cx;
            colors[1] = cy;
            JSONArray holderarray = new JSONArray();
            holderarray.put(colors[0]);
            holderarray.put(colors[1]);
            xyValues = holderarray;
            // Only logs the derived temperature. The value actually sent is computed again in
            // LightState at request time.
            Loggers.error("Lifxlight kelvin value" + Utility.xyToTemperature(Utility.fillData(xyValues)));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        //Arm the listeners again
        lightIntence.setOnSeekBarChangeListener(this);
        lightOnOff.setOnCheckedChangeListener(this);
    }

    /**
     * Left empty, so dragging sends nothing. The request is made once, on release, in
     * onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seek_bar,
                                  int progress, boolean fromUser) {
    }

    /**
     * Requires the seek bar's progress drawable to be a LayerDrawable whose progressshape layer is
     * a ClipDrawable. SRC_IN replaces that layer's colour while keeping its shape.
     */
    public void setProgressBarColor(int setcolor) {
        LayerDrawable layerDrawable = (LayerDrawable) lightIntence.getProgressDrawable();
        ClipDrawable progress = (ClipDrawable) layerDrawable.findDrawableByLayerId(R.id.progressshape);
        progress.setColorFilter(setcolor, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onNetworkChange(int status, String networkName) {
        // When internet is back, the light's state is fetched again with the current id and token.
        // Otherwise an alert without a cancel button is shown.
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            new GetLifxLightStatusTask(this, lightid, AcessToken).execute();

        } else {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
        }
    }

    /**
     * Shows a request's error text. Pressing OK closes the activity, so any failed request ends
     * this screen.
     */
    public void reloadMessage(String message) {
        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), message);
        messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
            @Override
            public void onOkClicked(View view) {
                finish();
            }
        });
    }


    @Override
    public void onCheckedChanged(CompoundButton light, boolean isChecked) {
        // Offline, the switch is flipped back with its listener disarmed, so the revert does not
        // re-enter this method and the UI stays matched to the unchanged light.
        if (Utils.isNetworkAvailable(this)) {
            // Prevents a second toggle until onPostExecute re-enables the switch after this
            // request finishes.
            lightOnOff.setEnabled(false);
            //Update the OnOff status in the statusObject
            statusObj.put("power", isChecked ? "on" : "off");
            // Set before the task is created, because every later colour or brightness request
            // reads isOn to fill its "power" field.
            isOn = isChecked;
            if (isChecked) {
                new LightState(lightid, "on").execute();
                // Restores the last brightness kept in bri, which the off branch left untouched
                // when it set the bar to 0.
                lightIntence.setProgress(bri);
                lightIntence.setEnabled(true);
                if (iscolor.equalsIgnoreCase("true")) {
                    colorCode.setOnTouchListener(isOn ? this : null);
                } else {
                    colorCode.setEnabled(false);
                }
                lightIntence.setOnSeekBarChangeListener(this);

            } else {
                // The listener is removed before setProgress(0), so moving the bar to 0 triggers
                // no brightness request.
                new LightState(lightid, "off").execute();
                lightIntence.setEnabled(false);
                colorCode.setOnTouchListener(null);
                lightIntence.setOnSeekBarChangeListener(null);
                lightIntence.setProgress(0);
            }
        } else {
            lightOnOff.setOnCheckedChangeListener(null);
            lightOnOff.setChecked(!isChecked);
            lightOnOff.setOnCheckedChangeListener(this);
            Toast.makeText(this, getResources().getString(R.string.no_netWork), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Each time the screen stops, the room name, device name and latest state kept in
        // statusObj are saved to the cloud.
        updateStatus();
    }

    /**
     * Also called after every successful LightState, so the cloud copy follows each change the
     * light accepted.
     */
    private void updateStatus() {
        statusObj.put("room_name", rname);
        statusObj.put("device_name", lightname);
        updateStatusToCloud(isConnectedToHome);
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            // Releasing at 0 sends nothing and leaves bri unchanged, so the bar can read 0 while
            // the light keeps its previous level.
            if (seekBar.getProgress() != 0) {
                bri = seekBar.getProgress();
                // Stored in the same 0–1 string form that loadLastState parses, e.g. progress 6
                // becomes "0.6".
                brigetted = "" + (bri / 10.0F);
                statusObj.put("brightness", brigetted);
                // progressState "brightness" takes the kelvin branch of doInBackground. For white
                // lights every brightness change therefore also resends a colour temperature built
                // from xyValues; colour lights keep their colour. The value sent comes from bri,
                // not from the progress field.
                new LightState(lightid, seekBar.getProgress(), "brightness").execute();
            }
        } else {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes every touch on the colour image. Only ACTION_UP samples a pixel and sends a
        // request; down, move and cancel do nothing.
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // DOWN
                break;
            case MotionEvent.ACTION_MOVE:
                // MOVE
                break;
            case MotionEvent.ACTION_CANCEL:
                // CANCEL
                break;
            case MotionEvent.ACTION_UP:
                // UP
                System.out.println("ACTION UP");

                colorCode.setDrawingCacheEnabled(true);
                // Copies the view's rendered image, including scaling, so the touch coordinates
                // index pixels as they appear on screen.
                Bitmap temp = Bitmap.createBitmap(colorCode.getDrawingCache());
                colorCode.setDrawingCacheEnabled(false);

                int evX = (int) event.getX();
                int evY = (int) event.getY();
                int pix[] = {evX, evY};

                // Clamps the touch point into the bitmap, because an UP can land outside the view.
                // Example: x = -3 becomes 0, and x equal to the width becomes width - 1.
                if (pix[1] < 0) {
                    pix[1] = 0;
                }
                if (pix[0] < 0) {
                    pix[0] = 0;
                }
                if (pix[0] >= temp.getWidth()) {
                    pix[0] = temp.getWidth() - 1;
                }
                if (pix[1] >= temp.getHeight()) {
                    pix[1] = temp.getHeight() - 1;
                }

                int pixel = temp.getPixel(pix[0], pix[1]);
                int redValue = Color.red(pixel);
                int blueValue = Color.blue(pixel);
                int greenValue = Color.green(pixel);
                // Builds the "rgb:r,g,b" colour string for the API, e.g. "rgb:255,0,0" for a red
                // pixel.
                String colorsfloat = "rgb:" + redValue + "," + greenValue + "," + blueValue;
                Loggers.error("my colors to apply:" + colorsfloat);

                float[] colors = new float[3];
                // Same weighting and x/y normalisation as in loadLastState. Here xyValues is
                // refreshed before the request is created, so the kelvin branch uses this pixel.
                colors[0] = (0.649926f * redValue) + (0.103455f * greenValue) + (0.197109f * blueValue);
                colors[1] = (0.234327f * redValue) + (0.743075f * greenValue) + (0.022598f * blueValue);
                colors[2] = (0.000000f * redValue) + (0.053077f * greenValue) + (1.035763f * blueValue);
                float cx = colors[0] / (colors[0] + colors[1] + colors[2]);
                float cy = colors[1] / (colors[0] + colors[1] + colors[2]);
                try {
                    colors = new float[2];
                    colors[0] = cx;
                    colors[1] = cy;
                    JSONArray holderarray = new JSONArray();
                    holderarray.put(colors[0]);
                    holderarray.put(colors[1]);
                    xyValues = holderarray;
                    Loggers.error("Lifxlight kelvin value" + Utility.xyToTemperature(Utility.fillData(xyValues)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Colour lights get the exact RGB ("hue" branch). Other lights take the kelvin
                // branch, where the pixel is turned into a colour temperature and the RGB string
                // is not sent.
                if (iscolor.equalsIgnoreCase("true")) {
                    new LightState(lightid, colorsfloat, "hue").execute();
                } else {
                    new LightState(lightid, colorsfloat, "hue1").execute();
                }
                // The bar shows the sampled pixel's colour right away, whether or not the request
                // succeeds.
                setProgressBarColor(Color.argb(255, redValue, greenValue, blueValue));
                break;
        }

        // Set this to false if you want the View to continue
        // receiving future events.
        return true;
    }

    /**
     * Brightness, hue and saturation arrive as strings in the same ranges as statusObj. The switch
     * follows the reported power. When an unchecked switch is checked, the armed listener fires and
     * sends an "on" request; "off" is shown without a request.
     */
    public void updateLightStatus(String power, String hue, String brightness, String saturation, String hascolor) {
        Loggers.error("update lights " + power + hue + brightness);
        //Update the UI
        Float brightnessInt = Float.parseFloat(brightness);
        // Example: brightness "0.5" gives bri 5, used by the bar now and by later requests.
        bri = (int) (brightnessInt * 10);
        isOn = power.equalsIgnoreCase("on");
        if (isOn) {
            lightOnOff.setChecked(true);
            lightIntence.setProgress(bri);
        } else {
            // The listener is disarmed so that showing "off" sends no request. The bar and colour
            // image are then made inactive, as a user switch-off would do.
            lightOnOff.setOnCheckedChangeListener(null);
            lightOnOff.setChecked(false);
            lightOnOff.setOnCheckedChangeListener(this);
            lightIntence.setProgress(0);
            lightIntence.setEnabled(false);
            colorCode.setOnTouchListener(null);
        }
        Float hueFlt = Float.parseFloat(hue);
        Float saturationFlt = Float.parseFloat(saturation);
        int color = Color.HSVToColor(new float[]{hueFlt, saturationFlt, brightnessInt});
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        System.out.println(red + ", " + green + ", " + blue);
        setProgressBarColor(Color.argb(255, red, green, blue));

        //Update the status in the statusObject
        statusObj.put("brightness", brightness);
        statusObj.put("power", power.equalsIgnoreCase("on") ? "on" : "off");
        statusObj.put("hue", hue);
        statusObj.put("saturation", saturation);
        statusObj.put("room_name", rname);
        statusObj.put("device_name", lightname);
        statusObj.put("has_color", hascolor);
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    /**
     * One PUT to the light's /state URL. Three constructors pick the body: id plus on/off gives a
     * power-only body (action 1), id plus int plus label gives a brightness request (action 2),
     * and id plus colour string plus label gives a colour request (action 3). In each, the first
     * argument is the light id used as the path segment.
     */
    private class LightState extends AsyncTask<Void, Void, String> {
        private String state;
        private double[] colors;
        private int progress;
        private String colorsfloat;
        String ip;
        int action;
        String uri, result;
        private String progressState = null;
        private String data;
        private String kelvingRgb;

        public LightState(String state, String color, String progressState) {
            super();
            colorsfloat = color;
            this.progressState = progressState;
            this.action = 3;
            uri = state + "/state";
            LIGHT_NAME_URL = PROTOCOL + uri;
            System.out.println("URL " + LIGHT_NAME_URL);
        }

        public LightState(String state, String on) {
            super();
            this.state = on;
            this.action = 1;
            uri = state + "/state";
            LIGHT_NAME_URL = PROTOCOL + uri;
            System.out.println("URL " + LIGHT_NAME_URL);
            Loggers.error("url for on and off  " + LIGHT_NAME_URL);
        }

        public LightState(String state, int progress, String progressState) {
            super();
            this.progress = progress;
            this.progressState = progressState;
            this.action = 2;
            uri = state + "/state";
            LIGHT_NAME_URL = PROTOCOL + uri;
            System.out.println("URL " + LIGHT_NAME_URL);
        }

        @Override
        protected String doInBackground(Void... params) {
            HttpURLConnection connection = null;
            OutputStream outputStream = null;
            DataOutputStream wr = null;
            String temp = null;
            int responseCode = 0;

            try {
                URL lifxlight = null;
                System.out.println("PROGRESS STATE " + progressState);
                // progressState is null only for the on/off constructor, which sends just "power"
                // and "duration".
                if (progressState != null) {
                    System.out.println("PROGRESS STATE " + progressState);
                    // "hue" sends the RGB string as the colour, together with the current
                    // brightness and power.
                    if (progressState.equals("hue")) {
                        JSONObject stateObject = new JSONObject();
                        Loggers.error("Comming here" + colorsfloat);
                        stateObject.put("color", colorsfloat);
                        stateObject.put("duration", 5);
                        stateObject.put("brightness", Float.valueOf(bri / 10.0F));
                        if (isOn) {
                            stateObject.put("power", "on");
                        } else {
                            stateObject.put("power", "off");
                        }
                        data = stateObject.toString();
                        System.out.println("DATA HUE check");
                        Loggers.error("on off data" + data);
                        lifxlight = new URL(LIGHT_NAME_URL);
                    } else {
                        System.out.println("DATA HUE else " + data);
                        JSONObject stateObject = new JSONObject();
                        Loggers.error("Comming here" + colorsfloat);
                        // The kelvin value is added for any label except "brightness" on a colour
                        // light, which covers "hue1" and brightness on white lights.
                        if (!(progressState.equals("brightness") && iscolor.equalsIgnoreCase("true"))) {
                            // The temperature helper's result is multiplied by 20 and kept inside
                            // 2501–6499. Example: 200 gives "kelvin:4000", while 100 gives 2000
                            // and is sent as "kelvin:2501".
                            int temperature = Utility.xyToTemperature(Utility.fillData(xyValues)) * 20;
                            if (temperature < 2500) stateObject.put("color", "kelvin:2501");
                            else if (temperature > 6500) stateObject.put("color", "kelvin:6499");
                            else stateObject.put("color", "kelvin:" + temperature);
                        }
                        stateObject.put("duration", 5);
                        // Brightness comes from bri at run time, so a later bar change before this
                        // task runs changes what is sent.
                        stateObject.put("brightness", Float.valueOf(bri / 10.0F));
                        if (isOn) {
                            stateObject.put("power", "on");
                        } else {
                            stateObject.put("power", "off");
                        }
                        data = stateObject.toString();
                        Loggers.error("on off data" + data);
                        lifxlight = new URL(LIGHT_NAME_URL);
                    }
                } else {
                    JSONObject stateObject = new JSONObject();
                    stateObject.put("power", state);
                    stateObject.put("duration", 5);
                    data = stateObject.toString();
                    lifxlight = new URL(LIGHT_NAME_URL);
                }

                // A PUT with a JSON body. The token is sent as the whole Authorization header
                // value.
                connection = (HttpURLConnection) lifxlight.openConnection();
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                connection.setRequestProperty("Authorization",
                        AcessToken);
                connection.setRequestProperty("Content-Type",
                        "application/json");
                outputStream = connection.getOutputStream();
                wr = new DataOutputStream(outputStream);
                wr.write(data.getBytes());
                wr.flush();
                wr.close();
                responseCode = connection.getResponseCode();
                Loggers.error("on off data" + responseCode);
                // Both 200 and 207 count as success. Any other code is read as JSON and its
                // "error" field becomes the result shown to the user.
                if (responseCode == 200 || responseCode == 207) {
                    result = "Sucess";
                } else {
                    // HttpURLConnection throws IOException from getInputStream on 4xx and 5xx
                    // responses, so the error stream is read first when there is one.
                    InputStream inputStream = connection.getErrorStream();
                    if (inputStream == null) {
                        inputStream = connection.getInputStream();
                    }
                    temp = Utils.getString(inputStream);
                    // A body that is not JSON or has no "error" key throws JSONException, which
                    // returns null, and the user sees "Light Not Found".
                    JSONObject stateObject = new JSONObject(temp);
                    result = stateObject.getString("error");
                }
            } catch (IOException | JSONException e) {
                // Covers I/O failures and bad JSON. The null result is turned into the "Light Not
                // Found" message in onPostExecute.
                return null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            //enable the listener
            lightOnOff.setEnabled(true);

            Log.d(TAG, "onPostExecute: Result " + result);
            // Only the exact "Sucess" spelling from doInBackground, in any case, counts as
            // success. Any other text is shown by reloadMessage, whose OK closes the screen.
            if (result != null && result.equalsIgnoreCase("Sucess")) {
                updateStatus();
            } else {
                result = result == null ? "Light Not Found" : result;
                reloadMessage(result);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the toolbar's up arrow, closes the screen after the default
        // handling.
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }
}
