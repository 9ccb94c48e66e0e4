/*
 * Shows a radio group choosing how a Unix source is backed up: regular, image, raw partition,
 * stack or NFS. Inside the stack choice sits a nested group of three snapshot levels. refresh
 * binds a UnixDiskAccessData, enables each method whose bit is set in theFSFlag, selects the radio
 * named by theDiskAccess, and enables the snapshot levels only for stack. itemStateChanged then
 * writes each new selection's code into that bound data, so refresh must run before any selection
 * event. Choosing raw partition can show a message and change the source tree selection through
 * theBackupData.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public final class UnixDiskAccessPanel extends Panel
  implements UpdatePanel, ItemListener
{
  BackupData theBackupData;
  UnixDiskAccessData theUnixDiskAccessData;
  CheckboxGroup theGroup;
  Checkbox theRegularFSCB;
  Checkbox theImageFSCB;
  Checkbox theRawFSCB;
  CheckboxPanel theStackFSPanel;
  Checkbox theStackFSCB;
  Checkbox theNFSCB;
  Checkbox theFSLevelCB;
  Checkbox theDirLevelCB;
  Checkbox theFileLevelCB;

  public UnixDiskAccessPanel(BackupData data)
  {
    init(data);
  }

  protected void init(BackupData data) {
    Debug.out(999, "UnixDiskAccessPanel::init() called");
    theBackupData = data;
    setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));

    MyGridBagLayout layout = new MyGridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.fill = 0;
    constraints.anchor = 17;
    constraints.gridheight = 1;
    constraints.weightx = 1.0D;
    constraints.weighty = 0.0D;
    constraints.gridwidth = 0;

    LabelPanel labelPanel = new LabelPanel(StringSet.getString("Backup.Using"));
    labelPanel.setFont(BackupData.theDialogFont);
    labelPanel.setLayout(layout);

    theGroup = new CheckboxGroup();

    // The first radio gets a 5-pixel top inset and later ones none; all are left-anchored,
    // unstretched and each take a full row.
    constraints.insets = new Insets(5, 5, 0, 5);
    theRegularFSCB = new Checkbox(StringSet.getString("Regular.File.System.Backup"), theGroup, true);
    theRegularFSCB.setFont(BackupData.theDialogFont);
    layout.setConstraints(theRegularFSCB, constraints);
    labelPanel.add(theRegularFSCB);

    constraints.insets = new Insets(0, 5, 0, 5);
    theImageFSCB = new Checkbox(StringSet.getString("Image.File.System.Backup"), theGroup, false);
    theImageFSCB.setFont(BackupData.theDialogFont);
    layout.setConstraints(theImageFSCB, constraints);
    labelPanel.add(theImageFSCB);

    theRawFSCB = new Checkbox(StringSet.getString("Raw.Partition.Backup"), theGroup, false);
    theRawFSCB.setFont(BackupData.theDialogFont);
    layout.setConstraints(theRawFSCB, constraints);
    labelPanel.add(theRawFSCB);

    // Because the stack CheckboxPanel's checkbox is in theGroup, it is exclusive with the other
    // four methods, while the panel also hosts the snapshot radios.
    theStackFSPanel = new CheckboxPanel(StringSet.getString("Stack.File.System.Backup.(PLC)"), theGroup, false);
    theStackFSCB = theStackFSPanel.getCheckbox();
    theStackFSCB.setFont(BackupData.theDialogFont);
    layout.setConstraints(theStackFSPanel, constraints);
    labelPanel.add(theStackFSPanel);

    // A separate group keeps a snapshot level selected independently of the method; file level
    // starts selected, matching the data's default of 3072.
    CheckboxGroup snapGroup = new CheckboxGroup();

    MyGridBagLayout snapLayout = new MyGridBagLayout();
    GridBagConstraints snapConstraints = new GridBagConstraints();
    snapConstraints.fill = 0;
    snapConstraints.anchor = 17;
    snapConstraints.gridheight = 1;
    snapConstraints.weightx = 1.0D;
    snapConstraints.weighty = 0.0D;
    snapConstraints.gridwidth = 0;

    theStackFSPanel.setLayout(snapLayout);

    snapConstraints.insets = new Insets(0, 5, 0, 5);
    theFSLevelCB = new Checkbox(StringSet.getString("Snap.on.File.System.Level"), snapGroup, false);
    theFSLevelCB.setFont(BackupData.theDialogFont);
    snapLayout.setConstraints(theFSLevelCB, snapConstraints);
    theStackFSPanel.add(theFSLevelCB);

    theDirLevelCB = new Checkbox(StringSet.getString("Snap.on.Directory.Level"), snapGroup, false);
    theDirLevelCB.setFont(BackupData.theDialogFont);
    snapLayout.setConstraints(theDirLevelCB, snapConstraints);
    theStackFSPanel.add(theDirLevelCB);

    theFileLevelCB = new Checkbox(StringSet.getString("Snap.on.File.Level"), snapGroup, true);
    theFileLevelCB.setFont(BackupData.theDialogFont);
    snapLayout.setConstraints(theFileLevelCB, snapConstraints);
    theStackFSPanel.add(theFileLevelCB);

    // NFS is added after the stack panel, so it appears last in the list.
    theNFSCB = new Checkbox(StringSet.getString("Network.File.System.Backup"), theGroup, false);
    theNFSCB.setFont(BackupData.theDialogFont);
    layout.setConstraints(theNFSCB, constraints);

    labelPanel.add(theNFSCB);

    theRegularFSCB.addItemListener(this);
    theImageFSCB.addItemListener(this);
    theRawFSCB.addItemListener(this);
    theStackFSCB.addItemListener(this);
    theNFSCB.addItemListener(this);

    theFSLevelCB.addItemListener(this);
    theDirLevelCB.addItemListener(this);
    theFileLevelCB.addItemListener(this);

    add(labelPanel);

    Debug.out(999, "UnixDiskAccessPanel::init() finished");
  }

  public void itemStateChanged(ItemEvent event) {
    // Deselection events (2 is ItemEvent.DESELECTED) return early, so only a newly selected
    // radio's code is recorded.
    if (event.getStateChange() == 2) {
      return;
    }
    // The codes written here are REGULAR_FS 0, IMAGE 17, RAW_PARTITION 18, STACK_FS 15 and NFS 23.
    // Every method except stack disables the three snapshot radios.
    if (event.getSource() == theRegularFSCB) {
      theUnixDiskAccessData.theDiskAccess = 0;
      theFSLevelCB.setEnabled(false);
      theDirLevelCB.setEnabled(false);
      theFileLevelCB.setEnabled(false);
    }
    else if (event.getSource() == theImageFSCB) {
      theUnixDiskAccessData.theDiskAccess = 17;
      theFSLevelCB.setEnabled(false);
      theDirLevelCB.setEnabled(false);
      theFileLevelCB.setEnabled(false);
    }
    else if (event.getSource() == theRawFSCB) {
      theUnixDiskAccessData.theDiskAccess = 18;
      theFSLevelCB.setEnabled(false);
      theDirLevelCB.setEnabled(false);
      theFileLevelCB.setEnabled(false);

      // When the selected source tree row has an image type other than 2, a message box is shown
      // and then GraphicsHit is applied to that same row with 1.
      if (theBackupData.theSourceViewPanel.theTree.getImageType(theBackupData.theSourceViewPanel.theTree.getSelectedRow()) != 2)
      {
        MsgBox msgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 1, StringSet.getString("Raw.Partition.Backup.Can.Only.Be.Used.With.Full.Volumes.The.Full.Volume.Will.Automatically.Be.Selected."), true);

        msgBox.setVisible(true);

        theBackupData.theSourceViewPanel.GraphicsHit(theBackupData.theSourceViewPanel.theTree.getSelectedRow(), 1);
      }
    }
    else if (event.getSource() == theStackFSCB) {
      theUnixDiskAccessData.theDiskAccess = 15;
      theFSLevelCB.setEnabled(true);
      theDirLevelCB.setEnabled(true);
      theFileLevelCB.setEnabled(true);
    }
    else if (event.getSource() == theNFSCB) {
      theUnixDiskAccessData.theDiskAccess = 23;
      theFSLevelCB.setEnabled(false);
      theDirLevelCB.setEnabled(false);
      theFileLevelCB.setEnabled(false);
    }
    else if (event.getSource() == theFSLevelCB) {
      theUnixDiskAccessData.theSnapShotLevel = 1024;
    }
    else if (event.getSource() == theDirLevelCB) {
      theUnixDiskAccessData.theSnapShotLevel = 2048;
    }
    else if (event.getSource() == theFileLevelCB)
      theUnixDiskAccessData.theSnapShotLevel = 3072;
  }

  public final void setFocus()
  {
  }

  public static final String name() {
    return StringSet.getString("Access");
  }

  /**
   * The argument must be a UnixDiskAccessData, since the unchecked cast throws ClassCastException
   * for anything else.
   */
  public final void refresh(Object o) {
    theUnixDiskAccessData = ((UnixDiskAccessData)o);

    // Each method radio is enabled only while its bit is set: UFS 8 for regular, UNIXIMAGE 4 for
    // image, UNIXRAW 16 for raw and STACKFS 2 for stack.
    if (theUnixDiskAccessData.isOption(8))
      theRegularFSCB.setEnabled(true);
    else {
      theRegularFSCB.setEnabled(false);
    }

    if (theUnixDiskAccessData.isOption(4))
      theImageFSCB.setEnabled(true);
    else {
      theImageFSCB.setEnabled(false);
    }

    if (theUnixDiskAccessData.isOption(16))
      theRawFSCB.setEnabled(true);
    else {
      theRawFSCB.setEnabled(false);
    }

    if (theUnixDiskAccessData.isOption(2))
      theStackFSCB.setEnabled(true);
    else {
      theStackFSCB.setEnabled(false);
    }

    // The NFS bit both enables and selects NFS, and it overwrites theDiskAccess with 23, replacing
    // whatever method was stored.
    if (theUnixDiskAccessData.isOption(1)) {
      theNFSCB.setState(true);
      theNFSCB.setEnabled(true);
      theUnixDiskAccessData.theDiskAccess = 23;
    }
    else {
      theNFSCB.setEnabled(false);
    }

    // This is an exact comparison, so only a flag of exactly 16 (raw and nothing else) forces raw
    // partition code 18. A flag of 24 (raw plus UFS) leaves theDiskAccess untouched.
    if (theUnixDiskAccessData.theFSFlag == 16) {
      theRawFSCB.setState(true);
      theUnixDiskAccessData.theDiskAccess = 18;
    }

    // Selects the radio matching theDiskAccess. The snapshot radio is set only for stack code 15,
    // and a code matching none of these changes no radio.
    if (theUnixDiskAccessData.theDiskAccess == 0)
      theRegularFSCB.setState(true);
    else if (theUnixDiskAccessData.theDiskAccess == 17)
      theImageFSCB.setState(true);
    else if (theUnixDiskAccessData.theDiskAccess == 18)
      theRawFSCB.setState(true);
    else if (theUnixDiskAccessData.theDiskAccess == 15)
    {
      theStackFSCB.setState(true);

      if (theUnixDiskAccessData.theSnapShotLevel == 1024)
        theFSLevelCB.setState(true);
      else if (theUnixDiskAccessData.theSnapShotLevel == 2048)
        theDirLevelCB.setState(true);
      else if (theUnixDiskAccessData.theSnapShotLevel == 3072)
        theFileLevelCB.setState(true); 
    }
    else if (theUnixDiskAccessData.theDiskAccess == 23)
    {
      theNFSCB.setState(true);
    }

    // The snapshot radios are usable only with stack; for example, theDiskAccess 23 after an NFS
    // flag disables all three.
    if (theUnixDiskAccessData.theDiskAccess == 15) {
      theFSLevelCB.setEnabled(true);
      theDirLevelCB.setEnabled(true);
      theFileLevelCB.setEnabled(true);
    }
    else {
      theFSLevelCB.setEnabled(false);
      theDirLevelCB.setEnabled(false);
      theFileLevelCB.setEnabled(false);
    }
  }
}
