/*
 * Builds a scrollable form for editing a custom repeating backup schedule. The form covers an
 * interval in months, days, hours and minutes, weekdays to exclude, a backup method (full,
 * incremental or differential with a full-job ID) and options for retrying missed targets. Every
 * edit is written straight into the CustomRepeatingIntervalData held by the BackupData given to
 * the constructor, and loadScript copies that object back into the widgets when a job exists.
 * Three listener paths feed the data object: text listeners on the spinner text fields, an action
 * handler for spinner changes and an item handler for checkboxes. The retry controls follow the
 * retry checkbox only when the interval is all zero or has a nonzero month or day, and are
 * disabled otherwise.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.ScrollablePanel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.TimeSpinner;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

/**
 * Serves as an UpdatePanel (refresh, setFocus) and as the TextListener for the spinner text
 * fields; checkbox and spinner events go to the two inner handler classes.
 */
public class CustomRepeatingIntervalPanel extends ScrollablePanel
    implements UpdatePanel, TextListener {

  /**
   * Outer container holding the interval, method and retry stack plus the excluded-days group; it
   * receives the tab sequence.
   */
  FormPanel theFormPanel;
  /**
   * Focus order for the form, filled in the same order the components are created in init.
   */
  Vector theTabSeq = new Vector();
  LabelPanel theRepeatingIntervalPanel;
  LabelPanel theExcludeDaysPanel;
  NumSpinner theMonthNS;
  NumSpinner theDayNS;
  NumSpinner theHourNS;
  NumSpinner theMinuteNS;
  TextField theMonthTF;
  TextField theDayTF;
  TextField theHourTF;
  TextField theMinuteTF;
  Label theMonthLabel;
  Label theDayLabel;
  Label theHourLabel;
  Label theMinuteLabel;

  Checkbox theSundayCB;
  Checkbox theMondayCB;
  Checkbox theTuesdayCB;
  Checkbox theWednesdayCB;
  Checkbox theThursdayCB;
  Checkbox theFridayCB;
  Checkbox theSaturdayCB;
  BackupData theBackupData;
  LabelPanel theBackupMethodPanel;
  Checkbox theFullCB;
  Checkbox theIncrementalCB;
  Checkbox theDifferentialCB;
  CheckboxGroup theMethodGroup;
  // ID based Full Backup
  Label theDiffLabel;
  NumSpinner theDiffNS;
  TextField theDiffTF;
  // Retry missed targets
  CheckboxPanel theMakeupPanel;
  Checkbox theMakeupCB;
  TimeSpinner theMakeupTimeTS;
  /**
   * Retry count spinner, limited to 1 through 12.
   */
  NumSpinner    nsMaxTimes_;
  /**
   * Minutes-after-job spinner, limited to 0 through 1440.
   */
  NumSpinner    nsAfterJobFinishesMinutes_;
  TextField     tfMaxTimes_;
  /**
   * Created without a CheckboxGroup, as is cbAfter_, so At and After toggle independently and both
   * flags can be true at once.
   */
  Checkbox      cbAt_;
  Checkbox      cbAfter_;
  /**
   * Shared with theBackupData when the panel is built; refresh can later point it at another
   * object.
   */
  CustomRepeatingIntervalData theCustomRepeatingIntervalData;

  public CustomRepeatingIntervalPanel(BackupData backupData) {
    init(backupData);
  }

  /**
   * Order matters here: the data object must be fetched before the spinners, because they are
   * seeded from its strings; listeners are attached after all widgets exist, and loadScript runs
   * last so its setState and setText calls see fully built components.
   */
  private void init(BackupData backupData) {
    Debug.out(999, "CustomRepeatingIntervalPanel::init() called");
    theBackupData = backupData;
    // The panel edits this object in place, so changes are visible through theBackupData as long
    // as refresh has not swapped it.
    theCustomRepeatingIntervalData = theBackupData.
        theCustomRepeatingIntervalData;

    theFormPanel = new FormPanel();
    theFormPanel.setLayout(new TrainLayout());

    MyGridBagLayout g;
    GridBagConstraints c;

    // repeating interval
    g = new MyGridBagLayout();
    c = new GridBagConstraints();
    theRepeatingIntervalPanel = new LabelPanel(StringSet.getString("Repeating.Interval"));
    theRepeatingIntervalPanel.setFont(BackupData.theDialogFont);
    theRepeatingIntervalPanel.setLayout(g);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.WEST;
    c.gridheight = 1;
    c.weightx = 0;
    c.weighty = 0;
    c.insets = new Insets(0, 0, 3, 3);
    // Each interval spinner starts from the stored string; the ranges are months 0 to 11, days 0
    // to 30, hours 0 to 23 and minutes 0 to 59.
    theMonthNS = new NumSpinner(theCustomRepeatingIntervalData.theMonth, 2);
    theMonthTF = theMonthNS.getTextField();
    theMonthNS.setMin(0);
    theMonthNS.setMax(11);
    theMonthNS.setFont(BackupData.theDialogFont);
    c.gridwidth = 1;
    // Each spinner takes one cell, and its label uses REMAINDER to close the row, giving four rows
    // of spinner and unit label.
    g.setConstraints(theMonthNS, c);

    theRepeatingIntervalPanel.add(theMonthNS);
    // The tab sequence gets the spinner's text field rather than the spinner, so keyboard focus
    // lands where text can be typed.
    theTabSeq.addElement(theMonthTF);
    theMonthLabel = new Label(StringSet.getString("Month(s)"));
    theMonthLabel.setFont(BackupData.theDialogFont);
    c.gridwidth = GridBagConstraints.REMAINDER;
    g.setConstraints(theMonthLabel, c);
    theRepeatingIntervalPanel.add(theMonthLabel);
    theDayNS = new NumSpinner(theCustomRepeatingIntervalData.theDay, 2);
    theDayTF = theDayNS.getTextField();
    theDayNS.setMin(0);
    theDayNS.setMax(30);
    theDayNS.setFont(BackupData.theDialogFont);
    c.gridwidth = 1;
    g.setConstraints(theDayNS, c);
    theRepeatingIntervalPanel.add(theDayNS);
    theTabSeq.addElement(theDayTF);
    theDayLabel = new Label(StringSet.getString("Day(s)"));
    theDayLabel.setFont(BackupData.theDialogFont);
    c.gridwidth = GridBagConstraints.REMAINDER;
    g.setConstraints(theDayLabel, c);
    theRepeatingIntervalPanel.add(theDayLabel);
    theHourNS = new NumSpinner(theCustomRepeatingIntervalData.theHour, 2);
    theHourTF = theHourNS.getTextField();
    theHourNS.setMin(0);
    theHourNS.setMax(23);
    theHourNS.setFont(BackupData.theDialogFont);
    c.gridwidth = 1;
    g.setConstraints(theHourNS, c);
    theRepeatingIntervalPanel.add(theHourNS);
    theTabSeq.addElement(theHourTF);
    theHourLabel = new Label(StringSet.getString("Hour(s)"));
    theHourLabel.setFont(BackupData.theDialogFont);
    c.gridwidth = GridBagConstraints.REMAINDER;
    g.setConstraints(theHourLabel, c);
    theRepeatingIntervalPanel.add(theHourLabel);
    theMinuteNS = new NumSpinner(theCustomRepeatingIntervalData.theMinute, 2);
    theMinuteTF = theMinuteNS.getTextField();
    theMinuteNS.setMin(0);
    theMinuteNS.setMax(59);
    theMinuteNS.setFont(BackupData.theDialogFont);
    c.gridwidth = 1;
    g.setConstraints(theMinuteNS, c);
    theRepeatingIntervalPanel.add(theMinuteNS);
    theTabSeq.addElement(theMinuteTF);
    theMinuteLabel = new Label(StringSet.getString("Minute(s)"));
    theMinuteLabel.setFont(BackupData.theDialogFont);
    c.gridwidth = GridBagConstraints.REMAINDER;
    g.setConstraints(theMinuteLabel, c);
    theRepeatingIntervalPanel.add(theMinuteLabel);

    // excluded days
    theExcludeDaysPanel = new LabelPanel(StringSet.getString("Exclude.Days"));
    theExcludeDaysPanel.setFont(BackupData.theDialogFont);

    // Fresh layout and constraints for the excluded-days group; REMAINDER puts each weekday
    // checkbox on its own row.
    g = new MyGridBagLayout();
    c = new GridBagConstraints();
    theExcludeDaysPanel.setLayout(g);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.gridheight = 1;
    c.weightx = 0;
    c.weighty = 1.0;

    c.gridwidth = GridBagConstraints.REMAINDER;
    // A null group makes each weekday box an independent toggle; all start unchecked until
    // loadScript applies stored flags.
    theSundayCB = new Checkbox(StringSet.getString("Sunday"), null, false);
    theSundayCB.setFont(BackupData.theDialogFont);
    g.setConstraints(theSundayCB, c);
    theExcludeDaysPanel.add(theSundayCB);
    theTabSeq.addElement(theSundayCB);
    theMondayCB = new Checkbox(StringSet.getString("Monday"), null, false);
    theMondayCB.setFont(BackupData.theDialogFont);
    g.setConstraints(theMondayCB, c);
    theExcludeDaysPanel.add(theMondayCB);
    theTabSeq.addElement(theMondayCB);
    theTuesdayCB = new Checkbox(StringSet.getString("Tuesday"), null, false);
    theTuesdayCB.setFont(BackupData.theDialogFont);
    g.setConstraints(theTuesdayCB, c);
    theExcludeDaysPanel.add(theTuesdayCB);
    theTabSeq.addElement(theTuesdayCB);
    theWednesdayCB = new Checkbox(StringSet.getString("Wednesday"), null, false);
    theWednesdayCB.setFont(BackupData.theDialogFont);
    g.setConstraints(theWednesdayCB, c);
    theExcludeDaysPanel.add(theWednesdayCB);
    theTabSeq.addElement(theWednesdayCB);
    theThursdayCB = new Checkbox(StringSet.getString("Thursday"), null, false);
    theThursdayCB.setFont(BackupData.theDialogFont);
    g.setConstraints(theThursdayCB, c);
    theExcludeDaysPanel.add(theThursdayCB);
    theTabSeq.addElement(theThursdayCB);
    theFridayCB = new Checkbox(StringSet.getString("Friday"), null, false);
    theFridayCB.setFont(BackupData.theDialogFont);
    g.setConstraints(theFridayCB, c);
    theExcludeDaysPanel.add(theFridayCB);
    theTabSeq.addElement(theFridayCB);
    theSaturdayCB = new Checkbox(StringSet.getString("Saturday"), null, false);
    theSaturdayCB.setFont(BackupData.theDialogFont);
    g.setConstraints(theSaturdayCB, c);
    theExcludeDaysPanel.add(theSaturdayCB);
    theTabSeq.addElement(theSaturdayCB);

    theBackupMethodPanel = new LabelPanel(StringSet.getString("Backup.Method"));
    theBackupMethodPanel.setFont(BackupData.theDialogFont);
    theBackupMethodPanel.setLayout(g);
    // Putting Full, Incremental and Differential in one group keeps exactly one of them selected.
    theMethodGroup = new CheckboxGroup();
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.gridheight = 1;
    c.weightx = 0;
    c.weighty = 1.0;

    c.gridwidth = GridBagConstraints.REMAINDER;
    c.anchor = GridBagConstraints.WEST;
    // Full is selected by default, which is why the job-ID controls are disabled further down.
    theFullCB = new Checkbox(StringSet.getString("Full"), theMethodGroup, true);
    theFullCB.setFont(BackupData.theDialogFont);
    g.setConstraints(theFullCB, c);
    theBackupMethodPanel.add(theFullCB);
    theTabSeq.addElement(theFullCB);
    theIncrementalCB = new Checkbox(StringSet.getString("Incremental"), theMethodGroup, false);
    theIncrementalCB.setFont(BackupData.theDialogFont);
    g.setConstraints(theIncrementalCB, c);
    theBackupMethodPanel.add(theIncrementalCB);
    theTabSeq.addElement(theIncrementalCB);
    theDifferentialCB = new Checkbox(StringSet.getString("Differential"), theMethodGroup, false);
    theDifferentialCB.setFont(BackupData.theDialogFont);
    g.setConstraints(theDifferentialCB, c);
    theBackupMethodPanel.add(theDifferentialCB);
    theTabSeq.addElement(theDifferentialCB);
    // ID based Full Backup
    theDiffLabel = new Label(StringSet.getString("Full.Backup.Job.ID"));
    theDiffLabel.setFont(BackupData.theDialogFont);
    c.gridwidth = 1;
    g.setConstraints(theDiffLabel, c);
    theBackupMethodPanel.add(theDiffLabel);
    theDiffNS = new NumSpinner(0, 8);
    theDiffTF = theDiffNS.getTextField();
    theDiffNS.setMin(0);
    theDiffNS.setFont(BackupData.theDialogFont);
    c.gridwidth = GridBagConstraints.REMAINDER;
    g.setConstraints(theDiffNS, c);
    theBackupMethodPanel.add(theDiffNS);
    // Here the spinner itself, not its text field, goes into the tab sequence.
    theTabSeq.addElement(theDiffNS);

    // Retry missed targets
    theMakeupPanel = new CheckboxPanel(StringSet.getString("Retry.missed.targets"));
    theMakeupPanel.setFont(BackupData.theDialogFont);
    theMakeupCB = theMakeupPanel.getCheckbox();
    theTabSeq.addElement(theMakeupCB);
    // These starting values are replaced by the stored retry time when loadScript runs.
    theMakeupTimeTS = new TimeSpinner(20, 0, 0);
    theMakeupTimeTS.setFont(BackupData.theDialogFont);
    theTabSeq.addElement(theMakeupTimeTS);

    cbAt_   = new Checkbox(StringSet.getString("At"));
    cbAfter_    = new Checkbox(StringSet.getString("After.Job.Finishes"));
    // A missing after-minutes value is set to "5" in the shared data object itself, so the spinner
    // and the stored value agree from the start.
    if(null == theCustomRepeatingIntervalData.retryAfterJobFinishesMinutes)
    {
      theCustomRepeatingIntervalData.retryAfterJobFinishesMinutes   = "5";
    }
    nsAfterJobFinishesMinutes_    = new NumSpinner(theCustomRepeatingIntervalData.
                                                   retryAfterJobFinishesMinutes, 4);
    nsAfterJobFinishesMinutes_.setMin(0);
    // 24*60 caps the delay at 1440 minutes, one day.
    nsAfterJobFinishesMinutes_.setMax(24*60);
    Label   minutesLabel    = new Label(StringSet.getString("minutes"));
    Label   maxTimesLabel   = new Label(StringSet.getString("Max.Times"));
    nsMaxTimes_ = new NumSpinner(theCustomRepeatingIntervalData.theRetryTimes, 2);
    tfMaxTimes_ = nsMaxTimes_.getTextField();
    nsMaxTimes_.setMin(1);
    nsMaxTimes_.setMax(12);

    // Retry rows: At checkbox with the time spinner; After checkbox, minutes spinner and "minutes"
    // label; then the max-times label and spinner.
    GridBagLayout   gbl = new GridBagLayout();
    theMakeupPanel.setLayout(gbl);
    GridBagConstraints gbc  = new GridBagConstraints();
    gbc.anchor  = GridBagConstraints.WEST;
    gbc.fill    = GridBagConstraints.NONE;
    gbc.gridwidth   = 1;
    gbl.setConstraints(cbAt_, gbc);
    theMakeupPanel.add(cbAt_);

    gbc.gridwidth   = 2;

    gbc.gridwidth   = GridBagConstraints.REMAINDER;
    gbl.setConstraints(theMakeupTimeTS, gbc);
    theMakeupPanel.add(theMakeupTimeTS);

    gbc.gridwidth   = 1;
    gbl.setConstraints(cbAfter_, gbc);
    theMakeupPanel.add(cbAfter_);
    gbl.setConstraints(nsAfterJobFinishesMinutes_, gbc);
    theMakeupPanel.add(nsAfterJobFinishesMinutes_);
    gbc.gridwidth   = GridBagConstraints.REMAINDER;
    gbl.setConstraints(minutesLabel, gbc);
    theMakeupPanel.add(minutesLabel);

    gbc.gridwidth   = 1;
    gbl.setConstraints(maxTimesLabel, gbc);
    theMakeupPanel.add(maxTimesLabel);
    gbc.gridwidth   = GridBagConstraints.REMAINDER;
    gbl.setConstraints(nsMaxTimes_, gbc);
    theMakeupPanel.add(nsMaxTimes_);

    // Retry panel starts disabled
    theMakeupPanel.enableComponents(false);

    //Panel
    Panel panel = new Panel(new BorderLayout());
    panel.add("North", theRepeatingIntervalPanel);
    panel.add("Center", theBackupMethodPanel);
    panel.add("South", theMakeupPanel);

    // Matches the default Full selection, since the job ID only applies to incremental or
    // differential.
    theDiffLabel.setEnabled(false);
    theDiffNS.setEnabled(false);
    theDiffTF.setEnabled(false);

    theFormPanel.add(panel);
    theFormPanel.add(theExcludeDaysPanel);

    theFormPanel.setTabSequence(theTabSeq);

    setLayout(new BorderLayout());
    add("Center", theFormPanel);

    // One item handler serves all thirteen checkboxes and dispatches on the event source.
    ItemEventHandler itemListener = new ItemEventHandler();
    theSundayCB.addItemListener(itemListener);
    theMondayCB.addItemListener(itemListener);
    theTuesdayCB.addItemListener(itemListener);
    theWednesdayCB.addItemListener(itemListener);
    theThursdayCB.addItemListener(itemListener);
    theFridayCB.addItemListener(itemListener);
    theSaturdayCB.addItemListener(itemListener);
    theFullCB.addItemListener(itemListener);
    theIncrementalCB.addItemListener(itemListener);
    theDifferentialCB.addItemListener(itemListener);
    theMakeupCB.addItemListener(itemListener);
    cbAt_.addItemListener(itemListener);
    cbAfter_.addItemListener(itemListener);

    // Spinner changes arrive here as action events; typed edits arrive through the text listeners
    // below. Both paths write the same data fields.
    ActionEventHandler actionListener = new ActionEventHandler();
    theMonthNS.addActionListener(actionListener);
    theDayNS.addActionListener(actionListener);
    theHourNS.addActionListener(actionListener);
    theMinuteNS.addActionListener(actionListener);
    theDiffNS.addActionListener(actionListener);
    theMakeupTimeTS.addActionListener(actionListener);
    nsMaxTimes_.addActionListener(actionListener);
    nsAfterJobFinishesMinutes_.addActionListener(actionListener);

    theMonthTF.addTextListener(this);
    theDayTF.addTextListener(this);
    theHourTF.addTextListener(this);
    theMinuteTF.addTextListener(this);
    theDiffTF.addTextListener(this);
    tfMaxTimes_.addTextListener(this);
    nsAfterJobFinishesMinutes_.getTextField().addTextListener(this);
    // With no job, the widgets keep the values they were built with instead of being loaded from
    // the data object.
    if (null != theBackupData.theJob) {
      loadScript();
    }
    Debug.out(999, "CustomRepeatingIntervalPanel::init() finished");
  }

  /**
   * Gives the panel a fixed 10-pixel margin on every side.
   */
  public Insets getInsets() {
    return new Insets(10, 10, 10, 10);
  }

  /**
   * Copies typed text into the data object. An emptied month, day, hour or minute field is reset
   * to "0", and an emptied max-times field to "1", the spinner minimum. For example, clearing the
   * hour field stores "0" as theHour. The job-ID and after-minutes fields get no default, so an
   * empty string can be stored for them.
   */
  public void textValueChanged(TextEvent evt) {
    if (evt.getSource() == theMonthTF) {
      // An empty field falls back to "0".
      if ("".equals(theMonthTF.getText())) {
        theMonthTF.setText("0");
      }
      theCustomRepeatingIntervalData.theMonth = theMonthTF.getText();
    } else if (evt.getSource() == theDayTF) {
      if ("".equals(theDayTF.getText())) {
        theDayTF.setText("0");
      }
      theCustomRepeatingIntervalData.theDay = theDayTF.getText();
    } else if (evt.getSource() == theHourTF) {
      if ("".equals(theHourTF.getText())) {
        theHourTF.setText("0");
      }
      theCustomRepeatingIntervalData.theHour = theHourTF.getText();
    } else if (evt.getSource() == theMinuteTF) {
      if ("".equals(theMinuteTF.getText())) {
        theMinuteTF.setText("0");
      }
      theCustomRepeatingIntervalData.theMinute = theMinuteTF.getText();
    } else if (evt.getSource() == theDiffTF) {
      // Reads through the spinner rather than the text field; either way the stored value is the
      // spinner's current text.
      theCustomRepeatingIntervalData.theFullJobID = theDiffNS.getText();
    } else if(evt.getSource() == tfMaxTimes_) {
      if("".equals(tfMaxTimes_.getText()))
      {
        tfMaxTimes_.setText("1");
      }
      theCustomRepeatingIntervalData.theRetryTimes = tfMaxTimes_.getText();
    } else if(evt.getSource() == nsAfterJobFinishesMinutes_.getTextField()) {
      theCustomRepeatingIntervalData.retryAfterJobFinishesMinutes = nsAfterJobFinishesMinutes_.getText();
    }
  }
  /**
   * Pushes the data object into the widgets. The interval spinners and method boxes are set first
   * because the enablement checks below read their getNum and getState values.
   */
  public final void loadScript() {
    theMonthNS.setText(theCustomRepeatingIntervalData.theMonth);
    theDayNS.setText(theCustomRepeatingIntervalData.theDay);
    theHourNS.setText(theCustomRepeatingIntervalData.theHour);
    theMinuteNS.setText(theCustomRepeatingIntervalData.theMinute);
    theDiffNS.setText(theCustomRepeatingIntervalData.theFullJobID);
    theSundayCB.setState(theCustomRepeatingIntervalData.isExcludeSunday);
    theMondayCB.setState(theCustomRepeatingIntervalData.isExcludeMonday);
    theTuesdayCB.setState(theCustomRepeatingIntervalData.isExcludeTuesday);
    theWednesdayCB.setState(theCustomRepeatingIntervalData.isExcludeWednesday);
    theThursdayCB.setState(theCustomRepeatingIntervalData.isExcludeThursday);
    theFridayCB.setState(theCustomRepeatingIntervalData.isExcludeFriday);
    theSaturdayCB.setState(theCustomRepeatingIntervalData.isExcludeSaturday);
    theFullCB.setState(theCustomRepeatingIntervalData.isFull);
    theIncrementalCB.setState(theCustomRepeatingIntervalData.isIncremental);
    theDifferentialCB.setState(theCustomRepeatingIntervalData.isDifferential);
    // The job-ID controls are enabled only when incremental or differential is selected, matching
    // the item handler.
    if(!theDifferentialCB.getState() && !theIncrementalCB.getState())
    {
      theDiffLabel.setEnabled(false);
      theDiffTF.setEnabled(false);
      theDiffNS.setEnabled(false);
    }
    else
    {
      theDiffLabel.setEnabled(true);
      theDiffTF.setEnabled(true);
      theDiffNS.setEnabled(true);
    }
    theMakeupCB.setState(theCustomRepeatingIntervalData.isMakeup);

    // Retry is available with no interval or with a month/day interval
    if(theMonthNS.getNum() == 0 && theDayNS.getNum()   == 0 &&
       theHourNS.getNum() == 0  && theMinuteNS.getNum() == 0)
    {
      theMakeupPanel.enableComponents(theCustomRepeatingIntervalData.isMakeup);
    }
    else if(theMonthNS.getNum() != 0 || theDayNS.getNum() != 0)
    {
      theMakeupPanel.enableComponents(theCustomRepeatingIntervalData.isMakeup);
    }
    else
    {
      theMakeupPanel.enableComponents(false);
    }
    // The At and After states are applied only when retry is on; otherwise they keep their current
    // states, which start unchecked.
    if(theCustomRepeatingIntervalData.isMakeup)
    {
      cbAt_.setState(theCustomRepeatingIntervalData.isAt);
      cbAfter_.setState(theCustomRepeatingIntervalData.isAfter);
    }

    int makeupHours = theCustomRepeatingIntervalData.theMakeupTime.getHours();
    int makeupMinutes = theCustomRepeatingIntervalData.theMakeupTime.getMinutes();
    theMakeupTimeTS.setHours(makeupHours);
    theMakeupTimeTS.setMinutes(makeupMinutes);
    String  afterMinutes    = theCustomRepeatingIntervalData.
                              retryAfterJobFinishesMinutes;
    nsAfterJobFinishesMinutes_.setText(afterMinutes);
    // Writes the loaded retry hours, minutes and after-minutes to standard output.
    System.out.println(this.getClass() + " line 700 tempHours/tempMinutes/afterMinutes = "
                       + makeupHours + "/" + makeupMinutes + "/" + afterMinutes);

    nsMaxTimes_.setText(theCustomRepeatingIntervalData.theRetryTimes);
  }

  /**
   * Title for this panel, using the same string key as the interval group label.
   */
  public final static String name() {
    return StringSet.getString("Repeating.Interval");
  }

  /**
   * Only replaces the data reference: the widgets are not reloaded and theBackupData is left as it
   * was, so later edits go to the new object. A non-matching argument fails the cast with
   * ClassCastException.
   */
  public final void refresh(Object obj) {
    theCustomRepeatingIntervalData = (CustomRepeatingIntervalData) obj;
  }

  /**
   * Focuses the month field, the first entry in the tab sequence.
   */
  public final void setFocus() {
    theMonthTF.requestFocus();
  }

  /**
   * Stores the changed spinner's value, then recomputes retry enablement after every spinner
   * action, whichever spinner fired.
   */
  class ActionEventHandler implements ActionListener {
    public void actionPerformed(ActionEvent event) {
      if (event.getSource() == theMonthNS) {
        // For month changes only, the time spinner is enabled when retry is checked and the month
        // or day is nonzero; the panel-wide enablement below runs after this call.
        theMakeupTimeTS.setEnabled(theMakeupCB.getState() &&
                                   (theMonthNS.getNum() != 0 ||
                                    theDayNS.getNum() != 0));
        theCustomRepeatingIntervalData.theMonth = theMonthNS.getText();
      } else if (event.getSource() == theDayNS) {
        theCustomRepeatingIntervalData.theDay = theDayNS.getText();
      } else if (event.getSource() == theHourNS) {
        theCustomRepeatingIntervalData.theHour = theHourNS.getText();
      } else if (event.getSource() == theMinuteNS) {
        theCustomRepeatingIntervalData.theMinute = theMinuteNS.getText();
      } else if (event.getSource() == theDiffNS) {
        theCustomRepeatingIntervalData.theFullJobID = theDiffNS.getText();
      } else if (event.getSource() == theMakeupTimeTS) {
        // Copies the spinner's hours and minutes into the stored time object rather than replacing
        // it.
        theCustomRepeatingIntervalData.theMakeupTime.setHours(
            theMakeupTimeTS.getHours());
        theCustomRepeatingIntervalData.theMakeupTime.setMinutes(
            theMakeupTimeTS.getMinutes());
      } else if (event.getSource() == nsMaxTimes_) {
        theCustomRepeatingIntervalData.theRetryTimes = nsMaxTimes_.getText();
      }
      else if(event.getSource() == nsAfterJobFinishesMinutes_)
      {
        theCustomRepeatingIntervalData.retryAfterJobFinishesMinutes   = nsAfterJobFinishesMinutes_.getText();
      }
      // Same interval rule as loadScript, but driven by the live retry checkbox. For example,
      // raising hours from 0 to 3 with month and day at 0 disables retry, and setting hours back
      // to 0 restores it.
      if(theMonthNS.getNum() == 0 && theDayNS.getNum()   == 0 &&
         theHourNS.getNum() == 0  && theMinuteNS.getNum() == 0)
      {
        theMakeupPanel.enableComponents(theMakeupCB.getState());
      }
      else if(theMonthNS.getNum() != 0 || theDayNS.getNum() != 0)
      {
        theMakeupPanel.enableComponents(theMakeupCB.getState());
      }
      else
      {
        theMakeupPanel.enableComponents(false);
      }
    }
  }

  /**
   * Records checkbox changes. The method branches rewrite all three method flags so exactly one
   * stays true, and they enable the job-ID controls for incremental or differential.
   */
  class ItemEventHandler implements ItemListener {
    public void itemStateChanged(ItemEvent event) {
      if (event.getSource() == theSundayCB) {
        theCustomRepeatingIntervalData.isExcludeSunday = theSundayCB.getState();
      } else if (event.getSource() == theMondayCB) {
        theCustomRepeatingIntervalData.isExcludeMonday = theMondayCB.getState();
      } else if (event.getSource() == theTuesdayCB) {
        theCustomRepeatingIntervalData.isExcludeTuesday = theTuesdayCB.
            getState();
      } else if (event.getSource() == theWednesdayCB) {
        theCustomRepeatingIntervalData.isExcludeWednesday = theWednesdayCB.
            getState();
      } else if (event.getSource() == theThursdayCB) {
        theCustomRepeatingIntervalData.isExcludeThursday = theThursdayCB.
            getState();
      } else if (event.getSource() == theFridayCB) {
        theCustomRepeatingIntervalData.isExcludeFriday = theFridayCB.getState();
      } else if (event.getSource() == theSaturdayCB) {
        theCustomRepeatingIntervalData.isExcludeSaturday = theSaturdayCB.
            getState();
      } else if (event.getSource() == theFullCB) {
        theDiffLabel.setEnabled(false);
        theDiffNS.setEnabled(false);
        theDiffTF.setEnabled(false);
        theCustomRepeatingIntervalData.isFull = true;
        theCustomRepeatingIntervalData.isIncremental = false;
        theCustomRepeatingIntervalData.isDifferential = false;
      } else if (event.getSource() == theIncrementalCB) {
        theDiffLabel.setEnabled(true);
        theDiffNS.setEnabled(true);
        theDiffTF.setEnabled(true);
        theCustomRepeatingIntervalData.isFull = false;
        theCustomRepeatingIntervalData.isIncremental = true;
        theCustomRepeatingIntervalData.isDifferential = false;
      } else if (event.getSource() == theDifferentialCB) {
        theDiffLabel.setEnabled(true);
        theDiffNS.setEnabled(true);
        theDiffTF.setEnabled(true);
        theCustomRepeatingIntervalData.isFull = false;
        theCustomRepeatingIntervalData.isIncremental = false;
        theCustomRepeatingIntervalData.isDifferential = true;
      } else if (event.getSource() == theMakeupCB) {
        // Turning retry on or off snapshots the time, after-minutes and max-times values into the
        // data object. At is set to match the retry state and After is cleared, so enabling retry
        // defaults to At and disabling it clears both.
        theCustomRepeatingIntervalData.isMakeup = theMakeupCB.getState();
        theCustomRepeatingIntervalData.theMakeupTime.setHours(
            theMakeupTimeTS.getHours());
        theCustomRepeatingIntervalData.theMakeupTime.setMinutes(
            theMakeupTimeTS.getMinutes());
        theCustomRepeatingIntervalData.retryAfterJobFinishesMinutes   = nsAfterJobFinishesMinutes_.getText();
        cbAt_.setState(theMakeupCB.getState());
        cbAfter_.setState(false);
        theCustomRepeatingIntervalData.isAfter    = false;
        theCustomRepeatingIntervalData.isAt       = theMakeupCB.getState();
        theCustomRepeatingIntervalData.theRetryTimes = nsMaxTimes_.getText();

        // Retry missed targets
        if(theMonthNS.getNum() == 0 && theDayNS.getNum() == 0 &&
           theHourNS.getNum() == 0  && theMinuteNS.getNum() == 0)
        {
          theMakeupPanel.enableComponents(theMakeupCB.getState());
        }
        else if(theMonthNS.getNum() != 0 || theDayNS.getNum() != 0)
        {
          theMakeupPanel.enableComponents(theMakeupCB.getState());
        }
        else
        {
          theMakeupPanel.enableComponents(false);
        }
      }
      else if(event.getSource() == cbAt_)
      {
        // Stores the At state along with the current time spinner value, so the stored time
        // matches what was on screen when At changed.
        theCustomRepeatingIntervalData.isAt   = cbAt_.getState();
        theCustomRepeatingIntervalData.theMakeupTime.setHours(
            theMakeupTimeTS.getHours());
        theCustomRepeatingIntervalData.theMakeupTime.setMinutes(
            theMakeupTimeTS.getMinutes());

      }
      else if(event.getSource() == cbAfter_)
      {
        // Stores the After state along with the current minutes text.
        theCustomRepeatingIntervalData.isAfter        = cbAfter_.getState();
        theCustomRepeatingIntervalData.retryAfterJobFinishesMinutes   =
                  nsAfterJobFinishesMinutes_.getText();
      }
    }
  }


  /**
   * Releases the panel. Each non-null widget has its listeners removed and its reference cleared,
   * and the final removeAll detaches the form. The null checks let a second call pass through
   * without errors.
   */
  public void destroy()
  {
    Debug.out(1073741824, getClass().getName()+" destory(): Called");
    if(theFormPanel != null)
    {
      theFormPanel.removeAll();
      theFormPanel  = null;
    }
    if(theTabSeq != null)
    {
      theTabSeq.clear();
      theTabSeq   = null;
    }
    if(theRepeatingIntervalPanel != null)
    {
      theRepeatingIntervalPanel.removeAll();
      theRepeatingIntervalPanel = null;
    }
    if(theExcludeDaysPanel != null)
    {
      theExcludeDaysPanel.removeAll();
      theExcludeDaysPanel = null;
    }
    if(theMonthNS != null)
    {
      // The ActionListener Class is looked up once and cached in the static field for the later
      // removals.
      CheyUtil.removeXXXListeners(theMonthNS,
          (class$ActionListener == null ? (class$ActionListener = class$("java.awt.event.ActionListener")) : class$ActionListener));
      theMonthNS  = null;
    }
    if(theDayNS != null)
    {
      CheyUtil.removeXXXListeners(theDayNS,
          (class$ActionListener == null ? (class$ActionListener = class$("java.awt.event.ActionListener")) : class$ActionListener));
      theDayNS  = null;
    }
    if(theHourNS != null)
    {
      CheyUtil.removeXXXListeners(theHourNS,
          (class$ActionListener == null ? (class$ActionListener = class$("java.awt.event.ActionListener")) : class$ActionListener));
      theHourNS  = null;
    }
    if(theMinuteNS != null)
    {
      CheyUtil.removeXXXListeners(theMinuteNS,
          (class$ActionListener == null ? (class$ActionListener = class$("java.awt.event.ActionListener")) : class$ActionListener));
      theMinuteNS  = null;
    }
    if(theMonthTF != null)
    {
      theMonthTF.removeTextListener(this);
      theMonthTF    = null;
    }
    if(theDayTF != null)
    {
      theDayTF.removeTextListener(this);
      theDayTF    = null;
    }
    if(theHourTF != null)
    {
      theHourTF.removeTextListener(this);
      theHourTF = null;
    }
    if(theMinuteTF != null)
    {
      theMinuteTF.removeTextListener(this);
      theMinuteTF   = null;
    }
    theMonthLabel   = null;
    theDayLabel     = null;
    theHourLabel    = null;
    theMinuteLabel  = null;
    if(theSundayCB != null)
    {
      // Weekday and method checkboxes are cleared of ItemListeners the same way, through the
      // cached ItemListener Class.
      CheyUtil.removeXXXListeners(theSundayCB,
          (class$ItemListener == null ? (class$ItemListener = class$("java.awt.event.ItemListener")) : class$ItemListener));
      theSundayCB = null;
    }
    if(theMondayCB != null)
    {
      CheyUtil.removeXXXListeners(theMondayCB,
          (class$ItemListener == null ? (class$ItemListener = class$("java.awt.event.ItemListener")) : class$ItemListener));
      theMondayCB = null;
    }
    if(theTuesdayCB != null)
    {
      CheyUtil.removeXXXListeners(theTuesdayCB,
          (class$ItemListener == null ? (class$ItemListener = class$("java.awt.event.ItemListener")) : class$ItemListener));
      theTuesdayCB  = null;
    }
    if(theWednesdayCB != null)
    {
      CheyUtil.removeXXXListeners(theWednesdayCB,
          (class$ItemListener == null ? (class$ItemListener = class$("java.awt.event.ItemListener")) : class$ItemListener));
      theWednesdayCB  = null;
    }
    if(theThursdayCB != null)
    {
      CheyUtil.removeXXXListeners(theThursdayCB,
          (class$ItemListener == null ? (class$ItemListener = class$("java.awt.event.ItemListener")) : class$ItemListener));
      theThursdayCB = null;
    }
    if(theFridayCB != null)
    {
      CheyUtil.removeXXXListeners(theFridayCB,
          (class$ItemListener == null ? (class$ItemListener = class$("java.awt.event.ItemListener")) : class$ItemListener));
      theFridayCB = null;
    }
    if(theSaturdayCB != null)
    {
      CheyUtil.removeXXXListeners(theSaturdayCB,
          (class$ItemListener == null ? (class$ItemListener = class$("java.awt.event.ItemListener")) : class$ItemListener));
      theSaturdayCB = null;
    }
    theBackupData = null;
    if(theBackupMethodPanel != null)
    {
      theBackupMethodPanel.removeAll();
      theBackupMethodPanel  = null;
    }
    if(nsMaxTimes_ != null)
    {
      CheyUtil.removeXXXListeners(nsMaxTimes_,
          (class$ActionListener == null ? (class$ActionListener = class$("java.awt.event.ActionListener")) : class$ActionListener));
      nsMaxTimes_   = null;
    }
    if(theFullCB != null)
    {
      CheyUtil.removeXXXListeners(theFullCB,
          (class$ItemListener == null ? (class$ItemListener = class$("java.awt.event.ItemListener")) : class$ItemListener));
      theFullCB = null;
    }
    if(theIncrementalCB != null)
    {
      CheyUtil.removeXXXListeners(theIncrementalCB,
          (class$ItemListener == null ? (class$ItemListener = class$("java.awt.event.ItemListener")) : class$ItemListener));
      theIncrementalCB  = null;
    }
    if(theDifferentialCB  != null)
    {
      CheyUtil.removeXXXListeners(theDifferentialCB,
          (class$ItemListener == null ? (class$ItemListener = class$("java.awt.event.ItemListener")) : class$ItemListener));
      theDifferentialCB = null;
    }
    theMethodGroup  = null;
    theDiffLabel    = null;
    if(theDiffNS != null)
    {
      CheyUtil.removeXXXListeners(theDiffNS,
          (class$ActionListener == null ? (class$ActionListener = class$("java.awt.event.ActionListener")) : class$ActionListener));
      theDiffNS = null;
    }
    if(theDiffTF != null)
    {
      theDiffTF.removeTextListener(this);
      theDiffTF = null;
    }
    theCustomRepeatingIntervalData = null;

    removeAll();
  }

  /**
   * Lazily filled cache of the ActionListener Class used by destroy.
   */
  static Class class$ActionListener;

  /**
   * Loads a class by name, turning ClassNotFoundException into NoClassDefFoundError carrying the
   * same message.
   */
  static Class class$(String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch(ClassNotFoundException x)
    {
      throw new NoClassDefFoundError(x.getMessage());
    }
  }

  /**
   * Lazily filled cache of the ItemListener Class used by destroy.
   */
  static Class class$ItemListener;
}
