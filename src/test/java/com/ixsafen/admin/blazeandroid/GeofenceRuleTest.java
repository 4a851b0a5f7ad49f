package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.location.DummyActivity;
import com.ixsafen.admin.blazeandroid.location.LocationUpdatesService;
import com.ixsafen.admin.blazeandroid.myactions.SensorRestarterBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.cloud.ControlPaths;
import standin.playservices.ShadowFusedLocationProviderClient;

/**
 * B6 and rule job 20: a broadcast restarts the location helper (through DummyActivity); it follows
 * the phone, and when the phone arrives in the region of an "arriving" routine the routine is
 * reported to the cloud as a region event.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceRuleTest {

    @Test
    public void arrivingInTheRegionFiresTheRoutine() throws Exception {
        ControlRun.home("geo@example.org", () -> {
            JsonObject routine = new JsonParser().parse(("{action_id:'0004',action_name:'Home again',action_status:'true',notify_me:'0',"
                    + "actionInputDevice:{action_id:'0004',hub_id:'HUB',hubId:'HUB',cmdType:'06',actionRegion:{action_id:'0004',hub_id:'HUB',"
                    + "latitude:'12.9716',longitude:'77.5946',address:'Home',isComing:'1',radius:'300'}},actionOutputDevices:[]}")
                    .replace("HUB", AppRun.HUB_ID)).getAsJsonObject();
            String hall = ControlPaths.rooms(ControlRun.cloud(), AppRun.HUB_ID).get(1).getAsJsonObject().get("room_id").getAsString();
            ControlPaths.seedDevice(ControlRun.cloud(), AppRun.HUB_ID, hall, "0004", ControlRun.ACTION, "Home again", routine);
        });
        assertTrue(AppRun.waitFor(() -> BOneApplication.get().getDbHelper().getActionRegion(AppRun.HUB_ID, "0004") != null, 15000));
        Application app = AppRun.application();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        new SensorRestarterBroadcastReceiver().onReceive(app, new Intent("com.ixsafen.RestartSensor"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent dummy = shadowOf(app).getNextStartedActivity();
        assertEquals(DummyActivity.class.getName(), dummy.getComponent().getClassName());
        AppRun.start(dummy);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LocationUpdatesService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(LocationUpdatesService.class, service).create().startCommand(0, 1);

        ShadowFusedLocationProviderClient.moveTo(12.9900, 77.6200); // about 3.5 km away
        AppRun.idle();
        ShadowFusedLocationProviderClient.moveTo(12.9720, 77.5950); // at home
        assertTrue(AppRun.waitFor(() -> "1".equals(ControlRun.cloudState("0004", "routine_status")), 15000));
        assertEquals("region", ControlRun.cloudState("0004", "routine_type"));
    }
}
