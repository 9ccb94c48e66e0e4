/*
 * Represents a leaf database object in the restore browser tree, with no children shown below it.
 * getImage returns the database-object icon only for a fixed set of object type codes taken from
 * the detail record. For every other code it returns the image field, which stays null. The static
 * block loads the icons when the class first loads.
 */
package cai.arcserve.restore;

import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDBFileObject extends BrowserDBDetailObject
{
  
  /**
   * This field is final and null, so getImage returns null for any type code outside its list.
   */
  private static final Image image = null;
  
  private static Image theInformiximage = null;
  private static Image theExchangeDB_ICON_MBSDB = null;
  private static Image theExchangeDB_ICON_PUBDB = null;
  private static Image theExchangeDB_ICON_SRSDB = null;
  private static Image theExchangeDB_ICON_KMSDB = null;
/**
 *  Constuctor
 *
 *    @param     String name
 *    @param     BrowserObject parent
 *
 */
  public BrowserDBFileObject(String name, BrowserObject parent)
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

  public BrowserDBFileObject(String name)
  {
    this(name,null);
  }
/**
 *  Initialize the member variable
 *
 */

  private void init()
  {
  }
/**
 *  Get the class image
 *
 *    @return   Image
 *
 */

  public Image getImage()
  {
    // Fifteen object type codes share theInformiximage; for example a code of 50 gets it, while 52
    // gets null.
    if (theLWDetail._objType.intValue() == 79 ||
        theLWDetail._objType.intValue() == 50 ||
        theLWDetail._objType.intValue() == 51 ||
        theLWDetail._objType.intValue() == 62 ||
        theLWDetail._objType.intValue() == 64 ||
        theLWDetail._objType.intValue() == 63 ||
        theLWDetail._objType.intValue() == 35 ||
        theLWDetail._objType.intValue() == 77 ||
        theLWDetail._objType.intValue() == 66 ||
        theLWDetail._objType.intValue() == 89 ||
        theLWDetail._objType.intValue() == 90 ||
        theLWDetail._objType.intValue() == 32 ||
        theLWDetail._objType.intValue() == 81 ||
        theLWDetail._objType.intValue() == 82 ||
        theLWDetail._objType.intValue() == 96)
        return theInformiximage ;

    else
        return image ;
  }
/**
 *  Static initialize block
 */

  static
  {
    MediaServer server = MediaServer.server;
    Gallery gallery = MediaServer.gallery;
    theInformiximage = server.quickImage("dbobj.gif|0") ;
    theExchangeDB_ICON_MBSDB = server.quickImage("MailboxStore.gif") ;
    theExchangeDB_ICON_PUBDB = server.quickImage("PublicFolderStore.gif") ;
    // The SRS and KMS database icons are left null, unlike the mailbox and public-folder store
    // icons loaded above.
    theExchangeDB_ICON_SRSDB = null ;
    theExchangeDB_ICON_KMSDB = null ;
    Debug.out(999,"BrowserDBFileObject: static initialize");
  }

  /**
   * Returns false, so the tree offers no expansion below this node.
   */
  public final boolean isExpandable() {
  	return false;
   	}

  public final void debug()
  {
  }

}
