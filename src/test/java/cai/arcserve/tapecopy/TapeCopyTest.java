/*
 * Runs tape copy jobs through the Tapecopy tool's own classes against a BackendServer, then checks
 * the result in the server's DatabaseArea and MediaArea. open sets the language encoding, common
 * strings, media images and a blank image for each of the tool's static images, fills a
 * TapecopyData with the host and caroot log-on, and runs the top frame over a ClientComm to the
 * served port. Tests pick source and destination in the panels' JTrees with select, start a copy
 * through copy, and poll lastStatus, SubmitDialog's finish flag or the server's job list until the
 * copy settles. close disposes every window.
 */
package cai.arcserve.tapecopy;

import static cai.arcserve.login.Portal.waitFor;
import cai.arcserve.login.Portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cai.arcserve.backend.device.ASMSConst;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.MediaServer;
import cai.arcserve.device.TopFrame;
import cai.comm.ClientComm;

import java.awt.Canvas;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.BackendServer;
import standin.DatabaseArea;
import standin.MediaArea;

/** The tape copy jobs, run through the tool's own classes against the backend stand-in. */
public class TapeCopyTest {
    BackendServer server;
    /**
     * The server's database area, read for tapes, sessions and jobs, and changed directly when a
     * test needs a media ID the copy cannot match.
     */
    DatabaseArea db;
    TapecopyToolTopFrame f;

    /** The tool as the portal opens it, connected to a stand-in on a free port. */
    @Before
    public void open() throws Exception {
        System.setProperty("standin.http", "0");
        // stubs/data is passed as both of the server's directories.
        server = new BackendServer(new File("stubs/data"), new File("stubs/data")).install();
        db = server.area(DatabaseArea.class);
        int port = Portal.serve(server);
        CheyUtil.setLangEncoding("8859_1");
        CommonString.initCommonString(Locale.getDefault());
        MediaServer.init(new File("src/main/resources/images/").toURI().toURL(), new Canvas());
        // All five of the tool's static images are set to the same blank 16×16 image.
        TapecopyTool.rootImage = TapecopyTool.tapeImage = TapecopyTool.warningImage = TapecopyTool.questionImage =
                TapecopyTool.nowayImage = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        TapecopyData d = new TapecopyData();
        d.theTapecopyApplet = new TapecopyTool();
        d.theTapecopyApplet.setLocale(Locale.getDefault());
        TopFrame.SetStringManager(d.theTapecopyApplet);
        d.theCurrentHost = d.theCommHost = "localhost";
        d.theDomainUsername = "caroot";
        d.theDomainPassword = "rootpw";
        f = new TapecopyToolTopFrame(d, "test");
        // The connection points at the port returned by Portal.serve and must be set before run,
        // which the test calls on its own thread.
        f.theClientComm = new ClientComm("localhost", port);
        f.run();
    }

    @After
    public void close() {
        for (Window w : Window.getWindows())
            w.dispose();
    }

    /**
     * Walks down from the root, moving to a child whose label equals each label in turn, then
     * selects the node reached. A label that matches no child leaves the current node in place.
     */
    static void select(JTree tree, String... labels) {
        DefaultMutableTreeNode n = (DefaultMutableTreeNode) tree.getModel().getRoot();
        for (String label : labels)
            for (int i = 0; i < n.getChildCount(); i++)
                if (n.getChildAt(i).toString().equals(label))
                    n = (DefaultMutableTreeNode) n.getChildAt(i);
        tree.setSelectionPath(new TreePath(n.getPath()));
    }

    /** Copy, then Yes on the confirm box. */
    void copy() {
        // Presses OK with a null event, then answers the confirmation as if Yes were chosen, by
        // calling the callback with OPERATE_COPY.
        f.buttonOK_actionPerformed(null);
        f.msgBoxCallBack(TapecopyTool.OPERATE_COPY);
    }

    String lastStatus() {
        // Returns column 1 of the status table's last row, or an empty string while the table has
        // no rows.
        TablePanel t = f.theSubmitDialog.theStatusTable;
        return t.m_dm.getRowCount() == 0 ? "" : (String) t.m_dm.getValueAt(t.m_dm.getRowCount() - 1, 1);
    }


    @Test
    public void copiesASessionRangeToBlankMediaFormattedWithANewName() throws Exception {
        // Session 2 of DAILY-MON is copied to blank media in FSGRP1, overwritten and formatted as
        // daily-copy with merge enabled. The database must then hold DAILY-COPY with exactly one
        // session, a copy of DAILY-MON session 2 with files, and FSGRP1's first slot must hold the
        // new tape's serial.
        select(f.theSourcePanel.treeGroup, "PGRP1", "DAILY-MON");
        f.theSourcePanel.radioSelectSessions.setSelected(true);
        f.theSourcePanel.theStartSessionCB.setSelectedItem("Session 2");
        f.theSourcePanel.theEndSessionCB.setSelectedItem("Session 2");
        select(f.theDestinationPanel.treeGroup, "FSGRP1", ASMSConst.SC_BLANK_TAPE);
        MediaRulesPanel rules = f.theMediaRulesPanel;
        rules.radioOverwrite2.setSelected(true);
        rules.cbFormatName.setSelected(true);
        rules.textfieldFormatName.setText("daily-copy");
        rules.cbEnableMerge.setSelected(true);
        copy();
        waitFor(() -> SubmitDialog.isFinishTapecopy && lastStatus().startsWith("Tape copy finished"));
        DatabaseArea.Tape copy = db.tape("DAILY-COPY");
        List<DatabaseArea.Session> sessions = db.sessions(copy);
        assertEquals(1, sessions.size());
        assertSame(db.session(db.tape("DAILY-MON"), 2), sessions.get(0).copyOf);
        assertFalse(sessions.get(0).files.isEmpty());
        assertEquals(copy.serial, server.area(MediaArea.class).groups.get("FSGRP1").slots.get(0).tape);
    }

    @Test
    public void sourceAndDestinationAlikeAreRefused() throws Exception {
        select(f.theSourcePanel.treeGroup, "PGRP1", "DAILY-MON");
        select(f.theDestinationPanel.treeGroup, "PGRP1", "DAILY-MON");
        assertFalse(f.theSourcePanel.CanCopyTape());
        select(f.theDestinationPanel.treeGroup, "PGRP1", "DAILY-TUE");
        assertFalse(f.theSourcePanel.CanCopyTape());
    }

    @Test
    public void closeWhileRunningStopsTheCopy() throws Exception {
        select(f.theSourcePanel.treeGroup, "PGRP0", "WEEKLY-01");
        f.theMediaRulesPanel.checkboxEraseSource.setSelected(true);
        copy();
        waitFor(() -> !lastStatus().isEmpty());
        f.msgBoxCallBack(TapecopyTool.OPERATE_EXIT);
        waitFor(() -> db.jobs.stream().anyMatch(j -> j.comment.equals("Copy of WEEKLY-01") && j.status.equals("Cancelled")));
        assertEquals("00000101", server.area(MediaArea.class).groups.get("PGRP0").slots.get(0).tape);
    }

    @Test
    public void aCopyTheServerRefusesShowsItsMessageAndLeavesNoJobToStop() throws Exception {
        select(f.theSourcePanel.treeGroup, "PGRP1", "DAILY-MON");
        select(f.theDestinationPanel.treeGroup, "FSGRP0", "SPARE-07");
        f.theMediaRulesPanel.radioOverwrite1.setSelected(true);
        db.tape("SPARE-07").id = 0x7777;
        copy();
        waitFor(() -> pane() != null && Portal.modalWaits());
        assertEquals("No destination media SPARE-07 for the copy in group FSGRP0.", pane().getMessage());
        pane().setValue(JOptionPane.OK_OPTION);
        waitFor(() -> SubmitDialog.isFinishTapecopy);
    }

    @Test
    public void onlyTheTargetMediumOfALibraryCountsAsFound() {
        DeviceQuery q = new DeviceQuery(f.theTapecopyData);
        assertEquals(DeviceQuery.DEVICE_IS_OK, q.checkDevice(0x5B11, true, "PGRP1"));
        assertEquals(DeviceQuery.DEVICE_IS_NOT_FOUND, q.checkDevice(0x1D02, true, "PGRP1"));
    }

    /**
     * Returns the JOptionPane of the first showing JDialog whose content pane starts with one, or
     * null when no such dialog is shown.
     */
    static JOptionPane pane() {
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
                && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
                return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
        return null;
    }
}
