/*
 * Builds WorkManager constraints that require a connected network before work may run.
 */
package com.ixsafen.admin.blazeandroid.androidx;

import androidx.work.Constraints;
import androidx.work.NetworkType;

public class ConstraintUtils {

  public static Constraints getNetworkConstraints() {
    return new Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build();
  }


}
