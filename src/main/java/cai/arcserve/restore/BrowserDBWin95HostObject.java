/*
 * A database host node with host type 11 that can be both selected and expanded.
 */
package cai.arcserve.restore;

import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDBWin95HostObject extends BrowserDBHostObject 
{

  static {
    MediaServer mediaserver = MediaServer.server;
    Gallery gallery = MediaServer.gallery;

    image = mediaserver.quickImage("mswrksta.gif|0");

    Debug.out(999, "BrowserDBWin95HostObject: static initialize");
  }

  public BrowserDBWin95HostObject(String s, BrowserObject browserobject) {
    super(s, browserobject);
    init();
  }

  public BrowserDBWin95HostObject(String s) {
    this(s, null);
  }

  public BrowserDBWin95HostObject() {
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
   * Private and static, so every instance reports the same host type, 11.
   */
  private static int hostType = 11;
  private static Image image;

}
