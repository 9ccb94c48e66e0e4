/*
 * Host browser object whose only added behaviour is that getHostType reports 9, held in a static
 * field shared by every instance; the constructors just delegate.
 */
package cai.arcserve.backup;

public class BrowserAS400HostObject extends BrowserHostObject
{
  private static int hostType = 9;

  public BrowserAS400HostObject(String theName, BrowserObject theParent)
  {
    super(theName, theParent);
    init();
  }

  public BrowserAS400HostObject(String theName)
  {
    this(theName, null);
  }

  public BrowserAS400HostObject()
  {
    this(null, null);
  }

  private void init()
  {
  }

  public int getHostType()
  { 
    return hostType;
  }
}
