/*
 * Represents a DB2 database node in the backup browser, keeping its credentials in a DB2Data
 * object created by each constructor and shown through the "DB2" card. It reports that a database
 * login is needed. setObjInfo adds a name row and a type row to the inherited info list on its
 * first call only. The static block loads one icon shared by all instances, requesting
 * "dbagent.gif" with a "|0" suffix.
 */
package cai.arcserve.backup;

import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public final class BrowserDB2Object extends BrowserVolumeObject
{
    private static Image image = null;

    private static final String theCardString = "DB2";

    public DB2Data theDB2Data;

    /**
     * Set before the rows are appended; later calls to setObjInfo return at once, so the rows are
     * not duplicated.
     */
    boolean isSetInfo = false;

    public BrowserDB2Object(String absPath, BrowserObject theParent)
    {
        super(absPath, theParent);
        init();
    }

    public BrowserDB2Object(String absPath)
    {
        this(absPath, null);
    }

    private void init()
    {
        theDB2Data = new DB2Data();
    }

    public final String getCard()
    {
        return theCardString;
    }

    public final Image getImage()
    {
        return image;
    }

    /**
     * Unlike the Apache node, this node answers true here.
     */
    public final boolean needDBLogin()
    {
        return true;
    }

    public void setObjInfo()
    {
        if (isSetInfo)
            return;
        
        StringBuffer theStringBuffer = theBackupData.theStringBuffer;
        isSetInfo = true;

        theStringBuffer.setLength(0);
        theStringBuffer.append(StringSet.getString("Name|"));
        theStringBuffer.append(theUADir.name);        
        theInfoData.addElement(theStringBuffer.toString());

        theStringBuffer.setLength(0);
        theStringBuffer.append(StringSet.getString("Object.Type|DB2.Database"));
        theInfoData.addElement(theStringBuffer.toString());

        return;
    }

    public void debug()
    {}   
    /**
     * The credential accessors work on theDB2Data, the same object the DB2 card's panel is
     * refreshed from.
     */
    public void setPassword(String str)
    {
        theDB2Data.setPassword(str);
    }    
    public String getPassword()
    {
        return theDB2Data.getPassword();
    }
    public void setUserName(String str)
    {
        theDB2Data.setUserName(str);
    }    
    public String getUserName()
    {
        return theDB2Data.getUserName();
    }

    static
    {
        Debug.out(999, "BrowserDB2Object: static initialize");
        image = MediaServer.server.quickImage(new StringBuffer("dbagent.gif")
                .append('|').append('0').toString()); 
    }   
}
