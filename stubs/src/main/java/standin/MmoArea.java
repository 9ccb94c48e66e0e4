// Part of the backend stand-in (BackendServer): stands for the server's media management (ASMMO_*):
// the vaults and their slots, the schedules with their rotations and VCDs, the media the schedules
// vault, the movement records and the report texts. This machine is the primary server. A vault
// cycle moves media by the rotations' rules: a medium named by a schedule's VCD (a media pool, or a
// file under --files listing media names) that was written since it last came back is sent to the
// vault of the schedule's first rotation; a medium leaves its rotation when it is not permanent and
// one of the rotation's set rules is met (hold days in the vault, cycles there, days since it was
// written, the expiration date; with none set, at the next cycle) and goes to the next rotation's
// vault, or back to the library after the last one. A full vault sends the medium to OVERFLOW. A
// committed cycle writes the movement records and the seven reports, and sets each moved medium's
// location (online, on site, off site) in the database area; a simulation works out the same moves
// for a later day and changes nothing. The media, their pools and the times they were written
// (their sessions) are the database area's. State lives in memory, seeded from data/mmo-vaults.txt,
// mmo-slots.txt, mmo-schedules.txt, mmo-rotations.txt, mmo-vcds.txt, mmo-movements.txt and
// mmo-reports.txt on the first request.
//
// Status codes: 0 OK; 1 a name, sequence, vault or media pool already in use; 2 a reserved or empty
// name; 3 fewer slots than the vault holds; 4 no such vault, schedule or pool; 5 no cycle started.
package standin;

import cai.arcserve.backend.mmo.ASMMO_LWMediaPool;
import cai.arcserve.backend.mmo.ASMMO_LWMovement;
import cai.arcserve.backend.mmo.ASMMO_LWRotation;
import cai.arcserve.backend.mmo.ASMMO_LWSchedule;
import cai.arcserve.backend.mmo.ASMMO_LWSlot;
import cai.arcserve.backend.mmo.ASMMO_LWVCD;
import cai.arcserve.backend.mmo.ASMMO_LWVault;
import cai.arcserve.mmoadmin.res.Resource;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

public class MmoArea {
    static final int DAY = 24 * 60 * 60, OVERFLOW = 1, FIRST_VAULT = 100, ACTIVE = 65, FINISHED = 70;
    /** status types (the client's MMO_STATUS_TYPE_*) */
    static final int NONE = 0, CYCLE = 1, COMMIT = 2, LIST = 3;
    /** the database area's tape locations */
    static final int ONLINE = 0, ON_SITE = 1, OFF_SITE = 2;
    static final int IN_USE = 1, BAD_NAME = 2, TOO_FEW_SLOTS = 3, NOT_FOUND = 4, NOT_STARTED = 5;
    static final String[] RESERVED = {"OVERFLOW", "TMSDB"};
    static final String[] REPORTS = {"", "VAULTSEL", "SHIPPING", "RECEIVING", "INVMEDIA", "INVVAULT", "SHIPCONT", "RECVCONT"};
    static final String[] TITLES = {"", "Vault selection", "Shipping", "Receiving", "Inventory by media", "Inventory by vault",
                                    "Shipping contents", "Receiving contents"};

    static class Vault {
        int id, local, max, cdate, ldate;
        String name, desc, cuser, luser;
        final TreeMap<Integer, Slot> slots = new TreeMap<>();
    }

    static class Slot {
        final Vault vault;
        final int number, cdate;
        Tape tape;
        Rotation rotation;
        int entered, cycles, prevVault;

        Slot(Vault vault, int number, int cdate) {
            this.vault = vault;
            this.number = number;
            this.cdate = cdate;
        }
    }

    /** A medium of the database area, with what the vaulting keeps of it. */
    static class Tape {
        final DatabaseArea.Tape db;
        int lastUnvault;
        boolean exported;

        Tape(DatabaseArea.Tape db) {
            this.db = db;
        }
    }

    static class Schedule {
        int id, cdate;
        String name;
        final List<Rotation> rotations = new ArrayList<>();
        final List<Vcd> vcds = new ArrayList<>();
    }

    static class Rotation {
        int id, seq, hold, cycles, creat, perm, expir, date, cdate, ldate;
        Schedule schedule;
        Vault vault;
        String desc, cuser, luser;
    }

    static class Vcd {
        int id, type, cdate, ldate;
        Schedule schedule;
        String pool, host, path, cuser, luser;
    }

    /** A medium's move: from a slot (none: the library) to a vault's slot (none: back to the library). */
    static class Move {
        final Tape tape;
        final Slot from;
        final Rotation fromRot, toRot;
        final int fromVault, fromSlot;
        Vault to;
        int toSlot;

        Move(Tape tape, Slot from, Rotation toRot) {
            this.tape = tape;
            this.from = from;
            this.fromRot = from == null ? null : from.rotation;
            this.toRot = toRot;
            fromVault = from == null ? 0 : from.vault.id;
            fromSlot = from == null ? 0 : from.number;
        }

        Move(Tape tape, int fromVault, int fromSlot, Vault to, int toSlot) {
            this.tape = tape;
            this.from = null;
            this.fromRot = this.toRot = null;
            this.fromVault = fromVault;
            this.fromSlot = fromSlot;
            this.to = to;
            this.toSlot = toSlot;
        }
    }

    /** What a handle stands for: a database session, a record (id 0 until created) with the fields of its set call, or a report. */
    static class Ref {
        final int id, schedule;
        final String name;
        Vector fields;
        final Map<String, Integer> cursor = new HashMap<>();

        Ref(int id, int schedule, String name) {
            this.id = id;
            this.schedule = schedule;
            this.name = name;
        }
    }

    final BackendServer s;
    final Map<Integer, Vault> vaults = new TreeMap<>();
    final Map<Integer, Schedule> schedules = new TreeMap<>();
    final Map<DatabaseArea.Tape, Tape> tapes = new HashMap<>();
    final Map<String, List<String>> reports = new LinkedHashMap<>();
    final Map<String, Integer> reportTypes = new LinkedHashMap<>();
    List<Move> moves = new ArrayList<>(), pending;
    /** the id of the record the last create made */
    int created, nextId = 1000, statusType = NONE, statusState = FINISHED, statusStart, statusEnd;
    String statusDesc = "", statusUser = "", statusMessage = "";
    boolean loaded;

    public MmoArea(BackendServer s) {
        this.s = s;
        on("ASMMO_DataBase_constructor", c -> s.newHandle(new Ref(0, 0, "")));
        on("ASMMO_DataBase_isMMOPrimary", c -> BackendServer.reply(1, 0));
        on("ASMMO_DataBase_getMMOPrimary", c -> BackendServer.reply(s.hostName, "", InetAddress.getLocalHost().getHostAddress(), 0));
        on("ASMMO_DataBase_serverTime__1", c -> BackendServer.reply(now(), 0));
        on("ASMMO_DataBase_enumVaultList", c -> {
            List<Object> l = new ArrayList<>();
            for (Vault v : vaults.values())
                l.add(lw(v));
            return page(c, "vaults", 1, l);
        });
        on("ASMMO_DataBase_enumScheduleList", c -> {
            List<Object> l = new ArrayList<>();
            for (Schedule sch : schedules.values())
                l.add(fill(new ASMMO_LWSchedule(), "id", sch.id, "schedule", sch.name));
            return page(c, "schedules", 1, l);
        });
        on("ASMMO_DataBase_enumMediaPoolList", c -> {
            List<Object> l = new ArrayList<>();
            for (DatabaseArea.Pool p : database().pools)
                l.add(fill(new ASMMO_LWMediaPool(), "poolname", p.name, "plhostname", s.hostName, "ownername", p.owner));
            return page(c, "pools", 1, l);
        });
        on("ASMMO_DataBase_getReportNames", c -> {
            List<Object> l = new ArrayList<>();
            reportTypes.forEach((name, type) -> {
                if (type == c.num(1))
                    l.add(name);
            });
            return page(c, "reports" + c.num(1), 2, l);
        });
        on("ASMMO_DataBase_startVaultCycle", c -> {
            status(CYCLE, "Vault cycle", now(), c.user(), "");
            statusState = ACTIVE;
            pending = plan(statusStart);
            return BackendServer.reply(0);
        });
        on("ASMMO_DataBase_commitVaultCycle", c -> {
            if (pending == null)
                return BackendServer.reply(NOT_STARTED);
            commit(pending, statusStart, c.num(3) == 1, c.user());
            pending = null;
            return BackendServer.reply(0);
        });
        on("ASMMO_DataBase_exportAllTapes", c -> {
            int n = 0;
            for (Vault v : vaults.values())
                for (Slot sl : v.slots.values())
                    if (sl.tape != null && v.local == 0 && !sl.tape.exported) {
                        sl.tape.exported = true;
                        n++;
                    }
            status(NONE, "Export all tapes", now(), c.user(), n + " tapes exported from the library for the off-site vaults");
            return BackendServer.reply(0);
        });
        // schetype CYCLE works out the cycle at the given time (a simulation); the pages list the last moves
        on("ASMMO_DataBase_enumMovement", c -> {
            if (c.num(1) == CYCLE && c.num(4) == 1) {
                moves = plan(c.num(3));
                status(CYCLE, "Simulated vault cycle on " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(c.num(3) * 1000L)),
                       now(), c.user(), moves.size() + " media would move; nothing was moved");
            }
            List<Object> l = new ArrayList<>();
            for (Move m : moves)
                l.add(lw(m));
            return page(c, "moves", 4, l);
        });
        on("ASMMO_DataBase_destructor", this::release);

        on("ASMMO_Status_constructor", c -> s.newHandle(new Ref(0, 0, "")));
        on("ASMMO_Status_get", c -> BackendServer.reply(statusType, statusState, statusDesc, statusUser, s.hostName, statusStart,
                                                        statusEnd, statusMessage, 0));
        on("ASMMO_Status_destructor", this::release);

        on("ASMMO_Vault_constructor", c -> s.newHandle(new Ref(0, 0, "")));
        on("ASMMO_Vault_constructor__1", c -> s.newHandle(new Ref(c.num(1), 0, "")));
        on("ASMMO_Vault_set", this::set);
        on("ASMMO_Vault_create", c -> {
            int rc = saveVault(c.self(), null);
            return BackendServer.reply(rc == 0 ? created : 0, rc);
        });
        on("ASMMO_Vault_update", c -> BackendServer.reply(saveVault(c.self(), vaults.get(c.<Ref>self().id))));
        on("ASMMO_Vault_enumSlot", c -> {
            List<Object> l = new ArrayList<>();
            Vault v = vaults.get(c.<Ref>self().id);
            for (Slot sl : v == null ? new ArrayList<Slot>() : v.slots.values())
                if ((sl.tape == null) == (c.num(3) == 1))
                    l.add(lw(sl));
            return page(c, "slots" + c.num(3), 1, l);
        });
        on("ASMMO_Vault_destructor", this::release);

        on("ASMMO_Schedule_constructor", c -> s.newHandle(new Ref(0, 0, "")));
        on("ASMMO_Schedule_constructor__1", c -> s.newHandle(new Ref(c.num(1), 0, "")));
        on("ASMMO_Schedule_set", this::set);
        on("ASMMO_Schedule_create", c -> {
            String name = c.<Ref>self().fields.get(1).toString().trim();
            for (Schedule other : schedules.values())
                if (other.name.equals(name))
                    return BackendServer.reply(0, IN_USE);
            if (name.isEmpty())
                return BackendServer.reply(0, BAD_NAME);
            Schedule sch = new Schedule();
            sch.id = nextId++;
            sch.name = name;
            sch.cdate = now();
            schedules.put(sch.id, sch);
            return BackendServer.reply(sch.id, 0);
        });
        on("ASMMO_Schedule_enumRotationList", c -> {
            List<Object> l = new ArrayList<>();
            for (Rotation rot : schedules.get(c.<Ref>self().id).rotations)
                l.add(lw(rot));
            return page(c, "rotations", 1, l);
        });
        on("ASMMO_Schedule_enumVCDList", c -> {
            List<Object> l = new ArrayList<>();
            for (Vcd vcd : schedules.get(c.<Ref>self().id).vcds)
                l.add(lw(vcd));
            return page(c, "vcds", 1, l);
        });
        on("ASMMO_Schedule_destructor", this::release);

        on("ASMMO_Rotation_constructor__1", c -> s.newHandle(new Ref(0, c.num(1), "")));
        on("ASMMO_Rotation_constructor__2", c -> s.newHandle(new Ref(c.num(1), c.num(2), "")));
        on("ASMMO_Rotation_set", this::set);
        on("ASMMO_Rotation_create", c -> {
            int rc = saveRotation(c.self(), c.user());
            return BackendServer.reply(rc == 0 ? created : 0, rc);
        });
        on("ASMMO_Rotation_update", c -> BackendServer.reply(saveRotation(c.self(), c.user())));
        on("ASMMO_Rotation_destructor", this::release);

        on("ASMMO_VCD_constructor", c -> s.newHandle(new Ref(0, 0, "")));
        on("ASMMO_VCD_constructor__1", c -> s.newHandle(new Ref(c.num(1), 0, "")));
        on("ASMMO_VCD_set", this::set);
        on("ASMMO_VCD_create", c -> {
            int rc = saveVcd(c.self());
            return BackendServer.reply(rc == 0 ? created : 0, rc);
        });
        on("ASMMO_VCD_update", c -> BackendServer.reply(saveVcd(c.self())));
        on("ASMMO_VCD_destructor", this::release);

        on("ASMMO_Report_constructor", c -> s.newHandle(new Ref(0, 0, c.str(1))));
        on("ASMMO_Report_exists", c -> BackendServer.reply(reports.containsKey(c.<Ref>self().name) ? 1 : 0));
        on("ASMMO_Report_readMMOReport", c -> page(c, "lines", 1, new ArrayList<Object>(reports.get(c.<Ref>self().name))));
        on("ASMMO_Report_destructor", this::release);
    }

    /** The seed state, read on the first request (the media are the database area's, reached while handling). */
    void load() {
        loaded = true;
        int now = now();
        for (String[] r : s.table("mmo-vaults")) {
            Vault v = new Vault();
            v.id = Integer.parseInt(r[0]);
            v.name = r[1];
            v.desc = r[2];
            v.local = Integer.parseInt(r[3]);
            v.max = Integer.parseInt(r[4]);
            v.cdate = v.ldate = now - 365 * DAY;
            v.cuser = v.luser = "caroot";
            vaults.put(v.id, v);
        }
        for (String[] r : s.table("mmo-schedules")) {
            Schedule sch = new Schedule();
            sch.id = Integer.parseInt(r[0]);
            sch.name = r[1];
            sch.cdate = now - 365 * DAY;
            schedules.put(sch.id, sch);
        }
        for (String[] r : s.table("mmo-rotations")) {
            Rotation rot = new Rotation();
            rot.id = nextId++;
            rot.schedule = schedule(r[0]);
            rot.seq = Integer.parseInt(r[1]);
            rot.vault = vault(r[2]);
            rot.desc = r[3];
            rot.hold = Integer.parseInt(r[4]);
            rot.cycles = Integer.parseInt(r[5]);
            rot.creat = Integer.parseInt(r[6]);
            rot.perm = Integer.parseInt(r[7]);
            rot.expir = r[8].isEmpty() ? 0 : 1;
            rot.date = r[8].isEmpty() ? 0 : (int) LocalDate.parse(r[8]).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            rot.cdate = rot.ldate = now - 365 * DAY;
            rot.cuser = rot.luser = "caroot";
            rot.schedule.rotations.add(rot);
        }
        for (String[] r : s.table("mmo-vcds")) {
            Vcd vcd = new Vcd();
            vcd.id = nextId++;
            vcd.schedule = schedule(r[0]);
            vcd.pool = r[1];
            vcd.host = r[2];
            vcd.path = r[3];
            vcd.type = vcd.pool.isEmpty() ? Resource.ID_VCDTYPE_FILENAME : Resource.ID_VCDTYPE_MEDIAPOOL;
            vcd.cdate = vcd.ldate = now - 365 * DAY;
            vcd.cuser = vcd.luser = "caroot";
            vcd.schedule.vcds.add(vcd);
        }
        for (String[] r : s.table("mmo-slots")) {
            Vault v = vault(r[0]);
            Slot sl = new Slot(v, Integer.parseInt(r[1]), now - Integer.parseInt(r[2]) * DAY);
            v.slots.put(sl.number, sl);
            if (!r[3].isEmpty()) {
                sl.tape = tape(database().tape(r[3]));
                sl.rotation = rotation(schedule(r[4]), Integer.parseInt(r[5]));
                sl.entered = now - Integer.parseInt(r[6]) * DAY;
                sl.cycles = Integer.parseInt(r[7]);
                sl.tape.db.locationStatus = v.local == 1 ? ON_SITE : OFF_SITE;
            }
        }
        for (String[] r : s.table("mmo-movements")) {
            Vault to = r[4].equals("-") ? null : vault(r[4]);
            moves.add(new Move(tape(database().tape(r[1])), r[2].equals("-") ? 0 : vault(r[2]).id, Integer.parseInt(r[3]), to, Integer.parseInt(r[5])));
            status(COMMIT, "Vault cycle", now - Integer.parseInt(r[0]) * DAY, "caroot", moves.size() + " media moved");
        }
        for (String[] r : s.table("mmo-reports")) {
            reports.computeIfAbsent(r[1], k -> new ArrayList<>()).add(r.length > 2 ? r[2] : "");
            reportTypes.put(r[1], Integer.parseInt(r[0]));
        }
    }
    /** Registers h; the handlers share this area's state, so they run one at a time. */
    void on(String rpc, BackendServer.Handler h) {
        s.on(rpc, c -> {
            synchronized (this) {
                if (!loaded)
                    load();
                return h.handle(c);
            }
        });
    }

    Object release(BackendServer.Call c) {
        s.release(c.arg(0));
        return BackendServer.reply(0);
    }

    /** Keeps the fields of a set call for the create or update that follows. */
    Object set(BackendServer.Call c) {
        c.<Ref>self().fields = c.args;
        return BackendServer.reply(0);
    }

    DatabaseArea database() {
        return s.area(DatabaseArea.class);
    }

    Tape tape(DatabaseArea.Tape db) {
        return db == null ? null : tapes.computeIfAbsent(db, Tape::new);
    }

    /** When the medium was last written: the end of its latest session. */
    int written(Tape t) {
        int last = 0;
        for (DatabaseArea.Session x : database().sessions)
            if (x.tape == t.db)
                last = Math.max(last, x.end);
        return last;
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    Vault vault(String name) {
        for (Vault v : vaults.values())
            if (v.name.equals(name))
                return v;
        return null;
    }

    Schedule schedule(String name) {
        for (Schedule sch : schedules.values())
            if (sch.name.equals(name))
                return sch;
        return null;
    }

    static Rotation rotation(Schedule sch, int seq) {
        for (Rotation rot : sch.rotations)
            if (rot.seq == seq)
                return rot;
        return null;
    }

    /**
     * The next page of items for the handle's enumeration key: from the start when the argument at
     * index first is 1, as many as the one after it asks. Reply: the items, their count, status.
     */
    Vector page(BackendServer.Call c, String key, int first, List<Object> items) {
        Ref ref = c.self();
        int from = c.num(first) == 1 ? 0 : ref.cursor.getOrDefault(key, 0);
        int to = Math.min(items.size(), from + c.num(first + 1));
        ref.cursor.put(key, to);
        Vector page = new Vector(items.subList(Math.min(from, to), to));
        return BackendServer.reply(page, page.size(), 0);
    }

    /** A record of the project's LW class, with the given fields set and every other number 0 and text "". */
    static <T> T fill(T lw, Object... fields) throws Exception {
        for (int i = 0; i < fields.length; i += 2)
            lw.getClass().getField((String) fields[i]).set(lw, fields[i + 1]);
        for (Field f : lw.getClass().getFields())
            if (f.get(lw) == null && (f.getType() == Integer.class || f.getType() == String.class))
                f.set(lw, f.getType() == String.class ? "" : (Object) 0);
        return lw;
    }

    ASMMO_LWVault lw(Vault v) throws Exception {
        int used = 0;
        for (Slot sl : v.slots.values())
            used += sl.tape == null ? 0 : 1;
        return fill(new ASMMO_LWVault(), "id", v.id, "vaultname", v.name, "descript", v.desc, "blocal", v.local, "maxslots", v.max,
                    "actvslots", used, "freeslots", v.slots.size() - used, "cdate", v.cdate, "ldate", v.ldate, "cuserid", v.cuser,
                    "luserid", v.luser);
    }

    ASMMO_LWSlot lw(Slot sl) throws Exception {
        ASMMO_LWSlot l = fill(new ASMMO_LWSlot(), "id", sl.number, "vaultid", sl.vault.id, "vaultname", sl.vault.name,
                              "empty", sl.tape == null ? 1 : 0, "cdate", sl.cdate, "status", ACTIVE);
        if (sl.tape != null) {
            Vault prev = vaults.get(sl.prevVault);
            fill(l, "medianame", sl.tape.db.name, "randomid", sl.tape.db.id, "seqnum", sl.tape.db.seq, "sequence", sl.tape.db.seq,
                 "serialno", sl.tape.db.serial, "tapelastwrite", written(sl.tape), "ldate", sl.entered,
                 "cycle", sl.cycles, "prevvaultid", sl.prevVault, "prevvaultname", prev == null ? "" : prev.name);
            if (sl.rotation != null)
                fill(l, "scheduleid", sl.rotation.schedule.id, "schedule", sl.rotation.schedule.name, "rotationid", sl.rotation.id);
        }
        return l;
    }

    static ASMMO_LWRotation lw(Rotation r) throws Exception {
        return fill(new ASMMO_LWRotation(), "id", r.id, "vaultid", r.vault.id, "scheduleid", r.schedule.id, "vaultname", r.vault.name,
                    "schedule", r.schedule.name, "descript", r.desc, "cuserid", r.cuser, "luserid", r.luser, "sequence", r.seq,
                    "retholddays", r.hold, "retcycle", r.cycles, "retcreat", r.creat, "retperm", r.perm, "retexpir", r.expir,
                    "retdate", r.date, "cdate", r.cdate, "ldate", r.ldate);
    }

    static ASMMO_LWVCD lw(Vcd v) throws Exception {
        return fill(new ASMMO_LWVCD(), "id", v.id, "scheduleid", v.schedule.id, "schedule", v.schedule.name, "vcdtype", v.type,
                    "cdate", v.cdate, "ldate", v.ldate, "cuserid", v.cuser, "luserid", v.luser, "mediapool", v.pool,
                    "nodename", v.host, "filename", v.path);
    }

    ASMMO_LWMovement lw(Move m) throws Exception {
        Rotation rot = m.toRot != null ? m.toRot : m.fromRot;
        return fill(new ASMMO_LWMovement(), "scheduleid", rot == null ? 0 : rot.schedule.id, "schedule", rot == null ? "" : rot.schedule.name,
                    "fromvaultid", m.fromVault, "tovaultid", m.to == null ? 0 : m.to.id, "fromrotation", m.fromRot == null ? 0 : m.fromRot.seq,
                    "torotation", m.toRot == null ? 0 : m.toRot.seq, "medianame", m.tape.db.name, "randomid", m.tape.db.id,
                    "seqnum", m.tape.db.seq, "serialno", m.tape.db.serial, "fromslotnum", m.fromSlot,
                    "toslotnum", m.toSlot, "status", ACTIVE);
    }

    void status(int type, String desc, int time, String user, String message) {
        statusType = type;
        statusState = FINISHED;
        statusDesc = desc;
        statusStart = statusEnd = time;
        statusUser = user;
        statusMessage = message;
    }

    /** Vault set fields: id, name, description, local, max slots, active, free, cdate, ldate, cuser, luser. */
    int saveVault(Ref ref, Vault v) {
        Vector f = ref.fields;
        String name = f.get(2).toString().trim();
        if (name.isEmpty() || (v == null || !v.name.equals(name)) && (name.equals(RESERVED[0]) || name.equals(RESERVED[1])))
            return BAD_NAME;
        Vault same = vault(name);
        if (same != null && same != v)
            return IN_USE;
        int max = ((Number) f.get(5)).intValue();
        if (v != null && max < v.slots.size())
            return TOO_FEW_SLOTS;
        if (v == null) {
            v = new Vault();
            v.id = created = Math.max(FIRST_VAULT, ((TreeMap<Integer, Vault>) vaults).lastKey() + 1);
            v.cdate = now();
            v.cuser = f.get(10).toString();
            vaults.put(v.id, v);
        }
        v.name = name;
        v.desc = f.get(3).toString();
        v.local = ((Number) f.get(4)).intValue();
        v.max = max;
        v.ldate = now();
        v.luser = f.get(11).toString();
        return 0;
    }

    /** Rotation set fields: sequence, flags (1 permanent, 2 until the date), description, vault name, 3 unused, the date's parts, hold days, cycles, days since written. */
    int saveRotation(Ref ref, String user) {
        Vector f = ref.fields;
        Schedule sch = schedules.get(ref.schedule);
        Vault v = vault(f.get(4).toString());
        if (sch == null || v == null)
            return NOT_FOUND;
        Rotation rot = null;
        for (Rotation r : sch.rotations)
            if (r.id == ref.id)
                rot = r;
        int seq = ((Number) f.get(1)).intValue();
        for (Rotation r : sch.rotations)
            if (r != rot && (r.seq == seq || r.vault == v))
                return IN_USE;
        if (rot == null) {
            rot = new Rotation();
            rot.id = created = nextId++;
            rot.schedule = sch;
            rot.cdate = now();
            rot.cuser = user;
            sch.rotations.add(rot);
        }
        int flags = ((Number) f.get(2)).intValue();
        Calendar cal = Calendar.getInstance();
        cal.set(num(f, 8), num(f, 9) - 1, num(f, 10), num(f, 11), num(f, 12), num(f, 13));
        rot.seq = seq;
        rot.vault = v;
        rot.desc = f.get(3).toString();
        rot.perm = flags & 1;
        rot.expir = (flags & 2) / 2;
        rot.date = (int) (cal.getTimeInMillis() / 1000);
        rot.hold = num(f, 14);
        rot.cycles = num(f, 15);
        rot.creat = num(f, 16);
        rot.ldate = now();
        rot.luser = user;
        sch.rotations.sort(Comparator.comparingInt(r -> r.seq));
        return 0;
    }

    static int num(Vector f, int i) {
        return ((Number) f.get(i)).intValue();
    }

    /** VCD set fields: schedule id, schedule, type, 3 unused, cdate, ldate, cuser, luser, media pool, unused, host, file. */
    int saveVcd(Ref ref) {
        Vector f = ref.fields;
        Schedule sch = schedules.get(num(f, 1));
        String pool = f.get(11).toString(), host = f.get(13).toString(), path = f.get(14).toString();
        boolean poolKnown = false;
        for (DatabaseArea.Pool p : database().pools)
            poolKnown |= p.name.equals(pool);
        if (sch == null || !pool.isEmpty() && !poolKnown)
            return NOT_FOUND;
        if (pool.isEmpty() && !path.startsWith("/"))
            return BAD_NAME;
        Vcd vcd = null;
        for (Schedule other : schedules.values())
            for (Vcd v : other.vcds) {
                if (v.id == ref.id)
                    vcd = v;
                else if (pool.isEmpty() ? v.host.equals(host) && v.path.equals(path) : v.pool.equals(pool))
                    return IN_USE;
            }
        if (vcd == null) {
            vcd = new Vcd();
            vcd.id = created = nextId++;
            vcd.cdate = now();
            vcd.cuser = f.get(9).toString();
        }
        if (vcd.schedule != null)
            vcd.schedule.vcds.remove(vcd);
        vcd.schedule = sch;
        sch.vcds.add(vcd);
        vcd.type = num(f, 3);
        vcd.pool = pool;
        vcd.host = host;
        vcd.path = path;
        vcd.ldate = now();
        vcd.luser = f.get(10).toString();
        return 0;
    }

    /** Whether the medium in the slot leaves its rotation at a cycle at time t. */
    boolean expires(Slot sl, int t) {
        Rotation r = sl.rotation;
        if (r.perm == 1)
            return false;
        boolean anyRule = r.hold > 0 || r.cycles > 0 || r.creat > 0 || r.expir == 1;
        return !anyRule || r.hold > 0 && t - sl.entered >= r.hold * DAY || r.cycles > 0 && sl.cycles + 1 >= r.cycles
            || r.creat > 0 && t - written(sl.tape) >= r.creat * DAY || r.expir == 1 && t >= r.date;
    }

    /** The media the schedule's VCDs name: its pools' media, and the names listed in its files (under --files). */
    List<Tape> named(Schedule sch) throws Exception {
        List<Tape> l = new ArrayList<>();
        for (Vcd vcd : sch.vcds) {
            if (vcd.type == Resource.ID_VCDTYPE_MEDIAPOOL) {
                for (DatabaseArea.Tape t : database().tapes)
                    if (t.pool.equals(vcd.pool))
                        l.add(tape(t));
            } else {
                File file = new File(s.files, vcd.path);
                for (String line : file.isFile() ? Files.readAllLines(file.toPath()) : new ArrayList<String>())
                    if (database().tape(line.trim()) != null)
                        l.add(tape(database().tape(line.trim())));
            }
        }
        return l;
    }

    /** The moves of a vault cycle at time t, with the slots they take; nothing changes until commit. */
    List<Move> plan(int t) throws Exception {
        List<Move> plan = new ArrayList<>();
        Set<Tape> moving = new HashSet<>();
        for (Vault v : vaults.values())
            for (Slot sl : v.slots.values())
                if (sl.tape != null)
                    moving.add(sl.tape);
        for (Schedule sch : schedules.values()) {
            List<Rotation> rots = sch.rotations;
            for (Vault v : vaults.values())
                for (Slot sl : v.slots.values())
                    if (sl.tape != null && sl.rotation != null && sl.rotation.schedule == sch && expires(sl, t)) {
                        int i = rots.indexOf(sl.rotation);
                        plan.add(new Move(sl.tape, sl, i + 1 < rots.size() ? rots.get(i + 1) : null));
                    }
            if (!rots.isEmpty())
                for (Tape tape : named(sch))
                    if (written(tape) > tape.lastUnvault && moving.add(tape))
                        plan.add(new Move(tape, null, rots.get(0)));
        }
        Map<Vault, TreeSet<Integer>> free = new HashMap<>();
        Map<Vault, int[]> grown = new HashMap<>();
        for (Vault v : vaults.values()) {
            free.put(v, new TreeSet<>());
            grown.put(v, new int[] {v.slots.size(), v.slots.isEmpty() ? 0 : v.slots.lastKey()});
            for (Slot sl : v.slots.values())
                if (sl.tape == null)
                    free.get(v).add(sl.number);
        }
        for (Move m : plan)
            if (m.from != null)
                free.get(m.from.vault).add(m.from.number);
        for (Move m : plan)
            if (m.toRot != null) {
                m.to = m.toRot.vault;
                m.toSlot = take(m.to, free, grown);
                if (m.toSlot == 0) {
                    m.to = vaults.get(OVERFLOW);
                    m.toSlot = take(m.to, free, grown);
                }
            }
        return plan;
    }

    /** A free slot of the vault, or a new one while it holds fewer than its maximum; 0 when full. */
    static int take(Vault v, Map<Vault, TreeSet<Integer>> free, Map<Vault, int[]> grown) {
        if (!free.get(v).isEmpty())
            return free.get(v).pollFirst();
        int[] g = grown.get(v);
        if (g[0] >= v.max)
            return 0;
        g[0]++;
        return ++g[1];
    }

    void commit(List<Move> plan, int t, boolean mail, String user) {
        Set<Slot> leaving = new HashSet<>();
        for (Move m : plan)
            if (m.from != null)
                leaving.add(m.from);
        for (Vault v : vaults.values())
            for (Slot sl : v.slots.values())
                if (sl.tape != null && !leaving.contains(sl))
                    sl.cycles++;
        for (Slot sl : leaving) {
            sl.tape = null;
            sl.rotation = null;
        }
        for (Move m : plan) {
            m.tape.exported = false;
            m.tape.db.locationStatus = m.to == null ? ONLINE : m.to.local == 1 ? ON_SITE : OFF_SITE;
            if (m.to == null) {
                m.tape.lastUnvault = t;
                continue;
            }
            Slot sl = m.to.slots.computeIfAbsent(m.toSlot, n -> new Slot(m.to, n, t));
            sl.tape = m.tape;
            sl.rotation = m.toRot;
            sl.entered = t;
            sl.cycles = 0;
            sl.prevVault = m.fromVault;
        }
        moves = plan;
        String stamp = writeReports(plan, t);
        status(COMMIT, "Vault cycle", t, user, plan.size() + " media moved; reports " + stamp + " written"
               + (mail ? "; reports mailed to the administrator" : ""));
        statusEnd = now();
    }

    String where(int vault, int slot) {
        return vault == 0 ? "library" : vaults.get(vault).name + " slot " + slot;
    }

    String line(Move m, boolean details) {
        String s = String.format("%-12s %08X %4d  %-10s %-20s -> %s", m.tape.db.name, m.tape.db.id, m.tape.db.seq, m.tape.db.serial,
                                 where(m.fromVault, m.fromSlot), m.to == null ? "library" : where(m.to.id, m.toSlot));
        return details ? s + String.format("   pool %s, written %s", m.tape.db.pool, day(written(m.tape))) : s;
    }

    static String day(int t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t * 1000L));
    }

    /** The seven reports of a committed cycle, named by type and time; returns the time part of the names. */
    String writeReports(List<Move> plan, int t) {
        String stamp = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(t * 1000L));
        List<List<String>> text = new ArrayList<>();
        for (int type = 0; type < REPORTS.length; type++) {
            List<String> l = new ArrayList<>();
            l.add(TITLES[type] + " report of the vault cycle of " + day(t));
            l.add("");
            text.add(l);
        }
        for (Move m : plan) {
            if (m.fromVault == 0)
                text.get(Resource.MMO_REPORT_TYPE_VAULT_SELECTION).add(line(m, false));
            if (m.to != null) {
                text.get(Resource.MMO_REPORT_TYPE_SHIPPING).add(line(m, false));
                text.get(Resource.MMO_REPORT_TYPE_SHIPPING_CONTENTS).add(line(m, true));
            }
            if (m.fromVault != 0) {
                text.get(Resource.MMO_REPORT_TYPE_RECEIVING).add(line(m, false));
                text.get(Resource.MMO_REPORT_TYPE_RECEIVING_CONTENTS).add(line(m, true));
            }
        }
        List<Slot> held = new ArrayList<>();
        for (Vault v : vaults.values())
            for (Slot sl : v.slots.values())
                if (sl.tape != null) {
                    held.add(sl);
                    text.get(Resource.MMO_REPORT_TYPE_INVENTORY_BY_VAULT).add(String.format("%-10s slot %3d  %-12s %08X %4d  %s",
                            v.name, sl.number, sl.tape.db.name, sl.tape.db.id, sl.tape.db.seq, sl.tape.db.serial));
                }
        held.sort(Comparator.comparing(sl -> sl.tape.db.name));
        for (Slot sl : held)
            text.get(Resource.MMO_REPORT_TYPE_INVENTORY_BY_MEDIA).add(String.format("%-12s %08X %4d  %-10s %-10s slot %3d",
                    sl.tape.db.name, sl.tape.db.id, sl.tape.db.seq, sl.tape.db.serial, sl.vault.name, sl.number));
        for (int type = 1; type < REPORTS.length; type++) {
            reports.put(REPORTS[type] + "-" + stamp, text.get(type));
            reportTypes.put(REPORTS[type] + "-" + stamp, type);
        }
        return stamp;
    }
}
