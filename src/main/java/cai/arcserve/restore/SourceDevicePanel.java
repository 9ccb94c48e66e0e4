/*
 * Shows the media server's device groups in a tree so the user can pick a restore source, then
 * turns the chosen group, media and session into the tape source node of a restore job.
 * reloadPanel enumerates groups through the shared device job and adds one row per group, with the
 * group object stored as that row's user object. Expanding a group row fetches its media on demand
 * and inserts them as child rows, and collapsing deletes those rows again. selectRow writes the
 * group flags, random ID and NAS host details into the shared SourceData and updates SourcePanel,
 * and constructSourceNode later builds the job from that SourceData. The panel observes the CB
 * daemon, reloads when the media-server state bit is set, and unregisters in destroy.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.device.ASMSUtil;
import cai.arcserve.backend.device.ASMS_Group;
import cai.arcserve.backend.device.ASMS_JLW_Adapter_Info;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.backend.device.ASMS_JLW_Storage_Device_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.PASMS_LW_Adapter_List;
import cai.arcserve.backend.device.PASMS_LW_Device_List;
import cai.arcserve.backend.device.PASMS_LW_Group_List;
import cai.arcserve.backend.device.PASMS_LW_Media_List;
import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.jobscript.ASQTapeNode;
import cai.arcserve.backend.jobscript.ASQTapeXtension;
import cai.arcserve.backend.usb.PUAHostColl;
import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.backend.usb.UAHostList;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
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

public class SourceDevicePanel extends Panel implements Observer {

	/**
	 * Reused resource bag; it is cleared before every batch so keys from an earlier setValues call
	 * are not applied again.
	 */
	MlResources res = new MlResources();
	RestoreData theRestoreData;
	/**
	 * Browser object of the row last expanded or selected; constructSourceNode reads it for the
	 * tape serial number and sequence.
	 */
	BrowserObject theCurrentObj;
	MlTree theTree;
	int theCurrentRow = 0;

	ASMS_Manager_Job theDeviceJob;
	BrowserDeviceGroupObject theDummyGroupObj;
	StringBuffer theStringBuffer;
	Image theIconImage;
	SourceData theSourceData;

	public SourceDevicePanel(RestoreData pData) {
		init(pData);
	}

	/**
	 * Links the panel and RestoreData in both directions: it reads the source data and string
	 * buffer from RestoreData and registers itself as theSourceDevicePanel.
	 */
	private void init(RestoreData pRestoreData) {
		Debug.out(999, "SourceDevicePanel::init() called");
		theRestoreData = pRestoreData;
		theSourceData = pRestoreData.theSourceData;
		theRestoreData.theSourceDevicePanel = this;
		theStringBuffer = pRestoreData.theStringBuffer;

		setLayout(new BorderLayout());

		theTree = new MlTree();
		// Tree values are applied in two batches, and res is cleared between them so each batch
		// carries only its own keys.
		res.clear();
		res.add("autoSelect", false);
		theTree.setValues(res);
		res.clear();
		res.add("cellDefaults", true);
		res.add("cellFont", RestoreData.theDialogFont);
		theTree.setValues(res);
		add(BorderLayout.CENTER, theTree);

		MediaServer lServer = MediaServer.server;
		Gallery lGallery = lServer.gallery;
		// Icon for the single message row shown while the media server cannot be reached.
		theIconImage = lServer.quickImage("dmoff.gif|0");

		// Registering here makes update run on each daemon notification; destroy removes the
		// registration.
		theRestoreData.theCBDaemon.addObserver(this);

		theTree.addMlTreeListener(new MlTreeAdapter() {
			public void rowExpanded(MlTreeEvent evt) {
				theRestoreData.setWaitCursor();
				theCurrentRow = evt.row;
				// select the row to force the focus so we know what row was
				// activated, expand or collapse
				theTree.selectRow(evt.row, true);
				theTree.setFocus(evt.row, 0);

				expandRow(theCurrentRow);
				theRestoreData.restoreCursor();
			}

			public void rowCollapsed(MlTreeEvent evt) {
				theRestoreData.setWaitCursor();
				theCurrentRow = evt.row;
				// Collapsing focuses before selecting, the reverse of the expand handler; in both
				// cases the event row is focused and selected before rows change.
				theTree.setFocus(evt.row, 0);
				theTree.selectRow(evt.row, true);

				collapseRow(theCurrentRow);
				theRestoreData.restoreCursor();
			}
		});

		theTree.addMlGridListener(new MlGridAdapter() {
			public void rowSelected(MlGridEvent evt) {
				theRestoreData.setWaitCursor();
				// A grid selection records the row and passes the event to selectRow, which
				// refreshes SourceData and the card panel.
				theCurrentRow = evt.row;

				selectRow(evt, theCurrentRow);
				theRestoreData.restoreCursor();
			}
		});

		theDummyGroupObj = new BrowserDeviceGroupObject("", 0);

		Debug.out(999, "SourceDevicePanel::init() finished");
	}

	public final void changeARCserveHost() {
		Debug.out(888, "SourceDevicePanel::changeARCserveHost() called");
		// Switching host only rebuilds the tree from the current device job.
		reloadPanel();
	}

	public final void reloadPanel() {
		// Two paths: if the client is disconnected or the media server is flagged down, all rows
		// are replaced by one message row and the empty card is shown; otherwise the groups are
		// enumerated again.
		if (theRestoreData.theClientComm.isConnected() == false
				|| theRestoreData.isMSUp == false) {
			// Layout stays frozen while rows are deleted and added and is unfrozen once they are
			// done.
			theTree.setValue("layoutFrozen", true);
			theTree.deleteAllRows();
			theTree.addRow(0, false, false, 0, theIconImage, StringSet
					.getString("Media.daemon.is.stopped."));
			theTree.setValue("layoutFrozen", false);

			res.clear();
			// SELECT_NONE with zero highlight keeps the lone message row from being highlighted or
			// selected.
			res.add("selectionPolicy", "SELECT_NONE");
			res.add("highlightThickness", 0);
			theTree.setValues(res);

			theRestoreData.theSourceCardPanel.showCard(null);
			return;
		}

		int rowCount = 0;

		res.clear();
		// Restores the row selection and highlight that the stopped-server branch turned off.
		res.add("selectionPolicy", "SELECT_BROWSE_ROW");
		res.add("highlightThickness", 2);
		theTree.setValues(res);

		theRestoreData.theRestorePanel
				.setTempStatus(StrConst.Retrieving_data_from_media_server);
		PASMS_LW_Group_List GroupList;

		// If enumeration fails, the stack trace is printed and the method returns before any row
		// is touched, so the old rows and the temporary status text stay in place.
		try {
			theDeviceJob = theRestoreData.theDeviceJob;
			GroupList = new PASMS_LW_Group_List();
			theDeviceJob.enumerate(GroupList);
		} catch (Exception e) {
			e.printStackTrace();

			return;
		}

		Debug.out(888, "SourceDevicePanel::reloadPanel() -> GroupList = "
				+ GroupList.value);
		theTree.setValue("layoutFrozen", true);
		theTree.deleteAllRows();

		// Group objects are numbered from 1 (ii + 1), while tree rows start at 0 and are tracked
		// by rowCount.
		for (int ii = 0; ii < GroupList.value.size(); ii++) {
			ASMS_JLW_Group_Info lwgroup = (ASMS_JLW_Group_Info) GroupList.value
					.elementAt(ii);

			BrowserDeviceGroupObject groupObj;

			groupObj = new BrowserDeviceGroupObject(lwgroup.groupname_,
					ii + 1);

			groupObj.setRestoreData(theRestoreData);

			BrowserDeviceGroupObject pDeviceGroupObj = groupObj;

			StringBuffer lGroupArgs = new StringBuffer();

			// NAS device group
			if ((lwgroup.flags_.intValue() & 0x2000) != 0) {
				// A group with flag bit 0x2000 gets a NAS label suffix, and its host name is taken
				// from its devices' adapters, which costs extra enumerate calls for each such
				// group.
				lGroupArgs.append(StringSet.getString("NAS.Device"));
				pDeviceGroupObj
						.setHostName(getNASDeviceGroupHostName(lwgroup));
			}

			pDeviceGroupObj.setLWGroup(lwgroup);

			// The group object is attached as rowUserObject right after its row is added, so later
			// events can get it back by row index.
			theTree
					.addRow(
							1
							// use level 1 because tree is not a true tree (not
									// like drive panel)
							, groupObj.isExpandable(), false, rowCount, groupObj
									.getImage(), CheyUtil.toDefaultEnc(groupObj
									.getName())
									+ lGroupArgs);

			res.clear();
			res.add("row", rowCount);
			res.add("rowUserObject", groupObj);

			theTree.setValues(res);

			rowCount++;
		}

		// Select the first row and auto replace the media name
		if (rowCount > 0) {
			theTree.selectRow(0, true);
		}

		theRestoreData.theRestorePanel.displayStatus();
		theTree.setValue("layoutFrozen", false);
	}

	/**
	 * Clears the panel of all information.
	 */
	public final void clearPanel() {
	}

	/**
	 * Checks if any error occurred, during the restore process.
	 * 
	 * @return error code.
	 */
	public final int checkError() {
		int errorCode = 0;

		return errorCode;
	}

	/**
	 * Maps the Informix destination options to codes: physical and logical with last logical log
	 * gives -42, physical and logical with point in time gives -43, logical only gives -41, and
	 * anything else gives 0.
	 */
	public final int checkInformixError() {
		int errorCode = 0;

		if (theRestoreData.theDestinationData.theInformixData.isPhysicalandLogical) {
			if (theRestoreData.theDestinationData.theInformixData.isLastLogicalLog) {
				errorCode = -42;
			} else if (theRestoreData.theDestinationData.theInformixData.isPointInTime) {
				errorCode = -43;
			}
		} else if (theRestoreData.theDestinationData.theInformixData.isLogical) {
			errorCode = -41;
		}

		return errorCode;
	}

	/**
	 * Constructs source node information to the job and returns an error code,
	 * if such has occurred.
	 * 
	 * @param pJob
	 *            Job to set the source node in.
	 */
	public final int constructSourceNode(ASQRestoreJob pJob) {
		// Checks run in a fixed order (access, group name, media name, session range, changer
		// wildcard) and each returns early before any node is added to pJob, so a failed check
		// leaves the job unchanged.
		int errorCode = 0;
		ASQTapeNode lNode = null;
		ASQTape lTape = null;
		ASQTapeXtension lTapeXtension = null;
		SourcePanel lSourcePanel;

		lSourcePanel = theRestoreData.theSourcePanel;

		// Only access level 2 may build the source node; any other level returns -23.
		if (theRestoreData.theSharedApplet.hasAccessTo() != 2) {
			errorCode = -23;
			return errorCode;
		}

		// Check if it is a valid group name. Must checked in the highest level
		// (before creating the structure).
		errorCode = ASMSUtil.checkIfValidGroupName(theSourceData.theGroupName);

		if (errorCode != 0)
			return errorCode;

		// Check if it is a valid media name. Must checked in the highest level
		// (before creating the structure).
		errorCode = ASMSUtil.checkIfValidMediaName(theSourceData.theMediaName);

		if (errorCode != 0)
			return errorCode;

		// Check if session number is within range.
		errorCode = ASMSUtil.checkIfValidSessionRange(
				theSourceData.theSessionNo, theSourceData.isFSGroup);

		if (errorCode != 0) {
			// For a non-FS group, a range error of 5026 is returned as 5027 instead.
			if (theSourceData.isFSGroup == false
					&& errorCode == 5026) {
				errorCode = 5027;
			}

			return errorCode;
		}

		// A changer group may not use the "*" media wildcard; that case returns -13.
		if (theSourceData.isChangerGroup == true
				&& theSourceData.theMediaName.equals("*")) {
			errorCode = -13;
			return errorCode;
		}

		pJob.setRestoreView(3);

		lNode = new ASQTapeNode();
		pJob.addSourceNode(lNode);

		lTape = new ASQTape();

		// A NAS source gets node OS 14, the host name and the address that selectRow stored
		// through getNASIPAddr, and file system 34 on the tape.
		if (theSourceData.isNASDevice == true) {
			lNode.setNodeOS(14);
			lNode.setNodeAddress(theSourceData.theHostIPAddr);
			lNode.setNodeName(theSourceData.theHostName);

			lTape.setFileSystem(34);
		}

		// Informix RAW restore:
		// set Instance name only if the destination is raw and there is an
		// Instance selected
		if (theRestoreData.theDestinationData.theObjType == 52
				&& theRestoreData.theDestinationData.thePathName != null
				&& !theRestoreData.theDestinationData.thePathName.equals("")) {
			pJob.dbInstanceName = theRestoreData.theDestinationData.thePathName;

		}

		lNode.addTape(lTape);

		lTape.setDeviceGroup(CheyUtil.to8859Enc(theSourceData.theGroupName));
		lTape.setTapeName(CheyUtil.to8859Enc(theSourceData.theMediaName));
		lTape.setTapeID(theSourceData.theRandomID);
		lTape.setSessionNumber(Integer.parseInt(theSourceData.theSessionNo));

		// The serial number is set only when the last selected row is a media row; selecting a
		// group row leaves it unset.
		if (theCurrentObj instanceof BrowserDeviceTapeObject) {
			BrowserDeviceTapeObject lDeviceTapeObject = (BrowserDeviceTapeObject) theCurrentObj;

			lTape.setTapeSerialNumber(lDeviceTapeObject.getLWMedia().serialNo_);
		}

		lTapeXtension = new ASQTapeXtension();

		if (theRestoreData.theDestinationData.theObjType == 53
				&& theRestoreData.theDestinationData.theOESData != null) {
			lTapeXtension
					.setDBuser(theRestoreData.theDestinationData.theOESData.theUserName);
			lTapeXtension
					.setDBpw(theRestoreData.theDestinationData.theOESData.thePassword);
		}

		// Each destination option turns on its own extension bit: 256, 1024 or 512.
		if (theRestoreData.theOptionDestinationData.notReTrInfo) {
			lTapeXtension.optionOn(256);
		}

		if (theRestoreData.theOptionDestinationData.noVolRestrictions) {
			lTapeXtension
					.optionOn(1024);
		}

		if (theRestoreData.theOptionDestinationData.noDiskSpaceRestrictions) {
			lTapeXtension.optionOn(512);
		}

		// The extension is attached whenever it carries DB credentials or options.
		if (lTapeXtension.getOptions() != 0 || lTapeXtension.getDBuser() != null)
			lTape.setTapeXtension(lTapeXtension);

		// One-sequence restore sets the extension's top bit and attaches the extension even when
		// the check above skipped it; it also sets tape option 134217728 and, for a media row,
		// that media's sequence.
		if (theSourceData.restoreOneSequence) {
			lTapeXtension.optionOn(Integer.MIN_VALUE);

			if (theRestoreData.theDestinationData != null) {
			}

			lTape.setTapeXtension(lTapeXtension);
			lTape.optionOn(134217728);

			if (theCurrentObj instanceof BrowserDeviceTapeObject) {
				BrowserDeviceTapeObject lDeviceTapeObject = (BrowserDeviceTapeObject) theCurrentObj;

				lTape.setTapeSeq(lDeviceTapeObject.getLWMedia().sequence_);
			}
		}

		return errorCode;
	}

	/**
	 * Gets the browser tree GUI component.
	 * 
	 * @return The browser tree.
	 */
	public final MlTree getTree() {
		return theTree;
	}

	/**
	 * Inserts one child row per media directly below row; row is incremented before each insert,
	 * so the first media lands at row+1, the next at row+2, and so on in enumeration order.
	 */
	protected void expandRow(int row) {
		PASMS_LW_Media_List mediaList = new PASMS_LW_Media_List();

		if ((theRestoreData.theClientComm.isConnected() == false)
				|| (theRestoreData.theDeviceJob == null)) {
			return;
		}

		theCurrentObj = (BrowserObject) theTree.getRowValue(1, row,
				"rowUserObject");

		// fetch the children of the selected object
		Integer rowLevel = (Integer) theTree.getRowValue(1, row, "rowLevel");
		// The row's user object is cast to a group object, and its light-weight group info is used
		// to reach the ASMS group.
		BrowserDeviceGroupObject selectedObject = (BrowserDeviceGroupObject) theCurrentObj;
		ASMS_JLW_Group_Info lwgroup = selectedObject.getLWGroup();

		try {
			ASMS_Group theGroup = lwgroup
					.get_ASMS_Group(theRestoreData.theDeviceJob.objectHandler);

			theGroup.enumerate(mediaList, new Integer(0));
		} catch (Exception ex) {
			// On failure the shared device job is cleared, so later expansions return early at the
			// null check above until it is set again.
			theRestoreData.theDeviceJob = null;
			return;
		}

		Debug.out(888, "SourceDevicePanel::expandRow() -> MediaList = "
				+ mediaList.value);
		theTree.setValue("layoutFrozen", true);

		for (int ii = 0; ii < mediaList.value.size(); ii++) {
			++row;
			ASMS_JLW_Media_Info media = (ASMS_JLW_Media_Info) mediaList.value
					.elementAt(ii);
			String displayString = ASMSUtil.getMediaName(lwgroup, media);
			displayString = CheyUtil.toDefaultEnc(displayString);

			// Create the tree object for displaying the name of the tape media
			BrowserObject dummy = theCurrentObj;
			BrowserObject tapeObj = new BrowserDeviceTapeObject(displayString,
					dummy);
			tapeObj.setRestoreData(theRestoreData);
			BrowserDeviceTapeObject tapeObject = (BrowserDeviceTapeObject) tapeObj;

			// Use the randomID and media Name in constructing the node data
			// structure.
			tapeObject.setLWMedia(media);
			// The media and its group are stored on the tape object because selectRow and
			// constructSourceNode later read the random ID, serial number and sequence from it.
			tapeObject.setLWGroup(lwgroup);
			int randomID = media.randomID_;
			String mediaName = tapeObj.getName();

			// The row label is the media name followed by the hex form of its random ID from
			// CheyUtil.toHexString.
			String entry = mediaName + "(ID:"
					+ CheyUtil.toHexString(randomID, 4, true) + ")";

			// Media rows sit one level below the parent row's rowLevel.
			theTree.addRow(rowLevel.intValue() + 1, tapeObj.isExpandable(),
					false, row, tapeObj.getImage(), entry);

			res.clear();
			res.add("row", row);
			res.add("rowUserObject", tapeObj);
			theTree.setValues(res);
		}

		theTree.setValue("layoutFrozen", false);
	}

	protected void collapseRow(int row) {
		// get the number of children for the current row
		int childCount = theTree.countRowChildren(row);

		// nothing to remove
		if (childCount == 0) {
			return;
		}

		theTree.setValue("layoutFrozen", true);
		theTree.deleteRows(1, row + 1, childCount);
		theTree.setValue("layoutFrozen", false);
	}

	protected void selectRow(MlGridEvent evt, int selectedRow) {
		BrowserDeviceGroupObject groupObj = null;
		int groupFlags;

		CardLayout theSourceCardLayout = theRestoreData.theSourceCardLayout;
		ShowCardPanel theSourceCardPanel = theRestoreData.theSourceCardPanel;
		SourcePanel lSourcePanel = theRestoreData.theSourcePanel;

		// Take the row focused on
		theCurrentObj = (BrowserObject) theTree.getRowValue(1, selectedRow,
				"rowUserObject");

		// The card panel switches to the selected object before the source-panel null check, so it
		// follows the selection even without a SourcePanel.
		theSourceCardPanel.showCard(theCurrentObj);

		if (lSourcePanel == (Panel) null)
			return;

		// check for NDMP group
		// Group object
		if (theCurrentObj instanceof BrowserDeviceTapeObject) {
			// For a media row the group comes from the parent set in expandRow, and the row's
			// random ID goes into SourceData.
			groupObj = (BrowserDeviceGroupObject) theCurrentObj.getParent();
			theSourceData.theRandomID = ((BrowserDeviceTapeObject) theCurrentObj)
					.getLWMedia().randomID_;

			// Any-media names are passed to the source panel as the "*" wildcard.
			if (ASMSUtil.isAnyMedia(theCurrentObj.getName())) {
				lSourcePanel.updateMediaInfo(groupObj.getName(), "*");
			} else {
				lSourcePanel.updateMediaInfo(groupObj.getName(), theCurrentObj
						.getName());
			}
		} else if (theCurrentObj instanceof BrowserDeviceGroupObject) {
			lSourcePanel.updateMediaInfo(theCurrentObj.getName(), "*");
			groupObj = (BrowserDeviceGroupObject) theCurrentObj;
		}

		// Flag bit 0x20 sets isChangerGroup, 0x8000 sets isFSGroup and 0x2000 sets isNASDevice; an
		// FS group allows sessions up to 65535 and any other group up to 20000.
		groupFlags = groupObj.getLWGroup().flags_.intValue();
		theSourceData.isChangerGroup = (groupFlags & 0x20) != 0;
		theSourceData.isFSGroup = (groupFlags & 0x8000) != 0;

		if (theSourceData.isFSGroup) {
			lSourcePanel.theSessionNoNS
					.setMax(65535);
		} else {
			lSourcePanel.theSessionNoNS
					.setMax(20000);
		}

		theSourceData.isNASDevice = (groupFlags & 0x2000) != 0;

		if (theSourceData.isNASDevice) {
			// for NAS device groups, obtain the host name and its IP address
			if (theCurrentObj instanceof BrowserDeviceGroupObject) {
				// head node (host) is selected, return host name and ID
				String oldHostName = theSourceData.theHostName;
				try {
					groupObj = (BrowserDeviceGroupObject) theCurrentObj;
					theSourceData.theHostName = groupObj.getHostName();
				} catch (ClassCastException cce) {
				}

				// if host IP address not provided yet, or the host changed, get it
				// from local db.
				if (theSourceData.theHostIPAddr.equalsIgnoreCase("")
						|| !theSourceData.theHostName.equals(oldHostName))
					theSourceData.theHostIPAddr = getNASIPAddr(theSourceData.theHostName);
			}

			// clear the merge sequence checkbox
			theRestoreData.theSourcePanel.restoreOneSequenceCB.setState(false);
			theRestoreData.theSourcePanel.restoreOneSequenceCB.setEnabled(false);
		} else { // Local tape
			theRestoreData.theSourcePanel.restoreOneSequenceCB.setEnabled(true);
		}
		// End of NDMP check
	}

	/**
	 * For each device of the group, enumerates the job's adapters and returns the name of the
	 * first adapter whose number equals the device's adapterNo_; returns "" when nothing matches
	 * or any call throws.
	 */
	private String getNASDeviceGroupHostName(ASMS_JLW_Group_Info pLWGroup) {
		ASMS_Group lASMSGroup;
		PASMS_LW_Media_List lMediaList = new PASMS_LW_Media_List();

		try {
			lASMSGroup = pLWGroup.get_ASMS_Group(this.theRestoreData.theDeviceJob.objectHandler);

			PASMS_LW_Device_List lDeviceList;

			lDeviceList = new PASMS_LW_Device_List();

			lASMSGroup.enumerate(lDeviceList);

			for (int ii = 0; ii < lDeviceList.value.size(); ++ii) {
				ASMS_JLW_Storage_Device_Info lDeviceJLW = (ASMS_JLW_Storage_Device_Info) lDeviceList.value.elementAt(ii);

				PASMS_LW_Adapter_List lAdapterList;

				lAdapterList = new PASMS_LW_Adapter_List();

				// The adapter list is enumerated again for every device inside the loop.
				this.theRestoreData.theDeviceJob.enumerate(lAdapterList);

				for (int jj = 0; jj < lAdapterList.value.size(); ++jj) {
					ASMS_JLW_Adapter_Info lAdapterJLW = (ASMS_JLW_Adapter_Info) lAdapterList.value.elementAt(jj);

					if (lDeviceJLW.adapterNo_.intValue() == lAdapterJLW.number_.intValue()) {
						return lAdapterJLW.name_;
					}
				}
			}
		} catch (Exception e) {
			return "";
		}

		return "";
	}

	// This routine returns the IP Address of the host whose host name is given
	// as the argument
	private String getNASIPAddr(String hostname) {
		// Opens and enumerates host list type 7, then returns the IP address of the first host
		// whose name matches exactly (case-sensitive), or "" on failure or when no host matches.
		Integer ListType = new Integer(7);
		PUAHostColl puaHosts;
		UAHost uaHost;

		try {
			Integer RetAll = new Integer(0);
			UAHostList theUAHostList = theRestoreData.theUAHostList;

			theUAHostList.openHostList(ListType);
			puaHosts = new PUAHostColl();
			theUAHostList.enumerate(ListType, puaHosts, RetAll);
		} catch (Exception e) {
			e.printStackTrace();
			Debug.out(888, "SourceDevicePanel -> getIPAddr() " + e);
			return "";
		}

		for (int ii = 0; ii < puaHosts.value.size(); ++ii) {
			uaHost = (UAHost) puaHosts.value.elementAt(ii);

			if (uaHost.hostName.equals(hostname)) {
				return uaHost.ipAddress;
			}
		}

		return "";
	}

	// Observable with CBDaemon
	public final void update(Observable obj, Object arg) {
		Debug.out(888, "SourceDevicePanel::update() -> isMSUp = "
				+ theRestoreData.isMSUp + " wasMSDown = "
				+ theRestoreData.wasMSDown);

		// arg is cast to Integer, so notifications must carry the daemon state as an Integer.
		int state = ((Integer) arg).intValue();

		// ASMEDIAD state bit
		if ((state & 0x20) == 0x20) {
			// The media-server state bit triggers a reconnect only when the server is up after
			// having been down, and a reload in every case.
			if (theRestoreData.isMSUp && theRestoreData.wasMSDown) {
				theRestoreData.connectToASMEDIAD();
			}

			reloadPanel();
		} else {
			Debug.out(888, "SourceDevicePanel::update() -> No change to ASMEDIAD");
		}
	}

	// Releases the references held by the panel
	public void destroy() {
		Debug.out(1073741824, getClass().getName()
				+ " destory(): Called");
		// Externals
		res = null;
		// The observer is removed while theRestoreData is still set; nulling it first would skip
		// the deleteObserver call.
		if (theRestoreData != null) {
			theRestoreData.theCBDaemon.deleteObserver(this);
		}
		theRestoreData = null;
		theCurrentObj = null;

		if (theTree != null) {
			// Listeners are detached before the tree reference is dropped, and removeAll at the
			// end removes the tree component from the panel.
			theTree.removeAllMlGridListeners();
			theTree.removeAllMlTreeListeners();
			theTree = null;
		}

		// Internals (non-AWT)
		theDeviceJob = null;
		theDummyGroupObj = null;
		theStringBuffer = null;
		theIconImage = null;
		theSourceData = null;

		// Components
		removeAll();
	}
}
