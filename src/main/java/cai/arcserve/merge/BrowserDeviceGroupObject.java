/*
 * A browser node for a device group that chooses its icon from the flags of the attached group
 * info. The three icons are loaded once per class, and the group info is attached later through
 * setLWGroup.
 */
package cai.arcserve.merge;

import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDeviceGroupObject extends BrowserInfoObject
{
    private static Image theRegularGroupImage;
    private static Image theChangerGroupImage;
    private static Image theDiskStagingGroupImage;
    private int theGroupID;
    private ASMS_JLW_Group_Info  theLWGroup= null;

    /**
     * Runs once when the class loads, so every instance shares the same three images.
     */
    static
    {
        Debug.out(999, "BrowserDeviceGroupObject: static initialize");

        theRegularGroupImage=MediaServer.server.quickImage("dmgrp.gif|0");
         
        theChangerGroupImage=MediaServer.server.quickImage("dmgrp2.gif|0");
        
         theDiskStagingGroupImage = MediaServer.server.quickImage("dmgrp3.gif|0");
    }

    public BrowserDeviceGroupObject(String name, int groupID,  BrowserObject parent)
    {
        super(name, parent);
        theGroupID = groupID;
        init();
    }
    
    public BrowserDeviceGroupObject(String name,  int groupID)
    {
        this(name, groupID, null);
    }
    
    private void init()
    {
    }  
    
    /**
     * With no group info attached, returns the regular icon. Otherwise flag 0x20 is tested before
     * 0x20000, so flags of 0x20020 give the changer icon, 0x20000 alone gives disk staging, and
     * anything else gives the regular icon.
     */
    public final Image getImage()
    {
    	int openFlags;

    	if( theLWGroup == null )
    	    return( theRegularGroupImage );

    	// Set image according to the group type 
    	openFlags =  theLWGroup.flags_.intValue();
    	
    	if( ( openFlags & 0x20 ) != 0 )
    		return theChangerGroupImage;
    	
    	if( ( openFlags & 0x20000) != 0 )
    		return theDiskStagingGroupImage;
    		
    	return( theRegularGroupImage );
    }
    
    /**
     * Needs group info from setLWGroup first. Returns true only when bit 0x2000 of its flags is
     * set.
     */
    public boolean isNAS()
    {
    	ASMS_JLW_Group_Info theGroupInfo = getLWGroup();
		int openFlags =  theGroupInfo.flags_.intValue();
		if( ( openFlags & 0x2000 ) == 0) 
		    return false;
		
		return true;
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

    public final void setObjInfo()
    {
    }

    public final boolean isSelectable()
    {
        return true;
    }

    public final boolean isExpandable()
    {
        return true;
    }

    public final void debug()
    {
    }
    
    /**
     * Drops the group info before the parent clears its InfoData.
     */
    public void destroy()
    {
        Debug.out(1073741824, getClass().getName()+" destory(): Called");
        theLWGroup = null;
        super.destroy();
    }
}
