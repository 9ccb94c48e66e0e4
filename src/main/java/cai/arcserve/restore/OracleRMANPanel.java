/*
 * Builds an AWT form for the Oracle RMAN restore options and keeps it in step with one
 * OracleRMANData object. init lays out nested sections in order: database user, RMAN catalog,
 * channel count, which backup to restore from, and recovery type. It registers this panel as text
 * and item listener, plus an inner ActionEventHandler for the date and time spinners. refresh
 * binds the panel to the data object of a BrowserDBVolumeOracleRMANObject node, copies its values
 * into the widgets and clears isDirty; after that the listeners write edits straight back into
 * that shared object and set isDirty. theOracleRMANData starts null and the handler branches
 * dereference it, so refresh must bind a data object before any edit arrives. setRecoveryTypeUI
 * and the restore-method branches decide which inputs are enabled for the selected radio button.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.ScrollablePanel;

import cai.arcserve.backup.NullLongTextField;
import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.CADate;
import cai.arcserve.common.DateSpinner;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TimeSpinner;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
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
 * Container for the Oracle restore panel.
 */
public class OracleRMANPanel extends ScrollablePanel implements UpdatePanel, TextListener, ItemListener {
  /**
   * Horizontal gap in pixels. It is the column gap between the user and catalog panels and the
   * left inset that indents labels and spinners beside or under their radio buttons.
   */
  public static int BACK_IN  = 20;
  /**
   * Restore-method codes stored in OracleRMANData.restoreMethod: 1 for the latest backup, 2 for a
   * backup made on a given date and time, 3 for a backup with a tag. refresh compares the stored
   * value against these to pick the radio button.
   */
  public static int RESTORE_LAST   = 1;
  public static int RESTORE_MADEON = 2;
  public static int RESTORE_TAG    = 3;
  /**
   * Recovery-type codes stored in OracleRMANData.recoveryType. Only RECOVERY_NO is 1, so the tests
   * recoveryType > 1 in itemStateChanged and refresh are true for any of the codes 2 to 5, and
   * that is what enables the put-online checkbox.
   */
  public static int RECOVERY_NO = 1;
  public static int RECOVERY_END_LOG  = 2;
  public static int RECOVERY_UNTIL_SCN  = 3;
  public static int RECOVERY_UNTIL_TIME = 4;
  public static int RECOVERY_UNTIL_LOG  = 5;

  RestoreData theRestoreData;
  /**
   * Database logon fields; each text change is copied into theDBUserName or theDBPassword of the
   * bound data object.
   */
  TextField theUserNameTF;
  TextField theUserPasswordTF;

  //RMAN restore data object the panel is associated with
  OracleRMANData theOracleRMANData = null;

  //CA specific layout form.
  FormPanel theFormPanel;

  //hold the tab sequence for the Oracle restore panel.
  Vector theTabSeq = new Vector();

  //Database user name & password panel.
  LabelPanel theRestoreUserPanel;

  //Restore method panel
  LabelPanel theRestoreModePanel;

  //RMAN catalog panel.
  CheckboxPanel theRMANCatalogPanel;
  //RMAN catalog checkbox in the above panel, use it to track the use rman catalog state.
  Checkbox theRMANCatalogCB;

  /**
   * RMAN catalog owner logon, copied into theRManCatUser and theRManCatPassword on each change.
   */
  TextField theOwnerNameTF;
  TextField theOwnerPasswordTF;

  //number of channels counter
  NumSpinner theNumberChannelsNS;
  /**
   * Text field inside theNumberChannelsNS, fetched so textValueChanged can recognise events from
   * the spinner by their source.
   */
  TextField theNumberChannelsTF;

  //selects which backup to restore from.
  CheckboxGroup theGroupRestoreFrom;
  /**
   * Members of theGroupRestoreFrom, which keeps at most one selected; itemStateChanged maps each
   * one to a RESTORE_* code.
   */
  Checkbox theRestoreFromLatestBackupCB;
  Checkbox theRestoreFromBackupMadeOnCB;
  Checkbox theRestoreFromBackupTagCB;

  /**
   * Date and time of the backup to restore from; enabled only while the made-on radio is selected,
   * and written back through ActionEventHandler.
   */
  DateSpinner theRestoreFromBackupMadeOnDateDS;
  TimeSpinner theRestoreFromBackupMadeOnTimeTS;
  //restore from backup tag text field.
  MaxSizeTextField theRestoreFromTagTF;

  //Recovery type panel.
  LabelPanel theRecoveryTypePanel;
  /**
   * Recovery radio group and the inputs each choice uses: the SCN field for until-SCN, the log
   * sequence and thread fields for until-log, and the date and time spinners for until-time.
   */
  CheckboxGroup theRecoveryTypeGP;
  Checkbox theNoRecoveryCB;
  Checkbox theRecoveryEndOfLogCB;
  Checkbox theRecoverySCNCB;
  NullLongTextField theRecoverySCNTF;
  Checkbox theRecoveryLogSeqCB;
  NullLongTextField theRecoveryLogSeqTF;
  NullLongTextField theRecoveryThreadNoTF;
  Checkbox theRecoveryTimeCB;
  DateSpinner theRecoveryUntilDateDS;
  TimeSpinner theRecoveryUntilTimeTS;

  /**
   * Enabled only while recoveryType is above RECOVERY_NO; its state is stored in isPutOnline.
   */
  Checkbox thePutRestoredObjectOnlineCB;

  //public constructors.
  public OracleRMANPanel(RestoreData pdata) {
    // All widget construction happens in init, so the panel is complete but unbound until refresh
    // supplies a data object.
    init(pdata);
  }

  /**
   * Initialize the Oracle restore panel.
   */
  protected void init( RestoreData pdata ) {
    Debug.out(999, "OraclePanel::init() called");

    this.theRestoreData = pdata;

    // Outermost form; it receives sformPanel as its only child and theTabSeq as its tab order at
    // the end of init.
    theFormPanel = new FormPanel();
    theFormPanel.setLayout(new AnchorLayout(2,new Insets(10,10,10,10)));

    // Holds the sections in the order they are added: user/catalog row, channels, restore source,
    // recovery type, then the mandatory-field note.
    Panel sformPanel = new Panel();
    sformPanel.setLayout(new PillarLayout(10));
    //user and rman catalog panel.
    Panel userCatalogPanel = new Panel();
    // One row and two columns with BACK_IN pixels between them: the user panel goes left, the
    // catalog panel right, in add order.
    userCatalogPanel.setLayout(new GridLayout(1,2,BACK_IN,0));

    // urgbc is reused for every cell of the user panel; GridBagLayout.setConstraints stores a
    // copy, so changing urgbc afterwards does not disturb cells already placed.
    GridBagLayout urgb = new GridBagLayout();
    GridBagConstraints urgbc = new GridBagConstraints();

    //User panel
    theRestoreUserPanel = new LabelPanel(StringSet.getString("Oracle.DB.User.Info"));
    theRestoreUserPanel.setLayout(urgb);
    theRestoreUserPanel.setFont(RestoreData.theDialogFont);

    //set the defaults constrains
    //User name
    urgbc.fill = GridBagConstraints.NONE;
    urgbc.anchor = GridBagConstraints.WEST;
    urgbc.gridheight = 1;
    urgbc.weightx = 1.0;
    urgbc.weighty = 0.0;
    urgbc.gridwidth = 1;
    Label urlab = new Label(StringSet.getString("User.Name_"));
    urlab.setFont(RestoreData.theDialogFont);
    urgb.setConstraints(urlab, urgbc);
    theRestoreUserPanel.add(urlab);

    theUserNameTF = new TextField("", 15);
    theUserNameTF.setFont(RestoreData.theDialogFont);
    theUserNameTF.addTextListener(this);
    urgbc.weightx = 1.0;
    urgb.setConstraints(theUserNameTF, urgbc);
    theRestoreUserPanel.add(theUserNameTF);
    // Focusable fields are appended in visual order, because theTabSeq becomes the form's tab
    // order.
    theTabSeq.addElement(theUserNameTF);

    Label resb = new Label("(*)");
    // REMAINDER ends the row after the mandatory marker, so the password label starts the next
    // row.
    urgbc.gridwidth = GridBagConstraints.REMAINDER;
    urgbc.weightx = 0.0;
    //set constraints for the mandatory field marker.
    urgb.setConstraints(resb, urgbc);
    theRestoreUserPanel.add(resb);

    //User password
    urgbc.fill = GridBagConstraints.NONE;
    urgbc.anchor = GridBagConstraints.WEST;
    // Reset to a single cell after the REMAINDER above; without it the password label would
    // inherit REMAINDER and take the whole row by itself.
    urgbc.gridwidth = 1;
    urgbc.gridheight = 1;
    urgbc.weightx = 0.0;
    urgbc.weighty = 0.0;
    Label prlab = new Label(StringSet.getString("User.Password_"));
    prlab.setFont(RestoreData.theDialogFont);
    urgb.setConstraints(prlab, urgbc);
    theRestoreUserPanel.add(prlab);

    theUserPasswordTF = new TextField("", 15);
    theUserPasswordTF.setFont(RestoreData.theDialogFont);
    theUserPasswordTF.addTextListener(this);
    // The echo character only masks what is shown; getText still returns the typed text, which is
    // what textValueChanged stores.
    theUserPasswordTF.setEchoChar('*');
    urgbc.weightx = 1.0;
    urgb.setConstraints(theUserPasswordTF, urgbc);
    theRestoreUserPanel.add(theUserPasswordTF);
    theTabSeq.addElement(theUserPasswordTF);

    Label resbp = new Label("(*)");
    urgbc.gridwidth = GridBagConstraints.REMAINDER;
    urgbc.weightx = 0.0;
    //set constraints for the mandatory field marker.
    urgb.setConstraints(resbp, urgbc);
    theRestoreUserPanel.add(resbp);

    //Catalog panel
    theRMANCatalogPanel = new CheckboxPanel(StringSet.getString("Use.RMAN.catalog.recommended"));
    // The checkbox belongs to the CheckboxPanel; it is kept so itemStateChanged can compare event
    // sources and read its state.
    theRMANCatalogCB = theRMANCatalogPanel.getCheckbox();
    // Catalog use starts checked; refresh overwrites it from isRMANCatalog.
    theRMANCatalogPanel.setState(true);

    GridBagLayout ogb = new GridBagLayout();
    theRMANCatalogPanel.setLayout(ogb);
    theRMANCatalogPanel.setFont(RestoreData.theDialogFont);

    GridBagConstraints ogbc = new GridBagConstraints();
    //rman catalog owner name
    ogbc.fill = GridBagConstraints.NONE;
    ogbc.anchor = GridBagConstraints.WEST;
    ogbc.gridheight = 1;
    ogbc.gridwidth = 1;
    Label olab = new Label(StringSet.getString("Owner.name_"));
    olab.setFont(RestoreData.theDialogFont);
    ogbc.insets = new Insets(0,0,0,0);
    ogb.setConstraints(olab, ogbc);
    theRMANCatalogPanel.add(olab);

    theOwnerNameTF = new TextField("", 15);
    theOwnerNameTF.setFont(RestoreData.theDialogFont);
    // REMAINDER ends the owner-name row so the owner-password label begins a new one.
    ogbc.gridwidth = GridBagConstraints.REMAINDER;
    ogbc.insets = new Insets(0,0,0,0);
    ogb.setConstraints(theOwnerNameTF, ogbc);
    theRMANCatalogPanel.add(theOwnerNameTF);
    theTabSeq.addElement(theOwnerNameTF);

    //rman catalog owner password
    ogbc.fill = GridBagConstraints.NONE;
    ogbc.anchor = GridBagConstraints.WEST;
    ogbc.gridheight = 1;
    // gridwidth goes back to 1 so the password label takes one cell and its field can follow on
    // the same row.
    ogbc.gridwidth = 1;
    Label oplab = new Label(StringSet.getString("Owner.password_"));
    oplab.setFont(RestoreData.theDialogFont);
    ogbc.insets = new Insets(0,0,0,0);
    ogb.setConstraints(oplab, ogbc);
    theRMANCatalogPanel.add(oplab);

    ogbc.fill = GridBagConstraints.NONE;
    ogbc.anchor = GridBagConstraints.WEST;
    ogbc.gridheight = 1;
    ogbc.gridwidth = GridBagConstraints.REMAINDER;
    theOwnerPasswordTF = new TextField("", 15);
    theOwnerPasswordTF.setEchoChar('*');
    ogbc.insets = new Insets(0,0,0,0);
    ogb.setConstraints(theOwnerPasswordTF, ogbc);
    theRMANCatalogPanel.add(theOwnerPasswordTF);
    theTabSeq.addElement(theOwnerPasswordTF);

    Label rcplab = new Label(StringSet.getString("Used.only.if.catalog.is.used.during.backup"));
    rcplab.setFont(RestoreData.theDialogFont);
    // Fresh constraints put the explanatory note on its own row, whatever ogbc was left holding.
    GridBagConstraints rcpgbc = new GridBagConstraints();
    rcpgbc.fill = GridBagConstraints.NONE;
    rcpgbc.anchor = GridBagConstraints.WEST;
    rcpgbc.gridheight = 1;
    rcpgbc.gridwidth = GridBagConstraints.REMAINDER;
    ogb.setConstraints(rcplab, rcpgbc);
    theRMANCatalogPanel.add(rcplab);

    userCatalogPanel.add(theRestoreUserPanel);
    userCatalogPanel.add(theRMANCatalogPanel);

    sformPanel.add(userCatalogPanel);

    //############# number of channels ###############################//
    Panel channelPanel = new Panel();

    GridBagLayout chngb = new GridBagLayout();
    channelPanel.setLayout(chngb);
    channelPanel.setFont(RestoreData.theDialogFont);

    // Explicit grid positions place the label in column 0 and the spinner in column 1 of row 0.
    GridBagConstraints chngbc = new GridBagConstraints();
    chngbc.fill = GridBagConstraints.NONE;
    chngbc.anchor = GridBagConstraints.WEST;
    chngbc.gridx = 0;
    chngbc.gridy = 0;
    chngbc.gridheight = 1;
    chngbc.gridwidth = 1;

    Label chnlab = new Label(StringSet.getString("Number.of.channels.streams"));
    chnlab.setFont(RestoreData.theDialogFont);
    chngbc.insets = new Insets(0,0,0,0);
    chngb.setConstraints(chnlab, chngbc);
    channelPanel.add(chnlab);
    // Spinner text starts at "1" with 3 columns, and the bounds 1..255 fit in those three digits.
    theNumberChannelsNS = new NumSpinner("1",3);
    theNumberChannelsNS.setMin(1);
    theNumberChannelsNS.setMax(255);

    GridBagConstraints chngbcNS = new GridBagConstraints();
    chngbcNS.anchor = GridBagConstraints.WEST;
    chngbcNS.fill = GridBagConstraints.NONE;
    chngbcNS.gridx = 1;
    chngbcNS.gridy = 0;
    chngbcNS.gridheight = 1;
    chngbcNS.gridwidth = 1;
    chngb.setConstraints(theNumberChannelsNS, chngbcNS);
    // The spinner itself, not its inner text field, goes into the tab sequence.
    theTabSeq.addElement(theNumberChannelsNS);

    channelPanel.add(theNumberChannelsNS);
    // Text events are matched against this inner field; textValueChanged then parses the spinner's
    // text.
    theNumberChannelsTF = theNumberChannelsNS.getTextField();

    sformPanel.add(channelPanel);

    //restore backup date panel
    Panel backupDatePanel = new Panel();
    GridBagLayout bgb = new GridBagLayout();
    backupDatePanel.setLayout(bgb);
    backupDatePanel.setFont(RestoreData.theDialogFont);


    GridBagConstraints bgbc = new GridBagConstraints();
    // The group must exist before its members, because each radio Checkbox joins the group in its
    // constructor.
    theGroupRestoreFrom = new CheckboxGroup();
    //create all the radio buttons and add them to the checkbox group.
    GridBagConstraints bgbc2 = new GridBagConstraints();
    // Restore-source grid: column 0 holds the three radio buttons in rows 0 to 2. Row 1 adds the
    // date spinner in column 1 and the time spinner in column 2, and row 2 adds the tag field in
    // column 1.
    bgbc2.fill = GridBagConstraints.HORIZONTAL;
    bgbc2.anchor = GridBagConstraints.WEST;
    bgbc2.gridx = 0;
    bgbc2.gridy = 0;
    bgbc2.gridheight = 1;
    bgbc2.gridwidth = 1;
    bgbc2.weightx = 1.0;
    theRestoreFromLatestBackupCB = new Checkbox(StringSet.getString("Restore.from.latest.backup"),theGroupRestoreFrom,true);
    bgb.setConstraints(theRestoreFromLatestBackupCB, bgbc2);
    backupDatePanel.add(theRestoreFromLatestBackupCB);

    bgbc2 = new GridBagConstraints();
    bgbc2.fill = GridBagConstraints.HORIZONTAL;
    bgbc2.anchor = GridBagConstraints.WEST;
    bgbc2.gridx = 0;
    bgbc2.gridy = 1;
    bgbc2.weightx = 1.0;
    bgbc2.gridheight = 1;
    bgbc2.gridwidth = 1;
    theRestoreFromBackupMadeOnCB = new Checkbox(StringSet.getString("Restore.from.backup.made.on"),theGroupRestoreFrom,true);
    bgb.setConstraints(theRestoreFromBackupMadeOnCB, bgbc2);
    backupDatePanel.add(theRestoreFromBackupMadeOnCB);

    bgbc2 = new GridBagConstraints();
    bgbc2.fill = GridBagConstraints.NONE;
    bgbc2.anchor = GridBagConstraints.WEST;
    bgbc2.gridx = 1;
    bgbc2.gridy = 1;
    bgbc2.weightx = 0;
    bgbc2.gridheight = 1;
    bgbc2.gridwidth = 1;
    theRestoreFromBackupMadeOnDateDS = new DateSpinner();
    bgb.setConstraints(theRestoreFromBackupMadeOnDateDS, bgbc2);
    backupDatePanel.add(theRestoreFromBackupMadeOnDateDS);

    bgbc2 = new GridBagConstraints();
    bgbc2.fill = GridBagConstraints.NONE;
    bgbc2.anchor = GridBagConstraints.WEST;
    bgbc2.gridx = 2;
    bgbc2.gridy = 1;
    bgbc2.weightx = 1.0;
    // BACK_IN left inset separates the time spinner from the date spinner on the same row.
    bgbc2.insets = new Insets(0, BACK_IN, 0, 0);
    bgbc2.gridheight = 1;
    bgbc2.gridwidth = GridBagConstraints.REMAINDER;
    theRestoreFromBackupMadeOnTimeTS = new TimeSpinner(12,0);
    bgb.setConstraints(theRestoreFromBackupMadeOnTimeTS, bgbc2);
    backupDatePanel.add(theRestoreFromBackupMadeOnTimeTS);

    bgbc2 = new GridBagConstraints();
    bgbc2.fill = GridBagConstraints.HORIZONTAL;
    bgbc2.anchor = GridBagConstraints.WEST;
    bgbc2.gridx = 0;
    bgbc2.gridy = 2;
    bgbc2.gridheight = 1;
    bgbc2.gridwidth = 1;
    theRestoreFromBackupTagCB = new Checkbox(StringSet.getString("Restore.from.backup.tag"),theGroupRestoreFrom,true);
    bgb.setConstraints(theRestoreFromBackupTagCB, bgbc2);
    backupDatePanel.add(theRestoreFromBackupTagCB);

    bgbc2 = new GridBagConstraints();
    bgbc2.fill = GridBagConstraints.NONE;
    bgbc2.anchor = GridBagConstraints.WEST;
    bgbc2.gridx = 1;
    bgbc2.gridy = 2;
    bgbc2.gridheight = 1;
    bgbc2.gridwidth = 1;
    // Tag field is 12 columns wide, with input limited to 30 characters by MaxSizeTextField.
    theRestoreFromTagTF = new MaxSizeTextField("", 12);
    theRestoreFromTagTF.setMaxLength(30);
    theRestoreFromTagTF.setFont(RestoreData.theDialogFont);
    theRestoreFromTagTF.addTextListener(this);
    bgbc2.gridwidth = GridBagConstraints.REMAINDER;
    bgb.setConstraints(theRestoreFromTagTF, bgbc2);
    backupDatePanel.add(theRestoreFromTagTF);
    theTabSeq.addElement(theRestoreFromTagTF);

    sformPanel.add(backupDatePanel);

    //Recovery type panel
    theRecoveryTypePanel = new LabelPanel(StringSet.getString("Recovery.type"));

    // Recovery grid has four columns: radio buttons span columns 0-1 or 2-3, and the label and
    // input of each choice sit in single cells. For example, row 1 holds until-end-of-logs in 0-1
    // and the log-sequence label and field in 2 and 3.
    GridBagLayout rgb = new GridBagLayout();
    GridBagConstraints rgbc  = new GridBagConstraints();
    theRecoveryTypePanel.setLayout(rgb);
    theRecoveryTypePanel.setFont(RestoreData.theDialogFont);

    theRecoveryTypeGP = new CheckboxGroup();
    GridBagConstraints rgbc2 = new GridBagConstraints();
    rgbc2.anchor = GridBagConstraints.WEST;
    rgbc2.gridx = 0;
    rgbc2.gridy = 0;
    rgbc2.gridheight = 1;
    rgbc2.gridwidth = 2;
    rgbc2.weightx = 1.0;
    // No recovery is the initially selected radio; with recoveryType 1 the put-online checkbox
    // stays disabled.
    theNoRecoveryCB   = new Checkbox(StringSet.getString("No.recovery"),theRecoveryTypeGP, true);
    rgb.setConstraints(theNoRecoveryCB, rgbc2);
    theRecoveryTypePanel.add(theNoRecoveryCB);
    theTabSeq.addElement(theNoRecoveryCB);

    rgbc2 = new GridBagConstraints();
    rgbc2.anchor = GridBagConstraints.WEST;
    rgbc2.gridx = 2;
    rgbc2.gridy = 0;
    rgbc2.gridheight = 1;
    rgbc2.gridwidth = 2;
    rgbc2.weightx = 1.0;
    // Radio buttons are created row by row, alternating left and right, which also fixes their
    // order in theTabSeq.
    theRecoveryLogSeqCB  = new Checkbox(StringSet.getString("Until.log.sequence.number.whole.DB.only"),theRecoveryTypeGP, false);
    rgb.setConstraints(theRecoveryLogSeqCB, rgbc2);
    theRecoveryTypePanel.add(theRecoveryLogSeqCB);
    theTabSeq.addElement(theRecoveryLogSeqCB);

    rgbc2 = new GridBagConstraints();
    rgbc2.anchor = GridBagConstraints.WEST;
    rgbc2.gridx = 0;
    rgbc2.gridy = 1;
    rgbc2.gridheight = 1;
    rgbc2.gridwidth = 2;
    rgbc2.weightx = 1.0;
    theRecoveryEndOfLogCB  = new Checkbox(StringSet.getString("Until.the.end.of.the.logs"),theRecoveryTypeGP, false);
    rgb.setConstraints(theRecoveryEndOfLogCB, rgbc2);
    theRecoveryTypePanel.add(theRecoveryEndOfLogCB);
    theTabSeq.addElement(theRecoveryEndOfLogCB);

    rgbc2 = new GridBagConstraints();
    rgbc2.anchor = GridBagConstraints.WEST;
    rgbc2.gridx = 2;
    rgbc2.gridy = 1;
    rgbc2.gridheight = 1;
    rgbc2.gridwidth = 1;
    rgbc2.weightx = 0.0;
    rgbc2.insets = new Insets(0, BACK_IN, 0, 0);
    Label rblog = new Label(StringSet.getString("Log.sequence"));
    rgb.setConstraints(rblog, rgbc2);
    theRecoveryTypePanel.add(rblog);

    rgbc2 = new GridBagConstraints();
    rgbc2.anchor = GridBagConstraints.WEST;
    rgbc2.gridx = 3;
    rgbc2.gridy = 1;
    rgbc2.gridheight = 1;
    rgbc2.gridwidth = 1;
    rgbc2.weightx = 0.0;
    theRecoveryLogSeqTF = new NullLongTextField("0", 10);

    // 4294967295 is the largest unsigned 32-bit value; the thread and SCN fields below are given
    // the same maximum.
    theRecoveryLogSeqTF.setMax(4294967295L);
    rgb.setConstraints(theRecoveryLogSeqTF, rgbc2);
    theRecoveryTypePanel.add(theRecoveryLogSeqTF);

    rgbc2 = new GridBagConstraints();
    rgbc2.anchor = GridBagConstraints.WEST;
    rgbc2.gridx = 0;
    rgbc2.gridy = 2;
    rgbc2.gridheight = 1;
    rgbc2.gridwidth = 2;
    rgbc2.weightx = 1.0;
    theRecoverySCNCB  = new Checkbox(StringSet.getString("Until.SCN.Whole.DB.only"),theRecoveryTypeGP, false);
    rgb.setConstraints(theRecoverySCNCB, rgbc2);
    theRecoveryTypePanel.add(theRecoverySCNCB);
    theTabSeq.addElement(theRecoverySCNCB);

    rgbc2 = new GridBagConstraints();
    rgbc2.anchor = GridBagConstraints.WEST;
    rgbc2.gridx = 2;
    rgbc2.gridy = 2;
    rgbc2.gridheight = 1;
    rgbc2.gridwidth = 1;
    rgbc2.insets = new Insets(0, BACK_IN, 0, 0);
    rgbc2.weightx = 0.0;
    Label rbt = new Label(StringSet.getString("Thread.number"));
    rgb.setConstraints(rbt, rgbc2);
    theRecoveryTypePanel.add(rbt);

    rgbc2 = new GridBagConstraints();
    rgbc2.anchor = GridBagConstraints.WEST;
    rgbc2.gridx = 3;
    rgbc2.gridy = 2;
    rgbc2.gridheight = 1;
    rgbc2.gridwidth = 1;
    rgbc2.weightx = 0.0;
    theRecoveryThreadNoTF = new NullLongTextField("0", 10);
    theRecoveryThreadNoTF.setMax(4294967295L);

    rgb.setConstraints(theRecoveryThreadNoTF, rgbc2);
    theRecoveryTypePanel.add(theRecoveryThreadNoTF);

    rgbc2 = new GridBagConstraints();
    rgbc2.anchor = GridBagConstraints.WEST;
    rgbc2.gridx = 0;
    rgbc2.gridy = 3;
    rgbc2.gridheight = 1;
    rgbc2.gridwidth = 1;
    rgbc2.weightx = 1.0;
    rgbc2.insets = new Insets(0, BACK_IN, 0, 0);
    // SCN label and field sit in row 3, columns 0 and 1, under the SCN radio, indented by BACK_IN.
    Label rbscnl = new Label(StringSet.getString("SCN.number"));
    rgb.setConstraints(rbscnl,rgbc2);
    theRecoveryTypePanel.add(rbscnl);

    rgbc2 = new GridBagConstraints();
    rgbc2.anchor = GridBagConstraints.WEST;
    rgbc2.gridx = 1;
    rgbc2.gridy = 3;
    rgbc2.gridheight = 1;
    rgbc2.gridwidth = 1;
    rgbc2.weightx = 1.0;
    theRecoverySCNTF = new NullLongTextField("0", 10);
    theRecoverySCNTF.setMax(4294967295L);
    rgb.setConstraints(theRecoverySCNTF, rgbc2);
    theRecoveryTypePanel.add(theRecoverySCNTF);

    rgbc2 = new GridBagConstraints();
    rgbc2.anchor = GridBagConstraints.WEST;
    rgbc2.gridx = 2;
    rgbc2.gridy = 3;
    rgbc2.gridheight = 1;
    rgbc2.gridwidth = 2;
    rgbc2.weightx = 1.0;
    theRecoveryTimeCB  = new Checkbox(StringSet.getString("Until.time.whole.DB.only"),theRecoveryTypeGP, false);
    rgb.setConstraints(theRecoveryTimeCB, rgbc2);
    theRecoveryTypePanel.add(theRecoveryTimeCB);
    theTabSeq.addElement(theRecoveryTimeCB);

    rgbc2 = new GridBagConstraints();
    rgbc2.anchor = GridBagConstraints.WEST;
    rgbc2.gridx = 2;
    rgbc2.gridy = 4;
    rgbc2.gridheight = 1;
    rgbc2.gridwidth = 1;
    rgbc2.insets = new Insets(0, BACK_IN, 0, 0);
    rgbc2.weightx = 0.0;
    // Until-time date and time spinners sit in row 4 under the until-time radio, columns 2 and 3.
    theRecoveryUntilDateDS = new DateSpinner();
    rgb.setConstraints(theRecoveryUntilDateDS, rgbc2);
    theRecoveryTypePanel.add(theRecoveryUntilDateDS);
    theTabSeq.addElement(theRecoveryUntilDateDS);

    rgbc2 = new GridBagConstraints();
    rgbc2.anchor = GridBagConstraints.WEST;
    rgbc2.gridx = 3;
    rgbc2.gridy = 4;
    rgbc2.gridheight = 1;
    rgbc2.gridwidth = 1;
    rgbc2.weightx = 0.0;
    theRecoveryUntilTimeTS = new TimeSpinner(12,0);
    rgb.setConstraints(theRecoveryUntilTimeTS, rgbc2);
    theRecoveryTypePanel.add(theRecoveryUntilTimeTS);
    theTabSeq.addElement(theRecoveryUntilTimeTS);

    rgbc2 = new GridBagConstraints();
    rgbc2.anchor = GridBagConstraints.WEST;
    rgbc2.gridx = 0;
    rgbc2.gridy = 5;
    rgbc2.gridheight = 1;
    rgbc2.gridwidth = 4;
    rgbc2.weightx = 1.0;
    // Plain checkbox outside any group, spanning all four columns of the last row.
    thePutRestoredObjectOnlineCB =
      new Checkbox(StringSet.getString("Put.restored.objects.online.after.recovery"), false);
    rgb.setConstraints(thePutRestoredObjectOnlineCB, rgbc2);
    theRecoveryTypePanel.add(thePutRestoredObjectOnlineCB);
    theTabSeq.addElement(thePutRestoredObjectOnlineCB);

    sformPanel.add(theRecoveryTypePanel);

    Label resa = new Label(StringSet.getString("Asterisk.indicates.mandatory.fields"));
    resa.setFont(RestoreData.theDialogFont);
    sformPanel.add(resa);

    theFormPanel.add(sformPanel);

    // Handed over after every focusable input has been appended, so the tab order is the append
    // order above.
    theFormPanel.setTabSequence(theTabSeq);

    // BorderLayout centre lets the form fill the scrollable panel.
    this.setLayout( new BorderLayout() );
    this.add("Center", theFormPanel);

    //set up listeners
    theUserNameTF.addTextListener(this);
    theUserPasswordTF.addTextListener(this);
    theOwnerNameTF.addTextListener(this);
    theOwnerPasswordTF.addTextListener(this);
    // Channel count edits arrive through the spinner's inner field obtained earlier.
    theNumberChannelsTF.addTextListener(this);
    theRestoreFromTagTF.addTextListener(this);
    theRecoverySCNTF.addTextListener(this);
    theRecoveryLogSeqTF.addTextListener(this);
    theRecoveryThreadNoTF.addTextListener(this);

    // Every radio button and both checkboxes report to itemStateChanged, which also re-evaluates
    // put-online enabling after each event.
    theRMANCatalogCB.addItemListener(this);
    theRestoreFromLatestBackupCB.addItemListener(this);
    theRestoreFromBackupMadeOnCB.addItemListener(this);
    theRestoreFromBackupTagCB.addItemListener(this);

    theNoRecoveryCB.addItemListener(this);
    theRecoveryEndOfLogCB.addItemListener(this);
    theRecoveryLogSeqCB.addItemListener(this);
    theRecoverySCNCB.addItemListener(this);
    theRecoveryTimeCB.addItemListener(this);
    thePutRestoredObjectOnlineCB.addItemListener(this);

    // The four spinners report actions to one shared ActionEventHandler, which tells them apart by
    // source.
    ActionEventHandler ahan = new ActionEventHandler();
    theRestoreFromBackupMadeOnDateDS.addActionListener(ahan);
    theRestoreFromBackupMadeOnTimeTS.addActionListener(ahan);
    theRecoveryUntilDateDS.addActionListener(ahan);
    theRecoveryUntilTimeTS.addActionListener(ahan);

    //put restored object online is disabled until a recovery type is chosen
    thePutRestoredObjectOnlineCB.setEnabled(false);

    Debug.out(999, "OraclePanel::init() finished");
  }

  /*------------------------------------------- text field listener start - --------------------------------------*/
  public void textValueChanged(TextEvent e){
    // Dispatches on the event source and copies the field's current text or number into the
    // matching OracleRMANData member, setting isDirty on each match. theOracleRMANData must
    // already be bound by refresh, otherwise the matching branch dereferences null.
    if(e.getSource() == theUserNameTF){
      theOracleRMANData.theDBUserName = theUserNameTF.getText();
      theOracleRMANData.isDirty = true;
    }else if(e.getSource() == theUserPasswordTF){
      theOracleRMANData.theDBPassword = theUserPasswordTF.getText();
      theOracleRMANData.isDirty = true;
    }else if(e.getSource() == theOwnerNameTF){
      theOracleRMANData.theRManCatUser = theOwnerNameTF.getText();
      theOracleRMANData.isDirty = true;
    }else if(e.getSource() == theOwnerPasswordTF){
      theOracleRMANData.theRManCatPassword = theOwnerPasswordTF.getText();
      theOracleRMANData.isDirty = true;
    }else if(e.getSource() == theNumberChannelsTF ){
      // The spinner text is parsed on each change. Integer.parseInt throws NumberFormatException
      // when the text is empty or holds non-digits, for example while the user clears the field to
      // type a new count.
      theOracleRMANData.numChannels = Integer.parseInt(theNumberChannelsNS.getText());
      theOracleRMANData.isDirty = true;
    }else if(e.getSource() == theRestoreFromTagTF){
      theOracleRMANData.restoreFromBackupTag = theRestoreFromTagTF.getText();
      theOracleRMANData.isDirty = true;
    }else if(e.getSource() == theRecoverySCNTF){
      // getNum reads the NullLongTextField's numeric value; the log sequence and thread branches
      // below work the same way.
      theOracleRMANData.recoveryUntilSCNNumber = theRecoverySCNTF.getNum();
      theOracleRMANData.isDirty = true;
    }else if(e.getSource() == theRecoveryLogSeqTF) {
      theOracleRMANData.recoveryUntilLogSeq = theRecoveryLogSeqTF.getNum();
      theOracleRMANData.isDirty = true;
    }else if(e.getSource() == theRecoveryThreadNoTF){
       theOracleRMANData.recoveryUntilLogSeqThread = theRecoveryThreadNoTF.getNum();
       theOracleRMANData.isDirty = true;
    }
  }
  /*------------------------------------------- text field listener end - --------------------------------------*/

  /*------------------------------------------- item state listener start - --------------------------------------*/
  public void itemStateChanged(ItemEvent e) {
    // One branch per source. The restore-source radios also switch which inputs are live: latest
    // enables none, made-on enables the date and time spinners, tag enables the tag field. The
    // recovery radios hand enabling to setRecoveryTypeUI.
    if(e.getSource() == theRMANCatalogCB){
      theOracleRMANData.isRMANCatalog = theRMANCatalogCB.getState();
      theOracleRMANData.isDirty = true;
    }else if( e.getSource() == theRestoreFromLatestBackupCB){
      theOracleRMANData.restoreMethod = RESTORE_LAST;
      theOracleRMANData.isDirty = true;

      theRestoreFromBackupMadeOnDateDS.setEnabled(false);
      theRestoreFromBackupMadeOnTimeTS.setEnabled(false);
      theRestoreFromTagTF.setEnabled(false);

    }else if( e.getSource() == theRestoreFromBackupMadeOnCB){
      theOracleRMANData.restoreMethod = RESTORE_MADEON;
      theOracleRMANData.isDirty = true;

      theRestoreFromBackupMadeOnDateDS.setEnabled(true);
      theRestoreFromBackupMadeOnTimeTS.setEnabled(true);
      theRestoreFromTagTF.setEnabled(false);
    }else if( e.getSource() == theRestoreFromBackupTagCB){
      theOracleRMANData.restoreMethod = RESTORE_TAG;
      theOracleRMANData.isDirty = true;

      theRestoreFromBackupMadeOnDateDS.setEnabled(false);
      theRestoreFromBackupMadeOnTimeTS.setEnabled(false);
      theRestoreFromTagTF.setEnabled(true);
    }else if( e.getSource() == thePutRestoredObjectOnlineCB){
      theOracleRMANData.isPutOnline = thePutRestoredObjectOnlineCB.getState();
      theOracleRMANData.isDirty = true;
    }else if( e.getSource() == theNoRecoveryCB){
      theOracleRMANData.recoveryType = RECOVERY_NO;
      setRecoveryTypeUI(RECOVERY_NO);
      theOracleRMANData.isDirty = true;
    }else if( e.getSource() == theRecoveryEndOfLogCB){
      theOracleRMANData.recoveryType = RECOVERY_END_LOG;
      setRecoveryTypeUI(RECOVERY_END_LOG);
      theOracleRMANData.isDirty = true;
    }else if( e.getSource() == theRecoveryEndOfLogCB){
      theOracleRMANData.recoveryType = RECOVERY_END_LOG;
      setRecoveryTypeUI(RECOVERY_END_LOG);
      theOracleRMANData.isDirty = true;
    }else if( e.getSource() == theRecoveryLogSeqCB){
      theOracleRMANData.recoveryType = RECOVERY_UNTIL_LOG;
      setRecoveryTypeUI(RECOVERY_UNTIL_LOG);
      theOracleRMANData.isDirty = true;
    }else if( e.getSource() == theRecoverySCNCB){
      theOracleRMANData.recoveryType = RECOVERY_UNTIL_SCN;
      setRecoveryTypeUI(RECOVERY_UNTIL_SCN);
      theOracleRMANData.isDirty = true;
    }else if( e.getSource() == theRecoveryTimeCB){
      theOracleRMANData.recoveryType = RECOVERY_UNTIL_TIME;
      setRecoveryTypeUI(RECOVERY_UNTIL_TIME);
      theOracleRMANData.isDirty = true;
    }

    // Runs after every item event, whatever its source. Selecting until-SCN sets recoveryType 3,
    // so the checkbox is enabled. Selecting no recovery sets 1, so the checkbox is unchecked,
    // disabled and isPutOnline is copied as false. The explicit copy is needed because setState on
    // an AWT Checkbox fires no ItemEvent, so the isPutOnline branch would not run.
    if(theOracleRMANData.recoveryType > 1){
       thePutRestoredObjectOnlineCB.setEnabled(true);
    }else{
       thePutRestoredObjectOnlineCB.setState(false);
       thePutRestoredObjectOnlineCB.setEnabled(false);
       theOracleRMANData.isPutOnline = thePutRestoredObjectOnlineCB.getState();
    }
  }
  /*------------------------------------------- item state listener end - --------------------------------------*/

  /*------------------------------------------- implement UpdatePanel interface - --------------------------------------*/

  public final static String name() {
    // Localized tab title; static, so it can be read without an instance.
    return (StringSet.getString("Oracle.Option"));
  }

  /**
   * Update the panel components from the selected Oracle RMAN object.
   */
  public final void refresh(Object firstNode)
  {
    // Acts only on BrowserDBVolumeOracleRMANObject; any other node leaves the panel bound to its
    // previous data object, or to none.
    if( firstNode instanceof BrowserDBVolumeOracleRMANObject){
      // Binds by reference, so later edits go straight into the node's own data object.
      theOracleRMANData = ((BrowserDBVolumeOracleRMANObject)firstNode).theOracleRMANData;
      // Cleared before the widgets are refilled; the listeners set it again on later edits.
      theOracleRMANData.isDirty = false;
      theUserNameTF.setText(theOracleRMANData.theDBUserName);
      // A null stored password is shown as an empty field.
      if(theOracleRMANData.theDBPassword != null)
	theUserPasswordTF.setText(theOracleRMANData.theDBPassword);
      else
	theUserPasswordTF.setText("");
      theOwnerNameTF.setText(theOracleRMANData.theRManCatUser);
      theOwnerPasswordTF.setText(theOracleRMANData.theRManCatPassword);
      if(theOracleRMANData.isRMANCatalog)
	theRMANCatalogPanel.setState(true);
      else
	theRMANCatalogPanel.setState(false);

      // Enables or disables the catalog owner inputs to match the stored flag; init never does
      // this, so it is first applied here.
      theRMANCatalogPanel.enableComponents(theOracleRMANData.isRMANCatalog);

      // Writing the inner text field updates what the channel spinner shows.
      theNumberChannelsTF.setText(String.valueOf(theOracleRMANData.numChannels));

      // Selecting a radio also sets which inputs are enabled, mirroring itemStateChanged; a
      // restoreMethod outside 1..3 leaves both the selection and enabling untouched.
      if(theOracleRMANData.restoreMethod == RESTORE_LAST){
	theRestoreFromLatestBackupCB.setState(true);
	theRestoreFromBackupMadeOnDateDS.setEnabled(false);
	theRestoreFromBackupMadeOnTimeTS.setEnabled(false);
	theRestoreFromTagTF.setEnabled(false);
      }else if( theOracleRMANData.restoreMethod == RESTORE_MADEON ){
	theRestoreFromBackupMadeOnCB.setState(true);
	theRestoreFromBackupMadeOnDateDS.setEnabled(true);
	theRestoreFromBackupMadeOnTimeTS.setEnabled(true);
	theRestoreFromTagTF.setEnabled(false);
      }else if( theOracleRMANData.restoreMethod == RESTORE_TAG ){
	theRestoreFromBackupTagCB.setState(true);
	theRestoreFromBackupMadeOnDateDS.setEnabled(false);
	theRestoreFromBackupMadeOnTimeTS.setEnabled(false);
	theRestoreFromTagTF.setEnabled(true);
      }

      // The made-on spinners are filled even when disabled, so switching to made-on later shows
      // the stored values.
      theRestoreFromBackupMadeOnDateDS.setDate(theOracleRMANData.restoreFromBackupMadeOn.get102Date());
      theRestoreFromBackupMadeOnTimeTS.setTime(theOracleRMANData.restoreFromBackupMadeOn.getHours(),
					       theOracleRMANData.restoreFromBackupMadeOn.getMinutes());
      theRestoreFromTagTF.setText(theOracleRMANData.restoreFromBackupTag);

      // Recovery radio chosen by code; a value outside 1..5 selects none here.
      if(theOracleRMANData.recoveryType == RECOVERY_NO){
	theNoRecoveryCB.setState(true);
      }else if(theOracleRMANData.recoveryType == RECOVERY_END_LOG){
	theRecoveryEndOfLogCB.setState(true);
      }else if(theOracleRMANData.recoveryType == RECOVERY_UNTIL_SCN){
	theRecoverySCNCB.setState(true);
      }else if(theOracleRMANData.recoveryType == RECOVERY_UNTIL_LOG){
	theRecoveryLogSeqCB.setState(true);
      }else if(theOracleRMANData.recoveryType == RECOVERY_UNTIL_TIME){
	theRecoveryTimeCB.setState(true);
      }

      // Same rule as the end of itemStateChanged, but without unchecking; isPutOnline is restored
      // from the data below.
      if(theOracleRMANData.recoveryType > 1)
	 thePutRestoredObjectOnlineCB.setEnabled(true);
      else
	 thePutRestoredObjectOnlineCB.setEnabled(false);
      // Enables only the inputs of the stored recovery type before their values are filled in.
      setRecoveryTypeUI(theOracleRMANData.recoveryType);

      theRecoverySCNTF.setNum(theOracleRMANData.recoveryUntilSCNNumber);
      theRecoveryLogSeqTF.setNum(theOracleRMANData.recoveryUntilLogSeq);
      theRecoveryThreadNoTF.setNum(theOracleRMANData.recoveryUntilLogSeqThread);
      theRecoveryUntilDateDS.setDate(theOracleRMANData.recoveryUntilTime.get102Date());
      theRecoveryUntilTimeTS.setTime(theOracleRMANData.recoveryUntilTime.getHours(),
				     theOracleRMANData.recoveryUntilTime.getMinutes());
      // Restored last, after its enabled state has been set.
      thePutRestoredObjectOnlineCB.setState(theOracleRMANData.isPutOnline);
    }
  }

  public final void setFocus() {
  }
  /*------------------------------------------- implement UpdatePanel interface - --------------------------------------*/

  public void setRecoveryTypeUI(int type){
    // Disables all five recovery inputs first so nothing from a previous choice stays enabled,
    // then enables only those the type needs. For example, type 5 (RECOVERY_UNTIL_LOG) enables the
    // log sequence and thread fields, while types 1, 2 and any unknown code leave all five
    // disabled.
    theRecoverySCNTF.setEnabled(false);
    theRecoveryLogSeqTF.setEnabled(false);
    theRecoveryThreadNoTF.setEnabled(false);
    theRecoveryUntilDateDS.setEnabled(false);
    theRecoveryUntilTimeTS.setEnabled(false);

    if(type == RECOVERY_UNTIL_SCN){
      theRecoverySCNTF.setEnabled(true);
    }else if( type == RECOVERY_UNTIL_LOG ){
	theRecoveryLogSeqTF.setEnabled(true);
	theRecoveryThreadNoTF.setEnabled(true);
    }else if( type == RECOVERY_UNTIL_TIME ){
      theRecoveryUntilDateDS.setEnabled(true);
      theRecoveryUntilTimeTS.setEnabled(true);
    }
  }

  /**
   * Writes the values of both date/time spinner pairs back into OracleRMANData; like the other
   * handlers it needs a bound data object.
   */
  class ActionEventHandler implements ActionListener{

    public void actionPerformed(ActionEvent e){

      // A date change touches only year, month and day of the stored value, and a time change only
      // hours and minutes, so the two spinners of a pair update independently.
      if ( e.getSource() == theRestoreFromBackupMadeOnDateDS ) {
	CADate date = new CADate(theRestoreFromBackupMadeOnDateDS.getDate());
	// 1900 is added to the year from CADate before storing, so a CADate year of N becomes N +
	// 1900; month and day pass through unchanged.
	theOracleRMANData.restoreFromBackupMadeOn.setYear(date.getYear() + 1900);
	theOracleRMANData.restoreFromBackupMadeOn.setMonth(date.getMonth() );
	theOracleRMANData.restoreFromBackupMadeOn.setDate(date.getDate());
	theOracleRMANData.isDirty = true;
      }else if (e.getSource() == theRestoreFromBackupMadeOnTimeTS) {
	theOracleRMANData.restoreFromBackupMadeOn.setHours(theRestoreFromBackupMadeOnTimeTS.getHours());
	theOracleRMANData.restoreFromBackupMadeOn.setMinutes(theRestoreFromBackupMadeOnTimeTS.getMinutes());
	theOracleRMANData.isDirty = true;
      }else if(e.getSource() == theRecoveryUntilDateDS ) {
	// Same conversion for the until-time value used by the until-time recovery type.
	CADate date = new CADate(theRecoveryUntilDateDS.getDate());
	theOracleRMANData.recoveryUntilTime.setYear(date.getYear() + 1900);
	theOracleRMANData.recoveryUntilTime.setMonth(date.getMonth() );
	theOracleRMANData.recoveryUntilTime.setDate(date.getDate());
	theOracleRMANData.isDirty = true;
      }else if(e.getSource() == theRecoveryUntilTimeTS ) {
	theOracleRMANData.recoveryUntilTime.setHours(theRecoveryUntilTimeTS.getHours());
	theOracleRMANData.recoveryUntilTime.setMinutes(theRecoveryUntilTimeTS.getMinutes());
	theOracleRMANData.isDirty = true;
      }
    }
  }
}
