/*
 * Process-wide application object. On start it sets up crash reporting, a security provider, fonts
 * and SDK contexts. It clears the cache, builds the dependency component that fills dataManager,
 * and schedules a recurring location check. It then binds the TCP service and starts a main-thread
 * loop that sends sendCommandList through the shared TCP client, one command per delay. Static
 * fields hold the single instance, the foreground flag and a security countdown whose text goes
 * into a registered TextView. The firmware checks list an FTP folder on a worker thread, compare
 * the newest file version with the stored one and, once the user confirms, pass the still-open
 * connection to downloadFirmware.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.view.View;
import android.widget.TextView;

import androidx.work.WorkStatus;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ResponseDelivery;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.androidx.work.LocationExistenceWorker;
import com.ixsafen.admin.blazeandroid.api.CertificateFactoryBuilder;
import com.ixsafen.admin.blazeandroid.config.ApiUrlConfig;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.dagger.AppModule;
import com.ixsafen.admin.blazeandroid.dagger.DataManager;
import com.ixsafen.admin.blazeandroid.dagger.NetModule;
import com.ixsafen.admin.blazeandroid.dagger.components.ApplicationComponent;
import com.ixsafen.admin.blazeandroid.dagger.components.DaggerApplicationComponent;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.remotes.model.SendCommand;
import com.ixsafen.admin.blazeandroid.settings.MainSettingsActivity;
import com.ixsafen.admin.blazeandroid.services.MyTCPService;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.ixsafen.admin.blazeandroid.utility.FTPUtil;
import com.crashlytics.android.Crashlytics;
import com.firebase.client.Firebase;
import com.google.android.gms.security.ProviderInstaller;
import com.caltanix.sdk.NestAPI;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.io.FileUtils;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Registered in onCreate both as its own activity-lifecycle callback and as a process-lifecycle
 * observer, so both kinds of events arrive here.
 */
public class BOneApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Set in onCreate, and every static accessor below reads it. Before that, getInstance and
     * getAppContext return null, while get, getComponent and getmRequestQueue fail.
     */
    private static BOneApplication app;
    public static boolean appInForeground;
    public static volatile boolean logout;
    /**
     * Queue drained by the handler loop started in onCreate. As a Vector, each add, get and remove
     * is synchronized on its own, while the loop reads the head and removes it in two separate
     * calls.
     */
    public static List<SendCommand> sendCommandList = new Vector<SendCommand>();
    private SSLSocketFactory ssl;
    @Inject
    public DataManager dataManager;
    private SSLContext mainCert;
    /**
     * The single live security countdown; startCountDownTimer cancels it before replacing it.
     */
    public static CountDownTimer countDownTimer;
    public static String securityString;
    /**
     * UI target for the countdown text, set through setSecurityText; ticks and the finish step
     * skip it while it is null.
     */
    public static TextView securityTextView;
    public static boolean isTimerRunning;
    public static String hms;
    private SharedPreferences sharedPreferences;
    private RequestQueue mRequestQueue = null;
    public Typeface font;
    private double currentUartVer, currentI2cVer;
    private String uartUpdatedver, i2cUpdatedver;
    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog messageAlertDialog;
    private boolean appInBackground = true;
    private Activity mCurrentActivity = null;
    /**
     * Display density read in onCreate; for example, 2.0 means two pixels per density-independent
     * pixel.
     */
    public static Double scale;
    protected BOneTCPClient bOneTCPClient;
    private Handler handlerSendCommands;
    Runnable runnableSendCommands;
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped, so it counts activities that
     * are started but not yet stopped.
     */
    private int activityCount;

    public static BOneApplication getInstance() {
        return app;
    }

    public static Context getAppContext() {
        return app;
    }

    /**
     * Parses time as whole seconds, so a non-numeric value throws NumberFormatException. It then
     * runs a countdown of duration*1000+1 ms with one tick per second; for example, "90" gives
     * 90001 ms.
     */
    public static void startCountDownTimer(String time) {
        stopCountDownTimer();
        int duration = Integer.valueOf(time);
        countDownTimer = new CountDownTimer((duration) * 1000 + 1, 1000) {

            @SuppressLint({"DefaultLocale", "SetTextI18n"})
            public void onTick(long millisUntilFinished) {
                isTimerRunning = true;
                // Formats the remainder as minutes:seconds with whole hours dropped: 90001 ms
                // gives "01:30", and 3,700,000 ms (61 min 40 s) gives "01:40".
                hms = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                if (securityTextView != null) {
                    securityTextView.setText(securityString + hms);
                }
            }

            // The final label depends on the prefix that was being counted: "Arming " leads to
            // armed, "In-House in " to in-house active, and an exact "SDR" to disarmed. Any other
            // text leaves the last tick's text on screen.
            public void onFinish() {
                isTimerRunning = false;
                if (securityString != null && securityTextView != null) {
                    if (securityString.contains("Arming ")) {
                        securityTextView.setText(R.string.house_armed);
                    } else if (securityString.contains("In-House in ")) {
                        securityTextView.setText(R.string.house_inhouse_activated);
                    } else if (securityString.equals("SDR")) {
                        securityTextView.setText(R.string.house_disarm);
                    }
                }
            }

        }.start();
    }

    /**
     * Stores the label prefix and view used by the running countdown; both are static, so the view
     * stays referenced until it is replaced.
     */
    public static void setSecurityText(String securityString, TextView securityTextView) {
        BOneApplication.securityString = securityString;
        BOneApplication.securityTextView = securityTextView;
    }

    /**
     * Removes the cache directory itself along with its contents; any exception is printed and
     * ignored.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth first: a directory is removed only after all of its children, and the first
     * failed child deletion returns false and leaves the rest in place. Returns false for null or
     * for a path that is neither a file nor a directory, such as one that does not exist.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Marks the timer stopped and cancels it; a cancelled CountDownTimer does not call onFinish,
     * and the reference is kept.
     */
    public static void stopCountDownTimer() {
        if (countDownTimer != null) {
            isTimerRunning = false;
            countDownTimer.cancel();
        }
    }

    /**
     * Builds the Volley queue on the first call, using a HurlStack with the certificate-backed
     * socket factory from getSSL, and then reuses it. On an exception it returns null, and the
     * next call tries again.
     */
    public static RequestQueue getmRequestQueue() {
        try {
            if (app.mRequestQueue == null)
                app.mRequestQueue = MyQueue.getInstance(app, new HurlStack(null, app.getSSL()));
            return app.mRequestQueue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lazily builds the socket factory from the bundled certificate resource. If building fails,
     * the trace is printed, null is returned and a later call retries.
     */
    public SSLSocketFactory getSSL() {
        try {
            if (ssl == null) {
                ssl = CertificateFactoryBuilder.getInstance(app, R.raw.main_crtfile).getSocketFactory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssl;
    }

    /**
     * Scans every running service the system reports and matches on the fully qualified class
     * name.
     */
    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shortcut to the injected DataManager; it is null until component.inject(this) has run in
     * onCreate.
     */
    public static DataManager get() {
        BOneApplication app = getInstance();
        return app.dataManager;
    }

    /**
     * Same lazy, retry-on-failure pattern as getSSL, but it caches the SSLContext itself; the two
     * caches are filled independently.
     */
    public SSLContext getSSLContext() {
        try {
            if (mainCert == null) {
                mainCert = CertificateFactoryBuilder.getInstance(app, R.raw.main_crtfile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainCert;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before onCreate runs, so classes in secondary dex files can load during
        // startup.
        MultiDex.install(this);
    }


    @Override
    public void onActivityPaused(Activity activity) {
        // Requests a garbage collection each time any activity pauses.
        System.gc();
    }

    private ApplicationComponent component;

    /**
     * Returns the component built in onCreate, or null before then; getComponent returns the same
     * object statically.
     */
    public ApplicationComponent getNetComponent() {
        return component;
    }

    @Override
    public void onCreate() {
        // Everything below runs in one try block. An exception at any step prints its trace and
        // skips all later steps, including injection, the location job, the service binding and
        // the command loop.
        try {
            super.onCreate();
            Loggers.error("TCP_APP", "application started");
            Fabric.with(this, new Crashlytics());
            activityCount = 0;

            ProcessLifecycleOwner.get().getLifecycle().addObserver(this );
            // Updates the security provider asynchronously; both outcomes are only logged, and
            // startup continues without waiting.
            ProviderInstaller.installIfNeededAsync(getApplicationContext(),
                    new ProviderInstaller.ProviderInstallListener() {
                        @Override
                        public void onProviderInstalled() {
                            Loggers.error("TCP_APP", "ProviderInstaller installed");
                        }

                        @Override
                        public void onProviderInstallFailed(int i, Intent intent) {
                            Loggers.error("TCP_APP", "ProviderInstaller install failed");
                        }

                    }

            );
            // Must be assigned before deleteCache(getAppContext()) below, since getAppContext
            // returns this field.
            app = this;
            font = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
            registerActivityLifecycleCallbacks(this);
            sharedPreferences = getSharedPreferences("BoneData", Context.MODE_PRIVATE);
            deleteCache(getAppContext());
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/OpenSans-Regular.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build());
            NestAPI.setAndroidContext(this);
            Firebase.setAndroidContext(this);

            scale = (double) getApplicationContext().getResources().getDisplayMetrics().density;

            try {
                // deleteQuietly handles its own failures without throwing, so this catch only
                // guards against unexpected errors.
                FileUtils.deleteQuietly(getCacheDir());
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Builds the dependency graph and injects this instance, which fills dataManager;
            // get() only returns it after this.
            component = DaggerApplicationComponent.builder()
                    .appModule(new AppModule())
                    .netModule(new NetModule())
                    .build();
            component.inject(this);


            // Runs LocationExistenceWorker every 15 minutes, tagged "loc_life" so the check below
            // can find it.
            PeriodicWorkRequest locationExistenceWorkRequest =
                    new PeriodicWorkRequest.Builder(LocationExistenceWorker.class, 15, TimeUnit.MINUTES)
                            .addTag("loc_life").build();

            // One "loc_life" job: a new one is enqueued only when none is pending (KEEP).
            AsyncTask.execute(() -> {
                // These WorkManager calls block, so they run on an AsyncTask thread. Any
                // unfinished status returns early; with no statuses, or only finished ones, the
                // request is enqueued.
                for (WorkStatus status : WorkManager.getInstance().synchronous().getStatusesByTagSync("loc_life"))
                    if (!status.getState().isFinished()) return;
                WorkManager.getInstance().synchronous().enqueueSync(locationExistenceWorkRequest);
            });

            // Shared TCP client that the command loop sends through.
            bOneTCPClient = BOneTCPClient.getInstance();
            // BIND_AUTO_CREATE creates MyTCPService and keeps it alive while this binding lasts;
            // the callbacks are empty, so the binder is not used here.
            bindService(new Intent(this, MyTCPService.class), new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            }, Context.BIND_AUTO_CREATE);
            // Created on the main thread, so the command loop runs on the main looper.
            handlerSendCommands = new Handler();
            // Sends queued remote commands one at a time, rescheduling itself after each delay.
            handlerSendCommands.postDelayed(runnableSendCommands = () -> {
                try {
                    // Each pass sends at most the head of the list and then removes it. If send
                    // throws, the removal is skipped and the same command is retried on the next
                    // pass.
                    if (sendCommandList != null && sendCommandList.size() > 0) {
                        Loggers.error("sendCommandList size " + sendCommandList.size());
                        SendCommand sendCommand = sendCommandList.get(0);
                        Loggers.error("\nkeyNumber : " + sendCommand.getKeyNumber() + "\nIrdata : " + sendCommand.getIrdata());
                        bOneTCPClient.send(sendCommand.getCommand());
                        sendCommandList.remove(0);

                        Loggers.error("Bytebuffer data : " + new String(sendCommand.getCommand().array()));
                    }
                    // Rescheduled on both the normal and the exception path, so the loop runs for
                    // the life of the process at one pass every REMOTE_IR_KEY_DELAY ms.
                    handlerSendCommands.postDelayed(runnableSendCommands, Constants.REMOTE_IR_KEY_DELAY);
                } catch (Exception e) {
                    e.printStackTrace();
                    handlerSendCommands.postDelayed(runnableSendCommands, Constants.REMOTE_IR_KEY_DELAY);
                }
            }, Constants.REMOTE_IR_KEY_DELAY);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Reads the flag set by the process-lifecycle observer, not activityCount.
     */
    public static boolean isAppIsInBackground() {
        return !appInForeground;
    }

    public static boolean isAppIsInForeground() {
        return appInForeground;
    }


    /**
     * ProcessLifecycleOwner sends ON_STOP once no activity of the process is started, dispatched
     * with a short delay after the last activity stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded()  {
        //App in background
        Loggers.error(getClass().getSimpleName(), "App in background");
        appInForeground = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onAppDestroyed()  {
        Loggers.error(getClass().getSimpleName(), "App is destroyed");
        appInForeground = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Records the most recently started activity. It is not cleared when that activity stops,
        // so it can point at one no longer on screen.
        mCurrentActivity = activity;
        activityCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded()  {
        Loggers.error(getClass().getSimpleName(), "App in foreground");
        appInForeground = true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * Shows a one-button alert on the current activity, first dismissing any alert this class
     * showed earlier. Nothing is shown when there is no current activity or on the splash and
     * login screens.
     */
    public void showNotification(String message) {
        Activity activity = getInstance().getCurrentActivity();

        if (activity != null &&
                !(activity instanceof Splash) && !(activity instanceof Login) &&
                !(activity instanceof LoginWithCustomerIdActivity)
        ) {
            if (messageAlertDialog != null) {
                messageAlertDialog.dismissAlert();
            }
            messageAlertDialog = new MessageAlertDialog(activity);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), message);
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), view -> {

            });

        }
    }

    public boolean isAppInBackground() {
        return !appInForeground;
    }

    /**
     * Static form of getNetComponent; throws NullPointerException if called before onCreate sets
     * app.
     */
    public static ApplicationComponent getComponent() {
        return getInstance().component;
    }

    /**
     * RequestQueue whose add turns caching off for every request, so responses come from the
     * network even though a disk cache is configured.
     */
    static class MyQueue extends RequestQueue {

        public MyQueue(Cache cache, Network network, int threadPoolSize, ResponseDelivery delivery) {
            super(cache, network, threadPoolSize, delivery);
        }

        public MyQueue(Cache cache, Network network, int threadPoolSize) {
            super(cache, network, threadPoolSize);
        }

        MyQueue(Cache cache, Network network) {
            super(cache, network);
        }

        /**
         * Builds a queue with a disk cache under cache/volley and the given stack, or a default
         * HurlStack when that is null.
         */
        static MyQueue getInstance(Context context, HurlStack stack) {


            File cacheDir = new File(context.getCacheDir(), "volley");

            try {
                String packageName = context.getPackageName();
                String userAgent = packageName + "/" + context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (stack == null) {

                stack = new HurlStack();
            }

            Network network = new BasicNetwork(stack);

            MyQueue queue = new MyQueue(new DiskBasedCache(cacheDir), network);
            // start() launches the cache and network dispatcher threads that process queued
            // requests.
            queue.start();

            return queue;
        }

        @Override
        public <T> Request<T> add(Request<T> request) {
            // Overrides any caching choice made by the caller.
            request.setShouldCache(false);
            return super.add(request);
        }
    }

    /**
     * Checks the FTP server for newer UART firmware. A progress dialog appears on the current
     * activity, the listing runs on a new thread, and the result returns to the UI thread. A newer
     * file sets isUartUpdate and offers a download; otherwise a no-update alert is shown.
     */
    public void checkUpdateForUART() {
        messageProgressDialog = new MessageProgressDialog(mCurrentActivity);
        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        FTPClient ftp = new FTPClient();
        try {
            // permitAll applies to the calling thread's policy; the network work itself runs on
            // the new thread below.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
            Thread thread = new Thread(() -> {
                try {
                    ftp.connect("ftp-host.example", 21);
                    ftp.login("ftp-user@ftp-host.example", "FTP_PASSWORD");
                    ftp.enterLocalPassiveMode();
                    FTPFile[] files;
                    // A BASE_URL containing "prod" lists /BOne_Prod, and anything else lists
                    // /BOne_Stage; downloadFirmware follows the same rule.
                    if (ApiUrlConfig.BASE_URL.contains("prod")) {
                        files = ftp.listFiles("/BOne_Prod");
                    } else {
                        files = ftp.listFiles("/BOne_Stage");
                    }
                    List<String> fileNames = new ArrayList<>();
                    // Index 1 of the stored hub firmware details is read and trimmed for the log
                    // only; a missing entry throws into the catch below.
                    String hubFirmType = get().getDbHelper().getHubFirmDetails(Hub.getSelectedHubId())[1].trim();
                    Loggers.error("Hub Type: " + hubFirmType + ":" + files.length);
                    for (int i = 0; i < files.length; i++) {
                        Loggers.error("file " + i + ": " + files[i].getName());
                        if (files[i].getName().contains("BSL_UART")) {
                            fileNames.add(files[i].getName());
                        }
                    }

                    // A version missing from preferences counts as "001", which is 1.0.
                    currentUartVer = Double.parseDouble(sharedPreferences.getString("uartCuurVersion", "001"));


                    // With no matching files the version stays "000" (0.0), so no update is
                    // offered unless the stored version is below zero.
                    uartUpdatedver = "000";
                    if (fileNames.size() > 0) {
                        // Names are reverse-sorted as strings, so the first is the highest only
                        // when versions share a width: BSL_UART_010.bin sorts before
                        // BSL_UART_009.bin. The version is the third underscore field before the
                        // first dot; for example, BSL_UART_005.bin gives "005", parsed as 5.0.
                        Collections.sort(fileNames, Collections.reverseOrder());
                        uartUpdatedver = fileNames.get(0).split("\\.")[0].split("_")[2];
                    }
                    // When the device is up to date, the connection closes here. When an update is
                    // offered, it stays open for downloadFirmware, which closes it after the
                    // download.
                    if (currentUartVer >= Double.parseDouble(uartUpdatedver)) {
                        closeFtp(ftp);
                    }

                    Loggers.error("Current Versions: " + currentI2cVer + ":" + currentUartVer);
                    // A null mCurrentActivity at this point throws into the catch, which closes
                    // the connection and dismisses the progress dialog.
                    mCurrentActivity.runOnUiThread(() -> {
                        if (currentUartVer < Double.parseDouble(uartUpdatedver)) {
                            if (currentUartVer < Double.parseDouble(uartUpdatedver)) {
                                sharedPreferences.edit().putBoolean("isUartUpdate", true).apply();
                                if (mCurrentActivity == null) {
                                    return;
                                }
                                if (messageAlertDialog != null) {
                                    messageAlertDialog.dismissAlert();
                                }
                                MessageAlertDialog firmwareDialog = new MessageAlertDialog(mCurrentActivity);
                                firmwareDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.firmware_update));
                                firmwareDialog.setOkButtonListener(getResources().getString(R.string.ok), view -> {
                                    MessageProgressDialog dlg = new MessageProgressDialog(mCurrentActivity);
                                    dlg.showProgress(getResources().getString(R.string.downloading_firmware));
                                    String backDirPath = Environment.getExternalStorageDirectory().toString() + File.separator + "B.One" + File.separator;
                                    // Reuses the connection opened above and saves the file under
                                    // the B.One folder of external storage, keeping its server
                                    // name.
                                    downloadFirmware(ftp, fileNames, dlg, backDirPath, "isUartUpdate", "uart");
                                });
                            } else {
                                sharedPreferences.edit().putBoolean("isUartUpdate", false).apply();
                                ((MainSettingsActivity) mCurrentActivity).showNoUpdateAlert();
                                return;
                            }
                        } else {
                            messageAlertDialog = new MessageAlertDialog(mCurrentActivity);
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_update_found));
                        }
                    messageProgressDialog.dismissProgress();});
                } catch (Exception e) {
                    e.printStackTrace();
                    closeFtp(ftp);
                    // Posted to the main looper because this catch runs on the worker thread.
                    new Handler(Looper.getMainLooper()).post(messageProgressDialog::dismissProgress);
                }
            });
            thread.start();
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Same flow as checkUpdateForUART, but for files containing BSL_I2C, the stored i2cCurrVersion
     * and the isI2cUpdate flag; the download reports module "i2c".
     */
    public void checkUpdateForI2C() {
        messageProgressDialog = new MessageProgressDialog(mCurrentActivity);
        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        FTPClient ftp = new FTPClient();
        try {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
            Thread thread = new Thread(() -> {
                try {
                    ftp.connect("ftp-host.example", 21);
                    ftp.login("ftp-user@ftp-host.example", "FTP_PASSWORD");
                    ftp.enterLocalPassiveMode();
                    FTPFile[] files;
                    if (ApiUrlConfig.BASE_URL.contains("prod")) {
                        files = ftp.listFiles("/BOne_Prod");
                    } else {
                        files = ftp.listFiles("/BOne_Stage");
                    }
                    List<String> fileNames = new ArrayList<>();
                    String hubFirmType = get().getDbHelper().getHubFirmDetails(Hub.getSelectedHubId())[1].trim();
                    Loggers.error("Hub Type: " + hubFirmType);
                    for (FTPFile file : files) {
                        if (file.getName().contains("BSL_I2C")) {
                            fileNames.add(file.getName());
                        }
                    }

                    currentI2cVer = Double.parseDouble(sharedPreferences.getString("i2cCurrVersion", "001"));


                    i2cUpdatedver = "000";
                    if (fileNames.size() > 0) {
                        Collections.sort(fileNames, Collections.reverseOrder());
                        // Same version rule as the UART check: reverse string order, then the
                        // third underscore field before the first dot.
                        i2cUpdatedver = fileNames.get(0).split("\\.")[0].split("_")[2];
                    }
                    // Closing here leaves the connection open only when an update will be offered.
                    if (currentI2cVer >= Double.parseDouble(i2cUpdatedver)) {
                        closeFtp(ftp);
                    }

                    Loggers.error("Current Versions: " + currentI2cVer + ":" + currentUartVer);
                    mCurrentActivity.runOnUiThread(() -> {
                        if (currentI2cVer < Double.parseDouble(i2cUpdatedver)) {
                            if (currentI2cVer < Double.parseDouble(i2cUpdatedver)) {
                                sharedPreferences.edit().putBoolean("isI2cUpdate", true).apply();
                                if (mCurrentActivity == null) {
                                    return;
                                }
                                if (messageAlertDialog != null) {
                                    messageAlertDialog.dismissAlert();
                                }
                                MessageAlertDialog firmwareDialog = new MessageAlertDialog(mCurrentActivity);
                                firmwareDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.firmware_update));
                                firmwareDialog.setOkButtonListener(getResources().getString(R.string.ok), view -> {
                                    MessageProgressDialog dlg = new MessageProgressDialog(mCurrentActivity);
                                    dlg.showProgress(getResources().getString(R.string.downloading_firmware));
                                    String backDirPath = Environment.getExternalStorageDirectory().toString() + File.separator + "B.One" + File.separator;
                                    downloadFirmware(ftp, fileNames, dlg, backDirPath, "isI2cUpdate", "i2c");
                                });
                            } else {
                                sharedPreferences.edit().putBoolean("isI2cUpdate", false).apply();
                                ((MainSettingsActivity) mCurrentActivity).showNoUpdateAlert();
                                return;
                            }
                        } else {
                            messageAlertDialog = new MessageAlertDialog(mCurrentActivity);
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_update_found));
                        }
                    messageProgressDialog.dismissProgress();});
                } catch (Exception e) {
                    e.printStackTrace();
                    closeFtp(ftp);
                    new Handler(Looper.getMainLooper()).post(messageProgressDialog::dismissProgress);
                }
            });
            thread.start();
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Downloads the module's firmware file off the main thread (when its update flag is set), closes
     * the FTP connection, then on the main thread closes the progress and, if the download did not
     * fail, starts the update.
     */
    private void downloadFirmware(FTPClient ftp, List<String> fileNames, MessageProgressDialog dlg, String backDirPath, String updateFlag, String module) {
        // Captured now, so the result goes to the activity that started the download even if
        // another activity starts meanwhile; it must be a MainSettingsActivity for the cast below.
        Activity activity = mCurrentActivity;
        new Thread(() -> {
            boolean downloaded = true;
            // If the flag is no longer set, nothing is downloaded, but downloaded stays true and
            // the update step still runs.
            if (sharedPreferences.getBoolean(updateFlag, false)) {
                try {
                    if (ApiUrlConfig.BASE_URL.contains("prod")) {
                        FTPUtil.downloadSingleFile(ftp, "/BOne_Prod/" + fileNames.get(0), backDirPath + fileNames.get(0));
                    } else {
                        FTPUtil.downloadSingleFile(ftp, "/BOne_Stage/" + fileNames.get(0), backDirPath + fileNames.get(0));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    downloaded = false;
                }
            }
            // Closed on every path, after the download attempt and before the UI step.
            closeFtp(ftp);
            // Copied into a local that is never reassigned, because the lambda cannot capture
            // downloaded, which is reassigned.
            boolean ok = downloaded;
            activity.runOnUiThread(() -> {
                dlg.dismissProgress();
                if (ok) {
                    ((MainSettingsActivity) activity).updateFirmware(fileNames.size() > 0 ? fileNames.get(0) : "", module);
                }
            });
        }).start();
    }

    /**
     * Does nothing for a connection that is not open, so it can safely run after an earlier close.
     * Logout and disconnect sit in separate try blocks, so a failed logout still disconnects.
     */
    private static void closeFtp(FTPClient ftp) {
        if (!ftp.isConnected()) {
            return;
        }
        try {
            ftp.logout();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            ftp.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
