/*
 * Workstation browser object whose getWSType returns one Integer of value 9, created once in a
 * static initializer and shared by every instance; init does nothing.
 */
package cai.arcserve.backup;

import cai.util.Debug;

public class BrowserAS400WSObject extends BrowserWSObject
{
  private static Integer theWSType;

  static
  {
    Debug.out(999, "BrowserAS400WSObject: static initialize");
    theWSType = new Integer(9);
  }

  public BrowserAS400WSObject(String theName, BrowserObject theParent)
  {
    super(theName, theParent);
    init();
  }

  public BrowserAS400WSObject(String theName)
  {
    this(theName, null);
  }

  private void init()
  {
  }

  public final Integer getWSType()
  { 
    return theWSType;
  }
}
