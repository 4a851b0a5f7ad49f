/*
 * Starts the background work that follows hub setup and moves the UI on when it ends. For
 * "signup", send chains AddHubWorker, SetHubStatusWorker, SetHubSecurityStatusWorker,
 * SetUserStatusWorker, GetAllContactsWorker and GotoDashBoardWorker. For any other origin it
 * chains only SetHubStatusWorker and GotoDashBoardWorker. While an activity is given, LiveData
 * observers tied to it watch the add-hub step and the dashboard step. They show an alert or start
 * the next screen when that work finishes.
 */
package com.ixsafen.admin.blazeandroid.androidx.work.setup;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkStatus;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.AirplaneMode;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.androidx.ConstraintUtils;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.HubTempData;

import java.util.concurrent.TimeUnit;

public class SetupManagerWorker {

  /**
   * activity may be null. The work is then enqueued but nothing observes it. clear picks between
   * restarting the task and returning RESULT_OK to the caller.
   */
  public static void send(final FragmentActivity activity, String hubId, final String from, final boolean clear, Data data){
    try{
      // The caller's data is applied after hub_id, clear and from, so equal keys in data replace
      // these three values.
      final Data.Builder builder = new Data.Builder().putString("hub_id",hubId).putBoolean("clear",clear).putString("from",from);
      if(data != null)
        builder.putAll(data);
      Data dashData = builder.build();
      final OneTimeWorkRequest gotoDashBoardWorker = GotoDashBoardWorker.create(dashData);
      if(Utils.compare(from,"signup")){
        // Every signup step gets the same input: the dashboard data plus the SSID cached during
        // setup, or "" if none was cached.
        Data addHub = new Data.Builder().putAll(dashData).putString("hub_id", hubId).putString("ssid", HubTempData.getInstace().get("ssidName", "")).build();
        final OneTimeWorkRequest addHubRequest = new OneTimeWorkRequest.Builder(AddHubWorker.class)
                .setConstraints(ConstraintUtils.getNetworkConstraints())
                .setBackoffCriteria(BackoffPolicy.LINEAR,5000, TimeUnit.MILLISECONDS)
                .setInputData(addHub)
                .build();
        final OneTimeWorkRequest setHubStatusWorker = new OneTimeWorkRequest.Builder(SetHubStatusWorker.class)
                .setConstraints(ConstraintUtils.getNetworkConstraints())
                .setBackoffCriteria(BackoffPolicy.LINEAR,5000, TimeUnit.MILLISECONDS)
                .setInputData(addHub)
                .build();
        final OneTimeWorkRequest setHubStatusSecurityWorker = new OneTimeWorkRequest.Builder(SetHubSecurityStatusWorker.class)
                .setConstraints(ConstraintUtils.getNetworkConstraints())
                .setBackoffCriteria(BackoffPolicy.LINEAR,5000, TimeUnit.MILLISECONDS)
                .setInputData(addHub)
                .build();
        final OneTimeWorkRequest setUserStatusWorker = new OneTimeWorkRequest.Builder(SetUserStatusWorker.class)
                .setConstraints(ConstraintUtils.getNetworkConstraints())
                .setBackoffCriteria(BackoffPolicy.LINEAR,5000, TimeUnit.MILLISECONDS)
                .setInputData(addHub)
                .build();
        final OneTimeWorkRequest contactsWorker = new OneTimeWorkRequest.Builder(GetAllContactsWorker.class)
                .setConstraints(ConstraintUtils.getNetworkConstraints())
                .setBackoffCriteria(BackoffPolicy.LINEAR,5000, TimeUnit.MILLISECONDS)
                .setInputData(addHub)
                .build();
        // Each step starts only after the one before it succeeds. A failure or cancellation stops
        // the steps after it, so GotoDashBoardWorker runs last.
        WorkManager.getInstance().beginWith(addHubRequest).then(setHubStatusWorker).then(setHubStatusSecurityWorker).then(setUserStatusWorker).then(contactsWorker).then(gotoDashBoardWorker).enqueue();
        Loggers.error("SetupHub","enqueued");
        if(activity != null){
          // Watches only the first step so the "hub already exists" alert can appear as soon as
          // AddHubWorker reports hub_added=false.
          WorkManager.getInstance().getStatusById(addHubRequest.getId()).observe(activity, new Observer<WorkStatus>() {
            @Override
            public void onChanged(@Nullable WorkStatus workStatus) {
              // isFinished is true for succeeded, failed and cancelled. A failed step without the
              // key still reads as added because of the true default.
              if(workStatus != null && workStatus.getState().isFinished()){
                boolean hubAdded = workStatus.getOutputData().getBoolean("hub_added",true);
                if(!hubAdded){
                  // The alert is shown on whichever activity is in front now, which may differ
                  // from the one observing.
                  Activity currentActivity = BOneApplication.getInstance().getCurrentActivity();
                  if (currentActivity != null) {
                    MessageAlertDialog alert = new MessageAlertDialog(currentActivity);
                    alert.setCancelButtonVisibility(View.GONE);
                    alert.showAlertMessage(currentActivity.getString(R.string.hub_already_exists_with_other));
                    alert.setOkButtonListener(currentActivity.getString(R.string.ok), new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                        try {
                          // Pressing OK clears the back stack and opens MainActivity as a
                          // logged-in user.
                          Intent in = new Intent(activity, MainActivity.class);
                          com.ixsafen.admin.blazeandroid.utils.Utils.setIntentClearHistory(in);
                          in.putExtra("from", "loggedin");
                          activity.startActivity(in);
                          activity.finishAffinity();
                        } catch (Exception e) {
                          e.printStackTrace();
                        }
                      }
                    });
                  }
                }
              }
            }
          });
        }
      }else{
        // Outside signup, the hub status post runs with the dashboard data as its input. The
        // dashboard step follows only if that post succeeds.
        WorkManager.getInstance().beginWith(SetHubStatusWorker.create(dashData)).then(gotoDashBoardWorker).enqueue();
      }
      if(activity != null){
        // Both branches end in gotoDashBoardWorker, so this one observer handles navigation for
        // either chain.
        WorkManager.getInstance().getStatusById(gotoDashBoardWorker.getId()).observe(activity, new Observer<WorkStatus>() {
          @Override
          public void onChanged(@Nullable WorkStatus workStatus) {
            if(workStatus != null && workStatus.getState().isFinished()){
              boolean hubAdded = workStatus.getOutputData().getBoolean("hub_added",true);
              String from1 = workStatus.getOutputData().getString("from", null);
              if(!hubAdded){
                // A hub that was not added forces the "loggedin" origin, whatever from the output
                // carried.
                from1 = "loggedin";
              }
              // The signup case uses the outer from, not from1, so it goes to AirplaneMode even
              // when the hub was not added.
              if(Utils.compare(from,"signup")) {
                Intent in = new Intent(activity, AirplaneMode.class);
                com.ixsafen.admin.blazeandroid.utils.Utils.setIntentClearHistory(in);
                activity.startActivity(in);
                activity.finishAffinity();
              }else{
                Intent in = new Intent(activity, MainActivity.class);
                com.ixsafen.admin.blazeandroid.utils.Utils.setIntentClearHistory(in);
                in.putExtra("from",from1);
                // With clear, MainActivity restarts as a fresh task. Otherwise the current screen
                // closes and returns RESULT_OK.
                if(clear){
                  activity.startActivity(in);
                  activity.finishAffinity();
                } else {
                  activity.setResult(Activity.RESULT_OK);
                  activity.finish();
                }
              }
            }
          }
        });
      }
    }catch (Throwable e){
      e.printStackTrace();
    }
  }

  private void gotoDash(boolean clear,String from){
  }
}
