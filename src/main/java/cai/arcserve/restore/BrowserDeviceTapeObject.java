/*
 * Represents a tape medium in the restore browser: it can be selected but not expanded. Media and
 * group info are supplied through setters after construction. getImage chooses the staging or
 * normal tape icon from the media flags, and setObjInfo adds name, ID, sequence, device, serial
 * and, when available, status lines to theInfoData once.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.device.ASMSUtil;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;

import java.awt.Image;

public class BrowserDeviceTapeObject extends BrowserSourceInfoObject
{

    public BrowserDeviceTapeObject(String name, BrowserObject browserobject)
    {
        super(name, browserobject);
        theLWMedia = null;
        theLWGroup = null;
        isSetInfo = false;
        init();
    }

    public BrowserDeviceTapeObject(String name)
    {
        this(name, null);
    }

    /**
     * Unlike the other node classes, the default icon is loaded for each instance and stored in an
     * instance field.
     */
    private void init()
    {
        MediaServer mediaserver = MediaServer.server;
        Gallery gallery = MediaServer.gallery;
        image = mediaserver.quickImage("tape.gif|0");
    }

    public final Image getImage()
    {
        // Until setLWMedia has been called, the default icon from init is returned.
        if( theLWMedia == null ) return image;
    
        // staging media flag
        if( ( theLWMedia.flags_.intValue() & 0x2000000 ) != 0 )
        {
            MediaServer mediaserver = MediaServer.server;
            Gallery gallery = MediaServer.gallery;
            image = mediaserver.quickImage("tape_mup.gif|0");
        } else 
        {
                MediaServer mediaserver = MediaServer.server;
                Gallery gallery = MediaServer.gallery;
                image = mediaserver.quickImage("tape.gif|0");
        }

        return image;
    }

    public final void setLWMedia(ASMS_JLW_Media_Info lwmedia)
    {
        theLWMedia = lwmedia;
    }

    public final void setLWGroup(ASMS_JLW_Group_Info lwgroup)
    {
        theLWGroup = lwgroup;
    }

    public final ASMS_JLW_Media_Info getLWMedia()
    {
        return theLWMedia;
    }

    public final boolean isSelectable()
    {
        return true;
    }

    public final boolean isExpandable()
    {
        return false;
    }


    public final void setObjInfo()
    {
        // Only the first call builds the lines; later calls return at once.
        if( isSetInfo ) return;

        // Shared buffer: each line is copied out with toString before setLength(0) resets it.
        // Setting the flag first means a failure partway through is never retried.
        StringBuffer sbstr = theRestoreData.theStringBuffer;
        isSetInfo = true;    

        sbstr.setLength( 0 );
        sbstr.append( StringSet.getString( "Media.Name|" ) ).append( getName() );
        theInfoData.addElement( sbstr.toString() );
    
        sbstr.setLength( 0 );
        // theLWMedia must be set by now, since its fields are read without a null check.
        sbstr.append( StringSet.getString( "Media.ID|" ) ).append( CheyUtil.toHexString(theLWMedia.randomID_.intValue(), 4, true ));
        theInfoData.addElement( sbstr.toString() );

        sbstr.setLength( 0 );
        sbstr.append( StringSet.getString( "Sequence.No|" ) ).append( theLWMedia.sequence_ );
        theInfoData.addElement( sbstr.toString() );

        sbstr.setLength( 0 );
        sbstr.append( StringSet.getString( "Device.ID|" ) );
        // Negative IDs show the "N/A" string instead of a number; for example, -1 shows N/A, while
        // 0 is printed as 0.
        if( theLWMedia.deviceID_.intValue() > -1 ){
            sbstr.append( theLWMedia.deviceID_ );
        }
        else{
            sbstr.append( StringSet.getString( "N/A" ) );
        }
        theInfoData.addElement( sbstr.toString() );

        sbstr.setLength( 0 );
        sbstr.append( StringSet.getString( "Serial.No|" ) ).append( CheyUtil.toDefaultEnc(theLWMedia.serialNo_) );
        theInfoData.addElement( sbstr.toString() );

        // Without a group set through setLWGroup, the info stops after the serial number line.
        if( theLWMedia == null || theLWGroup == null ) return;

        String mediaStatus = CheyUtil.toDefaultEnc(ASMSUtil.getMediaStatus(theLWGroup, theLWMedia ));

        // media status is only shown when it is not empty
        if( mediaStatus.equals("")  ) return;
    
        sbstr.setLength( 0 );
        sbstr.append( StringSet.getString( "Media.Status|" ) ).append( mediaStatus );
        theInfoData.addElement( sbstr.toString() );
    }

    public final void debug() {
    }

    private Image image;

    /**
     * Package-private; they are set through setLWMedia and setLWGroup and are null until then.
     */
    ASMS_JLW_Media_Info theLWMedia;
    ASMS_JLW_Group_Info theLWGroup;

    public boolean isSetInfo;
}
