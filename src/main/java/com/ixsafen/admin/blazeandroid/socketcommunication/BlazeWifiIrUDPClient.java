/*
 * Finds a Wi-Fi IR extender's address by broadcasting "$WIR$" on WIFI_IR_EXT_UDP_PORT and
 * returning the sender of the first reply that contains "WIRE" and the requested id. getBOneIp
 * wraps broadcast in up to five attempts a second apart; BOneTCPClientAdditional calls it once its
 * reconnect attempts run out.
 */
package com.ixsafen.admin.blazeandroid.socketcommunication;

import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.core.Loggers;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class BlazeWifiIrUDPClient {
    DatagramPacket receivePacket;
    int loopCount = 0;
    int TIMEOUT = 10 * 1000;

    /**
     * loopCount is an instance field, so a fresh instance gets five tries; on a silent network
     * each try costs 1 s of sleep plus the 10 s timeout, about 55 seconds in all before null.
     */
    public String getBOneIp(final String hubId) {
        String BOneIP;
        if (hubId == null || hubId.length() == 0)
            return null;
        do {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return null;
            }
            Loggers.error("loopCount==" + loopCount);
            loopCount = loopCount + 1;
            BOneIP = broadcast(hubId);
        } while (BOneIP == null && loopCount < 5);
        return BOneIP;
    }

    private String broadcast(final String getHubId) {
        DatagramSocket clientSocket = null;
        int serverPort = AppConfig.WIFI_IR_EXT_UDP_PORT;
        try {
            InetAddress IPAddress = InetAddress.getByName(AppConfig.BROADCAST_IP);
            // The socket sends and receives on the same port, so its own broadcast, if delivered
            // back, lacks "WIRE" and is skipped.
            clientSocket = new DatagramSocket(serverPort);
            clientSocket.setBroadcast(true);
            clientSocket.setSoTimeout(TIMEOUT);
            byte[] response = "$WIR$".getBytes();
            try {
                DatagramPacket sendPacket = new DatagramPacket(response, response.length, IPAddress, serverPort);
                clientSocket.send(sendPacket);
            } catch (Exception e) {
                Loggers.error("error while sending " + e.getMessage());
            }

            Loggers.error("UDP broadcast sent");
            byte[] receiveData2 = new byte[255];
            try {
                receivePacket = new DatagramPacket(receiveData2, receiveData2.length, IPAddress, serverPort);
            } catch (Exception e) {
                Loggers.error("Error while receive " + e.getMessage());
            }
            boolean fil = true;
            // There is no login check here; the loop ends only on a match or on an exception such
            // as the receive timeout.
            while (fil) {
                clientSocket.receive(receivePacket);
                byte[] data = receivePacket.getData();
                String modifiedSentence = new String(data, receivePacket.getOffset(), receivePacket.getLength());

                Loggers.error("UDP Response==" + modifiedSentence);
                if (modifiedSentence.contains("WIRE") && modifiedSentence.contains(getHubId)) {
                    Loggers.error("received filtered=" + modifiedSentence + "==" + receivePacket.getAddress().getHostAddress());
                    fil = false;
                }
            }
            clientSocket.close();

            if (!fil) {
                Loggers.error("return ip=" + this.receivePacket.getAddress().getHostAddress());
                return this.receivePacket.getAddress().getHostAddress();
            }
        } catch (Exception e) {
            Loggers.error("BOneUDPClient Exception=" + e.getMessage());
            e.printStackTrace();
        }
        Loggers.error("return clientSocket check");
        // Only the exception path reaches this with an open socket, because the normal path closes
        // it after the loop.
        if (clientSocket != null && !clientSocket.isClosed())
            clientSocket.close();

        Loggers.error("return null");
        return null;
    }
}
