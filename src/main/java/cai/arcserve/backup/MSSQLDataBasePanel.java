/*
 * Builds and drives an options panel for backing up one database: radio groups for backup method,
 * log truncation and database subset, checkboxes for consistency checks and checksums, and a
 * browse button for picking files and file groups. refresh takes a database browser object, copies
 * its stored MSSQLDBData values into the controls, then applies enable rules driven by the version
 * string, whether the name is \master and whether the recovery-model property reads simple. The
 * item handler writes each user change back into that same MSSQLDBData record, reapplies the same
 * rules and marks the record dirty. The browse button first loads file groups and their files
 * through the host connection, if no list is held yet.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.ScrollablePanel;

import cai.arcserve.backend.usb.PUADirColl;
import cai.arcserve.backend.usb.UADBprop;
import cai.arcserve.backend.usb.UADir;
import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.InfoData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Vector;

/**
 * refresh must run before any item event reaches the handler, because the handler writes into
 * theDBData, which stays null until refresh sets it.
 */
public class MSSQLDataBasePanel extends ScrollablePanel implements UpdatePanel
{
	Vector theTabSeq = new Vector();

	/**
	 * Backup method radios; the item handler maps Global/Rotation, Full, Differential and
	 * Transaction Log to backupOption 0, 1, 2 and 3.
	 */
	Checkbox theGlobalOrRotationCB;
	Checkbox theFullCB;
	Checkbox theDifferentialCB;
	Checkbox theTransLogCB;

	/**
	 * Truncation radios map Remove, Do not remove and Log Tail only to truncationOption 0, 1 and
	 * 2.
	 */
	CheckboxGroup theBackupMethodCBG;
	Checkbox theRemoveCB;
	Checkbox theNotRemoveCB;
	Checkbox theLogTailOnlyCB;
	CheckboxGroup theTransLogCBG;

	/**
	 * Subset radios map Entire, Files and FileGroups, and Partial to subsetOption 0, 1 and 2;
	 * theTranLogPost is a plain checkbox outside the group.
	 */
	Checkbox theEntireDBCB;
	Checkbox theFilesAndFileGroupsCB;
	Button theBrowseBT;
	Checkbox theTranLogPost;
	CheckboxGroup theSubsetOptionsCBG;
	Checkbox ckPartialDatabase_;

	/**
	 * Shown only when the version string ends in 9, together with ckPartialDatabase_.
	 */
	Checkbox ckIncludeChecksums_;

	/**
	 * The before and after boxes decide, through setDBCCGroupEnabled, whether the other three DBCC
	 * boxes can be used.
	 */
	Checkbox theBeforeBackupCB;
	Checkbox theAfterBackupCB;
	Checkbox theContinueCB;
	Checkbox theCheckPhysicalCB;
	Checkbox theNoCheckIndexesCB;

	LabelPanel theBackupMethodPanel;
	LabelPanel theDBSubsetPanel;
	LabelPanel theDBCCPanel;

	LabelPanel theLogOptionPanel;

	BrowserMSSQLDBCardObject theCardObj;
	BackupData theBackupData;
	MSSQLDBData theDBData;

	/**
	 * Recomputed on every refresh and read again by the item handler to reapply the master and
	 * simple-recovery restrictions after each change.
	 */
	private boolean isMasterDB = false;
	private boolean isSimpleRecovModel = false;

	private Vector theDirVecFG;
	private BrowserMSSQLDBObject theDBObj;

	/**
	 * File groups, each followed by its files; the same list object is stored into theDBData.
	 */
	private ArrayList theObjectList;

	/**
	 * A null version skips both the version-9 visibility branch and the version-7 restrictions.
	 */
	private String sqlVer;

	/**
	 * Passing null, as main does, works because init only stores the value and reads fonts from
	 * the static BackupData.theDialogFont.
	 */
	public MSSQLDataBasePanel(BackupData theBackupData)
	{
		init(theBackupData);
	}

	/**
	 * Listeners are attached only after every control exists, and the initial enablement matches
	 * the default selections: Global/Rotation chosen, so the truncation group and the browse
	 * button start disabled.
	 */
	protected void init(BackupData theBackupData)
	{
		this.theBackupData = theBackupData;

		FormPanel theFormPanel = new FormPanel();
		AnchorLayout theAnchorLayout = new AnchorLayout(2, new Insets(10, 10, 10, 10));
		theFormPanel.setLayout(theAnchorLayout);

		Panel thePillarPanel = new Panel();
		PillarLayout thePillarLayout = new PillarLayout(5);
		thePillarPanel.setLayout(thePillarLayout);

		// shared constraints
		GridBagConstraints theGBC = new GridBagConstraints();
		theGBC.fill = GridBagConstraints.NONE;
		theGBC.anchor = GridBagConstraints.LINE_START;
		theGBC.gridheight = 1;
		theGBC.weightx = 1.0;
		theGBC.weighty = 0.0;
		// REMAINDER gives each component its own row, so the four method radios and the DBCC boxes
		// stack vertically.
		theGBC.gridwidth = GridBagConstraints.REMAINDER;

		// Backup Method
		theBackupMethodPanel = new LabelPanel(StringSet.getString("Backup.Method"));
		GridBagLayout theGaGr = new GridBagLayout();
		theBackupMethodPanel.setLayout(theGaGr);
		theBackupMethodPanel.setInnerMargin(new Insets(0, theBackupMethodPanel.getInnerMargin().left, 0, theBackupMethodPanel.getInnerMargin().right));
		theBackupMethodPanel.setFont(BackupData.theDialogFont);

		theBackupMethodCBG = new CheckboxGroup();
		theGlobalOrRotationCB = new Checkbox(StringSet.getString("Use.Global.or.Rotation.Options"), theBackupMethodCBG, true);
		theGaGr.setConstraints(theGlobalOrRotationCB, theGBC);
		theBackupMethodPanel.add(theGlobalOrRotationCB);
		theFullCB = new Checkbox(StringSet.getString("Full"), theBackupMethodCBG, false);
		theGaGr.setConstraints(theFullCB, theGBC);
		theBackupMethodPanel.add(theFullCB);
		theDifferentialCB = new Checkbox(StringSet.getString("Differential"), theBackupMethodCBG, false);
		theGaGr.setConstraints(theDifferentialCB, theGBC);
		theBackupMethodPanel.add(theDifferentialCB);
		theTransLogCB = new Checkbox(StringSet.getString("Transaction.Log"), theBackupMethodCBG, false);
		theGaGr.setConstraints(theTransLogCB, theGBC);
		theBackupMethodPanel.add(theTransLogCB);

		// log truncation choices
		theTransLogCBG = new CheckboxGroup();
		GridBagConstraints theIntGBC = new GridBagConstraints();
		theIntGBC.anchor = GridBagConstraints.LINE_START;
		theIntGBC.weightx = 1.0;
		theIntGBC.gridwidth = GridBagConstraints.REMAINDER;
		// Indents the truncation choices 10 pixels past the panel's left inset and keeps 50 pixels
		// free on the right.
		theIntGBC.insets = new Insets(0, theBackupMethodPanel.getInsets().left + 10, 0, 50);

		// Remove is the group's initial selection, matching truncationOption 0.
		theRemoveCB =
			new Checkbox(
				StringSet.getString("Remove.inactive.entries.from.Transaction.Log.after.backup"),
				theTransLogCBG,
				true);
		theGaGr.setConstraints(theRemoveCB, theIntGBC);
		theNotRemoveCB =
			new Checkbox(
				StringSet.getString("Do.not.remove.inactive.entries.from.Transaction.Log.after.backup"),
				theTransLogCBG,
				false);
		theGaGr.setConstraints(theNotRemoveCB, theIntGBC);
		theLogTailOnlyCB =
			new Checkbox(StringSet.getString("Backup.only.the.Log.Tail.and.leave.the.database.in.Unrecovered.state"), theTransLogCBG, false);
		theGaGr.setConstraints(theLogTailOnlyCB, theIntGBC);

		// DB Subset
		theDBSubsetPanel = new LabelPanel(StringSet.getString("Database.Subset"));
		GridBagLayout GaGr = new GridBagLayout();
		theDBSubsetPanel.setLayout(GaGr);
		theDBSubsetPanel.setInnerMargin(new Insets(0, theDBSubsetPanel.getInnerMargin().left, 0, theDBSubsetPanel.getInnerMargin().right));
		theDBSubsetPanel.setFont(BackupData.theDialogFont);

		// theGBC1 is reused with gridy 0, 1 and 2; setConstraints copies the constraints, so
		// changing gridy afterwards does not move rows already placed.
		GridBagConstraints theGBC1 = new GridBagConstraints();
		theGBC1.anchor = GridBagConstraints.LINE_START;
		theGBC1.gridx = 0;
		theGBC1.gridy = 0;
		theGBC1.weightx = 1.0;
		theGBC1.insets = new Insets(0, theDBSubsetPanel.getInsets().left, 0, 0);
		theSubsetOptionsCBG = new CheckboxGroup();
		theEntireDBCB = new Checkbox(StringSet.getString("Entire.database"), theSubsetOptionsCBG, true);
		ckPartialDatabase_ = new Checkbox(StringSet.getString("Partial.Database"), theSubsetOptionsCBG, false);
		// Entire and Partial share one row through a single-row GridLayout.
		Panel trPanel = new Panel();
		GridLayout trgr = new GridLayout();
		trgr.setRows(1);

		trPanel.setLayout(trgr);
		trPanel.add(theEntireDBCB, null);
		trPanel.add(ckPartialDatabase_, null);

		theDBSubsetPanel.add(trPanel);
		GaGr.setConstraints(trPanel, theGBC1);

		theFilesAndFileGroupsCB = new Checkbox(StringSet.getString("Files.and.FileGroups"), theSubsetOptionsCBG, false);
		theBrowseBT = new Button(StringSet.getString("Browse..."));
		theGBC1.gridx = 0;
		theGBC1.gridy = 1;

		Panel btPanel = new Panel();
		GridLayout sbtlg = new GridLayout();
		sbtlg.setRows(1);

		btPanel.setLayout(sbtlg);
		btPanel.add(theFilesAndFileGroupsCB, null);
		// Wrapping the button in a plain Panel, whose default layout is FlowLayout, keeps it at
		// its preferred size instead of filling the grid cell.
		Panel btPanel1 = new Panel();
		btPanel1.add(theBrowseBT);
		btPanel.add(btPanel1, null);

		theDBSubsetPanel.add(btPanel);
		GaGr.setConstraints(btPanel, theGBC1);

		theTranLogPost = new Checkbox(StringSet.getString("Backup.Transaction.Log.After.Database"), false);
		theGBC1.gridx = 0;
		theGBC1.gridy = 2;
		GaGr.setConstraints(theTranLogPost, theGBC1);
		theDBSubsetPanel.add(theTranLogPost);

		// DBCC
		theDBCCPanel = new LabelPanel(StringSet.getString("Database.Consistency.Check"));
		GridBagLayout theGaGr3 = new GridBagLayout();
		theDBCCPanel.setInnerMargin(new Insets(0, theDBCCPanel.getInnerMargin().left, 0, theDBCCPanel.getInnerMargin().right));
		theDBCCPanel.setLayout(theGaGr3);
		theDBCCPanel.setFont(BackupData.theDialogFont);
		theBeforeBackupCB = new Checkbox(StringSet.getString("Before.backup"));
		theDBCCPanel.add(theBeforeBackupCB);
		theGaGr3.setConstraints(theBeforeBackupCB, theGBC);
		theAfterBackupCB = new Checkbox(StringSet.getString("After.backup"));
		theDBCCPanel.add(theAfterBackupCB);
		theGaGr3.setConstraints(theAfterBackupCB, theGBC);
		theContinueCB = new Checkbox(StringSet.getString("Continue.with.backup.if.DBCC.fails"));
		theDBCCPanel.add(theContinueCB);
		theGaGr3.setConstraints(theContinueCB, theGBC);
		theCheckPhysicalCB = new Checkbox(StringSet.getString("Check.the.physical.consistency.of.the.database"));
		theDBCCPanel.add(theCheckPhysicalCB);
		theGaGr3.setConstraints(theCheckPhysicalCB, theGBC);
		theNoCheckIndexesCB = new Checkbox(StringSet.getString("Do.not.check.indexes"));
		theDBCCPanel.add(theNoCheckIndexesCB);
		theGaGr3.setConstraints(theNoCheckIndexesCB, theGBC);

		// Log truncation options
		theLogOptionPanel = new LabelPanel(StringSet.getString("Log.Truncation.Options"));
		GridBagLayout theGaGr4 = new GridBagLayout();
		theLogOptionPanel.setInnerMargin(new Insets(0, theLogOptionPanel.getInnerMargin().left, 0, theLogOptionPanel.getInnerMargin().right));
		theLogOptionPanel.setLayout(theGaGr4);
		theLogOptionPanel.setFont(BackupData.theDialogFont);

		theLogOptionPanel.add(theRemoveCB);
		theGaGr4.setConstraints(theRemoveCB, theGBC);
		theLogOptionPanel.add(theNotRemoveCB);
		theGaGr4.setConstraints(theNotRemoveCB, theGBC);
		theLogOptionPanel.add(theLogTailOnlyCB);
		theGaGr4.setConstraints(theLogTailOnlyCB, theGBC);

		GridBagLayout theGaGr2 = new GridBagLayout();
		GridBagConstraints theGBC2 = new GridBagConstraints();
		Panel thePanel1 = new Panel();
		// Places the method and subset panels side by side with a 10-pixel gap, above the
		// truncation and DBCC panels in the pillar.
		GridLayout theGdLt = new GridLayout(1, 2, 10, 0);
		thePanel1.setLayout(theGdLt);
		thePanel1.add(theBackupMethodPanel);
		thePanel1.add(theDBSubsetPanel);
		thePillarPanel.add(thePanel1);

		thePillarPanel.add(theLogOptionPanel);
		thePillarPanel.add(theDBCCPanel);

		ckIncludeChecksums_ = new Checkbox(StringSet.getString("Include.Checksums.Generated.By.SQL.Server"));
		thePillarPanel.add(ckIncludeChecksums_);

		theFormPanel.add(thePillarPanel);
		this.setLayout(new BorderLayout());
		this.add("Center", theFormPanel);

		theBrowseBT.setEnabled(false);
		setTransLogGroupEnabled(false);

		// One handler serves every checkbox and tells them apart by event source.
		ItemEventHandler theItemEventHandler = new ItemEventHandler();
		theGlobalOrRotationCB.addItemListener(theItemEventHandler);
		theFullCB.addItemListener(theItemEventHandler);
		theDifferentialCB.addItemListener(theItemEventHandler);
		theTransLogCB.addItemListener(theItemEventHandler);
		theRemoveCB.addItemListener(theItemEventHandler);
		theNotRemoveCB.addItemListener(theItemEventHandler);
		theLogTailOnlyCB.addItemListener(theItemEventHandler);
		theEntireDBCB.addItemListener(theItemEventHandler);
		theFilesAndFileGroupsCB.addItemListener(theItemEventHandler);
		theTranLogPost.addItemListener(theItemEventHandler);
		theBrowseBT.addActionListener(new ActionEventHandler());

		theBeforeBackupCB.addItemListener(theItemEventHandler);
		theAfterBackupCB.addItemListener(theItemEventHandler);
		theContinueCB.addItemListener(theItemEventHandler);
		theCheckPhysicalCB.addItemListener(theItemEventHandler);
		theNoCheckIndexesCB.addItemListener(theItemEventHandler);

		ckPartialDatabase_.addItemListener(theItemEventHandler);
		ckIncludeChecksums_.addItemListener(theItemEventHandler);
	}

	/**
	* Method setFocus.
	*/
	public final void setFocus()
	{

	}

	/**
	* Method refresh.
	* @param o Object
	*/
	public final void refresh(Object o)
	{
		// Any object that is not a BrowserMSSQLDBObject makes this cast throw ClassCastException.
		this.theDBObj = (BrowserMSSQLDBObject) o;
		theDBData = this.theDBObj.theDBData;
		theObjectList = theDBData.getTheObjectList();

		
		this.sqlVer = this.theDBObj.getMSSQLVersion();
		if ( this.sqlVer != null && this.sqlVer.endsWith("9") )
		{
			this.ckPartialDatabase_.setVisible(true);
			this.ckIncludeChecksums_.setVisible(true);
		}
		else
		{
			this.ckPartialDatabase_.setVisible(false);
			this.ckIncludeChecksums_.setVisible(false);
		}

		// Case-insensitive match against the name including its leading backslash.
		if (this.theDBObj.name.equalsIgnoreCase("\\master"))
			isMasterDB = true;
		else
			isMasterDB = false;

		InfoData theInfoData = theDBObj.theInfoData;

		// Reset first so a simple recovery model seen on a previous database does not carry over;
		// the loop stops at the first simple match.
		this.isSimpleRecovModel = false;

		for (int i = 0; i < theInfoData.size(); i++)
		{
			UADBprop prop = (UADBprop) theInfoData.get(i);

			// property type 4 holds the recovery model
			if (prop.bType == 4)
			{
				if ("simple".equals(prop.szData))
				{
					this.isSimpleRecovModel = true;
					break;
				}
			}
		}

		// Cleared before the controls are loaded; setState on an AWT Checkbox fires no ItemEvent,
		// so the loading below leaves the record clean.
		theDBData.isDirty = false;
		// Baseline enablement for a non-transaction-log method, which the later branches narrow.
		setTransLogGroupEnabled(false);
		setDBSubsetEnabled(true);

		// A value outside 0 to 2 selects nothing here, so the group keeps its previous selection.
		if (theDBData.truncationOption == 0)
			theRemoveCB.setState(true);

		else if (theDBData.truncationOption == 1)
			theNotRemoveCB.setState(true);

		else if (theDBData.truncationOption == 2)
			theLogTailOnlyCB.setState(true);

		// subsetOption 1 with backupOption 3 also selects nothing here; the subset group is
		// disabled at the backupOption 3 branch anyway.
		if (theDBData.subsetOption == 0)
			theEntireDBCB.setState(true);

		else if (theDBData.subsetOption == 1 && theDBData.backupOption != 3)
			theFilesAndFileGroupsCB.setState(true);

		else if (theDBData.subsetOption == 2)
			ckPartialDatabase_.setState(true);

		if (theDBData.isTranLogPost)
			theTranLogPost.setState(true);
		else
			theTranLogPost.setState(false);

		theBeforeBackupCB.setState(theDBData.isBefore);
		theAfterBackupCB.setState(theDBData.isAfter);
		theContinueCB.setState(theDBData.isContinue);
		theCheckPhysicalCB.setState(theDBData.isCheckPhysical);
		theNoCheckIndexesCB.setState(theDBData.isNoCheckIndexes);

		// For example, before off and after on keeps the physical and index checks usable while
		// Continue is cleared and disabled.
		setDBCCGroupEnabled(theBeforeBackupCB.getState(), theAfterBackupCB.getState());

		setState_MasterDB(isMasterDB);

		// Simple-recovery limits apply only to non-master databases; a master database keeps the
		// stricter master limits.
		if (!isMasterDB && isSimpleRecovModel)
		{
			setState_SimpleRecov();
		}
		else if (isMasterDB)
		{
			setState_MasterDB(isMasterDB);
		}

		// Selecting the stored method comes after the restrictions; for 3 it re-enables the
		// truncation group and disables the whole subset group.
		if (theDBData.backupOption == 0)
			theGlobalOrRotationCB.setState(true);
		else if (theDBData.backupOption == 1)
			theFullCB.setState(true);
		else if (theDBData.backupOption == 2)
			theDifferentialCB.setState(true);
		else if (theDBData.backupOption == 3)
		{
			theTransLogCB.setState(true);
			setTransLogGroupEnabled(true);
			setDBSubsetEnabled(false);
		}

		ckIncludeChecksums_.setState(theDBData.isCRC_);

		// Backing up the log after the database is offered only for a Full backup on a database
		// not using the simple model.
		if (theDBData.backupOption == 1 && !isSimpleRecovModel)
			theTranLogPost.setEnabled(true);
		else
			theTranLogPost.setEnabled(false);

		// With a version ending in 7, Log Tail is unavailable; a stored truncationOption 2 is
		// rewritten to 0 and Remove is selected, a change to theDBData that isDirty does not
		// record.
		if ( this.sqlVer != null && this.sqlVer.endsWith("7") )
		{
			theLogTailOnlyCB.setEnabled(false);
			if( theDBData.truncationOption==2 )
			{
				theRemoveCB.setState(true);
				this.theDBData.truncationOption=0;
			}
			if (theDBData.backupOption == 2)
			{
				theFilesAndFileGroupsCB.setEnabled(false);
				theBrowseBT.setEnabled(false);
				theTranLogPost.setEnabled(false);
			}
		}
		
		// For example, truncationOption 2 with Log Tail enabled clears and disables After backup;
		// Log Tail is enabled only under backupOption 3 and a version not ending in 7.
		if( theLogTailOnlyCB.isEnabled() && theDBData.truncationOption==2 )
		{
			this.theAfterBackupCB.setEnabled(false);
			this.theAfterBackupCB.setState(false);
		}
		else
		{
			this.theAfterBackupCB.setEnabled(true);
		}
	}

	/**
	 * Both callers invoke this only when isSimpleRecovModel is true, so it disables the
	 * transaction log method, file-group subset and post-backup log; browse then stays off.
	 */
	private void setState_SimpleRecov()
	{
		theTransLogCB.setEnabled(!isSimpleRecovModel);
		theFilesAndFileGroupsCB.setEnabled(!isSimpleRecovModel);

		theBrowseBT.setEnabled(theFilesAndFileGroupsCB.isEnabled() && theFilesAndFileGroupsCB.getState());
		theTranLogPost.setEnabled(!isSimpleRecovModel);
	}

	/**
	 * For the master database this disables Differential, Transaction Log, Files and FileGroups
	 * and the post-backup log; with false it re-enables the first three only.
	 */
	private void setState_MasterDB(boolean b)
	{
		theDifferentialCB.setEnabled(!b);
		theTransLogCB.setEnabled(!b);
		theFilesAndFileGroupsCB.setEnabled(!b);
		// Browse is usable only while the files radio is both enabled and selected.
		theBrowseBT.setEnabled(theFilesAndFileGroupsCB.isEnabled() && theFilesAndFileGroupsCB.getState());
		if (b)
			theTranLogPost.setEnabled(false);
	}

	/**
	* Method name.
	* @return String
	*/
	public static final String name()
	{
		// Panel title read from the string table.
		return StringSet.getString("Database.Options");
	}

	public void setBrowserCardObject(BrowserMSSQLDBCardObject theCardObj)
	{
		this.theCardObj = theCardObj;
	}

	/**
	* @param b boolean
	*/
	public void setDBSubsetEnabled(boolean b)
	{
		theDBSubsetPanel.setEnabled(b);
		theEntireDBCB.setEnabled(b);
		theFilesAndFileGroupsCB.setEnabled(b);
		ckPartialDatabase_.setEnabled(b);
		theTranLogPost.setEnabled(b);
		if (b == true && theFilesAndFileGroupsCB.getState() == true)
		{
			theBrowseBT.setEnabled(true);
		}
		else
		{
			theBrowseBT.setEnabled(false);
		}
	}

	/**
	* @param b boolean
	*/
	public void setTransLogGroupEnabled(boolean b)
	{
		theRemoveCB.setEnabled(b);
		theNotRemoveCB.setEnabled(b);
		theLogTailOnlyCB.setEnabled(b);
	}

	/**
	* @param b1 boolean
	* @param b2 boolean
	*/
	public void setDBCCGroupEnabled(boolean b1, boolean b2)
	{
		if (b1)
		{
			theContinueCB.setEnabled(true);
			theCheckPhysicalCB.setEnabled(true);
			theNoCheckIndexesCB.setEnabled(true);
		}
		else
		{
			theContinueCB.setEnabled(false);
			theContinueCB.setState(false);

			if (b2)
			{
				theCheckPhysicalCB.setEnabled(true);
				theNoCheckIndexesCB.setEnabled(true);

			}
			else
			{
				theCheckPhysicalCB.setEnabled(false);
				theNoCheckIndexesCB.setEnabled(false);

				theCheckPhysicalCB.setState(false);
				theNoCheckIndexesCB.setState(false);

			}
		}
	}

	/**
	 * Handles only the browse button; the file list is loaded once, on the first click when none
	 * is held.
	 */
	class ActionEventHandler implements ActionListener
	{
		private MSSQLBrowserDlg dlg;

		public void actionPerformed(ActionEvent theActionEvent)
		{
			if (theActionEvent.getSource() == theBrowseBT)
			{
				if (theObjectList == null)
					refreshObjectList();
				// The panel itself is passed to the dialog.
				dlg = new MSSQLBrowserDlg(MSSQLDataBasePanel.this, StringSet.getString("Specify.Files.and.FileGroups"), true);
				CheyUtil.centerDialog(dlg);
				dlg.pack();
				dlg.setVisible(true);
			}
		}
	}

	/**
	 * Each branch writes one value into theDBData, then the shared steps below reapply the same
	 * rules as refresh, in the same order, so both paths leave the controls consistent.
	 */
	class ItemEventHandler implements ItemListener
	{
		public void itemStateChanged(ItemEvent theItemEvent)
		{
			if (theItemEvent.getSource() == theGlobalOrRotationCB)
			{
				theDBData.backupOption = 0;
				setTransLogGroupEnabled(false);
				setDBSubsetEnabled(true);
			}
			else if (theItemEvent.getSource() == theFullCB)
			{
				theDBData.backupOption = 1;
				setTransLogGroupEnabled(false);
				setDBSubsetEnabled(true);
			}
			else if (theItemEvent.getSource() == theDifferentialCB)
			{
				theDBData.backupOption = 2;
				setTransLogGroupEnabled(false);
				setDBSubsetEnabled(true);
			}
			else if (theItemEvent.getSource() == theTransLogCB)
			{
				theDBData.backupOption = 3;
				// For example, choosing Transaction Log sets backupOption 3, enables truncation,
				// disables the subset group, and the post-backup log box is disabled below because
				// the method is not Full.
				setTransLogGroupEnabled(true);
				setDBSubsetEnabled(false);
			}

			else if (theItemEvent.getSource() == theRemoveCB)
			{
				theDBData.truncationOption = 0;

			}
			else if (theItemEvent.getSource() == theNotRemoveCB)
			{
				theDBData.truncationOption = 1;
			}
			else if (theItemEvent.getSource() == theLogTailOnlyCB)
			{
				theDBData.truncationOption = 2;

			}
			else if (theItemEvent.getSource() == theEntireDBCB)
			{
				theDBData.subsetOption = 0;
				theBrowseBT.setEnabled(false);

			}
			else if (theItemEvent.getSource() == theFilesAndFileGroupsCB)
			{
				theDBData.subsetOption = 1;
				theBrowseBT.setEnabled(true);

			}
			else if (theItemEvent.getSource() == ckPartialDatabase_)
			{
				theDBData.subsetOption = 2;
				theBrowseBT.setEnabled(false);

			}
			else if (theItemEvent.getSource() == theTranLogPost)
			{
				theDBData.isTranLogPost = theTranLogPost.getState();
				// Checking the post-backup log also makes the truncation choices usable, since
				// that log backup needs them.
				setTransLogGroupEnabled(theTranLogPost.getState());

			}
			else if (theItemEvent.getSource() == theBeforeBackupCB)
			{
				theDBData.isBefore = theBeforeBackupCB.getState();

			}
			else if (theItemEvent.getSource() == theAfterBackupCB)
			{
				theDBData.isAfter = theAfterBackupCB.getState();

			}
			else if (theItemEvent.getSource() == theContinueCB)
			{
				theDBData.isContinue = theContinueCB.getState();

			}
			else if (theItemEvent.getSource() == theCheckPhysicalCB)
			{
				theDBData.isCheckPhysical = theCheckPhysicalCB.getState();

			}
			else if (theItemEvent.getSource() == theNoCheckIndexesCB)
			{
				theDBData.isNoCheckIndexes = theNoCheckIndexesCB.getState();

			}
			else if (theItemEvent.getSource() == ckIncludeChecksums_)
			{
				theDBData.isCRC_ = ckIncludeChecksums_.getState();

			}

			// Runs for every event, so toggling Before or After immediately updates the dependent
			// DBCC boxes.
			setDBCCGroupEnabled(theBeforeBackupCB.getState(), theAfterBackupCB.getState());

			if (theDBData.backupOption == 1 && !isSimpleRecovModel)
			{
				theTranLogPost.setEnabled(true);
			}
			else
			{
				theTranLogPost.setEnabled(false);
			}

			setState_MasterDB(isMasterDB);
			if (!isMasterDB && isSimpleRecovModel)
			{
				setState_SimpleRecov();
			}
			else if (isMasterDB)
			{
				setState_MasterDB(isMasterDB);
			}

			// Unlike refresh, a Differential method here also forces Entire database and
			// subsetOption 0, besides disabling the file-group choice.
			if ( MSSQLDataBasePanel.this.sqlVer != null && MSSQLDataBasePanel.this.sqlVer.endsWith("7") )
			{
				MSSQLDataBasePanel.this.theLogTailOnlyCB.setEnabled(false);
				
				if(  MSSQLDataBasePanel.this.theDBData.truncationOption==2 )
				{
					MSSQLDataBasePanel.this.theRemoveCB.setState(true);
					MSSQLDataBasePanel.this.theDBData.truncationOption=0;
				}
				
				if (MSSQLDataBasePanel.this.theDBData.backupOption == 2)
				{
					MSSQLDataBasePanel.this.theEntireDBCB.setState(true);
					MSSQLDataBasePanel.this.theDBData.subsetOption = 0;
					MSSQLDataBasePanel.this.theFilesAndFileGroupsCB.setEnabled(false);
					MSSQLDataBasePanel.this.theBrowseBT.setEnabled(false);
					MSSQLDataBasePanel.this.theTranLogPost.setEnabled(false);
				}
			}
			// Same After-backup rule as at the end of refresh, applied after the version check may
			// have reset truncationOption.
			if( MSSQLDataBasePanel.this.theLogTailOnlyCB.isEnabled() && MSSQLDataBasePanel.this.theDBData.truncationOption==2)
			{
				MSSQLDataBasePanel.this.theAfterBackupCB.setEnabled(false);
				MSSQLDataBasePanel.this.theAfterBackupCB.setState(false);
			}
			else
			{
				MSSQLDataBasePanel.this.theAfterBackupCB.setEnabled(true);
			}


			// Set for every event, including branches that change no value.
			theDBData.isDirty = true;
		}
	}

	/**
	 * Walks up the parent chain to the host object, remembering the last MSSQL object passed on
	 * the way, then reads the database's file groups and each group's files through that host.
	 */
	private void refreshObjectList()
	{
		BrowserObject theBo = null;
		UAHost theUAHost = null;
		theDirVecFG = null;
		BrowserMSSQLObject theMsObj = null;
		theBo = this.theDBObj;
		while (this.theDBObj != null)
		{
			if (theBo instanceof BrowserHostObject)
			{
				theUAHost = ((BrowserHostObject) theBo).getUAHost();
				break;
			}
			else if (theBo instanceof BrowserMSSQLObject)
			{
				theMsObj = (BrowserMSSQLObject) theBo;
			}

			theBo = theBo.getParent();
		}

		String name = this.theDBObj.getName();
		// A length of -1 is passed to openDir.
		Integer w_dirname_len = new Integer(-1);
		Integer w_obj_type = this.theDBObj.getUADir().obj_type;

		System.out.println("MSSQLDataBasePanel's thePath=" + name);

		theObjectList = new ArrayList();

		try
		{
			theUAHost.openDir(name, w_dirname_len, w_obj_type, this.theDBObj.theUADir.dev);

			PUADirColl ver1 = new PUADirColl();
			theUAHost.enumerate(ver1, new Integer(0));
			// The first enumeration under the database name yields the file groups.
			theDirVecFG = ver1.value;

			PUADirColl ver2 = new PUADirColl();

			for (UADir theDir : (Vector<UADir>) theDirVecFG)
			{
				// Each group is flagged as a file group before being listed, with its files
				// appended right after it in theObjectList.
				theDir.getMSSQLProp().setFileGroup(true);
				theObjectList.add(theDir);

				// enumerate the files of this file group
				theUAHost.openDir(
					theMsObj.name + name + theDir.getMSSQLProp().getDisplayName(),
					w_dirname_len,
					w_obj_type,
					this.theDBObj.theUADir.dev);
				// ver2 is one collection reused for every group.
				theUAHost.enumerate(ver2, new Integer(0));
				theObjectList.addAll(ver2.value);

			}

			System.out.println("theObjectList=" + theObjectList);
			for (UADir theDir : (ArrayList<UADir>) theObjectList)
			{
				System.out.println("element=" + theDir.name);
			}
			theUAHost.closeDir();
		}
		catch (Exception exc)
		{
			exc.printStackTrace();
		}

		// Stores the list in theDBData, so refresh can pick it up from there on a later call.
		theDBData.setTheObjectList(theObjectList);
	}

	/**
	 * Shows the panel in a bare frame with no backup data; closing the window exits the JVM.
	 */
	public static void main(String[] args)
	{
		MSSQLDataBasePanel MSQLfrm = new MSSQLDataBasePanel(null);
		Frame frm = new Frame();
		frm.setLayout(new BorderLayout());
		frm.add(MSQLfrm);
		frm.pack();
		frm.setSize(600, 450);
		frm.setVisible(true);
		frm.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		});

	}

	/**
	 * Method getTheObjectList.
	 * @return ArrayList
	 */
	public ArrayList getTheObjectList()
	{
		// Null until refresh copies a list from theDBData or the browse button builds one.
		return theObjectList;
	}

	/**
	 * Method getTheDBObj.
	 * @return BrowserMSSQLDBObject
	 */
	public BrowserMSSQLDBObject getTheDBObj()
	{
		// The object given to the most recent refresh, or null before the first one.
		return theDBObj;
	}

}
