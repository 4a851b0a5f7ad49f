/*
 * Lets the user control a Sonos speaker on the local network. onCreate starts an IP scan and a
 * five-second timeout. onDeviceDiscovered matches a found speaker against the stored UUID, creates
 * a SonosApi and asks for its state; the SonosResponseCallbacks methods then update the controls
 * from the replies. After the first metadata arrives, a Handler loop polls volume, transport state
 * and play mode every 2000 ms, and while music plays a Timer asks for position info every second.
 * Each button's tag of 0 or 1 holds its toggle state, which onClick, setPlayMode and the callbacks
 * all read and write.
 */
package com.ixsafen.admin.blazeandroid.mymusic;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.LightsModel.BridgeModel;
import com.ixsafen.admin.blazeandroid.model.SonosSpeakers;
import com.ixsafen.admin.blazeandroid.mydevices.BaseStatusActivity;
import com.ixsafen.admin.blazeandroid.sonos.SonosApi;
import com.ixsafen.admin.blazeandroid.sonos.SonosDeviceDiscoveryInterface;
import com.ixsafen.admin.blazeandroid.sonos.SonosDeviceInfo;
import com.ixsafen.admin.blazeandroid.sonos.SonosIPScanner;
import com.ixsafen.admin.blazeandroid.sonos.SonosResponseCallbacks;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class SonosPlayActivity extends BaseStatusActivity implements SonosDeviceDiscoveryInterface
        , SonosResponseCallbacks, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.root_lay)
    RelativeLayout rootLay;
    @BindView(R.id.forword)
    ImageView musicForword;
    @BindView(R.id.backWord)
    ImageView musicBack;
    @BindView(R.id.volume_img)
    ImageView volumeMute;
    @BindView(R.id.playorPause)
    ImageView playOrPause;
    @BindView(R.id.sonorepeate)
    ImageView musicRepeate;
    @BindView(R.id.sonosShuffle)
    ImageView musicShuffle;
    @BindView(R.id.musicSeekBar)
    SeekBar musicSeekBar;
    @BindView(R.id.song_cover)
    ImageView songCover;
    @BindView(R.id.song_Name)
    TextView tvSongName;

    @BindView(R.id.creator_name)
    TextView tvCreatorName;
    @BindView(R.id.txtSensorLocation)
    TextView txtsetLocation;

    @BindView(R.id.txt_duration)
    TextView txtDuration;
    @BindView(R.id.txt_max_duration)
    TextView txtmaxDuration;

    private SonosApi sonosApi;
    private SonosIPScanner sonosIpScanner;
    /**
     * Last album art URI loaded; getMetadata reloads the cover and background only when the
     * speaker reports a different URI.
     */
    private String albumArtUri = null;
    private MessageAlertDialog messageAlertDialog;
    public MessageProgressDialog messageProgressDialog;
    private SonosSpeakers sonosSpeakers;
    /**
     * Set to 1 by setStatus after the first failed command, so the listener is removed and the
     * progress dialog dismissed only once.
     */
    private int count;
    /**
     * Becomes true once a matching speaker is found or metadata arrives; the five-second timer in
     * onCreate shows the turn-on alert only while it is still false.
     */
    private Boolean sonosFlag;
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Delay in milliseconds between polling steps of mRunnable.
     */
    private int mInterval = 2000;
    private String bOneId;
    /**
     * Picasso holds targets only weakly, so this field keeps the background Target reachable until
     * its bitmap loads.
     */
    private Target backgroundTarget;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sonos_player);
        mHandler = new Handler();
        // Starts false so the timeout alert fires unless discovery succeeds within five seconds.
        sonosFlag = false;
        count = 0;

        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        final TextView toolbartitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        toolbartitle.setAllCaps(false);
        toolbartitle.setText(devicename);
        txtsetLocation.setText(roomName);
        musicSeekBar.setProgressTintList(ColorStateList.valueOf(Color.WHITE));
        final Typeface font = BOneCore.getAppDefaultFont(getApplicationContext());
        toolbartitle.setTypeface(font, Typeface.BOLD);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (getIntent().getExtras() != null) {
            // Used by onDeviceDiscovered to look up the stored UUID that a discovered speaker must
            // match.
            bOneId = getIntent().getExtras().getString("bOneId", "");
        }

        // Every toggle starts at 0; for playOrPause, 1 means playing, and for the others, 1 means
        // mute, repeat or shuffle is on.
        playOrPause.setTag(0);
        volumeMute.setTag(0);
        musicRepeate.setTag(0);
        musicShuffle.setTag(0);

        musicSeekBar.setOnSeekBarChangeListener(this);
        messageAlertDialog = new com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog(this);
        Drawable drawable = getApplication().getResources().getDrawable(R.drawable.default_image);
        // Tints the placeholder background with the same color that onBitmapLoaded later applies
        // to the album art.
        drawable.mutate().setColorFilter(Color.parseColor("#19bedf"), PorterDuff.Mode.MULTIPLY);
        rootLay.setBackground(drawable);
        messageProgressDialog = new MessageProgressDialog(this);
        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        // Falls back to an empty SonosSpeakers when the database has no row, so the setIpaddress
        // and setVolume calls later have an object to write to.
        sonosSpeakers = bOneDBHelper.getSonosInfo(tableName, boneid);
        if (sonosSpeakers == null) {
            sonosSpeakers = new SonosSpeakers();
        }

        // Stops and detaches any earlier scanner before a new one is created, so only one scan
        // reports to this activity.
        if (sonosIpScanner != null) {
            sonosIpScanner.removeListener();
            sonosIpScanner.stopScanner();
        }
        sonosIpScanner = new SonosIPScanner(this);
        sonosIpScanner.initScan();
        sonosIpScanner.startScanner(null);

        final ViewTreeObserver viewTreeObserver = findViewById(R.id.root_lay).getViewTreeObserver();
        // Removes itself on the first pre-draw; returning false cancels that one drawing pass.
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnPreDrawListener(this);
                } else {
                    findViewById(R.id.root_lay).getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return false;
            }
        });

        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));

        // Show the "turn on your Sonos" alert if no device was found within 5 seconds
        final Timer alertTimer = new Timer();
        alertTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancels the Timer inside its only task so its background thread ends after this
                // single run.
                alertTimer.cancel();
                // The check and the dialog must run on the UI thread, because Timer tasks run on a
                // background thread.
                SonosPlayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sonosFlag != true) {
                            try {
                                messageProgressDialog.dismissProgress();
                                alertDialogDialogmethod();
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            }
        }, 5000L);


        //Font Changes

        txtsetLocation.setTypeface(font);
        txtDuration.setTypeface(font);
        txtmaxDuration.setTypeface(font);
        tvCreatorName.setTypeface(font);
        tvSongName.setTypeface(font);

    }

    /**
     * One polling step. It asks for volume, transport state and play mode, then reposts itself, so
     * the loop runs until onStop removes mRunnable.
     */
    public void doTask() {
        sonosApi.getVolume();
        sonosApi.getTransportInfo();
        sonosApi.getTransportSettings();
        mHandler.postDelayed(mRunnable, mInterval);
    }

    /**
     * Used to handle onClick events of the buttons
     *
     * @param view Represents the selected Button.
     */
    public void onClick(View view) {
        // Every click is ignored until discovery has created sonosApi.
        if (sonosApi == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.backWord:
                sonosApi.previous();
                // Re-enables the Next button that setStatus disables after a refused Next, since
                // moving back makes a next track available again.
                musicForword.setEnabled(true);
                break;

            case R.id.forword:
                sonosApi.next();
                // Re-enables the Previous button that setStatus disables after a refused Previous.
                musicBack.setEnabled(true);
                break;

            case R.id.playorPause:
                // Tag 0 means paused: the click sends play, sets tag 1 and restarts the one-second
                // position timer; tag 1 sends pause and stops that timer.
                if ((Integer) view.getTag() == 0) {
                    view.setTag(1);
                    playOrPause.setImageResource(R.drawable.play);
                    sonosApi.play();
                    stopGetDurationInfo();
                    startGetDurationInfo();
                } else {
                    view.setTag(0);
                    playOrPause.setImageResource(R.drawable.pause);
                    sonosApi.pause();
                    stopGetDurationInfo();
                }
                break;

            case R.id.sonorepeate:
                Loggers.error("alex===repete" + view.getTag());
                // Flips only the repeat tag and icon; setPlayMode then combines it with the
                // shuffle tag into one play-mode string.
                if ((Integer) view.getTag() == 0) {
                    musicRepeate.setTag(1);
                    musicRepeate.setImageDrawable(getResources().getDrawable(R.drawable.whiterepeat));
                } else {
                    musicRepeate.setTag(0);
                    musicRepeate.setImageDrawable(getResources().getDrawable(R.drawable.repeat));
                }
                setPlayMode();
                break;

            case R.id.sonosShuffle:
                Loggers.error("alex===shuffle" + view.getTag());
                if ((Integer) view.getTag() == 0) {
                    musicShuffle.setTag(1);
                    musicShuffle.setImageDrawable(getResources().getDrawable(R.drawable.whiteshuffle));
                } else {
                    musicShuffle.setTag(0);
                    musicShuffle.setImageDrawable(getResources().getDrawable(R.drawable.shuffle));
                }
                setPlayMode();
                break;

            case R.id.volume_img:
                // Muting also disables the volume seek bar, and unmuting enables it again; getMute
                // keeps the same pairing when the speaker reports its state.
                if ((Integer) view.getTag() == 0) {
                    volumeMute.setImageDrawable(getResources().getDrawable(R.drawable.novolume));
                    sonosApi.setMute("1");
                    volumeMute.setTag(1);
                    musicSeekBar.setEnabled(false);
                } else {
                    volumeMute.setImageDrawable(getResources().getDrawable(R.drawable.volume));
                    sonosApi.setMute("0");
                    volumeMute.setTag(0);
                    musicSeekBar.setEnabled(true);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @Override
    public void onDeviceDiscovered(SonosDeviceInfo info) {

        // The stored UUID is compared case-insensitively with the discovered UUID after its first
        // five characters are dropped.
        String boneuid = bOneDBHelper.getboneUUid(tableName, bOneId);
        if (boneuid.equalsIgnoreCase(info.getDeviceUUID().substring(5))) {
            // Stops scanning once the wanted speaker is found, so no second SonosApi is created.
            sonosIpScanner.stopScanner();
            sonosSpeakers.setIpaddress(info.getDeviceIP());
            sonosApi = new SonosApi(SonosPlayActivity.this, info.getDeviceIP());
            // Initial state requests; getPositionInfo leads to getMetadata, which starts the
            // polling loop.
            sonosApi.getPositionInfo();
            sonosApi.getVolume();
            sonosApi.getTransportInfo();
            sonosApi.getTransportSettings();
            sonosApi.getMute();
            sonosFlag = true;

        }
    }

    @Override
    public void getMetadata(HashMap<String, String> metaDataMap) {
        Loggers.error("getMetadata===" + (metaDataMap == null ? metaDataMap : metaDataMap.get("TrackDuration")));
        if (metaDataMap == null) {
            sonosFlag = true;
            messageProgressDialog.dismissProgress();
            openSonosApp();
            return;
        }
        // The poll is created and posted only once, so repeated metadata callbacks keep only one
        // loop that refreshes every 2000 ms.
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    doTask();
                }
            };
            mHandler.postDelayed(mRunnable, mInterval);
        }
        sonosFlag = true;
        messageProgressDialog.dismissProgress();
        ((TextView) SonosPlayActivity.this.findViewById(R.id.song_Name)).setText(metaDataMap.get("dc:title"));
        ((TextView) SonosPlayActivity.this.findViewById(R.id.creator_name)).setText(metaDataMap.get("dc:creator"));
        // Drops the first two characters of each time string, for example "0:03:25" becomes
        // "03:25".
        txtDuration.setText(metaDataMap.get("RelTime").substring(2));
        txtmaxDuration.setText(metaDataMap.get("TrackDuration").substring(2));

        // Art is reloaded only on the first track or when the URI changes, so the polling
        // callbacks do not restart Picasso loads.
        if ((albumArtUri == null) || (!albumArtUri.equals(metaDataMap.get("upnp:albumArtURI")))) {
            albumArtUri = metaDataMap.get("upnp:albumArtURI");
            Loggers.error("backImage" + albumArtUri);
            Picasso.with(this).load(metaDataMap.get("upnp:albumArtURI")).into((ImageView) findViewById(R.id.song_cover));
            Picasso.with(this).load(metaDataMap.get("upnp:albumArtURI")).into(backgroundTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bm, Picasso.LoadedFrom from) {
                    // Draws the art through a LightingColorFilter that multiplies each channel by
                    // the tint color and adds 0, then uses the tinted copy as the page background.
                    Bitmap original = bm;
                    Bitmap grayscale = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
                    Paint paint = new Paint();
                    ColorFilter filter = new LightingColorFilter(Color.parseColor("#19bedf"), 0 /* add */);
                    paint.setColorFilter(filter);
                    Canvas cv = new Canvas(grayscale);
                    cv.drawBitmap(original, 0, 0, paint);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(grayscale);
                    rootLay.setBackground(bitmapDrawable);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });


        }
    }


    private void openSonosApp() {
        messageProgressDialog.dismissProgress();
        messageAlertDialog.showAlertMessage(getResources().getString(R.string.sonos_app_requires_to_use_this_feature), null);
        messageAlertDialog.setOkButtonListener(getResources().getString(R.string.open_sonos), new MessageAlertDialog.PositiveButtonListener() {
            @Override
            public void onOkClicked(View view) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("sonos://"));
                    startActivity(i);
                } catch (android.content.ActivityNotFoundException anfe) {
                    Intent intent = new Intent();
                    intent.setType("audio/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Audio "), 11);
                }
            }
        });
        messageAlertDialog.setCancelButtonListener(getResources().getString(R.string.close), new MessageAlertDialog.NegativeButtonListener() {
            @Override
            public void onCancelClicked(View view) {
                finish();
            }
        });


    }

    @Override
    public void getRoomName(String name) {
        Loggers.error("RoomName" + name);
    }

    @Override
    public void getVolume(int volume) {
        // setProgress also triggers onProgressChanged, which sends this same volume back to the
        // speaker with setVolume.
        sonosSpeakers.setVolume(volume + "");
        musicSeekBar.setProgress(volume);
    }

    @Override
    public void getMute(int muteValue) {
        Loggers.error("muteValue" + muteValue);
        // 0 means unmuted: the volume icon shows and the seek bar is enabled. Any other value
        // shows the muted icon and disables the seek bar.
        if (muteValue == 0) {
            volumeMute.setImageDrawable(getResources().getDrawable(R.drawable.volume));
            musicSeekBar.setEnabled(true);
            volumeMute.setTag(0);
        } else {
            volumeMute.setImageDrawable(getResources().getDrawable(R.drawable.novolume));
            volumeMute.setTag(1);
            musicSeekBar.setEnabled(false);
        }
    }

    @Override
    public void getTransportInfo(String transportationState, String transportationStatus) {
        Loggers.error("transportationState=" + transportationState + "=transportationStatus=" + transportationStatus);
        if (transportationState.equals("STOPPED")) {
            Loggers.error("alexdeveloper stop");
        }
        if (transportationStatus.equals(getResources().getString(R.string.ok))) {
            if (transportationState.equals("TRANSITIONING") || transportationState.equals("PLAYING")) {
                startGetDurationInfo();
                playOrPause.setTag(1);
                playOrPause.setImageResource(R.drawable.play);
            } else {
                stopGetDurationInfo();
                playOrPause.setTag(0);
                playOrPause.setImageResource(R.drawable.pause);
            }
        } else {
            stopGetDurationInfo();
            playOrPause.setTag(0);
            playOrPause.setImageResource(R.drawable.pause);
        }
    }

    @Override
    public void setStatus(String method, Boolean status) {
        // A refused Next or Previous is handled below, so only other failures stop the callbacks.
        if (!status && !method.equals("Next") && !method.equals("Previous")) {
            if (sonosFlag && count == 0) {
                count = 1;
                if (sonosApi != null) {
                    sonosApi.removeListener();
                    if (!isFinishing()) {
                        messageProgressDialog.dismissProgress();
                    }
                }
            }

        }
        Loggers.error("alex=====Burtoon" + method +"==Status"+status);
        // A successful skip refreshes position, transport state and volume, so the new track's
        // metadata is shown right away.
        if ((method.equals("Next") || method.equals("Previous")) && status) {
            sonosApi.getPositionInfo();
            sonosApi.getTransportInfo();
            sonosApi.getVolume();

        }
        // A refused skip disables that direction's button until the opposite button is clicked.
        if ((method.equals("Next") || method.equals("Previous")) && !status) {
         if (method.equals("Next")){
             musicForword.setEnabled(false);
         }
            if (method.equals("Previous")){
                musicBack.setEnabled(false);
            }
        }

    }

    @Override
    public void getMode(HashMap<String, String> metaData) {

        }

    @Override
    public void getTransportSettings(String playMode, String playSpeed) {
        Loggers.error("alex===getTransportSetting" + playMode);
        if (playMode.equals("SHUFFLE_NOREPEAT")) {
            musicShuffle.setTag(1);
            musicRepeate.setTag(0);
            musicShuffle.setImageDrawable(getResources().getDrawable(R.drawable.whiteshuffle));
            musicRepeate.setImageDrawable(getResources().getDrawable(R.drawable.repeat));
        }
        if (playMode.equals("REPEAT_ALL")) {
            musicShuffle.setTag(0);
            musicRepeate.setTag(1);
            musicShuffle.setImageDrawable(getResources().getDrawable(R.drawable.shuffle));
            musicRepeate.setImageDrawable(getResources().getDrawable(R.drawable.whiterepeat));
        }
        if (playMode.equals("SHUFFLE")) {
            musicShuffle.setTag(1);
            musicRepeate.setTag(1);
            musicShuffle.setImageDrawable(getResources().getDrawable(R.drawable.whiteshuffle));
            musicRepeate.setImageDrawable(getResources().getDrawable(R.drawable.whiterepeat));
        }
        if (playMode.equals("NORMAL")) {
            musicShuffle.setTag(0);
            musicRepeate.setTag(0);
            musicShuffle.setImageDrawable(getResources().getDrawable(R.drawable.shuffle));
            musicRepeate.setImageDrawable(getResources().getDrawable(R.drawable.repeat));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, mInterval);
        }
        if (sonosApi != null) {
            sonosApi.getTransportInfo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopGetDurationInfo();
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void onNetworkChange(int type, String networkSSID) {
        if (type != 0) {
            String connectedSsid = Utils.getWifiSSID(this);
            getSharedPreferences("BoneData", MODE_PRIVATE);
            String id = Hub.getSelectedHubId();
            String ssid[] = bOneDBHelper.getSSIDDetails(id);
            if (connectedSsid != null) {
                if (ssid[0] != null && ssid[0].equals(connectedSsid)) {
                    messageAlertDialog.dismissAlert();
                    if (sonosApi != null) {
                        sonosApi.getPositionInfo();
                        sonosApi.getVolume();
                        sonosApi.getTransportInfo();
                    }
                }
            }
        }
    }

    @Override
    public void getTopology(String topology) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            sonosIpScanner.stopScanner();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        sonosIpScanner.clear();
        if (sonosApi != null) {
            sonosApi.removeListener();
        }
    }

    @Override
    public void onPhilipsDeviceDescovey(BridgeModel bridgeModel) {
        // Not implemented
    }

    /**
     * Position-polling timer; it is replaced on each start, because a cancelled Timer cannot be
     * scheduled again.
     */
    Timer timer;

    /**
     * Cancels any running timer first, so only one exists; the first position request comes after
     * 1000 ms and then repeats every 1000 ms on the timer's thread.
     */
    private void startGetDurationInfo() {
        stopGetDurationInfo();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (sonosApi != null)
                    sonosApi.getPositionInfo();
            }
        };
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * The field keeps the cancelled Timer; calling cancel on it again has no effect.
     */
    private void stopGetDurationInfo() {
        if (timer != null) {
            timer.cancel();
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        int progress = seekBar.getProgress();
        if (sonosApi != null) {
            sonosApi.setVolume(progress+"");
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Builds a new alert dialog in place of the field's old one; OK goes to the devices screen,
     * and the cancel button is hidden.
     */
    public void alertDialogDialogmethod() {
        messageProgressDialog.dismissProgress();
        messageAlertDialog = new com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog(SonosPlayActivity.this);
        messageAlertDialog.showAlertMessage(getResources().
                getString(R.string.app_name), getResources().getString(R.string.please_turn_on_your_sonos_device));
        messageAlertDialog.setOkButtonListener(getResources().
                getString(R.string.ok), view -> {
            MainActivity.gotoDevices(this);
            messageAlertDialog.dismissAlert();
        });
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
    }

    /**
     * Called only from onClick after its sonosApi null check. The tags map to modes as follows:
     * shuffle 1 and repeat 0 give SHUFFLE_NOREPEAT, 1 and 1 give SHUFFLE, 0 and 1 give REPEAT_ALL,
     * and 0 and 0 give NORMAL.
     */
    public void setPlayMode() {
        if (musicShuffle.getTag().equals(1)) {
            if (musicRepeate.getTag().equals(0)) {
                sonosApi.setPlayMode("SHUFFLE_NOREPEAT");
            } else {
                sonosApi.setPlayMode("SHUFFLE");
            }

        } else {
            if (musicRepeate.getTag().equals(1)) {
                if (musicShuffle.getTag().equals(0)) {
                    sonosApi.setPlayMode("REPEAT_ALL");
                }
            } else {
                sonosApi.setPlayMode("NORMAL");
            }
        }
    }

}
