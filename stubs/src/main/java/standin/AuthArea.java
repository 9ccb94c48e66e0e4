// Part of the backend stand-in (BackendServer): stands for the server's discovery and
// authentication services (IDSClient_*, IAuthUser_*, IAuthGroup_*, IAuthPrefList_*): the domain,
// its hosts, the users with their passwords and groups, and each user's preferences. State lives in
// memory, seeded from data/domain.txt, users.txt, groups.txt and preferences.txt.
//
// Status codes: 0 OK; 218 the user exists but the password does not match; 219 no such user;
// 220 the user is in no group; 221 no such group; 222 no such preference; -1 no such host.
package standin;

import com.objectspace.jgl.Pair;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

public class AuthArea {
    static final int WRONG_PASSWORD = 218, NO_USER = 219, NO_GROUP_OF_USER = 220, NO_GROUP = 221,
            NO_PREFERENCE = 222;

    final BackendServer s;
    String domain = "", encoding = "8859_1";
    final Map<String, String> passwords = new TreeMap<>();
    final Map<String, TreeSet<String>> groups = new LinkedHashMap<>();
    final Map<String, Map<String, String>> prefs = new LinkedHashMap<>();

    public AuthArea(BackendServer s) {
        this.s = s;
        for (String[] r : s.table("domain")) {
            domain = r[0];
            encoding = r.length > 1 ? r[1] : encoding;
        }
        for (String[] r : s.table("groups"))
            groups.put(r[0], new TreeSet<>());
        for (String[] r : s.table("users")) {
            passwords.put(r[0], r[1]);
            for (String g : r.length > 2 ? r[2].split(",") : new String[0])
                if (groups.containsKey(g.trim()))
                    groups.get(g.trim()).add(r[0]);
        }
        for (String[] r : s.table("preferences"))
            section(r[0], r[1]).put(r[2], r[3]);

        on("IDSClient_constructor", c -> s.newHandle(c.str(0)));
        on("IDSClient_getDomainName", c -> BackendServer.reply(domain, 0));
        on("IDSClient_getHosts", c -> BackendServer.reply(hosts(), 0));
        on("IDSClient_getLangEncoding", c -> hosts().contains(c.str(1)) ? BackendServer.reply(encoding, 0)
                                                                      : BackendServer.reply("", -1));
        // registration details for the About box: this stand-in has none
        on("IDSClient_getLicenseInfo", c -> BackendServer.reply(new Vector(), 0));
        on("IDSClient_destructor", this::release);

        // each overload the callers use carries the user and password first (then the caller's
        // name and password, and a host, which the stand-in does not check)
        on("IAuthUser_constructor", c -> s.newHandle(new String[] {c.str(0), c.str(1)}));
        on("IAuthUser_constructor__2", c -> s.newHandle(new String[] {c.str(0), c.str(1)}));
        on("IAuthUser_Validate", c -> BackendServer.reply(validate(c.<String[]>self())));
        on("IAuthUser_Put", c -> {
            String[] u = c.self();
            if (passwords.put(u[0], u[1]) == null)
                groups.computeIfAbsent("default", g -> new TreeSet<>()).add(u[0]);
            return BackendServer.reply(0);
        });
        on("IAuthUser_Remove", c -> {
            String name = c.<String[]>self()[0];
            if (passwords.remove(name) == null)
                return BackendServer.reply(NO_USER);
            groups.values().forEach(m -> m.remove(name));
            return BackendServer.reply(0);
        });
        on("IAuthUser_GetGroups", c -> {
            String name = c.<String[]>self()[0];
            Vector in = new Vector();
            groups.forEach((g, m) -> {
                if (m.contains(name))
                    in.add(g);
            });
            return BackendServer.reply(in, !passwords.containsKey(name) ? NO_USER : in.isEmpty() ? NO_GROUP_OF_USER : 0);
        });
        on("IAuthUser_Audit", c -> {
            System.out.println("AuthArea: audit " + c.<String[]>self()[0] + " " + c.str(4) + " (" + c.str(1) + "@" + c.str(2) + ")");
            return BackendServer.reply(0);
        });
        on("IAuthUser_destructor", this::release);

        on("IAuthGroup_constructor", c -> s.newHandle(c.str(0)));
        on("IAuthGroup_Users", c -> {
            TreeSet<String> m = groups.get(c.<String>self());
            return m == null ? BackendServer.reply(new Vector(), NO_GROUP) : BackendServer.reply(new Vector(m), 0);
        });
        on("IAuthGroup_AddUser", c -> {
            TreeSet<String> m = groups.get(c.<String>self());
            if (m == null || !passwords.containsKey(c.str(1)))
                return BackendServer.reply(m == null ? NO_GROUP : NO_USER);
            m.add(c.str(1));
            return BackendServer.reply(0);
        });
        on("IAuthGroup_DelUser", c -> {
            TreeSet<String> m = groups.get(c.<String>self());
            if (m != null)
                m.remove(c.str(1));
            return BackendServer.reply(m == null ? NO_GROUP : 0);
        });
        on("IAuthGroup_destructor", this::release);

        // the preferences belong to the user named in each call, not to the handle
        on("IAuthPrefList_constructor", c -> s.newHandle(c.str(0)));
        on("IAuthPrefList_constructor__1", c -> s.newHandle(c.str(0)));
        on("IAuthPrefList_get", c -> {
            String v = section(c.str(1), c.str(2)).get(c.str(3));
            return v == null ? BackendServer.reply("", NO_PREFERENCE) : BackendServer.reply(v, 0);
        });
        on("IAuthPrefList_put", c -> {
            section(c.str(1), c.str(2)).put(c.str(3), c.str(4));
            return BackendServer.reply(0);
        });
        on("IAuthPrefList_getAll", c -> {
            Vector all = new Vector();
            section(c.str(1), c.str(2)).forEach((k, v) -> all.add(new Pair(k, v)));
            return BackendServer.reply(all, 0);
        });
        on("IAuthPrefList_putAll", c -> {
            for (Object o : (Vector) c.arg(3))
                section(c.str(1), c.str(2)).put(String.valueOf(((Pair) o).first), String.valueOf(((Pair) o).second));
            return BackendServer.reply(0);
        });
        on("IAuthPrefList_Remove", c -> BackendServer.reply(section(c.str(1), c.str(2)).remove(c.str(3)) == null ? NO_PREFERENCE : 0));
        on("IAuthPrefList_destructor", this::release);
    }

    /** Registers h; the handlers share this area's state, so they run one at a time. */
    void on(String rpc, BackendServer.Handler h) {
        s.on(rpc, c -> {
            synchronized (this) {
                return h.handle(c);
            }
        });
    }

    Object release(BackendServer.Call c) {
        s.release(c.arg(0));
        return BackendServer.reply(0);
    }

    int validate(String[] user) {
        String pw = passwords.get(user[0]);
        return pw == null ? NO_USER : pw.equals(user[1]) ? 0 : WRONG_PASSWORD;
    }

    Vector hosts() {
        Vector v = new Vector();
        for (String[] r : s.table("hosts"))
            v.add(r[0]);
        return v;
    }

    Map<String, String> section(String user, String section) {
        return prefs.computeIfAbsent(user + "\n" + section, k -> new LinkedHashMap<>());
    }
}
