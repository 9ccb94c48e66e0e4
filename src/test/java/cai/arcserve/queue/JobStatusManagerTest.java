/*
 * Exercises the Job Status Manager's queries, views, dialogs and background threads against a
 * backend that Portal starts from stubs/data, with caroot logged on. Setup opens a QmTopFrame on
 * the logged-on applet, keeps its job view and that view's QmJobQuery, and waits until the filter
 * button is enabled. Tests read jobs in two ways: `job` asks the queue through getJobList, while
 * `shown` looks only at the rows the grid holds, so tests that rely on the grid poll with waitFor.
 * `runNow` sets a job's time and status and waits for it to go active, and several tests start
 * from it.
 */
package cai.arcserve.queue;

import static cai.arcserve.login.Portal.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQScript;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.backend.logger.LogMessageCB_BUF;
import cai.arcserve.backend.queue.ASQLWScript;
import cai.arcserve.login.Portal;
import cai.arcserve.login.SharedApplet;
import cai.lang.ByteString;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Each job on a fresh stand-in, with caroot logged on and the Job Status Manager open on localhost. */
public class JobStatusManagerTest {
    static final String HOST = "localhost";
    QmTopFrame frame;
    QmPanel panel;
    QmJobView view;
    QmJobQuery query;

    @Before
    public void open() throws Exception {
        SharedApplet a = Portal.applet(Portal.start(new File("stubs/data")));
        Portal.logOn(a, "caroot", "rootpw", HOST);
        frame = new QmTopFrame();
        frame.setSharedApplet(a);
        panel = frame.childPanel;
        view = panel.qmJobView;
        query = view.getQmJobQuery();
        // No test begins before the header's filter button is enabled.
        waitFor(() -> panel.qmHeaderPanel.btnFilter.isButtonEnabled());
    }

    @After
    public void close() {
        for (Window w : Window.getWindows())
            w.dispose();
    }

    @Test
    public void viewListsQueuedJobsWithSummary() {
        // The grid record gives owner, status and job ID, and the summary query for that ID
        // mentions the tape OLD-2019.
        JobRecord merge = shown("Merge archive tape");
        assertEquals("operator", merge.ownerID);
        assertEquals(JobStatus.QJS_READY, merge.status.statusID);
        assertTrue(query.getJobSummary(HOST, merge.jobID).contains("OLD-2019"));
    }

    @Test
    public void deactivatedQueueRunsNoJob() throws Exception {
        // Status 1 is set and read back; a job set to run now stays READY for 2.5 s, and only
        // after status 0 is set does it go ACTIVE.
        assertTrue(query.setQueueStatus(HOST, 1));
        assertEquals(1, query.getQueueStatus(HOST));
        int id = job("Merge archive tape").jobID;
        query.setJobExecTime(HOST, id, 2, new Date());
        Thread.sleep(2500);
        assertEquals(JobStatus.QJS_READY, job("Merge archive tape").status.statusID);
        query.setQueueStatus(HOST, 0);
        waitFor(() -> job("Merge archive tape").status.statusID == JobStatus.QJS_ACTIVE);
    }

    @Test
    public void addsJobFromScriptThenDeletesScript() throws Exception {
        // 0 means the job was added; after removal the script list no longer holds scan-monthly.
        assertEquals(0, query.addJobFromScript(HOST, "scan-monthly", "caroot"));
        waitFor(() -> shown("Scan monthly tape") != null);
        query.removeJobScript(HOST, "scan-monthly", "caroot");
        for (Object s : query.getJobScripts(HOST))
            assertFalse(((ASQLWScript) s)._scriptName.equals("scan-monthly"));
    }

    @Test
    public void rescheduleHoldsJobAtNewTime() throws Exception {
        JobRecord merge = shown("Merge archive tape");
        // 86400000 ms is 24 hours after the job's current time; the job is held first, then given
        // the new time with mode 0.
        Date at = new Date(merge.status.executionTime.getTime() + 86400000L);
        query.setJobStatus(HOST, merge.jobID, JobStatus.QJS_HOLD);
        query.setJobExecTime(HOST, merge.jobID, 0, at);
        waitFor(() -> shown("Merge archive tape") != null && shown("Merge archive tape").status.statusID == JobStatus.QJS_HOLD);
        // Both times are divided by 1000, so only whole seconds are compared.
        assertEquals(at.getTime() / 1000, job("Merge archive tape").status.executionTime.getTime() / 1000);
    }

    @Test
    public void runNowStartsJobAndStopEndsIt() throws Exception {
        int id = runNow("Merge archive tape");
        query.stopJob(HOST, id);
        // A job stopped while active ends as QJS_DONE.
        assertEquals(JobStatus.QJS_DONE, job("Merge archive tape").status.statusID);
    }

    @Test
    public void runNowKeepsARepeatingJobsTime() throws Exception {
        // The nightly job is waited for until ACTIVE on its own schedule, stopped, and its time
        // noted in seconds; a run now and a second stop leave that time unchanged.
        waitFor(() -> job("Nightly backup of home").status.statusID == JobStatus.QJS_ACTIVE);
        int id = job("Nightly backup of home").jobID;
        query.stopJob(HOST, id);
        long at = job("Nightly backup of home").status.executionTime.getTime() / 1000;
        runNow("Nightly backup of home");
        query.stopJob(HOST, id);
        assertEquals(at, job("Nightly backup of home").status.executionTime.getTime() / 1000);
    }

    @Test
    public void deleteRefusesAnotherOwnersJob() {
        // caroot cannot delete the operator's job and gets ASQ_NOT_OWNER; its own job is stopped
        // first and then deleted with ASQ_SUCCESS, and the other job stays.
        assertEquals(QmJobQuery.ASQ_NOT_OWNER, query.deleteJob(HOST, job("Merge archive tape").jobID));
        int own = job("Clean temporary files").jobID;
        query.stopJob(HOST, own);
        assertEquals(QmJobQuery.ASQ_SUCCESS, query.deleteJob(HOST, own));
        assertNull(job("Clean temporary files"));
        assertNotNull(job("Merge archive tape"));
    }

    @Test
    public void monitorShowsProgressOfActiveJob() throws Exception {
        waitFor(() -> job("Nightly backup of home").status.statusID == JobStatus.QJS_ACTIVE);
        JobRecord jr = job("Nightly backup of home");
        // CBMonitor writes into jr in place, so waitFor polls the same object until the callback
        // has filled in a start time and a positive MB estimate.
        assertTrue(query.registerCallBack(HOST, jr.jobID, 0, "job_monitor", new CBMonitor(jr, 0)));
        waitFor(() -> jr.status.startTime != null && jr.status.MBEstimated > 0);
        assertEquals(JobStatus.PHASE_BACKUP, jr.status.phaseID);
    }

    @Test
    public void monitorOfAnotherJobStopsTheOldPanelAndShowsTheNew() throws Exception {
        waitFor(() -> job("Nightly backup of home").status.statusID == JobStatus.QJS_ACTIVE);
        int merge = runNow("Merge archive tape");
        JobRecord nightly = job("Nightly backup of home"), other = job("Merge archive tape");
        ActionEvent button = new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, "");
        // Opening the monitor for a second job while the first frame shows must stop the first
        // panel's elapsed-time thread and log scheduler.
        panel.jobGridEvent(button, new MsgPopFrame(nightly, MsgPopFrame.MONITOR));
        FrmMonitor first = panel.monitorFrame;
        waitFor(() -> first.isShowing());
        PnlJobMonitor old = first.pnlJobMonitor;
        Thread elapsed = old.elapsedTimeThread;
        panel.jobGridEvent(button, new MsgPopFrame(other, MsgPopFrame.MONITOR));
        assertStopped(elapsed, old);
        // the open frame switched in place twice, the second time at the size it already has
        FrmMonitor m = panel.monitorFrame;
        waitFor(() -> m.isShowing());
        for (JobRecord next : new JobRecord[] {nightly, other}) {
            old = m.pnlJobMonitor;
            elapsed = old.elapsedTimeThread;
            m.monitorJob(next);
            assertStopped(elapsed, old);
            // A positive width shows each new panel was laid out, including the switch where the
            // frame's size stays the same.
            waitFor(() -> m.pnlJobMonitor.getWidth() > 0);
        }
        // The merge job is stopped so it does not stay active.
        query.stopJob(HOST, merge);
    }

    /** Waits for a replaced monitor panel's elapsed-time thread and job log scheduler to end. */
    static void assertStopped(Thread elapsed, PnlJobMonitor old) throws InterruptedException {
        // Each join returns as soon as its thread ends or after 3 s; the assert fails if either
        // thread is still alive.
        elapsed.join(3000);
        old.pnlJobLog.logScheduler.join(3000);
        assertFalse(elapsed.isAlive() || old.pnlJobLog.logScheduler.isAlive());
    }

    @Test
    public void modifiedScriptReplacesQueuedJob() throws Exception {
        int id = job("Merge archive tape").jobID;
        // The job's script text is parsed into a PASQJob, its comments changed and the job written
        // back; 0 is success, and the job keeps its ID.
        PASQJob p = parse(query.getJobBuffer(HOST, id));
        p.job.setComments("Merge two tapes");
        assertEquals(0, (int) query.getJobQueue(HOST).modifyJobFromBuffer(id, script(p.job)));
        assertEquals(id, job("Merge two tapes").jobID);
    }

    @Test
    public void modifyAfterRescheduleLoadsTheNewTimeAndKeepsTheOwner() throws Exception {
        int id = job("Merge archive tape").jobID;
        // Whole minutes: 1700000123456 ms / 60000 = 28333335 minutes, plus 3 × 1440 = 4320 gives
        // 28337655, and × 60000 is a time exactly three days ahead.
        Date at = new Date((System.currentTimeMillis() / 60000 + 3 * 1440) * 60000);
        query.setJobExecTime(HOST, id, 0, at);
        PASQJob p = parse(query.getJobBuffer(HOST, id));
        assertEquals(at.getTime() / 60000, p.job.getSchedule().getExecTime().getTime() / 60000);
        p.job.setOwner("caroot");
        // The script names caroot as owner, yet after the modify the queue still reports operator.
        assertEquals(0, (int) query.getJobQueue(HOST).modifyJobFromBuffer(id, script(p.job)));
        assertEquals("operator", job("Merge archive tape").ownerID);
    }

    @Test
    public void jobLogShowsTheLinesOfItsRun() throws Exception {
        int id = runNow("Merge archive tape");
        // A log panel for the running job; its lines include started and submitted, and cancelled
        // once the job is stopped.
        PnlJobLog log = new PnlJobLog(panel, HOST, id, 0, false);
        waitFor(() -> lines(log).contains("started"));
        assertTrue(lines(log).contains("submitted"));
        query.stopJob(HOST, id);
        waitFor(() -> lines(log).contains("cancelled"));
    }

    @Test
    public void secondJobOnTheSameMediaPoolIsRefused() throws Exception {
        PASQJob p = parse(query.getJobBuffer(HOST, job("Merge archive tape").jobID));
        // With the pool set to WEEKLY, the first add returns 0 and the same script added again
        // returns 3.
        p.job.setPoolName("WEEKLY");
        assertEquals(0, (int) query.getJobQueue(HOST).addJobFromBuffer(script(p.job)));
        assertEquals(3, (int) query.getJobQueue(HOST).addJobFromBuffer(script(p.job)));
    }

    @Test
    public void filterSavedForGroupHidesOtherOwnersJobs() throws Exception {
        DlgFilter f = new DlgFilter(panel, QmGroupView.defaultGroupID, frame, "", false);
        f.pnlFilter.chkOthers.setState(false);
        // The source is the dialog's button 1 with command "1", as OK; with others' jobs unchecked
        // the grid hides the operator's job, and the saved filter string parses with others false.
        f.actionPerformed(new ActionEvent(f.getButton(1), ActionEvent.ACTION_PERFORMED, "1"));
        assertNull(shown("Merge archive tape"));
        assertNotNull(shown("Clean temporary files"));
        assertFalse(new JobFilter(panel.qmGroupView.getQmGroupQuery().getFilterString(QmGroupView.defaultGroupID)).others);
    }

    @Test
    public void groupsTakeHostsAndRenamesButTheDefaultGroupStays() {
        QmGroupView groups = panel.qmGroupView;
        QmGroupQuery prefs = groups.getQmGroupQuery();
        // Every call passes true; hosts added to Night follow it through the rename, and the
        // deleted group leaves the list.
        groups.addGroup("Night", true);
        groups.addHost("Night", "dbserver", true);
        groups.renameGroup("Night", "Evening", true);
        assertEquals("[dbserver]", Arrays.toString(prefs.getHostList("Evening")));
        groups.deleteGroup("Evening", true);
        assertFalse(Arrays.asList(prefs.getGroupList()).contains("Evening"));
        // Adding a host to the default group returns -1, and its list stays just localhost.
        assertEquals(-1, groups.addHost(QmGroupView.defaultGroupID, "dbserver", false));
        assertEquals("[localhost]", Arrays.toString(groups.getHostList(QmGroupView.defaultGroupID)));
    }

    JobRecord job(String comments) {
        Vector jobs = query.getJobList(HOST, false, false, false, false, false, false, 0);
        // Linear search by comments; the first match wins and null means no job has them.
        for (Object o : jobs)
            if (((JobRecord) o).comments.equals(comments))
                return (JobRecord) o;
        return null;
    }

    /** Runs the job now, as the Run Now button asks the queue, and waits until it is active. */
    int runNow(String comments) throws InterruptedException {
        int id = job(comments).jobID;
        query.setJobExecTime(HOST, id, 2, new Date());
        query.setJobStatus(HOST, id, JobStatus.QJS_READY);
        // Waiting for ACTIVE lets callers stop or monitor the job straight away.
        waitFor(() -> job(comments).status.statusID == JobStatus.QJS_ACTIVE);
        return id;
    }

    /** The record the grid shows with these comments, or null. */
    JobRecord shown(String comments) {
        // The grid's row count is rowMap's size; a null return lets waitFor conditions test for
        // the row.
        for (int row = 0; row < view.rowMap.size(); row++)
            if (view.getJobRecordAtRow(row).comments.equals(comments))
                return view.getJobRecordAtRow(row);
        return null;
    }

    static String lines(PnlJobLog log) {
        StringBuilder b = new StringBuilder();
        // The log thread may add messages while this runs; copying into a new Vector first keeps
        // the loop off the live list.
        for (Object m : new Vector(log.msgList))
            b.append(((LogMessageCB_BUF) m)._message).append('\n');
        return b.toString();
    }

    static PASQJob parse(String buffer) {
        PASQJob p = new PASQJob();
        // The ASQScript is built over the buffer's characters and length, and createASQJob fills
        // p.job.
        new ASQScript(buffer.toCharArray(), buffer.length()).createASQJob(p);
        return p;
    }

    static ByteString script(ASQJob job) {
        // Serialises the job back into a script buffer wrapped in a ByteString, the form
        // addJobFromBuffer and modifyJobFromBuffer take.
        return new ByteString(new ASQScript(job).getJobBuffer());
    }

    @Test
    public void renamedGroupKeepsItsColumns() {
        QmGroupView groups = panel.qmGroupView;
        groups.addGroup("Night", true);
        DlgFilter f = new DlgFilter(panel, "Night", frame, "", false);
        // A filter with the owner box cleared is saved for Night, and its GUI string is read back
        // before the rename.
        f.pnlFilter.chkOwner.setState(false);
        f.actionPerformed(new ActionEvent(f.getButton(1), ActionEvent.ACTION_PERFORMED, "1"));
        String columns = groups.getQmGroupQuery().getGUIString("Night");
        groups.renameGroup("Night", "Evening", true);
        assertEquals(columns, view.getGroupFilterPanel("Evening").getGUIFilter().getFilterString());
    }

    @Test
    public void unregisteringAllStopsTheQueueCallBackOfEveryHost() throws Exception {
        Vector heard = new Vector();
        // The callback only collects what it hears, so an empty list after each round shows no
        // queue event arrived.
        QueueCallBack cb = new QueueCallBack("dbserver") {
            public void run(String key, Object obj) {
                heard.add(obj);
            }
        };
        // registered, unregistered, then registered again and unregistered, as two Refreshes do
        for (int status = 1; status >= 0; status--) {
            assertTrue(query.registerCallBack("dbserver", QmJobQuery.QUEUE_CALLBACK_SERVICE, cb));
            query.unregisterAllQueueCallBack();
            // Changing dbserver's queue status is the event a registered queue callback would
            // hear; the 1.5 s sleep gives it time to arrive.
            query.setQueueStatus("dbserver", status);
            Thread.sleep(1500);
            assertTrue(heard.isEmpty());
        }
    }

    @Test
    public void schedulerExitedDuringARequestEnds() throws Exception {
        RequestScheduler scheduler = new RequestScheduler();
        CountDownLatch running = new CountDownLatch(1), exited = new CountDownLatch(1);
        // The request signals once it runs and then blocks until released, so exit() is called
        // while a request is in progress.
        scheduler.start();
        scheduler.addRequest(new Thread(() -> {
            running.countDown();
            try {
                exited.await();
            } catch (InterruptedException e) {
            }
        }));
        running.await();
        scheduler.exit();
        exited.countDown();
        // After release the scheduler thread must end within 3 s.
        scheduler.join(3000);
        assertFalse(scheduler.isAlive());
    }
}
