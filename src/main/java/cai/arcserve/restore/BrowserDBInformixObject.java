/*
 * Represents an Informix database node in the restore browser tree. Unlike the Exchange nodes, it
 * reports that no database login is needed. setObjInfo fills the info list once, with the
 * directory name and an Informix type line. The icon is loaded once when the class first loads.
 */
package cai.arcserve.restore;

import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDBInformixObject extends BrowserVolumeObject {
  public static String   theCardString = "Informix";
  private static Image   theInformixImage = null;

  /**
   * Created by init during construction, so it is non-null once construction ends.
   */
  public InformixData theInformixData;
  /**
   * Set on the first setObjInfo call so later calls add nothing more to theInfoData.
   */
  boolean isSetInfo = false;

/**
 *  Constuctor
 *
 *    @param     String name
 *    @param     BrowserObject parent
 *
 */
  public BrowserDBInformixObject(String name, BrowserObject parent) {
    super(name,parent);
    init();
  }
/**
 *  Constuctor
 *
 *    @param     String name
 *
 */
  public BrowserDBInformixObject(String name) {
    this(name,null);
  }
/**
 *  Initialize the member variable
 *
 */

  private void init()
  {
    theInformixData = new InformixData();
  }

  public final String getCard() {
        return theCardString;
    }

  public boolean needDBLogin() {
        // Returns false, unlike the Exchange database and document nodes, which return true.
        return false;
  }

  public final Image getImage() {
    return theInformixImage;
  }
  public final void setObjInfo() {
    if(isSetInfo) {
      return ;
    }
    // The shared buffer is cleared before each line, and toString copies its text before the next
    // reuse.
    StringBuffer theStringBuffer = theRestoreData.theStringBuffer ;

    isSetInfo = true;
    theStringBuffer.setLength(0);
    theStringBuffer.append(StringSet.getString("Name|")).append(theUADir.name);
    theInfoData.addElement(theStringBuffer.toString());
    theStringBuffer.setLength(0);
    theStringBuffer.append(StringSet.getString("Object.Type|Informix.Database"));
    theInfoData.addElement(theStringBuffer.toString());
 }

public final void debug() {}

/**
 *  Static initialize block
 */
  static
  {
    Debug.out(999,"BrowserInformixObject: static initialize");
    MediaServer server = MediaServer.server;
    Gallery gallery = MediaServer.gallery;
    // Uses the same dbagent.gif image as the Exchange database-level volume icons.
    theInformixImage = server.quickImage("dbagent.gif|0") ;
  }
}
