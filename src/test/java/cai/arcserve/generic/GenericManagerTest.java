/*
 * Drives the Generic Job Manager through its own panels and dialogs against a BackendServer
 * started on seed data from stubs/data, with caroot logged on and localhost picked. Each test
 * calls open first, which also sets frame and gd, then fills gd's fields and builds a job with
 * ConstructScript.getASQJob. Jobs go into the queue through the helpers hold, buffer and queued
 * borrowed from MergeManagerTest. Those helpers key on the job description, so each test holds its
 * job under a fixed description and reads it back by that text. After every test all AWT windows
 * are disposed.
 */
package cai.arcserve.generic;

import static cai.arcserve.merge.MergeManagerTest.buffer;
import static cai.arcserve.merge.MergeManagerTest.hold;
import static cai.arcserve.merge.MergeManagerTest.queued;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cai.arcserve.backend.jobscript.ASQCustomSchedule;
import cai.arcserve.backend.jobscript.ASQGenericJob;
import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.backend.jobscript.PINT;
import cai.arcserve.common.CADate;
import cai.arcserve.common.MsgBox;
import cai.arcserve.login.Portal;
import cai.arcserve.login.SharedApplet;
import cai.lang.PByteString;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.stream.Stream;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Generic jobs with caroot logged on and the Generic Job Manager open on localhost. */
public class GenericManagerTest {
    /**
     * A fresh folder per test, so one test can rewrite a copy of the seed data without touching
     * stubs/data.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    GenericManagerTopFrame frame;
    GenericData gd;

    /**
     * Starts a server on data, opens its applet and logs on with localhost as the host, so the
     * frame built here can reach the queue. Every test needs the frame and gd set here.
     */
    void open(File data) throws Exception {
        SharedApplet a = Portal.applet(Portal.start(data));
        Portal.logOn(a, "caroot", "rootpw", "localhost");
        frame = new GenericManagerTopFrame();
        frame.setSharedApplet(a);
        gd = frame.theGenericData;
    }

    /**
     * Disposes every window, including dialogs opened by a test, so none carries over into the
     * next test.
     */
    @After
    public void close() {
        for (Window w : Window.getWindows())
            w.dispose();
    }

    /**
     * Sends the submit button's action straight to the header panel, so no real click or visible
     * frame is needed.
     */
    void submitClicked() {
        HeaderPanel hp = gd.theGenericPanel.theHeaderPanel;
        hp.actionPerformed(new ActionEvent(hp.theSubmitButton, ActionEvent.ACTION_PERFORMED, ""));
    }

    @Test
    public void submitsCommandWithRepeatAndExcludedDays() throws Exception {
        open(new File("stubs/data"));
        gd.theJobPanel.programTF.setText("dbprune -days 30");
        gd.theJobPanel.userTF.setText("backupop");
        gd.theJobPanel.passwordTF.setText("oppw");
        // The hour is set as text, and the assertions below expect it back as 6 in the schedule's
        // repeat hour.
        gd.theCustomRepeatingIntervalData.theHour = "6";
        gd.theCustomRepeatingIntervalData.isExcludeSunday = true;
        gd.theCustomRepeatingIntervalData.isExcludeSaturday = true;
        submitClicked();
        // A non-null submit dialog shows that the submit path accepted the job; the version test
        // expects null here instead.
        assertNotNull(gd.theGenericPanel.theHeaderPanel.theSubmitDialog);
        hold(gd, "prune");
        // getASQJob returns 0 and fills p.job on success; the same holds for addJobFromBuffer
        // below.
        PASQJob p = new PASQJob();
        assertEquals(0, ConstructScript.getASQJob(gd, p));
        assertEquals(0, gd.theQueue.addJobFromBuffer(buffer(p)).intValue());
        // The one-element array receives the queued job's id; this test does not use it.
        ASQGenericJob j = (ASQGenericJob) queued(gd, "prune", new int[1]);
        assertEquals("dbprune -days 30", j.getSource().getAfterNode());
        assertEquals("backupop", j.getSource().getUserName());
        ASQCustomSchedule s = (ASQCustomSchedule) j.getSchedule();
        PINT mo = new PINT(), d = new PINT(), h = new PINT(), mi = new PINT();
        s.getRepeat(mo, d, h, mi);
        assertEquals(6, h.get());
        // Saturday was excluded and Monday was not, so both sides of the skip test are checked.
        assertTrue(s.isSkip(ASQCustomSchedule.Saturday) && !s.isSkip(ASQCustomSchedule.Monday));
    }

    @Test
    public void modifiedHeldJobKeepsItsHoldTimeAndUser() throws Exception {
        open(new File("stubs/data"));
        gd.theJobPanel.programTF.setText("dbprune -days 30");
        gd.theJobPanel.userTF.setText("backupop");
        hold(gd, "prune");
        // 2 × 86,400,000 ms puts the run two days ahead, so the held job has a start time that a
        // modify could visibly lose.
        gd.theSubmitData.theExecutionTime = new CADate(new Date(System.currentTimeMillis() + 2 * 86400000L));
        PASQJob p = new PASQJob();
        assertEquals(0, ConstructScript.getASQJob(gd, p));
        assertEquals(0, gd.theQueue.addJobFromBuffer(buffer(p)).intValue());
        int[] id = new int[1];
        // The start time as queued; the modified job must keep it.
        Date at = queued(gd, "prune", id).getSchedule().getExecTime();
        PByteString b = new PByteString();
        gd.theQueue.getJobBuffer(id[0], b);
        // Rebuilding the frame with the job id and its buffer opens it for modifying rather than
        // as a new job; loadScript then fills the panels from that buffer.
        gd = new GenericManagerTopFrame("", gd.theSharedApplet, id[0], b.value.data()).theGenericData;
        gd.theGenericPanel.loadScript();
        submitClicked();
        p = new PASQJob();
        assertEquals(0, ConstructScript.getASQJob(gd, p));
        assertEquals(0, gd.theQueue.modifyJobFromBuffer(id[0], buffer(p)).intValue());
        ASQGenericJob j = (ASQGenericJob) queued(gd, "prune", id);
        assertEquals(ASQJob.QJS_HOLD, j.getJobStatus());
        // Both times are divided by 60,000 ms, so only the minute is compared and seconds or
        // milliseconds lost in the round trip do not fail the test.
        assertEquals(at.getTime() / 60000, j.getSchedule().getExecTime().getTime() / 60000);
        assertEquals("backupop", j.getSource().getUserName());
    }

    @Test
    public void refusesMissingUserAndEveryDayExcluded() throws Exception {
        open(new File("stubs/data"));
        gd.theJobPanel.programTF.setText("ca_qmgr");
        // A program is set but no user, and getASQJob returns -85 without queueing anything.
        assertEquals(-85, ConstructScript.getASQJob(gd, new PASQJob()));
        CustomRepeatingIntervalData c = gd.theCustomRepeatingIntervalData;
        // All seven days are now excluded. The user is still blank, yet the result changes to -82,
        // so the excluded-days check is reported ahead of the missing user.
        c.isExcludeSunday = c.isExcludeMonday = c.isExcludeTuesday = c.isExcludeWednesday = true;
        c.isExcludeThursday = c.isExcludeFriday = c.isExcludeSaturday = true;
        assertEquals(-82, ConstructScript.getASQJob(gd, new PASQJob()));
    }

    @Test
    public void submitRefusedOnServerVersion10_5() throws Exception {
        Path data = tmp.getRoot().toPath();
        // Copies only the top-level regular files of the seed (walk depth 1) into the temporary
        // folder, so version.txt can be overwritten below.
        try (Stream<Path> files = Files.walk(new File("stubs/data").toPath(), 1)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator)
                Files.copy(f, data.resolve(f.getFileName()));
        }
        Files.writeString(data.resolve("version.txt"), "10 | 5 | 0 | 1 | 0 | Backup Server | 0\n");
        open(data.toFile());
        submitClicked();
        // On this server version the submit click opens no submit dialog.
        assertNull(gd.theGenericPanel.theHeaderPanel.theSubmitDialog);
    }

    @Test
    public void reselectingSameHostLeavesFrameEnabled() throws Exception {
        open(new File("stubs/data"));
        // Runs the header panel's host handling again for the host that is already selected; the
        // panel and the Save menu item must stay enabled afterwards.
        gd.theGenericPanel.theHeaderPanel.run();
        assertTrue(gd.theGenericPanel.isEnabled());
        assertTrue(frame.theSaveMI.isEnabled());
    }

    @Test
    public void missingPrinterNameLeadsToTheEventsPage() throws Exception {
        open(new File("stubs/data"));
        // Printer output is switched on while no printer name is set.
        gd.theLogData.isPrinterOutput = true;
        HeaderPanel hp = gd.theGenericPanel.theHeaderPanel;
        hp.actionPerformed(new ActionEvent(hp.theOptionButton, ActionEvent.ACTION_PERFORMED, ""));
        OptionDialog od = hp.theOptionDialog;
        // The option dialog handles its own action with command "1".
        od.actionPerformed(new ActionEvent(od, ActionEvent.ACTION_PERFORMED, "1"));
        // Closes any message box the dialog showed, through its window-closing event, so the
        // dialog can go on to its events page.
        for (Window w : Window.getWindows())
            if (w instanceof MsgBox && w.isShowing())
                w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
        assertNotNull(od.theLogPanel);
    }
}
