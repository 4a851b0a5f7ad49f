/*
 * Two Robolectric tests of the hub-location screen, opened from settings. The first gives the
 * phone a last-known GPS fix and checks that Next on an empty form stays on the screen and shows
 * the city error. It then fills the five address fields and follows the chain to the name screen
 * and the pairing-checks screen, reading what each step saved into the hub's temporary data. The
 * second sets the fused provider's place and shadows the geocoder, then moves the map. It checks
 * that the address fields and the saved coordinates follow the new centre. PlaceGeocoder records
 * the last place it was asked about and always answers with one fixed address.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.ixsafen.admin.blazeandroid.activity.AddLocation;
import com.ixsafen.admin.blazeandroid.activity.AddLocationName;
import com.ixsafen.admin.blazeandroid.activity.AirplaneModeAndWifiSetup;
import com.ixsafen.admin.blazeandroid.hub.HubTempData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import standin.playservices.ShadowFusedLocationProviderClient;

/**
 * A confirmed user sets the hub's location: the phone's GPS fix and the typed address are kept
 * for the hub, then the location is named; an account already confirmed goes on to the pairing checks.
 * The map opens at the phone's place, and moving it fills the address of the place it is moved to.
 */
@RunWith(RobolectricTestRunner.class)
public class HubLocationTest {

    @Test
    public void gpsFixAndAddressAreKeptAndNamedLocationGoesOnToPairingChecks() throws Exception {
        OnboardRun.loggedIn("lee@example.org", "lee-pass-1");
        // Both location permissions are granted up front, so the screen can read the fix.
        shadowOf(AppRun.application()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager gps = (LocationManager) AppRun.application().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.7128);
        fix.setLongitude(-74.006);
        fix.setTime(System.currentTimeMillis());
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // This fix, stamped with the current time, is the phone's place; its coordinates come back
        // below as the Latitude and Longitude strings.
        shadowOf(gps).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Activity where = AppRun.start(new Intent(AppRun.application(), AddLocation.class).putExtra("where", "settings"));
        OnboardRun.later(100);
        where.findViewById(R.id.btnNext).performClick();
        AppRun.idle();
        // With the form empty, Next starts no screen and the city error becomes visible.
        assertFalse(LoginTest.nextScreenAsked());
        assertEquals(View.VISIBLE, where.findViewById(R.id.txtCityError).getVisibility());

        String[] form = {"12 Main St", "Springfield", "IL", "USA", "62701"};
        int[] ids = {R.id.txtAddress, R.id.txtCity, R.id.txtState, R.id.txtCountry, R.id.txtZipCode};
        // Fills the form pairwise by index: form[i] goes into the field ids[i].
        for (int i = 0; i < ids.length; i++) ((EditText) where.findViewById(ids[i])).setText(form[i]);
        where.findViewById(R.id.btnNext).performClick();
        Activity name = AppRun.follow(where, 1);
        assertEquals(AddLocationName.class, name.getClass());
        // The five fields are joined in form order with commas and no spaces.
        assertEquals("12 Main St,Springfield,IL,USA,62701", OnboardRun.hubTemp().getString("CompleteLocation", ""));
        // The coordinates are stored as strings exactly as they were set on the fix: 40.7128 and
        // -74.006.
        assertEquals("40.7128", OnboardRun.hubTemp().getString("Latitude", ""));
        assertEquals("-74.006", OnboardRun.hubTemp().getString("Longitude", ""));

        ((EditText) name.findViewById(R.id.txtLocationName)).setText("Beach house");
        name.findViewById(R.id.btnNext).performClick();
        Activity checks = AppRun.follow(name, 1);
        assertEquals(AirplaneModeAndWifiSetup.class, checks.getClass());
        assertEquals("Beach house", OnboardRun.hubTemp().getString("LocationName", ""));
    }

    @Test
    @Config(shadows = HubLocationTest.PlaceGeocoder.class)
    public void movingTheMapShowsTheMarkerButtonAndFillsTheAddressOfThatPlace() throws Exception {
        OnboardRun.loggedIn("kim@example.org", "kim-pass-1");
        shadowOf(AppRun.application()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Here the map's starting place comes from the fused provider, not a GPS fix; 43.6591,
        // -70.2568 is checked below as the camera target.
        ShadowFusedLocationProviderClient.moveTo(43.6591, -70.2568);
        Address harbour = new Address(Locale.US);
        harbour.setAddressLine(0, "7 Harbour Rd");
        harbour.setLocality("Bar Harbor");
        harbour.setAdminArea("ME");
        harbour.setCountryName("USA");
        harbour.setPostalCode("04609");
        // The field is static because the shadow instance is made by Robolectric, so it must be
        // set before the screen looks up an address.
        PlaceGeocoder.address = harbour;

        FragmentActivity where = (FragmentActivity) AppRun.start(new Intent(AppRun.application(), AddLocation.class).putExtra("where", "settings"));
        OnboardRun.later(100);
        // A one-element array lets the lambda store the map it is handed.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) where.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(ready -> map[0] = ready);
        // Idling runs the getMapAsync callback, so map[0] is filled before it is read.
        AppRun.idle();
        assertEquals(new LatLng(43.6591, -70.2568), map[0].getCameraPosition().target); // the phone's place
        // Moves the camera to a second place at zoom 17; the screen should treat this as a new
        // place and look up its address.
        map[0].moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(44.3876, -68.2039), 17));
        // the address is looked up off the main thread
        AppRun.waitFor(() -> new LatLng(44.3876, -68.2039).equals(PlaceGeocoder.asked) && "04609".equals(((EditText) where.findViewById(R.id.txtZipCode)).getText().toString()), 5000);

        // These assertions show which of the wait's two conditions failed: the geocoder must have
        // been asked about the new centre, not the first place.
        assertEquals(new LatLng(44.3876, -68.2039), PlaceGeocoder.asked);
        // The marker button becomes visible once the map has been moved.
        assertEquals(View.VISIBLE, where.findViewById(R.id.locationMarker).getVisibility());
        String[] form = {"7 Harbour Rd", "Bar Harbor", "ME", "USA", "04609"};
        int[] ids = {R.id.txtAddress, R.id.txtCity, R.id.txtState, R.id.txtCountry, R.id.txtZipCode};
        for (int i = 0; i < ids.length; i++) assertEquals(form[i], ((EditText) where.findViewById(ids[i])).getText().toString());

        // Next keeps the place the map was moved to, the one the address is of.
        where.findViewById(R.id.btnNext).performClick();
        // The saved coordinates are those of the place the map was moved to, not the fused
        // provider's first place.
        assertEquals("44.3876", HubTempData.getInstace().get("Latitude", ""));
        assertEquals("-68.2039", HubTempData.getInstace().get("Longitude", ""));
    }

    /** The phone's geocoder: every place it is asked about has the test's address. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Static, so the test can set it before Robolectric creates the shadow.
         */
        static Address address;
        /**
         * volatile because getFromLocation runs off the main thread while the test thread reads
         * the value.
         */
        static volatile LatLng asked;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Records the coordinates it was asked about, as a LatLng, so the test can compare
            // them with the map's centre.
            asked = new LatLng(latitude, longitude);
            // Returns the one test address whatever the coordinates or maxResults are.
            return Collections.singletonList(address);
        }
    }
}
