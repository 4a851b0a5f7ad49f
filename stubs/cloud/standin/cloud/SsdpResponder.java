// Part of the stand-in servers: the SSDP answer shared by the LAN device stand-ins.
package standin.cloud;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;

/** Joins 239.255.255.250:1900 and answers each M-SEARCH for the target (or ssdp:all) with the device's header lines. */
public final class SsdpResponder {

    private final String target;
    private final String headers;
    private final MulticastSocket ssdp;
    private volatile boolean running = true;

    /** headers: the answer's lines after its status line (CACHE-CONTROL, LOCATION, ST, USN), joined by CRLF. */
    public SsdpResponder(String target, String headers) throws IOException {
        this.target = target;
        this.headers = headers;
        ssdp = new MulticastSocket(1900);
        ssdp.joinGroup(InetAddress.getByName("239.255.255.250"));
    }

    public SsdpResponder start(String threadName) {
        Thread t = new Thread(this::answerSearches, threadName);
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void stop() {
        running = false;
        ssdp.close();
    }

    private void answerSearches() {
        byte[] buffer = new byte[2048];
        while (running) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                ssdp.receive(packet);
                String search = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII);
                if (search.startsWith("M-SEARCH") && (search.contains(target) || search.contains("ssdp:all"))) {
                    byte[] reply = ("HTTP/1.1 200 OK\r\n" + headers + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
                    ssdp.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                if (running) {
                    e.printStackTrace();
                }
            }
        }
    }
}
