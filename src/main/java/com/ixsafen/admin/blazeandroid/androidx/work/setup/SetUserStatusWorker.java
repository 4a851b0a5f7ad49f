/*
 * Registers the signed-in master user against a hub by posting to event/SetStatus, as one step of
 * the signup work chain. Like SetHubStatusWorker, it skips the call and forwards its input when
 * hub_added is false. Without connectivity it returns RETRY, and any Throwable becomes FAILURE.
 */
package com.ixsafen.admin.blazeandroid.androidx.work.setup;

import android.support.annotation.NonNull;

import androidx.work.Worker;

import com.ixsafen.admin.blazeandroid.account.MyAccount;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.JsonObject;

public class SetUserStatusWorker extends Worker {
  @NonNull
  @Override
  public WorkerResult doWork() {
    try{
      if(Utils.isNetworkAvailable() && Utils.internetConnectionAvailable(500)) {
        boolean hubAdded = getInputData().getBoolean("hub_added", true);
        if (!hubAdded) {
          setOutputData(getInputData());
          return WorkerResult.SUCCESS;
        }
        String hub_id = getInputData().getString("hub_id", null);
        BOneHttpConnection bOneHttpConnection = new BOneHttpConnection(getApplicationContext());
        String url = Constants.BASE_URL + "event/SetStatus";
        String userId = MyAccount.getMail().replace(".", "_");
        JsonObject gsonDefaults = PostDefaults.getGsonDefaults();
        gsonDefaults.addProperty("hub_id",hub_id);
        gsonDefaults.addProperty("device_b_one_id","0000");
        // reqObject is a JSON-looking string, not a nested object. For user key a_b@x_com and name
        // NAME it reads {"a_b@x_com": "NAME,,"}.
        gsonDefaults.addProperty("reqObject","{\"" + userId + "\": \"" + BOneDBHelper.getInstance().getMasterUserName(MyAccount.getUserId()) + ",,\"}");
        Loggers.error("SetupHub setUserStatus req:",gsonDefaults);
        // No reply is read or checked, so the step succeeds once the post returns without
        // throwing.
        bOneHttpConnection.httpPost(url, gsonDefaults.toString());
        Loggers.error("SetupHub setHubStatus res:",gsonDefaults);
      }else{
        Loggers.error("SetupHub_setuserstatus","internet is not available");
        return WorkerResult.RETRY;
      }
    }catch (Throwable throwable){
      throwable.printStackTrace();
      return WorkerResult.FAILURE;
    }
    return WorkerResult.SUCCESS;
  }
}
