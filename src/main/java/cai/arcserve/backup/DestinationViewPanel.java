/*
 * Shows the backup destination as a tree of device groups whose rows expand into their media, and
 * copies the chosen group or media into the shared DestinationData. The panel switches between an
 * ACTIVE card holding the tree and an INACTIVE card with a stopped-daemon notice. loadDeviceGroup
 * fills the top-level rows from the device job, and the tree listeners route expand, collapse and
 * select events to expandRow, collapseRow and selectRow. Each selection updates DestinationData,
 * enables or disables destination options and notifies observers. update reloads the groups when
 * the daemon observable reports a change, and loadScript restores a saved group and media
 * selection.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.panel.BorderedPanel;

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
import cai.arcserve.backend.usb.PUAHostColl;
import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.backend.usb.UAHostList;
import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.common.UpperTextField;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Observable;
import java.util.Observer;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeAdapter;
import fennelix.mct.MlTreeEvent;

public
class	DestinationViewPanel
extends		Panel
implements	Observer
{
/**
 * Level 1 rows hold groups and the next level holds their media; each row's rowUserObject is the
 * BrowserObject that selectRow, loadScript and selectSingleGroup read back.
 */
MlTree			theTree;
/**
 * Scratch resource set shared by every setValues call; each use clears it before adding its
 * values.
 */
MlResources		res		= new MlResources();
DestinationData		theDestinationData;
BackupData		theBackupData;
BrowserObject		theCurrentObj; 
int			theCurrentRow;
Panel 			theActivePanel;
BorderedPanel		theInactivePanel;
CardLayout		theDestLayout;
Image			theIconImage;
/**
 * Starts at the enumerated group count and drops by one for each skipped disk staging group, e.g.
 * 5 groups with 2 disk staging ones leave 3.
 */
int			groupsSize	= 0;

public
DestinationViewPanel(BackupData bd) 
{
	init(bd);
}

// Initialize the panel

private	void
init(BackupData bd)
{
	Debug.out(999, "DestinationViewPanel::init() called");

	theBackupData	= bd;
	theDestinationData	= theBackupData.theDestinationData;

	// The two cards, ACTIVE with the tree and INACTIVE with the stopped notice, are added under
	// these names at the end of init.
	theDestLayout	= new CardLayout();
	setLayout(theDestLayout);

	theActivePanel = new Panel();
	theActivePanel.setLayout(new BorderLayout());

	theTree = new MlTree();
	// Each tree event shows the wait cursor, focuses and selects the affected row, then hands off
	// to expandRow or collapseRow before restoring the cursor.
	theTree.addMlTreeListener(new MlTreeAdapter() {
		public void rowExpanded(MlTreeEvent event) {
			theBackupData.setWaitCursor();
			theTree.setFocus(event.row, 0);
			theTree.selectRow(event.row, true);
			expandRow(event.row);
			theBackupData.restoreCursor();
		}

		public void rowCollapsed(MlTreeEvent event) {
			theBackupData.setWaitCursor();
			theTree.setFocus(event.row, 0);
			theTree.selectRow(event.row, true);
			collapseRow(event.row);
			theBackupData.restoreCursor();
		}
	});
	theTree.addMlGridListener(new MlGridAdapter() {
		public void rowSelected(MlGridEvent e) {
			theBackupData.setWaitCursor();
			selectRow(e.row);
			theBackupData.restoreCursor();
		}
	});

	// Two separate setValues calls: the first turns off autoSelect, the second applies the dialog
	// font as a cell default.
	res.clear();
	res.add("autoSelect", false);
	theTree.setValues(res);

	res.clear();
	res.add("cellDefaults", true);
	res.add("cellFont", theBackupData.theDialogFont);
	theTree.setValues(res);

	theActivePanel.add("Center", theTree);

	theInactivePanel = new BorderedPanel(2, 2);
	theInactivePanel.setLayout(new AnchorLayout(2,new Insets(2,2,2,2)));
	theInactivePanel.setBackground(null);
	Panel p = new Panel();
	p.setLayout(new TrainLayout(1,4));
	MediaServer ms = MediaServer.server;
	Gallery g = MediaServer.gallery;
	theIconImage = ms.quickImage("dmoff.gif|0");
	ImageCanvas icon = new ImageCanvas(theIconImage);
	icon.setInsets(new Insets(3, 0, 0, 0));
	Label lbl = new Label(StringSet.getString("Media.Daemon.is.stopped."));
	p.add(icon);
	p.add(lbl);
	theInactivePanel.add(p);

	add("ACTIVE", theActivePanel);
	add("INACTIVE", theInactivePanel);

	// The tree is filled before this panel registers with the daemon observable, so later daemon
	// state changes arrive through update.
	loadDeviceGroup();
	theBackupData.theCBDaemon.addObserver(this);
	Debug.out(999, "DestinationViewPanel::init() finished");
	return;
}

public	void
changeARCserveHost()
{
	Debug.out(999, "DestinationViewPanel::changeARCserveHost() called");
	// DestinationData is re-read because the backup data may hold a different instance for the new
	// host, then the group rows are rebuilt.
	theDestinationData  = theBackupData.theDestinationData;	
	loadDeviceGroup();
}

public MlTree
getTree()
{
	return (theTree);
}

// Load the device/group list without media
public void
loadDeviceGroup()
{
	// Groups are fetched only when the client is connected and the media server is flagged up;
	// otherwise the tree gets a single stopped-message row.
	if(theBackupData.theClientComm.isConnected() && theBackupData.isMSUp) {
		// Show the active screen
		theDestLayout.show(this, "ACTIVE");

		res.clear();
		res.add("selectionPolicy", "SELECT_BROWSE_ROW");
		res.add("highlightThickness", 2);
		theTree.setValues(res);

		PASMS_LW_Group_List	GroupList = new PASMS_LW_Group_List();

		try {
			// On enumeration failure the method returns and the rows already in the tree stay as
			// they were.
			theBackupData.theDeviceJob.enumerate(GroupList);
		} catch (Exception exc) {
			System.out.println("DestinationViewPanel::loadDeviceGroup() -> " + exc);
			exc.printStackTrace();
			return;
		}
		Debug.out(888, "DestinationViewPanel::loadDeviceGroup() -> GroupList = " + GroupList.value);

		theTree.setValue("layoutFrozen", true);
		theTree.deleteAllRows();

		ASMS_JLW_Group_Info		theMSGroup;
		int 			rows = 0;

		groupsSize = GroupList.value.size();
		for (int i=0; i < GroupList.value.size(); i++) {
			theMSGroup  = (ASMS_JLW_Group_Info) GroupList.value.elementAt(i);
			// The group ID is the 1-based index in the enumerated list, skipped groups included;
			// if the first group is disk staging, the first row shown gets ID 2.
			BrowserObject obj = new BrowserDeviceGroupObject(theMSGroup.groupname_, i+1);
			((BrowserDeviceGroupObject) obj).setLWGroup(theMSGroup);
			// Disk staging groups never get a row, so rows stays the index of the next free row.
			if (((BrowserDeviceGroupObject) obj).isDiskStaging()) {
				groupsSize = groupsSize - 1;
				continue;	
			}
			StringBuffer tmpstr = new StringBuffer();
			// When bit 0x2000 of the group flags is set, the NAS.Device text is appended to the
			// label and the host name comes from the group's adapter.
			if ((theMSGroup.flags_.intValue() & 0x2000) != 0) {
				tmpstr.append(StringSet.getString("NAS.Device"));
				((BrowserDeviceGroupObject) obj).setHostName(getNASDeviceGroupHostName(theMSGroup));
			}
			obj.setBackupData(theBackupData);
			theTree.addRow(1, obj.isExpandable(), false, rows,
				obj.getImage(),
				CheyUtil.toDefaultEnc(obj.getName())  + tmpstr.toString());
			res.clear();
			res.add("row", rows);
			res.add("rowUserObject", obj);
			theTree.setValues(res);
			rows++;
		}
		theTree.setValue("layoutFrozen", false);

		// With no group row added, the group name field and DestinationData fall back to the *
		// wildcard.
		if(rows > 0) { // Select the first row by default
			theTree.setFocus(0, 0);
			theTree.selectRow(0, true);
		}
		else { // No group, reset the group name
			theBackupData.theDestinationPanel.theGroupNameTF.setText("*");
			theBackupData.theDestinationData.theGroupName = "*";
		}
	}
	else { // Not connected
		BackupData bd = theBackupData;

		theTree.setValue("layoutFrozen", true);
		theTree.deleteAllRows();
		theTree.addRow(1, false, false, 0,
				theIconImage,
				StringSet.getString("Media.daemon.is.stopped."));

		theTree.setValue("layoutFrozen", false);

		// Reset the selection policy
		res.clear();
		// Selection and highlight are turned off while only the stopped message is shown, and the
		// detail card is cleared with showCard(null).
		res.add("selectionPolicy", "SELECT_NONE");
		res.add("highlightThickness", 0);
		theTree.setValues(res);

		// when Media daemon is down, reset all 
		theBackupData.theDestCardPanel.showCard(null);
	}
	return;
}

// Handle row expanding
protected void
expandRow(int row)
{
	ASMS_JLW_Group_Info		theGroupObj;
	ASMS_JLW_Media_Info		theMediaObj;
	PASMS_LW_Media_List	temp = new PASMS_LW_Media_List();

	// Without a connection or a device job nothing is added and the row keeps no children.
	if(!theBackupData.theClientComm.isConnected() || theBackupData.theDeviceJob == null) {
		BackupData bd = theBackupData;  
		return;
	}

	BrowserObject theObj = (BrowserObject) theTree.getRowValue(1, row, "rowUserObject");
	int level = ((Integer) theTree.getRowValue(1, row, "rowLevel")).intValue();
	int id = ((BrowserDeviceGroupObject)theObj).getGroupID();

	theTree.setValue("layoutFrozen", true);

	theGroupObj =((BrowserDeviceGroupObject)theObj).getLWGroup();

	try {
		// Media are enumerated fresh on each expand; collapseRow deletes them again, so repeated
		// expands do not stack rows.
		theGroupObj.get_ASMS_Group(theBackupData.theDeviceJob.objectHandler).enumerate(temp, new Integer(0));
	}
	catch(Exception exc) {
		System.out.println("SourceDevicePanel::expandRow() -> Failed to enumerate MediaList");
		theTree.setValue("layoutFrozen", false);
		return;
	}
	Debug.out(888, "SourceDevicePanel::expandRow() -> MediaList = " + temp.value);

	for(int i=0;i<temp.value.size();i++)
	{
		theMediaObj = (ASMS_JLW_Media_Info) temp.value.elementAt(i);
		// Cleaning media are skipped before row advances, so they take no tree row.
		if (ASMSUtil.isCleaningMedia(
					theGroupObj, theMediaObj))
			continue;
		// row is advanced before each insert, placing the media in order right below the group: a
		// group at row 4 gets media at rows 5, 6 and so on.
		row++;

		String mediaName = ASMSUtil.getMediaName(theGroupObj,theMediaObj);

		BrowserObject obj =
			new BrowserDeviceTapeObject(mediaName, theObj);

		obj.setBackupData(theBackupData);
		((BrowserDeviceTapeObject)obj).setLWMedia(theMediaObj);
		((BrowserDeviceTapeObject)obj).setLWGroup(theGroupObj);
		// Add the media object in the tree
		theTree.addRow(level + 1, obj.isExpandable(), false, row, obj.getImage(), CheyUtil.toDefaultEnc(obj.getName()));
		res.clear();
		res.add("row", row);
		res.add("rowUserObject", obj);
		theTree.setValues(res);
   }

   theTree.setValue("layoutFrozen", false);
}

// Handle row collapsing

protected void
collapseRow(int row)
{
	// Get the children count
	int children;

	// The children sit in the rows right after the group, so a group at row 4 with 3 children
	// loses rows 5 to 7.
	children = theTree.countRowChildren(row);
	if (children == 0) return;
	// Now delete them from the tree view
	theTree.setValue("layoutFrozen", true);
	theTree.deleteRows(1, row+1, children);
	theTree.setValue("layoutFrozen", false);
}

protected void
selectRow(int row)
{
	DestinationPanel	dp		= theBackupData.theDestinationPanel;
	CardLayout		cl		= theBackupData.theDestCardLayout;
	ShowCardPanel		cp		= theBackupData.theDestCardPanel;

	String			sessno;

	Debug.out(888, "DestinationViewPanel::selectRow() called");
	theCurrentObj = (BrowserObject) theTree.getRowValue(1, row, "rowUserObject");
	// A group selection sets the wildcard media with zero media ID and sequence number, and copies
	// the NAS, file system, disk staging and ACSLS flags from the group.
	if (theCurrentObj instanceof BrowserDeviceGroupObject) {
		sessno = "0";
		theDestinationData.theGroupName = theCurrentObj.getName();	
		theDestinationData.theMediaName = "*";
		boolean isNAS = ((BrowserDeviceGroupObject)theCurrentObj).isNAS();
		theDestinationData.setNAS(isNAS);
		theDestinationData.isFS =
		  ((BrowserDeviceGroupObject)theCurrentObj).isFS();
		theDestinationData.isDiskStaging =
		  ((BrowserDeviceGroupObject)theCurrentObj).isDiskStaging();
		theDestinationData.theMediaID = 0;
		theDestinationData.theSeqNo = 0;
		theDestinationData.isACSLS =
		  ((BrowserDeviceGroupObject)theCurrentObj).isACSLS();
		theBackupData.theMediaExportingData.isACSLS = theDestinationData.isACSLS;

		if (isNAS) {
			String oldHostName = theDestinationData.theHostName;
			theDestinationData.theHostName = 
			  ((BrowserDeviceGroupObject)theCurrentObj).getHostName();
			// The NAS IP address is looked up when none is set yet or the host name changed.
			// Otherwise the existing value is kept.
			if (theDestinationData.theHostIPAddr.equalsIgnoreCase("") ||
			    oldHostName == null || !oldHostName.equals(theDestinationData.theHostName)){
				theDestinationData.theHostIPAddr = getNASIPAddr(theDestinationData.theHostName);
			}
		}
	}
	else if (theCurrentObj instanceof BrowserDeviceTapeObject) {
		// The any-media entry maps to the wildcard with zero ID and sequence; any other media
		// carries its own ID and sequence number.
		if (ASMSUtil.isAnyMedia(CheyUtil.toDefaultEnc(theCurrentObj.getName()))) {
		   theDestinationData.theMediaName = "*";
		   theDestinationData.theMediaID = 0;
		   theDestinationData.theSeqNo = 0;
		}
		else {
			theDestinationData.theMediaName = theCurrentObj.getName();
			theDestinationData.theMediaID =
			  ((BrowserDeviceTapeObject)theCurrentObj).getMediaID();
			theDestinationData.theSeqNo =
			  ((BrowserDeviceTapeObject)theCurrentObj).getSeqNo();
			sessno = 
			  ((BrowserDeviceTapeObject)theCurrentObj).getSessNo();
		}
		theDestinationData.isBlank =
		  ((BrowserDeviceTapeObject)theCurrentObj).isBlank();
		theDestinationData.isMux =
		  ((BrowserDeviceTapeObject)theCurrentObj).isMulitplex();
		// For a media row the group name and flags come from its parent group object.
		BrowserObject group = theCurrentObj.getParent();
		theDestinationData.theGroupName = group.getName();	
		theDestinationData.setNAS(((BrowserDeviceGroupObject)group).isNAS());
		theDestinationData.isFS =
		  ((BrowserDeviceGroupObject)group).isFS();
		theDestinationData.isDiskStaging =
		  ((BrowserDeviceGroupObject)group).isDiskStaging();
		theDestinationData.isACSLS =
		  ((BrowserDeviceGroupObject)group).isACSLS();
		theBackupData.theMediaExportingData.isACSLS = theDestinationData.isACSLS;
	}
	// NAS destinations uncheck and disable multiplex, parallel stream and copy-after-backup, and
	// disable the tape copy button.
	if (theDestinationData.isNAS) {
		dp.theMultiPlexCB.setState(false);
		dp.theParallelStreamCB.setState(false);
		dp.theCopyAfterBackupCB.setState(false);
		dp.theMultiPlexCB.setEnabled(false);
		dp.theParallelStreamCB.setEnabled(false);
		dp.theCopyAfterBackupCB.setEnabled(false);
		dp.tapeCopyButton.setEnabled(false);
	} else {
		dp.theMultiPlexCB.setEnabled(!theBackupData.theDiskStagingData.eableDiskStaging);
		dp.theParallelStreamCB.setEnabled(!theBackupData.theDiskStagingData.eableDiskStaging);
		boolean tmpFlag = dp.theMultiPlexCB.getState() || dp.theParallelStreamCB.getState();
		// Copy-after-backup is enabled only when disk staging is off, neither multiplex nor
		// parallel stream is checked, and neither full nor differential/incremental tape copy is
		// on.
		dp.theCopyAfterBackupCB.setEnabled(!theBackupData.theDiskStagingData.eableDiskStaging && !tmpFlag && !theBackupData.theTapeCopyData.enableFull && !theBackupData.theTapeCopyData.enableDiffInc);
		dp.tapeCopyButton.setEnabled(!theBackupData.theDiskStagingData.eableDiskStaging);
	}
	// The detail card follows the selection before observers of DestinationData are told of the
	// change.
	cp.showCard(theCurrentObj);
	theDestinationData.setChanged();
	theDestinationData.notifyObservers();
}

public final void
loadScript()
{
	BrowserDeviceGroupObject theGroup;
	BrowserDeviceTapeObject  theMedia;

	Debug.out(888, "DestinationViewPanel::loadScript() called");

	Debug.out(888, "DestinationViewPanel::loadScript() -> GroupName = " + 
	  theDestinationData.theGroupName + " theMediaName = " +
	  theDestinationData.theMediaName);

	// First collapse all groups
	for(int i = 0; i < ((Integer) theTree.getValue("rows")).intValue(); i++) {
		// The row count is re-read on each pass because collapsing removes rows; once all groups
		// are collapsed, row i is the i-th group.
		collapseRow(i);	
	}

	// Now match the group
	for(int i = 0; i < ((Integer) theTree.getValue("rows")).intValue(); i++) {
		theGroup = (BrowserDeviceGroupObject)
		  theTree.getRowValue(1, i, "rowUserObject");

		// Groups match by exact name; a * media name selects only the group row.
		if(theGroup != null && theGroup.getName().equals(theDestinationData.theGroupName)) {
			if(theDestinationData.theMediaName.equals("*")) {
				theTree.selectRow(i, true);
				return;
			}
			// At last process the media, re-expand the group
			int index = i;
			// The group is expanded directly and marked expanded, then its children at rows i+1 to
			// i+count are searched by exact media name.
			expandRow(i);
			res.clear();
			res.add("row", i);
			res.add("rowIsExpanded", true);
			theTree.setValues(res);

			for (int j=1; j  <= theTree.countRowChildren(i); j++) {
				theMedia = (BrowserDeviceTapeObject)
				 theTree.getRowValue(
				  1, i+j, "rowUserObject");
				
				Debug.out(888, "DestinationViewPanel::loadScript() -> theMediaName = " + theDestinationData.theMediaName + " theObj.getName() = " + theMedia.getName());
				if (theMedia.getName().equals(theDestinationData.theMediaName)) {
					theTree.setFocus(i+j, 0);
					theTree.selectRow(i+j, true);
					Debug.out(888, "DestinationViewPanel::loadScript() -> Found media name");
					return;
				}	
			}
			// When no media name matches, the group row is deselected.
			theTree.selectRow(index, false);
			return;

		} 
	}
	Debug.out(888, "DestinationViewPanel::loadScript() -> No groups matched");
	return;
}

// Reload the device groups when the media daemon state changes
public final void
update(Observable o, Object arg)
{
 	// arg is cast to an Integer event mask; only events with bit 0x20 set lead to a reload.
 	int 		event = ((Integer)arg).intValue();

	Debug.out(888, "DestinationViewPanel::update() -> isMSUp = " +
	  theBackupData.isMSUp + " wasMSDown = " + theBackupData.wasMSDown);
	  
	if((event & 0x20) != 0x20) {
		Debug.out(888, "DestinationViewPanel::update() -> No change to ASMEDIAD");
	   	return;
	}

	// Reconnect once the media daemon is back up
	if(theBackupData.isMSUp && theBackupData.wasMSDown) {
		// Reconnects only when the server is up after having been down; the reload then shows
		// either the groups or the stopped message.
		theBackupData.connectToASMEDIAD();
	}

	loadDeviceGroup();
}

private String getNASDeviceGroupHostName(ASMS_JLW_Group_Info g)
{
	String hostname = "";
	PASMS_LW_Media_List	temp = new PASMS_LW_Media_List();

	try {
		ASMS_Group theGroup = g.get_ASMS_Group(
		  theBackupData.theDeviceJob.objectHandler);
		PASMS_LW_Device_List	DeviceList = new PASMS_LW_Device_List();
		theGroup.enumerate(DeviceList);
		// For each storage device the adapter list is enumerated, and the first adapter whose
		// number equals the device's adapter number gives the host name.
		for(int i=0; i<DeviceList.value.size(); i++) {
			ASMS_JLW_Storage_Device_Info storage = 
			  (ASMS_JLW_Storage_Device_Info)
			  DeviceList.value.elementAt(i);

			PASMS_LW_Adapter_List AdapterList = new PASMS_LW_Adapter_List();
			ASMS_Manager_Job managerJob = theBackupData.theDeviceJob;
			managerJob.enumerate(AdapterList);
			
			for (int j=0; j<AdapterList.value.size(); j++) {
				ASMS_JLW_Adapter_Info adapter = 
				  (ASMS_JLW_Adapter_Info)
				  AdapterList.value.elementAt(j);
				if (storage.adapterNo_.intValue() == adapter.number_.intValue()){
					hostname = adapter.name_;
					return hostname;
				}
			}
		}
	} catch (Exception e) {
		System.out.println("DestinationViewPanel::getNASDeviceGroupHostName() -> exception"); 
	}
	// Empty when there are no devices, no adapter matches or any enumeration throws.
	return hostname;
}

public String
getNASIPAddr(String hostname)
{
	PUAHostColl UAHostColl;
	Integer computerType = new Integer(7);
	Integer numRtns = new Integer(0);

	try {
		UAHostList theUAHostList = theBackupData.theUAHostList;
		// Opens and enumerates the host list for computer type 7; any exception returns an empty
		// string.
		theUAHostList.openHostList(computerType);
		UAHostColl = new PUAHostColl();
		theUAHostList.enumerate(computerType, UAHostColl, numRtns);
	} catch (Exception exc) {
		exc.printStackTrace();
		Debug.out(888, "DestinationViewPanel -> getIPAddr() " + exc);
		return "";
	}
	for (int j=0; j<UAHostColl.value.size(); j++) {
		UAHost ua = (UAHost) UAHostColl.value.elementAt(j);
		// Host names are compared case-sensitively and the first match wins; no match gives an
		// empty string.
		if (ua.hostName.equals(hostname)) {
			return ua.ipAddress;
		}
	}
	return "";
}

public void
selectSingleGroup(UpperTextField group, UpperTextField media)
{
	int row = theTree.getSelectedRow();	

	BrowserObject obj = (BrowserObject)
	  theTree.getRowValue(1, row, "rowUserObject");
	// A group row fills the group field and sets media to *; a blank media also shows *, and other
	// rows use their own name with the parent's name as the group.
	if (obj instanceof BrowserDeviceGroupObject) {
		group.setText(CheyUtil.toDefaultEnc(obj.getName()));
		media.setText("*");
		return;
	} else if (obj instanceof BrowserDeviceTapeObject) {
		boolean			isBlank;

		isBlank =
		  ((BrowserDeviceTapeObject)obj).isBlank();
		if (isBlank) {
			media.setText("*");
		} else {
			media.setText(CheyUtil.toDefaultEnc(obj.getName()));
		}
	} else {
		media.setText(CheyUtil.toDefaultEnc(obj.getName()));	
	}
	
	group.setText(CheyUtil.toDefaultEnc(obj.getParent().getName()));	
	return;
}

public void
destroy()
{
	// Unregisters from the daemon observable and removes the tree listeners before dropping
	// references, so daemon changes and tree events are no longer routed to this panel.
	Debug.out(1<<30, "" + getClass().getName() + " destory(): Called"); 

	if(theBackupData != null) {
		theBackupData.theCBDaemon.deleteObserver(this);
	}
	theBackupData = null;
	theCurrentObj = null;

	if(theTree != null) {
		theTree.removeAllMlGridListeners();
		theTree.removeAllMlTreeListeners();
		theTree = null;
	}

	res = null;
	theDestinationData = null;	

	if(theActivePanel != null) {
		theActivePanel.removeAll();
		theActivePanel = null;
	}

	if(theInactivePanel != null) {
		theInactivePanel.removeAll();
		theInactivePanel = null;
	}

	theDestLayout = null;
	theIconImage = null;

	removeAll();
}

} // DestinationViewPanel
