/*
 * Represents an Exchange database-level node in the restore browser tree. Its credentials live in
 * an ExchangeDBData, which the user-name and password accessors read and write. getImage picks an
 * icon from the directory record's link count, getCard names the detail card to show, and
 * setObjInfo fills the inherited info list at most once. The icons are fetched in the static block
 * when the class first loads, so MediaServer.server must already be set by then.
 */
package cai.arcserve.restore;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public final class BrowserDBExchangeDBObject extends BrowserVolumeObject {
  private static Image ExchangeDBImage = null;
  private static final
    String theCardString = "ExchangeDB";

/**
 * The three agent display names are converted with CheyUtil.toDefaultEnc once, at class load, not
 * on each use.
 */
public static final String AGENT_DISPLAY_NAME_IS = CheyUtil.
			toDefaultEnc("Microsoft Exchange Server - Database Level(IS)");
public static final String AGENT_DISPLAY_NAME_SRS = CheyUtil.
						toDefaultEnc("Microsoft Exchange Server - Database Level(SRS)");
public static final String AGENT_DISPLAY_NAME_KMS = CheyUtil.
						toDefaultEnc("Microsoft Exchange Server - Database Level(KMS)");

  /**
   * Created by init during construction, so it is non-null for every constructed object; the
   * credential accessors below delegate to it.
   */
  public ExchangeDBData     theExchangeDBData;
  /**
   * Set by the first setObjInfo call so later calls add no duplicate lines to theInfoData.
   */
  boolean isSetInfo = false;

  /**
   * The volume values 1 to 3 match the nlink counts that getImage tests for.
   */
  public static final int ICON_VOLUME_IS = 1;
  public static final int ICON_VOLUME_SRS = 2;
  public static final int ICON_VOLUME_KMS = 3;
  /**
   * The storage-group values are compared with the detail record's _flags in
   * BrowserDBExchangeDBSGObject.getImage.
   */
  public static final int ICON_SG_IS = 0x0010;
  public static final int ICON_SG_SRS = 0x0020;
  public static final int ICON_SG_KMS = 0x0040;
  public static final int ICON_MBSDB	= 0x0050;
  public static final int ICON_PUBDB	= 0x0060;
  public static final int ICON_SRSDB	= 0x0070;
  public static final int ICON_KMSDB	= 0x0080;
  public static final int ICON_LOG	= 0x0090;
  public static final int ICON_DBFILE	= 0x00a0;

  /**
   * The static block loads all three from the same image, so IS, SRS and KMS volumes currently
   * look alike.
   */
  static public Image theExchangeDB_ICON_VOLUME_IS = null;
  static public Image theExchangeDB_ICON_VOLUME_SRS = null;
  static public Image theExchangeDB_ICON_VOLUME_KMS = null;
/**
 *  Constuctor
 *
 *    @param     String name
 *    @param     BrowserObject parent
 *
 */
  public BrowserDBExchangeDBObject(String name, BrowserObject parent) {
    super(name,parent);
    // Runs after super so the data object exists before any caller can use the credential
    // accessors.
    init();
  }
/**
 *  Constuctor
 *
 *    @param     String name
 *
 */
  public BrowserDBExchangeDBObject(String name) {
    this(name,null);
  }
/**
 *  Initialize the member variable
 *
 */

  private void init() {
    theExchangeDBData = new ExchangeDBData();
  }

  public final String getCard() {
        return theCardString;
  }
/**
 *  Get the class image
 *
 *    @return   Image
 *
 */
  public final Image getImage() {
    // Maps nlink 1, 2 and 3 to the IS, SRS and KMS icons; any other count, for example 0 or 4,
    // falls back to the IS icon.
    if (theUADir.nlink.intValue() == 1)
        return theExchangeDB_ICON_VOLUME_IS;
    else if (theUADir.nlink.intValue() == 2)
        return theExchangeDB_ICON_VOLUME_SRS;
    else if (theUADir.nlink.intValue() == 3)
        return theExchangeDB_ICON_VOLUME_KMS;
    else
        return theExchangeDB_ICON_VOLUME_IS;
  }

  public final boolean needDBLogin() {
	return true;
   	}

/**
 *  Set the object to the info data
 */
  public void setObjInfo() {
    if(isSetInfo) {
      return ;
    }
    // The buffer is shared through theRestoreData, so its length is reset before each line and its
    // text is copied out with toString before the buffer is reused.
    StringBuffer theStringBuffer = theRestoreData.theStringBuffer ;

    isSetInfo = true;
    theStringBuffer.setLength(0);
    theStringBuffer.append(StringSet.getString("Name|")).append(theUADir.name);
    theInfoData.addElement(theStringBuffer.toString());
    theStringBuffer.setLength(0);
    // The whole type line is one resource key, so the displayed text comes entirely from
    // StringSet.
    theStringBuffer.append(StringSet.getString("Object.Type|ExchangeDB.Instance"));
    theInfoData.addElement(theStringBuffer.toString());
  }

  public void debug() {
  }

  public void setPassword(String password) {
    theExchangeDBData.setPassword(password);
  }

  public String getPassword() {
    return theExchangeDBData.getPassword();
  }

  public void setUserName(String username) {
    theExchangeDBData.setUserName(username);
  }

  public String getUserName() {
    return theExchangeDBData.getUserName();
  }
/**
 *  Static initialize block
 */
  static
  {
    Debug.out(999,"BrowserExchangeDBObject: static initialize");
    MediaServer server = MediaServer.server;
    Gallery gallery = MediaServer.gallery;
    // Each quickImage call runs once, when the class loads; later instances reuse the cached
    // images.
    theExchangeDB_ICON_VOLUME_IS = server.quickImage("dbagent.gif|0") ;
    theExchangeDB_ICON_VOLUME_SRS = server.quickImage("dbagent.gif|0") ;
    theExchangeDB_ICON_VOLUME_KMS = server.quickImage("dbagent.gif|0") ;
  }
}
