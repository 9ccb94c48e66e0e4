// Part of the backend stand-in (BackendServer): stands for the database server's report service
// (ASDB_DBReport_* and the report RPCs of ASDB_Database: makeReport, waitReport, reportDone,
// cancelReport), which makes reports as text from DatabaseArea's records and hands them out in
// pages, and for the page server of this machine that the Report Manager posts to: a small HTTP
// listener (port: system property standin.http, default 6080, on the loopback) that serves the
// page folder (data/../pages), answers POST /cgi-bin/calog.cgi by writing the log as an HTML page
// into its tmp/ folder (a temporary folder, served as /tmp/), where the reports' pages go too.
//
// Reports (ASDB_Database_makeReport(name, [media id in hex or "*", session number]); making one takes
// PACE per line, as the database reads its records, and can be cancelled meanwhile): report.job the
// job records with their sessions; report.media the media (one, or "*" all); report.sess the sessions
// of media; report.sessdet one session's files; report.ap and report.sr a GFS or rotation media pool
// (named by the set id that ASDB_Database_enumerate__6 / __7 gave) with its media and jobs.
// Status codes: 0 OK; 1 no such report, media, session or pool (ASDB_Database_getError tells which);
// 2 the last lines of a report were written.
package standin;

import cai.arcserve.backend.database.ASDB_LWMediaPool;
import cai.util.Encrypt;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ReportArea {
    static final int WRITE_END = 2;
    /** The time making a report takes per line (milliseconds), as the database reads its records. */
    static final long PACE = 40;
    static final SimpleDateFormat TIME = new SimpleDateFormat("MM/dd/yy HH:mm:ss");

    /** A report made for a DBReport handle: its lines, when it is done, and how many are written. */
    static final class Report {
        final List<String> lines = new ArrayList<>();
        long doneAt;
        int written;

        boolean done() {
            return doneAt > 0 && System.currentTimeMillis() >= doneAt;
        }
    }

    final BackendServer s;
    final Map<Object, Report> reports = new HashMap<>();
    final File pages, tmp;
    /** The page server's port (0 when it could not start). */
    public int httpPort;

    public ReportArea(BackendServer s) throws IOException {
        this.s = s;
        pages = new File(s.data.getAbsoluteFile().getParentFile(), "pages");
        tmp = Files.createTempDirectory("standin-www").toFile();
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    Integer.getInteger("standin.http", 6080)), 0);
            http.createContext("/", this::page);
            http.createContext("/cgi-bin/calog.cgi", this::calog);
            http.start();
            httpPort = http.getAddress().getPort();
            System.out.println("ReportArea: page server on port " + httpPort + ", pages in " + tmp);
        } catch (IOException e) {
            System.out.println("ReportArea: no page server: " + e);
        }

        // a report handle is a database connection too (ASDB_Database_connected, _serverTime, _enumerate)
        on("ASDB_DBReport_constructor", c -> {
            Integer h = s.newHandle(new DatabaseArea.Db(c.str(0), c.str(1)));
            reports.put(h, new Report());
            return h;
        });
        on("ASDB_DBReport_destructor", c -> {
            reports.remove(c.arg(0));
            s.release(c.arg(0));
            return BackendServer.reply(0);
        });
        on("ASDB_DBReport_getFilename", c -> BackendServer.reply("rpt" + c.arg(0) + ".html", 0));
        on("ASDB_DBReport_initDBReport", c -> {
            reports.get(c.arg(0)).written = 0;
            return BackendServer.reply(0);
        });
        on("ASDB_DBReport_writeReport", c -> {
            Report r = reports.get(c.arg(0));
            int n = Math.min(c.num(1), r.lines.size() - r.written);
            r.written += n;
            return BackendServer.reply(n, r.written >= r.lines.size() ? WRITE_END : 0);
        });
        on("ASDB_DBReport_getReport", c -> {
            Report r = reports.get(c.arg(0));
            int from = Math.min(c.num(1), r.written);
            return BackendServer.reply(new Vector<>(r.lines.subList(from, Math.min(r.written, from + c.num(2)))), 0);
        });
        on("ASDB_Database_makeReport", c -> {
            Report r = new Report();
            String error = make(r.lines, c.str(1), (Vector) c.arg(2));
            if (error != null)
                return db().fail(error);
            r.doneAt = System.currentTimeMillis() + PACE * r.lines.size();
            reports.put(c.arg(0), r);
            StringBuilder html = new StringBuilder("<html><head><title>" + c.str(1) + "</title></head><body><pre>\n");
            for (String line : r.lines)
                html.append(esc(line)).append('\n');
            Files.writeString(new File(tmp, "rpt" + c.arg(0) + ".html").toPath(), html + "</pre></body></html>\n",
                    StandardCharsets.ISO_8859_1);
            return BackendServer.reply(0);
        });
        on("ASDB_Database_waitReport", c -> {
            Report r = reports.get(c.arg(0));
            if (!r.done())
                wait(Math.max(1, Math.min(200, r.doneAt - System.currentTimeMillis())));
            return BackendServer.reply(0);
        });
        on("ASDB_Database_reportDone", c -> BackendServer.reply(reports.get(c.arg(0)).done() ? 1 : 0));
        // a cancelled report is dropped
        on("ASDB_Database_cancelReport", c -> {
            reports.put(c.arg(0), new Report());
            return BackendServer.reply(0);
        });
        // the GFS (AutoPilot) and rotation media pools; a pool's set id is its handle
        on("ASDB_Database_enumerate__6", c -> pools("gfs"));
        on("ASDB_Database_enumerate__7", c -> pools("rotation"));
    }

    DatabaseArea db() {
        return s.area(DatabaseArea.class);
    }

    Vector pools(String kind) {
        Vector v = new Vector();
        for (DatabaseArea.Pool p : db().pools)
            if (p.kind.equals(kind)) {
                ASDB_LWMediaPool lw = new ASDB_LWMediaPool();
                lw._handle = s.newHandle(p);
                lw._objType = 0;
                lw._mediaPoolName = p.name;
                lw._setName = p.name;
                lw._setNameID = lw._handle;
                v.add(lw);
            }
        return BackendServer.reply(v, WRITE_END);
    }

    /** Puts the lines of the report named name into lines; the error when there is nothing to report on. */
    String make(List<String> lines, String name, Vector args) {
        DatabaseArea db = db();
        String arg = args.isEmpty() ? "*" : args.get(0).toString();
        List<DatabaseArea.Tape> tapes = new ArrayList<>();
        for (DatabaseArea.Tape t : db.tapes)
            if (!t.destroyed && (arg.equals("*") || Integer.toHexString(t.id).equalsIgnoreCase(arg)))
                tapes.add(t);
        lines.add(title(name) + "    " + TIME.format(new Date()));
        lines.add("");
        switch (name) {
            case "report.job":
                lines.add(String.format("%-6s %-8s %-10s %-11s %-17s %-17s %-8s %s", "Job", "Type", "Owner", "Status",
                        "Start", "End", "Set", "Comments"));
                for (DatabaseArea.Job j : db.jobs) {
                    lines.add(String.format("%-6d %-8s %-10s %-11s %-17s %-17s %-8s %s", j.id, j.type, j.owner, j.status,
                            time(j.start), time(j.end), j.set, j.comment));
                    for (DatabaseArea.Session x : db.sessions)
                        if (x.job == j)
                            lines.add("       " + session(x));
                }
                return null;
            case "report.media":
            case "report.sess":
                if (tapes.isEmpty())
                    return "No media " + arg;
                for (DatabaseArea.Tape t : tapes) {
                    lines.add(String.format("Media %s (ID %04X, sequence %d, serial %s)", t.name, t.id, t.seq, t.serial));
                    if (name.equals("report.media")) {
                        lines.add(String.format("  Type %s, pool %s, set %s, formatted %d times, location %d", t.mediaType,
                                t.pool.isEmpty() ? "-" : t.pool, t.set.isEmpty() ? "-" : t.set, t.timesFormatted, t.locationStatus));
                        lines.add(String.format("  First formatted %s, last formatted %s, expires %s, last access %s",
                                time(t.firstFormatted), time(t.lastFormatted), time(t.expires), time(t.lastAccess)));
                        lines.add("  Sessions: " + db.sessions(t).size());
                    } else
                        for (DatabaseArea.Session x : db.sessions(t))
                            lines.add("  " + session(x));
                }
                return null;
            case "report.sessdet":
                for (DatabaseArea.Tape t : tapes)
                    for (DatabaseArea.Session x : db.sessions(t))
                        if (args.size() > 1 && String.valueOf(x.number).equals(args.get(1).toString())) {
                            lines.add(String.format("Media %s (ID %04X), %s", t.name, t.id, session(x)));
                            lines.add(String.format("  %-50s %12s %s", "File", "Size", "Modified"));
                            for (DatabaseArea.Entry e : x.files)
                                lines.add(String.format("  %-50s %12d %s", e.path, e.size, time(e.modified)));
                            return null;
                        }
                return "No session " + args;
            case "report.ap":
            case "report.sr":
                Object o = s.object(Integer.valueOf(arg));
                if (!(o instanceof DatabaseArea.Pool))
                    return "No media pool " + arg;
                DatabaseArea.Pool p = (DatabaseArea.Pool) o;
                lines.add(String.format("Media pool %s (%s): %s, owner %s, %d media kept, retention %d days", p.name, p.kind,
                        p.description, p.owner, p.saveSetSize, p.retentionDays));
                for (DatabaseArea.Tape t : db.tapes)
                    if (t.pool.equals(p.name))
                        lines.add(String.format("  %-7s set: %s (ID %04X), last formatted %s, expires %s", t.set, t.name, t.id,
                                time(t.lastFormatted), time(t.expires)));
                for (DatabaseArea.Job j : db.jobs)
                    if (j.set.equals(p.name))
                        lines.add(String.format("  Job %d %s %s, %s to %s: %s", j.id, j.type, j.status, time(j.start),
                                time(j.end), j.comment));
                return null;
            default:
                return "No report " + name;
        }
    }

    static String title(String name) {
        return Map.of("report.job", "Job Records Report", "report.media", "Media Report", "report.sess",
                "Media Sessions Report", "report.sessdet", "Media Session Detail Report", "report.ap", "GFS Rotation Report",
                "report.sr", "Rotation Report").getOrDefault(name, name);
    }

    static String session(DatabaseArea.Session x) {
        return String.format("Session %d of job %d: %s %s, %s, %s, %s to %s, %d file(s)", x.number, x.job.id, x.host.name,
                x.root, x.method, x.status, time(x.start), time(x.end), x.files.size());
    }

    static String time(int secs) {
        return secs == 0 ? "-" : new SimpleDateFormat("MM/dd/yy HH:mm").format(new Date(secs * 1000L));
    }

    /** Registers h; the handlers share this area's state, so they run one at a time. */
    void on(String rpc, BackendServer.Handler h) {
        s.on(rpc, c -> {
            synchronized (this) {
                return h.handle(c);
            }
        });
    }

    /** GET: a file of the page folder, or a page written to tmp/. */
    void page(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        File f = path.startsWith("/tmp/") ? new File(tmp, path.substring(5)) : new File(pages, path);
        File root = path.startsWith("/tmp/") ? tmp : pages;
        if (f.toPath().normalize().startsWith(root.toPath().normalize()) && f.isFile())
            answer(x, 200, Files.readAllBytes(f.toPath()));
        else
            answer(x, 404, ("no page " + path).getBytes(StandardCharsets.ISO_8859_1));
    }

    /**
     * POST /cgi-bin/calog.cgi with the log view's query (hostName, userName, password, htmlName,
     * fileName, numOfMsgs, choice, jobID, startTime, endTime): checks the user with the logger's
     * rule, writes the log's messages as tmp/htmlName and answers the page's name ("EE" and the
     * reason when it cannot).
     */
    void calog(HttpExchange x) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String kv : new String(x.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0)
                q.put(kv.substring(0, i), kv.substring(i + 1));
        }
        String pw = Encrypt.decryptPassword(URLDecoder.decode(q.get("password"), StandardCharsets.ISO_8859_1));
        LogArea logs = s.area(LogArea.class);
        StringBuilder html = new StringBuilder();
        int rc;
        synchronized (logs) {
            String log = logs.name(q.get("fileName"));
            rc = logs.connected(new LogArea.Conn(q.get("hostName"), q.get("userName"), pw));
            if (rc == 0 && log == null)
                rc = LogArea.NO_LOG;
            if (rc == 0) {
                int choice = Integer.parseInt(q.get("choice")), start = Integer.parseInt(q.get("startTime")),
                        end = Integer.parseInt(q.get("endTime"));
                long from = choice == 2 ? start + 24 * 3600L : choice == 3 ? start : Long.MIN_VALUE / 1000;
                long to = choice == 1 ? end - 24 * 3600L : choice == 3 ? end : Long.MAX_VALUE / 1000;
                List<LogArea.Msg> msgs = logs.messages(log, choice == 4 ? Integer.parseInt(q.get("jobID")) : -1, from * 1000, to * 1000);
                html.append("<html><head><title>").append(esc(log)).append(" (").append(esc(q.get("hostName")))
                        .append(")</title></head><body><h3>").append(esc(log)).append(" (").append(esc(q.get("hostName")))
                        .append(")</h3>\n<table>\n");
                for (LogArea.Msg m : msgs.subList(0, Math.min(msgs.size(), Integer.parseInt(q.get("numOfMsgs")))))
                    html.append("<tr><td>").append(TIME.format(new Date(m.time))).append("</td><td>")
                            .append(m.job < 0 ? "" : m.job + (m.session < 0 ? "" : "." + m.session)).append("</td><td><pre>")
                            .append(esc(m.text)).append("</pre></td></tr>\n");
                html.append("</table></body></html>\n");
            }
        }
        String name = new File(q.get("htmlName")).getName();
        if (rc == 0)
            Files.writeString(new File(tmp, name).toPath(), html, StandardCharsets.ISO_8859_1);
        answer(x, 200, (rc == 0 ? name : "EE " + rc).getBytes(StandardCharsets.ISO_8859_1));
    }

    static void answer(HttpExchange x, int code, byte[] body) throws IOException {
        x.sendResponseHeaders(code, body.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(body);
        }
    }

    static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
