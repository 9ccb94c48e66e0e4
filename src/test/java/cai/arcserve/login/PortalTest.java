/*
 * Tests logging on, host choice, access levels and refused service stops against a portal started
 * once on a temporary copy of the whole seed tree. Class setup replaces jobs.txt so only localhost
 * has a job, starts the portal and keeps its port for every test. Each test builds its own applet;
 * after each test every open window is disposed, including dialogs and message boxes. The stop
 * tests wait until that job is active, try to unload the database service on a background thread
 * and expect a refusal box while the service stays running.
 */
package cai.arcserve.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cai.arcserve.admin.AdmDlgAction;
import cai.arcserve.backend.auth.IAuthUser;
import cai.arcserve.backend.queue.ASQLWJob;
import cai.arcserve.backend.queue.ASQQueue;
import cai.arcserve.backend.queue.PASQLWJobCol;
import cai.arcserve.common.MsgBox;
import cai.lang.SString;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import standin.BackendServer;

public class PortalTest {
    /**
     * Set once in class setup and shared by every test.
     */
    static int port;
    static Path data;

    /** The seed data, with one job due now on localhost and none on the other hosts. */
    @BeforeClass
    public static void server() throws Exception {
        Path seed = Paths.get("stubs/data");
        data = Files.createTempDirectory("portal");
        // Files.walk lists a directory before its contents, so each directory is created before
        // files are copied into it; the seed root itself maps onto data, which already exists.
        for (Path p : (Iterable<Path>) Files.walk(seed)::iterator)
            if (!p.equals(seed))
                Files.copy(p, data.resolve(seed.relativize(p).toString()));
        // Replaces any jobs.txt copied from the seed, leaving this one job line.
        Files.writeString(data.resolve("jobs.txt"), "localhost | caroot | 46 | 0 | 2024-01-01 00:00 | 0 | Tidy | /bin/true\n");
        port = Portal.start(data.toFile());
    }

    @After
    public void close() {
        // Also called mid-test by the second stop test to close its refusal box so the stopping
        // thread can end.
        for (Window w : Window.getWindows())
            w.dispose();
    }

    @Test
    public void logOnRefusesWrongPasswordThenListsHosts() throws Exception {
        SharedApplet a = Portal.applet(port);
        DomainLoginDialog d = new DomainLoginDialog(a, "", false);
        d.theUsernameTF.setText("admin");
        d.thePasswordTF.setText("wrong");
        // The same dialog is reused: the wrong password must leave isLogin false, then the right
        // one logs on.
        d.actionPerformed(new ActionEvent(d.theOKButton, ActionEvent.ACTION_PERFORMED, ""));
        assertFalse(a.isLogin);
        d.thePasswordTF.setText("adminpw");
        d.actionPerformed(new ActionEvent(d.theOKButton, ActionEvent.ACTION_PERFORMED, ""));
        assertTrue(a.isLogin);
        assertEquals(Arrays.asList("dbserver", "fileserver", "localhost"), a.getHosts());
    }

    @Test
    public void logOnWithAPasswordInSpaces() throws Exception {
        SharedApplet a = Portal.applet(port);
        // caroot creates user "spaced" whose password has a leading and a trailing space, which
        // the dialog must pass on unchanged.
        IAuthUser u = new IAuthUser(a.getAuthSessComm());
        u.constructor("spaced", new SString(" pw "), "caroot", new SString("rootpw"), "localhost");
        u.Put();
        DomainLoginDialog d = new DomainLoginDialog(a, "", false);
        d.theUsernameTF.setText("spaced");
        d.thePasswordTF.setText(" pw ");
        d.actionPerformed(new ActionEvent(d.theOKButton, ActionEvent.ACTION_PERFORMED, ""));
        assertTrue(a.isLogin);
    }

    @Test
    public void pickedHostIsOfferedAtNextLogOn() throws Exception {
        Portal.logOn(Portal.applet(port), "user1", "userpw", "fileserver");
        SharedApplet next = Portal.applet(port);
        // A null host makes the log on show a host picker; the loop finds the one belonging to
        // next and reads what it preselected.
        Portal.logOn(next, "user1", "userpw", null);
        String offered = null;
        for (Window w : Window.getWindows())
            if (w instanceof PickHostDialog && ((PickHostDialog) w).theSharedApplet == next)
                offered = ((PickHostDialog) w).theHostList.getSelectedItem();
        assertEquals("fileserver", offered);
    }

    @Test
    public void accessLevelFollowsTheUsersGroup() throws Exception {
        SharedApplet a = Portal.applet(port);
        Portal.logOn(a, "operator", "operpw", "localhost");
        // The same applet logs on three times, and the access level is worked out anew for each
        // user.
        assertEquals(SharedApplet.OperatorRight, a.hasAccessTo());
        Portal.logOn(a, "admin", "adminpw", "localhost");
        assertEquals(SharedApplet.AdministratorRight, a.hasAccessTo());
        Portal.logOn(a, "user1", "userpw", "localhost");
        assertEquals(SharedApplet.UserRight, a.hasAccessTo());
    }

    @Test
    public void stopIsRefusedWhileAJobIsActive() throws Exception {
        SharedApplet a = Portal.applet(port);
        Portal.logOn(a, "admin", "adminpw", "localhost");
        DataServer busy = new DataServer(a, "localhost", "admin", "adminpw");
        while (!active(busy))
            Thread.sleep(200);
        // Unloading runs on its own thread since it shows the refusal box; the loop polls up to 50
        // times at 100 ms, about five seconds.
        Thread stop = new Thread(() -> busy.unload("cadbd"));
        stop.start();
        MsgBox refusal = null;
        for (int i = 0; i < 50 && refusal == null; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w instanceof MsgBox && w.isShowing())
                    refusal = (MsgBox) w;
        assertNotNull(refusal);
        refusal.dispose();
        stop.join(5000);
        busy.poll();
        // After a fresh poll the service must still be RUNNING, proving the refusal stopped the
        // unload.
        assertEquals(AdmDlgAction.RUNNING, busy.data[6].runState.intValue());

        // fileserver has no job, so its unload goes through; the state is polled for up to about
        // five seconds.
        DataServer idle = new DataServer(a, "fileserver", "admin", "adminpw");
        idle.unload("cadbd");
        for (int i = 0; i < 50 && idle.data[6].runState.intValue() != AdmDlgAction.UNLOADED; i++)
            Thread.sleep(100);
        assertEquals(AdmDlgAction.UNLOADED, idle.data[6].runState.intValue());
    }

    @Test
    public void stopIsRefusedWhenTheQueueOfAnActiveJobDoesNotOpen() throws Exception {
        BackendServer s = new BackendServer(data.toFile(), data.toFile()).install();
        SharedApplet a = Portal.applet(Portal.serve(s));
        Portal.logOn(a, "admin", "adminpw", "localhost");
        DataServer busy = new DataServer(a, "localhost", "admin", "adminpw");
        while (!active(busy))
            Thread.sleep(200);
        // the queue service runs, but its queue reports bad
        s.on("ASQQueue_good", c -> BackendServer.reply(0));
        Thread stop = new Thread(() -> busy.unload("cadbd"));
        stop.start();
        Portal.waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof MsgBox && w.isShowing()));
        close();
        stop.join(5000);
        busy.poll();
        assertEquals(AdmDlgAction.RUNNING, busy.data[6].runState.intValue());
    }

    static boolean active(DataServer ds) throws Exception {
        // The queue is released with destructor before the copied job list is scanned; true on the
        // first job whose status is ACTIVE_JOB.
        ASQQueue q = ds.getJobQueue("localhost");
        PASQLWJobCol jobs = new PASQLWJobCol();
        q.enumLWJobs(jobs, q.jobEntries());
        q.destructor();
        for (Object j : jobs.value)
            if (((ASQLWJob) j)._jobStatus.intValue() == DataServer.ACTIVE_JOB)
                return true;
        return false;
    }
}
