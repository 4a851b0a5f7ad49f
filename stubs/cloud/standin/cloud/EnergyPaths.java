// Stand-in for the hub maker's cloud: the energy paths (is an energy auditor taken, a meter's daily
// readings since the bill date), answered from standin.cloud.Cloud's devices and status history.
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** Paths device/isWattWatcherExist and event/getEnergyValues. */
public final class EnergyPaths {

    private EnergyPaths() {
    }

    /**
     * device/isWattWatcherExist: 0 when the unit may be added to the hub, 1 when the hub already has
     * an auditor (a device whose status names its auditor_type), 2 when another hub holds this serial.
     */
    static JsonObject isWattWatcherExist(Cloud cloud, JsonObject body) {
        synchronized (cloud) {
            JsonObject hub = cloud.linkedHub(body);
            if (hub == null) {
                return Cloud.reply(cloud.user(body) == null ? Cloud.STATUS_SESSION : Cloud.STATUS_NO_HUB, "Hub not found");
            }
            String hubId = Cloud.str(hub, "hub_id");
            String serial = Cloud.str(body, "serial_number");
            int found = 0;
            for (Map.Entry<String, JsonArray> devices : cloud.devicesByHub.entrySet()) {
                for (JsonElement e : devices.getValue()) {
                    JsonObject status = cloud.statuses.get(Cloud.key(devices.getKey(), Cloud.str(e.getAsJsonObject(), "device_b_one_id")));
                    if (status == null || Cloud.str(status, "auditor_type").isEmpty()) continue;
                    if (devices.getKey().equals(hubId)) {
                        found = 1;
                    } else if (serial.equalsIgnoreCase(Cloud.str(status, "serial_number"))) {
                        return Cloud.reply(2, "The unit belongs to another account");
                    }
                }
            }
            return found == 1 ? Cloud.reply(1, "This hub already has a unit") : Cloud.reply(0, "The unit may be added");
        }
    }

    /**
     * event/getEnergyValues: per day from billDate (yyyy-MM-dd) on, the device's last reported
     * values of the keys in key_to_fetch, with the day as "MM/dd/yyyy"; "data" is a JSON text.
     */
    static JsonObject getEnergyValues(Cloud cloud, JsonObject body) {
        synchronized (cloud) {
            JsonObject hub = cloud.linkedHub(body);
            if (hub == null) {
                return Cloud.reply(cloud.user(body) == null ? Cloud.STATUS_SESSION : Cloud.STATUS_NO_HUB, "Hub not found");
            }
            Date from;
            try {
                from = day("yyyy-MM-dd").parse(Cloud.str(body, "billDate"));
            } catch (ParseException e) {
                return Cloud.reply(0, "billDate is required");
            }
            String[] keys = Cloud.str(body, "key_to_fetch").split(",");
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject full : cloud.history.getOrDefault(Cloud.key(Cloud.str(hub, "hub_id"), Cloud.str(body, "device_b_one_id")), new ArrayList<>())) {
                Date at;
                try {
                    at = day("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(Cloud.str(full, "timestamp"));
                } catch (ParseException e) {
                    continue;
                }
                if (at.before(from)) continue;
                JsonObject values = new JsonObject();
                for (String key : keys) {
                    if (full.has(key.trim())) values.add(key.trim(), full.get(key.trim()));
                }
                String label = day("MM/dd/yyyy").format(at);
                values.addProperty("timestamp", label);
                days.put(label, values);
            }
            JsonArray data = new JsonArray();
            for (JsonObject values : days.values()) data.add(values);
            JsonObject reply = Cloud.reply(1, "Energy values found");
            reply.addProperty("data", data.toString());
            return reply;
        }
    }

    /** Seeds a reading the device reported at the given time (its status history, as event/SetStatus keeps it). */
    public static void seedReading(Cloud cloud, String hubId, String bOneId, Date at, JsonObject values) {
        synchronized (cloud) {
            JsonObject full = values.deepCopy();
            full.addProperty("timestamp", day("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(at));
            cloud.history.computeIfAbsent(Cloud.key(hubId, bOneId), k -> new ArrayList<>()).add(full);
        }
    }

    private static SimpleDateFormat day(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
