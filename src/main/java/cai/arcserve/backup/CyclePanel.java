/*
 * Shows a seven-row weekly rotation table (one row per weekday) and the controls around it: a
 * template chooser, overwrite/append mode radios, and retry ("makeup") settings. The panel keeps
 * the grid and the shared RotationData in step. User events flow from the handlers into
 * RotationData and then into the grid. RotationData changes come back through update(), which
 * refreshes the changed row and reapplies the mode and media-name rules. loadScript fills the grid
 * from the stored job units. constructCycle reads the grid back into an ASQRotationSchedule mask
 * for the job script. destroy detaches listeners and drops references, after which the panel is
 * unusable.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.layout.PackingLayout;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQJobMask;
import cai.arcserve.backend.jobscript.ASQJobUnit;
import cai.arcserve.backend.jobscript.ASQRotationSchedule;
import cai.arcserve.backend.jobscript.ASQTime;
import cai.arcserve.common.CADate;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.TimeSpinner;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.Observable;
import java.util.Observer;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;

/**
 * Observer of the shared RotationData. init registers this panel on BackupData, so other parts can
 * reach the grid and call the update* methods.
 */
public class CyclePanel extends Panel implements Observer {

	/**
	 * Grid column indices. Column 0 holds only the row image that opens the job unit dialog.
	 * Columns 1 to 5 hold text, and column 6 exists only when disk staging is enabled.
	 */
	public final static int colModify	  =0;
	public final static int colDayOfWeek  =1;
	public final static int colExecTime   =2;
	public final static int colMethod     =3;
	public final static int colMediaName  =4;
	public final static int colMode       =5;
	public final static int colDiskStaging= 6;
	/**
	 * Equal to the disk staging index, so it is the column count without disk staging: six
	 * columns, 0 to 5.
	 */
	private final static int colTotal = colDiskStaging;
	private final static int FULL = 0;
	private final static int INCREMENTAL = 1;
	private final static int DIFFERENTIAL = 2;
	private final static String FIVE_DAY_CYCLE = "5";
	private final static String SEVEN_DAY_CYCLE = "7";

	/**
	 * Shown in the media name column when names are generated automatically. constructCycle turns
	 * a cell holding this text back into an empty media name.
	 */
	private final static String AUTO_NAMING = StringSet.getString("AUTO_NAMING");

	String[] theTemplateTable;
	String[] theDayOfWeek = { 	StringSet.getString("Sunday"),
								StringSet.getString("Monday"),
								StringSet.getString("Tuesday"),
								StringSet.getString("Wednesday"),
								StringSet.getString("Thursday"),
								StringSet.getString("Friday"),
								StringSet.getString("Saturday") };



	String[] theMediaName = { StringSet.getString("SUNDAY"),
							  StringSet.getString("MONDAY"),
							  StringSet.getString("TUESDAY"),
							  StringSet.getString("WEDNESDAY"),
							  StringSet.getString("THURSDAY"),
							  StringSet.getString("FRIDAY"),
							  StringSet.getString("SATURDAY") };

	/**
	 * Refers to the same array object as theRotationData.theDefaultBackupMethod; init assigns it.
	 */
	String[][] theDefaultBackupMethod;  
	int theTemplateIndex = 0;
	Choice theTemplateChoice;
	TextField theSaveSetTF;
	Checkbox theMakeupCB;
	TimeSpinner theMakeupTimeTS;
	MlGrid theGrid;
	LabelPanel theOperationPanel;
	CheckboxGroup theGroup;
	Checkbox theFullCB, theIncrementalCB, theDifferentialCB;
	Checkbox theOverwriteModeCB;
	Checkbox theAppendModeCB;
	BackupData theBackupData;
	int theCurrentRow;
	int theCurrentColumn;
	Image theModifyImage;
	/**
	 * Scratch unit created here; destroy drops the reference.
	 */
	ASQJobUnit theJobUnit = new ASQJobUnit();	
	JobUnitDialog theJobUnitDialog = (JobUnitDialog)null;
	String theCurrentMethod = StrConst.Full;
	/**
	 * A single resource set reused for every batch of grid settings. Each batch starts with
	 * clear(), so earlier keys don't carry over.
	 */
	MlResources res = new MlResources();
	RotationData theRotationData;
	/**
	 * Reused by loadScript to build each row's pipe-separated cell string.
	 */
	StringBuffer theStringBuffer = new StringBuffer(80); 
	/**
	 * Row whose job unit last changed through update(). updateMediaNameByMode keeps that row's own
	 * media name instead of resetting it. It stays -1 until update() runs.
	 */
	int theCurrentRowChanged = -1;
	Label theBackupModeLabel;

        NumSpinner nsMaxTimes_;
       	NumSpinner nsAfterJobFinishesMinutes_;
		Checkbox cbAt_;
		Checkbox cbAfter_;
		Label minutesLabel_;
		Label maxTimesLabel_;
		
		/**
		 * Holds the retry checkbox and all its sub-controls, so enableComponents can switch them
		 * together.
		 */
		Panel makeupPanel_;
	
    public CyclePanel(BackupData backupData, int jobType) {
		init( backupData, jobType );
    }

    private void init(BackupData backupData, int itsJobType ) {
    	
    	Debug.out( 999, "CyclePanel::init() called" );
    	theBackupData = backupData;
    	// Back-reference so the rest of the backup UI can reach this panel. It is set before any
    	// component is built.
    	theBackupData.theCyclePanel = this;
    	theRotationData = theBackupData.theRotationData;
    	// The job type must be stored before the mode, makeup and media-name code below reads it.
    	theRotationData.theJobType = itsJobType;
    	
    	// Both arrays are shared with RotationData rather than copied, so template names and
    	// default methods come from a single source.
    	theTemplateTable = theRotationData.theTemplateTable;
    	theDefaultBackupMethod = theRotationData.theDefaultBackupMethod;
		
		int i;
		MediaServer  ts = MediaServer.server;
		Gallery 	 gallery  = MediaServer.gallery;
		Image timg = ts.quickImage( "blue-ball.gif" );

		setLayout(new BorderLayout(0, 10));

		Panel northPanel = new Panel();
		northPanel.setLayout(new PackingLayout(1, 0, 4));

		theTemplateChoice = new Choice();
                theTemplateChoice.setFont( BackupData.theDialogFont );
		for (i = 0; i < theTemplateTable.length; i++)
			theTemplateChoice.addItem(theTemplateTable[i]);
		// Starts on the template index already stored in RotationData. loadScript selects it again
		// after the grid is built.
		theTemplateChoice.select(theRotationData.theIndex);
		northPanel.add(theTemplateChoice);

		Panel backupMethodPanel = new Panel();
		backupMethodPanel.setLayout(new PackingLayout(0, 5, 0));
		Label backupMethodLabel = new Label(StringSet.getString("Backup.Method.."));
		backupMethodLabel.setFont( BackupData.theDialogFont );
		backupMethodPanel.add(backupMethodLabel);
		theGroup = new CheckboxGroup();
		theFullCB = new Checkbox(StrConst.Full, theGroup, true);
		theFullCB.setFont( BackupData.theDialogFont );
		theFullCB.setState(true);
		backupMethodPanel.add(theFullCB);
		theIncrementalCB = new Checkbox(StrConst.Incremental, theGroup, false);
		theIncrementalCB.setFont( BackupData.theDialogFont );
		backupMethodPanel.add(theIncrementalCB);
		theDifferentialCB = new Checkbox(StrConst.Differential, theGroup, false);
		theDifferentialCB.setFont( BackupData.theDialogFont );
		backupMethodPanel.add(theDifferentialCB);
		

		// The mode radio buttons are built for every job type but shown only for job type 1000.
		{
			Panel modePanel = new Panel();
			modePanel.setLayout(new PackingLayout(0, 5, 0));
			theBackupModeLabel = new Label(StringSet.getString("Backup.Mode....."));
			theBackupModeLabel.setFont( BackupData.theDialogFont );
			modePanel.add(theBackupModeLabel);
			theGroup = new CheckboxGroup();
			theOverwriteModeCB = new Checkbox(StrConst.Overwrite, theGroup, true);
			theOverwriteModeCB.setFont( BackupData.theDialogFont );
			modePanel.add(theOverwriteModeCB);
			modePanel.add(theOverwriteModeCB);
			// Overwrite is the starting mode; loadScript replaces it with the mode found in the
			// stored job units.
			theRotationData.theBackupMode = StrConst.Overwrite;
			theRotationData.theRotationBackupMode = StrConst.Overwrite;
			theAppendModeCB = new Checkbox(StrConst.Append, theGroup, false);
			theAppendModeCB.setFont( BackupData.theDialogFont );
			modePanel.add(theAppendModeCB);
			if( theRotationData.theJobType == 1000 )
				northPanel.add(modePanel);
		}

		makeupPanel_ = new Panel();
		makeupPanel_.setLayout(new PackingLayout(0, 5, 0));
		theMakeupCB = new Checkbox(StringSet.getString("Retry.missed.targets"));
		theMakeupCB.setFont( BackupData.theDialogFont );
		theMakeupCB.setState( false );
		makeupPanel_.add(theMakeupCB);
		makeupPanel_.add(new Label("  "));
		cbAt_ = new Checkbox( StringSet.getString("At"));
		makeupPanel_.add(cbAt_);
		theMakeupTimeTS = new TimeSpinner(20, 0, 0);
		theMakeupTimeTS.setFont( BackupData.theDialogFont );
		makeupPanel_.add(theMakeupTimeTS);
		makeupPanel_.add(new Label(" "));
		cbAfter_ = new Checkbox( StringSet.getString("After.Job.Finishes") );
		// A retry delay that was never set defaults to 5 minutes before the spinner is created
		// from it.
		if( theRotationData.retryAfterJobFinishesMinutes == null ) {
			theRotationData.retryAfterJobFinishesMinutes = "5";
		}
		nsAfterJobFinishesMinutes_ = new NumSpinner( theRotationData.retryAfterJobFinishesMinutes, 4);
		nsAfterJobFinishesMinutes_.setMin( 0 );
		// The delay ranges from 0 to 1440 minutes, one day. The retry count below is limited to 1
		// to 12.
		nsAfterJobFinishesMinutes_.setMax( 1440 );
		minutesLabel_ = new Label( StringSet.getString("minutes"));
		makeupPanel_.add(cbAfter_);
		makeupPanel_.add( nsAfterJobFinishesMinutes_ );
		makeupPanel_.add(minutesLabel_);
		makeupPanel_.add(new Label(" "));
		maxTimesLabel_ = new Label( StringSet.getString("Max.Times"));
		makeupPanel_.add( maxTimesLabel_ );
		nsMaxTimes_ = new NumSpinner( theRotationData.theRetryTimes, 2);
		nsMaxTimes_.setMin( 1 );
		nsMaxTimes_.setMax( 12 );
		makeupPanel_.add( nsMaxTimes_ );
		
		// Retry starts disabled. Every control on the makeup panel is greyed out except
		// theMakeupCB itself, which must stay clickable so retry can be turned back on.
		enableComponents( false, makeupPanel_, theMakeupCB );
		northPanel.add( makeupPanel_ );

		northPanel.add(new Label(StringSet.getString("CyclePanel.double.click.item")));

		theGrid = new MlGrid( );

		// Layout is frozen while the grid resources are applied and unfrozen at the end of the
		// setup.
		theGrid.setValue("layoutFrozen", true);

		res.clear();
		res.add("allowColumnResize", true);
		res.add("selectionPolicy", "SELECT_BROWSE_ROW");
		res.add("highlightRowMode", false);
		res.add("highlightThickness", 2);
		res.add("blankBackground", Color.lightGray);
		res.add("headingRows", 1);
		// Six columns without disk staging; updateGridCols switches between six and seven.
		res.add("columns", colTotal);
		res.add("cellFont", BackupData.theDialogFont);

        // One width per column 0 to 5. The narrow first entry fits the image column.
        res.add( "simpleWidths", "18p 14c 12c 16c 32c 13c" );
		res.add("simpleHeadings", 
			StringSet.getString("Day.of.Week||Exec.Time|Method|Media.Name|Mode"));
		theGrid.setValues(res);

		res.clear();
		res.add("row", -1);
		res.add("cellFont", BackupData.theDialogFont);
		res.add("cellDefaults", true);
		theGrid.setValues(res);

		res.clear();
		res.add("cellDefaults", true);
		res.add("rowType", "ALL_TYPES");
		res.add("cellBackground", Color.lightGray);
		res.add("cellAlignment", "ALIGNMENT_LEFT");
		res.add("cellLeftBorderType", "BORDER_NONE");
		res.add("cellRightBorderType", "BORDER_NONE");
		res.add("cellTopBorderType", "BORDER_NONE");
		res.add("cellBottomBorderType", "BORDER_NONE");
		theGrid.setValues(res);

		res.clear();
		res.add("rowType", "HEADING");
		res.add("column", 0);
		res.add("cellColumnSpan", 1);
		theGrid.setValues(res);

		// Column 0 is fixed-size so the row image keeps its width. columnResized enforces this
		// again when the user drags it.
		res.clear();
		res.add("cellDefaults", true);
		res.add("column", 0);
		res.add("columnSizePolicy", "SIZE_FIXED");
		res.add("cellType", 1);
		res.add("cellRightBorderType", "BORDER_NONE");
		theGrid.setValues(res);

		res.clear();
		res.add("cellDefaults", true);
		res.add("rowType", "HEADING");
		res.add("columnRangeStart", 1);
		res.add("columnRangeEnd", 5);
                res.add("cellAlignment", "ALIGNMENT_LEFT");
		theGrid.setValues(res);
		
		// Content cells in columns 1 to 5 are plain strings, filled through setStrings.
		res.clear();
		res.add("columnDefaults", true);
		res.add("rowType", "CONTENT");
		res.add("columnRangeStart", 1);
		res.add("columnRangeEnd", 5);
		res.add("cellType", "STRING_CELL");
                res.add("cellAlignment", "ALIGNMENT_LEFT");
		theGrid.setValues(res);

		// Seven content rows, one per weekday. Row i matches job unit i in RotationData.
		theGrid.addRows(1, -1, 7);

		// Each row gets the same image in column 0. Clicking it starts editBegin, which opens the
		// job unit dialog for that row.
		for (i = 0; i < 7; i++) {
			res.clear();
			res.add("column", 0);
			res.add("row", i);
			res.add("cellImage", timg);
			theGrid.setValues(res);
		}
		res.add("column", 0);
		res.add("row", 0);
		res.add("cellImage", timg);
		theGrid.setValues(res);
		theGrid.setValue("layoutFrozen", false);

		add("North", northPanel);


		add("Center", theGrid);

		// The grid handler opens the job unit dialog. The item handler reacts to template, mode
		// and retry checkboxes, and the action handler copies spinner values into RotationData.
		MlGridEventHandler mlgridEvent = new MlGridEventHandler();
		theGrid.addMlGridListener(mlgridEvent);
		
		ItemEventHandler ieh = new ItemEventHandler();
		theTemplateChoice.addItemListener(ieh);
		theOverwriteModeCB.addItemListener(ieh);
		theAppendModeCB.addItemListener(ieh);
		theMakeupCB.addItemListener(ieh);
		cbAt_.addItemListener( ieh );
		cbAfter_.addItemListener( ieh );
		
		ActionEventHandler actionEvent = new ActionEventHandler();
		theMakeupTimeTS.addActionListener(actionEvent);
		nsMaxTimes_.addActionListener( actionEvent );
		nsAfterJobFinishesMinutes_.addActionListener( actionEvent );
        // When disk staging is on, the seventh column is added before its cells are written, so
        // updateDiskStaging has a column to fill.
        if( theBackupData.theDiskStagingData.eableDiskStaging ) {
        	updateGridCols( theBackupData.theDiskStagingData.eableDiskStaging );
        	updateDiskStaging( theRotationData.theIndex );
        }
        
		// Rows are filled last, after listeners are attached. AWT setState and select calls made
		// here don't generate item events, so loading doesn't trigger the handlers.
		loadScript();
		Debug.out( 999, "CyclePanel::init() finished" );
    }

    public Insets getInsets() {
	// Keeps a 10-pixel margin on every side of the panel.
	return new Insets(10, 10, 10, 10);
    }

    public MlGrid getGrid() {
	return theGrid;
    }

    /**
     * Refreshes the table after a template change. The method column must be written first,
     * because updateBackupMode and updateDiskStaging read each row's method to decide the mode,
     * name and staging cells.
     */
    public void setCycleTableFromTemplate(int index) {
    	updateBackupMethod( index );
    	updateBackupMode( theRotationData.theBackupMode );
        if( theBackupData.theDiskStagingData.eableDiskStaging ) {
        	updateDiskStaging( index );
        }
	}
	

    /**
     * Copies each day's backup method from RotationData into the Method column as a localized
     * string. The index argument is not read here.
     */
    public final void updateBackupMethod( int index ) {
    	int i;
    	for (i = 0; i < 7; i++) {
			theRotationData.getJobUnit(i);
			theGrid.setStrings(1, i, 1, 3, LocaleConversions.getLocaleJobTypeString(theRotationData.getBackupMethod(i)));
		}
    }

    /**
     * Rewrites the Mode column and RotationData's per-day modes for job types 1000 and 2000, then
     * always adjusts media names. For Overwrite, every active day overwrites. For Append, the
     * cycle starts at the first Full day (Sunday if none is found). A Full day and the first
     * scheduled day after it overwrite, and later days append until the next Full. Example: Sun
     * Off, Mon Full, Tue Inc, Wed Inc, Thu Inc, Fri Full, Sat Off gives Mon and Tue Overwrite, Wed
     * and Thu Append, Fri Overwrite, and blank for Sat and Sun.
     */
    public final void updateBackupMode(String backupModeString) {
    	int startDayIndex = 0;
		
		Debug.out( 999, "CyclePanel::updateBackupMode(" + backupModeString + ") called" );
		if( (theRotationData.theJobType == 1000) ||
		(theRotationData.theJobType == 2000) ) {

		if (backupModeString == StrConst.Overwrite) {
			int i;
			for (i = 0; i < 7; i++) {
				// Leaving append mode: a row that was appending loses the shared media name and
				// gets its own default name back.
				if( ((String)theGrid.getCellValue(i, colMode, "cellString")).equals(StrConst.Append) ) {
					theGrid.setStrings(1, i, 1, 4, theRotationData.getDefaultMediaName(i));
					theRotationData.setMediaName( i, theRotationData.getDefaultMediaName(i));
				}
				// Off days show no mode but are still stored as Overwrite below.
				if( ((String)theGrid.getCellValue(i, colMethod, "cellString")).equals(StrConst.Off) )
					theGrid.setStrings(1, i, 1, 5, "");
				else
					theGrid.setStrings(1, i, 1, 5, backupModeString);
				theRotationData.setBackupMode(i, "Overwrite");
				theRotationData.theRotationMode[i] = StrConst.Overwrite;
			} 
		} else {
		
		boolean foundFull = false;
		
		for( int i = 0; i < 7; i++ ) {
			if( ((String)theGrid.getCellValue(i, colMethod, "cellString")).equals(StrConst.Full) ) {
				foundFull = true;
				startDayIndex = i;
				break;
			}
		}

		Debug.out( 999, "CyclePanel::updateBackupMode() -> First Full is " + startDayIndex );

		// a full day and the first scheduled day after it overwrite, the later days append
		boolean overwriteNext = true;
		// Walks all seven days starting at startDayIndex, wrapping with modulo 7. With a start of
		// 5, the order is 5, 6, 0, 1, 2, 3, 4.
		for( int i = 0; i <= 6; i++ ) {
			int j = ((i+startDayIndex)%7);
			String method  = (String)theGrid.getCellValue(j, colMethod, "cellString");
			
			if( method.equals(StrConst.Full) ) {
				theGrid.setStrings(1, j, 1, 5, StrConst.Overwrite );
				theRotationData.setBackupMode(j, "Overwrite");
				theRotationData.theRotationMode[j] = StrConst.Overwrite;
				overwriteNext = true;
			} else if( method.equals(StrConst.Off) ) {
				theGrid.setStrings(1, j, 1, 5, "" );
				theRotationData.setBackupMode(j, "Append");
				theRotationData.theRotationMode[j] = StrConst.Append;
			} else if( overwriteNext ) {
				theGrid.setStrings(1, j, 1, 5, StrConst.Overwrite );
				theRotationData.setBackupMode(j, "Overwrite");
				theRotationData.theRotationMode[j] = StrConst.Overwrite;
				overwriteNext = false;
			} else {
				theGrid.setStrings(1, j, 1, 5, StrConst.Append );
				theRotationData.setBackupMode(j, "Append");
				theRotationData.theRotationMode[j] = StrConst.Append;
			}
		}
		}
		}
		// Runs for every job type, including those whose modes were not rewritten above.
		updateMediaNameByMode( backupModeString );
    }

    /**
     * For job type 2000, every day shows AUTO_NAMING. Otherwise names change only in Append mode.
     * Starting from the first day that is both Full and Overwrite, its media name is carried
     * forward to each following Append day, wrapping around the week and skipping Off days. An
     * Overwrite day starts a new name for the days after it. If its name still equals the carried
     * one, it is reset to its default, unless it is theCurrentRowChanged. Example: Mon Full
     * "MONDAY", Tue Overwrite holding "MONDAY", Wed Append: Tue becomes "TUESDAY" and Wed
     * "TUESDAY".
     */
    private void updateMediaNameByMode(String backupModeString ) {
		if( theRotationData.theJobType == 2000 ) {
			for( int i = 0; i < 7; i++ ) {
				theGrid.setStrings(1, i, 1, 4, theRotationData.AUTO_NAMING);
				theRotationData.setMediaName( i, theRotationData.AUTO_NAMING);
			}
			return;
		} 
		
		if( !backupModeString.equals(StrConst.Append) )
			return;
		boolean foundOverwrite = false;
		int firstOverwriteIndex;
		for( firstOverwriteIndex = 0; firstOverwriteIndex < 7; firstOverwriteIndex++ ) {
		    if( ((String)theGrid.getCellValue(firstOverwriteIndex, colMode, "cellString")).equals(StrConst.Overwrite) &&
		        ((String)theGrid.getCellValue(firstOverwriteIndex, colMethod, "cellString")).equals(StrConst.Full) ) {
		        foundOverwrite = true;
		        break;
			}
		}
		
		// With no Full Overwrite day, there is no source name and nothing changes.
		if( !foundOverwrite )
			return;
		String mediaName = (String)theGrid.getCellValue(firstOverwriteIndex, colMediaName, "cellString");
		Debug.out( 888, "CyclePanel::updateMediaNameByMode() -> First Overwrite = " + firstOverwriteIndex );
		
		// Starts at offset 1, so the source row itself is never rewritten.
		for( int i = 1; i < 7; i++ ) {
			int j = ((i+firstOverwriteIndex)%7);
			String mode  = (String)theGrid.getCellValue(j, colMode, "cellString");

			// The Off test reads RotationData's method, not the grid cell.
			if( theRotationData.getBackupMethod(j).equals("Off") ) {
				Debug.out( 888, "CyclePanel::updateMediaNameByMode() -> j = " + j + " Method = Off");
				continue;
			}
			
			if( mode.equals(StrConst.Append) ) {
				theGrid.setStrings(1, j, 1, 4, mediaName);
				theRotationData.setMediaName( j, mediaName);
				Debug.out( 888, "CyclePanel::updateMediaNameByMode() -> Set " + j + " = " + mediaName );
				continue;
			}

			String curMediaName = theRotationData.getMediaName(j);
			if( curMediaName.equals(mediaName) ) {
				// The row the user just edited keeps its name even though it matches the carried
				// one.
				if( j == theCurrentRowChanged ) {
					theRotationData.setMediaName( j, theRotationData.getMediaName(j));
					mediaName = theRotationData.getMediaName(j);
				} else {
					theRotationData.setMediaName( j, theRotationData.getDefaultMediaName(j));
					mediaName = theRotationData.getDefaultMediaName(j);
				}
				Debug.out( 888, "CyclePanel::updateMediaNameByMode() -> Set " + j + " = " + mediaName );
				theGrid.setStrings(1, j, 1, 4, mediaName);
				continue;
			} 
			
			// An Overwrite day with its own distinct name becomes the source for the Append days
			// after it.
			mediaName = theRotationData.getMediaName(j);
			Debug.out( 888, "CyclePanel::updateMediaNameByMode() -> Current Media " + j + " = " + mediaName );
		}
    }

    /**
     * Fills the disk staging column from RotationData, leaving Off days blank. It must only run
     * when the seventh column exists, which updateGridCols provides.
     */
    public final void updateDiskStaging(int index) {
    	int i;
    	for (i = 0; i < 7; i++) {
			theRotationData.getJobUnit(i);
			if( theRotationData.getBackupMethod(i).equals("Off") )
				theGrid.setStrings(1, i, 1, 6, "");
			else
				theGrid.setStrings(1, i, 1, 6, theRotationData.getDiskStaging(i));
		}
    }

    /**
     * Switches the table between job type 1000 and other job types. Type 1000 restores the per-day
     * media names and modes kept in theRotationMediaName and theRotationMode. Other types show
     * AUTO_NAMING and store an empty media name.
     */
    public void setBackupJobType(int backupJobType) {
		theRotationData.theJobType = backupJobType;
		
		if( theRotationData.theJobType == 1000 ) {
			for( int i=0; i<7; i++ ) {
				res.clear();
				res.add("columnType", "CONTENT" );
				res.add("row", i );
				res.add("column", colMediaName );
				res.add("cellString", theRotationData.theRotationMediaName[i]);
				theGrid.setValues(res);
				theRotationData.setMediaName( i, theRotationData.theRotationMediaName[i] );
				
				res.clear();
				res.add("columnType", "CONTENT" );
				res.add("row", i );
				res.add("column", colMode );
				if( ((String)theGrid.getCellValue(i, colMethod, "cellString")).equals(StrConst.Off) ) {
					res.add("cellString", "");
				} else {
					res.add("cellString", theRotationData.theRotationMode[i] );
				}
				theGrid.setValues(res);
			}
			theBackupModeLabel.setEnabled( true );
			theOverwriteModeCB.setEnabled( true );
			theAppendModeCB.setEnabled( true );
			// The radio button follows the mode stored for rotation jobs. Setting one button of
			// the group clears the other.
			if( theRotationData.theRotationBackupMode == StrConst.Overwrite )
				theOverwriteModeCB.setState( true );
			else
				theAppendModeCB.setState( true );
		} else {
			// media names are generated automatically for the other job type
			for( int i=0; i<7; i++ ) {
				res.clear();
				res.add("columnType", "CONTENT" );
				res.add("row", i );
				res.add("column", colMediaName );
				res.add("cellString", theRotationData.AUTO_NAMING);
				theGrid.setValues(res);
				theRotationData.setMediaName( i, "" );
				
				res.clear();
				res.add("columnType", "CONTENT" );
				res.add("row", i );
				res.add("column", colMode );
				if( theRotationData.getBackupMethod(i).equals("Off") ) {
					res.add("cellString", "");
				} else {
					res.add("cellString", theRotationData.theRotationMode[i] );
				}
				theGrid.setValues(res);
			}
			theBackupModeLabel.setEnabled( true );
			theOverwriteModeCB.setEnabled( true );
			theAppendModeCB.setEnabled( true );
		}

		// The five- and seven-day full backup templates allow only Overwrite, so Append is
		// disabled for them.
		if( theTemplateTable[theTemplateChoice.getSelectedIndex()].equals(StrConst.Five_Days_Full_Backup) ||
			theTemplateTable[theTemplateChoice.getSelectedIndex()].equals(StrConst.Seven_Days_Full_Backup)) {
			theAppendModeCB.setEnabled( false );
		} else{
			theAppendModeCB.setEnabled( true );
		}

		theRotationData.setChanged();
		// update() ignores 0x7fffffff, so this notification reaches other observers without making
		// this panel refresh a row.
		theRotationData.notifyObservers(new Integer(0x7fffffff));


	}

    /**
     * Writes the grid into the job's schedule. The schedule must be an ASQRotationSchedule, or the
     * cast throws ClassCastException. A new mask gets one job unit per weekday, built from the
     * Method, Media Name, Exec Time and Mode cells in row order 0 to 6. The makeup time is set
     * only when retry is checked.
     */
    public void constructCycle( ASQBackupJob job ) {

		ASQJobMask mask = new ASQJobMask();
		ASQRotationSchedule s = (ASQRotationSchedule) job.getSchedule();
		mask.setTapeNamePrefix(1);
		s.setJobMask(mask);

		String str;

		mask.setRepeatCycle(new ASQTime(1, 3));

		mask.setRepeatInterval(new ASQTime(1, 2));

		ASQJobUnit ju;

		boolean doMakeup = theMakeupCB.getState();
		s.doMakeup(doMakeup);
		if (doMakeup) {
			CADate date = new CADate();
			date.setHours(theMakeupTimeTS.getHours());
			date.setMinutes(theMakeupTimeTS.getMinutes());
			s.setPreferredMakeupTime(date.get102Date());
		}

		for (int i = 0; i < 7; i++) {
			ju = new ASQJobUnit();
			str = (String)theGrid.getCellValue(i, colMethod, "cellString");
			ju.setJobType(str);
			str = (String)theGrid.getCellValue(i, colMediaName, "cellString");
			// An automatically named day gets an empty media name and "<Default>" as its execution
			// time. The Exec Time cell is read only for named days.
			if (str.equals(AUTO_NAMING)) {
				ju.setMediaName(""); 
				ju.setExecTime("<Default>"); 
			} else {
				// The media name is converted with to8859Enc. loadScript converts names read back
				// with toDefaultEnc.
				ju.setMediaName(CheyUtil.to8859Enc(str));
				str = (String)theGrid.getCellValue(i, colExecTime, "cellString");
				ju.setExecTime(str);
			}
			
			str = (String)theGrid.getCellValue(i, colMode, "cellString");
			ju.setOptions(str);
			mask.addJobUnit(ju); 
		}
    }	

	/**
	 * Observer callback for RotationData. Only Integer arguments are handled, as a row index. The
	 * values -1 and 0x7fffffff are ignored. The changed row's method and mode cells are refreshed,
	 * media names are redrawn for all seven rows, and then the mode and disk staging rules are
	 * reapplied to the whole week.
	 */
	public void update(Observable changer, Object arg) {
		int rotationColumn;

		if (arg instanceof Integer) {
			rotationColumn = ((Integer)arg).intValue();
			if( rotationColumn == -1 || rotationColumn == 0x7fffffff)
				return;
			// Recorded before updateBackupMode runs, so updateMediaNameByMode keeps this row's own
			// name.
			theCurrentRowChanged = rotationColumn;
			ASQJobUnit jobUnit = theRotationData.getJobUnit( rotationColumn );
			theGrid.setStrings( 1, rotationColumn, 1, 3, LocaleConversions.getLocaleJobTypeString(jobUnit.getJobTypeString()) );
			for( int i = 0; i < 7; i++ ) {
				if( theRotationData.theJobType == 1000 ) {
					if( i == rotationColumn ) {
						// For job type 1000, a row switched to Off goes back to its default media
						// name.
						if( jobUnit.getJobTypeString().equals("Off") ) {
							theGrid.setStrings( 1, i, 1, 4, theRotationData.getDefaultMediaName(i) );
							theRotationData.setMediaName( i, theRotationData.getDefaultMediaName(i));
						} else {
							theGrid.setStrings( 1, i, 1, 4, theRotationData.getMediaName(i) );
						}
					} else {
						theGrid.setStrings( 1, i, 1, 4, theRotationData.getMediaName(i) );
					}
				} else {
					theGrid.setStrings( 1, i, 1, 4, AUTO_NAMING );
				}
			}
			if( jobUnit.getJobTypeString().equals("Off") ) {
				theGrid.setStrings( 1, rotationColumn, 1, 5, "" );
			} else {
				theGrid.setStrings( 1, rotationColumn, 1, 5, LocaleConversions.getLocaleOptionString(jobUnit.getOptionString()) );
			}
			updateBackupMode( theRotationData.theBackupMode );
			updateDiskStaging( theRotationData.theIndex );
			Debug.out( 888, "CyclePanel::update() -> Mode = " + theRotationData.theBackupMode );
		}
    }

    /**
     * Loads RotationData into the controls and the grid. If any job unit has options 0, the whole
     * panel is in Append mode; otherwise it is Overwrite. Retry settings, checkbox states and
     * spinner values are copied back, and then each row is rebuilt from its job unit.
     */
    public final void loadScript() {

   		Debug.out( 888, "CyclePanel::loadScript() called" );
		
		theTemplateChoice.select(theRotationData.theIndex);
		boolean isSaveSet = false;

		for (int i = 0; i < 7; i++) {
			ASQJobUnit u = theRotationData.getJobUnit(i);
			Debug.out( 888, "CyclePanel::loadScript() -> Job Type = " + u.getJobTypeString() + " Media Name = " + u.getMediaName() );
			if(u.getOptions() == 0) {
				isSaveSet = true;
			} 
		}
		theOverwriteModeCB.setState(!isSaveSet);
		theAppendModeCB.setState(isSaveSet);
		theRotationData.theBackupMode = isSaveSet ? StrConst.Append : StrConst.Overwrite;
		theRotationData.theRotationBackupMode = theRotationData.theBackupMode;

		theMakeupCB.setState(theRotationData.isMakeup);
		theMakeupTimeTS.setHours(theRotationData.theMakeupTime.getHours());
		theMakeupTimeTS.setMinutes(theRotationData.theMakeupTime.getMinutes());
		nsMaxTimes_.setText( theRotationData.theRetryTimes );
		enableComponents(theRotationData.isMakeup, makeupPanel_, theMakeupCB);
		nsAfterJobFinishesMinutes_.setText( theRotationData.retryAfterJobFinishesMinutes );
		cbAt_.setState( theRotationData.isAt );
		cbAfter_.setState( theRotationData.isAfter );
		
		for(int i = 0; i < 7; i++) {

			ASQJobUnit u = theRotationData.getJobUnit(i);
			

			// The buffer is emptied for each row. Its fields are the image column (empty, from the
			// leading pipe), day name, default exec time, localized method, media name, and mode.
			theStringBuffer.setLength( 0 );

			theStringBuffer.append("|");
			theStringBuffer.append(theRotationData.getDayName(i));
			theStringBuffer.append("|");
			theStringBuffer.append(StrConst._Default_);
			theStringBuffer.append("|");
			theStringBuffer.append(LocaleConversions.getLocaleJobTypeString(u.getJobTypeString()));
			theStringBuffer.append("|");

			// An empty stored name shows as AUTO_NAMING and leaves RotationData's name untouched.
			if (u.getMediaName().equals(""))
				theStringBuffer.append(AUTO_NAMING);
			else {
				theStringBuffer.append(CheyUtil.toDefaultEnc(u.getMediaName()));
				theRotationData.setMediaName( i, CheyUtil.toDefaultEnc(u.getMediaName()) );
			}
			theStringBuffer.append("|");
			// Off days get a blank mode and keep their previous theRotationMode entry.
			if( u.getJobTypeString().equals("Off") ) {
				theStringBuffer.append("");
			} else {
				String s = LocaleConversions.getLocaleOptionString(u.getOptionString());
				theStringBuffer.append(s);
				theRotationData.theRotationMode[i] = s;
			}
			
			theGrid.setStrings(i, theStringBuffer.toString());
		}
    }

	/**
	 * Counts days whose job type is non-zero and subtracts one. Five active days give 4, and no
	 * active days give -1. The template handler compares this with theAPTapes[0] to decide whether
	 * to open the media number dialog.
	 */
	public final int getDailyTapeNumber() {
		int total = 0;
		for (int i = 0; i < 7; i++) {
			if (theRotationData.theJobUnit[i].getJobType() != 0)
				total++;
		}
		return (total - 1);
	}


    /**
     * Recomputes two counts after a mode change. theAPTapes[0] is the number of active days minus
     * one. theTapesInSaveSet is the number of active days with options 1, minus one. Example: six
     * active days, two with options 1, give 5 and 1.
     */
    public void updateSaveSetValues() {

		int total = 0;
		for (int i = 0; i < 7; i++) {
			if (theRotationData.theJobUnit[i].getJobType() != 0)
				total++;
		}
		
		theRotationData.theAPTapes[0] = (total - 1);

		total = 0;
		for (int i = 0; i < 7; i++) { 
			ASQJobUnit u = theRotationData.theJobUnit[i];
			if (u.getJobType() == 0) continue;
			if (u.getOptions() != 1) continue; 
			total++;
		} 

		theRotationData.theTapesInSaveSet = total - 1;
    }


	/**
	 * Switches the grid between six columns and seven columns (with DiskStaging). The Media Name
	 * width drops from 32c to 20c to make room for the 15c staging column. Columns, widths and
	 * headings are applied together in one frozen update.
	 */
	public void updateGridCols(boolean diskStagingExist) {
		int num_cols;                                                    
        String widths;
        String hdrStr;
        if( diskStagingExist ) {
        	num_cols = colTotal + 1;
        	widths = "18p 14c 12c 16c 20c 13c 15c";
    		hdrStr = StringSet.getString("Day.of.Week||Exec.Time|Method|Media.Name|Mode|DiskStaging");
    	} else {
        	widths = "18p 14c 12c 16c 32c 13c";
        	num_cols = colTotal;
    		hdrStr = StringSet.getString("Day.of.Week||Exec.Time|Method|Media.Name|Mode");
    	}
		theGrid.setValue("layoutFrozen", true);
		res.clear();
		res.add("columns", num_cols);
		res.add("simpleWidths", widths);
		res.add("simpleHeadings", hdrStr );
		theGrid.setValues(res);
		theGrid.setValue("layoutFrozen", false);
	
	}

    /**
     * Detaches listeners from the controls it tracks, destroys the job unit dialog if it was
     * created, drops references, and removes all children. Fields that the handlers and update()
     * read become null, so nothing may call into the panel afterwards.
     */
    public void destroy() {
    	Debug.out( 0x40000000, getClass().getName() + " destory(): Called" );
    	
    	if( theTemplateChoice != null ) {
    		CheyUtil.removeXXXListeners( theTemplateChoice, ItemListener.class );
    		theTemplateChoice = null;
    	}
    	theSaveSetTF = null;
    	if( theMakeupCB != null ) {
			CheyUtil.removeXXXListeners( theMakeupCB, ItemListener.class );
    		theMakeupCB = null;
    	}
    	if( theMakeupTimeTS != null ) {
			CheyUtil.removeXXXListeners( theMakeupTimeTS, ActionListener.class );
    		theMakeupTimeTS = null;
    	}
    	if( nsMaxTimes_ != null ) {
			CheyUtil.removeXXXListeners( nsMaxTimes_, ActionListener.class );
			nsMaxTimes_ = null;
		}
    	
    	if( theGrid != null ) {
    		theGrid.removeAllMlGridListeners();
    	}

    	if( theOperationPanel != null ){
    		theOperationPanel.removeAll();
    		theOperationPanel = null;
    	}
    	
    	theGroup = null;
    	theFullCB = null;
    	theIncrementalCB = null;
    	theDifferentialCB = null;
    	if( theOverwriteModeCB != null ) {
    		CheyUtil.removeXXXListeners( theOverwriteModeCB, ItemListener.class );
			theOverwriteModeCB =null;
    	}
    	
    	if( theAppendModeCB != null ) {
    		CheyUtil.removeXXXListeners( theAppendModeCB, ItemListener.class );
    		theAppendModeCB = null;
    	}
    	
    	theBackupData = null;
    	theModifyImage = null;
    	theJobUnit = null;
    	
    	if( theJobUnitDialog != null ) {
    		theJobUnitDialog.destroy();
    		theJobUnitDialog = null;
    	}
    	
    	res = null;
    	theRotationData = null;
    	theStringBuffer = null;
    	
    	theBackupModeLabel = null;
    	removeAll();
    }
    

    /**
     * Sets every child of panel to tf, then always re-enables toBeSkipped. This lets a master
     * checkbox stay usable while its sub-controls are greyed out.
     */
    public void enableComponents(boolean tf, Panel panel, Component toBeSkipped ) {
    	Component c[] = null;

		c = panel.getComponents();
		
		for( int i=0; i < c.length; i++ ) {
			c[i].setEnabled( tf );
		}
		if( toBeSkipped != null ) {
			toBeSkipped.setEnabled( true );
		}
	}

    /**
     * Copies spinner edits straight into RotationData, so the stored retry time, count and delay
     * follow the controls without a separate save step.
     */
    class ActionEventHandler implements ActionListener {
	public void actionPerformed(ActionEvent evt) {
	    if( evt.getSource() == theMakeupTimeTS ) {
	    	Debug.out( 888, "CyclePanel::actionPerformed() -> Hour = " + theMakeupTimeTS.getHours() + " Minutes = " + theMakeupTimeTS.getMinutes() );
	    	theRotationData.theMakeupTime.setHours( theMakeupTimeTS.getHours() );
	    	theRotationData.theMakeupTime.setMinutes( theMakeupTimeTS.getMinutes() );
	    } else if( evt.getSource() == nsMaxTimes_ ) {
	    	theRotationData.theRetryTimes = nsMaxTimes_.getText();
	    } else if( evt.getSource() == nsAfterJobFinishesMinutes_ ) {
	    	theRotationData.retryAfterJobFinishesMinutes = nsAfterJobFinishesMinutes_.getText();
	    }
	}
    }

    /**
     * Handles the template chooser, mode radios and retry checkboxes. Each branch returns after
     * its own source, so exactly one branch runs per event.
     */
    class ItemEventHandler implements ItemListener {
	public void itemStateChanged(ItemEvent evt) {
		
	    if (evt.getSource() == theTemplateChoice) {
	    	Debug.out( 888, "CyclePanel::itemStateChanged() -> Template item is changed" );
			int index = theTemplateChoice.getSelectedIndex();
			// RotationData takes the template's defaults first. The grid refresh further down
			// reads from it, so this order is required.
			theRotationData.setJobBackupMethod(index);
			theRotationData.theSchemeName = theTemplateTable[index];
			theOverwriteModeCB.setState(true);
			theRotationData.theBackupMode = StrConst.Overwrite;
			theRotationData.theRotationBackupMode = StrConst.Overwrite;
			theRotationData.setDiskStagingByIndex(index);
			updateGridCols( theBackupData.theDiskStagingData.eableDiskStaging );
			setCycleTableFromTemplate(index);  
			
			// If the active-day count no longer matches the stored tape count, a modal media
			// number dialog is opened, centred on the top frame.
			int rows = getDailyTapeNumber();
			if (rows != theRotationData.theAPTapes[0]) {
				CheyUtil.centerWindow(new SetDefaultMediaNumDialog(theBackupData.theTopFrame, CyclePanel.this,
					StringSet.getString("Media.Number"), true, theBackupData.theRotationData.theJobType),
					theBackupData.theTopFrame);
			}
			theRotationData.setChanged();
			theRotationData.notifyObservers(new Integer(1)); 
			if( theTemplateTable[index].equals(StrConst.Five_Days_Full_Backup) ||
				theTemplateTable[index].equals(StrConst.Seven_Days_Full_Backup)) {
				theAppendModeCB.setEnabled( false );
			} else {
				theAppendModeCB.setEnabled( true );
			}
			return;
		}                                                                 
	    if( (evt.getSource() == theOverwriteModeCB)  ||
	    	(evt.getSource() == theAppendModeCB ) ) {
			// The checkbox label is the StrConst mode string, so it is stored directly as the
			// mode.
			theRotationData.theBackupMode  = ((Checkbox)evt.getSource()).getLabel();
			theRotationData.theRotationBackupMode = theRotationData.theBackupMode;
			updateBackupMode( theRotationData.theBackupMode );
			theRotationData.setChanged();
			// Recounted after updateBackupMode has written the new modes, and before observers are
			// notified.
			updateSaveSetValues();
			theRotationData.notifyObservers(new Integer(1));
			// Media defaults are recomputed from the destination panel's stream count after the
			// mode change.
			theRotationData.setPreserveMediaDefaults( theBackupData.theDestinationPanel.getMaxStreamsCount() );		
			return;
		}

	    // Toggling retry copies all current retry values into RotationData and enables or disables
	    // the sub-controls. It also resets the schedule choice: "At" follows the checkbox and
	    // "After" is cleared.
	    if( evt.getSource() == theMakeupCB ) {
	    	theRotationData.isMakeup = theMakeupCB.getState();
	    	theRotationData.theRetryTimes = nsMaxTimes_.getText();
	    	theRotationData.theMakeupTime.setHours( theMakeupTimeTS.getHours() );
	    	theRotationData.theMakeupTime.setMinutes( theMakeupTimeTS.getMinutes() );
	    	enableComponents( theMakeupCB.getState(), makeupPanel_, theMakeupCB );
	    	theRotationData.retryAfterJobFinishesMinutes = nsAfterJobFinishesMinutes_.getText();
	    	cbAt_.setState( theMakeupCB.getState() );
	    	cbAfter_.setState( false );
	    	theRotationData.isAt = theMakeupCB.getState();
	    	theRotationData.isAfter = false;
			return;	    	
	    }
	    if( evt.getSource() == cbAt_ ) {
	    	theRotationData.isAt = cbAt_.getState();
	    	theRotationData.theMakeupTime.setHours( theMakeupTimeTS.getHours() );
	    	theRotationData.theMakeupTime.setMinutes( theMakeupTimeTS.getMinutes() );
	    	return;
	    }
	    if( evt.getSource() == cbAfter_ ) {
	    	theRotationData.isAfter = cbAfter_.getState();
	    	theRotationData.retryAfterJobFinishesMinutes = nsAfterJobFinishesMinutes_.getText();
	    	return;
	    }
	}
    } 

    /**
     * Opens the job unit dialog for a row. It also keeps column 0 fixed at width 18 when the user
     * drags it.
     */
    class MlGridEventHandler extends MlGridAdapter {

		/**
		 * The last event ID and row seen by editBegin.
		 */
		int thePrevId = -1;
		int thePrevRow = -1;

		public void actionPerformed(MlGridEvent evt) {
	
	    if (evt.getSource() == theGrid) {
			// The dialog is created once, on first use, and reused afterwards. A temporary status
			// message is shown while it loads, and displayStatus restores the normal one.
			if (theJobUnitDialog == (JobUnitDialog)null) {
				theBackupData.theBackupPanel.setTempStatus( StringSet.getString( "Loading.classes" ) );
				theJobUnitDialog = new JobUnitDialog(theBackupData.theTopFrame, StringSet.getString("Job.Unit"), 
				false, theBackupData );
			}
			
			theJobUnitDialog.setVisible(theGrid.getSelectedRow() );
			theBackupData.theBackupPanel.displayStatus();
	    }
	}

	/**
	 * Only column 0 is handled, and it is always put back to 18 wide. On a mouse drag, the
	 * remaining distance goes to column 1. Example: column left edge 0 and mouse x 60 give
	 * roomLeft 42, which is over 16, so column 1 becomes 60 - 0 - 36 = 24 wide. A drag leaving 16
	 * or less changes nothing.
	 */
	public void columnResized(MlGridEvent evt) {
		if (evt.column != 0) return;
	    res.clear();
	    res.add("column", evt.column);
	    res.add("cellType", "IMAGE_CELL");
	    res.add("columnSizePolicy", "SIZE_FIXED");
	    res.add("columnWidth", 18);
	    res.add("cellRightBorderType", "BORDER_NONE");
	    theGrid.setValues(res);
	
	    if (!(evt.event instanceof MouseEvent)) {
			Debug.out( 888, "CyclePanel::columnResized() -> not MouseEvent." );
			return;
	    }
	
	    MouseEvent me = (MouseEvent)evt.event;
	
	    Rectangle r = theGrid.rowColumnToXY( 1, 0, 1, evt.column, false);
	    Debug.out( 888, "CyclePanel::action() -> Rect = " + r );
	    int roomLeft = me.getX() - r.x - 18;
	    int roomNeeded = 16;
	    int fudge = 36;
	    if (roomLeft > roomNeeded) {
			res.clear();
			res.add("column", evt.column + 1);
			res.add("columnSizePolicy", "SIZE_FIXED");
			res.add("columnWidth", me.getX() - r.x - fudge);
			theGrid.setValues(res);
	    }
	}

	/**
	 * A click on column 0 of a content row (rowType 1) opens the dialog for that row. If the
	 * previous event had ID 7001 on the same row, only the ID is recorded, so the dialog doesn't
	 * open a second time for that row.
	 */
	public void editBegin(MlGridEvent evt) {
		int i = evt.row;

		if ((evt.rowType == 1) && (evt.column == colModify)) {

		if ((thePrevId == 7001) && (thePrevRow == i)) {
			thePrevId = evt.getID();
			return;
		}
		
		if (theJobUnitDialog == (JobUnitDialog)null) {
			theBackupData.theBackupPanel.setTempStatus( StringSet.getString( "Loading.classes" ) );
			theJobUnitDialog = new JobUnitDialog(theBackupData.theTopFrame, StringSet.getString("Job.Unit"), 
			false, theBackupData);
		}

		theJobUnitDialog.setVisible(i);

		theBackupData.theBackupPanel.displayStatus();
		}

		thePrevId = evt.getID();
		thePrevRow = evt.row;	
	}

    } 

	/**
	 * Looks up a class by name, and rethrows ClassNotFoundException as NoClassDefFoundError with
	 * the same message.
	 */
	static Class class$(String string) {
		try {
			return Class.forName(string);
		} catch (ClassNotFoundException classNotFoundException) {
			throw new NoClassDefFoundError(classNotFoundException.getMessage());
		}
	}

}
