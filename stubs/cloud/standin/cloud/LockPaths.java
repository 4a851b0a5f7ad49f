// Stand-in for the hub maker's cloud: the serial check of hub-relayed BLE locks (event/ninjaLock),
// against the serials the lock maker has made, kept in standin.cloud.Cloud's state.
package standin.cloud;

import com.google.gson.JsonObject;

/** Lock serial verification of the stand-in cloud. */
public final class LockPaths {

    private LockPaths() {
    }

    /** Records a lock serial as made by the lock maker, so that the serial check knows it. */
    public static void seedLockSerial(Cloud cloud, String serial) {
        synchronized (cloud) {
            cloud.lockSerials.add(serial);
        }
    }

    /** event/ninjaLock: code 0 when the signed-in user asks for a hub of theirs about a known serial, else 1. */
    static JsonObject ninjaLock(Cloud cloud, JsonObject body) {
        synchronized (cloud) {
            if (cloud.linkedHub(body) == null) {
                return Cloud.reply(Cloud.STATUS_SESSION, "Your session has expired, please login again");
            }
            boolean known = cloud.lockSerials.contains(Cloud.str(body, "serial"));
            JsonObject reply = Cloud.reply(1, known ? "Lock verified" : "Unknown lock serial");
            reply.addProperty("code", known ? 0 : 1);
            return reply;
        }
    }
}
