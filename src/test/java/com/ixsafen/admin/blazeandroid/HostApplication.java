package com.ixsafen.admin.blazeandroid;

import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.content.ContentProvider;
import android.content.pm.ProviderInfo;

import com.google.firebase.provider.FirebaseInitProvider;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;

import androidx.work.impl.WorkManagerInitializer;

/**
 * The host's part of the start that Robolectric leaves out: Android creates the manifest's content
 * providers (the libraries' initialisers, merged from their AARs) before Application.onCreate.
 * Nothing of the app's own is done here.
 */
public class HostApplication extends BOneApplication {

    @Override
    public void onCreate() {
        attach(new ProcessLifecycleOwnerInitializer(), "lifecycle-trojan");
        attach(new WorkManagerInitializer(), "workmanager-init");
        attach(new FirebaseInitProvider(), "firebaseinitprovider");
        super.onCreate();
    }

    private void attach(ContentProvider provider, String authority) {
        ProviderInfo info = new ProviderInfo();
        info.authority = getPackageName() + "." + authority;
        info.exported = false;
        provider.attachInfo(this, info);
    }
}
