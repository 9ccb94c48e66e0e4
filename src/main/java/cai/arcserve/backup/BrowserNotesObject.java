package cai.arcserve.backup;

import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

/** Lotus Notes database object */
public final class BrowserNotesObject extends BrowserVolumeObject {
  /**
   * Notes database image.
   */
  private static Image image;

  /**
   * The card string.
   */
  private static final String theCardString = "Notes";

  /** notes data */
  public NotesData theNotesData;

  /**
   * Guards setObjInfo so the info rows are added once per object.
   */
  boolean isSetInfo;

  static {
    image = null;

    Debug.out(999, "BrowserNotesObject: static initialize");

    // Loaded once when the class loads and shared by every instance.
    image = MediaServer.server.quickImage("dbagent.gif|0");
  }

  /**
   * Constructor
   * @param theName virtual object name
   * @param aParent parent object */
  public BrowserNotesObject(String theName, BrowserObject aParent) {
    super(theName, aParent);

    isSetInfo = false;

    init();
  }

  /**
   * Constructor
   * @param theName virtual object name */
  public BrowserNotesObject(String theName) {
    this(theName, null);
  }

  private void init() {
    theNotesData = new NotesData();
  }

  /**
   * get card object.
   * @return card object. */
  public final String getCard() { return theCardString; }

  /**
   * get image of Notes object.
   * @return image of Notes object. */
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
    // The directory name is appended as is, with no encoding conversion.
    aStringBuffer.append(theUADir.name);
    theInfoData.addElement(aStringBuffer.toString());

    // object type
    aStringBuffer.setLength(0);
    aStringBuffer.append(StringSet.getString("Object.Type|LotusNotes.Database"));
    theInfoData.addElement(aStringBuffer.toString());
  }

  public void debug() {
  }

  public void setPassword(String passwd) {
    theNotesData.setPassword(passwd);
  }

  public String getPassword() {
    return theNotesData.getPassword();
  }

  public void setUserName(String name) {
    theNotesData.setUserName(name);
  }

  public String getUserName() {
    return theNotesData.getUserName();
  }
}
