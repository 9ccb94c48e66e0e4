/*
 * An AWT options panel that edits a NotesData record through a masked user/password group and a
 * housekeeping group of three checkboxes, all inside a FormPanel. The constructor only builds the
 * widgets and finds the host type of the selected tree row. refresh must then supply a NotesData
 * before any edit, because the text and item listeners write straight into theNotesData and set
 * its isDirty flag. refresh also copies the record into the widgets and enables the checkboxes
 * only for host type 4.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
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

public class  NotesPanel extends Panel implements UpdatePanel, TextListener{
    BackupData theBackupData;
    LabelPanel    theBackupUserPanel;
    TextField theUserNameTF, theUserPasswordTF;

    Checkbox  thePurgeAfterArcCB, theRemoveRestoredArcCB, theRemoveOldConfCB;
    /**
     * This stays null until refresh supplies the record that both listeners write to.
     */
    NotesData theNotesData = null;

    FormPanel theFormPanel;
    /**
     * Widgets are appended as they are created, and FormPanel receives the vector as its tab
     * sequence, so the creation order is the tab order: name, password, then the three checkboxes.
     */
    Vector theTabSeq = new Vector();

    // for host type of this panel.
    int theHostType = 0;

    public NotesPanel(BackupData theBackData) {
        init(theBackData);
    }

    protected void init(BackupData theBackData) {
        Debug.out(999,"NotesPanel::init() called");

    int nTempRow;
    BrowserObject browserObj;
    // walk up from the current row to the owning host and take its host type
        for (nTempRow = theBackData.theSourceViewPanel.theCurrentRow; nTempRow > 0; nTempRow--)
        {
            // The walk examines the current row and each row above it down to row 1, but never row
            // 0. If no host object is found, theHostType stays 0, and refresh later replaces it
            // with the value from the data anyway.
            browserObj = (BrowserObject) theBackData.theSourceViewPanel.theTree.getRowValue
                                            (1, nTempRow, "rowUserObject");
            if (browserObj instanceof BrowserHostObject)
            {
                setHostType(((BrowserHostObject)browserObj).getHostType());
                break;
            }
        }

        theBackupData = theBackData;

        theFormPanel = new FormPanel();

        theFormPanel.setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));

        Panel panel = new Panel();
        panel.setLayout(new PillarLayout(2));

        GridBagLayout theGridBag = new GridBagLayout();
        GridBagConstraints theGBC = new GridBagConstraints();

        theBackupUserPanel = new LabelPanel(StringSet.getString("Notes.DB.User.Info"));
        theBackupUserPanel.setLayout(theGridBag);
        theBackupUserPanel.setFont(BackupData.theDialogFont);

        /*  Layout information for the user name text area.     */
        theGBC.fill       = GridBagConstraints.NONE;
        theGBC.anchor     = GridBagConstraints.WEST;
        theGBC.gridheight = 1;
        theGBC.weightx    = 1.0;
        theGBC.weighty    = 0.0;
        theGBC.gridwidth  = 1;

        Label theLabel = new Label(StringSet.getString("User.Name_"));
        theLabel.setFont(BackupData.theDialogFont);
        theGridBag.setConstraints(theLabel, theGBC);
        theBackupUserPanel.add(theLabel);


        theUserNameTF = new TextField("", 15);
        theUserNameTF.setFont(BackupData.theDialogFont);

        theGBC.weightx    = 1.0;
        // REMAINDER makes the text field the last cell of its row, so each label/field pair takes
        // one row and the password label starts a new row.
        theGBC.gridwidth  = GridBagConstraints.REMAINDER;
        theGridBag.setConstraints(theUserNameTF, theGBC);
        theBackupUserPanel.add(theUserNameTF);
        theTabSeq.addElement(theUserNameTF);

        /* Layout information for ths password text area. */
        theGBC.fill       = GridBagConstraints.NONE;
        // The same constraints object is reused. GridBagLayout.setConstraints stores a copy, so
        // changing theGBC here does not alter the user-name components that were already added.
        theGBC.anchor     = GridBagConstraints.WEST;
        theGBC.gridwidth  = 1;
        theGBC.gridheight = 1;
        theGBC.weightx    = 0.0;
        theGBC.weighty    = 0.0;

        theLabel = new Label(StringSet.getString("User.Password_"));
        theLabel.setFont(BackupData.theDialogFont);
        theGridBag.setConstraints(theLabel, theGBC);
        theBackupUserPanel.add(theLabel);

        theUserPasswordTF = new TextField("", 15);
        theUserPasswordTF.setFont(BackupData.theDialogFont);
        theUserPasswordTF.setEchoChar('*');

        theGBC.weightx    = 1.0;
        theGBC.gridwidth  = GridBagConstraints.REMAINDER;
        theGridBag.setConstraints(theUserPasswordTF, theGBC);
        theBackupUserPanel.add(theUserPasswordTF);
        theTabSeq.addElement(theUserPasswordTF);

        /* Layout information for housekeeping panel */
        GridBagLayout theGridBag1 = new GridBagLayout();
        GridBagConstraints  theGBC1 = new GridBagConstraints();
        LabelPanel theHouseKeepingPanel = new LabelPanel(StringSet.getString("Housekeeping"));
        theHouseKeepingPanel.setLayout(new PillarLayout(3));
        theHouseKeepingPanel.setFont(BackupData.theDialogFont);

        theGBC1.fill       = GridBagConstraints.NONE;
        theGBC1.anchor     = GridBagConstraints.WEST;
        theGBC1.gridheight = 1;
        theGBC1.weightx    = 1.0;
        theGBC1.weighty    = 0.0;
        theGBC1.gridwidth  = 1;

        thePurgeAfterArcCB = new Checkbox(StringSet.getString("Purge.Logs.After.Archival"));
        thePurgeAfterArcCB.setFont(BackupData.theDialogFont);
        // The starting states match the NotesData defaults (purge off, both removals on); refresh
        // overwrites them with the record's values.
        thePurgeAfterArcCB.setState(false);
        theHouseKeepingPanel.add(thePurgeAfterArcCB);
        theTabSeq.addElement(thePurgeAfterArcCB);

        theRemoveRestoredArcCB = new Checkbox(StringSet.getString("Remove.Restored.Archive.Log"));
        theRemoveRestoredArcCB.setFont(BackupData.theDialogFont);
        theRemoveRestoredArcCB.setState(true);
        theHouseKeepingPanel.add(theRemoveRestoredArcCB);
        theTabSeq.addElement(theRemoveRestoredArcCB);

        theRemoveOldConfCB = new Checkbox(StringSet.getString("Remove.Old.configuration.file"));
        theRemoveOldConfCB.setFont(BackupData.theDialogFont);
        theRemoveOldConfCB.setState(true);
        theHouseKeepingPanel.add(theRemoveOldConfCB);
        theTabSeq.addElement(theRemoveOldConfCB);

        /*  Add the backup user info panel on the main panel manager.   */

        panel.add(theBackupUserPanel);
        panel.add(theHouseKeepingPanel);


        // Finish and use panel.
        theFormPanel.add(panel);
        // The tab sequence is handed over only after all five focusable widgets have been
        // appended.
        theFormPanel.setTabSequence(theTabSeq);
        setLayout(new BorderLayout());
        add("Center",theFormPanel);

        /* Add listener.    */
        theUserNameTF.addTextListener(this);
        theUserPasswordTF.addTextListener(this);

        // One handler instance serves all three checkboxes and tells them apart by the event
        // source.
        ItemEventHandler handler = new ItemEventHandler();
        thePurgeAfterArcCB.addItemListener(handler);
        theRemoveRestoredArcCB.addItemListener(handler);
        theRemoveOldConfCB.addItemListener(handler);
        Debug.out(999,"NotesPanel::init() finished");

    }

    public void textValueChanged(TextEvent evt)
    {
        // Each change copies the whole current text of the field into the record, not just the
        // edited characters, and marks the record dirty.
        if ( evt.getSource() == theUserNameTF ) {
            theNotesData.theDBUserName = theUserNameTF.getText();
            theNotesData.isDirty = true;
        }

        if ( evt.getSource() == theUserPasswordTF ) {
            theNotesData.theDBPassword = theUserPasswordTF.getText();
            theNotesData.isDirty = true;
        }
    }


    /**
     * This is the static title of the panel, taken from the string set.
     */
    public final static String name()
    {
        return StringSet.getString("Notes.Option");
    }

    public final void setHostType(int hostType)
    {
        theHostType = hostType;
    }

    /**
     * data must be a NotesData, or the cast throws ClassCastException. isDirty is cleared first,
     * so a freshly loaded record starts clean.
     */
    public final void refresh(Object data)
    {
        theNotesData = (NotesData)data;

        theNotesData.isDirty = false;

        theUserNameTF.setText(theNotesData.theDBUserName);
        theUserPasswordTF.setText(theNotesData.theDBPassword);

        thePurgeAfterArcCB.setState(theNotesData.purgeAfterArchival);
        theRemoveRestoredArcCB.setState(theNotesData.removeRestoredLog);
        theRemoveOldConfCB.setState(theNotesData.removeOldConfigFile);

        // enable/disable this panel.
        theHostType = theNotesData.theHostType;
        // The checkboxes are enabled only for host type 4. For 0 or any other value they are
        // greyed out but keep the states just loaded, and the two text fields stay enabled for
        // every host type.
        boolean enable = (theHostType == 4);
        thePurgeAfterArcCB.setEnabled(enable);
        theRemoveRestoredArcCB.setEnabled(enable);
        theRemoveOldConfCB.setEnabled(enable);
    }

    public final void setFocus()
    {
        // Selecting all the text after taking focus lets the next keystrokes replace the current
        // user name.
        theUserNameTF.requestFocus();
        theUserNameTF.selectAll();
    }

    /**
     * An inner class, so it can reach the panel's checkbox fields and theNotesData directly.
     */
    class ItemEventHandler implements ItemListener {
        public void itemStateChanged( ItemEvent evt) {

            if ( evt.getSource() == thePurgeAfterArcCB ) {
                theNotesData.purgeAfterArchival = thePurgeAfterArcCB.getState();
                theNotesData.isDirty = true;
            }

            if ( evt.getSource() == theRemoveRestoredArcCB ) {
                theNotesData.removeRestoredLog = theRemoveRestoredArcCB.getState();
                theNotesData.isDirty = true;
            }

            if ( evt.getSource() == theRemoveOldConfCB ) {
                theNotesData.removeOldConfigFile = theRemoveOldConfCB.getState();
                theNotesData.isDirty = true;
            }
        }
    }
}
