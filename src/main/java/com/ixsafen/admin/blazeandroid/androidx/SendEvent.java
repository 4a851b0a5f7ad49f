/*
 * Holds a single app-wide ViewModel that enqueues SendRulesEventWorker jobs and exposes a Boolean
 * status LiveData for observers. send requires a connected network, tags the request with the
 * event name and returns LiveData that tracks that request's WorkStatus.
 */
package com.ixsafen.admin.blazeandroid.androidx;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.MainThread;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkStatus;

import com.ixsafen.admin.blazeandroid.androidx.work.SendRulesEventWorker;

public class SendEvent extends ViewModel {

  private static SendEvent sInstance;
  private MutableLiveData<Boolean> status = new MutableLiveData<>();
  private final WorkManager manager = WorkManager.getInstance();

  /**
   * Created on the first call rather than through a ViewModelProvider, so one instance serves all
   * callers.
   */
  public static SendEvent get() {

    if (sInstance == null) {
      sInstance = new SendEvent();
    }
    return sInstance;
  }

  public MutableLiveData<Boolean> getStatus() {
    return status;
  }

  /**
   * LiveData.setValue throws when it is called off the main thread.
   */
  @MainThread
  public void setStatus(Boolean value) {
    status.setValue(value);
  }

  public LiveData<WorkStatus> send(Data data, String eventName) {
    Constraints constraints = new Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build();

    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SendRulesEventWorker.class)
        .setConstraints(constraints)
        .addTag(eventName)
        .setInputData(data)
        .build();

    manager.enqueue(request);

    return WorkManager.getInstance().getStatusById(request.getId());
  }
}
