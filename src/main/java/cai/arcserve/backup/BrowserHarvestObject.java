/*
 * Represents a Harvest instance as a browser node that needs a database login. It holds its
 * credentials in a HarvestData and describes itself on the card named Harvest. Both constructors
 * create the HarvestData, so the credential accessors can always reach it.
 */
package cai.arcserve.backup;

import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public final class BrowserHarvestObject extends BrowserVolumeObject {

    private static Image image = null;
    private static final String theCardString = "Harvest";
    public HarvestData theHarvestData;
    
    /**
     * Declared here, so it hides any isSetInfo this class inherits; setObjInfo checks and sets
     * this copy.
     */
    boolean isSetInfo = false;

    static {
        Debug.out(999, "BrowserHarvestObject: static initialize");
        image = MediaServer.server.quickImage("dbagent.gif|0");
    }

    public BrowserHarvestObject(String s, BrowserObject
                                   browserobject) {
        super(s, browserobject);
        init();
    }

    public BrowserHarvestObject(String s) {
        this(s, null);
    }

    private void init() {
	theHarvestData = new HarvestData();
    }

    @Override
	public final String getCard() {
        return theCardString;
    }

    @Override
	public final Image getImage() {
        return image;
    }

    @Override
	public final boolean needDBLogin() {
        return true;
    }

    public void debug() {
    }
    
    public void setObjInfo() {
		if ( isSetInfo )
			return;

		// Shares the BackupData scratch buffer, so it is cleared before each line and copied out
		// with toString.
		StringBuffer theStringBuffer = theBackupData.theStringBuffer;
	
		isSetInfo = true;
		
		theStringBuffer.setLength(0);
		theStringBuffer.append(StringSet.getString("Name|"));
		// The displayed name is the instance name taken from theUADir.
		theStringBuffer.append(theUADir.name);

		theInfoData.addElement(theStringBuffer.toString());

		theStringBuffer.setLength(0);
		theStringBuffer.append(StringSet.getString("Object.Type|Harvest.Instance"));

		theInfoData.addElement(theStringBuffer.toString());
    }

	public void setPassword( String password ) {
		theHarvestData.setPassword(password);
	}

	public String getPassword( ) {
		return theHarvestData.getPassword();
	}

	public void setUserName( String userName ) {
		theHarvestData.setUserName(userName);
	}

	public String getUserName( ) {
		return theHarvestData.getUserName();
	}

}
