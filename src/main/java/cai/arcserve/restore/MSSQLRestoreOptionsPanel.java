/*
 * Builds a scrollable AWT form of restore options for a SQL database or backup session and keeps
 * it in step with the MSSQLData object of the tree node last passed to refresh. refresh copies
 * that object's values into the widgets, and the item, action and text listeners write every later
 * change back to theDBData and mark it dirty. disableEnableOptions enables or disables controls
 * from the session's backup method, the automatic selection flag and the subset code, then clears
 * the stored value of each checkbox it leaves disabled. For a session whose selected source tree
 * row has image type 2, changing automatic selection or the subset also marks or unmarks related
 * rows in that tree. refresh has to run before any listener fires, because theDBData starts as
 * null.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.ScrollablePanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.DateSpinner;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TimeSpinner;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.lang.PInteger;
import cai.lang.PString;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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

public class MSSQLRestoreOptionsPanel extends ScrollablePanel implements UpdatePanel, TextListener, ItemListener, ActionListener
{
	Checkbox theAutoSelectionCB;
	Checkbox theEntireDBCB;
	Checkbox theFilesAndFileGroupsCB;
	Checkbox thePartialDBCB;
	Checkbox theTornPageRepairOnlineCB;
	Checkbox theTornPageRepairOfflineCB;
	/**
	 * Radio group for the restore subset; its five members are laid out in two columns, and the
	 * selected one is mirrored in theDBData.subsetOption.
	 */
	CheckboxGroup theSubsetCBG;
	Checkbox theForceRestoreCB;
	Checkbox theContinueRestoreCB;
	Checkbox thePostRecoveryRestrictedCB;
	Checkbox thePostRecoveryKeepReplicationCB;
	/**
	 * Header checkbox taken from theLogStopAtPanel rather than built here, so enabling it is
	 * separate from enabling the panel itself.
	 */
	Checkbox theLogStopAtCB;
	Checkbox theStopBeforeMarkCB;
	Checkbox theStopAtTimeCB;
	Checkbox theStopAtMarkCB;
	/**
	 * Radio group for the three log stop choices, mirrored in theDBData.stopOption as 0 before
	 * mark, 1 at mark and 2 at time.
	 */
	CheckboxGroup theLogStopAtCBG;
	TextField theMarkNameTF;
	DateSpinner theStopAtTimeDS;
	TimeSpinner theStopAtTimeTS;
	Checkbox theAfterDatetimeCB;
	Checkbox theLeaveDBOperationalCB;
	Checkbox theLeaveDBLoadingCB;
	Checkbox theLeaveDBReadOnlyCB;	
	/**
	 * Radio group for the recovery completion state, mirrored in theDBData.completionStateOption
	 * as 0 operational, 1 non-operational (loading) and 2 read-only.
	 */
	CheckboxGroup theRecoveryCompletionCBG;
	TextField theUndoFileNameTF;
	Checkbox theAfterCB;
	Checkbox theBeforeCB;
	Checkbox theNoIndexesCB;
	Checkbox thePhysicalOnlyCB;
	Checkbox theForceRestoreNPCB;

	Vector theTabSeq = new Vector();

	RestoreData theRestoreData;
	/**
	 * Options object of the node shown now; null until the first refresh, and every listener
	 * writes into it directly.
	 */
	MSSQLData theDBData = null;
	private CheckboxPanel theLogStopAtPanel;
	private Label theUndoFileNameLB;
	/**
	 * True when the last refresh received a session object; the tree marking in itemStateChanged
	 * runs only in that case.
	 */
	private boolean isSession = false;
	private BrowserDBMSSQLDBObject theDBObj ;
	private BrowserDBSessionMSSQLObject theSessionObj;
    /**
     * Tree rows marked by the last selectAutoPackageRows call; they are reset to image type and
     * state 0 before any new rows are marked.
     */
    private int[] autoPackageRows = null;
    /**
     * Tree rows marked by the automatic selection branch of itemStateChanged; reset to 0 on the
     * next toggle before new rows are fetched.
     */
    private int[] autoDependencyRows = null;

	/**
	 * Builds the widgets only; values are loaded later by refresh.
	 */
	public MSSQLRestoreOptionsPanel(RestoreData theRestoreData)
	{
		init(theRestoreData);
	}

	/**
	 * Widgets are added top to bottom to a PillarLayout panel, which sits in a FormPanel that
	 * fills the center of this panel. Listeners are registered only after every widget exists, and
	 * a few dependent controls start disabled until a choice enables them.
	 */
	protected void init(RestoreData theRestoreData)
	{
		this.theRestoreData = theRestoreData;

		FormPanel aFormPanel = new FormPanel();

		aFormPanel.setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));

		Panel aPanel = new Panel();

		aPanel.setLayout(new PillarLayout(5));

		// One constraints object is reused by several panels; gridwidth REMAINDER makes each
		// component take a whole row, so the checkboxes stack vertically.
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;

		LabelPanel anAutoSelectionPanel = new LabelPanel(StringSet.getString("BrightStor.ARCserve.Backup.Automatic.Selection"));
		GridBagLayout gblASP = new GridBagLayout();
		anAutoSelectionPanel.setLayout(gblASP);

		// Keeps the label panel's own left and right margins but drops the top and bottom ones, a
		// pattern repeated for each titled group.
		anAutoSelectionPanel.setInnerMargin(new Insets(0, anAutoSelectionPanel.getInnerMargin().left,  0, anAutoSelectionPanel.getInnerMargin().right));
		anAutoSelectionPanel.setFont(RestoreData.theDialogFont);
		theAutoSelectionCB = new Checkbox(StringSet.getString("Automatically.selects.all.other.required.sessions.and.options"));
		gblASP.setConstraints(theAutoSelectionCB, gbc);
		anAutoSelectionPanel.add(theAutoSelectionCB);

		Panel aLeftsidePanel = new Panel();

		// The subset and miscellaneous groups share a left-side column built with TrainLayout.
		aLeftsidePanel.setLayout(new TrainLayout(5, 1));

		LabelPanel aSubsetPanel = new LabelPanel(StringSet.getString("Restore"));
		GridBagLayout gblSP = new GridBagLayout();
		aSubsetPanel.setLayout(gblSP);
		aSubsetPanel.setInnerMargin(new Insets(0, aSubsetPanel.getInnerMargin().left,  0, aSubsetPanel.getInnerMargin().right));
		aSubsetPanel.setFont(RestoreData.theDialogFont);

                // The subset group switches to a two-column grid: entire database and torn page
                // online on row 0, files and filegroups and torn page offline on row 1, partial
                // restore alone on row 2.
                gbc.gridwidth = 1;
		gbc.gridx = 0;
		gbc.gridy = 0;

		theSubsetCBG = new CheckboxGroup();

		theEntireDBCB = new Checkbox(StringSet.getString("Entire.database"), theSubsetCBG, true);
		gblSP.setConstraints(theEntireDBCB, gbc);
		aSubsetPanel.add(theEntireDBCB);

		gbc.gridx = 1;
		gbc.gridy = 0;

		theTornPageRepairOnlineCB = new Checkbox(StringSet.getString("Torn.Page.Repair.Online"), theSubsetCBG, false);
		gblSP.setConstraints(theTornPageRepairOnlineCB, gbc);
		aSubsetPanel.add(theTornPageRepairOnlineCB);

		gbc.gridx = 0;
		gbc.gridy = 1;

		theFilesAndFileGroupsCB = new Checkbox(StringSet.getString("Files.and.FileGroups"), theSubsetCBG, false);
		gblSP.setConstraints(theFilesAndFileGroupsCB, gbc);
		aSubsetPanel.add(theFilesAndFileGroupsCB);

		gbc.gridx = 1;
		gbc.gridy = 1;

		theTornPageRepairOfflineCB = new Checkbox(StringSet.getString("Torn.Page.Repair.Offline"), theSubsetCBG, false);
		gblSP.setConstraints(theTornPageRepairOfflineCB, gbc);
		aSubsetPanel.add(theTornPageRepairOfflineCB);

		gbc.gridx = 0;
		gbc.gridy = 2;

		thePartialDBCB = new Checkbox(StringSet.getString("Partial.restore"), theSubsetCBG, false);
		gblSP.setConstraints(thePartialDBCB, gbc);
		aSubsetPanel.add(thePartialDBCB);



		// Minus one is GridBagConstraints.RELATIVE, so together with REMAINDER the following
		// panels go back to one component per row instead of reusing the last cell.
		gbc.gridx = -1;
		gbc.gridy = -1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		
		LabelPanel aMiscPanel = new LabelPanel(StringSet.getString("Misc"));
		GridBagLayout gblMP = new GridBagLayout();
		aMiscPanel.setLayout(gblMP);

		aMiscPanel.setInnerMargin(new Insets(0, aMiscPanel.getInnerMargin().left,  0, aMiscPanel.getInnerMargin().right));
		aMiscPanel.setFont(RestoreData.theDialogFont);
		theForceRestoreCB = new Checkbox(StringSet.getString("Force.restore.over.existing.files"));
		gblMP.setConstraints(theForceRestoreCB, gbc);
		aMiscPanel.add(theForceRestoreCB);

		thePostRecoveryRestrictedCB = new Checkbox(StringSet.getString("Restricted.user.access.after.restore"));
		gblMP.setConstraints(thePostRecoveryRestrictedCB, gbc);
		aMiscPanel.add(thePostRecoveryRestrictedCB);

		thePostRecoveryKeepReplicationCB = new Checkbox(StringSet.getString("Keep.replication.settings"));
		gblMP.setConstraints(thePostRecoveryKeepReplicationCB, gbc);
		aMiscPanel.add(thePostRecoveryKeepReplicationCB);
		
		aLeftsidePanel.add(aSubsetPanel);
		aLeftsidePanel.add(aMiscPanel);


		// The log point-in-time group is a CheckboxPanel whose header checkbox starts unchecked;
		// its rows are placed with gbcLSP, which is reset field by field before each add because
		// the values change from widget to widget.
		theLogStopAtPanel = new CheckboxPanel(StringSet.getString("Log.point.in.time.restore"));
		GridBagLayout gblLSP = new GridBagLayout();
		theLogStopAtPanel.setLayout(gblLSP);
		theLogStopAtPanel.setFont(RestoreData.theDialogFont);
		theLogStopAtCB = theLogStopAtPanel.getCheckbox();
		theLogStopAtPanel.setState(false);

		GridBagConstraints gbcLSP = new GridBagConstraints();
		gbcLSP.anchor = GridBagConstraints.LINE_START;

		// Indent pushes the radio buttons right of the header, lead space leaves a gap after an
		// input, and no-space is used for labels.
		Insets anInsets0Indent = new Insets(0, 10,  0, 20);
		Insets anInsets0LeadSpace = new Insets(0, 0,  0, 10);
		Insets anInsets0NoSpace = new Insets(0, 0,  0, 0);
		theLogStopAtCBG = new CheckboxGroup();
		
		theStopBeforeMarkCB = new Checkbox(StringSet.getString("Stop.before.log.mark"), theLogStopAtCBG, false);
		gbcLSP.gridy = 0;
		gbcLSP.gridx = 0;
		gbcLSP.gridwidth = 1;
		gbcLSP.fill = GridBagConstraints.NONE;
		gbcLSP.weightx = 0;
		gbcLSP.insets = anInsets0Indent;
		gblLSP.setConstraints(theStopBeforeMarkCB, gbcLSP);
		theLogStopAtPanel.add(theStopBeforeMarkCB);

		Label aLabel = new Label(StringSet.getString("Mark.name_"));
		gbcLSP.gridy = 0;
		gbcLSP.gridx = 1;
		gbcLSP.gridwidth = 2;
		gbcLSP.fill = GridBagConstraints.NONE;
		gbcLSP.weightx = 0;
		gbcLSP.insets = anInsets0NoSpace;
		gblLSP.setConstraints(aLabel, gbcLSP);
		theLogStopAtPanel.add(aLabel);

		theMarkNameTF = new TextField();
		gbcLSP.gridy = 0;
		gbcLSP.gridx = 3;
		gbcLSP.gridwidth = 2;
		gbcLSP.fill = GridBagConstraints.HORIZONTAL;
		gbcLSP.weightx = 0;
		gbcLSP.insets = anInsets0LeadSpace;
		gblLSP.setConstraints(theMarkNameTF, gbcLSP);
		theLogStopAtPanel.add(theMarkNameTF);

		// The after-datetime checkbox ends row 0 with weightx 1, so it takes up the spare width of
		// that row.
		theAfterDatetimeCB = new Checkbox(StringSet.getString("After.datetime"));
		gbcLSP.gridy = 0;
		gbcLSP.gridx = 5;
		gbcLSP.gridwidth = GridBagConstraints.REMAINDER;
		gbcLSP.fill = GridBagConstraints.HORIZONTAL;
		gbcLSP.weightx = 1;
		gblLSP.setConstraints(theAfterDatetimeCB, gbcLSP);
		theLogStopAtPanel.add(theAfterDatetimeCB);

		theStopAtMarkCB = new Checkbox(StringSet.getString("Stop.at.log.mark"), theLogStopAtCBG, false);
		gbcLSP.gridy = 1;
		gbcLSP.gridx = 0;
		gbcLSP.gridwidth = 1;
		gbcLSP.fill = GridBagConstraints.HORIZONTAL;
		gbcLSP.weightx = 1;
		gbcLSP.insets = anInsets0Indent;
		gblLSP.setConstraints(theStopAtMarkCB, gbcLSP);
		theLogStopAtPanel.add(theStopAtMarkCB);

		// Stop at time is the initially selected member of the stop group.
		theStopAtTimeCB = new Checkbox(StringSet.getString("Stop.at.time"), theLogStopAtCBG, true);
		gbcLSP.gridy = 2;
		gbcLSP.gridx = 0;
		gbcLSP.gridwidth = 1;
		gbcLSP.fill = GridBagConstraints.NONE;
		gbcLSP.weightx = 0;
		gbcLSP.insets = anInsets0Indent;
		gblLSP.setConstraints(theStopAtTimeCB, gbcLSP);
		theLogStopAtPanel.add(theStopAtTimeCB);

		Label aLabel2 = new Label(StringSet.getString("Date_"));
		gbcLSP.gridy = 2;
		gbcLSP.gridx = 1;
		gbcLSP.gridwidth = 1;
		gbcLSP.weightx = 0;
		gbcLSP.insets = anInsets0NoSpace;
		gblLSP.setConstraints(aLabel2, gbcLSP);
		theLogStopAtPanel.add(aLabel2);

		theStopAtTimeDS = new DateSpinner();
		gbcLSP.gridy = 2;
		gbcLSP.gridx = 2;
		gbcLSP.gridwidth = 2;
		gbcLSP.weightx = 0;
		gbcLSP.insets = anInsets0LeadSpace;
		gblLSP.setConstraints(theStopAtTimeDS, gbcLSP);
		theLogStopAtPanel.add(theStopAtTimeDS);

		Label aLabel3 = new Label(StringSet.getString("Time_"));
		gbcLSP.gridy = 2;
		gbcLSP.gridx = 4;
		gbcLSP.gridwidth = 1;
		gbcLSP.weightx = 0;
		gbcLSP.anchor = GridBagConstraints.LINE_END;
		gbcLSP.insets = anInsets0NoSpace;
		gblLSP.setConstraints(aLabel3, gbcLSP);
		theLogStopAtPanel.add(aLabel3);

		theStopAtTimeTS = new TimeSpinner(20, 0, 0, 0);
		gbcLSP.gridy = 2;
		gbcLSP.gridx = 5;
		gbcLSP.gridwidth = 1;
		gbcLSP.weightx = 0;
		gbcLSP.anchor = GridBagConstraints.LINE_START;
		gblLSP.setConstraints(theStopAtTimeTS, gbcLSP);
		theLogStopAtPanel.add(theStopAtTimeTS);
		
		// Empty label with weightx 1 and the rest of row 2, so spare width goes to it and the date
		// and time inputs stay packed on the left.
		Label aDummyLabel = new Label();
		gbcLSP.gridy = 2;
		gbcLSP.gridx = 6;
		gbcLSP.gridwidth = GridBagConstraints.REMAINDER;
		gbcLSP.fill = GridBagConstraints.HORIZONTAL;
		gbcLSP.weightx = 1;
		gblLSP.setConstraints(aDummyLabel, gbcLSP);
		theLogStopAtPanel.add(aDummyLabel);

		LabelPanel aRecoveryCompletionStatePanel = new LabelPanel(StringSet.getString("Recovery.Completion.State"));
		GridBagLayout gblRCSP = new GridBagLayout();

		aRecoveryCompletionStatePanel.setLayout(gblRCSP);
		aRecoveryCompletionStatePanel.setInnerMargin(new Insets(0, aRecoveryCompletionStatePanel.getInnerMargin().left,  0, aRecoveryCompletionStatePanel.getInnerMargin().right));
		aRecoveryCompletionStatePanel.setFont(RestoreData.theDialogFont);
		theRecoveryCompletionCBG = new CheckboxGroup();
		theLeaveDBOperationalCB = new Checkbox(StringSet.getString("Leave.database.operational"), theRecoveryCompletionCBG, true);
		// Reuses gbc, still set to REMAINDER, so each completion radio button sits on its own row.
		gblRCSP.setConstraints(theLeaveDBOperationalCB, gbc);
		aRecoveryCompletionStatePanel.add(theLeaveDBOperationalCB);

		theLeaveDBLoadingCB = new Checkbox(StringSet.getString("Leave.database.non.operational"), theRecoveryCompletionCBG, false);
		gblRCSP.setConstraints(theLeaveDBLoadingCB, gbc);
		aRecoveryCompletionStatePanel.add(theLeaveDBLoadingCB);

		theLeaveDBReadOnlyCB = new Checkbox(StringSet.getString("Leave.database.read-only"), theRecoveryCompletionCBG, false);
		gblRCSP.setConstraints(theLeaveDBReadOnlyCB, gbc);
		aRecoveryCompletionStatePanel.add(theLeaveDBReadOnlyCB);


		// The undo file label and field sit in a flow panel indented 50 pixels under the radio
		// buttons; both stay disabled unless read-only is chosen.
		Panel thePanel7 = new Panel();
		final int indent = 50;
		thePanel7.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		thePanel7.setFont(RestoreData.theDialogFont);
		theUndoFileNameLB = new Label(StringSet.getString("Undo.file"));
		thePanel7.add(theUndoFileNameLB);
		theUndoFileNameTF = new TextField("", 30);
		thePanel7.add(theUndoFileNameTF);

		GridBagConstraints gbcRCSP = new GridBagConstraints();
		gbcRCSP.anchor = GridBagConstraints.LINE_START;
		gbcRCSP.gridwidth = GridBagConstraints.REMAINDER;
		gbcRCSP.insets = new Insets(0, indent, 0, 0);
		gblRCSP.setConstraints(thePanel7, gbcRCSP);
		aRecoveryCompletionStatePanel.add(thePanel7);

		LabelPanel aDatabaseConsistencyCheckPanel = new LabelPanel(StringSet.getString("Database.Consistency.Check"));
		GridBagLayout gblDCCP = new GridBagLayout();
		GridBagConstraints gbcDCCP = new GridBagConstraints();
		gbcDCCP.anchor = GridBagConstraints.NORTHWEST;
		gbcDCCP.weightx = 1;
		
		aDatabaseConsistencyCheckPanel.setLayout(gblDCCP);
		aDatabaseConsistencyCheckPanel.setInnerMargin(new Insets(0, aDatabaseConsistencyCheckPanel.getInnerMargin().left, 0, aDatabaseConsistencyCheckPanel.getInnerMargin().right));
		aDatabaseConsistencyCheckPanel.setFont(RestoreData.theDialogFont);

		// After and before restore share row 0; from gridwidth 2 on, the no-index and
		// physical-only checkboxes each span both columns on rows 1 and 2.
		gbcDCCP.gridx = 0;
		gbcDCCP.gridy = 0;

		theAfterCB = new Checkbox(StringSet.getString("After.Restore"));
		gblDCCP.setConstraints(theAfterCB, gbcDCCP);
		aDatabaseConsistencyCheckPanel.add(theAfterCB);

		gbcDCCP.gridx = 1;
		gbcDCCP.gridy = 0;

		theBeforeCB = new Checkbox(StringSet.getString("Before.Restore"));
		gblDCCP.setConstraints(theBeforeCB, gbcDCCP);
		aDatabaseConsistencyCheckPanel.add(theBeforeCB);

	      	gbcDCCP.gridwidth = 2;

		gbcDCCP.gridx = 0;
		gbcDCCP.gridy = 1;

		theNoIndexesCB = new Checkbox(StringSet.getString("Do.not.check.indexes"));
		gblDCCP.setConstraints(theNoIndexesCB, gbcDCCP);
		aDatabaseConsistencyCheckPanel.add(theNoIndexesCB);
		
		gbcDCCP.gridx = 0;
		gbcDCCP.gridy = 2;

		thePhysicalOnlyCB = new Checkbox(StringSet.getString("Check.the.physical.consistency.of.the.database"));
		gblDCCP.setConstraints(thePhysicalOnlyCB, gbcDCCP);
		aDatabaseConsistencyCheckPanel.add(thePhysicalOnlyCB);

		// Panel without a title; its two checkboxes use default constraints, so GridBag places
		// them one after the other on a row.
		LabelPanel aNamedPipesPanel = new LabelPanel("");
		GridBagLayout gblNPP = new GridBagLayout();
		GridBagConstraints gbcNPP = new GridBagConstraints();
		gbcNPP.anchor = GridBagConstraints.NORTHWEST;
		gbcNPP.weightx = 1;
		
		aNamedPipesPanel.setLayout(gblNPP);
		aNamedPipesPanel.setInnerMargin(new Insets(0, aNamedPipesPanel.getInnerMargin().left, 0, aNamedPipesPanel.getInnerMargin().right));
		aNamedPipesPanel.setFont(RestoreData.theDialogFont);

		theForceRestoreNPCB = new Checkbox(StringSet.getString("Force.Restore.to.use.Named.Pipes"));
		gblNPP.setConstraints(theForceRestoreNPCB, gbcNPP);
		aNamedPipesPanel.add(theForceRestoreNPCB);		
		
		theContinueRestoreCB = new Checkbox(StringSet.getString("Continue.restore.after.checksum.failure"));
		gblNPP.setConstraints(theContinueRestoreCB, gbcNPP);
		aNamedPipesPanel.add(theContinueRestoreCB);

		// Add order sets the vertical order of the groups in the pillar layout.
		aPanel.add(anAutoSelectionPanel);
		aPanel.add(aLeftsidePanel);
		aPanel.add(theLogStopAtPanel);
		aPanel.add(aRecoveryCompletionStatePanel);
		aPanel.add(aDatabaseConsistencyCheckPanel);
		aPanel.add(aNamedPipesPanel);

		aFormPanel.add(aPanel);
		setLayout(new BorderLayout());
		add("Center", aFormPanel);
		theAutoSelectionCB.addItemListener(this);
		theEntireDBCB.addItemListener(this);
		theFilesAndFileGroupsCB.addItemListener(this);
		thePartialDBCB.addItemListener(this);
		theTornPageRepairOnlineCB.addItemListener(this);
		theTornPageRepairOfflineCB.addItemListener(this);
		theForceRestoreCB.addItemListener(this);
		theContinueRestoreCB.addItemListener(this);
		thePostRecoveryRestrictedCB.addItemListener(this);
		thePostRecoveryKeepReplicationCB.addItemListener(this);
		theLogStopAtCB.addItemListener(this);
		theStopBeforeMarkCB.addItemListener(this);
		theStopAtTimeCB.addItemListener(this);
		theStopAtMarkCB.addItemListener(this);
		theAfterDatetimeCB.addItemListener(this);
		theStopAtTimeDS.addActionListener(this);
		theStopAtTimeTS.addActionListener(this);
		theLeaveDBOperationalCB.addItemListener(this);
		theLeaveDBLoadingCB.addItemListener(this);
		theLeaveDBReadOnlyCB.addItemListener(this);
		theMarkNameTF.addTextListener(this);
		theUndoFileNameTF.addTextListener(this);
		theAfterCB.addItemListener(this);
		theBeforeCB.addItemListener(this);
		theNoIndexesCB.addItemListener(this);
		thePhysicalOnlyCB.addItemListener(this);		
		// Starting enabled states: the undo file needs read-only, the two index options need after
		// restore, and the before restore check needs torn page online with automatic selection.
		theUndoFileNameLB.setEnabled(false);
		theUndoFileNameTF.setEnabled(false);
		theNoIndexesCB.setEnabled(false);
		thePhysicalOnlyCB.setEnabled(false);
		theBeforeCB.setEnabled(false);
		theForceRestoreNPCB.addItemListener(this);	
		
	}

	/**
	 * Routes each checkbox event to the matching field of theDBData, then runs the shared rules:
	 * tree row marking for some session types, disableEnableOptions, the read-only and
	 * after-restore rules, and finally the dirty flag. theDBData must already be set by refresh.
	 */
	public void itemStateChanged(ItemEvent ie)
	{
	      	// test becomes 1 only when the selected row of the source tree has image type 2; any
	      	// exception while reading the tree leaves the image type at -1, and then all tree
	      	// marking below is skipped.
	      	int    theNodeIndex = -1;
                int     sImageType = -1;
                int test=0;
		try{
			    theNodeIndex = theRestoreData.theSourceTapePanel.theTree.getSelectedRow();
			    sImageType = theRestoreData.theSourceTapePanel.theTree.getImageType(theNodeIndex);
                }
		catch(Exception ex){
                          sImageType = -1;
			}
                 if( sImageType == 2){
                      test=1;
		   }
		// Toggling automatic selection first resets the rows it marked last time, then fetches the
		// current session's package rows and marks them with type 6 and state 4 when on, or type 0
		// and state 0 when off.
		if (ie.getSource() == theAutoSelectionCB) {
			theDBData.isAutoSel = theAutoSelectionCB.getState();

			if( isSession && test == 1)
			{			    
		        if( autoDependencyRows != null )
		        {
		            for( int i = 0; i < autoDependencyRows.length; i ++ )
		            {
		                theRestoreData.theSourceTapePanel.theTree.setImageType(autoDependencyRows[i], 0, true);
		                theRestoreData.theSourceTapePanel.theTree.setImageState(autoDependencyRows[i], 0, true);
		            }
		        }		         
		        try {
		            autoDependencyRows = theRestoreData.theSourceTapePanel.getAutoPackageRows(theSessionObj);
		        } catch( Exception e ) {
		            e.printStackTrace();
		        }


		        int imageType = theDBData.isAutoSel?6:0;
		        int imageState = theDBData.isAutoSel?4:0;

			        for( int i = 0; i < autoDependencyRows.length; i ++ )
			        {
			            theRestoreData.theSourceTapePanel.theTree.setImageType(autoDependencyRows[i], imageType, true);
			            theRestoreData.theSourceTapePanel.theTree.setImageState(autoDependencyRows[i], imageState, true);
			        }
			}
		}
		else if (ie.getSource() == theEntireDBCB) {
			// Subset codes kept in theDBData: 0 entire database, 1 files and filegroups, 2
			// partial, 5 either torn page repair (refresh shows offline for the loading state).
			theDBData.subsetOption = 0;
		}
		else if (ie.getSource() == theFilesAndFileGroupsCB) {
			theDBData.subsetOption = 1;
		}
		else if (ie.getSource() == thePartialDBCB) {
			theDBData.subsetOption = 2;
		}else if (ie.getSource() == theTornPageRepairOnlineCB || ie.getSource() == theTornPageRepairOfflineCB ) {
			theDBData.subsetOption = 5;
			if( ie.getSource() == theTornPageRepairOnlineCB )
			{
			theLeaveDBOperationalCB.setState(true);
			theDBData.completionStateOption = 0;
			}
		}
		else if (ie.getSource() == theForceRestoreCB) {
			theDBData.isForceRestore = theForceRestoreCB.getState();
		}
		else if (ie.getSource() == thePostRecoveryRestrictedCB) {
			theDBData.isPostRecoveryRestricted = thePostRecoveryRestrictedCB.getState();
		}
		else if (ie.getSource() == thePostRecoveryKeepReplicationCB) {
			theDBData.isPostRecoveryKeepReplication = thePostRecoveryKeepReplicationCB.getState();
		}
		else if (ie.getSource() == theLogStopAtCB) {
			theDBData.isLogStopAt = theLogStopAtCB.getState();
		}
		else if (ie.getSource() == theStopBeforeMarkCB) {
			// Each stop choice takes focus and stores its code in theDBData.stopOption.
			theStopBeforeMarkCB.requestFocus();
			theDBData.stopOption = 0;
		}
		else if (ie.getSource() == theStopAtTimeCB) {
			theStopAtTimeCB.requestFocus();
			theDBData.stopOption = 2;
		}
		else if (ie.getSource() == theStopAtMarkCB) {
			theStopAtMarkCB.requestFocus();
			theDBData.stopOption = 1;
		}
		else if (ie.getSource() == theAfterDatetimeCB) {
			theDBData.isAfterDatetime = theAfterDatetimeCB.getState();
		}
		else if (ie.getSource() == theLeaveDBOperationalCB) {
			// The undo file is only usable for read-only; the two other completion states disable
			// it.
			theDBData.completionStateOption = 0;
			theUndoFileNameLB.setEnabled(false);
			theUndoFileNameTF.setEnabled(false);
		}
		else if (ie.getSource() == theLeaveDBLoadingCB) {
			theDBData.completionStateOption = 1;
			theUndoFileNameLB.setEnabled(false);
			theUndoFileNameTF.setEnabled(false);
		}
		else if (ie.getSource() == theLeaveDBReadOnlyCB) {
			theDBData.completionStateOption = 2;
			theUndoFileNameLB.setEnabled(true);
			theUndoFileNameTF.setEnabled(true);
		}
		else if (ie.getSource() == theAfterCB) {
			// The no-index and physical-only options follow the after restore check in both
			// enabled state and meaning.
			theDBData.isAfter = theAfterCB.getState();
			theNoIndexesCB.setEnabled(theAfterCB.getState());
			thePhysicalOnlyCB.setEnabled(theAfterCB.getState());
		}
		else if (ie.getSource() == theBeforeCB) {
			theDBData.isBefore = theBeforeCB.getState();
		}
		else if (ie.getSource() == theNoIndexesCB) {
			theDBData.isNoCheckIndexes = theNoIndexesCB.getState();
		}
		else if (ie.getSource() == thePhysicalOnlyCB) {
			theDBData.isCheckPhysical = thePhysicalOnlyCB.getState();
		}
		else if (ie.getSource() == theForceRestoreNPCB) {
			theDBData.isForceRestoreNP = theForceRestoreNPCB.getState();
		}		

		// For a full database backup session, a files, partial or automatic selection event
		// remarks the package rows, marking only when automatic selection is on and the subset is
		// not entire database; for example auto on with files and filegroups gives subset 1, so
		// selectAutoPackageRows(true). Entire database clears the marks.
		if ( isSession && test == 1 && theRestoreData.theSourceTapePanel.selectedSessionMethod != null && MSSQLData.isDatabaseFullBackup( theRestoreData.theSourceTapePanel.selectedSessionMethod ) ) 
		{
		    if( ie.getSource() == theFilesAndFileGroupsCB || ie.getSource() == thePartialDBCB || ie.getSource() == theAutoSelectionCB )
		    {
		       if (theDBData.isAutoSel && theDBData.subsetOption != 0 )
		       {
                    selectAutoPackageRows( true );
                } 
		       else 
		       {
                    selectAutoPackageRows( false );		           
                }
            } 
		    else if( ie.getSource() == theEntireDBCB || ie.getSource() == theAutoSelectionCB )
		    {
                    selectAutoPackageRows( false );	
            }
        } 
	
            // For a database differential session, any subset choice asks for marking;
            // selectAutoPackageRows still marks only when automatic selection is on.
            if((isSession) && (test == 1) &&
		(theRestoreData.theSourceTapePanel.selectedSessionMethod != null) &&
		(MSSQLData.isDatabaseDifferential(theRestoreData.theSourceTapePanel.selectedSessionMethod)))
	{
	    if( ie.getSource() == theEntireDBCB || ie.getSource() == theFilesAndFileGroupsCB || ie.getSource() == thePartialDBCB )
	    {
                selectAutoPackageRows( true );
            }
	}
		
		// Before restore is allowed only for torn page online with automatic selection; when
		// disabled, its stored flag is cleared so a checked but disabled box is never kept in the
		// data.
		theBeforeCB.setEnabled(theTornPageRepairOnlineCB.getState()&&theAutoSelectionCB.getState());
		if(!theBeforeCB.isEnabled())
		{
			theDBData.isBefore = false;			
		}
		// Recomputes every enabled state and clears values of disabled controls; this can change
		// subsetOption and completionStateOption, which the checks below read.
		disableEnableOptions(theDBData.nSessionMethod,theDBData.isAutoSel,theDBData.subsetOption, false);
		
		// Focus is requested again for the stop choices after the enabled states were recomputed.
		if (ie.getSource() == theStopBeforeMarkCB) {
			theStopBeforeMarkCB.requestFocus();
		}
		else if (ie.getSource() == theStopAtTimeCB) {
			theStopAtTimeCB.requestFocus();
		}
		else if (ie.getSource() == theStopAtMarkCB) {
			theStopAtMarkCB.requestFocus();
		} 
		
		// Files and filegroups without automatic selection cannot end read-only; any other
		// combination allows it.
		if(theDBData.subsetOption == 1 && !theDBData.isAutoSel)
		{
			theLeaveDBReadOnlyCB.setEnabled(false);
		}
		else
		{
			theLeaveDBReadOnlyCB.setEnabled(true);			
		}
		
		// After restore checks apply only when the database is left operational; for codes 1 and 2
		// the box and both sub-options are unchecked, disabled and cleared in theDBData.
		if(theDBData.completionStateOption == 0)
		{
			theAfterCB.setEnabled(true);
			theAfterCB.setState(theDBData.isAfter);
			theNoIndexesCB.setEnabled(theDBData.isAfter);
			thePhysicalOnlyCB.setEnabled(theDBData.isAfter);
		}
	    else
		{
			theAfterCB.setEnabled(false);
			theAfterCB.setState(false);
			theAfterCB.setEnabled(false);
			theDBData.isAfter = false;
			theNoIndexesCB.setEnabled(false);
			theNoIndexesCB.setState(false);
			theDBData.isNoCheckIndexes = false;
			thePhysicalOnlyCB.setEnabled(false);
			thePhysicalOnlyCB.setState(false);
			theDBData.isCheckPhysical = false;
		}
		// Partial restore reselects the operational state when it is enabled and turns the after
		// restore box back on, so these choices are restored after the rules above may have turned
		// them off.
		if(ie.getSource() == thePartialDBCB)
	   {
	   	if(theLeaveDBOperationalCB.isEnabled())
	   	{
	   		theLeaveDBOperationalCB.setState(true);
	   		theDBData.completionStateOption = 0;	   			
	   	}
			theAfterCB.setEnabled(true);
			theAfterCB.setState(theDBData.isAfter);
			theNoIndexesCB.setEnabled(theDBData.isAfter);
			thePhysicalOnlyCB.setEnabled(theDBData.isAfter);
	   }
		
		// Marks the data as edited so the next refresh keeps it instead of loading defaults.
		theDBData.isDirty = true;
	}

	/**
	 * A date change builds the stamp from the date spinner's date, then copies hours, minutes and
	 * seconds from the time spinner; a time change only updates those three fields on the existing
	 * stamp. Both use the Date setters, which work in the local time zone.
	 */
	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == theStopAtTimeDS) {
			// The stamp is replaced by the date spinner's value, so the time fields must be copied
			// in after it.
			theDBData.stopAtTimeStamp = theStopAtTimeDS.getDate();
			theDBData.stopAtTimeStamp.setHours(theStopAtTimeTS.getHours());
			theDBData.stopAtTimeStamp.setMinutes(theStopAtTimeTS.getMinutes());
			theDBData.stopAtTimeStamp.setSeconds(theStopAtTimeTS.getSeconds());
		}
		else if (ae.getSource() == theStopAtTimeTS) {
			theDBData.stopAtTimeStamp.setHours(theStopAtTimeTS.getHours());
			theDBData.stopAtTimeStamp.setMinutes(theStopAtTimeTS.getMinutes());
			theDBData.stopAtTimeStamp.setSeconds(theStopAtTimeTS.getSeconds());
		}
		theDBData.isDirty = true;
	}

	/**
	 * Copies the mark name or undo file text into theDBData on each text change and marks it
	 * dirty.
	 */
	public void textValueChanged(TextEvent te)
	{
		if (te.getSource() == theMarkNameTF) {
			theDBData.markName = theMarkNameTF.getText();
		}
		else if (te.getSource() == theUndoFileNameTF) {
			theDBData.undoFileName = theUndoFileNameTF.getText();
		}
		theDBData.isDirty = true;
	}


	/**
	 * Localized tab title for this panel.
	 */
	static final public String name()
	{
		return StringSet.getString("Restore.Options");
	}

	/**
	 * Switches the panel to a session or database object, loads its options, and applies the same
	 * enable rules as itemStateChanged. Stored values survive only when edited since the previous
	 * refresh; a second refresh with no edits in between reloads defaults.
	 */
	final public void refresh(Object obj)
	{
		int nSessionMethod = 0;

		// A session takes its options from its own MSSQLData; if the previous node was a database
		// object, the newly taken session options are reset to defaults.
		if (obj instanceof BrowserDBSessionMSSQLObject) {
			isSession = true;
			theSessionObj = (BrowserDBSessionMSSQLObject) obj;
			theDBData = theSessionObj.theDBData;
			if( theDBObj != null ) MSSQLData.toDefault(theDBData);
			// A session method of -1 means it has not been read yet: it is fetched from the
			// session record, where only the eighth out value is kept and pStr and pInt are shared
			// scratch holders for the rest. A failure is printed and pMethod's value is stored as
			// is.
			if( theDBData.nSessionMethod == -1 )
			{
				PString pStr = new PString();
				PInteger pInt = new PInteger();
				PInteger pMethod = new PInteger();

				try{
					theSessionObj.theLWSession.get_ASDB_Session( theRestoreData.theDatabase.objectHandler).get(
							pStr, pStr, pInt, pInt, pInt,
							pInt, pInt, pMethod, pInt);
				}catch(Exception ex){ex.printStackTrace();}

				theDBData.nSessionMethod = pMethod.value;
			}
			theDBObj = null;
		}else if( obj instanceof BrowserDBMSSQLDBObject ){
			isSession = false;
			if( theSessionObj != null ) MSSQLData.toDefault(theDBData);
			theDBObj = (BrowserDBMSSQLDBObject) obj;
			theDBData = theDBObj.theDBData;
			theSessionObj = null;
		}
		// Setting widget states in code does not fire item events in AWT, so the dirty flag stays
		// false until the user changes something.
		if (!theDBData.isDirty) {
			MSSQLData.toDefault(theDBData);
		}
		theDBData.isDirty = false;
		theAutoSelectionCB.setState(theDBData.isAutoSel);

		// Code 5 covers both torn page repairs; only the offline one allows the loading state.
		if (theDBData.subsetOption == 0) {
			theEntireDBCB.setState(true);
		}
		else if (theDBData.subsetOption == 1) {
			theFilesAndFileGroupsCB.setState(true);
		}
		else if (theDBData.subsetOption == 2) {
			thePartialDBCB.setState(true);
		}         
		else if (theDBData.subsetOption == 5) {
			(theDBData.completionStateOption == 1 ? theTornPageRepairOfflineCB : theTornPageRepairOnlineCB).setState(true);
		}
       
		theForceRestoreCB.setState(theDBData.isForceRestore);
		thePostRecoveryRestrictedCB.setState(theDBData.isPostRecoveryRestricted);
		thePostRecoveryKeepReplicationCB.setState(theDBData.isPostRecoveryKeepReplication);
		theLogStopAtCB.setState(theDBData.isLogStopAt);
		// Codes outside 0 to 2 leave the stop group's current selection unchanged; the same holds
		// for the completion group below.
		if (theDBData.stopOption == 0) {
			theStopBeforeMarkCB.setState(true);
		}
		else if (theDBData.stopOption == 1) {
			theStopAtMarkCB.setState(true);
		}
		else if (theDBData.stopOption == 2) {
			theStopAtTimeCB.setState(true);
		}
        
		// The date spinner gets the whole stamp and the time spinner its hours, minutes and
		// seconds.
		theStopAtTimeDS.setDate(theDBData.stopAtTimeStamp);
		theStopAtTimeTS.setHours(theDBData.stopAtTimeStamp.getHours());
		theStopAtTimeTS.setMinutes(theDBData.stopAtTimeStamp.getMinutes());
		theStopAtTimeTS.setSeconds(theDBData.stopAtTimeStamp.getSeconds());
		theAfterDatetimeCB.setState(theDBData.isAfterDatetime);
		theMarkNameTF.setText(theDBData.markName);
		theUndoFileNameTF.setText(theDBData.undoFileName);

		if (theDBData.completionStateOption == 0) {
			theLeaveDBOperationalCB.setState(true);
		}
		else if (theDBData.completionStateOption == 1) {
			theLeaveDBLoadingCB.setState(true);
		}
		else if (theDBData.completionStateOption == 2) {
			theLeaveDBReadOnlyCB.setState(true);
		}
		theAfterCB.setState(theDBData.isAfter);
		theNoIndexesCB.setState(theDBData.isNoCheckIndexes);
		thePhysicalOnlyCB.setState(theDBData.isCheckPhysical);
		theForceRestoreNPCB.setState(theDBData.isForceRestoreNP);
		
		// Runs after all states are loaded, because it reads the checkboxes and may clear values
		// or force radio choices.
		disableEnableOptions(theDBData.nSessionMethod,theDBData.isAutoSel,theDBData.subsetOption, true);
		// Same read-only rule as in itemStateChanged.
		if(theDBData.subsetOption == 1 && !theDBData.isAutoSel)
		{
			theLeaveDBReadOnlyCB.setEnabled(false);
		}
		else
		{
			theLeaveDBReadOnlyCB.setEnabled(true);			
		}		
		// Same after-restore rule as in itemStateChanged: any completion state other than
		// operational clears the checks in widget and data.
		if(theDBData.completionStateOption == 0)
		{
			theAfterCB.setEnabled(true);
			theAfterCB.setState(theDBData.isAfter);
			theNoIndexesCB.setEnabled(theDBData.isAfter);
			thePhysicalOnlyCB.setEnabled(theDBData.isAfter);
		}
	    else
		{
			theAfterCB.setEnabled(false);
			theAfterCB.setState(false);
			theDBData.isAfter = false;
			theNoIndexesCB.setEnabled(false);
			theNoIndexesCB.setState(false);
			theDBData.isNoCheckIndexes = false;
			thePhysicalOnlyCB.setEnabled(false);
			thePhysicalOnlyCB.setState(false);
			theDBData.isCheckPhysical = false;
		}
		// Unlike itemStateChanged, this enables before restore for torn page online whatever
		// automatic selection is.
		theBeforeCB.setEnabled(theTornPageRepairOnlineCB.getState());
	}

	/**
	 * Does nothing.
	 */
	final public void setFocus()
	{
	}

    /**
     * Clears the rows marked by the previous auto packaging and, when automatic
     * selection is on, marks the rows of the current session's package.
     * 
     * @param bSelect indicates whether to auto package.
     */
    private void selectAutoPackageRows( boolean bSelect )
    {
        // Marked rows get image type 6 and state 4; type and state 0 clear the mark.
        int imageType = bSelect?6:0;
        int imageState = bSelect?4:0;
        if( autoPackageRows != null && autoPackageRows != null && autoPackageRows.length != 0 ) 
        {
            for( int i = 0; i < autoPackageRows.length; i ++ )
            {
            	theRestoreData.theSourceTapePanel.theTree.setImageType(autoPackageRows[i], 0, true);
            	theRestoreData.theSourceTapePanel.theTree.setImageState(autoPackageRows[i], 0, true);
            } 
        }
        
        // Also clears the rows in the source panel's own autoDependencyRows, so marks left from
        // there do not stay visible.
        if( theRestoreData.theSourceTapePanel.autoDependencyRows != null )
        {
            for( int i = 0; i < theRestoreData.theSourceTapePanel.autoDependencyRows.length; i ++ )
            {
            	theRestoreData.theSourceTapePanel.theTree.setImageType(theRestoreData.theSourceTapePanel.autoDependencyRows[i], 0, true);
            	theRestoreData.theSourceTapePanel.theTree.setImageState(theRestoreData.theSourceTapePanel.autoDependencyRows[i], 0, true);                
            }
        }
        
        // If fetching fails, the previous array is kept and those same rows are marked again
        // below.
        try {
            autoPackageRows = theRestoreData.theSourceTapePanel.getAutoPackageRows( theSessionObj );
        } catch( Exception e ) {
            e.printStackTrace();
        }
        
        // Marking needs automatic selection on; with it off, even a true argument only clears
        // rows.
        if( theDBData.isAutoSel && autoPackageRows != null && autoPackageRows.length != 0 ) 
        {
            for( int i = 0; i < autoPackageRows.length; i ++ )
            {
            	theRestoreData.theSourceTapePanel.theTree.setImageType(autoPackageRows[i], imageType, true);
            	theRestoreData.theSourceTapePanel.theTree.setImageState(autoPackageRows[i], imageState, true);
	        }
        }
        
    
    }
    /**
     * Enables or disables together the log stop checkbox, the operational state, after restore and
     * restricted access.
     */
    private void DBFullAutoSelect(boolean bSelect)
    {		

		theLogStopAtCB.setEnabled(bSelect);
		theLeaveDBOperationalCB.setEnabled(bSelect);
		theAfterCB.setEnabled(bSelect);
		thePostRecoveryRestrictedCB.setEnabled(bSelect);
	}
    
    /**
     * Starts from a baseline where most options are enabled and log stop is off, narrows it by the
     * backup method of nSessionMethod, then makes the data match: disabled checkboxes are
     * unchecked and their flags cleared, and forced radio choices are written back as codes.
     * Branches read theDBData.subsetOption and read or write theDBData.completionStateOption
     * directly.
     */
    private void disableEnableOptions(int nSessionMethod,boolean isAutoSel,int isSubsetOption,boolean isRefresh)
    {
	

		theEntireDBCB.setEnabled(true);
		theFilesAndFileGroupsCB.setEnabled(true);
		thePartialDBCB.setEnabled(true);
		theLeaveDBOperationalCB.setEnabled(true);
		theLeaveDBLoadingCB.setEnabled(true);
		theLeaveDBReadOnlyCB.setEnabled(true);
		theForceRestoreCB.setEnabled(true);
		thePostRecoveryRestrictedCB.setEnabled(true);
		thePostRecoveryKeepReplicationCB.setEnabled(true);
		theLogStopAtPanel.setEnabled(false);
		theLogStopAtCB.setEnabled(false);
		theAfterCB.setEnabled(true);
		theNoIndexesCB.setEnabled(theAfterCB.getState());
		thePhysicalOnlyCB.setEnabled(theAfterCB.getState());
		theForceRestoreCB.setEnabled(true);
		theDBData.isMoveRestoreEnabled = true;
		
		    
		// Full database backup: only files and filegroups (1) and partial (2) change the baseline,
		// split by automatic selection; entire database and torn page keep it.
		if(MSSQLData.isDatabaseFullBackup(nSessionMethod))
		{
		   if( isAutoSel && theDBData.subsetOption == 1 )
		   {
			thePostRecoveryRestrictedCB.setEnabled(true);
			thePostRecoveryKeepReplicationCB.setEnabled(false);
			theLogStopAtPanel.setEnabled(true);
			theLogStopAtCB.setEnabled(true);
		   }
		   
		   
		   // Files and filegroups without automatic selection disable the operational state, so
		   // the final pass below selects the loading state.
		   if( !isAutoSel && theDBData.subsetOption == 1 )
		   {
				theLogStopAtPanel.setEnabled(false);
				theLogStopAtCB.setEnabled(false);
				theLeaveDBOperationalCB.setEnabled(false);
				theLeaveDBOperationalCB.setState(false);
				theAfterCB.setEnabled(false);			   		
				thePostRecoveryRestrictedCB.setEnabled(false);
		   }			
		 
		 
		      if( !isAutoSel && theDBData.subsetOption == 2 )
		   {
				theLogStopAtPanel.setEnabled(false);
				theLogStopAtCB.setEnabled(false);
				theLeaveDBOperationalCB.setEnabled(true);
				theAfterCB.setEnabled(true);
				thePostRecoveryRestrictedCB.setEnabled(true);			
                  	}		   		

		   if( isAutoSel && theDBData.subsetOption == 2 )
		   {
				theLogStopAtPanel.setEnabled(true);
				theLogStopAtCB.setEnabled(true);
				theLeaveDBOperationalCB.setEnabled(true);
				theAfterCB.setEnabled(true);
				thePostRecoveryRestrictedCB.setEnabled(true);			
                   	}	
		}
		else if(MSSQLData.isTransctionLog(nSessionMethod))
		{
			theEntireDBCB.setEnabled(true);
			theFilesAndFileGroupsCB.setEnabled(false);
			thePartialDBCB.setEnabled(false);	
			theLeaveDBOperationalCB.setEnabled(true);
			theLeaveDBLoadingCB.setEnabled(true);
			theLeaveDBReadOnlyCB.setEnabled(true);
			theForceRestoreCB.setEnabled(true);
			thePostRecoveryRestrictedCB.setEnabled(true);
			thePostRecoveryKeepReplicationCB.setEnabled(false);
			theLogStopAtPanel.setEnabled(true);
			theLogStopAtCB.setEnabled(true);	
			theAfterCB.setEnabled(true);
			theNoIndexesCB.setEnabled(theAfterCB.getState());
			thePhysicalOnlyCB.setEnabled(theAfterCB.getState());
			theForceRestoreCB.setEnabled(true);
			theDBData.isMoveRestoreEnabled = true;


		   if( !isAutoSel )
		   {
			   theForceRestoreCB.setEnabled(false);
			   theDBData.isMoveRestoreEnabled = false;
		   }			
		}		
		else if(MSSQLData.isFileFGFullBackup(nSessionMethod))
		{
			theEntireDBCB.setEnabled(false);
			theFilesAndFileGroupsCB.setEnabled(true);
			thePartialDBCB.setEnabled(false);
			theLeaveDBOperationalCB.setEnabled(true);
			theLeaveDBLoadingCB.setEnabled(true);
			theLeaveDBReadOnlyCB.setEnabled(true);
			theForceRestoreCB.setEnabled(true);
			thePostRecoveryRestrictedCB.setEnabled(true);
			thePostRecoveryKeepReplicationCB.setEnabled(false);
			theLogStopAtPanel.setEnabled(true);
			theLogStopAtCB.setEnabled(true);	
			theAfterCB.setEnabled(true);
			theNoIndexesCB.setEnabled(theAfterCB.getState());
			thePhysicalOnlyCB.setEnabled(theAfterCB.getState());
			theForceRestoreCB.setEnabled(true);
			
			// Example: loading checked gives 1, read-only gives 2, anything else 0.
			theDBData.completionStateOption = theLeaveDBLoadingCB.getState() ? 1 : (theLeaveDBReadOnlyCB.getState() ? 2 : 0);	
			// Without automatic selection only the loading state remains, except that torn page
			// online keeps operational enabled; code 1 is stored regardless.
			if(!isAutoSel)
			{
			theLogStopAtPanel.setEnabled(false);
			theLogStopAtCB.setEnabled(false);
			theLeaveDBOperationalCB.setEnabled(false);
                         if(theTornPageRepairOnlineCB.getState())
				theLeaveDBOperationalCB.setEnabled(true);
			theLeaveDBLoadingCB.setEnabled(true);
			theLeaveDBReadOnlyCB.setEnabled(false);
			theDBData.completionStateOption = 1;	
			theAfterCB.setEnabled(false);
			theNoIndexesCB.setEnabled(false);
			thePhysicalOnlyCB.setEnabled(false);
			}
		}		
		else if(MSSQLData.isFileFGDifferentialBackup(nSessionMethod))
		{
			theEntireDBCB.setEnabled(false);
			theFilesAndFileGroupsCB.setEnabled(true);
			thePartialDBCB.setEnabled(false);		
			theLeaveDBOperationalCB.setEnabled(true);
			theLeaveDBLoadingCB.setEnabled(true);
			theLeaveDBReadOnlyCB.setEnabled(true);
			theForceRestoreCB.setEnabled(true);
			thePostRecoveryRestrictedCB.setEnabled(true);
			thePostRecoveryKeepReplicationCB.setEnabled(false);
			theLogStopAtPanel.setEnabled(true);
			theLogStopAtCB.setEnabled(true);	
			theAfterCB.setEnabled(true);
			theNoIndexesCB.setEnabled(theAfterCB.getState());
			thePhysicalOnlyCB.setEnabled(theAfterCB.getState());
			theForceRestoreCB.setEnabled(true);
			theDBData.isMoveRestoreEnabled = true;

			theDBData.completionStateOption = theLeaveDBLoadingCB.getState() ? 1 : (theLeaveDBReadOnlyCB.getState() ? 2 : 0);
			if(!isAutoSel)
			{
				theLogStopAtPanel.setEnabled(false);
				theLogStopAtCB.setEnabled(false);
				theDBData.isMoveRestoreEnabled = false;
				theLeaveDBOperationalCB.setEnabled(false);
				theLeaveDBLoadingCB.setEnabled(true);
				theLeaveDBReadOnlyCB.setEnabled(false);
				theDBData.completionStateOption = 1;
				theAfterCB.setEnabled(false);
				theNoIndexesCB.setEnabled(false);
				thePhysicalOnlyCB.setEnabled(false);
			}
		}
		else if(MSSQLData.isDatabaseDifferential(nSessionMethod))
		{
		       if( isAutoSel && theDBData.subsetOption == 1 )
		       {		
                       	theLogStopAtPanel.setEnabled(true);
				theLogStopAtCB.setEnabled(true);
				theDBData.isMoveRestoreEnabled = true;
				theLeaveDBOperationalCB.setEnabled(true);
				theLeaveDBLoadingCB.setEnabled(true);
				theLeaveDBReadOnlyCB.setEnabled(true);
				theForceRestoreCB.setEnabled(true);
				thePostRecoveryRestrictedCB.setEnabled(true);
				thePostRecoveryKeepReplicationCB.setEnabled(false);
				theAfterCB.setEnabled(true);
				theNoIndexesCB.setEnabled(theAfterCB.getState());
				thePhysicalOnlyCB.setEnabled(theAfterCB.getState());
		       }		

		       else if( !isAutoSel && theDBData.subsetOption == 1 )
		       {		
		        theLogStopAtPanel.setEnabled(false);
				theLogStopAtCB.setEnabled(false);
				theDBData.isMoveRestoreEnabled = false;
				theLeaveDBOperationalCB.setEnabled(false);
				theLeaveDBLoadingCB.setEnabled(true);
				theLeaveDBReadOnlyCB.setEnabled(false);
				theDBData.completionStateOption = 1;
				theForceRestoreCB.setEnabled(true);
				thePostRecoveryRestrictedCB.setEnabled(true);
				thePostRecoveryKeepReplicationCB.setEnabled(false);
				theAfterCB.setEnabled(false);
				theNoIndexesCB.setEnabled(false);
				thePhysicalOnlyCB.setEnabled(false);
		       }			

                    	else if( !isAutoSel && theDBData.subsetOption == 0 )
		       {		
				theLogStopAtPanel.setEnabled(false);
				theLogStopAtCB.setEnabled(false);
				theDBData.isMoveRestoreEnabled = false;
				theLeaveDBOperationalCB.setEnabled(true);
				theLeaveDBLoadingCB.setEnabled(true);
				theLeaveDBReadOnlyCB.setEnabled(true);
				theForceRestoreCB.setEnabled(true);
				thePostRecoveryRestrictedCB.setEnabled(true);
				thePostRecoveryKeepReplicationCB.setEnabled(true);
				theAfterCB.setEnabled(true);
				theNoIndexesCB.setEnabled(theAfterCB.getState());
				thePhysicalOnlyCB.setEnabled(theAfterCB.getState());
		       }			
		       

		       else if( isAutoSel && theDBData.subsetOption == 2 )
		       {		
                     theLogStopAtPanel.setEnabled(true);
				theLogStopAtCB.setEnabled(true);
				theDBData.isMoveRestoreEnabled = true;
				theLeaveDBOperationalCB.setEnabled(true);
				theLeaveDBLoadingCB.setEnabled(true);
				theLeaveDBReadOnlyCB.setEnabled(true);
				theForceRestoreCB.setEnabled(true);
				thePostRecoveryRestrictedCB.setEnabled(true);
				thePostRecoveryKeepReplicationCB.setEnabled(true);
				theAfterCB.setEnabled(true);
				theNoIndexesCB.setEnabled(theAfterCB.getState());
				thePhysicalOnlyCB.setEnabled(theAfterCB.getState());
		       }

		       else if( !isAutoSel && theDBData.subsetOption == 2 )
		       {		
                    theLogStopAtPanel.setEnabled(false);
				theLogStopAtCB.setEnabled(false);
				theDBData.isMoveRestoreEnabled = false;
				theLeaveDBOperationalCB.setEnabled(false);
				theLeaveDBLoadingCB.setEnabled(true);
				theLeaveDBReadOnlyCB.setEnabled(false);
				theDBData.completionStateOption = 1;
				theForceRestoreCB.setEnabled(true);
				thePostRecoveryRestrictedCB.setEnabled(true);
				thePostRecoveryKeepReplicationCB.setEnabled(true);
				theAfterCB.setEnabled(false);
				theNoIndexesCB.setEnabled(false);
				thePhysicalOnlyCB.setEnabled(false);
		       }
		              
		      // Torn page without automatic selection disables the after restore checks.
		      if( !isAutoSel && theDBData.subsetOption == 5 )
		       {    
		           theAfterCB.setEnabled(false);
		           theNoIndexesCB.setEnabled(false);
				thePhysicalOnlyCB.setEnabled(false);
		       }
		}	
		else if(MSSQLData.isPartialFullBackup(nSessionMethod))
		{  
	            thePostRecoveryKeepReplicationCB.setEnabled(false);
			thePostRecoveryKeepReplicationCB.setState(false);
		}
		else if(MSSQLData.isDatabaseDifferential(nSessionMethod))	
		{
		}

		// Log point-in-time restore stays enabled only for transaction log sessions, overriding
		// any branch above that enabled it.
		if(!MSSQLData.isTransctionLog(nSessionMethod))
		{
			theLogStopAtCB.setEnabled(false);
		}
		// Each disabled checkbox is unchecked and its flag in theDBData cleared, so a hidden value
		// is never carried into the restore options.
		if(!theLogStopAtCB.isEnabled())
		{
			theLogStopAtCB.setState(false);
			theDBData.isLogStopAt = theLogStopAtCB.getState();
		}
		if(!theForceRestoreCB.isEnabled())
		{
			theForceRestoreCB.setState(false);
			theDBData.isForceRestore = theForceRestoreCB.getState();
		}
		if(!thePostRecoveryRestrictedCB.isEnabled())
		{
			thePostRecoveryRestrictedCB.setState(false);
			theDBData.isPostRecoveryRestricted = thePostRecoveryRestrictedCB.getState();
		}
		if(!thePostRecoveryKeepReplicationCB.isEnabled())
		{
			thePostRecoveryKeepReplicationCB.setState(false);
			theDBData.isPostRecoveryKeepReplication = thePostRecoveryKeepReplicationCB.getState();
		}
		if(!theAfterCB.isEnabled())
		{
			theAfterCB.setState(false);
			theDBData.isAfter = theAfterCB.getState();
		}
		if(!theNoIndexesCB.isEnabled())
		{
			theNoIndexesCB.setState(false);
			theDBData.isNoCheckIndexes = theNoIndexesCB.getState();
		}
		if(!thePhysicalOnlyCB.isEnabled())
		{
			thePhysicalOnlyCB.setState(false);
			theDBData.isCheckPhysical = thePhysicalOnlyCB.getState();
		}
		// When the operational state is disabled, loading is selected and code 1 stored, since the
		// radio group would otherwise keep a disabled choice.
		if(!theLeaveDBOperationalCB.isEnabled())
		{
			theLeaveDBLoadingCB.setState(true);
			theDBData.completionStateOption = 1;
		}
		// With entire database disabled and no torn page repair, files and filegroups is forced
		// and code 1 stored; for example a file or filegroup backup that was set to partial.
		if(!theEntireDBCB.isEnabled() && theDBData.subsetOption != 5)
		{
			theFilesAndFileGroupsCB.setState(true);
			theDBData.subsetOption = 1;
		}
		// Torn page repair turns off move restore and log stop; loading stays enabled only for the
		// offline variant.
		if(theTornPageRepairOnlineCB.getState() || theTornPageRepairOfflineCB.getState())
		{
		    theDBData.isMoveRestoreEnabled = false;
		    theLogStopAtPanel.setEnabled(false);
		    theLogStopAtCB.setEnabled(false);
		    theLeaveDBLoadingCB.setEnabled(theTornPageRepairOfflineCB.getState());
		}
	}

}
