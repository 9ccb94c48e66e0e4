/*
 * Represents one device group as a node in the scan browser tree. It holds the numeric group id
 * and, once setLWGroup is called, the ASMS_JLW_Group_Info whose flags choose the folder icon and
 * answer the NAS test. The three icons are loaded once per class through MediaServer.server, so
 * that server must exist before the class is first used.
 */
package cai.arcserve.scan;

import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

/**
 * A device group object that represents a device group.
 *
 * @see #BrowserInfoObject
 * @see #ScanPanel
 * @see #ScanData
 */
public class BrowserDeviceGroupObject extends BrowserInfoObject
{
	// The folder icon for normal media group.
	private static Image theRegularGroupImage;
	// The folder icon for changer and library media group.
	private static Image theChangerGroupImage;
	// The folder icon for disk staging media group.
	private static Image theDiskStagingGroupImage;
	
	/**
	 * Set only by the constructor; no method of this class changes it afterwards.
	 */
	private int theGroupID;
	private ASMS_JLW_Group_Info theLWGroup;

	// Load the group icons once for all instances
	static
	{
		MediaServer ms = MediaServer.server;
		theRegularGroupImage = ms.quickImage("dmgrp.gif|0");
		theChangerGroupImage = ms.quickImage("dmgrp2.gif|0");
		theDiskStagingGroupImage = ms.quickImage("dmgrp3.gif|0");
		Debug.out(999, "BrowserDeviceGroupObject: static initialize");
	}

	private void init()
	{
	}
	
	public
	BrowserDeviceGroupObject(String name, int id, BrowserObject parent)
	{
		super(name, parent);
		theGroupID = id;
		init();
	}

	public
	BrowserDeviceGroupObject(String name, int id)
	{
		this(name, id, null);
	}
	
	public final void
	setObjInfo()
	{
	}
	
	public final Image
	getImage()
	{
		// Until setLWGroup is called the regular icon is returned. The changer bit is tested
		// first, so a group with both 0x20 and 0x20000 set shows the changer icon.
		if (theLWGroup == null)
		{
			return theRegularGroupImage;
		}
		else
		{
			int flags = theLWGroup.flags_.intValue();
			// 0x20: changer group, 0x20000: disk staging group
			if ((flags & 0x20) != 0)
				return theChangerGroupImage;
			else if ((flags & 0x20000) != 0)
				return theDiskStagingGroupImage;
			else
				return theRegularGroupImage;
		}
	}

	/** 
	 * Return true if the device group is a NAS device group, false otherwise
	 */	
	public boolean isNAS()
	{
		// Reads bit 0x2000 of the group flags, so setLWGroup must be called first. ConstructScript
		// uses this answer to choose between an NDMP job and a regular scan job.
		if((theLWGroup.flags_.intValue() & 0x2000) != 0)	
			return true;
		else
			return false;
	}
	
	public final int
	getGroupID()
	{
		return theGroupID;
	}
	
	public final void
	setLWGroup(ASMS_JLW_Group_Info lwGroup)
	{
		theLWGroup = lwGroup;
	}
	
	public final ASMS_JLW_Group_Info
	getLWGroup()
	{
		return theLWGroup;
	}
	
	public final boolean
	isSelectable()
	{
		return true;
	}
	
	public final boolean
	isExpandable()
	{
		return true;
	}

	public final void
	debug()
	{
	}
}
