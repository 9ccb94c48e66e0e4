/*
 * Builds an AWT form for editing a SambaData record: a user name and password, one backup type
 * chosen from online, TimeFinder or offline radio boxes, a serverless box, a purge-log box and a
 * name field. The constructor lays the widgets out once and records the host type of the nearest
 * host row in the source tree. refresh then binds a SambaData object, copies its fields into the
 * widgets and enables them according to the host type. After that, the text listener and the inner
 * item handler write each edit straight back into the bound object and mark it dirty, so refresh
 * must run before any widget event arrives.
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

public class SambaPanel extends Panel implements UpdatePanel, TextListener
{
	BackupData    theBackupData;
	LabelPanel    theBackupUserPanel;
	TextField     theUserNameTF;
	TextField     theUserPasswordTF;
        LabelPanel    theBackupModePanel;
	LabelPanel    theBackupTypePanel;
	CheckboxGroup theGroup;
	Checkbox      theOnlineCB;
	Checkbox   theOfflineCB;
	Checkbox   thePurgeLogCB;
	TextField  theDatabaseNameTF; 
        Label      theDatabaseNameLabel; 
        Checkbox   theTimeFinderCB;
        Checkbox   theServerlessCB;
	SambaData	theSambaData = null;
    FormPanel   theFormPanel;
	/**
	 * Focus order handed to the form panel: user name, password, online, TimeFinder, offline,
	 * serverless, purge log, then the name field. This is not the on-screen order, where the mode
	 * section comes before the type section.
	 */
	Vector		theTabSeq = new Vector();
        /**
         * Host type of the selected source; refresh enables most controls only when this equals 4.
         */
        int         theHostType = 0;


	public SambaPanel(BackupData inBackupData)
	{
		init(inBackupData);
	}

	protected void init(BackupData inBackupData)
	{
		Debug.out(999, "SambaPanel::init() called");
		// Walks the tree upward from the current row, checking each row's user object, and takes
		// the host type of the first host object it finds. For example, from row 5 it checks rows
		// 5, 4, 3 and so on. Row 0 is never checked, and if no host is found the type stays 0.
		int nRow = inBackupData.theSourceViewPanel.theCurrentRow;
		while (nRow > 0) {
			BrowserObject bobj = (BrowserObject) inBackupData.theSourceViewPanel.theTree.getRowValue(1, nRow,
 			     "rowUserObject");
			if (bobj instanceof BrowserHostObject) {
			 	setHostType(((BrowserHostObject) bobj).getHostType());
				break;
			}

			nRow--;
		} 

		theBackupData = inBackupData;

        theFormPanel = new FormPanel();
        theFormPanel.setLayout(new AnchorLayout(2, new Insets(10,10,10,10)));

        Panel workPanel = new Panel();
        workPanel.setLayout(new PillarLayout(5));

        // put section 1 together
        GridBagLayout        gb = new GridBagLayout();
        GridBagConstraints   gbc = new GridBagConstraints();

        theBackupUserPanel = new LabelPanel(StringSet.getString("Samba.Server.User.Info"));
        theBackupUserPanel.setLayout(gb);
        theBackupUserPanel.setFont(BackupData.theDialogFont);

        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = 1;

        // The user section is a two-column grid: each label takes one cell, and each text field
        // ends its row with REMAINDER.
        Label userNameLabel = new Label(StringSet.getString("User.Name_"));
        userNameLabel.setFont(BackupData.theDialogFont);
        gb.setConstraints(userNameLabel, gbc);
        theBackupUserPanel.add(userNameLabel);

        theUserNameTF = new TextField("", 15);
        theUserNameTF.setFont(BackupData.theDialogFont);
        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gb.setConstraints(theUserNameTF, gbc);
        theBackupUserPanel.add(theUserNameTF);
        theTabSeq.addElement(theUserNameTF);

        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        Label passwordLabel = new Label(StringSet.getString("User.Password_"));
        passwordLabel.setFont(BackupData.theDialogFont);
        gb.setConstraints(passwordLabel, gbc);
        theBackupUserPanel.add(passwordLabel);

        theUserPasswordTF = new TextField("", 15);
        theUserPasswordTF.setFont(BackupData.theDialogFont);
        theUserPasswordTF.setEchoChar('*');
        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gb.setConstraints(theUserPasswordTF, gbc);
        theBackupUserPanel.add(theUserPasswordTF);
        theTabSeq.addElement(theUserPasswordTF);


        // put section 2 together
        gb = new GridBagLayout();
        gbc = new GridBagConstraints();

        theBackupTypePanel = new LabelPanel(StringSet.getString("Backup.Type"));
        theBackupTypePanel.setLayout(gb);
        theBackupTypePanel.setFont(BackupData.theDialogFont);

        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        // Online, TimeFinder and offline share one group, so only one can be selected at a time.
        // Both online and TimeFinder are created checked, but refresh overwrites every box state
        // from the bound data.
        theGroup = new CheckboxGroup();

        theOnlineCB = new Checkbox(StringSet.getString("Online"), theGroup, true);
        theOnlineCB.setFont(BackupData.theDialogFont);
        gb.setConstraints(theOnlineCB, gbc);
        theBackupTypePanel.add(theOnlineCB);
        theTabSeq.addElement(theOnlineCB);

        theTimeFinderCB = new Checkbox(StringSet.getString("TIMEFINDER"), theGroup, true);
        theTimeFinderCB.setFont(BackupData.theDialogFont);
        gb.setConstraints(theTimeFinderCB, gbc);
        theBackupTypePanel.add(theTimeFinderCB);
        theTabSeq.addElement(theTimeFinderCB);


        theOfflineCB = new Checkbox(StringSet.getString("Offline.(Entire.Samba.File.System)"), theGroup, false);
        theOfflineCB.setFont(BackupData.theDialogFont);
        gb.setConstraints(theOfflineCB, gbc);
        theBackupTypePanel.add(theOfflineCB);
        theTabSeq.addElement(theOfflineCB);

        // put section 3 together
        gb = new GridBagLayout();
        gbc = new GridBagConstraints();

        theBackupModePanel = new LabelPanel(StringSet.getString("Backup.Mode"));
        theBackupModePanel.setLayout(gb);
        theBackupModePanel.setFont(BackupData.theDialogFont);

        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        // Serverless is a plain box outside the group, so it can be on together with a type.
        theServerlessCB = new Checkbox(StringSet.getString("SERVERLESS"));
        theServerlessCB.setFont(BackupData.theDialogFont);
        gb.setConstraints(theServerlessCB, gbc);
        theBackupModePanel.add(theServerlessCB);
        theTabSeq.addElement(theServerlessCB);


        // Purge log is not placed in the mode section; it is added directly to the work panel
        // after the type section and stays checked by default until refresh.
        thePurgeLogCB = new Checkbox(StringSet.getString("Purge.Log.After.Log.Backup"));
        thePurgeLogCB.setFont(BackupData.theDialogFont);
        thePurgeLogCB.setState(true);
        theTabSeq.addElement(thePurgeLogCB);

        // put section 4 together
        Panel databasePanel = new Panel();
        databasePanel.setLayout(new TrainLayout(15, 4, 
                                 new Insets(0, 0, 0, 0)));

        
        theDatabaseNameLabel = new Label(StringSet.getString("SambaAG.Name_"));
        theDatabaseNameLabel.setFont(BackupData.theDialogFont);
        databasePanel.add(theDatabaseNameLabel);

        theDatabaseNameTF = new TextField("", 20);
        theDatabaseNameTF.setFont(BackupData.theDialogFont);
        databasePanel.add(theDatabaseNameTF);
        theTabSeq.addElement(theDatabaseNameTF);

        workPanel.add(theBackupUserPanel);
        workPanel.add(theBackupModePanel);
 	workPanel.add(theBackupTypePanel);
        workPanel.add(thePurgeLogCB);
        workPanel.add(databasePanel);

        theFormPanel.add(workPanel);
        theFormPanel.setTabSequence(theTabSeq);

 	setLayout(new BorderLayout());
 	add(BorderLayout.CENTER, theFormPanel);
 	theUserNameTF.addTextListener(this);
 	theUserPasswordTF.addTextListener(this);
        theDatabaseNameTF.addTextListener(this);
 	ItemEventHandler handler = new ItemEventHandler();
 	theOnlineCB.addItemListener(handler); 
 	theTimeFinderCB.addItemListener(handler); 
        theServerlessCB.addItemListener(handler);   
        theOfflineCB.addItemListener(handler);    
        thePurgeLogCB.addItemListener(handler);
	Debug.out(999, "SambaPanel::init() finished");
	}

	/**
	 * Copies the full text of whichever field fired into the matching field of the bound SambaData
	 * and marks it dirty; events from any other source are ignored.
	 */
	public void textValueChanged(TextEvent inEvent)
	{
		if (inEvent.getSource() == theUserNameTF)
		{
			theSambaData.theDBUserName = theUserNameTF.getText();
			theSambaData.isDirty = true;		
		}
		else if (inEvent.getSource() == theUserPasswordTF)
		{
			theSambaData.theDBPassword = theUserPasswordTF.getText();	
			theSambaData.isDirty = true;			
		}
		else if (inEvent.getSource() == theDatabaseNameTF)
		{
			theSambaData.theDatabaseName = theDatabaseNameTF.getText();
			theSambaData.isDirty = true;			
		}
	}

    /**
     * Localized title of this option page; it is static so it can be read without building the
     * panel.
     */
    public static final String name()
    {
        return StringSet.getString("Samba.Option");
    }

    final public void setHostType(int type)
    {
       this.theHostType = type;
    }

    /**
     * Binds the given object, which must be a SambaData, clears its dirty flag and pushes its
     * values into the widgets. The password field is always emptied rather than filled from the
     * data.
     */
    final public void refresh(Object inBackupData)
    {
	theSambaData = (SambaData) inBackupData;
	theSambaData.isDirty = false;
	theUserNameTF.setText(theSambaData.theDBUserName);
	theUserPasswordTF.setText("");
        // An offline-only record is forced to offline: the other type flags and serverless are
        // cleared and their boxes disabled. The final enable step keeps them disabled through its
        // isOfflineOnly checks.
        if (theSambaData.isOfflineOnly == true)  {
            theOnlineCB.setEnabled(false);
            theTimeFinderCB.setEnabled(false);
	    theServerlessCB.setEnabled(false);

            theSambaData.isOnline = false;
            theSambaData.isTimeFinder = false; 
	    theSambaData.isServerless = false;
	    theSambaData.isOffline = true;
        } 

	// The serverless box mirrors its own flag. Of the type boxes only the first true flag in the
	// order online, TimeFinder, offline is shown checked.
	theOnlineCB.setState(false);
        theTimeFinderCB.setState(false);
	theServerlessCB.setState(theSambaData.isServerless);
        theOfflineCB.setState(false);

	// Example: with isOnline false, isTimeFinder true and isOffline true, only TimeFinder is shown
	// checked, and the flags themselves are left as they are.
	if (theSambaData.isOnline)
	{
		theOnlineCB.setState(true);
	} else if (theSambaData.isTimeFinder) { 
                theTimeFinderCB.setState(true);
        } else if (theSambaData.isOffline) {
                theOfflineCB.setState(true);
	} else if (theSambaData.isServerless) {
		theServerlessCB.setState(true);
	} else {
		theSambaData.isOnline = true;
                theSambaData.isDirty = true;
		theOnlineCB.setState(true);
	}

	thePurgeLogCB.setState(theSambaData.isPurgeLog);
        theDatabaseNameTF.setText(theSambaData.theDatabaseName);

        // Every control touched here is enabled only when the host type is 4; otherwise the whole
        // form except user and password is disabled. Serverless is further blocked by offline-only
        // or TimeFinder, and online and TimeFinder are blocked by offline-only.
        boolean status = (theHostType == 4 ? true : false);
	thePurgeLogCB.setEnabled(status);
        theOfflineCB.setEnabled(status);
        theServerlessCB.setEnabled(status && !theSambaData.isOfflineOnly && !theSambaData.isTimeFinder);
        theTimeFinderCB.setEnabled(status && !theSambaData.isOfflineOnly);
        theOnlineCB.setEnabled(status && !theSambaData.isOfflineOnly);
        theDatabaseNameTF.setEnabled(status);
        theDatabaseNameLabel.setEnabled(status);
        theBackupModePanel.setEnabled(status);
    }

    /**
     * Puts the cursor in the user name field with its text selected, so typing replaces it.
     */
    final public void setFocus()
    {
    	theUserNameTF.requestFocus();
        theUserNameTF.selectAll();
    }

	/**
	 * Keeps the bound flags consistent when a box is clicked. A CheckboxGroup reports only the box
	 * that becomes selected, so the handler clears the sibling type flags itself.
	 */
	class ItemEventHandler implements ItemListener
	{
		public void itemStateChanged(ItemEvent inEvent)
		{
      		if (inEvent.getSource() == theOnlineCB) {
         		theSambaData.isOnline = theOnlineCB.getState();
                        // Choosing online clears the other type flags and re-enables serverless,
                        // which TimeFinder may have disabled.
                        if (theSambaData.isOnline == true) {
                               	theServerlessCB.enable();
                                theSambaData.isTimeFinder = false;
                                theSambaData.isOffline = false;
                        }
				theSambaData.isDirty = true;
			
			} else if (inEvent.getSource() == theTimeFinderCB) {
				theSambaData.isTimeFinder = theTimeFinderCB.getState();
				// TimeFinder excludes serverless: its flag and box are cleared, and the box stays
				// disabled until online or offline is chosen.
				if (theSambaData.isTimeFinder == true) {
			    		theSambaData.isOnline = false;
                                	theSambaData.isServerless = false;
                                	theSambaData.isOffline = false;
                                	theServerlessCB.setState(false);
					theServerlessCB.disable();
				}
				
				theSambaData.isDirty = true;

			} else if (inEvent.getSource() == theServerlessCB)	{
				theSambaData.isServerless = theServerlessCB.getState();
				// Turning serverless on clears TimeFinder in the data only; the TimeFinder box
				// keeps its state.
				if (theSambaData.isServerless == true)
				{
					theSambaData.isTimeFinder = false;
				}

				theSambaData.isDirty = true;

			} else if (inEvent.getSource() == theOfflineCB) {
                                theSambaData.isOffline = theOfflineCB.getState();
				if (theSambaData.isOffline == true) {
					theServerlessCB.enable();
                                        theSambaData.isOnline = false;
                                        theSambaData.isTimeFinder = false;
				}
                                theSambaData.isDirty = true;
                        }

                        else if (inEvent.getSource() == thePurgeLogCB)
                        {
                                theSambaData.isPurgeLog = thePurgeLogCB.getState();
                                theSambaData.isDirty = true;
                        }

	}
}

}
