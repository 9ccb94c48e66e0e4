package cai.arcserve.backup;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

/** MYSQL database object */
public final class BrowserMYSQLObject extends BrowserVolumeObject {
  /**
   * MYSQL database image.
   */
  private static Image image;

  /**
   * The card string.
   */
  private static final String theCardString = "MYSQL";

  /** MYSQL data */
  public MYSQLData theMYSQLData;

  /**
   * Guards setObjInfo so the info rows are added once per object.
   */
  boolean isSetInfo;

  static {
    image = null;

    Debug.out(999, "BrowserMYSQLObject: static initialize");

    // Loaded once when the class loads and shared by every instance.
    image = MediaServer.server.quickImage("mysqlagent.gif|0");
  }

  /**
   * Constructor
   * @param theName virtual object name
   * @param aParent parent object */
  public BrowserMYSQLObject(String theName, BrowserObject aParent) {
    super(theName, aParent);

    isSetInfo = false;

    init();
  }

  /**
   * Constructor
   * @param theName virtual object name */
  public BrowserMYSQLObject(String theName) {
    // Creates the object with no parent.
    this(theName, null);
  }

  private void init() {
    theMYSQLData = new MYSQLData();
  }

  /**
   * get card object.
   * @return card object. */
  public final String getCard() { return theCardString; }

  /**
   * get image of MYSQL object.
   * @return image of MYSQL object. */
  public final Image getImage() {
    return image;
  }

  /**
   * need database login or not.
   * @return need database login info or not. */
  public final boolean needDBLogin() {
    return true;
  }

  /**
   * set object information. */
  public void setObjInfo() {
    if(isSetInfo)
      return;

    // The buffer is shared through theBackupData. It is cleared before each row, and toString
    // copies the row out before the buffer is reused.
    StringBuffer aStringBuffer = theBackupData.theStringBuffer;

    isSetInfo = true;

    // name
    aStringBuffer.setLength(0);
    aStringBuffer.append(StringSet.getString("Name|"));
    // The directory name goes through CheyUtil.toDefaultEnc before it is shown.
    aStringBuffer.append(CheyUtil.toDefaultEnc(theUADir.name));
    theInfoData.addElement(aStringBuffer.toString());

    // object type
    aStringBuffer.setLength(0);
    aStringBuffer.append(StringSet.getString("Object.Type|MYSQL.Database"));
    theInfoData.addElement(aStringBuffer.toString());
  }

  public void debug() {
  }

  public void setPassword(String passwd) {
    theMYSQLData.setPassword(passwd);
  }

  public String getPassword() {
    return theMYSQLData.getPassword();
  }

  public void setUserName(String name) {
    theMYSQLData.setUserName(name);
  }

  public String getUserName() {
    return theMYSQLData.getUserName();
  }
}
