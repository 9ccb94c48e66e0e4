/*
 * Shows a dialog listing the backed-up versions of the item at the front of the restore clipboard,
 * one grid row per version, and lets the user choose which version to restore. setVisible fills
 * the grid with loadVersionHistory, or with loadHarvestVersionHistory when setHarvestDetail(true)
 * was called first; the harvest loader keeps only versions whose session holds an entry named like
 * the second clipboard item. Both loaders cache each version's media serial number and location
 * status on its record. That cache lets a heading-click sort redraw rows through display without
 * querying media again. OK copies the chosen version's fields onto the clipboard detail, and
 * Duplicates opens a window for the selected version's duplicate sessions.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDB_Detail;
import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.backend.database.ASDB_LWNextLevel;
import cai.arcserve.backend.database.ASDB_LWRestoreItem;
import cai.arcserve.backend.database.ASDB_LWVersionHistory;
import cai.arcserve.backend.database.ASDB_LWVersionHistoryNT;
import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.backend.database.ASDB_Session;
import cai.arcserve.backend.database.PASDB_LWNextLevelColl;
import cai.arcserve.backend.database.PASDB_LWRestoreItemColl;
import cai.arcserve.backend.database.PASDB_LWVersionHistoryColl;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.util.Debug;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;

/**
 * Non-modal dialog with four buttons; OK stays disabled until a content row is selected.
 */
public class VersionFrame extends ButtonDialog {

	/**
	 * Shared restore context: the clipboard whose first element is the detail being versioned, the
	 * database handles, and the panels refreshed after a choice.
	 */
	RestoreData theRestoreData;

	MlGrid theGrid;

	/**
	 * Reused for every row: it is cleared, filled with one string of seven pipe-terminated cells,
	 * then passed to setStrings.
	 */
	StringBuffer theStringBuffer = new StringBuffer(200);

	/**
	 * Reused resource set; each batch is cleared first so keys from the previous setValues call
	 * are not applied again.
	 */
	MlResources res = new MlResources();

	/**
	 * Direction flag passed to the next sort; it is flipped after every sort, so a second click on
	 * a heading sorts with the opposite flag.
	 */
	boolean ascend = true;

	/**
	 * Chooses the loader in setVisible; loadHarvestVersionHistory resets it to false, so it
	 * applies to a single showing.
	 */
	boolean isHarvestDetail = false;

	/**
	 * Versions currently listed, as the last load produced them; sort reads it and display redraws
	 * the sorted result.
	 */
	Vector theVec;

	/**
	 * Version whose restore item matched the current one during a load; display compares by
	 * identity to keep it selected after a sort.
	 */
	ASDB_LWVersionHistoryNT theSelectedRecord;

	/**
	 * Labels in button order; actionPerformed treats button numbers 1 to 4 as OK, Cancel, Help and
	 * Duplicates.
	 */
	public final static String[] buttonLabels = new String[4];

	/**
	 * Button number of Duplicates, the fourth label, used with disableButton, enableButton and
	 * getButtonNo.
	 */
	public final static int BUTTON_DUPLICATE = 4;
	static {
		buttonLabels[0] = StringSet.getString("OK");
		buttonLabels[1] = StringSet.getString("Cancel");
		buttonLabels[2] = StringSet.getString("Help");
		buttonLabels[3] = StringSet.getString("Duplicates");
	}

	public VersionFrame(Frame f, String t, boolean m, RestoreData rd) {
		// m is not passed on; the third argument is always false, whatever the caller gives.
		super(f, t, false, buttonLabels);
		init(rd);
	}

	private void init(RestoreData rd) {
		Debug.out(999, "VersionFrame::init() called");

		theRestoreData = rd;

		setBackground(Color.lightGray);

		Panel p = new Panel();
		p.setLayout(new PillarLayout(0, 3,
				new Insets(20, 10, 0, 10)));

		theGrid = new MlGrid();
		// Seven columns whose widths and headings come from the space- and pipe-separated lists
		// below, in the order modified date, size, media, backup time, session, type, method;
		// every row string built later must keep this order.
		res.clear();
		res.add("allowColumnResize", true);
		res.add("selectionPolicy", "SELECT_BROWSE_ROW");
		res.add("cellBackground", Color.lightGray);
		res.add("headingRows", 1);
		res.add("columns", 7);
		res.add(StringSet.getString("horizontalSizePolicy"), "SIZE_FIXED");
		res.add("cellFont", RestoreData.theDialogFont);
		res.add("visibleColumns", 10);
		res.add("simpleWidths", "20c 10c 30c 20c 14c 12c 20c");
		res
				.add(
						"simpleHeadings",
						StringSet
								.getString("Modified.Date|Size|Media.Name|Backup.Time|Session#|Type|Method"));
		theGrid.setValues(res);

		res.clear();
		res.add("row", -1);
		res.add("cellFont", RestoreData.theDialogFont);
		res.add("cellDefaults", true);
		theGrid.setValues(res);

		res.clear();
		res.add("columnDefaults", true);
		res.add("rowType", "CONTENT");
		res.add("columnRangeStart", 0);
		res.add("columnRangeEnd", 6);
		res.add("cellAlignment", "ALIGNMENT_LEFT");
		theGrid.setValues(res);

		res.clear();
		res.add("cellDefaults", true);
		res.add("rowType", "HEADING");
		res.add("columnRangeStart", 0);
		res.add("columnRangeEnd", 6);
		res.add("cellAlignment", "ALIGNMENT_LEFT");
		theGrid.setValues(res);

		// Size (column 1) and session number (column 4) are right-aligned over the left-aligned
		// content default set just before, so these two steps must follow the range setting.
		res.clear();
		res.add("cellDefaults", true);
		res.add("rowType", "CONTENT");
		res.add("column", 1);
		res.add("cellAlignment", "ALIGNMENT_RIGHT");
		theGrid.setValues(res);

		res.clear();
		res.add("cellDefaults", true);
		res.add("rowType", "CONTENT");
		res.add("column", 4);
		res.add("cellAlignment", "ALIGNMENT_RIGHT");
		theGrid.setValues(res);

		p.add(theGrid);

		add("Center", p);

		// OK starts disabled; rowSelected enables it once a content row is chosen.
		disableButton(1);

		pack();
		setSize(getPreferredSize());

		addWindowListener(new WindowAdapter() {
			// Returns focus to the main restore window when the dialog is closed from its title
			// bar.
			public void windowClosing(WindowEvent e) {
				theRestoreData.theTopFrame.requestFocus();
			}

			public void windowClosed(WindowEvent e) {
				VersionFrame.this.removeWindowListener(this);
			}
		});

		theGrid.addMlGridListener(new MlGridAdapter() {
			public void cellSelected(MlGridEvent e) {
				// a click on a heading cell sorts by that column
				if (e.rowType == 0) {
					sort(e.column);
				}
			}

			public void rowSelected(MlGridEvent e) {
				// rowType 1 is a content row, the same row type actionPerformed passes to
				// getRowValue.
				if (e.rowType == 1)
					enableButton(1);
			}
		});

		Debug.out(999, "VersionFrame::init() finished");
	}

	private void sort(int column) {
		// With fewer than two versions there is nothing to reorder, and the grid is left as it is.
		if (theVec == null || theVec.size() == 0 || theVec.size() == 1)
			return;

		VectorArray va = new VectorArray(theVec);
		// VersionHistoryOrder compares on the clicked column using the current direction flag.
		Sorting.sort(va, new VersionHistoryOrder(this.ascend, column));
		ascend = !ascend;

		theGrid.deleteAllRows();

		// Rows are rebuilt from the sorted vector, so each row's user object stays paired with its
		// text.
		display(va.get(), theVec.size());
		return;
	}

	/**
	 * Redraws rows from already loaded records with no database calls: serial number and location
	 * come from the serialNum and mediaLocStatus fields the loaders cached. The row holding
	 * theSelectedRecord is reselected, or row 0 if none matches.
	 */
	void display(Vector v, int nVersion) {
		int defRow = 0;
		ASDB_LWDetail lwd = ((BrowserDBDetailObject) theRestoreData.theClipboard
				.elementAt(0)).getLWDetail();
		theGrid.addRows(1, -1, v.size());
		for (int i = 0; i < v.size(); i++) {
			ASDB_LWVersionHistoryNT lwvhnt = (ASDB_LWVersionHistoryNT) v
					.elementAt(i);
			// Identity comparison: the same record object keeps its selection across sorts; an
			// equal but distinct record does not match.
			if (theSelectedRecord == lwvhnt) {
				defRow = i;
			}
			res.clear();
			res.add("row", i);
			res.add("rowUserObject", lwvhnt);
			theGrid.setValues(res);

			theStringBuffer.setLength(0);
			// Times are seconds since the epoch; multiplying by 1000 gives the milliseconds Date
			// needs, e.g. 86400 becomes 86400000, one day after the epoch. Zero or negative shows
			// the localized N/A cell, which already carries its trailing pipe.
			if (lwvhnt._lastModified.intValue() <= 0) {
				theStringBuffer.append(StringSet.getString("N/A|"));
			} else {
				Date date = new Date(lwvhnt._lastModified.longValue() * 1000);
				AppendDate.append(theStringBuffer, date);
				theStringBuffer.append("|");
			}

			String[] stateName = { "ON_LINE", "ON_SITE", "OFF_SITE", "UNKNOWN" };
			int locStatus = lwvhnt.mediaLocStatus;
			// Codes 0, 1 and 2 index ON_LINE, ON_SITE and OFF_SITE; anything else, e.g. -1 or 7,
			// is clamped to 3 so stateName is never indexed out of bounds.
			if (locStatus < 0 || locStatus > 2)
				locStatus = 3;
			// these object types show no size
			if (lwd._objType.intValue() == 50
					|| lwd._objType.intValue() == 66
					|| lwd._objType.intValue() == 81) {
				theStringBuffer.append(StringSet.getString("N/A|"));
			} else if ((lwd._flags.intValue() & 1) != 0
					&& lwd._fileSize.longValue() == 0) {
				theStringBuffer.append(StringSet.getString("N/A|"));
			} else {
				theStringBuffer.append(CheyUtil.toSize(lwvhnt._fileSize
						.longValue()));
				theStringBuffer.append("|");
			}
			// The media cell packs name, hexadecimal ID, sequence, serial and location in
			// brackets, e.g. "TAPE1 [ID:<hex>, SEQ:2, SERIAL:S1, OFF_SITE]".
			theStringBuffer.append(CheyUtil.toDefaultEnc(lwvhnt._tapeName));
			theStringBuffer.append(" [ID:");
			theStringBuffer.append(CheyUtil.toHexString(lwvhnt._tapeID, 4,
					true));
			theStringBuffer.append(", SEQ:");
			theStringBuffer.append(lwvhnt._seqNo);
			theStringBuffer.append(", SERIAL:");
			theStringBuffer.append(lwvhnt.serialNum);
			theStringBuffer.append(", " + stateName[locStatus]);
			theStringBuffer.append("]|");
			if (lwvhnt._backupTime.intValue() <= 0) {
				theStringBuffer.append(StringSet.getString("N/A|"));
			} else {
				Date date = new Date(lwvhnt._backupTime.longValue() * 1000);
				AppendDate.append(theStringBuffer, date);
				theStringBuffer.append("|");
			}
			theStringBuffer.append(lwvhnt._sessNo);
			theStringBuffer.append("|");
			theStringBuffer.append(CheyUtil.toDefaultEnc(lwvhnt._sessType));
			theStringBuffer.append("|");
			theStringBuffer.append(CheyUtil.toDefaultEnc(lwvhnt._sessMethod));
			theStringBuffer.append("|");
			// The string holds seven pipe-terminated cells in heading order for row i.
			theGrid.setStrings(i, theStringBuffer.toString());
		}

		theGrid.setValue("layoutFrozen", false);

		// Selects and focuses the remembered row, then scrolls so it is visible.
		theGrid.selectRow(defRow, true);
		theGrid.setFocus(defRow, 1);

		MlResources r = new MlResources();
		r.add("scrollRow", defRow);
		theGrid.setValues(r);

		theGrid.validate();
		theRestoreData.theRestorePanel.displayStatus();
	}

	/**
	 * Loads the versions of the first clipboard item, rebuilds the grid and preselects the version
	 * whose restore item matches the item's own. The clipboard must hold a BrowserDBDetailObject
	 * at index 0. On a database failure the grid is emptied and the status restored, and theVec
	 * keeps the previous load's list.
	 */
	public void loadVersionHistory() {
		int defRow = 0;
		boolean find = false;
		theRestoreData.theRestorePanel
				.setTempStatus(StrConst.Retrieving_version_history);
		BrowserDBDetailObject bddo = (BrowserDBDetailObject) theRestoreData.theClipboard
				.elementAt(0);
		ASDB_LWDetail lwd = bddo.getLWDetail();
		PASDB_LWVersionHistoryColl pasdb_lwvhc = new PASDB_LWVersionHistoryColl();
		PASDB_LWRestoreItemColl pasdb_lwric = new PASDB_LWRestoreItemColl();
		PASDB_LWRestoreItemColl old_pasdb_lwric = new PASDB_LWRestoreItemColl();
		try {
			ASDB_Detail theASDB_Detail = lwd
					.get_ASDB_Detail(theRestoreData.theDatabase.objectHandler);
			theASDB_Detail.setExchangeDoc(lwd.isExchangeDoc());
			theASDB_Detail.setExchangeDB(lwd.isExchangeDB());
			// enumerate fills the version list; restoreItems on the current detail gives the
			// reference item each version is compared against.
			theASDB_Detail.enumerate(pasdb_lwvhc, new Integer(0));
			theASDB_Detail.restoreItems(old_pasdb_lwric, new Integer(0));
		} catch (Exception e) {
			theGrid.setValue("layoutFrozen", true);
			theGrid.deleteAllRows();
			theGrid.setValue("layoutFrozen", false);
			theRestoreData.theRestorePanel.displayStatus();
			return;
		}

		Vector v = pasdb_lwvhc.value;
		theVec = v;

		// Layout is frozen while rows are deleted and added, and unfrozen once every row's text is
		// set.
		theGrid.setValue("layoutFrozen", true);
		theGrid.deleteAllRows();
		theGrid.addRows(1, -1, v.size());
		ASDB_Media media = new ASDB_Media(theRestoreData.theDatabaseSC);
		for (int i = 0; i < v.size(); i++) {
			ASDB_LWVersionHistoryNT lwvhnt = (ASDB_LWVersionHistoryNT) v
					.elementAt(i);

			// preselect the version whose restore item matches the current one
			if (find == false) {
				// Checking stops at the first match, so the first matching version wins.
				// pasdb_lwric is passed again for each version; a failure, such as an empty item
				// list making elementAt(0) throw, leaves that version unmatched.
				try {
					ASDB_Detail theASDB_Detail = lwvhnt
							.get_ASDB_Detail(theRestoreData.theDatabase.objectHandler);
					theASDB_Detail.restoreItems(pasdb_lwric,
							new Integer(0));
					ASDB_LWRestoreItem asdb_lwri = (ASDB_LWRestoreItem) pasdb_lwric.value
							.elementAt(0);
					ASDB_LWRestoreItem old_asdb_lwri = (ASDB_LWRestoreItem) old_pasdb_lwric.value
							.elementAt(0);
					// Only the first restore item on each side is compared, and all eleven fields
					// must be equal.
					if (asdb_lwri._chunkNo.compareTo(old_asdb_lwri._chunkNo) == 0
							&& asdb_lwri._ctime
									.compareTo(old_asdb_lwri._ctime) == 0
							&& asdb_lwri._fileName
									.compareTo(old_asdb_lwri._fileName) == 0
							&& asdb_lwri._hostType
									.compareTo(old_asdb_lwri._hostType) == 0
							&& asdb_lwri._objType
									.compareTo(old_asdb_lwri._objType) == 0
							&& asdb_lwri._offsetNo
									.compareTo(old_asdb_lwri._offsetNo) == 0
							&& asdb_lwri._seqNo
									.compareTo(old_asdb_lwri._seqNo) == 0
							&& asdb_lwri._sessNo
									.compareTo(old_asdb_lwri._sessNo) == 0
							&& asdb_lwri._tapeID
									.compareTo(old_asdb_lwri._tapeID) == 0
							&& asdb_lwri._tapeLevel
									.compareTo(old_asdb_lwri._tapeLevel) == 0
							&& asdb_lwri._tapeName
									.compareTo(old_asdb_lwri._tapeName) == 0) {
						defRow = i;
						theSelectedRecord = lwvhnt;
						find = true;
					}
				} catch (Exception e) {
				}
			}

			res.clear();
			res.add("row", i);
			res.add("rowUserObject", lwvhnt);
			theGrid.setValues(res);

			theStringBuffer.setLength(0);
			if (lwvhnt._lastModified.intValue() <= 0) {
				theStringBuffer.append(StringSet.getString("N/A|"));
			} else {
				Date date = new Date(lwvhnt._lastModified.longValue() * 1000);
				AppendDate.append(theStringBuffer, date);
				theStringBuffer.append("|");
			}

			// Holders filled by getProperty; only the location status and serial number are used.
			PString psMediaName = new PString();
			PInteger piSequenceNo = new PInteger();
			PInteger piMediaFlags = new PInteger();
			PString psMediaGroup = new PString();
			PInteger piMediaFormat = new PInteger();
			PInteger piLocStatus = new PInteger();
			PString psMediaSerNo = new PString();
			// Media lookup failures are ignored, so the row is still drawn with whatever the
			// holders held before the call.
			try {
				media.constructor(theRestoreData.theDatabase.objectHandler,
						lwvhnt._tapeName, lwvhnt._tapeID, lwvhnt._seqNo);
				media.getProperty(psMediaName, piSequenceNo,
						piMediaFlags, psMediaGroup, piMediaFormat, piLocStatus,
						psMediaSerNo);
			} catch (Exception e) {
			}
			String[] stateName = { "ON_LINE", "ON_SITE", "OFF_SITE", "UNKNOWN" };
			int locStatus = piLocStatus.value;
			// The raw status and serial are cached on the record so display can redraw after a
			// sort without this lookup.
			lwvhnt.mediaLocStatus = piLocStatus.value;
			if (locStatus < 0 || locStatus > 2)
				locStatus = 3;

			// These types show N/A for size; a detail with flag bit 1 set shows N/A when the
			// version's own size is zero, otherwise CheyUtil.toSize formats that size.
			if (lwd._objType.intValue() == 50
					|| lwd._objType.intValue() == 66
					|| lwd._objType.intValue() == 81) {
				theStringBuffer.append(StringSet.getString("N/A|"));
			} else if ((lwd._flags.intValue() & 1) != 0
					&& lwvhnt._fileSize.longValue() == 0) {
				theStringBuffer.append(StringSet.getString("N/A|"));
			} else {
				theStringBuffer.append(CheyUtil.toSize(lwvhnt._fileSize
						.longValue()));
				theStringBuffer.append("|");
			}
			theStringBuffer.append(CheyUtil.toDefaultEnc(lwvhnt._tapeName));
			theStringBuffer.append(" [ID:");
			theStringBuffer.append(CheyUtil.toHexString(lwvhnt._tapeID, 4,
					true));
			theStringBuffer.append(", SEQ:");
			theStringBuffer.append(lwvhnt._seqNo);
			theStringBuffer.append(", SERIAL:");
			theStringBuffer.append(psMediaSerNo.value);
			lwvhnt.serialNum = psMediaSerNo.value;
			theStringBuffer.append(", " + stateName[locStatus]);
			theStringBuffer.append("]|");
			if (lwvhnt._backupTime.intValue() <= 0) {
				theStringBuffer.append(StringSet.getString("N/A|"));
			} else {
				Date date = new Date(lwvhnt._backupTime.longValue() * 1000);
				AppendDate.append(theStringBuffer, date);
				theStringBuffer.append("|");
			}
			theStringBuffer.append(lwvhnt._sessNo);
			theStringBuffer.append("|");
			theStringBuffer.append(CheyUtil.toDefaultEnc(lwvhnt._sessType));
			theStringBuffer.append("|");
			theStringBuffer.append(CheyUtil.toDefaultEnc(lwvhnt._sessMethod));
			theStringBuffer.append("|");
			theGrid.setStrings(i, theStringBuffer.toString());
		}

		theGrid.setValue("layoutFrozen", false);

		theGrid.selectRow(defRow, true);
		theGrid.setFocus(defRow, 1);

		MlResources r = new MlResources();
		r.add("scrollRow", defRow);
		theGrid.setValues(r);

		theGrid.validate();
		theRestoreData.theRestorePanel.displayStatus();
	}

	public void actionPerformed(ActionEvent e) {
		if (getButtonNo(e) == 1) {
			// Hiding first runs the override below, which re-enables the top frame before the
			// clipboard detail is changed.
			setVisible(false);

			int currentRow = theGrid.getSelectedRow();
			ASDB_LWVersionHistory rowSels = (ASDB_LWVersionHistory) theGrid
					.getRowValue(1, currentRow, "rowUserObject");

			BrowserDBDetailObject theDetailObject = (BrowserDBDetailObject) theRestoreData.theClipboard
					.elementAt(0);

			ASDB_LWDetail lwd = theDetailObject.getLWDetail();

			// Copies the chosen version's times, size, handles, type, path, name, flags and
			// attributes onto the clipboard detail, so the detail now describes that version.
			lwd._lastModified = rowSels._lastModified;
			// A new Long holds the same value instead of sharing the version's object.
			lwd._fileSize = new Long(rowSels._fileSize.longValue());

			lwd.objectHandler = rowSels.objectHandler;

			lwd._sc = rowSels._sc;

			lwd._handle = rowSels._handle;

			lwd._objType = rowSels._objType;

			lwd.NLType = rowSels.NLType;

			lwd._filePath = rowSels._filePath;

			lwd._fileName = rowSels._fileName;

			lwd._flags = rowSels._flags;

			lwd._ext_attr = rowSels._ext_attr;

			theDetailObject.theLWDetail = lwd;
			// A large directory object drops its children before refreshObjInfo reloads its
			// information.
			if (theDetailObject instanceof BrowserDBLargeDirObject)
				((BrowserDBLargeDirObject) theDetailObject).removeAll();
			theDetailObject.refreshObjInfo();
			theRestoreData.theSourceViewPanel.theSourceFileSystemPanel
					.selectRow();
			theRestoreData.theTopFrame.requestFocus();
		} else if (getButtonNo(e) == 2) {
			setVisible(false);
			theRestoreData.theTopFrame.requestFocus();
		} else if (getButtonNo(e) == 3) {
			// Help opens the page keyed by this class's name, and only when a help directory is
			// set.
			if (theRestoreData.theHelpDir != null)
				theRestoreData.theHelpDir.showDocument(getClass().getName(),"0");
		} else if (getButtonNo(e) == BUTTON_DUPLICATE){
			// Opens a child window for the selected row's version, placed 20 pixels right and down
			// from this dialog.
			int currentRow = theGrid.getSelectedRow();
			ASDB_LWVersionHistoryNT vh = (ASDB_LWVersionHistoryNT) theGrid
					.getRowValue(1, currentRow, "rowUserObject");
			DuplicateSessionsFrame df = new DuplicateSessionsFrame(this, StringSet.getString("Duplicate.Sessions") , false, theRestoreData, vh);
			df.setLocation(getX() + 20, getY() + 20);
			df.setVisible(true);
		}
	}

	/**
	 * One-shot flag: set it before setVisible(true) to load the filtered harvest list instead of
	 * the plain one.
	 */
	public final void setHarvestDetail(boolean isHDOT) {
		isHarvestDetail = isHDOT;
	}

	/**
	 * Like loadVersionHistory, but the clipboard must hold two details: index 0 is the one whose
	 * versions are listed and index 1 supplies the name chooseVersionHistory filters on. Exchange
	 * flags are not set on the detail here.
	 */
	public void loadHarvestVersionHistory() {
		int defRow = 0;
		boolean find = false;
		// Reset at the start, so even a failed load sends the next showing to loadVersionHistory
		// unless setHarvestDetail(true) is called again.
		isHarvestDetail = false;
		theRestoreData.theRestorePanel
				.setTempStatus(StrConst.Retrieving_version_history);
		BrowserDBDetailObject harvestDetaiLWD = (BrowserDBDetailObject) theRestoreData.theClipboard
				.elementAt(0);
		BrowserDBDetailObject fileDetail = (BrowserDBDetailObject) theRestoreData.theClipboard
				.elementAt(1);
		ASDB_LWDetail lwd = harvestDetaiLWD.getLWDetail();

		PASDB_LWVersionHistoryColl pasdb_lwvhc = new PASDB_LWVersionHistoryColl();
		PASDB_LWRestoreItemColl pasdb_lwric = new PASDB_LWRestoreItemColl();
		PASDB_LWRestoreItemColl old_pasdb_lwric = new PASDB_LWRestoreItemColl();
		try {
			ASDB_Detail theASDB_Detail = lwd
					.get_ASDB_Detail(theRestoreData.theDatabase.objectHandler);
			theASDB_Detail.enumerate(pasdb_lwvhc, new Integer(0));
			theASDB_Detail.restoreItems(old_pasdb_lwric, new Integer(0));
		} catch (Exception e) {
			theGrid.setValue("layoutFrozen", true);
			theGrid.deleteAllRows();
			theGrid.setValue("layoutFrozen", false);
			theRestoreData.theRestorePanel.displayStatus();
			return;
		}

		Vector v = pasdb_lwvhc.value;
		// chooseVersionHistory returns null only for a missing or empty list; a list with no
		// matches gives an empty vector, which draws no rows.
		theVec = chooseVersionHistory(v, fileDetail.getName());
		// With no versions the grid is cleared and the status restored before returning.
		if (theVec == null) {
			theGrid.setValue("layoutFrozen", true);
			theGrid.deleteAllRows();
			theGrid.setValue("layoutFrozen", false);
			theRestoreData.theRestorePanel.displayStatus();
			return;
		}
		theGrid.setValue("layoutFrozen", true);
		theGrid.deleteAllRows();
		// Rows come from theVec rather than v, so sort works on the filtered list.
		theGrid.addRows(1, -1, theVec.size());
		ASDB_Media media = new ASDB_Media(theRestoreData.theDatabaseSC);
		for (int i = 0; i < theVec.size(); i++) {
			ASDB_LWVersionHistoryNT lwvhnt = (ASDB_LWVersionHistoryNT) theVec
					.elementAt(i);

			// preselect the version whose restore item matches the current one
			if (find == false) {
				try {
					ASDB_Detail theASDB_Detail = lwvhnt
							.get_ASDB_Detail(theRestoreData.theDatabase.objectHandler);
					theASDB_Detail.restoreItems(pasdb_lwric,
							new Integer(0));
					ASDB_LWRestoreItem asdb_lwri = (ASDB_LWRestoreItem) pasdb_lwric.value
							.elementAt(0);
					ASDB_LWRestoreItem old_asdb_lwri = (ASDB_LWRestoreItem) old_pasdb_lwric.value
							.elementAt(0);
					if (asdb_lwri._chunkNo.compareTo(old_asdb_lwri._chunkNo) == 0
							&& asdb_lwri._ctime
									.compareTo(old_asdb_lwri._ctime) == 0
							&& asdb_lwri._fileName
									.compareTo(old_asdb_lwri._fileName) == 0
							&& asdb_lwri._hostType
									.compareTo(old_asdb_lwri._hostType) == 0
							&& asdb_lwri._objType
									.compareTo(old_asdb_lwri._objType) == 0
							&& asdb_lwri._offsetNo
									.compareTo(old_asdb_lwri._offsetNo) == 0
							&& asdb_lwri._seqNo
									.compareTo(old_asdb_lwri._seqNo) == 0
							&& asdb_lwri._sessNo
									.compareTo(old_asdb_lwri._sessNo) == 0
							&& asdb_lwri._tapeID
									.compareTo(old_asdb_lwri._tapeID) == 0
							&& asdb_lwri._tapeLevel
									.compareTo(old_asdb_lwri._tapeLevel) == 0
							&& asdb_lwri._tapeName
									.compareTo(old_asdb_lwri._tapeName) == 0) {
						defRow = i;
						theSelectedRecord = lwvhnt;
						find = true;
					}
				} catch (Exception e) {
				}
			}

			res.clear();
			res.add("row", i);
			res.add("rowUserObject", lwvhnt);
			theGrid.setValues(res);

			theStringBuffer.setLength(0);
			if (lwvhnt._lastModified.intValue() <= 0) {
				theStringBuffer.append(StringSet.getString("N/A|"));
			} else {
				Date date = new Date(lwvhnt._lastModified.longValue() * 1000);
				AppendDate.append(theStringBuffer, date);
				theStringBuffer.append("|");
			}

			PString psMediaName = new PString();
			PInteger piSequenceNo = new PInteger();
			PInteger piMediaFlags = new PInteger();
			PString psMediaGroup = new PString();
			PInteger piMediaFormat = new PInteger();
			PInteger piLocStatus = new PInteger();
			PString psMediaSerNo = new PString();
			try {
				media.constructor(theRestoreData.theDatabase.objectHandler,
						lwvhnt._tapeName, lwvhnt._tapeID, lwvhnt._seqNo);
				media.getProperty(psMediaName, piSequenceNo,
						piMediaFlags, psMediaGroup, piMediaFormat, piLocStatus,
						psMediaSerNo);
			} catch (Exception e) {
			}
			String[] stateName = { "ON_LINE", "ON_SITE", "OFF_SITE", "UNKNOWN" };
			int locStatus = piLocStatus.value;
			lwvhnt.mediaLocStatus = piLocStatus.value;
			if (locStatus < 0 || locStatus > 2)
				locStatus = 3;

			// Both size tests read the listed detail, so the flag case depends on its size rather
			// than each version's.
			if (lwd._objType.intValue() == 50
					|| lwd._objType.intValue() == 66
					|| lwd._objType.intValue() == 81) {
				theStringBuffer.append(StringSet.getString("N/A|"));
			} else if ((lwd._flags.intValue() & 1) != 0
					&& lwd._fileSize.longValue() == 0) {
				theStringBuffer.append(StringSet.getString("N/A|"));
			} else {
				theStringBuffer.append(CheyUtil.toSize(lwvhnt._fileSize
						.longValue()));
				theStringBuffer.append("|");
			}
			theStringBuffer.append(CheyUtil.toDefaultEnc(lwvhnt._tapeName));
			theStringBuffer.append(" [ID:");
			theStringBuffer.append(CheyUtil.toHexString(lwvhnt._tapeID, 4,
					true));
			theStringBuffer.append(", SEQ:");
			theStringBuffer.append(lwvhnt._seqNo);
			theStringBuffer.append(", SERIAL:");
			theStringBuffer.append(psMediaSerNo.value);
			lwvhnt.serialNum = psMediaSerNo.value;
			theStringBuffer.append(", " + stateName[locStatus]);
			theStringBuffer.append("]|");
			if (lwvhnt._backupTime.intValue() <= 0) {
				theStringBuffer.append(StringSet.getString("N/A|"));
			} else {
				Date date = new Date(lwvhnt._backupTime.longValue() * 1000);
				AppendDate.append(theStringBuffer, date);
				theStringBuffer.append("|");
			}
			theStringBuffer.append(lwvhnt._sessNo);
			theStringBuffer.append("|");
			theStringBuffer.append(CheyUtil.toDefaultEnc(lwvhnt._sessType));
			theStringBuffer.append("|");
			theStringBuffer.append(CheyUtil.toDefaultEnc(lwvhnt._sessMethod));
			theStringBuffer.append("|");
			theGrid.setStrings(i, theStringBuffer.toString());
		}

		theGrid.setValue("layoutFrozen", false);

		theGrid.selectRow(defRow, true);
		theGrid.setFocus(defRow, 1);

		MlResources r = new MlResources();
		r.add("scrollRow", defRow);
		theGrid.setValues(r);

		theGrid.validate();
		theRestoreData.theRestorePanel.displayStatus();
	}

	/**
	 * Keeps versions whose session contains a detail entry whose name, cut at the first '$',
	 * equals dirName. For each version it opens the session by tape ID and session number,
	 * enumerates its entries, and calls destructor before scanning them. Returns null for null or
	 * empty input, otherwise a vector that may be empty.
	 */
	public Vector chooseVersionHistory(Vector h, String dirName) {
		Vector v = new Vector();
		int defRow = 0;
		if (h == null || h.size() == 0)
			return null;
		for (int i = 0; i < h.size(); i++) {
			ASDB_LWVersionHistoryNT lwvhnt = (ASDB_LWVersionHistoryNT) h
					.elementAt(i);
			ASDB_Session theASDB_Session;
			try {
				theASDB_Session = new ASDB_Session(theRestoreData.theDatabaseSC);
				theASDB_Session
						.constructor(theRestoreData.theDatabase.objectHandler,
								lwvhnt._tapeID, lwvhnt._sessNo);
				PASDB_LWNextLevelColl pasdb_lwnlc = new PASDB_LWNextLevelColl();
				PInteger totalRecs = new PInteger();
				theASDB_Session.enumerate(pasdb_lwnlc, new Integer(0),
						totalRecs, new Integer(0)).intValue();
				theASDB_Session.destructor();
				// keep the version if its session holds an entry named like the directory
				for (int m = 0; m < pasdb_lwnlc.value.size(); m++) {
					ASDB_LWNextLevel asdb_lwnl = (ASDB_LWNextLevel) pasdb_lwnlc.value
							.elementAt(m);
					// Only ASDB_LWDetail entries carry a file name to compare; other entries are
					// skipped.
					if (asdb_lwnl instanceof ASDB_LWDetail) {
						ASDB_LWDetail lwd = (ASDB_LWDetail) asdb_lwnl;
						// The name is the text before the first '$', e.g. "docs$2" gives "docs";
						// leading '$' characters are skipped, and a name made only of '$' throws,
						// which the catch turns into skipping the rest of that session.
						StringTokenizer st = new StringTokenizer(lwd._fileName,
								"$");
						String fName = st.nextToken();
						if (fName.equals(dirName)) {
							// A version is added once per matching entry, so a session with two
							// matching entries adds it twice.
							v.addElement(lwvhnt);
						}
					}
				}
			} catch (Exception e) {
			}
		}

		return v;
	}

	public final void setVisible(boolean x) {
		if (x) {
			// Duplicates is enabled only when the data server reports isR11_5Compatible.
			if (!theRestoreData.theArcToolBar.getDataServer()
					.isR11_5Compatible()) {
				disableButton(BUTTON_DUPLICATE);
			} else {
				enableButton(BUTTON_DUPLICATE);
			}

			// Loading happens before super.setVisible, so the grid is filled and sized when the
			// dialog appears.
			if (!isHarvestDetail)
				loadVersionHistory();
			else
				loadHarvestVersionHistory();
			setSize(getPreferredSize());
		} else {
			// Hiding re-enables the main window; an exception there is ignored so the dialog still
			// hides.
			try {
				theRestoreData.theTopFrame.setEnabled(true);
			} catch (Exception e) {
			}
		}

		super.setVisible(x);
	}

	/**
	 * Clears references and grid listeners, then disposes; the dialog must not be shown again,
	 * since every loader reads theRestoreData.
	 */
	public void destroy() {
		Debug.out(1073741824, this.getClass().getName()
				+ " destory(): Called");

		theRestoreData = null;

		if (theGrid != null) {
			theGrid.removeAllMlGridListeners();
			theGrid = null;
		}

		res = null;
		removeAll();
		super.destroy();
		dispose();
	}
}
