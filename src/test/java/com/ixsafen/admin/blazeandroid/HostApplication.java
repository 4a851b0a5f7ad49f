package com.ixsafen.admin.blazeandroid;

import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The host's part of the start that Robolectric leaves out: Android creates the manifest's content
 * providers (the libraries' initialisers, merged from their AARs) before Application.onCreate.
 * The phone also has Google Play services installed (its stand-in: stubs/playservices).
 * Nothing of the app's own is done here.
 */
public class HostApplication extends BOneApplication {

    @Override
    public void onCreate() {
        freshProcess();
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        Shadows.shadowOf(getPackageManager()).installPackage(playServices);
        validatedNetwork();
        attach(new ProcessLifecycleOwnerInitializer(), "lifecycle-trojan");
        attach(new WorkManagerInitializer(), "workmanager-init");
        attach(new FirebaseInitProvider(), "firebaseinitprovider");
        retriedWorkRunsAgain();
        super.onCreate();
    }

    /**
     * Android's job scheduler runs a work again when it asked to be retried (WorkManager's RETRY);
     * Robolectric runs no jobs, so such a work would wait for ever. Every 5 s, the back-off the
     * app's works ask for, the host hands WorkManager's unfinished work to its schedulers again,
     * as Android does after a restart.
     */
    private static void retriedWorkRunsAgain() {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance();
        Executors.newSingleThreadScheduledExecutor(run -> {
            Thread thread = new Thread(run, "job-scheduler");
            thread.setDaemon(true);
            return thread;
        }).scheduleWithFixedDelay(() -> {
            try {
                workManager.rescheduleEligibleWork();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, 5, 5, TimeUnit.SECONDS);
    }

    /**
     * Each test starts the app anew, as Android would in a new process; the libraries keep their
     * once-per-process state in statics, which are cleared here.
     */
    private static void freshProcess() {
        try {
            Field initialized = Class.forName("android.arch.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized");
            initialized.setAccessible(true);
            ((AtomicBoolean) initialized.get(null)).set(false);
            Field workManager = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
            workManager.setAccessible(true);
            workManager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Android creates a bound service that isn't running (BIND_AUTO_CREATE) and hands its binder
     * to the connection on the main thread; Robolectric only does the latter.
     */
    @Override
    public boolean bindService(Intent service, ServiceConnection connection, int flags) {
        if (service.getComponent() == null) return super.bindService(service, connection, flags);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
            Service created = Robolectric.buildService(type, service).create().get();
            IBinder binder = created.onBind(service);
            new Handler(Looper.getMainLooper()).post(() -> connection.onServiceConnected(service.getComponent(), binder));
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The phone's network reaches the internet (Android marks it validated; WorkManager waits for that). */
    private void validatedNetwork() {
        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    private void attach(ContentProvider provider, String authority) {
        ProviderInfo info = new ProviderInfo();
        info.authority = getPackageName() + "." + authority;
        info.exported = false;
        provider.attachInfo(this, info);
    }
}
