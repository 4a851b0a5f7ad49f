/*
 * Keeps one TCP connection to the hub over a blocking SocketChannel, shared through getInstance. A
 * connect call opens the channel on a "Connection" thread. On success it starts a ResponseReader
 * thread, which passes each chunk read to handleResponse, and a CommandSender thread, which writes
 * the buffers that send puts on its queue. handleResponse joins chunks in sb and cuts out "$...#"
 * frames into cmdList. The ResponseHandler thread, started by the constructor, takes those frames
 * to doSplit, which hands them to the static ConnectionListener on the UI thread. A one-shot
 * ConnectedListener gets STATE_CONNECTED or STATE_DISCONNECTED and is cleared once it has been
 * told.
 */
package com.ixsafen.admin.blazeandroid.socketcommunication;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.account.MyAccount;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.androidx.work.AsyncJobWorker;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.services.MyTCPService;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class BOneTCPClient {
    /**
     * Flag value 1 passed to ConnectedListener.connect; the failure flag STATE_DISCONNECTED is 2.
     */
    public static final int STATE_CONNECTED = 1;
    public static final int DEFAULT_TRIAL = 5;
    public static final int MAX_TRIAL = 50;
    /**
     * Caps how many times reconnect starts a new attempt before giving up; it is public and
     * mutable, starting at DEFAULT_TRIAL (5).
     */
    public static int RECONNECT_TRIES = DEFAULT_TRIAL;
    private static final String TAG = "TCP_CLIENT";
    private static volatile BOneTCPClient instance;
    /**
     * Static, so one listener receives frames and send notices no matter which client produced
     * them.
     */
    private static volatile ConnectionListener connectionListener;

    /**
     * Last target address; reconnect reuses it, and CommandSender uses it to skip the silence
     * check for AppConfig.BONE_HUB_DEFAULT_IP.
     */
    public String bOneIP;
    /**
     * Vector because handleResponse on the reader thread adds and ResponseHandler removes, each
     * call being synchronized on the list.
     */
    private final Vector<String> cmdList = new Vector<>();

    private static final int STATE_DISCONNECTED = 2;
    public static volatile boolean isKilled;
    private Thread connectionThread;
    private CommandSender commandSender;
    /**
     * Set back to 0 by a successful connect or when reconnect gives up.
     */
    private int reconnectCount = 0;
    private ResponseReader responseReader;
    private SocketChannel socketChannel;

    /**
     * Opens a fresh channel in blocking mode; the timed socket().connect, read and write all need
     * blocking mode. Returns false if opening or configuring throws.
     */
    public boolean init() {
        try {
            socketChannel = SocketChannel.open();
            socketChannel.configureBlocking(true);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 2) {
                    if (connectionListener != null) {
                        connectionListener.onResponse((String[]) msg.obj);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Holds received text between reads until a whole "$...#" frame has arrived; only
     * handleResponse touches it, under its lock.
     */
    private StringBuilder sb = new StringBuilder();
    private final Pattern pattern = Pattern.compile("\\$.*?#");
    /**
     * One-shot: every path that reports to it sets it back to null afterwards.
     */
    public volatile ConnectedListener connectedListener;

    /**
     * The ResponseHandler field is already set here because field initializers run before the
     * constructor body; its loop never ends, so the thread lives as long as the process.
     */
    public BOneTCPClient() {
        responseHandler.start();
    }

    /**
     * Creates the shared client on first call and returns the same one afterwards.
     */
    public static BOneTCPClient getInstance() {
        if (instance == null) {
            instance = new BOneTCPClient();
        }
        return instance;
    }

    /**
     * Stores the listener, then reports at once if the channel is connected. While an earlier
     * connect thread is still alive, it returns and keeps the listener, so that thread's outcome
     * reaches it. Otherwise it closes the old channel and starts a new attempt.
     */
    public void connect(String targetIP, int targetPort, ConnectedListener connectedListener) {
        if (connectedListener != null) this.connectedListener = connectedListener;
        if (isConnected()) {
            if (connectedListener != null) {
                connectedListener.connect(STATE_CONNECTED);
                this.connectedListener = null;
            }
        } else {
            if (connectionThread != null && connectionThread.isAlive()) {
                Loggers.error(TAG, "connectionThread = Alive");
                return;
            }
            Loggers.error(TAG, "connectionThread = dead");
            // A closed channel cannot connect again; disconnect nulls the field so the private
            // connect makes a new one through init.
            disconnect(null);
            connect(targetIP, targetPort);
        }
    }

    private final SharedPreferences sharedPreferences = BOneApplication.getAppContext().getSharedPreferences("BoneData", Context.MODE_PRIVATE);

    /**
     * Starts one connection attempt on its own thread; returns early if the current channel is
     * already connected or pending.
     */
    private void connect(String targetIP, int targetPort) {
        if (socketChannel == null) {
            if (!init()) Loggers.error(TAG, "_RA initialization failed");
        } else if (socketChannel.isConnected() || socketChannel.isConnectionPending()) return;
        bOneIP = targetIP;
        Runnable connectRunnable = () -> {
            try {
                Loggers.error(TAG, "Socket connection init=" + targetIP + " " + targetPort);
                // Blocks the Connection thread for at most 1000 ms; a timeout lands in the
                // SocketTimeoutException catch and reports failure.
                socketChannel.socket().connect(new InetSocketAddress(targetIP, targetPort), 1000);
                reconnectCount = 0;
                Hub.setConnected(true);
                // Only a non-default address updates hub status and IP, zeroes
                // MyTCPService.tcpFailCount and re-arms the hubAlertShown flag that reconnect
                // sets.
                if (!Utils.compare(targetIP, AppConfig.BONE_HUB_DEFAULT_IP)) {
                    Hub.setHubStatus(true);
                    Hub.setIP(targetIP);
                    MyTCPService.tcpFailCount = 0;
                    sharedPreferences.edit().putBoolean("hubAlertShown", false).apply();
                }
                // The "ping" time in the "tcp" preferences is refreshed by each successful read
                // and set to 0 at end of stream.
                tcpPref.edit().putLong("ping", System.currentTimeMillis()).apply();
                Loggers.error(TAG, "Socket connection successful");
                // Reader and sender are made only now because both loop while isConnected() and
                // would exit at once before the connect.
                responseReader = new ResponseReader(this);
                commandSender = new CommandSender(this);
                // Runs through the current activity so the listener is called on the UI thread;
                // getCurrentActivity must not be null here.
                BOneApplication.getInstance().getCurrentActivity().runOnUiThread(() -> {
                    if (connectedListener != null) {
                        connectedListener.connect(STATE_CONNECTED);
                        connectedListener = null;
                    }
                });
            } catch (AssertionError | SocketTimeoutException e) {
                Loggers.error(TAG, "Socket AssertionError==" + e.getMessage());
                e.printStackTrace();
                notifyConnectFailed();
            } catch (Exception e) {
                Loggers.error(TAG, "reconnect==Socket exception==" + e.getMessage());
                e.printStackTrace();
                notifyConnectFailed();
            }
        };
        try {
            connectionThread = new Thread(connectRunnable, "Connection");
            connectionThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports state without touching the socket: STATE_CONNECTED if MQTT is enabled or the hub is
     * marked connected. With no selected hub it returns without calling the listener.
     */
    public void connect(ConnectedListener connectionListener) {
        if (Hub.getSelectedHubId(null) == null) return;
        if (null != connectionListener)
            connectionListener.connect(Hub.isMqttEnabled() || Hub.isConnected() ? STATE_CONNECTED : STATE_DISCONNECTED);
    }

    /**
     * The context argument is not read. If close throws, the field keeps the old channel.
     */
    public void disconnect(Context context) {
        if (null != socketChannel) {
            try {
                socketChannel.close();
                socketChannel = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Loggers.error(TAG, "Disconnected");
    }

    /**
     * True from a successful connect until disconnect nulls or closes the channel; the reader and
     * sender loops both test it.
     */
    public boolean isConnected() {
        return null != socketChannel && socketChannel.isConnected();
    }

    /**
     * Looks up the stored IP of the selected hub and connects to it on AppConfig.TCP_PORT. With no
     * stored IP it only reports state from the Hub flags.
     */
    public void connect(ConnectedListener connectionListener, boolean connectToLocal) {
        if (Hub.getSelectedHubId(null) == null) return;
        String targetIP = BOneApplication.get().getDbHelper().getDeviceIP(Hub.getSelectedHubId());
        if (null != targetIP) {
            connect(targetIP, AppConfig.TCP_PORT, connectionListener);
        } else if (connectionListener != null)
            connectionListener.connect(!Hub.isConnected() && !Hub.isMqttEnabled() ? STATE_DISCONNECTED : STATE_CONNECTED);
    }


    /**
     * Replaces the static listener for every client; passing null stops frame delivery.
     */
    public void setConnectionListener(ConnectionListener connectionListener) {
        BOneTCPClient.connectionListener = connectionListener;
        if (null != BOneTCPClient.connectionListener)
            Loggers.error(TAG, "_RA " + BOneTCPClient.connectionListener + " selected as listener");
    }

    public String getIP() {
        if (null != socketChannel) {
            final Socket socket = socketChannel.socket();
            if (socket == null) return null;
            final InetAddress inetAddress = socket.getInetAddress();
            if (inetAddress == null) return null;
            return inetAddress.toString();
        }
        return null;
    }

    /**
     * Queues only when Hub.isConnected1() or BOneCore.isHuborMini() holds, and is silently dropped
     * before the first successful connect creates commandSender. array() throws for buffers
     * without an accessible array; the catch swallows that.
     */
    public void send(ByteBuffer command) throws InterruptedException {
        if (null != command) {
            try {
                String cmd = new String(command.array()).trim();
                Loggers.error(TAG, "command enqueued " + Hub.isConnected() + " " + Hub.isConnected1() + " " + cmd);
                if (Hub.isConnected1() || BOneCore.isHuborMini()) {
                    Loggers.error(TAG, "CommandSender =" + (commandSender != null));
                    if (commandSender != null) commandSender.enqueue(command);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the channel and sleeps 1 s on the calling thread, then tries again while
     * reconnectCount < RECONNECT_TRIES. With the default 5, calls at counts 0 to 4 retry; the call
     * at count 5 gives up, marks the hub disconnected, resets the count and sends
     * STATE_DISCONNECTED.
     */
    public void reconnect(String targetIP) {
        String targetIP1 = targetIP;
        Loggers.error(TAG, "Socket reconnect" + reconnectCount + "/" + RECONNECT_TRIES);
        disconnect(null);
        bOneIP = targetIP1;
        try {
            Thread.sleep(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Loggers.error(TAG, "re connect " + bOneIP);
        if (reconnectCount < RECONNECT_TRIES && bOneIP != null) {
            // The count rises after the attempt is only started; if that attempt succeeds, its
            // thread resets the count to 0.
            connect(bOneIP, AppConfig.TCP_PORT);
            reconnectCount++;
        } else {
            Hub.setConnected(false);
            connectionThread = null;
            reconnectCount = 0;
            BOneApplication.getInstance().getCurrentActivity().runOnUiThread(() -> {
                if (connectedListener != null) {
                    connectedListener.connect(STATE_DISCONNECTED);
                    connectedListener = null;
                }
            });
            // Sets hubAlertShown only for a signed-in or logged-in user with a non-empty IP and a
            // selected hub. A later successful connect to a non-default IP clears it again.
            BOneApplication.getInstance().getCurrentActivity().runOnUiThread(() -> {
                warningShown: {
                    if (!MyAccount.isSignedIn() && !MyAccount.isLoggedIn()) break warningShown;
                    if (bOneIP == null || bOneIP.equalsIgnoreCase("")) break warningShown;

                    new MessageAlertDialog(BOneApplication.getInstance().getCurrentActivity()).setCancelButtonVisibility(View.GONE);
                    boolean hubAlertShown = sharedPreferences.getBoolean("hubAlertShown", false);
                    sharedPreferences.getBoolean("isHomeNetwork", false);
                    if (!hubAlertShown && Hub.getSelectedHubId().length() > 0) {
                        sharedPreferences.edit().putBoolean("hubAlertShown", true).apply();
                    }
                }
            });
        }
    }

    /**
     * Like sharedPreferences, this is read when the client is constructed, so the application
     * context must exist by then.
     */
    private final SharedPreferences tcpPref = BOneApplication.getAppContext().getSharedPreferences("tcp", Context.MODE_PRIVATE);

    /**
     * Receives parsed frames through onResponse and write results through onCommandSent, both on
     * the UI thread.
     */
    public interface ConnectionListener {
        void onConnectionFailed(Exception ex);

        void onResponse(String[] response);

        void onCommandSent(ByteBuffer command, String response);
    }

    /**
     * flag is STATE_CONNECTED (1) or STATE_DISCONNECTED (2).
     */
    public interface ConnectedListener {
        void connect(int flag);
    }

    /** ConnectedListener that gets the connection state as onHubConnected. */
    public interface HubConnectionListener extends ConnectedListener {
        void onHubConnected(int flag);

        default void connect(int flag) {
            onHubConnected(flag);
        }
    }

    /** ConnectedListener that gets the connection state as onConnected. */
    public interface ConnectResponseListener extends ConnectedListener {
        void onConnected(int flag);

        default void connect(int flag) {
            onConnected(flag);
        }
    }

    /** ConnectedListener that is handed the client once the hub is connected. */
    public interface ServerConnectionListener extends ConnectedListener {
        void onTCPServerConnected(BOneTCPClient client);

        default void connect(int flag) {
            // A disconnect flag is dropped, so this listener hears nothing when the connection
            // fails.
            if (flag == STATE_CONNECTED) onTCPServerConnected(getInstance());
        }
    }

    /**
     * Reads on its own thread, started by its constructor, until the channel closes, end of
     * stream, or a SocketException.
     */
    private final class ResponseReader implements Runnable {
        private BOneTCPClient connection;
        private ConnectionListener mCommandSenderConnectionListener;
        /**
         * Set before each blocking read, so during a long wait it holds the time that read began;
         * CommandSender compares it against 30 s.
         */
        private long lastPingTime;

        ResponseReader(BOneTCPClient connection) {
            this.connection = connection;
            lastPingTime = System.currentTimeMillis();
            Thread thread = new Thread(this);
            thread.start();
        }

        public void run() {
            Loggers.error(TAG + "_RECI", "ResponseReader run==" + connection.isConnected());
            while (connection.isConnected()) {
                // A 3000-byte buffer per read; longer messages arrive over several reads and are
                // joined in handleResponse.
                final ByteBuffer byteBuffer = ByteBuffer.allocate(3000);
                lastPingTime = System.currentTimeMillis();
                try {
                    int bytesRead = connection.socketChannel.read(byteBuffer);
                    // Converts the whole array, unused zero bytes included; the trim() before
                    // handleResponse strips them because '\0' is below ' '.
                    String response = new String(byteBuffer.array());
                    // -1 means the peer closed its side: the ping time is zeroed and the thread
                    // ends.
                    if (bytesRead == -1) {
                        Loggers.error(TAG + "_RECI", "after read statement -1");
                        tcpPref.edit().putLong("ping", 0).apply();
                        return;
                    }
                    byteBuffer.clear();
                    Hub.setConnected(true);
                    tcpPref.edit().putLong("ping", System.currentTimeMillis()).apply();

                    connection.handleResponse(response.trim());
                } catch (SocketException e) {
                    e.printStackTrace();
                    Loggers.error(TAG + "_RECI", "ResponseReader SocketException==" + e.getMessage());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Loggers.error(TAG + "_RECI", "ResponseReader Exception==" + e.getMessage());
                }
            }
            Loggers.error(TAG + "_RECI", "ResponseReader end==" + connection.isConnected());
        }
    }

    /**
     * Writes queued buffers on its own thread, one at a time in queue order, while the channel is
     * connected.
     */
    private final class CommandSender implements Runnable {
        private final BOneTCPClient connection;
        private BlockingQueue<ByteBuffer> commands = new LinkedBlockingQueue<>();
        private ConnectionListener mCommandSenderConnectionListener;
        private int tempCount;

        public CommandSender(BOneTCPClient connection) {
            this.connection = connection;
            Thread thread = new Thread(this);
            thread.start();
        }

        @Override
        public void run() {
            while (connection.isConnected()) {
                // No data received for 30 seconds: reconnect unless talking to the default hub address
                if (null != responseReader && System.currentTimeMillis() - responseReader.lastPingTime > 30 * 1000 && bOneIP != null && !bOneIP.equals(AppConfig.BONE_HUB_DEFAULT_IP)) {
                    Loggers.error(TAG + "_SEND", "reconnect==responseReader no response");
                    reconnect(bOneIP);
                }
                try {
                    // The 1 s poll timeout makes the loop recheck isConnected and the silence test
                    // at least once a second when idle.
                    final ByteBuffer command = commands.poll(1, TimeUnit.SECONDS);
                    if (null != command) {
                        final String result = send(command);
                        Loggers.error(TAG + "_SEND", "connection CommandSender command..." + bOneIP + " " + new String(command.array()).trim() + " ack:" + result);
                        connection.notifyCommandSent(command, result);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Loggers.error(TAG + "_SEND", "InterruptedException -  connection CommandSender Exception=" + e);
                } catch (Exception e) {
                    e.printStackTrace();
                    Loggers.error(TAG + "_SEND", "Exception -  connection CommandSender Exception=" + e);
                }
            }
            Loggers.error(TAG + "_SEND", "CommandSender Exit");
        }

        /**
         * Returns an empty string after writing, or null if the write throws.
         */
        private String send(ByteBuffer byteBuffer) {
            if (null == byteBuffer) return null;
            String requestString = null;
            try {
                Loggers.error(TAG + "_SEND", "------ Executing command - " + new String(byteBuffer.array()).trim() + " ------");
                // A write may take fewer bytes than remain, so it repeats until the buffer is
                // drained or the connection drops.
                while (connection.isConnected() && byteBuffer.hasRemaining())
                    connection.socketChannel.write(byteBuffer);
                byteBuffer.clear();
                // Always an empty acknowledgement once the write completes
                requestString = new String(byteBuffer.array(), 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return requestString;
        }

        /**
         * The queue has no capacity limit, so put does not wait for space.
         */
        public void enqueue(ByteBuffer command) throws InterruptedException {
            commands.put(command);
        }
    }

    /**
     * Takes frames from cmdList oldest first into doSplit; the catch keeps the loop alive when one
     * frame throws.
     */
    class ResponseHandler extends Thread {
        @Override
        public void run() {
            while (true) {
                try {
                    while (cmdList.size() > 0) {
                        doSplit(cmdList.remove(0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private ResponseHandler responseHandler = new ResponseHandler();

    /**
     * Routes by the two characters after the first, e.g. "$50..." gives "50". "$50" frames go out
     * split on three spaces with "$" and "#" kept. "$10" frames go out as one element holding the
     * text from "$", with two null slots. Other "$...#" frames lose the markers, go to
     * AsyncJobWorker.send and are split. For "$23   x   y#" that gives ["23", "x", "y"]. Text
     * shorter than three characters throws in substring, and ResponseHandler catches it.
     */
    private void doSplit(String cmd) {
        Loggers.error(TAG + "_RECI", "handle -" + cmdList.size() + " " + cmd);
        if ((cmd.contains("$") && cmd.substring(1, 3).equals("50")) || cmd.contains("$50")) {
            final String[] parts = cmd.split("   ");
            BOneApplication.getInstance().getCurrentActivity().runOnUiThread(() -> {
                if (connectionListener != null) {
                    connectionListener.onResponse(parts);
                }
            });
        } else if (cmd.contains("$") && cmd.substring(1, 3).equals("10")) {
            final String[] value = new String[3];
            value[0] = cmd.substring(cmd.indexOf("$"));
            if (null != connectionListener)
                BOneApplication.getInstance().getCurrentActivity().runOnUiThread(() ->
                        connectionListener.onResponse(value));
        } else if (cmd.contains("$") && cmd.contains("#") && !cmd.substring(1, 3).equals("10")) {
            if (cmd.startsWith("$"))
                cmd = cmd.substring(1);
            if (cmd.endsWith("#")) cmd = cmd.substring(0, cmd.length() - 1);
            final String[] parts = cmd.split("   ");
            AsyncJobWorker.send(cmd);
            BOneApplication.getInstance().getCurrentActivity().runOnUiThread(() -> {
                if (connectionListener != null) {
                    connectionListener.onResponse(parts);
                }
            });
        }
    }

    private boolean isConnectionListenerAvailable() {
        return null != connectedListener;
    }

    /**
     * Runs on the UI thread and clears the listener so a failure is reported once.
     */
    private void notifyConnectFailed() {
        BOneApplication.getInstance().getCurrentActivity().runOnUiThread(() -> {
            if (connectedListener != null) {
                connectedListener.connect(STATE_DISCONNECTED);
                connectedListener = null;
            }
        });
    }

    /**
     * Hands the written buffer and the sender's result to connectionListener on the UI thread.
     */
    private void notifyCommandSent(final ByteBuffer byteBuffer, final String result) {
        BOneApplication.getInstance().getCurrentActivity().runOnUiThread(() -> {
            if (connectionListener != null) {
                connectionListener.onCommandSent(byteBuffer, result);
            }
        });
    }

    /**
     * Synchronized so sb is changed by one caller at a time.
     */
    public synchronized void handleResponse(@NonNull String cmd) {
        try {
            // On a FontActivity with isInSignup set, the raw chunk goes to cmdList unframed.
            boolean isInSignup = false;
            try {
                Activity activity = BOneApplication.getInstance().getCurrentActivity();
                if (activity != null && activity instanceof FontActivity) {
                    isInSignup = ((FontActivity) activity).isInSignup;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Loggers.error(TAG, "RESP :cmd -" + cmd);
            // Removes keepalive text; e.g. "LINK>PING#$50 a#" becomes "$50 a#", and a chunk
            // holding only pings ends here.
            if (cmd.contains("LINK>PING#")) {
                cmd = cmd.replace("LINK>PING#", "");
                if (cmd.length() == 0) return;
            }
            if (isInSignup) cmdList.add(cmd);
            else {
                // Any non-ping data clears a pending password check and marks the hub as up.
                if (Hub.isPwdCheck()) {
                    Hub.setPwdCheck(false, 0L);
                    Hub.setHubStatus(true);
                }


                // A chunk starting with "$" drops the unfinished leftover. Leftover with no "$"
                // plus a chunk that only closes a frame are dropped together.
                if (sb.length() > 0) {
                    try {
                        if (cmd.indexOf("$") == 0) {
                            sb.delete(0, sb.length());
                        }
                        if (sb.length() > 0 && sb.indexOf("$") == -1 && !cmd.contains("$") && cmd.contains("#")) {
                            sb.delete(0, sb.length());
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Buffer the data and queue every complete "$...#" frame
                sb.append(cmd);
                // Example: "xx$A#$B" queues "$A#" and keeps "xx$B" for the next read. With
                // "a#$B#", the "#" comes first, so "a#" is deleted and "$B#" is queued next pass.
                while (sb.indexOf("$") != -1 && sb.indexOf("#") != -1) {
                    try {
                        int indexOf = sb.indexOf("$");
                        int indexOf2 = sb.indexOf("#");
                        if (indexOf < indexOf2) {
                            String cmdVal = sb.substring(indexOf, indexOf2 + 1);
                            sb.delete(indexOf, indexOf2 + 1);
                            Loggers.error(TAG + "_RECI_1_", cmdVal);
                            Loggers.error(TAG + "_RECI_2_", sb.toString());
                            cmdList.add(cmdVal);
                        } else {
                            sb.delete(0, indexOf2 + 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Drop a trailing fragment that has an end marker but no start marker
                int newStartPosition = sb.indexOf("$");
                int newEndPosition = sb.indexOf("#");
                if (newEndPosition != -1 && newStartPosition == -1) {
                    try {
                        sb.delete(0, sb.indexOf("#") + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Loggers.error(TAG + "_RECI_3_", sb);
            }
            // Whatever remains is an unfinished frame waiting for later reads.
            if (sb.length() > 0) Loggers.error(TAG + "_RECI", "remain buf-" + sb.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
