/*
 * Represents an Exchange storage-group node under a database-level node in the restore browser. It
 * creates an ExchangeDBSGData when constructed. getImage chooses among three icons, loaded once at
 * class load, by comparing the detail record's flags with the ICON_SG constants declared in
 * BrowserDBExchangeDBObject.
 */
package cai.arcserve.restore;

import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDBExchangeDBSGObject extends BrowserDBDirectoryObject {
  /**
   * This is public and non-final, so the card name that getCard returns can be changed for every
   * instance at once.
   */
  public static String theCardString = "ExchangeDBSG";

private static Image image = null;
private static Image theExchangeDB_ICON_SG_IS = null;
private static Image theExchangeDB_ICON_SG_SRS = null;
private static Image theExchangeDB_ICON_SG_KMS = null;


  public ExchangeDBSGData        theExchangeDBSGData;
/**
 *  Constuctor
 *
 *    @param     String name
 *    @param     BrowserObject parent
 *
 */
  public BrowserDBExchangeDBSGObject(String name, BrowserObject parent) {
    super(name,parent);
    init();
  }
/**
 *  Constuctor
 *
 *    @param     String name
 *
 */
  public BrowserDBExchangeDBSGObject(String name) {
    this(name,null);
  }
/**
 *  Initialize the member variable
 *
 */

  private void init()
  {
    // Runs after super so the data object is available as soon as construction ends.
    theExchangeDBSGData = new ExchangeDBSGData();
  }
/**
 *  Get the class image
 *
 *    @return   Image
 *
 */
  public final Image getImage() {
    // The flags must match exactly: 0x10 gives the IS icon, 0x20 SRS and 0x40 KMS, while anything
    // else, such as 0x30 or 0, falls back to the IS icon.
    if (theLWDetail._flags.intValue() == BrowserDBExchangeDBObject.ICON_SG_IS)
        return theExchangeDB_ICON_SG_IS;
    else if (theLWDetail._flags.intValue() == BrowserDBExchangeDBObject.ICON_SG_SRS)
        return theExchangeDB_ICON_SG_SRS;
    else if (theLWDetail._flags.intValue() == BrowserDBExchangeDBObject.ICON_SG_KMS)
        return theExchangeDB_ICON_SG_KMS;
    else
        return theExchangeDB_ICON_SG_IS;
  }

    public final String getCard() {
        return theCardString;
    }

/**
 *  Static initialize block
 */

  static
  {
    Debug.out(999,"BrowserExchangeDBSGObject: static initialize");
    MediaServer server = MediaServer.server;
    Gallery gallery = MediaServer.gallery;
    theExchangeDB_ICON_SG_IS = server.quickImage("storagegroup.gif") ;
    // SRS and KMS storage groups share storage.gif, while IS groups use storagegroup.gif.
    theExchangeDB_ICON_SG_SRS = server.quickImage("storage.gif") ;
    theExchangeDB_ICON_SG_KMS = server.quickImage("storage.gif") ;
  }
}
