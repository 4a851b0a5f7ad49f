/*
 * Polls a hub through a background worker every 30 seconds. When the reply reports
 * master_details_to_hub as "0", the master account's details are sent to the hub over TCP. Hub
 * replies passed to onResponse are checked for a flag; when it is set, setStatus posts
 * master_details_to_hub = "1" to the server, and a status of 1 in that reply triggers updateHub.
 * start and stop control the polling loop on one shared Handler. All network work is asynchronous,
 * and worker results are observed against the activity's lifecycle.
 */
package com.ixsafen.admin.blazeandroid.dashboard;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.work.WorkStatus;

import com.ixsafen.admin.blazeandroid.account.MyAccount;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.androidx.work.GetResponseFroHubWorker;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.model.SetStatusResponse;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneRegistrationCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.google.gson.Gson;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HubOfflineFix {

    private final MainActivity context;
    private Gson gson = new Gson();
    private final BOneServiceApi bOneServiceApi;
    /**
     * This Handler is created with the no-argument constructor, so it runs callbacks on the Looper
     * of the thread that builds this object, and that thread needs a Looper.
     */
    private final Handler handler = new Handler();

    public HubOfflineFix(MainActivity loggedInActivity) {
        this.context = loggedInActivity;
        bOneServiceApi = new RetrofitBuilder(context).getBuilder().create(BOneServiceApi.class);
    }

    /**
     * Removes every pending callback, which ends the self-rescheduling poll loop.
     */
    public void stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void getLatestStatus() {
        // Rescheduling comes first, so the next poll happens 30 s later even if this one fails or
        // its observer never fires.
        handler.postDelayed(this::getLatestStatus, 30000L);
        LiveData<WorkStatus> liveData = GetResponseFroHubWorker.send(Hub.getSelectedHubId(null));
        if (context != null) {
            // Because the activity is the lifecycle owner, results arrive only while it is
            // started, and the observer is dropped when the activity is destroyed.
            liveData.observe(context, new Observer<WorkStatus>() {
                @Override
                public void onChanged(WorkStatus status) {
                // Only a finished state (succeeded, failed or cancelled) is handled. The observer
                // then removes itself, so each poll's result is processed once.
                if (status != null && status.getState().isFinished()) {
                    liveData.removeObserver(this);
                    String output = status.getOutputData().getString("output", null);
                    // A missing or malformed output makes parsing throw. The catch below prints
                    // it, and nothing more happens until the next poll.
                    try {
                        JSONObject jsonObject = new JSONObject(output);
                        Loggers.error("HubOfflineFix:", "getstatus success " + jsonObject.toString());
                        if (jsonObject.has("data")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // Only a value that Utils.compare matches with "0" triggers the send.
                            // A missing key or any other value does nothing.
                            if (data.has("master_details_to_hub") && Utils.compare(data.optString("master_details_to_hub"), "0")) {
                                sendUserDetailsToHub();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                }

            });
        }
    }

    private void sendUserDetailsToHub() {
        // Details are sent only when Hub.isMaster() holds; otherwise the method does nothing.
        if (Hub.isMaster()) {
            String email = MyAccount.getMail();
            String password = MyAccount.getPassword();
            String phone = MyAccount.getPhone();
            String name = MyAccount.getUserId();
            SharedPreferences mSharedPrefsHelper = BOneApplication.get().getmSharedPrefsHelper();
            String location = mSharedPrefsHelper.getString("LocationName", "");
            String lng = mSharedPrefsHelper.getString("Longitude", "");
            String lat = mSharedPrefsHelper.getString("Latitude", "");
            // Keeps the part after the first '-', so "12-3456" becomes "3456". For "12-", split
            // yields one element, index 1 throws, and the catch leaves phone unchanged.
            if (phone.contains("-")) {
                String[] phoneNumber = phone.split("-");
                try {
                    phone = phoneNumber[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The request buffer is built before connecting, so the connect callback only has to
            // send it.
            ByteBuffer requestBuffer = BOneRegistrationCommands.sendUserDetails(Hub.getSelectedHubId(), email, password, phone, name, location, lng, lat);
            BOneTCPClient.getInstance().connect(connected -> {
                    try {
                        BOneTCPClient.getInstance().send(requestBuffer);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
            });
        }
    }

    /**
     * Clearing pending callbacks first makes repeated start calls restart a single loop instead of
     * running several side by side. The first poll runs as soon as the Handler reaches it.
     */
    public void start() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.post(this::getLatestStatus);
        }
    }

    public void onResponse(String[] hexCode) {
        // Only replies whose first element starts with "02" are examined.
        if(hexCode[0].substring(0, 2).equals("02")) {
            Loggers.error("HubOfflineFix:", "" + hexCode[0]);
            // Flag before '#' or the last character set to "1"
            if (hexCode[0].contains("#") && hexCode[0].substring(hexCode[0].indexOf("#") - 1, hexCode[0].indexOf("#")).equals("1") || hexCode[0].substring(hexCode[0].length() - 1).equals("1")){
                setStatus();
            }
        }
    }

    private void setStatus() {

        try {
            // Starts from the defaults serialized by PostDefaults and replaces only the device id
            // and the request object, so every other default field goes through unchanged.
            SetStatusGsonRequest setStatusGsonRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
            setStatusGsonRequest.setDeviceBOneId("0000");

            JSONObject json = new JSONObject();
            json.put("master_details_to_hub", "1");
            setStatusGsonRequest.setReqObject(json.toString());

            Loggers.error("HubOfflineFixsetStatus req:", setStatusGsonRequest);
            // Retrofit runs this call asynchronously, and on Android the callback is delivered on
            // the main thread.
            bOneServiceApi.setDeviceGsonStatus1(setStatusGsonRequest)
                    .enqueue(new Callback<SetStatusResponse>() {
                        @Override
                        public void onResponse(Call<SetStatusResponse> call, Response<SetStatusResponse> response) {
                            SetStatusResponse getUserDetailsReqObj = response.body();
                            Loggers.error("HubOfflineFixsetStatus success:" + (getUserDetailsReqObj == null), getUserDetailsReqObj);
                            // body() is null for an unsuccessful HTTP response, so only a parsed
                            // body with status 1 moves on to updateHub.
                            if(getUserDetailsReqObj != null && getUserDetailsReqObj.getStatus() == 1) {
                                updateHub();
                            }


                        }

                        @Override
                        public void onFailure(Call<SetStatusResponse> call, Throwable t) {
                            Loggers.error("HubOfflineFix", "setStatus fail:" + t.getMessage());
                        }
                    });
        } catch (Exception e) {
            // Any exception while building the request is printed, and in that case no call is
            // sent.
            e.printStackTrace();
        }

    }

    private void updateHub() {
        SetStatusGsonRequest setStatusGsonRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId("0000");

        JSONObject json = new JSONObject();
        try {
            json.put("password", MyAccount.getPassword());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setStatusGsonRequest.setReqObject(json.toString());

        bOneServiceApi.updateHub(setStatusGsonRequest)
                .enqueue(new Callback<SetStatusResponse>() {
                    @Override
                    public void onResponse(Call<SetStatusResponse> call, Response<SetStatusResponse> response) {
                        // The reply may be null and is only logged, which ends the chain.
                        SetStatusResponse getUserDetailsReqObj = response.body();
                        Loggers.error("HubOfflineFix updateHub success:", getUserDetailsReqObj);

                    }

                    @Override
                    public void onFailure(Call<SetStatusResponse> call, Throwable t) {
                        Loggers.error("HubOfflineFix", "updateHub fail:" + t.getMessage());
                    }
                });
    }
}
