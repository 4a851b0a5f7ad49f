// Part of the stand-in servers: reading a request's body and its URL-encoded pairs, shared by the
// other makers' service stand-ins served on the cloud front.
package standin.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** A request body as text or JSON, and URL-encoded name=value pairs (a form body or a raw query) as a map. */
public final class ServiceRequests {

    private ServiceRequests() {
    }

    public static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The JSON of text, or null when it is empty or not JSON. */
    public static JsonElement json(String text) {
        try {
            return text.isEmpty() ? null : new JsonParser().parse(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The pairs of raw (none when null); names and values are URL-decoded. */
    public static Map<String, String> form(String raw) throws IOException {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return out;
    }
}
