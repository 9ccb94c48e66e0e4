/*
 * Builds an AWT form for differential incremental tape copy settings, loads it from a TapeCopyData
 * and writes the user's choices back into that same object. init lays out the controls once;
 * refresh copies data into them and setUserSelection checks the input and copies it back,
 * returning false when it is rejected. itemStateChanged and the enable helpers keep the enabled
 * state of controls in step with the checkboxes and radio buttons. Whether the schedule panel's
 * auto-pilot checkbox is checked picks one of two layouts: a single pool prefix field, or an
 * existing/new media pool choice. The static interval array and the cached itemListenerClass are
 * shared by all instances.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.PackingLayout;
import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_LWMediaPool;
import cai.arcserve.backend.database.PASDB_LWMediaPoolColl;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.PASMS_LW_Group_List;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.Separator;
import cai.arcserve.common.UpperTextField;
import cai.arcserve.jobmanager.StringSet;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * The panel for differential incremental tape copy settings
 */



public class TapeCopyIncPanel extends Panel implements ItemListener
{
    //---------------------Attributes----------------------
    // Enclosing panel with checkbox
    private CheckboxPanel diffIncTapeCopyPanel;


    // Section1 components
    // Section-Enable Differential Incremental Backup Tape Copy
    private Checkbox diffIncCheckbox;

    // Section2 components
    // Section-MediaPool checkbox group and relative works
    private CheckboxGroup diffIncMediaPoolCBG;

    /**
     * Radio buttons of diffIncMediaPoolCBG; exactly one of the pair is selected, and the selection
     * decides whether the pool name comes from the combo or from the new pool text field.
     */
    private Checkbox diffIncExistMediaPoolCB;
    private Checkbox diffIncNewMediaPoolCB;
    private Label groupLabel ;
    private Label GFSPoolPrefixLabel;

    /**
     * Lists "N/A" first and then the media pool names read from the database; see
     * updateMediaChoice.
     */
    private Choice  diffIncMediaPoolCombo;

    // Section3 components

    // Section-Group and Copy label components
    private Choice  diffIncGroupChoice;
    /**
     * Heads the row of week, day, hour and minute spinners that set how long after the job the
     * copy starts.
     */
    private Label   copyLabel;

    // Section4 components
    // Section-Panel for all the Week, Day, Hh, Mm NS components

    // Diff Inc Spin Numbers
    private TextField diffIncMediaPoolPrefixText;
    private Label     diffIncMediaPoolPrefixLabel;
    /**
     * The spinner limits set in init are 0-53 weeks, 0-7 days, 0-23 hours and 0-59 minutes.
     */
    private NumSpinner diffIncWeekNS;
    private NumSpinner diffIncDayNS;
    private NumSpinner diffIncHourNS;
    private NumSpinner diffIncMinNS;

    // -------------------Static Data----------------

    private BackupData theBackupData;

    // For data updating
    TapeCopyData theTapeCopyData;

    /**
     * Starting spinner values in the order week, day, hour, minute, so a new panel shows 0 weeks,
     * 0 days, 0 hours and 30 minutes.
     */
    private static int[]   interval  = {0, 0, 0, 30};
    /**
     * Shown only when auto-pilot is off; when the New pool radio is chosen, its trimmed text
     * becomes the pool name.
     */
    private UpperTextField diffIncNewMediaPoolText;

    /**
     * A 20-pixel left indent that moves controls in under the enclosing checkbox title.
     */
    private static final Insets globalShiftInsets = new Insets(0, 20, 0, 0);
    /**
     * A 20-pixel right margin for the control that ends each grid row.
     */
    private static final Insets rightInsets = new Insets(0,0,0,20);

    private CheckboxPanel diffIncConsPanel;

    /**
     * Checkbox of diffIncConsPanel; when it is checked, the media prefix field is enabled and must
     * not be blank or "*".
     */
    private Checkbox diffIncConsCB;

    CheckboxGroup    theGroup; // For append/overwrite radio button
    Checkbox         theAppendCB;
    Checkbox         theOverwriteCB;
    /**
     * Shown instead of the pool radios and combo when auto-pilot is on; setUserSelection stores
     * its trimmed text as the pool name.
     */
    private UpperTextField diffIncGFSPoolPrefixText;

    /**
     * Focusable controls in the order they are added; init hands the list to the form panel's
     * setTabSequence.
     */
    Vector theTabSeq = new Vector();

    //------------------Methods-----------------

    //Constructor
    public TapeCopyIncPanel( BackupData broadcaster )
    {
        // All building happens in init, so the panel has no child controls until init has run.
        init (broadcaster);
    }

    protected void init(BackupData broadcaster)
    {
        theBackupData = broadcaster;
        // Starts with the BackupData's own TapeCopyData; refresh may later put a different object
        // in its place.
        theTapeCopyData = theBackupData.theTapeCopyData;

        // Enclosing panel uses GridBagLayout
        GridBagLayout      gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        FormPanel formPanel = new FormPanel();

        formPanel.setLayout( new PillarLayout() );

        // Enclosing panel with checkbox
        diffIncTapeCopyPanel =
            new CheckboxPanel( StringSet.getString("Enable.Differential.Incremental.Backup.Tape.Copy") );

        diffIncCheckbox = diffIncTapeCopyPanel.getCheckbox();
        diffIncTapeCopyPanel.setFont( BackupData.theDialogFont );
        Insets m = new Insets( 0, 0, 10, 10);
        diffIncTapeCopyPanel.setOuterMargin(  m );

        diffIncTapeCopyPanel.setLayout( gridbag );
        theTabSeq.addElement(diffIncCheckbox);
        // Build section1
        // Section-MediaPool checkbox group and relative works
        diffIncMediaPoolCBG = new CheckboxGroup();

        diffIncExistMediaPoolCB = new Checkbox( StringSet.getString("Existing_") );
        diffIncExistMediaPoolCB.setState(true);
        diffIncExistMediaPoolCB.addItemListener(this);
        diffIncExistMediaPoolCB.setCheckboxGroup(diffIncMediaPoolCBG);

        c.anchor = GridBagConstraints.WEST;
        c.insets = globalShiftInsets;
        // setConstraints stores a copy of c, so the same constraints object can be changed and
        // reused for the next component.
        gridbag.setConstraints( diffIncExistMediaPoolCB , c);
        diffIncTapeCopyPanel.add( diffIncExistMediaPoolCB );
        theTabSeq.addElement(diffIncExistMediaPoolCB);

        diffIncMediaPoolCombo = new Choice();
        diffIncMediaPoolCombo.setEnabled(false);
        // REMAINDER ends the grid row, which puts the Existing radio and its combo on one row.
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill  = GridBagConstraints.HORIZONTAL;
        c.insets = rightInsets;
        gridbag.setConstraints( diffIncMediaPoolCombo, c);
        diffIncTapeCopyPanel.add( diffIncMediaPoolCombo );
        theTabSeq.addElement(diffIncMediaPoolCombo);

        c.gridwidth = 1;
        c.fill  = GridBagConstraints.NONE;
        c.insets = globalShiftInsets;
        diffIncNewMediaPoolCB = new Checkbox( StringSet.getString("New.Pool_") );
        diffIncNewMediaPoolCB.addItemListener(this);
        diffIncNewMediaPoolCB.setCheckboxGroup(diffIncMediaPoolCBG);
        gridbag.setConstraints( diffIncNewMediaPoolCB , c);
        diffIncTapeCopyPanel.add( diffIncNewMediaPoolCB );
        theTabSeq.addElement(diffIncNewMediaPoolCB);

        c.gridwidth = 1;
        c.fill  = GridBagConstraints.NONE;
        c.insets = globalShiftInsets;
        GFSPoolPrefixLabel = new Label( StringSet.getString("MediaPool.Prefix_") );
        gridbag.setConstraints( GFSPoolPrefixLabel, c );
        diffIncTapeCopyPanel.add( GFSPoolPrefixLabel );
        theTabSeq.addElement(GFSPoolPrefixLabel);

        diffIncNewMediaPoolText = new UpperTextField( "", 20);
        // The field is 20 columns wide but accepts at most 15 characters.
        diffIncNewMediaPoolText.setMaxLength(15);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill  = GridBagConstraints.HORIZONTAL;
        c.insets = rightInsets;
        gridbag.setConstraints( diffIncNewMediaPoolText, c);
        diffIncTapeCopyPanel.add( diffIncNewMediaPoolText );
        theTabSeq.addElement(diffIncNewMediaPoolText);

        diffIncGFSPoolPrefixText= new UpperTextField( "", 20);
        diffIncGFSPoolPrefixText.setMaxLength(15);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill  = GridBagConstraints.HORIZONTAL;
        c.insets = rightInsets;
        gridbag.setConstraints( diffIncGFSPoolPrefixText, c);
        diffIncTapeCopyPanel.add( diffIncGFSPoolPrefixText );
        theTabSeq.addElement(diffIncGFSPoolPrefixText);

        // The same auto-pilot visibility switch is repeated in refresh; the two copies must stay
        // matched, or the panel would show different controls after its first refresh.
        if ( theBackupData.theSchedulePanel != null &&
             theBackupData.theSchedulePanel.theAutoPilotCB.getState() ){
            diffIncExistMediaPoolCB.setVisible(false);
            diffIncMediaPoolCombo.setVisible(false);
            diffIncNewMediaPoolCB.setVisible(false);
            GFSPoolPrefixLabel.setVisible(true);
            diffIncNewMediaPoolText.setVisible(false);
            diffIncGFSPoolPrefixText.setVisible(true);
        } else {
            diffIncExistMediaPoolCB.setVisible(true);
            diffIncMediaPoolCombo.setVisible(true);
            diffIncNewMediaPoolCB.setVisible(true);
            GFSPoolPrefixLabel.setVisible(false);
            diffIncNewMediaPoolText.setVisible(true);
            diffIncGFSPoolPrefixText.setVisible(false);
        }
        // Build section 2

        // Separator
        Separator separator = new Separator( 4, 100);
        // c.gridwidth is still REMAINDER and fill still HORIZONTAL from the prefix field above, so
        // the separator gets a whole row and stretches across it.
        m = new Insets( 5, 20, 5, 17 );
        c.insets = m;
        gridbag.setConstraints( separator, c );
        diffIncTapeCopyPanel.add( separator );

        groupLabel = new Label( StringSet.getString("Group_") );

        c.gridwidth = 1;
        c.fill = GridBagConstraints.NONE;
        c.insets = globalShiftInsets;
        gridbag.setConstraints( groupLabel, c);
        diffIncTapeCopyPanel.add( groupLabel );

        // -----------------Section 3 relative initializations
        diffIncGroupChoice = new Choice();

        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = rightInsets;
        gridbag.setConstraints( diffIncGroupChoice, c);
        diffIncTapeCopyPanel.add( diffIncGroupChoice );
        theTabSeq.addElement(diffIncGroupChoice);

        // Set layout for section3 and section4
        // ---------------------section4--------------------------------

        copyLabel = new Label( StringSet.getString("Copy.After.Job.Ends_") );
        // gridwidth is still REMAINDER from the group choice, so this label takes a row of its own
        // and the spinner panel goes on the next row, indented 40 pixels.
        c.insets = globalShiftInsets;
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints( copyLabel, c );
        diffIncTapeCopyPanel.add( copyLabel );

        Panel intervalPanel = new Panel();
        intervalPanel.setLayout( new PackingLayout( 0, 2, 4 ) );

        diffIncWeekNS = new NumSpinner( interval[0], 2);
        diffIncWeekNS.setMin(0);
        diffIncWeekNS.setMax(53);
        intervalPanel.add( diffIncWeekNS );
        intervalPanel.add( new Label( StringSet.getString("weeks")) );
        diffIncDayNS = new NumSpinner( interval[1], 2);
        diffIncDayNS.setMin(0);
        diffIncDayNS.setMax(7);
        intervalPanel.add( diffIncDayNS );
        intervalPanel.add( new Label( StringSet.getString("days")) );
        diffIncHourNS = new NumSpinner( interval[2], 2);
        diffIncHourNS.setMin(0);
        diffIncHourNS.setMax(23);
        intervalPanel.add( diffIncHourNS );
        intervalPanel.add( new Label( StringSet.getString("hours")) );
        diffIncMinNS = new NumSpinner( interval[3], 2);
        diffIncMinNS.setMin(0);
        diffIncMinNS.setMax(59);
        intervalPanel.add( diffIncMinNS );
        intervalPanel.add( new Label( StringSet.getString("minutes")) );
        theTabSeq.addElement(diffIncWeekNS);
        theTabSeq.addElement(diffIncDayNS);
        theTabSeq.addElement(diffIncHourNS);
        theTabSeq.addElement(diffIncMinNS);
        m = new Insets(0, 40, 0, 0);
        c.insets = m;
        gridbag.setConstraints( intervalPanel, c );
        diffIncTapeCopyPanel.add( intervalPanel );

        // ---------------------section5--------------------------------
        // Start sections for data consolidation
        diffIncConsPanel = new CheckboxPanel(StringSet.getString("Consolidate.data.across.jobs.while.copying"));
        diffIncConsCB = diffIncConsPanel.getCheckbox();
        diffIncConsCB.addItemListener(this);
        theTabSeq.addElement(diffIncConsCB);

        // gridbag still points to the outer panel's layout here; the next line binds it to a new
        // GridBagLayout, which the child panel and the copy-method panel then use.
        diffIncConsPanel.setLayout( gridbag );
        Panel diffIncConsPanelChild = new Panel();
        diffIncConsPanelChild.setLayout( gridbag = new GridBagLayout());
        // Fresh constraints clear the REMAINDER width and the insets left over from the outer
        // grid.
        c = new GridBagConstraints();

        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = globalShiftInsets;
        c.weightx = 0;

        diffIncMediaPoolPrefixLabel = new Label( StringSet.getString("Media.Prefix_"));
        diffIncMediaPoolPrefixText = new TextField("", 30);
        gridbag.setConstraints( diffIncMediaPoolPrefixLabel,  c);
        diffIncConsPanelChild.add( diffIncMediaPoolPrefixLabel );

        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = rightInsets;
        gridbag.setConstraints( diffIncMediaPoolPrefixText, c);
        diffIncConsPanelChild.add( diffIncMediaPoolPrefixText);
        theTabSeq.addElement(diffIncMediaPoolPrefixText);

        LabelPanel theCopyMethodPanel = new LabelPanel( StringSet.getString("Copy.Method") );
        theCopyMethodPanel.setLayout( gridbag );
        theGroup =  new CheckboxGroup();
        theAppendCB       =  new Checkbox( StringSet.getString("Append"), theGroup, false );
        theAppendCB.setFont( BackupData.theDialogFont );
        theTabSeq.addElement(theAppendCB);
        theCopyMethodPanel.add( theAppendCB );

        theOverwriteCB = new Checkbox( StringSet.getString("Overwrite"), theGroup, false );
        theOverwriteCB.setFont( BackupData.theDialogFont );
        theTabSeq.addElement(theOverwriteCB);
        theCopyMethodPanel.add( theOverwriteCB );
        // Default APPEND
        theGroup.setSelectedCheckbox( theAppendCB );


        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.HORIZONTAL;
        gridbag.setConstraints( theCopyMethodPanel, c);
        diffIncConsPanelChild.add(  theCopyMethodPanel );
        diffIncConsPanel.add( diffIncConsPanelChild );

        diffIncTapeCopyPanel.add( diffIncConsPanel );

        // ********************************************

        uniMediaPrefixState();
        uniMediaPoolState();

        // Here the master checkbox is applied after the two uni helpers; refresh and
        // itemStateChanged run them in the opposite order.
        diffIncTapeCopyPanel.enableComponents( diffIncCheckbox.getState(), true, diffIncTapeCopyPanel);

        // Replace the main checkbox's item listeners with this panel
        CheyUtil.removeXXXListeners(diffIncCheckbox,
                                    itemListenerClass == null ? (itemListenerClass = classForName("java.awt.event.ItemListener")) : itemListenerClass);
        // The panel adds itself after the removal call, so it stays registered whatever listeners
        // that call strips.
        diffIncCheckbox.addItemListener(this);
        formPanel.add( diffIncTapeCopyPanel );
        formPanel.setTabSequence(theTabSeq);
        // End Adding sections
        this.setLayout( new BorderLayout() );
        this.add("North", formPanel);
    }

    // -------------------New methods-----------
    // set a empty border
    public Insets getInsets()
    {
        // A 10-pixel left inset around the whole panel.
        return new Insets( 0, 10, 0, 0 );
    }

    // Refresh all the display parameters through passed in the new theTapeCopyData
    public void refresh ( Object tapeCopyData )
    {
        // Any argument that is not a TapeCopyData is only reported on standard error, and the
        // panel keeps its previous data.
        if ( tapeCopyData instanceof TapeCopyData )
        {
            // The two lists are reloaded before any selection is restored, so the select calls
            // below look for names in the current lists.
            updateMediaChoice();
            updateGroupChoice();
            theTapeCopyData = ( TapeCopyData )tapeCopyData;
            theTapeCopyData.setDiffIncSecondsBack(theTapeCopyData.diffIncTimeInterval);

            if ( theBackupData.theSchedulePanel != null &&
                 theBackupData.theSchedulePanel.theAutoPilotCB.getState() ){
                diffIncExistMediaPoolCB.setVisible(false);
                diffIncMediaPoolCombo.setVisible(false);
                diffIncNewMediaPoolCB.setVisible(false);
                GFSPoolPrefixLabel.setVisible(true);
                diffIncNewMediaPoolText.setVisible(false);
                diffIncGFSPoolPrefixText.setVisible(true);

                String s = "";
                // A null name or the "N/A" entry from the pool combo both show as an empty field.
                if ( theTapeCopyData.diffIncMediaPoolName != null) {
                    String NA = StringSet.getString("N/A");
                    if ( theTapeCopyData.diffIncMediaPoolName.equals(NA) )
                        s = "";
                    else
                        s = theTapeCopyData.diffIncMediaPoolName;
                }
                diffIncGFSPoolPrefixText.setText(s);
            } else  {
                diffIncExistMediaPoolCB.setVisible(true);

                diffIncMediaPoolCombo.setVisible(true);
                diffIncNewMediaPoolCB.setVisible(true);
                GFSPoolPrefixLabel.setVisible(false);
                diffIncNewMediaPoolText.setVisible(true);
                diffIncGFSPoolPrefixText.setVisible(false);

                // refresh never sets the pool radios; it restores whichever input the radio
                // selected at the moment uses. If the name is not one of the combo items,
                // Choice.select leaves the current selection as it is.
                if (diffIncExistMediaPoolCB.getState())
                    diffIncMediaPoolCombo.select(theTapeCopyData.diffIncMediaPoolName);
                else if ( diffIncNewMediaPoolCB.getState()) {
                    String s = "";
                    if ( theTapeCopyData.diffIncMediaPoolName != null ) {
                        String NA = StringSet.getString("N/A");
                        if ( theTapeCopyData.diffIncMediaPoolName.equals(NA) )
                            s = "";
                        else
                            s = theTapeCopyData.diffIncMediaPoolName;
                    }
                    diffIncNewMediaPoolText.setText(s);
                }
            }

            // Calling setState from code does not raise an ItemEvent, so the enabling that
            // itemStateChanged would do is repeated explicitly below.
            diffIncCheckbox.setState ( theTapeCopyData.enableDiffInc );

            diffIncMediaPoolPrefixText.setText ( theTapeCopyData.diffIncMediaPoolPrefixName );

            diffIncGroupChoice.select( theTapeCopyData.diffIncGroupName );
            diffIncWeekNS.setText ( String.valueOf( theTapeCopyData.diffIncWeek) );
            diffIncDayNS.setText(   String.valueOf( theTapeCopyData.diffIncDay )  );
            diffIncHourNS.setText(  String.valueOf( theTapeCopyData.diffIncHour ) );
            diffIncMinNS.setText(   String.valueOf( theTapeCopyData.diffIncMin )  );

            diffIncTapeCopyPanel.enableComponents( diffIncCheckbox.getState(), true, diffIncTapeCopyPanel);

            theAppendCB.setState(theTapeCopyData.isDiffIncAppend);
            theOverwriteCB.setState(!theTapeCopyData.isDiffIncAppend);
            // These run after enableComponents, so the enabled state they set for the prefix field
            // and the pool controls is the one that remains.
            uniMediaPrefixState();
            uniMediaPoolState();
        }
        else
            System.err.println("error in TapeCopypanel's refresh!");
    }

    private void updateMediaChoice()
    {
    // Returning before removeAll keeps whatever items the combo already has.
    if ( theBackupData.theDatabase == null )
        return;

    ASDB_Database db_ = theBackupData.theDatabase;
    PASDB_LWMediaPoolColl collection = new PASDB_LWMediaPoolColl();
    Integer start    = new Integer(0);
        Integer howMany  = new Integer(0);
        int index;
        String s;

    // Need to put "N/A" to deal with when there is no media pool is there
    // List all available media pool names in the DBEngine
        diffIncMediaPoolCombo.removeAll();
        // "N/A" goes in first, so the combo has at least one item even when enumeration fails; if
        // it is selected, setUserSelection stores "N/A" as the pool name and refresh shows it as
        // blank.
        diffIncMediaPoolCombo.addItem( StringSet.getString("N/A") );
        try
        {
            db_.enumerate(collection,start,howMany);
        }
    catch (Exception ex)
    {
        ex.printStackTrace();
        return;
        }
        for (index=0; index<collection.value.size(); index++)
        {
            ASDB_LWMediaPool mediaPool = (ASDB_LWMediaPool)(collection.value.elementAt(index));
            s = mediaPool._mediaPoolName;
            // Each pool name passes through CheyUtil.toDefaultEnc before it is added.
            diffIncMediaPoolCombo.addItem( CheyUtil.toDefaultEnc(s) );
        }
    }

    private void updateGroupChoice()
    {
        // The list is cleared first, so a missing device job or a failed enumeration leaves it
        // empty and setUserSelection then stores "" as the group name.
        diffIncGroupChoice.removeAll();

    PASMS_LW_Group_List  params;
    try
    {
        ASMS_Manager_Job deviceJob = theBackupData.theDeviceJob;
        if (deviceJob == null)
           return;

        // Step 1 : Get Group list from Tape Engine
        params = new PASMS_LW_Group_List();
        deviceJob.enumerate(params);

    } catch (Exception e) {
         System.out.println ("DestinationViewPanel::loadDeviceGroup() -> "+e); //Error
         e.printStackTrace();
         return;
    }

        for (int i=0; i<params.value.size(); i++)
        {
            ASMS_JLW_Group_Info groupInfo = (ASMS_JLW_Group_Info)(params.value.elementAt(i));

            // Groups with bit 0x20000 set in flags_ are never listed.
            if ( (groupInfo.flags_.intValue() & 0x20000) != 0)
                continue;

            // A group is added only if it also has bit 0x2000 clear and its name differs, ignoring
            // case, from the destination group. Example: with destination group "GROUP0" and
            // groups GROUP0 and GROUP1, both with clear flags, only GROUP1 is listed; when the
            // destination group name is null, no group is added.
            if ( theBackupData.theDestinationData.theGroupName != null &&
                 !groupInfo.groupname_.equalsIgnoreCase(
                      theBackupData.theDestinationData.theGroupName) &&
                 (groupInfo.flags_.intValue() & 0x2000 ) == 0)

                        diffIncGroupChoice.add(groupInfo.groupname_); //Add Group to the combo
        } // for (int i=0; i<...)
    }

    /**
     * enableDiffInc is stored before any check, so it keeps the new value even when false is
     * returned. Checks run only when auto-pilot is off, and the first one that fails shows a
     * message box and returns false before anything else is written.
     */
    public boolean setUserSelection()
    {
        theTapeCopyData.enableDiffInc = diffIncCheckbox.getState();
        if ( theBackupData.theSchedulePanel != null &&
             theBackupData.theSchedulePanel.theAutoPilotCB.getState() ){
            theTapeCopyData.diffIncMediaPoolName = diffIncGFSPoolPrefixText.getText().trim();
            theTapeCopyData.isGFSDiffIncPoolPrefix = true;
        } else {
            theTapeCopyData.isGFSDiffIncPoolPrefix = false;
            // Example: New pool selected with text "   " trims to "", so the user is warned and
            // the data keeps its old pool name.
            if (diffIncNewMediaPoolCB.getState() &&
                "".equals(diffIncNewMediaPoolText.getText().trim())) {
                    String title = "";
                    String msg  = StringSet.getString("The.new.media.pool.can.not.be.blank_");
                    MsgBox msgbox =  new MsgBox( 0, this,  title, 0, msg);
                    msgbox.setVisible(true);

                    return false;
            }

            // Example: with consolidation checked, a prefix of " * " trims to "*" and is rejected,
            // while "TC" passes.
            if (diffIncConsCB.getState() &&
                (diffIncMediaPoolPrefixText.getText().trim().equals("*") ||
                 diffIncMediaPoolPrefixText.getText().trim().equals("") )) {
                String title = "";
                String msg  = StringSet.getString("The.Media.Prefix.can.not.be.asterisk.or.blank_");
                MsgBox msgbox =  new MsgBox( 0, this,  title, 0, msg);
                msgbox.setVisible(true);
                return false;
            }

            if (diffIncExistMediaPoolCB.getState())
                theTapeCopyData.diffIncMediaPoolName = diffIncMediaPoolCombo.getSelectedItem();

            else if (diffIncNewMediaPoolCB.getState())
                theTapeCopyData.diffIncMediaPoolName = diffIncNewMediaPoolText.getText().trim();
        }

        theTapeCopyData.diffIncMediaPoolPrefixName = diffIncMediaPoolPrefixText.getText().trim();
        // The group list may be empty, leaving no selected item
        String selectedGroup = diffIncGroupChoice.getSelectedItem();
        theTapeCopyData.diffIncGroupName = selectedGroup == null ? "" : selectedGroup.trim();

        // The spinners hold text, and any text that is not an integer makes parseInt throw
        // NumberFormatException out of this method, after the fields above have already been
        // written.
        theTapeCopyData.diffIncWeek = Integer.parseInt(diffIncWeekNS.getText().trim());
        theTapeCopyData.diffIncDay = Integer.parseInt(diffIncDayNS.getText().trim());
        theTapeCopyData.diffIncHour = Integer.parseInt(diffIncHourNS.getText().trim());
        theTapeCopyData.diffIncMin = Integer.parseInt(diffIncMinNS.getText().trim());


        // Compute the differential incremental time interval based on the
        // week(s), day(s), hour(s), minute(s) Spinchannels
        theTapeCopyData.diffIncTimeInterval =
        TapeCopyData.getSeconds(
                theTapeCopyData.diffIncWeek,
            theTapeCopyData.diffIncDay,
            theTapeCopyData.diffIncHour,
            theTapeCopyData.diffIncMin);

        // Consolidation is on exactly when its checkbox is checked; the prefix text was stored
        // above in either case.
        theTapeCopyData.enableDiffIncMediaPrefix = diffIncConsCB.getState();

        if (theAppendCB.getState())
        {
            theTapeCopyData.isDiffIncAppend = true;
        }
        else
        {
            theTapeCopyData.isDiffIncAppend = false;
        }

        return true;
    }

    public void itemStateChanged( ItemEvent event )
    {
        // For radio buttons in a CheckboxGroup, AWT sends the event to the button that was just
        // selected, so in the pool branches getState is true.
        Object target = event.getSource();

        if ( target == diffIncCheckbox)
        {
            // The master checkbox first enables or disables every child, then the two helpers set
            // the prefix field and the pool controls again from their own state.
            diffIncTapeCopyPanel.enableComponents( diffIncCheckbox.getState(), true, diffIncTapeCopyPanel);
            uniMediaPrefixState();
            uniMediaPoolState();
        }
        else if (target == diffIncExistMediaPoolCB)
        {
            // Selecting Existing passes false: the new pool field is disabled, the combo enabled
            // and isNewDiffIncMediaPool cleared.
            enableDiffInclNewMediaPool (!diffIncExistMediaPoolCB.getState());
        }
        else if (target == diffIncNewMediaPoolCB)
        {
            enableDiffIncExistMediaPool (!diffIncNewMediaPoolCB.getState());
        }
        else if (target == diffIncConsCB)
        {
            // Unchecking only disables the field and leaves its text in place, so the text is
            // still stored as the prefix name.
            diffIncMediaPoolPrefixText.setEnabled( diffIncConsCB.getState() );
        }
        else if (target == theAppendCB)
        {
            theTapeCopyData.isDiffIncAppend = theAppendCB.getState();
        }
        else if (target == theOverwriteCB){
            theTapeCopyData.isDiffIncAppend = !theOverwriteCB.getState();
        }

    }

    /**
     * The two controls always get opposite enabled states, and isNewDiffIncMediaPool follows b;
     * enableDiffIncExistMediaPool is the same with b inverted.
     */
    private void enableDiffInclNewMediaPool (boolean b)
    {
        diffIncNewMediaPoolText.setEnabled( b );
        diffIncMediaPoolCombo.setEnabled( !b );

        // Update TapeCopyData afterwards
        theTapeCopyData.isNewDiffIncMediaPool = b;
    }

    private void enableDiffIncExistMediaPool( boolean b )
    {
        diffIncMediaPoolCombo.setEnabled( b );
        diffIncNewMediaPoolText.setEnabled( !b );

        // Update TapeCopyData afterwards
        theTapeCopyData.isNewDiffIncMediaPool = !b;
    }

    private void uniMediaPrefixState()
    {
        // The consolidate box is derived from the field's content: "  " trims to "", which
        // unchecks the box and disables the field, while "TC" checks it and enables the field.
        diffIncConsCB.setState( !("".equals( diffIncMediaPoolPrefixText.getText().trim()) ) );
        diffIncMediaPoolPrefixText.setEnabled( !("".equals( diffIncMediaPoolPrefixText.getText().trim())) );
    }

    private void uniMediaPoolState()
    {
        // The new pool field is enabled only when the New radio is selected, and the combo only
        // when it is not.
        diffIncNewMediaPoolText.setEnabled(diffIncNewMediaPoolCB.getState());
        diffIncMediaPoolCombo.setEnabled(!diffIncNewMediaPoolCB.getState());
    }

    // Loads a class by name, rethrowing a missing class as NoClassDefFoundError
    static Class classForName( String className ) {
        // NoClassDefFoundError is unchecked, so callers need no throws clause for a missing class.
        try {
            return Class.forName( className );
        } catch( ClassNotFoundException cnfe ) {
            throw new NoClassDefFoundError( cnfe.getMessage() );
        }
    }


    /**
     * Null until init first needs it, then keeps the ItemListener class so later panels skip the
     * lookup.
     */
    static Class itemListenerClass;
}
