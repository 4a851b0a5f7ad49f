package standin.playservices;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the phone's Google Play services location provider as reached through a connected
 * GoogleApiClient (LocationServices.FusedLocationApi), as a Robolectric shadow: the last location
 * is the last place the phone was moved to (ShadowFusedLocationProviderClient.moveTo), and each
 * place it is moved to after is handed to every listener that asked for updates, on the main
 * looper. Asking for updates on a client that is not connected throws, as Play services does.
 */
@Implements(className = "com.google.android.gms.internal.location.zzq")
public class ShadowFusedLocationApi {

    private static final Set<LocationListener> LISTENERS = ConcurrentHashMap.newKeySet();

    @Implementation
    protected Location getLastLocation(GoogleApiClient client) {
        return ShadowFusedLocationProviderClient.place();
    }

    @Implementation
    protected PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
        LISTENERS.add(listener);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    @Implementation
    protected PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        LISTENERS.remove(listener);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    /** The phone is now at this place: every listener gets it. */
    static void moved(Location location) {
        for (LocationListener listener : LISTENERS) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onLocationChanged(location));
        }
    }

    @Resetter
    public static void reset() {
        LISTENERS.clear();
    }
}
