// Part of the backend stand-in: the job queue service. Queued jobs are kept as what the project's own
// ASQScript parses from the job scripts the managers submit (type, owner, description, schedule);
// a job's script is written from that again when asked for. Saved scripts are kept per owner. A
// timer "runs" due jobs (state changes, progress and activity-log lines under the job's id and its
// run's job number; no data moves) and pushes the queue and job-monitor call backs.
// Seeds: data/jobs.txt (queued jobs) and data/scripts.txt (saved scripts), turned into job scripts.
package standin;

import static cai.arcserve.queue.QueueCallBack.*;

import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQCustomBackupJob;
import cai.arcserve.backend.jobscript.ASQCustomSchedule;
import cai.arcserve.backend.jobscript.ASQDisk;
import cai.arcserve.backend.jobscript.ASQDiskNode;
import cai.arcserve.backend.jobscript.ASQGenericJob;
import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQMergeJob;
import cai.arcserve.backend.jobscript.ASQOpenFileInfo;
import cai.arcserve.backend.jobscript.ASQRotationSchedule;
import cai.arcserve.backend.jobscript.ASQScanJob;
import cai.arcserve.backend.jobscript.ASQScript;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.jobscript.ASQTapeNode;
import cai.arcserve.backend.jobscript.ASQUnixNode;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.backend.jobscript.PINT;
import cai.arcserve.backend.queue.ASQLWJob;
import cai.arcserve.backend.queue.ASQLWScript;
import cai.arcserve.backup.TapeCopyData;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.queue.JobRecord;
import cai.arcserve.queue.JobStatus;
import cai.arcserve.queue.QmJobQuery;
import cai.lang.ByteString;
import cai.lang.Time;
import com.objectspace.jgl.Pair;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class QueueArea {
    static final int READY = 0, HOLD = 1, ACTIVE = 2, DONE = 3;
    /** Result codes as the monitor shows them: finished, cancelled, in progress. */
    static final int FINISHED = 1, CANCELLED = 2, IN_PROGRESS = 5;
    /** How long a job "runs", and its simulated throughput. */
    static final long RUN_MS = 90000;
    static final int KB_PER_S = 1024;

    /** A queued job: what parsing its script gave, kept in step as it is rescheduled and run. */
    static final class Job {
        final int id;
        final String host;
        String owner, comments, pool;
        int type, status, number;
        Date submit, exec, started;
        long repeatMs;
        ASQJob job;

        Job(int id, String host) {
            this.id = id;
            this.host = host;
        }
    }

    static final class Queue {
        final String host;
        String user = "";
        List<Job> snapshot = new ArrayList<>();

        Queue(String host) {
            this.host = host;
        }
    }

    static final class Script {
        String name, owner, comments, buffer;
        int type;
    }

    static final class Monitor {
        final String host;
        volatile boolean on;
        int jobId = -1;

        Monitor(String host) {
            this.host = host;
        }
    }

    final BackendServer s;
    final List<String> hosts = new ArrayList<>();
    final Map<String, Integer> queueStatus = new HashMap<>();
    final List<Job> jobs = new ArrayList<>();
    final Map<String, Map<String, Script>> scripts = new HashMap<>();
    final Map<Integer, Monitor> queueMonitors = new HashMap<>();
    final Map<Integer, Monitor> jobMonitors = new HashMap<>();
    final ExecutorService pusher = Executors.newSingleThreadExecutor(r -> daemon(r, "QueueArea-push"));
    /** The next job id and job number; above the database's job records, which are numbered alike. */
    int nextId = 1;

    public QueueArea(BackendServer s) throws Exception {
        this.s = s;
        // the encoding the portal page names (language_encoding), which the console's own ASQScript writes with
        CheyUtil.setLangEncoding("8859_1");
        for (String[] h : s.table("hosts"))
            hosts.add(h[0]);
        for (String[] r : s.table("db-jobs"))
            nextId = Math.max(nextId, Integer.parseInt(r[0]) + 1);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (String[] r : s.table("jobs")) {
            ASQJob j = build(Integer.parseInt(r[2]), r[0], r[1], r[6], r[7], f.parse(r[4]), Long.parseLong(r[5]));
            j.setJobStatus(Integer.parseInt(r[3]));
            submit(r[0], 0, new ASQScript(j).getJobBuffer());
        }
        for (String[] r : s.table("scripts"))
            save(r[0], r[1], new ASQScript(build(Integer.parseInt(r[2]), hosts.get(0), r[0], r[3], r[4], new Date(), 0))
                    .getJobBuffer());

        s.on("ASQQueue_constructor__1", c -> s.newHandle(new Queue(c.str(0))));
        s.on("ASQQueue_destructor", this::release);
        s.on("ASQQueue_good", c -> BackendServer.reply(hosts.contains(q(c).host)
                && s.area(ServiceArea.class).running(q(c).host, "caqd") ? 1 : 0));
        s.on("ASQQueue_setUser", c -> {
            q(c).user = c.str(1);
            return BackendServer.reply(0);
        });
        s.on("ASQQueue_serverTime", c -> BackendServer.reply(new Time(), 0));
        // The product edition, not a licence answer: 0 is not the OEM edition (4), whose queue
        // hides group configuration (QmPanel).
        s.on("ASQQueue_getLicenseEdition", c -> BackendServer.reply(0));
        s.on("ASQQueue_getStatus", c -> BackendServer.reply(status(q(c).host)));
        s.on("ASQQueue_setStatus", c -> setStatus(q(c).host, c.num(1)));
        s.on("ASQQueue_jobEntries", c -> jobEntries(q(c)));
        s.on("ASQQueue_enumLWJobs", c -> enumLWJobs(q(c), c.num(1)));
        s.on("ASQQueue_viewJob", c -> {
            Job j = job(q(c).host, c.num(1));
            return BackendServer.reply(new ByteString(j == null ? "" : describe(j)), j == null ? 1 : 0);
        });
        s.on("ASQQueue_getJobBuffer", c -> {
            Job j = job(q(c).host, c.num(1));
            return BackendServer.reply(j == null ? null : new ByteString(script(j)), j == null ? 1 : 0);
        });
        s.on("ASQQueue_setJobExecTime", c -> setExecTime(q(c).host, c.num(1), c.num(3), (Date) c.arg(2)));
        s.on("ASQQueue_setJobStatus", c -> setJobStatus(q(c).host, c.num(1), c.num(2)));
        s.on("ASQQueue_stopJob", c -> stop(q(c).host, c.num(1)));
        s.on("ASQQueue_removeJob", c -> remove(q(c), c.num(1)));
        s.on("ASQQueue_addJobFromBuffer", c -> BackendServer.reply(submit(q(c).host, 0, ((ByteString) c.arg(1)).data())));
        s.on("ASQQueue_modifyJobFromBuffer",
             c -> BackendServer.reply(submit(q(c).host, c.num(1), ((ByteString) c.arg(2)).data())));
        s.on("ASQQueue_updateJobUserPassword", c -> updatePassword(q(c).host, c.str(1), c.str(2)));
        s.on("ASQQueue_getJobOnPool", c -> jobsOnPool(q(c).host, c.str(1)));
        s.on("ASQQueue_getScriptBrowser", c -> BackendServer.reply(s.newHandle(new Browser(c.str(1))), 0));

        s.on("ASQScriptBrowser_constructor", c -> s.newHandle(new Browser(c.str(0))));
        s.on("ASQScriptBrowser_destructor", this::release);
        s.on("ASQScriptBrowser_enumLWScripts", c -> enumScripts(owner(c)));
        s.on("ASQScriptBrowser_getJobBuffer", c -> {
            Script sc = script(c.str(2), c.str(1));
            return BackendServer.reply(sc == null ? null : new ByteString(sc.buffer), sc == null ? 1 : 0);
        });
        s.on("ASQScriptBrowser_addScript",
             c -> BackendServer.reply(save(owner(c), c.str(1), ((ByteString) c.arg(2)).data()) ? 0 : 1));
        s.on("ASQScriptBrowser_removeScript", c -> BackendServer.reply(removeScript(c.str(2), c.str(1)) ? 0 : 1));

        for (String kind : new String[] {"cbJobQueue", "cbJobMonitor"}) {
            Map<Integer, Monitor> monitors = kind.equals("cbJobQueue") ? queueMonitors : jobMonitors;
            s.on(kind + "_constructor", c -> {
                Monitor m = new Monitor(c.str(1));
                Integer h = s.newHandle(m);
                synchronized (this) {
                    monitors.put(h, m);
                }
                return h;
            });
            s.on(kind + "_Exists", c -> BackendServer.reply(c.self() == null ? 0 : 1));
            s.on(kind + "_getCBHandle", c -> BackendServer.reply(c.arg(0)));
            s.on(kind + "_stopMonitor", c -> {
                ((Monitor) c.self()).on = false;
                return BackendServer.reply(0);
            });
        }
        s.on("cbJobQueue_startMonitor", c -> {
            ((Monitor) c.self()).on = true;
            return BackendServer.reply(0);
        });
        s.on("cbJobQueue_destructor", c -> {
            synchronized (this) {
                queueMonitors.remove(c.arg(0));
            }
            return release(c);
        });
        s.on("cbJobMonitor_startMonitor", c -> watch((Integer) c.arg(0), c.num(1)));

        ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "QueueArea-run"));
        timer.scheduleWithFixedDelay(this::tick, 3, 1, TimeUnit.SECONDS);
    }

    static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    Queue q(BackendServer.Call c) {
        return c.self();
    }

    Object release(BackendServer.Call c) {
        s.release(c.arg(0));
        return BackendServer.reply(0);
    }

    // ---- queue state ----

    synchronized int status(String host) {
        return queueStatus.getOrDefault(host, 0);
    }

    synchronized Object setStatus(String host, int status) {
        queueStatus.put(host, status);
        log(-1, -1, 0, status == 0 ? "Job queue activated" : "Job queue deactivated");
        notifyQueue(host, new Pair(ASP_QUEUE_STATUS, status));
        return BackendServer.reply(0);
    }

    synchronized Object jobEntries(Queue q) {
        q.snapshot = new ArrayList<>();
        for (Job j : jobs)
            if (j.host.equals(q.host))
                q.snapshot.add(j);
        return BackendServer.reply(q.snapshot.size());
    }

    synchronized Object enumLWJobs(Queue q, int n) {
        Vector v = new Vector();
        while (v.size() < n && !q.snapshot.isEmpty())
            v.add(lw(q.snapshot.remove(0)));
        return BackendServer.reply(v, 0);
    }

    synchronized Job job(String host, int id) {
        for (Job j : jobs)
            if (j.id == id && j.host.equals(host))
                return j;
        return null;
    }

    ASQLWJob lw(Job j) {
        ASQLWJob w = new ASQLWJob();
        w._handle = j.id;
        w._dtSubmit = new Time(j.submit);
        w._dtExecute = new Time(j.exec);
        w._jobID = j.id;
        w._jobNumber = j.number;
        w._jobStatus = j.status;
        w._jobType = j.type;
        w._jobPosition = jobs.indexOf(j) + 1;
        w._comments = j.comments;
        w._owner = j.owner;
        return w;
    }

    /** Parses a job script; null when it is not a valid one. */
    static ASQJob parse(String buffer) {
        ASQScript sc = new ASQScript(buffer.toCharArray(), buffer.length());
        PASQJob p = new PASQJob();
        return sc.isValid() && sc.createASQJob(p) ? p.job : null;
    }

    /** Adds (id 0) or replaces a job from its script: 0 done, -1 not a valid script or no such job
     *  to change, 3 its media pool is already used by another queued job. */
    synchronized int submit(String host, int id, String buffer) {
        ASQJob a = parse(buffer);
        Job j = id == 0 ? new Job(newId(), host) : job(host, id);
        if (a == null || j == null || j.status == ACTIVE)
            return -1;
        // a rotation or GFS job keeps its pool (or pool prefix) in its schedule's set name
        String pool = a.getSchedule() instanceof ASQRotationSchedule ? ((ASQRotationSchedule) a.getSchedule()).getSetName() : a.getPoolName();
        pool = pool == null ? "" : pool.trim();
        for (Job o : jobs)
            if (o != j && o.host.equals(host) && !pool.isEmpty() && pool.equalsIgnoreCase(o.pool))
                return 3;
        if (id != 0)
            a.setOwner(j.owner);
        // as the Backup Manager's loadScript does, a job without tape copy data gets an empty one,
        // which writing the job's script again needs
        if (a instanceof ASQBackupJob && ((ASQBackupJob) a).getTapeCopyData() == null)
            ((ASQBackupJob) a).setTapeCopyData(new TapeCopyData());
        j.job = a;
        j.pool = pool;
        j.type = a.jobType();
        j.owner = a.getOwner();
        j.comments = a.getComments();
        j.status = a.getJobStatus() == HOLD ? HOLD : READY;
        Date now = new Date();
        j.submit = a.getSchedule() != null && a.getSchedule().getSubmitTime() != null ? a.getSchedule().getSubmitTime() : now;
        j.exec = a.getSchedule() == null || a.getSchedule().runJobNow() || a.getSchedule().getExecTime() == null
                 ? now : a.getSchedule().getExecTime();
        j.repeatMs = repeat(a);
        if (id == 0) {
            jobs.add(j);
            log(j.id, -1, 0, "Job " + j.id + " submitted by " + j.owner + ": " + j.comments);
            notifyQueue(host, new Pair(ASP_JOB_ADD, lw(j)));
        } else {
            log(j.id, -1, 0, "Job " + j.id + " modified");
            notifyQueue(host, new Pair(ASP_JOB_MODIFY, lw(j)));
        }
        return 0;
    }

    static long repeat(ASQJob a) {
        if (a.getSchedule() instanceof ASQCustomSchedule) {
            PINT mo = new PINT(), d = new PINT(), h = new PINT(), m = new PINT();
            ((ASQCustomSchedule) a.getSchedule()).getRepeat(mo, d, h, m);
            return (((mo.get() * 30L + d.get()) * 24 + h.get()) * 60 + m.get()) * 60000;
        }
        return a.getSchedule() != null && (a.getSchedule().getType() == 1 || a.getSchedule().getType() == 2) ? 24 * 3600000L : 0;
    }

    /** kind 2 is Run Now: the job runs at t, and its script keeps the job's own time; others reschedule. */
    synchronized Object setExecTime(String host, int id, int kind, Date t) {
        Job j = job(host, id);
        if (j == null || j.status == ACTIVE)
            return BackendServer.reply(1);
        if (kind == 2)
            j.exec = t;
        else
            runAt(j, t);
        notifyQueue(host, new Pair(ASP_JOB_MODIFY, lw(j)));
        return BackendServer.reply(0);
    }

    /** Sets the job's next run, in its script too: at that time, no longer "run now". */
    void runAt(Job j, Date t) {
        j.exec = t;
        if (j.job.getSchedule() != null) {
            j.job.getSchedule().setExecTime(t);
            j.job.getSchedule().runJobNow(false);
        }
    }

    synchronized Object setJobStatus(String host, int id, int status) {
        Job j = job(host, id);
        if (j == null || j.status == ACTIVE || (status != READY && status != HOLD))
            return BackendServer.reply(1);
        j.status = status;
        j.job.setJobStatus(status);
        notifyStatus(j);
        return BackendServer.reply(0);
    }

    synchronized Object stop(String host, int id) {
        Job j = job(host, id);
        if (j == null || j.status != ACTIVE)
            return BackendServer.reply(1);
        finish(j, CANCELLED);
        return BackendServer.reply(0);
    }

    /** 0 removed, 1 failed (no such job, or it is running), 2 the caller does not own it. */
    synchronized Object remove(Queue q, int id) {
        Job j = job(q.host, id);
        if (j == null || j.status == ACTIVE)
            return BackendServer.reply(1);
        if (!j.owner.equalsIgnoreCase(q.user))
            return BackendServer.reply(QmJobQuery.ASQ_NOT_OWNER);
        jobs.remove(j);
        log(id, -1, 0, "Job " + id + " deleted by " + q.user);
        notifyQueue(q.host, new Pair(ASP_JOB_ID, id), new Pair(ASP_STRIPE_ID, 0), new Pair(ASP_JOB_DELETE, id));
        return BackendServer.reply(0);
    }

    synchronized Object updatePassword(String host, String owner, String password) {
        for (Job j : jobs)
            if (j.host.equals(host) && j.owner.equalsIgnoreCase(owner))
                j.job.setPassword(password);
        return BackendServer.reply(0);
    }

    synchronized Object jobsOnPool(String host, String pool) {
        int n = 0;
        for (Job j : jobs)
            if (j.host.equals(host) && pool != null && pool.trim().equalsIgnoreCase(j.pool))
                n++;
        return BackendServer.reply(n);
    }

    // ---- running ----

    synchronized void tick() {
        long now = System.currentTimeMillis();
        for (Job j : new ArrayList<>(jobs)) {
            if (j.status == READY && status(j.host) == 0 && j.exec.getTime() <= now)
                start(j);
            else if (j.status == ACTIVE && now - j.started.getTime() >= RUN_MS)
                finish(j, FINISHED);
            else if (j.status == ACTIVE)
                progress(j, IN_PROGRESS);
        }
    }

    void start(Job j) {
        j.status = ACTIVE;
        j.started = new Date();
        j.number = newId();
        log(j.id, j.number, 0, "Job " + j.id + " (" + name(j) + ") started, job number " + j.number);
        notifyStatus(j);
        progress(j, IN_PROGRESS);
    }

    void finish(Job j, int result) {
        progress(j, result);
        DatabaseArea db = s.area(DatabaseArea.class);
        if (db != null) {
            DatabaseArea.Job r = new DatabaseArea.Job();
            r.id = j.number;
            r.queueId = j.id;
            r.host = j.host;
            r.typeId = j.type;
            r.type = j.type == ASQJob.QJT_MERGETAPE ? "Merge" : j.type == ASQJob.QJT_SCANTAPE ? "Scan"
                     : j.type == ASQJob.QJT_GENERICJOB ? "Generic" : j.type == ASQJob.QJT_TAPERESTORE ? "Restore" : "Backup";
            r.owner = j.owner;
            r.status = result == FINISHED ? "Finished" : "Cancelled";
            r.comment = j.comments;
            r.start = (int) (j.started.getTime() / 1000);
            r.end = (int) (System.currentTimeMillis() / 1000);
            db.jobs.add(r);
        }
        log(j.id, j.number, result == FINISHED ? 0 : 1,
            "Job " + j.id + (result == FINISHED ? " finished" : " cancelled") + ", job number " + j.number);
        if (j.repeatMs > 0) {
            // the next run is counted from the job's own time, which a Run Now left in its script
            if (j.job.getSchedule().getExecTime() != null)
                j.exec = j.job.getSchedule().getExecTime();
            while (j.exec.getTime() <= System.currentTimeMillis())
                j.exec = new Date(j.exec.getTime() + j.repeatMs);
            runAt(j, j.exec);
            j.status = READY;
            notifyQueue(j.host, new Pair(ASP_JOB_MODIFY, lw(j)));
        } else
            j.status = DONE;
        notifyStatus(j);
    }

    /** Pushes the progress of job j to the monitors watching it. */
    void progress(Job j, int result) {
        long ms = Math.min(System.currentTimeMillis() - j.started.getTime(), RUN_MS);
        int pct = result == FINISHED ? 100 : (int) (ms * 100 / RUN_MS);
        int est = (int) (RUN_MS / 1000 * KB_PER_S), done = est * pct / 100;
        Vector v = pairs(new Pair(ASP_STARTTIME, new Time(j.started)), new Pair(ASP_PHASE, phase(j.type)),
                         new Pair(ASP_NODENAME, j.host), new Pair(ASP_FILENAME, source(j.job)),
                         new Pair(ASP_SOURCEPATH, source(j.job)), new Pair(ASP_ESTKBYTES, est), new Pair(ASP_ESTFILES, est / 256),
                         new Pair(ASP_KBTOTARGET, done), new Pair(ASP_KBTOTAPE, done), new Pair(ASP_KBFROMTARGET, done),
                         new Pair(ASP_TOTALFILES, done / 256), new Pair(ASP_PERCENTDONE, pct),
                         new Pair(ASP_BACKUPTIME, (int) (ms / 1000)), new Pair(ASP_JOB_STATUS, result));
        for (Map.Entry<Integer, Monitor> e : jobMonitors.entrySet())
            if (e.getValue() != null && e.getValue().on && e.getValue().jobId == j.id && e.getValue().host.equals(j.host))
                push(e.getKey(), v);
    }

    synchronized Object watch(Integer handle, int jobId) {
        Monitor m = jobMonitors.get(handle);
        m.jobId = jobId;
        m.on = true;
        Job j = job(m.host, jobId);
        if (j != null && j.status == ACTIVE)
            progress(j, IN_PROGRESS);
        return BackendServer.reply(0);
    }

    static int phase(int type) {
        return type == ASQJob.QJT_MERGETAPE ? JobStatus.PHASE_MERGE : type == ASQJob.QJT_SCANTAPE ? JobStatus.PHASE_SCAN_TAPE
               : type == ASQJob.QJT_GENERICJOB ? JobStatus.PHASE_POST : JobStatus.PHASE_BACKUP;
    }

    // ---- call backs ----

    static Vector pairs(Pair... p) {
        Vector v = new Vector();
        for (Pair x : p)
            v.add(x);
        return v;
    }

    void notifyStatus(Job j) {
        notifyQueue(j.host, new Pair(ASP_JOB_ID, j.id), new Pair(ASP_STRIPE_ID, 0), new Pair(ASP_JOB_STATUS, j.status),
                    new Pair(ASP_JOB_RUN_STATE, j.status == ACTIVE ? JobRecord.ASQ_RUNSTATE_APROCESS
                                                : j.status == HOLD ? JobRecord.ASQ_RUNSTATE_WAIT
                                                : j.status == DONE ? JobRecord.ASQ_RUNSTATE_DONEJOB : JobRecord.ASQ_RUNSTATE_READY));
    }

    void notifyQueue(String host, Pair... p) {
        Vector v = pairs(p);
        for (Map.Entry<Integer, Monitor> e : queueMonitors.entrySet())
            if (e.getValue() != null && e.getValue().on && e.getValue().host.equals(host))
                push(e.getKey(), v);
    }

    void push(Integer handle, Vector v) {
        pusher.execute(() -> s.pushObject(handle, v));
    }

    /** Writes an activity-log line of a queued job and its run's job number (-1 none), through the log
     *  area when there is one. */
    void log(int jobId, int run, int severity, String text) {
        LogArea l = s.area(LogArea.class);
        if (l != null)
            l.append(LogArea.ACTIVITY, jobId, run, -1, severity, 2, text);
    }

    /** A job id or job number not yet used by a queued job or a job record of the database. */
    int newId() {
        DatabaseArea db = s.area(DatabaseArea.class);
        if (db != null)
            for (DatabaseArea.Job o : db.jobs)
                nextId = Math.max(nextId, o.id + 1);
        return nextId++;
    }

    // ---- job summary ----

    /** The job's script as it now stands, written by the project's own ASQScript. */
    synchronized String script(Job j) {
        return new ASQScript(j.job).getJobBuffer();
    }

    static String name(Job j) {
        return j.job.getClass().getSimpleName().replaceFirst("^ASQ", "");
    }

    static String source(ASQJob a) {
        if (a instanceof ASQBackupJob) {
            StringBuilder b = new StringBuilder();
            for (Object n : ((ASQBackupJob) a).getSourceNodeList())
                for (Object d : ((ASQDiskNode) n).getDiskList())
                    b.append(b.length() == 0 ? "" : ", ").append(((ASQDiskNode) n).getNodeName()).append(':')
                     .append(((ASQDisk) d).getDiskName());
            return b.toString();
        }
        ASQTapeNode t = a instanceof ASQMergeJob ? ((ASQMergeJob) a).getSource()
                        : a instanceof ASQScanJob ? ((ASQScanJob) a).getSource()
                        : a instanceof ASQGenericJob ? ((ASQGenericJob) a).getSource() : null;
        if (t == null)
            return "";
        if (a instanceof ASQGenericJob)
            return t.getAfterNode();
        return t.getTapeList().isEmpty() ? "" : ((ASQTape) t.getTapeList().get(0)).getTapeName();
    }

    static final String[] STATUS = {"READY", "HOLD", "ACTIVE", "DONE"};

    synchronized String describe(Job j) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        StringBuilder b = new StringBuilder();
        String[][] rows = {{"Job ID", "" + j.id}, {"Job Type", name(j)}, {"Status", STATUS[j.status]},
                           {"Owner", j.owner}, {"Server", j.host}, {"Description", j.comments},
                           {"Submitted", f.format(j.submit)}, {"Execution Time", f.format(j.exec)},
                           {"Repeat", j.repeatMs == 0 ? "Once" : "Every " + j.repeatMs / 60000 + " minutes"},
                           {"Media Pool", j.pool}, {"Source", source(j.job)},
                           {"Last Job Number", j.number == 0 ? "" : "" + j.number}};
        for (String[] r : rows)
            b.append(String.format("%-16s: %s%n", r[0], r[1] == null ? "" : r[1]));
        return b.toString();
    }

    // ---- saved scripts ----

    /** A script browser: the saved scripts of its user. */
    static final class Browser {
        final String user;

        Browser(String user) {
            this.user = user;
        }
    }

    String owner(BackendServer.Call c) {
        return ((Browser) c.self()).user;
    }

    synchronized boolean save(String owner, String name, String buffer) {
        ASQJob a = parse(buffer);
        if (a == null)
            return false;
        Script sc = new Script();
        sc.name = name;
        sc.owner = owner;
        sc.type = a.jobType();
        sc.comments = a.getComments();
        sc.buffer = buffer;
        scripts.computeIfAbsent(owner, k -> new LinkedHashMap<>()).put(name, sc);
        return true;
    }

    synchronized Script script(String owner, String name) {
        return scripts.getOrDefault(owner, new HashMap<>()).get(name);
    }

    synchronized boolean removeScript(String owner, String name) {
        return scripts.getOrDefault(owner, new HashMap<>()).remove(name) != null;
    }

    synchronized Object enumScripts(String owner) {
        Vector v = new Vector();
        for (Script sc : scripts.getOrDefault(owner, new HashMap<>()).values()) {
            ASQLWScript w = new ASQLWScript();
            w._scriptName = sc.name;
            w._jobType = sc.type;
            w._comments = sc.comments;
            w._owner = sc.owner;
            v.add(w);
        }
        return BackendServer.reply(v, 0);
    }

    // ---- seed jobs ----

    /** A job of type 1 (backup of folder source), 8 (merge) or 14 (scan of tape source) or 46
     *  (generic: source is the command). */
    static ASQJob build(int type, String host, String owner, String comments, String source, Date exec, long repeatMin) {
        ASQCustomSchedule sc = new ASQCustomSchedule(0, (int) (repeatMin / 1440), (int) (repeatMin % 1440 / 60),
                                                     (int) (repeatMin % 60));
        sc.setExecTime(exec);
        sc.setSubmitTime(new Date());
        ASQTapeNode tapes = new ASQTapeNode(host, type == ASQJob.QJT_GENERICJOB);
        ASQTape tape = new ASQTape();
        tapes.addTape(tape);
        ASQJob j;
        if (type == ASQJob.QJT_TAPEBACKUP) {
            ASQCustomBackupJob b = new ASQCustomBackupJob();
            ASQDiskNode node = new ASQUnixNode(host);
            ASQDisk disk = new ASQDisk();
            disk.setDiskName(source);
            node.addDisk(disk);
            b.addSourceNode(node);
            tape.setTapeName("*");
            tape.setDeviceGroup("*");
            b.setDestination(tapes);
            b.setTapeCopyData(new TapeCopyData());
            b.setOpenFileInfo(new ASQOpenFileInfo());
            j = b;
        } else if (type == ASQJob.QJT_MERGETAPE || type == ASQJob.QJT_SCANTAPE) {
            tape.setTapeName(source);
            tape.setDeviceGroup("*");
            if (type == ASQJob.QJT_MERGETAPE)
                ((ASQMergeJob) (j = new ASQMergeJob())).setSource(tapes);
            else
                ((ASQScanJob) (j = new ASQScanJob())).setSource(tapes);
        } else {
            tapes.setNodeType(3);
            tapes.setNodeOS(6);
            tapes.setAfterNode(source);
            ((ASQGenericJob) (j = new ASQGenericJob())).setSource(tapes);
        }
        j.setSchedule(sc);
        j.setOwner(owner);
        j.setHost(host);
        j.setComments(comments);
        return j;
    }
}
