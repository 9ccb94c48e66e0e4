/*
 * Workstation node whose getWSType returns one shared Integer 7; all its other behavior comes from
 * BrowserWSObject.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserNASWSObject extends BrowserWSObject
{
  private static Integer theWSType = new Integer(7);

  public BrowserNASWSObject(String name, BrowserObject parent)
  {
    super(name, parent);
    init();    
  }
  public BrowserNASWSObject(String name)
  { this(name, null); }

  static {
    Debug.out(999, "BrowserNASWSObject: static initialize"); }
  
  private void init()
  {
  }
  
  public Integer getWSType() { return theWSType; }
}
