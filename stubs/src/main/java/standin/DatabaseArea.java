// Part of the backend stand-in (standin.BackendServer): the backup database behind the ASDB_* RPCs
// of the Database, Restore, Media Pool and Backup Managers. It holds the job records, the
// sessions on each tape and the files of each session, the media (tapes), the media pools with
// their save and scratch sets, the clients and the database settings, seeded from
// data/db-jobs.txt, db-sessions.txt, db-files.txt, db-tapes.txt, db-pools.txt, db-clients.txt and
// db-config.txt and kept in memory. Other areas reach the same records through the public members.
package standin;

import static standin.BackendServer.reply;

import cai.arcserve.backend.database.*;
import cai.lang.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import java.util.regex.Pattern;

/**
 * Loads the seed tables once into in-memory lists of clients, pools, tapes, jobs and sessions,
 * then registers the ASDB_ handlers in four groups that read and change those same lists, so the
 * RPCs and other areas share one set of records. Each record a reply hands out gets a fresh handle
 * from the server; the items of one enumeration are tied into one list, so a clearAndDestroy on
 * any of them releases them all, and batched enumerations keep a cursor keyed by RPC name and
 * handle until they return DBRET_END. Changes follow a set-then-commit order: a set call parks its
 * arguments in pending under the handle, and the later update or add takes them out and applies
 * them, failing with a message for Database_getError when nothing was set or the record is not
 * there. The restore tree is built from Node values covering either one session or a host's
 * sessions started by its tree date, and for any path the copy in the latest of those sessions
 * wins.
 */
public class DatabaseArea {
    /** A client (remote host) of the database. */
    public static class Client {
        public String name, address, os, description, version, hardware;

        /** The agent type of the restore tree (0 NetWare, 2 Unix, 3 NT, 4 Win95, 7 NAS, 9 AS400). */
        public int osType() {
            return Math.max(0, OS.indexOf(os));
        }
    }

    /** A media pool; its save and scratch sets are the tapes naming it (see saveSet, scratchSet). */
    public static class Pool {
        public String name, description = "", owner = "", baseSerial, nextSerial, maxSerial, kind = "plain";
        public int created, retentionDays, saveSetSize, pruneRetentionDays, increment = 1;
    }

    /** A medium. set is "save", "scratch" or "" (not in a pool's set). */
    public static class Tape {
        public String name, serial, mediaType, formatCode, pool = "", set = "";
        public int id, seq = 1, locationStatus, timesFormatted, firstFormatted, lastFormatted, expires, lastAccess, flags,
                destroyedDate;
        public boolean destroyed;
    }

    /** A job record. */
    public static class Job {
        /** queueId: the queued job a run belongs to (0 for none). */
        public int id, typeId = 1, start, end, missedNodes, missedVolumes, missedFiles, queueId;
        /** host: the host whose queue ran it (the seeded records and tape copies: the first host). */
        public String type = "Backup", owner = "", status = "", comment = "", set = "", host;
    }

    /** A session on a tape: the files backed up from a source directory of a host. */
    public static class Session {
        public Tape tape;
        public Job job;
        public Client host;
        public int number, flags, start, end;
        public String root, method = "Full", status = "Finished";
        public Session copyOf;
        public final List<Entry> files = new CopyOnWriteArrayList<>();

        public String separator() {
            return root.contains("\\") || root.matches("[A-Za-z]:.*") ? "\\" : "/";
        }

        /** The volume the source directory lies on: "/" or a drive such as "C:". */
        public String volume() {
            return separator().equals("/") ? "/" : root.substring(0, 2);
        }

        /** The session (agent) type. */
        public int type() {
            return new int[] {ASDBConst.BST_NW3X, 0, ASDBConst.BST_WS_UNIX, ASDBConst.BST_WS_NT_NTFS, ASDBConst.BST_WS_WIN95_FAT, 0, 0,
                              ASDBConst.BST_WS_NAS, 0, ASDBConst.BST_WS_AS400}[host.osType()];
        }
    }

    /** A file of a session; a path ending in the separator is an empty folder. */
    public static class Entry {
        public String path;
        public long size;
        public int modified;
    }

    static final List<String> OS = Arrays.asList("NETWARE", "", "UNIX", "NT", "WIN95", "", "", "NAS", "", "AS400");
    static final String EXISTS = "The item already exists";
    static final List<String> STATUS = Arrays.asList("", "Finished", "Cancelled", "Failed", "Incomplete");

    final BackendServer s;
    public final List<Client> clients = new CopyOnWriteArrayList<>();
    public final List<Pool> pools = new CopyOnWriteArrayList<>();
    public final List<Tape> tapes = new CopyOnWriteArrayList<>();
    public final List<Job> jobs = new CopyOnWriteArrayList<>();
    public final List<Session> sessions = new CopyOnWriteArrayList<>();
    /** prune count, prune flags (0x80 on | unit), prune time hhmm, purge count, purge flags, purge time, size, flags. */
    final int[] config = new int[8];
    /** Values set on a handle and written by its update/add (handle -> values). */
    final Map<Object, Object> pending = new ConcurrentHashMap<>();
    /** List item handle -> every handle of its list; constructed handle -> the item it opened. */
    final Map<Object, List<Integer>> lists = new ConcurrentHashMap<>();
    final Map<Object, Object> origin = new ConcurrentHashMap<>();
    final Map<String, Deque<Object>> cursors = new ConcurrentHashMap<>();
    String error = "";
    int findTimeout = 60;

    /** A database connection. */
    static final class Db {
        final String host, user;

        Db(String host, String user) {
            this.host = host;
            this.user = user;
        }
    }

    /** A host of the restore tree, seen as at its tree date. */
    static final class HostView {
        final Client host;
        int treeDate = Integer.MAX_VALUE;

        HostView(Client host) {
            this.host = host;
        }
    }

    /** A volume, folder or file: of one session, or of a host's sessions up to a date. */
    static final class Node {
        final Session session;
        final Client host;
        final int date;
        final String path;
        final boolean dir;

        Node(Session session, Client host, int date, String path, boolean dir) {
            this.session = session;
            this.host = host;
            this.date = date;
            this.path = path;
            this.dir = dir;
        }
    }

    public DatabaseArea(BackendServer s) {
        this.s = s;
        load();
        connection();
        databaseManager();
        restore();
        mediaPools();
    }

    // ---- records ----

    static int time(String t) {
        if (t == null || t.isEmpty() || t.equals("-"))
            return 0;
        try {
            SimpleDateFormat f = new SimpleDateFormat(t.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
            return (int) (f.parse(t).getTime() / 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    void load() {
        for (String[] r : s.table("db-clients"))
            clients.add(client(r[0], r[1], r[2], r[3], r[4], r[5]));
        for (String[] r : s.table("db-pools")) {
            Pool p = new Pool();
            p.name = r[0];
            p.description = r[1];
            p.owner = r[2];
            p.created = time(r[3]);
            p.retentionDays = Integer.parseInt(r[4]);
            p.saveSetSize = Integer.parseInt(r[5]);
            p.pruneRetentionDays = Integer.parseInt(r[6]);
            p.baseSerial = r[7];
            p.nextSerial = r[8];
            p.maxSerial = r[9];
            p.increment = Integer.parseInt(r[10]);
            p.kind = r[11];
            pools.add(p);
        }
        for (String[] r : s.table("db-tapes")) {
            Tape t = new Tape();
            t.name = r[0];
            t.id = Integer.parseInt(r[1], 16);
            t.seq = Integer.parseInt(r[2]);
            t.serial = r[3];
            t.mediaType = r[4];
            t.formatCode = r[5];
            t.locationStatus = Integer.parseInt(r[6]);
            t.timesFormatted = Integer.parseInt(r[7]);
            t.firstFormatted = time(r[8]);
            t.lastFormatted = time(r[9]);
            t.expires = time(r[10]);
            t.lastAccess = time(r[11]);
            t.pool = r[12].equals("-") ? "" : r[12];
            t.set = r[13].equals("-") ? "" : r[13];
            t.destroyed = r[14].equals("Y");
            t.flags = Integer.parseInt(r[15], 16);
            tapes.add(t);
        }
        for (String[] r : s.table("db-jobs")) {
            Job j = new Job();
            j.id = Integer.parseInt(r[0]);
            j.type = r[1];
            j.typeId = Integer.parseInt(r[2]);
            j.owner = r[3];
            j.status = r[4];
            j.start = time(r[5]);
            j.end = time(r[6]);
            j.comment = r[7];
            j.set = r[8];
            j.missedNodes = Integer.parseInt(r[9]);
            j.missedVolumes = Integer.parseInt(r[10]);
            j.missedFiles = Integer.parseInt(r[11]);
            j.host = s.table("hosts").get(0)[0];
            jobs.add(j);
        }
        for (String[] r : s.table("db-sessions")) {
            Session x = new Session();
            x.tape = tape(r[0]);
            x.number = Integer.parseInt(r[1]);
            x.job = job(Integer.parseInt(r[2]));
            x.host = client(r[3]);
            x.root = r[4];
            x.method = r[5];
            x.flags = Integer.parseInt(r[6], 16);
            x.status = r[7];
            x.start = time(r[8]);
            x.end = time(r[9]);
            if (!r[10].equals("-")) {
                String[] c = r[10].split(":");
                x.copyOf = session(tape(c[0]), Integer.parseInt(c[1]));
            }
            sessions.add(x);
        }
        for (String[] r : s.table("db-files")) {
            Entry e = new Entry();
            e.path = r[2];
            e.size = Long.parseLong(r[3]);
            e.modified = time(r[4]);
            session(tape(r[0]), Integer.parseInt(r[1])).files.add(e);
        }
        String[] c = s.table("db-config").get(0);
        config[0] = Integer.parseInt(c[0]);
        config[1] = Integer.parseInt(c[1]) | (c[3].equals("Y") ? 0x80 : 0);
        config[2] = Integer.parseInt(c[2].replace(":", ""));
        config[3] = Integer.parseInt(c[4]);
        config[4] = Integer.parseInt(c[5]) | (c[7].equals("Y") ? 0x80 : 0);
        config[5] = Integer.parseInt(c[6].replace(":", ""));
        config[6] = Integer.parseInt(c[8]);
        config[7] = Integer.parseInt(c[9]);
    }

    static Client client(String name, String address, String os, String description, String version, String hardware) {
        Client c = new Client();
        c.name = name;
        c.address = address;
        c.os = os;
        c.description = description;
        c.version = version;
        c.hardware = hardware;
        return c;
    }

    /** The client named name (a session's host is added as a client when not there yet). */
    public Client client(String name) {
        for (Client c : clients)
            if (c.name.equalsIgnoreCase(name))
                return c;
        String os = "UNIX";
        for (String[] h : s.table("hosts"))
            if (h[0].equalsIgnoreCase(name) && h.length > 2 && h[2].toLowerCase().startsWith("win"))
                os = "NT";
        Client c = client(name, "", os, "", "", "");
        clients.add(c);
        return c;
    }

    /** The tape with this name or serial number (the first sequence), or null. */
    public Tape tape(String nameOrSerial) {
        for (Tape t : tapes)
            if (t.name.equals(nameOrSerial) || t.serial.equals(nameOrSerial))
                return t;
        return null;
    }

    /** The tape with this id and sequence, or null. */
    public Tape tape(int id, int seq) {
        for (Tape t : tapes)
            if (t.id == id && t.seq == seq)
                return t;
        return null;
    }

    public Job job(int id) {
        for (Job j : jobs)
            if (j.id == id)
                return j;
        return null;
    }

    public Session session(Tape t, int number) {
        for (Session x : sessions)
            if (x.tape == t && x.number == number)
                return x;
        return null;
    }

    /** The sessions on a tape, by number. */
    public List<Session> sessions(Tape t) {
        List<Session> v = new ArrayList<>();
        for (Session x : sessions)
            if (x.tape == t)
                v.add(x);
        v.sort(Comparator.comparingInt(x -> x.number));
        return v;
    }

    /** The sessions of a job record, by tape and number. */
    public List<Session> sessions(Job j) {
        List<Session> v = new ArrayList<>();
        for (Session x : sessions)
            if (x.job == j)
                v.add(x);
        return v;
    }

    public Pool pool(String name) {
        for (Pool p : pools)
            if (p.name.equals(name))
                return p;
        return null;
    }

    public List<Tape> saveSet(Pool p) {
        return set(p, "save");
    }

    public List<Tape> scratchSet(Pool p) {
        return set(p, "scratch");
    }

    List<Tape> set(Pool p, String set) {
        List<Tape> v = new ArrayList<>();
        for (Tape t : tapes)
            if (t.pool.equals(p.name) && t.set.equals(set))
                v.add(t);
        return v;
    }

    /** Adds a job record with the next free id. */
    public synchronized Job addJob(String type, int typeId, String owner, String status, String comment, String set,
                                   int start, int end) {
        Job j = new Job();
        for (Job o : jobs)
            j.id = Math.max(j.id, o.id);
        j.id++;
        j.type = type;
        j.typeId = typeId;
        j.owner = owner;
        j.status = status;
        j.comment = comment;
        j.set = set;
        j.start = start;
        j.end = end;
        j.host = s.table("hosts").get(0)[0];
        jobs.add(j);
        return j;
    }

    /** Adds a session of job on the next session number of tape, with the given files. */
    public synchronized Session addSession(Job job, Tape tape, String host, String root, String method, int flags,
                                           int start, int end, List<Entry> files) {
        Session x = new Session();
        x.job = job;
        x.tape = tape;
        x.host = client(host);
        x.root = root;
        x.method = method;
        x.flags = flags;
        x.status = job.status;
        x.start = start;
        x.end = end;
        x.number = sessions(tape).size() + 1;
        x.files.addAll(files);
        tape.lastAccess = end;
        sessions.add(x);
        return x;
    }

    /** Removes a job record with its sessions. */
    public void removeJob(Job j) {
        jobs.remove(j);
        sessions.removeIf(x -> x.job == j);
    }

    /** Removes a tape with its sessions. */
    public void removeTape(Tape t) {
        tapes.remove(t);
        sessions.removeIf(x -> x.tape == t);
    }

    int items() {
        int n = 0;
        for (Session x : sessions)
            n += x.files.size();
        return n;
    }

    // ---- handles, lists and replies ----

    void h(String rpc, BackendServer.Handler handler) {
        s.on("ASDB_" + rpc, handler);
    }

    /** Gives the items one list: a clearAndDestroy on any of them releases them all. */
    <T extends ASDB_LWObjects> List<T> listed(List<T> items) {
        List<Integer> handles = new ArrayList<>();
        for (T lw : items)
            handles.add(lw._handle);
        for (Integer h : handles)
            lists.put(h, handles);
        return items;
    }

    /** A handle on the record behind a list item (X_constructor(dbH, item handle)). */
    Integer open(BackendServer.Call c) {
        Integer h = s.newHandle(s.object(c.arg(1)));
        origin.put(h, c.arg(1));
        return h;
    }

    Vector release(BackendServer.Call c) {
        List<Integer> handles = lists.remove(origin.getOrDefault(c.arg(0), c.arg(0)));
        if (handles != null)
            for (Integer h : handles) {
                lists.remove(h);
                s.release(h);
            }
        return reply(0);
    }

    Vector destroy(BackendServer.Call c) {
        origin.remove(c.arg(0));
        pending.remove(c.arg(0));
        cursors.keySet().removeIf(k -> k.endsWith(":" + c.arg(0)));
        s.release(c.arg(0));
        return reply(0);
    }

    /** The next batch of a list enumerated in batches; status 2 ends the list. */
    Vector page(BackendServer.Call c, int batch, Supplier<List<? extends ASDB_LWObjects>> all, boolean key) {
        String k = c.rpc + ":" + c.arg(0);
        Deque<Object> q = cursors.computeIfAbsent(k, x -> new ArrayDeque<>(listed(new ArrayList<>(all.get()))));
        Vector v = new Vector();
        while (!q.isEmpty() && v.size() < Math.max(batch, 1))
            v.add(q.poll());
        int status = q.isEmpty() ? ASDBConst.DBRET_END : 0;
        if (status == ASDBConst.DBRET_END)
            cursors.remove(k);
        return key ? reply(v, 0, status) : reply(v, status);
    }

    /** A handle on a record looked up by key; for one that is not there, a handle on nothing. */
    Integer found(Object record) {
        Integer h = s.newHandle(record == null ? this : record);
        if (record == null)
            s.release(h);
        return h;
    }

    Vector fail(String message) {
        error = message;
        return reply(1);
    }

    // ---- connection, settings, summary ----

    void connection() {
        BackendServer.Handler open = c -> s.newHandle(new Db(c.str(0), c.str(1)));
        h("Database_constructor", open);
        h("Database_constructor__1", open);
        h("Database_destructor", this::destroy);
        h("Database_connected", c -> {
            Object o = s.object(c.arg(0));
            boolean known = !(o instanceof Db) || ((Db) o).host.equalsIgnoreCase(s.hostName);
            for (String[] r : s.table("hosts"))
                known |= o instanceof Db && r[0].equalsIgnoreCase(((Db) o).host);
            return reply(o != null && known && (!(o instanceof Db) || s.area(ServiceArea.class).running(((Db) o).host, "cadbd")) ? 1 : 0);
        });
        h("Database_serverTime", c -> reply(new Time(System.currentTimeMillis()), 0));
        h("Database_serverTimeZone", c -> reply(-TimeZone.getDefault().getRawOffset() / 3600000));
        h("Database_getError", c -> reply(error.isEmpty() ? 0 : 1, error, 0));
        h("Database_setFindFileTimeOut", c -> {
            findTimeout = c.num(1);
            return reply(0);
        });
        h("Database_getFindFileTimeOut", c -> reply(findTimeout, 0));
        for (String x : new String[] {"Job", "Tape", "Session", "Detail", "Host", "NextLevel", "RemoteHost",
                                      "RestoreItem", "Media", "MediaPool"}) {
            h(x + "_destructor", this::destroy);
            h(x + "_clearAndDestroy", this::release);
            h(x + "_rewind", c -> {
                cursors.keySet().removeIf(k -> k.endsWith(":" + c.arg(0)) || k.startsWith("ASDB_Database_enumerate__10"));
                return reply(0);
            });
        }
        h("Objects_rewind", c -> reply(0));
        for (String x : new String[] {"Job", "Tape", "Session", "Detail", "NextLevel", "RemoteHost", "RestoreItem",
                                      "Media", "MediaPool"})
            h(x + "_constructor", this::open);
    }

    void databaseManager() {
        h("Database_summary", c -> {
            int mb = 1 << 20, size = 16 + (jobs.size() + tapes.size() + sessions.size() + items() + clients.size()) / 16;
            return reply(jobs.size(), tapes.size(), clients.size(), sessions.size(), items(), pools.size(), size,
                         (int) (s.data.getTotalSpace() / mb), (int) (s.data.getUsableSpace() / mb), 0, 0);
        });
        h("Database_get", c -> {
            Vector v = new Vector();
            for (int i : config)
                v.add(i);
            v.add(0);
            return v;
        });
        h("Database_set", c -> {
            int[] v = new int[8];
            for (int i = 0; i < 8; i++)
                v[i] = c.num(i + 1);
            pending.put(c.arg(0), v);
            return reply(0);
        });
        h("Database_update", c -> {
            Object v = pending.remove(c.arg(0));
            if (!privileged(this.<Db>self(c).user))
                return fail("Only an administrator or operator can change the database settings");
            if (!(v instanceof int[]))
                return fail("Nothing to update");
            System.arraycopy((int[]) v, 0, config, 0, 8);
            return reply(0);
        });

        // jobs with status type (-1 all; 1 finished, 2 cancelled, 3 failed, 4 incomplete) from an id on
        h("Database_enumerate__2", c -> page(c, c.num(3), () -> {
            List<ASDB_LWJob> v = new ArrayList<>();
            for (Job j : jobs)
                if ((c.num(1) == -1 || c.num(1) == Math.max(0, STATUS.indexOf(j.status))) && j.id >= c.num(2)
                        && j.host.equalsIgnoreCase(this.<Db>self(c).host))
                    v.add(lwJob(j));
            return v;
        }, true));
        h("Job_constructor__2", c -> found(job(c.num(1))));
        h("Job_constructor__3", c -> found(job(c.num(1))));
        // the earlier runs of the queued job whose latest run the handle holds, newest first
        h("Job_enumerate__1", c -> {
            Job latest = c.self();
            List<ASDB_LWJob> runs = new ArrayList<>();
            for (Job j : jobs)
                if (latest != null && latest.queueId != 0 && j != latest && j.queueId == latest.queueId)
                    runs.add(0, lwJob(j));
            return reply(new Vector(listed(runs)), ASDBConst.DBRET_END);
        });
        h("Job_exists", c -> reply(jobs.contains(s.object(c.arg(0))) ? 1 : 0));
        h("Job_get", c -> {
            Job j = c.self();
            return reply(j.id, j.start, j.end, j.missedNodes, j.missedVolumes, j.missedFiles, j.comment, j.set,
                         j.owner, j.status, j.type, 0);
        });
        h("Job_set__2", c -> {
            pending.put(c.arg(0), c.str(1));
            return reply(0);
        });
        h("Job_update", c -> {
            Job j = c.self();
            Object comment = pending.remove(c.arg(0));
            if (!jobs.contains(j) || comment == null)
                return fail("The job record is not in the database");
            j.comment = (String) comment;
            return reply(0);
        });
        h("Job_remove", c -> {
            Job j = c.self();
            if (!jobs.contains(j))
                return fail("The job record is not in the database");
            removeJob(j);
            return reply(0);
        });
        h("Job_enumerate", c -> {
            List<ASDB_LWSession> v = new ArrayList<>();
            for (Session x : sessions(this.<Job>self(c)))
                v.add(lwSession(x));
            return reply(new Vector(listed(v)), v.size(), 0);
        });

        // media
        h("Database_enumerate__1", c -> page(c, c.num(1), () -> {
            List<ASDB_LWTapeAll> v = new ArrayList<>();
            for (Tape t : tapes)
                v.add(lwTape(t, new ASDB_LWTapeAll()));
            return v;
        }, true));
        h("Database_enumerate", c -> page(c, 100, () -> {
            List<ASDB_LWTapeValid> v = new ArrayList<>();
            for (Tape t : tapes)
                if (!t.destroyed)
                    v.add(lwTape(t, new ASDB_LWTapeValid()));
            return v;
        }, true));
        h("Tape_constructor__3", c -> found(tape(c.num(1), c.num(2))));
        h("Tape_constructor__5", c -> s.newHandle(((Session) s.object(c.arg(0))).tape));
        h("Tape_get", c -> {
            Tape t = c.self();
            return reply(t.name, t.id, 0);
        });
        h("Tape_getProperty", c -> {
            Tape t = c.self();
            return reply(t.name, t.serial, t.id, t.seq, t.mediaType, t.formatCode, t.locationStatus, t.timesFormatted, 0);
        });
        h("Tape_getDates", c -> {
            Tape t = c.self();
            return reply(t.firstFormatted, t.lastFormatted, t.expires, t.lastAccess, lastWritten(t), t.destroyedDate, 0);
        });
        h("Tape_getCurrStat", c -> stats(c.self(), 1));
        h("Tape_getTotalStat", c -> stats(c.self(), Math.max(1, this.<Tape>self(c).timesFormatted)));
        h("Tape_getTapeFlag", c -> reply(this.<Tape>self(c).flags));
        h("Tape_enumerate", c -> {
            List<ASDB_LWSession> v = new ArrayList<>();
            for (Session x : sessions(this.<Tape>self(c)))
                v.add(lwSession(x));
            return reply(new Vector(listed(v)), 0, ASDBConst.DBRET_END);
        });
        h("Tape_remove", c -> {
            Tape t = c.self();
            if (!tapes.contains(t) || t.set.equals("save"))
                return fail("The media cannot be deleted");
            if (t.destroyed)
                removeTape(t);
            else {
                t.destroyed = true;
                t.destroyedDate = now();
            }
            return reply(0);
        });
        h("Media_constructor__2", c -> {
            Tape t = tape(c.num(2), c.num(3));
            return found(t != null && t.name.equals(c.str(1)) ? t : null);
        });
        h("Media_exists", c -> reply(tapes.contains(s.object(c.arg(0))) ? 1 : 0));
        h("Media_inSaveSet", c -> reply(this.<Tape>self(c).set.equals("save") ? 1 : 0));
        h("Media_inScratchSet", c -> reply(this.<Tape>self(c).set.equals("scratch") ? 1 : 0));
        h("Media_constructor__3", c -> found(tape(c.str(1))));
        h("Tape_exists", c -> reply(tapes.contains(s.object(c.arg(0))) ? 1 : 0));
        h("Tape_isDuplicateSerialNum", c -> {
            for (Tape t : tapes)
                if (t != s.object(c.arg(0)) && t.serial.equals(c.str(1)))
                    return reply(1);
            return reply(0);
        });

        // clients
        h("Database_enumerate__4", c -> page(c, c.num(1), () -> {
            List<ASDB_LWRemoteHost> v = new ArrayList<>();
            for (Client x : clients) {
                ASDB_LWRemoteHost lw = new ASDB_LWRemoteHost();
                lw._handle = s.newHandle(x);
                lw._objType = 0;
                lw._hostName = x.name;
                lw._hostAddr = x.address;
                lw._osType = x.osType();
                v.add(lw);
            }
            return v;
        }, false));
        h("RemoteHost_constructor__1", c -> s.newHandle(new Client()));
        h("RemoteHost_get__1", c -> {
            Client x = c.self();
            return reply(x.name, x.address, "WORKSTATION", "TCP/IP", x.os, x.description, x.version, x.hardware, 0);
        });
        h("RemoteHost_set", c -> {
            pending.put(c.arg(0), c.args);
            return reply(0);
        });
        h("RemoteHost_add", c -> {
            Client x = c.self();
            Vector v = (Vector) pending.remove(c.arg(0));
            if (v == null)
                return fail("No client given");
            for (Client o : clients)
                if (o.name.equalsIgnoreCase((String) v.get(1)))
                    return fail(EXISTS);
            set(x, v);
            clients.add(x);
            return reply(0);
        });
        h("RemoteHost_update", c -> {
            Client x = c.self();
            Vector v = (Vector) pending.remove(c.arg(0));
            if (v == null || !clients.contains(x))
                return fail("The client is not in the database");
            for (Client o : clients)
                if (o != x && o.name.equalsIgnoreCase((String) v.get(1)))
                    return fail(EXISTS);
            set(x, v);
            return reply(0);
        });
        h("RemoteHost_remove", c -> reply(clients.remove(s.object(c.arg(0))) ? 0 : 1));
    }

    /** Client fields from RemoteHost_set (handle, name, address, machine, network, os, desc, version, hardware, option). */
    static void set(Client x, Vector v) {
        x.name = (String) v.get(1);
        x.address = (String) v.get(2);
        x.os = OS.get(((Number) v.get(5)).intValue());
        x.description = (String) v.get(6);
        x.version = (String) v.get(7);
        x.hardware = (String) v.get(8);
    }

    /** Whether a user is in an administrator or operator group (any user when there are no groups). */
    boolean privileged(String user) {
        AuthArea auth = s.area(AuthArea.class);
        if (auth == null)
            return true;
        for (Map.Entry<String, java.util.TreeSet<String>> g : auth.groups.entrySet())
            if (g.getValue().contains(user) && (g.getKey().contains("Administrator") || g.getKey().contains("Operator")))
                return true;
        return false;
    }

    @SuppressWarnings("unchecked")
    <T> T self(BackendServer.Call c) {
        return (T) s.object(c.arg(0));
    }

    int lastWritten(Tape t) {
        int w = 0;
        for (Session x : sessions(t))
            w = Math.max(w, x.end);
        return w;
    }

    /** Usage seconds, KB written, read passes, write passes, medium, read and write errors. */
    Vector stats(Tape t, int formats) {
        long kb = 0;
        int seconds = 0, n = 0;
        for (Session x : sessions(t)) {
            for (Entry e : x.files)
                kb += e.size / 1024;
            seconds += x.end - x.start;
            n++;
        }
        return reply(seconds * formats, (int) kb * formats, n * formats, n * formats, 0, 0, 0, 0);
    }

    ASDB_LWJob lwJob(Job j) {
        ASDB_LWJob lw = new ASDB_LWJob();
        lw._handle = s.newHandle(j);
        lw._objType = 0;
        lw._jobID = j.id;
        lw._jobType = j.type;
        lw._ownerName = j.owner;
        lw._setName = j.set;
        lw._status = j.status;
        lw._jobStartTime = new Time(j.start * 1000L);
        lw._comments = j.comment;
        lw._jobTypeID = j.typeId;
        return lw;
    }

    <T extends ASDB_LWTape> T lwTape(Tape t, T lw) {
        lw._handle = s.newHandle(t);
        lw._objType = 0;
        lw._serialNo = t.serial;
        lw._tapeID = t.id;
        lw._seqNo = t.seq;
        lw._tapeName = t.name;
        lw._destroyed = (int) (t.destroyed ? 'Y' : 'N');
        return lw;
    }

    ASDB_LWSession lwSession(Session x) {
        ASDB_LWSession lw = new ASDB_LWSession();
        lw._handle = s.newHandle(x);
        lw._objType = x.type();
        lw.NLType = 0;
        lw._srcDir = x.root;
        lw._hostName = x.host.name;
        lw._sessNo = x.number;
        lw._flags = x.flags;
        return lw;
    }

    // ---- files: one session's, or a host's sessions up to its tree date ----

    List<Session> sessionsOf(Node n) {
        if (n.session != null)
            return Collections.singletonList(n.session);
        List<Session> v = new ArrayList<>();
        for (Session x : sessions)
            if (x.host == n.host && x.start <= n.date)
                v.add(x);
        v.sort(Comparator.comparingInt(x -> x.start));
        return v;
    }

    static String prefix(String path, String sep) {
        return path.endsWith(sep) ? path : path + sep;
    }

    /** A child of a folder: its path, whether it is a folder, and its latest file and session. */
    static final class Child {
        String path;
        boolean dir;
        Entry entry;
        Session session;
        int modified;
    }

    /** The children of a folder node, by name; later sessions win. */
    Map<String, Child> children(Node n) {
        Map<String, Child> v = new TreeMap<>();
        for (Session x : sessionsOf(n)) {
            String sep = x.separator(), p = prefix(n.path, sep);
            for (Entry e : x.files) {
                if (!e.path.startsWith(p) || e.path.length() == p.length())
                    continue;
                String rest = e.path.substring(p.length());
                int i = rest.indexOf(sep);
                String name = i < 0 ? rest : rest.substring(0, i);
                Child ch = v.computeIfAbsent(name, k -> new Child());
                ch.path = p + name;
                ch.dir |= i >= 0;
                ch.session = x;
                ch.modified = Math.max(ch.modified, e.modified);
                if (i < 0)
                    ch.entry = e;
            }
        }
        return v;
    }

    /** The files of a session at or under a node's path. */
    static List<Entry> under(Session x, Node n) {
        List<Entry> v = new ArrayList<>();
        String p = prefix(n.path, x.separator());
        for (Entry e : x.files)
            if (e.path.equals(n.path) || e.path.startsWith(p) || n.path.equals(x.volume()))
                v.add(e);
        return v;
    }

    ASDB_LWDetail lwDetail(ASDB_LWDetail lw, Node n, Session x, String parent, String name, long size, int modified) {
        lw._handle = s.newHandle(n);
        lw._objType = x.type();
        lw.NLType = 0;
        lw._filePath = parent;
        lw._fileName = name;
        lw._lastModified = modified;
        lw._fileSize = size;
        lw._flags = (n.dir ? ASDBConst.ASDB_FLAGS_ISDIR : 0) | ASDBConst.ASDB_FLAGS_ISSEL;
        lw._ext_attr = 0;
        return lw;
    }

    /** The volume nodes of a session, or of the host's sessions up to its date. */
    Vector volumes(Session session, Client host, int date) {
        Map<String, ASDB_LWDetail> v = new LinkedHashMap<>();
        Node all = new Node(session, host, date, "", true);
        for (Session x : sessionsOf(all))
            v.put(x.volume(), lwDetail(new ASDB_LWDetail(), new Node(session, host, date, x.volume(), true), x, "",
                                       x.volume(), 0, x.start));
        return new Vector(listed(new ArrayList<>(v.values())));
    }

    Vector detailChildren(Node n) {
        List<ASDB_LWDetail> v = new ArrayList<>();
        for (Child ch : children(n).values()) {
            Session x = ch.session;
            v.add(lwDetail(new ASDB_LWDetail(), new Node(n.session, n.host, n.date, ch.path, ch.dir), x,
                           prefix(n.path, x.separator()), ch.path.substring(prefix(n.path, x.separator()).length()),
                           ch.dir ? 0 : ch.entry.size, ch.dir ? ch.modified : ch.entry.modified));
        }
        return new Vector(listed(v));
    }

    /** The restore items of a node: each session holding the latest copy of something under it. */
    Vector restoreItems(Node n) {
        Map<String, Session> latest = new TreeMap<>();
        for (Session x : sessionsOf(n))
            for (Entry e : under(x, n))
                latest.put(e.path, x);
        List<ASDB_LWRestoreItem> v = new ArrayList<>();
        for (Session x : n.session != null ? Collections.singleton(n.session) : new LinkedHashSet<>(latest.values())) {
            ASDB_LWRestoreItem lw = new ASDB_LWRestoreItem();
            lw._handle = s.newHandle(x);
            lw._objType = 0;
            lw._fileName = n.path;
            lw._tapeName = x.tape.name;
            lw._tapeLevel = 0;
            lw._ctime = x.start;
            lw._tapeID = x.tape.id;
            lw._seqNo = x.tape.seq;
            lw._sessNo = x.number;
            lw._chunkNo = 0;
            lw._offsetNo = 0;
            lw._hostType = x.host.osType();
            v.add(lw);
        }
        return reply(new Vector(listed(v)), 0);
    }

    /** A glob (* and ?) as a regular expression. */
    static Pattern glob(String g, boolean ignoreCase) {
        StringBuilder b = new StringBuilder();
        for (char ch : (g.isEmpty() ? "*" : g).toCharArray())
            b.append(ch == '*' ? ".*" : ch == '?' ? "." : Pattern.quote(String.valueOf(ch)));
        return Pattern.compile(b.toString(), ignoreCase ? Pattern.CASE_INSENSITIVE : 0);
    }

    /** Whether a backup at time t lies in the range a find asks for: end time and (count << 3 | unit), or -1 for all. */
    static boolean inRange(int t, int end, int flags) {
        if (end == -1 || flags == 804)
            return true;
        int unit = flags & 7, count = flags >> 3;
        long days = unit == ASDBConst.DAYS ? count : unit == ASDBConst.MONTHS ? count * 30L : count * 365L;
        return t <= end && t >= end - days * 86400;
    }

    static String parent(String path, String sep) {
        int i = path.lastIndexOf(sep, path.length() - 2);
        return i <= 0 ? sep.equals("/") ? "/" : path.substring(0, Math.max(i, 0)) : path.substring(0, i);
    }

    static String name(String path, String sep) {
        String p = path.endsWith(sep) ? path.substring(0, path.length() - 1) : path;
        return p.substring(p.lastIndexOf(sep) + 1);
    }

    void restore() {
        h("Database_enumerate__3", c -> {
            Map<String, ASDB_LWHost> v = new TreeMap<>();
            for (Session x : sessions)
                if (x.host.osType() == c.num(1) && !v.containsKey(x.host.name)) {
                    ASDB_LWHost lw = new ASDB_LWHost();
                    lw._handle = s.newHandle(x.host);
                    lw._objType = x.type();
                    lw.NLType = 0;
                    lw._hostName = x.host.name;
                    lw._hostType = x.host.osType();
                    v.put(x.host.name, lw);
                }
            return reply(new Vector(listed(new ArrayList<>(v.values()))), 0);
        });
        h("Host_constructor", c -> {
            Integer h = s.newHandle(new HostView((Client) s.object(c.arg(1))));
            origin.put(h, c.arg(1));
            return h;
        });
        h("Host_firstBackup", c -> {
            int first = 0;
            for (Session x : sessions)
                if (x.host == this.<HostView>self(c).host && (first == 0 || x.start < first))
                    first = x.start;
            return reply(first, 0);
        });
        h("Host_setTreeDate", c -> {
            this.<HostView>self(c).treeDate = c.num(1);
            return reply(0);
        });
        h("Host_enumerate", c -> {
            HostView hv = c.self();
            Vector v = volumes(null, hv.host, hv.treeDate);
            return reply(v, v.size(), 0);
        });
        h("Host_restoreItems", c -> {
            HostView hv = c.self();
            Vector all = new Vector();
            for (Object lw : volumes(null, hv.host, hv.treeDate))
                all.addAll((Vector) restoreItems((Node) s.object(((ASDB_LWDetail) lw)._handle)).get(0));
            return reply(all, 0);
        });
        h("Session_constructor__2", c -> {
            for (Session x : sessions)
                if (x.tape.id == c.num(1) && x.number == c.num(2))
                    return s.newHandle(x);
            return found(null);
        });
        h("Session_exists", c -> reply(sessions.contains(s.object(c.arg(0))) ? 1 : 0));
        h("Session_get", c -> {
            Session x = c.self();
            return reply(x.root, x.host.name, x.number, 0);
        });
        h("Session_get__1", c -> {
            Session x = c.self();
            return reply(x.root, x.host.name, x.number, x.start, x.end, Integer.toHexString(x.flags),
                         OS.get(x.host.osType()), x.method, x.status, 0);
        });
        h("Session_get__2", c -> {
            Session x = c.self();
            long kb = 0;
            for (Entry e : x.files)
                kb += e.size / 1024;
            return reply(x.root, x.host.name, x.type(), x.number, x.start, x.flags, x.files.size(), x.end - x.start,
                         (int) kb, 0);
        });
        // The number of media sequences the session spans (SessionTapesDialog visits 1 to it):
        // every session here is written on one medium.
        h("Session_get__4", c -> reply(1, 0));
        h("Session_restoreItems", c -> {
            Session x = c.self();
            return restoreItems(new Node(x, x.host, Integer.MAX_VALUE, x.root, true));
        });
        h("Session_enumerate", c -> {
            Session x = c.self();
            Vector v = volumes(x, x.host, Integer.MAX_VALUE);
            return reply(v, v.size(), 0);
        });
        h("Session_enumerateReplicated", c -> {
            Session x = c.self(), original = x.copyOf != null ? x.copyOf : x;
            List<ASDB_LWSession> v = new ArrayList<>();
            for (Session o : sessions)
                if (o != x && (o == original || o.copyOf == original))
                    v.add(lwSession(o));
            return reply(new Vector(listed(v)), 0);
        });
        h("Detail_get__2", c -> {
            Node n = c.self();
            Child ch = null;
            for (Session x : sessionsOf(n))
                for (Entry e : under(x, n))
                    if (e.path.equals(n.path)) {
                        ch = new Child();
                        ch.entry = e;
                    }
            return reply(n.path, ch == null ? 0 : ch.entry.modified, ch == null ? 0L : ch.entry.size, 0);
        });
        h("Detail_countNextLevel", c -> reply(children(c.self()).size()));
        h("Detail_enumerate", c -> {
            Vector v = detailChildren(c.self());
            return reply(v, v.size(), 0);
        });
        h("Detail_restoreItems", c -> restoreItems(c.self()));
        h("Detail_enumerate__1", c -> {
            Node n = c.self();
            List<ASDB_LWVersionHistoryNT> v = new ArrayList<>();
            for (Session x : sessions)
                if (x.host == n.host)
                    for (Entry e : x.files)
                        if (e.path.equals(n.path) || n.dir && e.path.startsWith(prefix(n.path, x.separator()))) {
                            v.add(version(x, n, e));
                            break;
                        }
            v.sort(Comparator.comparingInt(lw -> -lw._backupTime));
            return reply(new Vector(listed(v)), 0);
        });
        h("Detail_enumerateFind", c -> {
            Node n = c.self();
            Pattern p = glob(c.str(2), c.num(5) != 0);
            return page(c, c.num(1), () -> {
                List<ASDB_LWFindDetailUlong64> v = new ArrayList<>();
                for (Child ch : children(n).values())
                    if (!ch.dir && p.matcher(name(ch.path, ch.session.separator())).matches()
                        && inRange(ch.session.start, c.num(3), c.num(4)))
                        v.add(found(ch.session, ch.entry));
                return v;
            }, false);
        });
        h("Database_enumerate__10", c -> {
            String host = c.str(2), lookin = c.str(3);
            boolean subdirs = c.num(8) != 0;
            Pattern p = glob(c.str(4), c.num(7) != 0);
            return page(c, c.num(1), () -> {
                List<ASDB_LWFindDetailUlong64> v = new ArrayList<>();
                for (Session x : sessions) {
                    if (!host.isEmpty() && !x.host.name.equalsIgnoreCase(host) || !inRange(x.start, c.num(5), c.num(6)))
                        continue;
                    String sep = x.separator();
                    for (Entry e : x.files) {
                        String dir = parent(e.path, sep);
                        boolean in = lookin.isEmpty() || dir.equals(lookin) || dir.equals(prefix(lookin, sep))
                                     || subdirs && dir.startsWith(prefix(lookin, sep));
                        if (in && !e.path.endsWith(sep) && p.matcher(name(e.path, sep)).matches())
                            v.add(found(x, e));
                    }
                }
                return v;
            }, false);
        });
    }

    ASDB_LWFindDetailUlong64 found(Session x, Entry e) {
        String sep = x.separator();
        ASDB_LWFindDetailUlong64 lw = new ASDB_LWFindDetailUlong64();
        lwDetail(lw, new Node(x, x.host, Integer.MAX_VALUE, e.path, false), x, parent(e.path, sep), name(e.path, sep),
                 e.size, e.modified);
        lw._hostName = x.host.name;
        lw._hostType = x.host.osType();
        lw._fsName = x.volume();
        lw._separator = sep;
        ((ASDB_LWFindDetail) lw)._fileSize = (int) e.size;
        lw._fileSize = e.size;
        lw._sessionID = x.number;
        lw._tapeID = x.tape.id;
        lw._jobID = x.job == null ? 0 : x.job.id;
        return lw;
    }

    ASDB_LWVersionHistoryNT version(Session x, Node n, Entry e) {
        String sep = x.separator();
        ASDB_LWVersionHistoryNT lw = new ASDB_LWVersionHistoryNT();
        boolean file = e.path.equals(n.path);
        lwDetail(lw, new Node(x, x.host, Integer.MAX_VALUE, n.path, n.dir), x, prefix(parent(n.path, sep), sep),
                 name(n.path, sep), file ? e.size : 0, file ? e.modified : x.start);
        lw._tapeName = x.tape.name;
        lw._tapeID = x.tape.id;
        lw._seqNo = x.tape.seq;
        ((ASDB_LWVersionHistory) lw)._fileSize = file ? (int) e.size : 0;
        lw._fileSize = file ? e.size : 0;
        lw._backupTime = x.start;
        lw._sessNo = x.number;
        lw._sessMethod = x.method;
        lw._sessType = OS.get(x.host.osType());
        lw._sessMethodint = Arrays.asList("Full", "Incremental", "Differential").indexOf(x.method);
        lw._sessTypeint = x.type();
        return lw;
    }

    void mediaPools() {
        h("Database_enumerate__5", c -> {
            List<ASDB_LWMediaPool> v = new ArrayList<>();
            for (Pool p : pools) {
                ASDB_LWMediaPool lw = new ASDB_LWMediaPool();
                lw._handle = s.newHandle(p);
                lw._objType = 0;
                lw._mediaPoolName = p.name;
                lw._setName = p.description;
                lw._setNameID = pools.indexOf(p);
                v.add(lw);
            }
            return reply(new Vector(listed(v)), 0);
        });
        h("Database_enumerate__8", c -> page(c, c.num(1), () -> media(null, ""), false));
        h("MediaPool_constructor__1", c -> s.newHandle(new Pool()));
        h("MediaPool_constructor__2", c -> found(pool(c.str(1))));
        h("MediaPool_exists", c -> reply(pools.contains(s.object(c.arg(0))) ? 1 : 0));
        h("MediaPool_get", c -> reply(this.<Pool>self(c).name, 0));
        h("MediaPool_get__1", c -> {
            Pool p = c.self();
            return reply(p.name, p.description, p.owner, p.created, p.retentionDays, p.baseSerial, p.nextSerial,
                         p.maxSerial, String.valueOf(p.increment), p.saveSetSize, 0);
        });
        h("MediaPool_getRecycleInfoEx", c -> {
            Pool p = c.self();
            return reply(p.retentionDays, p.saveSetSize, p.pruneRetentionDays, 0);
        });
        h("MediaPool_getSerialInfo", c -> {
            Pool p = c.self();
            if (p.baseSerial == null) {
                long next = 1;
                for (Pool o : pools)
                    next = Math.max(next, Long.parseLong(o.maxSerial) + 1);
                p.baseSerial = p.nextSerial = String.format("%08d", next);
                p.maxSerial = String.format("%08d", next + 99);
            }
            return reply(p.baseSerial, p.nextSerial, p.maxSerial, String.valueOf(p.increment), 0);
        });
        h("MediaPool_getHostName", c -> reply(s.hostName, 0));
        h("MediaPool_nextSerialNumber", c -> reply(this.<Pool>self(c).nextSerial, 0));
        h("MediaPool_isDuplicate", c -> reply(tape(c.str(1)) != null && tape(c.str(1)).serial.equals(c.str(1)) ? 1 : 0));
        h("MediaPool_set", c -> {
            pending.put(c.arg(0), c.args);
            return reply(0);
        });
        h("MediaPool_set__1", c -> {
            pending.put(c.arg(0), c.args);
            return reply(0);
        });
        h("MediaPool_add", c -> {
            Pool p = c.self();
            Vector v = (Vector) pending.remove(c.arg(0));
            if (v == null || pool((String) v.get(1)) != null)
                return fail(EXISTS);
            set(p, v);
            pools.add(p);
            return reply(0);
        });
        h("MediaPool_update", c -> {
            Pool p = c.self();
            Vector v = (Vector) pending.remove(c.arg(0));
            Pool o = v == null ? null : pool((String) v.get(1));
            if (v == null || !pools.contains(p) || o != null && o != p)
                return fail(v == null || !pools.contains(p) ? "The media pool is not in the database" : EXISTS);
            for (Tape t : tapes)
                if (t.pool.equals(p.name))
                    t.pool = (String) v.get(1);
            set(p, v);
            return reply(0);
        });
        h("MediaPool_remove", c -> {
            Pool p = c.self();
            if (!pools.contains(p) || !saveSet(p).isEmpty())
                return fail("The media pool still has media in its save set");
            for (Tape t : scratchSet(p))
                t.pool = t.set = "";
            pools.remove(p);
            return reply(0);
        });
        h("MediaPool_enumerate", c -> reply(new Vector(listed(media(c.self(), "save"))), 0));
        h("MediaPool_enumerate__1", c -> reply(new Vector(listed(media(c.self(), "scratch"))), 0));
        h("Media_getProperty", c -> {
            Tape t = c.self();
            return reply(t.name, t.id, t.seq, t.mediaType, t.destroyed ? 2 : 0, t.locationStatus, t.serial, 0);
        });
        h("Media_getMediaStatus", c -> reply(this.<Tape>self(c).destroyed ? 2 : 0, 0));
        h("Media_getLocationStatus", c -> reply(this.<Tape>self(c).locationStatus, this.<Tape>self(c).id, 0));
        h("Media_getTapeFlag", c -> reply(this.<Tape>self(c).flags));
        h("Media_getMediaPool", c -> {
            Tape t = c.self();
            return reply(t == null || pool(t.pool) == null ? 0 : s.newHandle(pool(t.pool)));
        });
        h("Media_moveToSaveSet", c -> move(c, "save"));
        h("Media_moveToScratchSet", c -> move(c, "scratch"));
        h("Media_moveToDefaultSet", c -> {
            Tape t = c.self();
            t.pool = t.set = "";
            return reply(0);
        });
        h("Tape_getProperty__2", c -> {
            Tape t = c.self();
            return reply(t.name, t.serial, 0, 0, 0, t.flags, 0, 0, 0, 0, 0);
        });
        h("Tape_getMediaProperty", c -> {
            Tape t = c.self();
            return reply(t.id, t.seq, t.destroyed ? 2 : 0, "", 0);
        });
        h("Tape_getSessionCountNotMigratedWithTape", c -> {
            Tape t = c.self();
            return reply(t == null || (t.flags & 4) == 0 ? 0 : sessions(t).size());
        });
    }

    /** The media of a pool's set, or the media in no pool (pool null, set ""). */
    List<ASDB_LWMedia> media(Pool p, String set) {
        List<ASDB_LWMedia> v = new ArrayList<>();
        for (Tape t : p == null ? tapes : set(p, set))
            if (p != null || t.pool.isEmpty() && !t.destroyed) {
                ASDB_LWMedia lw = new ASDB_LWMedia();
                lw._handle = s.newHandle(t);
                lw._objType = 0;
                lw._mediaName = t.name;
                lw._serialNo = t.serial;
                lw._mediaID = t.id;
                lw._seqNo = t.seq;
                lw._set = set.equals("save") ? 1 : set.equals("scratch") ? 2 : 0;
                v.add(lw);
            }
        return v;
    }

    Vector move(BackendServer.Call c, String set) {
        Tape t = c.self();
        if (pool(c.str(1)) == null)
            return fail("No media pool " + c.str(1));
        t.pool = c.str(1);
        t.set = set;
        Pool p = pool(t.pool);
        if (t.serial.equals(p.nextSerial))
            p.nextSerial = String.format("%0" + p.nextSerial.length() + "d", Long.parseLong(p.nextSerial) + p.increment);
        return reply(0);
    }

    /** Pool fields from MediaPool_set__1 (handle, name, alias, owner, created, retention, base, next, max, increment, copies, prune); MediaPool_set sends no prune. */
    static void set(Pool p, Vector v) {
        p.name = (String) v.get(1);
        p.description = (String) v.get(2);
        p.owner = (String) v.get(3);
        p.created = ((Number) v.get(4)).intValue();
        p.retentionDays = ((Number) v.get(5)).intValue();
        p.baseSerial = (String) v.get(6);
        p.nextSerial = (String) v.get(7);
        p.maxSerial = (String) v.get(8);
        p.increment = Integer.parseInt(((String) v.get(9)).trim());
        p.saveSetSize = ((Number) v.get(10)).intValue();
        p.pruneRetentionDays = v.size() > 11 ? ((Number) v.get(11)).intValue() : p.pruneRetentionDays;
    }
}
