/*
 * Builds and maintains the physical device tree: a Vector of PNode row keys kept row-for-row with
 * an MlTree, plus a catalog Hashtable mapping each key to its Adapter, Device, Changer or Media
 * object. refresh queries DmPhysicalQuery and fills both, either as adapters with their devices
 * and changers (adapter mode) or as root-level devices and changers (device mode). Changer slots
 * start as folder rows of up to 50 slots with placeholder children, which addSlotRange and
 * addFolderSlots replace with real media rows when asked for. Each finished build is saved as a
 * per-host, per-mode snapshot, so setMode can swap layouts without a new query. Callback data
 * arrives through update, which patches the current view and the other mode's snapshot.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Config_Group;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.comm.ClientComm;
import cai.util.Debug;

import com.objectspace.jgl.Pair;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeRowDefinition;

/**
 * Runs as a Runnable so that startup can do the callback setup, database open and first
 * enumeration on a separate thread from the caller.
 */
public final class DmPhysicalView extends DmView implements Runnable {
	/**
	 * Receives the tree in run, so setParent must be called before startup.
	 */
	PnlTreeDevice parent;

	/**
	 * Row keys in display order: element i is the PNode for tree row i. Every insertion or removal
	 * here is mirrored in tree at the same index, which getSelectedKey and the position lookups
	 * rely on. Slot placeholder rows all hold one shared DUMMY node until addFolderSlots
	 * overwrites them.
	 */
	Vector nodeMap = new Vector(50, 50);
	/**
	 * DevicePos entries that locate each device or changer row by adapter, SCSI ID and LUN,
	 * holding one position per view mode; setDevicePos fills them during refresh.
	 */
	Vector devicePosIndex = new Vector(50, 50);
	/**
	 * Same Hashtable object as the panel's physicalViewCatalog (cacheUpdateView reassigns both
	 * together). Maps PNode keys to Adapter, Device, Changer or Media objects.
	 */
	Hashtable catalog;
	MlTree tree = new MlTree();

	/**
	 * Two flat configuration lists, each a node vector paired with its own tree; addC and deleteC
	 * keep each vector and its tree in step by index.
	 */
	Vector nodeMapChgConfig = new Vector();
	MlTree treeChgConfig = new MlTree();
	Vector nodeMapDevConfig = new Vector();
	MlTree treeDevConfig = new MlTree();

	/**
	 * Points at one of the configuration pairs above, as chosen by setConfigMode; null until that
	 * is called.
	 */
	Vector nodeMapC;
	MlTree treeC;

	Object context;
	public final static int ADAPTER_MODE = 0;
	public final static int DEVICE_MODE = 1;
	/**
	 * Current view mode. lastMode and lastHost record the mode and host the tree's rows were last
	 * built for, so expand states are saved only while the rows still belong to the session host.
	 */
	int mode;
	int lastMode;
	String lastHost = "";
	/**
	 * Per-mode snapshots taken by saveCache. The vector and table are shallow clones, so they
	 * share the PNode, Device, Changer and Media objects with the live view. The host string tells
	 * cacheUpdateView whether a snapshot can be used for the current host.
	 */
	Vector cacheAdapterNodeMap = null;
	Hashtable cacheAdapterCatalog = null;
	String cacheAdapterHost = null;
	Vector cacheDeviceNodeMap = null;
	Hashtable cacheDeviceCatalog = null;
	String cacheDeviceHost = null;
	/**
	 * Expanded flag per PNode and selected row per mode. These are saved before rows are rebuilt
	 * and applied again by recoverState, redrawNodes and refresh; -1 means no row was saved.
	 */
	Hashtable rowAdapterExpandStates = new Hashtable();
	Hashtable rowDeviceExpandStates = new Hashtable();
	int rowAdapterSelected = -1;
	int rowDeviceSelected = -1;
	/**
	 * Performs the server queries for this view and holds the session hostname.
	 */
	DmPhysicalQuery dmPhysicalQuery;

	/**
	 * Looks up the panel's instance; context must be a DmPanel, or the cast throws
	 * ClassCastException.
	 */
	public final static DmPhysicalView server(Object context) {
		return ((DmPanel) context).dmPhysicalView;
	}

	// ===============
	// == Public ====
	// ===============
	public DmPhysicalView(Object context, ClientComm clientComm, String machine) {
		this.context = context;
		dmPhysicalQuery = new DmPhysicalQuery(context, clientComm, machine);
		// Adopts the panel's catalog object rather than a copy, so entries added here are visible
		// through DmPanel.physicalViewCatalog.
		catalog = ((DmPanel) context).physicalViewCatalog;
		mode = DmPhysicalView.ADAPTER_MODE;
	}

	public void recover(ClientComm client) {
		// Drops both snapshots so that a later setMode cannot swap in views built over the
		// previous connection.
		clearCache();
		try {
			dmPhysicalQuery.recover(client);
			((DmPanel) context).openDB();
		} catch (Exception e) {
			// A failed reconnect or database open is only printed; refresh below still runs and
			// rebuilds from whatever the query object then returns.
			e.printStackTrace();
		}
		refresh();
	}

	public final int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
		// Uses the cached layout for the new mode when one exists for this host. Otherwise
		// cacheUpdateView returns false and a full server refresh builds it.
		if (!cacheUpdateView(dmPhysicalQuery.hostname, this.mode))
			refresh();
	}

	public void setParent(PnlTreeDevice parent) {
		this.parent = parent;
	}

	public void setSessionHost(String hostname) {
		// Saved expand states and selections are keyed to the previous host's nodes, so they are
		// dropped before the session switches.
		rowAdapterExpandStates.clear();
		rowDeviceExpandStates.clear();
		rowAdapterSelected = rowDeviceSelected = -1;
		dmPhysicalQuery.startSession(hostname);
	}

	public String getSessionHost() {
		return dmPhysicalQuery.hostname;
	}

	/**
	 * Linear search using PNode.equals; the first match wins, which matters for the shared DUMMY
	 * placeholder key.
	 */
	public synchronized int findPos(PNode node) {
		int size = nodeMap.size();
		for (int pos = 0; pos < size; pos++)
			if (node.equals((PNode) nodeMap.elementAt(pos)))
				return pos;
		return -1;
	}

	/**
	 * Decides whether the row at pos belongs to the same parent as node, so that node can be
	 * inserted after it. Type 1 matches any position, and so do types 2 and 4 in device mode.
	 * Other types must match the ID parts they share with their parent; for example, types 3 and 7
	 * need equal adapter, device and changer IDs. A position past the end yields false.
	 */
	public synchronized boolean parentSiblingFound(PNode node, int pos) {
		int nodeType = node.nodeType();
		if (nodeType == 1)
			return true;
		if (mode == DEVICE_MODE && (nodeType == 2 || nodeType == 4))
			return true;
		try {
			PNode siblingNode = (PNode) nodeMap.elementAt(pos);
			switch (nodeType) {
			case 2:
			case 4:
				if (siblingNode.idAdapter.equals(node.idAdapter))
					return true;
				break;
			case 3:
			case 7:
				if (siblingNode.idAdapter.equals(node.idAdapter) && siblingNode.idDevice.equals(node.idDevice)
						&& siblingNode.idChanger.equals(node.idChanger))
					return true;
				break;
			case 5:
			case 6:
			case 8:
				if (siblingNode.idAdapter.equals(node.idAdapter) && siblingNode.idChanger.equals(node.idChanger))
					return true;
				break;
			default:
				return false;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			return false;
		}
		return false;
	}

	/**
	 * Scans from the end, so the result is the last row of the parent's existing subtree, and
	 * inserting after it makes node the parent's last child. Root-level types return size - 1, and
	 * an empty nodeMap returns -1.
	 */
	public int findLastParentSibling(PNode node) {
		for (int pos = nodeMap.size() - 1; pos >= 0; pos--)
			if (parentSiblingFound(node, pos))
				return pos;
		return -1;
	}

	/**
	 * Starts at the last sibling row and moves backwards, returning the first type-8 row whose
	 * startSlot..endSlot range contains slot. For example, slot 73 matches the folder covering
	 * 51..100. Returns -1 if there is none.
	 */
	public int findSlotFolder(PNode node, int slot) {
		int startPos;
		if ((startPos = findLastParentSibling(node)) == -1)
			return -1;
		for (; startPos >= 0; startPos--) {
			PNode siblingPNode = (PNode) nodeMap.elementAt(startPos);
			if (siblingPNode.nodeType() == 8 && siblingPNode.startSlot <= slot
					&& siblingPNode.endSlot >= slot)
				return startPos;
		}
		return -1;
	}

	/**
	 * A position out of range gives null instead of throwing.
	 */
	public PNode getNodeKey(int pos) {
		PNode node;
		try {
			node = (PNode) nodeMap.elementAt(pos);
		} catch (ArrayIndexOutOfBoundsException e) {
			return null;
		}
		return node;
	}

	/**
	 * Inserts slot-folder rows of up to 50 slots each after the changer's subtree, each followed
	 * by placeholder rows that addFolderSlots later overwrites with real media. nodeMap gets its
	 * rows one at a time, while the tree rows are collected and added in one addRows call at
	 * firstPos + 1, which keeps both in step. The expand argument is not read.
	 */
	public synchronized void addFolderList(Changer changer, String adapterID, String changerID, Hashtable expand,
			int changerCount, int offset) {
		// The slot count comes from the refreshed hardware info, so this call must run before
		// changer.slots is read.
		changer.updateHWInfo();
		int pos = -1;
		int firstPos = -1;
		int rowCount = 0;
		int slots = changer.slots;
		// Progress denominator: with changerCount 4 and 120 slots, totalSlots is 480.
		int totalSlots = changerCount * slots;
		if (slots <= 0)
			return;
		// One placeholder key shared by every placeholder row; it gets no catalog entry, so get
		// returns null for those rows.
		PNode pNode = new PNode(context, adapterID, changerID, "", "DUMMY");
		if (((DmPanel) context).showEmptySlots) {
			int index = 1;
			PNode folderNode;
			int i, startSlot;
			// One row per slot plus one folder row per started block of 50: 120 slots give 120 + 3
			// = 123 entries (folders 1-50, 51-100 and 101-120).
			MlTreeRowDefinition[] rowList = new MlTreeRowDefinition[slots + (slots + 50 - 1) / 50];
			int lastPercentage = 0;
			int percentage = 0;
			int endSlot = 0;
			while (slots > 0) {
				startSlot = index;
				// Trace with 120 slots: the passes produce 1..50, then 51..100, then 101..120,
				// because only 20 slots remain for the last pass.
				endSlot = index + (slots < 50 ? slots : 50) - 1;
				index = endSlot + 1;

				folderNode = new PNode(context, adapterID, changerID, startSlot, endSlot);

				// Only the first folder needs a sibling lookup; each later row goes directly after
				// the previous insertion via ++pos.
				if (pos == -1)
					firstPos = pos = findLastParentSibling(folderNode);
				if (pos != -1) {
					nodeMap.insertElementAt(folderNode, ++pos);
					MlTreeRowDefinition rowDef = new MlTreeRowDefinition();
					rowDef.expands = folderNode.expandable();
					rowDef.image = folderNode.nodeImage(mode);
					rowDef.isExpanded = false;
					rowDef.level = folderNode.nodeLevel(mode);
					rowDef.string = folderNode.nodeString();
					rowList[rowCount++] = rowDef;
					// addSlotRange walks this list on the changer to load slots on demand.
					changer.slotFolderList.addElement(folderNode);
				}

				// endSlot is reused here as the placeholder count for this block, not as a slot
				// number.
				for (i = 0, endSlot = Math.min(50, slots); i < endSlot; i++) {
					nodeMap.insertElementAt(pNode, ++pos);
					MlTreeRowDefinition rowDef = new MlTreeRowDefinition();
					rowDef.expands = pNode.expandable();
					rowDef.image = null;
					rowDef.isExpanded = false;
					rowDef.level = pNode.nodeLevel(mode);
					rowDef.string = "";
					rowList[rowCount++] = rowDef;
				}

				slots -= 50;
                
				lastPercentage = percentage;
				// index is one past the last slot placed, so after the first block of 50 out of
				// 480 slots this gives 10 percent. The status line changes only when the integer
				// percentage rises.
				percentage = (int) (index * 100.0 / totalSlots);
                
				if (lastPercentage < percentage)
					((DmPanel) context).setEnumStatus(TopFrame.stringManager
							.getString("msgRetrieveDeviceInfo"), offset + percentage);
			}

			if (firstPos != -1) {
				tree.addRows(rowList, firstPos + 1);
			}
		} else {
			// Without empty slots, the whole media list is read up front and placeholders are
			// inserted only for occupied slots. A block can therefore have fewer than 50 child
			// rows, and the row count is known only at the end.
			int index = 0;
			Media[] mediaList = dmPhysicalQuery.getMediaList(changer, 1, changer.slots);
			Vector rowListV = new Vector();
			PNode node;
			int startSlot;
			int i, endSlot;
			startSlot = 1;
			while (slots > 0) {
				endSlot = startSlot + (slots < 50 ? slots : 50) - 1;
				node = new PNode(context, adapterID, changerID, startSlot, endSlot);
				startSlot = endSlot + 1;
				if (pos == -1)
					firstPos = pos = findLastParentSibling(node);
				if (pos != -1) {
					nodeMap.insertElementAt(node, ++pos);
					MlTreeRowDefinition rowDef = new MlTreeRowDefinition();
					rowDef.expands = node.expandable();
					rowDef.image = node.nodeImage(mode);
					rowDef.isExpanded = false;
					rowDef.level = node.nodeLevel(mode);
					rowDef.string = node.nodeString();
					rowListV.addElement(rowDef);
					changer.slotFolderList.addElement(node);
				}

				// index is the zero-based offset of this block's first slot in mediaList, so the
				// second block checks mediaList[50..99].
				for (i = index; mediaList != null && i < index + 50 && i < mediaList.length; i++) {
					if (!mediaList[i].isEmpty()) {
						nodeMap.insertElementAt(pNode, ++pos);
						MlTreeRowDefinition rowDef = new MlTreeRowDefinition();
						rowDef.expands = pNode.expandable();
						rowDef.image = null;
						rowDef.isExpanded = false;
						rowDef.level = pNode.nodeLevel(mode);
						rowDef.string = "";
						rowListV.addElement(rowDef);
					}
				}
				index += 50;
				slots -= 50;
			}
			MlTreeRowDefinition[] rowList = new MlTreeRowDefinition[rowListV.size()];
			for (i = 0; i < rowListV.size(); i++)
				rowList[i] = (MlTreeRowDefinition) rowListV.elementAt(i);
			if (firstPos != -1) {
				tree.addRows(rowList, firstPos + 1);
			}
		}
	}

	/**
	 * Loads the slots of one folder row; does nothing unless the folder's catalog entry is a
	 * Changer.
	 */
	public synchronized void addSlotRange(PNode folderNode) {
		Object changerObj;
		if (((changerObj = catalog.get(folderNode)) == null) || !(changerObj instanceof Changer))
			return;
		addSlotRange((Changer) changerObj, folderNode.startSlot, folderNode.endSlot);
	}

	/**
	 * Makes sure every folder overlapping startSlot..endSlot has real media rows. Unloaded
	 * overlapping folders are collected into a run. The media for the span from the run's first to
	 * its last folder are fetched in one query, and each folder's part is passed to
	 * addFolderSlots. Setting slotLoaded prevents a second fetch.
	 */
	public synchronized void addSlotRange(Changer docChanger, int startSlot, int endSlot) {
		int pos = getDevicePos(docChanger.lw.adapterNo_.intValue(), docChanger.lw.scsiID_.intValue(), docChanger.lw.lun_
				.intValue(), mode);
		Object changerObj;
		// Switches to the Changer object held in the catalog at this device's row, so that the
		// slotFolderList filled by addFolderList is the one walked.
		if (pos >= 0 && pos < nodeMap.size() && ((changerObj = catalog.get(nodeMap.elementAt(pos))) != null)
				&& (changerObj != docChanger) && (changerObj instanceof Changer))
			docChanger = (Changer) changerObj;
		int size = docChanger.slotFolderList.size();
		// Used as the progress denominator and counts every folder as a full block of 50.
		int totalSlots = size * 50;
		int i, j, k;
		PNode firstNode;
		PNode curNode;
		PNode lastNode;
		Vector list = new Vector();
		boolean cont = false;
		boolean done = false;
		for (i = 0; !done && i < size; i++) {
			boolean load = false;
			firstNode = (PNode) docChanger.slotFolderList.elementAt(i);
			// The folder overlaps the requested range. A loaded folder is not collected but still
			// keeps the run going.
			if (firstNode.startSlot <= endSlot && firstNode.endSlot >= startSlot) {
				cont = true;
				if (!firstNode.slotLoaded)
					list.addElement(firstNode);
			} else {
				// A non-overlapping folder ends the current run. Once a run has started, the walk
				// stops after it.
				load = true;
				if (cont)
					done = true;
			}
			// The last folder always flushes whatever has been collected.
			if (i == size - 1) {
				done = true;
				load = true;
			}
			if (load && (list.size() > 0)) {
				firstNode = (PNode) list.firstElement();
				lastNode = (PNode) list.lastElement();

				Media[] mediaList = dmPhysicalQuery.getMediaList(docChanger, firstNode.startSlot,
						lastNode.endSlot);

				if (mediaList != null) {
					int sliceCount = list.size();
					for (j = 0, k = 0; j < sliceCount; j++) {
						// k adds up the slots of folders between collected folders that were
						// passed over as loaded. Example: folders 1-50 and 101-150 collected
						// around a loaded 51-100 give a media span of 1..150; for j = 1, k becomes
						// 101 - 51 = 50, so the second folder reads mediaList[100..149].
						if (j > 0 && sliceCount > 1) {
							curNode = (PNode) list.elementAt(j - 1);
							k += ((PNode) list.elementAt(j)).startSlot - (curNode.endSlot + 1);
						}
						curNode = (PNode) list.elementAt(j);
						addFolderSlots(mediaList, j * 50 + k, Math.min(mediaList.length, (j + 1) * 50 + k) - 1,
								curNode.idAdapter, curNode.idChanger, totalSlots, ((i - sliceCount + j) * 100) / size);
						curNode.slotLoaded = true;
					}
				}
				// Empties the run so that the next run starts fresh.
				list.setSize(0);
			}
		}
		((DmPanel) context).setStatus(TopFrame.stringManager.getString("Ready"));
	}

	/**
	 * Replaces the placeholder rows under a folder with media rows for
	 * mediaList[startSlotNum..endSlotNum]. The first media's slot number locates the folder
	 * through findSlotFolder, and each later row is overwritten in place with setElementAt. The
	 * number of placeholders must therefore match the media written. The tree rows are then
	 * deleted and added again as a block. Each media is also written into the current mode's
	 * snapshot, which must already exist.
	 */
	public void addFolderSlots(Media[] mediaList, int startSlotNum, int endSlotNum, String adapterID, String changerID,
			int totalSlots, int offSet) {
		int index;
		int pos = -1;
		int firstPos = -1;

		// Inclusive count: indices 50..99 give 50.
		int realSlots = endSlotNum - startSlotNum + 1;
		int rowCount = 0;
		if ((mediaList != null) && (mediaList.length > 0) && (realSlots > 0)) {
			if (((DmPanel) context).showEmptySlots) {
				MlTreeRowDefinition[] rowList = new MlTreeRowDefinition[realSlots];
				Media media;
				PNode mediaNode;
				int lastPercentage = 0;
				int percentage = 0;
				for (index = startSlotNum; index <= endSlotNum; index++) {
					// A null entry is logged and skipped without using up a row.
					if ((media = mediaList[index]) == null) {
						Debug.out(2097152, "Media null slot");
					} else {
						mediaNode = new PNode(context, adapterID, changerID, "", media.idMedia);
						catalog.put(mediaNode, media);
						if (pos == -1) {
							pos = findSlotFolder(mediaNode, media.slot);
							firstPos = pos;
						}
						if (pos != -1) {
							// Overwrites rather than inserts, because addFolderList already
							// reserved the placeholder at this position.
							nodeMap.setElementAt(mediaNode, ++pos);
							updateCache(mediaNode, pos, media);
							MlTreeRowDefinition rowDef = new MlTreeRowDefinition();
							rowDef.expands = mediaNode.expandable();
							rowDef.image = mediaNode.nodeImage(mode);
							rowDef.isExpanded = false;
							rowDef.level = mediaNode.nodeLevel(mode);
							rowDef.string = mediaNode.nodeString();
							rowList[rowCount++] = rowDef;
						}
						lastPercentage = percentage;
						// index + 1 is a running slot count, so 25 slots out of 500 give 5
						// percent, which is added to the caller's offset.
						percentage = (int) ((index + 1) * 100.0 / totalSlots);
						if (lastPercentage < percentage)
							((DmPanel) context).setEnumStatus(TopFrame.stringManager
									.getString("msgRetrieveDeviceInfo"), offSet + percentage);
					}
				}
				if (firstPos != -1) {
					// deleteRows removes as many rows as were built, and the new rows then take
					// their place at the same index.
					tree.deleteRows(1, firstPos + 1, rowList.length);
					tree.addRows(rowList, firstPos + 1);
				}
			} else {
				Media media;
				PNode mediaNode;
				Vector rowListV = new Vector();
				int lastPercentage = 0, percentage = 0;
				for (index = startSlotNum; index <= endSlotNum; index++) {
					if ((media = mediaList[index]) == null) {
						Debug.out(2097152, "Media null slot");
					} else if (!media.isEmpty()) {
						mediaNode = new PNode(context, adapterID, changerID, "", media.idMedia);
						catalog.put(mediaNode, media);
						if (pos == -1) {
							pos = findSlotFolder(mediaNode, media.slot);
							firstPos = pos;
						}
						if (pos != -1) {
							nodeMap.setElementAt(mediaNode, ++pos);
							updateCache(mediaNode, pos, media);
							MlTreeRowDefinition rowDef = new MlTreeRowDefinition();
							rowDef.expands = mediaNode.expandable();
							rowDef.image = mediaNode.nodeImage(mode);
							rowDef.isExpanded = false;
							rowDef.level = mediaNode.nodeLevel(mode);
							rowDef.string = mediaNode.nodeString();
							rowListV.addElement(rowDef);
						}
						lastPercentage = percentage;
						percentage = (int) ((index + 1) * 100.0 / totalSlots);
						if (lastPercentage < percentage)
							((DmPanel) context).setEnumStatus(TopFrame.stringManager
									.getString("msgRetrieveDeviceInfo"), offSet + percentage);
					}
				}
				MlTreeRowDefinition[] rowList = new MlTreeRowDefinition[rowListV.size()];
				for (index = 0; index < rowListV.size(); index++)
					rowList[index] = (MlTreeRowDefinition) rowListV.elementAt(index);
				if (firstPos != -1) {
					tree.deleteRows(1, firstPos + 1, rowList.length);
					tree.addRows(rowList, firstPos + 1);
				}
			}
		}
	}

	/**
	 * Inserts node after its parent's last row and returns the new position. If no sibling is
	 * found, root-level types go at position 0, which is what happens for the first row of an
	 * empty view. Other types return -1, and nothing is inserted.
	 */
	public synchronized int addNode(PNode node) {
		int pos = findLastParentSibling(node);
		if (pos != -1) {
			nodeMap.insertElementAt(node, ++pos);
			tree.addRow(node.nodeLevel(mode), node.expandable(), false, pos, node.nodeImage(mode), node.nodeString());
			return pos;
		}
		int nodeType = node.nodeType();
		if (nodeType == 1 || mode == DEVICE_MODE
				&& (nodeType == 2 || nodeType == 4)) {
			pos = 0;
			nodeMap.insertElementAt(node, pos);
			tree.addRow(node.nodeLevel(mode), node.expandable(), false, pos, node.nodeImage(mode), node.nodeString());
			return pos;
		}
		return -1;
	}

	/**
	 * Removes the row at node's position from nodeMap and tree together. If that row was selected,
	 * the selection moves to the row now at that position, or to the previous row when the last
	 * row was removed.
	 */
	public synchronized void deleteNode(PNode pNode) {
		int pos;
		if ((pos = findPos(pNode)) != -1) {
			int selectedRow = tree.getSelectedRow();
			nodeMap.removeElementAt(pos);
			tree.deleteRows(1, pos, 1);
			if (selectedRow == pos)
				if (pos >= nodeMap.size()) {
					tree.selectRow(pos - 1, true);
					tree.setFocus(pos - 1, 0);
				} else {
					tree.selectRow(pos, true);
					tree.setFocus(pos, 0);
				}
		}
	}

	/**
	 * Registers info under node and then places the row. The catalog entry stays even when addNode
	 * returns -1.
	 */
	public synchronized int add(PNode node, Object info) {
		catalog.put(node, info);
		return addNode(node);
	}

	/**
	 * index is not read. node is removed, together with its row, from whichever configuration
	 * lists hold it.
	 */
	public synchronized void deleteC(int index, PNode node) {
		int pos;
		if ((pos = nodeMapChgConfig.indexOf(node)) != -1) {
			nodeMapChgConfig.removeElementAt(pos);
			treeChgConfig.deleteRows(1, pos, 1);
		}
		if ((pos = nodeMapDevConfig.indexOf(node)) != -1) {
			nodeMapDevConfig.removeElementAt(pos);
			treeDevConfig.deleteRows(1, pos, 1);
		}
	}

	/**
	 * Adds a node to the configuration lists unless either logical-view configuration list already
	 * holds it. The changer list also requires a Device entry whose productID does not end in
	 * FSDevice. Any exception from the lookup, such as a failed cast for a non-Device entry,
	 * leaves device null.
	 */
	public synchronized void addC(PNode pNode) {
		if (pNode == null)
			return;
		if (DmLogicalView.server(context).findPosC(pNode, 1) != -1)
			return;
		if (DmLogicalView.server(context).findPosC(pNode, 2) != -1)
			return;
		Device device = null;
		try {
			device = (Device) server(context).get(pNode);
		} catch (Exception e) {
		}
		if ((nodeMapChgConfig.indexOf(pNode) == -1) && ((device != null) && (!device.productID.endsWith("FSDevice")))) {
			nodeMapChgConfig.addElement(pNode);
			treeChgConfig.addRow(0, false, false, -1, pNode.nodeImage(mode), pNode.nodeString());
		}
		if (nodeMapDevConfig.indexOf(pNode) == -1) {
			nodeMapDevConfig.addElement(pNode);
			treeDevConfig.addRow(0, false, false, -1, pNode.nodeImage(mode), pNode.nodeString());
		}
	}

	/**
	 * Removes node and then the following rows that belong under it, together with their catalog
	 * entries. Row types are read at startPos because each removal shifts the next row into that
	 * position. Type 1 stops at the next type 1; types 2 and 4 stop at the next 1, 2 or 4; type 5
	 * continues only over type 7 rows; types 3, 6 and 7 remove only themselves.
	 */
	public synchronized void delete(PNode node) {
		int pos = node.nodeType();
		int startPos = findPos(node);
		PNode child;
		catalog.remove(node);
		deleteNode(node);
		// deleting a child shifts the next one into startPos
		while (startPos < nodeMap.size()) {
			child = (PNode) nodeMap.elementAt(startPos);
			int childNode = child.nodeType();
			if (pos == 1 && childNode == 1 || (pos == 4 || pos == 2)
					&& (childNode == 1 || childNode == 4 || childNode == 2))
				break;
			if (pos == 5 && childNode != 7)
				break;
			if (pos == 3 || pos == 6 || pos == 7)
				break;
			catalog.remove(child);
			deleteNode(child);
		}
	}

	public void deselectRow(int row, boolean shiftStateBoolean) {
		tree.deselectRow(row, shiftStateBoolean);
	}

	public void selectRow(int row, boolean shiftStateBoolean) {
		tree.selectRow(row, shiftStateBoolean);
		tree.setFocus(row, 0);
	}

	public final int getSelectedRow() {
		return tree.getSelectedRow();
	}

	public PNode getSelectedKey() {
		return getSelectedKey(tree, nodeMap);
	}

	public PNode getSelectedKeyC() {
		return getSelectedKey(treeC, nodeMapC);
	}

	/**
	 * The row number doubles as an index into mapVector; returns null when nothing is selected
	 * (-1).
	 */
	public PNode getSelectedKey(MlTree docTree, Vector mapVector) {
		int pos = docTree.getSelectedRow();
		if (pos == -1)
			return null;
		PNode pNode = (PNode) mapVector.elementAt(pos);
		return pNode;
	}

	public Object get() {
		return get(getSelectedKey());
	}

	public Object getC() {
		return get(getSelectedKey(treeC, nodeMapC));
	}

	public synchronized Media getDeviceMedia() {
		return getDeviceMedia(get());
	}

	/**
	 * A Media selection is returned as it is. Otherwise the row after the selected row is checked,
	 * because a device's media row is placed right after it.
	 */
	public synchronized Media getDeviceMedia(Object selObject) {
		if (selObject instanceof Media)
			return (Media) selObject;
		int pos = tree.getSelectedRow();

		if (pos + 1 < nodeMap.size()) {
			PNode nextNode = (PNode) nodeMap.elementAt(pos + 1);
			Object nextSeledtObject = get(nextNode);
			if (nextSeledtObject != null && nextSeledtObject instanceof Media)
				return (Media) nextSeledtObject;
		}
		return null;
	}

	/**
	 * Same rule for an explicit position: a Device row yields the Media on the next row. Positions
	 * out of range and rows without a catalog entry yield null.
	 */
	public synchronized Media getDeviceMedia(int pos) {
		if (pos < 0 || pos >= nodeMap.size())
			return null;

		PNode currNode = (PNode) nodeMap.elementAt(pos);
		Object currSeledtObject = catalog.get(currNode);

		if (currSeledtObject == null)
			return null;
		if (currSeledtObject instanceof Media)
			return (Media) currSeledtObject;

		if (currSeledtObject instanceof Device && pos + 1 < nodeMap.size()) {
			PNode nextNode = (PNode) nodeMap.elementAt(pos + 1);
			Object nextSeledtObject = catalog.get(nextNode);
			if (nextSeledtObject != null && nextSeledtObject instanceof Media)
				return (Media) nextSeledtObject;
		}

		return null;
	}

	public Object get(PNode pNode) {
		if (pNode != null)
			return catalog.get(pNode);
		else
			return null;
	}

	/**
	 * Resolves the selection to its device, with a media row mapping to the row above. Then
	 * compares the adapter, SCSI ID and LUN values rather than object identity.
	 */
	public boolean deviceSelected(Device device) {
		Object obj = get();
		Object mediaObj = getMediaDevice(obj);
		return (mediaObj != null && mediaObj instanceof Device
				&& ((Device) mediaObj).lw.adapterNo_.intValue() == device.lw.adapterNo_.intValue()
				&& ((Device) mediaObj).lw.scsiID_.intValue() == device.lw.scsiID_.intValue() && ((Device) mediaObj).lw.lun_
				.intValue() == device.lw.lun_.intValue());
	}

	/**
	 * Only a Changer row that is itself selected matches; slot and folder rows under it do not.
	 */
	public boolean changerSelected(Changer changer) {
		Object selectedObject = get();
		return (selectedObject != null && selectedObject instanceof Changer
				&& ((Changer) selectedObject).lw.adapterNo_.intValue() == changer.lw.adapterNo_.intValue()
				&& ((Changer) selectedObject).lw.scsiID_.intValue() == changer.lw.scsiID_.intValue() && ((Changer) selectedObject).lw.lun_
				.intValue() == changer.lw.lun_.intValue());
	}

	// these are used or implemented for call back
	public void update(Integer adap, Integer id, Integer lun, Integer slot, CBDeviceData cbDeviceData) {
		// Updates the current mode first and then the other mode's snapshot, so both layouts
		// reflect the change.
		updateCurrentView(adap, id, lun, slot, cbDeviceData);
		updateCacheView(adap, id, lun, slot, cbDeviceData);
	}

	/**
	 * Applies callback data to the objects in the other mode's snapshot. It only changes fields
	 * and fires no observers or UI updates. A null field in cbDeviceData means unchanged. adap, id
	 * and lun are required, and a null slot is passed on as -1.
	 */
	public void updateCacheView(Integer adap, Integer id, Integer lun, Integer slot, CBDeviceData cbDeviceData) {
		if (adap == null || id == null || lun == null)
			return;
		Vector nodeList;
		Object obj;
		Device devObj = null;
		// Selects the opposite mode from the current one, because updateCurrentView has already
		// handled the current mode.
		nodeList = getAllMatchNodes(adap.intValue(), id.intValue(), lun.intValue(), slot != null ? slot.intValue()
				: -1, mode == ADAPTER_MODE ? DEVICE_MODE : ADAPTER_MODE);
		Enumeration nodeEnum = nodeList.elements();
		while (nodeEnum.hasMoreElements()) {
			obj = nodeEnum.nextElement();
			if (obj instanceof Changer) {
				Changer changer = (Changer) obj;
				if (cbDeviceData.chFlags != null)
					changer.lw.flags_ = cbDeviceData.chFlags;
				if (cbDeviceData.operation != null)
					changer.operation = cbDeviceData.operation;
			} else if (obj instanceof Device) {
				// Kept so that the media Pair following this device in the list can check whether
				// the device is cleaning.
				devObj = (Device) obj;
				if (cbDeviceData.flags != null)
					devObj.lw.flags_ = cbDeviceData.flags;

				if (cbDeviceData.operation != null)
					devObj.operation = cbDeviceData.operation;
				if (cbDeviceData.mediumType != null)
					devObj.mediaType = cbDeviceData.mediumType;
				if (cbDeviceData.densityCode != null)
					devObj.densityCode = cbDeviceData.densityCode;
				if (cbDeviceData.formatCode != null && cbDeviceData.formatCode.intValue() >= 0
						&& cbDeviceData.formatCode.intValue() < DmPhysicalQuery.formatCodeStrings.length)
					devObj.formatCode = DmPhysicalQuery.formatCodeStrings[cbDeviceData.formatCode.intValue()];
				if (cbDeviceData.cartridgeType != null)
					devObj.cartridgeType = cbDeviceData.cartridgeType;
				if (cbDeviceData.blockSize != null)
					devObj.blockSize = cbDeviceData.blockSize;
			} else if (obj instanceof Pair) {
				// Pair.first is the media's row index and Pair.second the Media, as built by
				// getAllMatchNodes.
				Media mediaObj = (Media) (((Pair) obj).second);
				if (cbDeviceData.flags != null) {
					mediaObj.lw.flags_ = cbDeviceData.flags;
					// Flag handling order: a cleaning device comes first, then the empty or
					// dismounted test, then bit 0x200, then bit 0x20000000 for slot media. Each of
					// these branches overwrites the name and resets id to 0000 and the sequence to
					// 0.
					if (devObj != null && devObj.isCleaning()) {
						mediaObj.lw.name_ = Media.SC_DEVICE_IS_CLEANING;
						mediaObj.name = mediaObj.lw.name_;
						mediaObj.serialNo = "";
						mediaObj.id = "0000";
						mediaObj.seqNo = "0";
					} else {
						// Drive media (slot -1) count as absent when bit 0x80 is set. Slot media
						// count as absent when bit 0x10000000 is clear or bit 0x1000000 is set;
						// the latter bit gives SC_DISMOUNTED_SLOT instead of SC_EMPTY_SLOT.
						if (((mediaObj.slot == -1) && ((cbDeviceData.flags.intValue() & 0x80) != 0))
								|| ((mediaObj.slot != -1) && ((((cbDeviceData.flags.intValue() & 0x10000000) == 0) || ((cbDeviceData.flags
										.intValue() & 0x1000000) != 0))))) {
							mediaObj.lw.name_ = mediaObj.slot == -1 ? Media.SC_NO_MEDIA_IN_DRIVE
									: ((cbDeviceData.flags.intValue() & 0x1000000) != 0) ? Media.SC_DISMOUNTED_SLOT
											: Media.SC_EMPTY_SLOT;
							mediaObj.name = mediaObj.lw.name_;
							mediaObj.serialNo = "";
							mediaObj.id = "0000";
							mediaObj.seqNo = "0";
						} else if ((cbDeviceData.flags.intValue() & 0x200) != 0) {
							mediaObj.lw.name_ = Media.SC_BLANK_TAPE;
							mediaObj.name = mediaObj.lw.name_;
							mediaObj.id = "0000";
							mediaObj.seqNo = "0";
						} else if (((slot != null) && ((cbDeviceData.flags.intValue() & 0x20000000) != 0))) {
							mediaObj.lw.name_ = Media.SC_CLEANING_TAPE;
							mediaObj.name = mediaObj.lw.name_;
							mediaObj.serialNo = "0";
							mediaObj.id = "0000";
							mediaObj.seqNo = "0";
						}
					}
				}
				if (cbDeviceData.randomID != null) {
					// The random ID is kept both as the display id (four hex digits) and on the lw
					// record.
					mediaObj.id = CheyUtil.toHexString(cbDeviceData.randomID.intValue(), 4, true);
					mediaObj.lw.randomID_ = cbDeviceData.randomID;
				}
				if (cbDeviceData.sequence != null) {
					mediaObj.seqNo = "" + cbDeviceData.sequence;
					mediaObj.lw.sequence_ = cbDeviceData.sequence;
				}
				if (cbDeviceData.mediaName != null && cbDeviceData.mediaName.length() != 0) {
					mediaObj.name = cbDeviceData.mediaName;
					mediaObj.lw.name_ = cbDeviceData.mediaName;
				}
				if (cbDeviceData.mediumType != null)
					mediaObj.mediaType = cbDeviceData.mediumType;
				if (cbDeviceData.densityCode != null)
					mediaObj.densityCode = cbDeviceData.densityCode;
				if (cbDeviceData.formatCode != null && cbDeviceData.formatCode.intValue() >= 0
						&& cbDeviceData.formatCode.intValue() < DmPhysicalQuery.formatCodeStrings.length) {
					mediaObj.formatCode = DmPhysicalQuery.formatCodeStrings[cbDeviceData.formatCode.intValue()];
				}
				if (cbDeviceData.blockSize != null)
					mediaObj.blockSize = cbDeviceData.blockSize;

				if (cbDeviceData.MBWritten != null)
					mediaObj.MBWritten = cbDeviceData.MBWritten.doubleValue();
				if (cbDeviceData.usageTime != null) {
					// Splits seconds into hours, minutes and seconds: 3725 gives 1, 2 and 5, shown
					// as 1h2m5s with localized unit suffixes.
					int h = (int) (cbDeviceData.usageTime.longValue() / 3600);
					int m = (int) (cbDeviceData.usageTime.longValue() - h * 60 * 60) / 60;
					int s = (int) (cbDeviceData.usageTime.longValue() - h * 60 * 60 - m * 60);
					StringBuffer buffer = new StringBuffer(50);
					buffer.append(h);
					buffer.append(TopFrame.stringManager.getString("h"));
					buffer.append(m);
					buffer.append(TopFrame.stringManager.getString("m"));
					buffer.append(s);
					buffer.append(TopFrame.stringManager.getString("s"));
					mediaObj.usageTime = buffer.toString();
				}

				if (cbDeviceData.writePasses != null)
					mediaObj.writePasses = cbDeviceData.writePasses;
				if (cbDeviceData.readPasses != null)
					mediaObj.readPasses = cbDeviceData.readPasses;
				if (cbDeviceData.softRead != null)
					mediaObj.softRead = cbDeviceData.softRead;
				if (cbDeviceData.softWrite != null)
					mediaObj.softWrite = cbDeviceData.softWrite;
				if (cbDeviceData.mediaError != null)
					mediaObj.mediaError = cbDeviceData.mediaError;
				if (cbDeviceData.unrecoverable != null)
					mediaObj.unrecoverable = cbDeviceData.unrecoverable;
				if (cbDeviceData.serialNo != null)
					mediaObj.serialNo = cbDeviceData.serialNo;
				if (cbDeviceData.expiration != null)
					mediaObj.expiration = cbDeviceData.expiration;
			}
		}
	}

	/**
	 * Applies callback data for the current mode and then updates the UI. Header buttons follow
	 * the selected changer's or device's state, the media row's text and image are redrawn through
	 * setValues, and setChanged/notifyObservers runs on each changed Changer and Media and on the
	 * last Device. It reads the current mode's snapshot rather than nodeMap. Because snapshots are
	 * shallow clones, the objects changed are also the ones the live catalog holds, and the row
	 * indices found there are applied to tree.
	 */
	public void updateCurrentView(Integer adap, Integer id, Integer lun, Integer slot, CBDeviceData cbDeviceData) {
		if (adap == null || id == null || lun == null)
			return;
		Vector nodeList;
		Object obj;
		Device devObj = null;
		nodeList = getAllMatchNodes(adap.intValue(), id.intValue(), lun.intValue(), slot != null ? slot.intValue()
				: -1);
		Enumeration nodeEnum = nodeList.elements();
		while (nodeEnum.hasMoreElements()) {
			obj = nodeEnum.nextElement();
			if (obj instanceof Changer) {
				Changer changer = (Changer) obj;
				if (cbDeviceData.chFlags != null) {
					changer.lw.flags_ = cbDeviceData.chFlags;
					if (changerSelected(changer)) {
						// Offline, busy and other states give header button sets 7, 2 and 1.
						// Import/export is enabled only when the changer is neither offline nor
						// busy and has import/export.
						if (changer.isOffline())
							((DmPanel) context).dmHeaderPanel.enableButtons(7);
						else if (changer.isBusy())
							((DmPanel) context).dmHeaderPanel.enableButtons(2);
						else
							((DmPanel) context).dmHeaderPanel.enableButtons(1);
						if (changer.isOffline() || changer.isBusy())
							((DmPanel) context).dmHeaderPanel.enableImportExport(false);
						else
							((DmPanel) context).dmHeaderPanel.enableImportExport(changer.hasImportExport());
						((DmPanel) context).topFrame.syncButtonState(((DmPanel) context).dmHeaderPanel);
					}
				}
				if (cbDeviceData.operation != null)
					changer.operation = cbDeviceData.operation;

				changer.setChanged();
				changer.notifyObservers();
			} else if (obj instanceof Device) {
				devObj = (Device) obj;
				if (cbDeviceData.flags != null) {
					devObj.lw.flags_ = cbDeviceData.flags;
					if (deviceSelected(devObj)) {
						if (((DmPanel) context).isPhysicalView())
							((DmPanel) context).enableTopButtons(devObj);
					}
				}
				if (cbDeviceData.operation != null)
					devObj.operation = cbDeviceData.operation;
				if (cbDeviceData.mediumType != null)
					devObj.mediaType = cbDeviceData.mediumType;
				if (cbDeviceData.densityCode != null)
					devObj.densityCode = cbDeviceData.densityCode;
				if (cbDeviceData.formatCode != null && cbDeviceData.formatCode.intValue() >= 0
						&& cbDeviceData.formatCode.intValue() < DmPhysicalQuery.formatCodeStrings.length) {
					devObj.formatCode = DmPhysicalQuery.formatCodeStrings[cbDeviceData.formatCode.intValue()];
				}
				if (cbDeviceData.cartridgeType != null)
					devObj.cartridgeType = cbDeviceData.cartridgeType;
				if (cbDeviceData.blockSize != null)
					devObj.blockSize = cbDeviceData.blockSize;
			} else if (obj instanceof Pair) {
				Media mediaObj = (Media) (((Pair) obj).second);
				if (cbDeviceData.flags != null) {
					mediaObj.lw.flags_ = cbDeviceData.flags;
					if (devObj != null && devObj.isCleaning()) {
						mediaObj.lw.name_ = Media.SC_DEVICE_IS_CLEANING;
						mediaObj.name = mediaObj.lw.name_;
						mediaObj.serialNo = "";
						mediaObj.id = "0000";
						mediaObj.seqNo = "0";
					} else if (((mediaObj.slot == -1) && ((cbDeviceData.flags.intValue() & 0x80) != 0))
							|| ((mediaObj.slot != -1) && ((((cbDeviceData.flags.intValue() & 0x10000000) == 0) || ((cbDeviceData.flags
									.intValue() & 0x1000000) != 0))))) {
						mediaObj.lw.name_ = mediaObj.slot == -1 ? Media.SC_NO_MEDIA_IN_DRIVE
								: ((cbDeviceData.flags.intValue() & 0x1000000) != 0) ? Media.SC_DISMOUNTED_SLOT
										: Media.SC_EMPTY_SLOT;
						mediaObj.name = mediaObj.lw.name_;
						mediaObj.serialNo = "";
						mediaObj.id = "0000";
						mediaObj.seqNo = "0";

						// When a selected, reserved drive in the physical view loses its media,
						// its header buttons are reset. Changer drives get set 2 with the
						// enable/disable toggle synced, other drives get set 3, and retension and
						// compression are turned off.
						if (mediaObj.slot == -1 && ((DmPanel) context).isPhysicalView())
							if (deviceSelected(devObj) && devObj.isReserved()) {
								if (devObj.isChangerDevice()) {
									((DmPanel) context).dmHeaderPanel.enableButtons(2, devObj);
									((DmPanel) context).dmHeaderPanel.btnEnableDisable.setState(devObj.isDisabled());
								} else
									((DmPanel) context).dmHeaderPanel.enableButtons(3, devObj);
								((DmPanel) context).dmHeaderPanel.enableRetension(false);
								((DmPanel) context).dmHeaderPanel.enableCompression(false);
								((DmPanel) context).topFrame
										.syncButtonState(((DmPanel) context).dmHeaderPanel);
							}
					} else if ((cbDeviceData.flags.intValue() & 0x200) != 0) {
						mediaObj.lw.name_ = Media.SC_BLANK_TAPE;
						mediaObj.name = mediaObj.lw.name_;
						mediaObj.id = "0000";
						mediaObj.seqNo = "0";
						// A blank tape in a selected, reserved drive enables button set 4 or 1,
						// retension when the device offers it, and compression unless the product
						// ID ends in FSDevice.
						if (mediaObj.slot == -1 && ((DmPanel) context).isPhysicalView()) {
							if (deviceSelected(devObj) && devObj.isReserved()) {
								if (devObj.isChangerDevice()) {
									((DmPanel) context).dmHeaderPanel.enableButtons(4, devObj);
									((DmPanel) context).dmHeaderPanel.btnEnableDisable.setState(devObj.isDisabled());
								} else
									((DmPanel) context).dmHeaderPanel.enableButtons(1, devObj);

								((DmPanel) context).dmHeaderPanel.enableRetension(devObj.retensionAvailable());
								if (!devObj.productID.endsWith("FSDevice"))
									((DmPanel) context).dmHeaderPanel.enableCompression(true);
								((DmPanel) context).topFrame
										.syncButtonState(((DmPanel) context).dmHeaderPanel);
							}
						}
					} else if (((slot != null) && ((cbDeviceData.flags.intValue() & 0x20000000) != 0))) {
						mediaObj.lw.name_ = Media.SC_CLEANING_TAPE;
						mediaObj.name = mediaObj.lw.name_;
						mediaObj.serialNo = "0";
						mediaObj.id = "0000";
						mediaObj.seqNo = "0";
					}
				}
				if (cbDeviceData.randomID != null) {
					mediaObj.id = CheyUtil.toHexString(cbDeviceData.randomID.intValue(), 4, true);
					mediaObj.lw.randomID_ = cbDeviceData.randomID;
				}
				if (cbDeviceData.sequence != null) {
					mediaObj.seqNo = "" + cbDeviceData.sequence;
					mediaObj.lw.sequence_ = cbDeviceData.sequence;
				}
				if (cbDeviceData.mediaName != null && cbDeviceData.mediaName.length() != 0) {
					mediaObj.name = cbDeviceData.mediaName;
					mediaObj.lw.name_ = cbDeviceData.mediaName;
					if (mediaObj.slot == -1 && ((DmPanel) context).isPhysicalView())
						if (deviceSelected(devObj) && devObj.isReserved())
							((DmPanel) context).enableTopButtons(devObj);
				}
				if (cbDeviceData.mediumType != null)
					mediaObj.mediaType = cbDeviceData.mediumType;
				if (cbDeviceData.densityCode != null)
					mediaObj.densityCode = cbDeviceData.densityCode;

				if (cbDeviceData.formatCode != null && cbDeviceData.formatCode.intValue() >= 0
						&& cbDeviceData.formatCode.intValue() < DmPhysicalQuery.formatCodeStrings.length) {
					mediaObj.formatCode = DmPhysicalQuery.formatCodeStrings[cbDeviceData.formatCode.intValue()];
				}

				if (cbDeviceData.blockSize != null)
					mediaObj.blockSize = cbDeviceData.blockSize;

				// Redraws column 0 of the media row. The size check skips indices beyond the live
				// rows, and any exception from the tree is ignored.
				int pos = ((Integer) ((Pair) obj).first).intValue();
				if (tree != null && nodeMap != null && nodeMap.size() > pos) {
					try {
						PNode node = (PNode) nodeMap.elementAt(pos);
						MlResources rs = new MlResources();
						int column = 0;
						rs.add("column", column);
						rs.add("row", pos);
						rs.add("cellString", node.nodeString());
						rs.add("cellImage", node.nodeImage(mode));
						tree.setValues(rs);
					} catch (Exception e) {
					}
				}

				if (cbDeviceData.MBWritten != null)
					mediaObj.MBWritten = cbDeviceData.MBWritten.doubleValue();
				if (cbDeviceData.usageTime != null) {
					int h = (int) (cbDeviceData.usageTime.longValue() / 3600);
					int m = (int) (cbDeviceData.usageTime.longValue() - h * 60 * 60) / 60;
					int s = (int) (cbDeviceData.usageTime.longValue() - h * 60 * 60 - m * 60);
					StringBuffer buffer = new StringBuffer(50);
					buffer.append(h);
					buffer.append(TopFrame.stringManager.getString("h"));
					buffer.append(m);
					buffer.append(TopFrame.stringManager.getString("m"));
					buffer.append(s);
					buffer.append(TopFrame.stringManager.getString("s"));
					mediaObj.usageTime = buffer.toString();
				}

				if (cbDeviceData.writePasses != null)
					mediaObj.writePasses = cbDeviceData.writePasses;
				if (cbDeviceData.readPasses != null)
					mediaObj.readPasses = cbDeviceData.readPasses;
				if (cbDeviceData.softRead != null)
					mediaObj.softRead = cbDeviceData.softRead;
				if (cbDeviceData.softWrite != null)
					mediaObj.softWrite = cbDeviceData.softWrite;
				if (cbDeviceData.mediaError != null)
					mediaObj.mediaError = cbDeviceData.mediaError;
				if (cbDeviceData.unrecoverable != null)
					mediaObj.unrecoverable = cbDeviceData.unrecoverable;
				if (cbDeviceData.serialNo != null)
					mediaObj.serialNo = cbDeviceData.serialNo;
				// Statistics are fetched again only when this media is the current selection.
				if (server(context).get() == mediaObj)
					dmPhysicalQuery.updateStatistics(mediaObj);
				if (cbDeviceData.expiration != null)
					mediaObj.expiration = cbDeviceData.expiration;
				mediaObj.setChanged();
				mediaObj.notifyObservers();
			}
		}
		// Device observers are notified once, after all entries, for the last Device seen.
		if (devObj != null) {
			devObj.setChanged();
			devObj.notifyObservers();
		}
	}

	/**
	 * Searches the current mode's snapshot.
	 */
	public Vector getAllMatchNodes(int adap, int id, int lun, int slot) {
		return getAllMatchNodes(adap, id, lun, slot, mode);
	}

	/**
	 * Searches the snapshot for viewMode, starting at the device's recorded row or at row 0 if
	 * none is recorded. A matching Device (types 2 and 5) is returned together with the media on
	 * the next row, as a Pair of row index and Media, if that row is type 3 or 7. A matching
	 * Changer (type 4) is added; when slot is not -1, the type 6 row with that slot number is also
	 * returned as a Pair. Returns an empty Vector when no snapshot exists.
	 */
	public Vector getAllMatchNodes(int adap, int id, int lun, int slot, int viewMode) {
		Vector nodeList = new Vector();
		Vector nodeMapC;
		Hashtable hashtableC;

		if (viewMode == ADAPTER_MODE) {
			nodeMapC = cacheAdapterNodeMap;
			hashtableC = cacheAdapterCatalog;
		} else {
			nodeMapC = cacheDeviceNodeMap;
			hashtableC = cacheDeviceCatalog;
		}

		if (nodeMapC == null || hashtableC == null) {
			return nodeList;
		}
		PNode pNode;
		Media mediaObj;
		// A negative result means no position is recorded, so the scan starts at the top.
		int pos = getDevicePos(adap, id, lun, viewMode);
		pos = Math.max(0, pos);
		int size = nodeMapC.size();
		Changer docChanger;
		Device docDevice;
		int index = pos;
		while (index < size) {
			pNode = (PNode) nodeMapC.elementAt(index);
			switch (pNode.nodeType()) {
			case 2:
			case 5:
				docDevice = (Device) hashtableC.get(pNode);
				if (docDevice.lw.adapterNo_.intValue() == adap && docDevice.lw.scsiID_.intValue() == id
						&& docDevice.lw.lun_.intValue() == lun) {
					nodeList.addElement(docDevice);
					if ((index + 1) < nodeMapC.size()) {
						PNode tmPNode;
						if ((tmPNode = (PNode) nodeMapC.elementAt(index + 1)).nodeType() == 3
								|| tmPNode.nodeType() == 7) {
							mediaObj = (Media) hashtableC.get(tmPNode);
							nodeList.addElement(new Pair(new Integer(index + 1), mediaObj));
							return nodeList;
						}
					}
				}
				break;
			case 4:
				docChanger = (Changer) hashtableC.get(pNode);
				if (docChanger.lw.adapterNo_.intValue() == adap && docChanger.lw.scsiID_.intValue() == id
						&& docChanger.lw.lun_.intValue() == lun) {
					nodeList.addElement(docChanger);
					if (slot == -1)
						break;
					index++;
					while (pos < size
							&& ((PNode) nodeMapC.elementAt(index)).nodeType() != 8)
						index++;

					while (index < size) {
						pNode = (PNode) nodeMapC.elementAt(index);
						int pnodeType;
						if ((pnodeType = pNode.nodeType()) == 6) {
							mediaObj = (Media) hashtableC.get(pNode);
							if (mediaObj != null && mediaObj.slot == slot) {
								nodeList.addElement(new Pair(new Integer(index), mediaObj));
								return nodeList;
							}
						} else if (pnodeType != 8 && pnodeType != 5
								&& pnodeType != 7) {
							// Steps back so that the outer increment resumes at the row that ended
							// the slot scan.
							index--;
							break;
						}
						index++;
					}
				}
				break;
			}
			index++;
		}
		return nodeList;
	}

	/**
	 * Row of the device in the current mode, or null when no position is recorded or it is out of
	 * range.
	 */
	public PNode getMatchNode(int adap, int id, int lun) {
		int pos = getDevicePos(adap, id, lun, mode);
		if (pos < 0 || pos >= nodeMap.size())
			return null;
		else
			return (PNode) nodeMap.elementAt(pos);
	}

	/**
	 * Only entries with startSlot -1 are looked at. The first one matching adapter, SCSI ID and
	 * LUN supplies its stored position for viewMode; otherwise returns -1.
	 */
	public int getDevicePos(int adap, int id, int lun, int viewMode) {
		int size = devicePosIndex.size();
		DevicePos devicePos;
		for (int index = 0; index < size; index++) {
			devicePos = (DevicePos) devicePosIndex.elementAt(index);
			if (devicePos.adapterNo == adap && devicePos.scsiID == id && devicePos.lun == lun
					&& devicePos.startSlot == -1)
				return devicePos.getPos(viewMode);
		}
		return -1;
	}

	/**
	 * Updates the current mode's position on an existing entry, or appends a new entry. Only the
	 * current mode's position is set.
	 */
	public void setDevicePos(int adap, int id, int lun, int pos) {
		int size = devicePosIndex.size();
		DevicePos devicePos;
		for (int index = 0; index < size; index++) {
			devicePos = (DevicePos) devicePosIndex.elementAt(index);
			if (devicePos.adapterNo == adap && devicePos.scsiID == id && devicePos.lun == lun
					&& devicePos.startSlot == -1) {
				devicePos.setPos(pos, mode);
				return;
			}
		}
		devicePos = new DevicePos(adap, id, lun);
		devicePos.setPos(pos, mode);
		devicePosIndex.addElement(devicePos);
	}

	/**
	 * Replaces node's entry by deleting it with its child rows and adding it again at the end of
	 * its parent. The child rows are not added back.
	 */
	public synchronized void update(PNode key, Object dm) {
		delete(key);
		add(key, dm);
	}

	/**
	 * Type 8 rows and nodes without a saved state keep their default expansion.
	 */
	public void recoverState(Hashtable expandedStates, PNode node, int pos) {
		if (node.nodeType() == 8) {
			return;
		}
		Boolean boolState;
		Object obj;
		if ((obj = expandedStates.get(node)) == null)
			return;
		if ((boolState = ((Boolean) obj)).booleanValue()) {
			tree.expandRow(pos, false);
		} else {
			tree.collapseRow(pos, false);
		}
	}

	/**
	 * Mirrors a row change into the current mode's snapshot at the same index. The snapshot must
	 * exist and hold at least pos + 1 rows.
	 */
	public void updateCache(PNode node, int pos, Object obj) {
		if (mode == ADAPTER_MODE) {
			cacheAdapterNodeMap.setElementAt(node, pos);
			cacheAdapterCatalog.put(node, obj);
		} else {
			cacheDeviceNodeMap.setElementAt(node, pos);
			cacheDeviceCatalog.put(node, obj);
		}
	}

	/**
	 * Shallow clones: later inserts or removals in nodeMap do not reach the snapshot, but changes
	 * to the shared node and data objects do.
	 */
	public synchronized void saveCache() {
		if (mode == ADAPTER_MODE) {
			cacheAdapterNodeMap = (Vector) nodeMap.clone();
			cacheAdapterCatalog = (Hashtable) catalog.clone();
			cacheAdapterHost = dmPhysicalQuery.hostname;
		} else {
			cacheDeviceNodeMap = (Vector) nodeMap.clone();
			cacheDeviceCatalog = (Hashtable) catalog.clone();
			cacheDeviceHost = dmPhysicalQuery.hostname;
		}
	}

	public synchronized void clearCache() {
		cacheAdapterNodeMap = null;
		cacheAdapterCatalog = null;
		cacheAdapterHost = null;
		cacheDeviceNodeMap = null;
		cacheDeviceCatalog = null;
		cacheDeviceHost = null;
	}

	/**
	 * First records, under lastMode, the expand state of every row except types 3, 6, 7 and 8,
	 * plus the selected row, but only while the rows still belong to the session host. Then, if a
	 * snapshot for newMode exists and was taken for hostname, it installs clones of it as nodeMap
	 * and catalog, points the panel's catalog at the new table and redraws. Otherwise it returns
	 * false and swaps nothing.
	 */
	public synchronized boolean cacheUpdateView(String hostname, int newMode) {
		if (lastHost.equals(dmPhysicalQuery.hostname)) {
			//save the previous expanded states
			Hashtable rowStateC = lastMode == ADAPTER_MODE ? rowAdapterExpandStates : rowDeviceExpandStates;
			rowStateC.clear();
			PNode pNode;
			Boolean boolState;
			int size = nodeMap.size();
			for (int pos = 0; pos < size; pos++) {
				pNode = (PNode) nodeMap.elementAt(pos);
				switch (pNode.nodeType()) {
				case 3:
				case 6:
				case 7:
				case 8:
					break;
				default:
					boolState = (Boolean) tree.getRowValue(pos, "rowIsExpanded");
					rowStateC.put(pNode, boolState);
					break;
				}
			}
			if (lastMode == ADAPTER_MODE) {
				rowAdapterSelected = tree.getSelectedRow();
			} else {
				rowDeviceSelected = tree.getSelectedRow();
			}
		}

		if (newMode == ADAPTER_MODE) {
			if (cacheAdapterHost == null || !cacheAdapterHost.equals(hostname) || cacheAdapterNodeMap == null
					|| cacheAdapterCatalog == null) {
				return false;
			}
			mode = newMode;
			// Clones again so that edits to the live view do not change the snapshot's vector or
			// table.
			nodeMap = (Vector) cacheAdapterNodeMap.clone();
			catalog = (Hashtable) cacheAdapterCatalog.clone();
			((DmPanel) context).physicalViewCatalog = catalog;
			redrawNodes();
		} else {
			if (cacheDeviceHost == null || !cacheDeviceHost.equals(hostname) || cacheDeviceNodeMap == null
					|| cacheDeviceCatalog == null) {
				return false;
			}
			mode = newMode;
			nodeMap = (Vector) cacheDeviceNodeMap.clone();
			catalog = (Hashtable) cacheDeviceCatalog.clone();
			((DmPanel) context).physicalViewCatalog = catalog;
			redrawNodes();
		}
		return true;
	}

	/**
	 * Rebuilds every tree row from nodeMap while the layout is frozen. Then it applies the saved
	 * expand states and the saved selection (row 0 when none is saved), and records mode and host
	 * as the ones the rows now belong to.
	 */
	public synchronized void redrawNodes() {
		tree.setValue("layoutFrozen", true);
		tree.deleteAllRows();
		Hashtable rowStateC = mode == ADAPTER_MODE ? rowAdapterExpandStates : rowDeviceExpandStates;
		PNode pNode;
		int size = nodeMap.size();
		for (int pos = 0; pos < size; pos++) {
			pNode = (PNode) nodeMap.elementAt(pos);
			tree.addRow(pNode.nodeLevel(mode), pNode.expandable(), false, pos, pNode.nodeImage(mode), pNode
					.nodeString());
			recoverState(rowStateC, pNode, pos);
		}

		if (mode == ADAPTER_MODE) {
			tree.selectRow(rowAdapterSelected == -1 ? 0 : rowAdapterSelected, true);
		} else {
			tree.selectRow(rowDeviceSelected == -1 ? 0 : rowDeviceSelected, true);
		}

		tree.setValue("layoutFrozen", false);
		lastMode = mode;
		lastHost = dmPhysicalQuery.hostname;
	}

	/**
	 * Full rebuild from the server. Expand states and selection are saved first, as in
	 * cacheUpdateView. Then nodeMap, the shared catalog and the tree are cleared and refilled for
	 * the current mode. The saved selection is restored if it is in range, and the result is
	 * stored with saveCache. Progress is reported on the panel's status line as a percentage.
	 */
	public synchronized void refresh() {
		// Holds the message for a device that is not initialized; while it stays empty, no dialog
		// is shown at the end.
		String deviceNotInit = "";
		
		((DmPanel) context).setEnumStatus(TopFrame.stringManager.getString("msgRetrieveDeviceInfo"));
		tree.setValue("layoutFrozen", true);

		if (lastHost.equals(dmPhysicalQuery.hostname)) {
			//save the previous expanded states
			Hashtable rowStateC = lastMode == ADAPTER_MODE ? rowAdapterExpandStates : rowDeviceExpandStates;
			rowStateC.clear();
			PNode pNode;
			Boolean boolState;
			int size = nodeMap.size();
			for (int pos = 0; pos < size; pos++) {
				pNode = (PNode) nodeMap.elementAt(pos);
				switch (pNode.nodeType()) {
				case 3:
				case 6:
				case 7:
				case 8:
					break;
				default:
					boolState = (Boolean) tree.getRowValue(pos, "rowIsExpanded");
					rowStateC.put(pNode, boolState);
					break;
				}
			}
			if (lastMode == ADAPTER_MODE) {
				rowAdapterSelected = tree.getSelectedRow();
			} else {
				rowDeviceSelected = tree.getSelectedRow();
			}
		}

		nodeMap.setSize(0);
		// Also clears the panel's catalog, because it is the same object. Snapshot catalogs are
		// separate clones and keep their entries.
		catalog.clear();
		tree.deleteAllRows();
		Hashtable rowStateC = mode == ADAPTER_MODE ? rowAdapterExpandStates : rowDeviceExpandStates;
		// Adapter mode: each adapter row, then its devices and changers. A device gets only its
		// first media row, and a changer gets its slot folders.
		if (mode == ADAPTER_MODE) {
			Adapter[] adapterList = dmPhysicalQuery.getAdapterList();
			int pos;
			int lastPercentage = 0;
			if (adapterList != null) {
				Adapter adapter;
				for (int index = 0; index < adapterList.length; index++) {
					if ((adapter = adapterList[index]) != null) {
						String adapterID = adapter.idAdapter;
						PNode node;
						node = new PNode(context, adapterID, "", "", "");
						pos = add(node, adapter);
						recoverState(rowStateC, node, pos);

						Object[] devices = dmPhysicalQuery.getDeviceList(adapterList[index]);
						if (devices != null) {
							double perelementAdapterSlice = 1.0 / adapterList.length;
							Object obj;
							String deviceID;
							int localpercentage = 0;
							for (int index2 = 0; index2 < devices.length; index2++) {
								if ((obj = devices[index2]) != null) {
									if (obj instanceof Device) {
										Object[] msg = new Object[1];
										// Both the product ID and the status are compared
										// case-insensitively. The dialog text is set only when the
										// data server does not report isR10_5.
										if ("CA FSDevice".equalsIgnoreCase(((Device) obj).productID)
												&& (TopFrame.stringManager.getString("DEVICE_NOT_INITIALIZED"))
														.equalsIgnoreCase(((Device) obj).status)) {
											msg[0] = ((Device) obj).vendorID;
											
											if (!((DmPanel)context).dmHeaderPanel.getArcToolBar().getDataServer().isR10_5()){
												deviceNotInit = TopFrame.stringManager.getString("DEVICE_NOT_INITIALIZED_TIPS", msg);
											}
										}
										
											
										deviceID = ((Device) obj).idDevice;
										node = new PNode(context, adapterID, "", deviceID, "");
										pos = add(node, obj);
										recoverState(rowStateC, node, pos);
										// Records the row so that callbacks and slot lookups can
										// find this device by adapter, SCSI ID and LUN.
										setDevicePos(((Device) obj).lw.adapterNo_, ((Device) obj).lw.scsiID_,
												((Device) obj).lw.lun_, pos);
										Media[] mediaList = dmPhysicalQuery.getMediaList((Device) obj);
										if ((mediaList != null) && (mediaList.length != 0)
												&& (mediaList[0] != null)) {
											Media tmpM = mediaList[0];
											add(new PNode(context, adapterID, "", deviceID, tmpM.idMedia), tmpM);
										}
									} else if (obj instanceof Changer) {
										String changerID = ((Changer) obj).idChanger;
										node = new PNode(context, adapterID, changerID, "", "");
										pos = add(node, obj);
										recoverState(rowStateC, node, pos);
										setDevicePos(((Changer) obj).lw.adapterNo_, ((Changer) obj).lw.scsiID_,
												((Changer) obj).lw.lun_, pos);
										// Progress here counts devices across all adapters: 3
										// adapters with 4 devices each give 12 steps, so each step
										// adds about 8 percent.
										addFolderList((Changer) obj, adapterID, changerID, rowStateC, devices.length
												* adapterList.length, lastPercentage + localpercentage);
									}
									localpercentage = (int) ((index2 + 1) * 100.0 / (devices.length * adapterList.length));
									((DmPanel) context).setEnumStatus(TopFrame.stringManager
											.getString("msgRetrieveDeviceInfo"), lastPercentage + localpercentage);
								}
							}
							lastPercentage = (int) ((index + 1) * 100.0 / adapterList.length);
							((DmPanel) context).setEnumStatus(TopFrame.stringManager
									.getString("msgRetrieveDeviceInfo"), lastPercentage);
						}//end if(devices != null)
					}//end if(adapter != null)
				}
				// Marks device access as ready only after adapter enumeration has finished, so
				// device mode skips initDeviceAccess afterwards.
				dmPhysicalQuery.deviceAccessible = true;
			}//end if(adapterList!=null)
		} else {
			// Device mode: devices and changers sit at the root, with adapter IDs formed as
			// hostname.adapterNo. A changer's drives follow it with all their media, and then its
			// slot folders.
			if (!dmPhysicalQuery.deviceAccessible) {
				dmPhysicalQuery.initDeviceAccess();
			}
			Object[] deviceList = dmPhysicalQuery.getDeviceList();
			if (deviceList != null) {
				Object obj;
				int lastPercentage = 0;
				for (int index = 0; index < deviceList.length; index++) {
					if ((obj = deviceList[index]) != null) {
						PNode pNode;
						String adapterNo;
						int pos;
						if (obj instanceof Device) {
							String deviceID = ((Device) obj).idDevice;
							adapterNo = dmPhysicalQuery.hostname + "." + ((Device) obj).adapterNo;
							pNode = new PNode(context, adapterNo, "", deviceID, "");
							pos = add(pNode, obj);
							recoverState(rowStateC, pNode, pos);
							setDevicePos(((Device) obj).lw.adapterNo_, ((Device) obj).lw.scsiID_, ((Device) obj).lw.lun_, pos);
							Media[] mediaList = dmPhysicalQuery.getMediaList((Device) obj);
							if ((mediaList != null) && (mediaList.length != 0) && (mediaList[0] != null)) {
								Media tmpM = mediaList[0];
								add(new PNode(context, adapterNo, "", deviceID, tmpM.idMedia), tmpM);
							}
						} else if (obj instanceof Changer) {
							String changerID = ((Changer) obj).idChanger;
							adapterNo = dmPhysicalQuery.hostname + "." + ((Changer) obj).adapterNo;
							pNode = new PNode(context, adapterNo, changerID, "", "");
							pos = add(pNode, obj);
							recoverState(rowStateC, pNode, pos);
							setDevicePos(((Changer) obj).lw.adapterNo_, ((Changer) obj).lw.scsiID_, ((Changer) obj).lw.lun_,
									pos);
							Object[] deviceList2 = dmPhysicalQuery.getDeviceList((Changer) obj);
							String deviceID;
							if (deviceList2 != null) {
								for (int index2 = 0; index2 < deviceList2.length; index2++) {
									if ((obj = deviceList2[index2]) == null) {
										Debug.out(2097152, "Changer Device null");
									} else {
										deviceID = ((Device) obj).idDevice;
										pNode = new PNode(context, adapterNo, changerID, deviceID, "");
										pos = add(pNode, deviceList2[index2]);
										recoverState(rowStateC, pNode, pos);
										setDevicePos(((Device) obj).lw.adapterNo_, ((Device) obj).lw.scsiID_, ((Device) obj).lw.lun_, pos);
										Media[] mediaList = dmPhysicalQuery.getMediaList((Device) deviceList2[index2]);
										if (mediaList != null) {
											for (int mCount = 0; mCount < mediaList.length; mCount++)
												add(new PNode(context, adapterNo, changerID, deviceID,
														mediaList[mCount].idMedia), mediaList[mCount]);
										}
										// A changer's drives plus its folders count as
										// deviceList2.length + 1 shares of that changer's slice of
										// the progress.
										int localPercentage = (int) ((index2 + 1) * 100.0 / (deviceList.length * (deviceList2.length + 1)));
										((DmPanel) context).setEnumStatus(TopFrame.stringManager
												.getString("msgRetrieveDeviceInfo"), lastPercentage + localPercentage);
									}
								}
								addFolderList((Changer) deviceList[index], adapterNo, changerID, rowStateC,
										deviceList.length * (deviceList2.length + 1), lastPercentage);
							} else
								addFolderList((Changer) deviceList[index], adapterNo, changerID, rowStateC,
										deviceList.length, lastPercentage);
						}//end if obj instanceof Changer
						lastPercentage = (int) ((index + 1) * 100.0 / deviceList.length);
						((DmPanel) context).setEnumStatus(TopFrame.stringManager
								.getString("msgRetrieveDeviceInfo"), lastPercentage);
					}
				}
			}
		}
		tree.setValue("layoutFrozen", false);
		//recover the last state
		int restoreSelectedRow = 0;

		// The saved selection is restored only for the same host. Row 0 and values out of range
		// fall back to selecting row 0.
		if (lastHost.equals(dmPhysicalQuery.hostname)) {
			restoreSelectedRow = mode == ADAPTER_MODE ? rowAdapterSelected : rowDeviceSelected;
		}

		if (restoreSelectedRow > 0 && restoreSelectedRow < nodeMap.size()) {
			tree.selectRow(restoreSelectedRow, true);
			tree.setFocus(restoreSelectedRow, 0);
		} else if (nodeMap.size() > 0) {
			tree.selectRow(0, false);
			tree.deselectRow(0, false);
			tree.selectRow(0, true);
			tree.setFocus(0, 0);
		}

		lastMode = mode;
		lastHost = dmPhysicalQuery.hostname;
		// The snapshot is taken after lastMode and lastHost are set, so setMode can return to this
		// layout without a new query.
		saveCache();
		((DmPanel) context).setStatus(TopFrame.stringManager.getString("Ready"));

		((DmPanel) context).dmHeaderPanel.enableSharedMode(dmPhysicalQuery.isSharedMode());
		
		// Shown last, after the tree is complete and the status reads Ready.
		if (!"".equals(deviceNotInit)){
			MsgBox dlg = new MsgBox(TopFrame.stringManager.getString("Device_Manager"), 3, deviceNotInit);
			dlg.setVisible(true);
		}

	}

	public synchronized MlTree cloneTree() {
		return cloneTree(false);
	}

	/**
	 * Builds a separate MlTree from the current rows and keeps their expand states. It leaves out
	 * type 1 rows whose Adapter isFSAdapter, type 2 devices whose product ID ends in FSDevice, and
	 * the type 3 row after such a device (found on the previous row). With rootSlotsMerged,
	 * adapter mode also omits types 4, 6 and 8, and device mode omits type 6. Device mode drops
	 * type 8 in every case.
	 */
	public synchronized MlTree cloneTree(boolean rootSlotsMerged) {
		MlTree tree2 = new MlTree();
		MlResources rs = new MlResources();

		int pos = 0;
		boolean isExpanded;
		PNode node;
		Adapter adapter;
		int selectedPos = getSelectedRow();
		int nodeType;
		PNode devNode;
		int size = nodeMap.size();
		for (int index = 0; index < size; index++) {
			isExpanded = ((Boolean) tree.getRowValue(index, "rowIsExpanded")).booleanValue();
			node = (PNode) nodeMap.elementAt(index);
			nodeType = node.nodeType();
			switch (nodeType) {
			case 1:
				adapter = (Adapter) ((DmPanel) context).physicalViewCatalog.get(node);
				if (adapter.isFSAdapter())
					continue;
				break;
			case 2:
				Device device = (Device) ((DmPanel) context).dmPhysicalView.catalog.get(node);
				if (device.productID.endsWith("FSDevice"))
					continue;

				break;
			case 3:
				devNode = (PNode) nodeMap.elementAt(index - 1);
				device = (Device) ((DmPanel) context).dmPhysicalView.catalog.get(devNode);
				if (device.productID.endsWith("FSDevice"))
					continue;
			}
			if (mode == ADAPTER_MODE) {
				if (rootSlotsMerged
						&& (nodeType == 4 || nodeType == 6 || nodeType == 8)) {
					continue;
				}
				// Each copied row stores its nodeMap index as rowUserObject, so a row in the copy
				// maps back: if row 2 of five was skipped, copy row 2 carries index 3.
				tree2.addRow(node.nodeLevel(mode), node.expandable(), isExpanded, -1, node.nodeImage(mode), node
						.nodeString());
				// The copy's row number for the selected row is kept as the cell user object of
				// row 0, column 0.
				if (selectedPos == index) {
					rs.clear();
					rs.add("cellUserObject", new Integer(pos));
					rs.add("row", 0);
					rs.add("column", 0);
					tree2.setValues(rs);
				}
				rs.clear();
				rs.add("rowUserObject", new Integer(index));
				rs.add("row", pos++);
				tree2.setValues(rs);
			} else {
				if (rootSlotsMerged && nodeType == 6)
					continue;
				if (nodeType == 8)
					continue;
				tree2.addRow(node.nodeLevel(mode), node.expandable(), isExpanded, -1, node.nodeImage(mode), node
							.nodeString());
				if (selectedPos == index) {
					rs.clear();
					rs.add("cellUserObject", new Integer(pos));
					rs.add("row", 0);
					rs.add("column", 0);
					tree2.setValues(rs);
				}
				rs.clear();
				rs.add("rowUserObject", new Integer(index));
				rs.add("row", pos++);
				tree2.setValues(rs);
			}
		}
		return tree2;
	}

	/**
	 * 2 selects the changer configuration pair; any other value selects the device pair.
	 */
	public void setConfigMode(int configMode) {
		if (configMode == 2) {
			nodeMapC = nodeMapChgConfig;
			treeC = treeChgConfig;
		} else {
			nodeMapC = nodeMapDevConfig;
			treeC = treeDevConfig;
		}
	}

	/**
	 * Collects the type 4 rows at the positions recorded in devicePosIndex for the current mode,
	 * each wrapped in an LNode. A position that is no longer valid is printed and skipped.
	 */
	public synchronized java.util.Vector getConfigChangerList() {
		java.util.Vector changerlist = new java.util.Vector();
		int size = devicePosIndex.size();

		for (int j = 0; j < size; j++) {

			int pos = ((DevicePos) devicePosIndex.elementAt(j)).getPos(mode);
			try {
				PNode node = (PNode) nodeMap.elementAt(pos);
				if (node.nodeType() == 4) {
					changerlist.addElement(new LNode(node, null));
				}
			} catch (Exception exc) {
				exc.printStackTrace();
			}
		}
		return changerlist;
	}

	/**
	 * Refills the chosen configuration list from nodeMap with only those type 2 rows that neither
	 * logical-view configuration list holds. The rows are placed one level shallower and are not
	 * expandable, and the first row is then selected.
	 */
	public synchronized void refreshTreeC(int configMode) {
		((DmPanel) context).setStatus(TopFrame.stringManager.getString("msgRetrieveDeviceConfig"));
		setConfigMode(configMode);
		treeC.setValue("layoutFrozen", true);
		nodeMapC.setSize(0);
		treeC.deleteAllRows();
		PNode pNode;
		int size = nodeMap.size();
		for (int index = 0; index < size; index++) {
			pNode = (PNode) nodeMap.elementAt(index);
			if (DmLogicalView.server(context).findPosC(pNode, 1) != -1)
				continue;
			if (DmLogicalView.server(context).findPosC(pNode, 2) != -1)
				continue;
			boolean expandable = true;
			boolean isExpanded = false;
			int nodeType = pNode.nodeType();
			switch (nodeType) {
			case 2:
				expandable = false;
				nodeMapC.addElement(pNode);
				treeC.addRow(pNode.nodeLevel(mode) - 1, expandable, isExpanded, -1, pNode.nodeImage(mode), pNode
						.nodeString());
				break;

			default:
				break;
			}
		}
		treeC.setValue("layoutFrozen", false);
		if (nodeMapC.size() > 0) {
			treeC.selectRow(0, true);
			treeC.setFocus(0, 0);
		}
		((DmPanel) context).setStatus(TopFrame.stringManager.getString("Ready"));
	}

	/**
	 * The selected row is resolved to a device, with a media row mapping to its device on the row
	 * above, before the overload that takes the device is called. eject, setCompression and
	 * formatMedia resolve it the same way.
	 */
	public int retension() {

		PNode node = getSelectedKey();
		return retension(getMediaDevice(catalog.get(node)));
	}

	public int eject() {

		PNode node = getSelectedKey();
		return eject(getMediaDevice(catalog.get(node)));
	}

	/**
	 * Re-reads the media of the selected device. It reserves the device, updates its flags and
	 * copies the freshly read first media into the existing Media object, so the object held by
	 * the tree and catalog stays the same. Return code 221 counts as success for the update, but
	 * only 0 leads to the second reserve call with false. Returns 0 in every case.
	 */
	public int refreshDeviceMedia() {
		Object mediaDevice = server(context).getMediaDevice();
		Object mediaObj = server(context).getDeviceMedia();

		if (mediaDevice != null && mediaDevice instanceof Device && mediaObj != null && mediaObj instanceof Media) {
			((DmPanel) context).setEnumStatus(TopFrame.stringManager.getString("Updating_Media"));
			int ret = server(context).reserve(mediaDevice, true, false);
			if (ret != 0 && ret != 221) {
				MsgBox dlg = new MsgBox(TopFrame.stringManager.getString("Device_Manager")
						+ TopFrame.stringManager.getString("msgOpenParen") + dmPhysicalQuery.hostname
						+ TopFrame.stringManager.getString("msgCloseParen"), 0, TopFrame.stringManager
						.getString("msgReserveFailed")
						+ ((Device) (mediaDevice)).getTuple()
						+ TopFrame.stringManager.getString("msgReturnCode") + DmPhysicalQuery.errString(ret));
				dlg.setVisible(true);
			} else {
				dmPhysicalQuery.updateDeviceFlag((Device) mediaDevice);
				((Device) mediaDevice).setChanged();
				((Device) mediaDevice).notifyObservers();

				Media[] mediaList = dmPhysicalQuery.getMediaList((Device) mediaDevice);
				if (mediaList != null && mediaList.length > 0) {
					Media tmpM = mediaList[0];
					Media mediaO = (Media) (mediaObj);
					mediaO.copy(tmpM);
					dmPhysicalQuery.updateStatistics(mediaO);
					mediaO.setChanged();
					mediaO.notifyObservers();
				}
			}
			// Runs only after a result of exactly 0, so a 221 result skips this step.
			if (ret == 0) {
				ret = reserve(mediaDevice, false, false);
			}
			((DmPanel) context).setEnumStatus(TopFrame.stringManager.getString("Ready"));
		}

		return 0;
	}

	public int setCompression(int compression) {

		PNode node = getSelectedKey();
		return setCompression(getMediaDevice(catalog.get(node)), compression);
	}

	/**
	 * In shared mode, for a device outside a changer, the media shown with the device is passed as
	 * well; otherwise null is passed.
	 */
	public int eraseMedia(int type) {

		PNode node = getSelectedKey();
		Object deviceMedia = getMediaDevice(catalog.get(node));

		if (deviceMedia != null && deviceMedia instanceof Device && !((Device) deviceMedia).isChangerDevice()
				&& dmPhysicalQuery.isSharedMode()) {

			return eraseMedia(deviceMedia, type, getDeviceMedia(deviceMedia));
		}
		return eraseMedia(deviceMedia, type, null);
	}

	public int formatMedia(String labelName, Date expiration, String id, String mediaName, Media selMedia) {

		PNode node = getSelectedKey();
		return formatMedia(getMediaDevice(catalog.get(node)), labelName, expiration, id, mediaName, selMedia);
	}

	public Vector getCleaningSlotList() {
		return getCleaningSlotList(getSelectedRow());
	}

	public Vector getCleaningSlotList(Changer changer) {
		int pos = getDevicePos(changer.lw.adapterNo_.intValue(), changer.lw.scsiID_.intValue(), changer.lw.lun_.intValue(),
				mode);

		if (pos >= 0 && pos < nodeMap.size())
			return getCleaningSlotList(pos);
		else
			return null;
	}

	/**
	 * From a folder or slot row, walks back to the changer row; type 4 and other types use the row
	 * as it is. All slots are loaded through addSlotRange(1..slots). Then the rows after the
	 * changer are scanned, passing over types 5, 7 and 8 and collecting type 6 Media with bit
	 * 0x20000000 set, until a row of another type ends the scan. Returns null for -1 or when the
	 * row's entry is not a Changer.
	 */
	public synchronized Vector getCleaningSlotList(int pos) {

		if (pos == -1)
			return null;

		PNode pNode = (PNode) nodeMap.elementAt(pos);
		switch (pNode.nodeType()) {
		case 8:
		case 6:
			do {
				pos--;
				if (pos < 0)
					break;
				pNode = (PNode) nodeMap.elementAt(pos);
			} while (pNode.nodeType() != 4);
		// Cases 8 and 6 fall through to here after the backward walk.
		case 4:
		default:
			break;
		}
		Object obj;
		if (((obj = catalog.get(pNode)) == null) || !(obj instanceof Changer))
			return null;
		Changer changer = (Changer) obj;
		addSlotRange(changer, 1, changer.slots);
		Vector emptySlotList = new Vector();

		boolean done = false;
		pos++;
		while (!done && pos < nodeMap.size()) {
			pNode = (PNode) nodeMap.elementAt(pos++);
			switch (pNode.nodeType()) {
			case 5:
			case 7:
			case 8:
				break;
			case 6:
				obj = catalog.get(pNode);
				if (obj == null || !(obj instanceof Media))
					break;
				if ((((Media) obj).lw.flags_.intValue() & 0x20000000) != 0)
					emptySlotList.addElement(obj);
				break;
			default:
				done = true;
				break;
			}
		}
		return emptySlotList;
	}

	public Media[] getSlotList(Changer changer, int startSlot, int endSlot) {
		int pos = getDevicePos(changer.lw.adapterNo_.intValue(), changer.lw.scsiID_.intValue(), changer.lw.lun_.intValue(),
				mode);
		if (pos >= 0 && pos < nodeMap.size())
			return getSlotList(pos, startSlot, endSlot);
		else
			return null;
	}

	public Media[] getSlotList(int startSlot, int endSlot) {
		return getSlotList(getSelectedRow(), startSlot, endSlot);
	}

	/**
	 * Returns the Media for slots startSlot..endSlot under the changer at pos, loading them first.
	 * From a changer row it moves forward to the folder covering startSlot. From a slot row it
	 * walks back to the enclosing folder, requires that row's catalog entry to be a Changer, loads
	 * the range and then moves to the folder covering startSlot. A row that is not a changer,
	 * folder or slot ends in null.
	 */
	public synchronized Media[] getSlotList(int pos, int startSlot, int endSlot) {

		if (startSlot <= 0 || endSlot < startSlot)
			return null;

		if (pos == -1)
			return null;

		PNode pNode = (PNode) nodeMap.elementAt(pos);
		Object docObject;
		Changer changer;
		int nodeType;
		label: {
			switch (pNode.nodeType()) {
			case 4:
				changer = (Changer) catalog.get(pNode);
				if (changer != null)
					addSlotRange(changer, startSlot, endSlot);
				do {
					pos++;
					if (pos >= nodeMap.size())
						break;
					pNode = (PNode) nodeMap.elementAt(pos);
				} while (pNode.nodeType() != 8);

				do {
					if (pos >= nodeMap.size())
						break;
					pNode = (PNode) nodeMap.elementAt(pos);
					if ((nodeType = pNode.nodeType()) == 8 && pNode.startSlot <= startSlot
							&& pNode.endSlot >= startSlot)
						break;
					pos++;
				} while (nodeType == 6 || nodeType == 8);
				break label;
			case 6:
				do {
					pos--;
					if (pos < 0)
						break;
					pNode = (PNode) nodeMap.elementAt(pos);
				} while (pNode.nodeType() != 8);
				break;
			case 8:
				break;
			default:
				break label;
			}

			if (((docObject = catalog.get(pNode)) == null) || !(docObject instanceof Changer))
				return null;
			addSlotRange((Changer) docObject, startSlot, endSlot);

			// The current folder starts after startSlot, so the search goes backwards; otherwise
			// it goes forwards. In both directions it crosses only folder and slot rows.
			if (pNode.startSlot > startSlot) {
				do {
					pos--;
					if (pos < 0)
						break;
					pNode = (PNode) nodeMap.elementAt(pos);
				} while (((nodeType = pNode.nodeType()) != 8 || pNode.startSlot > startSlot
						|| pNode.endSlot < startSlot) && (nodeType == 6 || nodeType == 8));

			} else {
				do {
					if ((nodeType = pNode.nodeType()) == 8 && (pNode.startSlot <= startSlot)
							&& (pNode.endSlot >= startSlot))
						break;
					pos++;
					if (pos >= nodeMap.size())
						break;
					pNode = (PNode) nodeMap.elementAt(pos);
				} while (nodeType == 6 || nodeType == 8);
			}
		}

		Media[] mediaList = new Media[endSlot - startSlot + 1];

		//Build slot List
		if (pNode.nodeType() != 8)
			return null;

		// With empty slots shown, each slot has one row, so the row of startSlot can be computed:
		// a folder at row 10 covering 51..100 with startSlot 60 gives 10 + 1 + 9 = 20.
		int foundIndex2 = pos + 1 + startSlot - pNode.startSlot;
		Object obj;

		int maxSlots = endSlot - startSlot + 1;
		// Allows one extra folder row per 50 slots crossed, capped at the last row.
		int lastIndex = Math.min(foundIndex2 + maxSlots + maxSlots / 50, nodeMap.size() - 1);
		PNode docNode;
		boolean done2 = false;

		if (((DmPanel) context).showEmptySlots) {

			for (int index2 = foundIndex2, slotNo = startSlot, index = 0; !done2 && index2 <= lastIndex
					&& index < mediaList.length; index2++) {
				docNode = (PNode) nodeMap.elementAt(index2);
				switch (docNode.nodeType()) {
				case 6:
					obj = catalog.get(docNode);
					// Stops at the first slot number that does not follow on, leaving any
					// remaining array entries null.
					if (obj == null || !(obj instanceof Media) || ((Media) obj).slot != slotNo) {
						done2 = true;
						break;
					}

					// Falls through into case 8's break after storing, so folder rows are passed
					// over.
					mediaList[index++] = (Media) obj;
					slotNo++;
				case 8:
					break;
				default:
					done2 = true;
					break;
				}
			}

		} else {

			// Media outside the range are skipped, and the array is sized to the number found.
			Vector vector = new Vector();
			// without empty slots the rows no longer map to slot numbers, so scan from the folder
			for (int index2 = pos; !done2 && index2 <= lastIndex; index2++) {
				docNode = (PNode) nodeMap.elementAt(index2);
				switch (docNode.nodeType()) {
				case 6:
					obj = catalog.get(docNode);
					if (obj == null || !(obj instanceof Media))
						break;

					if (((Media) obj).slot > endSlot || ((Media) obj).slot < startSlot)
						break;

					vector.addElement((Media) obj);
				case 8:
					break;
				default:
					done2 = true;
					break;
				}
			}

			mediaList = new Media[vector.size()];

			for (int k = 0; k < vector.size(); k++) {
				mediaList[k] = (Media) vector.elementAt(k);
			}
		}
		return mediaList;
	}

	/**
	 * A changer or folder row returns its catalog entry cast to Changer. A slot row walks back to
	 * the nearest type 4 row and gives null if it reaches a type 1 row or the start first.
	 */
	public synchronized Changer getMediaChanger(int pos) {
		if (pos < 0 || pos >= nodeMap.size())
			return null;

		PNode pNode = (PNode) nodeMap.elementAt(pos);
		switch (pNode.nodeType()) {
		case 4:
		case 8:
			return (Changer) catalog.get(pNode);
		case 6:
			do {
				pos--;
				if (pos < 0)
					break;
				pNode = (PNode) nodeMap.elementAt(pos);
				if (pNode.nodeType() == 4)
					return (Changer) catalog.get(pNode);
				else if (pNode.nodeType() == 1)
					return null;
			} while (true);
			break;
		default:
			return null;
		}
		return null;
	}

	public Object getMediaDevice() {
		return getMediaDevice(getSelectedRow());
	}

	/**
	 * Retrieve device for the pos in tree.
	 */
	public synchronized Object getMediaDevice(int pos) {
		// A Media row resolves to the entry on the row before it, where its device sits; at row 0
		// the Media itself is returned.
		if (pos < 0 || pos >= nodeMap.size())
			return null;
		Object obj = nodeMap.elementAt(pos);
		Object docObj = catalog.get(obj);
		if (docObj != null && docObj instanceof Media && pos > 0)
			docObj = catalog.get(nodeMap.elementAt(pos - 1));
		return docObj;
	}

	/**
	 * Retrieve device for the selected media view
	 */
	public synchronized Object getMediaDevice(Object selectedObj) {
		// Uses the selected row, not the row of selectedObj, to find the device above.
		if (selectedObj == null || !(selectedObj instanceof Media))
			return selectedObj;
		int pos = getSelectedRow() - 1;
		if (pos >= 0) {
			selectedObj = catalog.get(nodeMap.elementAt(pos));
		}
		return selectedObj;
	}

	/**
	 * run executes on a new thread, and the caller returns at once.
	 */
	public void startup() {
		new Thread(this).start();
	}

	/**
	 * Order: start callbacks, open the database, hand the tree to parent (set through setParent),
	 * select row 0, set the initial menu and button states, then do the first refresh. Any
	 * exception is printed and the view stays empty.
	 */
	public void run() {
		try {
			dmPhysicalQuery.startCallBack();
			((DmPanel) context).openDB();
			parent.addTree(tree);
			tree.selectRow(0, false);
			tree.deselectRow(0, false);
			tree.selectRow(0, true);

			boolean connectStatus = ((DmPanel) context).getConnectStatus();
			if (connectStatus)
				((DmPanel) context).enableViewChoice();
			((DmPanel) context).dmHeaderPanel.btnCopy.setEnabled(connectStatus);
			((DmPanel) context).dmHeaderPanel.btnConfiguration.setEnabled(connectStatus);
			((DmPanel) context).topFrame.miCopy.setEnabled(connectStatus);
			((DmPanel) context).topFrame.miConfiguration.setEnabled(connectStatus);
			((DmPanel) context).topFrame.miRefresh.setEnabled(false);
			((DmPanel) context).topFrame.miFormat.setEnabled(false);
			((DmPanel) context).topFrame.miErase.setEnabled(false);
			((DmPanel) context).topFrame.miRetension.setEnabled(false);
			((DmPanel) context).topFrame.miEject.setEnabled(false);
			((DmPanel) context).topFrame.miCompression.setEnabled(false);
			((DmPanel) context).topFrame.miMountDismount.setEnabled(false);
			((DmPanel) context).topFrame.miLoadUnload.setEnabled(false);
			((DmPanel) context).topFrame.miImportExport.setEnabled(false);
			((DmPanel) context).topFrame.miClean.setEnabled(false);
			((DmPanel) context).topFrame.miKillRevive.setEnabled(false);
			((DmPanel) context).topFrame.miEnableDisable.setEnabled(false);
			refresh();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the name of the group whose slots hold the selected media, or
	 * the first group's name when there is none.
	 */
	public String getSelectedGroup(Vector groupList) {
		// Each group's range is compared by identity against the Media returned from getSlotList.
		Object obj = getDeviceMedia();

		if (obj != null) {
			for (int index = 0; index < groupList.size(); index++) {
				ASMS_Config_Group group = (ASMS_Config_Group) groupList.elementAt(index);
				int startSlot = group.startSlot.intValue();
				int endSlot = group.endSlot.intValue();
				Media[] mediaList = server(context).getSlotList(startSlot, endSlot);

				for (int index2 = 0; mediaList != null && index2 < mediaList.length; index2++) {
					if (obj == mediaList[index2]) {
						return group.name;
					}
				}
			}
		}
		// groupList must not be empty, because elementAt(0) throws on an empty Vector.
		return ((ASMS_Config_Group) groupList.elementAt(0)).name;
	}
}
