/*
 * Represents a leaf file entry in the backup browser, one that can be selected but not expanded,
 * and chooses its icon from the object type carried in theUADir. Database object types share one
 * database icon. Apache and Samba entries instead look up a sub-type from theUADir.nlink through
 * their own object classes. Icons are loaded once in a static block and shared by all instances.
 */
package cai.arcserve.backup;

import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

public class BrowserFileObject extends BrowserUADirObject {
    private static Image image = null;
    private static Image theOracleImage = null;
    private static Image theApacheCfgFileImage = null;
    private static Image theApacheLogFileImage = null;
    private static Image theSambaCfgFileImage = null;
    private static Image theMSSQLDBFileImage = null;
    
    private static Image theExchangeDB_ICON_MBSDB = null;
    private static Image theExchangeDB_ICON_PUBDB = null;
    private static Image theExchangeDB_ICON_SRSDB = null;
    private static Image theExchangeDB_ICON_KMSDB = null;
    
    static {
        Debug.out(999, "BrowserFileObject: static initialize");
        theOracleImage = MediaServer.server.quickImage("dbobj.gif|0");
        // Apache log, Apache config and Samba config entries all load the same resource, so they
        // display alike.
        theApacheCfgFileImage = MediaServer.server.quickImage("apachecfgfile.gif");
        theApacheLogFileImage = MediaServer.server.quickImage("apachecfgfile.gif");
        theSambaCfgFileImage = MediaServer.server.quickImage("apachecfgfile.gif");
        theMSSQLDBFileImage = MediaServer.server.quickImage("mssqldbf.gif|0");
        
        theExchangeDB_ICON_MBSDB = MediaServer.server.quickImage("MailboxStore.gif");
        theExchangeDB_ICON_PUBDB = MediaServer.server.quickImage("PublicFolderStore.gif");
        theExchangeDB_ICON_SRSDB = null;
        theExchangeDB_ICON_KMSDB = null;
        
    }

    public BrowserFileObject(String s, BrowserObject browserobject) {
        super(s, browserobject);
        init();
    }

    public BrowserFileObject(String s) {
        this(s, null);
    }

    private void init() {
    
    }

    @Override
	public final Image getImage() {
    	// Starts from the class-wide default and keeps it for any object type or sub-type not
    	// matched below. For example, obj_type 41 with sub-type 7 picks the Apache log icon, while
    	// 41 with sub-type 3 keeps the default.
    	Image image = BrowserFileObject.image;
    	
        // Database object types all share the database image.
        if ((theUADir.obj_type.intValue() == 11) ||
        		(theUADir.obj_type.intValue() == 31) ||
        		(theUADir.obj_type.intValue() == 32) ||
        		(theUADir.obj_type.intValue() == 19) ||
        		(theUADir.obj_type.intValue() == 22) ||
        		(theUADir.obj_type.intValue() == 46) ||
        		(theUADir.obj_type.intValue() == 30) ||
        		(theUADir.obj_type.intValue() == 37) ||
        		(theUADir.obj_type.intValue() == 14) ||
        		(theUADir.obj_type.intValue() == 52) ||
        		(theUADir.obj_type.intValue() == 40))
        	image = theOracleImage;
        else if (theUADir.obj_type.intValue() == 41) {
        	// For Apache entries the sub-type code is carried in nlink rather than obj_type, and
        	// BrowserApacheObject extracts it.
        	int objType = BrowserApacheObject.GetSubObjType(theUADir.nlink);
        	
            switch (objType) {
            case 7:
                image = theApacheLogFileImage;
                break;
            case 8:
                image = theApacheCfgFileImage;
                break;
            }
        }
        else if (theUADir.obj_type.intValue() == 38) {
        	int objType = BrowserSambaObject.GetSubObjType(theUADir.nlink);
        	
            switch (objType) {
            case 8:
                image = theSambaCfgFileImage;
                break;
            }
        }
        
        
        return image;
    }

    @Override
	public final boolean needDBLogin() {
        // Plain files need no database login, unlike the agent objects that return true here.
        return false;
    }

    @Override
	public final boolean isSelectable() {
        return true;
    }

    @Override
	public final boolean isExpandable() {
        return false;
    }

    public final void debug() {
    }
    
    public void setObjInfo() {
    	// Without theUADir or a host type nothing is built. isSetInfo also stays unset, so a later
    	// call, once both are present, can still fill in the info.
    	if ( theUADir==null || this.getHostType() == 0 ) {
    		System.out.println("BrowserUADirObject::theUADir or theHostType is not set.");
    		return;
    	}
    	
		if ( isSetInfo )
			return;
	
		// Building the info lines is left to the base class; this override only adds the checks
		// above.
		super.setObjInfo();
			
	}
}
