/*
 * Tests the Merge Manager on a fresh BackendServer for each test, with caroot logged on and
 * localhost picked. pick chooses media in the source tree and types a session range;
 * ConstructScript.getASQJob then builds the job from MergeData, and add queues it on hold under a
 * description. queued finds a job by that description and parses its buffer back into a job, so
 * tests can check the queue's copy or reopen it with frame for modifying. The static helpers
 * queued, hold and buffer work with any ManagerData, and GenericManagerTest uses them as well.
 */
package cai.arcserve.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cai.arcserve.backend.device.ASMSConst;
import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQMergeJob;
import cai.arcserve.backend.jobscript.ASQNDMPMergeJob;
import cai.arcserve.backend.jobscript.ASQScript;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.backend.queue.ASQLWJob;
import cai.arcserve.backend.queue.ASQScriptBrowser;
import cai.arcserve.backend.queue.PASQLWJobCol;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.login.Portal;
import cai.arcserve.login.SharedApplet;
import cai.lang.ByteString;
import cai.lang.PByteString;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.TextEvent;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Merge jobs on a fresh stand-in, caroot logged on, the Merge Manager open on localhost. */
public class MergeManagerTest {
    SharedApplet applet;
    MergeData md;

    /**
     * The manager opens each test as a new job, with no buffer and id 0.
     */
    @Before
    public void open() throws Exception {
        applet = Portal.applet(Portal.start(new File("stubs/data")));
        Portal.logOn(applet, "caroot", "rootpw", "localhost");
        md = frame(null, 0).theMergeData;
    }

    @After
    public void close() {
        for (Window w : Window.getWindows())
            w.dispose();
    }

    /**
     * With a null buffer the frame starts empty. Otherwise init opens it on that job id and
     * buffer, so a later submit modifies that job.
     */
    MergeManagerTopFrame frame(String buffer, int id) {
        MergeManagerTopFrame f = new MergeManagerTopFrame();
        if (buffer == null)
            f.setSharedApplet(applet);
        else
            f.init(applet, id, buffer);
        return f;
    }

    /** Library group PGRP1 expanded, its media row (2 = DAILY-MON, 4 = blank) selected, sessions typed. */
    void pick(int row, String sessions) {
        // Row 1 is expanded before selecting, so the media rows under it exist. The text event is
        // sent directly so the panel reads the session text as if it had been typed.
        SourcePanel sp = md.theSourcePanel;
        sp.theSourceViewPanel.expandRow(1);
        sp.theSourceViewPanel.selectRow(null, row);
        sp.theSessionTF.setText(sessions);
        sp.textValueChanged(new TextEvent(sp.theSessionTF, TextEvent.TEXT_VALUE_CHANGED));
    }

    /** The queued job whose description is given, parsed back from its buffer; id[0] gets its id. */
    public static ASQJob queued(ManagerData d, String comment, int[] id) throws Exception {
        // At most 50 jobs are listed, so a match beyond the first 50 is not found. The description
        // must match exactly. When nothing matches, null is returned and id is left unchanged.
        d.theQueue.jobEntries();
        PASQLWJobCol col = new PASQLWJobCol();
        d.theQueue.enumLWJobs(col, 50);
        for (Object o : col.value)
            if (comment.equals(((ASQLWJob) o)._comments)) {
                id[0] = ((ASQLWJob) o)._jobID;
                PByteString b = new PByteString();
                d.theQueue.getJobBuffer(id[0], b);
                String s = b.value.data();
                PASQJob p = new PASQJob();
                // Parses the stored text back into a job, so tests see the queue's copy rather
                // than the object they built.
                new ASQScript(s.toCharArray(), s.length()).createASQJob(p);
                return p.job;
            }
        return null;
    }

    /** Submit settings: scheduled, on hold, with this description. */
    public static void hold(ManagerData d, String comment) {
        // Holding the job and clearing run-now leaves the job waiting in the queue, where queued
        // can find it by its description.
        d.theSubmitData.isJobOnHold = true;
        d.theSubmitData.isRunNowJob = false;
        d.theSubmitData.theJobDescription = comment;
    }

    public static ByteString buffer(PASQJob p) {
        // Serialises the built job into the buffer form that addJobFromBuffer, modifyJobFromBuffer
        // and addScript accept.
        return new ByteString(new ASQScript(p.job).getJobBuffer());
    }

    /**
     * Holds the job under comment, builds and queues it, and returns its queue id; each step must
     * return 0.
     */
    int add(String comment) throws Exception {
        hold(md, comment);
        PASQJob p = new PASQJob();
        assertEquals(0, ConstructScript.getASQJob(md, p));
        assertEquals(0, md.theQueue.addJobFromBuffer(buffer(p)).intValue());
        int[] id = new int[1];
        queued(md, comment, id);
        return id[0];
    }

    static ASQTape tape(ASQJob j) {
        // The first tape in the merge job's source list.
        return (ASQTape) ((ASQMergeJob) j).getSource().getTapeList().elementAt(0);
    }

    @Test
    public void submitsMergeOfPickedMediaWithRangeAndPasswords() throws Exception {
        pick(2, "1-3");
        md.theEncryptionPwdList.add("alpha");
        // The session passwords are stored on the tape as one comma-joined string, in the order
        // they were added.
        md.theEncryptionPwdList.add("beta");
        add("merge daily-mon");
        ASQMergeJob j = (ASQMergeJob) queued(md, "merge daily-mon", new int[1]);
        assertEquals("1-3", j.getMergeFilter());
        assertEquals("PGRP1", tape(j).getDeviceGroup());
        assertEquals("DAILY-MON", tape(j).getTapeName());
        assertEquals("alpha,beta", tape(j).getSessionPW());
    }

    @Test
    public void refusesReversedRangeAndBlankMedia() {
        pick(2, "3-1");
        // A range starting at 3 and ending at 1 is refused with START_SESSION_IS_BIGGER, before
        // anything is queued.
        assertEquals(ASMSConst.START_SESSION_IS_BIGGER, ConstructScript.getASQJob(md, new PASQJob()));
        // Selecting the blank media row sets disableMerge.
        pick(4, "1");
        assertTrue(md.theSourceData.disableMerge);
    }

    @Test
    public void modifiedJobKeepsItsSessionPasswords() throws Exception {
        pick(2, "2");
        md.theEncryptionPwdList.add("alpha");
        int id = add("to modify");
        PByteString b = new PByteString();
        md.theQueue.getJobBuffer(id, b);
        // Reopens the queued job from its buffer; loadScript fills the panels from the stored job
        // before the submit click.
        md = frame(b.value.data(), id).theMergeData;
        md.theMergePanel.loadScript();
        HeaderPanel hp = md.theMergePanel.theHeaderPanel;
        hp.actionPerformed(new ActionEvent(hp.theSubmitButton, ActionEvent.ACTION_PERFORMED, ""));
        // A new description lets queued find the modified job rather than the copy stored under
        // the old name.
        hold(md, "modified");
        PASQJob p = new PASQJob();
        assertEquals(0, ConstructScript.getASQJob(md, p));
        assertEquals(0, md.theQueue.modifyJobFromBuffer(id, buffer(p)).intValue());
        ASQJob j = queued(md, "modified", new int[1]);
        assertEquals("2", ((ASQMergeJob) j).getMergeFilter());
        // The session filter and the single password survive the reload and resubmit.
        assertEquals("alpha", tape(j).getSessionPW());
    }

    @Test
    public void savedScriptOpensIntoManager() throws Exception {
        // Row 3 is DAILY-TUE, and "4-" is a range with no end.
        pick(3, "4-");
        hold(md, "saved");
        PASQJob p = new PASQJob();
        assertEquals(0, ConstructScript.getASQJob(md, p));
        // The script browser works on the queue's server connection and is set up for caroot, who
        // also owns the script fetched below.
        ASQScriptBrowser sb = new ASQScriptBrowser(md.theQueueSC);
        sb.constructor("caroot");
        assertEquals(0, sb.addScript("merge-tue", buffer(p)).intValue());
        PByteString b = new PByteString();
        sb.getJobBuffer("merge-tue", "caroot", b);
        MergeManagerTopFrame f = new MergeManagerTopFrame();
        // The frame is given the saved script's name and text, then the applet; loadScript fills
        // its source panel from that script.
        f.setScriptName("merge-tue", b.value.data());
        f.setSharedApplet(applet);
        f.theMergePanel.loadScript();
        SourcePanel sp = f.theMergeData.theSourcePanel;
        assertEquals("4-", sp.theSessionTF.getText());
        assertEquals("DAILY-TUE", sp.theSourceViewPanel.getCurrentObject().getName());
    }

    @Test
    public void reloadedJobKeepsItsAdditionalMediaTimeout() throws Exception {
        pick(2, "1");
        // Only the additional-media timeout is switched on, set to 9; the reloaded job must give
        // the same value back.
        md.theMediaRuleData.isTimeoutForFirstMedia = false;
        md.theMediaRuleData.isTimeoutForAdditionalMedia = true;
        md.theMediaRuleData.theAdditionalMediaTimeout = "9";
        int id = add("span only");
        PByteString b = new PByteString();
        md.theQueue.getJobBuffer(id, b);
        md = frame(b.value.data(), id).theMergeData;
        md.theMergePanel.loadScript();
        PASQJob p = new PASQJob();
        assertEquals(0, ConstructScript.getASQJob(md, p));
        // The span tape timeout carries the additional-media setting.
        assertEquals(9, p.job.getSpanTapeTimeout());
    }

    @Test
    public void scriptFindsItsMediaWhileGroupsAreExpanded() throws Exception {
        pick(3, "4-");
        int id = add("expanded");
        PByteString b = new PByteString();
        md.theQueue.getJobBuffer(id, b);
        md = frame(b.value.data(), id).theMergeData;
        SourceViewPanel svp = md.theSourcePanel.theSourceViewPanel;
        // Expands both groups and records the tree's rows first, so the test can check that
        // loading the script still finds DAILY-TUE and leaves the rows unchanged.
        svp.expandRow(1);
        svp.expandRow(0);
        Object rows = svp.theTree.getValue("rows");
        md.theMergePanel.loadScript();
        assertEquals("DAILY-TUE", svp.getCurrentObject().getName());
        assertEquals(rows, svp.theTree.getValue("rows"));
    }

    @Test
    public void noSelectedGroupBuildsRegularJob() {
        // With no current object in the source view, getASQJob still returns 0, and the job it
        // builds is not an NDMP merge job.
        md.theSourcePanel.theSourceViewPanel.theCurrentObj = null;
        PASQJob p = new PASQJob();
        assertEquals(0, ConstructScript.getASQJob(md, p));
        assertFalse(p.job instanceof ASQNDMPMergeJob);
    }
}
