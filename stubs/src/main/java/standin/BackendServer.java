// Stand-in for the backup server. The real server commands tape devices and agents on other
// machines and is not rebuilt: this plain replacement speaks the console's XDR protocol (through
// the project's own cai.io streams), keeps its state in memory seeded from the text files of a data
// folder, and answers each RPC that a console job sends through the handlers of its area classes.
// An RPC with no handler is logged and answered with an error status.
//
//   java standin.BackendServer [--port 6072] [--data stubs/data] [--files <folder>]
package standin;

import cai.arcserve.login.SharedApplet;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;
import cai.util.AESEncrypt;
import com.objectspace.jgl.Pair;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    /** Answers one RPC; the returned object is the reply payload. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** One session request: "session seq RPCNAME" and its payload (the parameter Vector). */
    public final class Call {
        public final String session;
        public final String rpc;
        public final Vector args;
        final Connection conn;

        Call(String session, String rpc, Object payload, Connection conn) {
            this.session = session;
            this.rpc = rpc;
            this.args = payload instanceof Vector ? (Vector) payload : new Vector(Arrays.asList(payload));
            this.conn = conn;
        }

        public Object arg(int i) {
            return i < args.size() ? args.get(i) : null;
        }

        public String str(int i) {
            Object o = arg(i);
            return o == null ? null : o.toString();
        }

        public int num(int i) {
            Object o = arg(i);
            return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(o.toString().trim());
        }

        /** The object behind the handle that the proxy sends first. */
        @SuppressWarnings("unchecked")
        public <T> T self() {
            return (T) objects.get(arg(0));
        }

        /** The user name this connection opened its sessions with. */
        public String user() {
            return conn.user;
        }
    }

    final class Connection implements Runnable {
        final Socket socket;
        final ExdrInputStream in;
        final ExdrOutputStream out;
        final Set<String> registered = ConcurrentHashMap.newKeySet();
        String user = "";

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            in = new ExdrInputStream(new BufferedInputStream(socket.getInputStream()));
            out = new ExdrOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        public void run() {
            try {
                while (true) {
                    String[] header = in.readType().split(" ", 3);
                    Object payload = read(in);
                    Object reply = header[0].equals("global") ? global(header[2], payload)
                                                              : request(header[0], header[2], payload);
                    send("Reply " + header[0] + " " + header[1], reply);
                }
            } catch (Exception e) {
                // connection closed
            } finally {
                connections.remove(this);
                try {
                    socket.close();
                } catch (IOException e) {
                }
            }
        }

        Object global(String cmd, Object payload) {
            if (cmd.equals("open") && payload instanceof Vector && ((Vector) payload).size() > 1)
                user = String.valueOf(((Vector) payload).get(1));
            if (cmd.equals("register"))
                registered.add(String.valueOf(payload));
            if (cmd.equals("unregister"))
                registered.remove(String.valueOf(payload));
            return "yes";
        }

        Object request(String session, String rpc, Object payload) {
            if (rpc.equals("register") || rpc.endsWith(".register") || rpc.equals("unregister")
                    || rpc.endsWith(".unregister"))
                return global(rpc.endsWith("unregister") ? "unregister" : "register", payload);
            Handler h = handlers.get(rpc);
            if (h == null) {
                System.out.println("BackendServer: no handler for " + rpc + " " + payload);
                return reply(-1);
            }
            try {
                return h.handle(new Call(session, rpc, payload, this));
            } catch (Exception | Error e) {
                System.out.println("BackendServer: " + rpc + " failed: " + e);
                e.printStackTrace(System.out);
                return reply(-1);
            }
        }

        void send(String header, Object payload) throws IOException {
            synchronized (out) {
                out.writeObject(header);
                out.writeObject(payload);
            }
        }
    }

    final Map<String, Handler> handlers = new HashMap<>();
    final Map<Object, Object> objects = new ConcurrentHashMap<>();
    final List<Connection> connections = new java.util.concurrent.CopyOnWriteArrayList<>();
    int nextHandle = 1000;
    public final File data;
    public final File files;
    /** This machine's name, as the hosts of the seed data call it. */
    public final String hostName;

    public BackendServer(File data, File files) {
        this.data = data;
        this.files = files;
        String name = "localhost";
        try {
            name = InetAddress.getLocalHost().getHostName();
        } catch (IOException e) {
        }
        hostName = name;
    }

    /** Serves the RPC named by rpc with h. */
    public void on(String rpc, Handler h) {
        handlers.put(rpc, h);
    }

    /** Keeps o under a new handle and returns the handle. */
    public synchronized Integer newHandle(Object o) {
        Integer h = nextHandle++;
        objects.put(h, o);
        return h;
    }

    public Object object(Object handle) {
        return handle == null ? null : objects.get(handle);
    }

    public void release(Object handle) {
        if (handle != null)
            objects.remove(handle);
    }

    /** Pushes a call back to every connection that registered key; false when none did. */
    public boolean push(String key, Object payload) {
        boolean sent = false;
        for (Connection c : connections) {
            if (c.registered.contains(key)) {
                try {
                    c.send(key, payload);
                    sent = true;
                } catch (IOException e) {
                }
            }
        }
        return sent;
    }

    /** Pushes to the object call back registered for handle ("CBObjSession.handle"). */
    public boolean pushObject(Integer handle, Object payload) {
        return push("CBObjSession." + (handle & 0xFFFFFFFFL), payload);
    }

    /** The reply Vector: out-values in order, the status last where the proxy reads one. */
    public static Vector reply(Object... values) {
        return new Vector(Arrays.asList(values));
    }

    /**
     * The rows of a seed file data/NAME.txt: one record a line, fields split on '|' and trimmed;
     * blank lines and lines starting with '#' are skipped.
     */
    public List<String[]> table(String name) {
        List<String[]> rows = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(new File(data, name + ".txt").toPath(), StandardCharsets.UTF_8)) {
                if (line.trim().isEmpty() || line.trim().startsWith("#"))
                    continue;
                String[] f = line.split("\\|", -1);
                for (int i = 0; i < f.length; i++)
                    f[i] = f[i].trim();
                rows.add(f);
            }
        } catch (IOException e) {
            System.out.println("BackendServer: no seed file " + name + ".txt");
        }
        return rows;
    }

    /** Reads a payload; SString values arrive decrypted as String. */
    static Object read(ExdrInputStream in) throws Exception {
        in.mark(4096);
        String type = in.readType();
        switch (type) {
            case "SString":
            case "Byte":
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                in.skipBytes(((b.length + 3) & ~3) - b.length);
                String s = new String(b, StandardCharsets.ISO_8859_1);
                return type.equals("Byte") ? s : AESEncrypt.decryptStringBASE16(s);
            case "Slist":
            case "Vector":
            case "Dlist":
                int n = in.readInt();
                Vector v = new Vector(n);
                for (int i = 0; i < n; i++)
                    v.add(read(in));
                return v;
            case "Pair":
                Object first = read(in);
                return new Pair(first, read(in));
            default:
                in.reset();
                return in.readObject();
        }
    }

    public void serve(int port) throws IOException {
        try (ServerSocket server = new ServerSocket(port)) {
            System.out.println("BackendServer: listening on port " + server.getLocalPort());
            while (true)
                start(server.accept());
        }
    }

    void start(Socket s) throws IOException {
        s.setTcpNoDelay(true);
        Connection c = new Connection(s);
        connections.add(c);
        Thread t = new Thread(c, "BackendServer-" + s.getPort());
        t.setDaemon(true);
        t.start();
    }

    /** The area classes, each after those its constructor writes to; each registers its handlers in its
     *  constructor (BackendServer). */
    static final String[] AREAS = {"AuthArea", "ServiceArea", "LogArea", "QueueArea", "DatabaseArea", "ReportArea",
                                   "MediaArea", "DeviceArea", "TapeCopyArea", "AgentArea", "MmoArea", "SignatureArea"};
    final Map<Class<?>, Object> areas = new HashMap<>();

    /** Installs every area's handlers. */
    public BackendServer install() throws Exception {
        for (String name : AREAS) {
            Class<?> c;
            try {
                c = Class.forName("standin." + name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            areas.put(c, c.getConstructor(BackendServer.class).newInstance(this));
        }
        return this;
    }

    /** Another area, for state that it holds (a host, a job, a tape is one record everywhere). */
    public <T> T area(Class<T> c) {
        return c.cast(areas.get(c));
    }

    public static void main(String[] args) throws Exception {
        int port = SharedApplet.DEFAULT_PORT;
        File data = new File("stubs/data");
        File files = new File(System.getProperty("user.home"));
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port"))
                port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--data"))
                data = new File(args[i + 1]);
            else if (args[i].equals("--files"))
                files = new File(args[i + 1]);
        }
        new BackendServer(data, files).install().serve(port);
    }
}
