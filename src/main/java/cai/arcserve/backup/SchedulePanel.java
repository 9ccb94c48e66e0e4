/*
 * Lets the user pick one of three backup schedule kinds with a row of radio-style checkboxes and
 * shows the matching page of a ScheduleAttrPanel below it. init builds both parts, registers the
 * panel in the shared BackupData, and selects the kind from the loaded job through loadScript.
 * Only after that does it attach a single ItemEventHandler to all three boxes. A click records the
 * chosen kind's job type codes in BackupData and switches the page. changeARCserveHost reruns the
 * load on the event thread, and destroy strips the listeners and drops every reference.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQAutoPilotBackupJob;
import cai.arcserve.backend.jobscript.ASQAutoPilotMakeupJob;
import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQCustomBackupJob;
import cai.arcserve.backend.jobscript.ASQNDMPAutoPilotBackupJob;
import cai.arcserve.backend.jobscript.ASQNDMPBackupJob;
import cai.arcserve.backend.jobscript.ASQNDMPRotationBackupJob;
import cai.arcserve.backend.jobscript.ASQRotationBackupJob;
import cai.arcserve.backend.jobscript.ASQRotationMakeupJob;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class SchedulePanel extends Panel {
    /**
     * The three method labels are localized once, when the class loads.
     */
    protected static final String FULL_METHOD = StringSet.getString("Full");
    protected static final String INCR_METHOD = StringSet.getString("Incremental");
    protected static final String DIFF_METHOD = StringSet.getString("Differential");
    BackupData theBackupData;
    Panel theBackupJobTypePanel;
    ScheduleAttrPanel theScheduleAttrPanel;
    Checkbox theCustomCB;
    Checkbox theRotationCB;
    Checkbox theAutoPilotCB;
    ItemEventHandler theItemEventHandler;

    public SchedulePanel(BackupData backupData) {
        init(backupData);
    }

    private void init(BackupData backupData) {
        Debug.out(999, "SchedulePanel::init() called");
        theBackupData = backupData;
        // Registers this panel in the shared BackupData so code that holds only that object can
        // reach it.
        theBackupData.theSchedulePanel = this;
        setLayout(new BorderLayout(0, 0));
        theBackupJobTypePanel = new Panel();
        theBackupJobTypePanel.setLayout(new TrainLayout(5, 4, new Insets(0, 5, 0, 0)));
        Label label = new Label(StringSet.getString("Schedule.Type_"));
        label.setFont(BackupData.theDialogFont);
        theBackupJobTypePanel.add(label);
        // Sharing one group makes the three boxes exclusive: selecting one clears the other two.
        CheckboxGroup checkboxgroup = new CheckboxGroup();
        theCustomCB = new Checkbox(StringSet.getString("Custom"), checkboxgroup, true);
        theCustomCB.setFont(BackupData.theDialogFont);
        theBackupJobTypePanel.add(theCustomCB);
        theRotationCB = new Checkbox(StringSet.getString("Rotation"), checkboxgroup, false);
        theRotationCB.setFont(BackupData.theDialogFont);
        theBackupJobTypePanel.add(theRotationCB);
        theAutoPilotCB = new Checkbox(StringSet.getString("GFS.Rotation"), checkboxgroup, false);
        theAutoPilotCB.setFont(BackupData.theDialogFont);
        theBackupJobTypePanel.add(theAutoPilotCB);
        theScheduleAttrPanel = new ScheduleAttrPanel(backupData);
        add("North", theBackupJobTypePanel);
        add("Center", theScheduleAttrPanel);
        // Runs before the listeners are attached, so selecting the box for the loaded job reaches
        // no handler.
        loadScript();
        // Kept in a field because changeARCserveHost resets the handler's current box.
        ItemEventHandler itemeventhandler = theItemEventHandler = new ItemEventHandler();
        theCustomCB.addItemListener(itemeventhandler);
        theRotationCB.addItemListener(itemeventhandler);
        theAutoPilotCB.addItemListener(itemeventhandler);
        Debug.out(999, "SchedulePanel::init() finished");
    }

    /**
     * Gives a 5-pixel margin on each side around the type row and the page.
     */
    public Insets getInsets() {
        return new Insets(5, 5, 5, 5);
    }

    /**
     * The switch leaves no job and a custom job type (BackupData.createNewData), so the Custom
     * page is shown again, and a later click on another type is handled. The switch thread hands
     * this to the event thread, which paints the pages while they are dropped and built again.
     */
    public final void changeARCserveHost() {
        Runnable rebuild = new Runnable() {
            public void run() {
                // The pages are cleared before loadScript selects and refills them from the job
                // now held in BackupData.
                theScheduleAttrPanel.cleanup();
                loadScript();
                theItemEventHandler.theCurrentCB = theCustomCB;
            }
        };
        // EventQueue.invokeAndWait throws an Error when called on the event thread, so on that
        // thread the rebuild runs directly.
        if (EventQueue.isDispatchThread()) {
            rebuild.run();
        } else {
            try {
                EventQueue.invokeAndWait(rebuild);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses the box and page from the class of the job in BackupData. Custom and NDMP jobs show
     * Custom, rotation and rotation makeup jobs show Rotation, and auto pilot ones show GFS
     * rotation. A null job or any other class falls back to Custom. It then lets the attribute
     * panel fill the shown page from the script; it does not change BackupData.theJobType.
     */
    public final void loadScript() {
        ASQBackupJob asqbackupjob = theBackupData.theJob;
        Debug.out(888, "SchedulePanel::loadScript() called");
        if (asqbackupjob != null) {
            if (asqbackupjob instanceof ASQCustomBackupJob || asqbackupjob instanceof ASQNDMPBackupJob) {
                theCustomCB.setState(true);
                theScheduleAttrPanel.showPanel(StrConst.Custom);
            } else if (asqbackupjob instanceof ASQRotationBackupJob || asqbackupjob instanceof ASQRotationMakeupJob || asqbackupjob instanceof ASQNDMPRotationBackupJob) {
                theRotationCB.setState(true);
                theScheduleAttrPanel.showPanel(StrConst.Rotation);
            } else if (asqbackupjob instanceof ASQAutoPilotBackupJob || asqbackupjob instanceof ASQAutoPilotMakeupJob || asqbackupjob instanceof ASQNDMPAutoPilotBackupJob) {
                theAutoPilotCB.setState(true);
                theScheduleAttrPanel.showPanel(StrConst.AutoPilot);
            } else {
                theCustomCB.setState(true);
                theScheduleAttrPanel.showPanel(StrConst.Custom);
            }
        } else {
            theCustomCB.setState(true);
            theScheduleAttrPanel.showPanel(StrConst.Custom);
        }
        theScheduleAttrPanel.loadScript();
    }

    /**
     * Clears the shared data first, tears down the child pages, removes the item listeners from
     * each box still present, then empties the panel. Each reference is nulled, so a second call
     * skips the parts already freed.
     */
    public void destroy() {
        Debug.out(1073741824, (new StringBuffer()).append(getClass().getName()).append(" destory(): Called").toString());
        theBackupData = null;
        if (theBackupJobTypePanel != null) {
            theBackupJobTypePanel.removeAll();
            theBackupJobTypePanel = null;
        }
        if (theScheduleAttrPanel != null) {
            theScheduleAttrPanel.destroy();
            theScheduleAttrPanel = null;
        }
        if (theCustomCB != null) {
            // The ItemListener class is looked up on first use and cached in the static field for
            // the later boxes.
            CheyUtil.removeXXXListeners(theCustomCB, itemListenerClass == null ? (itemListenerClass = loadClassByName("java.awt.event.ItemListener")) : itemListenerClass);
            theCustomCB = null;
        }
        if (theRotationCB != null) {
            CheyUtil.removeXXXListeners(theRotationCB, itemListenerClass == null ? (itemListenerClass = loadClassByName("java.awt.event.ItemListener")) : itemListenerClass);
            theRotationCB = null;
        }
        if (theAutoPilotCB != null) {
            CheyUtil.removeXXXListeners(theAutoPilotCB, itemListenerClass == null ? (itemListenerClass = loadClassByName("java.awt.event.ItemListener")) : itemListenerClass);
            theAutoPilotCB = null;
        }
        removeAll();
    }

    // Lazily resolved ItemListener class, used when stripping listeners in destroy()
    static Class itemListenerClass;

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the
     * conditional expressions in destroy need no try block.
     */
    static Class loadClassByName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * One handler serves all three boxes and tells them apart by the event source.
     */
    class ItemEventHandler implements ItemListener {

        /**
         * The box whose page was last shown by a click. It is null until the first handled event,
         * so that event always runs.
         */
        Checkbox theCurrentCB;

        public void itemStateChanged(ItemEvent itemevent) {
            // A repeated event from the box already handled returns early, so the job types are
            // not reset and the exception list is kept.
            if (theCurrentCB == (Checkbox) itemevent.getSource()) {
                return;
            }
            // The page switch runs under the wait cursor from BackupData.
            theBackupData.setWaitCursor();
            if (itemevent.getSource() == theCustomCB) {
                theBackupData.theJobType = 1;
                theScheduleAttrPanel.showPanel(StrConst.Custom);
            } else if (itemevent.getSource() == theRotationCB) {
                // Rotation and GFS rotation each set both the overall job type and the rotation
                // data's own type. Each also empties the rotation exception list, so the newly
                // picked kind starts with none.
                theBackupData.theJobType = 20;
                theBackupData.theRotationData.theJobType = 1000;
                theBackupData.theRotationData.emptyExceptionList();
                theScheduleAttrPanel.showPanel(StrConst.Rotation);
            } else if (itemevent.getSource() == theAutoPilotCB) {
                theBackupData.theJobType = 3;
                theBackupData.theRotationData.theJobType = 2000;
                theBackupData.theRotationData.emptyExceptionList();
                theScheduleAttrPanel.showPanel(StrConst.AutoPilot);
            }
            theBackupData.restoreCursor();
            // Recorded only after the page is shown, so the guard above compares against the last
            // completed switch.
            theCurrentCB = (Checkbox) itemevent.getSource();
        }

        ItemEventHandler() {
            theCurrentCB = null;
        }
    }

}
