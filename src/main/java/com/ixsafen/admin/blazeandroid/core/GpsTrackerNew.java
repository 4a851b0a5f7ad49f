/*
 * Reads the cached last fixes of the GPS and network providers and keeps the newer one; it never
 * requests updates. The constructor does a first read, so canGetLocation and the getters work at
 * once.
 */
package com.ixsafen.admin.blazeandroid.core;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The phone's last known position from the GPS or network provider.
 */
public class GpsTrackerNew {

    private LocationManager locationManager;
    private Location location;

    public GpsTrackerNew(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        getLocation();
    }

    /** The newest fix of the enabled providers, or null when there is none or no permission. */
    public Location getLocation() {
        // The field is reset first, so a read that finds nothing also clears an old fix.
        location = null;
        if (locationManager == null) return null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (!locationManager.isProviderEnabled(provider)) continue;
                Location last = locationManager.getLastKnownLocation(provider);
                // The newer fix time wins. For example, a GPS fix at 1000 ms and a network fix at
                // 2000 ms give the network one.
                if (last != null && (location == null || last.getTime() > location.getTime())) location = last;
            } catch (SecurityException | IllegalArgumentException e) {
                Loggers.error("GpsTrackerNew", e.getMessage());
            }
        }
        return location;
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        // Returns 0.0 when there is no fix, so check canGetLocation first.
        return location != null ? location.getLatitude() : 0.0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0.0;
    }
}
