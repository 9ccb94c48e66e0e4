/*
 * Lets the user choose a media pool for a rotation backup job and edit its settings: a pool name
 * field, read-only serial-number details, save-set and retention spinners, two media timeouts and
 * an eject option. Committing the name with Enter, Tab or focus loss looks the pool up through
 * ASDB_MediaPool and fills both the shared RotationData and the display. Other edits reach
 * RotationData through text, action and item listeners as they happen. The shared RotationData
 * comes from the BackupData passed to the constructor, and loadScript copies it back into the
 * controls. destroy detaches every listener and drops the references, so it must be the last call.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.ScrollablePanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.backend.jobscript.ASQJobUnit;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.Separator;
import cai.arcserve.common.ThreeDLabel;
import cai.arcserve.common.UpperTextField;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.lang.PInteger;
import cai.lang.PString;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Observable;
import java.util.Observer;

import fennelix.mct.MlResources;

/**
 * Implements Observer so that an Observable can ask the panel to refresh the save-set spinner, and
 * TextListener so that typing in the spinner text fields is written straight into RotationData.
 */
public class RotationMediaPanel extends ScrollablePanel
        implements Observer, TextListener {

    /**
     * Inner container that holds every control; init adds it to the BorderLayout north slot of
     * this scrollable panel.
     */
    Panel theRotationMediaPanel;
    ThreeDLabel thePoolName3DLabel;
    ThreeDLabel theOwnerName3DLabel;
    ThreeDLabel theBaseSerialNumber3DLabel;
    ThreeDLabel theNextSerialNumber3DLabel;
    ThreeDLabel theMaxSerialNumber3DLabel;
    ThreeDLabel theSerialNumberIncrements3DLabel;
    ThreeDLabel theSaveSet3DLabel;
    /**
     * Each NumSpinner is paired with the TextField returned by its getTextField, and listeners are
     * attached to both so that spinner clicks and typed text update the same RotationData field.
     */
    NumSpinner theSaveSetNS;
    TextField theSaveSetTF;
    NumSpinner theRetentionPeriodNS;
    TextField theRetentionPeriodTF;
    /**
     * Name entry field, limited to 15 characters here; the key and focus handlers also check the
     * length after CheyUtil.to8859Enc conversion.
     */
    UpperTextField theSetNameTF;
    /**
     * Holds the prompt to press Tab or Return until a name is committed; the commit path clears it
     * and typing restores it.
     */
    WMLabel theStatusLabel;
    LabelPanel theOperationPanel;
    TextField theMediaNameTF;
    CheckboxGroup theGroup;
    Checkbox theFullCB;
    Checkbox theIncrementalCB;
    Checkbox theDifferentialCB;
    Checkbox theOffCB;
    /**
     * Shared job state; init also stores this panel into it so other code can reach the panel.
     */
    BackupData theBackupData;
    MlResources res = new MlResources();
    /**
     * Working handle for the pool looked up by name; after a successful lookup the same object is
     * also stored in RotationData.theMediaPool, which owns it from then on.
     */
    ASDB_MediaPool theMediaPool = null;
    /**
     * Set from theBackupData.theRotationData in init, so at that point theRotationData and
     * theBackupData.theRotationData refer to one object, and the handlers use both paths for it.
     */
    RotationData theRotationData;
    Checkbox theFirstMediaTimeoutCB;
    NumSpinner theFirstMediaTimeoutNS;
    TextField theFirstMediaTimeoutTF;
    Label theFirstMediaTimeoutLabel;
    Checkbox theSpanMediaTimeoutCB;
    NumSpinner theSpanMediaTimeoutNS;
    TextField theSpanMediaTimeoutTF;
    Label theSpanMediaTimeoutLabel;
    Checkbox theEjectMediaCB;
   /**
    * All construction work is done in init, which must see a non-null BackupData with its rotation
    * data and dialog font set.
    */
   public RotationMediaPanel(BackupData backupdata) {
        init(backupdata);
    }

    /**
     * Builds the media pool panel from the given backup data.
     */
	private void init(BackupData _theBackupData) {
        // One MyGridBagLayout instance places the top-level rows; the information box below uses
        // its own GridBagLayout and constraints object.
        MyGridBagLayout myGridBagLayout = new MyGridBagLayout();

        Debug.out(999,"RotationMediaPanel::init() called");
        
        // The panel registers itself on the BackupData before anything else, and theRotationData
        // is read from that same object, which is where all later edits are written.
        theBackupData = _theBackupData;
        theBackupData.theRotationMediaPanel = this;
        theRotationData = _theBackupData.theRotationData;
        setLayout(new BorderLayout());

        GridBagConstraints rotationMedia_c = new GridBagConstraints();
        theRotationMediaPanel = new Panel();
        theRotationMediaPanel.setFont(theBackupData.theDialogFont);

        // The same rotationMedia_c object is mutated and reused for each component, so every
        // change to it carries over to the components added after it.
        theRotationMediaPanel.setLayout(myGridBagLayout);
        rotationMedia_c.fill = GridBagConstraints.NONE;
        rotationMedia_c.anchor = GridBagConstraints.WEST;
        rotationMedia_c.weightx = 1.0;
        rotationMedia_c.weighty = 0.0;
        rotationMedia_c.gridwidth = GridBagConstraints.REMAINDER;

        rotationMedia_c.weightx = 0.0;
        rotationMedia_c.gridwidth = 1;
        // First row: caption label, the name field and the status label; the status label uses
        // REMAINDER to close the row.
        Label setL = new Label(StringSet.getString("Media.Pool.Name_"));
        setL.setFont(theBackupData.theDialogFont);

        myGridBagLayout.setConstraints(setL, rotationMedia_c);
        theRotationMediaPanel.add(setL);
        // The four-pixel left inset stays on rotationMedia_c and so also applies to the status
        // label, the separator and the information box.
        rotationMedia_c.insets = new Insets(0, 4, 0, 0);

        // Shown 24 columns wide but capped at 15 characters by setMaxLength.
        theSetNameTF = new UpperTextField("", 24);
        theSetNameTF.setMaxLength(15);

        theSetNameTF.setFont(theBackupData.theDialogFont);

        myGridBagLayout.setConstraints(theSetNameTF, rotationMedia_c);
        theRotationMediaPanel.add(theSetNameTF);


        rotationMedia_c.gridwidth = GridBagConstraints.REMAINDER;
        theStatusLabel = new WMLabel(StrConst.Please_press_Tab_or_Return_to_set_the_Media_Pool_Name);
        theStatusLabel.setWidth(350);
        theStatusLabel.setFont(theBackupData.theDialogFont);

        myGridBagLayout.setConstraints(theStatusLabel, rotationMedia_c);
        theRotationMediaPanel.add(theStatusLabel);

        // A full-width separator: weightx 1 and HORIZONTAL fill stretch it across the row.
        rotationMedia_c.weightx = 1.0;
        rotationMedia_c.fill = GridBagConstraints.HORIZONTAL;
        Separator sep1 = new Separator();

        myGridBagLayout.setConstraints(sep1, rotationMedia_c);
        theRotationMediaPanel.add(sep1);

        // Information box: a LabelPanel with BorderLayout whose centre is the grid panel p1 and
        // whose south edge holds the eject checkbox.
        GridBagLayout gridbagLayout = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        LabelPanel informationPanel = new LabelPanel(StringSet.getString("Media.Pool.Information"));
        informationPanel.setFont(theBackupData.theDialogFont);
        informationPanel.setLayout(new BorderLayout());
        Panel p1 = new Panel();
        p1.setLayout(gridbagLayout);
        // Each detail row in p1 follows one pattern: a caption with gridwidth 1, then a value with
        // gridwidth REMAINDER to end the row. GridBagLayout.setConstraints copies the constraints,
        // so changing c afterwards does not affect components already placed.
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridwidth = 1;
        c.weightx = 0.0;
        Label pl = new  Label( StringSet.getString( "Pool.Name_" ) , Label.LEFT);
        pl.setFont(theBackupData.theDialogFont);
        gridbagLayout.setConstraints(pl, c);
        p1.add(pl);
        
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 0.0;

        // The serial-number labels are read-only and are filled only by loadScript, cleanup and
        // the name commit handlers.
        thePoolName3DLabel = new ThreeDLabel("", 25);
        thePoolName3DLabel.setFont(theBackupData.theDialogFont);

        gridbagLayout.setConstraints(thePoolName3DLabel, c);
        p1.add(thePoolName3DLabel);
        c.gridwidth = 1;
        c.weightx = 0.0;

        pl = new Label( StringSet.getString( "Owner.Name_" ), Label.LEFT);
        pl.setFont(theBackupData.theDialogFont);
        gridbagLayout.setConstraints(pl, c);
        p1.add(pl);
        
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 0.0;
        theOwnerName3DLabel = new ThreeDLabel("", 25);
        theOwnerName3DLabel.setFont(theBackupData.theDialogFont);
        gridbagLayout.setConstraints(theOwnerName3DLabel, c);
        p1.add(theOwnerName3DLabel);
        c.gridwidth = 1;
        c.weightx = 0.0;

        pl = new Label( StringSet.getString( "Base.Serial.Number_" ), Label.LEFT);
        pl.setFont(theBackupData.theDialogFont);
        gridbagLayout.setConstraints(pl, c);
        p1.add(pl);
        
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 0.0;
        theBaseSerialNumber3DLabel = new ThreeDLabel("", 25);
        theBaseSerialNumber3DLabel.setFont(theBackupData.theDialogFont);
        gridbagLayout.setConstraints(theBaseSerialNumber3DLabel, c);
        p1.add(theBaseSerialNumber3DLabel);
        c.gridwidth = 1;
        c.weightx = 0.0;

        pl = new Label( StringSet.getString( "Next.Serial.Number_" ), Label.LEFT);
        pl.setFont(theBackupData.theDialogFont);
        gridbagLayout.setConstraints(pl, c);
        p1.add(pl);
        
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 0.0;
        theNextSerialNumber3DLabel = new ThreeDLabel("", 25);
        theNextSerialNumber3DLabel.setFont(theBackupData.theDialogFont);
        gridbagLayout.setConstraints(theNextSerialNumber3DLabel, c);
        p1.add(theNextSerialNumber3DLabel);
        c.gridwidth = 1;
        c.weightx = 0.0;

        pl = new Label( StringSet.getString( "Max.Serial.Number_" ), Label.LEFT);
        pl.setFont(theBackupData.theDialogFont);
        gridbagLayout.setConstraints(pl, c);
        p1.add(pl);
        
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 0.0;
        theMaxSerialNumber3DLabel = new ThreeDLabel("", 25);
        theMaxSerialNumber3DLabel.setFont(theBackupData.theDialogFont);
        gridbagLayout.setConstraints(theMaxSerialNumber3DLabel, c);
        p1.add(theMaxSerialNumber3DLabel);
        c.gridwidth = 1;
        c.weightx = 0.0;

        pl = new Label( StringSet.getString( "Serial.Number.Increments_" ), Label.LEFT);
        pl.setFont(theBackupData.theDialogFont);
        gridbagLayout.setConstraints(pl, c);
        p1.add(pl);
        
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 0.0;
        theSerialNumberIncrements3DLabel = new ThreeDLabel("", 25);
        theSerialNumberIncrements3DLabel.setFont(theBackupData.theDialogFont);
        gridbagLayout.setConstraints(theSerialNumberIncrements3DLabel, c);
        p1.add(theSerialNumberIncrements3DLabel);
        c.gridwidth = 1;
        c.weightx = 0.0;

        pl = new Label( StringSet.getString( "Min#.of.Media.in.Save.Set_" ), Label.LEFT);
        pl.setFont(theBackupData.theDialogFont);
        gridbagLayout.setConstraints(pl, c);
        p1.add(pl);
        
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 0.0;

        // Minimum 0 for the save-set count; its text field is kept in theSaveSetTF so text changes
        // can be heard directly.
        theSaveSetNS = new NumSpinner("", 4);
        theSaveSetNS.setMin(0);
        theSaveSetTF = theSaveSetNS.getTextField();
        theSaveSetNS.setFont(theBackupData.theDialogFont);
        gridbagLayout.setConstraints(theSaveSetNS, c);
        p1.add(theSaveSetNS);
        c.gridwidth = 1;

        pl = new Label( StringSet.getString( "Retention.Period(days)_" ), Label.LEFT);
        pl.setFont(theBackupData.theDialogFont);
        gridbagLayout.setConstraints(pl, c);
        p1.add(pl);
        
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 0.0;
        // Retention period in days, also with a floor of 0.
        theRetentionPeriodNS = new NumSpinner("", 4);
        theRetentionPeriodNS.setFont(theBackupData.theDialogFont);
        theRetentionPeriodNS.setMin(0);
        theRetentionPeriodTF = theRetentionPeriodNS.getTextField();
        gridbagLayout.setConstraints(theRetentionPeriodNS, c);
        p1.add(theRetentionPeriodNS);

        c.gridwidth = 1;
        c.weightx = 0.0;
        // Timeout rows are checkbox, spinner, then a Minute(s) label. The label has weightx 1, so
        // it takes the spare width and keeps the first three packed to the left.
        theFirstMediaTimeoutCB = new Checkbox(StringSet.getString("Timeout.for.First.Media"));
        theFirstMediaTimeoutCB.setFont(theBackupData.theDialogFont);
        theFirstMediaTimeoutCB.setState(true);
        gridbagLayout.setConstraints(theFirstMediaTimeoutCB, c);
        p1.add(theFirstMediaTimeoutCB);
        // The timeout spinners start from the strings already in RotationData and keep a floor of
        // 1 minute.
        theFirstMediaTimeoutNS = new NumSpinner(theBackupData.theRotationData.theFirstMediaTimeoutStr, 4);
        theFirstMediaTimeoutTF = theFirstMediaTimeoutNS.getTextField();
        theFirstMediaTimeoutNS.setFont(theBackupData.theDialogFont);
        theFirstMediaTimeoutNS.setMin(1);
        theFirstMediaTimeoutNS.setEnabled(true);
        gridbagLayout.setConstraints(theFirstMediaTimeoutNS, c);
        p1.add(theFirstMediaTimeoutNS);
        theFirstMediaTimeoutLabel = new Label(StringSet.getString("Minute(s)"));
        theFirstMediaTimeoutLabel.setFont(theBackupData.theDialogFont);
        theFirstMediaTimeoutLabel.setEnabled(true);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1.0;
        gridbagLayout.setConstraints(theFirstMediaTimeoutLabel, c);
        p1.add(theFirstMediaTimeoutLabel);

        c.gridwidth = GridBagConstraints.REMAINDER;
        // A note row under the first-media timeout; its 20-pixel left indent is applied only to
        // this row because the earlier insets are saved and put back right after it.
        WMLabel oMl = new WMLabel(StringSet.getString("500.minutes.for.multistreaming.jobs"));
        Insets bakInsets = c.insets;
        c.insets = new Insets(2, 20, 2, 0);
        gridbagLayout.setConstraints(oMl, c);
        p1.add(oMl);
        c.insets = bakInsets;

        // The span-media row follows the same pattern as the first-media row and starts checked
        // and enabled.
        theSpanMediaTimeoutCB = new Checkbox(StringSet.getString("Timeout.for.Span.Media"));
        theSpanMediaTimeoutCB.setFont(theBackupData.theDialogFont);
        theSpanMediaTimeoutCB.setState(true);
        c.gridwidth = 1;
        c.weightx = 0.0;
        gridbagLayout.setConstraints(theSpanMediaTimeoutCB, c);
        p1.add(theSpanMediaTimeoutCB);
        theSpanMediaTimeoutNS = new NumSpinner(theBackupData.theRotationData.theSpanMediaTimeoutStr, 4);
        theSpanMediaTimeoutTF = theSpanMediaTimeoutNS.getTextField();
        theSpanMediaTimeoutNS.setFont(theBackupData.theDialogFont);
        theSpanMediaTimeoutNS.setEnabled(true);
        theSpanMediaTimeoutNS.setMin(1);
        gridbagLayout.setConstraints(theSpanMediaTimeoutNS, c);
        p1.add(theSpanMediaTimeoutNS);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1.0;
        theSpanMediaTimeoutLabel = new Label(StringSet.getString("Minute(s)"));
        theSpanMediaTimeoutLabel.setFont(theBackupData.theDialogFont);
        theSpanMediaTimeoutLabel.setEnabled(true);
        gridbagLayout.setConstraints(theSpanMediaTimeoutLabel, c);
        p1.add(theSpanMediaTimeoutLabel);




        // The information box ends the top-level grid: gridwidth and gridheight are REMAINDER, and
        // NORTHWEST anchoring pins it to the top left.
        rotationMedia_c.weightx = 0.0;

        rotationMedia_c.weighty = 0.0;
        rotationMedia_c.fill = GridBagConstraints.NONE;
        rotationMedia_c.anchor = GridBagConstraints.NORTHWEST;
        rotationMedia_c.gridwidth = GridBagConstraints.REMAINDER;
        rotationMedia_c.gridheight = GridBagConstraints.REMAINDER;
        myGridBagLayout.setConstraints(informationPanel, rotationMedia_c);
        theRotationMediaPanel.add(informationPanel);
        informationPanel.add("Center", p1);

        // Sits under the grid; its state is written to RotationData.isEjectMedia by
        // ItemEventHandler.
        theEjectMediaCB = new Checkbox(StringSet.getString("Eject.Media"));
        theEjectMediaCB.setFont(theBackupData.theDialogFont);
        informationPanel.add("South", theEjectMediaCB);
        add("North", theRotationMediaPanel);

        // Controls are filled from the job only when one is loaded. Because no listener is
        // attached yet, the values loadScript writes cannot call back into textValueChanged or the
        // key handlers.
        if (theBackupData.theJob != null) {
            loadScript();
        }

        // Text listeners go on the four spinner text fields only, not on the name field, so typing
        // a name does not change RotationData until it is committed.
        theSaveSetTF.addTextListener(this);
        theRetentionPeriodTF.addTextListener(this);
        theFirstMediaTimeoutTF.addTextListener(this);
        theSpanMediaTimeoutTF.addTextListener(this);

        // One KeyEventHandler serves three fields, but it acts only on events from the name field;
        // keys in the save-set and retention fields pass through it unchanged.
        KeyEventHandler keyeventhandler = new KeyEventHandler(this);
        theSetNameTF.addKeyListener(keyeventhandler);
        theSaveSetTF.addKeyListener(keyeventhandler);
        theRetentionPeriodTF.addKeyListener(keyeventhandler);

        // Focus loss on the name field runs the same validation and pool lookup as pressing Enter
        // or Tab.
        FocusEventHandler feh = new FocusEventHandler(this);
        theSetNameTF.addFocusListener(feh);

        // Action events cover spinner button clicks and Enter in the two numeric text fields, and
        // store the values in RotationData the way textValueChanged does.
        ActionEventHandler aeh = new ActionEventHandler();
        theSaveSetNS.addActionListener(aeh);
        theSaveSetTF.addActionListener(aeh);
        theRetentionPeriodNS.addActionListener(aeh);
        theRetentionPeriodTF.addActionListener(aeh);
        theFirstMediaTimeoutNS.addActionListener(aeh);
        theSpanMediaTimeoutNS.addActionListener(aeh);
        // One ItemEventHandler serves all three checkboxes and tells them apart by event source.
        ItemEventHandler ieh = new ItemEventHandler();
        theFirstMediaTimeoutCB.addItemListener(ieh);
        theSpanMediaTimeoutCB.addItemListener(ieh);
        theEjectMediaCB.addItemListener(ieh);

        Debug.out(999,"RotationMediaPanel::init() finished");

    }

    /**
     * Adds a fixed 10-pixel margin on each side of the panel's content.
     */
    public Insets getInsets() {
        return new Insets(10, 10, 10, 10);
    }

    /**
     * Writes the changed field into RotationData at once. The save-set and retention values are
     * read back through the spinner's getNum, while the timeouts are stored as the raw field text
     * without parsing.
     */
    public void textValueChanged(TextEvent _oI) {
        if (_oI.getSource() == theSaveSetTF) {
            theRotationData.theTapesInSaveSet = theSaveSetNS.getNum();
        } else if (_oI.getSource() == theRetentionPeriodTF) {
            theRotationData.theRetentionPeriod = theRetentionPeriodNS.getNum();
        } else if (_oI.getSource() == theFirstMediaTimeoutTF) {
            theBackupData.theRotationData.theFirstMediaTimeoutStr = theFirstMediaTimeoutTF.getText();

        } else if (_oI.getSource() == theSpanMediaTimeoutTF) {
            theBackupData.theRotationData.theSpanMediaTimeoutStr = theSpanMediaTimeoutTF.getText();

        }

        return;
    }

    /**
     * Derives a default save-set size from the seven-entry job unit array: it counts entries whose
     * job type is nonzero and whose options value is 1, then subtracts one. For example, five such
     * entries give 4, and no such entries give -1. theJobUnit must hold seven non-null entries.
     */
    public final int getMinSaveSet() {
        int totalNum = 0;
        ASQJobUnit tmpJU;
        // A fixed bound of 7 is used, so a shorter theJobUnit array would throw
        // ArrayIndexOutOfBoundsException.
        for (int days = 0; days < 7; days++) {
            tmpJU = theRotationData.theJobUnit[days];
            if (tmpJU.getJobType() != 0) {
                if (tmpJU.getOptions() == 1)
                {
                    totalNum++;

                }
            }
        }
        return totalNum - 1;
    }

    /**
     * Ignores any notification whose argument is not an Integer. For an Integer it does not read
     * the value; it reloads the save-set spinner from theRotationData.theTapesInSaveSet.
     */
    public void update(Observable _oO, Object _oF) {

        if (!(_oF instanceof Integer)) {
            return;
        }
        String sTmp = null;
        sTmp = "";
        // Appending the int to an empty string turns it into its decimal text, such as 3 becoming
        // "3".
        sTmp += theRotationData.theTapesInSaveSet;
        theSaveSetNS.setText(sTmp);
    }

    /**
     * Blanks the name, serial and numeric fields. It puts both timeout checkboxes back to checked
     * and reloads the timeout spinners from the strings still held in RotationData; RotationData
     * itself is not cleared here.
     */
    void cleanup() {
        theSetNameTF.setText("");
        thePoolName3DLabel.setText("");
        theOwnerName3DLabel.setText("");
        theRetentionPeriodTF.setText("");
        theSaveSetTF.setText("");
        theBaseSerialNumber3DLabel.setText("");
        theNextSerialNumber3DLabel.setText("");
        theMaxSerialNumber3DLabel.setText("");
        theSerialNumberIncrements3DLabel.setText("");
        theSaveSetNS.setText("");
        theRetentionPeriodNS.setText("");

        // Clearing the fields runs the text listener, so theTapesInSaveSet and theRetentionPeriod
        // are then set from whatever getNum returns for an empty field.
        theFirstMediaTimeoutCB.setState(true);
        theFirstMediaTimeoutNS.setText(theBackupData.theRotationData.theFirstMediaTimeoutStr);
        theSpanMediaTimeoutCB.setState(true);
        theSpanMediaTimeoutNS.setText(theBackupData.theRotationData.theSpanMediaTimeoutStr);
        theSpanMediaTimeoutNS.setEnabled(true);

    }

    /**
     * Copies the job's rotation settings from RotationData into every control and enables each
     * timeout spinner only when its flag is set. It must run before listeners are attached (as
     * init does) or it will echo its own writes back into RotationData.
     */
    public final void loadScript() {

        Debug.out(888,"RotationMediaPanel::loadScript() called");
        String sTmp = null;
        sTmp = "";
        // The save-set count is written through the spinner here and again through its text field
        // further down, with the same value both times.
        sTmp += theRotationData.theTapesInSaveSet;
        theSaveSetNS.setText(sTmp);
        theSetNameTF.setText(theRotationData.theSetName);
        thePoolName3DLabel.setText(theRotationData.theSetName);
        theOwnerName3DLabel.setText(theRotationData.thePoolOwner);
        theBaseSerialNumber3DLabel.setText(theRotationData.theBaseSerialNumber);
        theNextSerialNumber3DLabel.setText(theRotationData.theNextSerialNumber);
        theMaxSerialNumber3DLabel.setText(theRotationData.theMaxSerialNumber);
        theSerialNumberIncrements3DLabel.setText(theRotationData.theSerialNumberIncrements);

        sTmp = "";
        sTmp += theRotationData.theRetentionPeriod;
        theRetentionPeriodTF.setText(sTmp);

        sTmp = "";
        sTmp += theRotationData.theTapesInSaveSet;
        theSaveSetTF.setText(sTmp);

        // Reads the checkbox flags straight from RotationData, unlike init, which always starts
        // them checked.
        theFirstMediaTimeoutCB.setState(theBackupData.theRotationData.isTimeoutForFirstMedia);
        theFirstMediaTimeoutNS.setEnabled(theBackupData.theRotationData.isTimeoutForFirstMedia);
        theFirstMediaTimeoutNS.setText(theBackupData.theRotationData.theFirstMediaTimeoutStr);

        theSpanMediaTimeoutCB.setState(theBackupData.theRotationData.isTimeoutForSpanMedia);
        theSpanMediaTimeoutNS.setEnabled(theBackupData.theRotationData.isTimeoutForSpanMedia);
        theSpanMediaTimeoutNS.setText(theBackupData.theRotationData.theSpanMediaTimeoutStr);

        theEjectMediaCB.setState(theRotationData.isEjectMedia);
        // Marks the existing set as preserved every time a script is loaded.
        theRotationData.isPreserveSet = true;


    }

    /**
     * Static nested class, so it reaches the panel only through the reference passed to its
     * constructor.
     */
    static class FocusEventHandler extends FocusAdapter {

        private final RotationMediaPanel m_oRMP;

        FocusEventHandler(RotationMediaPanel _oRMP) {
            m_oRMP = _oRMP;
        }

        public void focusGained(FocusEvent focusevent) {
        }

        /**
         * Commits the name when the field loses focus. It rejects names longer than 15 after
         * conversion or names containing '*', does nothing without a database, then filters the
         * name, stores it and reloads the pool details.
         */
        public void focusLost(FocusEvent focusevent) {
            // The limit is checked on the converted text, so a name can pass the field's own
            // 15-character limit and still be rejected here if conversion makes it longer.
            if (CheyUtil.to8859Enc( m_oRMP.theSetNameTF.getText() ).length () > 15) {
                MsgBox msgbox = new MsgBox(m_oRMP, StringSet.getString("Backup.Manager"), 3, StringSet.getString("MediaPoolNameTooLong"), 1);
                msgbox.setVisible(true);
                return;
            }


            // This dialog is made modal before it is shown; the length dialog above is shown
            // without that call.
            if (m_oRMP.theSetNameTF.getText().indexOf('*') > -1) {
                MsgBox msgbox = new MsgBox(m_oRMP, StringSet.getString("Backup.Manager"), 3, StringSet.getString("IllegalMediaPoolName"), 1);
                msgbox.setModal(true);
                msgbox.setVisible(true);
                return;
            }
            // Without a database connection the name is neither stored nor looked up, and the
            // previous values stay in place.
            if (m_oRMP.theBackupData.theDatabase == null) {
                return;
            }

            m_oRMP.theSetNameTF.setText(m_oRMP.theSetNameTF.getText());
            String sName = m_oRMP.theSetNameTF.getText();
            // If the filter changes the name, the field is updated so that it shows exactly the
            // name that is stored and looked up.
            String sFiltered = CheyUtil.mediaPoolNameFilter(sName);
            if (!sFiltered.equals(sName)) {
                m_oRMP.theSetNameTF.setText(sFiltered);
                sName = sFiltered;
            }
            // The name is stored even when empty. An empty name clears the display fields but
            // leaves the other RotationData values and any earlier pool handle as they were.
            m_oRMP.theRotationData.theSetName = sName;
            if (sName.equals("")) {
                m_oRMP.thePoolName3DLabel.setText("");
                m_oRMP.theOwnerName3DLabel.setText("");
                m_oRMP.theRetentionPeriodTF.setText("");
                m_oRMP.theSaveSetTF.setText("");
                m_oRMP.theBaseSerialNumber3DLabel.setText("");
                m_oRMP.theNextSerialNumber3DLabel.setText("");
                m_oRMP.theMaxSerialNumber3DLabel.setText("");
                m_oRMP.theSerialNumberIncrements3DLabel.setText("");
            } else {
                m_oRMP.theStatusLabel.setText("");
                m_oRMP.thePoolName3DLabel.setText(sName);
                try {
                    PString pTmp1 = new PString();
                    PString pTmp2 = new PString();
                    PString pTmp3 = new PString();
                    PString pTmp4 = new PString();
                    PString pTmp5 = new PString();
                    PString pTmp6 = new PString();
                    PInteger pInteger1 = new PInteger();
                    PInteger pInteger2 = new PInteger();
                    PInteger pInteger3 = new PInteger();

                    // Any pool object left by an earlier lookup is destroyed before the new one is
                    // built, so only one handle is live at a time; later this handle is replaced
                    // in RotationData.
                    m_oRMP.theMediaPool = m_oRMP.theRotationData.theMediaPool;
                    if (m_oRMP.theMediaPool != null) {
                        Debug.out(888,"RotationPanel::keyPress()-> destruct MPool " + m_oRMP.theMediaPool);
                        m_oRMP.theMediaPool.destructor();
                        m_oRMP.theMediaPool = null;
                    }

                    // The pool is opened by the converted name through the database object
                    // handler; exists() returning 0 is taken as no pool with that name.
                    m_oRMP.theMediaPool = new ASDB_MediaPool(m_oRMP.theBackupData.theDatabaseSC);
                    m_oRMP.theMediaPool.constructor(m_oRMP.theBackupData.theDatabase.objectHandler, CheyUtil.to8859Enc(sName));
                    Debug.out(888,"RotationPanel::keyPress()-> construct MPool " + m_oRMP.theMediaPool);
                    // For a new name, the named handle is destroyed and replaced by one built
                    // without a name. Serial info comes from that handle, and defaults are
                    // applied: retention 7 days, save-set size from getMinSaveSet, owner set to
                    // the current domain user, no create date, and isMediaPoolExisted false.
                    if (m_oRMP.theMediaPool.exists().intValue() == 0) {
                        Debug.out(888,"RotationPanel::keyPress()-> destruct MPool " + m_oRMP.theMediaPool);
                        m_oRMP.theMediaPool.destructor();
                        m_oRMP.theMediaPool = null;
                        m_oRMP.theMediaPool = new ASDB_MediaPool(m_oRMP.theBackupData.theDatabaseSC);
                        m_oRMP.theMediaPool.constructor(m_oRMP.theBackupData.theDatabase.objectHandler);
                        Debug.out(888,"RotationPanel::keyPress()-> construct MPool " + m_oRMP.theMediaPool);
                        m_oRMP.theMediaPool.getSerialInfo(pTmp2, pTmp3, pTmp4, pTmp5);
                        m_oRMP.theRotationData.theRetentionPeriod = 7;
                        m_oRMP.theRotationData.theTapesInSaveSet = m_oRMP.getMinSaveSet();
                        m_oRMP.theRotationData.thePoolOwner = m_oRMP.theBackupData.theDomainUsername;
                        m_oRMP.theRotationData.theCreateDate = null;
                        m_oRMP.theRotationData.isMediaPoolExisted = false;
                    } else {
                        // For an existing pool, one get call fills the holders. pTmp1 is passed in
                        // two places, so both outputs land in the same holder, whose value is not
                        // read afterwards. Retention, save-set size, owner and create date come
                        // from the stored pool.
                        m_oRMP.theMediaPool.get(pTmp1, pTmp1, pTmp6, pInteger1, pInteger2, pTmp2, pTmp3, pTmp4, pTmp5, pInteger3);
                        m_oRMP.theRotationData.theRetentionPeriod = pInteger2.value;
                        m_oRMP.theRotationData.theTapesInSaveSet = pInteger3.value;
                        m_oRMP.theRotationData.thePoolOwner = pTmp6.value;
                        m_oRMP.theRotationData.theCreateDate = pInteger1.value;
                        m_oRMP.theRotationData.isMediaPoolExisted = true;
                    }
                    // Both branches fill pTmp2 to pTmp5 with serial data, so this common tail can
                    // copy them into RotationData and the labels whichever branch ran.
                    m_oRMP.theRotationData.theMediaPool = m_oRMP.theMediaPool;
                    m_oRMP.theRotationData.theBaseSerialNumber = pTmp2.value;
                    m_oRMP.theRotationData.theNextSerialNumber = pTmp3.value;
                    m_oRMP.theRotationData.theMaxSerialNumber = pTmp4.value;
                    m_oRMP.theRotationData.theSerialNumberIncrements = pTmp5.value;
                    m_oRMP.theOwnerName3DLabel.setText(m_oRMP.theRotationData.thePoolOwner);
                    m_oRMP.theBaseSerialNumber3DLabel.setText(pTmp2.value);
                    m_oRMP.theNextSerialNumber3DLabel.setText(pTmp3.value);
                    m_oRMP.theMaxSerialNumber3DLabel.setText(pTmp4.value);
                    m_oRMP.theSerialNumberIncrements3DLabel.setText(pTmp5.value);
                    // Setting the spinner text runs textValueChanged, which writes the same
                    // numbers back into RotationData.
                    m_oRMP.theRetentionPeriodNS.setText("" + m_oRMP.theRotationData.theRetentionPeriod);
                    m_oRMP.theSaveSetNS.setText("" + m_oRMP.theRotationData.theTapesInSaveSet);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    m_oRMP.theRotationData.theMediaPool = null;
                }
            }
        }
    }

    /**
     * Filters keystrokes in the name field: Enter or Tab commits the name, editing and navigation
     * keys always pass, and other keys are limited by length.
     */
    static class KeyEventHandler extends KeyAdapter {

        private final RotationMediaPanel m_oRMP;

        KeyEventHandler(RotationMediaPanel _oRMP) {
            m_oRMP = _oRMP;
        }

        /**
         * Events from the save-set and retention fields also arrive here but fail the source
         * check, so nothing happens for them.
         */
        public void keyPressed(KeyEvent _oKE) {
            if (_oKE.getSource() == m_oRMP.theSetNameTF) {
                // The commit below is the same sequence as FocusEventHandler.focusLost, with one
                // difference for names containing '*'.
                if (_oKE.getKeyCode() == KeyEvent.VK_ENTER || _oKE.getKeyCode() == KeyEvent.VK_TAB) {
                    if (CheyUtil.to8859Enc( m_oRMP.theSetNameTF.getText() ).length () > 15) {
                        MsgBox msgbox = new MsgBox(m_oRMP, StringSet.getString("Backup.Manager"), 3, StringSet.getString("MediaPoolNameTooLong"), 1);
                        msgbox.setVisible(true);
                        return;
                    }


                    // With a '*' in the name, no dialog is shown here; focus moves on, and the
                    // focus-loss handler then shows the invalid-name message.
                    if (m_oRMP.theSetNameTF.getText().indexOf('*') > -1) {
                        m_oRMP.theSetNameTF.transferFocus();
                        return;
                    }
                    if (m_oRMP.theBackupData.theDatabase == null) {
                        return;
                    }
                    m_oRMP.theSetNameTF.setText(m_oRMP.theSetNameTF.getText());
                    String sName = m_oRMP.theSetNameTF.getText();
                    String sFiltered = CheyUtil.mediaPoolNameFilter(sName);
                    if (!sFiltered.equals(sName)) {
                        m_oRMP.theSetNameTF.setText(sFiltered);
                        sName = sFiltered;
                    }
                    m_oRMP.theRotationData.theSetName = sName;
                    if (sName.equals("")) {
                        m_oRMP.thePoolName3DLabel.setText("");
                        m_oRMP.theOwnerName3DLabel.setText("");
                        m_oRMP.theRetentionPeriodTF.setText("");
                        m_oRMP.theSaveSetTF.setText("");
                        m_oRMP.theBaseSerialNumber3DLabel.setText("");
                        m_oRMP.theNextSerialNumber3DLabel.setText("");
                        m_oRMP.theMaxSerialNumber3DLabel.setText("");
                        m_oRMP.theSerialNumberIncrements3DLabel.setText("");
                    } else {
                        m_oRMP.theStatusLabel.setText("");
                        m_oRMP.thePoolName3DLabel.setText(sName);
                        try {
                            PString pTmp1 = new PString();
                            PString pTmp2 = new PString();
                            PString pTmp3 = new PString();
                            PString pTmp4 = new PString();
                            PString pTmp5 = new PString();
                            PString pTmp6 = new PString();
                            PInteger pInteger1 = new PInteger();
                            PInteger pInteger2 = new PInteger();
                            PInteger pInteger3 = new PInteger();

                            // The same single-live-handle rule applies: the previous pool held in
                            // RotationData is destroyed before a new lookup.
                            m_oRMP.theMediaPool = m_oRMP.theRotationData.theMediaPool;
                            if (m_oRMP.theMediaPool != null) {
                                Debug.out(888,"RotationPanel::keyPress()-> destruct MPool " + m_oRMP.theMediaPool);
                                m_oRMP.theMediaPool.destructor();
                                m_oRMP.theMediaPool = null;
                            }
                            m_oRMP.theMediaPool = new ASDB_MediaPool(m_oRMP.theBackupData.theDatabaseSC);
                            m_oRMP.theMediaPool.constructor(m_oRMP.theBackupData.theDatabase.objectHandler, CheyUtil.to8859Enc(sName));
                            Debug.out(888,"RotationPanel::keyPress()-> construct MPool " + m_oRMP.theMediaPool);
                            // A return value of 0 from exists() means no such pool; the branch
                            // then fills in the same defaults as the focus path.
                            if (m_oRMP.theMediaPool.exists().intValue() == 0) {
                                Debug.out(888,"RotationPanel::keyPress()-> destruct MPool " + m_oRMP.theMediaPool);
                                m_oRMP.theMediaPool.destructor();
                                m_oRMP.theMediaPool = null;
                                m_oRMP.theMediaPool = new ASDB_MediaPool(m_oRMP.theBackupData.theDatabaseSC);
                                m_oRMP.theMediaPool.constructor(m_oRMP.theBackupData.theDatabase.objectHandler);
                                Debug.out( 888 ,"RotationPanel::keyPress()-> construct MPool " + m_oRMP.theMediaPool );
                                m_oRMP.theMediaPool.getSerialInfo(pTmp2, pTmp3, pTmp4, pTmp5);
                                m_oRMP.theRotationData.theRetentionPeriod = 7;
                                m_oRMP.theRotationData.theTapesInSaveSet = m_oRMP.getMinSaveSet();
                                m_oRMP.theRotationData.thePoolOwner = m_oRMP.theBackupData.theDomainUsername;
                                m_oRMP.theRotationData.theCreateDate = null;
                                m_oRMP.theRotationData.isMediaPoolExisted = false;
                            } else {
                                m_oRMP.theMediaPool.get(pTmp1, pTmp1, pTmp6, pInteger1, pInteger2, pTmp2, pTmp3, pTmp4, pTmp5, pInteger3);
                                m_oRMP.theRotationData.theRetentionPeriod = pInteger2.value;
                                m_oRMP.theRotationData.theTapesInSaveSet = pInteger3.value;
                                m_oRMP.theRotationData.thePoolOwner = pTmp6.value;
                                m_oRMP.theRotationData.theCreateDate = pInteger1.value;
                                m_oRMP.theRotationData.isMediaPoolExisted = true;
                            }
                            m_oRMP.theRotationData.theMediaPool = m_oRMP.theMediaPool;
                            m_oRMP.theRotationData.theBaseSerialNumber = pTmp2.value;
                            m_oRMP.theRotationData.theNextSerialNumber = pTmp3.value;
                            m_oRMP.theRotationData.theMaxSerialNumber = pTmp4.value;
                            m_oRMP.theRotationData.theSerialNumberIncrements = pTmp5.value;
                            m_oRMP.theOwnerName3DLabel.setText(m_oRMP.theRotationData.thePoolOwner);
                            m_oRMP.theBaseSerialNumber3DLabel.setText(pTmp2.value);
                            m_oRMP.theNextSerialNumber3DLabel.setText(pTmp3.value);
                            m_oRMP.theMaxSerialNumber3DLabel.setText(pTmp4.value);
                            m_oRMP.theSerialNumberIncrements3DLabel.setText(pTmp5.value);
                            m_oRMP.theRetentionPeriodNS.setText("" + m_oRMP.theRotationData.theRetentionPeriod);
                            m_oRMP.theSaveSetNS.setText("" + m_oRMP.theRotationData.theTapesInSaveSet);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            m_oRMP.theRotationData.theMediaPool = null;
                        }
                    }
                } else
                {
                    // Caret movement, Delete, Backspace, Home and End always pass through, so a
                    // name at the length limit can still be edited down.
                    if (_oKE.getKeyCode() == KeyEvent.VK_LEFT || _oKE.getKeyCode() == KeyEvent.VK_NUMPAD4
                            || _oKE.getKeyCode() == KeyEvent.VK_RIGHT || _oKE.getKeyCode() == KeyEvent.VK_NUMPAD6
                            || _oKE.getKeyCode() == KeyEvent.VK_DELETE || _oKE.getKeyCode() == KeyEvent.VK_BACK_SPACE
                            || _oKE.getKeyCode() == KeyEvent.VK_HOME || _oKE.getKeyCode() == KeyEvent.VK_END) {
                        return;

                    } else if (m_oRMP.theSetNameTF.getText().length() >= 16) {
                        if (m_oRMP.theSetNameTF.getSelectionStart() >= 16) {
                            _oKE.consume();
                        } else {
                            return;
                        }
                    } else {
                        // Any other key on a shorter name restores the Tab or Return prompt,
                        // because the name is not committed until then. invalidate and validate
                        // around the label change let the layout react to the new text.
                        m_oRMP.invalidate();
                        m_oRMP.theStatusLabel.setText(StrConst.Please_press_Tab_or_Return_to_set_the_Media_Pool_Name);
                        m_oRMP.validate();
                        // Also copies the current timeout checkbox states and spinner text into
                        // RotationData on each such keystroke.
                        m_oRMP.theBackupData.theRotationData.isTimeoutForFirstMedia = m_oRMP.theFirstMediaTimeoutCB.getState();
                        m_oRMP.theBackupData.theRotationData.theFirstMediaTimeoutStr = m_oRMP.theFirstMediaTimeoutNS.getText();
                        m_oRMP.theBackupData.theRotationData.isTimeoutForSpanMedia = m_oRMP.theSpanMediaTimeoutCB.getState();
                        m_oRMP.theBackupData.theRotationData.theSpanMediaTimeoutStr = m_oRMP.theSpanMediaTimeoutNS.getText();
                    }
                }
            }
        }
    }

    /**
     * Inner class, so it uses the enclosing panel's fields directly.
     */
    class ItemEventHandler implements ItemListener {

        ItemEventHandler() {
        }

        /**
         * Copies a timeout checkbox state into RotationData and enables or disables that row's
         * spinner and Minute(s) label to match. The eject checkbox only updates isEjectMedia.
         */
        public void itemStateChanged(ItemEvent _oIev) {
            if (_oIev.getSource() == theFirstMediaTimeoutCB) {
                theBackupData.theRotationData.isTimeoutForFirstMedia = theFirstMediaTimeoutCB.getState();
                theFirstMediaTimeoutNS.setEnabled(theFirstMediaTimeoutCB.getState());
                theFirstMediaTimeoutLabel.setEnabled(theFirstMediaTimeoutCB.getState());
            } else if (_oIev.getSource() == theSpanMediaTimeoutCB) {
                theBackupData.theRotationData.isTimeoutForSpanMedia = theSpanMediaTimeoutCB.getState();
                theSpanMediaTimeoutNS.setEnabled(theSpanMediaTimeoutCB.getState());
                theSpanMediaTimeoutLabel.setEnabled(theSpanMediaTimeoutCB.getState());

            } else if (_oIev.getSource() == theEjectMediaCB) {
                theRotationData.isEjectMedia = theEjectMediaCB.getState();
            }

        }
    }

    /**
     * Inner class serving spinner clicks and Enter in the numeric fields.
     */
    class ActionEventHandler implements ActionListener {

        ActionEventHandler() {
        }

        /**
         * The timeout branches match only the spinners, not their text fields; typed timeout text
         * reaches RotationData through textValueChanged instead.
         */
        public void actionPerformed(ActionEvent _oAev) {
            if (_oAev.getSource() == theSaveSetNS || _oAev.getSource() == theSaveSetTF) {
                theRotationData.theTapesInSaveSet = theSaveSetNS.getNum();
            } else if (_oAev.getSource() == theRetentionPeriodNS || _oAev.getSource() == theRetentionPeriodTF) {
                theRotationData.theRetentionPeriod = theRetentionPeriodNS.getNum();
            } else if (_oAev.getSource() == theFirstMediaTimeoutNS) {
                theBackupData.theRotationData.theFirstMediaTimeoutStr = theFirstMediaTimeoutTF.getText();

            } else if (_oAev.getSource() == theSpanMediaTimeoutNS) {
                theBackupData.theRotationData.theSpanMediaTimeoutStr = theSpanMediaTimeoutTF.getText();
            }

        }
    }

    /**
     * destroy the Rotation Panel
     */
    public void destroy() {
        // Tears the panel down in an order that is safe for repeated calls: each control is
        // null-checked, its listeners are removed, and the field is set to null. After this the
        // handlers, loadScript and cleanup would read null fields, so destroy must come last.
        Debug.out(1073741824, getClass().getName() + " destory(): Called");

        if (theRotationMediaPanel != null) {
            theRotationMediaPanel.removeAll();
            theRotationMediaPanel = null;
        }
        if (theSaveSetNS != null) {
            // Listener types are passed as Class objects, and each is loaded once through
            // loadClass and kept in its static field by the conditional expression.
            CheyUtil.removeXXXListeners(theSaveSetNS, classActionListener == null ? (classActionListener = loadClass("java.awt.event.ActionListener")) : classActionListener);
            theSaveSetNS = null;
        }

        if (theSaveSetTF != null) {
            CheyUtil.removeXXXListeners(theSaveSetTF, classKeyListener == null ? (classKeyListener = loadClass("java.awt.event.KeyListener")) : classKeyListener);
            // The text listener was added with this panel as the listener, so it is removed by
            // passing the same reference.
            theSaveSetTF.removeTextListener(this);

            theSaveSetTF = null;
        }

        if (theRetentionPeriodNS != null) {
            CheyUtil.removeXXXListeners(theRetentionPeriodNS, classActionListener == null ? (classActionListener = loadClass("java.awt.event.ActionListener")) : classActionListener);
            theRetentionPeriodNS = null;
        }

        if (theRetentionPeriodTF != null) {
            CheyUtil.removeXXXListeners(theRetentionPeriodTF, classKeyListener == null ? (classKeyListener = loadClass("java.awt.event.KeyListener")) : classKeyListener);
            theRetentionPeriodTF.removeTextListener(this);
            theRetentionPeriodTF = null;
        }

        if (theSetNameTF != null) {
            CheyUtil.removeXXXListeners(theSetNameTF, classFocusListener == null ? (classFocusListener = loadClass("java.awt.event.FocusListener")) : classFocusListener);
            CheyUtil.removeXXXListeners(theSetNameTF, classKeyListener == null ? (classKeyListener = loadClass("java.awt.event.KeyListener")) : classKeyListener);
            theSetNameTF.removeTextListener(this);

            theSetNameTF = null;
        }

        if (theOperationPanel != null) {
            theOperationPanel.removeAll();
            theOperationPanel = null;
        }

        if (theMediaNameTF != null) {
            theMediaNameTF.removeTextListener(this);
            theMediaNameTF = null;
        }

        // These references are dropped without removing any listener.
        theGroup = null;
        theFullCB = null;
        theIncrementalCB = null;
        theDifferentialCB = null;
        theOffCB = null;
        theBackupData = null;
        res = null;
        theMediaPool = null;
        theRotationData = null;

        // The checkboxes carry only the shared ItemEventHandler, so removing ItemListeners
        // detaches them fully.
        if (theFirstMediaTimeoutCB != null) {
            CheyUtil.removeXXXListeners(theFirstMediaTimeoutCB, classItemListener == null ? (classItemListener = loadClass("java.awt.event.ItemListener")) : classItemListener);
            theFirstMediaTimeoutCB = null;
        }

        if (theFirstMediaTimeoutNS != null) {
            CheyUtil.removeXXXListeners(theFirstMediaTimeoutNS, classActionListener == null ? (classActionListener = loadClass("java.awt.event.ActionListener")) : classActionListener);
            theFirstMediaTimeoutNS = null;
        }

        if (theFirstMediaTimeoutTF != null) {
            theFirstMediaTimeoutTF.removeTextListener(this);
            theFirstMediaTimeoutTF = null;
        }

        if (theSpanMediaTimeoutCB != null) {
            CheyUtil.removeXXXListeners(theSpanMediaTimeoutCB, classItemListener == null ? (classItemListener = loadClass("java.awt.event.ItemListener")) : classItemListener);
            theSpanMediaTimeoutCB = null;
        }

        if (theSpanMediaTimeoutNS != null) {
            CheyUtil.removeXXXListeners(theSpanMediaTimeoutNS, classActionListener == null ? (classActionListener = loadClass("java.awt.event.ActionListener")) : classActionListener);
            theSpanMediaTimeoutNS = null;
        }

        if (theSpanMediaTimeoutTF != null) {
            theSpanMediaTimeoutTF.removeTextListener(this);
            theSpanMediaTimeoutTF = null;
        }

        if (theEjectMediaCB != null) {
            CheyUtil.removeXXXListeners(theEjectMediaCB, classItemListener == null ? (classItemListener = loadClass("java.awt.event.ItemListener")) : classItemListener);
            theEjectMediaCB = null;
        }

        // Finally removes the outer container from this panel.
        removeAll();
    }

    /**
     * Cached listener Class objects shared by all instances; they start null and are filled on
     * first use in destroy.
     */
    static Class classActionListener;
    static Class classKeyListener;
    static Class classFocusListener;
    static Class classItemListener;

    /**
     * Loads a class by name and rethrows ClassNotFoundException as NoClassDefFoundError, an Error,
     * so callers need no checked-exception handling.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
