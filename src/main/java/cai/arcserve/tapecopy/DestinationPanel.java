/*
 * Builds the destination page of the tape-copy tool: a tree of device groups and their tapes
 * beside an object/information table, with read-only group and media name fields above. After init
 * copies the client connection, loadDeviceGroup enumerates groups through the shared device job,
 * fills the tree and records a TapeInfo per group and tape in the shared destination list.
 * getCurrentObj searches that list to map a selected node back to its browser object. Expanding a
 * group, or selecting one with no tape nodes, reloads its tapes. Each selection refreshes the
 * fields, the table and the top frame's OK state, and CanCopyTape checks the chosen tape against
 * its device.
 */
package cai.arcserve.tapecopy;

import cai.arcserve.backend.device.ASMSConst;
import cai.arcserve.backend.device.ASMSUtil;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.PASMS_LW_Group_List;
import cai.arcserve.backend.device.PASMS_LW_Media_List;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.device.TopFrame;
import cai.arcserve.jobmanager.StringSet;
import cai.comm.ClientComm;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.util.Enumeration;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class DestinationPanel extends JPanel {
  /**
   * Shared tool state: the client connection, the device job, the top frame and the destination
   * TapeInfo list all come from here. It stays null when the no-argument constructor is used.
   */
  TapecopyData theTapecopyData = null;

   JLabel labelGroup = new JLabel();
   JTextField groupName = new JTextField();
   JLabel labelMedia = new JLabel();
   JTextField mediaName = new JTextField();
   Border border2;

   JTree treeGroup = null;
   JTabbedPane tabbedPaneInfo = new JTabbedPane();
   TablePanel paneTable = null;
   JPanel panelUp = new JPanel();
   Border border;
   JPanel panelDown = new JPanel();
   JScrollPane srollPaneTree = new JScrollPane();
   GridBagLayout gridBagLayout1 = new GridBagLayout();
   GridBagLayout gridBagLayout2 = new GridBagLayout();
   GridBagLayout gridBagLayout3 = new GridBagLayout();
   Font theDialogFont;
   IconNode rootNode = null;
   private Image image;
   /**
    * Set by loadDeviceGroup. AddTapetoGroup, updateTable and CanCopyTape scan it to turn a tree
    * label back into the group's info record.
    */
   private PASMS_LW_Group_List theLWGroupList = null;

   /**
    * Hold "*" when no specific group or tape is chosen. A tape whose name ASMSUtil.isAnyMedia
    * accepts also leaves sMediaName at "*", even though the field shows the real name.
    */
   String sGroupName = "";
   String sMediaName = "";
   /**
    * Reset to 0 by setGroupandMediaName on every selection. They are set to real values only when
    * updateTable finds the selected tape in a fresh enumeration.
    */
   Integer nTapeID = new Integer("0");
   Integer nTapeSequence = new Integer("0");

   /**
    * Copied from theTapecopyData in init. loadDeviceGroup, AddTapetoGroup and updateTable call
    * isConnected on it, so init must run before any of them.
    */
   public ClientComm clientComm = null;
   BrowserObject theCurrentObj;
   /**
    * Reassigned to each tape object as it is built or matched, so after a load it holds the last
    * tape created, not the selected one.
    */
   BrowserDeviceTapeObject theTapeObj = null;
   /**
    * Written by updateTable with the parent group of the selected tape.
    */
   BrowserDeviceGroupObject theGroupObj = null;

  /**
   * Lays out the panel without shared data. init reads theTapecopyData, so loading the tree needs
   * the other constructor.
   */
  public DestinationPanel() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The panel registers itself on the shared data before the layout is built, so td refers to this
   * panel from construction on.
   */
  public DestinationPanel(TapecopyData td) {
    theTapecopyData = td;
    td.theDestinationPanel = this;
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public String getTitle() {
    return TapecopyTool.getString("IDS_DESTINATION");
  }

  public void init() {
    clientComm = theTapecopyData.theClientComm;
    loadDeviceGroup();
  }

  /**
   * Places panelUp (row 0) above panelDown (row 1). The final setGroupandMediaName runs while
   * treeGroup is still null, so getCurrentObj returns null and both name fields start as "*".
   */
  private void jbInit() throws Exception {

    String [] dataNames =
        new String[] {TapecopyTool.getString("IDS_OBJECT"), TapecopyTool.getString("IDS_INFORMATION")};
    // Widths for the Object and Information columns, in that order.
    int [] colSizes = new int[] {150, 250};
    theDialogFont = GlobalSetting.getFont();

    this.setLayout(gridBagLayout1);
    this.setMinimumSize(new Dimension(638, 480));
    this.setPreferredSize(new Dimension(670, 480));
    border = BorderFactory.createEmptyBorder(5,5,5,5);
    labelGroup.setFont(theDialogFont);
    labelGroup.setText(TapecopyTool.getString("IDS_GROUP"));
    groupName.setFont(theDialogFont);
    groupName.setBorder(BorderFactory.createLoweredBevelBorder());
    groupName.setMaximumSize(new Dimension(200, 25));
    groupName.setPreferredSize(new Dimension(128, 22));
    groupName.setEditable(false);
    groupName.setText("");
    labelMedia.setFont(theDialogFont);
    labelMedia.setMaximumSize(new Dimension(100, 25));
    labelMedia.setText(TapecopyTool.getString("IDS_MEDIA_NAME"));
    mediaName.setFont(theDialogFont);
    mediaName.setMinimumSize(new Dimension(341, 25));
    mediaName.setPreferredSize(new Dimension(341, 25));
    mediaName.setText("");
    mediaName.setEditable(false);
    panelUp.setBorder(border);
    panelUp.setMinimumSize(new Dimension(631, 40));
    panelUp.setPreferredSize(new Dimension(631, 40));
    panelUp.setLayout(gridBagLayout3);
    panelDown.setLayout(gridBagLayout2);
    srollPaneTree.setMinimumSize(new Dimension(250, 320));
    srollPaneTree.setPreferredSize(new Dimension(250, 320));
    paneTable = new TablePanel(dataNames, colSizes, true);
    paneTable.setMinimumSize(new Dimension(365, 320));
    paneTable.setPreferredSize(new Dimension(365, 320));
    panelDown.setMinimumSize(new Dimension(630, 327));
    panelDown.setPreferredSize(new Dimension(630, 330));
    // Grid columns left to right are labelGroup 0, groupName 1, labelMedia 2 and mediaName 3. Only
    // mediaName has weightx 1.0, so it takes any extra width.
    panelUp.add(groupName,      new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 8, 0, 0), 140, 0));
    panelUp.add(labelMedia,      new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
           ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 0), 10, 8));
   panelUp.add(mediaName,  new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0
           ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 20), 0, 0));
    panelUp.add(labelGroup,              new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 7, 0, 0), 0, 0));
    // Both panels carry weighty 1.0 and share spare height; inside panelDown the tree and table
    // each have weightx 1.0 and split extra width.
    this.add(panelDown,  new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
           ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 1, 2, 3), 0, -4));
    panelDown.add(srollPaneTree,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 8, 0, 0), 200, 0));
    panelDown.add(paneTable,                new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 280, 0));
    this.add(panelUp,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
           ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(9, 1, 0, 3), 1, -1));
    setGroupandMediaName();
  }

  /**
   * Returns early, leaving treeGroup unchanged (null on the first call), when the connection is
   * down, there is no device job, or group enumeration throws. Otherwise it builds a new JTree and
   * places it in the scroll pane's viewport at the end. The group at list index i goes under the
   * root at child index i, and tape j at index j under its group.
   */
  public void loadDeviceGroup() {
    PASMS_LW_Media_List theLWMediaList = new PASMS_LW_Media_List();
    if ( !clientComm.isConnected()) return;
    TapecopyTool.DebugOut(
        "DestinationPanel: Load Device Group, clientcomm is OK");

    //Enumeration the groups
    try {
      ASMS_Manager_Job theJob = theTapecopyData.theDeviceJob;
      if (theJob == null) return;

      // The list is assigned before enumerate, so the field is already replaced even when the call
      // throws.
      theLWGroupList = new PASMS_LW_Group_List();
      theJob.enumerate(theLWGroupList);
    }
    catch (Exception ex) {
      TapecopyTool.DebugOut("DestinationPanel: loadDeviceGroup() -> " +
                            ex);
      ex.printStackTrace();
      return;
    }
    Debug.out(888,
              "DestinationPanel::loadDeviceGroup() -> GroupList = " +
              theLWGroupList.value);

    rootNode = new IconNode(TapecopyTool.getString("TREEITEM_ROOT"), true,
                            new ImageIcon(TapecopyTool.rootImage));
    // A new tree is created on every call; the listeners below are attached to this instance only.
    treeGroup = new JTree(rootNode);
    treeGroup.getSelectionModel().setSelectionMode(TreeSelectionModel.
        SINGLE_TREE_SELECTION);
    treeGroup.setCellRenderer(new IconNodeRenderer());
    // The observer repaints just this node's row when its image data arrives.
    ImageIcon icon = (ImageIcon) rootNode.getIcon();
    if (icon != null) {
      icon.setImageObserver(new NodeImageObserver(treeGroup, rootNode));
    }
    treeGroup.setBackground(Color.white);
    treeGroup.putClientProperty("JTree.lineStyle", "Angled");
    treeGroup.setShowsRootHandles(true);
    TapecopyTool.DebugOut("DestinationPanel: Start create tree");
     DefaultTreeModel model = (DefaultTreeModel) treeGroup.getModel();
     for (int i = 0; i < theLWGroupList.value.size(); i++) {
      ASMS_JLW_Group_Info groupInfo =
          (ASMS_JLW_Group_Info) theLWGroupList.value.elementAt(i);
      // Group objects are numbered from 1, so the first group in the list gets 1.
      BrowserObject rv = new BrowserDeviceGroupObject(CheyUtil.
          toDefaultEnc(groupInfo.groupname_), i + 1);
      BrowserDeviceGroupObject groupObj = (BrowserDeviceGroupObject) rv;
      groupObj.setLWGroup(groupInfo);

      // Each info entry is a key string ending in "|" followed by the value.
      groupObj.theInfoData.addElement(TapecopyTool.getString("Group.Name|") +
                                      CheyUtil.toDefaultEnc(groupInfo.
          groupname_));
      if (ASMSUtil.isChangerGroup(groupInfo)) {
        groupObj.theInfoData.addElement(TapecopyTool.getString("Group.Type|Library.Group"));
      }
      else {
        groupObj.theInfoData.addElement(TapecopyTool.getString("Group.Type|Regular.Group"));
      }
      // rv.getName() is the plain name. Only the tree label gets the NAS suffix when bit 0x2000 of
      // the flags is set; for example group "G1" with that bit shows as "G1" plus the suffix.
      // Every later lookup strips that suffix again before comparing names.
      String groupName = rv.getName();
      // NAS group flag
      if ( (groupInfo.flags_.intValue() & 0x2000) != 0) {
        groupName = groupName + TapecopyTool.getString("IDS_NAS_DEVICE");
      }
      IconNode _tempNode = new IconNode(groupName, true,
          new ImageIcon(SourceViewPanel.getGroupImage(groupInfo.flags_.intValue())));
      ImageIcon groupIcon = (ImageIcon) _tempNode.getIcon();
      if (groupIcon != null) {
        groupIcon.setImageObserver(new NodeImageObserver(treeGroup, _tempNode));
      }
      model.insertNodeInto(_tempNode, rootNode, i);

      // The group's TapeInfo keeps the plain name without the suffix, which is what the name scan
      // in AddTapetoGroup matches against.
      TapeInfo theTapeInfo = new TapeInfo();
      theTapeInfo.setName(rv.getName());
      theTapeInfo.isGroup = true;
      theTapeInfo.setGroupObj(groupObj);
      theTapeInfo.setIconNode(_tempNode);
      theTapecopyData.theDestinationTapeInfoList.insertElementAt(theTapeInfo);

      //Enumeration the tapes in this group
      try {
        // Listing this group's media uses the device job's objectHandler. A failure here only
        // skips this group's tapes, as the catch below explains.
        groupInfo.get_ASMS_Group(theTapecopyData.theDeviceJob.objectHandler).
          enumerate(theLWMediaList, new Integer(0));
      }
      catch (Exception ex) {
        // If enumeration fails, this group is shown with no tapes and the load goes on with the
        // next group.
        TapecopyTool.DebugOut("DestinationPanel: loadDeviceGroup() -> " + ex);
        continue;
      }
      for (int j = 0; j < theLWMediaList.value.size(); j++) {
         ASMS_JLW_Media_Info mediaInfo = (ASMS_JLW_Media_Info) theLWMediaList.
            value.elementAt(j);

          String _s = CheyUtil.toDefaultEnc(ASMSUtil.getMediaName(groupInfo,
              mediaInfo));
          // The tape's parent is this loop's group object. Later code casts getParent() to
          // BrowserDeviceGroupObject.
          BrowserObject tapeObj = new BrowserDeviceTapeObject(_s, groupObj);
          IconNode tapeNode = new IconNode(_s, true,
                                           new ImageIcon(TapecopyTool.
              tapeImage));
          model.insertNodeInto(tapeNode, _tempNode, j);

          theTapeObj = (BrowserDeviceTapeObject) tapeObj;
          theTapeObj.setLWMedia(mediaInfo);
          String tapeStatus = ASMSUtil.getMediaStatus(groupInfo,
              mediaInfo);
          // On this first load a tape's info list gets only the status entry, and only when the
          // status is non-empty. AddTapetoGroup adds the full set of media entries.
          if (! (tapeStatus.equals(""))) {
            theTapeObj.theInfoData.addElement(StringSet.getString(
                "Media.Status|") + tapeStatus);
          }

          TapeInfo theTapeInfo1 = new TapeInfo();
          theTapeInfo1.setName(tapeNode.toString());
          theTapeInfo1.isTape = true;
          theTapeInfo1.setTapeObj(theTapeObj);
          theTapeInfo1.setIconNode(tapeNode);
          theTapecopyData.theDestinationTapeInfoList.insertElementAt(theTapeInfo1);
      }
    }
    // A leaf (a tape, or a group with no tape nodes) is passed to AddTapetoGroup first. For a tape
    // node the parent is not the root, so that call changes nothing. The root returns at once.
    // SelectNode then runs for every non-null selection.
    treeGroup.addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent e) {
        TreePath selectionPath = treeGroup.getSelectionPath();
        if (selectionPath == null) {
          return;
        }
        DefaultTreeModel treeModel = (DefaultTreeModel) treeGroup.getModel();
        if (treeModel.getChildCount(selectionPath.getLastPathComponent()) == 0) {
          AddTapetoGroup(selectionPath, true);
        }
        SelectNode();
      }
    });
    // Every expansion reloads that group's tapes from the server. Expanding the root returns
    // inside AddTapetoGroup without changes.
    treeGroup.addTreeWillExpandListener(new TreeWillExpandListener() {

      public void treeWillCollapse(TreeExpansionEvent event) throws
          ExpandVetoException {

      }

      public void treeWillExpand(TreeExpansionEvent event) throws
          ExpandVetoException {
        TreePath selectionPath = event.getPath();
        if (selectionPath == null) return;
        AddTapetoGroup(selectionPath,
                       true);
      }
    });
    srollPaneTree.getViewport().add(treeGroup);
  }

  /**
   * Removes children from the last index down, deepest first, so the indexes of children not yet
   * visited stay valid, then removes the node itself. Only tree nodes go. Their TapeInfo entries
   * stay in the shared list, but getCurrentObj matches by node identity, so they never match a
   * node still in the tree.
   */
  public void deleteNode(Object node) {
    DefaultTreeModel model = (DefaultTreeModel) treeGroup.getModel();
    if (model.getChildCount(node) > 0) {
      for (int i = model.getChildCount(node); i > 0; i--) {
        Object _o = model.getChild(node, i - 1);
        this.deleteNode(_o);
      }
    }
    TapecopyTool.DebugOut("DestinationPanel::deleteNode() " + node.toString());
    model.removeNodeFromParent( (MutableTreeNode) node);
  }

  /**
   * Returns false only when the selection is a tape whose name ASMSUtil.isAnyMedia accepts and
   * that name is not the encoded blank-tape name. Groups, the root and no selection all give true.
   */
  public boolean isSelectTape() {
    boolean canSelect = true;
    BrowserObject currObj = getCurrentObj();
    if (currObj != null && (currObj instanceof BrowserDeviceTapeObject)) {
      canSelect = ! (ASMSUtil.isAnyMedia(currObj.getName()));
      if (!canSelect && currObj.getName().equals(CheyUtil.toDefaultEnc(ASMSConst.SC_BLANK_TAPE))) {
          canSelect = true;
      }
    }
    return canSelect;
  }
  
  /**
   * Order matters: setGroupandMediaName resets nTapeID and nTapeSequence to 0, and updateTable
   * then fills them for a matched tape. Reversing the two calls would leave them at 0. The OK
   * state is updated after both have run.
   */
  public void SelectNode() {
    setGroupandMediaName();
    updateTable();
    ( (TapecopyToolTopFrame) theTapecopyData.theTopFrame).updateOKState();
  }

  /**
   * Acts only when the path ends at a direct child of the root, that is, a group. It deletes that
   * group's tape nodes, enumerates its media again and inserts fresh nodes and TapeInfo entries.
   * The root and tape paths return with no change, and addTapes is not read.
   */
  protected void AddTapetoGroup(TreePath selectionPath, boolean addTapes) {
    IconNode selectIconNode = null;
    IconNode disSelectNode = null;
    Object curNode = null;
    Object parentNode = null;
    Object pparentNode = null;
    Object root = treeGroup.getModel().getRoot();
    PASMS_LW_Media_List theLWMediaList = new
        PASMS_LW_Media_List();
    // Without a connection or device job, nothing is deleted or reloaded.
    if ( !clientComm.isConnected() || theTapecopyData.theDeviceJob == null) {
      return;
    }
    DefaultTreeModel treeModel = (DefaultTreeModel) treeGroup.getModel();
    curNode = selectionPath.getLastPathComponent();
    TreePath parentPath = selectionPath.getParentPath();
    // A one-element path (the root) has no parent, so parentNode stays null and the root check
    // below returns.
    if (parentPath != null) {

      parentNode = parentPath.getLastPathComponent();
      TreePath pparentPath = parentPath.getParentPath();
      if (pparentPath != null) {
        pparentNode = pparentPath.getLastPathComponent();
      }
    }
    if (curNode == root) {
      return;
    }
    else if (parentNode == root) {
      //a device group: drop its tape nodes and reload them
      if (treeModel.getChildCount(curNode) != 0) {
        int childCount = treeModel.getChildCount(curNode);
        for (int j = childCount; j > 0; j--) {
          Object obj = treeModel.getChild(curNode, j -1);
          deleteNode(obj);
        }
      }
      // This holds right after the deletion above, so the reload always follows removal.
      if (treeModel.getChildCount(curNode) == 0) {
        if (theLWGroupList == null) {
          return;
        }
        String groupName = curNode.toString();
        // Strips the NAS suffix from the label. For example, "G1" plus the suffix gives
        // lastIndexOf at the suffix start, and substring yields "G1". A label without the suffix
        // is left as is.
        int groupEndIndex = groupName.lastIndexOf(TapecopyTool.getString("IDS_NAS_DEVICE"));
        if (groupEndIndex != -1) {
          groupName = groupName.substring(0, groupEndIndex);
        }
        for (int n = 0; n < theLWGroupList.value.size(); n++) {
          ASMS_JLW_Group_Info groupInfo = (ASMS_JLW_Group_Info) theLWGroupList.
              value.elementAt(n);
          String s = CheyUtil.toDefaultEnc(groupInfo.groupname_);
          // An exact, case-sensitive match is used here, whereas updateTable and CanCopyTape
          // compare ignoring case.
          if (groupName.compareTo(s) == 0) {
            try {
              groupInfo.get_ASMS_Group(theTapecopyData.theDeviceJob.objectHandler).
                  enumerate(theLWMediaList, new Integer(0));
            }
            catch (Exception ex) {
              // The old tape nodes were already removed, so a failed enumeration leaves the group
              // shown with no tapes.
              return;
            }
            BrowserDeviceGroupObject parentObj = null;
            // The scan runs from the newest entry back and stops at the first name equal ignoring
            // case. parentObj is set only if that entry is a group, and the new tape objects take
            // it as their parent.
            int q = theTapecopyData.theDestinationTapeInfoList.size() - 1;
            for (; q >= 0; q--) {
              TapeInfo theTapeInfo = (TapeInfo) theTapecopyData.
                  theDestinationTapeInfoList.elementAt(q);
              if (!theTapeInfo.getName().equalsIgnoreCase(groupName)) {
                continue;
              }
              if (theTapeInfo.isGroup) {
                parentObj = theTapeInfo.
                             getGroupObj();
              }
              break;
            }
            // Finds the tree node to fill by label: the first node, in breadth-first order from
            // the root, whose text equals the selected node's text.
            Enumeration e = rootNode.breadthFirstEnumeration();
            while (e.hasMoreElements()) {
              disSelectNode = (IconNode) e.nextElement();
              String curNodeName = curNode.toString();
              String names = disSelectNode.toString();
              if (curNodeName.compareTo(names) != 0) {
                continue;
              }
              selectIconNode = disSelectNode;
              break;
            }
            if (selectIconNode == null) {
              return;
            }
            for (int m = 0; m < theLWMediaList.value.size(); m++) {
              ASMS_JLW_Media_Info mediaInfo = (ASMS_JLW_Media_Info)
                  theLWMediaList.value.elementAt(m);
              String _s1 = CheyUtil.toDefaultEnc(ASMSUtil.getMediaName(groupInfo,
                  mediaInfo));
              BrowserObject tapeObj = new BrowserDeviceTapeObject(_s1,
                  parentObj);
              IconNode tapeNode = new IconNode(_s1, true,
                                               new ImageIcon(TapecopyTool.
                  tapeImage));
              // Tapes are inserted at index m, keeping the server's enumeration order.
              treeModel.insertNodeInto(tapeNode, selectIconNode, m);

              theTapeObj = (BrowserDeviceTapeObject) tapeObj;
              theTapeObj.setLWMedia(mediaInfo);
              // Unlike loadDeviceGroup, these keys are plain literals, not localized lookups.
              theTapeObj.theInfoData.addElement("Media.Name|" + _s1);
              theTapeObj.theInfoData.addElement("Media.ID|" +
                                                CheyUtil.
                                                toHexString(mediaInfo.
                  randomID_.
                  intValue(), 4, true));
              theTapeObj.theInfoData.addElement("Sequence.No|" +
                                                mediaInfo.sequence_);
              theTapeObj.theInfoData.addElement("Device.ID|" +
                                                mediaInfo.deviceID_);
              theTapeObj.theInfoData.addElement("Serial.No|" +
                                                mediaInfo.serialNo_);
              String tapeStatus = ASMSUtil.getMediaStatus(groupInfo,
                  mediaInfo);
              if (!tapeStatus.equals("")) {
                theTapeObj.theInfoData.addElement(StringSet.getString(
                    "Media.Status|") + tapeStatus);
              }

              TapeInfo theTapeInfo1 = new TapeInfo();
              theTapeInfo1.setName(tapeNode.toString());
              theTapeInfo1.isTape = true;
              theTapeInfo1.setTapeObj(theTapeObj);
              theTapeInfo1.setIconNode(tapeNode);
              theTapecopyData.theDestinationTapeInfoList.insertElementAt(theTapeInfo1);
            }
            // Only the first group with a matching name is reloaded.
            break;
          }
        }
      }
    }
  }

  /**
   * Maps the selected tree node to its browser object by scanning the destination TapeInfo list
   * from newest to oldest and comparing node identity. A tape entry returns its tape object; any
   * other matching entry returns its group object. Returns null before a tree exists, when nothing
   * is selected, or for the root, which has no entry.
   */
  public BrowserObject getCurrentObj() {
    MutableTreeNode selNode = null;
    TapeInfo info = null;
    if (treeGroup == null) {
      return null;
    }
    TreePath selectedPaths = treeGroup.getSelectionPath();
    if (selectedPaths != null) {
      selNode = (MutableTreeNode) selectedPaths.getLastPathComponent();
      for (int j = theTapecopyData.theDestinationTapeInfoList.size() - 1; j >= 0; j--) {
        info = (TapeInfo) theTapecopyData.theDestinationTapeInfoList.
            elementAt(j);
        if (info.getIconNode() != null) {
          if (info.getIconNode() == selNode) {
            if (info.isTape) {
              return (info.getTapeObj());
            }
            else {
              return (info.getGroupObj());
            }
          }
        }
      }
    }
    return null;
  }

  /**
   * Refreshes the two read-only fields and the sGroupName and sMediaName values read by the
   * getters. With no selection both become "*". The instanceof tests below are then false, so the
   * "*" values stand.
   */
  void setGroupandMediaName() {
    BrowserObject currObj = getCurrentObj();
     nTapeID = new Integer("0");
    nTapeSequence = new Integer("0");
    if (currObj == null) {
      groupName.setText("*");
      mediaName.setText("*");
      sGroupName = "*";
      sMediaName = "*";
    }
    if ( (currObj instanceof BrowserDeviceGroupObject)) {
      groupName.setText(currObj.getName());
      mediaName.setText("*");
      sGroupName = currObj.getName();
      sMediaName = "*";
    }
    else if (currObj instanceof BrowserDeviceTapeObject) {
      // For a tape name ASMSUtil.isAnyMedia accepts, the field shows the name but sMediaName stays
      // "*". The getter therefore reports "any" while the user sees the tape's label.
      if (ASMSUtil.isAnyMedia(currObj.getName())) {
        if (!currObj.getName().equals("*")) {
          mediaName.setText(currObj.getName());
          sMediaName = "*";
        }
        else {
          mediaName.setText("*");
          sMediaName = "*";
        }
      }
      else {
        mediaName.setText(currObj.getName());
        sMediaName = currObj.getName();
      }
      // The group label has its NAS suffix removed, so sGroupName is the plain name that
      // CanCopyTape encodes and passes to the device query.
      String groupName1 =
          ( (BrowserDeviceGroupObject) currObj.getParent()).
          getName();
      int groupEndIndex = groupName1.lastIndexOf(TapecopyTool.getString(
          "IDS_NAS_DEVICE"));
      if (groupEndIndex != -1) {
        groupName1 = groupName1.substring(0, groupEndIndex);
      }
      groupName.setText(groupName1);
      sGroupName = groupName1;
    }
  }

  /**
   * Clears all rows whenever connected, so a selection with no object (such as the root) leaves
   * the table empty. A group gets name, type and valid rows. A tape gets rows only if it is still
   * found on the server.
   */
  public void updateTable() {
    PASMS_LW_Media_List theLWMediaList = new PASMS_LW_Media_List();
    String[] rowInfo = new String[] {
        "", ""};
    if ( !clientComm.isConnected()) return;
    paneTable.DeleteAllRows();
    BrowserObject theObject = getCurrentObj();
    if (theObject == null) return;

    //Display the group information
    if (theObject instanceof BrowserDeviceGroupObject) {
      for (int m = 0; m < theLWGroupList.value.size(); m++) {
        ASMS_JLW_Group_Info groupInfo = (ASMS_JLW_Group_Info) theLWGroupList.
            value.elementAt(m);
        // Group names are matched ignoring case, after conversion to the default encoding.
        if ( theObject.getName().compareToIgnoreCase(CheyUtil.toDefaultEnc(groupInfo.groupname_)) !=0) continue;
        TapecopyTool.DebugOut(
            "insert group information to table, find the group " +
            theObject.getName());
        rowInfo[0] = TapecopyTool.getString("IDS_GROUP_NAME");
        // The name comes from the groupName field, which SelectNode has already set through
        // setGroupandMediaName.
        rowInfo[1] = groupName.getText();
        paneTable.m_dm.addRow(rowInfo);

        rowInfo[0] = TapecopyTool.getString("IDS_GROUP_TYPE");
        // The NAS bit is tested before the changer check, so a group matching both shows as NAS.
        if ( (groupInfo.flags_.intValue() & 0x2000) != 0) {
          rowInfo[1] = TapecopyTool.getString("IDS_NAS_GROUP");
        }
        else if (ASMSUtil.isChangerGroup(groupInfo)) {
          rowInfo[1] = TapecopyTool.getString("IDS_LIBRARY_GROUP");
        }
        else {
          rowInfo[1] = TapecopyTool.getString("IDS_REGULAR_GROUP");
        }
        paneTable.m_dm.addRow(rowInfo);

        rowInfo[0] = TapecopyTool.getString("IDS_GROUP_VALID");
        // Bit 1 of the group flags drives the valid row.
        if ( (groupInfo.flags_.intValue() & 1) != 0) {
          rowInfo[1] = TapecopyTool.getString("IDS_YES");
        }
        else {
          rowInfo[1] = TapecopyTool.getString("IDS_NO");
        }
        paneTable.m_dm.addRow(rowInfo);
        return;
      }
    }
    else if (theObject instanceof BrowserDeviceTapeObject) {
      // The tape is looked up again on the server, not read from the tree. It matches only when
      // random ID, sequence and display name all equal those stored on the selected tape object.
      theGroupObj = (BrowserDeviceGroupObject) theObject.getParent();
      String groupName1 = theGroupObj.getName();
      int groupEndIndex = groupName1.lastIndexOf(TapecopyTool.getString("IDS_NAS_DEVICE"));
      if (groupEndIndex != -1) {
        groupName1 = groupName1.substring(0, groupEndIndex);
      }
      String tapeName = ( (BrowserDeviceTapeObject) theObject).getName();
      for (int m = 0; m < theLWGroupList.value.size(); m++) {
        ASMS_JLW_Group_Info groupInfo = (ASMS_JLW_Group_Info) theLWGroupList.
            value.elementAt(m);
        String gName = CheyUtil.toDefaultEnc(groupInfo.groupname_);
          if (groupName1.compareToIgnoreCase(gName)!=0) {
            continue;
        }

        try {
          groupInfo.get_ASMS_Group(theTapecopyData.theDeviceJob.objectHandler).
              enumerate(theLWMediaList, new Integer(0));
        }
        catch (Exception ex) {

          return;
        }
        for (int n = 0; n < theLWMediaList.value.size(); n++) {
          ASMS_JLW_Media_Info mediaInfo = (ASMS_JLW_Media_Info)
              theLWMediaList.value.elementAt(n);
          String medName = CheyUtil.toDefaultEnc(ASMSUtil.getMediaName(
              groupInfo, mediaInfo));
          if ( ( (BrowserDeviceTapeObject) theObject).getLWMedia().randomID_.
              compareTo(mediaInfo.randomID_) != 0 ||
              ( (BrowserDeviceTapeObject) theObject).getLWMedia().sequence_.
              compareTo(mediaInfo.
                        sequence_) != 0 ||
              !medName.equals(tapeName)) {
            continue;
          }
          // These are the only assignments that give getTapeID and getTapeSequence non-zero
          // values.
          nTapeID = mediaInfo.randomID_;
          nTapeSequence = mediaInfo.sequence_;

          rowInfo[0] = TapecopyTool.getString("IDS_TAPE_NAME");
          rowInfo[1] = medName;
          paneTable.m_dm.addRow(rowInfo);
          rowInfo[0] = TapecopyTool.getString("IDS_TAPE_ID");
          rowInfo[1] = CheyUtil.toHexString(
              mediaInfo.randomID_.intValue(), 4, true);
          paneTable.m_dm.addRow(rowInfo);
          rowInfo[0] = TapecopyTool.getString("IDS_DEVICE_ID");
          // A device ID below 0 shows as N/A; 0 and above show the number.
          if (mediaInfo.deviceID_.intValue() > -1) {
            rowInfo[1] = mediaInfo.deviceID_.toString();
          }
          else {
            rowInfo[1] = TapecopyTool.getString("N/A");
          }
          paneTable.m_dm.addRow(rowInfo);

          rowInfo[0] = TapecopyTool.getString("IDS_SERIAL_NO");
          rowInfo[1] = mediaInfo.serialNo_.toString();
          paneTable.m_dm.addRow(rowInfo);

          rowInfo[0] = TapecopyTool.getString("IDS_SEQUENCE");
          rowInfo[1] = mediaInfo.sequence_.toString();
          paneTable.m_dm.addRow(rowInfo);

          rowInfo[0] = TapecopyTool.getString("IDS_WRITE_PROTECTED");
          // Bit 0x100 of the media flags drives the write-protected row.
          if ( (mediaInfo.flags_.intValue() & 0x100) != 0) {
            rowInfo[1] = TapecopyTool.getString("IDS_YES");
          }
          else {
            rowInfo[1] = TapecopyTool.getString("IDS_NO");
          }
          paneTable.m_dm.addRow(rowInfo);
          rowInfo[0] = TapecopyTool.getString("IDS_TAPE_TYPE");
          // An empty media type string shows as N/A.
          if (mediaInfo.mediaType_.length() > 0) {
            rowInfo[1] = mediaInfo.mediaType_;
          }
          else {
            rowInfo[1] = TapecopyTool.getString("N/A");
          }
          paneTable.m_dm.addRow(rowInfo);
          return;
        }
        // Stops after the first group with a matching name, even if none of its tapes matched; the
        // table then stays empty.
        return;
      }
    }
  }

  /**
   * "*" when no specific group is chosen.
   */
  public String getGroupName() {
    return sGroupName;
  }

  /**
   * "*" for a group, no selection, or a tape name ASMSUtil.isAnyMedia accepts.
   */
  public String getTapeName() {
    return sMediaName;
  }

  /**
   * 0 unless the last updateTable found the selected tape.
   */
  public Integer getTapeID() {
    return nTapeID;
  }

  public Integer getTapeSequence() {
    return nTapeSequence;
  }

  /**
   * Shows a warning and returns false when nothing, or a group, is selected. For a tape it refuses
   * NAS groups, then queries the device and maps the result to a warning or to true. A result that
   * triggers none of the tests also returns true; for example 0 passes every check. Any exception
   * returns false without a message.
   */
  public boolean CanCopyTape() {
    YesNoDialog theYesNoDialog;
    int selectFlag = 0;
    BrowserObject currObj = getCurrentObj();
    if (currObj == null) {

      theYesNoDialog = new YesNoDialog(theTapecopyData.theTopFrame,
                                       TapecopyTool.getString("IDS_TAPECOPY"),
                                       false,
                                       TapecopyTool.getString(
          "IDS_SELECT_DEST_TAPE"),
                                       TapecopyTool.OPERATE_NONE,
                                       TapecopyTool.MSG_WARNING);
      theYesNoDialog.pack();
      CheyUtil.centerWindow(theYesNoDialog, theTapecopyData.theTopFrame);
      theYesNoDialog.setVisible(true);
      return false;
    }

    if (currObj instanceof BrowserDeviceGroupObject) {
      theYesNoDialog = new YesNoDialog(theTapecopyData.theTopFrame,
                                       TapecopyTool.getString("IDS_TAPECOPY"),
                                       false,
                                       TapecopyTool.getString(
          "IDS_SELECT_DEST_TAPE"),
                                       TapecopyTool.OPERATE_NONE,
                                       TapecopyTool.MSG_WARNING);
      theYesNoDialog.pack();
      CheyUtil.centerWindow(theYesNoDialog, theTapecopyData.theTopFrame);
      theYesNoDialog.setVisible(true);
      return false;
    }
    else if (currObj instanceof BrowserDeviceTapeObject) {
      BrowserDeviceTapeObject deviceTape = (BrowserDeviceTapeObject)
          currObj;
      try{
    	 
    	  // The group name is compared ignoring case after the NAS suffix is removed. isNas
    	  // becomes true only when the matching group has bit 0x2000 set.
    	  String grpName = ((BrowserDeviceGroupObject) (deviceTape.getParent())).getName();
    	  int groupEndIndex = grpName.lastIndexOf(TapecopyTool.getString("IDS_NAS_DEVICE"));
         if (groupEndIndex != -1) {
           grpName = grpName.substring(0, groupEndIndex);
         }
         boolean isNas = false;
         for (int m = 0; m < theLWGroupList.value.size(); m++) {
           ASMS_JLW_Group_Info groupInfo = (ASMS_JLW_Group_Info)
               theLWGroupList.value.elementAt(m);
           if (grpName.compareToIgnoreCase(CheyUtil.toDefaultEnc(groupInfo.groupname_)) != 0) {
             continue;
           }
           if ( (groupInfo.flags_.intValue() & 0x2000) != 0) {
             isNas = true;
             break;
           }
         }
         if (isNas) {
               theYesNoDialog = new YesNoDialog(theTapecopyData.theTopFrame,
                                                TapecopyTool.getString(
                   "IDS_TAPECOPY"), false,
                   TapecopyTool.getString("IDS_NAS_ISNOT_SUPPORT"),
                   TapecopyTool.OPERATE_NONE,
                   TapecopyTool.MSG_WARNING);
               theYesNoDialog.pack();
               CheyUtil.centerWindow(theYesNoDialog, theTapecopyData.theTopFrame);
               theYesNoDialog.setVisible(true);
               return false;
         }
        TapecopyTool.DebugOut("DestinationPanel::CanCopyTape() --> start query device");
        // Prepares the shared string tables for the default locale and the applet before the
        // device query is built.
        CommonString.initCommonString(Locale.getDefault());
        TopFrame.SetStringManager(theTapecopyData.theTapecopyApplet);
        DeviceQuery theCheckDevice = new DeviceQuery(theTapecopyData);
        // The query uses the tape's random ID and sGroupName converted to 8859 encoding, so a
        // current setGroupandMediaName result is needed.
        selectFlag = theCheckDevice.checkDevice(deviceTape.theLWMedia.
                                                randomID_,
                                                false,
                                                CheyUtil.to8859Enc(sGroupName));
        
        TapecopyTool.DebugOut("DestinationPanel::CanCopyTape() --> destination device flag="+selectFlag);

        // The equality tests for the negative codes must stay ahead of the high-bit tests. For
        // example, -65534 is 0xFFFF0002, which has 0x10000000 set, so testing that bit first would
        // show the slot-occupied message instead of the busy one. The -65533 test can sit after
        // the 0x80 and 0x100 tests because 0xFFFF0003 has neither bit.
        if (selectFlag == -65535) {
          return true;
        }
        else if (selectFlag == -65534) {
          theYesNoDialog = new YesNoDialog(theTapecopyData.theTopFrame,
                                           TapecopyTool.getString(
              "IDS_TAPECOPY"), false,
              TapecopyTool.getString("IDS_DEST_TAPE_IS_BUSY"),
              TapecopyTool.OPERATE_NONE,
              TapecopyTool.MSG_WARNING);
          theYesNoDialog.pack();
          CheyUtil.centerWindow(theYesNoDialog, theTapecopyData.theTopFrame);
          theYesNoDialog.setVisible(true);
          return false;
        }
        else if (selectFlag == -65532) {
          theYesNoDialog = new YesNoDialog(theTapecopyData.theTopFrame,
                                           TapecopyTool.getString(
              "IDS_TAPECOPY"), false,
              TapecopyTool.getString("IDS_DEST_DEVICE_IS_UNKNOW"),
              TapecopyTool.OPERATE_NONE,
              TapecopyTool.MSG_WARNING);
          theYesNoDialog.pack();
          CheyUtil.centerWindow(theYesNoDialog, theTapecopyData.theTopFrame);
          theYesNoDialog.setVisible(true);
          return false;
        }
        else if ( (selectFlag & 0x80) != 0) {
          theYesNoDialog = new YesNoDialog(theTapecopyData.theTopFrame,
                                           TapecopyTool.getString(
              "IDS_TAPECOPY"), false,
              TapecopyTool.getString("IDS_NO_MEDIA_IN_DEST"),
              TapecopyTool.OPERATE_NONE,
              TapecopyTool.MSG_WARNING);
          theYesNoDialog.pack();
          CheyUtil.centerWindow(theYesNoDialog, theTapecopyData.theTopFrame);
          theYesNoDialog.setVisible(true);
          return false;
        }
        else if ( (selectFlag & 0x100) !=
                  0) {
          theYesNoDialog = new YesNoDialog(theTapecopyData.theTopFrame,
                                           TapecopyTool.getString(
              "IDS_TAPECOPY"), false,
              TapecopyTool.getString("IDS_DEST_WRITE_PROTECTED"),
              TapecopyTool.OPERATE_NONE,
              TapecopyTool.MSG_WARNING);
          theYesNoDialog.pack();
          CheyUtil.centerWindow(theYesNoDialog, theTapecopyData.theTopFrame);
          theYesNoDialog.setVisible(true);
          return false;
        }
        else if (selectFlag == -65533) {
          theYesNoDialog = new YesNoDialog(theTapecopyData.theTopFrame,
                                           TapecopyTool.getString(
              "IDS_TAPECOPY"), false,
              TapecopyTool.getString("IDS_DEST_IS_NOT_FOUND"),
              TapecopyTool.OPERATE_NONE,
              TapecopyTool.MSG_WARNING);
          theYesNoDialog.pack();
          CheyUtil.centerWindow(theYesNoDialog, theTapecopyData.theTopFrame);
          theYesNoDialog.setVisible(true);
          return false;
        }
        else if ( (selectFlag & 0x10000000) != 0) {
          theYesNoDialog = new YesNoDialog(theTapecopyData.theTopFrame,
                                           TapecopyTool.getString(
              "IDS_TAPECOPY"), false,
              TapecopyTool.getString("IDS_DEST_SLOT_IS_OCCUPIED"),
              TapecopyTool.OPERATE_NONE,
              TapecopyTool.MSG_WARNING);
          theYesNoDialog.pack();
          CheyUtil.centerWindow(theYesNoDialog, theTapecopyData.theTopFrame);
          theYesNoDialog.setVisible(true);
          return false;
        }
        else if ( (selectFlag & 0x200) != 0) {
          theYesNoDialog = new YesNoDialog(theTapecopyData.theTopFrame,
                                           TapecopyTool.getString(
              "IDS_TAPECOPY"), false,
              TapecopyTool.getString("IDS_DEST_IS_NOT_FOUND"),
              TapecopyTool.OPERATE_NONE,
              TapecopyTool.MSG_WARNING);
          theYesNoDialog.pack();
          CheyUtil.centerWindow(theYesNoDialog, theTapecopyData.theTopFrame);
          theYesNoDialog.setVisible(true);
          return false;
        }
        else if ( (selectFlag & 0x20000000) != 0) {
          theYesNoDialog = new YesNoDialog(theTapecopyData.theTopFrame,
                                           TapecopyTool.getString(
              "IDS_TAPECOPY"), false,
              TapecopyTool.getString("IDS_DEST_USED_FOR_CLEANING"),
              TapecopyTool.OPERATE_NONE,
              TapecopyTool.MSG_WARNING);
          theYesNoDialog.pack();
          CheyUtil.centerWindow(theYesNoDialog, theTapecopyData.theTopFrame);
          theYesNoDialog.setVisible(true);
          return false;
        }
        else if ( (selectFlag & 0x40000000) !=
                  0) {
          theYesNoDialog = new YesNoDialog(theTapecopyData.theTopFrame,
                                           TapecopyTool.getString(
              "IDS_TAPECOPY"), false,
              TapecopyTool.getString("IDS_DEST_SLOT_IS_UNREADABLE"),
              TapecopyTool.OPERATE_NONE,
              TapecopyTool.MSG_WARNING);
          theYesNoDialog.pack();
          CheyUtil.centerWindow(theYesNoDialog, theTapecopyData.theTopFrame);
          theYesNoDialog.setVisible(true);
          return false;
        }
      }
      catch (Exception e) {
        return false;
      }
    }
    return true;
  }

  /**
   * Ties an icon image to one tree node so that image updates repaint only that node's row.
   */
  class NodeImageObserver
      implements ImageObserver {
    JTree tree;
    DefaultTreeModel model;
    TreeNode node;

    /**
     * The model is cached from the tree given here, and loadDeviceGroup builds a new tree each
     * time. An observer therefore keeps repainting the tree it was created for.
     */
    NodeImageObserver(JTree tree, TreeNode node) {
      this.tree = tree;
      model = (DefaultTreeModel) tree.getModel();
      this.node = node;
    }

    public boolean imageUpdate(Image image, int flags,
                               int param, int param2, int param3,
                               int param4) {
      // This can cause more repainting to occur than
      // what is necessary.
      if ( (flags & (ImageObserver.FRAMEBITS | ImageObserver.ALLBITS)) != 0) {
        // Get the path (to the root) for the given node.
        TreePath path = new TreePath(model.getPathToRoot(node));
        // Need the bounds for the path.
        Rectangle rect = tree.getPathBounds(path);
        // getPathBounds returns null when the node is not currently shown, such as under a
        // collapsed parent, and then nothing is repainted.
        if (rect != null) {
          tree.repaint(rect);
        }
      }

      // Returns false once the image is complete or aborted, which tells the image producer no
      // more updates are wanted.
      return ( (flags & (ImageObserver.ALLBITS | ImageObserver.ABORT)) == 0);
    }
  }
}
