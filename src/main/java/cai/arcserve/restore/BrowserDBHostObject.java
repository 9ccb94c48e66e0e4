/*
 * Serves as the abstract base for host nodes in the restore browser. It holds the host's
 * ASDB_LWHost record, set through setLWHost, and a fresh PointInTimeData. Subclasses decide the
 * host type and whether the node can be selected or expanded. setObjInfo adds a single host-name
 * line to the info list on its first call. All host nodes share one icon and the SourceInfo card.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDB_LWHost;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.InfoData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public abstract class BrowserDBHostObject extends BrowserSourceInfoObject
{
  public  static String theCardString = "SourceInfo";

  private static Image image = null;

  public  PointInTimeData thePointInTimeData;
  public  ASDB_LWHost theLWHost;
  /**
   * This is public, so outside code can reset it and make setObjInfo add the host-name line again.
   */
  public boolean isSetInfo = false;
  public boolean isNASFILELIST = true;
/**
 *  Constuctor
 *
 *    @param     String name
 *    @param     BrowserObject parent
 *
 */

  public BrowserDBHostObject(String name, BrowserObject parent)
  {
    super(name,parent);
    init();
  }
/**
 *  Constuctor
 *
 *    @param     String name
 *
 */

  public BrowserDBHostObject(String name)
  {
    this(name,null);
  }
/**
 *  Initialize the member variable
 *
 */

  private void init()
  {
    // Replaces theInfoData with an empty InfoData, so every host node starts with its own empty
    // info list.
    theInfoData = new InfoData();
    thePointInTimeData = new PointInTimeData();
  }

  public final String getCard() {
        return theCardString;
    }

  public abstract int getHostType() ;

  public abstract boolean isSelectable() ;

  public abstract boolean isExpandable() ;

/**
 *  Get the class image
 *
 *    @return   Image
 *
 */
  public Image getImage()
  {
    return image ;
  }
/**
 *  Set the host record
 *
 */
  public final void setLWHost(ASDB_LWHost theLWHost)
  {
    // This must be called before setObjInfo, which reads theLWHost._hostName and would fail with a
    // NullPointerException while the record is null.
    this.theLWHost = theLWHost;
  }
/**
 *  Get the host record
 *
 *    @return   ASDB_LWHost
 *
 */

  public final ASDB_LWHost getLWHost()
  {
    return theLWHost;
  }
/**
 *  Set the object to the info data
 */
  public final void setObjInfo() {
    // Later calls return at once, so the host-name line is added only once.
    if(isSetInfo) { return ; }
    StringBuffer theStringBuffer = theRestoreData.theStringBuffer ;

    isSetInfo = true;
    theStringBuffer.setLength(0);
    // The host name is converted with CheyUtil.toDefaultEnc before it is appended.
    theStringBuffer.append(StringSet.getString("Host.Name|")).append(CheyUtil.toDefaultEnc(theLWHost._hostName));
    theInfoData.addElement(theStringBuffer.toString());
  }
  public void debug() {
  }
/**
 *  Static initialize block
 */

  static
  {
    MediaServer server = MediaServer.server;
    Gallery gallery = MediaServer.gallery;
    // Loaded once at class load; every subclass instance returns this image unless it overrides
    // getImage.
    image = server.quickImage("mswrksta.gif|0") ;
    Debug.out(999,"BrowserDBHostObject: static initialize");
  }
}
