/*
 * Lazily builds one Retrofit and one BOneServiceApi, both held in static fields. Each is created
 * under the class lock, so concurrent first calls still build it only once, and every caller
 * shares it.
 */
package com.ixsafen.admin.blazeandroid.retrofit;

import android.content.Context;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.dagger.NetModule;

import retrofit2.Retrofit;

/**
 * Retrofit on the hub cloud's base URL, with the pinned certificate and Gson, built as NetModule
 * builds it and shared by all callers.
 */
public class RetrofitBuilder {

    private static Retrofit retrofit;
    private static BOneServiceApi serviceApi;
    private final Context context;

    public RetrofitBuilder() {
        this(BOneApplication.getAppContext());
    }

    public RetrofitBuilder(Context context) {
        // Keeping the application context avoids holding on to an Activity.
        this.context = context.getApplicationContext();
    }

    public Retrofit getBuilder() {
        // Only the first build uses a context; later instances return the existing Retrofit
        // whatever context they hold.
        synchronized (RetrofitBuilder.class) {
            if (retrofit == null) {
                NetModule module = new NetModule();
                retrofit = module.provideRetrofit(module.provideOkHttpClient(context, module.provideLogger()), module.provideGson());
            }
            return retrofit;
        }
    }

    public static BOneServiceApi getBoneServiceApiInstance() {
        synchronized (RetrofitBuilder.class) {
            if (serviceApi == null) serviceApi = new RetrofitBuilder().getBuilder().create(BOneServiceApi.class);
            return serviceApi;
        }
    }

    public static BOneServiceApi getBoneServiceApiInstance1() {
        // Returns the same shared instance as getBoneServiceApiInstance.
        return getBoneServiceApiInstance();
    }
}
