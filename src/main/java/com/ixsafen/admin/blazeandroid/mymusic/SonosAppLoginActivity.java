/*
 * Guides the user through installing the companion speaker app and then scanning the local network
 * for speakers. Tapping the continue button first checks name resolution, then checks that the
 * app's package is installed. It then starts a fresh scanner and arms a seven-second timer.
 * Discovery callbacks from the scanner flip a shared flag, and when the timer fires on the UI
 * thread that flag decides between an alert and moving on to the device-details screen. Stopping
 * the activity cancels a pending timer and marks the scan to be restarted in onStart.
 */
package com.ixsafen.admin.blazeandroid.mymusic;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.model.LightsModel.BridgeModel;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;
import com.ixsafen.admin.blazeandroid.sonos.SonosDeviceDiscoveryInterface;
import com.ixsafen.admin.blazeandroid.sonos.SonosDeviceInfo;
import com.ixsafen.admin.blazeandroid.sonos.SonosIPScanner;
import com.ixsafen.admin.blazeandroid.utils.Utils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Receives scanner callbacks through SonosDeviceDiscoveryInterface; only onDeviceDiscovered has a
 * body.
 */
public class SonosAppLoginActivity extends FontActivity implements SonosDeviceDiscoveryInterface {

    @BindView(R.id.btnHvAcc)
    Button btnHvAcc;
    @BindView(R.id.btnGetWemoApp)
    Button btnGetWemoApp;
 @BindView(R.id.textView4)
     TextView txtsetup;
    @BindView(R.id.textView5)
    TextView txtString;
    @BindView(R.id.imageView)
    ImageView deviceImg;
    /**
     * Package name looked up with the package manager to decide whether the companion app is
     * installed; the same id appears in the store link opened by btngetNestAppClick.
     */
    private final String wemoPackageName = "com.sonos.acr";
    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog messageAlertDialog;
    private String deviceType, categoryMain, deviceSubCat;
    /**
     * Set to true by onDeviceDiscovered and read when the scan timer fires; nothing in this class
     * sets it back to false.
     */
    private Boolean count = false;
    private SonosIPScanner sonosIPScanner;
    /**
     * Timer for the scan still waiting to finish, or null when none is pending; onStop uses a
     * non-null value to know a scan was interrupted.
     */
    private Timer scanTimer;
    /**
     * Set by onStop when it cancels a pending scan, so the next onStart restarts it through
     * btnHvAccClick.
     */
    private boolean resumeScan = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wemo_app_login);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = toolbar.findViewById(R.id.txtTitle);
        title.setAllCaps(false);
        Typeface typeface = BOneCore.getAppDefaultFont(getApplicationContext());
        title.setTypeface(typeface, typeface.BOLD);
        setSupportActionBar(toolbar);

        // Binding has to happen before any @BindView field is touched, and btnGetWemoApp is used
        // on the very next line.
        ButterKnife.bind(this);
        btnGetWemoApp.setText(getResources().getString(R.string.get_sonos_app));
        messageProgressDialog = new MessageProgressDialog(SonosAppLoginActivity.this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Missing extras leave all three strings null, hence the null guard on the switch; when
        // extras exist, each absent key defaults to an empty string.
        if (getIntent().getExtras() != null) {
            this.deviceType = getIntent().getExtras().getString("model", "");
            categoryMain = getIntent().getExtras().getString("category", "");
            deviceSubCat = getIntent().getExtras().getString("subcat", "");
        }

        // Only one model id gets its own image, title and description; any other value keeps the
        // layout's defaults.
        switch (deviceType == null ? "" : deviceType) {
            case "bda8a44b-2586-47b4-9a73-0e60b5c2a8ca":
                BOneCore.setImage("bda8a44b-2586-47b4-9a73-0e60b5c2a8ca_", deviceImg);
                title.setText(R.string.sonos_play_one);
                txtString.setText(R.string.sonos_play_downlode_info);
                break;
        }

        messageAlertDialog = new MessageAlertDialog(this);
        txtsetup.setText(R.string.downlode_sonso_app);
        btnGetWemoApp.setTypeface(typeface);
        btnHvAcc.setTypeface(typeface);
        txtsetup.setTypeface(typeface);
        txtString.setTypeface(typeface);
    }

    @OnClick(R.id.btnGetWemoApp)
    public void btngetNestAppClick() {
        try {

            // Opens the store page by URL; the catch keeps the activity running if no installed
            // activity can handle the intent.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.sonos.acr")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Treats the connection as available if a known host resolves within the timeout.
    private boolean internetConnectionAvailable(int timeOut) {
        InetAddress inetAddress = null;
        try {
            // The lookup runs on its own thread so a slow resolver can be cut off: future.get
            // waits at most timeOut milliseconds (500 from btnHvAccClick), and a timeout,
            // interruption or failure is swallowed, leaving inetAddress null and the result false.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<InetAddress> future = executor.submit(new
                    Callable<InetAddress>() {
                        @Override
                        public InetAddress call() {
                            try {
                                return InetAddress.getByName("google.com");
                            } catch (UnknownHostException e) {
                                // An unresolvable name yields null, which also makes the method
                                // return false.
                                return null;
                            }
                        }
                    });
            // shutdown lets the single worker finish its one task and then end, so each call does
            // not leave an idle thread behind.
            executor.shutdown();
            inetAddress = future.get(timeOut, TimeUnit.MILLISECONDS);
            // Reached only after a result arrived, so the task has already completed when this
            // runs.
            future.cancel(true);
        } catch (InterruptedException | ExecutionException | TimeoutException ign) {
        }
        return inetAddress != null && !inetAddress.equals("");
    }

    @OnClick(R.id.btnHvAcc)
    public void btnHvAccClick() {
        // Checks run in order: name resolution, then whether the package manager has a launch
        // intent for the companion app; each failure shows its own alert.
        if (internetConnectionAvailable(500)) {
            if (getPackageManager().getLaunchIntentForPackage(wemoPackageName) != null) {
                messageProgressDialog.showProgress(getResources().getString(R.string.searching_for_devices));
                // A scanner from an earlier tap is detached and stopped first, so its callbacks
                // cannot set count during the new search.
                if (sonosIPScanner != null) {
                    sonosIPScanner.removeListener();
                    sonosIPScanner.stopScanner();
                }
                sonosIPScanner = new SonosIPScanner(this);
                sonosIPScanner.initScan();
                sonosIPScanner.startScanner(null);
                // Give the scan time to report new devices before deciding how to proceed.
                if (scanTimer != null) {
                    // Cancelling the previous timer keeps only the latest tap's seven-second
                    // window active.
                    scanTimer.cancel();
                }
                final Timer timer = new Timer();
                scanTimer = timer;
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The timer is used for one task only, so it is cancelled from inside that
                        // task to end its thread.
                        timer.cancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The identity check stops an older timer whose callback was
                                // already queued from clearing the field that now belongs to a
                                // newer scan.
                                if (scanTimer == timer) {
                                    scanTimer = null;
                                }
                                // If no discovery has set count, the progress dialog is replaced
                                // by an alert and the user stays on this screen.
                                if (!count) {
                                    messageProgressDialog.dismissProgress();
                                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_more_devices_avilable));
                                } else {
                                    messageProgressDialog.dismissProgress();
                                    Loggers.error("marlon remaingsecond" + String.valueOf(count));

                                    // Forwards the same model, category and subcategory extras
                                    // this activity received; finishAffinity then closes this
                                    // task's activities so back does not return here.
                                    Intent intent = new Intent(SonosAppLoginActivity.this, AddMusicDeviceDetails.class);
                                    intent.putExtra("model", deviceType);
                                    intent.putExtra("category", categoryMain);
                                    intent.putExtra("subcat", deviceSubCat);
                                    Utils.setIntentClearHistory(intent);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    startActivity(intent);
                                    finishAffinity();
                                }
                            }

                        });

                    }
                }, 7000);

            } else {
                messageAlertDialog.showAlertMessage(getResources()
                        .getString(R.string.app_name), getResources().getString(R.string.please_make_sure_You_have_instal_sonos_app));


            }
        } else {
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home-up arrow set in onCreate, closes the activity.
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @Override
    public void onDeviceDiscovered(SonosDeviceInfo sonosDeviceInfo) {
        // The device name picks a category id, which in turn picks the table searched for this
        // device.
        String tableName = DBTableNames.getTableName(CategoryConstants.getSonosCategeryId(sonosDeviceInfo.getDeviceName()));
        // substring(5) drops the first five characters of the UUID before the lookup, so a UUID
        // shorter than five characters throws StringIndexOutOfBoundsException.
        Boolean tableId = bOneDBHelper.getUUId(tableName, sonosDeviceInfo.getDeviceUUID().substring(5));
        Loggers.error("marlo===detectedDevices" + sonosDeviceInfo.getDeviceName() + "," + "," + tableId);
        // Only a false lookup result marks the scan as having found something; true results leave
        // count unchanged.
        if (!tableId) {
            count = true;
        }

    }

    /**
     * Required by the interface; bridge discoveries are ignored here.
     */
    @Override
    public void onPhilipsDeviceDescovey(BridgeModel bridgeModel) {

    }


    @Override
    public void onStart() {
        super.onStart();
        // resumeScan is cleared before rerunning the click handler, so one stop leads to exactly
        // one restart.
        if (resumeScan) {
            resumeScan = false;
            btnHvAccClick();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // A non-null timer means the seven-second wait was still pending, so it is cancelled along
        // with its dialog and flagged for onStart to restart.
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
            messageProgressDialog.dismissProgress();
            resumeScan = true;
        }
        if (sonosIPScanner != null) {
            // stopScanner's IllegalArgumentException is caught so that clear() below still runs.
            try {
                sonosIPScanner.stopScanner();
                Loggers.error("marlo===OnDestroysonosipScanner");
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            sonosIPScanner.clear();
        }
    }
}
