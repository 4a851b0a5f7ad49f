/*
 * Finds a hub's address on the local network. It broadcasts a fixed discovery string over UDP and
 * returns the source address of the first reply that contains "BONE:" and the hub id. getBOneIp
 * retries up to five broadcasts a second apart while MyTCPService.udpIsRunning holds; getBOneIp1
 * makes a single delayed broadcast. Both share the loopCount instance field, which getBOneIp does
 * not reset, so a reused instance gets fewer attempts.
 */
package com.ixsafen.admin.blazeandroid.socketcommunication;

import com.ixsafen.admin.blazeandroid.account.MyAccount;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.services.MyTCPService;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class BOneUDPClient {
    private static final String TAG = "TCP_UDP";
    private DatagramPacket receivePacket;
    int loopCount = 0;

    /**
     * Returns null for a null or empty id, on interrupt (with the interrupt flag restored), or
     * when the loop ends without a reply; a fresh instance with no replies raises loopCount from 1
     * to 5, making five broadcasts.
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
            Loggers.error(TAG, "loopCount==" + loopCount);
            loopCount = loopCount + 1;
            BOneIP = broadcast(hubId);
        } while (MyTCPService.udpIsRunning && BOneIP == null && loopCount < 5);

        return BOneIP;
    }

    /**
     * Makes one attempt; loopCount is only logged and bounded here, wrapping to 5 once it passes
     * 1000.
     */
    public String getBOneIp1(final String hubId) {
        if (hubId == null || hubId.length() == 0)
            return null;

        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
            return null;
        }
        Loggers.error(TAG, "loopCount==" + loopCount);
        loopCount = loopCount + 1;
        if (loopCount > 1000)
            loopCount = 5;

        return broadcast(hubId);
    }

    /**
     * Binds to UDP_PORT, the port where replies are awaited as well. Any failure, including the
     * 5-second receive timeout, is caught and yields null, and the finally block closes the socket
     * on every path.
     */
    private String broadcast(final String getHubId) {
        Loggers.error(TAG, "getHubId = " + getHubId);
        int serverPort = AppConfig.UDP_PORT;
        DatagramSocket clientSocket = null;
        try {
            InetAddress IPAddress = InetAddress.getByName(AppConfig.BROADCAST_IP);
            clientSocket = new DatagramSocket(serverPort);
            clientSocket.setBroadcast(true);
            clientSocket.setSoTimeout(5000);
            byte[] response = "$B.One$".getBytes();
            try {
                DatagramPacket sendPacket = new DatagramPacket(response, response.length, IPAddress, AppConfig.HUB_UDP_PORT);
                clientSocket.send(sendPacket);
            } catch (Exception e) {
                Loggers.error(TAG, "error while sending " + e.getMessage());
            }

            Loggers.error(TAG, "UDP broadcast sent");
            byte[] receiveData2 = new byte[255];
            try {
                receivePacket = new DatagramPacket(receiveData2, receiveData2.length, IPAddress, serverPort);
            } catch (Exception e) {
                Loggers.error(TAG, "Error while receive " + e.getMessage());
            }
            boolean fil = true;
            // Packets that don't match are skipped, and each receive gets its own 5-second
            // timeout, so steady unrelated traffic keeps the loop alive; when the user is not
            // logged in, the loop never runs and the result is null.
            while (fil && MyAccount.isLoggedIn()) {
                clientSocket.receive(receivePacket);
                String modifiedSentence = new String(receivePacket.getData(), receivePacket.getOffset(), receivePacket.getLength());
                if (modifiedSentence.contains("BONE:") && modifiedSentence.contains(getHubId)) {
                    InetAddress address = receivePacket.getAddress();
                    String str = null;
                    if (address != null && address.getHostAddress() != null)
                        str = address.getHostAddress().trim();
                    Loggers.error(TAG, "received filtered=" + modifiedSentence.trim() + "==" + str);
                    fil = false;
                }
            }

            if (fil)
                return null;
            Loggers.error(TAG, "return ip=" + this.receivePacket.getAddress().getHostAddress());

            // receive overwrites the packet's address each time, so this is the sender of the
            // matching reply.
            return this.receivePacket.getAddress().getHostAddress();
        } catch (Exception e) {
            Loggers.error(TAG, "BOneUDPClient Exception=" + e.getMessage());
        } finally {
            if (clientSocket != null) {
                clientSocket.close();
                clientSocket.disconnect();
            }
        }
        Loggers.error(TAG, "return null");
        return null;
    }
}
