/*
 * Builds the restore page that shows an MSSQL database or backup session as a grid of its
 * filegroups and their files, and lets the user set move rules for each item (target drive, target
 * directory, name pattern or file rename) and apply them. refresh loads the item list into
 * objectList, either from the cache on the item's data object or by enumerating the backend
 * through convert, and refreshGrid draws it. selectedRow 1 stands for the database or session
 * node, and selectedRow i+2 stands for objectList index i. setSouthPanel rebuilds the rule
 * controls for the current selectedRow and node_type, which are both set through public setters.
 * The Apply button calls pressApplyButton, which validates the input, saves it on the selected
 * item, rewrites the move locations of the affected files and marks name-pattern mismatches and
 * duplicate target locations in the grid.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.backend.database.ASDB_Detail;
import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.backend.database.ASDB_LWSession;
import cai.arcserve.backend.database.PASDB_LWNextLevelColl;
import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.MsgBox;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.lang.PInteger;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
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
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import fennelix.mct.ImagePanel;
import fennelix.mct.MlGrid;
import fennelix.mct.MlGridClip;
import fennelix.mct.MlResources;

/**
 * Serves as the ItemListener of the two location checkboxes built in setSouthPanel;
 * textValueChanged has an empty body, so typing in the rule fields changes nothing until Apply.
 */
public class MSSQLDBFileAsPanel extends Panel implements UpdatePanel, TextListener, ItemListener {
    public static final int SET=1;
    public static final int TOGGLE=2;

    Panel theDBMoveRulePanel;

    Vector theTabSeq = new Vector();
    /**
     * True when the current item is a backup session held in theSessionObj, false when it is a
     * database held in theDBObj; refresh sets it, and the grid, south panel and Apply code pick
     * the node object by it.
     */
    public boolean isSession = false;

    BrowserDBMSSQLDBObject theDBObj;
    public BrowserDBSessionMSSQLObject  theSessionObj;
    public RestoreData theRestoreData;
    SourceData theSourceData;

    Button theVersionButton;
    int theCurrentRow;

    StringBuffer theFullPath = new StringBuffer(200);

    private Checkbox theInheritCB, theOriginalCB;
    private LabelPanel theLabelPanel;

    private ArrayList objectList = new ArrayList();

    private MlGrid theGrid = new MlGrid();
    MlResources res = new MlResources();

    int theSize = 0;
    private int subsetOption = -1;
    private boolean hasCheckbox = true;

    public static final int MSSQL_DB = 1;
    public static final int MSSQL_FILEGROUP = 2;
    public static final int MSSQL_FILE = 3;
    /**
     * Kind of item whose rules are being edited. setSouthPanel chooses its labels and pattern
     * controls by this value, and Apply uses it to choose between a from/to pattern replace
     * (MSSQL_DB, MSSQL_FILEGROUP) and a plain rename (MSSQL_FILE).
     */
    private int node_type = MSSQL_FILE;

    private boolean isSelected = false;
    private ImagePanel currectSelectedImagePanel;
    private ImagePanel lastSelectedImagePanel;

    private CheckboxGroup theLocationCBG;

    private String originalCheckboxDesc;
    private String inheritCheckboxDesc;
    private String moveRulesDesc;
    private String patternDesc;

    private Panel theSouthPanel;

    private Checkbox theMoveToDriveCB;
    private Checkbox theMoveToDirCB;

    private TextField theMoveToDriveTF;
    private TextField theMoveToDirTF;

    private TextField thePatternFromTF;
    private TextField thePatternToTF;

    private Checkbox thePatternCB;
    private TextField thePatternTF;

    /**
     * Maps the grid cell row of every file object (objectList index + 2) to that object.
     * refreshGrid clears and refills it, and pressApplyButton uses it as the full file set for the
     * node row and for the duplicate-location scan.
     */
    HashMap fileObjectHM = new HashMap();

    /**
     * Selection in the grid's numbering: 1 is the database or session node, and n >= 2 is
     * objectList index n-2; it defaults to the node.
     */
    private int selectedRow = 1;
    private ArrayList collapseIndexList = new ArrayList();
    public static final String TYPE_DATA = "Data";
    public static final String TYPE_LOG = "Log";
    /**
     * One-shot flag set by fullRefresh so that the next refresh enumerates again instead of
     * reusing the cached list; refresh clears it after a successful load.
     */
    private boolean isFullRefresh = false;

    /**
     * Last trimmed rule values and checkbox states read by getInputValue; pressApplyButton copies
     * them onto the selected item and applies them to its files.
     */
    String theMoveToDriveValue_, theMoveToDirValue_, thePatternFromValue_, thePatternToValue_, thePatternValue_;
    boolean isTheMoveToDriveCBSelected_, isTheMoveToDirCBSelected_, isThePatternCBSelected_;

    private BottomImagePanel bottomImagePanel;
    private LabelPanel restoreDBFileAsPanel;

    /**
     * initGrid must run first because it creates theSouthPanel, which init fills through
     * setSouthPanel.
     */
    public MSSQLDBFileAsPanel(RestoreData _theRestoreData) {
        initGrid();
        init(_theRestoreData);
    }

    private void initGrid(){
        theSouthPanel = new Panel();
        res.clear();
        res.add("row",-1);
        res.add("cellFont", ManagerData.theDialogFont);
        res.add("highlightThickness",0);
        res.add("cellDefaults", true);
        res.add("cellBackground","#FFFFFF");
        res.add("cellLeftBorderType","BORDER_NONE");
        res.add("cellRightBorderType","BORDER_NONE");
        res.add("cellTopBorderType","BORDER_NONE");
        res.add("cellBottomBorderType","BORDER_NONE");
        theGrid.setValues(res);

        //init the attributes that haven't been set yet
        res.add("allowColumnResize",true);
        res.add("selectionPolicy","SELECT_NONE");
        res.add("cellAlignment","ALIGNMENT_LEFT");
        res.add("headingRows",1);
        res.add("cellBackground","#8f8f8f");
        res.add("rowType","HEADING");
        res.add("columns",6);

        // Six columns, which refreshGrid and Apply address by index 0 to 5: mismatch warning
        // image, conflict error image, tree and name, move location, size in KB, and original
        // location.
        res.add("simpleWidths","3c 3c 24c 50c 7c 50c");
        res.add("simpleHeadings", StringSet.getString("File.or.FileGroups.Move.file.to.physical.ocation.Size.Physical.file.location"));
        // res is not cleared after the first setValues, so this call sends the first batch's
        // entries again together with the heading settings added above.
        theGrid.setValues(res);
    }

    protected void init(RestoreData _theRestoreData){
        theRestoreData = _theRestoreData;
        // Registers this panel on the restore data so that code holding that data can reach it; a
        // null argument throws here.
        theRestoreData.theMSSQLPanel = this;
        
        FormPanel formPanel = new FormPanel();
        formPanel.setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));
        // Runs with the defaults selectedRow 1 and node_type MSSQL_FILE before any item is loaded,
        // so no saved values exist to restore yet.
        setSouthPanel();
        formPanel.add(theSouthPanel);

        Label topLabel = new Label("      " + StringSet.getString("Hightlight.an.item.from.the.list.above.set.the.moving.rules.and.press.Apply.button.to.save.them"));

        restoreDBFileAsPanel = new LabelPanel(StringSet.getString("Restore.DB.Files.As"));
        BorderLayout border = new BorderLayout(0, 0);
        restoreDBFileAsPanel.setLayout(border);
        bottomImagePanel = new BottomImagePanel(this);
        restoreDBFileAsPanel.add("North", topLabel);
        restoreDBFileAsPanel.add("Center", formPanel);
        restoreDBFileAsPanel.add("South", bottomImagePanel);


        Label label = new Label("  " + StringSet.getString("Choose.the.File.and.FileGroups.to.be.restored"));
        this.setLayout(new BorderLayout());
        this.add("North", label);
        this.add("Center", theGrid);
        this.add("South", restoreDBFileAsPanel);
    }

    private void setLabelPanel(int node_type){

    }

    /**
     * Rebuilds the move-rule controls for the item at selectedRow: the session or database node
     * for row 1, otherwise objectList[selectedRow-2]. It chooses the labels by node_type, creates
     * new checkboxes and text fields, replaces the contents of theSouthPanel with them and, once
     * the panel is displayable, loads the values last saved on that item. The file kind gets one
     * rename field; the other two kinds get a from/to pattern pair.
     */
    public void setSouthPanel(){

        BrowserSourceInfoObject bsiObject;
        if(selectedRow ==1){
            if(isSession){
                bsiObject = theSessionObj;  
            }
            else{
                bsiObject = theDBObj;    
            }
        }
        else{
            bsiObject = (BrowserSourceInfoObject) objectList.get(selectedRow-2);
        }

        // A database item offers original location versus original-except, while filegroups and
        // files offer original-except versus inheriting move rules.
        if(node_type==MSSQL_DB){
            originalCheckboxDesc = StringSet.getString("Restore.to.original.location");
            inheritCheckboxDesc = StringSet.getString("Restore.to.Original.Location.Except");
            moveRulesDesc = StringSet.getString("Database.Move.Rules");
            patternDesc = StringSet.getString("Filename.Pattern.Change");
        }
        else if(node_type==MSSQL_FILEGROUP){
            originalCheckboxDesc = StringSet.getString("Restore.to.Original.Location.Except");
            inheritCheckboxDesc = StringSet.getString("Inherit.Move.Rules.Except");
            moveRulesDesc = StringSet.getString("FileGroup.Move.Rules");
            patternDesc = StringSet.getString("Filename.Pattern.Change");
        }
        else if(node_type==MSSQL_FILE){
            originalCheckboxDesc = StringSet.getString("Restore.to.Original.Location.Except");
            inheritCheckboxDesc = StringSet.getString("Inherit.Move.Rules.Except");
            moveRulesDesc = StringSet.getString("File.Move.Rules");
            patternDesc = StringSet.getString("Rename.Files");
        }

        theLocationCBG = new CheckboxGroup();
        theOriginalCB = new Checkbox(originalCheckboxDesc, theLocationCBG, true);
        theOriginalCB.addItemListener(this);
        
        // Both boxes are created with state true in the same CheckboxGroup, and the group keeps
        // only the last one selected, so theInheritCB starts selected.
        theInheritCB = new Checkbox(inheritCheckboxDesc, theLocationCBG, true);
        theInheritCB.addItemListener(this);

        GridBagLayout lowerGridBag2 = new GridBagLayout();
        GridBagConstraints lowerGridC2 = new GridBagConstraints();
        LabelPanel MoveRules = new LabelPanel(moveRulesDesc);
        MoveRules.setFont(RestoreData.theDialogFont);
        MoveRules.setInnerMargin(new Insets(0, 0, 0, 0));
        // Shared by several rows below; the pattern branch edits this same Insets object in place.
        Insets padLeft20 = new Insets(0, 20, 0, 0);

        MoveRules.setLayout(lowerGridBag2);

        lowerGridC2.anchor = GridBagConstraints.NORTHWEST;
        theMoveToDriveCB = new Checkbox(StringSet.getString("Move.To.Drive"));
        lowerGridC2.insets = padLeft20;
        lowerGridBag2.setConstraints(theMoveToDriveCB, lowerGridC2);
        MoveRules.add(theMoveToDriveCB);

        theMoveToDriveTF = new TextField(4);
        // REMAINDER ends the GridBag row, so each checkbox shares one row with its text field.
        lowerGridC2.gridwidth = GridBagConstraints.REMAINDER;
        lowerGridC2.fill = GridBagConstraints.NONE;
        lowerGridC2.insets = new Insets(0, 0, 0, 0);
        lowerGridBag2.setConstraints(theMoveToDriveTF, lowerGridC2);
        MoveRules.add(theMoveToDriveTF);

        lowerGridC2.gridwidth = 1;
        theMoveToDirCB = new Checkbox(StringSet.getString("Move.To.Directory"));
        lowerGridC2.insets = padLeft20;
        lowerGridBag2.setConstraints(theMoveToDirCB, lowerGridC2);
        MoveRules.add(theMoveToDirCB);

        theMoveToDirTF = new TextField(30);
        lowerGridC2.gridwidth = GridBagConstraints.REMAINDER;
        lowerGridC2.fill = GridBagConstraints.NONE;
        lowerGridC2.insets = new Insets(0, 0, 0, 0);
        lowerGridBag2.setConstraints(theMoveToDirTF, lowerGridC2);
        MoveRules.add(theMoveToDirTF);

        if(node_type==MSSQL_DB || node_type==MSSQL_FILEGROUP){
            thePatternCB = new Checkbox(patternDesc);
            lowerGridC2.insets = padLeft20;
            lowerGridBag2.setConstraints(thePatternCB, lowerGridC2);
            MoveRules.add(thePatternCB);

            thePatternFromTF = new TextField(20);
            // Here insets is padLeft20 itself, so += 20 and the later assignments to insets.left
            // change that shared object; it is not read again after this branch.
            lowerGridC2.insets.left += 20;
            lowerGridC2.gridwidth = 1;
            lowerGridC2.weightx = 0.5;
            lowerGridC2.fill = GridBagConstraints.NONE;
            lowerGridBag2.setConstraints(thePatternFromTF, lowerGridC2);
            MoveRules.add(thePatternFromTF);

            Label toLabel = new Label("to");
            lowerGridC2.gridwidth = 1;
            lowerGridC2.weightx = 0;
            lowerGridC2.fill = GridBagConstraints.NONE;
            lowerGridC2.insets.left = 10;
            lowerGridBag2.setConstraints(toLabel, lowerGridC2);
            MoveRules.add(toLabel);

            thePatternToTF = new TextField(20);
            lowerGridC2.gridwidth = 1;
            lowerGridC2.weightx = 0.5;
            lowerGridC2.fill = GridBagConstraints.HORIZONTAL;
            lowerGridC2.insets.left = 0;
            lowerGridBag2.setConstraints(thePatternToTF, lowerGridC2);
            MoveRules.add(thePatternToTF);
        }
        else if(node_type==MSSQL_FILE){
            lowerGridC2.gridwidth = 1;
            thePatternCB = new Checkbox(patternDesc);
            lowerGridC2.insets = padLeft20;
            lowerGridBag2.setConstraints(thePatternCB, lowerGridC2);
            MoveRules.add(thePatternCB);

            thePatternTF = new TextField(30);
            lowerGridC2.gridwidth = GridBagConstraints.REMAINDER;
            lowerGridC2.fill = GridBagConstraints.NONE;
            lowerGridC2.insets = new Insets(0, 0, 0, 0);
            lowerGridBag2.setConstraints(thePatternTF, lowerGridC2);
            MoveRules.add(thePatternTF);
        }

        theLabelPanel = MoveRules;

        GridBagLayout lowerGridBag = new GridBagLayout();
        // The old controls are dropped so that repeated calls don't stack rule panels; every field
        // above is a fresh object, so text typed for the previous item is gone.
        theSouthPanel.removeAll();
        theSouthPanel.setLayout(lowerGridBag);
        GridBagConstraints lowerGridC = new GridBagConstraints();

        lowerGridC.gridwidth = GridBagConstraints.REMAINDER;
        lowerGridC.insets = new Insets(0, 9, 0, 0);
        lowerGridC.anchor = GridBagConstraints.NORTHWEST;
        theSouthPanel.add(theOriginalCB, lowerGridC);
        theSouthPanel.add(theInheritCB, lowerGridC);

        lowerGridC.weighty = 1;
        lowerGridC.gridwidth = GridBagConstraints.RELATIVE;
        lowerGridC.insets = new Insets(0, 0, 0, 0);
        lowerGridC.fill = GridBagConstraints.HORIZONTAL;
        theSouthPanel.add(MoveRules, lowerGridC);

        // A database item is forced back to original location with its rules disabled; saved
        // values loaded next can override this.
        if(node_type==MSSQL_DB){
            theOriginalCB.setState(true);
            
            theLabelPanel.enableComponents(false);
        }

        if(bsiObject!=null){
            // isDisplayable stays false until the panel is part of a shown window, so the call
            // made from init never loads saved values.
            if(theOriginalCB.isDisplayable()){
                theOriginalCB.setState(bsiObject.isTheOriginalCBSelected_);
                theInheritCB.setState(bsiObject.isTheInheritCBSelected_);
                theMoveToDriveCB.setState(bsiObject.isTheMoveToDriveCBSelected_);
                theMoveToDirCB.setState(bsiObject.isTheMoveToDirCBSelected_);
                thePatternCB.setState(bsiObject.isThePatternCBSelected_);
                theMoveToDriveTF.setText(bsiObject.theMoveToDriveValue_);
                theMoveToDirTF.setText(bsiObject.theMoveToDirValue_);
                thePatternFromTF.setText(bsiObject.thePatternFromValue_);
                thePatternToTF.setText(bsiObject.thePatternToValue_);
                thePatternTF.setText(bsiObject.thePatternValue_);

                // The rules are editable only while the inherit/except option is chosen.
                theLabelPanel.enableComponents(theInheritCB.getState());
            }
        }
        
        // Newly created components need validate before they are laid out.
        this.repaint();
        this.validate();
    }

    /**
     * Fixed 5-pixel margin on every side.
     */
    public Insets getInsets() {
        return new Insets(5, 5, 5, 5);
    }

    public void textValueChanged(TextEvent e) {
    }

    /**
     * Fires for both location checkboxes, and the rule panel follows the inherit choice: picking
     * original location disables the drive, directory and pattern inputs.
     */
    public void itemStateChanged(ItemEvent e){
        theLabelPanel.enableComponents(theInheritCB.getState());
    }

    public static final String name() {
        return StringSet.getString("Database.File.Options");
    }

    /**
     * Forces the next refresh to discard the cached item list and build new objects from the
     * backend, which replaces any move locations stored on the cached ones.
     */
    public final void fullRefresh(Object theObject) {
        isFullRefresh = true;

        refresh(theObject);
    }

    /**
     * Loads the item list for a database or a backup session and redraws the grid; objects of any
     * other type are ignored. A non-empty list cached on the item's MSSQLData is reused so that
     * edits survive switching between items; otherwise the backend is enumerated, converted and
     * stored back into that cache. The data's isMoveRestoreEnabled flag turns the Restore-As
     * section on or off.
     */
    public final void refresh(Object theObject) {
        if (theObject instanceof BrowserDBMSSQLDBObject) {
            isSession=false;
            theDBObj = (BrowserDBMSSQLDBObject)theObject;
            try {
                if(!isFullRefresh && theDBObj.theDBData.objectList.size() > 0){
                    objectList = theDBObj.theDBData.objectList;
                }
                else{
                    ASDB_Detail _database = theDBObj.theLWDetail.
                            get_ASDB_Detail(theRestoreData.theDatabase.objectHandler);
                    PASDB_LWNextLevelColl theTreeFilter  = new PASDB_LWNextLevelColl();
                    // The return value is discarded; the enumerated details arrive in
                    // theTreeFilter.value.
                    _database.enumerate(theTreeFilter, new Integer(0), RestoreConst.IGNORE, RestoreConst.FALSE).intValue();

                    convert(theTreeFilter.value);
                    theDBObj.theDBData.objectList = objectList;
                }

                // Reached only when loading succeeds; after an exception the flag stays set, so
                // the next refresh enumerates again.
                isFullRefresh = false;

            } catch (Exception ex) {
                // A failure in lookup, enumeration or conversion leaves an empty list, which
                // refreshGrid shows as a cleared grid.
                ex.printStackTrace();
                objectList = new ArrayList();
            }

            restoreDBFileAsPanel.enableComponents(theDBObj.theDBData.isMoveRestoreEnabled, true, restoreDBFileAsPanel);

            refreshGrid(theDBObj.theDBData);
        }
        else if(theObject instanceof BrowserDBSessionMSSQLObject){
            isSession=true;
            theSessionObj = (BrowserDBSessionMSSQLObject)theObject;
            // Same caching rule as the database branch, with an extra null check on the session's
            // data.
            if(!isFullRefresh && theSessionObj.theDBData!=null && theSessionObj.theDBData.objectList.size() > 0){
                objectList = theSessionObj.theDBData.objectList;
            }
            else{
                ASDB_LWSession sess = theSessionObj.getLWSession();
                PASDB_LWNextLevelColl theTreeFilter  = new PASDB_LWNextLevelColl();
                PInteger level_wanted = new PInteger();
                // Only the enumeration is guarded here; convert still runs afterwards on whatever
                // the filter holds.
                try{
                    sess.get_ASDB_Session(theRestoreData.theDatabase.objectHandler)
                            .enumerate(theTreeFilter, new Integer(0), level_wanted, new Integer(0)).intValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                convert(theTreeFilter.value);
                
                theSessionObj.theDBData.objectList = objectList;
            }

            isFullRefresh = false;
            restoreDBFileAsPanel.enableComponents(theSessionObj.theDBData.isMoveRestoreEnabled, true, restoreDBFileAsPanel);

            refreshGrid(theSessionObj.theDBData);
        }
    }

    /**
     * Turns enumerated details into the row model. It sorts them by _filePath, derives each
     * detail's group, type and file part with MSSQLFileNameStruct, creates one filegroup object
     * per distinct group name and adds it just before its first file, then adds a file object
     * carrying the detail's size. Objects are created under the session or the database depending
     * on isSession. For getChildren and getParentIndex, a group's files are the ones that follow
     * it up to the next group.
     */
    private void convert(Vector filter){
        objectList = new ArrayList();

        BrowserDBMSSQLFilegroupObject     theMSSQLFilegroupObject = null;
        Hashtable hashtable = new Hashtable();
        // Sorts the caller's Vector in place, so details with equal paths end up next to each
        // other.
        Collections.sort(filter, new FilePathComparator());

        for (Iterator iter = filter.iterator(); iter.hasNext(); ) {
            ASDB_LWDetail detail = (ASDB_LWDetail) iter.next();

            // split with limit 3 keeps everything after the second backslash as one piece, so
            // "p\q\r\s" gives p, q and "r\s"; that remainder plus _fileName is what gets parsed. A
            // path with fewer than two backslashes makes index 2 throw.
            MSSQLFileNameStruct structName = new MSSQLFileNameStruct(detail._filePath.split("\\\\", 3)[2] + detail._fileName);
            if(hashtable.get(structName.groupName)==null){
                if(isSession){
                    theMSSQLFilegroupObject = new BrowserDBMSSQLFilegroupObject(structName.groupName,
                            structName.type, theSessionObj);
                }
                else{
                    theMSSQLFilegroupObject = new BrowserDBMSSQLFilegroupObject(structName.groupName,
                            structName.type, theDBObj);
                }

                hashtable.put(structName.groupName , theMSSQLFilegroupObject);
            }
            else{
                theMSSQLFilegroupObject = (BrowserDBMSSQLFilegroupObject)hashtable.get(structName.groupName);                
            }

            BrowserDBMSSQLFileObject theFileObject = new BrowserDBMSSQLFileObject(
                    structName.filePart, structName.type, theMSSQLFilegroupObject);

            // contains compares with equals, and the hashtable hands back the same group instance
            // every time, so each group is added only once.
            if(!objectList.contains(theMSSQLFilegroupObject)){
                objectList.add(theMSSQLFilegroupObject);
            }
            theFileObject.setSize(detail._fileSize);
            objectList.add(theFileObject);
        }
    }

    public final void setFocus() {
    }

    /**
     * Redraws the grid from objectList. It writes one row for the database or session node, then
     * one row per objectList entry with the name, move location, size in KB and original location
     * text. It adds error images for items already flagged as conflicting and a tree ImagePanel in
     * each row. An empty list just clears the grid and returns without updating subsetOption.
     */
    void refreshGrid(MSSQLData theMSSQLDataObj) {

        int theInfoSize = objectList.size();

        if (theInfoSize == 0) {
            System.err.println("theInfoSize==0");
            theGrid.deleteAllRows();
            return;
        }else{
            // subsetOption 0 or 5 hides the checkboxes, 1 and 2 show them, and any other value
            // keeps the previous hasCheckbox; with 2, the second loop switches it for each row.
            subsetOption = theMSSQLDataObj.subsetOption;

            if(subsetOption == 0 || subsetOption == 5){
                hasCheckbox = false;
            }else if (subsetOption == 1){
                hasCheckbox = true;
            }else if (subsetOption == 2){
                hasCheckbox = true;
            }
        }

        // Layout is frozen while rows are deleted and re-added, and unfrozen at the end.
        theGrid.setValue("layoutFrozen", true);
        int theOldRowSize = ((Integer) theGrid.getValue("rows")).intValue();
        theGrid.deleteAllRows();

        //servernode display
        theGrid.addRows(1, -1, theInfoSize+2);
        // theInfoSize + 2 rows were just added; the node text goes to resource row 0, and
        // objectList index i goes to row i + 1.
        res.clear();
        res.add("row",0);
        res.add("column",2);
        res.add("cellAlignment", "ALIGNMENT_LEFT");

        if(isSession){
            res.add("cellString", theSessionObj.getName());
        }else{
            res.add("cellString", theDBObj.getName());
        }
        theGrid.setValues(res);

        Object Obj = null;

        //serverNode display
        ImagePanel serverNodePanel ;
        if(isSession){
            serverNodePanel = new ImagePanel(0, false, 4, hasCheckbox, 1);
            serverNodePanel.setRestoreData(theSessionObj, this);
        }
        else{
            serverNodePanel = new ImagePanel(0, false, 4, hasCheckbox, 1);
            serverNodePanel.setRestoreData(theDBObj, this);
        }
        res.clear();
        res.add("row",0);
        res.add("column",0);
        res.add("cellType",1);
        res.add("cellAlignment", "ALIGNMENT_LEFT");

        res.add("cellImage", null);
        theGrid.setValues(res);

        res.clear();
        res.add("row",0);
        res.add("column", 1);
        res.add("cellType",1);
        res.add("cellAlignment","ALIGNMENT_LEFT");
        if(isSession){
            // The node's error image reflects the conflict flag left by the last Apply.
            if(theSessionObj.getIsLocationConflict()){
                res.add("cellImage", ImagePanel.imageError);
            }else{
                res.add("cellImage", null);
            }
            
        }else{
            if(theDBObj.getIsLocationConflict()){
                res.add("cellImage", ImagePanel.imageError);
            }else{
                res.add("cellImage", null);
            }
        }
        theGrid.setValues(res);

        MlGridClip theClip = new MlGridClip();
        theGrid.add(theClip);
        theClip.setBackground(Color.WHITE);
        theClip.setChild(serverNodePanel);
        // Component cells are addressed one higher than the resource rows used for text: the
        // node's name goes to row 0 but its clip to cell (1, 2), and object i's text goes to row i
        // + 1 but its clip to cell i + 2.
        theGrid.getCell(1, 2).setComponent(theClip);


        int row = 1;
        for (int i = 0; i < theInfoSize; i++) {
            res.clear();
            res.add("row",i+row);
            res.add("column", 0);
            res.add("cellType",1);
            res.add("cellAlignment","ALIGNMENT_LEFT");
            res.add("cellImage", null);
            theGrid.setValues(res);

            BrowserObject bObject = (BrowserObject) objectList.get(i);
            String objectName = ((BrowserObject) objectList.get(i)).getName();

            res.clear();
            res.add("row",i+row);
            res.add("column", 1);
            res.add("cellType",1);
            res.add("cellAlignment","ALIGNMENT_LEFT");
            if(((BrowserSourceInfoObject)bObject).getIsLocationConflict()){
                res.add("cellImage", ImagePanel.imageError);
            }else{
                res.add("cellImage", null);
            }
            theGrid.setValues(res);

            if(bObject instanceof BrowserDBMSSQLFilegroupObject){
                res.clear();
                res.add("row",i+row);
                res.add("column",2);
                res.add("cellAlignment","ALIGNMENT_LEFT");
                res.add("cellString",objectName);
                theGrid.setValues(res);
            }
            else if(bObject instanceof BrowserDBMSSQLFileObject){
                BrowserDBMSSQLFileObject obj = (BrowserDBMSSQLFileObject)bObject;

                res.clear();
                res.add("row",i+row);
                res.add("column",2);
                res.add("cellAlignment","ALIGNMENT_LEFT");
                res.add("cellString", objectName);
                theGrid.setValues(res);

                res.clear();
                res.add("row",i+row);
                res.add("cellAlignment","ALIGNMENT_LEFT");
                res.add("column",3);

                // moveLocation starts as a copy of the original location, so the move column first
                // matches the original column and Apply edits only the copy.
                if(obj.moveLocation==null){
                    obj.moveLocation = (BrowserDBMSSQLFileObject.Location)obj.originalLocation.clone();
                }
                res.add("cellString", obj.moveLocation);

                theGrid.setValues(res);

                res.clear();
                res.add("row",i+row);
                res.add("cellAlignment","ALIGNMENT_CENTER");
                res.add("column",4);
                res.add("cellString", obj.getSizeByKB() + "");
                theGrid.setValues(res);

                res.clear();
                res.add("row",i+row);
                res.add("cellAlignment","ALIGNMENT_LEFT");
                res.add("column",5);
                res.add("cellString", obj.originalLocation);
                theGrid.setValues(res);

            }else{
                System.err.println("Error: not matched browser object!");
            }

        }

        ImagePanel panel = null;
        // startRow 2 keeps the component-cell offset, and fileObjectHM keys use the same
        // numbering.
        int startRow = 2;
        fileObjectHM.clear();

        int selectedIndex = 0;
        ArrayList logImagePanelList = new ArrayList();

        for (int i = 0; i < theInfoSize; i++) {
            BrowserObject bObject = (BrowserObject) objectList.get(i);

            if(bObject instanceof BrowserDBMSSQLFilegroupObject){
                // With option 2, only filegroup rows carry a checkbox; the file branch below turns
                // it off again.
                if (subsetOption == 2){
                    hasCheckbox = true;
                }

                // The image number is 2 for a checked item and 0 otherwise, and it becomes 6 for
                // any Log-type item whatever its checked state; type is compared ignoring case.
                int imageNo = 0;
                if( ((BrowserDBMSSQLFilegroupObject)bObject).isChecked()){
                    imageNo = 2;
                }else{
                    imageNo = 0;
                }

                if( ((BrowserDBMSSQLFilegroupObject)bObject).type.equalsIgnoreCase(TYPE_LOG)){
                    imageNo = 6;
                }

                panel = new ImagePanel(1, false, imageNo, hasCheckbox, i+startRow);
                panel.setRestoreData(bObject, this);              

                if (TYPE_LOG.equalsIgnoreCase(((BrowserDBMSSQLFilegroupObject) bObject).type)) {
                    logImagePanelList.add(panel);
                }

                MlGridClip clip = new MlGridClip();
                theGrid.add(clip);
                clip.setBackground(Color.WHITE);
                clip.setChild(panel);
                theGrid.getCell(i + startRow, 2).setComponent(clip);
            }
            else if(bObject instanceof BrowserDBMSSQLFileObject){
                // Keyed by the component cell row, so objectList index 3 is stored under 5.
                fileObjectHM.put(new Integer(i + startRow), (BrowserDBMSSQLFileObject)bObject);

                if (subsetOption == 2){
                    hasCheckbox = false;
                }

                int imageNo = 0;
                if( ((BrowserDBMSSQLFileObject)bObject).isChecked()){
                    imageNo = 2;
                }else{
                    imageNo = 0;
                }

                if( ((BrowserDBMSSQLFileObject)bObject).type.equalsIgnoreCase(TYPE_LOG)){
                    imageNo = 6;
                }

                panel = new ImagePanel(2, true, imageNo, hasCheckbox, i+startRow);
                panel.setRestoreData(bObject, this);

                MlGridClip clip = new MlGridClip();
                theGrid.add(clip);
                clip.setBackground(Color.WHITE);
                clip.setChild(panel);
                theGrid.getCell(i + startRow, 2).setComponent(clip);
            }
        }
        // Records how many items the last drawn list had.
        theSize = theInfoSize;
        theGrid.setValue("layoutFrozen", false);
        // Calls setSelected on the node panel after every redraw.
        serverNodePanel.setSelected();

        theGrid.repaint();
        this.repaint();
        this.validate();
    }

    /**
     * Follows parent links up from sourceObj and returns the first BrowserDBHostObject found, or
     * null when sourceObj is null or the chain ends without one.
     */
    private BrowserDBHostObject getHostObject(BrowserObject sourceObj){
        BrowserDBHostObject theHostObject = null;

        while (sourceObj != null) {
            if (sourceObj instanceof BrowserDBHostObject) {
                theHostObject = (BrowserDBHostObject) sourceObj;
                break;
            }
            sourceObj = sourceObj.getParent();
        }
        return theHostObject;
    }

    public static void main(String[] args){
        MSSQLDBFileAsPanel optionPanel = new MSSQLDBFileAsPanel(null);
        Frame parentframe = new Frame();
        parentframe.setLayout(new BorderLayout());
        parentframe.add(optionPanel);
        parentframe.pack();
        parentframe.setSize(600, 450);
        parentframe.setVisible(true);
        parentframe.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { System.exit(0); }
        });

    }

    public MlGrid getTheGrid() {
        return theGrid;
    }

    public ArrayList getObjectList() {
        return objectList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public ImagePanel getCurrentSelectedImagePanel() {
        return currectSelectedImagePanel;
    }

    public void setCurrectSelectedImagePanel(ImagePanel currectSelectedImagePanel) {
        this.currectSelectedImagePanel = currectSelectedImagePanel;
    }

    public ImagePanel getLastSelectedImagePanel() {
        return lastSelectedImagePanel;
    }

    public void setLastSelectedImagePanel(ImagePanel lastSelectedImagePanel) {
        this.lastSelectedImagePanel = lastSelectedImagePanel;
    }

    public int getNode_type() {
        return node_type;
    }

    public void setNode_type(int node_type) {
        this.node_type = node_type;
    }

    /**
     * Handles Apply. The selected item receives the current rule values and checkbox states every
     * time, even when the method stops early: when original location is chosen, when validation
     * fails, or when no rule is ticked (the warning column is then cleared). Otherwise it picks
     * the files to change (all files for the node row, the following files for a filegroup, or the
     * single file), rewrites their move locations and writes them into column 3. It then scans all
     * files for duplicate locations and updates the warning and error columns.
     */
    protected void pressApplyButton() {

        // Validation runs first because it also reads the fields into the trailing-underscore
        // values saved below.
        boolean bValidate = validateInput();

        HashMap fileMap = null;
        BrowserSourceInfoObject object = null;
        BrowserDBMSSQLFileObject fileObj = null;
        // Offset that turns fileMap keys into text rows. fileObjectHM keys are objectList index +
        // 2, so after subtracting 1 nothing is added. getChildren keys are plain objectList
        // indexes, so 2 is added. Either way, objectList index 3 maps to row 4.
        int preIndexToMap = 0;



        if (selectedRow == 1) {
            fileMap = fileObjectHM;
            if(isSession){
                object = theSessionObj;
            }else{
                object = theDBObj;
            }
        } else {
            object = (BrowserSourceInfoObject) objectList.get(selectedRow - 2);

            if(object instanceof BrowserDBMSSQLFilegroupObject){
                fileMap = getChildren((BrowserDBMSSQLFilegroupObject) object);
                preIndexToMap = 2;
            }
            if (object instanceof BrowserDBMSSQLFileObject) {
                // Keyed by the plain objectList index, like getChildren.
                int index = objectList.indexOf(object);
                fileMap = new HashMap();
                fileMap.put(new Integer(index), object);
                preIndexToMap = 2;
            }
        }

        object.theMoveToDirValue_ = theMoveToDirValue_;
        object.theMoveToDriveValue_ = theMoveToDriveValue_;
        object.thePatternFromValue_ = thePatternFromValue_;
        object.thePatternToValue_ = thePatternToValue_;
        object.thePatternValue_ = thePatternValue_;
        object.isTheMoveToDirCBSelected_ = isTheMoveToDirCBSelected_;
        object.isTheMoveToDriveCBSelected_ = isTheMoveToDriveCBSelected_;
        object.isThePatternCBSelected_ = isThePatternCBSelected_;
        object.isTheOriginalCBSelected_ = theOriginalCB.getState();
        object.isTheInheritCBSelected_ = theInheritCB.getState();
        object.isDisplayStatus_ = true;

        if(theOriginalCB.getState()==true){
            return;
        }
        
        if(bValidate==false){
            return;
        }

        // With no rule ticked, nothing is moved; only the warning column is cleared, and the error
        // images stay as they were.
        if(!isTheMoveToDriveCBSelected_ && !isTheMoveToDirCBSelected_
                && !isThePatternCBSelected_){
            int rows = ((Integer)theGrid.getValueByIndex(40)).intValue();
            for(int i=0;i<rows;i++){
                this.setCellImage(null, i, 0);
            }
            return;
        }

        // Conflict flags on every item and on the node are cleared first, so the scan below starts
        // fresh.
        for(Iterator i = objectList.iterator(); i.hasNext();){
            BrowserSourceInfoObject source = (BrowserSourceInfoObject)i.next();
            source.setIsLocationConflict(false);
        }
        if(this.theDBObj!=null){
            this.theDBObj.setIsLocationConflict(false);
        }
        if(this.theSessionObj!=null){
            this.theSessionObj.setIsLocationConflict(false);
        }
        
        Set keySet = fileMap.keySet();
        Iterator iter = keySet.iterator();
        // Stays true, meaning a pattern mismatch, unless a file gets a new drive or directory
        // without a pattern, a file is renamed, or the pattern replace changes at least one name.
        // For example, replacing "old" with "new" on files named a.mdf and b.ldf, with no drive or
        // directory change, leaves it true.
        boolean bNameConflict = true;
        HashMap hmConflicMap = new HashMap();
        while (iter.hasNext()) {

            Integer key = (Integer) iter.next();

            fileObj = (BrowserDBMSSQLFileObject) fileMap.get(key);
            if (isTheMoveToDriveCBSelected_) {
                // moveLocation is created by refreshGrid, so Apply expects the grid to have been
                // drawn for these objects.
                fileObj.moveLocation.setDrive(theMoveToDriveValue_);
                if(!isThePatternCBSelected_){
                    bNameConflict = false;
                }
            }
            if (isTheMoveToDirCBSelected_) {
                fileObj.moveLocation.setDirectory(theMoveToDirValue_);
                if(!isThePatternCBSelected_){
                    bNameConflict = false;
                }
            }
            if (isThePatternCBSelected_){
                if(node_type == MSSQL_FILE){
                    fileObj.moveLocation.setName(thePatternValue_);
                    bNameConflict = false;
                }else if(node_type == MSSQL_DB || node_type == MSSQL_FILEGROUP){
                    // The new name comes from the original name, not the current move name, so
                    // applying the same pattern twice gives the same result.
                    String theMoveName = fileObj.originalLocation.getName();

                    theMoveName = Utility.replace(theMoveName, thePatternFromValue_, thePatternToValue_, false);
                    if(!theMoveName.equals(fileObj.originalLocation.getName())){
                        bNameConflict = false;
                    }
                    fileObj.moveLocation.setName(theMoveName);
                }

            }
            // Converts the key to the grid text row, as described for preIndexToMap.
            hmConflicMap.put(new Integer((key.intValue()-1)+ preIndexToMap), fileObj);
        }

        Set conflicMapKey = hmConflicMap.keySet();

        for(Iterator i = conflicMapKey.iterator(); i.hasNext();){
            Integer number = (Integer)i.next();
            BrowserDBMSSQLFileObject obj = (BrowserDBMSSQLFileObject)hmConflicMap.get(number);
            theGrid.setString(number,3,obj.moveLocation.toString());
        }
        // The duplicate scan covers every file in the grid, not only the ones just changed;
        // fileMap is reused to collect the conflicting files, keyed by text row (cell row - 1).
        keySet = fileObjectHM.keySet();
        iter = keySet.iterator();
        fileMap = new HashMap();
        while (iter.hasNext()) {

            Integer key = (Integer) iter.next();
            BrowserDBMSSQLFileObject file = (BrowserDBMSSQLFileObject) fileObjectHM.get(key);
            Iterator iterator = keySet.iterator();
            while(iterator.hasNext()){
                Integer sKey = (Integer)iterator.next();
                if(key.intValue() == sKey.intValue()){
                    continue;
                }
                BrowserDBMSSQLFileObject sFile = (BrowserDBMSSQLFileObject)fileObjectHM.get(sKey);
                // Locations are compared by their toString text. The first match flags this file
                // and ends the inner loop, and the partner file is flagged when the outer loop
                // reaches it.
                if(file.moveLocation.toString().equals(sFile.moveLocation.toString())){
                    file.setIsLocationConflict(true);
                    fileMap.put(new Integer(key.intValue()-1), file);
                    break;
                }
            }

        }

        int rows = ((Integer)theGrid.getValueByIndex(40)).intValue();
        Set fileMapKey = fileMap.keySet();

        // Column 0 shows the mismatch warning on the selected row (selectedRow - 1 in text rows)
        // and on each changed file row, but only while bNameConflict holds; all other rows are
        // cleared. Column 1 shows the conflict error on rows found in fileMap.
        for(int i=0;i<rows;i++){
            if(bNameConflict && (i == selectedRow-1 || conflicMapKey.contains(new Integer(i)))){
                this.setCellImage(ImagePanel.imageWarning, i, 0);
            }else{
                this.setCellImage(null, i, 0);
            }
            if(fileMap.size()>0){
                if(fileMapKey.contains(new Integer(i))){
                    this.setCellImage(ImagePanel.imageError, i, 1);
                }else{
                    this.setCellImage(null, i, 1);
                }
            }
            else{
                this.setCellImage(null, i, 1);
            }
        }

        // Conflicts are also raised to ancestors. A selected filegroup is flagged if any
        // conflicting file belongs to it. When the node row is selected, each conflicting file's
        // filegroup row (its objectList index + 1) and node row 0 are flagged. A selected file
        // gets no extra marking.
        if(fileMap.size()>0 && !(object instanceof BrowserDBMSSQLFileObject)){
            if(object instanceof BrowserDBMSSQLFilegroupObject){
                Collection col = fileMap.values();
                for(Iterator i = col.iterator(); i.hasNext();){
                    BrowserDBMSSQLFileObject obj = (BrowserDBMSSQLFileObject)i.next();
                    if(obj.getParent().equals(object)){
                        this.setCellImage(ImagePanel.imageError, selectedRow-1, 1);
                        object.setIsLocationConflict(true);
                    }
                }
            }else{
                Collection col = fileMap.values();
                for(Iterator i = col.iterator(); i.hasNext();){
                    BrowserDBMSSQLFileObject obj = (BrowserDBMSSQLFileObject)i.next();
                    BrowserObject sObj = obj.getParent();
                    int row = objectList.indexOf(sObj);
                    this.setCellImage(ImagePanel.imageError, row+1, 1);
                    ((BrowserSourceInfoObject)sObj).setIsLocationConflict(true);
                }
                this.setCellImage(ImagePanel.imageError, 0, 1);
                object.setIsLocationConflict(true);
            }
        }
        
    }

    /**
     * Reads the rule checkboxes and the trimmed field texts into the trailing-underscore fields. A
     * one-letter drive gets a colon added, so "d" becomes "d:", while "d:" or "dd" stay as typed.
     */
    private void getInputValue(){
        isTheMoveToDriveCBSelected_ = theMoveToDriveCB.getState();
        isTheMoveToDirCBSelected_  = theMoveToDirCB.getState();
        isThePatternCBSelected_  = thePatternCB.getState();
        theMoveToDriveValue_  = theMoveToDriveTF.getText().trim();
        if (theMoveToDriveValue_.length() == 1) theMoveToDriveValue_ += ":";
        theMoveToDirValue_ = theMoveToDirTF.getText().trim();
        thePatternFromValue_ = thePatternFromTF.getText().trim();
        thePatternToValue_ = thePatternToTF.getText().trim();
        thePatternValue_ = thePatternTF.getText().trim();
    }

    /**
     * Builds a message for each problem in the ticked rules only and remembers the first offending
     * field. If any message exists, it shows the message in a MsgBox, focuses that field and
     * returns false. The drive messages assign msg and the later ones append, so the messages run
     * in the order drive, directory, pattern.
     */
    private boolean validateInput(){
        boolean bValidate = true;
        String msg = "";
        getInputValue();
        boolean isFirstField = true;
        TextField field = null;

        if(isTheMoveToDriveCBSelected_){
            if(theMoveToDriveValue_.length() == 0){

                msg = StringSet.getString("Missing.To-Driver.Name");
                if(isFirstField==true){
                    isFirstField = false;
                    field = theMoveToDriveTF;
                }
            }else if(!isValidDriveName(theMoveToDriveValue_)){
                msg += StringSet.getString("Invalid.To-Driver.Name");
                if(isFirstField==true){
                    isFirstField = false;
                    field = theMoveToDriveTF;
                }
            }
        }

        if(isTheMoveToDirCBSelected_){
            if(theMoveToDirValue_.length() == 0){
                msg += StringSet.getString("Missing.To-Directory.Name");
                if(isFirstField==true){
                    isFirstField = false;
                    field = theMoveToDirTF;
                }
            }
        }

        // A file rename only needs a non-empty new name, while database and filegroup patterns
        // need both sides.
        if(isThePatternCBSelected_ && node_type == MSSQL_FILE){
            if(thePatternValue_.length() == 0){
                msg += StringSet.getString("Missing.To-Directory.Name");
                if(isFirstField==true){
                    isFirstField = false;
                    field = thePatternTF;
                }
            }
        }else if(isThePatternCBSelected_ && (node_type == MSSQL_DB || node_type == MSSQL_FILEGROUP)){
            if(thePatternFromValue_.length() == 0){
                msg += StringSet.getString("Missing.From-File.Pattern.Name");
                if(isFirstField==true){
                    isFirstField = false;
                    field = thePatternFromTF;
                }
            }
            if(thePatternToValue_.length() == 0){
                msg += StringSet.getString("Missing.To-File.Pattern.Name");
                if(isFirstField==true){
                    isFirstField = false;
                    field = thePatternToTF;
                }
            }

            // A wildcard may appear on the To side only if the From side has one too; from "*" to
            // "test" passes.
            if(thePatternFromValue_.indexOf("*") == -1 && thePatternToValue_.indexOf("*") != -1){   //from="test" to="test*"
                msg += StringSet.getString("Invalid.From.and.To.File.Pattern.Name");
                if(isFirstField==true){
                    isFirstField = false;
                    field = thePatternFromTF;
                }
            }
        }

        if(msg.trim().length() > 0){
            new MsgBox(this, StringSet.getString("Restore.Manager"), 0, msg, true).setVisible(true);
            bValidate = false;
            field.requestFocus();
        }

        return bValidate;
    }

    /**
     * After trimming, accepts exactly a letter followed by a colon: "D:" and "d:" pass, while "D",
     * "D:\", "1:", empty and null fail.
     */
    private boolean isValidDriveName(String driveName) {
        boolean flag = true;

        if (driveName == null || driveName.trim().length() == 0) {
            return false;        
        }
        driveName = driveName.trim();
        if (!driveName.endsWith(":")) {
            return false;
        } 
        if (driveName.length() != 2) {
            return false;
        }

        char c = driveName.charAt(0);
        // Only ASCII a-z and A-Z count as drive letters.
        if ((c > 'z' || c < 'a') && (c > 'Z' || c < 'A')) {
            return false;
        } else {
            return flag;
        }
    }

    /**
     * Builds its own resource set, so the shared res field is left untouched; a null image clears
     * the cell.
     */
    private void setCellImage(Image image, int row, int column){
        MlResources res = new MlResources();
        res.add("row", row);
        res.add("column", column);
        res.add("cellAlignment", "ALIGNMENT_LEFT");
        res.add("cellType", 1);
        res.add("cellImage", image);
        theGrid.setValues(res);
    }
    
    /**
     * Returns true if another file in fileMap, told apart with equals, has a moveLocation equal to
     * fileObj's; fileObj itself is skipped, and an empty map gives false.
     */
    private boolean isLocationConflicted(HashMap fileMap, BrowserDBMSSQLFileObject fileObj){
        boolean bLocationConflict = false;
        Set keySet = fileMap.keySet();
        Iterator iter = keySet.iterator();
        while (iter.hasNext()) {

            Integer key = (Integer) iter.next();
            BrowserDBMSSQLFileObject nextFile = (BrowserDBMSSQLFileObject) fileMap.get(key);
            if(fileObj.equals(nextFile)){
                continue;
            }
            if(fileObj.moveLocation.equals(nextFile.moveLocation)){
                bLocationConflict = true;
                break;
            }
        }
        return bLocationConflict; 
    }

    public int getSelectedRow() {
        return selectedRow;
    }

    public void setSelectedRow(int selectedRow) {
        this.selectedRow = selectedRow;
    }

    /**
     * Returns the file objects that follow the filegroup, up to the next filegroup, keyed by
     * objectList index. With [G0, F1, F2, G3, F4], G0 gives {1, 2} and G3 gives {4}. For a
     * filegroup not in the list, indexOf returns -1, so the scan starts at index 0.
     */
    public HashMap getChildren(BrowserDBMSSQLFilegroupObject selectedObject){
        HashMap childrenMap = new HashMap();

        int index = objectList.indexOf(selectedObject);

        for(int i=index+1; i<objectList.size();i++){
            BrowserObject object = (BrowserObject)objectList.get(i);
            if(object instanceof BrowserDBMSSQLFileObject){
                childrenMap.put(new Integer(i), object);
            }

            if(object instanceof BrowserDBMSSQLFilegroupObject){
                break;
            }
        }
        return childrenMap;
    }

    /**
     * Does the same walk as getChildren but returns the indexes in ascending order; G0 in that
     * example gives [1, 2].
     */
    public int[] getChildrenIndex(BrowserDBMSSQLFilegroupObject selectedObject){
        ArrayList list = new ArrayList();

        int index = objectList.indexOf(selectedObject);

        for(int i=index+1; i<objectList.size();i++){
            BrowserObject object = (BrowserObject)objectList.get(i);
            if(object instanceof BrowserDBMSSQLFileObject){
                list.add(new Integer(i));
            }

            if(object instanceof BrowserDBMSSQLFilegroupObject){
                break;
            }
        }
        int[] indexes = new int[list.size()];
        for(int i=0; i<indexes.length;i++){
            indexes[i] = ((Integer)list.get(i)).intValue();
        }
        return indexes;
    }


    /**
     * Walks back from the file's index to the nearest filegroup, stopping before index 0. In the
     * list above, F4 gives 3, and F2 gives 0 through the default, which is G0. A file not in the
     * list also gives 0.
     */
    public int getParentIndex(BrowserDBMSSQLFileObject selectedObject){
        int parentIndex = 0;

        int index = objectList.indexOf(selectedObject);
        for(int i=index; i>0;i--){
            BrowserObject object = (BrowserObject)objectList.get(i);
            if(object instanceof BrowserDBMSSQLFilegroupObject){
                parentIndex = i;
                break;
            }
        }
        return parentIndex;
    }

    public int getSubsetOption() {
        return subsetOption;
    }

    public void setSubsetOption(int subsetOption) {
        this.subsetOption = subsetOption;
    }

    public ArrayList getCollapseIndexList() {
        return collapseIndexList;
    }

    /**
     * Footer that holds the Apply button and a painted legend for the error and warning images
     * used in the grid's first two columns; Apply is passed on to the owning panel.
     */
    static class BottomImagePanel extends Panel implements ActionListener {
        public Button btnApply;

        private final MSSQLDBFileAsPanel owner;

        public BottomImagePanel(MSSQLDBFileAsPanel parent){
            owner = parent;
            btnApply = new Button(StringSet.getString("Apply"));
            init();
        }

        private void init(){
            GridBagLayout gbl = new GridBagLayout();
            GridBagConstraints gbc = new GridBagConstraints();
            setLayout(gbl);

            gbc.anchor = GridBagConstraints.EAST;
            // The large left inset pushes Apply to the right of the legend drawn in paint.
            gbc.insets = new Insets(0, 340, 0, 0);
            gbl.setConstraints(btnApply, gbc);
            this.add(btnApply);
            
            btnApply.addActionListener(this);
        }

        /**
         * The legend is drawn after the children on every paint: the error image with the
         * location-conflict text on top, and the warning image with the pattern-mismatch text 25
         * pixels lower.
         */
        public void paint(Graphics g){
            super.paint(g);
            g.drawImage(ImagePanel.imageError, 20, 0, this);
            g.drawString(StringSet.getString("Location.Conflict"), 45, 13);
            g.drawImage(ImagePanel.imageWarning, 20, 25, this);
            g.drawString(StringSet.getString("Filename.Pattern.Change.Mismatch"), 45, 38);
        }

        /**
         * Fixed 300x50, which holds both legend lines and the button.
         */
        public Dimension getPreferredSize(){
            return new Dimension(300, 50);
        }

        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == btnApply) {
                owner.pressApplyButton();
            }
        }
    }

    /**
     * Splits a backslash-separated name of the form group\type\physical path\logical name. For
     * "Primary\Data\D:\db\a.mdf\a" it gives groupName "Primary", type "Data", fileLogicName "a",
     * filePart "Data\D:\db\a.mdf\a" and filePhysicalName "D:\db\a.mdf". Input with fewer than two
     * backslashes makes parse throw.
     */
    public static class MSSQLFileNameStruct {
        static final String test = "Transaction Log\\Log\\E:\\Microsoft SQL Server\\MSSQL.1\\MSSQL\\DATA\\modellog.ldf\\modellog" ;
        String fullPath;
        String groupName;
        String type;
        String filePhysicalName;
        String fileLogicName;
        String filePart;

        public MSSQLFileNameStruct(String theFullName){
            fullPath = theFullName.trim();
            parse();
        }

        private void parse() {
            String [] pieces = (fullPath).split("\\\\");

            groupName = pieces[0].trim();
            type = pieces[1].trim();
            fileLogicName = pieces[pieces.length-1].trim();

            // filePart drops the group name and the separator after it.
            filePart = fullPath.substring(groupName.length()+1);
            // Starts after the group, the type and their two separators (7 + 4 + 2 = 13 in the
            // example) and ends before the last separator and the logical name.
            filePhysicalName = (fullPath.substring(groupName.length()+type.length()+2,
                    fullPath.length() - 1 - fileLogicName.length())).trim();
            // Removes a leftover separator when the text before the logical name ends in a doubled
            // backslash.
            if(filePhysicalName.endsWith("\\")){
                filePhysicalName = filePhysicalName.substring(0, filePhysicalName.length()-1);
            }
        }

        public String toString(){
            return "groupName="+groupName
                    +",type="+type
                    +",filePhysicalName="+filePhysicalName
                    +",fileLogicName="+fileLogicName;
        }
    }
    /**
     * Orders enumerated details by their _filePath strings in case-sensitive lexicographic order;
     * equals falls back to object identity.
     */
    class FilePathComparator implements Comparator{

        public int compare(Object arg0, Object arg1) {
            return ((ASDB_LWDetail)arg0)._filePath.compareTo(((ASDB_LWDetail)arg1)._filePath);
        }

        public boolean equals(Object obj){
            return super.equals(obj);
        }

    }
}
