/*
 * Builds and queues scan jobs: before each case an applet logs on to a fresh server started from
 * stubs/data, and a ScanManagerTopFrame is opened whose ScanData sd the cases use. pick selects a
 * media row of the first library group and types a session range; add holds the job under a
 * comment, builds it with ConstructScript, queues the buffer and looks the job up again to get its
 * id. Cases that change a job open another frame and replace sd, so later helpers work on that
 * frame's data. After each case every open window is disposed.
 */
package cai.arcserve.scan;

import static cai.arcserve.merge.MergeManagerTest.buffer;
import static cai.arcserve.merge.MergeManagerTest.hold;
import static cai.arcserve.merge.MergeManagerTest.queued;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cai.arcserve.backend.device.ASMSConst;
import cai.arcserve.backend.jobscript.ASQNDMPScanJob;
import cai.arcserve.backend.jobscript.ASQScanJob;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.login.Portal;
import cai.arcserve.login.SharedApplet;
import cai.lang.PByteString;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.TextEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Scan jobs on a fresh stand-in, caroot logged on, the Scan Manager open on localhost. */
public class ScanManagerTest {
    SharedApplet applet;
    ScanData sd;

    @Before
    public void open() throws Exception {
        applet = Portal.applet(Portal.start(new File("stubs/data")));
        Portal.logOn(applet, "caroot", "rootpw", "localhost");
        ScanManagerTopFrame f = new ScanManagerTopFrame();
        f.setSharedApplet(applet);
        sd = f.theScanData;
    }

    @After
    public void close() {
        // Dialogs opened by a case are closed too, so none carry over.
        for (Window w : Window.getWindows())
            w.dispose();
    }

    /** Library group PGRP1 expanded, its media row (2 = DAILY-MON, 4 = blank) selected, sessions typed. */
    void pick(int row, String sessions) {
        SourcePanel sp = sd.theSourcePanel;
        // Row 1 is the group row, expanded so its media rows can be selected.
        sp.theSourceViewPanel.expandRow(1);
        sp.theSourceViewPanel.selectRow(null, row);
        sp.theSessionTF.setText(sessions);
        // The text event is delivered directly so the panel reads the new range at once.
        sp.textValueChanged(new TextEvent(sp.theSessionTF, TextEvent.TEXT_VALUE_CHANGED));
    }

    /**
     * queued fills its one-element array with the job id, which is returned.
     */
    int add(String comment) throws Exception {
        hold(sd, comment);
        PASQJob p = new PASQJob();
        assertEquals(0, ConstructScript.getASQJob(sd, p));
        // addJobFromBuffer returns 0 when the job is queued.
        assertEquals(0, sd.theQueue.addJobFromBuffer(buffer(p)).intValue());
        int[] id = new int[1];
        queued(sd, comment, id);
        return id[0];
    }

    static ASQTape tape(ASQScanJob j) {
        return (ASQTape) j.getSource().getTapeList().elementAt(0);
    }

    @Test
    public void submitsScanOfPickedMediaWithRangeAndPassword() throws Exception {
        pick(2, "2-5");
        sd.theEncryptionPwdList.add("s1");
        add("scan daily-mon");
        // The job is read back from the queue, so the asserted values are the ones it was stored
        // with.
        ASQScanJob j = (ASQScanJob) queued(sd, "scan daily-mon", new int[1]);
        assertEquals("2-5", j.getScanFilter());
        assertEquals("DAILY-MON", tape(j).getTapeName());
        assertEquals("s1", tape(j).getSessionPW());
    }

    @Test
    public void refusesReversedRangeAndBlankMedia() {
        pick(2, "5-2");
        // A range whose start is after its end is refused with START_SESSION_IS_BIGGER.
        assertEquals(ASMSConst.START_SESSION_IS_BIGGER, ConstructScript.getASQJob(sd, new PASQJob()));
        pick(4, "1");
        // Picking the blank media row sets the source's disableScan flag.
        assertTrue(sd.theSourceData.disableScan);
    }

    @Test
    public void modifiedJobKeepsItsSessionPassword() throws Exception {
        pick(3, "1");
        sd.theEncryptionPwdList.add("s2");
        int id = add("to modify");
        PByteString b = new PByteString();
        // The stored buffer of the queued job, fetched by its id.
        sd.theQueue.getJobBuffer(id, b);
        ScanManagerTopFrame f = new ScanManagerTopFrame();
        // A frame opened with a job id and buffer loads the job for changing instead of creating a
        // new one.
        f.init(applet, id, b.value.data());
        sd = f.theScanData;
        sd.theScanPanel.loadScript();
        HeaderPanel hp = sd.theScanPanel.theHeaderPanel;
        // Submit is pressed before the job is rebuilt; modifyJobFromBuffer then replaces the
        // queued job under the same id.
        hp.actionPerformed(new ActionEvent(hp.theSubmitButton, ActionEvent.ACTION_PERFORMED, ""));
        hold(sd, "modified");
        PASQJob p = new PASQJob();
        assertEquals(0, ConstructScript.getASQJob(sd, p));
        assertEquals(0, sd.theQueue.modifyJobFromBuffer(id, buffer(p)).intValue());
        ASQScanJob j = (ASQScanJob) queued(sd, "modified", new int[1]);
        assertEquals("DAILY-TUE", tape(j).getTapeName());
        assertEquals("s2", tape(j).getSessionPW());
    }

    @Test
    public void noSelectedGroupBuildsRegularJob() {
        // With no object selected the built job must not be the NDMP kind.
        sd.theSourcePanel.theSourceViewPanel.theCurrentObj = null;
        PASQJob p = new PASQJob();
        assertEquals(0, ConstructScript.getASQJob(sd, p));
        assertFalse(p.job instanceof ASQNDMPScanJob);
    }

    @Test
    public void jobOpenedAfterSubmitWasShownKeepsItsSessionPassword() throws Exception {
        pick(3, "1");
        sd.theEncryptionPwdList.add("s1");
        add("first");
        // The second job is stored with a different password from the first.
        sd.theEncryptionPwdList.set(0, "s3");
        add("saved");
        ScanManagerTopFrame f = new ScanManagerTopFrame();
        f.setSharedApplet(applet);
        sd = f.theScanData;
        sd.setJob(queued(sd, "first", new int[1]));
        sd.theScanPanel.loadScript();
        HeaderPanel hp = sd.theScanPanel.theHeaderPanel;
        hp.actionPerformed(new ActionEvent(hp.theSubmitButton, ActionEvent.ACTION_PERFORMED, ""));
        // Loading the second job after the first was submitted must bring in the second job's
        // password, so the job built next carries s3.
        sd.setJob(queued(sd, "saved", new int[1]));
        sd.theScanPanel.loadScript();
        add("reopened");
        assertEquals("s3", tape((ASQScanJob) queued(sd, "reopened", new int[1])).getSessionPW());
    }

    @Test
    public void closingThePasswordWindowAnswersCancel() {
        pick(2, "1");
        HeaderPanel hp = sd.theScanPanel.theHeaderPanel;
        hp.actionPerformed(new ActionEvent(hp.theSubmitButton, ActionEvent.ACTION_PERFORMED, ""));
        // Closing the decryption password window instead of pressing a button must leave
        // theDialogReturn at 1.
        hp.theDecryptPwdDialog.dispatchEvent(new WindowEvent(hp.theDecryptPwdDialog, WindowEvent.WINDOW_CLOSING));
        assertEquals(1, sd.theDialogReturn);
    }

    @Test
    public void daemonCheckAfterTheSourcePanelIsDestroyedStillRuns() {
        sd.theSourcePanel.destroy();
        // Running the daemon after its panel is destroyed must not throw.
        sd.theCBDaemon.run();
    }
}
