/*
 * A browser node for one tape medium. Its icon depends on bit 0x2000000 of the attached media
 * info's flags, and the media info is set later through setLWMedia.
 */
package cai.arcserve.merge;

import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDeviceTapeObject extends BrowserInfoObject
{
    private Image image;
    ASMS_JLW_Media_Info theLWMedia;

    public BrowserDeviceTapeObject(String name,  BrowserObject parent)
    {
        super(name, parent);
        init();
    }
    
    public BrowserDeviceTapeObject(String name)
    {
        this(name, null);
    }
    
    private void init()
    {
            // Default icon, used until media info is attached.
            image=MediaServer.server.quickImage("dmmedia1.gif|0");
    }
    
    
    /**
     * Reloads the icon from the current flags on each call and stores it in image. With no media
     * info it returns the last stored icon.
     */
    public final Image getImage()
    {
        if( theLWMedia == null )
            return( image );

        /* for muxmedia */
        if ((theLWMedia.flags_.intValue() & 0x2000000) != 0)
        {
            image=MediaServer.server.quickImage("dmmedia_mup.gif|0");            
        }
        else
        {
            image=MediaServer.server.quickImage("dmmedia1.gif|0");
        }
            
        return( image );
	}

    public final void setLWMedia(ASMS_JLW_Media_Info theLWMedia)
    {
        this.theLWMedia = theLWMedia;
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
    }

    public final void debug()
    {
    }
    
    /**
     * Clears only the media info; theInfoData from BrowserInfoObject is left set.
     */
    public void destroy()
    {
        Debug.out(1073741824, getClass().getName()+" destory(): Called");
        theLWMedia = null;
    }
}
