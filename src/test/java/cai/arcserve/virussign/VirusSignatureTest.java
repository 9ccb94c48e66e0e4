/*
 * Each test builds a fresh BackendServer over stubs/data, attaches a SignatureArea to it and
 * serves it through Portal, keeping the returned port. open() then builds a VirusSignatureTopFrame
 * whose ClientComm points at that port, and waits until the configuration and the source list are
 * loaded. Tests change panel fields or call button handlers directly, then submit() runs a
 * SubmitDialog that sends what the frame's data holds. Storage is checked by calling open() a
 * second time within the same test and reading the new frame. Dialogs the handlers open on their
 * own are reached through find(), which scans Window.getWindows().
 */
package cai.arcserve.virussign;

import static cai.arcserve.login.Portal.waitFor;
import cai.arcserve.login.Portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.comm.ClientComm;

import java.awt.Canvas;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Calendar;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Test;

import standin.BackendServer;
import standin.SignatureArea;

/** The virus signature download jobs, run through the manager's own classes against the backend stand-in. */
public class VirusSignatureTest {
    /**
     * Port returned by Portal.serve for this test's server; every ClientComm made in open()
     * connects to it.
     */
    int port;

    @Before
    public void serve() throws Exception {
        BackendServer server = new BackendServer(new File("stubs/data"), new File("."));
        new SignatureArea(server);
        port = Portal.serve(server);
        CheyUtil.setLangEncoding("8859_1");
        MediaServer.init(new File("src/main/resources/images/").toURI().toURL(), new Canvas());
        // One blank 16x16 RGB image is shared by all three VirusSignApp image fields, so all three
        // hold a non-null image before any frame is opened.
        VirusSignApp.sourceImage = VirusSignApp.timeImage = VirusSignApp.warningImage = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
    }

    /** A manager frame as the portal opens it, once it has read the server's configuration. */
    VirusSignatureTopFrame open() throws Exception {
        // The host and domain login are filled into the data object before the frame is built
        // around it.
        VirusSignatureData d = new VirusSignatureData();
        d.theCurrentHost = "localhost";
        d.theDomainUsername = "caroot";
        d.theDomainPassword = "rootpw";
        VirusSignatureTopFrame f = new VirusSignatureTopFrame(d, "test");
        // Assigned after construction and before run(), so run() finds the client already pointed
        // at this test's port.
        f.theClientComm = new ClientComm("localhost", port);
        f.run();
        // Waits until isGetCFG is set and the source combo box holds one item per entry of
        // theServerList; a test reading the panels before both hold could see them half filled.
        waitFor(() -> f.isGetCFG && f.theSourcePanel.cbSource.getItemCount() == f.theVSData.theServerList.size());
        return f;
    }


    /**
     * Reads cell (row, col) through the panel's m_dm getValueAt, by model position.
     */
    static Object cell(TablePanel t, int row, int col) {
        return t.m_dm.getValueAt(row, col);
    }

    /**
     * Sends whatever the frame's data holds at the moment of the call, so panel fields must be set
     * before it.
     */
    static SubmitDialog submit(VirusSignatureTopFrame f) {
        SubmitDialog s = new SubmitDialog(f, f.theVSData);
        s.run();
        return s;
    }

    @Test
    public void showsVersionsScheduleAndSources() throws Exception {
        // Expected values come from the configuration served from stubs/data: two engine rows, a
        // scheduled download with day field 7, and the sources oldmirror then sigmirror.
        VirusSignatureTopFrame f = open();
        TablePanel engines = f.theHeadPanel.tableEngineInfo;
        assertEquals(2, engines.m_dm.getRowCount());
        assertEquals("Standard Engine", cell(engines, 0, 0));
        assertEquals("31.2.1050", cell(engines, 0, 1));
        assertEquals("2024-05-02 08:30", cell(engines, 0, 2));
        assertEquals(DownloadPanel.DOWNLOAD_SCHEDULE, f.theDownloadPanel.getDownloadType());
        assertEquals("7", f.theDownloadPanel.theDayTF.getText());
        assertEquals("oldmirror", f.theSourcePanel.cbSource.getItemAt(0));
        assertEquals("sigmirror", f.theSourcePanel.cbSource.getItemAt(1));
        assertTrue(f.buttonOK.isEnabled());
    }

    @Test
    public void downloadNowSkipsAMissingSourceAndRefreshesVersions() throws Exception {
        VirusSignatureTopFrame f = open();
        f.theDownloadPanel.theDownloadNowRB.setSelected(true);
        SubmitDialog s = submit(f);
        TablePanel engines = f.theHeadPanel.tableEngineInfo;
        // The engine table is polled rather than read once, until version 31.2.1107 has replaced
        // the 31.2.1050 that open() showed.
        waitFor(() -> engines.m_dm.getRowCount() == 2 && "31.2.1107".equals(cell(engines, 0, 1)));
        assertEquals("2024-06-14 06:00", cell(engines, 0, 2));
        assertEquals("12.7.88", cell(engines, 1, 1));
        // Row 3 of the status table records that oldmirror lacked /pub/signatures, and the last
        // row still reads complete, so the job went on past the missing source.
        assertEquals("Not found on oldmirror: /pub/signatures", cell(s.theStatusTable, 3, 1));
        assertEquals("Download complete", cell(s.theStatusTable, s.theStatusTable.m_dm.getRowCount() - 1, 1));
    }

    @Test
    public void scheduleIsKept() throws Exception {
        VirusSignatureTopFrame f = open();
        DownloadPanel p = f.theDownloadPanel;
        Calendar c = Calendar.getInstance();
        // A date one year ahead, so the stored schedule always lies in the future when submitted.
        c.add(Calendar.YEAR, 1);
        p.theDateSpin.setDate(c.getTime());
        p.theTimeSpin.setTime(20, 15);
        p.theDayTF.setText("0");
        p.theHourTF.setText("12");
        submit(f);
        // A second frame reloads everything from the server, so matching values show the schedule
        // was stored and not only left in the first frame's fields.
        DownloadPanel q = open().theDownloadPanel;
        assertEquals(ymd(c), ymd(q.theDateSpin.getCalendar()));
        assertEquals(20, q.theTimeSpin.getHours());
        assertEquals(15, q.theTimeSpin.getMinutes());
        assertEquals("0", q.theDayTF.getText());
        assertEquals("12", q.theHourTF.getText());
    }

    /**
     * MONTH is Calendar's zero-based month, so 5 January 2025 gives "2025-0-5"; both sides use
     * this form, so only equality matters, and the time of day is compared through theTimeSpin
     * instead.
     */
    static String ymd(Calendar c) {
        return c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void sourcesAreAddedEditedAndDeleted() throws Exception {
        VirusSignatureTopFrame f = open();
        ServerSourcePanel panel = f.theSourcePanel;
        SourceSelectDlg add = new SourceSelectDlg(f, f.theVSData);
        add.theHostNameTF.setText("mirror3");
        add.theUserNameTF.setText("ftpuser");
        add.theRemotePathTF.setText("/av");
        // The OK handler is called directly with a null event; it adds mirror3, giving three
        // sources.
        add.theButtonOK_actionPerformed(null);
        panel.cbSource.setSelectedItem("oldmirror");
        panel.buttonEdit_actionPerformed(null);
        // buttonEdit opens its own SourceSelectDlg and hands back no reference, so the test finds
        // it among the showing windows.
        SourceSelectDlg edit = (SourceSelectDlg) find(SourceSelectDlg.class);
        edit.theHostNameTF.setText("oldmirror2");
        edit.theButtonOK_actionPerformed(null);
        panel.cbSource.setSelectedItem("sigmirror");
        // Delete runs on its own thread because the handler waits in a modal confirmation box
        // until that box is answered.
        Thread delete = new Thread(() -> panel.buttonDelete_actionPerformed(null));
        delete.start();
        // answered once the deleting thread waits in the box (its shown event, which resets the answer, is then posted), on the
        // event thread after that event
        waitFor(() -> find(JDialog.class) != null && ((JDialog) find(JDialog.class)).getContentPane().getComponent(0) instanceof JOptionPane
                && Portal.modalWaits());
        JOptionPane pane = (JOptionPane) ((JDialog) find(JDialog.class)).getContentPane().getComponent(0);
        // setValue runs on the event thread; answering YES closes the box and lets the deleting
        // thread return, which join then waits for.
        EventQueue.invokeAndWait(() -> pane.setValue(JOptionPane.YES_OPTION));
        delete.join();
        // Only submit sends the add, edit and delete; the reopened frame must then list mirror3
        // and oldmirror2, with sigmirror gone.
        submit(f);
        ServerSourcePanel again = open().theSourcePanel;
        assertEquals(2, again.cbSource.getItemCount());
        assertEquals("mirror3", again.cbSource.getItemAt(0));
        assertEquals("oldmirror2", again.cbSource.getItemAt(1));
        // Element 0 is mirror3, whose remote path /av must come back unchanged from the server.
        ServerData sd = (ServerData) again.theVSData.theServerList.elementAt(0);
        assertEquals("/av", sd.theRemotePath);
    }

    @Test
    public void aSourceWithoutAHostIsRefused() throws Exception {
        VirusSignatureTopFrame f = open();
        // Only a user name is set and no host, so OK must leave both the data list and the combo
        // box at the two served sources.
        SourceSelectDlg add = new SourceSelectDlg(f, f.theVSData);
        add.theUserNameTF.setText("ftpuser");
        add.theButtonOK_actionPerformed(null);
        assertEquals(2, f.theVSData.theServerList.size());
        assertEquals(2, f.theSourcePanel.cbSource.getItemCount());
    }

    /**
     * First showing window of the class in Window.getWindows() order, or null; hidden and disposed
     * windows are skipped, so a dialog closed earlier is not found again.
     */
    static Window find(Class<?> c) {
        for (Window w : Window.getWindows())
            if (c.isInstance(w) && w.isShowing())
                return w;
        return null;
    }

    @Test
    public void anEmptyRepeatFieldIsReported() throws Exception {
        VirusSignatureTopFrame f = open();
        f.theDownloadPanel.theDayTF.setText("");
        // An empty day field makes submit show a YesNoDialog; it is disposed so later find calls
        // in this JVM do not pick it up.
        submit(f);
        Window w = find(YesNoDialog.class);
        assertTrue(w != null);
        w.dispose();
    }
}
