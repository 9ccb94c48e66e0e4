/*
 * Workstation node variant that supplies a fixed type code, shared as one Integer by all
 * instances, and the label "OS2".
 */
package cai.arcserve.restore;

public class BrowserDBOS2WSObject extends BrowserDBWSObject
{
	private static Integer theWSType = new Integer(5);

	public BrowserDBOS2WSObject(String n)
	{
	   this(n, null);
	}

	public BrowserDBOS2WSObject(String n, BrowserObject p)
	{
	   super(n, p);
	   init();
	}

	public BrowserDBOS2WSObject()
	{
	  this(null, null);
	}

	private void init()
	{
	}
    
	public final Integer getWSType()
	{
		return theWSType;
	}

	public final String getWSTypeStr()
	{
		return "OS2";
	}

	public final void debug()
	{
	}
}
