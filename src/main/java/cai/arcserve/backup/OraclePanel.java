/*
 * Builds the Oracle backup option panel: user name and password, an Online/Offline backup-type
 * group, a purge-log checkbox and a database-name field, and mirrors edits into an OracleData
 * object. init records the host type of the selected tree row and lays out the controls. refresh
 * binds an OracleData, settles which backup type is selected, and enables the editable options
 * only when the host type is 4. The text and item listeners copy each edit back and set isDirty,
 * so refresh must bind an object before any user edit arrives.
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

public class OraclePanel extends Panel implements UpdatePanel, TextListener
{
	BackupData theBackupData;

	LabelPanel theBackupUserPanel;
	TextField theUserNameTF;
	TextField theUserPasswordTF;
	
	LabelPanel theBackupModePanel;
	LabelPanel theBackupTypePanel;

	/**
	 * Joins Online, TimeFinder and Offline as radio buttons, so checking one unchecks the others
	 * on screen.
	 */
	CheckboxGroup theGroup;
	Checkbox theOnlineCB;
	Checkbox theOfflineCB;
	Checkbox thePurgeLogCB;
	TextField theDatabaseNameTF;
	Label theDatabaseNameLabel;
	Checkbox theTimeFinderCB;
	Checkbox theServerlessCB;

	/**
	 * The object being edited; it stays null until refresh, and every listener writes into it.
	 */
	OracleData theOracleData = null;
	FormPanel theFormPanel;
	Vector theTabSeq = new Vector ();
	
	/**
	 * Set by the tree walk in init; stays 0 if no host row is found, and refresh compares it with
	 * 4.
	 */
	int theHostType = 0;

	public OraclePanel (BackupData aBackupData)
	{
		super ();

		init (aBackupData);
	}


	protected void init (BackupData aBackupData)
	{
		Debug.out (999, "OraclePanel::init() called");
	
		// walk up the tree to find the host of the selected row
		int i = aBackupData.theSourceViewPanel.theCurrentRow;
		// Walks up from the current row to the first host object, never reading row 0. For
		// example, with the current row 4 and the host at row 1, rows 4 down to 1 are read. A
		// current row of 0 or less leaves theHostType at 0.
		while (i > 0)
		{
			BrowserObject hostBrowserObject = (BrowserObject) aBackupData.theSourceViewPanel.theTree.getRowValue(1,i,"rowUserObject");
			if (hostBrowserObject instanceof BrowserHostObject)
			{
				setHostType(((BrowserHostObject)hostBrowserObject).getHostType());
				break;
			}
			i--;
		}
		theBackupData = aBackupData;
		
		theFormPanel = new FormPanel ();
		theFormPanel.setLayout (new AnchorLayout (2, new Insets (10,10,10,10)));

		Panel pillarPanel = new Panel ();		
		pillarPanel.setLayout (new PillarLayout (5));
		
		GridBagLayout gridBagLayout = new GridBagLayout ();
		GridBagConstraints constraints = new GridBagConstraints ();

		// User panel
		theBackupUserPanel = new LabelPanel (StringSet.getString("Oracle.DB.User.Info"));
		theBackupUserPanel.setLayout (gridBagLayout);
		theBackupUserPanel.setFont (BackupData.theDialogFont);
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridheight = 1;
		constraints.weightx = 1.0;                    /* use as much horizontal space as possible */                         
		constraints.weighty = 0.0;
		
		constraints.gridwidth = 1;
		Label dummy1 = new Label (StringSet.getString("User.Name_"));
		dummy1.setFont (BackupData.theDialogFont);
		gridBagLayout.setConstraints (dummy1, constraints);    	
		theBackupUserPanel.add (dummy1);

		theUserNameTF = new TextField ("", 15);
		theUserNameTF.setFont (BackupData.theDialogFont);
		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagLayout.setConstraints (theUserNameTF, constraints);    	
		theBackupUserPanel.add (theUserNameTF);    	
		theTabSeq.addElement (theUserNameTF);
		
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		Label dummy9 = new Label (StringSet.getString("User.Password_"));
		dummy9.setFont (BackupData.theDialogFont);
		gridBagLayout.setConstraints (dummy9, constraints);
		theBackupUserPanel.add (dummy9);
		theUserPasswordTF = new TextField ("", 15);
		theUserPasswordTF.setFont(BackupData.theDialogFont);
		theUserPasswordTF.setEchoChar ('*');
		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagLayout.setConstraints (theUserPasswordTF, constraints);
		theBackupUserPanel.add (theUserPasswordTF);
		theTabSeq.addElement (theUserPasswordTF);
		
		// Backup Type panel
		gridBagLayout = new GridBagLayout ();
		constraints = new GridBagConstraints ();

		theBackupTypePanel = new LabelPanel (StringSet.getString("Backup.Type"));
		theBackupTypePanel.setLayout (gridBagLayout);
		theBackupTypePanel.setFont (BackupData.theDialogFont);
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridheight = 1;
		constraints.weightx = 1.0;                    /* use as much horizontal space as possible */                         
		constraints.weighty = 0.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		theGroup = new CheckboxGroup ();
		theOnlineCB = new Checkbox (StringSet.getString("Online"), theGroup, true);
		theOnlineCB.setFont (BackupData.theDialogFont);
		gridBagLayout.setConstraints (theOnlineCB, constraints);
		theBackupTypePanel.add (theOnlineCB);
		theTabSeq.addElement (theOnlineCB);

		// created but not added to any panel
		theTimeFinderCB = new Checkbox (StringSet.getString("TIMEFINDER"), theGroup, true);
		theTimeFinderCB.setFont (BackupData.theDialogFont);
		gridBagLayout.setConstraints (theTimeFinderCB, constraints);
		
		theOfflineCB = new Checkbox (StringSet.getString("Offline.(Entire.Database)"), theGroup, false);
		theOfflineCB.setFont (BackupData.theDialogFont);
		gridBagLayout.setConstraints (theOfflineCB, constraints);
		theBackupTypePanel.add (theOfflineCB);
		theTabSeq.addElement (theOfflineCB);

		// Backup Mode panel
		gridBagLayout = new GridBagLayout ();
		constraints = new GridBagConstraints ();

		theBackupModePanel = new LabelPanel (StringSet.getString("Backup.Mode"));
		theBackupModePanel.setLayout (gridBagLayout);
		theBackupModePanel.setFont (BackupData.theDialogFont);
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridheight = 1;
		constraints.weightx = 1.0;                    /* use as much horizontal space as possible */                         
		constraints.weighty = 0.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		theServerlessCB = new Checkbox (StringSet.getString("SERVERLESS"));
		theServerlessCB.setFont (BackupData.theDialogFont);
		gridBagLayout.setConstraints (theServerlessCB, constraints);
		theBackupModePanel.add (theServerlessCB);
		theTabSeq.addElement (theServerlessCB);
		
		// Disabled at build time; refresh disables these again on every call.
		theTimeFinderCB.setEnabled(false);
		theServerlessCB.setEnabled(false);
		theBackupModePanel.setEnabled(false);
		
		
		thePurgeLogCB = new Checkbox (StringSet.getString("Purge.Log.After.Log.Backup"));
		thePurgeLogCB.setFont (BackupData.theDialogFont);
		// Only the initial state; refresh overwrites it from isPurgeLog.
		thePurgeLogCB.setState (true);
		theTabSeq.addElement (thePurgeLogCB);
		
		
		Panel dbNameP = new Panel ();
		dbNameP.setLayout (new TrainLayout (15, 4, new Insets (0,0,0,0)));
		theDatabaseNameLabel = new Label (StringSet.getString("Database.Name_"));
		theDatabaseNameLabel.setFont (BackupData.theDialogFont);
		dbNameP.add (theDatabaseNameLabel);
		theDatabaseNameTF = new TextField ("", 20);
		theDatabaseNameTF.setFont(BackupData.theDialogFont);
		dbNameP.add (theDatabaseNameTF);
		theTabSeq.addElement (theDatabaseNameTF);

		// Stacks the user group, the backup-type group, the purge checkbox and the database-name
		// row in that order.
		pillarPanel.add (theBackupUserPanel);
		pillarPanel.add (theBackupTypePanel);
		pillarPanel.add (thePurgeLogCB);
		pillarPanel.add (dbNameP);
		
		theFormPanel.add (pillarPanel);
		
		// Tab order follows the addElement calls: user, password, Online, Offline, Serverless,
		// Purge Log, Database Name. TimeFinder is not in the sequence.
		theFormPanel.setTabSequence (theTabSeq);

		setLayout (new BorderLayout ());
		add ("Center", theFormPanel);

		theUserNameTF.addTextListener (this);
		theUserPasswordTF.addTextListener (this);
		theDatabaseNameTF.addTextListener (this);

		OraclePanel.ItemEventHandler iHandler = new OraclePanel.ItemEventHandler ();
		theOnlineCB.addItemListener (iHandler);
		// When the platform value is 91, TimeFinder gets no listener, so toggling it would not
		// reach theOracleData.
		if (aBackupData.theSourceViewPanel.theUAHost.platform.intValue() != 91)
			theTimeFinderCB.addItemListener (iHandler);
		theServerlessCB.addItemListener (iHandler);
		theOfflineCB.addItemListener (iHandler);
		thePurgeLogCB.addItemListener (iHandler);
		
		Debug.out (999, "OraclePanel::init() finished");
	}



	/**
	 * Each edit replaces the whole matching field and marks the data dirty.
	 */
	public void textValueChanged (TextEvent e)
	{
		if (e.getSource () == theUserNameTF)
		{
			theOracleData.theDBUserName = theUserNameTF.getText ();
			theOracleData.isDirty = true;
		}

		else if (e.getSource () == theUserPasswordTF)
		{
			theOracleData.theDBPassword = theUserPasswordTF.getText ();
			theOracleData.isDirty = true;
		}

		else if (e.getSource () == theDatabaseNameTF)
		{
			theOracleData.theDatabaseName = theDatabaseNameTF.getText ();
			theOracleData.isDirty = true;
		}

	}


	public static final String name ()
	{
		return StringSet.getString("Oracle.Option");
	}

	public final void setHostType (int hostType)
	{
		theHostType = hostType;
	}

	/**
	 * The argument must be an OracleData. isDirty is cleared first, so it ends up true only when
	 * this method fills in a default or a later edit occurs.
	 */
	public final void refresh (Object obj)
	{
		theOracleData = (OracleData)obj;
		theOracleData.isDirty = false;

		theUserNameTF.setText (theOracleData.theDBUserName);
		if (theOracleData.theDBPassword!= null)
		{
			theUserPasswordTF.setText (theOracleData.theDBPassword);
		}
		else
		{
			theUserPasswordTF.setText ("");
		}
		// An offline-only object is forced into offline mode here: purge log, Online, TimeFinder
		// and Serverless are all cleared, even if they were stored as set.
		if (theOracleData.isOfflineOnly)
		{
			theOnlineCB.setEnabled(false);
			theTimeFinderCB.setEnabled (false);
			theServerlessCB.setEnabled(false);
			theOracleData.isPurgeLog = false;
			theOracleData.isOnline   = false;
			theOracleData.isTimeFinder = false;
			theOracleData.isServerless = false;
			theOracleData.isOffline  = true;
		}

		// All four boxes are cleared, then at most one type is set, checked in the order Online,
		// TimeFinder, Offline, so the first true flag wins.
		theOnlineCB.setState(false);
		theTimeFinderCB.setState(false);
		theServerlessCB.setState(false);
		theOfflineCB.setState(false);

		if (theOracleData.isOnline)
		{
			theOnlineCB.setState(true);
		}
		else if (theOracleData.isTimeFinder)
		{
			theTimeFinderCB.setState(true);
		}
		else if (theOracleData.isOffline)
		{
			theOfflineCB.setState(true);
		}
		else // default to Online
		{
			// Example: with all three type flags false, Online becomes the stored choice, and
			// isDirty marks that default as a change to keep.
			theOracleData.isOnline = true;
			theOracleData.isDirty = true;
			theOnlineCB.setState(true);
		}
		
		if (theOracleData.isServerless)
		{
			theServerlessCB.setState(true);
		}
		thePurgeLogCB.setState (theOracleData.isPurgeLog);
		theDatabaseNameTF.setText (theOracleData.theDatabaseName);

		// the options are only editable for host type 4
		boolean nt = (theHostType == 4);
		thePurgeLogCB.setEnabled(nt && !theOracleData.isOffline);
		theOfflineCB.setEnabled(nt);
		// Serverless, TimeFinder and the mode panel are disabled whatever the host type.
		theServerlessCB.setEnabled(false);
		theTimeFinderCB.setEnabled(false);
		theOnlineCB.setEnabled(nt && !theOracleData.isOfflineOnly);
		theDatabaseNameTF.setEnabled(nt);
		theDatabaseNameLabel.setEnabled(nt);
		theBackupModePanel.setEnabled(false);
	}



	public final void setFocus ()
	{
		theUserNameTF.requestFocus ();
		theUserNameTF.selectAll ();
	}


	/**
	 * Keeps the stored type flags exclusive, because the checkbox group only updates the widgets.
	 * It clears the other flags of a newly selected type itself and keeps the purge-log option
	 * consistent with Offline.
	 */
	class ItemEventHandler implements ItemListener
	{
		public void itemStateChanged (ItemEvent e)
		{
			if (e.getSource () == theOnlineCB)
			{
				theOracleData.isOnline = theOnlineCB.getState ();
				if (theOracleData.isOnline) 
				{
					// enable() and disable() are the older AWT forms of setEnabled(true) and
					// setEnabled(false).
					thePurgeLogCB.enable();
					theOracleData.isTimeFinder = false;
					theOracleData.isOffline = false;
				}
				theOracleData.isDirty = true;
			}
			else if (e.getSource () == theTimeFinderCB)
			{
				theOracleData.isTimeFinder = theTimeFinderCB.getState ();
				if (theOracleData.isTimeFinder)
				{
					// Choosing TimeFinder also unchecks and disables Serverless, so the two are
					// never set together in the data.
					theOracleData.isOnline   = false;
					theOracleData.isServerless = false;
					theOracleData.isOffline = false;
					theServerlessCB.setState(false);
					theServerlessCB.disable();
					thePurgeLogCB.enable();
				}
				theOracleData.isDirty = true;
			}
			else if (e.getSource () == theServerlessCB)
			{
				theOracleData.isServerless = theServerlessCB.getState ();
				if (theOracleData.isServerless)
				{
					theOracleData.isTimeFinder = false;
				}
				theOracleData.isDirty = true;
			}
			else if (e.getSource () == theOfflineCB)
			{
				theOracleData.isOffline = theOfflineCB.getState ();
				if (theOracleData.isOffline) 
				{
					// Offline backup clears purge log both on screen and in the data, and locks
					// the box until Online or TimeFinder is chosen again.
					thePurgeLogCB.disable();
					thePurgeLogCB.setState(false);
					theOracleData.isPurgeLog = false;
					theOracleData.isOnline   = false;
					theOracleData.isTimeFinder = false;
				}
				theOracleData.isDirty = true;
			}
			else if (e.getSource () == thePurgeLogCB)
			{
				// Only the flag and dirty mark change; the other options are left alone.
				theOracleData.isPurgeLog = thePurgeLogCB.getState ();
				theOracleData.isDirty = true;
			}
		}
	}



}
