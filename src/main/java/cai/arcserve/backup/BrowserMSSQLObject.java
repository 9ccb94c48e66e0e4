package cai.arcserve.backup;

import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;
import java.util.Vector;

/** MSSQL object */
public class BrowserMSSQLObject extends BrowserVolumeObject {
  
  public static final String SUFFIX_USB_GET_PROPS = "[props]";
  public static final String PROP_EMPTY_VALUE = "<Empty>";

  /**
   * Separates the database name from the version inside the object name.
   */
  public static final char DELIMITER_CONTENT_NAME = ((char)7);

  private static final String theCardString = "MSSQL";
  private static Image image = null;

  public MSSQLData theMSSQLData;

  String ver = null;
  String displayName = null;
  
  private Vector theProps;
  private UAHost theUAHost;

  static {
    Debug.out(999, "BrowserMSSQLObject: static initialize");
    image = MediaServer.server.quickImage("mssqlagent.gif|0");
  }

  /**
   * constructor
   * @param theName virtual object name
   * @param aParent parent object */
  public BrowserMSSQLObject(String theName, BrowserObject aParent) {
    super(theName, aParent);
    init();
  }

  private void init() {
    theMSSQLData = new MSSQLData();

    // With a null name nothing is split, and ver and displayName stay null.
    if (null != name) {
      // name holds the database name, optionally followed by the version
      String[] sides = name.split(Character.toString(DELIMITER_CONTENT_NAME));
      // For a name "SALES", then char 7, then "X", the database name is "SALES" and ver is "X".
      theMSSQLData.theDatabaseName = sides[0];
      if (sides.length > 1) {
        ver = sides[1];
      }
      name = sides[0];
      StringBuffer sb = new StringBuffer("Microsoft SQL Server");
      // A blank name is replaced only after theDatabaseName has been taken, so theDatabaseName
      // keeps the blank value.
      if ("".equals(name.trim())) {
        name = "MSSQLSERVER";
      }
      // Names ending in MSSQLSERVER get the plain product label. "SALES" gives "Microsoft SQL
      // Server - SALES".
      if (!(name.endsWith("MSSQLSERVER")))
        sb.append(" - ").append(name);
      displayName = sb.toString();
    }
  }

  /**
   * get card object.
   * @return card object. */
  public final String getCard() { return theCardString; }

  /**
   * get image.
   * @return image of MSSQL object. */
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
    // Info is filled once per object. Later calls leave theInfoData unchanged.
    if(isSetInfo)
      return;

    isSetInfo = true;
    // Property entries are copied only when as_flag is 3. Otherwise the info list stays as it is.
    if (theUADir.as_flag.intValue() == 3) {
      Vector v = theUADir.theUADBpropVec;
      for (int i = 0; i < v.size(); i++) {
        theInfoData.addElement(v.get(i));
      }
    }
  }

  public void setPassword(String passwd) {
    theMSSQLData.setPassword(passwd);
  }

  public String getPassword() {
    return theMSSQLData.getPassword();
  }

  public void setUserName(String name) {
    theMSSQLData.setUserName(name);
  }

  public String getUserName() {
    return theMSSQLData.getUserName();
  }
}
