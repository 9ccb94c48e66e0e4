/*
 * Shows a Sybase backup choice between the whole database and the transaction log as two radio
 * checkboxes in one group, inside a FormPanel with a tab sequence. refresh takes the SybaseData to
 * edit, clears its dirty flag and selects the box that matches isBackupTransLog. From then on the
 * item handler writes each user choice back into that same object and sets isDirty, so refresh
 * must run before the user changes a choice. Labels come from StringSet keys, and name gives the
 * localized option title.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

public class SybasePanel extends Panel implements UpdatePanel, TextListener {

    BackupData theBackupData;
    
    LabelPanel theBackupModePanel;
    
    /**
     * Object edited in place; null until refresh supplies one.
     */
    SybaseData theSybaseData = null;

    CheckboxGroup theGroup;

    Checkbox theBackupDatabase;

    Checkbox theBackupTransactionLog;

	FormPanel theFormPanel;
    
	Vector theTabSeq = new Vector();
	
 
    public SybasePanel(BackupData backupData) {
        init(backupData);
    }

    protected void init(BackupData backupData) {
		Debug.out(999, "SybasePanel::init() called");
        
        theBackupData = backupData;

		theFormPanel = new FormPanel();

		theFormPanel.setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));

	
        Panel thePanel = new Panel();
        thePanel.setLayout(new PillarLayout(5));

        theGroup = new CheckboxGroup();
        
        // Created selected, so a full database backup is the default before any refresh.
        theBackupDatabase =
            new Checkbox(
                StringSet.getString("Backup.Database"),
                theGroup,
                true);

        theBackupDatabase.setFont(BackupData.theDialogFont);
		theTabSeq.addElement(theBackupDatabase);
 		theTabSeq.addElement(theBackupDatabase);
	
        theBackupTransactionLog =
            new Checkbox(
                StringSet.getString("Backup.Transaction.Log"),
                theGroup,
                false);
		theBackupTransactionLog.setFont(BackupData.theDialogFont);
		theTabSeq.addElement(theBackupTransactionLog);
 		theTabSeq.addElement(theBackupTransactionLog);
        WMLabel explainLabel =
            new WMLabel(StringSet.getString("Backup.Transaction.Log.Label"));
		explainLabel.setFont(BackupData.theDialogFont);
		explainLabel.setAlignment(10);
        thePanel.add(theBackupDatabase);
        thePanel.add(theBackupTransactionLog);
        thePanel.add(explainLabel);
        theFormPanel.add(thePanel);
		theFormPanel.setTabSequence(theTabSeq);
		setLayout(new BorderLayout());
		add("Center", theFormPanel);

        ItemEventHandler itemListener = new ItemEventHandler();

        theBackupTransactionLog.addItemListener(itemListener);
        theBackupDatabase.addItemListener(itemListener);

		Debug.out(999, "SybasePanel::init() finished");
    }

    public void textValueChanged(TextEvent te) {
    }

    public static final String name() {

        return StringSet.getString("Sybase.Option");
    }

    public final void refresh(Object theData) {
        
        // The cast throws ClassCastException for anything but SybaseData; isDirty is cleared
        // before the boxes are set, and since setState fires no item event, loading data does not
        // mark it dirty again.
        theSybaseData = (SybaseData) theData;

        theSybaseData.isDirty = false;

        if (theSybaseData.isBackupTransLog) {
            theBackupTransactionLog.setState(true);
        } else {
            theBackupDatabase.setState(true);
        }
    }

    public final void setFocus() {
    }

    class ItemEventHandler implements ItemListener {
        public void itemStateChanged(ItemEvent ie) {

            // The box that was picked decides isBackupTransLog, and any pick marks the data dirty.
            if (ie.getSource() == theBackupTransactionLog) {

                theSybaseData.isBackupTransLog = true;
                theSybaseData.isDirty = true;
            } else if (ie.getSource() == theBackupDatabase) {

                theSybaseData.isBackupTransLog = false;
                theSybaseData.isDirty = true;
            }
        }
    }
}
