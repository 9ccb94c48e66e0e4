/*
 * Builds and drives the DB2 backup options form: a user and password block, an Online/Offline
 * availability choice, a Full/Incremental/Incremental Delta choice, and a row for log purge,
 * history pruning days and parallelism. init lays out the controls once and registers listeners.
 * refresh must then bind a DB2Data before any edit, since every listener writes straight into
 * theDB2Data and sets isDirty. The host type found in the source tree decides, in refresh, whether
 * the options are editable. destroy detaches the listeners and nulls every reference, so refresh
 * cannot be called afterwards.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.IntegerTextField;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

public class DB2Panel extends Panel implements UpdatePanel, TextListener{
    BackupData theBackupData;
    LabelPanel theBackupUserPanel;
    TextField theUserNameTF;
    TextField theUserPasswordTF;
    LabelPanel theAvailabilityPanel;
    LabelPanel theBackupTypePanel;
    CheckboxGroup theGroup;
    CheckboxGroup theIncrGroup;
    Checkbox theOnlineCB;
    Checkbox theOfflineSpacesCB;

    Checkbox theFullCB;
    Checkbox theIncrCB;
    Checkbox theIncrDeltaCB;
    Checkbox thePurgeLogCB;
    Checkbox thePruneHistCB;
    Label thePruneDaysLabel;
    IntegerTextField thePruneDaysITF;
    Label theMplexLabel;
    IntegerTextField theMplexITF;

    /**
     * The data object currently shown; replaced on each refresh, so edits always go to the last
     * object passed in.
     */
    DB2Data theDB2Data = null;

    FormPanel theFormPanel;
    /**
     * Focus order handed to FormPanel: user name, password, the two availability boxes, the three
     * backup-type boxes, purge, prune, prune days, parallelism; labels are left out.
     */
    Vector theTabSeq = new Vector();

    /**
     * Stays 0 unless init finds a host, and 0 leaves the options read-only in refresh, which
     * enables them only for type 4.
     */
    int theHostType = 0;

    /**
     * All layout and listener wiring happens in init, which needs theBackupData.theSourceViewPanel
     * to have a current row and a tree to read.
     */
    public DB2Panel(BackupData theBackupData) {
        init(theBackupData);
    }

    protected void init(BackupData theBackupData){
        Debug.out(999, "DB2Panel::init() called");

        // walk up from the selected row to find its host and take over the host type
        BrowserHostObject hostObj = null;
        // Start at the selected tree row and step upward; the first BrowserHostObject met supplies
        // the host type. The loop stops at row 1, so row 0 is never inspected, and with no host
        // found theHostType keeps 0.
        int row = theBackupData.theSourceViewPanel.theCurrentRow;
        while (row > 0) {
            // Column 1's user object for that row; a non-host object just moves the search one row
            // up.
            BrowserObject obj = (BrowserObject) theBackupData.theSourceViewPanel.theTree.getRowValue(1, row, "rowUserObject");
            if (obj instanceof BrowserHostObject) {
                hostObj = (BrowserHostObject) obj;
                setHostType(hostObj.getHostType());
                break;
            }
            row--;
        }

        this.theBackupData = theBackupData;
        theFormPanel = new FormPanel();
        theFormPanel.setLayout(new AnchorLayout(2, new Insets (10,10,10,10)));
        Panel cp = new Panel();
        cp.setLayout(new PillarLayout(4));

        GridBagLayout gridbaglayout; GridBagConstraints gridbagconstraints;//row 1
        gridbaglayout = new GridBagLayout(); gridbagconstraints = new GridBagConstraints();

        theBackupUserPanel = new LabelPanel(StringSet.getString("DB2.DB.User.Info"));
        theBackupUserPanel.setLayout(gridbaglayout);
        theBackupUserPanel.setFont(BackupData.theDialogFont);

        //position column #1.1
        gridbagconstraints.fill = GridBagConstraints.NONE;
        gridbagconstraints.anchor = GridBagConstraints.WEST;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.weightx = 1; gridbagconstraints.weighty = 0;
        gridbagconstraints.gridwidth = 1;

        Label ll1 = new Label(StringSet.getString("User.Name_"));
        ll1.setFont(BackupData.theDialogFont);
        gridbaglayout.setConstraints(ll1, gridbagconstraints);
        theBackupUserPanel.add(ll1);
        theUserNameTF = new TextField("", 15);
        theUserNameTF.setFont(BackupData.theDialogFont);
        gridbagconstraints.weightx = 1;
        // REMAINDER closes the row, so the label and its field share one line and the password
        // pair starts a new one.
        gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER ;
        gridbaglayout.setConstraints(theUserNameTF, gridbagconstraints);
        theBackupUserPanel.add(theUserNameTF);
        theTabSeq.addElement(theUserNameTF);

        //position column
        gridbagconstraints.fill = GridBagConstraints.NONE;
        gridbagconstraints.anchor = GridBagConstraints.WEST;
        gridbagconstraints.gridwidth = 1; gridbagconstraints.gridheight = 1;
        gridbagconstraints.weightx = 0; gridbagconstraints.weighty = 0;

        Label ll2 = new Label(StringSet.getString("User.Password_"));
        ll2.setFont(BackupData.theDialogFont);
        gridbaglayout.setConstraints(ll2, gridbagconstraints);
        theBackupUserPanel.add(ll2);
        theUserPasswordTF = new TextField("", 15);
        theUserPasswordTF.setFont(BackupData.theDialogFont);
        // Echo '*' hides the typed password; getText still returns the real text that
        // textValueChanged copies into theDB2Data.
        theUserPasswordTF.setEchoChar('*');
        gridbagconstraints.weightx = 1;
        gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER ;
        gridbaglayout.setConstraints(theUserPasswordTF, gridbagconstraints);
        theBackupUserPanel.add(theUserPasswordTF);
        theTabSeq.addElement(theUserPasswordTF);

        //row#2
        gridbaglayout = new GridBagLayout(); gridbagconstraints = new GridBagConstraints();

        theAvailabilityPanel = new LabelPanel(StringSet.getString("Availability"));
        theAvailabilityPanel.setLayout(gridbaglayout);
        theAvailabilityPanel.setFont(BackupData.theDialogFont);

        //position column #2.1
        gridbagconstraints.fill = GridBagConstraints.NONE;
        gridbagconstraints.anchor = GridBagConstraints.WEST;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.weightx = 1; gridbagconstraints.weighty = 0;
        // Each availability box ends its row, so the two options stack vertically.
        gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER ;

        // Sharing theGroup makes Online and Offline mutually exclusive; Online starts selected,
        // but refresh resets the selection from the data.
        theGroup = new CheckboxGroup();
        theOnlineCB = new Checkbox(StringSet.getString("Online"), theGroup, true);
        theOnlineCB.setFont(BackupData.theDialogFont);
        gridbaglayout.setConstraints(theOnlineCB, gridbagconstraints);
        theAvailabilityPanel.add(theOnlineCB);
        theTabSeq.addElement(theOnlineCB);

        theOfflineSpacesCB = new Checkbox(StringSet.getString("Offline") + " - " + StringSet.getString("exclusive.access.required"), theGroup, false);
        theOfflineSpacesCB.setFont(BackupData.theDialogFont);
        gridbaglayout.setConstraints(theOfflineSpacesCB, gridbagconstraints);
        theAvailabilityPanel.add(theOfflineSpacesCB);
        theTabSeq.addElement(theOfflineSpacesCB);

        //row#3
        gridbaglayout = new GridBagLayout(); gridbagconstraints = new GridBagConstraints();

        theBackupTypePanel = new LabelPanel(StringSet.getString("Backup.Type"));
        theBackupTypePanel.setLayout(gridbaglayout);
        theBackupTypePanel.setFont(BackupData.theDialogFont);

        //position column #3.1
        gridbagconstraints.fill = GridBagConstraints.NONE;
        gridbagconstraints.anchor = GridBagConstraints.WEST;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.weightx = 1; gridbagconstraints.weighty = 0;
        gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER ;

        // theIncrGroup makes Full, Incremental and Incremental Delta exclusive; the data holds
        // only isIncr and isIncrDelta, with Full meaning both are false.
        theIncrGroup = new CheckboxGroup();
        theFullCB = new Checkbox(StringSet.getString("Full"), theIncrGroup, true);
        theFullCB.setFont(BackupData.theDialogFont);
        gridbaglayout.setConstraints(theFullCB, gridbagconstraints);
        theBackupTypePanel.add(theFullCB);
        theTabSeq.addElement(theFullCB);

        theIncrCB = new Checkbox(StringSet.getString("Incremental") + " - " + StringSet.getString("changes.since.last.full.backup"), theIncrGroup, false);
        theIncrCB.setFont(BackupData.theDialogFont);
        gridbaglayout.setConstraints(theIncrCB, gridbagconstraints);
        theBackupTypePanel.add(theIncrCB);
        theTabSeq.addElement(theIncrCB);

        theIncrDeltaCB = new Checkbox(StringSet.getString("Incremental.Delta") + " - " + StringSet.getString("changes.since.last.backup"), theIncrGroup, false);
        theIncrDeltaCB.setFont(BackupData.theDialogFont);
        gridbaglayout.setConstraints(theIncrDeltaCB, gridbagconstraints);
        theBackupTypePanel.add(theIncrDeltaCB);
        theTabSeq.addElement(theIncrDeltaCB);

        //row#last
        gridbaglayout = new GridBagLayout(); gridbagconstraints = new GridBagConstraints();

        //position column #last.1
        gridbagconstraints.fill = GridBagConstraints.NONE;
        gridbagconstraints.anchor = GridBagConstraints.WEST;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.weightx = 1; gridbagconstraints.weighty = 0;
        // These insets stay on the shared constraints, so every control in the last panel gets 5
        // pixels above and 20 to the right.
        gridbagconstraints.insets = new Insets(5, 0, 0, 20);
        gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER ;

        Panel lastlinepanel = new Panel();
        lastlinepanel.setLayout(gridbaglayout);

        thePurgeLogCB = new Checkbox(StringSet.getString("Purge.Log.After.Log.Backup"));
        thePurgeLogCB.setFont(BackupData.theDialogFont);
        // Starts checked here, but refresh overwrites it with isPurgeLog before real data is
        // shown.
        thePurgeLogCB.setState(true);
        gridbaglayout.setConstraints(thePurgeLogCB, gridbagconstraints);
        lastlinepanel.add(thePurgeLogCB);
        theTabSeq.addElement(thePurgeLogCB);

        Panel pruneplist = new Panel();
        pruneplist.setLayout(new TrainLayout(15, 4, new Insets(0,0,0,0)));

        thePruneHistCB = new Checkbox(StringSet.getString("Prune.History.File"));
        thePruneHistCB.setFont(BackupData.theDialogFont);
        // Width 1 with no weight puts the prune checkbox, its days field and the Day(s) label side
        // by side; the label's REMAINDER then ends that row.
        gridbagconstraints.weightx = 0; gridbagconstraints.gridwidth = 1;
        gridbaglayout.setConstraints(thePruneHistCB, gridbagconstraints);
        lastlinepanel.add(thePruneHistCB);
        theTabSeq.addElement(thePruneHistCB);

        // Starts at "1" with three columns; refresh replaces the text with PruneDays.
        thePruneDaysITF = new IntegerTextField("1", 3);
        thePruneDaysITF.setFont(BackupData.theDialogFont);
        gridbaglayout.setConstraints(thePruneDaysITF, gridbagconstraints);
        lastlinepanel.add(thePruneDaysITF);
        theTabSeq.addElement(thePruneDaysITF);
        // The days field stays disabled until pruning is checked; the item handler and refresh
        // toggle it with isPruneHist.
        thePruneDaysITF.disable();

        thePruneDaysLabel = new Label(StringSet.getString("Day(s)"));
        thePruneDaysLabel.setFont(BackupData.theDialogFont);
        gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER ;
        gridbaglayout.setConstraints(thePruneDaysLabel, gridbagconstraints);
        lastlinepanel.add(thePruneDaysLabel);

        theMplexLabel = new Label(StringSet.getString("DB2.Parallelism"));
        theMplexLabel.setFont(BackupData.theDialogFont);
        // The parallelism label and field form their own row after the prune row ends.
        gridbagconstraints.gridwidth = 1 ;
        gridbaglayout.setConstraints(theMplexLabel, gridbagconstraints);
        lastlinepanel.add(theMplexLabel);

        // Parallelism field, two columns wide, refilled from Multiplexing by refresh.
        theMplexITF = new IntegerTextField("1", 2);
        theMplexITF.setFont(BackupData.theDialogFont);
        gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER ;
        gridbaglayout.setConstraints(theMplexITF, gridbagconstraints);
        lastlinepanel.add(theMplexITF);
        theTabSeq.addElement(theMplexITF);

        //position panels together
        cp.add(theBackupUserPanel);
        cp.add(theAvailabilityPanel);
        cp.add(theBackupTypePanel);
        cp.add(lastlinepanel);
        theFormPanel.add(cp);
        theFormPanel.setTabSequence(theTabSeq);
        setLayout(new BorderLayout());
        add("Center",theFormPanel);

        // The panel itself handles text changes for the four editable fields; textValueChanged
        // tells them apart by event source.
        theUserNameTF.addTextListener(this);
        theUserPasswordTF.addTextListener(this);
        thePruneDaysITF.addTextListener(this);
        theMplexITF.addTextListener(this);

        // One shared ItemEventHandler serves all seven checkboxes and dispatches on the event
        // source.
        ItemEventHandler ieh = new ItemEventHandler();
        theOnlineCB.addItemListener(ieh);
        theOfflineSpacesCB.addItemListener(ieh);

        theIncrCB.addItemListener(ieh);
        theIncrDeltaCB.addItemListener(ieh);
        theFullCB.addItemListener(ieh);

        thePurgeLogCB.addItemListener(ieh);
        thePruneHistCB.addItemListener(ieh);

        Debug.out(999, "DB2Panel::init() finished");
    }

    /**
     * Each change copies the whole field into the matching DB2Data member and marks it dirty; the
     * integer fields use getNum rather than parsing text here.
     */
    public void textValueChanged(TextEvent te) {
        if (te.getSource() == theUserNameTF){
            theDB2Data.theDBUserName = theUserNameTF.getText();
            theDB2Data.isDirty = true;
        }
        else if (te.getSource() == theUserPasswordTF){
            theDB2Data.theDBPassword = theUserPasswordTF.getText();
            theDB2Data.isDirty = true;
        }
        else if (te.getSource() == thePruneDaysITF){
            theDB2Data.PruneDays = thePruneDaysITF.getNum();
            theDB2Data.isDirty = true;
        }
        else if (te.getSource() == theMplexITF){
            theDB2Data.Multiplexing = theMplexITF.getNum();
            theDB2Data.isDirty = true;
        }
    }

    class ItemEventHandler implements ItemListener {
        public void itemStateChanged(ItemEvent ie) {
            // Selecting one availability box clears the other offline flags itself, so at most one
            // of isOnline, isOfflineSpaces and isOfflineDb stays set without relying on an event
            // from the box that lost the selection. A false state leaves the other flags
            // untouched.
            if (ie.getSource() == theOnlineCB){
                theDB2Data.isOnline = theOnlineCB.getState();
                if( theDB2Data.isOnline ) {
                    theDB2Data.isOfflineSpaces = false;
                    theDB2Data.isOfflineDb = false;
                }
                theDB2Data.isDirty = true;
            }
            else if (ie.getSource() == theOfflineSpacesCB){
                theDB2Data.isOfflineSpaces = theOfflineSpacesCB.getState();
                if( theDB2Data.isOfflineSpaces ){
                    theDB2Data.isOnline = false;
                    theDB2Data.isOfflineDb = false;
                }
                theDB2Data.isDirty = true;
            }
            else if (ie.getSource() == theFullCB || ie.getSource() == theIncrCB || ie.getSource() == theIncrDeltaCB){
                // Both flags are re-read from the boxes whichever of the three fired, so they
                // always match the group; picking Full gives isIncr false and isIncrDelta false.
                theDB2Data.isIncr = theIncrCB.getState();
                theDB2Data.isIncrDelta = theIncrDeltaCB.getState();
                theDB2Data.isDirty = true;
            }
            else if (ie.getSource() == thePurgeLogCB){
                theDB2Data.isPurgeLog = thePurgeLogCB.getState();
                theDB2Data.isDirty = true;
            }
            else if (ie.getSource() == thePruneHistCB){
                // The days field is enabled only while pruning is checked, matching what refresh
                // does.
                theDB2Data.isPruneHist = thePruneHistCB.getState();
                if ( theDB2Data.isPruneHist)
                    thePruneDaysITF.enable();
                else
                    thePruneDaysITF.disable();
                theDB2Data.isDirty = true;
            }
        }
    }

    /**
     * Static title for this options page, looked up in StringSet.
     */
    public static final String name() {
        return StringSet.getString("DB2.Option");
    }

    /**
     * Called from init during the host search; refresh reads the value.
     */
    public final void setHostType(int hType){
        theHostType = hType;
    }

    /**
     * Binds pData, which must be a DB2Data, and pushes its values into every control, correcting
     * the data where the availability choice is missing or forbidden.
     */
    public final void refresh(Object pData) {
        theDB2Data = (DB2Data)pData;

        // Dirty starts false; within this method only the default-to-Online branch below sets it
        // again.
        theDB2Data.isDirty = false ;
        theUserNameTF.setText(theDB2Data.theDBUserName);
        theUserPasswordTF.setText(theDB2Data.theDBPassword);

        // Offline-only data is forced to whole-database offline mode before the selection is
        // chosen, so the checks below fall through and leave both boxes unselected.
        if( theDB2Data.isOfflineOnly ) {
            theOnlineCB.setEnabled(false);
            theDB2Data.isOnline = false;
            theDB2Data.isOfflineSpaces = false;
            theDB2Data.isOfflineDb = true;
        }
        // Clearing the group first drops any selection left from the previously bound object.
        theGroup.setSelectedCheckbox(null);
        if( theDB2Data.isOnline )
            theOnlineCB.setState(true);
        else if( theDB2Data.isOfflineSpaces )
            theOfflineSpacesCB.setState(true);
        else if( !theDB2Data.isOfflineOnly ) {
            // Data with no availability flag set, such as a fresh DB2Data, is defaulted to Online
            // and marked dirty because the object was changed.
            theDB2Data.isOnline = true;
            theDB2Data.isDirty = true;
            theOnlineCB.setState(true);
        }

        // Full is selected first; setting Incremental or Delta true then moves the group
        // selection, and if both flags are true Delta, set last, wins in the form.
        theFullCB.setState(true);
        theIncrCB.setState(theDB2Data.isIncr);
        theIncrDeltaCB.setState(theDB2Data.isIncrDelta);

        thePurgeLogCB.setState(theDB2Data.isPurgeLog);
        thePruneHistCB.setState(theDB2Data.isPruneHist);
        thePruneDaysITF.setText(String.valueOf(theDB2Data.PruneDays));
        theMplexITF.setText(String.valueOf(theDB2Data.Multiplexing));

        // the options are only editable for host type 4
        boolean bb = (theHostType == 4) ?
            true : false;

        // Online also stays disabled for offline-only data even when bb is true.
        theOnlineCB.setEnabled(bb && !theDB2Data.isOfflineOnly);
        theOfflineSpacesCB.setEnabled(bb);

        theIncrCB.setEnabled(bb);
        theIncrDeltaCB.setEnabled(bb);

        thePurgeLogCB.setEnabled(bb);
        thePruneHistCB.setEnabled(bb);
        // The enable or disable just below supersedes this call, so the days field ends up
        // following isPruneHist, not bb.
        thePruneDaysITF.setEnabled(bb);
        if (theDB2Data.isPruneHist)
            thePruneDaysITF.enable();
        else
            thePruneDaysITF.disable();

        theMplexITF.setEnabled(bb);
        theMplexLabel.setEnabled(bb);
    }

    /**
     * Puts the cursor in the user-name field with its text selected, so typing replaces it.
     */
    public final void setFocus() {
        theUserNameTF.requestFocus();
        theUserNameTF.selectAll();
    }

    /**
     * Tears the panel down: listeners are removed while the component references still exist, then
     * each reference is set to null, and finally all child components are removed.
     */
    public void destroy() {
        Debug.out(1073741824, getClass().getName()+" destory(): Called");

        theBackupData = null;

        if( theBackupUserPanel != null ) {
            theBackupUserPanel.removeAll();
            theBackupUserPanel = null;
        }

        if( theUserNameTF != null ) {
            theUserNameTF.removeTextListener(this);
            theUserNameTF = null;
        }

        if( theUserPasswordTF != null ) {
            theUserPasswordTF.removeTextListener(this);
            theUserPasswordTF = null;
        }

        if( theAvailabilityPanel != null ) {
            theAvailabilityPanel.removeAll();
            theAvailabilityPanel = null;
        }

        if( theBackupTypePanel != null ) {
            theBackupTypePanel.removeAll();
            theBackupTypePanel = null;
        }

        theGroup = null;
        theIncrGroup = null;

        if( theOnlineCB != null ) {
            // Item listeners are detached through CheyUtil.removeXXXListeners with the
            // ItemListener class, looked up once and cached in itemListenerClass by the ternary.
            CheyUtil.removeXXXListeners( theOnlineCB, itemListenerClass != null ? itemListenerClass : (itemListenerClass = classForName("java.awt.event.ItemListener")) );
            theOnlineCB = null;
        }

        if( theOfflineSpacesCB != null ) {
            CheyUtil.removeXXXListeners( theOfflineSpacesCB, itemListenerClass != null ? itemListenerClass : (itemListenerClass = classForName("java.awt.event.ItemListener")) );
            theOfflineSpacesCB = null;
        }

        if( theFullCB != null )
        {
            CheyUtil.removeXXXListeners( theFullCB, itemListenerClass != null ? itemListenerClass : (itemListenerClass = classForName("java.awt.event.ItemListener")) );
            theFullCB = null;
        }

        if( theIncrCB != null )
        {
            CheyUtil.removeXXXListeners( theIncrCB, itemListenerClass != null ? itemListenerClass : (itemListenerClass = classForName("java.awt.event.ItemListener")) );
            theIncrCB = null;
        }

        if( theIncrDeltaCB != null )
        {
            CheyUtil.removeXXXListeners( theIncrDeltaCB, itemListenerClass != null ? itemListenerClass : (itemListenerClass = classForName("java.awt.event.ItemListener")) );
            theIncrDeltaCB = null;
        }

        if( thePurgeLogCB != null ) {
            CheyUtil.removeXXXListeners( thePurgeLogCB, itemListenerClass != null ? itemListenerClass : (itemListenerClass = classForName("java.awt.event.ItemListener")) );
            thePurgeLogCB = null;
        }

        if( thePruneHistCB != null ) {
            CheyUtil.removeXXXListeners( thePruneHistCB, itemListenerClass != null ? itemListenerClass : (itemListenerClass = classForName("java.awt.event.ItemListener")) );
            thePruneHistCB = null;
        }

        thePruneDaysLabel = null;
        theMplexLabel = null;
        if( thePruneDaysITF != null ) {
            thePruneDaysITF.removeTextListener(this);
            thePruneDaysITF = null;
        }
        if( theMplexITF != null ) {
            theMplexITF.removeTextListener(this);
            theMplexITF = null;
        }

        theDB2Data = null;

        if( theFormPanel != null ) {
            theFormPanel.removeAll();
            theFormPanel = null;
        }

        if( theTabSeq != null ) {
            theTabSeq.clear();
            theTabSeq = null;
        }

        // Finally empties the panel itself, after its inner panels were already cleared above.
        removeAll();

    }

    /**
     * Filled by the first checkbox teardown in destroy and reused by later calls across all
     * instances.
     */
    private static Class itemListenerClass;

    private static Class classForName( String className ) {
        try {
            return Class.forName( className );
        } catch( ClassNotFoundException x ) {
            // Turns the checked lookup failure into an unchecked error so the inline ternaries in
            // destroy need no try block.
            throw new NoClassDefFoundError( x.getMessage() );
        }
    }

}
