/*
 * Represents a device group node in the backup browser. The group ID is fixed at construction, and
 * the group is described by an ASMS_JLW_Group_Info record supplied later through setLWGroup. The
 * flag tests and setObjInfo read that record's flags_ and name, so setLWGroup must be called
 * before them; getImage alone handles a missing record, by returning the regular icon. Three
 * shared icons are loaded once in the static block. setObjInfo appends a name row and a type row
 * to the info list on its first call only.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.device.ASMSUtil;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDeviceGroupObject extends BrowserDestInfoObject
{
    public static final int MAX_GROUP = 32;

    private static Image theRegularGroupImage;

    private static Image theChangerGroupImage;

    private static Image theDiskStagingGroupImage;

    static
    {
        theRegularGroupImage = MediaServer.server.quickImage(new StringBuffer(
                "dmgrp.gif").append('|').append('0').toString());
        theChangerGroupImage = MediaServer.server.quickImage(new StringBuffer(
                "dmgrp2.gif").append('|').append('0').toString());
        theDiskStagingGroupImage = MediaServer.server.quickImage(new StringBuffer(
                "dmgrp3.gif").append('|').append('0').toString());
        Debug.out(999, "BrowserDeviceGroupObject: static initialize");
    }

    private int theGroupID;

    private ASMS_JLW_Group_Info theLWGroup = null;

    boolean isSetInfo = false;
    
    /**
     * Defaults to an empty string rather than null until setHostName is called.
     */
    private String theHostName = "";

    public BrowserDeviceGroupObject(String absPath, int nGroupID,
            BrowserObject theParent)
    {
        super(absPath, theParent);
        theGroupID = nGroupID;
        init();
    }

    public BrowserDeviceGroupObject(String absPath, int nGroupID)
    {
        this(absPath, nGroupID, null);
    }

    /**
     * Tests bit 0x2000 of the group flags: flags 0x2020 give true, and flags 0x0020 give false.
     */
    public boolean isNAS()
    {
        int store = theLWGroup.flags_.intValue();
        if ((store & 0x2000) != 0)
            return true;

        return false;
    }

    /**
     * Each of these three methods tests one flag bit: 0x8000, 0x10000 or 0x20000.
     */
    public boolean isFS()
    {
        return (theLWGroup.flags_.intValue() & 0x8000) != 0;
    }

    public boolean isACSLS()
    {
        return (theLWGroup.flags_.intValue() & 0x10000) != 0;
    }
    
    public boolean isDiskStaging()
    {
        return (theLWGroup.flags_.intValue() & 0x20000) != 0;
    }

    private void init()
    {
    }

    public final Image getImage()
    {
        if (theLWGroup == null)
            return theRegularGroupImage;

        // The changer bit is tested first, so flags 0x20020, which have both the changer bit and
        // the disk staging bit set, get the changer icon.
        int type = theLWGroup.flags_.intValue();
        // changer (library) group
        if ((type & 0x20) != 0)
        {
            return theChangerGroupImage;
        }
        // disk staging group
        else if ((type & 0x20000) != 0)
        {
            return theDiskStagingGroupImage;
        }
        else
        {
            return theRegularGroupImage;
        }
    }

    public final int getGroupID()
    {
        return theGroupID;
    }

    public final void setLWGroup(ASMS_JLW_Group_Info theLWGroup)
    {
        this.theLWGroup = theLWGroup;
    }

    public final ASMS_JLW_Group_Info getLWGroup()
    {
        return theLWGroup;
    }

    public final boolean isSelectable()
    {
        return true;
    }

    public final boolean isExpandable()
    {
        return true;
    }

    public final void setObjInfo()
    {
        if (isSetInfo)
            return;

        StringBuffer theStringBuffer = theBackupData.theStringBuffer;
        isSetInfo = true;
        theStringBuffer.setLength(0);
        theStringBuffer.append(StringSet.getString("Group.Name|"));
        // The group name is passed through CheyUtil.toDefaultEnc before it is appended for
        // display.
        theStringBuffer.append(CheyUtil.toDefaultEnc(theLWGroup.groupname_));

        theInfoData.addElement(theStringBuffer.toString());

        theStringBuffer.setLength(0);
        theStringBuffer.append(StringSet.getString("Group.Type|"));

        // The type label is chosen in this order: library group through ASMSUtil first, then NAS,
        // then regular. Disk staging, file system and ACSLS groups have no label of their own and
        // fall into one of these three.
        if (ASMSUtil.isChangerGroup(theLWGroup))
        {
            theStringBuffer.append(StringSet.getString("Library.Group"));
        }
        else if (isNAS())
        {
            theStringBuffer.append(StringSet.getString("NAS.Group"));
        }
        else
        {
            theStringBuffer.append(StringSet.getString("Regular.Group"));
        }
        theInfoData.addElement(theStringBuffer.toString());
    }

    public final void debug()
    {
    }


    public String getHostName()
    {
	return theHostName;
    }


    public void setHostName(String hostName)
    {
	this.theHostName = hostName;
    }


}
