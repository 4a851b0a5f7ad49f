package standin.playservices;

import android.os.Handler;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.GmsClientEventManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Stand-in for the phone's Google Play services connection of a GoogleApiClient (the client that
 * GoogleApiClient.Builder builds; the app builds its clients with LocationServices.API alone), as a
 * Robolectric shadow: connect succeeds, as on a phone with Play services, and the client's
 * connection callbacks get onConnected on the client's looper; disconnect ends the connection.
 * Location calls on a connected client are answered by ShadowFusedLocationApi.
 */
@Implements(className = "com.google.android.gms.common.api.internal.zaaw")
public class ShadowGoogleApiClient {

    @RealObject
    private GoogleApiClient client;

    private boolean connected;

    @Implementation
    protected void connect() {
        if (connected) return;
        connected = true;
        GmsClientEventManager callbacks = reflector(ClientReflector.class, client).getCallbacks();
        callbacks.enableCallbacks();
        new Handler(client.getLooper()).post(() -> callbacks.onConnectionSuccess(null));
    }

    @Implementation
    protected boolean isConnected() {
        return connected;
    }

    @Implementation
    protected void disconnect() {
        connected = false;
        reflector(ClientReflector.class, client).getCallbacks().disableCallbacks();
    }

    /** The client's connection callbacks, as the builder registered them. */
    @ForType(className = "com.google.android.gms.common.api.internal.zaaw")
    interface ClientReflector {
        @Accessor("zags")
        GmsClientEventManager getCallbacks();
    }
}
