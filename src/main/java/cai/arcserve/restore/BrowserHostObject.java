/*
 * Abstract restore-browser node for a host. The caller supplies a UAHost record through setUAHost,
 * and the rest of the class reads from it. getImage and getImageType choose among images loaded
 * once per class and depend on theUAHost already being set. setObjInfo fills theInfoData one time
 * with "label value" rows, built in the StringBuffer shared through theRestoreData. Subclasses
 * only supply getHostType. For Unix hosts, setObjInfo first tries to replace the record with
 * fuller data.
 */
package cai.arcserve.restore;

import PridaRix.utils.GrayFilter;

import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.InfoData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Canvas;
import java.awt.Image;
import java.awt.image.FilteredImageSource;

public abstract class BrowserHostObject extends BrowserObject
{
  /**
   * Card name returned by getCard; it is static, so every host node reports the same card.
   */
  public static String theCardString = "HostInfo";
  
  public        boolean isLogin      = false;
  /**
   * Set by setObjInfo so that a second call neither refreshes the record nor appends duplicate
   * rows to theInfoData.
   */
  public        boolean isSetInfo    = false;
  public        InfoData  theInfoData;
  public HostSecurityData theHostSecurityData;
  
  /**
   * Stays null until setUAHost is called; setObjInfo returns at once while it is null.
   */
  public        UAHost theUAHost = null;
  private static Image image     = null,
                       imageNAS  = null,
                       imageDisable = null;
  /**
   * Runs once when the class loads, so all host nodes share these three images. The disabled image
   * is a gray-filtered copy of the workstation image, created through an offscreen Canvas.
   */
  static
  {
    image = MediaServer.server.quickImage("mswrksta.gif|0");
    imageNAS = MediaServer.server.quickImage("nasdev.gif|0");
    // grayed image for hosts whose agent is not running
    GrayFilter filter = new GrayFilter();
    FilteredImageSource ft = new FilteredImageSource(image.getSource(),
                                                     filter);
    imageDisable = new Canvas().createImage(ft);
    
    Debug.out(999, "BrowserHostObject: static initialize"); 
  }

  public BrowserHostObject(String name, BrowserObject parent)
  {
    super(name, parent);
    init();    
  }
  public BrowserHostObject(String name) { this(name, null); }
  
  private void init()
  {
    theInfoData = new InfoData();
    theHostSecurityData = new HostSecurityData();
  }
  
  public HostSecurityData getHostSecurityData()
  {
    return theHostSecurityData;
  }
    
  public abstract int getHostType();
  
  public String getCard() { return theCardString; }
  
  public final boolean isSelectable() { return true; }
  public final boolean isExpandable() { return true; }
  /**
   * A platform and agentVersion that are both 0 give the gray image. Otherwise platform 1020 gives
   * the NAS image and any other platform gives the workstation image. For example, platform 1020
   * with agentVersion 0 still gets the NAS image, because only one of the two values is zero.
   */
  public final Image getImage()
	{
    if(theUAHost.platform.intValue() == 0 && theUAHost.agentVersion.intValue() == 0)
    {  
      return imageDisable;
    }  
    if((theUAHost.platform).intValue() == 1020)
      return imageNAS;
    else
      return image;
	}
  /**
   * Uses the same zero test as getImage, so the type number always matches the gray icon. NAS
   * hosts whose agent is running report 0, like workstations.
   */
  public final int getImageType()
  {
    // 4: disabled image type, 0: normal image type
    if(theUAHost.platform.intValue() == 0 && theUAHost.agentVersion.intValue() == 0)
    {  
      return 4;
    }  
    return 0;
  }
  
  /**
   * Builds the info rows shown in the host's info panel. It does nothing when no UAHost is set or
   * when the rows were already built.
   */
  public final void setObjInfo()
  {
    if(theUAHost == null)
      return;
    
    if(isSetInfo)
      return;

    try
    {
      // Only the Unix subclass refreshes its record. If getFullInfo throws, the assignment is
      // skipped, the old record stays, and the rows are still built from it.
      if(this instanceof BrowserUnixHostObject)
      {
        theUAHost = theUAHost.getFullInfo(theUAHost);
      }
      cai.util.Debug.out("the latest theUAHost: " + theUAHost);   
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }   
    
    // get info from object data structure: UAHost
    StringBuffer theStringBuffer = theRestoreData.theStringBuffer;

    isSetInfo = true;

    // for hostname
    theStringBuffer.setLength(0);
    theStringBuffer.append(StringSet.getString("Host.Name|"));
    // The host name is passed through CheyUtil.toDefaultEnc; the other values are appended as they
    // are.
    theStringBuffer.append(CheyUtil.toDefaultEnc(theUAHost.hostName));
    theInfoData.addElement(theStringBuffer.toString());
    // for ip address
    theStringBuffer.setLength(0);
    theStringBuffer.append(StringSet.getString("IP.Address|"));
    theStringBuffer.append(theUAHost.ipAddress.length() > 0 ? theUAHost.ipAddress : "");
    theInfoData.addElement(theStringBuffer.toString());
    
    
    // With a stopped agent the node gets three rows (name, IP, not-running status). With a running
    // agent it gets six: name, IP, system name, release, version and machine.
    if( theUAHost.platform.intValue() == 0 &&
        theUAHost.agentVersion.intValue() == 0
      )
    {
      theInfoData.addElement(StringSet.getString("Agent.Status|Not.Running"));
    }
    else
    {
      // for system name
      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("System.Name|"));
      theStringBuffer.append(theUAHost.sysName.length() > 0 ? theUAHost.sysName : "");
      theInfoData.addElement(theStringBuffer.toString());
      // for release
      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("Release|"));
      theStringBuffer.append(theUAHost.release.length() > 0 ? theUAHost.release : "");
      theInfoData.addElement(theStringBuffer.toString());
      // for version
      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("Version|"));
      theStringBuffer.append(theUAHost.version.length() > 0 ? theUAHost.version : "");
      theInfoData.addElement(theStringBuffer.toString());
      // for machine type
      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("Machine|"));
      theStringBuffer.append(theUAHost.machine.length() > 0 ? theUAHost.machine : "");
      theInfoData.addElement(theStringBuffer.toString());
    }
  }
  
  public  final UAHost getUAHost() { return theUAHost; }
  public  final void setUAHost(UAHost uahost) { theUAHost = uahost; }
  
  public void debug() {}
}
