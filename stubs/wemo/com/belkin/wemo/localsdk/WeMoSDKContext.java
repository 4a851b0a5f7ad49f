// Stand-in for the WeMo local SDK (not served here): finds WeMo devices with an SSDP M-SEARCH over
// UDP multicast, reads each one's setup XML and BinaryState over UPnP SOAP, and switches them with
// SetBinaryState. When nothing answers, the device list stays empty.
package com.belkin.wemo.localsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Discovers and controls WeMo devices on the LAN, reporting through NotificationListener. */
public class WeMoSDKContext {
    private static final String TAG = "WeMoSDKContext";
    private static final String SERVICE = "urn:Belkin:service:basicevent:1";
    private static final Pattern SERVICE_BLOCK = Pattern.compile("<service>(.*?)</service>", Pattern.DOTALL);

    /** Told of "refresh" when a search ends and "set_state" when a device was switched. */
    public interface NotificationListener {
        void onNotify(String event, String udn);
    }

    private final List<NotificationListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, WeMoDevice> devices = new LinkedHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WeMoSDKContext(Context context) {
    }

    public void addNotificationListener(NotificationListener listener) {
        listeners.add(listener);
    }

    private void notifyListeners(String event, String udn) {
        handler.post(() -> {
            for (NotificationListener listener : listeners) {
                listener.onNotify(event, udn);
            }
        });
    }

    /** UDNs of the devices found by the last searches. */
    public synchronized List<String> getListOfWeMoDevicesOnLAN() {
        return new ArrayList<>(devices.keySet());
    }

    public synchronized WeMoDevice getWeMoDeviceByUDN(String udn) {
        return devices.get(udn);
    }

    /** Searches the LAN again, then notifies "refresh". */
    public void refreshListOfWeMoDevicesOnLAN() {
        executor.execute(() -> {
            for (String location : search()) {
                try {
                    String setup = http(location, null, null);
                    String controlUrl = null;
                    Matcher service = SERVICE_BLOCK.matcher(setup);
                    while (service.find()) {
                        if (service.group(1).contains(SERVICE)) {
                            controlUrl = new URL(new URL(location), tag(service.group(1), "controlURL")).toString();
                        }
                    }
                    String udn = tag(setup, "UDN");
                    if (udn == null || controlUrl == null) {
                        continue;
                    }
                    String state = tag(soap(controlUrl, "GetBinaryState", ""), "BinaryState");
                    synchronized (this) {
                        devices.put(udn, new WeMoDevice(udn, tag(setup, "friendlyName"), controlUrl, state));
                    }
                } catch (Exception e) {
                    Log.w(TAG, "no WeMo description at " + location + ": " + e);
                }
            }
            notifyListeners("refresh", null);
        });
    }

    /** Sends SetBinaryState to the device, then notifies "set_state"; a device that does not answer is marked unavailable. */
    public void setDeviceState(String state, String udn) {
        final WeMoDevice device = getWeMoDeviceByUDN(udn);
        if (device == null) {
            return;
        }
        executor.execute(() -> {
            // A search that ran in between may have replaced the device's record.
            WeMoDevice current = getWeMoDeviceByUDN(udn);
            try {
                String reply = tag(soap(current.controlUrl, "SetBinaryState", "<BinaryState>" + state + "</BinaryState>"), "BinaryState");
                current.state = reply == null || reply.equals("Error") ? current.state : state;
                current.available = true;
            } catch (Exception e) {
                Log.w(TAG, "SetBinaryState to " + udn + " failed: " + e);
                current.available = false;
            }
            notifyListeners("set_state", udn);
        });
    }

    /** Stops reporting and drops pending work. */
    public void stop() {
        listeners.clear();
        executor.shutdownNow();
    }

    private static Set<String> search() {
        Set<String> locations = new LinkedHashSet<>();
        String request = "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 3\r\nST: " + SERVICE + "\r\n\r\n";
        try (MulticastSocket socket = new MulticastSocket()) {
            byte[] out = request.getBytes(StandardCharsets.US_ASCII);
            socket.send(new DatagramPacket(out, out.length, InetAddress.getByName("239.255.255.250"), 1900));
            long end = System.currentTimeMillis() + 3000;
            byte[] in = new byte[2048];
            while (System.currentTimeMillis() < end) {
                socket.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
                DatagramPacket packet = new DatagramPacket(in, in.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    break;
                }
                Matcher m = Pattern.compile("(?im)^LOCATION:\\s*(\\S+)").matcher(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII));
                if (m.find()) {
                    locations.add(m.group(1));
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "SSDP search failed: " + e);
        }
        return locations;
    }

    private static String soap(String controlUrl, String action, String arguments) throws Exception {
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + action + " xmlns:u=\"" + SERVICE + "\">"
                + arguments + "</u:" + action + "></s:Body></s:Envelope>";
        return http(controlUrl, "\"" + SERVICE + "#" + action + "\"", body);
    }

    /** GET when body is null, else a SOAP POST; returns the reply text. */
    private static String http(String url, String soapAction, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        try {
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
                connection.setRequestProperty("SOAPACTION", soapAction);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
            }
            return new String(text.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }
}
