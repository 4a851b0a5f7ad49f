/*
 * Builds the networking stack for the Dagger graph: a logging interceptor, an OkHttpClient using
 * the app's SSL socket factory with a trust manager from a bundled certificate resource, a
 * Retrofit on ApiUrlConfig.BASE_URL with a lenient Gson converter, the two service interfaces
 * created from it, and a Repository that combines them. Data flows down that chain: Retrofit
 * depends on the client and Gson, the services depend on Retrofit, and the repository depends on
 * both services.
 */
package com.ixsafen.admin.blazeandroid.dagger;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.api.BOneService;
import com.ixsafen.admin.blazeandroid.api.CertificateFactoryBuilder;
import com.ixsafen.admin.blazeandroid.config.ApiUrlConfig;
import com.ixsafen.admin.blazeandroid.dagger.qualifiers.ApplicationContext;
import com.ixsafen.admin.blazeandroid.dagger.repositories.Repository;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class NetModule {

    private BOneApplication mApplication;

    public NetModule() {
        this(BOneApplication.getInstance());
    }

    public NetModule(BOneApplication application) {
        mApplication = application;
    }

    /**
     * Bound under the name "web" so it does not clash with the unqualified BOneServiceApi from
     * provideServiceApi. It is built from RetrofitBuilder rather than the shared Retrofit below.
     */
    @Singleton
    @Provides
    @Named("web")
    public BOneServiceApi provideWeb() {
        return new RetrofitBuilder(mApplication).getBuilder().create(BOneServiceApi.class);
    }

    @Singleton
    @Provides
    public Gson provideGson() {
        // Lenient parsing lets Gson accept JSON that strict mode rejects, such as unquoted names
        // or single-quoted strings.
        return new GsonBuilder().setLenient().create();
    }

    @Singleton
    @Provides
    public HttpLoggingInterceptor provideLogger() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At BODY level, the headers and the full request and response bodies of every call go to
        // the log, so that level is used only in debuggable builds.
        boolean debuggable = (mApplication.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        return loggingInterceptor;
    }
    @Singleton
    @Provides
    public OkHttpClient provideOkHttpClient(@ApplicationContext Context context, HttpLoggingInterceptor interceptor) {
        // The first element is taken as the X509TrustManager paired with the socket factory. The
        // null and length checks avoid an indexing error when the resource yields no managers.
        TrustManager[] trustManagers = CertificateFactoryBuilder.getManager(context, R.raw.main_crtfile);
        X509TrustManager x509TrustManager = null;
        if (trustManagers != null && trustManagers.length > 0) {
            x509TrustManager = (X509TrustManager) trustManagers[0];
        }

        // The socket factory comes from the application singleton rather than the injected
        // context. The write, read and connect timeouts are each 120 seconds.
        return new OkHttpClient.Builder()
                .sslSocketFactory(BOneApplication.getInstance().getSSL(), x509TrustManager)
                .writeTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();
    }

    @Singleton
    @Provides
    public Retrofit provideRetrofit(OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(ApiUrlConfig.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * Both service interfaces are created from the same injected Retrofit, so they share one base
     * URL, client and converter.
     */
    @Singleton
    @Provides
    public BOneService provideService(Retrofit retrofit) {
        return retrofit.create(BOneService.class);
    }
    @Singleton
    @Provides
    public BOneServiceApi provideServiceApi(Retrofit retrofit) {
        return retrofit.create(BOneServiceApi.class);
    }

    @Singleton
    @Provides
    public Repository provideRepository(BOneService boneService,
                                        BOneServiceApi boneServiceApi) {
        return new Repository(boneService, boneServiceApi);
    }
}
