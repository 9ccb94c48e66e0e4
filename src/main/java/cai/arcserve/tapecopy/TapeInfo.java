/*
 * Holds one entry of the tape browser: a name, either a tape object or a group object, and the
 * tree node that shows it, all read and written through plain getters and setters.
 */
package cai.arcserve.tapecopy;

public class TapeInfo {

  /* flag indicate whether it is a tape/group  */
  public boolean               isGroup = false;
  /**
   * Both flags start false, and nothing here sets them or keeps them exclusive; callers set
   * whichever matches the object they store.
   */
  public boolean               isTape  = false;

  /* BrowserDeviceTapeObject Information */
  public BrowserDeviceTapeObject theTapeObj = null;

  /* BrowserDeviceGroupObject Information */
  public BrowserDeviceGroupObject theGroupObj = null;

  /* IconNode Information */
  public IconNode              theIconNode = null;

  /* common information to all members */
  public String name;

  public String  getName() {
    return name;
  }

  public void setName(String str) {
    name = str;
  }

  public BrowserDeviceTapeObject getTapeObj() {
    return theTapeObj;
  }

  public IconNode getIconNode() {
    return theIconNode;
  }

  public void setTapeObj(BrowserDeviceTapeObject obj) {
    theTapeObj = obj;
  }

  public void setIconNode(IconNode obj) {
    theIconNode = obj;
  }

  public BrowserDeviceGroupObject getGroupObj() {
    return theGroupObj;
  }

  public void setGroupObj(BrowserDeviceGroupObject obj) {
    theGroupObj = obj;
  }
}
