/*
 * Runs a file search over the backup database and lets the user pick a hit to show in the restore
 * source tree. init builds four tab pages (host, file pattern, date filter, options), the buttons
 * and a five-column result grid. Find Now starts a thread on run(), which reads the controls,
 * packs the date filter into flags, fetches rows in batches of up to 100 into the grid, then
 * rebuilds the grid sorted by host name. Row selection and the Select button use the detail object
 * stored on each row. isInThread is shared between the search thread and the event handlers, and
 * setVisible(true) resets the controls through refreshWindow.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;

import cai.arcserve.backend.database.ASDB_Detail;
import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.backend.database.ASDB_LWFindDetail;
import cai.arcserve.backend.database.ASDB_LWHost;
import cai.arcserve.backend.database.ASDB_LWRestoreItem;
import cai.arcserve.backend.database.PASDB_LWDetailColl;
import cai.arcserve.backend.database.PASDB_LWHostColl;
import cai.arcserve.backend.database.PASDB_LWRestoreItemColl;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.DateSpinner;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.Separator;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.util.Debug;

import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessString;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTabPanel;

public class FindFileFrame
	extends ButtonDialog
	implements Runnable, ActionListener,
		   TextListener, ItemListener
{
	/**
	 * Label of the first entry in the host choice; run() sends an empty host name to the database
	 * when this entry is selected.
	 */
	final static String ANYHOST = StringSet.getString ("ANYHOST");
	/**
	 * Localized unit entries for the "previous" period; run() compares the selected item against
	 * these to choose unit code 1, 2 or 4.
	 */
	final static String DAYS = StringSet.getString ("Day(s)");
	final static String MONTHS = StringSet.getString ("Month(s)");
	final static String YEARS = StringSet.getString ("Year(s)");

	/**
	 * Integer 1 and 0 sent to the database enumerate call for the ignore-case and
	 * include-subdirectories switches.
	 */
	final static Integer theTrue = new Integer (1);
	final static Integer theFalse = new Integer (0);

	public static final int MAX_ENUMERATION_NUM = 1024;

	RestoreData theRestoreData;
	Thread theThread;
	/**
	 * Set by the Stop button on the event thread and polled by run() between rows and between
	 * batches; cleared when a search ends and by refreshWindow.
	 */
	boolean beingStopped = false;
	MlGrid theGrid;
	/**
	 * Reused for each grid row, which is built as five '|'-separated cells in the column order of
	 * the grid headings; its length is reset before each row.
	 */
	StringBuffer theStringBuffer = new StringBuffer (200);
        StringBuffer theMessage = new StringBuffer (200);
	/**
	 * Shared resource bag for grid settings, used by both init and run(); it is cleared before
	 * each new group of values is applied.
	 */
	MlResources  res = new MlResources ();

	MlTabPanel theTabPanel;
	/**
	 * Stays null until the first refreshWindow, which replaces this choice with a fresh one each
	 * time the dialog is shown.
	 */
	Choice theHostChoice = null;
	TextField theLookinTF;
	TextField theFileTF;
	Checkbox theIncludeSubdirCB;
	Checkbox theIgnoreCaseCB;
	CheckboxGroup theGroup;
	Checkbox theAllFilesCB;
	Checkbox theFindAllFilesCB;
	Checkbox theBetweenCB;
	Checkbox thePreviousCB;
	DateSpinner theFromDS;
	DateSpinner theToDS;
	NumSpinner  thePreviousNS;
	Choice thePreviousUnitChoice;
	Panel theHostPanel;
	Panel theHostTabPanel;
	Panel theFilePanel;
	Panel theDatePanel;
	FormPanel theUpperButtonPanel;
	Panel theBetweenPanel;
	Panel theDuringPanel;
	Panel theLowerButtonPanel;
	Button theFindNowButton;
	Button theStopButton;
	Button theCloseButton;
	Button theHelpButton;
	Button theSelectButton;
	Separator theSeparator;
	Label theAndLabel;
    Panel theOptionsPanel;
    Label theMaxRecordsLabel;
    Checkbox theTimeoutCB;
    NumSpinner theTimeoutNS;
    Checkbox theMaxRecordsCB;
    /**
     * Upper bound on the rows a search fetches; run() reads its text both to set the first batch
     * budget and to decide when to stop.
     */
    NumSpinner theMaxRecordsNS;
	/**
	 * Search parameters copied from the controls by run() and converted with to8859Enc before they
	 * go to the database.
	 */
	String theHostname = "";
	boolean isAllFiles = true;
	boolean isBetween = false;
	Integer isIncludeSubdirs;
	Integer isIgnoreCase;
	String theLookin = "";
	String theFile = "*";
	MsgBox theMsgBox;
	/**
	 * True while run() is working; Close, window closing and row selection do nothing while it is
	 * set.
	 */
	boolean isInThread = false;
	/**
	 * Set when a database enumerate call returns a code other than 0 or 2; it ends the batch loop,
	 * suppresses the not-found and excess messages, and is cleared when run() finishes.
	 */
	boolean dbRetErr = false;

	public FindFileFrame (Frame parent, String titlebar, boolean model, RestoreData p)
	{
		super (parent, titlebar, model, true);
	    // Builds the whole window once; the controls only get their starting values when
	    // setVisible(true) runs refreshWindow.
	    init (p);
	}

	private void init (RestoreData p)
	{
		Debug.out (999, "FindFileFrame::init() called");

		theRestoreData = p;

		setBackground (Color.lightGray);

		// setup Host tab panel
		theHostPanel = new Panel ();
		// The host page holds only this label here; refreshWindow adds the host choice after it on
		// every show.
		theHostPanel.setLayout (new TrainLayout (10, 4, new Insets (10, 10, 10, 10)));

		Label label = new Label (StringSet.getString ("Host.name_"));
		label.setFont (RestoreData.theDialogFont);
		theHostPanel.add (label);

		// setup File tab panel
		theFilePanel = new Panel ();
		MyGridBagLayout gblayout2 = new MyGridBagLayout ();
		GridBagConstraints gb2 = new GridBagConstraints ();

		theFilePanel.setLayout (gblayout2);

		// Several of these fields are assigned again just below, and the later values win: the
		// first label is placed with gridwidth 1, weightx 0 and no fill.
		gb2.fill		    = GridBagConstraints.NONE;
		gb2.anchor		= GridBagConstraints.WEST;
		gb2.gridwidth		= GridBagConstraints.REMAINDER;
		gb2.gridheight		= 1;
		gb2.weightx		= 1.0;
		gb2.weighty		= 0.0;
		gb2.insets              = new Insets (0, 10, 0, 5);
		gb2.gridwidth		= 1;
		gb2.weightx		= 0.0;
		gb2.fill		= GridBagConstraints.NONE;

		Label label2 = new Label (StringSet.getString ("Look.in_"));
		label2.setFont (RestoreData.theDialogFont);
		gblayout2.setConstraints (label2, gb2);
		theFilePanel.add (label2);

		gb2.insets              = new Insets (0, 0, 0, 5);
		// REMAINDER ends the row after the text field, and weightx 1 with HORIZONTAL fill lets the
		// field take the spare width, so each label and field pair forms one row.
		gb2.gridwidth		= GridBagConstraints.REMAINDER;
		gb2.weightx		= 1.0;
		gb2.fill		= GridBagConstraints.HORIZONTAL;

		theLookinTF = new TextField (theLookin);
		theLookinTF.setFont (RestoreData.theDialogFont);
		// Typing in Look in drives textValueChanged, which keeps theLookin current and turns
		// Include subdirs on or off.
		theLookinTF.addTextListener (this);
		gblayout2.setConstraints (theLookinTF, gb2);
		theFilePanel.add (theLookinTF);

		gb2.gridwidth		= 1;
		gb2.weightx		= 0.0;
		gb2.insets              = new Insets (0, 10, 0, 5);
		gb2.fill		= GridBagConstraints.NONE;

		Label label3 = new Label (StringSet.getString ("File_"));
		label3.setFont (RestoreData.theDialogFont);
		gblayout2.setConstraints (label3, gb2);
		theFilePanel.add (label3);

		gb2.gridwidth		= GridBagConstraints.REMAINDER;
		gb2.weightx		= 1.0;
		gb2.insets              = new Insets (0, 0, 0, 5);
		gb2.fill		= GridBagConstraints.HORIZONTAL;

		theFileTF = new TextField (theFile);
		theFileTF.setFont (RestoreData.theDialogFont);
		gblayout2.setConstraints (theFileTF, gb2);
		theFilePanel.add (theFileTF);

		Panel includePanel = new Panel ();
		includePanel.setLayout (new TrainLayout (20, 4));

		theIncludeSubdirCB = new Checkbox (StringSet.getString ("Include.subdirs"));
		theIncludeSubdirCB.setFont (RestoreData.theDialogFont);
		theIncludeSubdirCB.addItemListener (this);
		includePanel.add (theIncludeSubdirCB);
		// Starts disabled because Look in starts empty; textValueChanged enables it once the field
		// has text.
		theIncludeSubdirCB.setEnabled (false);

		theIgnoreCaseCB = new Checkbox (StringSet.getString ("Ignore.case"));
		theIgnoreCaseCB.setFont (RestoreData.theDialogFont);
		theIgnoreCaseCB.addItemListener (this);
		includePanel.add (theIgnoreCaseCB);

		gb2.gridwidth		= GridBagConstraints.REMAINDER;
		gb2.weightx		= 0.0;
		gb2.fill		= GridBagConstraints.NONE;
		gb2.insets              = new Insets (0, 10, 0, 5);
		gblayout2.setConstraints (includePanel, gb2);
		theFilePanel.add (includePanel);

		// setup Date tab panel
		theDatePanel = new Panel ();
		MyGridBagLayout gblayout3 = new MyGridBagLayout ();
		GridBagConstraints gb3 = new GridBagConstraints ();

		theDatePanel.setLayout (gblayout3);

		gb3.fill		    = GridBagConstraints.NONE;
		gb3.anchor		= GridBagConstraints.WEST;
		gb3.gridwidth		= GridBagConstraints.REMAINDER;
		gb3.gridheight		= 1;
		gb3.weightx		= 1.0;
		gb3.weighty		= 0.0;
		gb3.gridwidth		= 1;

		// These two radio boxes share the first group: either all files, or files filtered by the
		// date sub-options below.
		theGroup = new CheckboxGroup ();
		theAllFilesCB = new Checkbox (StringSet.getString ("All.files"), theGroup, true);
		theAllFilesCB.setFont (RestoreData.theDialogFont);
		theAllFilesCB.addItemListener (this);
		gb3.gridwidth		= GridBagConstraints.REMAINDER;
		gb3.insets              = new Insets (10, 20, 0, 5);
		gblayout3.setConstraints (theAllFilesCB, gb3);
		theDatePanel.add (theAllFilesCB);

		theFindAllFilesCB = new Checkbox (StringSet.getString ("Find.all.files.modified"), theGroup, false);
		theFindAllFilesCB.setFont (RestoreData.theDialogFont);
		theFindAllFilesCB.addItemListener (this);
		gb3.insets              = new Insets (5, 20, 0, 5);
		gb3.gridwidth		= GridBagConstraints.REMAINDER;
		gblayout3.setConstraints (theFindAllFilesCB, gb3);
		theDatePanel.add (theFindAllFilesCB);

		// A second group is created so that between and during-the-previous form their own radio
		// pair, independent of the pair above; from here on theGroup refers to this second group.
		theGroup = new CheckboxGroup ();
		theBetweenPanel = new Panel ();
		theBetweenPanel.setLayout (new TrainLayout (5, 4));

		theBetweenCB = new Checkbox (StringSet.getString ("between"), theGroup, true);
		theBetweenCB.setFont (RestoreData.theDialogFont);
		theBetweenCB.addItemListener (this);
		theBetweenPanel.add (theBetweenCB);

		theFromDS = new DateSpinner ();
		theFromDS.setFont (RestoreData.theDialogFont);
		theBetweenPanel.add (theFromDS);

		theAndLabel = new Label (StringSet.getString ("and"));
		theAndLabel.setFont (RestoreData.theDialogFont);
		theBetweenPanel.add (theAndLabel);

		theToDS = new DateSpinner ();
		theToDS.setFont (RestoreData.theDialogFont);
		theBetweenPanel.add (theToDS);

		gb3.insets              = new Insets (2, 35, 0, 5);
		gb3.gridwidth		= GridBagConstraints.REMAINDER;
		gblayout3.setConstraints (theBetweenPanel, gb3);
		theDatePanel.add (theBetweenPanel);

		theDuringPanel = new Panel ();
		theDuringPanel.setLayout (new TrainLayout (5, 4));

		thePreviousCB = new Checkbox (StringSet.getString ("during.the.previous"), theGroup, false);
		thePreviousCB.setFont (RestoreData.theDialogFont);
		thePreviousCB.addItemListener (this);
		theDuringPanel.add (thePreviousCB);

		thePreviousNS = new NumSpinner (30,3);
		thePreviousNS.setFont (RestoreData.theDialogFont);
		// The previous-period count cannot go below 1, so the packed flags in run() always carry a
		// count of at least one unit.
		thePreviousNS.setMin (1);
		theDuringPanel.add (thePreviousNS);

		thePreviousUnitChoice = new Choice ();
		thePreviousUnitChoice.setFont (RestoreData.theDialogFont);
		// Item order matters only for the default: select(0) and refreshWindow both start on days.
		thePreviousUnitChoice.addItem (DAYS);
		thePreviousUnitChoice.addItem (MONTHS);
		thePreviousUnitChoice.addItem (YEARS);
		thePreviousUnitChoice.select (0);
		theDuringPanel.add (thePreviousUnitChoice);

		gb3.gridwidth		= GridBagConstraints.REMAINDER;
		gb3.insets              = new Insets (2, 35, 10, 5);
		gblayout3.setConstraints (theDuringPanel, gb3);
		theDatePanel.add (theDuringPanel);

		// The date sub-options stay disabled until "Find all files modified" is chosen;
		// itemStateChanged turns them on and off afterwards.
		theBetweenCB.setEnabled (false);
		theFromDS.setEnabled (false);
		theToDS.setEnabled (false);
		thePreviousCB.setEnabled (false);
		thePreviousNS.setEnabled (false);
		thePreviousUnitChoice.setEnabled (false);
		theAndLabel.setEnabled (false);

		// setup Options tab panel
		theOptionsPanel = new Panel ();
		MyGridBagLayout gblayout4 = new MyGridBagLayout ();
		GridBagConstraints gb4 = new GridBagConstraints ();

		theOptionsPanel.setLayout (gblayout4);
		gb4.insets		= new Insets (5, 5, 5, 5);
		gb4.anchor		= GridBagConstraints.WEST;

		theTimeoutCB = new Checkbox (StringSet.getString ("Search.Time.Limit"));
		gblayout4.setConstraints (theTimeoutCB, gb4);
		theOptionsPanel.add (theTimeoutCB);
		theTimeoutCB.addItemListener (this);

		theTimeoutNS = new NumSpinner (0,10);
		gblayout4.setConstraints (theTimeoutNS, gb4);
		theOptionsPanel.add (theTimeoutNS);
		theTimeoutNS.setMin (0);
		theTimeoutNS.setEnabled(false);
                // Shows the database's current find-file timeout; getFindFileTimeout returns -1
                // when there is no database or the call fails, so the spinner then shows -1.
                theTimeoutNS.setText (new Integer(getFindFileTimeout())
				      .toString());
		gb4.gridwidth = GridBagConstraints.REMAINDER;
		Label label4 = new Label (StringSet.getString ("seconds"));
		gblayout4.setConstraints (label4, gb4);
		theOptionsPanel.add (label4);
		gb4.gridwidth = 1;
		gb4.anchor		= GridBagConstraints.NORTHWEST;

		theMaxRecordsLabel = new Label (StringSet.getString ("Max.Records"));
		gblayout4.setConstraints (theMaxRecordsLabel, gb4);
		theOptionsPanel.add (theMaxRecordsLabel);

		// Max Records starts at 1024 with a minimum of 1.
		theMaxRecordsNS = new NumSpinner (1024,10);
		gb4.gridwidth = GridBagConstraints.REMAINDER;
		gblayout4.setConstraints (theMaxRecordsNS, gb4);
		theOptionsPanel.add (theMaxRecordsNS);
		theMaxRecordsNS.setMin (1);

		// create tab to hold the four panels
		theTabPanel = new MlTabPanel ();
		theTabPanel.add (StringSet.getString ("Host"), theHostPanel);
		theTabPanel.add (StringSet.getString ("File"), theFilePanel);
		theTabPanel.add (StringSet.getString ("Date"), theDatePanel);
		theTabPanel.add (StringSet.getString ("Options"), theOptionsPanel);
		theTabPanel.setValue ("marginWidth", 10);
		theTabPanel.setValue ("marginHeight", 2);
		theTabPanel.setValue ("highlightThickness", 0);
		theTabPanel.setValue ("tabFont", RestoreData.theDialogFont);

		// Create a big panel to hold everything
		Panel bigpanel = new Panel ();

		MyGridBagLayout gblayout = new MyGridBagLayout ();
		GridBagConstraints gb = new GridBagConstraints ();

		bigpanel.setLayout (gblayout);

		gb.fill		    = GridBagConstraints.NONE;
		gb.anchor		= GridBagConstraints.WEST;
		gb.gridwidth		= GridBagConstraints.REMAINDER;
		gb.gridheight		= 1;
		gb.weightx		= 1.0;
		gb.weighty		= 0.0;

		// add tab to the whole panel
		gb.fill		= GridBagConstraints.HORIZONTAL;
		gb.gridwidth	= 1;
		gb.weightx	= 1.0;
		gb.insets	= new Insets (5, 5, 0, 5);
		gblayout.setConstraints (theTabPanel, gb);
		bigpanel.add (theTabPanel);

		// add Find Now, Stop, Close, and Help buttons
		theUpperButtonPanel = new FormPanel ();
		Vector tabv = new Vector ();
		FixedSizeLayout masteProp = new FixedSizeLayout (1, 150, GlobalSetting.getButtonSize ().height, GlobalSetting.getButtonGap (), GlobalSetting.getButtonGap ());
		theUpperButtonPanel.setLayout (masteProp);

		theFindNowButton = new Button (StringSet.getString ("Find.Now"));
		theFindNowButton.setFont (RestoreData.theDialogFont);
		theFindNowButton.addActionListener (this);
		theUpperButtonPanel.add (theFindNowButton);
		tabv.add (theFindNowButton);

		theStopButton = new Button (StringSet.getString ("Stop"));
		theStopButton.setFont (RestoreData.theDialogFont);
		theStopButton.addActionListener (this);
		theUpperButtonPanel.add (theStopButton);
		tabv.add (theStopButton);

		theCloseButton = new Button (StringSet.getString ("Close"));
		theCloseButton.setFont (RestoreData.theDialogFont);
		theCloseButton.addActionListener (this);
		theUpperButtonPanel.add (theCloseButton);
		tabv.add (theCloseButton);

		theHelpButton = new Button (StringSet.getString ("Help"));
		theHelpButton.setFont (RestoreData.theDialogFont);
		theHelpButton.addActionListener (this);
		theUpperButtonPanel.add (theHelpButton);
		tabv.add (theHelpButton);

		gb.gridwidth		= GridBagConstraints.REMAINDER;

		gb.insets = new Insets (40, 15, 10, 5);
		gb.weightx = 0.0;
		gblayout.setConstraints (theUpperButtonPanel, gb);
		bigpanel.add (theUpperButtonPanel);

		// The tab sequence follows the order in which the four buttons were collected in tabv.
		theUpperButtonPanel.setTabSequence (tabv);

		// setup a separator
		gb.weightx		= 1.0;
		gb.fill 			= GridBagConstraints.HORIZONTAL;
		gb.insets = new Insets (5, 5, 5, 5);
		theSeparator = new Separator ();
		gblayout.setConstraints (theSeparator, gb);
		bigpanel.add (theSeparator);

		gb.gridwidth		= 1;
		gb.weightx		= 1.0;
		gb.insets              = new Insets (0, 10, 0, 5);
		gb.fill		= GridBagConstraints.HORIZONTAL;

		Label label5 = new Label (StringSet.getString ("Select.a.file.or.directory,.then.click.Select"));
		label5.setFont (RestoreData.theDialogFont);
		gblayout.setConstraints (label5, gb);
		bigpanel.add (label5);

		// add Select button
		theLowerButtonPanel = new Panel ();
		FixedSizeLayout masteProp2 = new FixedSizeLayout (1, 80, 30, 5, 5);
		theLowerButtonPanel.setLayout (masteProp2);

		theSelectButton = new Button (StringSet.getString ("Select"));
		theSelectButton.setFont (RestoreData.theDialogFont);
		theLowerButtonPanel.add (theSelectButton);
		theSelectButton.addActionListener (this);
		// Select starts disabled; it is enabled only by the row-selection listener or at the end
		// of run() when a row is still selected.
		theSelectButton.setEnabled (false);

		gb.gridwidth		= GridBagConstraints.REMAINDER;
		gb.weightx		= 0.0;
		gb.fill        = GridBagConstraints.NONE;

		gblayout.setConstraints (theLowerButtonPanel, gb);
		bigpanel.add (theLowerButtonPanel);

		// add a grid to display searching results
		theGrid = new MlGrid ();

		res.clear ();
		res.add ("allowColumnResize", true);
		res.add ("selectionPolicy", "SELECT_BROWSE_ROW");
		res.add ("headingRows", 1);
		res.add ("columns", 5);
		res.add ("cellFont", RestoreData.theDialogFont);
		// The five widths and the '|'-separated headings match the five cells that run() writes
		// for each row.
		res.add ("simpleWidths", "23c 13c 30c 17c 23c");
		res.add ("simpleHeadings", StringSet.getString ("File.Name|Host.Name|Path|Size|Modified.Time"));
		theGrid.setValues (res);

		res.clear ();
		res.add ("row", -1);
		res.add ("cellFont", RestoreData.theDialogFont);
		res.add ("cellDefaults", true);
		theGrid.setValues (res);

		res.clear ();
		res.add ("cellDefaults", true);
		res.add ("rowType", "HEADING");
		res.add ("column", 1);
		res.add ("cellAlignment", "ALIGNMENT_CENTER");
		theGrid.setValues (res);

		res.clear ();
		res.add ("cellDefaults", true);
		res.add ("rowType", "ALL_TYPES");
		res.add ("columnRangeStart", 0);
		res.add ("columnRangeEnd", 4);
		res.add ("cellAlignment", "ALIGNMENT_LEFT");
		theGrid.setValues (res);

		res.clear ();
		res.add ("columnDefaults", true);
		res.add ("rowType", "CONTENT");
		res.add ("columnRangeStart", 0);
		res.add ("columnRangeEnd", 4);
		res.add ("cellAlignment", "ALIGNMENT_LEFT");
		theGrid.setValues (res);

		gb.gridwidth		= GridBagConstraints.REMAINDER;
		// A gridheight of 0 equals GridBagConstraints.REMAINDER, so the grid is the last row;
		// weighty 1 with BOTH fill gives it the spare height.
		gb.gridheight		= 0;
		gb.insets              = new Insets (5, 5, 5, 5);
		gb.weightx		= 1.0;
		gb.weighty		= 1.0;
		gb.fill = GridBagConstraints.BOTH;
		gblayout.setConstraints (theGrid, gb);
		bigpanel.add (theGrid);

		add ("Center", bigpanel);
		pack ();
		setSize (getPreferredSize ());

		// Remove all existed WindowListeners
		WindowListener [] al = getWindowListeners ();
		if (al != null)
		for (int i = 0; i < al.length; i++)
			removeWindowListener (al[i]);

		addWindowListener (new WindowAdapter ()
				   {
					   public void windowClosing (WindowEvent e)
					   {
						   // While a search runs, closing is refused with a message and the dialog
						   // stays open.
						   if (isInThread) {
							   MsgBox msgbox = new MsgBox (FindFileFrame.this, getTitle (), 3, StringSet.getString ("Pls.stop.finding.before.close"), 1);
							   msgbox.setVisible (true);
							   return;
						   }

						   Debug.out (888, "FindFileFrame::windowClosing() called.");
						   // This calls the overridden setVisible with false, which skips the
						   // refresh and only hides the dialog; focus then goes back to the top
						   // frame.
						   setVisible (false);
						   theRestoreData.theTopFrame.requestFocus();
					   }

					   public void windowClosed (WindowEvent e)
					   {
						   removeWindowListener (this);
					   }
				   }
			);


		theGrid.addMlGridListener (new MlGridAdapter ()
					   {
						   public void rowSelected (MlGridEvent e)
						   {
							   // Only rows of type 1 are handled, the same row type used below to
							   // read the row's object; selections during a search are ignored
							   // because run() is still rebuilding the rows.
							   if (e.rowType == 1) {
								   if (isInThread)
									   return;
								   int rowIndex = theGrid.getSelectedRow ();
								   // The row object is the ASDB_LWFindDetail that run() stored
								   // under "rowUserObject" for this row.
								   ASDB_LWFindDetail aFindDetail = (ASDB_LWFindDetail) theGrid.getRowValue(1, rowIndex, "rowUserObject");
								   // Whether Select is enabled depends on the object type. For
								   // type 80, bit value 2 of _flags decides: flags 3 gives 3 & 2 =
								   // 2, so Select is enabled, while flags 1 gives 0, so it is
								   // disabled. For type 62, paths containing "config" or "data"
								   // cannot be selected. All other types can.
								   if (aFindDetail._objType.intValue() == 80)
								   {
									   if ((aFindDetail._flags.intValue() & 2) != 0)
									   {
										   theSelectButton.setEnabled (true);
									   }
									   else
									   {
										   theSelectButton.setEnabled (false);
									   }
								   }
								   else if (aFindDetail._objType.intValue() == 62)
								   {
									   if (aFindDetail._filePath.indexOf("config")!=-1 || aFindDetail._filePath.indexOf("data")!=-1)
									   {
										   theSelectButton.setEnabled (false);
									   }
									   else
										   theSelectButton.setEnabled (true);
								   }
								   else
								   {
									   theSelectButton.setEnabled (true);
								   }
							   }
						   }
					   }
			);
	Debug.out (999, "FindFileFrame::init() finished");
    }

    public void actionPerformed (ActionEvent e)
    {
	if (e.getSource() == theFindNowButton)
	{
		// The search runs on its own thread so the dialog keeps handling events and Stop can be
		// clicked; run() disables Find Now itself once it starts.
		theThread = new Thread (this);
		theThread.start();
	}
	else if (e.getSource() == theStopButton)
	{
		Debug.out (888, "FindFileFrame::action -> stop button clicked");
		// Stop only raises the flag; run() notices it before the next row or batch and then
		// finishes normally.
		beingStopped = true;
	}
	else if (e.getSource() == theSelectButton)
	{
		// show dialog ask for continue, and display
		int rowIndex = theGrid.getSelectedRow ();
		ASDB_LWFindDetail aFindDetail = (ASDB_LWFindDetail) theGrid.getRowValue(1, rowIndex, "rowUserObject");

		if (aFindDetail._fileName == null || aFindDetail._filePath == null)
			return;
		String theRelativePath;
		// scroll source tree to the selected file , then HighLight
		SourceFileSystemPanel theSourceFileSystemPanel = theRestoreData.theSourceFileSystemPanel;

		// Builds the path relative to the file system for the source tree. On the "/" file system,
		// path "/" with name "a" gives "/a", and path "/usr", separator "/" and name "b" give
		// "/usr/b". On a file system named "C:", path "C:\dir", separator "\" and name "f" give
		// "C:\dir\f", and cutting off the first 2 characters leaves "\dir\f". A path of "/" on a
		// file system other than "/" gives an empty relative path.
		if (aFindDetail._fsName.equals("/"))
		{
			if (aFindDetail._filePath.equals("/"))
			    theRelativePath = aFindDetail._filePath + aFindDetail._fileName;
			else
				theRelativePath = aFindDetail._filePath + aFindDetail._separator + aFindDetail._fileName;
		}
		else
		{
			if (aFindDetail._filePath.equals("/"))
			    theRelativePath = "";
			    else
			theRelativePath = (aFindDetail._filePath + aFindDetail._separator +
			aFindDetail._fileName).substring(aFindDetail._fsName.length());
		}

		Debug.out (888, "FindFileFrame::action() -> Select hostName = " + aFindDetail._hostName + " HostType = " + aFindDetail._hostType + " FS Name = " + aFindDetail._fsName + " RelativePath = " + theRelativePath);
		// If the tree cannot expand to the entry (-1), or the path is empty, the restore item of
		// the detail supplies a session, tape name, tape id and sequence number. The user is then
		// asked to confirm, the tree is switched to that session, and the expansion is tried once
		// more.
		if (theSourceFileSystemPanel.expandRow(aFindDetail._hostName, aFindDetail._hostType, aFindDetail._separator, aFindDetail._fsName, theRelativePath) == -1 || theRelativePath.equals("") )
		{
			try
			{
				ASDB_Detail theASDB_Detail = aFindDetail.get_ASDB_Detail (theRestoreData.theDatabase.objectHandler);
				PASDB_LWRestoreItemColl theItems = new PASDB_LWRestoreItemColl();
				theASDB_Detail.restoreItems (theItems, new Integer (0)).intValue ();
				// When the restore item collection is empty, elementAt(0) throws and the empty
				// catch below ends the action without any message.
				ASDB_LWRestoreItem item = (ASDB_LWRestoreItem) theItems.value.elementAt(0);
				String sessNo = item._sessNo.toString();
				String tapeName = item._tapeName;
				int  theTapeID = item._tapeID;
				int theSeqNo = item._seqNo;
				// This local string hides the theMessage field; it holds the file name and session
				// number shown if the second expansion also fails.
				String theMessage =  CheyUtil.toDefaultEnc(item._fileName) + " " +
				StringSet.getString("Session.Error") + " " + sessNo;

				FindWarningDialog theFindWarningDialog = new FindWarningDialog ((Frame)getParent(), StringSet.getString ("Warning"), true);
		       		CheyUtil.centerDialog (theFindWarningDialog);
				theFindWarningDialog.setVisible(true);
				if (theFindWarningDialog.getRC() == FindWarningDialog.OK_BUTTON)
				{
					theSourceFileSystemPanel.minimizeRowChangeSession(aFindDetail._hostName, aFindDetail._hostType, aFindDetail._separator, aFindDetail._fsName, theRelativePath, sessNo, tapeName, theTapeID, theSeqNo);
					if (theSourceFileSystemPanel.expandRow(aFindDetail._hostName, aFindDetail._hostType, aFindDetail._separator, aFindDetail._fsName, theRelativePath) == -1)
			 		{
						theMsgBox = new MsgBox(this, getTitle(), 1, theMessage);
						theMsgBox.setVisible (true);
					}
				}
			}
			catch (Exception theException)
			{
			}
		}
	}
	else if (e.getSource() == theCloseButton)
	{
		// Close is ignored while a search runs, matching the window-closing handler.
		if (isInThread)
			return;
	setVisible (false);
	theRestoreData.theTopFrame.requestFocus();
	}
	else if (e.getSource() == theHelpButton)
	{
		// Help opens only when a help directory is set, and the class name is used as the document
		// key.
		if (theRestoreData.theHelpDir != null)
			theRestoreData.theHelpDir.showDocument (getClass().getName(), "0");
	}
    }


    public void itemStateChanged (ItemEvent e)
    {
	// All files disables every date sub-control. Find all files modified enables both radio boxes
	// and then the sub-controls of whichever one is set. Between and during-the-previous swap
	// between the two date spinners and the count with its unit.
	if (e.getSource() == theAllFilesCB)
	{
		theBetweenCB.setEnabled (false);
		theFromDS.setEnabled (false);
		theToDS.setEnabled (false);
		thePreviousCB.setEnabled (false);
		thePreviousNS.setEnabled (false);
		thePreviousUnitChoice.setEnabled (false);
		theAndLabel.setEnabled (false);
	}
	else if (e.getSource() == theFindAllFilesCB)
	{
		theBetweenCB.setEnabled (true);
		thePreviousCB.setEnabled (true);

		if (theBetweenCB.getState())
		{
			theAndLabel.setEnabled (true);
			theFromDS.setEnabled (true);
			theToDS.setEnabled (true);
			thePreviousNS.setEnabled (false);
			thePreviousUnitChoice.setEnabled (false);
		}
		else
		{
			theAndLabel.setEnabled (false);
			theFromDS.setEnabled (false);
			theToDS.setEnabled (false);
			thePreviousNS.setEnabled (true);
			thePreviousUnitChoice.setEnabled (true);
		}
	}
	else if (e.getSource() == theBetweenCB)
	{
		theAndLabel.setEnabled (true);
		theFromDS.setEnabled (true);
		theToDS.setEnabled (true);
		thePreviousNS.setEnabled (false);
		thePreviousUnitChoice.setEnabled (false);
	}
	else if (e.getSource() == thePreviousCB)
	{
		theAndLabel.setEnabled (false);
		theFromDS.setEnabled (false);
		theToDS.setEnabled (false);
		thePreviousNS.setEnabled (true);
		thePreviousUnitChoice.setEnabled (true);
	}
	else if (e.getSource() == theHostChoice)
	{
	}
    }

	public final void textValueChanged (TextEvent e)
	{
	// Keeps theLookin in step with the field. Include subdirs is enabled only while Look in has
	// text, and run() sends 0 for it when it is disabled, so an empty Look in never asks for
	// subdirectories.
	if (e.getSource() == theLookinTF)
	{
		theLookin = theLookinTF.getText();

		if (theLookin.equals (""))
			theIncludeSubdirCB.setEnabled (false);
		else
		theIncludeSubdirCB.setEnabled (true);
	}
	}

	private void refreshWindow()
	{
		// Now is the local clock plus the stored server offset in milliseconds. 90 days is
		// 86,400,000 × 90 = 7,776,000,000 ms, which exceeds the int range, so the L suffix keeps
		// the product in long arithmetic.
		Date now = new Date (System.currentTimeMillis() + theRestoreData.theServerTimeMiniSecDiff);
		Date three_months_ago = new Date (now.getTime() - 86400000L * 90);

		// The old host choice is removed and a new one is built so no stale hosts remain;
		// invalidate and validate lay out the host page again with the new component.
		if (theHostChoice != null)
		theHostPanel.remove (theHostChoice);
		theHostChoice = new Choice ();
		theHostChoice.setFont (theRestoreData.theDialogFont);
		theHostPanel.add (theHostChoice);
		theHostChoice.addItem (ANYHOST);
		theHostChoice.addItemListener (this);

		theHostPanel.invalidate ();
		theHostPanel.validate ();

		// Each show opens on the first tab, the host page.
		theTabPanel.showPage (0, true);

		try
		{
			PASDB_LWHostColl aHostColl = new PASDB_LWHostColl();
			Integer aHostType = new Integer (-1);
			Integer theFlags = new Integer(0);

			// Fills aHostColl from the database and adds the sorted host names after ANYHOST; if
			// anything throws, the empty catch leaves the list with ANYHOST alone.
			theRestoreData.theDatabase.enumerate (aHostColl, aHostType, theFlags);

			sortByHostName (aHostColl);

			Enumeration e = aHostColl.value.elements();

			while (e.hasMoreElements())
			{
				ASDB_LWHost aHost = (ASDB_LWHost) e.nextElement();
				theHostChoice.addItem (CheyUtil.toDefaultEnc (aHost._hostName));
			}
		}
		catch (Exception ex) { }

		// Resets the controls to their defaults: any host, empty Look in, pattern "*", both
		// checkboxes off, All files, between preselected, dates from 90 days ago to now, and 30
		// days.
		theHostChoice.select (0);
		theLookinTF.setText("");
		theFileTF.setText ("*");

		theIncludeSubdirCB.setState (false);
		theIgnoreCaseCB.setState (false);

		theAllFilesCB.setState (true);
		theBetweenCB.setState (true);

		theFromDS.setDate (three_months_ago);
		theToDS.setDate (now);

		thePreviousNS.setText ("30");
		thePreviousUnitChoice.select (0);

		theBetweenCB.setEnabled (false);
		theFromDS.setEnabled (false);
		theToDS.setEnabled (false);
		thePreviousCB.setEnabled (false);
		thePreviousNS.setEnabled (false);
		thePreviousUnitChoice.setEnabled (false);
		theAndLabel.setEnabled (false);

		theGrid.setValue ("layoutFrozen", true);
		theGrid.deleteAllRows ();
		theGrid.setValue ("layoutFrozen", false);

		// Stop stays disabled until run() starts, and both flags are cleared so an earlier stop or
		// error does not carry into the next search.
		theStopButton.setEnabled (false);
		beingStopped = false;
		dbRetErr = false;
	}

	public final void setVisible (boolean status)
	{
		if (status == true)
		{
			// Showing the dialog first resets every search control and reloads the hosts, then
			// resizes to the new preferred size. Hiding skips both steps, and exceptions from the
			// superclass are swallowed.
			refreshWindow();
			setSize (getPreferredSize());
		}

		try
		{
			super.setVisible (status);
		}
	catch (Exception e) {}
	}

	public final void run()
	{
		Integer rows_max = new Integer (100);
		int index;
		int rows_left;
		ASDB_LWFindDetail aFindDetail = null;
		PASDB_LWDetailColl	theFindDetailColl = new  PASDB_LWDetailColl();
		theFindDetailColl.value = new Vector();

		isInThread = true;

		theHostname = theHostChoice.getSelectedItem();
		// The ANYHOST label is replaced by an empty host name before encoding.
		theHostname = (theHostname.equals (ANYHOST))? "" : theHostname;
		theHostname = CheyUtil.to8859Enc(theHostname);
		theLookin = CheyUtil.to8859Enc(theLookinTF.getText());
		theFile = CheyUtil.to8859Enc(theFileTF.getText());

		// A disabled Include subdirs, which means Look in is empty, always sends 0 whatever its
		// checked state.
		if (theIncludeSubdirCB.isEnabled())
			isIncludeSubdirs = (theIncludeSubdirCB.getState() == true)? theTrue: theFalse;
		else
		isIncludeSubdirs = theFalse;

		isIgnoreCase = (theIgnoreCaseCB.getState() == true)? theTrue: theFalse;

		Date backup_time;
		Integer flags;

		// All files sends the server-adjusted current time with flags 804, and backup_time_long
		// below becomes -1.
		if (theAllFilesCB.getState())
		{
			backup_time = new Date (System.currentTimeMillis() + theRestoreData.theServerTimeMiniSecDiff);
			flags = new Integer (804);
		}
		else if (theBetweenCB.getState())
		{
			long fromDate = theFromDS.getDate().getTime();
			long toDate = theToDS.getDate().getTime();
			// One day is added so the end date is included. From 1 March to 10 March gives (11
			// March − 1 March) / 1 day = 10 days, so flags = (10 << 3) | 1 = 81. Equal dates give
			// a period of 1 and flags 9. Only a start date after the extended end date is
			// rejected, and isInThread is cleared before returning.
			toDate += (1000L * 60 * 60 * 24);  // include at end date

			if (fromDate > toDate)
			{
				theMsgBox = new MsgBox (this, getTitle (), 0, StringSet.getString ("Beginning.date.is.later.than.end.date"));
				theMsgBox.setVisible (true);
				isInThread = false;
				return;
			}

			// backup_time is the end date itself; the extra day is added again when
			// backup_time_long is computed.
			backup_time = theToDS.getDate();
			int period = (int) ((toDate - fromDate) / 1000 / 60 / 60 / 24);
			// the period count goes above the low three unit bits
			flags = new Integer ((period << 3) | 1);
		}
		else
		{
			backup_time = new Date (System.currentTimeMillis() + theRestoreData.theServerTimeMiniSecDiff);

			int unit;

			// The unit code fills the low three bits and the count goes above them: 30 days gives
			// (30 << 3) | 1 = 241, and 6 months gives (6 << 3) | 2 = 50.
			if (thePreviousUnitChoice.getSelectedItem().equals (DAYS))
			unit = 1;
			else if (thePreviousUnitChoice.getSelectedItem().equals (MONTHS))
			unit = 2;
			else
			unit = 4;

			int num = thePreviousNS.getNum();
			flags = new Integer ((num << 3) | unit);
		}

		Debug.out (888, "FindFileFrame::run() -> " + rows_max + ", " + theHostname + ", " + theLookin + ", " + theFile + ", " + backup_time + ", " + flags + ", " + isIgnoreCase + ", " + isIncludeSubdirs);

		Integer backup_time_long;
	  // Seconds since the epoch of backup_time plus one day, cast to int. A backup_time of
	  // 1,000,000,000,000 ms gives (1,000,000,000,000 + 86,400,000) / 1000 = 1,000,086,400.
	  if (theAllFilesCB.getState())
		 backup_time_long = new Integer (-1);
	  else
		 backup_time_long = new Integer ((int) ((backup_time.getTime() + 24L * 60 * 60 * 1000) / 1000));

		theRestoreData.theRestorePanel.setTempStatus (StrConst.Retrieving_matched_files);
		// Find Now, Close, Help and Select are disabled and Stop is enabled for the whole search;
		// both the normal end and the catch path restore them.
		theFindNowButton.setEnabled(false);
		theCloseButton.setEnabled(false);
		theHelpButton.setEnabled(false);
		theSelectButton.setEnabled(false);
		theStopButton.setEnabled(true);
		index = 0;
		PASDB_LWDetailColl theDetailColl;
		try
		{
			// A Max Records text that is not numeric throws and ends in the catch below.
			rows_left = new Integer(theMaxRecordsNS.getText()).intValue();
			theDetailColl = new PASDB_LWDetailColl();
			int done = 0;

			theGrid.setValue ("layoutFrozen", true);
			theGrid.deleteAllRows();
			theGrid.setValue ("layoutFrozen", false);
			// Each enumerate call fetches up to rows_max rows into theDetailColl. A return of 0
			// lets the loop go on, 2 ends it normally, and anything else is an error. With Max
			// Records 250, the budget drops from 250 to 150 and then to 50, so the third call asks
			// for 50 rows. Once lowered, rows_max stays at that value.
			while (done == 0 && done != 2 && beingStopped == false && dbRetErr == false)
			{
				if (rows_left < 100)
					rows_max = new Integer (rows_left);
				done = theRestoreData.theDatabase.enumerate (theDetailColl, rows_max, theHostname, theLookin, theFile, backup_time_long, flags, isIgnoreCase, isIncludeSubdirs);

				// On an error return, the database's own error text is shown and dbRetErr stops
				// the loop and the later messages.
				if (done != 0  && done != 2)
				{
					dbRetErr = true;
					PInteger    plErrCode = new PInteger ();
					plErrCode.value = new Integer (0);
					PString    psMessage = new PString ();
					psMessage.value = "";
					theRestoreData.theDatabase.getError(plErrCode,psMessage);
					new MsgBox(this, getTitle(), 3,  CheyUtil.toDefaultEnc(psMessage.value)).setVisible (true);
					break;
				}

				theGrid.setValue("layoutFrozen", true);
				// Blank rows are added for the whole batch first and then filled in place, and
				// each detail is also kept in theFindDetailColl for the sorted rebuild after the
				// loop.
				theGrid.addRows (1, -1, theDetailColl.value.size());
				Enumeration e = theDetailColl.value.elements();

				while (e.hasMoreElements() && beingStopped == false)
				{
					aFindDetail = (ASDB_LWFindDetail) e.nextElement();
					theFindDetailColl.value.addElement(aFindDetail);
					res.clear();
					res.add("row", index);
					res.add("rowUserObject", aFindDetail);
					theGrid.setValues(res);

					theStringBuffer.setLength(0);
					// File Name
					if (aFindDetail._objType.intValue() == 80)
					{
						String targetPath = ASDB_LWDetail.ApacheAdjustPathFormat(CheyUtil.toDefaultEnc(aFindDetail._fileName));
						theStringBuffer.append(targetPath);
					}
					else if ((aFindDetail._objType.intValue() == 77) || (aFindDetail._objType.intValue() == 89) || (aFindDetail._objType.intValue() == 90))
					{
						theStringBuffer.append(" ");
					}
					else
					{
					theStringBuffer.append(CheyUtil.toDefaultEnc(aFindDetail.getName()));
					}
					theStringBuffer.append("|");

					// Host Name
					theStringBuffer.append(CheyUtil.toDefaultEnc(aFindDetail._hostName));
					theStringBuffer.append("|");

					// File Path
					if (aFindDetail._objType.intValue() == 80)
					{
						String targetPath = ASDB_LWDetail.ApacheAdjustPathFormat(CheyUtil.toDefaultEnc(aFindDetail._filePath));
						theStringBuffer.append(targetPath);
					}
					else if ((aFindDetail._objType.intValue() == 77) || (aFindDetail._objType.intValue() == 89) || (aFindDetail._objType.intValue() == 90))
					{
						theStringBuffer.append(" ");
					}
					else
					{
					theStringBuffer.append(CheyUtil.toDefaultEnc(aFindDetail.getPath()));
					}
					theStringBuffer.append("|");

					// File Size
					theStringBuffer.append(CheyUtil.toSize(aFindDetail._fileSize));
					theStringBuffer.append("|");

					// Modified Time
					if (aFindDetail._lastModified.intValue() <= 0)
					{
						theStringBuffer.append(StringSet.getString ("N/A|"));
					}
					else
					{
						// _lastModified holds seconds, so it is multiplied by 1000 to build the
						// Date; a value of 0 or less shows the localized N/A text instead.
						Date theFileModifiedDate = new Date (aFindDetail._lastModified.longValue() * 1000L);
						AppendDate.append (theStringBuffer, theFileModifiedDate);
					}

					theGrid.setStrings (index, theStringBuffer.toString());
					if ((aFindDetail._objType.intValue() == 77) || (aFindDetail._objType.intValue() == 89) || (aFindDetail._objType.intValue() == 90))
					{
						MlResources cellRes = new MlResources();

						cellRes.add("row", index);
						cellRes.add("column", 0);
						cellRes.add("cellString", CheyUtil.toDefaultEnc(aFindDetail._fileName));
						theGrid.setValues(cellRes);

						cellRes.add("row", index);
						cellRes.add("column", 2);
						cellRes.add("cellString", CheyUtil.toDefaultEnc(aFindDetail._filePath));
						theGrid.setValues(cellRes);
					}
					index++;
					theGrid.setValue("layoutFrozen", false);
				}
				theGrid.setValue("layoutFrozen", false);

				theMessage.setLength(0);
				theMessage.append (StrConst.Retrieving_matched_files);
				theMessage.append (" ");
				theMessage.append (index);
				theRestoreData.theRestorePanel.setTempStatus (theMessage.toString());

				// Stops once the rows read so far reach Max Records, which is read again from the
				// spinner text.
				if (index >= new Integer(theMaxRecordsNS.getText()).intValue())
					break;
				rows_left -= 100;
			}

			// Reached when the loop ended without code 2, that is on stop, error or hitting Max
			// Records. The excess message appears only when neither stop nor error occurred. Then
			// rewind and destructor are called on the ASDB_Detail of the last row read, if there
			// is one.
			if(done != 2)
			{
				if (beingStopped == false && dbRetErr == false)
				{
					theMsgBox = new MsgBox (this, getTitle(), 3, StringSet.getString ("Find.File.Result.Excess"));
					theMsgBox.setModal(true);
					theMsgBox.setVisible (true);
				}
				if (aFindDetail != null)
				{
					ASDB_Detail theDetail = aFindDetail.get_ASDB_Detail (theRestoreData.theDatabase.objectHandler);
					theDetail.rewind ();
					theDetail.destructor ();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			theGrid.setValue("layoutFrozen", false);
			theMsgBox = new MsgBox (this, getTitle (), 0, StringSet.getString ("Failed.to.get.data.from.dbserver"));
			theMsgBox.setVisible (true);

	    theStopButton.setEnabled(false);
	    beingStopped = false;
			theFindNowButton.setEnabled(true);
			theCloseButton.setEnabled(true);
			theHelpButton.setEnabled(true);
			theSelectButton.setEnabled(false);
			theRestoreData.theRestorePanel.displayStatus();
			isInThread = false;
			dbRetErr = false;
			return;
		}

		// The grid is rebuilt from the collected details in host-name order, so the row index i
		// matches the position in the sorted vector and in the rowUserObject stored for it.
		theGrid.deleteAllRows ();
		sortByHostName (theFindDetailColl);

		for (int i = 0; i < theFindDetailColl.value.size(); i++)
		{
			aFindDetail = (ASDB_LWFindDetail) theFindDetailColl.value.elementAt (i);

			theGrid.addRows (1);

			res.clear();
			res.add("row", i);
			res.add("rowUserObject", aFindDetail);
			theGrid.setValues(res);

			theStringBuffer.setLength(0);
			// File Name
			if (aFindDetail._objType.intValue() == 80)
			{
				String targetPath = ASDB_LWDetail.ApacheAdjustPathFormat(CheyUtil.toDefaultEnc(aFindDetail._fileName));
				theStringBuffer.append(targetPath);
			}
			else if ((aFindDetail._objType.intValue() == 77) || (aFindDetail._objType.intValue() == 89) || (aFindDetail._objType.intValue() == 90))
			{
				theStringBuffer.append(" ");
			}
			else
			{
			theStringBuffer.append(CheyUtil.toDefaultEnc(aFindDetail.getName()));
			}
			theStringBuffer.append("|");

			// Host Name
			theStringBuffer.append(CheyUtil.toDefaultEnc(aFindDetail._hostName));
			theStringBuffer.append("|");

			// File Path
			if (aFindDetail._objType.intValue() == 80)
			{
				String targetPath = ASDB_LWDetail.ApacheAdjustPathFormat(CheyUtil.toDefaultEnc(aFindDetail._filePath));
				theStringBuffer.append(targetPath);
			}
			else if ((aFindDetail._objType.intValue() == 77) || (aFindDetail._objType.intValue() == 89) || (aFindDetail._objType.intValue() == 90))
			{
				theStringBuffer.append(" ");
			}
			else
			{
			theStringBuffer.append(CheyUtil.toDefaultEnc(aFindDetail.getPath()));
			}
			theStringBuffer.append("|");

			// File Size
			theStringBuffer.append(CheyUtil.toSize(aFindDetail._fileSize));
			theStringBuffer.append("|");

			// Modified Time
			if (aFindDetail._lastModified.intValue() <= 0)
			{
				theStringBuffer.append(StringSet.getString ("N/A|"));
			}
			else
			{
				Date theFileModifiedDate = new Date (aFindDetail._lastModified.longValue() * 1000L);
				AppendDate.append (theStringBuffer, theFileModifiedDate);
			}

			theGrid.setStrings (i, theStringBuffer.toString());
			if ((aFindDetail._objType.intValue() == 77) || (aFindDetail._objType.intValue() == 89) || (aFindDetail._objType.intValue() == 90))
			{
				MlResources cellRes = new MlResources();

				cellRes.add("row", i);
				cellRes.add("column", 0);
				cellRes.add("cellString", CheyUtil.toDefaultEnc(aFindDetail._fileName));
				theGrid.setValues(cellRes);

				cellRes.add("row", i);
				cellRes.add("column", 2);
				cellRes.add("cellString", CheyUtil.toDefaultEnc(aFindDetail._filePath));
				theGrid.setValues(cellRes);
			}
			theGrid.setValue("layoutFrozen", false);

			index++;
			theMessage.setLength(0);
			theMessage.append (StrConst.Retrieving_matched_files);
			theMessage.append (" ");
			theMessage.append (i);
		}

		// index counts rows in both passes and stays 0 only when nothing was read, which brings up
		// the not-found message unless an error was already shown.
		if (dbRetErr == false && index == 0)
		{
			new MsgBox (this, getTitle (), 1, StringSet.getString ("Find.File.Not.Existed")).setVisible (true);
		}

		theStopButton.setEnabled(false);
		beingStopped = false;
		theFindNowButton.setEnabled(true);
		theCloseButton.setEnabled(true);
		theHelpButton.setEnabled(true);

		// Select is enabled again only if the grid still reports a selected row after the rebuild.
		if (theGrid.getSelectedRow() != -1)
		{
			theSelectButton.setEnabled(true);
		}
		isInThread = false;
		dbRetErr = false;

		// The last count written to the status bar stays for three seconds before displayStatus
		// replaces it; this runs on the search thread, not the event thread.
		sleep (3000);

		theRestoreData.theRestorePanel.displayStatus();
	}

	/**
	 * Pauses the calling thread and swallows an interruption, so an interrupted sleep just ends
	 * early.
	 */
	private void sleep (long millisecs)
	{
		try
		{
			Thread.sleep (millisecs);
		}
		catch (InterruptedException e) { }
	}

	/**
	 * Ordering used by the JGL Sorting.sort. It compares _hostName with String.compareTo, which
	 * orders by character code, so "Zeta" sorts before "alpha". When either argument is not a find
	 * detail it returns true.
	 */
	public final class LessHostNameString implements BinaryPredicate
	{
		public LessHostNameString() { }

		public boolean execute(Object arg1, Object arg2)
		{
			if (arg1 instanceof ASDB_LWFindDetail && arg2 instanceof ASDB_LWFindDetail)
			{
				String a = ((ASDB_LWFindDetail) arg1)._hostName;
				String b = ((ASDB_LWFindDetail) arg2)._hostName;
				return a.compareTo (b) < 0;
			}

			return true;
		}
	}

	/**
	 * Wraps the vector in a VectorArray, sorts it in place and puts the vector from array.get()
	 * back into coll; an empty collection is left unchanged.
	 */
	public void sortByHostName (PASDB_LWDetailColl coll)
	{
		if (coll.value.size () > 0)
		{
			VectorArray array = new VectorArray (coll.value);
			LessHostNameString lhn = new LessHostNameString();
			Sorting.sort (array, lhn);

			coll.value = array.get();
		}
	}

	/**
	 * Same wrap, sort and replace steps as the find-detail version, but ordered with JGL's
	 * LessString.
	 */
	public void sortByHostName (PASDB_LWHostColl coll)
	{
		if (coll.value.size () > 0)
		{
			VectorArray array = new VectorArray (coll.value);
			LessString ls = new LessString();
			Sorting.sort (array, ls);

			coll.value = array.get();
		}
	}

	public void destroy ()
	{
		// Detaches this dialog's listeners and drops its references. After this the dialog cannot
		// be shown again, because refreshWindow would use the nulled panels and grid.
		Debug.out (1073741824, getClass().getName() + " destory(): Called");

		theRestoreData = null;
		theThread = null;

		if (theGrid != null)
		{
			theGrid.removeAll ();
			theGrid.removeAllMlGridListeners ();
			theGrid = null;
		}

		res = null;

		if (theTabPanel != null)
		{
			theTabPanel.removeAll();
			theTabPanel.destroy();
			theTabPanel = null;
		}

		if (theHostChoice != null) {theHostChoice.removeItemListener (this); theHostChoice = null;}

		if (theLookinTF != null) {theLookinTF.removeTextListener (this); theLookinTF = null;}
		if (theFileTF != null) {theFileTF.removeTextListener (this); theFileTF = null;}
		if (theIncludeSubdirCB != null) {theIncludeSubdirCB.removeItemListener (this); theIncludeSubdirCB = null;}
		if (theIgnoreCaseCB != null) {theIgnoreCaseCB.removeItemListener (this); theIgnoreCaseCB = null;}
		if (theAllFilesCB != null) {theAllFilesCB.removeItemListener (this); theAllFilesCB = null;}
		theGroup = null;
		if (theFindAllFilesCB != null) {theFindAllFilesCB.removeItemListener (this); theFindAllFilesCB = null;}
		if (theBetweenCB != null) {theBetweenCB.removeItemListener (this); theBetweenCB = null;}
		if (thePreviousCB != null) {thePreviousCB.removeItemListener (this); thePreviousCB = null;}

		theFromDS = null;
		theToDS = null;
		thePreviousNS = null;

		if (thePreviousUnitChoice != null) {thePreviousUnitChoice.removeItemListener (this); thePreviousUnitChoice = null;}
		if (theHostPanel != null) {theHostPanel.removeAll(); theHostPanel = null;}
		if (theHostTabPanel != null) {theHostTabPanel.removeAll (); theHostTabPanel = null;}
		if (theFilePanel != null) {theFilePanel.removeAll(); theFilePanel = null;}
		if (theDatePanel != null) {theDatePanel.removeAll(); theDatePanel = null;}

		if (theUpperButtonPanel != null) {theUpperButtonPanel.removeAll(); theUpperButtonPanel = null;}
		if (theBetweenPanel != null) {theBetweenPanel.removeAll(); theBetweenPanel = null;}
		if (theDuringPanel != null) {theDuringPanel.removeAll(); theDuringPanel = null;}

		if (theLowerButtonPanel != null) {theLowerButtonPanel.removeAll(); theLowerButtonPanel = null;}

		if (theFindNowButton != null) {theFindNowButton.removeActionListener (this); theFindNowButton = null;}
		if (theStopButton != null) {theStopButton.removeActionListener (this); theStopButton = null;}
		if (theCloseButton != null) {theCloseButton.removeActionListener (this); theCloseButton = null;}
		if (theHelpButton != null) {theHelpButton.removeActionListener (this); theHelpButton = null;}
		if (theSelectButton != null) {theSelectButton.removeActionListener (this); theSelectButton = null;}

		theSeparator = null;

		if (theMsgBox != null) {theMsgBox.destroy (); theMsgBox = null;}
	}

    public void setFindFileTimeout(String timeout) {
        // Parses the text into an Integer and passes it to the database; text that is not a
        // number, or a missing RestoreData, only prints a stack trace.
        try {
            if (theRestoreData.theDatabase != null) {
                theRestoreData.theDatabase.setFindFileTimeout
                    (new Integer(timeout));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getFindFileTimeout() {
        // The database writes the timeout into this PInteger out parameter; the result is its
        // value, or -1 when there is no database or the call throws.
        PInteger    timeout = new PInteger ();
        timeout.value = new Integer (0);

        try {
            if (theRestoreData.theDatabase == null)
                return(-1);

            theRestoreData.theDatabase.getFindFileTimeout(timeout);

            return(timeout.value);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return(-1);
    }
}
