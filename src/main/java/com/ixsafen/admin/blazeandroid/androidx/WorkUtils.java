/*
 * Creates OneTimeWorkRequest builders for a worker class with shared defaults and returns the
 * builder, so callers can add input data or tags before build.
 */
package com.ixsafen.admin.blazeandroid.androidx;

import android.support.annotation.NonNull;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;

import java.util.concurrent.TimeUnit;

public class WorkUtils {


  /**
   * Defaults to requiring a connected network.
   */
  public static OneTimeWorkRequest.Builder create(@NonNull Class<? extends Worker> worker){
    return create(worker, true);
  }

  public static OneTimeWorkRequest.Builder create(
      @NonNull Class<? extends Worker> worker, boolean networkRequired) {

    OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(worker);

    if (networkRequired){
      Constraints constraints = new Constraints.Builder()
          .setRequiredNetworkType(NetworkType.CONNECTED)
          .build();
      builder.setConstraints(constraints);
    }

    // Linear backoff from a 5000 ms base, so each retry's wait grows by a fixed step rather than
    // doubling.
    builder.setBackoffCriteria(
        BackoffPolicy.LINEAR, 5000L,
        TimeUnit.MILLISECONDS);

    return builder;
  }
}
