/*
 * Shows a tree of device groups read from the media server, lets the user expand a group to list
 * its media, and publishes the chosen group and media name into the shared source data.
 * loadDeviceGroup fills the top-level rows from the device job's group list, or shows a single
 * placeholder row when the client is disconnected, there is no device job, or the media service is
 * down. expandRow and collapseRow add and remove media rows beneath a group. selectRow writes the
 * group name, media name ("*" for any), scan flag and group type bits into theSourceData and
 * notifies its observers. loadScript searches the tree to reselect a saved group/media pair, and
 * update reloads the groups when the daemon callback object reports a daemon state change.
 */
package cai.arcserve.scan;

import cai.arcserve.backend.device.ASMSUtil;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.backend.device.PASMS_LW_Group_List;
import cai.arcserve.backend.device.PASMS_LW_Media_List;
import cai.arcserve.backend.jobscript.ASQScanJob;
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

public class SourceViewPanel extends Panel implements Observer
{
	/**
	 * Shared scan state: it supplies the connection, device job, top frame, status and card
	 * panels, and the error message that loadScript appends to.
	 */
	ScanData	theScanData;

	BrowserObject theCurrentObj;		// The object currently selected (device group or media)
	
	/**
	 * Each tree and grid handler records the row of its event here before acting on it.
	 */
	int	theCurrentRow;

	MlTree	theTree;

	/**
	 * One resource bag reused for every setValues call, so each use normally clears it first to
	 * avoid reapplying earlier keys.
	 */
	MlResources	res = new MlResources();
				
	StringBuffer theStringBuffer = new StringBuffer(60);

	/**
	 * Cached alias of theScanData.theSourceData, the observable that selectRow updates.
	 */
	SourceData theSourceData;
	
	/**
	 * Icon for the "daemon stopped" placeholder row, loaded once and reused on every reload that
	 * fails its checks.
	 */
	Image		theIconImage;

    public SourceViewPanel(ScanData data)
    {
		init(data);
    }
    
    /**
     * The tree is created and added before loadDeviceGroup fills it, and the listeners are added
     * only after that first load, so the initial selection is made by the direct selectRow call
     * inside loadDeviceGroup.
     */
    private void init(ScanData psd)
    {
		Debug.out(999, "SourceViewPanel::init() called");
						
		theScanData = psd;
		theSourceData = theScanData.theSourceData;

		setLayout(new BorderLayout());

		theTree = new MlTree();

		res.clear();
		res.add("autoSelect", false);
		theTree.setValues(res);
	
		// Set the cells to the dialog font
		res.clear();
		res.add("cellDefaults", true);
		res.add("cellFont", ScanData.theDialogFont);
		theTree.setValues(res);
		
       	add("Center", theTree);

		MediaServer ms = MediaServer.server;
		Gallery mig = MediaServer.gallery;

		theIconImage	= ms.quickImage("dmoff.gif|0");

		loadDeviceGroup();

		theScanData.theCBDaemon.addObserver(this);  // Receive update on daemon status
		
		// Each handler disables the top frame while it works, which can involve a round trip to
		// the media server, and re-enables it afterwards.
		theTree.addMlTreeListener(new MlTreeAdapter() {										// fennelix.mct.MlTreeListener
			public void rowExpanded(MlTreeEvent e)
			{
				theScanData.theTopFrame.setEnabled(false);
		
				// Expanding a group also selects and focuses it before its media rows are
				// inserted.
				theCurrentRow = e.row;
				theTree.selectRow(e.row, true);
				theTree.setFocus(e.row, 0);
				expandRow(e.row);
		
				theScanData.theTopFrame.setEnabled(true);
			}
			
			public void rowCollapsed(MlTreeEvent e)
			{
				theScanData.theTopFrame.setEnabled(false);
		
				theCurrentRow = e.row;
				theTree.setFocus(e.row, 0);
				theTree.selectRow(e.row, true);
				collapseRow(e.row);
		
				theScanData.theTopFrame.setEnabled(true);
			}
		});
		
		theTree.addMlGridListener(new MlGridAdapter() {
			public void rowSelected(MlGridEvent e)
			{
				theScanData.theTopFrame.setEnabled(false);
		
				theCurrentRow = e.row;
				selectRow(e, e.row);
		
				theScanData.theTopFrame.setEnabled(true);
			}
		});

		Debug.out(999, "SourceViewPanel::init() finished");
    }


	/**
	 * Rebuilds the group rows for whichever host theScanData now refers to.
	 */
	public final void changeARCserveHost()
	{
		Debug.out(888, "SourceViewPanel::changeARCserveHost() called");
		
		loadDeviceGroup();
	}


	private void loadDeviceGroup()
    {
    	// All three conditions must hold to list groups; otherwise the else branch shows the
    	// placeholder row.
    	if ((theScanData.theClientComm.isConnected()) && (theScanData.theDeviceJob != null) && (theScanData.isMSUp == true))
    	{
			res.clear();
			// The browse policy and highlight are restored here because the placeholder branch
			// switches selection off.
			res.add("selectionPolicy", "SELECT_BROWSE_ROW");
			res.add("highlightThickness", 2);
			theTree.setValues(res);
	
			PASMS_LW_Group_List theGroupList;
			try
			{
				theGroupList = new PASMS_LW_Group_List();
				theScanData.theDeviceJob.enumerate(theGroupList);
			}
			catch (Exception e)
			{
				// If enumeration fails, the tree is emptied and the card panel is given null, so
				// no stale groups or cards remain.
				e.printStackTrace();
				theTree.deleteAllRows();
				theScanData.theSourceCardPanel.showCard(null);
				return;
			}
			
			Debug.out(888, "SourceViewPanel::loadDeviceGroup() -> GroupList = " + theGroupList.value);
	
			// Layout stays frozen while rows are deleted and re-added, and is unfrozen after the
			// loop.
			theTree.setValue("layoutFrozen", true);
			theTree.deleteAllRows();

			int row = 0;
	
			int iGroup;
			for (iGroup = 0; iGroup < theGroupList.value.size(); iGroup++)
			{
				ASMS_JLW_Group_Info theLWGroupInfo = (ASMS_JLW_Group_Info) theGroupList.value.elementAt(iGroup);
				// Groups are numbered from 1, so the third group in the list gets 3.
				BrowserObject theObj = new BrowserDeviceGroupObject(CheyUtil.toDefaultEnc(theLWGroupInfo.groupname_), iGroup + 1);
	
				((BrowserDeviceGroupObject)theObj).setLWGroup(theLWGroupInfo);
	
				// Group rows sit at level 1. Their media rows are later added at this level plus
				// one.
				theTree.addRow(1, theObj.isExpandable(), false, row, theObj.getImage(), theObj.getName());
				res.clear();
				res.add("row", row);
				res.add("rowUserObject", theObj);
				theTree.setValues(res);
	
				((BrowserDeviceGroupObject) theObj).theInfoData.addElement(StringSet.getString("Group.Name|") + CheyUtil.toDefaultEnc(theLWGroupInfo.groupname_));
	
				// The info lines are the group name followed by its type: library group when
				// ASMSUtil reports a changer, regular group otherwise.
				if (ASMSUtil.isChangerGroup(theLWGroupInfo) == true)
				{
					((BrowserDeviceGroupObject) theObj).theInfoData.addElement(StringSet.getString("Group.Type|Library.Group"));
				}
				else
				{
					((BrowserDeviceGroupObject) theObj).theInfoData.addElement(StringSet.getString("Group.Type|Regular.Group"));
				}
	
				row ++;
			}
			
			theTree.setValue("layoutFrozen", false);
	
			// When at least one group was added, row 0 is selected and pushed through selectRow so
			// that the source data and card match a real group. With an empty list, the source
			// data keeps its previous values.
			if (row > 0)
			{
				theTree.setFocus(0, 0);
				theTree.selectRow(0, true);
				selectRow(null, 0);
			}
		}
		else
		{
			// The placeholder row carries no rowUserObject. With selection turned off, it cannot
			// be picked and handed to selectRow.
			ScanData saveData = theScanData;

	    	theTree.setValue("layoutFrozen", true);
	    	theTree.deleteAllRows();
	    	theTree.addRow(0, false, false, 0, theIconImage, StringSet.getString("Media.daemon.is.stopped."));
	    		
	    	theTree.setValue("layoutFrozen", false);
	
			res.clear();
			res.add("selectionPolicy", "SELECT_NONE");
			res.add("highlightThickness", 0);
			theTree.setValues(res);
					
			theScanData.theSourceCardPanel.showCard(null);
		}
    }
    
    
    
    /**
     * Inserts the media of the group at the given row directly beneath it, in enumeration order,
     * one level deeper. For example, a level-1 group at row 3 with two media gets them at rows 4
     * and 5, at level 2. The row's user object must be a group object for the cast to succeed.
     * When not connected or without a device job, nothing is added.
     */
    protected void expandRow(int row)
    {
    	PASMS_LW_Media_List theMediaList = new PASMS_LW_Media_List();
		
		if ((theScanData.theClientComm.isConnected()) && (theScanData.theDeviceJob != null))
    	{
			// A temporary status is shown; displayStatus restores the normal status on both the
			// failure and success paths.
			theScanData.theScanPanel.setTempStatus(StrConst.Retrieving_data_from_media_server);
	
			theCurrentObj = (BrowserObject) theTree.getRowValue(1, row, "rowUserObject");

			Integer e = (Integer) theTree.getRowValue(1, row, "rowLevel");
			theTree.setValue("layoutFrozen", true);
		
			ASMS_JLW_Group_Info theLWGroupInfo = ((BrowserDeviceGroupObject)theCurrentObj).getLWGroup();


			try
			{
				theLWGroupInfo.get_ASMS_Group(theScanData.theDeviceJob.objectHandler).enumerate(theMediaList, new Integer(0));
			}
			catch (Exception exp)
			{
				theTree.setValue("layoutFrozen", false);
				theScanData.theScanPanel.displayStatus();
				return;
			}
									
			Debug.out(888, "SourceDevicePanel::expandRow() -> MediaList = " + theMediaList.value);
						
			int iMedia;
			for (iMedia = 0; iMedia < theMediaList.value.size(); iMedia++)
			{
				// Row is advanced before each insert, so the first media lands right under the
				// group.
				row ++;
	
				ASMS_JLW_Media_Info theLWMediaInfo = (ASMS_JLW_Media_Info) theMediaList.value.elementAt(iMedia);
				String theMediaName = CheyUtil.toDefaultEnc(ASMSUtil.getMediaName(theLWGroupInfo, theLWMediaInfo));
				BrowserObject theObj = new BrowserDeviceTapeObject(theMediaName, theCurrentObj);
		
				theTree.setValues(res);
		
				((BrowserDeviceTapeObject)theObj).setLWMedia(theLWMediaInfo);
		
				((BrowserDeviceTapeObject) theObj).theInfoData.addElement(StringSet.getString("Media.Name|") + theMediaName);
				((BrowserDeviceTapeObject) theObj).theInfoData.addElement(StringSet.getString("Media.ID|") + CheyUtil.toHexString(theLWMediaInfo.randomID_.intValue(), 4, true));
				((BrowserDeviceTapeObject) theObj).theInfoData.addElement(StringSet.getString("Sequence.No|") + theLWMediaInfo.sequence_);
		
				StringBuffer theStringBufferDeviceID = new StringBuffer();
				theStringBufferDeviceID.append(StringSet.getString("Device.ID|"));
				// A negative device ID is shown as N/A. For example, -1 gives "N/A" and 0 gives
				// "0".
				if (theLWMediaInfo.deviceID_.intValue() > -1)
				{
					theStringBufferDeviceID.append(theLWMediaInfo.deviceID_);
				}
				else
				{
					theStringBufferDeviceID.append(StringSet.getString("N/A"));
				}
				((BrowserDeviceTapeObject) theObj).theInfoData.addElement(theStringBufferDeviceID.toString());
		
				((BrowserDeviceTapeObject) theObj).theInfoData.addElement(StringSet.getString("Serial.No|") + CheyUtil.toDefaultEnc(theLWMediaInfo.serialNo_));
		
				String theMediaStatus = ASMSUtil.getMediaStatus(theLWGroupInfo, theLWMediaInfo);
				// The status line is added only when ASMSUtil returns a non-empty status.
				if (theMediaStatus.equals("") == false)
				{
					((BrowserDeviceTapeObject) theObj).theInfoData.addElement(StringSet.getString("Media.Status|") + CheyUtil.toDefaultEnc(theMediaStatus));
				}
		
		
				theTree.addRow(e.intValue() + 1, theObj.isExpandable(), false, row, theObj.getImage(), theObj.getName());
				res.clear();
				res.add("row", row);
				res.add("rowUserObject", theObj);
				theTree.setValues(res);
			}
			
			theTree.setValue("layoutFrozen", false);
		
			theScanData.theScanPanel.displayStatus();
		}
		else
		{
			ScanData saveData = theScanData;
		}
    }

    
    
    /**
     * Deletes all children of the row in one call. For example, a group at row 2 with three media
     * loses rows 3 to 5. A row without children returns at once.
     */
    protected void collapseRow(int row)
    {
		int e = theTree.countRowChildren(row);
		if (e == 0)
	    	return;
		
		theTree.setValue("layoutFrozen", true);
		theTree.deleteRows(1, row + 1, e);
		theTree.setValue("layoutFrozen", false);
    }


    /**
     * The event argument is not used, which is why loadDeviceGroup can pass null.
     */
    protected void selectRow(MlGridEvent e, int row)
    {
		SourcePanel theSourcePanel = theScanData.theSourcePanel;
		CardLayout sourceCardLayout = theScanData.theSourceCardLayout;
		ShowCardPanel cardPanel = theScanData.theSourceCardPanel;
	
		Debug.out(888, "SourceViewPanel::selectRow() called");
		
		theCurrentObj = (BrowserObject) theTree.getRowValue(1, row, "rowUserObject");

		BrowserDeviceGroupObject theGroupObj = null;
		
		// Scanning is enabled by default and each branch below may disable it.
		theSourceData.disableScan = false;

		if (theCurrentObj instanceof BrowserDeviceGroupObject)
		{
			// A group selection means any media in that group, with scanning allowed only if
			// ableScan accepts the group.
			theSourceData.theGroupName = theCurrentObj.getName();
			theSourceData.theMediaName = "*";
			theGroupObj = (BrowserDeviceGroupObject) theCurrentObj;

			if (ableScan(theGroupObj))
				theSourceData.disableScan = false;
			else
				theSourceData.disableScan = true;
		}
		else if (theCurrentObj instanceof BrowserDeviceTapeObject)
		{
			// The "any media" entry maps back to "*" and disables scanning. Any other media name
			// is used as is, and its parent supplies the group.
			if (ASMSUtil.isAnyMedia(theCurrentObj.getName()))
			{
				theSourceData.theMediaName = "*";
				theSourceData.disableScan = true;
			}
			else
			{
				theSourceData.theMediaName = theCurrentObj.getName();
				theSourceData.disableScan = false;
			}
		
			BrowserObject theParentObj = theCurrentObj.getParent();
			theSourceData.theGroupName = theParentObj.getName();
			theGroupObj = (BrowserDeviceGroupObject) theParentObj;
		}

		int groupFlag = theGroupObj.getLWGroup().flags_;

		// Group flag bits: 0x20 = changer group, 0x8000 = file system group
		theSourceData.isChangerGroup = (groupFlag & 0x20) != 0;
		// For example, flags 0x8020 make the group both a changer group and a file system group,
		// while 0x0020 makes it a changer group only.
		theSourceData.isFSGroup = (groupFlag & 0x8000) != 0;

		cardPanel.showCard(theCurrentObj);

		// Observable only delivers notifyObservers after setChanged, so both calls are needed for
		// listeners to see the new selection.
		theSourceData.setChanged();
		theSourceData.notifyObservers();
    }


	public final BrowserObject getCurrentObject()
	{
		return theCurrentObj;
	}




    /**
     * Copies the selected row into the two fields. A group gives its name and "*", and a media row
     * gives its own name and its parent group's name.
     */
    public void selectSingleGroup(UpperTextField thenameUpperTextField, UpperTextField themediaidUpperTextField)
    {
         int row = theTree.getSelectedRow();
         BrowserObject theObj = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject");

         if (theObj instanceof BrowserDeviceGroupObject)
         {
			 thenameUpperTextField.setText(theObj.getName());
			 themediaidUpperTextField.setText("*");
	    }
	    else
	    {
			 themediaidUpperTextField.setText(theObj.getName());
	
			 BrowserObject theParentObj = theObj.getParent();
			 thenameUpperTextField.setText(theParentObj.getName());
	    }
	}  // selectSingleGroup()



	/**
	 * Reselects the group and media stored in theSourceData. It returns 0 on a match, -71 when the
	 * group exists but has no matching media, and -70 when no group matches. Only the first group
	 * row with that name is used.
	 */
	public final int loadScript()
	{
		Debug.out(888, "SourceViewPanel::loadScript() called");
		
		ASQScanJob theJob = theScanData.theJob;
		
		int e = 0;

		Debug.out(888, "SourceViewPanel::loadScript() -> GroupName = " + theSourceData.theGroupName + " " + "theMediaName = " + theSourceData.theMediaName);

		int row;
		// Media rows of expanded groups are skipped; only group rows are compared.
		for (row = 0; row < ((Integer) theTree.getValue("rows")).intValue(); row ++)
		{
			if (theTree.getRowValue(1, row, "rowUserObject") instanceof BrowserDeviceGroupObject
				&& ((BrowserDeviceGroupObject) theTree.getRowValue(1, row, "rowUserObject")).getName().equals(theSourceData.theGroupName))
			{
				// Now we have found group whose name is equal to theSourceData.theGroupName.
				// Check whether it is any media
				if (theSourceData.theMediaName.equals("*"))
				{
					// With any media, the group row is selected without expanding it.
					theTree.selectRow(row, true);                
					return(0);
				}

				int theParentRow = row;
				// Now show the contained children
				if (theTree.countRowChildren(row) == 0)
					expandRow(row);
				res.clear();
				res.add("row", row);
				res.add("rowIsExpanded", true);
				theTree.setValues(res);

				// First child is at row + 1, and each subsequent child at row + 2, ...
				int childIndex;

				// Iterate through the children
				for (childIndex = 1; childIndex <= theTree.countRowChildren(row); childIndex ++)
				{
					// The cast relies on every child of a group row being a media object, as
					// expandRow creates them.
					BrowserDeviceTapeObject theObj = (BrowserDeviceTapeObject) theTree.getRowValue(1, row + childIndex, "rowUserObject");
			
					Debug.out(888, "SourceViewPanel::loadScript() -> theMediaName = " + theSourceData.theMediaName + " theObj.getName() = " + theObj.getName());
			
					// Check the name
					if (theObj.getName().equals(theSourceData.theMediaName))
					{	
						// found name, return
						theTree.setFocus(row + childIndex, 0);
						theTree.selectRow(row + childIndex, true);
				
						Debug.out(888, "SourceViewPanel::loadScript() -> Found media name");

						return(0);
					}
				}

				// Found group, but no matching media

				// Get rid of highlight (selection)
				theTree.selectRow(theParentRow, false);
		  
				return(-71);                               
			}
		}

		// No group matched
		
		Debug.out(888, "SourceViewPanel::loadScript() -> No groups matched");
		
		// Each missing group adds a numbered line to the message. With theErrorCount at 1 before
		// the increment, the line appended after a newline is: 2. Missing group "X".
		theScanData.theErrorCount ++;
		theScanData.theMessage =
			theScanData.theMessage
			+ "\n"
			+ theScanData.theErrorCount
			+ ". Missing group "
			+ "\""
			+ theSourceData.theGroupName
			+ "\"."
			;

		return(-70);
	}  // loadScript()
	

	public final void update(Observable o, Object arg)
	{
		Debug.out(888, "SourceViewPanel::update() -> isMSUp = " + theScanData.isMSUp + " wasMSDown = " + theScanData.wasMSDown);

		// The argument must be an Integer, or the cast throws.
		int argInt = ((Integer) arg).intValue();
		// Bit 0x20 signals a change of the media daemon state
		if ((argInt & 0x20) == 0)
		{
			Debug.out(888, "SourceViewPanel::update() -> No change to ASMEDIAD");
			return;
		}

		// The client reconnects only when the service is up now and was down before. The group
		// list is reloaded either way, which shows the placeholder if the service is still down.
		if ((theScanData.isMSUp == true) && (theScanData.wasMSDown == true))
		{
		  theScanData.connectToASMEDIAD();
		}

		loadDeviceGroup();   // reload source device group
	}


	/**
	 * Returns false only when the group holds exactly one media and that one is the "any media"
	 * entry. No media or several media return true. A failed enumeration is printed, and the check
	 * continues on whatever the list holds.
	 */
	public boolean ableScan(BrowserDeviceGroupObject group)
	{
		PASMS_LW_Media_List mediaList = new PASMS_LW_Media_List();
		
		ASMS_JLW_Group_Info lwGroupInfo = group.getLWGroup();
				
		try
		{
			lwGroupInfo.get_ASMS_Group(theScanData.theDeviceJob.objectHandler).enumerate(mediaList, new Integer(0));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (mediaList.value.size() == 1)
		{
			ASMS_JLW_Media_Info mediaInfo = (ASMS_JLW_Media_Info) mediaList.value.elementAt(0);
			String name = CheyUtil.toDefaultEnc(ASMSUtil.getMediaName(lwGroupInfo, mediaInfo));
			
			if(ASMSUtil.isAnyMedia(name))
			{
				return false;
			}
			else
			{
				return true;
			}
		}

		return true;
	}

    
    /**
     * Detaches the panel from the daemon callback object and the tree listeners, and drops its
     * references. On a second call, the null checks skip the deregistration steps.
     */
    public void destroy()
    {
		if (theScanData != null)
		{
			theScanData.theCBDaemon.deleteObserver(this);
		}
		theScanData = null;
		
		theCurrentObj = null;
	
		if (theTree != null)
		{
			theTree.removeAll();
			theTree.removeAllMlTreeListeners();
			theTree.removeAllMlGridListeners();
			theTree = null;
		}
		
		res = null;
		theStringBuffer = null;
	
		theSourceData = null;
		
		theIconImage = null;
	
		removeAll();
	}
	
	
}  // class SourceViewPanel
