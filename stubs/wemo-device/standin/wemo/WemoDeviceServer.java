// Stand-in for a WeMo switch (a device): answers SSDP searches for its basic-event service with
// the address of its setup description, and keeps its on/off state, read and set over UPnP SOAP
// (GetBinaryState / SetBinaryState).
package standin.wemo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.cloud.SsdpResponder;

import static standin.cloud.ServiceRequests.read;

/** One WeMo switch on the LAN: SSDP on 239.255.255.250:1900, HTTP on -Dstandin.bind (a free port). */
public class WemoDeviceServer {

    private static final String SERVICE = "urn:Belkin:service:basicevent:1";
    private static final String CONTROL = "/upnp/control/basicevent1";

    private final String udn;
    private final String name;
    private final HttpServer http;
    private final SsdpResponder ssdp;
    /** The switch's BinaryState: "1" on, "0" off. */
    private volatile String state;

    public WemoDeviceServer(String udn, String name, String state) throws IOException {
        this.udn = udn;
        this.name = name;
        this.state = state;
        http = HttpServer.create(new InetSocketAddress(System.getProperty("standin.bind", "127.0.0.1"), 0), 0);
        http.createContext("/setup.xml", this::setup);
        http.createContext(CONTROL, this::control);
        String location = "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/setup.xml";
        ssdp = new SsdpResponder(SERVICE, "CACHE-CONTROL: max-age=86400\r\nLOCATION: " + location
                + "\r\nST: " + SERVICE + "\r\nUSN: " + udn + "::" + SERVICE);
    }

    public WemoDeviceServer start() {
        http.start();
        ssdp.start("wemo-ssdp");
        return this;
    }

    public void stop() {
        ssdp.stop();
        http.stop(0);
    }

    /** The switch's state as the device holds it ("1" on, "0" off). */
    public String state() {
        return state;
    }

    private void setup(HttpExchange exchange) throws IOException {
        respond(exchange, "<?xml version=\"1.0\"?><root xmlns=\"urn:Belkin:device-1-0\"><device>"
                + "<deviceType>urn:Belkin:device:controllee:1</deviceType><friendlyName>" + name + "</friendlyName>"
                + "<manufacturer>Belkin International Inc.</manufacturer><modelName>Socket</modelName><UDN>" + udn + "</UDN>"
                + "<serviceList><service><serviceType>" + SERVICE + "</serviceType><serviceId>urn:Belkin:serviceId:basicevent1</serviceId>"
                + "<controlURL>" + CONTROL + "</controlURL></service></serviceList></device></root>");
    }

    /** GetBinaryState answers the state; SetBinaryState takes "0" or "1" and answers it, anything else "Error". */
    private void control(HttpExchange exchange) throws IOException {
        String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPACTION"));
        String body = read(exchange.getRequestBody());
        String answer;
        if (action.contains("#SetBinaryState")) {
            Matcher m = Pattern.compile("<BinaryState>(.*?)</BinaryState>").matcher(body);
            String wanted = m.find() ? m.group(1).trim() : "";
            if (wanted.equals("0") || wanted.equals("1")) {
                state = wanted;
                answer = "SetBinaryState";
            } else {
                answer = null;
            }
        } else if (action.contains("#GetBinaryState")) {
            answer = "GetBinaryState";
        } else {
            // An unknown SOAPACTION gets a bare 500 with no body in this stub, whereas a UPnP
            // device answers a failed control request with HTTP 500 carrying a SOAP fault envelope
            // that holds a UPnPError code and description.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        String value = answer == null ? "Error" : state;
        String verb = answer == null ? "SetBinaryState" : answer;
        respond(exchange, "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + verb + "Response xmlns:u=\"" + SERVICE + "\">"
                + "<BinaryState>" + value + "</BinaryState></u:" + verb + "Response></s:Body></s:Envelope>");
    }

    private static void respond(HttpExchange exchange, String xml) throws IOException {
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
