/*
 * Builds the source side of a tape copy screen: a tree of device groups and their media read from
 * the device manager, a two-column detail table, and controls for copying all sessions or a
 * session range. The constructor registers the panel in the shared TapecopyData. init() must run
 * after the shared connection, device job and database are in place. Selecting or expanding a
 * group reloads its media, then SelectNode refreshes the cached names, the table and the session
 * controls. Other code reads the cached names, IDs and session numbers through getters, and
 * CanCopyTape checks the choice against the destination panel and the device.
 */
package cai.arcserve.tapecopy;

import cai.arcserve.backend.database.ASDB_LWNextLevel;
import cai.arcserve.backend.database.ASDB_LWSession;
import cai.arcserve.backend.database.ASDB_LWTape;
import cai.arcserve.backend.database.PASDB_LWNextLevelColl;
import cai.arcserve.backend.database.PASDB_LWTapeValidColl;
import cai.arcserve.backend.device.ASMSConst;
import cai.arcserve.backend.device.ASMSUtil;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.PASMS_LW_Group_List;
import cai.arcserve.backend.device.PASMS_LW_Media_List;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.IntegerTextField;
import cai.arcserve.common.MediaServer;
import cai.arcserve.device.TopFrame;
import cai.arcserve.jobmanager.StringSet;
import cai.comm.ClientComm;
import cai.lang.PInteger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.ImageObserver;
import java.util.Enumeration;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.TitledBorder;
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

/** This class is a panel which show the source device and tape information.
 * 
 * @see JPanel
 * 
 */
public class SourceViewPanel extends JPanel {
    /** Global Object.
	 */
    TapecopyData theTapecopyData = null;

    /** The label "Group".
	 */
    JLabel labelGroup = new JLabel();

    /** The group text field.
	 */
    JTextField groupName = new JTextField();

    /** The label "Media Name".
	 */
    JLabel labelMedia = new JLabel();

    /** The media name text field.
	 */
    JTextField mediaName = new JTextField();

    /** The session ap panel.
	 */
    JPanel panelSession = new JPanel();

    /** The label for the "All Sessions" radio.
	 */
    JRadioButton radioAllSessions = new JRadioButton();

    /** The label for the "Select Session" radio.
	 */
    JRadioButton radioSelectSessions = new JRadioButton();

    JRadioButton radioInputSessions = new JRadioButton();

    /** The left tree panel.
	 */
    JTree treeGroup = null;

    /** The right tab panel.
	 */
    JTabbedPane jTabbedPane1 = new JTabbedPane();

    /** The lower panel.
	 */
    JPanel panelDown = new JPanel();

    /** The upper panel.
	 */
    JPanel panelUp = new JPanel();
    /** The scroll pane for the tree panel.
	 */
    JScrollPane srollpaneTree = new JScrollPane();

    /** The table panel.
	 */
    TablePanel paneTable = null;
    /**
     * Layout of panelUp, which holds the group and media labels and their read-only fields in one
     * row.
     */
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    /**
     * Layout of this panel itself, stacking panelUp, panelSession and panelDown in rows 0 to 2 of
     * one column.
     */
    GridBagLayout gridBagLayout4 = new GridBagLayout();

    /** The tree panel root node.
	 */
    IconNode rootNode = null;

    /**
     * Group name of the current selection with any NAS suffix removed, or "*" when no group
     * applies; set by setGroupandMediaName, returned by getGroupName, and compared in CanCopyTape
     * with the destination panel's field of the same name.
     */
    String sGroupName = "";
    /**
     * Media name of the current selection, or "*" for a group, for no selection, or for a name
     * ASMSUtil.isAnyMedia accepts; getTapeName and CanCopyTape read it.
     */
    String sMediaName = "";
    /**
     * Random ID of the selected tape; setGroupandMediaName resets it to 0 on every selection, and
     * only updateTable sets it again, when it finds the matching media in a fresh enumeration.
     */
    Integer nTapeID = new Integer("0");
    /**
     * Sequence number of the selected tape, kept in step with nTapeID: both are reset together and
     * set together from the same media entry.
     */
    Integer nTapeSequence = new Integer("0");

    /** The dialog font
     */
    Font theDialogFont;

    /** The connection to the server
     */
    ClientComm clientComm = null;

    /** Current browser object
     */
    BrowserObject heCurrentObj;

    /** Current browser tape object
     */
    BrowserDeviceTapeObject theTapeObj = null;

    /** Current browser group object
     */
    BrowserDeviceGroupObject theGroupObj = null;
    /**
     * Layout of panelDown, which puts the tree scroll pane in column 0 and the detail table in
     * column 1.
     */
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JTextField textfieldSessionSelect = new JTextField("",10);
    /**
     * Typed start session, shown in place of the start combo when the selected tape has no session
     * list; it starts at 1 and jbInit caps it at 65535.
     */
    IntegerTextField textfieldStartSession = new IntegerTextField("1",5);
    /**
     * Typed end session, paired with textfieldStartSession; getSessionNumber counts end minus
     * start plus one from these two fields.
     */
    IntegerTextField textfieldEndSession = new IntegerTextField("1",5);
    JLabel labelSessionSelectDescription = new JLabel();
    /**
     * Layout of panelSession: radios in column 0, the start control in column 2, the "to" label in
     * column 3 and the end control in column 4.
     */
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    /**
     * Start-session choices, the IDS_SESSION text followed by n for n from 1 to the tape's highest
     * session number, filled by UpdateSessionList; the selected index and text drive
     * getBeginSessionNo and getSessionNumber.
     */
    JComboBox theStartSessionCB = new JComboBox();
    JLabel labelEndSession = new JLabel();
    /**
     * End-session choices, filled with the same items as theStartSessionCB so the two indexes line
     * up with session numbers.
     */
    JComboBox theEndSessionCB = new JComboBox();
    /**
     * Chooses the session input mode: true uses the combo boxes, false the typed fields.
     * updateTable sets it false before each refresh, and UpdateSessionList sets it true only when
     * it has put at least one session into the combos.
     */
    boolean isCanSelectSession = true;
    /**
     * Groups enumerated by loadDeviceGroup. AddTapetoGroup, updateTable and CanCopyTape search
     * this list by name rather than asking the device for the group list again.
     */
    private PASMS_LW_Group_List theLWGroupList = null;
    /**
     * Device job copied from TapecopyData in loadDeviceGroup; the other methods read
     * theTapecopyData.theDeviceJob directly.
     */
    private ASMS_Manager_Job theDeviceJob = null;

    /**
     * Passed as the Integer argument set to 0 in the group, media, tape and session enumerate
     * calls below.
     */
    public static final Integer ZERO = new Integer(0);

    /**
     * Group icons are loaded once for the class; getGroupImage picks one from a group's flags.
     */
    private static Image theRegularGroupImage = MediaServer.server.
            quickImage("dmgrp.gif|0");

    private static Image theChangerGroupImage = MediaServer.server.
            quickImage("dmgrp.gif|0");

    /**
     * Icon for staging groups, chosen by getGroupImage only when the changer bit is clear.
     */
    private static Image stagingImage = MediaServer.server.
            quickImage("dmgrp3.gif|0");

    /** Construct the panel.
     */
    public SourceViewPanel() {
        // Layout errors are printed and swallowed, so the panel is still created. This constructor
        // leaves theTapecopyData unset.
        try {
                jbInit();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
    }

    /** Construct the panel.
     *  Get the global object which will
     *  hold information which needs to be accessed
     *  globally among different panels.
     *
     * @param theTapecopyData   Tape copy global object
     */
    public SourceViewPanel(TapecopyData theTapecopyData) {
        // Registering this panel as theSourcePanel lets the other panels that share
        // theTapecopyData reach it; the tree is built later, in init, not here.
        this.theTapecopyData = theTapecopyData;
        theTapecopyData.theSourcePanel = this;
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Get the panel title.
     *
     * @return  String for tab panel title
     */
    public String getTitle() {
        // The title comes from the tool's resource strings, so it follows the loaded language.
        return TapecopyTool.getString("IDS_SOURCE");
    }

    /** Init the panel.
     */
    public void init() {
        // Order matters: clientComm must be assigned before loadDeviceGroup, which first checks
        // clientComm.isConnected(). The database connection opened next is the one
        // UpdateSessionList uses to enumerate tapes and sessions.
        clientComm = theTapecopyData.theClientComm;
        loadDeviceGroup();
        theTapecopyData.connectToASDBD();
    }

    /** Lay out the panel components.
	 */
    private void jbInit() throws Exception {
        // Headers and widths of the two detail columns: the item name on the left and its value on
        // the right, filled as pairs by updateTable.
        String[] name = {
                TapecopyTool.getString("IDS_OBJECT")
                , TapecopyTool.getString("IDS_INFORMATION")
        };

        int[] width = {
                150, 250
        };
        this.setLayout(gridBagLayout4);
        // One font from GlobalSetting is applied to every label, field and radio button.
        theDialogFont = GlobalSetting.getFont();

        labelGroup.setFont(theDialogFont);
        labelGroup.setText(TapecopyTool.getString("IDS_GROUP"));

        groupName.setFont(theDialogFont);
        groupName.setBorder(BorderFactory.createLoweredBevelBorder());
        // The group and media fields are display-only; setGroupandMediaName writes them on each
        // selection.
        groupName.setEditable(false);
        groupName.setText("");

        labelMedia.setFont(theDialogFont);
        labelMedia.setText(TapecopyTool.getString("IDS_MEDIA_NAME"));

        mediaName.setFont(theDialogFont);
        mediaName.setText("");
        mediaName.setEditable(false);

        panelSession.setFont(theDialogFont);
        panelSession.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
                TapecopyTool.getString("IDS_SESSION"),
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION,
                theDialogFont), BorderFactory.createEmptyBorder(0, 5, 0, 5)));
        // Minimum and preferred size are both 640 by 80, so the session box keeps its height when
        // the window shrinks.
        panelSession.setMinimumSize(new Dimension(640, 80));
        panelSession.setPreferredSize(new Dimension(640, 80));
        panelSession.setLayout(gridBagLayout2);

        radioAllSessions.setFont(theDialogFont);
        radioAllSessions.setText(TapecopyTool.getString("IDS_ALL_SESSION"));
        // Both radios start disabled; showSelectSession(true) enables them once a tape's session
        // list has been queried.
        radioAllSessions.setEnabled(false);
        radioAllSessions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                radioAllSessions_actionPerformed(e);
            }
        });

        radioSelectSessions.setFont(theDialogFont);
        radioSelectSessions.setText(TapecopyTool.getString("IDS_SELECT_SESSION"));
        radioSelectSessions.setEnabled(false);
        radioSelectSessions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                radioSelectSessions_actionPerformed(e);
            }
        });

        // Grouping makes the radios exclusive. With "all sessions" preselected, getBeginSessionNo
        // returns 1 and getSessionNumber returns 0 until the user picks a range.
        ButtonGroup bg = new ButtonGroup();
        bg.add(radioAllSessions);
        bg.add(radioSelectSessions);
        radioAllSessions.setSelected(true);

        theStartSessionCB.setEnabled(false);

        theEndSessionCB.setEnabled(false);

        labelEndSession.setFont(theDialogFont);
        labelEndSession.setText(TapecopyTool.getString("IDS_TO"));

        textfieldStartSession.setFont(theDialogFont);
        // The IntegerTextField limits typed session numbers to 65535.
        textfieldStartSession.setMax(65535);
        textfieldEndSession.setFont(theDialogFont);
        textfieldEndSession.setMax(65535);

        // The table is created here, before any tree exists; the tree scroll pane stays empty
        // until loadDeviceGroup adds the JTree.
        paneTable = new TablePanel(name, width, true);
        this.setPreferredSize(new Dimension(670, 480));
        panelDown.setLayout(gridBagLayout1);
        panelUp.setLayout(gridBagLayout3);
        panelUp.setMinimumSize(new Dimension(580, 40));
        panelUp.setPreferredSize(new Dimension(580, 40));

        // The table goes in column 1 and the tree in column 0 of panelDown. Both have weight 1.0
        // and fill BOTH, so they share any extra space.
        panelDown.add(paneTable, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.
                CENTER, GridBagConstraints.BOTH, new Insets(4, 0, 4, 8), 380, 235));

        panelDown.add(srollpaneTree, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.
                WEST, GridBagConstraints.BOTH, new Insets(2, 8, 2, 0), 175, 240));

        this.add(panelUp, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.
                CENTER, GridBagConstraints.BOTH, new Insets(1, 0, 0, 20), 55, 2));
        panelUp.add(groupName, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0
                , GridBagConstraints.
                WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 8, 0, 0), 140, 0));
        panelUp.add(labelMedia, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 0), 5, 2));
        panelUp.add(mediaName, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0
                , GridBagConstraints.
                WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 20), 0, 0));
        panelUp.add(labelGroup, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.
                WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 8, 0, 0), 0, 0));

        this.add(panelSession, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                , GridBagConstraints.
                CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 8, 0, 8), 0, 4));
        panelSession.add(radioAllSessions, new GridBagConstraints(0, 0, 1, 1,
                0.0,
                0.0, GridBagConstraints.
                WEST, GridBagConstraints.NONE, new Insets(0, 8, 0, 0), 0, 0));
        panelSession.add(radioSelectSessions, new GridBagConstraints(0, 1, 1, 1,
                0.0, 0.0
                , GridBagConstraints.
                WEST, GridBagConstraints.NONE, new Insets(0, 8, 4, 0), 4, 0));
        // The start combo and the typed start field sit in the same cell (2,1). When the controls
        // are shown, showSelectSession makes one of them visible and hides the other.
        panelSession.add(theStartSessionCB, new GridBagConstraints(2, 1, 1, 1,
                1.0, 0.0,
                GridBagConstraints.
                WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 2, 4, 0),
                30, 0));
        panelSession.add(labelEndSession, new GridBagConstraints(3, 1, 1, 1, 0.0,
                0.0, GridBagConstraints.
                WEST, GridBagConstraints.NONE, new Insets(0, 8, 4, 0), 0, 0));
        // The end session uses the same shared-cell arrangement at (4,1) for its combo and its
        // typed field.
        panelSession.add(theEndSessionCB, new GridBagConstraints(4, 1, 1, 1, 1.0,
                0.0, GridBagConstraints.
                WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 4, 0),
                30, 0));
        panelSession.add(textfieldStartSession, new GridBagConstraints(2, 1, 1,
                1, 1.0, 0.0,
                GridBagConstraints.
                WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 2, 4, 0),
                10, 0));
        panelSession.add(textfieldEndSession, new GridBagConstraints(4, 1, 1, 1,
                1.0, 0.0, GridBagConstraints.
                WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 4, 0),
                10, 0));

        this.add(panelDown, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                , GridBagConstraints.
                CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 5, 4), 0, 0));
        // The typed fields start hidden, so the combo boxes occupy the shared cells by default.
        textfieldStartSession.setVisible(false);
        textfieldEndSession.setVisible(false);
        // No tree exists yet, so getCurrentObj returns null and this call fills both name fields
        // and both cached names with "*".
        setGroupandMediaName();
    }

    /**
     * Choosing all sessions disables the range controls and lets the media rules panel offer its
     * erase option. theTapecopyData.theMediaRulesPanel must already be set when the radio is
     * clicked.
     */
    void radioAllSessions_actionPerformed(ActionEvent e) {
        theStartSessionCB.setEnabled(false);

        theEndSessionCB.setEnabled(false);
        textfieldStartSession.setEnabled(false);
        textfieldEndSession.setEnabled(false);
        labelEndSession.setEnabled(false);
        theTapecopyData.theMediaRulesPanel.EnableEraseMedia(true);
    }

    /**
     * Choosing a range enables the range controls and turns off the erase option on the media
     * rules panel, the reverse of radioAllSessions_actionPerformed.
     */
    void radioSelectSessions_actionPerformed(ActionEvent e) {
        theStartSessionCB.setEnabled(true); ;
        theEndSessionCB.setEnabled(true);
        textfieldStartSession.setEnabled(true);
        textfieldEndSession.setEnabled(true);
        labelEndSession.setEnabled(true);
        theTapecopyData.theMediaRulesPanel.EnableEraseMedia(false);
    }

    /** Load the device groups and their media into the tree.
	 */
    public void loadDeviceGroup() {
        // One media list object is handed to the enumerate call of every group in the loop below.
        PASMS_LW_Media_List theMediaList = new PASMS_LW_Media_List();

        // Without a connection the method returns before creating the tree, leaving treeGroup
        // null; getCurrentObj treats that as no selection.
        if (clientComm.isConnected() == false) {
            return;
        }

        try {
            theDeviceJob = theTapecopyData.theDeviceJob;
            // A missing device job also leaves the tree unbuilt.
            if (theDeviceJob == null) {
                return;
            }
            theLWGroupList = new PASMS_LW_Group_List();
            // Fills theLWGroupList.value with one ASMS_JLW_Group_Info per device group. If this
            // throws, the exception is printed and the load stops.
            theDeviceJob.enumerate(theLWGroupList);

        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;

        }

        // Each call builds a fresh root and JTree. The field rootNode is also the start point of
        // the breadth-first search in AddTapetoGroup.
        rootNode = new IconNode(TapecopyTool.getString("TREEITEM_ROOT"), true,
                                new
                                ImageIcon(TapecopyTool.rootImage));

        treeGroup = new JTree(rootNode);
        // Single selection means getSelectionPath describes the only selected node, which
        // getCurrentObj and both listeners rely on.
        treeGroup.getSelectionModel().setSelectionMode(TreeSelectionModel.
                SINGLE_TREE_SELECTION);
        treeGroup.setCellRenderer(new IconNodeRenderer());
        ImageIcon rootIcon = (ImageIcon) rootNode.getIcon();
        // The observer repaints the root's row when its image finishes loading or shows a new
        // frame.
        if (rootIcon != null) {
            rootIcon.setImageObserver(new
                    NodeImageObserver(treeGroup, rootNode));
        }
        treeGroup.setBackground(Color.white);
        treeGroup.putClientProperty("JTree.lineStyle", "Angled");
        treeGroup.setShowsRootHandles(true);

        DefaultTreeModel model = (DefaultTreeModel) treeGroup.getModel();

        //往树的根节点加组节点,并把所有组信息转为组节点数据加到组节点上,并更新 SourceTapeInfo
        for (int i1 = 0; i1 < theLWGroupList.value.size(); i1++) {
            // Group objects are numbered from 1 in list order. Each info line is the resource
            // string for a key ending in "|", followed by the value.
            ASMS_JLW_Group_Info asmsTem = (ASMS_JLW_Group_Info)
                    theLWGroupList.value.elementAt(i1);
            BrowserDeviceGroupObject theGroupObj = new BrowserDeviceGroupObject(CheyUtil.
                    toDefaultEnc(asmsTem.groupname_), i1 + 1);
            theGroupObj.setLWGroup(asmsTem);
            theGroupObj.theInfoData.addElement(TapecopyTool.getString(
                    "Group.Name|") +
                                               CheyUtil.toDefaultEnc(asmsTem.
                    groupname_));
            // ASMSUtil.isChangerGroup decides whether the type line reads library group or regular
            // group.
            if (ASMSUtil.isChangerGroup(asmsTem)) {
                theGroupObj.theInfoData.addElement(TapecopyTool.
                                                   getString(
                        "Group.Type|Library.Group"));
            }
            else {
                theGroupObj.theInfoData.addElement(TapecopyTool.
                                                   getString(
                        "Group.Type|Regular.Group"));
            }

            // Only the tree node text gets the IDS_NAS_DEVICE suffix. AddTapetoGroup,
            // setGroupandMediaName and updateTable cut it off again with lastIndexOf before
            // matching names. Example: group "G1" with bit 0x2000 shows as "G1" plus the suffix,
            // and the cut text "G1" matches groupname_ in theLWGroupList.
            String groudName = theGroupObj.getName();
            // NAS server group
            if ( ( (asmsTem.flags_.intValue()) & 0x2000) != 0) {
                groudName += TapecopyTool.getString("IDS_NAS_DEVICE");
            }

            // getGroupImage picks the icon from the changer and staging bits.
            IconNode groupNode = new IconNode(groudName,
                                              true,
                                              new ImageIcon(getGroupImage(
                    asmsTem.flags_.intValue())));
            ImageIcon groupIcon = (ImageIcon) groupNode.getIcon();
            if (groupIcon != null) {
                groupIcon.setImageObserver(new
                        NodeImageObserver(treeGroup, groupNode));
            }
            // Inserting at index i1 keeps the tree order the same as the enumeration order.
            model.insertNodeInto(groupNode, rootNode, i1);

            // Each TapeInfo ties a tree node to its browser object. getCurrentObj later maps a
            // selected node back to that object by comparing node identity against the entries in
            // theSourceTapeInfoList.
            TapeInfo theSourceTapeInfo = new TapeInfo();
            theSourceTapeInfo.setName(theGroupObj.getName());
            theSourceTapeInfo.isGroup = true;
            theSourceTapeInfo.setGroupObj(theGroupObj);
            theSourceTapeInfo.setIconNode(groupNode);
            theTapecopyData.theSourceTapeInfoList.insertElementAt(
                    theSourceTapeInfo);

            //enumerate媒体把它所含媒体信息转为媒体节点信息数据，加载媒体到组节点
            try {
                // The group handle is resolved through the device job's objectHandler and then
                // enumerated into theMediaList.
                asmsTem.get_ASMS_Group(theTapecopyData.theDeviceJob.
                                       objectHandler).enumerate(theMediaList, ZERO);
            }
            catch (Exception e) {
                TapecopyTool.DebugOut("enumerate is failed");
                // If enumeration fails, this group is shown with no tapes and the load goes on
                // with the next group.
                continue;
            }

            // AddTapetoGroup discards and rebuilds the media nodes made here whenever the group is
            // expanded, or selected while it has no children.
            for (int j1 = 0; j1 < theMediaList.value.size(); j1++) {
                ASMS_JLW_Media_Info theLWMediaInfo = (ASMS_JLW_Media_Info)
                        theMediaList.value.elementAt(j1);
                String mediaName = CheyUtil.toDefaultEnc(ASMSUtil.getMediaName(
                        asmsTem, theLWMediaInfo));

                // Tape objects made here get the source group object as parent.
                // setGroupandMediaName and updateTable read the group name back from that parent.
                BrowserDeviceTapeObject theMediaTapeObj = new BrowserDeviceTapeObject(mediaName,
                        theGroupObj);
                IconNode mediaNode = new IconNode(mediaName,
                        true,
                        new ImageIcon(TapecopyTool.tapeImage)
                        );
                model.insertNodeInto(mediaNode, groupNode, j1);

                // The field theTapeObj is overwritten for each medium, so after loading it refers
                // to the last medium created.
                theTapeObj = theMediaTapeObj;

                theTapeObj.setLWMedia(theLWMediaInfo);

                String status = ASMSUtil.getMediaStatus(asmsTem, theLWMediaInfo);
                // An empty status string adds no status line.
                if (!status.equals("")) {
                    theTapeObj.theInfoData.addElement(StringSet.getString(
                            "Media.Status|") + status);
                }

                // Tape entries use the node text as their name and are registered like group
                // entries, so a media node can be resolved back to its tape object.
                TapeInfo theSourceTapeInfo1 = new TapeInfo();
                theSourceTapeInfo1.setName(mediaNode.toString());
                theSourceTapeInfo1.isTape = true;
                theSourceTapeInfo1.setTapeObj(theTapeObj);
                theSourceTapeInfo1.setIconNode(mediaNode);

                theTapecopyData.theSourceTapeInfoList.insertElementAt(
                        theSourceTapeInfo1);
            }

        }
        TapecopyTool.DebugOut("End create tree");

        // On selection, a node with no children is passed to AddTapetoGroup, which reloads media
        // for a group but returns at once for the root or a tape node. SelectNode then refreshes
        // the names, the table and the OK state.
        treeGroup.addTreeSelectionListener(new TreeSelectionListener() {
            /**
                 * Value has changed.
                 */
            public void valueChanged(TreeSelectionEvent e) {

                TreePath treePath = treeGroup.getSelectionPath();
                if (treePath == null) {
                    return;
                }
                IconNode lastNode = (IconNode)treePath.getLastPathComponent();
                DefaultTreeModel model = (DefaultTreeModel) treeGroup.getModel();

                // Only empty nodes are reloaded here; a group that already shows media keeps them
                // until it is expanded again.
                if (model.getChildCount(lastNode) == 0) {
                    AddTapetoGroup(treePath,true);
                }
                SelectNode(); ;

            }
        });

        // Collapsing needs no work. Every expansion reloads the group's media from the device, so
        // the list follows the device's current contents.
        treeGroup.addTreeWillExpandListener(new TreeWillExpandListener() {
            public void treeWillCollapse(TreeExpansionEvent ev) throws
                    ExpandVetoException {
            }

            public void treeWillExpand(TreeExpansionEvent ev) throws
                    ExpandVetoException {
                TapecopyTool.DebugOut(
                        "SourceViewPanel: Select Tree: treeWillExpand");
                TreePath treePath = ev.getPath();
                if (treePath == null) {
                    return;
                }

                // AddTapetoGroup first removes the group's current children and then inserts the
                // fresh enumeration, so the expanding group shows the new nodes.
                AddTapetoGroup(treePath, true);
            }
        });

        //Put the tree view to the panel
        srollpaneTree.getViewport().add(treeGroup);
    }

    /** Pick the group image for the given group flags. */
    public static Image getGroupImage(int flags) {
        // changer group
        if ( (flags & 0x20) != 0) {
            // The changer bit is tested first, so a group with both the changer and staging bits
            // gets the changer icon; a group with neither bit gets the regular icon.
            return theChangerGroupImage;
        }
        // staging group
        else if ( (flags & 0x20000) != 0) {
            return stagingImage;
        }

        return theRegularGroupImage;
    }

    /** Delete the tree node recursively.
	 */
    public void deleteNode(Object node) {
        // Children are removed before the node itself, walking indexes from last to first so each
        // index stays valid while siblings are removed. TapeInfo entries for removed nodes stay in
        // theSourceTapeInfoList, but they refer to node objects no longer in the tree, so the
        // identity match in getCurrentObj cannot return them.
        DefaultTreeModel itemModel = (DefaultTreeModel) (treeGroup.getModel());
        int nodeChildCnt = itemModel.getChildCount(node);
        if (nodeChildCnt > 0) {

            for (int i = nodeChildCnt; i > 0; i--) {
                deleteNode(itemModel.getChild( node, i - 1));
            }
        }
        TapecopyTool.DebugOut("SourceViewPanel::deleteNode() " +
                              node.toString());

        // Each node is detached through the model, leaves first, so the tree receives removal
        // events.
        itemModel.removeNodeFromParent( (MutableTreeNode) node);
    }

    /**
     * True only when a tape node is selected and its name is not one that ASMSUtil.isAnyMedia
     * accepts; a group or an empty selection gives false.
     */
    public boolean isSelectTape() {
        boolean bIsTape = false;
        BrowserObject tmpBrObj;
        tmpBrObj = getCurrentObj();
        if ( (tmpBrObj != null) && (tmpBrObj instanceof BrowserDeviceTapeObject)) {
            bIsTape = ! (ASMSUtil.isAnyMedia(tmpBrObj.getName()));
        }

        return bIsTape;
    }

    /**Update the tree table and table panel when a node is selected
	 */
    public void SelectNode() {

        // Order matters: updateTable writes the group row from the groupName field, so the names
        // must be set first. The top frame then re-evaluates its OK button from the new state.
        setGroupandMediaName();
        updateTable();
        ( (TapecopyToolTopFrame) theTapecopyData.theTopFrame).updateOKState();
    }

    /**Enumerate all tapes in the specified group,
	 * and add the tape icon node to its parent node, which should be  a tree tape group.
	 */
    protected void AddTapetoGroup(TreePath treePath, boolean isRemoveChild) {

        // Works only on a direct child of the root. It clears that group's nodes, finds the group
        // in theLWGroupList by its name without the NAS suffix, enumerates its media, and inserts
        // one node and one TapeInfo per medium. It returns with no change when disconnected,
        // without a device job, for the root, or for tape nodes.
        IconNode selectIconNodeParent = null;
        IconNode rootNode;

        String groupName;
        String mediaName;
        String itemName;
        String strTem;

        TreePath groupPath;
        TapeInfo theTapeInfo;

        boolean isConnected =false;

        // This local root comes from the model. The breadth-first search later starts from the
        // field rootNode, which loadDeviceGroup set to the same node.
        rootNode = (IconNode) treeGroup.getModel().getRoot();

        PASMS_LW_Media_List theLWMediaList = new PASMS_LW_Media_List();
        ASMS_JLW_Media_Info theLWMediaInfo;
        ASMS_JLW_Group_Info theLWGroupInfo;

        isConnected = clientComm.isConnected();
        if (isConnected == false) {
            return;
        }
        if (theTapecopyData.theDeviceJob == null) {
            return;
        }

        DefaultTreeModel theTreeModel = (DefaultTreeModel) treeGroup.getModel();

        IconNode workedNode;
        workedNode = (IconNode) treePath.getLastPathComponent();
        // The parent path tells a group node, whose parent is the root, from a tape node, whose
        // parent is a group.
        groupPath = treePath.getParentPath();

        IconNode parentNode = null;

        if (groupPath != null) {
            parentNode = (IconNode) groupPath.getLastPathComponent();
        }

        TapecopyTool.DebugOut(
                "SourceViewPanel: worked nade name is " + workedNode.toString());
        if (workedNode == rootNode) {
            return;
        }

        if (parentNode == rootNode) {

            // A group's existing children are all deleted first; any node deeper than a group
            // makes the method return.
            if (theTreeModel.getChildCount(workedNode) != 0) {
                int nodeChildCnt = theTreeModel.getChildCount(workedNode);

                if (nodeChildCnt > 0) {

                    for (int i = nodeChildCnt; i > 0; i--) {
                        deleteNode(theTreeModel.getChild( (Object) workedNode,
                                i - 1));
                    }
                }
            }
        }
        else {
            return;
        }

        // The deletions above leave the group with no children, so this block runs for every group
        // node that gets this far.
        if (theTreeModel.getChildCount(workedNode) == 0) {

            TapecopyTool.DebugOut(
                    "SourceViewPanel::AddTapetoGroup() --> "
                    + workedNode.toString() + " is null");;

            // If loadDeviceGroup never enumerated the groups, nothing can be added.
            if (theLWGroupList != null) {
                // strip the NAS suffix from the node name
                strTem = workedNode.toString();
                // Example: a node shown as "G1" followed by the NAS suffix is cut at the last
                // occurrence of the suffix, leaving "G1" to compare with groupname_.
                int index = strTem.lastIndexOf(TapecopyTool.getString("IDS_NAS_DEVICE"));

                if (index != -1) {
                    strTem = strTem.substring(0, index);
                }

                for (int i = 0; i < theLWGroupList.value.size(); i++) {
                    theLWGroupInfo = (ASMS_JLW_Group_Info) theLWGroupList.value.
                            elementAt(i);
                    groupName = CheyUtil.toDefaultEnc(theLWGroupInfo.groupname_);

                    // This name match is exact and case-sensitive, unlike the case-insensitive
                    // matches in updateTable and CanCopyTape.
                    if (strTem.compareTo(groupName) == 0) {
                        //load all tapes devices to group node
                        try {
                            theLWGroupInfo.get_ASMS_Group(theTapecopyData.theDeviceJob.
                                    objectHandler).enumerate(theLWMediaList, ZERO);
                        }
                        catch (Exception e) {
                            // If media enumeration fails, the group stays empty because its old
                            // children are already gone.
                            return;
                        }

                        BrowserObject tapecopyBrObj;

                        BrowserDeviceGroupObject destBrGroupObj = null;

                        // find the destination entry with the same group name
                        tapecopyBrObj = null;
                        destBrGroupObj = null;

                        // The destination list is scanned from its end for an entry with this
                        // group's name, ignoring case. Only a group entry supplies destBrGroupObj;
                        // any other match leaves it null, and the scan stops at the first match.
                        for (int k = theTapecopyData.theDestinationTapeInfoList.
                                        size() - 1; k >= 0; k--) {
                            theTapeInfo = (TapeInfo) theTapecopyData.
                                    theDestinationTapeInfoList.elementAt(k);
                            if (theTapeInfo.getName().equalsIgnoreCase(strTem)) {
                                if (theTapeInfo.isGroup) {
                                    destBrGroupObj =  theTapeInfo.getGroupObj() ;
                                }
                                break;
                            }
                        }

                        // locate the worked node in the tree starting from the root
                        for (Enumeration depthEnum = this.rootNode.
                                     breadthFirstEnumeration();
                             depthEnum.hasMoreElements(); ) {
                            IconNode candidateNode = (IconNode) depthEnum.
                                    nextElement();
                            if (workedNode.toString().
                                compareTo(candidateNode.toString()) ==
                                0) {
                                selectIconNodeParent = candidateNode;
                                break;
                            }
                        }
                        // If no node has that text, no media are inserted.
                        if (selectIconNodeParent == null) {
                            return;
                        }

                        for (int k = 0; k < theLWMediaList.value.size(); k++) {
                            theLWMediaInfo = (ASMS_JLW_Media_Info)
                                    theLWMediaList.value.elementAt(k);
                            mediaName = CheyUtil.toDefaultEnc(ASMSUtil.getMediaName(
                                    theLWGroupInfo, theLWMediaInfo));
                            // New tape objects take destBrGroupObj, the destination group object
                            // found above or null, as their parent.
                            tapecopyBrObj = new BrowserDeviceTapeObject(
                                    mediaName, destBrGroupObj);

                            //create new IconNode for new tape object
                            itemName = mediaName;
                            // Node k is inserted at index k, so the tree order follows the
                            // enumeration.
                            IconNode mediaNode = new IconNode(itemName, true,
                                    new ImageIcon(TapecopyTool.tapeImage));

                            // insert under the group node found above
                            theTreeModel.insertNodeInto(mediaNode,
                                                        selectIconNodeParent, k);
                            // The field theTapeObj serves as the current object while its info
                            // lines are added.
                            theTapeObj = (BrowserDeviceTapeObject)
                                    tapecopyBrObj;

                            theTapeObj.setLWMedia(theLWMediaInfo);

                            // Info lines use "key|value" text; CheyUtil.toHexString formats the
                            // media ID from randomID_.
                            theTapeObj.theInfoData.addElement("Media.Name|" + mediaName);

                            theTapeObj.theInfoData.addElement("Media.ID|" +
                                    CheyUtil.toHexString(theLWMediaInfo.
                                    randomID_.intValue(), 4, true));

                            theTapeObj.theInfoData.addElement("Sequence.No|" +
                                    theLWMediaInfo.sequence_);
                            theTapeObj.theInfoData.addElement("Device.ID|" +
                                    theLWMediaInfo.deviceID_);
                            theTapeObj.theInfoData.addElement("Serial.No|" +
                                    theLWMediaInfo.
                                    serialNo_);
                            String status = ASMSUtil.getMediaStatus(
                                    theLWGroupInfo, theLWMediaInfo);
                            if (!status.equals("")) {
                                theTapeObj.theInfoData.addElement(StringSet.
                                        getString("Media.Status|") +
                                        status);
                            }
                            // Registering the entry lets getCurrentObj resolve this new node to
                            // its tape object.
                            TapeInfo theTapeInfo2 = new TapeInfo(); ;
                            theTapeInfo2.setName(mediaNode.toString());
                            theTapeInfo2.isTape = true;
                            theTapeInfo2.setTapeObj(theTapeObj);
                            theTapeInfo2.setIconNode(mediaNode);

                            theTapecopyData.theSourceTapeInfoList.insertElementAt(theTapeInfo2);

                        }


                        // Only the first group with a matching name is loaded.
                        break;
                    }
                }
            }
        }

    }

    /**Get the browser object of the currently selected tree node.
	 */
    public BrowserObject getCurrentObj() {

        // Maps the selected tree node to its browser object. It scans theSourceTapeInfoList from
        // the newest entry back and compares node identity. It returns null when the tree has not
        // been built, nothing is selected, or the node (such as the root) has no entry.
        BrowserObject theTapecopyBrObj = null;

        TapeInfo theTapeInfo;
        IconNode selectIconNode;
        TreePath selectTreePath = null;
        if (treeGroup == null) {
            return theTapecopyBrObj;
        }
        selectTreePath = treeGroup.getSelectionPath();
        if (selectTreePath == null) {
            return theTapecopyBrObj;
        }
        selectIconNode = (IconNode)selectTreePath.getLastPathComponent();

        theTapecopyBrObj = null;
        for (int i = theTapecopyData.theSourceTapeInfoList.size() - 1; i >= 0; i--) {
            theTapeInfo = (TapeInfo)theTapecopyData.theSourceTapeInfoList.
                          elementAt(i);
            if (theTapeInfo.getIconNode() != null) {
                if (theTapeInfo.getIconNode() == selectIconNode) {
                    // The isTape flag decides whether the entry yields its tape object or its
                    // group object.
                    if (theTapeInfo.isTape) {
                        theTapecopyBrObj = theTapeInfo.getTapeObj();
                    }
                    else {
                        theTapecopyBrObj = theTapeInfo.getGroupObj();
                    }
                    break;
                }
            }
        }
        return theTapecopyBrObj;
    }

    /** Set the group and tape name from the current selection.
     */
    void setGroupandMediaName() {
        // Set group name and media name
        BrowserObject theObj;
        theObj = getCurrentObj();

        // The tape ID and sequence are reset to 0 first; updateTable sets them again only when it
        // matches the selected medium.
        nTapeID = new Integer("0");
        nTapeSequence = new Integer("0");
        // With no selection, both fields show "*" and "*" is cached for both names.
        if (theObj == null) {
            groupName.setText("*");
            mediaName.setText("*");
            sGroupName = "*";
            sMediaName = "*";
        }

        // A group uses the object's own name, which was built from groupname_ and has no NAS
        // suffix; only the tree node text carries the suffix.
        if ( (theObj instanceof BrowserDeviceGroupObject)) {

            groupName.setText( theObj.getName());
            mediaName.setText("*");
            sGroupName = theObj.getName();
            sMediaName = "*";
        }
        else if ( (theObj instanceof BrowserDeviceTapeObject) == true) {

            // A name that ASMSUtil.isAnyMedia accepts is shown and cached as "*".
            if (ASMSUtil.isAnyMedia(theObj.getName()) == true) {
                mediaName.setText("*");
                sMediaName = "*";

            }
            else {
                mediaName.setText( theObj.getName());
                sMediaName = theObj.getName();
            }
            // The group name comes from the tape's parent object and is cut at the last NAS suffix
            // if one is present.
            String name = ( (BrowserDeviceGroupObject) theObj.getParent()).getName();
            int index = name.lastIndexOf(TapecopyTool.getString("IDS_NAS_DEVICE"));
            if (index != -1) {
                name = name.substring(0, index);
            }

            groupName.setText(name);
            sGroupName = name;
        }
    }

    public void showSelectSession(boolean bShow) {

        // The radios are enabled when bShow is true. The range controls are enabled only if, in
        // addition, the range radio is selected. Example: bShow true with all sessions selected
        // leaves the combos and fields disabled.
        boolean bEnabled = true;
        radioAllSessions.setEnabled(bShow);
        radioSelectSessions.setEnabled(bShow);
        if (bShow == true) {
            if (radioAllSessions.isSelected() == true) {
                bEnabled = false;
            }
        }
        else {
            bEnabled = false;
        }
        theStartSessionCB.setEnabled(bEnabled);
        theEndSessionCB.setEnabled(bEnabled);
        textfieldStartSession.setEnabled(bEnabled);
        textfieldEndSession.setEnabled(bEnabled);
        labelEndSession.setEnabled(bEnabled);
        if (bShow) {
            // When bShow is true, isCanSelectSession shows either the combos or the typed fields
            // and switches the radio and label captions to match. When bShow is false, visibility
            // is left as it was.
            theStartSessionCB.setVisible(isCanSelectSession);
            theEndSessionCB.setVisible(isCanSelectSession);
            textfieldStartSession.setVisible(!isCanSelectSession);
            textfieldEndSession.setVisible(!isCanSelectSession);
            if (isCanSelectSession) {
                radioSelectSessions.setText(TapecopyTool.getString(
                        "IDS_SELECT_SESSION"));
                labelEndSession.setText(TapecopyTool.getString("IDS_TO"));
            }
            else {
                radioSelectSessions.setText(TapecopyTool.getString(
                        "IDS_INPUT_SESSION"));
                labelEndSession.setText(TapecopyTool.getString(
                        "IDS_END_SESSION"));

            }
        }
    }

    public void UpdateSessionList(BrowserObject tapeObj) {
        TapecopyTool.DebugOut("SourceViewPanel::UpdateSessionList() --> start");
        // Both combos are cleared first, so a null tape or any early return leaves them empty. A
        // null tape also turns off the radios and range controls through showSelectSession(false).
        theStartSessionCB.removeAllItems();
        theEndSessionCB.removeAllItems();
        if (tapeObj == null) {
            showSelectSession(false);
            return;
        }
        try {
            PASDB_LWTapeValidColl theValidTapes = new PASDB_LWTapeValidColl();
            PASDB_LWNextLevelColl theSessioncoll = new
                    PASDB_LWNextLevelColl();
            PInteger theSessionCount = new PInteger();
            ASDB_LWTape theLWTape;
            // An enumerate result of 1 counts as failure: the method returns with the combos empty
            // and the radios as they were.
            if (theTapecopyData.theDatabase.enumerate(theValidTapes, ZERO,
                    theSessionCount).intValue() == 1) {
                return;
            }
            for (int i = 0; i < theValidTapes.value.size(); i++) {
                theLWTape = (ASDB_LWTape) theValidTapes.value.elementAt(i);
                TapecopyTool.DebugOut("SourceViewPanel::UpdateSessionList() --> loop coll obj is " +tapeObj.getName() +" theLWTape is " +CheyUtil.toDefaultEnc(theLWTape._tapeName));
                // The database tape is matched to the selected medium by comparing its _tapeID
                // with the medium's randomID_.
                if ( ( (BrowserDeviceTapeObject) tapeObj).getLWMedia().randomID_.compareTo(theLWTape._tapeID) == 0) {
                    PInteger theCount = new PInteger();
                    // Sessions of the matched tape are enumerated into theSessioncoll; a result of
                    // 1 again ends the update with empty combos.
                    if (theLWTape.get_ASDB_Tape(theTapecopyData.
                                                theDatabase.objectHandler).
                        enumerate(theSessioncoll, ZERO, theCount, ZERO).
                        intValue() == 1) {
                        TapecopyTool.DebugOut(
                                "SourceViewPanel::UpdateSessionList() --> enumerate session is wrong ");
                        return;
                    }
                    // Only ASDB_LWSession entries count. The highest _sessNo among them becomes
                    // maxIndex, and other next-level entries are skipped.
                    int maxIndex = 0;
                    for (int j = 0; j < theSessioncoll.value.size(); j++) {
                        ASDB_LWNextLevel nextSession = (ASDB_LWNextLevel)
                                theSessioncoll.value.elementAt(j);
                        if (nextSession instanceof ASDB_LWSession) {
                            ASDB_LWSession theSeesion = (ASDB_LWSession)
                                    nextSession;
                            maxIndex = (maxIndex <
                                        theSeesion._sessNo.intValue()) ?
                                       theSeesion._sessNo.intValue() : maxIndex;
                        }
                    }

                    // Items run from 1 to maxIndex with no gaps, even if some numbers were not
                    // returned. Example: sessions 2 and 5 give maxIndex 5 and five items, numbered
                    // 1 to 5, so item index i stands for session i+1.
                    for (int j = 1; j <= maxIndex; j++) {
                        String str = "";
                        Integer jj = new Integer(j);
                        str = TapecopyTool.getString("IDS_SESSION") + " " +
                                jj.toString();
                        theStartSessionCB.addItem(str);

                        theEndSessionCB.addItem(str);
                    }
                    // With at least one item, both combos start on the first session and combo
                    // mode is chosen; with none, the typed fields are shown.
                    if (theStartSessionCB.getItemCount() > 0) {
                        theStartSessionCB.setSelectedIndex(0);
                        theEndSessionCB.setSelectedIndex(0);
                        isCanSelectSession = true;
                        showSelectSession(true);

                    }
                    else { //no session at this tape
                        isCanSelectSession = false;
                        showSelectSession(true);
                    }
                    return;
                }
            }
            // If no database tape matches, isCanSelectSession keeps the false that updateTable set
            // before calling, so the typed fields are shown.
            showSelectSession(true);
            return;
        }
        catch (Exception e) {
            // Any exception ends the update with only a debug message, and the combos stay empty.
            TapecopyTool.DebugOut(
                    "SourceViewPanel::UpdateSessionList() --> get exception");
        }
    }

    /** update the tree table and table panel when a node is selected
	 */
    public void updateTable() {
        // Rebuilds the detail table for the current selection: group rows come from
        // theLWGroupList, and tape rows from a fresh media enumeration of the tape's group. It
        // then refreshes the session controls.
        int i, j;
        BrowserObject theTapecopyBrObj_Source = null;
        String groupName;
        String mediaName;
        String strTem;
        String strTem2;
        boolean isConnected;
        PASMS_LW_Media_List theLWMediaList = new PASMS_LW_Media_List();
        ASMS_JLW_Media_Info theLWMediaInfo;
        ASMS_JLW_Group_Info theLWGroupInfo;
        String[] tem = new
                String[2];
        // Reset here so that UpdateSessionList switches to combo mode only when it actually fills
        // the combos.
        isCanSelectSession = false;
        isConnected = clientComm.isConnected();
        // When disconnected, the table keeps its old rows.
        if (isConnected == false) {
            return;
        }
        ;
        //Add new item into the table
        paneTable.DeleteAllRows();

        theTapecopyBrObj_Source = getCurrentObj();

        if (theTapecopyBrObj_Source == null) {
            // With no selection, the session controls are cleared and the table is left empty.
            UpdateSessionList(null);
            return;
        }

        if (theTapecopyBrObj_Source instanceof BrowserDeviceGroupObject) {
            // A group has no sessions, so the session controls are turned off before its rows are
            // added.
            UpdateSessionList(null);
            for (j = 0; j < theLWGroupList.value.size(); j++) {
                theLWGroupInfo = (ASMS_JLW_Group_Info) theLWGroupList.value.
                        elementAt(j);
                // Names are compared ignoring case, with groupname_ converted by
                // CheyUtil.toDefaultEnc as elsewhere.
                if (theTapecopyBrObj_Source.getName().compareToIgnoreCase(
                        CheyUtil.toDefaultEnc(theLWGroupInfo.groupname_)) == 0) {
                    TapecopyTool.DebugOut(
                            "insert group information to table, find the group " +
                            theTapecopyBrObj_Source.getName());
                    tem[0] = TapecopyTool.getString("IDS_GROUP_NAME");
                    // The name row reads the groupName text field, which SelectNode filled just
                    // before calling this method.
                    tem[1] = this.groupName.getText();
                    paneTable.m_dm.addRow(tem);

                    tem[0] = TapecopyTool.getString("IDS_GROUP_TYPE");
                    // The NAS bit 0x2000 takes precedence; only groups without it are classed as
                    // library or regular by ASMSUtil.isChangerGroup.
                    if ( ( (theLWGroupInfo.flags_.intValue()) &
                          0x2000) != 0) {
                        tem[1] = TapecopyTool.getString("IDS_NAS_GROUP");
                    }
                    else {

                        if (ASMSUtil.isChangerGroup(theLWGroupInfo)) {
                            tem[1] = TapecopyTool.getString(
                                    "IDS_LIBRARY_GROUP");
                        }
                        else {
                            tem[1] = TapecopyTool.getString(
                                    "IDS_REGULAR_GROUP");
                        }
                    }
                    paneTable.m_dm.addRow(tem);

                    tem[0] = TapecopyTool.getString("IDS_GROUP_VALID");
                    // Bit 1 of the group flags decides the valid row: set gives IDS_YES, clear
                    // gives IDS_NO.
                    if ( ( (theLWGroupInfo.flags_.intValue()) &
                          1) != 0) {
                        tem[1] = TapecopyTool.getString("IDS_YES");

                    }
                    else {
                        tem[1] = TapecopyTool.getString("IDS_NO");
                    }
                    paneTable.m_dm.addRow(tem);

                    break;
                }
            }

        }
        else if (theTapecopyBrObj_Source instanceof BrowserDeviceTapeObject) {
            strTem2 = "";
            strTem = "";
            // The tape's parent is stored in the field theGroupObj. Its name, cut at any NAS
            // suffix, picks the group to enumerate.
            theGroupObj = (BrowserDeviceGroupObject)
                          theTapecopyBrObj_Source.getParent();

            strTem = theGroupObj.getName();
            int index = strTem.lastIndexOf(TapecopyTool.getString("IDS_NAS_DEVICE"));
            strTem2 = ( (BrowserDeviceTapeObject) theTapecopyBrObj_Source).
                      getName();
            if (index != -1) {
                strTem = strTem.substring(0, index);
            }

            for (j = 0; j < theLWGroupList.value.size(); j++) {
                theLWGroupInfo = (ASMS_JLW_Group_Info) theLWGroupList.value.
                        elementAt(j);
                groupName = CheyUtil.toDefaultEnc(theLWGroupInfo.groupname_);
                if (strTem.compareToIgnoreCase(groupName) == 0) { ;
                    try {
                        // Media are enumerated again rather than read from the tree, so the rows
                        // show the device's current values. An enumerate failure leaves the table
                        // empty.
                        theLWGroupInfo.get_ASMS_Group(theTapecopyData.theDeviceJob.
                                objectHandler).enumerate(theLWMediaList, ZERO);
                    }
                    catch (Exception e) {
                        return;
                    }

                    for (i = 0; i < theLWMediaList.value.size(); i++) {
                        theLWMediaInfo = (ASMS_JLW_Media_Info)
                                theLWMediaList.value.elementAt(i);
                        mediaName = CheyUtil.toDefaultEnc(ASMSUtil.getMediaName(
                                theLWGroupInfo, theLWMediaInfo));

                        // A medium is used only when its random ID, sequence number and display
                        // name all equal the selected tape's; any difference skips it. Example:
                        // two media with the same ID but sequences 1 and 2 are told apart by
                        // sequence_.
                        if (!
                            ( ( (BrowserDeviceTapeObject)
                               theTapecopyBrObj_Source).getLWMedia().randomID_.
                             compareTo(theLWMediaInfo.randomID_) == 0) ||
                            ! ( ( (BrowserDeviceTapeObject)
                                 theTapecopyBrObj_Source).getLWMedia().sequence_.
                               compareTo(theLWMediaInfo.sequence_) == 0) ||
                            ! mediaName.equals(strTem2)) {
                            continue;
                        }
                        // getTapeID and getTapeSequence return these values until the next
                        // selection.
                        nTapeID = theLWMediaInfo.randomID_;
                        nTapeSequence = theLWMediaInfo.sequence_;
                        tem[0] = TapecopyTool.getString("IDS_TAPE_NAME");
                        tem[1] = mediaName;
                        paneTable.m_dm.addRow(tem);

                        tem[0] = TapecopyTool.getString("IDS_TAPE_ID");
                        tem[1] = CheyUtil.toHexString(theLWMediaInfo.randomID_.
                                intValue(), 4, true);
                        paneTable.m_dm.addRow(tem);

                        tem[0] = TapecopyTool.getString("IDS_DEVICE_ID");
                        // A negative device ID is shown as N/A.
                        if (theLWMediaInfo.deviceID_.intValue() > -1) {
                            tem[1] = theLWMediaInfo.deviceID_.toString();
                        }
                        else {
                            tem[1] = TapecopyTool.getString("N/A");
                        }
                        paneTable.m_dm.addRow(tem);

                        tem[0] = TapecopyTool.getString("IDS_SERIAL_NO");
                        tem[1] = CheyUtil.toDefaultEnc(theLWMediaInfo.serialNo_.
                                toString());
                        paneTable.m_dm.addRow(tem);

                        tem[0] = TapecopyTool.getString("IDS_SEQUENCE");
                        tem[1] = theLWMediaInfo.sequence_.toString();
                        paneTable.m_dm.addRow(tem);

                        tem[0] = TapecopyTool.getString("IDS_WRITE_PROTECTED");
                        // Bit 0x100 of the media flags sets the write-protected row to yes.
                        if ( ( (theLWMediaInfo.flags_.intValue()) &
                              0x100) != 0) {
                            tem[1] = TapecopyTool.getString("IDS_YES");

                        }
                        else {
                            tem[1] = TapecopyTool.getString("IDS_NO");
                        }
                        paneTable.m_dm.addRow(tem);

                        tem[0] = TapecopyTool.getString("IDS_TAPE_TYPE");
                        // An empty media type string is shown as N/A.
                        if (theLWMediaInfo.mediaType_.length() > 0) {
                            tem[1] = theLWMediaInfo.mediaType_;
                        }
                        else {
                            tem[1] = TapecopyTool.getString("N/A");
                        }
                        paneTable.m_dm.addRow(tem);
                        // The session controls are refreshed only after a match. If no medium
                        // matches, the loop ends, the table stays empty and UpdateSessionList is
                        // not called.
                        UpdateSessionList(theTapecopyBrObj_Source);
                        return;
                    }

                    break;
                }
            }

        }
    }

    /**get group name
	**/
    public String getGroupName() {
        // Returns the name cached by setGroupandMediaName, which is "*" when no group applies.
        return sGroupName;

    }

    /**Get the tape name
	**/
    public String getTapeName() {
        String tapeName;
        tapeName = "";
        // A media name equal to ASMSConst.SC_BLANK_TAPE, ignoring case, gives an empty string; any
        // other cached value, "*" included, is returned as it is.
        if (sMediaName.compareToIgnoreCase(ASMSConst.SC_BLANK_TAPE) != 0) {
            tapeName = sMediaName;
        }
        return tapeName;
    }

    public Integer getTapeID() {
        // This is 0 unless updateTable matched the selected medium.
        return nTapeID;
    }

    public Integer getTapeSequence() {
        return nTapeSequence;
    }

    public Integer getBeginSessionNo() {
        // All sessions means starting at session 1.
        if (radioAllSessions.isSelected()) {
            return new Integer(1); //all sessions
        }

        if (isCanSelectSession) {
            // Combo mode with no items falls back to session 1.
            if (theStartSessionCB.getItemCount() < 1) {
                return new Integer(1);
            }
            String str = ((String) theStartSessionCB.getSelectedItem()).trim();
            // Each item is the IDS_SESSION text, a space and the number, so cutting the length of
            // IDS_SESSION and trimming leaves the number. Example: the item for session 3 yields
            // "3" and the result 3.
            String subStr = str.substring(TapecopyTool.getString("IDS_SESSION").
                                          length()).trim();
            TapecopyTool.DebugOut("SourceDevicePanel::getBeginSessionNo() -> string is " +str +", subStr is " +subStr);
            return new Integer(subStr);
        }
        else {
            // In typed mode the start field's text is parsed; Integer parsing throws
            // NumberFormatException if the text is not a number.
            return new Integer(textfieldStartSession.getText());
        }
    }

    public Integer getSessionNumber() {
        if (radioAllSessions.isSelected()) {
            // Here 0 stands for all sessions, while getBeginSessionNo returns 1 in the same case.
            return new Integer(0); //all sessions
        }
        if (isCanSelectSession) {
            if (theStartSessionCB.getItemCount() < 1) {
                return new Integer(0);
            }
            int startIndex = theStartSessionCB.getSelectedIndex();
            int endIndex = theEndSessionCB.getSelectedIndex();

            // The session count comes from the combo indexes; items are numbered with no gaps, so
            // the index difference equals the number difference. Example: the second to the fourth
            // item gives 3 - 1 + 1 = 3. An end before the start gives 0 or less, and CanCopyTape
            // rejects that range.
            return new Integer(endIndex - startIndex + 1);
        }
        else {
            int s = (new Integer(textfieldStartSession.getText())).intValue();
            int e = (new Integer(textfieldEndSession.getText())).intValue();

            // Typed mode also counts inclusively. Example: start 4 and end 9 give 6.
            return new Integer(e - s + 1);

        }
    }

    /**
     * Determine if it is ok to copy the selected tape.
     *
     */
    public boolean CanCopyTape() {
        // Runs its checks in a fixed order and stops at the first failure, showing a warning
        // dialog and returning false. In order: a tape must be selected, the session range must be
        // valid, the tape must differ from the destination tape, the groups must differ, the group
        // must not be NAS, and the device query must allow the copy.
        YesNoDialog dlg;

        BrowserObject theObj;
        theObj = getCurrentObj();
        // No selection and a group selection both give the same select-a-source-tape warning.
        if (theObj == null) {
            dlg = new YesNoDialog(theTapecopyData.theTopFrame,
                                  TapecopyTool.getString("IDS_TAPECOPY")
                    ,
                    false, TapecopyTool.getString("IDS_SELECT_SOURCE_TAPE")
                    , TapecopyTool.OPERATE_NONE, TapecopyTool.MSG_WARNING);
            dlg.pack();
            CheyUtil.centerWindow(dlg, theTapecopyData.theTopFrame);
            dlg.setVisible(true);

            return false;
        }
        if (theObj instanceof BrowserDeviceGroupObject) {
            dlg = new YesNoDialog(theTapecopyData.theTopFrame,
                                  TapecopyTool.getString("IDS_TAPECOPY")
                    ,
                    false, TapecopyTool.getString("IDS_SELECT_SOURCE_TAPE")
                    , TapecopyTool.OPERATE_NONE, TapecopyTool.MSG_WARNING);
            dlg.pack();
            CheyUtil.centerWindow(dlg, theTapecopyData.theTopFrame);
            dlg.setVisible(true);
            return false;
        }
        if (theObj instanceof BrowserDeviceTapeObject) {
            // Range checks apply only when the range radio is selected.
            if (radioAllSessions.isSelected() == false) {
                if (isCanSelectSession) {
                    // Combo mode parses both items back to numbers. Example: a start of session 5
                    // with an end of session 3 fails because 3 < 5.
                    if (theStartSessionCB.getItemCount() > 0) {
                        String str1 = (String)theStartSessionCB.getSelectedItem();
                        str1 = str1.trim();
                        str1 = str1.substring(TapecopyTool.getString("IDS_SESSION").
                                              length()).trim();
                        int st = (new Integer(str1)).intValue();

                        String str2 = (String) (theEndSessionCB.getSelectedItem());
                        str2 = str2.trim();

                        str2 = str2.substring(TapecopyTool.getString("IDS_SESSION").
                                              length()).trim();
                        int ed = (new Integer(str2)).intValue();

                        if (ed < st) {
                            dlg = new YesNoDialog(theTapecopyData.theTopFrame,
                                                  TapecopyTool.getString(
                                            "IDS_TAPECOPY")
                                    , false,
                                    TapecopyTool.getString("IDS_WRONG_SELECT_SESSION_RANGE")
                                    ,
                                    TapecopyTool.OPERATE_NONE,
                                    TapecopyTool.MSG_WARNING);
                            dlg.pack();
                            CheyUtil.centerWindow(dlg, theTapecopyData.theTopFrame);
                            dlg.setVisible(true);
                            return false;
                        }

                    }
                }
                else {
                    int s = (new Integer(textfieldStartSession.getText())).
                            intValue();
                    int e = (new Integer(textfieldEndSession.getText())).
                            intValue();
                    // Typed mode also rejects 0 in either field. Example: start 0 and end 4 fail;
                    // start 2 and end 4 pass.
                    if ( (e < s) || (s == 0) || (e == 0)) {
                        dlg = new YesNoDialog(theTapecopyData.theTopFrame,
                                              TapecopyTool.getString(
                                        "IDS_TAPECOPY")
                                , false,
                                TapecopyTool.getString("IDS_WRONG_INPUT_SESSION_RANGE")
                                ,
                                TapecopyTool.OPERATE_NONE,
                                TapecopyTool.MSG_WARNING);
                        dlg.pack();
                        CheyUtil.centerWindow(dlg, theTapecopyData.theTopFrame);
                        dlg.setVisible(true);
                        return false;
                    }

                }

            }
            // The same-tape check is skipped when the cached media name is "*". Otherwise the
            // source random ID is compared with the destination panel's selection, if that
            // selection is a tape.
            if (sMediaName.compareTo("*") != 0) {
                int id1 = ( (BrowserDeviceTapeObject) theObj).theLWMedia.randomID_.
                          intValue();
                if (theTapecopyData.theDestinationPanel.getCurrentObj() instanceof
                    BrowserDeviceTapeObject) {
                    BrowserDeviceTapeObject theTape = (
                            BrowserDeviceTapeObject)
                            theTapecopyData.theDestinationPanel.getCurrentObj();
                    if (theTape != null) {

                        // Equal random IDs mean the source and destination are the same medium,
                        // and the copy is refused.
                        if (id1 == theTape.theLWMedia.randomID_.intValue()) {
                            dlg = new YesNoDialog(theTapecopyData.theTopFrame,
                                                  TapecopyTool.getString(
                                            "IDS_TAPECOPY")
                                    , false,
                                    TapecopyTool.getString("IDS_TAPE_IS_IDENTICAL")
                                    ,
                                    TapecopyTool.OPERATE_NONE,
                                    TapecopyTool.MSG_WARNING);
                            dlg.pack();
                            CheyUtil.centerWindow(dlg, theTapecopyData.theTopFrame);
                            dlg.setVisible(true);

                            return false;
                        }
                    }
                }
            }

            // The same-group check compares the cached names exactly, case included.
            if (sGroupName.compareTo(theTapecopyData.theDestinationPanel.
                                     sGroupName) == 0) {
                dlg = new YesNoDialog(theTapecopyData.theTopFrame,
                                      TapecopyTool.getString("IDS_TAPECOPY")
                        , false,
                        TapecopyTool.getString("IDS_GROUP_IS_IDENTICAL"),
                        TapecopyTool.OPERATE_NONE,
                        TapecopyTool.MSG_WARNING);
                dlg.pack();
                CheyUtil.centerWindow(dlg, theTapecopyData.theTopFrame);
                dlg.setVisible(true);
                return false;
            }
            else {
                BrowserDeviceTapeObject theTape = (BrowserDeviceTapeObject)
                        theObj;
                if (theTape != null) {
                    try {
                        // The tape's group is looked up again in theLWGroupList by its name
                        // without the NAS suffix, ignoring case, so its NAS bit can be tested.
                        String strTem = ( (BrowserDeviceGroupObject)
                                          theTape.getParent()).
                                        getName();
                        int index = strTem.lastIndexOf(TapecopyTool.getString("IDS_NAS_DEVICE"));
                        if (index != -1) {
                            strTem = strTem.substring(0, index);
                        }
                        for (int j = 0;
                         j < theLWGroupList.value.
                             size(); j++) {
                        ASMS_JLW_Group_Info theLWGroupInfo = (ASMS_JLW_Group_Info)
                                theLWGroupList.value.
                                elementAt(j);
                            if (strTem.compareToIgnoreCase(CheyUtil.toDefaultEnc(theLWGroupInfo.groupname_)) == 0) {
                                // NAS server group
                                if ( ( (theLWGroupInfo.flags_.intValue()) &
                                      0x2000) != 0) {
                                    // A source group with the NAS bit set is refused with the
                                    // IDS_NAS_ISNOT_SUPPORT message.
                                    dlg = new YesNoDialog(
                                            theTapecopyData.theTopFrame,
                                            TapecopyTool.getString(
                                                    "IDS_TAPECOPY")
                                            ,
                                            false, TapecopyTool.getString("IDS_NAS_ISNOT_SUPPORT"),
                                            TapecopyTool.
                                            OPERATE_NONE,
                                            TapecopyTool.MSG_WARNING);
                                    dlg.pack();
                                    CheyUtil.centerWindow(dlg, theTapecopyData.theTopFrame);
                                    dlg.setVisible(true);
                                    return (false);
                                }
                            }
                        }

                        cai.arcserve.common.CommonString.initCommonString(Locale.getDefault());
                        TopFrame.SetStringManager(theTapecopyData.
                                theTapecopyApplet);

                        DeviceQuery theDeviceQuery = new DeviceQuery(theTapecopyData);

                        // checkDevice receives the tape's random ID and the group name re-encoded
                        // by CheyUtil.to8859Enc. The returned int is either one of the negative
                        // codes tested next or a set of flag bits.
                        int flags = theDeviceQuery.checkDevice(theTape.theLWMedia.randomID_,
                                true, CheyUtil.to8859Enc(sGroupName));
                        // A result of -65535 allows the copy at once.
                        if (flags == -65535) {
                            return true;
                        }

                        // Each of the other three negative codes has its own message: source busy,
                        // source not found, and unknown device.
                        if (flags == -65534) {
                            dlg = new YesNoDialog(theTapecopyData.theTopFrame,
                                                  TapecopyTool.getString(
                                            "IDS_TAPECOPY")
                                    , false,
                                    TapecopyTool.getString("IDS_SOURCE_TAPE_IS_BUSY")
                                    ,
                                    TapecopyTool.OPERATE_NONE,
                                    TapecopyTool.MSG_WARNING);
                            dlg.pack();
                            CheyUtil.centerWindow(dlg, theTapecopyData.theTopFrame);
                            dlg.setVisible(true);
                            return (false);
                        }
                        else if (flags == -65533) {
                            dlg = new YesNoDialog(theTapecopyData.theTopFrame,
                                                  TapecopyTool.getString(
                                            "IDS_TAPECOPY")
                                    , false,
                                    TapecopyTool.getString("IDS_SOURCE_IS_NOT_FOUND")
                                    ,
                                    TapecopyTool.OPERATE_NONE,
                                    TapecopyTool.MSG_WARNING);
                            dlg.pack();
                            CheyUtil.centerWindow(dlg, theTapecopyData.theTopFrame);
                            dlg.setVisible(true);
                            return (false);
                        }

                        else if (flags == -65532) {
                            dlg = new YesNoDialog(theTapecopyData.theTopFrame,
                                                  TapecopyTool.getString(
                                            "IDS_TAPECOPY")
                                    , false,
                                    TapecopyTool.getString("IDS_SOURCE_DEVICE_IS_UNKNOW")
                                    ,
                                    TapecopyTool.OPERATE_NONE,
                                    TapecopyTool.MSG_WARNING);
                            dlg.pack();
                            CheyUtil.centerWindow(dlg, theTapecopyData.theTopFrame);
                            dlg.setVisible(true);
                            return (false);
                        }

                        else if ( (flags & 0x80) != 0) {
                            // Flag bits are tested in a fixed order, and the first bit set picks
                            // the message. Example: a value with both 0x80 and 0x200 set shows the
                            // no-media warning.
                            dlg = new YesNoDialog(theTapecopyData.theTopFrame,
                                                  TapecopyTool.getString(
                                            "IDS_TAPECOPY")
                                    , false,
                                    TapecopyTool.getString("IDS_NO_MEDIA_IN_SOURCE")
                                    ,
                                    TapecopyTool.OPERATE_NONE,
                                    TapecopyTool.MSG_WARNING);
                            dlg.pack();
                            CheyUtil.centerWindow(dlg, theTapecopyData.theTopFrame);
                            dlg.setVisible(true);
                            return (false);
                        }

                        else if ( (flags & 0x200) != 0) {
                            dlg = new YesNoDialog(theTapecopyData.theTopFrame,
                                                  TapecopyTool.getString(
                                            "IDS_TAPECOPY")
                                    , false,
                                    TapecopyTool.getString("IDS_SOURCE_MEDIA_IS_BLANK")
                                    ,
                                    TapecopyTool.OPERATE_NONE,
                                    TapecopyTool.MSG_WARNING);
                            dlg.pack();
                            CheyUtil.centerWindow(dlg, theTapecopyData.theTopFrame);
                            dlg.setVisible(true);
                            return (false);
                        }

                        else if ( (flags & 0x10000000) != 0) {
                            dlg = new YesNoDialog(theTapecopyData.theTopFrame,
                                                  TapecopyTool.getString(
                                            "IDS_TAPECOPY")
                                    , false,
                                    TapecopyTool.getString("IDS_SOURCE_SLOT_IS_OCCUPIED")
                                    ,
                                    TapecopyTool.OPERATE_NONE,
                                    TapecopyTool.MSG_WARNING);
                            dlg.pack();
                            CheyUtil.centerWindow(dlg, theTapecopyData.theTopFrame);
                            dlg.setVisible(true);
                            return (false);
                        }

                        else if ( (flags & 0x200) != 0) {
                            dlg = new YesNoDialog(theTapecopyData.theTopFrame,
                                                  TapecopyTool.getString(
                                            "IDS_TAPECOPY")
                                    , false,
                                    TapecopyTool.getString("IDS_SOURCE_IS_NOT_FOUND")
                                    ,
                                    TapecopyTool.OPERATE_NONE,
                                    TapecopyTool.MSG_WARNING);
                            dlg.pack();
                            CheyUtil.centerWindow(dlg, theTapecopyData.theTopFrame);
                            dlg.setVisible(true);
                            return (false);
                        }

                        else if ( (flags & 0x20000000) != 0) {
                            dlg = new YesNoDialog(theTapecopyData.theTopFrame,
                                                  TapecopyTool.getString(
                                            "IDS_TAPECOPY")
                                    , false,
                                    TapecopyTool.getString("IDS_SOURCE_USED_FOR_CLEANING")
                                    ,
                                    TapecopyTool.OPERATE_NONE,
                                    TapecopyTool.MSG_WARNING);
                            dlg.pack();
                            CheyUtil.centerWindow(dlg, theTapecopyData.theTopFrame);
                            dlg.setVisible(true);
                            return (false);
                        }

                        else if ( (flags & 0x40000000) != 0) {
                            dlg = new YesNoDialog(theTapecopyData.theTopFrame,
                                                  TapecopyTool.getString(
                                            "IDS_TAPECOPY")
                                    , false,
                                    TapecopyTool.getString("IDS_SOURCE_SLOT_IS_UNREADABLE")
                                    ,
                                    TapecopyTool.OPERATE_NONE,
                                    TapecopyTool.MSG_WARNING);
                            dlg.pack();
                            CheyUtil.centerWindow(dlg, theTapecopyData.theTopFrame);
                            dlg.setVisible(true);
                            return (false);
                        }
                        else {
                            // If none of the tested bits is set, the copy is allowed.
                            return true;
                        }
                    }
                    catch (Exception e) {
                        // Any exception during the device checks refuses the copy without a
                        // message.
                        return false;
                    }
                }
            }
            return true;
        }

        // Browser objects of any other type pass without checks.
        return true;

    }

    /**
     *
     * This class will provide image observering mechanism
     */
    class NodeImageObserver implements ImageObserver {
        /**
         * The tree to repaint, its model for building the node's path, and the node whose icon
         * this observer watches.
         */
        JTree tree;
        DefaultTreeModel model;
        TreeNode node;

        NodeImageObserver(JTree t, TreeNode n) {
            tree = t;
            model = (DefaultTreeModel) t.getModel();
            node = n;
        }

        public boolean imageUpdate(Image img, int infoflags, int x, int y, int
                                   width, int height) {
            // A new frame or a completed image triggers a repaint of only the node's row.
            if ( (infoflags & (FRAMEBITS | ALLBITS)) != 0) {
                TreePath path = new TreePath(model.getPathToRoot(node));
                // getPathBounds gives null when the node's row is not shown, for example inside a
                // collapsed group, and then nothing is repainted.
                Rectangle rect = tree.getPathBounds(path);
                if (rect != null) {
                    tree.repaint(rect);
                }
            }
            // Returning false once the image is complete or aborted tells the image producer to
            // stop sending updates; until then, updates continue for animated icons.
            return (infoflags & (ALLBITS | ABORT)) == 0;
        }
    }

}
