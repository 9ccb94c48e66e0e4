/*
 * Runs a filtered file search against the backup database for one chosen detail entry and lets the
 * user check results to hand back to a listener. init builds three tabs (name pattern, date
 * filter, record limit), the buttons and a five-column grid. Find Now starts run on a new thread,
 * which turns the form into enumerateFind arguments, fetches results in batches of up to 100 and
 * adds each one as a grid row through appendRow. The worker thread and the AWT handlers share
 * isInThread, beingStopped and the selection list, which holds one check flag per grid row. select
 * passes the checked rows' detail objects to the listener, together with the row and level given
 * to the constructor.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_Detail;
import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.backend.database.PASDB_LWDetailColl;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.DateSpinner;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.Separator;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.StringSet;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.lang.PTime;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTabPanel;

public class FileFilterFrame extends ButtonDialog implements Runnable, ActionListener, ItemListener{
	/**
	 * Starting value of the Max Records spinner, which run reads as the cap on rows fetched.
	 */
	public	static final int MAX_ENUMERATION_NUM = 1024;
	Thread theThread;
	/**
	 * The Stop button sets this on the event thread; run checks it between batches and between
	 * rows, and sets it back to false when it finishes.
	 */
	boolean beingStopped = false;
	MlGrid theGrid;
	StringBuffer theStringBuffer = 
			new StringBuffer(200);
	StringBuffer theMessage = 
			new StringBuffer(200);
	MlResources res = new MlResources();	
	MlTabPanel theTabPanel;
	TextField theFileTF;
	Checkbox theIgnoreCaseCB;
	CheckboxGroup theGroup;
	Checkbox theAllFilesCB;
	Checkbox theFindAllFilesCB;
	Checkbox theBetweenCB;
	Checkbox thePreviousCB;	
	DateSpinner theFromDS;
	DateSpinner theToDS;
	NumSpinner thePreviousNS;
	Choice thePreviousUnitChoice;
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
	Button theCheckAllButton;
	Button theClearCheckButton;
	Separator theSeparator;
	Label theAndLabel;
	Label theLookinLabel;
	Panel theOptionsPanel;
	Label theMaxRecordsLabel;
	NumSpinner theMaxRecordsNS;
	
	boolean isAllFiles = true;
	boolean isBetween = false;
	Integer isIncludeSubdirs;
	Integer isIgnoreCase;
	String theLookin = "", theFile = "*";
	MsgBox theMsgBox;
	boolean isInThread = false;
	/**
	 * Set when enumerateFind returns a code other than 0 or 2; it suppresses the excess-results
	 * and not-found messages and is cleared at the end of run.
	 */
	boolean dbRetErr = false;
	
	/**
	 * Every result of the current search in the order it arrived; run resets it, and a heading
	 * click sorts a copy of it to rebuild the grid.
	 */
	PASDB_LWDetailColl theFullLWDetailColl = new
			PASDB_LWDetailColl();
	ASDB_LWDetail theLWDetail = null;
	ASDB_Detail theDetail = null;
	ASDB_Database theDatabase = null;
	/**
	 * theRow and theLevel are only stored here and passed back unchanged to addSelectedFiles.
	 */
	int theRow;
	int theLevel;
	
	/*Sorting action*/
	private AscComparator filenameComparator = new FileNameComparator();
	/**
	 * Each comparator keeps its own direction flag, so clicking one column does not change the
	 * direction used by another.
	 */
	private AscComparator pathComparator = new PathComparator();
	private AscComparator sizeComparator = new SizeComparator();
	private AscComparator timeComparator = new ModifiedTimeComparator();
	private BrowserDBLargeDirObject  detail;
	//for selection
	private ArrayList selection = new ArrayList();
	
	Frame theParent;
	FileFilterListener listener;
	HelpDir theRestoreHelpDir;

	/**
	 * Milliseconds added to the local clock to estimate server time; it stays 0 when there is no
	 * database or the server time call fails.
	 */
	long theServerTimeMiniSecDiff = 0;

	public FileFilterFrame( // constructor
		Frame theParent, String title, boolean modal,
		ASDB_Database theDatabase,
		ASDB_LWDetail theLWDetail, int theRow, int theLevel,
		FileFilterListener listener, HelpDir theRestoreHelpDir
	) {
		super(theParent, title, modal, true);
		this.theDatabase = theDatabase;
		this.theLWDetail = theLWDetail;
		this.theRow = theRow;
		this.theLevel = theLevel;
		this.theParent = theParent;
		this.listener = listener;
		this.theRestoreHelpDir = theRestoreHelpDir;
		// Must run before init, because init uses the offset to preset the date spinners.
		syncTimeToServerTime();
		init();
	}

	private void init() {
		setBackground(Color.lightGray);
		MyGridBagLayout gbl;
		GridBagConstraints gbc;
    
		theFilePanel = new Panel();
		gbl = new MyGridBagLayout();
		gbc = new GridBagConstraints();
		theFilePanel.setLayout(gbl);
		gbc.fill = gbc.NONE;
		gbc.anchor = gbc.WEST;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(0, 10, 0, 5);
		gbc.fill = gbc.NONE;
		Label theLabel = new Label(StringSet.getString("File_"));
		gbl.setConstraints(theLabel, gbc);
		theFilePanel.add(theLabel);

		gbc.gridwidth = gbc.REMAINDER;
		gbc.weightx = 1;
		gbc.gridx = 1;
		gbc.fill = gbc.HORIZONTAL;
		theFileTF = new TextField(theFile);
		gbl.setConstraints(theFileTF, gbc);
		theFilePanel.add(theFileTF);

		Panel thePanel = new Panel();
		thePanel.setLayout(new TrainLayout(20, 4));
		theIgnoreCaseCB = new Checkbox(StringSet.getString("Ignore.case"));
		theIgnoreCaseCB.addItemListener(this);
		thePanel.add(theIgnoreCaseCB);
		gbc.gridwidth = gbc.REMAINDER;
		gbc.weightx = 0.0;
		gbc.fill = gbc.NONE;
		gbc.insets = new Insets(0, 10, 0, 5);
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbl.setConstraints(thePanel, gbc);
		theFilePanel.add(thePanel);
		
		theDatePanel = new Panel();
		gbl = new MyGridBagLayout();
		gbc = new GridBagConstraints();
		theDatePanel.setLayout(gbl);
		gbc.fill = gbc.NONE;
		gbc.anchor = gbc.WEST;
		gbc.gridwidth = gbc.REMAINDER;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 1;
		// First radio group: All files versus Find all files modified.
		theGroup = new CheckboxGroup();
		theAllFilesCB = new Checkbox(
				StringSet.getString("All.files"), theGroup, true);
		theAllFilesCB.addItemListener(this);
		gbc.gridwidth = gbc.REMAINDER;
		gbc.insets = new Insets(10, 20, 0, 5);
		gbl.setConstraints(theAllFilesCB, gbc);
		theDatePanel.add(theAllFilesCB);

		theFindAllFilesCB = new Checkbox(StringSet.getString("Find.all.files.modified"), 
				theGroup, false);
		theFindAllFilesCB.addItemListener(this);
		gbc.insets = new Insets(5, 20, 0, 5);
		gbc.gridwidth = gbc.REMAINDER;
		gbl.setConstraints(theFindAllFilesCB, gbc);
		theDatePanel.add(theFindAllFilesCB);

		// theGroup is replaced here, so Between and During the previous form a second, separate
		// radio group; the field keeps only this second group.
		theGroup = new CheckboxGroup();
		theBetweenPanel = new Panel();
		theBetweenPanel.setLayout(new TrainLayout(5, 4));
		theBetweenCB = new Checkbox(StringSet.getString("between"),
				theGroup, true);
		theBetweenCB.addItemListener(this);
		theBetweenPanel.add(theBetweenCB);
		theFromDS = new DateSpinner();
		theBetweenPanel.add(theFromDS);
		theAndLabel = new Label(StringSet.getString("and"));
		theBetweenPanel.add(theAndLabel);
		theToDS = new DateSpinner();
		theBetweenPanel.add(theToDS);
		// Defaults: To is the server-adjusted current time and From is 90 days earlier (3 × 30 ×
		// 86,400,000 = 7,776,000,000 ms).
		Date theCurrentDate = new Date(System.currentTimeMillis() + theServerTimeMiniSecDiff);
		Date theThreeMonthAgo = new Date(theCurrentDate.getTime() -
				(long)3 * (long)30 * 86400000L); 
		theToDS.setDate(theCurrentDate);
		theFromDS.setDate(theThreeMonthAgo);

		gbc.insets = new Insets(2, 35, 0, 5);
		gbc.gridwidth = gbc.REMAINDER;
		gbl.setConstraints(theBetweenPanel, gbc);
		theDatePanel.add(theBetweenPanel);
		theDuringPanel = new Panel();
		theDuringPanel.setLayout(new TrainLayout(5, 4));
		thePreviousCB = new Checkbox(
				StringSet.getString("during.the.previous"),
				theGroup, false);
		thePreviousCB.addItemListener(this);
		theDuringPanel.add(thePreviousCB);
		// Count of days, months or years for During the previous; it starts at 30 and cannot go
		// below 1.
		thePreviousNS = new NumSpinner(30, 3);
		thePreviousNS.setMin(1);
		theDuringPanel.add(thePreviousNS);

		thePreviousUnitChoice = new Choice();
		thePreviousUnitChoice.addItem(FindFileFrame.DAYS);
		thePreviousUnitChoice.addItem(FindFileFrame.MONTHS);
		thePreviousUnitChoice.addItem(FindFileFrame.YEARS);
		thePreviousUnitChoice.select(0);
		theDuringPanel.add(thePreviousUnitChoice);
		gbc.gridwidth = gbc.REMAINDER;
		gbc.insets = new Insets(2, 35, 10, 5);
		gbl.setConstraints(theDuringPanel, gbc);
		theDatePanel.add(theDuringPanel);

		// All files starts selected, so every date sub-control starts disabled until
		// itemStateChanged enables it.
		theBetweenCB.setEnabled(false);
		theFromDS.setEnabled(false);
		theToDS.setEnabled(false);
		thePreviousCB.setEnabled(false);
		thePreviousNS.setEnabled(false);		
		thePreviousUnitChoice.setEnabled(false);
		theAndLabel.setEnabled(false);

		theOptionsPanel = new Panel();
		gbl = new MyGridBagLayout();
		gbc = new GridBagConstraints();
		theOptionsPanel.setLayout(gbl);
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.anchor = gbc.WEST;
		
		gbc.gridwidth = 1;
		gbc.anchor = gbc.NORTHWEST;
		theMaxRecordsLabel = new Label(StringSet.getString("Max.Records"));
		gbl.setConstraints(theMaxRecordsLabel, gbc);
		theOptionsPanel.add(theMaxRecordsLabel);
		
		theMaxRecordsNS = new NumSpinner(MAX_ENUMERATION_NUM, 10);
		gbc.gridwidth = gbc.REMAINDER;
		gbl.setConstraints(theMaxRecordsNS, gbc);
		theOptionsPanel.add(theMaxRecordsNS);		
		theMaxRecordsNS.setMin(1);

		theTabPanel = new MlTabPanel();
		theTabPanel.add(StringSet.getString("File"), theFilePanel);
		theTabPanel.add(StringSet.getString("Date"), theDatePanel);
		theTabPanel.add(StringSet.getString("Options"), theOptionsPanel);
		theTabPanel.setValue("marginWidth", 10);
		theTabPanel.setValue("marginHeight", 2);
		theTabPanel.setValue("highlightThickness", 0);


		// add buttons
		Panel theButtonPanel = new Panel();
		gbl = new MyGridBagLayout();
		gbc = new GridBagConstraints();
		theButtonPanel.setLayout(gbl);
		gbc.fill = gbc.NONE;
		gbc.anchor = gbc.WEST;
		gbc.gridwidth = gbc.REMAINDER;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		
		gbc.fill = gbc.HORIZONTAL;
		gbc.gridwidth = 1;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(5, 5, 0, 5);
		gbl.setConstraints(theTabPanel, gbc);
		theButtonPanel.add(theTabPanel);

		theUpperButtonPanel = new FormPanel();
		Vector	tabSequences = new Vector();
		FixedSizeLayout	buttonLayout = new FixedSizeLayout(
				FlowLayout.CENTER,
				150,
				GlobalSetting.getButtonSize().height,
				GlobalSetting.getButtonGap(),
				GlobalSetting.getButtonGap());
		theUpperButtonPanel.setLayout(buttonLayout);

		theFindNowButton = new Button(StringSet.getString("Find.Now"));
		theFindNowButton.addActionListener(this);
		theUpperButtonPanel.add(theFindNowButton);
		// tabSequences sets keyboard focus order to Find Now, Stop, Close, Help.
		tabSequences.add(theFindNowButton);
		theStopButton = new Button(StringSet.getString("Stop"));
		theStopButton.addActionListener(this);
		// Stop is enabled only while run is fetching.
		theStopButton.setEnabled(false);
		theUpperButtonPanel.add(theStopButton);
		tabSequences.add(theStopButton);
		theCloseButton = new Button(StringSet.getString("Close"));
		theCloseButton.addActionListener(this);
		theUpperButtonPanel.add(theCloseButton);
		tabSequences.add(theCloseButton);
		theHelpButton = new Button(StringSet.getString("Help"));
		theHelpButton.addActionListener(this);
		theUpperButtonPanel.add(theHelpButton);
		tabSequences.add(theHelpButton);
		gbc.gridwidth = gbc.REMAINDER;
		gbc.insets = new Insets(40, 15, 10, 5);
		gbc.weightx = 0.0;
		gbl.setConstraints(theUpperButtonPanel, gbc);
		theButtonPanel.add(theUpperButtonPanel);
		theUpperButtonPanel.setTabSequence(tabSequences);
		gbc.weightx = 1.0;
		gbc.fill = gbc.HORIZONTAL;
		gbc.insets = new Insets(5, 5, 5, 5);
		theSeparator = new Separator();
		gbl.setConstraints(theSeparator, gbc);
		theButtonPanel.add(theSeparator);

		// select/cancel panel
		Panel theSelPanel = new Panel();
		theSelPanel.setLayout(new BorderLayout());
		theSelPanel.add(new Label(StringSet.getString("Select.a.file.or.directory,.then.click.Select")), 
				BorderLayout.CENTER);

		theLowerButtonPanel = new Panel();
		buttonLayout = new FixedSizeLayout(
				FlowLayout.LEFT,
				80,
				30,
				5,
				5);
		theLowerButtonPanel.setLayout(buttonLayout);
		
		theCheckAllButton = new Button(StringSet.getString("check.all"));
		theLowerButtonPanel.add(theCheckAllButton);
		theCheckAllButton.addActionListener(this);
		// Check all, Uncheck all and Select stay disabled until a search has rows or a row is
		// selected.
		theCheckAllButton.setEnabled(false);
		
		theClearCheckButton = new Button(StringSet.getString("uncheck.all"));
		theLowerButtonPanel.add(theClearCheckButton);
		theClearCheckButton.addActionListener(this);
		theClearCheckButton.setEnabled(false);
		
		theSelectButton = new Button(StringSet.getString("Select"));
		theLowerButtonPanel.add(theSelectButton);
		theSelectButton.addActionListener(this);
		theSelectButton.setEnabled(false);
		theSelPanel.add(theLowerButtonPanel, BorderLayout.EAST);

		gbc.weightx = 1.0;
		gbc.insets = new Insets(0, 5, 0, 5);
		gbc.gridwidth = gbc.REMAINDER;
		gbc.fill = gbc.HORIZONTAL;

		gbl.setConstraints(theSelPanel, gbc);
		theButtonPanel.add(theSelPanel);
		
		//** Make MlGrid
		theGrid = new MlGrid();

		// add grid
		MlResources res = new MlResources();
		res.clear();
		res.add("allowColumnResize", true);
		res.add("selectionPolicy", "SELECT_BROWSE_ROW");
		res.add("headingRows", 1);
		res.add("columns", 5);
		res.add("simpleWidths",
				"20p 30c 30c 17c 23c");
		res.add("simpleHeadings",
				StringSet.getString("file.filter.header"));
		theGrid.setValues(res);

		// column 0 holds the check images
		res.clear();
		res.add("cellDefaults", true);
		res.add("column", 0);
		res.add("cellType", 1);
		theGrid.setValues(res);

		res.clear();
		res.add("cellDefaults", true);
		res.add("cellAlignment", "ALIGNMENT_LEFT");
		theGrid.setValues(res);
		theGrid.addMlGridListener(new MlGridAdapter()
		{
			public void cellSelected(MlGridEvent evt)
			{
				// a click on a heading sorts the rows by that column
				if(evt.rowType == 0){
					if(theFullLWDetailColl.value == null){
						return;
					}
					
					Object[] objs = theFullLWDetailColl.value.toArray();
					// Any column other than 2, 3 or 4 keeps the file-name comparator, so the name
					// column and the check column both sort by name.
					AscComparator comparator = filenameComparator;
					switch(evt.column){
						case 0:	comparator = filenameComparator;
								break;
						case 2: comparator = pathComparator;
								break;
						case 3: comparator = sizeComparator;
								break;
						case 4: comparator = timeComparator;
								break;
						default: 
					}
					// The flag is flipped before sorting and starts as ascending, so the first
					// click on a column sorts descending and the second ascending; names b, a, c
					// become c, b, a, then a, b, c.
					comparator.toggleAsc();
					
					Arrays.sort(objs, comparator);

					// Rows are rebuilt from the sorted array. Clearing selection first keeps it
					// aligned, because appendRow adds one false flag per row; as a result every
					// check mark is lost on a sort.
					theGrid.deleteAllRows();
					selection.clear();
					for(int i = 0; i < objs.length; i++){
						appendRow((ASDB_LWDetail)objs[i], i);
					}
				} 
			}
			
			public void rowSelected(MlGridEvent evt)
			{
				// rowType 1 marks content rows; clicks during a search are ignored so the buttons
				// stay disabled.
				if( evt.rowType == 1
						&& isInThread == false ) {
					theSelectButton.setEnabled(true);
					theCheckAllButton.setEnabled(true);
					theClearCheckButton.setEnabled(true);
				}
			}
		});
		//selection policy
		theGrid.addMouseListener(new GridPressAdapter(this));

		
		
		gbc.gridwidth = gbc.REMAINDER;
		gbc.gridheight = gbc.REMAINDER;
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = gbc.BOTH;
		gbl.setConstraints(theGrid, gbc);
		theButtonPanel.add(theGrid);
		add("Center", theButtonPanel);
		pack();
		setSize(getPreferredSize());
		
		//remove all window listener
		WindowListener[] wls = 
			this.getWindowListeners();
		if(wls != null){
			for(int i = 0; i < wls.length; i++){
				removeWindowListener(wls[i]);
			}
		}
		addWindowListener(new WindowCloseAdapter(this));
	}
	
	/**
	 * Worker body, started on a new thread by each Find Now click. It validates the form, disables
	 * the controls, fetches batches until the end of the results, the record limit, Stop or an
	 * error, then restores the controls and notifies the listener.
	 */
	public final void run() {
		int res = 0;
		// Number of records asked for in each enumerateFind call.
		Integer nFetched = new Integer(100);
		// A fresh vector for each search, so a heading sort sees only this search's rows.
		theFullLWDetailColl.value = new Vector();
		isInThread = true;
		selection.clear();
		// The name pattern is converted with to8859Enc before it is sent to the database.
		theFile = CheyUtil.to8859Enc(theFileTF.getText());
		isIgnoreCase =theIgnoreCaseCB.getState() ? FindFileFrame.theTrue : FindFileFrame.theFalse;
		Date now;
		Integer recentDays;
		
		// the count goes in the upper bits, the unit flag in the lowest three bits
		if(theAllFilesCB.getState()) {
			// All files passes this fixed recentDays value, and a count of -1 further below.
			now = new Date(System.currentTimeMillis() + theServerTimeMiniSecDiff);
			recentDays = new Integer(804);
		}
		else{
			if(theBetweenCB.getState()){
				long beginMinSec =theFromDS.getDate().getTime();
				// One day is added to the To date, so equal From and To dates give one day rather
				// than zero.
				long endMinSec = theToDS.getDate().getTime()+
					86400000L;
				// Bad range: a message is shown and run returns before any control is disabled;
				// the listener is not notified.
				if(beginMinSec > endMinSec)
				{
					theMsgBox = new MsgBox(this, getTitle(), 0,
									StringSet.getString("Beginning.date.is.later.than.end.date"));
					theMsgBox.setVisible(true);
					isInThread = false;
					return;
				}
				now = theToDS.getDate();
				// Milliseconds are truncated to whole days. A From date nine days before To gives
				// 10 days, and recentDays becomes 10 << 3 | 1 = 81.
				int nDays = (int)( (endMinSec-beginMinSec) / 1000/60/60/24 );
				recentDays = new Integer(nDays << 3 | 1);
			} //between date
			else{			
				now = new Date(System.currentTimeMillis() + theServerTimeMiniSecDiff);
				int nUnit;
				// Unit flags are 1 for days, 2 for months and 4 for years; for example, 3 months
				// encodes as 3 << 3 | 2 = 26.
				if(thePreviousUnitChoice.getSelectedItem().equals(FindFileFrame.DAYS)) {
					nUnit = 1;
				}
				else if(thePreviousUnitChoice.getSelectedItem().equals(FindFileFrame.MONTHS)){
					nUnit = 2;
				}
				else{
					nUnit = 4;
				}
				int nDays = thePreviousNS.getNum();
				recentDays = new Integer (nDays << 3 | nUnit); 
			}
		}

		Integer count;
		
		if(theAllFilesCB.getState()){
			count = new Integer(-1);
		}
		else{
			// Seconds since the epoch of the end date (or of now) plus one day, cast to int; for
			// now = 1,000,000,000,000 ms this gives 1,000,086,400.
			count = new Integer((int)((now.getTime() + 86400000L) / 1000));
		}
		// Only Stop stays usable while the search runs.
		theFindNowButton.setEnabled(false);
		theCloseButton.setEnabled(false);
		theHelpButton.setEnabled(false);
		theSelectButton.setEnabled(false);
		theCheckAllButton.setEnabled(false);
		theClearCheckButton.setEnabled(false);
		
		theStopButton.setEnabled(true);
		int k = 0;
		// Remaining-record budget; it drops by 100 after each batch and caps the size of the last
		// fetch.
		int nTotalRecordNum = new Integer(theMaxRecordsNS.getText()).
				intValue();
		// A match-everything pattern with no positive limit restores the controls and notifies the
		// listener just as a finished search would.
		if((theFile.equalsIgnoreCase("*") ||
				theFile.equalsIgnoreCase("*.*")) && nTotalRecordNum <= 0)
		{
			theMsgBox = new MsgBox(this, getTitle(),
					0,
					StringSet.getString("please.set.max.records"));
			theMsgBox.setVisible(true);
			theStopButton.setEnabled(false);
			beingStopped = false;
			theFindNowButton.setEnabled(true);
			theCloseButton.setEnabled(true);
			theHelpButton.setEnabled(true);
			theSelectButton.setEnabled(false);
			theCheckAllButton.setEnabled(false);
			theClearCheckButton.setEnabled(false);
			//notify caller
			if(listener != null){
				listener.findFinished();
			}
			isInThread = false;
			return;
		}

		/*** start enumerate **************************************************/
		PASDB_LWDetailColl theLwDetailColl = new PASDB_LWDetailColl();
		int nRow;
		try {
	    	//** perform findFiles **//
		    res = 0;
	    	// Layout is frozen around bulk grid changes and released right after.
	    	theGrid.setValue("layoutFrozen", true);
	    	theGrid.deleteAllRows();
	    	theGrid.setValue("layoutFrozen", false);
	    	//for update grid
	    	nRow = 0;
	    	// Opens the enumeration for the chosen entry and keeps it in theDetail, so
	    	// WindowCloseAdapter can release it later.
	    	theDetail = theLWDetail.get_ASDB_Detail(
	    			theDatabase.objectHandler);
	    	// 0: more records may follow, 2: end of the results
	    	while( res == 0 &&
	    			!beingStopped && !dbRetErr
	    		  ){
	    		// fetch no more than the remaining records
	    		if(nTotalRecordNum < 100){
	    			// With a limit of 250 the fetch sizes are 100, 100, then 50, as the budget
	    			// falls 250 → 150 → 50.
	    			nFetched = new Integer(nTotalRecordNum);
	    		}
	    		// Fills theLwDetailColl with the next batch; 0 means more may follow, 2 means the
	    		// end was reached, and any other code is an error.
	    		res = theDetail.enumerateFind(theLwDetailColl, 
		    			nFetched, theFile, count, recentDays, isIgnoreCase );
				if(res != 0 && res != 2){

					// On error, the database's error text is shown, dbRetErr is set and the loop
					// ends.
					dbRetErr = true;
					PInteger theSubRes = new PInteger();
					theSubRes.value = new Integer(0);
					PString theErrMsg = new PString(); 
					theErrMsg.value = "";
					theDatabase.getError(theSubRes, theErrMsg);
					new MsgBox(this, getTitle(), 3, 
						CheyUtil.toDefaultEnc(theErrMsg.value) ).setVisible(true);
					break;
				}
				else{
					theGrid.setValue("layoutFrozen", true);
					Enumeration elements = theLwDetailColl.value.elements();
					// Each row goes into both the full collection and the grid; Stop can end a
					// batch part-way through.
					while(elements.hasMoreElements() && !beingStopped){
						ASDB_LWDetail found = (ASDB_LWDetail)elements.nextElement();
						theFullLWDetailColl.value.addElement(found);
						appendRow(found, nRow);
						nRow++;
					}
					theGrid.setValue("layoutFrozen", false);
					if(listener != null){
						// Reports the running row total after each batch.
						listener.updateProgress(nRow);
					}
					// The limit is read again from the spinner for each batch; reaching it leaves
					// res at 0 and ends the loop.
					if(nRow >= new Integer(theMaxRecordsNS.getText()).intValue()){
						break;
					}
					else{
						nTotalRecordNum -= 100;
					}
				}
	    	}
	    	// res other than 2 means the end was not reached (limit, Stop or error). The excess
	    	// message appears only when the limit was hit, and the enumeration is rewound and
	    	// destroyed. When res is 2, theDetail stays open until the window closes.
	    	if(res != 2){
	    		if(!beingStopped && !dbRetErr){
		    		theMsgBox = new MsgBox(this, getTitle(), 3,
		    				StringSet.getString("Find.File.Result.Excess"));
		    		theMsgBox.setModal(true);
		    		theMsgBox.setVisible(true);
	    		}
	    		if(theDetail != null)
	    		{
	    			theDetail.rewind();
	    			theDetail.destructor();
	    			theDetail = null;
	    		}
	    	}
		}
		catch(Exception ex)
		{
			// Any exception restores the controls, notifies the listener and clears both flags
			// before returning.
			ex.printStackTrace();
    		theGrid.setValue("layoutFrozen", false);
			theMsgBox = new MsgBox(this, getTitle(), 0,
					StringSet.getString("Failed.to.get.data.from.dbserver"));
			theMsgBox.setVisible(true);
			theStopButton.setEnabled(false);
			beingStopped = false;
			theFindNowButton.setEnabled(true);
			theCloseButton.setEnabled(true);
			theHelpButton.setEnabled(true);
			theSelectButton.setEnabled(false);
			theCheckAllButton.setEnabled(false);
			theClearCheckButton.setEnabled(false);
			if(listener != null){
				listener.findFinished();
			}
			isInThread = false;
			dbRetErr = false;
			return;
		}

		/** clear all ***************************************************************/
		if(!dbRetErr && nRow == 0){
			new MsgBox(this, getTitle(), 
					1,
					StringSet.getString("Find.File.Not.Existed")).setVisible(true);
		} 
		else{
			theCheckAllButton.setEnabled(true);
			theClearCheckButton.setEnabled(true);
		}
		
		theStopButton.setEnabled(false);
		beingStopped = false;
		theFindNowButton.setEnabled(true);
		theCloseButton.setEnabled(true);
		theHelpButton.setEnabled(true);
		
		// Select is enabled again only if a grid row is still selected.
		if(theGrid.getSelectedRow() != -1){
			theSelectButton.setEnabled(true);
			theCheckAllButton.setEnabled(true);
			theClearCheckButton.setEnabled(true);
		}
		// Flags are cleared before the pause, so Close and window closing already work during it.
		isInThread = false;
		dbRetErr = false;
			
		
		try{
			// The listener is notified three seconds after the controls come back; an interrupt
			// ends the wait early.
			Thread.sleep(3000);
		}
		catch(InterruptedException ex){
		}
		//notify caller
		if(listener != null){
			listener.findFinished();
		}
		return;
	}
	/**
	 * Sets the column-0 image of a row to one of two image strings, chosen by state; the row's
	 * flag in selection is not changed here.
	 */
	protected void cellImageSelection (int row, boolean state)
	{
		Image image;
		MlResources resources = new MlResources ();
		resources.add ("column", 0);
		resources.add ("row", row);
		if (state) image = MediaServer.server.quickImage ("gx3dctrl.gif|14|0|13|13");
		else image = MediaServer.server.quickImage ("gx3dctrl.gif|0|0|13|13");
		resources.add ("cellImage", image);
		theGrid.setValues (resources);
	}
	protected void toggleRowSelection (int i)
	{
		Boolean currSelection;
		int j=0;
		// Indexes at or past the number of appended rows are ignored; a null flag counts as
		// unchecked.
		if (i<selection.size()){
			currSelection = (Boolean)selection.get(i);
			if (currSelection==null) currSelection = new Boolean(false);
			boolean selectState = !currSelection.booleanValue();
			currSelection = new Boolean(selectState);
			selection.set(i, currSelection);
			cellImageSelection(i, selectState);
		}
		
	}
	/**
	 * Sets every flag to flag and redraws each image; only rows appended since selection was last
	 * cleared are covered.
	 */
	protected void checkAllRows(boolean flag) {
		int size = selection.size();
		for(int i=0; i<size; i++){
			Boolean currentSel = new Boolean(flag);
			selection.set(i, currentSel);
			cellImageSelection(i, flag);
		}
	}
	/** ActionListener *****************************************/
	public void actionPerformed(ActionEvent evt) {
	    	if(evt.getSource() == theFindNowButton) {
				// Each click starts a new thread; run disables Find Now while it fetches.
				theThread = new Thread(this);
				theThread.start();
			}
			else if(evt.getSource() == theStopButton) {
				// Stop only raises the flag; run sees it at its next batch or row check.
				beingStopped = true;
			}
			// The open/cancel buttons
			else if(evt.getSource() == theSelectButton) { //open
				select();
			}
			else if (evt.getSource() == theCheckAllButton){
				checkAllRows(true);
				theSelectButton.setEnabled(true);
				theClearCheckButton.setEnabled(true);
			}
			else if (evt.getSource() == theClearCheckButton){
				// Select stays enabled after unchecking; select then returns without closing
				// because nothing is checked.
				checkAllRows(false);
			}
			else if(evt.getSource() == theCloseButton) { // cancle button
				// Close does nothing while a search is running.
				if(isInThread){
					return;
				}
				setVisible(false);
				// return to restore window	
				theParent.requestFocus();
			}
			else if(evt.getSource() == theHelpButton) {
				if(theRestoreHelpDir != null) {
					// Help is looked up by this class's name.
					theRestoreHelpDir.showDocument(
							getClass().getName(),
							"0");
				}
			}
	}
	
	/**
	 * Collects the rowUserObject that appendRow stored for each checked row, in row order. With
	 * nothing checked it returns and leaves the dialog open; otherwise it passes the list to the
	 * listener with theRow and theLevel, then hides.
	 */
	public void select(){
		ArrayList items = new ArrayList();
		int k=0;
		int size = selection.size();
		for(int i = 0; i < size; i++){
			if(((Boolean)selection.get(i)).booleanValue()){
				items.add( (ASDB_LWDetail)theGrid.getRowValue(
						1,
						i,
						"rowUserObject"
					)
				);
				k++;
			}
		}
		if (k<1) return;

		// NOTE: canceled events doesn't go through here!!
		if(listener != null){
			listener.addSelectedFiles(items, theRow, theLevel);
		}
		setVisible(false);
	}
	/** ItemListener **********************************************************************/
	public void itemStateChanged(ItemEvent evt) {
	    	// The Ignore case checkbox also reports here but matches no branch. Choosing Find all
	    	// files modified enables whichever sub-controls go with the option currently picked in
	    	// the second group.
	    	if(evt.getSource() == theAllFilesCB) {
				theBetweenCB.setEnabled(false);
				theFromDS.setEnabled(false);
				theToDS.setEnabled(false);
				thePreviousCB.setEnabled(false);
				thePreviousNS.setEnabled(false);		
				thePreviousUnitChoice.setEnabled(false);
				theAndLabel.setEnabled(false);
			}
			else if(evt.getSource() == theFindAllFilesCB) {
				theBetweenCB.setEnabled(true);
				thePreviousCB.setEnabled(true);
				if(theBetweenCB.getState()) {
					theAndLabel.setEnabled(true);
					theFromDS.setEnabled(true);
					theToDS.setEnabled(true);
					thePreviousNS.setEnabled(false);
					thePreviousUnitChoice.setEnabled(false);
				}
				else {
					theAndLabel.setEnabled(false);
					theFromDS.setEnabled(false);
					theToDS.setEnabled(false);
					thePreviousNS.setEnabled(true);
					thePreviousUnitChoice.setEnabled(true);
				}
			}
			else if(evt.getSource() == theBetweenCB) {
				theAndLabel.setEnabled(true);
				theFromDS.setEnabled(true);
				theToDS.setEnabled(true);
				thePreviousNS.setEnabled(false);
				thePreviousUnitChoice.setEnabled(false);
			}
			else if(evt.getSource() == thePreviousCB) {
				theAndLabel.setEnabled(false);
				theFromDS.setEnabled(false);
				theToDS.setEnabled(false);
				thePreviousNS.setEnabled(true);
				thePreviousUnitChoice.setEnabled(true);
			}
	}
	
	/**
	 * Adds row nRow for one result: stores the detail as the row's user object, fills the cells
	 * from a '|'-separated string, and adds an unchecked flag at the same index in selection.
	 */
	protected void appendRow(ASDB_LWDetail detail, int nRow)
	{
		theGrid.addRows(1);
		// Reuses the shared res field, cleared for each row; select reads rowUserObject back.
		res.clear();
		res.add("row", nRow);
		res.add("rowUserObject", detail);
		theGrid.setValues(res);
		
		StringBuffer theStringBuffer = new StringBuffer();
		theStringBuffer.setLength(0);
		// The leading '|' leaves the first field empty, for the check-image column.
		theStringBuffer.append("|");
		// object types 77, 89 and 90 get their name and path set as plain cell strings below
		if(detail._objType.intValue() == 80) {
			// Type 80 names and paths are passed through ApacheAdjustPathFormat before display.
			theStringBuffer.append(ASDB_LWDetail.
					ApacheAdjustPathFormat(CheyUtil.toDefaultEnc(detail._fileName))
					);
		}
		else if((detail._objType.intValue() == 77)
				|| (detail._objType.intValue() == 89)
				|| (detail._objType.intValue() == 90)) {
			// Types 77, 89 and 90 get a blank placeholder here; their text is set as cell strings
			// further down.
			theStringBuffer.append(" ");
		}
		else{
			theStringBuffer.append(CheyUtil.toDefaultEnc(detail._fileName));
		}
		theStringBuffer.append("|");
		if(detail._objType.intValue() == 80) {
			theStringBuffer.append(ASDB_LWDetail.
					ApacheAdjustPathFormat(CheyUtil.toDefaultEnc(detail._filePath))
					);
		}
		else if((detail._objType.intValue() == 77)
				|| (detail._objType.intValue() == 89)
				|| (detail._objType.intValue() == 90) )
		{
			theStringBuffer.append(" ");
		}
		else{
			theStringBuffer.append(CheyUtil.toDefaultEnc(detail._filePath));
		}
		theStringBuffer.append("|");
		theStringBuffer.append(CheyUtil.toSize(detail._fileSize.longValue()));
		theStringBuffer.append("|");
		// _lastModified is in seconds; a value of 0 or less shows N/A, and 1,000,000,000 s becomes
		// a Date of 1,000,000,000,000 ms.
		if(detail._lastModified.intValue() <= 0) {
			theStringBuffer.append(StringSet.getString("N/A|"));
		}
		else{
			AppendDate.append(theStringBuffer, new Date(detail._lastModified.longValue()*1000));
		}
		theGrid.setStrings(nRow, theStringBuffer.toString());
		// For these types, the name goes into column 0 and the path into column 2 as cell strings.
		if((detail._objType.intValue() == 77)
				|| (detail._objType.intValue() == 89)
				|| (detail._objType.intValue() == 90) ) {
			MlResources theRes = new MlResources();
			theRes.add("row", nRow);
			theRes.add("column", 0);
			theRes.add("cellString", CheyUtil.toDefaultEnc(detail._fileName));
			theGrid.setValues(theRes);
			theRes.add("row", nRow);
			theRes.add("column", 2);
			theRes.add("cellString", CheyUtil.toDefaultEnc(detail._filePath));
			theGrid.setValues(theRes);
		}
		cellImageSelection(nRow, false);
		// Inserting at nRow keeps selection index i matched to grid row i.
		selection.add(nRow, new Boolean(false));
		
	}
	
	/**
	 * Computes the offset between the server clock and the local clock.
	 */
	public final void syncTimeToServerTime(){
		// Without a database the offset stays 0.
		if (null==theDatabase){
			return;
		}
		try{
			PTime tRet = new PTime();
			long beforetime = System.currentTimeMillis();
			theDatabase.serverTime(tRet);
			long aftertime = System.currentTimeMillis();
			// The midpoint of the call is taken as the moment the server read its clock. With
			// before 1000, after 1200 and a server time of 5000, the offset is 5000 − 1100 = 3900
			// ms.
			theServerTimeMiniSecDiff = tRet.value.getTime() - (beforetime + aftertime)/2;
		}
		catch(Exception ex){
			theServerTimeMiniSecDiff = 0;
		}
		return;
	}
	
	/**
	 * For sorting
	 */
	public abstract class AscComparator implements Comparator{
		boolean isAscending = true;
		public void toggleAsc(){
			isAscending = isAscending ? false : true;
		}
	}
	
	public final class FileNameComparator extends AscComparator{
		public int compare(Object o1, Object o2){
			if(o1 instanceof ASDB_LWDetail && o2 instanceof ASDB_LWDetail){
				// String compareTo orders by character code, so the sort is case-sensitive.
				int res = ((ASDB_LWDetail)o1)._fileName.compareTo(((ASDB_LWDetail)o2)._fileName);
				res = isAscending?res:0-res;
				return res;
			}
			else{
				// Objects that are not ASDB_LWDetail compare as equal.
				return 0;
			}
		}
	}


	public final class PathComparator extends AscComparator{
		public int compare(Object o1, Object o2){
			if(o1 instanceof ASDB_LWDetail && o2 instanceof ASDB_LWDetail){
				int res = ((ASDB_LWDetail)o1)._filePath.compareTo( ((ASDB_LWDetail)o2)._filePath );
				res = isAscending?res:0-res;
				return res;
			}
			else{
				return 0;
			}
		}
	}


	public final class SizeComparator extends AscComparator{
		public int compare(Object o1, Object o2){
			if(o1 instanceof ASDB_LWDetail && o2 instanceof ASDB_LWDetail){
				int res = ((ASDB_LWDetail)o1)._fileSize.compareTo(((ASDB_LWDetail)o2)._fileSize);
				res = isAscending?res:0-res;
				return res;
			}
			else{
				return 0;
			}
		}
	}


	public final class ModifiedTimeComparator extends AscComparator{
		public int compare(Object o1, Object o2){
			if(o1 instanceof ASDB_LWDetail && o2 instanceof ASDB_LWDetail){
				// Ordered by the difference of the two modification times in seconds.
				int res = ((ASDB_LWDetail)o1)._lastModified.intValue() - ((ASDB_LWDetail)o2)._lastModified.intValue() ;
				res = isAscending?res:0-res;
				return res;
			}
			else{
				return 0;
			}
		}
	}
}
