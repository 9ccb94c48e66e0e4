/*
 * Keeps a tree of server groups and their member hosts on screen, with nodeMap as a list that
 * lines up entry for entry with the tree's rows. Each group is a header entry with an empty hostID
 * followed by its hosts, and entries are kept ordered by groupID and then hostID, which the search
 * and insert loops depend on. Mutators called with flag true first send the change through
 * qmGroupQuery and report rejected input in a MsgBox; with flag false they only change the local
 * view. refresh rebuilds everything from qmGroupQuery's group and host lists.
 */
package cai.arcserve.queue;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.comm.ClientComm;
import cai.util.Debug;

import java.awt.Image;
import java.util.Hashtable;
import java.util.Vector;

import fennelix.mct.MlTree;

public final class QmGroupView {
	public static final Image imgARCGroup = MediaServer.server.quickImage("jsilist1.gif|0");
	public static final Image imgDefaultHost = MediaServer.server.quickImage("jsilist1.gif|1");
	public static final Image imgHost = MediaServer.server.quickImage("mswrksta.gif|0");
	public static final Image imgGroup = MediaServer.server.quickImage("jsilist1.gif|3");
	/**
	 * A leading space plus two localized strings; getHostList, addGroup and renameGroup compare it
	 * trimmed, while the other checks use the exact string.
	 */
	static final String defaultGroupID = new StringBuffer().append(" ").append(QmTopFrame.stringManager.getString("ARCserveName")).append(QmTopFrame.stringManager.getString("Servers")).toString();
	/**
	 * Entry i describes tree row i, so every insert or remove here is paired with the same change
	 * to the tree at the same index.
	 */
	private Vector nodeMap = new Vector();
	/**
	 * Scratch value for the comparison in addGroup's loop.
	 */
	int result;
	/**
	 * The host placed under the default group by newRoot.
	 */
	String hostSelected;
	QmGroupQuery qmGroupQuery;
	public MlTree tree = new MlTree();
	Object context;
	/**
	 * Only ever cleared here.
	 */
	Hashtable filterHash = new Hashtable();
		
    /**
     * The context must be a QmPanel, since its shared applet supplies the credentials for
     * qmGroupQuery.init, which runs before refresh so the first build can read group lists.
     */
    public QmGroupView(Object obj, String s, ClientComm theComm) {
        context = obj;
        hostSelected = s;
        qmGroupQuery = new QmGroupQuery(context, theComm);
		qmGroupQuery.init(hostSelected, ((QmPanel) context).theSharedApplet.getUsername(), ((QmPanel) context).theSharedApplet.getPassword());
		refresh();
    }
    
	
    /**
     * Returns the view held by the given QmPanel; any other object type causes a
     * ClassCastException.
     */
    public static final QmGroupView server(Object obj) {
        return ((QmPanel) obj).qmGroupView;
    }
	
	public final QmGroupQuery getQmGroupQuery() {
		return qmGroupQuery;
	}

	public void recover(ClientComm theComm) {
        qmGroupQuery.recover(theComm);
	}
    

    /**
     * Re-initializes the query for the new host and rebuilds the whole tree, so the default group
     * then shows this host.
     */
    public void selectHost(String s) {
        hostSelected = s;
		qmGroupQuery.init(hostSelected, ((QmPanel) context).theSharedApplet.getUsername(), ((QmPanel) context).theSharedApplet.getPassword());
		refresh();
    }

	/**
	 * Returns null for an unknown group and an empty array for a group with no hosts. The default
	 * group yields only the entry right after its header; if none exists, getGroupKeyAt returns an
	 * empty GroupKey and the result is one empty string.
	 */
	public String[] getHostList(String groupID) {
		int i = findPos(groupID, "");
		String as[] = null;
		if (i == -1)
			return null;
		if (groupID.trim().equals(defaultGroupID.trim())) {
			as = new String[1];
			as[0] = getGroupKeyAt(i + 1).hostID;
		}
		else {
			Vector vector = new Vector();
			for (int j = i + 1; j < nodeMap.size()
			    && ((GroupKey) nodeMap.elementAt(j)).groupID.equals(groupID); j++)
				vector.addElement(((GroupKey) nodeMap.elementAt(j)).hostID);
			
			String as1[] = new String[vector.size()];
			vector.copyInto(as1);
			as = as1;
		}
		return as;
	}

	/**
	 * Linear scan that relies on the ordering. It skips smaller groups, gives -1 at the first
	 * larger group, and inside a matching group gives -1 at the first larger hostID. For example,
	 * with [(A,""),(A,h1),(B,"")], findPos("A","h1") passes index 0 because "" is smaller than
	 * "h1" and returns 1, while findPos("A","") returns the header at 0.
	 */
	public synchronized int findPos(String s, String s1) {
		for (int i = 0; i < nodeMap.size(); i++) {
			int j = ((GroupKey) nodeMap.elementAt(i)).groupID.compareTo(s);
			if (j < 0)
				continue;
			if (j == 0) {
				for (; i < nodeMap.size()
				    && ((GroupKey) nodeMap.elementAt(i)).groupID
				    .equals(s); i++) {
					int i1 = ((GroupKey) nodeMap.elementAt(i)).hostID
					    .compareTo(s1);
					if (i1 >= 0) {
						if (i1 == 0)
							return i;
						return -1;
					}
				}
			}
			return -1;
		}
		return -1;
	}

	/**
	 * Appends without a search, so it is meant for an empty nodeMap, as refresh does, making the
	 * default header row 0 and the selected host row 1.
	 */
	public synchronized void newRoot(String s) {
		nodeMap.addElement(new GroupKey(defaultGroupID, ""));
		tree.addRow(1, true, true, 0, imgARCGroup, defaultGroupID);
		nodeMap.addElement(new GroupKey(defaultGroupID, s));
		tree.addRow(2, false, false, 1, imgDefaultHost, s);
	}

	public synchronized int addHost(String s, String s1) {
		return addHost(s, s1, false);
	}

	/**
	 * The server is told before any local duplicate check, so a duplicate still reaches
	 * qmGroupQuery and is then only reported here.
	 */
	public synchronized int addHost(String s, String s1, boolean flag) {
		if (s.equals(defaultGroupID)) {
			if (flag)
				(new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager"), 0,
				    new StringBuffer().append(QmTopFrame.stringManager.getString("msgCantAddToGroup")).append(s)
				    .append(QmTopFrame.stringManager.getString("msgPleaseAddToNewGroup")).toString()))
				    .setVisible(true);
			return -1;
		}
		if (s1.length() == 0)
			return -1;
		if (flag)
			qmGroupQuery.addHost(CheyUtil.to8859Enc(s), CheyUtil.to8859Enc(s1));
		for (int i = 0; i < nodeMap.size(); i++) {
			// The first entry whose groupID is not smaller is the group's header if the group
			// exists; a larger one means the group is absent.
			int j = ((GroupKey) nodeMap.elementAt(i)).groupID.compareTo(s);
			if (j >= 0) {
				if (j != 0)
					return -1;
				for (; i < nodeMap.size()
				    && ((GroupKey) nodeMap.elementAt(i)).groupID
				    .equals(s); i++) {
					int l = ((GroupKey) nodeMap.elementAt(i)).hostID
					    .compareTo(s1);
					if (l < 0)
						continue;
					// Inserting before the first larger hostID keeps the group ordered, and the
					// job view is refreshed only while this group's header row is selected.
					if (l > 0) {
						nodeMap.insertElementAt(new GroupKey(s, s1), i);
						tree.addRow(3, false, false, i,
						    imgHost, s1);
						if (getSelectedGroupKey().groupID
						    .equals(s)
						    && getSelectedGroupKey().hostID
						    .length() == 0)
							QmJobView.server(context)
							    .refresh();
					}
					else if (flag)
						(new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager"), 0,
						    new StringBuffer().append(QmTopFrame.stringManager.getString("msgMember"))
						    .append(s1).append(QmTopFrame.stringManager.getString("msgQuoteAlreadyExisted"))
						    .toString()))
						    .setVisible(true);
					return 0;
				}
				
				// Every existing host compares smaller, so the new host goes right after the
				// group's last entry.
				nodeMap.insertElementAt(new GroupKey(s, s1), i);
				tree.addRow(3, false, false, i, imgHost, s1);
				if (getSelectedGroupKey().groupID.equals(s)
				    && getSelectedGroupKey().hostID.length() == 0)
					QmJobView.server(context).refresh();
			}
		}
		
		return -1;
	}

	public void deleteHost(GroupKey groupkey) {
		deleteHost(groupkey.groupID, groupkey.hostID);
	}

	public void deleteHost(String s, String s1) {
		deleteHost(s, s1, false);
	}

	public void deleteHost(String s, String s1, boolean flag) {
		if (s.equals(defaultGroupID)) {
			if (flag)
				(new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager"), 0,
				    new StringBuffer().append(QmTopFrame.stringManager.getString("msgCantDeleteMember"))
				    .append(s).toString())).setVisible(true);
			return;
		}
		if (s1.length() == 0)
			return;
		if (flag)
			qmGroupQuery.deleteHost(CheyUtil.to8859Enc(s), CheyUtil.to8859Enc(s1));
		_deleteHost(s, s1);
	}

	/**
	 * If the removed row was selected, the selection moves to the row that slid into its index, or
	 * to the one before it when the last row was removed.
	 */
	private synchronized void _deleteHost(String s, String s1) {
		int i = findPos(s, s1);
		if (i != -1) {
			int j = tree.getSelectedRow();
			nodeMap.removeElementAt(i);
			tree.deleteRows(1, i, 1);
			if (j == i)
				if (i >= nodeMap.size())
					tree.selectRow(i - 1, true);
				else tree.selectRow(i, true);
		}
	}

    public void addGroup(String s) {
        addGroup(s, false);
    }

	/**
	 * Without flag, neither the default-name check nor the server call happens, so refresh can
	 * rebuild groups silently.
	 */
	public synchronized void addGroup(String s, boolean flag) {
		if (flag && s.trim().equals(defaultGroupID.trim())) {
			(new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager"), 0, new StringBuffer().append(QmTopFrame.stringManager.getString("msgGroupQuote")).append(s).append(QmTopFrame.stringManager.getString("msgQuoteAlreadyExisted")).toString())).setVisible(true);
            return;
		}

		if (s.length() == 0) {
			if (flag)
				(new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager"),
				    0, QmTopFrame.stringManager.getString("msgIlegalGroupName"))).setVisible(true);
		    return;
		}
		
		if (flag)
			qmGroupQuery.addGroup(CheyUtil.to8859Enc(s));

		int i;
		for (i = 0; i < nodeMap.size(); i++) {
			if ((result = ((GroupKey) nodeMap.elementAt(i)).groupID
			    .compareTo(s)) >= 0) {
				if (result > 0) {
					nodeMap.insertElementAt(new GroupKey(s, ""), i);
					tree.addRow(2, true, false, i, imgGroup, s);
				}
				else if (flag)
				    (new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager"), 0,
					new StringBuffer().append(QmTopFrame.stringManager.getString("msgGroupQuote"))
					.append(s).append(QmTopFrame.stringManager.getString("msgQuoteAlreadyExisted"))
					.toString())).setVisible(true);
				return;
			}
		}

		// No existing group compares larger, so the header is appended at the end.
		nodeMap.insertElementAt(new GroupKey(s, ""), i);
		tree.addRow(2, true, false, i, imgGroup, s);
	}

	public synchronized void renameGroup(String s, String s1) {
		renameGroup(s, s1, false);
	}

	public synchronized void renameGroup(String s, String s1, boolean flag) {
		if (s.equals(defaultGroupID)) {
			if (flag)
				(new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager"),
				    0,
				    new StringBuffer().append(QmTopFrame.stringManager.getString("msgCantRenameGroup")).append(s)
				    .append("!").toString())).setVisible(true);
			return;
		}
		// The new name is checked trimmed so that a blank name or a spaced form of the default
		// group is refused.
		if (s1.trim().length() == 0 || s1.trim().equals(defaultGroupID.trim())) {
			if (flag)
				(new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager"), 0,
				    QmTopFrame.stringManager.getString("msgIlegalGroupName"))).setVisible(true);
			return;
		}
		if (findPos(s1, "") != -1) {
			if (flag)
				(new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager"), 0,
				    new StringBuffer().append(QmTopFrame.stringManager.getString("msgGroupQuote")).append(s1)
				    .append(QmTopFrame.stringManager.getString("msgQuoteAlreadyExisted")).toString()))
				    .setVisible(true);
			return;
		}
		if (flag)
			qmGroupQuery.renameGroup(CheyUtil.to8859Enc(s), 
			    CheyUtil.to8859Enc(s1));
		
		int i = findPos(s, "");
		if (i == -1)
			return;
		// Remembers the selected host within the old group, which is empty when its header was
		// selected, so the selection can be restored under the new name.
		String s2 = null;
		if (getSelectedGroupKey().groupID.equals(s))
			s2 = getSelectedGroupKey().hostID;
		Boolean boolean1 = (Boolean) tree
		    .getRowValue(i, "rowIsExpanded");
		Vector vector = new Vector();
		tree.setStrings(i, s1);
		int j;
		// _deleteHost removes the row at j, so the next row of the group moves into place
		for (j = i; j < nodeMap.size()
		    && ((GroupKey) nodeMap.elementAt(j)).groupID
		    .equals(s); ) {
			vector.addElement(new GroupKey(s1,
			    ((GroupKey) nodeMap
			    .elementAt(j)).hostID));
			_deleteHost(((GroupKey) nodeMap.elementAt(j)).groupID,
			    ((GroupKey) nodeMap.elementAt(j)).hostID);
		}
		
		// Re-adding each entry with flag false places the header and hosts at the positions
		// ordered for the new name. For example, renaming B to D moves (B,"") and (B,h1) to (D,"")
		// and (D,h1) after any C entries.
		for (int k = 0; k < vector.size(); k++)
			if (((GroupKey) vector.elementAt(k)).hostID.length() == 0)
				addGroup(((GroupKey) vector.elementAt(k)).groupID);
			else
				addHost(((GroupKey) vector.elementAt(k)).groupID,
				    ((GroupKey) vector.elementAt(k)).hostID);
		
		if (boolean1.booleanValue()) {
			int l = findPos(s1, "");
			tree.expandRow(l, true);
		}
		if (s2 != null) {
			int i1 = findPos(s1, s2);
			tree.selectRow(i1, true);
		}
	}

    public void deleteGroup(String s) {
        deleteGroup(s, false);
    }

	public synchronized void deleteGroup(String s, boolean flag) {
		if (s.equals(defaultGroupID)) {
			if (flag)
				(new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager"), 0,
				    new StringBuffer().append(QmTopFrame.stringManager.getString("msgCantDeleteDefaultGroup"))
				    .append(s).toString())).setVisible(true);
			return;
		}
		if (flag)
			qmGroupQuery.deleteGroup(CheyUtil.to8859Enc(s));
		
		int i = findPos(s, "");
		if (i != -1) {
			int j = tree.getSelectedRow();
			int k;
			// The update deletes the tree row at k after the body removes the same entry, and k
			// never advances, so the group's rows are removed one by one at index i.
			for (k = i; k < nodeMap.size()
			    && ((GroupKey) nodeMap.elementAt(k)).groupID
			    .equals(s); tree.deleteRows(1, k, 1))
				nodeMap.removeElementAt(k);
			
			// Because k still equals i here, the selection moves only when the deleted header row
			// was selected.
			if (j == k)
				if (k >= nodeMap.size())
					tree.selectRow(i - 1, true);
				else
					tree.selectRow(k, true);
		}
	}

	public synchronized void refresh() {
		filterHash.clear();
		// Layout stays frozen while rows are rebuilt and is unfrozen before row 0 is selected.
		tree.setValue("layoutFrozen", true);
		nodeMap.setSize(0);
		tree.deleteAllRows();
		newRoot(hostSelected);
		String as[] = qmGroupQuery.getGroupList();
		if (as != null)
			for (int i = 0; i < as.length; i++) {
				addGroup(CheyUtil.toDefaultEnc(as[i]));
				// Hosts are requested with the group name as it came from the server, but filed
				// under the converted name used for the header.
				String as1[] = qmGroupQuery
				    .getHostList(as[i]);
				if (as1 != null)
					for (int j = 0; j < as1.length; j++)
						addHost(CheyUtil.toDefaultEnc(as[i]),
						    as1[j], false);
				
			}
		
		tree.setValue("layoutFrozen", false);
		tree.selectRow(0, false);
	}

	/**
	 * Returns an empty GroupKey instead of throwing when the index is out of range.
	 */
	public GroupKey getGroupKeyAt(int i) {
		if (i < 0 || i >= nodeMap.size())
			return new GroupKey("", "");
		else
			return (GroupKey) nodeMap.elementAt(i);
	}

	public GroupKey getSelectedGroupKey() {
		// With no selection, row 0 is selected as a side effect, so nodeMap must not be empty.
		int i = tree.getSelectedRow();
		if (i == -1) {
			i = 0;
			tree.selectRow(i, false);
		}
		return (GroupKey) nodeMap.elementAt(i);
	}

	/**
	 * Clears and releases every reference and destroys the query, so the view cannot be used after
	 * this call.
	 */
	public void destroy() {
		Debug.out(1073741824, new StringBuffer().append(getClass().getName()).append("destory(): Called").toString());
		if (context != null)
			context = null;
		if (nodeMap != null) {
			nodeMap.removeAllElements();
			nodeMap = null;
		}
		if (tree != null)
			tree = null;
		if (hostSelected != null)
			hostSelected = null;
		if (qmGroupQuery != null) {
			qmGroupQuery.destroy();
			qmGroupQuery = null;
		}
		if (filterHash != null) {
			filterHash.clear();
			filterHash = null;
		}
	}
}
