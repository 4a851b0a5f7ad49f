/*
 * Asks for a fused location fix about once a minute while the service runs, and checks each fix
 * against the stored region of every routine of the selected hub. The last known inside/outside
 * side per routine is kept in SharedPreferences, so a crossing is found even after the service is
 * recreated. A crossing in the region's direction enqueues a LocationEventWorker job.
 */
package com.ixsafen.admin.blazeandroid.location;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.androidx.work.LocationEventWorker;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.Action;
import com.ixsafen.admin.blazeandroid.myactions.ActionRegion;
import com.ixsafen.admin.blazeandroid.utils.Utils;

/**
 * Follows the phone's location for the location rules: when the phone arrives in or leaves a
 * rule's region (the Region table), and the rule waits for that, LocationEventWorker reports it.
 */
public class LocationUpdatesService extends Service {

    /**
     * The preferred interval is 60000 ms, which is 1 minute; the fastest interval is half of it,
     * so fixes may arrive every 30 s.
     */
    private static final long UPDATE_INTERVAL_MS = 60000;

    private FusedLocationProviderClient locationClient;
    /** Whether the phone was last inside each rule's region, by rule id. */
    private SharedPreferences insideByRule;

    /**
     * Runs on the main looper given at registration; only the newest location in each result is
     * checked.
     */
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            if (result != null && result.getLastLocation() != null) {
                checkRegions(result.getLastLocation());
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // A private preferences file keyed by routine id; it outlives the service, so the last
        // known side survives a restart.
        insideByRule = getSharedPreferences("location_rules", MODE_PRIVATE);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without fine location permission the service stops itself and returns START_NOT_STICKY,
        // so the system does not recreate it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            stopSelf();
            return START_NOT_STICKY;
        }
        LocationRequest request = LocationRequest.create()
                .setInterval(UPDATE_INTERVAL_MS)
                .setFastestInterval(UPDATE_INTERVAL_MS / 2)
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // onStartCommand runs on every start; removing the callback first leaves it registered
        // once, with this request.
        locationClient.removeLocationUpdates(locationCallback);
        locationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());
        Utils.setRequestingLocationUpdates(this, true);
        return START_STICKY;
    }

    /** Compares the location with every rule region of the selected hub and reports arrivals and departures. */
    void checkRegions(Location location) {
        String hubId = Hub.getSelectedHubId();
        BOneDBHelper dbHelper = BOneApplication.get().getDbHelper();
        for (Action action : dbHelper.getAllRoutines(hubId)) {
            ActionRegion region = dbHelper.getActionRegion(hubId, action.getActionId());
            if (region == null) {
                continue;
            }
            float[] distance = new float[1];
            try {
                Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                        Double.parseDouble(region.getLattitude()), Double.parseDouble(region.getLongitude()), distance);
                // The boundary counts as inside: a fix 100.0 m away with radius "100" is inside,
                // and one 100.4 m away is outside.
                boolean inside = distance[0] <= Float.parseFloat(region.getRadius());
                String key = action.getActionId();
                // On the first fix for a routine no key exists, so known is false and wasInside
                // falls back to inside; the side is stored but nothing is reported.
                boolean known = insideByRule.contains(key);
                boolean wasInside = insideByRule.getBoolean(key, inside);
                insideByRule.edit().putBoolean(key, inside).apply();
                // "1" rules fire on arriving, "0" rules on leaving; the first fix only records where the phone is.
                if (known && inside != wasInside && "1".equals(region.getIsComing()) == inside) {
                    // Example: for a "1" region, stored false and now inside, "1".equals("1") ==
                    // true holds, so status "1" is sent. For a "0" region left behind, inside is
                    // false and false == false holds, so status "0" is sent.
                    report(hubId, action, inside ? "1" : "0");
                }
            } catch (NumberFormatException | NullPointerException e) {
                Loggers.error("LocationTriggerHelper", "region of " + action.getActionId() + " unreadable");
            }
        }
    }

    /**
     * The routine id goes in under the key device_b_one_id, and each crossing becomes its own
     * one-time work request.
     */
    private void report(String hubId, Action action, String status) {
        Data data = new Data.Builder()
                .putString("device_b_one_id", action.getActionId())
                .putString("hub_id", hubId)
                .putString("action_name", action.getName())
                .putString("routine_status", status)
                .build();
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(LocationEventWorker.class).setInputData(data).build());
    }

    @Override
    public void onDestroy() {
        locationClient.removeLocationUpdates(locationCallback);
        Utils.setRequestingLocationUpdates(this, false);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only; binding is refused by returning null.
        return null;
    }
}
