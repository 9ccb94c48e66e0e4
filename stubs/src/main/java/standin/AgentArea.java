// Part of the backend stand-in (BackendServer): stands for the client agents that the server reaches
// on the hosts of the domain (UAHostList_*, UAHost_*): the hosts of each agent type, the host and
// database logins, and browsing a host's volumes, folders, files and database instances. Every
// host's file system is the real folder given to the stand-in (--files): real names, sizes, dates,
// folders and files. Seeded from data/hosts.txt, agent-logins.txt and agent-databases.txt.
//
// Status codes: 0 OK; 113 wrong user or password; 101 no such folder.
package standin;

import cai.arcserve.backend.usb.UADir;
import cai.arcserve.backend.usb.UAHost;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class AgentArea {
    static final int WRONG_LOGIN = 113, NO_FOLDER = 101;
    /** agent types (UAHostList.openHostList) of the seeded operating systems */
    static final int UNIX = 2, WINDOWS = 1040;
    /** object types of the database agents a host can run */
    static final List<String> DB_TYPES = Arrays.asList("mysql");
    static final int[] DB_OBJ_TYPES = {40};

    final BackendServer s;

    /** One host as the client sees it through a UAHost handle: its login and its open folder. */
    static final class Agent {
        final String[] host;
        boolean login;
        Vector<UADir> open = new Vector<>();

        Agent(String[] host) {
            this.host = host;
        }
    }

    public AgentArea(BackendServer s) {
        this.s = s;
        on("UAHostList_constructor", c -> s.newHandle(new Object()));
        on("UAHostList_openHostList", c -> BackendServer.reply(0));
        on("UAHostList_enumerate", c -> {
            Vector<UAHost> v = new Vector<>();
            for (String[] h : s.table("hosts"))
                if (type(h) == c.num(1))
                    v.add(uaHost(h, s.newHandle(new Agent(h))));
            return BackendServer.reply(v, 0);
        });
        on("UAHost_getFullInfo", c -> BackendServer.reply(uaHost(agent(c).host, (Integer) c.arg(0))));
        on("UAHost_sessionLogin", c -> {
            Agent a = agent(c);
            a.login = checkLogin(a.host[0], "", c.str(1), c.str(2));
            return BackendServer.reply(a.login ? 0 : WRONG_LOGIN);
        });
        on("UAHost_OpenSecuredObj", c -> BackendServer.reply(
                checkLogin(agent(c).host[0], c.str(1), c.str(4), c.str(5)) ? 0 : WRONG_LOGIN));
        on("UAHost_sessionLogout", c -> {
            agent(c).login = false;
            return BackendServer.reply(0);
        });
        on("UAHost_openDir", this::openDir);
        on("UAHost_openDir__1", this::openDir);
        on("UAHost_enumerate", c -> BackendServer.reply(agent(c).open, 0));
        on("UAHost_closeDir", c -> {
            agent(c).open = new Vector<>();
            return BackendServer.reply(0);
        });
        on("UAHost_destructor", c -> {
            s.release(c.arg(0));
            return BackendServer.reply(0);
        });
    }

    void on(String rpc, BackendServer.Handler h) {
        s.on(rpc, h);
    }

    Agent agent(BackendServer.Call c) {
        return c.self();
    }

    static int type(String[] host) {
        return host.length > 2 && host[2].toLowerCase().startsWith("windows") ? WINDOWS : UNIX;
    }

    /** The UAHost record of a hosts.txt row; this machine reports its own system names. */
    UAHost uaHost(String[] h, Integer handle) {
        UAHost u = new UAHost();
        boolean self = h[1].equals("127.0.0.1") || h[0].equals(s.hostName);
        u.platform = type(h);
        u.agentVersion = 1;
        u.hostName = h[0];
        u.ipAddress = h[1];
        u.sysName = h.length > 2 ? h[2] : "";
        u.release = self ? System.getProperty("os.version") : "";
        u.version = "";
        u.machine = self ? System.getProperty("os.arch") : "";
        u._handle = handle;
        return u;
    }

    /** True when agent-logins.txt has user and password for the host (object "") or a database. */
    boolean checkLogin(String host, String object, String user, String password) {
        for (String[] r : s.table("agent-logins"))
            if (r[0].equals(host) && r[1].equals(object) && r[2].equals(user) && r[3].equals(password))
                return true;
        return false;
    }

    /**
     * Opens a folder for UAHost_enumerate: "" lists the host's volumes and database instances; a
     * database instance lists its databases; any other path is a folder of the served folder.
     */
    Object openDir(BackendServer.Call c) {
        Agent a = agent(c);
        String path = c.str(1);
        boolean windows = type(a.host) == WINDOWS;
        Vector<UADir> v = new Vector<>();
        if (path.isEmpty()) {
            v.add(entry(windows ? "C:" : "/", s.files, 0));
            for (String[] d : s.table("agent-databases"))
                if (d[0].equals(a.host[0]) && DB_TYPES.contains(d[1]))
                    v.add(entry(d[2], null, DB_OBJ_TYPES[DB_TYPES.indexOf(d[1])]));
        } else {
            for (String[] d : s.table("agent-databases"))
                if (d[0].equals(a.host[0]) && d[2].equals(path)) {
                    for (String db : d[3].split(","))
                        v.add(entry("/" + db.trim(), null, c.num(3)));
                    a.open = v;
                    return BackendServer.reply(0);
                }
            String rel = (windows && path.startsWith("C:") ? path.substring(2) : path).replace('\\', '/');
            File dir = new File(s.files, rel);
            try {
                if (!dir.getCanonicalPath().startsWith(s.files.getCanonicalPath()) || !dir.isDirectory())
                    return BackendServer.reply(NO_FOLDER);
            } catch (java.io.IOException e) {
                return BackendServer.reply(NO_FOLDER);
            }
            // folders first, then files, each by name (the order the tree's walks expect)
            File[] files = dir.listFiles();
            Arrays.sort(files, (x, y) -> x.isDirectory() != y.isDirectory() ? (x.isDirectory() ? -1 : 1) : x.compareTo(y));
            for (File f : files)
                v.add(entry((windows ? "\\" : "/") + f.getName(), f, 0));
        }
        a.open = v;
        return BackendServer.reply(0);
    }

    /** A folder or file of the served folder, or (file null) a database object. */
    static UADir entry(String name, File f, int objType) {
        UADir d = new UADir();
        boolean dir = f == null ? objType != 0 && !name.startsWith("/") : f.isDirectory();
        long size = f == null || dir ? 0 : f.length();
        int time = f == null ? 0 : (int) (f.lastModified() / 1000);
        d.mode = dir ? 040755 : 0100644;
        d.nlink = 1;
        d.uid = d.gid = d.rdev = d.nw_attr = 0;
        d.atime = d.mtime = d.ctime = time;
        d.size = (int) size;
        d.h_size = (int) (size >>> 32);
        d.as_flag = 1;
        d.obj_type = objType;
        d.dev = 1;
        d.name = name;
        d._handle = 0;
        return d;
    }
}
