/*
 * Builds an AWT form that edits one CustomMediaRuleData: the media pool (an existing pool or a new
 * named one), session retention, the eject flag, the first-media and span-media overwrite rules,
 * and their timeouts. Widget listeners write each change straight into that shared data object,
 * and loadScript and refresh push the data back into the widgets. updateChoiceContent fills the
 * pool Choice from a database enumeration and attaches an Observer to the data's allMediaPools
 * that redraws the Choice when that list notifies it. update() reruns that rebuild and keeps the
 * selected pool name. destroy() detaches listeners and the observer and drops references, after
 * which update() does nothing.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.ScrollablePanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_LWMediaPool;
import cai.arcserve.backend.database.PASDB_LWMediaPoolColl;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.UpperTextField;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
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
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * One instance is the text listener and action listener for all three spinners and the pool-name
 * field, so each handler tells its sources apart by comparing the event source with the fields.
 */
public class CustomMediaRulePanel extends ScrollablePanel implements UpdatePanel, TextListener, ActionListener,
    MediaObserver
{
  /**
   * Item 0 is always the localized N/A entry, added first by every rebuild, and an empty pool name
   * maps to it.
   */
  Choice theMediaPoolChoice;

  NumSpinner theSessionRetentionNS;

  TextField theSessionRetentionTF;

  Label theSessionRetentionLabel;

  Checkbox theEjectMediaCB;

  FormPanel theFormPanel;

  /**
   * Order of insertion is the tab order handed to theFormPanel.setTabSequence at the end of init.
   */
  Vector theTabSeq = new Vector();

  LabelPanel theFirstMediaPanel;

  /**
   * Holds only the span-media group once init finishes, because init assigns it twice; the
   * first-media checkboxes keep their own group through their group reference.
   */
  CheckboxGroup theGroup;

  Checkbox theFirstMediaOption1CB;

  Checkbox theFirstMediaOption2CB;

  Checkbox theFirstMediaOption3CB;

  Checkbox theFirstMediaOption4CB;

  Checkbox theFirstMediaTimeoutCB;

  NumSpinner theFirstMediaTimeoutNS;

  TextField theFirstMediaTimeoutTF;

  Label theFirstMediaTimeoutLabel;

  LabelPanel theSpanMediaPanel;

  Checkbox theSpanMediaOption1CB;

  Checkbox theSpanMediaOption2CB;

  Checkbox theSpanMediaOption3CB;

  Checkbox theSpanMediaTimeoutCB;

  NumSpinner theSpanMediaTimeoutNS;

  TextField theSpanMediaTimeoutTF;

  Label theSpanMediaTimeoutLabel;

  BackupData theBackupData;

  ASQTape theTape;

  LabelPanel theMediaPoolPanel;

  CheckboxGroup theMediaCBG;

  Checkbox theExistingPoolCB;

  Checkbox theNewPoolCB;

  UpperTextField theNewMediaPoolTF;

  /**
   * Shared with BackupData and mutated directly by every listener; refresh may replace it with
   * another instance.
   */
  CustomMediaRuleData theCustomMediaRuleData;

  /**
   * Observer currently attached to theCustomMediaRuleData.allMediaPools; kept so it can be removed
   * before a new one is added and when the panel is destroyed.
   */
  private Observer thePoolObserver;

  /**
   * One static instance shared by every panel of this class; each constructor passes the new panel
   * to its registerObservers.
   */
  public static MediaSubject observable;

  /**
   * Lazily filled cache of the ItemListener Class object, set by the first destroy() call that
   * needs it.
   */
  static Class class$java$awt$event$ItemListener;
  static {
    observable = new MediaSubject();
  }

  /**
   * Builds the whole widget tree first, then registers with the shared subject, so the panel is
   * fully built before it is registered.
   */
  public CustomMediaRulePanel(BackupData backupdata) {
    init(backupdata);
    observable.registerObservers(this);
  }

  /**
   * Builds the widgets in display order and adds them to theTabSeq as it goes. The pool Choice is
   * filled before any listener exists, and all listeners are attached at the end.
   */
  private void init(BackupData backupdata) {
    Debug.out(999, "CustomMediaRulePanel::init() called");
    MyGridBagLayout mygridbaglayout = new MyGridBagLayout();
    GridBagConstraints gridbagconstraints = new GridBagConstraints();
    theBackupData = backupdata;
    theCustomMediaRuleData = backupdata.theCustomMediaRuleData;
    theFormPanel = new FormPanel();
    theFormPanel.setLayout(new PillarLayout(5));
    theFormPanel.setInsets(new Insets(0, 0, 0, 0));
    theTape = backupdata.theTape;
    theMediaPoolChoice = new Choice();
    // updateChoiceContent clears theMediaPoolNameStr to "", so the name is saved here and written
    // back afterwards; without this a pool name already present in the data would be lost when the
    // panel is built.
    String savedPoolName = theCustomMediaRuleData.theMediaPoolNameStr;
    updateChoiceContent();
    theCustomMediaRuleData.theMediaPoolNameStr = savedPoolName;
    theMediaPoolPanel = new LabelPanel(StringSet.getString("Select.Media.Pool_."));
    theMediaPoolPanel.setLayout(mygridbaglayout);
    theMediaPoolPanel.setInnerMargin(new Insets(0, 5, 0, 5));
    gridbagconstraints.insets = new Insets(0, 0, 0, 5);
    theMediaCBG = new CheckboxGroup();
    gridbagconstraints.fill = 0;
    // 17 is GridBagConstraints.WEST and fill 0 is NONE, so components keep their preferred size
    // and sit on the left of their cell.
    gridbagconstraints.anchor = 17;
    gridbagconstraints.gridheight = 1;
    gridbagconstraints.weightx = 1.0;
    gridbagconstraints.weighty = 0.0;
    gridbagconstraints.gridwidth = 1;
    theExistingPoolCB = new Checkbox(StringSet.getString("Existing"));
    theExistingPoolCB.setCheckboxGroup(theMediaCBG);
    theExistingPoolCB.setState(true);
    theMediaPoolPanel.add(theExistingPoolCB);
    mygridbaglayout.setConstraints(theExistingPoolCB, gridbagconstraints);
    // gridwidth 0 is GridBagConstraints.REMAINDER, so the Choice ends the row that the Existing
    // radio starts; the New Pool row below follows the same pattern.
    gridbagconstraints.gridwidth = 0;
    theMediaPoolPanel.add(theMediaPoolChoice);
    mygridbaglayout.setConstraints(theMediaPoolChoice, gridbagconstraints);
    gridbagconstraints.gridwidth = 1;
    theNewPoolCB = new Checkbox(StringSet.getString("New.Pool"));
    theNewPoolCB.setCheckboxGroup(theMediaCBG);
    theMediaPoolPanel.add(theNewPoolCB);
    mygridbaglayout.setConstraints(theNewPoolCB, gridbagconstraints);
    gridbagconstraints.gridwidth = 0;
    theNewMediaPoolTF = new UpperTextField("", 20);
    // The name field is limited to 15 characters and stays disabled until the New Pool radio is
    // selected, which ItemEventHandler handles.
    theNewMediaPoolTF.setMaxLength(15);
    theMediaPoolPanel.add(theNewMediaPoolTF);
    mygridbaglayout.setConstraints(theNewMediaPoolTF, gridbagconstraints);
    theNewMediaPoolTF.setEnabled(false);
    theSessionRetentionLabel = new Label(StringSet.getString("Session.Retention_."));
    theSessionRetentionLabel.setFont(BackupData.theDialogFont);
    theMediaPoolPanel.add(theSessionRetentionLabel);
    // The spinner starts from the stored retention string and is held between 1 and 9999.
    theSessionRetentionNS = new NumSpinner(theCustomMediaRuleData.theSessionRetentionStr, 4);
    theSessionRetentionTF = theSessionRetentionNS.getTextField();
    theSessionRetentionNS.setFont(BackupData.theDialogFont);
    theSessionRetentionNS.setMin(1);
    theSessionRetentionNS.setMax(9999);
    theTabSeq.addElement(theSessionRetentionTF);
    theMediaPoolPanel.add(theSessionRetentionNS);
    // Retention controls are shown only when backupdata.isUseUnicenterTapeManagement is true; the
    // pool handlers below only enable or disable them, so they never change this visibility.
    if (backupdata.isUseUnicenterTapeManagement) {
      theSessionRetentionLabel.setVisible(true);
      theSessionRetentionNS.setVisible(true);
    }
    else {
      theSessionRetentionLabel.setVisible(false);
      theSessionRetentionNS.setVisible(false);
    }
    Panel panel = new Panel();
    // FlowLayout alignment 0 is LEFT with no gaps, so the eject checkbox sits flush left in its
    // own row of the form.
    panel.setLayout(new FlowLayout(0, 0, 0));
    theEjectMediaCB = new Checkbox(StringSet.getString("Eject.Media"));
    theEjectMediaCB.setFont(BackupData.theDialogFont);
    panel.add(theEjectMediaCB);
    theTabSeq.addElement(theEjectMediaCB);
    theFirstMediaPanel = new LabelPanel(StringSet.getString("First.Media.Options"));
    theFirstMediaPanel.setFont(BackupData.theDialogFont);
    theFirstMediaPanel.setLayout(mygridbaglayout);
    theFirstMediaPanel.setInnerMargin(new Insets(0, 5, 0, 5));
    gridbagconstraints.fill = 0;
    gridbagconstraints.anchor = 17;
    gridbagconstraints.gridheight = 1;
    gridbagconstraints.weightx = 1.0;
    gridbagconstraints.weighty = 0.0;
    gridbagconstraints.gridwidth = 0;
    theGroup = new CheckboxGroup();
    // Append is the default first-media rule (rule 0) until loadScript or a user click changes it.
    theFirstMediaOption1CB = new Checkbox(StringSet.getString("Append.to.Media"), theGroup, true);
    theFirstMediaOption1CB.setFont(BackupData.theDialogFont);
    mygridbaglayout.setConstraints(theFirstMediaOption1CB, gridbagconstraints);
    theFirstMediaPanel.add(theFirstMediaOption1CB);
    theTabSeq.addElement(theFirstMediaOption1CB);
    theFirstMediaOption2CB = new Checkbox(StringSet.getString("Overwrite.Same.Media.Name,.or.Blank.Media"), theGroup,
        false);
    theFirstMediaOption2CB.setFont(BackupData.theDialogFont);
    mygridbaglayout.setConstraints(theFirstMediaOption2CB, gridbagconstraints);
    theFirstMediaPanel.add(theFirstMediaOption2CB);
    theTabSeq.addElement(theFirstMediaOption2CB);
    theFirstMediaOption3CB = new Checkbox(StringSet
        .getString("Overwrite.Same.Media.Name,.or.Blank.Media.First,.then.Any.Media"), theGroup, false);
    theFirstMediaOption3CB.setFont(BackupData.theDialogFont);
    mygridbaglayout.setConstraints(theFirstMediaOption3CB, gridbagconstraints);
    theFirstMediaPanel.add(theFirstMediaOption3CB);
    theTabSeq.addElement(theFirstMediaOption3CB);
    theFirstMediaOption4CB = new Checkbox(StringSet
        .getString("Overwrite.Same.Media.Name,.or.Any.Media.First,.then.Blank.Media"), theGroup, false);
    theFirstMediaOption4CB.setFont(BackupData.theDialogFont);
    mygridbaglayout.setConstraints(theFirstMediaOption4CB, gridbagconstraints);
    theFirstMediaPanel.add(theFirstMediaOption4CB);
    theTabSeq.addElement(theFirstMediaOption4CB);
    // The timeout checkbox and spinner take one column each with no extra width, and the Minute(s)
    // label that follows takes the rest of the row with weightx 1.0.
    gridbagconstraints.gridwidth = 1;
    gridbagconstraints.weightx = 0.0;
    theFirstMediaTimeoutCB = new Checkbox(StringSet.getString("Timeout.for.First.Media"));
    theFirstMediaTimeoutCB.setFont(BackupData.theDialogFont);
    mygridbaglayout.setConstraints(theFirstMediaTimeoutCB, gridbagconstraints);
    theFirstMediaPanel.add(theFirstMediaTimeoutCB);
    theTabSeq.addElement(theFirstMediaTimeoutCB);
    theFirstMediaTimeoutNS = new NumSpinner(theCustomMediaRuleData.theFirstMediaTimeoutStr, 4);
    theFirstMediaTimeoutTF = theFirstMediaTimeoutNS.getTextField();
    theFirstMediaTimeoutNS.setFont(BackupData.theDialogFont);
    theFirstMediaTimeoutNS.setMin(1);
    mygridbaglayout.setConstraints(theFirstMediaTimeoutNS, gridbagconstraints);
    theFirstMediaPanel.add(theFirstMediaTimeoutNS);
    theTabSeq.addElement(theFirstMediaTimeoutTF);
    theFirstMediaTimeoutLabel = new Label(StringSet.getString("Minute(s)"));
    theFirstMediaTimeoutLabel.setFont(BackupData.theDialogFont);
    gridbagconstraints.gridwidth = 0;
    gridbagconstraints.weightx = 1.0;
    mygridbaglayout.setConstraints(theFirstMediaTimeoutLabel, gridbagconstraints);
    theFirstMediaPanel.add(theFirstMediaTimeoutLabel);
    gridbagconstraints.gridwidth = 0;
    WMLabel wmlabel = new WMLabel(StringSet.getString("500.minutes.for.multistreaming.jobs"));
    // The note is indented 20 pixels and given a 2-pixel top gap, and these insets stay in the
    // shared constraints object after this point.
    gridbagconstraints.insets = new Insets(2, 20, 0, 0);
    mygridbaglayout.setConstraints(wmlabel, gridbagconstraints);
    theFirstMediaPanel.add(wmlabel);
    // The span panel gets its own layout and constraints, so the insets and widths changed above
    // do not carry over.
    MyGridBagLayout mygridbaglayout1 = new MyGridBagLayout();
    GridBagConstraints gridbagconstraints1 = new GridBagConstraints();
    theSpanMediaPanel = new LabelPanel(StringSet.getString("Span.Media.Options"));
    theSpanMediaPanel.setFont(BackupData.theDialogFont);
    theSpanMediaPanel.setLayout(mygridbaglayout1);
    theSpanMediaPanel.setInnerMargin(new Insets(0, 5, 0, 5));
    gridbagconstraints1.fill = 0;
    gridbagconstraints1.anchor = 17;
    gridbagconstraints1.gridheight = 1;
    gridbagconstraints1.weightx = 1.0;
    gridbagconstraints1.weighty = 0.0;
    gridbagconstraints1.gridwidth = 0;
    // A fresh group makes the three span radios exclusive among themselves only, independent of
    // the four first-media radios.
    theGroup = new CheckboxGroup();
    theSpanMediaOption1CB = new Checkbox(StringSet.getString("Overwrite.Same.Media.Name,.or.Blank.Media"), theGroup,
        true);
    theSpanMediaOption1CB.setFont(BackupData.theDialogFont);
    mygridbaglayout1.setConstraints(theSpanMediaOption1CB, gridbagconstraints1);
    theSpanMediaPanel.add(theSpanMediaOption1CB);
    theTabSeq.addElement(theSpanMediaOption1CB);
    theSpanMediaOption2CB = new Checkbox(StringSet
        .getString("Overwrite.Same.Media.Name,.or.Blank.Media.First,.then.Any.Media"), theGroup, false);
    theSpanMediaOption2CB.setFont(BackupData.theDialogFont);
    mygridbaglayout1.setConstraints(theSpanMediaOption2CB, gridbagconstraints1);
    theSpanMediaPanel.add(theSpanMediaOption2CB);
    theTabSeq.addElement(theSpanMediaOption2CB);
    theSpanMediaOption3CB = new Checkbox(StringSet
        .getString("Overwrite.Same.Media.Name,.or.Any.Media.First,.then.Blank.Media"), theGroup, false);
    theSpanMediaOption3CB.setFont(BackupData.theDialogFont);
    mygridbaglayout1.setConstraints(theSpanMediaOption3CB, gridbagconstraints1);
    theSpanMediaPanel.add(theSpanMediaOption3CB);
    theTabSeq.addElement(theSpanMediaOption3CB);
    theSpanMediaTimeoutCB = new Checkbox(StringSet.getString("Timeout.for.Span.Media"));
    theSpanMediaTimeoutCB.setFont(BackupData.theDialogFont);
    gridbagconstraints1.gridwidth = 1;
    gridbagconstraints1.weightx = 0.0;
    mygridbaglayout1.setConstraints(theSpanMediaTimeoutCB, gridbagconstraints1);
    theSpanMediaPanel.add(theSpanMediaTimeoutCB);
    theTabSeq.addElement(theSpanMediaTimeoutCB);
    theSpanMediaTimeoutNS = new NumSpinner(theCustomMediaRuleData.theSpanMediaTimeoutStr, 4);
    theSpanMediaTimeoutTF = theSpanMediaTimeoutNS.getTextField();
    theSpanMediaTimeoutNS.setFont(BackupData.theDialogFont);
    theSpanMediaTimeoutNS.setMin(1);
    mygridbaglayout1.setConstraints(theSpanMediaTimeoutNS, gridbagconstraints1);
    theSpanMediaPanel.add(theSpanMediaTimeoutNS);
    theTabSeq.addElement(theSpanMediaTimeoutTF);
    gridbagconstraints1.gridwidth = 0;
    theSpanMediaTimeoutLabel = new Label(StringSet.getString("Minute(s)"));
    theSpanMediaTimeoutLabel.setFont(BackupData.theDialogFont);
    gridbagconstraints1.weightx = 1.0;
    mygridbaglayout1.setConstraints(theSpanMediaTimeoutLabel, gridbagconstraints1);
    theSpanMediaPanel.add(theSpanMediaTimeoutLabel);
    // Panels are stacked in this order: pool, eject, first media, span media.
    theFormPanel.add(theMediaPoolPanel);
    theFormPanel.add(panel);
    theFormPanel.add(theFirstMediaPanel);
    theFormPanel.add(theSpanMediaPanel);
    // Only the elements collected in theTabSeq take part in this tab sequence.
    theFormPanel.setTabSequence(theTabSeq);
    setLayout(new BorderLayout());
    add("Center", theFormPanel);
    theSessionRetentionTF.addTextListener(this);
    theFirstMediaTimeoutTF.addTextListener(this);
    theSpanMediaTimeoutTF.addTextListener(this);
    theNewMediaPoolTF.addTextListener(this);
    theSessionRetentionNS.addActionListener(this);
    theFirstMediaTimeoutNS.addActionListener(this);
    theSpanMediaTimeoutNS.addActionListener(this);
    // One handler instance serves every Choice and Checkbox and dispatches by event source.
    ItemEventHandler itemeventhandler = new ItemEventHandler();
    theMediaPoolChoice.addItemListener(itemeventhandler);
    theEjectMediaCB.addItemListener(itemeventhandler);
    theFirstMediaOption1CB.addItemListener(itemeventhandler);
    theFirstMediaOption2CB.addItemListener(itemeventhandler);
    theFirstMediaOption3CB.addItemListener(itemeventhandler);
    theFirstMediaOption4CB.addItemListener(itemeventhandler);
    theFirstMediaTimeoutCB.addItemListener(itemeventhandler);
    theSpanMediaOption1CB.addItemListener(itemeventhandler);
    theSpanMediaOption2CB.addItemListener(itemeventhandler);
    theSpanMediaOption3CB.addItemListener(itemeventhandler);
    theSpanMediaTimeoutCB.addItemListener(itemeventhandler);
    theExistingPoolCB.addItemListener(itemeventhandler);
    theNewPoolCB.addItemListener(itemeventhandler);
    Debug.out(999, "CustomMediaRulePanel init() finished");
  }

  /**
   * A fixed 5-pixel border on every side, whatever the container would otherwise report.
   */
  public Insets getInsets() {
    return new Insets(5, 5, 5, 5);
  }

  /**
   * Copies each spinner's text verbatim into the matching data string, with no numeric check here,
   * so the data can hold whatever was typed.
   */
  public void textValueChanged(TextEvent textevent) {
    if (textevent.getSource() == theSessionRetentionTF) {
      theCustomMediaRuleData.theSessionRetentionStr = theSessionRetentionTF.getText();
    }
    else if (textevent.getSource() == theFirstMediaTimeoutTF) {
      theCustomMediaRuleData.theFirstMediaTimeoutStr = theFirstMediaTimeoutTF.getText();
    }
    else if (textevent.getSource() == theSpanMediaTimeoutTF) {
      theCustomMediaRuleData.theSpanMediaTimeoutStr = theSpanMediaTimeoutTF.getText();
    }
    // The new pool name is stored, converted with to8859Enc, only while its field is enabled; this
    // lets the observer clear the field after turning it off without wiping the stored pool name.
    if (textevent.getSource() == theNewMediaPoolTF && theNewMediaPoolTF.isEnabled()) {
      theCustomMediaRuleData.theMediaPoolNameStr = CheyUtil.to8859Enc(theNewMediaPoolTF.getText());
    }
  }

  /**
   * When a spinner fires an action event, its text field's current text is copied into the data,
   * the same as typing into it does.
   */
  public void actionPerformed(ActionEvent actionevent) {
    if (actionevent.getSource() == theSessionRetentionNS) {
      theCustomMediaRuleData.theSessionRetentionStr = theSessionRetentionTF.getText();
    }
    else if (actionevent.getSource() == theFirstMediaTimeoutNS) {
      theCustomMediaRuleData.theFirstMediaTimeoutStr = theFirstMediaTimeoutTF.getText();
    }
    else if (actionevent.getSource() == theSpanMediaTimeoutNS) {
      theCustomMediaRuleData.theSpanMediaTimeoutStr = theSpanMediaTimeoutTF.getText();
    }
  }

  /**
   * Pushes the data into the widgets. Programmatic setState and select calls in AWT do not fire
   * ItemEvents, so this method does not loop back into ItemEventHandler.
   */
  public final void loadScript() {
    // An empty name selects index 0, the N/A entry.
    if (theCustomMediaRuleData.theMediaPoolNameStr.equals("")) {
      theMediaPoolChoice.select(0);
    }
    else {
      // Choice.select(String) does nothing when no item matches, so an unknown stored pool name
      // leaves the current selection as it was.
      theMediaPoolChoice.select(CheyUtil.toDefaultEnc(theCustomMediaRuleData.theMediaPoolNameStr));
    }
    theSessionRetentionTF.setText(theCustomMediaRuleData.theSessionRetentionStr);
    theEjectMediaCB.setState(theCustomMediaRuleData.isEjectMedia);
    // Rule 0 to 3 map to the four radios in order; any other value leaves the group unchanged.
    // Setting one radio true deselects the others in its group.
    switch (theCustomMediaRuleData.theFirstMediaRule) {
      case 0:
        theFirstMediaOption1CB.setState(true);
        break;
      case 1:
        theFirstMediaOption2CB.setState(true);
        break;
      case 2:
        theFirstMediaOption3CB.setState(true);
        break;
      case 3:
        theFirstMediaOption4CB.setState(true);
        break;
    }
    // The checkbox, the spinner's enabled state and its text all come from the stored values.
    theFirstMediaTimeoutCB.setState(theCustomMediaRuleData.isTimeoutForFirstMedia);
    theFirstMediaTimeoutNS.setEnabled(theCustomMediaRuleData.isTimeoutForFirstMedia);
    theFirstMediaTimeoutNS.setText(theCustomMediaRuleData.theFirstMediaTimeoutStr);
    // Span rules 0 to 2 map to the three span radios; other values change nothing.
    switch (theCustomMediaRuleData.theSpanMediaRule) {
      case 0:
        theSpanMediaOption1CB.setState(true);
        break;
      case 1:
        theSpanMediaOption2CB.setState(true);
        break;
      case 2:
        theSpanMediaOption3CB.setState(true);
        break;
    }
    theSpanMediaTimeoutCB.setState(theCustomMediaRuleData.isTimeoutForSpanMedia);
    theSpanMediaTimeoutNS.setEnabled(theCustomMediaRuleData.isTimeoutForSpanMedia);
    theSpanMediaTimeoutNS.setText(theCustomMediaRuleData.theSpanMediaTimeoutStr);
    // The span Minute(s) label follows the span timeout flag.
    theSpanMediaTimeoutLabel.setEnabled(theCustomMediaRuleData.isTimeoutForSpanMedia);
  }

  /**
   * Looks up the localized text for the Media.Rules key.
   */
  public static final String name() {
    return StringSet.getString("Media.Rules");
  }

  /**
   * Replaces the data reference and reloads the widgets. The pool observer reads the
   * theCustomMediaRuleData field each time it runs, so it works on the new object even though it
   * stays registered on the old object's allMediaPools.
   */
  public final void refresh(Object data) {
    theCustomMediaRuleData = (CustomMediaRuleData) data;
    loadScript();
  }

  /**
   * Sends keyboard focus to the pool Choice.
   */
  public final void setFocus() {
    theMediaPoolChoice.requestFocus();
  }

  /**
   * Tears the panel down: removes this panel's or the handler's listeners from each widget,
   * empties the subpanels and nulls every field. Each null check lets a repeated call pass without
   * throwing.
   */
  public void destroy() {
    Debug.out(0x40000000, (new StringBuffer()).append(getClass().getName()).append(" destory(): Called").toString());
    if (theMediaPoolChoice != null) {
      // The ternary fills the cached ItemListener Class on first use and reuses it after that.
      CheyUtil.removeXXXListeners(
          theMediaPoolChoice,
          class$java$awt$event$ItemListener == null ? (class$java$awt$event$ItemListener = class$("java.awt.event.ItemListener"))
              : class$java$awt$event$ItemListener);
      theMediaPoolChoice = null;
    }
    if (theSessionRetentionNS != null) {
      theSessionRetentionNS.removeActionListener(this);
      theSessionRetentionNS = null;
    }
    if (theSessionRetentionTF != null) {
      theSessionRetentionTF.removeTextListener(this);
      theSessionRetentionTF = null;
    }
    theSessionRetentionLabel = null;
    if (theEjectMediaCB != null) {
      CheyUtil
          .removeXXXListeners(
              theEjectMediaCB,
              class$java$awt$event$ItemListener == null ? (class$java$awt$event$ItemListener = class$("java.awt.event.ItemListener"))
                  : class$java$awt$event$ItemListener);
      theEjectMediaCB = null;
    }
    if (theFormPanel != null) {
      theFormPanel.removeAll();
      theFormPanel = null;
    }
    if (theTabSeq != null) {
      theTabSeq.clear();
      theTabSeq = null;
    }
    if (theFirstMediaPanel != null) {
      theFirstMediaPanel.removeAll();
      theFirstMediaPanel = null;
    }
    theGroup = null;
    if (theFirstMediaOption1CB != null) {
      CheyUtil
          .removeXXXListeners(
              theFirstMediaOption1CB,
              class$java$awt$event$ItemListener == null ? (class$java$awt$event$ItemListener = class$("java.awt.event.ItemListener"))
                  : class$java$awt$event$ItemListener);
      theFirstMediaOption1CB = null;
    }
    if (theFirstMediaOption2CB != null) {
      CheyUtil
          .removeXXXListeners(
              theFirstMediaOption2CB,
              class$java$awt$event$ItemListener == null ? (class$java$awt$event$ItemListener = class$("java.awt.event.ItemListener"))
                  : class$java$awt$event$ItemListener);
      theFirstMediaOption2CB = null;
    }
    if (theFirstMediaOption3CB != null) {
      CheyUtil
          .removeXXXListeners(
              theFirstMediaOption3CB,
              class$java$awt$event$ItemListener == null ? (class$java$awt$event$ItemListener = class$("java.awt.event.ItemListener"))
                  : class$java$awt$event$ItemListener);
      theFirstMediaOption3CB = null;
    }
    if (theFirstMediaOption4CB != null) {
      CheyUtil
          .removeXXXListeners(
              theFirstMediaOption4CB,
              class$java$awt$event$ItemListener == null ? (class$java$awt$event$ItemListener = class$("java.awt.event.ItemListener"))
                  : class$java$awt$event$ItemListener);
      theFirstMediaOption4CB = null;
    }
    if (theFirstMediaTimeoutCB != null) {
      CheyUtil
          .removeXXXListeners(
              theFirstMediaTimeoutCB,
              class$java$awt$event$ItemListener == null ? (class$java$awt$event$ItemListener = class$("java.awt.event.ItemListener"))
                  : class$java$awt$event$ItemListener);
      theFirstMediaTimeoutCB = null;
    }
    if (theFirstMediaTimeoutNS != null) {
      theFirstMediaTimeoutNS.removeActionListener(this);
      theFirstMediaTimeoutNS = null;
    }
    if (theFirstMediaTimeoutTF != null) {
      theFirstMediaTimeoutTF.removeTextListener(this);
      theFirstMediaTimeoutTF = null;
    }
    theFirstMediaTimeoutLabel = null;
    if (theSpanMediaPanel != null) {
      theSpanMediaPanel.removeAll();
      theSpanMediaPanel = null;
    }
    if (theSpanMediaOption1CB != null) {
      CheyUtil
          .removeXXXListeners(
              theSpanMediaOption1CB,
              class$java$awt$event$ItemListener == null ? (class$java$awt$event$ItemListener = class$("java.awt.event.ItemListener"))
                  : class$java$awt$event$ItemListener);
      theSpanMediaOption1CB = null;
    }
    if (theSpanMediaOption2CB != null) {
      CheyUtil
          .removeXXXListeners(
              theSpanMediaOption2CB,
              class$java$awt$event$ItemListener == null ? (class$java$awt$event$ItemListener = class$("java.awt.event.ItemListener"))
                  : class$java$awt$event$ItemListener);
      theSpanMediaOption2CB = null;
    }
    if (theSpanMediaOption3CB != null) {
      CheyUtil
          .removeXXXListeners(
              theSpanMediaOption3CB,
              class$java$awt$event$ItemListener == null ? (class$java$awt$event$ItemListener = class$("java.awt.event.ItemListener"))
                  : class$java$awt$event$ItemListener);
      theSpanMediaOption3CB = null;
    }
    if (theSpanMediaTimeoutCB != null) {
      CheyUtil
          .removeXXXListeners(
              theSpanMediaTimeoutCB,
              class$java$awt$event$ItemListener == null ? (class$java$awt$event$ItemListener = class$("java.awt.event.ItemListener"))
                  : class$java$awt$event$ItemListener);
      theSpanMediaTimeoutCB = null;
    }
    if (theSpanMediaTimeoutNS != null) {
      theSpanMediaTimeoutNS.removeActionListener(this);
      theSpanMediaTimeoutNS = null;
    }
    if (theSpanMediaTimeoutTF != null) {
      theSpanMediaTimeoutTF.removeTextListener(this);
      theSpanMediaTimeoutTF = null;
    }
    theSpanMediaTimeoutLabel = null;
    theBackupData = null;
    theTape = null;
    // The observer must be removed while theCustomMediaRuleData is still set, because that object
    // owns the allMediaPools list; once the field is nulled there is no way back to that list.
    if (theCustomMediaRuleData != null && thePoolObserver != null) {
      theCustomMediaRuleData.allMediaPools.deleteObserver(thePoolObserver);
      thePoolObserver = null;
    }
    theCustomMediaRuleData = null;
    // Removes theFormPanel from this ScrollablePanel.
    removeAll();
  }

  /**
   * Rebuilds the pool list from the database and keeps the current selection.
   */
  public void update() {
    // Returns at once after destroy(), which nulls the data.
    if (theCustomMediaRuleData == null) return;
    // Same save-and-restore as in init, because the rebuild clears theMediaPoolNameStr.
    String savedPoolName = theCustomMediaRuleData.theMediaPoolNameStr;
    updateChoiceContent();
    theCustomMediaRuleData.theMediaPoolNameStr = savedPoolName;
    // Runs the observer directly so the Choice is rebuilt from allMediaPools and the restored name
    // is reselected. This is skipped while a new pool is being typed, so the New Pool state stays
    // as it is.
    if (thePoolObserver != null && !theCustomMediaRuleData.isNewMediaPool) {
      thePoolObserver.update(null, null);
    }
  }

  /**
   * Fills the Choice with N/A plus every pool the database enumerates, each converted with
   * toDefaultEnc, and mirrors the same names into allMediaPools. Then it replaces the observer.
   */
  private void updateChoiceContent() {
    // Any exception thrown during the rebuild stops it with no message and no change after that
    // point, leaving whatever items were already added.
    try {
      theMediaPoolChoice.removeAll();
      theMediaPoolChoice.addItem(StringSet.getString("N/A"));
      // The stored pool name is cleared here, which is why both callers save and restore it around
      // this call.
      theCustomMediaRuleData.theMediaPoolNameStr = "";
      theCustomMediaRuleData.allMediaPools.add(StringSet.getString("N/A"));
      // With no database, the Choice holds only N/A and no observer is attached.
      if (theBackupData.theDatabase != null) {
        ASDB_Database asdb_database = theBackupData.theDatabase;
        PASDB_LWMediaPoolColl paslwmediapoolcoll = new PASDB_LWMediaPoolColl();
        asdb_database.enumerate(paslwmediapoolcoll, new Integer(0), new Integer(0));
        theCustomMediaRuleData.resetAllMediaPools();
        // The Choice and allMediaPools receive the same names in the same order, so the Choice
        // position of pool i is i + 1, after the N/A entry.
        for (int i = 0; i < paslwmediapoolcoll.value.size(); i++) {
          ASDB_LWMediaPool asdb_lwmediapool = (ASDB_LWMediaPool) paslwmediapoolcoll.value.elementAt(i);
          theMediaPoolChoice.addItem(CheyUtil.toDefaultEnc(asdb_lwmediapool._mediaPoolName));
          theCustomMediaRuleData.allMediaPools.add(CheyUtil.toDefaultEnc(asdb_lwmediapool._mediaPoolName));
        }
        // Rebuild the pool list whenever the known media pools change
        theCustomMediaRuleData.allMediaPools.deleteObserver(thePoolObserver);
        // The previous observer was removed just above, so repeated rebuilds do not stack
        // observers on allMediaPools. The anonymous class reads this panel's fields each time it
        // runs, not values captured when it was created.
        theCustomMediaRuleData.allMediaPools.addObserver(thePoolObserver = new Observer() {

          // Rebuilds the Choice as N/A plus every entry of allMediaPools, then decides the
          // selection. A non-empty, enabled new-pool name wins, then a stored name that matches an
          // entry, and otherwise the stored name is cleared.
          public void update(Observable subject, Object arg) {
            theMediaPoolChoice.removeAll();
            theMediaPoolChoice.addItem(StringSet.getString("N/A"));
            // Set only when the stored name is non-blank and, after toDefaultEnc, equals some
            // entry. For example, a stored name DAILY with entries [N/A, DAILY, WEEKLY] matches at
            // j = 1.
            boolean currentPoolFound = false;
            for (int j = 0; j < theCustomMediaRuleData.allMediaPools.size(); j++) {
              theMediaPoolChoice.addItem((String) theCustomMediaRuleData.allMediaPools.elementAt(j));
              if (theCustomMediaRuleData.theMediaPoolNameStr != null
                  && theCustomMediaRuleData.theMediaPoolNameStr.trim().length() > 0
                  && CheyUtil.toDefaultEnc(theCustomMediaRuleData.theMediaPoolNameStr).equals(
                      (String) theCustomMediaRuleData.allMediaPools.elementAt(j))) {
                currentPoolFound = true;
              }
            }
            // Both branches below end in existing-pool mode, so the new-pool flag is cleared
            // before choosing.
            theCustomMediaRuleData.isNewMediaPool = false;
            String newPoolName;
            // A non-blank name typed in the enabled New Pool field is treated as a pool that now
            // exists: the Choice selects it and the radios switch back to Existing.
            if ((newPoolName = theNewMediaPoolTF.getText()).trim().length() != 0 && theNewMediaPoolTF.isEnabled()) {
              theMediaPoolChoice.select(newPoolName);
              theCustomMediaRuleData.theMediaPoolNameStr = CheyUtil.to8859Enc(newPoolName);
              theMediaCBG.setSelectedCheckbox(theExistingPoolCB);
              theMediaPoolChoice.setEnabled(true);
              // The field is disabled before it is cleared, so the TextEvent from setText("")
              // fails the isEnabled check in textValueChanged and does not overwrite the pool name
              // just stored.
              theNewMediaPoolTF.setEnabled(false);
              // A named pool is now selected, so session retention is disabled, matching what
              // ItemEventHandler does for a non-N/A choice.
              theSessionRetentionLabel.setEnabled(false);
              theSessionRetentionNS.setEnabled(false);
              theNewMediaPoolTF.setText("");
            }
            else if (currentPoolFound) {
              theMediaPoolChoice.select(CheyUtil.toDefaultEnc(theCustomMediaRuleData.theMediaPoolNameStr));
            }
            else {
              theCustomMediaRuleData.theMediaPoolNameStr = "";
            }
          }

        });
      }
    }
    catch (Exception exception) {}
  }

  /**
   * Resolves a class by name and rethrows a ClassNotFoundException as NoClassDefFoundError, so a
   * lookup failure surfaces as an Error.
   */
  static Class class$(String s) {
    try {
      return Class.forName(s);
    }
    catch (ClassNotFoundException classnotfoundexception) {
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }

  /**
   * Turns every Choice and Checkbox change into a write on theCustomMediaRuleData. Radio events
   * are recorded only for the box that is now on.
   */
  class ItemEventHandler implements ItemListener {

    public void itemStateChanged(ItemEvent itemevent) {
      // N/A clears the pool name and enables session retention; any real pool stores its name
      // converted with to8859Enc and disables retention.
      if (itemevent.getSource() == theMediaPoolChoice) {
        String selectedPool = theMediaPoolChoice.getSelectedItem();
        if (selectedPool.equals(StringSet.getString("N/A"))) {
          theCustomMediaRuleData.theMediaPoolNameStr = "";
          theSessionRetentionLabel.setEnabled(true);
          theSessionRetentionNS.setEnabled(true);
        }
        else {
          theCustomMediaRuleData.theMediaPoolNameStr = CheyUtil.to8859Enc(selectedPool);
          theSessionRetentionLabel.setEnabled(false);
          theSessionRetentionNS.setEnabled(false);
        }
      }
      else if (itemevent.getSource() == theEjectMediaCB) {
        theCustomMediaRuleData.isEjectMedia = theEjectMediaCB.getState();
      }
      else if (itemevent.getSource() == theFirstMediaOption1CB && theFirstMediaOption1CB.getState()) {
        theCustomMediaRuleData.theFirstMediaRule = 0;
      }
      else if (itemevent.getSource() == theFirstMediaOption2CB && theFirstMediaOption2CB.getState()) {
        theCustomMediaRuleData.theFirstMediaRule = 1;
      }
      else if (itemevent.getSource() == theFirstMediaOption3CB && theFirstMediaOption3CB.getState()) {
        theCustomMediaRuleData.theFirstMediaRule = 2;
      }
      else if (itemevent.getSource() == theFirstMediaOption4CB && theFirstMediaOption4CB.getState()) {
        theCustomMediaRuleData.theFirstMediaRule = 3;
      }
      else if (itemevent.getSource() == theFirstMediaTimeoutCB) {
        theCustomMediaRuleData.isTimeoutForFirstMedia = theFirstMediaTimeoutCB.getState();
        theFirstMediaTimeoutNS.setEnabled(theFirstMediaTimeoutCB.getState());
        theFirstMediaTimeoutLabel.setEnabled(theFirstMediaTimeoutCB.getState());
      }
      else if (itemevent.getSource() == theSpanMediaOption1CB && theSpanMediaOption1CB.getState()) {
        theCustomMediaRuleData.theSpanMediaRule = 0;
      }
      else if (itemevent.getSource() == theSpanMediaOption2CB && theSpanMediaOption2CB.getState()) {
        theCustomMediaRuleData.theSpanMediaRule = 1;
      }
      else if (itemevent.getSource() == theSpanMediaOption3CB && theSpanMediaOption3CB.getState()) {
        theCustomMediaRuleData.theSpanMediaRule = 2;
      }
      else if (itemevent.getSource() == theSpanMediaTimeoutCB) {
        theCustomMediaRuleData.isTimeoutForSpanMedia = theSpanMediaTimeoutCB.getState();
        theSpanMediaTimeoutNS.setEnabled(theSpanMediaTimeoutCB.getState());
        theSpanMediaTimeoutLabel.setEnabled(theSpanMediaTimeoutCB.getState());
      }
      else if (itemevent.getSource() == theExistingPoolCB) {
        theCustomMediaRuleData.isNewMediaPool = false;
        theMediaPoolChoice.setEnabled(true);
        theNewMediaPoolTF.setEnabled(false);
        String selectedPool = theMediaPoolChoice.getSelectedItem();
        if (selectedPool.equals(StringSet.getString("N/A"))) {
          theCustomMediaRuleData.theMediaPoolNameStr = "";
          theSessionRetentionLabel.setEnabled(true);
          theSessionRetentionNS.setEnabled(true);
        }
        else {
          theCustomMediaRuleData.theMediaPoolNameStr = CheyUtil.to8859Enc(selectedPool);
          theSessionRetentionLabel.setEnabled(false);
          theSessionRetentionNS.setEnabled(false);
        }
      }
      else if (itemevent.getSource() == theNewPoolCB) {
        theCustomMediaRuleData.isNewMediaPool = true;
        theMediaPoolChoice.setEnabled(false);
        theNewMediaPoolTF.setEnabled(true);
        theCustomMediaRuleData.theMediaPoolNameStr = CheyUtil.to8859Enc(theNewMediaPoolTF.getText());
      }
    }

  }

}
