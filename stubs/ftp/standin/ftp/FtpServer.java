// Stand-in for the hub maker's firmware FTP server: plain FTP (RFC 959, passive mode) on port 21,
// serving the files a test gives it to the accounts a test gives it; it keeps what was fetched.
package standin.ftp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** An FTP server on System.getProperty("standin.bind", "127.0.0.1"): login, LIST, TYPE, PASV, RETR. */
public class FtpServer {

    private final ServerSocket control;
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    /** Files by absolute path ("/dir/name"). */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<String> fetched = new CopyOnWriteArrayList<>();

    public FtpServer(int port) throws IOException {
        control = new ServerSocket();
        control.bind(new InetSocketAddress(System.getProperty("standin.bind", "127.0.0.1"), port));
        Thread t = new Thread(this::acceptLoop, "ftp-accept");
        t.setDaemon(true);
        t.start();
    }

    /** An account that may log in. */
    public FtpServer account(String user, String password) {
        accounts.put(user, password);
        return this;
    }

    /** A file the server offers, by absolute path. */
    public FtpServer put(String path, byte[] content) {
        files.put(path, content);
        return this;
    }

    /** The paths clients fetched (RETR), oldest first. */
    public List<String> fetched() {
        return fetched;
    }

    private void acceptLoop() {
        while (!control.isClosed()) {
            try {
                Socket s = control.accept();
                Thread t = new Thread(() -> session(s), "ftp-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void session(Socket socket) {
        String user = null;
        boolean in = false;
        ServerSocket passive = null;
        try (Socket s = socket;
             BufferedReader r = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
             Writer w = new java.io.OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8)) {
            reply(w, "220 Firmware FTP ready");
            for (String line; (line = r.readLine()) != null; ) {
                int sp = line.indexOf(' ');
                String cmd = (sp < 0 ? line : line.substring(0, sp)).toUpperCase();
                String arg = sp < 0 ? "" : line.substring(sp + 1).trim();
                if (!in && !cmd.equals("USER") && !cmd.equals("PASS") && !cmd.equals("QUIT")) {
                    reply(w, "530 Please login with USER and PASS");
                    continue;
                }
                switch (cmd) {
                    case "USER":
                        user = arg;
                        reply(w, "331 Password required");
                        break;
                    case "PASS":
                        in = user != null && arg.equals(accounts.get(user));
                        reply(w, in ? "230 Logged in" : "530 Login incorrect");
                        break;
                    case "SYST":
                        reply(w, "215 UNIX Type: L8");
                        break;
                    case "TYPE":
                    case "MODE":
                    case "STRU":
                        // TYPE, MODE and STRU get 200 whatever the argument and change nothing, so
                        // every transfer sends the stored bytes unchanged; under RFC 959 a server
                        // given TYPE A would send line ends as CRLF.
                        reply(w, "200 OK");
                        break;
                    case "PWD":
                        // PWD always answers "/" and CWD is not served (502), so clients can only
                        // use absolute paths, whereas a real FTP server keeps a current directory
                        // per session.
                        reply(w, "257 \"/\"");
                        break;
                    case "PASV": {
                        if (passive != null) passive.close();
                        InetAddress host = s.getLocalAddress();
                        passive = new ServerSocket(0, 1, host);
                        int p = passive.getLocalPort();
                        reply(w, "227 Entering Passive Mode (" + host.getHostAddress().replace('.', ',') + "," + (p / 256) + "," + (p % 256) + ")");
                        break;
                    }
                    case "LIST":
                    case "NLST": {
                        String dir = arg.replaceAll("^-\\S+\\s*", "");
                        StringBuilder list = new StringBuilder();
                        for (Map.Entry<String, byte[]> f : files.entrySet()) {
                            int slash = f.getKey().lastIndexOf('/');
                            if (!f.getKey().substring(0, slash).equals(dir.replaceFirst("/$", ""))) continue;
                            String name = f.getKey().substring(slash + 1);
                            list.append(cmd.equals("NLST") ? name
                                    : "-rw-r--r--   1 ftp ftp " + f.getValue().length + " Jan 01 00:00 " + name).append("\r\n");
                        }
                        passive = transfer(w, passive, list.toString().getBytes(StandardCharsets.UTF_8));
                        break;
                    }
                    case "RETR": {
                        byte[] content = files.get(arg);
                        if (content == null) {
                            reply(w, "550 No such file");
                            break;
                        }
                        passive = transfer(w, passive, content);
                        fetched.add(arg);
                        break;
                    }
                    case "NOOP":
                        reply(w, "200 OK");
                        break;
                    case "QUIT":
                        reply(w, "221 Bye");
                        return;
                    default:
                        reply(w, "502 Command not implemented");
                }
            }
        } catch (IOException ignored) {
            // client went away
        } finally {
            if (passive != null) {
                try {
                    passive.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Sends data over the passive connection the client opens; returns null (the socket is used up). */
    private static ServerSocket transfer(Writer w, ServerSocket passive, byte[] data) throws IOException {
        if (passive == null) {
            reply(w, "425 Use PASV first");
            return null;
        }
        reply(w, "150 Opening data connection");
        try (ServerSocket p = passive; Socket d = p.accept(); OutputStream out = d.getOutputStream()) {
            out.write(data);
        }
        reply(w, "226 Transfer complete");
        return null;
    }

    private static void reply(Writer w, String text) throws IOException {
        w.write(text + "\r\n");
        w.flush();
    }
}
