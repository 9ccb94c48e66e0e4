/*
 * Browser node for an OpenIngres database, shown on the "OpenIngres" card. Its user name and
 * password live in an IngresData, and needDBLogin reports that no database login is needed. A
 * static block loads one icon that all instances share. setObjInfo adds a name line and an Ingres
 * object-type line to the inherited info data, once per instance, using the shared string buffer
 * held by theBackupData.
 */
package cai.arcserve.backup;

import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public final class BrowserOpenIngresObject extends BrowserVolumeObject
{
  private final static String theCardString = "OpenIngres";
  private static Image image = null;
  public IngresData theIngresData;
  boolean isSetInfo = false;
 
  static
  {
   Debug.out(999, "BrowserOpenIngresObject: static initialize" );
   Gallery gallery = MediaServer.server.gallery;
   image = MediaServer.server.quickImage("dbagent.gif|0");
  }


  public BrowserOpenIngresObject(String name, BrowserObject owner)
  {
   super(name, owner);
   this.init();
  }

  public BrowserOpenIngresObject(String name)
  {
  	this(name, null);
  }

  private void init()
  {
	   theIngresData = new IngresData();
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
	return false;
  }

  public void setObjInfo()
  {	
	 if( isSetInfo) return;

   	 // theBackupData must be set before this call; setLength(0) clears whatever an earlier user
   	 // left in this shared buffer.
   	 StringBuffer sb = theBackupData.theStringBuffer;
	 // Setting the flag before appending means a repeat call returns at the check above and adds
	 // nothing.
	 isSetInfo = true;
   	 // add object information to the panel
	  sb.setLength(0);
	  sb.append(StringSet.getString("Name|"));
	  sb.append(theUADir.name);
	  theInfoData.addElement(sb.toString());

	  sb.setLength(0);
	  sb.append(StringSet.getString("Object.Type|Ingres.Database"));
	  theInfoData.addElement(sb.toString());

  }

  public void debug()
  {
  }

  public void setPassword(String pw)
  {
   theIngresData.setPassword(pw);
  }

  public String getPassword()
  {
   return theIngresData.getPassword();
  }

  public void setUserName(String un)
  {
   theIngresData.setUserName(un);
  }

  public String getUserName()
  {
   return theIngresData.getUserName();
  }

}
