// Stand-in for the hub maker's cloud: the rooms and devices of each hub as the phone adds and
// removes them, the device count that new b.one ids come from, events sent to a device from
// away, and the history of each device's statuses (kept in standin.cloud.Cloud's state).
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** Paths room/addRoom, device/addDevice, device/deleteDevice, hub/getDevicesCount, event/sendEvent, event/getLastNStates. */
public final class DevicePaths {

    private DevicePaths() {
    }

    /** hub/getDevicesCount: how many devices the hub has had (the app numbers the next one after it). */
    static JsonObject getDevicesCount(Cloud cloud, JsonObject body) {
        synchronized (cloud) {
            JsonObject hub = cloud.linkedHub(body);
            if (hub == null) {
                return refused(cloud, body);
            }
            JsonObject reply = Cloud.reply(1, "Device count found");
            reply.addProperty("count", cloud.devicesAdded.getOrDefault(Cloud.str(hub, "hub_id"), 0));
            return reply;
        }
    }

    /** room/addRoom: a new room of the hub; a name the hub already has is refused. */
    static JsonObject addRoom(Cloud cloud, JsonObject body) {
        synchronized (cloud) {
            JsonObject hub = cloud.linkedHub(body);
            String name = Cloud.str(body, "room_name").trim();
            if (hub == null || name.isEmpty()) {
                return hub == null ? refused(cloud, body) : Cloud.reply(0, "Room name is required");
            }
            String hubId = Cloud.str(hub, "hub_id");
            JsonArray rooms = cloud.roomsByHub.computeIfAbsent(hubId, k -> new JsonArray());
            if (find(rooms, "room_name", name) != null) {
                return Cloud.reply(0, "Room Name already exists");
            }
            JsonObject room = new JsonObject();
            room.addProperty("room_id", cloud.newId("R"));
            room.addProperty("room_name", name);
            room.addProperty("room_description", Cloud.str(body, "room_description"));
            room.addProperty("hub_id", hubId);
            rooms.add(room);
            JsonObject reply = Cloud.reply(1, "Room added successfully");
            reply.addProperty("room_id", Cloud.str(room, "room_id"));
            return reply;
        }
    }

    /** device/addDevice: a device of the hub in one of its rooms; its b.one id must be free. */
    static JsonObject addDevice(Cloud cloud, JsonObject body) {
        synchronized (cloud) {
            JsonObject hub = cloud.linkedHub(body);
            if (hub == null) {
                return refused(cloud, body);
            }
            String hubId = Cloud.str(hub, "hub_id");
            String bOneId = Cloud.str(body, "device_b_one_id");
            if (bOneId.isEmpty() || Cloud.str(body, "category_id").isEmpty() || Cloud.str(body, "device_name").isEmpty()) {
                return Cloud.reply(0, "Device id, category and name are required");
            }
            JsonArray devices = cloud.devicesByHub.computeIfAbsent(hubId, k -> new JsonArray());
            if (find(devices, "device_b_one_id", bOneId) != null) {
                return Cloud.reply(0, "The device with the given B.One id already exist.");
            }
            JsonObject room = find(cloud.roomsByHub.getOrDefault(hubId, new JsonArray()), "room_id", Cloud.str(body, "room_id"));
            // A device sent with no room belongs to the whole home (the vacation routine's "MyHome").
            if (room == null && !Cloud.str(body, "room_id").isEmpty()) {
                return Cloud.reply(0, "Room not found");
            }
            JsonObject device = new JsonObject();
            device.addProperty("device_id", cloud.newId("D"));
            for (String key : new String[]{"device_b_one_id", "device_name", "category_id", "room_id", "key_count", "protocol"}) {
                if (body.has(key)) {
                    device.add(key, body.get(key));
                }
            }
            device.addProperty("room_name", room == null ? "" : Cloud.str(room, "room_name"));
            device.addProperty("device_create_date", Cloud.now());
            devices.add(device);
            cloud.devicesAdded.merge(hubId, 1, Integer::sum);
            JsonObject reply = Cloud.reply(1, "Device added successfully");
            reply.addProperty("device_id", Cloud.str(device, "device_id"));
            return reply;
        }
    }

    /** device/deleteDevice: removes the device reqObject.device_id names, with its status. */
    static JsonObject deleteDevice(Cloud cloud, JsonObject body) {
        synchronized (cloud) {
            JsonObject hub = cloud.linkedHub(body);
            if (hub == null) {
                return refused(cloud, body);
            }
            String hubId = Cloud.str(hub, "hub_id");
            JsonArray devices = cloud.devicesByHub.getOrDefault(hubId, new JsonArray());
            JsonObject device = find(devices, "device_id", Cloud.str(Cloud.object(body.get("reqObject")), "device_id"));
            if (device == null) {
                return Cloud.reply(0, "Device not found");
            }
            devices.remove(device);
            cloud.statuses.remove(Cloud.key(hubId, Cloud.str(device, "device_b_one_id")));
            return Cloud.reply(1, "Device deleted successfully");
        }
    }

    /**
     * event/sendEvent: an event for a device of the hub from away; the hub takes it and it becomes the status.
     * The hub's report of a security mode it takes carries when and by whom it was set (as the app writes them from home).
     */
    static JsonObject sendEvent(Cloud cloud, JsonObject body) {
        synchronized (cloud) {
            JsonObject hub = cloud.linkedHub(body);
            if (hub != null && !"0000".equals(Cloud.str(body, "device_b_one_id"))
                    && find(cloud.devicesByHub.getOrDefault(Cloud.str(hub, "hub_id"), new JsonArray()), "device_b_one_id", Cloud.str(body, "device_b_one_id")) == null) {
                return Cloud.reply(0, "Device not found");
            }
            JsonObject req = Cloud.object(body.get("reqObject"));
            if ("0000".equals(Cloud.str(body, "device_b_one_id")) && req != null && req.has("security_mode")) {
                if (!req.has("security_timestamp")) {
                    req.addProperty("security_timestamp", Cloud.securityTime());
                }
                if (!req.has("security_mode_setby")) {
                    JsonObject user = cloud.user(body);
                    req.addProperty("security_mode_setby", Cloud.str(user, "first_name") + " " + Cloud.str(user, "last_name"));
                }
                body.add("reqObject", req);
            }
            return hub == null ? refused(cloud, body) : cloud.setStatus(body);
        }
    }

    /**
     * event/getLastNStates: the device's last "count" status records, newest first, each whole (the
     * app reads title, message... from every entry). Only reports that changed a state are kept,
     * which is what the app's onlyModified asks for.
     */
    static JsonObject getLastNStates(Cloud cloud, JsonObject body) {
        synchronized (cloud) {
            JsonObject hub = cloud.linkedHub(body);
            if (hub == null) {
                return refused(cloud, body);
            }
            List<JsonObject> records = cloud.history.getOrDefault(Cloud.key(Cloud.str(hub, "hub_id"), Cloud.str(body, "device_b_one_id")), new ArrayList<>());
            int count = Cloud.str(body, "count").isEmpty() ? records.size() : Integer.parseInt(Cloud.str(body, "count"));
            JsonArray data = new JsonArray();
            for (int i = records.size() - 1; i >= 0 && data.size() < count; i--) {
                data.add(records.get(i).deepCopy());
            }
            JsonObject reply = Cloud.reply(1, data.size() > 0 ? "States found" : "No states found");
            reply.add("data", data);
            return reply;
        }
    }

    /** Called by event/SetStatus before it merges: keeps the whole new status when the report changes a key. */
    static void record(Cloud cloud, String key, JsonObject before, JsonObject update) {
        boolean changed = false;
        for (Map.Entry<String, JsonElement> e : update.entrySet()) {
            changed |= !e.getValue().equals(before.get(e.getKey()));
        }
        if (!changed) {
            return;
        }
        JsonObject full = before.deepCopy();
        for (Map.Entry<String, JsonElement> e : update.entrySet()) {
            full.add(e.getKey(), e.getValue());
        }
        full.addProperty("timestamp", iso(new Date()));
        cloud.history.computeIfAbsent(key, k -> new ArrayList<>()).add(full);
    }

    /** Seeds a status report of a device, as event/SetStatus keeps it (latest status and history). */
    public static void seedStatus(Cloud cloud, String hubId, String bOneId, JsonObject update) {
        synchronized (cloud) {
            JsonObject status = cloud.statuses.computeIfAbsent(Cloud.key(hubId, bOneId), k -> new JsonObject());
            record(cloud, Cloud.key(hubId, bOneId), status, update);
            for (Map.Entry<String, JsonElement> e : update.entrySet()) {
                status.add(e.getKey(), e.getValue());
            }
        }
    }

    /** The refusal of a path that needs a hub the session's user is linked to: an expired session, else no such hub. */
    static JsonObject refused(Cloud cloud, JsonObject body) {
        return cloud.user(body) == null ? Cloud.reply(Cloud.STATUS_SESSION, "Your session has expired, please login again")
                : Cloud.reply(Cloud.STATUS_NO_HUB, "Hub not found");
    }

    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value.equals(Cloud.str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The time the history screen parses, ISO 8601 in UTC with milliseconds. */
    private static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
