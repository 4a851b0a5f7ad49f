// Stand-in for a Sonos player (a LAN device): answers SSDP searches with the address of its
// description, whose friendly name carries its IP address as a player's does, and keeps its
// playback state (transport, track queue, volume, mute, play mode), read and set over UPnP SOAP.
package standin.sonos;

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

/** One player: SSDP on 239.255.255.250:1900, HTTP on -Dstandin.bind port 1400 (the port players listen on). */
public class SonosPlayer {

    private static final String SEARCH_TARGET = "urn:schemas-upnp-org:device:ZonePlayer:1";

    private final String udn;
    private final String room;
    private final String[][] queue;
    private final HttpServer http;
    private final SsdpResponder ssdp;
    private String transport = "STOPPED";
    private int track;
    private int volume;
    private int mute;
    private String playMode = "NORMAL";

    /** A player in the room with a queue of tracks: {title, artist, duration "H:MM:SS"}. */
    public SonosPlayer(String udn, String room, int volume, String[]... queue) throws IOException {
        this.udn = udn;
        this.room = room;
        this.volume = volume;
        this.queue = queue;
        http = HttpServer.create(new InetSocketAddress(System.getProperty("standin.bind", "127.0.0.1"), 1400), 0);
        http.createContext("/xml/device_description.xml", this::description);
        http.createContext("/MediaRenderer/", this::control);
        ssdp = new SsdpResponder(SEARCH_TARGET, "CACHE-CONTROL: max-age=1800\r\nLOCATION: http://" + address() + ":1400/xml/device_description.xml"
                + "\r\nST: " + SEARCH_TARGET + "\r\nUSN: " + udn + "::" + SEARCH_TARGET);
    }

    public SonosPlayer start() {
        http.start();
        ssdp.start("sonos-ssdp");
        return this;
    }

    public void stop() {
        ssdp.stop();
        http.stop(0);
    }

    public synchronized String transport() {
        return transport;
    }

    public synchronized int volume() {
        return volume;
    }

    public synchronized int mute() {
        return mute;
    }

    public synchronized String playMode() {
        return playMode;
    }

    /** The title of the track the player is at. */
    public synchronized String track() {
        return queue[track][0];
    }

    private String address() {
        return http.getAddress().getAddress().getHostAddress();
    }

    private void description(HttpExchange exchange) throws IOException {
        String model = "Sonos PLAY:1";
        String xml = "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
                + "<deviceType>" + SEARCH_TARGET + "</deviceType><friendlyName>" + address() + " - " + model + "</friendlyName>"
                + "<manufacturer>Sonos, Inc.</manufacturer><modelName>" + model + "</modelName><roomName>" + room + "</roomName>"
                + "<UDN>" + udn + "</UDN><deviceList>"
                + "<device><deviceType>urn:schemas-upnp-org:device:MediaServer:1</deviceType><friendlyName>" + room + " - Media Server</friendlyName>"
                + "<manufacturer>Sonos, Inc.</manufacturer><modelName>" + model + "</modelName><UDN>" + udn + "_MS</UDN></device>"
                + "<device><deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType><friendlyName>" + room + "</friendlyName>"
                + "<manufacturer>Sonos, Inc.</manufacturer><modelName>" + model + "</modelName><UDN>" + udn + "_MR</UDN></device>"
                + "</deviceList></device></root>";
        send(exchange, 200, xml);
    }

    /** AVTransport and RenderingControl actions, named by the SOAPAction header. */
    private void control(HttpExchange exchange) throws IOException {
        String soapAction = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
        String service = soapAction.contains("#") ? soapAction.substring(0, soapAction.indexOf('#')) : "";
        String action = soapAction.substring(soapAction.indexOf('#') + 1);
        String body = read(exchange.getRequestBody());
        String out;
        synchronized (this) {
            switch (action) {
                case "Play":
                    // Only the stored state changes here. No audio is played, so the transport
                    // stays PLAYING until a Pause arrives, rather than moving on when the track
                    // ends.
                    transport = "PLAYING";
                    out = "";
                    break;
                case "Pause":
                    transport = "PAUSED_PLAYBACK";
                    out = "";
                    break;
                case "Next":
                case "Previous":
                    int to = track + (action.equals("Next") ? 1 : -1);
                    if (to < 0 || to >= queue.length) {
                        send(exchange, 500, fault("711"));
                        return;
                    }
                    track = to;
                    out = "";
                    break;
                case "SetPlayMode":
                    playMode = arg(body, "NewPlayMode");
                    out = "";
                    break;
                case "SetVolume":
                    volume = Math.max(0, Math.min(100, Integer.parseInt(arg(body, "DesiredVolume"))));
                    out = "";
                    break;
                case "SetMute":
                    mute = "1".equals(arg(body, "DesiredMute")) || "true".equals(arg(body, "DesiredMute")) ? 1 : 0;
                    out = "";
                    break;
                case "GetVolume":
                    out = "<CurrentVolume>" + volume + "</CurrentVolume>";
                    break;
                case "GetMute":
                    out = "<CurrentMute>" + mute + "</CurrentMute>";
                    break;
                case "GetTransportInfo":
                    out = "<CurrentTransportState>" + transport + "</CurrentTransportState><CurrentTransportStatus>OK</CurrentTransportStatus><CurrentSpeed>1</CurrentSpeed>";
                    break;
                case "GetTransportSettings":
                    out = "<PlayMode>" + playMode + "</PlayMode><RecQualityMode>NOT_IMPLEMENTED</RecQualityMode>";
                    break;
                case "GetPositionInfo":
                    String didl = "<DIDL-Lite xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\""
                            + " xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"><item id=\"-1\" parentID=\"-1\"><dc:title>" + queue[track][0]
                            + "</dc:title><dc:creator>" + queue[track][1] + "</dc:creator><upnp:class>object.item.audioItem.musicTrack</upnp:class></item></DIDL-Lite>";
                    // RelTime is always 0:00:00 here, unlike a real player, whose reported
                    // position advances while a track plays.
                    out = "<Track>" + (track + 1) + "</Track><TrackDuration>" + queue[track][2] + "</TrackDuration><TrackMetaData>" + escape(didl)
                            + "</TrackMetaData><RelTime>0:00:00</RelTime>";
                    break;
                default:
                    send(exchange, 500, fault("401"));
                    return;
            }
        }
        send(exchange, 200, "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                + "<s:Body><u:" + action + "Response xmlns:u=\"" + service + "\">" + out + "</u:" + action + "Response></s:Body></s:Envelope>");
    }

    private static String fault(String upnpError) {
        return "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault><faultcode>s:Client</faultcode>"
                + "<faultstring>UPnPError</faultstring><detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>" + upnpError
                + "</errorCode></UPnPError></detail></s:Fault></s:Body></s:Envelope>";
    }

    private static String arg(String body, String name) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + "(?:\\s[^>]*)?>([^<]*)</").matcher(body);
        return m.find() ? m.group(1).trim() : "";
    }

    private static String escape(String xml) {
        return xml.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int code, String xml) throws IOException {
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
