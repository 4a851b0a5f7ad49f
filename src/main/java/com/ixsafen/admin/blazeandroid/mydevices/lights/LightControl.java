/*
 * Screen that switches one bridge-controlled light on and off, sets its brightness with a slider
 * and sets its colour when a colour wheel image is touched. Values arrive through the inherited
 * statusObj and the intent extras. loadLastState copies them onto the switch, slider and wheel,
 * and detaches the listeners while it does so, so that redrawing sends no commands. Each user
 * change builds a LightState task: on the home network it PUTs a JSON state body straight to the
 * bridge, and otherwise it wraps the body for the hub through sendEvent. Hub replies come back
 * through eventStatus, which records the event id in action, and through updateLatestStatus, which
 * uses that id to decide when the confirmation has arrived.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

import android.annotation.SuppressLint;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.asynctask.GetLightStatusTask;
import com.ixsafen.admin.blazeandroid.asynctask.SendEventPhilipsAsyncTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utility;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.model.LightsModel.BridgeModel;
import com.ixsafen.admin.blazeandroid.mydevices.BaseStatusActivity;
import com.ixsafen.admin.blazeandroid.sonos.SonosDeviceDiscoveryInterface;
import com.ixsafen.admin.blazeandroid.sonos.SonosDeviceInfo;
import com.ixsafen.admin.blazeandroid.sonos.SonosIPScanner;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;

import java.io.DataOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as listener for the switch, the slider, touches on the colour wheel, hub status reports,
 * hub event results and bridge discovery, all registered on this one instance.
 */
public class LightControl extends BaseStatusActivity implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener, GetLatestStatusListener, SendEventPhilipsAsyncTask.PhilipsEventListener, SonosDeviceDiscoveryInterface {
    Typeface font;
    /**
     * Bound by ButterKnife in onCreate; it is used only to swap the wheel image for one category.
     */
    @BindView(R.id.colorPallete)
    ImageView colorImage;
    TextView txtTitle;
    public MessageAlertDialog messageAlertDialog;
    /**
     * Bridges known for this light, first from the intent bundle and then extended by
     * onPhilipsDeviceDescovey; reloadMessage searches this list by MAC.
     */
    ArrayList<BridgeModel> PhpBridgeData = new ArrayList<BridgeModel>();
    /**
     * Preferences file whose OwnHub flag decides in onNetworkChange whether control from outside
     * the home network is refused.
     */
    private SharedPreferences pref_obj;
    String rname;
    /**
     * NewIpAddress holds the address found by reloadMessage; Mac, read from statusObj, is the key
     * matched against each bridge id.
     */
    String lightname,NewIpAddress,Mac;
    /**
     * Bridge address, username and light id are copied from statusObj in onResume and used to
     * build every request URL.
     */
    private String ip;
    private String uname;
    private String lightno;
    /**
     * Last brightness; it is the body of brightness commands and is restored to the slider when
     * the light is switched on.
     */
    private int bri;
    private boolean isOn;
    private MessageProgressDialog messageProgressDialog;
    ImageView colorCode;
    /**
     * Slider position when a drag began; it is restored when a brightness change fails.
     */
    private int lastSeek;
    private static final String TAG = "LIGHT CONTROL";
    /**
     * Tells updateLatestStatus what to wait for: -1 nothing, 0 a full redraw, 1 the on state, 2
     * the brightness.
     */
    public int action;
    SwitchCompat lightOnOff;
    TextView roomname;
    SeekBar lightIntence;
    /**
     * Scanner started by reloadMessage when no bridge is known; it is stopped and cleared in
     * onStop.
     */
    private SonosIPScanner sonosIPScanner;
    private String PROTOCOL = "http:";
    /**
     * Written by each LightState constructor and read by doInBackground.
     */
    private String LIGHT_NAME_URL = "";
    /**
     * Colour used to tint the slider; it comes from the stored xy in loadLastState or from the
     * touched pixel in onTouch.
     */
    private int argb;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pushes ip, room and device name with the current status each time the screen leaves
        // view.
        updateStatus();

        if (sonosIPScanner != null) {
            // An IllegalArgumentException from stopping is only logged, so clear still runs.
            try{sonosIPScanner.stopScanner();
            }catch (IllegalArgumentException e){e.printStackTrace();}
            sonosIPScanner.clear();
        }
    }

    /**
     * Binds the views and reads the bridge list, names and category id from the intent. The
     * dialogs and preferences are created here because later callbacks use them without null
     * checks.
     */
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
        colorCode = (ImageView) findViewById(R.id.colorPallete);
        // Without extras the bridge list stays empty, the names stay null and categoryid keeps its
        // prior value.
        if (getIntent().getExtras() != null) {
            Bundle args = getIntent().getBundleExtra("BridgeListKey");
            PhpBridgeData.clear();
            PhpBridgeData = (ArrayList<BridgeModel>) args.getSerializable("BridgeListdata");
            lightname = getIntent().getExtras().getString("phdevicename");
            rname = getIntent().getExtras().getString("roomName");
            roomname.setText(rname);
            roomname.setTypeface(font);
            Loggers.error("my data to come:" + PhpBridgeData.size());
            categoryid = getIntent().getExtras().getString("categoryid");
        }

        // Only this one category gets the alternate wheel image; the same id makes a colour touch
        // send a colour temperature instead of xy.
        if (BOneCore.isStringNotEmpty(categoryid) && categoryid.equals("2a276e95-0003-434b-ac68-142b8ee0100c")) {
            colorImage.setImageResource(R.drawable.phillipswheel);
        }
        messageProgressDialog=new MessageProgressDialog(this);
        pref_obj = getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        messageAlertDialog=new MessageAlertDialog(this);
    }

    /**
     * Reads the connection details each time the screen returns, so a changed statusObj is picked
     * up before loadLastState redraws the controls.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ip = statusObj.optString("ip_address");
        uname = statusObj.optString("username");
        lightno = statusObj.optString("luminaireuniqueid");
        Mac = statusObj.optString("mac_address");
        Loggers.error("my light name" + lightname);
        txtTitle.setText(lightname);
        txtTitle.setTypeface(font);
        Loggers.error("on resume check info " + ip + uname + lightname + lightno);
        loadLastState();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void loadLastState(){
        // Listeners are detached first so that setChecked and setProgress below do not fire
        // onCheckedChanged, which would send a command to the light.
        lightIntence.setOnSeekBarChangeListener(null);
        lightOnOff.setOnCheckedChangeListener(null);
        isOn = statusObj.optString("on").equals("1");
        lightOnOff.setChecked(isOn);
        // When off the slider shows 0, but bri still keeps the stored value so that switching on
        // can restore it.
        lightIntence.setProgress(isOn?statusObj.optInt("bri"):0);
        lightIntence.setEnabled(isOn);
        colorCode.setOnTouchListener(isOn?this:null);
        bri = statusObj.optInt("bri");

        JSONArray array = null;
        // xy is stored as a JSON array string; an unparsable value leaves array null, and the
        // colour then falls back to white.
        try{array = new JSONArray(statusObj.optString("xy"));}catch (Exception e){e.printStackTrace();}
        if (array != null && array.length() != 0) {
            try {
                // Converts the first two entries with brightness 1; if parsing throws here, argb
                // keeps its previous value.
                int[] XYvToRgb = Utils.xyToRGB(Float.parseFloat(array.getString(0)), Float.parseFloat(array.getString(1)), 1);
                argb = Color.argb(255, XYvToRgb[0], XYvToRgb[1], XYvToRgb[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            argb = Color.argb(255, 255, 255, 255);
        setProgressBarColor(argb);

        // Listeners are reattached last, so only user actions after this point send commands.
        lightIntence.setOnSeekBarChangeListener(this);
        lightOnOff.setOnCheckedChangeListener(this);
    }

    @Override
    public void onNetworkChange(int event, String error){
        super.onNetworkChange(event,error);
        // getBoolean defaults to true, so this alert appears only when OwnHub was saved as false
        // and the phone is away from home; OK closes the screen.
        if(!isConnectedToHome&&!pref_obj.getBoolean("OwnHub", true)){
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),getResources().getString(R.string.out_side_light_control_alert));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), v -> finish());
        }else
            if(Hub.isConnected()) {
                // With the hub connected, a GetLightStatusTask is started with the current ip,
                // username and light id.
                new GetLightStatusTask(this, ip, uname, lightno).execute();
            }else{
                // action 0 makes the next updateLatestStatus call redraw every control from the
                // hub report, and a progress dialog waits for that report.
                action = 0;
                messageProgressDialog.showProgress(getString(R.string.fetching_current_status),30000);
            }
    }

    /**
     * Looks for the bridge whose id matches this light's MAC but whose internal address differs
     * from ip, which marks the bridge as having moved. With no bridges known, it scans first and
     * repeats the search after 3000 ms.
     */
    public void reloadMessage(){
        if(PhpBridgeData.size()>0) {
            for (int i = 0; i < PhpBridgeData.size(); i++) {
                Loggers.error("mac is; "+Mac);
                Loggers.error("bridge mac is" + PhpBridgeData.get(i).getId());
                // The id match ignores case; the loop does not stop at the first match, and each
                // later bridge is compared with the already updated ip.
                if (PhpBridgeData.get(i).getId().equalsIgnoreCase(Mac) && !PhpBridgeData.get(i).getInternalipaddress().equals(ip)) {
                    NewIpAddress = PhpBridgeData.get(i).getInternalipaddress();
                    Loggers.error("Comming here .....");
                    // Each table swaps the old address for the new one before ip itself changes,
                    // because these calls need the old value.
                    bOneDBHelper.replaceIpInBridge(NewIpAddress, ip);
                    bOneDBHelper.replaceIpInLights(NewIpAddress, ip);
                    bOneDBHelper.replaceIpInGroups(NewIpAddress, ip);
                    bOneDBHelper.replaceIpInSchedules(NewIpAddress, ip);
                    ip = NewIpAddress;
                    // The status is then fetched again from the new address.
                    new GetLightStatusTask(this, ip, uname, lightno).execute();
                }
            }
        }else{
            // An earlier scanner is detached and stopped so that its results stop arriving before
            // a new scan starts.
            if(sonosIPScanner!=null){
                sonosIPScanner.removeListener();
                sonosIPScanner.stopScanner();
            }
            // Bridges found by the scan arrive through onPhilipsDeviceDescovey and fill
            // PhpBridgeData.
            sonosIPScanner=new SonosIPScanner(this);
            sonosIPScanner.initScan();
            sonosIPScanner.startScanner(null);
            if(!isFinishing()){
                messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                // One-shot timer that cancels itself inside run; the work moves to the UI thread
                // because it touches dialogs and views.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        runOnUiThread(() -> {
                            // The activity may have closed during the 3000 ms wait.
                            if (isFinishing())
                                return;
                            // Same MAC search as above, now over what the scan found.
                            if(PhpBridgeData.size()!=0) {
                                if (messageProgressDialog.isShowing())
                                    messageProgressDialog.dismissProgress();
                                for (int i = 0; i < PhpBridgeData.size(); i++) {
                                    Loggers.error("mac is; " + Mac);
                                    Loggers.error("bridge mac is" + PhpBridgeData.get(i).getId());
                                    if (PhpBridgeData.get(i).getId().equalsIgnoreCase(Mac) && !PhpBridgeData.get(i).getInternalipaddress().equals(ip)) {
                                        NewIpAddress = PhpBridgeData.get(i).getInternalipaddress();
                                        Loggers.error("Comming here .....");
                                        bOneDBHelper.replaceIpInBridge(NewIpAddress, ip);
                                        bOneDBHelper.replaceIpInLights(NewIpAddress, ip);
                                        bOneDBHelper.replaceIpInGroups(NewIpAddress, ip);
                                        bOneDBHelper.replaceIpInSchedules(NewIpAddress, ip);
                                        ip = NewIpAddress;
                                        new GetLightStatusTask(LightControl.this, ip, uname, lightno).execute();
                                    }
                                }
                            }else{
                                // Nothing was found within the wait, so the user is told and OK
                                // closes the screen.
                                if (messageProgressDialog.isShowing())
                                    messageProgressDialog.dismissProgress();
                                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.unable_to_find_bridge_please_try_again));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                                messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), v -> finish());
                            }
                        });
                    }
                }, 3000);

            }
        }
    }
    /**
     * Shown when the bridge's reply to an on/off command cannot be read as a success entry for
     * this light; OK closes the screen.
     */
    public void LightNotAvilable() {
        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.your_light_has_been_deleted));
        messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok),
                v -> finish());
    }
    /**
     * Expects an object whose state holds on (boolean), bri (int) and xy (array). A missing or
     * mistyped key throws and is logged, and processing stops at that point, so statusObj is not
     * updated.
     */
    public void updateLightStatus(JSONObject status) {
        if (messageProgressDialog.isShowing())
            messageProgressDialog.dismissProgress();
        try {
            JSONObject jsonData=status.getJSONObject("state");
            isOn = jsonData.getBoolean("on");
            bri = jsonData.getInt("bri");
            // The switch listener is off while the switch is set, so the bridge is not sent its
            // own state back.
            lightOnOff.setOnCheckedChangeListener(null);
            if (isOn) {
                lightOnOff.setChecked(true);
                lightIntence.setProgress(bri);
            } else {
                lightOnOff.setChecked(false);
            }
            lightOnOff.setOnCheckedChangeListener(this);
            JSONArray data=jsonData.getJSONArray("xy");
            statusObj.put("xy", data);
            statusObj.put("bri", bri);
            // Stored as the string 1 or 0, the form that loadLastState and updateLatestStatus
            // compare against.
            statusObj.put("on", isOn?"1":"0");
            statusObj.put("room_name", rname);
            statusObj.put("device_name", lightname);
            // Redraws from statusObj, which also retints the slider from the new xy.
            loadLastState();
        }catch (Exception e){
            Log.d(TAG, "updateLightStatus: "+e.getMessage());
        }
    }
    /**
     * To set seek bar color
     *
     * @param color - color
     */
    public void setProgressBarColor(int color) {
        // Assumes the slider's progress drawable is a LayerDrawable whose progressshape layer is a
        // ClipDrawable; a different drawable type throws ClassCastException.
        LayerDrawable layerDrawDrawable = (LayerDrawable) lightIntence.getProgressDrawable();
        ClipDrawable clipDrawProgress = (ClipDrawable) layerDrawDrawable.findDrawableByLayerId(R.id.progressshape);
        // SRC_IN keeps the layer's shape and replaces its colour, so only the filled part of the
        // bar takes the light's colour.
        clipDrawProgress.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
    /**
     * Runs only for user toggles, since every programmatic setChecked in this class detaches the
     * listener first.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Without internet the toggle is undone with the listener detached, an alert is shown and
        // nothing is sent.
        if(BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            // The switch stays disabled until LightState.onPostExecute re-enables it, so a second
            // toggle cannot start before this command finishes.
            lightOnOff.setEnabled(false);
            // statusObj takes the requested state now; updateLatestStatus case 1 later compares
            // the hub report with it, and a failed request reverts it.
            statusObj.put("on", b?"1":"0");
            Loggers.error(b+"");
            if (b) {
                messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                new LightState(ip, uname, lightno, true).execute();

                // Switching on restores the last known brightness to the slider and unlocks the
                // slider and the wheel.
                lightIntence.setProgress(bri);
                lightIntence.setEnabled(true);
                colorCode.setOnTouchListener(this);
                lightIntence.setOnSeekBarChangeListener(this);
            } else {
                messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));;
                new LightState(ip, uname, lightno, false).execute();

                // The slider and wheel are locked while the light is off; progress is zeroed after
                // the slider listener is removed.
                lightIntence.setEnabled(false);
                colorCode.setOnTouchListener(null);
                lightIntence.setOnSeekBarChangeListener(null);
                lightIntence.setProgress(0);
            }
        }else {
            // The switch is set back to its old state with the listener off, so no command goes
            // out.
            lightOnOff.setOnCheckedChangeListener(null);
            lightOnOff.setChecked(!b);
            lightOnOff.setOnCheckedChangeListener(this);
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),getResources().getString(R.string.no_internet_alert));
        }
    }

    /**
     * Any menu item, including the up arrow, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    /**
     * Adds the fields kept on this screen to statusObj and hands it to the base class with the
     * home-network flag; called from onStop and after every LightState.
     */
    private void updateStatus(){
        statusObj.put("ip_address", ip);
        statusObj.put("room_name", rname);
        statusObj.put("device_name", lightname);
        updateStatusToCloud(isConnectedToHome);
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
      // Saved so that a failed brightness change can put the slider back where the drag began.
      lastSeek = seekBar.getProgress();
    }

    /**
     * Nothing is sent while dragging; the command goes out once, in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
       if(BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            // Releasing at 0 sends brightness 1 instead, so the light stays on at its lowest
            // level, while the slider stays at 0. Releasing at 120 sends bri 120.
            if (seekBar.getProgress() == 0) {
                bri = 1;
                statusObj.put("bri", bri);
                messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                new LightState(ip, uname, lightno, 1, "brightness").execute();

            } else {
                bri = seekBar.getProgress();
                // statusObj holds the target so updateLatestStatus case 2 can recognise the hub's
                // confirmation.
                statusObj.put("bri", bri);
                messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                // LightState builds the body from the field bri, which was set to this same value
                // just above.
                new LightState(ip, uname, lightno, seekBar.getProgress(), "brightness").execute();
            }
        }else{
            // Offline, the slider keeps its new position and nothing is sent.
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),getResources().getString(R.string.no_internet_alert));
       }
    }
    /**
     * For the category without colour control it returns false, so no further events of that
     * gesture are delivered. For other categories it returns true, which keeps MOVE and UP events
     * coming so the colour is picked on release.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (categoryid.equals("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "This feature is not available for this light");
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), v -> {
                try {
                    statusObj.put("xy", new JSONArray("[0.0,0.0]"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                messageAlertDialog.dismissAlert();
            });
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            return false;
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    Loggers.error("Action Pic Up");
                    // The drawing cache gives a bitmap of the wheel as drawn on screen, so touch
                    // coordinates map straight to pixels; the copy is taken before the cache is
                    // turned off.
                    colorCode.setDrawingCacheEnabled(true);
                    Bitmap bitmap = Bitmap.createBitmap(colorCode.getDrawingCache());
                    colorCode.setDrawingCacheEnabled(false);
                    int Xpos = (int) event.getX();
                    int Ypos = (int) event.getY();
                    // A touch that ends outside the view is clamped to the nearest edge pixel so
                    // that getPixel stays in bounds; for example, x of -5 becomes 0 and x equal to
                    // the width becomes width - 1.
                    if (Ypos < 0)
                        Ypos = 0;
                    if (Xpos < 0)
                        Xpos = 0;
                    if (Xpos >= bitmap.getWidth())
                        Xpos = bitmap.getWidth() - 1;
                    if (Ypos >= bitmap.getHeight())
                        Ypos = bitmap.getHeight() - 1;
                    int touchedRGB = bitmap.getPixel(Xpos, Ypos);
                    int red = Color.red(touchedRGB);
                    int blue = Color.blue(touchedRGB);
                    int green = Color.green(touchedRGB);
                    // A black or transparent pixel has no chromaticity, so no colour is sent for it.
                    if (red + green + blue == 0)
                        break;
                    // argb is updated before sending so that onPostExecute tints the slider with
                    // the picked colour.
                    argb = Color.argb(255, red, green, blue);
                    // RGB to CIE XYZ, then to xy chromaticity
                    float X = 0.649926F * red + 0.103455F * green + 0.197109F * blue;
                    float Y = 0.234327F * red + 0.743075F * green + 0.022598F * blue;
                    float Z = 0.0F * red + 0.053077F * green + 1.035763F * blue;
                    float x, y;
                    float[] XY = new float[3];
                    // The black check above keeps the sum above zero. For pure red (255, 0, 0): X
                    // = 165.73, Y = 59.75 and Z = 0, so x ≈ 0.735 and y ≈ 0.265.
                    x = X / (X + Y + Z);
                    y = Y / (X + Y + Z);
                    XY[0] = x;
                    XY[1] = y;
                    JSONArray array = null;
                    try {
                        array = new JSONArray();
                        array.put(XY[0]);
                        array.put(XY[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sent as action 3 with state hue; the form of the body depends on categoryid,
                    // as set out in doInBackground.
                    LightState lightState = new LightState(ip, uname, lightno, XY, "hue");
                    lightState.execute();
                    messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                    break;
            }
            return true;
        }
    }
    /**
     * Hub status reports arrive here. action, set by onNetworkChange or eventStatus, picks the
     * branch: redraw everything (0), wait until the on state (1) or brightness (2) matches what
     * statusObj expects, or just close the dialog. Resetting action to -1 sends later reports to
     * the default branch.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void updateLatestStatus(JSONObject lightStatus,String lightStatusId) {
        try {
            boolean isOn;
            switch (action){
                case 0:
                    Loggers.error("updateLatestStatus=0=last status");
                    // The hub reports on as the string 1 or 0; a missing value counts as off.
                    isOn = lightStatus.optString("on","0").equals("1");
                    lightOnOff.setOnCheckedChangeListener(null);
                    lightOnOff.setChecked(isOn);
                    lightOnOff.setOnCheckedChangeListener(this);
                    lightIntence.setOnSeekBarChangeListener(null);
                    lightIntence.setProgress(isOn?lightStatus.optInt("bri"):0);
                    lightIntence.setEnabled(isOn);
                    lightIntence.setOnSeekBarChangeListener(this);
                    colorCode.setOnTouchListener(isOn?this:null);
                    statusObj.put("on",isOn?"1":"0");
                    statusObj.put("bri",lightStatus.optInt("bri"));
                    messageProgressDialog.dismissProgress();
                    action=-1;
                    break;
                case 1:
                    Loggers.error("updateLatestStatus=1="+statusObj.getString("on")+"="+lightStatus.getString("on"));
                    // The dialog stays open until a report matches, so reports that still carry
                    // the old value do not close it.
                    if(statusObj.getString("on").equals(lightStatus.getString("on"))) {
                        messageProgressDialog.dismissProgress();
                        action = -1;
                    }
                    break;
                case 2:
                    Loggers.error("updateLatestStatus=2="+statusObj.getInt("bri")+"=="+lightStatus.getInt("bri"));
                    if(statusObj.getInt("bri")==lightStatus.getInt("bri")) {
                        messageProgressDialog.dismissProgress();
                        action = -1;
                    }
                    break;
                default:
                    Loggers.error("updateLatestStatus=3=default");
                    messageProgressDialog.dismissProgress();
                    action = -1;
                    break;
            }
        }catch (Exception e){e.printStackTrace();}
    }
    /**
     * Result of a command relayed through the hub; the event id becomes action, so the following
     * updateLatestStatus knows which value to confirm.
     */
    @Override
    public void eventStatus(int eventId,boolean isSuccess) {
        action=eventId;
        if(!isSuccess)
            switch (eventId){
                case 1:
                    lightOnOff.setOnCheckedChangeListener(null);
                    // Flips the switch back, since the user toggled it before the command went
                    // out.
                    lightOnOff.setChecked(!lightOnOff.isChecked());
                    lightOnOff.setOnCheckedChangeListener(this);
                    break;
                case 2:
                    lightIntence.setOnSeekBarChangeListener(null);
                    // Puts the slider back where the drag began.
                    lightIntence.setProgress(lastSeek);
                    lightIntence.setOnSeekBarChangeListener(this);
                    break;
            }
        // Both outcomes close the dialog.
        if(!isSuccess) {
            if(messageProgressDialog.isShowing())
                messageProgressDialog.dismissProgress();
        } else {
            Loggers.error("comming here::::true");
            if(messageProgressDialog.isShowing())
                messageProgressDialog.dismissProgress();
        }
    }

    /**
     * Other discovered devices are ignored; bridges are collected in onPhilipsDeviceDescovey.
     */
    @Override
    public void onDeviceDiscovered(SonosDeviceInfo deviceModel) {

    }

    @Override
    public void onPhilipsDeviceDescovey(BridgeModel deviceInfo) {
        // Every found bridge is kept; a bridge found again replaces its earlier entry.
        for (int i = PhpBridgeData.size() - 1; i >= 0; i--)
            if (PhpBridgeData.get(i).getId().equalsIgnoreCase(deviceInfo.getId()))
                PhpBridgeData.remove(i);
        // Appended last, so a bridge that is found again moves to the end; reloadMessage reads the
        // list after its 3000 ms wait.
        PhpBridgeData.add(deviceInfo);
    }
    /**
     * Called from LightState's background thread, so the dialog change and the task start are
     * posted to the UI thread. The progress dialog is replaced with the applying-change message.
     * The task receives boneid, the event id and the wrapped request, with this activity passed as
     * its listener, whose callback is eventStatus.
     */
    public void sendEvent(final int eventId,final JSONObject httpInfo) {
        runOnUiThread(()->{
            if (messageProgressDialog.isShowing())
                messageProgressDialog.dismissProgress();
            messageProgressDialog.showProgress(getResources().getString(R.string.applying_cheange));
            SendEventPhilipsAsyncTask sendEvent = new SendEventPhilipsAsyncTask(this, this, boneid, eventId, httpInfo.toString());
            sendEvent.execute();
        });
    }

    /**
     * To send light command
     * <p>
     * action - 1 - On Off
     * action - 2 - Intensity
     * action - 3 - Color
     */
    @SuppressLint("StaticFieldLeak")
    private class LightState extends AsyncTask<Void, Void, String> {

        /**
         * JSON body built in doInBackground.
         */
        private String data;
        /**
         * null for on/off; otherwise brightness or hue, and doInBackground picks the body from it.
         */
        private String progressState = null;
        private int progress;
        /**
         * 1 is on/off, 2 is brightness and 3 is colour; it is passed as the event id when relaying
         * through the hub and tells onPostExecute what to roll back.
         */
        int action;
        /**
         * uri and ip are kept separately for the request wrapped for the hub.
         */
        String uri, ip;
        private boolean state;
        private float[] colorsfloat;
        /**
         * Set when building or sending the request throws; onPostExecute then rolls the controls
         * back.
         */
        private boolean failed;

        LightState(String ipAddress,String userName,String lightId, int progress, String state) {
            this.progress = progress;
            this.progressState = state;
            this.action = 2;
            ip = ipAddress;
            uri = "/api/" + userName + "/lights/" + lightId + "/state";
            LIGHT_NAME_URL=PROTOCOL+"//"+ip+uri;
        }

        /**
         * On/off command; progressState stays null, which is what marks it as one.
         */
        LightState(String ipAddress,String userName,String lightId, boolean state) {
            this.state = state;
            this.action = 1;
            ip = ipAddress;
            uri = "/api/" + userName + "/lights/" + lightId + "/state";
            LIGHT_NAME_URL=PROTOCOL+"//"+ip+uri;
            System.out.println("URL " + LIGHT_NAME_URL);
            Loggers.error(LIGHT_NAME_URL);
        }

        /**
         * Colour command carrying the xy pair from onTouch.
         */
        LightState(String ipAddress,String userName,String lightId, float[] color, String state) {
            this.colorsfloat = color;
            this.progressState = state;
            this.action = 3;
            ip = ipAddress;
            uri = "/api/" + userName + "/lights/" + lightId + "/state";
            LIGHT_NAME_URL=PROTOCOL+"//"+ip+uri;
            System.out.println("URL " + LIGHT_NAME_URL);
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                System.out.println("PROGRESS STATE " + progressState);
                if (progressState != null) {
                    System.out.println("PROGRESS STATE " + progressState);
                    // The colour body depends on categoryid: xy for most lights, ct (a colour
                    // temperature from Utility.xyToTemperature) for one category, and an empty
                    // object for the other.
                    if (progressState.equals("hue")) {
                        Loggers.error( " Asyncronous  task for light");
                        JSONArray array = new JSONArray();
                        array.put(colorsfloat[0]);
                        array.put(colorsfloat[1]);
                        JSONObject object = new JSONObject();
                        if (!categoryid.equals("2a276e95-0003-434b-ac68-142b8ee0100c") && !categoryid.equals("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                            object.put("xy", array);
                            Loggers.error(" decode not suucecss xy");
                        } else {
                            if (categoryid.equals("2a276e95-0003-434b-ac68-142b8ee0100c")) {
                                 Loggers.error( " decoding" + Utility.xyToTemperature(Utility.fillData(array)));
                                object.put("ct", Utility.xyToTemperature(Utility.fillData(array)));
                            }
                        }
                        data = object.toString();
                    } else {
                        // Any other non-null state sends the brightness from the field bri.
                        JSONObject object = new JSONObject();
                        object.put("bri", bri);
                        data = object.toString();
                    }
                } else {
                    // The on/off body carries on as a JSON boolean.
                    JSONObject object = new JSONObject();
                    object.put("on", state);
                    data = object.toString();
                }
                // On the home network the body is PUT straight to the bridge; only a 200 response
                // returns its text, and any other code returns null.
                if(isConnectedToHome) {
                    URL httpURL = new URL(LIGHT_NAME_URL);
                    Loggers.error("PhilipsUrl"+LIGHT_NAME_URL);
                    Loggers.error("PhilipsData"+data);
                    HttpURLConnection httpConnection = (HttpURLConnection) httpURL.openConnection();
                    try {
                        httpConnection.setRequestMethod("PUT");
                        httpConnection.setDoOutput(true);
                        OutputStream os = httpConnection.getOutputStream();
                        DataOutputStream writer = new DataOutputStream(os);
                        try {
                            writer.write(data.getBytes());
                            writer.flush();
                        } finally {
                            writer.close();
                        }
                        if (httpConnection.getResponseCode() == 200)
                            return Utils.getString(httpConnection.getInputStream());
                    } finally {
                        // The return value is read before this finally runs, so disconnecting does
                        // not cut the response short.
                        httpConnection.disconnect();
                    }
                }else{
                    // Away from home the same body is wrapped with the bridge host and URI for the
                    // hub.
                    JSONObject object=new JSONObject();
                    object.put("http_body", new JSONObject(data));
                    object.put("http_host", ip);
                    object.put("http_URI", uri);
                    // The request is relayed only while the hub is online; otherwise the user is
                    // told and OK closes the screen.
                    if(Hub.getHubStatus())
                        sendEvent(action,object);
                    else {
                        runOnUiThread(() -> {
                            if (messageProgressDialog.isShowing())
                                messageProgressDialog.dismissProgress();
                            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),getResources().getString(R.string.hub_offline));
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), v -> finish());
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
            // Relayed and failed requests both return null, so onPostExecute skips the on/off
            // reply check for them.
            return null;
        }

        @Override
        protected void onPostExecute(String myData) {
            super.onPostExecute(myData);
            // Re-enables the switch that onCheckedChanged disabled, whatever the outcome.
            lightOnOff.setEnabled(true);
            Log.d(TAG, "onPostExecute: Result " + myData);
            if(messageProgressDialog.isShowing())
                messageProgressDialog.dismissProgress();

            // Only a direct on/off reply is parsed. The bridge answers with an array of entries,
            // each expected to hold a success object keyed by /lights/<id>/state/on, and the
            // switch is set to that value.
            if (progressState == null && myData != null)
                try {
                    JSONArray jsonArray = new JSONArray(myData);
                    System.out.println("Changing checked state");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        JSONObject success = object.getJSONObject("success");
                        lightOnOff.setOnCheckedChangeListener(null);
                        lightOnOff.setChecked(success.getBoolean("/lights/" + lightno + "/state/on"));
                        lightOnOff.setOnCheckedChangeListener(LightControl.this);
                    }
                }catch (Exception e){
                    // A reply that does not fit, such as an entry without success, is treated as
                    // the light having been deleted.
                    Log.d(TAG, "onPostExecute: "+e.getMessage());
                   LightNotAvilable();
                }
            if (failed) {
                // The request did not reach the bridge, so the switch and slider return to their
                // previous values.
                if (action == 1)
                    statusObj.put("on", state ? "0" : "1");
                else if (action == 2) {
                    // A failed brightness change takes bri back to where the drag began. The
                    // branch above reverts a failed switch, so a failed switch-on stores on as 0
                    // again.
                    bri = lastSeek;
                    statusObj.put("bri", bri);
                }
                // Redraws from statusObj, which also recomputes argb from the stored xy, so a
                // colour whose command failed no longer tints the slider.
                loadLastState();
                Toast.makeText(LightControl.this, "No Network", Toast.LENGTH_LONG).show();
            }
            // After a successful command argb still holds any colour picked in onTouch.
            setProgressBarColor(argb);
            // statusObj is pushed after every command, failed or not.
            updateStatus();
        }
    }
}
