/*
 * Workstation node whose getWSType returns one shared Integer 6; all its other behavior comes from
 * BrowserWSObject.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserMacWSObject extends BrowserWSObject
{
  private static Integer theWSType = new Integer(6);

  public BrowserMacWSObject(String name, BrowserObject parent)
  {
    super(name, parent);
    init();    
  }
  public BrowserMacWSObject(String name)
  { this(name, null); }

  static {
    Debug.out(999, "BrowserMacWSObject: static initialize"); }
  
  private void init()
  {
  }
  
  public final Integer getWSType() { return theWSType; }

}
