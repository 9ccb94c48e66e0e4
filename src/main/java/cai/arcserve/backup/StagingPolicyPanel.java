/*
 * An AWT panel edits a disk staging policy: when and how backup data is copied (migrated), when it
 * is purged, where consolidated copies go, and a snap-lock flag. init builds the copy section, the
 * purge section and the snap-lock checkbox, then registers the panel as item listener on the
 * radios and checkboxes. itemStateChanged enables or disables controls to match the chosen
 * options, and swaps the interval spinners between per-mode value arrays when the copy or purge
 * sub-mode changes. refresh(Object) loads a DiskStagingPolicyData into the controls and fills the
 * media pool and group lists from the backend. setUserSelection writes the controls back into that
 * same object, so refresh must run first; until then thePolicyData is null.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.PackingLayout;
import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_LWMediaPool;
import cai.arcserve.backend.database.PASDB_LWMediaPoolColl;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.PASMS_LW_Group_List;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.TimeSpinner;
import cai.arcserve.common.TopPanel;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.common.UpperTextField;
import cai.arcserve.jobmanager.StringSet;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.Vector;

public abstract class StagingPolicyPanel extends Panel implements ItemListener
{
   /**
    * When checked, itemStateChanged and refresh disable every copy-schedule control: both copy
    * radios, the time spinner, jobFinishCB, the interval spinners and the three sub-mode radios.
    */
   Checkbox theNotMigrateCB;
   Checkbox copyAtCB;
   Checkbox copyAfterCB;
   Checkbox jobStartsCB;
   Checkbox jobEndsCB;
   Checkbox sessionFinishedCB;
   Checkbox purgeAtCB;
   Checkbox purgeAfterCB;
   Checkbox purgeJobStartsCB;
   Checkbox sessionCopyCB;
   Checkbox jobFinishCB;
   Checkbox theSnapLockCB;

   /**
    * init sets these ranges: weeks 0 to 53, days 0 to 7, hours 0 to 23, minutes 0 to 59.
    */
   NumSpinner copyWeekNS;
   NumSpinner copyDayNS;
   NumSpinner copyHourNS;
   NumSpinner copyMinNS;
   NumSpinner purgeWeekNS;
   NumSpinner purgeDayNS;
   NumSpinner purgeHourNS;
   NumSpinner purgeMinNS;

   /**
    * The object last passed to refresh. setUserSelection and the two enable helpers write into it,
    * so it must be set before either runs.
    */
   DiskStagingPolicyData thePolicyData;
   TimeSpinner copyTimeTS;
   TimeSpinner purgeTimeTS;
   BackupData theBackupData;
   /**
    * preCopySelection is 1, 2 or 3 for jobStartsCB, jobEndsCB or sessionFinishedCB, and starts at
    * 2 because jobEndsCB is the initially selected copy sub-mode. prePurgeSelection is 1 for
    * purgeJobStartsCB (selected at start) and 2 for sessionCopyCB.
    */
   int preCopySelection = 2;
   int prePurgeSelection = 1;
   /**
    * Stored {weeks, days, hours, minutes} per copy sub-mode, indexed like preCopySelection. The
    * four spinners show one array at a time. Defaults are 24 hours after job start, 30 minutes
    * after job end, and zero after each session.
    */
   int[] copyInterval1 = {0, 0, 24, 0};
   int[] copyInterval2 = {0, 0, 0, 30};
   int[] copyInterval3 = {0, 0, 0, 0};
   /**
    * Stored {weeks, days, hours, minutes} per purge sub-mode, indexed like prePurgeSelection; both
    * default to 4 weeks.
    */
   int[] purgeInterval1 = {4, 0, 0, 0};
   int[] purgeInterval2 = {4, 0, 0, 0};

   // consolidation (full-con) backup settings
   private CheckboxPanel fullConsPanel;
   /**
    * Header checkbox of fullConsPanel. Toggling it enables or disables MediaPrefixText in
    * itemStateChanged, and setUserSelection writes the consolidation fields only while it is
    * checked.
    */
   private Checkbox fullConsCB;
   CheckboxGroup theGroup;
   Checkbox theAppendCB;
   Checkbox theOverwriteCB;
   private Label MediaPrefixLabel;
   private TextField MediaPrefixText;

   /**
    * Radio pair choosing an existing pool (MediaPoolCombo) or a new pool name (NewMediaPoolText).
    * Selecting one enables its control and disables the other.
    */
   private CheckboxGroup MediaPoolCBG;
   private Checkbox ExistMediaPoolCB;
   private Checkbox NewMediaPoolCB;
   private Label MediaPoolPrefixLabel;
   private Label groupLabel;
   private Label thelp;

   private Choice MediaPoolCombo;
   private Choice GroupChoice;
   private UpperTextField NewMediaPoolText;
   private Label GFSPoolPrefixLabel;
   private UpperTextField GFSPoolPrefixText;
   
   /**
    * globalShiftInsets is used for left-column labels and radios; rightInsets puts a 20-pixel gap
    * before the right-column fields.
    */
   private static final Insets globalShiftInsets = new Insets(0, 0, 0, 0);
   private static final Insets rightInsets = new Insets(0, 20, 0, 0);

   /**
    * Collects the consolidation-section controls in the order they are added, which follows their
    * on-screen order.
    */
   Vector theTabSeq;


   /**
    * theTabSeq is created before init because init appends controls to it.
    */
   public StagingPolicyPanel(BackupData backupData)
   {
      theTabSeq= new Vector();
      init(backupData);
   }

   /**
    * Builds the whole form inside panel1: copy policies go North, purge policies Center and the
    * snap-lock box South. Item listeners for the schedule radios are attached at the end, once
    * every control they touch exists.
    */
   protected void init(BackupData backupData)
   {
      theBackupData = backupData;

      FormPanel panel1 = new FormPanel();
      panel1.setLayout(new BorderLayout());
      Panel panel;

      Font theFont = new Font("Dialog", Font.PLAIN, 12);
      LabelPanel topPanel = new LabelPanel(StringSet.getString("Copy.policies"));
      topPanel.setFont(theFont);
      topPanel.setOuterMargin(new Insets(2, 5, 2, 5));
      topPanel.setLayout(new PackingLayout(1, 2, 4));

      GridBagLayout gridbag = new GridBagLayout();
      GridBagConstraints gbLeft = new GridBagConstraints();
      gbLeft.anchor = GridBagConstraints.WEST;
      gbLeft.gridwidth = GridBagConstraints.REMAINDER;

      theNotMigrateCB = new Checkbox(StringSet.getString("DoNotMigrateData"));
      theNotMigrateCB.setFont(theFont);
      gridbag.setConstraints(theNotMigrateCB, gbLeft);
      topPanel.add(theNotMigrateCB);

      Label copyDataLabel = new Label(StringSet.getString("Copy.data"));
      gridbag.setConstraints(copyDataLabel, gbLeft);
      topPanel.add(copyDataLabel);

      // copyAfterCB and copyAtCB (added further down) share this group, so they are exclusive even
      // though they sit in different rows.
      CheckboxGroup radioGrp = new CheckboxGroup();

      panel = new Panel();
      panel.setLayout(new PackingLayout(0, 2, 4));

      copyAfterCB = new Checkbox(StringSet.getString("after"), radioGrp, true);
      panel.add(copyAfterCB);

      // The copy spinners start from copyInterval2 because jobEndsCB starts selected, so the panel
      // first shows 0 weeks, 0 days, 0 hours, 30 minutes.
      copyWeekNS = new NumSpinner(copyInterval2[0], 2);
      copyWeekNS.setMin(0);
      copyWeekNS.setMax(53);
      panel.add(copyWeekNS);
      panel.add(new Label(StringSet.getString("weeks")));

      copyDayNS = new NumSpinner(copyInterval2[1], 2);
      copyDayNS.setMin(0);
      copyDayNS.setMax(7);
      panel.add(copyDayNS);
      panel.add(new Label(StringSet.getString("days")));

      copyHourNS = new NumSpinner(copyInterval2[2], 2);
      copyHourNS.setMin(0);
      copyHourNS.setMax(23);
      panel.add(copyHourNS);
      panel.add(new Label(StringSet.getString("hours")));

      copyMinNS = new NumSpinner(copyInterval2[3], 2);
      copyMinNS.setMin(0);
      copyMinNS.setMax(59);
      panel.add(copyMinNS);
      panel.add(new Label(StringSet.getString("minutes")));

      gridbag.setConstraints(panel, gbLeft);
      topPanel.add(panel);

      Panel panel2 = new Panel();
      // Sub-modes of "after". setUserSelection maps them to copyMode 0 (job starts), 1 (job ends)
      // and 2 (each session).
      CheckboxGroup radioGrp0 = new CheckboxGroup();

      // The 15-pixel left inset indents the sub-mode radios under the "after" row.
      panel2.setLayout(new TrainLayout(1, 4, new Insets(0, 15, 0, 0)));
      Panel radioPanel = new Panel();

      GridBagLayout gridbag0 = new GridBagLayout();
      GridBagConstraints constraints0 = new GridBagConstraints();
      constraints0.anchor = GridBagConstraints.WEST;
      constraints0.gridwidth = 2; 
      radioPanel.setLayout(gridbag0);
      jobStartsCB = new Checkbox(StringSet.getString("after.job.starts"), radioGrp0, false);
      gridbag0.setConstraints(jobStartsCB, constraints0);
      radioPanel.add(jobStartsCB);

      jobEndsCB = new Checkbox(StringSet.getString("after.job.ends"), radioGrp0, true);
      gridbag0.setConstraints(jobEndsCB, constraints0);
      radioPanel.add(jobEndsCB);

      sessionFinishedCB = new Checkbox(StringSet.getString("after.each.session.is.finished"), radioGrp0, false);
      gridbag0.setConstraints(sessionFinishedCB, constraints0);
      radioPanel.add(sessionFinishedCB);
      panel2.add(radioPanel);

      gridbag.setConstraints(panel2, gbLeft);
      topPanel.add(panel2);

      panel = new Panel();
      panel.setLayout(new PackingLayout(0, 2, 4));

      copyAtCB = new Checkbox(StringSet.getString("At"), radioGrp, false);
      panel.add(copyAtCB);

      // Starts disabled because copyAfterCB is the initial choice; selecting copyAtCB enables it.
      copyTimeTS = new TimeSpinner(20, 0, 0);
      copyTimeTS.setEnabled(false);
      panel.add(copyTimeTS);

      gridbag.setConstraints(panel, gbLeft);
      topPanel.add(panel);

      Panel panel3 = new Panel();
      // Has no listener of its own. It is enabled only while copyAtCB is selected, and its state
      // is read in setUserSelection.
      jobFinishCB = new Checkbox(StringSet.getString("or.after.job.is.finished.which.happens.later"));
      jobFinishCB.setEnabled(false);
      
      panel3.setLayout(new TrainLayout(1, 4, new Insets(0, 15, 0, 0)));
      panel3.add(jobFinishCB);
      gridbag.setConstraints(panel3, gbLeft);
      topPanel.add(panel3);


      fullConsPanel = new CheckboxPanel(StringSet.getString("Consolidate.data.across.jobs.while.copying"));
      fullConsCB = fullConsPanel.getCheckbox();
      fullConsCB.addItemListener(this);
      theTabSeq.addElement(fullConsCB);

      // gbc is reused for every control in this section, so each add sets gridwidth, fill and
      // insets again. A label or radio uses gridwidth 1 with no fill, and the field that ends the
      // row uses REMAINDER with horizontal fill.
      GridBagLayout consGridBag = new MyGridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();
      fullConsPanel.setLayout(consGridBag);

      Label lb;
      //label group 1

      //existing media pool radio button
      MediaPoolCBG = new CheckboxGroup();
      // Existing pool is the default, which matches MediaPoolCombo starting enabled and
      // NewMediaPoolText starting disabled.
      ExistMediaPoolCB = new Checkbox(StringSet.getString("Existing_"));
      ExistMediaPoolCB.setState(true);
      ExistMediaPoolCB.addItemListener(this);
      ExistMediaPoolCB.setCheckboxGroup(MediaPoolCBG);
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = globalShiftInsets;
      consGridBag.setConstraints(ExistMediaPoolCB, gbc);
      fullConsPanel.add(ExistMediaPoolCB);
      theTabSeq.addElement(ExistMediaPoolCB);      

      MediaPoolCombo = new Choice();
      MediaPoolCombo.setEnabled(true);
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = rightInsets;
      consGridBag.setConstraints(MediaPoolCombo, gbc);
      fullConsPanel.add(MediaPoolCombo);
      theTabSeq.addElement(MediaPoolCombo);

      //new media pool radio button
      //new media pool text field
      gbc.gridwidth = 1; 
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = globalShiftInsets;
      NewMediaPoolCB = new Checkbox(StringSet.getString("New.Pool_"));
      NewMediaPoolCB.addItemListener(this);
      NewMediaPoolCB.setCheckboxGroup(MediaPoolCBG);
      consGridBag.setConstraints(NewMediaPoolCB, gbc);
      fullConsPanel.add(NewMediaPoolCB);
      theTabSeq.addElement(NewMediaPoolCB);
      
      gbc.gridwidth = 1;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = globalShiftInsets;
      // Shares the row with NewMediaPoolCB. The visibility switch below shows this label only in
      // auto-pilot mode, when NewMediaPoolCB is hidden.
      GFSPoolPrefixLabel = new Label(StringSet.getString("MediaPool.Prefix_"));
      consGridBag.setConstraints(GFSPoolPrefixLabel, gbc);
      fullConsPanel.add(GFSPoolPrefixLabel);
      theTabSeq.addElement(GFSPoolPrefixLabel);
            
      NewMediaPoolText = new UpperTextField("", 20);
      NewMediaPoolText.setEnabled(false);
      NewMediaPoolText.setMaxLength(15);
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = rightInsets;
      consGridBag.setConstraints(NewMediaPoolText, gbc);
      fullConsPanel.add(NewMediaPoolText);
      theTabSeq.addElement(NewMediaPoolText);
      
      // GFS Pool Prefix (only shown in auto-pilot mode)
      GFSPoolPrefixText = new UpperTextField("", 20);
      GFSPoolPrefixText.setMaxLength(15);
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = rightInsets;
      consGridBag.setConstraints(GFSPoolPrefixText, gbc);
      fullConsPanel.add(GFSPoolPrefixText);
      theTabSeq.addElement(GFSPoolPrefixText);
           
      // theSchedulePanel may be null; in that case the existing/new pool controls are shown.
      // refresh repeats this switch, so later changes to the auto-pilot box take effect on the
      // next refresh.
      if (null != theBackupData.theSchedulePanel
         && theBackupData.theSchedulePanel.theAutoPilotCB.getState()) {
         ExistMediaPoolCB.setVisible(false);
         MediaPoolCombo.setVisible(false);
         NewMediaPoolCB.setVisible(false);
         GFSPoolPrefixLabel.setVisible(true);
         NewMediaPoolText.setVisible(false);
         GFSPoolPrefixText.setVisible(true);
      } else {
         ExistMediaPoolCB.setVisible(true);
         MediaPoolCombo.setVisible(true);
         NewMediaPoolCB.setVisible(true);
         GFSPoolPrefixLabel.setVisible(false);
         NewMediaPoolText.setVisible(true);
         GFSPoolPrefixText.setVisible(false);
      }

      //label group 2
      groupLabel = new Label(StringSet.getString("Group_"));
      gbc.gridwidth = 1;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = globalShiftInsets;
      consGridBag.setConstraints(groupLabel, gbc);
      fullConsPanel.add(groupLabel);
      
      GroupChoice = new Choice();
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = rightInsets;
      consGridBag.setConstraints(GroupChoice, gbc);
      fullConsPanel.add(GroupChoice);
      theTabSeq.addElement(GroupChoice);

      //label group 3
      MediaPrefixLabel = new Label(StringSet.getString("Media.Prefix_"));
      gbc.gridwidth = 1;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = globalShiftInsets;
      consGridBag.setConstraints(MediaPrefixLabel, gbc);
      fullConsPanel.add(MediaPrefixLabel);

      // setUserSelection rejects this field when it is blank or "*" after trimming, but only
      // outside auto-pilot mode.
      MediaPrefixText = new TextField("", 30);
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = rightInsets;
      consGridBag.setConstraints(MediaPrefixText, gbc);
      fullConsPanel.add(MediaPrefixText);
      theTabSeq.addElement(MediaPrefixText);	  

      //label group 4
      panel = new Panel();
      panel.setLayout(new PackingLayout(0, 3, 0));

      lb= new Label(StringSet.getString("Copy.Method"));
      lb.setFont(theFont);
      panel.add(lb);

      // Overwrite is selected by default. setUserSelection sets isAppend only from theAppendCB's
      // state.
      theGroup = new CheckboxGroup();
      theAppendCB = new Checkbox(StringSet.getString("Append"), theGroup, false);
      theAppendCB.setFont(BackupData.theDialogFont);
      panel.add(theAppendCB);
      theTabSeq.addElement(theAppendCB);

      theOverwriteCB = new Checkbox(StringSet.getString("Overwrite"), theGroup, false);
      theOverwriteCB.setFont(BackupData.theDialogFont);
      panel.add(theOverwriteCB);
      theTabSeq.addElement(theOverwriteCB);

      theGroup.setSelectedCheckbox(theOverwriteCB);
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = globalShiftInsets;
      consGridBag.setConstraints(panel, gbc);
      fullConsPanel.add(panel);

      gbc.gridwidth =GridBagConstraints.REMAINDER;
      WMLabel NoteLabel= new WMLabel(StringSet.getString("NOTE.The.group.and.media.pool.specified.here.will.override.your.group.and.media.pool.selections.on.the.destination.tab"));
      consGridBag.setConstraints(NoteLabel, gbc);
      fullConsPanel.add(NoteLabel);

      topPanel.add(fullConsPanel);

      panel1.add("North", topPanel);
      LabelPanel bottomPanel = new LabelPanel(StringSet.getString("Purge.policies"));
      bottomPanel.setFont(theFont);
      bottomPanel.setOuterMargin(new Insets(5,5,5,5));
      bottomPanel.setLayout(new PackingLayout(1, 2, 4));
      Label lb2;
      lb2 = new Label(StringSet.getString("Purge.data"));
      bottomPanel.add(lb2);

      // purgeAfterCB and purgeAtCB (added further down) share this group.
      CheckboxGroup radioGrp2 = new CheckboxGroup();
      panel = new Panel();
      panel.setLayout(new PackingLayout(0, 2, 4));

      purgeAfterCB = new Checkbox(StringSet.getString("after"), radioGrp2, true);
      panel.add(purgeAfterCB);

      // The purge spinners start at zero rather than from the purge arrays; refresh later loads
      // them from the policy.
      purgeWeekNS = new NumSpinner(0, 2);
      purgeWeekNS.setMin(0);
      purgeWeekNS.setMax(53);
      panel.add(purgeWeekNS);
      panel.add(new Label(StringSet.getString("weeks")));

      purgeDayNS = new NumSpinner(0, 2);
      purgeDayNS.setMin(0);
      purgeDayNS.setMax(7);
      panel.add(purgeDayNS);
      panel.add(new Label(StringSet.getString("days")));

      purgeHourNS = new NumSpinner(0, 2);
      purgeHourNS.setMin(0);
      purgeHourNS.setMax(23);
      panel.add(purgeHourNS);
      panel.add(new Label(StringSet.getString("hours")));

      purgeMinNS = new NumSpinner(0, 2);
      purgeMinNS.setMin(0);
      purgeMinNS.setMax(59);
      panel.add(purgeMinNS);
      panel.add(new Label(StringSet.getString("minutes")));

      bottomPanel.add(panel);

      Panel panel4 = new Panel();
      // Sub-modes of purge "after". setUserSelection maps them to purgeMode 0 and 1.
      CheckboxGroup radioGrp3 = new CheckboxGroup();

      panel4.setLayout(new TrainLayout(1, 4, new Insets(0, 15, 0, 0)));
      Panel radioPanel1 = new Panel();

      radioPanel1.setLayout(new PackingLayout(0, 2, 4));
      purgeJobStartsCB = new Checkbox(StringSet.getString("after.job.starts"), radioGrp3, true);
      radioPanel1.add(purgeJobStartsCB);

      sessionCopyCB = new Checkbox(StringSet.getString("after.job.ends"), radioGrp3, false);
      radioPanel1.add(sessionCopyCB);
      panel4.add(radioPanel1);
      
      bottomPanel.add(panel4);
      
      Panel panel5= new Panel();
      panel5.setLayout(new PackingLayout(0, 2, 4));

      purgeAtCB = new Checkbox(StringSet.getString("At"), radioGrp2, false);
      panel5.add(purgeAtCB);

      purgeTimeTS = new TimeSpinner(20, 0, 0);
      purgeTimeTS.setEnabled(false);
      panel5.add(purgeTimeTS);

      bottomPanel.add(panel5);

      Panel panelNote= new Panel();
      panelNote.setLayout(new PackingLayout(0, 2, 4));
      WMLabel purgeNoteLabel= new WMLabel(StringSet.getString("Note.purge.happens.when.copy.is.done"));
      panelNote.add(purgeNoteLabel);
      bottomPanel.add(panelNote);

      panel1.add("Center", bottomPanel);


      LabelPanel Panel2 = new LabelPanel("");
      Panel2.setFont(theFont);
      Panel2.setOuterMargin(new Insets(0, 5, 2, 5));  
      Panel2.setLayout(new BorderLayout());

      // Stored as snapLock. It has no listener and is only read in setUserSelection.
      theSnapLockCB = new Checkbox(StringSet.getString("EnableSnapLock"));
      theSnapLockCB.setFont(theFont);
      Panel2.add("Center", theSnapLockCB);

      panel1.add("South", Panel2);



      setLayout(new BorderLayout());
      add("Center", panel1);

      // Routes the schedule radios and theNotMigrateCB to itemStateChanged; fullConsCB and the
      // pool radios were registered earlier. jobFinishCB and theSnapLockCB are never observed.
      theNotMigrateCB.addItemListener(this);
      copyAfterCB.addItemListener(this);
      copyAtCB.addItemListener(this);
      jobStartsCB.addItemListener(this);
      jobEndsCB.addItemListener(this);
      sessionFinishedCB.addItemListener(this);
      purgeAfterCB.addItemListener(this);
      purgeAtCB.addItemListener(this);
      sessionCopyCB.addItemListener(this);

      purgeJobStartsCB.addItemListener(this);

   }

   /**
    * Dispatches on the event source alone. The radio branches do not check the event's state
    * change and treat any event from a radio as its selection.
    */
   public void itemStateChanged(ItemEvent e)
   {
      if(e.getSource()==theNotMigrateCB)
      {
		 // flag is true when migration is allowed. For example, unchecking "do not migrate" while
		 // copyAtCB is selected re-enables both copy radios, jobFinishCB and copyTimeTS, but the
		 // spinners and sub-mode radios stay disabled because copyAfterCB is off.
		 boolean flag=!theNotMigrateCB.getState();
		 
		 copyAtCB.setEnabled(flag);
		 jobFinishCB.setEnabled(flag?copyAtCB.getState():false);
		 copyTimeTS.setEnabled(flag?copyAtCB.getState():false);

         copyAfterCB.setEnabled(flag); 
         copyWeekNS.setEnabled(flag?copyAfterCB.getState():false);
         copyDayNS.setEnabled(flag?copyAfterCB.getState():false);
         copyHourNS.setEnabled(flag?copyAfterCB.getState():false);
         copyMinNS.setEnabled(flag?copyAfterCB.getState():false);
         jobStartsCB.setEnabled(flag?copyAfterCB.getState():false); 
         jobEndsCB.setEnabled(flag?copyAfterCB.getState():false); 
         sessionFinishedCB.setEnabled(flag?copyAfterCB.getState():false); 
      } 
      else if(e.getSource()==copyAfterCB) 
      {
         // Switching to "after" enables the interval spinners and sub-modes and disables the time
         // and jobFinishCB. The "At" branch below is its mirror.
         jobFinishCB.setEnabled(false);
         copyTimeTS.setEnabled(false);

         copyWeekNS.setEnabled(true);
         copyDayNS.setEnabled(true);
         copyHourNS.setEnabled(true);
         copyMinNS.setEnabled(true);
         jobStartsCB.setEnabled(true); 
         jobEndsCB.setEnabled(true); 
         sessionFinishedCB.setEnabled(true); 
      } 
      else if(e.getSource()==copyAtCB) 
      {
         jobFinishCB.setEnabled(true);
         copyTimeTS.setEnabled(true);

         copyWeekNS.setEnabled(false);
         copyDayNS.setEnabled(false);
         copyHourNS.setEnabled(false);
         copyMinNS.setEnabled(false);
         jobStartsCB.setEnabled(false); 
         jobEndsCB.setEnabled(false); 
         sessionFinishedCB.setEnabled(false); 
        // Choosing "At" also checks jobFinishCB every time, overriding any earlier unchecked
        // state.
        jobFinishCB.setState(true);        
      } 
      else if(e.getSource()==purgeAfterCB) 
      {
         // Unlike the copy branches, the purge branches have no "do not migrate" condition.
         purgeTimeTS.setEnabled(false);
         purgeWeekNS.setEnabled(true);
         purgeDayNS.setEnabled(true);
         purgeHourNS.setEnabled(true);
         purgeMinNS.setEnabled(true);
         sessionCopyCB.setEnabled(true);
         purgeJobStartsCB.setEnabled(true);
      } 
      else if(e.getSource()==purgeAtCB) 
      {
         purgeTimeTS.setEnabled(true);
         purgeWeekNS.setEnabled(false);
         purgeDayNS.setEnabled(false);
         purgeHourNS.setEnabled(false);
         purgeMinNS.setEnabled(false);
         sessionCopyCB.setEnabled(false);
         purgeJobStartsCB.setEnabled(false);
      }
      // remember the interval of the previous copy mode and show the one of the new mode
      else if (e.getSource() == jobStartsCB) {   
         // First the spinners are saved into the array of the mode being left, then this mode's
         // array is shown. Example: leaving job ends with 0/0/0/45 stores that in copyInterval2,
         // then shows copyInterval1 (0/0/24/0 by default), and preCopySelection becomes 1.
         if (preCopySelection == 2) {
            setCopyInterval(copyInterval2);
         } else if (preCopySelection == 3) {
            setCopyInterval(copyInterval3);
         }

         refreshCopyInterval(copyInterval1);
         preCopySelection = 1;
      } else if (e.getSource() == jobEndsCB) {
         // Same save-then-load order, with copyInterval2 loaded for job ends.
         if (preCopySelection == 1) {
            setCopyInterval(copyInterval1);
         } else if (preCopySelection == 3) {
            setCopyInterval(copyInterval3);
         }

         refreshCopyInterval(copyInterval2);
         preCopySelection = 2;
      } else if (e.getSource() == sessionFinishedCB) {
         // Same save-then-load order, with copyInterval3 loaded for each session.
         if (preCopySelection == 1) {
            setCopyInterval(copyInterval1);
         } else if (preCopySelection == 2) {
            setCopyInterval(copyInterval2);
         }

         refreshCopyInterval(copyInterval3);
         preCopySelection = 3;
      } else if (e.getSource() == purgeJobStartsCB) {
         //when selected purgeJobStartsCB
         if (prePurgeSelection == 2) {
            setPurgeInterval(purgeInterval2);
         }

         refreshPurgeInterval(purgeInterval1);
         prePurgeSelection = 1;
      } else if (e.getSource() == sessionCopyCB) {
         //when selected sessionCopyCB
         if (prePurgeSelection == 1) {
            setPurgeInterval(purgeInterval1);
         }

         refreshPurgeInterval(purgeInterval2);
         prePurgeSelection = 2;
      } else if (e.getSource() == ExistMediaPoolCB) {
         // Each pool radio computes the enable state from its own checkbox, so either event leaves
         // the pair consistent. Both helpers write thePolicyData and need refresh to have run.
         enableNewMediaPool(!ExistMediaPoolCB.getState());
      } else if (e.getSource() == NewMediaPoolCB) {
         enableExistMediaPool(!NewMediaPoolCB.getState());
      } else if (e.getSource() == fullConsCB) {
         // Only the media prefix field follows this checkbox; the pool, group and copy-method
         // controls stay enabled either way.
         MediaPrefixText.setEnabled(fullConsCB.getState());
      }
	}

   /**
    * Copies control state into thePolicyData. Schedule fields are always written; consolidation
    * fields are written only while fullConsCB is checked.
    */
   public void setUserSelection()
   {
     thePolicyData.notMigrate= theNotMigrateCB.getState();
      thePolicyData.copyAfter= !copyAtCB.getState();
     thePolicyData.copyAfter= copyAfterCB.getState();
     // No sub-mode check means session-finished, so copyMode 2 is the fallback.
     if (jobStartsCB.getState()) {
         thePolicyData.copyMode = 0;
      } else if (jobEndsCB.getState()) {
         thePolicyData.copyMode = 1;    
      } else {
         thePolicyData.copyMode = 2;    
      }     
      thePolicyData.purgeAfter= !purgeAtCB.getState();
      thePolicyData.purgeAfter= purgeAfterCB.getState();

      if (purgeJobStartsCB.getState()) {
         thePolicyData.purgeMode = 0;
      } else {
         thePolicyData.purgeMode = 1;
      }

      thePolicyData.enableJobFinished = jobFinishCB.getState();

      thePolicyData.snapLock=theSnapLockCB.getState();

      thePolicyData.copyWeek = copyWeekNS.getNum();
      thePolicyData.copyDay = copyDayNS.getNum();
      thePolicyData.copyHour = copyHourNS.getNum();
      thePolicyData.copyMin = copyMinNS.getNum();      		
      
      thePolicyData.purgeWeek = purgeWeekNS.getNum();
      thePolicyData.purgeDay = purgeDayNS.getNum();
      thePolicyData.purgeHour = purgeHourNS.getNum();
      thePolicyData.purgeMin = purgeMinNS.getNum();       		
	// Only hours and minutes are taken from the spinners; refresh sets the date parts of these
	// times.
	thePolicyData.copyTime.setHours(copyTimeTS.getHours());
	thePolicyData.copyTime.setMinutes(copyTimeTS.getMinutes());
	thePolicyData.purgeTime.setHours(purgeTimeTS.getHours());
	thePolicyData.purgeTime.setMinutes(purgeTimeTS.getMinutes());

     thePolicyData.enableConsolidate = fullConsCB.getState();
      // With consolidation off, MediaPoolName, GroupName, mediaPrefix and isAppend keep whatever
      // thePolicyData already held.
      if (thePolicyData.enableConsolidate) {
         if (null != theBackupData.theSchedulePanel
            && theBackupData.theSchedulePanel.theAutoPilotCB.getState()) {
            // In auto-pilot mode the pool field holds the GFS prefix, marked by
            // isGFSFullPoolPrefix. The blank-name and media-prefix checks below are skipped.
            thePolicyData.MediaPoolName = GFSPoolPrefixText.getText().trim();
            thePolicyData.isGFSFullPoolPrefix = true;
         } else {
            thePolicyData.isGFSFullPoolPrefix = false;

             //the new media pool name must not be blank
            if(NewMediaPoolCB.getState() && "".equals(NewMediaPoolText.getText().trim())){
                       String str = "";
                       String msg = StringSet.getString("The.new.media.pool.can.not.be.blank_");
                       new MsgBox(0, this, str, 0, msg).setVisible(true);
                       return;
            }
            
             //the media prefix must be neither an asterisk nor blank
            if(MediaPrefixText.getText().trim().equals("*") || MediaPrefixText.getText().trim().equals("")){
               String str = "";
               String msg = StringSet.getString("The.Media.Prefix.can.not.be.asterisk.or.blank_");
               new MsgBox(0, this, str, 0, msg).setVisible(true);
               return;
            }
            
            if (ExistMediaPoolCB.getState()) {
               // This can be the localized N/A entry that updateMediaPoolChoice always puts first.
               thePolicyData.MediaPoolName = MediaPoolCombo.getSelectedItem();
            } else if (NewMediaPoolCB.getState()) {
               thePolicyData.MediaPoolName = NewMediaPoolText.getText().trim();
            }
         }
         
         // An empty GroupChoice (no eligible groups) gives null here, and GroupName is left
         // unchanged.
         String groupName = GroupChoice.getSelectedItem();
         if (null != groupName) {
            thePolicyData.GroupName = groupName.trim();
         }
         // Stored untrimmed, even though the validation above trims the text before checking it.
         thePolicyData.mediaPrefix = MediaPrefixText.getText();
         
         if (theAppendCB.getState()) {
            thePolicyData.isAppend = true;
         } else {
            thePolicyData.isAppend = false;
         }
      }
   }

   /**
    * Ignores anything that is not a DiskStagingPolicyData and keeps the previous policy. The pool
    * and group lists are rebuilt before the select calls, so selections match the fresh lists.
    */
   public void refresh(Object data)
   {
      if (data instanceof DiskStagingPolicyData)
      {
         thePolicyData = (DiskStagingPolicyData)data;
         theNotMigrateCB.setState(thePolicyData.notMigrate);
         copyAtCB.setState(!thePolicyData.copyAfter);
         copyAfterCB.setState(thePolicyData.copyAfter);
         // Same enable rules as itemStateChanged: the time controls need "At" plus migration, and
         // the interval controls need "after" plus migration.
         jobFinishCB.setEnabled(!thePolicyData.copyAfter && !thePolicyData.notMigrate);
         copyTimeTS.setEnabled(!thePolicyData.copyAfter && !thePolicyData.notMigrate);
         copyWeekNS.setEnabled(thePolicyData.copyAfter && !thePolicyData.notMigrate);
         copyDayNS.setEnabled(thePolicyData.copyAfter && !thePolicyData.notMigrate);
         copyHourNS.setEnabled(thePolicyData.copyAfter && !thePolicyData.notMigrate);
         copyMinNS.setEnabled(thePolicyData.copyAfter && !thePolicyData.notMigrate);
         jobStartsCB.setEnabled(thePolicyData.copyAfter && !thePolicyData.notMigrate); 
         jobEndsCB.setEnabled(thePolicyData.copyAfter && !thePolicyData.notMigrate); 
         sessionFinishedCB.setEnabled(thePolicyData.copyAfter && !thePolicyData.notMigrate); 

         updateMediaPoolChoice();
         updateGroupChoice();

          //auto-pilot (GFS) shows the pool prefix instead of the media pool choice
         if (null != theBackupData.theSchedulePanel
            && theBackupData.theSchedulePanel.theAutoPilotCB.getState()) {
            ExistMediaPoolCB.setVisible(false);
            MediaPoolCombo.setVisible(false);
            NewMediaPoolCB.setVisible(false);
            GFSPoolPrefixLabel.setVisible(true);
            NewMediaPoolText.setVisible(false);
            GFSPoolPrefixText.setVisible(true);

            String poolPrefix = "";
            if (null != thePolicyData.MediaPoolName) {
               // A stored name equal to the localized N/A entry is shown as an empty prefix.
               poolPrefix = thePolicyData.MediaPoolName.equals(StringSet.getString("N/A")) ? "" : thePolicyData.MediaPoolName;
            }
            GFSPoolPrefixText.setText(poolPrefix);
         } else {
            ExistMediaPoolCB.setVisible(true);
            MediaPoolCombo.setVisible(true);
            NewMediaPoolCB.setVisible(true);
            GFSPoolPrefixLabel.setVisible(false);
            NewMediaPoolText.setVisible(true);
            GFSPoolPrefixText.setVisible(false);   

            if (ExistMediaPoolCB.getState()) {
               MediaPoolCombo.select(thePolicyData.MediaPoolName);
            } else if (NewMediaPoolCB.getState()) {
               String poolPrefix = "";
               if (null != thePolicyData.MediaPoolName) {
                  poolPrefix = thePolicyData.MediaPoolName.equals(StringSet.getString("N/A")) ? "" : thePolicyData.MediaPoolName;
               }
               NewMediaPoolText.setText(poolPrefix);
            }
         }

         MediaPrefixText.setText(thePolicyData.mediaPrefix);
         GroupChoice.select(thePolicyData.GroupName);         
         
         
         // Stores the current spinner values into the chosen mode's array, checks that mode's
         // radio and records it in preCopySelection. Any other copyMode leaves the radios and
         // preCopySelection unchanged.
         switch(thePolicyData.copyMode) {
            case 0:
               setCopyInterval(copyInterval1);
               jobStartsCB.setState(true);
               preCopySelection = 1;
               break;
            case 1:
               setCopyInterval(copyInterval2);
               jobEndsCB.setState(true);
               preCopySelection = 2;
               break;
            case 2:
               setCopyInterval(copyInterval3);
               sessionFinishedCB.setState(true);
               preCopySelection = 3;
               break;
         }
         // Purge enable states depend only on purgeAfter, with no "do not migrate" condition.
         purgeAtCB.setState(!thePolicyData.purgeAfter);
         purgeAfterCB.setState(thePolicyData.purgeAfter);
         purgeTimeTS.setEnabled(!thePolicyData.purgeAfter);
         purgeWeekNS.setEnabled(thePolicyData.purgeAfter);
         purgeDayNS.setEnabled(thePolicyData.purgeAfter);
         purgeHourNS.setEnabled(thePolicyData.purgeAfter);
         purgeMinNS.setEnabled(thePolicyData.purgeAfter);
         sessionCopyCB.setEnabled(thePolicyData.purgeAfter);
         purgeJobStartsCB.setEnabled(thePolicyData.purgeAfter);
         switch(thePolicyData.purgeMode) {
            case 0:
               setPurgeInterval(purgeInterval1);
               purgeJobStartsCB.setState(true);
               prePurgeSelection = 1;
               break;
            case 1:
               setPurgeInterval(purgeInterval2);
               sessionCopyCB.setState(true);
               prePurgeSelection = 2;
               break;
         }

         jobFinishCB.setState(thePolicyData.enableJobFinished);

         theSnapLockCB.setState(thePolicyData.snapLock);

         // The spinners are set from the policy after the mode switch, so they show the stored
         // policy interval, not the mode array's values.
         copyWeekNS.setText(String.valueOf(thePolicyData.copyWeek));
         copyDayNS.setText(String.valueOf(thePolicyData.copyDay));         
         copyHourNS.setText(String.valueOf(thePolicyData.copyHour));
         copyMinNS.setText(String.valueOf(thePolicyData.copyMin));
                         
         purgeWeekNS.setText(String.valueOf(thePolicyData.purgeWeek));
         purgeDayNS.setText(String.valueOf(thePolicyData.purgeDay));         
         purgeHourNS.setText(String.valueOf(thePolicyData.purgeHour));
         purgeMinNS.setText(String.valueOf(thePolicyData.purgeMin));
                  		

	 // now is the local clock shifted by the server time delta. Date.getYear counts from 1900, so
	 // adding 1900 passes the full year. Copy and purge times get the server's current date while
	 // keeping their hour and minute, and the spinners are then loaded from them.
	 Date now= new Date(System.currentTimeMillis()-TopPanel.getServerTimeDelta());
	 thePolicyData.copyTime.setYear(now.getYear()+1900);
	 thePolicyData.copyTime.setMonth(now.getMonth());
	 thePolicyData.copyTime.setDate(now.getDate()); 
	 thePolicyData.purgeTime.setYear(now.getYear()+1900);
	 thePolicyData.purgeTime.setMonth(now.getMonth());
	 thePolicyData.purgeTime.setDate(now.getDate());
	 copyTimeTS.setTime(thePolicyData.copyTime.get102Date());	
	 purgeTimeTS.setTime(thePolicyData.purgeTime.get102Date());	

         // The media prefix and append mode are loaded again only when consolidation is enabled.
         fullConsCB.setState(thePolicyData.enableConsolidate);
         if (thePolicyData.enableConsolidate) {
            MediaPrefixText.setText(thePolicyData.mediaPrefix);
            theAppendCB.setState(thePolicyData.isAppend);
         }
      }
   }

    /**
     * Without a database the list is left untouched. Otherwise it is cleared and gets the
     * localized N/A entry first; if enumeration throws, the stack trace is printed and N/A remains
     * the only item. Pool names are added in enumeration order, passed through
     * CheyUtil.toDefaultEnc.
     */
    public void updateMediaPoolChoice() {
        if (null != theBackupData.theDatabase) {
            ASDB_Database db = theBackupData.theDatabase;
            PASDB_LWMediaPoolColl callback = new PASDB_LWMediaPoolColl();
            Integer from = new Integer(0);
            Integer num = new Integer(0);
            MediaPoolCombo.removeAll();
            MediaPoolCombo.addItem(StringSet.getString("N/A"));
            try {
                db.enumerate(callback,from,num);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            for(int i=0; i<callback.value.size(); ++i) {
                ASDB_LWMediaPool o = (ASDB_LWMediaPool)callback.value.elementAt(i);
                MediaPoolCombo.addItem(CheyUtil.toDefaultEnc(o._mediaPoolName));
            }
        }
    }

    /**
     * The list is cleared before the manager check, so a missing device job leaves it empty, and
     * an enumeration error is printed and also leaves it empty.
     */
    public void updateGroupChoice() {
        PASMS_LW_Group_List callback;
        GroupChoice.removeAll();
        try {
            ASMS_Manager_Job manager = theBackupData.theDeviceJob;
            if (manager == null) return;

            callback = new PASMS_LW_Group_List();
            manager.enumerate(callback);
        }
        catch (Exception e) {
			System.out.println("DestinationViewPanel::loadDeviceGroup() -> " + e);
			e .printStackTrace();
			return;
        }
        for (int i = 0; i < callback.value.size(); i++) {
            ASMS_JLW_Group_Info info = (ASMS_JLW_Group_Info) callback.value.elementAt(i);
            //skip groups flagged 0x20000 or 0x2000 and the destination group itself
            if((info.flags_.intValue() & 0x00020000) == 0 &&
                theBackupData.theDestinationData.theGroupName != null &&
                !info.groupname_.equalsIgnoreCase(theBackupData.theDestinationData.theGroupName)
                && ((info.flags_.intValue() & 0x2000)==0)){
                GroupChoice.add(info.groupname_);
            }
        }
    }

    /**
     * Enables the new-name field, disables the pool list and records isNewMediaPool = b in the
     * policy.
     */
    private void enableNewMediaPool(boolean b) {
        NewMediaPoolText.setEnabled(b);
        MediaPoolCombo.setEnabled(!b);
        thePolicyData.isNewMediaPool =b;
    }

    /**
     * Mirror of enableNewMediaPool: b enables the pool list, and the stored flag is the negation.
     */
    private void enableExistMediaPool(boolean b) {
        MediaPoolCombo.setEnabled(b);
        NewMediaPoolText.setEnabled(!b);
        thePolicyData.isNewMediaPool = !b;
    }
   

   /**
    * Despite the name, this copies the current spinner values into the given array, which saves
    * them; refreshCopyInterval does the reverse.
    */
   public void setCopyInterval(int[] copyInterval) {
      copyInterval[0] = copyWeekNS.getNum();
      copyInterval[1]=copyDayNS.getNum();
      copyInterval[2]=copyHourNS.getNum();
      copyInterval[3]=copyMinNS.getNum();
   }

   /**
    * Saves the purge spinner values into the given array, in weeks, days, hours, minutes order.
    */
   public void setPurgeInterval(int[] purgeInterval) {
      purgeInterval[0]=purgeWeekNS.getNum();
      purgeInterval[1]=purgeDayNS.getNum();
      purgeInterval[2]=purgeHourNS.getNum();
      purgeInterval[3]=purgeMinNS.getNum();
   }

   /**
    * Shows the given array's values in the copy spinners, which loads them. Call setCopyInterval
    * first to keep the values being replaced.
    */
   public void refreshCopyInterval(int[] copyInterval) {
      copyWeekNS.setText(String.valueOf(copyInterval[0]));
      copyDayNS.setText(String.valueOf(copyInterval[1]));
      copyHourNS.setText(String.valueOf(copyInterval[2]));
      copyMinNS.setText(String.valueOf(copyInterval[3]));
   }

   /**
    * Shows the given array's values in the purge spinners, replacing their current text.
    */
   public void refreshPurgeInterval(int[] purgeInterval) {
      purgeWeekNS.setText(String.valueOf(purgeInterval[0]));
      purgeDayNS.setText(String.valueOf(purgeInterval[1]));
      purgeHourNS.setText(String.valueOf(purgeInterval[2]));
      purgeMinNS.setText(String.valueOf(purgeInterval[3]));
   }
}
