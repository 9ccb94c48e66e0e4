/*
 * Represents one database entry in the restore browser tree, with a fixed card string and an icon
 * that all instances share, loaded once when the class is first used. Each instance gets its own
 * DB2Data in init and always asks for a database login. The first call to setObjInfo adds two
 * lines to theInfoData: a name line and a type line.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDB2Object  extends BrowserVolumeObject {
	public static String theCardString = "DB2";
	private static Image theDB2Image = null;
	
	
	static {
		Debug.out(999,"BrowserDB2Object: static initialize"); 
		
		// The image is static, so every instance returns this same object from getImage.
		theDB2Image  = MediaServer.server.quickImage("dbagent.gif|0"); 
	}
	
	public DB2Data theDB2Data;
	boolean isSetInfo = false;
	
	public BrowserDB2Object(String theName,BrowserObject theParent) {
        super(theName, theParent);
        init();
    }
	public BrowserDB2Object(String theName) {
        this(theName,null);
    }

	private void init() {
		theDB2Data = new DB2Data();
	}
	
	public final String getCard() { return theCardString; }
	public boolean needDBLogin(){
		return true;
	}
	public final Image getImage() { return theDB2Image; }
	
	public final void setObjInfo() {
        // isSetInfo makes the method run once per object; without it, each call would append
        // duplicate name and type lines to theInfoData.
        if ( isSetInfo)
            return;

        // The buffer is taken from theRestoreData rather than created here, so it is cleared with
        // setLength(0) before each line is built.
        StringBuffer theStringBuffer = theRestoreData.theStringBuffer;

        isSetInfo = true;
        
        // name
        theStringBuffer.setLength(0);
        theStringBuffer.append(StringSet.getString("Name|"));
        theStringBuffer.append(theUADir.name);
        theInfoData.addElement(theStringBuffer.toString());
        
        //Type 
        theStringBuffer.setLength(0);
        theStringBuffer.append(StringSet.getString("Object.Type|DB2.Database"));
        theInfoData.addElement(theStringBuffer.toString());
        
    }
	public final void debug() {
	        
    }
	
}
