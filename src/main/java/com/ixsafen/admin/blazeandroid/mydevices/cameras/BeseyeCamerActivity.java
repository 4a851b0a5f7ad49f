/*
 * Shows one camera's power, motion-event and human-event state as three switches over a rounded
 * thumbnail, and sends each switch change to the camera endpoints through async tasks.
 * updateLatestStatus stores the camera tokens from a status response and then asks for the device
 * list, which onResponseCame matches against the stored camera record. A Handler re-runs
 * UpdateLatestDataTask every five seconds and redraws the switches, except while a user change is
 * still pending. A toggle stops polling and records which switch moved and its requested value;
 * the result handlers commit that value locally and to the backend through setStaus, whose reply
 * clears the pending flag and restarts polling. An invalid_token reply triggers getRefreshToken,
 * which stores new tokens, pushes them to the backend and replays the request named by
 * whereInvalid; the record is saved to the database in onStop.
 */
package com.ixsafen.admin.blazeandroid.mydevices.cameras;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.asynctask.BeseyeCamerOnOff;
import com.ixsafen.admin.blazeandroid.asynctask.BeseyeEnableHumanEvent;
import com.ixsafen.admin.blazeandroid.asynctask.BeseyeEnableMotionEvent;
import com.ixsafen.admin.blazeandroid.asynctask.GetBeseyeDeviceList;
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatusTask;
import com.ixsafen.admin.blazeandroid.asynctask.ParseLatestStatusJson;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBCameras;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeConstants;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.BeseyeDevice;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.DeviceLatestStatus;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.mydevices.MyDevicesDeviceHistoryActivity;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeseyeCamerActivity extends FontActivity implements CompoundButton.OnCheckedChangeListener{


    @BindView(R.id.ivThumbnail)
    ImageView ivThumbnail;

    @BindView(R.id.tvCameraStatus)
    TextView tvCameraStatus;

    @BindView(R.id.tvMotionStatus)
    TextView tvMotionStatus;

    @BindView(R.id.tvHumanStatus)
    TextView tvHumanStatus;

    @BindView(R.id.tvOverlay)
    TextView tvOverlay;

    @BindView(R.id.txtEventTime)
    TextView txtEventTime;

    @BindView(R.id.txtRoomName)
    TextView txtRoomName;

    @BindView(R.id.scCameraStatus)
    SwitchCompat scCameraStatus;

    @BindView(R.id.scMotionStatus)
    SwitchCompat scMotionStatus;

    @BindView(R.id.scHumanStatus)
    SwitchCompat scHumanStatus;

    /**
     * Request code for the history screen; onActivityResult acts only on 12345, so nothing runs
     * when the history screen returns.
     */
    private static final int HISTORY_REQUEST_CODE  = 3343;
    /**
     * Counts device-list retries after non-token errors in onResponseCame; it is a field, so it
     * accumulates across calls for the activity's lifetime.
     */
    private int retryCount = 0;


    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog messageAlertDialog;
    /**
     * Both come from the launching intent; bOneId is the key for the database lookups, the backend
     * status writes and the polling request.
     */
    private String bOneId, deviceId;
    /**
     * sp ("ecobeepref") holds the camera access token, refresh token and expiration value that the
     * token methods read and write.
     */
    private SharedPreferences sharedPreferences,sp;
    /**
     * Requested values of the last toggle of each switch, kept so that timeout, error and
     * token-refresh paths can revert or replay that exact request.
     */
    private boolean camStatus,motionStatus,humanStatus;

    /**
     * The handler and runnable form the polling chain; the runnable re-posts itself, so only
     * stopRepeatingTask ends the chain.
     */
    public  Handler mHandler;
    public  Runnable mHandlerTask ;
    public static final int INTERVAL = 5000;
    ConnectedDeviceModel connectedDeviceModel ;
    private BeseyeDevice beseyeDevice;

    /**
     * Set when the user flips any switch, and cleared only when a setStaus write succeeds; while
     * it is true, updateLatestData drops polled data so the screen does not snap back mid-request.
     */
    private boolean isChecked=false;
    /**
     * Names the switch the user last changed ("camStatus", "motionStatus" or "humanStatus") so
     * onTimeOut knows which switch to flip back.
     */
    private String selectedStatus="";
    /**
     * time_stamp is the formatted last-event time from polling, empty until the first poll.
     * whereInvalid names the request that got invalid_token so onTokenCame can replay it.
     */
    private String time_stamp="",whereInvalid="";

    /**
     * Returns a copy of the bitmap whose corners are rounded by the given radius; the source is
     * not changed, and a null bitmap throws at the first getWidth call.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
        // ARGB_8888 keeps an alpha channel, which the transparent corners need.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        // The shape is 50 px taller than the bitmap, so its bottom corners fall below the output
        // and only the top corners come out rounded. Example: a 200x100 image with radius 20 gets
        // a 200x150 shape, so only the two top corners at y=0 are cut.
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()+50);
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;

        paint.setAntiAlias(true);
        // Clears the output to fully transparent, so everything outside the shape stays
        // see-through after compositing.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // The grey shape acts only as a mask; its colour never shows, because SRC_IN replaces it
        // with image pixels.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps source pixels only where the mask is already opaque, so the image is
        // clipped to the rounded shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Source and destination rects are identical, so the image is drawn at one-to-one scale
        // with no stretching.
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beseye_camer);
        // getExtras() must be non-null here; an intent without extras throws before the layout is
        // bound.
        deviceId = getIntent().getExtras().getString("deviceId");
        bOneId = getIntent().getExtras().getString("bOneId");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        Typeface custom_font = Typeface.createFromAsset(getAssets(),"fonts/OpenSans-Regular.ttf");
        txtTitle.setTypeface(custom_font);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Binding must come after setContentView and before any @BindView field is used below.
        ButterKnife.bind(this);

        // setClipToOutline exists only from API 21, so older devices rely on the rounded bitmap
        // alone.
        if (Build.VERSION.SDK_INT >= 21) {
            ivThumbnail.setClipToOutline(true);
        }

        txtEventTime.setTypeface(custom_font);
        txtRoomName.setTypeface(custom_font);

        tvCameraStatus.setTypeface(custom_font);
        tvMotionStatus.setTypeface(custom_font);
        tvOverlay.setTypeface(custom_font);
        tvHumanStatus.setTypeface(custom_font);

        sharedPreferences = getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        sp = getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);

        messageProgressDialog = new MessageProgressDialog(this);
        messageAlertDialog = new MessageAlertDialog(this);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);




        // Supplies the title, room name and the model that onSettingsClick passes on to the
        // history screen.
        connectedDeviceModel = bOneDBHelper.getConnectedDeviceInfo(bOneId,Hub.getSelectedHubId());
        txtTitle.setText(connectedDeviceModel.getDeviceName());
        txtRoomName.setText(connectedDeviceModel.getmRoomName());




        // Without a stored camera record every later step would have nothing to show or send, so
        // the screen closes at once.
        beseyeDevice = new DBCameras().getBeseyeCameraInfo(bOneId);
        if (beseyeDevice == null) {
            finish();
            return;
        }

        if(BOneConnectivityManager.isInternetConnectionAvailable(this))
        {
            // The progress dialog is given 60000 ms and the no-internet text, which is shown if
            // the wait runs out.
            messageProgressDialog.showProgress(BeseyeCamerActivity.this.getResources().getString(R.string.please_wait), 60000, getResources().getString(R.string.no_internet_alert));
            // "0000" is the same device id that setStausForAccesstoken uses for the account-wide
            // token write.
            new GetLatestStatusTask(BeseyeCamerActivity.this,"0000", "").execute();
        }
        else
        {
            messageAlertDialog.showAlertMessage(BeseyeCamerActivity.this.getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
        }

        // Draws the stored record at once so the screen is not blank while network results are
        // pending.
        updateData();
        // Listeners are attached only after the first render, so setting the initial switch states
        // does not send requests.
        scCameraStatus.setOnCheckedChangeListener(this);
        scMotionStatus.setOnCheckedChangeListener(this);
        scHumanStatus.setOnCheckedChangeListener(this);
        // The Handler binds to the main looper here, so the polling runnable and its UI updates
        // run on the UI thread.
        mHandler = new Handler();
        // Polls the latest device status every INTERVAL milliseconds
        mHandlerTask = new Runnable()
        {
            @Override
            public void run() {
                // When offline the request is skipped but the next run is still scheduled, so
                // polling resumes once the connection returns.
                if(BOneConnectivityManager.isInternetConnectionAvailable(BeseyeCamerActivity.this)) {
                    // The constant string is passed as the category id, which
                    // ParseLatestStatusJson uses to shape the parsed status.
                    new UpdateLatestDataTask(BeseyeCamerActivity.this,bOneId, "251b4980-02ca-44f4-8331-219896bf72cf").execute();
                }
                mHandler.postDelayed(mHandlerTask, INTERVAL);

            }
        };

        // Logs only whether each stored token is empty or set, never the token value itself.
        Loggers.error("Beseye accesstoken:==="+(sp.getString("beseyeaccesstoken","").isEmpty() ? "empty" : "set"));
        Loggers.error("Beseye refreshtoken:==="+(sp.getString("beseyerefreshtoken","").isEmpty() ? "empty" : "set"));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Polling is not started in onCreate; it starts here when the user comes back to the screen,
     * or from onResponseCame and setStaus.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        startRepeatingTask();
    }

    /**
     * Renders beseyeDevice onto the switches, overlay and thumbnail. Each switch's listener is
     * detached while it is set and attached again afterwards, so showing a state does not look
     * like a user toggle and send a request.
     */
    private void updateData() {
        scCameraStatus.setOnCheckedChangeListener(null);
        Loggers.error("cam status in update data:   "+beseyeDevice.getStatus());
        // Status "1" means the camera is on. Any other value, including an empty string, is
        // treated as off and the event switches are locked.
        if (beseyeDevice.getStatus().equalsIgnoreCase("1")) {
            scCameraStatus.setChecked(true);
            tvOverlay.setVisibility(View.GONE);

            tvMotionStatus.setEnabled(true);
            tvHumanStatus.setEnabled(true);
            scMotionStatus.setEnabled(true);
            scHumanStatus.setEnabled(true);
            scMotionStatus.setClickable(true);
            scHumanStatus.setClickable(true);
            tvHumanStatus.setAlpha(1f);
            tvMotionStatus.setAlpha(1f);
            scMotionStatus.setAlpha(1f);
            scHumanStatus.setAlpha(1f);

        } else {
            // While the camera is off the motion and human switches are dimmed to half alpha and
            // cannot be changed, and the overlay covers the thumbnail.
            scCameraStatus.setChecked(false);
            tvOverlay.setVisibility(View.VISIBLE);

            tvMotionStatus.setEnabled(false);
            tvHumanStatus.setEnabled(false);
            scMotionStatus.setEnabled(false);
            scHumanStatus.setEnabled(false);
            scMotionStatus.setClickable(false);
            scHumanStatus.setClickable(false);

            tvHumanStatus.setAlpha(0.5f);
            tvMotionStatus.setAlpha(0.5f);
            scMotionStatus.setAlpha(0.5f);
            scHumanStatus.setAlpha(0.5f);
        }
        scCameraStatus.setOnCheckedChangeListener(this);

        scMotionStatus.setOnCheckedChangeListener(null);
        if (beseyeDevice.getMotion_event_status().equalsIgnoreCase("1")) {
            scMotionStatus.setChecked(true);
        } else {
            scMotionStatus.setChecked(false);
        }
        scMotionStatus.setOnCheckedChangeListener(this);

        scHumanStatus.setOnCheckedChangeListener(null);
        if (beseyeDevice.getHuman_event_status().equalsIgnoreCase("1")) {
            scHumanStatus.setChecked(true);
        } else {
            scHumanStatus.setChecked(false);
        }
        scHumanStatus.setOnCheckedChangeListener(this);

        // A new download runs on every call, and polling calls this method every five seconds, so
        // the thumbnail is fetched again each time.
        new DownloadImageTask(ivThumbnail).execute(beseyeDevice.getLatestThumbnailUrl());
        // Builds the label from the resource text plus time_stamp; before the first poll the label
        // ends in a bare space.
        String text = ""+BeseyeCamerActivity.this.getResources().getString(R.string.str_last_event_occured);
        text = text + " "+time_stamp;
        txtEventTime.setText(text);
        Loggers.error("_RA updateLatestStatus s "+text);
    }

    /**
     * Turns a user toggle into a request. Online, it records the requested value and switch name,
     * marks a change as pending, stops polling and shows progress before starting the request;
     * offline, it flips the switch back silently and shows an alert.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked1) {
        switch (buttonView.getId()) {
            case R.id.scCameraStatus:
                // Connectivity is checked before anything is recorded, so an offline toggle leaves
                // camStatus, selectedStatus and isChecked untouched.
                if(BOneConnectivityManager.isInternetConnectionAvailable(this)) {
                    camStatus = isChecked1;
                    isChecked = true;
                    selectedStatus = "camStatus";
                    // Polling is stopped so a status response that arrives mid-request cannot
                    // overwrite the switch the user just moved.
                    stopRepeatingTask();
                    messageProgressDialog.showProgress(BeseyeCamerActivity.this.getResources().getString(R.string.please_wait), 60000, getResources().getString(R.string.no_internet_alert));

                    // On and off send the same body, {"actionFields":{"vcam_id":...}}; only the
                    // endpoint constant differs.
                    if (isChecked1) {
                        JSONObject jsonObject = new JSONObject();
                        JSONObject jaction = new JSONObject();
                        try {
                            jaction.put("vcam_id", beseyeDevice.getVcamId());
                            jsonObject.put("actionFields", jaction);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        new BeseyeCamerOnOff(this, jsonObject, EcobeeConstants.BESEYE_CAMERA_ON).execute();
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        JSONObject jaction = new JSONObject();
                        try {
                            jaction.put("vcam_id", beseyeDevice.getVcamId());
                            jsonObject.put("actionFields", jaction);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        new BeseyeCamerOnOff(this, jsonObject, EcobeeConstants.BESEYE_CAMERA_OFF).execute();
                    }
                }else
                {
                    // Detaching the listener first keeps the revert from calling this method again
                    // and starting an opposite request.
                    buttonView.setOnCheckedChangeListener(null);
                    buttonView.setChecked(!isChecked1);
                    buttonView.setOnCheckedChangeListener(this);
                    messageAlertDialog.showAlertMessage(BeseyeCamerActivity.this.getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                }
                break;
            case R.id.scMotionStatus:
                if(BOneConnectivityManager.isInternetConnectionAvailable(this)) {
                    // Unlike the camera branch, polling stops before the state is recorded; both
                    // orders end the same way, since no callback runs in between.
                    stopRepeatingTask();
                    motionStatus = isChecked1;
                    isChecked = true;
                    selectedStatus = "motionStatus";
                    messageProgressDialog.showProgress(BeseyeCamerActivity.this.getResources().getString(R.string.please_wait), 60000, getResources().getString(R.string.no_internet_alert));
                    // Disabling sends an empty body to the delete endpoint with the motion trigger
                    // id appended to the path.
                    if (!isChecked1) {
                        JSONObject jsonObject = new JSONObject();
                        String url = EcobeeConstants.BESEYE_DELETE_MOTION + "/" + beseyeDevice.getMotion_event_trigger_id();
                        new BeseyeEnableMotionEvent(this, jsonObject, url, "disable").execute();
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        JSONObject jaction = new JSONObject();
                        try {
                            jaction.put("vcam_id", beseyeDevice.getVcamId());
                            jsonObject.put("triggerFields", jaction);
                            jsonObject.put("trigger_identity", beseyeDevice.getMotion_event_trigger_id());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Enabling posts the camera id under triggerFields and reuses the stored
                        // motion trigger id as trigger_identity.
                        new BeseyeEnableMotionEvent(this, jsonObject, EcobeeConstants.BESEYE_DETECTS_MOTION, "enable").execute();
                    }
                }else
                {
                    buttonView.setOnCheckedChangeListener(null);
                    buttonView.setChecked(!isChecked1);
                    buttonView.setOnCheckedChangeListener(this);
                    messageAlertDialog.showAlertMessage(BeseyeCamerActivity.this.getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                }
                break;
            case R.id.scHumanStatus:
                if(BOneConnectivityManager.isInternetConnectionAvailable(this)) {
                    stopRepeatingTask();
                    humanStatus = isChecked1;
                    isChecked=true;
                    selectedStatus = "humanStatus";
                    messageProgressDialog.showProgress(BeseyeCamerActivity.this.getResources().getString(R.string.please_wait), 60000, getResources().getString(R.string.no_internet_alert));
                    // Mirrors the motion branch: delete by human trigger id to disable, post
                    // triggerFields plus trigger_identity to enable.
                    if (!isChecked1) {
                        JSONObject jsonObject = new JSONObject();
                        String url = EcobeeConstants.BESEYE_DELETE_HUMAN + "/" + beseyeDevice.getHuman_event_trigger_id();
                        new BeseyeEnableHumanEvent(this, jsonObject, url, "disable").execute();
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        JSONObject jaction = new JSONObject();
                        try {
                            jaction.put("vcam_id", beseyeDevice.getVcamId());
                            jsonObject.put("triggerFields", jaction);
                            jsonObject.put("trigger_identity", beseyeDevice.getHuman_event_trigger_id());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        new BeseyeEnableHumanEvent(this, jsonObject, EcobeeConstants.BESEYE_DETECTS_HUMAN, "enable").execute();
                    }
                }else
                {
                    buttonView.setOnCheckedChangeListener(null);
                    buttonView.setChecked(!isChecked1);
                    buttonView.setOnCheckedChangeListener(this);
                    messageAlertDialog.showAlertMessage(BeseyeCamerActivity.this.getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                }
                break;
        }
    }

    /**
     * Flips the last-toggled switch back to the value opposite its requested one, with its
     * listener detached so no new request starts. When selectedStatus is still empty, nothing
     * changes.
     */
    public void onTimeOut(){
        if(selectedStatus.equalsIgnoreCase("camStatus")){
            scCameraStatus.setOnCheckedChangeListener(null);
            if(camStatus){
                scCameraStatus.setChecked(false);
            }else {
                scCameraStatus.setChecked(true);
            }
            scCameraStatus.setOnCheckedChangeListener(this);
        }else if(selectedStatus.equalsIgnoreCase("motionStatus")){
            scMotionStatus.setOnCheckedChangeListener(null);
            if(motionStatus){
                scMotionStatus.setChecked(false);
            }else {
                scMotionStatus.setChecked(true);
            }
            scMotionStatus.setOnCheckedChangeListener(this);
        }else if(selectedStatus.equalsIgnoreCase("humanStatus")){
            scHumanStatus.setOnCheckedChangeListener(null);
            if(humanStatus){
                scHumanStatus.setChecked(false);
            }else {
                scHumanStatus.setChecked(true);
            }
            scHumanStatus.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Tapping the thumbnail opens the camera's live view through a custom-scheme view intent built
     * from its vcam id.
     */
    @OnClick(R.id.ivThumbnail)
    public void onThumbClick(){
        try {
            // If no installed app handles the scheme, startActivity throws; the catch turns that
            // into an alert instead of a crash.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("beseyeapp://liveView?vcamId=" + beseyeDevice.getVcamId()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Loggers.error("error msg "+e.getMessage());
            messageAlertDialog.showAlertMessage("Beseye", "Please download Beseye app for this feature to work.");
        }
    }

    /**
     * Opens the device history screen with the same category id that polling uses and an empty
     * DeviceId.
     */
    @OnClick(R.id.imgSettings)
    public void onSettingsClick(){
        Intent intent = new Intent(this, MyDevicesDeviceHistoryActivity.class);
        intent.putExtra("bOneId", bOneId);
        intent.putExtra("devicename", connectedDeviceModel.getDeviceName());
        intent.putExtra("CategoryId","251b4980-02ca-44f4-8331-219896bf72cf");
        intent.putExtra("DeviceId","");
        intent.putExtra("connectedDeviceModel", connectedDeviceModel);
        startActivityForResult(intent, HISTORY_REQUEST_CODE);
    }

    /**
     * Downloads the image at a URL off the UI thread, rounds its top corners with radius 20, and
     * places it in the given ImageView.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        /**
         * Any failure returns null: a bad or null URL, a failed connection, or data that
         * BitmapFactory cannot decode (decodeStream returns null, and the rounding call then
         * throws).
         */
        @Override
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            InputStream in = null;
            try {
                in = new URL(urldisplay).openStream();
                mIcon11 = BitmapFactory.decodeStream(in);
                mIcon11 = BeseyeCamerActivity.getRoundedCornerBitmap(mIcon11, 20);
            } catch (Exception e) {
                Loggers.error(e.getMessage());
                e.printStackTrace();
            } finally {
                // The stream is closed in finally, so it is released on the success path and after
                // a decode failure.
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return mIcon11;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            Loggers.error("Image loaded");
            // onPostExecute runs on the UI thread, so setting the bitmap here is allowed.
            if(result!=null) {
                bmImage.setImageBitmap(result);
            }else {
                // The fallback placeholder gets the same rounding, so the frame looks the same
                // whether or not the download worked.
                result = BitmapFactory.decodeResource(BeseyeCamerActivity.this.getResources(),R.drawable.imageplaceholder);
                bmImage.setImageBitmap(getRoundedCornerBitmap(result, 20));
            }
        }
    }

    /**
     * Takes the raw status-response text and reads camera tokens from its "data" object. A token
     * that is present but empty or the text "null" means the user must sign in again; otherwise
     * any tokens present are stored. A null result or a parse error skips the token step, and the
     * device list is still requested afterwards.
     */
    public void updateLatestStatus(String result){

        if(result!=null){
            try {
                JSONObject jsonObject = new JSONObject(result);
                jsonObject = jsonObject.getJSONObject("data");
                // The token key must be present for this branch; a response without it falls
                // through to the else branch, which then stores nothing for it.
                if((jsonObject.has("beseye_access_token") && (jsonObject.getString("beseye_access_token")==null || jsonObject.getString("beseye_access_token").equalsIgnoreCase("null") || jsonObject.getString("beseye_access_token").equalsIgnoreCase("")))){
                    messageProgressDialog.dismissProgress();
                    SharedPreferences.Editor editor = sp.edit();
                    // The "notoken" marker tells onActivityResult whether the login screen
                    // actually replaced the token.
                    editor.putString("beseyeaccesstoken", "notoken");
                    editor.apply();
                    // Returns before the device-list request; the flow resumes in onActivityResult
                    // under request code 12345 after a successful login.
                    startActivityForResult(new Intent(this, BeseyeLogin.class).putExtra("from","existeduser"), 12345);
                    return;
                }else {
                    // Each key is copied only if present, so a partial response keeps the earlier
                    // stored values for the missing keys.
                    SharedPreferences.Editor editor = sp.edit();
                    if (jsonObject.has("beseye_access_token")) {
                        editor.putString("beseyeaccesstoken", jsonObject.getString("beseye_access_token"));
                    }
                    if (jsonObject.has("beseye_refresh_token")) {
                        editor.putString("beseyerefreshtoken", jsonObject.getString("beseye_refresh_token"));
                    }
                    if (jsonObject.has("beseye_expire_in")) {
                        editor.putString("beseyeexpirationtime", jsonObject.getString("beseye_expire_in"));
                    }
                    editor.apply();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String expireTime = sp.getString("beseyeexpirationtime","");
        Long currenttime = Calendar.getInstance().getTimeInMillis();
        Long expirytime = expireTime.isEmpty() ? null : Long.valueOf(expireTime);
        JSONObject jsonObject = new JSONObject();
        // Sent with an empty JSON body; the reply text is what onResponseCame parses.
        new GetBeseyeDeviceList(this, jsonObject).execute();
    }

    /**
     * After login, the status fetch is repeated only if the result is OK and the stored token is
     * no longer the "notoken" marker; cancelling the login leaves the screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12345) {
            if(resultCode==RESULT_OK){
                if(!sp.getString("beseyeaccesstoken", "").equalsIgnoreCase("notoken")){
                    messageProgressDialog.showProgress(this.getResources().getString(R.string.please_wait));
                    new GetLatestStatusTask(BeseyeCamerActivity.this,"0000", "").execute();
                }
            }
        }
    }

    /**
     * Applies one polled status object to beseyeDevice and the switches, then re-renders
     * everything through updateData. A null object, which UpdateLatestDataTask leaves when the
     * server status is not "1", skips the field copy but still dismisses progress and redraws from
     * the stored record.
     */
    public void updateLatestData(JSONObject jsonObject,String latestdate){
        // A pending user toggle wins over polled data until setStaus clears the flag; this poll is
        // dropped without dismissing progress.
        if(isChecked){
            return;
        }
        if(jsonObject!=null) {
            // Gson maps the parsed status JSON straight onto BeseyeDevice, so the parser's key
            // names must match that model's fields.
            BeseyeDevice device = new Gson().fromJson(jsonObject.toString(), BeseyeDevice.class);
            scCameraStatus.setOnCheckedChangeListener(null);
            beseyeDevice.setStatus(device.getStatus());
            time_stamp = latestdate;
            beseyeDevice.setHuman_event_status(device.getHuman_event_status());
            beseyeDevice.setMotion_event_status(device.getMotion_event_status());
            // Parsing and re-printing removes leading zeros, for example "000123" becomes "123"; a
            // non-numeric value throws here.
            beseyeDevice.setLatestThumbnailTimestamp("" + Long.parseLong(device.getLatestThumbnailTimestamp()));

            if (beseyeDevice.getStatus().equalsIgnoreCase("1")) {
                scCameraStatus.setChecked(true);
                tvOverlay.setVisibility(View.GONE);
            } else {
                scCameraStatus.setChecked(false);
                tvOverlay.setVisibility(View.VISIBLE);
            }
            scCameraStatus.setOnCheckedChangeListener(this);

            scMotionStatus.setOnCheckedChangeListener(null);
            if (beseyeDevice.getMotion_event_status().equalsIgnoreCase("1")) {
                scMotionStatus.setChecked(true);
            } else {
                scMotionStatus.setChecked(false);
            }
            scMotionStatus.setOnCheckedChangeListener(this);

            scHumanStatus.setOnCheckedChangeListener(null);
            if (beseyeDevice.getHuman_event_status().equalsIgnoreCase("1")) {
                scHumanStatus.setChecked(true);
            } else {
                scHumanStatus.setChecked(false);
            }
            scHumanStatus.setOnCheckedChangeListener(this);
        }

        // updateData runs after the switch updates and sets the same switches again, along with
        // the enabled state and thumbnail that this method does not touch.
        messageProgressDialog.dismissProgress();
        updateData();
    }

    /**
     * Swaps the stored refresh token for new tokens using the client id and secret constants. On
     * success it stores both tokens and calls onTokenCame to replay the failed request.
     */
    private void getRefreshToken(){
        SharedPreferences sp = BeseyeCamerActivity.this.getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);
        BeseyeApi.getBeseyeApiInstace().getRefreshToken("refresh_token", EcobeeConstants.BESEYE_CLIENT_ID, EcobeeConstants.BESEYE_CLIENT_SECRET, sp.getString("beseyerefreshtoken", "")).enqueue(new Callback<BeseyeTokenResponse>() {
            @Override
            public void onResponse(Call<BeseyeTokenResponse> call, Response<BeseyeTokenResponse> response) {
                if (response != null && response.body() != null) {
                    Loggers.error("BESEYE RES==" + (response.body().getRefreshToken() != null));
                    SharedPreferences sp = BeseyeCamerActivity.this.getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    // The expiration key gets the current time in milliseconds, not a duration
                    // from the response.
                    editor.putString("beseyeaccesstoken", response.body().getAccessToken());
                    editor.putString("beseyerefreshtoken", response.body().getRefreshToken());
                    editor.putString("beseyeexpirationtime", Calendar.getInstance().getTimeInMillis() + "");
                    editor.apply();
                    onTokenCame();
                } else {
                    // With no body, progress is dismissed and nothing is replayed, so the failed
                    // toggle stays unsent.
                    Loggers.error("BESEYE RES==NULL");
                    BeseyeCamerActivity.this.messageProgressDialog.dismissProgress();
                }
            }
            @Override
            public void onFailure(Call<BeseyeTokenResponse> call, Throwable t) {
                // A network failure only logs; progress is not dismissed and no retry is made
                // here.
                Loggers.error("BESEYE RES==NULL=="+t.getMessage());
            }
        });
    }


    /**
     * Makes sure tokens are stored, copies them onto beseyeDevice, pushes them to the backend,
     * then replays the request recorded in whereInvalid.
     */
    private void onTokenCame() {
        // Only when both stored tokens are empty does it fall back to the tokens on the camera
        // record; if that record lacks either one, the flow stops with progress dismissed.
        if (sp.getString("beseyeaccesstoken", "").equalsIgnoreCase("") && sp.getString("beseyerefreshtoken", "").equalsIgnoreCase("")) {
            if (beseyeDevice.getAccess_token() == null || beseyeDevice.getRefresh_token() == null) {
                messageProgressDialog.dismissProgress();
                return;
            }
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("beseyeaccesstoken", beseyeDevice.getAccess_token());
            editor.putString("beseyerefreshtoken", beseyeDevice.getRefresh_token());
            editor.putString("beseyeexpirationtime", beseyeDevice.getExpiresin());
            editor.apply();
        }

        // The stored values, whether fresh from the refresh or copied just above, become the
        // record's tokens, so onStop saves them to the database.
        beseyeDevice.setAccess_token(sp.getString("beseyeaccesstoken", ""));
        beseyeDevice.setRefresh_token(sp.getString("beseyerefreshtoken", ""));
        beseyeDevice.setExpiresin(sp.getString("beseyeexpirationtime", ""));
        // The backend token write starts before the replay and runs on its own; neither waits for
        // the other.
        setStausForAccesstoken();
        // Retry the request that failed with an invalid token
        if (whereInvalid.equalsIgnoreCase("deviceList")) {
            JSONObject jsonObject = new JSONObject();
            new GetBeseyeDeviceList(BeseyeCamerActivity.this, jsonObject).execute();
        } else if (whereInvalid.equalsIgnoreCase("camStatus")) {
            // camStatus still holds the value from the original toggle, so the replay sends the
            // same on or off request as before.
            if (camStatus) {
                JSONObject jsonObject = new JSONObject();
                JSONObject jaction = new JSONObject();
                try {
                    jaction.put("vcam_id", beseyeDevice.getVcamId());
                    jsonObject.put("actionFields", jaction);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new BeseyeCamerOnOff(this, jsonObject, EcobeeConstants.BESEYE_CAMERA_ON).execute();
            } else {
                JSONObject jsonObject = new JSONObject();
                JSONObject jaction = new JSONObject();
                try {
                    jaction.put("vcam_id", beseyeDevice.getVcamId());
                    jsonObject.put("actionFields", jaction);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new BeseyeCamerOnOff(this, jsonObject, EcobeeConstants.BESEYE_CAMERA_OFF).execute();
            }
        } else if (whereInvalid.equalsIgnoreCase("humanStatus")) {
            // Human and motion replays use the same delete-to-disable and post-to-enable rule as
            // onCheckedChanged, driven by the saved requested value.
            if (!humanStatus) {
                JSONObject jsonObject = new JSONObject();
                String url = EcobeeConstants.BESEYE_DELETE_HUMAN + "/"+beseyeDevice.getHuman_event_trigger_id();
                new BeseyeEnableHumanEvent(BeseyeCamerActivity.this, jsonObject, url, "disable").execute();
            } else {
                JSONObject jsonObject = new JSONObject();
                JSONObject jaction = new JSONObject();
                try {
                    jaction.put("vcam_id", beseyeDevice.getVcamId());
                    jsonObject.put("triggerFields", jaction);
                    jsonObject.put("trigger_identity", beseyeDevice.getHuman_event_trigger_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new BeseyeEnableHumanEvent(this, jsonObject, EcobeeConstants.BESEYE_DETECTS_HUMAN, "enable").execute();
            }
        } else if (whereInvalid.equalsIgnoreCase("motionStatus")) {
            if (!motionStatus) {
                JSONObject jsonObject = new JSONObject();
                String url = EcobeeConstants.BESEYE_DELETE_MOTION + "/"+beseyeDevice.getMotion_event_trigger_id();
                new BeseyeEnableMotionEvent(BeseyeCamerActivity.this, jsonObject, url, "disable").execute();
            } else {
                JSONObject jsonObject = new JSONObject();
                JSONObject jaction = new JSONObject();
                try {
                    jaction.put("vcam_id", beseyeDevice.getVcamId());
                    jsonObject.put("triggerFields", jaction);
                    jsonObject.put("trigger_identity", beseyeDevice.getMotion_event_trigger_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new BeseyeEnableMotionEvent(this, jsonObject, EcobeeConstants.BESEYE_DETECTS_MOTION, "enable").execute();
            }
        }
    }


    /**
     * Parses the device-list reply and updates the camera whose vcamId matches, ignoring case. A
     * changed power status is written to the backend; otherwise polling restarts. Errors lead to a
     * token refresh, a retry or an alert.
     */
    public void onResponseCame(String result){
        ArrayList arrayList = new ArrayList<BeseyeDevice>();

        try{
            JSONObject jsonObject;
            jsonObject = new JSONObject(result);
            if(jsonObject.has("data")){
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Each array element becomes a BeseyeDevice through Gson before matching, so a bad
                // element throws, and the catch below abandons the whole reply.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    arrayList.add(new Gson().fromJson(jsonObject1.toString(),BeseyeDevice.class));
                }
                for(int j = 0;j<arrayList.size();j++){
                    if(((BeseyeDevice)arrayList.get(j)).getVcamId().equalsIgnoreCase(beseyeDevice.getVcamId())){
                        Loggers.error("url: "+((BeseyeDevice)arrayList.get(j)).getLatestThumbnailUrl());

                        // A differing status is sent to the backend first; the setStaus reply then
                        // restarts polling, so that branch does not call startRepeatingTask
                        // itself.
                        if(!((BeseyeDevice)arrayList.get(j)).getStatus().equalsIgnoreCase(beseyeDevice.getStatus())){
                            setStaus("status",((BeseyeDevice)arrayList.get(j)).getStatus());
                            beseyeDevice.setStatus(((BeseyeDevice)arrayList.get(j)).getStatus());
                        }else {
                            startRepeatingTask();
                        }
                        // Only the status and the thumbnail URL are taken from the list; the other
                        // fields in the record stay as they were.
                        beseyeDevice.setLatestThumbnailUrl(((BeseyeDevice)arrayList.get(j)).getLatestThumbnailUrl());
                    }
                }
            }else {
                // With neither "data" nor "error" in the reply, getString throws, and the catch
                // swallows it, leaving polling stopped.
                if(jsonObject.getString("error").equalsIgnoreCase("invalid_token")){
                    whereInvalid = "deviceList";
                    getRefreshToken();
                }else {
                    // Non-token errors are retried while retryCount is below 3. Example: errors at
                    // counts 0, 1 and 2 each trigger a new request, and the fourth error, at count
                    // 3, shows the server's error text instead.
                    if(retryCount < 3) {
                        retryCount++;
                        JSONObject jsonObject2 = new JSONObject();
                        new GetBeseyeDeviceList(this, jsonObject2).execute();
                    }else {
                        messageAlertDialog.showAlertMessage(BeseyeCamerActivity.this.getResources().getString(R.string.app_name), jsonObject.getString("error"));
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles the power-change reply: invalid_token refreshes and replays; a "set cam status fail"
     * message reverts the switch and shows an alert; anything else commits camStatus to the record
     * and, through setStaus, to the backend.
     */
    public void onCameraStatusChange(String resultCurrent){
        try {
                JSONObject jsonObject = new JSONObject(resultCurrent);
                // The refresh path leaves progress showing and isChecked set until the replayed
                // request finishes.
                if(jsonObject.has("error") && jsonObject.getString("error").equalsIgnoreCase("invalid_token")){
                    whereInvalid = "camStatus";
                    getRefreshToken();
                }else if(jsonObject.has("errors") && (jsonObject.getJSONArray("errors").getJSONObject(0).getString("message").contains("set cam status fail"))){
                        // Only the first entry of "errors" is checked. The revert uses the saved
                        // requested value with the listener detached, so no new request starts,
                        // and isChecked stays set.
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.showAlertMessage(BeseyeCamerActivity.this.getResources().getString(R.string.app_name), getResources().getString(R.string.camera_power_off_message));
                        scCameraStatus.setOnCheckedChangeListener(null);
                        if(camStatus){
                            scCameraStatus.setChecked(false);
                        }else {
                            scCameraStatus.setChecked(true);
                        }
                        scCameraStatus.setOnCheckedChangeListener(this);
                }else {
                    // The backend write uses key "status" with "1" or "0", the same encoding
                    // updateData reads.
                    if (camStatus) {
                        beseyeDevice.setStatus("1");
                        setStaus("status","1");
                    } else {
                        beseyeDevice.setStatus("0");
                        setStaus("status","0");
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as the power handler without the failure-message check: invalid_token refreshes
     * and replays, and any other reply, errors included, commits humanStatus under key
     * human_event_status.
     */
    public void onHumanStatusChange(String resultCurrent){
        try {
            JSONObject jsonObject = new JSONObject(resultCurrent);
            if (jsonObject.has("error") && jsonObject.getString("error").equalsIgnoreCase("invalid_token")) {
                whereInvalid = "humanStatus";
                getRefreshToken();
            } else {
                if (humanStatus) {
                    beseyeDevice.setHuman_event_status("1");
                    setStaus("human_event_status","1");
                } else {
                    beseyeDevice.setHuman_event_status("0");
                    setStaus("human_event_status","0");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Motion counterpart: invalid_token refreshes and replays, otherwise motionStatus is committed
     * under key motion_event_status.
     */
    public void onMotionStatusChange(String resultCurrent){
        try {
            JSONObject jsonObject = new JSONObject(resultCurrent);
            if (jsonObject.has("error") && jsonObject.getString("error").equalsIgnoreCase("invalid_token")) {
                whereInvalid = "motionStatus";
                getRefreshToken();
            } else {
                if (motionStatus) {
                    beseyeDevice.setMotion_event_status("1");
                    setStaus("motion_event_status","1");
                } else {
                    beseyeDevice.setMotion_event_status("0");
                    setStaus("motion_event_status","0");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Restarts polling only when online; offline it does nothing, so polling stays stopped until a
     * later call.
     */
    public void startRepeatingTask()
    {
        if(BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            // Removing any queued run first keeps a single chain alive; without it, each restart
            // would add another five-second loop.
            stopRepeatingTask();
            // The first poll runs at once on the calling thread, and the runnable schedules each
            // later poll itself.
            mHandlerTask.run();
        }
    }

    /**
     * Removes only queued runs; a UpdateLatestDataTask already started still finishes and calls
     * updateLatestData.
     */
    public void stopRepeatingTask()
    {
        mHandler.removeCallbacks(mHandlerTask);
    }

    @Override
    public void onBackPressed() {
        // Stops the loop before the activity goes away, so no more runs are queued against the
        // closing screen.
        stopRepeatingTask();
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopRepeatingTask();
        // Saves the record with any polled or toggled changes under bOneId, so onCreate finds the
        // latest state next time.
        new DBCameras().insertBeseyeCameraInfo(bOneId, beseyeDevice);
    }

    /**
     * Fetches the latest status of one device on a background thread, turns the server's timestamp
     * into local time, and passes the parsed object and time text to updateLatestData on the UI
     * thread.
     */
    private class UpdateLatestDataTask extends AsyncTask<Void, Void, Void> {

        private static final String TAG_DATA = "data";
        private static final String TAG_STATUS = "status";
        private static final String TAG_MESSAGE = "message";
        private static final String TAG_TIME_STAMP = "timestamp";

        /**
         * Server times are read as two-digit-year GMT and shown as four-digit-year local time in
         * brackets. Example: a server time of 14:30:00 becomes (16:30:00) in a UTC+2 zone.
         */
        SimpleDateFormat server_dateFormat = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
        SimpleDateFormat user_dateFormat = new SimpleDateFormat("MM/dd/yyyy " + "(HH:mm:ss)");

        private DeviceLatestStatus model;
        private JSONObject mObject;
        private int isSensorStatusInserted;
        GetLatestStatusListener latestStatusListener;
        private SharedPreferences pref_obj;

        private Context mContext;
        private String response = "", status = "", message = "",mDeviceB1Id,mCategoryId,timeStamp="";

        /**
         * The listener is kept only when a category id is given and the context implements
         * GetLatestStatusListener.
         */
        public UpdateLatestDataTask(Context context,String deviceB1id,String CategoryId) {
            this.mContext = context;
            if(!CategoryId.equalsIgnoreCase("")) {
                if (context instanceof GetLatestStatusListener) {
                    latestStatusListener = (GetLatestStatusListener) context;
                }
            }
            this.mDeviceB1Id = deviceB1id;
            this.mCategoryId = CategoryId;
            // The time zones are set once per task, which is enough, since each poll creates a new
            // task.
            server_dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            user_dateFormat.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Preferences are loaded on the UI thread before doInBackground reads the session
            // values from them.
            pref_obj = mContext.getSharedPreferences("BoneData", Context.MODE_PRIVATE);

        }

        @Override
        protected Void doInBackground(Void... params) {
            getLatestStatus();
            return null;
        }

        /**
         * Posts the session fields, hub id and device id to the latest-status endpoint. mObject is
         * set only when the reply has status "1" and a data object; otherwise it stays null.
         */
        private void getLatestStatus() {
            BOneHttpConnection httpConnection = new BOneHttpConnection(mContext);
            String url = Constants.BASE_URL + "event/getLatestStatus";

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id", pref_obj.getString("UserID", ""));
                jsonObject.put("sessionId", pref_obj.getString("SessionID", ""));
                jsonObject.put("app_device_token_id", pref_obj.getString("AppDeviceToken", ""));
                // origin_id is always sent as "1".
                jsonObject.put("origin_id", "1");
                jsonObject.put("hub_id", Hub.getSelectedHubId());
                jsonObject.put("device_b_one_id", mDeviceB1Id);

                Loggers.error("my json object" + jsonObject.names());
                response = httpConnection.httpPost(url, jsonObject);
                Loggers.error("GetLatestStatusTask json: " + response);
                // An empty response skips parsing, so mObject and timeStamp keep their defaults.
                if (!response.isEmpty()) {
                    JSONObject responseJSON = new JSONObject(response);
                    if (responseJSON.has(TAG_STATUS)) {
                        status = responseJSON.getString(TAG_STATUS);
                        if (status.equals("1")) {
                            if (responseJSON.has(TAG_DATA)) {
                                JSONObject jsonObject1 = responseJSON.getJSONObject(TAG_DATA);
                                Loggers.error("getLatestStatus=" + jsonObject1.toString());

                                if (jsonObject1.has(TAG_TIME_STAMP)) {
                                    timeStamp = jsonObject1.getString(TAG_TIME_STAMP);
                                    // If the server time does not parse, timeStamp keeps the raw
                                    // server string and that is shown instead.
                                    try {
                                        Date timeStampDate = server_dateFormat.parse(timeStamp);
                                        timeStamp = user_dateFormat.format(timeStampDate);
                                    } catch (ParseException ex) {
                                    }
                                }

                                // The category id from the constructor and the formatted time go
                                // into the parser along with the data object.
                                mObject = new ParseLatestStatusJson().parse(jsonObject1, mCategoryId, timeStamp);
                                Loggers.error("mobj" + mObject.toString());
                            }
                        }
                    }
                    // The message is read whatever the status, but onPostExecute does not pass it
                    // on.
                    if (responseJSON.has(TAG_MESSAGE)) {
                        message = responseJSON.getString(TAG_MESSAGE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs on the UI thread, so updateLatestData can change views directly.
            updateLatestData(mObject,timeStamp);
        }
    }

    /**
     * Writes one field, such as "status" with "1", to the backend record for bOneId. A reply of
     * any kind clears isChecked and restarts polling, so polled data is accepted again only after
     * the write returns.
     */
    public void setStaus(String type,String status){
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put(type, status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String action = jsonObject1.toString();
        // The org.json object is turned into text and parsed again as a Gson JsonObject, because
        // the request model holds a Gson type.
        JsonObject actionObject = (JsonObject) new JsonParser().parse(action);

        BOneServiceApi mBOneServiceApi = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        // The request starts from PostDefaults, which supplies the shared fields, and then only
        // the device id and payload are set.
        SetStatusGsonRequest setStatusGsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId(bOneId);
        setStatusGsonRequest.setReqObject(actionObject);
        Loggers.error("sendSecurityStateEvent"+" req obj= " + jsonObject1);
        mBOneServiceApi.setDeviceGsonStatus(setStatusGsonRequest)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                        JsonPosts jsonPosts = new JsonPosts();
                        JSONObject jsonResponseObject = jsonPosts.inputStreamToJson(response);

                        Loggers.error("sendSecurityStateEvent"+" response: " + jsonResponseObject.toString());

                        try {
                            JSONObject statusdata = new JSONObject(jsonResponseObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Clearing the flag before the restart makes the immediate first poll
                        // update the switches instead of being dropped.
                        isChecked=false;
                        startRepeatingTask();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Loggers.error("sendSecurityStateEvent"+"==fail");
                        // On failure only progress is dismissed; isChecked stays set and polling
                        // stays stopped, so later polls are ignored until another write succeeds.
                        BeseyeCamerActivity.this.messageProgressDialog.dismissProgress();
                    }
                });
    }

    /**
     * Sends the three stored token values to the backend so they are kept server-side;
     * updateLatestStatus later reads them back from the same three keys.
     */
    public void setStausForAccesstoken(){
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("beseye_access_token", sp.getString("beseyeaccesstoken",""));
            jsonObject1.put("beseye_refresh_token", sp.getString("beseyerefreshtoken",""));
            jsonObject1.put("beseye_expire_in", sp.getString("beseyeexpirationtime",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String action = jsonObject1.toString();
        JsonObject actionObject = (JsonObject) new JsonParser().parse(action);

        BOneServiceApi mBOneServiceApi = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        SetStatusGsonRequest setStatusGsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        // Uses device id "0000", the same id the status fetch in onCreate uses, so the tokens are
        // not tied to this camera.
        setStatusGsonRequest.setDeviceBOneId("0000");
        setStatusGsonRequest.setReqObject(actionObject);
        Loggers.error("sendSecurityStateEvent"+" req obj= " + jsonObject1.names());
        mBOneServiceApi.setDeviceGsonStatus(setStatusGsonRequest)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                        JsonPosts jsonPosts = new JsonPosts();
                        JSONObject jsonResponseObject = jsonPosts.inputStreamToJson(response);

                        Loggers.error("sendSecurityStateEvent"+" response: " + jsonResponseObject.toString());

                        try {
                            JSONObject statusdata = new JSONObject(jsonResponseObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Loggers.error("sendSecurityStateEvent"+"==fail");
                        BeseyeCamerActivity.this.messageProgressDialog.dismissProgress();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the toolbar's up arrow, closes the screen; onStop still stops
        // polling and saves the record.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
