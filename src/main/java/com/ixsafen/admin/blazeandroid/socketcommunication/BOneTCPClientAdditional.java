/*
 * Keeps one shared TCP connection to an extender. It opens the connection on a background thread
 * with a one-second connect timeout and retries through reconnect. When the retries run out, it
 * reports STATE_DISCONNECTED and looks up the extender's address again over UDP. Each successful
 * connect starts two worker threads on the same channel: CommandSender drains a queue of outgoing
 * buffers and watches for a silent reader, and ResponseReader hands each chunk it reads to the
 * ConnectionListener on the UI thread. Callers use getInstance, then connect with a one-shot
 * ConnectedListener, then send, which only queues data once a connection has created a
 * CommandSender.
 */
package com.ixsafen.admin.blazeandroid.socketcommunication;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.model.BOneJson;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class BOneTCPClientAdditional {

    /**
     * Replaced on every successful connect; CommandSender reads its lastPingTime to decide when
     * the link has gone quiet.
     */
    public ResponseReader responseReader;
    private String extenderId;
    private SocketChannel socketChannel;
    private ConnectionListener connectionListener;
    private CommandSender commandSender;
    private static BOneTCPClientAdditional instance;
    public static final int RECONNECT_TRIES = 5;
    /**
     * Counts retries since the last successful connect; it is reset to 0 on success and again when
     * the retry limit is reached.
     */
    private int reconnetCount = 0;
    private ConnectedListener connectedListener;
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_DISCONNECTED = 2;

    /**
     * Thread of the latest connect attempt; the public connect starts a new attempt only when this
     * is null or finished, so a pending attempt is not duplicated.
     */
    private Thread connectionThread;

    public static BOneTCPClientAdditional getInstance() {
        if (instance == null) {
            instance = new BOneTCPClientAdditional();
        }
        return instance;
    }

    /**
     * Opens a fresh channel in blocking mode, so the connect, read and write calls block their
     * worker threads; if opening fails it returns false and leaves socketChannel as it was.
     */
    public boolean init() {
        try {
            socketChannel = SocketChannel.open();
            socketChannel.configureBlocking(true);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * The address remembered for retries; reconnect retries only while bOneIP is non-null and
     * bOnePort is non-zero, and the UDP lookup in reconnect overwrites bOneIP.
     */
    private String bOneIP;
    private int bOnePort;

    /**
     * Stores the listener and extender id first, so a later failure path can report to the
     * listener and look the extender up. When already connected, the listener gets STATE_CONNECTED
     * at once on the caller's thread and is cleared. When an attempt is still alive, nothing
     * starts, and that attempt notifies the stored listener.
     */
    public void connect(String ip, int port, String extenderId, ConnectedListener listener) {
        connectedListener = listener;
        this.extenderId = extenderId;

        if (!isConnected()) {
            if (connectionThread == null || !connectionThread.isAlive()) {
                Loggers.error("connectionThread = dead");
                disconnect();
                connect(ip, port);
            }
        } else {
            if (listener != null) {
                listener.connect(STATE_CONNECTED);
                connectedListener = null;
            }
        }
    }

    private void connect(String ip, int port) {
        // Skips a second attempt while the channel is connected or connecting; a null channel is
        // recreated with init.
        if (socketChannel != null)
            if (socketChannel.isConnected() || socketChannel.isConnectionPending())
                return;

        if (socketChannel == null)
            init();

        bOneIP = ip;
        bOnePort = port;

        Runnable conectTask = new Runnable() {
            @Override
            public void run() {
                try {
                    Loggers.error("Socket connection init=" + ip);
                    // A timeout or any other failure goes to reconnect, which sleeps one second
                    // before retrying; with RECONNECT_TRIES at 5, a host that never answers gets
                    // roughly the first attempt plus five retries before giving up.
                    socketChannel.socket().connect(new InetSocketAddress(ip, port), 1000);
                    reconnetCount = 0;
                    Loggers.error("Socket connection successful");
                    // Both constructors start their own threads bound to this channel, so each
                    // successful connect creates a new reader and a new sender.
                    responseReader = new ResponseReader(BOneTCPClientAdditional.this, socketChannel);
                    commandSender = new CommandSender(BOneTCPClientAdditional.this, socketChannel);

                    if (isConnectionListenerAvailable()) {
                        // The listener is checked again on the UI thread because it may be cleared
                        // between posting and running.
                        BOneApplication.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (connectedListener != null) {
                                    connectedListener.connect(STATE_CONNECTED);
                                    connectedListener = null;
                                }
                            }
                        });
                    }
                } catch (AssertionError | SocketTimeoutException e) {
                    Loggers.error("Socket AssertionError==" + e.getMessage());
                    reconnect();
                    e.printStackTrace();
                } catch (Exception e) {
                    Loggers.error("reconnect==Socket exception==" + e.getMessage());
                    reconnect();
                    Loggers.error("Socket Exception = " + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        };
        connectionThread = new Thread(conectTask, "Connection");
        connectionThread.start();
    }

    /**
     * Runs on whichever thread detected the failure, so the one-second sleep blocks that thread.
     * Below the limit it starts another attempt with the remembered address and counts it. At the
     * limit it clears the attempt thread and the counter, tells any waiting ConnectedListener
     * STATE_DISCONNECTED on the UI thread, and starts the UDP lookup.
     */
    private void reconnect() {
        Loggers.error("Socket reconnect" + reconnetCount);
        disconnect();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (reconnetCount < RECONNECT_TRIES && bOneIP != null && bOnePort != 0) {
            connect(bOneIP, bOnePort);
            reconnetCount++;
        } else {

            connectionThread = null;
            reconnetCount = 0;
            BOneApplication.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (connectedListener != null) {
                        connectedListener.connect(STATE_DISCONNECTED);
                        connectedListener = null;
                    }
                }
            });

            // Rediscover the extender's address over UDP and store it for later connections
            new Thread(new Runnable() {
                @Override
                public void run() {
                    BlazeWifiIrUDPClient udpClient = new BlazeWifiIrUDPClient();
                    // A null result also clears bOneIP, so later reconnect calls stop retrying
                    // until connect supplies an address again.
                    bOneIP = udpClient.getBOneIp(extenderId);
                    if (bOneIP != null) {
                        BOneJson deviceJson = BOneApplication.get().getDbHelper().getExtenderDataById(extenderId);
                        if (deviceJson != null) {
                            deviceJson.put("ip_address", bOneIP);
                            // Writes the updated record back under its device_b_one_id, in the
                            // table that DBTableNames resolves from the fixed identifier.
                            BOneApplication.get().getDbHelper().insertDeviceStatus(DBTableNames.getTableName("16608d9b-418e-43c0-9e9b-4cc9766a567f"), deviceJson.getString("device_b_one_id"), deviceJson);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Synchronized on the client, the same monitor CommandSender.send holds, so a close cannot
     * interleave with a write in progress; the field is nulled only if close succeeds.
     */
    public synchronized void disconnect() {
        if (socketChannel != null) {
            try {
                socketChannel.close();
                socketChannel = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public boolean isConnected() {
        return socketChannel != null && socketChannel.isConnected();
    }


    /**
     * Data is dropped without notice before the first successful connect, because commandSender is
     * still null then.
     */
    public void send(final ByteBuffer data) throws InterruptedException {
        Loggers.error("CommandSender = " + data);
        if (commandSender != null) {
            Loggers.error("command enqueued");
            commandSender.enqueue(data);
        }
    }

    public void setConnectionListener(ConnectionListener listener) {
        connectionListener = listener;
    }


    private final class CommandSender implements Runnable {
        private BlockingQueue<ByteBuffer> commands = new LinkedBlockingQueue<>();
        private BOneTCPClientAdditional connection;
        private SocketChannel socketChannel;
        private int tempCount;

        public CommandSender(BOneTCPClientAdditional conn, SocketChannel socketChannel) {
            this.connection = conn;
            this.socketChannel = socketChannel;
            new Thread(this).start();
        }

        @Override
        public void run() {
            if (socketChannel == null)
                return;

            // Each pass waits at most one second for a command, so the staleness check below runs
            // about once a second even when idle.
            while (socketChannel.isConnected()) {
                tempCount++;

                // The reader refreshes lastPingTime each time it starts a read, so a gap means one
                // read has blocked with no data; for example, a read started at t=0 and checked at
                // t=31000 gives 31000 > 30000, which triggers a reconnect unless bOneIP equals the
                // one hard-coded address.
                if (responseReader != null && ((System.currentTimeMillis() - responseReader.lastPingTime) > 30000L)) {
                    tempCount = 0;
                    if (!bOneIP.equals("192.168.1.1")) {
                        Loggers.error("reconnect==responseReader no response");
                        reconnect();
                    }
                }

                try {
                    ByteBuffer data = commands.poll(1, TimeUnit.SECONDS);
                    if (data == null)
                        continue;

                    String response = send(data);
                    connection.notifyCommandSent(data, response);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Loggers.error("InterruptedException -  connection CommandSender Exception=" + e);
                } catch (IOException e) {
                    e.printStackTrace();
                    Loggers.error("IOException -  connection CommandSender Exception=" + e);
                }
            }

            Loggers.error("CommandSender Exit");
        }


        /**
         * Writes through the client's current channel rather than the one captured at
         * construction, and returns null once that channel is cleared. The returned text is the
         * backing array from arrayOffset up to limit, so the buffer must be array-backed, because
         * array() throws otherwise. clear() resets position and limit afterwards.
         */
        private String send(final ByteBuffer data) throws IOException {
            if (data == null)
                return null;

            synchronized (connection) {
                Loggers.error("------ Executing command - " + data + " ------");
                if (connection.socketChannel == null)
                    return null;
                connection.socketChannel.write(data);
                String response = new String(data.array(), data.arrayOffset(), data.limit());
                data.clear();

                return response;
            }
        }

        public synchronized void enqueue(ByteBuffer command) throws InterruptedException {
            // LinkedBlockingQueue is unbounded here, so put does not wait for space.
            commands.put(command);
        }
    }


    private final class ResponseReader implements Runnable {
        private BOneTCPClientAdditional connection;
        private SocketChannel socketChannel;
        private long lastPingTime;
        int read;

        public ResponseReader(BOneTCPClientAdditional conn, SocketChannel socketChannel) {
            this.connection = conn;
            this.socketChannel = socketChannel;
            lastPingTime = System.currentTimeMillis();
            new Thread(this).start();
        }

        @Override
        public void run() {
            if (socketChannel == null)
                return;

            while (socketChannel.isConnected()) {
                // Each read uses a fresh 3000-byte buffer and becomes one response string with no
                // framing, so a message can be split across callbacks or merged with another.
                ByteBuffer responseData = ByteBuffer.allocate(3000);
                lastPingTime = System.currentTimeMillis();
                try {
                    read = connection.socketChannel.read(responseData);
                    // Built before the -1 check; at end of stream position is 0, so the string is
                    // empty.
                    final String response = new String(responseData.array(), 0, responseData.position());
                    Loggers.error("TCP Response =" + read + "==" + response);
                    responseData.clear();

                    // -1 means the peer closed the stream; this thread triggers a reconnect and
                    // stops, and the next connect starts a new reader.
                    if (read == -1) {
                        reconnect();
                        return;
                    }


                    BOneApplication.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (connectionListener != null) {
                                connectionListener.onTcpResponse(response);
                            }
                        }
                    });
                } catch (SocketException ex) {
                    ex.printStackTrace();
                    Loggers.error("ResponseReader SocketException==" + ex.getMessage());
                    if (socketChannel.isOpen()) reconnect();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Loggers.error("ResponseReader IOException==" + e.getMessage());
                    // Exceptions that are not IOExceptions, such as a failure posting to the UI,
                    // are only logged, and the loop keeps reading.
                    if (e instanceof IOException) {
                        if (socketChannel.isOpen()) reconnect();
                        return;
                    }
                }
            }

            Loggers.error("ResponseReader end==" + connection.isConnected());
        }
    }


    private boolean isConnectionListenerAvailable() {
        return connectedListener != null;
    }

    /**
     * The listener is checked before posting and again on the UI thread, since
     * setConnectionListener may change it in between.
     */
    private void notifyCommandSent(final ByteBuffer command, final String response) {
        if (connectionListener != null) {
            BOneApplication.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (connectionListener != null) {
                        connectionListener.onTcpCommandSent(command, response);
                    }
                }
            });
        }
    }


    /**
     * Both callbacks are delivered on the UI thread of the current activity.
     */
    public interface ConnectionListener {
        void onTcpResponse(String hexResponse);

        void onTcpCommandSent(ByteBuffer command, String response);
    }

    /**
     * Receives STATE_CONNECTED or STATE_DISCONNECTED at most once per registration, because every
     * notifying path clears it afterwards.
     */
    public interface ConnectedListener {
        void connect(int state);
    }
}
