// Part of the backend stand-in (BackendServer): stands for the logger service (ASLOG_*, CBQuery_*,
// FrontEnd_Query_*, *LogDataBrowser_*, DataBrowser_*): the server's log files as lists of messages,
// browsing them by group, viewing one through a query (the server pushes [reference, total] to the
// query's call back, again whenever a monitored log changes, and hands out the messages in batches),
// deleting, clearing and purging logs, and the activity log's auto-prune settings. State lives in
// memory, seeded from the plain text files of data/logs/ (logs/activity.log is the activity log,
// served under the name the console gives it) and data/log-prune.txt. Other areas add messages
// with append().
//
// Status codes: 0 OK; 1 no connection (unknown host); 4 no permission (the user or password does not
// match); 6 the log is in use (a query of another logger connection has it open); 10 no such log;
// 18 (with 5 in the batch) the last batch of messages of a view that is not monitored (a monitored
// view's log can grow, so its last batch answers 0 with the 5). A view that fails answers minus the code.
package standin;

import static cai.arcserve.queue.QmJobQuery.*;

import cai.arcserve.backend.logger.LogMessageCB_BUF;
import cai.arcserve.common.CommonStrConst;
import cai.arcserve.common.CommonString;
import cai.lang.PairIntInt;
import cai.lang.Time;
import com.objectspace.jgl.Pair;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class LogArea {
    static final int NO_CONNECTION = 1, NO_PERMISSION = 4, IN_USE = 6, NO_LOG = 10, LAST_BATCH = 18, EOD = 5;
    static final int BATCH = 55;
    static final String USER_LOGS = "cas_user_logs";
    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /** The activity log, named as the console names it. */
    public static final String ACTIVITY;
    static {
        CommonString.initCommonString(null);
        ACTIVITY = CommonStrConst.PRODUCT_LOG;
    }

    /** One message of a log; run is the job number of the queued job's run (-1 none). */
    static final class Msg {
        final long time;
        final int job, session, severity, type;
        final String text;
        int run = -1;

        Msg(long time, int job, int session, int severity, int type, String text) {
            this.time = time;
            this.job = job;
            this.session = session;
            this.severity = severity;
            this.type = type;
            this.text = text;
        }
    }

    /** A logger connection (ASLOG): host and user, or host and the log it is opened on. */
    static final class Conn {
        final String host, user, pw;

        Conn(String host, String user, String pw) {
            this.host = host;
            this.user = user;
            this.pw = pw;
        }
    }

    /** An open view of a log through a query: the query's handle, the connection and the filter. */
    static final class View {
        final Integer query;
        final Object conn;
        final String log;
        int job = -1;
        long from = Long.MIN_VALUE, to = Long.MAX_VALUE;
        boolean monitored;
        volatile boolean asked;

        View(Integer query, Object conn, String log) {
            this.query = query;
            this.conn = conn;
            this.log = log;
        }
    }

    final BackendServer s;
    final File dir;
    /** log name (the path under data/logs) -> its messages */
    final Map<String, List<Msg>> logs = new TreeMap<>();
    /** file reference -> view */
    final Map<Integer, View> views = new ConcurrentHashMap<>();
    /** auto-prune settings: older than, size, time */
    String[] prune = {"0 day", "0", "0:0"};
    int nextRef = 1;
    final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "LogArea");
        t.setDaemon(true);
        return t;
    });

    public LogArea(BackendServer s) throws IOException {
        this.s = s;
        dir = new File(s.data, "logs").getCanonicalFile();
        if (dir.isDirectory())
            try (var files = Files.walk(dir.toPath())) {
                for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator)
                    load(p);
            }
        for (String[] r : s.table("log-prune"))
            prune = r;

        on("ASLOG_constructor__1", c -> s.newHandle(new Conn(c.str(0), c.str(1), c.str(2))));
        on("ASLOG_constructor__2", c -> s.newHandle(new Conn(c.str(0), null, c.str(1))));
        on("ASLOG_getConnected", c -> BackendServer.reply(connected(c.self())));
        on("ASLOG_getLogConn", c -> BackendServer.reply(c.arg(0)));
        on("ASLOG_destructor", this::release);
        on("ASLOG_doDelLog", c -> {
            String log = name(c.str(1));
            int rc = log == null ? NO_LOG : inUse(log, c.arg(0)) ? IN_USE : 0;
            if (rc == 0)
                logs.remove(log);
            return BackendServer.reply(rc);
        });
        on("ASLOG_doClearLog", c -> {
            String log = name(c.str(2));
            int rc = log == null ? NO_LOG : c.num(1) == 0 && inUse(log, c.arg(0)) ? IN_USE : 0;
            if (rc == 0)
                change(log, logs.get(log)::clear);
            return BackendServer.reply(rc);
        });
        on("ASLOG_doPurgeOlderthan", c -> {
            String log = name(c.str(1));
            if (log == null)
                return BackendServer.reply(NO_LOG);
            Calendar cut = Calendar.getInstance();
            int[] units = {Calendar.DATE, Calendar.WEEK_OF_YEAR, Calendar.MONTH, Calendar.YEAR};
            cut.add(units[c.num(2)], -c.num(3));
            change(log, () -> logs.get(log).removeIf(m -> m.time < cut.getTimeInMillis()));
            return BackendServer.reply(0);
        });
        on("ASLOG_doRequestLogger", c -> {
            String xml = c.str(1);
            if (xml.contains("\"ReConfigure\""))
                prune = new String[] {param(xml, "-Olderthan"), param(xml, "-PruneSize"), param(xml, "-PruneTime")};
            return BackendServer.reply("<?xml version=\"1.0\"?><Execute-Result><Row><Col>" + prune[0] + "</Col><Col>"
                    + prune[1] + "</Col><Col>" + prune[2] + "</Col></Row></Execute-Result>", 0);
        });

        // the query's own handle is the one its call backs are registered under
        on("CBQuery_constructor", c -> s.newHandle(c.arg(0)));
        on("CBQuery_getHandle", c -> BackendServer.reply(c.arg(0)));
        on("CBQuery_getFilename", c -> BackendServer.reply("log" + c.arg(0) + ".html", 0));
        on("CBQuery_destructor", c -> {
            views.values().removeIf(v -> v.query.equals(c.arg(0)));
            return release(c);
        });
        on("FrontEnd_Query_Command", c -> BackendServer.reply(command(c)));
        on("FrontEnd_Query_Command__1", this::messages);

        browser("ActivityLogDataBrowser", n -> n.equals(ACTIVITY));
        browser("UserErrorLogDataBrowser", n -> n.startsWith(USER_LOGS + "/"));
        browser("AutoPilotLogDataBrowser", n -> n.matches(".*\\.(dly|ful|grm)"));
        browser("AllFileDataBrowser", n -> true);
        on("DataBrowser_enumerate", c -> BackendServer.reply(new Vector<>(logs.keySet().stream()
                .filter(c.<Predicate<String>>self()).map(n -> new File(dir, n).getPath()).collect(Collectors.toList())), 0));
        on("DataBrowser_destructor", this::release);
    }

    /**
     * Adds a message to the log named log (a new log if there is none) and tells the views that
     * monitor it. type is the message type of the console (2 an activity message, 1024 a header).
     * A view of the job or of its run (the job number, -1 none) finds the message.
     */
    public synchronized void append(String log, int job, int run, int session, int severity, int type, String text) {
        Msg m = new Msg(System.currentTimeMillis(), job, session, severity, type, text);
        m.run = run;
        change(log, () -> logs.computeIfAbsent(log, k -> new ArrayList<>()).add(m));
    }

    /** Registers h; the handlers share this area's state, so they run one at a time. */
    void on(String rpc, BackendServer.Handler h) {
        s.on(rpc, c -> {
            synchronized (this) {
                return h.handle(c);
            }
        });
    }

    void browser(String kind, Predicate<String> group) {
        on(kind + "_constructor", c -> s.newHandle(group));
    }

    Object release(BackendServer.Call c) {
        s.release(c.arg(0));
        return BackendServer.reply(0);
    }

    /** Reads a seed log: time | job | session | severity | type | text ("\n" in the text is a new line). */
    void load(Path p) throws IOException {
        String name = dir.toPath().relativize(p).toString().replace(File.separatorChar, '/');
        List<Msg> msgs = new ArrayList<>();
        logs.put(name.equals("activity.log") ? ACTIVITY : name, msgs);
        for (String line : Files.readAllLines(p, StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|", 6);
            if (line.startsWith("#") || f.length < 6)
                continue;
            try {
                msgs.add(new Msg(TIME.parse(f[0].trim()).getTime(), Integer.parseInt(f[1].trim()), Integer.parseInt(f[2].trim()),
                        Integer.parseInt(f[3].trim()), Integer.parseInt(f[4].trim()), f[5].trim().replace("\\n", "\n")));
            } catch (java.text.ParseException e) {
                System.out.println("LogArea: bad time in " + name + ": " + line);
            }
        }
    }

    int connected(Conn c) {
        if (s.table("hosts").stream().noneMatch(r -> r[0].equals(c.host)))
            return NO_CONNECTION;
        AuthArea auth = s.area(AuthArea.class);
        return auth != null && auth.validate(new String[] {c.user, c.pw}) != 0 ? NO_PERMISSION : 0;
    }

    /** The log a client names by its name or by the path that browsing gave; null if there is none. */
    String name(String file) {
        String n = file.startsWith(dir.getPath() + "/") ? file.substring(dir.getPath().length() + 1) : file;
        return logs.containsKey(n) ? n : null;
    }

    boolean inUse(String log, Object conn) {
        return views.values().stream().anyMatch(v -> v.log.equals(log) && !v.conn.equals(conn));
    }

    /** Runs the change on log, then pushes the new totals to the views that monitor it. */
    void change(String log, Runnable r) {
        r.run();
        views.forEach((ref, v) -> {
            if (v.log.equals(log) && v.monitored)
                push(ref, v);
        });
    }

    /**
     * Pushes [reference, total] to the view's query, after the reply that is on its way, and again every
     * half second until the view closes or its first batch is asked for (the console may not listen yet).
     */
    void push(Integer ref, View v) {
        int total = messages(v).size();
        later.schedule(() -> s.pushObject(v.query, BackendServer.reply(ref, total)), 300, TimeUnit.MILLISECONDS);
        later.schedule(() -> {
            if (!v.asked && views.get(ref) == v)
                push(ref, v);
        }, 500, TimeUnit.MILLISECONDS);
    }

    List<Msg> messages(View v) {
        return messages(v.log, v.job, v.from, v.to);
    }

    /** The messages of log of job or run (all jobs if negative) timed from..to (milliseconds). */
    synchronized List<Msg> messages(String log, int job, long from, long to) {
        return logs.getOrDefault(log, List.of()).stream()
                .filter(m -> (job < 0 || m.job == job || m.run == job) && m.time >= from && m.time <= to)
                .collect(Collectors.toList());
    }

    /** Command(2, view pairs): the new file reference or minus the error; Command(3, [(9, ref)]): closes it. */
    int command(BackendServer.Call c) {
        Map<Integer, Object> p = pairs(c.arg(2));
        if (c.num(1) == LOG_QUERY_CLOSE) {
            views.remove(p.get(LOG_QPAIR_REFERENCE));
            return 0;
        }
        String log = name(String.valueOf(p.get(LOG_QPAIR_FILENAME)));
        if (log == null)
            return -NO_LOG;
        View v = new View((Integer) c.arg(0), s.object(c.arg(0)), log);
        if (p.get(LOG_QPAIR_FROM_JOBID) != null)
            v.job = (Integer) p.get(LOG_QPAIR_FROM_JOBID);
        if (p.get(5) != null)
            v.from = ((Integer) p.get(5)) * 1000L;
        if (p.get(6) != null)
            v.to = ((Integer) p.get(6)) * 1000L;
        v.monitored = Integer.valueOf(1).equals(p.get(LOG_QPAIR_ISMONITORED));
        Integer ref = nextRef++;
        views.put(ref, v);
        push(ref, v);
        return ref;
    }

    /**
     * Command__1(4, [(9, ref), (10, start), (8, count)]): [reference pair, 5 at the end of the log
     * else 0, up to 55 messages], then status 18 for the last batch of a view that is not monitored, else 0.
     */
    Object messages(BackendServer.Call c) {
        Map<Integer, Object> p = pairs(c.arg(2));
        View v = views.get(p.get(LOG_QPAIR_REFERENCE));
        if (v == null)
            return BackendServer.reply(new Vector(), NO_LOG);
        v.asked = true;
        List<Msg> all = messages(v);
        int start = Math.max(0, (Integer) p.get(LOG_QPAIR_STARTLINE));
        int end = Math.min(all.size(), start + Math.min(BATCH, (Integer) p.get(LOG_QPAIR_NUMBER_OF_QUERY)));
        Vector out = new Vector();
        out.add(new PairIntInt(LOG_QPAIR_REFERENCE, p.get(LOG_QPAIR_REFERENCE)));
        out.add(end >= all.size() ? EOD : 0);
        for (int i = start; i < end; i++) {
            Msg m = all.get(i);
            LogMessageCB_BUF b = new LogMessageCB_BUF();
            b._job_id = m.job;
            b._session_id = m.session;
            b._message_time = new Time(m.time);
            b._message_id = i + 1;
            b._message = m.text;
            b._striping_id = 0;
            b._message_type = m.type;
            b._severity = m.severity;
            out.add(b);
        }
        return BackendServer.reply(out, end >= all.size() && !v.monitored ? LAST_BATCH : 0);
    }

    static Map<Integer, Object> pairs(Object list) {
        Map<Integer, Object> m = new TreeMap<>();
        for (Object o : (Vector) list)
            m.put((Integer) ((Pair) o).first, ((Pair) o).second);
        return m;
    }

    static String param(String xml, String name) {
        Matcher m = Pattern.compile("Name=\"" + name + "\"[^>]*>([^<]*)<").matcher(xml);
        return m.find() ? m.group(1).trim() : "0";
    }
}
