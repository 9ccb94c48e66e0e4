// Part of the backend stand-in (BackendServer): stands for the tape engine's tape copy service
// (ASMS_Manager_Job_tapeCopyTool, _stop_tapeCopyTool). A copy takes sessions of a medium of one
// device group (MediaArea's groups and slots) onto a medium of another group: the destination, when
// blank or overwritten, is formatted (with the new name given, else its own or the source's), and gets
// copies of the source's session records (DatabaseArea) under a "Copy" job record, with their file
// details when the media are merged; then the source is erased, and the destination exported (taken
// out of its drive or slot) or taken offline, as the flags say. The copy answers at once and then
// reports each step to the caller's call back (the handle cbasms_getCBHandle gave) as Pairs of
// (message, status): 0 a step, 1 the copy stopped, 2 the copy finished.
package standin;

import static standin.BackendServer.reply;

import com.objectspace.jgl.Pair;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TapeCopyArea {
    static final int NOT_FOUND = 0x102, RANGE_EMPTY = 0xd1;
    /** media rules: 0 append, 1 overwrite the named media, 2 the named or else a blank one, 3 the named or else any one */
    static final int APPEND = 0, OR_BLANK = 2, OR_ANY = 3;
    /** progress: a step, the end of a stopped copy, the end of a finished copy */
    static final int STEP = 0, STOPPED = 1, FINISHED = 2;
    /** the time one step takes, in ms */
    static final long PACE = 800;

    final BackendServer s;
    /** running copies by call back handle */
    final Map<Object, Copy> copies = new ConcurrentHashMap<>();
    final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "TapeCopyArea");
        t.setDaemon(true);
        return t;
    });

    public TapeCopyArea(BackendServer s) {
        this.s = s;
        // [job, source group, tape, id, sequence, first session, count (0 all), destination group, tape
        // ("*" any), id, sequence, new name, media rule, erase, merge, export, offline, call back, pw, host]
        s.on("ASMS_Manager_Job_tapeCopyTool", c -> {
            synchronized (media()) {
                return start(c);
            }
        });
        s.on("ASMS_Manager_Job_stop_tapeCopyTool", c -> {
            Copy copy = copies.get(c.arg(0));
            if (copy == null)
                return reply(NOT_FOUND);
            copy.stop = true;
            return reply(0);
        });
    }

    MediaArea media() {
        return s.area(MediaArea.class);
    }

    DatabaseArea db() {
        return s.area(DatabaseArea.class);
    }

    /** Checks the source and finds the destination; the copy then runs a step at a time. */
    Object start(BackendServer.Call c) {
        Copy copy = new Copy();
        copy.from = media().groups.get(c.str(1));
        copy.src = copy.from == null ? null : slot(copy.from, c.num(3), c.num(4));
        if (copy.src == null)
            return reply(NOT_FOUND, "The source media " + c.str(2) + " is not in group " + c.str(1) + ".");
        copy.source = db().tape(copy.src.tape);
        int first = c.num(5), count = c.num(6);
        for (DatabaseArea.Session x : db().sessions(copy.source))
            if (x.number >= first && (count == 0 || x.number < first + count))
                copy.sessions.add(x);
        if (copy.sessions.isEmpty())
            return reply(RANGE_EMPTY, "The source media " + copy.source.name + " has no session " + first
                                      + (count > 1 ? " to " + (first + count - 1) : "") + ".");
        boolean any = c.str(8).equals("*");
        copy.rule = c.num(12);
        List<MediaArea.Group> to = new ArrayList<>();
        for (MediaArea.Group g : media().groups.values())
            if (c.str(7).equals("*") ? g != copy.from : g.name.equals(c.str(7)))
                to.add(g);
        // the named medium in the destination group(s)
        for (MediaArea.Group g : to)
            if (!any && copy.dst == null && (copy.dst = slot(g, c.num(9), c.num(10))) != null)
                copy.to = g;
        // else one that the rule takes: to append, a formatted one before a blank one; to overwrite, a
        // blank one before (rule 3) a formatted one
        boolean append = copy.rule == APPEND;
        for (int pass = 0; pass < 2; pass++)
            for (MediaArea.Group g : to)
                for (MediaArea.Slot slot : g.slots)
                    if (copy.dst == null && (any || copy.rule >= OR_BLANK) && slot != copy.src
                        && ((pass == 0) == append ? (append || copy.rule == OR_ANY) && db().tape(slot.tape) != null
                                                  : slot.tape.equals("blank"))) {
                        copy.dst = slot;
                        copy.to = g;
                    }
        if (copy.dst == null)
            return reply(NOT_FOUND, "No destination media " + (any ? "" : c.str(8) + " ") + "for the copy in "
                                    + (c.str(7).equals("*") ? "another group" : "group " + c.str(7)) + ".");
        copy.name = c.str(11);
        copy.erase = c.num(13) == 1;
        copy.merge = c.num(14) == 1;
        copy.export = c.num(15) == 1;
        copy.offline = c.num(16) == 1;
        copy.handle = (Integer) c.arg(17);
        copies.put(copy.handle, copy);
        later.schedule(copy, PACE, TimeUnit.MILLISECONDS);
        return reply(0, "");
    }

    /** The drive or slot of a group holding the medium with this id and sequence. */
    MediaArea.Slot slot(MediaArea.Group g, int id, int seq) {
        for (MediaArea.Slot slot : g.slots) {
            DatabaseArea.Tape t = db().tape(slot.tape);
            if (t != null && t.id == id && t.seq == seq)
                return slot;
        }
        return null;
    }

    /** Puts what a drive or slot of a group holds (a tape serial, "blank" or "-"). */
    void put(MediaArea.Group g, MediaArea.Slot slot, String tape) {
        g.slots.replaceAll(x -> x.number == slot.number ? new MediaArea.Slot(x.number, tape) : x);
    }

    String newSerial() {
        long max = 0;
        for (DatabaseArea.Tape t : db().tapes)
            if (t.serial.matches("\\d+"))
                max = Math.max(max, Long.parseLong(t.serial));
        return String.format("%08d", max + 1);
    }

    /** A copy under way: the first step formats, one step copies a session, the last one finishes. */
    final class Copy implements Runnable {
        MediaArea.Group from, to;
        MediaArea.Slot src, dst;
        DatabaseArea.Tape source, target;
        DatabaseArea.Job job;
        final List<DatabaseArea.Session> sessions = new ArrayList<>();
        String name;
        int rule, done;
        boolean erase, merge, export, offline;
        Integer handle;
        volatile boolean stop;

        public void run() {
            Vector v = new Vector();
            int status = STEP;
            synchronized (media()) {
                int now = (int) (System.currentTimeMillis() / 1000);
                if (stop) {
                    if (job != null) {
                        job.status = "Cancelled";
                        job.end = now;
                    }
                    status = STOPPED;
                    v.add(new Pair("The tape copy was stopped after " + done + " of " + sessions.size() + " sessions.", status));
                } else if (job == null) {
                    job = db().addJob("Copy", 1, "", "", "Copy of " + source.name, "", now, 0);
                    v.add(new Pair("Copying " + source.name + " (" + from.name + ") to group " + to.name + ".", STEP));
                    target = db().tape(dst.tape);
                    if (target == null || rule != APPEND)
                        v.add(new Pair("Formatting " + format(now) + " in group " + to.name + ".", STEP));
                } else if (done < sessions.size()) {
                    DatabaseArea.Session x = sessions.get(done++);
                    DatabaseArea.Session y = db().addSession(job, target, x.host.name, x.root, x.method, x.flags, x.start,
                                                             x.end, merge ? x.files : new ArrayList<>());
                    y.status = x.status;
                    y.copyOf = x.copyOf != null ? x.copyOf : x;
                    v.add(new Pair("Session " + x.number + " copied to " + target.name + " as session " + y.number + ".", STEP));
                } else {
                    if (erase) {
                        put(from, src, "blank");
                        v.add(new Pair("The source media " + source.name + " was erased.", STEP));
                    }
                    if (merge)
                        v.add(new Pair("The session details were merged into the database.", STEP));
                    if (export || offline)
                        target.locationStatus = 1;
                    if (export)
                        put(to, dst, "-");
                    if (export || offline)
                        v.add(new Pair(target.name + (export ? " was exported from group " : " was taken offline in group ")
                                       + to.name + ".", STEP));
                    job.status = "Finished";
                    job.end = now;
                    status = FINISHED;
                    v.add(new Pair("Tape copy finished: " + sessions.size() + (sessions.size() == 1 ? " session" : " sessions")
                                   + " copied to " + target.name + ".", status));
                }
            }
            s.pushObject(handle, v);
            if (status == STEP)
                later.schedule(this, PACE, TimeUnit.MILLISECONDS);
            else
                copies.remove(handle);
        }

        /** Writes a new header on the destination (a new medium when it is blank); its name. */
        String format(int now) {
            if (target == null) {
                target = new DatabaseArea.Tape();
                target.serial = newSerial();
                target.mediaType = source.mediaType;
                target.formatCode = source.formatCode;
                target.expires = source.expires;
                db().tapes.add(target);
            }
            DatabaseArea.Tape t = target;
            db().sessions.removeIf(x -> x.tape == t);
            t.name = !name.isEmpty() ? name : t.name != null ? t.name : source.name;
            t.id = (int) (Math.random() * 0xFFFF) + 1;
            t.seq = 1;
            t.serial = t.serial.isEmpty() ? newSerial() : t.serial;
            t.timesFormatted++;
            t.firstFormatted = t.firstFormatted == 0 ? now : t.firstFormatted;
            t.lastFormatted = now;
            t.pool = "";
            t.set = "";
            put(to, dst, t.serial);
            return t.name;
        }
    }
}
