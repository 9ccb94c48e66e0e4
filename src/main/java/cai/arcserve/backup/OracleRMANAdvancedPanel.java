/*
 * Builds the Oracle RMAN advanced-options panel and keeps its widgets in sync with one
 * OracleRMANData object. init() finds the host type by walking up the source tree, then lays out
 * numeric parameter fields, an archived-log section, device-wait controls, a backup tag, a
 * recovery-area option and a script field, and attaches listeners. refresh() must run before any
 * edit: it installs the data object, clears isDirty and loads each stored value into its widget.
 * After that, textValueChanged and the two inner handlers write each user change back into the
 * same object and set isDirty, which is the state all of them share.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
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

/**
 * This panel is itself the TextListener for every text field; checkbox toggles and spinner button
 * actions go to the two inner handler classes instead.
 */
public class OracleRMANAdvancedPanel extends ScrollablePanel
        implements UpdatePanel, TextListener
{
    public static int BACK_IN = 20;
    public static int TEXTFIELD_SHORT = 5;
    /**
     * Column width used by all six numeric parameter fields.
     */
    public static int TEXTFIELD_LONG = 10;

    BackupData theBackupData;
    LabelPanel theBackupParametersPanel;

    /**
     * Each of these six fields maps to one OracleRMANData field, loaded with setNum in refresh and
     * read back with getNum in textValueChanged.
     */
    NullLongTextField theBackupPieceSizeTF;
    NullLongTextField theBackupSetSizeTF;
    NullLongTextField theReadRateTF;
    NullLongTextField theMaximumNumberOfOpenedFilesTF;
    NullLongTextField theNumberOfFilesPerBackupSetTF;
    NullLongTextField theBlockSizeTF;

    /**
     * The spinner and its embedded text field are kept as separate references: text events arrive
     * from the TextField, while button actions arrive from the NumSpinner itself.
     */
    NumSpinner theNumberOfCopiesNS;
    TextField theNumberOfCopiesTF;
    ArchivedLogSelectionPanel theArchivedLogSelectionPanel;
    Checkbox continueBackupCB;
    NumSpinner theWaitTimeForDeviceNS; 
    TextField theWaitTimeForDeviceTF;
    Panel theBottomPanel;

    MaxSizeTextField theRMANBackupTagTF;
    Checkbox theIncludeRecoveryAreaCB;
    TextField theRMANScriptTF;

    /**
     * Every listener dereferences this object, so refresh must have supplied it before any widget
     * event is handled.
     */
    OracleRMANData theOracleRMANData = null;

    FormPanel theFormPanel;
    /**
     * Keyboard focus order, filled in the order fields are created and handed to the form panel
     * once the layout is complete.
     */
    Vector theTabSeq = new Vector();
    /**
     * Stays 0 unless init's walk up the tree meets a BrowserHostObject; refresh reads it.
     */
    int theHostType = 0;

    /**
     * The panel shows no data until refresh is called with an OracleRMANData.
     */
    public OracleRMANAdvancedPanel(BackupData backupData) {
        super();
        init(backupData);
    }

    // set up the user interface components
    protected void init(BackupData backupData){
        Debug.out(999, "OraclePanel::init() called");

        // Walk up from the current row to the nearest host row and take its host type.
        int row = backupData.theSourceViewPanel.theCurrentRow;
        // The test is row > 0, so row 0 is never inspected. Starting at row 5 with the host on row
        // 2, rows 5, 4, 3 and 2 are read and the loop stops at 2. If no host object is found,
        // theHostType keeps its current value.
        while(row > 0) {
            BrowserObject bo = (BrowserObject)backupData.theSourceViewPanel.theTree.getRowValue(1, row, "rowUserObject");
            if(bo instanceof BrowserHostObject) {
                int nodeType = ((BrowserHostObject)bo).getHostType();
                this.setHostType(nodeType);
                break;
            }
            row --;
        }

        // Stored only after the walk; the walk reads the tree from the argument directly.
        theBackupData = backupData;

        theFormPanel = new FormPanel();
        theFormPanel.setLayout(new AnchorLayout(2,
					new Insets(10, 10, 10, 10)));
        // the main panel sits in the center in the form panel
	Panel panel = new Panel();
	// Children are added in this order: parameters box, archived-log box, continue checkbox,
	// wait-time row, tag row, script row, then the note.
	panel.setLayout(new PillarLayout(5));
	
	// the backup parameters panel
	theBackupParametersPanel = new LabelPanel(StringSet.getString("Backup.parameters"));
	GridBagLayout backupParametersL = new GridBagLayout();
	theBackupParametersPanel.setLayout(backupParametersL);
	theBackupParametersPanel.setFont(BackupData.theDialogFont);

	// The parameters box is a four-column grid with label/field pairs in columns 0–1 and 2–3, on
	// rows 0 to 3. Each cell gets a fresh GridBagConstraints so that settings such as insets do
	// not carry over from one cell to the next.
	GridBagConstraints c = new GridBagConstraints();
	c.fill = GridBagConstraints.NONE;
	c.anchor = GridBagConstraints.WEST;
	c.gridx = 0;
	c.gridy = 0;
	c.gridheight = 1;
	c.gridwidth = 1;

	Label l = new Label(StringSet.getString("Backup.piece.size"));
	l.setFont(BackupData.theDialogFont);
	backupParametersL.setConstraints(l, c);
	theBackupParametersPanel.add(l);
	
	c = new GridBagConstraints();
	c.fill = GridBagConstraints.NONE;
	c.anchor = GridBagConstraints.WEST;
	c.gridx = 1;
	c.gridy = 0;
	c.gridheight = 1;
	c.gridwidth = 1;
	theBackupPieceSizeTF = new NullLongTextField("", TEXTFIELD_LONG);
	// 4294967295 is 2^32 − 1, the largest unsigned 32-bit value; the same maximum is set on all
	// six numeric fields.
	theBackupPieceSizeTF.setMax(4294967295L);
	backupParametersL.setConstraints(theBackupPieceSizeTF, c);
	theBackupParametersPanel.add(theBackupPieceSizeTF);
	// Tab order follows these addElement calls: piece size, set size, read rate, max open files,
	// files per set, copies spinner, block size.
	theTabSeq.addElement(theBackupPieceSizeTF);

	c = new GridBagConstraints();
	c.fill = GridBagConstraints.NONE;
	c.anchor = GridBagConstraints.WEST;
	c.gridx = 2;
	c.gridy = 0;
	c.gridheight = 1;
	c.gridwidth = 1;

	l = new Label(StringSet.getString("Backup.set.size.kb"));
	l.setFont(BackupData.theDialogFont);
	// The 10-pixel left inset is used only on the column-2 labels, to separate the right-hand pair
	// from the left-hand field.
	c.insets = new Insets(0, 10, 0, 0);
	backupParametersL.setConstraints(l, c);
	theBackupParametersPanel.add(l);
	
	c = new GridBagConstraints();
	c.fill = GridBagConstraints.NONE;
	c.anchor = GridBagConstraints.WEST;
	c.gridx = 3;
	c.gridy = 0;
	c.gridheight = 1;
	c.gridwidth = 1;
	theBackupSetSizeTF = new NullLongTextField("", TEXTFIELD_LONG);
	theBackupSetSizeTF.setMax(4294967295L);
	backupParametersL.setConstraints(theBackupSetSizeTF, c);
	theBackupParametersPanel.add(theBackupSetSizeTF);
	theTabSeq.addElement(theBackupSetSizeTF);

	c = new GridBagConstraints();
	c.fill = GridBagConstraints.NONE;
	c.anchor = GridBagConstraints.WEST;
	c.gridx = 0;
	c.gridy = 1;
	c.gridheight = 1;
	c.gridwidth = 1;

	l = new Label(StringSet.getString("Read.rate.buffers"));
	l.setFont(BackupData.theDialogFont);
	backupParametersL.setConstraints(l, c);
	theBackupParametersPanel.add(l);

	c = new GridBagConstraints();
	c.fill = GridBagConstraints.NONE;
	c.anchor = GridBagConstraints.WEST;
	c.gridx = 1;
	c.gridy = 1;
	c.gridheight = 1;
	c.gridwidth = 1;
	theReadRateTF = new NullLongTextField("", TEXTFIELD_LONG);
	theReadRateTF.setMax(4294967295L);
	backupParametersL.setConstraints(theReadRateTF, c);
	theBackupParametersPanel.add(theReadRateTF);
	theTabSeq.addElement(theReadRateTF);

	c = new GridBagConstraints();
	c.fill = GridBagConstraints.NONE;
	c.anchor = GridBagConstraints.WEST;
	c.gridx = 2;
	c.gridy = 1;
	c.gridheight = 1;
	c.gridwidth = 1;

	l = new Label(StringSet.getString("Maximum.number.of.opened.files"));
	l.setFont(BackupData.theDialogFont);
	c.insets = new Insets(0, 10, 0, 0);
	backupParametersL.setConstraints(l, c);
	theBackupParametersPanel.add(l);
	
	c = new GridBagConstraints();
	c.fill = GridBagConstraints.NONE;
	c.anchor = GridBagConstraints.WEST;
	c.gridx = 3;
	c.gridy = 1;
	c.gridheight = 1;
	c.gridwidth = 1;
	theMaximumNumberOfOpenedFilesTF = new NullLongTextField("", TEXTFIELD_LONG);
	theMaximumNumberOfOpenedFilesTF.setMax(4294967295L);
	backupParametersL.setConstraints(theMaximumNumberOfOpenedFilesTF, c);
	theBackupParametersPanel.add(theMaximumNumberOfOpenedFilesTF);
	theTabSeq.addElement(theMaximumNumberOfOpenedFilesTF);

	c = new GridBagConstraints();
	c.fill = GridBagConstraints.NONE;
	c.anchor = GridBagConstraints.WEST;
	c.gridx = 0;
	c.gridy = 2;
	c.gridheight = 1;
	c.gridwidth = 1;

	l = new Label(StringSet.getString("Number.of.files.per.backup.set"));
	l.setFont(BackupData.theDialogFont);
	backupParametersL.setConstraints(l, c);
	theBackupParametersPanel.add(l);

	c = new GridBagConstraints();
	c.fill = GridBagConstraints.NONE;
	c.anchor = GridBagConstraints.WEST;
	c.gridx = 1;
	c.gridy = 2;
	c.gridheight = 1;
	c.gridwidth = 1;
	theNumberOfFilesPerBackupSetTF = new NullLongTextField("", TEXTFIELD_LONG);
	theNumberOfFilesPerBackupSetTF.setMax(4294967295L);
	backupParametersL.setConstraints(theNumberOfFilesPerBackupSetTF, c);
	theBackupParametersPanel.add(theNumberOfFilesPerBackupSetTF);
	theTabSeq.addElement(theNumberOfFilesPerBackupSetTF);

	c = new GridBagConstraints();
	c.fill = GridBagConstraints.NONE;
	c.anchor = GridBagConstraints.WEST;
	c.gridx = 2;
	c.gridy = 2;
	c.gridheight = 1;
	c.gridwidth = 1;

	l = new Label(StringSet.getString("Number.of.copies"));
	l.setFont(BackupData.theDialogFont);
	c.insets = new Insets(0, 10, 0, 0);
	backupParametersL.setConstraints(l, c);
	theBackupParametersPanel.add(l);
	
	c = new GridBagConstraints();
	c.fill = GridBagConstraints.NONE;
	c.anchor = GridBagConstraints.WEST;
	c.gridx = 3;
	c.gridy = 2;
	c.gridheight = 1;
	c.gridwidth = 1;
	// Starts at "1" and is three columns wide; the limits set next restrict it to 1 through 4
	// copies.
	theNumberOfCopiesNS = new NumSpinner("1", 3);
	theNumberOfCopiesTF = theNumberOfCopiesNS.getTextField();
	theNumberOfCopiesNS.setMin(1);
	theNumberOfCopiesNS.setMax(4);
	backupParametersL.setConstraints(theNumberOfCopiesNS, c);
	theBackupParametersPanel.add(theNumberOfCopiesNS);
	theTabSeq.addElement(theNumberOfCopiesNS);

	c = new GridBagConstraints();
	c.fill = GridBagConstraints.NONE;
	c.anchor = GridBagConstraints.WEST;
	c.gridx = 0;
	c.gridy = 3;
	c.gridheight = 1;
	c.gridwidth = 1;

	// Row 3 has only the block size pair, so columns 2–3 stay empty.
	l = new Label(StringSet.getString("Block.size.bytes.orcale8.8i.and.9i"));
	l.setFont(BackupData.theDialogFont);
	backupParametersL.setConstraints(l, c);
	theBackupParametersPanel.add(l);

	c = new GridBagConstraints();
	c.fill = GridBagConstraints.NONE;
	c.anchor = GridBagConstraints.WEST;
	c.gridx = 1;
	c.gridy = 3;
	c.gridheight = 1;
	c.gridwidth = 1;
	theBlockSizeTF = new NullLongTextField("", TEXTFIELD_LONG);
	theBlockSizeTF.setMax(4294967295L);
	backupParametersL.setConstraints(theBlockSizeTF, c);
	theBackupParametersPanel.add(theBlockSizeTF);
	theTabSeq.addElement(theBlockSizeTF);
	
	panel.add(theBackupParametersPanel);

	// Receives the same theTabSeq before setTabSequence is called below, so any entries it appends
	// come after the block size field.
	theArchivedLogSelectionPanel = 
	    new ArchivedLogSelectionPanel(0, theTabSeq);
	panel.add(theArchivedLogSelectionPanel);

	c = new GridBagConstraints();
	c.fill = GridBagConstraints.NONE;
	c.anchor = GridBagConstraints.WEST;
	c.gridx = 0;
	c.gridy = 0;
	c.gridheight = 1;
	c.gridwidth = 1;
	// Checked by default, but refresh replaces this with isBackupDevicesNoAvailable.
	continueBackupCB = new Checkbox(StringSet.getString("Continue.backup.even.if.some.requested.devices.are.not.available"), true);
	continueBackupCB.setFont(BackupData.theDialogFont);
	backupParametersL.setConstraints(continueBackupCB, c);
	panel.add(continueBackupCB);
	
	// available device parameter
        c = new GridBagConstraints();
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 1;
        c.gridheight = 1;
        c.gridwidth = 1;
        c.weightx = 0.0;
        c.insets = new Insets(0,0,0,0);
        Panel patterns = new Panel();
        patterns.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
        backupParametersL.setConstraints(patterns, c);

        l = new Label(StringSet.getString("Device.availability.waiting.time"));
        l.setFont(BackupData.theDialogFont);
        patterns.add(l);
        
        // Defaults to "20" in a five-column field. A minimum of 0 is set, and no maximum is set
        // here.
        theWaitTimeForDeviceNS = new NumSpinner("20", 5);
	theWaitTimeForDeviceNS.setMin(0); 
	theWaitTimeForDeviceTF = theWaitTimeForDeviceNS.getTextField();
	patterns.add(theWaitTimeForDeviceNS);

        l = new Label(StringSet.getString("Minutes"));
        l.setFont(BackupData.theDialogFont);
        patterns.add(l);
	panel.add(patterns);

	// Oracle RMAN Backup Tag
	c = new GridBagConstraints();
	c.fill = GridBagConstraints.NONE;
	c.anchor = GridBagConstraints.WEST;
	c.gridx = 0;
	c.gridy = 0;
	c.gridheight = 1;
	c.gridwidth = GridBagConstraints.REMAINDER;
	
	Panel rmantag = new Panel();
	rmantag.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
	backupParametersL.setConstraints(rmantag, c);

	l = new Label(StringSet.getString("RMAN.backup.tag_"));
	l.setFont(BackupData.theDialogFont);
	rmantag.add(l);

	// Fifteen columns are visible, and setMaxLength caps the tag at 30 characters.
	theRMANBackupTagTF = new MaxSizeTextField("", 15);
	theRMANBackupTagTF.setMaxLength(30);
	rmantag.add(theRMANBackupTagTF);

	// Include recovery area (Oracle 10g)
	theIncludeRecoveryAreaCB = new Checkbox(StringSet.getString("Include.recovery.area.oracle10g"), false);
	rmantag.add(theIncludeRecoveryAreaCB);

	panel.add(rmantag);

	// RMAN Script 
	c = new GridBagConstraints();
	c.fill = GridBagConstraints.NONE;
	c.anchor = GridBagConstraints.WEST;
	c.gridx = 0;
	c.gridy = 1;
	c.gridheight = 1;
	c.gridwidth = 1;

	Panel rmanScriptPanel = new Panel();
	rmanScriptPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
	backupParametersL.setConstraints(rmanScriptPanel, c);
	
	l = new Label(StringSet.getString("Load.RMAN.script"));
	l.setFont(BackupData.theDialogFont);
	rmanScriptPanel.add(l);

	// A plain TextField with no length limit, unlike the tag field.
	theRMANScriptTF = new TextField("", 15);
	rmanScriptPanel.add(theRMANScriptTF);

	panel.add(rmanScriptPanel);

	// The "none of the fields are mandatory"
	l = new Label(StringSet.getString("None.of.the.fields.are.mandatory"));
	l.setFont(BackupData.theDialogFont);
	panel.add(l);
                                         
        theFormPanel.add(panel);

        // Set only after the archived-log panel has had the vector, so the tab order covers both
        // boxes.
        theFormPanel.setTabSequence(theTabSeq);
                                         
        setLayout(new BorderLayout());
        add("Center", theFormPanel);

	// Ten text sources share one listener, and textValueChanged tells them apart by object
	// identity. The copies and wait-time spinners are registered through their inner text fields.
	theBackupPieceSizeTF.addTextListener(this);
	theBackupSetSizeTF.addTextListener(this);
	theReadRateTF.addTextListener(this);
	theMaximumNumberOfOpenedFilesTF.addTextListener(this);
	theNumberOfFilesPerBackupSetTF.addTextListener(this);
	theBlockSizeTF.addTextListener(this);
	theNumberOfCopiesTF.addTextListener(this);
	theRMANBackupTagTF.addTextListener(this);
	theRMANScriptTF.addTextListener(this);
	theWaitTimeForDeviceTF.addTextListener(this);
	ItemEventHandler itemHandler = new ItemEventHandler();
	theIncludeRecoveryAreaCB.addItemListener(itemHandler);
	continueBackupCB.addItemListener(itemHandler);
	ActionEventHandler ae = new ActionEventHandler();
    	theNumberOfCopiesNS.addActionListener(ae);
	theWaitTimeForDeviceNS.addActionListener(ae);

        Debug.out(999, "OracleRMANAdvancedPanel::init() finished");                                   
    }

    /**
     * Copies the edited field into theOracleRMANData and marks it dirty when the value differs
     * from the stored one. The data object is null
     * until refresh() has run, so no text event may arrive before then; init() attaches the
     * listeners only after every field exists.
     */
    public void textValueChanged(TextEvent e) {
	if (e.getSource() == theBackupPieceSizeTF) {
	    // Both sides are compared as String.valueOf text, so an event carrying the value refresh
	    // just loaded leaves isDirty unchanged. The field value is copied back whether or not it
	    // differs.
	    if (!String.valueOf(theOracleRMANData.bakPieceSize).equals(String.valueOf(theBackupPieceSizeTF.getNum())))
		theOracleRMANData.isDirty = true;
	    theOracleRMANData.bakPieceSize = theBackupPieceSizeTF.getNum();
	} else if (e.getSource() == theBackupSetSizeTF) {
	    if (!String.valueOf(theOracleRMANData.bakSetSize).equals(String.valueOf(theBackupSetSizeTF.getNum())))
		theOracleRMANData.isDirty = true;
	    theOracleRMANData.bakSetSize = theBackupSetSizeTF.getNum();
	} else if (e.getSource() == theReadRateTF) {
	    if (!String.valueOf(theOracleRMANData.readRate).equals(String.valueOf(theReadRateTF.getNum())))
		theOracleRMANData.isDirty = true;
	    theOracleRMANData.readRate = theReadRateTF.getNum();
	} else if (e.getSource() == theMaximumNumberOfOpenedFilesTF) {
	    if (!String.valueOf(theOracleRMANData.maxOpenFiles).equals(String.valueOf(theMaximumNumberOfOpenedFilesTF.getNum())))
		theOracleRMANData.isDirty = true;
	    theOracleRMANData.maxOpenFiles = theMaximumNumberOfOpenedFilesTF.getNum();
	} else if (e.getSource() == theNumberOfFilesPerBackupSetTF) {
	    if (!String.valueOf(theOracleRMANData.numFilesPerBakSet).equals(String.valueOf(theNumberOfFilesPerBackupSetTF.getNum())))
		theOracleRMANData.isDirty = true;
	    theOracleRMANData.numFilesPerBakSet = theNumberOfFilesPerBackupSetTF.getNum();
	} else if (e.getSource() == theBlockSizeTF) {
	    if (!String.valueOf(theOracleRMANData.blockSize).equals(String.valueOf(theBlockSizeTF.getNum())))
		theOracleRMANData.isDirty = true;
	    theOracleRMANData.blockSize = theBlockSizeTF.getNum();
	} else if (e.getSource() == theNumberOfCopiesTF) {
		// The dirty check runs before the length check. With 2 stored and the field cleared, ""
		// differs from "2", so isDirty becomes true while numCopies stays 2.
		if (!theNumberOfCopiesNS.getText().equals(String.valueOf(theOracleRMANData.numCopies)))
                	theOracleRMANData.isDirty = true;
		if (theNumberOfCopiesNS.getText().length() > 0) {
                	theOracleRMANData.numCopies = Integer.parseInt(theNumberOfCopiesNS.getText());
		}
	} else if (e.getSource() == theRMANBackupTagTF) {
	    // A null stored tag is compared as "", so an empty field over a null tag is not a change.
	    // After any tag event, the stored value is the field's text rather than null.
	    if (!theRMANBackupTagTF.getText().equals(theOracleRMANData.backupTag == null ? "" : theOracleRMANData.backupTag))
		theOracleRMANData.isDirty = true;
	    theOracleRMANData.backupTag = theRMANBackupTagTF.getText();
	} else if (e.getSource() == theRMANScriptTF) {
	    if (!theRMANScriptTF.getText().equals(theOracleRMANData.RManScript == null ? "" : theOracleRMANData.RManScript))
		theOracleRMANData.isDirty = true;
	    theOracleRMANData.RManScript = theRMANScriptTF.getText();
	} else if (e.getSource() == theWaitTimeForDeviceTF) {
	    // Empty text behaves like the copies field. With 20 stored and the field cleared, ""
	    // differs from "20", so isDirty is set while theDevicesAvailableTime keeps 20.
	    if (!theWaitTimeForDeviceTF.getText().equals(Long.toString(theOracleRMANData.theDevicesAvailableTime)))
		theOracleRMANData.isDirty = true;
	    if (theWaitTimeForDeviceNS.getText().length() > 0) {
		theOracleRMANData.theDevicesAvailableTime = Long.parseLong(theWaitTimeForDeviceTF.getText());
	    }
	    // Writes the current wait time to standard output on every wait-time text event.
	    System.out.println("theOracleRMANData.theDevicesAvailableTime:"+theOracleRMANData.theDevicesAvailableTime);
	}
    }

    /**
     * Static, so the localized title can be read without building a panel.
     */
    public static final String name(){
        return (StringSet.getString("Oracle.RMANAdvancedOption"));
    }

    /**
     * Called from init's tree walk; refresh later reads the stored value.
     */
    public final void setHostType(int hostType){
	theHostType = hostType;
    }

    /**
     * The data object is installed and isDirty cleared before any widget is written. Text events
     * raised while the fields are filled therefore find non-null data, and they compare equal to
     * what was just stored.
     */
    public final void refresh(Object aBackupData){
	theOracleRMANData = (OracleRMANData)aBackupData;
	theOracleRMANData.isDirty = false;
	boolean isC042OracleIBM = false;
	if (theHostType == 4)
	    isC042OracleIBM = true;

	// setNum loads the six numeric values; the copies and wait-time values below go in as text
	// instead.
	theBackupPieceSizeTF.setNum(theOracleRMANData.bakPieceSize);
	theBackupSetSizeTF.setNum(theOracleRMANData.bakSetSize);
	theReadRateTF.setNum(theOracleRMANData.readRate);
	theMaximumNumberOfOpenedFilesTF.setNum(theOracleRMANData.maxOpenFiles);
	theNumberOfFilesPerBackupSetTF.setNum(theOracleRMANData.numFilesPerBakSet);
	theBlockSizeTF.setNum(theOracleRMANData.blockSize);

        // Writes through the spinner's own text field, the same object textValueChanged watches.
        theNumberOfCopiesTF.setText(String.valueOf(theOracleRMANData.numCopies));

	// The archived-log section is loaded from the same data object as this panel.
	theArchivedLogSelectionPanel.refresh(theOracleRMANData);	

	theRMANBackupTagTF.setText(theOracleRMANData.backupTag);
	// Both branches amount to setState(isIncludeRecoveryArea).
	if (theOracleRMANData.isIncludeRecoveryArea) {
	    theIncludeRecoveryAreaCB.setState(true);
	} else {
	    theIncludeRecoveryAreaCB.setState(false);
	}
	theRMANScriptTF.setText(theOracleRMANData.RManScript);
        continueBackupCB.setState(theOracleRMANData.isBackupDevicesNoAvailable);
        // The long is converted to decimal text, the same form textValueChanged compares against.
        theWaitTimeForDeviceTF.setText(Long.toString(theOracleRMANData.theDevicesAvailableTime));
    }

    /**
     * Puts focus on the first field in tab order and selects its contents, so typing replaces the
     * current value.
     */
    public final void setFocus(){
        theBackupPieceSizeTF.requestFocus();
        theBackupPieceSizeTF.selectAll();
    }

    /**
     * Spinner button actions always set isDirty, with no comparison against the stored value. The
     * two source checks are independent ifs, and each copies its spinner's current text into the
     * data object.
     */
    class ActionEventHandler implements ActionListener{
        public void actionPerformed(ActionEvent evt){
             if(evt.getSource() == theNumberOfCopiesNS) {
                // Reads the spinner's text at the moment the action is handled and parses it as
                // the copy count.
                theOracleRMANData.numCopies = Integer.parseInt(theNumberOfCopiesNS.getText());
                theOracleRMANData.isDirty = true;
             }
             if(evt.getSource() == theWaitTimeForDeviceNS) {
                theOracleRMANData.theDevicesAvailableTime = Long.parseLong(theWaitTimeForDeviceNS.getText());
                theOracleRMANData.isDirty = true;
             }
        }
    }

    /**
     * Each checkbox toggle copies its new state into the data object and sets isDirty without
     * comparing it to the stored value.
     */
    class ItemEventHandler implements ItemListener {
        public void itemStateChanged(ItemEvent evt) {
            if(evt.getSource() == theIncludeRecoveryAreaCB) { 
                theOracleRMANData.isIncludeRecoveryArea = theIncludeRecoveryAreaCB.getState();
		theOracleRMANData.isDirty = true;
	    }
            if(evt.getSource() == continueBackupCB) {
                theOracleRMANData.isBackupDevicesNoAvailable = continueBackupCB.getState();
                theOracleRMANData.isDirty = true;
            }
        }
    }
}
