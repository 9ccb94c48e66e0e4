/*
 * Drives the media management admin from one MMO session. The constructor opens the session,
 * builds the fixed top nodes and calls Refresh. Refresh reads everything into mmoDataInfo
 * (LoadData), rebuilds the vault, schedule and report branches from that cache (BuildTree), and
 * selects the old node again by its labels. Selecting a node reaches FillTable through
 * valueChanged or selectTree; FillTable looks up the node's type in m_nodeType and builds rows
 * from the cache, except report text and status, which it fetches from the server each time. Each
 * dialog method runs its dialog, sends the accepted values through a short-lived server proxy
 * (construct, set, create or update, destruct), shows a failure and refreshes.
 */
package cai.arcserve.mmoadmin;

import cai.arcserve.backend.mmo.ASMMO_DataBase;
import cai.arcserve.backend.mmo.ASMMO_LWMovement;
import cai.arcserve.backend.mmo.ASMMO_LWSlot;
import cai.arcserve.backend.mmo.ASMMO_Rotation;
import cai.arcserve.backend.mmo.ASMMO_Schedule;
import cai.arcserve.backend.mmo.ASMMO_Status;
import cai.arcserve.backend.mmo.ASMMO_VCD;
import cai.arcserve.backend.mmo.ASMMO_Vault;
import cai.arcserve.backend.mmo.PASMMO_MovementColl;
import cai.arcserve.backend.mmo.PASMMO_SlotColl;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.StringManager;
import cai.arcserve.mmoadmin.res.Resource;
import cai.arcserve.mmoadmin.res.ResourceServer;
import cai.comm.ClientComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The admin's controller. It holds the MMO session with the primary server and the tree of that
 * media server: its vaults (each with its active and free slots), its schedules (each with its
 * VCDs and rotations), the seven report types with their reports, find media and status. The
 * table beside the tree shows the columns of the selected node's type (see InitColumnHeader) and
 * its rows. The toolbar, the menus and the tree's context menu open their dialogs through here,
 * and what a dialog accepts is sent to the server before the tree is loaded again.
 */
public class TreePanel extends JPanel implements TreeSelectionListener
{
    /** Cleared while a dialog of the admin is open, so no second one opens meanwhile. */
    boolean m_bCanbeShowDialog = true;
    /**
     * Cache of everything read from the server. LoadData fills it; BuildTree, FillTable and the
     * dialogs read it. It also holds the session and the database handle that every proxy uses.
     */
    ASMMDataInfo mmoDataInfo;

    SortableTable m_tblPanel;
    InitColumnHeader m_columnHeader;
    Frame m_ParentFrame;
    HelpDir m_theMainHelpDir;
    StringManager m_stringManager;
    String m_HostName;
    String m_UserName;
    MMO_Discovery m_discovery;
    MMOAdmin m_admin;
    ClientComm m_clientComm;
    /**
     * Stays null if the connection fails. m_recEnum is set only after the whole open succeeds, and
     * LoadData checks that field.
     */
    ASMMO_DataBase m_mmo;
    MMORecEnum m_recEnum;
    JTree m_tree;
    DefaultTreeModel m_treeModel;
    /** [0] media server group, [1] the primary server, [2] vaults, [3] schedules, [4] reports, [5] find media, [6] status. */
    IconNode[] m_nodes = new IconNode[7];
    /**
     * Maps each tree node to its Resource node type. node() records every node it creates, and
     * typeOf reads the type back.
     */
    Hashtable m_nodeType = new Hashtable();

    /** The report kinds in the order of ASMMDataInfo.ReportsSubGroupNames: the report type and the tree node type of each. */
    static final int[] REPORT_TYPES = { Resource.MMO_REPORT_TYPE_VAULT_SELECTION, Resource.MMO_REPORT_TYPE_SHIPPING,
        Resource.MMO_REPORT_TYPE_RECEIVING, Resource.MMO_REPORT_TYPE_INVENTORY_BY_VAULT, Resource.MMO_REPORT_TYPE_INVENTORY_BY_MEDIA,
        Resource.MMO_REPORT_TYPE_SHIPPING_CONTENTS, Resource.MMO_REPORT_TYPE_RECEIVING_CONTENTS };
    /**
     * Parallel to REPORT_TYPES by index: entry i is the node type given to reports of kind i,
     * which is what FillTable's report cases match.
     */
    static final int[] REPORT_NODES = { Resource.REPORT_ITEM_VAULTSELECTION, Resource.REPORT_ITEM_SHIPPING,
        Resource.REPORT_ITEM_RECEVING, Resource.REPORT_ITEM_INVENTORY_BYVAULT, Resource.REPORT_ITEM_INVENTORY_BYMEDIA,
        Resource.REPORT_ITEM_SHIPPING_CONTENTS, Resource.REPORT_ITEM_RECEVING_CONTENTS };
    /**
     * Folder icon for each kind, at the same index. The two shipping kinds share one icon, and so
     * do the two receiving kinds.
     */
    static final String[] REPORT_ICONS = { Resource.TREE_VAULTSELREPORT_ICON, Resource.TREE_SHIPPING_ICON,
        Resource.TREE_RECEIVINGREPORT_ICON, Resource.TREE_INVENTORYREPORT_BYVAULT_ICON, Resource.TREE_INVENTORYREPORT_BYMEDIA_ICON,
        Resource.TREE_SHIPPING_ICON, Resource.TREE_RECEIVINGREPORT_ICON };
    /**
     * Seconds in a day, 86400. SimulateVaultCycle uses it to move the cycle time forward by whole
     * days.
     */
    static final int DAY = 24 * 60 * 60;

    TreePanel(SortableTable tblPanel, Frame parentFrame, HelpDir theMainHelpDir, StringManager stringManager,
              String hostName, String userName, MMO_Discovery discovery, MMOAdmin admin)
    {
        m_tblPanel = tblPanel;
        m_ParentFrame = parentFrame;
        m_theMainHelpDir = theMainHelpDir;
        m_stringManager = stringManager;
        m_HostName = hostName;
        m_UserName = userName;
        m_discovery = discovery;
        m_admin = admin;
        // Created before the session opens, because OpenMMOSession stores the session, the handle
        // and the names in it.
        mmoDataInfo = new ASMMDataInfo(stringManager);
        m_columnHeader = new InitColumnHeader(tblPanel);

        // The session is opened before the tree is built because node 1's label is the primary
        // server's name, which is read during the open. If the connection fails, that name is not
        // set here.
        OpenMMOSession();

        // names[0] labels the group root; names[1] to names[5] label the vault, schedule, reports,
        // find media and status folders, in that order.
        String[] names = mmoDataInfo.MediaServerGroupSubGroupNames;
        m_nodes[0] = node(names[0], Resource.MEDIASERVER, Resource.TREE_MEDIASERVER_ICON);
        m_nodes[1] = node(mmoDataInfo.GetPrimaryServerName(), Resource.MEDIASERVER_ITEM, Resource.TREE_MEDIASERVER_ITEM_ICON);
        m_nodes[2] = node(names[1], Resource.VAULT, Resource.TREE_VAULT_ICON);
        m_nodes[3] = node(names[2], Resource.SCHEDULE, Resource.TREE_SCHEDULE_ICON);
        m_nodes[4] = node(names[3], Resource.REPORTS, Resource.TREE_REPORTS_ICON);
        m_nodes[5] = node(names[4], Resource.FINDMEDIA, Resource.TREE_FINDMEDIA_ICON);
        m_nodes[6] = node(names[5], Resource.STATUS, Resource.TREE_STATUS_ICON);
        // Fixed shape: the group holds the server node, and the server holds the five folders.
        // Only folders 2, 3 and 4 get children, and BuildTree adds them.
        m_nodes[0].add(m_nodes[1]);
        for (int i = 2; i < m_nodes.length; i++)
            m_nodes[1].add(m_nodes[i]);

        m_treeModel = new DefaultTreeModel(m_nodes[0]);
        m_tree = new JTree(m_treeModel);
        m_tree.setCellRenderer(new IconNodeRenderer());
        // Single selection, so valueChanged and FillTable always handle one node.
        m_tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        m_tree.addTreeSelectionListener(this);
        m_tree.addMouseListener(new TreePanelMouseAdapter(this, m_nodes));
        setLayout(new BorderLayout());
        add(new JScrollPane(m_tree), BorderLayout.CENTER);

        // With no earlier selection, this first Refresh selects the server node, which fills the
        // table.
        Refresh();
    }

    /**
     * Every tree node is created here so that its type is recorded. A missing icon image leaves
     * the node without an icon of its own.
     */
    IconNode node(Object label, int type, String iconName)
    {
        IconNode node = new IconNode(label);
        Image img = ResourceServer.server.quickImage(iconName);
        if (img != null)
            node.setIcon(new ImageIcon(img));
        m_nodeType.put(node, new Integer(type));
        return node;
    }

    /**
     * A node not created by node() reads as -1 and falls to the default branches of FillTable and
     * showMenu.
     */
    int typeOf(IconNode node)
    {
        Integer type = (Integer) m_nodeType.get(node);
        return type == null ? -1 : type.intValue();
    }

    void OpenMMOSession()
    {
        // Connects to the host given at construction, on the MMO communication port.
        OpenMMOSession(new ClientComm(m_HostName, Resource.theMMOCommPort));
    }

    /** Opens the MMO session on the primary server's connection and reads its name and the domain's. */
    void OpenMMOSession(ClientComm clientComm)
    {
        m_clientComm = clientComm;
        // On a failed connection an error is shown and nothing else is set: m_mmo, m_recEnum and
        // the domain name all stay unset.
        if (!m_clientComm.isConnected())
        {
            MMOUtil.ShowMessageType1(m_ParentFrame, m_stringManager.getString("IDS_ERROR_MSG1"), m_stringManager);
            return;
        }
        // All later server calls go over this XDR session. It is kept in mmoDataInfo so that the
        // dialogs and the proxies can reach it.
        mmoDataInfo.mmo_sessComm = m_clientComm.openSessionXDR("MMOSession", m_UserName);
        m_mmo = new ASMMO_DataBase(mmoDataInfo.mmo_sessComm);
        try
        {
            m_mmo.constructor(m_HostName, "");
            // Every other proxy's constructor takes this handle, which ties it to the database
            // opened here.
            mmoDataInfo.m_dbh = m_mmo.objectHandler;
            PString name = new PString();
            // Only the first of the three out-parameters is used.
            m_mmo.getMMOPrimary(name, new PString(), new PString());
            mmoDataInfo.SetPrimaryServerName(name.value);
            m_recEnum = new MMORecEnum(m_mmo);
        }
        catch (Exception e)
        {
            // A failure here leaves m_recEnum null, so later loads do nothing, but the domain name
            // below is still read.
            e.printStackTrace();
        }
        PString domain = new PString();
        m_discovery.getDomainName(domain);
        mmoDataInfo.SetDomainName(domain.value);
    }

    public void CloseMMOSession()
    {
        // The database proxy is destroyed first. Its failure is ignored, so the connection is
        // still closed.
        try
        {
            if (m_mmo != null)
                m_mmo.destructor();
        }
        catch (Exception e)
        {
        }
        // Sessions are closed before the connection. Discovery is disconnected in every case.
        if (m_clientComm.isConnected())
        {
            m_clientComm.closeAllSessionXDR();
            m_clientComm.close();
        }
        m_discovery.disconnect();
    }

    /** Reads everything the tree shows from the server again, rebuilds the tree and keeps the selection. */
    public void Refresh()
    {
        // The old path is saved before the rebuild, because BuildTree replaces the branch nodes
        // and the old path then refers to detached objects.
        TreePath selected = m_tree.getSelectionPath();
        LoadData();
        BuildTree();
        // reload tells listeners that the whole structure changed, which resets the view's
        // expanded state; that is why the expand and reselect steps follow.
        m_treeModel.reload();
        // Expands m_nodes[0] to [4]: the group, the server, and the vault, schedule and reports
        // folders. Find media and status have no children.
        for (int i = 0; i < 5; i++)
            m_tree.expandPath(new TreePath(m_nodes[i].getPath()));
        // Falls back to the server node if nothing was selected or no label matches any more.
        IconNode found = m_nodes[1];
        if (selected != null)
        {
            // the deepest node whose labels still match the old selection
            Object[] path = selected.getPath();
            IconNode node = m_nodes[0];
            // Walks the old path by its labels and skips index 0, because the root is always
            // m_nodes[0]. Example: old path group > server > Vaults > V1 > slot 3; if V1 was
            // deleted, the walk stops and the Vaults folder is selected.
            for (int i = 1; i < path.length && node != null; i++)
            {
                IconNode next = null;
                for (Enumeration e = node.children(); e.hasMoreElements() && next == null; )
                {
                    IconNode child = (IconNode) e.nextElement();
                    // The first child with an equal label wins, so among duplicate labels the
                    // earlier node is chosen.
                    if (child.toString().equals(path[i].toString()))
                        next = child;
                }
                node = next;
                if (node != null)
                    found = node;
            }
        }
        // selectTree fills the table even when the same path was already selected.
        selectTree(found);
    }

    void LoadData()
    {
        // Without an enumerator from a successful open, nothing is read and the cache keeps what
        // it held before.
        if (m_recEnum == null)
            return;
        // Vaults are listed first because slot lists are read per vault; schedules, likewise, are
        // listed before their rotations and VCDs.
        m_recEnum.EnumVaultList(mmoDataInfo);
        for (int i = 0; i < mmoDataInfo.GetVaultMemberTotal(); i++)
        {
            CMMOVault vault = (CMMOVault) mmoDataInfo.m_VaultMemberArray.get(i);
            m_recEnum.EnumActiveSlotList(mmoDataInfo, vault);
            m_recEnum.EnumFreeSlotList(mmoDataInfo, vault);
        }
        // Schedules are cleared here before they are listed again; the vault list gets no clear of
        // this kind here.
        mmoDataInfo.RemoveAllScheduleMember();
        m_recEnum.EnumScheduleList(mmoDataInfo);
        for (int i = 0; i < mmoDataInfo.GetScheduleMemberTotal(); i++)
        {
            CMMOSchedule schedule = mmoDataInfo.GetSchedule(i);
            m_recEnum.EnumRotationList(mmoDataInfo, schedule);
            m_recEnum.EnumVCDList(mmoDataInfo, schedule);
        }
        // Media pools are read for vcdDlg, which looks up the chosen pool by its combo index.
        m_recEnum.EnumMediaPool(mmoDataInfo);
        // Report names of all seven kinds, in REPORT_TYPES order.
        for (int i = 0; i < REPORT_TYPES.length; i++)
            m_recEnum.EnumReports(mmoDataInfo, REPORT_TYPES[i]);
    }

    void BuildTree()
    {
        // Each folder's children are rebuilt from the cache; the folder nodes themselves survive
        // across refreshes.
        m_nodes[2].removeAllChildren();
        for (int i = 0; i < mmoDataInfo.GetVaultMemberTotal(); i++)
        {
            CMMOVault vault = (CMMOVault) mmoDataInfo.m_VaultMemberArray.get(i);
            IconNode vaultNode = node(vault.m_mmovaultRec.vaultname, Resource.VAULT_ITEM, Resource.TREE_VAULT_ITEM_ICON);
            m_nodes[2].add(vaultNode);
            for (int j = 0; j < vault.GetActiveSlotMemberTotal(); j++)
            {
                CMMOvslotRec slot = vault.GetActiveSlotMember(j);
                // A slot label is strIdcSlot, the id and ']', and an active slot adds its media
                // name. FillTable parses the id back out of this shape, so the two must change
                // together.
                vaultNode.add(node(Resource.strIdcSlot + slot.id + "] " + slot.medianame, Resource.SLOT_ITEM, Resource.TREE_ACTIVESLOT_ICON));
            }
            for (int j = 0; j < vault.GetFreeSlotMemberTotal(); j++)
                vaultNode.add(node(Resource.strIdcSlot + vault.GetFreeSlotMember(j).id + "]", Resource.SLOT_ITEM, Resource.TREE_FREESLOT_ICON));
        }

        m_nodes[3].removeAllChildren();
        for (int i = 0; i < mmoDataInfo.GetScheduleMemberTotal(); i++)
        {
            CMMOSchedule schedule = mmoDataInfo.GetSchedule(i);
            IconNode scheduleNode = node(schedule.schedulename, Resource.SCHEDULE_ITEM, Resource.TREE_SCHEDULE_ITEM_ICON);
            // Each schedule gets a VCD folder and a rotation folder, labelled from SubGroupNames 0
            // and 1. Item labels start with the schedule name so that vcdOf and rotationOf can
            // split them at strIdcVCD and strIdcRotation.
            IconNode vcds = node(schedule.SubGroupNames[0], Resource.VCD, Resource.TREE_VCD_ICON);
            IconNode rotations = node(schedule.SubGroupNames[1], Resource.ROTATION, Resource.TREE_ROTAION_ICON);
            m_nodes[3].add(scheduleNode);
            scheduleNode.add(vcds);
            scheduleNode.add(rotations);
            for (int j = 0; j < schedule.GetVCDMemberTotal(); j++)
                vcds.add(node(schedule.schedulename + Resource.strIdcVCD + schedule.GetVCDMember(j).id, Resource.VCD_ITEM, Resource.TREE_VCD_ITEM_ICON));
            for (int j = 0; j < schedule.GetRotationMemberTotal(); j++)
                rotations.add(node(schedule.schedulename + Resource.strIdcRotation + schedule.GetRotationMember(j).sequence,
                                   Resource.ROTATION_ITEM, Resource.TREE_ROTATION_ITEM_ICON));
        }

        m_nodes[4].removeAllChildren();
        for (int i = 0; i < REPORT_TYPES.length; i++)
        {
            // Folder i takes its label, its icon and its reports' node type from index i of the
            // parallel arrays.
            IconNode folder = node(mmoDataInfo.ReportsSubGroupNames[i], Resource.REPORTS_ITEM, REPORT_ICONS[i]);
            m_nodes[4].add(folder);
            for (int j = 0; j < mmoDataInfo.GeReportNamesTotal(REPORT_TYPES[i]); j++)
                folder.add(node(mmoDataInfo.GetReportNames(j, REPORT_TYPES[i]), REPORT_NODES[i], Resource.TREE_FILETXT_ICON));
        }
    }

    /** Selects node in the tree and shows its rows in the table. */
    public void selectTree(IconNode node)
    {
        TreePath path = new TreePath(node.getPath());
        m_tree.scrollPathToVisible(path);
        // Setting the path that is already selected fires no selection event, so in that case the
        // table is filled directly; otherwise valueChanged fills it.
        if (path.equals(m_tree.getSelectionPath()))
            FillTable(node);
        else
            m_tree.setSelectionPath(path);
    }

    public void valueChanged(TreeSelectionEvent e)
    {
        // A null new lead path, as when the selection is cleared, leaves the table as it is.
        TreePath path = e.getNewLeadSelectionPath();
        if (path != null)
            FillTable((IconNode) path.getLastPathComponent());
    }

    public IconNode[] getMmoNodes()
    {
        return m_nodes;
    }

    void addRow(Object[] row)
    {
        m_tblPanel.m_dm.addRow(row);
    }

    /** Rows of label and value pairs, as the detail views show one record. */
    void addPairs(String[] labels, Object[] values)
    {
        // values needs at least as many entries as labels; any extra values are ignored.
        for (int i = 0; i < labels.length; i++)
            addRow(new Object[] { labels[i], values[i] });
    }

    /** Sets the columns of the node's type and fills the table with the node's rows. */
    void FillTable(IconNode node)
    {
        int type = typeOf(node);
        // The columns are set first, and each case below builds its rows in that type's column
        // order.
        m_columnHeader.SetColumnHeader(type);
        CMMOSchedule schedule;
        switch (type)
        {
            case Resource.MEDIASERVER:
                // The group node shows one row: the primary server and its kind, with the domain
                // name formatted into the kind text.
                addRow(new Object[] { mmoDataInfo.GetPrimaryServerName(),
                    m_stringManager.getString("IDS_SERVERKIND_PRIMARY", new Object[] { mmoDataInfo.GetDomainName() }) });
                break;
            case Resource.MEDIASERVER_ITEM:
            case Resource.SCHEDULE:
            case Resource.SCHEDULE_ITEM:
            case Resource.REPORTS:
            case Resource.REPORTS_ITEM:
                // Folder-like nodes list the labels of their children, one per row, so the table
                // mirrors the tree.
                for (Enumeration e = node.children(); e.hasMoreElements(); )
                    addRow(new Object[] { e.nextElement().toString() });
                break;
            case Resource.VAULT:
                for (int i = 0; i < mmoDataInfo.GetVaultMemberTotal(); i++)
                    addRow(vaultRow(((CMMOVault) mmoDataInfo.m_VaultMemberArray.get(i)).m_mmovaultRec));
                break;
            case Resource.VAULT_ITEM:
                // The vault is looked up by the node's label, which is its name. Active slots come
                // before free ones, and free slots show no media name.
                CMMOVault vault = mmoDataInfo.GetVault(node.toString());
                for (int i = 0; i < vault.GetActiveSlotMemberTotal(); i++)
                {
                    CMMOvslotRec slot = vault.GetActiveSlotMember(i);
                    addRow(new Object[] { new Integer(slot.id), slot.medianame, m_stringManager.getString("IDS_SLOT_ACTIVE"), date(slot.cdate) });
                }
                for (int i = 0; i < vault.GetFreeSlotMemberTotal(); i++)
                {
                    CMMOvslotRec slot = vault.GetFreeSlotMember(i);
                    addRow(new Object[] { new Integer(slot.id), "", m_stringManager.getString("IDS_SLOT_FREE"), date(slot.cdate) });
                }
                break;
            case Resource.SLOT_ITEM:
                vault = mmoDataInfo.GetVault(node.getParent().toString());
                String label = node.toString();
                // Parses the id from the label built in BuildTree: the text from index
                // sizeofIdcSlot up to the first ']'. Example: the prefix followed by "12] TAPE1"
                // gives 12.
                int id = Integer.parseInt(label.substring(Resource.sizeofIdcSlot, label.indexOf(']')));
                // Active slots are searched first, then free ones. The parent node's label names
                // the vault.
                CMMOvslotRec slot = vault.GetActiveSlotMemberByID(id);
                if (slot == null)
                    slot = vault.GetFreeSlotMemberByID(id);
                addSlotRows(slot.vaultname, slot.id, slot.medianame, slot.randomid, slot.seqnum, slot.serialno,
                            slot.schedule, slot.cycle, slot.cdate);
                break;
            case Resource.VCD:
                // A folder's parent, and an item's grandparent, is the schedule node; its label is
                // the schedule name used for the lookup.
                schedule = mmoDataInfo.GetSchedule(node.getParent().toString());
                for (int i = 0; i < schedule.GetVCDMemberTotal(); i++)
                    addRow(vcdRow(schedule, schedule.GetVCDMember(i)));
                break;
            case Resource.VCD_ITEM:
                schedule = mmoDataInfo.GetSchedule(node.getParent().getParent().toString());
                // A single VCD is shown as label and value pairs, using column set 7's names as
                // labels and the same values its folder row would show.
                addPairs(InitColumnHeader.ColumnNames[7], vcdRow(schedule, vcdOf(schedule, node)));
                break;
            case Resource.ROTATION:
                schedule = mmoDataInfo.GetSchedule(node.getParent().toString());
                for (int i = 0; i < schedule.GetRotationMemberTotal(); i++)
                    addRow(rotationRow(schedule, schedule.GetRotationMember(i)));
                break;
            case Resource.ROTATION_ITEM:
                schedule = mmoDataInfo.GetSchedule(node.getParent().getParent().toString());
                // Same for a single rotation, with column set 6's names as labels.
                addPairs(InitColumnHeader.ColumnNames[6], rotationRow(schedule, rotationOf(schedule, node)));
                break;
            case Resource.FINDMEDIA:
                for (int i = 0; i < mmoDataInfo.FindMediaRecTotal(); i++)
                {
                    CMMOFindMediaRec rec = mmoDataInfo.GetFindMediaRec(i);
                    // Matches are separated by a blank row; none comes before the first.
                    if (i > 0)
                        addRow(new Object[] { "", "" });
                    addSlotRows(rec.vaultname, rec.slotid, rec.medianame, rec.randomid, rec.seqnum, rec.serialno,
                                rec.schedule, rec.cycle, rec.cdate);
                }
                break;
            case Resource.STATUS:
                addStatusRows();
                break;
            case Resource.REPORT_ITEM_VAULTSELECTION:
            case Resource.REPORT_ITEM_SHIPPING:
            case Resource.REPORT_ITEM_RECEVING:
            case Resource.REPORT_ITEM_INVENTORY_BYVAULT:
            case Resource.REPORT_ITEM_INVENTORY_BYMEDIA:
            case Resource.REPORT_ITEM_SHIPPING_CONTENTS:
            case Resource.REPORT_ITEM_RECEVING_CONTENTS:
                // Report lines are fetched from the server on every selection, not cached by
                // LoadData. The line buffer is cleared first so that lines from earlier reports do
                // not pile up.
                mmoDataInfo.ClearReportContentsByLine();
                m_recEnum.EnumContentsOfReport(mmoDataInfo, node.toString());
                for (int i = 0; i < mmoDataInfo.ReportContentsByLineTotal(); i++)
                    addRow(new Object[] { mmoDataInfo.GetReportContentsByLine(i) });
                break;
            // Any other type, including -1, adds no rows but still has the columns set above.
            default:
        }
    }

    /** The time as a Date, so that the table sorts it as one; it reads as MMOUtil.ShowDateTime writes it. */
    Date date(long seconds)
    {
        // Server times are in seconds. Multiplying by 1000L is done in long, so 1,000,000,000
        // becomes 1,000,000,000,000 ms without int overflow. The subclass keeps Date's ordering
        // for sorting and only changes how the date is shown.
        return new Date(seconds * 1000L)
        {
            public String toString()
            {
                return MMOUtil.ShowDateTime(getTime());
            }
        };
    }

    String yesNo(boolean b)
    {
        return m_stringManager.getString(b ? "IDS_YES" : "IDS_NO");
    }

    Object[] vaultRow(CMMOvaultRec rec)
    {
        // Columns: name, maximum slots, active slots, the local flag as yes or no (blocal 1),
        // creation date and description.
        return new Object[] { rec.vaultname, new Long(rec.maxslots), new Long(rec.actvslots), yesNo(rec.blocal == 1), date(rec.cdate), rec.descript };
    }

    Object[] vcdRow(CMMOSchedule schedule, CMMOvcdRec vcd)
    {
        // Any vcdtype other than the file-name type is labelled as a media pool VCD.
        String type = m_stringManager.getString(vcd.vcdtype == Resource.ID_VCDTYPE_FILENAME ? "IDS_VCD_LABLE_FILENAME" : "IDS_VCD_LABLE_MEDIAPOOLNAME");
        return new Object[] { schedule.schedulename + Resource.strIdcVCD + vcd.id, type, vcd.mediapool, vcd.nodename, vcd.filename, date(vcd.cdate) };
    }

    Object[] rotationRow(CMMOSchedule schedule, CMMOvrotationRec rot)
    {
        // The expiry date cell is filled only when retexpir is 1; otherwise it is null.
        return new Object[] { schedule.schedulename + Resource.strIdcRotation + rot.sequence, rot.vaultname, new Long(rot.retholddays),
            new Long(rot.retcycle), new Long(rot.retcreat), yesNo(rot.retperm == 1), yesNo(rot.retexpir == 1),
            rot.retexpir == 1 ? date(rot.retdate) : null, date(rot.cdate), rot.descript };
    }

    CMMOvcdRec vcdOf(CMMOSchedule schedule, IconNode node)
    {
        String label = node.toString();
        // Parses everything after the first occurrence of strIdcVCD as the id; a label ending in
        // the marker followed by 4 gives VCD 4.
        return schedule.GetVCDMemberByID(Integer.parseInt(label.substring(label.indexOf(Resource.strIdcVCD) + Resource.sizeofIdcVCD)));
    }

    CMMOvrotationRec rotationOf(CMMOSchedule schedule, IconNode node)
    {
        String label = node.toString();
        long sequence = Long.parseLong(label.substring(label.indexOf(Resource.strIdcRotation) + Resource.sizeofIdcRotation));
        // The label holds the sequence, so it is mapped to the rotation id before the lookup.
        return schedule.GetRotationMemberByID(schedule.GetRotationIDBySeqnum(sequence));
    }

    void addSlotRows(String vaultName, int slot, String medianame, int randomid, int seqnum, String serial,
                     String schedule, int cycle, long cdate)
    {
        // The keys are replaced in place by their display strings from the string manager.
        String[] labels = { "COL_VaultName", "COL_Slot", "COL_MediaName", "IDS_FMEDIA_LABLE_RANDOMID", "IDS_FMEDIA_LABLE_SEQNO",
            "IDS_FMEDIA_LABLE_SERIALNUM", "COL_ScheduleName", "COL_RetentionCycles", "COL_CreateDate" };
        for (int i = 0; i < labels.length; i++)
            labels[i] = m_stringManager.getString(labels[i]);
        // A slot with no media name shows blanks for random id, sequence and cycle. Otherwise the
        // random id is shown as upper-case hex: 48879 shows as BEEF.
        boolean empty = medianame == null || medianame.length() == 0;
        addPairs(labels, new Object[] { vaultName, "" + slot, medianame, empty ? "" : Integer.toHexString(randomid).toUpperCase(),
            empty ? "" : "" + seqnum, serial, schedule, empty ? "" : "" + cycle, date(cdate) });
    }

    /** The server's record of its last vault operation, then the media that operation moved (or would move). */
    void addStatusRows()
    {
        try
        {
            // A short-lived status proxy is opened on the shared database handle and destroyed
            // right after its one read.
            ASMMO_Status status = new ASMMO_Status(mmoDataInfo.mmo_sessComm);
            status.constructor(mmoDataInfo.m_dbh);
            PInteger type = new PInteger(), state = new PInteger(), start = new PInteger(), end = new PInteger();
            PString desc = new PString(), user = new PString(), host = new PString(), message = new PString();
            status.get(type, state, desc, new Integer(256), user, new Integer(64), host, new Integer(64), start, end, message, new Integer(256));
            status.destructor();
            String[] labels = { "IDS_STATUS_LABLE_OPERATION", "IDS_STATUS_LABLE_STATE", "IDS_STATUS_LABLE_START",
                "IDS_STATUS_LABLE_END", "IDS_STATUS_LABLE_USER", "IDS_STATUS_LABLE_RESULT" };
            for (int i = 0; i < labels.length; i++)
                labels[i] = m_stringManager.getString(labels[i]);
            // Any state other than ID_STATUS_ACTIVE is shown as finished.
            String stateText = m_stringManager.getString(state.value.intValue() == Resource.ID_STATUS_ACTIVE ? "IDS_STATUS_ACTIVE" : "IDS_STATUS_FINISHED");
            addPairs(labels, new Object[] { desc.value, stateText, date(start.value.intValue()), date(end.value.intValue()),
                user.value + "@" + host.value, message.value });

            PASMMO_MovementColl coll = new PASMMO_MovementColl();
            PInteger count = new PInteger();
            // Movements come in batches of up to MMO_MAX_GETRECLIST. The first request passes 1 as
            // its fifth argument and later requests pass 0. The loop ends on a short batch or on
            // an empty one. With a maximum of 100, 250 movements arrive as 100, 100 and 50;
            // exactly 200 arrive as 100, 100 and then 0.
            m_mmo.enumMovement(coll, new Integer(Resource.MMO_STATUS_TYPE_LIST), new Integer(0), new Integer(0),
                               new Integer(1), new Integer(Resource.MMO_MAX_GETRECLIST), count);
            while (count.value.intValue() > 0)
            {
                for (Enumeration e = coll.value.elements(); e.hasMoreElements(); )
                {
                    ASMMO_LWMovement move = (ASMMO_LWMovement) e.nextElement();
                    // Each row holds the media name and a "from -> to" text built by vaultName.
                    addRow(new Object[] { move.medianame, vaultName(move.fromvaultid.intValue(), move.fromslotnum.intValue())
                        + " -> " + vaultName(move.tovaultid.intValue(), move.toslotnum.intValue()) });
                }
                if (count.value.intValue() != Resource.MMO_MAX_GETRECLIST)
                    break;
                m_mmo.enumMovement(coll, new Integer(Resource.MMO_STATUS_TYPE_LIST), new Integer(0), new Integer(0),
                                   new Integer(0), new Integer(Resource.MMO_MAX_GETRECLIST), count);
            }
        }
        catch (Exception e)
        {
            // A failure ends the status view early, and the rows already added stay in the table.
            e.printStackTrace();
        }
    }

    /** Vault 0 is the library; vaults below MMO_FIRST_VAULT_ID are not listed, and only OVERFLOW of them takes media. */
    String vaultName(int id, int slot)
    {
        if (id == 0)
            return m_stringManager.getString("IDS_LIBRARY");
        String name = mmoDataInfo.GetVaultMemberByID(id);
        // An id with no listed name is shown as the overflow vault. The slot always follows: vault
        // V1, slot 5 reads as V1, a space, strIdcSlot, 5 and ']'.
        return (name.length() == 0 ? Resource.IDS_OVERFLOW_VAULTNAME : name) + " " + Resource.strIdcSlot + slot + "]";
    }

    Date serverDate()
    {
        PInteger time = new PInteger();
        try
        {
            m_mmo.serverTime(time);
            // Falls back to the local clock if the server call fails, so the callers always get a
            // date.
            return new Date(time.value.intValue() * 1000L);
        }
        catch (Exception e)
        {
            return new Date();
        }
    }

    /** Shows a refused change; an exception counts as refused. */
    void showResult(int rc)
    {
        // Only the fact of a failure is shown, not the code.
        if (rc != 0)
            MMOUtil.ShowMessageType1(m_ParentFrame, m_stringManager.getString("IDS_ERROR_MSG3"), m_stringManager);
    }

    /** Creates a vault, or edits the one obj names; the vaults are read again afterwards. */
    public void vaultDlg(ASMMDataInfo info, IconNode[] nodes, String title, Object obj)
    {
        // The dialog runs inside its constructor, and dlg.id is read as soon as it returns; the
        // flag is cleared only for that span.
        m_bCanbeShowDialog = false;
        VaultDlg dlg = new VaultDlg(m_ParentFrame, title, info, obj, m_theMainHelpDir, m_stringManager);
        m_bCanbeShowDialog = true;
        // id is false when the dialog was cancelled; nothing is sent then and no refresh follows.
        if (!dlg.id)
        {
            dlg.dispose();
            return;
        }
        // Stays -1 if a call throws before set returns.
        int rc = -1;
        try
        {
            CMMOvaultRec rec = dlg.m_vaultInfo.m_mmovaultRec;
            // Seconds since the epoch by the server's clock. It is the modification time, and also
            // the creation time of a new vault.
            int now = (int) (serverDate().getTime() / 1000L);
            ASMMO_Vault vault = new ASMMO_Vault(info.mmo_sessComm);
            // Editing binds the proxy to the existing vault's id; creating uses the constructor
            // without an id.
            if (dlg.m_bEditMode)
                vault.constructor(info.m_dbh, new Integer(rec.id));
            else
                vault.constructor(info.m_dbh);
            // The active and free slot counts are sent back unchanged from the record. When
            // editing, the creation date and the creating user keep their old values.
            rc = vault.set(new Integer(rec.id), dlg.pnlEditVault.getName(), dlg.pnlOptionVault.getName(),
                           new Integer(dlg.pnlOptionVault.cbBLocal.getState() ? 1 : 0), new Integer(dlg.pnlOptionVault.nsMaxSlots.getNum()),
                           new Integer((int) rec.actvslots), new Integer((int) rec.freeslots),
                           new Integer(dlg.m_bEditMode ? (int) rec.cdate : now), new Integer(now),
                           dlg.m_bEditMode ? rec.cuserid : m_UserName, m_UserName).intValue();
            // create or update is called only if set returned 0.
            if (rc == 0)
                rc = (dlg.m_bEditMode ? vault.update() : vault.create(new PInteger())).intValue();
            vault.destructor();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The dialog is disposed and the tree reloaded whether or not the change succeeded.
        dlg.dispose();
        showResult(rc);
        Refresh();
    }

    /** Creates a schedule with the name the dialog takes. */
    public void scheduleDlg(ASMMDataInfo info, IconNode[] nodes, String title)
    {
        m_bCanbeShowDialog = false;
        ScheduleDlg dlg = new ScheduleDlg(m_ParentFrame, title, info, m_theMainHelpDir, m_stringManager);
        m_bCanbeShowDialog = true;
        if (!dlg.id)
        {
            dlg.dispose();
            return;
        }
        int rc = -1;
        try
        {
            ASMMO_Schedule schedule = new ASMMO_Schedule(info.mmo_sessComm);
            schedule.constructor(info.m_dbh);
            // The trimmed name is the only value sent.
            rc = schedule.set(dlg.tfScheduleName.getText().trim()).intValue();
            if (rc == 0)
                rc = schedule.create(new PInteger()).intValue();
            schedule.destructor();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        dlg.dispose();
        showResult(rc);
        Refresh();
    }

    /**
     * Adds a rotation to the schedule, or edits the one item names. The rotation's proxy carries the
     * retention in its set call: the sequence number, the retention flags (1 permanent, 2 until the
     * expiration date), the description, the vault's name, the expiration date in its six parts
     * (month from 1), then the hold days, the cycles and the days since creation.
     */
    void rotationDlg(CMMOSchedule schedule, IconNode item)
    {
        String title = m_stringManager.getString(item != null ? "TLT_EditROTATION" : "TLT_CreateROTATION");
        m_bCanbeShowDialog = false;
        // For an edit, the node's label is passed to the dialog; for a new rotation, an empty
        // string.
        RotationDlg dlg = new RotationDlg(m_ParentFrame, title, mmoDataInfo, item != null ? item.getUserObject() : "",
                                          schedule, m_theMainHelpDir, m_stringManager, serverDate());
        m_bCanbeShowDialog = true;
        if (!dlg.id)
        {
            dlg.dispose();
            return;
        }
        int rc = -1;
        try
        {
            ASMMO_Rotation rotation = new ASMMO_Rotation(mmoDataInfo.mmo_sessComm);
            int sequence = dlg.pnlptionRotation_1.nsSeqNo.getNum();
            // When editing, the sequence from the dialog finds the rotation id through the
            // schedule; a new rotation is bound only to the schedule id.
            if (dlg.m_bEditMode)
                rotation.constructor(mmoDataInfo.m_dbh, new Integer(schedule.GetRotationIDBySeqnum(sequence)), new Integer(schedule.id));
            else
                rotation.constructor(mmoDataInfo.m_dbh, new Integer(schedule.id));
            PnlOptionRotation_3 retention = dlg.pnlptionRotation_3;
            Calendar c = Calendar.getInstance();
            c.setTime(retention.theDateDS.getDate());
            // The two flags can be combined: permanent together with an expiry date gives 3.
            int flags = (retention.ckRetPermanent.getState() ? 1 : 0) | (retention.ckRetExpireDate.getState() ? 2 : 0);
            // Calendar.MONTH counts from 0, hence the +1. The three empty strings are sent as they
            // are.
            rc = rotation.set(new Integer(sequence), new Integer(flags), dlg.pnlptionRotation_2.tfDescription.getText().trim(),
                              dlg.pnlptionRotation_2.coVaultName.getSelectedItem(), "", "", "",
                              new Integer(c.get(Calendar.YEAR)), new Integer(c.get(Calendar.MONTH) + 1), new Integer(c.get(Calendar.DAY_OF_MONTH)),
                              new Integer(c.get(Calendar.HOUR_OF_DAY)), new Integer(c.get(Calendar.MINUTE)), new Integer(c.get(Calendar.SECOND)),
                              new Integer(retention.nsRetHoldDays.getNum()), new Integer(retention.nsRetCycles.getNum()),
                              new Integer(retention.nsRetCreationDays.getNum())).intValue();
            if (rc == 0)
                rc = (dlg.m_bEditMode ? rotation.update() : rotation.create(new PInteger())).intValue();
            rotation.destructor();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        dlg.dispose();
        showResult(rc);
        Refresh();
    }

    /** Adds a VCD (a media pool, or a file on a host naming the media) to the schedule, or edits the one item names. */
    void vcdDlg(CMMOSchedule schedule, IconNode item)
    {
        String title = m_stringManager.getString(item != null ? "TLT_EditVCD" : "TLT_CreateVCD");
        m_bCanbeShowDialog = false;
        VCDDlg dlg = new VCDDlg(m_ParentFrame, title, mmoDataInfo, item != null ? item.getUserObject() : "",
                                schedule, m_theMainHelpDir, m_stringManager);
        m_bCanbeShowDialog = true;
        if (!dlg.id)
        {
            dlg.dispose();
            return;
        }
        int rc = -1;
        try
        {
            // The file-name radio button decides whether the pool name or the host and file names
            // are sent; the fields not chosen are sent as empty strings.
            boolean byFile = dlg.pnlOptionVCD.rbFileName.getState();
            // When editing, the existing record, found from the node's label, supplies the id, the
            // creation date and the creating user.
            CMMOvcdRec old = item != null ? vcdOf(schedule, item) : null;
            int now = (int) (serverDate().getTime() / 1000L);
            ASMMO_VCD vcd = new ASMMO_VCD(mmoDataInfo.mmo_sessComm);
            if (old != null)
                vcd.constructor(mmoDataInfo.m_dbh, new Integer(old.id));
            else
                vcd.constructor(mmoDataInfo.m_dbh);
            // The pool is taken by combo index from the pools that LoadData cached, so the
            // dialog's list must follow that same order.
            rc = vcd.set(new Integer(schedule.id), schedule.schedulename,
                         new Integer(byFile ? Resource.ID_VCDTYPE_FILENAME : Resource.ID_VCDTYPE_MEDIAPOOL),
                         new Integer(0), new Integer(0), new Integer(0), new Integer(old != null ? (int) old.cdate : now), new Integer(now),
                         old != null ? old.cuserid : m_UserName, m_UserName,
                         byFile ? "" : mmoDataInfo.GetMediaPoolMember(dlg.m_coMPoolItemIndex).poolname, "",
                         byFile ? dlg.pnlOptionVCD.tfHostName.getText().trim() : "",
                         byFile ? dlg.pnlOptionVCD.tfFileName.getText().trim() : "", "").intValue();
            if (rc == 0)
                rc = (old != null ? vcd.update() : vcd.create(new PInteger())).intValue();
            vcd.destructor();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        dlg.dispose();
        showResult(rc);
        Refresh();
    }

    /** Finds the media in the vaults' slots by name, random id and sequence, or by serial number. */
    public void FindMedia()
    {
        m_bCanbeShowDialog = false;
        FindMediaDlg dlg = new FindMediaDlg(m_ParentFrame, m_stringManager.getString("IDS_TOPMENU_MSG1_SUB4"), mmoDataInfo,
                                            m_theMainHelpDir, m_stringManager);
        m_bCanbeShowDialog = true;
        if (!dlg.id)
        {
            dlg.dispose();
            return;
        }
        String name = dlg.pnlFindByTape.tfTapeName.getText().trim();
        // The random id is entered in hex: BEEF parses to 48879. It is parsed as a long and then
        // cast, so FFFFFFFF becomes -1 as an int.
        int randomId = dlg.bFindBySerialNum ? 0 : (int) Long.parseLong(dlg.pnlFindByTape.mxtfRandomID.getText().trim(), 16);
        int sequence = dlg.pnlFindByTape.nsSeqNo.getNum();
        String serial = dlg.pnlFindBySerial.itfSerialNum.getText().trim();
        // Earlier results are cleared, so the find media view shows only this search.
        mmoDataInfo.ClearFindMediaRec();
        for (int i = 0; i < mmoDataInfo.GetVaultMemberTotal(); i++)
        {
            try
            {
                ASMMO_Vault vault = new ASMMO_Vault(mmoDataInfo.mmo_sessComm);
                vault.constructor(mmoDataInfo.m_dbh, new Integer(((CMMOVault) mmoDataInfo.m_VaultMemberArray.get(i)).m_mmovaultRec.id));
                PASMMO_SlotColl coll = new PASMMO_SlotColl();
                PInteger count = new PInteger();
                Integer max = new Integer(Resource.MMO_MAX_SLOT_GETRECLIST);
                // Each vault's slots are read in batches of up to MMO_MAX_SLOT_GETRECLIST. The
                // first request passes 1 and later requests pass 0, until a batch comes back
                // short.
                vault.enumSlot(coll, new Integer(1), max, count, new Integer(0));
                while (count.value.intValue() > 0)
                {
                    for (Enumeration e = coll.value.elements(); e.hasMoreElements(); )
                    {
                        ASMMO_LWSlot slot = (ASMMO_LWSlot) e.nextElement();
                        // The serial search compares exactly. The tape search needs the name
                        // (ignoring case), the random id and the sequence all to be equal.
                        boolean match = dlg.bFindBySerialNum ? serial.equals(slot.serialno)
                            : name.equalsIgnoreCase(slot.medianame) && randomId == slot.randomid.intValue() && sequence == slot.seqnum.intValue();
                        if (match)
                        {
                            CMMOFindMediaRec rec = new CMMOFindMediaRec();
                            rec.SetValue(slot);
                            mmoDataInfo.AddFindMediaRec(rec);
                        }
                    }
                    if (count.value.intValue() != max.intValue())
                        break;
                    vault.enumSlot(coll, new Integer(0), max, count, new Integer(0));
                }
                vault.destructor();
            }
            catch (Exception e)
            {
                // A vault that fails is skipped, and the search continues with the next one.
                e.printStackTrace();
            }
        }
        dlg.dispose();
        // The results are shown through the find media node, which FillTable renders from the
        // collected records.
        selectTree(m_nodes[5]);
        // The warning is shown after the empty result view has been selected.
        if (mmoDataInfo.FindMediaRecTotal() == 0)
            MMOUtil.ShowMessageType0(m_ParentFrame, m_stringManager.getString("IDS_WARNING_MSG13"), m_stringManager);
    }

    /**
     * Runs a vault cycle on the server and commits it: media move between the library and the
     * vaults by the rotations' rules, and the cycle's reports are written (and mailed when the
     * e-mail option of the File menu is checked).
     */
    public void StartVaultCycle()
    {
        // Declining the confirmation does nothing.
        if (!MMOUtil.QuestionMessageType0(m_ParentFrame, m_stringManager.getString("IDS_WARNING_MSG4"), m_stringManager))
            return;
        m_bCanbeShowDialog = false;
        ProgressWindow progress = new ProgressWindow(m_stringManager.getString("IDS_TOPMENU_MSG1_SUB2"), m_ParentFrame);
        progress.setVisible(true);
        int rc = -1;
        try
        {
            progress.setValue(10);
            // The commit runs only if the start returned 0. The e-mail menu item's check state is
            // sent as 1 or 0.
            rc = m_mmo.startVaultCycle("", "", new Integer(0), new Integer(0)).intValue();
            progress.setValue(50);
            if (rc == 0)
                rc = m_mmo.commitVaultCycle("", "", new Integer(m_admin.emailOptionMI.getState() ? 1 : 0)).intValue();
            progress.setValue(100);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The progress window is closed and the flag restored even after an exception.
        progress.setVisible(false);
        progress.dispose();
        m_bCanbeShowDialog = true;
        showResult(rc);
        Refresh();
        // Status is selected after the refresh, so the table shows the last operation and its
        // movements.
        selectTree(m_nodes[6]);
    }

    /** Works out the vault cycle as it would run the given number of days from now, without moving anything. */
    public void SimulateVaultCycle()
    {
        m_bCanbeShowDialog = false;
        SimulateVCycleOptionDlg dlg = new SimulateVCycleOptionDlg(m_ParentFrame, m_stringManager.getString("IDS_TOPMENU_MSG1_SUB3"),
                                                                  mmoDataInfo, m_theMainHelpDir, m_stringManager);
        m_bCanbeShowDialog = true;
        // The dialog is disposed before id is read. Only its id flag is used here, and the day
        // count arrives through mmoDataInfo.
        dlg.dispose();
        if (!dlg.id)
            return;
        try
        {
            // Target time is the server's current time plus the days in seconds; 7 days adds
            // 604800.
            int when = (int) (serverDate().getTime() / 1000L) + mmoDataInfo.getNumOfDays() * DAY;
            // The collection passed here is not read afterwards; the view then shows the status
            // node.
            m_mmo.enumMovement(new PASMMO_MovementColl(), new Integer(Resource.MMO_STATUS_TYPE_CYCLE), new Integer(0), new Integer(when),
                               new Integer(1), new Integer(Resource.MMO_MAX_GETRECLIST), new PInteger());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        selectTree(m_nodes[6]);
    }

    /** Exports from the library every tape that the vault cycles sent to an off-site vault. */
    public void ExportAllTapes()
    {
        if (!MMOUtil.QuestionMessageType0(m_ParentFrame, m_stringManager.getString("IDS_WARNING_MSG11"), m_stringManager))
            return;
        int rc = -1;
        try
        {
            rc = m_mmo.exportAllTapes().intValue();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        showResult(rc);
        // No refresh follows; only the status node is selected again.
        selectTree(m_nodes[6]);
    }

    /**
     * A localised menu item wired to one listener.
     */
    JMenuItem menuItem(String key, ActionListener listener)
    {
        JMenuItem item = new JMenuItem(m_stringManager.getString(key));
        item.addActionListener(listener);
        return item;
    }

    /** The context menu of the tree node at x, y: what can be done with a node of its type. */
    public void showMenu(int x, int y, final IconNode[] nodes)
    {
        TreePath path = m_tree.getPathForLocation(x, y);
        if (path == null)
            return;
        // The clicked node is selected first, which also fills the table with its rows.
        m_tree.setSelectionPath(path);
        final IconNode node = (IconNode) path.getLastPathComponent();
        JPopupMenu menu = new JPopupMenu();
        switch (typeOf(node))
        {
            case Resource.MEDIASERVER_ITEM:
                // Action items are taken from m_admin by index.
                menu.add(m_admin.InvokeActions(0));
                menu.add(m_admin.InvokeActions(1));
                menu.add(m_admin.InvokeActions(2));
                menu.add(m_admin.InvokeActions(Resource.ID_EXPORTALL));
                break;
            case Resource.VAULT:
                menu.add(m_admin.InvokeActions(13));
                break;
            case Resource.VAULT_ITEM:
                menu.add(menuItem("TLT_EditVAULT", new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        vaultDlg(mmoDataInfo, nodes, m_stringManager.getString("TLT_EditVAULT"), node.getUserObject());
                    }
                }));
                break;
            case Resource.SCHEDULE:
                menu.add(m_admin.InvokeActions(14));
                break;
            case Resource.VCD:
            case Resource.VCD_ITEM:
            case Resource.ROTATION:
            case Resource.ROTATION_ITEM:
                // One branch serves four types: folder decides between create and edit, and vcd
                // decides which dialog opens. The schedule is the node's parent for a folder and
                // its grandparent for an item.
                final boolean folder = typeOf(node) == Resource.VCD || typeOf(node) == Resource.ROTATION;
                final boolean vcd = typeOf(node) == Resource.VCD || typeOf(node) == Resource.VCD_ITEM;
                final CMMOSchedule schedule = mmoDataInfo.GetSchedule((folder ? node.getParent() : node.getParent().getParent()).toString());
                String key = vcd ? (folder ? "TLT_CreateVCD" : "TLT_EditVCD") : (folder ? "TLT_CreateROTATION" : "TLT_EditROTATION");
                menu.add(menuItem(key, new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        if (vcd)
                            vcdDlg(schedule, folder ? null : node);
                        else
                            rotationDlg(schedule, folder ? null : node);
                    }
                }));
                break;
            case Resource.FINDMEDIA:
                menu.add(m_admin.InvokeActions(3));
                break;
            default:
                // Any other node gets only action 0.
                menu.add(m_admin.InvokeActions(0));
        }
        // Shown at the click point, in the tree's coordinates.
        menu.show(m_tree, x, y);
    }
}
