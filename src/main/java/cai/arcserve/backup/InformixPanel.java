/*
 * Builds the options form for an InformixData: three backup-level boxes in one radio group, plus
 * two log options that share a second group. refresh binds a data object and enables either the
 * level boxes or the log boxes, depending on isLogFileSelected. It then loads the data into the
 * boxes. The inner ItemEventHandler writes each click back into the bound object and sets isDirty.
 * refresh must run before the user can click, because the handler writes to theInformixData.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

public class InformixPanel extends Panel
    implements UpdatePanel, TextListener
{
    BackupData		        theBackupData;
    LabelPanel		        theBackupModePanel;
    CheckboxGroup	        theGroup;
    Panel				    theBackupOptionsPanel;
	/**
	 * Bound by refresh; every handler branch reads and writes it.
	 */
	InformixData			theInformixData = null;
    Checkbox				theLevel0, theLevel1, theLevel2;
    CheckboxGroup			theGroup2;
    Checkbox				theBackupCurrentLog;
    Checkbox				theSalvageLogs;
    FormPanel			    theFormPanel;
    Vector			        theTabSeq = new Vector();

    public InformixPanel(BackupData data)
    {
	    super();
	    init(data);
    }

    protected void init(BackupData data)
    {
		Debug.out(999, "InformixPanel::init() called");

		theBackupData = data;

		theFormPanel = new FormPanel();
        theFormPanel.setLayout(new AnchorLayout(2,
					   new Insets(10,10,10,10)));
		// Informix Options section

		Panel		panel = new Panel();
		panel.setLayout(new PillarLayout(5));

		theBackupOptionsPanel = new Panel();
		theBackupOptionsPanel.setLayout(new TrainLayout(5, 4, new Insets(0, 5, 0, 0)));
		  
		Label	lbl = new Label(StringSet.getString("Backup.Level_"));
		lbl.setFont(BackupData.theDialogFont);
		theBackupOptionsPanel.add(lbl);

		    // The three level boxes share this local group, so AWT keeps at most one of them
		    // selected.
		    CheckboxGroup group = new CheckboxGroup();
		    theLevel0 = new Checkbox(StringSet.getString("Zero"), group, true);
		    theLevel0.setFont(BackupData.theDialogFont);
		    theBackupOptionsPanel.add(theLevel0);
		    theTabSeq.addElement(theLevel0);

		    theLevel1 = new Checkbox(StringSet.getString("One"), group, false);
		    theLevel1.setFont(BackupData.theDialogFont);
		    theBackupOptionsPanel.add(theLevel1);
		    theTabSeq.addElement(theLevel1);

		    theLevel2 = new Checkbox(StringSet.getString("Two"), group, false);
		    theLevel2.setFont(BackupData.theDialogFont);
		    theBackupOptionsPanel.add(theLevel2);
		    theTabSeq.addElement(theLevel2);


		// Putting both log boxes in theGroup2 makes them exclusive too, and lets refresh clear
		// both at once with setSelectedCheckbox(null).
		theGroup2 = new CheckboxGroup();

		theBackupCurrentLog = new Checkbox(StringSet.getString("Backup.Current.Log.Only"));
		theBackupCurrentLog.setCheckboxGroup(theGroup2);
		theBackupCurrentLog.setFont(BackupData.theDialogFont);
		theBackupCurrentLog.setState(false);
		theTabSeq.addElement(theBackupCurrentLog);
		theTabSeq.addElement(theBackupCurrentLog);		

		theSalvageLogs = new Checkbox(StringSet.getString("Salvage.Logs"));
		theSalvageLogs.setCheckboxGroup(theGroup2);
		theSalvageLogs.setFont(BackupData.theDialogFont);
		theSalvageLogs.setState(false);
		theTabSeq.addElement(theSalvageLogs);
		theTabSeq.addElement(theSalvageLogs);
		


		panel.add(theBackupOptionsPanel);
		panel.add(theBackupCurrentLog);
		panel.add(theSalvageLogs);

		theFormPanel.add(panel);

		theFormPanel.setTabSequence(theTabSeq);

		setLayout(new BorderLayout());
		add("Center", theFormPanel);

		// One handler instance serves all five boxes and tells them apart by the event source.
		ItemEventHandler	itemHandler = new ItemEventHandler();
		theSalvageLogs.addItemListener(itemHandler);
		theBackupCurrentLog.addItemListener(itemHandler);
		theLevel0.addItemListener(itemHandler);
		theLevel1.addItemListener(itemHandler);
		theLevel2.addItemListener(itemHandler);
	
	
		Debug.out(999, "InformixPanel::init() finished");
    }

    public void textValueChanged(TextEvent event)
    {
    }

    public final static String name()
    {
		return(StringSet.getString("Informix.Option"));
    }

    public final void refresh(Object o)
    {
		theInformixData = (InformixData)o;
		// Loading clears isDirty, and only later clicks handled by ItemEventHandler set it again;
		// setState on an AWT Checkbox fires no ItemEvent, so the loading below does not set it.
		theInformixData.isDirty = false;

		// The two sets of controls are enabled in turn: with a log file selected only the log
		// boxes can change, otherwise only the levels can.
		theBackupCurrentLog.setEnabled(theInformixData.isLogFileSelected);
		theSalvageLogs.setEnabled(theInformixData.isLogFileSelected);

		theLevel0.setEnabled(!theInformixData.isLogFileSelected);
		theLevel1.setEnabled(!theInformixData.isLogFileSelected);
		theLevel2.setEnabled(!theInformixData.isLogFileSelected);

		// Without a log file both log flags are forced false. With one, a box already checked on
		// screen turns its flag true. For example, Salvage Logs checked with isSalvageLogs false
		// gives isSalvageLogs true, and a flag already true stays true.
		if (!theInformixData.isLogFileSelected) {
			theInformixData.isSalvageLogs = false;
			theInformixData.isBackupCurrentLog = false;			
		}
		else {
			if (theSalvageLogs.getState()) {
				theInformixData.isSalvageLogs = true;
			}
			if (theBackupCurrentLog.getState()) {
				theInformixData.isBackupCurrentLog = true;
			}
		}
		

		theSalvageLogs.setState(theInformixData.isSalvageLogs);
		theBackupCurrentLog.setState(theInformixData.isBackupCurrentLog);
		// When neither flag is set, the group's selection is cleared outright so that no log box
		// still shows as chosen.
		if (!theInformixData.isSalvageLogs && !theInformixData.isBackupCurrentLog)
			theGroup2.setSelectedCheckbox(null);

		// Only a true flag is applied, checked in order 0, 1, 2; if all three are false, the boxes
		// keep their current selection.
		if(theInformixData.istheLevel0)
			theLevel0.setState(true);
		else if(theInformixData.istheLevel1)
		    theLevel1.setState(true);
		else if(theInformixData.istheLevel2)
			theLevel2.setState(true);
    }

    public final void setFocus()
    {
    }

    class ItemEventHandler
    implements ItemListener
    {
	public void itemStateChanged(ItemEvent event)
	{
	    // Choosing one log box unchecks the other and clears its flag, so a click never leaves
	    // both log flags true.
	    if (event.getSource() == theSalvageLogs) {
			theInformixData.isSalvageLogs = theSalvageLogs.getState();
			if (theSalvageLogs.getState()) {
				theBackupCurrentLog.setState(false);
				theInformixData.isBackupCurrentLog = false;
			}
			theInformixData.isDirty = true;
	    }
	    else if (event.getSource() == theBackupCurrentLog) {
			theInformixData.isBackupCurrentLog = theBackupCurrentLog.getState();
			if (theBackupCurrentLog.getState()) {
				theSalvageLogs.setState(false);
				theInformixData.isSalvageLogs = false;
			}
			theInformixData.isDirty = true;						
	    }
		else if(event.getSource() == theLevel0)
		{
			// Each level branch stores the clicked box's state and clears the other two level
			// flags, so the data follows the group's single selection.
			theInformixData.istheLevel0 = theLevel0.getState();
			theInformixData.istheLevel1 = false;
			theInformixData.istheLevel2 = false;
			theInformixData.isDirty = true;						
		}
		else if(event.getSource() == theLevel1)
		{
			theInformixData.istheLevel1 = theLevel1.getState();
			theInformixData.isDirty = true;						
			theInformixData.istheLevel0 = false;
			theInformixData.istheLevel2 = false;
		}
		else if(event.getSource() == theLevel2)
		{
			theInformixData.istheLevel2 = theLevel2.getState();
			theInformixData.istheLevel0 = false;
			theInformixData.istheLevel1 = false;
			theInformixData.isDirty = true;						
		}
	}
    }
}
