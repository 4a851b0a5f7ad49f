package standin.playservices;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging's registration on the phone (Google's push service, which
 * runs in Play services and can't be had here), as a Robolectric shadow: each app install gets its
 * own instance id, kept in the app's storage, and a token made from it.
 */
@Implements(FirebaseInstanceId.class)
public class ShadowFirebaseInstanceId {

    @Implementation
    public static FirebaseInstanceId getInstance() {
        return Shadow.newInstanceOf(FirebaseInstanceId.class);
    }

    @Implementation
    public String getId() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("standin.fcm", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }

    @Implementation
    public Task<InstanceIdResult> getInstanceId() {
        String id = getId();
        String token = "fcm-" + id;
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
