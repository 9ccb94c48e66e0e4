/*
 * Represents an Exchange document-level node in the restore browser tree. It always asks for a
 * database login, and it shows one icon that is loaded once when the class loads. setObjInfo
 * builds the name line from the backup package's ExchangeDocData rather than from the node's
 * directory record. The ITEM_TYPE constants number the kinds of item a document-level backup
 * holds, from 1 to 11, with 65535 as ITEM_TYPE_LAST.
 */
package cai.arcserve.restore;

import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDBExchangeDocObject extends BrowserVolumeObject {

  public static String   theCardString = "ExchangeDoc";
  private static Image   theExchangeDocImage = null;

  /**
   * Created by init during construction, so it is non-null once construction ends.
   */
  public ExchangeDocData theExchangeDocData;
  /**
   * Guards setObjInfo so the info list gets its two lines only on the first call.
   */
  boolean isSetInfo = false;
  
  public static final int ITEM_TYPE_LAST            = 65535;
  public static final int ITEM_TYPE_MAILBOX         = 1;
  public static final int ITEM_TYPE_FOLDER          = 2;
  public static final int ITEM_TYPE_ATTACHMENT      = 3;
  public static final int ITEM_TYPE_BODY            = 4;
  public static final int ITEM_TYPE_HEADER          = 5;
  public static final int ITEM_TYPE_PUBLIC_FOLDER   = 6;
  public static final int ITEM_TYPE_EMBED_MSG       = 7;
  public static final int ITEM_TYPE_DATABASE        = 8;
  public static final int ITEM_TYPE_STORAGEGROUP    = 9;
  public static final int ITEM_TYPE_MAPISIS_STORAGEGROUP = 10;
  public static final int ITEM_TYPE_MAPISIS_MDB     = 11;
  public static final int HEADER_ITEM_ID_SIZE	= 40;
/**
 *  Constuctor
 *
 *    @param     String name
 *    @param     BrowserObject parent
 *
 */
  public BrowserDBExchangeDocObject(String name, BrowserObject parent) {
    super(name,parent);
    init();
  }
/**
 *  Constuctor
 *
 *    @param     String name
 *
 */
  public BrowserDBExchangeDocObject(String name) {
    this(name,null);
  }
/**
 *  Initialize the member variable
 *
 */

  private void init()
  {
    theExchangeDocData = new ExchangeDocData();
  }

  public final String getCard() {
        return theCardString;
    }

  /**
   * Returns true unconditionally, matching the database-level Exchange node.
   */
  public boolean needDBLogin() {
        return true;
  }

  public final Image getImage() {
    return theExchangeDocImage;
  }
  
  public final void setObjInfo() {
    if(isSetInfo) {
      return ;
    }
    // The shared buffer is cleared before each line, and toString copies its text into theInfoData
    // before the next reuse.
    StringBuffer theStringBuffer = theRestoreData.theStringBuffer ;

    isSetInfo = true;
    theStringBuffer.setLength(0);
    // The name comes from the static cai.arcserve.backup.ExchangeDocData.getDisplayName, not from
    // theUADir.name as in the database-level and Informix nodes.
    theStringBuffer.append(StringSet.getString("Name|")).append(
        cai.arcserve.backup.ExchangeDocData.getDisplayName());
    theInfoData.addElement(theStringBuffer.toString());
    theStringBuffer.setLength(0);
    theStringBuffer.append(StringSet.getString("Object.Type|Exchange.Document"));
    theInfoData.addElement(theStringBuffer.toString());
 }

public final void debug() {}

/**
 *  Static initialize block
 */
  static
  {
    Debug.out(999,"BrowserMYSQLObject: static initialize");
    MediaServer server = MediaServer.server;
    Gallery gallery = MediaServer.gallery;
    // Loaded once at class load; every instance returns this same image from getImage.
    theExchangeDocImage = server.quickImage("exchangeDocLevel.gif|0") ;
  }
}
