package cai.arcserve.mediapool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cai.arcserve.login.Portal;
import cai.arcserve.login.SharedApplet;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import standin.BackendServer;
import standin.DatabaseArea;

/** The Media Pool Manager's jobs, through its own classes against the backend stand-in. */
public class MediaPoolManagerTest {
    DatabaseArea db;
    MPFrame frame;
    Controller c;

    @Before
    public void open() throws Exception {
        BackendServer server = new BackendServer(new File("stubs/data"), new File("stubs/data")).install();
        db = server.area(DatabaseArea.class);
        SharedApplet sa = Portal.applet(Portal.serve(server));
        Portal.logOn(sa, "caroot", "rootpw", "localhost");
        frame = new MPFrame(sa);
        c = frame.controller;
    }

    @After
    public void close() {
        frame.dispose();
    }

    /**
     * Names are trimmed before comparing; a missing pool returns null, and a helper calling on it
     * then throws.
     */
    MPoolData pool(String name) throws Exception {
        for (Object o : c.enumerateMPools(0))
            if (((MPoolData) o).getName().trim().equals(name))
                return (MPoolData) o;
        return null;
    }

    /** The media of a pool's save (0) or scratch (1) set. */
    Vector media(String pool, int set) throws Exception {
        // get(set) relies on a pool's sets coming back with save first and scratch second.
        return ((MPoolSetData) pool(pool).enumerate(0).get(set)).enumerate(0);
    }

    static List<String> names(Vector v) {
        List<String> names = new ArrayList<>();
        for (Object o : v)
            names.add(((MPBaseData) o).getName().trim());
        // Trimming lets the assertions compare plain names in list order.
        return names;
    }

    @Test
    public void browsePoolsSetsAndMedia() throws Exception {
        assertEquals("[DAILY, WEEKLY]", names(c.enumerateMPools(0)).toString());
        assertEquals("[DAILY-MON, DAILY-TUE]", names(media("DAILY", 0)).toString());
        MPoolMediaData weekly = (MPoolMediaData) media("WEEKLY", 1).get(0);
        assertEquals("WEEKLY-02", weekly.getName().trim());
        assertTrue(weekly.get().contains("00000102"));
    }

    @Test
    public void newPoolRefusesAnExistingName() throws Exception {
        AddMPoolDialog add = new AddMPoolDialog(frame, "", false, c);
        // Lowercase "weekly" clashes with WEEKLY, and "monthly" is stored as MONTHLY, so names are
        // compared and saved in upper case.
        add.mediaPoolNameTF.setText("weekly");
        assertFalse(add.process());
        add.mediaPoolNameTF.setText("monthly");
        assertTrue(add.process());
        assertEquals("MONTHLY", db.pool("MONTHLY").name);
    }

    @Test
    public void modifyThePoolRetention() throws Exception {
        MPoolData daily = pool("DAILY");
        // Loads the pool's details before the dialog reads them into its fields.
        daily.get();
        ModifyMPoolDialog modify = new ModifyMPoolDialog(frame, "", false, daily, c);
        modify.retentionPeriodNS.setText("21");
        assertTrue(modify.process());
        assertEquals(21, db.pool("DAILY").retentionDays);
    }

    @Test
    public void deleteOnlyAPoolWithoutSavedMedia() throws Exception {
        // WEEKLY holds saved media so deletion is refused; a new empty pool TEMP can be deleted,
        // and WEEKLY must survive both calls.
        assertFalse(new DeleteMPoolDialog(frame, "", false, pool("WEEKLY"), c, null).process());
        AddMPoolDialog add = new AddMPoolDialog(frame, "", false, c);
        add.mediaPoolNameTF.setText("TEMP");
        assertTrue(add.process());
        assertTrue(new DeleteMPoolDialog(frame, "", false, pool("TEMP"), c, null).process());
        assertNull(db.pool("TEMP"));
        assertNotNull(db.pool("WEEKLY"));
    }

    @Test
    public void deleteMediaMovesItToTheDefaultSet() throws Exception {
        assertTrue(new DeleteMediaDialog(frame, "", false, (MPoolMediaData) media("WEEKLY", 1).get(0), c, null).process());
        // The tape's pool becomes the empty string and WEEKLY's scratch set is left empty.
        assertEquals("", db.tape("WEEKLY-02").pool);
        assertTrue(media("WEEKLY", 1).isEmpty());
    }

    @Test
    public void moveMediaToAnotherPoolsScratchSet() throws Exception {
        // Entry 1 of DAILY's save set is DAILY-TUE; the dialog reads the media to move from
        // activeData.
        c.activeData = (MPoolMediaData) media("DAILY", 0).get(1);
        MoveMediaDialog move = new MoveMediaDialog(frame, "", false, c);
        move.mpoolList.select(1);
        move.setCBG.setSelectedCheckbox(move.scratchCB);
        assertTrue(move.move());
        // The moved tape is listed after WEEKLY-02, the set's existing member.
        assertEquals("[WEEKLY-02, DAILY-TUE]", names(media("WEEKLY", 1)).toString());
    }

    @Test
    public void closingTheMoveConfirmationWindowCancelsIt() throws Exception {
        c.activeData = (MPoolMediaData) media("DAILY", 0).get(1);
        MoveMediaDialog move = new MoveMediaDialog(frame, "", false, c);
        ConfirmMoveDialog confirm = new ConfirmMoveDialog(frame, "", false, c, move, (MPoolMediaData) c.activeData, "WEEKLY", 2);
        confirm.dispatchEvent(new WindowEvent(confirm, WindowEvent.WINDOW_CLOSING));
        // Closing the window must dispose the confirmation without moving anything, so DAILY's
        // save set is unchanged.
        assertFalse(confirm.isDisplayable());
        assertEquals("[DAILY-MON, DAILY-TUE]", names(media("DAILY", 0)).toString());
    }

    @Test
    public void assignUnassignedMediaToAScratchSet() throws Exception {
        // Called first, its result unused, so the controller holds the pools before DAILY is
        // selected by name.
        c.enumerateMPools(0);
        c.setSelectedPool("DAILY");
        AssignMediaDialog assign = new AssignMediaDialog(frame, "", false, c);
        // Unassigned media are listed as name followed by the serial in brackets.
        assertEquals("SPARE-07[00000301]", assign.mediaList.getItem(0));
        assign.mediaList.select(0);
        // preprocess runs before process, matching the order the assignment is committed in here.
        assign.preprocess();
        assertTrue(assign.process());
        assertEquals("DAILY scratch", db.tape("SPARE-07").pool + " " + db.tape("SPARE-07").set);
    }
}
