/*
 * Its constructor builds a fixed pool of three worker threads, opens a private preferences file
 * named "BoneData" and sets the key string "bOneHubId"; runJob writes a fixed message through
 * Loggers.error.
 */
package com.ixsafen.admin.blazeandroid.socketcommunication;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixsafen.admin.blazeandroid.core.Loggers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncJobs {
    private final ExecutorService executorService;
    private String HUB_ID_KEY;
    private final SharedPreferences prefObj;
    private Context context;

    public AsyncJobs(Context context) {
        this.context = context;
        executorService = Executors.newFixedThreadPool(3);
        prefObj = context.getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        HUB_ID_KEY = "bOneHubId";
    }

    public void runJob(String bString) {
        Loggers.error("Entered runJob");
    }

}
