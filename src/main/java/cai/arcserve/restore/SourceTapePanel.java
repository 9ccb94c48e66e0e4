/*
 * Shows the media and sessions of the backup database as a two-level tree, lets the user tick
 * sessions, and turns those ticks into a restore job's source node. reloadPanel fills the media
 * rows through addTapes. Expanding a media row queries its sessions and inserts them with
 * addSessions, and GraphicsHit keeps the media row's image in step with its children. The tree's
 * image types are the only record of what is ticked: checkError, the session-type checks and
 * constructSourceNode all scan the rows for session objects whose image type is not 0. Every tree
 * action runs between setWaitCursor and restoreCursor, and destroy undoes the registrations made
 * in init.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDBConst;
import cai.arcserve.backend.database.ASDB_LWRestoreItem;
import cai.arcserve.backend.database.ASDB_LWSession;
import cai.arcserve.backend.database.ASDB_LWTape;
import cai.arcserve.backend.database.ASDB_Session;
import cai.arcserve.backend.database.PASDB_LWNextLevelColl;
import cai.arcserve.backend.database.PASDB_LWRestoreItemColl;
import cai.arcserve.backend.database.PASDB_LWTapeValidColl;
import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.jobscript.ASQTapeNode;
import cai.arcserve.backend.jobscript.ASQTapeXtension;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.ObjectObservers;
import cai.arcserve.jobmanager.ErrorNo;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Panel;
import java.util.Vector;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeAdapter;
import fennelix.mct.MlTreeEvent;

/**
 * Source tree of the restore-by-session view: the media of the backup database at level 1, their
 * sessions at level 2. A session is ticked through its image type (0 or 2) and restored whole; a
 * media row is not ticked itself and shows whether none (0), some (1) or all (2) of its sessions
 * are.
 */
public class SourceTapePanel extends Panel {

	/**
	 * Scratch resource list shared by every setValues call; each use clears it first.
	 */
	MlResources res = new MlResources();
	RestoreData theRestoreData;
	SourceData theSourceData;
	BrowserObject theCurrentObj;
	public MlTree theTree;

	/** Restore items of the ticked sessions, gathered by constructSourceNode. */
	public Vector theRestoreItemList = new Vector(10);
	/** Backup method of the selected MSSQL session; null for any other row. */
	public Integer selectedSessionMethod = null;
	/** Rows last marked as the selected MSSQL session's dependencies. */
	public int[] autoDependencyRows = null;

	public SourceTapePanel(RestoreData pRestoreData) {
		init(pRestoreData);
	}

	private void init(RestoreData pRestoreData) {
		Debug.out(999, "SourceTapePanel::init() called");
		theRestoreData = pRestoreData;
		theSourceData = pRestoreData.theSourceData;
		// Registering on the shared RestoreData gives the other restore panels a way to reach this
		// one.
		theRestoreData.theSourceTapePanel = this;
		// The Database Manager reloads every listed panel after it deletes a media.
		ObjectObservers.sourceTapePanel.addElement(this);

		setLayout(new BorderLayout());
		theTree = new MlTree();
		res.clear();
		res.add("cellDefaults", true);
		res.add("cellFont", RestoreData.theDialogFont);
		theTree.setValues(res);
		add(BorderLayout.CENTER, theTree);

		// Each handler selects and focuses the acted-on row before doing its work.
		theTree.addMlTreeListener(new MlTreeAdapter() {
			public void rowExpanded(MlTreeEvent evt) {
				theRestoreData.setWaitCursor();
				theTree.selectRow(evt.row, true);
				theTree.setFocus(evt.row, 0);
				expandRow(evt.row);
				theRestoreData.restoreCursor();
			}

			public void rowCollapsed(MlTreeEvent evt) {
				theRestoreData.setWaitCursor();
				theTree.setFocus(evt.row, 0);
				theTree.selectRow(evt.row, true);
				collapseRow(evt.row);
				theRestoreData.restoreCursor();
			}

			public void graphicsHit(MlTreeEvent evt) {
				theRestoreData.setWaitCursor();
				theTree.setFocus(evt.row, 0);
				theTree.selectRow(evt.row, true);
				GraphicsHit(evt.row);
				theRestoreData.restoreCursor();
			}
		});

		theTree.addMlGridListener(new MlGridAdapter() {
			public void rowSelected(MlGridEvent evt) {
				theRestoreData.setWaitCursor();
				selectRow(evt.row);
				theRestoreData.restoreCursor();
			}
		});

		Debug.out(999, "SourceTapePanel::init() finished");
	}

	public final void changeARCserveHost() {
		Debug.out(888, "SourceTapePanel::changeARCserveHost() called");
		reloadPanel();
	}

	/**
	 * Lists the valid media of the backup database; with no database the tree is left empty.
	 */
	public final void reloadPanel() {
		Vector lTapes = new Vector();

		// Without a connection or a database, lTapes stays empty and the tree is simply cleared.
		if (theRestoreData.theClientComm.isConnected() && theRestoreData.theDatabase != null) {
			theRestoreData.theRestorePanel.setTempStatus(StrConst.Retrieving_data_from_database_server);
			PASDB_LWTapeValidColl lColl = new PASDB_LWTapeValidColl();
			try {
				// A result of 1 means a database error, which is shown to the user; otherwise the
				// collection's tapes are used. An exception leaves the list empty.
				if (theRestoreData.theDatabase.enumerate(lColl, new Integer(0), new PInteger()).intValue() == 1)
					theRestoreData.displayASDBError();
				else
					lTapes = lColl.value;
			} catch (Exception e) {
				e.printStackTrace();
			}
			theRestoreData.theRestorePanel.displayStatus();
		}

		addTapes(lTapes);
		// With no media, the source card is shown with null instead of selecting a row.
		if (lTapes.size() > 0)
			theTree.selectRow(0, true);
		else
			theRestoreData.theSourceCardPanel.showCard(null);
	}

	/**
	 * Replaces the rows with one collapsed media row per ASDB_LWTape.
	 */
	void addTapes(Vector pTapes) {
		// The old rows are about to go, so the current object and the MSSQL selection state that
		// pointed at them are reset.
		theCurrentObj = null;
		selectedSessionMethod = null;
		autoDependencyRows = null;

		// layoutFrozen brackets the batch so the tree lays itself out once, not after every row.
		theTree.setValue("layoutFrozen", true);
		theTree.deleteAllRows();
		for (int ii = 0; ii < pTapes.size(); ii++) {
			ASDB_LWTape lwTape = (ASDB_LWTape) pTapes.elementAt(ii);
			BrowserDBDeviceTapeObject tapeObj = new BrowserDBDeviceTapeObject(CheyUtil.toDefaultEnc(lwTape._tapeName));
			tapeObj.setRestoreData(theRestoreData);
			tapeObj.setTape(lwTape);

			// Image type 4: the media row itself cannot be ticked.
			theTree.addRow(1, true, false, ii, tapeObj.getImage(), tapeObj.getName() + "(ID:"
					+ CheyUtil.toHexString(lwTape._tapeID.intValue(), 4, true) + ", SEQ:" + lwTape._seqNo + ")", 4);
			res.clear();
			res.add("row", ii);
			res.add("rowUserObject", tapeObj);
			theTree.setValues(res);
		}
		theTree.setValue("layoutFrozen", false);
	}

	/**
	 * Inserts the ASDB_LWSession entries of pList as unticked rows below media row pRow. MSSQL
	 * sessions get the MSSQL session object, which carries the MSSQL restore options.
	 */
	void addSessions(int pRow, Vector pList) {
		// The media object becomes the parent of every session object, which is how
		// constructSourceNode later finds a session's media.
		BrowserObject tapeObj = (BrowserObject) theTree.getRowValue(1, pRow, "rowUserObject");
		// row advances by one for each inserted session, so sessions appear directly under the
		// media in list order. Entries that are not sessions take no row.
		int row = pRow;

		theTree.setValue("layoutFrozen", true);
		for (int ii = 0; ii < pList.size(); ii++) {
			if (!(pList.elementAt(ii) instanceof ASDB_LWSession))
				continue;
			ASDB_LWSession lwSession = (ASDB_LWSession) pList.elementAt(ii);
			String name = StringSet.getString("Session") + " " + lwSession._sessNo + "  "
					+ CheyUtil.toDefaultEnc(lwSession._hostName) + ":" + CheyUtil.toDefaultEnc(lwSession._srcDir);
			BrowserDBSessionObject sessObj;
			if (lwSession._objType.intValue() == ASDBConst.BST_DBAG_MSSQL)
				sessObj = new BrowserDBSessionMSSQLObject(name, tapeObj);
			else
				sessObj = new BrowserDBSessionObject(name, tapeObj);
			sessObj.setRestoreData(theRestoreData);
			sessObj.setLWSession(lwSession);

			// Level 2, image type 0: the session starts unticked.
			theTree.addRow(2, false, false, ++row, sessObj.getImage(), name, 0);
			res.clear();
			res.add("row", row);
			res.add("rowUserObject", sessObj);
			theTree.setValues(res);
		}
		theTree.setValue("layoutFrozen", false);
	}

	/**
	 * Lists the sessions of a media row again. A media row with ticked sessions keeps its rows, so
	 * the choice survives.
	 */
	protected void expandRow(int row) {
		// A media row whose image type is not 0 has ticked sessions. Returning here keeps those
		// rows and their ticks instead of reloading them.
		if (theTree.getImageType(row) != 0
				|| !theRestoreData.theClientComm.isConnected() || theRestoreData.theDatabase == null)
			return;

		BrowserDBDeviceTapeObject tapeObj = (BrowserDBDeviceTapeObject) theTree.getRowValue(1, row, "rowUserObject");
		PASDB_LWNextLevelColl lColl = new PASDB_LWNextLevelColl();
		try {
			if (tapeObj.getTape().get_ASDB_Tape(theRestoreData.theDatabase.objectHandler)
					.enumerate(lColl, new Integer(0), new PInteger(), new Integer(0)).intValue() == 1) {
				theRestoreData.displayASDBError();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// The existing children are removed first, so expanding the same media twice does not
		// duplicate its sessions.
		collapseRow(row);
		addSessions(row, lColl.value);
	}

	protected void collapseRow(int row) {
		int childCount = theTree.countRowChildren(row);

		// Like expandRow, this keeps the child rows of a media that has ticks.
		if (childCount == 0 || theTree.getImageType(row) != 0)
			return;

		theTree.setValue("layoutFrozen", true);
		theTree.deleteRows(1, row + 1, childCount);
		theTree.setValue("layoutFrozen", false);
	}

	/**
	 * Ticks or unticks a session row, then sets its media row to none, some or all.
	 */
	public final void GraphicsHit(int row) {
		if (!(theTree.getRowValue(1, row, "rowUserObject") instanceof BrowserDBSessionObject))
			return;
		// Toggles the tick: 0 becomes 2, and any other value becomes 0.
		theTree.setImageType(row, theTree.getImageType(row) == 0 ? 2 : 0, true);

		// Sessions sit directly below their media, so the first media object found above the row
		// is the parent.
		int tapeRow = row;
		while (!(theTree.getRowValue(1, tapeRow, "rowUserObject") instanceof BrowserDBDeviceTapeObject))
			tapeRow--;
		int count = theTree.countRowChildren(tapeRow);
		int ticked = 0;
		for (int ii = 1; ii <= count; ii++)
			if (theTree.getImageType(tapeRow + ii) != 0)
				ticked++;
		// For three sessions: none ticked gives 0, two gives 1 and three gives 2.
		theTree.setImageType(tapeRow, ticked == 0 ? 0 : (ticked == count ? 2 : 1), true);
	}

	protected void selectRow(int row) {
		theCurrentObj = (BrowserObject) theTree.getRowValue(1, row, "rowUserObject");

		// Reset first, so only an MSSQL session row ever carries a method.
		selectedSessionMethod = null;
		if (theCurrentObj instanceof BrowserDBSessionMSSQLObject) {
			PString s = new PString();
			PInteger i = new PInteger();
			PInteger lMethod = new PInteger();
			try {
				((BrowserDBSessionObject) theCurrentObj).getLWSession()
						.get_ASDB_Session(theRestoreData.theDatabase.objectHandler).get(s, s, i, i, i, i, i, lMethod, i);
				// get fills its arguments positionally. s and i are shared scratch holders and
				// only lMethod is read; if the call throws, the method stays null.
				selectedSessionMethod = lMethod.value;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The card follows every selection, media rows included.
		theRestoreData.theSourceCardPanel.showCard(theCurrentObj);
	}

	/**
	 * Returns -400 when the database is unreachable and -2 when no session is ticked.
	 */
	public final int checkError() {
		if (!theRestoreData.theClientComm.isConnected() || theRestoreData.theDatabase == null)
			return ErrorNo.ASDB_ERROR;

		// The row count is read on each call because expanding and collapsing change it.
		int rows = ((Integer) theTree.getValue("rows")).intValue();
		for (int row = 0; row < rows; row++)
			if (theTree.getRowValue(1, row, "rowUserObject") instanceof BrowserDBSessionObject
					&& theTree.getImageType(row) != 0)
				return 0;
		return ErrorNo.NO_SOURCE_SELECTED;
	}

	/**
	 * A session is restored whole, as a media is in the media view, so the same Informix rules
	 * apply.
	 */
	public final int checkInformixError() {
		int errorCode = 0;

		// Physical-and-logical is refused with last-logical-log or point-in-time. Logical alone is
		// always refused, and everything else returns 0.
		if (theRestoreData.theDestinationData.theInformixData.isPhysicalandLogical) {
			if (theRestoreData.theDestinationData.theInformixData.isLastLogicalLog) {
				errorCode = ErrorNo.INFORMIX_ERROR_OPTION_LL;
			} else if (theRestoreData.theDestinationData.theInformixData.isPointInTime) {
				errorCode = ErrorNo.INFORMIX_ERROR_OPTION_POI;
			}
		} else if (theRestoreData.theDestinationData.theInformixData.isLogical) {
			errorCode = ErrorNo.INFORMIX_ERROR_METHOD_LOGICAL;
		}

		return errorCode;
	}

	public boolean isNASSession() {
		return isSessionTypeTicked(ASDBConst.BST_WS_NAS);
	}

	public boolean isNDSSession() {
		return isSessionTypeTicked(ASDBConst.BST_DS_DATABASE);
	}

	public final boolean isOldOracleSelected() {
		return isSessionTypeTicked(ASDBConst.BST_DBAG_ORACLE) || isSessionTypeTicked(ASDBConst.BST_UNIX_ORACLE8)
				|| isSessionTypeTicked(ASDBConst.BST_NT_GENERIC_DBAGENT);
	}

	/**
	 * Only session objects qualify, so media rows never match; the scan stops at the first ticked
	 * session of the given type.
	 */
	private boolean isSessionTypeTicked(int objType) {
		int rows = ((Integer) theTree.getValue("rows")).intValue();
		for (int row = 0; row < rows; row++) {
			Object bo = theTree.getRowValue(1, row, "rowUserObject");
			if (bo instanceof BrowserDBSessionObject && theTree.getImageType(row) != 0
					&& ((BrowserDBSessionObject) bo).getLWSession()._objType.intValue() == objType)
				return true;
		}
		return false;
	}

	/**
	 * Adds one source node holding one tape per ticked session, in tree order. Returns -24 for
	 * any group ("*") in shared mode, -400 when the database reports an error and -2 when no
	 * session is ticked. "Sequence #" restores only the sequence given in the source panel.
	 */
	public final int constructSourceNode(ASQRestoreJob pJob) {
		ASQTapeNode lNode = null;
		// The group choice is missing when the media server was down as the source panel was
		// built; the panel then stands for any group.
		Choice lGroupChoice = theRestoreData.theSourcePanel == null ? null : theRestoreData.theSourcePanel.theSessionGroupChoice;
		// When there is no panel or no choice, the group is taken as "*".
		String lGroup = lGroupChoice == null ? "*" : lGroupChoice.getSelectedItem();

		// This check comes before any change, so a refusal leaves both the item list and pJob
		// untouched.
		if (lGroup.equals("*") && theRestoreData.isASMSInSharedMode)
			return ErrorNo.NO_WILDCARD_GROUP_IN_SHARED_MODE;

		// Cleared on each call, so the list holds only the items gathered by this build.
		theRestoreItemList.removeAllElements();
		int rows = ((Integer) theTree.getValue("rows")).intValue();
		for (int row = 0; row < rows; row++) {
			Object bo = theTree.getRowValue(1, row, "rowUserObject");
			if (!(bo instanceof BrowserDBSessionObject) || theTree.getImageType(row) == 0)
				continue;
			ASDB_LWSession lwSession = ((BrowserDBSessionObject) bo).getLWSession();
			// getParent returns the media object set up in addSessions.
			ASDB_LWTape lwTape = ((BrowserDBDeviceTapeObject) ((BrowserObject) bo).getParent()).getTape();

			// The node is created at the first ticked session, named after that session's host,
			// and the restore view is set to 2. Tapes for all later sessions go under this same
			// node, whatever their host.
			if (lNode == null) {
				pJob.setRestoreView(2);
				lNode = new ASQTapeNode();
				lNode.setNodeName(lwSession._hostName);
				pJob.addSourceNode(lNode);
			}

			ASQTape lTape = new ASQTape();
			lNode.addTape(lTape);
			lTape.setTapeName(lwTape._tapeName);
			lTape.setDeviceGroup(CheyUtil.to8859Enc(lGroup));
			lTape.setTapeID(lwTape._tapeID.intValue());
			lTape.setTapeSeq(lwTape._seqNo.intValue());
			lTape.setSessionNumber(lwSession._sessNo.intValue());

			// In one-sequence mode the tape gets an extension and the sequence number typed in the
			// source panel replaces its own. That parse lies outside the try, so non-numeric text
			// throws NumberFormatException out of this method.
			if (theSourceData.restoreOneSequence) {
				ASQTapeXtension lTapeXtension = new ASQTapeXtension();
				lTapeXtension.setOptions(Integer.MIN_VALUE);
				lTape.setTapeXtension(lTapeXtension);
				lTape.optionOn(ASQTape.ASDTO_EXTENDED);
				lTape.setTapeSeq(Integer.parseInt(theSourceData.theSequenceNo));
			}

			// The session's restore items carry its host type for the destination check; a
			// failed lookup leaves them out, as the tree view skips a row it cannot read.
			try {
				ASDB_Session lSession = lwSession.get_ASDB_Session(theRestoreData.theDatabase.objectHandler);
				PASDB_LWRestoreItemColl lItems = new PASDB_LWRestoreItemColl();
				// A result of 1 aborts with -400. By then pJob already holds the node and the
				// tapes added so far.
				if (lSession.restoreItems(lItems, new Integer(0)).intValue() == 1) {
					theRestoreData.displayASDBError();
					return ErrorNo.ASDB_ERROR;
				}
				for (int ii = 0; ii < lItems.value.size(); ii++) {
					ASDB_LWRestoreItem i = (ASDB_LWRestoreItem) lItems.value.elementAt(ii);
					theRestoreItemList.addElement(new RestoreItem(i._fileName, i._tapeName, i._tapeLevel, i._ctime,
							i._tapeID, i._seqNo, i._sessNo, i._chunkNo, i._offsetNo, i._hostType));
				}
				// This runs only when at least one item came back, because the call is reached
				// through the first item.
				if (lItems.value.size() > 0)
					((ASDB_LWRestoreItem) lItems.value.elementAt(0))
							.get_ASDB_RestoreItem(theRestoreData.theDatabase.objectHandler).clearAndDestroy();

				// A NAS session is restored from its backup path, as in the tree view.
				if (lwSession._objType.intValue() == ASDBConst.BST_WS_NAS) {
					PString lPath = new PString();
					PString s = new PString();
					PInteger i = new PInteger();
					// Only the first output, the path, is read; s and i are scratch holders.
					lSession.get(lPath, s, i, i, i, s, s, s, s);
					lTape.setPath(lPath.value);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// No ticked session means no node was added to pJob.
		if (lNode == null)
			return ErrorNo.NO_SOURCE_SELECTED;
		return 0;
	}

	/**
	 * Rows of the sessions the selected MSSQL session needs restored with it, among the listed
	 * sessions of the same database. The tree lists sessions oldest first; the package rule reads
	 * them newest first.
	 */
	public int[] getAutoPackageRows(BrowserDBSessionMSSQLObject pSessionObj) throws Exception {
		ASDB_LWSession lSelected = pSessionObj.getLWSession();
		Vector lSessions = new Vector();
		int lSelectedIndex = -1;
		int rows = ((Integer) theTree.getValue("rows")).intValue();

		// Walking bottom-up makes lSessions newest first and keeps only MSSQL sessions with the
		// same host and source directory. For example, with matches at rows 3, 4 and 5 and row 4
		// selected, the list is [5, 4, 3] and lSelectedIndex is 1. If the selected object is not
		// found, the index stays -1.
		for (int row = rows - 1; row >= 0; row--) {
			Object bo = theTree.getRowValue(1, row, "rowUserObject");
			if (!(bo instanceof BrowserDBSessionMSSQLObject))
				continue;
			ASDB_LWSession lw = ((BrowserDBSessionObject) bo).getLWSession();
			if (!lw._hostName.equals(lSelected._hostName) || !lw._srcDir.equals(lSelected._srcDir))
				continue;
			if (bo == pSessionObj)
				lSelectedIndex = lSessions.size();
			lSessions.addElement(lw);
		}

		Vector lPackage = MSSQLData.getAutoPackageSessions(lSessions, pSessionObj, theRestoreData,
				lSelected.get_ASDB_Session(theRestoreData.theDatabase.objectHandler), lSelectedIndex);

		Vector lRows = new Vector();
		// A second, top-down pass maps the returned sessions back to rows using Vector.contains,
		// leaving out the selected session itself.
		for (int row = 0; row < rows; row++) {
			Object bo = theTree.getRowValue(1, row, "rowUserObject");
			if (bo instanceof BrowserDBSessionObject && bo != pSessionObj
					&& lPackage.contains(((BrowserDBSessionObject) bo).getLWSession()))
				lRows.addElement(new Integer(row));
		}
		// The rows are copied into a plain array in tree order.
		int[] lResult = new int[lRows.size()];
		for (int ii = 0; ii < lResult.length; ii++)
			lResult[ii] = ((Integer) lRows.elementAt(ii)).intValue();
		return lResult;
	}

	public final MlTree getTree() {
		return theTree;
	}

	public final void clearPanel() {
	}

	/**
	 * Undoes the observer registration made in init and drops the listeners. Afterwards the fields
	 * are null, so the panel must not be used again.
	 */
	public void destroy() {
		Debug.out(Debug.CLEANUP, getClass().getName() + " destory(): Called");
		ObjectObservers.sourceTapePanel.removeElement(this);
		res = null;
		theRestoreData = null;
		theSourceData = null;
		theCurrentObj = null;

		if (theTree != null) {
			theTree.removeAllMlGridListeners();
			theTree.removeAllMlTreeListeners();
			theTree = null;
		}

		removeAll();
	}
}
