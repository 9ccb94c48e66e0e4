package cai.arcserve.device;

import static cai.arcserve.login.Portal.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import cai.arcserve.backend.device.ASMS_Config_Device;
import cai.arcserve.backend.device.ASMS_Config_Group;
import cai.arcserve.backend.device.ASMS_Config_List;
import cai.arcserve.backend.device.ASMS_Erase_Media;
import cai.arcserve.backend.device.ASMS_Erase_Media_List;
import cai.arcserve.backend.device.ASMS_Format_Media;
import cai.arcserve.backend.device.ASMS_Format_Media_List;
import cai.arcserve.backend.device.ASMS_IE_Media;
import cai.arcserve.backend.device.ASMS_IE_Media_List;
import cai.arcserve.login.Portal;
import cai.arcserve.login.SharedApplet;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import standin.BackendServer;
import standin.DatabaseArea;

/** The Device Manager's jobs, through its own classes against the backend stand-in. */
public class DeviceManagerTest {
    /**
     * Per-test temporary directory, so one test's changes never reach stubs/data or another test.
     */
    File data;
    SharedApplet sa;
    DatabaseArea db;
    TopFrame frame;
    DmPanel panel;
    DmPhysicalQuery q;

    @Before
    public void open() throws Exception {
        // Shared mode is the default; compressionIsSetOnBlankMediaOnly closes and reopens with
        // "N".
        open("Y");
    }

    /** Opens the manager on a copy of the seed data, the media server in shared mode or not. */
    void open(String shared) throws Exception {
        data = Files.createTempDirectory("device").toFile();
        // Only plain files are copied; subdirectories of the seed directory are skipped.
        for (File f : new File("stubs/data").listFiles())
            if (f.isFile())
                Files.copy(f.toPath(), new File(data, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.writeString(new File(data, "device-server.txt").toPath(), shared + " | 0\n");
        BackendServer server = new BackendServer(data, data).install();
        db = server.area(DatabaseArea.class);
        sa = Portal.applet(Portal.serve(server));
        Portal.logOn(sa, "caroot", "rootpw", "localhost");
        frame = new TopFrame(sa);
        panel = frame.childPanel;
        q = panel.dmPhysicalView.dmPhysicalQuery;
        // More than one node means the first refresh has put devices under the root, so helpers
        // never query an empty tree.
        waitFor(() -> panel.dmPhysicalView.nodeMap.size() > 1);
    }

    @After
    public void close() {
        // compressionIsSetOnBlankMediaOnly calls this itself before reopening, so at that point it
        // disposes the second frame.
        frame.dispose();
    }


    /** Runs an operation and waits until the call back has answered it and its post operation ran. */
    void run(Runnable op) throws Exception {
        // Snapshotting the count first keeps an operation that finished earlier from satisfying
        // the wait: with 3 done ops the wait needs a 4th.
        int done = q.opMan.doneOps.size();
        op.run();
        waitFor(() -> q.opMan.doneOps.size() > done);
        // A growing count only shows the call back answered; this fixed pause is all the margin
        // the post operation gets before assertions read the lists.
        Thread.sleep(700);
    }

    /** A drive or file system device; the library's drives are listed under the library. */
    Device device(String name) {
        // The library's drives are only found by asking the library, so both lists are searched;
        // the first exact name match wins and null means no match.
        List<Object> all = new ArrayList<>(java.util.Arrays.asList(q.getDeviceList()));
        all.addAll(java.util.Arrays.asList(q.getDeviceList(changer())));
        for (Object o : all)
            if (o instanceof Device && ((Device) o).lw.name_.equals(name))
                return (Device) o;
        return null;
    }

    Changer changer() {
        // Tests assume a single library: the first Changer in the top-level list is taken.
        for (Object o : q.getDeviceList())
            if (o instanceof Changer)
                return (Changer) o;
        return null;
    }

    String media(Device d) {
        // For an empty drive the first entry's name is a status text such as
        // Media.SC_NO_MEDIA_IN_DRIVE, which the tests compare against.
        return q.getMediaList(d)[0].name;
    }

    List<String> slots() {
        List<String> v = new ArrayList<>();
        for (Media m : q.getMediaList(changer()))
            v.add(m.slot + ":" + m.name);
        return v;
    }

    void load(int slot, Device drive, boolean load) throws Exception {
        // Every load and unload goes through group PGRP1 and waits for completion through run.
        run(() -> panel.dmPhysicalView.loadUnloadMedia(changer(), slot, load, drive, "PGRP1"));
    }

    static ASMS_IE_Media_List ie(int... slots) {
        ASMS_IE_Media_List list = new ASMS_IE_Media_List();
        for (int n : slots) {
            ASMS_IE_Media m = new ASMS_IE_Media();
            m.slot_ = n;
            // Every entry uses IE slot 0; slot numbers pass through unchanged, including the
            // negative ones the import test uses.
            m.IEslot_ = 0;
            list.add(m);
        }
        return list;
    }

    @Test
    public void viewsShowAdaptersDevicesSlotsAndGroups() throws Exception {
        Adapter[] adapters = q.getAdapterList();
        // Adapter 0 is the library with four devices and adapter 1 the file system devices.
        assertEquals("File System Device Adapter", adapters[1].name);
        assertEquals(4, q.getDeviceList(adapters[0]).length);
        // Slot 3 holds a blank tape and slot 4 a cleaning tape; the copy test loads slot 3 and the
        // clean test uses slot 4.
        assertEquals("[1:DAILY-MON, 2:DAILY-TUE, 3:" + Media.SC_BLANK_TAPE + ", 4:" + Media.SC_CLEANING_TAPE + "]",
                     slots().toString());
        assertEquals("WEEKLY-01", media(device("HP Ultrium 3-SCSI")));
        DmLogicalQuery lq = panel.getLogicalView().dmLogicalQuery;
        Group[] groups = lq.getGroupList();
        assertEquals("PGRP1", groups[1].name);
        assertEquals(2, lq.getDeviceList(groups[1].job, groups[1].lw).length);
    }

    @Test
    public void theLibraryReportKeepsItsSlotsWhenShownAgain() throws Exception {
        // The copy into a Vector lets the stream run while the view may still change nodeMap.
        waitFor(() -> new Vector<Object>(panel.dmPhysicalView.nodeMap).stream().anyMatch(n -> ((PNode) n).nodeType() == 4));
        // The empty block takes and releases the view's monitor, so it blocks until a refresh
        // holding that lock has finished.
        synchronized (panel.dmPhysicalView) { } // the first refresh has ended
        int row = 0;
        while (((PNode) panel.dmPhysicalView.nodeMap.elementAt(row)).nodeType() != 4)
            row++;
        panel.dmPhysicalView.selectRow(row, true);
        ReportViewPanel report = panel.deviceViewPanel.pnlPhysicalView.pnlSummaryDetail.pnlReportView;
        // Adding the slots a second time must keep the grid's rows, so row 1 still maps to slot 2.
        report.addSlots();
        report.addSlots();
        report.grid.selectRow(1, true);
        assertEquals(2, report.getSelectedSlotNo());
    }

    @Test
    public void formatWritesTheMediaIntoThePool() throws Exception {
        Device fsd = device("/var/backup/fsd0");
        // Expiry is one day ahead: 86,400,000 ms is 24 × 60 × 60 × 1000.
        run(() -> panel.dmPhysicalView.formatMedia(fsd, "DAILY-WED", new Date(System.currentTimeMillis() + 86400000L),
                                         "00000203", "DAILY", q.getMediaList(fsd)[0]));
        assertEquals("DAILY-WED", media(fsd));
        DatabaseArea.Tape t = db.tape("00000203");
        assertEquals("DAILY-WED DAILY scratch", t.name + " " + t.pool + " " + t.set);
    }

    @Test
    public void eraseBlanksTheMediaAndItsSerial() throws Exception {
        Device fsd = device("/var/backup/fsd0");
        // The file system device's media is SPARE-07 in the seed, which is why its serial is
        // checked afterwards.
        run(() -> panel.dmPhysicalView.eraseMedia(fsd, DmPhysicalQuery.QUICK_ERASE_ZERO_SERNO, null));
        assertEquals(Media.SC_BLANK_TAPE, media(fsd));
        assertEquals("", db.tape("SPARE-07").serial);
    }

    @Test
    public void copyWritesTheSourceOntoABlankMedia() throws Exception {
        Device d1 = device("IBM ULTRIUM-TD4 (drive 1)"), d2 = device("IBM ULTRIUM-TD4 (drive 2)");
        // Slot 1 (DAILY-MON) goes to drive 1 and blank slot 3 to drive 2; devices are looked up
        // again because the loads refresh the lists.
        load(1, d1, true);
        load(3, d2, true);
        Device from = device(d1.lw.name_), to = device(d2.lw.name_);
        // A direct call with null media handles is expected to report ERROR_DISPLAYED_ALREADY
        // rather than copy anything.
        assertEquals(DmPhysicalQuery.ERROR_DISPLAYED_ALREADY, q.copyMedia(null, to.lw.flags_, null, from.lw.flags_, "", "", false));
        run(() -> panel.dmPhysicalView.copy_t(from, to));
        assertEquals("DAILY-MON", media(to));
    }

    @Test
    public void retensionAndEjectTheDrive() throws Exception {
        Device hp = device("HP Ultrium 3-SCSI");
        run(() -> panel.dmPhysicalView.retension(hp));
        assertEquals("WEEKLY-01", media(hp));
        run(() -> panel.dmPhysicalView.eject(hp));
        assertEquals(Media.SC_NO_MEDIA_IN_DRIVE, media(hp));
    }

    @Test
    public void compressionIsSetOnBlankMediaOnly() throws Exception {
        // Tears down the shared-mode frame and rebuilds everything in non-shared mode; @After then
        // disposes the new frame.
        close();
        open("N");
        Device d2 = device("IBM ULTRIUM-TD4 (drive 2)");
        // Drive 2 is still empty here, so the request is refused with ERROR_DISPLAYED_ALREADY.
        assertEquals(DmPhysicalQuery.ERROR_DISPLAYED_ALREADY,
                     q.setCompression(d2.lw.get_ASMS_SCSI_Tape_Device(d2.job.objectHandler), d2.lw.flags_, 1, ""));
        load(3, d2, true);
        // This call is not wrapped in run, so the test polls the refreshed device until
        // compression reads as set.
        panel.dmPhysicalView.setCompression(device(d2.lw.name_), 1);
        waitFor(() -> device(d2.lw.name_).compression());
    }

    @Test
    public void libraryFormatsAndErasesSlots() throws Exception {
        ASMS_Format_Media f = new ASMS_Format_Media();
        f.name_ = "LIB-03";
        // Expiry here is in seconds since the epoch, one day (86,400 s) ahead, cast to int.
        f.expDate_ = (int) (System.currentTimeMillis() / 1000) + 86400;
        f.slot_ = 3;
        f.serialNo_ = "";
        f.flag_ = 0;
        ASMS_Format_Media_List formats = new ASMS_Format_Media_List();
        formats.add(f);
        run(() -> panel.dmPhysicalView.formatChangerMedia(changer(), formats, "PGRP1", new Vector()));
        // Index 2 is slot 3 because slots() lists slots in order.
        assertEquals("3:LIB-03", slots().get(2));
        ASMS_Erase_Media e = new ASMS_Erase_Media();
        e.mode_ = DmPhysicalQuery.LONG_ERASE;
        e.slot_ = 3;
        ASMS_Erase_Media_List erases = new ASMS_Erase_Media_List();
        erases.add(e);
        run(() -> panel.dmPhysicalView.eraseChangerMedia(changer(), erases, "PGRP1"));
        assertEquals("3:" + Media.SC_BLANK_TAPE, slots().get(2));
    }

    @Test
    public void exportThenImportAnyFromTheMailSlots() throws Exception {
        // Exporting slot 2 (import flag false) must leave it empty before the import is tried.
        run(() -> panel.dmPhysicalView.importExportMedia(changer(), ie(2), false, "PGRP1"));
        assertEquals("2:" + Media.SC_EMPTY_SLOT, slots().get(1));
        run(() -> panel.dmPhysicalView.importExportMedia(changer(), ie(-5, -5), true, "PGRP1"));
        // run has just waited for this operation, so the last done entry is the import; its result
        // says not every tape came in, yet WEEKLY-02 returns to slot 2.
        assertEquals(DmNonBlockOp.CHG_NOT_ALL_TAPES_IMPORTED, ((DeviceOperation) q.opMan.doneOps.lastElement()).ret);
        assertEquals("2:WEEKLY-02", slots().get(1));
    }

    @Test
    public void dismountAndMountASlotRange() throws Exception {
        // Mount flag false dismounts slots 1 through 2; the second call with true remounts them
        // and the slot list shows media again.
        run(() -> panel.dmPhysicalView.mountDismount(changer(), 1, 2, false, false, "PGRP1"));
        assertEquals("[1:" + Media.SC_DISMOUNTED_SLOT + ", 2:" + Media.SC_DISMOUNTED_SLOT + "]",
                     slots().subList(0, 2).toString());
        run(() -> panel.dmPhysicalView.mountDismount(changer(), 1, 2, true, true, "PGRP1"));
        assertEquals("1:DAILY-MON", slots().get(0));
    }

    @Test
    public void loadCleanAndUnloadADrive() throws Exception {
        Device d1 = device("IBM ULTRIUM-TD4 (drive 1)");
        load(1, d1, true);
        assertEquals("DAILY-MON", media(d1));
        // Cleaning is refused with ASMS_ERR_TAPE_DRIVE_IS_LOADED while drive 1 still holds
        // DAILY-MON, so the drive is unloaded first.
        assertEquals(DmPhysicalQuery.ASMS_ERR_TAPE_DRIVE_IS_LOADED, q.clean(changer().lw.get_ASMS_SCSI_Changer(0), 4, 0, 5, 0, "PGRP1"));
        load(1, d1, false);
        assertEquals(Media.SC_NO_MEDIA_IN_DRIVE, media(d1));
        // Slot 4 holds the cleaning tape; the drive must be empty again once cleaning ends.
        run(() -> panel.dmPhysicalView.clean(changer(), 4, d1, "PGRP1"));
        assertEquals(Media.SC_NO_MEDIA_IN_DRIVE, media(d1));
    }

    @Test
    public void offlineOnlineAndDisableEnable() throws Exception {
        // The first offline request returns 0 and a repeat returns non-zero, so a device already
        // in that state is refused; the same holds for disabling drive 1.
        assertEquals(0, q.killRevive(0, 4, 0, true));
        assertTrue(changer().isOffline());
        assertNotEquals(0, q.killRevive(0, 4, 0, true));
        assertEquals(0, q.killRevive(0, 4, 0, false));
        assertEquals(0, q.enableDisable(0, 5, 0, "PGRP1", true));
        assertTrue(device("IBM ULTRIUM-TD4 (drive 1)").isDisabled());
        assertNotEquals(0, q.enableDisable(0, 5, 0, "PGRP1", true));
    }

    @Test
    public void aLoadedLibraryDriveCanBeDisabledFromTheToolBar() throws Exception {
        Device d1 = device("IBM ULTRIUM-TD4 (drive 1)");
        load(1, d1, true);
        frame.setVisible(true); // the header sets the buttons of the page on screen
        panel.dmHeaderPanel.setNonChangerButtons();
        panel.enableTopButtons(device("HP Ultrium 3-SCSI"));
        // Switching from a standalone drive to the loaded library drive must still leave the
        // enable/disable button active.
        panel.enableTopButtons(device(d1.lw.name_));
        assertTrue(panel.dmHeaderPanel.btnEnableDisable.isButtonEnabled());
    }

    @Test
    public void groupConfigurationRenamesMovesAndRestarts() throws Exception {
        ASMS_Config_List list = new ASMS_Config_List();
        // Each pair is a group text and a comma list of adapter.scsiid.lun triples: "1.0.0,1.1.0"
        // yields two devices on adapter 1, SCSI IDs 0 and 1, LUN 0.
        for (String[] g : new String[][] {{"TAPES PGRP0", "0.3.0"}, {"FSGRP0 FSGRP0", "1.0.0,1.1.0"}}) {
            ASMS_Config_Group cg = new ASMS_Config_Group();
            cg.name = g[0];
            // The chained assignment sets type, startSlot and endSlot all to 0.
            cg.type = cg.startSlot = cg.endSlot = 0;
            cg.devlist = new Vector();
            for (String a : g[1].split(",")) {
                ASMS_Config_Device d = new ASMS_Config_Device();
                String[] n = a.split("\\.");
                d.adapter = Integer.valueOf(n[0]);
                d.scsiid = Integer.valueOf(n[1]);
                d.lun = Integer.valueOf(n[2]);
                cg.devlist.add(d);
            }
            list.add(cg);
        }
        // Both the configuration and the restart must return 0; after the restart the devices
        // carry their new group names and the HP drive keeps WEEKLY-01.
        assertEquals(0, panel.getLogicalView().dmLogicalQuery.setConfiguration(list));
        assertEquals(0, q.restartServer("Java"));
        assertEquals("TAPES", device("HP Ultrium 3-SCSI").lw.groupName_);
        assertEquals("FSGRP0", device("/var/backup/fsd1").lw.groupName_);
        assertEquals("WEEKLY-01", media(device("HP Ultrium 3-SCSI")));
    }

    /** The row of a configuration tree whose node shows text first. */
    static int row(Vector nodes, String text) {
        for (int i = 0; i < nodes.size(); i++) {
            Object n = nodes.get(i);
            if ((n instanceof LNode ? ((LNode) n).nodeString() : ((PNode) n).nodeString()).startsWith(text))
                return i;
        }
        return -1;
    }

    @Test
    public void groupConfigurationAssignsDevicesTakenOutOfTheirGroups() throws Exception {
        // Switching mode under the view's lock keeps it from overlapping a refresh that holds the
        // same monitor.
        synchronized (panel.dmPhysicalView) { // once the adapter view has loaded
            panel.dmPhysicalView.setMode(DmPhysicalView.DEVICE_MODE);
        }
        DlgConfiguration dlg = new DlgConfiguration(panel, frame, "", false);
        DmLogicalView groups = panel.getLogicalView();
        DmPhysicalView available = panel.dmPhysicalView;
        // Both devices are first removed from their groups so they show up in the available tree
        // for the assignments below.
        for (String d : new String[] {"FSD FSDevice <1, 1, 0>", "HP Ultrium 3-SCSI"}) {
            groups.treeDevConfig.selectRow(row(groups.nodeMapDevConfig, d), true);
            dlg.actionPerformed(new ActionEvent(dlg.btnRemove, 0, ""));
        }
        for (String[] a : new String[][] {{"FSGRP1", "HP Ultrium 3-SCSI"}, {"PGRP0", "FSD FSDevice <1, 1, 0>"}}) {
            groups.treeDevConfig.selectRow(row(groups.nodeMapDevConfig, a[0]), true);
            int r = row(available.nodeMapDevConfig, a[1]);
            // The assert message names the device, so a failure shows which one never reached the
            // available tree.
            assertTrue(a[1], r >= 0);
            available.treeDevConfig.selectRow(r, true);
            dlg.actionPerformed(new ActionEvent(dlg.btnAssign, 0, ""));
        }
        // Dialog button 1, with command "1", applies the edited configuration, as the assertions
        // after it check.
        dlg.actionPerformed(new ActionEvent(dlg.getButton(1), 0, "1"));
        assertEquals("FSGRP1", device("HP Ultrium 3-SCSI").lw.groupName_);
        assertEquals("PGRP0", device("/var/backup/fsd1").lw.groupName_);
    }

    @Test
    public void groupConfigurationIsBuiltWhenTheViewHasNoSelection() throws Exception {
        synchronized (panel.dmPhysicalView) { } // the first refresh has ended
        DmLogicalView groups = panel.getLogicalView();
        // Clearing the selection makes the dialog build its tab order with no group selected.
        groups.tree.deselectRow(groups.tree.getSelectedRow(), true);
        DlgConfiguration dlg = new DlgConfiguration(panel, frame, "", false);
        assertTrue(dlg.tabSeq.contains(dlg.btnDelete));
        dlg.dispose();
    }

    @Test
    public void optionsSavedAsDefault() throws Exception {
        DlgOptions dlg = new DlgOptions(panel, frame, "", false);
        dlg.theShowEmptySlotsCB.setState(false);
        dlg.actionPerformed(new ActionEvent(dlg.saveButton, 0, ""));
        // A second frame on the same applet reads the options anew, so false here shows the option
        // was saved as a default and not held only by the first frame.
        TopFrame second = new TopFrame(sa);
        assertEquals(false, second.childPanel.showEmptySlots);
        second.dispose();
    }
}
