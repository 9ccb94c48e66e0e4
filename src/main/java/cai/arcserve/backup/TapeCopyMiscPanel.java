/*
 * Builds a tape copy options panel with three parts: a makeup-job checkbox, a schedule-makeup
 * group holding a minute spinner, and a secure-migration group holding two masked password fields.
 * It moves these values to and from a shared TapeCopyData. refresh copies the data into the
 * widgets and decides which inner controls are enabled, and setUserSelection writes the widgets
 * back. In between, the item listener enables or disables each group's inner controls and writes
 * the makeup flag straight to the data, while the text listener passes both password fields
 * through CheyUtil name checks.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.PackingLayout;
import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.StringSet;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

public class TapeCopyMiscPanel extends Panel implements ItemListener, TextListener
{
  Checkbox theMakeup;
  CheckboxPanel enableScheduleMakeupCP;
  Checkbox enableScheduleMakeupCB;
  NumSpinner scheduleTimeNS;
  TextField scheduleTimeTF;
  Label thescheduleTimeLabel;
  Label theMinuteLabel;
  CheckboxPanel enableSecureMigrationCP;
  Checkbox enableSecureMigrationCB;
  Label theLabel1;
  Label theLabel2;
  MaxSizeTextField thePasswordTF;
  MaxSizeTextField theConfirmedPasswordTF;
  TapeCopyData theTapeCopyData;

  /**
   * Focus order handed to formPanel's tab sequence, filled in init as the controls are made:
   * makeup box, schedule box, minute text field, secure box, password, confirm password.
   */
  Vector theTabSeq = new Vector();

  private static final Insets globalShiftInsets = new Insets(0, 0x14, 0, 0);
  private static final Insets rightInsets = new Insets(0, 0, 0, 0x14);

  /**
   * init builds the widgets first; the data object taken from BackupData is bound afterwards and
   * is replaced by any later refresh given a TapeCopyData.
   */
  public TapeCopyMiscPanel(BackupData data)
  {
    init();
    theTapeCopyData = data.theTapeCopyData;
  }

  protected void init()
  {
    FormPanel formPanel = new FormPanel();    
    formPanel.setLayout(new PillarLayout());

    GridBagLayout gridBagLayout = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();

    LabelPanel labelPanel = new LabelPanel("");
    labelPanel.setLayout(gridBagLayout);
    labelPanel.setFont(BackupData.theDialogFont);

    // Left-aligned (anchor 17 is WEST), not stretched (fill 0 is NONE), one row high and spanning
    // the rest of the line (gridwidth 0 is REMAINDER).
    constraints.fill = 0;
    constraints.anchor = 17;
    constraints.gridheight = 1;
    constraints.weightx = 1.0D;
    constraints.weighty = 0.0D;
    constraints.gridwidth = 0;

    theMakeup = new Checkbox(StringSet.getString("Create.a.makeup.job.if.migration.fails"), false);
    theMakeup.setFont(BackupData.theDialogFont);
    gridBagLayout.setConstraints(theMakeup, constraints);
    formPanel.add(theMakeup);
    theTabSeq.addElement(theMakeup);
    
    // The CheckboxPanel's own checkbox is what gets listened to and placed in the tab order; the
    // panel itself holds the schedule row.
    enableScheduleMakeupCP = new CheckboxPanel(StringSet.getString("Enable.Schedule.Makeup"));
    enableScheduleMakeupCB = enableScheduleMakeupCP.getCheckbox();
    enableScheduleMakeupCP.setFont(BackupData.theDialogFont);
    theTabSeq.addElement(enableScheduleMakeupCB);
    
    Panel schedulePanel = new Panel();
    schedulePanel.setLayout(new PackingLayout(0, 2, 4));
    thescheduleTimeLabel = new Label(StringSet.getString("Reschedule.after"), 0);
    thescheduleTimeLabel.setFont(BackupData.theDialogFont);
    schedulePanel.add(thescheduleTimeLabel);
    // The whole schedule row starts disabled and is enabled either by refresh when scheduleOn is
    // true or by ticking the schedule box.
    thescheduleTimeLabel.setEnabled(false);
    // The spinner starts at "0" with a floor of 0 from setMin; its inner text field, not the
    // spinner, joins the tab order.
    scheduleTimeNS = new NumSpinner("0", 2);
    scheduleTimeTF = scheduleTimeNS.getTextField();
    scheduleTimeNS.setMin(0);
    scheduleTimeNS.setFont(BackupData.theDialogFont);
    schedulePanel.add(scheduleTimeNS);
    scheduleTimeNS.setEnabled(false);
    theTabSeq.addElement(scheduleTimeTF);
    theMinuteLabel = new Label(StringSet.getString("Minute(s)"));
    theMinuteLabel.setFont(BackupData.theDialogFont);
    schedulePanel.add(theMinuteLabel);
    theMinuteLabel.setEnabled(false);
    enableScheduleMakeupCP.add(schedulePanel);

    enableSecureMigrationCP = new CheckboxPanel(StringSet.getString("Enable.Secure.Migration"));
    enableSecureMigrationCB = enableSecureMigrationCP.getCheckbox();
    enableSecureMigrationCP.setFont(BackupData.theDialogFont);
    theTabSeq.addElement(enableSecureMigrationCB);

    // The secure group forms two rows, each with a label in one cell and its password field beside
    // it.
    MyGridBagLayout secureLayout = new MyGridBagLayout();
    GridBagConstraints secureConstraints = new GridBagConstraints();
    enableSecureMigrationCP.setLayout(secureLayout);

    Insets labelInsets = new Insets(0, 0, 0, 0);
    Insets fieldInsets = new Insets(0, 0, 0, 0);

    secureConstraints.fill = 0;
    secureConstraints.anchor = 17;
    secureConstraints.gridheight = 1;
    secureConstraints.weightx = 1.0D;
    secureConstraints.weighty = 0.0D;
    // gridwidth 1 with weightx 0 keeps the label in a single narrow cell so its field follows on
    // the same row.
    secureConstraints.gridwidth = 1;

    secureConstraints.weightx = 0.0D;

    secureConstraints.insets = labelInsets;

    theLabel1 = new Label(StringSet.getString("Migration.Password_"), 0);
    theLabel1.setFont(BackupData.theDialogFont);
    secureLayout.setConstraints(theLabel1, secureConstraints);
    theLabel1.setEnabled(false);
    enableSecureMigrationCP.add(theLabel1);

    // gridwidth 0 ends the first row after the password field, so the confirm label starts a new
    // row.
    secureConstraints.gridwidth = 0;
    secureConstraints.fill = 0;
    secureConstraints.weightx = 0.0D;
    secureConstraints.insets = fieldInsets;

    // Forty columns wide, capped at 23 characters by setMaxLength, with the '*' echo character
    // masking what is typed.
    thePasswordTF = new MaxSizeTextField("", 40);
    thePasswordTF.setMaxLength(23);
    thePasswordTF.setFont(BackupData.theDialogFont);
    thePasswordTF.setEchoChar('*');
    secureLayout.setConstraints(thePasswordTF, secureConstraints);
    thePasswordTF.setEnabled(false);
    theTabSeq.addElement(thePasswordTF);
    enableSecureMigrationCP.add(thePasswordTF);

    secureConstraints.gridwidth = 1;
    // The confirm label fills its cell horizontally (fill 2 is HORIZONTAL), while both fields keep
    // their natural width (fill 0).
    secureConstraints.fill = 2;
    secureConstraints.weightx = 0.0D;
    secureConstraints.insets = labelInsets;

    theLabel2 = new Label(StringSet.getString("Confirm.Password_"), 0);
    theLabel2.setFont(BackupData.theDialogFont);
    secureLayout.setConstraints(theLabel2, secureConstraints);
    theLabel2.setEnabled(false);
    enableSecureMigrationCP.add(theLabel2);

    secureConstraints.gridwidth = 0;
    secureConstraints.fill = 0;
    // gridwidth is set to 0 and then overwritten with 1, so the confirm field takes one cell and
    // weightx 1 gives it the spare row width.
    secureConstraints.gridwidth = 1;
    secureConstraints.weightx = 1.0D; 
    secureConstraints.insets = fieldInsets;

    theConfirmedPasswordTF = new MaxSizeTextField("", 40);
    theConfirmedPasswordTF.setMaxLength(23);
    theConfirmedPasswordTF.setFont(BackupData.theDialogFont);
    theConfirmedPasswordTF.setEchoChar('*');
    secureLayout.setConstraints(theConfirmedPasswordTF, secureConstraints);
    theConfirmedPasswordTF.setEnabled(false);
    enableSecureMigrationCP.add(theConfirmedPasswordTF);
    theTabSeq.addElement(theConfirmedPasswordTF);

    formPanel.add(enableScheduleMakeupCP);
    formPanel.add(enableSecureMigrationCP);

    // Only the three checkboxes and the two password fields are listened to; the minute spinner is
    // read only in setUserSelection.
    theMakeup.addItemListener(this);
    enableScheduleMakeupCB.addItemListener(this);
    enableSecureMigrationCB.addItemListener(this);
    thePasswordTF.addTextListener(this);
    theConfirmedPasswordTF.addTextListener(this);

    formPanel.setTabSequence(theTabSeq);

    // AnchorLayout with 10-pixel margins on every side positions formPanel within this panel.
    setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));
    add(formPanel);
    add("North", formPanel);
  }

  /**
   * Loads the makeup, schedule and migration password settings only when given a TapeCopyData.
   * Any other argument is ignored and the previous data object stays bound. Secure migration is
   * ticked while the data holds a password.
   */
  public void refresh(Object o)
  {
    if ((o instanceof TapeCopyData)) {
      theTapeCopyData = ((TapeCopyData)o);
      theMakeup.setState(theTapeCopyData.isMakeup);
      enableScheduleMakeupCB.setState(theTapeCopyData.scheduleOn);
      thescheduleTimeLabel.setEnabled(theTapeCopyData.scheduleOn);
      scheduleTimeNS.setEnabled(theTapeCopyData.scheduleOn);
      theMinuteLabel.setEnabled(theTapeCopyData.scheduleOn);
      scheduleTimeNS.setText(theTapeCopyData.scheduleMin + "");
      boolean secure = theTapeCopyData.MigratonPwd.length() > 0;
      enableSecureMigrationCB.setState(secure);
      theLabel1.setEnabled(secure);
      thePasswordTF.setEnabled(secure);
      theLabel2.setEnabled(secure);
      theConfirmedPasswordTF.setEnabled(secure);
      thePasswordTF.setText(theTapeCopyData.MigratonPwd);
      theConfirmedPasswordTF.setText(theTapeCopyData.MigratonPwd);
    }
  }

  /**
   * Writes the current choices into theTapeCopyData. The password comes from thePasswordTF when
   * secure migration is ticked; otherwise it is cleared to an empty string, which refresh reads
   * back as secure off. The minutes are parsed from the trimmed spinner text, so text that is not
   * an integer makes Integer.parseInt throw NumberFormatException. With scheduling off, the
   * minutes reset to 0 and scheduleOn to false.
   */
  public void setUserSelection() {
    if (theMakeup.getState())
      theTapeCopyData.isMakeup = true;
    else
      theTapeCopyData.isMakeup = false;

    if (enableSecureMigrationCB.getState())
      theTapeCopyData.MigratonPwd = thePasswordTF.getText();
    else {
      theTapeCopyData.MigratonPwd = "";
    }

    if (enableScheduleMakeupCB.getState()) {
      theTapeCopyData.scheduleMin = Integer.parseInt(scheduleTimeNS.getText().trim());
      theTapeCopyData.scheduleOn = true;
    } else {
      theTapeCopyData.scheduleMin = 0;
      theTapeCopyData.scheduleOn = false;
    }
  }

  /**
   * Only the makeup box writes to the data at once. The secure and schedule boxes just enable or
   * disable their labels and fields, and their values reach the data through setUserSelection. For
   * example, ticking secure migration enables both password labels and both fields.
   */
  public void itemStateChanged(ItemEvent event)
  {
    if (event.getSource() == theMakeup) {
      theTapeCopyData.isMakeup = theMakeup.getState();
    }
    else if (event.getSource() == enableSecureMigrationCB)
    {
      if (enableSecureMigrationCB.getState()) {
        theLabel1.setEnabled(true);
        thePasswordTF.setEnabled(true);
        theLabel2.setEnabled(true);
        theConfirmedPasswordTF.setEnabled(true);
      }
      else {
        theLabel1.setEnabled(false);
        thePasswordTF.setEnabled(false);
        theLabel2.setEnabled(false);
        theConfirmedPasswordTF.setEnabled(false);
      }
    } else if (event.getSource() == enableScheduleMakeupCB)
    {
      if (enableScheduleMakeupCP.getState()) {
        thescheduleTimeLabel.setEnabled(true);
        scheduleTimeNS.setEnabled(true);
        theMinuteLabel.setEnabled(true);
      }
      else {
        thescheduleTimeLabel.setEnabled(false);
        scheduleTimeNS.setEnabled(false);
        theMinuteLabel.setEnabled(false);
      }
    }
  }

  /**
   * Runs on an edit of either password field and checks both fields each time. Whenever
   * CheyUtil.checkName rejects a field's text, that text is replaced by CheyUtil.removeJAChars of
   * it. Only the first field's filtered text is also copied into MigratonPwd straight away.
   */
  public void textValueChanged(TextEvent event)
  {
    if (!CheyUtil.checkName(thePasswordTF.getText()))
    {
      thePasswordTF.setText(CheyUtil.removeJAChars(thePasswordTF.getText()));
      theTapeCopyData.MigratonPwd = thePasswordTF.getText();
    }
    if (!CheyUtil.checkName(theConfirmedPasswordTF.getText()))
    {
      theConfirmedPasswordTF.setText(CheyUtil.removeJAChars(theConfirmedPasswordTF.getText()));
    }
  }
}
