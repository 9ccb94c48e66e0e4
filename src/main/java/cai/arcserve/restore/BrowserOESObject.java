/*
 * Browser node for an OES object under a volume. It selects the OES card, reports that it needs a
 * database login and shows an icon loaded once for the class. It keeps the OESData that the card's
 * OES tab displays, which also holds the user name and password.
 */
package cai.arcserve.restore;

import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public final class BrowserOESObject extends BrowserVolumeObject {
    private static final String theCardString = "OES";
    private static Image image = null;
    public OESData theOESData;
    boolean isSetInfo = false;
    static{
	Debug.out(999, "BrowserHarvestObject: static initialize");
	MediaServer m = MediaServer.server;
	Gallery g = MediaServer.gallery;
	image = m.quickImage("oesagent.gif");
    }
    public BrowserOESObject(String name, BrowserObject parent){
	super(name, parent);
	init();
    }

    public BrowserOESObject(String name){
	this(name, null);
    }

    private void init(){
	theOESData = new OESData();
    }

    public final String getCard(){
	return theCardString;
    }
    public final Image getImage(){
	return image;
    }

    public final boolean needDBLogin(){
	return true;
    }

    /**
     * Adds the name and type lines to the info data once, building each in the shared buffer; the
     * flag stops later calls from adding them again.
     */
    public void setObjInfo(){
	if (isSetInfo)
	    return;
	StringBuffer sb = theRestoreData.theStringBuffer;
	isSetInfo = true;
	sb.setLength(0);
	sb.append(StringSet.getString("Name|"));
	sb.append(theUADir.name);
	theInfoData.addElement(sb.toString());
	sb.setLength(0);
	sb.append(StringSet.getString("Object.Type|OES.Object"));
	theInfoData.addElement(sb.toString());
    }
 
    public void debug(){
    }

    /**
     * The credential accessors pass straight through to theOESData.
     */
    public void setPassword(String p){
	theOESData.setPassword(p);
    }

    public String getPassword(){
	return theOESData.getPassword();
    }

    public void setUserName(String u){
	theOESData.setUserName(u);
    }

    public String getUserName(){
	return theOESData.getUserName();
    }

}
