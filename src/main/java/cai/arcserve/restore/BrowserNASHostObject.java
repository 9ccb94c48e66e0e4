/*
 * Host node whose getHostType returns the fixed code 29; its image, info rows and login state all
 * come from BrowserHostObject.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserNASHostObject extends BrowserHostObject
{
  private static int hostType = 29;

  public BrowserNASHostObject(String name, BrowserObject parent)
  {
    super(name, parent);
    init();    
  }
  public BrowserNASHostObject(String name)
  { this(name, null); }

  static {
    Debug.out(999, "BrowserNASHostObject: static initialize"); }
  
  private void init()
  {
  }
  
  public final int getHostType() { return hostType; }

  public final void debug() {}
}
