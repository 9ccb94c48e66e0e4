/*
 * Browser node for a Sybase object. It names the Sybase card, supplies the shared dbagent icon,
 * keeps a SybaseData for the Sybase page, and reports that a database login is needed. setObjInfo
 * appends Name and Object Type lines to the inherited info list once per object, and credentials
 * pass through to the SybaseData.
 */
package cai.arcserve.backup;

import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public final class BrowserSybaseObject extends BrowserVolumeObject {
    private static Image image=null;
    static {
        Debug.out(999, "BrowserSybaseObject: static initialize");
        MediaServer server = MediaServer.server;
        Gallery gallery = MediaServer.gallery;

        image = server.quickImage("dbagent.gif|0");
    }
    // all of sybase objects should display Sybase card
    private static final String theCardString   = "Sybase";
    public        SybaseData     theSybaseData;

 
    /**
     * Guards setObjInfo so the info lines are appended only on the first call.
     */
    boolean isSetInfo = false;
    
    public BrowserSybaseObject(String name, BrowserObject parent) {
        super(name, parent);
        init();
    }

    public BrowserSybaseObject(String name) {
        this(name, null);
    }

    private void init() {
        theSybaseData = new SybaseData();
   }

    public final String getCard() {
        return theCardString;    
    }
    
    public final Image getImage() {
        return image;
    }

    /**
     * Sybase nodes always require a database login.
     */
    public final boolean needDBLogin() {
        return true;
    }

    public void setObjInfo() {
        if (isSetInfo) {
            return;
        }

        // The shared buffer is cleared before each line, and toString copies out the text.
        StringBuffer          s = theBackupData.theStringBuffer;;

        isSetInfo = true;

        s.setLength(0);
        s.append(StringSet.getString("Name|"));
        s.append(theUADir.name);
        theInfoData.addElement(s.toString());

        s.setLength(0);
        s.append(StringSet.getString("Object.Type|Sybase.Database"));
        theInfoData.addElement(s.toString());
    }
    
    public void debug() {
    }
    
    /**
     * Credentials are stored in theSybaseData, not on this node.
     */
    public void setPassword(String pwd)
    {
    	theSybaseData.setPassword(pwd);
    }
    
    public String getPassword()
    {
    	return theSybaseData.getPassword();
    }
    
    public void setUserName(String username)
    {
    	theSybaseData.setUserName(username);
    }
    
    public String getUserName()
    {
    	return theSybaseData.getUserName();
    }    
}
