/*
 * Reports a hub's Wi-Fi network name to the backend's event/SetHubStatus endpoint, then posts an
 * activity-feed entry through ActFeedWorker. The entry says either that a new hub was added or
 * that the access point changed. create builds a one-shot request that runs only with network and
 * retries with linear backoff starting at 5000 ms. doWork reads hub_id, ssid, from, old and
 * hub_added from its input Data. No connectivity or an unresolvable host gives RETRY, and any
 * other Throwable gives FAILURE.
 */
package com.ixsafen.admin.blazeandroid.androidx.work.setup;

import android.support.annotation.NonNull;

import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.androidx.ConstraintUtils;
import com.ixsafen.admin.blazeandroid.androidx.work.ActFeedWorker;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.HubTempData;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.JsonObject;

import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

public class SetHubStatusWorker extends Worker {
  /**
   * The caller supplies every input key. The request does not run until the network constraint
   * from ConstraintUtils is met.
   */
  public static OneTimeWorkRequest create(Data data){
    return new OneTimeWorkRequest.Builder(SetHubStatusWorker.class)
            .setConstraints(ConstraintUtils.getNetworkConstraints())
            .setInputData(data)
            .setBackoffCriteria(BackoffPolicy.LINEAR,5000, TimeUnit.MILLISECONDS)
            .build();
  }

  @NonNull
  @Override
  public WorkerResult doWork() {
    try{
      if(Utils.isNetworkAvailable() && Utils.internetConnectionAvailable(500)) {
        // A missing key counts as added. When the flag is false, the input is copied to the
        // output, so the next worker in a chain still receives hub_added=false, and the server is
        // not called.
        boolean hubAdded = getInputData().getBoolean("hub_added", true);
        if (!hubAdded) {
          setOutputData(getInputData());
          return WorkerResult.SUCCESS;
        }
        String hub_id = getInputData().getString("hub_id", null);
        String ssid = getInputData().getString("ssid", null);
        BOneHttpConnection bOneHttpConnection = new BOneHttpConnection(getApplicationContext());
        String url = Constants.BASE_URL + "event/SetHubStatus";
        JsonObject reqObject = new JsonObject();
        reqObject.addProperty("networkSsid", ssid);
        // The shared default fields form the outer body, with hub_id beside a nested reqObject
        // that holds only networkSsid.
        JsonObject gsonDefaults = PostDefaults.getGsonDefaults();
        gsonDefaults.addProperty("hub_id", hub_id);
        gsonDefaults.add("reqObject", reqObject);
        Loggers.error("SetupHub setHubStatus req:",gsonDefaults);
        // The reply only goes to the log. Its content does not change the result.
        String setHubStatusResponse = bOneHttpConnection.httpPost1(url, gsonDefaults.toString());
        Loggers.error("SetupHub setHubStatus resp:",setHubStatusResponse);
        String title, message;
        // Only from equal to "signup" gets the hub-added wording. Any other value, including null,
        // gets the access-point-changed wording.
        if(Utils.compare(getInputData().getString("from", null),"signup")){
          title = getApplicationContext().getResources().getString(R.string.hub_added);
          // With HubName "Kitchen" this builds: new_hub text + " 'Kitchen' " + has_been_added
          // text.
          message = getApplicationContext().getResources().getString(R.string.new_hub) + " '" + HubTempData.getInstace().get("HubName", "") + "' " + getApplicationContext().getResources().getString(R.string.has_been_added);
        }else{
          String oldSsid = getInputData().getString("old", null);
          title = getApplicationContext().getString(R.string.acc_point_changed);
          message = getApplicationContext().getString(R.string.acees_point_succes) + " '" + oldSsid + "' " + getApplicationContext().getString(R.string.to) + " '" + ssid + "'";
          // The new SSID is cached under both ssidName and homeAlert so later screens read the
          // changed value.
          HubTempData.getInstace().put("ssidName", ssid);
          HubTempData.getInstace().put("homeAlert", ssid);
        }
        ActFeedWorker.send(hub_id, title, message);
      }else{
        Loggers.error("SetupHub_sethubstatus","internet is not available");
        return WorkerResult.RETRY;
      }
    }catch (UnknownHostException e) {
      e.printStackTrace();
      Loggers.error("SetupHub retry sethubstatus exception:",e.getMessage());
      return WorkerResult.RETRY;
    }catch (Throwable throwable){
      throwable.printStackTrace();
      return WorkerResult.FAILURE;
    }
    return WorkerResult.SUCCESS;
  }
}
