/*
 * Restore-browser directory node whose tree icon is chosen from the object type of its directory
 * record. Some Apache sub-types and one mode value get their own icons. The icons are loaded once
 * in the static block and shared by all instances. The node is always selectable and expandable
 * and never asks for a database login.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDirectoryObject extends BrowserUADirObject
{
  private static Image image = null;
  private static Image theIngresInstallImage = null;
  private static Image theNSSDiskMage;
  private static Image theApacheInstanceImage = null;
  private static Image theApacheVirtualHostImage = null;
  private static Image theApacheVirtualDirImage = null;
  private static Image theApacheLogArrayImage = null;
  private static Image theApacheCfgArrayImage = null;

  public BrowserDirectoryObject(String name, BrowserObject parent)
  {
    super(name, parent);
    init();
  }

  public BrowserDirectoryObject(String name)
  {
    this(name, null);
  }

  private void init()
  {
  }

  public boolean needDBLogin()
  {
    return false;
  }

  /**
   * Types 37, 19 and 14 share one icon. Type 41 picks an icon by the sub-type decoded from nlink.
   * Type 53 uses the disk icon only when mode is 8192. For example, type 41 with sub-type 4 gives
   * the virtual-directory icon, while sub-type 7 matches no case and falls through to the shared
   * image field, as do all other types.
   */
  public final Image getImage()
  {
    if ((this.theUADir.obj_type.intValue() == 37) || (this.theUADir.obj_type.intValue() == 19) || (this.theUADir.obj_type.intValue() == 14))
    {
      return theIngresInstallImage;
    }
    if (this.theUADir.obj_type.intValue() == 41) {
      // Apache objects carry their sub type in nlink
      switch (BrowserApacheObject.GetSubObjType(this.theUADir.nlink)) {
      case 2:
        return theApacheInstanceImage;
      case 3:
        return theApacheVirtualHostImage;
      case 4:
        return theApacheVirtualDirImage;
      case 5:
        return theApacheLogArrayImage;
      case 6:
        return theApacheCfgArrayImage;
      }
    }
    else if (this.theUADir.obj_type.intValue() == 53) {
      if (this.theUADir.mode.intValue() == 8192) {
        return theNSSDiskMage;
      }

    }

    return image;
  }

  public final boolean isSelectable()
  {
    return true;
  }

  public final boolean isExpandable() {
    return true;
  }

  /**
   * Runs once when the class loads, so every icon is fetched from MediaServer.server before the
   * first getImage call.
   */
  static
  {
    theNSSDiskMage = null;

    theIngresInstallImage = MediaServer.server.quickImage("dbobj.gif|0");

    theApacheInstanceImage = MediaServer.server.quickImage("apacheinst.gif");

    theApacheVirtualHostImage = MediaServer.server.quickImage("apachevhost.gif");

    theApacheVirtualDirImage = MediaServer.server.quickImage("apachevdir.gif");

    theApacheLogArrayImage = MediaServer.server.quickImage("apachecfgarray.gif");

    theApacheCfgArrayImage = MediaServer.server.quickImage("apachecfgarray.gif");

    theNSSDiskMage = MediaServer.server.quickImage("msmydrv.gif|0");

    Debug.out(999, "BrowserDirectoryObject: static initialize");
  }

  public final void debug()
  {
  }
}
