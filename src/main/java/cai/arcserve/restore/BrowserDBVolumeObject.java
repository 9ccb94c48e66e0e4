/*
 * Represents a database volume in the restore browser tree; it is always expandable and uses the
 * "SourceInfo" card. The static block loads the icons once for the class from MediaServer.server,
 * and all instances share them. getImage chooses an icon from the numeric object type in the
 * inherited theLWDetail. Constructors call the overridable init hook, which subclasses extend.
 */
package cai.arcserve.restore;

import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDBVolumeObject extends BrowserDBDetailObject
{

    static 
    {
        Debug.out(999, "BrowserDBVolumeObject: static initialize");
        
        MediaServer mediaserver = MediaServer.server;
        Gallery gallery = MediaServer.gallery;

        theVolumeImage = mediaserver.quickImage("msmydrv.gif|0");
        theOracleImage = mediaserver.quickImage("dbagent.gif|0");
        theMYSQLImage = mediaserver.quickImage("mysqlagent.gif|0");
        theApacheImage = mediaserver.quickImage("apacheagent.gif");
        theOESImage = mediaserver.quickImage("oesagent.gif");
        theExchangeDocImage = mediaserver.quickImage("exchangeDocLevel.gif|0");
    }

    public BrowserDBVolumeObject(String s, BrowserObject browserobject)
    {
        super(s, browserobject);
        // Because init is virtual, a subclass override runs here, before the subclass constructor
        // body runs.
        init();
    }

    public BrowserDBVolumeObject(String s)
    {
        this(s, null);
    }

    /**
     * Empty hook that runs during construction; subclasses override it to set up their own state.
     */
    public void init() {
    }

    public String getCard()
    {
        return theCardString;
    }

    public Image getImage()
    {
    
        // theLWDetail and its _objType must be non-null. The fourteen listed codes give the Oracle
        // image; 97 gives the OES image, 81 MySQL and 80 Apache; any other code gives the volume
        // image. For example, 0x42 (66) matches the first test and returns theOracleImage, while
        // 82 fails every test and returns theVolumeImage.
        if ( theLWDetail._objType.intValue() == 79 || 
                theLWDetail._objType.intValue() == 50 || 
                theLWDetail._objType.intValue() == 51 || 
                theLWDetail._objType.intValue() == 0x3e || 
                theLWDetail._objType.intValue() == 0x40 || 
                theLWDetail._objType.intValue() == 0x20 || 
                theLWDetail._objType.intValue() == 0x3f || 
                theLWDetail._objType.intValue() == 0x4d || 
                theLWDetail._objType.intValue() == 35 || 
                theLWDetail._objType.intValue() == 0x42 ||
                theLWDetail._objType.intValue() == 0x59 ||
                theLWDetail._objType.intValue() == 90 ||
                theLWDetail._objType.intValue() == 0x52||
                theLWDetail._objType.intValue()==0x60)
        {
            return theOracleImage;
        } else if (theLWDetail._objType.intValue() == 97) 
                {
                    return theOESImage;
        } else if (theLWDetail._objType.intValue() == 81) 
                {
                            return theMYSQLImage;
        } else if (theLWDetail._objType.intValue() == 80) 
        {
                    return theApacheImage;
        } else {
            return theVolumeImage;
        }
    }

    public final boolean isExpandable()
    {
        return true;
    }

    public void debug() {   }

    private static Image theVolumeImage;
    private static Image theOracleImage;
    private static Image theMYSQLImage;
    private static Image theApacheImage;
    private static Image theExchangeDocImage;
    private static Image theOESImage;
    /**
     * Returned by getCard; the value matches the key that BrowserDBVolumeCardObject reports.
     */
    public static String theCardString = "SourceInfo";

}
