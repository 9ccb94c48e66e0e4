/*
 * Opens the database manager frame against a BackendServer loaded from stubs/data and checks its
 * data classes and panels against the records in the server's DatabaseArea. Each test starts a new
 * server, logs on and builds a DBFrame, whose BackEndManager and DBServerData are used to list,
 * change and delete jobs, media and client hosts. Expected counts come from the area's own lists
 * where possible, so the tests follow the data rather than fixed numbers. The server can be told
 * to fail a named call, which the summary test uses to check that the frame stays usable.
 */
package cai.arcserve.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_RemoteHost;
import cai.arcserve.login.Portal;
import cai.arcserve.login.SharedApplet;
import cai.lang.SString;
import fennelix.mct.MlGridEvent;
import java.awt.Cursor;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import standin.BackendServer;
import standin.DatabaseArea;

/** The Database Manager's jobs, through its own classes against the backend stand-in. */
public class DatabaseManagerTest {
    BackendServer server;
    DatabaseArea area;
    DBFrame frame;
    BackEndManager bem;
    DBServerData db;

    @Before
    public void open() throws Exception {
        // install() returns the server, and its DatabaseArea holds the jobs, tapes, pools and
        // clients that the tests compare against.
        server = new BackendServer(new File("stubs/data"), new File("stubs/data")).install();
        area = server.area(DatabaseArea.class);
        SharedApplet sa = Portal.applet(Portal.serve(server));
        Portal.logOn(sa, "caroot", "rootpw", "localhost");
        frame = new DBFrame(sa);
        bem = frame.backEndManager;
        db = bem.dbServerData;
    }

    @After
    public void close() {
        frame.dispose();
    }

    static List<String> names(Vector data) {
        List<String> v = new ArrayList<>();
        for (Object o : data)
            v.add(((DBBaseData) o).getName());
        return v;
    }

    @Test
    public void summaryCountsTheRecords() throws Exception {
        // Entry 1 of the summary is a vector of counts: jobs, tapes, pools and clients in the
        // first four slots, each equal to the size of the area's list.
        Vector counts = (Vector) db.get().get(1);
        assertEquals(area.jobs.size(), counts.get(0));
        assertEquals(area.tapes.size(), counts.get(1));
        assertEquals(area.pools.size(), counts.get(2));
        assertEquals(area.clients.size(), counts.get(3));
        // The fifth count must be a Long equal to 29, because assertEquals on objects also
        // compares the boxed type.
        assertEquals(29L, counts.get(4));
    }

    @Test
    public void configureIsKeptAndRefusedForAPlainUser() throws Exception {
        assertTrue(db.setConfig(10, 2, 23, 30, true, 3, 4, 2, 15, false, 2048, 0));
        Vector v = db.getConfig();
        // getConfig returns the twelve values in the order setConfig took them.
        assertEquals("[10, 2, 23, 30, true, 3, 4, 2, 15, false, 2048, 0]", v.toString());
        ASDB_Database plain = new ASDB_Database(bem.sessComm);
        plain.constructor("localhost", "user1", new SString("userpw"));
        DBServerData user = new DBServerData("DBSERVER", plain, bem);
        // A connection made as a plain user is refused, the error names the administrator
        // requirement, and the stored configuration is left as it was.
        assertFalse(user.setConfig(1, 1, 1, 0, true, 1, 1, 1, 0, true, 0, 0));
        assertTrue(user.getErrorMsg().contains("administrator"));
        assertEquals(v, db.getConfig());
    }

    @Test
    public void shiftInTheSizeFieldKeepsTheSize() throws Exception {
        assertTrue(db.setConfig(10, 2, 23, 30, true, 3, 4, 2, 15, false, 2048, 0));
        ConfigureDialog dialog = new ConfigureDialog(frame, "Configure", false, bem);
        DBNumTextField field = dialog.dbSizeTF.text;
        // Pressing Shift alone in the size field must leave the number set through setConfig,
        // 2048.
        field.processKeyEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, KeyEvent.SHIFT_DOWN_MASK,
                                           KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED));
        assertEquals(2048, dialog.dbSizeTF.getNum());
        dialog.dispose();
    }

    @Test
    public void failedSummaryLeavesTheFrameUsable() throws Exception {
        // Makes the summary call throw, so load() fails and must still re-enable the tabs and
        // restore the default cursor.
        server.on("ASDB_Database_summary", c -> { throw new java.io.IOException("link down"); });
        frame.tabPanel.summaryPanel.load();
        assertTrue(frame.tabPanel.isEnabled());
        assertEquals(Cursor.DEFAULT_CURSOR, frame.getCursor().getType());
    }

    @Test
    public void jobTreeShowsSessionsAndFiles() throws Exception {
        // Lists the five top-level jobs by default; the filter test below shows more once sub-jobs
        // are let in.
        Vector jobs = db.enumerateJobs(0);
        assertEquals("[Job1 [Nightly home], Job2 [Database dump], Job3 [Weekly file server], Job4 [Multistream master], "
                     + "Job8 [Copy of weekly]]", names(jobs).toString());
        JobData job = (JobData) jobs.get(0);
        assertEquals("Nightly home", job.get().get(6));
        SessData sess = (SessData) job.enumerate(0).get(0);
        assertEquals("/home", sess.get().get(0));
        DetailData dir = (DetailData) sess.enumerate(0).get(0);
        // Walks down three directory levels, checking each name before stepping to its first
        // child; after the loop dir is the file entry inside the last folder.
        for (String name : new String[] {"/", "home", "alice"}) {
            assertEquals(name, dir.getName());
            dir = (DetailData) dir.enumerate(0).get(0);
        }
        assertEquals("[/home/alice/, notes.txt]", dir.get().subList(0, 2).toString());
        assertEquals("2048", dir.get().get(3));
    }

    @Test
    public void headingSortsTheJobGrid() throws Exception {
        JobHostPanel panel = new JobHostPanel();
        panel.updateComponents(db.enumerateJobs(0));
        // Selecting the heading cell of column 3 sorts the grid, so row 0 and row 4 then hold the
        // two end values of that column.
        panel.new JobHostGridListener().cellSelected(new MlGridEvent(panel.grid, 0, 0, 0, 0, 3, null, null));
        assertEquals("operator", panel.grid.getCellValue(4, 3, "cellString"));
        assertEquals("caroot", panel.grid.getCellValue(0, 3, "cellString"));
    }

    @Test
    public void modifyAndDeleteAJob() throws Exception {
        JobData job = (JobData) db.enumerateJobs(0).get(1);
        assertEquals(0, job.setComments("Checked").intValue());
        assertEquals("Checked", job.get().get(6));
        // The first remove returns 0; the second and a later setComments fail because the job no
        // longer exists.
        assertEquals(0, job.remove());
        assertNotEquals(0, job.remove());
        assertNotEquals(0, job.setComments("Gone").intValue());
        assertFalse(names(db.enumerateJobs(0)).contains("Job2 [Checked]"));
    }

    @Test
    public void filterShowsMultistreamAndMultiplexSubJobs() throws Exception {
        db.setJobFilter(true);
        // The multistream filter raises the job count from 5 to 7, and the multiplex filter adds
        // one more for 8.
        assertEquals(7, db.enumerateJobs(0).size());
        db.setMultiplexJobFilter(true);
        assertEquals(8, db.enumerateJobs(0).size());
    }

    @Test
    public void mediaTreeAndItsFourCards() throws Exception {
        TapeData tape = (TapeData) db.enumerateTapes(0).get(0);
        // A tape's data is four cards; the first six entries of the first card, the size of the
        // second and entry 1 of the last two are checked.
        Vector cards = tape.get();
        assertEquals("[WEEKLY-01, 00000101, 3a1f, 1, LTO-6, 58]", ((Vector) cards.get(0)).subList(0, 6).toString());
        assertEquals(6, ((Vector) cards.get(1)).size());
        assertEquals("2020", ((Vector) cards.get(2)).get(1));
        assertEquals("6060", ((Vector) cards.get(3)).get(1));
        assertEquals("[Session Number:1, Session Number:2]", names(tape.enumerate(0)).toString());
    }

    @Test
    public void deleteMediaOutsideASaveSetInTwoSteps() throws Exception {
        Vector tapes = db.enumerateTapes(0);
        TapeData saved = (TapeData) tapes.get(0), spare = (TapeData) tapes.get(4);
        assertTrue(saved.isInSaveSet());
        // A tape in a save set cannot be removed; the spare tape outside one is removed in two
        // steps.
        assertNotEquals(0, saved.remove());
        assertFalse(spare.isInSaveSet());
        // The first remove only marks the tape destroyed in the area; the second takes it out of
        // the listing.
        assertEquals(0, spare.remove());
        assertTrue(area.tape("SPARE-07").destroyed);
        assertEquals(0, spare.remove());
        assertFalse(names(db.enumerateTapes(0)).contains("SPARE-07"));
    }

    @Test
    public void addModifyAndDeleteClients() throws Exception {
        ASDB_RemoteHost add = new ASDB_RemoteHost(bem.sessComm);
        add.constructor(bem.dbHandler);
        add.set("dbserver", "127.0.0.9", 0, 0, 2, "", "", "", 0);
        // A client with a name already listed is refused, while the new name is added.
        assertNotEquals(0, add.add().intValue());
        add.set("nas01", "127.0.0.9", 0, 0, 7, "Filer", "9.1", "arm", 0);
        assertEquals(0, add.add().intValue());
        // The new client appears at index 4, after the four existing clients, with its type codes
        // shown as words.
        RHostData nas = (RHostData) db.enumerateRHosts(0).get(4);
        assertEquals("[nas01, 127.0.0.9, Workstation, TCP/IP, NAS, Filer, 9.1, arm]", nas.get().toString());
        assertEquals(0, nas.modify("nas01", "127.0.0.10", 0, 0, 2, "Filer", "9.2", "arm", 0));
        assertEquals("127.0.0.10", nas.get().get(1));
        assertEquals(0, nas.remove());
        // After the removal the list is back to four clients.
        assertEquals(4, db.enumerateRHosts(0).size());
    }

    @Test
    public void linkDownAfterSwitchingHostEmptiesTheClientTree() throws Exception {
        bem.myEventHandler("DBServerChange", "dbserver");
        DBRHostTreePanel tree = frame.tabPanel.hostPanel.tree;
        tree.load();
        // After the host switch the client tree shows five rows, and a link-down event must clear
        // them all to 0.
        assertEquals(5, tree.getIntValue("rows"));
        bem.handleClientCommDown();
        assertEquals(0, tree.getIntValue("rows"));
    }

    @Test
    public void switchHost() throws Exception {
        bem.myEventHandler("DBServerChange", "dbserver");
        assertEquals("dbserver", bem.getHostName());
        // Switching host must leave the manager active and its summary counting the same jobs as
        // the area.
        assertTrue(bem.isActive);
        assertEquals(area.jobs.size(), ((Vector) bem.dbServerData.get().get(1)).get(0));
    }
}
