/*
 * Restore-browser node for a Microsoft SQL Server instance found under a volume. The constructor
 * splits the incoming node name into instance and version, renames the node to the instance and
 * builds a display name. setObjInfo later copies database property entries from the volume's
 * directory record into theInfoData, once.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;
import java.util.Vector;

public class BrowserMSSQLObject extends BrowserVolumeObject
{
  public static final String PROP_EMPTY_VALUE = "<Empty>";
  /**
   * Single-character separator between the instance part and the version part of the incoming node
   * name.
   */
  public static final String DELIMITER_CONTENT_NAME = new Character((char)0x07).toString();
  public static final String DELIMITER_MOVE_RULE = new Character((char)0x1b).toString();
  public static String theCardString = "MSSQL";
  
  private static Image theImage = null;
  
  
  public        MSSQLData    theMSSQLDestData; 

  boolean isSetInfo	 = false;
  
  String ver = null;
  String displayName = null;
  
  private Vector   theProps;
  private UAHost   theUAHost;
  
  public BrowserMSSQLObject(String name, BrowserObject parent)
  {
    super(name, parent);
    init();    
  }

  static {
    Debug.out(999, "BrowserMSSQLObject: static initialize");
        theImage = MediaServer.server.quickImage("mssqlagent.gif|0");
  }
  
  private void init()
  {
    theMSSQLDestData = new MSSQLData();
    
  	//get MS SQL version
	  String s = this.getName();
	  if(null == s)
	  	return;
	  // Example, with <d> standing for this delimiter: "SALES<d>X" gives instance "SALES", version
	  // "X" and display "Microsoft SQL Server - SALES". A name without the delimiter becomes the
	  // version, and the instance is left empty. A null name returns before this point, leaving
	  // ver and displayName null.
	  String[] vn = s.trim().split(DELIMITER_CONTENT_NAME);
	  String sInstance = null;
	  
	  if(vn.length > 1)
	  {
	 	ver = vn[1];
	 	sInstance = vn[0]; 
	  }
	  else
	  {
	 	ver = vn[0];
	 	sInstance = "";
	  }
	 
	  StringBuffer displayNameBuffer = new StringBuffer("Microsoft SQL Server");
	  // An empty instance becomes "MSSQLSERVER". Because of the endsWith check, such names get no
	  // " - instance" suffix.
	  if("".equals(sInstance.trim()))
	  	sInstance = "MSSQLSERVER";
	  if(!sInstance.endsWith("MSSQLSERVER"))
	  	displayNameBuffer.append(" - ").append(sInstance);

	  this.setName(sInstance);
 	  displayName = displayNameBuffer.toString();	  
  }
  
  // this method is based on static 
  public final String getCard() { return theCardString; }

  public boolean needDBLogin()
  {
    return true;
  }

  public final Image getImage() { return theImage; }
  public final void setObjInfo()
  {
    if(isSetInfo)
      return;
    isSetInfo = true;

    // Properties are copied only when as_flag is 3. For any other flag, theInfoData stays empty,
    // yet isSetInfo is already true, so the method does not try again.
    if(theUADir.as_flag.intValue() == 3)
    {
      Vector vec = theUADir.theUADBpropVec;
      for(int i = 0; i < vec.size(); i++)
        theInfoData.addElement(vec.get(i));
    } 
  }
    
  public final void debug() {}
}
