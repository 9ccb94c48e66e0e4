/*
 * A database host node with host type 12 that can be both selected and expanded.
 */
package cai.arcserve.restore;

import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDBWin3xHostObject extends BrowserDBHostObject 
{

  static {
    MediaServer mediaserver = MediaServer.server;
    Gallery gallery = MediaServer.gallery;

    image = mediaserver.quickImage("mswrksta.gif|0");

    Debug.out(999, "BrowserDBWin3xHostObject: static initialize");
  }

  public BrowserDBWin3xHostObject(String s, BrowserObject browserobject) {
    super(s, browserobject);
    init();
  }

  public BrowserDBWin3xHostObject(String s) {
    this(s, null);
  }

  public BrowserDBWin3xHostObject() {
    // Builds a node with a null name and no parent.
    this(null, null);
  }

  private void init() {
  }

  public final int getHostType() {
    return hostType;
  }

  public final boolean isSelectable() {
    return true;
  }

  public final boolean isExpandable() {
    return true;
  }

  public final void debug() {
  }

  /**
   * Private and static, so every instance reports the same host type, 12.
   */
  private static int hostType = 12;
  private static Image image;

}
