/*
 * A database volume node that also carries an OracleRMANData object and uses the "OracleRMAN" card
 * instead of the parent's card. Its static image fields and theCardString hide the parent's fields
 * of the same names, and its own static block fills them. getImage repeats the parent's type
 * mapping without the 97 and 0x60 cases, so those types show the plain volume image here.
 */
package cai.arcserve.restore;

import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDBVolumeOracleRMANObject extends BrowserDBVolumeObject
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
    }

    public OracleRMANData theOracleRMANData;
    
    public BrowserDBVolumeOracleRMANObject(String s, BrowserObject browserobject)
    {
        super(s, browserobject);
        // The superclass constructor has already dispatched to this class's init, so init runs
        // twice and theOracleRMANData ends up holding the second new object.
        init();
    }

    public BrowserDBVolumeOracleRMANObject(String s)
    {
        this(s, null);
    }

    public void init()
    {
        super.init();
        // The field has no initializer, so field initialization does not reset the object that was
        // created during the superclass constructor.
        theOracleRMANData = new OracleRMANData();
    }

    public String getCard()
    {
        return theCardString;
    }

    public Image getImage()
    {

        // Unlike the parent, type 97 (OES) and 0x60 (96) are not matched and fall through to
        // theVolumeImage; 81 and 80 still give the MySQL and Apache images.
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
                theLWDetail._objType.intValue() == 0x52||
                theLWDetail._objType.intValue() == 0x59 ||
                theLWDetail._objType.intValue() == 90 ) 
        {
            return theOracleImage;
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

    /**
     * Hides the parent's static field of the same name, so getCard here returns "OracleRMAN".
     */
    public static String theCardString = "OracleRMAN";
    private static Image theVolumeImage;
    private static Image theOracleImage;
    private static Image theMYSQLImage;
    private static Image theApacheImage;
}
