/*
 * Represents a device group in the restore browser, identified by the group ID given at
 * construction and, optionally, by the group info set through setLWGroup. getImage reads flag bits
 * from that info to choose the changer, staging or regular icon. setObjInfo adds a name line and a
 * type line to theInfoData only once, guarded by isSetInfo, and it needs the group info to be set
 * first.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.device.ASMSUtil;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDeviceGroupObject extends BrowserSourceInfoObject
{

    static 
    {
        MediaServer mediaserver = MediaServer.server;
        Gallery gallery = MediaServer.gallery;

        theRegularGroupImage = mediaserver.quickImage("dmgrp.gif|0");
        theChangerGroupImage = mediaserver.quickImage("dmgrp.gif|0");
        stagingImage = mediaserver.quickImage("dmgrp3.gif|0");

        Debug.out(999, "BrowserDeviceGroupObject: static initialize");
    }


    /** Maximum number of device groups. */
    public final static int MAX_GROUP = 32; 
    
    /**
     * Fixed at construction; the class has no setter for it.
     */
    private int theGroupID;
    private ASMS_JLW_Group_Info theLWGroup;

    /**
     * Public, so callers can clear it. setObjInfo does not empty theInfoData, so clearing the flag
     * makes the next call append the two lines again.
     */
    public boolean isSetInfo;

    public BrowserDeviceGroupObject(String s, int _groupID, BrowserObject browserobject)
    {
        super(s, browserobject);
        theLWGroup = null;
        isSetInfo = false;
        
        theGroupID = _groupID;
        init();
    }

    public BrowserDeviceGroupObject(String s, int _groupID)
    {
        this(s, _groupID, null);
    }

    private void init() {
    }

    public final Image getImage()
    {
        // Before setLWGroup has been called, the node shows the regular group icon.
        if (theLWGroup == null) {
            return theRegularGroupImage;
        }
        int f = theLWGroup.flags_.intValue();
    
        // changer group flag
        if ( ( f & 0x20 ) != 0)
        {
            return theChangerGroupImage;
        }
                
        // staging group flag
        if( ( f & 0x20000) != 0 ){
            return stagingImage;
        }
        else
        {
            return theRegularGroupImage;
        }
    }

    public final void setLWGroup(ASMS_JLW_Group_Info lwgroup)
    {
        theLWGroup = lwgroup;
    }

    public final ASMS_JLW_Group_Info getLWGroup()
    {
        return theLWGroup;
    }

    public final int getGroupID()
    {
        return theGroupID;
    }

    public final boolean isSelectable()
    {
        return true;
    }

    public final boolean isExpandable()
    {
        return true;
    }

    /**
     * Defaults to an empty string rather than null.
     */
    private String theHostName = "";
    public String getHostName()
    {
        return theHostName;
    }

    public void setHostName(String s)
    {
        theHostName = s;
    }

    public final void setObjInfo()
    {
        // After the first call, further calls return without changing anything, so the info lines
        // are never duplicated.
        if( isSetInfo ) return;
    
        // The buffer is shared through theRestoreData. Each line is copied out with toString
        // before setLength(0) resets the buffer for the next line.
        StringBuffer sbstr = theRestoreData.theStringBuffer;
        // The flag is set before the lines are built, so if a later step throws, for example on a
        // null theLWGroup, the method will not try again.
        isSetInfo = true;
    
        sbstr.setLength( 0 );
        sbstr.append( StringSet.getString( "Group.Name|" ) ).append( CheyUtil.toDefaultEnc(theLWGroup.groupname_) );
        theInfoData.addElement( sbstr.toString() );


        sbstr.setLength( 0 );
        sbstr.append( StringSet.getString( "Group.Type|" ) );
        // The library check runs first, then the NAS flag; a group that matches neither is shown
        // as regular.
        if( ASMSUtil.isChangerGroup( theLWGroup )){
            sbstr.append( StringSet.getString( "Library.Group" ) );
        }
        else if( isNAS() ){
            sbstr.append( StringSet.getString( "NAS.Group" ) );
        }
        else
        {
            sbstr.append( StringSet.getString( "Regular.Group" ) );
        }
        theInfoData.addElement( sbstr.toString() );
    }


    /**
     * Tests bit 0x2000 of the group flags. theLWGroup must already be set, or the call throws
     * NullPointerException.
     */
    public boolean isNAS()
    {
        // NAS group flag
        if( (theLWGroup.flags_.intValue() & 0x2000 ) != 0)
            return true;
        return false;
    }

    public final void debug() {
    }

    private static Image theRegularGroupImage;
    private static Image theChangerGroupImage;
    private static Image stagingImage;


}
