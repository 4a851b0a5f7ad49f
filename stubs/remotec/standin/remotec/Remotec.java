// Stand-in for the IR-code catalogue cloud (call.php on its three hosts): hub accounts registered
// with function 900, signed calls checked against them (credential + the nine-digit time of
// function 907, Base64), and a catalogue of code sets it is given, looked up by device type,
// brand, code number and key id; an air conditioner's code (device type "0") also by the state
// it sets (power, mode, temperature).
package standin.remotec;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.cloud.CloudServer;

import static standin.cloud.ServiceRequests.form;
import static standin.cloud.ServiceRequests.read;

/** The catalogue cloud on https://{166,195,212}.remoteble.com/c1/call.php. */
public class Remotec {

    /** One code set: its device type, brand, rank and keys (key id → label, IR data). */
    private static final class CodeSet {
        final String deviceId;
        final String brandId;
        final int rank;
        final Map<String, String[]> keys = new LinkedHashMap<>();

        CodeSet(String deviceId, String brandId, int rank) {
            this.deviceId = deviceId;
            this.brandId = brandId;
            this.rank = rank;
        }
    }

    /** The device type of air conditioners, whose code sets answer under "AC". */
    private static final String AIR_CONDITIONER = "0";

    /** Registered accounts: pa_key → {email, password}. */
    private final Map<String, String[]> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> brands = new ConcurrentHashMap<>();
    private final Map<String, CodeSet> codeSets = new ConcurrentHashMap<>();

    /** Serves the catalogue on the cloud front under its three host names. */
    public static Remotec serve(CloudServer cloud) {
        Remotec remotec = new Remotec();
        for (String host : new String[]{"166.remoteble.com", "195.remoteble.com", "212.remoteble.com"}) {
            cloud.serve(host, remotec::handle);
        }
        return remotec;
    }

    /** Adds a code set of a brand for a device type; keys are "label=IR data", numbered as key ids 1, 2, ... */
    public void addCodeSet(String deviceId, String brandId, String brandName, String codeNum, int rank, String... keys) {
        brands.put(brandId, brandName);
        CodeSet set = new CodeSet(deviceId, brandId, rank);
        for (int i = 0; i < keys.length; i++) {
            String[] labelAndIr = keys[i].split("=", 2);
            set.keys.put(String.valueOf(i + 1), labelAndIr);
        }
        codeSets.put(codeNum, set);
    }

    /**
     * Adds an air conditioner's code set; each row is "key id,power,mode,temp,fan,swing=IR data":
     * the code that key sends to set that state.
     */
    public void addAcCodeSet(String brandId, String brandName, String codeNum, int rank, String... rows) {
        addCodeSet(AIR_CONDITIONER, brandId, brandName, codeNum, rank, rows);
    }

    /** Whether the hub account with this pa_key is registered. */
    public boolean registered(String paKey) {
        return accounts.containsKey(paKey);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        Map<String, String> in = new LinkedHashMap<>();
        if (body.trim().startsWith("{")) {
            JsonObject json = new JsonParser().parse(body).getAsJsonObject();
            json.keySet().forEach(k -> in.put(k, json.get(k).getAsString()));
        } else {
            in.putAll(form(body));
        }
        JsonObject reply = call(in);
        System.out.println("remotec: function " + in.get("function_id") + " -> " + reply.get("result_code"));
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    JsonObject call(Map<String, String> in) {
        String fn = in.getOrDefault("function_id", "");
        JsonObject data = new JsonObject();
        switch (fn) {
            case "907":
                data.addProperty("server_time", String.valueOf(System.currentTimeMillis()));
                return result(1, data);
            case "900": {
                String paKey = in.get("pa_key");
                if (paKey == null || in.get("user_email") == null || in.get("user_pwd") == null) {
                    return result(-101, null);
                }
                if (accounts.putIfAbsent(paKey, new String[]{in.get("user_email"), in.get("user_pwd")}) != null) {
                    return result(-714, null);
                }
                return result(1, data);
            }
            default:
                break;
        }
        if (!signed(in)) {
            return result(-101, null);
        }
        String deviceId = in.getOrDefault("deviceId", "");
        CodeSet set = codeSets.get(in.getOrDefault("codeNum", ""));
        switch (fn) {
            case "3": {
                JsonObject names = new JsonObject();
                codeSets.values().stream().filter(s -> s.deviceId.equals(deviceId))
                        .forEach(s -> names.addProperty(s.brandId, brands.get(s.brandId)));
                data.add("brandName", names);
                return result(1, data);
            }
            case "5": {
                JsonObject codes = new JsonObject();
                JsonObject ranks = new JsonObject();
                int i = 0;
                for (Map.Entry<String, CodeSet> e : codeSets.entrySet()) {
                    if (e.getValue().deviceId.equals(deviceId) && e.getValue().brandId.equals(in.get("brandId"))) {
                        codes.addProperty(String.valueOf(++i), e.getKey());
                        ranks.addProperty(String.valueOf(i), e.getValue().rank);
                    }
                }
                data.add("codeNum", codes);
                data.add("rank", ranks);
                return result(1, data);
            }
            case "7":
            case "501":
            case "502": {
                if (set == null) {
                    return result(-101, null);
                }
                if (set.deviceId.equals(AIR_CONDITIONER) && !fn.equals("7")) {
                    JsonObject ac = airConditioner(fn, set, in);
                    if (ac == null) {
                        return result(-101, null);
                    }
                    data.add("AC", ac);
                    return result(1, data);
                }
                JsonObject av = new JsonObject();
                JsonObject labels = new JsonObject();
                JsonObject ids = new JsonObject();
                JsonObject irs = new JsonObject();
                for (Map.Entry<String, String[]> key : set.keys.entrySet()) {
                    labels.addProperty(key.getKey(), key.getValue()[0]);
                    ids.addProperty(key.getKey(), key.getKey());
                    irs.addProperty(key.getKey(), key.getValue()[1]);
                }
                if (fn.equals("7")) {
                    data.add("AC", new JsonObject());
                    av.add("KeyLabel12", labels);
                } else if (fn.equals("502")) {
                    av.add("keyId", ids);
                    av.add("irData", irs);
                } else {
                    String[] key = set.keys.get(in.getOrDefault("keyId", ""));
                    if (key == null) {
                        return result(-101, null);
                    }
                    JsonObject one = new JsonObject();
                    one.addProperty("0", key[1]);
                    JsonObject id = new JsonObject();
                    id.addProperty("0", in.get("keyId"));
                    av.add("irData", one);
                    av.add("keyId_alt", id);
                }
                data.add("AV", av);
                return result(1, data);
            }
            default:
                return result(-101, null);
        }
    }

    /**
     * An air conditioner's answer: function 501 the code of the row of the asked key and state
     * (power, mode, temperature), or null; 502 every row, its fields by row number.
     */
    private static JsonObject airConditioner(String fn, CodeSet set, Map<String, String> in) {
        String[] fields = {"keyId", "stPower", "stMode", "stTemp", "stFan", "stSwing"};
        JsonObject ac = new JsonObject();
        if (fn.equals("501")) {
            String asked = String.join(",", in.get("keyId"), in.get("stPower"), in.get("stMode"), in.get("stTemp"));
            for (String[] row : set.keys.values()) {
                if ((row[0] + ",").startsWith(asked + ",")) {
                    JsonObject ir = new JsonObject();
                    ir.addProperty("0", row[1]);
                    JsonObject key = new JsonObject();
                    key.addProperty("0", in.get("keyId"));
                    ac.add("irData", ir);
                    ac.add("keyId_alt", key);
                    return ac;
                }
            }
            return null;
        }
        JsonObject irs = new JsonObject();
        for (String field : fields) {
            ac.add(field, new JsonObject());
        }
        for (Map.Entry<String, String[]> row : set.keys.entrySet()) {
            String[] state = row.getValue()[0].split(",");
            for (int i = 0; i < fields.length; i++) {
                ac.getAsJsonObject(fields[i]).addProperty(row.getKey(), state[i]);
            }
            irs.addProperty(row.getKey(), row.getValue()[1]);
        }
        ac.add("irData", irs);
        return ac;
    }

    /** A registered account's pa_key, with its email and password salted by this or the last ten-second window. */
    private boolean signed(Map<String, String> in) {
        String[] account = in.get("pa_key") == null ? null : accounts.get(in.get("pa_key"));
        if (account == null) {
            return false;
        }
        long window = System.currentTimeMillis() / 10000;
        for (long w = window; w >= window - 1; w--) {
            if (salted(account[0], w).equals(in.get("user_email")) && salted(account[1], w).equals(in.get("user_pwd"))) {
                return true;
            }
        }
        return false;
    }

    private static String salted(String credential, long window) {
        return Base64.getEncoder().encodeToString((credential + window).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject result(int code, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result_code", code);
        if (data != null) {
            reply.add("result_data", data);
        }
        return reply;
    }
}
