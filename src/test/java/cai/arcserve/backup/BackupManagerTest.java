/*
 * Drives the backup manager's panels and data objects the way a user would, by setting component
 * values and then calling their listeners directly, and checks the resulting job, queue, database
 * and tree contents. @Before logs on and opens a new BackupManagerTopFrame for each test, and
 * @After disposes every open window, so no test sees another's frames. Most tests first tick a
 * source folder with tickLogs, then build a job with ConstructScript.getASQJob and inspect it or
 * submit its script buffer to the queue. The static helpers find tree rows by the name of each
 * row's user object, and each lookup fails the test when the name is missing.
 */
package cai.arcserve.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cai.arcserve.backend.database.ASDB_LWMediaPool;
import cai.arcserve.backend.database.PASDB_LWMediaPoolColl;
import cai.arcserve.backend.device.ASMS_Config_Group;
import cai.arcserve.backend.device.ASMS_Config_List;
import cai.arcserve.backend.device.PASMS_Config_List;
import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQCustomSchedule;
import cai.arcserve.backend.jobscript.ASQDiskStagingMisc;
import cai.arcserve.backend.jobscript.ASQScript;
import cai.arcserve.backend.jobscript.PINT;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.backend.queue.ASQLWJob;
import cai.arcserve.backend.queue.PASQLWJobCol;
import cai.arcserve.backend.usb.USBConst;
import cai.arcserve.common.MsgBox;
import cai.arcserve.jobmanager.ManagerTopFrame;
import cai.arcserve.jobmanager.OpenScriptDialog;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.login.Portal;
import cai.arcserve.login.SharedApplet;
import cai.lang.ByteString;
import fennelix.mct.MlGrid;
import fennelix.mct.MlTree;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Backup Manager's jobs on a fresh stand-in (serving stubs/data as every host's file system),
 * with caroot logged on and the manager open on localhost.
 */
public class BackupManagerTest {
    /**
     * The shared applet created and logged on in open(); dialogs built by the tests take it too.
     */
    SharedApplet applet;
    BackupManagerTopFrame frame;
    /**
     * The frame's BackupData, which every panel in these tests reads from and writes to.
     */
    BackupData data;
    /**
     * The source tree panel; host rows appear only after the "UNIX Agents" row has been expanded.
     */
    SourceViewPanel source;

    @Before
    public void open() throws Exception {
        applet = Portal.applet(Portal.start(new File("stubs/data")));
        Portal.logOn(applet, "caroot", "rootpw", "localhost");
        frame = new BackupManagerTopFrame();
        frame.setSharedApplet(applet);
        data = frame.theBackupData;
        source = data.theSourceViewPanel;
    }

    @After
    public void close() {
        for (Window w : Window.getWindows())
            w.dispose();
    }

    @Test
    public void browsesFoldersAndDatabasesAfterTheirLogins() {
        // Expanding the agents group first is required, otherwise row() cannot find the host rows
        // and fails.
        source.expandRow(row(source.theTree, "UNIX Agents"));
        BrowserHostObject host = (BrowserHostObject) object(source.theTree, "dbserver");
        host.theHostSecurityData.theUserPassword = "wrong";
        // A wrong password must make the login report AG_PASSWD instead of succeeding.
        assertEquals(USBConst.AG_PASSWD, source.LoginToARCserveHost(row(source.theTree, "dbserver")));
        host.theHostSecurityData.theUserPassword = "dbrootpw";
        // With the right password set on the host object, expanding the host and its root lists
        // the root's files and folders.
        source.expandRow(row(source.theTree, "dbserver"));
        source.expandRow(row(source.theTree, "/"));
        assertTrue(names(source.theTree).contains("/hosts.txt"));
        assertTrue(object(source.theTree, "/logs") instanceof BrowserDirectoryObject);

        // The database object needs its own user name and password before its expansion lists
        // databases.
        BrowserMYSQLObject db = (BrowserMYSQLObject) object(source.theTree, "MySQL");
        db.theMYSQLData.theDBUserName = "dba";
        db.theMYSQLData.theDBPassword = "mysqlpw";
        source.expandRow(row(source.theTree, "MySQL"));
        assertTrue(names(source.theTree).contains("/webshop"));
    }

    @Test
    public void destinationShowsGroupsAndTheTapesInThem() {
        DestinationViewPanel view = data.theDestinationPanel.theDestinationViewPanel;
        // The destination tree lists the groups in this order before anything is expanded.
        assertEquals(List.of("PGRP0", "PGRP1", "FSGRP1"), names(view.getTree()));
        view.expandRow(row(view.getTree(), "PGRP1"));
        // Selecting a tape row copies its group and media name into the destination data and sets
        // isMux for it.
        view.selectRow(row(view.getTree(), "DAILY-TUE"));
        assertEquals("PGRP1", data.theDestinationData.theGroupName);
        assertEquals("DAILY-TUE", data.theDestinationData.theMediaName);
        assertTrue(data.theDestinationData.isMux);
    }

    @Test
    public void submittedJobReachesTheQueue() throws Exception {
        tickLogs();
        data.theSubmitData.theJobDescription = "logs to tape";
        // addJobFromBuffer returns 0 when the queue takes the script built from the manager's
        // data.
        assertEquals(0, data.theQueue.addJobFromBuffer(new ByteString(script())).intValue());
        PASQLWJobCol jobs = new PASQLWJobCol();
        data.theQueue.jobEntries();
        data.theQueue.enumLWJobs(jobs, 50);
        boolean found = false;
        // Scans every returned job, so the match is found wherever the queue placed it.
        for (Object j : jobs.value)
            found |= "logs to tape".equals(((ASQLWJob) j)._comments);
        assertTrue(found);
    }

    @Test
    public void rotationJobCreatesItsMediaPool() throws Exception {
        tickLogs();
        RotationPanel rotation = rotationSchedule();
        rotation.showPage(StringSet.getString("Media.Rules"), true);
        assertTrue(rotation.theRotationMediaPanel.isVisible());
        TextField pool = rotation.theRotationMediaPanel.theSetNameTF;
        // AWT's setText fires no key events, so the field's key listeners are called by hand with
        // Enter to commit the pool name.
        pool.setText("ROTPOOL");
        for (KeyListener l : pool.getKeyListeners())
            l.keyPressed(new KeyEvent(pool, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        // Submitting the job is what creates the pool, which is then looked up in the database
        // enumeration.
        assertEquals(0, data.theQueue.addJobFromBuffer(new ByteString(script())).intValue());
        PASDB_LWMediaPoolColl pools = new PASDB_LWMediaPoolColl();
        data.theDatabase.enumerate(pools, 0, 0);
        boolean found = false;
        for (Object p : pools.value)
            found |= "ROTPOOL".equals(((ASDB_LWMediaPool) p)._mediaPoolName);
        assertTrue(found);
    }

    /** Picks the rotation schedule on the Method/Schedule page, as its check box does. */
    RotationPanel rotationSchedule() {
        // The tab page is shown first so that the schedule panel is set up before its check box is
        // used.
        data.theBackupPanel.theTabPanel.showPage(StringSet.getString("Method/Schedule"), true);
        Checkbox box = data.theSchedulePanel.theRotationCB;
        // Checkbox.setState fires no item event, so the first item listener is called by hand to
        // switch the schedule to rotation.
        box.setState(true);
        box.getItemListeners()[0].itemStateChanged(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box, ItemEvent.SELECTED));
        return data.theSchedulePanel.theScheduleAttrPanel.theRotationPanel;
    }

    @Test
    public void exceptionDaysOutliveTheExceptionPageThatAddedThem() {
        RotationPanel rotation = rotationSchedule();
        rotation.showPage(StringSet.getString("Exception.View"), true);
        ExceptionPanel exceptions = rotation.theExceptionPanel;
        // Pressing Add and then OK in the exception dialog adds one exception day with the
        // dialog's defaults.
        exceptions.theAddButton.getActionListeners()[0].actionPerformed(new ActionEvent(exceptions.theAddButton, ActionEvent.ACTION_PERFORMED, ""));
        Button ok = exceptions.theExceptionDialog.theOKButton;
        ok.getActionListeners()[0].actionPerformed(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, ""));
        assertEquals(1, data.theRotationData.totalExceptions());
        // After the page is destroyed the count must still be 1, so exception days live in the
        // rotation data and not in the page.
        exceptions.destroy();
        assertEquals(1, data.theRotationData.totalExceptions());
    }

    @Test
    public void jobWithNoSourceIsRefused() {
        // With nothing ticked in the source tree, getASQJob returns -2 instead of a job.
        assertEquals(-2, ConstructScript.getASQJob(data, new PASQJob()));
    }

    @Test
    public void savedScriptOpensInANewManagerWithItsValues() throws Exception {
        tickLogs();
        data.theDestinationData.theGroupName = "PGRP1";
        data.theScriptName = "logs-script";
        // processSaveScript is not public, so reflection makes it accessible and runs it on this
        // frame.
        Method save = ManagerTopFrame.class.getDeclaredMethod("processSaveScript");
        save.setAccessible(true);
        save.invoke(frame);

        OpenScriptDialog open = new OpenScriptDialog(frame, "", false, data);
        open.loadJobScripts();
        // The dialog's grid is a private field; column 1 of each row holds a script name, and the
        // row matching the saved name is selected.
        Field grid = OpenScriptDialog.class.getDeclaredField("theGrid");
        grid.setAccessible(true);
        MlGrid scripts = (MlGrid) grid.get(open);
        for (int i = 0; i < (Integer) scripts.getValue("rows"); i++)
            if ("logs-script".equals(scripts.getCellValue(i, 1, "cellString")))
                scripts.selectRow(i, false);
        open.openJobScript();
        BackupManagerTopFrame opened = null;
        // Polls up to 100 times at 100 ms, about 10 seconds, for a second visible manager frame
        // whose source tree already shows the ticked folder.
        for (int i = 0; i < 100 && (opened == null || !names(opened.theBackupData.theSourceViewPanel.theTree).contains("/logs")); i++) {
            Thread.sleep(100);
            for (Frame f : Frame.getFrames())
                if (f != frame && f instanceof BackupManagerTopFrame && f.isVisible())
                    opened = (BackupManagerTopFrame) f;
        }
        assertNotNull(opened);
        assertEquals("PGRP1", opened.theBackupData.theDestinationData.theGroupName);
        MlTree tree = opened.theBackupData.theSourceViewPanel.theTree;
        // the script's selection is marked on the tree after its rows appear
        Portal.waitFor(() -> tree.getImageType(row(tree, "/logs")) == 2);
        assertEquals(2, tree.getImageType(row(tree, "/logs")));
    }

    @Test
    public void stagingConfigurationIsWrittenAndReloaded() {
        // The dialog reads and writes group staging settings through the device job, database and
        // data server of this frame.
        DlgDiskStagingConfig dialog = new DlgDiskStagingConfig(frame, "", false, data.theDeviceJob, data.theDatabase,
                applet, data.theArcToolBar.getDataServer().iservice);
        DiskStagingConfigData group = dialog.getDiskStagingInfo("FSGRP1");
        // The group starts with staging off, so the later true reading comes from the save.
        assertFalse(group.DiskStagingEnabled);
        group.DiskStagingEnabled = true;
        group.maxStreams = 2;
        // setDiskStagingAttributes returns 0 when the changed settings are stored, and reading the
        // group again must show staging on.
        assertEquals(0, dialog.setDiskStagingAttributes(group));
        assertTrue(dialog.getDiskStagingInfo("FSGRP1").DiskStagingEnabled);
        // After the change the enabled group moves to the staging tree and drops out of the
        // destination tree.
        frame.stagingConfigurationChanged();
        assertEquals(List.of("FSGRP0", "FSGRP1"), names(data.theDiskStagingPanel.theDiskStagingViewPanel.theTree));
        assertFalse(names(data.theDestinationPanel.theDestinationViewPanel.getTree()).contains("FSGRP1"));
    }

    @Test
    public void stagingSaveRefusedForAGroupRemovedMeanwhileIsReported() throws Exception {
        DlgDiskStagingConfig dialog = new DlgDiskStagingConfig(frame, "", false, data.theDeviceJob, data.theDatabase,
                applet, data.theArcToolBar.getDataServer().iservice);
        // the group configuration drops FSGRP1 while the dialog is open
        PASMS_Config_List config = new PASMS_Config_List();
        data.theDeviceJob.getConfiguration(config, 0);
        ASMS_Config_List kept = new ASMS_Config_List();
        // Keeps every group except the one the dialog has open, so the save below targets a group
        // that no longer exists.
        for (Object g : config.value)
            if (!((ASMS_Config_Group) g).name.trim().equals("FSGRP1"))
                kept.add(g);
        assertEquals(0, data.theDeviceJob.setConfiguration(kept).intValue());
        // The OK action runs on its own thread so this thread can keep looking for the failure
        // message box while that action is still in progress.
        Thread ok = new Thread(() -> dialog.actionPerformed(new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, "1")));
        ok.start();
        MsgBox failure = null;
        // Checks all windows up to 50 times, sleeping 100 ms after each pass, until a showing
        // MsgBox turns up.
        for (int i = 0; i < 50 && failure == null; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w instanceof MsgBox && w.isShowing())
                    failure = (MsgBox) w;
        assertNotNull(failure);
        // Closing the message box lets the OK thread finish; join waits up to 5 seconds for it.
        failure.dispose();
        ok.join(5000);
    }

    @Test
    public void switchingServerReconnectsToTheOtherHost() {
        HeaderPanel header = data.theBackupPanel.theHeaderPanel;
        header.theServerNameChoice.select("dbserver");
        // run() is called directly, so the switch completes on the test thread before the checks.
        header.run();
        assertEquals("dbserver", data.theCurrentHost);
        assertTrue(data.isQSUp && data.isMSUp);
        // The new host's tree must not keep a row for the previous host.
        assertEquals(-1, names(source.theTree).indexOf("localhost"));
    }

    @Test
    public void customRepeatSetAfterAHostSwitchReachesTheJob() {
        // The schedule page is shown before the switch, so its panels exist while the host
        // changes.
        data.theBackupPanel.theTabPanel.showPage(StringSet.getString("Method/Schedule"), true);
        HeaderPanel header = data.theBackupPanel.theHeaderPanel;
        header.theServerNameChoice.select("dbserver");
        header.run();
        source.expandRow(row(source.theTree, "UNIX Agents"));
        ((BrowserHostObject) object(source.theTree, "dbserver")).theHostSecurityData.theUserPassword = "dbrootpw";
        source.expandRow(row(source.theTree, "dbserver"));
        source.expandRow(row(source.theTree, "/"));
        // GraphicsHit ticks the folder row so the job has a source.
        source.GraphicsHit(row(source.theTree, "/logs"));
        CustomRepeatingIntervalPanel interval = data.theSchedulePanel.theScheduleAttrPanel.theCustomPanel.theCustomRepeatingIntervalPanel;
        // The day interval is set to 2 and its text listener called by hand; the Sunday box gets
        // its item event by hand too, since setState fires none.
        interval.theDayTF.setText("2");
        interval.textValueChanged(new TextEvent(interval.theDayTF, TextEvent.TEXT_VALUE_CHANGED));
        interval.theSundayCB.setState(true);
        interval.theSundayCB.getItemListeners()[0].itemStateChanged(new ItemEvent(interval.theSundayCB, ItemEvent.ITEM_STATE_CHANGED, interval.theSundayCB, ItemEvent.SELECTED));
        PASQJob job = new PASQJob();
        // The third argument is true here and in script(), while the refusal test uses the
        // two-argument form.
        assertEquals(0, ConstructScript.getASQJob(data, job, true));
        ASQCustomSchedule schedule = (ASQCustomSchedule) ((ASQBackupJob) job.job).getSchedule();
        PINT month = new PINT(), day = new PINT(), hour = new PINT(), minute = new PINT();
        schedule.getRepeat(month, day, hour, minute);
        // Both the two-day interval and the Sunday skip must be in the schedule built after the
        // host switch.
        assertEquals(2, day.get());
        assertTrue(schedule.isSkip(ASQCustomSchedule.Sunday));
    }

    @Test
    public void fullJobIsBuiltAfterTheFullJobIdWasCleared() {
        tickLogs();
        data.theBackupPanel.theTabPanel.showPage(StringSet.getString("Method/Schedule"), true);
        CustomRepeatingIntervalPanel interval = data.theSchedulePanel.theScheduleAttrPanel.theCustomPanel.theCustomRepeatingIntervalPanel;
        // Emptying the field and firing its text event must not stop the job build; the job must
        // still report backup method 1.
        interval.theDiffTF.setText("");
        interval.textValueChanged(new TextEvent(interval.theDiffTF, TextEvent.TEXT_VALUE_CHANGED));
        PASQJob job = new PASQJob();
        assertEquals(0, ConstructScript.getASQJob(data, job, true));
        assertEquals(1, ((ASQBackupJob) job.job).getBackupMethod());
    }

    @Test
    public void customPoolChoiceSurvivesAMediaPoolChange() {
        tickLogs();
        data.theBackupPanel.theTabPanel.showPage(StringSet.getString("Method/Schedule"), true);
        CustomPanel custom = data.theSchedulePanel.theScheduleAttrPanel.theCustomPanel;
        custom.showPage(StringSet.getString("Media.Rules"), true);
        Choice pools = custom.theCustomMediaRulePanel.theMediaPoolChoice;
        pools.select("DAILY");
        pools.getItemListeners()[0].itemStateChanged(new ItemEvent(pools, ItemEvent.ITEM_STATE_CHANGED, "DAILY", ItemEvent.SELECTED));
        // update() refreshes the media rule panel, and the chosen pool must still be selected
        // afterwards and reach the job.
        custom.theCustomMediaRulePanel.update();
        assertEquals("DAILY", pools.getSelectedItem());
        PASQJob job = new PASQJob();
        assertEquals(0, ConstructScript.getASQJob(data, job, true));
        assertEquals("DAILY", job.job.getPoolName());
    }

    @Test
    public void modifyJobFrameKeepsTheJobItLoaded() throws Exception {
        tickLogs();
        // Passing a job id and a script opens the frame in modify mode, which must keep the id 7
        // and the job's host.
        BackupManagerTopFrame modify = new BackupManagerTopFrame("", applet, 7, script());
        assertTrue(modify.theBackupData.isModifyJob);
        assertEquals(7, modify.theBackupData.theJobID);
        assertEquals("localhost", modify.theBackupData.theJob.getHost());
    }

    @Test
    public void cancelledSaveAsWakesTheWaitingSave() throws Exception {
        tickLogs();
        SecurityAgentDlg dialog = new SecurityAgentDlg(frame, "", data, 1, data);
        // waitHere runs on its own thread so the dialog action on this thread can wake it.
        Thread save = new Thread(data::waitHere);
        save.start();
        // Waits until the save thread is parked in WAITING, so the button press comes only after
        // it has begun to wait.
        while (save.getState() != Thread.State.WAITING)
            Thread.sleep(10);
        // Pressing the second button must wake the waiting thread within 2 seconds and leave
        // return code 1.
        dialog.actionPerformed(new ActionEvent(dialog.buttonAry[1], ActionEvent.ACTION_PERFORMED, ""));
        save.join(2000);
        assertFalse(save.isAlive());
        assertEquals(1, data.getReturnCode());
    }

    /** Logs on to localhost's agent and ticks the "/logs" folder of its file system. */
    @Test
    public void passwordTypedForOneHostIsNotStoredForTheNext() {
        // A password typed into the panel for one host, followed by refreshing the panel with the
        // other host's data and firing a text event, must not overwrite the other host's password;
        // its login then returns 0.
        source.expandRow(row(source.theTree, "UNIX Agents"));
        BrowserHostObject local = (BrowserHostObject) object(source.theTree, "localhost");
        BrowserHostObject db = (BrowserHostObject) object(source.theTree, "dbserver");
        db.theHostSecurityData.theUserPassword = "dbrootpw";
        HostSecurityPanel security = new HostSecurityPanel(data);
        security.refresh(local.theHostSecurityData);
        security.theUserPasswordTF.setText("rootpw");
        security.textValueChanged(new TextEvent(security.theUserPasswordTF, TextEvent.TEXT_VALUE_CHANGED));
        security.refresh(db.theHostSecurityData);
        security.textValueChanged(new TextEvent(security.theUserNameTF, TextEvent.TEXT_VALUE_CHANGED));
        assertEquals(0, source.LoginToARCserveHost(row(source.theTree, "dbserver")));
    }

    @Test
    public void optionsAreTakenWithAnEmptyExitCodeThatIsNotUsed() {
        OptionDialog options = new OptionDialog(frame, "", false, data);
        options.setVisible(true);
        options.thePrePostData.theExitCodeStr = "";
        // With an empty exit code string the OK action must still close the dialog.
        options.actionPerformed(new ActionEvent(options, ActionEvent.ACTION_PERFORMED, "1"));
        assertFalse(options.isVisible());
    }

    @Test
    public void numbersAboveATwoDigitMinimumCanBeTypedAndAreRaisedOnLeaving() {
        // Typing "25" goes through the partial value 2, which is below the minimum 10; the field
        // must accept it while typing and end at 25.
        NullIntegerTextField field = new NullIntegerTextField("", 5);
        field.setMin(10);
        field.setText("");
        type(field, "25");
        assertEquals(25, field.getNum());
        field.setText("");
        type(field, "5");
        // Leaving the field with 5 typed raises the value to the minimum, so getNum returns 10.
        field.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
        assertEquals(10, field.getNum());
        NullLongTextField longField = new NullLongTextField("", 10);
        longField.setMin(10L);
        longField.setText("");
        type(longField, "25");
        assertEquals(25L, longField.getNum());
        longField.setText("");
        type(longField, "5");
        longField.focusLost(new FocusEvent(longField, FocusEvent.FOCUS_LOST));
        assertEquals(10L, longField.getNum());
    }

    @Test
    public void mysqlSourceOffersNoCompression() {
        SessionPasswordPanel panel = new SessionPasswordPanel(data);
        SessionPasswordData mysql = new SessionPasswordData();
        mysql.isMYSQL = true;
        // Refreshing the panel with database session data must disable the compression box.
        panel.refresh(mysql);
        assertFalse(panel.theCompressionCB.isEnabled());
    }

    @Test
    public void storedMigrationPasswordSurvivesTheMiscPages() {
        data.theTapeCopyData.MigratonPwd = "secret";
        TapeCopyMiscPanel misc = new TapeCopyMiscPanel(data);
        misc.refresh(data.theTapeCopyData);
        // Refreshing the misc panel and taking its selection back must keep the stored migration
        // password.
        misc.setUserSelection();
        assertEquals("secret", data.theTapeCopyData.MigratonPwd);
        ASQDiskStagingMisc script = new ASQDiskStagingMisc();
        script.setMigrationPwd("staged");
        // Loading a script that holds a migration password turns the enable flag on, and both
        // survive the staging panel's refresh and setUserSelection.
        data.theDiskStagingMiscData.loadScript(script);
        DiskStagingMiscPanel staging = new DiskStagingMiscPanel(data);
        staging.refresh(data.theDiskStagingMiscData);
        staging.setUserSelection();
        assertTrue(data.theDiskStagingMiscData.enableMigraionPwd);
        assertEquals("staged", data.theDiskStagingMiscData.MigratonPwd);
    }

    /** Appends each digit to the field's text and hands the field its text event, as typing does. */
    static <F extends TextField & TextListener> void type(F field, String digits) {
        // Each digit is appended and announced separately, so the listener sees every partial
        // value, such as "2" before "25".
        for (char c : digits.toCharArray()) {
            field.setText(field.getText() + c);
            field.textValueChanged(new TextEvent(field, TextEvent.TEXT_VALUE_CHANGED));
        }
    }

    /**
     * Ticks the "/logs" folder under localhost: the host's password is set before the host is
     * expanded so expanding it can log on, and each parent row is expanded so the next row exists.
     */
    void tickLogs() {
        source.expandRow(row(source.theTree, "UNIX Agents"));
        ((BrowserHostObject) object(source.theTree, "localhost")).theHostSecurityData.theUserPassword = "rootpw";
        source.expandRow(row(source.theTree, "localhost"));
        source.expandRow(row(source.theTree, "/"));
        source.GraphicsHit(row(source.theTree, "/logs"));
    }

    /** The job script ConstructScript builds from the manager's data. */
    String script() {
        PASQJob job = new PASQJob();
        // Asserts that the build returns 0 before the job is cast and turned into its script
        // buffer.
        assertEquals(0, ConstructScript.getASQJob(data, job, true));
        return new ASQScript((ASQBackupJob) job.job).getJobBuffer();
    }

    static Object object(MlTree tree, String name) {
        // The object sits in column 1 of the row, under the value name "rowUserObject".
        return tree.getRowValue(1, row(tree, name), "rowUserObject");
    }

    static int row(MlTree tree, String name) {
        int row = names(tree).indexOf(name);
        // The name is the assertion message, so a missing row reports which name was sought.
        assertTrue(name, row >= 0);
        return row;
    }

    static List<String> names(MlTree tree) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < (Integer) tree.getValue("rows"); i++) {
            BrowserObject o = (BrowserObject) tree.getRowValue(1, i, "rowUserObject");
            // Rows without a user object add null, which keeps list positions equal to row
            // numbers.
            names.add(o == null ? null : o.getName());
        }
        return names;
    }
}
