/*
 * Drives the Media Management Admin's tree panel and its dialogs through JUnit, against a
 * BackendServer that Portal serves on a port recorded in `port`. Setup builds a visible frame and
 * a TreePanel whose session opening is redirected to a ClientComm on that port. Each test either
 * calls a panel action that opens a modal dialog, after `when` has scheduled a watcher to work
 * that dialog on the event thread, or selects tree nodes with `show` and reads the table model.
 * Message boxes are answered through `answer`, which records their text in `messages`. An answer
 * must be scheduled before the press that raises its box.
 */
package cai.arcserve.mmoadmin;

import cai.arcserve.login.Portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cai.arcserve.backend.auth.IAuthUser;
import cai.arcserve.backend.mmo.ASMMO_DataBase;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.StringManager;
import cai.arcserve.mmoadmin.print.TablePrinter;
import cai.arcserve.mmoadmin.res.Resource;
import cai.arcserve.mmoadmin.res.ResourceServer;
import cai.comm.ClientComm;
import cai.lang.PInteger;
import cai.lang.SString;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.table.JTableHeader;
import javax.swing.tree.TreeNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.BackendServer;

/** The Media Management Admin's jobs, through its controller and dialogs against the backend stand-in on a free port. */
public class MMOAdminTest {
    /**
     * Static and reassigned by every setup from Portal.serve; the TreePanel subclass and the
     * raw-session test read it when they open a ClientComm.
     */
    static int port;
    /**
     * Message objects of answered boxes, in answer order; tests index into it, so a later dialog's
     * message lands after the earlier ones, e.g. index 1 once one box was answered before.
     */
    final List<Object> messages = new ArrayList<>();
    /**
     * Set.add returns false for a window seen before, so a dialog still showing after its handler
     * ran is never handed to a second watcher.
     */
    final Set<Window> handled = new HashSet<>();
    StringManager sm;
    Frame frame;
    TreePanel tp;

    @Before
    public void start() throws Exception {
        System.setProperty("standin.http", "0");
        // The same stubs/data directory goes to both constructor arguments; install() returns the
        // server that Portal.serve publishes, and its return value is the port used for every
        // ClientComm.
        BackendServer server = new BackendServer(new File("stubs/data"), new File("stubs/data")).install();
        port = Portal.serve(server);
        CommonString.initCommonString(Locale.getDefault());
        CheyUtil.setLangEncoding("8859_1");
        sm = new StringManager(Locale.getDefault(), "cai.arcserve.mmoadmin.MessageBundle");
        // The frame is made visible and passed both to ResourceServer.init and to the TreePanel as
        // its parent frame.
        frame = new Frame();
        frame.setBounds(0, 0, 800, 600);
        frame.setVisible(true);
        ResourceServer.init((URL) null, frame);
        MMOAdmin admin = new MMOAdmin();
        // MMOAdmin is built directly, and its email option item is set by hand to a checked
        // JCheckBoxMenuItem before the admin is given to the TreePanel.
        admin.emailOptionMI = new JCheckBoxMenuItem("", true);
        MMO_Discovery discovery = new MMO_Discovery("localhost", new ClientComm("localhost", port));
        // The anonymous subclass overrides the no-argument OpenMMOSession so that every session
        // the panel opens goes to localhost on `port`.
        tp = new TreePanel(new SortableTable(), frame, null, sm, "localhost", "caroot", discovery, admin) {
            void OpenMMOSession() {
                OpenMMOSession(new ClientComm("localhost", port));
            }
        };
    }

    @After
    public void stop() {
        // The MMO session is closed before the frame is disposed.
        tp.CloseMMOSession();
        frame.dispose();
    }

    /** Once a showing window of the type appears (within a minute) and its opener waits in it, runs act on the event thread. */
    void when(Class<? extends Window> type, Consumer<Window> act) {
        // Polls every 25 ms for up to 2400 rounds, 2400 × 25 ms = 60 s; if nothing matches in that
        // time the thread just ends and act never runs.
        Thread t = new Thread(() -> {
            for (int i = 0; i < 2400; i++) {
                for (Window w : Window.getWindows())
                    if (type.isInstance(w) && showing(w) && Portal.modalWaits() && handled.add(w)
                        && (w.getClass() != JDialog.class || ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)) {
                        // The watcher returns after its first match, so one call to `when` acts on
                        // exactly one window, and act runs later on the event thread.
                        EventQueue.invokeLater(() -> act.accept(w));
                        return;
                    }
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                }
            }
        });
        // A daemon thread, so a watcher still polling does not keep the JVM alive.
        t.setDaemon(true);
        t.start();
    }

    /** Whether w shows, seen under the tree lock that its showing holds until it has posted its shown event: a message box takes
     *  that event to reset its answer, so an answer given before the event would be lost. */
    static boolean showing(Window w) {
        synchronized (w.getTreeLock()) {
            return w.isShowing();
        }
    }

    /** Answers the next message box with its option-th button and keeps its text. */
    void answer(int option) {
        // The box is reached through the plain-JDialog branch of `when`, which has already checked
        // that component 0 of its content pane is a JOptionPane.
        when(JDialog.class, w -> {
            JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
            messages.add(pane.getMessage());
            // Setting the pane's value to the option-th entry of getOptions is the answer the
            // box's opener reads; option 0 picks the first button.
            pane.setValue(pane.getOptions()[option]);
        });
    }

    /**
     * Calls the listener directly on the current thread with the button as event source, so the
     * dialog branches on the source; inside a `when` handler that thread is the event thread.
     */
    static void press(java.awt.event.ActionListener dialog, Object button) {
        dialog.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
    }

    /** Selects the node at the path of child indexes under the media server and returns the table's first column. */
    List<Object> show(int... path) {
        // The path walks child indexes from this node, e.g. show(1, 0, 1) takes child 1, then its
        // child 0, then that node's child 1.
        TreeNode node = tp.getMmoNodes()[1];
        for (int i : path)
            node = node.getChildAt(i);
        // The rows are read right after selectTree returns, so the tests rely on the selection
        // filling m_dm before it returns.
        tp.selectTree((IconNode) node);
        List<Object> rows = new ArrayList<>();
        for (int r = 0; r < tp.m_tblPanel.m_dm.getRowCount(); r++)
            rows.add(tp.m_tblPanel.m_dm.getValueAt(r, 0));
        return rows;
    }

    Object cell(int row, int col) {
        return tp.m_tblPanel.m_dm.getValueAt(row, col);
    }

    @Test
    public void logOnToThePrimaryRefusesAWrongPassword() throws Exception {
        ClientComm cc = new ClientComm("localhost", port);
        // Raw XDR sessions, with no panel: the MMOSession database reports localhost as primary
        // with 1, and the iauth user validates only with the right password.
        ASMMO_DataBase db = new ASMMO_DataBase(cc.openSessionXDR("MMOSession", "localhost"));
        db.constructor("localhost", "");
        PInteger primary = new PInteger();
        db.isMMOPrimary(primary);
        assertEquals(1, primary.value.intValue());
        IAuthUser user = new IAuthUser(cc.openSessionXDR("iauth", "localhost"));
        user.constructor("caroot", new SString("wrong"), "caroot", new SString("wrong"));
        // Validate returns non-zero for the wrong password and 0 for rootpw.
        assertTrue(user.Validate() != 0);
        user.constructor("caroot", new SString("rootpw"), "caroot", new SString("rootpw"));
        assertEquals(0, user.Validate().intValue());
        cc.close();
    }

    @Test
    public void browseTheTreeWithColumnsPerNodeAndSort() throws Exception {
        // Each selected node sets its own columns: the vault list has 6, a schedule's rotations
        // have 10, and rotation names join the schedule name, Resource.strIdcRotation and a
        // number.
        assertEquals(List.of("ONSITE", "OFFSITE"), show(0));
        assertEquals(6, tp.m_tblPanel.table.getColumnCount());
        assertEquals(List.of(1, 2, 3), show(0, 0));
        assertEquals(sm.getString("IDS_SLOT_FREE"), cell(2, 2));
        assertEquals(List.of("WEEKLY" + Resource.strIdcRotation + "10", "WEEKLY" + Resource.strIdcRotation + "20"), show(1, 0, 1));
        assertEquals(10, tp.m_tblPanel.table.getColumnCount());
        assertEquals(7, show(2).size());

        show(0);
        JTableHeader header = tp.m_tblPanel.table.getTableHeader();
        // A press at (5, 5) in the header, given only to SortableTable.HeaderListener instances;
        // after two presses ONSITE is first and a third puts OFFSITE first, so each press reverses
        // the order on that column.
        MouseEvent click = new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false);
        for (int i = 0; i < 2; i++)
            for (MouseListener l : header.getMouseListeners())
                if (l instanceof SortableTable.HeaderListener)
                    l.mousePressed(click);
        assertEquals("ONSITE", cell(0, 0));
        for (MouseListener l : header.getMouseListeners())
            if (l instanceof SortableTable.HeaderListener)
                l.mousePressed(click);
        assertEquals("OFFSITE", cell(0, 0));
    }

    @Test
    public void createAndEditAVaultRefusingReservedNamesAndTooFewSlots() throws Exception {
        when(VaultDlg.class, w -> {
            VaultDlg d = (VaultDlg) w;
            // OVERFLOW is refused with IDS_WARNING_MSG14 and the dialog stays open; answer(0) is
            // scheduled just before the press that raises the box, and the second press with BANK
            // is accepted.
            d.pnlEditVault.SetName("OVERFLOW");
            answer(0);
            press(d, d.btnOK);
            d.pnlEditVault.SetName("BANK");
            press(d, d.btnOK);
        });
        // The handler above runs while vaultDlg waits in the modal dialog; the assertions after it
        // rely on vaultDlg returning only once that dialog has closed.
        tp.vaultDlg(tp.mmoDataInfo, tp.getMmoNodes(), sm.getString("TLT_CreateVAULT"), null);
        assertEquals(List.of(sm.getString("IDS_WARNING_MSG14")), messages);
        assertEquals(List.of("ONSITE", "OFFSITE", "BANK"), show(0));

        when(VaultDlg.class, w -> {
            VaultDlg d = (VaultDlg) w;
            // With 1 maximum slot the edit of OFFSITE is refused and the message ends in " (2).";
            // 8 is accepted and appears in row 1, column 1 as the long 8.
            d.pnlOptionVault.nsMaxSlots.setNum(1);
            answer(0);
            press(d, d.btnOK);
            d.pnlOptionVault.nsMaxSlots.setNum(8);
            press(d, d.btnOK);
        });
        tp.vaultDlg(tp.mmoDataInfo, tp.getMmoNodes(), sm.getString("TLT_EditVAULT"), "OFFSITE");
        assertEquals(sm.getString("IDS_WARNING_MSG15") + " (2).", messages.get(1));
        show(0);
        assertEquals(8L, cell(1, 1));
    }

    @Test
    public void createASchedule() throws Exception {
        when(ScheduleDlg.class, w -> {
            ScheduleDlg d = (ScheduleDlg) w;
            // The new schedule MONTHLY is appended after WEEKLY, DAILY and ARCHIVE.
            d.tfScheduleName.setText("MONTHLY");
            press(d, d.btnOK);
        });
        tp.scheduleDlg(tp.mmoDataInfo, tp.getMmoNodes(), sm.getString("TLT_CreateSCHEDULE"));
        assertEquals(List.of("WEEKLY", "DAILY", "ARCHIVE", "MONTHLY"), show(1));
    }

    @Test
    public void addAndEditARotationAndAVcdRefusingDuplicates() throws Exception {
        CMMOSchedule archive = tp.mmoDataInfo.GetSchedule("ARCHIVE");
        when(RotationDlg.class, w -> {
            RotationDlg d = (RotationDlg) w;
            // Choosing OFFSITE brings up IDS_WARNING_MSG25 and the dialog stays open; ONSITE with
            // 3 hold days is then accepted.
            d.pnlptionRotation_2.coVaultName.select("OFFSITE");
            answer(0);
            press(d, d.btnOK);
            d.pnlptionRotation_2.coVaultName.select("ONSITE");
            d.pnlptionRotation_3.nsRetHoldDays.setNum(3);
            press(d, d.btnOK);
        });
        tp.rotationDlg(archive, null);
        assertEquals(sm.getString("IDS_WARNING_MSG25"), messages.get(0));
        // The rotation folder is child 2 then child 1 of getMmoNodes()[3]; its child 1, the second
        // rotation, is passed in to be edited.
        IconNode rotations = (IconNode) tp.getMmoNodes()[3].getChildAt(2).getChildAt(1);
        when(RotationDlg.class, w -> {
            RotationDlg d = (RotationDlg) w;
            d.pnlptionRotation_3.nsRetHoldDays.setNum(5);
            press(d, d.btnOK);
        });
        tp.rotationDlg(tp.mmoDataInfo.GetSchedule("ARCHIVE"), (IconNode) rotations.getChildAt(1));
        show(1, 2, 1);
        assertEquals("ONSITE", cell(1, 1));
        // After the edit, row 1 of the folder's table shows ONSITE and 5 hold days.
        assertEquals(5L, cell(1, 2));

        when(VCDDlg.class, w -> {
            VCDDlg d = (VCDDlg) w;
            // Media pool 0 is refused with IDS_WARNING_MSG26, which is messages index 1 after the
            // rotation message; switching to a file name on a host is accepted.
            d.pnlOptionVCD.coMPoolName.select(0);
            answer(0);
            press(d, d.btnOK);
            d.pnlOptionVCD.rbFileName.setState(true);
            d.pnlOptionVCD.tfHostName.setText("localhost");
            d.pnlOptionVCD.tfFileName.setText("/vault/monthly.lst");
            press(d, d.btnOK);
        });
        tp.vcdDlg(tp.mmoDataInfo.GetSchedule("ARCHIVE"), null);
        assertEquals(sm.getString("IDS_WARNING_MSG26"), messages.get(1));
        show(1, 2, 0);
        assertEquals("/vault/monthly.lst", cell(1, 4));
    }

    @Test
    public void simulateThenRunAVaultCycle() throws Exception {
        when(SimulateVCycleOptionDlg.class, w -> {
            SimulateVCycleOptionDlg d = (SimulateVCycleOptionDlg) w;
            // A two-day simulation; subList(6, 10) takes rows 6 to 9 of node 4's table, and slots
            // 0 and 1 of the first vault show the simulated tapes.
            d.pnlEnterParam.setNumDays(2);
            press(d, d.btnOK);
        });
        tp.SimulateVaultCycle();
        assertEquals(List.of("WEEKLY-02", "WEEKLY-01", "DAILY-MON", "DAILY-TUE"), show(4).subList(6, 10));
        show(0, 0);
        assertEquals(List.of("WEEKLY-02", "DAILY-MON"), List.of(cell(0, 1), cell(1, 1)));

        // The start of the cycle raises a box that is answered with its first button; afterwards
        // slot 0 holds WEEKLY-01 instead of WEEKLY-02.
        answer(0);
        tp.StartVaultCycle();
        assertEquals(List.of("WEEKLY-02", "WEEKLY-01", "DAILY-TUE"), show(4).subList(6, 9));
        show(0, 0);
        assertEquals(List.of("WEEKLY-01", "DAILY-MON"), List.of(cell(0, 1), cell(1, 1)));
        assertEquals(2, show(2, 0).size());
    }

    @Test
    public void exportAllTapes() throws Exception {
        // The export's box is answered with the first button; row 5 of node 4's table then starts
        // with the export count.
        answer(0);
        tp.ExportAllTapes();
        show(4);
        assertTrue(cell(5, 1).toString().startsWith("2 tapes exported"));
    }

    @Test
    public void findMediaByNameIdAndSequenceOrBySerial() throws Exception {
        when(FindMediaDlg.class, w -> {
            FindMediaDlg d = (FindMediaDlg) w;
            d.pnlFindByTape.tfTapeName.setText("WEEKLY-02");
            // Search by tape name plus the random ID typed as hexadecimal 3A20; the result table's
            // row 0 shows the vault ONSITE.
            d.pnlFindByTape.mxtfRandomID.setText("3A20");
            press(d, d.btnFind);
        });
        tp.FindMedia();
        assertEquals("ONSITE", cell(0, 1));
        when(FindMediaDlg.class, w -> {
            FindMediaDlg d = (FindMediaDlg) w;
            // The serial-number mode is switched on through the field directly, not through a
            // control; the result has OFFSITE in row 0 and OLD-2019 in row 2.
            d.bFindBySerialNum = true;
            d.pnlFindBySerial.itfSerialNum.setText("00000099");
            press(d, d.btnFind);
        });
        tp.FindMedia();
        assertEquals("OFFSITE", cell(0, 1));
        assertEquals("OLD-2019", cell(2, 1));
    }

    @Test
    public void viewAReport() throws Exception {
        // A report node's table carries the report's lines in column 0, headed by the report's
        // tree item name.
        List<Object> lines = show(2, 0, 0);
        assertTrue(lines.get(2).toString().startsWith("DAILY-MON"));
        assertEquals(sm.getString("TREEITEM_VAULTSELECTIONREPORT"), tp.m_tblPanel.table.getColumnName(0));
    }

    @Test
    public void printThePagesOfTheTable() throws Exception {
        show(0, 0);
        PageFormat pf = new PageFormat();
        pf.setOrientation(PageFormat.LANDSCAPE);
        TablePrinter printer = new TablePrinter(tp.m_tblPanel, pf);
        // The image takes the page's full size in whole points, and the white fill gives the
        // black-pixel check below a known background; print draws through its own fresh Graphics.
        BufferedImage page = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = page.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, page.getWidth(), page.getHeight());
        assertEquals(Printable.PAGE_EXISTS, printer.print(page.createGraphics(), pf, 0));
        // the line under the column headings
        assertEquals(0xFF000000, page.getRGB((int) pf.getImageableX() + 2, (int) pf.getImageableY() + tp.m_tblPanel.table.getRowHeight() - 1));
        // Three slot rows fit on one page, so index 1 does not exist; after 40 more rows a newly
        // built TablePrinter reports page 1.
        assertEquals(Printable.NO_SUCH_PAGE, printer.print(page.createGraphics(), pf, 1));
        for (int i = 0; i < 40; i++)
            tp.m_tblPanel.m_dm.addRow(new Object[] {"" + i});
        assertEquals(Printable.PAGE_EXISTS, new TablePrinter(tp.m_tblPanel, pf).print(page.createGraphics(), pf, 1));
    }

    @Test
    public void spinningTheMonthKeepsTheDayWithinTheMonth() throws Exception {
        // March 31, 2025, since the month is zero-based; the caret on the month field "03" makes
        // the low button step the month.
        DateSpinner d = new DateSpinner(new GregorianCalendar(2025, 2, 31));
        d.text.setCaretPosition(d.text.getText().indexOf("03"));
        press(d, d.lowButton);
        // February 2025 has 28 days, so stepping down from 31 March clamps the day to 28, and
        // stepping up from 31 January gives the same month 1, day 28.
        assertEquals(List.of(1, 28), List.of(d.getCalendar().get(Calendar.MONTH), d.getCalendar().get(Calendar.DATE)));
        d.setDate(new GregorianCalendar(2025, 0, 31));
        d.text.setCaretPosition(d.text.getText().indexOf("01"));
        press(d, d.highButton);
        assertEquals(List.of(1, 28), List.of(d.getCalendar().get(Calendar.MONTH), d.getCalendar().get(Calendar.DATE)));
    }

    @Test
    public void aDateTypedWithoutLeadingZerosIsTakenOver() throws Exception {
        DateSpinner d = new DateSpinner(new GregorianCalendar(2025, 2, 31));
        // The typed text is read as month/day/year, so 1/5/2027 becomes January 5, 2027 once the
        // text field fires.
        d.text.setText("1/5/2027");
        press(d, d.text);
        assertEquals(List.of(2027, 0, 5), List.of(d.getCalendar().get(Calendar.YEAR), d.getCalendar().get(Calendar.MONTH), d.getCalendar().get(Calendar.DATE)));
    }

    @Test
    public void findMediaTakesARandomIdAbove7FFFFFFF() throws Exception {
        when(FindMediaDlg.class, w -> {
            FindMediaDlg d = (FindMediaDlg) w;
            d.pnlFindByTape.tfTapeName.setText("WEEKLY-02");
            // 0x80003A20 lies above Integer.MAX_VALUE, 0x7FFFFFFF; the find raises one box,
            // answered with its first button, and Cancel then closes the dialog so FindMedia
            // returns.
            d.pnlFindByTape.mxtfRandomID.setText("80003A20");
            answer(0);
            press(d, d.btnFind);
            press(d, d.btnCancel);
        });
        tp.FindMedia();
        assertEquals(List.of(sm.getString("IDS_WARNING_MSG13")), messages);
    }
}
