/*
 * Builds an AWT editor for a job's include/exclude filter list and keeps a three-column grid in
 * step with a FilterData vector of ASQFilter objects. refresh loads a FilterData, rebuilds the
 * choices and fills one grid row per filter through filterToString, which renders each filter as
 * an "action|type|value" string. On Add or Modify, getFullFilterString renders the current widgets
 * into that same string for the grid, while getUIFilter builds the matching ASQFilter into the
 * shared PASQFilter holder. Selecting a grid row parses the string back into the widgets, and grid
 * row indexes double as FilterData indexes, so both must keep the same order. The isNAS, isNW and
 * isNDS flags decide which action and type entries exist, and stringToFilter turns such a string
 * straight into a filter.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.layout.PackingLayout;

import cai.arcserve.backend.jobscript.ASQAfterTimeFilter;
import cai.arcserve.backend.jobscript.ASQAttributeFilter;
import cai.arcserve.backend.jobscript.ASQBeforeTimeFilter;
import cai.arcserve.backend.jobscript.ASQBetweenTimeFilter;
import cai.arcserve.backend.jobscript.ASQDirFilter;
import cai.arcserve.backend.jobscript.ASQFileFilter;
import cai.arcserve.backend.jobscript.ASQFilter;
import cai.arcserve.backend.jobscript.ASQNDSFilter;
import cai.arcserve.backend.jobscript.ASQSizeFilter;
import cai.arcserve.backend.jobscript.ASQTimeFilter;
import cai.arcserve.backend.jobscript.ASQVolumeFilter;
import cai.arcserve.backend.jobscript.ASQWithinTimeFilter;
import cai.arcserve.backend.jobscript.PASQFilter;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.DateSpinner;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.TopPanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;

/**
 * Registered as an UpdatePanel; it owns every widget and the grid, and keeps the FilterData it
 * edits from one refresh call to the next.
 */
public class FilterPanel extends Panel implements UpdatePanel
{ 
  /**
   * Supplies the top panel and error dialog in init; ItemEventHandler also tests its runtime class
   * to choose the description text for the created-date types.
   */
  ManagerData	      theManagerData;
  
  //references of the main program panels.
  TopPanel	      theTopPanel            = null;
  /**
   * Receives the integer codes produced in this class (-6, -7, -8, -77, -95 and 101) through
   * setVisible(int).
   */
  ErrorDialog	      theErrorDialog         = null;

  // reference of the FilterData.
  FilterData        	theFilterData          = null;
    
  // other member variables
  Choice	theActionChoice;
  /**
   * Lists the filter types in the order of the typeChoiceIndex_ constants; its is* tests decide
   * which card is shown and which parsing branch applies.
   */
  FilterTypeChoice	theTypeChoice;
  /**
   * Holds the value cards, only one visible at a time, each found by a StringSet card name that
   * init, refresh and both event handlers must spell the same way.
   */
  Panel		theCardPanel;
  CardLayout	theCardLayout;

  /**
   * Shared by the file pattern, directory pattern and NDS filter types; all three read and write
   * this one field.
   */
  TextField	theFileTextField;
  Checkbox	theHiddenCB;
  Checkbox	theSystemCB;
  Checkbox	theReadonlyCB;
  Checkbox	theArchiveCB;
  /**
   * Single date shared by every before and after type, whether modified, created or accessed.
   */
  DateSpinner	theDateDS;
  Panel		theFilePanel;
  Panel		theDatePanel;
  Panel		theAttributePanel;
  Panel		theBetweenPanel;
  Panel		theWithinPanel;

  Panel		theSizePanel;
  Panel		theSizeBetweenPanel;
  /**
   * Used by the equal, greater and less size types; the between type uses the From and To fields
   * and choices below instead.
   */
  TextField	theSizeTF;
  Choice	theSizeUnitChoice;
  TextField	theSizeFromTF;
  Choice	theSizeUnitFromChoice;
  TextField	theSizeToTF;
  Choice	theSizeUnitToChoice;

  List		theFilterList;
  /**
   * Three columns holding action, type and value, in the order filterToString and
   * getFullFilterString write them and rowSelected reads them back.
   */
  MlGrid        theGrid;
  Button	theAddButton;
  Button        theModifyButton;
  Button        theDeleteButton;
  private int     theRowsInGrid  = 0;     // number of filters currently
                                      // shown in the grid
  NumSpinner		theWithinAmountNS;
  Choice		theWithinUnitChoice;
  DateSpinner		theFromDateDS;
  DateSpinner		theToDateDS;
  Label			theAndLabel;
  
  ASQAfterTimeFilter	theAfterTimeFilter = null;
  ASQBeforeTimeFilter	theBeforeTimeFilter = null;
  /**
   * Reassigned by stringToFilter and getUIFilter each time an attribute filter is built; the new
   * object is then handed out through a PASQFilter value.
   */
  ASQAttributeFilter	theAttributeFilter = null;
  ASQBetweenTimeFilter	theBetweenTimeFilter = null;
  ASQDirFilter 		theDirFilter = null;
  ASQFileFilter		theFileFilter = null;
  ASQVolumeFilter	theVolumeFilter = null;
  ASQWithinTimeFilter   theWithinTimeFilter = null;
  ASQNDSFilter          theNDSFilter = null;
 
  /**
   * Out-parameter holder: getUIFilter writes the new filter into its value field and the Add and
   * Modify handlers read it right after, so value holds only the latest result.
   */
  PASQFilter thePASQFilter = new PASQFilter();
  
  /**
   * Result code of the most recent getUIFilter call; zero means thePASQFilter.value holds a valid
   * new filter.
   */
  int		           theRC;	
   TextArea		theDescriptionTA;             //description of the selected filter type

  // working stringbuffer
  StringBuffer theStringBuffer = new StringBuffer(100);

  /**
   * When true only the Exclude action and the combined file/directory pattern type are offered;
   * set by the four-argument constructor or setisNAS and applied by init and refresh.
   */
  boolean isNAS = false;

  /**
   * Captured once in init; lang picks the date layout in filterToString and lc is passed to each
   * SimpleDateFormat there.
   */
  Locale	lc;
  String	lang = ""; //String space for storage of language string
  
  /**
   * Positions of the type entries in theTypeChoice; getUIFilter switches on the selected index, so
   * these must match the insertion order in init and refresh. In NAS mode only index 0 exists,
   * holding the combined pattern entry.
   */
  private final int typeChoiceIndex_FILE_PATTERN            = 0;
  private final int typeChoiceIndex_DIRECTORY_PATTERN       = 1;
  private final int typeChoiceIndex_FILE_ATTRIBUTE              = 2;
  private final int typeChoiceIndex_FILE_MODIFIED_BEFORE            = 3;
  private final int typeChoiceIndex_FILE_MODIFIED_AFTER         = 4;
  private final int typeChoiceIndex_FILE_MODIFIED_BETWEEN           = 5;
  private final int typeChoiceIndex_FILE_MODIFIED_WITHIN        = 6;
  private final int typeChoiceIndex_FILE_CREATED_BEFORE         = 7;
  private final int typeChoiceIndex_FILE_CREATED_AFTER          = 8;
  private final int typeChoiceIndex_FILE_CREATED_BETWEEN            = 9;
  private final int typeChoiceIndex_FILE_CREATED_WITHIN         = 10;
  private final int typeChoiceIndex_FILE_ACCESSED_BEFORE            = 11;
  private final int typeChoiceIndex_FILE_ACCESSED_AFTER         = 12;
  private final int typeChoiceIndex_FILE_ACCESSED_BETWEEN           = 13;
  private final int typeChoiceIndex_FILE_ACCESSED_WITHIN        = 14;
  private final int typeChoiceIndex_FILE_SIZE_EQUAL         = 15;
  private final int typeChoiceIndex_FILE_SIZE_GREATER           = 16;
  private final int typeChoiceIndex_FILE_SIZE_LESS              = 17;
  private final int typeChoiceIndex_FILE_SIZE_BETWEEN           = 18;
  private final int typeChoiceIndex_NDS_FILTER                  = 19;          


  /**
   * Exclude is always inserted at 0; Include at 1 exists only when isNAS is false.
   */
  private final int actionChoiceIndex_EXCLUDE = 0;
  private final int actionChoiceIndex_INCLUDE = 1;

  /**
   * Positions in theWithinUnitChoice; getWithinTimeUnit maps them to the unit codes 0, 1 and 2
   * passed to ASQWithinTimeFilter.
   */
  private final int withinUnitsChoiceIndex_DAYS = 0;
  private final int withinUnitsChoiceIndex_MONTHS = 1;
  private final int withinUnitsChoiceIndex_YEARS = 2;

  /**
   * Positions shared by the three size unit choices; getSizeUnit maps them to the codes 0 to 3,
   * which filterToString turns back into the Bytes, KB, MB and GB labels.
   */
  private final int sizeUnitsChoiceIndex_B = 0;
  private final int sizeUnitsChoiceIndex_KB = 1;
  private final int sizeUnitsChoiceIndex_MB = 2;
  private final int sizeUnitsChoiceIndex_GB = 3;

  /**
   * Both must be true for the NDS type to be inserted at typeChoiceIndex_NDS_FILTER.
   */
  boolean isNW = false;
  boolean isNDS = false;


  //method declarations
  public FilterPanel(ManagerData manager)
  {
    // All three flags stay false, so the full type list without the NDS entry is built.
    init(manager);
    
  }
  
  public FilterPanel(ManagerData manager, boolean sisNAS, boolean sisNW, boolean sisNDS)
  {
    // The flags must be set before init runs, because init reads them to fill the action and type
    // choices.
    isNAS = sisNAS;
    isNW = sisNW;
    isNDS = sisNDS;
    init(manager);
    
  }

  
  /**
   * Builds every widget, the card panel and the grid, then wires the listeners; the choices filled
   * here are rebuilt by refresh, so flags changed later through the setters take effect only
   * there.
   */
  protected void init(ManagerData manager)
  {
     Debug.out(999, "FilterPanel::init() called");
    
    // Read once here, so the date layout used by filterToString follows the default locale at
    // construction time.
    lc = Locale.getDefault();				//default locale
    lang = lc.getLanguage();			//language code

    //provide a border layout for the panel.
    setLayout(new BorderLayout(0, 10));

    //initialize some object references.
    theManagerData = manager;
    theTopPanel = theManagerData.getTopPanel();
    theErrorDialog = theManagerData.getErrorDialog();

    // Every widget built in init gets this plain 12-point Dialog font; refresh later switches the
    // two choices to the GlobalSetting font.
    Font theFont = new Font("Dialog", Font.PLAIN, 12);
    
    //set up buttons.
    FormPanel theButtonPanel = new FormPanel();
    Vector	theButtons = new Vector();

    // One column of fixed-size cells whose size and gaps come from GlobalSetting.
    FixedSizeLayout FSLayout = new FixedSizeLayout(1, 
						   GlobalSetting.getButtonSize().width, 
						   GlobalSetting.getButtonSize().height, 
						   GlobalSetting.getButtonGap(), 
						   GlobalSetting.getButtonGap());
    theButtonPanel.setLayout(FSLayout);
     
    // The empty Canvas takes the first cell, so the buttons start one cell below the top of the
    // button column.
    theButtonPanel.add(new Canvas());
    
    theAddButton = new Button(StrConst.Add);
    theAddButton.setFont(theFont);
    theButtonPanel.add(theAddButton);
    theButtons.add(theAddButton);
  
    theModifyButton = new Button(StrConst.Modify);
    theModifyButton.setFont(theFont);
    theButtonPanel.add(theModifyButton);
    theButtons.add(theModifyButton);
  
    theDeleteButton = new Button(StrConst.Delete);
    theDeleteButton.setFont(theFont);
    theButtonPanel.add(theDeleteButton);
    theButtons.add(theDeleteButton);
 
    // Keyboard focus moves Add, Modify, Delete in the order the buttons were added to the vector.
    theButtonPanel.setTabSequence(theButtons);

    // Every cell gets the width of the widest of the three buttons and the height of the Delete
    // button.
    FSLayout.setFixedSize(new Dimension((int)Math.max(theDeleteButton.getSize().getWidth(), 
                                                      Math.max(theModifyButton.getSize().getWidth(),
                                                               theAddButton.getSize().getWidth())), 
                                        (int)theDeleteButton.getSize().getHeight()));

    // Modify and Delete stay off until a grid row is selected, because both act on the selected
    // row index.
    theModifyButton.setEnabled(false);
    theDeleteButton.setEnabled(false);
        
    //build left panel.
    Panel leftPanel = new Panel();
    leftPanel.setLayout(new BorderLayout());

    //enclosing panel for actionChoice and typeChoice
    Panel choicePanel = new Panel();
  
    choicePanel.setLayout(new PackingLayout(0, 2, 2));

    // the "Exclude" "Include" Choice panel
    theActionChoice = new Choice();
    theActionChoice.setFont(theFont);
    theActionChoice.insert(StrConst.EXCLUDE,actionChoiceIndex_EXCLUDE);
    // The Include select is overridden by the Exclude select right after, so Exclude is the
    // initial action in both modes.
    if(!isNAS)   // NAS only exclude files
      {
	theActionChoice.insert(StrConst.INCLUDE,actionChoiceIndex_INCLUDE);
	theActionChoice.select(actionChoiceIndex_INCLUDE);
      }
    theActionChoice.select(actionChoiceIndex_EXCLUDE);
   
 
    //create the typeChoice
    theTypeChoice = new FilterTypeChoice();
    theTypeChoice.setFont(theFont);
    
    
    if(isNAS)   // NAS only support filename pattern
      {
	// NAS gets one combined entry at index 0; getUIFilter turns it into an ASQFileFilter, and
	// stringToFilter accepts this label as a file pattern too.
	theTypeChoice.insert(StringSet.getString("FILEDIR_PATTERN"),typeChoiceIndex_FILE_PATTERN);
      }
    else
      {
	theTypeChoice.insert(StrConst.FILE_PATTERN,typeChoiceIndex_FILE_PATTERN);
	theTypeChoice.insert(StrConst.DIRECTORY_PATTERN,typeChoiceIndex_DIRECTORY_PATTERN);
	theTypeChoice.insert(StrConst.FILE_ATTRIBUTE,typeChoiceIndex_FILE_ATTRIBUTE);
	
	theTypeChoice.insert(StrConst.FILE_MODIFIED_BEFORE,typeChoiceIndex_FILE_MODIFIED_BEFORE);
	theTypeChoice.insert(StrConst.FILE_MODIFIED_AFTER,typeChoiceIndex_FILE_MODIFIED_AFTER);
	theTypeChoice.insert(StrConst.FILE_MODIFIED_BETWEEN,typeChoiceIndex_FILE_MODIFIED_BETWEEN);
	theTypeChoice.insert(StrConst.FILE_MODIFIED_WITHIN,typeChoiceIndex_FILE_MODIFIED_WITHIN);
       
	
	theTypeChoice.insert(StrConst.FILE_CREATED_BEFORE,typeChoiceIndex_FILE_CREATED_BEFORE);
	theTypeChoice.insert(StrConst.FILE_CREATED_AFTER,typeChoiceIndex_FILE_CREATED_AFTER);
	theTypeChoice.insert(StrConst.FILE_CREATED_BETWEEN,typeChoiceIndex_FILE_CREATED_BETWEEN);
	theTypeChoice.insert(StrConst.FILE_CREATED_WITHIN,typeChoiceIndex_FILE_CREATED_WITHIN);
	
	theTypeChoice.insert(StrConst.FILE_ACCESSED_BEFORE,typeChoiceIndex_FILE_ACCESSED_BEFORE);
	theTypeChoice.insert(StrConst.FILE_ACCESSED_AFTER,typeChoiceIndex_FILE_ACCESSED_AFTER);
	theTypeChoice.insert(StrConst.FILE_ACCESSED_BETWEEN,typeChoiceIndex_FILE_ACCESSED_BETWEEN);
	theTypeChoice.insert(StrConst.FILE_ACCESSED_WITHIN,typeChoiceIndex_FILE_ACCESSED_WITHIN);
	theTypeChoice.insert(StrConst.FILE_SIZE_EQUAL,typeChoiceIndex_FILE_SIZE_EQUAL);
	theTypeChoice.insert(StrConst.FILE_SIZE_GREATER,typeChoiceIndex_FILE_SIZE_GREATER);
	theTypeChoice.insert(StrConst.FILE_SIZE_LESS,typeChoiceIndex_FILE_SIZE_LESS);
	theTypeChoice.insert(StrConst.FILE_SIZE_BETWEEN,typeChoiceIndex_FILE_SIZE_BETWEEN);
	
	// Added last, so it lands at index 19 only when both flags are true; otherwise that index does
	// not exist.
	if(isNW && isNDS)
	  theTypeChoice.insert(StrConst.NDS_FILTER,typeChoiceIndex_NDS_FILTER);   // the NDS filter for NW only
      }	  

    theTypeChoice.select(typeChoiceIndex_FILE_PATTERN);

   
    //file pattern panel
    theFilePanel = new Panel();
    theFilePanel.setLayout(new BorderLayout());
    theFileTextField = new TextField("", 10);
    theFileTextField.setFont(theFont);
    theFilePanel.add("Center", theFileTextField);
    
    //single date panel
    theDatePanel = new Panel();
    theDatePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    theDateDS = new DateSpinner();
    theDateDS.setFont(theFont);
    theDatePanel.add(theDateDS);

    //attribute panel
    theAttributePanel = new Panel();
    theAttributePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    theHiddenCB = new Checkbox("H");
    theHiddenCB.setFont(theFont);
    theHiddenCB.setState(false);
    theSystemCB = new Checkbox("S");
    theSystemCB.setFont(theFont);   
    theSystemCB.setState(false);
    theReadonlyCB = new Checkbox("R");
    theReadonlyCB.setFont(theFont);
    theReadonlyCB.setState(false);
    theArchiveCB = new Checkbox("A");
    theArchiveCB.setFont(theFont);
    theArchiveCB.setState(false);

    // Display order is H, S, A, R, while getFullFilterString always writes the letters in H, S, R,
    // A order; the parsers only test whether each letter occurs, so order does not matter there.
    theAttributePanel.add(theHiddenCB);
    theAttributePanel.add(theSystemCB);
    theAttributePanel.add(theArchiveCB);
    theAttributePanel.add(theReadonlyCB);

    //date between panel
    theBetweenPanel = new Panel();
    theBetweenPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    theFromDateDS = new DateSpinner();
    theFromDateDS.setFont(theFont);
    theAndLabel = new Label(StringSet.getString("and"));
    theAndLabel.setFont(theFont);
    theToDateDS = new DateSpinner();
    theToDateDS.setFont(theFont);
  
    theBetweenPanel.add(theFromDateDS);
    theBetweenPanel.add(theAndLabel);
    theBetweenPanel.add(theToDateDS); 

    //date within panel
    theWithinPanel = new Panel();
    theWithinPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    // Starts at 30 and is bounded to 1 through 999 by setMin and setMax.
    theWithinAmountNS = new NumSpinner("30", 3);
    theWithinAmountNS.setFont(theFont);
    theWithinAmountNS.setMin(1);
    theWithinAmountNS.setMax(999);
    theWithinUnitChoice = new Choice();
    theWithinUnitChoice.setFont(theFont);
    theWithinUnitChoice.insert(StrConst.DAYS, withinUnitsChoiceIndex_DAYS);
    theWithinUnitChoice.insert(StrConst.MONTHS,withinUnitsChoiceIndex_MONTHS);
    theWithinUnitChoice.insert(StrConst.YEARS,withinUnitsChoiceIndex_YEARS);
    theWithinUnitChoice.select(withinUnitsChoiceIndex_DAYS);
  
    theWithinPanel.add(theWithinAmountNS);
    theWithinPanel.add(theWithinUnitChoice);

    //file size panel
    theSizePanel = new Panel();
    theSizePanel.setLayout(new FlowLayout(FlowLayout.LEFT,0, 0));
    theSizeTF = new TextField(20);
    theSizeUnitChoice = new Choice();
    theSizeUnitChoice.insert(StringSet.getString("Bytes"), sizeUnitsChoiceIndex_B);
    theSizeUnitChoice.insert(StringSet.getString("KB"), sizeUnitsChoiceIndex_KB);
    theSizeUnitChoice.insert(StringSet.getString("MB"), sizeUnitsChoiceIndex_MB);
    theSizeUnitChoice.insert(StringSet.getString("GB"), sizeUnitsChoiceIndex_GB);
    theSizePanel.add(theSizeTF);
    theSizePanel.add(theSizeUnitChoice);

    //file size between panel
    theSizeBetweenPanel = new Panel();
    theSizeBetweenPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    theSizeFromTF = new TextField(10);
    theSizeUnitFromChoice = new Choice();
    theSizeUnitFromChoice.insert(StringSet.getString("Bytes"), sizeUnitsChoiceIndex_B);
    theSizeUnitFromChoice.insert(StringSet.getString("KB"), sizeUnitsChoiceIndex_KB);
    theSizeUnitFromChoice.insert(StringSet.getString("MB"), sizeUnitsChoiceIndex_MB);
    theSizeUnitFromChoice.insert(StringSet.getString("GB"), sizeUnitsChoiceIndex_GB);
    theSizeToTF = new TextField(10);
    theSizeUnitToChoice = new Choice();
    theSizeUnitToChoice.insert(StringSet.getString("Bytes"), sizeUnitsChoiceIndex_B);
    theSizeUnitToChoice.insert(StringSet.getString("KB"), sizeUnitsChoiceIndex_KB);
    theSizeUnitToChoice.insert(StringSet.getString("MB"), sizeUnitsChoiceIndex_MB);
    theSizeUnitToChoice.insert(StringSet.getString("GB"), sizeUnitsChoiceIndex_GB);
    theSizeBetweenPanel.add(theSizeFromTF);
    theSizeBetweenPanel.add(theSizeUnitFromChoice);
    theSizeBetweenPanel.add(new Label(StringSet.getString("and")));
    theSizeBetweenPanel.add(theSizeToTF);
    theSizeBetweenPanel.add(theSizeUnitToChoice); 

    
    //the CardPanel
    theCardPanel = new Panel();
    // Each card is registered under a StringSet-translated name, and every later show call must
    // use the same StringSet key to reach it.
    theCardLayout = new CardLayout(0, 0);
    theCardPanel.setLayout(theCardLayout);
    theCardPanel.add(StringSet.getString("text"), theFilePanel);
    theCardPanel.add(StringSet.getString("date"), theDatePanel);
    theCardPanel.add(StringSet.getString("attribute"), theAttributePanel);
    theCardPanel.add(StringSet.getString("between"), theBetweenPanel);
    theCardPanel.add(StringSet.getString("within"), theWithinPanel);
    theCardPanel.add(StringSet.getString("filesize"), theSizePanel);
    theCardPanel.add(StringSet.getString("sizebetween"), theSizeBetweenPanel);
    // The text card matches the file pattern type selected initially.
    theCardLayout.show(theCardPanel, StringSet.getString("text"));
    

    
    choicePanel.add(theActionChoice);
    choicePanel.add(theTypeChoice);
    choicePanel.add(theCardPanel);

    theFilterList=new List();

    //create the MlGrid and add it to the panel.
    theGrid = new MlGrid(); 
    // Frozen while the following resource blocks are applied and unfrozen at the end of the grid
    // setup.
    theGrid.setValue("layoutFrozen", true);

    // grid-wide settings and headings
    MlResources mlr = new MlResources();
    mlr.clear();
    mlr.add("allowColumnResize", true);
    mlr.add("selectionPolicy", "SELECT_BROWSE_ROW");
    mlr.add("blankBackground", Color.white);
    mlr.add("headingRows", 1);
    mlr.add("columns", 3);
    mlr.add("cellFont", theFont);
    // Widths in character units for the action, type and value columns, in that order.
    mlr.add("simpleWidths", "14c 26c 80c");
    mlr.add("simpleHeadings", StringSet.getString("Condition|Variable|Values"));
    theGrid.setValues(mlr);
    // set the font of the heading row.
    mlr.clear();
    mlr.add("row", -1);
    mlr.add("cellFont", theFont);
    mlr.add("cellDefaults", true);
    theGrid.setValues(mlr);

    // default cell appearance for all rows
    mlr.clear();
    mlr.add("cellDefaults", true);
    mlr.add("rowType", "ALL_TYPES");
    mlr.add("columnRangeStart", 0);
    mlr.add("columnRangeEnd", 2);
    mlr.add("cellAlignment", "ALIGNMENT_LEFT");
    mlr.add("cellBackground", Color.white);
    mlr.add("cellBottomBorderType", 0);
    mlr.add("cellLeftBorderType", 0);
    mlr.add("cellRightBorderType", 0);
    mlr.add("cellTopBorderType", 0);
    theGrid.setValues(mlr);
    mlr.clear();
    // column defaults for content rows
    mlr.add("columnDefaults", true);
    mlr.add("rowType", "CONTENT");
    mlr.add("columnRangeStart", 0);
    mlr.add("columnRangeEnd", 2);
    mlr.add("cellAlignment", "ALIGNMENT_LEFT");
    theGrid.setValues(mlr);
    theGrid.setValue("layoutFrozen", false);

    leftPanel.add("North", choicePanel);
    leftPanel.add("Center", theGrid);


      //add this for description messages
    theDescriptionTA = new TextArea(5, 40);
    theDescriptionTA.setFont(ManagerData.theDialogFont);
    theDescriptionTA.setEditable(false);
    theDescriptionTA.setBackground(Color.lightGray);
    theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.match.the.specified.pattern(s)."));

    //adjust the command buttons into the main panel.
    Panel commandPanel = new Panel();
    commandPanel.setLayout(new BorderLayout(10, 0));
    commandPanel.add("Center", leftPanel);
    commandPanel.add("East", theButtonPanel);
    
    
    // The grid, choices and buttons fill the center, and the description area sits below them.
    add("Center", commandPanel);
    add("South", theDescriptionTA);

    //---------------------------
    // SET UP THE EVENT QUEUE
    //---------------------------
    MlGridEventHandler theMlGridEventHandler = new MlGridEventHandler();
    theGrid.addMlGridListener(theMlGridEventHandler);

    ItemEventHandler theItemEventHandler = new ItemEventHandler();
    theTypeChoice.addItemListener(theItemEventHandler);
  
    	
    ActionEventHandler theActionEventHandler = new ActionEventHandler();
    // Pressing Enter in the pattern field takes exactly the same path as the Add button.
    theFileTextField.addActionListener(theActionEventHandler);
    theAddButton.addActionListener(theActionEventHandler);
   
    theModifyButton.addActionListener(theActionEventHandler);
    theDeleteButton.addActionListener(theActionEventHandler);
   
    //--------------- queue is set up -----------------
    Debug.out(999, "FilterPanel::init() finished");
  }
  
  /**
   * A fixed 10-pixel margin on all four sides, whatever the layout.
   */
  public final Insets getInsets()
  {
    return new Insets(10, 10, 10, 10);
  }

 
  /**
   * Renders the visible widgets for the selected type into the "action|type|value" grid string, or
   * returns null when the value part is empty, for example an empty pattern field or the attribute
   * type with no box checked.
   */
  private String getFullFilterString()
  {
    theStringBuffer.setLength(0);	// clear out the StringBuffer.
   
    if (theTypeChoice.isFilePatternFilter() || theTypeChoice.isFileDirPatternFilter() || theTypeChoice.isDirectoryPatternFilter() || theTypeChoice.isNDSFilter()) {
      theStringBuffer.append(theFileTextField.getText());			//theStringBuffer: the name of directory/file
      // Selecting the text lets the user type over the pattern right after adding it.
      theFileTextField.selectAll();
    }
    else if (theTypeChoice.isFileAttributeFilter()) {
      // Example: Hidden and Archive checked give "HA"; nothing checked gives an empty value and so
      // a null result.
      if (theHiddenCB.getState()) {
        theStringBuffer.append("H");
      }
      if (theSystemCB.getState()) {
        theStringBuffer.append("S");
      }
      if (theReadonlyCB.getState()) {
        theStringBuffer.append("R");
      }
      if (theArchiveCB.getState()) {
        theStringBuffer.append("A");
      }
    }
    else if (theTypeChoice.isDateBeforeFilter() || theTypeChoice.isDateAfterFilter()) {
      theStringBuffer.append(theDateDS.getText());
    }
    else if (theTypeChoice.isDateBetweenFilter()) {
      // Between dates become "from word to" with single spaces; rowSelected and stringToFilter
      // split on spaces and skip the middle word.
      theStringBuffer.append(theFromDateDS.getText().trim());
      theStringBuffer.append(" ");
      theStringBuffer.append(StringSet.getString(".and.").trim());
      theStringBuffer.append(" ");
      theStringBuffer.append(theToDateDS.getText().trim());
	}
    else if (theTypeChoice.isDateWithinFilter()) {
      // Gives for example "30" plus a space and the unit label; rowSelected splits this at the
      // first space.
      theStringBuffer.append(theWithinAmountNS.getText());			//theStringBuffer: amount and time unit
      theStringBuffer.append(" ");
      theStringBuffer.append(theWithinUnitChoice.getSelectedItem());
    }
    else if(theTypeChoice.isFileSizeBetween()) {
      // Double spaces are used here; rowSelected's StringTokenizer treats each run of whitespace
      // as one separator, so the parts still come out in order.
      theStringBuffer.append(theSizeFromTF.getText());			//theStringBuffer: size1 and size2
      theStringBuffer.append("  ");
      theStringBuffer.append(theSizeUnitFromChoice.getSelectedItem());
      theStringBuffer.append("  ");
      theStringBuffer.append(StringSet.getString(".and.").trim());
      theStringBuffer.append("  ");
      theStringBuffer.append(theSizeToTF.getText());
      theStringBuffer.append("  ");
      theStringBuffer.append(theSizeUnitToChoice.getSelectedItem());
    }
    else if(theTypeChoice.isFileSizeEqual() 
	    || theTypeChoice.isFileSizeGreaterThan()
	    || theTypeChoice.isFileSizeLessThan()) {
      theStringBuffer.append(theSizeTF.getText());			//theStringBuffer: the file size.
      theStringBuffer.append("  ");
      theStringBuffer.append(theSizeUnitChoice.getSelectedItem());
    }
    
    // Only the value part is tested; the action and type prefix is added afterwards, so an empty
    // value always yields null and the callers show error -8.
    if (theStringBuffer.length() == 0)
      return null;
    //else, we have the filter string.
   
    String theFilterString = theStringBuffer.toString();
    // The value is copied out first because the buffer is cleared and rebuilt with the prefix; for
    // example Exclude, the file pattern type and "*.tmp" give the Exclude label, "|", the file
    // pattern label, "|" and "*.tmp".
    theStringBuffer.setLength(0);
    theStringBuffer.append(theActionChoice.getSelectedItem());		//theStringBuffer: action choice (exclude/include)
    theStringBuffer.append("|");
    theStringBuffer.append(theTypeChoice.getSelectedItem());		//theStringBuffer: action type (the type of choice)
    theStringBuffer.append("|");
    theStringBuffer.append(theFilterString);				//theStringBuffer: string(actionchoice, actiontype, the name)
   
    return theStringBuffer.toString();
    }
 

  
  /**
   * Parses an "action|type|value" string into a new ASQFilter in pf.value and returns 0, -6 for an
   * unparsable before date, or -7 for an unrecognised type. The string needs three non-empty "|"
   * fields or nextToken throws NoSuchElementException; only the before branch catches parse
   * errors, the others let them reach the caller.
   */
  public final int stringToFilter(String s, PASQFilter pf)	//input string to filter
    {
      ASQFilter valFilter = null;
      Debug.out(888, "FilterPanel::stringToFilter() -> String = \'" + s + "\'");
      StringTokenizer tmptok = new StringTokenizer(s, "|");
      String actionString = tmptok.nextToken();
      String typeString = tmptok.nextToken();
      String filterString = "";
      Debug.out(888, "FilterPanel:stringToFilter() -> "+actionString+" "+typeString+" "+filterString);
      filterString = tmptok.nextToken();
      
      int actionCode;
      // Any action text other than the Include label, including the Exclude label, gives code 1,
      // as in getUIFilter.
      if (actionString.equals(StrConst.INCLUDE))
	actionCode = 0;
      else 
	actionCode = 1;
      
      String str, str1, str2;
    
      // Both the normal file pattern label and the NAS combined label produce an ASQFileFilter.
      if (typeString.equals(StrConst.FILE_PATTERN)||typeString.equals(StringSet.getString("FILEDIR_PATTERN"))) {	//File patterns
	pf.value = new ASQFileFilter(actionCode, filterString);
      }
      else if(typeString.equals(StrConst.DIRECTORY_PATTERN)) {		//Directory
	pf.value = new ASQDirFilter(actionCode, filterString);
      }
      else if (typeString.equals(StrConst.FILE_ATTRIBUTE)) {
	theAttributeFilter = new ASQAttributeFilter(actionCode);
       
	// Letters map to the values passed to attributeOn: H 2, S 4, R 1, A 32; for example "HA" turns
	// on 2 and 32. getUIFilter uses the same values for the checkboxes.
	if (filterString.indexOf("H") != -1)
	  theAttributeFilter.attributeOn(2);
	if (filterString.indexOf("S") != -1)
	  theAttributeFilter.attributeOn(4);
	if (filterString.indexOf("R") != -1)
	  theAttributeFilter.attributeOn(1);
	if (filterString.indexOf("A") != -1)
	  theAttributeFilter.attributeOn(32);
	pf.value = theAttributeFilter;
      }
      else {  
	int actionType;
       
      	// The time attribute comes from a case-insensitive substring match: modified 1, created 0,
      	// accessed 2, anything else 0. The before, after, between and within tests below are
      	// substrings too, checked in that order.
      	if (typeString.toLowerCase().indexOf(StrConst.FILE_MODIFIED.toLowerCase())>=0) {
	  actionType = 1;
	}
	else if (typeString.toLowerCase().indexOf(StrConst.FILE_CREATED.toLowerCase())>=0) {
	  actionType = 0;
	}
	else if (typeString.toLowerCase().indexOf(StrConst.FILE_ACCESSED.toLowerCase())>=0) {
	  actionType = 2;
	}
	else
	  actionType = 0;
        
	if (typeString.toLowerCase().indexOf(StrConst.BEFORE.toLowerCase())>=0) {  //string, month/day/year of filter
	  // Values are read as month/day/year; "03/15/2020" sets year 2020, Calendar month 2 (months
	  // count from 0) and day 15 at midnight with zero milliseconds.
	  tmptok = new StringTokenizer(filterString, "/");
	  str = tmptok.nextToken();
	  str1 = tmptok.nextToken();
	  str2 = tmptok.nextToken();
	  
	  try {
	    Calendar c = Calendar.getInstance();
	    c.set(Integer.parseInt(str2), Integer.parseInt(str)-1, Integer.parseInt(str1),0,0,0);
	    c.set(Calendar.MILLISECOND, 0);
	    Date dt = c.getTime();
	    pf.value = new ASQBeforeTimeFilter(actionCode, actionType, dt);
	  }
	  catch (Exception e) {
	    // The same invalid-date code getUIFilter returns.
	    return(-6);			//wrong date
	  }
	}
       
	else if (typeString.toLowerCase().indexOf(StrConst.AFTER.toLowerCase())>=0) {
	  // Same month/day/year parsing as the before branch, but a malformed value throws here
	  // instead of returning -6.
	  tmptok = new StringTokenizer(filterString, "/");
	  str = tmptok.nextToken();
	  str1 = tmptok.nextToken();
	  str2 = tmptok.nextToken();
         
	  Calendar c = Calendar.getInstance();
	  c.set(Integer.parseInt(str2), Integer.parseInt(str)-1, Integer.parseInt(str1),0,0,0);
	  c.set(Calendar.MILLISECOND, 0);
	  Date dt = c.getTime();
	  pf.value = new ASQAfterTimeFilter(actionCode, actionType, dt);
	}
       
	else if (typeString.toLowerCase().indexOf(StrConst.BETWEEN.toLowerCase())>=0) {
	  // Expects "from word to", such as "03/01/2020 and 03/31/2020"; the middle token is discarded
	  // and each date is read as month/day/year.
	  tmptok = new StringTokenizer(filterString, " ");
	  str = tmptok.nextToken();
	  tmptok.nextToken();			//skip the separator word
	  str2 = tmptok.nextToken();
         
	  StringTokenizer tmptok1 = new StringTokenizer(str, "/");
	  str = tmptok1.nextToken();
	  str1 = tmptok1.nextToken();
	  String str3 = tmptok1.nextToken();
         
	  StringTokenizer tmptok2 = new StringTokenizer(str2, "/");
	  str2 = tmptok2.nextToken();
	  String str4 = tmptok2.nextToken();
	  String str5 = tmptok2.nextToken();
         
	  Calendar c1 = Calendar.getInstance();         
	  c1.set(Integer.parseInt(str3), Integer.parseInt(str)-1,Integer.parseInt(str1),0,0,0);
	  c1.set(Calendar.MILLISECOND, 0);
	  Date dt1 = c1.getTime();
         
	  Calendar c2 = Calendar.getInstance();
	  c2.set(Integer.parseInt(str5), Integer.parseInt(str2)-1, Integer.parseInt(str4),0,0,0);
	  c2.set(Calendar.MILLISECOND, 0);
	  Date dt2 = c2.getTime();
         
	  pf.value = new ASQBetweenTimeFilter(actionCode, actionType, dt1, dt2);
        
	}
        
	else if (typeString.toLowerCase().indexOf(StrConst.WITHIN.toLowerCase())>=0) {
         
	  // Expects "amount unit"; an amount of 6 with the MONTHS label gives amount 6 and unit 1, and
	  // a label matching none of the three leaves unit 0 (days).
	  int unitType = 0;  
	  tmptok = new StringTokenizer(filterString, " ");
	  str = tmptok.nextToken();
	  str1 = tmptok.nextToken();
        
	  if (str1.equals(StrConst.MONTHS)) {
	    unitType = 1;
	  }
	  else if (str1.equals(StrConst.DAYS)) {
	    unitType = 0;
	  }
	  else if (str1.equals(StrConst.YEARS)) {
	    unitType = 2;
	  }
          
	  pf.value = new ASQWithinTimeFilter(actionCode, actionType, Integer.parseInt(str), unitType);
          
	}
	else {
	  // Reached when the type names no date comparison; the pattern, directory and attribute types
	  // were handled above.
	  return(-7);   // unknown filter type
	}
      }
      
      return(0);
    }
  
  /**
   * Localized label for this panel, static so it can be read without an instance.
   */
  public static final String name()
    {
      return StringSet.getString("Filter");
    }

  /**
   * Only a later refresh applies the new flag; the choices already built by init are left as they
   * are.
   */
  public void setisNAS(boolean sisNAS)
  {
    isNAS = sisNAS;
  }
  public void setisNW(boolean sisNW)
  {
    isNW = sisNW;
  }
  public void setisNDS(boolean sisNDS)
  {
    isNDS = sisNDS;
  }

    /**
     * Loads a FilterData: clears its dirty flag, rebuilds the choices from the current flags,
     * resets the editing widgets and rebuilds one grid row per filter. Afterwards grid row i shows
     * element i and theRowsInGrid equals the size, which the Add, Modify and Delete handlers rely
     * on.
     */
    public final void refresh(Object obj)
    {
      theFilterData = (FilterData)obj;		//the parameter referenced by Object class obtain data from the FilterData
      // Loading counts as unchanged; only the Add, Modify and Delete handlers set isDirty back to
      // true.
      theFilterData.isDirty = false;
      
      theActionChoice.removeAll();
    theActionChoice.setFont(GlobalSetting.getFont());
     theActionChoice.insert(StrConst.EXCLUDE,actionChoiceIndex_EXCLUDE);
    if(!isNAS)   // NAS only exclude files
      {
	theActionChoice.insert(StrConst.INCLUDE,actionChoiceIndex_INCLUDE);
	theActionChoice.select(actionChoiceIndex_INCLUDE);
      }
    theActionChoice.select(actionChoiceIndex_EXCLUDE);
   
 
    //refill the typeChoice
    theTypeChoice.removeAll();
    theTypeChoice.setFont(GlobalSetting.getFont());
    
    
    if(isNAS)   // NAS only support filename pattern
      {
	theTypeChoice.insert(StringSet.getString("FILEDIR_PATTERN"),typeChoiceIndex_FILE_PATTERN);
      }
    else
      {
	theTypeChoice.insert(StrConst.FILE_PATTERN,typeChoiceIndex_FILE_PATTERN);
	theTypeChoice.insert(StrConst.DIRECTORY_PATTERN,typeChoiceIndex_DIRECTORY_PATTERN);
	theTypeChoice.insert(StrConst.FILE_ATTRIBUTE,typeChoiceIndex_FILE_ATTRIBUTE);
	
	theTypeChoice.insert(StrConst.FILE_MODIFIED_BEFORE,typeChoiceIndex_FILE_MODIFIED_BEFORE);
	theTypeChoice.insert(StrConst.FILE_MODIFIED_AFTER,typeChoiceIndex_FILE_MODIFIED_AFTER);
	theTypeChoice.insert(StrConst.FILE_MODIFIED_BETWEEN,typeChoiceIndex_FILE_MODIFIED_BETWEEN);
	theTypeChoice.insert(StrConst.FILE_MODIFIED_WITHIN,typeChoiceIndex_FILE_MODIFIED_WITHIN);
       
	
	theTypeChoice.insert(StrConst.FILE_CREATED_BEFORE,typeChoiceIndex_FILE_CREATED_BEFORE);
	theTypeChoice.insert(StrConst.FILE_CREATED_AFTER,typeChoiceIndex_FILE_CREATED_AFTER);
	theTypeChoice.insert(StrConst.FILE_CREATED_BETWEEN,typeChoiceIndex_FILE_CREATED_BETWEEN);
	theTypeChoice.insert(StrConst.FILE_CREATED_WITHIN,typeChoiceIndex_FILE_CREATED_WITHIN);
	
	theTypeChoice.insert(StrConst.FILE_ACCESSED_BEFORE,typeChoiceIndex_FILE_ACCESSED_BEFORE);
	theTypeChoice.insert(StrConst.FILE_ACCESSED_AFTER,typeChoiceIndex_FILE_ACCESSED_AFTER);
	theTypeChoice.insert(StrConst.FILE_ACCESSED_BETWEEN,typeChoiceIndex_FILE_ACCESSED_BETWEEN);
	theTypeChoice.insert(StrConst.FILE_ACCESSED_WITHIN,typeChoiceIndex_FILE_ACCESSED_WITHIN);
	theTypeChoice.insert(StrConst.FILE_SIZE_EQUAL,typeChoiceIndex_FILE_SIZE_EQUAL);
	theTypeChoice.insert(StrConst.FILE_SIZE_GREATER,typeChoiceIndex_FILE_SIZE_GREATER);
	theTypeChoice.insert(StrConst.FILE_SIZE_LESS,typeChoiceIndex_FILE_SIZE_LESS);
	theTypeChoice.insert(StrConst.FILE_SIZE_BETWEEN,typeChoiceIndex_FILE_SIZE_BETWEEN);
	
	
	if(isNW && isNDS)
	  theTypeChoice.insert(StrConst.NDS_FILTER,typeChoiceIndex_NDS_FILTER);   // the NDS filter for NW only
      }	  

    theTypeChoice.select(typeChoiceIndex_FILE_PATTERN);

           
    theCardLayout.show(theCardPanel, StringSet.getString("text"));

    theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.match.the.specified.pattern(s)."));
    theTopPanel.displayStatus();

      // rebuild the grid rows from the filter data
      theGrid.setValue("layoutFrozen", true);
      // All rows are removed before theFilterData.size() rows are added back, so repeated
      // refreshes leave no stale rows.
      theGrid.deleteAllRows(1);
      theGrid.addRows(1, -1, theFilterData.size());      
      for (int i=0;i<theFilterData.size();i++)	//filter of theFilterData references into i  
	{
	  // A filter class that filterToString does not handle produces an empty string for its row.
	  String tmpPutVal = filterToString((ASQFilter)theFilterData.elementAt(i));
	  theGrid.setStrings(i, tmpPutVal);
	  Debug.out(888, "FilterPanel::refresh() -> " + i +": "+theFilterData.elementAt(i));
	}
      theGrid.setValue("layoutFrozen", false);
      // Next free row index for the Add handler.
      theRowsInGrid = theFilterData.size();

   theFileTextField.setText("");
   theHiddenCB.setState(false);
   theSystemCB.setState(false);
   theReadonlyCB.setState(false);
   theArchiveCB.setState(false);

   theModifyButton.setEnabled(false);
   theDeleteButton.setEnabled(false);

   // The buttons come back on only when a row other than 0 still has focus after the rebuild.
   if (theFilterData != null && theFilterData.size() > 0 &&
       theGrid != null && theGrid.getFocusedRow() > 0)
     {
       theModifyButton.setEnabled(true);
       theDeleteButton.setEnabled(true);
     }	 
    }
 
  
  /**
   * Puts keyboard focus on the action choice, the first input of the panel.
   */
  public final void setFocus()
  {
    theActionChoice.requestFocus();
  }
  
    /**
     * Renders a stored filter as the grid's "action|type|value" string, taking the type label from
     * the filter class and its time or size codes. Pattern values are the last "|" field of the
     * filter's own toString, passed through CheyUtil.toDefaultEnc, while getUIFilter passes typed
     * text through CheyUtil.to8859Enc. Volume filters show "*|*|*" and unhandled classes give an
     * empty string.
     */
    private String filterToString(ASQFilter afilter)			//filter string, in order to display the list
  {
    if (afilter instanceof ASQDirFilter)
      {
	StringBuffer sb = new StringBuffer(60);
	sb.append(filterActionString(afilter));
	sb.append("|");
	sb.append(StrConst.DIRECTORY_PATTERN);
	sb.append("|");
	sb.append(CheyUtil.toDefaultEnc(getLastToken(afilter.toString())));		//return the directory pattern
	return sb.toString();
      }
    else if (afilter instanceof ASQFileFilter)
      {
	StringBuffer sb = new StringBuffer(60);
	sb.append(filterActionString(afilter));
	sb.append("|");
	sb.append(StrConst.FILE_PATTERN);
	sb.append("|");
	sb.append(CheyUtil.toDefaultEnc(getLastToken(afilter.toString())));		//return the file pattern
	return sb.toString();
      }

    else if (afilter instanceof ASQNDSFilter)
      {
	StringBuffer sb = new StringBuffer(60);
	sb.append(filterActionString(afilter));
	sb.append("|");
	sb.append(StrConst.NDS_FILTER);
	sb.append("|");
	sb.append(CheyUtil.toDefaultEnc(getLastToken(afilter.toString())));		//return the NDS pattern
	return sb.toString();
      }
    else if (afilter instanceof ASQVolumeFilter)
      return "*|*|*";
    else if (afilter instanceof ASQAfterTimeFilter)  //After...   
      {
	SimpleDateFormat formatter ;                 //SimpleDateFormat: date format
	StringBuffer sb = new StringBuffer(60);      //StringBuffer: dynamic string specified length
	java.util.Calendar c = Calendar.getInstance();   //instance: Calendar allows specific date
	c.setTime(((ASQAfterTimeFilter)afilter).getTime());
	
        
	sb.append(filterActionString(afilter));         //include/exclude
	sb.append("|");
       
	// Codes 0, 1 and 2 select created, modified and accessed, matching the actionType values built
	// in getUIFilter; any other code leaves the type field empty.
	switch(((ASQTimeFilter)afilter).getTRattribute())  //created/modified/accessed
	  {
	  case 0:
	    sb.append(StrConst.FILE_CREATED_AFTER);
	   
	    break;
	  case 1:
	    sb.append(StrConst.FILE_MODIFIED_AFTER);
	
	    break;
	  case 2:
	    sb.append(StrConst.FILE_ACCESSED_AFTER);
	  
	    break;
	  }
	sb.append("|");
           
        
      	//language types
	if ((lang.equals("de")) || (lang.equals("it")) || (lang.equals("es")) || (lang.equals("fr")) || (lang.equals("pl")) || (lang.equals("pt"))) {
	  // German, Italian, Spanish, French, Polish and Portuguese put the day first: 15 March 2020
	  // shows as 15/03/2020, Korean and Chinese as 2020/03/15, and every other language as
	  // 03/15/2020.
	  formatter = new SimpleDateFormat("dd/MM/yyyy", lc);                      //format of date: day/month/year
	  sb.append(formatter.format(c.getTime()));

	}
	else if ((lang.equals("ko")) || (lang.equals("zh"))) {
	  formatter = new SimpleDateFormat("yyyy/MM/dd", lc);
	  sb.append(formatter.format(c.getTime()));      //format year/month/day

	}
	else {
	  formatter = new SimpleDateFormat("MM/dd/yyyy", lc);
	  sb.append(formatter.format(c.getTime()));      //format month/day/year

	}
       
	return sb.toString();
      }

    else if (afilter instanceof ASQBeforeTimeFilter) //Before...
      {
	SimpleDateFormat formatter ;
	StringBuffer sb = new StringBuffer(60);
	java.util.Calendar c = Calendar.getInstance();
	c.setTime(((ASQBeforeTimeFilter)afilter).getTime());
        
	sb.append(filterActionString(afilter));
	sb.append("|");
       
	switch(((ASQTimeFilter)afilter).getTRattribute())
	  {
	  case 0:
	    sb.append(StrConst.FILE_CREATED_BEFORE);
	   
	    break;
	  case 1:
	    sb.append(StrConst.FILE_MODIFIED_BEFORE);
	   
	    break;
	  case 2:
	    sb.append(StrConst.FILE_ACCESSED_BEFORE);
	   
	    break;
	  }
	sb.append("|");
       
        
        
	//language types
	if ((lang.equals("de")) || (lang.equals("it")) || (lang.equals("es")) || (lang.equals("fr")) || (lang.equals("pl")) || (lang.equals("pt"))) {
	  formatter = new SimpleDateFormat("dd/MM/yyyy", lc);                      //format of date: day/month/year
	  sb.append(formatter.format(c.getTime()));

	}
	else if ((lang.equals("ko")) || (lang.equals("zh"))) {
	  formatter = new SimpleDateFormat("yyyy/MM/dd", lc);
	  sb.append(formatter.format(c.getTime()));      //format year/month/day

	}
	else {
	  formatter = new SimpleDateFormat("MM/dd/yyyy", lc);
	  sb.append(formatter.format(c.getTime()));      //format month/day/year

	}            
                
	return sb.toString();
      }
      
    else if (afilter instanceof ASQBetweenTimeFilter) // Between...
      {
	SimpleDateFormat formatter;
	StringBuffer sb = new StringBuffer(60);
	java.util.Calendar c = Calendar.getInstance();
	c.setTime(((ASQBetweenTimeFilter)afilter).getStartTime());
      
	sb.append(filterActionString(afilter));
	sb.append("|");
       
	switch(((ASQTimeFilter)afilter).getTRattribute())
	  {
	  case 0:
	    sb.append(StrConst.FILE_CREATED_BETWEEN);
	    
	    break;
	  case 1:
	    sb.append(StrConst.FILE_MODIFIED_BETWEEN);
	    
	    break;
	  case 2:
	    sb.append(StrConst.FILE_ACCESSED_BETWEEN);
	    
	    break;
	  }
	sb.append("|");
       
       
	// The end date uses a second Calendar; both dates share the formatter chosen below and are
	// joined by the untrimmed .and. string.
	java.util.Calendar c1 = Calendar.getInstance();            
	c1.setTime(((ASQBetweenTimeFilter)afilter).getEndTime());
      
        
	//language type
	if ((lang.equals("de")) || (lang.equals("it")) || (lang.equals("es")) || (lang.equals("fr")) || (lang.equals("pl")) || (lang.equals("pt"))) {
	  formatter = new SimpleDateFormat("dd/MM/yyyy", lc);                      //format of date: day/month/year
	  sb.append(formatter.format(c.getTime()));      //format start time
	  sb.append(" ");
	  sb.append(StringSet.getString(".and."));
	  sb.append(" ");
	  sb.append(formatter.format(c1.getTime()));     //format end time
	}
	else if ((lang.equals("ko")) || (lang.equals("zh"))) {
	  formatter = new SimpleDateFormat("yyyy/MM/dd", lc);
	  sb.append(formatter.format(c.getTime()));      //format start time
	  sb.append(" ");
	  sb.append(StringSet.getString(".and."));
	  sb.append(" ");
	  sb.append(formatter.format(c1.getTime()));    //format end time
	}
	else {
	  formatter = new SimpleDateFormat("MM/dd/yyyy", lc);
	  sb.append(formatter.format(c.getTime()));      //format start time
	  sb.append(" ");
	  sb.append(StringSet.getString(".and."));
	  sb.append(" ");
	  sb.append(formatter.format(c1.getTime()));     //format end time
	}            
				
	return sb.toString();
    
      }

     
    else if (afilter instanceof ASQWithinTimeFilter)    //Within...
      {
	StringBuffer sb = new StringBuffer(60);
	
	sb.append(filterActionString(afilter));            //include/exclude
	sb.append("|");
	
	switch(((ASQTimeFilter)afilter).getTRattribute())  //created/modified/accessed
	  {
	  case 0:
	    sb.append(StrConst.FILE_CREATED_WITHIN);
	    
	    break;
	  case 1:
	    sb.append(StrConst.FILE_MODIFIED_WITHIN);
	    
	    break;
	  case 2:
	    sb.append(StrConst.FILE_ACCESSED_WITHIN);
	    
	    break;
	  }
	sb.append("|");
	
	// For example 30 units with unit type 0 gives "30", a space and the DAYS label.
	sb.append(((ASQWithinTimeFilter)afilter).getTimeUnits());			//number of time units
	sb.append(" ");
	sb.append(unitTypeString((ASQWithinTimeFilter)afilter));					//days/months/years
	
	return sb.toString();
	 
      }

    else if (afilter instanceof ASQAttributeFilter)
      {
	StringBuffer sb = new StringBuffer(60);

	sb.append(filterActionString(afilter));
	sb.append("|");
	sb.append(StrConst.FILE_ATTRIBUTE);	
	sb.append("|");
	// The attribute letters come from the last "|" field of the filter's toString, with no
	// encoding conversion.
	sb.append(getLastToken(afilter.toString()));
	return sb.toString();	
      }
    else if(afilter instanceof ASQSizeFilter) {
      
      ASQSizeFilter sizeFilter = (ASQSizeFilter) afilter;
      StringBuffer sb = new StringBuffer(60);

      sb.append(filterActionString(afilter));
      sb.append("|");
      
      // Size type codes: 0 equal, 1 less, 2 greater, 3 between, the same codes getUIFilter passes
      // to ASQSizeFilter.
      switch(sizeFilter.getSizeType()) {                   //choice of type (between/less/greater/equal)
      case 2: 
	sb.append(StrConst.FILE_SIZE_GREATER);
	break;
      case 0:
	sb.append(StrConst.FILE_SIZE_EQUAL);
	break;
      case 1:
	sb.append(StrConst.FILE_SIZE_LESS);
	break; 
      case 3:
	sb.append(StrConst.FILE_SIZE_BETWEEN);
	break;
      }
	  
      sb.append("|");
      // Size 10 with unit 1 gives "10" and the KB label; for type 3 the second size and unit
      // follow the .and. word.
      sb.append(sizeFilter.getSingleSize());
      sb.append(" ");
      
      switch(sizeFilter.getSizeUnit()) {
      case 0:
	sb.append(StringSet.getString("Bytes"));
	break;
      case 1:
	sb.append(StringSet.getString("KB"));
	break;
      case 2:
	sb.append(StringSet.getString("MB"));
	break;
      case 3:
	sb.append(StringSet.getString("GB"));
	break;
      }
      
      if(sizeFilter.getSizeType() == 3) {
	sb.append(" ");
	sb.append(StringSet.getString(".and."));
	sb.append(" ");
	sb.append(sizeFilter.getSingleSize2());
	sb.append(" ");
	switch(sizeFilter.getSizeUnit2()) {
	case 0:
	  sb.append(StringSet.getString("Bytes"));
	  break;
	case 1:
	  sb.append(StringSet.getString("KB"));
	  break;
	case 2:
	  sb.append(StringSet.getString("MB"));
	  break;
	case 3:
	  sb.append(StringSet.getString("GB"));
	  break;
	}
      }
      
      return sb.toString();
    }
    // Reached for any filter class the branches above do not handle.
    return "";
  }

    
    /**
     * Returns the last "|"-separated token, or an empty string when s has none; "x|y|*.log" gives
     * "*.log", and a string without "|" comes back whole.
     */
    private String getLastToken(String s)
  {
    StringTokenizer tmp = new StringTokenizer(s, "|");
    String last = "";
   
        
    while (tmp.hasMoreElements())		//check each element and save the last to return it
       {
	last = tmp.nextToken();
       }
   
    return last;
   
  }
    
    /**
     * Maps isInclude to the Include or Exclude label, which rowSelected can select again in
     * theActionChoice.
     */
    private String filterActionString(ASQFilter afilter)
    	{
	if (afilter.isInclude())
	  return StrConst.INCLUDE;
	else
	  return StrConst.EXCLUDE;
    	}



  /**
   * Inverse of getWithinTimeUnit: 0 days, 1 months, 2 years; any other code gives an empty label.
   */
  private final String unitTypeString(ASQWithinTimeFilter afilter) {						
    switch(afilter.getTimeUnitType())
      {
      case 0:
	return StrConst.DAYS;
       
      case 1:
	return StrConst.MONTHS;
       
      case 2:
	return StrConst.YEARS;
      }	
    return "";
  }

     
    /**
     * Builds the filter for the current widgets into the holder's value and returns 0, -6 for an
     * unreadable date, -7 for an unknown type index, or -95 when a size is not a long. On a
     * non-zero result the holder keeps its previous value, so callers must check the code first.
     */
    private int getUIFilter(PASQFilter thePASQFilter)
    {
      int rc = 0;
      int actionType = 0;
      // dt, dt1 and dt2 are overwritten in place by getDateSpinnerDate; that is how the spinner
      // dates reach the constructors below.
      Date dt1 = new Date();
      Date dt2 = new Date();
      Date dt = new Date();
      String madeupString = "";
   
      int actionCode;
      // Index 1 means Include and gives code 0; everything else, including NAS mode where only
      // Exclude exists, gives 1, matching stringToFilter.
      if ( theActionChoice.getSelectedIndex() == actionChoiceIndex_INCLUDE )
	actionCode = 0;
      else 
	actionCode = 1;
   
      switch (theTypeChoice.getSelectedIndex()) {
      case typeChoiceIndex_FILE_PATTERN:
	{
	  // The typed text goes through CheyUtil.to8859Enc before it is stored; filterToString applies
	  // CheyUtil.toDefaultEnc when showing it.
	  String fileName = CheyUtil.to8859Enc(theFileTextField.getText());
	  thePASQFilter.value = new ASQFileFilter(actionCode, fileName);
	}
	break;
       
      case typeChoiceIndex_DIRECTORY_PATTERN:
	{
	  String dirName = CheyUtil.to8859Enc(theFileTextField.getText());
	  thePASQFilter.value = new ASQDirFilter(actionCode, dirName);
	}
	break;
       
      case typeChoiceIndex_FILE_ATTRIBUTE:
	theAttributeFilter = new ASQAttributeFilter(actionCode);
       
	if (theHiddenCB.getState())
	  theAttributeFilter.attributeOn(2);
	if (theSystemCB.getState())
	  theAttributeFilter.attributeOn(4);
	if (theReadonlyCB.getState())
	  theAttributeFilter.attributeOn(1);
	if (theArchiveCB.getState())
	  theAttributeFilter.attributeOn(32);
	thePASQFilter.value = theAttributeFilter;
	break;
    
      case typeChoiceIndex_FILE_MODIFIED_BEFORE:
      case typeChoiceIndex_FILE_CREATED_BEFORE:
      case typeChoiceIndex_FILE_ACCESSED_BEFORE:
        
	// The selected index then picks the time attribute: modified 1, created 0, accessed 2.
	if (getBeforAfterDate(dt) == 0) {
	  if (theTypeChoice.getSelectedIndex() == typeChoiceIndex_FILE_MODIFIED_BEFORE) {
	    actionType = 1;
	  }
	  else if (theTypeChoice.getSelectedIndex() == typeChoiceIndex_FILE_CREATED_BEFORE) {
	    actionType = 0;
	  }
	  else if (theTypeChoice.getSelectedIndex() == typeChoiceIndex_FILE_ACCESSED_BEFORE) {
	    actionType = 2;
	  }
	  thePASQFilter.value = new ASQBeforeTimeFilter(actionCode, actionType, dt);
	}
	else {
	  rc = -6;
	}
	break;
       
      case typeChoiceIndex_FILE_MODIFIED_AFTER:
      case typeChoiceIndex_FILE_CREATED_AFTER:
      case typeChoiceIndex_FILE_ACCESSED_AFTER:
        
	if (getBeforAfterDate(dt) == 0) {
	  if (theTypeChoice.getSelectedIndex() == typeChoiceIndex_FILE_MODIFIED_AFTER) {
	    actionType = 1;
	  }
	  else if (theTypeChoice.getSelectedIndex() == typeChoiceIndex_FILE_CREATED_AFTER) {
	    actionType = 0;
	  }
	  else if (theTypeChoice.getSelectedIndex() == typeChoiceIndex_FILE_ACCESSED_AFTER) {
	    actionType = 2;
	  }       
	  thePASQFilter.value = new ASQAfterTimeFilter(actionCode, actionType, dt);
	}
	else {
	  rc = -6;
	}
	break;
       
      case typeChoiceIndex_FILE_MODIFIED_BETWEEN:
      case typeChoiceIndex_FILE_CREATED_BETWEEN:
      case typeChoiceIndex_FILE_ACCESSED_BETWEEN:
        
	if (getBetweenDates(dt1, dt2) == 0) {
	  if (theTypeChoice.getSelectedIndex() == typeChoiceIndex_FILE_MODIFIED_BETWEEN) {
	    actionType = 1;
	  }
	  else if (theTypeChoice.getSelectedIndex() == typeChoiceIndex_FILE_CREATED_BETWEEN) {
	    actionType = 0;
	  }
	  else if (theTypeChoice.getSelectedIndex() == typeChoiceIndex_FILE_ACCESSED_BETWEEN) {
	    actionType = 2;
	  }
	  thePASQFilter.value = new ASQBetweenTimeFilter(actionCode, actionType, dt1, dt2);
	}
	else {
          
	  rc = -6;
               
	}
	break;
       
      case typeChoiceIndex_FILE_MODIFIED_WITHIN:
      case typeChoiceIndex_FILE_CREATED_WITHIN:
      case typeChoiceIndex_FILE_ACCESSED_WITHIN:
        
	if(theTypeChoice.getSelectedIndex() == typeChoiceIndex_FILE_MODIFIED_WITHIN) {
	  actionType = 1;
	}
	else if(theTypeChoice.getSelectedIndex() == typeChoiceIndex_FILE_CREATED_WITHIN) {
	  actionType = 0;
	}
	else if(theTypeChoice.getSelectedIndex() == typeChoiceIndex_FILE_ACCESSED_WITHIN) {
	  actionType = 2;
                
	}        
	// The spinner is bounded to 1 through 999 in init, and its text is parsed with
	// Integer.parseInt without a catch in this case.
	thePASQFilter.value = new ASQWithinTimeFilter(actionCode, actionType, Integer.parseInt(theWithinAmountNS.getText()),getWithinTimeUnit());
        
	break;
      case typeChoiceIndex_FILE_SIZE_EQUAL:
	try {
	  // Long.parseLong accepts only a plain integer, so an empty field, a decimal or text such as
	  // "10KB" leads to -95; the unit comes from the separate choice.
	  long size = Long.parseLong(theSizeTF.getText());
	  thePASQFilter.value = new ASQSizeFilter(actionCode,0,size,getSizeUnit(theSizeUnitChoice));
	}catch(Exception exception) {
	  rc = -95;
	}
       
	break;
      case typeChoiceIndex_FILE_SIZE_GREATER:
	try {
	  long size = Long.parseLong(theSizeTF.getText());
	  thePASQFilter.value = new ASQSizeFilter(actionCode,2,size,getSizeUnit(theSizeUnitChoice));
	}catch(Exception exception) {
	  rc = -95;
	}
       
	break;
      case typeChoiceIndex_FILE_SIZE_LESS:
	try {
	  long size = Long.parseLong(theSizeTF.getText());
	  thePASQFilter.value = new ASQSizeFilter(actionCode,1,size,getSizeUnit(theSizeUnitChoice));
	}catch(Exception exception) {
	  rc = -95;
	}
       
	break;
      case typeChoiceIndex_FILE_SIZE_BETWEEN:
	try {
	  // Type code 3 takes a second size and unit; a bad value in either text field gives -95.
	  thePASQFilter.value = new ASQSizeFilter(actionCode,3,Long.parseLong(theSizeFromTF.getText()),getSizeUnit(theSizeUnitFromChoice),Long.parseLong(theSizeToTF.getText()),getSizeUnit(theSizeUnitToChoice));
	}catch(Exception exception) {
	  rc = -95;
	}
       
	break;
      case typeChoiceIndex_NDS_FILTER:
	{
	  String fileName = CheyUtil.to8859Enc(theFileTextField.getText());
	  thePASQFilter.value = new ASQNDSFilter(actionCode, fileName);
	}
       
	break;

      default:
	// Reached for index -1 (nothing selected) or any index past the last constant.
	rc = -7;
	break;
      }
      return(rc);
    }
  
  //Get date from the given spinner
  private int getDateSpinnerDate(DateSpinner deespin, Date dt)

  {
   // Copies the spinner's time into the caller's Date instead of returning a new one; any
   // exception from getDate returns -6, and a null dt is skipped but still returns 0.
   try{
    if (dt != null)
      dt.setTime(deespin.getDate().getTime());
   }
    catch(Exception exception){ 
      return -6;
    }

    return 0;
  }

  /**
   * Reads the single date card shared by all before and after types.
   */
  private int getBeforAfterDate(Date dt)		       //for theDateDS
  {
    return getDateSpinnerDate(theDateDS, dt); //for theDateDS
  }
  
  /**
   * Both dates must read cleanly; && stops at the first failure, so dt2 is left unchanged when the
   * from date fails.
   */
  private int getBetweenDates(Date dt1, Date dt2)			//read fromDate/toDate
  {
    //for theFromDateDS/toDateDS
    if ((getDateSpinnerDate(theFromDateDS, dt1) == 0)
	&& (getDateSpinnerDate(theToDateDS, dt2) == 0))
      return 0;
    else
      return -6;				//return format is invalid
  }
    
    /**
     * Returns the unit code 0, 1 or 2, or -1 when nothing is selected.
     */
    private int getWithinTimeUnit()
  {
    switch(theWithinUnitChoice.getSelectedIndex())   //time unit = days/months/years
      {
      case withinUnitsChoiceIndex_DAYS:
	return 0;	
       
      case withinUnitsChoiceIndex_MONTHS:
	return 1;
       
      case withinUnitsChoiceIndex_YEARS:
	return 2;
	
      }
    return -1;
    }

  /**
   * Converts a unit choice position into the code 0 to 3 stored in ASQSizeFilter, or -1 when no
   * entry is selected.
   */
  public int getSizeUnit(Choice choice) {
    switch(choice.getSelectedIndex()) {
    case sizeUnitsChoiceIndex_B:
      return 0;
     
    case sizeUnitsChoiceIndex_KB:
      return 1;
     
    case sizeUnitsChoiceIndex_MB:
      return 2;

    case sizeUnitsChoiceIndex_GB:
      return 3;
       
    }
    return -1;
  }
 

    public void destroy()
  {
    
  }


  //event queue class definitions.
  class MlGridEventHandler extends MlGridAdapter
  {
    /**
     * Loads the clicked row back into the editor: the action and type cells select their choices,
     * the value cell is parsed in the layout the writers use, and the matching card is shown. Only
     * rowType 1 events are handled; others leave the widgets and buttons unchanged.
     */
    public void rowSelected(MlGridEvent event)
    {
      if(event.rowType == 1)
	{
	  Debug.out(888, "FilterPanel::handleEvent() -> Grid(0) = " + (String)theGrid.getCellValue(event.row, 0, "cellString") + " ");
	  Debug.out(888, "FilterPanel::handleEvent() -> Grid(1) = " + (String)theGrid.getCellValue(event.row, 1, "cellString") + " ");
	  Debug.out(888, "FilterPanel::handleEvent() -> Grid(2) = " + (String)theGrid.getCellValue(event.row, 2, "cellString"));
	  // convert the selection to strings, and put it in the correct place in the card.
	  String selectedAction = (String)theGrid.getCellValue(event.row, 0, "cellString");
	  // Choice.select(String) picks the entry equal to the cell text, which was written from the
	  // same StrConst labels the choices hold.
	  theActionChoice.select(selectedAction);
	  String selectedType = (String)theGrid.getCellValue(event.row, 1, "cellString");
	  theTypeChoice.select(selectedType);
	  String rawFilter = (String)theGrid.getCellValue(event.row, 2, "cellString");
	  if (theTypeChoice.isFilePatternFilter() || theTypeChoice.isFileDirPatternFilter() || theTypeChoice.isDirectoryPatternFilter() || theTypeChoice.isNDSFilter()) {
	    theCardLayout.show(theCardPanel, StringSet.getString("text"));
	    theFileTextField.setText(rawFilter);
	    theTopPanel.displayStatus();
	  }
	  else if(theTypeChoice.isFileAttributeFilter()) {
	    theCardLayout.show(theCardPanel, StringSet.getString("attribute"));
	    // Each checkbox follows whether its letter occurs anywhere in the value, so "HA" checks
	    // Hidden and Archive and clears System and Read only.
	    boolean b = (rawFilter.indexOf("H")!=-1);
	    theHiddenCB.setState(b);
	    b =  (rawFilter.indexOf("S")!=-1);
	    theSystemCB.setState(b);
	    b =  (rawFilter.indexOf("R")!=-1);
	    theReadonlyCB.setState(b);
	    b =  (rawFilter.indexOf("A")!=-1);
	    theArchiveCB.setState(b);
	    
	    theTopPanel.setTempStatus(StringSet.getString("H.-.Hidden,.S.-.System,.R.-.Read.only,.A.-.Archive"));
	  }
	  
	  else if(theTypeChoice.isDateBeforeFilter() || theTypeChoice.isDateAfterFilter()) {
	    theCardLayout.show(theCardPanel, StringSet.getString("date"));
	    theDateDS.setText(rawFilter);
	    theTopPanel.displayStatus();
	  }
	  
	  else if(theTypeChoice.isDateBetweenFilter()) {
	    // Splits "from word to" on spaces and skips the middle word.
	    StringTokenizer tmptok = new StringTokenizer(rawFilter, " ");
	    theCardLayout.show(theCardPanel, StringSet.getString("between"));
	    theFromDateDS.setText(tmptok.nextToken());
	    tmptok.nextToken();
	    theToDateDS.setText(tmptok.nextToken());
	    theTopPanel.displayStatus();
	  }
	  
	  else if(theTypeChoice.isDateWithinFilter()) {
	    theCardLayout.show(theCardPanel, StringSet.getString("within"));        
	    // Splits at the first space: "30 Days" sets the amount to "30" and selects "Days"; a value
	    // with no space leaves both widgets unchanged.
	    for(int i=0; i<rawFilter.length(); i++) {
	      if(rawFilter.charAt(i)==' '){
		theWithinAmountNS.setText(rawFilter.substring(0, i));
		theWithinUnitChoice.select(rawFilter.substring(i+1));
		break;
	      }
	    }		    
	    theTopPanel.displayStatus();
	  }
	  
	  else if(theTypeChoice.isFileSizeEqual() || theTypeChoice.isFileSizeLessThan() || theTypeChoice.isFileSizeGreaterThan()) {
	    theCardLayout.show(theCardPanel, StringSet.getString("filesize"));  
	    // Default delimiters treat a run of spaces as one, so the double-spaced text from
	    // getFullFilterString and the single-spaced text from filterToString parse alike.
	    StringTokenizer tokenizer = new StringTokenizer(rawFilter);
	    theSizeTF.setText(tokenizer.nextToken());
	    theSizeUnitChoice.select(tokenizer.nextToken());
	    theTopPanel.displayStatus();
	  }
	  
	  else if(theTypeChoice.isFileSizeBetween()) {
	    theCardLayout.show(theCardPanel, StringSet.getString("sizebetween"));  
	    StringTokenizer tokenizer = new StringTokenizer(rawFilter);
	    theSizeFromTF.setText(tokenizer.nextToken());
	    theSizeUnitFromChoice.select(tokenizer.nextToken());
	    // Skips the joining word between the two size-and-unit pairs.
	    tokenizer.nextToken();
	    theSizeToTF.setText(tokenizer.nextToken());
	    theSizeUnitToChoice.select(tokenizer.nextToken());
	    theTopPanel.displayStatus();
	  }
	  
	  // turn on Modify / Delete buttons
	  theModifyButton.setEnabled(true);
	  theDeleteButton.setEnabled(true);
	}	 
    }
  }
  
  
  class ActionEventHandler implements ActionListener
  {
    /**
     * Add, or Enter in the pattern field, validates the widgets, builds the filter and appends it
     * to the grid and theFilterData at the same index; Modify replaces the selected element in
     * place and Delete removes it. Each applied change sets isDirty.
     */
    public void actionPerformed(ActionEvent event)
    {
      if ((event.getSource() == theAddButton) ||	
	  (event.getSource() == theFileTextField))
	{
	  String actionMsgs;
	  
	  // The grid text is built before the filter; a null result means the value part was empty,
	  // and error -8 is shown.
	  actionMsgs = getFullFilterString();		
          
	  if (actionMsgs == null) {
	    theErrorDialog.setVisible(-8);
	    return;
	  }
	  
	  // Code 101 is raised when the end date is earlier than the start; equal dates pass because
	  // before is strict.
	  if (theTypeChoice.isDateBetweenFilter()) {
	    Date dt2 = theToDateDS.getDate();
	    Date dt1 = theFromDateDS.getDate();
	    if (dt2.before(dt1)) {
	      theErrorDialog.setVisible(101);
	      return;
	    }
	  }
         
	  theRC = getUIFilter(thePASQFilter);		
	  
	  if (theRC == 0) {
	    // duplicates are silently ignored
	    if (!theFilterData.has(thePASQFilter.value)) {
	      // The new grid row and the new FilterData element both go at index theRowsInGrid, which
	      // keeps the two in step.
	      theGrid.addRows(1, -1, 1);
	      theGrid.setStrings(theRowsInGrid++, actionMsgs);
	      theFilterData.addElement(thePASQFilter.value);
	      theFilterData.isDirty = true;
	    }
	  }
	  else {
	    // Shows -6, -7 or -95 from getUIFilter.
	    theErrorDialog.setVisible(theRC);
	  }
	  
	}
      else if (event.getSource() == theModifyButton)
	{
	  // The selected grid row index is also used below as the FilterData index.
	  int selectedIndex = theGrid.getSelectedRow();		
      
	  String modifyMessages = getFullFilterString();       
	 
	  if (modifyMessages == null) {
	    theErrorDialog.setVisible(-8);
	    return;
	  }
	  
	  if (theTypeChoice.isDateBetweenFilter()) {
	    Date dt2 = theToDateDS.getDate();
	    Date dt1 = theFromDateDS.getDate();
	    if (dt2.before(dt1)) {
	      theErrorDialog.setVisible(101);
	      return;
	    }
	  }
	
         
	  theRC = getUIFilter(thePASQFilter);		
	  
	  if (modifyMessages == null) {
	    theErrorDialog.setVisible(-8);
	    return;
	  }
          
	  // has also matches the unchanged filter still stored at the selected row, so pressing Modify
	  // without changing anything reports -77.
	  if (theFilterData.has(thePASQFilter.value)) {		
	    
	    theFileTextField.requestFocus();
	    theErrorDialog.setVisible(-77);		
	    return;
	  }	
	  if (theRC == 0) {
	    // Removing and then inserting at the same index keeps every other filter in its position,
	    // so the grid rows still line up.
	    theFilterData.removeElementAt(selectedIndex);
	    theFilterData.insertElementAt(thePASQFilter.value, selectedIndex);
	    theGrid.setStrings(selectedIndex, modifyMessages);
	    theFilterData.isDirty = true;
	  }
	  else {
	    theErrorDialog.setVisible(theRC); 
	  }
	}	
      else if ( event.getSource() == theDeleteButton)
	{
	  // The same index is removed from the grid and theFilterData; the buttons are then turned off
	  // because no row remains selected.
	  int sIndex = theGrid.getSelectedRow();
	  theGrid.deleteRows(1, sIndex, 1); 
	  theFilterData.removeElementAt(sIndex);
	  theDeleteButton.setEnabled(false);

	  theModifyButton.setEnabled(false);

	  // Keeps the Add handler's next row index equal to the number of rows.
	  theRowsInGrid--;

	  theFilterData.isDirty = true;
	}
    }
  }

  class ItemEventHandler implements ItemListener
  {
    /**
     * Reacts to a new type selection: sets that type's description text and then shows the card
     * its widgets need, updating the top panel status with the attribute legend or the normal
     * status. Switching cards keeps whatever values the card's widgets already held.
     */
    public void itemStateChanged(ItemEvent event)
    {
      String sType;
      sType = theTypeChoice.getSelectedItem();

      if (sType == StrConst.FILE_PATTERN ||
	  sType == StringSet.getString("FILEDIR_PATTERN"))
	theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.match.the.specified.pattern(s)."));
      else if (sType == StrConst.DIRECTORY_PATTERN)
	theDescriptionTA.setText(StringSet.getString("Include/Exclude.directories.that.match.the.specified.pattern(s)."));
      else if(sType == StrConst.NDS_FILTER || sType == StringSet.getString("NDS.Filter"))
	theDescriptionTA.setText(StringSet.getString("NDS.Note"));       
      else if (sType == StrConst.FILE_ATTRIBUTE)
	theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.match.the.specified.attribute(s).NLIf.multiple.attributes.are.specified,.only.those.files.that.match.ALL.of.the.attributes.will.be.NLaffected.NLPlease.check.characters_.H(Hidden),.S(System),.A(Archive),.and.R(Read.Only).NLThis.fi"));
      else if (sType == StrConst.FILE_MODIFIED_BEFORE)
	theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.modified.BEFORE.the.specified.date."));
      else if (sType == StrConst.FILE_MODIFIED_AFTER)
	theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.modified.AFTER.the.specified.date."));
      else if (sType == StrConst.FILE_MODIFIED_BETWEEN)
	theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.modified.BETWEEN.the.two.dates.specified."));
      else if(sType == StrConst.FILE_MODIFIED_WITHIN)
	theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.modified.WITHIN.a.specified.number.of.days,.months,.NLor.years.of.the.date.the.job.is.run."));
      //Check if this is the restore filter in order that we can put the restore filter change letter on the screen.
      else if (sType == StrConst.FILE_CREATED_BEFORE)
	{
	  try {
	    // RestoreData is looked up by name and tested against theManagerData, so the extra note is
	    // appended only when theManagerData is a RestoreData; if the class cannot be loaded, the
	    // stack trace is printed and the method returns before switching cards.
	    Class c = Class.forName("cai.arcserve.restore.RestoreData");
	    if (c.isInstance(theManagerData))
	      {
		theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.created.BEFORE.the.specified.date.NLNOTE_."+
							     "Not.all.file.systems.record.creation.dates.")+"\n"+
					 StringSet.getString("Restore.filter.change.not.support"));
	      }
	    else
	      {
		theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.created.BEFORE.the.specified.date.NLNOTE_."+
							     "Not.all.file.systems.record.creation.dates."));
	      }
	  } catch (ClassNotFoundException e){
	    e.printStackTrace();
	    return;
	  }
	}
      else if (sType == StrConst.FILE_CREATED_AFTER)
	{
	  try {
	    Class c = Class.forName("cai.arcserve.restore.RestoreData");
	    if (c.isInstance(theManagerData))
	      {
		theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.created.AFTER.the.specified.date.NLNOTE_."+
							     "Not.all.file.systems.record.creation.dates.")+"\n"+
					 StringSet.getString("Restore.filter.change.not.support"));
	      }
	    else
	      {
		theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.created.AFTER.the.specified.date.NLNOTE_."+
							     "Not.all.file.systems.record.creation.dates."));
	      }
	  } catch (ClassNotFoundException e){
	    e.printStackTrace();
	    return;
	  }
	}
      else if (sType == StrConst.FILE_CREATED_BETWEEN)
	{
	  try {
	    Class c = Class.forName("cai.arcserve.restore.RestoreData");
	    if (c.isInstance(theManagerData))
	      {
		theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.created.BETWEEN.the.two.dates.specified."+
							     "NLNOTE_."+
							     "Not.all.file.systems.record.creation.dates.")+"\n"+
					 StringSet.getString("Restore.filter.change.not.support"));
	      }
	    else
	      {
		theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.created.BETWEEN.the.two.dates.specified."+
							     "NLNOTE_."+
							     "Not.all.file.systems.record.creation.dates."));
	      }
	  } catch (ClassNotFoundException e){
	    e.printStackTrace();
	    return;
	  }
	}
      else if (sType == StrConst.FILE_CREATED_WITHIN)
	{
	  try {
	    Class c = Class.forName("cai.arcserve.restore.RestoreData");
	    if (c.isInstance(theManagerData))
	      {
		theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.created.WITHIN.a.specified.number.of."+
							     "days,.months,.NLor.years.of.the.date.the.job.is.run.NLNOTE_."+
							     "Not.all.file.systems.record.creation.dates.")+"\n"+
					 StringSet.getString("Restore.filter.change.not.support"));
	      }
	    else
	      {
		theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.created.WITHIN.a.specified.number.of."+
							     "days,.months,.NLor.years.of.the.date.the.job.is.run.NLNOTE_."+
							     "Not.all.file.systems.record.creation.dates."));
	      }
	  } catch (ClassNotFoundException e){
	    e.printStackTrace();
	    return;
	  }
	}
      else if (sType == StrConst.FILE_ACCESSED_BEFORE)
	theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.accessed.BEFORE.the.specified.date."+
						     "NLNOTE_."+
						     "Not.all.file.systems.record.access.dates."));
      else if (sType == StrConst.FILE_ACCESSED_AFTER)
	theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.accessed.AFTER.the.specified.date."+
						     "NLNOTE_."+
						     "Not.all.file.systems.record.access.dates."));
      else if (sType == StrConst.FILE_ACCESSED_BETWEEN)
	theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.accessed.BETWEEN.the.two.dates.specified."+
						     "NLNOTE_."+
						     "Not.all.file.systems.record.access.dates."));
      else if (sType == StrConst.FILE_ACCESSED_WITHIN)
	theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.were.accessed.WITHIN.a.specified.number.of."+
						     "days,.months,.NLor.years.of.the.date.the.job.is.run."+
						     "NLNOTE_."+
						     "Not.all.file.systems.record.access.dates."));
      else if (sType == StrConst.FILE_SIZE_BETWEEN)
	theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.have.sizes.BETWEEN.the.specified.sizes."));
      else if (sType == StrConst.FILE_SIZE_EQUAL)
	theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.have.sizes.EQUAL.TO.the.specified.size."));
      else if (sType == StrConst.FILE_SIZE_GREATER)
	theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.have.sizes.GREATER.THAN.the.specified.size."));
      else if (sType == StrConst.FILE_SIZE_LESS)
	theDescriptionTA.setText(StringSet.getString("Include/Exclude.files.that.have.sizes.LESS.THAN.the.specified.size."));

      // The card choice mirrors rowSelected and uses the same StringSet card names registered in
      // init.
      if (theTypeChoice.isFilePatternFilter() || theTypeChoice.isFileDirPatternFilter() || theTypeChoice.isDirectoryPatternFilter() || theTypeChoice.isNDSFilter())
      {
	theCardLayout.show(theCardPanel, StringSet.getString("text"));
	theTopPanel.displayStatus();
      }
      else if(theTypeChoice.isFileAttributeFilter()) {
	theCardLayout.show(theCardPanel, StringSet.getString("attribute"));
	theTopPanel.setTempStatus(StringSet.getString("H.-.Hidden,.S.-.System,.R.-.Read.only,.A.-.Archive"));
      }
      else if(theTypeChoice.isDateBeforeFilter() || theTypeChoice.isDateAfterFilter()) {
	theCardLayout.show(theCardPanel, StringSet.getString("date"));
	theTopPanel.displayStatus();
      }
      else if(theTypeChoice.isDateBetweenFilter()) {
	theCardLayout.show(theCardPanel, StringSet.getString("between"));
	theTopPanel.displayStatus();
      }

      else if(theTypeChoice.isDateWithinFilter()) {
	theCardLayout.show(theCardPanel, StringSet.getString("within"));
	theTopPanel.displayStatus();
      }

      else if(theTypeChoice.isFileSizeGreaterThan() || theTypeChoice.isFileSizeLessThan() || theTypeChoice.isFileSizeEqual()) {
	theCardLayout.show(theCardPanel, StringSet.getString("filesize"));
	theTopPanel.displayStatus();
      }

      else if(theTypeChoice.isFileSizeBetween()) {
	theCardLayout.show(theCardPanel, StringSet.getString("sizebetween"));
	theTopPanel.displayStatus();
      }
      
    }
  }
}
