// Stand-in for the current-weather service the thermostat screens ask for the outside temperature
// (api.openweathermap.org, plain HTTP): it answers GET /data/2.5/weather?lat=..&lon=..&appid=.. with
// the temperature, in kelvin, of the nearest place it was told about, as that service does.
package standin.weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static standin.cloud.ServiceRequests.form;

/** Current temperatures by place, served on port 80 of -Dstandin.bind (127.0.0.1 by default). */
public final class WeatherService {

    /** Places it knows: latitude, longitude, temperature in kelvin. */
    private final CopyOnWriteArrayList<double[]> places = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    private WeatherService(HttpServer server) {
        this.server = server;
    }

    /** Starts the service on port 80. */
    public static WeatherService start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(System.getProperty("standin.bind", "127.0.0.1"), 80), 0);
        WeatherService service = new WeatherService(server);
        server.createContext("/data/2.5/weather", service::weather);
        server.start();
        return service;
    }

    public void stop() {
        server.stop(0);
    }

    /** Records the temperature (kelvin) measured at a place. */
    public void measure(double lat, double lon, double kelvin) {
        places.add(new double[]{lat, lon, kelvin});
    }

    private void weather(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        if (query.getOrDefault("appid", "").isEmpty()) {
            send(exchange, 401, "{\"cod\":401,\"message\":\"Invalid API key.\"}");
            return;
        }
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(query.get("lat"));
            lon = Double.parseDouble(query.get("lon"));
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"cod\":\"400\",\"message\":\"wrong latitude\"}");
            return;
        }
        double[] nearest = null;
        for (double[] place : places) {
            if (nearest == null || distance(place, lat, lon) < distance(nearest, lat, lon)) {
                nearest = place;
            }
        }
        if (nearest == null) {
            send(exchange, 404, "{\"cod\":\"404\",\"message\":\"city not found\"}");
            return;
        }
        send(exchange, 200, "{\"coord\":{\"lon\":" + lon + ",\"lat\":" + lat + "},\"main\":{\"temp\":" + nearest[2] + "},\"cod\":200}");
    }

    private static double distance(double[] place, double lat, double lon) {
        return Math.hypot(place[0] - lat, place[1] - lon);
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
