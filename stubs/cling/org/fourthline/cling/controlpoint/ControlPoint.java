// Stand-in for Cling (not served here): searches the LAN with an SSDP M-SEARCH over UDP multicast,
// reads the description XML at each answer's LOCATION and adds the device to the registry. When
// nothing answers, nothing is added.
package org.fourthline.cling.controlpoint;

import android.util.Log;

import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.DeviceIdentity;
import org.fourthline.cling.model.meta.ManufacturerDetails;
import org.fourthline.cling.model.meta.ModelDetails;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.Registry;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

/** Sends UPnP searches and registers the devices that answer. */
public class ControlPoint {
    private static final String TAG = "ControlPoint";
    private static final String SSDP_HOST = "239.255.255.250";
    private static final int SSDP_PORT = 1900;
    private static final int SEARCH_SECONDS = 3;

    private final Registry registry;

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    /** Searches for all devices in the background. */
    public void search() {
        Thread thread = new Thread(this::searchNow, "ssdp-search");
        thread.setDaemon(true);
        thread.start();
    }

    private void searchNow() {
        Set<String> locations = new LinkedHashSet<>();
        // In this stub, only the answers that arrive within the SEARCH_SECONDS window of one
        // search are registered; Cling's control point also listens for NOTIFY advertisements at
        // any time.
        String request = "M-SEARCH * HTTP/1.1\r\nHOST: " + SSDP_HOST + ":" + SSDP_PORT + "\r\n"
                + "MAN: \"ssdp:discover\"\r\nMX: " + SEARCH_SECONDS + "\r\nST: ssdp:all\r\n\r\n";
        try (MulticastSocket socket = new MulticastSocket()) {
            byte[] out = request.getBytes(StandardCharsets.US_ASCII);
            socket.send(new DatagramPacket(out, out.length, InetAddress.getByName(SSDP_HOST), SSDP_PORT));
            long end = System.currentTimeMillis() + SEARCH_SECONDS * 1000L;
            byte[] in = new byte[2048];
            while (System.currentTimeMillis() < end) {
                socket.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
                DatagramPacket packet = new DatagramPacket(in, in.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    break;
                }
                String location = header(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII), "LOCATION");
                if (location != null) {
                    locations.add(location);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "SSDP search failed: " + e);
        }
        for (String location : locations) {
            try {
                registry.addDevice(describe(location));
            } catch (Exception e) {
                // A description that cannot be fetched or parsed is only logged here, whereas
                // Cling reports it to registry listeners through remoteDeviceDiscoveryFailed.
                Log.w(TAG, "description at " + location + " unreadable: " + e);
            }
        }
    }

    private static String header(String message, String name) {
        for (String line : message.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    private static RemoteDevice describe(String location) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        try (InputStream stream = connection.getInputStream()) {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement();
            return device(child(root, "device"));
        } finally {
            connection.disconnect();
        }
    }

    private static RemoteDevice device(Element element) {
        List<RemoteDevice> embedded = new ArrayList<>();
        Element list = child(element, "deviceList");
        if (list != null) {
            for (Node n = list.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && "device".equals(((Element) n).getTagName())) {
                    embedded.add(device((Element) n));
                }
            }
        }
        DeviceDetails details = new DeviceDetails(text(element, "friendlyName"),
                new ManufacturerDetails(text(element, "manufacturer")),
                new ModelDetails(text(element, "modelName")), text(element, "serialNumber"));
        // The device is built without services, whereas Cling also retrieves each service's
        // description before it registers the device.
        return new RemoteDevice(new DeviceIdentity(text(element, "UDN")), details, embedded.toArray(new RemoteDevice[0]));
    }

    private static Element child(Element parent, String name) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(((Element) n).getTagName())) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String text(Element parent, String name) {
        Element element = child(parent, name);
        return element == null ? "" : element.getTextContent().trim();
    }
}
