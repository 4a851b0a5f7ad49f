package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.location.DummyActivity;
import com.ixsafen.admin.blazeandroid.location.LocationUpdatesService;
import com.ixsafen.admin.blazeandroid.myactions.ActionRegion;
import com.ixsafen.admin.blazeandroid.myactions.SensorRestarterBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.cloud.ControlPaths;
import standin.playservices.ShadowFusedLocationProviderClient;

/**
 * An "arriving" rule made on the rule screens takes the hub's place from the map and the radius
 * typed, and goes to hub, cloud and the local store. A broadcast
 * restarts the location helper (through DummyActivity); it follows the phone, and when the phone
 * arrives in the region the rule is reported to the cloud as a region event.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceRuleTest {

    @Test
    public void arrivingRuleMadeOnTheRuleScreensFiresWhenThePhoneArrives() throws Exception {
        Activity type = RulesRun.newRule("geo@example.org", "Home again");
        Application app = AppRun.application();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ((Spinner) type.findViewById(R.id.tvSelectAction)).setSelection(2); // arriving at a place
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the map is set up 1.5 s after it is asked for
        EditText kms = type.findViewById(R.id.etKms);
        kms.requestFocus();
        kms.setText("1.5");
        type.findViewById(R.id.btnNext).performClick();
        Activity devices = AppRun.follow(type, 1);
        RulesRun.firstDeviceOutput(devices);

        assertTrue(AppRun.waitFor(() -> AppRun.hub().rule("0003") != null, 15000));
        assertTrue(AppRun.hub().rule("0003").startsWith("0106")); // an arriving rule
        assertTrue(AppRun.waitFor(() -> BOneApplication.get().getDbHelper().getActionRegion(AppRun.HUB_ID, "0003") != null, 15000));
        String[] hubPlace = BOneApplication.get().getDbHelper().getDeviceLatLang(AppRun.HUB_ID);
        double latitude = Double.parseDouble(hubPlace[0]);
        double longitude = Double.parseDouble(hubPlace[1]);
        ActionRegion kept = BOneApplication.get().getDbHelper().getActionRegion(AppRun.HUB_ID, "0003");
        assertEquals("1500", kept.getRadius());
        assertEquals(latitude, Double.parseDouble(kept.getLattitude()), 0);
        assertEquals(longitude, Double.parseDouble(kept.getLongitude()), 0);
        JsonObject region = ControlPaths.status(ControlRun.cloud(), AppRun.HUB_ID, "0003")
                .getAsJsonObject("actionInputDevice").getAsJsonObject("actionRegion");
        assertEquals("1500", region.get("radius").getAsString());
        assertEquals("1", region.get("isComing").getAsString());
        assertEquals(latitude, region.get("latitude").getAsDouble(), 0);
        assertEquals(longitude, region.get("longitude").getAsDouble(), 0);

        shadowOf(app).clearNextStartedActivities(); // what the rule screens started (the rules tab after saving, the location client)
        shadowOf(app).clearStartedServices();
        new SensorRestarterBroadcastReceiver().onReceive(app, new Intent("com.ixsafen.RestartSensor"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent dummy = shadowOf(app).getNextStartedActivity();
        assertEquals(DummyActivity.class.getName(), dummy.getComponent().getClassName());
        AppRun.start(dummy);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LocationUpdatesService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(LocationUpdatesService.class, service).create().startCommand(0, 1);

        ShadowFusedLocationProviderClient.moveTo(latitude + 0.03, longitude + 0.02); // about 4 km away
        AppRun.idle();
        ShadowFusedLocationProviderClient.moveTo(latitude + 0.0004, longitude + 0.0004); // at home
        assertTrue(AppRun.waitFor(() -> "1".equals(ControlRun.cloudState("0003", "routine_status")), 15000));
        assertEquals("region", ControlRun.cloudState("0003", "routine_type"));
    }
}
