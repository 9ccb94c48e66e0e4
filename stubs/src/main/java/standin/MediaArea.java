// Part of the backend stand-in (BackendServer): stands for the media server (ASMS_*): the device
// groups of the backup server with their drives or library, the media in each drive or slot, and
// the disk staging configuration of the file system groups. The media are the tapes of the
// database area (DatabaseArea.tape), named in the seed by serial number. Seeded from data/media-groups.txt,
// media-slots.txt and media-staging.txt; the staging configuration is kept in memory.
package standin;

import cai.arcserve.backend.device.ASMS_Disk_Staging_Info;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.backend.device.ASMS_JLW_Storage_Device_Info;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class MediaArea {
    /** group flags */
    static final int VALID = 1, LIBRARY = 0x20, FILE_SYSTEM = 0x8000, STAGING = 0x20000;
    /** media flags */
    static final int FORMATTED = 0x10, NO_MEDIA = 0x80, BLANK = 0x200, MULTIPLEXED = 0x2000000, SLOT_IN_USE = 0x10000000,
            CLEANING = 0x20000000;

    /** A device group: its kind (tape, library, fs), drives, media and staging configuration. */
    public static class Group {
        public final String name, kind;
        public final int adapter;
        public final List<String> devices = new ArrayList<>();
        public final List<Slot> slots = new ArrayList<>();
        public ASMS_Disk_Staging_Info staging;
        Integer handle;

        Group(String name, String kind, int adapter) {
            this.name = name;
            this.kind = kind;
            this.adapter = adapter;
        }

        public int flags() {
            int f = VALID | (kind.equals("library") ? LIBRARY : kind.equals("fs") ? FILE_SYSTEM : 0);
            return staging != null && staging.isStagingGroup == 1 ? f | STAGING : f;
        }
    }

    /** The contents of a drive or library slot: a tape (serial or name), "blank", "clean" (a cleaning tape) or "-". */
    public static class Slot {
        public final int number;
        public final String tape;

        Slot(int number, String tape) {
            this.number = number;
            this.tape = tape;
        }
    }

    final BackendServer s;
    public final Map<String, Group> groups = new LinkedHashMap<>();

    public MediaArea(BackendServer s) {
        this.s = s;
        for (String[] r : s.table("media-groups")) {
            Group g = new Group(r[0], r[1], Integer.parseInt(r[2]));
            for (String d : r[3].split(","))
                g.devices.add(d.trim());
            g.handle = s.newHandle(g);
            groups.put(g.name, g);
        }
        for (String[] r : s.table("media-slots"))
            groups.get(r[0]).slots.add(new Slot(Integer.parseInt(r[1]), r[2]));
        for (String[] r : s.table("media-staging")) {
            ASMS_Disk_Staging_Info i = new ASMS_Disk_Staging_Info();
            i.isStagingGroup = Integer.valueOf(r[1]);
            i.maxSimultaneousStreams = Integer.valueOf(r[2]);
            i.thresholdPercentage = Integer.valueOf(r[3]);
            i.thresholdMB = Integer.valueOf(r[4]);
            i.pauseDataMigration = Integer.valueOf(r[5]);
            i.enableSnapLock = Integer.valueOf(r[6]);
            i.csizeInPowerOf64k = Integer.valueOf(r[7]);
            groups.get(r[0]).staging = i;
        }

        // the media server of a host: (host, user, password) -> bare handle
        on("ASMS_Manager_Job_constructor", c -> s.newHandle(c.str(0)));
        on("ASMS_Manager_Job_status", c -> BackendServer.reply(s.area(ServiceArea.class).running(c.self(), "camediad") ? 0 : 1));
        on("ASMS_Manager_Job_enumerate__6", c -> {
            Vector<ASMS_JLW_Group_Info> v = new Vector<>();
            for (Group g : groups.values()) {
                ASMS_JLW_Group_Info i = new ASMS_JLW_Group_Info();
                i._localJob = (Integer) c.arg(0);
                i._handle = g.handle;
                i.flags_ = g.flags();
                i.groupname_ = g.name;
                v.add(i);
            }
            return BackendServer.reply(v, 0);
        });
        on("ASMS_Manager_Job_getStagingConfiguration", c -> {
            Group g = groups.get(c.str(1));
            if (g == null || !g.kind.equals("fs"))
                return BackendServer.reply(new Vector(), -1);
            if (g.staging == null)
                g.staging = staging(0, 0, 0, 0, 0, 0, 0);
            return BackendServer.reply(BackendServer.reply(g.staging), 0);
        });
        on("ASMS_Manager_Job_setStagingConfiguration", c -> {
            Group g = groups.get(c.str(1));
            if (g == null || !g.kind.equals("fs"))
                return BackendServer.reply(-1);
            g.staging = (ASMS_Disk_Staging_Info) ((Vector) c.arg(2)).get(0);
            return BackendServer.reply(0);
        });
        on("ASMS_Manager_Job_destructor", this::release);
        // a group of the media server: (job handle, group handle) -> bare handle
        on("ASMS_Group_constructor__1", c -> s.newHandle(s.object(c.arg(1))));
        on("ASMS_Group_enumerate__1", c -> {
            Group g = c.self();
            Vector<ASMS_JLW_Storage_Device_Info> v = new Vector<>();
            for (String d : g.devices)
                if (s.area(DeviceArea.class).info(d) != null)
                    v.add(s.area(DeviceArea.class).info(d));
            return BackendServer.reply(v, 0);
        });
        on("ASMS_Group_enumerate__2", c -> {
            Group g = c.self();
            Vector<ASMS_JLW_Media_Info> v = new Vector<>();
            for (Slot slot : g.slots)
                v.add(s.area(DeviceArea.class).media(g, slot));
            return BackendServer.reply(v, 0);
        });
        on("ASMS_Group_destructor", this::release);
    }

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

    static ASMS_Disk_Staging_Info staging(int... f) {
        ASMS_Disk_Staging_Info i = new ASMS_Disk_Staging_Info();
        i.isStagingGroup = f[0];
        i.maxSimultaneousStreams = f[1];
        i.thresholdPercentage = f[2];
        i.thresholdMB = f[3];
        i.pauseDataMigration = f[4];
        i.enableSnapLock = f[5];
        i.csizeInPowerOf64k = f[6];
        return i;
    }

    /** The media record of a drive or slot, the tape itself coming from the database area. */
    ASMS_JLW_Media_Info media(Group g, Slot slot) {
        ASMS_JLW_Media_Info m = new ASMS_JLW_Media_Info();
        boolean empty = slot.tape.equals("-"), blank = slot.tape.equals("blank");
        DatabaseArea.Tape tape = empty || blank ? null : s.area(DatabaseArea.class).tape(slot.tape);
        int flags = tape != null ? FORMATTED | tape.flags & MULTIPLEXED
                    : empty ? (g.kind.equals("library") ? 0 : NO_MEDIA) : slot.tape.equals("clean") ? CLEANING : BLANK;
        if (g.kind.equals("library") && !empty)
            flags |= SLOT_IN_USE;
        m._handle = g.handle;
        m._localJob = 0;
        m.randomID_ = tape == null ? 0 : tape.id;
        m.flags_ = flags;
        m.programNo_ = 0;
        m.deviceID_ = g.kind.equals("library") ? -1 : slot.number;
        m.sequence_ = tape == null ? 0 : tape.seq;
        m.formatCode_ = 0;
        m.slot_ = slot.number;
        m.jobHandle_ = 0;
        m.name_ = tape == null ? "" : tape.name;
        m.devName_ = g.devices.get(g.kind.equals("library") ? 0 : Math.min(slot.number, g.devices.size() - 1));
        m.serialNo_ = tape == null ? "" : tape.serial;
        m.mediaType_ = g.kind.equals("fs") ? "FSD" : "LTO";
        m.densityCode_ = "";
        m.blockSize_ = 0x10000;
        m.expirationDate_ = 0;
        return m;
    }
}
