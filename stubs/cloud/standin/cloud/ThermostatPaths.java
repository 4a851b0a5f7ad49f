// Stand-in for the hub maker's cloud: the paths the thermostat integrations (Nest, ecobee,
// Honeywell) call beyond the device paths, kept in standin.cloud.Cloud's state.
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Path room/getRoomList. */
public final class ThermostatPaths {

    private ThermostatPaths() {
    }

    /** room/getRoomList: the rooms of the caller's hub. */
    static JsonObject getRoomList(Cloud cloud, JsonObject body) {
        synchronized (cloud) {
            JsonObject hub = cloud.linkedHub(body);
            if (hub == null) {
                return cloud.user(body) == null ? Cloud.reply(Cloud.STATUS_SESSION, "Your session has expired, please login again")
                        : Cloud.reply(Cloud.STATUS_NO_HUB, "Hub not found");
            }
            JsonObject reply = Cloud.reply(1, "Rooms found");
            reply.add("rooms", cloud.roomsByHub.getOrDefault(Cloud.str(hub, "hub_id"), new JsonArray()).deepCopy());
            return reply;
        }
    }
}
