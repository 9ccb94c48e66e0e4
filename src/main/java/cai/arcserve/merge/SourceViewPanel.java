/*
 * Shows the media server's device groups as a tree and keeps the shared SourceData in step with
 * the user's choice of merge source. loadDeviceGroup fills the top level from an enumeration of
 * groups, expandRow and collapseRow add or remove a group's media rows on demand, and selectRow
 * writes the chosen group and media names and flags into SourceData before notifying its
 * observers. loadScript goes the other way: it finds the tree row that matches the names already
 * in SourceData and selects it. The panel observes the daemon watcher in MergeData and reloads the
 * tree when the media daemon status bit changes; destroy undoes that registration.
 */
package cai.arcserve.merge;

import cai.arcserve.backend.device.ASMSUtil;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.backend.device.PASMS_LW_Group_List;
import cai.arcserve.backend.device.PASMS_LW_Media_List;
import cai.arcserve.backend.jobscript.ASQMergeJob;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.UpperTextField;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Image;
import java.awt.Panel;
import java.util.Observable;
import java.util.Observer;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeAdapter;
import fennelix.mct.MlTreeEvent;

public class SourceViewPanel extends Panel
  implements Observer
{
  MergeData theMergeData;
  BrowserObject theCurrentObj;
  /**
   * Row index of the last row the user expanded, collapsed or selected, recorded by the tree and
   * grid listeners.
   */
  int theCurrentRow;
  MlTree theTree;
  /**
   * One resource list reused for every batch of tree settings; each batch clears it first, so
   * setValues applies only the entries added just before.
   */
  MlResources res = new MlResources();
  StringBuffer theStringBuffer = new StringBuffer(60);
  SourceData theSourceData;
  Image theIconImage;

  public SourceViewPanel(MergeData mergeData)
  {
    init(mergeData);
  }

  private void init(MergeData mergeData)
  {
    Debug.out(999, "SourceViewPanel::init() called");

    this.theMergeData = mergeData;
    this.theSourceData = mergeData.theSourceData;

    setLayout(new BorderLayout());
    this.theTree = new MlTree();

    // Settings are applied in two batches, each cleared and then passed to setValues on its own.
    this.res.clear();
    this.res.add("autoSelect", false);
    this.theTree.setValues(this.res);

    this.res.clear();
    this.res.add("cellDefaults", true);
    this.res.add("cellFont", MergeData.theDialogFont);
    this.theTree.setValues(this.res);

    add("Center", this.theTree);
    MediaServer server = MediaServer.server;
    Gallery gallery = MediaServer.gallery;
    this.theIconImage = server.quickImage("dmoff.gif|0");
    // The tree is filled before this panel registers as an observer, so the first load does not
    // depend on a daemon callback.
    loadDeviceGroup();

    this.theMergeData.theCBDaemon.addObserver(this);

    // Each handler disables the top frame while it works, so no further input reaches the dialog
    // until the row has been updated, and then enables it again.
    this.theTree.addMlTreeListener(new MlTreeAdapter() {
      public void rowExpanded(MlTreeEvent event) {
        SourceViewPanel.this.theMergeData.theTopFrame.setEnabled(false);
        SourceViewPanel.this.theCurrentRow = event.row;
        SourceViewPanel.this.theTree.selectRow(event.row, true);
        SourceViewPanel.this.theTree.setFocus(event.row, 0);
        SourceViewPanel.this.expandRow(event.row);
        SourceViewPanel.this.theMergeData.theTopFrame.setEnabled(true);
      }
      public void rowCollapsed(MlTreeEvent event) {
        SourceViewPanel.this.theMergeData.theTopFrame.setEnabled(false);
        SourceViewPanel.this.theCurrentRow = event.row;
        SourceViewPanel.this.theTree.setFocus(event.row, 0);
        SourceViewPanel.this.theTree.selectRow(event.row, true);
        SourceViewPanel.this.collapseRow(event.row);
        SourceViewPanel.this.theMergeData.theTopFrame.setEnabled(true);
      }
    });
    this.theTree.addMlGridListener(new MlGridAdapter()
    {
      public void rowSelected(MlGridEvent event) {
        SourceViewPanel.this.theMergeData.theTopFrame.setEnabled(false);
        SourceViewPanel.this.theCurrentRow = event.row;
        SourceViewPanel.this.selectRow(event, event.row);
        SourceViewPanel.this.theMergeData.theTopFrame.setEnabled(true);
      }
    });
    Debug.out(999, "SourceViewPanel::init() finished");
  }

  /**
   * Reloads the whole group list for the newly selected host; expanded rows and the current
   * selection are discarded.
   */
  public final void changeARCserveHost() {
    Debug.out(888, "SourceViewPanel::changeARCserveHost() called");
    loadDeviceGroup();
  }

  private void loadDeviceGroup() {
    PASMS_LW_Group_List groupList = null;
    // Without a connection, a device job and a running media server, the tree shows one level-0
    // message row, selection is turned off and the detail card is cleared.
    if ((!this.theMergeData.theClientComm.isConnected()) || (this.theMergeData.theDeviceJob == null) || (!this.theMergeData.isMSUp))
    {
      MergeData mergeData = this.theMergeData;
      this.theTree.setValue("layoutFrozen", true);
      this.theTree.deleteAllRows();
      this.theTree.addRow(0, false, false, 0, this.theIconImage, StringSet.getString("Media.daemon.is.stopped."));
      this.theTree.setValue("layoutFrozen", false);
      this.res.clear();
      this.res.add("selectionPolicy", "SELECT_NONE");
      this.res.add("highlightThickness", 0);
      this.theTree.setValues(this.res);
      this.theMergeData.theSourceCardPanel.showCard(null);
      return;
    }
    int i = 0;

    // Browse-row selection and a visible highlight are restored here, because the stopped state
    // above turns both off.
    this.res.clear();
    this.res.add("selectionPolicy", "SELECT_BROWSE_ROW");
    this.res.add("highlightThickness", 2);
    this.theTree.setValues(this.res);
    try {
      groupList = new PASMS_LW_Group_List();
      this.theMergeData.theDeviceJob.enumerate(groupList);
    } catch (Exception e) {
      e.printStackTrace();
      // On failure the tree is emptied and the detail card is cleared.
      this.theTree.deleteAllRows();
      this.theMergeData.theSourceCardPanel.showCard(null);
      return;
    }
    Debug.out(888, "SourceViewPanel::loadDeviceGroup() -> GroupList = " + groupList.value);

    // Freezing the layout while all rows are rebuilt avoids a redraw for every added row.
    this.theTree.setValue("layoutFrozen", true);
    this.theTree.deleteAllRows();
    int j = 0;
    while (i < groupList.value.size()) {
      ASMS_JLW_Group_Info groupInfo = (ASMS_JLW_Group_Info)groupList.value.elementAt(i);
      // Group ids are 1-based positions in the enumeration, so the third group gets id 3.
      BrowserObject browserObject = new BrowserDeviceGroupObject(CheyUtil.toDefaultEnc(groupInfo.groupname_), i + 1);
      BrowserDeviceGroupObject groupObject = (BrowserDeviceGroupObject)browserObject;
      groupObject.setLWGroup(groupInfo);

      // Group rows are level 1 and go at position j, which equals i here because every enumerated
      // group adds exactly one row.
      this.theTree.addRow(1, browserObject.isExpandable(), false, j, browserObject.getImage(), browserObject.getName());
      this.res.clear();
      this.res.add("row", j);
      this.res.add("rowUserObject", browserObject);
      this.theTree.setValues(this.res);

      groupObject.theInfoData.addElement(StringSet.getString("Group.Name|") + CheyUtil.toDefaultEnc(groupInfo.groupname_));

      if (ASMSUtil.isChangerGroup(groupInfo)) {
        groupObject.theInfoData.addElement(StringSet.getString("Group.Type|Library.Group"));
      }
      else {
        groupObject.theInfoData.addElement(StringSet.getString("Group.Type|Regular.Group"));
      }

      j++;
      i++;
    }
    this.theTree.setValue("layoutFrozen", false);

    // With at least one group, the first row is selected and selectRow is called directly, so
    // SourceData describes that group straight after a load.
    if (j > 0) {
      this.theTree.setFocus(0, 0);
      this.theTree.selectRow(0, true);
      selectRow(null, 0);
    }
  }

  /**
   * Inserts one child row for each media of the group at row, placed directly below it, one level
   * deeper than the group.
   */
  protected void expandRow(int row) {
    PASMS_LW_Media_List mediaList = new PASMS_LW_Media_List();

    // Unlike loadDeviceGroup, this check does not look at isMSUp, and it leaves the tree as it
    // was.
    if ((!this.theMergeData.theClientComm.isConnected()) || (this.theMergeData.theDeviceJob == null)) {
      MergeData mergeData = this.theMergeData;

      return;
    }
    this.theMergeData.theMergePanel.setTempStatus(StrConst.Retrieving_data_from_media_server);
    this.theCurrentObj = ((BrowserObject)this.theTree.getRowValue(1, row, "rowUserObject"));
    Integer rowLevel = (Integer)this.theTree.getRowValue(1, row, "rowLevel");
    ((BrowserDeviceGroupObject)this.theCurrentObj).getGroupID();
    this.theTree.setValue("layoutFrozen", true);

    ASMS_JLW_Group_Info groupInfo = ((BrowserDeviceGroupObject)this.theCurrentObj).getLWGroup();
    try {
      // If enumeration fails, the layout is unfrozen and the status line is restored, so no
      // partial rows are added.
      groupInfo.get_ASMS_Group(this.theMergeData.theDeviceJob.objectHandler).enumerate(mediaList, new Integer(0));
    }
    catch (Exception e) {
      this.theTree.setValue("layoutFrozen", false);
      this.theMergeData.theMergePanel.displayStatus();
      return;
    }
    Debug.out(888, "SourceDevicePanel::expandRow() -> MediaList = " + mediaList.value);

    for (int j = 0; j < mediaList.value.size(); j++) {
      // row is advanced before each insert, so for a group at row 4 with two media the children
      // land at rows 5 and 6.
      row++;
      ASMS_JLW_Media_Info mediaInfo = (ASMS_JLW_Media_Info)mediaList.value.elementAt(j);
      String rawMediaName = ASMSUtil.getMediaName(groupInfo, mediaInfo);
      String mediaName = CheyUtil.toDefaultEnc(rawMediaName);
      BrowserObject browserObject = new BrowserDeviceTapeObject(mediaName, this.theCurrentObj);
      BrowserDeviceTapeObject tapeObject = (BrowserDeviceTapeObject)browserObject;
      tapeObject.setLWMedia(mediaInfo);

      tapeObject.theInfoData.addElement(StringSet.getString("Media.name|") + mediaName);
      tapeObject.theInfoData.addElement(StringSet.getString("Media.ID|") + CheyUtil.toHexString(mediaInfo.randomID_.intValue(), 4, true));

      tapeObject.theInfoData.addElement(StringSet.getString("Sequence.No|") + mediaInfo.sequence_);

      StringBuffer buffer = new StringBuffer();
      buffer.append(StringSet.getString("Device.ID|"));
      // A device ID below zero is shown as N/A; for example -1 gives "Device.ID|" followed by the
      // N/A text.
      if (mediaInfo.deviceID_.intValue() > -1)
        buffer.append(mediaInfo.deviceID_);
      else {
        buffer.append(StringSet.getString("N/A"));
      }
      tapeObject.theInfoData.addElement(buffer.toString());

      tapeObject.theInfoData.addElement(StringSet.getString("Serial.No|") + CheyUtil.toDefaultEnc(mediaInfo.serialNo_));

      String mediaStatus = ASMSUtil.getMediaStatus(groupInfo, mediaInfo);
      // A status line is added to the info data only when ASMSUtil reports a non-empty status.
      if (!mediaStatus.equals(""))
      {
        mediaStatus = CheyUtil.toDefaultEnc(mediaStatus);
        tapeObject.theInfoData.addElement(StringSet.getString("Media.Status|") + mediaStatus);
      }

      this.theTree.addRow(rowLevel.intValue() + 1, browserObject.isExpandable(), false, row, browserObject.getImage(), browserObject.getName());
      this.res.clear();
      this.res.add("row", row);
      this.res.add("rowUserObject", browserObject);
      this.theTree.setValues(this.res);
    }
    this.theTree.setValue("layoutFrozen", false);
    this.theMergeData.theMergePanel.displayStatus();
  }

  /**
   * Removes the group's child rows, so expanding it again enumerates the media afresh from the
   * server.
   */
  protected void collapseRow(int row) {
    int i = this.theTree.countRowChildren(row);
    if (i == 0) return;

    this.theTree.setValue("layoutFrozen", true);
    this.theTree.deleteRows(1, row + 1, i);
    this.theTree.setValue("layoutFrozen", false);
  }

  protected void selectRow(MlGridEvent event, int row)
  {
    SourcePanel sourcePanel = this.theMergeData.theSourcePanel;
    CardLayout sourceCardLayout = this.theMergeData.theSourceCardLayout;
    ShowCardPanel sourceCardPanel = this.theMergeData.theSourceCardPanel;
    Debug.out(888, "SourceViewPanel::selectRow() called");

    // The row's user object decides whether a group or a media row was chosen.
    this.theCurrentObj = ((BrowserObject)this.theTree.getRowValue(1, row, "rowUserObject"));

    BrowserDeviceGroupObject groupObject = null;
    if ((this.theCurrentObj instanceof BrowserDeviceGroupObject))
    {
      this.theSourceData.theGroupName = this.theCurrentObj.getName();
      // A group row stands for all its media, shown as "*"; merging is enabled only when ableMerge
      // finds real media in the group.
      this.theSourceData.theMediaName = "*";
      groupObject = (BrowserDeviceGroupObject)this.theCurrentObj;
      if (ableMerge(groupObject))
        this.theSourceData.disableMerge = false;
      else
        this.theSourceData.disableMerge = true;
    }
    else if ((this.theCurrentObj instanceof BrowserDeviceTapeObject)) {
      // The group's "any" media placeholder is also stored as "*", but with merging disabled.
      if (ASMSUtil.isAnyMedia(this.theCurrentObj.getName()))
      {
        this.theSourceData.theMediaName = "*";
        this.theSourceData.disableMerge = true;
      }
      else {
        this.theSourceData.theMediaName = this.theCurrentObj.getName();
        this.theSourceData.disableMerge = false;
      }
      BrowserObject parent = this.theCurrentObj.getParent();
      this.theSourceData.theGroupName = parent.getName();
      groupObject = (BrowserDeviceGroupObject)parent;
    }

    // Bit 0x20 of the group flags sets isChangerGroup and bit 0x8000 sets isFSGroup, taken from
    // the group row itself or from the media row's parent.
    int i = groupObject.getLWGroup().flags_;
    this.theSourceData.isChangerGroup = ((i & 0x20) != 0);
    this.theSourceData.isFSGroup = ((i & 0x8000) != 0);

    sourceCardPanel.showCard(this.theCurrentObj);
    // setChanged must come before notifyObservers, otherwise Observable sends no notification.
    this.theSourceData.setChanged();
    this.theSourceData.notifyObservers();
  }

  public final BrowserObject getCurrentObject() {
    return this.theCurrentObj;
  }

  // Returns 0 on success, -70 if the group is missing, -71 if the media is not found in the group.
  public final int loadScript()
  {
    // Scans the top-level rows in order, skips rows that are not groups, and stops at the first
    // group whose name matches.
    Debug.out(888, "SourceViewPanel::loadScript() called");
    int i = 0;
    ASQMergeJob job = this.theMergeData.theJob;

    Debug.out(888, "SourceViewPanel::loadScript() -> GroupName = " + this.theSourceData.theGroupName + " theMediaName = " + this.theSourceData.theMediaName);
    int j = 0;
    while (true) {
      // Running past the last row means no group matched; the error count goes up and a numbered
      // line is added to the message, for example count 0 becomes "\n1. Missing group "G"."
      if (j >= ((Integer)this.theTree.getValue("rows")).intValue())
      {
        Debug.out(888, "SourceViewPanel::loadScript() -> No groups matched");
        this.theMergeData.theErrorCount += 1;
        MergeData mergeData = this.theMergeData;
        mergeData.theMessage = (mergeData.theMessage + "\n" + this.theMergeData.theErrorCount + ". Missing group \"" + this.theSourceData.theGroupName + "\".");

        return -70;
      }
      BrowserObject rowObject = (BrowserObject)this.theTree.getRowValue(1, j, "rowUserObject");
      if (!(rowObject instanceof BrowserDeviceGroupObject)) {
        j++;
        continue;
      }
      BrowserDeviceGroupObject groupObject = (BrowserDeviceGroupObject)rowObject;
      if (groupObject.getName().equals(this.theSourceData.theGroupName)) {
        // A media name of "*" means the whole group, so selecting the group row is enough.
        if (this.theSourceData.theMediaName.equals("*"))
        {
          this.theTree.selectRow(j, true);
          return 0;
        }
        i = j;
        // Media rows exist only after expansion, so an unexpanded group is enumerated first and
        // its rows are then marked expanded.
        if (this.theTree.countRowChildren(j) == 0)
          expandRow(j);
        this.res.clear();
        this.res.add("row", j);
        this.res.add("rowIsExpanded", true);
        this.theTree.setValues(this.res);

        // Children sit directly below the group, at j+1 through j+count.
        for (int k = 1; k <= this.theTree.countRowChildren(j); k++) {
          BrowserDeviceTapeObject tapeObject = (BrowserDeviceTapeObject)this.theTree.getRowValue(1, j + k, "rowUserObject");
          Debug.out(888, "SourceViewPanel::loadScript() -> theMediaName = " + this.theSourceData.theMediaName + " theObj.getName() = " + tapeObject.getName());

          if (tapeObject.getName().equals(this.theSourceData.theMediaName))
          {
            this.theTree.setFocus(j + k, 0);
            this.theTree.selectRow(j + k, true);
            Debug.out(888, "SourceViewPanel::loadScript() -> Found media name");
            return 0;
          }

        }

        // If no child matches, the group row is deselected and -71 is returned.
        this.theTree.selectRow(i, false);
        return -71;
      }
      j++;
    }
  }

  /**
   * Copies the selected row into the two fields: a group gives its name and "*", and a media row
   * gives its own name and its parent group's name.
   */
  public void selectSingleGroup(UpperTextField groupField, UpperTextField mediaField)
  {
    int i = 0;
    i = this.theTree.getSelectedRow();

    BrowserObject browserObject = (BrowserObject)this.theTree.getRowValue(1, i, "rowUserObject");
    if ((browserObject instanceof BrowserDeviceGroupObject)) {
      groupField.setText(browserObject.getName());
      mediaField.setText("*");
    }
    else {
      mediaField.setText(browserObject.getName());
      groupField.setText(browserObject.getParent().getName());
    }
  }

  public final void update(Observable observable, Object arg)
  {
    Debug.out(888, "SourceViewPanel::update() -> isMSUp = " + this.theMergeData.isMSUp + " wasMSDown = " + this.theMergeData.wasMSDown);

    // Only notifications whose Integer argument has bit 0x20 set lead to a reload; all others are
    // ignored.
    if ((((Integer)arg).intValue() & 0x20) != 32) {
      Debug.out(888, "SourceViewPanel::update() -> No change to ASMEDIAD");
      return;
    }
    // A server that was down and is now up needs a new daemon connection before the groups are
    // enumerated again.
    if ((this.theMergeData.isMSUp) && (this.theMergeData.wasMSDown)) {
      this.theMergeData.connectToASMEDIAD();
    }
    loadDeviceGroup();
  }

  /**
   * Returns false only when the group holds exactly one media and that media's name is the "any"
   * placeholder; an empty group returns true.
   */
  public boolean ableMerge(BrowserDeviceGroupObject groupObject)
  {
    PASMS_LW_Media_List mediaList = new PASMS_LW_Media_List();

    ASMS_JLW_Group_Info groupInfo = groupObject.getLWGroup();
    try {
      groupInfo.get_ASMS_Group(this.theMergeData.theDeviceJob.objectHandler).enumerate(mediaList, new Integer(0));
    }
    catch (Exception e) {
      // An enumeration failure is only printed, and the check then runs on whatever the list
      // holds.
      e.printStackTrace();
    }
    if ((mediaList.value.size() == 1) && (ASMSUtil.isAnyMedia(CheyUtil.toDefaultEnc(ASMSUtil.getMediaName(groupInfo, (ASMS_JLW_Media_Info)mediaList.value.elementAt(0))))))
    {
      return false;
    }
    return true;
  }

  /**
   * Deregisters from the daemon watcher, removes the tree's listeners and rows, and drops every
   * reference, so the panel cannot be used after this call.
   */
  public void destroy()
  {
    Debug.out(1073741824, getClass().getName() + " destory(): Called");
    if (this.theMergeData != null) {
      this.theMergeData.theCBDaemon.deleteObserver(this);
    }
    this.theMergeData = null;
    this.theCurrentObj = null;
    if (this.theTree != null) {
      this.theTree.removeAll();
      this.theTree.removeAllMlTreeListeners();
      this.theTree.removeAllMlGridListeners();
      this.theTree = null;
    }
    this.res = null;
    this.theStringBuffer = null;
    this.theSourceData = null;
    this.theIconImage = null;
    removeAll();
  }
}
