// Stand-in for the energy-meter maker's data API (api.wattwatchers.com.au/v2): the meters an API
// key may read, and the readings each meter reported, summed into the intervals that are asked for.
package standin.wattwatchers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.cloud.CloudServer;

import static standin.cloud.ServiceRequests.form;

/** api.wattwatchers.com.au served on the stand-in cloud's front: GET /v2/devices, /v2/short-energy/SN, /v2/long-energy/SN. */
public class WattwatchersApi {

    private static final String[] SUMMED = {"eReal", "eReactive"};
    private final Map<String, Set<String>> meters = new HashMap<>();
    private final Map<String, List<JsonObject>> readings = new LinkedHashMap<>();

    /** Serves the host on the cloud's front. */
    public static WattwatchersApi serve(CloudServer front) {
        WattwatchersApi api = new WattwatchersApi();
        front.serve("api.wattwatchers.com.au", api::handle);
        return api;
    }

    /** The holder of the API key may read the meter. */
    public synchronized void grant(String apiKey, String serial) {
        meters.computeIfAbsent(apiKey, k -> new LinkedHashSet<>()).add(serial);
        readings.computeIfAbsent(serial, k -> new ArrayList<>());
    }

    /** The meter reports a reading with its RMS voltage and current per channel. */
    public synchronized void report(String serial, long timestamp, long[] eReal, double[] vRms, double[] iRms) {
        report(serial, timestamp, eReal);
        JsonObject reading = readings.get(serial).get(readings.get(serial).size() - 1);
        JsonArray v = new JsonArray();
        JsonArray i = new JsonArray();
        for (int n = 0; n < eReal.length; n++) {
            v.add(vRms[n]);
            i.add(iRms[n]);
        }
        reading.add("vRMS", v);
        reading.add("iRMS", i);
    }

    /** The meter reports a five-minute reading ending at the time (energy in joules per channel). */
    public synchronized void report(String serial, long timestamp, long... eReal) {
        JsonObject reading = new JsonObject();
        reading.addProperty("timestamp", timestamp);
        reading.addProperty("duration", 300);
        JsonArray real = new JsonArray();
        JsonArray reactive = new JsonArray();
        for (long e : eReal) {
            real.add(e);
            reactive.add(0);
        }
        reading.add("eReal", real);
        reading.add("eReactive", reactive);
        readings.get(serial).add(reading);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        int code = 200;
        JsonElement reply;
        synchronized (this) {
            Set<String> allowed = meters.get(auth.replaceFirst("^Bearer ", ""));
            String serial = path.replaceFirst("^/v2/[a-z-]+/?", "");
            if (allowed == null) {
                code = 401;
                reply = error("Invalid API key");
            } else if (path.equals("/v2/devices")) {
                JsonArray list = new JsonArray();
                int skip = Integer.parseInt(query.getOrDefault("skip", "0"));
                int i = 0;
                for (String s : allowed) {
                    if (i++ >= skip) list.add(s);
                }
                reply = list;
            } else if (!allowed.contains(serial)) {
                code = 403;
                reply = error("No access to device " + serial);
            } else if (path.startsWith("/v2/short-energy/")) {
                JsonArray list = new JsonArray();
                List<JsonObject> all = readings.get(serial);
                if (!all.isEmpty()) list.add(all.get(all.size() - 1));
                reply = list;
            } else if (path.startsWith("/v2/long-energy/")) {
                reply = longEnergy(readings.get(serial), Long.parseLong(query.getOrDefault("fromTs", "0")),
                        query.getOrDefault("granularity", "5m"), zone(query.get("timezone")));
            } else {
                code = 404;
                reply = error("Not found");
            }
        }
        System.out.println("wattwatchers: " + exchange.getRequestMethod() + " " + path + " -> " + code);
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The readings from fromTs on, summed per interval of the granularity (5m, 15m, 30m, hour, day, month). */
    private static JsonArray longEnergy(List<JsonObject> all, long fromTs, String granularity, ZoneId zone) {
        Map<Long, JsonObject> buckets = new LinkedHashMap<>();
        for (JsonObject r : all) {
            long ts = r.get("timestamp").getAsLong();
            if (ts < fromTs) continue;
            long start = start(ts, fromTs, granularity, zone);
            JsonObject bucket = buckets.get(start);
            if (bucket == null) {
                bucket = new JsonObject();
                bucket.addProperty("timestamp", start);
                bucket.addProperty("duration", 0);
                for (String key : SUMMED) bucket.add(key, new JsonArray());
                buckets.put(start, bucket);
            }
            bucket.addProperty("duration", bucket.get("duration").getAsLong() + r.get("duration").getAsLong());
            for (String key : SUMMED) {
                JsonArray sum = bucket.getAsJsonArray(key);
                JsonArray add = r.getAsJsonArray(key);
                for (int i = 0; i < add.size(); i++) {
                    if (i < sum.size()) sum.set(i, new com.google.gson.JsonPrimitive(sum.get(i).getAsLong() + add.get(i).getAsLong()));
                    else sum.add(add.get(i).getAsLong());
                }
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject b : buckets.values()) out.add(b);
        return out;
    }

    private static long start(long ts, long fromTs, String granularity, ZoneId zone) {
        ZonedDateTime time = Instant.ofEpochSecond(ts).atZone(zone);
        switch (granularity) {
            case "day":
                return time.truncatedTo(ChronoUnit.DAYS).toEpochSecond();
            case "month":
                return time.truncatedTo(ChronoUnit.DAYS).withDayOfMonth(1).toEpochSecond();
            default:
                long size = granularity.equals("hour") ? 3600 : 60L * Integer.parseInt(granularity.replace("m", ""));
                return fromTs + (ts - fromTs) / size * size;
        }
    }

    private static ZoneId zone(String name) {
        try {
            return ZoneId.of(name);
        } catch (RuntimeException e) {
            return ZoneId.systemDefault();
        }
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }
}
