/*
 * Builds an AWT form for Oracle RMAN backup options and keeps it in step with one OracleRMANData
 * object. init lays out the user, catalog, backup type, method, channel and piece-format controls,
 * records their tab order and wires the listeners. refresh(obj) binds a data object and copies its
 * values into the controls. After that, the text, item and action handlers copy each user edit
 * back into that same object and set isDirty. The host type found in the source tree during init
 * decides, in refresh, whether the database name and purge-log controls are enabled.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.ScrollablePanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

public class OracleRMANPanel extends ScrollablePanel
	implements UpdatePanel, TextListener
{
	public static int BACK_IN = 20;

	/**
	 * The job data passed to the constructor; init reads its source view tree to find the host
	 * type before storing it here.
	 */
	BackupData theBackupData;
	LabelPanel theBackupUserPanel;
	TextField theUserNameTF;
	TextField theUserPasswordTF;

	LabelPanel theBackupTypePanel;
	CheckboxGroup theGroup;
	Checkbox theOnlineCB;
	Checkbox theOfflineCB;
	Checkbox thePurgeLogCB;

	TextField theDatabaseNameTF;
	Label theDatabaseNameLabel;


	/**
	 * The bound data object, null until refresh receives an OracleRMANData. Every event handler
	 * writes through it, so refresh must run before the user can edit anything.
	 */
	OracleRMANData theOracleRMANData = null;

	FormPanel theFormPanel;

	/**
	 * Controls appended here, in order, become the keyboard tab order handed to
	 * FormPanel.setTabSequence at the end of init.
	 */
	Vector theTabSeq = new Vector();
	
	/**
	 * Host type code taken from the nearest host node at or above the current tree row; it stays 0
	 * when none is found, and refresh enables the database name and purge-log controls only when
	 * it equals 4.
	 */
	int theHostType = 0;

	CheckboxPanel theRMANCatalogPanel;
	Checkbox theRMANCatalogCB;
	TextField theOwnerNameTF;
	TextField theOwnerPasswordTF;
	LabelPanel theBackupMethodPanel;
	Checkbox theFullBackupCB;
	Checkbox theIncremntalBackupCB;
	Checkbox theUseProxyCopyCB;
	Checkbox theServerlessCB;
	Checkbox theSnapBackupCB;
	TextField theOffloadHostTF;
	NumSpinner theIncrementalLevelNS;
	TextField theIncrementalLevelTF;
	Checkbox theCumulativeCB;
	Panel theNumberChannelsPanel;
	NumSpinner theNumberChannelsNS;
	TextField theNumberChannelsTF;
	MaxSizeTextField theBackupPieceFormat1TF;
	MaxSizeTextField theBackupPieceFormat2TF;

	/**
	 * Both labels are enabled and disabled together with the level spinner and the cumulative box,
	 * following whether an incremental backup is chosen.
	 */
	Label theIncrementalLevelLB, theOnlyChangeLB;

	public OracleRMANPanel(BackupData pb)
	{
		init(pb);
	}

	protected void init(BackupData pb)
	{
		Debug.out(999, "OraclePanel::init() called");
		// Walks from the source view's current row up toward the top, stopping before row 0, and
		// keeps the first BrowserHostObject it meets. For example, with current row 5 and a host
		// at row 2, rows 5, 4, 3 and 2 are read and the loop breaks at 2; with a current row of 0
		// or less no row is read.
		for( int i = pb.theSourceViewPanel.theCurrentRow; i > 0; --i )
		{
			BrowserObject browserObj =
				(BrowserObject)pb.theSourceViewPanel.theTree.getRowValue(
					1, i, "rowUserObject");
			if( browserObj instanceof BrowserHostObject )
			{
				BrowserHostObject bho = (BrowserHostObject)browserObj;
				setHostType(bho.getHostType());
				break;
			}
		}

		theBackupData = pb;

		theFormPanel = new FormPanel();

		theFormPanel.setLayout(new AnchorLayout(2,
			new Insets(10,10,10,10)));
		Panel mainPanel = new Panel();

		mainPanel.setLayout(new PillarLayout(5));
		Panel temp_panel = new Panel();
		// One row and two equal columns with a 5-pixel gap, so the user info panel and the RMAN
		// catalog panel sit side by side.
		temp_panel.setLayout(new GridLayout(1, 2, 5, 0));

		GridBagLayout gridbag = new GridBagLayout();
		// One constraints object is reused for every control in the user panel, so each row resets
		// the values it needs before setConstraints. GridBagLayout copies constraints when they
		// are set, so later changes do not move components already placed.
		GridBagConstraints c = new GridBagConstraints();

		theBackupUserPanel = new LabelPanel(StringSet.getString("Oracle.DB.User.Info"));
		theBackupUserPanel.setLayout(gridbag);
		theBackupUserPanel.setFont(BackupData.theDialogFont);
		
		// ----- User Name -----
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.gridheight = 1;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.gridwidth = 1;

		Label label = new Label(StringSet.getString("User.Name_"));
		label.setFont(BackupData.theDialogFont);
		gridbag.setConstraints(label, c);
		theBackupUserPanel.add(label);

		theUserNameTF = new TextField("", 15);
		theUserNameTF.setFont(BackupData.theDialogFont);
		c.weightx = 1.0;
		gridbag.setConstraints(theUserNameTF, c);
		theBackupUserPanel.add(theUserNameTF);
		theTabSeq.addElement(theUserNameTF);

		label = new Label("(*)");
		// REMAINDER on the trailing "(*)" marker ends the grid row, so the next label starts a new
		// row.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 0.0;
		gridbag.setConstraints(label, c);
		theBackupUserPanel.add(label);

		// ----- Password -----
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;

		label = new Label(StringSet.getString("User.Password_"));
		label.setFont(BackupData.theDialogFont);
		gridbag.setConstraints(label, c);
		theBackupUserPanel.add(label);

		theUserPasswordTF = new TextField("", 15);
		theUserPasswordTF.setFont(BackupData.theDialogFont);
		theUserPasswordTF.setEchoChar('*');
		c.weightx = 1.0;
		gridbag.setConstraints(theUserPasswordTF, c);
		theBackupUserPanel.add(theUserPasswordTF);
		theTabSeq.addElement(theUserPasswordTF);

		label = new Label("(*)");
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 0.0;
		gridbag.setConstraints(label, c);
		theBackupUserPanel.add(label);
		
		// ----- Database Name -----
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;

		theDatabaseNameLabel = new Label(StringSet.getString("Database.name_"));
		theDatabaseNameLabel.setFont(BackupData.theDialogFont);
		gridbag.setConstraints(theDatabaseNameLabel, c);
		theBackupUserPanel.add(theDatabaseNameLabel);

		theDatabaseNameTF = new TextField("", 15);
		theDatabaseNameTF.setFont(BackupData.theDialogFont);
		c.weightx = 1.0;
		c.gridwidth = 1;
		gridbag.setConstraints(theDatabaseNameTF, c);
		theBackupUserPanel.add(theDatabaseNameTF);
		theTabSeq.addElement(theDatabaseNameTF);  

		label = new Label("(*)");
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 0.0;
		gridbag.setConstraints(label, c);
		theBackupUserPanel.add(label);
		
		// ----- Use RMAN Catalog -----
		theRMANCatalogPanel = new CheckboxPanel(StringSet.getString("Use.RMAN.catalog.recommended"));
		// The checkbox inside the CheckboxPanel is pulled out so it can join the tab order and get
		// the item listener that records isRMANCatalog. The panel starts checked until refresh
		// applies the stored value.
		theRMANCatalogCB = theRMANCatalogPanel.getCheckbox();
		theTabSeq.addElement(theRMANCatalogCB);
		theRMANCatalogPanel.setState(true);
		GridBagLayout gridbag2 = new GridBagLayout();
		theRMANCatalogPanel.setLayout(gridbag2);
		theRMANCatalogPanel.setFont(BackupData.theDialogFont);

		GridBagConstraints c2 = new GridBagConstraints();
		c2.fill = GridBagConstraints.NONE;
		c2.anchor = GridBagConstraints.WEST;
		c2.gridheight = 1;
		c2.gridwidth = 1;

		Label label2 = new Label(StringSet.getString("Owner.name_"));
		label2.setFont(BackupData.theDialogFont);
		c2.insets = new Insets(0, 0, 0, 0);
		gridbag2.setConstraints(label2, c2);
		theRMANCatalogPanel.add(label2);

		theOwnerNameTF = new TextField("", 15);
		theOwnerNameTF.setFont(BackupData.theDialogFont);
		// REMAINDER ends the row after the owner name field, so the password label starts the next
		// row.
		c2.gridwidth = GridBagConstraints.REMAINDER;
		c2.insets = new Insets(0, 0, 0, 0);
		gridbag2.setConstraints(theOwnerNameTF, c2);
		theRMANCatalogPanel.add(theOwnerNameTF);
		theTabSeq.addElement(theOwnerNameTF);

		c2.fill = GridBagConstraints.NONE;
		c2.anchor = GridBagConstraints.WEST;
		c2.gridheight = 1;
		c2.gridwidth = 1;

		Label label3 = new Label(StringSet.getString("Owner.password_"));
		label3.setFont(BackupData.theDialogFont);
		c2.insets = new Insets(0, 0, 0, 0);
		gridbag2.setConstraints(label3, c2);
		theRMANCatalogPanel.add(label3);

		c2.fill = GridBagConstraints.NONE;
		c2.anchor = GridBagConstraints.WEST;
		c2.gridheight = 1;
		c2.gridwidth = GridBagConstraints.REMAINDER;

		theOwnerPasswordTF = new TextField("", 15);
		theOwnerPasswordTF.setEchoChar('*');
		c2.insets = new Insets(0, 0, 0, 0);
		gridbag2.setConstraints(theOwnerPasswordTF, c2);
		theRMANCatalogPanel.add(theOwnerPasswordTF);
		theTabSeq.addElement(theOwnerPasswordTF);
		
		temp_panel.add(theBackupUserPanel);
		temp_panel.add(theRMANCatalogPanel);
		mainPanel.add(temp_panel);

		// ----- Backup Type -----
		theBackupTypePanel = new LabelPanel(StringSet.getString("Backup.Type"));
		theBackupTypePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 20, 0));
		theBackupTypePanel.setFont(BackupData.theDialogFont);
		theGroup = new CheckboxGroup();
		// Online and Offline share theGroup, so selecting one deselects the other; Online starts
		// selected.
		theOnlineCB = new Checkbox(StringSet.getString("Online"), theGroup, true);
		theOnlineCB.setFont(BackupData.theDialogFont);
		theBackupTypePanel.add(theOnlineCB);
		theTabSeq.addElement(theOnlineCB);

		theOfflineCB = new Checkbox(StringSet.getString("Offline"), theGroup, false);
		theOfflineCB.setFont(BackupData.theDialogFont);
		theBackupTypePanel.add(theOfflineCB);
		theTabSeq.addElement(theOfflineCB);
		mainPanel.add(theBackupTypePanel);

		// ----- Backup Method -----
		theBackupMethodPanel = new LabelPanel(StringSet.getString("Backup.Method"));
		theBackupMethodPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 20, 0));
		theBackupMethodPanel.setFont(BackupData.theDialogFont);
		// theGroup now points to a new group, so Full and Incremental form a second exclusive
		// pair, separate from Online and Offline.
		theGroup = new CheckboxGroup();

		Panel p_Method = new Panel();
		gridbag2 = new GridBagLayout();
		p_Method.setLayout(gridbag2);
		c2 = new GridBagConstraints();
		c2.fill = GridBagConstraints.BOTH;
		c2.anchor = GridBagConstraints.WEST;
		c2.gridwidth = GridBagConstraints.REMAINDER;
		c2.gridheight = 1;

		Panel p_full = new Panel();
		gridbag2.setConstraints(p_full, c2);
		p_full.setLayout(new BorderLayout());
		p_full.setFont(BackupData.theDialogFont);
		theFullBackupCB = new Checkbox(StringSet.getString("Full.backup"), theGroup, true);
		p_full.add(theFullBackupCB, BorderLayout.WEST);
		theTabSeq.addElement(theFullBackupCB);

		// The following controls are created disabled and never added to the panel
		GridBagConstraints c3 = new GridBagConstraints();
		c3.fill = GridBagConstraints.HORIZONTAL;
		c3.anchor = GridBagConstraints.WEST;
		c3.gridwidth = GridBagConstraints.REMAINDER;
		theUseProxyCopyCB = new Checkbox(StringSet.getString("Use.proxy.copy"));
		c3.insets = new Insets(0, 20, 0, 0);
		theUseProxyCopyCB.setEnabled(false);

		GridBagConstraints c6 = new GridBagConstraints();
		c6.anchor = GridBagConstraints.WEST;
		c6.gridwidth = GridBagConstraints.REMAINDER;
		theServerlessCB = new Checkbox(StringSet.getString("SERVERLESS"));
		c6.insets = new Insets(0, 40, 0, 0);
		theServerlessCB.setEnabled(false);

		GridBagConstraints c7 = new GridBagConstraints();
		c7.anchor = GridBagConstraints.WEST;
		c7.gridwidth = GridBagConstraints.REMAINDER;
		theSnapBackupCB = new Checkbox(StringSet.getString("Snapshot.backup"));
		c7.insets = new Insets(0, 40, 0, 0);
		theSnapBackupCB.setEnabled(false);

		GridBagConstraints c8 = new GridBagConstraints();
		c8.anchor = GridBagConstraints.WEST;
		c8.fill = GridBagConstraints.NONE;
		c8.gridwidth = 1;
		c8.gridheight = 1;
		Label offloadLabel = new Label(StringSet.getString("Offload.host"));
		offloadLabel.setFont(BackupData.theDialogFont);
		offloadLabel.setEnabled(false);
		c8.insets = new Insets(0, 40, 0, 0);

		GridBagConstraints c9 = new GridBagConstraints();
		c9.anchor = GridBagConstraints.WEST;
		c9.gridwidth = 1;
		c9.gridwidth = GridBagConstraints.REMAINDER;
		theOffloadHostTF = new TextField("", 15);
		theOffloadHostTF.setEnabled(false);

		p_Method.add(p_full);
		Panel p_Incremental = new Panel();
		GridBagLayout gridbag3 = new GridBagLayout();
		p_Incremental.setLayout(gridbag3);
		p_Incremental.setFont(BackupData.theDialogFont);
		c2 = new GridBagConstraints();
		c2.fill = GridBagConstraints.NONE;
		c2.anchor = GridBagConstraints.WEST;
		c2.gridheight = 1;
		c2.gridwidth = GridBagConstraints.REMAINDER;
		// Both Full and Incremental are created with state true in the same group. A CheckboxGroup
		// keeps only one selection, so Incremental is the selected one after init until refresh
		// sets the state from the data.
		theIncremntalBackupCB = new Checkbox(StringSet.getString("Incremental.backup"), theGroup, true);
		gridbag3.setConstraints(theIncremntalBackupCB, c2);
		p_Incremental.add(theIncremntalBackupCB);
		theTabSeq.addElement(theIncremntalBackupCB);

		c2.fill = GridBagConstraints.NONE;
		c2.anchor = GridBagConstraints.WEST;
		c2.insets = new Insets(0, 20, 0, 0);
		c2.gridwidth = 1;
		c2.gridheight = 1;

		theIncrementalLevelLB = new Label(StringSet.getString("Incremental.level_"));
		theIncrementalLevelLB.setFont(BackupData.theDialogFont);
		gridbag3.setConstraints(theIncrementalLevelLB, c2);
		p_Incremental.add(theIncrementalLevelLB);

		GridBagConstraints c4 = new GridBagConstraints();
		// The level spinner starts at "0" and allows 0 to 4; refresh lowers the maximum to 1 for
		// database names containing "10g". Its inner text field is kept so typed changes reach
		// textValueChanged.
		theIncrementalLevelNS = new NumSpinner("0", 3);
		theIncrementalLevelTF = theIncrementalLevelNS.getTextField();
		theIncrementalLevelNS.setMin(0);
		theIncrementalLevelNS.setMax(4);
		c4.gridheight = 1;
		gridbag3.setConstraints(theIncrementalLevelNS, c4);
		p_Incremental.add(theIncrementalLevelNS);

		theTabSeq.addElement(theIncrementalLevelNS);

		GridBagConstraints c5 = new GridBagConstraints();
		theCumulativeCB = new Checkbox(StringSet.getString("Cumulative"));
		c5.anchor = GridBagConstraints.WEST;
		c5.gridheight = 1;
		c5.gridwidth = GridBagConstraints.REMAINDER;
		c5.insets = new Insets(0, 20, 0, 0);
		gridbag3.setConstraints(theCumulativeCB, c5);
		p_Incremental.add(theCumulativeCB);
		theTabSeq.addElement(theCumulativeCB);

		theOnlyChangeLB = new Label(StringSet.getString("Only.changes.since.last.level.backup"));
		theOnlyChangeLB.setFont(BackupData.theDialogFont);
		GridBagConstraints c17 = new GridBagConstraints();
		c17.insets = new Insets(0, 20 , 0, 0);
		c17.gridwidth = GridBagConstraints.REMAINDER;
		c17.gridheight = 2;
		gridbag3.setConstraints(theOnlyChangeLB, c17);
		p_Incremental.add(theOnlyChangeLB);

		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.WEST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		// Reuses the user-panel constraints with fill BOTH and REMAINDER, so the incremental
		// sub-panel takes its own full row under the Full backup row.
		gridbag2.setConstraints(p_Incremental, c);

		p_Method.add(p_Incremental);
		theBackupMethodPanel.add(p_Method);
		mainPanel.add(theBackupMethodPanel);

		// ----- Channels and backup piece format -----
		theNumberChannelsPanel = new Panel();
		gridbag2 = new GridBagLayout();
		theNumberChannelsPanel.setLayout(gridbag2);
		theNumberChannelsPanel.setFont(BackupData.theDialogFont);
		Label label_NumberOfChannel = new Label(StringSet.getString("Number.of.channels.streams"));
		label_NumberOfChannel.setFont(BackupData.theDialogFont);
		GridBagConstraints cc = new GridBagConstraints();
		cc.insets = new Insets(0, 0, 0, 0);
		cc.anchor = GridBagConstraints.WEST;
		cc.gridwidth = 1;
		gridbag2.setConstraints(label_NumberOfChannel, cc);
		theNumberChannelsPanel.add(label_NumberOfChannel);

		// The channel spinner starts at "1" and allows 1 to 255.
		theNumberChannelsNS = new NumSpinner("1", 3);
		theNumberChannelsTF = theNumberChannelsNS.getTextField();
		theNumberChannelsNS.setMin(1);
		theNumberChannelsNS.setMax(255);

		GridBagConstraints cc2 = new GridBagConstraints();
		cc2.anchor = GridBagConstraints.WEST;
		cc2.gridwidth = GridBagConstraints.REMAINDER;
		gridbag2.setConstraints(theNumberChannelsNS, cc2);
		theNumberChannelsPanel.add(theNumberChannelsNS);
		theTabSeq.addElement(theNumberChannelsNS);

		Label label_PieceFormat = new Label(StringSet.getString("Backup.piece.format_"));
		label_PieceFormat.setFont(BackupData.theDialogFont);
		GridBagConstraints cc3 = new GridBagConstraints();
		cc3.insets = new Insets(0, 0, 0, 0);
		cc3.anchor = GridBagConstraints.WEST;
		cc3.gridwidth = 1;
		gridbag2.setConstraints(label_PieceFormat, cc3);
		theNumberChannelsPanel.add(label_PieceFormat);

		// The prefix field shows 8 columns, accepts at most 24 characters and is filtered by
		// alphaNumericTextListener. The panel's own listener, added later, copies the result into
		// bakPiecePrefix.
		theBackupPieceFormat1TF = new MaxSizeTextField("", 8);
		theBackupPieceFormat1TF.setMaxLength(24);
		theBackupPieceFormat1TF.addTextListener(alphaNumericTextListener);
		GridBagConstraints cc4 = new GridBagConstraints();
		cc4.anchor = GridBagConstraints.WEST;
		// Explicit gridx and gridy place the prefix, the fixed middle label and the suffix in
		// columns 1 to 3 of the second grid row. That puts them to the right of the piece-format
		// label in column 0 and below the channels row, which REMAINDER closed.
		cc4.gridx = 1;
		cc4.gridy = 1;
		cc4.gridwidth = 1;
		gridbag2.setConstraints(theBackupPieceFormat1TF, cc4);
		theNumberChannelsPanel.add(theBackupPieceFormat1TF);
		theTabSeq.addElement(theBackupPieceFormat1TF);

		// The middle text comes from StringSet and is only shown between the prefix and the
		// suffix; no handler stores it in the data object.
		Label label_PieceFormat2 = new Label(StringSet.getString("_%u_%p_%c_"));
		label_PieceFormat2.setFont(BackupData.theDialogFont);
		GridBagConstraints cc5 = new GridBagConstraints();
		cc5.anchor = GridBagConstraints.WEST;
		cc5.gridx = 2;
		cc5.gridy = 1;
		cc5.gridwidth = 1;
		gridbag2.setConstraints(label_PieceFormat2, cc5);
		theNumberChannelsPanel.add(label_PieceFormat2);

		theBackupPieceFormat2TF = new MaxSizeTextField("", 8);
		theBackupPieceFormat2TF.setMaxLength(24);
		theBackupPieceFormat2TF.addTextListener(alphaNumericTextListener);
		GridBagConstraints cc6 = new GridBagConstraints();
		cc6.anchor = GridBagConstraints.WEST;
		cc6.gridx = 3;
		cc6.gridy = 1;
		cc6.gridwidth = 1;
		gridbag2.setConstraints(theBackupPieceFormat2TF, cc6);
		theNumberChannelsPanel.add(theBackupPieceFormat2TF);
		theTabSeq.addElement(theBackupPieceFormat2TF);

		mainPanel.add(theNumberChannelsPanel);


		// ----- Purge Logs -----
		thePurgeLogCB = new Checkbox(StringSet.getString("Purge.Log.After.Log.Backup"));
		thePurgeLogCB.setFont(BackupData.theDialogFont);
		// Starts checked, but refresh overwrites the state from isPurgeLog and sets its enabled
		// state.
		thePurgeLogCB.setState(true);

		mainPanel.add(thePurgeLogCB);
		theTabSeq.addElement(thePurgeLogCB);

		Label info = new Label(StringSet.getString("Asterisk.indicates.mandatory.fields"));
		info.setFont(BackupData.theDialogFont);

		mainPanel.add(info);
		theFormPanel.add(mainPanel);

		theFormPanel.setTabSequence(theTabSeq);
		setLayout(new BorderLayout());
		add("Center", theFormPanel);

		// Listeners are attached only after every control exists. The nine text fields report to
		// textValueChanged, the seven checkboxes to ItemEventHandler and the two spinners to
		// ActionEventHandler.
		theUserNameTF.addTextListener(this);
		theUserPasswordTF.addTextListener(this);
		theDatabaseNameTF.addTextListener(this);
		theOwnerNameTF.addTextListener(this);
		theOwnerPasswordTF.addTextListener(this);
		theBackupPieceFormat1TF.addTextListener(this);
		theBackupPieceFormat2TF.addTextListener(this);
		theIncrementalLevelTF.addTextListener(this);
		theNumberChannelsTF.addTextListener(this);
		ItemEventHandler ieh = new ItemEventHandler();
		theRMANCatalogCB.addItemListener(ieh);
		theOnlineCB.addItemListener(ieh);
		theOfflineCB.addItemListener(ieh);
		thePurgeLogCB.addItemListener(ieh);
		theFullBackupCB.addItemListener(ieh);
		theIncremntalBackupCB.addItemListener(ieh);
		theCumulativeCB.addItemListener(ieh);
		// Each spinner is watched twice: its text field's text events cover typing, and its action
		// events cover spinner changes. Both paths write the same data field.
		ActionEventHandler aeh = new ActionEventHandler();
		theIncrementalLevelNS.addActionListener(aeh);
		theNumberChannelsNS.addActionListener(aeh);

		Debug.out(999, "OraclePanel::init() finished");
	}



	/* Copies the text entered by the user into the RMAN data and marks it dirty.
	 */

	public void textValueChanged(TextEvent te)
	{
		// Dispatches on the identity of the event source; each branch copies the field's whole
		// current text into the matching data member and marks the data dirty. Events from sources
		// not listed here are ignored.
		if (te.getSource() == theUserNameTF)
		{
			theOracleRMANData.theDBUserName = theUserNameTF.getText(); 
			theOracleRMANData.isDirty = true;
		}
		else if (te.getSource() == theUserPasswordTF)
		{
			theOracleRMANData.theDBPassword = theUserPasswordTF.getText(); 
			theOracleRMANData.isDirty = true;
		}
		else if (te.getSource() == theDatabaseNameTF)
		{
			theOracleRMANData.theDatabaseName = theDatabaseNameTF.getText(); 
			theOracleRMANData.isDirty = true;
		}
		else if (te.getSource() == theOwnerNameTF)
		{
			theOracleRMANData.theRManCatUser = theOwnerNameTF.getText();
			theOracleRMANData.isDirty = true;
		}
		else if (te.getSource() == theOwnerPasswordTF)
		{
			theOracleRMANData.theRManCatPassword = theOwnerPasswordTF.getText();
			theOracleRMANData.isDirty = true;
		}
		else if (te.getSource() == theBackupPieceFormat1TF)
		{
			theOracleRMANData.bakPiecePrefix = theBackupPieceFormat1TF.getText();
			theOracleRMANData.isDirty = true;
		}
		else if (te.getSource() == theBackupPieceFormat2TF)
		{
			theOracleRMANData.bakPieceSuffix = theBackupPieceFormat2TF.getText();
			theOracleRMANData.isDirty = true;
		}
		else if (te.getSource() == theIncrementalLevelTF)
		{
			// The value is parsed from the spinner's getText even though the event came from its
			// text field. Empty or non-numeric typed text makes Integer.parseInt throw
			// NumberFormatException, which leaves incrementalLevel unchanged.
			theOracleRMANData.incrementalLevel = Integer.parseInt(theIncrementalLevelNS.getText());
			theOracleRMANData.isDirty = true;
		}
		else if (te.getSource() == theNumberChannelsTF)
		{
			// Same parse as the level branch; a failed parse leaves numChannels as it was.
			theOracleRMANData.numChannels = Integer.parseInt(theNumberChannelsNS.getText());
			theOracleRMANData.isDirty = true;
		}
	}

	/**
	 * Static, so the tab title can be read without building the panel; it returns the localized
	 * string for the RMAN option key.
	 */
	public final static String name()
	{
		return StringSet.getString("Oracle.RMANOption");
	}

	/**
	 * Called from init with the host type found in the tree; refresh reads the stored value when
	 * it sets enabled states.
	 */
	public final void setHostType(int i)
	{
		theHostType = i;
	}

	public final void refresh(Object obj)
	{
		// Any object that is not an OracleRMANData is ignored, and the previous binding stays.
		// Otherwise the object is bound, isDirty is cleared, and each stored value is pushed into
		// its control.
		if (obj instanceof OracleRMANData)
		{
			theOracleRMANData = (OracleRMANData)obj;
			theOracleRMANData.isDirty=false;
			String dbName = theOracleRMANData.theDatabaseName;
			// For example, "ORCL10g" contains "10g" and gets a maximum level of 1, while "orcl11"
			// or a null name gets 4.
			if(dbName !=null && dbName.indexOf("10g")!=-1) 
				theIncrementalLevelNS.setMax(1);
			else
				theIncrementalLevelNS.setMax(4);

			theUserNameTF.setText(theOracleRMANData.theDBUserName);
			// A null password is shown as empty text; the other text fields receive their stored
			// values directly.
			if (theOracleRMANData.theDBPassword != null) 
				theUserPasswordTF.setText(theOracleRMANData.theDBPassword);
			else
				theUserPasswordTF.setText("");
			theDatabaseNameTF.setText(theOracleRMANData.theDatabaseName);

			// Both branches fill the owner fields in the same way and differ only in the checkbox
			// state, so stored catalog credentials stay visible while catalog use is off.
			if(theOracleRMANData.isRMANCatalog)
			{
				theRMANCatalogPanel.setState(true);
				theOwnerNameTF.setText(theOracleRMANData.theRManCatUser);
				theOwnerPasswordTF.setText(theOracleRMANData.theRManCatPassword);
			}
			else
			{
				theRMANCatalogPanel.setState(false);
				theOwnerNameTF.setText(theOracleRMANData.theRManCatUser);
				theOwnerPasswordTF.setText(theOracleRMANData.theRManCatPassword);
			}

			// Setting Online or Offline true deselects the other box in its group. The purge-log
			// enabling done here is overridden by the host-type rule at the end.
			if (theOracleRMANData.isOnline) 
			{
				theOnlineCB.setState(true);
				thePurgeLogCB.setEnabled(true);
				thePurgeLogCB.setState(theOracleRMANData.isPurgeLog);
			}
			else	
			{
				theOfflineCB.setState(true);
				thePurgeLogCB.setEnabled(false);
			}

			// The incremental controls follow isIncremental. Choosing Full selects the Full box,
			// which deselects Incremental in their shared group.
			if(theOracleRMANData.isIncremental)
			{
				theIncrementalLevelLB.setEnabled(true);
				theIncrementalLevelNS.setEnabled(true);
				theCumulativeCB.setEnabled(true);
				theOnlyChangeLB.setEnabled(true);
				theIncremntalBackupCB.setState(true);
			}
			else
			{
				theIncrementalLevelLB.setEnabled(false);
				theIncrementalLevelNS.setEnabled(false);
				theCumulativeCB.setEnabled(false);
				theOnlyChangeLB.setEnabled(false);
				theFullBackupCB.setState(true);
			}

			// Numeric values are shown as decimal text; for example, a level of 2 becomes "2".
			theIncrementalLevelTF.setText(String.valueOf(theOracleRMANData.incrementalLevel)); 

			theCumulativeCB.setState(theOracleRMANData.isCumulative);

			theNumberChannelsTF.setText(String.valueOf(theOracleRMANData.numChannels));
			theBackupPieceFormat1TF.setText(theOracleRMANData.bakPiecePrefix);
			theBackupPieceFormat2TF.setText(theOracleRMANData.bakPieceSuffix);

			// Runs last, so the host type alone decides the final enabled state of the purge-log
			// box, the database name field and its label. For example, a theHostType of 0 disables
			// all three even for an online backup.
			thePurgeLogCB.setState(theOracleRMANData.isPurgeLog);
			boolean isEnabled = theHostType == 4;
			thePurgeLogCB.setEnabled(isEnabled);
			theDatabaseNameTF.setEnabled(isEnabled);
			theDatabaseNameLabel.setEnabled(isEnabled);
		}
	}

	public final void setFocus()
	{
		// The user name text is selected so that typing replaces it.
		theUserNameTF.requestFocus();
		theUserNameTF.selectAll();
	}

	/**
	 * Records checkbox changes into the bound data and marks it dirty. For boxes in a group, AWT
	 * reports the selection of the box the user clicked.
	 */
	class ItemEventHandler implements ItemListener
	{
		public void itemStateChanged(ItemEvent ie)
		{
			if (ie.getSource() == theOnlineCB)
			{
				// The Online and Offline branches keep isOnline and isOffline opposite once a box
				// becomes selected. Only the Online branch re-enables the purge-log box.
				theOracleRMANData.isOnline = theOnlineCB.getState();
				if ( theOracleRMANData.isOnline ) 
				{
					thePurgeLogCB.enable();
					theOracleRMANData.isOffline = false;
					theOracleRMANData.isOnline = true;
				}
				theOracleRMANData.isDirty = true;
			}
			else if (ie.getSource() == theOfflineCB)
			{
				theOracleRMANData.isOffline = theOfflineCB.getState();
				if ( theOracleRMANData.isOffline ) 
				{
					theOracleRMANData.isOnline = false;
					theOracleRMANData.isOffline = true;
				}
				theOracleRMANData.isDirty = true;
			}
			else if (ie.getSource() == thePurgeLogCB)
			{
				theOracleRMANData.isPurgeLog = thePurgeLogCB.getState();
				theOracleRMANData.isDirty = true;
			}
			else if(ie.getSource() == theFullBackupCB)
			{
				// Switching to Full disables the incremental controls and clears cumulative both
				// on screen and in the data. A later switch to Incremental therefore starts
				// non-cumulative. incrementalLevel is left unchanged.
				theIncrementalLevelLB.setEnabled(false);
				theIncrementalLevelNS.setEnabled(false);
				theCumulativeCB.setEnabled(false);
				theOnlyChangeLB.setEnabled(false);
				theCumulativeCB.setState(false);
				theOracleRMANData.isCumulative = theCumulativeCB.getState();
				theOracleRMANData.isIncremental = false;
				theOracleRMANData.isDirty = true;
			}
			else if(ie.getSource() == theIncremntalBackupCB)
			{
				// Re-enables the incremental controls but does not restore the cumulative state
				// that Full cleared.
				theIncrementalLevelLB.setEnabled(true);
				theIncrementalLevelNS.setEnabled(true);
				theCumulativeCB.setEnabled(true);
				theOnlyChangeLB.setEnabled(true);
				theOracleRMANData.isIncremental = true;
				theOracleRMANData.isDirty = true;
			}
			else if(ie.getSource() == theCumulativeCB)
			{
				theOracleRMANData.isCumulative = theCumulativeCB.getState();
				theOracleRMANData.isDirty = true;
			}
			else if (ie.getSource() == theRMANCatalogCB)
			{
				theOracleRMANData.isRMANCatalog = theRMANCatalogCB.getState();
				theOracleRMANData.isDirty = true;
			}
		}
	}

	class ActionEventHandler implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			// Spinner actions parse the spinner's current text. Non-numeric text throws
			// NumberFormatException and leaves the stored value as it was.
			if (ae.getSource() == theIncrementalLevelNS)
			{
				theOracleRMANData.incrementalLevel = Integer.parseInt(((NumSpinner)ae.getSource()).getText());
				theOracleRMANData.isDirty = true;
			}
			else if(ae.getSource() == theNumberChannelsNS)
			{
				theOracleRMANData.numChannels = Integer.parseInt(((NumSpinner)ae.getSource()).getText());
				theOracleRMANData.isDirty = true;
			}
		}
	}

	// Strips any non-alphanumeric characters, keeping the caret at the same logical place
	private TextListener alphaNumericTextListener = new TextListener()
	{
		public void textValueChanged(TextEvent ev) 
		{
			// The caret is read before the text is rebuilt, so it can be moved back once for each
			// character that is dropped.
			TextField tf = (TextField)ev.getSource();
			int currentCursorPosition = tf.getCaretPosition();
			char [] ca = tf.getText().toCharArray();
			StringBuffer sb = new StringBuffer();
			boolean doEnableBackspace = false;
			int i=0;
			while(ca!=null && i<ca.length)
			{
				// Character.isLetterOrDigit also accepts non-ASCII letters and digits, so those
				// characters survive the filter.
				if (Character.isLetterOrDigit(ca[i]))
				{
					sb.append(ca[i]);
				}
				else {
					doEnableBackspace = true;
					// For example, typing "-" into "abc" after the "b" gives "ab-c" with the caret
					// at 3. The dash is dropped, the text becomes "abc" and the caret moves to 2.
					--currentCursorPosition;
				}
				++i;
			}

			// The text is rewritten only when something was dropped. If setText raises another
			// text event, the filtered text has nothing to strip, so that second pass changes
			// nothing.
			if (doEnableBackspace)
			{

				tf.setText (sb.toString());
				tf.setCaretPosition(currentCursorPosition);
			}
		}
	};
}
