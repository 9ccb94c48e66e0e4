/*
 * Node for a directory-like catalog record whose icon is chosen from the record's type code each
 * time getImage runs. Its images are static and loaded once, some in field initialisers and the
 * rest in the static block. getImage returns one shared image for a fixed set of type codes and
 * checks for a character device on type 97. For type 80 it counts '@' separators in the adjusted
 * path to pick an image by depth. Other cases return null. Every instance is expandable.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.FileMode;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDBDirectoryObject  extends BrowserDBDetailObject {
	
	private static Image image = null;
	private static Image theOracleImage = null;
	private static Image theNSSDiskMage = null;
    public static final int ITEM_FLAG_HAS_ATTACHMENT = 0x01;
	private static Image theApacheInstanceImage = null;
	private static Image theApacheVirtualHostImage  = null;
	private static Image theApacheVirtualDirImage  = null;
	private static Image theApacheLogArrayImage  = null;
	private static Image theApacheCfgArrayImage  = null;
	private static Image theApacheCfgFileImage  = null;
	private static Image theApacheLogFileImage  = null;

    
    private static Image theExchangeDocLastImage = null;
    /**
     * These field initialisers run in textual order before the array below is built, so the four
     * loaded images are already set when it copies them.
     */
    private static Image theExchangeDocMailboxImage = MediaServer.server.quickImage("exchangeDocUser.gif|0");
    private static Image theExchangeDocFolderImage = null;
    private static Image theExchangeDocAttachmentImage =MediaServer.server.quickImage("exchangeDocMailAttach.gif|0");
    private static Image theExchangeDocBodyImage  = null;
    private static Image theExchangeDocHeaderImage  = MediaServer.server.quickImage("exchangeDocMail.gif|0");
    private static Image theExchangeDocPublic_folderImage  = null;
    private static Image theExchangeDocEmbed_msgImage  = null;
    private static Image theExchangeDocDatabaseImage  = MediaServer.server.quickImage("exchangeDocMailbox.gif|0");
    private static Image theExchangeDocStoragegroupImage  = MediaServer.server.quickImage("exchangeDocGroup.gif|0");
    private static Image theExchangeDocMapisis_storagegroupImage  = null;
    private static Image theExchangeDocMapisis_mdbImage  = null;
    //the index of top level for MSG tree
    public static final int  EXCHANGE_DOC_TOP = 9;
    /**
     * The array copies the field values at class initialisation, and nothing assigns the null
     * fields afterwards. Only indexes 1, 3, 5, 8 and 9 hold images.
     */
    static Image[] theExchangeDocImages = {theExchangeDocLastImage,
    											theExchangeDocMailboxImage,
    											theExchangeDocFolderImage,
    											theExchangeDocAttachmentImage,
    											theExchangeDocBodyImage,
    											theExchangeDocHeaderImage,
    											theExchangeDocPublic_folderImage,
    											theExchangeDocEmbed_msgImage,
    											theExchangeDocDatabaseImage,
    											theExchangeDocStoragegroupImage,
    											theExchangeDocMapisis_storagegroupImage,
    											theExchangeDocMapisis_mdbImage
    											};
    
    									
	public static Image theMSSQLDBImage = null;
	private static Image theMSSQLFPImage = null;
	private static Image theMSSQLTLImage = null;
    

	static {
		theOracleImage = MediaServer.server.quickImage("dbobj.gif|0");
		theApacheInstanceImage = MediaServer.server.quickImage("apacheinst.gif");
		theApacheVirtualHostImage  = MediaServer.server.quickImage("apachevhost.gif");
		theApacheVirtualDirImage  = MediaServer.server.quickImage("apachevdir.gif");
		// The log and config array images load the same file, as do the config and log file
		// images, so each pair looks identical.
		theApacheLogArrayImage  = MediaServer.server.quickImage("apachecfgarray.gif");
		theApacheCfgArrayImage  = MediaServer.server.quickImage("apachecfgarray.gif");
		theApacheCfgFileImage  = MediaServer.server.quickImage("apachecfgfile.gif");
		theApacheLogFileImage  = MediaServer.server.quickImage("apachecfgfile.gif");
		theNSSDiskMage = MediaServer.server.quickImage("msmydrv.gif|0");
		theMSSQLDBImage = MediaServer.server.quickImage("mssqldb.gif|0");
		theMSSQLFPImage = MediaServer.server.quickImage("mssqlfp.gif|0");
		theMSSQLTLImage = MediaServer.server.quickImage("mssqltl.gif|0");
		Debug.out(999,"BrowserDBDirectoryObject: static initialize");
	}
	
	public BrowserDBDirectoryObject(String theName,BrowserObject theParent) {
        super(theName, theParent);
        init();
    }
	
	public BrowserDBDirectoryObject(String theName) {
        this(theName,null);
    }

	private void init() {
	}
	
	public Image getImage() {
		// All fifteen type codes listed here share theOracleImage.
		if(theLWDetail._objType.intValue()==79 
		||theLWDetail._objType.intValue()==50 
		|| theLWDetail._objType.intValue() == 51
		||theLWDetail._objType.intValue() == 62
		||theLWDetail._objType.intValue() == 64
		||theLWDetail._objType.intValue() ==  63
		||theLWDetail._objType.intValue() ==  35 
    	|| theLWDetail._objType.intValue() == 77
    	|| theLWDetail._objType.intValue() == 66
    	|| theLWDetail._objType.intValue() == 89
    	|| theLWDetail._objType.intValue() == 90
    	|| theLWDetail._objType.intValue() == 81
    	|| theLWDetail._objType.intValue() ==  32
    	|| theLWDetail._objType.intValue() ==  82
    	|| theLWDetail._objType.intValue() ==  96){
				return theOracleImage;
		}
		else if(theLWDetail._objType.intValue() == 97
		&& FileMode.S_ISCHR(theLWDetail._flags)){
			return theNSSDiskMage;
		}
		else if( theLWDetail._objType.intValue() == 80){
			String theAdjustedPath = ASDB_LWDetail.ApacheAdjustPathFormat(CheyUtil.toDefaultEnc(theLWDetail._filePath));
			int intAtSignCount = 0;
			int intSecondAtSignIndex = -1;
			int intThirdAtSignIndex = -1;
			String theThirdColumn = "";
			
			// After the loop, intSecondAtSignIndex is the index just after the third '@' and
			// intThirdAtSignIndex is the index of the fourth. For example, "a@b@c@Log Files" has
			// three '@', so theThirdColumn becomes "Log Files".
			for ( int intLoop = 0 ; intLoop < theAdjustedPath.length() ; intLoop++ ) {
				if ( theAdjustedPath.charAt(intLoop) == '@' ) {
					intAtSignCount++;
					if ( intAtSignCount == 3 )
						intSecondAtSignIndex = intLoop + 1;
					if ( intAtSignCount == 4 )
						intThirdAtSignIndex = intLoop;
				}
			}
			
			// The substring is taken only when the indexes are in order and in range; when the
			// third '@' is the last character, theThirdColumn stays empty.
			if ( intSecondAtSignIndex >= 0 ) {
				if ( intThirdAtSignIndex >= 0 ) {
					if ( intThirdAtSignIndex > intSecondAtSignIndex )
						theThirdColumn = theAdjustedPath.substring(intSecondAtSignIndex, intThirdAtSignIndex);
				}
				else
					if ( intSecondAtSignIndex < theAdjustedPath.length() )
						theThirdColumn = theAdjustedPath.substring(intSecondAtSignIndex);
			}
			
    		// Zero and one '@' map straight to images, while two and three also check a name. Four
    		// or more '@', or a depth-3 name matching neither string, returns null.
    		switch (intAtSignCount) {
    		    case 0 :
    	    	    return theApacheInstanceImage;
    		    case 1 :
    	    	    return theApacheVirtualHostImage;
    		    case 2 :
					// At depth 2, an adjusted _fileName of "Configuration Files" or "Log Files"
					// selects an array image; any other name gets the virtual directory image.
					String theVName = ASDB_LWDetail.ApacheAdjustPathFormat(CheyUtil.toDefaultEnc(theLWDetail._fileName));
					if (theVName.equals("Configuration Files"))
						return theApacheCfgArrayImage;
					if (theVName.equals("Log Files"))
						return theApacheLogArrayImage;
    	    	    return theApacheVirtualDirImage;
    		    case 3 :
    		    	if ( theThirdColumn.equals("Configuration Files") )
    	    	    	return theApacheCfgFileImage;
    	    	    else if ( theThirdColumn.equals("Log Files") )
    	    	    	return theApacheLogFileImage;
    	    	    break;
    		}
		}
		// Reached for every type code not handled above.
		return null;
	}
	
	public boolean isExpandable(){ return true;}
	
	public final void debug() {
	       
    }

	
	public String getCard() {
		return super.getCard();
    }

}
