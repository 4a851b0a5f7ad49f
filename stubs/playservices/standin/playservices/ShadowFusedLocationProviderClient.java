package standin.playservices;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the phone's Google Play services location provider (a device service, not rebuilt
 * here), as a Robolectric shadow: the app's location requests are kept, and each place the phone
 * is moved to (moveTo, a test's call, as the phone's own positioning would) is handed to every
 * callback that has asked for updates, on the looper it gave, and to the listeners of
 * ShadowFusedLocationApi; the last such place is the phone's last location.
 */
@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocationProviderClient {

    private static final Map<LocationCallback, Looper> REQUESTS = new ConcurrentHashMap<>();
    private static volatile Location place;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        REQUESTS.put(callback, looper == null ? Looper.getMainLooper() : looper);
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(LocationCallback callback) {
        REQUESTS.remove(callback);
        return Tasks.forResult(null);
    }

    /** The phone is now at this place: every location request gets it. */
    public static void moveTo(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        place = location;
        ShadowFusedLocationApi.moved(location);
        LocationResult result = LocationResult.create(Collections.singletonList(location));
        for (Map.Entry<LocationCallback, Looper> request : REQUESTS.entrySet()) {
            new Handler(request.getValue()).post(() -> request.getKey().onLocationResult(result));
        }
    }

    /** The last place the phone was moved to, or null before the first move. */
    static Location place() {
        return place;
    }

    /** How many location requests are held. */
    public static int requests() {
        return REQUESTS.size();
    }

    @Resetter
    public static void reset() {
        REQUESTS.clear();
        place = null;
    }
}
