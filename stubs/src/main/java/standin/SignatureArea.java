// Part of the backend stand-in (BackendServer): stands for the virus signature download service
// (Unisrv_*, CBUnisrv_*, the "signdownload" server). It keeps the anti-virus engines with their
// signature versions, the download sources, the other settings and the download schedule, and runs
// the schedule. A download reads the newer versions from a file at each source's remote path,
// resolved to data/signatures/<host>/<remote path>/signatures.txt of this machine (rows: engine |
// version | date); a source whose file is missing fails and the next is tried. Progress goes to
// the client's call back as Pair(message, status): 0 working, 1 failed, 2 done. Seeded from
// data/signature-engines.txt, signature-sources.txt and signature-schedule.txt.
package standin;

import com.objectspace.jgl.Pair;
import java.io.File;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SignatureArea {
    /** source fields: sequence, id, method, host, user, password, fast connect, proxy, remote path, local path */
    static final int HOST = 3, USER = 4, REMOTE = 8, FIELDS = 10;

    final BackendServer s;
    /** engine name -> {name, version, date} */
    final Map<String, String[]> engines = new LinkedHashMap<>();
    List<String[]> sources = new ArrayList<>();
    String other = "";
    /** year, month (1-12), day, hour, minute, repeat months, days, hours, minutes */
    int[] schedule = new int[9];
    /** call back object handle -> the handle the client registered */
    final Map<Object, Integer> callBacks = new LinkedHashMap<>();
    final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "SignatureArea");
        t.setDaemon(true);
        return t;
    });
    ScheduledFuture<?> next;

    public SignatureArea(BackendServer s) {
        this.s = s;
        for (String[] r : s.table("signature-engines"))
            engines.put(r[0], r);
        for (String[] r : s.table("signature-sources"))
            sources.add(Arrays.copyOf(r, FIELDS));
        sources.forEach(r -> Arrays.setAll(r, i -> r[i] == null ? "" : r[i]));
        for (String[] r : s.table("signature-schedule"))
            schedule = Arrays.stream(r).mapToInt(Integer::parseInt).toArray();
        plan();

        on("Unisrv_constructor", c -> BackendServer.reply(s.newHandle(c.str(0))));
        on("Unisrv_createServer", c -> BackendServer.reply(s.newHandle(c.str(1))));
        on("Unisrv_getSrvConfigure", c -> configuration(c.num(2)));
        on("Unisrv_setSrvConfigure", c -> c.num(2) == 5 ? setSchedule(c) : setSources(c));
        on("Unisrv_invokeServer", c -> {
            Integer cb = callBacks.get(c.arg(2));
            new Thread(() -> download(cb), "SignatureArea download").start();
            return BackendServer.reply(0);
        });
        on("Unisrv_deleteServer", c -> release(c.arg(1)));
        on("Unisrv_destructor", c -> release(c.arg(0)));
        on("CBUnisrv_constructor", c -> BackendServer.reply(s.newHandle(c.str(0))));
        on("CBUnisrv_getCBHandle", c -> {
            Integer h = s.newHandle(c.arg(0));
            callBacks.put(c.arg(0), h);
            return BackendServer.reply(h);
        });
        on("CBUnisrv_destructor", c -> {
            s.release(callBacks.remove(c.arg(0)));
            return release(c.arg(0));
        });
    }

    void on(String rpc, BackendServer.Handler h) {
        s.on(rpc, c -> {
            synchronized (this) {
                return h.handle(c);
            }
        });
    }

    Vector release(Object handle) {
        s.release(handle);
        return BackendServer.reply(0);
    }

    /** type 4: no engine; 1: the engines; 3: the sources; 2: the schedule */
    Vector configuration(int type) {
        Vector v = new Vector();
        if (type == 4)
            v.add(engines.isEmpty() ? 1 : 0);
        else if (type == 1) {
            v.add(engines.size());
            engines.values().forEach(e -> v.addAll(Arrays.asList(e).subList(0, 3)));
        } else if (type == 3) {
            v.addAll(Arrays.asList("SOURCES", sources.size()));
            sources.forEach(r -> v.addAll(Arrays.asList(r[0], r[1])));
            sources.forEach(r -> v.addAll(Arrays.asList(r).subList(1, FIELDS)));
            v.add(other);
        } else
            Arrays.stream(schedule).forEach(v::add);
        return v;
    }

    /** [sys, srv, 6, "SOURCES", n, (seq, id) x n, (id and 8 fields) x n, other] */
    Vector setSources(BackendServer.Call c) {
        int n = c.num(4), details = 5 + 2 * n;
        List<String[]> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            String[] r = new String[FIELDS];
            r[0] = c.str(5 + 2 * i);
            for (int k = 1; k < FIELDS; k++)
                r[k] = c.str(details + 9 * i + k - 1);
            list.add(r);
        }
        sources = list;
        other = c.str(details + 9 * n);
        return BackendServer.reply(0);
    }

    /** [sys, srv, 5, the nine schedule values] -> [code, message]; a past time that never repeats is refused */
    Vector setSchedule(BackendServer.Call c) {
        int[] v = new int[9];
        Arrays.setAll(v, i -> c.num(3 + i));
        if (!repeats(v) && !start(v).isAfter(LocalDateTime.now()))
            return BackendServer.reply(1, "The download time has already passed.");
        schedule = v;
        plan();
        return BackendServer.reply(0, "");
    }

    static LocalDateTime start(int[] v) {
        return LocalDateTime.of(v[0], v[1], v[2], v[3], v[4]);
    }

    static boolean repeats(int[] v) {
        return v[5] + v[6] + v[7] + v[8] > 0;
    }

    /** Sets the timer for the next download time of the schedule. */
    void plan() {
        if (next != null)
            next.cancel(false);
        LocalDateTime t = start(schedule), now = LocalDateTime.now();
        while (!t.isAfter(now) && repeats(schedule))
            t = t.plusMonths(schedule[5]).plusDays(schedule[6]).plusHours(schedule[7]).plusMinutes(schedule[8]);
        if (t.isAfter(now))
            next = timer.schedule(() -> {
                download(null);
                synchronized (this) {
                    plan();
                }
            }, java.time.Duration.between(now, t).toMillis(), TimeUnit.MILLISECONDS);
    }

    /** Tries the sources in order; the first whose file is found updates the engines it lists with newer versions. */
    void download(Integer cb) {
        List<String[]> list;
        synchronized (this) {
            list = new ArrayList<>(sources);
        }
        for (String[] src : list) {
            tell(cb, "Connecting to " + src[HOST] + " as " + src[USER], 0);
            String path = "signatures/" + src[HOST] + "/" + src[REMOTE].replaceFirst("^/+", "") + "/signatures";
            if (!new File(s.data, path + ".txt").isFile()) {
                tell(cb, "Not found on " + src[HOST] + ": " + src[REMOTE], 0);
                continue;
            }
            int updated = 0;
            for (String[] r : s.table(path)) {
                synchronized (this) {
                    String[] e = engines.get(r[0]);
                    if (e == null || !newer(r[1], e[1]))
                        continue;
                    e[1] = r[1];
                    e[2] = r[2];
                }
                updated++;
                tell(cb, r[0] + " updated to " + r[1], 0);
            }
            tell(cb, updated > 0 ? "Download complete" : "The signatures are up to date", 2);
            return;
        }
        tell(cb, "Download failed: no source could be reached", 1);
    }

    /** Compares dotted versions number by number. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Long.parseLong(x[i]) : 0, q = i < y.length ? Long.parseLong(y[i]) : 0;
            if (p != q)
                return p > q;
        }
        return false;
    }

    void tell(Integer cb, String message, int status) {
        if (cb == null)
            return;
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
        }
        s.pushObject(cb, BackendServer.reply(new Pair(message, status)));
    }
}
