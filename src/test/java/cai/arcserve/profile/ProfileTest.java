/*
 * Tests the Profile Manager's user list and its add, delete, password-change and group-assignment
 * dialogs, each time on a new backend that Portal starts from stubs/data with caroot logged on.
 * Setup gives a TopFrame the logged-on SharedApplet and keeps its PmPanel and the detail view
 * whose tree grid lists the users. Helpers read that grid into a name-to-group map, select a row
 * by name, and fire OK on a dialog. Password and group checks go through a new IAuthUser on the
 * panel's session or a new AuthUser, not through the grid.
 */
package cai.arcserve.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cai.arcserve.backend.auth.IAuthUser;
import cai.arcserve.common.CommonStrConst;
import cai.arcserve.login.Portal;
import cai.arcserve.login.SharedApplet;
import cai.lang.SString;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Each job on a fresh stand-in, with caroot logged on and the Profile Manager open on localhost. */
public class ProfileTest {
    TopFrame frame;
    PmPanel pm;
    AuthView view;

    @Before
    public void open() throws Exception {
        SharedApplet a = Portal.applet(Portal.start(new File("stubs/data")));
        Portal.logOn(a, "caroot", "rootpw", "localhost");
        frame = new TopFrame();
        frame.setSharedApplet(a);
        pm = frame.childPanel;
        view = pm.viewPanel.viewPanelLayout.pnlDetail;
    }

    @After
    public void close() {
        // Every window in the JVM is disposed, so frames and dialogs from one test do not remain
        // for the next.
        for (Window w : Window.getWindows())
            w.dispose();
    }

    @Test
    public void listShowsEachUserWithItsGroup() {
        // Group labels join the ARCserveName string with the role string; the map prints in grid
        // row order.
        assertEquals("{admin=" + label("ADMINISTRATOR") + ", caroot=" + label("ADMINISTRATOR") + ", operator="
                + label("OPERATOR") + ", user1=" + label("USER") + "}", rows().toString());
    }

    @Test
    public void addRefusesMismatchedConfirmationThenAddsUser() throws Exception {
        DlgAdd add = new DlgAdd(pm, frame, "", false);
        add.nameTF.setText("alice");
        add.passwdTF.setText("pw1");
        add.cfpasswdTF.setText("pw2");
        // With a mismatched confirmation, OK adds no row.
        ok(add);
        assertFalse(rows().containsKey("alice"));
        add.passwdTF.setText("pw1");
        add.cfpasswdTF.setText("pw1");
        // The queue-operator checkbox gives the operator label in the grid and
        // BRIGHTSTOR_OPERATOR_GROUP as the user's only group.
        add.group.setSelectedCheckbox(add.queue_op);
        ok(add);
        assertEquals(label("OPERATOR"), rows().get("alice"));
        assertEquals(0, validate("alice", "pw1"));
        assertEquals("[" + StringMan.getString("BRIGHTSTOR_OPERATOR_GROUP") + "]", groups("alice"));
    }

    @Test
    public void deleteRefusesRootThenDeletesUser() throws Exception {
        select("caroot");
        // Deleting caroot leaves its row in place; deleting user1 removes the row, and its old
        // password no longer validates.
        ok(new DlgDelete(pm, frame, "", false));
        assertTrue(rows().containsKey("caroot"));
        select("user1");
        ok(new DlgDelete(pm, frame, "", false));
        assertFalse(rows().containsKey("user1"));
        assertEquals(219, validate("user1", "userpw"));
    }

    @Test
    public void changedPasswordLogsOn() throws Exception {
        select("operator");
        DlgModify modify = new DlgModify(pm, frame, "", false);
        modify.newpasswdTF.setText("newpw");
        modify.cfpasswdTF.setText("newpw");
        ok(modify);
        assertEquals(0, validate("operator", "newpw"));
    }

    @Test
    public void assignMovesUserToAnotherGroup() throws Exception {
        select("user1");
        DlgAssignG assign = new DlgAssignG(pm, frame, false);
        assign.group.setSelectedCheckbox(assign.admin);
        ok(assign);
        assertEquals(label("ADMINISTRATOR"), rows().get("user1"));
        assertEquals("[" + CommonStrConst.ARC_ADMIN_GROUP + "]", groups("user1"));
    }

    @Test
    public void namesStillReadAfterANodeIsDestroyed() {
        // A name read through Data is the same before and after an unrelated user node is
        // destroyed.
        String log = Data.getName("1|cadbd.log");
        new Data(Data.USER, "operator").destroy();
        assertEquals(log, Data.getName("1|cadbd.log"));
    }

    static String label(String role) {
        return StringMan.getString("ARCserveName") + StringMan.getString(role);
    }

    Map<Object, Object> rows() {
        Map<Object, Object> rows = new LinkedHashMap<>();
        // The grid's "rows" value gives the row count; column 0 holds the user name and column 1
        // the group label.
        for (int i = 0; i < view.tree.getIntValue("rows"); i++)
            rows.put(view.tree.getCellValue(i, 0, "cellString"), view.tree.getCellValue(i, 1, "cellString"));
        return rows;
    }

    void select(String user) {
        // Row indexes come from the map's key order, which matches grid order because
        // LinkedHashMap keeps insertion order; an unknown name gives -1.
        view.tree.selectRow(Arrays.asList(rows().keySet().toArray()).indexOf(user), true);
    }

    static void ok(java.awt.event.ActionListener dialog) {
        // The dialog itself is the event source and "1" the command, the form the tests use to
        // press OK.
        dialog.actionPerformed(new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, "1"));
    }

    int validate(String user, String password) throws Exception {
        // Validates through the panel's own session; 0 means success, as the tests assert.
        IAuthUser u = new IAuthUser(pm.getSessionComm());
        u.constructor(user, new SString(password), user, new SString(password));
        return u.Validate();
    }

    String groups(String user) {
        // Groups are read by an AuthUser opened with caroot's credentials.
        return Arrays.toString(new AuthUser(user, pm, "localhost", "caroot", "rootpw").groups);
    }
}
