// Stand-in for the LIFX cloud (api.lifx.com, a service that commands lights): the account's
// access tokens and its lights with their power, brightness and colour, kept in memory; served on
// the stand-in cloud's front by host name.
package standin.lifx;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import standin.cloud.CloudServer;

import static standin.cloud.ServiceRequests.json;
import static standin.cloud.ServiceRequests.read;

/** /v1/lights/&lt;selector&gt;, /v1/lights/&lt;selector&gt;/state and /v1/lights/states. */
public final class LifxCloud {

    private final Set<String> tokens = new HashSet<>();
    private final Map<String, JsonObject> lights = new LinkedHashMap<>();

    private LifxCloud() {
    }

    /** Serves the stand-in on the cloud's front as api.lifx.com. */
    public static LifxCloud serve(CloudServer front) {
        LifxCloud lifx = new LifxCloud();
        front.serve("api.lifx.com", lifx::handle);
        return lifx;
    }

    /** An access token of the account, as the user makes one in the LIFX cloud. */
    public synchronized String token() {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        return token;
    }

    /** A light of the account in a group; returns its id. */
    public synchronized String light(String label, String group, String power, double brightness, boolean hasColor) {
        String id = String.format("d073d5%06x", lights.size() + 1);
        JsonObject l = new JsonObject();
        l.addProperty("id", id);
        l.addProperty("uuid", UUID.nameUUIDFromBytes(id.getBytes(StandardCharsets.UTF_8)).toString());
        l.addProperty("label", label);
        l.addProperty("connected", true);
        l.addProperty("power", power);
        l.addProperty("brightness", brightness);
        JsonObject color = new JsonObject();
        color.addProperty("hue", 0.0);
        color.addProperty("saturation", hasColor ? 1.0 : 0.0);
        color.addProperty("kelvin", 3500);
        l.add("color", color);
        JsonObject g = new JsonObject();
        g.addProperty("id", UUID.nameUUIDFromBytes(group.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
        g.addProperty("name", group);
        l.add("group", g);
        JsonObject product = new JsonObject();
        product.addProperty("name", hasColor ? "LIFX A19" : "LIFX White 800");
        product.addProperty("identifier", hasColor ? "lifx_a19" : "lifx_white_800");
        product.addProperty("company", "LIFX");
        JsonObject capabilities = new JsonObject();
        capabilities.addProperty("has_color", hasColor);
        capabilities.addProperty("has_variable_color_temp", true);
        product.add("capabilities", capabilities);
        l.add("product", product);
        lights.put(id, l);
        return id;
    }

    /** What a user does away from the app (the light's own switch, another app): switches one light. */
    public synchronized void switchLight(String id, String power) {
        lights.get(id).addProperty("power", power);
    }

    /** A light as the cloud holds it, or null. */
    public synchronized JsonObject light(String id) {
        JsonObject l = lights.get(id);
        return l == null ? null : l.deepCopy();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
        String method = exchange.getRequestMethod();
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        String body = read(exchange.getRequestBody());
        int code;
        JsonElement reply;
        synchronized (this) {
            if (!tokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
                code = 401;
                reply = error("Invalid token");
            } else if (!path.startsWith("/v1/lights/")) {
                code = 404;
                reply = error("Not found");
            } else {
                String rest = path.substring("/v1/lights/".length());
                JsonElement request = json(body);
                if (method.equals("PUT") && rest.equals("states")) {
                    reply = states(request);
                    code = reply.isJsonObject() && reply.getAsJsonObject().has("error") ? 422 : 207;
                } else if (method.equals("PUT") && rest.endsWith("/state")) {
                    List<JsonObject> found = select(rest.substring(0, rest.length() - "/state".length()));
                    if (found.isEmpty() || request == null || !request.isJsonObject()) {
                        code = 404;
                        reply = error("Could not find " + rest);
                    } else {
                        code = 207;
                        reply = results(found, request.getAsJsonObject());
                    }
                } else if (method.equals("GET")) {
                    List<JsonObject> found = select(rest);
                    JsonArray all = new JsonArray();
                    found.forEach(all::add);
                    code = found.isEmpty() ? 404 : 200;
                    reply = found.isEmpty() ? error("Could not find " + rest) : all;
                } else {
                    code = 404;
                    reply = error("Not found");
                }
            }
        }
        System.out.println("lifx: " + method + " " + path + " " + body + " -> " + code);
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** "all", "id:x", "group_id:x", "label:x", a bare id, or several of them comma-separated. */
    private List<JsonObject> select(String selector) {
        List<JsonObject> found = new ArrayList<>();
        // Only all, id:, group_id:, label: and a bare id are matched in this stub, so the LIFX
        // API's other selectors, such as group:, location: and location_id:, find no light here
        // and the call gets 404.
        for (String one : selector.split(",")) {
            for (JsonObject l : lights.values()) {
                boolean match = one.equals("all") || one.equals(l.get("id").getAsString()) || one.equals("id:" + l.get("id").getAsString())
                        || one.equals("group_id:" + l.getAsJsonObject("group").get("id").getAsString())
                        || one.equals("label:" + l.get("label").getAsString());
                if (match && !found.contains(l)) found.add(l);
            }
        }
        return found;
    }

    private JsonElement states(JsonElement request) {
        if (request == null || !request.isJsonObject() || !request.getAsJsonObject().has("states")) return error("states is required");
        JsonArray results = new JsonArray();
        for (JsonElement s : request.getAsJsonObject().getAsJsonArray("states")) {
            JsonObject state = s.getAsJsonObject();
            results.addAll(results(select(state.get("selector").getAsString()), state).getAsJsonArray("results"));
        }
        JsonObject reply = new JsonObject();
        reply.add("results", results);
        return reply;
    }

    /** Applies power, brightness and colour ("rgb:r,g,b", "kelvin:k", or hue/saturation) to each light. */
    private JsonObject results(List<JsonObject> found, JsonObject state) {
        JsonArray results = new JsonArray();
        for (JsonObject l : found) {
            if (state.has("power")) l.addProperty("power", state.get("power").getAsString());
            if (state.has("brightness")) l.addProperty("brightness", state.get("brightness").getAsDouble());
            JsonObject color = l.getAsJsonObject("color");
            if (state.has("hue")) color.addProperty("hue", state.get("hue").getAsDouble());
            if (state.has("saturation")) color.addProperty("saturation", state.get("saturation").getAsDouble());
            // Only a colour string that starts with kelvin: or rgb: and holds nothing else changes
            // the colour in this stub, and any other string is ignored, whereas the LIFX API also
            // takes colour names such as red, #rrggbb, hue:, saturation: and brightness:, and
            // several of these joined by spaces.
            if (state.has("color")) {
                String c = state.get("color").getAsString();
                if (c.startsWith("kelvin:")) {
                    color.addProperty("kelvin", Integer.parseInt(c.substring(7)));
                    color.addProperty("saturation", 0.0);
                } else if (c.startsWith("rgb:")) {
                    String[] rgb = c.substring(4).split(",");
                    float[] hsv = new float[3];
                    java.awt.Color.RGBtoHSB(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]), hsv);
                    color.addProperty("hue", hsv[0] * 360.0);
                    color.addProperty("saturation", (double) hsv[1]);
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", l.get("id").getAsString());
            r.addProperty("label", l.get("label").getAsString());
            r.addProperty("status", "ok");
            results.add(r);
        }
        JsonObject reply = new JsonObject();
        reply.add("results", results);
        return reply;
    }

    private static JsonObject error(String message) {
        JsonObject e = new JsonObject();
        e.addProperty("error", message);
        return e;
    }
}
