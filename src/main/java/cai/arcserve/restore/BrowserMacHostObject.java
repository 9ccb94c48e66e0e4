/*
 * Host node whose getHostType returns the fixed code 17; its image, info rows and login state all
 * come from BrowserHostObject.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserMacHostObject extends BrowserHostObject
{
  private static int hostType = 17;

  public BrowserMacHostObject(String name, BrowserObject parent)
  {
    super(name, parent);
    init();    
  }
  public BrowserMacHostObject(String name)
  { this(name, null); }

  static {
    Debug.out(999, "BrowserMacHostObject: static initialize"); }
  
  private void init()
  {
  }
  
  public final int getHostType() { return hostType; }

  public final void debug() {}
}
