// Part of the backend stand-in (BackendServer): stands for the tape engine's device side (ASMS_SCSI_*,
// cbasms_* and the device RPCs of ASMS_Manager_Job): the SCSI adapters, the drives, libraries and file
// system devices on them, and the operations on them (format, erase, copy, eject, retension,
// compression, library import/export, mount/dismount, load/unload, clean, offline/online,
// enable/disable, group configuration, engine restart). Each operation answers at once and then
// pushes the result to the registered call backs as the engine does. The device groups and the media
// in drives and slots are MediaArea's, the media records DatabaseArea's. Seeded from
// data/device-adapters.txt, device-drives.txt, device-libraries.txt and device-server.txt.
package standin;

import static cai.arcserve.device.CBDevice.*;
import static standin.BackendServer.reply;

import cai.arcserve.backend.device.*;
import com.objectspace.jgl.Pair;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DeviceArea {
    /** device flags */
    static final int NO_MEDIA = 0x80, BLANK = 0x200, VALID = 0x10, COMPRESSIBLE = 0x1000,
            COMPRESSED = 0x2000, RESERVED = 0x20000, RETENSION = 0x800000, DISABLED = 0x1000000,
            IN_LIBRARY = 0x20000000;
    /** slot and library flags */
    static final int OCCUPIED = 0x10000000, CLEANING_TAPE = 0x20000000, DISMOUNTED = 0x1000000, CONFIGURED = 2,
            OFFLINE = 0x40, CLEANING_ON = 0x100, BAR_CODE = 0x200, MAIL_SLOTS = 0x10000000;
    /** return codes */
    static final int BUSY = 0xcd, SLOT_EMPTY = 0xce, UNSUPPORTED = 0xd3, NO_MEDIA_IN_DRIVE = 0xc5, IS_BLANK = 0xc6,
            DRIVE_LOADED = 0xd0, RANGE_EMPTY = 0xd1, NO_IE_SLOT = 0xd5, CHANGER_OFFLINE = 0xdc, NOT_RESERVED = 0xde,
            ALREADY_RESERVED = 0xdd, NOT_FOUND = 0x102, ALREADY_DISABLED = 0x103, ALREADY_ENABLED = 0x107,
            ALREADY_OFFLINE = 0x108, MAIL_SLOT_EMPTY = 0x10b, NOT_ALL_IMPORTED = 10, NOT_IN_GROUP = 0x106;
    /** call back keys */
    static final int ADAPTER = 201, SCSI = 202, LUN = 203, FLAGS = 204, STATUS = 205, NAME = 206, ID = 207, SEQ = 208,
            SLOT = 213, OP = 222, RC = 223, SERIAL = 224, GROUP = 225, CHANGER_STATUS = 227, EXPIRES = 228,
            FORMAT_CODE = 229, CHANGER_FLAGS = 232, IDLE = 0x10000;

    static final class Adapter {
        String name, vendor, product, revision;
        int number, scsi, bus;
        Integer handle;
    }

    /** A drive, a library or a file system device on an adapter. */
    static final class Unit {
        String name, vendor, product, revision;
        int adapter, scsi, lun;
        boolean compressible, retension, compressed, disabled, reserved, open;
        /** the library it belongs to (also set on the library's own unit) */
        Library library;
        /** for a library drive: the slot whose tape it holds, or 0 */
        int loaded;
        /** what a device in no group holds */
        String tape = "-";
        Integer handle;

        boolean fs() {
            return product.endsWith("FSDevice");
        }
    }

    static final class Library {
        Unit unit;
        final List<Unit> drives = new ArrayList<>();
        final List<String> mail = new ArrayList<>();
        final Set<Integer> dismounted = new TreeSet<>();
        final Set<String> open = new TreeSet<>();
        int cleaning;
        boolean barcode, offline;
    }

    final BackendServer s;
    final List<Adapter> adapters = new ArrayList<>();
    final Map<String, Unit> units = new LinkedHashMap<>();
    final List<Library> libraries = new ArrayList<>();
    final List<Integer> callBacks = new ArrayList<>();
    final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "DeviceArea");
        t.setDaemon(true);
        return t;
    });
    boolean ready, shared;
    int autoClean;

    public DeviceArea(BackendServer s) {
        this.s = s;
        for (String[] r : s.table("device-adapters")) {
            Adapter a = new Adapter();
            a.number = Integer.parseInt(r[0]);
            a.name = r[1];
            a.vendor = r[2];
            a.product = r[3];
            a.revision = r[4];
            a.scsi = Integer.parseInt(r[5]);
            a.bus = Integer.parseInt(r[6]);
            a.handle = s.newHandle(a);
            adapters.add(a);
        }
        for (String[] r : s.table("device-server")) {
            shared = r[0].equals("Y");
            autoClean = Integer.parseInt(r[1]);
        }
        for (String[] r : s.table("device-drives")) {
            Unit u = new Unit();
            u.name = r[0];
            u.scsi = Integer.parseInt(r[1]);
            u.lun = Integer.parseInt(r[2]);
            u.vendor = r[3];
            u.product = r[4];
            u.revision = r[5];
            u.compressible = r[6].contains("compression");
            u.retension = r[6].contains("retension");
            u.handle = s.newHandle(u);
            units.put(u.name, u);
        }

        // call backs: the client registers a CBDevice on the handle getCBHandle gives
        on("cbasms_constructor", c -> s.newHandle(c.str(1)));
        on("cbasms_getCBHandle", c -> {
            callBacks.add((Integer) c.arg(0));
            return reply(c.arg(0));
        });

        // the hardware: adapters, the devices and libraries on them
        on("ASMS_Manager_Job_enumerate", c -> {
            Vector<ASMS_JLW_Adapter_Info> v = new Vector<>();
            for (Adapter a : adapters) {
                ASMS_JLW_Adapter_Info i = new ASMS_JLW_Adapter_Info();
                i._localJob = (Integer) c.arg(0);
                i._handle = a.handle;
                i.name_ = a.name;
                i.vendorID_ = a.vendor;
                i.productID_ = a.product;
                i.revision_ = a.revision;
                i.number_ = a.number;
                v.add(i);
            }
            return reply(v, 0);
        });
        on("ASMS_Manager_Job_isMediaServerInSharedMode", c -> reply(shared ? 1 : 0));
        on("ASMS_Manager_Job_enumerate__4", c -> reply(devices(-1, null), 0));
        on("ASMS_Manager_Job_enumerate__2", c -> reply(changers(-1), 0));
        on("ASMS_SCSI_Adapter_constructor", c -> c.arg(1));
        on("ASMS_SCSI_Adapter_getProperty", c -> {
            Adapter a = c.self();
            ASMS_HW_Adapter_Info i = new ASMS_HW_Adapter_Info();
            i._handle = a.handle;
            i.number = a.number;
            i.compliance = a.bus;
            i.scsiID = a.scsi;
            i.buffersize = 0x10000;
            i.vendorID = a.vendor;
            i.productID = a.product;
            i.revision = a.revision;
            return reply(i, 0);
        });
        on("ASMS_SCSI_Adapter_enumerate", c -> reply(devices(this.<Adapter>self(c).number, null), 0));
        on("ASMS_SCSI_Adapter_enumerate__2", c -> reply(changers(this.<Adapter>self(c).number), 0));

        // drives
        on("ASMS_SCSI_Tape_Device_constructor", c -> c.arg(1));
        on("ASMS_SCSI_Tape_Device_getProperty", c -> reply(property(c.self()), 0));
        on("ASMS_SCSI_Tape_Device_enumerate", c -> {
            Vector<ASMS_JLW_Media_Info> v = new Vector<>();
            v.add(driveMedia(c.self()));
            return reply(v, 0);
        });
        on("ASMS_SCSI_Tape_Device_open", c -> {
            Unit u = c.self();
            if (u.open || u.disabled || u.library != null && u.library.offline)
                return reply(BUSY);
            u.open = true;
            return reply(0);
        });
        on("ASMS_SCSI_Tape_Device_close", c -> {
            this.<Unit>self(c).open = false;
            return reply(0);
        });
        on("ASMS_SCSI_Tape_Device_reserve", c -> {
            Unit u = c.self();
            if (u.reserved)
                return reply(ALREADY_RESERVED);
            u.reserved = true;
            return reply(0);
        });
        on("ASMS_SCSI_Tape_Device_unreserve", c -> {
            Unit u = c.self();
            if (!u.reserved)
                return reply(NOT_RESERVED);
            u.reserved = false;
            return reply(0);
        });
        on("ASMS_SCSI_Tape_Device_format", c -> driveOp(c, NBCB_OP_FORMAT, u -> format(u, c.str(1), c.num(2), c.str(3))));
        on("ASMS_SCSI_Tape_Device_erase", c -> driveOp(c, NBCB_OP_ERASE, u -> erase(u, c.num(1))));
        on("ASMS_SCSI_Tape_Device_eject", c -> driveOp(c, NBCB_OP_EJECT, u -> {
            if (u.library != null)
                u.loaded = 0;
            else
                content(u, "-");
            return 0;
        }));
        // Retension succeeds at once and changes nothing in this stub, while on a real tape drive
        // it winds the tape fully to its end and back before the operation completes.
        on("ASMS_SCSI_Tape_Device_retension", c -> driveOp(c, NBCB_OP_RETENSION, u -> 0));
        on("ASMS_SCSI_Tape_Device_copyMedia", c -> {
            Unit from = (Unit) s.object(c.arg(1));
            return driveOp(c, NBCB_OP_COPY, u -> {
                DatabaseArea.Tape t = tape(content(from));
                if (t == null)
                    return content(from).equals("-") ? NO_MEDIA_IN_DRIVE : IS_BLANK;
                DatabaseArea.Tape copy = newTape(t.name, t.id, t.seq, "", t.expires);
                content(u, copy.name);
                return 0;
            });
        });
        on("ASMS_SCSI_Tape_Device_setCompressionMode", c -> {
            Unit u = c.self();
            if (!u.compressible)
                return reply(UNSUPPORTED);
            u.compressed = c.num(1) != 0;
            pushFlags(u);
            return reply(0);
        });

        // libraries
        on("ASMS_SCSI_Changer_constructor", c -> c.arg(1));
        on("ASMS_SCSI_Changer_getProperty", c -> {
            Library l = library(c);
            ASMS_HW_Changer_Info i = new ASMS_HW_Changer_Info();
            i._handle = l.unit.handle;
            i.slots = slots(l).size();
            i.vendorID = l.unit.vendor;
            i.productID = l.unit.product;
            i.revision = l.unit.revision;
            i.grouplist = new Vector(configGroups(l));
            return reply(i, 0);
        });
        on("ASMS_SCSI_Changer_enumerate", c -> reply(devices(-1, library(c)), 0));
        on("ASMS_SCSI_Changer_enumerate__1", c -> {
            Library l = library(c);
            int count = c.num(1), start = c.num(2);
            Vector<ASMS_JLW_Media_Info> v = new Vector<>();
            for (MediaArea.Slot slot : slots(l))
                if (count == 0 || slot.number >= start && slot.number < start + count)
                    v.add(slotMedia(l, slot));
            return reply(v, 0);
        });
        on("ASMS_SCSI_Changer_open", c -> {
            Library l = library(c);
            if (l.offline)
                return reply(CHANGER_OFFLINE);
            return reply(l.open.add(c.str(1)) ? 0 : BUSY);
        });
        on("ASMS_SCSI_Changer_close", c -> {
            library(c).open.remove(c.str(1));
            return reply(0);
        });
        on("ASMS_SCSI_Changer_formatMedia", c -> changerOp(c, NBCB_OP_CHFORMAT, c.str(2), l -> {
            Vector<ASMS_Format_Media> list = (Vector) c.arg(1);
            for (ASMS_Format_Media f : list)
                if (!holdsTape(l, f.slot_))
                    return SLOT_EMPTY;
            for (ASMS_Format_Media f : list)
                slot(l, f.slot_, formatted(tape(slot(l, f.slot_).tape), f.name_, f.expDate_, f.serialNo_));
            return 0;
        }));
        on("ASMS_SCSI_Changer_eraseMedia", c -> changerOp(c, NBCB_OP_CHERASE, c.str(2), l -> {
            Vector<ASMS_Erase_Media> list = (Vector) c.arg(1);
            for (ASMS_Erase_Media e : list)
                if (!holdsTape(l, e.slot_))
                    return SLOT_EMPTY;
            for (ASMS_Erase_Media e : list)
                slot(l, e.slot_, erased(slot(l, e.slot_).tape, e.mode_));
            return 0;
        }));
        on("ASMS_SCSI_Changer_loadMedium__1", c -> changerOp(c, NBCB_OP_LOAD, c.str(5), l -> {
            Unit d = drive(l, c.num(2), c.num(3), c.num(4));
            MediaArea.Slot slot = slot(l, c.num(1));
            if (d == null)
                return NOT_FOUND;
            if (slot == null || slot.tape.equals("-") || l.dismounted.contains(slot.number))
                return SLOT_EMPTY;
            if (d.loaded != 0 || loaded(l, slot.number))
                return DRIVE_LOADED;
            d.loaded = slot.number;
            return 0;
        }));
        on("ASMS_SCSI_Changer_unloadMedium", c -> changerOp(c, NBCB_OP_UNLOAD, c.str(2), l -> {
            for (Unit d : l.drives)
                if (d.loaded == c.num(1)) {
                    d.loaded = 0;
                    return 0;
                }
            return NO_MEDIA_IN_DRIVE;
        }));
        on("ASMS_SCSI_Changer_clean__1", c -> changerOp(c, NBCB_OP_CLEAN, c.str(5), l -> {
            Unit d = drive(l, c.num(2), c.num(3), c.num(4));
            MediaArea.Slot slot = slot(l, c.num(1));
            if (d == null)
                return NOT_FOUND;
            if (slot == null || slot.number != l.cleaning || !slot.tape.equals("clean"))
                return SLOT_EMPTY;
            return d.loaded != 0 ? DRIVE_LOADED : 0;
        }));
        on("ASMS_SCSI_Changer_importMedia", c -> changerOp(c, NBCB_OP_IMPORT, c.str(2), l -> {
            Vector list = (Vector) c.arg(1);
            if (!l.mail.stream().anyMatch(m -> !m.equals("-")))
                return MAIL_SLOT_EMPTY;
            int done = 0;
            for (Object o : list) {
                int target = ((ASMS_IE_Media) o).slot_;
                if (target < 0)
                    for (MediaArea.Slot slot : groupSlots(l, c.str(2)))
                        if (slot.tape.equals("-") && slot.number != l.cleaning && target < 0)
                            target = slot.number;
                int from = l.mail.indexOf(l.mail.stream().filter(m -> !m.equals("-")).findFirst().orElse("-"));
                MediaArea.Slot slot = slot(l, target);
                if (from < 0 || slot == null || !slot.tape.equals("-"))
                    continue;
                slot(l, target, l.mail.get(from));
                l.mail.set(from, "-");
                done++;
            }
            return done < list.size() ? NOT_ALL_IMPORTED : 0;
        }));
        on("ASMS_SCSI_Changer_exportMedia", c -> changerOp(c, NBCB_OP_EXPORT, c.str(2), l -> {
            Vector list = (Vector) c.arg(1);
            for (Object o : list) {
                MediaArea.Slot slot = slot(l, ((ASMS_IE_Media) o).slot_);
                if (slot == null || slot.tape.equals("-") || loaded(l, slot.number))
                    return SLOT_EMPTY;
            }
            if (l.mail.stream().filter(m -> m.equals("-")).count() < list.size())
                return NO_IE_SLOT;
            for (Object o : list) {
                MediaArea.Slot slot = slot(l, ((ASMS_IE_Media) o).slot_);
                l.mail.set(l.mail.indexOf("-"), slot.tape);
                slot(l, slot.number, "-");
            }
            return 0;
        }));
        on("ASMS_SCSI_Changer_mount", c -> changerOp(c, NBCB_OP_MOUNT, c.str(4), l -> {
            int n = 0;
            for (int i = c.num(1); i <= c.num(2); i++)
                if (l.dismounted.remove(i))
                    n++;
            return n == 0 && c.num(3) == 0 ? RANGE_EMPTY : 0;
        }));
        on("ASMS_SCSI_Changer_dismount", c -> changerOp(c, NBCB_OP_DISMOUNT, c.str(3), l -> {
            for (int i = c.num(1); i <= c.num(2); i++)
                if (loaded(l, i))
                    return DRIVE_LOADED;
            for (int i = c.num(1); i <= c.num(2); i++) {
                MediaArea.Slot slot = slot(l, i);
                if (slot == null)
                    continue;
                if (c.num(4) != 0 && !slot.tape.equals("-") && l.mail.contains("-")) {
                    l.mail.set(l.mail.indexOf("-"), slot.tape);
                    slot(l, i, "-");
                }
                l.dismounted.add(i);
            }
            return 0;
        }));

        // offline/online, enable/disable, configuration and the engine restart
        on("ASMS_Manager_Job_killChanger__1", c -> {
            Library l = libraryAt(c.num(1), c.num(2), c.num(3));
            if (l == null)
                return reply(NOT_FOUND);
            if (l.offline)
                return reply(ALREADY_OFFLINE);
            l.offline = true;
            changed(l);
            return reply(0);
        });
        on("ASMS_Manager_Job_reviveChanger__1", c -> {
            Library l = libraryAt(c.num(1), c.num(2), c.num(3));
            if (l == null)
                return reply(NOT_FOUND);
            l.offline = false;
            changed(l);
            return reply(0);
        });
        on("ASMS_Manager_Job_disableChangerDevice__1", c -> enable(c, true));
        on("ASMS_Manager_Job_enableChangerDevice__1", c -> enable(c, false));
        on("ASMS_Manager_Job_getAutoCleanTime", c -> reply(autoClean));
        on("ASMS_Manager_Job_setAutoCleanTime", c -> {
            autoClean = c.num(1);
            return reply(0);
        });
        on("ASMS_Manager_Job_getConfiguration", c -> {
            Vector<ASMS_Config_Group> v = new Vector<>();
            for (MediaArea.Group g : media().groups.values())
                if (!g.kind.equals("library"))
                    v.add(configGroup(g, 0, 0));
            return reply(v, 0);
        });
        on("ASMS_Manager_Job_getConfiguration__1", c -> {
            Vector<ASMS_Config_Changer> v = new Vector<>();
            for (Library l : libraries) {
                ASMS_Config_Changer ch = new ASMS_Config_Changer();
                ch.name = l.unit.name;
                ch.flags = changerFlags(l);
                ch.adapter = l.unit.adapter;
                ch.scsiid = l.unit.scsi;
                ch.lun = l.unit.lun;
                ch.slots = slots(l).size();
                ch.devlist = new Vector();
                for (Unit d : l.drives)
                    ch.devlist.add(configDevice(d));
                ch.grouplist = new Vector(configGroups(l));
                v.add(ch);
            }
            return reply(v, 0);
        });
        on("ASMS_Manager_Job_setConfiguration", c -> {
            Map<String, MediaArea.Group> groups = media().groups, old = new LinkedHashMap<>(groups);
            Map<Unit, String> held = new LinkedHashMap<>();
            for (Unit u : units.values())
                if (u.library == null)
                    held.put(u, content(u));
            groups.clear();
            for (Object o : (Vector) c.arg(1)) {
                ASMS_Config_Group cg = (ASMS_Config_Group) o;
                String[] names = cg.name.trim().split(" +");
                MediaArea.Group was = old.remove(names[names.length - 1]);
                List<Unit> devices = new ArrayList<>();
                for (Object d : cg.devlist)
                    devices.add(unitAt((ASMS_Config_Device) d));
                MediaArea.Group g = was;
                if (was == null || !was.name.equals(names[0])) {
                    Unit first = devices.isEmpty() ? null : devices.get(0);
                    g = new MediaArea.Group(names[0], was != null ? was.kind : first != null && first.fs() ? "fs" : "tape",
                                            was != null ? was.adapter : first != null ? first.adapter : 0);
                    g.handle = s.newHandle(g);
                    g.staging = was == null ? null : was.staging;
                }
                g.devices.clear();
                g.slots.clear();
                for (Unit u : devices) {
                    g.slots.add(new MediaArea.Slot(g.devices.size(), held.remove(u)));
                    g.devices.add(u.name);
                }
                groups.put(g.name, g);
            }
            for (MediaArea.Group g : old.values())
                if (g.kind.equals("library"))
                    groups.put(g.name, g);
            held.forEach((u, tape) -> u.tape = tape);
            return reply(0);
        });
        on("ASMS_Manager_Job_setConfiguration__1", c -> {
            Map<String, MediaArea.Group> groups = media().groups;
            for (Object o : (Vector) c.arg(1)) {
                ASMS_Config_Changer ch = (ASMS_Config_Changer) o;
                Library l = libraryAt(ch.adapter, ch.scsiid, ch.lun);
                if (l == null)
                    return reply(NOT_FOUND);
                List<MediaArea.Slot> all = slots(l);
                List<MediaArea.Group> was = groups(l);
                ch.flags = ch.flags == null ? changerFlags(l) : ch.flags;
                l.barcode = (ch.flags & BAR_CODE) != 0;
                for (MediaArea.Group g : was)
                    groups.remove(g.name);
                for (Object x : ch.grouplist) {
                    ASMS_Config_Group cg = (ASMS_Config_Group) x;
                    MediaArea.Group g = new MediaArea.Group(cg.name, "library", l.unit.adapter);
                    g.handle = s.newHandle(g);
                    g.devices.add(l.unit.name);
                    for (Object d : cg.devlist)
                        g.devices.add(unitAt((ASMS_Config_Device) d).name);
                    for (MediaArea.Slot slot : all)
                        if (slot.number >= cg.startSlot && slot.number <= cg.endSlot)
                            g.slots.add(slot);
                    groups.put(g.name, g);
                }
            }
            return reply(0);
        });
        on("ASMS_Manager_Job_restartServer", c -> {
            ServiceArea services = s.area(ServiceArea.class);
            String host = (String) s.object(c.arg(0));
            synchronized (services) {
                services.change(host, "camediad", ServiceArea.UNLOAD_REQUESTED, ServiceArea.UNLOADED);
            }
            // The media engine comes back after a fixed 4 seconds here, whatever host is named. A
            // real restart lasts as long as the services take to stop and start again.
            later.schedule(() -> {
                synchronized (services) {
                    services.change(host, "camediad", ServiceArea.LOAD_REQUESTED, ServiceArea.RUNNING);
                }
            }, 4, TimeUnit.SECONDS);
            return reply(0);
        });
    }

    /** Handlers hold the media area's lock, then this one's, as the media area's handlers do. */
    void on(String rpc, BackendServer.Handler h) {
        s.on(rpc, c -> {
            synchronized (media()) {
                synchronized (this) {
                    init();
                    return h.handle(c);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    <T> T self(BackendServer.Call c) {
        return (T) s.object(c.arg(0));
    }

    MediaArea media() {
        return s.area(MediaArea.class);
    }

    /** Places the devices on their adapters and the libraries, from the device groups, on first use. */
    void init() {
        if (ready)
            return;
        ready = true;
        for (MediaArea.Group g : media().groups.values()) {
            for (String d : g.devices)
                if (units.containsKey(d))
                    units.get(d).adapter = g.adapter;
            if (!g.kind.equals("library"))
                continue;
            Library l = new Library();
            l.unit = units.get(g.devices.get(0));
            l.unit.library = l;
            for (String d : g.devices.subList(1, g.devices.size())) {
                l.drives.add(units.get(d));
                units.get(d).library = l;
            }
            for (String[] r : s.table("device-libraries"))
                if (r[0].equals(g.name)) {
                    for (String m : r[1].split(","))
                        l.mail.add(m.trim());
                    l.cleaning = Integer.parseInt(r[2]);
                    l.barcode = r[3].equals("Y");
                    if (slot(l, l.cleaning) != null)
                        slot(l, l.cleaning, "clean");
                }
            libraries.add(l);
        }
    }

    Library library(BackendServer.Call c) {
        return this.<Unit>self(c).library;
    }

    Library libraryAt(int adapter, int scsi, int lun) {
        Unit u = unitAt(adapter, scsi, lun);
        return u != null && u.library != null && u.library.unit == u ? u.library : null;
    }

    Unit unitAt(int adapter, int scsi, int lun) {
        for (Unit u : units.values())
            if (u.adapter == adapter && u.scsi == scsi && u.lun == lun)
                return u;
        return null;
    }

    Unit unitAt(ASMS_Config_Device d) {
        return unitAt(d.adapter, d.scsiid, d.lun);
    }

    Unit drive(Library l, int adapter, int scsi, int lun) {
        Unit u = unitAt(adapter, scsi, lun);
        return l.drives.contains(u) ? u : null;
    }

    /** The device group a device is in, or null. */
    MediaArea.Group groupOf(Unit u) {
        for (MediaArea.Group g : media().groups.values())
            if (g.devices.contains(u.name))
                return g;
        return null;
    }

    /** The groups of a library. */
    List<MediaArea.Group> groups(Library l) {
        List<MediaArea.Group> v = new ArrayList<>();
        for (MediaArea.Group g : media().groups.values())
            if (g.kind.equals("library") && g.devices.get(0).equals(l.unit.name))
                v.add(g);
        return v;
    }

    /** All slots of a library, by number. */
    List<MediaArea.Slot> slots(Library l) {
        List<MediaArea.Slot> v = new ArrayList<>();
        for (MediaArea.Group g : groups(l))
            v.addAll(g.slots);
        v.sort((a, b) -> a.number - b.number);
        return v;
    }

    List<MediaArea.Slot> groupSlots(Library l, String group) {
        MediaArea.Group g = media().groups.get(group);
        return g != null && groups(l).contains(g) ? g.slots : slots(l);
    }

    /** Whether a slot holds a tape that can be written (not a cleaning tape). */
    boolean holdsTape(Library l, int number) {
        MediaArea.Slot slot = slot(l, number);
        return slot != null && !slot.tape.equals("-") && !slot.tape.equals("clean") && !l.dismounted.contains(number);
    }

    /** Whether the tape of a slot is in one of the library's drives. */
    static boolean loaded(Library l, int number) {
        for (Unit d : l.drives)
            if (d.loaded == number)
                return true;
        return false;
    }

    MediaArea.Slot slot(Library l, int number) {
        for (MediaArea.Slot slot : slots(l))
            if (slot.number == number)
                return slot;
        return null;
    }

    /** Puts what a slot holds (a tape serial or name, "blank", "clean" or "-"). */
    void slot(Library l, int number, String tape) {
        for (MediaArea.Group g : groups(l))
            for (int i = 0; i < g.slots.size(); i++)
                if (g.slots.get(i).number == number)
                    g.slots.set(i, new MediaArea.Slot(number, tape));
    }

    /** What a drive holds: a tape serial or name, "blank" or "-". */
    String content(Unit u) {
        if (u.library != null)
            return u.loaded == 0 ? "-" : slot(u.library, u.loaded).tape;
        MediaArea.Group g = groupOf(u);
        if (g == null)
            return u.tape;
        for (MediaArea.Slot slot : g.slots)
            if (slot.number == g.devices.indexOf(u.name))
                return slot.tape;
        return "-";
    }

    void content(Unit u, String tape) {
        if (u.library != null) {
            slot(u.library, u.loaded, tape);
            return;
        }
        MediaArea.Group g = groupOf(u);
        if (g == null) {
            u.tape = tape;
            return;
        }
        int number = g.devices.indexOf(u.name);
        g.slots.removeIf(slot -> slot.number == number);
        g.slots.add(new MediaArea.Slot(number, tape));
    }

    DatabaseArea.Tape tape(String key) {
        return key.equals("-") || key.equals("blank") || key.equals("clean") ? null
                                                                              : s.area(DatabaseArea.class).tape(key);
    }

    // ---- operations on the media ----

    /** Writes a new header on the tape of a drive or slot; the key it is then known by. */
    String formatted(DatabaseArea.Tape t, String name, int expires, String serial) {
        if (t == null)
            t = newTape(name, 0, 1, serial, expires);
        DatabaseArea.Tape written = t;
        s.area(DatabaseArea.class).sessions.removeIf(x -> x.tape == written);
        int now = (int) (System.currentTimeMillis() / 1000);
        t.name = name;
        t.id = (int) (Math.random() * 0xFFFF) + 1;
        t.seq = 1;
        if (!serial.isEmpty())
            t.serial = serial;
        t.expires = expires;
        t.timesFormatted++;
        t.firstFormatted = t.firstFormatted == 0 ? now : t.firstFormatted;
        t.lastFormatted = now;
        t.pool = "";
        t.set = "";
        return t.serial.isEmpty() ? t.name : t.serial;
    }

    DatabaseArea.Tape newTape(String name, int id, int seq, String serial, int expires) {
        DatabaseArea.Tape t = new DatabaseArea.Tape();
        t.name = name;
        t.id = id;
        t.seq = seq;
        t.serial = serial;
        // Every tape made here reports LTO-4, whatever drive it sits in, whereas a real drive
        // reports the type of the cartridge actually inserted.
        t.mediaType = "LTO-4";
        t.formatCode = "0";
        s.area(DatabaseArea.class).tapes.add(t);
        return t;
    }

    /** Erases a tape (mode 0 quick, 1 quick and its serial number, 2 long); what the slot then holds. */
    String erased(String key, int mode) {
        // Every erase mode, long erase (mode 2) included, leaves the slot or drive "blank" at once
        // in this stub; on a real drive a long erase overwrites the whole tape and takes far
        // longer than a quick one.
        DatabaseArea.Tape t = tape(key);
        if (t != null && mode == 1)
            t.serial = "";
        return "blank";
    }

    int format(Unit u, String name, int expires, String serial) {
        String key = content(u);
        if (key.equals("-"))
            return NO_MEDIA_IN_DRIVE;
        content(u, formatted(tape(key), name, expires, serial));
        return 0;
    }

    int erase(Unit u, int mode) {
        String key = content(u);
        if (key.equals("-"))
            return NO_MEDIA_IN_DRIVE;
        content(u, erased(key, mode));
        return 0;
    }

    // ---- records ----

    int deviceFlags(Unit u) {
        String key = content(u);
        int f = key.equals("-") ? NO_MEDIA : key.equals("blank") ? BLANK : VALID;
        if (u.compressible)
            f |= COMPRESSIBLE;
        if (u.compressed)
            f |= COMPRESSED;
        if (u.retension)
            f |= RETENSION;
        if (u.reserved)
            f |= RESERVED;
        if (u.disabled)
            f |= DISABLED;
        if (u.library != null)
            f |= IN_LIBRARY;
        return f;
    }

    int changerFlags(Library l) {
        return CONFIGURED | (l.offline ? OFFLINE : 0) | (l.cleaning > 0 ? CLEANING_ON : 0) | (l.barcode ? BAR_CODE : 0)
               | (l.mail.isEmpty() ? 0 : MAIL_SLOTS);
    }

    /** The drives and file system devices of an adapter (-1: all), or the drives of a library. */
    Vector<ASMS_JLW_Storage_Device_Info> devices(int adapter, Library in) {
        Vector<ASMS_JLW_Storage_Device_Info> v = new Vector<>();
        for (Unit u : units.values())
            if ((adapter < 0 || u.adapter == adapter) && (in == null || u.library == in)
                && (u.library == null || u.library.unit != u))
                v.add(info(u));
        return v;
    }

    /** The record of a drive or file system device, as the media server lists it. */
    ASMS_JLW_Storage_Device_Info info(Unit u) {
        MediaArea.Group g = groupOf(u);
        ASMS_JLW_Storage_Device_Info i = new ASMS_JLW_Storage_Device_Info();
        i._localJob = 0;
        i._handle = u.handle;
        i.programNo_ = 0;
        i.flags_ = deviceFlags(u);
        i.scsiID_ = u.scsi;
        i.lun_ = u.lun;
        i.adapterNo_ = u.adapter;
        i.type_ = u.fs() ? 5 : 1;
        i.name_ = u.name;
        i.groupName_ = g == null ? "" : g.name;
        return i;
    }

    /** The record of the named device, or null for a library or an unknown name. */
    public synchronized ASMS_JLW_Storage_Device_Info info(String device) {
        init();
        Unit u = units.get(device);
        return u == null || u.library != null && u.library.unit == u ? null : info(u);
    }

    /** A drive or slot of a device group as the media server lists it. */
    public synchronized ASMS_JLW_Media_Info media(MediaArea.Group g, MediaArea.Slot slot) {
        init();
        for (Library l : libraries)
            if (groups(l).contains(g))
                return slotMedia(l, slot);
        return media().media(g, slot);
    }

    Vector<ASMS_JLW_Changer_Info> changers(int adapter) {
        Vector<ASMS_JLW_Changer_Info> v = new Vector<>();
        for (Library l : libraries)
            if (adapter < 0 || l.unit.adapter == adapter) {
                ASMS_JLW_Changer_Info i = new ASMS_JLW_Changer_Info();
                i._localJob = 0;
                i._handle = l.unit.handle;
                i.name_ = l.unit.name;
                i.flags_ = changerFlags(l);
                i.type_ = 8;
                i.scsiID_ = l.unit.scsi;
                i.lun_ = l.unit.lun;
                i.adapterNo_ = l.unit.adapter;
                i.status = l.offline ? CHG_STATUS_OFFLINE : 0;
                v.add(i);
            }
        return v;
    }

    ASMS_HW_SCSI_Device_Info property(Unit u) {
        DatabaseArea.Tape t = tape(content(u));
        ASMS_HW_SCSI_Device_Info i = new ASMS_HW_SCSI_Device_Info();
        i._handle = u.handle;
        i.status = ASMSConst.DEVICE_INITIALIZED;
        i.blockSize = 0x10000;
        i.capacity = u.fs() ? 0 : 800000;
        i.remainingSpace = i.capacity;
        i.type = u.fs() ? 5 : 1;
        i.scsiID = u.scsi;
        i.lun = u.lun;
        i.adapterNo = u.adapter;
        i.compliance = 3;
        i.formatCode = 0;
        i.vendorID = u.vendor;
        i.productID = u.product;
        i.revision = u.revision;
        i.mediumType = t == null ? "" : t.mediaType;
        i.cartridgeType = "";
        i.densityCode = "";
        i.KBwritten = i.startTime = i.usageTime = i.totalBlocksWritten = i.blocksWritten = i.blocksRead = 0;
        i.softReadErrors = i.softWriteErrors = i.mediumErrors = 0;
        i.firstFormatDate = t == null ? 0 : t.firstFormatted;
        i.lastFormatDate = t == null ? 0 : t.lastFormatted;
        i.lastAccessDate = t == null ? 0 : t.lastAccess;
        i.expirationDate = t == null ? 0 : t.expires;
        i.timesFormatted = t == null ? 0 : t.timesFormatted;
        i.readPasses = i.writePasses = 0;
        return i;
    }

    ASMS_JLW_Media_Info driveMedia(Unit u) {
        DatabaseArea.Tape t = tape(content(u));
        ASMS_JLW_Media_Info m = new ASMS_JLW_Media_Info();
        m._handle = u.handle;
        m._localJob = 0;
        m.randomID_ = t == null ? 0 : t.id;
        m.flags_ = deviceFlags(u);
        m.programNo_ = 0;
        m.deviceID_ = u.scsi;
        m.sequence_ = t == null ? 0 : t.seq;
        m.formatCode_ = 0;
        m.slot_ = -1;
        m.jobHandle_ = 0;
        m.name_ = t == null ? "" : t.name;
        m.devName_ = u.name;
        m.serialNo_ = t == null ? "" : t.serial;
        m.mediaType_ = t == null ? "" : t.mediaType;
        m.densityCode_ = "";
        m.blockSize_ = 0x10000;
        m.expirationDate_ = t == null ? 0 : t.expires;
        return m;
    }

    /** A library slot as the media server lists it. */
    ASMS_JLW_Media_Info slotMedia(Library l, MediaArea.Slot slot) {
        MediaArea.Group owner = null;
        for (MediaArea.Group g : groups(l))
            if (g.slots.contains(slot))
                owner = g;
        ASMS_JLW_Media_Info m = media().media(owner, slot);
        DatabaseArea.Tape t = tape(slot.tape);
        int f = m.flags_;
        if (slot.tape.equals("clean"))
            f = OCCUPIED | CLEANING_TAPE;
        if (!slot.tape.equals("-") && !loaded(l, slot.number))
            f |= NO_MEDIA;
        if (l.dismounted.contains(slot.number)) {
            f |= DISMOUNTED;
            m.name_ = m.serialNo_ = "";
            m.randomID_ = m.sequence_ = 0;
            t = null;
        }
        m.flags_ = f;
        m.expirationDate_ = t == null ? 0 : t.expires;
        return m;
    }

    ASMS_Config_Device configDevice(Unit u) {
        ASMS_Config_Device d = new ASMS_Config_Device();
        d.adapter = u.adapter;
        d.scsiid = u.scsi;
        d.lun = u.lun;
        return d;
    }

    ASMS_Config_Group configGroup(MediaArea.Group g, int start, int end) {
        ASMS_Config_Group c = new ASMS_Config_Group();
        c.name = g.name;
        c.type = 0;
        c.startSlot = start;
        c.endSlot = end;
        c.programNo = 0;
        c.devlist = new Vector();
        for (String d : g.devices)
            if (units.containsKey(d) && units.get(d).library != null && units.get(d).library.unit != units.get(d)
                || units.containsKey(d) && units.get(d).library == null)
                c.devlist.add(configDevice(units.get(d)));
        return c;
    }

    List<ASMS_Config_Group> configGroups(Library l) {
        List<ASMS_Config_Group> v = new ArrayList<>();
        for (MediaArea.Group g : groups(l)) {
            int start = Integer.MAX_VALUE, end = 0;
            for (MediaArea.Slot slot : g.slots) {
                start = Math.min(start, slot.number);
                end = Math.max(end, slot.number);
            }
            v.add(configGroup(g, start == Integer.MAX_VALUE ? 0 : start, end));
        }
        return v;
    }

    // ---- operations: answer now, report to the call backs a moment later ----

    interface Op<T> {
        int run(T t) throws Exception;
    }

    Object driveOp(BackendServer.Call c, int op, Op<Unit> action) throws Exception {
        Unit u = c.self();
        if (!u.open)
            return reply(BUSY);
        int rc = action.run(u);
        Vector v = address(u.adapter, u.scsi, u.lun);
        DatabaseArea.Tape t = tape(content(u));
        v.add(new Pair(FLAGS, deviceFlags(u)));
        v.add(new Pair(STATUS, IDLE));
        v.add(new Pair(NAME, t == null ? "" : t.name));
        v.add(new Pair(ID, t == null ? 0 : t.id));
        v.add(new Pair(SEQ, t == null ? 0 : t.seq));
        v.add(new Pair(SERIAL, t == null ? "" : t.serial));
        v.add(new Pair(EXPIRES, t == null ? 0 : t.expires));
        v.add(new Pair(FORMAT_CODE, 0));
        MediaArea.Group g = groupOf(u);
        if (u.library != null)
            changed(u.library);
        report(v, op, g == null ? "" : g.name, rc);
        return reply(0);
    }

    Object changerOp(BackendServer.Call c, int op, String group, Op<Library> action) throws Exception {
        Library l = library(c);
        if (!l.open.contains(group))
            return reply(BUSY);
        int rc = action.run(l);
        if (rc != 0 && rc != NOT_ALL_IMPORTED)
            return reply(rc);
        changed(l);
        Vector v = address(l.unit.adapter, l.unit.scsi, l.unit.lun);
        v.add(new Pair(CHANGER_FLAGS, changerFlags(l)));
        report(v, op, group, rc);
        return reply(0);
    }

    /** Pushes the state of a library, its drives and slots. */
    void changed(Library l) {
        for (Unit d : l.drives) {
            Vector v = address(d.adapter, d.scsi, d.lun);
            DatabaseArea.Tape t = tape(content(d));
            v.add(new Pair(FLAGS, deviceFlags(d)));
            if (t != null) {
                v.add(new Pair(NAME, t.name));
                v.add(new Pair(ID, t.id));
                v.add(new Pair(SEQ, t.seq));
                v.add(new Pair(SERIAL, t.serial));
            }
            push(v);
        }
        for (MediaArea.Slot slot : slots(l)) {
            ASMS_JLW_Media_Info m = slotMedia(l, slot);
            Vector v = address(l.unit.adapter, l.unit.scsi, l.unit.lun);
            v.add(new Pair(SLOT, slot.number));
            v.add(new Pair(FLAGS, m.flags_));
            if (m.name_.length() > 0) {
                v.add(new Pair(NAME, m.name_));
                v.add(new Pair(ID, m.randomID_));
                v.add(new Pair(SEQ, m.sequence_));
                v.add(new Pair(SERIAL, m.serialNo_));
            }
            push(v);
        }
        Vector v = address(l.unit.adapter, l.unit.scsi, l.unit.lun);
        v.add(new Pair(CHANGER_FLAGS, changerFlags(l)));
        v.add(new Pair(CHANGER_STATUS, l.offline ? CHG_STATUS_OFFLINE : IDLE));
        push(v);
    }

    static Vector address(int adapter, int scsi, int lun) {
        Vector v = new Vector();
        v.add(new Pair(ADAPTER, adapter));
        v.add(new Pair(SCSI, scsi));
        v.add(new Pair(LUN, lun));
        return v;
    }

    void report(Vector v, int op, String group, int rc) {
        v.add(new Pair(OP, op));
        v.add(new Pair(GROUP, group));
        v.add(new Pair(RC, rc));
        push(v);
    }

    /** Sends to every call back a moment later, after the reply the client waits for. */
    void push(Vector v) {
        List<Integer> to = new ArrayList<>(callBacks);
        later.schedule(() -> {
            for (Integer h : to)
                s.pushObject(h, v);
        }, 700, TimeUnit.MILLISECONDS);
    }

    Object enable(BackendServer.Call c, boolean disable) {
        Unit u = unitAt(c.num(1), c.num(2), c.num(3));
        MediaArea.Group g = u == null ? null : groupOf(u);
        if (u == null || u.library == null)
            return reply(NOT_FOUND);
        if (g == null || !g.name.equals(c.str(4)))
            return reply(NOT_IN_GROUP);
        if (u.disabled == disable)
            return reply(disable ? ALREADY_DISABLED : ALREADY_ENABLED);
        u.disabled = disable;
        pushFlags(u);
        return reply(0);
    }

    /** Tells the call backs a drive's flags. */
    void pushFlags(Unit u) {
        Vector v = address(u.adapter, u.scsi, u.lun);
        v.add(new Pair(FLAGS, deviceFlags(u)));
        push(v);
    }
}
