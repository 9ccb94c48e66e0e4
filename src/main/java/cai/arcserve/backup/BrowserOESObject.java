/*
 * Browser node for an OES object, shown on the "OES" card; it keeps its user name and password in
 * an OESData and reports that a database login is needed. A static block loads one icon that all
 * instances share. setObjInfo adds a name line and an object-type line to the inherited info data,
 * once per instance.
 */
package cai.arcserve.backup;

import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public final class BrowserOESObject extends BrowserVolumeObject
{
  private final static String theCardString = "OES";
  private static Image image = null;
  public OESData theOESData;
  boolean isSetInfo = false;
 
  static
  {
   Debug.out(999, "BrowserHarvestObject: static initialize" );
   Gallery gallery = MediaServer.server.gallery;
   image = MediaServer.server.quickImage("oesagent.gif");
  }


  public BrowserOESObject(String name, BrowserObject owner)
  {
   super(name, owner);
   this.init();
  }

  public BrowserOESObject(String name)
  {
  	this(name, null);
  }

  private void init()
  {
   	   theOESData = new OESData();
  }

  public final String getCard()
  {
   return theCardString;
  }

  public final Image getImage()
  {
   return image;
  }

  public final boolean needDBLogin()
  {
	return true;
  }

  public void setObjInfo()
  {	  if( isSetInfo) return;

   	  // theBackupData must be set before this call, because the buffer is shared through it;
   	  // setLength(0) clears whatever an earlier user left in it.
   	  StringBuffer sb = theBackupData.theStringBuffer;
	  // Setting the flag here means a second call returns at the check above and appends nothing.
	  isSetInfo = true;
   	  // add object information to the panel
	  sb.setLength(0);
	  sb.append(StringSet.getString("Name|"));
	  sb.append(theUADir.name);
	  theInfoData.addElement(sb.toString());
	  
	  sb.setLength(0);
	  sb.append(StringSet.getString("Object.Type|OES.Object"));
	  theInfoData.addElement(sb.toString());


  }

  public void debug()
  {
  }

  public void setPassword(String pw)
  {
   theOESData.setPassword(pw);
  }

  public String getPassword()
  {
   return theOESData.getPassword();
  }

  public void setUserName(String un)
  {
   theOESData.setUserName(un);
  }

  public String getUserName()
  {
   return theOESData.getUserName();
  }

}
