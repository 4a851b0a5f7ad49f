/*
 * Builds a Retrofit client for the camera service's OAuth token endpoint and declares the two
 * form-encoded token calls. getBeseyeApiInstace assembles a lenient Gson converter, an OkHttp
 * client with 120-second timeouts and the base URL from EcobeeConstants, then returns a generated
 * BeseyeService proxy. Both interface methods POST to the same relative path and differ only in
 * the form fields they send, and both decode the reply as BeseyeTokenResponse.
 */
package com.ixsafen.admin.blazeandroid.mydevices.cameras;

import com.ixsafen.admin.blazeandroid.ecobee.EcobeeConstants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

// WS
public class BeseyeApi {

    /**
     * Each call builds a new Gson, OkHttpClient and Retrofit, so callers that call it repeatedly
     * get separate clients with separate connection pools.
     */
    public static BeseyeService getBeseyeApiInstace() {

        // Lenient parsing lets Gson accept JSON that a strict parser rejects, such as unquoted
        // names or single-quoted strings.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient okHttpClient = new OkHttpClient();

        // Write, read and connect each get their own 120-second limit, so a slow token request can
        // take well past two minutes in total before it fails.
        OkHttpClient client = okHttpClient.newBuilder()
                .writeTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .build();

        // Retrofit resolves the relative path in each @POST against this base URL, so the result
        // depends on whether BESEYE_BASE_URL ends with a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(EcobeeConstants.BESEYE_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return retrofit.create(BeseyeService.class);
    }

    /*-- NOTE : Global interface pointing to web service functions. -*/
    public interface BeseyeService {

        /* -- Using for generates a new access token -*/
        @FormUrlEncoded
        @POST("oauth/oauth/token")
        Call<BeseyeTokenResponse> getAccessToken(@Field("grant_type") String grant_type,
                                                 @Field("code") String auth_code,
                                                 @Field("client_id") String client_id,
                                                 @Field("client_secret") String client_secret,
                                                 @Field("redirect_uri") String redirect_url);

        /* -- NOTE : Using for generates a new access token when existing token expired. -*/
        @FormUrlEncoded
        @POST("oauth/oauth/token")
        Call<BeseyeTokenResponse> getRefreshToken(@Field("grant_type") String grant_type,
                                                  @Field("client_id") String client_id,
                                                  @Field("client_secret") String client_secret,
                                                  @Field("refresh_token") String refresh_token);
    }
}
