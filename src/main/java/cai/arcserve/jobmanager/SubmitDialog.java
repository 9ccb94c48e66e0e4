/*
 * Builds an AWT dialog for editing a job's start time, hold status and description, with four
 * buttons whose labels come from the static block. init creates the widgets from the ManagerData's
 * shared SubmitData, and every later edit is written straight back into that same object: the date
 * and time spinners through actionPerformed, the description through textValueChanged, and the Run
 * now, Schedule at and hold checkboxes through the inner ItemEventHandler, each setting isDirty.
 * setVisible refreshes the spinners before the dialog is shown, and loadScript fills the widgets
 * from an ASQJob. Save hides the dialog and passes it to the top frame's saveAsScriptFromDialog,
 * while destroy detaches listeners and releases everything, after which the dialog cannot be
 * reused.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.PackingLayout;
import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQSchedule;
import cai.arcserve.common.CADate;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.DateSpinner;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TimeSpinner;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.EventListener;

public class SubmitDialog extends ButtonDialog implements Runnable, MsgBoxReturnListener, TextListener {
   public ManagerData theManagerData;
   public LabelPanel theStartTimePanel;
   public LabelPanel theJobStatusPanel;
   public LabelPanel theJobDescriptionPanel;
   public DateSpinner theDateDS;
   public TimeSpinner theTimeTS;
   public Checkbox theJobStatusCB;
   public MaxSizeTextField theJobDescriptionTF;
   public java.awt.Button theOKButton;
   public java.awt.Button theSaveButton;
   public java.awt.Button theCancelButton;
   public java.awt.Button theHelpButton;
   public Dimension theDimension = null;
   public CheckboxPanel theBackupWindowPanel;
   public TimeSpinner theLowerTimeSpinner;
   public TimeSpinner theUpperTimeSpinner;
   public Label theLabel;
   public Checkbox theBackupWindowCB;
   public Panel theBasePanel;
   public CheckboxGroup theScheduleGroup;
   public Checkbox theRunNowCB;
   public Checkbox theScheduleAtCB;
   public SubmitData theSubmitData;
   /**
    * Save-in-progress flag. It starts FALSE in the constructor; Save checks it, sets it TRUE
    * around saveAsScriptFromDialog, and sets it back to FALSE afterwards.
    */
   public Boolean isBusy;
   Calendar theCalendar;
   FormPanel theFormPanel;
   /**
    * Four button labels built once in the static block and handed to the ButtonDialog constructor.
    */
   static String[] theButtonLabel;

   /**
    * These values line up with positions 1 to 4 of theButtonLabel; actionPerformed compares
    * getButtonNo against the literals 2, 3 and 4 rather than these names.
    */
   public static final int BUTTON_OK = 1;
   public static final int BUTTON_SAVE = 2;
   public static final int BUTTON_CANCEL = 3;
   public static final int BUTTON_HELP = 4;
   WindowEventHandler theWindowEventHandler;

   public SubmitDialog(Frame frame, String title, boolean modal, ManagerData data) {
      super(frame, title, false, theButtonLabel);
      this.isBusy = Boolean.FALSE;
      this.init(data);
   }

   /**
    * Builds every widget from the current SubmitData, lays them out and sets the tab order, and
    * only then registers listeners, so the initial values are read from theSubmitData before any
    * handler can write to it.
    */
   private void init(ManagerData managerData) {
      Debug.out(999, "SubmitDialog::init() called");
      this.theManagerData = managerData;
      this.theSubmitData = managerData.theSubmitData;
      this.setBackground(Color.lightGray);
      this.theFormPanel = new FormPanel();
      this.theFormPanel.setLayout(new PillarLayout(5, new Insets(10, 10, 10, 10)));
      Font font = GlobalSetting.getFont();
      this.theStartTimePanel = new LabelPanel(StringSet.getString("Start.Date.and.Time"));
      this.theStartTimePanel.setFont(font);
      MyGridBagLayout layout = new MyGridBagLayout();
      GridBagConstraints constraints = new GridBagConstraints();
      this.theStartTimePanel.setLayout(layout);
      // GridBag settings: fill 0 is NONE, anchor 17 is WEST and gridwidth 0 is REMAINDER, so Run
      // now sits alone and left-aligned on the first row.
      constraints.fill = 0;
      constraints.anchor = 17;
      constraints.gridwidth = 0;
      constraints.gridheight = 1;
      constraints.weightx = 1.0D;
      constraints.weighty = 0.0D;
      this.theScheduleGroup = new CheckboxGroup();
      constraints.gridwidth = 0;
      this.theRunNowCB = new Checkbox(StringSet.getString("Run.now"), this.theScheduleGroup, false);
      this.theRunNowCB.setFont(font);
      layout.setConstraints(this.theRunNowCB, constraints);
      this.theStartTimePanel.add(this.theRunNowCB);
      // Schedule at takes a single cell with no extra width, so the date and time spinners follow
      // it on the same row.
      constraints.weightx = 0.0D;
      constraints.gridwidth = 1;
      this.theScheduleAtCB = new Checkbox(StringSet.getString("Schedule.at"), this.theScheduleGroup, true);
      this.theScheduleAtCB.setFont(font);
      layout.setConstraints(this.theScheduleAtCB, constraints);
      this.theStartTimePanel.add(this.theScheduleAtCB);
      // The 10-pixel left inset stays in the shared constraints object and so applies to both
      // spinners, separating them from Schedule at.
      constraints.insets = new Insets(0, 10, 0, 0);
      // The spinners start from theSubmitData.theExecutionTime; setVisible may replace these
      // values with server time before the dialog appears.
      CADate executionTime = this.theSubmitData.theExecutionTime;
      this.theDateDS = new DateSpinner(executionTime.get102Date());
      this.theDateDS.setFont(font);
      layout.setConstraints(this.theDateDS, constraints);
      this.theStartTimePanel.add(this.theDateDS);
      // The time spinner ends the second row as REMAINDER and takes the spare width with weightx
      // 1.
      constraints.gridwidth = 0;
      constraints.weightx = 1.0D;
      this.theTimeTS = new TimeSpinner(executionTime.getHours(), executionTime.getMinutes());
      this.theTimeTS.setFont(font);
      layout.setConstraints(this.theTimeTS, constraints);
      this.theStartTimePanel.add(this.theTimeTS);
      this.theDateDS.setEnabled(true);
      this.theTimeTS.setEnabled(true);
      new PackingLayout(0, 2, 2);
      // Backup window row: a checkbox-headed panel holding two time spinners that default to 20:00
      // and 08:00, laid out left to right by FlowLayout(0), which is FlowLayout.LEFT.
      this.theBackupWindowPanel = new CheckboxPanel(StringSet.getString("Enable.Backup.Window"));
      this.theBackupWindowPanel.setFont(font);
      this.theBackupWindowPanel.setLayout(new FlowLayout(0));
      this.theBackupWindowCB = this.theBackupWindowPanel.getCheckbox();
      this.theBasePanel = this.theBackupWindowPanel.getBasePanel();
      this.theLabel = new Label(StringSet.getString("Between"));
      this.theLabel.setFont(font);
      this.theBackupWindowPanel.add(this.theLabel);
      this.theLowerTimeSpinner = new TimeSpinner(20, 0);
      this.theLowerTimeSpinner.setFont(font);
      this.theBackupWindowPanel.add(this.theLowerTimeSpinner);
      this.theLabel = new Label(StringSet.getString("and"));
      this.theLabel.setFont(font);
      this.theBackupWindowPanel.add(this.theLabel);
      this.theUpperTimeSpinner = new TimeSpinner(8, 0);
      this.theUpperTimeSpinner.setFont(font);
      this.theBackupWindowPanel.add(this.theUpperTimeSpinner);
      this.theBackupWindowPanel.setEnabled(false);
      this.theJobStatusPanel = new LabelPanel(StringSet.getString("Initial.Job.Status"));
      this.theJobStatusPanel.setFont(font);
      this.theJobStatusPanel.setLayout(new FlowLayout(0, 0, 0));
      this.theJobStatusCB = new Checkbox(StringSet.getString("Submit.Job.on.HOLD"));
      this.theJobStatusCB.setFont(font);
      // The hold box mirrors isJobOnHold; AWT setState fires no ItemEvent, so this does not mark
      // the data dirty.
      this.theJobStatusCB.setState(this.theSubmitData.isJobOnHold);
      this.theJobStatusPanel.add(this.theJobStatusCB);
      // Run now is set after both boxes have joined theScheduleGroup, so a true isRunNowJob moves
      // the selection off Schedule at, while false leaves Schedule at selected.
      this.theRunNowCB.setState(this.theSubmitData.isRunNowJob);
      this.theJobStatusCB.setEnabled(true);
      this.theJobDescriptionPanel = new LabelPanel(StringSet.getString("Job.Description"));
      this.theJobDescriptionPanel.setFont(font);
      this.theJobDescriptionPanel.setLayout(new FlowLayout(0, 0, 0));
      // 50 is passed both to the constructor and to setMaxLength; text is shown through
      // toDefaultEnc, and textValueChanged stores edits back through to8859Enc.
      this.theJobDescriptionTF = new MaxSizeTextField(CheyUtil.toDefaultEnc(this.theSubmitData.theJobDescription), 50);
      this.theJobDescriptionTF.setFont(font);
      this.theJobDescriptionTF.setMaxLength(50);
      this.theJobDescriptionPanel.add(this.theJobDescriptionTF);
      this.theFormPanel.add(this.theStartTimePanel);
      this.theFormPanel.add(this.theJobStatusPanel);
      this.theFormPanel.add(this.theJobDescriptionPanel);
      this.add("Center", this.theFormPanel);
      // Tab order is Run now, Schedule at, hold box, description, then the ButtonDialog buttons;
      // the spinners are not in the sequence.
      this.addTabSeq(this.theRunNowCB);
      this.addTabSeq(this.theScheduleAtCB);
      this.addTabSeq(this.theJobStatusCB);
      this.addTabSeq(this.theJobDescriptionTF);
      this.addButtonTabSeq();
      this.setTabSeq();
      // pack computes component sizes, then the dialog is fixed at its preferred size, which
      // setVisible repeats on each show.
      this.pack();
      this.setSize(this.getPreferredSize());
      this.theWindowEventHandler = new WindowEventHandler(this);
      this.addWindowListener(this.theWindowEventHandler);
      // Listeners are attached last, so setting the initial values above cannot trigger a handler
      // or set isDirty.
      this.theJobDescriptionTF.addTextListener(this);
      this.theDateDS.addActionListener(this);
      this.theTimeTS.addActionListener(this);
      // A single ItemEventHandler serves all three checkboxes and tells them apart by event
      // source.
      ItemEventHandler handler = new ItemEventHandler();
      this.theRunNowCB.addItemListener(handler);
      this.theScheduleAtCB.addItemListener(handler);
      this.theJobStatusCB.addItemListener(handler);
      Debug.out(999, "SubmitDialog::init() finished");
   }

   /**
    * When shown, a new job whose time has not been set gets the server's current time: after
    * syncTimeToServerTime, theServerTimeMiniSecDiff is added to the local clock, so a difference
    * of 60000 ms shows a time one minute ahead of local time. Modified jobs, and jobs with
    * isTimeSet, show the stored execution time instead. Hiding skips all of this.
    */
   public void setVisible(boolean visible) {
      if (visible) {
         if (!this.theManagerData.isModifyJob && !this.theManagerData.isTimeSet) {
            this.theManagerData.syncTimeToServerTime();
            Date date = new Date(System.currentTimeMillis() + this.theManagerData.theServerTimeMiniSecDiff);
            this.theDateDS.setDate(date);
            this.theTimeTS.setTime(date);
            // A fresh CADate replaces the old one; later spinner edits in actionPerformed modify
            // this new object in place.
            this.theManagerData.theSubmitData.theExecutionTime = new CADate(date);
         } else {
            this.theDateDS.setDate(this.theManagerData.theSubmitData.theExecutionTime.get102Date());
            this.theTimeTS.setTime(this.theManagerData.theSubmitData.theExecutionTime.get102Date());
         }

         this.setSize(this.getPreferredSize());
         this.setResizable(false);
      }

      super.setVisible(visible);
   }

   /**
    * On rejection it shows a message box and returns false; an empty description passes. Save
    * checks this before hiding the dialog, so the dialog stays on screen after a rejection.
    */
   protected boolean validateJobDescription() {
      // '|' is not allowed in the job description
      if (this.theJobDescriptionTF.getText().indexOf(124) > -1) {
         (new MsgBox(StringSet.getString("Job_description_check"))).setVisible(true);
         return false;
      } else {
         return true;
      }
   }

   /**
    * Button numbers 2, 3 and 4 are Save, Cancel and Help, matching the BUTTON_ constants. Any
    * other event reaches the last branch, which acts only when its source is the date or time
    * spinner.
    */
   public void actionPerformed(ActionEvent event) {
      if (this.getButtonNo(event) == 2) {
         if (!this.validateJobDescription()) {
            return;
         }

         // The dialog is hidden before the save runs. If the busy flag is already TRUE, the
         // request returns without saving; otherwise the flag stays TRUE until
         // saveAsScriptFromDialog returns.
         this.setVisible(false);
         synchronized(this.isBusy) {
            if (this.isBusy) {
               return;
            }

            this.isBusy = Boolean.TRUE;
         }

         ((ManagerTopFrame)this.theManagerData.getTopFrame()).saveAsScriptFromDialog(this);
         synchronized(this.isBusy) {
            this.isBusy = Boolean.FALSE;
         }
      } else if (this.getButtonNo(event) == 3) {
         Debug.out(888, "SubmitDialog::actionPerformed() -> Cancel submit");
         this.setVisible(false);
      } else if (this.getButtonNo(event) == 4) {
         Debug.out(888, "SubmitDialog::action() -> Help");
         // Help is looked up by this class's fully qualified name.
         this.theManagerData.theHelpDir.showDocument(this.getClass().getName(), "0");
      } else {
         CADate date;
         // Only year, month and day are copied from the date spinner, so the hours and minutes
         // already in theExecutionTime stay; the year passed to setYear is getYear() plus 1900.
         if (event.getSource() == this.theDateDS) {
            date = new CADate(this.theDateDS.getDate());
            this.theSubmitData.theExecutionTime.setYear(date.getYear() + 1900);
            this.theSubmitData.theExecutionTime.setMonth(date.getMonth());
            this.theSubmitData.theExecutionTime.setDate(date.getDate());
         } else if (event.getSource() == this.theTimeTS) {
            this.theSubmitData.theExecutionTime.setHours(this.theTimeTS.getHours());
            this.theSubmitData.theExecutionTime.setMinutes(this.theTimeTS.getMinutes());
         }
      }
   }

   /**
    * Every text change copies the whole field through to8859Enc into theJobDescription and marks
    * the data dirty, so the stored description tracks the field; events from other sources are
    * ignored.
    */
   public void textValueChanged(TextEvent event) {
      if (event.getSource() == this.theJobDescriptionTF) {
         this.theSubmitData.theJobDescription = CheyUtil.to8859Enc(this.theJobDescriptionTF.getText());
         this.theSubmitData.isDirty = true;
      }

   }

   /**
    * Uses the local clock only, unlike setVisible, which adds the server offset; Calendar fields
    * 11 and 12 are HOUR_OF_DAY and MINUTE.
    */
   public final void displayCurrentTime() {
      Date date = new Date(System.currentTimeMillis());
      this.theDateDS.setDate(date);
      this.theCalendar = Calendar.getInstance();
      this.theCalendar.setTime(date);
      this.theTimeTS.setTime(this.theCalendar.get(11), this.theCalendar.get(12));
   }

   /**
    * Any message box that reports back re-shows this dialog, which runs setVisible's time refresh
    * again.
    */
   public void msgBoxReturned(MsgBoxReturnEvent event) {
      this.setVisible(true);
   }

   public void run() {
   }

   /**
    * Fills the widgets from a job. Run-now jobs select Run now, disable the spinners and show the
    * current local time; other jobs select Schedule at and show getExecTime, and a null time
    * leaves the spinners unchanged. A job status of 1 ticks the hold box and any other value
    * clears it. Because setState fires no ItemEvent, this method does not change the theSubmitData
    * flags.
    */
   public final void loadScript(ASQJob job) {
      ASQSchedule schedule = job.getSchedule();
      Date date;
      if (schedule.runJobNow()) {
         this.theRunNowCB.setState(true);
         this.theDateDS.setEnabled(false);
         this.theTimeTS.setEnabled(false);
         date = new Date();
      } else {
         this.theScheduleAtCB.setState(true);
         this.theDateDS.setEnabled(true);
         this.theTimeTS.setEnabled(true);
         date = schedule.getExecTime();
      }

      Debug.out(888, "SubmitDialog::loadScript() -> RunNow = " + schedule.runJobNow() + " Date = " + date);
      if (date != null) {
         this.theDateDS.setDate(date);
         this.theTimeTS.setTime(date);
      }

      if (job.getJobStatus() == 1) {
         this.theJobStatusCB.setState(true);
      } else {
         this.theJobStatusCB.setState(false);
      }

      Debug.out(888, "SubmitDialog::loadScript() -> Job Status is = " + job.getJobStatus());
      this.theJobDescriptionTF.setText(CheyUtil.toDefaultEnc(job.getComments()));
   }

   /**
    * Tears the dialog down for good: listeners come off each widget before its field is nulled,
    * panels are emptied, and finally ButtonDialog.destroy and dispose run. theManagerData and
    * theSubmitData become null, so calling setVisible(true) afterwards would throw
    * NullPointerException.
    */
   public void destroy() {
      this.theManagerData = null;
      if (this.theStartTimePanel != null) {
         this.theStartTimePanel.removeAll();
         this.theStartTimePanel = null;
      }

      if (this.theJobStatusPanel != null) {
         this.theJobStatusPanel.removeAll();
         this.theJobStatusPanel = null;
      }

      if (this.theJobDescriptionPanel != null) {
         this.theJobDescriptionPanel.removeAll();
         this.theJobDescriptionPanel = null;
      }

      if (this.theDateDS != null) {
         this.theDateDS.removeActionListener(this);
         this.theDateDS = null;
      }

      if (this.theTimeTS != null) {
         this.theTimeTS.removeActionListener(this);
         this.theTimeTS = null;
      }

      if (this.theJobDescriptionTF != null) {
         this.theJobDescriptionTF.removeTextListener(this);
         this.theJobDescriptionTF = null;
      }

      this.theOKButton = null;
      this.theSaveButton = null;
      this.theCancelButton = null;
      this.theHelpButton = null;
      this.theDimension = null;
      if (this.theBackupWindowPanel != null) {
         this.theBackupWindowPanel.removeAll();
         this.theBackupWindowPanel = null;
      }

      this.theLowerTimeSpinner = null;
      this.theUpperTimeSpinner = null;
      this.theLabel = null;
      this.theBackupWindowCB = null;
      if (this.theBasePanel != null) {
         this.theBasePanel.removeAll();
         this.theBasePanel = null;
      }

      this.theScheduleGroup = null;
      EventListener[] listeners;
      int i;
      if (this.theRunNowCB != null) {
         // getListeners returns every ItemListener on the box, including the shared
         // ItemEventHandler; each one is removed and its array slot cleared.
         listeners = this.theRunNowCB.getListeners(ItemListener.class);

         for(i = 0; i < listeners.length; ++i) {
            this.theRunNowCB.removeItemListener((ItemListener)listeners[i]);
            listeners[i] = null;
         }

         this.theRunNowCB = null;
      }

      if (this.theScheduleAtCB != null) {
         listeners = this.theScheduleAtCB.getListeners(ItemListener.class);

         for(i = 0; i < listeners.length; ++i) {
            this.theScheduleAtCB.removeItemListener((ItemListener)listeners[i]);
            listeners[i] = null;
         }

         this.theScheduleAtCB = null;
      }

      if (this.theJobStatusCB != null) {
         listeners = this.theJobStatusCB.getListeners(ItemListener.class);

         for(i = 0; i < listeners.length; ++i) {
            this.theJobStatusCB.removeItemListener((ItemListener)listeners[i]);
            listeners[i] = null;
         }

         this.theJobStatusCB = null;
      }

      this.theSubmitData = null;
      this.theCalendar = null;
      if (this.theFormPanel != null) {
         this.theFormPanel.removeAll();
         this.theFormPanel = null;
      }

      // The window handler is detached before removeAll and dispose, so no close events reach it
      // during teardown.
      this.removeWindowListener(this.theWindowEventHandler);
      this.removeAll();
      super.destroy();
      this.dispose();
   }

   static {
      // Runs at class initialisation, before any constructor passes theButtonLabel to
      // ButtonDialog; StringSet supplies each label's text from its key.
      theButtonLabel = new String[4];
      theButtonLabel[0] = StringSet.getString("OK");
      theButtonLabel[1] = StringSet.getString("Save");
      theButtonLabel[2] = StringSet.getString("Cancel");
      theButtonLabel[3] = StringSet.getString("Help");
   }

   /**
    * Logs window closing and closed events at level 888 and does nothing else.
    */
   static class WindowEventHandler extends WindowAdapter {
      private final SubmitDialog dialog;

      WindowEventHandler(SubmitDialog dialog) {
         this.dialog = dialog;
      }

      public void windowClosing(WindowEvent event) {
         Debug.out(888, "SubmitDialog::windowClosing() called");
      }

      public void windowClosed(WindowEvent event) {
         Debug.out(888, "SubmitDialog::windowClosed() called");
      }
   }

   /**
    * Because the schedule boxes share a CheckboxGroup, the Run now and Schedule at branches act
    * only when their box becomes selected. Choosing Run now disables the spinners and the hold
    * box, clears hold in both the widget and the data, and sets isRunNowJob. Choosing Schedule at
    * re-enables them but leaves hold off. For example, with hold ticked, clicking Run now leaves
    * isJobOnHold false and isRunNowJob true, and returning to Schedule at keeps isJobOnHold false.
    */
   class ItemEventHandler implements ItemListener {
      public void itemStateChanged(ItemEvent event) {
         // Switches the backup window panel and its two spinners on or off together with
         // theBackupWindowCB.
         if (event.getSource() == SubmitDialog.this.theBackupWindowCB) {
            if (SubmitDialog.this.theBackupWindowCB.getState()) {
               SubmitDialog.this.theLowerTimeSpinner.setEnabled(true);
               SubmitDialog.this.theUpperTimeSpinner.setEnabled(true);
               SubmitDialog.this.theBackupWindowPanel.setEnabled(true);
            } else {
               SubmitDialog.this.theLowerTimeSpinner.setEnabled(false);
               SubmitDialog.this.theUpperTimeSpinner.setEnabled(false);
               SubmitDialog.this.theBackupWindowPanel.setEnabled(false);
            }
         } else if (event.getSource() == SubmitDialog.this.theRunNowCB) {
            if (SubmitDialog.this.theRunNowCB.getState()) {
               SubmitDialog.this.theDateDS.setEnabled(false);
               SubmitDialog.this.theTimeTS.setEnabled(false);
               SubmitDialog.this.theJobStatusCB.setEnabled(false);
               SubmitDialog.this.theJobStatusCB.setState(false);
               SubmitDialog.this.theSubmitData.isJobOnHold = false;
               SubmitDialog.this.theSubmitData.isRunNowJob = true;
               SubmitDialog.this.theSubmitData.isDirty = true;
            }
         } else if (event.getSource() == SubmitDialog.this.theScheduleAtCB) {
            if (SubmitDialog.this.theScheduleAtCB.getState()) {
               SubmitDialog.this.theDateDS.setEnabled(true);
               SubmitDialog.this.theTimeTS.setEnabled(true);
               SubmitDialog.this.theJobStatusCB.setEnabled(true);
               SubmitDialog.this.theSubmitData.isRunNowJob = false;
               SubmitDialog.this.theSubmitData.isDirty = true;
            }
         } else if (event.getSource() == SubmitDialog.this.theJobStatusCB) {
            // The hold state is copied directly, so both ticking and unticking mark the data
            // dirty.
            SubmitDialog.this.theSubmitData.isJobOnHold = SubmitDialog.this.theJobStatusCB.getState();
            SubmitDialog.this.theSubmitData.isDirty = true;
         }

      }
   }
}
